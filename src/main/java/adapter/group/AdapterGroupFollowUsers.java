/*
 * Shows a group's followers in a RecyclerView, with null list entries drawn as progress-loader
 * rows. getItemViewType maps a real follower to type 0 and null to 1, onCreateViewHolder inflates
 * the matching row, and onBindViewHolder fills the follower row with name, a time-and-city line
 * and an avatar. A tap on a follower row sends its current position to the registered
 * OnItemClickListener.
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

import model.group.DataGropuUserFollowerList;

import util.Utils;

public class AdapterGroupFollowUsers extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    final private Context context;
    private OnItemClickListener onItemClickListener;

    private List<DataGropuUserFollowerList.FollowerList> followers = new ArrayList<>();


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }


    public AdapterGroupFollowUsers(final Context context, List<DataGropuUserFollowerList.FollowerList> suggestList) {

        this.context = context;
        // Keeps the caller's list reference rather than a copy; it must not be null, because
        // getItemCount and getItemViewType read it directly.
        this.followers = suggestList;

    }


    @Override
    public long getItemId(int i) {
        // The id is the position itself, so it follows the slot and not the follower.
        return i;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup, final int viewType) {

        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {

            case 0:
                View view2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_group_follow_user, viewGroup, false);
                viewHolder = new FollowerViewHolder(view2);
                break;
            case 1:
                // Type 1 comes from a null entry and gets the shared loader layout.
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_dashboard_feed_progress_loader, viewGroup, false);
                viewHolder = new LoaderViewHolder(view);
                break;

        }

        return viewHolder;

    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {

        // Loader rows are skipped, so only non-null followers are bound below.
        if (holder instanceof FollowerViewHolder) {
            FollowerViewHolder holder2 = (FollowerViewHolder) holder;

            final DataGropuUserFollowerList.FollowerList groupUserList = followers.get(position);


            // The name is trimmed, so getUserName() must return non-null.
            holder2.userName.setText(groupUserList.getUserName().trim());
            // A created date of 0 counts as unknown and only the city is shown. Otherwise the
            // relative time and the city are merged through the str_time_location_string format
            // resource.
            if (groupUserList.getCreatedUnixDate() != 0) {

                String strRelativeTime = Utils.fetchRelativeDateTime(groupUserList.getCreatedUnixDate());
                holder2.locationText.setText(context.getString(R.string.str_time_location_string, strRelativeTime, groupUserList.getUserCity().trim()));

            } else {
                holder2.locationText.setText(groupUserList.getUserCity().trim());
            }


            // The avatar uses the default community drawable as placeholder, error and fallback
            // image.
            GlideApp.with(context).load(groupUserList.getUserProfileImg().trim()).placeholder(R.drawable.img_default_community)
                    .error(R.drawable.img_default_community)
                    .fallback(R.drawable.img_default_community)
                    .into(holder2.userImage);


            // The position is read at click time, so it reflects moves made after binding.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null)
                        onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            });

        }


    }

    @Override
    public int getItemViewType(int i) {


        // A null entry becomes a loader row; any other entry is a follower row.
        if (followers.get(i) != null) {
            return 0;
        } else {
            return 1;
        }

    }

    @Override
    public int getItemCount() {

        return followers.size();
    }

    final class FollowerViewHolder extends RecyclerView.ViewHolder {

        ImageView userImage;
        TextView userName, locationText;

        FollowerViewHolder(@NonNull View v) {
            super(v);
            userImage = (ImageView) v.findViewById(R.id.imgUser);
            userName = (TextView) v.findViewById(R.id.txtUserName);
            locationText = (TextView) v.findViewById(R.id.txtLocation);

        }
    }


    static final class LoaderViewHolder extends RecyclerView.ViewHolder {
        LoaderViewHolder(@NonNull View v) {
            super(v);
        }
    }


}
