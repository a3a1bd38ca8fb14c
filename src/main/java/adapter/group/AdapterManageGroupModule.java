/*
 * Lists group modules, each with an image, a name and a short description, plus a localized manage
 * label on every row. A tap anywhere on a row goes to the registered listener with the clicked
 * view and the row's current position.
 */
package adapter.group;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quasabex.startupWeb.R;

import customclass.GlideApp;

import java.util.ArrayList;
import java.util.List;

import model.group.GroupModuleForAcessModel;

import util.Appconstant;

public class AdapterManageGroupModule extends RecyclerView.Adapter<AdapterManageGroupModule.ViewHolder> {

    private final Context context;
    private List<GroupModuleForAcessModel.ModuleListAccess> modules = new ArrayList<> ();
    private OnItemClickListener itemClickListener;

    public AdapterManageGroupModule(Context context, List<GroupModuleForAcessModel.ModuleListAccess> groups) {
        this.context = context;
        this.modules = groups;
    }


    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }
    
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_manage_group_module, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        int pos = position;
        GroupModuleForAcessModel.ModuleListAccess list = modules.get(pos);

        // The name and the description are shown trimmed.
        holder.name.setText(list.getName().trim());
        holder.desc.setText(list.getShortDesc().trim());

        // The image URL is trimmed, and the default module drawable shows while loading, on error
        // and for a null load.
        GlideApp.with(context).load(list.getImage().trim()).placeholder(R.drawable.img_default_module).error(R.drawable.img_default_module).fallback(R.drawable.img_default_module).into(holder.image);

        // The label text is looked up in Appconstant.localLanguageList by key 113, with "" passed
        // as the default, so every row carries the same label.
        holder.manageLabel.setText(Appconstant.localLanguageList.get(113,""));

        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time, so it stays right after rows move; with no
            // listener set, taps are ignored.
            if (itemClickListener != null) itemClickListener.onItemClick(v, holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return this.modules.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they follow the slot rather than the module.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        TextView name, desc, manageLabel;

        ViewHolder(View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.imgModule);
            name = itemView.findViewById(R.id.txtModuleName);
            desc = itemView.findViewById(R.id.txtDesc);
            manageLabel = itemView.findViewById(R.id.txtManage);
        }
    }
}
