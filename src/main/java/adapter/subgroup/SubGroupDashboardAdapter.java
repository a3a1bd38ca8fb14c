/*
 * Lists sub-groups on a dashboard, choosing a row layout by how many entries the list holds and
 * turning null entries into a "view more" row. getItemViewType picks the type, onCreateViewHolder
 * maps it to a layout and holder class, and onBindViewHolder fills group rows or wires the
 * view-more tap. Both row kinds report taps through one listener, told apart by status 8000 for a
 * group and 8001 for view more. The list is the caller's own, so the caller must notify the
 * adapter after changing it.
 */
package adapter.subgroup;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quasabex.startupWeb.R;

import customclass.GlideApp;

import java.util.ArrayList;
import java.util.List;

import model.group.GroupFeedPostModel;

import util.Appconstant;

public class SubGroupDashboardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private List<GroupFeedPostModel.SubGroupList> subGroups = new ArrayList<>();

    private SubGroupDashboardAdapter.OnItemClickListener onItemClickListener;

    public SubGroupDashboardAdapter(Context context,List<GroupFeedPostModel.SubGroupList> subGroups) {
        this.context = context;
        this.subGroups=subGroups;
        // With stable ids turned on and each id equal to the index, inserting or removing an entry
        // shifts the ids of the entries after it along with their positions.
        setHasStableIds(true);
    }

    public void setOnItemClickListener(SubGroupDashboardAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Types 0, 5 and 6 all build a GroupHolder and differ only in layout. Type 1 builds the
        // view-more holder. These four are the only values getItemViewType returns.
        if (viewType == 0){

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_sub_group_dashboard_list_item, parent, false);
            return new SubGroupDashboardAdapter.GroupHolder(view);
        }else if (viewType == 5){

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_sub_group_dashboard_list_item_one, parent, false);
            return new SubGroupDashboardAdapter.GroupHolder(view);
        }else if (viewType == 6){

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_sub_group_dashboard_list_item_two, parent, false);
            return new SubGroupDashboardAdapter.GroupHolder(view);
        }else if (viewType == 1){

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_sub_group_dashboard_list_last_item, parent, false);
            return new SubGroupDashboardAdapter.ViewMoreHolder(view);
        }
        return null;

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof SubGroupDashboardAdapter.GroupHolder) {

            SubGroupDashboardAdapter.GroupHolder _holder = (SubGroupDashboardAdapter.GroupHolder) holder;
            // The entry is read at the bind argument.
            GroupFeedPostModel.SubGroupList bean = subGroups.get(position);
            // Name and image are trimmed, so both must be non-null for a group row.
            _holder.nameView.setText(bean.getName().trim());
            // The member count and a label taken from Appconstant.localLanguageList are formatted
            // together through the member_count string.
            _holder.memberCountView.setText(context.getString(R.string.member_count, bean.getMembers(), Appconstant.localLanguageList.get(190, "")));

            // A count of 0 or less hides the badge. The text is still written in both branches, so
            // the badge holds the current count either way.
            if (bean.getPost_count() > 0) {

                _holder.newPostCountView.setVisibility(View.VISIBLE);
                _holder.newPostCountView.setText("" +bean.getPost_count());

            } else {


                _holder.newPostCountView.setVisibility(View.GONE);
                _holder.newPostCountView.setText("" + bean.getPost_count());

            }

            // Uses the default post drawable while loading, on error, and when the URL is null.
            GlideApp.with(context)
                    .load(bean.getImage().trim())
                    .placeholder(R.drawable.img_default_post)
                    .error(R.drawable.img_default_post)
                    .fallback(R.drawable.img_default_post)
                    .into(_holder.imageView);

            // getAdapterPosition is read at tap time, so the listener gets the row's current
            // position rather than the one it was bound at.
            _holder.itemView.setOnClickListener(view -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(view, holder.getAdapterPosition(), 8000);
                }
            });
        } else if (holder instanceof SubGroupDashboardAdapter.ViewMoreHolder) {
            SubGroupDashboardAdapter.ViewMoreHolder _holder = (SubGroupDashboardAdapter.ViewMoreHolder) holder;
            GroupFeedPostModel.SubGroupList bean = subGroups.get(position);


            // The view-more row only reports the tap. No data from its entry is shown.
            _holder.itemView.setOnClickListener(view -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(view, holder.getAdapterPosition(), 8001);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return subGroups.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, entries [A, B, null] give size 3, so A and B are type 6 and the null is
        // type 1. With [A, B] both are type 5, and with four or more non-null entries each is type
        // 0. The size test counts null entries too.
        if (subGroups.get(position) != null) {
            if (subGroups.size() == 2){
                return 5;
            }else if (subGroups.size() == 3){
                return 6;
            }else {
                return 0;
            }

        }
        return 1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position, int status);
    }

    /**
     * One holder serves all three group layouts, so each of those layouts must contain these four
     * ids.
     */
    final class GroupHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView memberCountView;
        TextView newPostCountView;
        ImageView imageView;

        GroupHolder(View itemView) {
            super(itemView);
            this.nameView = itemView.findViewById(R.id.txtGroupName);
            this.memberCountView = itemView.findViewById(R.id.txtMemberCount);
            this.newPostCountView = itemView.findViewById(R.id.txtNewPostCount);
            this.imageView = itemView.findViewById(R.id.imgGroupImage);
        }
    }


    /**
     * Holder for the view-more row. Its tap is handled on itemView during bind.
     */
    final class ViewMoreHolder extends RecyclerView.ViewHolder {
        RelativeLayout viewMore;

        ViewMoreHolder(View itemView) {
            super(itemView);
            this.viewMore = itemView.findViewById(R.id.realtiveViewMore);

        }
    }

}
