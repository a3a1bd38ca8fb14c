/*
 * Binds a list of module posts into a RecyclerView, with one card per non-null entry and a
 * progress row for each null entry. Each card shows a title and a description (rendered as HTML or
 * as plain text), one media area, an optional file attachment, author details, dates, counters and
 * hashtags. The media area is the post's own image, a YouTube thumbnail or a fetched link preview.
 * Link previews are fetched asynchronously into a per-adapter cache keyed by post data id, and the
 * row is then rebound so the cached result is drawn. User actions go to a single listener as a
 * position, an integer code and a string, and a like tap first updates the post in the shared
 * list.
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
 * Cards read adapter fields while they are created, so localData and displayMode must already be
 * set when the first card is inflated, and the constructor sets both.
 */
public class AdapterModuleDesignView20 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * After the constructor runs, this holds the caller's list by reference. The caller's changes
     * and the like toggles made here therefore act on the same data, and getItemCount reads its
     * size directly.
     */
    List<DesignViewModel3.ModulePostList> postList = new ArrayList<>();

    /**
     * Every handler checks this for null before calling it. With no listener set, a tap only does
     * its local work, such as inline video playback or the hashtag transition.
     */
    OnItemClickListener itemClickListener;
    /**
     * Read only in ModuleItemViewHolder's constructor, where the value 1 hides author details on
     * each new card.
     */
    private int displayMode = 0;
    /**
     * Supplies the like, comment, view and share permission flags that each card reads when it is
     * created. It must be non-null by then.
     */
    private DataLocalForStoreModuleAndFeedDetails localData;

    // link previews cached by post data id
    final SparseArray<LinkModel> linkPreviews = new SparseArray<>();
    /**
     * The Activity passed to the constructor. Glide requests, string and animation loading and the
     * inline player all use it, and the player path casts it to AppCompatActivity.
     */
    final Context context;

    /**
     * Stores references only, so later changes to the list or to the settings object are seen by
     * this adapter.
     */
    public AdapterModuleDesignView20(Activity activity, List<DesignViewModel3.ModulePostList> list, DataLocalForStoreModuleAndFeedDetails moduleAndFeedDetailsModel, int displayMode) {
        this.context = activity;
        this.postList = list;
        this.localData = moduleAndFeedDetailsModel;
        this.displayMode = displayMode;
    }

    /**
     * Replaces any earlier listener. Handlers read the field when the tap happens, so a listener
     * set after binding still receives events.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Thumbnail loader handed to the inline YouTube player. It requests the image at the given
     * size and center-crops it. The callback receives height then width, while override takes
     * width then height.
     */
    ImageLoader youtubeImageLoader = new ImageLoader() {
        @Override
        public final void loadImage(@NonNull ImageView view, @NonNull String url, int height, int width) {
            GlideApp.with(view.getContext())
                    .load(url)
                    .override(width, height)
                    .centerCrop()
                    .into(view);
        }
    };

    /**
     * View type 1 inflates a post card and type 0 a progress row. These match the values
     * getItemViewType returns for non-null and null entries.
     */
    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_module_design_view_item_20, parent, false);
                return new ModuleItemViewHolder(view);
            case 0:
                View progressView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_progbar, parent, false);
                return new ProgressViewHolder(progressView);
            default:
                return null;

        }
    }

    /**
     * Fills a post card from its entry and attaches every click handler, while progress rows need
     * no binding. Because views are recycled, each media branch sets the visibility of every media
     * view explicitly, so a previous post's layout does not carry over.
     */
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ModuleItemViewHolder) {
            // Reads the entry at the position argument.
            final DesignViewModel3.ModulePostList mainModule = postList.get(position);
            final ModuleItemViewHolder moduleViewHolder = (ModuleItemViewHolder) holder;
            // The getters here are dereferenced directly through trim, isEmpty or
            // equalsIgnoreCase. A post whose title, text, image url, url, file url, user name,
            // profile image or city is null therefore throws during binding.
            moduleViewHolder.titleText.setText(mainModule.getTitle().trim());
            // Text detected as HTML goes through HtmlTextView.setHtml, and any other text is set
            // as plain text.
            if (DetectHtml.isHtml(mainModule.getText_one().trim())) {
                moduleViewHolder.descText.setHtml(mainModule.getText_one().trim());
            } else {
                moduleViewHolder.descText.setText(mainModule.getText_one().trim());
            }

            // Chooses the media area. An explicit image wins; otherwise a YouTube url shows its
            // thumbnail, any other valid url shows a link preview, and an empty url hides all
            // media.
            if (mainModule.getImg_url().trim().isEmpty()) {
                if (!mainModule.getUrl().equalsIgnoreCase("")) {
                    if (Utils.getYoutubeUrlValidation(mainModule.getUrl())) {
                        moduleViewHolder.urlPreviewView.setVisibility(View.GONE);
                        moduleViewHolder.contentLayout.setVisibility(View.VISIBLE);
                        moduleViewHolder.mainImage.setVisibility(View.VISIBLE);
                        moduleViewHolder.youtubeIcon.setVisibility(View.VISIBLE);
                        moduleViewHolder.videoView.setVisibility(View.VISIBLE);
                        // Builds the thumbnail address from the video id extracted from the url.
                        // For example, id abc123 gives the 0.jpg image under /vi/abc123/.
                        String youtubeVideoThumbnailUrl = "http://img.youtube.com/vi/" + Utils.extractYTId(mainModule.getUrl()) + "/0.jpg";
                        GlideApp.with(context).load(youtubeVideoThumbnailUrl).placeholder(R.drawable.img_default_post).error(R.drawable.img_default_post).fallback(R.drawable.img_default_post).into(moduleViewHolder.mainImage);
                    } else {
                        // For a non-YouTube url, every media view is hidden first. The preview box
                        // is shown again only when URLUtil accepts the url, so an invalid url
                        // leaves the card with no media.
                        moduleViewHolder.contentLayout.setVisibility(View.GONE);
                        moduleViewHolder.mainImage.setVisibility(View.GONE);
                        moduleViewHolder.youtubeIcon.setVisibility(View.GONE);
                        moduleViewHolder.videoView.setVisibility(View.GONE);
                        moduleViewHolder.urlPreviewView.setVisibility(View.GONE);
                        if (URLUtil.isValidUrl(mainModule.getUrl())) {
                            moduleViewHolder.urlPreviewView.setVisibility(View.VISIBLE);

                            // With an empty cache no lookup can succeed, so a fetch starts at once
                            // while the news placeholder shows.
                            if (linkPreviews.size() == 0) {

                                moduleViewHolder.richLinkImage.setImageResource(R.drawable.img_default_post_news);

                                UrlPreviewer urlPreviewer = new UrlPreviewer(new ResponseListener() {
                                    @Override
                                    public final void onData(LinkModel linkSourceContent) {
                                        // Stores the result under this post's data id and rebinds
                                        // the row. The rebind finds a non-empty cache, takes the
                                        // lookup branch and draws the fetched image.
                                        linkPreviews.put(mainModule.getDataId(), linkSourceContent);
                                        notifyItemChanged(holder.getAdapterPosition());
                                    }

                                    @Override
                                    public final void onError() {
                                        // On failure the preview box is hidden for this holder.
                                        // Nothing is cached, so a later bind of the same post
                                        // fetches again.
                                        moduleViewHolder.urlPreviewView.setVisibility(View.GONE);

                                    }
                                });
                                urlPreviewer.getPreview(mainModule.getUrl());
                            } else {
                                // Looks up this post's cached preview. A hit draws its image, and
                                // a miss shows the placeholder and fetches exactly as the
                                // empty-cache path does.
                                final LinkModel linkModel = linkPreviews.get(mainModule.getDataId());
                                if (linkModel != null) {
                                    if (context != null) {
                                        // Only the preview's image is used here. An empty image
                                        // string leaves richLinkImage showing whatever it already
                                        // had.
                                        if (!linkModel.getImg().isEmpty()) {
                                            GlideApp.with(context).load(linkModel.getImg()).placeholder(R.drawable.img_default_post).error(R.drawable.img_default_post).fallback(R.drawable.img_default_post).into(moduleViewHolder.richLinkImage);
                                        }
                                    }

                                } else {
                                    moduleViewHolder.richLinkImage.setImageResource(R.drawable.img_default_post_news);

                                    UrlPreviewer textCrawler = new UrlPreviewer(new ResponseListener() {
                                        @Override
                                        public final void onData(LinkModel linkSourceContent) {
                                            linkPreviews.put(mainModule.getDataId(), linkSourceContent);
                                            notifyItemChanged(holder.getAdapterPosition());
                                        }

                                        @Override
                                        public final void onError() {
                                            // Same as the empty-cache error path, except that an
                                            // exception while hiding the box is only printed.
                                            try {
                                                moduleViewHolder.urlPreviewView.setVisibility(View.GONE);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                    textCrawler.getPreview(mainModule.getUrl());
                                }
                            }
                        }
                    }
                } else {
                    // No image and no url: every media view is hidden.
                    moduleViewHolder.urlPreviewView.setVisibility(View.GONE);
                    moduleViewHolder.contentLayout.setVisibility(View.GONE);
                    moduleViewHolder.mainImage.setVisibility(View.GONE);
                    moduleViewHolder.youtubeIcon.setVisibility(View.GONE);
                    moduleViewHolder.videoView.setVisibility(View.GONE);
                }
            } else {
                if (!mainModule.getImg_url().trim().isEmpty()) {
                    // For an uploaded image, the main image is shown with the default post
                    // drawable as placeholder, error and fallback, and the YouTube icon, video
                    // overlay and preview box are hidden.
                    moduleViewHolder.contentLayout.setVisibility(View.VISIBLE);
                    moduleViewHolder.youtubeIcon.setVisibility(View.GONE);
                    moduleViewHolder.videoView.setVisibility(View.GONE);
                    moduleViewHolder.mainImage.setVisibility(View.VISIBLE);
                    moduleViewHolder.urlPreviewView.setVisibility(View.GONE);
                    GlideApp.with(context).load(mainModule.getImg_url().trim()).placeholder(R.drawable.img_default_post).error(R.drawable.img_default_post).fallback(R.drawable.img_default_post).into(moduleViewHolder.mainImage);
                } else {
                    moduleViewHolder.contentLayout.setVisibility(View.GONE);
                    moduleViewHolder.mainImage.setVisibility(View.GONE);
                    moduleViewHolder.youtubeIcon.setVisibility(View.GONE);
                    moduleViewHolder.videoView.setVisibility(View.GONE);
                    moduleViewHolder.urlPreviewView.setVisibility(View.GONE);
                }

            }

            // The attachment row appears only for a non-empty file url.
            if (mainModule.getFile_url().isEmpty()) {
                moduleViewHolder.fileView.setVisibility(View.GONE);
            } else {
                moduleViewHolder.fileView.setVisibility(View.VISIBLE);
                // Takes the text after the last slash as the name, so a/docs/Report.PDF gives
                // Report.PDF. A url with no slash is used whole, because lastIndexOf returns -1
                // and the substring starts at 0.
                String fileName = mainModule.getFile_url().substring(mainModule.getFile_url().lastIndexOf('/') + 1);
                moduleViewHolder.fileNameText.setText(fileName);
                String fileUrlStr = mainModule.getFile_url();
                // The icon is chosen by extension after lowercasing, so Report.PDF gets the pdf
                // icon. Both .xlsx and .xls get the spreadsheet icon, and any unlisted extension
                // gets the common icon.
                if (fileUrlStr.toLowerCase().endsWith(".doc")) {
                    moduleViewHolder.fileIcon.setImageResource(R.drawable.file_doc);

                } else if (fileUrlStr.toLowerCase().endsWith(".jpg")) {
                    moduleViewHolder.fileIcon.setImageResource(R.drawable.file_jpg);
                } else if (fileUrlStr.toLowerCase().endsWith(".pdf")) {
                    moduleViewHolder.fileIcon.setImageResource(R.drawable.file_pdf);
                } else if (fileUrlStr.toLowerCase().endsWith(".ppt")) {
                    moduleViewHolder.fileIcon.setImageResource(R.drawable.file_ppt);
                } else if (fileUrlStr.toLowerCase().endsWith(".txt")) {
                    moduleViewHolder.fileIcon.setImageResource(R.drawable.file_txt);
                } else if (fileUrlStr.toLowerCase().endsWith(".xlsx")) {
                    moduleViewHolder.fileIcon.setImageResource(R.drawable.file_xls);
                } else if (fileUrlStr.toLowerCase().endsWith(".xls")) {
                    moduleViewHolder.fileIcon.setImageResource(R.drawable.file_xls);
                } else {
                    moduleViewHolder.fileIcon.setImageResource(R.drawable.file_common);
                }
            }
            // The inline player is hidden on every bind and shown only by a card tap on a YouTube
            // post, so a recycled card does not keep another post's player visible.
            moduleViewHolder.youtubePlayerView.setVisibility(View.GONE);

            moduleViewHolder.userNameText.setText(mainModule.getUserName().trim());
            GlideApp.with(context).load(mainModule.getUserProfileImg().trim())
                    .placeholder(R.drawable.img_default_user_icon)
                    .error(R.drawable.img_default_user_icon)
                    .fallback(R.drawable.img_default_user_icon)
                    .into(moduleViewHolder.userImage);

            // The city row is hidden when the city is empty, and a non-empty city is trimmed
            // before display.
            if (!mainModule.getUserCity().equalsIgnoreCase("")) {
                moduleViewHolder.cityText.setVisibility(View.VISIBLE);
                moduleViewHolder.cityText.setText(mainModule.getUserCity().trim());
            } else {
                moduleViewHolder.cityText.setVisibility(View.GONE);
            }
            // Shows the created time when the post was never updated (0) or its update time equals
            // the created time. Otherwise it shows the update time plus the localized text at key
            // 1178. For example, created 1000 and updated 1000 shows the created time, while
            // updated 2000 shows the update time with the suffix.
            if (mainModule.getUpdatedUnixDate() == 0 || mainModule.getUpdatedUnixDate() == mainModule.getCreatedUnixDate()) {
                String relativeDate = Utils.fetchRelativeDateTime(mainModule.getCreatedUnixDate());
                moduleViewHolder.postDateText.setText(relativeDate);
            } else {
                String relativeDate = Utils.fetchRelativeDateTime(mainModule.getUpdatedUnixDate());
                moduleViewHolder.postDateText.setText(relativeDate + Appconstant.localLanguageList.get(1178, ""));
            }

            // is_only_me equal to 1 shows the private-post banner, whose text was set when the
            // card was created.
            if (mainModule.getIs_only_me().equals(1)) {
                moduleViewHolder.onlyYouCanSeeView.setVisibility(View.VISIBLE);
            } else {
                moduleViewHolder.onlyYouCanSeeView.setVisibility(View.GONE);
            }

            if (mainModule.getIsYouLiked().equals(1)) {
                moduleViewHolder.likeButton.setImageResource(R.drawable.img_feed_like_selected);
            } else {
                moduleViewHolder.likeButton.setImageResource(R.drawable.img_feed_like_normal);
            }

            if (mainModule.getIsYouCommented().equals(1)) {
                moduleViewHolder.commentButton.setImageResource(R.drawable.img_feed_comment_selected);
            } else {
                moduleViewHolder.commentButton.setImageResource(R.drawable.img_feed_comment_normal);
            }

            // When the current user liked the post and the count is exactly 1, the localized text
            // at key 1100 replaces the number; every other case shows the raw count. For example,
            // liked with 1 like shows that text, and liked with 3 likes shows 3.
            if (mainModule.getIsYouLiked().equals(1)) {

                if (mainModule.getLikeCount().equals(1)) {
                    moduleViewHolder.likeCountText.setText(Appconstant.localLanguageList.get(1100, ""));
                } else {
                    moduleViewHolder.likeCountText.setText(String.valueOf(mainModule.getLikeCount()));
                }
                moduleViewHolder.likeButton.setImageResource(R.drawable.img_feed_like_selected);
            } else {
                moduleViewHolder.likeCountText.setText(String.valueOf(mainModule.getLikeCount()));
                moduleViewHolder.likeButton.setImageResource(R.drawable.img_feed_like_normal);
            }

            // Same rule for comments: commented by the current user with a count of 1 shows the
            // localized text at key 1101 instead of the number.
            if (mainModule.getIsYouCommented().equals(1)) {
                if (mainModule.getCommentCount().equals(1)) {
                    moduleViewHolder.commentCountText.setText(Appconstant.localLanguageList.get(1101, ""));

                } else {
                    moduleViewHolder.commentCountText.setText(String.valueOf(mainModule.getCommentCount()));
                }
                moduleViewHolder.commentButton.setImageResource(R.drawable.img_feed_comment_selected);

            } else {
                moduleViewHolder.commentCountText.setText(String.valueOf(mainModule.getCommentCount()));
                moduleViewHolder.commentButton.setImageResource(R.drawable.img_feed_comment_normal);
            }

            // The visit count is formatted through the str_count string resource.
            moduleViewHolder.viewCountText.setText(context.getString(R.string.str_count, mainModule.getVisitCount()));

            // Parses hashtags from the keyhash field. An empty result hides the tag area;
            // otherwise old listeners are removed before the new data is set, and each tag
            // displays its title.
            List<SimleHashTagModel> simleHashTagModelList = Utils.parseHashtags(mainModule.getKeyhash(), "");
            if (simleHashTagModelList.size() == 0) {
                moduleViewHolder.keyHashView.setVisibility(View.GONE);
            } else {
                moduleViewHolder.keyHashView.setVisibility(View.VISIBLE);
                moduleViewHolder.hashtagView.removeListeners();
                moduleViewHolder.hashtagView.setData(simleHashTagModelList, new HashtagView.DataTransform<SimleHashTagModel>() {
                    @Override
                    public final CharSequence prepare(SimleHashTagModel simleHashTagModel) {
                        return new SpannableString(simleHashTagModel.getTitle());
                    }
                });
            }

            // A tag tap sends code 5587 with data formed as id,title, so id 7 and title news give
            // 7,news. It then runs the Bungee split transition on the context whether or not a
            // listener is set.
            moduleViewHolder.hashtagView.addOnTagClickListener(new HashtagView.TagsClickListener<SimleHashTagModel>() {
                @Override
                public final void onItemClicked(SimleHashTagModel itemClick) {
                    if (itemClickListener != null)
                        itemClickListener.onItemClick(moduleViewHolder.getAdapterPosition(), 5587, itemClick.getId() + "," + itemClick.getTitle());
                    Bungee.split(context);
                }
            });
            // Card tap: a YouTube url with an extractable id plays inline, and anything else sends
            // code 0 to the listener.
            moduleViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    String videoId = "";
                    if (!mainModule.getUrl().equalsIgnoreCase("") && Utils.getYoutubeUrlValidation(mainModule.getUrl())) {
                        videoId = Utils.extractYTId(mainModule.getUrl());
                    }
                    if (videoId.equalsIgnoreCase("")) {
                        if (itemClickListener != null)
                            itemClickListener.onItemClick(moduleViewHolder.getAdapterPosition(), 0, "");
                    } else {
                        // play the YouTube video inline in place of the thumbnail
                        moduleViewHolder.mainImage.setVisibility(View.GONE);
                        moduleViewHolder.videoView.setVisibility(View.GONE);
                        moduleViewHolder.youtubeIcon.setVisibility(View.GONE);
                        moduleViewHolder.youtubePlayerView.setVisibility(View.VISIBLE);
                        // The cast requires the context to be an AppCompatActivity, otherwise it
                        // throws. The thumbnail loader defined above is passed so the player draws
                        // its own preview image.
                        moduleViewHolder.youtubePlayerView.initPlayer("YOUR_YOUTUBE_API_KEY", videoId, "https://cdn.rawgit.com/flipkart-incubator/inline-youtube-view/60bae1a1/youtube-android/youtube_iframe_player.html", 1, null, (AppCompatActivity) context, null, youtubeImageLoader);
                        // Clicking the player's own thumbnail view starts playback, so the user
                        // does not need a second tap.
                        moduleViewHolder.youtubePlayerView.findViewById(R.id.video_thumbnail_image).callOnClick();
                    }
                }
            });

            // Title and description taps send the same code 0 as a card tap on a non-video post.
            moduleViewHolder.titleText.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    if (itemClickListener != null)
                        itemClickListener.onItemClick(moduleViewHolder.getAdapterPosition(), 0, "");
                }
            });
            moduleViewHolder.descText.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    if (itemClickListener != null)
                        itemClickListener.onItemClick(moduleViewHolder.getAdapterPosition(), 0, "");
                }
            });


            // The like toggle runs only with a valid adapter position, a listener and an available
            // network. Otherwise the tap is ignored and nothing changes.
            moduleViewHolder.likeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    if (moduleViewHolder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    if (itemClickListener != null) {
                        if (Utils.isNetworkAvailable(context)) {
                            Animation myAnim = AnimationUtils.loadAnimation(context, R.anim.bounce);
                            MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20);
                            myAnim.setInterpolator(interpolator);
                            moduleViewHolder.likeButton.startAnimation(myAnim);

                            // Flips the like flag on the shared list entry and moves the count by
                            // one. For example, liked with 5 becomes not liked with 4, and not
                            // liked with 0 becomes liked with 1, which shows the localized text at
                            // key 1100 instead of the number.
                            if (postList.get(moduleViewHolder.getAdapterPosition()).getIsYouLiked().equals(1)) {
                                postList.get(moduleViewHolder.getAdapterPosition()).setIsYouLiked(0);
                                postList.get(moduleViewHolder.getAdapterPosition()).setLikeCount(postList.get(moduleViewHolder.getAdapterPosition()).getLikeCount() - 1);
                                moduleViewHolder.likeButton.setImageResource(R.drawable.img_feed_like_normal);
                                moduleViewHolder.likeCountText.setText(String.valueOf(postList.get(moduleViewHolder.getAdapterPosition()).getLikeCount()));

                            } else {
                                postList.get(moduleViewHolder.getAdapterPosition()).setIsYouLiked(1);
                                postList.get(moduleViewHolder.getAdapterPosition()).setLikeCount(postList.get(moduleViewHolder.getAdapterPosition()).getLikeCount() + 1);
                                moduleViewHolder.likeButton.setImageResource(R.drawable.img_feed_like_selected);
                                if (postList.get(moduleViewHolder.getAdapterPosition()).getLikeCount().equals(1)) {
                                    moduleViewHolder.likeCountText.setText(Appconstant.localLanguageList.get(1100, ""));
                                } else {
                                    moduleViewHolder.likeCountText.setText(String.valueOf(mainModule.getLikeCount()));
                                }
                            }

                            // The listener gets code 1 only after the entry has been updated, so
                            // it sees the new like state.
                            itemClickListener.onItemClick(moduleViewHolder.getAdapterPosition(), 1, "");
                        }
                    }
                }
            });

            // A tap on the count text sends code 2, separate from the like toggle.
            moduleViewHolder.likeCountText.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    if (itemClickListener != null)
                        itemClickListener.onItemClick(moduleViewHolder.getAdapterPosition(), 2, "");
                }
            });

            // A tap on the comment area sends code 3.
            moduleViewHolder.commentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    if (itemClickListener != null)
                        itemClickListener.onItemClick(moduleViewHolder.getAdapterPosition(), 3, "");
                }
            });

            // Sends code 8956 using the position of the holder passed to this bind, which is the
            // same holder as moduleViewHolder.
            moduleViewHolder.groupRelationImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    if (itemClickListener != null)
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 8956, "");
                }
            });

            // The more button sends code 4.
            moduleViewHolder.moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    if (itemClickListener != null)
                        itemClickListener.onItemClick(moduleViewHolder.getAdapterPosition(), 4, "");
                }
            });

            // The view-count area sends code 5.
            moduleViewHolder.viewCountLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    if (itemClickListener != null)
                        itemClickListener.onItemClick(moduleViewHolder.getAdapterPosition(), 5, "");
                }
            });

            // The file row sends code 6. It can only be tapped when visible, which requires a
            // non-empty file url.
            moduleViewHolder.fileView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    if (itemClickListener != null)
                        itemClickListener.onItemClick(moduleViewHolder.getAdapterPosition(), 6, "");
                }
            });
            // The author image and the author name both send code 9981.
            moduleViewHolder.userImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    if (itemClickListener != null)
                        itemClickListener.onItemClick(moduleViewHolder.getAdapterPosition(), 9981, "");
                }
            });

            moduleViewHolder.userNameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    if (itemClickListener != null)
                        itemClickListener.onItemClick(moduleViewHolder.getAdapterPosition(), 9981, "");
                }
            });

            // The share area sends code 74.
            moduleViewHolder.shareLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    if (itemClickListener != null)
                        itemClickListener.onItemClick(moduleViewHolder.getAdapterPosition(), 74, "");
                }
            });
        }
    }

    /**
     * Null progress entries are counted too, since each one is a row of its own.
     */
    @Override
    public int getItemCount() {
        return postList.size();
    }


    /**
     * A null entry marks a progress row (type 0), and any post is type 1.
     */
    @Override
    public int getItemViewType(int position) {
        if (postList.get(position) == null) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Ids are positions, so an id follows the slot in the list rather than the post in it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Looks up every card view once and applies the adapter-wide settings, which are the same for
     * every post: the private-post text, the permission flags and the display mode.
     */
    final class ModuleItemViewHolder extends RecyclerView.ViewHolder {


        /**
         * Not final; it is shown only for inline YouTube playback.
         */
        YouTubePlayerView youtubePlayerView;
        final ImageView userImage;
        final ImageView moreButton;
        final ImageView likeButton;
        final ImageView commentButton;
        final ImageView shareButton;
        final TextView userNameText;
        final TextView cityText;
        final ImageView groupRelationImage;
        RelativeLayout contentLayout;
        final TextView postDateText;
        final TextView likeCountText;
        final TextView commentCountText;
        final TextView viewCountText;
        final LinearLayout likeLayout;
        final LinearLayout commentLayout;
        final LinearLayout viewCountLayout;
        final LinearLayout shareLayout;
        final HashtagView hashtagView;
        final View urlPreviewView;
        final ImageView richLinkImage;
        View fileView;
        ImageView fileIcon;
        TextView fileNameText;
        final View keyHashView;
        final ImageView mainImage;
        final ImageView youtubeIcon;
        final TextView titleText;
        final HtmlTextView descText;
        View onlyYouCanSeeView;
        TextView onlyYouCanSeeText;
        View videoView;

        ModuleItemViewHolder(View view) {
            super(view);
            youtubePlayerView = view.findViewById(R.id.youtube_player_view);
            userImage = view.findViewById(R.id.imgUser);
            moreButton = view.findViewById(R.id.imgMore);
            likeButton = view.findViewById(R.id.imgLike);
            commentButton = view.findViewById(R.id.imgComment);
            shareButton = view.findViewById(R.id.imgViewShare);
            userNameText = view.findViewById(R.id.txtUserName);
            cityText = view.findViewById(R.id.txtCityState);
            groupRelationImage = view.findViewById(R.id.imgForGroupRelation);
            contentLayout = view.findViewById(R.id.relativeContent);
            postDateText = view.findViewById(R.id.txtPostDate);
            likeCountText = view.findViewById(R.id.txtLike);
            commentCountText = view.findViewById(R.id.txtComment);
            viewCountText = view.findViewById(R.id.txtViewCount);
            likeLayout = view.findViewById(R.id.linearLike);
            commentLayout = view.findViewById(R.id.linearComment);
            viewCountLayout = view.findViewById(R.id.linearViewCount);
            shareLayout = view.findViewById(R.id.linearShare);
            hashtagView = view.findViewById(R.id.hashtags1);
            urlPreviewView = view.findViewById(R.id.viewUrlPreview);
            richLinkImage = view.findViewById(R.id.rich_link_image);
            fileView = view.findViewById(R.id.viewFile);
            fileIcon = view.findViewById(R.id.imgFileIcon);
            fileNameText = view.findViewById(R.id.txtFileName);
            keyHashView = view.findViewById(R.id.viewKeyHsh);
            mainImage = view.findViewById(R.id.imgMainImage);
            youtubeIcon = view.findViewById(R.id.imgYoutubeIcon);
            titleText = view.findViewById(R.id.txtTitle);
            descText = view.findViewById(R.id.txtDesc);
            videoView = view.findViewById(R.id.viewVideo);
            onlyYouCanSeeView = view.findViewById(R.id.viewOnlyYouCanSeePost);
            onlyYouCanSeeText = view.findViewById(R.id.txtOnlyYouCanSee);
            // The private-post text comes from the localized table at key 282 and is set once per
            // card.
            onlyYouCanSeeText.setText(Appconstant.localLanguageList.get(282, ""));
            // A flag of 0 hides the matching area on every card this adapter creates, and binding
            // never shows these areas again.
            if (localData.getIs_like_allow() == 0)
                likeLayout.setVisibility(View.GONE);
            if (localData.getIs_comment_allow() == 0)
                commentLayout.setVisibility(View.GONE);
            if (localData.getIs_view_allow() == 0)
                viewCountLayout.setVisibility(View.GONE);
            if (localData.getIs_share_allow() == 0)
                shareLayout.setVisibility(View.GONE);

            // Display mode 1 hides the author image, the group relation image and the city view.
            // Binding may show the city view again when the post has a city.
            if (displayMode == 1) {
                userImage.setVisibility(View.GONE);
                groupRelationImage.setVisibility(View.GONE);
                cityText.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Row for null entries; it has no views to bind.
     */
    final class ProgressViewHolder extends RecyclerView.ViewHolder {
        ProgressViewHolder(View v) {
            super(v);

        }
    }

    /**
     * Single callback for all card actions. It receives the holder's position, an integer code for
     * the action and a string that is empty for every action except hashtag taps.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, int code, String data);
    }
}
