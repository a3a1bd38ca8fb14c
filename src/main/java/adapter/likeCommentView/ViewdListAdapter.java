/*
 * Feeds a RecyclerView with the users who viewed a post: each non-null entry becomes a row with
 * name, city, relative view time and profile image, and each null entry becomes a pagination
 * loader row. getItemViewType returns 0 or 1 per entry, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder fills only viewer rows. Row clicks and group relation icon clicks
 * go to OnItemClickListener with a position and an action code.
 */
package adapter.likeCommentView;

import android.app.Activity;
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

import java.util.List;

import model.group.DataViewed;

import util.Utils;

public class ViewdListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<DataViewed.UserListView> views;
    private OnItemClickListener itemClickListener;
    private String currentUserId = "";
    /**
     * Read by ViewedViewHolder's constructor at creation; 1 hides the group relation icon on every
     * row.
     */
    private int displayMode = 0;

    public ViewdListAdapter(Activity activity, List<DataViewed.UserListView> views, String currentUserId, int displayMode) {
        this.context = activity.getBaseContext();
        // Kept as the caller's list object, so the caller changes it (adding viewers or a trailing
        // null loader) and notifies the adapter.
        this.views = views;
        this.currentUserId = currentUserId;
        this.displayMode = displayMode;
    }

    /**
     * The listener is looked up on each click; if none is set the click is dropped.
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only 0 and 1 come from getItemViewType, so one branch always sets viewHolder.
        RecyclerView.ViewHolder viewHolder = null;
        // 0 = viewer row, 1 = pagination loader
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_viewed_list, parent, false);
            viewHolder = new ViewedViewHolder(view);
        }else if (viewType == 1) {
            // Shares the pagination loader layout used by the comment list.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_comment_pagination_loader, parent, false);
            viewHolder = new ViewedLoaderHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewedViewHolder) {

            // A ViewedViewHolder only exists for non-null entries, so userListView is never the
            // loader's null.
            DataViewed.UserListView userListView = views.get(position);
            ViewedViewHolder viewdViewHolder = (ViewedViewHolder) holder;

            viewdViewHolder.userNameText.setText(userListView.getUserName());

            // set city
            if (!userListView.getUserCity().equalsIgnoreCase("")){
                // Recycled holders may arrive with cityText hidden or shown, so both branches set
                // visibility explicitly.
                viewdViewHolder.cityText.setVisibility(View.VISIBLE);
                viewdViewHolder.cityText.setText(userListView.getUserCity().trim());
            }else {
                viewdViewHolder.cityText.setVisibility(View.GONE);
            }

            // set date create
            if (userListView.getCreatedUnixDate() != 0){
                // Runs only for a non-zero created time; 0 leaves dateText untouched.
                String relativeDateTime = Utils.fetchRelativeDateTime(userListView.getCreatedUnixDate());
                viewdViewHolder.dateText.setText(String.valueOf(relativeDateTime));
            }

            // The default user icon covers loading, a failed load and a null image address.
            GlideApp.with(this.context)
                    .load(userListView.getUserProfileImg()).placeholder(R.drawable.img_default_user_icon)
                    .error(R.drawable.img_default_user_icon).fallback(R.drawable.img_default_user_icon)
                    .into(viewdViewHolder.userImage);

            // action codes: 0 = row, 8956 = group relation icon
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // getAdapterPosition gives the row's current position at click time, which
                        // may be RecyclerView.NO_POSITION while it is being removed.
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 0);
                    }
                }
            });

            viewdViewHolder.groupRelationImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 8956);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The count includes loader entries: 10 viewers plus a trailing null gives 11.
        return views.size();
    }

    @Override
    public int getItemViewType(int position) {
            // null entries stand for the pagination loader
            if (views.get(position) != null){
                // Example: a viewer, a viewer, then null yields types 0, 0 and 1.
                return 0;
            }

            return 1;
    }

    public interface OnItemClickListener{
        void onItemClick(int position, int action);
    }

    final class ViewedViewHolder extends RecyclerView.ViewHolder{
        ImageView userImage, groupRelationImage;
        TextView userNameText, cityText, dateText;

        ViewedViewHolder(View view) {
            super(view);
            userImage = view.findViewById(R.id.imgUser);
            groupRelationImage = view.findViewById(R.id.imgForGroupRelation);
            userNameText = view.findViewById(R.id.txtUserName);
            cityText = view.findViewById(R.id.txtCityState);
            dateText = view.findViewById(R.id.txtPostDate);

            // display mode 1 hides the group relation icon
            if (displayMode == 1) {
                // Set once per holder; displayMode does not change after construction, so binding
                // never resets this icon.
                groupRelationImage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Has no fields and is skipped by onBindViewHolder.
     */
    final class ViewedLoaderHolder extends RecyclerView.ViewHolder{
        ViewedLoaderHolder(View view){
            super(view);
        }
    }
}
