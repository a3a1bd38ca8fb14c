/*
 * Shows the groups a user follows as rows with logo, name, member count, short description and an
 * unjoin button. The adapter keeps the caller's list reference and indexes it directly by bind
 * position. Row clicks and unjoin clicks both go to the listener set through
 * setOnItemClickListener; if none is set, clicks are ignored.
 */
package adapter.appDashboard;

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

import model.appDashboard.DataGroupFollowingList;

import util.Appconstant;

public class AdapterFollowingGroupListForUserProfile extends RecyclerView.Adapter<AdapterFollowingGroupListForUserProfile.ViewHolder> {
    private final Context context;
    private OnItemClickListener itemClickListener;
    /**
     * The constructor swaps this empty list for the caller's reference, so the caller must notify
     * the adapter after changing that list.
     */
    private List<DataGroupFollowingList.FollowingGroupList> locations = new ArrayList<>();


    /**
     * In this adapter the type is 0 for both a row click and an unjoin click.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position, int type);
    }

    public void setOnItemClickListener(final AdapterFollowingGroupListForUserProfile.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public AdapterFollowingGroupListForUserProfile(Context context, List<DataGroupFollowingList.FollowingGroupList> locations) {
        this.context = context;
        this.locations = locations;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_following_group_list_user_profile, parent, false);

        return new AdapterFollowingGroupListForUserProfile.ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The bind argument picks the item.
        int pos = position;

        DataGroupFollowingList.FollowingGroupList currentgroupItem = locations.get(pos);
        // The logo URL is trimmed first, and one default community image covers placeholder, error
        // and fallback.
        GlideApp.with(context)
                .load(currentgroupItem.getGroupLogo().trim())
                .placeholder(R.drawable.img_default_community)
                .error(R.drawable.img_default_community)
                .fallback(R.drawable.img_default_community)
                .into(holder.groupLogo);

        holder.groupName.setText(currentgroupItem.getGroupName().trim());

        // The count gets a trailing " +", so 120 members shows "120 +".
        holder.followerCount.setText(currentgroupItem.getMembers() + " +");
        holder.shortDesc.setText(currentgroupItem.getShortDesc());
        // The position is taken at click time, not at bind time, so it stays correct after items
        // move and is -1 once the row is gone.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(view, holder.getAdapterPosition(), 0);
                }
            }
        });
        // Unjoin reports the same type 0 as the row, so the listener must compare the view to know
        // which one was tapped.
        holder.unJoinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(view, holder.getAdapterPosition(), 0);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return locations.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions and shift when the list changes.
        return position;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView groupLogo;
        TextView groupName, followerCount, unJoinButton, shortDesc;

        ViewHolder(View itemView) {
            super(itemView);
            groupLogo = itemView.findViewById(R.id.imgMain);
            groupName = itemView.findViewById(R.id.txtGropuName);
            followerCount = itemView.findViewById(R.id.txtFollowerCount);
            unJoinButton = itemView.findViewById(R.id.txtUnJoin);
            shortDesc = itemView.findViewById(R.id.txtShortDesc);

            // The unjoin label is set once when the holder is created because it is the same on
            // every row; binding never touches it, so recycled holders keep it.
            unJoinButton.setText(Appconstant.localLanguageList.get(1075, ""));
        }
    }
}
