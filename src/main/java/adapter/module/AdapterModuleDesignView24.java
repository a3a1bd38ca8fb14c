/*
 * Binds a list of module posts to RecyclerView rows: a null entry becomes a progress row and any
 * other entry becomes a post card with title, author, description, a preview image, a file
 * attachment, user details, a date, like and comment counts and hashtags. The preview image comes
 * from the image URL, a YouTube thumbnail, or a link preview fetched once and cached by the post's
 * data id. Every tap is forwarded to one OnItemClickListener as a position plus an integer click
 * type. Like taps change the post in the shared list before that call. Section visibility comes
 * from localData and viewMode when each holder is created.
 */
package adapter.module;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.util.SparseArray;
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

import com.greenfrvr.hashtagview.HashtagView;
import com.quasabex.startupWeb.R;

import customclass.GlideApp;
import customclass.urlPriview.LinkModel;
import customclass.urlPriview.ResponseListener;
import customclass.urlPriview.UrlPreviewer;

import java.util.ArrayList;
import java.util.List;

import model.SimleHashTagModel;
import model.localModelData.DataLocalForStoreModuleAndFeedDetails;
import model.module.DesignViewModel3;

import org.sufficientlysecure.htmltextview.HtmlTextView;

import spencerstudios.com.bungeelib.Bungee;

import util.Appconstant;
import util.DetectHtml;
import util.MyBounceInterpolator;
import util.Utils;

import youtubeview.YouTubePlayerView;
import youtubeview.models.ImageLoader;

/**
 * Two view types exist, progress (0) and post (1), chosen per position by whether the list entry
 * is null.
 */
public class AdapterModuleDesignView24 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds the Activity from the constructor; a tap on a video row casts it to AppCompatActivity,
     * so the caller must pass one for inline playback.
     */
    final Context context;
    private DataLocalForStoreModuleAndFeedDetails localData;

    /**
     * The constructor keeps the caller's list reference, so like toggles below change the caller's
     * items and null entries stand for loading rows.
     */
    List<DesignViewModel3.ModulePostList> posts = new ArrayList<>();
    /**
     * A value of 1 hides user image, group icon and city in every post row; any other value shows
     * the city when it is non-empty.
     */
    private int viewMode = 0;

    /**
     * Link previews keyed by post data id and filled by UrlPreviewer callbacks. While it holds no
     * entries, each bind of a plain link post starts a fetch; once it has entries, a bind fetches
     * only when its id is missing.
     */
    final SparseArray<LinkModel> linkPreviewCache = new SparseArray<>();


    /**
     * The lists and flags are stored as given; nothing is read until rows are created and bound.
     */
    public AdapterModuleDesignView24(Activity activity, List<DesignViewModel3.ModulePostList> posts, DataLocalForStoreModuleAndFeedDetails localData, int viewMode) {
        this.context = activity;
        this.posts = posts;
        this.localData = localData;
        this.viewMode = viewMode;
    }

    /**
     * May stay null; every click handler checks it before calling, so taps then do nothing except
     * the hashtag transition.
     */
    OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    /**
     * The id is just the position, so it follows the row slot and not the post.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns 0 for null entries and 1 for posts, the same values the switch in onCreateViewHolder
     * expects.
     */
    @Override
    public int getItemViewType(int position) {
        return posts.get(position) == null ? 0 : 1;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only types 0 and 1 are produced by getItemViewType, so the trailing null return is not
        // reached for this adapter's own types.
        switch (viewType) {
            case 0:
                View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_progbar, parent, false);
                return new ProgressViewHolder(layoutView);
            case 1:
                layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_module_design_view_item_24, parent, false);
                return new PostViewHolder(layoutView);


        }
        return null;
    }

    /**
     * Glide loader, centre-cropped, passed to the inline YouTube player so it can draw its own
     * thumbnail.
     */
    ImageLoader imageLoader = new ImageLoader() {
        @Override
        public final void loadImage(@NonNull ImageView imageView, @NonNull String url, int width, int height) {
            GlideApp
                    .with(imageView.getContext())
                    .load(url)
                    .override(height, width)
                    .centerCrop()
                    .into(imageView);
        }
    };

    /**
     * Only post rows are filled; progress rows carry no data. Click listeners are attached again
     * on every bind and read the position at tap time through getAdapterPosition, so they follow
     * moved rows.
     */
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PostViewHolder) {
            // The position is the bind argument. Every text field is
            // called without a null check, so the model must give empty strings, not null, for
            // absent values.
            final DesignViewModel3.ModulePostList post = posts.get(position);
            //Setting data
            final PostViewHolder postHolder = (PostViewHolder) holder;
            postHolder.title.setText(post.getTitle().trim());

            // Set to GONE when empty so a recycled row does not keep the previous post's author
            // text.
            if (!post.getText_two().equalsIgnoreCase("")) {
                postHolder.author.setVisibility(View.VISIBLE);
                postHolder.author.setText(post.getText_two().trim());
            } else {
                postHolder.author.setVisibility(View.GONE);
            }

            if (!post.getText_one().equalsIgnoreCase("")) {
                postHolder.description.setVisibility(View.VISIBLE);
                // DetectHtml picks the renderer: markup goes through setHtml, anything else is
                // shown as plain text.
                if (DetectHtml.isHtml(post.getText_one().trim()))
                    postHolder.description.setHtml(post.getText_one().trim());
                else postHolder.description.setText(post.getText_one().trim());
            } else {
                postHolder.description.setVisibility(View.GONE);
            }

            // A video tap hides these three views, so each bind shows them again before a recycled
            // row is reused.
            postHolder.mainImage.setVisibility(View.VISIBLE);
            postHolder.overlay.setVisibility(View.VISIBLE);
            postHolder.dataLayout.setVisibility(View.VISIBLE);

            // Choice of picture: a non-empty img_url always wins. Without it, a YouTube url gives
            // the video thumbnail, another valid url gives a link preview, and an empty url falls
            // through to the img_url load below.
            if (post.getImg_url().equalsIgnoreCase("")) {
                if (!post.getUrl().equalsIgnoreCase("")) {
                    if (Utils.getYoutubeUrlValidation(post.getUrl())) {
                        postHolder.youtubeIcon.setVisibility(View.VISIBLE);
                        // The extracted id is placed in the thumbnail path; for an id of abc the
                        // request ends in vi/abc/0.jpg.
                        String videoId = "http://img.youtube.com/vi/" + Utils.extractYTId(post.getUrl()) + "/0.jpg";
                        GlideApp
                                .with(context)
                                .load(videoId)
                                .placeholder(R.drawable.img_default_post)
                                .error(R.drawable.img_default_post)
                                .fallback(R.drawable.img_default_post)
                                .into(postHolder.mainImage);
                    } else {
                        postHolder.youtubeIcon.setVisibility(View.GONE);
                        // Cancels any Glide load still pending for this recycled ImageView, so it
                        // cannot overwrite the default drawable set next.
                        GlideApp.with(context).clear(postHolder.mainImage);
                        postHolder.mainImage.setImageResource(R.drawable.img_default_post);
                        // A url that URLUtil rejects keeps the default drawable and no preview is
                        // requested.
                        if (URLUtil.isValidUrl(post.getUrl()))
                            if (linkPreviewCache.size() == 0) {
                                postHolder.mainImage.setImageResource(R.drawable.img_default_post_news);
                                UrlPreviewer urlPreviewer = new UrlPreviewer(new ResponseListener() {
                                    @Override
                                    public void onData(LinkModel linkModel) {
                                        // The result is stored under the post's data id and the
                                        // row is rebound; that bind finds the cache non-empty and
                                        // takes the lookup branch.
                                        linkPreviewCache.put(post.getDataId(), linkModel);
                                        notifyItemChanged(holder.getAdapterPosition());
                                    }

                                    // Failure stores nothing, so a later bind of this post
                                    // requests the preview again.
                                    @Override
                                    public void onError() {

                                    }
                                });
                                urlPreviewer.getPreview(post.getUrl());
                            } else {
                                LinkModel linkModel = linkPreviewCache.get(post.getDataId());
                                if (linkModel != null) {
                                    // A cached preview with an empty image string keeps the
                                    // default drawable set a few lines earlier.
                                    if (context != null && !linkModel.getImg().isEmpty()) {
                                        GlideApp
                                                .with(context)
                                                .load(linkModel.getImg())
                                                .placeholder(R.drawable.img_default_post)
                                                .error(R.drawable.img_default_post)
                                                .fallback(R.drawable.img_default_post)
                                                .into(postHolder.mainImage);
                                    }
                                } else {
                                    // Cache has other entries but none for this post, so it
                                    // fetches the same way as the empty-cache branch.
                                    postHolder.mainImage.setImageResource(R.drawable.img_default_post_news);
                                    UrlPreviewer urlPreviewer = new UrlPreviewer(new ResponseListener() {
                                        @Override
                                        public void onData(LinkModel linkModel) {
                                            linkPreviewCache.put(post.getDataId(), linkModel);
                                            notifyItemChanged(holder.getAdapterPosition());

                                        }

                                        @Override
                                        public void onError() {

                                        }
                                    });
                                    urlPreviewer.getPreview(post.getUrl());
                                }
                            }
                    }
                } else {
                    // Reached when both img_url and url are empty, so the result depends on
                    // Glide's configured placeholder, error and fallback drawables.
                    GlideApp
                            .with(context)
                            .load(post.getImg_url().trim())
                            .placeholder(R.drawable.img_default_post)
                            .error(R.drawable.img_default_post)
                            .fallback(R.drawable.img_default_post)
                            .into(postHolder.mainImage);
                    postHolder.youtubeIcon.setVisibility(View.GONE);
                }
            } else {
                GlideApp
                        .with(context)
                        .load(post.getImg_url().trim())
                        .placeholder(R.drawable.img_default_post)
                        .error(R.drawable.img_default_post)
                        .fallback(R.drawable.img_default_post)
                        .into(postHolder.mainImage);
                postHolder.youtubeIcon.setVisibility(View.GONE);
            }

            // An empty file_url hides the whole attachment strip.
            if (post.getFile_url().isEmpty()) {
                postHolder.fileView.setVisibility(View.GONE);
            } else {


                postHolder.fileView.setVisibility(View.VISIBLE);
                // Keeps the part after the last slash: files/report.pdf gives report.pdf. With no
                // slash, lastIndexOf returns -1 and the whole string is kept.
                String splitName = post.getFile_url().substring(post.getFile_url().lastIndexOf('/') + 1);
                postHolder.fileName.setText(splitName);

                // Matching ignores case, so REPORT.PDF gets the pdf icon; an extension not listed,
                // such as .docx, gets the common icon.
                if (post.getFile_url().toLowerCase().endsWith(".doc")) {
                    postHolder.fileIcon.setImageResource(R.drawable.file_doc);
                } else if (post.getFile_url().toLowerCase().endsWith(".jpg")) {
                    postHolder.fileIcon.setImageResource(R.drawable.file_jpg);
                } else if (post.getFile_url().toLowerCase().endsWith(".pdf")) {
                    postHolder.fileIcon.setImageResource(R.drawable.file_pdf);
                } else if (post.getFile_url().toLowerCase().endsWith(".ppt")) {
                    postHolder.fileIcon.setImageResource(R.drawable.file_ppt);
                } else if (post.getFile_url().toLowerCase().endsWith(".txt")) {
                    postHolder.fileIcon.setImageResource(R.drawable.file_txt);
                } else if (post.getFile_url().toLowerCase().endsWith(".xlsx")) {
                    postHolder.fileIcon.setImageResource(R.drawable.file_xls);
                } else if (post.getFile_url().toLowerCase().endsWith(".xls")) {
                    postHolder.fileIcon.setImageResource(R.drawable.file_xls);
                } else
                    postHolder.fileIcon.setImageResource(R.drawable.file_common);
            }

            // Hidden on every bind so a recycled row that played a video goes back to showing the
            // image.
            postHolder.youtubePlayer.setVisibility(View.GONE);
            postHolder.userName.setText(post.getUserName().trim());
            GlideApp
                    .with(context)
                    .load(post.getUserProfileImg().trim())
                    .placeholder(R.drawable.img_default_user_icon)
                    .error(R.drawable.img_default_user_icon)
                    .fallback(R.drawable.img_default_user_icon)
                    .into(postHolder.userImage);

            // In viewMode 1 the city is hidden whatever its value, matching what the holder
            // constructor already set.
            if (viewMode != 1 && !post.getUserCity().equalsIgnoreCase("")) {
                postHolder.cityState.setVisibility(View.VISIBLE);
                postHolder.cityState.setText(post.getUserCity().trim());
            } else {
                postHolder.cityState.setVisibility(View.GONE);
            }

            // The updated time is used only when it is set and differs from creation. For example,
            // created 1000 and updated 1000 shows the created time, while updated 2000 shows the
            // updated time plus localized string 1178.
            if (post.getUpdatedUnixDate() != 0 && post.getUpdatedUnixDate() != post.getCreatedUnixDate()) {
                String createdDate = Utils.fetchRelativeDateTime(post.getUpdatedUnixDate());
                postHolder.postDate.setText(createdDate + Appconstant.localLanguageList.get(1178, ""));
            } else {
                String createdDate = Utils.fetchRelativeDateTime(post.getCreatedUnixDate());
                postHolder.postDate.setText(createdDate);
            }

            /*Show the "only you can see" marker for private posts*/
            if (post.getIs_only_me() == 1) {
                postHolder.onlyMeView.setVisibility(View.VISIBLE);
            } else postHolder.onlyMeView.setVisibility(View.GONE);

            //Setting data to views
            if (post.getIsYouLiked() == 1) {
                postHolder.likeButton.setImageResource(R.drawable.img_feed_like_selected);
            } else {
                postHolder.likeButton.setImageResource(R.drawable.img_feed_like_normal);
            }

            if (post.getIsYouCommented() == 1) {
                postHolder.commentButton.setImageResource(R.drawable.img_feed_comment_selected);
            } else {
                postHolder.commentButton.setImageResource(R.drawable.img_feed_comment_normal);
            }

            // When the user has liked the post and the count is exactly 1, localized string 1100
            // replaces the number. Liked with a count of 3, or not liked with any count, shows the
            // number itself.
            if (post.getIsYouLiked() == 1) {
                if (post.getLikeCount() == 1) {
                    postHolder.likeCount.setText(Appconstant.localLanguageList.get(1100, ""));
                } else {
                    postHolder.likeCount.setText(String.valueOf(post.getLikeCount()));
                }
                postHolder.likeButton.setImageResource(R.drawable.img_feed_like_selected);
            } else {
                postHolder.likeCount.setText(String.valueOf(post.getLikeCount()));
                postHolder.likeButton.setImageResource(R.drawable.img_feed_like_normal);
            }

            // Same rule for comments, using localized string 1101 when the user's comment is the
            // only one.
            if (post.getIsYouCommented() == 1) {
                if (post.getCommentCount() == 1) {
                    postHolder.commentCount.setText(Appconstant.localLanguageList.get(1101, ""));
                } else {
                    postHolder.commentCount.setText(String.valueOf(post.getCommentCount()));
                }
                postHolder.commentButton.setImageResource(R.drawable.img_feed_comment_selected);
            } else {
                postHolder.commentCount.setText(String.valueOf(post.getCommentCount()));
                postHolder.commentButton.setImageResource(R.drawable.img_feed_comment_normal);
            }
            // The visit count is formatted through the str_count string resource.
            postHolder.viewCount.setText(context.getString(R.string.str_count, post.getVisitCount()));

            //set Keyhash
            List<SimleHashTagModel> list = Utils.parseHashtags(post.getKeyhash(), "");
            if (list.size() == 0) {
                postHolder.keyhashView.setVisibility(View.GONE);
            } else {
                postHolder.keyhashView.setVisibility(View.VISIBLE);
                // Clears tag listeners attached by earlier binds of this recycled view before new
                // data is set.
                postHolder.hashtags.removeListeners();
                postHolder.hashtags.setData(list, new HashtagView.DataTransform<SimleHashTagModel>() {
                    @Override
                    public CharSequence prepare(SimleHashTagModel item) {
                        return new SpannableString(item.getTitle());
                    }

                });
            }


            // A tag tap sends click type 5587 with the label id,title; a tag with id 12 and title
            // news sends 12,news. The Bungee split transition then runs whether or not a listener
            // is set.
            postHolder.hashtags.addOnTagClickListener(new HashtagView.TagsClickListener<SimleHashTagModel>() {
                @Override
                public void onItemClicked(SimleHashTagModel item) {
                    int pos = postHolder.getAdapterPosition();
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(pos, 5587, item.getId() + "," + item.getTitle());
                    }
                    Bungee.split(context);

                }
            });


            // Tapping the row plays a YouTube link inline; every other post is reported as click
            // type 0.
            postHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String videoId = "";
                    if (!post.getUrl().equalsIgnoreCase("") && Utils.getYoutubeUrlValidation(post.getUrl())) {
                        videoId = Utils.extractYTId(post.getUrl());
                    }

                    if (videoId.equalsIgnoreCase("")) {
                        if (itemClickListener != null) {
                            int pos = postHolder.getAdapterPosition();
                            itemClickListener.onItemClick(pos, 0, "");
                        }
                    } else {
                        // Play the YouTube video inline in place of the preview image
                        postHolder.mainImage.setVisibility(View.GONE);
                        postHolder.overlay.setVisibility(View.GONE);
                        postHolder.dataLayout.setVisibility(View.GONE);
                        postHolder.youtubeIcon.setVisibility(View.GONE);
                        postHolder.youtubePlayer.setVisibility(View.VISIBLE);
                        postHolder.youtubePlayer.initPlayer("YOUR_YOUTUBE_API_KEY", videoId, "https://cdn.rawgit.com/flipkart-incubator/inline-youtube-view/60bae1a1/youtube-android/youtube_iframe_player.html", 1, null, (AppCompatActivity) context, null, imageLoader);
                        // Runs the thumbnail view's click handler in code, so playback starts
                        // without a second tap.
                        postHolder.youtubePlayer.findViewById(R.id.video_thumbnail_image).callOnClick();
                    }
                }
            });


            // Title and description taps always report click type 0 and skip the video check that
            // the row tap makes.
            postHolder.title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        int pos = postHolder.getAdapterPosition();
                        itemClickListener.onItemClick(pos, 0, "");
                    }
                }
            });

            postHolder.description.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        int pos = postHolder.getAdapterPosition();
                        itemClickListener.onItemClick(pos, 0, "");
                    }
                }
            });


            postHolder.likeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignores taps that arrive after the holder has lost its adapter position.
                    if (postHolder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // Without a listener or a network connection the tap does nothing: no
                    // animation and no change to the list.
                    if (itemClickListener != null && Utils.isNetworkAvailable(context)
                            && postHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        //Set Animation
                        Animation myAnim = AnimationUtils.loadAnimation(context, R.anim.bounce);
                        // The bounce animation uses MyBounceInterpolator with arguments 0.2 and
                        // 20, given to it as they stand.
                        MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20);
                        myAnim.setInterpolator(interpolator);
                        postHolder.likeButton.startAnimation(myAnim);

                        /*Update The PostList*/
                        if (posts.get(postHolder.getAdapterPosition()).getIsYouLiked() == 1) {
                            posts.get(postHolder.getAdapterPosition()).setIsYouLiked(0);
                            posts.get(postHolder.getAdapterPosition()).setLikeCount(posts.get(postHolder.getAdapterPosition()).getLikeCount() - 1);
                            postHolder.likeButton.setImageResource(R.drawable.img_feed_like_normal);
                            postHolder.likeCount.setText(String.valueOf(posts.get(postHolder.getAdapterPosition()).getLikeCount()));
                        } else {
                            posts.get(postHolder.getAdapterPosition()).setIsYouLiked(1);
                            posts.get(postHolder.getAdapterPosition()).setLikeCount(posts.get(postHolder.getAdapterPosition()).getLikeCount() + 1);
                            postHolder.likeButton.setImageResource(R.drawable.img_feed_like_selected);
                            if (posts.get(postHolder.getAdapterPosition()).getLikeCount() == 1) {
                                postHolder.likeCount.setText(Appconstant.localLanguageList.get(1100, ""));
                            } else {
                                postHolder.likeCount.setText(String.valueOf(post.getLikeCount()));
                            }
                        }
                        // The listener receives click type 1 only after the list item already
                        // holds the new like state.
                        int pos = postHolder.getAdapterPosition();
                        itemClickListener.onItemClick(pos, 1, "");
                    }
                }
            });

            // Tapping the like count reports click type 2.
            postHolder.likeCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        int pos = postHolder.getAdapterPosition();
                        itemClickListener.onItemClick(pos, 2, "");
                    }
                }
            });

            // Tapping the comment area reports click type 3.
            postHolder.commentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        int pos = postHolder.getAdapterPosition();
                        itemClickListener.onItemClick(pos, 3, "");
                    }
                }
            });

            // Tapping the group icon reports click type 8956.
            postHolder.groupIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        int pos = holder.getAdapterPosition();
                        itemClickListener.onItemClick(pos, 8956, "");
                    }
                }
            });

            // Tapping the more button reports click type 4.
            postHolder.moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        int pos = postHolder.getAdapterPosition();
                        itemClickListener.onItemClick(pos, 4, "");
                    }
                }
            });


            // Tapping the view-count area reports click type 5.
            postHolder.viewCountLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        int pos = postHolder.getAdapterPosition();
                        itemClickListener.onItemClick(pos, 5, "");
                    }
                }
            });

            // Tapping the file strip reports click type 6.
            postHolder.fileView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        int pos = postHolder.getAdapterPosition();
                        itemClickListener.onItemClick(pos, 6, "");
                    }
                }
            });

            // The user image and the user name both report the same click type, 9981.
            postHolder.userImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        int pos = postHolder.getAdapterPosition();
                        itemClickListener.onItemClick(pos, 9981, "");
                    }
                }
            });

            postHolder.userName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        int pos = postHolder.getAdapterPosition();
                        itemClickListener.onItemClick(pos, 9981, "");
                    }
                }
            });

            // Tapping the share area reports click type 74.
            postHolder.shareLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        int pos = postHolder.getAdapterPosition();
                        itemClickListener.onItemClick(pos, 74, "");
                    }
                }
            });

        }
    }

    /**
     * The count includes null entries, each shown as a progress row.
     */
    @Override
    public int getItemCount() {
        return posts.size();
    }

    /**
     * The position comes from getAdapterPosition at tap time. Except for the like handler, it is
     * passed on without checking, so it can be NO_POSITION. The label is non-empty only for
     * hashtag taps.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, int clickType, String label);
    }

    /**
     * Looks up every view once. The like, comment, view and share sections are hidden here from
     * localData and are never shown again during binding, so they keep the state set when the
     * holder was created.
     */
    final class PostViewHolder extends RecyclerView.ViewHolder {
        YouTubePlayerView youtubePlayer;
        final ImageView userImage;
        final ImageView moreButton;
        final ImageView likeButton;
        final ImageView commentButton;
        final ImageView shareButton;
        final TextView userName;
        final TextView cityState;
        final ImageView groupIcon;
        RelativeLayout contentLayout;
        final TextView author;
        final TextView postDate;
        final TextView likeCount;
        final TextView commentCount;
        final TextView viewCount;
        final LinearLayout likeLayout;
        final LinearLayout commentLayout;
        final LinearLayout viewCountLayout;
        final LinearLayout shareLayout;
        final HashtagView hashtags;
        View fileView;
        ImageView fileIcon;
        TextView fileName;
        final View keyhashView;
        final ImageView mainImage;
        final ImageView youtubeIcon;
        final TextView title;
        final HtmlTextView description;
        ImageView overlay;
        RelativeLayout dataLayout;
        View onlyMeView;
        TextView onlyMeText;


        PostViewHolder(View itemView) {
            super(itemView);
            youtubePlayer = itemView.findViewById(R.id.youtube_player_view);
            userImage = itemView.findViewById(R.id.imgUser);
            moreButton = itemView.findViewById(R.id.imgMore);
            likeButton = itemView.findViewById(R.id.imgLike);
            commentButton = itemView.findViewById(R.id.imgComment);
            shareButton = itemView.findViewById(R.id.imgViewShare);
            userName = itemView.findViewById(R.id.txtUserName);
            cityState = itemView.findViewById(R.id.txtCityState);
            groupIcon = itemView.findViewById(R.id.imgForGroupRelation);
            contentLayout = itemView.findViewById(R.id.relativeContent);
            author = itemView.findViewById(R.id.txtAuthor);
            postDate = itemView.findViewById(R.id.txtPostDate);
            likeCount = itemView.findViewById(R.id.txtLike);
            commentCount = itemView.findViewById(R.id.txtComment);
            viewCount = itemView.findViewById(R.id.txtViewCount);
            likeLayout = itemView.findViewById(R.id.linearLike);
            commentLayout = itemView.findViewById(R.id.linearComment);
            viewCountLayout = itemView.findViewById(R.id.linearViewCount);
            shareLayout = itemView.findViewById(R.id.linearShare);
            hashtags = itemView.findViewById(R.id.hashtags1);
            fileView = itemView.findViewById(R.id.viewFile);
            fileIcon = itemView.findViewById(R.id.imgFileIcon);
            fileName = itemView.findViewById(R.id.txtFileName);
            keyhashView = itemView.findViewById(R.id.viewKeyHsh);
            mainImage = itemView.findViewById(R.id.imgMainImage);
            youtubeIcon = itemView.findViewById(R.id.imgYoutubeIcon);
            title = itemView.findViewById(R.id.txtTitle);
            description = itemView.findViewById(R.id.txtDesc);
            overlay = itemView.findViewById(R.id.imgViewOverlay);
            dataLayout = itemView.findViewById(R.id.relativeData);
            onlyMeView = itemView.findViewById(R.id.viewOnlyYouCanSeePost);
            onlyMeText = itemView.findViewById(R.id.txtOnlyYouCanSee);

            //Setting Language data
            onlyMeText.setText(Appconstant.localLanguageList.get(282, ""));

            //Hide views according data
            if (localData.getIs_like_allow() == 0) {
                likeLayout.setVisibility(View.GONE);
            }
            if (localData.getIs_comment_allow() == 0) {
                commentLayout.setVisibility(View.GONE);
            }
            if (localData.getIs_view_allow() == 0) {
                viewCountLayout.setVisibility(View.GONE);
            }
            if (localData.getIs_share_allow() == 0) {
                shareLayout.setVisibility(View.GONE);
            }

            //Checking View Mode
            if (viewMode == 1) {  //hide user image, group icon and city
                userImage.setVisibility(View.GONE);
                groupIcon.setVisibility(View.GONE);
                cityState.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Placeholder for null list entries; it shows the row_progbar layout and is never bound with
     * data.
     */
    final class ProgressViewHolder extends RecyclerView.ViewHolder {

        ProgressViewHolder(View itemView) {
            super(itemView);
        }
    }

}
