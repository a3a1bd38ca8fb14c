/*
 * Shows a list of video posts as RecyclerView rows, with a loading row wherever the list holds
 * null. Each post row shows a video thumbnail, author, date, like, comment and view counts, and
 * hashtags. Tapping the row swaps the thumbnail for an inline player. Other taps go to one
 * OnItemClickListener as a position, an action code and an extra string. A like tap first changes
 * the like flag and count on the item in `items`, then notifies the listener. The `details` flags
 * and `mode` are read once, when a post holder is created, and hide whole sections of that row.
 */
package adapter.module;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.greenfrvr.hashtagview.HashtagView;
import com.quasabex.startupWeb.R;

import customclass.GlideApp;

import java.util.ArrayList;
import java.util.List;

import model.SimleHashTagModel;
import model.localModelData.DataLocalForStoreModuleAndFeedDetails;
import model.module.DesignViewModel3;

import spencerstudios.com.bungeelib.Bungee;

import util.Appconstant;
import util.MyBounceInterpolator;
import util.Utils;

import youtubeview.YouTubePlayerView;
import youtubeview.models.ImageLoader;

public class AdapterModuleDesignView6 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for image loading, string and animation lookups and network checks. The player setup
     * casts it to AppCompatActivity, so the Activity passed in must be one.
     */
    private final Context context;
    /**
     * The constructor stores the caller's list reference, so later changes by the caller show up
     * here once the adapter is notified. Null elements mark loading rows (view type 0). Like taps
     * change the elements in place.
     */
    List<DesignViewModel3.ModulePostList> items = new ArrayList<>();
    /**
     * Can be null or set late. Every click handler reads it at tap time and does nothing when it
     * is null.
     */
    OnItemClickListener listener;
    /**
     * Given to the inline YouTube player when a row is tapped, so the player's own images load
     * through Glide with a center crop.
     */
    ImageLoader imageLoader;
    /**
     * Read only in the PostViewHolder constructor. A value of 1 hides the author image, the group
     * relation image and the city text.
     */
    private int mode = 0;
    /**
     * Holds the per-feature flags (like, comment, view, share) read when each post holder is
     * built.
     */
    private DataLocalForStoreModuleAndFeedDetails details;

    public AdapterModuleDesignView6(Activity context, List<DesignViewModel3.ModulePostList> items, DataLocalForStoreModuleAndFeedDetails details, int mode) {
        this.context = context;
        this.items = items;
        this.mode = mode;

        this.details = details;

        // Created once and shared by every player this adapter sets up.
        imageLoader = new ImageLoader() {
            @Override
            public void loadImage(@NonNull ImageView imageView, @NonNull String url, int width, int height) {
                GlideApp.with(imageView.getContext())
                        .load(url)
                        .override(height, width)
                        .centerCrop()
                        .into(imageView);
            }
        };
    }

    /**
     * Because clicks read the field when they fire, a listener set after the rows are bound still
     * receives their events.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // The view types match getItemViewType: 0 gives a progress row and 1 gives a post row.
        // That method returns only these two values, so the fall-through return below is not
        // reached.
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_progbar, parent, false);
                return new ProgressViewHolder(view);
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_module_design_view_item_6, parent, false);
                return new PostViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull
                                 final RecyclerView.ViewHolder holder, int position) {
        // Progress rows need no binding.
        if (holder instanceof PostViewHolder) {
            // The item is looked up by the position argument. The click handlers below read the
            // holder's adapter position, so they act on whatever row the holder shows when tapped.
            final DesignViewModel3.ModulePostList list = items.get(position);
            final PostViewHolder postHolder = (PostViewHolder) holder;
            // The title, description, user name, profile image URL and city getters are
            // dereferenced with no null check, so the model must supply non-null strings.
            postHolder.titleText.setText(list.getTitle().trim());
            // A description that is empty after trimming hides the text view entirely instead of
            // leaving a blank line.
            if (!list.getText_one().trim().equalsIgnoreCase("")) {
                postHolder.descriptionText.setVisibility(View.VISIBLE);
                postHolder.descriptionText.setText(list.getText_one().trim());
            } else {
                postHolder.descriptionText.setVisibility(View.GONE);
            }


            // The thumbnail URL is built from the extracted video id. If the load fails, or its
            // input is null, the default post image shows instead.
            String youtubeVideoId = Utils.extractYTId(list.getUrl());
            String thumbUrl = "http://img.youtube.com/vi/" + youtubeVideoId + "/0.jpg";
            GlideApp.with(context)
                    .load(thumbUrl)
                    .placeholder(R.drawable.img_default_post)
                    .error(R.drawable.img_default_post)
                    .fallback(R.drawable.img_default_post)
                    .into(postHolder.videoImage);
            // Resets the row to thumbnail mode on every bind. A recycled holder may still be
            // showing the player from an earlier tap.
            postHolder.youtubePlayerView.setVisibility(View.GONE);
            postHolder.videoImage.setVisibility(View.VISIBLE);
            postHolder.topOverlay.setVisibility(View.VISIBLE);
            postHolder.videoView.setVisibility(View.VISIBLE);

            postHolder.userNameText.setText(list.getUserName().trim());
            GlideApp.with(context).load(list.getUserProfileImg().trim()).placeholder(R.drawable.img_default_user_icon).error(R.drawable.img_default_user_icon).fallback(R.drawable.img_default_user_icon).into(postHolder.userImage);
            // This check does not trim, so a city of only spaces passes it and shows the view with
            // empty text after trimming.
            if (!list.getUserCity().equalsIgnoreCase("")) {
                postHolder.cityText.setVisibility(View.VISIBLE);
                postHolder.cityText.setText(list.getUserCity().trim());
            } else {
                postHolder.cityText.setVisibility(View.GONE);
            }
            // The edited suffix is used only when an update time exists and differs from the
            // creation time. For example, updated 0 or updated equal to created both fall to the
            // else branch and show the creation time alone.
            if (list.getUpdatedUnixDate() != 0 && list.getUpdatedUnixDate() != list.getCreatedUnixDate()) {
                String date = Utils.fetchRelativeDateTime(list.getUpdatedUnixDate());
                postHolder.postDateText.setText(date + Appconstant.localLanguageList.get(1178, ""));
            } else {
                String date = Utils.fetchRelativeDateTime(list.getCreatedUnixDate());
                postHolder.postDateText.setText(date);
            }

            if (list.getIs_only_me() == 1) {
                //post only visible to its author
                postHolder.onlyYouView.setVisibility(View.VISIBLE);
            } else {
                postHolder.onlyYouView.setVisibility(View.GONE);
            }
            //2.) set comment/like selected background image
            if (list.getIsYouLiked() == 1) {
                postHolder.likeButton.setImageResource(R.drawable.img_feed_like_selected);
            } else {
                postHolder.likeButton.setImageResource(R.drawable.img_feed_like_normal);
            }
            if (list.getIsYouCommented() == 1) {
                postHolder.commentButton.setImageResource(R.drawable.img_feed_comment_selected);
            } else {
                postHolder.commentButton.setImageResource(R.drawable.img_feed_comment_normal);
            }
            // When the current user liked the post and the count is exactly 1, a localized string
            // replaces the number. In every other case the plain count is shown. The comment block
            // below follows the same rule.
            if (list.getIsYouLiked() == 1) {
                if (list.getLikeCount() == 1) {
                    postHolder.likeCountText.setText(Appconstant.localLanguageList.get(1100, ""));
                } else {
                    postHolder.likeCountText.setText(String.valueOf(list.getLikeCount()));
                }
                postHolder.likeButton.setImageResource(R.drawable.img_feed_like_selected);
            } else {
                postHolder.likeCountText.setText(String.valueOf(list.getLikeCount()));
                postHolder.likeButton.setImageResource(R.drawable.img_feed_like_normal);
            }
            if (list.getIsYouCommented() == 1) {
                if (list.getCommentCount() == 1) {

                    postHolder.commentCountText.setText(Appconstant.localLanguageList.get(1101, ""));
                } else {
                    postHolder.commentCountText.setText(String.valueOf(list.getCommentCount()));
                }
                postHolder.commentButton.setImageResource(R.drawable.img_feed_comment_selected);
            } else {
                postHolder.commentCountText.setText(String.valueOf(list.getCommentCount()));
                postHolder.commentButton.setImageResource(R.drawable.img_feed_comment_normal);
            }
            // The visit count goes through a formatted string resource, not straight into the
            // text.
            postHolder.viewCountText.setText(context.getString(R.string.str_count, list.getVisitCount()));

            // Keywords come from the post's keyhash field. An empty result hides the whole keyword
            // container.
            final List<SimleHashTagModel> hashtags = Utils.parseHashtags(list.getKeyhash(), "");
            if (hashtags.size() == 0) {
                postHolder.keywordsContainer.setVisibility(View.GONE);
            } else {
                postHolder.keywordsContainer.setVisibility(View.VISIBLE);
                // Clears tag listeners left on this recycled holder by an earlier bind, before new
                // data and a new listener are attached.
                postHolder.hashtagView.removeListeners();
                postHolder.hashtagView
                        .setData(hashtags, new HashtagView.DataTransform<SimleHashTagModel>() {
                            @Override
                            public CharSequence prepare(SimleHashTagModel item) {
                                return new SpannableString(item.getTitle());
                            }
                        });
            }
            // A tag tap sends code 5587 with the tag id and title joined by a comma. For example,
            // id 7 and title "food" give "7,food". The split transition runs even when no listener
            // is set.
            postHolder.hashtagView.addOnTagClickListener(new HashtagView.TagsClickListener() {
                @Override
                public void onItemClicked(Object item) {
                    final SimleHashTagModel model = (SimleHashTagModel) item;
                    if (listener != null) {
                        listener.onItemClick(postHolder.getAdapterPosition(), 5587, model.getId() + "," + model.getTitle());
                    }
                    Bungee.split(context);
                }
            });

            // Hides the thumbnail, overlay and play icon and shows the player. The player is then
            // set up with the same video id the thumbnail used.
            postHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    postHolder.videoImage.setVisibility(View.GONE);
                    postHolder.topOverlay.setVisibility(View.GONE);
                    postHolder.videoView.setVisibility(View.GONE);
                    postHolder.youtubePlayerView.setVisibility(View.VISIBLE);


                    postHolder.youtubePlayerView.initPlayer("YOUR_YOUTUBE_API_KEY",
                            Utils.extractYTId(list.getUrl()), "https://cdn.rawgit.com/flipkart-incubator/inline-youtube-view/60bae1a1/youtube-android/youtube_iframe_player.html", 1, null,
                            (AppCompatActivity) context, null, imageLoader);
                    // start playback right away by clicking the player's thumbnail
                    View youTubeThumbnailView = postHolder.youtubePlayerView.findViewById(R.id.video_thumbnail_image);
                    // findViewById is not null-checked. The player's layout must contain
                    // video_thumbnail_image once initPlayer returns, or this line throws.
                    youTubeThumbnailView.callOnClick();
                }
            });

            // Tapping the description or the title both send code 0 with empty extra data.
            postHolder.descriptionText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(holder.getAdapterPosition(), 0, "");
                    }
                }
            });
            postHolder.titleText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(holder.getAdapterPosition(), 0, "");
                    }
                }
            });
            //Like
            postHolder.likeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only this handler checks for NO_POSITION. It also needs a listener and a
                    // network connection before it changes anything, so offline taps have no
                    // effect.
                    if (listener != null && Utils.isNetworkAvailable(context)
                            && postHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        final Animation myAnim = AnimationUtils.loadAnimation(context, R.anim.bounce);
                        MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20);
                        myAnim.setInterpolator(interpolator);
                        postHolder.likeButton.startAnimation(myAnim);
                        //1.) Store like status
                        if (items.get(postHolder.getAdapterPosition()).getIsYouLiked() == 1) {
                            items.get(postHolder.getAdapterPosition()).setIsYouLiked(0);
                            items.get(postHolder.getAdapterPosition()).setLikeCount(items.get(postHolder.getAdapterPosition()).getLikeCount() - 1);
                            postHolder.likeButton.setImageResource(R.drawable.img_feed_like_normal);
                            postHolder.likeCountText.setText(String.valueOf(items.get(postHolder.getAdapterPosition()).getLikeCount()));
                        } else {
                            items.get(postHolder.getAdapterPosition()).setIsYouLiked(1);
                            items.get(postHolder.getAdapterPosition()).setLikeCount(items.get(postHolder.getAdapterPosition()).getLikeCount() + 1);
                            postHolder.likeButton.setImageResource(R.drawable.img_feed_like_selected);
                            if (items.get(postHolder.getAdapterPosition()).getLikeCount() == 1) {
                                postHolder.likeCountText.setText(Appconstant.localLanguageList.get(1100, ""));
                            } else {
                                postHolder.likeCountText.setText(String.valueOf(list.getLikeCount()));
                            }
                        }
                        // Code 1 is sent after the local update. The listener gets the
                        // already-toggled state, not the request.
                        listener.onItemClick(postHolder.getAdapterPosition(), 1, "");
                    }
                }
            });
            // The like count sends code 2. The other handlers below send their own codes: comment
            // 3, more 4, view count 5, group relation 8956, author image or name 9981, share 74.
            // None of them check for NO_POSITION, so a tap during a layout change can pass -1.
            postHolder.likeCountText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(postHolder.getAdapterPosition(), 2, "");
                    }
                }
            });
            postHolder.groupRelationImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(holder.getAdapterPosition(), 8956, "");
                    }
                }
            });
            postHolder.commentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(postHolder.getAdapterPosition(), 3, "");
                    }
                }
            });
            postHolder.moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(postHolder.getAdapterPosition(), 4, "");
                    }
                }
            });
            postHolder.viewCountLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(postHolder.getAdapterPosition(), 5, "");
                    }
                }
            });
            postHolder.userImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(postHolder.getAdapterPosition(), 9981, "");
                    }
                }
            });
            postHolder.userNameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(postHolder.getAdapterPosition(), 9981, "");
                    }
                }
            });
            postHolder.shareLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(postHolder.getAdapterPosition(), 74, "");
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The count includes null loading rows, so it is the size of the backing list, not the
        // number of posts.
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null element becomes a progress row. Any non-null element becomes a post row.
        return items.get(position) == null ? 0 : 1;
    }

    @Override
    public long getItemId(int position) {
        // IDs equal positions, so an item's ID changes whenever items before it are inserted or
        // removed.
        return position;
    }


    /**
     * `id` is the action code chosen by the view that was tapped. `extraData` is empty except for
     * tag taps.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, int id, String extraData);
    }

    /**
     * Each field caches one view from the post row layout, so binding does no view lookups.
     */
    final class PostViewHolder extends RecyclerView.ViewHolder {
        YouTubePlayerView youtubePlayerView;
        final LinearLayout likeLayout;
        final LinearLayout commentLayout;
        final LinearLayout shareLayout;
        final ImageView likeButton;
        final ImageView commentButton;
        final ImageView moreButton;
        final ImageView groupRelationImage;
        final TextView viewCountText;
        final TextView userNameText;
        final TextView cityText;
        final TextView postDateText;
        final ImageView userImage;
        final TextView titleText;
        final TextView descriptionText;
        final ImageView videoView;
        final ImageView videoImage;
        final LinearLayout viewCountLayout;
        final ImageView shareButton;
        final TextView commentCountText;
        final TextView likeCountText;
        final HashtagView hashtagView;
        final View keywordsContainer;
        final View topOverlay;
        View onlyYouView;
        TextView onlyYouText;

        /**
         * Feature visibility is decided here, once per holder, from `details` and `mode`. Changing
         * either later does not affect holders that already exist.
         */
        PostViewHolder(View v) {
            super(v);
            youtubePlayerView = v.findViewById(R.id.youtube_player_view);
            topOverlay = v.findViewById(R.id.viewTopOverLay);

            videoView = (ImageView) v.findViewById(R.id.imgVideoView);
            userImage = v.findViewById(R.id.imgUser);
            moreButton = v.findViewById(R.id.imgMore);
            likeButton = v.findViewById(R.id.imgLike);
            commentButton = v.findViewById(R.id.imgComment);
            shareButton = v.findViewById(R.id.imgViewShare);
            userNameText = v.findViewById(R.id.txtUserName);
            cityText = v.findViewById(R.id.txtCityState);
            postDateText = v.findViewById(R.id.txtPostDate);
            groupRelationImage = v.findViewById(R.id.imgForGroupRelation);
            likeCountText = v.findViewById(R.id.txtLike);
            commentCountText = v.findViewById(R.id.txtComment);
            viewCountText = v.findViewById(R.id.txtViewCount);
            likeLayout = v.findViewById(R.id.linearLike);
            commentLayout = v.findViewById(R.id.linearComment);
            viewCountLayout = v.findViewById(R.id.linearViewCount);
            shareLayout = v.findViewById(R.id.linearShare);
            hashtagView = v.findViewById(R.id.hashtags1);
            keywordsContainer = v.findViewById(R.id.viewKeyHsh);
            videoImage = (ImageView) v.findViewById(R.id.imgVideo);
            titleText = (TextView) v.findViewById(R.id.recipes);
            descriptionText = (TextView) v.findViewById(R.id.txtDesc);
            onlyYouView = v.findViewById(R.id.viewOnlyYouCanSeePost);
            onlyYouText = v.findViewById(R.id.txtOnlyYouCanSee);
            // The only-you label text comes from the localized string table and is set once.
            // Binding only toggles the visibility of its container.
            onlyYouText.setText(Appconstant.localLanguageList.get(282, ""));
            // Each flag equal to 0 hides its section for good. No code path makes these sections
            // visible again.
            if (details.getIs_like_allow() == 0) {
                likeLayout.setVisibility(View.GONE);
            }
            if (details.getIs_comment_allow() == 0) {
                commentLayout.setVisibility(View.GONE);
            }
            if (details.getIs_view_allow() == 0) {
                viewCountLayout.setVisibility(View.GONE);
            }
            if (details.getIs_share_allow() == 0) {
                shareLayout.setVisibility(View.GONE);
            }
            // Mode 1 hides the author image, group relation image and city at creation. The city
            // is set visible again during binding whenever the post has a city.
            if (mode == 1) {
                userImage.setVisibility(View.GONE);
                groupRelationImage.setVisibility(View.GONE);
                cityText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Holds no views of its own. The progress layout is shown as inflated and never bound.
     */
    final class ProgressViewHolder extends RecyclerView.ViewHolder {
        ProgressViewHolder(View v) {
            super(v);

        }
    }
}
