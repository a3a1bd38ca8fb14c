/*
 * Shows an admin the feed posts reported as spam, with a progress row wherever the list holds
 * null. getItemViewType maps null to the progress type and anything else to a feed row, and
 * onCreateViewHolder and onBindViewHolder follow that choice. A feed row shows the poster, the
 * spam reason, the post text, an optional title and picture and the created or edited time. It
 * reports taps on the row, the more button and the relation icon through OnItemClickListener with
 * distinct action codes.
 */
package adapter.group;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quasabex.startupWeb.R;

import customclass.GlideApp;

import java.util.ArrayList;
import java.util.List;

import model.spam.DataSpamFeedList;

import util.Appconstant;
import util.Utils;

/**
 * *** ADAPTER SPAM FEED Class ***
 * This adapter is use for the list of all spam feeds for  admin
 */
public class AdapterSpamableFeedForAdmin extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Replaced by the caller's list in the constructor; null entries are allowed and render as
     * progress rows.
     */
    private List<DataSpamFeedList.SpamFeedList> spamFeeds = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private final Context context;
    private final int itemWidth;

    public interface OnItemClickListener {
        /**
         * Action 0 is a row tap, 1 the more button and 8956 the relation icon; every call in this
         * adapter passes an empty message.
         */
        void onItemClick(int position, int action, String message);
    }

    public AdapterSpamableFeedForAdmin(Activity context, List<DataSpamFeedList.SpamFeedList> feeds) {
        this.context = context;
        this.spamFeeds = feeds;

        DisplayMetrics displaymetrics = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        itemWidth = displaymetrics.widthPixels / 4; //a quarter of the screen width
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType only returns 0 or 1, so the null default is not reached with this
        // adapter's own types.
        switch (viewType) {
            case 0:
                View v0 = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_progbar, parent, false);
                return new ProgressHolder(v0);
            case 1:
                View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_spam_feed_item, parent, false);
                return new SpamFeedHolder(v1);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        // Progress rows need no binding, so only feed rows are filled.
        if (holder instanceof SpamFeedHolder) {

            final SpamFeedHolder spamHolder = (SpamFeedHolder) holder;
            int adapterPos = i;
            DataSpamFeedList.SpamFeedList singleFeed = spamFeeds.get(adapterPos);

            // Only an exactly empty title hides the view; a title of spaces stays visible and
            // shows as empty after trimming. Visibility is set in both branches because the holder
            // may be reused.
            if (singleFeed.getTitle().equalsIgnoreCase("")) {
                spamHolder.title.setVisibility(View.GONE);
            } else {
                spamHolder.title.setVisibility(View.VISIBLE);
                spamHolder.title.setText(singleFeed.getTitle().trim());
            }
            spamHolder.description.setText(singleFeed.getText_one().trim());
            spamHolder.userName.setText(singleFeed.getUserName().trim());
            spamHolder.spamTitle.setText(singleFeed.getSpamReasonTitle().trim());

            //loading profile image
            GlideApp.with(context).load(singleFeed.getUserProfileImg().trim())
                    .placeholder(R.drawable.img_default_post)
                    .error(R.drawable.img_default_post)
                    .fallback(R.drawable.img_default_post)
                    .into(spamHolder.userImage);

            //user city/state
            if (!singleFeed.getUserCity().equalsIgnoreCase("")) { //check if the city is available or not
                // Only the city string is shown; an empty city hides the view.
                spamHolder.cityState.setVisibility(View.VISIBLE);
                spamHolder.cityState.setText(singleFeed.getUserCity().trim());
            } else {
                spamHolder.cityState.setVisibility(View.GONE);
            }

            //Last Date of post
            if (singleFeed.getUpdatedUnixDate() == 0 || singleFeed.getUpdatedUnixDate() == singleFeed.getCreatedUnixDate()) { //checking whether feed has been edited or newly created
                // A zero update time or one equal to the creation time means the post was not
                // edited, so the creation time is shown; for example created 1000 and updated 1000
                // shows the time of 1000. Otherwise, as with updated 2000, the update time is
                // shown with a localized suffix string appended directly after it.
                String temp = Utils.fetchRelativeDateTime(singleFeed.getCreatedUnixDate());
                spamHolder.postDate.setText(temp);
            } else {
                String temp = Utils.fetchRelativeDateTime(singleFeed.getUpdatedUnixDate());
                spamHolder.postDate.setText(temp + Appconstant.localLanguageList.get(1178,""));
            }

            //background image
            if (!singleFeed.getImg_url().trim().isEmpty()) {

                // A URL that is empty after trimming hides the picture; otherwise the view is
                // shown and loaded with the default post image as placeholder, error and fallback.
                spamHolder.backgroundImage.setVisibility(View.VISIBLE);
                GlideApp.with(context).load(singleFeed.getImg_url().trim())
                        .placeholder(R.drawable.img_default_post)
                        .error(R.drawable.img_default_post)
                        .fallback(R.drawable.img_default_post)
                        .into(spamHolder.backgroundImage);
            } else {
                spamHolder.backgroundImage.setVisibility(View.GONE);
            }

            //item click
            spamHolder.itemView.setOnClickListener(v -> {
                // Handlers read getAdapterPosition when tapped, so the reported position follows
                // later moves; a removed item can give RecyclerView.NO_POSITION.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(spamHolder.getAdapterPosition(), 0, "");
                }
            });

            spamHolder.moreButton.setOnClickListener(view -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(spamHolder.getAdapterPosition(), 1, "");
                }
            });
            spamHolder.relationIcon.setOnClickListener(view -> {
                if (onItemClickListener != null) {
                    // 8956 is use for group user relation view
                    onItemClickListener.onItemClick(spamHolder.getAdapterPosition(), 8956, "");
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return spamFeeds.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry means a progress row, type 0; for example [feed, feed, null] gives types 1,
        // 1, 0.
        if (spamFeeds.get(position) == null) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so ids are not tied to particular feeds.
        return i;
    }

    /**
     * ViewHolder to hold the View of feed items.
     */
    final class SpamFeedHolder extends RecyclerView.ViewHolder {

        final ImageView userImage;  //user profile
        final ImageView moreButton, relationIcon;
        final TextView spamTitle;  //spam reason title
        final TextView userName; //User name
        final TextView cityState; //user city/state
        final TextView postDate; //Date of post feed
        final ImageView backgroundImage; //Default image of post if present
        final TextView title; //Title of the feeds if present
        final TextView description; //Description of the feed

        SpamFeedHolder(View v) {
            super(v);

            userImage = v.findViewById(R.id.imgUser);
            moreButton = v.findViewById(R.id.imgMore);
            relationIcon = v.findViewById(R.id.imgForGroupRelation);
            spamTitle = v.findViewById(R.id.txtSpamTitle);
            userName = v.findViewById(R.id.txtUserName);
            cityState = v.findViewById(R.id.txtCityState);
            postDate = v.findViewById(R.id.txtPostDate);
            backgroundImage = v.findViewById(R.id.imgBackGround);
            title = v.findViewById(R.id.txtTile);
            description = v.findViewById(R.id.txtDesc);
        }
    }

    /**
     * ViewHolder to hold Progress item.
     */
    final class ProgressHolder extends RecyclerView.ViewHolder {

        /**
         * Holds the progress layout, which needs no views or binding.
         */
        ProgressHolder(View v) {
            super(v);
        }
    }
}
