/*
 * Renders a list of posts as feed cards in a RecyclerView, showing a progress row wherever the
 * list holds null. onBindViewHolder fills each card with its title and description, then one media
 * area: an uploaded image, a YouTube thumbnail, or a link preview. Link previews are fetched with
 * UrlPreviewer and kept in linkCache, keyed by the post's data id. The rest of the card shows the
 * attached file, author, date, counters and hashtags. Every click is reported through
 * OnItemClickListener as the adapter position plus an integer code. A like click also changes the
 * post model in postList before it is reported. PostViewHolder reads dataStore and displayMode
 * when it is built, so both are set in the constructor before any holder exists.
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

import org.json.JSONArray;
import org.json.JSONException;
import org.sufficientlysecure.htmltextview.HtmlTextView;

import spencerstudios.com.bungeelib.Bungee;

import util.Appconstant;
import util.DetectHtml;
import util.MyBounceInterpolator;
import util.Utils;

import youtubeview.YouTubePlayerView;
import youtubeview.models.ImageLoader;

/**
 * Holds the caller's list by reference rather than copying it, so getItemCount and every bind see
 * the caller's later changes, and the like handler writes straight into that same list.
 */
public class AdapterModuleDesignView21 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor accepts any Activity, but the inline video click casts this field to
     * AppCompatActivity, so inline playback needs that subclass.
     */
    private final Context context;
    /**
     * May stay null; every click handler checks it before reporting, so with no listener the
     * clicks do nothing except start inline video.
     */
    OnItemClickListener listener;
    List<DesignViewModel3.ModulePostList> postList = new ArrayList<>();
    /**
     * A value of 1 hides the author picture, the group relation icon and the city line; any other
     * value shows them.
     */
    private int displayMode = 0;
    /**
     * Supplies the allow flags that PostViewHolder reads once, in its constructor, to hide the
     * like, comment, view and share sections.
     */
    private DataLocalForStoreModuleAndFeedDetails dataStore;
    /**
     * Maps a post's data id to its fetched preview; preview callbacks fill it, and a hit lets a
     * bind load the preview image without a new request.
     */
    final SparseArray<LinkModel> linkCache = new SparseArray<>();

    /**
     * Stores the list, feature flags and display mode; all of them must be ready here because
     * holders read dataStore and displayMode as soon as they are created.
     */
    public AdapterModuleDesignView21(Activity context, List<DesignViewModel3.ModulePostList> solutionList, DataLocalForStoreModuleAndFeedDetails moduleAndFeedDetails, int displayMode) {
        this.context = context;
        this.postList = solutionList;

        context.getApplicationContext();
        this.dataStore = moduleAndFeedDetails;
        this.displayMode = displayMode;
    }

    /**
     * Can be called after holders exist, because each handler reads the field at click time rather
     * than capturing it during bind.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType: 0 for a null entry gives the progress row, and 1
        // for a real post gives the card layout.
        switch (viewType) {
            case 0:
                return new ProgressViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_progbar, parent, false));
            case 1:
                return new PostViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_module_design_view_item_21, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Progress rows carry no data, so only post holders are bound.
        if (holder instanceof PostViewHolder) {
            // The position argument is read here, and all click handlers below read the holder's
            // adapter position at click time.
            final DesignViewModel3.ModulePostList list = postList.get(position);
            final PostViewHolder postHolder = (PostViewHolder) holder;

            /*
             * Set title and description
             * */
            postHolder.title.setText(list.getTitle().trim());

            String descri = list.getText_one().trim();
            // The HTML branch treats the text as the body of a JSON string literal, so escaped
            // characters are decoded by the JSON parser before the HTML is rendered.
            boolean isHTML = DetectHtml.isHtml(descri);
            if (isHTML) {
                descri = list.getText_one().trim();
                JSONArray jsonArray = null;
                try {
                    // Example: the text "<b>Hi</b>", loses the trailing comma, then the trailing
                    // quote, then gets one quote back. Wrapped in brackets it becomes
                    // ["<b>Hi</b>"], which parses to <b>Hi</b>. Text of five characters or fewer
                    // skips this trimming and is parsed inside brackets exactly as it stands.
                    if (descri.length() > 5) {
                        if (descri.substring(descri.length() - 1).equalsIgnoreCase("\"") || descri.substring(descri.length() - 1).equalsIgnoreCase(",")) {
                            descri = descri.substring(0, descri.length() - 1);
                        }
                        if (descri.substring(descri.length() - 1).equalsIgnoreCase("\"") || descri.substring(descri.length() - 1).equalsIgnoreCase(",")) {
                            descri = descri.substring(0, descri.length() - 1);
                        }
                        descri = descri + "\"";
                    }
                    // Brackets turn the single string into a one-element array, so org.json does
                    // the unescaping.
                    jsonArray = new JSONArray("[" + descri + "]");

                    // Only the first element is shown; with an empty array the description is not
                    // set here and keeps whatever the recycled holder showed before.
                    if (jsonArray.length() > 0) {
                        String desc = jsonArray.get(0) + "";
                        postHolder.description.setHtml(desc + "");
                        postHolder.description.setTextSize(18);
                        postHolder.description.setLineSpacing(2F, 1F);
                    }
                } catch (JSONException e) {
                    // On a parse failure a dash placeholder is shown in place of the raw markup.
                    postHolder.description.setText("- - - - - - - -");
                }
            } else {
                postHolder.description.setText(descri + "");
            }
            /*
             * Display Image, video and preview images if available
             * */
            if (list.getImg_url().trim().isEmpty()) {

                if (!list.getUrl().equalsIgnoreCase("")) {
                    // A YouTube link gets its thumbnail and the video overlay here; playback waits
                    // until the card itself is clicked.
                    boolean isValidYoutubeUrl = Utils.getYoutubeUrlValidation(list.getUrl());
                    if (isValidYoutubeUrl) {
                        postHolder.urlPreviewView.setVisibility(View.GONE);
                        postHolder.contentLayout.setVisibility(View.VISIBLE);
                        postHolder.mainImage.setVisibility(View.VISIBLE);
                        postHolder.youtubeIcon.setVisibility(View.VISIBLE);
                        postHolder.videoView.setVisibility(View.VISIBLE);
                        // Builds the thumbnail address from the video id that Utils.extractYTId
                        // pulls out of the link.
                        String img = "http://img.youtube.com/vi/" + Utils.extractYTId(list.getUrl()) + "/0.jpg";
                        GlideApp.with(context)
                                .load(img)
                                .placeholder(R.drawable.img_default_post)
                                .error(R.drawable.img_default_post)
                                .fallback(R.drawable.img_default_post)
                                .into(postHolder.mainImage);
                    } else {
                        // Hides every media view first, so a recycled holder keeps none of the
                        // previous post's media; the preview is then shown again only for a URL
                        // that URLUtil accepts.
                        postHolder.contentLayout.setVisibility(View.GONE);
                        postHolder.mainImage.setVisibility(View.GONE);
                        postHolder.youtubeIcon.setVisibility(View.GONE);
                        postHolder.videoView.setVisibility(View.GONE);
                        postHolder.urlPreviewView.setVisibility(View.GONE);
                        if (URLUtil.isValidUrl(list.getUrl())) {
                            postHolder.urlPreviewView.setVisibility(View.VISIBLE);
                            // While the cache is empty, every bind starts a fetch. onData stores
                            // the result under the post's data id and calls notifyItemChanged, so
                            // the row binds again. Once the cache holds anything, later binds take
                            // the cache lookup branch.
                            if (linkCache.size() == 0) {
                                postHolder.richLinkImage.setImageResource(R.drawable.img_default_post_news);
                                UrlPreviewer previewer = new UrlPreviewer(new ResponseListener() {
                                    @Override
                                    public void onData(LinkModel linkModel) {
                                        linkCache.put(list.getDataId(), linkModel);
                                        notifyItemChanged(holder.getAdapterPosition());
                                    }

                                    @Override
                                    public void onError() {
                                        postHolder.urlPreviewView.setVisibility(View.GONE);
                                    }
                                });
                                previewer.getPreview(list.getUrl());
                            } else {
                                // A cache hit loads the preview image only when the model's image
                                // string is non-empty; otherwise richLinkImage keeps its current
                                // drawable.
                                LinkModel linkModel = linkCache.get(list.getDataId());
                                if (linkModel != null) {
                                    if (context != null && !linkModel.getImg().isEmpty()) {
                                        GlideApp.with(context)
                                                .load(linkModel.getImg())
                                                .placeholder(R.drawable.img_default_post)
                                                .error(R.drawable.img_default_post)
                                                .fallback(R.drawable.img_default_post)
                                                .into(postHolder.richLinkImage);
                                    }
                                } else {
                                    // A cache miss shows the default news image, then fetches the
                                    // preview the same way as the empty-cache branch; onError
                                    // hides the preview block.
                                    postHolder.richLinkImage.setImageResource(R.drawable.img_default_post_news);
                                    UrlPreviewer previewer = new UrlPreviewer(new ResponseListener() {
                                        @Override
                                        public void onData(LinkModel linkModel) {
                                            linkCache.put(list.getDataId(), linkModel);
                                            notifyItemChanged(holder.getAdapterPosition());
                                        }

                                        @Override
                                        public void onError() {
                                            try {
                                                postHolder.urlPreviewView.setVisibility(View.GONE);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                        }
                                    });
                                    previewer.getPreview(list.getUrl());
                                }
                            }

                        }
                    }
                } else {
                    // With neither an image nor a link, the whole media area is hidden.
                    postHolder.urlPreviewView.setVisibility(View.GONE);
                    postHolder.contentLayout.setVisibility(View.GONE);
                    postHolder.mainImage.setVisibility(View.GONE);
                    postHolder.youtubeIcon.setVisibility(View.GONE);
                    postHolder.videoView.setVisibility(View.GONE);
                }
            } else if (!list.getImg_url().trim().isEmpty()) {
                // Shows the uploaded image in the main image view and hides the video overlay and
                // link preview, which only belong to the link-based cases.
                postHolder.contentLayout.setVisibility(View.VISIBLE);
                postHolder.youtubeIcon.setVisibility(View.GONE);
                postHolder.videoView.setVisibility(View.GONE);
                postHolder.mainImage.setVisibility(View.VISIBLE);
                postHolder.urlPreviewView.setVisibility(View.GONE);
                GlideApp.with(context)
                        .load(list.getImg_url().trim())
                        .placeholder(R.drawable.img_default_post)
                        .error(R.drawable.img_default_post)
                        .fallback(R.drawable.img_default_post)
                        .into(postHolder.mainImage);
            } else {
                postHolder.contentLayout.setVisibility(View.GONE);
                postHolder.mainImage.setVisibility(View.GONE);
                postHolder.youtubeIcon.setVisibility(View.GONE);
                postHolder.videoView.setVisibility(View.GONE);
                postHolder.urlPreviewView.setVisibility(View.GONE);
            }

            /*
             * Display Files if available
             * */

            if (list.getFile_url().isEmpty()) {
                // Binding always sets fileView's visibility explicitly, so a recycled holder never
                // shows the previous post's file.
                postHolder.fileView.setVisibility(View.GONE);
            } else {
                postHolder.fileView.setVisibility(View.VISIBLE);

                // Takes the text after the last slash. For example, a URL ending in
                // /docs/report.pdf gives report.pdf; a URL with no slash gives lastIndexOf of -1,
                // so the whole URL is shown.
                String fileName = list.getFile_url().substring(list.getFile_url().lastIndexOf('/') + 1);
                postHolder.fileName.setText(fileName);

                // The icon is chosen from the lower-cased ending, so .PDF and .pdf match alike.
                // Both .xlsx and .xls get the spreadsheet icon, while .docx and any unlisted
                // ending fall through to the generic icon.
                if (list.getFile_url().toLowerCase().endsWith(".doc")) {
                    postHolder.fileIcon.setImageResource(R.drawable.file_doc);
                } else if (list.getFile_url().toLowerCase().endsWith(".jpg")) {
                    postHolder.fileIcon.setImageResource(R.drawable.file_jpg);
                } else if (list.getFile_url().toLowerCase().endsWith(".pdf")) {
                    postHolder.fileIcon.setImageResource(R.drawable.file_pdf);
                } else if (list.getFile_url().toLowerCase().endsWith(".ppt")) {
                    postHolder.fileIcon.setImageResource(R.drawable.file_ppt);
                } else if (list.getFile_url().toLowerCase().endsWith(".txt")) {
                    postHolder.fileIcon.setImageResource(R.drawable.file_txt);
                } else if (list.getFile_url().toLowerCase().endsWith(".xlsx")) {
                    postHolder.fileIcon.setImageResource(R.drawable.file_xls);
                } else if (list.getFile_url().toLowerCase().endsWith(".xls")) {
                    postHolder.fileIcon.setImageResource(R.drawable.file_xls);
                } else {
                    postHolder.fileIcon.setImageResource(R.drawable.file_common);
                }
            }

            /*
             * Hiding youtube player view
             * */

            postHolder.youtubePlayer.setVisibility(View.GONE);

            /*
             * Display User Name, Image and City, or State
             * */

            postHolder.userName.setText(list.getUserName().trim());
            // Loads the profile image with Glide; the default user icon covers loading, failure
            // and a null URL.
            GlideApp.with(context)
                    .load(list.getUserProfileImg().trim())
                    .placeholder(R.drawable.img_default_user_icon)
                    .error(R.drawable.img_default_user_icon)
                    .fallback(R.drawable.img_default_user_icon)
                    .into(postHolder.userImage);
            /*
             * Display City or state if available
             * */

            if (displayMode != 1 && !list.getUserCity().equalsIgnoreCase("")) {
                postHolder.cityState.setVisibility(View.VISIBLE);

                postHolder.cityState.setText(list.getUserCity().trim());
            } else {
                postHolder.cityState.setVisibility(View.GONE);
            }

            /*
             * Display post time or date
             * */
            String date;
            // Example: created 1000 with updated 0 or 1000 shows the relative created time alone.
            // Created 1000 with updated 2000 shows the relative updated time followed by a
            // localized suffix from localLanguageList.
            if (list.getUpdatedUnixDate() == 0 || list.getUpdatedUnixDate() == list.getCreatedUnixDate()) {
                date = Utils.fetchRelativeDateTime(list.getCreatedUnixDate());
                postHolder.postDate.setText(date + "");
            } else {
                date = Utils.fetchRelativeDateTime(list.getUpdatedUnixDate());
                postHolder.postDate.setText(date + Appconstant.localLanguageList.get(1178, ""));
            }

            /*
             * Hide or show the only-you-can-see label
             * */

            if (list.getIs_only_me() == 1) {
                // Shows the private-post label when is_only_me equals 1; any other value hides it.
                postHolder.onlyYouCanSeeView.setVisibility(View.VISIBLE);
            } else {
                postHolder.onlyYouCanSeeView.setVisibility(View.GONE);
            }

            // Sets the like and comment icons from the user's own flags; the count blocks below
            // set the same icons again with the same choice.
            if (list.getIsYouLiked() == 1) {
                postHolder.likeIcon.setImageResource(R.drawable.img_feed_like_selected);
            } else {
                postHolder.likeIcon.setImageResource(R.drawable.img_feed_like_normal);
            }

            if (list.getIsYouCommented() == 1) {
                postHolder.commentIcon.setImageResource(R.drawable.img_feed_comment_selected);
            } else {
                postHolder.commentIcon.setImageResource(R.drawable.img_feed_comment_normal);
            }


            /*
             * Show Like count for this post
             * */

            if (list.getIsYouLiked() == 1) {
                // When the user has liked a post with exactly one like, a localized phrase
                // replaces the number. For example: liked with count 1 shows the phrase, liked
                // with count 3 shows "3", and not liked with count 1 shows "1".
                if (list.getLikeCount() == 1) {
                    postHolder.likeText.setText(Appconstant.localLanguageList.get(1100, ""));
                } else {
                    postHolder.likeText.setText(String.valueOf(list.getLikeCount()));
                }
                postHolder.likeIcon.setImageResource(R.drawable.img_feed_like_selected);
            } else {
                postHolder.likeText.setText(String.valueOf(list.getLikeCount()));
                postHolder.likeIcon.setImageResource(R.drawable.img_feed_like_normal);
            }

            /*
             * show comment count for this post
             * */

            if (list.getIsYouCommented() == 1) {
                // Follows the same rule as likes: a comment count of 1 by the user shows a
                // localized phrase, and any other case shows the number.
                if (list.getCommentCount() == 1) {
                    postHolder.commentText.setText(Appconstant.localLanguageList.get(1101, ""));
                } else {
                    postHolder.commentText.setText(String.valueOf(list.getCommentCount()));
                }
                postHolder.commentIcon.setImageResource(R.drawable.img_feed_comment_selected);
            } else {
                postHolder.commentText.setText(String.valueOf(list.getCommentCount()));
                postHolder.commentIcon.setImageResource(R.drawable.img_feed_comment_normal);
            }

            // Formats the visit count through the str_count string resource instead of a bare
            // String.valueOf.
            postHolder.viewCountText.setText(context.getString(R.string.str_count, list.getVisitCount()));

            /*
             * Showing Hash Tags
             * */

            List<SimleHashTagModel> hashTagList = Utils.parseHashtags(list.getKeyhash(),"");

            // Utils.parseHashtags turns the post's keyhash field into tag models; an empty result
            // hides the tag section entirely.
            if (hashTagList.size() == 0) {
                postHolder.keyHashView.setVisibility(View.GONE);
            } else {
                postHolder.keyHashView.setVisibility(View.VISIBLE);
                // Clears old listeners from the recycled tag view before new data is set, and each
                // tag is drawn from its title alone.
                postHolder.hashtagsView.removeListeners();
                postHolder.hashtagsView.setData(hashTagList, hashTag -> new SpannableString(hashTag.getTitle()));
            }
            // A tag click reports code 5587 with the tag's id and title joined by a comma in the
            // third argument, for example "12,news", and then runs the Bungee split transition on
            // the context.
            postHolder.hashtagsView.addOnTagClickListener(item -> {
                SimleHashTagModel hashTag = (SimleHashTagModel) item;
                if (listener != null) {
                    listener.onItemClick(postHolder.getAdapterPosition(), 5587, hashTag.getId() + "," + hashTag.getTitle());
                }
                Bungee.split(context);
            });

            /*
             * setting click listeners
             * */

            postHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Recomputes the video id at click time from the post captured at bind; a
                    // non-empty id means the link is a valid YouTube URL.
                    final String videoId;
                    if (!list.getUrl().equalsIgnoreCase("") && Utils.getYoutubeUrlValidation(list.getUrl())) {
                        videoId = Utils.extractYTId(list.getUrl());
                    } else {
                        videoId = "";
                    }
                    boolean isFeedImage = !videoId.equalsIgnoreCase("");
                    if (isFeedImage) {
                        // Hides the thumbnail, overlay and play icon and shows the player in their
                        // place; the init call needs the context cast to AppCompatActivity and
                        // uses imageLoader for the player's own thumbnail.
                        postHolder.mainImage.setVisibility(View.GONE);
                        postHolder.videoView.setVisibility(View.GONE);
                        postHolder.youtubeIcon.setVisibility(View.GONE);
                        postHolder.youtubePlayer.setVisibility(View.VISIBLE);
                        postHolder.youtubePlayer.initPlayer("YOUR_YOUTUBE_API_KEY", videoId, "https://cdn.rawgit.com/flipkart-incubator/inline-youtube-view/60bae1a1/youtube-android/youtube_iframe_player.html", 1, null, (AppCompatActivity) context, null, imageLoader);
                        // Calling the player's thumbnail click handler directly means one tap on
                        // the card does the work of tapping that thumbnail too.
                        View imgLogo = postHolder.youtubePlayer.findViewById(R.id.video_thumbnail_image);
                        imgLogo.callOnClick();
                    } else {
                        // A card with no playable video reports code 0, the same code used by
                        // title and description clicks.
                        if (listener != null) {
                            listener.onItemClick(postHolder.getAdapterPosition(), 0, "");
                        }
                    }


                }
            });

            // Title clicks report code 0, which the listener handles the same way as a card click.
            postHolder.title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(postHolder.getAdapterPosition(), 0, "");
                    }
                }
            });

            // Description clicks report code 0 too, so tapping the text is treated like tapping
            // the card.
            postHolder.description.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(postHolder.getAdapterPosition(), 0, "");
                    }
                }
            });

            postHolder.likeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A like only counts when a listener exists, the network is up and the holder
                    // still has a position, so the model is never changed for a detached row.
                    if (listener != null && Utils.isNetworkAvailable(context)
                            && postHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        Animation myAnim = AnimationUtils.loadAnimation(context, R.anim.bounce);

                        MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20);
                        myAnim.setInterpolator(interpolator);
                        postHolder.likeIcon.startAnimation(myAnim);

                        // Toggles the flag and count on the model in postList and updates the icon
                        // and text directly, without notifyItemChanged. For example, liked with
                        // count 5 becomes unliked with 4 and shows "4"; unliked with count 0
                        // becomes liked with 1 and shows the localized phrase.
                        if (postList.get(postHolder.getAdapterPosition()).getIsYouLiked() == 1) {
                            postList.get(postHolder.getAdapterPosition()).setIsYouLiked(0);
                            postList.get(postHolder.getAdapterPosition()).setLikeCount(postList.get(postHolder.getAdapterPosition()).getLikeCount() - 1);
                            postHolder.likeIcon.setImageResource(R.drawable.img_feed_like_normal);
                            postHolder.likeText.setText(String.valueOf(postList.get(postHolder.getAdapterPosition()).getLikeCount()));
                        } else {
                            postList.get(postHolder.getAdapterPosition()).setIsYouLiked(1);
                            postList.get(postHolder.getAdapterPosition()).setLikeCount(postList.get(postHolder.getAdapterPosition()).getLikeCount() + 1);
                            postHolder.likeIcon.setImageResource(R.drawable.img_feed_like_selected);
                            if (postList.get(postHolder.getAdapterPosition()).getLikeCount() == 1) {
                                postHolder.likeText.setText(Appconstant.localLanguageList.get(1100, ""));
                            } else {
                                postHolder.likeText.setText(String.valueOf(list.getLikeCount()));
                            }
                        }
                        // Reports code 1 only after the model already holds the new state.
                        listener.onItemClick(postHolder.getAdapterPosition(), 1, "");
                    }
                }
            });

            // Tapping the like count reports code 2, kept separate from the icon, which toggles
            // the like.
            postHolder.likeText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(postHolder.getAdapterPosition(), 2, "");
                    }
                }
            });


            // The whole comment block, icon and count together, reports code 3.
            postHolder.commentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(postHolder.getAdapterPosition(), 3, "");
                    }
                }
            });

            // Group relation clicks report code 8956; holder and postHolder are the same object,
            // so the position is the same either way.
            postHolder.groupRelationIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(holder.getAdapterPosition(), 8956, "");
                    }
                }
            });
            // The more button reports code 4.
            postHolder.moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(postHolder.getAdapterPosition(), 4, "");
                    }
                }
            });

            // The view count block reports code 5.
            postHolder.viewCountLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(postHolder.getAdapterPosition(), 5, "");
                    }
                }
            });

            // The file row reports code 6; it is clickable only while visible, that is, when the
            // post has a file URL.
            postHolder.fileView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(postHolder.getAdapterPosition(), 6, "");
                    }
                }
            });
            // The profile image and user name both report code 9981, so the listener gets one code
            // for opening the author.
            postHolder.userImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(postHolder.getAdapterPosition(), 9981, "");
                    }
                }
            });
            postHolder.userName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(postHolder.getAdapterPosition(), 9981, "");
                    }
                }
            });

            // The share block reports code 74.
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

    /**
     * Shared by every inline player for its thumbnail. Glide resizes the image to the view's size
     * and center-crops it. The callback passes height before width, while override takes width
     * first, and the call keeps that order right.
     */
    final ImageLoader imageLoader = new ImageLoader() {

        @Override
        public void loadImage(@NonNull ImageView imageView, @NonNull String imageUrl, int viewHeight, int viewWidth) {
            GlideApp.with(imageView.getContext())
                    .load(imageUrl)
                    .override(viewWidth, viewHeight)
                    .centerCrop()
                    .into(imageView);
        }
    };

    @Override
    public int getItemCount() {
        // The count includes null entries, each drawn as a progress row.
        return postList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A caller can append null to the list to show a loading row at that position.
        if (postList.get(position) == null) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public long getItemId(int position) {
        // Returns the position as the id, so an item's id changes whenever items are inserted or
        // removed before it.
        return position;
    }

    /**
     * Looks up each view once per holder. The constructor also applies the allow flags and display
     * mode; binding never touches those layouts, so the settings last for the holder's whole life.
     */
    final class PostViewHolder extends RecyclerView.ViewHolder {
        final ImageView userImage;
        final ImageView moreButton;
        final ImageView likeIcon;
        final ImageView commentIcon;
        final ImageView shareIcon;
        final TextView userName;
        final TextView cityState;
        final ImageView groupRelationIcon;
        final LinearLayout likeLayout;
        final LinearLayout commentLayout;
        final LinearLayout viewCountLayout;
        final LinearLayout shareLayout;
        final TextView title;
        final HtmlTextView description;
        final TextView postDate;
        final TextView likeText;
        final TextView commentText;
        final TextView viewCountText;
        View onlyYouCanSeeView;
        YouTubePlayerView youtubePlayer;
        TextView onlyYouCanSeeText;
        RelativeLayout contentLayout;
        final ImageView mainImage;
        final ImageView youtubeIcon;
        final HashtagView hashtagsView;
        final View keyHashView;
        final View urlPreviewView;
        final ImageView richLinkImage;


        View fileView;
        ImageView fileIcon;
        TextView fileName;

        View videoView;


        PostViewHolder(View itemView) {
            super(itemView);
            youtubePlayer = itemView.findViewById(R.id.youtube_player_view);
            userImage = itemView.findViewById(R.id.imgUser);
            moreButton = itemView.findViewById(R.id.imgMore);
            likeIcon = itemView.findViewById(R.id.imgLike);
            commentIcon = itemView.findViewById(R.id.imgComment);
            shareIcon = itemView.findViewById(R.id.imgViewShare);
            userName = itemView.findViewById(R.id.txtUserName);
            cityState = itemView.findViewById(R.id.txtCityState);
            groupRelationIcon = itemView.findViewById(R.id.imgForGroupRelation);
            contentLayout = itemView.findViewById(R.id.relativeContent);
            postDate = itemView.findViewById(R.id.txtPostDate);
            likeText = itemView.findViewById(R.id.txtLike);
            commentText = itemView.findViewById(R.id.txtComment);
            viewCountText = itemView.findViewById(R.id.txtViewCount);
            likeLayout = itemView.findViewById(R.id.linearLike);
            commentLayout = itemView.findViewById(R.id.linearComment);
            viewCountLayout = itemView.findViewById(R.id.linearViewCount);
            shareLayout = itemView.findViewById(R.id.linearShare);
            hashtagsView = itemView.findViewById(R.id.hashtags1);
            urlPreviewView = itemView.findViewById(R.id.viewUrlPreview);
            richLinkImage = itemView.findViewById(R.id.rich_link_image);

            fileView = itemView.findViewById(R.id.viewFile);
            fileIcon = itemView.findViewById(R.id.imgFileIcon);
            fileName = itemView.findViewById(R.id.txtFileName);

            keyHashView = itemView.findViewById(R.id.viewKeyHsh);

            mainImage = itemView.findViewById(R.id.imgMainImage);
            youtubeIcon = itemView.findViewById(R.id.imgYoutubeIcon);
            title = itemView.findViewById(R.id.txtTitle);
            description = itemView.findViewById(R.id.txtDesc);
            videoView = itemView.findViewById(R.id.viewVideo);

            onlyYouCanSeeView = itemView.findViewById(R.id.viewOnlyYouCanSeePost);
            onlyYouCanSeeText = itemView.findViewById(R.id.txtOnlyYouCanSee);
            // The private-post label text is set once per holder from localLanguageList, since
            // binding only toggles its visibility.
            onlyYouCanSeeText.setText(Appconstant.localLanguageList.get(282, ""));

            // A flag of 0 hides that section; any other value leaves the layout's own visibility.
            if (dataStore.getIs_like_allow() == 0) {
                likeLayout.setVisibility(View.GONE);
            }

            if (dataStore.getIs_comment_allow() == 0) {
                commentLayout.setVisibility(View.GONE);
            }

            if (dataStore.getIs_view_allow() == 0) {
                viewCountLayout.setVisibility(View.GONE);
            }

            if (dataStore.getIs_share_allow() == 0) {
                shareLayout.setVisibility(View.GONE);
            }

            // Display mode 1 hides the author block; binding keeps cityState hidden in that mode.
            if (displayMode == 1) {
                userImage.setVisibility(View.GONE);
                groupRelationIcon.setVisibility(View.GONE);
                cityState.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Carries no fields; it only inflates row_progbar for null entries.
     */
    final class ProgressViewHolder extends RecyclerView.ViewHolder {
        ProgressViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Codes: 0 open, 1 like toggled, 2 like count, 3 comment, 4 more, 5 views, 6 file, 74 share,
     * 5587 hashtag, 8956 group icon, 9981 author. The third argument is empty except for hashtags.
     * Every handler except the like icon passes getAdapterPosition without checking it, so the
     * position can be RecyclerView.NO_POSITION.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, int code, String hashTagId);
    }
}
