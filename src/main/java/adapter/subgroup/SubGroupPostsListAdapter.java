/*
 * Binds a list of sub-group feed posts into a RecyclerView, where a null entry shows a loading row
 * and every other entry shows a full post card. Each bind fills the card's attachment, text,
 * media, link preview, author, date and counters from the post, then wires click handlers that
 * report the holder's current adapter position and a click-type code to one OnItemClickListener.
 * Link previews are fetched asynchronously through UrlPreviewer, cached by feed id in a shared
 * SparseArray, and displayed by re-binding the row through notifyItemChanged. Like taps change the
 * post model and the card in place before the listener hears of them. Every tap except the video
 * overlay does nothing until setOnItemClickListener has been called.
 */
package adapter.subgroup;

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

import model.subgroup.SubGroupFeedModel;

import org.sufficientlysecure.htmltextview.HtmlTextView;

import util.Appconstant;
import util.DetectHtml;
import util.MyBounceInterpolator;
import util.Utils;

import youtubeview.YouTubePlayerView;
import youtubeview.models.ImageLoader;

/**
 * The adapter keeps the list reference passed to its constructor rather than a copy, so changes
 * the caller makes to that list are what the adapter shows after the caller issues a notify call.
 */
public class SubGroupPostsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Click-type codes passed as typeClick to OnItemClickListener. All ten values are distinct, so
     * the receiver can switch on them.
     */
    private static final int OPEN_FEED_DETAIL = 0;
    private static final int LIKE_CLICK = 1;
    private static final int LIKES_DETAIL_OPEN = 2;
    private static final int COMMENT_SCREEN_OPEN = 3;
    private static final int REPORT_OR_BLOCK_POPUP_OPEN = 4;
    private static final int VIEW_COUNT_DETAIL_OPEN = 5;
    private static final int OPEN_FILE_TYPE = 6903;
    private static final int SHOW_RELATION_POPUP = 8956;
    private static final int USER_PROFILE = 9981;
    private static final int SHARE = 74;
    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder. They are a
     * separate namespace from the click codes, even though LIKE_CLICK also has the value 1.
     */
    private static final int VIEW_TYPE_ITEM = 1;
    private static final int VIEW_TYPE_LOADING = 2;
    /**
     * The constructor replaces this empty list with the caller's list. Null entries are allowed
     * and mean a loading row.
     */
    List<SubGroupFeedModel.SubGroupPost> posts = new ArrayList<>();
    /**
     * Preview cache keyed by the post's feed id. Preview callbacks fill it, and only
     * clearURlPrivewArray empties it. Because it is keyed by feed id rather than position, a
     * cached preview follows its post when rows move.
     */
    private final SparseArray<LinkModel> linkPreviews = new SparseArray<>();
    /**
     * Stays null until setOnItemClickListener is called. Handlers read this field at click time,
     * so a listener set after binding still receives taps on rows that are already bound.
     */
    OnItemClickListener listener;
    /**
     * Used for Glide loads, string resources and animations. The URL-preview tap casts it to
     * Activity and the video-overlay tap casts it to AppCompatActivity, so those taps need an
     * AppCompatActivity here or the cast throws ClassCastException.
     */
    final Context context;

    public SubGroupPostsListAdapter(Context context, List<SubGroupFeedModel.SubGroupPost> posts) {
        this.context = context;
        this.posts = posts;
    }

    public void setOnItemClickListener(final OnItemClickListener listener) {
        this.listener = listener;
    }


    @Override
    public int getItemViewType(int position) {
        // For example, with posts [p0, p1, null], position 2 returns VIEW_TYPE_LOADING and shows
        // the progress row at the end.
        if (posts.get(position) == null) {
            return VIEW_TYPE_LOADING;
        } else {
            return VIEW_TYPE_ITEM;
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the returned item view itself.
        switch (viewType) {
            case VIEW_TYPE_ITEM:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_sub_group_feed, parent, false);
                return new PostViewHolder(view);
            case VIEW_TYPE_LOADING:
                View footerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_progbar, parent, false);
                return new ProgressViewHolder(footerView);
        }
        // Reached only for a view type other than the two constants, which getItemViewType never
        // returns.
        return null;
    }


    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // ProgressViewHolder has nothing to bind, so loading rows skip all of this.
        if (holder instanceof PostViewHolder) {
            final PostViewHolder postHolder = (PostViewHolder) holder;
            // The post is read from the position argument. The click handlers below read it at
            // the holder's current adapter position.
            final SubGroupFeedModel.SubGroupPost post = posts.get(position);

            // getFile() must not be null. An empty string means the post has no attachment.
            if (post.getFile().isEmpty()) {
                postHolder.fileView.setVisibility(View.GONE);
            } else {
                postHolder.fileView.setVisibility(View.VISIBLE);
                final String fileName = post.getFile().substring(post.getFile().lastIndexOf('/') + 1);
                postHolder.fileNameText.setText(fileName);

                // The icon is chosen by a suffix match on the lowercased path, so "A.PDF" gets
                // file_pdf. ".docx" does not end with ".doc" and falls through to file_common.
                // ".xlsx" and ".xls" both map to file_xls.
                if (post.getFile().toLowerCase().endsWith(".doc")) {
                    postHolder.fileIcon.setImageResource(R.drawable.file_doc);
                } else if (post.getFile().toLowerCase().endsWith(".jpg")) {
                    postHolder.fileIcon.setImageResource(R.drawable.file_jpg);
                } else if (post.getFile().toLowerCase().endsWith(".pdf")) {
                    postHolder.fileIcon.setImageResource(R.drawable.file_pdf);
                } else if (post.getFile().toLowerCase().endsWith(".ppt")) {
                    postHolder.fileIcon.setImageResource(R.drawable.file_ppt);
                } else if (post.getFile().toLowerCase().endsWith(".txt")) {
                    postHolder.fileIcon.setImageResource(R.drawable.file_txt);
                } else if (post.getFile().toLowerCase().endsWith(".xlsx")) {
                    postHolder.fileIcon.setImageResource(R.drawable.file_xls);
                } else if (post.getFile().toLowerCase().endsWith(".xls")) {
                    postHolder.fileIcon.setImageResource(R.drawable.file_xls);
                } else {
                    postHolder.fileIcon.setImageResource(R.drawable.file_common);
                }
            }

            // Text that is empty or only whitespace hides the view. Otherwise the post's font size
            // is applied in sp units.
            if (!post.getText().trim().equalsIgnoreCase("")) {
                postHolder.text.setVisibility(View.VISIBLE);
                postHolder.text.setTextSize(TypedValue.COMPLEX_UNIT_SP, post.getFontSize());
                // HTML detection runs on the trimmed text, but the untrimmed text is what gets
                // rendered.
                if (DetectHtml.isHtml(post.getText().trim())) {
                    postHolder.text.setHtml(post.getText());
                } else {
                    postHolder.text.setText(post.getText());
                }
            } else {
                postHolder.text.setVisibility(View.GONE);
            }

            //To Show Image and Url
            postHolder.urlPreviewView.setVisibility(View.GONE);
            // Holders are recycled, so every media view starts hidden on each bind. Without this
            // reset, the preview box, URL text, image or player shown for an earlier post would
            // stay visible on this one.
            postHolder.urlText.setVisibility(View.GONE);
            postHolder.imageRelativeLayout.setVisibility(View.GONE);
            postHolder.youtubePlayerView.setVisibility(View.GONE);

            // An image takes precedence over a URL. When the post has an image, its URL is shown
            // only as plain text, with no rich preview and no video thumbnail.
            if (!post.getImage().isEmpty()) {

                postHolder.imageRelativeLayout.setVisibility(View.VISIBLE);
                postHolder.videoImage.setVisibility(View.VISIBLE);
                // The overlay and play icon are hidden here because the image is a plain picture,
                // not a video thumbnail.
                postHolder.topOverlay.setVisibility(View.GONE);
                postHolder.videoViewImage.setVisibility(View.GONE);
                postHolder.youtubePlayerView.setVisibility(View.GONE);

                GlideApp.with(context)
                        .load(post.getImage().trim())
                        .placeholder(R.drawable.img_default_post)
                        .error(R.drawable.img_default_post)
                        .fallback(R.drawable.img_default_post)
                        .into(postHolder.videoImage);


                if (!post.getUrl().equalsIgnoreCase("")) {
                    postHolder.urlText.setVisibility(View.VISIBLE);
                    postHolder.urlText.setText(post.getUrl());
                } else
                    postHolder.urlText.setVisibility(View.GONE);


            } else {
                if (!post.getUrl().equalsIgnoreCase("")) {

                    // A YouTube URL shows a thumbnail with a tappable overlay and play icon. The
                    // overlay handler below swaps the thumbnail for the inline player.
                    if (Utils.getYoutubeUrlValidation(post.getUrl())) {
                        postHolder.urlPreviewView.setVisibility(View.GONE);
                        postHolder.imageRelativeLayout.setVisibility(View.VISIBLE);
                        postHolder.videoImage.setVisibility(View.VISIBLE);
                        postHolder.videoViewImage.setVisibility(View.VISIBLE);
                        postHolder.topOverlay.setVisibility(View.VISIBLE);

                        // The thumbnail address is built from the video id extracted from the post
                        // URL.
                        String youtubeThumbUrl = "http://img.youtube.com/vi/" + Utils.extractYTId(post.getUrl()) + "/0.jpg";

                        GlideApp.with(context)
                                .load(youtubeThumbUrl)
                                .placeholder(R.drawable.img_default_post)
                                .error(R.drawable.img_default_post)
                                .fallback(R.drawable.img_default_post)
                                .into(postHolder.videoImage);

                    } else {

                        postHolder.imageRelativeLayout.setVisibility(View.GONE);
                        postHolder.videoImage.setVisibility(View.GONE);
                        postHolder.videoViewImage.setVisibility(View.GONE);
                        postHolder.topOverlay.setVisibility(View.GONE);

                        // Other URLs get a rich preview only if URLUtil accepts them. An invalid
                        // URL leaves both the preview box and the URL text hidden by the reset
                        // above.
                        if (URLUtil.isValidUrl(post.getUrl())) {

                            postHolder.urlPreviewView.setVisibility(View.VISIBLE);
                            postHolder.urlText.setVisibility(View.GONE);

                            //to check caching for url preview  is avalaible or not
                            if (linkPreviews.size() == 0) {
                                postHolder.richLinkTitle.setText("");
                                postHolder.richLinkDesc.setText("");
                                postHolder.richLinkImage.setImageResource(R.drawable.img_default_post_news);

                                ResponseListener listener = new ResponseListener() {
                                    @Override
                                    public void onData(LinkModel linkModel) {
                                        // The result is stored under this post's feed id, and the
                                        // holder's current position is re-bound. That second bind
                                        // finds the entry and fills the title, description and
                                        // image.
                                        linkPreviews.put(post.getFeedId(), linkModel);
                                        notifyItemChanged(holder.getAdapterPosition());
                                    }

                                    @Override
                                    public void onError() {
                                        // On failure, the raw URL is shown instead of the preview
                                        // box. Nothing is cached, so a later bind of this row
                                        // requests the preview again.
                                        postHolder.urlPreviewView.setVisibility(View.GONE);
                                        postHolder.urlText.setVisibility(View.VISIBLE);
                                        postHolder.urlText.setText(post.getUrl());
                                    }
                                };
                                UrlPreviewer previewer = new UrlPreviewer(listener);

                                previewer.getPreview(post.getUrl());
                            } else {

                                // to show caching for url preview
                                LinkModel linkModel = linkPreviews.get(post.getFeedId());
                                // Cache hit: title and description are shown directly. An empty
                                // image string skips the Glide load and leaves whatever the image
                                // view already holds.
                                if (linkModel != null) {
                                    postHolder.richLinkTitle.setText(linkModel.getTitle());
                                    postHolder.richLinkDesc.setText(linkModel.getDesc());
                                    if (context != null) {
                                        if (!linkModel.getImg().isEmpty()) {
                                            GlideApp.with(context).load(linkModel.getImg())
                                                    .placeholder(R.drawable.img_default_post)
                                                    .error(R.drawable.img_default_post)
                                                    .fallback(R.drawable.img_default_post)
                                                    .into(postHolder.richLinkImage);
                                        }
                                    }

                                } else {
                                    // The cache holds other posts but not this one. This fetch
                                    // works the same way, except that on error it only hides the
                                    // preview box and leaves the URL text hidden.
                                    postHolder.richLinkTitle.setText("");
                                    postHolder.richLinkDesc.setText("");
                                    postHolder.richLinkImage.setImageResource(R.drawable.img_default_post_news);

                                    ResponseListener listener1 = new ResponseListener() {
                                        @Override
                                        public void onData(LinkModel linkModel) {
                                            linkPreviews.put(post.getFeedId(), linkModel);
                                            notifyItemChanged(holder.getAdapterPosition());
                                        }

                                        @Override
                                        public void onError() {
                                            postHolder.urlPreviewView.setVisibility(View.GONE);
                                        }
                                    };
                                    UrlPreviewer previewer1 = new UrlPreviewer(listener1);

                                    previewer1.getPreview(post.getUrl());

                                }
                            }

                        }
                    }
                }
            }

            // Tapping the preview opens the post URL in a browser. The tap requires a listener to
            // be set, although the listener itself is not called.
            postHolder.urlPreviewView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        Utils.OpenUrlInBrowser((Activity) context, post.getUrl());
                    }
                }
            });

            // A tap on the attachment reports OPEN_FILE_TYPE. Opening the file is left to the
            // listener.
            postHolder.fileView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(holder.getAdapterPosition(), OPEN_FILE_TYPE, "");
                    }
                }
            });


            postHolder.userNameText.setText(post.getUserName().trim());

            // An empty profile image URL skips loading and shows the default image.
            if (!post.getUserProfileImg().trim().isEmpty()) {

                GlideApp.with(context)
                        .load(post.getUserProfileImg().trim())
                        .placeholder(R.drawable.img_default_post)
                        .error(R.drawable.img_default_post)
                        .fallback(R.drawable.img_default_post)
                        .into(postHolder.userImage);
            } else {
                // clear cancels any pending Glide request on this recycled view, so an image
                // requested for a previous post cannot arrive after the default is set.
                GlideApp.with(context).clear(postHolder.userImage);
                postHolder.userImage.setImageResource(R.drawable.img_default_post);
            }

            // The bottom divider is shown only for posts with neither an image nor a URL.
            if (post.getImage().isEmpty() && post.getUrl().isEmpty()) {
                postHolder.bottomLine.setVisibility(View.VISIBLE);
            } else {
                postHolder.bottomLine.setVisibility(View.GONE);
            }


            // equalsIgnoreCase("") acts as an emptiness test here. A city of only spaces still
            // shows the view, with trimmed, empty text.
            if (!post.getUserCity().equalsIgnoreCase("")) {
                postHolder.cityStateText.setVisibility(View.VISIBLE);
                postHolder.cityStateText.setText(post.getUserCity().trim());
            } else {
                postHolder.cityStateText.setVisibility(View.GONE);
            }
            // An update time of 0 or one equal to the creation time shows the creation time. For
            // example, created 1000 and updated 1000 shows the relative time of 1000. Updated 2000
            // shows the relative time of 2000 followed by the localized string under key 1178.
            if (post.getUpdatedUnixDate() == 0 || post.getUpdatedUnixDate() == post.getCreatedUnixDate()) {
                String relativeDate = Utils.fetchRelativeDateTime(post.getCreatedUnixDate());
                postHolder.postDateText.setText(relativeDate);
            } else {
                String relativeDate = Utils.fetchRelativeDateTime(post.getUpdatedUnixDate());
                postHolder.postDateText.setText(relativeDate + Appconstant.localLanguageList.get(1178, ""));
            }

            // When the current user has liked the post and the count is exactly 1, the localized
            // string under key 1100 replaces the number. Every other case shows the plain count,
            // for example "5".
            if (post.getIsYouLiked() == 1) {
                if (post.getLikeCount() == 1) {
                    postHolder.likeCountText.setText(Appconstant.localLanguageList.get(1100, ""));
                } else {
                    postHolder.likeCountText.setText(String.valueOf(post.getLikeCount()));
                }
                postHolder.likeIcon.setImageResource(R.drawable.img_feed_like_selected);
            } else {
                postHolder.likeCountText.setText(String.valueOf(post.getLikeCount()));
                postHolder.likeIcon.setImageResource(R.drawable.img_feed_like_normal);
            }


            // Same rule for comments: a comment count of 1 by the current user shows the string
            // under key 1101, and any other case shows the number.
            if (post.getIsYouCommented() == 1) {
                if (post.getCommentCount() == 1) {
                    postHolder.commentCountText.setText(Appconstant.localLanguageList.get(1101, ""));
                } else {
                    postHolder.commentCountText.setText(String.valueOf(post.getCommentCount()));
                }
                postHolder.commentIcon.setImageResource(R.drawable.img_feed_comment_selected);
            } else {
                postHolder.commentCountText.setText(String.valueOf(post.getCommentCount()));
                postHolder.commentIcon.setImageResource(R.drawable.img_feed_comment_normal);
            }

            // The visit count is formatted through the str_count string resource.
            postHolder.viewCountText.setText(context.getString(R.string.str_count, post.getVisitCount()));

            // An overlay tap swaps the thumbnail for the inline player. The player is initialized
            // with the extracted video id, an embed page, the activity and imageLoader. Unlike the
            // other taps, this one does not check the listener.
            postHolder.topOverlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    postHolder.videoImage.setVisibility(View.GONE);
                    postHolder.topOverlay.setVisibility(View.GONE);
                    postHolder.videoViewImage.setVisibility(View.GONE);
                    postHolder.youtubePlayerView.setVisibility(View.VISIBLE);
                    postHolder.youtubePlayerView.initPlayer("YOUR_YOUTUBE_API_KEY", Utils.extractYTId(post.getUrl()), "https://cdn.rawgit.com/flipkart-incubator/inline-youtube-view/60bae1a1/youtube-android/youtube_iframe_player.html", 1, null, (AppCompatActivity) context, null, imageLoader);
                    // This simulates a tap on the player's own thumbnail view after
                    // initialization.
                    postHolder.youtubePlayerView.findViewById(R.id.video_thumbnail_image).callOnClick();
                }
            });

            // A tap anywhere else on the card reports OPEN_FEED_DETAIL.
            postHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(holder.getAdapterPosition(), OPEN_FEED_DETAIL, "");
                    }
                }
            });


            postHolder.likeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION means the holder is no longer bound to an item. Continuing would
                    // make posts.get throw with index -1.
                    if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    if (listener != null) {

                        // When offline, the tap does nothing at all: no animation, no model change
                        // and no listener call.
                        if (Utils.isNetworkAvailable(context)) {
                            // Plays the bounce animation on the like icon as tap feedback, using
                            // MyBounceInterpolator.
                            final Animation animation = AnimationUtils.loadAnimation(context, R.anim.bounce);
                            MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20);
                            animation.setInterpolator(interpolator);
                            postHolder.likeIcon.startAnimation(animation);

                            // The tap toggles the like on the model at the current position. For
                            // example, a count of 4 not liked becomes 5 liked and shows "5". A
                            // count of 0 becomes 1 and shows the key 1100 string. Unliking a count
                            // of 1 goes back to 0 and the normal icon.
                            if (posts.get(holder.getAdapterPosition()).getIsYouLiked() == 1) {
                                posts.get(holder.getAdapterPosition()).setIsYouLiked(0);
                                posts.get(holder.getAdapterPosition()).setLikeCount(posts.get(holder.getAdapterPosition()).getLikeCount() - 1);
                                postHolder.likeIcon.setImageResource(R.drawable.img_feed_like_normal);
                                postHolder.likeCountText.setText(String.valueOf(posts.get(holder.getAdapterPosition()).getLikeCount()));

                            } else {
                                posts.get(holder.getAdapterPosition()).setIsYouLiked(1);
                                posts.get(holder.getAdapterPosition()).setLikeCount(posts.get(holder.getAdapterPosition()).getLikeCount() + 1);
                                postHolder.likeIcon.setImageResource(R.drawable.img_feed_like_selected);
                                if (post.getLikeCount() == 1) {
                                    postHolder.likeCountText.setText(Appconstant.localLanguageList.get(1100, ""));
                                } else {
                                    postHolder.likeCountText.setText(String.valueOf(posts.get(holder.getAdapterPosition()).getLikeCount()));
                                }
                            }

                            // The listener is called after the model has changed, so the receiver
                            // sees the new like state and count at this position.
                            listener.onItemClick(holder.getAdapterPosition(), LIKE_CLICK, "");
                        }
                    }
                }
            });


            // Tapping the like count reports LIKES_DETAIL_OPEN rather than toggling the like.
            postHolder.likeCountText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(holder.getAdapterPosition(), LIKES_DETAIL_OPEN, "");
                    }
                }
            });


            // The whole comment area reports COMMENT_SCREEN_OPEN.
            postHolder.commentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(holder.getAdapterPosition(), COMMENT_SCREEN_OPEN, "");
                    }
                }
            });

            // The overflow icon reports REPORT_OR_BLOCK_POPUP_OPEN. The popup itself is up to the
            // listener.
            postHolder.moreImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(holder.getAdapterPosition(), REPORT_OR_BLOCK_POPUP_OPEN, "");
                    }
                }
            });

            // The view-count area reports VIEW_COUNT_DETAIL_OPEN.
            postHolder.viewCountLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(holder.getAdapterPosition(), VIEW_COUNT_DETAIL_OPEN, "");
                    }
                }
            });


            // The share area reports SHARE, code 74.
            postHolder.shareLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(holder.getAdapterPosition(), SHARE, "");
                    }
                }
            });


            // The user name and the avatar below both report USER_PROFILE, so the receiver cannot
            // tell the two apart.
            postHolder.userNameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(holder.getAdapterPosition(), USER_PROFILE, "");
                    }
                }
            });

            postHolder.userImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(holder.getAdapterPosition(), USER_PROFILE, "");
                    }
                }
            });


            postHolder.fileView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(holder.getAdapterPosition(), OPEN_FILE_TYPE, "");
                    }
                }
            });

            // The group-relation icon reports SHOW_RELATION_POPUP.
            postHolder.groupRelationImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(holder.getAdapterPosition(), SHOW_RELATION_POPUP, "");
                    }
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // The count includes null loading entries, so the progress row takes up a position.
        return posts.size();
    }

    /**
     * Image loader handed to the inline YouTube player. Glide resizes each image to the requested
     * width and height, center-crops it, and uses tarnspatent_bg as the placeholder, error and
     * fallback image.
     */
    ImageLoader imageLoader = (imageView, imageUrl, height, width) -> GlideApp.with(imageView.getContext())
            .load(imageUrl)
            .override(width, height)
            .centerCrop()
            .placeholder(R.drawable.tarnspatent_bg)
            .error(R.drawable.tarnspatent_bg)
            .fallback(R.drawable.tarnspatent_bg)
            .into(imageView);

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so an item's id changes whenever items are inserted or
        // removed before it.
        return position;
    }

    /**
     * Empties the preview cache. Binds after this take the empty-cache branch and fetch previews
     * again.
     */
    public void clearURlPrivewArray() {
        if (linkPreviews != null && linkPreviews.size() > 0) {
            linkPreviews.clear();
        }
    }

    /**
     * position comes from getAdapterPosition and can be NO_POSITION for every tap except like,
     * which is the only one that guards against it. typeClick is one of the click constants, and
     * message is always "" from this adapter.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, int typeClick, String message);
    }


    /**
     * Holds one card's views, looked up once when the row is inflated and reused across binds.
     */
    final class PostViewHolder extends RecyclerView.ViewHolder {

        final ImageView userImage, groupRelationImage, moreImage;
        ImageView fileIcon, videoImage, videoViewImage, likeIcon, commentIcon, viewCountIcon, shareIcon;
        final ImageView richLinkImage;
        final TextView richLinkTitle, richLinkDesc;

        YouTubePlayerView youtubePlayerView;

        final RelativeLayout contentLayout;
        RelativeLayout imageRelativeLayout;
        View fileView;
        final View urlPreviewView;
        View topOverlay, bottomLine;
        final TextView userNameText, cityStateText, postDateText, likeCountText, commentCountText, viewCountText;
        TextView fileNameText;
        final HtmlTextView text;
        final TextView urlText;
        final LinearLayout likeLayout, commentLayout, viewCountLayout, shareLayout;


        /**
         * Every lookup runs against row_sub_group_feed. A view id missing from that layout gives
         * null, and binding would then fail on that field.
         */
        PostViewHolder(View v) {
            super(v);

            bottomLine = v.findViewById(R.id.viewBottomLine);
            imageRelativeLayout = v.findViewById(R.id.relativeImageView);
            videoImage = v.findViewById(R.id.imgVideo);
            youtubePlayerView = v.findViewById(R.id.youtube_player_view);
            topOverlay = v.findViewById(R.id.viewTopOverLay);
            videoViewImage = v.findViewById(R.id.imgVideoView);
            userImage = v.findViewById(R.id.imgUser);
            moreImage = v.findViewById(R.id.imgMore);
            groupRelationImage = v.findViewById(R.id.imgForGroupRelation);

            richLinkImage = v.findViewById(R.id.rich_link_image);
            richLinkTitle = v.findViewById(R.id.rich_link_title);
            richLinkDesc = v.findViewById(R.id.rich_link_desp);

            fileView = v.findViewById(R.id.viewFile);
            fileNameText = v.findViewById(R.id.txtFileName);
            fileIcon = v.findViewById(R.id.imgFileIcon);
            userNameText = v.findViewById(R.id.txtUserName);

            text = v.findViewById(R.id.txtText);
            urlText = v.findViewById(R.id.txtUrl);

            cityStateText = v.findViewById(R.id.txtCityState);
            postDateText = v.findViewById(R.id.txtPostDate);

            contentLayout = v.findViewById(R.id.relativeContent);

            urlPreviewView = v.findViewById(R.id.viewUrlPreviewInBottomReverse);

            likeCountText = v.findViewById(R.id.txtLike);
            commentCountText = v.findViewById(R.id.txtComment);
            viewCountText = v.findViewById(R.id.txtViewCount);
            likeLayout = v.findViewById(R.id.linearLike);
            commentLayout = v.findViewById(R.id.linearComment);
            viewCountLayout = v.findViewById(R.id.linearViewCount);
            shareLayout = v.findViewById(R.id.linearShare);

            /* For Layout for File */
            fileView = v.findViewById(R.id.viewFile);
            fileIcon = v.findViewById(R.id.imgFileIcon);
            fileNameText = v.findViewById(R.id.txtFileName);

            likeIcon = v.findViewById(R.id.imgLike);
            commentIcon = v.findViewById(R.id.imgComment);
            viewCountIcon = v.findViewById(R.id.imgViewCount);
            shareIcon = v.findViewById(R.id.imgViewShare);
        }
    }

    /**
     * The loading row needs no view references, so this holder only wraps the inflated view.
     */
    static final class ProgressViewHolder extends RecyclerView.ViewHolder {
        ProgressViewHolder(View v) {
            super(v);
        }
    }

}
