/*
 * Binds a list of feed posts to RecyclerView rows, drawing each null entry as a progress row and
 * every other entry as a post card. onBindViewHolder fills the card from its KeyhashFeedList,
 * choosing among an image, a YouTube thumbnail, a rich link preview or plain link text. It then
 * sets the author, date, counters and hashtags, and attaches fresh listener objects from the
 * $-numbered classes. Those listeners read the adapter's package-private feedList, context,
 * imageLoader, urlPreviewCache and onItemClickListener, and report taps as a position, an int code
 * and a string param. Link previews arrive asynchronously, are cached by data id, and are drawn on
 * the rebind that their callback requests.
 */
package adapter.group;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.util.Linkify;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import model.group.DataGeopuAllFeedByKeyHash;

import org.sufficientlysecure.htmltextview.HtmlTextView;

import spencerstudios.com.bungeelib.Bungee;
import util.Appconstant;
import util.DetectHtml;
import util.MyBounceInterpolator;
import util.Utils;

import youtubeview.YouTubePlayerView;
import youtubeview.models.ImageLoader;

public class AdapterAllGroupPortfolioFeedByKeyHash extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * After the constructor runs, this is the caller's own list, so the like handler's in-place
     * edits are visible to the caller, and changes the caller makes show after a notify call. A
     * null entry stands for the progress row.
     */
    List<DataGeopuAllFeedByKeyHash.KeyhashFeedList> feedList = new ArrayList<>();
    final Context context;
    /**
     * Stays null until setOnItemClickListener is called. Each reporting handler checks it before
     * calling, so taps are dropped while it is null.
     */
    OnItemClickListener onItemClickListener;
    /**
     * Read only in the FeedViewHolder constructor, where the value 1 hides some author views as
     * each holder is created.
     */
    private int viewMode = 0;
    /**
     * Handed to the inline YouTube player by the card-tap handler; it loads each requested image
     * into the view with Glide, center-cropped.
     */
    ImageLoader imageLoader = new ImageLoader() {
        @Override
        public void loadImage(@NonNull ImageView imageView, @NonNull String s, int maxWidth, int maxHeight) {
            GlideApp.with(imageView.getContext()).load(s).override(maxHeight, maxWidth).centerCrop().into(imageView);
        }
    };

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The activity is stored as the context used for Glide, strings and the inline player. The
     * card-tap handler casts it to AppCompatActivity.
     */
    public AdapterAllGroupPortfolioFeedByKeyHash(Activity activity, List<DataGeopuAllFeedByKeyHash.KeyhashFeedList> list, int viewMode) {
        this.feedList = list;
        this.context = activity;
        this.viewMode = viewMode;
        activity.getApplicationContext();
    }

    /**
     * Link previews keyed by post data id. The two preview callbacks write it, onBindViewHolder
     * reads it, and clearURlPrivewArray empties it. Whether it is empty decides which fetch path a
     * link post takes.
     */
    final SparseArray<LinkModel> urlPreviewCache = new SparseArray<>();


    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_progbar, parent, false);
                holder = new ProgressViewHolder(view);
                break;
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_all_module_portfolio_feed_keyhash_in_dashbaord, parent, false);
                holder = new FeedViewHolder(view);
                break;


            default:
                holder = null;

                break;
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {


        if (holder instanceof FeedViewHolder) {
            final FeedViewHolder viewHolder = (FeedViewHolder) holder;
            // The item is read at the bound position, and the click handlers below capture it.
            // The title, description, file, image, URL, user and city getters
            // are dereferenced without checks, so they must not return null.
            final DataGeopuAllFeedByKeyHash.KeyhashFeedList feed = feedList.get(position);

            //region===========================title and description============================================================
            if (!feed.getTitle().trim().equalsIgnoreCase("")) {
                viewHolder.titleText.setVisibility(View.VISIBLE);
                viewHolder.titleText.setText(feed.getTitle().trim());
            } else {
                viewHolder.titleText.setVisibility(View.GONE);
            }

            // As with the title, the text is trimmed before the empty test, so whitespace-only
            // text hides the view. DetectHtml decides whether it is rendered as HTML or as plain
            // text.
            if (!feed.getText_one().trim().equalsIgnoreCase("")) {
                viewHolder.descText.setVisibility(View.VISIBLE);
                if (DetectHtml.isHtml(feed.getText_one().trim())) {
                    viewHolder.descText.setHtml(feed.getText_one().trim());
                } else {
                    viewHolder.descText.setText(feed.getText_one().trim());
                }
            } else {
                viewHolder.descText.setVisibility(View.GONE);
            }
            // endregion

            //region==========================file============================================================================
            if (feed.getFile_url().isEmpty()) {
                viewHolder.fileView.setVisibility(View.GONE);
            } else {
                viewHolder.fileView.setVisibility(View.VISIBLE);
                // Shows the part after the last '/', so "a/b/report.pdf" shows "report.pdf". With
                // no slash, lastIndexOf gives -1 and the whole string shows.
                String filepath = feed.getFile_url().substring(feed.getFile_url().lastIndexOf('/') + 1);
                viewHolder.fileNameText.setText(filepath);
                // The extension test runs on a lowercased copy, so "X.PDF" gets the PDF icon. Only
                // the listed endings have their own icons, so ".docx" gets the common one.
                if (feed.getFile_url().toLowerCase().endsWith(".doc")) {
                    viewHolder.fileIcon.setImageResource(R.drawable.file_doc);
                } else if (feed.getFile_url().toLowerCase().endsWith(".jpg")) {
                    viewHolder.fileIcon.setImageResource(R.drawable.file_jpg);
                } else if (feed.getFile_url().toLowerCase().endsWith(".pdf")) {
                    viewHolder.fileIcon.setImageResource(R.drawable.file_pdf);
                } else if (feed.getFile_url().toLowerCase().endsWith(".ppt")) {
                    viewHolder.fileIcon.setImageResource(R.drawable.file_ppt);
                } else if (feed.getFile_url().toLowerCase().endsWith(".txt")) {
                    viewHolder.fileIcon.setImageResource(R.drawable.file_txt);
                } else if (feed.getFile_url().toLowerCase().endsWith(".xlsx")) {
                    viewHolder.fileIcon.setImageResource(R.drawable.file_xls);
                } else if (feed.getFile_url().toLowerCase().endsWith(".xls")) {
                    viewHolder.fileIcon.setImageResource(R.drawable.file_xls);
                } else {
                    viewHolder.fileIcon.setImageResource(R.drawable.file_common);
                }

            }
            //endregion

            //region============================image======youtube video=========================================================
            viewHolder.urlPreviewView.setVisibility(View.GONE);
            // Both link views start hidden, so only the branches below can show them for this
            // post.
            viewHolder.linkWithoutPreviewText.setVisibility(View.GONE);

            // An image takes precedence: with one, the URL is never previewed or played, only
            // shown as linked text when URLUtil accepts it.
            if (!feed.getImg_url().trim().equalsIgnoreCase("")) {
                viewHolder.mainImage.setVisibility(View.VISIBLE);
                viewHolder.youtubeIcon.setVisibility(View.GONE);
                viewHolder.videoContainer.setVisibility(View.GONE);

                // Uploaded images show the default post drawable while loading, on error and for a
                // null address.
                GlideApp.with(context).load(feed.getImg_url().trim()).
                        placeholder(R.drawable.img_default_post).error(R.drawable.img_default_post).
                        fallback(R.drawable.img_default_post).into(viewHolder.mainImage);

                if (!feed.getUrl().isEmpty()) {
                    if (URLUtil.isValidUrl(feed.getUrl())) {

                        viewHolder.linkWithoutPreviewText.setVisibility(View.VISIBLE);
                        viewHolder.linkWithoutPreviewText.setText(feed.getUrl());
                        Linkify.addLinks(viewHolder.linkWithoutPreviewText, Linkify.WEB_URLS);
                    }
                }

            } else {

                if (!feed.getUrl().equalsIgnoreCase("")) {
                    // A YouTube URL uses the main image slot, with the play icon and video
                    // container shown.
                    if (Utils.getYoutubeUrlValidation(feed.getUrl())) {

                        viewHolder.urlPreviewView.setVisibility(View.GONE);
                        viewHolder.mainImage.setVisibility(View.VISIBLE);
                        viewHolder.youtubeIcon.setVisibility(View.VISIBLE);
                        viewHolder.videoContainer.setVisibility(View.VISIBLE);

                        // The thumbnail address is built from the video id that Utils.extractYTId
                        // pulls out of the URL.
                        String imageUrl = "http://img.youtube.com/vi/" + Utils.extractYTId(feed.getUrl()) + "/0.jpg";
                        GlideApp.with(context).load(imageUrl).
                                placeholder(R.drawable.img_default_post).error(R.drawable.img_default_post).
                                fallback(R.drawable.img_default_post).into(viewHolder.mainImage);

                    } else {
                        viewHolder.mainImage.setVisibility(View.GONE);
                        viewHolder.youtubeIcon.setVisibility(View.GONE);
                        viewHolder.videoContainer.setVisibility(View.GONE);

                        // Other URLs get a rich preview card only when URLUtil accepts them; an
                        // invalid one leaves the card with no media.
                        if (URLUtil.isValidUrl(feed.getUrl())) {

                            viewHolder.urlPreviewView.setVisibility(View.VISIBLE);

                            // While the cache is empty, every link post fetches. Trace: post A
                            // binds with an empty cache and fetches; its result is cached and the
                            // row rebinds, now taking the lookup branch and hitting A. Post B,
                            // bound after that, misses and fetches through the other callback.
                            if (urlPreviewCache.size() == 0) {

                                // The card is blanked to placeholders first, so a recycled holder
                                // does not show another post's preview while this fetch runs.
                                viewHolder.richLinkTitle.setText("");
                                viewHolder.richLinkDesc.setText("");
                                viewHolder.richLinkImage.setImageResource(R.drawable.img_default_post_news);

                                new UrlPreviewer(new AdapterAllGroupPortfolioFeedByKeyHash$11(AdapterAllGroupPortfolioFeedByKeyHash.this, feed, holder, viewHolder)).getPreview(feed.getUrl());

                            } else {


                                // SparseArray returns null for an id not yet fetched.
                                LinkModel linkModel = urlPreviewCache.get(feed.getDataId());

                                if (linkModel != null) {


                                    viewHolder.richLinkTitle.setText(linkModel.getTitle());
                                    viewHolder.richLinkDesc.setText(linkModel.getDesc());

                                    // getImg must not return null, because isEmpty is called on
                                    // it.
                                    if (context != null && !linkModel.getImg().isEmpty()) {
                                        GlideApp.with(context).load(linkModel.getImg()).
                                                placeholder(R.drawable.img_default_post).error(R.drawable.img_default_post).
                                                fallback(R.drawable.img_default_post).into(viewHolder.richLinkImage);
                                    }

                                } else {

                                    viewHolder.richLinkTitle.setText("");
                                    viewHolder.richLinkDesc.setText("");
                                    viewHolder.richLinkImage.setImageResource(R.drawable.img_default_post_news);

                                    new UrlPreviewer(new AdapterAllGroupPortfolioFeedByKeyHash$12(AdapterAllGroupPortfolioFeedByKeyHash.this, feed, holder, viewHolder)).getPreview(feed.getUrl());

                                }


                            }
                        }
                    }

                } else {
                    viewHolder.mainImage.setVisibility(View.GONE);
                    viewHolder.youtubeIcon.setVisibility(View.GONE);
                    viewHolder.videoContainer.setVisibility(View.GONE);
                }

            }
            //endregion

            viewHolder.userNameText.setText(feed.getUserName().trim());

            // A blank profile URL skips Glide and shows the default user icon instead.
            if (!feed.getUserProfileImg().trim().isEmpty()) {

                GlideApp.with(context).load(feed.getUserProfileImg().trim()).
                        placeholder(R.drawable.img_default_user_icon).
                        error(R.drawable.img_default_user_icon).
                        fallback(R.drawable.img_default_user_icon).
                        into(viewHolder.userImage);
            } else {
                GlideApp.with(context).clear(viewHolder.userImage);
                viewHolder.userImage.setImageResource(R.drawable.img_default_user_icon);
            }

            if (!feed.getUserCity().equalsIgnoreCase("")) {
                viewHolder.cityStateText.setVisibility(View.VISIBLE);
                viewHolder.cityStateText.setText(feed.getUserCity().trim());
            } else {
                viewHolder.cityStateText.setVisibility(View.GONE);
            }

            //region==========================post date============================================================================
            if (feed.getUpdatedUnixDate() != 0 && feed.getUpdatedUnixDate() != feed.getCreatedUnixDate()) {
                // An edited post shows its update time plus a localized suffix stored under key
                // 1178. An update time of 0, or one equal to the creation time, counts as not
                // edited, so a post created at 500 and updated at 500 shows the creation time.
                String dateText = Utils.fetchRelativeDateTime(feed.getUpdatedUnixDate());
                viewHolder.postDateText.setText(dateText + Appconstant.localLanguageList.get(1178, ""));
            } else {

                String dateText = Utils.fetchRelativeDateTime(feed.getCreatedUnixDate());
                viewHolder.postDateText.setText(dateText);

            }
            //endregion

            // region===========================icon layout==================================================================================

            if (feed.getIsLikeAllow() == 1) {
                // Each action block shows only when its flag is exactly 1; 0 or any other value
                // hides it.
                viewHolder.likeLayout.setVisibility(View.VISIBLE);
            } else {
                viewHolder.likeLayout.setVisibility(View.GONE);
            }

            if (feed.getIsCommentAllow() == 1) {
                viewHolder.commentLayout.setVisibility(View.VISIBLE);
            } else {
                viewHolder.commentLayout.setVisibility(View.GONE);
            }

            if (feed.getIsViewAllow() == 1) {
                viewHolder.viewCountLayout.setVisibility(View.VISIBLE);
            } else {
                viewHolder.viewCountLayout.setVisibility(View.GONE);
            }

            if (feed.getIsShareAllow() == 1) {
                viewHolder.shareLayout.setVisibility(View.VISIBLE);
            } else {
                viewHolder.shareLayout.setVisibility(View.GONE);
            }


            // When you liked the post and it has exactly one like, the localized label under key
            // 1100 replaces the number, since that like is yours. A liked post with 3 likes shows
            // "3", and an unliked post with 1 like shows "1".
            if (feed.getIsYouLiked() == 1) {

                if (feed.getLikeCount() == 1) {

                    viewHolder.likeCountText.setText(Appconstant.localLanguageList.get(1100, ""));

                } else {
                    viewHolder.likeCountText.setText(String.valueOf(feed.getLikeCount()));
                }

                viewHolder.likeIcon.setImageResource(R.drawable.img_feed_like_selected);

            } else {
                viewHolder.likeCountText.setText(String.valueOf(feed.getLikeCount()));
                viewHolder.likeIcon.setImageResource(R.drawable.img_feed_like_normal);
            }

            // Comments follow the same rule, using key 1101 and the comment icons.
            if (feed.getIsYouCommented() == 1) {

                if (feed.getCommentCount() == 1) {

                    viewHolder.commentCountText.setText(Appconstant.localLanguageList.get(1101, ""));

                } else {
                    viewHolder.commentCountText.setText(String.valueOf(feed.getCommentCount()));
                }

                viewHolder.commentIcon.setImageResource(R.drawable.img_feed_comment_selected);

            } else {
                viewHolder.commentCountText.setText(String.valueOf(feed.getCommentCount()));
                viewHolder.commentIcon.setImageResource(R.drawable.img_feed_comment_normal);
            }

            // The visit count is formatted through the str_count string resource.
            viewHolder.viewCountText.setText(context.getString(R.string.str_count, feed.getVisitCount()));
            //endregion

            //region==============================keyhash================================================================
            List<SimleHashTagModel> tagList = Utils.parseHashtags(feed.getKeyhash(), feed.getCatModuleName());

            // An empty list from Utils.parseHashtags hides the whole tag block.
            if (tagList.size() == 0) {

                viewHolder.keyhashView.setVisibility(View.GONE);

            } else {
                viewHolder.keyhashView.setVisibility(View.VISIBLE);
                // Clears tag listeners left on this recycled HashtagView by an earlier bind,
                // before the new tags are set.
                viewHolder.hashtagView.removeListeners();
                viewHolder.hashtagView.setData(tagList, new AdapterAllGroupPortfolioFeedByKeyHash$13(AdapterAllGroupPortfolioFeedByKeyHash.this));
            }

            // endregion

            // Tags with an empty type report code 5586 and all others 5587. The param is
            // "id,title", so id 7 with title "java" gives "7,java".
            // The transition runs after every tag tap, even with no listener set.
            viewHolder.hashtagView.addOnTagClickListener(new AdapterAllGroupPortfolioFeedByKeyHash$14(AdapterAllGroupPortfolioFeedByKeyHash.this, holder));

            // Tapping a card with a YouTube URL plays the video inline in place of the thumbnail.
            // Any other card reports code 0 with an empty param.
            // Clicking the player's own thumbnail starts playback, so one tap both
            // swaps in the player and plays.
            viewHolder.itemView.setOnClickListener(new AdapterAllGroupPortfolioFeedByKeyHash$15(AdapterAllGroupPortfolioFeedByKeyHash.this, feed, viewHolder));

            // Title and description taps send code 0, the same as a card tap that does not play a
            // video.
            viewHolder.titleText.setOnClickListener(new AdapterAllGroupPortfolioFeedByKeyHash$16(AdapterAllGroupPortfolioFeedByKeyHash.this, viewHolder));

            viewHolder.descText.setOnClickListener(new AdapterAllGroupPortfolioFeedByKeyHash$17(AdapterAllGroupPortfolioFeedByKeyHash.this, viewHolder));

            //region==========================
            // The like toggle runs only while a listener is set and the network is
            // available; otherwise the tap does nothing. The model and views change first,
            // then code 1 is reported. Liked with 5 becomes unliked with 4; unliked with 0
            // becomes liked with 1 and shows the label.
            // Use bounce interpolator with amplitude 0.2 and frequency 20
            // The list entry is read again at the current adapter position, not
            // through the captured feed, so the toggle follows the row if
            // positions shift.
            // to change like icon
            //convert count to string
            // to update status and display 1 like
            // convert "you" string in local language and display
            //convert count to string
            viewHolder.likeIcon.setOnClickListener(new AdapterAllGroupPortfolioFeedByKeyHash$18(AdapterAllGroupPortfolioFeedByKeyHash.this, viewHolder, holder, feed));

            // Tapping the like count sends code 2, separate from the like toggle.
            viewHolder.likeCountText.setOnClickListener(new AdapterAllGroupPortfolioFeedByKeyHash$2(AdapterAllGroupPortfolioFeedByKeyHash.this, holder));

            // The comment block sends 3, the more button 4 and the view-count block 5.
            viewHolder.commentLayout.setOnClickListener(new AdapterAllGroupPortfolioFeedByKeyHash$3(AdapterAllGroupPortfolioFeedByKeyHash.this, holder));

            viewHolder.moreButton.setOnClickListener(new AdapterAllGroupPortfolioFeedByKeyHash$4(AdapterAllGroupPortfolioFeedByKeyHash.this, holder));

            viewHolder.viewCountLayout.setOnClickListener(new AdapterAllGroupPortfolioFeedByKeyHash$5(AdapterAllGroupPortfolioFeedByKeyHash.this, holder));

            // This share listener is replaced by the one set at the end of this block, since a
            // view keeps only its last click listener; both send code 74.
            viewHolder.shareLayout.setOnClickListener(new AdapterAllGroupPortfolioFeedByKeyHash$6(AdapterAllGroupPortfolioFeedByKeyHash.this, holder));

            // The user name and the user image both send 9981; the group icon sends 8956.
            viewHolder.userNameText.setOnClickListener(new AdapterAllGroupPortfolioFeedByKeyHash$7(AdapterAllGroupPortfolioFeedByKeyHash.this, viewHolder));

            viewHolder.userImage.setOnClickListener(new AdapterAllGroupPortfolioFeedByKeyHash$8(AdapterAllGroupPortfolioFeedByKeyHash.this, viewHolder));

            viewHolder.groupRelationIcon.setOnClickListener(new AdapterAllGroupPortfolioFeedByKeyHash$9(AdapterAllGroupPortfolioFeedByKeyHash.this, viewHolder));

            viewHolder.shareLayout.setOnClickListener(new AdapterAllGroupPortfolioFeedByKeyHash$10(AdapterAllGroupPortfolioFeedByKeyHash.this, viewHolder));

            //endregion

        }
    }


    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when entries before it are added or removed.
        return position;
    }


    /**
     * Inner rather than static, so its constructor can read the adapter's viewMode. Views are
     * looked up once when the holder is created and reused on every bind.
     */
    final class FeedViewHolder extends RecyclerView.ViewHolder {
        final View videoContainer;
        ImageView userImage, moreButton, likeIcon, commentIcon, shareIcon;
        final ImageView mainImage;
        final ImageView youtubeIcon;

        final ImageView groupRelationIcon;

        //common
        View keyhashView;
        HashtagView hashtagView;
        View fileView;
        ImageView fileIcon;
        TextView fileNameText;

        TextView userNameText, cityStateText, postDateText;
        TextView likeCountText, commentCountText, viewCountText;

        LinearLayout likeLayout, commentLayout, viewCountLayout, shareLayout;
        TextView titleText;
        HtmlTextView descText;

        View urlPreviewView;
        ImageView richLinkImage;
        TextView richLinkTitle,richLinkDesc;

        TextView linkWithoutPreviewText;
        final YouTubePlayerView youtubePlayerView;
        YouTubePlayerView inlinePlayer;

        FeedViewHolder(View view) {
            super(view);

            videoContainer = view.findViewById(R.id.viewVideo);
            //image and video
            mainImage = (ImageView) view.findViewById(R.id.imgMainImage);
            youtubeIcon = (ImageView) view.findViewById(R.id.imgYoutubeIcon);
            // Shown by the card-tap handler in place of the thumbnail when a YouTube post is
            // tapped.
            youtubePlayerView = (YouTubePlayerView) view.findViewById(R.id.youtube_player_view);

            userImage = (ImageView) view.findViewById(R.id.imgUser);
            moreButton = (ImageView) view.findViewById(R.id.imgMore);
            likeIcon = (ImageView) view.findViewById(R.id.imgLike);
            commentIcon = (ImageView) view.findViewById(R.id.imgComment);
            shareIcon = (ImageView) view.findViewById(R.id.imgViewShare);

            groupRelationIcon = (ImageView) view.findViewById(R.id.imgForGroupRelation);

            //common
            keyhashView = view.findViewById(R.id.viewKeyHsh);
            hashtagView = (HashtagView) view.findViewById(R.id.hashtags1);
            fileView = view.findViewById(R.id.viewFile);
            fileIcon = (ImageView) view.findViewById(R.id.imgFileIcon);
            fileNameText = (TextView) view.findViewById(R.id.txtFileName);

            userNameText = (TextView) view.findViewById(R.id.txtUserName);
            cityStateText = (TextView) view.findViewById(R.id.txtCityState);
            postDateText = (TextView) view.findViewById(R.id.txtPostDate);

            likeCountText = (TextView) view.findViewById(R.id.txtLike);
            commentCountText = (TextView) view.findViewById(R.id.txtComment);
            viewCountText = (TextView) view.findViewById(R.id.txtViewCount);

            likeLayout = (LinearLayout) view.findViewById(R.id.linearLike);
            commentLayout = (LinearLayout) view.findViewById(R.id.linearComment);
            viewCountLayout = (LinearLayout) view.findViewById(R.id.linearViewCount);
            shareLayout = (LinearLayout) view.findViewById(R.id.linearShare);

            titleText = (TextView) view.findViewById(R.id.txtTitle);
            descText = (HtmlTextView) view.findViewById(R.id.txtDesc);


            urlPreviewView = view.findViewById(R.id.viewUrlPreview);
            richLinkImage = (ImageView) view.findViewById(R.id.rich_link_image);
            richLinkTitle = (TextView) view.findViewById(R.id.rich_link_title);
            richLinkDesc = (TextView) view.findViewById(R.id.rich_link_desp);
            linkWithoutPreviewText = (TextView) view.findViewById(R.id.txtLinkWithoutPreview);

            // viewMode 1 hides the author image, the group icon and the city once per holder.
            // onBindViewHolder never sets the visibility of the author image or the group icon, so
            // those two stay hidden for this holder's life.
            if (viewMode == 1) {
                userImage.setVisibility(View.GONE);
                groupRelationIcon.setVisibility(View.GONE);
                cityStateText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Holder for the progress row; it has no views to bind.
     */
    final class ProgressViewHolder extends RecyclerView.ViewHolder {


        ProgressViewHolder(View v) {
            super(v);
        }
    }

    /**
     * Empties the preview cache, so the next bind of each link post takes the empty-cache path and
     * fetches again. Rows already drawn keep their previews until they are rebound.
     */
    public void clearURlPrivewArray() {

        if (urlPreviewCache != null && urlPreviewCache.size() > 0) {
            urlPreviewCache.clear();

        }


    }

    @Override
    public int getItemViewType(int position) {

        // A null entry becomes the progress row, which onBindViewHolder leaves untouched; any
        // other entry becomes a post card.
        if (feedList.get(position) == null) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public int getItemCount() {
        // Null progress entries count as items.
        return feedList.size();
    }


    /**
     * The second argument carries an action code, not a view type: 0 card, title or description; 1
     * like toggled; 2 like count; 3 comments; 4 more; 5 view count; 74 share; 9981 user name or
     * image; 8956 group icon; 5586 or 5587 hashtag. Only hashtag taps send a non-empty param.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, int viewType, String param);
    }
}
