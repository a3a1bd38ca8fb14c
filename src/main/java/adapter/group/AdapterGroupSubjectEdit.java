/*
 * Lists post types, each with an icon, a name, a title and an on/off switch for choosing which
 * types apply. Each switch starts from the model's isSelected flag, where 1 means on and any other
 * value means off. Toggling writes 1 or 0 back into that same model, so the list passed in holds
 * the current choices. The listener gets type 0 after a toggle and type 1 when the row itself is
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

import com.github.angads25.toggle.LabeledSwitch;
import com.github.angads25.toggle.interfaces.OnToggledListener;
import com.quasabex.startupWeb.R;

import customclass.GlideApp;

import java.util.ArrayList;
import java.util.List;

import model.group.DataGroupPostTypeEdit;

public class AdapterGroupSubjectEdit extends RecyclerView.Adapter<AdapterGroupSubjectEdit.ViewHolder> {

    private final Context context;
    private List<DataGroupPostTypeEdit.AllPostType> postTypes = new ArrayList<> ();
    private AdapterGroupSubjectEdit.OnItemClickListener itemClickListener;

    public AdapterGroupSubjectEdit(Context context,List<DataGroupPostTypeEdit.AllPostType> postTypes) {
        this.context = context;
        this.postTypes = postTypes;
    }


    public void setOnItemClickListener(AdapterGroupSubjectEdit.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        /**
         * With type 0 the model already holds the new switch value; type 1 is a plain tap on the
         * row.
         */
        void onItemClick(int position, int type);
    }


    @NonNull
    @Override
    public AdapterGroupSubjectEdit.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_group_subject_edit_item, viewGroup, false);
        return new AdapterGroupSubjectEdit.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterGroupSubjectEdit.ViewHolder holder, int position) {
        int pos = position;
        DataGroupPostTypeEdit.AllPostType model = postTypes.get(pos);
        holder.name.setText(model.getPostTypeName().trim());
        holder.title.setText(model.getPostTypeTitle().trim());

        // The icon URL is trimmed, and the default post drawable shows while loading, on error and
        // for a null load.
        GlideApp.with(context).load(model.getIcon().trim()).placeholder(R.drawable.img_default_post).error(R.drawable.img_default_post).fallback(R.drawable.img_default_post).into(holder.icon);

        // Only the value 1 counts as selected; 0 or any other value turns the switch off. Both
        // branches are set because holders are reused.
        if(model.getIsSelected() == 1){
            holder.toggle.setOn(true);
        } else {
            holder.toggle.setOn(false);
        }

        holder.toggle.setOnToggledListener((OnToggledListener) (toggleableView, isOn) -> {
            try {
                // The model is updated before the listener fires, so the listener reads the new
                // value. The position is taken when the toggle happens.
                postTypes.get(holder.getAdapterPosition()).setIsSelected(isOn ? 1 : 0);
                if (itemClickListener != null) itemClickListener.onItemClick(holder.getAdapterPosition(), 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // item click listener
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) itemClickListener.onItemClick(holder.getAdapterPosition(), 1);
        });
    }

    @Override
    public int getItemCount() {
        return this.postTypes.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they follow the slot rather than the post type.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        TextView name, title;
        LabeledSwitch toggle;

        ViewHolder(View itemView) {
            super(itemView);

            icon = itemView.findViewById(R.id.imgPostIcon);
            name = itemView.findViewById(R.id.txtName);
            title = itemView.findViewById(R.id.txtTitle);
            toggle = itemView.findViewById(R.id.switchMember);
        }
    }
}
