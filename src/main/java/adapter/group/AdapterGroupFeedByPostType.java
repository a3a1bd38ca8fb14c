/*
 * Binds a list of group feed posts to a RecyclerView. A null entry in the list becomes a progress
 * row, and every other entry becomes a post row. Each post row shows the author, date, counts,
 * optional text and an attached file. It also shows at most one media area, chosen in this order:
 * a posted image, a YouTube thumbnail that turns into an inline player on tap, or a fetched link
 * preview. Link previews are fetched asynchronously, stored per feed id in a cache shared by all
 * rows, and shown by re-binding the row once data arrives. Taps are reported to one listener as a
 * position plus a numeric action code; the like tap also updates the list item and the row before
 * reporting.
 */
package adapter.group;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quasabex.startupWeb.R;

import customclass.GlideApp;
import customclass.urlPriview.LinkModel;
import customclass.urlPriview.ResponseListener;
import customclass.urlPriview.UrlPreviewer;

import java.util.ArrayList;
import java.util.List;

import model.group.DataGroupFeedByPostType;

import org.sufficientlysecure.htmltextview.HtmlTextView;

import util.Appconstant;
import util.DetectHtml;
import util.MyBounceInterpolator;
import util.Utils;

import youtubeview.YouTubePlayerView;
import youtubeview.models.ImageLoader;

public class AdapterGroupFeedByPostType extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Link previews keyed by feed id. UrlPreviewer callbacks fill it, and the re-bind those
     * callbacks trigger reads it back; while it is empty, every link row starts a fetch. Entries
     * stay until clearURlPrivewArray is called.
     */
    private final SparseArray<LinkModel> urlPreviewCache = new SparseArray<>();
    /**
     * Used for Glide, resources and casts. Opening a link casts it to Activity and starting a
     * video casts it to AppCompatActivity, so those taps need it to be such an activity.
     */
    final Context context;
    /**
     * Thumbnail loader handed to the inline YouTube player; it loads the given image with Glide,
     * sized from the given view dimensions and center-cropped into the thumbnail view.
     */
    ImageLoader imageLoader = new ImageLoader() {
        @Override
        public void loadImage(@NonNull ImageView imgThumbnail, @NonNull String bestThumbnail, int viewWidth, int viewHeight) {
            GlideApp.with(imgThumbnail.getContext())
                    .load(bestThumbnail)
                    .override(viewHeight, viewWidth)
                    .centerCrop()
                    .into(imgThumbnail);
        }
    };
    /**
     * Receiver for row taps; it may stay null, and each tap handler checks it before acting.
     */
    OnItemClickListener onItemClickListener;
    /**
     * Replaced by the constructor's list. Null entries in it are progress rows, see
     * getItemViewType.
     */
    private List<DataGroupFeedByPostType.PostTypeFeedList> feedList = new ArrayList<>();

    public AdapterGroupFeedByPostType(Context context, List<DataGroupFeedByPostType.PostTypeFeedList> feedList) {
        this.context = context;
        // The list is kept by reference, not copied, so the caller's later edits and the like
        // toggles made here act on the same list; the caller still has to issue the matching
        // notify calls.
        this.feedList = feedList;
    }

    /**
     * =============================================================================================
     * ITEM CLICK LISTENER
     * =============================================================================================
     */
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        // Can be set before or after binding, since the tap handlers read the field when the tap
        // happens, not when they are attached.
        this.onItemClickListener = mOnItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only view types 1 and 2 are inflated, which are the two values getItemViewType returns:
        // 1 for a post row, 2 for the progress row at a null entry.
        RecyclerView.ViewHolder viewHolder = null;

        View view;
        switch (viewType) {
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_group_feed_post_type, parent, false);
                viewHolder = new FeedViewHolder(view);
                break;
            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_progbar, parent, false);
                viewHolder = new ProgressViewHolder(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Progress rows have nothing to bind, so only post holders are filled. Everything below
        // both resets each view state a previous row may have left on a recycled holder and
        // re-attaches listeners that capture this row's feed.
        if (holder instanceof FeedViewHolder) {
            final FeedViewHolder feedHolder = (FeedViewHolder) holder;

            // The index is the bound position. The click handlers read the holder's adapter
            // position at click time, so they report the row's current position after inserts or
            // removals.
            final DataGroupFeedByPostType.PostTypeFeedList feed = feedList.get(position);

            if (feed.getFile().isEmpty()) {
                feedHolder.fileView.setVisibility(View.GONE);
            } else {
                feedHolder.fileView.setVisibility(View.VISIBLE);

                // The text after the last slash is shown as the name, e.g. a path ending in
                // docs/report.PDF gives report.PDF; with no slash, lastIndexOf is -1, so the whole
                // string is used.
                String file = feed.getFile().substring(feed.getFile().lastIndexOf('/') + 1);
                feedHolder.fileName.setText(file);

                // The extension check is case-insensitive, so report.PDF gets the pdf icon; .xlsx
                // is tested before .xls but both map to the same icon, and any other ending gets
                // the generic file icon.
                if (feed.getFile().toLowerCase().endsWith(".doc")) {
                    feedHolder.fileIcon.setImageResource(R.drawable.file_doc);
                } else if (feed.getFile().toLowerCase().endsWith(".jpg")) {
                    feedHolder.fileIcon.setImageResource(R.drawable.file_jpg);
                } else if (feed.getFile().toLowerCase().endsWith(".pdf")) {
                    feedHolder.fileIcon.setImageResource(R.drawable.file_pdf);
                } else if (feed.getFile().toLowerCase().endsWith(".ppt")) {
                    feedHolder.fileIcon.setImageResource(R.drawable.file_ppt);
                } else if (feed.getFile().toLowerCase().endsWith(".txt")) {
                    feedHolder.fileIcon.setImageResource(R.drawable.file_txt);
                } else if (feed.getFile().toLowerCase().endsWith(".xlsx")) {
                    feedHolder.fileIcon.setImageResource(R.drawable.file_xls);
                } else if (feed.getFile().toLowerCase().endsWith(".xls")) {
                    feedHolder.fileIcon.setImageResource(R.drawable.file_xls);
                } else {
                    feedHolder.fileIcon.setImageResource(R.drawable.file_common);
                }
            }

            // The divider shows only when the row has neither an image nor a URL, that is, when no
            // media area can be drawn below the text.
            if (feed.getImage().isEmpty() && feed.getUrl().isEmpty()) {
                feedHolder.bottomLine.setVisibility(View.VISIBLE);
            } else {
                feedHolder.bottomLine.setVisibility(View.GONE);
            }

            // Text counts as empty after trimming, so whitespace-only text hides the view. The
            // font size comes from the post in scaled pixels, and content DetectHtml recognises is
            // rendered as HTML, otherwise as plain text.
            if (!feed.getText().trim().equalsIgnoreCase("")) {
                feedHolder.text.setVisibility(View.VISIBLE);
                feedHolder.text.setTextSize(TypedValue.COMPLEX_UNIT_SP, feed.getFont_size());
                if (DetectHtml.isHtml(feed.getText().trim()))
                    feedHolder.text.setHtml(feed.getText());
                else
                    feedHolder.text.setText(feed.getText());
            } else {
                feedHolder.text.setVisibility(View.GONE);
            }

            // Resetting these four to GONE first matters because holders are recycled: a row
            // without image or link would otherwise keep the previous row's preview, URL, image
            // area or open player. Each branch below re-shows only what it needs.
            feedHolder.urlPreviewView.setVisibility(View.GONE);
            feedHolder.url.setVisibility(View.GONE);
            feedHolder.imageContainer.setVisibility(View.GONE);
            feedHolder.youtubePlayer.setVisibility(View.GONE);

            // A posted image wins over the URL. It goes into the same thumbnail view the video
            // uses, with the play icon and overlay hidden, and any URL is shown as plain text
            // beneath it.
            if (!feed.getImage().isEmpty()) {
                feedHolder.imageContainer.setVisibility(View.VISIBLE);
                feedHolder.videoThumbnail.setVisibility(View.VISIBLE);
                feedHolder.topOverlay.setVisibility(View.GONE);
                feedHolder.videoView.setVisibility(View.GONE);
                feedHolder.youtubePlayer.setVisibility(View.GONE);

                GlideApp.with(context)
                        .load(feed.getImage().trim())
                        .placeholder(R.drawable.img_default_post)
                        .error(R.drawable.img_default_post)
                        .fallback(R.drawable.img_default_post)
                        .into(feedHolder.videoThumbnail);

                if (!feed.getUrl().equalsIgnoreCase("")) {
                    feedHolder.url.setVisibility(View.VISIBLE);
                    feedHolder.url.setText(feed.getUrl());
                } else {
                    feedHolder.url.setVisibility(View.GONE);
                }
            } else {
                if (!feed.getUrl().equalsIgnoreCase("")) {

                    // A YouTube URL shows the video's thumbnail, whose address is built from the
                    // id Utils.extractYTId returns, along with the play icon and the tappable
                    // overlay; the overlay's tap handler below swaps it for the player.
                    if (Utils.getYoutubeUrlValidation(feed.getUrl())) {
                        feedHolder.urlPreviewView.setVisibility(View.GONE);
                        feedHolder.imageContainer.setVisibility(View.VISIBLE);
                        feedHolder.videoThumbnail.setVisibility(View.VISIBLE);
                        feedHolder.videoView.setVisibility(View.VISIBLE);
                        feedHolder.topOverlay.setVisibility(View.VISIBLE);

                        final String thumbnail = "http://img.youtube.com/vi/" + Utils.extractYTId(feed.getUrl()) + "/0.jpg";

                        GlideApp.with(context)
                                .load(thumbnail)
                                .placeholder(R.drawable.img_default_post)
                                .error(R.drawable.img_default_post)
                                .fallback(R.drawable.img_default_post)
                                .into(feedHolder.videoThumbnail);

                    } else {
                        feedHolder.imageContainer.setVisibility(View.GONE);
                        feedHolder.videoThumbnail.setVisibility(View.GONE);
                        feedHolder.videoView.setVisibility(View.GONE);
                        feedHolder.topOverlay.setVisibility(View.GONE);

                        // Only a valid URL gets a link preview
                        if (URLUtil.isValidUrl(feed.getUrl())) {
                            feedHolder.urlPreviewView.setVisibility(View.VISIBLE);
                            feedHolder.url.setVisibility(View.GONE);

                            // While the cache is empty, each link row blanks the preview to
                            // placeholders and starts a fetch. Once any entry exists, rows look up
                            // their own feed id first and fetch only on a miss.
                            if (urlPreviewCache.size() == 0) {
                                feedHolder.linkTitle.setText("");
                                feedHolder.linkDescription.setText("");
                                feedHolder.linkImage.setImageResource(R.drawable.img_default_post_news);

                                new UrlPreviewer(new ResponseListener() {
                                    @Override
                                    public final void onData(final LinkModel response) {
                                        // Stores the result and asks for the row at the holder's
                                        // current position to be re-bound; that bind finds the
                                        // cache non-empty and fills the preview from the cached
                                        // entry.
                                        urlPreviewCache.put(feed.getFeedId(), response);

                                        notifyItemChanged(holder.getAdapterPosition());
                                    }

                                    @Override
                                    public final void onError() {
                                        // On failure the preview is replaced by the plain URL
                                        // text, so the link stays visible. The miss branch below
                                        // only hides the preview. A holder rebound to another
                                        // row meanwhile is left alone.
                                        if (holder.getAdapterPosition() != position) {
                                            return;
                                        }
                                        feedHolder.urlPreviewView.setVisibility(View.GONE);
                                        feedHolder.url.setVisibility(View.VISIBLE);
                                        feedHolder.url.setText(feed.getUrl());
                                    }
                                }).getPreview(feed.getUrl());
                            } else {

                                // A hit fills title and description and loads the preview image;
                                // get returns null for a feed id not fetched yet, which takes the
                                // fetch path below.
                                final LinkModel linkModel = urlPreviewCache.get(feed.getFeedId());
                                if (linkModel != null) {
                                    feedHolder.linkTitle.setText(linkModel.getTitle());
                                    feedHolder.linkDescription.setText(linkModel.getDesc());

                                    if(context != null) {
                                        // For an empty image address, any Glide request still
                                        // aimed at this recycled view is cleared first, so a late
                                        // load from an earlier row cannot replace the default
                                        // image set next.
                                        if (!linkModel.getImg().isEmpty()) {
                                            GlideApp.with(context)
                                                    .load(linkModel.getImg())
                                                    .placeholder(R.drawable.img_default_post)
                                                    .error(R.drawable.img_default_post)
                                                    .fallback(R.drawable.img_default_post)
                                                    .into(feedHolder.linkImage);
                                        } else {
                                            GlideApp.with(context).clear(feedHolder.linkImage);
                                            feedHolder.linkImage.setImageResource(R.drawable.img_default_post_news);
                                        }
                                    }
                                } else {
                                    // The fields are blanked before fetching so the recycled
                                    // holder does not show another post's preview while this one
                                    // loads.
                                    feedHolder.linkTitle.setText("");
                                    feedHolder.linkDescription.setText("");
                                    feedHolder.linkImage.setImageResource(R.drawable.img_default_post_news);

                                    new UrlPreviewer(new ResponseListener() {
                                        @Override
                                        public final void onData(final LinkModel response) {
                                            // As in the empty-cache path, the result is cached and
                                            // the row is re-bound through notifyItemChanged, which
                                            // then takes the hit branch.
                                            urlPreviewCache.put(feed.getFeedId(), response);

                                            notifyItemChanged(holder.getAdapterPosition());
                                        }

                                        @Override
                                        public final void onError() {
                                            if (holder.getAdapterPosition() != position) {
                                                return;
                                            }
                                            feedHolder.urlPreviewView.setVisibility(View.GONE);
                                        }
                                    }).getPreview(feed.getUrl());
                                }
                            }
                        }
                    }
                }
            }

            // Tapping the preview opens the post's URL in the browser; this happens only while a
            // listener is set, although the listener itself is not called.
            feedHolder.urlPreviewView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        Utils.OpenUrlInBrowser((Activity) context, feed.getUrl());
                    }
                }
            });


            // Reports a tap on the attachment with action code 6903.
            feedHolder.fileView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(holder.getAdapterPosition(), 6903, "");
                    }
                }
            });

            // The name is trimmed. Both the name and the avatar report action code 9981.
            feedHolder.userName.setText(feed.getUserName().trim());

            // The avatar is loaded only for a non-empty trimmed address; Glide's placeholder,
            // error and fallback all use the default post image.
            if (!feed.getUserProfileImg().trim().isEmpty()) {
                GlideApp.with(context)
                        .load(feed.getUserProfileImg().trim())
                        .placeholder(R.drawable.img_default_post)
                        .error(R.drawable.img_default_post)
                        .fallback(R.drawable.img_default_post)
                        .into(feedHolder.userAvatar);
            }


            // The city is shown trimmed when non-empty and hidden otherwise.
            if (!feed.getUserCity().equalsIgnoreCase("")) {
                feedHolder.cityState.setVisibility(View.VISIBLE);
                feedHolder.cityState.setText(feed.getUserCity().trim());
            } else {
                feedHolder.cityState.setVisibility(View.GONE);
            }

            // The update time is used only when it is set and differs from the creation time. With
            // created 1000 and updated 1000, or updated 0, the creation time is shown. With
            // updated 2000, the update time is shown with the localized text for key 1178
            // appended.
            if (feed.getUpdatedUnixDate() != 0 && feed.getUpdatedUnixDate() != feed.getCreatedUnixDate()) {
                String relativeDate = Utils.fetchRelativeDateTime(feed.getUpdatedUnixDate());
                feedHolder.postDate.setText(relativeDate + Appconstant.localLanguageList.get(1178, ""));

            } else {
                String relativeDate = Utils.fetchRelativeDateTime(feed.getCreatedUnixDate());
                feedHolder.postDate.setText(relativeDate);
            }

            // When the user liked the post and the count is 1, that one like is the user's, so the
            // localized text for key 1100 replaces the digit; a liked post with 5 likes shows 5.
            // The icon follows the liked flag.
            if (feed.getIsYouLiked() == 1) {
                if (feed.getLikeCount() == 1) {
                    feedHolder.likeCountText.setText(Appconstant.localLanguageList.get(1100, ""));
                } else {
                    feedHolder.likeCountText.setText(String.valueOf(feed.getLikeCount()));
                }
                feedHolder.likeIcon.setImageResource(R.drawable.img_feed_like_selected);
            } else {
                feedHolder.likeCountText.setText(String.valueOf(feed.getLikeCount()));
                feedHolder.likeIcon.setImageResource(R.drawable.img_feed_like_normal);
            }

            // Same rule for comments, with key 1101 used for a count of 1 that includes the user's
            // own comment.
            if (feed.getIsYouCommented() == 1) {
                if (feed.getCommentCount() == 1) {
                    feedHolder.commentCountText.setText(Appconstant.localLanguageList.get(1101, ""));
                } else {
                    feedHolder.commentCountText.setText(String.valueOf(feed.getCommentCount()));
                }
                feedHolder.commentIcon.setImageResource(R.drawable.img_feed_comment_selected);
            } else {
                feedHolder.commentCountText.setText(String.valueOf(feed.getCommentCount()));
                feedHolder.commentIcon.setImageResource(R.drawable.img_feed_comment_normal);
            }

            // The visit count is formatted through the str_count string resource.
            feedHolder.viewCountText.setText(context.getString(R.string.str_count, feed.getVisitCount()));

            // Tapping the video overlay hides the thumbnail, play icon and overlay and shows the
            // inline player. The player is initialised with the id extracted from the post's URL,
            // this adapter's image loader and the context cast to AppCompatActivity.
            feedHolder.topOverlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    feedHolder.videoThumbnail.setVisibility(View.GONE);
                    feedHolder.topOverlay.setVisibility(View.GONE);
                    feedHolder.videoView.setVisibility(View.GONE);
                    feedHolder.youtubePlayer.setVisibility(View.VISIBLE);

                    feedHolder.youtubePlayer.initPlayer("YOUR_YOUTUBE_API_KEY", Utils.extractYTId(feed.getUrl()), "https://cdn.rawgit.com/flipkart-incubator/inline-youtube-view/60bae1a1/youtube-android/youtube_iframe_player.html", 1, null, (AppCompatActivity) context, null, imageLoader);
                    // Right after initialising, the player's own thumbnail view is clicked in
                    // code, so one tap on the overlay both creates the player and runs that view's
                    // click handler.
                    feedHolder.youtubePlayer.findViewById(R.id.video_thumbnail_image).callOnClick();
                }
            });


            /*=================================================================
             * OnClickListener
             * =================================================================
             */
            feedHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // A tap on the row outside the views below reports action code 0.
                        onItemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
                    }
                }
            });
            // The like toggle acts only with a listener set, a valid position and network
            // available; otherwise the tap does nothing. It bounces the icon, flips the liked
            // flag, moves the count by one in the list item and the row, then reports code 1.
            feedHolder.likeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        if (Utils.isNetworkAvailable(context)) {
                            //Animate icon
                            final Animation myAnim = AnimationUtils.loadAnimation(context, R.anim.bounce);
                            MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20);
                            myAnim.setInterpolator(interpolator);
                            feedHolder.likeIcon.startAnimation(myAnim);

                            // Reads the item at the current adapter position, not the bound one,
                            // so the toggle lands on the right entry after rows above it change.
                            // Liked with 3 becomes unliked with 2 shown; unliked with 0 becomes
                            // liked with 1, which shows the key 1100 text as binding does.
                            if (feedList.get(holder.getAdapterPosition()).getIsYouLiked() == 1) {
                                feedList.get(holder.getAdapterPosition()).setIsYouLiked(0);
                                int likeCount = feedList.get(holder.getAdapterPosition()).getLikeCount() - 1;
                                feedList.get(holder.getAdapterPosition()).setLikeCount(likeCount);
                                feedHolder.likeIcon.setImageResource(R.drawable.img_feed_like_normal);
                                feedHolder.likeCountText.setText(String.valueOf(feedList.get(holder.getAdapterPosition()).getLikeCount()));
                            } else {
                                feedList.get(holder.getAdapterPosition()).setIsYouLiked(1);
                                int likeCount = feedList.get(holder.getAdapterPosition()).getLikeCount() + 1;
                                feedList.get(holder.getAdapterPosition()).setLikeCount(likeCount);
                                feedHolder.likeIcon.setImageResource(R.drawable.img_feed_like_selected);
                                if (feed.getLikeCount() == 1) {
                                    feedHolder.likeCountText.setText(Appconstant.localLanguageList.get(1100, ""));
                                } else {
                                    feedHolder.likeCountText.setText(String.valueOf(feedList.get(holder.getAdapterPosition()).getLikeCount()));
                                }
                            }
                            // The listener is called after the local change, so it sees the
                            // already toggled item.
                            onItemClickListener.onItemClick(holder.getAdapterPosition(), 1, "");
                        }
                    }
                }
            });
            feedHolder.likeCountText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // Tapping the like count reports code 2, separate from the like icon's
                        // code 1.
                        onItemClickListener.onItemClick(holder.getAdapterPosition(), 2, "");
                    }
                }
            });

            feedHolder.commentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // Tapping the comment area reports code 3.
                        onItemClickListener.onItemClick(holder.getAdapterPosition(), 3, "");
                    }
                }
            });
            feedHolder.moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // The more button reports code 4.
                        onItemClickListener.onItemClick(holder.getAdapterPosition(), 4, "");
                    }
                }
            });
            feedHolder.groupRelationIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // The group relation icon reports code 8956.
                        onItemClickListener.onItemClick(holder.getAdapterPosition(), 8956, "");
                    }
                }
            });

            feedHolder.viewCountLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // Tapping the view count area reports code 5.
                        onItemClickListener.onItemClick(holder.getAdapterPosition(), 5, "");
                    }
                }
            });

            feedHolder.userName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
                    }
                }
            });

            feedHolder.userAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
                    }
                }
            });

            // Sets the attachment handler again with the same code 6903; a view keeps only the
            // last listener set, so this one is the one kept.
            feedHolder.fileView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(holder.getAdapterPosition(), 6903, "");
                    }
                }
            });
            feedHolder.shareLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // Tapping the share area reports code 74.
                        onItemClickListener.onItemClick(holder.getAdapterPosition(), 74, "");
                    }
                }
            });
        }
    }

    /**
     * Returns 2 for a null entry, which becomes the progress row, and 1 for any post; the position
     * must lie within the list.
     */
    @Override
    public int getItemViewType(int position) {
        int list = 0;
        if (feedList.get(position) == null) {
            list = 2;
        } else {
            list = 1;
        }

        return list;
    }

    @Override
    public int getItemCount() {
        // Null progress entries are counted too, so a loading row takes up one position.
        return feedList.size();
    }

    /**
     * Empties the preview cache so later binds fetch previews again; the size check only skips
     * clearing a cache that is already empty.
     */
    public void clearURlPrivewArray() {
        if (urlPreviewCache != null && urlPreviewCache.size() > 0)
        urlPreviewCache.clear();
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the item id, so an id follows the slot rather than the post.
        return position;
    }


    /**
     * =============================================================================================
     * VIEWHOLDER
     * =============================================================================================
     */
    final class FeedViewHolder extends RecyclerView.ViewHolder {
        /**
         * Views of one post row, looked up once in the constructor. videoThumbnail shows both
         * posted images and YouTube thumbnails.
         */
        ImageView videoThumbnail;
        YouTubePlayerView youtubePlayer;

        View topOverlay;
        ImageView videoView;

        View fileView;
        TextView fileName;
        ImageView fileIcon;
        final LinearLayout likeLayout, commentLayout, viewCountLayout, shareLayout;
        final ImageView userAvatar, moreButton, groupRelationIcon;

        final ImageView linkImage;
        final TextView linkTitle;
        final TextView linkDescription;
        final TextView userName;
        final HtmlTextView text;
        final TextView url;
        final TextView cityState;
        final TextView postDate;

        /**
         * The link preview block, shown only for valid non-YouTube URLs on posts without an image.
         */
        final View urlPreviewView;
        ImageView likeIcon, commentIcon, viewCountIcon, shareIcon;
        final TextView likeCountText, commentCountText, viewCountText;
        View bottomLine;
        RelativeLayout imageContainer;

        /**
         * =========================================================================================
         * VIEW DECLARATION
         * =========================================================================================
         */
        FeedViewHolder(View itemView) {
            // Each view is found by id in the inflated post row layout, once per holder, so
            // binding does no lookups.
            super(itemView);
            bottomLine =itemView.findViewById(R.id.viewBottomLine);
            imageContainer = itemView.findViewById(R.id.relativeImageView);
            fileView = itemView.findViewById(R.id.viewFile);
            fileName = itemView.findViewById(R.id.txtFileName);
            fileIcon = itemView.findViewById(R.id.imgFileIcon);
            videoThumbnail = itemView.findViewById(R.id.imgVideo);
            youtubePlayer = itemView.findViewById(R.id.youtube_player_view);
            topOverlay = itemView.findViewById(R.id.viewTopOverLay);
            videoView = itemView.findViewById(R.id.imgVideoView);

            userAvatar = itemView.findViewById(R.id.imgUser);
            moreButton = itemView.findViewById(R.id.imgMore);
            groupRelationIcon = itemView.findViewById(R.id.imgForGroupRelation);

            linkImage = itemView.findViewById(R.id.rich_link_image);
            linkTitle = itemView.findViewById(R.id.rich_link_title);
            linkDescription = itemView.findViewById(R.id.rich_link_desp);
            userName =  itemView.findViewById(R.id.txtUserName);
            text = itemView.findViewById(R.id.txtText);
            url = itemView.findViewById(R.id.txtUrl);
            cityState = itemView.findViewById(R.id.txtCityState);
            postDate = itemView.findViewById(R.id.txtPostDate);
            urlPreviewView = itemView.findViewById(R.id.viewUrlPreviewInBottomReverse);

            likeCountText =  itemView.findViewById(R.id.txtLike);
            commentCountText =  itemView.findViewById(R.id.txtComment);
            viewCountText = itemView.findViewById(R.id.txtViewCount);

            likeLayout = itemView.findViewById(R.id.linearLike);
            commentLayout = itemView.findViewById(R.id.linearComment);
            viewCountLayout = itemView.findViewById(R.id.linearViewCount);
            shareLayout = itemView.findViewById(R.id.linearShare);

            likeIcon = itemView.findViewById(R.id.imgLike);
            commentIcon = itemView.findViewById(R.id.imgComment);
            viewCountIcon = itemView.findViewById(R.id.imgViewCount);
            shareIcon = itemView.findViewById(R.id.imgViewShare);
        }
    }

    /**
     * The loading row has no views to fill; onBindViewHolder skips it.
     */
    static final class ProgressViewHolder extends RecyclerView.ViewHolder {
        ProgressViewHolder(View itemView) {
            super(itemView);
        }
    }


    /**
     * =============================================================================================
     * ITEM CLICK LISTENER INTERFACE
     * =============================================================================================
     */
    public interface OnItemClickListener {
        /**
         * position is the holder's adapter position read at tap time. viewId is the action code of
         * the tapped view (0, 1, 2, 3, 4, 5, 74, 6903, 8956 or 9981 here). Each call in this
         * adapter passes an empty third argument.
         */
        void onItemClick(int position, int viewId, String videoViewID);
    }
}
