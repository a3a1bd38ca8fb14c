/*
 * Binds a list of notification entries to RecyclerView rows, where a null entry in the list
 * becomes a loading row and every other entry becomes a notification row. getItemViewType returns
 * code 999 for null and 1 otherwise, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills only notification rows. Clicks go to the one listener set by
 * setOnItemClickListener, along with the adapter position at click time. The code is 0 for the row
 * or the group logo and 1 for the sender image.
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

import model.appDashboard.DataNotifyItemlist;

import org.sufficientlysecure.htmltextview.HtmlTextView;

import util.DetectHtml;
import util.Utils;

public class AdapterNewNotifyItemList extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private OnItemClickListener listener;
    private List<DataNotifyItemlist.NotificationList> notifications = new ArrayList<>();
    public AdapterNewNotifyItemList(Context context, List<DataNotifyItemlist.NotificationList>notifications) {
        this.context = context;
        // The caller's list object itself is kept, so any later change to that list must be
        // followed by the adapter's notify calls.
        this.notifications = notifications;

    }

    /**
     * Only one listener is kept, and a later call replaces it. Passing null turns click forwarding
     * off, because each click handler checks for null.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }


    @Override
    public @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        // The view types come from getItemViewType: 1 inflates the notification row and 999
        // inflates the progress loader row.
        switch (viewType) {
            case 1:
                View success = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_main_notify_item, parent, false);
                return new NotifyItemHolder(success);
            case 999:
                View progress = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_dashboard_feed_progress_loader, parent, false);
                return new ProgressHolder(progress);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The position parameter picks the item.
        final int pos = position;

        // This is null for a loading row. It is only used inside the NotifyItemHolder branch,
        // which loading rows never enter.
        final DataNotifyItemlist.NotificationList notificationDataList = notifications.get(pos);

        if (holder instanceof NotifyItemHolder) {
            final NotifyItemHolder notifyItemHolder = (NotifyItemHolder) holder;

            // Glide shows the default user icon while loading, on error and for a null model.
            // trim() runs first, so the image string must not be null.
            GlideApp.with(context).load(notificationDataList.getSenderUserImage().trim()).
                    placeholder(R.drawable.img_default_user_icon).error(R.drawable.img_default_user_icon).
                    fallback(R.drawable.img_default_user_icon).into(notifyItemHolder.userImage);

            // A group id of 0 shows the portfolio logo with the portfolio placeholder. Any other
            // id shows the group logo with the community placeholder.
            if (notificationDataList.getNotifGroupId()==0)
                GlideApp.with(context).load(notificationDataList.getPortfolioLogo().trim()).
                    placeholder(R.drawable.img_default_portfolio).error(R.drawable.img_default_portfolio).
                    fallback(R.drawable.img_default_portfolio).into(notifyItemHolder.groupLogo);
            else
                GlideApp.with(context).load(notificationDataList.getGroupLogo().trim()).
                        placeholder(R.drawable.img_default_community).error(R.drawable.img_default_community).
                        fallback(R.drawable.img_default_community).into(notifyItemHolder.groupLogo);


            notifyItemHolder.userName.setText(notificationDataList.getSenderUserName().trim());
            if (DetectHtml.isHtml(notificationDataList.getTitle().trim()))

                notifyItemHolder.postText.setHtml(notificationDataList.getTitle().trim());
            else
                notifyItemHolder.postText.setText(notificationDataList.getTitle().trim());

            // A timestamp of 0 hides the date. Both branches set visibility because a recycled
            // holder keeps the previous row's state.
            if (notificationDataList.getCreatedUnixDate() != 0) {

                String yourDate = Utils.fetchRelativeDateTime(notificationDataList.getCreatedUnixDate());
                notifyItemHolder.dateText.setText(yourDate);
                notifyItemHolder.dateText.setVisibility(View.VISIBLE);

            }
            else
                notifyItemHolder.dateText.setVisibility(View.GONE);

            // Types are matched without regard to case. Comment types get the commented icon, like
            // types get the liked icon and a join request gets the request icon. Any other type
            // leaves the icon as it was.
            if (notificationDataList.getType().equalsIgnoreCase("grp_post_comment")||
                    notificationDataList.getType().equalsIgnoreCase("grp_module_post_comment")||
                    notificationDataList.getType().equalsIgnoreCase("portfolio_post_comment") ||
                    notificationDataList.getType().equalsIgnoreCase("portfolio_module_post_comment"))

                notifyItemHolder.likeIcon.setImageResource(R.drawable.img_notif_list_commented);

            else if (notificationDataList.getType().equalsIgnoreCase("grp_post_like")||
                    notificationDataList.getType().equalsIgnoreCase("grp_module_post_like")||
                    notificationDataList.getType().equalsIgnoreCase("portfolio_post_like") ||
                    notificationDataList.getType().equalsIgnoreCase("portfolio_module_post_like"))

                notifyItemHolder.likeIcon.setImageResource(R.drawable.img_feed_like_selected);

            else if (notificationDataList.getType().equalsIgnoreCase("Grp_join_request"))

                notifyItemHolder.likeIcon.setImageResource(R.drawable.img_notif_list_request);



            // The position is read when the click happens, so it stays correct after rows above
            // this one are inserted or removed.
            notifyItemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onItemClick(holder.getAdapterPosition(), 0);


                }

            });


            notifyItemHolder.groupLogo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onItemClick(holder.getAdapterPosition(), 0);


                }

            });
            // Only the sender image reports code 1; the row and the group logo report 0.
            notifyItemHolder.userImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onItemClick(holder.getAdapterPosition(), 1);


                }

            });


        }

    }

    @Override
    public int getItemViewType(int position) {
        // a null entry stands for the loading row
        if (notifications.get(position) == null) {
            return 999;
        }
        return 1;
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes when entries before it are added or
        // removed.
        return position;
    }

    @SuppressWarnings({"unused"})
    public interface OnItemClickListener {
        void onItemClick(int position, int type);
    }

    /**
     * The views are looked up once per holder, so binding does not search the layout again.
     */
    final class NotifyItemHolder extends RecyclerView.ViewHolder {
        // add all view attributes here
        ImageView userImage, groupLogo, likeIcon;
        TextView userName;
        HtmlTextView postText;
        TextView dateText;


        NotifyItemHolder(final View itemView) {
            super(itemView);
            // bind all view fields here;;
            userImage = (ImageView) itemView.findViewById(R.id.imgUser);
            groupLogo = (ImageView) itemView.findViewById(R.id.imgGroupLogo);
            likeIcon = (ImageView) itemView.findViewById(R.id.imgLikeIcon);
            userName = (TextView) itemView.findViewById(R.id.txtUserNameText);
            postText = itemView.findViewById(R.id.txtPostText);
            dateText = (TextView) itemView.findViewById(R.id.txtDate);

        }

    }

    /**
     * The loading row binds nothing, so this holder only wraps the inflated layout.
     */
    static final class ProgressHolder extends RecyclerView.ViewHolder {
        ProgressHolder(final View itemView) {
            super(itemView);
        }

    }
}
