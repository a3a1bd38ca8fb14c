/*
 * Feeds a RecyclerView with dashboard posts from a list it shares with the caller, choosing one of
 * many row layouts for each entry and binding each layout inline or through a pair of helper
 * methods. getItemViewType turns each entry into a type code from its null state, design id, post
 * type and screen design view. onCreateViewHolder inflates the layout and holder for that code,
 * and onBindViewHolder picks the binding by holder class. Taps are reported through
 * OnItemClickListener as the adapter position, an action code and a payload string. Like taps also
 * flip the flag and count on the list entry, and link previews are fetched asynchronously, cached
 * in linkPreviews and shown on a rebind of the row.
 */
package adapter.portfolio;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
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
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.greenfrvr.hashtagview.HashtagView;
import com.quasabex.startupWeb.R;
import customclass.GlideApp;
import customclass.urlPriview.LinkModel;
import customclass.urlPriview.ResponseListener;
import customclass.urlPriview.UrlPreviewer;
import java.util.ArrayList;
import java.util.List;
import model.SimleHashTagModel;
import model.portfolio.DataPortfolioDashBoardFeed;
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

public class AdapterPortFolioDashBoardPosts extends RecyclerView.Adapter<RecyclerView.ViewHolder> {



    /**
     * Receives every tap reported by the rows. It may be null: each handler checks it first, so
     * with no listener taps do nothing, and a like tap does not even toggle the local like state.
     */
    OnItemClickListener itemClickListener;

    /**
     * The rows' data. The constructor swaps this empty list for the caller's list by reference,
     * not a copy, so the caller and this adapter see the same entries, and the like toggles here
     * change the caller's objects. A null entry stands for the paging loader row.
     */
    List<DataPortfolioDashBoardFeed.PortfolioPostList> posts = new ArrayList<>();

    /**
     * Compared with "admin", ignoring case, in getItemViewType and again when a write-something
     * row is bound. It is private and assigned only in the constructor, so both checks always
     * agree.
     */
    private String filterText = "";

    /**
     * Cache of fetched link previews keyed by an int post id. The shown preview callbacks store
     * under getFeedId, and most rows look up by getFeedId, while the title and file rows look up
     * by getDataId. While the cache is empty, every row with a previewable link starts a request;
     * once it holds anything, the row's key is looked up first and a miss starts a request.
     * clearURlPrivewArray empties it.
     */
    final SparseArray<LinkModel> linkPreviews = new SparseArray<>();

    // Loads thumbnails with Glide, cropped to the requested size
    ImageLoader imageLoader = new ImageLoader() {
        @Override
        public final void loadImage(@NonNull ImageView imageView, @NonNull String url, int height, int width) {
            // Glide's override takes the width first, so the interface's height and width are
            // passed in swapped order to get the requested size; centerCrop then fills that box.
            // This loader is passed to each initPlayer call in this class for the player's
            // thumbnail.
            GlideApp.with(imageView.getContext()).load(url).override(width, height).centerCrop().into(imageView);
        }
    };

    /**
     * Used for Glide requests, string formatting, animations and network checks. It is also cast
     * to AppCompatActivity when an inline video starts, so it must be such an activity for video
     * rows to play.
     */
    final Context context;

    /**
     * Replaces any earlier listener. Handlers read the field at tap time, so a listener set after
     * rows are bound still receives their taps.
     */
    public void setOnItemClickListener(final OnItemClickListener listener) {
        this.itemClickListener = listener;
    }


    /**
     * Keeps the list and filter text as given. The list is not copied, so the caller must notify
     * this adapter after changing it.
     */
    public AdapterPortFolioDashBoardPosts(final Context context, final List<DataPortfolioDashBoardFeed.PortfolioPostList> posts, final String filterText) {
        this.context = context;
        this.posts = posts;
        this.filterText = filterText;
        context.getApplicationContext();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent,
                                                      final int viewType) {
        // Each type code from getItemViewType has a case with its own layout and holder, and
        // onBindViewHolder then picks the binding by holder class. The method is annotated
        // @NonNull, so any new code returned by getItemViewType needs a case here, or the default
        // path returns null.
        switch (viewType) {

            // Design view 1. HtmlPostHolder is bound inline in onBindViewHolder with title,
            // HTML-or-plain caption, optional image, file chip, counters and hashtags.
            case 1:
                // Inflating with attachToRoot false, as every case here does, lets RecyclerView
                // attach the row itself; the parent is passed only so the row's layout params are
                // built for it.
                final View htmlPostView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_dashboard_feed_screen_view_1, parent, false);
                return new HtmlPostHolder(htmlPostView);

            // Design view 2. Title, secondary text from getText_two and a link preview whose
            // description and image fill the row.
            case 2:
                final View titlePostView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_dashboard_feed_screen_view_2, parent, false);
                return new TitlePostHolder(titlePostView);

            // Design view 3. A cover image and file chip. The cover falls back to a stock image,
            // and a link preview image can replace it when the post has a valid link but no image
            // of its own.
            case 3:
                final View filePostView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_dashboard_feed_screen_view_3, parent, false);
                return new FilePostHolder(filePostView);

            // Design view 4. Despite the holder's name this is an ordinary post layout, not the
            // paging loader, which is type 999. bindPost2 finishes the binding after the inline
            // content part.
            case 4:
                final View loadMorePostView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_dashboard_feed_screen_view_4, parent, false);
                return new LoadMoreViewHolder(loadMorePostView);

            // Design view 5. Content is bound inline, then bindPortfolioPost binds header,
            // counters, hashtags and taps.
            case 5:
                final View linkPostView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_dashboard_feed_screen_view_5, parent, false);
                return new PortfolioLinkPostHolder(linkPostView);

            // Design view 6. A video thumbnail that becomes an inline player when the row is
            // tapped, bound by bindYoutubePost and bindPostHolder.
            case 6:
                final View audioPostView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_dashboard_feed_screen_view_6, parent, false);
                return new AudioPostViewHolder(audioPostView);

            // Design view 8. Album cover, module name and photo counts from bindPhotoHolder, and
            // the poster's header from bindProfileHolder.
            case 8:
                final View photoPostView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_dashboard_feed_screen_view_8, parent, false);
                return new PortfolioPhotoPostHolder(photoPostView);

            // Design view 11. Message and image from bindTextImageHolder, header, counters and
            // taps from bindArticlePostHolder.
            case 11:
                final View articlePostView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_dashboard_feed_screen_view_11, parent, false);
                return new ArticlePostViewHolder(articlePostView);

            // Design view 12. Title and message bound inline, header and hashtags from
            // bindHashtagPost, with no like or comment counters.
            case 12:
                final View hashtagPostView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_dashboard_feed_screen_view_12, parent, false);
                return new HashtagPostViewHolder(hashtagPostView);

            // Type 1786 is what getItemViewType returns for any screen design view it does not
            // map, so unknown designs still get a layout. The holder is bound by bindEventContent
            // and bindEventHeader.
            case 1786:
                final View eventPostView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_dashboard_feed_screen_view_1786, parent, false);
                return new EventPostViewHolder(eventPostView);

            // Design view 13. Title, message and comment counter from bindTextPostContent, header
            // and hashtags from bindTextPostHeader.
            case 13:
                final View linkPostArticleView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_dashboard_feed_screen_view_13, parent, false);
                return new LinkPostViewHolder(linkPostArticleView);

            // Design view 14. Image, title and comment counter, with a stock image when the post
            // has none.
            case 14:
                final View photoOnlyPostView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_dashboard_feed_screen_view_14, parent, false);
                return new ImageOnlyViewHolder(photoOnlyPostView);

            // Design view 15. Image, product name and short description, plus a header with
            // hashtags from bindTaggedPost.
            case 15:
                final View photoTextPostView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_dashboard_feed_screen_view_15, parent, false);
                return new ImageTextPostViewHolder(photoTextPostView);

            // Type 103 is given to design-2000 rows when filterText is not "admin".
            // onBindViewHolder has no branch for this holder, so the row shows its layout as
            // inflated.
            case 103:
                final View blankview2 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_dashboard_feed_screen_view_103, parent, false);
                return new BlankHolder2(blankview2);

            // Design view 18. Image, title, description and like and comment counters with a like
            // toggle, plus header and hashtags from bindTaggedPostCompact.
            case 18:
                final View feedPostView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_dashboard_feed_screen_view_18, parent, false);
                return new FeedPostViewHolder(feedPostView);

            // Design view 17. Image, title and comment counter from bindProjectPost, then header
            // and hashtags from bindHashtagPost2.
            case 17:
                final View hashtagPostView2 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_dashboard_feed_screen_view_17, parent, false);
                return new HashtagPostHolder(hashtagPostView2);

            // Design view 19. A single image from bindImagePost2 with header and hashtags from
            // bindImageHashtagPost.
            case 19:
                final View photoPostView2 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_dashboard_feed_screen_view_19, parent, false);
                return new ImagePostHolder(photoPostView2);

            // Design view 20. bindLinkPost chooses between post image, video thumbnail and link
            // preview; bindPostHolder2 adds header, counters, hashtags and the inline player.
            case 20:
                final View linkPostView2 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_dashboard_feed_screen_view_20, parent, false);
                return new LinkPostHolder(linkPostView2);

            // Type 102 gets an empty holder; onBindViewHolder has no branch for it.
            case 102:
                final View emptyPostView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_dashboard_feed_screen_view_102, parent, false);
                return new EmptyViewHolder(emptyPostView);

            // Shows the progress loader for the null entry added while the next page loads.
            case 999:
                final View blankview = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_dashboard_feed_progress_loader, parent, false);
                return new BlankHolder(blankview);

            // Type 998 covers every entry with a nonzero postTypeId, whatever its design view. Its
            // holder is bound inline at the top of onBindViewHolder.
            case 998:
                final View actionPostView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_dashboard_feed_post_portfolio_item, parent, false);
                return new ActionViewHolder(actionPostView);

            // Design view 21. bindArticleHolder fills the body, including the JSON-wrapped HTML
            // description, and bindPost the header, counters, hashtags and player.
            case 21:
                final View portfolioPostView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_dashboard_feed_screen_view_21, parent, false);
                return new PortfolioPostViewHolder(portfolioPostView);

            // Type 2010 for design id "2010": a guide banner whose tap reports code 2010 with the
            // payload "guide".
            case 2010:
                final View guideview = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_group_dashboard_admin_guide, parent, false);
                return new GuideViewHolder(guideview);

            // Type 2000 for design id "2000" while filterText is "admin": a write-something prompt
            // row.
            case 2000:
                final View  writeSomthingView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_dashboard_portfolio_write_something_here, parent, false);
                return new WriteSomethingViewHolder(writeSomthingView);

            default:
                break;
        }
        // Reached only for a type code without a case above.
        return null;
    }


    /**
     * Prompt row inviting the admin to write a post. The whole row is the tap target and reports
     * code 2000 with an empty payload.
     */
    final class WriteSomethingViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout writeSomethingLayout;
        TextView writeSomethingText;

        WriteSomethingViewHolder(View view) {
            super(view);

            writeSomethingLayout = view.findViewById(R.id.relativeWriteSomethingHere);
            writeSomethingText = view.findViewById(R.id.txtWriteSomething);

            // The prompt text is read from the localized string table, key 1116, once when the
            // holder is created, not on each bind.
            writeSomethingText.setText(Appconstant.localLanguageList.get(1116, ""));
        }
    }

    /**
     * Banner row whose image is loaded from a fixed remote address on each bind; the banner layout
     * is the tap target.
     */
    final class GuideViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout guideLayout;
        private ImageView guideImage;

        GuideViewHolder(final View itemView) {
            super(itemView);
            guideLayout = itemView.findViewById(R.id.relativeGuideHere);
            guideImage = itemView.findViewById(R.id.imgGuideImage);
        }
    }


    /**
     * Static, since it reads no adapter state. onBindViewHolder has no branch for it, which
     * matters because the list entry behind the loader row is null.
     */
    static final class BlankHolder extends RecyclerView.ViewHolder {

        BlankHolder(final View itemView) {
            super(itemView);

        }
    }

    /**
     * Holder for type 103 rows. Nothing binds it, so it only takes up the space its layout gives.
     */
    final class BlankHolder2 extends RecyclerView.ViewHolder {

        BlankHolder2(final View itemView) {
            super(itemView);

        }
    }

    /**
     * Holder for type 102; it has no binding.
     */
    final class EmptyViewHolder extends RecyclerView.ViewHolder {
        EmptyViewHolder(final View itemView) {
            super(itemView);
        }
    }

    /**
     * The single callback for every tap in every row type. The first argument is the holder's
     * adapter position read at tap time, the second an action code naming what was tapped, the
     * third a payload that is empty for most codes.
     */
    public interface OnItemClickListener {

        /**
         * Codes sent here: 0 row or body, 1 like toggled, 2 like count, 3 comments, 4 more button,
         * 5 view count, 74 share, 9981 user name or image, 6747 other-group view, 6748 other user
         * name, 5586 or 5587 tag taps with "id,title", 8956 group image, 2000 write prompt, 2010
         * guide. Only the like handlers check for RecyclerView.NO_POSITION, so other codes can
         * arrive with -1 for a row being removed.
         */
        void onItemClick(int viewId, int viewType, String url);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Row data is looked up by the bind argument; the click handlers read the holder's adapter
        // position when they fire.
        final DataPortfolioDashBoardFeed.PortfolioPostList data = posts.get(position);
        // Branches test holder classes, and each holder class has its own branch. Holders with no
        // branch here (the loader, type 103 and type 102 holders) are left as inflated, so the
        // null data of the loader row is never read.
        if (holder instanceof ActionViewHolder) {
            final ActionViewHolder actionViewHolder = (ActionViewHolder) holder;
            // File chip: hidden when the post has no file URL; otherwise it shows the last path
            // segment and an icon chosen from the extension.
            if (data.getFile_url().isEmpty()) {
                ((ActionViewHolder) holder).fileLayout.setVisibility(View.GONE);
            } else {
                actionViewHolder.fileLayout.setVisibility(View.VISIBLE);
                // 47 is the char code of '/', so this keeps the text after the last slash:
                // "docs/a/plan.PDF" gives "plan.PDF". With no slash lastIndexOf returns -1, and -1
                // + 1 = 0 keeps the whole string.
                String fileName = data.getFile_url().substring(data.getFile_url().lastIndexOf(47) + 1);
                ((ActionViewHolder) holder).fileNameText.setText(fileName);
                // Extensions are compared after toLowerCase, so "plan.PDF" matches ".pdf". The
                // whole URL must end with the suffix, so "memo.docx" does not match ".doc" and a
                // URL with a query after the file name falls to the common icon.
                if (data.getFile_url().toLowerCase().endsWith(".doc")) {
                    actionViewHolder.fileIcon.setImageResource(R.drawable.file_doc);
                } else if (data.getFile_url().toLowerCase().endsWith(".jpg")) {
                    actionViewHolder.fileIcon.setImageResource(R.drawable.file_jpg);
                } else if (data.getFile_url().toLowerCase().endsWith(".pdf")) {
                    actionViewHolder.fileIcon.setImageResource(R.drawable.file_pdf);
                } else if (data.getFile_url().toLowerCase().endsWith(".ppt")) {
                    actionViewHolder.fileIcon.setImageResource(R.drawable.file_ppt);
                } else if (data.getFile_url().toLowerCase().endsWith(".txt")) {
                    actionViewHolder.fileIcon.setImageResource(R.drawable.file_txt);
                } else if (data.getFile_url().toLowerCase().endsWith(".xlsx")) {
                    // Both spreadsheet suffixes share one icon; neither suffix is the tail of the
                    // other, so testing ".xlsx" before ".xls" changes no outcome.
                    actionViewHolder.fileIcon.setImageResource(R.drawable.file_xls);
                } else if (data.getFile_url().toLowerCase().endsWith(".xls")) {
                    actionViewHolder.fileIcon.setImageResource(R.drawable.file_xls);
                } else {
                    actionViewHolder.fileIcon.setImageResource(R.drawable.file_common);
                }
            }
            // The caption shows only when text_one is not blank after trimming, though the
            // untrimmed text is what gets displayed.
            if (!data.getText_one().trim().equalsIgnoreCase("")) {
                actionViewHolder.captionText.setVisibility(View.VISIBLE);
                // The post's font size follows the device font scale.
                actionViewHolder.captionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) data.getFontSize());
                // DetectHtml chooses between HTML rendering and plain text, so markup in a post is
                // rendered while plain text keeps its characters as typed.
                if (DetectHtml.isHtml(data.getText_one().trim())) {
                    actionViewHolder.captionText.setHtml(data.getText_one());
                } else {
                    actionViewHolder.captionText.setText(data.getText_one());
                }
            } else {
                actionViewHolder.captionText.setVisibility(View.GONE);
            }
            // Every media part is hidden before the branches below, so a recycled holder does not
            // keep media from the row it showed before; each branch then shows only what this post
            // needs.
            actionViewHolder.urlPreviewBottomView.setVisibility(View.GONE);
            actionViewHolder.urlText.setVisibility(View.GONE);
            actionViewHolder.mediaLayout.setVisibility(View.GONE);
            actionViewHolder.youtubePlayer.setVisibility(View.GONE);
            // Media choice, in order: a post image wins; else a video URL shows its thumbnail with
            // the play overlay; else any other valid URL gets a link preview card. A post with
            // neither image nor URL falls to the text-only layout set further down.
            if (!data.getImg_url().isEmpty()) {
                actionViewHolder.mediaLayout.setVisibility(View.VISIBLE);
                actionViewHolder.videoImage.setVisibility(View.VISIBLE);
                actionViewHolder.videoView.setVisibility(View.GONE);
                actionViewHolder.topOverlayView.setVisibility(View.GONE);
                actionViewHolder.youtubePlayer.setVisibility(View.GONE);
                // Placeholder shows while loading, error after a failed load and fallback for a
                // null URL, all with the same default post image.
                GlideApp.with(context).load(data.getImg_url().trim()).placeholder(R.drawable.img_default_post).error(R.drawable.img_default_post).fallback(R.drawable.img_default_post).into(actionViewHolder.videoImage);
                // With a post image, the link is shown as plain text under it, since the preview
                // card stays hidden in this branch.
                if (!data.getUrl().equalsIgnoreCase("")) {
                    actionViewHolder.urlText.setVisibility(View.VISIBLE);
                    actionViewHolder.urlText.setText(data.getUrl());
                } else {
                    actionViewHolder.urlText.setVisibility(View.GONE);
                }
            } else if (!data.getUrl().equalsIgnoreCase("")) {
                // Utils.getYoutubeUrlValidation decides whether the link is a video; a video shows
                // a thumbnail with the play controls instead of a page preview.
                if (Utils.getYoutubeUrlValidation(data.getUrl())) {
                    actionViewHolder.urlPreviewBottomView.setVisibility(View.GONE);
                    actionViewHolder.mediaLayout.setVisibility(View.VISIBLE);
                    actionViewHolder.videoImage.setVisibility(View.VISIBLE);
                    actionViewHolder.topOverlayView.setVisibility(View.VISIBLE);
                    actionViewHolder.videoView.setVisibility(View.VISIBLE);
                    // The thumbnail address is built by placing the id from Utils.extractYTId into
                    // a fixed thumbnail address of the video host.
                    String getUrlImage = "http://img.youtube.com/vi/" + Utils.extractYTId(data.getUrl()) + "/0.jpg";
                    GlideApp.with(context).load(getUrlImage).placeholder(R.drawable.img_default_post).error(R.drawable.img_default_post).fallback(R.drawable.img_default_post).into(actionViewHolder.videoImage);
                } else {
                    actionViewHolder.mediaLayout.setVisibility(View.GONE);
                    actionViewHolder.videoImage.setVisibility(View.GONE);
                    actionViewHolder.topOverlayView.setVisibility(View.GONE);
                    actionViewHolder.videoView.setVisibility(View.GONE);
                    // URLUtil.isValidUrl rejects text that is not a URL, so such a post shows no
                    // media and no preview card.
                    if (URLUtil.isValidUrl(data.getUrl())) {
                        actionViewHolder.urlPreviewBottomView.setVisibility(View.VISIBLE);
                        actionViewHolder.urlText.setVisibility(View.GONE);
                        // Nothing cached yet: load the preview; otherwise use the cached one for this feed
                        if (linkPreviews.size() == 0) {
                            // Title, description and image are reset before the request so a
                            // recycled card does not show another post's preview while this one
                            // loads.
                            actionViewHolder.linkTitleText.setText("");
                            actionViewHolder.linkDescText.setText("");
                            actionViewHolder.linkImage.setImageResource(R.drawable.img_default_post);
                            // The request runs asynchronously; its listener is built with this
                            // adapter, the post and the holder, so the result can be stored and
                            // shown when it arrives.
                            new UrlPreviewer(new LinkPreviewErrorListener(this, data, holder, actionViewHolder)).getPreview(data.getUrl());
                        } else {
                            // The lookup uses the feed id. A miss falls to a fresh request below,
                            // so each post is fetched until its entry is in the cache.
                            LinkModel model = linkPreviews.get(data.getFeedId());
                            if (model != null) {
                                actionViewHolder.linkTitleText.setText(model.getTitle());
                                actionViewHolder.linkDescText.setText(model.getDesc());
                                // An empty preview image skips the load, so the card keeps the
                                // image already in the view.
                                if (!model.getImg().isEmpty()) {
                                    GlideApp.with(context).load(model.getImg()).placeholder(R.drawable.img_default_post).error(R.drawable.img_default_post).fallback(R.drawable.img_default_post).into(actionViewHolder.linkImage);
                                }
                            } else {
                                actionViewHolder.linkTitleText.setText("");
                                actionViewHolder.linkDescText.setText("");
                                actionViewHolder.linkImage.setImageResource(R.drawable.img_default_post);
                                // Same reset-then-request path as the empty-cache case, for a post
                                // not cached yet while others are.
                                new UrlPreviewer(new AdapterPortFolioDashBoardPosts$185(this, data, holder, actionViewHolder)).getPreview(data.getUrl());
                            }
                        }
                    }
                }
            }
            // A tap on the preview card opens the post's link outside the app through
            // Utils.openUrlOnChrome.
            actionViewHolder.urlPreviewBottomView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // The "amp;" text is removed before opening, so "a?x=1&amp;y=2" becomes
                    // "a?x=1&y=2". Every occurrence in the URL is removed, not only the first.
                    Utils.openUrlOnChrome(data.getUrl().replace("amp;", ""), context);
                }
            });
            // The file chip, its icon and its name all get listeners built with this adapter and
            // the holder, so a tap anywhere on the file area can be reported.
            actionViewHolder.fileLayout.setOnClickListener(new ItemClick6903(this, holder));
            // The high-priority label is shown only for a flag value of exactly 1; its text is
            // string 1177.
            if (data.getIsHighPriority() == 1) {
                actionViewHolder.highPriorityText.setVisibility(View.VISIBLE);
                actionViewHolder.highPriorityText.setText(Appconstant.localLanguageList.get(1177, ""));
            } else {
                actionViewHolder.highPriorityText.setVisibility(View.GONE);
            }
            // The text-only layout appears only when both image and URL are empty, the one case
            // where no media branch above ran.
            if (data.getImg_url().isEmpty() && data.getUrl().isEmpty()) {
                actionViewHolder.textOnlyLayout.setVisibility(View.VISIBLE);
            } else {
                actionViewHolder.textOnlyLayout.setVisibility(View.GONE);
            }
            // The user name is trimmed so stray spaces from the server do not shift the header.
            actionViewHolder.userName.setText(data.getUserName().trim());
            String datetime;
            // An update time of 0, or one equal to the creation time, counts as never edited and
            // shows the creation time. Otherwise the update time is shown with the suffix from
            // string 1178. Example: created 1000 and updated 1000 shows the 1000 time alone;
            // updated 1500 shows the 1500 time plus the suffix.
            if (data.getUpdatedUnixDate() == 0 || data.getUpdatedUnixDate() == data.getCreatedUnixDate()) {
                datetime = Utils.fetchRelativeDateTime(data.getCreatedUnixDate());
                actionViewHolder.dateText.setText(datetime);
            } else {
                datetime = Utils.fetchRelativeDateTime(data.getUpdatedUnixDate());
                actionViewHolder.dateText.setText(datetime + Appconstant.localLanguageList.get(1178, ""));
            }
            // Each of these flags enables its control only when it is exactly 1; 0 or any other
            // value hides it.
            if (data.getIsOnlyMe() == 1) {
                actionViewHolder.onlyMeIcon.setVisibility(View.VISIBLE);
            } else {
                actionViewHolder.onlyMeIcon.setVisibility(View.GONE);
            }
            // A hidden action layout also loses its tap target, since a GONE view takes no
            // touches.
            if (data.getIsLikeAllow() == 1) {
                actionViewHolder.likeLayout.setVisibility(View.VISIBLE);
            } else {
                actionViewHolder.likeLayout.setVisibility(View.GONE);
            }
            if (data.getIsCommentAllow() == 1) {
                actionViewHolder.commentLayout.setVisibility(View.VISIBLE);
            } else {
                actionViewHolder.commentLayout.setVisibility(View.GONE);
            }
            if (data.getIsViewAllow() == 1) {
                actionViewHolder.viewLayout.setVisibility(View.VISIBLE);
            } else {
                actionViewHolder.viewLayout.setVisibility(View.GONE);
            }
            if (data.getIsShareAllow() == 1) {
                actionViewHolder.shareLayout.setVisibility(View.VISIBLE);
            } else {
                actionViewHolder.shareLayout.setVisibility(View.GONE);
            }
            // When the viewer liked the post and the count is 1, string 1100 replaces the number;
            // otherwise the count itself is shown. Example: liked with count 3 shows "3", not
            // liked with count 1 shows "1".
            if (data.getIsYouLiked() == 1) {
                if (data.getLikeCount() == 1) {
                    actionViewHolder.likeCount.setText(Appconstant.localLanguageList.get(1100, ""));
                } else {
                    actionViewHolder.likeCount.setText(String.valueOf(data.getLikeCount()));
                }
                // The selected icon marks the viewer's own like; the normal icon is restored in
                // the other branch so a recycled holder does not keep it.
                actionViewHolder.likeIcon.setImageResource(R.drawable.img_feed_like_selected);
            } else {
                actionViewHolder.likeCount.setText(String.valueOf(data.getLikeCount()));
                actionViewHolder.likeIcon.setImageResource(R.drawable.img_feed_like_normal);
            }
            // Same rule for comments, with string 1101 when the viewer wrote the only comment.
            if (data.getIsYouCommented() == 1) {
                if (data.getCommentCount() == 1) {
                    actionViewHolder.commentCountText.setText(Appconstant.localLanguageList.get(1101, ""));
                } else {
                    actionViewHolder.commentCountText.setText(String.valueOf(data.getCommentCount()));
                }
                actionViewHolder.commentIcon.setImageResource(R.drawable.img_feed_comment_selected);
            } else {
                actionViewHolder.commentCountText.setText(String.valueOf(data.getCommentCount()));
                actionViewHolder.commentIcon.setImageResource(R.drawable.img_feed_comment_normal);
            }
            // R.string.str_count is a format string filled with the visit count.
            actionViewHolder.visitCountText.setText(context.getString(R.string.str_count, data.getVisitCount()));
            // Each control gets a listener built with this adapter and the holder on every bind,
            // replacing the one from the holder's previous row; handlers then read the position at
            // tap time.
            actionViewHolder.videoView.setOnClickListener(new YoutubePlayClickListener(this, actionViewHolder, data));
            // A tap on the row reports the post itself; other controls in the row have their own
            // listeners.
            actionViewHolder.itemView.setOnClickListener(new ItemClick0(this, holder));
            // The like listener gets the holder and the bound entry so it can update the icon and
            // count on the spot.
            actionViewHolder.likeIcon.setOnClickListener(new LikeClickListener(this, actionViewHolder, holder, data));
            actionViewHolder.likeCount.setOnClickListener(new ItemClick2Listener(this, holder));
            actionViewHolder.commentLayout.setOnClickListener(new ItemClick3(this, holder));
            actionViewHolder.moreButton.setOnClickListener(new ItemClick4(this, holder));
            actionViewHolder.viewLayout.setOnClickListener(new ItemClick5(this, holder));
            actionViewHolder.shareLayout.setOnClickListener(new ItemClick74(this, holder));
            actionViewHolder.userName.setOnClickListener(new ItemClick9981A(this, holder));
            actionViewHolder.userImage.setOnClickListener(new ItemClick9981B(this, holder));
            // Set after the listener above on the same view; a view keeps only its last click
            // listener.
            actionViewHolder.urlPreviewBottomView.setOnClickListener(new OpenUrlClickListener(this, data));
            actionViewHolder.fileIcon.setOnClickListener(new ItemClick6903(this, holder));
            actionViewHolder.fileNameText.setOnClickListener(new ItemClick6903(this, holder));
        } else if (holder instanceof HtmlPostHolder) {
            // HTML-capable post, type 1.
            final HtmlPostHolder htmlPostHolder = (HtmlPostHolder) holder;
            htmlPostHolder.title.setText(data.getTitle().trim());
            // Unlike the type-998 caption, this body is always set, even when empty, and receives
            // the trimmed text.
            if (DetectHtml.isHtml(data.getText_one().trim())) {
                htmlPostHolder.captionText.setHtml(data.getText_one().trim());
            } else {
                htmlPostHolder.captionText.setText(data.getText_one().trim());
            }
            // A blank image URL hides the image so the layout collapses; otherwise Glide loads the
            // trimmed URL.
            if (data.getImg_url().trim().equalsIgnoreCase("")) {
                htmlPostHolder.mainImage.setVisibility(View.GONE);
            } else {
                htmlPostHolder.mainImage.setVisibility(View.VISIBLE);
                GlideApp.with(context).load(data.getImg_url().trim()).placeholder(R.drawable.img_default_post).error(R.drawable.img_default_post).fallback(R.drawable.img_default_post).into(htmlPostHolder.mainImage);
            }
            // File chip, built the same way as in the type-998 row.
            if (data.getFile_url().isEmpty()) {
                htmlPostHolder.fileLayout.setVisibility(View.GONE);
            } else {
                htmlPostHolder.fileLayout.setVisibility(View.VISIBLE);
                // Example: "files/x/notes.txt" gives "notes.txt" and picks the txt icon below.
                String fileName = data.getFile_url().substring(data.getFile_url().lastIndexOf(47) + 1);
                htmlPostHolder.fileName.setText(fileName);
                if (data.getFile_url().toLowerCase().endsWith(".doc")) {
                    htmlPostHolder.fileIcon.setImageResource(R.drawable.file_doc);
                } else if (data.getFile_url().toLowerCase().endsWith(".jpg")) {
                    htmlPostHolder.fileIcon.setImageResource(R.drawable.file_jpg);
                } else if (data.getFile_url().toLowerCase().endsWith(".pdf")) {
                    htmlPostHolder.fileIcon.setImageResource(R.drawable.file_pdf);
                } else if (data.getFile_url().toLowerCase().endsWith(".ppt")) {
                    htmlPostHolder.fileIcon.setImageResource(R.drawable.file_ppt);
                } else if (data.getFile_url().toLowerCase().endsWith(".txt")) {
                    htmlPostHolder.fileIcon.setImageResource(R.drawable.file_txt);
                } else if (data.getFile_url().toLowerCase().endsWith(".xlsx")) {
                    htmlPostHolder.fileIcon.setImageResource(R.drawable.file_xls);
                } else if (data.getFile_url().toLowerCase().endsWith(".xls")) {
                    htmlPostHolder.fileIcon.setImageResource(R.drawable.file_xls);
                } else {
                    htmlPostHolder.fileIcon.setImageResource(R.drawable.file_common);
                }
            }
            // Header: trimmed user name, then priority label, date, only-me mark and allowed
            // actions.
            htmlPostHolder.userName.setText(data.getUserName().trim());
            if (data.getIsHighPriority() == 1) {
                htmlPostHolder.highPriorityText.setVisibility(View.VISIBLE);
                htmlPostHolder.highPriorityText.setText(Appconstant.localLanguageList.get(1177, ""));
            } else {
                htmlPostHolder.highPriorityText.setVisibility(View.GONE);
            }
            String datetime;
            // Example: updated 0 and created 900 shows the 900 time with no edited suffix.
            if (data.getUpdatedUnixDate() == 0 || data.getUpdatedUnixDate() == data.getCreatedUnixDate()) {
                datetime = Utils.fetchRelativeDateTime(data.getCreatedUnixDate());
                htmlPostHolder.dateText.setText(datetime);
            } else {
                datetime = Utils.fetchRelativeDateTime(data.getUpdatedUnixDate());
                htmlPostHolder.dateText.setText(datetime + Appconstant.localLanguageList.get(1178, ""));
            }
            if (data.getIsOnlyMe() == 1) {
                htmlPostHolder.onlyMeIcon.setVisibility(View.VISIBLE);
            } else {
                htmlPostHolder.onlyMeIcon.setVisibility(View.GONE);
            }
            if (data.getIsLikeAllow() == 1) {
                htmlPostHolder.likeLayout.setVisibility(View.VISIBLE);
            } else {
                htmlPostHolder.likeLayout.setVisibility(View.GONE);
            }
            if (data.getIsCommentAllow() == 1) {
                htmlPostHolder.commentLayout.setVisibility(View.VISIBLE);
            } else {
                htmlPostHolder.commentLayout.setVisibility(View.GONE);
            }
            if (data.getIsViewAllow() == 1) {
                htmlPostHolder.viewLayout.setVisibility(View.VISIBLE);
            } else {
                htmlPostHolder.viewLayout.setVisibility(View.GONE);
            }
            if (data.getIsShareAllow() == 1) {
                htmlPostHolder.shareLayout.setVisibility(View.VISIBLE);
            } else {
                htmlPostHolder.shareLayout.setVisibility(View.GONE);
            }
            // Like label: string 1100 only when the viewer is the single liker; any other case
            // shows the number.
            if (data.getIsYouLiked() == 1) {
                if (data.getLikeCount() == 1) {
                    htmlPostHolder.likeCount.setText(Appconstant.localLanguageList.get(1100, ""));
                } else {
                    htmlPostHolder.likeCount.setText(String.valueOf(data.getLikeCount()));
                }
                htmlPostHolder.likeIcon.setImageResource(R.drawable.img_feed_like_selected);
            } else {
                htmlPostHolder.likeCount.setText(String.valueOf(data.getLikeCount()));
                htmlPostHolder.likeIcon.setImageResource(R.drawable.img_feed_like_normal);
            }
            if (data.getIsYouCommented() == 1) {
                if (data.getCommentCount() == 1) {
                    htmlPostHolder.commentCountText.setText(Appconstant.localLanguageList.get(1101, ""));
                } else {
                    htmlPostHolder.commentCountText.setText(String.valueOf(data.getCommentCount()));
                }
                htmlPostHolder.commentIcon.setImageResource(R.drawable.img_feed_comment_selected);
            } else {
                htmlPostHolder.commentCountText.setText(String.valueOf(data.getCommentCount()));
                htmlPostHolder.commentIcon.setImageResource(R.drawable.img_feed_comment_normal);
            }
            // Visit count formatted through the str_count string resource.
            htmlPostHolder.visitCountText.setText(context.getString(R.string.str_count, data.getVisitCount()));
            // Utils.parseHashtags builds tag models from the post's hash keys and module name. The
            // raw List here holds the same SimleHashTagModel items the typed lists elsewhere hold.
            List tags = Utils.parseHashtags(data.getKeyhash(), data.getCatModuleName());
            if (tags.size() == 0) {
                htmlPostHolder.hashtagLayout.setVisibility(View.GONE);
            } else {
                htmlPostHolder.hashtagLayout.setVisibility(View.VISIBLE);
                // Tag listeners from an earlier bind of this recycled view are cleared before the
                // new data is set; with no tags the view is hidden instead.
                htmlPostHolder.hashtagView.removeListeners();
                // The transform object turns each tag model into the text the tag view shows.
                htmlPostHolder.hashtagView.setData(tags, new HashTagDataTransform(this));
            }
            // The tag listener is added on every bind after the data; with no tags the view is
            // hidden, so taps can only come from a shown tag list.
            htmlPostHolder.hashtagView.addOnTagClickListener(new HashTagClickListener(this, holder));
            // Both the row and the caption report the post; the caption gets its own listener
            // alongside the row's.
            htmlPostHolder.itemView.setOnClickListener(new ItemClick0Listener(this, holder));
            htmlPostHolder.captionText.setOnClickListener(new ItemClick0AltListener(this, holder));

            // The shared LikeClickListener type is also used by the type-998 row, built here with
            // this holder and the bound entry.
            htmlPostHolder.likeIcon.setOnClickListener(new LikeClickListener(this, htmlPostHolder, holder, data));
            htmlPostHolder.likeCount.setOnClickListener(new ItemClick2AltListener(this, holder));
            htmlPostHolder.commentLayout.setOnClickListener(new ItemClick3Listener(this, holder));
            htmlPostHolder.moreButton.setOnClickListener(new ItemClick4Listener(this, holder));
            htmlPostHolder.viewLayout.setOnClickListener(new ItemClick5Listener(this, holder));
            htmlPostHolder.shareLayout.setOnClickListener(new ItemClick74Listener(this, holder));
            htmlPostHolder.userName.setOnClickListener(new ItemClick9981Listener(this, holder));
            htmlPostHolder.userImage.setOnClickListener(new ItemClick9981AltListener(this, holder));
            htmlPostHolder.fileIcon.setOnClickListener(new ItemClick6903Listener(this, holder));
            htmlPostHolder.fileName.setOnClickListener(new ItemClick6903AltListener(this, holder));
        } else if (holder instanceof TitlePostHolder) {
            // Title post, type 2.
            final TitlePostHolder titlePostHolder = (TitlePostHolder) holder;
            titlePostHolder.title.setText(data.getTitle().trim());
            // The secondary text comes from getText_two, not text_one, and is always plain text.
            titlePostHolder.descriptionText.setText(data.getText_two().trim());
            // A preview is tried only for a non-blank URL that URLUtil accepts.
            if (!data.getUrl().trim().equalsIgnoreCase("")) {
                if (URLUtil.isValidUrl(data.getUrl())) {
                    // Empty cache: blank the description, show the news placeholder and start a
                    // request. A non-empty cache is looked up by the post's data id below.
                    if (linkPreviews.size() == 0) {
                        titlePostHolder.webDescriptionText.setText("");
                        titlePostHolder.mainImage.setImageResource(R.drawable.img_default_post_news);
                        // The listener is built with this adapter, the post and the holder, so the
                        // result can be handled once it arrives.
                        new UrlPreviewer(new AdapterPortFolioDashBoardPosts$187(this, data, holder)).getPreview(data.getUrl());
                    } else {
                        // Lookup key is getDataId here, not the getFeedId used by the type-998
                        // row.
                        LinkModel preview = linkPreviews.get(data.getDataId());
                        if (preview != null) {
                            // An empty preview description hides the description view rather than
                            // leaving a blank line.
                            if (!preview.getDesc().equalsIgnoreCase("")) {
                                titlePostHolder.webDescriptionText.setVisibility(View.VISIBLE);
                                titlePostHolder.webDescriptionText.setText(preview.getDesc());
                            } else {
                                titlePostHolder.webDescriptionText.setVisibility(View.GONE);
                            }
                            // The preview image is loaded only when a context exists and the
                            // preview has an image URL; otherwise the image view is left as it is.
                            if (context != null && !preview.getImg().isEmpty()) {
                                GlideApp.with(context).load(preview.getImg()).placeholder(R.drawable.img_default_post).error(R.drawable.img_default_post).fallback(R.drawable.img_default_post).into(titlePostHolder.mainImage);
                            }
                        } else {
                            // On a cache miss the description is hidden and the news placeholder
                            // shown until the request's result comes back.
                            titlePostHolder.webDescriptionText.setVisibility(View.GONE);
                            titlePostHolder.mainImage.setImageResource(R.drawable.img_default_post_news);
                            new UrlPreviewer(new AdapterPortFolioDashBoardPosts$188(this, data, holder)).getPreview(data.getUrl());
                        }
                    }
                }
            }
            if (data.getIsHighPriority() == 1) {
                titlePostHolder.highPriorityText.setVisibility(View.VISIBLE);
                titlePostHolder.highPriorityText.setText(Appconstant.localLanguageList.get(1177, ""));
            } else {
                titlePostHolder.highPriorityText.setVisibility(View.GONE);
            }
            // Header fields follow the same rules as the other post rows.
            titlePostHolder.userName.setText(data.getUserName().trim());
            String datetime;
            if (data.getUpdatedUnixDate() == 0 || data.getUpdatedUnixDate() == data.getCreatedUnixDate()) {
                datetime = Utils.fetchRelativeDateTime(data.getCreatedUnixDate());
                titlePostHolder.dateText.setText(datetime);
            } else {
                datetime = Utils.fetchRelativeDateTime(data.getUpdatedUnixDate());
                titlePostHolder.dateText.setText(datetime + Appconstant.localLanguageList.get(1178, ""));
            }
            if (data.getIsOnlyMe() == 1) {
                titlePostHolder.onlyMeIcon.setVisibility(View.VISIBLE);
            } else {
                titlePostHolder.onlyMeIcon.setVisibility(View.GONE);
            }
            if (data.getIsLikeAllow() == 1) {
                titlePostHolder.likeLayout.setVisibility(View.VISIBLE);
            } else {
                titlePostHolder.likeLayout.setVisibility(View.GONE);
            }
            if (data.getIsCommentAllow() == 1) {
                titlePostHolder.commentLayout.setVisibility(View.VISIBLE);
            } else {
                titlePostHolder.commentLayout.setVisibility(View.GONE);
            }
            if (data.getIsViewAllow() == 1) {
                titlePostHolder.viewLayout.setVisibility(View.VISIBLE);
            } else {
                titlePostHolder.viewLayout.setVisibility(View.GONE);
            }
            if (data.getIsShareAllow() == 1) {
                titlePostHolder.shareLayout.setVisibility(View.VISIBLE);
            } else {
                titlePostHolder.shareLayout.setVisibility(View.GONE);
            }
            // Example: liked by the viewer with 1 like shows string 1100; liked with 4 shows "4".
            if (data.getIsYouLiked() == 1) {
                if (data.getLikeCount() == 1) {
                    titlePostHolder.likeCount.setText(Appconstant.localLanguageList.get(1100, ""));
                } else {
                    titlePostHolder.likeCount.setText(String.valueOf(data.getLikeCount()));
                }
                titlePostHolder.likeIcon.setImageResource(R.drawable.img_feed_like_selected);
            } else {
                titlePostHolder.likeCount.setText(String.valueOf(data.getLikeCount()));
                titlePostHolder.likeIcon.setImageResource(R.drawable.img_feed_like_normal);
            }
            if (data.getIsYouCommented() == 1) {
                if (data.getCommentCount() == 1) {
                    titlePostHolder.commentCountText.setText(Appconstant.localLanguageList.get(1101, ""));
                } else {
                    titlePostHolder.commentCountText.setText(String.valueOf(data.getCommentCount()));
                }
                titlePostHolder.commentIcon.setImageResource(R.drawable.img_feed_comment_selected);
            } else {
                titlePostHolder.commentCountText.setText(String.valueOf(data.getCommentCount()));
                titlePostHolder.commentIcon.setImageResource(R.drawable.img_feed_comment_normal);
            }
            titlePostHolder.visitCountText.setText(context.getString(R.string.str_count, data.getVisitCount()));
            // Tags are parsed the same way as in the type-1 row.
            List keyHashList = Utils.parseHashtags(data.getKeyhash(), data.getCatModuleName());
            if (keyHashList.size() == 0) {
                titlePostHolder.hashtagLayout.setVisibility(View.GONE);
            } else {
                titlePostHolder.hashtagLayout.setVisibility(View.VISIBLE);
                titlePostHolder.hashtagView.removeListeners();
                // Tag data is set only when at least one tag exists.
                titlePostHolder.hashtagView.setData(keyHashList, new AdapterPortFolioDashBoardPosts$189(this));
            }
            // Tag taps are handled by a listener built with this adapter and the holder.
            titlePostHolder.hashtagView.addOnTagClickListener(new AdapterPortFolioDashBoardPosts$190(this, holder));
            // The row and the description both report the post through their own listeners.
            titlePostHolder.itemView.setOnClickListener(new AdapterPortFolioDashBoardPosts$191(this, holder));
            titlePostHolder.webDescriptionText.setOnClickListener(new ItemClick0BListener(this, holder));
            titlePostHolder.likeIcon.setOnClickListener(new AdapterPortFolioDashBoardPosts$176(this, titlePostHolder, holder, data));
            titlePostHolder.likeCount.setOnClickListener(new AdapterPortFolioDashBoardPosts$177(this, holder));
            titlePostHolder.commentLayout.setOnClickListener(new AdapterPortFolioDashBoardPosts$178(this, holder));
            titlePostHolder.moreButton.setOnClickListener(new AdapterPortFolioDashBoardPosts$179(this, holder));
            titlePostHolder.viewLayout.setOnClickListener(new AdapterPortFolioDashBoardPosts$180(this, holder));
            titlePostHolder.shareLayout.setOnClickListener(new AdapterPortFolioDashBoardPosts$181(this, holder));
            titlePostHolder.userName.setOnClickListener(new AdapterPortFolioDashBoardPosts$182(this, holder));
            titlePostHolder.userImage.setOnClickListener(new AdapterPortFolioDashBoardPosts$183(this, holder));
            // The other-group view and other user name get listeners even though the holder hides
            // the other-group view in its constructor; they take taps only if that view is shown
            // again.
            titlePostHolder.otherGroupPostView.setOnClickListener(new AdapterPortFolioDashBoardPosts$184(this, holder));
            titlePostHolder.otherUserName.setOnClickListener(new AdapterPortFolioDashBoardPosts$186(this, holder));
        } else if (holder instanceof FilePostHolder) {
            // File post, type 3.
            final FilePostHolder filePostHolder = (FilePostHolder) holder;
            filePostHolder.title.setText(data.getTitle().trim());
            // The text_one body is set as plain text, even if it holds markup, into the view bound
            // to txtAuthor.
            filePostHolder.descriptionText.setText(data.getText_one().trim());
            // A post without an image gets a stock cover from a fixed remote address, so the cover
            // area is never empty.
            if (data.getImg_url().isEmpty()) {
                GlideApp.with(context).load("https://portal.example/uploads/common_images/img_magazine.jpg").placeholder(R.drawable.img_default_post).error(R.drawable.img_default_post).fallback(R.drawable.img_default_post).into(filePostHolder.mainImage);
            } else {
                GlideApp.with(context).load(data.getImg_url()).placeholder(R.drawable.img_default_post).error(R.drawable.img_default_post).fallback(R.drawable.img_default_post).into(filePostHolder.mainImage);
            }
            // File chip, as in the other rows.
            if (data.getFile_url().isEmpty()) {
                filePostHolder.fileLayout.setVisibility(View.GONE);
            } else {
                filePostHolder.fileLayout.setVisibility(View.VISIBLE);
                // Example: "up/a/deck.ppt" gives "deck.ppt" and the ppt icon.
                String fileName = data.getFile_url().substring(data.getFile_url().lastIndexOf(47) + 1);
                filePostHolder.fileName.setText(fileName);
                if (data.getFile_url().toLowerCase().endsWith(".doc")) {
                    filePostHolder.fileIcon.setImageResource(R.drawable.file_doc);
                } else if (data.getFile_url().toLowerCase().endsWith(".jpg")) {
                    filePostHolder.fileIcon.setImageResource(R.drawable.file_jpg);
                } else if (data.getFile_url().toLowerCase().endsWith(".pdf")) {
                    filePostHolder.fileIcon.setImageResource(R.drawable.file_pdf);
                } else if (data.getFile_url().toLowerCase().endsWith(".ppt")) {
                    filePostHolder.fileIcon.setImageResource(R.drawable.file_ppt);
                } else if (data.getFile_url().toLowerCase().endsWith(".txt")) {
                    filePostHolder.fileIcon.setImageResource(R.drawable.file_txt);
                } else if (data.getFile_url().toLowerCase().endsWith(".xlsx")) {
                    filePostHolder.fileIcon.setImageResource(R.drawable.file_xls);
                } else if (data.getFile_url().toLowerCase().endsWith(".xls")) {
                    filePostHolder.fileIcon.setImageResource(R.drawable.file_xls);
                } else {
                    filePostHolder.fileIcon.setImageResource(R.drawable.file_common);
                }
            }
            // The negated OR reads: URL not empty, post image empty and URL valid. Only then may a
            // preview image replace the stock cover. Example: a post with both an image and a link
            // keeps its own image and starts no request.
            if (!(data.getUrl().equalsIgnoreCase("") || !data.getImg_url().isEmpty() || !URLUtil.isValidUrl(data.getUrl()))) {
                if (linkPreviews.size() == 0) {
                    // With an empty cache the request starts at once; no placeholder is set, since
                    // the stock cover is already loading.
                    new UrlPreviewer(new LinkPreviewListener(this, data, holder)).getPreview(data.getUrl());
                } else {
                    // Lookup by the post's data id; a hit with an image replaces the stock cover.
                    LinkModel preview = linkPreviews.get(data.getDataId());
                    if (preview != null) {
                        // A preview without an image leaves the stock cover in place.
                        if (context != null && !preview.getImg().isEmpty()) {
                            GlideApp.with(context).load(preview.getImg()).placeholder(R.drawable.img_default_post).error(R.drawable.img_default_post).fallback(R.drawable.img_default_post).into(filePostHolder.mainImage);
                        }
                    } else {
                        // A cache miss starts a request for this post.
                        new UrlPreviewer(new LinkPreviewAltListener(this, data, holder)).getPreview(data.getUrl());
                    }
                }
            }
            // Header, counters and tags follow the same rules as the type-1 row.
            if (data.getIsHighPriority() == 1) {
                filePostHolder.highPriorityText.setVisibility(View.VISIBLE);
                filePostHolder.highPriorityText.setText(Appconstant.localLanguageList.get(1177, ""));
            } else {
                filePostHolder.highPriorityText.setVisibility(View.GONE);
            }
            // The user name is trimmed before it is shown.
            filePostHolder.userName.setText(data.getUserName().trim());
            String datetime;
            if (data.getUpdatedUnixDate() == 0 || data.getUpdatedUnixDate() == data.getCreatedUnixDate()) {
                datetime = Utils.fetchRelativeDateTime(data.getCreatedUnixDate());
                filePostHolder.dateText.setText(datetime);
            } else {
                datetime = Utils.fetchRelativeDateTime(data.getUpdatedUnixDate());
                filePostHolder.dateText.setText(datetime + Appconstant.localLanguageList.get(1178, ""));
            }
            if (data.getIsOnlyMe() == 1) {
                filePostHolder.onlyMeIcon.setVisibility(View.VISIBLE);
            } else {
                filePostHolder.onlyMeIcon.setVisibility(View.GONE);
            }
            if (data.getIsLikeAllow() == 1) {
                filePostHolder.likeLayout.setVisibility(View.VISIBLE);
            } else {
                filePostHolder.likeLayout.setVisibility(View.GONE);
            }
            if (data.getIsCommentAllow() == 1) {
                filePostHolder.commentLayout.setVisibility(View.VISIBLE);
            } else {
                filePostHolder.commentLayout.setVisibility(View.GONE);
            }
            if (data.getIsViewAllow() == 1) {
                filePostHolder.viewLayout.setVisibility(View.VISIBLE);
            } else {
                filePostHolder.viewLayout.setVisibility(View.GONE);
            }
            if (data.getIsShareAllow() == 1) {
                filePostHolder.shareLayout.setVisibility(View.VISIBLE);
            } else {
                filePostHolder.shareLayout.setVisibility(View.GONE);
            }
            // Like label: string 1100 when the viewer is the one liker, the number otherwise.
            if (data.getIsYouLiked() == 1) {
                if (data.getLikeCount() == 1) {
                    filePostHolder.likeCount.setText(Appconstant.localLanguageList.get(1100, ""));
                } else {
                    filePostHolder.likeCount.setText(String.valueOf(data.getLikeCount()));
                }
                filePostHolder.likeIcon.setImageResource(R.drawable.img_feed_like_selected);
            } else {
                filePostHolder.likeCount.setText(String.valueOf(data.getLikeCount()));
                filePostHolder.likeIcon.setImageResource(R.drawable.img_feed_like_normal);
            }
            if (data.getIsYouCommented() == 1) {
                if (data.getCommentCount() == 1) {
                    filePostHolder.commentCountText.setText(Appconstant.localLanguageList.get(1101, ""));
                } else {
                    filePostHolder.commentCountText.setText(String.valueOf(data.getCommentCount()));
                }
                filePostHolder.commentIcon.setImageResource(R.drawable.img_feed_comment_selected);
            } else {
                filePostHolder.commentCountText.setText(String.valueOf(data.getCommentCount()));
                filePostHolder.commentIcon.setImageResource(R.drawable.img_feed_comment_normal);
            }
            filePostHolder.visitCountText.setText(context.getString(R.string.str_count, data.getVisitCount()));
            // Tags for the file row.
            List tags_1 = Utils.parseHashtags(data.getKeyhash(), data.getCatModuleName());
            if (tags_1.size() == 0) {
                filePostHolder.hashtagLayout.setVisibility(View.GONE);
            } else {
                filePostHolder.hashtagLayout.setVisibility(View.VISIBLE);
                filePostHolder.hashtagView.removeListeners();
                // A separate transform object turns each tag into its shown text.
                filePostHolder.hashtagView.setData(tags_1, new HashTagDataTransformAlt(this));
            }
            // Tag taps in this row go through a listener that also plays a Bungee transition,
            // judging by its name.
            filePostHolder.hashtagView.addOnTagClickListener(new HashTagClickBungeeListener(this, holder));
            // A tap anywhere on the row reports the post.
            filePostHolder.itemView.setOnClickListener(new ItemClick0CListener(this, holder));
            filePostHolder.likeIcon.setOnClickListener(new AdapterPortFolioDashBoardPosts$192(this, filePostHolder, holder, data));
            filePostHolder.likeCount.setOnClickListener(new AdapterPortFolioDashBoardPosts$193(this, holder));
            filePostHolder.commentLayout.setOnClickListener(new AdapterPortFolioDashBoardPosts$194(this, holder));
            filePostHolder.moreButton.setOnClickListener(new AdapterPortFolioDashBoardPosts$195(this, holder));
            // A tap on the cover opens the post's link, whose preview the cover shows.
            filePostHolder.mainImage.setOnClickListener(new AdapterPortFolioDashBoardPosts$196(this, data));
            filePostHolder.viewLayout.setOnClickListener(new AdapterPortFolioDashBoardPosts$197(this, holder));
            filePostHolder.shareLayout.setOnClickListener(new AdapterPortFolioDashBoardPosts$198(this, holder));
            // User name and user image report the poster; the user image is hidden by the holder
            // constructor.
            filePostHolder.userName.setOnClickListener(new ItemClick9981C(this, holder));
            filePostHolder.userImage.setOnClickListener(new ItemClick9981D(this, holder));
            // File icon and file name share the same listener type as the type-998 row's file
            // chip.
            filePostHolder.fileIcon.setOnClickListener(new ItemClick6903(this, holder));
            filePostHolder.fileName.setOnClickListener(new ItemClick6903(this, holder));
        } else if (holder instanceof LoadMoreViewHolder) {
            // Type 4 content: title, body, optional image and file chip; bindPost2 does the rest.
            final LoadMoreViewHolder loadMoreViewHolder = (LoadMoreViewHolder) holder;
            loadMoreViewHolder.titleText.setText(data.getTitle().trim());
            // Body rendered as HTML when DetectHtml finds markup, else as plain text.
            if (DetectHtml.isHtml(data.getText_one().trim())) {
                loadMoreViewHolder.captionText.setHtml(data.getText_one().trim());
            } else {
                loadMoreViewHolder.captionText.setText(data.getText_one().trim());
            }
            // A blank image URL hides the post image.
            if (data.getImg_url().trim().equalsIgnoreCase("")) {
                loadMoreViewHolder.postImage.setVisibility(View.GONE);
            } else {
                loadMoreViewHolder.postImage.setVisibility(View.VISIBLE);
                GlideApp.with(context).load(data.getImg_url().trim()).placeholder(R.drawable.img_default_post).error(R.drawable.img_default_post).fallback(R.drawable.img_default_post).into(loadMoreViewHolder.postImage);
            }
            if (data.getFile_url().isEmpty()) {
                loadMoreViewHolder.fileLayout.setVisibility(View.GONE);
            } else {
                loadMoreViewHolder.fileLayout.setVisibility(View.VISIBLE);
                // Example: "a/b/c.xlsx" gives "c.xlsx" and the spreadsheet icon.
                String fileName = data.getFile_url().substring(data.getFile_url().lastIndexOf(47) + 1);
                loadMoreViewHolder.fileNameText.setText(fileName);
                if (data.getFile_url().toLowerCase().endsWith(".doc")) {
                    loadMoreViewHolder.fileIcon.setImageResource(R.drawable.file_doc);
                } else if (data.getFile_url().toLowerCase().endsWith(".jpg")) {
                    loadMoreViewHolder.fileIcon.setImageResource(R.drawable.file_jpg);
                } else if (data.getFile_url().toLowerCase().endsWith(".pdf")) {
                    loadMoreViewHolder.fileIcon.setImageResource(R.drawable.file_pdf);
                } else if (data.getFile_url().toLowerCase().endsWith(".ppt")) {
                    loadMoreViewHolder.fileIcon.setImageResource(R.drawable.file_ppt);
                } else if (data.getFile_url().toLowerCase().endsWith(".txt")) {
                    loadMoreViewHolder.fileIcon.setImageResource(R.drawable.file_txt);
                } else if (data.getFile_url().toLowerCase().endsWith(".xlsx")) {
                    loadMoreViewHolder.fileIcon.setImageResource(R.drawable.file_xls);
                } else if (data.getFile_url().toLowerCase().endsWith(".xls")) {
                    loadMoreViewHolder.fileIcon.setImageResource(R.drawable.file_xls);
                } else {
                    loadMoreViewHolder.fileIcon.setImageResource(R.drawable.file_common);
                }
            }
            // bindPost2 sets the header, counters, hashtags and every tap target for this holder.
            bindPost2(data, holder);
        } else if (holder instanceof PortfolioLinkPostHolder) {
            // Type 5 content; bindPortfolioPost binds the header and actions.
            final PortfolioLinkPostHolder portfolioLinkPostHolder = (PortfolioLinkPostHolder) holder;
            // Title trimmed as in every other row.
            portfolioLinkPostHolder.titleText.setText(data.getTitle().trim());
            if (DetectHtml.isHtml(data.getText_one().trim())) {
                portfolioLinkPostHolder.descHtml.setHtml(data.getText_one().trim());
            } else {
                portfolioLinkPostHolder.descHtml.setText(data.getText_one().trim());
            }
            // A blank image URL hides the main image; otherwise it is loaded trimmed.
            if (data.getImg_url().trim().equalsIgnoreCase("")) {
                portfolioLinkPostHolder.mainImage.setVisibility(View.GONE);
            } else {
                portfolioLinkPostHolder.mainImage.setVisibility(View.VISIBLE);
                GlideApp.with(context).load(data.getImg_url().trim()).placeholder(R.drawable.img_default_post).error(R.drawable.img_default_post).fallback(R.drawable.img_default_post).into(portfolioLinkPostHolder.mainImage);
            }
            if (data.getFile_url().isEmpty()) {
                portfolioLinkPostHolder.fileView.setVisibility(View.GONE);
            } else {
                portfolioLinkPostHolder.fileView.setVisibility(View.VISIBLE);
                // Example: "x/y/report.doc" gives "report.doc" and the doc icon.
                String fileName = data.getFile_url().substring(data.getFile_url().lastIndexOf(47) + 1);
                portfolioLinkPostHolder.fileNameText.setText(fileName);
                if (data.getFile_url().toLowerCase().endsWith(".doc")) {
                    portfolioLinkPostHolder.fileIcon.setImageResource(R.drawable.file_doc);
                } else if (data.getFile_url().toLowerCase().endsWith(".jpg")) {
                    portfolioLinkPostHolder.fileIcon.setImageResource(R.drawable.file_jpg);
                } else if (data.getFile_url().toLowerCase().endsWith(".pdf")) {
                    portfolioLinkPostHolder.fileIcon.setImageResource(R.drawable.file_pdf);
                } else if (data.getFile_url().toLowerCase().endsWith(".ppt")) {
                    portfolioLinkPostHolder.fileIcon.setImageResource(R.drawable.file_ppt);
                } else if (data.getFile_url().toLowerCase().endsWith(".txt")) {
                    portfolioLinkPostHolder.fileIcon.setImageResource(R.drawable.file_txt);
                } else if (data.getFile_url().toLowerCase().endsWith(".xlsx")) {
                    portfolioLinkPostHolder.fileIcon.setImageResource(R.drawable.file_xls);
                } else if (data.getFile_url().toLowerCase().endsWith(".xls")) {
                    portfolioLinkPostHolder.fileIcon.setImageResource(R.drawable.file_xls);
                } else {
                    portfolioLinkPostHolder.fileIcon.setImageResource(R.drawable.file_common);
                }
            }
            // Header, counters, tags and taps for type 5.
            bindPortfolioPost(data, holder);
        } else if (holder instanceof AudioPostViewHolder) {
            // The two helpers touch different views, so their order does not matter: one fills
            // text and the thumbnail image, the other visibility, counters and taps.
            bindYoutubePost(data, holder);
            bindPostHolder(data, holder);
        } else if (holder instanceof PortfolioPhotoPostHolder) {
            // Album content first, then the poster header.
            bindPhotoHolder(data, holder);
            bindProfileHolder(data, holder);
        } else if (holder instanceof ArticlePostViewHolder) {
            // Message and image first, then header, counters and taps.
            bindTextImageHolder(data, holder);
            bindArticlePostHolder(data, holder);
        } else if (holder instanceof WriteSomethingViewHolder) {
            // Type 2000 row for admins.
            WriteSomethingViewHolder holder2 = (WriteSomethingViewHolder) holder;
            // This test always agrees with the one in getItemViewType that chose the type, so the
            // prompt is shown whenever this branch runs.
            if (this.filterText.equalsIgnoreCase("admin")) {
                holder2.writeSomethingLayout.setVisibility(View.VISIBLE);
            } else {
                holder2.writeSomethingLayout.setVisibility(View.GONE);
            }
            // The row reports code 2000; the position is read from the captured holder at tap
            // time.
            holder2.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    if (AdapterPortFolioDashBoardPosts.this.itemClickListener != null) {
                        // holder is the bind parameter; getAdapterPosition gives -1 if the row was
                        // removed before the tap.
                        AdapterPortFolioDashBoardPosts.this.itemClickListener.onItemClick(holder.getAdapterPosition(), 2000, "");
                    }
                }
            });
        } else if (holder instanceof GuideViewHolder) {
            // Guide banner, type 2010.
            GuideViewHolder holder3 = (GuideViewHolder) holder;
            // The banner image comes from a fixed remote address on every bind, with the default
            // post image while loading or on failure.
            GlideApp.with(context).load("https://portal.example/uploads/common_images/img_guide_community.png").placeholder(R.drawable.img_default_post).error(R.drawable.img_default_post).fallback(R.drawable.img_default_post).into(holder3.guideImage);
            holder3.guideLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    if (AdapterPortFolioDashBoardPosts.this.itemClickListener != null) {
                        // The payload "guide" lets the receiver tell this tap apart from other
                        // code uses.
                        AdapterPortFolioDashBoardPosts.this.itemClickListener.onItemClick(holder.getAdapterPosition(), 2010, "guide");
                    }
                }
            });
        } else if (holder instanceof EventPostViewHolder) {
            // Event or fallback row: content first, then header, tags and taps.
            bindEventContent(data, holder);
            bindEventHeader(data, holder);
        } else if (holder instanceof HashtagPostViewHolder) {
            // Type 12: title and message here, the rest in bindHashtagPost.
            HashtagPostViewHolder hashtagPostViewHolder = (HashtagPostViewHolder) holder;
            hashtagPostViewHolder.title.setText(data.getTitle().trim());
            if (DetectHtml.isHtml(data.getText_one().trim())) {
                hashtagPostViewHolder.messageText.setHtml(data.getText_one().trim());
            } else {
                hashtagPostViewHolder.messageText.setText(data.getText_one().trim());
            }
            // Header, tags and taps for type 12.
            bindHashtagPost(data, holder);
        } else if (holder instanceof LinkPostViewHolder) {
            // Type 13: content and comment counter, then header, tags and taps.
            bindTextPostContent(data, holder);
            bindTextPostHeader(data, holder);
        } else if (holder instanceof ImageOnlyViewHolder) {
            // Type 14: image, title and comment counter, then header, tags and taps.
            bindImageOnlyContent(data, holder);
            bindImageOnlyHeader(data, holder);
        } else if (holder instanceof ImageTextPostViewHolder) {
            // Type 15: image and description, then header, tags and taps.
            bindImageTextPost(data, holder);
            bindTaggedPost(data, holder);
        } else if (holder instanceof FeedPostViewHolder) {
            // Type 18: image, counters and like toggle, then header, tags and taps.
            bindFeedPost(data, holder);
            bindTaggedPostCompact(data, holder);
        } else if (holder instanceof HashtagPostHolder) {
            // Type 17: image, title and comment counter, then header and tags.
            bindProjectPost(data, holder);
            bindHashtagPost2(data, holder);
        } else if (holder instanceof ImagePostHolder) {
            // Type 19: image, then header and tags.
            bindImagePost2(data, holder);
            bindImageHashtagPost(data, holder);
        } else if (holder instanceof LinkPostHolder) {
            // Type 20: media choice, then header, counters, tags and player.
            bindLinkPost(data, holder);
            bindPostHolder2(data, holder);
        } else if (holder instanceof PortfolioPostViewHolder) {
            // Type 21: body and media, then header, counters, tags and player.
            bindArticleHolder(data, holder);
            bindPost(data, holder);
        }
    }

    // Binds a post row: header, counters, hashtags, and click actions reported to the listener by action code.
    private void bindPost2(final DataPortfolioDashBoardFeed.PortfolioPostList feedObject, final RecyclerView.ViewHolder holder) {
        // The cast holds because this is called only from the LoadMoreViewHolder branch.
        final LoadMoreViewHolder myHolder = (LoadMoreViewHolder) holder;


        // Priority label: shown with string 1177 only when the flag is exactly 1.
        if (feedObject.getIsHighPriority() == 1) {
            myHolder.highPriorityText.setVisibility(View.VISIBLE);
            myHolder.highPriorityText.setText(Appconstant.localLanguageList.get(1177, ""));
        } else {
            myHolder.highPriorityText.setVisibility(View.GONE);
        }
        // The poster's name, trimmed.
        myHolder.userNameText.setText(feedObject.getUserName().trim());

        // The edited test written the other way round: a nonzero update time that differs from
        // creation counts as edited. Example: created 700 and updated 800 shows the 800 time with
        // the suffix; updated 0 shows the 700 time.
        if (feedObject.getUpdatedUnixDate() != 0 && feedObject.getUpdatedUnixDate() != feedObject.getCreatedUnixDate()) {
            String timeAgo = Utils.fetchRelativeDateTime(feedObject.getUpdatedUnixDate());
            myHolder.dateText.setText(timeAgo + Appconstant.localLanguageList.get(1178, ""));

        } else {
            String timeAgo = Utils.fetchRelativeDateTime(feedObject.getCreatedUnixDate());
            myHolder.dateText.setText(timeAgo);
        }

        // The only-me mark shows when the post is visible to its author alone, per the flag value
        // 1.
        if (feedObject.getIsOnlyMe() == 1) {
            myHolder.onlyMeView.setVisibility(View.VISIBLE);
        } else {
            myHolder.onlyMeView.setVisibility(View.GONE);
        }

        // Action layouts are shown only for flag value 1; a hidden layout takes no taps.
        if (feedObject.getIsLikeAllow() == 1) {
            myHolder.likeView.setVisibility(View.VISIBLE);
        } else {
            myHolder.likeView.setVisibility(View.GONE);
        }

        if (feedObject.getIsCommentAllow() == 1) {
            myHolder.commentView.setVisibility(View.VISIBLE);
        } else {
            myHolder.commentView.setVisibility(View.GONE);
        }
        if (feedObject.getIsViewAllow() == 1) {
            myHolder.viewCountView.setVisibility(View.VISIBLE);
        } else {
            myHolder.viewCountView.setVisibility(View.GONE);
        }
        if (feedObject.getIsShareAllow() == 1) {
            myHolder.shareView.setVisibility(View.VISIBLE);
        } else {
            myHolder.shareView.setVisibility(View.GONE);
        }

        // Example: liked with count 1 shows string 1100; liked with 6 shows "6"; not liked with 1
        // shows "1".
        if (feedObject.getIsYouLiked() == 1) {
            if (feedObject.getLikeCount() == 1) {
                myHolder.likeCountText.setText(Appconstant.localLanguageList.get(1100, ""));
            } else {
                myHolder.likeCountText.setText(String.valueOf(feedObject.getLikeCount()));
            }
            myHolder.likeImage.setImageResource(R.drawable.img_feed_like_selected);
        } else {
            myHolder.likeCountText.setText(String.valueOf(feedObject.getLikeCount()));
            myHolder.likeImage.setImageResource(R.drawable.img_feed_like_normal);
        }

        // Comment label follows the same rule with string 1101.
        if (feedObject.getIsYouCommented() == 1) {
            if (feedObject.getCommentCount() == 1) {
                myHolder.commentCountText.setText(Appconstant.localLanguageList.get(1101, ""));
            } else {
                myHolder.commentCountText.setText(String.valueOf(feedObject.getCommentCount()));
            }
            myHolder.commentImage.setImageResource(R.drawable.img_feed_comment_selected);
        } else {
            myHolder.commentCountText.setText(String.valueOf(feedObject.getCommentCount()));
            myHolder.commentImage.setImageResource(R.drawable.img_feed_comment_normal);
        }


        // Visit count through the str_count format string.
        myHolder.visitCountText.setText(context.getString(R.string.str_count, feedObject.getVisitCount()));
        // Typed tag list for this row.
        final List<SimleHashTagModel> mData = Utils.parseHashtags(feedObject.getKeyhash(), feedObject.getCatModuleName());
        // No tags: the tag container is hidden and the tag view is left untouched.
        if (mData.size() == 0) {
            myHolder.hashtagLayout.setVisibility(View.GONE);
        } else {
            myHolder.hashtagLayout.setVisibility(View.VISIBLE);
            // Clears listeners left from the view's previous row before new data is set.
            myHolder.hashtagView.removeListeners();
            // The transform shows each tag as its title; the SpannableString gives the tag view
            // the CharSequence it takes.
            myHolder.hashtagView.setData(mData, new HashtagView.DataTransform() {
                @Override
                public CharSequence prepare(Object item) {
                    // The cast relies on the list holding only SimleHashTagModel items, which
                    // parseHashtags returns.
                    SimleHashTagModel tagModel = (SimleHashTagModel) item;
                    return new SpannableString(tagModel.getTitle());
                }
            });
        }

        // The listener is added on every bind, after the tag data.
        myHolder.hashtagView.addOnTagClickListener(new HashtagView.TagsClickListener() {
            @Override
            public void onItemClicked(Object item) {
                SimleHashTagModel tagModel = (SimleHashTagModel) item;
                // Tags with an empty type report 5586, typed tags 5587, both with "id,title": id 7
                // with title "java" sends "7,java".
                if (tagModel.getType().isEmpty()) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 5586, tagModel.getId() + "," + tagModel.getTitle());
                    }
                } else {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 5587, tagModel.getId() + "," + tagModel.getTitle());
                    }
                }
                // Bungee.split plays the library's split transition on context; it runs even when
                // no listener is set.
                Bungee.split(context);
            }
        });
        // The row and the caption both report code 0, the post itself.
        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
                }
            }
        });
        // The caption gets its own listener alongside the row's.
        myHolder.captionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
                }
            }
        });

        // Like toggle: optimistic local change, then a report with code 1.
        myHolder.likeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // A holder being removed has no adapter position; returning here keeps posts from
                // being indexed with -1.
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                if (itemClickListener != null) {
                    // Without a network the tap does nothing: no animation, no toggle, no report.
                    if (Utils.isNetworkAvailable(context)) {
                        // The bounce animation plays on the icon before the state flips.
                        final Animation myAnim = AnimationUtils.loadAnimation(context, R.anim.bounce);
                        MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20);
                        myAnim.setInterpolator(interpolator);
                        myHolder.likeImage.startAnimation(myAnim);
                        // The entry is read from posts at the holder's current position, not from
                        // the captured feedObject, so the toggle hits the tapped row even if the
                        // list shifted since binding. Example: liked with 5 becomes not liked with
                        // 4.
                        if (posts.get(holder.getAdapterPosition()).getIsYouLiked() == 1) {
                            posts.get(holder.getAdapterPosition()).setIsYouLiked(0);
                            posts.get(holder.getAdapterPosition()).setLikeCount(posts.get(holder.getAdapterPosition()).getLikeCount() - 1);
                            myHolder.likeImage.setImageResource(R.drawable.img_feed_like_normal);
                            myHolder.likeCountText.setText(String.valueOf(posts.get(holder.getAdapterPosition()).getLikeCount()));
                        } else {
                            // Example: not liked with 0 becomes liked with 1.
                            posts.get(holder.getAdapterPosition()).setIsYouLiked(1);
                            posts.get(holder.getAdapterPosition()).setLikeCount(posts.get(holder.getAdapterPosition()).getLikeCount() + 1);
                            myHolder.likeImage.setImageResource(R.drawable.img_feed_like_selected);
                            // feedObject is the same object as the list entry when the list has
                            // not changed since binding, so its count already includes the new
                            // like; a count of 1 shows string 1100.
                            if (feedObject.getLikeCount() == 1) {
                                myHolder.likeCountText.setText(Appconstant.localLanguageList.get(1100, ""));
                            } else {
                                myHolder.likeCountText.setText(String.valueOf(posts.get(holder.getAdapterPosition()).getLikeCount()));
                            }
                        }
                        // The row already shows the new state before the listener hears of it;
                        // nothing here reverts it.
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 1, "");
                    }
                }
            }
        });
        // The like count label reports code 2, separate from the toggle on the icon.
        myHolder.likeCountText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 2, "");
                }
            }
        });
        // Comment layout reports code 3.
        myHolder.commentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 3, "");
                }
            }
        });

        // feedbackView is the view bound to imgMore; it reports code 4.
        myHolder.feedbackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 4, "");
                }
            }
        });

        // View count layout reports code 5.
        myHolder.viewCountView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 5, "");
                }
            }
        });

        // Share layout reports code 74.
        myHolder.shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 74, "");
                }
            }
        });


        // User name and avatar both report code 9981; the avatar is hidden by the holder
        // constructor.
        myHolder.userNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
                }
            }
        });

        // Avatar listener, same code as the name.
        myHolder.userAvatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
                }
            }
        });

        // viewDetailsLayout is bound to viewOtherGroupPost, which the holder hides at creation; it
        // reports code 6747.
        myHolder.viewDetailsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6747, "");
                }
            }
        });

        // deleteText is bound to txtOtherUserName; it reports code 6748.
        myHolder.deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6748, "");
                }
            }
        });
    }

    /**
     * Header, counters, hashtags and taps for type-5 rows.
     */
    private void bindPortfolioPost(DataPortfolioDashBoardFeed.PortfolioPostList item, RecyclerView.ViewHolder holder) {
        // The cast holds because only the PortfolioLinkPostHolder branch calls this.
        final PortfolioLinkPostHolder portfolioHolder = (PortfolioLinkPostHolder) holder;

        // Priority label as in the other binders.
        if (item.getIsHighPriority() == 1) {
            portfolioHolder.priorityText.setVisibility(View.VISIBLE);
            portfolioHolder.priorityText.setText(Appconstant.localLanguageList.get(1177, ""));
        } else {
            portfolioHolder.priorityText.setVisibility(View.GONE);
        }

        // Trimmed user name.
        portfolioHolder.userNameText.setText(item.getUserName().trim());

        /**
         * Checking post time data
         */

        if (item.getUpdatedUnixDate() != 0) {
            // Nested form of the edited test: only a nonzero update time that differs from
            // creation shows as edited.
            if (item.getUpdatedUnixDate() != item.getCreatedUnixDate()) {
                String postDate = Utils.fetchRelativeDateTime(item.getUpdatedUnixDate());
                String editedPost = postDate + Appconstant.localLanguageList.get(1178, "");
                portfolioHolder.postDateText.setText(editedPost);
            } else {
                String postDate = Utils.fetchRelativeDateTime(item.getCreatedUnixDate());
                portfolioHolder.postDateText.setText(postDate);
            }
        } else {

            String postDate = Utils.fetchRelativeDateTime(item.getCreatedUnixDate());
            portfolioHolder.postDateText.setText(postDate);
        }

        /*Only-me visibility indicator*/

        if (item.getIsOnlyMe() == 1) {
            portfolioHolder.onlyYouCanSeeView.setVisibility(View.VISIBLE);
        } else {
            portfolioHolder.onlyYouCanSeeView.setVisibility(View.GONE);
        }

        // show or hide action buttons
        if (item.getIsLikeAllow() == 1) {
            // Allowed-action flags: only 1 shows the layout.
            portfolioHolder.likeLayout.setVisibility(View.VISIBLE);
        } else {
            portfolioHolder.likeLayout.setVisibility(View.GONE);
        }

        if (item.getIsCommentAllow() == 1) {
            portfolioHolder.commentLayout.setVisibility(View.VISIBLE);
        } else {
            portfolioHolder.commentLayout.setVisibility(View.GONE);
        }

        if (item.getIsViewAllow() == 1) {
            portfolioHolder.viewCountLayout.setVisibility(View.VISIBLE);
        } else {
            portfolioHolder.viewCountLayout.setVisibility(View.GONE);
        }

        if (item.getIsShareAllow() == 1) {
            portfolioHolder.shareLayout.setVisibility(View.VISIBLE);
        } else {
            portfolioHolder.shareLayout.setVisibility(View.GONE);
        }

        /**
         * Like count and like icon state
         */
        if (item.getIsYouLiked() == 1) {
            // set data on layout
            if (item.getLikeCount() == 1) {
                // String 1100 when the viewer is the single liker.
                portfolioHolder.likeText.setText(Appconstant.localLanguageList.get(1100, ""));
            } else {
                portfolioHolder.likeText.setText(String.valueOf(item.getLikeCount()));
            }
            portfolioHolder.likeImage.setImageResource(R.drawable.img_feed_like_selected);
        } else {
            // set data on layout
            portfolioHolder.likeText.setText(String.valueOf(item.getLikeCount()));
            portfolioHolder.likeImage.setImageResource(R.drawable.img_feed_like_normal);
        }

        /***
         * Comment count and comment icon state
         */
        if (item.getIsYouCommented() == 1) {
            // set data on layout
            if (item.getCommentCount() == 1) {
                portfolioHolder.commentText.setText(Appconstant.localLanguageList.get(1101, ""));
            } else {
                portfolioHolder.commentText.setText(String.valueOf(item.getCommentCount()));
            }
            portfolioHolder.commentImage.setImageResource(R.drawable.img_feed_comment_selected);
        } else {
            // set data on layout
            portfolioHolder.commentText.setText(String.valueOf(item.getCommentCount()));
            portfolioHolder.commentImage.setImageResource(R.drawable.img_feed_comment_normal);
        }

        // Visit count through str_count.
        portfolioHolder.viewCountText.setText(context.getString(R.string.str_count, item.getVisitCount()));


        // Tags parsed from hash keys and module name.
        List<SimleHashTagModel> tags = Utils.parseHashtags(item.getKeyhash(),item.getCatModuleName());

        // No tags: the tag container is hidden.
        if (tags.size() == 0) {
            portfolioHolder.keyHashView.setVisibility(View.GONE);
        } else {
            portfolioHolder.keyHashView.setVisibility(View.VISIBLE);
            // Listeners from the view's previous row are cleared before the new data.
            portfolioHolder.hashtags.removeListeners();
            // The typed transform shows each tag's title.
            portfolioHolder.hashtags.setData(tags, new HashtagView.DataTransform<SimleHashTagModel>() {
                @Override
                public CharSequence prepare(SimleHashTagModel item) {

                    return new SpannableString(item.getTitle());
                }
            });
        }

        // Tag taps: 5586 for untyped, 5587 for typed tags, payload "id,title".
        portfolioHolder.hashtags.addOnTagClickListener(new HashtagView.TagsClickListener() {

            @Override
            public void onItemClicked(Object item) {
                // The cast relies on parseHashtags returning SimleHashTagModel items.
                SimleHashTagModel model = ((SimleHashTagModel) item);
                if (model.getType().isEmpty()) {
                    if (itemClickListener != null)
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 5586, model.getId() + "," + model.getTitle());
                } else {
                    if (itemClickListener != null)
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 5587, model.getId() + "," + model.getTitle());
                }
                // Transition played on context after the report.
                Bungee.split(context);
            }
        });

        // Row and body report the post with code 0.
        portfolioHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
            }
        });

        // The HTML body reports the post too.
        portfolioHolder.descHtml.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
            }
        });

        // Like toggle for type 5.
        portfolioHolder.likeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No position means the row is leaving the list; the tap is dropped.
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                if (itemClickListener != null) {
                    // Offline taps are ignored entirely.
                    if (Utils.isNetworkAvailable(context)) {
                        final Animation myAnim = AnimationUtils.loadAnimation(context, R.anim.bounce);

                        MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20);
                        myAnim.setInterpolator(interpolator);

                        portfolioHolder.likeImage.startAnimation(myAnim);

                        // Example: liked with 2 becomes not liked with 1; the label shows "1".
                        if (posts.get(holder.getAdapterPosition()).getIsYouLiked() == 1) {
                            posts.get(holder.getAdapterPosition()).setIsYouLiked(0);
                            posts.get(holder.getAdapterPosition()).setLikeCount(posts.get(holder.getAdapterPosition()).getLikeCount() - 1);
                            // set data on layout
                            portfolioHolder.likeImage.setImageResource(R.drawable.img_feed_like_normal);
                            portfolioHolder.likeText.setText(String.valueOf(posts.get(holder.getAdapterPosition()).getLikeCount()));
                        } else {
                            // Example: not liked with 0 becomes liked with 1; the label then shows
                            // string 1100.
                            posts.get(holder.getAdapterPosition()).setIsYouLiked(1);
                            posts.get(holder.getAdapterPosition()).setLikeCount(posts.get(holder.getAdapterPosition()).getLikeCount() + 1);
                            // set data on layout
                            portfolioHolder.likeImage.setImageResource(R.drawable.img_feed_like_selected);
                            // item is the bound entry, the same object as the list entry when the
                            // list has not shifted.
                            if (item.getLikeCount() == 1) {
                                portfolioHolder.likeText.setText(Appconstant.localLanguageList.get(1100, ""));
                            } else {
                                portfolioHolder.likeText.setText(String.valueOf(posts.get(holder.getAdapterPosition()).getLikeCount()));
                            }
                        }
                        // Reported after the local change with code 1.
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 1, "");
                    }
                }
            }
        });

        // Like count label, code 2.
        portfolioHolder.likeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 2, "");
            }
        });

        // Comment layout, code 3.
        portfolioHolder.commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 3, "");
            }
        });

        // More button, code 4.
        portfolioHolder.moreImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 4, "");
            }
        });

        // View count layout, code 5.
        portfolioHolder.viewCountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 5, "");
            }
        });

        // Share layout, code 74.
        portfolioHolder.shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 74, "");
            }
        });

        // User name, code 9981.
        portfolioHolder.userNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
            }
        });

        // User image, code 9981; hidden by the holder constructor.
        portfolioHolder.userImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
            }
        });

        // Other-group view, code 6747; hidden by the holder constructor.
        portfolioHolder.otherGroupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6747, "");
            }
        });

        // Other user name, code 6748.
        portfolioHolder.otherUserNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6748, "");
            }
        });
    }

    /**
     * Title, description and video thumbnail for type-6 rows.
     */
    private void bindYoutubePost(DataPortfolioDashBoardFeed.PortfolioPostList item, RecyclerView.ViewHolder holder) {
        // The cast holds because only the AudioPostViewHolder branch calls this.
        AudioPostViewHolder youtubeHolder = (AudioPostViewHolder) holder;
        // recipesText is the view bound to the id "recipes"; it shows the title.
        youtubeHolder.recipesText.setText(item.getTitle().trim());
        // The description is hidden when blank, so the thumbnail sits under the title.
        if (!item.getText_one().trim().equalsIgnoreCase("")) {
            youtubeHolder.descText.setVisibility(View.VISIBLE);
            youtubeHolder.descText.setText(item.getText_one().trim());
        } else {
            youtubeHolder.descText.setVisibility(View.GONE);
        }

        // Thumbnail address built from the id that Utils.extractYTId takes from the post URL.
        String imageURL = "http://img.youtube.com/vi/" + Utils.extractYTId(item.getUrl()) + "/0.jpg";

        // Default post image while loading, on failure or for a null URL.
        GlideApp.with(context)
                .load(imageURL)
                .placeholder(R.drawable.img_default_post)
                .error(R.drawable.img_default_post)
                .fallback(R.drawable.img_default_post)
                .into(youtubeHolder.shareVideoImage);

    }

    /**
     * Header, counters, tags and taps for type 6, and the tap that starts playback.
     */
    private void bindPostHolder(final DataPortfolioDashBoardFeed.PortfolioPostList feed, final RecyclerView.ViewHolder holder) {
        final AudioPostViewHolder audioHolder = (AudioPostViewHolder) holder;
        // Reset to the thumbnail state on every bind, so a recycled holder does not keep the
        // player of a row that was playing.
        audioHolder.videoPlayer.setVisibility(View.GONE);
        audioHolder.shareVideoImage.setVisibility(View.VISIBLE);
        audioHolder.topOverlayView.setVisibility(View.VISIBLE);
        audioHolder.videoView.setVisibility(View.VISIBLE);

        //high priority field
        if (feed.getIsHighPriority() == 1) {
            audioHolder.priorityText.setVisibility(View.VISIBLE);
            audioHolder.priorityText.setText(Appconstant.localLanguageList.get(1177, ""));
        } else
            audioHolder.priorityText.setVisibility(View.GONE);


        // Trimmed user name.
        audioHolder.userNameText.setText(feed.getUserName().trim());

        //Show post updated time
        if ((feed.getUpdatedUnixDate() != 0) && (feed.getUpdatedUnixDate() != feed.getCreatedUnixDate())) {
            String postUpdatedTime = Utils.fetchRelativeDateTime(feed.getUpdatedUnixDate());
            audioHolder.postDateText.setText(postUpdatedTime + Appconstant.localLanguageList.get(1178, ""));
        } else {
            String postCreatedTime = Utils.fetchRelativeDateTime(feed.getCreatedUnixDate());
            audioHolder.postDateText.setText(postCreatedTime);
        }

        //only you can see field
        if (feed.getIsOnlyMe() == 1) {
            audioHolder.onlyYouCanSeeView.setVisibility(View.VISIBLE);
        } else {
            audioHolder.onlyYouCanSeeView.setVisibility(View.GONE);
        }

        //show functionality if allowed
        if (feed.getIsLikeAllow() == 1)
            audioHolder.likeLayout.setVisibility(View.VISIBLE);
        else
            audioHolder.likeLayout.setVisibility(View.GONE);

        // Comment, view and share layouts follow the same flag rule as likes.
        if (feed.getIsCommentAllow() == 1)
            audioHolder.commentLayout.setVisibility(View.VISIBLE);
        else
            audioHolder.commentLayout.setVisibility(View.GONE);

        if (feed.getIsViewAllow() == 1)
            audioHolder.viewCountLayout.setVisibility(View.VISIBLE);
        else
            audioHolder.viewCountLayout.setVisibility(View.GONE);

        if (feed.getIsShareAllow() == 1)
            audioHolder.shareLayout.setVisibility(View.VISIBLE);
        else
            audioHolder.shareLayout.setVisibility(View.GONE);

        //(1)  Like/Like(Selected)
        if (feed.getIsYouLiked() == 1) {
            // String 1100 for a single like by the viewer.
            if (feed.getLikeCount() == 1)
                audioHolder.likeText.setText(Appconstant.localLanguageList.get(1100, ""));
            else
                audioHolder.likeText.setText(String.valueOf(feed.getLikeCount()));
            audioHolder.likeImage.setImageResource(R.drawable.img_feed_like_selected);
        } else {
            audioHolder.likeText.setText(String.valueOf(feed.getLikeCount()));
            audioHolder.likeImage.setImageResource(R.drawable.img_feed_like_normal);
        }

        //(2) Comment/Comment(Selected)
        if (feed.getIsYouCommented() == 1) {
            if (feed.getCommentCount() == 1)
                audioHolder.commentText.setText(Appconstant.localLanguageList.get(1101, ""));
            else
                audioHolder.commentText.setText(String.valueOf(feed.getCommentCount()));
            audioHolder.commentImage.setImageResource(R.drawable.img_feed_comment_selected);
        } else {
            audioHolder.commentText.setText(String.valueOf(feed.getCommentCount()));
            audioHolder.commentImage.setImageResource(R.drawable.img_feed_comment_normal);
        }

        //(3)Views Count
        audioHolder.viewCountText.setText(context.getString(R.string.str_count, feed.getVisitCount()));


        // Typed tag list for this row.
        List<SimleHashTagModel> dataSet = Utils.parseHashtags(feed.getKeyhash(), feed.getCatModuleName());
        if (dataSet.size() == 0) {
            audioHolder.keyHashView.setVisibility(View.GONE);
        } else {
            audioHolder.keyHashView.setVisibility(View.VISIBLE);
            // Clears tag listeners left from the previous row.
            audioHolder.hashtags.removeListeners();
            audioHolder.hashtags.setData(dataSet, new HashtagView.DataTransform<SimleHashTagModel>() {
                @Override
                public CharSequence prepare(SimleHashTagModel item) {
                    return new SpannableString(item.getTitle());
                }
            });
        }

        // Tag taps report 5586 or 5587 with "id,title".
        audioHolder.hashtags.addOnTagClickListener(new HashtagView.TagsClickListener() {
            @Override
            public void onItemClicked(Object item) {
                SimleHashTagModel simleHashTagModel = (SimleHashTagModel) item;

                if (simleHashTagModel.getType().isEmpty()) {
                    if (itemClickListener != null)
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 5586, simleHashTagModel.getId() + "," + simleHashTagModel.getTitle());
                } else {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 5587, simleHashTagModel.getId() + "," + simleHashTagModel.getTitle());
                    }
                }
                Bungee.split(context);
            }
        });


        // Here a row tap starts the video instead of opening the post; the description and title
        // report code 0 instead.
        audioHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Thumbnail, overlay and play icon are hidden so the player takes their place.
                audioHolder.shareVideoImage.setVisibility(View.GONE);
                audioHolder.topOverlayView.setVisibility(View.GONE);
                audioHolder.videoView.setVisibility(View.GONE);
                // The player is shown before it is set up.
                audioHolder.videoPlayer.setVisibility(View.VISIBLE);
                // initPlayer gets the key, the video id, the iframe page, the value 1, the
                // activity cast from context and the thumbnail loader. The cast fails if the
                // adapter was built with a context that is not an AppCompatActivity.
                audioHolder.videoPlayer.initPlayer("YOUR_YOUTUBE_API_KEY", Utils.extractYTId(feed.getUrl()),
                        "https://cdn.rawgit.com/flipkart-incubator/inline-youtube-view/60bae1a1/youtube-android/youtube_iframe_player.html",
                        1, null, (AppCompatActivity) context, null, imageLoader);

                // Looks up the player's own thumbnail view by id.
                View playButton = audioHolder.videoPlayer.findViewById(R.id.video_thumbnail_image);
                // Clicking it starts playback; without this the player would show its thumbnail
                // and wait for a second tap.
                playButton.callOnClick();
            }
        });

        // Description tap reports the post.
        audioHolder.descText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
            }
        });

        // Title tap reports the post.
        audioHolder.recipesText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
            }
        });

        //Like Click Listener
        audioHolder.likeImage.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // No position means the row is leaving; the tap is dropped.
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                // Needs both a listener and a network, else nothing happens.
                if (itemClickListener != null && Utils.isNetworkAvailable(context)) {
                    final Animation myAnim = AnimationUtils.loadAnimation(context, R.anim.bounce);

                    // Use bounce interpolator with amplitude 0.2 and frequency 20
                    MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20);
                    myAnim.setInterpolator(interpolator);
                    audioHolder.likeImage.startAnimation(myAnim);
                    // The list entry at the current position is toggled. Example: liked with 10
                    // becomes not liked with 9.
                    if (posts.get(holder.getAdapterPosition()).getIsYouLiked() == 1) {
                        // Set isliked to 0
                        posts.get(holder.getAdapterPosition()).setIsYouLiked(0);
                        // Decrement likecount
                        posts.get(holder.getAdapterPosition()).setLikeCount(posts.get(holder.getAdapterPosition()).getLikeCount() - 1);

                        audioHolder.likeImage.setImageResource(R.drawable.img_feed_like_normal);
                        audioHolder.likeText.setText(String.valueOf(posts.get(holder.getAdapterPosition()).getLikeCount()));
                    } else {
                        posts.get(holder.getAdapterPosition()).setIsYouLiked(1);

                        posts.get(holder.getAdapterPosition()).setLikeCount(posts.get(holder.getAdapterPosition()).getLikeCount() + 1);

                        audioHolder.likeImage.setImageResource(R.drawable.img_feed_like_selected);

                        // feed is the bound entry; after an increment to 1 the label shows string
                        // 1100.
                        if (feed.getLikeCount() == 1)
                            audioHolder.likeText.setText(Appconstant.localLanguageList.get(1100, ""));
                        else
                            audioHolder.likeText.setText(String.valueOf(posts.get(holder.getAdapterPosition()).getLikeCount()));
                    }
                    // Reports code 1 after the local change.
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 1, "");
                }
            }
        });

        //Likes Count
        audioHolder.likeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 2, "");
            }
        });

        //Comment Click Listener
        audioHolder.commentLayout.setOnClickListener(new View.OnClickListener() {

            // Comment layout, code 3.
            public void onClick(View v) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 3, "");
            }
        });

        //More Click Listener
        audioHolder.moreImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 4, "");
            }
        });

        //Portfolio Post Views
        audioHolder.viewCountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 5, "");
            }
        });


        // Share layout, code 74.
        audioHolder.shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 74, "");
            }
        });

        //User Name/Profile image
        audioHolder.userNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
            }
        });

        // User image, code 9981; hidden by the holder constructor.
        audioHolder.userImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
            }
        });

        //Show view for other group/other user
        audioHolder.otherGroupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6747, "");
            }
        });

        // Other user name, code 6748.
        audioHolder.otherUserNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6748, "");
            }
        });
    }


    /**
     * Album cover, title, module name and photo counts for type-8 rows.
     */
    private void bindPhotoHolder(final DataPortfolioDashBoardFeed.PortfolioPostList feed, final RecyclerView.ViewHolder holder) {

        // The cast holds because only the PortfolioPhotoPostHolder branch calls this.
        PortfolioPhotoPostHolder photoHolder = (PortfolioPhotoPostHolder) holder;
        // The listener below lets this row react to the load result in addition to Glide's own
        // handling.
        GlideApp.with(context).load(feed.getImg_url()).placeholder(R.drawable.img_default_post)
                .error(R.drawable.img_default_post)
                .fallback(R.drawable.img_default_post).
                listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // On failure the gallery default is shown at once.
                        photoHolder.mainImage.setImageResource(R.drawable.img_default_gallery);
                        // Returning false lets Glide go on to its own failure handling, which
                        // applies the error drawable to the target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // The loaded image is set here as well.
                        photoHolder.mainImage.setImageDrawable(resource);
                        // Returning false lets Glide also set the resource on the target as usual.
                        return false;
                    }
                }).into(photoHolder.mainImage);

        // Album title, trimmed.
        photoHolder.titleText.setText(feed.getTitle().trim());
        // Module name under the title, trimmed.
        photoHolder.moduleNameText.setText(feed.getCatModuleName().trim());

        // The visit count is shown as the number of new photos: 3 gives "3 new photo added". The
        // text is fixed English, not from the string table.
        photoHolder.newPhotoText.setText(feed.getVisitCount() + " new photo added");
        // The like count is shown as the photo total: 12 gives "  +12" on one line and "Photos" on
        // the next.
        photoHolder.photoCountText.setText("  +" + feed.getLikeCount() + "\nPhotos");

        // The photo area reports code 5586 with an empty payload, unlike tag taps, which add
        // "id,title".
        photoHolder.photoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Position read at tap time.
                if (itemClickListener != null)
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 5586, "");
            }
        });
    }

    /**
     * Poster header and taps for type-8 rows.
     */
    private void bindProfileHolder(final DataPortfolioDashBoardFeed.PortfolioPostList feed, final RecyclerView.ViewHolder holder) {
        PortfolioPhotoPostHolder profileHolder = (PortfolioPhotoPostHolder) holder;
        // Trimmed user name.
        profileHolder.userNameText.setText(feed.getUserName().trim());

        // The profile image is loaded only for a non-blank URL; the holder constructor hides this
        // view anyway.
        if (!feed.getUserProfileImg().trim().isEmpty()) {
            GlideApp.with(context).load(feed.getUserProfileImg().trim())
                    .placeholder(R.drawable.img_default_user_icon)
                    .error(R.drawable.img_default_user_icon)
                    .fallback(R.drawable.img_default_user_icon).
                    into(profileHolder.userImage);
        }


        //Show post updated time
        if ((feed.getUpdatedUnixDate() != 0) && (feed.getUpdatedUnixDate() != feed.getCreatedUnixDate())) {
            String postUpdatedTime = Utils.fetchRelativeDateTime(feed.getUpdatedUnixDate());
            profileHolder.postDateText.setText(postUpdatedTime + Appconstant.localLanguageList.get(1178, ""));
        } else {
            String postCreatedTime = Utils.fetchRelativeDateTime(feed.getCreatedUnixDate());
            profileHolder.postDateText.setText(postCreatedTime);
        }


        // The row reports the album post with code 0.
        profileHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
            }
        });

        // The group relation image reports code 8956; the holder constructor hides it.
        profileHolder.groupRelationImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 8956, "");
            }
        });

        // User name reports code 9981.
        profileHolder.userNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
            }
        });

        // User image reports code 9981.
        profileHolder.userImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
            }
        });
    }

    /**
     * Message and image for type-11 rows.
     */
    private void bindTextImageHolder(final DataPortfolioDashBoardFeed.PortfolioPostList feed, final RecyclerView.ViewHolder holder) {

        // The cast holds because only the ArticlePostViewHolder branch calls this.
        ArticlePostViewHolder articleHolder = (ArticlePostViewHolder) holder;

        //Set post text when the post has a url
        if (!feed.getUrl().equalsIgnoreCase("")) {
            // The message area is shown only when the post has a URL.
            articleHolder.suvicharLayout.setVisibility(View.VISIBLE);
            // The message is rendered as HTML when it holds markup.
            if (DetectHtml.isHtml(feed.getText_one().trim())) {
                articleHolder.msgText.setHtml(feed.getText_one().trim());
            } else
                articleHolder.msgText.setText(feed.getText_one().trim());
        } else
            articleHolder.suvicharLayout.setVisibility(View.GONE);

        //Set post image url
        if (!feed.getImg_url().equalsIgnoreCase("")) {
            // Default post image while loading, on failure or for a null URL.
            GlideApp.with(context).load(feed.getImg_url()).placeholder(R.drawable.img_default_post)
                    .error(R.drawable.img_default_post)
                    .fallback(R.drawable.img_default_post).
                    into(articleHolder.suvicharImage);
            // With an image the divider line is hidden; without one the line is shown and the
            // image removed, so exactly one of them is visible.
            articleHolder.suvicharImage.setVisibility(View.VISIBLE);
            articleHolder.lineView.setVisibility(View.GONE);
        } else {
            // No image: hide it and show the divider instead.
            articleHolder.suvicharImage.setVisibility(View.GONE);
            articleHolder.lineView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Header, counters, tags and taps for type-11 rows.
     */
    private void bindArticlePostHolder(final DataPortfolioDashBoardFeed.PortfolioPostList singleModel, final RecyclerView.ViewHolder holder) {
        final ArticlePostViewHolder articleHolder = (ArticlePostViewHolder) holder;

        // Priority label as in the other rows.
        if (singleModel.getIsHighPriority() == 1) {
            articleHolder.priorityText.setVisibility(View.VISIBLE);
            articleHolder.priorityText.setText(Appconstant.localLanguageList.get(1177, ""));
        } else {
            articleHolder.priorityText.setVisibility(View.GONE);
        }

        articleHolder.userNameText.setText(singleModel.getUserName().trim());

        // Edited when the update time is nonzero and differs from creation; the suffix is string
        // 1178.
        if (singleModel.getUpdatedUnixDate() != 0 && singleModel.getUpdatedUnixDate() != singleModel.getCreatedUnixDate()) {
            String date = Utils.fetchRelativeDateTime(singleModel.getUpdatedUnixDate());
            articleHolder.postDateText.setText(date + Appconstant.localLanguageList.get(1178, ""));
        } else {
            String date = Utils.fetchRelativeDateTime(singleModel.getCreatedUnixDate());
            articleHolder.postDateText.setText(date);
        }

        if (singleModel.getIsOnlyMe() == 1) {
            articleHolder.onlyYouCanSeeView.setVisibility(View.VISIBLE);
        } else {
            articleHolder.onlyYouCanSeeView.setVisibility(View.GONE);
        }

        if (singleModel.getIsLikeAllow() == 1) {
            articleHolder.likeLayout.setVisibility(View.VISIBLE);
        } else {
            articleHolder.likeLayout.setVisibility(View.GONE);
        }

        if (singleModel.getIsCommentAllow() == 1) {
            articleHolder.commentLayout.setVisibility(View.VISIBLE);
        } else {
            articleHolder.commentLayout.setVisibility(View.GONE);
        }

        if (singleModel.getIsViewAllow() == 1) {
            articleHolder.viewCountLayout.setVisibility(View.VISIBLE);
        } else {
            articleHolder.viewCountLayout.setVisibility(View.GONE);
        }

        if (singleModel.getIsShareAllow() == 1) {
            articleHolder.shareLayout.setVisibility(View.VISIBLE);
        } else {
            articleHolder.shareLayout.setVisibility(View.GONE);
        }

        // String 1100 when the viewer is the single liker.
        if (singleModel.getIsYouLiked() == 1) {
            if (singleModel.getLikeCount() == 1) {
                articleHolder.likeText.setText(Appconstant.localLanguageList.get(1100, ""));
            } else {
                articleHolder.likeText.setText(String.valueOf(singleModel.getLikeCount()));
            }

            articleHolder.likeImage.setImageResource(R.drawable.img_feed_like_selected);
        } else {
            articleHolder.likeText.setText(String.valueOf(singleModel.getLikeCount()));
            articleHolder.likeImage.setImageResource(R.drawable.img_feed_like_normal);
        }

        if (singleModel.getIsYouCommented() == 1) {
            if (singleModel.getCommentCount() == 1) {
                articleHolder.commentText.setText(Appconstant.localLanguageList.get(1101, ""));
            } else {
                articleHolder.commentText.setText(String.valueOf(singleModel.getCommentCount()));
            }
            articleHolder.commentImage.setImageResource(R.drawable.img_feed_comment_selected);
        } else {
            articleHolder.commentText.setText(String.valueOf(singleModel.getCommentCount()));
            articleHolder.commentImage.setImageResource(R.drawable.img_feed_comment_normal);
        }

        // Visit count through str_count.
        articleHolder.viewCountText.setText(context.getString(R.string.str_count, singleModel.getVisitCount()));

        // Tags from hash keys and module name.
        List<SimleHashTagModel> hashTagModelList =
                Utils.parseHashtags(singleModel.getKeyhash(), singleModel.getCatModuleName());

        if (hashTagModelList.size() == 0) {
            articleHolder.keyHashView.setVisibility(View.GONE);
        } else {
            articleHolder.keyHashView.setVisibility(View.VISIBLE);
            // Clears the tag listeners from the previous row before the new data.
            articleHolder.hashtags.removeListeners();
            articleHolder.hashtags.setData(hashTagModelList, new HashtagView.DataTransform<SimleHashTagModel>() {
                @Override
                public CharSequence prepare(SimleHashTagModel item) {
                    return new SpannableString(item.getTitle());
                }
            });
        }

        // Tag taps report 5586 or 5587 with "id,title", then play the split transition.
        articleHolder.hashtags.addOnTagClickListener(new HashtagView.TagsClickListener() {
            @Override
            public void onItemClicked(Object tag) {
                SimleHashTagModel item = (SimleHashTagModel) tag;
                // An empty type marks an untyped tag.
                if (item.getType().isEmpty()) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 5586,
                                item.getId() + "," + item.getTitle());
                    }
                } else {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 5587,
                                item.getId() + "," + item.getTitle());
                    }
                }
                Bungee.split(context);
            }

        });


        // The row reports the post.
        articleHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
                }
            }
        });

        // The message image also reports the post.
        articleHolder.suvicharImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
                }
            }
        });


        // Like toggle for type 11.
        articleHolder.likeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Dropped for a holder with no position.
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                // Needs both a listener and a network.
                if ((itemClickListener != null) && Utils.isNetworkAvailable(context)) {
                    Animation myAnim = AnimationUtils.loadAnimation(context, R.anim.bounce);
                    // Values for the bounce interpolator.
                    double amplitude = 0.2;
                    double frequency = 20;
                    MyBounceInterpolator interpolator = new MyBounceInterpolator(amplitude,
                            frequency);
                    myAnim.setInterpolator(interpolator);
                    articleHolder.likeImage.startAnimation(myAnim);

                    // Example: liked with 3 becomes not liked with 2; the label shows "2".
                    if (posts.get(holder.getAdapterPosition()).getIsYouLiked() == 1) {
                        posts.get(holder.getAdapterPosition()).setIsYouLiked(0);
                        posts.get(holder.getAdapterPosition())
                                .setLikeCount(posts.get(holder.getAdapterPosition()).getLikeCount() - 1);
                        articleHolder.likeImage.setImageResource(R.drawable.img_feed_like_normal);
                        articleHolder.likeText.setText(String.valueOf(posts.get(holder.getAdapterPosition()).getLikeCount()));

                    } else {
                        posts.get(holder.getAdapterPosition()).setIsYouLiked(1);
                        posts.get(holder.getAdapterPosition())
                                .setLikeCount(posts.get(holder.getAdapterPosition()).getLikeCount() + 1);
                        articleHolder.likeImage.setImageResource(R.drawable.img_feed_like_selected);
                        // singleModel is the bound entry, the same object as the list entry when
                        // the list has not shifted; a new count of 1 shows string 1100.
                        if (singleModel.getLikeCount() == 1) {
                            articleHolder.likeText.setText(Appconstant.localLanguageList.get(1100, ""));
                        } else {
                            articleHolder.likeText.setText(String.valueOf(posts.get(holder.getAdapterPosition()).getLikeCount()));
                        }
                    }

                    // Reports code 1 after the local change.
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 1, "");

                }
            }

        });

        // Like count label, code 2.
        articleHolder.likeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((itemClickListener != null)) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 2, "");

                }
            }
        });


        // Comment layout, code 3.
        articleHolder.commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 3, "");
                }
            }
        });

        // More button, code 4.
        articleHolder.moreImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 4, "");
                }
            }
        });


        articleHolder.viewCountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 5, "");
                }
            }
        });


        articleHolder.shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 74, "");
                }
            }
        });

        // User name, code 9981.
        articleHolder.userNameText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
                }
            }


        });


        // User image, code 9981; the holder hides it.
        articleHolder.userImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {


                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
                }
            }

        });


        // Other-group view, code 6747; the holder hides it.
        articleHolder.otherGroupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6747, "");
                }
            }
        });

        // Other user name, code 6748.
        articleHolder.otherUserNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6748, "");
                }
            }
        });


    }

    /**
     * Title, description and image for event or fallback rows.
     */
    private void bindEventContent(final DataPortfolioDashBoardFeed.PortfolioPostList singleModel, final RecyclerView.ViewHolder holder) {
        EventPostViewHolder eventHolder = (EventPostViewHolder) holder;

        // A blank title hides the title view instead of leaving an empty line.
        if (!singleModel.getTitle().trim().equalsIgnoreCase("")) {
            eventHolder.title.setVisibility(View.VISIBLE);
            eventHolder.title.setText(singleModel.getTitle().trim());
        } else {
            eventHolder.title.setVisibility(View.GONE);
        }

        // A blank description is hidden; otherwise it is rendered as HTML or plain text.
        if (!singleModel.getText_one().trim().equalsIgnoreCase("")) {
            eventHolder.description.setVisibility(View.VISIBLE);
            if (DetectHtml.isHtml(singleModel.getText_one().trim())) {
                eventHolder.description.setHtml(singleModel.getText_one().trim());
            } else {
                eventHolder.description.setText(singleModel.getText_one().trim());
            }
        } else {
            eventHolder.description.setVisibility(View.GONE);
        }

        // A blank image URL hides the image.
        if (singleModel.getImg_url().trim().equalsIgnoreCase("")) {
            eventHolder.mainImage.setVisibility(View.GONE);
        } else {
            eventHolder.mainImage.setVisibility(View.VISIBLE);
            GlideApp.with(context)
                    .load(singleModel.getImg_url().trim())
                    .placeholder(R.drawable.img_default_post)
                    .error(R.drawable.img_default_post)
                    .fallback(R.drawable.img_default_post)
                    .into(eventHolder.mainImage);
        }


    }

    /**
     * Header, tags and taps for event or fallback rows; these rows have no priority label, only-me
     * mark or counters.
     */
    private void bindEventHeader(final DataPortfolioDashBoardFeed.PortfolioPostList singleModel, final RecyclerView.ViewHolder holder) {

        EventPostViewHolder eventHolder = (EventPostViewHolder) holder;
        // Trimmed user name.
        eventHolder.userName.setText(singleModel.getUserName().trim());
        // Edited test: nonzero update time different from creation. Example: created 50, updated
        // 60 shows the 60 time with string 1178.
        if (singleModel.getUpdatedUnixDate() != 0 && singleModel.getUpdatedUnixDate() != singleModel.getCreatedUnixDate()) {
            String date = Utils.fetchRelativeDateTime(singleModel.getUpdatedUnixDate());
            eventHolder.postDate.setText(date + Appconstant.localLanguageList.get(1178, ""));
        } else {
            String date = Utils.fetchRelativeDateTime(singleModel.getCreatedUnixDate());
            eventHolder.postDate.setText(date);
        }
        // Tags from hash keys and module name.
        List<SimleHashTagModel> hashTagModelList =
                Utils.parseHashtags(singleModel.getKeyhash(), singleModel.getCatModuleName());

        if (hashTagModelList.size() == 0) {
            eventHolder.hashtagKeyView.setVisibility(View.GONE);
        } else {
            eventHolder.hashtagKeyView.setVisibility(View.VISIBLE);
            eventHolder.hashtagView.removeListeners();
            eventHolder.hashtagView.setData(hashTagModelList, new HashtagView.DataTransform<SimleHashTagModel>() {
                @Override
                public CharSequence prepare(SimleHashTagModel item) {
                    return new SpannableString(item.getTitle());
                }
            });
        }

        // Tag taps report 5586 or 5587 with "id,title".
        eventHolder.hashtagView.addOnTagClickListener(new HashtagView.TagsClickListener() {
            @Override
            public void onItemClicked(Object tag) {
                SimleHashTagModel item = (SimleHashTagModel) tag;
                if (item.getType().isEmpty()) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 5586,
                                item.getId() + "," + item.getTitle());
                    }
                } else {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 5587,
                                item.getId() + "," + item.getTitle());
                    }
                }
                Bungee.split(context);
            }

        });

        // Row and description report the post.
        eventHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
                }
            }
        });

        // The description has its own listener alongside the row's.
        eventHolder.description.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
                }
            }
        });

        // More button, code 4.
        eventHolder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 4, "");
                }
            }
        });

        // User name and image report code 9981.
        eventHolder.userName.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
                }
            }


        });


        eventHolder.userImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {


                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
                }
            }

        });


        // Other-group view and other user name report 6747 and 6748; the holder hides the
        // other-group view.
        eventHolder.otherGroupPostView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6747, "");
                }
            }
        });

        eventHolder.otherUserName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6748, "");
                }
            }
        });
    }

    /**
     * The parameter posts hides the adapter's posts field inside this method; the field itself is
     * not used here.
     */
    private void bindHashtagPost ( DataPortfolioDashBoardFeed.PortfolioPostList posts, final RecyclerView.ViewHolder holder1) {
        // The local holder is the cast parameter; the listeners below read its position at tap
        // time.
        HashtagPostViewHolder holder = (HashtagPostViewHolder) holder1;

        if (posts.getIsHighPriority() == 1) {
            holder.priorityText.setVisibility(View.VISIBLE);
            holder.priorityText.setText(Appconstant.localLanguageList.get(1177, ""));
        } else {
            holder.priorityText.setVisibility(View.GONE);
        }
        // Trimmed user name.
        holder.userName.setText((posts.getUserName()).trim());
        if ((posts.getUpdatedUnixDate() != 0) && (posts.getUpdatedUnixDate() != posts.getCreatedUnixDate())) {
            String date = Utils.fetchRelativeDateTime(posts.getUpdatedUnixDate());
            holder.postDate.setText(date + Appconstant.localLanguageList.get(1178, ""));
        } else {
            String date = Utils.fetchRelativeDateTime(posts.getCreatedUnixDate());
            holder.postDate.setText(date);
        }
        if (posts.getIsOnlyMe() == 1) {
            holder.onlyYouCanSeeView.setVisibility(View.VISIBLE);
        } else {
            holder.onlyYouCanSeeView.setVisibility(View.GONE);
        }
        // Tags from hash keys and module name.
        List<SimleHashTagModel> simleHashTagModels = Utils.parseHashtags(posts.getKeyhash(),posts.getCatModuleName());
        if (simleHashTagModels.size() == 0) {
            holder.hashtagKeyView.setVisibility(View.GONE);
        } else {
            holder.hashtagKeyView.setVisibility(View.VISIBLE);
            holder.hashtagView.removeListeners();
            holder.hashtagView.setData(simleHashTagModels, new HashtagView.DataTransform<SimleHashTagModel>() {
                @Override
                public CharSequence prepare(SimleHashTagModel item) {
                    return new SpannableString(item.getTitle());
                }
            });
        }
        // Tag taps report 5586 or 5587 with "id,title".
        holder.hashtagView.addOnTagClickListener(new HashtagView.TagsClickListener() {
            @Override
            public void onItemClicked(Object item) {
                SimleHashTagModel simleHashTagModel = (SimleHashTagModel) item;
                if (simleHashTagModel.getType().isEmpty()) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 5586, simleHashTagModel.getId() + "," + simleHashTagModel.getTitle());
                    }
                } else {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 5587, simleHashTagModel.getId() + "," + simleHashTagModel.getTitle());
                    }
                }
                Bungee.split(context);
            }
        });
        // The row reports the post with code 0.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
                }
            }
        });

        // The more button reports code 0 here, not the 4 used in other rows.
        holder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
                }
            }
        });
        holder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
                    }
                }
        });
        // User name, code 9981.
        holder.userName.setOnClickListener(new View.OnClickListener() {
            @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
                    }
                }
        });
        holder.userImage.setOnClickListener(new View.OnClickListener() {
            @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
                    }
                }
        });
        // Other-group view and other user name, codes 6747 and 6748.
        holder.otherGroupPostView.setOnClickListener(new View.OnClickListener() {
            @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 6747, "");
                    }
                }
        });
        holder.otherUserName.setOnClickListener(new View.OnClickListener() {
            @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 6748, "");
                    }
                }
        });
    }

    /**
     * Title, message and comment counter for type-13 rows; the parameter posts hides the adapter
     * field here.
     */
    private void bindTextPostContent(DataPortfolioDashBoardFeed.PortfolioPostList posts, final RecyclerView.ViewHolder holder1) {
        // The cast holds because only the LinkPostViewHolder branch calls this.
        LinkPostViewHolder holder = (LinkPostViewHolder) holder1;
        // Trimmed title.
        holder.title.setText(posts.getTitle().trim());
        if (DetectHtml.isHtml(posts.getText_one().trim())) {
            holder.messageText.setHtml(posts.getText_one().trim());
        } else {
            holder.messageText.setText(posts.getText_one().trim());
        }
        // Comment label: string 1101 when the viewer wrote the only comment, else the number.
        if (posts.getIsYouCommented() == 1) {
            if (posts.getCommentCount() == 1) {
                holder.commentText.setText(Appconstant.localLanguageList.get(1101, ""));
            } else {
                holder.commentText.setText(String.valueOf(posts.getCommentCount()));
            }
            holder.commentImage.setImageResource(R.drawable.img_feed_comment_selected);
        } else {
            holder.commentText.setText(String.valueOf(posts.getCommentCount()));
            holder.commentImage.setImageResource(R.drawable.img_feed_comment_normal);
        }
        // Comment layout reports code 3.
        holder.commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 3, "");
                }
            }
        });
    }

    /**
     * Header, tags and taps for type-13 rows.
     */
    private void bindTextPostHeader(DataPortfolioDashBoardFeed.PortfolioPostList posts, final RecyclerView.ViewHolder holder1) {
        LinkPostViewHolder holder = (LinkPostViewHolder) holder1;

        if (posts.getIsHighPriority() == 1) {
            holder.priorityText.setVisibility(View.VISIBLE);
            holder.priorityText.setText(Appconstant.localLanguageList.get(1177, ""));
        } else {
            holder.priorityText.setVisibility(View.GONE);
        }
        // Trimmed user name.
        holder.userName.setText((posts.getUserName()).trim());
        // Edited test as in the other headers.
        if ((posts.getUpdatedUnixDate() != 0) && (posts.getUpdatedUnixDate() != posts.getCreatedUnixDate())) {
            String date = Utils.fetchRelativeDateTime(posts.getUpdatedUnixDate());
            holder.postDate.setText(date + Appconstant.localLanguageList.get(1178, ""));
        } else {
            String date = Utils.fetchRelativeDateTime(posts.getCreatedUnixDate());
            holder.postDate.setText(date);
        }
        if (posts.getIsOnlyMe() == 1) {
            holder.onlyYouCanSeeView.setVisibility(View.VISIBLE);
        } else {
            holder.onlyYouCanSeeView.setVisibility(View.GONE);
        }
        // Tags from hash keys and module name.
        List<SimleHashTagModel> simleHashTagModels = Utils.parseHashtags(posts.getKeyhash(),posts.getCatModuleName());
        if (simleHashTagModels.size() == 0) {
            holder.hashtagKeyView.setVisibility(View.GONE);
        } else {
            holder.hashtagKeyView.setVisibility(View.VISIBLE);
            holder.hashtagView.removeListeners();
            holder.hashtagView.setData(simleHashTagModels, new HashtagView.DataTransform<SimleHashTagModel>() {
                @Override
                public CharSequence prepare(SimleHashTagModel item) {
                    return new SpannableString(item.getTitle());
                }
            });
        }
        holder.hashtagView.addOnTagClickListener(new HashtagView.TagsClickListener() {
            @Override
            public void onItemClicked(Object item) {
                SimleHashTagModel simleHashTagModel = (SimleHashTagModel) item;
                if (simleHashTagModel.getType().isEmpty()) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 5586, simleHashTagModel.getId() + "," + simleHashTagModel.getTitle());
                    }
                } else {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 5587, simleHashTagModel.getId() + "," + simleHashTagModel.getTitle());
                    }
                }
                Bungee.split(context);
            }
        });
        // The message and the row both report the post.
        holder.messageText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
                }
            }
        });
        // Row tap, code 0.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
                }
            }
        });
        holder.userName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
                }
            }
        });
        holder.userImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
                }
            }
        });
        // Other-group view, code 6747.
        holder.otherGroupPostView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6747, "");
                }
            }
        });
        holder.otherUserName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6748, "");
                }
            }
        });
    }

    /**
     * Image, title and comment counter for type-14 rows; the parameter posts hides the adapter
     * field.
     */
    private void bindImageOnlyContent(DataPortfolioDashBoardFeed.PortfolioPostList posts, final RecyclerView.ViewHolder holder1) {
        ImageOnlyViewHolder holder = (ImageOnlyViewHolder) holder1;
        // A post without an image gets a stock image from a fixed remote address.
        if (posts.getImg_url().isEmpty()) {
            GlideApp.with(context)
                    .load("https://media.example/uploads/common_images/img_services.jpg")
                    .placeholder(R.drawable.img_default_post)
                    .error(R.drawable.img_default_post)
                    .fallback(R.drawable.img_default_post)
                    .into(holder.mainImage);
        } else {
            // The post's own image, with the default shown while loading or on failure.
            GlideApp.with(context)
                    .load(posts.getImg_url())
                    .placeholder(R.drawable.img_default_post)
                    .error(R.drawable.img_default_post)
                    .fallback(R.drawable.img_default_post)
                    .into(holder.mainImage);
        }
        // The title is set untrimmed here, unlike most rows.
        holder.title.setText(posts.getTitle());
        // Comment label: string 1101 for the viewer's single comment.
        if (posts.getIsYouCommented() == 1) {
            if (posts.getCommentCount() == 1) {
                holder.commentText.setText(Appconstant.localLanguageList.get(1101, ""));
            } else {
                holder.commentText.setText(String.valueOf(posts.getCommentCount()));
            }
            holder.commentImage.setImageResource(R.drawable.img_feed_comment_selected);
        } else {
            holder.commentText.setText(String.valueOf(posts.getCommentCount()));
            holder.commentImage.setImageResource(R.drawable.img_feed_comment_normal);
        }
        // Comment layout reports code 3.
        holder.commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 3, "");
                }
            }
        });
    }

    /**
     * Header, tags and taps for type-14 rows.
     */
    private void bindImageOnlyHeader(DataPortfolioDashBoardFeed.PortfolioPostList posts, final RecyclerView.ViewHolder holder1) {
        ImageOnlyViewHolder holder = (ImageOnlyViewHolder) holder1;

        if (posts.getIsHighPriority() == 1) {
            holder.priorityText.setVisibility(View.VISIBLE);
            holder.priorityText.setText(Appconstant.localLanguageList.get(1177, ""));
        } else {
            holder.priorityText.setVisibility(View.GONE);
        }
        holder.userName.setText((posts.getUserName()).trim());
        // Edited test: nonzero update different from creation.
        if ((posts.getUpdatedUnixDate() != 0) && (posts.getUpdatedUnixDate() != posts.getCreatedUnixDate())) {
            String date = Utils.fetchRelativeDateTime(posts.getUpdatedUnixDate());
            holder.postDate.setText(date + Appconstant.localLanguageList.get(1178, ""));
        } else {
            String date = Utils.fetchRelativeDateTime(posts.getCreatedUnixDate());
            holder.postDate.setText(date);
        }
        if (posts.getIsOnlyMe() == 1) {
            holder.onlyYouCanSeeView.setVisibility(View.VISIBLE);
        } else {
            holder.onlyYouCanSeeView.setVisibility(View.GONE);
        }
        List<SimleHashTagModel> simleHashTagModels = Utils.parseHashtags(posts.getKeyhash(),posts.getCatModuleName());
        if (simleHashTagModels.size() == 0) {
            holder.hashtagKeyView.setVisibility(View.GONE);
        } else {
            holder.hashtagKeyView.setVisibility(View.VISIBLE);
            holder.hashtagView.removeListeners();
            holder.hashtagView.setData(simleHashTagModels, new HashtagView.DataTransform<SimleHashTagModel>() {
                @Override
                public CharSequence prepare(SimleHashTagModel item) {
                    return new SpannableString(item.getTitle());
                }
            });
        }
        holder.hashtagView.addOnTagClickListener(new HashtagView.TagsClickListener() {
            @Override
            public void onItemClicked(Object item) {
                SimleHashTagModel simleHashTagModel = (SimleHashTagModel) item;
                if (simleHashTagModel.getType().isEmpty()) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 5586, simleHashTagModel.getId() + "," + simleHashTagModel.getTitle());
                    }
                } else {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 5587, simleHashTagModel.getId() + "," + simleHashTagModel.getTitle());
                    }
                }
                Bungee.split(context);
            }
        });
        // Row tap reports the post.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
                }
            }
        });
        holder.userName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
                }
            }
        });
        holder.userImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
                }
            }
        });
        // Other-group view and other user name, codes 6747 and 6748.
        holder.otherGroupPostView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6747, "");
                }
            }
        });
        holder.otherUserName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6748, "");
                }
            }
        });
    }

    /**
     * Product name, image, description and comment counter for type-15 rows; the parameter posts
     * hides the adapter field.
     */
    private void bindImageTextPost (DataPortfolioDashBoardFeed.PortfolioPostList posts, final RecyclerView.ViewHolder holder1) {
        ImageTextPostViewHolder holder = (ImageTextPostViewHolder) holder1;


        // productName is bound to txtProductName and shows the post title.
        holder.productName.setText(posts.getTitle().trim());

        // A post without an image gets a stock product image from a fixed remote address.
        if (posts.getImg_url().isEmpty()) {
            GlideApp.with(context)
                    .load("https://media.example/uploads/common_images/img_product.jpg")
                    .placeholder(R.drawable.img_default_post)
                    .error(R.drawable.img_default_post)
                    .fallback(R.drawable.img_default_post)
                    .into(holder.mainImage);
        } else {
            GlideApp.with(context)
                    .load(posts.getImg_url())
                    .placeholder(R.drawable.img_default_post)
                    .error(R.drawable.img_default_post)
                    .fallback(R.drawable.img_default_post)
                    .into(holder.mainImage);
        }
        // util.DetectHtml is the same class as the imported DetectHtml, written with its package.
        if (util.DetectHtml.isHtml(posts.getText_one().trim())){
            holder.shortDescription.setHtml(posts.getText_one().trim());
        }
        else {
            holder.shortDescription.setText(posts.getText_one().trim());
        }

        // Comment label: string 1101 for the viewer's single comment.
        if (posts.getIsYouCommented() == 1) {
            if (posts.getCommentCount() == 1) {
                holder.commentText.setText(Appconstant.localLanguageList.get(1101, ""));
            } else {
                holder.commentText.setText(String.valueOf(posts.getCommentCount()));
            }
            holder.commentImage.setImageResource(R.drawable.img_feed_comment_selected);
        } else {
            holder.commentText.setText(String.valueOf(posts.getCommentCount()));
            holder.commentImage.setImageResource(R.drawable.img_feed_comment_normal);
        }
        holder.commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 3, "");
                }
            }
        });
    }

    /**
     * Header, tags and taps for type-15 rows.
     */
    private void bindTaggedPost(final DataPortfolioDashBoardFeed.PortfolioPostList portfolioPostList, final RecyclerView.ViewHolder holder) {

        // The cast holds because only the ImageTextPostViewHolder branch calls this.
        final ImageTextPostViewHolder imageTextPostViewHolder = (ImageTextPostViewHolder) holder;
        if (portfolioPostList.getIsHighPriority() == 1) {
            imageTextPostViewHolder.txtHighPriority.setVisibility(View.VISIBLE);
            imageTextPostViewHolder.txtHighPriority.setText(Appconstant.localLanguageList.get(1177, ""));
        } else {
            imageTextPostViewHolder.txtHighPriority.setVisibility(View.GONE);
        }
        imageTextPostViewHolder.txtOwnerName.setText(portfolioPostList.getUserName().trim());


        // Not edited when the update time is 0 or equals creation. Example: updated 0 shows the
        // creation time alone.
        if (portfolioPostList.getUpdatedUnixDate() == 0 || portfolioPostList.getUpdatedUnixDate() == portfolioPostList.getCreatedUnixDate()) {
            String relativeDate = Utils.fetchRelativeDateTime(portfolioPostList.getCreatedUnixDate());
            imageTextPostViewHolder.txtDate.setText(relativeDate);
        } else {
            String relativeDate = Utils.fetchRelativeDateTime(portfolioPostList.getUpdatedUnixDate());
            imageTextPostViewHolder.txtDate.setText(relativeDate + Appconstant.localLanguageList.get(1178, ""));
        }

        if (portfolioPostList.getIsOnlyMe() == 1) {
            imageTextPostViewHolder.onlyMeView.setVisibility(View.VISIBLE);
        } else {
            imageTextPostViewHolder.onlyMeView.setVisibility(View.GONE);
        }

        // Tags from hash keys and module name.
        List<SimleHashTagModel> tags = Utils.parseHashtags(portfolioPostList.getKeyhash(), portfolioPostList.getCatModuleName());
        if (tags.size() == 0) {
            imageTextPostViewHolder.hashtagContainer.setVisibility(View.GONE);
        } else {
            imageTextPostViewHolder.hashtagContainer.setVisibility(View.VISIBLE);
            imageTextPostViewHolder.hashtagView.removeListeners();
            imageTextPostViewHolder.hashtagView.setData(tags, new HashtagView.DataTransform<SimleHashTagModel>() {
                @Override
                public CharSequence prepare(SimleHashTagModel item) {
                    return new SpannableString(item.getTitle());
                }
            });
        }
        imageTextPostViewHolder.hashtagView.addOnTagClickListener(new HashtagView.TagsClickListener() {
            @Override
            public void onItemClicked(Object item) {
                SimleHashTagModel myObject = (SimleHashTagModel) item;
                if (myObject.getType().isEmpty()) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 5586, myObject.getId() + "," + myObject.getTitle());
                    }
                } else {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 5587, myObject.getId() + "," + myObject.getTitle());
                    }
                }
                Bungee.split(context);
            }
        });

        // Row and image both report the post.
        imageTextPostViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
                }
            }
        });
        // The main image has its own listener alongside the row's.
        imageTextPostViewHolder.mainImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
                }
            }
        });
        // Owner name reports code 9981.
        imageTextPostViewHolder.txtOwnerName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
                }
            }
        });
        // userLayout is the view bound to imgUser; it reports 9981 and is hidden by the holder
        // constructor.
        imageTextPostViewHolder.userLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
                }
            }
        });

        // tryAgainLayout is bound to viewOtherGroupPost and reports 6747.
        imageTextPostViewHolder.tryAgainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6747, "");
                }
            }
        });
        // btnOptions is bound to txtOtherUserName and reports 6748.
        imageTextPostViewHolder.btnOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6748, "");
                }
            }
        });


    }

    /**
     * Image, title, description, counters and like toggle for type-18 rows.
     */
    private void bindFeedPost(DataPortfolioDashBoardFeed.PortfolioPostList portfolioPostList, final RecyclerView.ViewHolder holder) {

        final FeedPostViewHolder feedPostViewHolder = (FeedPostViewHolder) holder;
        // A post without an image gets a stock image from a fixed remote address.
        if (portfolioPostList.getImg_url().isEmpty()) {
            GlideApp.with(context).load("https://media.example/uploads/common_images/img_facility.jpg")
                    .placeholder(R.drawable.img_default_post)
                    .error(R.drawable.img_default_post)
                    .fallback(R.drawable.img_default_post)
                    .into(feedPostViewHolder.imgPost);
        } else {
            GlideApp.with(context).load(portfolioPostList.getImg_url())
                    .placeholder(R.drawable.img_default_post)
                    .error(R.drawable.img_default_post)
                    .fallback(R.drawable.img_default_post)
                    .into(feedPostViewHolder.imgPost);

        }
        // The title is set untrimmed.
        feedPostViewHolder.txtTitle.setText(portfolioPostList.getTitle());

        if (DetectHtml.isHtml(portfolioPostList.getText_one().trim())) {
            feedPostViewHolder.txtDescription.setHtml(portfolioPostList.getText_one().trim());
        } else {
            feedPostViewHolder.txtDescription.setText(portfolioPostList.getText_one().trim());
        }
        // Here both counters show plain numbers at bind time; the like branches differ only in the
        // icon.
        if (portfolioPostList.getIsYouLiked() == 1) {
            feedPostViewHolder.txtLikeCount.setText(String.valueOf(portfolioPostList.getLikeCount()));
            feedPostViewHolder.imgLike.setImageResource(R.drawable.img_feed_like_selected);
        } else {
            feedPostViewHolder.txtLikeCount.setText(String.valueOf(portfolioPostList.getLikeCount()));
            feedPostViewHolder.imgLike.setImageResource(R.drawable.img_feed_like_normal);

        }
        // The comment icon marks the viewer's own comment; the count is always the number.
        if (portfolioPostList.getIsYouCommented() == 1) {
            feedPostViewHolder.txtCommentCount.setText(String.valueOf(portfolioPostList.getCommentCount()));
            feedPostViewHolder.imgComment.setImageResource(R.drawable.img_feed_comment_selected);
        } else {
            feedPostViewHolder.txtCommentCount.setText(String.valueOf(portfolioPostList.getCommentCount()));
            feedPostViewHolder.imgComment.setImageResource(R.drawable.img_feed_comment_normal);
        }
        // Like toggle for type 18.
        feedPostViewHolder.imgLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dropped for a holder with no position.
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                if (itemClickListener != null && Utils.isNetworkAvailable(context)) {

                    final Animation myAnim = AnimationUtils.loadAnimation(context, R.anim.bounce);

                    MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20.0);
                    myAnim.setInterpolator(interpolator);

                    // Start animating the image
                    feedPostViewHolder.imgLike.startAnimation(myAnim);
                    // Example: liked with 8 becomes not liked with 7.
                    if (posts.get(holder.getAdapterPosition()).getIsYouLiked() == 1) {
                        posts.get(holder.getAdapterPosition()).setIsYouLiked(0);
                        posts.get(holder.getAdapterPosition()).setLikeCount(posts.get(holder.getAdapterPosition()).getLikeCount() - 1);
                        feedPostViewHolder.imgLike.setImageResource(R.drawable.img_feed_like_normal);
                        feedPostViewHolder.txtLikeCount.setText(String.valueOf(posts.get(holder.getAdapterPosition()).getLikeCount()));
                    } else {
                        posts.get(holder.getAdapterPosition()).setIsYouLiked(1);
                        posts.get(holder.getAdapterPosition()).setLikeCount(posts.get(holder.getAdapterPosition()).getLikeCount() + 1);
                        feedPostViewHolder.imgLike.setImageResource(R.drawable.img_feed_like_selected);
                        // This check reads the list entry after the increment: a new count of 1
                        // shows string 1100.
                        if (posts.get(holder.getAdapterPosition()).getLikeCount() == 1) {
                            feedPostViewHolder.txtLikeCount.setText(Appconstant.localLanguageList.get(1100, ""));
                        } else {
                            // portfolioPostList is the bound entry, the same object as the list
                            // entry when the list has not shifted, so it holds the new count.
                            feedPostViewHolder.txtLikeCount.setText(String.valueOf(portfolioPostList.getLikeCount()));
                        }
                    }
                    // Reports code 1 after the local change.
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 1, "");
                }
            }
        });

        // Row and description report the post.
        feedPostViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
                }
            }
        });
        feedPostViewHolder.txtDescription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
                }
            }
        });

        // The comment layout gets a listener here and again below; a view keeps only its last
        // listener.
        feedPostViewHolder.commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 1, "");
                }
            }
        });
        // Like count label, code 2.
        feedPostViewHolder.txtLikeCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 2, "");
                }
            }
        });
        feedPostViewHolder.commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 3, "");
                }
            }
        });
    }

    /**
     * Header, tags and taps for type-18 rows.
     */
    private void bindTaggedPostCompact(final DataPortfolioDashBoardFeed.PortfolioPostList portfolioPostList, final RecyclerView.ViewHolder holder) {

        final FeedPostViewHolder feedPostViewHolder = (FeedPostViewHolder) holder;
        if (portfolioPostList.getIsHighPriority() == 1) {
            feedPostViewHolder.txtHighPriority.setVisibility(View.VISIBLE);
            feedPostViewHolder.txtHighPriority.setText(Appconstant.localLanguageList.get(1177, ""));
        } else {
            feedPostViewHolder.txtHighPriority.setVisibility(View.GONE);
        }

        feedPostViewHolder.txtOwnerName.setText(portfolioPostList.getUserName().trim());
        // Not edited when the update time is 0 or equals creation.
        if (portfolioPostList.getUpdatedUnixDate() == 0 || portfolioPostList.getUpdatedUnixDate() == portfolioPostList.getCreatedUnixDate()) {
            String relativeDate = Utils.fetchRelativeDateTime(portfolioPostList.getCreatedUnixDate());
            feedPostViewHolder.txtDate.setText(relativeDate);
        } else {
            String relativeDate = Utils.fetchRelativeDateTime(portfolioPostList.getUpdatedUnixDate());
            feedPostViewHolder.txtDate.setText(relativeDate + Appconstant.localLanguageList.get(1178, ""));
        }

        if (portfolioPostList.getIsOnlyMe() == 1) {
            feedPostViewHolder.onlyMeView.setVisibility(View.VISIBLE);
        } else {
            feedPostViewHolder.onlyMeView.setVisibility(View.GONE);
        }

        List<SimleHashTagModel> tags = Utils.parseHashtags(portfolioPostList.getKeyhash(), portfolioPostList.getCatModuleName());
        if (tags.size() == 0) {
            feedPostViewHolder.hashtagContainer.setVisibility(View.GONE);
        } else {
            feedPostViewHolder.hashtagContainer.setVisibility(View.VISIBLE);
            feedPostViewHolder.hashtagView.removeListeners();
            feedPostViewHolder.hashtagView.setData(tags, new HashtagView.DataTransform<SimleHashTagModel>() {
                @Override
                public CharSequence prepare(SimleHashTagModel item) {
                    return new SpannableString(item.getTitle());
                }
            });
        }
        // Tag taps report 5586 or 5587 with "id,title".
        feedPostViewHolder.hashtagView.addOnTagClickListener(new HashtagView.TagsClickListener() {
            @Override
            public void onItemClicked(Object item) {
                SimleHashTagModel myObject = (SimleHashTagModel) item;
                if (myObject.getType().isEmpty()) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 5586, myObject.getId() + "," + myObject.getTitle());
                    }

                } else {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 5587, myObject.getId() + "," + myObject.getTitle());
                    }
                }
                Bungee.split(context);
            }
        });
        feedPostViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
                }
            }
        });
        feedPostViewHolder.txtDescription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
                }
            }
        });

        // Owner name reports code 9981.
        feedPostViewHolder.txtOwnerName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
                }
            }
        });
        // userLayout is bound to imgUser and reports 9981; the holder hides it.
        feedPostViewHolder.userLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
                }
            }
        });

        // tryAgainLayout is bound to viewOtherGroupPost and reports 6747.
        feedPostViewHolder.tryAgainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6747, "");
                }
            }
        });
        // btnOptions is bound to txtOtherUserName and reports 6748.
        feedPostViewHolder.btnOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6748, "");
                }
            }
        });
    }

    /**
     * Image, title and comment counter for type-17 rows.
     */
    private void bindProjectPost(DataPortfolioDashBoardFeed.PortfolioPostList portfolioPostList, final RecyclerView.ViewHolder holder) {

        final HashtagPostHolder hashtagPostHolder = (HashtagPostHolder) holder;
        // A post without an image gets a stock image from a fixed remote address.
        if (portfolioPostList.getImg_url().isEmpty()) {
            GlideApp.with(context).load("https://media.example/uploads/common_images/img_project.jpg")
                    .placeholder(R.drawable.img_default_post)
                    .error(R.drawable.img_default_post)
                    .fallback(R.drawable.img_default_post)
                    .into(hashtagPostHolder.imgPost);
        } else {
            GlideApp.with(context).load(portfolioPostList.getImg_url())
                    .placeholder(R.drawable.img_default_post)
                    .error(R.drawable.img_default_post)
                    .fallback(R.drawable.img_default_post)
                    .into(hashtagPostHolder.imgPost);
        }

        // The title is set untrimmed.
        hashtagPostHolder.txtTitle.setText(portfolioPostList.getTitle());

        // The comment count is always the number here; only the icon marks the viewer's comment.
        if (portfolioPostList.getIsYouCommented() == 1) {
            hashtagPostHolder.txtCommentCount.setText(String.valueOf(portfolioPostList.getCommentCount()));
            hashtagPostHolder.imgComment.setImageResource(R.drawable.img_feed_comment_selected);
        } else {
            hashtagPostHolder.txtCommentCount.setText(String.valueOf(portfolioPostList.getCommentCount()));
            hashtagPostHolder.imgComment.setImageResource(R.drawable.img_feed_comment_normal);
        }

        // Row tap reports the post.
        hashtagPostHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
                }
            }
        });
        hashtagPostHolder.commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 1, "");
                }
            }
        });
        hashtagPostHolder.commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 3, "");
                }
            }
        });

    }

    /**
     * Header, tags and taps for type-17 rows.
     */
    private void bindHashtagPost2(DataPortfolioDashBoardFeed.PortfolioPostList post, RecyclerView.ViewHolder holder) {

        final HashtagPostHolder hashtagHolder = (HashtagPostHolder) holder;

        if (post.getIsHighPriority() == 1) {

            hashtagHolder.priorityText.setVisibility(View.VISIBLE);
            hashtagHolder.priorityText.setText(Appconstant.localLanguageList.get(1177, ""));

        } else {

            hashtagHolder.priorityText.setVisibility(View.GONE);
        }

        // Trimmed user name.
        hashtagHolder.userName.setText(post.getUserName().trim());

        // Edited test: nonzero update time different from creation.
        if (post.getUpdatedUnixDate() != 0 && post.getUpdatedUnixDate() != post.getCreatedUnixDate()) {

            String dateText = Utils.fetchRelativeDateTime(post.getUpdatedUnixDate());
            hashtagHolder.postDate.setText(dateText + Appconstant.localLanguageList.get(1178, ""));

        } else {

            String dateText = Utils.fetchRelativeDateTime(post.getCreatedUnixDate());
            hashtagHolder.postDate.setText(dateText);
        }

        if (post.getIsOnlyMe() == 1) {

            hashtagHolder.onlyYouCanSeeView.setVisibility(View.VISIBLE);

        } else {

            hashtagHolder.onlyYouCanSeeView.setVisibility(View.GONE);
        }

        // Tags from hash keys and module name.
        List<SimleHashTagModel> modelsTags = Utils.parseHashtags(post.getKeyhash(), post.getCatModuleName());

        if (modelsTags.size() == 0) {
            hashtagHolder.keyHashView.setVisibility(View.GONE);
        } else {
            hashtagHolder.keyHashView.setVisibility(View.VISIBLE);
            hashtagHolder.hashtags.removeListeners();
            hashtagHolder.hashtags.setData(modelsTags, new HashtagView.DataTransform<SimleHashTagModel>() {
                @Override
                public CharSequence prepare(SimleHashTagModel item) {
                    return new SpannableString(item.getTitle());
                }
            });
        }

        // Tag taps report 5586 or 5587 with "id,title".
        hashtagHolder.hashtags.addOnTagClickListener(new HashtagView.TagsClickListener() {
            @Override
            public void onItemClicked(Object item) {

                SimleHashTagModel simleHashTagModel = (SimleHashTagModel) item;

                if (simleHashTagModel.getType().isEmpty()) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 5586, simleHashTagModel.getId() + "," + simleHashTagModel.getTitle());
                    }
                } else {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 5587, simleHashTagModel.getId() + "," + simleHashTagModel.getTitle());
                    }
                }
                Bungee.split(context);
            }
        });

        // Row tap reports the post.
        hashtagHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
                }
            }
        });

        hashtagHolder.userName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
                }
            }
        });

        hashtagHolder.userImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
                }
            }
        });

        // Other-group view and other user name report 6747 and 6748.
        hashtagHolder.otherGroupPostView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6747, "");
                }
            }
        });

        hashtagHolder.otherUserNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6748, "");
                }
            }
        });
    }

    /**
     * Image for type-19 rows.
     */
    private void bindImagePost2(DataPortfolioDashBoardFeed.PortfolioPostList post, RecyclerView.ViewHolder holder) {

        final ImagePostHolder imageHolder = (ImagePostHolder) holder;

        // A post without an image gets a stock image from a fixed remote address.
        if (post.getImg_url().isEmpty()) {

            GlideApp.with(context)
                    .load("https://portfolio.example/uploads/common_images/img_about.jpg")
                    .placeholder(R.drawable.img_default_post)
                    .error(R.drawable.img_default_post)
                    .fallback(R.drawable.img_default_post)
                    .into(imageHolder.mainImage);

        } else {

            GlideApp.with(context)
                    .load(post.getImg_url())
                    .placeholder(R.drawable.img_default_post)
                    .error(R.drawable.img_default_post)
                    .fallback(R.drawable.img_default_post)
                    .into(imageHolder.mainImage);
        }

        // Row tap reports the post.
        imageHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (itemClickListener != null) {
                    // imageHolder and holder are the same object, so this position matches the one
                    // the other listeners read.
                    itemClickListener.onItemClick(imageHolder.getAdapterPosition(), 0, "");
                }
            }
        });
    }

    /**
     * Header, tags and taps for type-19 rows.
     */
    private void bindImageHashtagPost(DataPortfolioDashBoardFeed.PortfolioPostList post, RecyclerView.ViewHolder holder) {

        final ImagePostHolder imageHashtagHolder = (ImagePostHolder) holder;

        // Priority label only for flag value 1.
        if (post.getIsHighPriority() == 1) {

            imageHashtagHolder.priorityText.setVisibility(View.VISIBLE);
            imageHashtagHolder.priorityText.setText(Appconstant.localLanguageList.get(1177, ""));

        } else {

            imageHashtagHolder.priorityText.setVisibility(View.GONE);
        }

        imageHashtagHolder.userName.setText(post.getUserName().trim());

        // Edited test: nonzero update time different from creation.
        if (post.getUpdatedUnixDate() != 0 && post.getUpdatedUnixDate() != post.getCreatedUnixDate()) {

            String dateText = Utils.fetchRelativeDateTime(post.getUpdatedUnixDate());
            imageHashtagHolder.postDate.setText(dateText + Appconstant.localLanguageList.get(1178, ""));

        } else {

            String dateText = Utils.fetchRelativeDateTime(post.getCreatedUnixDate());
            imageHashtagHolder.postDate.setText(dateText);
        }

        if (post.getIsOnlyMe() == 1) {

            imageHashtagHolder.onlyYouCanSeeView.setVisibility(View.VISIBLE);

        } else {

            imageHashtagHolder.onlyYouCanSeeView.setVisibility(View.GONE);
        }

        // Tags from hash keys and module name.
        List<SimleHashTagModel> modelsTags = Utils.parseHashtags(post.getKeyhash(), post.getCatModuleName());

        if (modelsTags.size() == 0) {
            imageHashtagHolder.keyHashView.setVisibility(View.GONE);
        } else {
            imageHashtagHolder.keyHashView.setVisibility(View.VISIBLE);
            imageHashtagHolder.hashtags.removeListeners();
            imageHashtagHolder.hashtags.setData(modelsTags, new HashtagView.DataTransform<SimleHashTagModel>() {
                @Override
                public CharSequence prepare(SimleHashTagModel item) {
                    return new SpannableString(item.getTitle());
                }
            });
        }

        imageHashtagHolder.hashtags.addOnTagClickListener(new HashtagView.TagsClickListener() {
            @Override
            public void onItemClicked(Object item) {

                SimleHashTagModel simleHashTagModel = (SimleHashTagModel) item;

                if (simleHashTagModel.getType().isEmpty()) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 5586, simleHashTagModel.getId() + "," + simleHashTagModel.getTitle());
                    }
                } else {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 5587, simleHashTagModel.getId() + "," + simleHashTagModel.getTitle());
                    }
                }
                Bungee.split(context);
            }
        });

        imageHashtagHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
                }
            }
        });

        // More button reports code 4.
        imageHashtagHolder.moreImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 4, "");
                }
            }
        });

        imageHashtagHolder.userName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
                }
            }
        });

        imageHashtagHolder.userImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
                }
            }
        });

        // Other-group view and other user name report 6747 and 6748.
        imageHashtagHolder.otherGroupPostView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6747, "");
                }
            }
        });

        imageHashtagHolder.otherUserNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6748, "");
                }
            }
        });
    }

    /**
     * Title, body, media and file chip for type-20 rows.
     */
    private void bindLinkPost(DataPortfolioDashBoardFeed.PortfolioPostList post, RecyclerView.ViewHolder holder) {

        final LinkPostHolder linkHolder = (LinkPostHolder) holder;

        // Trimmed title.
        linkHolder.titleText.setText(post.getTitle().trim());

        // The HTML test runs once and its result picks the renderer below.
        boolean isHTML = DetectHtml.isHtml(post.getText_one().trim());

        if (isHTML) {
            linkHolder.descriptionText.setHtml(post.getText_one().trim());
        } else {
            linkHolder.descriptionText.setText(post.getText_one().trim());
        }

        // Media choice: with no post image, the URL decides between a video thumbnail, a preview
        // card or nothing; with an image, the image alone is shown.
        if (post.getImg_url().trim().isEmpty()) {

            // No image but a URL: video or preview.
            if (!post.getUrl().equalsIgnoreCase("")) {

                // Video links show a thumbnail with the play icon and the video view.
                if (Utils.getYoutubeUrlValidation(post.getUrl())) {

                    linkHolder.urlPreviewView.setVisibility(View.GONE);
                    linkHolder.contentLayout.setVisibility(View.VISIBLE);
                    linkHolder.mainImage.setVisibility(View.VISIBLE);
                    linkHolder.youtubeIcon.setVisibility(View.VISIBLE);
                    linkHolder.videoView.setVisibility(View.VISIBLE);
                    // Thumbnail address built from the id Utils.extractYTId takes from the URL.
                    String youTubeImageUrl = "http://img.youtube.com/vi/" + Utils.extractYTId(post.getUrl()) + "/0.jpg";

                    GlideApp.with(context)
                            .load(youTubeImageUrl)
                            .placeholder(R.drawable.img_default_post)
                            .error(R.drawable.img_default_post)
                            .fallback(R.drawable.img_default_post)
                            .into(linkHolder.mainImage);
                } else {

                    // Non-video link: the media area is hidden and only the preview card may show.
                    linkHolder.contentLayout.setVisibility(View.GONE);
                    linkHolder.mainImage.setVisibility(View.GONE);
                    linkHolder.youtubeIcon.setVisibility(View.GONE);
                    linkHolder.videoView.setVisibility(View.GONE);


                    // The card is shown only for text URLUtil accepts as a URL.
                    if (URLUtil.isValidUrl(post.getUrl())) {

                        linkHolder.urlPreviewView.setVisibility(View.VISIBLE);

                        // Empty cache: reset the card and request a preview.
                        if (linkPreviews.size() == 0) {

                            // The card is reset so a recycled holder does not show another post's
                            // preview while loading.
                            linkHolder.richLinkTitle.setText("");
                            linkHolder.richLinkDescription.setText("");
                            linkHolder.richLinkImage.setImageResource(R.drawable.img_default_post_news);

                            // Fetch the preview, cache it and rebind this row
                            new UrlPreviewer(new ResponseListener() {
                                @Override
                                public void onData(LinkModel metaData) {

                                    // Stored under the feed id; notifyItemChanged then rebinds
                                    // this row, which finds the entry through the cached branch
                                    // below.
                                    linkPreviews.put(post.getFeedId(), metaData);
                                    // The position is read when the result arrives, so the rebind
                                    // targets wherever the holder now sits.
                                    notifyItemChanged(holder.getAdapterPosition());
                                }

                                @Override
                                public void onError() {

                                    // A failed preview hides the card.
                                    linkHolder.urlPreviewView.setVisibility(View.GONE);
                                }
                            }).getPreview(post.getUrl());

                        } else {

                            // Lookup by feed id, the key the callbacks store under.
                            LinkModel previewModel = linkPreviews.get(post.getFeedId());

                            // A hit fills the card; a miss resets it and requests again.
                            if (previewModel != null) {

                                linkHolder.richLinkTitle.setText(previewModel.getTitle());
                                linkHolder.richLinkDescription.setText(previewModel.getDesc());

                                // The preview image is loaded only when a context exists and the
                                // preview has an image URL.
                                if (context != null) {

                                    if (!previewModel.getImg().isEmpty()) {

                                        GlideApp.with(context)
                                                .load(previewModel.getImg())
                                                .placeholder(R.drawable.img_default_post)
                                                .error(R.drawable.img_default_post)
                                                .fallback(R.drawable.img_default_post)
                                                .into(linkHolder.richLinkImage);
                                    }
                                }
                            } else {

                                // Cache miss: reset the card before the request.
                                linkHolder.richLinkTitle.setText("");
                                linkHolder.richLinkDescription.setText("");
                                linkHolder.richLinkImage.setImageResource(R.drawable.img_default_post_news);

                                // Same request and callbacks as in the empty-cache case.
                                new UrlPreviewer(new ResponseListener() {
                                    @Override
                                    public void onData(LinkModel metaData) {

                                        linkPreviews.put(post.getFeedId(), metaData);
                                        notifyItemChanged(holder.getAdapterPosition());
                                    }

                                    @Override
                                    public void onError() {

                                        linkHolder.urlPreviewView.setVisibility(View.GONE);
                                    }
                                }).getPreview(post.getUrl());

                            }
                        }
                    }
                }
            } else {

                // No image and no URL: every media part is hidden.
                linkHolder.urlPreviewView.setVisibility(View.GONE);
                linkHolder.contentLayout.setVisibility(View.GONE);
                linkHolder.mainImage.setVisibility(View.GONE);
                linkHolder.youtubeIcon.setVisibility(View.GONE);
                linkHolder.videoView.setVisibility(View.GONE);
            }

        } else if (!post.getImg_url().trim().isEmpty()) {

            // Post image: media area and image shown, video controls and card hidden.
            linkHolder.contentLayout.setVisibility(View.VISIBLE);
            linkHolder.youtubeIcon.setVisibility(View.GONE);
            linkHolder.videoView.setVisibility(View.GONE);
            linkHolder.mainImage.setVisibility(View.VISIBLE);
            linkHolder.urlPreviewView.setVisibility(View.GONE);

            GlideApp.with(context)
                    .load(post.getImg_url().trim())
                    .placeholder(R.drawable.img_default_post)
                    .error(R.drawable.img_default_post)
                    .fallback(R.drawable.img_default_post)
                    .into(linkHolder.mainImage);

        } else {

            linkHolder.contentLayout.setVisibility(View.GONE);
            linkHolder.mainImage.setVisibility(View.GONE);
            linkHolder.youtubeIcon.setVisibility(View.GONE);
            linkHolder.videoView.setVisibility(View.GONE);
            linkHolder.urlPreviewView.setVisibility(View.GONE);
        }

        // File chip, hidden when there is no file URL.
        if (post.getFile_url().isEmpty()) {

            linkHolder.fileView.setVisibility(View.GONE);

        } else {

            linkHolder.fileView.setVisibility(View.VISIBLE);

            // Text after the last '/': "u/v/sheet.xls" gives "sheet.xls" and the spreadsheet icon.
            String fileText = post.getFile_url().substring(post.getFile_url().lastIndexOf('/') + 1);
            linkHolder.fileName.setText(fileText);

            // Suffixes are matched on the lowercased URL, so ".DOC" matches ".doc".
            if (post.getFile_url().toLowerCase().endsWith(".doc")) {

                linkHolder.fileIcon.setImageResource(R.drawable.file_doc);

            } else if (post.getFile_url().toLowerCase().endsWith(".jpg")) {

                linkHolder.fileIcon.setImageResource(R.drawable.file_jpg);

            } else if (post.getFile_url().toLowerCase().endsWith(".pdf")) {

                linkHolder.fileIcon.setImageResource(R.drawable.file_pdf);

            } else if (post.getFile_url().toLowerCase().endsWith(".ppt")) {

                linkHolder.fileIcon.setImageResource(R.drawable.file_ppt);

            } else if (post.getFile_url().toLowerCase().endsWith(".txt")) {

                linkHolder.fileIcon.setImageResource(R.drawable.file_txt);

            } else if (post.getFile_url().toLowerCase().endsWith(".xlsx")) {

                linkHolder.fileIcon.setImageResource(R.drawable.file_xls);

            } else if (post.getFile_url().toLowerCase().endsWith(".xls")) {

                linkHolder.fileIcon.setImageResource(R.drawable.file_xls);

            } else {

                linkHolder.fileIcon.setImageResource(R.drawable.file_common);
            }
        }
    }

	/**
	 * Key passed to initPlayer by bindPostHolder2; bindPostHolder and bindPost pass the same value
	 * as a literal.
	 */
	private static final String YOUTUBE_DEVELOPER_KEY = "YOUR_YOUTUBE_API_KEY";
	/**
	 * Iframe player page passed to initPlayer by bindPostHolder2; the other video binders pass the
	 * same value as a literal.
	 */
	private static final String YOUTUBE_API_IFRAME = "https://cdn.rawgit.com/flipkart-incubator/inline-youtube-view/60bae1a1/youtube-android/youtube_iframe_player.html";

	/**
	 * Header, counters, tags, taps and the inline player for type-20 rows.
	 */
	private void bindPostHolder2(DataPortfolioDashBoardFeed.PortfolioPostList item, RecyclerView.ViewHolder holder){
		final LinkPostHolder linkPostHolder = (LinkPostHolder) holder;
		// The player is hidden at bind so a recycled holder does not keep the player of an earlier
		// row.
		linkPostHolder.youtubePlayer.setVisibility(View.GONE);

		if (item.getIsHighPriority() == 1) {
			linkPostHolder.priorityText.setVisibility(View.VISIBLE);
			linkPostHolder.priorityText.setText(Appconstant.localLanguageList.get(1177,""));
		} else {
			linkPostHolder.priorityText.setVisibility(View.GONE);
		}

		linkPostHolder.userName.setText(item.getUserName().trim());

		// Edited test: nonzero update time different from creation.
		if (item.getUpdatedUnixDate() != 0 && item.getUpdatedUnixDate()!= item.getCreatedUnixDate()) {
			String localTime = Utils.fetchRelativeDateTime(item.getUpdatedUnixDate());
			linkPostHolder.postDate.setText(localTime+Appconstant.localLanguageList.get(1178,""));
		} else {
			String localTime = Utils.fetchRelativeDateTime(item.getCreatedUnixDate());
			linkPostHolder.postDate.setText(localTime);
		}

		if (item.getIsOnlyMe() == 1) {
			linkPostHolder.onlyYouCanSeeView.setVisibility(View.VISIBLE);
		} else {
			linkPostHolder.onlyYouCanSeeView.setVisibility(View.GONE);
		}

		if (item.getIsLikeAllow() == 1) {
			linkPostHolder.likeLayout.setVisibility(View.VISIBLE);
		} else {
			linkPostHolder.likeLayout.setVisibility(View.GONE);
		}

		if (item.getIsCommentAllow() == 1) {
			linkPostHolder.commentLayout.setVisibility(View.VISIBLE);
		} else {
			linkPostHolder.commentLayout.setVisibility(View.GONE);
		}

		if (item.getIsViewAllow() == 1) {
			linkPostHolder.viewCountLayout.setVisibility(View.VISIBLE);
		} else {
			linkPostHolder.viewCountLayout.setVisibility(View.GONE);
		}

		if (item.getIsShareAllow() == 1) {
			linkPostHolder.shareLayout.setVisibility(View.VISIBLE);
		} else {
			linkPostHolder.shareLayout.setVisibility(View.GONE);
		}

		// String 1100 when the viewer is the single liker.
		if (item.getIsYouLiked() == 1) {
			if (item.getLikeCount() == 1) {
				linkPostHolder.likeText.setText(Appconstant.localLanguageList.get(1100,""));
			} else {
				linkPostHolder.likeText.setText(String.valueOf(item.getLikeCount()));
			}

			linkPostHolder.likeImage.setImageResource(R.drawable.img_feed_like_selected);
		} else {
			linkPostHolder.likeText.setText(String.valueOf(item.getLikeCount()));
			linkPostHolder.likeImage.setImageResource(R.drawable.img_feed_like_normal);
		}

		if (item.getIsYouCommented() == 1) {
			if (item.getCommentCount() == 1) {
				linkPostHolder.commentText.setText(Appconstant.localLanguageList.get(1101,""));
			} else {
				linkPostHolder.commentText.setText(String.valueOf(item.getCommentCount()));
			}
			linkPostHolder.commentImage.setImageResource(R.drawable.img_feed_comment_selected);
		} else {
			linkPostHolder.commentText.setText(String.valueOf(item.getCommentCount()));
			linkPostHolder.commentImage.setImageResource(R.drawable.img_feed_comment_normal);
		}

		// Visit count through str_count.
		linkPostHolder.viewCountText.setText(context.getString(R.string.str_count, item.getVisitCount()));

		//generate hashtags
		List<SimleHashTagModel> tagMap = Utils.parseHashtags(item.getKeyhash(),item.getCatModuleName());

		if (tagMap.size() == 0) {
			linkPostHolder.hashtagLayout.setVisibility(View.GONE);
		} else {
			linkPostHolder.hashtagLayout.setVisibility(View.VISIBLE);
			// Clears tag listeners left from the previous row.
			linkPostHolder.hashtags.removeListeners();
			linkPostHolder.hashtags.setData(tagMap, new HashtagView.DataTransform<SimleHashTagModel>() {
				@Override
				public final CharSequence prepare(SimleHashTagModel item) {
					String text = item.getTitle();
					return new SpannableString(text);
				}
			});
		}

		// Tag taps report 5586 or 5587 with "id,title".
		linkPostHolder.hashtags.addOnTagClickListener(new HashtagView.TagsClickListener() {
			@Override
			public final void onItemClicked(Object item) {

				SimleHashTagModel dataObject = (SimleHashTagModel) item;

				if (dataObject.getType().isEmpty()) {
					if (itemClickListener != null) {
						itemClickListener.onItemClick(holder.getAdapterPosition(), 5586,
								dataObject.getId()+","+dataObject.getTitle());
					}
				} else {
					if (itemClickListener != null) {
						itemClickListener.onItemClick(holder.getAdapterPosition(), 5587,
								dataObject.getId()+","+dataObject.getTitle());
					}
				}
				Bungee.split(context);

			}
		});

		// A tap on the video view swaps the thumbnail for the player.
		linkPostHolder.videoView.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {

				// Image, video view and icon are hidden so the player takes their place.
				linkPostHolder.mainImage.setVisibility(View.GONE);
				linkPostHolder.videoView.setVisibility(View.GONE);
				linkPostHolder.youtubeIcon.setVisibility(View.GONE);
				linkPostHolder.youtubePlayer.setVisibility(View.VISIBLE);
				String url = item.getUrl();

				// The context cast fails unless the adapter was built with an AppCompatActivity.
				linkPostHolder.youtubePlayer.initPlayer(YOUTUBE_DEVELOPER_KEY, Utils.extractYTId(url), YOUTUBE_API_IFRAME, 1, null,
						(AppCompatActivity)context, null, imageLoader);

				// Clicking the player's own thumbnail starts playback without a second tap.
				linkPostHolder.youtubePlayer.findViewById(R.id.video_thumbnail_image).callOnClick();
			}
		});

		// Row and description report the post.
		linkPostHolder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				if (itemClickListener != null) {
					itemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
				}
			}
		});

		linkPostHolder.descriptionText.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				if (itemClickListener != null) {
					itemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
				}
			}
		});

		// Like toggle for type 20.
		linkPostHolder.likeImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				// Dropped for a holder with no position.
				if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
				if (itemClickListener != null && Utils.isNetworkAvailable(context)) {

					Animation myAnim = AnimationUtils.loadAnimation(context, R.anim.bounce);
					MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20.0);
					myAnim.setInterpolator(interpolator);

					linkPostHolder.likeImage.startAnimation(myAnim);

					// Example: liked with 1 becomes not liked with 0; the label shows "0".
					if (posts.get(holder.getAdapterPosition()).getIsYouLiked() == 1) {
						posts.get(holder.getAdapterPosition()).setIsYouLiked(0);
						posts.get(holder.getAdapterPosition()).setLikeCount(posts.get(holder.getAdapterPosition()).getLikeCount() - 1);
						linkPostHolder.likeImage.setImageResource(R.drawable.img_feed_like_normal);
						linkPostHolder.likeText.setText(String.valueOf(posts.get(holder.getAdapterPosition()).getLikeCount()));
					} else {
						posts.get(holder.getAdapterPosition()).setIsYouLiked(1);
						posts.get(holder.getAdapterPosition()).setLikeCount(posts.get(holder.getAdapterPosition()).getLikeCount() + 1);
						linkPostHolder.likeImage.setImageResource(R.drawable.img_feed_like_selected);

						// item is the bound entry; a new count of 1 shows string 1100.
						if (item.getLikeCount() == 1) {
							linkPostHolder.likeText.setText(Appconstant.localLanguageList.get(1100,""));
						} else {
							linkPostHolder.likeText.setText(String.valueOf(posts.get(holder.getAdapterPosition()).getLikeCount()));
						}
					}

					// Reports code 1 after the local change.
					itemClickListener.onItemClick(holder.getAdapterPosition(), 1, "");
				}
			}
		});

		linkPostHolder.likeText.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				if (itemClickListener != null) {
					itemClickListener.onItemClick(holder.getAdapterPosition(), 2, "");
				}
			}
		});

		linkPostHolder.commentLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				if (itemClickListener != null) {
					itemClickListener.onItemClick(holder.getAdapterPosition(), 3, "");
				}
			}
		});

		linkPostHolder.moreImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				if (itemClickListener != null) {
					itemClickListener.onItemClick(holder.getAdapterPosition(), 4, "");
				}
			}
		});

		linkPostHolder.viewCountLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				if (itemClickListener != null) {
					itemClickListener.onItemClick(holder.getAdapterPosition(), 5, "");
				}
			}
		});

		linkPostHolder.shareLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				if (itemClickListener != null) {
					itemClickListener.onItemClick(holder.getAdapterPosition(), 74, "");
				}
			}
		});

		linkPostHolder.userName.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				if (itemClickListener != null) {
					itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
				}
			}
		});

		linkPostHolder.userImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				if (itemClickListener != null) {
					itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
				}
			}
		});

		linkPostHolder.otherGroupPostView.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				if (itemClickListener != null) {
					itemClickListener.onItemClick(holder.getAdapterPosition(), 6747, "");
				}
			}
		});

		// Other user name reports code 6748.
		linkPostHolder.otherUserNameText.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				if (itemClickListener != null) {
					itemClickListener.onItemClick(holder.getAdapterPosition(), 6748, "");
				}
			}
		});
	}

	/**
	 * Title, body, media and file chip for type-21 rows.
	 */
	private void bindArticleHolder(DataPortfolioDashBoardFeed.PortfolioPostList item, RecyclerView.ViewHolder holder){
		final PortfolioPostViewHolder articleHolder = (PortfolioPostViewHolder) holder;
		articleHolder.titleText.setText(item.getTitle().trim());
		// The trimmed body feeds both the HTML and the plain path.
		String postMessage = item.getText_one().trim();

		// Only bodies with markup go through the JSON unwrapping below.
		if(DetectHtml.isHtml(postMessage)) {
			try {
				// Trim trailing quotes/commas and close the string so it parses as a JSON array element
				if (postMessage.length() > 5) {
					// Example: the body "<b>Hi</b>", ends with a comma, which is cut; then the
					// closing quote is cut; then one quote is added back, giving "<b>Hi</b>". Up
					// to two trailing quotes or commas are removed before the single quote is
					// appended.
					if (postMessage.substring(postMessage.length() - 1).equalsIgnoreCase("\"") || postMessage.substring(postMessage.length() - 1).equalsIgnoreCase(",")) {
						postMessage = postMessage.substring(0, postMessage.length() - 1);
					}
					// A second pass handles a quote and a comma at the end together.
					if (postMessage.substring(postMessage.length() - 1).equalsIgnoreCase("\"") || postMessage.substring(postMessage.length() - 1).equalsIgnoreCase(",")) {
						postMessage = postMessage.substring(0, postMessage.length() - 1);
					}

					// Exactly one closing quote is appended after the cuts.
					postMessage = postMessage + "\"";
				}
				// Wrapped in brackets and parsed as a JSON array, so a body starting with a quote
				// becomes one string and escapes such as \" and \n become the characters they
				// stand for. Text that does not parse throws JSONException.
				JSONArray jsonArray = new JSONArray("[" + postMessage + "]");
				// An empty array leaves the body view as it was.
				if (jsonArray.length() > 0) {
					// The first element is turned into text by the concatenation, so a non-string
					// value also shows.
					Object postMessageX = jsonArray.get(0);
					articleHolder.descriptionText.setHtml("" + postMessageX);
					// HTML bodies get a fixed 18sp size and 2 extra pixels of line spacing; plain
					// bodies keep the layout's values.
					articleHolder.descriptionText.setTextSize(18f);
					// Spacing multiplier 1 keeps the normal line height apart from the added
					// pixels.
					articleHolder.descriptionText.setLineSpacing(2f, 1f);
				}
			} catch (JSONException e) {
				// An unparsable body is shown as a row of dashes.
				articleHolder.descriptionText.setText("- - - - - - - -");
			}
		} else{
			// Plain bodies are shown as trimmed.
			articleHolder.descriptionText.setText(postMessage);
		}

		// A post image wins over the URL.
		if (!item.getImg_url().trim().isEmpty()) {

			articleHolder.contentLayout.setVisibility(View.VISIBLE);
			articleHolder.youtubeIcon.setVisibility(View.GONE);
			articleHolder.videoView.setVisibility(View.GONE);
			articleHolder.mainImage.setVisibility(View.VISIBLE);
			articleHolder.urlPreviewView.setVisibility(View.GONE);
			GlideApp.with(context)
					.load(item.getImg_url().trim())
					.placeholder(R.drawable.img_default_post)
					.error(R.drawable.img_default_post)
					.fallback(R.drawable.img_default_post)
					.into(articleHolder.mainImage);

		} else if (!item.getUrl().equalsIgnoreCase("")) {

			// Video links show a thumbnail with the play controls.
			if (Utils.getYoutubeUrlValidation(item.getUrl())) {

				articleHolder.urlPreviewView.setVisibility(View.GONE);
				articleHolder.contentLayout.setVisibility(View.VISIBLE);
				articleHolder.mainImage.setVisibility(View.VISIBLE);
				articleHolder.youtubeIcon.setVisibility(View.VISIBLE);
				articleHolder.videoView.setVisibility(View.VISIBLE);
				// Thumbnail address built from the id Utils.extractYTId returns.
				String url = "http://img.youtube.com/vi/" + Utils.extractYTId(item.getUrl()) + "/0.jpg";
				GlideApp.with(context)
						.load(url)
						.placeholder(R.drawable.img_default_post)
						.error(R.drawable.img_default_post)
						.fallback(R.drawable.img_default_post)
						.into(articleHolder.mainImage);
			} else {
				articleHolder.contentLayout.setVisibility(View.GONE);
				articleHolder.mainImage.setVisibility(View.GONE);
				articleHolder.youtubeIcon.setVisibility(View.GONE);
				articleHolder.videoView.setVisibility(View.GONE);
				// Non-video links get a preview card when URLUtil accepts them.
				if (URLUtil.isValidUrl(item.getUrl())) {

					articleHolder.urlPreviewView.setVisibility(View.VISIBLE);

					// Empty cache: reset the card and request.
					if(linkPreviews.size() == 0) {
						articleHolder.richLinkTitle.setText("");
						articleHolder.richLinkDescription.setText("");
						articleHolder.richLinkImage.setImageResource(R.drawable.img_default_post_news);
						// The listener stores the result and rebinds the row.
						UrlPreviewer previewer = new UrlPreviewer(new ResponseListener() {
							@Override
							public final void onData(LinkModel data) {

								// Stored under the feed id, the key used by the lookup below.
								linkPreviews.put(item.getFeedId(), data);

								// Rebinds the row at the holder's current position to show the
								// cached preview.
								notifyItemChanged(holder.getAdapterPosition());
							}

							@Override
							public final void onError() {
								// A failed preview hides the card.
								articleHolder.urlPreviewView.setVisibility(View.GONE);
							}
						});

						previewer.getPreview(item.getUrl());
					}else{
						LinkModel urlData = linkPreviews.get(item.getFeedId());//From SpareArray

						// A hit fills the card.
						if (urlData != null) {

							articleHolder.richLinkTitle.setText(urlData.getTitle());
							articleHolder.richLinkDescription.setText(urlData.getDesc());

							if (context != null && !urlData.getImg().isEmpty()) {

								GlideApp.with(context)
										.load(urlData.getImg())
										.placeholder(R.drawable.img_default_post)
										.error(R.drawable.img_default_post)
										.fallback(R.drawable.img_default_post)
										.into(articleHolder.richLinkImage);
							}

						} else {

							articleHolder.richLinkTitle.setText("");
							articleHolder.richLinkDescription.setText("");
							articleHolder.richLinkImage.setImageResource(R.drawable.img_default_post_news);

							// Cache miss: request this post's preview.
							UrlPreviewer previewer = new UrlPreviewer(new ResponseListener() {
								@Override
								public final void onData(LinkModel data) {

									linkPreviews.put(item.getFeedId(), data);

									notifyItemChanged(holder.getAdapterPosition());
								}

								@Override
								public final void onError() {
									articleHolder.urlPreviewView.setVisibility(View.GONE);
								}
							});

							previewer.getPreview(item.getUrl());

						}
					}
				}
			}
		} else {
			// No image and no URL: every media part is hidden.
			articleHolder.urlPreviewView.setVisibility(View.GONE);
			articleHolder.contentLayout.setVisibility(View.GONE);
			articleHolder.mainImage.setVisibility(View.GONE);
			articleHolder.youtubeIcon.setVisibility(View.GONE);
			articleHolder.videoView.setVisibility(View.GONE);
		}


		// File chip, hidden when there is no file URL.
		if (item.getFile_url().isEmpty()) {
			articleHolder.fileView.setVisibility(View.GONE);
		} else {
			articleHolder.fileView.setVisibility(View.VISIBLE);
			// Text after the last '/'.
			String fileName = item.getFile_url().substring(item.getFile_url().lastIndexOf('/') + 1);
			articleHolder.fileName.setText(fileName);

			if(item.getFile_url().toLowerCase().endsWith(".doc")){
				articleHolder.fileIcon.setImageResource(R.drawable.file_doc);
			}else if(item.getFile_url().toLowerCase().endsWith(".jpg")){
				articleHolder.fileIcon.setImageResource(R.drawable.file_jpg);
			}else if(item.getFile_url().toLowerCase().endsWith(".pdf")){
				articleHolder.fileIcon.setImageResource(R.drawable.file_pdf);
			}else if(item.getFile_url().toLowerCase().endsWith(".ppt")){
				articleHolder.fileIcon.setImageResource(R.drawable.file_ppt);
			}else if(item.getFile_url().toLowerCase().endsWith(".txt")){
				articleHolder.fileIcon.setImageResource(R.drawable.file_txt);
			}else if(item.getFile_url().toLowerCase().endsWith(".xlsx")){
				articleHolder.fileIcon.setImageResource(R.drawable.file_xls);
			}else if(item.getFile_url().toLowerCase().endsWith(".xls")){
				articleHolder.fileIcon.setImageResource(R.drawable.file_xls);
			}else{
				articleHolder.fileIcon.setImageResource(R.drawable.file_common);
			}
		}
	}

    /**
     * Type codes for design views 1 to 8; design views 11 to 21 return their own number without a
     * named constant.
     */
    public static final int TYPE_CARD_VIEW = 1;
    public static final int TYPE_NAME_VIEW = 2;
    public static final int TYPE_LEFT_IMAGE_VIEW = 3;
    public static final int TYPE_RIGHT_IMAGE_VIEW = 4;
    public static final int TYPE_FULL_IMAGE_VIEW = 5;
    public static final int TYPE_VIDEO_VIEW = 6;
    public static final int TYPE_PHOTO_ALBUM_VIEW = 8;

    /**
     * 998 comes from a nonzero postTypeId and 999 from a null list entry.
     */
    public static final int TYPE_POST = 998;
    /**
     * Entry added as null while the next page loads.
     */
    public static final int TYPE_PROGRESS_LOADER = 999;
    /**
     * Given to design-2000 rows when filterText is not "admin".
     */
    private static final int TYPE_EVENT_BLANK = 103;

    /**
     * Given to design-2000 rows when filterText is "admin".
     */
    private static final int TYPE_WRITE_SOMETHING = 2000;

    /**
     * Fallback for unmapped screen design views.
     */
    static final int TYPE_FALLBACK_DESIGN_VIEW = 1786;

    /**
     * Given to design-2010 rows.
     */
    private static final int TYPE_ADMIN_GUIDE = 2010;


    /**
     * Header, counters, tags, taps and the inline player for type-21 rows.
     */
    private void bindPost(final DataPortfolioDashBoardFeed.PortfolioPostList post, final RecyclerView.ViewHolder holder) {
        final PortfolioPostViewHolder postHolder = (PortfolioPostViewHolder) holder;

        // The player is hidden at bind so a recycled holder does not keep a playing video.
        postHolder.youtubePlayer.setVisibility(View.GONE);
        if (post.getIsHighPriority() == 1) {
            postHolder.priorityText.setVisibility(View.VISIBLE);
            postHolder.priorityText.setText(Appconstant.localLanguageList.get(1177, ""));
        } else
            postHolder.priorityText.setVisibility(View.GONE);

        postHolder.userName.setText(post.getUserName().trim());

        // Edited test: nonzero update time different from creation.
        if (post.getUpdatedUnixDate() != 0 && post.getUpdatedUnixDate() != post.getCreatedUnixDate()) {
            String mCreateDate = Utils.fetchRelativeDateTime(post.getUpdatedUnixDate());
            postHolder.postDate.setText(mCreateDate + Appconstant.localLanguageList.get(1178, ""));
        } else {
            String mCreateDate = Utils.fetchRelativeDateTime(post.getCreatedUnixDate());
            postHolder.postDate.setText(mCreateDate);
        }


        if (post.getIsOnlyMe() == 1) {
            postHolder.onlyYouCanSeeView.setVisibility(View.VISIBLE);
        } else {
            postHolder.onlyYouCanSeeView.setVisibility(View.GONE);
        }

        if (post.getIsLikeAllow() == 1) {
            postHolder.likeLayout.setVisibility(View.VISIBLE);
        } else {
            postHolder.likeLayout.setVisibility(View.GONE);
        }

        if (post.getIsCommentAllow() == 1) {
            postHolder.commentLayout.setVisibility(View.VISIBLE);
        } else {
            postHolder.commentLayout.setVisibility(View.GONE);
        }

        if (post.getIsViewAllow() == 1) {
            postHolder.viewCountLayout.setVisibility(View.VISIBLE);
        } else {
            postHolder.viewCountLayout.setVisibility(View.GONE);
        }

        if (post.getIsShareAllow() == 1) {
            postHolder.shareLayout.setVisibility(View.VISIBLE);
        } else {
            postHolder.shareLayout.setVisibility(View.GONE);
        }
        // String 1100 when the viewer is the single liker.
        if (post.getIsYouLiked() == 1) {
            if (post.getLikeCount() == 1) {
                postHolder.likeText.setText(Appconstant.localLanguageList.get(1100, ""));
            } else {
                postHolder.likeText.setText(String.valueOf(post.getLikeCount()));
            }
            postHolder.likeImage.setImageResource(R.drawable.img_feed_like_selected);
        } else {
            postHolder.likeText.setText(String.valueOf(post.getLikeCount()));
            postHolder.likeImage.setImageResource(R.drawable.img_feed_like_normal);
        }

        if (post.getIsYouCommented() == 1) {
            if (post.getCommentCount() == 1) {
                postHolder.commentText.setText(Appconstant.localLanguageList.get(1101, ""));
            } else {
                postHolder.commentText.setText(String.valueOf(post.getCommentCount()));
            }
            postHolder.commentImage.setImageResource(R.drawable.img_feed_comment_selected);
        } else {
            postHolder.commentText.setText(String.valueOf(post.getCommentCount()));
            postHolder.commentImage.setImageResource(R.drawable.img_feed_comment_normal);
        }

        postHolder.viewCountText.setText(context.getString(R.string.str_count, post.getVisitCount()));

        // Tags from hash keys and module name.
        List<SimleHashTagModel> tags = Utils.parseHashtags(post.getKeyhash(), post.getCatModuleName());

        if (tags.size() == 0) {
            postHolder.keyHashView.setVisibility(View.GONE);
        } else {
            postHolder.keyHashView.setVisibility(View.VISIBLE);
            postHolder.hashtags.removeListeners();
            postHolder.hashtags.setData(tags, new HashtagView.DataTransform<SimleHashTagModel>() {
                @Override
                public CharSequence prepare(SimleHashTagModel item) {

                    return new SpannableString(item.getTitle());
                }
            });
        }
        // Tag taps report 5586 or 5587 with "id,title".
        postHolder.hashtags.addOnTagClickListener(new HashtagView.TagsClickListener() {
            @Override
            public void onItemClicked(Object item) {

                SimleHashTagModel simleHashTagModel = (SimleHashTagModel) item;
                if (simleHashTagModel.getType().isEmpty()) {

                    if (itemClickListener != null)
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 5586, simleHashTagModel.getId() + "," + simleHashTagModel.getTitle());
                } else
                if (itemClickListener != null)
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 5587, simleHashTagModel.getId() + "," + simleHashTagModel.getTitle());

                Bungee.split(context);
            }
        });
        // A tap on the video view swaps the thumbnail for the player.
        postHolder.videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postHolder.mainImage.setVisibility(View.GONE);
                postHolder.videoView.setVisibility(View.GONE);
                postHolder.youtubeIcon.setVisibility(View.GONE);
                postHolder.youtubePlayer.setVisibility(View.VISIBLE);
                // Id taken from the post URL by Utils.extractYTId.
                String videoId = Utils.extractYTId(post.getUrl());
                // The context cast fails unless the adapter was built with an AppCompatActivity.
                postHolder.youtubePlayer.initPlayer("YOUR_YOUTUBE_API_KEY", videoId, "https://cdn.rawgit.com/flipkart-incubator/inline-youtube-view/60bae1a1/youtube-android/youtube_iframe_player.html", 1, null, (AppCompatActivity) context, null, imageLoader);
                // Clicking the player's thumbnail starts playback at once.
                postHolder.youtubePlayer.findViewById(R.id.video_thumbnail_image).callOnClick();

            }
        });

        // Row and description report the post.
        postHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (itemClickListener != null)
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");

            }
        });

        postHolder.descriptionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
            }
        });

        // Like toggle for type 21.
        postHolder.likeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                if (itemClickListener != null) {
                    if (Utils.isNetworkAvailable(context)) {
                        Animation animation = AnimationUtils.loadAnimation(context, R.anim.bounce);
                        MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20.0);
                        animation.setInterpolator(interpolator);
                        postHolder.likeImage.startAnimation(animation);
                        // Example: not liked with 4 becomes liked with 5; the label shows "5".
                        if (posts.get(holder.getAdapterPosition()).getIsYouLiked() == 1) {
                            posts.get(holder.getAdapterPosition()).setIsYouLiked(0);
                            posts.get(holder.getAdapterPosition()).setLikeCount(posts.get(holder.getAdapterPosition()).getLikeCount() - 1);
                            postHolder.likeImage.setImageResource(R.drawable.img_feed_like_normal);
                            postHolder.likeText.setText(String.valueOf(posts.get(holder.getAdapterPosition()).getLikeCount()));
                        } else {
                            posts.get(holder.getAdapterPosition()).setIsYouLiked(1);
                            posts.get(holder.getAdapterPosition()).setLikeCount(posts.get(holder.getAdapterPosition()).getLikeCount() + 1);
                            postHolder.likeImage.setImageResource(R.drawable.img_feed_like_selected);
                            // post is the bound entry; a new count of 1 shows string 1100.
                            if (post.getLikeCount() == 1) {
                                postHolder.likeText.setText(Appconstant.localLanguageList.get(1100, ""));
                            } else {
                                postHolder.likeText.setText(String.valueOf(posts.get(holder.getAdapterPosition()).getLikeCount()));
                            }
                        }
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 1, "");
                    }
                }
            }
        });
        postHolder.likeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (itemClickListener != null)
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 2, "");
            }
        });
        postHolder.commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 3, "");
            }
        });
        postHolder.moreImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 4, "");
            }
        });
        postHolder.viewCountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (itemClickListener != null)
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 5, "");
            }
        });

        postHolder.shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (itemClickListener != null)
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 74, "");
            }
        });

        postHolder.userName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
            }
        });

        postHolder.userImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
            }
        });

        postHolder.otherGroupPostView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6747, "");
            }
        });

        // Other user name reports code 6748.
        postHolder.otherUserNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6748, "");
            }
        });
    }


    /**
     * Runs before onCreateViewHolder and decides which layout each entry gets.
     */
    @Override
    public int getItemViewType(int position) {


        // A null entry marks the paging loader; it is tested first because every later test calls
        // a getter on the entry.
        if (posts.get(position) == null) {
            return TYPE_PROGRESS_LOADER;

        } else {
            // Design id "2000" is checked before postTypeId and screenDesignViewId, so such rows
            // never reach the mapping below. Their type also depends on filterText at the time of
            // the call: "admin" in any case gives TYPE_WRITE_SOMETHING, anything else gives
            // TYPE_EVENT_BLANK.
            if (posts.get(position).getDesignId().equalsIgnoreCase("2000")) {

                if (filterText.equalsIgnoreCase("admin"))
                    return TYPE_WRITE_SOMETHING;
                else return TYPE_EVENT_BLANK;
            }
            // Design id "2010" is also tested before postTypeId, so guide rows never become
            // TYPE_POST.
            if (posts.get(position).getDesignId().equalsIgnoreCase("2010")) {
                return TYPE_ADMIN_GUIDE;
            }


            // Any nonzero postTypeId wins over screenDesignViewId. For example, a post with
            // postTypeId 2 and design view 5 becomes TYPE_POST, not TYPE_FULL_IMAGE_VIEW.
            if (posts.get(position).getPostTypeId() != 0) {

                return TYPE_POST;
            } else if (posts.get(position).getScreenDesignViewId() == 1) {
                return TYPE_CARD_VIEW;
            } else if (posts.get(position).getScreenDesignViewId() == 2) {
                return TYPE_NAME_VIEW;
            } else if (posts.get(position).getScreenDesignViewId() == 3) {
                return TYPE_LEFT_IMAGE_VIEW;
            } else if (posts.get(position).getScreenDesignViewId() == 4) {
                return TYPE_RIGHT_IMAGE_VIEW;
            } else if (posts.get(position).getScreenDesignViewId() == 5) {
                return TYPE_FULL_IMAGE_VIEW;
            } else if (posts.get(position).getScreenDesignViewId() == 6) {
                return TYPE_VIDEO_VIEW;

            } else if (posts.get(position).getScreenDesignViewId() == 8) {
                return TYPE_PHOTO_ALBUM_VIEW;
            } else if (posts.get(position).getScreenDesignViewId() == 11) {
                // Design views 11 to 21 return their own value. 0, 7, 9, 10, 16 and anything above
                // 21 fall to TYPE_FALLBACK_DESIGN_VIEW.
                return 11;
            } else if (posts.get(position).getScreenDesignViewId() == 12) {
                return 12;
            } else if (posts.get(position).getScreenDesignViewId() == 13) {
                return 13;
            } else if (posts.get(position).getScreenDesignViewId() == 14) {
                return 14;
            } else if (posts.get(position).getScreenDesignViewId() == 15) {
                return 15;
            }
            else if (posts.get(position).getScreenDesignViewId() == 17) {
                // Same pass-through for 17 to 21.
                return 17;
            }
            else if (posts.get(position).getScreenDesignViewId() == 18) {
                return 18;
            }
            else if (posts.get(position).getScreenDesignViewId() == 19) {
                return 19;
            }
            else if (posts.get(position).getScreenDesignViewId() == 20) {
                return 20;
            }
            else if (posts.get(position).getScreenDesignViewId() == 21) {
                return 21;
            }


            // Any unmapped design view gets the fallback layout rather than no holder.
            return TYPE_FALLBACK_DESIGN_VIEW;
        }

    }

    @Override
    public int getItemCount() {
        // The loader's null entry is counted too, so it gets a row.
        return posts.size();
    }

    /**
     * Empties the preview cache, so the next binds of link rows request previews again; rows
     * already on screen keep their card until rebound.
     */
    public void clearURlPrivewArray() {
        if (linkPreviews != null)
            if (linkPreviews.size() > 0)
                linkPreviews.clear();
    }

    @Override
    public long getItemId(int position) {
        // Ids follow positions, so an id does not stay with a post when the list shifts.
        return position;
    }
    /**
     * Holder for design view 17. The user image, city line and group icon are hidden once at
     * creation, and no binder shows them again.
     */
    final class HashtagPostHolder extends RecyclerView.ViewHolder {
        TextView priorityText,userName,cityState,postDate,onlyYouCanSeeText,connectText,groupOrPortfolioText, otherGroupNameText,otherUserNameText;
        ImageView shareGroupImage,userImage,moreImage,groupRelationImage,connectImage;
        RelativeLayout connectStatusLayout;
        View keyHashView;
        HashtagView hashtags;
        /**
         * Content views bound by bindProjectPost.
         */
        final TextView txtTitle,txtCommentCount;
        final View onlyYouCanSeeView,otherGroupPostView;
        final ImageView imgPost,imgComment;
        final LinearLayout commentLayout;
        final RelativeLayout borderLayout;

        /**
         * Views are looked up once per holder; binds only change their contents.
         */
        HashtagPostHolder(View itemView) {
            super(itemView);

            userImage = (ImageView) itemView.findViewById(R.id.imgUser);
            moreImage = (ImageView) itemView.findViewById(R.id.imgMore);
            groupRelationImage = (ImageView) itemView.findViewById(R.id.imgForGroupRelation);
            keyHashView = itemView.findViewById(R.id.viewKeyHsh);
            hashtags= (HashtagView) itemView.findViewById(R.id.hashtags1);
            priorityText = (TextView) itemView.findViewById(R.id.txtPriorityText);
            userName= (TextView) itemView.findViewById(R.id.txtUserName);
            cityState= (TextView) itemView.findViewById(R.id.txtCityState);
            postDate= (TextView) itemView.findViewById(R.id.txtPostDate);
            txtTitle=(TextView)itemView.findViewById(R.id.txtTitle);
            // This id is spelled imgMainIMage here and in the image holder, while link and
            // portfolio rows look up imgMainImage. The layout for this row must carry this exact
            // spelling or imgPost stays null.
            imgPost=(ImageView) itemView.findViewById(R.id.imgMainIMage);
            onlyYouCanSeeView=itemView.findViewById(R.id.viewOnlyYouCanSeePost);
            onlyYouCanSeeText = (TextView) itemView.findViewById(R.id.txtOnlyYouCanSee);
            // The only-you-can-see label text is set once at creation from string 282.
            onlyYouCanSeeText.setText(Appconstant.localLanguageList.get(282, ""));
            otherGroupPostView=itemView.findViewById(R.id.viewOtherGroupPost);
            borderLayout=(RelativeLayout)itemView.findViewById(R.id.relativeBorderPost);
            shareGroupImage = (ImageView) itemView.findViewById(R.id.imgShareGrpPost);
            connectImage = (ImageView) itemView.findViewById(R.id.imgConnectImage);
            otherGroupNameText= (TextView) itemView.findViewById(R.id.txtOtherGroupName);
            otherUserNameText= (TextView) itemView.findViewById(R.id.txtOtherUserName);
            connectText= (TextView) itemView.findViewById(R.id.txtConnect);
            groupOrPortfolioText= (TextView) itemView.findViewById(R.id.txtGroupOrPortfolio);
            connectStatusLayout= (RelativeLayout) itemView.findViewById(R.id.relativeConnectStatus);
            //comment
            imgComment=(ImageView)itemView.findViewById(R.id.imgComment);
            txtCommentCount=(TextView)itemView.findViewById(R.id.txtComment);
            commentLayout=(LinearLayout)itemView.findViewById(R.id.linearComment);


            // Hidden for the holder's lifetime.
            userImage.setVisibility(View.GONE);
            cityState.setVisibility(View.GONE);
            groupRelationImage.setVisibility(View.GONE);


        }
    }
    /**
     * Holder for design view 19.
     */
    final class ImagePostHolder extends RecyclerView.ViewHolder {
        TextView priorityText,userName,cityState,postDate,onlyYouCanSeeText,connectText,groupOrPortfolioText, otherGroupNameText,otherUserNameText;
        ImageView shareGroupImage,userImage,moreImage,groupRelationImage,connectImage;
        RelativeLayout connectStatusLayout;
        View keyHashView;
        HashtagView hashtags;
        /**
         * Bound to imgMainIMage, the same spelling the type-17 holder uses.
         */
        final ImageView mainImage;
        final View onlyYouCanSeeView,otherGroupPostView;
        final RelativeLayout borderLayout;


        ImagePostHolder(View itemView) {
            super(itemView);

            userImage = (ImageView) itemView.findViewById(R.id.imgUser);
            moreImage = (ImageView) itemView.findViewById(R.id.imgMore);
            groupRelationImage = (ImageView) itemView.findViewById(R.id.imgForGroupRelation);
            keyHashView = itemView.findViewById(R.id.viewKeyHsh);
            hashtags= (HashtagView) itemView.findViewById(R.id.hashtags1);
            userName= (TextView) itemView.findViewById(R.id.txtUserName);
            cityState= (TextView) itemView.findViewById(R.id.txtCityState);
            postDate= (TextView) itemView.findViewById(R.id.txtPostDate);
            mainImage=(ImageView) itemView.findViewById(R.id.imgMainIMage);
            onlyYouCanSeeView=itemView.findViewById(R.id.viewOnlyYouCanSeePost);
            onlyYouCanSeeText = (TextView) itemView.findViewById(R.id.txtOnlyYouCanSee);
            onlyYouCanSeeText.setText(Appconstant.localLanguageList.get(282, ""));
            otherGroupPostView=itemView.findViewById(R.id.viewOtherGroupPost);
            borderLayout=(RelativeLayout)itemView.findViewById(R.id.relativeBorderPost);
            shareGroupImage = (ImageView) itemView.findViewById(R.id.imgShareGrpPost);
            connectImage = (ImageView) itemView.findViewById(R.id.imgConnectImage);
            otherGroupNameText= (TextView) itemView.findViewById(R.id.txtOtherGroupName);
            otherUserNameText= (TextView) itemView.findViewById(R.id.txtOtherUserName);
            connectText= (TextView) itemView.findViewById(R.id.txtConnect);
            groupOrPortfolioText= (TextView) itemView.findViewById(R.id.txtGroupOrPortfolio);
            connectStatusLayout= (RelativeLayout) itemView.findViewById(R.id.relativeConnectStatus);
            priorityText=(TextView)itemView.findViewById(R.id.txtPriorityText);


            // Hidden for the holder's lifetime.
            userImage.setVisibility(View.GONE);
            cityState.setVisibility(View.GONE);
            groupRelationImage.setVisibility(View.GONE);

        }
    }
    /**
     * Holder for design view 20, with media, preview card and player views.
     */
    final class LinkPostHolder extends RecyclerView.ViewHolder {
        //common
        TextView priorityText,userName,cityState,postDate,onlyYouCanSeeText,connectText,groupOrPortfolioText, otherGroupNameText,otherUserNameText,
        fileName;
        ImageView shareGroupImage,userImage,moreImage,groupRelationImage,connectImage,fileIcon;
        RelativeLayout connectStatusLayout;
        /**
         * Tag container and file chip.
         */
        View hashtagLayout,fileView;
        HashtagView hashtags;
        final View onlyYouCanSeeView,otherGroupPostView;
        final RelativeLayout borderLayout;
        //for have text and images
        final ImageView mainImage;
        RelativeLayout contentLayout;
        final ImageView youtubeIcon;
        final TextView titleText;
        final HtmlTextView descriptionText;
        View videoView;
        /**
         * Inline player, shown only after a tap on the video view.
         */
        YouTubePlayerView youtubePlayer;
        ImageView likeImage,commentImage,imgViewShare;
        TextView likeText,commentText,viewCountText;
        LinearLayout likeLayout,commentLayout,viewCountLayout,shareLayout;
        //for url preview
        final View urlPreviewView;
        final ImageView richLinkImage;
        final TextView richLinkTitle;
        final TextView richLinkDescription;

        /**
         * Looks up every view once; the preview card and player share the layout with the image.
         */
        LinkPostHolder(View itemView) {
            super(itemView);
            // Player view from the youtube_player_view id.
            youtubePlayer = (YouTubePlayerView) itemView.findViewById(R.id.youtube_player_view);
            userImage=(ImageView)itemView.findViewById(R.id.imgUser);
            moreImage=(ImageView)itemView.findViewById(R.id.imgMore);
            groupRelationImage=(ImageView)itemView.findViewById(R.id.imgForGroupRelation);
            likeImage=(ImageView)itemView.findViewById(R.id.imgLike);
            commentImage=(ImageView)itemView.findViewById(R.id.imgComment);
            imgViewShare=(ImageView)itemView.findViewById(R.id.imgViewShare);
            priorityText=(TextView)itemView.findViewById(R.id.txtPriorityText);
            contentLayout=(RelativeLayout)itemView.findViewById(R.id.relativeContent);
            //url prev
            urlPreviewView=itemView.findViewById(R.id.viewUrlPreview);
            richLinkImage = (ImageView) itemView.findViewById(R.id.rich_link_image);
            richLinkTitle = (TextView) itemView.findViewById(R.id.rich_link_title);
            richLinkDescription = (TextView) itemView.findViewById(R.id.rich_link_desp);
            //for key Hashtag
            hashtagLayout = itemView.findViewById(R.id.viewKeyHsh);
            hashtags= (HashtagView) itemView.findViewById(R.id.hashtags1);
            //file
            fileView=itemView.findViewById(R.id.viewFile);
            fileIcon=(ImageView)itemView.findViewById(R.id.imgFileIcon);
            fileName= (TextView) itemView.findViewById(R.id.txtFileName);
            //user details
            userName= (TextView) itemView.findViewById(R.id.txtUserName);
            cityState= (TextView) itemView.findViewById(R.id.txtCityState);
            postDate= (TextView) itemView.findViewById(R.id.txtPostDate);
            likeText= (TextView) itemView.findViewById(R.id.txtLike);
            commentText= (TextView) itemView.findViewById(R.id.txtComment);
            viewCountText= (TextView) itemView.findViewById(R.id.txtViewCount);
            likeLayout=(LinearLayout)itemView.findViewById(R.id.linearLike);
            commentLayout=(LinearLayout)itemView.findViewById(R.id.linearComment);
            viewCountLayout=(LinearLayout)itemView.findViewById(R.id.linearViewCount);
            shareLayout=(LinearLayout)itemView.findViewById(R.id.linearShare);
            //common
            mainImage=(ImageView) itemView.findViewById(R.id.imgMainImage);
            youtubeIcon=(ImageView)itemView.findViewById(R.id.imgYoutubeIcon);
            titleText=(TextView)itemView.findViewById(R.id.txtTitle);
            descriptionText=(HtmlTextView)itemView.findViewById(R.id.txtDesc);
            videoView=itemView.findViewById(R.id.viewVideo);
            //other group post image init
            onlyYouCanSeeView=itemView.findViewById(R.id.viewOnlyYouCanSeePost);
            onlyYouCanSeeText = (TextView) itemView.findViewById(R.id.txtOnlyYouCanSee);
            onlyYouCanSeeText.setText(Appconstant.localLanguageList.get(282, ""));
            otherGroupPostView=itemView.findViewById(R.id.viewOtherGroupPost);
            borderLayout=(RelativeLayout)itemView.findViewById(R.id.relativeBorderPost);
            shareGroupImage = (ImageView) itemView.findViewById(R.id.imgShareGrpPost);
            connectImage = (ImageView) itemView.findViewById(R.id.imgConnectImage);
            otherGroupNameText= (TextView) itemView.findViewById(R.id.txtOtherGroupName);
            otherUserNameText= (TextView) itemView.findViewById(R.id.txtOtherUserName);
            connectText= (TextView) itemView.findViewById(R.id.txtConnect);
            groupOrPortfolioText= (TextView) itemView.findViewById(R.id.txtGroupOrPortfolio);
            connectStatusLayout= (RelativeLayout) itemView.findViewById(R.id.relativeConnectStatus);

            // The other-group view is hidden here as well as the user image, city and group icon.
            otherGroupPostView.setVisibility(View.GONE);
            userImage.setVisibility(View.GONE);
            cityState.setVisibility(View.GONE);
            groupRelationImage.setVisibility(View.GONE);

        }
    }
    /**
     * Holder for design view 21; the same view set as the type-20 holder.
     */
    final class PortfolioPostViewHolder extends RecyclerView.ViewHolder {
        //common
        TextView priorityText,userName,cityState,postDate,onlyYouCanSeeText,connectText,groupOrPortfolioText, otherGroupNameText,otherUserNameText,
        fileName;
        ImageView shareGroupImage,userImage,moreImage,groupRelationImage,connectImage,fileIcon;
        RelativeLayout connectStatusLayout;
        View keyHashView,fileView;
        HashtagView hashtags;
        final View onlyYouCanSeeView,otherGroupPostView;
        final RelativeLayout borderLayout;
        //for have text and images
        final ImageView mainImage;
        RelativeLayout contentLayout;
        final ImageView youtubeIcon;
        final TextView titleText;
        final HtmlTextView descriptionText;
        View videoView;
        /**
         * Inline player, hidden on each bind until the video view is tapped.
         */
        YouTubePlayerView youtubePlayer;
        ImageView likeImage,commentImage,imgViewShare;
        TextView likeText,commentText,viewCountText;
        LinearLayout likeLayout,commentLayout,viewCountLayout,shareLayout;
        //for url preview
        final View urlPreviewView;
        final ImageView richLinkImage;
        final TextView richLinkTitle;
        final TextView richLinkDescription;

        PortfolioPostViewHolder(View itemView) {
            super(itemView);
            youtubePlayer = (YouTubePlayerView) itemView.findViewById(R.id.youtube_player_view);
            userImage=(ImageView)itemView.findViewById(R.id.imgUser);
            moreImage=(ImageView)itemView.findViewById(R.id.imgMore);
            groupRelationImage=(ImageView)itemView.findViewById(R.id.imgForGroupRelation);
            likeImage=(ImageView)itemView.findViewById(R.id.imgLike);
            commentImage=(ImageView)itemView.findViewById(R.id.imgComment);
            imgViewShare=(ImageView)itemView.findViewById(R.id.imgViewShare);
            priorityText=(TextView)itemView.findViewById(R.id.txtPriorityText);
            contentLayout=(RelativeLayout)itemView.findViewById(R.id.relativeContent);
            //url prev
            urlPreviewView=itemView.findViewById(R.id.viewUrlPreview);
            richLinkImage = (ImageView) itemView.findViewById(R.id.rich_link_image);
            richLinkTitle = (TextView) itemView.findViewById(R.id.rich_link_title);
            richLinkDescription = (TextView) itemView.findViewById(R.id.rich_link_desp);
            //for key Hashtag
            keyHashView = itemView.findViewById(R.id.viewKeyHsh);
            hashtags= (HashtagView) itemView.findViewById(R.id.hashtags1);
            //file
            fileView=itemView.findViewById(R.id.viewFile);
            fileIcon=(ImageView)itemView.findViewById(R.id.imgFileIcon);
            fileName= (TextView) itemView.findViewById(R.id.txtFileName);
            //user details
            userName= (TextView) itemView.findViewById(R.id.txtUserName);
            cityState= (TextView) itemView.findViewById(R.id.txtCityState);
            postDate= (TextView) itemView.findViewById(R.id.txtPostDate);
            likeText= (TextView) itemView.findViewById(R.id.txtLike);
            commentText= (TextView) itemView.findViewById(R.id.txtComment);
            viewCountText= (TextView) itemView.findViewById(R.id.txtViewCount);
            likeLayout=(LinearLayout)itemView.findViewById(R.id.linearLike);
            commentLayout=(LinearLayout)itemView.findViewById(R.id.linearComment);
            viewCountLayout=(LinearLayout)itemView.findViewById(R.id.linearViewCount);
            shareLayout=(LinearLayout)itemView.findViewById(R.id.linearShare);
            //common
            mainImage=(ImageView) itemView.findViewById(R.id.imgMainImage);
            youtubeIcon=(ImageView)itemView.findViewById(R.id.imgYoutubeIcon);
            titleText=(TextView)itemView.findViewById(R.id.txtTitle);
            descriptionText=(HtmlTextView)itemView.findViewById(R.id.txtDesc);
            videoView=itemView.findViewById(R.id.viewVideo);
            //other group post image init
            onlyYouCanSeeView=itemView.findViewById(R.id.viewOnlyYouCanSeePost);
            onlyYouCanSeeText = (TextView) itemView.findViewById(R.id.txtOnlyYouCanSee);
            onlyYouCanSeeText.setText(Appconstant.localLanguageList.get(282, ""));
            otherGroupPostView=itemView.findViewById(R.id.viewOtherGroupPost);
            borderLayout=(RelativeLayout)itemView.findViewById(R.id.relativeBorderPost);
            shareGroupImage = (ImageView) itemView.findViewById(R.id.imgShareGrpPost);
            connectImage = (ImageView) itemView.findViewById(R.id.imgConnectImage);
            otherGroupNameText= (TextView) itemView.findViewById(R.id.txtOtherGroupName);
            otherUserNameText= (TextView) itemView.findViewById(R.id.txtOtherUserName);
            connectText= (TextView) itemView.findViewById(R.id.txtConnect);
            groupOrPortfolioText= (TextView) itemView.findViewById(R.id.txtGroupOrPortfolio);
            connectStatusLayout= (RelativeLayout) itemView.findViewById(R.id.relativeConnectStatus);

            // The other-group view is hidden for the holder's lifetime.
            otherGroupPostView.setVisibility(View.GONE);
            userImage.setVisibility(View.GONE);
            cityState.setVisibility(View.GONE);
            groupRelationImage.setVisibility(View.GONE);

        }
    }

    /**
     * Holder for design view 18. Several fields are named apart from their ids: userLayout is
     * imgUser, tryAgainLayout is viewOtherGroupPost and btnOptions is txtOtherUserName.
     */
    final class FeedPostViewHolder extends RecyclerView.ViewHolder {

        final RelativeLayout borderPost;
        final LinearLayout commentLayout;
        final LinearLayout likeLayout;
        final ImageView imgPost;
        final TextView txtCommentCount;
        final TextView txtLikeCount;
        final TextView txtTitle;
        final ImageView imgComment;
        /**
         * Bound to viewOtherGroupPost; taps report 6747.
         */
        final View tryAgainLayout;
        final View onlyMeView;
        final ImageView imgLike;
        ImageView shareGroupImage;
        ImageView userLayout, connectImage;
        /**
         * btnOptions is bound to txtOtherUserName; taps report 6748.
         */
        TextView txtOwnerName, btnOptions, connectText, groupOrPortfolioText;
        TextView txtDate;
        ImageView moreButton;
        TextView cityState;
        HtmlTextView txtDescription;
        TextView onlyYouCanSeeText;
        RelativeLayout connectStatusLayout;

        TextView otherGroupName;

        ImageView groupRelationImage;
        TextView txtHighPriority;
        View hashtagContainer;
        HashtagView hashtagView;

        FeedPostViewHolder(View itemView) {
            super(itemView);
            // userLayout is an ImageView bound to imgUser.
            this.userLayout = (ImageView) itemView.findViewById(R.id.imgUser);
            this.moreButton = (ImageView) itemView.findViewById(R.id.imgMore);
            this.groupRelationImage = (ImageView) itemView.findViewById(R.id.imgForGroupRelation);
            this.txtHighPriority = (TextView) itemView.findViewById(R.id.txtPriorityText);
            this.hashtagContainer = itemView.findViewById(R.id.viewKeyHsh);
            this.hashtagView = (HashtagView) itemView.findViewById(R.id.hashtags1);
            this.txtOwnerName = (TextView) itemView.findViewById(R.id.txtUserName);
            this.cityState = (TextView) itemView.findViewById(R.id.txtCityState);
            this.txtDate = (TextView) itemView.findViewById(R.id.txtPostDate);
            this.txtTitle = (TextView) itemView.findViewById(R.id.txtTitle);
            this.txtDescription = (HtmlTextView) itemView.findViewById(R.id.txtDesc);
            this.imgPost = (ImageView) itemView.findViewById(R.id.imgMainIMage);
            this.onlyMeView = itemView.findViewById(R.id.viewOnlyYouCanSeePost);
            this.onlyYouCanSeeText = (TextView) itemView.findViewById(R.id.txtOnlyYouCanSee);
            onlyYouCanSeeText.setText(Appconstant.localLanguageList.get(282, ""));
            // tryAgainLayout comes from the other-group post view id.
            this.tryAgainLayout = itemView.findViewById(R.id.viewOtherGroupPost);
            this.borderPost = (RelativeLayout) itemView.findViewById(R.id.relativeBorderPost);
            this.shareGroupImage = (ImageView) itemView.findViewById(R.id.imgShareGrpPost);
            this.connectImage = (ImageView) itemView.findViewById(R.id.imgConnectImage);
            this.otherGroupName = (TextView) itemView.findViewById(R.id.txtOtherGroupName);
            // btnOptions comes from the other user name id.
            this.btnOptions = (TextView) itemView.findViewById(R.id.txtOtherUserName);
            this.connectText = (TextView) itemView.findViewById(R.id.txtConnect);
            this.groupOrPortfolioText = (TextView) itemView.findViewById(R.id.txtGroupOrPortfolio);
            this.connectStatusLayout = (RelativeLayout) itemView.findViewById(R.id.relativeConnectStatus);
            this.imgComment = (ImageView) itemView.findViewById(R.id.imgComment);
            this.txtCommentCount = (TextView) itemView.findViewById(R.id.txtComment);
            this.commentLayout = (LinearLayout) itemView.findViewById(R.id.linearComment);
            this.imgLike = (ImageView) itemView.findViewById(R.id.imgLike);
            this.txtLikeCount = (TextView) itemView.findViewById(R.id.txtLike);
            this.likeLayout = (LinearLayout) itemView.findViewById(R.id.linearLike);

            // Hidden for the holder's lifetime.
            this.userLayout.setVisibility(View.GONE);
            this.cityState.setVisibility(View.GONE);
            this.groupRelationImage.setVisibility(View.GONE);

        }
    }

    /**
     * Holder for design view 15, with the same name-to-id quirks as the type-18 holder.
     */
    final class ImageTextPostViewHolder extends RecyclerView.ViewHolder {
        final RelativeLayout borderPost;
        final LinearLayout commentLayout;
        final ImageView mainImage;
        final TextView commentText;
        /**
         * Shows the post title from txtProductName.
         */
        final TextView productName;
        final ImageView commentImage;
        final View tryAgainLayout;
        final View onlyMeView;
        ImageView shareGroupImage;
        ImageView userLayout, connectImage;
        TextView txtOwnerName, btnOptions, connectText, groupOrPortfolioText;
        TextView txtDate;
        ImageView moreButton;
        TextView cityState;
        /**
         * Short description, rendered as HTML when it holds markup.
         */
        final HtmlTextView shortDescription;
        TextView onlyYouCanSeeText;
        RelativeLayout connectStatusLayout;

        TextView otherGroupName;

        ImageView groupRelationImage;
        TextView txtHighPriority;
        View hashtagContainer;
        HashtagView hashtagView;

        ImageTextPostViewHolder(View itemView) {
            super(itemView);
            this.userLayout = (ImageView) itemView.findViewById(R.id.imgUser);
            this.moreButton = (ImageView) itemView.findViewById(R.id.imgMore);
            this.groupRelationImage = (ImageView) itemView.findViewById(R.id.imgForGroupRelation);
            this.txtHighPriority = (TextView) itemView.findViewById(R.id.txtPriorityText);
            this.hashtagContainer = itemView.findViewById(R.id.viewKeyHsh);
            this.hashtagView = (HashtagView) itemView.findViewById(R.id.hashtags1);
            this.txtOwnerName = (TextView) itemView.findViewById(R.id.txtUserName);
            this.cityState = (TextView) itemView.findViewById(R.id.txtCityState);
            this.txtDate = (TextView) itemView.findViewById(R.id.txtPostDate);
            // The product name view.
            this.productName = (TextView) itemView.findViewById(R.id.txtProductName);
            this.shortDescription = (HtmlTextView) itemView.findViewById(R.id.txtShortDesc);
            this.mainImage = (ImageView) itemView.findViewById(R.id.imgMainIMage);
            this.onlyMeView = itemView.findViewById(R.id.viewOnlyYouCanSeePost);
            this.onlyYouCanSeeText = (TextView) itemView.findViewById(R.id.txtOnlyYouCanSee);
            onlyYouCanSeeText.setText(Appconstant.localLanguageList.get(282, ""));
            this.tryAgainLayout = itemView.findViewById(R.id.viewOtherGroupPost);
            this.borderPost = (RelativeLayout) itemView.findViewById(R.id.relativeBorderPost);
            this.shareGroupImage = (ImageView) itemView.findViewById(R.id.imgShareGrpPost);
            this.connectImage = (ImageView) itemView.findViewById(R.id.imgConnectImage);
            this.otherGroupName = (TextView) itemView.findViewById(R.id.txtOtherGroupName);
            this.btnOptions = (TextView) itemView.findViewById(R.id.txtOtherUserName);
            this.connectText = (TextView) itemView.findViewById(R.id.txtConnect);
            this.groupOrPortfolioText = (TextView) itemView.findViewById(R.id.txtGroupOrPortfolio);
            this.connectStatusLayout = (RelativeLayout) itemView.findViewById(R.id.relativeConnectStatus);
            this.commentImage = (ImageView) itemView.findViewById(R.id.imgComment);
            this.commentText = (TextView) itemView.findViewById(R.id.txtComment);
            this.commentLayout = (LinearLayout) itemView.findViewById(R.id.linearComment);


            this.userLayout.setVisibility(View.GONE);
            this.cityState.setVisibility(View.GONE);
            this.groupRelationImage.setVisibility(View.GONE);
        }
    }

    /**
     * Holder for design view 14.
     */
    final class ImageOnlyViewHolder extends RecyclerView.ViewHolder {
        final RelativeLayout borderPost;
        final LinearLayout commentLayout;
        final ImageView mainImage;
        final TextView commentText;
        final TextView title;
        final ImageView commentImage;
        final View otherGroupPostView;
        final View onlyYouCanSeeView;
        ImageView shareGroupImage;
        ImageView userImage, connectImage;
        TextView userName, otherUserName, connectText, groupOrPortfolioText;
        TextView postDate;
        ImageView moreButton;
        TextView cityState;
        TextView onlyYouCanSeeText;
        RelativeLayout connectStatusLayout;

        TextView otherGroupName;

        ImageView groupRelationImage;
        TextView priorityText;
        View hashtagKeyView;
        HashtagView hashtagView;

        /**
         * Views looked up once per holder.
         */
        ImageOnlyViewHolder(View itemView) {
            super(itemView);
            this.userImage = (ImageView) itemView.findViewById(R.id.imgUser);
            this.moreButton = (ImageView) itemView.findViewById(R.id.imgMore);
            this.groupRelationImage = (ImageView) itemView.findViewById(R.id.imgForGroupRelation);
            this.priorityText = (TextView) itemView.findViewById(R.id.txtPriorityText);
            this.hashtagKeyView = itemView.findViewById(R.id.viewKeyHsh);
            this.hashtagView = (HashtagView) itemView.findViewById(R.id.hashtags1);
            this.userName = (TextView) itemView.findViewById(R.id.txtUserName);
            this.cityState = (TextView) itemView.findViewById(R.id.txtCityState);
            this.postDate = (TextView) itemView.findViewById(R.id.txtPostDate);
            this.title = (TextView) itemView.findViewById(R.id.txtTitle);
            this.mainImage = (ImageView) itemView.findViewById(R.id.imgMainIMage);
            this.onlyYouCanSeeView = itemView.findViewById(R.id.viewOnlyYouCanSeePost);
            this.onlyYouCanSeeText = (TextView) itemView.findViewById(R.id.txtOnlyYouCanSee);
            onlyYouCanSeeText.setText(Appconstant.localLanguageList.get(282, ""));
            this.otherGroupPostView = itemView.findViewById(R.id.viewOtherGroupPost);
            this.borderPost = (RelativeLayout) itemView.findViewById(R.id.relativeBorderPost);
            this.shareGroupImage = (ImageView) itemView.findViewById(R.id.imgShareGrpPost);
            this.connectImage = (ImageView) itemView.findViewById(R.id.imgConnectImage);
            this.otherGroupName = (TextView) itemView.findViewById(R.id.txtOtherGroupName);
            this.otherUserName = (TextView) itemView.findViewById(R.id.txtOtherUserName);
            this.connectText = (TextView) itemView.findViewById(R.id.txtConnect);
            this.groupOrPortfolioText = (TextView) itemView.findViewById(R.id.txtGroupOrPortfolio);
            this.connectStatusLayout = (RelativeLayout) itemView.findViewById(R.id.relativeConnectStatus);
            this.commentImage = (ImageView) itemView.findViewById(R.id.imgComment);
            this.commentText = (TextView) itemView.findViewById(R.id.txtComment);
            this.commentLayout = (LinearLayout) itemView.findViewById(R.id.linearComment);

            // Hidden for the holder's lifetime.
            this.userImage.setVisibility(View.GONE);
            this.cityState.setVisibility(View.GONE);
            this.groupRelationImage.setVisibility(View.GONE);
        }
    }

    /**
     * Holder for design view 13.
     */
    final class LinkPostViewHolder extends RecyclerView.ViewHolder {
        final RelativeLayout borderPost;
        final LinearLayout commentLayout;
        final TextView commentText;
        final ImageView commentImage;
        final View otherGroupPostView;
        final View onlyYouCanSeeView;
        ImageView shareGroupImage;
        ImageView userImage, connectImage;
        TextView userName, otherUserName, connectText, groupOrPortfolioText;
        TextView postDate;
        ImageView moreButton;
        TextView cityState;
        /**
         * Message view bound to txtMsg.
         */
        HtmlTextView messageText;
        TextView onlyYouCanSeeText;
        RelativeLayout connectStatusLayout;

        TextView title;
        TextView otherGroupName;

        ImageView groupRelationImage;
        TextView priorityText;
        View hashtagKeyView;
        HashtagView hashtagView;

        LinkPostViewHolder(View itemView) {
            super(itemView);
            this.userImage = (ImageView) itemView.findViewById(R.id.imgUser);
            this.moreButton = (ImageView) itemView.findViewById(R.id.imgMore);
            this.groupRelationImage = (ImageView) itemView.findViewById(R.id.imgForGroupRelation);
            this.priorityText = (TextView) itemView.findViewById(R.id.txtPriorityText);
            this.hashtagKeyView = itemView.findViewById(R.id.viewKeyHsh);
            this.hashtagView = (HashtagView) itemView.findViewById(R.id.hashtags1);
            this.userName = (TextView) itemView.findViewById(R.id.txtUserName);
            this.cityState = (TextView) itemView.findViewById(R.id.txtCityState);
            this.postDate = (TextView) itemView.findViewById(R.id.txtPostDate);
            this.title = (TextView) itemView.findViewById(R.id.txtTitle);
            this.messageText = (HtmlTextView) itemView.findViewById(R.id.txtMsg);
            this.onlyYouCanSeeView = itemView.findViewById(R.id.viewOnlyYouCanSeePost);
            this.onlyYouCanSeeText = (TextView) itemView.findViewById(R.id.txtOnlyYouCanSee);
            onlyYouCanSeeText.setText(Appconstant.localLanguageList.get(282, ""));
            this.otherGroupPostView = itemView.findViewById(R.id.viewOtherGroupPost);
            this.borderPost = (RelativeLayout) itemView.findViewById(R.id.relativeBorderPost);
            this.shareGroupImage = (ImageView) itemView.findViewById(R.id.imgShareGrpPost);
            this.connectImage = (ImageView) itemView.findViewById(R.id.imgConnectImage);
            this.otherGroupName = (TextView) itemView.findViewById(R.id.txtOtherGroupName);
            this.otherUserName = (TextView) itemView.findViewById(R.id.txtOtherUserName);
            this.connectText = (TextView) itemView.findViewById(R.id.txtConnect);
            this.groupOrPortfolioText = (TextView) itemView.findViewById(R.id.txtGroupOrPortfolio);
            this.connectStatusLayout = (RelativeLayout) itemView.findViewById(R.id.relativeConnectStatus);
            this.commentImage = (ImageView) itemView.findViewById(R.id.imgComment);
            this.commentText = (TextView) itemView.findViewById(R.id.txtComment);
            this.commentLayout = (LinearLayout) itemView.findViewById(R.id.linearComment);

            this.userImage.setVisibility(View.GONE);
            this.cityState.setVisibility(View.GONE);
            this.groupRelationImage.setVisibility(View.GONE);
        }
    }


    /**
     * Holder for design view 12; it has no counter views.
     */
    final class HashtagPostViewHolder extends RecyclerView.ViewHolder {
        final RelativeLayout borderPost;
        final View otherGroupPostView;
        final View onlyYouCanSeeView;
        ImageView shareGroupImage;
        ImageView userImage, connectImage;
        TextView userName, otherUserName, connectText, groupOrPortfolioText;
        TextView postDate;
        ImageView moreButton;
        TextView cityState;
        HtmlTextView messageText;
        TextView onlyYouCanSeeText;
        RelativeLayout connectStatusLayout;
        TextView title;
        TextView otherGroupName;
        ImageView groupRelationImage;
        TextView priorityText;
        View hashtagKeyView;
        HashtagView hashtagView;

        HashtagPostViewHolder(View itemView) {
            super(itemView);
            this.userImage = (ImageView) itemView.findViewById(R.id.imgUser);
            this.moreButton = (ImageView) itemView.findViewById(R.id.imgMore);
            this.groupRelationImage = (ImageView) itemView.findViewById(R.id.imgForGroupRelation);
            this.priorityText = (TextView) itemView.findViewById(R.id.txtPriorityText);
            this.hashtagKeyView = itemView.findViewById(R.id.viewKeyHsh);
            this.hashtagView = (HashtagView) itemView.findViewById(R.id.hashtags1);
            this.userName = (TextView) itemView.findViewById(R.id.txtUserName);
            this.cityState = (TextView) itemView.findViewById(R.id.txtCityState);
            this.postDate = (TextView) itemView.findViewById(R.id.txtPostDate);
            this.title = (TextView) itemView.findViewById(R.id.txtTitle);
            this.messageText = (HtmlTextView) itemView.findViewById(R.id.txtMsg);
            this.onlyYouCanSeeView = itemView.findViewById(R.id.viewOnlyYouCanSeePost);
            this.onlyYouCanSeeText = (TextView) itemView.findViewById(R.id.txtOnlyYouCanSee);
            onlyYouCanSeeText.setText(Appconstant.localLanguageList.get(282, ""));
            this.otherGroupPostView = itemView.findViewById(R.id.viewOtherGroupPost);
            this.borderPost = (RelativeLayout) itemView.findViewById(R.id.relativeBorderPost);
            this.shareGroupImage = (ImageView) itemView.findViewById(R.id.imgShareGrpPost);
            this.connectImage = (ImageView) itemView.findViewById(R.id.imgConnectImage);
            this.otherGroupName = (TextView) itemView.findViewById(R.id.txtOtherGroupName);
            this.otherUserName = (TextView) itemView.findViewById(R.id.txtOtherUserName);
            this.connectText = (TextView) itemView.findViewById(R.id.txtConnect);
            this.groupOrPortfolioText = (TextView) itemView.findViewById(R.id.txtGroupOrPortfolio);
            this.connectStatusLayout = (RelativeLayout) itemView.findViewById(R.id.relativeConnectStatus);

            this.userImage.setVisibility(View.GONE);
            this.cityState.setVisibility(View.GONE);
            this.groupRelationImage.setVisibility(View.GONE);
        }
    }

    /**
     * Holder for type 1786, the fallback and event layout.
     */
    final class EventPostViewHolder extends RecyclerView.ViewHolder {
        final View otherGroupPostView;
        final RelativeLayout borderPost;
        ImageView shareGroupImage;
        HtmlTextView description;
        ImageView userImage, connectImage;
        TextView userName, otherUserName, connectText, groupOrPortfolioText;
        TextView postDate;
        ImageView moreButton;
        TextView cityState;
        /**
         * Private, yet bindEventContent reads it, since an enclosing class may read a nested
         * class's private fields.
         */
        private TextView title;
        private ImageView mainImage;
        TextView otherGroupName;
        ImageView groupRelationImage;
        TextView priorityText;
        View hashtagKeyView;
        HashtagView hashtagView;
        RelativeLayout connectStatusLayout;

        /**
         * Views looked up once per holder.
         */
        EventPostViewHolder(View itemView) {
            super(itemView);
            this.userImage = (ImageView) itemView.findViewById(R.id.imgUser);
            this.moreButton = (ImageView) itemView.findViewById(R.id.imgMore);
            this.groupRelationImage = (ImageView) itemView.findViewById(R.id.imgForGroupRelation);
            this.priorityText = (TextView) itemView.findViewById(R.id.txtPriorityText);
            this.mainImage = (ImageView) itemView.findViewById(R.id.imgMainImage);
            this.title = (TextView) itemView.findViewById(R.id.txtTitle);
            this.description = (HtmlTextView) itemView.findViewById(R.id.txtDesc);
            this.hashtagKeyView = itemView.findViewById(R.id.viewKeyHsh);
            this.hashtagView = (HashtagView) itemView.findViewById(R.id.hashtags1);
            this.userName = (TextView) itemView.findViewById(R.id.txtUserName);
            this.cityState = (TextView) itemView.findViewById(R.id.txtCityState);
            this.postDate = (TextView) itemView.findViewById(R.id.txtPostDate);
            this.otherGroupPostView = itemView.findViewById(R.id.viewOtherGroupPost);
            this.borderPost = (RelativeLayout) itemView.findViewById(R.id.relativeBorderPost);
            this.shareGroupImage = (ImageView) itemView.findViewById(R.id.imgShareGrpPost);
            this.connectImage = (ImageView) itemView.findViewById(R.id.imgConnectImage);
            this.otherGroupName = (TextView) itemView.findViewById(R.id.txtOtherGroupName);
            this.otherUserName = (TextView) itemView.findViewById(R.id.txtOtherUserName);
            this.connectText = (TextView) itemView.findViewById(R.id.txtConnect);
            this.groupOrPortfolioText = (TextView) itemView.findViewById(R.id.txtGroupOrPortfolio);
            this.connectStatusLayout = (RelativeLayout) itemView.findViewById(R.id.relativeConnectStatus);
            // The other-group view is hidden for the holder's lifetime.
            this.otherGroupPostView.setVisibility(View.GONE);

            this.userImage.setVisibility(View.GONE);
            this.cityState.setVisibility(View.GONE);
            this.groupRelationImage.setVisibility(View.GONE);
        }
    }

    /**
     * Holder for design view 11.
     */
    final class ArticlePostViewHolder extends RecyclerView.ViewHolder {
        TextView userNameText,cityStateText,postDateText,otherGroupNameText,otherUserNameText
                ,connectText,groupOrPortfolioText;
        HtmlTextView msgText;
        TextView priorityText;
        ImageView userImage,moreImage,groupRelationImage
                ,likeImage,commentImage,shareImage,suvicharImage,shareGroupImage,connectImage;
        LinearLayout likeLayout,commentLayout,viewCountLayout,shareLayout,suvicharLayout;
        TextView likeText,commentText,viewCountText,fileNameText,onlyYouCanSeeText;
        final View otherGroupView,onlyYouCanSeeView;
        final RelativeLayout borderLayout;
        RelativeLayout connectStatusLayout;
        HashtagView hashtags;
        /**
         * The divider line shows when the post has no image.
         */
        View keyHashView,fileView,lineView;
        ImageView fileIcon;

        ArticlePostViewHolder(View itemView) {
            super(itemView);
            userImage =  itemView.findViewById(R.id.imgUser);
            moreImage =  itemView.findViewById(R.id.imgMore);
            groupRelationImage =  itemView.findViewById(R.id.imgForGroupRelation);

            userNameText = itemView.findViewById(R.id.txtUserName);
            cityStateText =  itemView.findViewById(R.id.txtCityState);
            postDateText =  itemView.findViewById(R.id.txtPostDate);
            likeImage =  itemView.findViewById(R.id.imgLike);
            commentImage =  itemView.findViewById(R.id.imgComment);
            shareImage =  itemView.findViewById(R.id.imgViewShare);
            likeText =  itemView.findViewById(R.id.txtLike);
            viewCountText =  itemView.findViewById(R.id.txtViewCount);
            commentText =  itemView.findViewById(R.id.txtComment);
            likeLayout =  itemView.findViewById(R.id.linearLike);
            commentLayout =  itemView.findViewById(R.id.linearComment);
            viewCountLayout =  itemView.findViewById(R.id.linearViewCount);
            shareLayout =  itemView.findViewById(R.id.linearShare);
            msgText=  itemView.findViewById(R.id.txtMsg);
            // The message area id is spelled linearSuvucharText in the layout.
            suvicharLayout=  itemView.findViewById(R.id.linearSuvucharText);
            priorityText =  itemView.findViewById(R.id.txtPriorityText);
            fileView= itemView.findViewById(R.id.viewFile);
            fileIcon= itemView.findViewById(R.id.imgFileIcon);
            fileNameText= itemView.findViewById(R.id.txtFileName);
            // Post image bound to imgSuvicharImage.
            suvicharImage =   itemView.findViewById(R.id.imgSuvicharImage);
            onlyYouCanSeeView=  itemView.findViewById(R.id.viewOnlyYouCanSeePost);
            onlyYouCanSeeText=  itemView.findViewById(R.id.txtOnlyYouCanSee);
            onlyYouCanSeeText.setText(Appconstant.localLanguageList.get(282,""));
            otherGroupView=  itemView.findViewById(R.id.viewOtherGroupPost);
            keyHashView=  itemView.findViewById(R.id.viewKeyHsh);
            lineView=  itemView.findViewById(R.id.viewLine);
            borderLayout=  itemView.findViewById(R.id.relativeBorderPost);
            shareGroupImage= itemView.findViewById(R.id.imgShareGrpPost);
            connectImage= itemView.findViewById(R.id.imgConnectImage);
            otherGroupNameText= itemView.findViewById(R.id.txtOtherGroupName);
            otherUserNameText= itemView.findViewById(R.id.txtOtherUserName);
            connectText= itemView.findViewById(R.id.txtConnect);
            connectStatusLayout= itemView.findViewById(R.id.relativeConnectStatus);
            hashtags =itemView.findViewById(R.id.hashtags1);
            groupOrPortfolioText= itemView.findViewById(R.id.txtGroupOrPortfolio);
            otherGroupView.setVisibility(View.GONE);
            userImage.setVisibility(View.GONE);
            cityStateText.setVisibility(View.GONE);
            groupRelationImage.setVisibility(View.GONE);
        }
    }
    /**
     * Holder for design view 6. videoView is the play icon from imgVideoView, shareVideoImage the
     * thumbnail from imgVideo and recipesText the title.
     */
    final class AudioPostViewHolder extends RecyclerView.ViewHolder {

        /**
         * Play icon, hidden when the player starts.
         */
        ImageView videoView;
        TextView userNameText,cityStateText,postDateText,otherGroupNameText,otherUserNameText
                ,connectText,groupOrPortfolioText;
        TextView priorityText;
        ImageView userImage,moreImage,groupRelationImage
                ,likeImage,commentImage,shareImage,shareGroupImage
                ,connectImage,shareVideoImage;
        LinearLayout likeLayout,commentLayout,viewCountLayout,shareLayout;
        TextView likeText,commentText,viewCountText,onlyYouCanSeeText
                ,recipesText,descText;
        final View otherGroupView,onlyYouCanSeeView;
        final RelativeLayout borderLayout;
        RelativeLayout connectStatusLayout;
        HashtagView hashtags;
        /**
         * Overlay over the thumbnail, hidden when the player starts.
         */
        View keyHashView,topOverlayView;
        /**
         * Inline player, hidden on each bind.
         */
        YouTubePlayerView videoPlayer;

        AudioPostViewHolder(View itemView) {
            super(itemView);
            videoPlayer = (YouTubePlayerView) itemView.findViewById(R.id.youtube_player_view);
            topOverlayView = itemView.findViewById(R.id.viewTopOverLay);
            // Play icon from imgVideoView.
            videoView = itemView.findViewById(R.id.imgVideoView);
            userImage =  itemView.findViewById(R.id.imgUser);
            moreImage =  itemView.findViewById(R.id.imgMore);
            groupRelationImage =  itemView.findViewById(R.id.imgForGroupRelation);

            userNameText = itemView.findViewById(R.id.txtUserName);
            cityStateText =  itemView.findViewById(R.id.txtCityState);
            postDateText =  itemView.findViewById(R.id.txtPostDate);
            likeImage =  itemView.findViewById(R.id.imgLike);
            commentImage =  itemView.findViewById(R.id.imgComment);
            shareImage =  itemView.findViewById(R.id.imgViewShare);
            likeText =  itemView.findViewById(R.id.txtLike);
            viewCountText =  itemView.findViewById(R.id.txtViewCount);
            commentText =  itemView.findViewById(R.id.txtComment);
            likeLayout =  itemView.findViewById(R.id.linearLike);
            commentLayout =  itemView.findViewById(R.id.linearComment);
            viewCountLayout =  itemView.findViewById(R.id.linearViewCount);
            shareLayout =  itemView.findViewById(R.id.linearShare);
            priorityText =  itemView.findViewById(R.id.txtPriorityText);
            // Thumbnail from imgVideo.
            shareVideoImage= itemView.findViewById(R.id.imgVideo);
            onlyYouCanSeeView=  itemView.findViewById(R.id.viewOnlyYouCanSeePost);
            onlyYouCanSeeText=  itemView.findViewById(R.id.txtOnlyYouCanSee);
            onlyYouCanSeeText.setText(Appconstant.localLanguageList.get(282,""));
            // Title view from the id "recipes".
            recipesText= itemView.findViewById(R.id.recipes);
            descText= itemView.findViewById(R.id.txtDesc);
            otherGroupView=  itemView.findViewById(R.id.viewOtherGroupPost);
            keyHashView=  itemView.findViewById(R.id.viewKeyHsh);

            borderLayout=  itemView.findViewById(R.id.relativeBorderPost);
            shareGroupImage= itemView.findViewById(R.id.imgShareGrpPost);
            connectImage= itemView.findViewById(R.id.imgConnectImage);
            otherGroupNameText= itemView.findViewById(R.id.txtOtherGroupName);
            otherUserNameText= itemView.findViewById(R.id.txtOtherUserName);
            connectText= itemView.findViewById(R.id.txtConnect);
            connectStatusLayout= itemView.findViewById(R.id.relativeConnectStatus);
            hashtags =itemView.findViewById(R.id.hashtags1);
            groupOrPortfolioText= itemView.findViewById(R.id.txtGroupOrPortfolio);
            otherGroupView.setVisibility(View.GONE);
            userImage.setVisibility(View.GONE);
            cityStateText.setVisibility(View.GONE);
            groupRelationImage.setVisibility(View.GONE);
        }
    }
    /**
     * Holder for design view 4, the layout bindPost2 binds.
     */
    final class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        TextView userNameText,cityStateText,dateText,otherGroupNameText,deleteText
                ,connectText,groupOrPortfolioText;
        HtmlTextView captionText;
        TextView highPriorityText;
        /**
         * feedbackView is bound to imgMore and reports code 4.
         */
        ImageView postImage,userAvatarView,feedbackView,groupRelationImage
                ,likeImage,commentImage,shareImage,shareGroupImage,connectImage;

        LinearLayout likeView,commentView,viewCountView,shareView;
        TextView likeCountText,commentCountText,visitCountText,fileNameText,onlyYouCanSeeText;
        /**
         * viewDetailsLayout is bound to viewOtherGroupPost and hidden at creation.
         */
        final View viewDetailsLayout,onlyMeView;
        final RelativeLayout borderLayout;
        RelativeLayout connectStatusLayout;
        HashtagView hashtagView;
        View hashtagLayout,fileLayout;
        ImageView fileIcon;

        LoadMoreViewHolder(View itemView) {
            super(itemView);
            userAvatarView =  itemView.findViewById(R.id.imgUser);
            // feedbackView from the more-button id.
            feedbackView =  itemView.findViewById(R.id.imgMore);
            groupRelationImage =  itemView.findViewById(R.id.imgForGroupRelation);

            userNameText = itemView.findViewById(R.id.txtUserName);
            cityStateText =  itemView.findViewById(R.id.txtCityState);
            dateText =  itemView.findViewById(R.id.txtPostDate);
            likeImage =  itemView.findViewById(R.id.imgLike);
            commentImage =  itemView.findViewById(R.id.imgComment);
            shareImage =  itemView.findViewById(R.id.imgViewShare);
            likeCountText =  itemView.findViewById(R.id.txtLike);
            visitCountText =  itemView.findViewById(R.id.txtViewCount);
            commentCountText =  itemView.findViewById(R.id.txtComment);
            likeView =  itemView.findViewById(R.id.linearLike);
            commentView =  itemView.findViewById(R.id.linearComment);
            viewCountView =  itemView.findViewById(R.id.linearViewCount);
            shareView =  itemView.findViewById(R.id.linearShare);
            titleText =  itemView.findViewById(R.id.txtTitle);
            captionText=  itemView.findViewById(R.id.txtDesc);
            highPriorityText =  itemView.findViewById(R.id.txtPriorityText);
            postImage= itemView.findViewById(R.id.imgMainImage);
            fileLayout= itemView.findViewById(R.id.viewFile);
            fileIcon= itemView.findViewById(R.id.imgFileIcon);
            fileNameText= itemView.findViewById(R.id.txtFileName);

            onlyMeView=  itemView.findViewById(R.id.viewOnlyYouCanSeePost);
            onlyYouCanSeeText=  itemView.findViewById(R.id.txtOnlyYouCanSee);
            onlyYouCanSeeText.setText(Appconstant.localLanguageList.get(282,""));
            // viewDetailsLayout from the other-group post id.
            viewDetailsLayout=  itemView.findViewById(R.id.viewOtherGroupPost);
            hashtagLayout=  itemView.findViewById(R.id.viewKeyHsh);
            borderLayout=  itemView.findViewById(R.id.relativeBorderPost);
            shareGroupImage= itemView.findViewById(R.id.imgShareGrpPost);
            connectImage= itemView.findViewById(R.id.imgConnectImage);
            otherGroupNameText= itemView.findViewById(R.id.txtOtherGroupName);
            // deleteText from the other user name id; taps report 6748.
            deleteText= itemView.findViewById(R.id.txtOtherUserName);
            connectText= itemView.findViewById(R.id.txtConnect);
            connectStatusLayout= itemView.findViewById(R.id.relativeConnectStatus);
            hashtagView =itemView.findViewById(R.id.hashtags1);
            groupOrPortfolioText= itemView.findViewById(R.id.txtGroupOrPortfolio);
            viewDetailsLayout.setVisibility(View.GONE);
            userAvatarView.setVisibility(View.GONE);
            cityStateText.setVisibility(View.GONE);
            groupRelationImage.setVisibility(View.GONE);
        }
    }
    /**
     * Holder for design view 8, the album row.
     */
    final class PortfolioPhotoPostHolder extends RecyclerView.ViewHolder {

        TextView userNameText,cityStateText,postDateText
                ,newPhotoText,titleText;
        ImageView mainImage,userImage,moreImage,groupRelationImage;
        TextView moduleNameText,photoCountText;
        /**
         * The photo area reports code 5586.
         */
        RelativeLayout photoLayout;

        PortfolioPhotoPostHolder(View itemView) {
            super(itemView);
            userImage =  itemView.findViewById(R.id.imgUser);
            moreImage =  itemView.findViewById(R.id.imgMore);
            groupRelationImage =  itemView.findViewById(R.id.imgForGroupRelation);

            userNameText = itemView.findViewById(R.id.txtUserName);
            cityStateText =  itemView.findViewById(R.id.txtCityState);
            postDateText =  itemView.findViewById(R.id.txtPostDate);
            // Photo area from relativemodulePhoto.
            photoLayout= itemView.findViewById(R.id.relativemodulePhoto);
            titleText =  itemView.findViewById(R.id.txtTitle);
            mainImage= itemView.findViewById(R.id.imgMainImage);
            moduleNameText= itemView.findViewById(R.id.txtModuleName);
            photoCountText= itemView.findViewById(R.id.txtPhotoCount);
            newPhotoText= itemView.findViewById(R.id.txtNewPhotoText);

            // The more button is hidden too, unlike other holders.
            moreImage.setVisibility(View.GONE);
            userImage.setVisibility(View.GONE);
            cityStateText.setVisibility(View.GONE);
            groupRelationImage.setVisibility(View.GONE);
        }
    }
    /**
     * Holder for design view 5.
     */
    final class PortfolioLinkPostHolder extends RecyclerView.ViewHolder {
        HtmlTextView descHtml;
        TextView priorityText;
        ImageView mainImage,userImage,moreImage,groupRelationImage
                ,likeImage,commentImage,shareImage,shareGroupImage,connectImage;

        TextView linkText,userNameText,cityStateText,postDateText,titleText,otherGroupNameText
                ,otherUserNameText,connectText,groupOrPortfolioText;
        LinearLayout likeLayout,commentLayout,viewCountLayout,shareLayout;
        TextView likeText,commentText,viewCountText,fileNameText,onlyYouCanSeeText;
        final View otherGroupView,onlyYouCanSeeView;
        final RelativeLayout borderLayout;
        RelativeLayout connectStatusLayout;
        HashtagView hashtags;
        View keyHashView,fileView;
        ImageView fileIcon;

        PortfolioLinkPostHolder(View itemView) {
            super(itemView);
            userImage =  itemView.findViewById(R.id.imgUser);
            moreImage =  itemView.findViewById(R.id.imgMore);
            groupRelationImage =  itemView.findViewById(R.id.imgForGroupRelation);

            userNameText = itemView.findViewById(R.id.txtUserName);
            cityStateText =  itemView.findViewById(R.id.txtCityState);
            postDateText =  itemView.findViewById(R.id.txtPostDate);
            likeImage =  itemView.findViewById(R.id.imgLike);
            commentImage =  itemView.findViewById(R.id.imgComment);
            shareImage =  itemView.findViewById(R.id.imgViewShare);
            likeText =  itemView.findViewById(R.id.txtLike);
            viewCountText =  itemView.findViewById(R.id.txtViewCount);
            commentText =  itemView.findViewById(R.id.txtComment);
            likeLayout =  itemView.findViewById(R.id.linearLike);
            commentLayout =  itemView.findViewById(R.id.linearComment);
            viewCountLayout =  itemView.findViewById(R.id.linearViewCount);
            shareLayout =  itemView.findViewById(R.id.linearShare);

            titleText =  itemView.findViewById(R.id.txtTitle);
            descHtml=  itemView.findViewById(R.id.txtDesc);
            priorityText =  itemView.findViewById(R.id.txtPriorityText);
            mainImage= itemView.findViewById(R.id.imgMainImage);
            fileView= itemView.findViewById(R.id.viewFile);
            fileIcon= itemView.findViewById(R.id.imgFileIcon);
            fileNameText= itemView.findViewById(R.id.txtFileName);
            // Link text from txtLinkWithoutPreview.
            linkText= itemView.findViewById(R.id.txtLinkWithoutPreview);
            onlyYouCanSeeView=  itemView.findViewById(R.id.viewOnlyYouCanSeePost);
            onlyYouCanSeeText=  itemView.findViewById(R.id.txtOnlyYouCanSee);
            onlyYouCanSeeText.setText(Appconstant.localLanguageList.get(282,""));
            otherGroupView=  itemView.findViewById(R.id.viewOtherGroupPost);
            keyHashView=  itemView.findViewById(R.id.viewKeyHsh);
            borderLayout=  itemView.findViewById(R.id.relativeBorderPost);
            shareGroupImage= itemView.findViewById(R.id.imgShareGrpPost);
            connectImage= itemView.findViewById(R.id.imgConnectImage);
            otherGroupNameText= itemView.findViewById(R.id.txtOtherGroupName);
            otherUserNameText= itemView.findViewById(R.id.txtOtherUserName);
            connectText= itemView.findViewById(R.id.txtConnect);
            connectStatusLayout= itemView.findViewById(R.id.relativeConnectStatus);
            hashtags =itemView.findViewById(R.id.hashtags1);
            groupOrPortfolioText= itemView.findViewById(R.id.txtGroupOrPortfolio);

            // The other-group view is hidden for the holder's lifetime.
            otherGroupView.setVisibility(View.GONE);
            userImage.setVisibility(View.GONE);
            cityStateText.setVisibility(View.GONE);
            groupRelationImage.setVisibility(View.GONE);
        }
    }

    /**
     * Holder for design view 3.
     */
    final class FilePostHolder extends RecyclerView.ViewHolder {
        /*Top*/ ImageView userImage;
        ImageView moreButton;
        ImageView groupRelationIcon;
        ImageView likeIcon;
        ImageView commentIcon;
        ImageView shareIcon;
        TextView highPriorityText;

        /*Hash Tag*/ View hashtagLayout;
        HashtagView hashtagView;

        /*fileContainer*/ View fileLayout;
        ImageView fileIcon;
        TextView fileName;
        TextView userName;
        TextView cityState;
        TextView dateText;
        TextView likeCount;
        TextView commentCountText;
        TextView visitCountText;
        LinearLayout likeLayout;
        LinearLayout commentLayout;
        LinearLayout viewLayout;
        LinearLayout shareLayout;

        /*Main Body*/ ImageView mainImage;
        TextView title;

        /*Bottom*/ TextView descriptionText;

        /*Only You Can See*/ final View onlyMeIcon;
        TextView onlyYouCanSeeText;

        /*Other Group Post View*/ final View otherGroupPostView;
        final RelativeLayout borderLayout;
        ImageView shareGroupIcon;
        ImageView connectImage;
        TextView otherGroupName;
        TextView otherUserName;
        TextView connectText;
        TextView groupOrPortfolioText;
        RelativeLayout connectStatusLayout;

        FilePostHolder(View itemView) {
            super(itemView);
            userImage = (ImageView) itemView.findViewById(R.id.imgUser);
            moreButton = (ImageView) itemView.findViewById(R.id.imgMore);
            groupRelationIcon = (ImageView) itemView.findViewById(R.id.imgForGroupRelation);
            likeIcon = (ImageView) itemView.findViewById(R.id.imgLike);
            commentIcon = (ImageView) itemView.findViewById(R.id.imgComment);
            shareIcon = (ImageView) itemView.findViewById(R.id.imgViewShare);
            highPriorityText = (TextView) itemView.findViewById(R.id.txtPriorityText);
            hashtagLayout = itemView.findViewById(R.id.viewKeyHsh);
            hashtagView = (HashtagView) itemView.findViewById(R.id.hashtags1);
            fileLayout = itemView.findViewById(R.id.viewFile);
            fileIcon = (ImageView) itemView.findViewById(R.id.imgFileIcon);
            fileName = (TextView) itemView.findViewById(R.id.txtFileName);
            userName = (TextView) itemView.findViewById(R.id.txtUserName);
            cityState = (TextView) itemView.findViewById(R.id.txtCityState);
            dateText = (TextView) itemView.findViewById(R.id.txtPostDate);
            likeCount = (TextView) itemView.findViewById(R.id.txtLike);
            commentCountText = (TextView) itemView.findViewById(R.id.txtComment);
            visitCountText = (TextView) itemView.findViewById(R.id.txtViewCount);
            likeLayout = (LinearLayout) itemView.findViewById(R.id.linearLike);
            commentLayout = (LinearLayout) itemView.findViewById(R.id.linearComment);
            viewLayout = (LinearLayout) itemView.findViewById(R.id.linearViewCount);
            shareLayout = (LinearLayout) itemView.findViewById(R.id.linearShare);
            mainImage = (ImageView) itemView.findViewById(R.id.imgMainImage);
            title = (TextView) itemView.findViewById(R.id.txtTitle);
            // descriptionText is bound to txtAuthor and shows text_one.
            descriptionText = (TextView) itemView.findViewById(R.id.txtAuthor);

            onlyMeIcon = itemView.findViewById(R.id.viewOnlyYouCanSeePost);

            onlyYouCanSeeText = (TextView) itemView.findViewById(R.id.txtOnlyYouCanSee);
            onlyYouCanSeeText.setText(Appconstant.localLanguageList.get(282, ""));

            otherGroupPostView = itemView.findViewById(R.id.viewOtherGroupPost);
            borderLayout = (RelativeLayout) itemView.findViewById(R.id.relativeBorderPost);
            shareGroupIcon = (ImageView) itemView.findViewById(R.id.imgShareGrpPost);
            connectImage = (ImageView) itemView.findViewById(R.id.imgConnectImage);
            otherGroupName = (TextView) itemView.findViewById(R.id.txtOtherGroupName);
            otherUserName = (TextView) itemView.findViewById(R.id.txtOtherUserName);
            connectText = (TextView) itemView.findViewById(R.id.txtConnect);
            groupOrPortfolioText = (TextView) itemView.findViewById(R.id.txtGroupOrPortfolio);
            connectStatusLayout = (RelativeLayout) itemView.findViewById(R.id.relativeConnectStatus);
            otherGroupPostView.setVisibility(View.GONE);
            userImage.setVisibility(View.GONE);
            cityState.setVisibility(View.GONE);
            groupRelationIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Holder for design view 2.
     */
    final class TitlePostHolder extends RecyclerView.ViewHolder {
        /*Top*/ ImageView userImage;
        ImageView moreButton;
        ImageView groupRelationIcon;
        ImageView likeIcon;
        ImageView commentIcon;
        ImageView shareIcon;
        TextView highPriorityText;

        /*Hash Tag*/ View hashtagLayout;
        HashtagView hashtagView;

        TextView userName;
        TextView cityState;
        TextView dateText;
        TextView likeCount;
        TextView commentCountText;
        TextView visitCountText;
        LinearLayout likeLayout;
        LinearLayout commentLayout;
        LinearLayout viewLayout;
        LinearLayout shareLayout;

        /*Main Body*/ TextView title;
        TextView descriptionText;
        ImageView mainImage;

        /*Bottom*/ TextView webDescriptionText;
        final View onlyMeIcon;
        TextView onlyYouCanSeeText;

        /*Other Group Post View*/ final View otherGroupPostView;
        final RelativeLayout borderLayout;
        ImageView shareGroupIcon;
        ImageView connectImage;
        TextView otherGroupName;
        TextView otherUserName;
        TextView connectText;
        TextView groupOrPortfolioText;
        RelativeLayout connectStatusLayout;

        TitlePostHolder(View itemView) {
            super(itemView);
            // webDescriptionText is bound to txtAuthor and shows the preview description.
            webDescriptionText = (TextView) itemView.findViewById(R.id.txtAuthor);
            userImage = (ImageView) itemView.findViewById(R.id.imgUser);
            moreButton = (ImageView) itemView.findViewById(R.id.imgMore);
            groupRelationIcon = (ImageView) itemView.findViewById(R.id.imgForGroupRelation);
            likeIcon = (ImageView) itemView.findViewById(R.id.imgLike);
            commentIcon = (ImageView) itemView.findViewById(R.id.imgComment);
            shareIcon = (ImageView) itemView.findViewById(R.id.imgViewShare);
            highPriorityText = (TextView) itemView.findViewById(R.id.txtPriorityText);
            hashtagLayout = itemView.findViewById(R.id.viewKeyHsh);
            hashtagView = (HashtagView) itemView.findViewById(R.id.hashtags1);
            userName = (TextView) itemView.findViewById(R.id.txtUserName);
            cityState = (TextView) itemView.findViewById(R.id.txtCityState);
            dateText = (TextView) itemView.findViewById(R.id.txtPostDate);
            likeCount = (TextView) itemView.findViewById(R.id.txtLike);
            commentCountText = (TextView) itemView.findViewById(R.id.txtComment);
            visitCountText = (TextView) itemView.findViewById(R.id.txtViewCount);
            likeLayout = (LinearLayout) itemView.findViewById(R.id.linearLike);
            commentLayout = (LinearLayout) itemView.findViewById(R.id.linearComment);
            viewLayout = (LinearLayout) itemView.findViewById(R.id.linearViewCount);
            shareLayout = (LinearLayout) itemView.findViewById(R.id.linearShare);
            title = (TextView) itemView.findViewById(R.id.txtTitle);
            // descriptionText is bound to txtDesc and shows text_two.
            descriptionText = (TextView) itemView.findViewById(R.id.txtDesc);
            mainImage = (ImageView) itemView.findViewById(R.id.imgMainImage);

            onlyMeIcon = itemView.findViewById(R.id.viewOnlyYouCanSeePost);

            onlyYouCanSeeText = (TextView) itemView.findViewById(R.id.txtOnlyYouCanSee);
            onlyYouCanSeeText.setText(Appconstant.localLanguageList.get(282, ""));

            otherGroupPostView = itemView.findViewById(R.id.viewOtherGroupPost);
            borderLayout = (RelativeLayout) itemView.findViewById(R.id.relativeBorderPost);
            shareGroupIcon = (ImageView) itemView.findViewById(R.id.imgShareGrpPost);
            connectImage = (ImageView) itemView.findViewById(R.id.imgConnectImage);
            otherGroupName = (TextView) itemView.findViewById(R.id.txtOtherGroupName);
            otherUserName = (TextView) itemView.findViewById(R.id.txtOtherUserName);
            connectText = (TextView) itemView.findViewById(R.id.txtConnect);
            groupOrPortfolioText = (TextView) itemView.findViewById(R.id.txtGroupOrPortfolio);
            connectStatusLayout = (RelativeLayout) itemView.findViewById(R.id.relativeConnectStatus);
            otherGroupPostView.setVisibility(View.GONE);
            userImage.setVisibility(View.GONE);
            cityState.setVisibility(View.GONE);
            groupRelationIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Holder for design view 1.
     */
    final class HtmlPostHolder extends RecyclerView.ViewHolder {
        /*Top*/ ImageView userImage;
        ImageView moreButton;
        ImageView groupRelationIcon;
        ImageView likeIcon;
        ImageView commentIcon;
        ImageView shareIcon;
        TextView highPriorityText;

        /*Hash Tag*/ View hashtagLayout;
        HashtagView hashtagView;

        /*fileContainer*/ View fileLayout;
        ImageView fileIcon;
        TextView fileName;
        TextView userName;
        TextView cityState;
        TextView dateText;
        TextView likeCount;
        TextView commentCountText;
        TextView visitCountText;
        LinearLayout likeLayout;
        LinearLayout commentLayout;
        LinearLayout viewLayout;
        LinearLayout shareLayout;

        /*Main Body*/ TextView title;
        HtmlTextView captionText;
        ImageView mainImage;

        /*Only You Can See*/ final View onlyMeIcon;
        TextView onlyYouCanSeeText;

        /*Other Group Post View*/ final View otherGroupPostView;
        final RelativeLayout borderLayout;
        ImageView shareGroupIcon;
        ImageView connectImage;
        TextView otherGroupName;
        TextView otherUserName;
        TextView connectText;
        TextView groupOrPortfolioText;
        RelativeLayout connectStatusLayout;

        HtmlPostHolder(View itemView) {
            super(itemView);
            userImage = (ImageView) itemView.findViewById(R.id.imgUser);
            moreButton = (ImageView) itemView.findViewById(R.id.imgMore);
            groupRelationIcon = (ImageView) itemView.findViewById(R.id.imgForGroupRelation);
            likeIcon = (ImageView) itemView.findViewById(R.id.imgLike);
            commentIcon = (ImageView) itemView.findViewById(R.id.imgComment);
            shareIcon = (ImageView) itemView.findViewById(R.id.imgViewShare);
            highPriorityText = (TextView) itemView.findViewById(R.id.txtPriorityText);
            hashtagLayout = itemView.findViewById(R.id.viewKeyHsh);
            hashtagView = (HashtagView) itemView.findViewById(R.id.hashtags1);
            fileLayout = itemView.findViewById(R.id.viewFile);
            fileIcon = (ImageView) itemView.findViewById(R.id.imgFileIcon);
            fileName = (TextView) itemView.findViewById(R.id.txtFileName);
            userName = (TextView) itemView.findViewById(R.id.txtUserName);
            cityState = (TextView) itemView.findViewById(R.id.txtCityState);
            dateText = (TextView) itemView.findViewById(R.id.txtPostDate);
            likeCount = (TextView) itemView.findViewById(R.id.txtLike);
            commentCountText = (TextView) itemView.findViewById(R.id.txtComment);
            visitCountText = (TextView) itemView.findViewById(R.id.txtViewCount);
            likeLayout = (LinearLayout) itemView.findViewById(R.id.linearLike);
            commentLayout = (LinearLayout) itemView.findViewById(R.id.linearComment);
            viewLayout = (LinearLayout) itemView.findViewById(R.id.linearViewCount);
            shareLayout = (LinearLayout) itemView.findViewById(R.id.linearShare);
            title = (TextView) itemView.findViewById(R.id.txtTitle);
            // Caption rendered as HTML when it holds markup.
            captionText = (HtmlTextView) itemView.findViewById(R.id.txtDesc);
            mainImage = (ImageView) itemView.findViewById(R.id.imgMainImage);

            onlyMeIcon = itemView.findViewById(R.id.viewOnlyYouCanSeePost);

            onlyYouCanSeeText = (TextView) itemView.findViewById(R.id.txtOnlyYouCanSee);
            onlyYouCanSeeText.setText(Appconstant.localLanguageList.get(282, ""));

            otherGroupPostView = itemView.findViewById(R.id.viewOtherGroupPost);
            borderLayout = (RelativeLayout) itemView.findViewById(R.id.relativeBorderPost);
            shareGroupIcon = (ImageView) itemView.findViewById(R.id.imgShareGrpPost);
            connectImage = (ImageView) itemView.findViewById(R.id.imgConnectImage);
            otherGroupName = (TextView) itemView.findViewById(R.id.txtOtherGroupName);
            otherUserName = (TextView) itemView.findViewById(R.id.txtOtherUserName);
            connectText = (TextView) itemView.findViewById(R.id.txtConnect);
            groupOrPortfolioText = (TextView) itemView.findViewById(R.id.txtGroupOrPortfolio);
            connectStatusLayout = (RelativeLayout) itemView.findViewById(R.id.relativeConnectStatus);
            otherGroupPostView.setVisibility(View.GONE);
            userImage.setVisibility(View.GONE);
            cityState.setVisibility(View.GONE);
            groupRelationIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Holder for type 998, the post-type row with caption, media, file chip and preview card.
     */
    final class ActionViewHolder extends RecyclerView.ViewHolder {
        /*ImageView Container*/ RelativeLayout mediaLayout;
        View fileLayout;
        TextView fileNameText;
        ImageView fileIcon;
        ImageView videoImage;
        /*Video view for youtube*/ YouTubePlayerView youtubePlayer;
        View topOverlayView;
        /**
         * Play icon from imgVideoView.
         */
        ImageView videoView;

        TextView highPriorityText;

        /*Top*/ final ImageView userImage;
        final ImageView moreButton;
        final ImageView groupRelationIcon;

        /*rich Link*/ final ImageView linkImage;
        final TextView linkTitleText;
        final TextView linkDescText;
        final TextView userName;
        final HtmlTextView captionText;
        final TextView urlText;
        final TextView cityState;
        final TextView dateText;
        final RelativeLayout textOnlyLayout;
        final View topLine;
        final View bottomLine;
        /**
         * Preview card from viewUrlPreviewInBottomReverse.
         */
        final View urlPreviewBottomView;

        final TextView likeCount;
        final TextView commentCountText;
        final TextView visitCountText;
        final LinearLayout likeLayout;
        final LinearLayout commentLayout;
        final LinearLayout viewLayout;
        final LinearLayout shareLayout;
        ImageView likeIcon;
        ImageView commentIcon;
        ImageView viewCountIcon;
        ImageView shareIcon;

        /*Only You Can See*/ final View onlyMeIcon;
        TextView onlyYouCanSeeText;

        ActionViewHolder(View itemView) {
            super(itemView);
            // Media container from relativeImageView.
            mediaLayout = (RelativeLayout) itemView.findViewById(R.id.relativeImageView);
            fileLayout = itemView.findViewById(R.id.viewFile);
            fileNameText = (TextView) itemView.findViewById(R.id.txtFileName);
            fileIcon = (ImageView) itemView.findViewById(R.id.imgFileIcon);
            videoImage = (ImageView) itemView.findViewById(R.id.imgVideo);
            youtubePlayer = (YouTubePlayerView) itemView.findViewById(R.id.youtube_player_view);
            topOverlayView = itemView.findViewById(R.id.viewTopOverLay);
            videoView = (ImageView) itemView.findViewById(R.id.imgVideoView);
            highPriorityText = (TextView) itemView.findViewById(R.id.txtPriorityText);
            userImage = (ImageView) itemView.findViewById(R.id.imgUser);
            moreButton = (ImageView) itemView.findViewById(R.id.imgMore);
            groupRelationIcon = (ImageView) itemView.findViewById(R.id.imgForGroupRelation);
            linkImage = (ImageView) itemView.findViewById(R.id.rich_link_image);
            linkTitleText = (TextView) itemView.findViewById(R.id.rich_link_title);
            linkDescText = (TextView) itemView.findViewById(R.id.rich_link_desp);
            userName = (TextView) itemView.findViewById(R.id.txtUserName);
            // Caption bound to txtText, not the txtDesc used by other rows.
            captionText = (HtmlTextView) itemView.findViewById(R.id.txtText);
            urlText = (TextView) itemView.findViewById(R.id.txtUrl);
            cityState = (TextView) itemView.findViewById(R.id.txtCityState);
            dateText = (TextView) itemView.findViewById(R.id.txtPostDate);
            textOnlyLayout = (RelativeLayout) itemView.findViewById(R.id.relativeContent);
            topLine = itemView.findViewById(R.id.viewTopLine);
            bottomLine = itemView.findViewById(R.id.viewBottomLine);
            // Preview card view.
            urlPreviewBottomView = itemView.findViewById(R.id.viewUrlPreviewInBottomReverse);
            likeCount = (TextView) itemView.findViewById(R.id.txtLike);
            commentCountText = (TextView) itemView.findViewById(R.id.txtComment);
            visitCountText = (TextView) itemView.findViewById(R.id.txtViewCount);
            likeLayout = (LinearLayout) itemView.findViewById(R.id.linearLike);
            commentLayout = (LinearLayout) itemView.findViewById(R.id.linearComment);
            viewLayout = (LinearLayout) itemView.findViewById(R.id.linearViewCount);
            shareLayout = (LinearLayout) itemView.findViewById(R.id.linearShare);
            likeIcon = (ImageView) itemView.findViewById(R.id.imgLike);
            commentIcon = (ImageView) itemView.findViewById(R.id.imgComment);
            viewCountIcon = (ImageView) itemView.findViewById(R.id.imgViewCount);
            shareIcon = (ImageView) itemView.findViewById(R.id.imgViewShare);

            onlyMeIcon = itemView.findViewById(R.id.viewOnlyYouCanSeePost);

            onlyYouCanSeeText = (TextView) itemView.findViewById(R.id.txtOnlyYouCanSee);
            onlyYouCanSeeText.setText(Appconstant.localLanguageList.get(282, ""));

            // Hidden for the holder's lifetime.
            userImage.setVisibility(View.GONE);
            cityState.setVisibility(View.GONE);
            groupRelationIcon.setVisibility(View.GONE);
        }
    }
}
