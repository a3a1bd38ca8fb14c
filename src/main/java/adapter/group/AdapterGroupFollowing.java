/*
 * Lists the groups a user follows in a RecyclerView, with null entries drawn as progress-loader
 * rows. getItemViewType picks type 0 for a group and 1 for null, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills the group card. The card includes a follow button
 * whose label and colors depend on membership and follow state. Button taps go to the
 * OnItemClickListener with the row's current position and an action chosen from the follow state.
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

import model.group.DataGroupUserFollowing;

import util.Appconstant;

public class AdapterGroupFollowing extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    final private Context context;
    private OnItemClickListener onItemClickListener;

    private List<DataGroupUserFollowing.FollowingGroupList> followings = new ArrayList<>();


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        /**
         * action is 0 when the entry is already followed and 1 otherwise; see the button listener
         * in onBindViewHolder.
         */
        void onItemClick(View v, int position, int action);
    }


    public AdapterGroupFollowing(final Context context, List<DataGroupUserFollowing.FollowingGroupList> suggestList) {

        this.context = context;
        // Stores the caller's list reference, which must be non-null for size() and get() to work.
        this.followings = suggestList;

    }


    @Override
    public long getItemId(int i) {
        // The id is the position, not a group identifier.
        return i;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup, final int viewType) {

        RecyclerView.ViewHolder viewHolder = null;
        // getItemViewType returns only 0 or 1, so one case always builds the holder.
        switch (viewType) {

            case 0:
                View view2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_group_following_item, viewGroup, false);
                viewHolder = new FollowingViewHolder(view2);
                break;
            case 1:
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_dashboard_feed_progress_loader, viewGroup, false);
                viewHolder = new LoaderViewHolder(view);
                break;

        }

        return viewHolder;

    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof FollowingViewHolder) {
            FollowingViewHolder holder2 = (FollowingViewHolder) holder;

            // Only type 0 rows get here, so groupList is non-null.
            final DataGroupUserFollowing.FollowingGroupList groupList = followings.get(position);


            // This adapter uses the default user icon, not the community drawable, for the
            // placeholder, error and fallback images.
            GlideApp.with(context).load(groupList.getImage().trim()).placeholder(R.drawable.img_default_user_icon)
                    .error(R.drawable.img_default_user_icon)
                    .fallback(R.drawable.img_default_user_icon)
                    .into(holder2.image);

            // getSuggestGroupName() is trimmed and must be non-null.
            holder2.groupName.setText(groupList.getSuggestGroupName().trim());
            holder2.shortDesc.setText(groupList.getShortDesc());
            holder2.masterCategory.setText(groupList.getSuggest_master_category_name());


            // The badge shows only for is_verify == 1, and the other branch hides it again on
            // recycled rows.
            if (groupList.getIs_verify() == 1) {
                holder2.verifyImage.setVisibility(View.VISIBLE);
            } else {
                holder2.verifyImage.setVisibility(View.GONE);
            }

            // The button has three states. A member (is_group_member == 1) gets label key 856 on
            // the accent color. A non-member who already follows (alreadyFollow == 1) gets key 276
            // on white with sub-text color. Any other row gets key 275 on primary-dark. Each
            // branch sets text, background and text color, so a recycled row never keeps the old
            // look.
            if (groupList.getIs_group_member() != 1) {

                if (groupList.getAlreadyFollow() == 1) {
                    holder2.followButton.setText(Appconstant.localLanguageList.get(276, ""));

                    holder2.followButton.setBackgroundColor(context.getResources().getColor(R.color.white));
                    holder2.followButton.setTextColor(context.getResources().getColor(R.color.subTextColor));
                } else {
                    holder2.followButton.setText(Appconstant.localLanguageList.get(275, ""));

                    holder2.followButton.setBackgroundColor(context.getResources().getColor(R.color.colorPrimaryDark));
                    holder2.followButton.setTextColor(context.getResources().getColor(R.color.white));
                }

            } else {
                holder2.followButton.setText(Appconstant.localLanguageList.get(856, ""));
                holder2.followButton.setBackgroundColor(context.getResources().getColor(R.color.colorAccent));
                holder2.followButton.setTextColor(context.getResources().getColor(R.color.white));
            }
            // The action depends only on getAlreadyFollow of the entry captured at bind time: 0
            // when it equals 1, else 1. Membership does not change it, so a member row with
            // alreadyFollow 0 sends action 1.
            holder2.followButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        if (groupList.getAlreadyFollow() == 1) {
                            onItemClickListener.onItemClick(v, holder.getAdapterPosition(), 0);
                        } else
                            onItemClickListener.onItemClick(v, holder.getAdapterPosition(), 1);
                    }
                }
            });

        }


    }

    @Override
    public int getItemViewType(int i) {


        // A null entry marks a loader slot.
        if (followings.get(i) != null) {
            return 0;
        } else {
            return 1;
        }

    }

    @Override
    public int getItemCount() {

        // The count includes loader slots.
        return followings.size();
    }

    final class FollowingViewHolder extends RecyclerView.ViewHolder {

        ImageView image, verifyImage;
        TextView groupName, shortDesc, masterCategory, followButton;

        FollowingViewHolder(@NonNull View v) {
            super(v);
            image = (ImageView) v.findViewById(R.id.imgMain);
            verifyImage = v.findViewById(R.id.imgGropuVerifiy);
            groupName = (TextView) v.findViewById(R.id.txtGroupName);
            masterCategory = (TextView) v.findViewById(R.id.txtMasterCat);
            shortDesc = (TextView) v.findViewById(R.id.txtShortDesc);
            followButton = (TextView) v.findViewById(R.id.txtFollow);


        }
    }


    static final class LoaderViewHolder extends RecyclerView.ViewHolder {
        LoaderViewHolder(@NonNull View v) {
            super(v);
        }
    }


}
