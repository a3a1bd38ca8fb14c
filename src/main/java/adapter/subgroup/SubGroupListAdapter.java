/*
 * Shows a user's sub-groups with name, member count, new-post badge, relative creation time, short
 * description and image, and sends taps to two listeners. A row tap goes to the item listener with
 * the current position and status 0. Rows whose role is admin also show a more button that opens a
 * popup menu. Picking an entry there hands the menu item id and the row's entry to the more-button
 * listener.
 */
package adapter.subgroup;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.quasabex.startupWeb.R;

import customclass.GlideApp;

import java.util.ArrayList;
import java.util.List;

import model.subgroup.SubGroupListModel;

import util.Appconstant;
import util.Utils;

public class SubGroupListAdapter extends RecyclerView.Adapter<SubGroupListAdapter.ViewHolder> {
    private final Context context;
    private List<SubGroupListModel.SubgroupList> subGroups = new ArrayList<>();
    private SubGroupListAdapter.OnItemClickListener onItemClickListener;
    /**
     * Must be set before an admin picks a popup entry, since the popup's handler calls it
     * directly.
     */
    SubGroupListAdapter.OnMoreButtonClickListener onMoreButtonClickListener;

    public SubGroupListAdapter(Context context,List<SubGroupListModel.SubgroupList> subGroups) {

        this.context = context;
        this.subGroups=subGroups;
    }

    public void setOnMoreButtonClickListener(SubGroupListAdapter.OnMoreButtonClickListener onMoreButtonClickListener) {
        this.onMoreButtonClickListener = onMoreButtonClickListener;
    }

    public void setOnItemClickListener(SubGroupListAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public SubGroupListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Every row uses the same layout, so no view type is needed.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_sub_group_list_item, parent, false);
        return new SubGroupListAdapter.ViewHolder(view);

    }


    @Override
    public void onBindViewHolder(@NonNull SubGroupListAdapter.ViewHolder holder, int position) {

        // Reads the entry at the position argument.
        SubGroupListModel.SubgroupList bean = subGroups.get(position);
        holder.nameView.setText(bean.getName().trim());

        // The badge shows only for a positive count. When hidden, its text is left as it was.
        if (bean.getPost_count() > 0) {

            holder.newPostCountView.setVisibility(View.VISIBLE);
            holder.newPostCountView.setText("" +bean.getPost_count());

        } else {
            holder.newPostCountView.setVisibility(View.GONE);
        }

        // The member count and a label from Appconstant.localLanguageList are formatted together
        // through member_count.
        holder.memberView.setText(context.getString(R.string.member_count, bean.getMembers(), Appconstant.localLanguageList.get(190, "")));

        // A timestamp of 0 leaves the date view unchanged. Any other value becomes relative text
        // from Utils.fetchRelativeDateTime, which str_time then wraps.
        if (bean.getCreatedUnixDate() != 0) {

            String dateCreated = Utils.fetchRelativeDateTime(bean.getCreatedUnixDate());
            String semiDate = context.getString(R.string.str_time, dateCreated);
            holder.dateView.setText(semiDate);
        }


        // The role is trimmed and compared ignoring case, so " Admin " also shows the button. Any
        // other role hides it.
        if (bean.getUserRole().trim().equalsIgnoreCase("admin")) {

            holder.moreButton.setVisibility(View.VISIBLE);

        } else {

            holder.moreButton.setVisibility(View.GONE);

        }


        // The short description and image URL are both trimmed, so they must be non-null.
        holder.shortDescView.setText(bean.getShortDesc().trim());

        // Uses the default community drawable while loading, on error, and when the URL is null.
        GlideApp.with(context)
                .load(bean.getImage().trim())
                .placeholder(R.drawable.img_default_community)
                .error(R.drawable.img_default_community)
                .fallback(R.drawable.img_default_community)
                .into(holder.imageView);

        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null)
                onItemClickListener.onItemClick(v, holder.getAdapterPosition(), 0);
        });


        // A new PopupMenu is built on each tap, anchored to the button. The handler passes the
        // entry captured at bind rather than a position, so the listener gets the entry itself
        // even if positions later shift.
        holder.moreButton.setOnClickListener(v -> {

                    PopupMenu popup = new PopupMenu(context,v);
                    popup.setOnMenuItemClickListener(item -> {
                        onMoreButtonClickListener.onItemClick(v, item.getItemId(), bean);
                        return true;
                    });
                    popup.inflate(R.menu.menu_delete_subgroup);
                    popup.show();

        });




    }


    @Override
    public int getItemCount() {
        return subGroups.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        TextView memberView;
        TextView shortDescView;
        TextView newPostCountView;
        TextView dateView;
        ImageView imageView;
        ImageView moreButton;

        /**
         * The views are found once here. Every id must exist in row_sub_group_list_item.
         */
        ViewHolder(View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.txtSubGroupName);
            memberView = itemView.findViewById(R.id.txtSubGropuMember);
            shortDescView = itemView.findViewById(R.id.txtShortDesc);
            newPostCountView = itemView.findViewById(R.id.txtNewPostCount);
            dateView = itemView.findViewById(R.id.txtDate);
            imageView = itemView.findViewById(R.id.imgSubGroupImage);
            imageView = itemView.findViewById(R.id.imgSubGroupImage);
            moreButton = itemView.findViewById(R.id.imgMore);

        }
    }

    public interface OnMoreButtonClickListener {
        void onItemClick(View v, int menuItemId, SubGroupListModel.SubgroupList bean);
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position, int status);
    }

}
