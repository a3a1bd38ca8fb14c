/*
 * Feeds a RecyclerView with a post's comments: each non-null list entry becomes a comment row and
 * each null entry becomes a pagination loader row. getItemViewType maps an entry to type 0 or 1,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills only comment rows
 * with name, text, city, relative date and profile image. The caller's list is held by reference,
 * so the caller edits it and notifies the adapter itself. Clicks on a row, its delete icon and its
 * group relation icon all reach one OnItemClickListener as a position plus an action code.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quasabex.startupWeb.R;

import customclass.GlideApp;

import java.util.List;

import model.group.PostCommentedUsersModel;

import util.Appconstant;
import util.Utils;

public class CommentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<PostCommentedUsersModel.UserListComment> comments;
    private OnItemClickListener itemClickListener;
    /**
     * Compared case-insensitively with each comment's user ID to choose the row background and the
     * delete icon's visibility; equalsIgnoreCase is called on it, so it must not be null.
     */
    private String currentUserId = "";
    /**
     * Fixed at construction and read by each CommentViewHolder as it is created; 1 hides the group
     * relation icon.
     */
    private int displayMode = 0;

    public CommentListAdapter(Activity activity, List<PostCommentedUsersModel.UserListComment> comments, String currentUserId, int displayMode) {
        this.context = activity.getBaseContext();
        // Stored as the same list object, so later additions or removals by the caller show up
        // once the adapter is notified.
        this.comments = comments;
        this.currentUserId = currentUserId;
        this.displayMode = displayMode;
    }

    /**
     * The listener is read at click time, so it may be set before or after rows are bound; while
     * it is null, clicks do nothing.
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType only returns 0 or 1, so one of the two branches below assigns the
        // holder.
        RecyclerView.ViewHolder viewHolder = null;
        // 0 = comment row, 1 = pagination loader
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_comment_list, parent, false);
            viewHolder = new CommentViewHolder(view);
        }else if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_comment_pagination_loader, parent, false);
            viewHolder = new CommentLoaderHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CommentViewHolder) {

            // position indexes the same list getItemViewType checked, so a CommentViewHolder only
            // receives a non-null entry.
            PostCommentedUsersModel.UserListComment userListComment = comments.get(position);
            CommentViewHolder commentViewHolder = (CommentViewHolder) holder;

            commentViewHolder.userNameText.setText(userListComment.getUserName());
            commentViewHolder.messageText.setText(userListComment.getText());

            // own comments get a different background than other users' comments
            if (currentUserId.equalsIgnoreCase(userListComment.getUserId())) {
                commentViewHolder.mainLayout.setBackgroundResource(R.drawable.drawable_comment_own);
            }else
                commentViewHolder.mainLayout.setBackgroundResource(R.drawable.drawable_comment_other_user);

            // Set city
            if (!userListComment.getUserCity().equalsIgnoreCase("")){
                // Both branches set visibility because a recycled holder still carries the
                // visibility left by the row it showed before.
                commentViewHolder.cityText.setVisibility(View.VISIBLE);
                commentViewHolder.cityText.setText(userListComment.getUserCity().trim());
            }else {
                commentViewHolder.cityText.setVisibility(View.GONE);
            }

            // Set date: updated date with a suffix if edited, else created date
            if (userListComment.getUpdatedUnixDate() != 0 && userListComment.getUpdatedUnixDate() != userListComment.getCreatedUnixDate()){
                // Example: created 1500 and updated 1600 lands here and shows the updated time
                // plus a suffix; updated 0, or updated equal to created at 1500, shows the created
                // time alone.
                String relativeDateTime = Utils.fetchRelativeDateTime(userListComment.getUpdatedUnixDate());
                // The suffix is looked up in Appconstant.localLanguageList; the second argument is
                // what get returns when the key has no entry.
                commentViewHolder.dateText.setText(relativeDateTime + Appconstant.localLanguageList.get(1178, ""));
            }else {
                String relativeDateTime = Utils.fetchRelativeDateTime(userListComment.getCreatedUnixDate());
                commentViewHolder.dateText.setText(relativeDateTime);
            }

            // Glide shows the default user icon while loading, when the load fails and when the
            // image address is null.
            GlideApp.with(this.context)
                    .load(userListComment.getUserProfileImg())
                    .placeholder(R.drawable.img_default_user_icon).error(R.drawable.img_default_user_icon)
                    .fallback(R.drawable.img_default_user_icon).into(commentViewHolder.userImage);

            // Only the current user's own comment that getIsSended reports true shows the delete
            // icon; setting GONE otherwise also clears a recycled row's state.
            if (currentUserId.equalsIgnoreCase(userListComment.getUserId()) && userListComment.getIsSended())
                commentViewHolder.deleteImage.setVisibility(View.VISIBLE);
            else
                commentViewHolder.deleteImage.setVisibility(View.GONE);

            // action codes: 0 = row, 1 = delete icon, 8956 = group relation icon
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // getAdapterPosition is read when the click happens, so it stays right
                        // after items shift; it can be RecyclerView.NO_POSITION if the row is
                        // being removed.
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 0);
                    }
                }
            });

            commentViewHolder.deleteImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 1);
                    }
                }
            });

            commentViewHolder.groupRelationImage.setOnClickListener(new View.OnClickListener() {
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
        // Loader entries are counted too, e.g. three comments plus a trailing null gives 4.
        return comments.size();
    }

    @Override
    public int getItemViewType(int position) {
        // null entries stand for the pagination loader
        if (comments.get(position) != null){
            // Example: a list of two comments followed by null yields types 0, 0 and 1.
            return 0;
        }

        return 1;
    }

    /**
     * action is 0, 1 or 8956 as set in onBindViewHolder; position is the adapter position at click
     * time.
     */
    public interface OnItemClickListener{
        void onItemClick(int position, int action);
    }

    final class CommentViewHolder extends RecyclerView.ViewHolder{

        ImageView userImage, groupRelationImage, deleteImage;
        TextView userNameText, cityText, dateText, messageText;
        RelativeLayout mainLayout;

        CommentViewHolder(View view) {
            super(view);

            userImage = view.findViewById(R.id.imgUser);
            groupRelationImage = view.findViewById(R.id.imgForGroupRelation);
            deleteImage = view.findViewById(R.id.imgDelete);
            userNameText = view.findViewById(R.id.txtUserName);
            cityText = view.findViewById(R.id.txtCityState);
            dateText = view.findViewById(R.id.txtPostDate);
            messageText = view.findViewById(R.id.txtMessage);
            mainLayout = view.findViewById(R.id.relativeMain);

            // display mode 1 hides the group relation icon
            if (displayMode == 1) {
                // Runs once per holder; displayMode never changes after construction, so binding
                // never has to restore the icon.
                groupRelationImage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * onBindViewHolder skips this holder, so the loader layout shows exactly as inflated.
     */
    final class CommentLoaderHolder extends RecyclerView.ViewHolder{
        CommentLoaderHolder(View view){
            super(view);
        }
    }
}
