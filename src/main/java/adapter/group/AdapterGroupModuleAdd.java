/*
 * Lists modules that can still be added. Each row shows an image, a name, a short description, a
 * button carrying a label the caller supplies, and an info icon. The caller builds the adapter
 * from the list and the label and registers one OnItemClickListener. That listener gets the tapped
 * view, the row's current position and a type code that tells which of the two controls was
 * tapped.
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

import model.group.DataGroupRemaiingModuleList;

public class AdapterGroupModuleAdd extends RecyclerView.Adapter<AdapterGroupModuleAdd.ViewHolder> {

    private final Context context;
    private List<DataGroupRemaiingModuleList.UnlistModule> modules = new ArrayList<> ();
    private String label = "";
    /**
     * Optional; while it is null, taps on the button and the info icon do nothing.
     */
    private AdapterGroupModuleAdd.OnItemClickListener itemClickListener;

    public AdapterGroupModuleAdd(Context context, List<DataGroupRemaiingModuleList.UnlistModule> modules, String btnLabel) {
        this.context = context;
        this.modules = modules;
        this.label = btnLabel;
    }


    public void setOnItemClickListener(AdapterGroupModuleAdd.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        /**
         * type is 0 for the label button and 1 for the info icon, so one listener can tell the two
         * taps apart.
         */
        void onItemClick(View v, int position, int type);
    }


    @NonNull
    @Override
    public AdapterGroupModuleAdd.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_group_module_add_item, viewGroup, false);
        return new AdapterGroupModuleAdd.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterGroupModuleAdd.ViewHolder holder, int position) {
        int pos = position;
        DataGroupRemaiingModuleList.UnlistModule model = modules.get(pos);

        // The image URL is trimmed before loading, and the default module drawable shows while
        // loading, on error and for a null load.
        GlideApp.with(context).load(model.getImage().trim()).placeholder(R.drawable.img_default_module).error(R.drawable.img_default_module).fallback(R.drawable.img_default_module).into(holder.image);

        holder.name.setText(model.getName().trim());
        holder.desc.setText(model.getShortDesc());
        holder.joinButton.setText(label);

        // item click listener on label
        holder.joinButton.setOnClickListener(v -> {
            // The position is read when the tap happens, not captured at bind time, so it stays
            // right after rows move; it can be RecyclerView.NO_POSITION while the row is being
            // removed.
            if (itemClickListener != null) itemClickListener.onItemClick(v, holder.getAdapterPosition(), 0);
        });

        // info icon click
        if(!model.getGuide().equalsIgnoreCase("")){
            holder.infoIcon.setVisibility(View.VISIBLE);
        } else {
            holder.infoIcon.setVisibility(View.GONE);
        }
        holder.infoIcon.setOnClickListener(v -> {
            if (itemClickListener != null) itemClickListener.onItemClick(v, holder.getAdapterPosition(), 1);
        });
    }

    @Override
    public int getItemCount() {
        return this.modules.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id belongs to the slot rather than to the module in it.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView image, infoIcon;
        TextView name, desc, date, joinButton;

        ViewHolder(View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.imgModuleImage);
            name = itemView.findViewById(R.id.txtModuleName);
            desc = itemView.findViewById(R.id.txtModuleSubDesc);
            date = itemView.findViewById(R.id.txtCretedDate);
            joinButton = itemView.findViewById(R.id.txtJoin);
            infoIcon = itemView.findViewById(R.id.imgInfo);
        }
    }
}
