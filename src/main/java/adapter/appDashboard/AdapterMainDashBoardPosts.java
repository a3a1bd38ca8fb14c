package adapter.appDashboard;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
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
import customclass.MaxHeightRecyclerView;
import customclass.urlPriview.LinkModel;
import customclass.urlPriview.ResponseListener;
import customclass.urlPriview.UrlPreviewer;
import java.util.ArrayList;
import java.util.List;
import model.SimleHashTagModel;
import model.appDashboard.DataCommunityListNearBy;
import model.appDashboard.DataMainDashboardFeed;
import model.group.DataGroupUserJoingRequest;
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
 * This adapter shows the main dashboard feed. It mixes many row layouts chosen by viewType and
 * carries the subgroup, pending-request and nearby-group lists alongside the feed.
 */
public class AdapterMainDashBoardPosts extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Listeners tell taps apart only by these codes, so every value must stay distinct. Changing
     * one means updating every receiver that compares against it.
     */
    public static final int COMMUNITY_OPEN_POST = 0;
    public static final int COMMUNITY_LIKE = 1;
    public static final int COMMUNITY_LIKE_COUNT = 2;
    public static final int COMMUNITY_COMMENT = 3;
    public static final int COMMUNITY_THREE_DOT_MENU = 4;
    public static final int COMMUNITY_VIEW = 5;
    public static final int COMMUNITY_USER_GROUP_IDENTITY = 8956;
    public static final int COMMUNITY_AUTHOR_PROFILE = 9981;
    public static final int COMMUNITY_SPECIFIC_USER = 6746;
    public static final int COMMUNITY_SHARED_FROM_COMMUNITY = 6747;
    public static final int COMMUNITY_SHARED_USER_NAME = 6748;
    public static final int COMMUNITY_POST_COMMUNITY = 6750;
    public static final int COMMUNITY_SHARE = 74;
    final Context context;
    List<DataMainDashboardFeed.MainFeedList> feedList = new ArrayList<>();
    OnItemClickListener itemClickListener;
    /**
     * Link previews are stored under int keys.
     */
    final SparseArray<LinkModel> linkModels = new SparseArray<>();
    private String currentUserId = "";

    private List<DataMainDashboardFeed.MySubgroup> mySubgroups = new ArrayList<>();
    private List<DataGroupUserJoingRequest.GroupsPendingReqList> pendingRequests = new ArrayList<>();
    private ArrayList<DataCommunityListNearBy.NearbyGroupByLocation> nearbyGroups = new ArrayList<>();

    /**
     * One shared loader serves every row. Images are always resized to the requested size and
     * center-cropped.
     */
    private ImageLoader imageLoader = new ImageLoader() {
        @Override
        public final void loadImage(@NonNull ImageView imageView, @NonNull String url, int height, int width) {
            // Glide's override takes width first and the interface hands over height first, so the
            // two swap here. For example, loadImage(view, url, 200, 300) asks for a 300-wide by
            // 200-tall image, then center-crops it to fill the view.
            GlideApp.with(imageView.getContext()).
                    load(url).override(width, height).centerCrop().into(imageView);
        }
    };

    public AdapterMainDashBoardPosts(Context context, List<DataMainDashboardFeed.MainFeedList> feedList,
                                     List<DataMainDashboardFeed.MySubgroup> mySubgroups, String currentUserId,
                                     ArrayList<DataGroupUserJoingRequest.GroupsPendingReqList> pendingRequests,
                                     ArrayList<DataCommunityListNearBy.NearbyGroupByLocation> nearbyGroups) {
        this.context = context;
        // The lists are kept as the caller passed them, not copied. Later changes the caller makes
        // show up here only after a notify call, and a null argument leaves the field null,
        // replacing the empty default.
        this.feedList = feedList;
        this.mySubgroups = mySubgroups;
        this.currentUserId = currentUserId;
        this.pendingRequests = pendingRequests;
        this.nearbyGroups = nearbyGroups;

        this.context.getApplicationContext();
    }

    /**
     * Until this is called the listener stays null, so callers must set it before expecting
     * clicks.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemViewType(int i) {
        // The null check must stay first, because every later branch calls a getter on the entry.
        if (feedList.get(i) == null) {
            return 999;
        } else if (feedList.get(i).getDesignId().equalsIgnoreCase("2000")) {
            return 2000;
        } else if (feedList.get(i).getDesignId().equalsIgnoreCase("2001")) {
            // The type of a "2001" row depends on pendingRequests, not just on the row. After
            // pendingRequests goes from empty to non-empty, or back, those rows must be notified
            // as changed. Otherwise they keep the layout for the old type (2001 vs 102).
            if (pendingRequests.size() > 0) {
                return 2001;
            }
            return 102;
        } else if (feedList.get(i).getDesignId().equalsIgnoreCase("2010")) {
            // Design id "2010" maps to type 2036, not to its own number.
            return 2036;
        } else if (feedList.get(i).getPostTypeId() != 0) {
            return 998;
        } else {
            // Each listed screen design view id (1 to 6, 8, 11 to 15, 17 to 25) is returned as its
            // own view type. Every other value, including 0, 7, 9, 10, 16 and anything above 25,
            // falls through to 1786.
            if (feedList.get(i).getScreenDesignViewId() == 1) {
                return 1;
            }
            if (feedList.get(i).getScreenDesignViewId() == 2) {
                return 2;
            }
            if (feedList.get(i).getScreenDesignViewId() == 3) {
                return 3;
            }
            if (feedList.get(i).getScreenDesignViewId() == 4) {
                return 4;
            }
            if (feedList.get(i).getScreenDesignViewId() == 5) {
                return 5;
            }
            if (feedList.get(i).getScreenDesignViewId() == 6) {
                return 6;
            }

            if (feedList.get(i).getScreenDesignViewId() == 8) {
                return 8;
            }
            if (feedList.get(i).getScreenDesignViewId() == 11) {
                return 11;
            }
            if (feedList.get(i).getScreenDesignViewId() == 12) {
                return 12;
            }
            if (feedList.get(i).getScreenDesignViewId() == 13) {
                return 13;
            }
            if (feedList.get(i).getScreenDesignViewId() == 14) {
                return 14;
            }
            if (feedList.get(i).getScreenDesignViewId() == 15) {
                return 15;
            }
            if (feedList.get(i).getScreenDesignViewId() == 17) {

                return 17;
            }
            if (feedList.get(i).getScreenDesignViewId() == 18) {
                return 18;
            }
            if (feedList.get(i).getScreenDesignViewId() == 19) {
                return 19;
            }
            if (feedList.get(i).getScreenDesignViewId() == 20) {
                return 20;
            }
            if (feedList.get(i).getScreenDesignViewId() == 21) {
                return 21;
            }
            if (feedList.get(i).getScreenDesignViewId() == 22) {
                return 22;
            } else {
                if (feedList.get(i).getScreenDesignViewId() == 23) {
                    return 23;
                }

                if (feedList.get(i).getScreenDesignViewId() == 24) {
                    return 24;
                }
                if (feedList.get(i).getScreenDesignViewId() == 25) {
                    return 25;
                }
                // Catch-all type for screen design view ids not listed above.
                return 1786;
            }
        }
    }

    @Override
    public int getItemCount() {
        return feedList.size();
    }


    public void clearURlPrivewArray() {
        // Does nothing when the cache is already empty.
        if (linkModels != null && linkModels.size() > 0)
            linkModels.clear();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The view type numbers are not consecutive and have no named constants. A new or
        // renumbered type has to be changed here and wherever item types are assigned, or that row
        // falls through to the default.
        switch (viewType) {
            case 1:
                View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_main_dashboard_feed_screen_view_1, parent, false);
                return new FeedScreenView1Holder(view1);

            case 2:
                View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_main_dashboard_feed_screen_view_2, parent, false);
                return new FeedScreenView2Holder(view2);

            case 3:
                View view3 = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_main_dashboard_feed_screen_view_3, parent, false);
                return new FeedScreenView3Holder(view3);

            case 4:
                View view4 = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_main_dashboard_feed_screen_view_4, parent, false);
                return new FeedScreenView4Holder(view4);

            case 5:
                View view5 = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_main_dashboard_feed_screen_view_5, parent, false);
                return new FeedScreenView5Holder(view5);

            case 6:
                View view6 = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_main_dashboard_feed_screen_view_6, parent, false);
                return new FeedScreenView6Holder(view6);

            case 8:
                View view8 = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_main_dashboard_feed_screen_view_8, parent, false);
                return new AdBannerViewHolder(view8);

            case 11:
                View view11 = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_main_dashboard_feed_screen_view_11, parent, false);
                return new ContextViewHolder(view11);

            case 12:
                View view12 = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_main_dashboard_feed_screen_view_12, parent, false);
                return new ActionViewHolder(view12);

            case 13:
                View view13 = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_main_dashboard_feed_screen_view_13, parent, false);
                return new CommentViewHolder(view13);

            case 14:
                View view14 = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_main_dashboard_feed_screen_view_14, parent, false);
                return new AudioPostViewHolder(view14);

            case 15:
                View view15 = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_main_dashboard_feed_screen_view_15, parent, false);
                return new ArticlePostViewHolder(view15);

            case 17:
                View view17 = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_main_dashboard_feed_screen_view_17, parent, false);
                return new EventPostViewHolder(view17);

            case 18:
                View view18 = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_main_dashboard_feed_screen_view_18, parent, false);
                return new DescPostHolder(view18);

            case 19:
                View view19 = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_main_dashboard_feed_screen_view_19, parent, false);
                return new CommunityFeedViewHolder(view19);

            case 20:
                View view20 = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_main_dashboard_feed_screen_view_20, parent, false);
                return new FeedScreenView20Holder(view20);

            case 21:
                View view21 = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_main_dashboard_feed_screen_view_21, parent, false);
                return new CommunityPostViewHolder(view21);

            case 22:
                View view22 = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_main_dashboard_feed_screen_view_22, parent, false);
                return new FeedPostViewHolder(view22);

            case 23:
                View view23 = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_main_dashboard_feed_screen_view_23, parent, false);
                return new PostViewHolder(view23);

            case 24:
                View view24 = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_main_dashboard_feed_screen_view_24, parent, false);
                return new ExtendedPostHolder(view24);

            case 25:
                View view25 = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_main_dashboard_feed_screen_view_25, parent, false);
                return new FeedScreenView25Holder(view25);

            case 102:
                View view102 = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_main_dashboard_feed_screen_view_102, parent, false);
                return new SpacerViewHolder(view102);

            case 998:
                View view_998 = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_main_dashboard_feed_post_item, parent, false);
                return new FeedPostHolder(view_998);

            // This case inflates the progress loader layout, not a content row.
            case 999:
                View view_999 = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_dashboard_feed_progress_loader, parent, false);
                return new EmptyViewHolder(view_999);

            case 1786:
                View view1786 = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_main_dashboard_feed_screen_view_1786, parent, false);
                return new FeedScreenView1786Holder(view1786);

            // This case inflates the "write something here" publisher layout.
            case 2000:
                View publisher = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_main_dashboard_write_something_here, parent, false);
                return new FooterViewHolder(publisher);

            case 2001:
                View pendingRequestLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_main_dashboard_pending_group_user_request, parent, false);
                return new JoinRequestViewHolder(pendingRequestLayout);

            // This case inflates a row with a title, a "view more" label and a nested
            // RecyclerView.
            case 2036:
                View sectionHeader = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_main_dashboard_community_near_hori_list_row, parent, false);
                return new SectionHeaderViewHolder(sectionHeader);

            // Any viewType without a case here gets null, so every type the adapter reports for a
            // position needs a matching case above.
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {

        // Uses the pos argument: the holder's adapter position is -1 while adapter updates are
        // pending, and feedList.get does not accept -1.
        int position = pos;

        // Captured by every click listener and preview callback below. Taps act on the data bound
        // here, not on whatever is at that position later.
        final DataMainDashboardFeed.MainFeedList feedData = feedList.get(position);

        // Post row: attachment, body text, then exactly one of image, YouTube thumbnail or link
        // preview, and finally bindPost6 for the remaining fields.
        if (holder instanceof FeedPostHolder) {

            FeedPostHolder mHolder = (FeedPostHolder) holder;

            // getFile_url is assumed to be non-null. An empty string hides the attachment row.
            if (feedData.getFile_url().isEmpty()) {
                mHolder.fileView.setVisibility(View.GONE);
            } else {
                mHolder.fileView.setVisibility(View.VISIBLE);

                // The file name is the text after the last '/'. For "a/b/report.pdf", lastIndexOf
                // gives 3, so substring(4) is "report.pdf". With no '/', lastIndexOf is -1 and the
                // whole string is used.
                int sampleNumber = feedData.getFile_url().lastIndexOf('/') + 1;
                String subString = feedData.getFile_url().substring(sampleNumber);

                mHolder.txtFilename.setText(subString);

                // Matched against the lower-cased full URL, so anything after the extension (such
                // as "?v=1") falls through to file_common. ".xlsx" and ".xls" are distinct
                // suffixes, so their order does not matter; both use file_xls.
                if (feedData.getFile_url().toLowerCase().endsWith(".doc")) {
                    mHolder.fileIcon.setImageResource(R.drawable.file_doc);
                } else if (feedData.getFile_url().toLowerCase().endsWith(".jpg")) {
                    mHolder.fileIcon.setImageResource(R.drawable.file_jpg);
                } else if (feedData.getFile_url().toLowerCase().endsWith(".pdf")) {
                    mHolder.fileIcon.setImageResource(R.drawable.file_pdf);
                } else if (feedData.getFile_url().toLowerCase().endsWith(".ppt")) {
                    mHolder.fileIcon.setImageResource(R.drawable.file_ppt);
                } else if (feedData.getFile_url().toLowerCase().endsWith(".txt")) {
                    mHolder.fileIcon.setImageResource(R.drawable.file_txt);
                } else if (feedData.getFile_url().toLowerCase().endsWith(".xlsx")) {
                    mHolder.fileIcon.setImageResource(R.drawable.file_xls);
                } else if (feedData.getFile_url().toLowerCase().endsWith(".xls")) {
                    mHolder.fileIcon.setImageResource(R.drawable.file_xls);
                } else {
                    mHolder.fileIcon.setImageResource(R.drawable.file_common);
                }
            }

            // Text that is only whitespace counts as empty and hides the body. Font size is
            // applied in sp from the feed item.
            if (!feedData.getText_one().trim().equalsIgnoreCase("")) {
                mHolder.bodyText.setVisibility(View.VISIBLE);
                mHolder.bodyText.setTextSize(TypedValue.COMPLEX_UNIT_SP, feedData.getFontSize());

                // HTML detection runs on the trimmed text, but the untrimmed text is what gets
                // rendered.
                if (DetectHtml.isHtml(feedData.getText_one().trim())) {
                    mHolder.bodyText.setHtml(feedData.getText_one());
                } else {
                    mHolder.bodyText.setText(feedData.getText_one());
                }
            } else {
                mHolder.bodyText.setVisibility(View.GONE);
            }

            // All media views are reset to GONE first because holders are recycled. Without this,
            // a previous item's image, URL or preview could stay visible.
            mHolder.urlPreviewBottomView.setVisibility(View.GONE);
            mHolder.urlText.setVisibility(View.GONE);
            mHolder.imageLayout.setVisibility(View.GONE);
            mHolder.youtubePlayerView.setVisibility(View.GONE);

            // An uploaded image takes precedence over the URL. When both are present, the URL is
            // shown only as plain text, with no preview or YouTube thumbnail.
            if (!feedData.getImg_url().isEmpty()) {

                mHolder.imageLayout.setVisibility(View.VISIBLE);
                mHolder.videoIcon.setVisibility(View.VISIBLE);
                // The overlay and videoImage are shown only in the YouTube branch. For a plain
                // image they stay hidden.
                mHolder.topOverlayView.setVisibility(View.GONE);

                mHolder.videoImage.setVisibility(View.GONE);
                mHolder.youtubePlayerView.setVisibility(View.GONE);

                GlideApp.with(context)
                        .load(feedData.getImg_url().trim())
                        .placeholder(R.drawable.img_default_post)
                        .error(R.drawable.img_default_post)
                        .fallback(R.drawable.img_default_post)
                        .into(mHolder.videoIcon);

                if (!feedData.getUrl().equalsIgnoreCase("")) {
                    mHolder.urlText.setVisibility(View.VISIBLE);
                    mHolder.urlText.setText(feedData.getUrl());
                } else {
                    mHolder.urlText.setVisibility(View.GONE);
                }

            } else {

                // The URL is only considered when there is no image, and an empty URL leaves every
                // media view hidden.
                if (!feedData.getUrl().equalsIgnoreCase("")) {

                    if (Utils.getYoutubeUrlValidation(feedData.getUrl())) {

                        mHolder.urlPreviewBottomView.setVisibility(View.GONE);
                        mHolder.imageLayout.setVisibility(View.VISIBLE);
                        mHolder.videoIcon.setVisibility(View.VISIBLE);
                        mHolder.videoImage.setVisibility(View.VISIBLE);
                        mHolder.topOverlayView.setVisibility(View.VISIBLE);

                        String video_url = "http://img.youtube.com/vi/" + Utils.extractYTId(feedData.getUrl()) + "/0.jpg";

                        GlideApp.with(context)
                                .load(video_url)
                                .placeholder(R.drawable.img_default_post)
                                .error(R.drawable.img_default_post)
                                .fallback(R.drawable.img_default_post)
                                .into(mHolder.videoIcon);

                    } else {
                        mHolder.imageLayout.setVisibility(View.GONE);
                        mHolder.videoIcon.setVisibility(View.GONE);
                        mHolder.videoImage.setVisibility(View.GONE);
                        mHolder.topOverlayView.setVisibility(View.GONE);

                        // A non-YouTube URL that fails URLUtil.isValidUrl shows nothing: no
                        // preview, no text and no image.
                        if (URLUtil.isValidUrl(feedData.getUrl())) {
                            mHolder.urlPreviewBottomView.setVisibility(View.VISIBLE);
                            mHolder.urlText.setVisibility(View.GONE);

                            // While the cache is empty, a fetch starts without a lookup. Once it
                            // holds anything, the lookup by feedId decides whether to fetch. Until
                            // a result arrives, blank text and the default news image are shown.
                            if (linkModels.size() == 0) {
                                mHolder.richLinkTitle.setText("");
                                mHolder.richLinkDescription.setText("");
                                mHolder.richLinkImage.setImageResource(R.drawable.img_default_post_news);

                                // The listener caches the result under feedId and requests a
                                // rebind, so the row is redrawn from the cache branch below.
                                UrlPreviewer urlPreviewer = new UrlPreviewer(new LinkPreviewListener(this, feedData, holder, mHolder));
                                urlPreviewer.getPreview(feedData.getUrl());
                            } else {
                                // Cache hit. The image is reloaded only when the cached model has
                                // a non-empty image URL.
                                LinkModel linkModel = linkModels.get(feedData.getFeedId());
                                if (linkModel != null) {
                                    mHolder.richLinkTitle.setText(linkModel.getTitle());
                                    mHolder.richLinkDescription.setText(linkModel.getDesc());

                                    if (context != null && !linkModel.getImg().isEmpty()) {
                                        GlideApp.with(context)
                                                .load(linkModel.getImg())
                                                .placeholder(R.drawable.img_default_post)
                                                .error(R.drawable.img_default_post)
                                                .fallback(R.drawable.img_default_post)
                                                .into(mHolder.richLinkImage);
                                    }

                                } else {
                                    mHolder.richLinkTitle.setText("");
                                    mHolder.richLinkDescription.setText("");
                                    mHolder.richLinkImage.setImageResource(R.drawable.img_default_post_news);

                                    UrlPreviewer urlPreviewer = new UrlPreviewer(new LinkPreviewErrorListener(this, feedData, holder, mHolder));
                                    urlPreviewer.getPreview(feedData.getUrl());
                                }
                            }
                        }
                    }
                }
            }

            // Reassigned on every bind; setOnClickListener replaces the previous listener, so a
            // recycled holder opens the URL of the item it now shows. The URL is parsed exactly as
            // stored.
            mHolder.urlPreviewBottomView.setOnClickListener(new OpenUrlClickListener(this, feedData));

            // Code 5591 for the post-type chip and 6903 for the attached file.
            mHolder.keyHashModuleNameText.setOnClickListener(new PostItemClick5591(this, holder));
            mHolder.fileView.setOnClickListener(new ItemClick6903Listener(this, holder));

            // bindPost6 runs last and binds the remaining post fields after the media views are
            // settled.
            bindPost6(feedData, holder);
            return;
        }

        // Comment row: title, body, image, attachment, group and share header, counters,
        // visibility flags and click routing.
        if (holder instanceof FeedScreenView1Holder) {

            int sampleNumber;
            String subString;

            FeedScreenView1Holder mHolder = (FeedScreenView1Holder) holder;

            mHolder.titleText.setText(feedData.getTitle().trim());

            if (DetectHtml.isHtml(feedData.getText_one().trim())) {
                mHolder.descriptionText.setHtml(feedData.getText_one().trim());
            } else {
                mHolder.descriptionText.setText(feedData.getText_one().trim());
            }

            // The image is shown only if the trimmed URL is non-empty.
            if (feedData.getImg_url().trim().equalsIgnoreCase("")) {
                mHolder.mainImage.setVisibility(View.GONE);
            } else {

                mHolder.mainImage.setVisibility(View.VISIBLE);

                GlideApp.with(context)
                        .load(feedData.getImg_url().trim())
                        .placeholder(R.drawable.img_default_post)
                        .error(R.drawable.img_default_post)
                        .fallback(R.drawable.img_default_post)
                        .into(mHolder.mainImage);
            }

            if (feedData.getFile_url().isEmpty()) {
                mHolder.fileView.setVisibility(View.GONE);
            } else {
                mHolder.fileView.setVisibility(View.VISIBLE);

                sampleNumber = feedData.getFile_url().lastIndexOf('/') + 1;
                subString = feedData.getFile_url().substring(sampleNumber);

                mHolder.txtFilename.setText(subString);

                if (feedData.getFile_url().toLowerCase().endsWith(".doc")) {
                    mHolder.fileIcon.setImageResource(R.drawable.file_doc);
                } else if (feedData.getFile_url().toLowerCase().endsWith(".jpg")) {
                    mHolder.fileIcon.setImageResource(R.drawable.file_jpg);
                } else if (feedData.getFile_url().toLowerCase().endsWith(".pdf")) {
                    mHolder.fileIcon.setImageResource(R.drawable.file_pdf);
                } else if (feedData.getFile_url().toLowerCase().endsWith(".ppt")) {
                    mHolder.fileIcon.setImageResource(R.drawable.file_ppt);
                } else if (feedData.getFile_url().toLowerCase().endsWith(".txt")) {
                    mHolder.fileIcon.setImageResource(R.drawable.file_txt);
                } else if (feedData.getFile_url().toLowerCase().endsWith(".xlsx")) {
                    mHolder.fileIcon.setImageResource(R.drawable.file_xls);
                } else if (feedData.getFile_url().toLowerCase().endsWith(".xls")) {
                    mHolder.fileIcon.setImageResource(R.drawable.file_xls);
                } else {
                    mHolder.fileIcon.setImageResource(R.drawable.file_common);
                }
            }

            mHolder.mainGroupNameText.setText(feedData.getGroup_name());

            GlideApp.with(context)
                    .load(feedData.getGroup_logo().trim())
                    .placeholder(R.drawable.img_default_community)
                    .error(R.drawable.img_default_community)
                    .fallback(R.drawable.img_default_community)
                    .into(mHolder.mainGroupIcon);

            // Only the value 1 counts as high priority; any other value hides the label.
            if (feedData.getIsHighPriority() == 1) {
                mHolder.priorityText.setVisibility(View.VISIBLE);
                mHolder.priorityText.setText(Appconstant.localLanguageList.get(1177, ""));
            } else {
                mHolder.priorityText.setVisibility(View.GONE);
            }

            // A non-zero group id means the post belongs to a group. The role label then comes
            // from group_role, compared case-insensitively. Roles other than "admin", "normal" and
            // "follower" leave memberRoleText untouched.
            if (feedData.getGroupId() != 0) {

                mHolder.appOrCommunityText.setText(Appconstant.localLanguageList.get(1091, ""));
                mHolder.groupRelationIcon.setVisibility(View.VISIBLE);

                if (feedData.getGroup_role().equalsIgnoreCase("admin")) {
                    mHolder.memberRoleText.setText(Appconstant.localLanguageList.get(1088, ""));
                    mHolder.memberRoleText.setTextColor(context.getResources().getColor(R.color.colorAccent));
                } else if (feedData.getGroup_role().equalsIgnoreCase("normal")) {
                    mHolder.memberRoleText.setText(Appconstant.localLanguageList.get(1089, ""));
                    mHolder.memberRoleText.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
                } else if (feedData.getGroup_role().equalsIgnoreCase("follower")) {
                    mHolder.memberRoleText.setText(Appconstant.localLanguageList.get(1090, ""));
                    mHolder.memberRoleText.setTextColor(context.getResources().getColor(R.color.solid_three));
                }

            } else {

                mHolder.appOrCommunityText.setText(Appconstant.localLanguageList.get(1092, ""));
                mHolder.groupRelationIcon.setVisibility(View.GONE);

                // Without a group, the poster gets the admin label when they are the current user,
                // and the follower label otherwise.
                if (currentUserId.equalsIgnoreCase(feedData.getUserId())) {

                    mHolder.memberRoleText.setText(Appconstant.localLanguageList.get(1088, ""));
                    mHolder.memberRoleText.setTextColor(context.getResources().getColor(R.color.colorAccent));
                } else {
                    mHolder.memberRoleText.setText(Appconstant.localLanguageList.get(1090, ""));
                    mHolder.memberRoleText.setTextColor(context.getResources().getColor(R.color.solid_three));
                }
            }

            // Must run after the group block, because a shared post hides groupRelationIcon even
            // when the group block made it visible.
            if (feedData.getShareParentGroupId() != 0) {
                mHolder.otherGroupPostView.setVisibility(View.VISIBLE);
                mHolder.groupRelationIcon.setVisibility(View.GONE);
                mHolder.borderLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.feed_share_border));

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mHolder.borderLayout.getLayoutParams();
                // setMargins takes pixels, not dp. The non-shared branch resets the margins to 0
                // so a recycled holder loses the share border spacing.
                params.setMargins(15, 10, 15, 10);
                mHolder.borderLayout.setLayoutParams(params);

                GlideApp.with(context)
                        .load(feedData.getShare_parent_logo().trim())
                        .placeholder(R.drawable.img_default_community)
                        .error(R.drawable.img_default_community)
                        .fallback(R.drawable.img_default_community)
                        .into(mHolder.imgForShareGrpPost);

                mHolder.txtOtherGroupNamePost.setText(feedData.getShareParentGroupName());

                // Only type 1 gets label 1091. Every other value, including 0, gets 1092.
                if (feedData.getShareParentType() == 1) {
                    mHolder.txtGroupOrPortfolio.setText(Appconstant.localLanguageList.get(1091, ""));
                } else {
                    mHolder.txtGroupOrPortfolio.setText(Appconstant.localLanguageList.get(1092, ""));
                }

                // Shared-parent roles use "member", whereas group_role uses "normal". An unmatched
                // role switches from the icon to a text label chosen by the share parent type.
                if (feedData.getShare_parent_role().equalsIgnoreCase("admin")) {
                    mHolder.txtConnectTextPost.setVisibility(View.GONE);
                    mHolder.imgConnectPost.setVisibility(View.VISIBLE);
                    mHolder.imgConnectPost.setImageResource(R.drawable.img_feed_icon_admin);
                } else if (feedData.getShare_parent_role().equalsIgnoreCase("member")) {
                    mHolder.txtConnectTextPost.setVisibility(View.GONE);
                    mHolder.imgConnectPost.setVisibility(View.VISIBLE);
                    mHolder.imgConnectPost.setImageResource(R.drawable.img_feed_icon_members);
                } else if (feedData.getShare_parent_role().equalsIgnoreCase("follower")) {
                    mHolder.txtConnectTextPost.setVisibility(View.GONE);
                    mHolder.imgConnectPost.setVisibility(View.VISIBLE);
                    mHolder.imgConnectPost.setImageResource(R.drawable.img_feed_icon_followrs);
                } else {
                    mHolder.txtConnectTextPost.setVisibility(View.VISIBLE);
                    mHolder.imgConnectPost.setVisibility(View.GONE);

                    if (feedData.getShareParentType() == 1) {
                        mHolder.txtConnectTextPost.setText(Appconstant.localLanguageList.get(1093, ""));
                    } else {
                        mHolder.txtConnectTextPost.setText(Appconstant.localLanguageList.get(1094, ""));
                    }
                }

                // In a shared post, the sharer's name moves to otherUserNameText with a suffix.
                // The header name and photo show the original parent user.
                mHolder.txtOtherGroupUserNamePost.setText(feedData.getUserName() + Appconstant.localLanguageList.get(1099, ""));

                mHolder.userNameText.setText(feedData.getShare_parent_user_name().trim());
                // For shared posts this field shows the parent user's role, not a city.
                mHolder.cityStateText.setText(feedData.getShare_parent_role().trim());

                if (!feedData.getShare_parent_user_img().trim().isEmpty()) {
                    GlideApp.with(context)
                            .load(feedData.getShare_parent_user_img().trim())
                            .placeholder(R.drawable.img_default_user_icon)
                            .error(R.drawable.img_default_user_icon)
                            .fallback(R.drawable.img_default_user_icon)
                            .into(mHolder.userImage);
                }

                // A zero creation time leaves postDateText as it was.
                if (feedData.getCreatedUnixDate() != 0) {

                    String date = Utils.fetchRelativeDateTime(feedData.getCreatedUnixDate());
                    mHolder.postDateText.setText(date);
                }

            } else {

                mHolder.userNameText.setText(feedData.getUserName().trim());

                if (!feedData.getUserProfileImg().trim().isEmpty()) {
                    GlideApp.with(context)
                            .load(feedData.getUserProfileImg().trim())
                            .placeholder(R.drawable.img_default_user_icon)
                            .error(R.drawable.img_default_user_icon)
                            .fallback(R.drawable.img_default_user_icon)
                            .into(mHolder.userImage);
                } else {
                    GlideApp.with(context).clear(mHolder.userImage);
                    mHolder.userImage.setImageResource(R.drawable.img_default_user_icon);
                }

                if (!feedData.getUserCity().equalsIgnoreCase("")) {
                    mHolder.cityStateText.setVisibility(View.VISIBLE);
                    mHolder.cityStateText.setText(feedData.getUserCity().trim());
                } else {
                    mHolder.cityStateText.setVisibility(View.GONE);
                }

                // The time is marked as edited only when the update time is non-zero and differs
                // from the creation time. With created 1000 and updated 1000, the created time is
                // shown; with updated 1500, the updated time is shown plus the suffix.
                if (feedData.getUpdatedUnixDate() != 0 && feedData.getUpdatedUnixDate() != feedData.getCreatedUnixDate()) {
                    String date = Utils.fetchRelativeDateTime(feedData.getUpdatedUnixDate());
                    mHolder.postDateText.setText(date + Appconstant.localLanguageList.get(1178, ""));
                } else {
                    String date = Utils.fetchRelativeDateTime(feedData.getCreatedUnixDate());
                    mHolder.postDateText.setText(date);
                }

                // Clears the share border and margins set by the shared branch, so recycled
                // holders return to the plain layout.
                mHolder.borderLayout.setBackground(null);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mHolder.borderLayout.getLayoutParams();
                params.setMargins(0, 0, 0, 0);
                mHolder.borderLayout.setLayoutParams(params);

                mHolder.otherGroupPostView.setVisibility(View.GONE);
            }

            // Each flag shows its view only when it equals exactly 1.
            if (feedData.getIsOnlyMe() == 1) {
                mHolder.onlyYouCanSeeView.setVisibility(View.VISIBLE);
            } else {
                mHolder.onlyYouCanSeeView.setVisibility(View.GONE);
            }

            if (feedData.getIsLikeAllow() == 1) {
                mHolder.likeLayout.setVisibility(View.VISIBLE);
            } else {
                mHolder.likeLayout.setVisibility(View.GONE);
            }

            if (feedData.getIsCommentAllow() == 1) {
                mHolder.commentLayout.setVisibility(View.VISIBLE);
            } else {
                mHolder.commentLayout.setVisibility(View.GONE);
            }

            if (feedData.getIsViewAllow() == 1) {
                mHolder.viewCountLayout.setVisibility(View.VISIBLE);
            } else {
                mHolder.viewCountLayout.setVisibility(View.GONE);
            }

            if (feedData.getIsShareAllow() == 1) {
                mHolder.shareLayout.setVisibility(View.VISIBLE);
            } else {
                mHolder.shareLayout.setVisibility(View.GONE);
            }

            // When you liked the post and the count is 1, the only like is yours, so a localized
            // label replaces "1". Any other count is shown as a number.
            if (feedData.getIsYouLiked() == 1) {

                if (feedData.getLikeCount() == 1) {
                    mHolder.likeCountText.setText(Appconstant.localLanguageList.get(1100, ""));
                } else {
                    mHolder.likeCountText.setText(String.valueOf(feedData.getLikeCount()));
                }

                mHolder.likeIcon.setImageResource(R.drawable.img_feed_like_selected);
            } else {
                mHolder.likeCountText.setText(String.valueOf(feedData.getLikeCount()));
                mHolder.likeIcon.setImageResource(R.drawable.img_feed_like_normal);
            }

            // Same rule as likes: a count of 1 that includes your own comment shows a label
            // instead of the number.
            if (feedData.getIsYouCommented() == 1) {
                if (feedData.getCommentCount() == 1) {
                    mHolder.commentCountText.setText(Appconstant.localLanguageList.get(1101, ""));
                } else {
                    mHolder.commentCountText.setText(String.valueOf(feedData.getCommentCount()));
                }
                mHolder.commentIcon.setImageResource(R.drawable.img_feed_comment_selected);
            } else {
                mHolder.commentCountText.setText(String.valueOf(feedData.getCommentCount()));
                mHolder.commentIcon.setImageResource(R.drawable.img_feed_comment_normal);
            }

            mHolder.viewCountText.setText(context.getString(R.string.str_count, feedData.getVisitCount()));

            // Hashtags are built from the key-hash string and the module name. An empty result
            // hides the whole tag row.
            List listData = Utils.parseHashtags(feedData.getKeyhash(), feedData.getCatModuleName());

            if (listData.size() == 0) {

                mHolder.keyHashView.setVisibility(View.GONE);
            } else {
                mHolder.keyHashView.setVisibility(View.VISIBLE);
                // Old tag listeners are removed before new data is set, so taps do not report the
                // previous item.
                mHolder.hashtagView.removeListeners();

                // Tags show their titles; a tap reports 5586 or 5487 with "id,title".
                mHolder.hashtagView.setData(listData, new HashTagTransform(this));
            }

            mHolder.hashtagView.addOnTagClickListener(new HashTagClickListener(this, holder));

            // Row and text open the post (0); the like toggles in place (1); the other parts report
            // the codes the dashboard fragment handles.
            mHolder.itemView.setOnClickListener(new ItemClick0Listener(this, holder));
            mHolder.descriptionText.setOnClickListener(new ItemClick0Listener2(this, holder));
            mHolder.likeIcon.setOnClickListener(new LikeClickListener(this, mHolder, holder, feedData));
            mHolder.likeCountText.setOnClickListener(new ItemClick2Listener(this, holder));
            mHolder.commentLayout.setOnClickListener(new ItemClick3Listener(this, holder));
            mHolder.moreButton.setOnClickListener(new ItemClick4Listener(this, holder));
            mHolder.groupRelationIcon.setOnClickListener(new ItemClick8956Listener(this, holder));
            mHolder.viewCountLayout.setOnClickListener(new ItemClick5Listener(this, holder));
            mHolder.shareLayout.setOnClickListener(new ItemClick74Listener(this, holder));
            mHolder.userNameText.setOnClickListener(new ItemClick9981Listener(this, holder));
            mHolder.userImage.setOnClickListener(new ItemClick9981Listener2(this, holder));
            mHolder.otherGroupPostView.setOnClickListener(new ItemClick6747Listener(this, holder));
            mHolder.txtOtherGroupUserNamePost.setOnClickListener(new ItemClick6748Listener(this, holder));
            mHolder.mainGroupNameBelt.setOnClickListener(new ItemClick6750Listener(this, holder));
            mHolder.fileView.setOnClickListener(new ItemClick6903Listener(this, holder));

            return;
        }

        // Second post layout. Its link preview is keyed by getDataId, not getFeedId, in the same
        // cache.
        if (holder instanceof FeedScreenView2Holder) {

            FeedScreenView2Holder mHolder = (FeedScreenView2Holder) holder;

            mHolder.titleText.setText(feedData.getTitle().trim());
            mHolder.authorText.setText(feedData.getText_two().trim());

            // Emptiness is checked on the trimmed URL, but validation and fetching use the
            // untrimmed value.
            if (!feedData.getUrl().trim().equalsIgnoreCase("")) {

                if (URLUtil.isValidUrl(feedData.getUrl())) {

                    // Same cache rules as the post row, but only the description and image are
                    // filled in. An empty description hides its view.
                    if (linkModels.size() == 0) {

                        mHolder.descriptionText.setText("");
                        mHolder.mainImage.setImageResource(R.drawable.img_default_post_news);

                        UrlPreviewer urlPreviewer = new UrlPreviewer(new LinkPreviewListener(this, feedData, holder));

                        urlPreviewer.getPreview(feedData.getUrl());

                    } else {
                        LinkModel linkModel = linkModels.get(feedData.getDataId());

                        if (linkModel != null) {

                            if (!linkModel.getDesc().equalsIgnoreCase("")) {
                                mHolder.descriptionText.setVisibility(View.VISIBLE);
                                mHolder.descriptionText.setText(linkModel.getDesc());
                            } else {
                                mHolder.descriptionText.setVisibility(View.GONE);
                            }

                            if (context != null && !linkModel.getImg().isEmpty()) {

                                GlideApp.with(context)
                                        .load(linkModel.getImg())
                                        .placeholder(R.drawable.img_default_post)
                                        .error(R.drawable.img_default_post)
                                        .fallback(R.drawable.img_default_post)
                                        .into(mHolder.mainImage);
                            }

                        } else {

                            // Cache miss: the description stays hidden and the default image shows
                            // until the fetch calls back.
                            mHolder.descriptionText.setVisibility(View.GONE);
                            mHolder.mainImage.setImageResource(R.drawable.img_default_post_news);

                            UrlPreviewer urlPreviewer = new UrlPreviewer(new LinkPreviewListener2(this, feedData, holder));
                            urlPreviewer.getPreview(feedData.getUrl());
                        }

                    }
                }
            }

            mHolder.mainGroupNameText.setText(feedData.getGroup_name());

            GlideApp.with(context)
                    .load(feedData.getGroup_logo().trim())
                    .placeholder(R.drawable.img_default_community)
                    .error(R.drawable.img_default_community)
                    .fallback(R.drawable.img_default_community)
                    .into(mHolder.mainGroupIcon);

            if (feedData.getIsHighPriority() == 1) {
                mHolder.postPriorityText.setVisibility(View.VISIBLE);
                mHolder.postPriorityText.setText(Appconstant.localLanguageList.get(1177, ""));
            } else {
                mHolder.postPriorityText.setVisibility(View.GONE);
            }

            if (feedData.getGroupId() != 0) {

                mHolder.appOrCommunityText.setText(Appconstant.localLanguageList.get(1091, ""));
                mHolder.groupRelationImage.setVisibility(View.VISIBLE);

                if (feedData.getGroup_role().equalsIgnoreCase("admin")) {
                    mHolder.memberFollowerAdminText.setText(Appconstant.localLanguageList.get(1088, ""));
                    mHolder.memberFollowerAdminText.setTextColor(context.getResources().getColor(R.color.colorAccent));
                } else if (feedData.getGroup_role().equalsIgnoreCase("normal")) {
                    mHolder.memberFollowerAdminText.setText(Appconstant.localLanguageList.get(1089, ""));
                    mHolder.memberFollowerAdminText.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
                } else if (feedData.getGroup_role().equalsIgnoreCase("follower")) {
                    mHolder.memberFollowerAdminText.setText(Appconstant.localLanguageList.get(1090, ""));
                    mHolder.memberFollowerAdminText.setTextColor(context.getResources().getColor(R.color.solid_three));
                }

            } else {

                mHolder.appOrCommunityText.setText(Appconstant.localLanguageList.get(1092, ""));
                mHolder.groupRelationImage.setVisibility(View.GONE);

                if (currentUserId.equalsIgnoreCase(feedData.getUserId())) {

                    mHolder.memberFollowerAdminText.setText(Appconstant.localLanguageList.get(1088, ""));
                    mHolder.memberFollowerAdminText.setTextColor(context.getResources().getColor(R.color.colorAccent));
                } else {
                    mHolder.memberFollowerAdminText.setText(Appconstant.localLanguageList.get(1090, ""));
                    mHolder.memberFollowerAdminText.setTextColor(context.getResources().getColor(R.color.solid_three));
                }
            }

            // Must follow the group block, since a shared post hides groupRelationImage after that
            // block may have shown it.
            if (feedData.getShareParentGroupId() != 0) {
                mHolder.otherGroupPostView.setVisibility(View.VISIBLE);
                mHolder.groupRelationImage.setVisibility(View.GONE);

                mHolder.borderPostLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.feed_share_border));

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mHolder.borderPostLayout.getLayoutParams();
                params.setMargins(15, 10, 15, 10);
                mHolder.borderPostLayout.setLayoutParams(params);

                GlideApp.with(context)
                        .load(feedData.getShare_parent_logo().trim())
                        .placeholder(R.drawable.img_default_community)
                        .error(R.drawable.img_default_community)
                        .fallback(R.drawable.img_default_community)
                        .into(mHolder.shareGroupPostImage);

                mHolder.otherGroupNameText.setText(feedData.getShareParentGroupName());

                if (feedData.getShareParentType() == 1) {
                    mHolder.groupOrPortfolioText.setText(Appconstant.localLanguageList.get(1091, ""));
                } else {
                    mHolder.groupOrPortfolioText.setText(Appconstant.localLanguageList.get(1092, ""));
                }

                if (feedData.getShare_parent_role().equalsIgnoreCase("admin")) {
                    mHolder.connectText.setVisibility(View.GONE);
                    mHolder.connectImage.setVisibility(View.VISIBLE);
                    mHolder.connectImage.setImageResource(R.drawable.img_feed_icon_admin);
                } else if (feedData.getShare_parent_role().equalsIgnoreCase("member")) {
                    mHolder.connectText.setVisibility(View.GONE);
                    mHolder.connectImage.setVisibility(View.VISIBLE);
                    mHolder.connectImage.setImageResource(R.drawable.img_feed_icon_members);
                } else if (feedData.getShare_parent_role().equalsIgnoreCase("follower")) {
                    mHolder.connectText.setVisibility(View.GONE);
                    mHolder.connectImage.setVisibility(View.VISIBLE);
                    mHolder.connectImage.setImageResource(R.drawable.img_feed_icon_followrs);
                } else {
                    mHolder.connectText.setVisibility(View.VISIBLE);
                    mHolder.connectImage.setVisibility(View.GONE);

                    if (feedData.getShareParentType() == 1) {
                        mHolder.connectText.setText(Appconstant.localLanguageList.get(1093, ""));
                    } else {
                        mHolder.connectText.setText(Appconstant.localLanguageList.get(1094, ""));
                    }
                }

                mHolder.otherUserNameText.setText(feedData.getUserName() + Appconstant.localLanguageList.get(1099, ""));

                mHolder.userNameText.setText(feedData.getShare_parent_user_name().trim());
                mHolder.cityStateText.setText(feedData.getShare_parent_role().trim());


                if (!feedData.getShare_parent_user_img().trim().isEmpty()) {
                    GlideApp.with(context)
                            .load(feedData.getShare_parent_user_img().trim())
                            .placeholder(R.drawable.img_default_user_icon)
                            .error(R.drawable.img_default_user_icon)
                            .fallback(R.drawable.img_default_user_icon)
                            .into(mHolder.userImage);
                }

                if (feedData.getCreatedUnixDate() != 0) {

                    String date = Utils.fetchRelativeDateTime(feedData.getCreatedUnixDate());
                    mHolder.postDateText.setText(date);
                }

            } else {

                mHolder.userNameText.setText(feedData.getUserName().trim());

                if (!feedData.getUserProfileImg().trim().isEmpty()) {
                    GlideApp.with(context)
                            .load(feedData.getUserProfileImg().trim())
                            .placeholder(R.drawable.img_default_user_icon)
                            .error(R.drawable.img_default_user_icon)
                            .fallback(R.drawable.img_default_user_icon)
                            .into(mHolder.userImage);
                } else {
                    GlideApp.with(context).clear(mHolder.userImage);
                    mHolder.userImage.setImageResource(R.drawable.img_default_user_icon);
                }

                if (!feedData.getUserCity().equalsIgnoreCase("")) {
                    mHolder.cityStateText.setVisibility(View.VISIBLE);
                    mHolder.cityStateText.setText(feedData.getUserCity().trim());
                } else {
                    mHolder.cityStateText.setVisibility(View.GONE);
                }

                if (feedData.getUpdatedUnixDate() != 0 && feedData.getUpdatedUnixDate() != feedData.getCreatedUnixDate()) {
                    String date = Utils.fetchRelativeDateTime(feedData.getUpdatedUnixDate());
                    mHolder.postDateText.setText(date + Appconstant.localLanguageList.get(1178, ""));
                } else {
                    String date = Utils.fetchRelativeDateTime(feedData.getCreatedUnixDate());
                    mHolder.postDateText.setText(date);
                }

                mHolder.borderPostLayout.setBackground(null);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mHolder.borderPostLayout.getLayoutParams();
                params.setMargins(0, 0, 0, 0);
                mHolder.borderPostLayout.setLayoutParams(params);

                mHolder.otherGroupPostView.setVisibility(View.GONE);
            }

            if (feedData.getIsOnlyMe() == 1) {
                mHolder.onlyYouCanSeeView.setVisibility(View.VISIBLE);
            } else {
                mHolder.onlyYouCanSeeView.setVisibility(View.GONE);
            }

            if (feedData.getIsLikeAllow() == 1) {
                mHolder.likeLayout.setVisibility(View.VISIBLE);
            } else {
                mHolder.likeLayout.setVisibility(View.GONE);
            }

            if (feedData.getIsCommentAllow() == 1) {
                mHolder.commentLayout.setVisibility(View.VISIBLE);
            } else {
                mHolder.commentLayout.setVisibility(View.GONE);
            }

            if (feedData.getIsViewAllow() == 1) {
                mHolder.viewCountLayout.setVisibility(View.VISIBLE);
            } else {
                mHolder.viewCountLayout.setVisibility(View.GONE);
            }

            if (feedData.getIsShareAllow() == 1) {
                mHolder.shareLayout.setVisibility(View.VISIBLE);
            } else {
                mHolder.shareLayout.setVisibility(View.GONE);
            }

            if (feedData.getIsYouLiked() == 1) {

                if (feedData.getLikeCount() == 1) {
                    mHolder.likeText.setText(Appconstant.localLanguageList.get(1100, ""));
                } else {
                    mHolder.likeText.setText(String.valueOf(feedData.getLikeCount()));
                }
                mHolder.likeImage.setImageResource(R.drawable.img_feed_like_selected);
            } else {
                mHolder.likeText.setText(String.valueOf(feedData.getLikeCount()));
                mHolder.likeImage.setImageResource(R.drawable.img_feed_like_normal);
            }

            if (feedData.getIsYouCommented() == 1) {
                if (feedData.getCommentCount() == 1) {
                    mHolder.commentText.setText(Appconstant.localLanguageList.get(1101, ""));
                } else {
                    mHolder.commentText.setText(String.valueOf(feedData.getCommentCount()));
                }
                mHolder.commentImage.setImageResource(R.drawable.img_feed_comment_selected);
            } else {
                mHolder.commentText.setText(String.valueOf(feedData.getCommentCount()));
                mHolder.commentImage.setImageResource(R.drawable.img_feed_comment_normal);
            }

            mHolder.viewCountText.setText(context.getString(R.string.str_count, feedData.getVisitCount()));

            List listData = Utils.parseHashtags(feedData.getKeyhash(), feedData.getCatModuleName());

            if (listData.size() == 0) {

                mHolder.keyHashView.setVisibility(View.GONE);
            } else {
                mHolder.keyHashView.setVisibility(View.VISIBLE);
                mHolder.hashtagView.removeListeners();
                // Tags show their titles; a tap reports 5586 or 5487 with "id,title".
                mHolder.hashtagView.setData(listData, new HashTagTransform2(this));
            }

            mHolder.hashtagView.addOnTagClickListener(new HashTagClickListener2(this, holder));

            mHolder.itemView.setOnClickListener(new ItemClick0Listener3(this, holder));
            mHolder.descriptionText.setOnClickListener(new ItemClick0Listener4(this, holder));
            mHolder.likeImage.setOnClickListener(new LikeClickListener2(this, mHolder, holder, feedData));
            mHolder.likeText.setOnClickListener(new ItemClick2Listener2(this, holder));
            mHolder.commentLayout.setOnClickListener(new PostItemClick3(this, holder));
            mHolder.moreImage.setOnClickListener(new PostItemClick4(this, holder));
            mHolder.groupRelationImage.setOnClickListener(new PostItemClick8956(this, holder));
            mHolder.viewCountLayout.setOnClickListener(new PostItemClick5(this, holder));
            mHolder.shareLayout.setOnClickListener(new PostItemClick74(this, holder));
            mHolder.userNameText.setOnClickListener(new PostItemClick9981(this, holder));
            mHolder.userImage.setOnClickListener(new PostItemClickRepeat9981(this, holder));
            mHolder.otherGroupPostView.setOnClickListener(new PostItemClick6747(this, holder));
            mHolder.otherUserNameText.setOnClickListener(new PostItemClick6748(this, holder));
            mHolder.mainGroupNameBelt.setOnClickListener(new PostItemClick6750(this, holder));
            return;
        }

        // These row types are bound entirely by their two helpers, in the order called.
        if (holder instanceof FeedScreenView3Holder) {

            bindPost7(feedData, holder);

            bindGroupFeed2(feedData, holder);
            return;
        }

        // Like the comment row's top part, then bindPost8 for the rest.
        if (holder instanceof FeedScreenView4Holder) {

            FeedScreenView4Holder mHolder = (FeedScreenView4Holder) holder;

            mHolder.titleText.setText(feedData.getTitle().trim());

            if (DetectHtml.isHtml(feedData.getText_one().trim())) {
                mHolder.descriptionTextV4.setHtml(feedData.getText_one().trim());
            } else {
                mHolder.descriptionTextV4.setText(feedData.getText_one().trim());
            }


            if (feedData.getImg_url().trim().equalsIgnoreCase("")) {
                mHolder.mainImage.setVisibility(View.GONE);
            } else {

                mHolder.mainImage.setVisibility(View.VISIBLE);

                GlideApp.with(context)
                        .load(feedData.getImg_url().trim())
                        .placeholder(R.drawable.img_default_post)
                        .error(R.drawable.img_default_post)
                        .fallback(R.drawable.img_default_post)
                        .into(mHolder.mainImage);
            }


            if (feedData.getFile_url().isEmpty()) {
                mHolder.fileView.setVisibility(View.GONE);
            } else {
                mHolder.fileView.setVisibility(View.VISIBLE);

                // Same file-name rule as above: "a/b/report.pdf" gives "report.pdf".
                int sampleNumber = feedData.getFile_url().lastIndexOf('/') + 1;
                String subString = feedData.getFile_url().substring(sampleNumber);

                mHolder.fileNameText.setText(subString);

                if (feedData.getFile_url().toLowerCase().endsWith(".doc")) {
                    mHolder.fileIcon.setImageResource(R.drawable.file_doc);
                } else if (feedData.getFile_url().toLowerCase().endsWith(".jpg")) {
                    mHolder.fileIcon.setImageResource(R.drawable.file_jpg);
                } else if (feedData.getFile_url().toLowerCase().endsWith(".pdf")) {
                    mHolder.fileIcon.setImageResource(R.drawable.file_pdf);
                } else if (feedData.getFile_url().toLowerCase().endsWith(".ppt")) {
                    mHolder.fileIcon.setImageResource(R.drawable.file_ppt);
                } else if (feedData.getFile_url().toLowerCase().endsWith(".txt")) {
                    mHolder.fileIcon.setImageResource(R.drawable.file_txt);
                } else if (feedData.getFile_url().toLowerCase().endsWith(".xlsx")) {
                    mHolder.fileIcon.setImageResource(R.drawable.file_xls);
                } else if (feedData.getFile_url().toLowerCase().endsWith(".xls")) {
                    mHolder.fileIcon.setImageResource(R.drawable.file_xls);
                } else {
                    mHolder.fileIcon.setImageResource(R.drawable.file_common);
                }
            }

            bindPost8(feedData, holder);
            return;
        }

        if (holder instanceof FeedScreenView5Holder) {

            bindFileFeed(feedData, holder);

            bindGroupFeed3(feedData, holder);
            return;
        }

        // Video row. The thumbnail is always built from the URL's YouTube id; no URL check is made
        // here.
        if (holder instanceof FeedScreenView6Holder) {

            FeedScreenView6Holder mHolder = (FeedScreenView6Holder) holder;

            mHolder.recipes.setText(feedData.getTitle().trim());

            if (!feedData.getText_one().trim().equalsIgnoreCase("")) {
                mHolder.txtDesc.setVisibility(View.VISIBLE);
                mHolder.txtDesc.setText(feedData.getText_one().trim());
            } else {
                mHolder.txtDesc.setVisibility(View.GONE);
            }

            String video_url = "http://img.youtube.com/vi/" + Utils.extractYTId(feedData.getUrl()) + "/0.jpg";

            GlideApp.with(context)
                    .load(video_url)
                    .placeholder(R.drawable.img_default_post)
                    .error(R.drawable.img_default_post)
                    .fallback(R.drawable.img_default_post)
                    .into(mHolder.imgVideo);

            bindFeedItem4(feedData, holder);
            return;
        }

        if (holder instanceof AdBannerViewHolder) {

            bindPhotoPost(feedData, holder);

            bindGroupPost(feedData, holder);
            return;
        }

        if (holder instanceof ContextViewHolder) {


            bindTextPost(feedData, holder);

            bindPostHolder(feedData, holder);
            // The footer has nothing to bind. Its feedList read has already happened above.
            return;
        } else if (holder instanceof FooterViewHolder) {

            // The write-something row starts a new post: code 2000, as on a group's feed.
            holder.itemView.setOnClickListener(view -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 2000, "");
                }
            });
            return;
        } else if (holder instanceof JoinRequestViewHolder) {

            // Join requests are shown in a nested vertical list. A new adapter and layout manager
            // are created on every bind.
            JoinRequestViewHolder mHolder = (JoinRequestViewHolder) holder;

            // Nested scrolling is turned off so the inner list does not take scroll gestures from
            // the outer feed.
            ViewCompat.setNestedScrollingEnabled(mHolder.recycleRequestForJoin, false);
            mHolder.recycleRequestForJoin.setNestedScrollingEnabled(false);

            AdapterUserJoinRequestDashboard adapterUserJoinRequestDashboard = new AdapterUserJoinRequestDashboard(context, pendingRequests);

            mHolder.recycleRequestForJoin.setLayoutManager(new CrashSafeLayoutManager(context));
            mHolder.recycleRequestForJoin.setHasFixedSize(true);
            mHolder.recycleRequestForJoin.setAdapter(adapterUserJoinRequestDashboard);
            adapterUserJoinRequestDashboard.notifyDataSetChanged();

            adapterUserJoinRequestDashboard.setOnItemClickListener((itemPosition, clickId, from) -> {

                // Only codes 5000 to 5003 are passed on, with the inner list's position and tag
                // "request". Clicks with no position and all other codes are dropped.
                if (itemPosition != RecyclerView.NO_POSITION) {
                    if (itemClickListener != null) {

                        if (clickId == 5000) {
                            itemClickListener.onItemClick(itemPosition, 5000, "request");

                        } else if (clickId == 5001) {
                            itemClickListener.onItemClick(itemPosition, 5001, "request");

                        } else if (clickId == 5002) {
                            itemClickListener.onItemClick(itemPosition, 5002, "request");

                        } else if (clickId == 5003) {
                            itemClickListener.onItemClick(itemPosition, 5003, "request");

                        }
                    }
                }
            });

            // "View more" reuses 2001 with tag "request" and the outer row's position.
            mHolder.txtRequestForJoinViewMore.setOnClickListener(view -> {

                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 2001, "request");
                }
            });

            return;

        } else if (holder instanceof CommunityFeedViewHolder) {

            bindImagePost2(feedData, holder);

            bindCommunityItem(feedData, holder);
            return;
        } else if (holder instanceof ActionViewHolder) {


            bindTextItem(feedData, holder);

            bindGroupFeed4(feedData, holder);
            return;
        } else if (holder instanceof CommentViewHolder) {

            bindTextFeed(feedData, holder);

            bindCommunityFeed(feedData, holder);
            return;
        } else if (holder instanceof AudioPostViewHolder) {

            bindImagePost(feedData, holder);

            bindGroupPost2(feedData, holder);
            return;
        } else if (holder instanceof ArticlePostViewHolder) {

            bindArticlePost(feedData, holder);

            bindGroupItem(feedData, holder);
            return;
        } else if (holder instanceof FeedScreenView1786Holder) {

            bindTextPostHolder(feedData, holder);

            bindFeedItem5(feedData, holder);
            return;
        } else if (holder instanceof FeedScreenView20Holder) {

            bindPostItem(feedData, holder);

            bindFeedItem(feedData, holder);
            return;
        } else if (holder instanceof DescPostHolder) {

            bindPostItem2(feedData, holder);

            bindGroupFeedItem(feedData, holder);
            return;
        } else if (holder instanceof EventPostViewHolder) {

            bindPhotoFeedItem(feedData, holder);

            bindGroupPost3(feedData, holder);
            return;
        } else if (holder instanceof CommunityPostViewHolder) {

            bindFeed(feedData, holder);

            bindGroupFeed(feedData, holder);
            return;
        } else if (holder instanceof FeedPostViewHolder) {

            bindLinkFeed2(feedData, holder);

            bindFeedItem3(feedData, holder);

            return;
        } else if (holder instanceof PostViewHolder) {


            bindPost(feedData, holder);

            bindPost2(feedData, holder);
            return;
        } else if (holder instanceof ExtendedPostHolder) {

            bindExtendedPost(feedData, holder);

            bindPost4(feedData, holder);
            return;
        } else if (holder instanceof FeedScreenView25Holder) {

            bindLinkPost(feedData, holder);

            bindVideoPost(feedData, holder);
            return;
        } else if (holder instanceof SectionHeaderViewHolder) {

            // Nearby communities are shown in a horizontal nested list built fresh on every bind.
            SectionHeaderViewHolder mHolder = (SectionHeaderViewHolder) holder;

            ViewCompat.setNestedScrollingEnabled(mHolder.recyclerView, false);
            mHolder.recyclerView.setNestedScrollingEnabled(false);

            CrashSafeLayoutManager nearbyGroupLayoutManager = new CrashSafeLayoutManager(context, (byte) 0);

            // A change duration of 0 makes item changes in the nested list update without the
            // change animation.
            mHolder.recyclerView.getItemAnimator()
                    .setChangeDuration(0);
            mHolder.recyclerView.setHasFixedSize(true);
            mHolder.recyclerView.setLayoutManager(nearbyGroupLayoutManager);

            AdapterMainDahsBoardCommunityNearByHorizontalList adapterNearbyGroups = new AdapterMainDahsBoardCommunityNearByHorizontalList(context, nearbyGroups);
            mHolder.recyclerView.setAdapter(adapterNearbyGroups);
            adapterNearbyGroups.notifyDataSetChanged();

            // With no nearby groups, the title and "view more" are hidden, but the empty list is
            // still attached.
            if (nearbyGroups.size() > 0) {
                mHolder.viewMoreText.setVisibility(View.VISIBLE);
                mHolder.titleText.setVisibility(View.VISIBLE);
            } else {
                mHolder.viewMoreText.setVisibility(View.GONE);
                mHolder.titleText.setVisibility(View.GONE);
            }

            // Code 20361 with the outer row's position.
            mHolder.viewMoreText.setOnClickListener(view -> {

                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 20361, "community_list");
                }
            });

            // Code 20362 with the inner list's position. Clicks with no position are ignored.
            adapterNearbyGroups.setOnItemClickListener((view, itemPosition, clickId) -> {

                if (itemPosition != RecyclerView.NO_POSITION) {
                    if (itemClickListener != null) {

                        itemClickListener.onItemClick(itemPosition, 20362, "community_list");
                    }
                }
            });
        }
    }

    /**
     * Binds one feed post into a recycled FeedPostHolder. Views keep their state from the previous
     * item, so each visibility, text, background and margin is set on both branches.
     */
    private void bindPost6(DataMainDashboardFeed.MainFeedList dataCommunity, RecyclerView.ViewHolder holder) {
        final FeedPostHolder viewHolder = (FeedPostHolder) holder;

        viewHolder.mainGroupNameText.setText(dataCommunity.getGroup_name());

        GlideApp.with(context)
                .load(dataCommunity.getGroup_logo().trim())
                .placeholder(R.drawable.img_default_community)
                .error(R.drawable.img_default_community)
                .fallback(R.drawable.img_default_community)
                .into(viewHolder.mainGroupIcon);

        // The flag counts as set only when the value is exactly 1. Any other value hides the
        // label.
        if (dataCommunity.getIsHighPriority() == 1) {
            viewHolder.priorityText.setVisibility(View.VISIBLE);
            viewHolder.priorityText.setText(Appconstant.localLanguageList.get(1177, ""));
        } else {
            viewHolder.priorityText.setVisibility(View.GONE);
        }

        // The placeholder shows only when the post has neither an image nor a link. Both getters
        // must return non-null strings.
        if (dataCommunity.getImg_url().isEmpty() && dataCommunity.getUrl().isEmpty()) {
            viewHolder.bottomLineView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.bottomLineView.setVisibility(View.GONE);
        }

        // A group id of 0 marks a post outside any group. In that case the role label comes from
        // whether the current user wrote the post, not from a group role.
        if (dataCommunity.getGroupId() != 0) {
            viewHolder.appOrCommunityText.setText(Appconstant.localLanguageList.get(1091, ""));

            viewHolder.groupRelationIcon.setVisibility(View.VISIBLE);

            if (dataCommunity.getGroup_role().equalsIgnoreCase("admin")) {
                viewHolder.memberRoleText.setText(Appconstant.localLanguageList.get(1088, ""));
                viewHolder.memberRoleText.setTextColor(context.getResources().getColor(R.color.colorAccent));

            } else if (dataCommunity.getGroup_role().equalsIgnoreCase("normal")) {
                viewHolder.memberRoleText.setText(Appconstant.localLanguageList.get(1089, ""));
                viewHolder.memberRoleText.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));

            } else if (dataCommunity.getGroup_role().equalsIgnoreCase("follower")) {
                viewHolder.memberRoleText.setText(Appconstant.localLanguageList.get(1090, ""));
                viewHolder.memberRoleText.setTextColor(context.getResources().getColor(R.color.solid_three));
            }

        } else {
            viewHolder.appOrCommunityText.setText(Appconstant.localLanguageList.get(1092, ""));
            viewHolder.groupRelationIcon.setVisibility(View.GONE);

            if (currentUserId.equalsIgnoreCase(dataCommunity.getUserId())){
                viewHolder.memberRoleText.setText(Appconstant.localLanguageList.get(1088, ""));
                viewHolder.memberRoleText.setTextColor(context.getResources().getColor(R.color.colorAccent));


            }else {
                viewHolder.memberRoleText.setText(Appconstant.localLanguageList.get(1090, ""));
                viewHolder.memberRoleText.setTextColor(context.getResources().getColor(R.color.solid_three));
            }
        }


        // Shared post: show the original group and its author inside a bordered frame
        if (dataCommunity.getShareParentGroupId() != 0) {
            viewHolder.otherGroupPostView.setVisibility(View.VISIBLE);
            viewHolder.groupRelationIcon.setVisibility(View.GONE);

            viewHolder.borderLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.feed_share_border));

            // The cast assumes postContentLayout sits inside a RelativeLayout. setMargins takes
            // raw pixels, not dp.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.borderLayout.getLayoutParams();
            layoutParams.setMargins(15, 10, 15, 10);
            viewHolder.borderLayout.setLayoutParams(layoutParams);

            GlideApp.with(context)
                    .load(dataCommunity.getShare_parent_logo().trim())
                    .placeholder(R.drawable.img_default_community)
                    .error(R.drawable.img_default_community)
                    .fallback(R.drawable.img_default_community)
                    .into(viewHolder.imgForShareGrpPost);

            viewHolder.txtOtherGroupNamePost.setText(dataCommunity.getShareParentGroupName());
            if (dataCommunity.getShareParentType() == 1) {
                viewHolder.txtGroupOrPortfolio.setText(Appconstant.localLanguageList.get(1091, ""));
            } else {
                viewHolder.txtGroupOrPortfolio.setText(Appconstant.localLanguageList.get(1092, ""));
            }

            if (dataCommunity.getShare_parent_role().equalsIgnoreCase("admin")) {
                viewHolder.txtConnectTextPost.setVisibility(View.GONE);
                viewHolder.imgConnectPost.setVisibility(View.VISIBLE);

                viewHolder.imgConnectPost.setImageResource(R.drawable.img_feed_icon_admin);

            } else if (dataCommunity.getShare_parent_role().equalsIgnoreCase("member")) {
                viewHolder.txtConnectTextPost.setVisibility(View.GONE);
                viewHolder.imgConnectPost.setVisibility(View.VISIBLE);

                viewHolder.imgConnectPost.setImageResource(R.drawable.img_feed_icon_members);

            } else if (dataCommunity.getShare_parent_role().equalsIgnoreCase("follower")) {
                viewHolder.txtConnectTextPost.setVisibility(View.GONE);
                viewHolder.imgConnectPost.setVisibility(View.VISIBLE);

                viewHolder.imgConnectPost.setImageResource(R.drawable.img_feed_icon_followrs);

            } else {
                viewHolder.txtConnectTextPost.setVisibility(View.VISIBLE);
                viewHolder.imgConnectPost.setVisibility(View.GONE);

                if (dataCommunity.getShareParentType() == 1) {
                    viewHolder.txtConnectTextPost.setText(Appconstant.localLanguageList.get(1093, ""));
                } else {
                    viewHolder.txtConnectTextPost.setText(Appconstant.localLanguageList.get(1094, ""));
                }
            }

            // The sharer's name is followed directly by a localized suffix, with no separator
            // added here.
            viewHolder.txtOtherGroupUserNamePost.setText(dataCommunity.getUserName() + Appconstant.localLanguageList.get(1099, ""));

            // In a shared post the header shows the original author and role, not the sharer.
            viewHolder.userNameText.setText(dataCommunity.getShare_parent_user_name().trim());

            viewHolder.cityStateText.setText(dataCommunity.getShare_parent_role().trim());

            if (!dataCommunity.getShare_parent_user_img().trim().isEmpty()) {

                GlideApp.with(context)
                        .load(dataCommunity.getShare_parent_user_img().trim())
                        .placeholder(R.drawable.img_default_user_icon)
                        .error(R.drawable.img_default_user_icon)
                        .fallback(R.drawable.img_default_user_icon)
                        .into(viewHolder.userImage);
            }

            if (dataCommunity.getCreatedUnixDate() != 0) {
                String time = Utils.fetchRelativeDateTime(dataCommunity.getCreatedUnixDate());
                viewHolder.postDateText.setText(time);
            }


        } else {
            viewHolder.userNameText.setText(dataCommunity.getUserName().trim());

            if (!dataCommunity.getUserProfileImg().trim().isEmpty()) {

                GlideApp.with(context)
                        .load(dataCommunity.getUserProfileImg().trim())
                        .placeholder(R.drawable.img_default_user_icon)
                        .error(R.drawable.img_default_user_icon)
                        .fallback(R.drawable.img_default_user_icon)
                        .into(viewHolder.userImage);
            } else {
                GlideApp.with(context).clear(viewHolder.userImage);
                viewHolder.userImage.setImageResource(R.drawable.img_default_user_icon);
            }

            if (!dataCommunity.getUserCity().equalsIgnoreCase("")) {
                viewHolder.cityStateText.setVisibility(View.VISIBLE);
                viewHolder.cityStateText.setText(dataCommunity.getUserCity().trim());
            } else {
                viewHolder.cityStateText.setVisibility(View.GONE);
            }

            // A post gets the localized edited suffix only when it has a non-zero update time that
            // differs from its creation time. For example, created 1000 and updated 1000 shows the
            // created time alone. Created 1000 and updated 1200 shows the 1200 time plus the
            // suffix.
            if (dataCommunity.getUpdatedUnixDate() != 0 && dataCommunity.getUpdatedUnixDate() != dataCommunity.getCreatedUnixDate()) {
                String time = Utils.fetchRelativeDateTime(dataCommunity.getUpdatedUnixDate());
                viewHolder.postDateText.setText(time + Appconstant.localLanguageList.get(1178, ""));
            } else {
                String time = Utils.fetchRelativeDateTime(dataCommunity.getCreatedUnixDate());
                viewHolder.postDateText.setText(time);
            }


            // Undoes the shared-post border and 15/10 px margins that a recycled holder may still
            // carry.
            viewHolder.borderLayout.setBackground(null);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.borderLayout.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            viewHolder.borderLayout.setLayoutParams(layoutParams);

            viewHolder.otherGroupPostView.setVisibility(View.GONE);
        }

        if (dataCommunity.getIsOnlyMe() == 1) {
            viewHolder.onlyYouCanSeeView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.onlyYouCanSeeView.setVisibility(View.GONE);
        }

        // The post-type chip appears only on group posts. A subgroup post shows the subgroup's
        // name in white on a fixed fill colour.
        if (dataCommunity.getGroupId() != 0) {
            viewHolder.keyHashModuleNameText.setVisibility(View.VISIBLE);
            if (dataCommunity.getGroupSubgroupId() != 0) {
                String subGroupName = "";

                // If several entries share the id, the last one wins. If none match, the chip text
                // is empty.
                for (int i = 0; i < mySubgroups.size(); i++) {
                    if ((mySubgroups.get(i) != null)
                            && (mySubgroups.get(i).getSubGroupId() == dataCommunity.getGroupSubgroupId())) {
                        subGroupName = mySubgroups.get(i).getName();
                    }
                }

                viewHolder.keyHashModuleNameText.setText(subGroupName);
                viewHolder.keyHashModuleNameText.setTextColor(Color.parseColor("#FFFFFF"));
                // This writes the fill colour into the model, so the shape below picks it up here
                // and on later binds.
                dataCommunity.setTextColorcode("#366a87");
            } else {
                viewHolder.keyHashModuleNameText.setText(dataCommunity.getPostTypeTitle().trim());
                viewHolder.keyHashModuleNameText.setTextColor(Color.parseColor("#000000"));
            }
        } else {
            viewHolder.keyHashModuleNameText.setVisibility(View.GONE);
        }

        // This runs even when the chip is hidden. The chip background must be a LayerDrawable that
        // contains a GradientDrawable layer with id shape_id, or the casts throw.
        LayerDrawable bgDrawable = (LayerDrawable) viewHolder.keyHashModuleNameText.getBackground();
        GradientDrawable shape = (GradientDrawable) bgDrawable.findDrawableByLayerId(R.id.shape_id);

        // Color.parseColor throws on a colour string it cannot parse. The exception is caught, so
        // the shape keeps whatever fill it had before.
        try {
            shape.setColor(Color.parseColor(dataCommunity.getTextColorcode()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (dataCommunity.getSpecificUsers() != 0) {
            viewHolder.userSpecificPostView.setVisibility(View.VISIBLE);
            // The count sits between two localized phrases, separated by single spaces.
            viewHolder.userSpecificPostText.setText(Appconstant.localLanguageList.get(1097, "") + " " + dataCommunity.getSpecificUsers() + " " + Appconstant.localLanguageList.get(1098, ""));
        } else {
            viewHolder.userSpecificPostView.setVisibility(View.GONE);
        }

        if (dataCommunity.getIsLikeAllow() == 1) {
            viewHolder.likeLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.likeLayout.setVisibility(View.GONE);
        }

        if (dataCommunity.getIsCommentAllow() == 1) {
            viewHolder.commentLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.commentLayout.setVisibility(View.GONE);
        }

        if (dataCommunity.getIsViewAllow() == 1) {
            viewHolder.viewCountLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.viewCountLayout.setVisibility(View.GONE);
        }

        if (dataCommunity.getIsShareAllow() == 1) {
            viewHolder.shareLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.shareLayout.setVisibility(View.GONE);
        }

        // When the current user liked the post and it has exactly one like, a localized phrase
        // replaces the number. The comment count below follows the same rule.
        if (dataCommunity.getIsYouLiked() == 1) {
            if (dataCommunity.getLikeCount() == 1) {
                viewHolder.likeCountText.setText(Appconstant.localLanguageList.get(1100, ""));
            } else {
                viewHolder.likeCountText.setText(String.valueOf(dataCommunity.getLikeCount()));
            }
            viewHolder.imgLike.setImageResource(R.drawable.img_feed_like_selected);

        } else {
            viewHolder.likeCountText.setText(String.valueOf(dataCommunity.getLikeCount()));
            viewHolder.imgLike.setImageResource(R.drawable.img_feed_like_normal);
        }

        if (dataCommunity.getIsYouCommented() == 1) {
            if (dataCommunity.getCommentCount() == 1) {
                viewHolder.commentCountText.setText(Appconstant.localLanguageList.get(1101, ""));
            } else {
                viewHolder.commentCountText.setText(String.valueOf(dataCommunity.getCommentCount()));
            }
            viewHolder.imgComment.setImageResource(R.drawable.img_feed_comment_selected);

        } else {
            viewHolder.commentCountText.setText(String.valueOf(dataCommunity.getCommentCount()));
            viewHolder.imgComment.setImageResource(R.drawable.img_feed_comment_normal);
        }

        // The visit count is formatted through the str_count string resource rather than
        // concatenated.
        viewHolder.viewCountText.setText(context.getString(R.string.str_count, dataCommunity.getVisitCount()));


        // Tapping play swaps the thumbnail and overlay for the inline player. The context must be
        // an AppCompatActivity for this cast to succeed.
        viewHolder.videoImage.setOnClickListener(v -> {

            viewHolder.videoIcon.setVisibility(View.GONE);
            viewHolder.videoImage.setVisibility(View.GONE);
            viewHolder.topOverlayView.setVisibility(View.GONE);

            viewHolder.youtubePlayerView.setVisibility(View.VISIBLE);

            viewHolder.youtubePlayerView.initPlayer("YOUR_YOUTUBE_API_KEY", Utils.extractYTId(dataCommunity.getUrl()),
                    "https://cdn.rawgit.com/flipkart-incubator/inline-youtube-view/60bae1a1/youtube-android/youtube_iframe_player.html",
                    1, null, (AppCompatActivity) context, null, imageLoader);
            // Clicks the player's own thumbnail so playback starts at once, without a second tap
            // from the user.
            viewHolder.youtubePlayerView.findViewById(R.id.video_thumbnail_image).callOnClick();

        });


        // Listeners are reattached on every bind. Each one reads holder.getAdapterPosition() when
        // tapped, so it reports the row's current position rather than the position at bind time.
        viewHolder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(holder.getAdapterPosition(), COMMUNITY_OPEN_POST, "");
            }
        });


        viewHolder.imgLike.setOnClickListener(v -> {
            if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
            if (itemClickListener != null) {
                // Without a network connection, a tap on like does nothing at all: no animation,
                // no state change and no callback.
                if (Utils.isNetworkAvailable(context)) {

                    Animation myAnim = AnimationUtils.loadAnimation(context, R.anim.bounce);

                    MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20);
                    myAnim.setInterpolator(interpolator);
                    viewHolder.imgLike.startAnimation(myAnim);

                    // The like state and count are toggled in the model and on screen before the
                    // listener is told. For example, a liked post with 4 likes becomes unliked
                    // with 3, and an unliked post with 4 becomes liked with 5.
                    if (feedList.get(holder.getAdapterPosition()).getIsYouLiked() == 1) {
                        feedList.get(holder.getAdapterPosition()).setIsYouLiked(0);
                        feedList.get(holder.getAdapterPosition()).setLikeCount(feedList.get(holder.getAdapterPosition()).getLikeCount() - 1);
                        viewHolder.imgLike.setImageResource(R.drawable.img_feed_like_normal);

                        viewHolder.likeCountText.setText(String.valueOf(feedList.get(holder.getAdapterPosition()).getLikeCount()));

                    } else {
                        feedList.get(holder.getAdapterPosition()).setIsYouLiked(1);
                        feedList.get(holder.getAdapterPosition()).setLikeCount(feedList.get(holder.getAdapterPosition()).getLikeCount() + 1);
                        viewHolder.imgLike.setImageResource(R.drawable.img_feed_like_selected);

                        // After a like, a count of exactly 1 shows the localized phrase, matching
                        // the rule used on bind.
                        if (dataCommunity.getLikeCount() == 1) {
                            viewHolder.likeCountText.setText(Appconstant.localLanguageList.get(1100, ""));
                        } else {
                            viewHolder.likeCountText.setText(String.valueOf(feedList.get(holder.getAdapterPosition()).getLikeCount()));
                        }
                    }

                    itemClickListener.onItemClick(holder.getAdapterPosition(), COMMUNITY_LIKE, "");
                }
            }
        });

        viewHolder.likeCountText.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(holder.getAdapterPosition(), COMMUNITY_LIKE_COUNT, "");
            }
        });


        viewHolder.commentLayout.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(holder.getAdapterPosition(), COMMUNITY_COMMENT, "");
            }
        });


        viewHolder.viewCountLayout.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(holder.getAdapterPosition(), COMMUNITY_VIEW, "");
            }
        });

        viewHolder.shareLayout.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(holder.getAdapterPosition(), COMMUNITY_SHARE, "");
            }
        });

        viewHolder.moreButton.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(holder.getAdapterPosition(), COMMUNITY_THREE_DOT_MENU, "");
            }
        });

        viewHolder.groupRelationIcon.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(holder.getAdapterPosition(), COMMUNITY_USER_GROUP_IDENTITY, "");
            }
        });

        // The name and the avatar report the same code, so both open the same target.
        viewHolder.userNameText.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(holder.getAdapterPosition(), COMMUNITY_AUTHOR_PROFILE, "");
            }
        });

        viewHolder.userImage.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(holder.getAdapterPosition(), COMMUNITY_AUTHOR_PROFILE, "");
            }
        });

        viewHolder.userSpecificPostView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(holder.getAdapterPosition(), COMMUNITY_SPECIFIC_USER, "");
            }
        });

        viewHolder.otherGroupPostView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(holder.getAdapterPosition(), COMMUNITY_SHARED_FROM_COMMUNITY, "");
            }
        });

        viewHolder.txtOtherGroupUserNamePost.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(holder.getAdapterPosition(), COMMUNITY_SHARED_USER_NAME, "");
            }
        });

        viewHolder.mainGroupNameBelt.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(holder.getAdapterPosition(), COMMUNITY_POST_COMMUNITY, "");
            }
        });

    }


    /**
     * Binds a feed post into a PostViewHolder; any other holder type throws ClassCastException.
     * Title, text_two, img_url, file_url and url are dereferenced directly, so each must be
     * non-null.
     */
    private void bindPost7(DataMainDashboardFeed.MainFeedList dashPost, RecyclerView.ViewHolder holder) {
        FeedScreenView3Holder postViewHolder = (FeedScreenView3Holder) holder;
        postViewHolder.titleText.setText(dashPost.getTitle().trim());
        postViewHolder.authorText.setText(dashPost.getText_two().trim());

        // Posts without an image get a fixed stock image. The default drawable covers loading,
        // failure and null.
        if (dashPost.getImg_url().isEmpty()) {
            GlideApp
                    .with(context)
                    .load("https://media.example/uploads/common_images/img_magazine.jpg")
                    .placeholder(R.drawable.img_default_post)
                    .error(R.drawable.img_default_post)
                    .fallback(R.drawable.img_default_post)
                    .into(postViewHolder.mainImage);

        }else {

            GlideApp
                    .with(context)
                    .load(dashPost.getImg_url())
                    .placeholder(R.drawable.img_default_post)
                    .error(R.drawable.img_default_post)
                    .fallback(R.drawable.img_default_post)
                    .into(postViewHolder.mainImage);


        }


        if (dashPost.getFile_url().isEmpty()) {

            postViewHolder.fileView.setVisibility(View.GONE);

        } else {
            postViewHolder.fileView.setVisibility(View.VISIBLE);
            // Shows the part after the last '/'; e.g. ".../files/report.pdf" gives "report.pdf".
            // With no '/', lastIndexOf gives -1, so the whole URL is shown.
            String filnale = dashPost.getFile_url().substring(dashPost.getFile_url().lastIndexOf('/') + 1);
            postViewHolder.fileNameText.setText(filnale);

            // Case-insensitive suffix match. ".xlsx" and ".xls" share one icon, and unknown types
            // fall back to file_common.
            if (dashPost.getFile_url().toLowerCase().endsWith(".doc")) {
                postViewHolder.fileIcon.setImageResource(R.drawable.file_doc);
            } else if (dashPost.getFile_url().toLowerCase().endsWith(".jpg")) {
                postViewHolder.fileIcon.setImageResource(R.drawable.file_jpg);
            } else if (dashPost.getFile_url().toLowerCase().endsWith(".pdf")) {
                postViewHolder.fileIcon.setImageResource(R.drawable.file_pdf);
            } else if (dashPost.getFile_url().toLowerCase().endsWith(".ppt")) {
                postViewHolder.fileIcon.setImageResource(R.drawable.file_ppt);
            } else if (dashPost.getFile_url().toLowerCase().endsWith(".txt")) {
                postViewHolder.fileIcon.setImageResource(R.drawable.file_txt);
            } else if (dashPost.getFile_url().toLowerCase().endsWith(".xlsx")) {
                postViewHolder.fileIcon.setImageResource(R.drawable.file_xls);
            } else if (dashPost.getFile_url().toLowerCase().endsWith(".xls")) {
                postViewHolder.fileIcon.setImageResource(R.drawable.file_xls);
            } else {
                postViewHolder.fileIcon.setImageResource(R.drawable.file_common);
            }



        }

        // Posts with a link but no image show the link preview image, fetched once and cached by data id
        if (!dashPost.getUrl().equalsIgnoreCase("") && dashPost.getImg_url().isEmpty()) {
            // Final copy so the async listener can read the post's data id.
            final DataMainDashboardFeed.MainFeedList post = dashPost;

            // Invalid URLs skip the preview and keep the image loaded above.
            if (URLUtil.isValidUrl(post.getUrl())) {
                if (linkModels.size() == 0) {
                    UrlPreviewer urlPreviewer = new UrlPreviewer(new ResponseListener() {
                        @Override
                        public final void onData(LinkModel linkPreview) {
                            linkModels.put(post.getDataId(), linkPreview);
                            // Reads the position when the preview arrives, so the rebind reads the
                            // cached preview from linkModels.
                            notifyItemChanged(holder.getAdapterPosition());
                        }

                        @Override
                        public final void onError() {
                        }
                    });
                    urlPreviewer.getPreview(dashPost.getUrl());
                } else {
                    // On a cache hit, no request is made. On a miss, the preview is fetched as
                    // when the cache is empty.
                    LinkModel linkModelData = linkModels.get(post.getDataId());
                    if (linkModelData != null) {
                        if (context != null) {
                            // An empty preview image keeps the stock image already loaded.
                            if (!linkModelData.getImg().isEmpty()) {
                                GlideApp
                                        .with(context)
                                        .load(linkModelData.getImg())
                                        .placeholder(R.drawable.img_default_post)
                                        .error(R.drawable.img_default_post)
                                        .fallback(R.drawable.img_default_post)
                                        .into(postViewHolder.mainImage);


                            }
                        }
                    } else {
                        UrlPreviewer urlPreviewer = new UrlPreviewer(new ResponseListener() {
                            @Override
                            public final void onData(LinkModel linkPreview) {
                                linkModels.put(post.getDataId(), linkPreview);
                                notifyItemChanged(holder.getAdapterPosition());
                            }

                            @Override
                            public final void onError() {
                            }
                        });
                        urlPreviewer.getPreview(dashPost.getUrl());
                    }
                }
            }
        }



    }

    private void bindGroupFeed2(final DataMainDashboardFeed.MainFeedList mainFeedList, final RecyclerView.ViewHolder holder) {

        // The cast assumes only post rows are routed here. Other row types use the spacer, footer,
        // empty and section-header holders.
        FeedScreenView3Holder itemViewHolder = (FeedScreenView3Holder) holder;
        itemViewHolder.mainGroupNameText.setText(mainFeedList.getGroup_name());

        GlideApp.with(context).load(mainFeedList.getGroup_logo().trim())
                .placeholder(R.drawable.img_default_community)
                .error(R.drawable.img_default_community)
                .fallback(R.drawable.img_default_community)
                .into(itemViewHolder.mainGroupIcon);

        // Set High Priority Text
        if (mainFeedList.getIsHighPriority() == 1) {
            itemViewHolder.postPriorityText.setVisibility(View.VISIBLE);
            itemViewHolder.postPriorityText.setText(Appconstant.localLanguageList.get(1177, ""));
        } else {
            itemViewHolder.postPriorityText.setVisibility(View.GONE);
        }

        // A nonzero group id marks a group post, which gets a role label and a share button. Zero
        // marks a personal post.
        if (mainFeedList.getGroupId() != 0) {
            itemViewHolder.appOrCommunityText.setText(Appconstant.localLanguageList.get(1091, ""));
            itemViewHolder.groupRelationImage.setVisibility(View.VISIBLE);

            if (mainFeedList.getGroup_role().equalsIgnoreCase("admin")) {
                itemViewHolder.memberFollowerAdminText.setText(Appconstant.localLanguageList.get(1088, ""));
                itemViewHolder.memberFollowerAdminText.setTextColor(context.getResources().getColor(R.color.colorAccent));
            } else if (mainFeedList.getGroup_role().equalsIgnoreCase("normal")) {
                itemViewHolder.memberFollowerAdminText.setText(Appconstant.localLanguageList.get(1089, ""));
                itemViewHolder.memberFollowerAdminText.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
            } else if (mainFeedList.getGroup_role().equalsIgnoreCase("follower")) {
                itemViewHolder.memberFollowerAdminText.setText(Appconstant.localLanguageList.get(1090, ""));
                itemViewHolder.memberFollowerAdminText.setTextColor(context.getResources().getColor(R.color.solid_three));
            }

        } else {
            itemViewHolder.appOrCommunityText.setText(Appconstant.localLanguageList.get(1092, ""));
            itemViewHolder.groupRelationImage.setVisibility(View.GONE);
            // The role is Admin only when the current user wrote the post. While currentUserId is
            // still empty it matches no non-empty user id.
            if (currentUserId.equalsIgnoreCase(mainFeedList.getUserId())) {
                itemViewHolder.memberFollowerAdminText.setText(Appconstant.localLanguageList.get(1088, ""));
                itemViewHolder.memberFollowerAdminText.setTextColor(context.getResources().getColor(R.color.colorAccent));
            } else {
                itemViewHolder.memberFollowerAdminText.setText(Appconstant.localLanguageList.get(1090, ""));  // Follower type
                itemViewHolder.memberFollowerAdminText.setTextColor(context.getResources().getColor(R.color.solid_three));
            }
        }
        // Check shared parent group id is 0 or not.
        if (mainFeedList.getShareParentGroupId() != 0) {
            itemViewHolder.otherGroupPostView.setVisibility(View.VISIBLE);
            // Shared posts never show the share button, even when the group branch above made it
            // visible.
            itemViewHolder.groupRelationImage.setVisibility(View.GONE);
            itemViewHolder.borderPostLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.feed_share_border));
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) itemViewHolder.borderPostLayout.getLayoutParams();
            // setMargins takes pixels, so this inset is not scaled for screen density.
            layoutParams.setMargins(15, 10, 15, 10);
            itemViewHolder.borderPostLayout.setLayoutParams(layoutParams);

            GlideApp.with(context).load(mainFeedList.getShare_parent_logo().trim())
                    .placeholder(R.drawable.img_default_community)
                    .error(R.drawable.img_default_community)
                    .fallback(R.drawable.img_default_community)
                    .into(itemViewHolder.shareGroupPostImage);

            itemViewHolder.otherGroupNameText.setText(mainFeedList.getShareParentGroupName());

            // Parent type 1 uses the same label (1091) as a group post. Any other value uses the
            // personal label (1092).
            if (mainFeedList.getShareParentType() == 1) {
                itemViewHolder.groupOrPortfolioText.setText(Appconstant.localLanguageList.get(1091, ""));
            } else {
                itemViewHolder.groupOrPortfolioText.setText(Appconstant.localLanguageList.get(1092, ""));
            }

            // User type icon and name instead of icon
            if (mainFeedList.getShare_parent_role().equalsIgnoreCase("admin")) {

                itemViewHolder.connectText.setVisibility(View.GONE);
                itemViewHolder.connectImage.setVisibility(View.VISIBLE);
                itemViewHolder.connectImage.setImageResource(R.drawable.img_feed_icon_admin);
            } else if (mainFeedList.getShare_parent_role().equalsIgnoreCase("member")) {
                itemViewHolder.connectText.setVisibility(View.GONE);
                itemViewHolder.connectImage.setVisibility(View.VISIBLE);
                itemViewHolder.connectImage.setImageResource(R.drawable.img_feed_icon_members);
            } else if (mainFeedList.getShare_parent_role().equalsIgnoreCase("follower")) {
                itemViewHolder.connectText.setVisibility(View.GONE);
                itemViewHolder.connectImage.setVisibility(View.VISIBLE);
                itemViewHolder.connectImage.setImageResource(R.drawable.img_feed_icon_followrs);
            } else {
                itemViewHolder.connectText.setVisibility(View.VISIBLE);
                itemViewHolder.connectImage.setVisibility(View.GONE);

                if (mainFeedList.getShareParentType() == 1) {
                    itemViewHolder.connectText.setText(Appconstant.localLanguageList.get(1093, ""));
                } else {
                    itemViewHolder.connectText.setText(Appconstant.localLanguageList.get(1094, ""));
                }
            }
            itemViewHolder.otherUserNameText.setText(mainFeedList.getUserName() + Appconstant.localLanguageList.get(1099, ""));
            // In a shared post the name and locality slots show the original poster and their
            // role. The sharer appears only in the shared-by line.
            itemViewHolder.userNameText.setText(mainFeedList.getShare_parent_user_name().trim());
            itemViewHolder.cityStateText.setText((mainFeedList.getShare_parent_role().trim()));

            // An empty image path skips the Glide call entirely.
            if (!mainFeedList.getShare_parent_user_img().trim().isEmpty()) {
                GlideApp.with(context).load(mainFeedList.getShare_parent_user_img().trim())
                        .placeholder(R.drawable.img_default_user_icon)
                        .error(R.drawable.img_default_user_icon)
                        .fallback(R.drawable.img_default_user_icon)
                        .into(itemViewHolder.userImage);
            }

            // With a zero creation time the timestamp text is left unchanged.
            if (mainFeedList.getCreatedUnixDate() != 0) {
                String dateTime = Utils.fetchRelativeDateTime(mainFeedList.getCreatedUnixDate());
                itemViewHolder.postDateText.setText(dateTime);
            }
        } else {

            itemViewHolder.userNameText.setText(mainFeedList.getUserName().trim());

            if (!mainFeedList.getUserProfileImg().trim().isEmpty()) {
                GlideApp.with(context).load(mainFeedList.getUserProfileImg().trim())
                        .placeholder(R.drawable.img_default_user_icon)
                        .error(R.drawable.img_default_user_icon)
                        .fallback(R.drawable.img_default_user_icon)
                        .into(itemViewHolder.userImage);
            } else {
                GlideApp.with(context).clear(itemViewHolder.userImage);
                itemViewHolder.userImage.setImageResource(R.drawable.img_default_user_icon);
            }

            if (!mainFeedList.getUserCity().equalsIgnoreCase("")) {
                itemViewHolder.cityStateText.setVisibility(View.VISIBLE);
                itemViewHolder.cityStateText.setText(mainFeedList.getUserCity().trim());
            } else {
                itemViewHolder.cityStateText.setVisibility(View.GONE);
            }
            // The edited suffix (1178) is shown only when an update time exists and differs from
            // the creation time. Created 1000 and updated 1000 shows the plain creation time.
            // Updated 1500 shows the time for 1500 plus the suffix.
            if (mainFeedList.getUpdatedUnixDate() != 0 && mainFeedList.getUpdatedUnixDate() != mainFeedList.getCreatedUnixDate()) {
                String dateTime = Utils.fetchRelativeDateTime(mainFeedList.getUpdatedUnixDate());
                itemViewHolder.postDateText.setText(dateTime + Appconstant.localLanguageList.get(1178, ""));
            } else {

                String dateTime = Utils.fetchRelativeDateTime(mainFeedList.getCreatedUnixDate());
                itemViewHolder.postDateText.setText(dateTime);
            }
            // Undoes the shared-post border and 15/10 margins from the other branch. Holders are
            // recycled, so a plain post could otherwise inherit them.
            itemViewHolder.borderPostLayout.setBackground(null);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) itemViewHolder.borderPostLayout.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            itemViewHolder.borderPostLayout.setLayoutParams(layoutParams);
            itemViewHolder.otherGroupPostView.setVisibility(View.GONE);
        }

        // Each flag shows its view only when it equals 1. Any other value hides it, and both
        // branches are set so recycled rows never keep a stale state.
        if (mainFeedList.getIsOnlyMe() == 1) {
            itemViewHolder.onlyYouCanSeeView.setVisibility(View.VISIBLE);
        } else {
            itemViewHolder.onlyYouCanSeeView.setVisibility(View.GONE);
        }
        if (mainFeedList.getIsLikeAllow() == 1) {
            itemViewHolder.likeLayout.setVisibility(View.VISIBLE);
        } else {
            itemViewHolder.likeLayout.setVisibility(View.GONE);
        }
        if (mainFeedList.getIsCommentAllow() == 1) {
            itemViewHolder.commentLayout.setVisibility(View.VISIBLE);
        } else {
            itemViewHolder.commentLayout.setVisibility(View.GONE);
        }
        if (mainFeedList.getIsViewAllow() == 1) {
            itemViewHolder.viewCountLayout.setVisibility(View.VISIBLE);
        } else {
            itemViewHolder.viewCountLayout.setVisibility(View.GONE);
        }
        if (mainFeedList.getIsShareAllow() == 1) {
            itemViewHolder.shareLayout.setVisibility(View.VISIBLE);
        } else {
            itemViewHolder.shareLayout.setVisibility(View.GONE);
        }

        if (mainFeedList.getIsYouLiked() == 1) {
            // When you liked a post whose count is 1, a localized phrase (1100) replaces the
            // number. Any other count shows the plain number.
            if(mainFeedList.getLikeCount() == 1) {
                itemViewHolder.likeText.setText(Appconstant.localLanguageList.get(1100, ""));
            }else{
                itemViewHolder.likeText.setText(String.valueOf(mainFeedList.getLikeCount()));
            }
            itemViewHolder.likeImage.setImageResource(R.drawable.img_feed_like_selected);
        } else {
            itemViewHolder.likeText.setText(String.valueOf(mainFeedList.getLikeCount()));
            itemViewHolder.likeImage.setImageResource(R.drawable.img_feed_like_normal);
        }
        if (mainFeedList.getIsYouCommented() == 1) {
            // Same rule as likes: your own single comment shows phrase 1101 instead of the number.
            if(mainFeedList.getCommentCount()==1){
                itemViewHolder.commentText.setText(Appconstant.localLanguageList.get(1101,""));
            }
            else {
                itemViewHolder.commentText.setText(String.valueOf(mainFeedList.getCommentCount()));
            }
            itemViewHolder.commentImage.setImageResource(R.drawable.img_feed_comment_selected);
        } else {
            itemViewHolder.commentText.setText(String.valueOf(mainFeedList.getCommentCount()));
            itemViewHolder.commentImage.setImageResource(R.drawable.img_feed_comment_normal);
        }

        // The visit count goes through a format string resource rather than being set raw.
        itemViewHolder.viewCountText.setText(context.getString(R.string.str_count, mainFeedList.getVisitCount()));

        final List<SimleHashTagModel> trendModels = Utils.parseHashtags(mainFeedList.getKeyhash(), mainFeedList.getCatModuleName());

        // An empty hashtag list hides the whole tag area.
        if (trendModels.size() == 0) {
            itemViewHolder.keyHashView.setVisibility(View.GONE);
        } else {
            itemViewHolder.keyHashView.setVisibility(View.VISIBLE);
            // A recycled holder still carries the tag listener from its previous bind. Clearing it
            // first keeps one tap from firing several callbacks.
            itemViewHolder.hashtagView.removeListeners();
            itemViewHolder.hashtagView.setData(trendModels, new HashtagView.DataTransform<SimleHashTagModel>() {
                @Override
                public CharSequence prepare(SimleHashTagModel item) {
                    SpannableString spannableString = new SpannableString(item.getTitle());
                    // No need for any spans
                    return spannableString;
                }
            });
        }


        // Codes used by this row are 0 for the row, 1 like, 2 like count, 3 comment, 4 menu, 8956
        // share button, 5 views, 74 share footer, 9981 user name or photo, 6747 shared post, 6748
        // shared-by line and 6750 discussion.
        itemViewHolder.hashtagView.addOnTagClickListener(new HashtagView.TagsClickListener() {
            @Override
            public void onItemClicked(Object item) {
                SimleHashTagModel tagModel = (SimleHashTagModel) item;
                if (tagModel.getType().isEmpty()) {
                    if (itemClickListener != null) {
                        // Listener contract is onItemClick(position, action code, payload). Tags
                        // send their id and title joined by a comma. An empty tag type sends 5586,
                        // any other type sends 5487.
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 5586, tagModel.getId() + "," + tagModel.getTitle());
                    }
                } else {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 5487, tagModel.getId() + "," + tagModel.getTitle());
                    }
                }
                Bungee.split(context);
            }
        });

        itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The position is read at tap time rather than captured at bind, so it follows
                    // items that moved after binding.
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
                }
            }
        });

        itemViewHolder.likeImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;

                // A like toggles only when a listener is set and the network is up. The model and
                // icon change before the listener is told, so the listener sees the new state. For
                // example, liked=0 with count 4 becomes liked=1 with count 5.
                if (itemClickListener != null && Utils.isNetworkAvailable(context)) {

                    final Animation myAnim = AnimationUtils.loadAnimation(context, R.anim.bounce);
                    MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20);
                    myAnim.setInterpolator(interpolator);
                    itemViewHolder.likeImage.startAnimation(myAnim);

                    // The adapter position is used directly as the feedList index, so post rows
                    // must map one-to-one onto feedList with no offset rows before them.
                    if (feedList.get(holder.getAdapterPosition()).getIsYouLiked() == 1) {
                        feedList.get(holder.getAdapterPosition()).setIsYouLiked(0);
                        feedList.get(holder.getAdapterPosition()).setLikeCount(feedList.get(holder.getAdapterPosition()).getLikeCount() - 1);
                        itemViewHolder.likeImage.setImageResource(R.drawable.img_feed_like_normal);
                        itemViewHolder.likeText.setText(String.valueOf(feedList.get(holder.getAdapterPosition()).getLikeCount()));
                    } else {

                        feedList.get(holder.getAdapterPosition()).setIsYouLiked(1);
                        feedList.get(holder.getAdapterPosition()).setLikeCount(feedList.get(holder.getAdapterPosition()).getLikeCount() + 1);
                        itemViewHolder.likeImage.setImageResource(R.drawable.img_feed_like_selected);
                        if(mainFeedList.getLikeCount() == 1){
                            itemViewHolder.likeText.setText(Appconstant.localLanguageList.get(1100,""));
                        }else{
                            itemViewHolder.likeText.setText(String.valueOf(feedList.get(holder.getAdapterPosition()).getLikeCount()));

                        }
                    }
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 1, "");
                }
            }
        });

        itemViewHolder.likeText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 2, "");
                }
            }
        });

        itemViewHolder.commentLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 3, "");
                }
            }
        });

        itemViewHolder.moreImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 4, "");
                }
            }
        });

        itemViewHolder.groupRelationImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 8956, "");
                }
            }
        });

        itemViewHolder.viewCountLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 5, "");
                }
            }
        });
        itemViewHolder.shareLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 74, "");
                }
            }
        });

        itemViewHolder.userNameText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");

                }
            }
        });

        itemViewHolder.userImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
                }
            }
        });

        itemViewHolder.otherGroupPostView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6747, "");
                }
            }
        });

        itemViewHolder.otherUserNameText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6748, "");
                }
            }
        });

        itemViewHolder.mainGroupNameBelt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6750, "");
                }
            }
        });
    }

    /**
     * Binds one feed row. The holder must be a FeedScreenView4Holder or the cast throws. Holders
     * are recycled, so every visibility, background and margin is set in both branches, letting
     * nothing from an earlier row carry over.
     */
    private void bindPost8(final DataMainDashboardFeed.MainFeedList ml, RecyclerView.ViewHolder holder) {
        final FeedScreenView4Holder feedScreenView4Holder = (FeedScreenView4Holder) holder;
        feedScreenView4Holder.mainGroupNameText.setText(ml.getGroup_name());
        GlideApp.with(context)
                .load(ml.getGroup_logo().trim())
                .placeholder(R.drawable.img_default_community)
                .error(R.drawable.img_default_community)
                .fallback(R.drawable.img_default_community)
                .into(feedScreenView4Holder.mainGroupIcon);

        if (ml.getIsHighPriority()==1){
            feedScreenView4Holder.postPriorityText.setVisibility(View.VISIBLE);
            feedScreenView4Holder.postPriorityText.setText(Appconstant.localLanguageList.get(1177, ""));
        }else{
            feedScreenView4Holder.postPriorityText.setVisibility(View.GONE);
        }

        // A group id of 0 marks a post made outside a group. In that case the role label comes
        // from comparing the poster with currentUserId instead of from the group role.
        if (ml.getGroupId() != 0) {
            feedScreenView4Holder.appOrCommunityText.setText(Appconstant.localLanguageList.get(1091, ""));
            feedScreenView4Holder.groupRelationImage.setVisibility(View.VISIBLE);
            feedScreenView4Holder.appOrCommunityText.setText(Appconstant.localLanguageList.get(1091, ""));
            feedScreenView4Holder.groupRelationImage.setVisibility(View.VISIBLE);
            if (ml.getGroup_role().equalsIgnoreCase("admin")) {
                feedScreenView4Holder.memberFollowerAdminText.setText(Appconstant.localLanguageList.get(1088, ""));
                feedScreenView4Holder.memberFollowerAdminText.setTextColor(context.getResources().getColor(R.color.colorAccent));
            } else if (ml.getGroup_role().equalsIgnoreCase("normal")) {
                feedScreenView4Holder.memberFollowerAdminText.setText(Appconstant.localLanguageList.get(1089, ""));
                feedScreenView4Holder.memberFollowerAdminText.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
            } else if (ml.getGroup_role().equalsIgnoreCase("follower")) {
                feedScreenView4Holder.memberFollowerAdminText.setText(Appconstant.localLanguageList.get(1090, ""));
                feedScreenView4Holder.memberFollowerAdminText.setTextColor(context.getResources().getColor(R.color.solid_three));
            }
        } else {
            //group id is zero
            feedScreenView4Holder.appOrCommunityText.setText(Appconstant.localLanguageList.get(1092, ""));
            feedScreenView4Holder.groupRelationImage.setVisibility(View.GONE);
            if (currentUserId.equalsIgnoreCase(ml.getUserId())) {
                feedScreenView4Holder.memberFollowerAdminText.setText(Appconstant.localLanguageList.get(1088, ""));
                feedScreenView4Holder.memberFollowerAdminText.setTextColor(context.getResources().getColor(R.color.colorAccent));
            } else {
                feedScreenView4Holder.memberFollowerAdminText.setText(Appconstant.localLanguageList.get(1090, ""));
                feedScreenView4Holder.memberFollowerAdminText.setTextColor(context.getResources().getColor(R.color.solid_three));
            }
        }

        //check for shared post or own post
        if (ml.getShareParentGroupId() != 0) {
            feedScreenView4Holder.otherGroupPostView.setVisibility(View.VISIBLE);
            feedScreenView4Holder.groupRelationImage.setVisibility(View.GONE);
            feedScreenView4Holder.borderPostLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.feed_share_border));
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) feedScreenView4Holder.borderPostLayout.getLayoutParams();
            // Margins are in pixels. They inset the bordered shared card, and the own-post branch
            // sets them back to 0 so a recycled row loses the inset.
            layoutParams.setMargins(15, 10, 15, 10);
            feedScreenView4Holder.borderPostLayout.setLayoutParams(layoutParams);

            //parent or shared post icon
            GlideApp.with(context)
                    .load(ml.getShare_parent_logo().trim())
                    .placeholder(R.drawable.img_default_community)
                    .error(R.drawable.img_default_community)
                    .fallback(R.drawable.img_default_community)
                    .into(feedScreenView4Holder.shareGroupPostImage);

            feedScreenView4Holder.otherGroupNameText.setText(ml.getShareParentGroupName());
            if (ml.getShareParentType() == 1) {
                feedScreenView4Holder.groupOrPortfolioText.setText(Appconstant.localLanguageList.get(1091, ""));

            } else {
                feedScreenView4Holder.groupOrPortfolioText.setText(Appconstant.localLanguageList.get(1092, ""));
            }
            if (ml.getShare_parent_role().equalsIgnoreCase("admin")) {
                feedScreenView4Holder.connectText.setVisibility(View.GONE);
                feedScreenView4Holder.connectImage.setVisibility(View.VISIBLE);
                feedScreenView4Holder.connectImage.setImageResource(R.drawable.img_feed_icon_admin);
            } else if (ml.getShare_parent_role().equalsIgnoreCase("member")) {
                feedScreenView4Holder.connectText.setVisibility(View.GONE);
                feedScreenView4Holder.connectImage.setVisibility(View.VISIBLE);
                feedScreenView4Holder.connectImage.setImageResource(R.drawable.img_feed_icon_members);
            } else if (ml.getShare_parent_role().equalsIgnoreCase("follower")) {
                feedScreenView4Holder.connectText.setVisibility(View.GONE);
                feedScreenView4Holder.connectImage.setVisibility(View.VISIBLE);
                feedScreenView4Holder.connectImage.setImageResource(R.drawable.img_feed_icon_followrs);
            } else {
                feedScreenView4Holder.connectText.setVisibility(View.VISIBLE);
                feedScreenView4Holder.connectImage.setVisibility(View.GONE);

                if (ml.getShareParentType() == 1) {
                    feedScreenView4Holder.connectText.setText(Appconstant.localLanguageList.get(1093, ""));
                } else {
                    feedScreenView4Holder.connectText.setText(Appconstant.localLanguageList.get(1094, ""));
                }
            }

            feedScreenView4Holder.otherUserNameText.setText(ml.getUserName() + Appconstant.localLanguageList.get(1099, ""));
            feedScreenView4Holder.userNameText.setText(ml.getShare_parent_user_name().trim());
            // For a shared post this field shows the share parent's role, not a city.
            feedScreenView4Holder.cityStateText.setText(ml.getShare_parent_role().trim());

            //parent or shared post user icon
            if (!ml.getShare_parent_user_img().trim().isEmpty()) {
                GlideApp.with(context)
                        .load(ml.getShare_parent_user_img().trim())
                        .placeholder(R.drawable.img_default_user_icon)
                        .error(R.drawable.img_default_user_icon)
                        .fallback(R.drawable.img_default_user_icon)
                        .into(feedScreenView4Holder.userImage);
            }
            // A creation time of 0 leaves the date text unchanged here.
            if (ml.getCreatedUnixDate() != 0) {
                String dateTime = Utils.fetchRelativeDateTime(ml.getCreatedUnixDate());
                feedScreenView4Holder.postDateText.setText(dateTime);
            }

        } else {
            //own post
            feedScreenView4Holder.userNameText.setText(ml.getUserName().trim());

            if (!ml.getUserProfileImg().trim().isEmpty()) {
                GlideApp.with(context)
                        .load(ml.getUserProfileImg().trim())
                        .placeholder(R.drawable.img_default_user_icon)
                        .error(R.drawable.img_default_user_icon)
                        .fallback(R.drawable.img_default_user_icon)
                        .into(feedScreenView4Holder.userImage);
            } else {
                GlideApp.with(context).clear(feedScreenView4Holder.userImage);
                feedScreenView4Holder.userImage.setImageResource(R.drawable.img_default_user_icon);
            }
            if (!ml.getUserCity().equalsIgnoreCase("")) {
                feedScreenView4Holder.cityStateText.setVisibility(View.VISIBLE);
                feedScreenView4Holder.cityStateText.setText(ml.getUserCity().trim());
            } else {
                feedScreenView4Holder.cityStateText.setVisibility(View.GONE);
            }

            //update post check
            if (ml.getUpdatedUnixDate() != 0 && ml.getUpdatedUnixDate() != ml.getCreatedUnixDate()) {
                String dateTime = Utils.fetchRelativeDateTime(ml.getUpdatedUnixDate());
                feedScreenView4Holder.postDateText.setText(dateTime + Appconstant.localLanguageList.get(1178, ""));
            } else {
                String dateTime = Utils.fetchRelativeDateTime(ml.getCreatedUnixDate());
                feedScreenView4Holder.postDateText.setText(dateTime);
            }

            feedScreenView4Holder.borderPostLayout.setBackground(null);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) feedScreenView4Holder.borderPostLayout.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            feedScreenView4Holder.borderPostLayout.setLayoutParams(layoutParams);
            feedScreenView4Holder.otherGroupPostView.setVisibility(View.GONE);
        }

        // Each flag below shows its view only when it equals exactly 1. Any other value hides it.
        if (ml.getIsOnlyMe() == 1) {
            feedScreenView4Holder.onlyYouCanSeeView.setVisibility(View.VISIBLE);
        } else {
            feedScreenView4Holder.onlyYouCanSeeView.setVisibility(View.GONE);
        }

        if (ml.getIsLikeAllow() == 1) {
            feedScreenView4Holder.likeLayout.setVisibility(View.VISIBLE);
        } else {
            feedScreenView4Holder.likeLayout.setVisibility(View.GONE);
        }

        if (ml.getIsCommentAllow() == 1) {
            feedScreenView4Holder.commentLayout.setVisibility(View.VISIBLE);
        } else {
            feedScreenView4Holder.commentLayout.setVisibility(View.GONE);
        }

        if (ml.getIsViewAllow() == 1) {
            feedScreenView4Holder.viewCountLayout.setVisibility(View.VISIBLE);
        } else {
            feedScreenView4Holder.viewCountLayout.setVisibility(View.GONE);
        }

        if (ml.getIsShareAllow() == 1) {
            feedScreenView4Holder.shareLayout.setVisibility(View.VISIBLE);
        } else {
            feedScreenView4Holder.shareLayout.setVisibility(View.GONE);
        }

        // When the current user has liked the post and the count is 1, a localized string replaces
        // the number. Otherwise the raw count is shown. Comments follow the same rule.
        if (ml.getIsYouLiked() == 1) { // like post
            if (ml.getLikeCount() == 1) {
                feedScreenView4Holder.likeText.setText(Appconstant.localLanguageList.get(1100, ""));
            } else {
                feedScreenView4Holder.likeText.setText(String.valueOf(ml.getLikeCount()));
            }
            feedScreenView4Holder.likeImage.setImageResource(R.drawable.img_feed_like_selected);
        } else {
            feedScreenView4Holder.likeText.setText(String.valueOf(ml.getLikeCount()));
            feedScreenView4Holder.likeImage.setImageResource(R.drawable.img_feed_like_normal);
        }

        if (ml.getIsYouCommented() == 1) {
            if (ml.getCommentCount() == 1) {
                feedScreenView4Holder.commentText.setText(Appconstant.localLanguageList.get(1101, ""));
            } else {
                feedScreenView4Holder.commentText.setText(String.valueOf(ml.getCommentCount()));
            }

            feedScreenView4Holder.commentImage.setImageResource(R.drawable.img_feed_comment_selected);
        } else {
            feedScreenView4Holder.commentText.setText(String.valueOf(ml.getCommentCount()));
            feedScreenView4Holder.commentImage.setImageResource(R.drawable.img_feed_comment_normal);
        }

        feedScreenView4Holder.viewCountText.setText(context.getString(R.string.str_count, ml.getVisitCount()));
        List<SimleHashTagModel> simleHashTagModelList = Utils.parseHashtags(ml.getKeyhash(), ml.getCatModuleName());
        if (simleHashTagModelList.size() == 0) {
            feedScreenView4Holder.keyHashView.setVisibility(View.GONE);
        } else {
            feedScreenView4Holder.keyHashView.setVisibility(View.VISIBLE);
            // Clears tag-click listeners left from an earlier bind of this recycled holder before
            // new data and a new listener are attached.
            feedScreenView4Holder.hashtagView.removeListeners();

            feedScreenView4Holder.hashtagView.setData(simleHashTagModelList, new HashtagView.DataTransform<SimleHashTagModel>() {
                @Override
                public CharSequence prepare(SimleHashTagModel tagModel) {
                    return new SpannableString(tagModel.getTitle());
                }
            });
        }

        // A tag with an empty type reports code 5586, and any other tag reports 5487. The payload
        // is id and title joined by a comma, so the receiver splits on the first comma.
        feedScreenView4Holder.hashtagView.addOnTagClickListener(new HashtagView.TagsClickListener() {
            @Override
            public void onItemClicked(Object data) {
                SimleHashTagModel simleHashTagModel = (SimleHashTagModel) data;
                if (simleHashTagModel.getType().isEmpty()) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(feedScreenView4Holder.getAdapterPosition(), 5586, simleHashTagModel.getId() + "," + simleHashTagModel.getTitle());
                    }
                } else {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(feedScreenView4Holder.getAdapterPosition(), 5487, simleHashTagModel.getId() + "," + simleHashTagModel.getTitle());
                    }
                }
                Bungee.split(context);
            }
        });

        // All listeners read getAdapterPosition() at click time rather than capturing a position
        // at bind. That keeps them pointing at the right item after rows above are inserted or
        // removed.
        feedScreenView4Holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
                }
            }
        });

        feedScreenView4Holder.descriptionTextV4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
                }
            }
        });

        // The like toggle runs only with a listener set and the network available. It updates the
        // flag and count in feedList and on screen before notifying the listener with code 1. For
        // example, liked with count 5 becomes unliked with count 4, and not liked with count 0
        // becomes liked with count 1.
        feedScreenView4Holder.likeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                if (itemClickListener != null && Utils.isNetworkAvailable(context)) {
                    Animation bounceAnimation = AnimationUtils.loadAnimation(context, R.anim.bounce);
                    bounceAnimation.setInterpolator(new MyBounceInterpolator(0.2, 20));
                    feedScreenView4Holder.likeImage.startAnimation(bounceAnimation);
                    if (feedList.get(holder.getAdapterPosition()).getIsYouLiked() == 1) {
                        feedList.get(holder.getAdapterPosition()).setIsYouLiked(0);
                        feedList.get(holder.getAdapterPosition()).setLikeCount(feedList.get(holder.getAdapterPosition()).getLikeCount() - 1);
                        feedScreenView4Holder.likeImage.setImageResource(R.drawable.img_feed_like_normal);
                        feedScreenView4Holder.likeText.setText(String.valueOf(feedList.get(holder.getAdapterPosition()).getLikeCount()));
                    } else {
                        feedList.get(holder.getAdapterPosition()).setIsYouLiked(1);
                        feedList.get(holder.getAdapterPosition()).setLikeCount(feedList.get(holder.getAdapterPosition()).getLikeCount() + 1);
                        feedScreenView4Holder.likeImage.setImageResource(R.drawable.img_feed_like_selected);

                        if (ml.getLikeCount() == 1) {
                            feedScreenView4Holder.likeText.setText(Appconstant.localLanguageList.get(1100, ""));
                        } else {
                            feedScreenView4Holder.likeText.setText(String.valueOf(feedList.get(holder.getAdapterPosition()).getLikeCount()));
                        }

                    }
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 1, "");
                }
            }
        });

        // Tapping the like count (code 2) is a separate action from toggling the like on the image
        // (code 1).
        feedScreenView4Holder.likeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 2, "");
                }
            }
        });
        feedScreenView4Holder.commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 3, "");
                }
            }
        });
        feedScreenView4Holder.moreImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 4, "");
                }
            }
        });
        feedScreenView4Holder.groupRelationImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 8956, "");
                }
            }
        });
        feedScreenView4Holder.viewCountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 5, "");
                }
            }
        });

        feedScreenView4Holder.shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 74, "");
                }
            }
        });

        // The user name and the user image report the same code, 9981, so both taps lead to the
        // same action.
        feedScreenView4Holder.userNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
                }
            }
        });

        feedScreenView4Holder.userImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
                }
            }
        });

        feedScreenView4Holder.otherGroupPostView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6747, "");
                }
            }
        });

        feedScreenView4Holder.otherUserNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6748, "");
                }
            }
        });

        feedScreenView4Holder.mainGroupNameBelt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6750, "");
                }
            }
        });
    }

    private void bindFileFeed(final DataMainDashboardFeed.MainFeedList groupFeed, final RecyclerView.ViewHolder holder) {
        // The holder must be a FeedScreenView5Holder or this cast throws. Every model getter used
        // below must return non-null, since its result is trimmed straight away.
        final FeedScreenView5Holder feedScreenHolder = (FeedScreenView5Holder) holder;
        feedScreenHolder.titleText.setText(groupFeed.getTitle().trim());
        // HTML text goes through setHtml so the markup is rendered rather than shown literally.
        boolean itemHtml = DetectHtml.isHtml(groupFeed.getText_one().trim());
        if (itemHtml) {
            feedScreenHolder.descriptionTextV4.setHtml(groupFeed.getText_one().trim());
        } else {
            feedScreenHolder.descriptionTextV4.setText(groupFeed.getText_one().trim());
        }
        // check if item has only description
        if (groupFeed.getImg_url().trim().equalsIgnoreCase("")) {
            feedScreenHolder.mainImage.setVisibility(View.GONE);
        } else {
            feedScreenHolder.mainImage.setVisibility(View.VISIBLE);
            GlideApp.with(context)
                    .load(groupFeed.getImg_url().trim())
                    .placeholder(R.drawable.img_default_post)
                    .error(R.drawable.img_default_post)
                    .fallback(R.drawable.img_default_post)
                    .into(feedScreenHolder.mainImage);
        }

        // set file item
        if (groupFeed.getFile_url().isEmpty()) {
            feedScreenHolder.fileView.setVisibility(View.GONE);
        } else {
            feedScreenHolder.fileView.setVisibility(View.VISIBLE);
            // The file name is the text after the last '/'. "a/b/report.pdf" gives "report.pdf".
            // With no slash, lastIndexOf returns -1, so the whole URL is used.
            final String substring = groupFeed.getFile_url().substring(groupFeed.getFile_url().lastIndexOf('/') + 1);
            feedScreenHolder.fileNameText.setText(substring);
            // Lowercasing makes ".PDF" match too. Only these exact suffixes get their own icon;
            // ".docx" or ".jpeg" fall through to the common icon.
            if (groupFeed.getFile_url().toLowerCase().endsWith(".doc")) {
                feedScreenHolder.fileIcon.setImageResource(R.drawable.file_doc);
            } else if (groupFeed.getFile_url().toLowerCase().endsWith(".jpg")) {
                feedScreenHolder.fileIcon.setImageResource(R.drawable.file_jpg);
            } else if (groupFeed.getFile_url().toLowerCase().endsWith(".pdf")) {
                feedScreenHolder.fileIcon.setImageResource(R.drawable.file_pdf);
            } else if (groupFeed.getFile_url().toLowerCase().endsWith(".ppt")) {
                feedScreenHolder.fileIcon.setImageResource(R.drawable.file_ppt);
            } else if (groupFeed.getFile_url().toLowerCase().endsWith(".txt")) {
                feedScreenHolder.fileIcon.setImageResource(R.drawable.file_txt);
            } else if (groupFeed.getFile_url().toLowerCase().endsWith(".xlsx")) {
                feedScreenHolder.fileIcon.setImageResource(R.drawable.file_xls);
            } else if (groupFeed.getFile_url().toLowerCase().endsWith(".xls")) {
                feedScreenHolder.fileIcon.setImageResource(R.drawable.file_xls);
            } else {
                feedScreenHolder.fileIcon.setImageResource(R.drawable.file_common);
            }
        }

    }

    // bind group feed
    private void bindGroupFeed3(final DataMainDashboardFeed.MainFeedList binderModel, final RecyclerView.ViewHolder holder) {
        final FeedScreenView5Holder feedScreenHolder = (FeedScreenView5Holder) holder;
        feedScreenHolder.mainGroupNameText.setText(binderModel.getGroup_name());
        GlideApp.with(context)
                .load(binderModel.getGroup_logo().trim())
                .placeholder(R.drawable.img_default_community)
                .error(R.drawable.img_default_community)
                .fallback(R.drawable.img_default_community)
                .into(feedScreenHolder.mainGroupIcon);

        // check priority
        if (binderModel.getIsHighPriority() == 1) {
            feedScreenHolder.postPriorityText.setVisibility(View.VISIBLE);
            feedScreenHolder.postPriorityText.setText(Appconstant.localLanguageList.get(1177, ""));
        } else {
            feedScreenHolder.postPriorityText.setVisibility(View.GONE);
        }

        // check group id else portfolio
        if (binderModel.getGroupId() != 0) {
            feedScreenHolder.appOrCommunityText.setText(Appconstant.localLanguageList.get(1091, ""));
            feedScreenHolder.groupRelationImage.setVisibility(View.VISIBLE);
            if (binderModel.getGroup_role().equalsIgnoreCase("admin")) {
                feedScreenHolder.memberFollowerAdminText.setText(Appconstant.localLanguageList.get(1088, ""));
                feedScreenHolder.memberFollowerAdminText.setTextColor(context.getResources().getColor(R.color.colorAccent));
            } else if (binderModel.getGroup_role().equalsIgnoreCase("normal")) {
                feedScreenHolder.memberFollowerAdminText.setText(Appconstant.localLanguageList.get(1089, ""));
                feedScreenHolder.memberFollowerAdminText.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
            } else if (binderModel.getGroup_role().equalsIgnoreCase("follower")) {
                feedScreenHolder.memberFollowerAdminText.setText(Appconstant.localLanguageList.get(1090, ""));
                feedScreenHolder.memberFollowerAdminText.setTextColor(context.getResources().getColor(R.color.solid_three));
            }
        } else {
            feedScreenHolder.appOrCommunityText.setText(Appconstant.localLanguageList.get(1092, ""));
            feedScreenHolder.groupRelationImage.setVisibility(View.GONE);
            // On a portfolio post the viewer gets the admin label only when their id equals the
            // post's user id; everyone else gets the follower label.
            if (currentUserId.equalsIgnoreCase(binderModel.getUserId())) {
                feedScreenHolder.memberFollowerAdminText.setText(Appconstant.localLanguageList.get(1088, ""));
                feedScreenHolder.memberFollowerAdminText.setTextColor(context.getResources().getColor(R.color.colorAccent));

            } else {
                feedScreenHolder.memberFollowerAdminText.setText(Appconstant.localLanguageList.get(1090, ""));
                feedScreenHolder.memberFollowerAdminText.setTextColor(context.getResources().getColor(R.color.solid_three));
            }
        }

        // check if repost type or not
        if (binderModel.getShareParentGroupId() != 0) {
            feedScreenHolder.otherGroupPostView.setVisibility(View.VISIBLE);

            // This must stay after the group check above, which may have made the icon visible; a
            // repost always hides it, whatever the group id.
            feedScreenHolder.groupRelationImage.setVisibility(View.GONE);
            feedScreenHolder.borderPostLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.feed_share_border));
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) feedScreenHolder.borderPostLayout.getLayoutParams();
            // setMargins takes raw pixels, so the inset is 15px left and right and 10px top and
            // bottom on every screen density.
            layoutParams.setMargins(15, 10, 15, 10);
            feedScreenHolder.borderPostLayout.setLayoutParams(layoutParams);


            GlideApp.with(context)
                    .load(binderModel.getShare_parent_logo().trim())
                    .placeholder(R.drawable.img_default_community)
                    .error(R.drawable.img_default_community)
                    .fallback(R.drawable.img_default_community)
                    .into(feedScreenHolder.shareGroupPostImage);
            feedScreenHolder.otherGroupNameText.setText(binderModel.getShareParentGroupName());

            // Parent type 1 uses the same group label as the header above; any other value uses
            // the portfolio label.
            if (binderModel.getShareParentType() == 1) {
                feedScreenHolder.groupOrPortfolioText.setText(Appconstant.localLanguageList.get(1091, ""));
            } else {
                feedScreenHolder.groupOrPortfolioText.setText(Appconstant.localLanguageList.get(1092, ""));
            }
            // The parent roles are "admin", "member" and "follower". Any other role shows a
            // connect text instead of a role icon.
            if (binderModel.getShare_parent_role().equalsIgnoreCase("admin")) {
                feedScreenHolder.connectText.setVisibility(View.GONE);
                feedScreenHolder.connectImage.setVisibility(View.VISIBLE);
                feedScreenHolder.connectImage.setImageResource(R.drawable.img_feed_icon_admin);
            } else if (binderModel.getShare_parent_role().equalsIgnoreCase("member")) {
                feedScreenHolder.connectText.setVisibility(View.GONE);
                feedScreenHolder.connectImage.setVisibility(View.VISIBLE);
                feedScreenHolder.connectImage.setImageResource(R.drawable.img_feed_icon_members);
            } else if (binderModel.getShare_parent_role().equalsIgnoreCase("follower")) {
                feedScreenHolder.connectText.setVisibility(View.GONE);
                feedScreenHolder.connectImage.setVisibility(View.VISIBLE);
                feedScreenHolder.connectImage.setImageResource(R.drawable.img_feed_icon_followrs);
            } else {
                feedScreenHolder.connectText.setVisibility(View.VISIBLE);
                feedScreenHolder.connectImage.setVisibility(View.GONE);
                if (binderModel.getShareParentType() == 1) {
                    feedScreenHolder.connectText.setText(Appconstant.localLanguageList.get(1093, ""));
                } else {
                    feedScreenHolder.connectText.setText(Appconstant.localLanguageList.get(1094, ""));
                }
            }
            feedScreenHolder.otherUserNameText.setText(binderModel.getUserName() + Appconstant.localLanguageList.get(1099, ""));

            feedScreenHolder.userNameText.setText(binderModel.getShare_parent_user_name().trim());
            // In a repost this field shows the parent role, not a city.
            feedScreenHolder.cityStateText.setText(binderModel.getShare_parent_role().trim());
            if (!binderModel.getShare_parent_user_img().trim().isEmpty()) {
                GlideApp.with(context)
                        .load(binderModel.getShare_parent_user_img().trim())
                        .placeholder(R.drawable.img_default_user_icon)
                        .error(R.drawable.img_default_user_icon)
                        .fallback(R.drawable.img_default_user_icon)
                        .into(feedScreenHolder.userImage);
            }

            if (binderModel.getCreatedUnixDate() != 0) {
                String text = Utils.fetchRelativeDateTime(binderModel.getCreatedUnixDate());
                feedScreenHolder.postDateText.setText(text);
            }
        } else {
            feedScreenHolder.userNameText.setText(binderModel.getUserName().trim());
            if (!binderModel.getUserProfileImg().trim().isEmpty()) {
                GlideApp.with(context)
                        .load(binderModel.getUserProfileImg().trim())
                        .placeholder(R.drawable.img_default_user_icon)
                        .error(R.drawable.img_default_user_icon)
                        .fallback(R.drawable.img_default_user_icon)
                        .into(feedScreenHolder.userImage);
            } else {
                GlideApp.with(context).clear(feedScreenHolder.userImage);
                feedScreenHolder.userImage.setImageResource(R.drawable.img_default_user_icon);
            }
            if (!binderModel.getUserCity().equalsIgnoreCase("")) {
                feedScreenHolder.cityStateText.setVisibility(View.VISIBLE);
                feedScreenHolder.cityStateText.setText(binderModel.getUserCity().trim());
            } else {
                feedScreenHolder.cityStateText.setVisibility(View.GONE);
            }

            // if post edited show edit time else creation time
            if (binderModel.getUpdatedUnixDate() != 0 && binderModel.getUpdatedUnixDate() != binderModel.getCreatedUnixDate()) {
                String editedDate = Utils.fetchRelativeDateTime(binderModel.getUpdatedUnixDate());
                feedScreenHolder.postDateText.setText(editedDate + Appconstant.localLanguageList.get(1178, ""));
            } else {
                String text = Utils.fetchRelativeDateTime(binderModel.getCreatedUnixDate());
                feedScreenHolder.postDateText.setText(text);
            }

            // Holders are recycled, so the non-repost branch undoes the repost card's border,
            // margins and share header. Without this, a plain post bound into a holder that last
            // showed a repost would keep the bordered look.
            feedScreenHolder.borderPostLayout.setBackground(null);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) feedScreenHolder.borderPostLayout.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            feedScreenHolder.borderPostLayout.setLayoutParams(layoutParams);
            feedScreenHolder.otherGroupPostView.setVisibility(View.GONE);
        }


        // this post only you can see
        if (binderModel.getIsOnlyMe() == 1) {
            feedScreenHolder.onlyYouCanSeeView.setVisibility(View.VISIBLE);
        } else {
            feedScreenHolder.onlyYouCanSeeView.setVisibility(View.GONE);
        }

        // set like
        if (binderModel.getIsLikeAllow() == 1) {
            feedScreenHolder.likeLayout.setVisibility(View.VISIBLE);
        } else {
            feedScreenHolder.likeLayout.setVisibility(View.GONE);
        }

        // set Comment
        if (binderModel.getIsCommentAllow() == 1) {
            feedScreenHolder.commentLayout.setVisibility(View.VISIBLE);
        } else {
            feedScreenHolder.commentLayout.setVisibility(View.GONE);
        }
        // set visit count
        if (binderModel.getIsViewAllow() == 1) {
            feedScreenHolder.viewCountLayout.setVisibility(View.VISIBLE);
        } else {
            feedScreenHolder.viewCountLayout.setVisibility(View.GONE);
        }

        // setShare
        if (binderModel.getIsShareAllow() == 1) {
            feedScreenHolder.shareLayout.setVisibility(View.VISIBLE);
        } else {
            feedScreenHolder.shareLayout.setVisibility(View.GONE);
        }

        // set Like User can like or nor
        if (binderModel.getIsYouLiked() == 1) {
            // set like text
            if (binderModel.getLikeCount() == 1) {
                feedScreenHolder.likeText.setText(Appconstant.localLanguageList.get(1100, ""));
            } else {
                feedScreenHolder.likeText.setText(String.valueOf(binderModel.getLikeCount()));
            }
            // set like image
            feedScreenHolder.likeImage.setImageResource(R.drawable.img_feed_like_selected);
        } else {
            feedScreenHolder.likeText.setText(String.valueOf(binderModel.getLikeCount()));
            feedScreenHolder.likeImage.setImageResource(R.drawable.img_feed_like_normal);
        }

        // set comment
        if (binderModel.getIsYouCommented() == 1) {
            // set comment text
            if (binderModel.getCommentCount() == 1) {
                feedScreenHolder.commentText.setText(Appconstant.localLanguageList.get(1101, ""));
            } else {
                feedScreenHolder.commentText.setText(String.valueOf(binderModel.getCommentCount()));
            }
            // set comment image
            feedScreenHolder.commentImage.setImageResource(R.drawable.img_feed_comment_selected);
        } else {
            feedScreenHolder.commentText.setText(String.valueOf(binderModel.getCommentCount()));
            feedScreenHolder.commentImage.setImageResource(R.drawable.img_feed_comment_normal);
        }

        // set view Count
        feedScreenHolder.viewCountText.setText(context.getString(R.string.str_count, binderModel.getVisitCount()));
        final List<SimleHashTagModel> data = Utils.parseHashtags(binderModel.getKeyhash(), binderModel.getCatModuleName());

        // When no hashtags are parsed, the whole hashtag section is hidden.
        if (data.size() == 0) {
            feedScreenHolder.keyHashView.setVisibility(View.GONE);
        } else {
            feedScreenHolder.keyHashView.setVisibility(View.VISIBLE);
            // Listeners from an earlier bind of this recycled holder are cleared before the new
            // tag data and click listener are attached.
            feedScreenHolder.hashtagView.removeListeners();
            feedScreenHolder.hashtagView.setData(data, new HashtagView.DataTransform<SimleHashTagModel>() {
                @Override
                public CharSequence prepare(SimleHashTagModel item) {

                    // Each tag is shown as its plain title, with no spans added.
                    return new SpannableString(item.getTitle());
                }
            });
        }


        feedScreenHolder.hashtagView.addOnTagClickListener(new HashtagView.TagsClickListener() {
            @Override
            public void onItemClicked(Object item) {
                SimleHashTagModel hashTag = (SimleHashTagModel) item;
                // this is group tag
                if (hashTag.getType().isEmpty()) {
                    if (itemClickListener != null) {
                        // The payload is the tag id and title joined by one comma, for example id
                        // 12 with title "news" gives "12,news". A tag with an empty type is a
                        // group tag and sends 5586; any other type sends 5487.
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 5586, hashTag.getId() + "," + hashTag.getTitle());
                    }
                } else {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 5487, hashTag.getId() + "," + hashTag.getTitle());
                    }
                }

                // The Bungee split transition runs after every tag tap, even when no listener is
                // set.
                Bungee.split(context);
            }
        });

        // Every listener here reports the holder's current adapter position and an action code.
        // The codes are the only thing the OnItemClickListener can tell the taps apart by, so a
        // code changed here must change there too.
        feedScreenHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
                }
            }
        });
        feedScreenHolder.descriptionTextV4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
                }
            }
        });
        // The like toggle acts only when a listener is set and the network is available; otherwise
        // the tap does nothing. The model in feedList is flipped before action 1 is reported, so
        // the listener sees the new state and count.
        feedScreenHolder.likeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                if (itemClickListener != null) {
                    if (Utils.isNetworkAvailable(context)) {
                        Animation myAnim = AnimationUtils.loadAnimation(context, R.anim.bounce);
                        MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20);
                        myAnim.setInterpolator(interpolator);
                        feedScreenHolder.likeImage.startAnimation(myAnim);
                        //like
                        if (feedList.get(holder.getAdapterPosition()).getIsYouLiked() == 1) {
                            feedList.get(holder.getAdapterPosition()).setIsYouLiked(0);
                            // Unliking takes one off the count and liking adds one, for example 5
                            // becomes 4 and 4 becomes 5.
                            feedList.get(holder.getAdapterPosition()).setLikeCount(feedList.get(holder.getAdapterPosition()).getLikeCount() - 1);
                            // set like image
                            feedScreenHolder.likeImage.setImageResource(R.drawable.img_feed_like_normal);
                            feedScreenHolder.likeText.setText(String.valueOf(feedList.get(holder.getAdapterPosition()).getLikeCount()));
                        } else {
                            feedList.get(holder.getAdapterPosition()).setIsYouLiked(1);
                            feedList.get(holder.getAdapterPosition()).setLikeCount(feedList.get(holder.getAdapterPosition()).getLikeCount() + 1);
                            // set like image
                            feedScreenHolder.likeImage.setImageResource(R.drawable.img_feed_like_selected);
                            if (binderModel.getLikeCount() == 1) {
                                feedScreenHolder.likeText.setText(Appconstant.localLanguageList.get(1100, ""));
                            } else {
                                feedScreenHolder.likeText.setText(String.valueOf(feedList.get(holder.getAdapterPosition()).getLikeCount()));
                            }
                        }
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 1, "");
                    }
                }
            }
        });

        feedScreenHolder.likeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 2, "");
                }
            }
        });

        feedScreenHolder.commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 3, "");
                }
            }
        });

        feedScreenHolder.moreImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 4, "");
                }
            }
        });

        //group
        feedScreenHolder.groupRelationImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 8956, "");
                }
            }
        });

        feedScreenHolder.viewCountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 5, "");
                }
            }
        });

        feedScreenHolder.shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 74, "");
                }
            }
        });

        // user click
        feedScreenHolder.userNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    // The user name and the user image send the same code 9981, so both lead to
                    // the same target.
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
                }
            }
        });

        // user click
        feedScreenHolder.userImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
                }
            }
        });

        // open  other group
        feedScreenHolder.otherGroupPostView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6747, "");
                }
            }
        });

        // open user
        feedScreenHolder.otherUserNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6748, "");
                }
            }
        });

        // open main group
        feedScreenHolder.mainGroupNameBelt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6750, "");
                }
            }
        });
    }


    /**
     * Binds a video post into a FeedScreenView6Holder, so the holder must be of that type or the
     * cast throws. Holders are recycled, so every view whose state differs between posts is set on
     * both branches here.
     */
    private void bindFeedItem4(final DataMainDashboardFeed.MainFeedList item, final RecyclerView.ViewHolder holder) {
        final FeedScreenView6Holder feedHolder = (FeedScreenView6Holder) holder;

        // Restores the thumbnail state, because a recycled holder may still show the inline player
        // from an earlier tap.
        feedHolder.youtubePlayerView.setVisibility(View.GONE);
        feedHolder.imgVideo.setVisibility(View.VISIBLE);
        feedHolder.imgVideoView.setVisibility(View.VISIBLE);
        feedHolder.viewTopOverLay.setVisibility(View.VISIBLE);

        feedHolder.txtMainGroupName.setText(item.getGroup_name());

        GlideApp.with(context)
                .load(item.getGroup_logo().trim())
                .placeholder(R.drawable.img_default_community)
                .error(R.drawable.img_default_community)
                .fallback(R.drawable.img_default_community)
                .into(feedHolder.imgMainGroupIcon);


        if (item.getIsHighPriority() == 1) {
            feedHolder.txtPostPriority.setVisibility(View.VISIBLE);
            feedHolder.txtPostPriority.setText(Appconstant.localLanguageList.get(1177, ""));
        } else {
            feedHolder.txtPostPriority.setVisibility(View.GONE);
        }

        // A groupId of 0 marks a post outside any group.
        if (item.getGroupId() != 0) {

            feedHolder.txtAppOrCommunity.setText(Appconstant.localLanguageList.get(1091, ""));
            feedHolder.imgForGroupRelation.setVisibility(View.VISIBLE);

            // Roles match without regard to case. A role other than these three leaves
            // txtGroupRole as it was.
            if (item.getGroup_role().equalsIgnoreCase("admin")) {

                feedHolder.txtMemberFollowerAdmin.setText(Appconstant.localLanguageList.get(1088, ""));
                feedHolder.txtMemberFollowerAdmin.setTextColor(context.getResources().getColor(R.color.colorAccent));

            } else if (item.getGroup_role().equalsIgnoreCase("normal")) {

                feedHolder.txtMemberFollowerAdmin.setText(Appconstant.localLanguageList.get(1089, ""));
                feedHolder.txtMemberFollowerAdmin.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));

            } else if (item.getGroup_role().equalsIgnoreCase("follower")) {
                feedHolder.txtMemberFollowerAdmin.setText(Appconstant.localLanguageList.get(1090, ""));
                feedHolder.txtMemberFollowerAdmin.setTextColor(context.getResources().getColor(R.color.solid_three));
            }


        } else {

            feedHolder.txtAppOrCommunity.setText(Appconstant.localLanguageList.get(1092, ""));
            feedHolder.imgForGroupRelation.setVisibility(View.GONE);

            // On a post with no group, the author sees text 1088 in the accent colour and everyone
            // else sees 1090.
            if (currentUserId.equalsIgnoreCase(item.getUserId())) {

                feedHolder.txtMemberFollowerAdmin.setText(Appconstant.localLanguageList.get(1088, ""));
                feedHolder.txtMemberFollowerAdmin.setTextColor(context.getResources().getColor(R.color.colorAccent));

            } else {

                feedHolder.txtMemberFollowerAdmin.setText(Appconstant.localLanguageList.get(1090, ""));
                feedHolder.txtMemberFollowerAdmin.setTextColor(context.getResources().getColor(R.color.solid_three));
            }


        }

        // Runs after the group block on purpose: a shared post hides layoutGroup even when groupId
        // is non-zero, so putting this block first would let the group block show it again.
        if (item.getShareParentGroupId() != 0) {
            feedHolder.viewOtherGroupPost.setVisibility(View.VISIBLE);
            feedHolder.imgForGroupRelation.setVisibility(View.GONE);

            feedHolder.relativeBorderPost.setBackground(ContextCompat.getDrawable(context, R.drawable.feed_share_border));
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) feedHolder.relativeBorderPost.getLayoutParams();
            // setMargins takes raw pixels, so this inset is not scaled for screen density.
            params.setMargins(15, 10, 15, 10);
            feedHolder.relativeBorderPost.setLayoutParams(params);

            GlideApp.with(context)
                    .load(item.getShare_parent_logo().trim())
                    .placeholder(R.drawable.img_default_community)
                    .error(R.drawable.img_default_community)
                    .fallback(R.drawable.img_default_community)
                    .into(feedHolder.imgShareGroupPost);

            feedHolder.txtOtherGroupName.setText(item.getShareParentGroupName());

            if (item.getShareParentType() == 1) {
                feedHolder.txtGroupOrPortfolio.setText(Appconstant.localLanguageList.get(1091, ""));
            } else {
                feedHolder.txtGroupOrPortfolio.setText(Appconstant.localLanguageList.get(1092, ""));
            }


            // The three known share-parent roles are shown as icons. Any other role falls back to
            // text chosen by the share-parent type.
            if (item.getShare_parent_role().equalsIgnoreCase("admin")) {
                feedHolder.txtConnet.setVisibility(View.GONE);
                feedHolder.imgConnect.setVisibility(View.VISIBLE);
                feedHolder.imgConnect.setImageResource(R.drawable.img_feed_icon_admin);

            } else if (item.getShare_parent_role().equalsIgnoreCase("member")) {
                feedHolder.txtConnet.setVisibility(View.GONE);
                feedHolder.imgConnect.setVisibility(View.VISIBLE);
                feedHolder.imgConnect.setImageResource(R.drawable.img_feed_icon_members);
            } else if (item.getShare_parent_role().equalsIgnoreCase("follower")) {

                feedHolder.txtConnet.setVisibility(View.GONE);
                feedHolder.imgConnect.setVisibility(View.VISIBLE);
                feedHolder.imgConnect.setImageResource(R.drawable.img_feed_icon_followrs);
            } else {
                feedHolder.txtConnet.setVisibility(View.VISIBLE);
                feedHolder.imgConnect.setVisibility(View.GONE);
                if (item.getShareParentType() == 1) {
                    feedHolder.txtConnet.setText(Appconstant.localLanguageList.get(1093, ""));
                } else {
                    feedHolder.txtConnet.setText(Appconstant.localLanguageList.get(1094, ""));
                }
            }

            // Shows the sharer's name followed by the localized suffix 1099. The name and avatar
            // rows below show the original poster.
            feedHolder.txtOtherUserName.setText(item.getUserName() + Appconstant.localLanguageList.get(1099, ""));
            feedHolder.txtUserName.setText(item.getShare_parent_user_name().trim());
            feedHolder.txtCityState.setText(item.getShare_parent_role().trim());

            // An empty image string skips the Glide call, so no placeholder is set for it.
            if (!item.getShare_parent_user_img().trim().isEmpty()) {

                GlideApp.with(context)
                        .load(item.getShare_parent_user_img().trim())
                        .placeholder(R.drawable.img_default_user_icon)
                        .error(R.drawable.img_default_user_icon)
                        .fallback(R.drawable.img_default_user_icon)
                        .into(feedHolder.imgUser);
            }


            if (item.getCreatedUnixDate() != 0) {
                String date = Utils.fetchRelativeDateTime(item.getCreatedUnixDate());
                feedHolder.txtPostDate.setText(date);
            }

        } else {

            feedHolder.txtUserName.setText(item.getUserName().trim());
            if (!item.getUserProfileImg().trim().isEmpty()) {

                GlideApp.with(context)
                        .load(item.getUserProfileImg().trim())
                        .placeholder(R.drawable.img_default_user_icon)
                        .error(R.drawable.img_default_user_icon)
                        .fallback(R.drawable.img_default_user_icon)
                        .into(feedHolder.imgUser);
            } else {
                GlideApp.with(context).clear(feedHolder.imgUser);
                feedHolder.imgUser.setImageResource(R.drawable.img_default_user_icon);
            }

            // An empty city hides the info line instead of leaving a blank row.
            if (!item.getUserCity().equalsIgnoreCase("")) {
                feedHolder.txtCityState.setVisibility(View.VISIBLE);
                feedHolder.txtCityState.setText(item.getUserCity().trim());
            } else {
                feedHolder.txtCityState.setVisibility(View.GONE);
            }

            // The suffix string 1178 is added only when the updated time is non-zero and differs
            // from the created time. Otherwise the created time is shown.
            if (item.getUpdatedUnixDate() != 0 && item.getUpdatedUnixDate() != item.getCreatedUnixDate()) {
                String date = Utils.fetchRelativeDateTime(item.getUpdatedUnixDate());
                feedHolder.txtPostDate.setText(date + Appconstant.localLanguageList.get(1178, ""));
            } else {
                String date = Utils.fetchRelativeDateTime(item.getCreatedUnixDate());
                feedHolder.txtPostDate.setText(date);
            }

            // Clears the share border and margins that the share branch may have left on this
            // recycled holder.
            feedHolder.relativeBorderPost.setBackground(null);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) feedHolder.relativeBorderPost.getLayoutParams();
            params.setMargins(0, 0, 0, 0);
            feedHolder.relativeBorderPost.setLayoutParams(params);
            feedHolder.viewOtherGroupPost.setVisibility(View.GONE);
        }

        // set/hide posted button status on current user policy
        if (item.getIsOnlyMe() == 1) {
            feedHolder.viewOnlyYouCanSeePost.setVisibility(View.VISIBLE);
        } else {
            feedHolder.viewOnlyYouCanSeePost.setVisibility(View.GONE);
        }

        if (item.getIsLikeAllow() == 1) {
            feedHolder.linearLike.setVisibility(View.VISIBLE);
        } else {
            feedHolder.linearLike.setVisibility(View.GONE);
        }
        if (item.getIsCommentAllow() == 1) {
            feedHolder.linearComment.setVisibility(View.VISIBLE);
        } else {
            feedHolder.linearComment.setVisibility(View.GONE);
        }
        if (item.getIsViewAllow() == 1) {
            feedHolder.linearViewCount.setVisibility(View.VISIBLE);
        } else {
            feedHolder.linearViewCount.setVisibility(View.GONE);
        }

        if (item.getIsShareAllow() == 1) {
            feedHolder.linearShare.setVisibility(View.VISIBLE);
        } else {
            feedHolder.linearShare.setVisibility(View.GONE);
        }


        if (item.getIsYouLiked() == 1) {

            // When the user has liked the post and the count is 1, string 1100 is shown in place
            // of the number.
            if (item.getLikeCount() == 1) {
                feedHolder.txtLike.setText(Appconstant.localLanguageList.get(1100, ""));
            } else {
                feedHolder.txtLike.setText(String.valueOf(item.getLikeCount()));
            }

            feedHolder.imgLike.setImageResource(R.drawable.img_feed_like_selected);
        } else {

            feedHolder.txtLike.setText(String.valueOf(item.getLikeCount()));
            feedHolder.imgLike.setImageResource(R.drawable.img_feed_like_normal);
        }

        if (item.getIsYouCommented() == 1) {

            // Same rule as likes: when the user has commented and the count is 1, string 1101
            // replaces the number.
            if (item.getCommentCount() == 1) {
                feedHolder.txtComment.setText(Appconstant.localLanguageList.get(1101, ""));
            } else {
                feedHolder.txtComment.setText(String.valueOf(item.getCommentCount()));
            }

            feedHolder.imgComment.setImageResource(R.drawable.img_feed_comment_selected);
        } else {

            feedHolder.txtComment.setText(String.valueOf(item.getCommentCount()));
            feedHolder.imgComment.setImageResource(R.drawable.img_feed_comment_normal);
        }


        // Formats the visit count through the str_count resource.
        feedHolder.txtViewCount.setText(context.getString(R.string.str_count, item.getVisitCount()));

        List<SimleHashTagModel> list = Utils.parseHashtags(item.getKeyhash(), item.getCatModuleName());
        // With no hashtags parsed, the whole tag section is hidden.
        if (list.size() == 0) {
            feedHolder.viewKeyHsh.setVisibility(View.GONE);
        } else {
            feedHolder.viewKeyHsh.setVisibility(View.VISIBLE);
            // The tag listener below is added on every bind, so listeners left on the HashtagView
            // by the holder's earlier binds are removed first.
            feedHolder.hashtags1.removeListeners();
            feedHolder.hashtags1.setData(list, new HashtagView.DataTransform<SimleHashTagModel>() {
                @Override
                public CharSequence prepare(SimleHashTagModel item) {
                    return new SpannableString(item.getTitle());
                }
            });
        }

        feedHolder.hashtags1.addOnTagClickListener(new HashtagView.TagsClickListener() {
            @Override
            public void onItemClicked(Object item) {
                SimleHashTagModel model = (SimleHashTagModel) item;

                if (model.getType().isEmpty()) {
                    if (itemClickListener != null) {
                        // Tags with an empty type send code 5586 and typed tags send 5487. Both
                        // send the payload "id,title", for example "12,news".
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 5586, model.getId() + "," + model.getTitle());
                    }
                } else {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 5487, model.getId() + "," + model.getTitle());
                    }
                }

                // Plays a screen transition after the tag event is sent.
                Bungee.split(context);
            }
        });

        // click on feed item plays the YouTube video inline
        feedHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                feedHolder.imgVideo.setVisibility(View.GONE);
                feedHolder.imgVideoView.setVisibility(View.GONE);
                feedHolder.viewTopOverLay.setVisibility(View.GONE);
                feedHolder.youtubePlayerView.setVisibility(View.VISIBLE);

                // Casts context to AppCompatActivity, so the adapter must be built with an
                // activity context, not an application context.
                feedHolder.youtubePlayerView.initPlayer("YOUR_YOUTUBE_API_KEY", Utils.extractYTId(item.getUrl()),
                        "https://cdn.rawgit.com/flipkart-incubator/inline-youtube-view/60bae1a1/youtube-android/youtube_iframe_player.html",
                        1, null, (AppCompatActivity) context, null, imageLoader);


                // Clicks the player's own thumbnail so one tap on the row starts playback without
                // a second tap.
                View thumnail = feedHolder.youtubePlayerView.findViewById(R.id.video_thumbnail_image);
                thumnail.callOnClick();
            }
        });

        // click on feeds details item
        feedHolder.recipes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    // The details area and the post text both send code 0, so the listener cannot
                    // tell them apart.
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
                }
            }
        });

        //click on feed details item feeds text
        feedHolder.txtDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
                }
            }
        });

        //click on feeds like item
        feedHolder.imgLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                // With no listener or no network the tap is ignored, with no animation and no
                // change to the count.
                if (itemClickListener != null && Utils.isNetworkAvailable(context)) {
                    Animation animation = AnimationUtils.loadAnimation(context, R.anim.bounce);
                    MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20);
                    animation.setInterpolator(interpolator);
                    feedHolder.imgLike.startAnimation(animation);


                    // Changes the model in feedList directly, so a later rebind of this row shows
                    // the toggled state without reloading. The listener is told afterwards with
                    // code 1.
                    if (feedList.get(holder.getAdapterPosition()).getIsYouLiked() == 1) {

                        feedList.get(holder.getAdapterPosition()).setIsYouLiked(0);

                        feedList.get(holder.getAdapterPosition()).setLikeCount(feedList.get(holder.getAdapterPosition()).getLikeCount() - 1);

                        feedHolder.imgLike.setImageResource(R.drawable.img_feed_like_normal);

                        feedHolder.txtLike.setText(String.valueOf(feedList.get(holder.getAdapterPosition()).getLikeCount()));


                    } else {

                        feedList.get(holder.getAdapterPosition()).setIsYouLiked(1);

                        feedList.get(holder.getAdapterPosition()).setLikeCount(feedList.get(holder.getAdapterPosition()).getLikeCount() + 1);

                        feedHolder.imgLike.setImageResource(R.drawable.img_feed_like_selected);

                        if (item.getLikeCount() == 1) {
                            feedHolder.txtLike.setText(Appconstant.localLanguageList.get(1100, ""));
                        } else {
                            feedHolder.txtLike.setText(String.valueOf(feedList.get(holder.getAdapterPosition()).getLikeCount()));
                        }

                    }

                    itemClickListener.onItemClick(holder.getAdapterPosition(), 1, "");

                }
            }
        });
        //click on feed like count item
        feedHolder.txtLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 2, "");
                }
            }
        });
        //click on feed comment item
        feedHolder.linearComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 3, "");
                }
            }
        });
        //click on feeds upload thum image item
        feedHolder.imgMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 4, "");
                }
            }
        });
        //click on feeds group logo name item
        feedHolder.imgForGroupRelation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 8956, "");
                }
            }
        });
        //click on view count item
        feedHolder.linearViewCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 5, "");
                }
            }
        });
        //click on share count item
        feedHolder.linearShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 74, "");
                }
            }
        });
        //click on feed user name item
        feedHolder.txtUserName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    // The user name and the avatar share code 9981.
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
                }
            }
        });
        //click on feed user image item
        feedHolder.imgUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
                }
            }
        });
        //click on share group logo name item
        feedHolder.viewOtherGroupPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6747, "");
                }
            }
        });
        //click on share user_name name item
        feedHolder.txtOtherUserName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6748, "");
                }
            }
        });

        feedHolder.viewMainGroupNameBelt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6750, "");
                }
            }
        });
    }

    /**
     * Binds an ad-banner row. The holder must be an AdBannerViewHolder, or the cast throws. Title
     * and module name are trimmed, so both must be non-null.
     */
    private void bindPhotoPost(DataMainDashboardFeed.MainFeedList model, RecyclerView.ViewHolder holder) {
        final AdBannerViewHolder largeAdsImageText = (AdBannerViewHolder) holder;

        GlideApp
                .with(context)
                .load(model.getImg_url())
                .placeholder(R.drawable.img_default_post)
                .error(R.drawable.img_default_post)
                .fallback(R.drawable.img_default_post)
                .listener(new RequestListener<Drawable>() {
                    // Both callbacks return false, so Glide still goes on to update the target
                    // itself after this code runs.
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                        largeAdsImageText.imgMainImage.setImageResource(R.drawable.img_default_gallery);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        largeAdsImageText.imgMainImage.setImageDrawable(resource);
                        return false;
                    }
                })
                .into(largeAdsImageText.imgMainImage);


        largeAdsImageText.txtTitle.setText(model.getTitle().trim());
        largeAdsImageText.txtModuleName.setText(model.getCatModuleName().trim());
        // The counts are concatenated as they come, e.g. a like count of 12 shows "  +12" with
        // "Photos" on the next line.
        largeAdsImageText.txtNewPhotoText.setText(model.getVisitCount()+" new photo added");
        largeAdsImageText.txtPhotoCount.setText("  +"+model.getLikeCount()+"\nPhotos");

        largeAdsImageText.relativemodulePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The position is read at tap time, not bind time, so it follows later moves.
                    // It is NO_POSITION (-1) if the row was removed. The second argument tells the
                    // listener which part was tapped.
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 5586, "");

                }
            }
        });


    }

    /**
     * Binds a group or app post. It also expects an AdBannerViewHolder. Group logo, user name and
     * profile image are trimmed, so none may be null.
     */
    private void bindGroupPost(DataMainDashboardFeed.MainFeedList model, RecyclerView.ViewHolder holder) {
        final AdBannerViewHolder groupPost = (AdBannerViewHolder) holder;

        groupPost.txtMainGroupName.setText(model.getGroup_name());



        GlideApp
                .with(context)
                .load(model.getGroup_logo().trim())
                .placeholder(R.drawable.img_default_community)
                .error(R.drawable.img_default_community)
                .fallback(R.drawable.img_default_community)
                .into(groupPost.imgMainGroupIcon);


        // Only the value 1 marks high priority. Visibility is set in both branches because a
        // recycled holder keeps the state of its last row.
        if (model.getIsHighPriority()==1)
        {
            groupPost.txtPostPriority.setVisibility(View.VISIBLE);
            groupPost.txtPostPriority.setText(Appconstant.localLanguageList.get(1177, ""));

        }
        else
        {
            groupPost.txtPostPriority.setVisibility(View.GONE);
        }


        // A group id of 0 takes the non-group labels. The relation icon is hidden there, so its
        // click code cannot fire for these rows.
        if (model.getGroupId()==0)
        {
            groupPost.txtAppOrCommunity.setText(Appconstant.localLanguageList.get(1092, ""));
            groupPost.imgForGroupRelation.setVisibility(View.GONE);
            // The comparison ignores case. currentUserId starts as "", so it matches only a post
            // whose user id is also empty.
            if (currentUserId.equalsIgnoreCase(model.getUserId()))
            {
                groupPost.txtMemberFollowerAdmin.setText(Appconstant.localLanguageList.get(1088, ""));
                groupPost.txtMemberFollowerAdmin.setTextColor(context.getResources().getColor(R.color.colorAccent));
            }
            else
            {
                groupPost.txtMemberFollowerAdmin.setText(Appconstant.localLanguageList.get(1090, ""));
                groupPost.txtMemberFollowerAdmin.setTextColor(context.getResources().getColor(R.color.solid_three));
            }

        }
        else
        {
            groupPost.txtAppOrCommunity.setText(Appconstant.localLanguageList.get(1091, ""));
            groupPost.imgForGroupRelation.setVisibility(View.VISIBLE);

            // Roles are matched ignoring case. The admin label and colour are the same ones used
            // for the owner's own post above.
            if (model.getGroup_role().equalsIgnoreCase("admin"))
            {
                groupPost.txtMemberFollowerAdmin.setText(Appconstant.localLanguageList.get(1088, ""));
                groupPost.txtMemberFollowerAdmin.setTextColor(context.getResources().getColor(R.color.colorAccent));
            }
            else if (model.getGroup_role().equalsIgnoreCase("normal"))
            {
                groupPost.txtMemberFollowerAdmin.setText(Appconstant.localLanguageList.get(1089, ""));
                groupPost.txtMemberFollowerAdmin.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
            }
            else if (model.getGroup_role().equalsIgnoreCase("follower"))
            {
                groupPost.txtMemberFollowerAdmin.setText(Appconstant.localLanguageList.get(1090, ""));
                groupPost.txtMemberFollowerAdmin.setTextColor(context.getResources().getColor(R.color.solid_three));
            }
        }

        groupPost.txtUserName.setText(model.getUserName().trim());

        // A blank profile image makes no image request and shows the default icon.
        if (!model.getUserProfileImg().trim().isEmpty()) {
            GlideApp
                    .with(context)
                    .load(model.getUserProfileImg().trim())
                    .placeholder(R.drawable.img_default_user_icon)
                    .error(R.drawable.img_default_user_icon)
                    .fallback(R.drawable.img_default_user_icon)
                    .into(groupPost.imgUser);

        } else {
            GlideApp.with(context).clear(groupPost.imgUser);
            groupPost.imgUser.setImageResource(R.drawable.img_default_user_icon);
        }


        // The check runs on the untrimmed city, while the shown text is trimmed.
        if (!model.getUserCity().equalsIgnoreCase("")) {
            groupPost.txtCityState.setVisibility(View.VISIBLE);
            groupPost.txtCityState.setText(model.getUserCity().trim());

        } else {
            groupPost.txtCityState.setVisibility(View.GONE);
        }



        // An update time of 0, or one equal to the creation time, counts as never edited. For
        // example, created 1000 and updated 1000 shows only the relative time of 1000. Updated
        // 2000 shows the relative time of 2000 followed by the localized suffix.
        if (model.getUpdatedUnixDate() != 0 && model.getUpdatedUnixDate() != model.getCreatedUnixDate()) {

            String dateFormate = Utils.fetchRelativeDateTime(model.getUpdatedUnixDate());
            groupPost.txtPostDate.setText((dateFormate+Appconstant.localLanguageList.get(1178, "")));
        } else {

            String dateFormate = Utils.fetchRelativeDateTime(model.getCreatedUnixDate());
            groupPost.txtPostDate.setText((dateFormate));
        }
        groupPost.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");

                }
            }
        });

        groupPost.imgForGroupRelation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 8956, "");

                }
            }
        });

        groupPost.txtUserName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // Name and avatar send the same code 9981, so the listener cannot tell them
                    // apart.
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");

                }
            }
        });


        groupPost.imgUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");

                }
            }
        });

        groupPost.viewMainGroupNameBelt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6750, "");

                }
            }
        });

    }

    /**
     * Binds the quote and image parts of a text post. The holder must be a ContextViewHolder.
     */
    private void bindTextPost(DataMainDashboardFeed.MainFeedList model, RecyclerView.ViewHolder holder) {
        final ContextViewHolder textBinding = (ContextViewHolder) holder;


        // The quote block depends on the url being non-empty, yet it shows text_one. Markup is
        // rendered as HTML, and anything else is shown as plain text.
        if (!(model.getUrl().equalsIgnoreCase(""))) {
            textBinding.linearSuvucharText.setVisibility(View.VISIBLE);
            if (DetectHtml.isHtml(model.getText_one().trim())) {
                textBinding.txtMsg.setHtml(model.getText_one().trim());
            } else {
                textBinding.txtMsg.setText(model.getText_one().trim());
            }
        } else {
            textBinding.linearSuvucharText.setVisibility(View.GONE);
        }



        // The image and the divider are mutually exclusive. The divider appears only when there is
        // no image.
        if (!(model.getImg_url().equalsIgnoreCase(""))) {

            GlideApp
                    .with(context)
                    .load(model.getImg_url().trim())
                    .placeholder(R.drawable.img_default_post)
                    .error(R.drawable.img_default_post)
                    .fallback(R.drawable.img_default_post)
                    .into(textBinding.imgSuvicharImage);

            textBinding.imgSuvicharImage.setVisibility(View.VISIBLE);
            textBinding.viewLine.setVisibility(View.GONE);

        } else {
            textBinding.imgSuvicharImage.setVisibility(View.GONE);
            textBinding.viewLine.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Binds a feed post row. rawHolder must be a ContextViewHolder, otherwise the cast throws.
     * Most visibility flags are set in both branches because holders are reused across posts.
     */
    private void bindPostHolder(final DataMainDashboardFeed.MainFeedList list, final RecyclerView.ViewHolder rawHolder) {
        final ContextViewHolder holder = (ContextViewHolder) rawHolder;
        holder.txtMainGroupName.setText(list.getGroup_name());
        // trim() requires a non-null logo URL. The placeholder, error and fallback drawables cover
        // slow, failed and null loads.
        GlideApp.with(context).load(list.getGroup_logo().trim()).placeholder(R.drawable.img_default_community)
                .error(R.drawable.img_default_community).fallback(R.drawable.img_default_community).into(holder.imgMainGroupIcon);
        if (list.getIsHighPriority() == 1) {
            holder.txtPostPriority.setVisibility(View.VISIBLE);
            holder.txtPostPriority.setText(Appconstant.localLanguageList.get(1177,""));
        } else {
            holder.txtPostPriority.setVisibility(View.GONE);
        }

        // A group id of 0 marks a post outside any group. In that case the role label comes from
        // whether the current user wrote the post, not from the group role.
        if (list.getGroupId() != 0) {
            holder.txtAppOrCommunity.setText(Appconstant.localLanguageList.get(1091,""));
            holder.imgForGroupRelation.setVisibility(View.VISIBLE);
            if (list.getGroup_role().equalsIgnoreCase("admin")) {
                holder.txtMemberFollowerAdmin.setText(Appconstant.localLanguageList.get(1088,""));
                holder.txtMemberFollowerAdmin.setTextColor(context.getResources().getColor(R.color.colorAccent));
            } else if (list.getGroup_role().equalsIgnoreCase("normal")) {
                holder.txtMemberFollowerAdmin.setText(Appconstant.localLanguageList.get(1089,""));
                holder.txtMemberFollowerAdmin.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
            } else if (list.getGroup_role().equalsIgnoreCase("follower")) {
                holder.txtMemberFollowerAdmin.setText(Appconstant.localLanguageList.get(1090,""));
                holder.txtMemberFollowerAdmin.setTextColor(context.getResources().getColor(R.color.solid_three));
            }
        } else {
            holder.txtAppOrCommunity.setText(Appconstant.localLanguageList.get(1092,""));
            holder.imgForGroupRelation.setVisibility(View.GONE);
            if (currentUserId.equalsIgnoreCase(list.getUserId())) {
                holder.txtMemberFollowerAdmin.setText(Appconstant.localLanguageList.get(1088,""));
                holder.txtMemberFollowerAdmin.setTextColor(context.getResources().getColor(R.color.colorAccent));
            } else {
                holder.txtMemberFollowerAdmin.setText(Appconstant.localLanguageList.get(1090,""));
                holder.txtMemberFollowerAdmin.setTextColor(context.getResources().getColor(R.color.solid_three));
            }
        }

        // Runs after the group block on purpose: a shared post hides groupRelationIcon even when
        // the group block above just made it visible, so moving this block earlier would leave the
        // icon showing on shared posts.
        if (list.getShareParentGroupId() != 0) {
            holder.viewOtherGroupPost.setVisibility(View.VISIBLE);
            holder.imgForGroupRelation.setVisibility(View.GONE);
            holder.relativeBorderPost.setBackground(ContextCompat.getDrawable(context, R.drawable.feed_share_border));
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.relativeBorderPost.getLayoutParams();
            // setMargins takes raw pixels, so this inset is not scaled for screen density. The
            // other branch resets the margins to 0.
            params.setMargins(15, 10, 15, 10);
            holder.relativeBorderPost.setLayoutParams(params);

            GlideApp.with(context).load(list.getShare_parent_logo().trim()).placeholder(R.drawable.img_default_community)
                    .error(R.drawable.img_default_community).fallback(R.drawable.img_default_community).into(holder.imgShareGroupPost);

            holder.txtOtherGroupName.setText(list.getShareParentGroupName());
            if (list.getShareParentType() == 1) {
                holder.txtGroupOrPortfolio.setText(Appconstant.localLanguageList.get(1091,""));
            } else {
                holder.txtGroupOrPortfolio.setText(Appconstant.localLanguageList.get(1092,""));
            }

            // Roles are matched case-insensitively. Any role other than these three shows connect
            // text instead of an icon, worded according to the parent type.
            if (list.getShare_parent_role().equalsIgnoreCase("admin")) {
                holder.txtConnet.setVisibility(View.GONE);
                holder.imgConnect.setVisibility(View.VISIBLE);
                holder.imgConnect.setImageResource(R.drawable.img_feed_icon_admin);
            } else if (list.getShare_parent_role().equalsIgnoreCase("member")) {
                holder.txtConnet.setVisibility(View.GONE);
                holder.imgConnect.setVisibility(View.VISIBLE);
                holder.imgConnect.setImageResource(R.drawable.img_feed_icon_members);
            } else if (list.getShare_parent_role().equalsIgnoreCase("follower")) {
                holder.txtConnet.setVisibility(View.GONE);
                holder.imgConnect.setVisibility(View.VISIBLE);
                holder.imgConnect.setImageResource(R.drawable.img_feed_icon_followrs);
            } else {
                holder.txtConnet.setVisibility(View.VISIBLE);
                holder.imgConnect.setVisibility(View.GONE);
                if (list.getShareParentType() == 1) {
                    holder.txtConnet.setText(Appconstant.localLanguageList.get(1093,""));
                } else {
                    holder.txtConnet.setText(Appconstant.localLanguageList.get(1094,""));
                }
            }
            holder.txtOtherUserName.setText(list.getUserName() + Appconstant.localLanguageList.get(1099,""));
            holder.txtUserName.setText(list.getShare_parent_user_name().trim());
            holder.txtCityState.setText(list.getShare_parent_role().trim());
            // An empty image URL issues no load, so the view keeps whatever image it already
            // holds.
            if (!list.getShare_parent_user_img().trim().isEmpty()) {
                GlideApp.with(context).load(list.getShare_parent_user_img().trim()).placeholder(R.drawable.img_default_user_icon)
                        .error(R.drawable.img_default_user_icon).fallback(R.drawable.img_default_user_icon).into(holder.imgUser);
            }
            // A creation time of 0 leaves postDateText untouched. The value is boxed, so comparing
            // it with 0 unboxes it, and null would throw.
            if (list.getCreatedUnixDate() != 0) {
                String timeText = Utils.fetchRelativeDateTime(list.getCreatedUnixDate());
                holder.txtPostDate.setText(timeText);
            }
        } else {
            holder.txtUserName.setText(list.getUserName().trim());
            if (!list.getUserProfileImg().trim().isEmpty()) {
                GlideApp.with(context).load(list.getUserProfileImg().trim()).placeholder(R.drawable.img_default_user_icon)
                        .error(R.drawable.img_default_user_icon).fallback(R.drawable.img_default_user_icon).into(holder.imgUser);
            } else {
                GlideApp.with(context).clear(holder.imgUser);
                holder.imgUser.setImageResource(R.drawable.img_default_user_icon);
            }

            if (!list.getUserCity().equalsIgnoreCase("")) {
                holder.txtCityState.setVisibility(View.VISIBLE);
                holder.txtCityState.setText(list.getUserCity().trim());
            } else {
                holder.txtCityState.setVisibility(View.GONE);
            }

            // The localized suffix is added only when the update time is non-zero and differs from
            // the creation time. For example, created 1000 and updated 1000 shows the plain time
            // of 1000, while created 1000 and updated 1500 shows the time of 1500 plus the suffix.
            if (list.getUpdatedUnixDate() != 0L && list.getUpdatedUnixDate() != list.getCreatedUnixDate()) {
                String timeText = Utils.fetchRelativeDateTime(list.getUpdatedUnixDate());
                holder.txtPostDate.setText(timeText + Appconstant.localLanguageList.get(1178,""));
            } else {
                String timeText = Utils.fetchRelativeDateTime(list.getCreatedUnixDate());
                holder.txtPostDate.setText(timeText);
            }

            // Holders are recycled, so the non-shared branch must undo everything the shared
            // branch sets (border drawable, margins, share header). Without this reset, a plain
            // post bound into a holder last used for a shared post would keep the shared border
            // and inset.
            holder.relativeBorderPost.setBackground(null);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.relativeBorderPost.getLayoutParams();
            params.setMargins(0, 0, 0, 0);
            holder.relativeBorderPost.setLayoutParams(params);
            holder.viewOtherGroupPost.setVisibility(View.GONE);
        }

        // Each of these flags is shown only when it equals exactly 1. Any other value hides the
        // view.
        if (list.getIsOnlyMe() == 1) {
            holder.viewOnlyYouCanSeePost.setVisibility(View.VISIBLE);
        } else {
            holder.viewOnlyYouCanSeePost.setVisibility(View.GONE);
        }

        if (list.getIsLikeAllow() == 1) {
            holder.linearLike.setVisibility(View.VISIBLE);
        } else {
            holder.linearLike.setVisibility(View.GONE);
        }

        if (list.getIsCommentAllow() == 1) {
            holder.linearComment.setVisibility(View.VISIBLE);
        } else {
            holder.linearComment.setVisibility(View.GONE);
        }

        if (list.getIsViewAllow() == 1) {
            holder.linearViewCount.setVisibility(View.VISIBLE);
        } else {
            holder.linearViewCount.setVisibility(View.GONE);
        }

        if (list.getIsShareAllow() == 1) {
            holder.linearShare.setVisibility(View.VISIBLE);
        } else {
            holder.linearShare.setVisibility(View.GONE);
        }

        // When the user has liked the post and the count is 1, a localized string replaces the
        // bare number. Otherwise the count is shown as is.
        if (list.getIsYouLiked() == 1) {
            if (list.getLikeCount() == 1) {
                holder.txtLike.setText(Appconstant.localLanguageList.get(1100,""));
            } else {
                holder.txtLike.setText(String.valueOf(list.getLikeCount()));
            }
            holder.imgLike.setImageResource(R.drawable.img_feed_like_selected);
        } else {
            holder.txtLike.setText(String.valueOf(list.getLikeCount()));
            holder.imgLike.setImageResource(R.drawable.img_feed_like_normal);
        }

        // Same rule as for likes, applied to the comment count and icon.
        if (list.getIsYouCommented() == 1) {
            if (list.getCommentCount() == 1) {
                holder.txtComment.setText(Appconstant.localLanguageList.get(1101,""));
            } else {
                holder.txtComment.setText(String.valueOf(list.getCommentCount()));
            }
            holder.imgComment.setImageResource(R.drawable.img_feed_comment_selected);
        } else {
            holder.txtComment.setText(String.valueOf(list.getCommentCount()));
            holder.imgComment.setImageResource(R.drawable.img_feed_comment_normal);
        }

        // The visit count is formatted through the str_count string resource.
        holder.txtViewCount.setText(context.getString(R.string.str_count, list.getVisitCount()));

        final List<SimleHashTagModel> postHash = Utils.parseHashtags(list.getKeyhash(), list.getCatModuleName());

        // With no hashtags the divider is hidden. The tag click listener is still attached below.
        if (postHash.size() == 0) {
            holder.viewKeyHsh.setVisibility(View.GONE);
        } else {
            holder.viewKeyHsh.setVisibility(View.VISIBLE);
            // Clears the tag listeners left by an earlier binding of this recycled view before new
            // data and a new click listener are attached.
            holder.hashtags1.removeListeners();
            holder.hashtags1.setData(postHash, new HashtagView.DataTransform<SimleHashTagModel>() {
                @Override
                public CharSequence prepare(SimleHashTagModel item) {
                    return new SpannableString(item.getTitle());
                }
            });
        }

        // The position is read with getAdapterPosition at click time, not at bind time, so it
        // follows later inserts and removals in the adapter.
        holder.hashtags1.addOnTagClickListener(new HashtagView.TagsClickListener() {
            @Override
            public void onItemClicked(Object item) {
                SimleHashTagModel simleHashTagModel = (SimleHashTagModel) item;
                if (simleHashTagModel.getType().isEmpty()) {
                    if (itemClickListener != null) {
                        // The payload is "id,title". A title that contains a comma yields more
                        // than two comma-separated parts. A hashtag whose type is empty is
                        // reported with a different action code than one whose type is set.
                        itemClickListener.onItemClick(rawHolder.getAdapterPosition(), 5586, simleHashTagModel.getId() + "," + simleHashTagModel.getTitle());
                    }
                } else {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(rawHolder.getAdapterPosition(), 5487, simleHashTagModel.getId() + "," + simleHashTagModel.getTitle());
                    }
                }
                Bungee.split(context);
            }
        });

        // The whole row and the message text report the same action code 0, so tapping either one
        // is handled the same way.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(rawHolder.getAdapterPosition(), 0, "");
                }
            }
        });

        holder.txtMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(rawHolder.getAdapterPosition(), 0, "");
                }
            }
        });

        holder.imgLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (rawHolder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                // The like toggle only happens when a listener is set and the network is
                // available. Otherwise the tap has no effect at all, with no animation and no
                // state change.
                if (itemClickListener != null) {
                    if (Utils.isNetworkAvailable(context)) {
                        final Animation animation = AnimationUtils.loadAnimation(context, R.anim.bounce);
                        MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20);
                        animation.setInterpolator(interpolator);
                        holder.imgLike.startAnimation(animation);
                        // The like state is toggled in feedList at the holder's current adapter
                        // position, and the count is changed by one before the listener is told
                        // with code 1. Model and UI change first, and the listener gets the click
                        // afterwards.
                        if (feedList.get(rawHolder.getAdapterPosition()).getIsYouLiked() == 1) {
                            feedList.get(rawHolder.getAdapterPosition()).setIsYouLiked(0);
                            feedList.get(rawHolder.getAdapterPosition()).setLikeCount(feedList.get(rawHolder.getAdapterPosition()).getLikeCount() - 1);
                            holder.imgLike.setImageResource(R.drawable.img_feed_like_normal);
                            holder.txtLike.setText(String.valueOf(feedList.get(rawHolder.getAdapterPosition()).getLikeCount()));
                        } else {
                            feedList.get(rawHolder.getAdapterPosition()).setIsYouLiked(1);
                            feedList.get(rawHolder.getAdapterPosition()).setLikeCount(feedList.get(rawHolder.getAdapterPosition()).getLikeCount() + 1);
                            holder.imgLike.setImageResource(R.drawable.img_feed_like_selected);
                            if (list.getLikeCount() == 1) {
                                holder.txtLike.setText(Appconstant.localLanguageList.get(1100,""));
                            } else {
                                holder.txtLike.setText(String.valueOf(feedList.get(rawHolder.getAdapterPosition()).getLikeCount()));
                            }
                        }
                        itemClickListener.onItemClick(rawHolder.getAdapterPosition(), 1, "");
                    }
                }
            }
        });

        holder.txtLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(rawHolder.getAdapterPosition(), 2, "");
                }
            }
        });

        holder.linearComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(rawHolder.getAdapterPosition(), 3, "");
                }
            }
        });

        holder.imgMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(rawHolder.getAdapterPosition(), 4, "");
                }
            }
        });

        holder.imgForGroupRelation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(rawHolder.getAdapterPosition(), 8956, "");
                }
            }
        });

        holder.linearViewCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(rawHolder.getAdapterPosition(), 5, "");
                }
            }
        });

        holder.linearShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(rawHolder.getAdapterPosition(), 74, "");
                }
            }
        });

        // The user name and the user image share code 9981, so both lead to the same action.
        holder.txtUserName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(rawHolder.getAdapterPosition(), 9981, "");
                }
            }
        });

        holder.imgUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(rawHolder.getAdapterPosition(), 9981, "");
                }
            }
        });

        holder.viewOtherGroupPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(rawHolder.getAdapterPosition(), 6747, "");
                }
            }
        });

        holder.txtOtherUserName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(rawHolder.getAdapterPosition(), 6748, "");
                }
            }
        });

        holder.viewMainGroupNameBelt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(rawHolder.getAdapterPosition(), 6750, "");
                }
            }
        });
    }

    /**
     * Binds a text post row. rawHolder must be a FeedScreenView1786Holder. Title, description and
     * image are each hidden when their value is blank after trimming, and each getter must return
     * a non-null string.
     */
    private void bindTextPostHolder(final DataMainDashboardFeed.MainFeedList list, final RecyclerView.ViewHolder rawHolder) {
        final FeedScreenView1786Holder holder = (FeedScreenView1786Holder) rawHolder;
        if (!list.getTitle().trim().equalsIgnoreCase("")) {
            holder.titleText.setVisibility(View.VISIBLE);
            holder.titleText.setText(list.getTitle().trim());
        } else {
            holder.titleText.setVisibility(View.GONE);
        }

        if (!list.getText_one().trim().equalsIgnoreCase("")) {
            holder.descText.setVisibility(View.VISIBLE);
            // Text that DetectHtml recognises as HTML is rendered with setHtml. Anything else is
            // shown as plain text.
            if (DetectHtml.isHtml(list.getText_one().trim())) {
                holder.descText.setHtml(list.getText_one().trim());
            } else {
                holder.descText.setText(list.getText_one().trim());
            }
        } else {
            holder.descText.setVisibility(View.GONE);
        }


        if (list.getImg_url().trim().equalsIgnoreCase("")) {
            holder.mainImage.setVisibility(View.GONE);
        } else {
            holder.mainImage.setVisibility(View.VISIBLE);
            GlideApp.with(context).load(list.getImg_url().trim()).placeholder(R.drawable.img_default_post)
                    .error(R.drawable.img_default_post).fallback(R.drawable.img_default_post).into(holder.mainImage);
        }
    }


    /**
     * Binds a full feed post. genericHolder must be a FeedScreenView1786Holder, or the cast throws
     * ClassCastException. Every click sends the listener the adapter position plus an action code,
     * and only tag clicks carry a non-empty payload.
     */
    private void bindFeedItem5(final DataMainDashboardFeed.MainFeedList food, final RecyclerView.ViewHolder genericHolder) {
        final FeedScreenView1786Holder holder = (FeedScreenView1786Holder) genericHolder;
        holder.txtMainGroupName.setText(food.getGroup_name());


        // The same drawable serves as placeholder, error and fallback, so loading, a failed load
        // and a null model all show the default community image.
        GlideApp.with(context).load(food.getGroup_logo().trim()).placeholder(R.drawable.img_default_community).error(R.drawable.img_default_community).fallback(R.drawable.img_default_community).into(holder.imgMainGroupIcon);

        if (food.getIsHighPriority() == 1) {
            holder.txtPostPriority.setVisibility(View.VISIBLE);
            holder.txtPostPriority.setText(Appconstant.localLanguageList.get(1177,""));
        } else
            holder.txtPostPriority.setVisibility(View.GONE);



        // A group id of 0 marks a post outside any group: comments are hidden, and the role is
        // judged by whether the current user wrote the post.
        if(food.getGroupId()!=0) {
            holder.txtAppOrCommunity.setText(Appconstant.localLanguageList.get(1091,""));
            holder.imgForGroupRelation.setVisibility(View.VISIBLE);

            if (food.getGroup_role().equalsIgnoreCase("admin")) {
                holder.txtMemberFollowerAdmin.setText(Appconstant.localLanguageList.get(1088,""));
                holder.txtMemberFollowerAdmin.setTextColor(context.getResources().getColor(R.color.colorAccent));

            } else if (food.getGroup_role().equalsIgnoreCase("normal")) {
                holder.txtMemberFollowerAdmin.setText(Appconstant.localLanguageList.get(1089,""));
                holder.txtMemberFollowerAdmin.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
            }
            else if (food.getGroup_role().equalsIgnoreCase("follower")) {
                holder.txtMemberFollowerAdmin.setText(Appconstant.localLanguageList.get(1090,""));
                holder.txtMemberFollowerAdmin.setTextColor(context.getResources().getColor(R.color.solid_three));


            }
        }else {

            holder.txtAppOrCommunity.setText(Appconstant.localLanguageList.get(1092,""));
            holder.imgForGroupRelation.setVisibility(View.GONE);
            // currentUserId starts as "", so until it is set, no author's post is shown with the
            // admin label.
            if (currentUserId.equalsIgnoreCase(food.getUserId())){
                holder.txtMemberFollowerAdmin.setText(Appconstant.localLanguageList.get(1088,""));
                holder.txtMemberFollowerAdmin.setTextColor(context.getResources().getColor(R.color.colorAccent));

            }else {
                holder.txtMemberFollowerAdmin.setText(Appconstant.localLanguageList.get(1090,""));
                holder.txtMemberFollowerAdmin.setTextColor(context.getResources().getColor(R.color.solid_three));


            }

        }




        // This block runs after the group block on purpose: a shared post hides commentLayout even
        // when line 117 has just shown it for a group post.
        if(food.getShareParentGroupId()!=0){


            holder.viewOtherGroupPost.setVisibility(View.VISIBLE);
            holder.imgForGroupRelation.setVisibility(View.GONE);

            holder.relativeBorderPost.setBackground(ContextCompat.getDrawable(context,R.drawable.feed_share_border));
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)holder.relativeBorderPost.getLayoutParams();
            // setMargins takes raw pixels, not dp, so this inset looks different on screens of
            // different density.
            layoutParams.setMargins(15, 10, 15, 10);
            holder.relativeBorderPost.setLayoutParams(layoutParams);


            GlideApp.with(context).load(food.getShare_parent_logo().trim()).placeholder(R.drawable.img_default_community).error(R.drawable.img_default_community).fallback(R.drawable.img_default_community).into(holder.imgShareGroupPost);

            holder.txtOtherGroupName.setText(food.getShareParentGroupName());
            // A share parent type of 1 picks the same label that line 116 uses for group posts;
            // any other value picks the label from line 135.
            if(food.getShareParentType()==1){
                holder.txtGroupOrPortfolio.setText(Appconstant.localLanguageList.get(1091,""));}
            else
            {holder.txtGroupOrPortfolio.setText(Appconstant.localLanguageList.get(1092,""));}

            if(food.getShare_parent_role().equalsIgnoreCase("admin")){
                holder.txtConnet.setVisibility(View.GONE);
                holder.imgConnect.setVisibility(View.VISIBLE);

                holder.imgConnect.setImageResource(R.drawable.img_feed_icon_admin);


            }else if(food.getShare_parent_role().equalsIgnoreCase("member")){
                holder.txtConnet.setVisibility(View.GONE);
                holder.imgConnect.setVisibility(View.VISIBLE);

                holder.imgConnect.setImageResource(R.drawable.img_feed_icon_members);


            }else if(food.getShare_parent_role().equalsIgnoreCase("follower")){
                holder.txtConnet.setVisibility(View.GONE);
                holder.imgConnect.setVisibility(View.VISIBLE);
                holder.imgConnect.setImageResource(R.drawable.img_feed_icon_followrs);

            }
            else {
                holder.txtConnet.setVisibility(View.VISIBLE);
                holder.imgConnect.setVisibility(View.GONE);
                if(food.getShareParentType()==1){
                    holder.txtConnet.setText(Appconstant.localLanguageList.get(1093,""));} else{
                    holder.txtConnet.setText(Appconstant.localLanguageList.get(1094,""));

                }
            }

            holder.txtOtherUserName.setText(food.getUserName()+Appconstant.localLanguageList.get(1099,""));

            holder.txtUserName.setText(food.getShare_parent_user_name().trim());
            holder.txtCityState.setText(food.getShare_parent_role().trim());

            if (!(food.getShare_parent_user_img().trim()).isEmpty()) {


                GlideApp.with(context).load(food.getShare_parent_user_img().trim()).placeholder(R.drawable.img_default_user_icon).error(R.drawable.img_default_user_icon).fallback(R.drawable.img_default_user_icon).into(holder.imgUser);


            }
            if (food.getCreatedUnixDate() != 0) {
                String dateTime = Utils.fetchRelativeDateTime(food.getCreatedUnixDate());
                holder.txtPostDate.setText(dateTime);
            }

        }
        else {
            holder.txtUserName.setText(food.getUserName().trim());
            if (!(food.getUserProfileImg().trim()).isEmpty()) {


                GlideApp.with(context).load(food.getUserProfileImg().trim()).placeholder(R.drawable.img_default_user_icon).error(R.drawable.img_default_user_icon).fallback(R.drawable.img_default_user_icon).into(holder.imgUser);


            }

            if (!food.getUserCity().equalsIgnoreCase("")) {

                holder.txtCityState.setVisibility(View.VISIBLE);
                holder.txtCityState.setText(food.getUserCity().trim());
            }else {
                holder.txtCityState.setVisibility(View.GONE);

            }
            // The edited suffix is appended only when an update time exists and differs from the
            // creation time; otherwise the creation time is shown.
            if (food.getUpdatedUnixDate() != 0 && food.getUpdatedUnixDate() != food.getCreatedUnixDate()) {
                String dateTime = Utils.fetchRelativeDateTime(food.getUpdatedUnixDate());


                holder.txtPostDate.setText(dateTime+Appconstant.localLanguageList.get(1178,""));
            } else {
                String dateTime = Utils.fetchRelativeDateTime(food.getCreatedUnixDate());

                holder.txtPostDate.setText(dateTime);
            }
            // Holders are recycled, so the unshared branch must undo the border, margins and
            // visibility that the shared branch may have set on this same view earlier.
            holder.relativeBorderPost.setBackground(null);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)holder.relativeBorderPost.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            holder.relativeBorderPost.setLayoutParams(layoutParams);
            holder.viewOtherGroupPost.setVisibility(View.GONE);
        }

        List<SimleHashTagModel> hastags = Utils.parseHashtags(food.getKeyhash(), food.getCatModuleName());
        // An empty tag list hides the whole hashtag area instead of showing an empty strip.
        if (hastags.size() == 0) {
            holder.viewKeyHsh.setVisibility(View.GONE);
        } else {
            holder.viewKeyHsh.setVisibility(View.VISIBLE);
            // Clears the tag listeners left from an earlier binding of this recycled view, so one
            // click does not fire callbacks for an old row.
            holder.hashtags1.removeListeners();
            holder.hashtags1.setData(hastags, new HashtagView.DataTransform<SimleHashTagModel>() {
                @Override
                public final CharSequence prepare(SimleHashTagModel item) {
                    return new SpannableString(item.getTitle());
                }
            });

        }
        // Each click passes the listener an action code telling which element was clicked
        holder.hashtags1.addOnTagClickListener(new HashtagView.TagsClickListener() {
            @Override
            public final void onItemClicked(final Object item) {
                SimleHashTagModel mModel = (SimleHashTagModel) item;
                // A tag with an empty type sends action code 5586, and any other tag sends 5487;
                // both carry the same payload format.
                if (mModel.getType().isEmpty()) {

                    if (itemClickListener != null) {
                        // The payload is the tag id and title joined by a comma, e.g. id 12 with
                        // title "news" gives "12,news". A title that itself contains a comma
                        // yields more than one comma.
                        itemClickListener.onItemClick(genericHolder.getAdapterPosition(), 5586, mModel.getId() + "," + mModel.getTitle());

                    }

                } else {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(genericHolder.getAdapterPosition(), 5487, mModel.getId() + "," + mModel.getTitle());
                    }

                }
                // The transition runs on every tag click, even when no listener is set.
                Bungee.split(context);

            }
        });


        // getAdapterPosition is read at click time rather than captured at bind time, so it stays
        // correct after items are inserted or removed above. It can be RecyclerView.NO_POSITION
        // (-1) while a removal is still being laid out.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (itemClickListener != null) {
                    itemClickListener.onItemClick(genericHolder.getAdapterPosition(), 0, "");
                }
            }
        });

        // A click on the link area sends code 0, the same as a click on the whole item, so the
        // listener cannot tell the two apart.
        holder.descText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (itemClickListener != null) {
                    itemClickListener.onItemClick(genericHolder.getAdapterPosition(), 0, "");
                }
            }
        });


        holder.imgMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (itemClickListener != null) {
                    itemClickListener.onItemClick(genericHolder.getAdapterPosition(), 4, "");
                }
            }
        });

        holder.imgForGroupRelation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(genericHolder.getAdapterPosition(), 8956, "");
                }

            }
        });


        holder.txtUserName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(genericHolder.getAdapterPosition(), 9981, "");
                }

            }
        });

        // The profile image and the user name send the same code, 9981, so both act as one target.
        holder.imgUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(genericHolder.getAdapterPosition(), 9981, "");
                }

            }
        });


        holder.viewOtherGroupPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(genericHolder.getAdapterPosition(), 6747, "");
                }

            }
        });

        holder.txtOtherUserName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(genericHolder.getAdapterPosition(), 6748, "");
                }

            }
        });



        holder.viewMainGroupNameBelt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(genericHolder.getAdapterPosition(), 6750, "");
                }

            }
        });






    }




    /**
     * Binds a title-and-body item. genericHolder must be an ActionViewHolder. The body goes
     * through setHtml only when DetectHtml reports markup; otherwise it is set as plain text.
     */
    private static void bindTextItem(DataMainDashboardFeed.MainFeedList food, RecyclerView.ViewHolder genericHolder) {
        final ActionViewHolder holder = (ActionViewHolder) genericHolder;
        holder.txtTitle.setText(food.getTitle().trim());
        if(DetectHtml.isHtml(food.getText_one().trim()))
        {holder.txtMsg.setHtml(food.getText_one().trim());
        }
        else {
            holder.txtMsg.setText(food.getText_one().trim());

        }

    }

    /**
     * Binds a post row into an ActionViewHolder. Holders are recycled, so every view changed in
     * one branch must be set again in the other, or state from a previous post leaks in.
     */
    private void bindGroupFeed4(DataMainDashboardFeed.MainFeedList datum, RecyclerView.ViewHolder holder1) {
        final ActionViewHolder holder = (ActionViewHolder) holder1;

        holder.txtMainGroupName.setText(datum.getGroup_name());

        GlideApp.with(context)
                .load(datum.getGroup_logo().trim())
                .placeholder(R.drawable.img_default_community)
                .error(R.drawable.img_default_community)
                .fallback(R.drawable.img_default_community)
                .into(holder.imgMainGroupIcon);

        if (datum.getIsHighPriority() == 1) {

            holder.txtPostPriority.setVisibility(View.VISIBLE);
            holder.txtPostPriority.setText(Appconstant.localLanguageList.get(1177, ""));

        } else {

            holder.txtPostPriority.setVisibility(View.GONE);
        }

        if (datum.getGroupId() != 0) {

            holder.txtAppOrCommunity.setText(Appconstant.localLanguageList.get(1091, ""));
            holder.imgForGroupRelation.setVisibility(View.VISIBLE);

            // Roles compare case-insensitively, so "Admin" and "admin" get the same label and
            // color.
            if (datum.getGroup_role().equalsIgnoreCase("admin")) {
                holder.txtMemberFollowerAdmin.setText(Appconstant.localLanguageList.get(1088, ""));
                holder.txtMemberFollowerAdmin.setTextColor(context.getResources().getColor(R.color.colorAccent));
            } else if (datum.getGroup_role().equalsIgnoreCase("normal")) {
                holder.txtMemberFollowerAdmin.setText(Appconstant.localLanguageList.get(1089, ""));
                holder.txtMemberFollowerAdmin.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
            } else if (datum.getGroup_role().equalsIgnoreCase("follower")) {
                holder.txtMemberFollowerAdmin.setText(Appconstant.localLanguageList.get(1090, ""));
                holder.txtMemberFollowerAdmin.setTextColor(context.getResources().getColor(R.color.solid_three));
            }

        } else {

            holder.txtAppOrCommunity.setText(Appconstant.localLanguageList.get(1092, ""));
            holder.imgForGroupRelation.setVisibility(View.GONE);
            // Outside a group, the post author sees their own post labeled with the same string as
            // a group admin.
            if (currentUserId.equalsIgnoreCase(datum.getUserId())) {
                holder.txtMemberFollowerAdmin.setText(Appconstant.localLanguageList.get(1088, ""));
                holder.txtMemberFollowerAdmin.setTextColor(context.getResources().getColor(R.color.colorAccent));
            } else {
                holder.txtMemberFollowerAdmin.setText(Appconstant.localLanguageList.get(1090, ""));
                holder.txtMemberFollowerAdmin.setTextColor(context.getResources().getColor(R.color.solid_three));
            }

        }
        // A shared post overrides the group block above: it hides groupRelationIcon even when
        // groupId is set, so this block must stay after that one.
        if (datum.getShareParentGroupId() != 0) {

            holder.viewOtherGroupPost.setVisibility(View.VISIBLE);
            holder.imgForGroupRelation.setVisibility(View.GONE);
            holder.relativeBorderPost.setBackground(ContextCompat.getDrawable(context, R.drawable.feed_share_border));
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.relativeBorderPost.getLayoutParams();
            // setMargins takes pixels, not dp, so the inset around the share border varies with
            // screen density.
            layoutParams.setMargins(15, 10, 15, 10);
            holder.relativeBorderPost.setLayoutParams(layoutParams);

            GlideApp.with(context)
                    .load(datum.getShare_parent_logo().trim())
                    .placeholder(R.drawable.img_default_community)
                    .error(R.drawable.img_default_community)
                    .fallback(R.drawable.img_default_community)
                    .into(holder.imgShareGroupPost);

            holder.txtOtherGroupName.setText(datum.getShareParentGroupName());

            if (datum.getShareParentType() == 1) {
                holder.txtGroupOrPortfolio.setText(Appconstant.localLanguageList.get(1091, ""));
            } else {
                holder.txtGroupOrPortfolio.setText(Appconstant.localLanguageList.get(1092, ""));
            }

            if (datum.getShare_parent_role().equalsIgnoreCase("admin")) {

                holder.txtConnet.setVisibility(View.GONE);
                holder.imgConnect.setVisibility(View.VISIBLE);
                holder.imgConnect.setImageResource(R.drawable.img_feed_icon_admin);
            } else if (datum.getShare_parent_role().equalsIgnoreCase("member")) {

                holder.txtConnet.setVisibility(View.GONE);
                holder.imgConnect.setVisibility(View.VISIBLE);
                holder.imgConnect.setImageResource(R.drawable.img_feed_icon_members);
            } else if (datum.getShare_parent_role().equalsIgnoreCase("follower")) {

                holder.txtConnet.setVisibility(View.GONE);
                holder.imgConnect.setVisibility(View.VISIBLE);
                holder.imgConnect.setImageResource(R.drawable.img_feed_icon_followrs);
            } else {

                holder.txtConnet.setVisibility(View.VISIBLE);
                holder.imgConnect.setVisibility(View.GONE);

                if (datum.getShareParentType() == 1) {

                    holder.txtConnet.setText(Appconstant.localLanguageList.get(1093, ""));
                } else {

                    holder.txtConnet.setText(Appconstant.localLanguageList.get(1094, ""));
                }

            }

            holder.txtOtherUserName.setText(datum.getUserName() + Appconstant.localLanguageList.get(1099, ""));
            holder.txtUserName.setText(datum.getShare_parent_user_name().trim());
            // In shared posts this view shows the parent role rather than a city.
            holder.txtCityState.setText(datum.getShare_parent_role().trim());
            if (!datum.getShare_parent_user_img().trim().isEmpty()) {
                GlideApp.with(context)
                        .load(datum.getShare_parent_user_img().trim())
                        .placeholder(R.drawable.img_default_user_icon)
                        .error(R.drawable.img_default_user_icon)
                        .fallback(R.drawable.img_default_user_icon)
                        .into(holder.imgUser);
            }

            if (datum.getCreatedUnixDate() != 0) {
                String dateText = Utils.fetchRelativeDateTime(datum.getCreatedUnixDate());

                holder.txtPostDate.setText(dateText);
            }

        } else {

            holder.txtUserName.setText(datum.getUserName().trim());

            if (!datum.getUserProfileImg().trim().isEmpty()) {
                GlideApp.with(context)
                        .load(datum.getUserProfileImg().trim())
                        .placeholder(R.drawable.img_default_user_icon)
                        .error(R.drawable.img_default_user_icon)
                        .fallback(R.drawable.img_default_user_icon)
                        .into(holder.imgUser);
            } else {
                GlideApp.with(context).clear(holder.imgUser);
                holder.imgUser.setImageResource(R.drawable.img_default_user_icon);
            }

            if (!datum.getUserCity().equalsIgnoreCase("")) {
                holder.txtCityState.setVisibility(View.VISIBLE);
                holder.txtCityState.setText(datum.getUserCity().trim());
            } else {
                holder.txtCityState.setVisibility(View.GONE);
            }

            // The date counts as edited only when the update time is non-zero and differs from
            // creation. For example, created 1000 and updated 1000 shows the creation date, while
            // updated 2000 shows the update date plus the 1178 suffix.
            if (datum.getUpdatedUnixDate() == 0 || datum.getUpdatedUnixDate() == datum.getCreatedUnixDate()) {
                String dateText = Utils.fetchRelativeDateTime(datum.getCreatedUnixDate());

                holder.txtPostDate.setText(dateText);
            } else {
                String dateText = Utils.fetchRelativeDateTime(datum.getUpdatedUnixDate());
                holder.txtPostDate.setText(dateText + Appconstant.localLanguageList.get(1178, ""));
            }

            // Undoes the share border and margins a recycled holder may still carry from a shared
            // post.
            holder.relativeBorderPost.setBackground(null);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.relativeBorderPost.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            holder.relativeBorderPost.setLayoutParams(layoutParams);
            holder.viewOtherGroupPost.setVisibility(View.GONE);

        }

        if (datum.getIsOnlyMe() == 1) {
            holder.viewOnlyYouCanSeePost.setVisibility(View.VISIBLE);
        } else {
            holder.viewOnlyYouCanSeePost.setVisibility(View.GONE);
        }

        // Tag data is rebuilt on every bind from the post's key hash and category module name.
        List<SimleHashTagModel> tagData = Utils.parseHashtags(datum.getKeyhash(), datum.getCatModuleName());

        if (tagData.size() == 0) {

            holder.viewKeyHsh.setVisibility(View.GONE);
        } else {
            holder.viewKeyHsh.setVisibility(View.VISIBLE);
            // Drops tag-click listeners left by an earlier bind of this holder before the new data
            // arrives.
            holder.hashtags1.removeListeners();
            holder.hashtags1.setData(tagData, new HashtagView.DataTransform<SimleHashTagModel>() {
                @NonNull
                @Override
                public final CharSequence prepare(SimleHashTagModel item) {
                    return new SpannableString(item.getTitle());
                }
            });
        }
        // Tags without a type open the category with code 5586, typed tags with code 5487
        holder.hashtags1.addOnTagClickListener(new HashtagView.TagsClickListener() {
            @Override
            public final void onItemClicked(Object item) {
                SimleHashTagModel hashTagModel = (SimleHashTagModel) item;

                if (hashTagModel.getType().isEmpty()) {
                    if (itemClickListener != null) {
                        // The payload is "id,title", for example id 12 and title "java" give
                        // "12,java". The id comes first because a title may itself contain commas.
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 5586, hashTagModel.getId() + "," + hashTagModel.getTitle());

                    }

                } else {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 5487, hashTagModel.getId() + "," + hashTagModel.getTitle());
                    }

                }

                // The transition runs on every tag click, even when no listener is set.
                Bungee.split(context);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The whole row and the message text both send code 0, so either opens the
                    // same action.
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
                }
            }
        });

        holder.txtMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
                }
            }
        });

        holder.imgMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 4, "");
                }
            }
        });

        holder.imgForGroupRelation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 8956, "");
                }
            }
        });

        holder.txtUserName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (itemClickListener != null) {
                    // Name and avatar share code 9981, so the listener handles them identically.
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
                }

            }
        });

        holder.imgUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
                }
            }
        });

        holder.viewOtherGroupPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6747, "");
                }
            }
        });

        holder.txtOtherUserName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6748, "");
                }
            }
        });

        holder.viewMainGroupNameBelt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6750, "");
                }
            }
        });

    }

    /**
     * The holder must be a CommentViewHolder. A mismatched view type fails with a
     * ClassCastException at the cast.
     */
    private void bindTextFeed(DataMainDashboardFeed.MainFeedList datum, RecyclerView.ViewHolder holder1) {
        final CommentViewHolder holder = (CommentViewHolder) holder1;
        holder.titleText.setText(datum.getTitle().trim());
        // Trimmed text goes through setHtml only when it looks like HTML; otherwise it is shown
        // literally.
        if (DetectHtml.isHtml(datum.getText_one().trim()))
            holder.messageText.setHtml(datum.getText_one().trim());
        else
            holder.messageText.setText(datum.getText_one().trim());

        // The count is shown either way; only the icon reflects whether the current user has
        // commented.
        if (datum.getIsYouCommented() == 1) {
            holder.commentText.setText(String.valueOf(datum.getCommentCount()));
            holder.commentImage.setImageResource(R.drawable.img_feed_comment_selected);
        } else {
            holder.commentText.setText(String.valueOf(datum.getCommentCount()));
            holder.commentImage.setImageResource(R.drawable.img_feed_comment_normal);
        }

        // 3: open the comments of the post
        holder.commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (itemClickListener != null) {
                    // getAdapterPosition is read at click time, not captured at bind, so it stays
                    // correct after inserts or removals. It can be NO_POSITION while the row is
                    // being removed.
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 3, "");
                }

            }
        });

    }

    /**
     * The holder must be a CommentViewHolder. Every visible field is set on both sides of each
     * branch because the holder may still carry another post's state.
     */
    private void bindCommunityFeed(DataMainDashboardFeed.MainFeedList commentList, RecyclerView.ViewHolder holder) {
        CommentViewHolder communitysHolder = (CommentViewHolder) holder;
        communitysHolder.mainGroupNameText.setText(commentList.getGroup_name());
        // The default community image shows while loading and when the load fails.
        GlideApp.with(context).load(commentList.getGroup_logo().trim()).placeholder(R.drawable.img_default_community).error(R.drawable.img_default_community).fallback(R.drawable.img_default_community).into(communitysHolder.mainGroupIcon);

        if(commentList.getIsHighPriority() == 1) {
            communitysHolder.postPriorityText.setVisibility(View.VISIBLE);
            communitysHolder.postPriorityText.setText(Appconstant.localLanguageList.get(1177,""));
        }else {
            communitysHolder.postPriorityText.setVisibility(View.GONE);
        }

        if (commentList.getGroupId() != 0) {
            communitysHolder.appOrCommunityText.setText(Appconstant.localLanguageList.get(1091,""));
            communitysHolder.groupRelationImage.setVisibility(View.VISIBLE);

            // Roles match case-insensitively. A role other than admin, normal or follower leaves
            // the text and colour from the holder's previous bind.
            if (commentList.getGroup_role().equalsIgnoreCase("admin")) {
                communitysHolder.memberFollowerText.setText(Appconstant.localLanguageList.get(1088,""));
                communitysHolder.memberFollowerText.setTextColor(context.getResources().getColor(R.color.colorAccent));

            } else if (commentList.getGroup_role().equalsIgnoreCase("normal")) {
                communitysHolder.memberFollowerText.setText(Appconstant.localLanguageList.get(1089,""));
                communitysHolder.memberFollowerText.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));

            } else if (commentList.getGroup_role().equalsIgnoreCase("follower")) {
                communitysHolder.memberFollowerText.setText(Appconstant.localLanguageList.get(1090,""));
                communitysHolder.memberFollowerText.setTextColor(context.getResources().getColor(R.color.solid_three));
            }

        } else {
            communitysHolder.appOrCommunityText.setText(Appconstant.localLanguageList.get(1092,""));
            communitysHolder.groupRelationImage.setVisibility(View.GONE);

            // With no group, ownership is a case-insensitive match on the user id. currentUserId
            // defaults to "", so until it is set, only posts with an empty user id count as the
            // user's own.
            if (currentUserId.equalsIgnoreCase(commentList.getUserId())) {
                communitysHolder.memberFollowerText.setText(Appconstant.localLanguageList.get(1088,""));
                communitysHolder.memberFollowerText.setTextColor(context.getResources().getColor(R.color.colorAccent));
            } else {
                communitysHolder.memberFollowerText.setText(Appconstant.localLanguageList.get(1090,""));
                communitysHolder.memberFollowerText.setTextColor(context.getResources().getColor(R.color.solid_three));
            }

        }


        // a post shared from another group is shown inside a bordered card
        if (commentList.getShareParentGroupId() != 0) {

            communitysHolder.otherGroupPostView.setVisibility(View.VISIBLE);
            // The shared-post branch runs after the group branch and hides the relation icon that
            // line 63 may have just shown. Moving the group block below this would show the icon
            // on shared posts.
            communitysHolder.groupRelationImage.setVisibility(View.GONE);
            communitysHolder.borderLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.feed_share_border));
            final RelativeLayout.LayoutParams lparams = (RelativeLayout.LayoutParams) communitysHolder.borderLayout.getLayoutParams();
            // These margins are raw pixels, not dp, so the inset around the shared card differs
            // between screen densities.
            lparams.setMargins(15, 10, 15, 10);
            communitysHolder.borderLayout.setLayoutParams(lparams);

            GlideApp.with(context).load(commentList.getShare_parent_logo().trim()).placeholder(R.drawable.img_default_community).error(R.drawable.img_default_community).fallback(R.drawable.img_default_community).into(communitysHolder.shareImage);

            communitysHolder.otherGroupNameText.setText(commentList.getShareParentGroupName());


            // Only type 1 gets the first label; every other value, including 0, gets the second.
            if (commentList.getShareParentType() == 1) {
                communitysHolder.groupOrPortfolioText.setText(Appconstant.localLanguageList.get(1091,""));

            } else
                communitysHolder.groupOrPortfolioText.setText(Appconstant.localLanguageList.get(1092,""));


            // The shared parent uses "member" where the group branch above uses "normal". Any role
            // outside the three listed falls through to a text label instead of an icon.
            if (commentList.getShare_parent_role().equalsIgnoreCase("admin")) {
                communitysHolder.connectText.setVisibility(View.GONE);
                communitysHolder.connectImage.setVisibility(View.VISIBLE);
                communitysHolder.connectImage.setImageResource(R.drawable.img_feed_icon_admin);
            } else if (commentList.getShare_parent_role().equalsIgnoreCase("member")) {
                communitysHolder.connectText.setVisibility(View.GONE);
                communitysHolder.connectImage.setVisibility(View.VISIBLE);
                communitysHolder.connectImage.setImageResource(R.drawable.img_feed_icon_members);
            } else if (commentList.getShare_parent_role().equalsIgnoreCase("follower")) {
                communitysHolder.connectText.setVisibility(View.GONE);
                communitysHolder.connectImage.setVisibility(View.VISIBLE);
                communitysHolder.connectImage.setImageResource(R.drawable.img_feed_icon_followrs);
            } else {
                communitysHolder.connectText.setVisibility(View.VISIBLE);
                communitysHolder.connectImage.setVisibility(View.GONE);


                if (commentList.getShareParentType() == 1) {

                    communitysHolder.connectText.setText(Appconstant.localLanguageList.get(1093,""));

                } else {
                    communitysHolder.connectText.setText(Appconstant.localLanguageList.get(1094,""));
                }
            }


            communitysHolder.otherUserNameText.setText(commentList.getUserName() + Appconstant.localLanguageList.get(1099,""));
            communitysHolder.userNameText.setText(commentList.getShare_parent_user_name().trim());
            // In a shared post this field shows the parent's role, not a city.
            communitysHolder.cityStateText.setText(commentList.getShare_parent_role().trim());
            // An empty URL after trimming skips the load, so no request goes out for a blank
            // address.
            if (!commentList.getShare_parent_user_img().trim().isEmpty()) {
                GlideApp.with(context).load(commentList.getShare_parent_user_img().trim()).placeholder(R.drawable.img_default_user_icon).error(R.drawable.img_default_user_icon).fallback(R.drawable.img_default_user_icon).into(communitysHolder.userImage);
            }


            if (commentList.getCreatedUnixDate() != 0) {

                String relativeDate = Utils.fetchRelativeDateTime(commentList.getCreatedUnixDate());
                communitysHolder.postDateText.setText(relativeDate);

            }

        } else {

            communitysHolder.userNameText.setText(commentList.getUserName().trim());
            if (!commentList.getUserProfileImg().trim().isEmpty()) {
                GlideApp.with(context).load(commentList.getUserProfileImg().trim()).placeholder(R.drawable.img_default_user_icon).error(R.drawable.img_default_user_icon).fallback(R.drawable.img_default_user_icon).into(communitysHolder.userImage);
            } else {
                GlideApp.with(context).clear(communitysHolder.userImage);
                communitysHolder.userImage.setImageResource(R.drawable.img_default_user_icon);
            }

            if (!commentList.getUserCity().equalsIgnoreCase("")) {
                communitysHolder.cityStateText.setVisibility(View.VISIBLE);
                communitysHolder.cityStateText.setText(commentList.getUserCity().trim());
            } else
                communitysHolder.cityStateText.setVisibility(View.GONE);


            // An edited post shows its update time plus the localized suffix. An update time of 0,
            // or one equal to the creation time, counts as not edited.
            if (commentList.getUpdatedUnixDate() != 0 && commentList.getUpdatedUnixDate() != commentList.getCreatedUnixDate()) {
                String relativeDate = Utils.fetchRelativeDateTime(commentList.getUpdatedUnixDate());
                communitysHolder.postDateText.setText(relativeDate + Appconstant.localLanguageList.get(1178,""));
            } else {
                String relativeDate = Utils.fetchRelativeDateTime(commentList.getCreatedUnixDate());
                communitysHolder.postDateText.setText(relativeDate);
            }
            // Holders are recycled, so this branch undoes everything the shared-post branch sets:
            // border, margins and the nested card. Without it, a plain post bound into a holder
            // that last showed a shared post would keep the bordered layout.
            communitysHolder.borderLayout.setBackground(null);

            final RelativeLayout.LayoutParams lparams = (RelativeLayout.LayoutParams) communitysHolder.borderLayout.getLayoutParams();
            lparams.setMargins(0, 0, 0, 0);
            communitysHolder.borderLayout.setLayoutParams(lparams);


            communitysHolder.otherGroupPostView.setVisibility(View.GONE);
        }

        if (commentList.getIsOnlyMe() == 1) {
            communitysHolder.onlyYouCanSeeView.setVisibility(View.VISIBLE);
        } else {
            communitysHolder.onlyYouCanSeeView.setVisibility(View.GONE);
        }

        List<SimleHashTagModel> list = Utils.parseHashtags(commentList.getKeyhash(), commentList.getCatModuleName());

        if (list.size() == 0) {
            communitysHolder.hashDivider.setVisibility(View.GONE);
        } else {
            communitysHolder.hashDivider.setVisibility(View.VISIBLE);

            // Clears tag-click listeners from an earlier bind of this recycled view. The listener
            // added below then does not run together with a stale one tied to another row.
            communitysHolder.hashtagView.removeListeners();

            communitysHolder.hashtagView.setData(list, new HashtagView.DataTransform<SimleHashTagModel>() {
                @Override
                public CharSequence prepare(SimleHashTagModel item) {
                    return new SpannableString(item.getTitle());
                }
            });
        }


        communitysHolder.hashtagView.addOnTagClickListener(new HashtagView.TagsClickListener() {
            @Override
            public void onItemClicked(Object item) {
                SimleHashTagModel data = (SimleHashTagModel) item;
                // A tag with an empty type reports code 5586, and any other type reports 5487.
                // Both send the payload "id,title", for example "12,design".
                if (data.getType().isEmpty()) {
                    if (itemClickListener != null) {
                        // The position is read when the click happens, not when the row is bound,
                        // so it stays correct after items shift. It is RecyclerView.NO_POSITION
                        // (-1) if the row has already been removed.
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 5586, data.getId()+","+data.getTitle());
                    }
                } else {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 5487, data.getId()+","+data.getTitle());
                    }
                }

                // Plays the split transition after the tag click has been reported.
                Bungee.split(context);
            }
        });


        communitysHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
                }
            }
        });

        // Reports the same code 0 as a tap anywhere on the row.
        communitysHolder.messageText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
                }
            }
        });

        communitysHolder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 4, "");
                }
            }
        });

        communitysHolder.groupRelationImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 8956, "");
                }
            }
        });


        // Tapping the name and tapping the avatar report the same code, 9981.
        communitysHolder.userNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
                }
            }
        });

        communitysHolder.userImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
                }
            }
        });


        communitysHolder.otherGroupPostView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6747, "");
                }
            }
        });

        communitysHolder.otherUserNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6748, "");
                }
            }
        });


        communitysHolder.groupNameBelt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6750, "");
                }
            }
        });

    }


    /**
     * The holder must be an AudioPostViewHolder, or the cast throws ClassCastException.
     */
    private void bindImagePost(DataMainDashboardFeed.MainFeedList imageList, RecyclerView.ViewHolder holder) {

        AudioPostViewHolder imagsHolder = (AudioPostViewHolder) holder;
        // An empty post image URL loads a fixed default image instead. The drawables still cover
        // loading and failure.
        if (imageList.getImg_url().isEmpty()) {

            GlideApp.with(context).load("https://app.example/uploads/common_images/img_services.jpg").placeholder(R.drawable.img_default_post).error(R.drawable.img_default_post).fallback(R.drawable.img_default_post).into(imagsHolder.mainImage);

        } else {
            GlideApp.with(context).load(imageList.getImg_url()).placeholder(R.drawable.img_default_post).error(R.drawable.img_default_post).fallback(R.drawable.img_default_post).into(imagsHolder.mainImage);

        }


        imagsHolder.titleText.setText(imageList.getTitle());


        // Both branches show the same count; only the comment icon shows whether the current user
        // commented.
        if (imageList.getIsYouCommented() == 1) {

            imagsHolder.commentText.setText(String.valueOf(imageList.getCommentCount()));
            imagsHolder.commentImage.setImageResource(R.drawable.img_feed_comment_selected);

        } else {
            imagsHolder.commentText.setText(String.valueOf(imageList.getCommentCount()));
            imagsHolder.commentImage.setImageResource(R.drawable.img_feed_comment_normal);

        }


        imagsHolder.commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 3, "");
                }
            }
        });

    }

    /**
     * Binds a group or personal post into an AudioPostViewHolder. Group_logo, Group_role,
     * UserName, UserCity and the Share_parent_* strings must be non-null here, because trim() or
     * equalsIgnoreCase is called on them.
     */
    private void bindGroupPost2(final DataMainDashboardFeed.MainFeedList model, RecyclerView.ViewHolder holder1) {
        final AudioPostViewHolder holder = (AudioPostViewHolder) holder1;
        holder.mainGroupNameText.setText(model.getGroup_name());
        GlideApp.with(context).load(model.getGroup_logo().trim()).placeholder(R.drawable.img_default_community).error(R.drawable.img_default_community).fallback(R.drawable.img_default_community).into(holder.mainGroupIcon);

        // Both branches set visibility, so a recycled holder never keeps the priority label from
        // an earlier post.
        if (model.getIsHighPriority() == 1) {
            holder.postPriorityText.setVisibility(View.VISIBLE);
            holder.postPriorityText.setText(Appconstant.localLanguageList.get(1177, ""));
        } else {
            holder.postPriorityText.setVisibility(View.GONE);
        }

        // A non-zero group id means the post belongs to a group. Zero means a personal post, where
        // the role label comes from comparing the poster with currentUserId.
        if (model.getGroupId() != 0) {
            holder.appOrCommunityText.setText(Appconstant.localLanguageList.get(1091, ""));
            holder.groupRelationImage.setVisibility(View.VISIBLE);
            if (model.getGroup_role().equalsIgnoreCase("admin")) {
                holder.memberFollowerText.setText(Appconstant.localLanguageList.get(1088, ""));
                holder.memberFollowerText.setTextColor(context.getResources().getColor(R.color.colorAccent));
            } else if (model.getGroup_role().equalsIgnoreCase("normal")) {
                holder.memberFollowerText.setText(Appconstant.localLanguageList.get(1089, ""));
                holder.memberFollowerText.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
            } else if (model.getGroup_role().equalsIgnoreCase("follower")) {
                holder.memberFollowerText.setText(Appconstant.localLanguageList.get(1090, ""));
                holder.memberFollowerText.setTextColor(context.getResources().getColor(R.color.solid_three));
            }
        } else {
            holder.appOrCommunityText.setText(Appconstant.localLanguageList.get(1092, ""));
            holder.groupRelationImage.setVisibility(View.GONE);
            if (currentUserId.equalsIgnoreCase(model.getUserId())) {
                holder.memberFollowerText.setText(Appconstant.localLanguageList.get(1088, ""));
                holder.memberFollowerText.setTextColor(context.getResources().getColor(R.color.colorAccent));
            } else {
                holder.memberFollowerText.setText(Appconstant.localLanguageList.get(1090, ""));
                holder.memberFollowerText.setTextColor(context.getResources().getColor(R.color.solid_three));
            }
        }
        // This check must stay after the group block: a shared post hides groupRelationImage even
        // when the group block above just made it visible.
        if (model.getShareParentGroupId() != 0) {
            holder.otherGroupPostView.setVisibility(View.VISIBLE);
            holder.groupRelationImage.setVisibility(View.GONE);
            // The border and 15/10 margins set here are cleared back to null and 0 in the else
            // branch; both must change together.
            holder.borderLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.feed_share_border));
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.borderLayout.getLayoutParams();
            params.setMargins(15, 10, 15, 10);
            holder.borderLayout.setLayoutParams(params);

            GlideApp.with(context).load(model.getShare_parent_logo().trim()).placeholder(R.drawable.img_default_community).error(R.drawable.img_default_community).fallback(R.drawable.img_default_community).into(holder.shareImage);
            holder.otherGroupNameText.setText(model.getShareParentGroupName());

            // Parent type 1 uses the same group label (1091) as a group post, and any other value
            // uses the personal label (1092).
            if (model.getShareParentType() == 1) {
                holder.groupOrPortfolioText.setText(Appconstant.localLanguageList.get(1091, ""));
            } else {
                holder.groupOrPortfolioText.setText(Appconstant.localLanguageList.get(1092, ""));
            }
            if (model.getShare_parent_role().equalsIgnoreCase("admin")) {
                holder.connectText.setVisibility(View.GONE);
                holder.connectImage.setVisibility(View.VISIBLE);
                holder.connectImage.setImageResource(R.drawable.img_feed_icon_admin);
            } else if (model.getShare_parent_role().equalsIgnoreCase("member")) {
                holder.connectText.setVisibility(View.GONE);
                holder.connectImage.setVisibility(View.VISIBLE);
                holder.connectImage.setImageResource(R.drawable.img_feed_icon_members);
            } else if (model.getShare_parent_role().equalsIgnoreCase("follower")) {
                holder.connectText.setVisibility(View.GONE);
                holder.connectImage.setVisibility(View.VISIBLE);
                holder.connectImage.setImageResource(R.drawable.img_feed_icon_followrs);
            } else {
                holder.connectText.setVisibility(View.VISIBLE);
                holder.connectImage.setVisibility(View.GONE);
                if (model.getShareParentType() == 1) {
                    holder.connectText.setText(Appconstant.localLanguageList.get(1093, ""));
                } else {
                    holder.connectText.setText(Appconstant.localLanguageList.get(1094, ""));
                }
            }

            // In a share, this line carries the sharing user's name, while userNameText below
            // shows the original poster.
            holder.otherUserNameText.setText(model.getUserName() + Appconstant.localLanguageList.get(1099, ""));
            holder.userNameText.setText(model.getShare_parent_user_name().trim());
            holder.cityStateText.setText(model.getShare_parent_role().trim());
            if (!model.getShare_parent_user_img().trim().isEmpty()) {
                GlideApp.with(context).load(model.getShare_parent_user_img().trim()).placeholder(R.drawable.img_default_user_icon).error(R.drawable.img_default_user_icon).fallback(R.drawable.img_default_user_icon).into(holder.userImage);
            }

            // A zero created time leaves the date text unchanged.
            if (model.getCreatedUnixDate() != 0) {
                String formattedDate = Utils.fetchRelativeDateTime(model.getCreatedUnixDate());
                holder.postDateText.setText(formattedDate);
            }
        } else {                                                                     //When no share
            holder.userNameText.setText(model.getUserName().trim());
            if (!model.getUserProfileImg().trim().isEmpty()) {
                GlideApp.with(context).load(model.getUserProfileImg().trim()).placeholder(R.drawable.img_default_user_icon).error(R.drawable.img_default_user_icon).fallback(R.drawable.img_default_user_icon).into(holder.userImage);
            } else {
                GlideApp.with(context).clear(holder.userImage);
                holder.userImage.setImageResource(R.drawable.img_default_user_icon);
            }

            if (!model.getUserCity().equalsIgnoreCase("")) {
                holder.cityStateText.setVisibility(View.VISIBLE);
                holder.cityStateText.setText(model.getUserCity().trim());
            } else {
                holder.cityStateText.setVisibility(View.GONE);
            }

            //Check if post was edited on not
            if (model.getUpdatedUnixDate() != 0 && model.getUpdatedUnixDate() != model.getCreatedUnixDate()) {
                String formattedDate = Utils.fetchRelativeDateTime(model.getUpdatedUnixDate());
                holder.postDateText.setText(formattedDate + Appconstant.localLanguageList.get(1178, ""));
            } else {
                String formattedDate = Utils.fetchRelativeDateTime(model.getCreatedUnixDate());
                holder.postDateText.setText(formattedDate);
            }

            holder.borderLayout.setBackground(null);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.borderLayout.getLayoutParams();
            params.setMargins(0, 0, 0, 0);
            holder.borderLayout.setLayoutParams(params);
            holder.otherGroupPostView.setVisibility(View.GONE);
        }
        if (model.getIsOnlyMe() == 1) {
            holder.onlyYouCanSeeView.setVisibility(View.VISIBLE);
        } else {
            holder.onlyYouCanSeeView.setVisibility(View.GONE);
        }
        // An empty tag list hides only the divider; the tag view is not cleared in that branch.
        List<SimleHashTagModel> hashTagModelList = Utils.parseHashtags(model.getKeyhash(), model.getCatModuleName());
        if (hashTagModelList.size() == 0) {
            holder.hashDivider.setVisibility(View.GONE);
        } else {
            holder.hashDivider.setVisibility(View.VISIBLE);
            // Earlier listeners are removed before new data is set, so clicks from a previous bind
            // are not kept on this holder.
            holder.hashtagView.removeListeners();
            holder.hashtagView.setData(hashTagModelList, new HashtagView.DataTransform<SimleHashTagModel>() {
                @Override
                public final CharSequence prepare(SimleHashTagModel item) {
                    String label = item.getTitle();
                    return new SpannableString(label);
                }
            });
        }

        holder.hashtagView.addOnTagClickListener(
                new HashtagView.TagsClickListener() {
                    @Override
                    public final void onItemClicked(Object tag) {
                        SimleHashTagModel item = (SimleHashTagModel) tag;
                        if (item.getType().isEmpty()) {
                            if (itemClickListener != null) {
                                itemClickListener.onItemClick(holder.getAdapterPosition(), 5586, item.getId() + "," + item.getTitle());
                            }
                        } else {
                            if (itemClickListener != null) {
                                itemClickListener.onItemClick(holder.getAdapterPosition(), 5487, item.getId() + "," + item.getTitle());
                            }
                        }
                        // The transition runs even when no listener is set.
                        Bungee.split(context);
                    }
                }
        );

        // Positions are read when the click happens, not at bind time, so they follow later
        // inserts and removals. getAdapterPosition can return NO_POSITION while a layout update is
        // pending.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
                }
            }
        });

        holder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 4, "");
                }
            }
        });

        holder.groupRelationImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 8956, "");
                }
            }
        });

        holder.userNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
                }
            }
        });

        // Shares code 9981 with the user name, so both open the same target.
        holder.userImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
                }
            }
        });

        holder.otherGroupPostView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6747, "");
                }
            }
        });

        holder.otherUserNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6748, "");
                }
            }
        });

        holder.groupNameBelt.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6750, "");
                }
            }
        });

    }

    /**
     * Binds an article row. Title, Img_url and Text_one must be non-null.
     */
    private void bindArticlePost(final DataMainDashboardFeed.MainFeedList model, RecyclerView.ViewHolder holder1) {
        final ArticlePostViewHolder holder = (ArticlePostViewHolder) holder1;
        holder.productNameText.setText(model.getTitle().trim());

        // An empty image URL loads a fixed common product image. The local drawable is used only
        // if that load fails.
        if (model.getImg_url().isEmpty()) {
            GlideApp.with(context).load("https://app.example/uploads/common_images/img_product.jpg").placeholder(R.drawable.img_default_post).error(R.drawable.img_default_post).fallback(R.drawable.img_default_post).into(holder.mainImage);
        } else {
            GlideApp.with(context).load(model.getImg_url()).placeholder(R.drawable.img_default_post).error(R.drawable.img_default_post).fallback(R.drawable.img_default_post).into(holder.mainImage);
        }
        // HTML text goes through setHtml so markup is rendered. Plain text is set directly.
        if (DetectHtml.isHtml(model.getText_one().trim())) {
            holder.shortDescText.setHtml(model.getText_one().trim());
        } else {
            holder.shortDescText.setText(model.getText_one().trim());
        }

        // The count is shown either way; only the icon shows whether the current user has
        // commented.
        if (model.getIsYouCommented() == 1) {
            holder.commentText.setText(String.valueOf(model.getCommentCount()));
            holder.commentImage.setImageResource(R.drawable.img_feed_comment_selected);
        } else {
            holder.commentText.setText(String.valueOf(model.getCommentCount()));
            holder.commentImage.setImageResource(R.drawable.img_feed_comment_normal);
        }

        holder.commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 3, "");
                }
            }
        });
    }

    /**
     * Binds a feed entry into an ArticlePostViewHolder; any other holder type fails the cast.
     * Group logo, role, share fields and user fields are trimmed or compared directly, so they
     * must be non-null.
     */
    private void bindGroupItem(final DataMainDashboardFeed.MainFeedList data, final RecyclerView.ViewHolder holder) {
        final ArticlePostViewHolder articlePostViewHolder = (ArticlePostViewHolder) holder;

        articlePostViewHolder.mainGroupNameText.setText(data.getGroup_name());

        GlideApp.with(context)
                .load(data.getGroup_logo().trim())
                .placeholder(R.drawable.img_default_community)
                .error(R.drawable.img_default_community)
                .fallback(R.drawable.img_default_community)
                .into(articlePostViewHolder.mainGroupIcon);


        // Both branches set visibility because holders are recycled; setting only one would leave
        // a stale badge on reuse.
        if (data.getIsHighPriority() == 1) {
            articlePostViewHolder.postPriorityText.setVisibility(View.VISIBLE);
            articlePostViewHolder.postPriorityText.setText(Appconstant.localLanguageList.get(1177,""));
        } else {
            articlePostViewHolder.postPriorityText.setVisibility(View.GONE);
        }

        // A groupId of 0 marks a personal post; any other value is treated as a group post.
        if (data.getGroupId() != 0) {
            articlePostViewHolder.appOrCommunityText.setText(Appconstant.localLanguageList.get(1091,""));
            articlePostViewHolder.groupRelationImage.setVisibility(View.VISIBLE);

            // Roles are matched case-insensitively, and for a role other than these three no
            // branch changes the label or its color.
            if (data.getGroup_role().equalsIgnoreCase("admin")) {
                articlePostViewHolder.memberFollowerText.setText(Appconstant.localLanguageList.get(1088,""));
                articlePostViewHolder.memberFollowerText.setTextColor(context.getResources().getColor(R.color.colorAccent));
            } else if (data.getGroup_role().equalsIgnoreCase("normal")) {
                articlePostViewHolder.memberFollowerText.setText(Appconstant.localLanguageList.get(1089,""));
                articlePostViewHolder.memberFollowerText.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
            } else if (data.getGroup_role().equalsIgnoreCase("follower")) {
                articlePostViewHolder.memberFollowerText.setText(Appconstant.localLanguageList.get(1090,""));
                articlePostViewHolder.memberFollowerText.setTextColor(context.getResources().getColor(R.color.solid_three));
            }
        } else {

            articlePostViewHolder.appOrCommunityText.setText(Appconstant.localLanguageList.get(1092,""));
            articlePostViewHolder.groupRelationImage.setVisibility(View.GONE);

            // The post's author sees the admin label on their own posts
            if (currentUserId.equalsIgnoreCase(data.getUserId())) {
                articlePostViewHolder.memberFollowerText.setText(Appconstant.localLanguageList.get(1088,""));
                articlePostViewHolder.memberFollowerText.setTextColor(context.getResources().getColor(R.color.colorAccent));
            } else {
                articlePostViewHolder.memberFollowerText.setText(Appconstant.localLanguageList.get(1090,""));
                articlePostViewHolder.memberFollowerText.setTextColor(context.getResources().getColor(R.color.solid_three));
            }
        }

        // Shared post: show the original group and author inside a bordered frame
        if (data.getShareParentGroupId() != 0) {

            // This block runs after the group/personal block on purpose, so hiding
            // groupRelationIcon below overrides the VISIBLE set for group posts.
            articlePostViewHolder.otherGroupPostView.setVisibility(View.VISIBLE);
            //to hide the icon [ > ] of original post
            articlePostViewHolder.groupRelationImage.setVisibility(View.GONE);

            // setMargins takes raw pixels. The non-shared branch resets both the background and
            // the margins to zero, which recycled holders need.
            articlePostViewHolder.borderLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.feed_share_border));
            RelativeLayout.LayoutParams parms = (RelativeLayout.LayoutParams)articlePostViewHolder.borderLayout.getLayoutParams();
            parms.setMargins(15,10,15,10);
            articlePostViewHolder.borderLayout.setLayoutParams(parms);

            GlideApp.with(context)
                    .load(data.getShare_parent_logo().trim())
                    .placeholder(R.drawable.img_default_community)
                    .error(R.drawable.img_default_community)
                    .fallback(R.drawable.img_default_community)
                    .into(articlePostViewHolder.shareImage);

            articlePostViewHolder.otherGroupNameText.setText(data.getShareParentGroupName());
            // A share parent type of 1 gets the same label as group posts (1091); every other
            // value gets the personal label (1092).
            if (data.getShareParentType() == 1) {
                articlePostViewHolder.groupOrPortfolioText.setText(Appconstant.localLanguageList.get(1091,""));
            } else {
                articlePostViewHolder.groupOrPortfolioText.setText(Appconstant.localLanguageList.get(1092,""));
            }

            // Admin, member and follower show an icon; any other role shows connect text chosen by
            // the parent type.
            if (data.getShare_parent_role().equalsIgnoreCase("admin")) {
                articlePostViewHolder.connectText.setVisibility(View.GONE);
                articlePostViewHolder.connectImage.setVisibility(View.VISIBLE);
                articlePostViewHolder.connectImage.setImageResource(R.drawable.img_feed_icon_admin);

            } else if (data.getShare_parent_role().equalsIgnoreCase("member")) {
                articlePostViewHolder.connectText.setVisibility(View.GONE);
                articlePostViewHolder.connectImage.setVisibility(View.VISIBLE);
                articlePostViewHolder.connectImage.setImageResource(R.drawable.img_feed_icon_members);

            } else if (data.getShare_parent_role().equalsIgnoreCase("follower")) {
                articlePostViewHolder.connectText.setVisibility(View.GONE);
                articlePostViewHolder.connectImage.setVisibility(View.VISIBLE);
                articlePostViewHolder.connectImage.setImageResource(R.drawable.img_feed_icon_followrs);

            } else {
                articlePostViewHolder.connectText.setVisibility(View.VISIBLE);
                articlePostViewHolder.connectImage.setVisibility(View.GONE);

                if (data.getShareParentType() == 1) {
                    articlePostViewHolder.connectText.setText(Appconstant.localLanguageList.get(1093,""));
                } else {
                    articlePostViewHolder.connectText.setText(Appconstant.localLanguageList.get(1094,""));
                }
            }
            // In a shared post this line shows the sharer with suffix 1099, while userNameText
            // below shows the original author.
            articlePostViewHolder.otherUserNameText.setText(data.getUserName() + Appconstant.localLanguageList.get(1099,""));

            articlePostViewHolder.userNameText.setText(data.getShare_parent_user_name().trim());
            // In shared mode this field carries the parent role; its visibility is not changed
            // here.
            articlePostViewHolder.cityStateText.setText(data.getShare_parent_role().trim());

            // An empty image URL skips the load entirely instead of showing the placeholder.
            if (!(data.getShare_parent_user_img().trim().isEmpty())) {
                GlideApp.with(context)
                        .load(data.getShare_parent_user_img().trim())
                        .placeholder(R.drawable.img_default_user_icon)
                        .error(R.drawable.img_default_user_icon)
                        .fallback(R.drawable.img_default_user_icon)
                        .into(articlePostViewHolder.userImage);
            }

            // A created date of 0 leaves postDateText unchanged.
            if (data.getCreatedUnixDate() != 0) {
                String relativeDate = Utils.fetchRelativeDateTime(data.getCreatedUnixDate());
                articlePostViewHolder.postDateText.setText(relativeDate);
            }
        }
        else {

            articlePostViewHolder.userNameText.setText(data.getUserName().trim());
            if (!(data.getUserProfileImg().trim().isEmpty())) {
                GlideApp.with(context)
                        .load(data.getUserProfileImg().trim())
                        .placeholder(R.drawable.img_default_user_icon)
                        .error(R.drawable.img_default_user_icon)
                        .fallback(R.drawable.img_default_user_icon)
                        .into(articlePostViewHolder.userImage);
            } else {
                GlideApp.with(context).clear(articlePostViewHolder.userImage);
                articlePostViewHolder.userImage.setImageResource(R.drawable.img_default_user_icon);
            }
            if (!(data.getUserCity().equalsIgnoreCase(""))) {
                articlePostViewHolder.cityStateText.setVisibility(View.VISIBLE);
                articlePostViewHolder.cityStateText.setText(data.getUserCity().trim());
            } else {
                articlePostViewHolder.cityStateText.setVisibility(View.GONE);
            }

            // A post counts as edited only when the updated time is non-zero and differs from the
            // created time. For example, created 1000 and updated 1000 shows the plain relative
            // date, while updated 1300 shows it with suffix 1178. The created value is unboxed
            // here, so a null created date throws.
            if (data.getUpdatedUnixDate() != 0 && data.getUpdatedUnixDate() != data.getCreatedUnixDate()) {
                String relativeDate = Utils.fetchRelativeDateTime(data.getUpdatedUnixDate());
                articlePostViewHolder.postDateText.setText(relativeDate + Appconstant.localLanguageList.get(1178,""));
            } else {
                String relativeDate = Utils.fetchRelativeDateTime(data.getCreatedUnixDate());
                articlePostViewHolder.postDateText.setText(relativeDate);
            }

            // Undoes the shared-post frame so a holder last bound to a shared post does not keep
            // its border, margins or inner view.
            articlePostViewHolder.borderLayout.setBackground(null);
            RelativeLayout.LayoutParams parms = (RelativeLayout.LayoutParams)articlePostViewHolder.borderLayout.getLayoutParams();
            parms.setMargins(0,0,0,0);
            articlePostViewHolder.borderLayout.setLayoutParams(parms);
            articlePostViewHolder.otherGroupPostView.setVisibility(View.GONE);
        }

        // isOnlyMe == 1 marks a post visible only to its author
        if (data.getIsOnlyMe() == 1){
            articlePostViewHolder.onlyYouCanSeeView.setVisibility(View.VISIBLE);
        }else {
            articlePostViewHolder.onlyYouCanSeeView.setVisibility(View.GONE);
        }

        final List<SimleHashTagModel> simleHashTagModelList = Utils.parseHashtags(data.getKeyhash(), data.getCatModuleName());
        if (simleHashTagModelList.size() == 0) {
            articlePostViewHolder.hashDivider.setVisibility(View.GONE);
        } else {
            articlePostViewHolder.hashDivider.setVisibility(View.VISIBLE);

            // Removes listeners from earlier binds of this recycled holder; the tag click listener
            // is added again after this block.
            articlePostViewHolder.hashtagView.removeListeners();
            articlePostViewHolder.hashtagView.setData(simleHashTagModelList, new HashtagView.DataTransform<SimleHashTagModel>() {
                @Override
                public CharSequence prepare(final SimleHashTagModel item) {
                    return (new SpannableString(item.getTitle()));
                }
            });
        }

        articlePostViewHolder.hashtagView.addOnTagClickListener(new HashtagView.TagsClickListener() {
            @Override
            public void onItemClicked(final Object item) {
                SimleHashTagModel simleHashTagModel = ((SimleHashTagModel) item);
                // An empty type sends action 5586, any other type sends 5487. The payload is
                // "id,title"; for example, id 12 and title "java" give "12,java".
                if (simleHashTagModel.getType().isEmpty()) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 5586, simleHashTagModel.getId() + "," + simleHashTagModel.getTitle());
                    }
                } else {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 5487, simleHashTagModel.getId() + "," + simleHashTagModel.getTitle());
                    }
                }
                // The screen transition runs after either hashtag action.
                Bungee.split(context);
            }
        });

        // Action codes sent to the listener: 0 for the card and description, 4 for more, 8956 for
        // the relation icon, 9981 for author name or image, 6747 for the shared group view, 6748
        // for the sharer's name and 6750 for the group belt. The position is read at click time,
        // so it is RecyclerView.NO_POSITION (-1) if the item has left the adapter.
        articlePostViewHolder.itemView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
                        }
                    }
                }
        );
        articlePostViewHolder.shortDescText.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
                        }
                    }
                }
        );
        articlePostViewHolder.moreButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(holder.getAdapterPosition(), 4, "");
                        }
                    }
                }
        );
        articlePostViewHolder.groupRelationImage.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(holder.getAdapterPosition(), 8956, "");
                        }
                    }
                }
        );

        articlePostViewHolder.userNameText.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
                        }
                    }
                }
        );

        articlePostViewHolder.userImage.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
                        }
                    }
                }
        );

        articlePostViewHolder.otherGroupPostView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(holder.getAdapterPosition(), 6747, "");
                        }
                    }
                }
        );
        articlePostViewHolder.otherUserNameText.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(holder.getAdapterPosition(), 6748, "");
                        }
                    }
                }
        );
        articlePostViewHolder.groupNameBelt.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(holder.getAdapterPosition(), 6750, "");
                        }
                    }
                }
        );

    }

    /**
     * Binds a post into a DescPostHolder; any other holder type fails the cast.
     */
    private void bindPostItem2(final DataMainDashboardFeed.MainFeedList itemData, final RecyclerView.ViewHolder holder) {

        final DescPostHolder descPostViewHolder = (DescPostHolder) holder;

        // An empty image URL loads a fixed default image; load failures fall back to the local
        // drawable.
        if(itemData.getImg_url().isEmpty()){
            GlideApp.with(context)
                    .load("https://feed-host.example/uploads/common_images/img_facility.jpg")
                    .placeholder(R.drawable.img_default_post)
                    .error(R.drawable.img_default_post)
                    .fallback(R.drawable.img_default_post)
                    .into(descPostViewHolder.mainImage);
        }
        else {

            GlideApp.with(context)
                    .load(itemData.getImg_url())
                    .placeholder(R.drawable.img_default_post)
                    .error(R.drawable.img_default_post)
                    .fallback(R.drawable.img_default_post)
                    .into(descPostViewHolder.mainImage);
        }

        descPostViewHolder.titleText.setText(itemData.getTitle());
        // Text detected as HTML is rendered through setHtml; all other text is set as plain text.
        if (DetectHtml.isHtml(itemData.getText_one().trim())) {
            descPostViewHolder.descText.setHtml(itemData.getText_one().trim());
        } else {
            descPostViewHolder.descText.setText(itemData.getText_one().trim());
        }

        // Both branches show the same count; only the icon reflects whether the user has liked.
        if (itemData.getIsYouLiked() == 1) {
            descPostViewHolder.likeText.setText(""+itemData.getLikeCount());
            descPostViewHolder.likeImage.setImageResource(R.drawable.img_feed_like_selected);
        } else {
            descPostViewHolder.likeText.setText(""+itemData.getLikeCount());
            descPostViewHolder.likeImage.setImageResource(R.drawable.img_feed_like_normal);
        }

        if (itemData.getIsYouCommented() == 1) {
            descPostViewHolder.commentText.setText(""+itemData.getCommentCount());
            descPostViewHolder.commentImage.setImageResource(R.drawable.img_feed_comment_selected);
        } else {
            descPostViewHolder.commentText.setText(""+itemData.getCommentCount());
            descPostViewHolder.commentImage.setImageResource(R.drawable.img_feed_comment_normal);
        }

        // Toggle the like locally with a bounce animation, then notify the listener
        descPostViewHolder.likeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (descPostViewHolder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                // Without a network connection the click does nothing at all: no animation, no
                // local toggle and no callback.
                if (itemClickListener != null && Utils.isNetworkAvailable(context)) {
                    final Animation myAnim = AnimationUtils.loadAnimation(context, R.anim.bounce);
                    MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20);
                    myAnim.setInterpolator(interpolator);
                    descPostViewHolder.likeImage.startAnimation(myAnim);

                    // The toggle reads and writes the feedList entry at the position current at
                    // click time, not the itemData captured at bind time, so the stored flag and
                    // count stay in step with later changes to the list.
                    if (feedList.get(descPostViewHolder.getAdapterPosition()).getIsYouLiked() == 1) {
                        feedList.get(descPostViewHolder.getAdapterPosition()).setIsYouLiked(0);
                        feedList.get(descPostViewHolder.getAdapterPosition()).setLikeCount(feedList.get(descPostViewHolder.getAdapterPosition()).getLikeCount() - 1);
                        descPostViewHolder.likeImage.setImageResource(R.drawable.img_feed_like_normal);
                        descPostViewHolder.likeText.setText(""+feedList.get(descPostViewHolder.getAdapterPosition()).getLikeCount());
                    } else {
                        feedList.get(descPostViewHolder.getAdapterPosition()).setIsYouLiked(1);
                        feedList.get(descPostViewHolder.getAdapterPosition()).setLikeCount(feedList.get(descPostViewHolder.getAdapterPosition()).getLikeCount() + 1);
                        descPostViewHolder.likeImage.setImageResource(R.drawable.img_feed_like_selected);

                        // A count that becomes exactly 1 shows the localized string 1100 instead
                        // of a number; for example, liking at 0 gives that string, while 4 to 5
                        // shows "5". Unliking always shows the plain number, so 1 to 0 shows "0".
                        if (feedList.get(descPostViewHolder.getAdapterPosition()).getLikeCount() == 1) {
                            descPostViewHolder.likeText.setText(Appconstant.localLanguageList.get(1100,""));
                        } else {
                            descPostViewHolder.likeText.setText(""+itemData.getLikeCount());
                        }
                    }
                    // The listener is told (action 1) only after the local flag and count are
                    // already flipped, so it sees the new state.
                    itemClickListener.onItemClick(descPostViewHolder.getAdapterPosition(), 1, "");
                }
            }
        });

        // Action 2 is for tapping the like count; action 3 below is for the comment area.
        descPostViewHolder.likeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(descPostViewHolder.getAdapterPosition(), 2, "");
                }
            }
        });

        descPostViewHolder.commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(descPostViewHolder.getAdapterPosition(), 3, "");
                }
            }
        });
    }

    /**
     * The holder must be a DescPostHolder, or the cast throws. Views are recycled, so each
     * visibility and text that varies is set in both branches to clear the previous item's state.
     */
    private void bindGroupFeedItem(final DataMainDashboardFeed.MainFeedList data, final RecyclerView.ViewHolder holder){

        final DescPostHolder descPostHolder = (DescPostHolder) holder;

        descPostHolder.mainGroupNameText.setText(data.getGroup_name());
        // trim() requires a non-null logo; Glide's placeholder and error drawables only cover load
        // failures.
        GlideApp.with(context)
                .load(data.getGroup_logo().trim())
                .placeholder(R.drawable.img_default_community)
                .error(R.drawable.img_default_community)
                .fallback(R.drawable.img_default_community)
                .into(((DescPostHolder) holder).mainGroupIcon);

        if(data.getIsHighPriority()==1){
            descPostHolder.postPriorityText.setVisibility(View.VISIBLE);
            descPostHolder.postPriorityText.setText(Appconstant.localLanguageList.get(1177,""));
        } else {
            descPostHolder.postPriorityText.setVisibility(View.GONE);
        }

        // A groupId of 0 means the post is not in a group. The role label then comes from
        // comparing the current user with the post's author.
        if(data.getGroupId()!=0){
            descPostHolder.appOrCommunityText.setText(Appconstant.localLanguageList.get(1091,""));
            descPostHolder.groupRelationImage.setVisibility(View.VISIBLE);
            if(data.getGroup_role().equalsIgnoreCase("admin")){
                descPostHolder.memberFollowerText.setText(Appconstant.localLanguageList.get(1088,""));
                descPostHolder.memberFollowerText.setTextColor(context.getResources().getColor(R.color.colorAccent));
            } else if(data.getGroup_role().equalsIgnoreCase("normal")){
                descPostHolder.memberFollowerText.setText(Appconstant.localLanguageList.get(1089,""));
                descPostHolder.memberFollowerText.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
            } else if(data.getGroup_role().equalsIgnoreCase("follower")){
                descPostHolder.memberFollowerText.setText(Appconstant.localLanguageList.get(1090,""));
                descPostHolder.memberFollowerText.setTextColor(context.getResources().getColor(R.color.solid_three));
            }
        } else {
            descPostHolder.appOrCommunityText.setText(Appconstant.localLanguageList.get(1092,""));
            descPostHolder.groupRelationImage.setVisibility(View.GONE);
            // currentUserId starts as "" and is compared case-insensitively with the author's id.
            if(currentUserId.equalsIgnoreCase(data.getUserId())){
                descPostHolder.memberFollowerText.setText(Appconstant.localLanguageList.get(1088,""));
                descPostHolder.memberFollowerText.setTextColor(context.getResources().getColor(R.color.colorAccent));
            } else {
                descPostHolder.memberFollowerText.setText(Appconstant.localLanguageList.get(1090,""));
                descPostHolder.memberFollowerText.setTextColor(context.getResources().getColor(R.color.solid_three));
            }
        }

        // A shared post overrides the group branch above: groupRelationIcon, made visible at the
        // group check, is hidden again here. So this block must stay after the group block.
        if(data.getShareParentGroupId()!=0){
            descPostHolder.otherGroupPostView.setVisibility(View.VISIBLE);
            descPostHolder.groupRelationImage.setVisibility(View.GONE);

            ((DescPostHolder) holder).borderLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.feed_share_border));
            // This cast requires borderLayout to sit directly inside a RelativeLayout. setMargins
            // takes pixels, so 15 and 10 do not scale with screen density.
            RelativeLayout.LayoutParams layoutParams =   (RelativeLayout.LayoutParams) ((DescPostHolder) holder).borderLayout.getLayoutParams();
            //set margin to it
            layoutParams.setMargins(15,10,15,10);
            ((DescPostHolder) holder).borderLayout.setLayoutParams(layoutParams);

            GlideApp.with(context)
                    .load(data.getShare_parent_logo().trim())
                    .placeholder(R.drawable.img_default_community)
                    .error(R.drawable.img_default_community)
                    .fallback(R.drawable.img_default_community)
                    .into(((DescPostHolder) holder).shareImage);

            descPostHolder.otherGroupNameText.setText(data.getShareParentGroupName());

            // A share parent type of 1 gets the same label as a group post at 110; every other
            // type gets the non-group label.
            if(data.getShareParentType()==1){
                descPostHolder.groupOrPortfolioText.setText(Appconstant.localLanguageList.get(1091,""));
            } else {
                descPostHolder.groupOrPortfolioText.setText(Appconstant.localLanguageList.get(1092,""));
            }
            // Known roles show an icon and hide the text; any other role shows a connect text
            // chosen by parent type.
            if(data.getShare_parent_role().equalsIgnoreCase("admin")){
                descPostHolder.connectText.setVisibility(View.GONE);
                descPostHolder.connectImage.setVisibility(View.VISIBLE);
                descPostHolder.connectImage.setImageResource(R.drawable.img_feed_icon_admin);
            } else if(data.getShare_parent_role().equalsIgnoreCase("member")){
                descPostHolder.connectText.setVisibility(View.GONE);
                descPostHolder.connectImage.setVisibility(View.VISIBLE);
                descPostHolder.connectImage.setImageResource(R.drawable.img_feed_icon_members);
            } else if(data.getShare_parent_role().equalsIgnoreCase("follower")){
                descPostHolder.connectText.setVisibility(View.GONE);
                descPostHolder.connectImage.setVisibility(View.VISIBLE);
                descPostHolder.connectImage.setImageResource(R.drawable.img_feed_icon_followrs);
            } else {
                descPostHolder.connectText.setVisibility(View.VISIBLE);
                descPostHolder.connectImage.setVisibility(View.GONE);
                if(data.getShareParentType()==1){
                    descPostHolder.connectText.setText(Appconstant.localLanguageList.get(1093,""));
                } else {
                    descPostHolder.connectText.setText(Appconstant.localLanguageList.get(1094,""));
                }
            }
            descPostHolder.otherUserNameText.setText(data.getUserName()+
                    Appconstant.localLanguageList.get(1099,""));
            descPostHolder.userNameText.setText(data.getShare_parent_user_name().trim());
            descPostHolder.cityStateText.setText(data.getShare_parent_role().trim());

            // An empty image URL skips the load entirely, so no placeholder is applied in that
            // case.
            if(!data.getShare_parent_user_img().trim().isEmpty()){
                GlideApp.with(context)
                        .load(data.getShare_parent_user_img().trim())
                        .placeholder(R.drawable.img_default_user_icon)
                        .error(R.drawable.img_default_user_icon)
                        .fallback(R.drawable.img_default_user_icon)
                        .into(descPostHolder.userImage);
            }

            // With a creation time of 0 the date text is left as it was.
            if(data.getCreatedUnixDate()!=0){
                String dateStr = Utils.fetchRelativeDateTime(data.getCreatedUnixDate());
                descPostHolder.postDateText.setText(dateStr);
            }

        } else {
            descPostHolder.userNameText.setText(data.getUserName().trim());

            if(!data.getUserProfileImg().trim().isEmpty()){
                GlideApp.with(context)
                        .load(data.getUserProfileImg().trim())
                        .placeholder(R.drawable.img_default_user_icon)
                        .error(R.drawable.img_default_user_icon)
                        .fallback(R.drawable.img_default_user_icon)
                        .into(((DescPostHolder) holder).userImage);
            } else {
                GlideApp.with(context).clear(((DescPostHolder) holder).userImage);
                ((DescPostHolder) holder).userImage.setImageResource(R.drawable.img_default_user_icon);
            }

            if(!data.getUserCity().equalsIgnoreCase("")){
                descPostHolder.cityStateText.setVisibility(View.VISIBLE);
                descPostHolder.cityStateText.setText(data.getUserCity().trim());
            } else {
                descPostHolder.cityStateText.setVisibility(View.GONE);
            }

            // The edited suffix needs a nonzero update time that differs from creation. For
            // example, created 1000 and updated 1000 shows the date for 1000 alone, while updated
            // 1500 shows the date for 1500 plus the suffix.
            if(data.getUpdatedUnixDate()!=0&&data.getUpdatedUnixDate()!=data.getCreatedUnixDate()){
                String dateStr = Utils.fetchRelativeDateTime(data.getUpdatedUnixDate());
                descPostHolder.postDateText.setText(dateStr + Appconstant.localLanguageList.get(1178,""));
            } else {
                String dateStr = Utils.fetchRelativeDateTime(data.getCreatedUnixDate());
                descPostHolder.postDateText.setText(dateStr );
            }

            //remove border from layout
            descPostHolder.borderLayout.setBackground(null);
            // Recycled holders may still carry the shared-post border and margins, so both are
            // reset here.
            RelativeLayout.LayoutParams layoutParams =   (RelativeLayout.LayoutParams) (descPostHolder.borderLayout).getLayoutParams();
            //set margin to it
            layoutParams.setMargins(0,0,0,0);
            (descPostHolder).borderLayout.setLayoutParams(layoutParams);

            descPostHolder.otherGroupPostView.setVisibility(View.GONE);
        }

        // Set in both branches so a recycled holder does not keep the "only you" marker.
        if(data.getIsOnlyMe()==1){
            descPostHolder.onlyYouCanSeeView.setVisibility(View.VISIBLE);
        } else {
            descPostHolder.onlyYouCanSeeView.setVisibility(View.GONE);
        }

        final List<SimleHashTagModel> list = Utils.parseHashtags(data.getKeyhash(),data.getCatModuleName());

        // Old listeners are only removed when there are tags. addOnTagClickListener below runs on
        // every bind of this holder.
        if(list.size()==0){
            ((DescPostHolder) holder).hashDivider.setVisibility(View.GONE);
        } else {
            ((DescPostHolder) holder).hashDivider.setVisibility(View.VISIBLE);
            ((DescPostHolder) holder).hashtagView.removeListeners();
            ((DescPostHolder) holder).hashtagView.setData(list, new HashtagView.DataTransform<SimleHashTagModel>() {
                @Override
                public CharSequence prepare(SimleHashTagModel item) {
                    String text = item.getTitle();
                    return new SpannableString(text);
                }
            });
        }

        // tags without a type are plain hashtags, typed tags get their own event
        ((DescPostHolder) holder).hashtagView.addOnTagClickListener(new HashtagView.TagsClickListener() {
            @Override
            public void onItemClicked(Object item) {
                SimleHashTagModel tag = (SimleHashTagModel) item;
                // The payload is id and title joined by a comma; for example, id 12 and title
                // "java" give "12,java". Untyped tags send 5586, typed ones send 5487.
                if(tag.getType().isEmpty()){
                    if (itemClickListener != null) {
                        // The position is read when the click happens rather than captured at
                        // bind, so it stays correct after items move. It is
                        // RecyclerView.NO_POSITION (-1) if the holder has already been removed.
                        itemClickListener.onItemClick(holder.getAdapterPosition(),
                                5586,
                                tag.getId() + "," + tag.getTitle());
                    }
                } else {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(),
                                5487,
                                tag.getId() + "," + tag.getTitle());
                    }
                }
                // The split transition runs on every tag click, even when no listener is set.
                Bungee.split(context);
            }
        });

        ((DescPostHolder)holder).itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(),
                            0, "");
                }
            }
        });

        ((DescPostHolder)holder).descText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(descPostHolder.getAdapterPosition(),
                            0, "");
                }
            }
        });

        ((DescPostHolder)holder).moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(),
                            4, "");
                }
            }
        });

        descPostHolder.groupRelationImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(),
                            8956, "");
                }
            }
        });

        descPostHolder.userNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(),
                            9981, "");
                }
            }
        });

        descPostHolder.userImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(),
                            9981, "");
                }
            }
        });

        descPostHolder.otherGroupPostView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(),
                            6747, "");
                }
            }
        });

        descPostHolder.otherUserNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(),
                            6748, "");
                }
            }
        });

        descPostHolder.groupNameBelt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(),
                            6750, "");
                }
            }
        });

    }

    /**
     * The holder must be an EventPostViewHolder. An empty image URL loads a fixed common image
     * instead of showing only the placeholder.
     */
    private void bindPhotoFeedItem(DataMainDashboardFeed.MainFeedList data, final RecyclerView.ViewHolder holder) {

        final EventPostViewHolder eventPostViewHolder = (EventPostViewHolder) holder;

        if(data.getImg_url().isEmpty()){
            GlideApp.with(context)
                    .load("https://media.example/uploads/common_images/img_project.jpg")
                    .placeholder(R.drawable.img_default_post)
                    .error(R.drawable.img_default_post)
                    .fallback(R.drawable.img_default_post)
                    .into(eventPostViewHolder.mainImage);

        } else {
            GlideApp.with(context)
                    .load(data.getImg_url())
                    .placeholder(R.drawable.img_default_post)
                    .error(R.drawable.img_default_post)
                    .fallback(R.drawable.img_default_post)
                    .into(eventPostViewHolder.mainImage);
        }

        eventPostViewHolder.titleText.setText(data.getTitle());

        // The count is shown either way; only the icon depends on whether the user has commented.
        if(data.getIsYouCommented()==1){
            eventPostViewHolder.commentText.setText(String.valueOf(data.getCommentCount()));
            eventPostViewHolder.commentImage.setImageResource(R.drawable.img_feed_comment_selected);
        } else {
            eventPostViewHolder.commentText.setText(String.valueOf(data.getCommentCount()));
            eventPostViewHolder.commentImage.setImageResource(R.drawable.img_feed_comment_normal);
        }

        eventPostViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(eventPostViewHolder.getAdapterPosition(),
                            0, "");
                }
            }
        });

        eventPostViewHolder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // Here the more button sends 1, not the 4 used by group posts, so the listener
                    // must tell layouts apart by code.
                    itemClickListener.onItemClick(eventPostViewHolder.getAdapterPosition(),
                            1, "");
                }
            }
        });

        eventPostViewHolder.commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(eventPostViewHolder.getAdapterPosition(),
                            3, "");
                }
            }
        });
    }

    // Binds a group or portfolio post, which may have been shared from another group.
    private void bindGroupPost3(final DataMainDashboardFeed.MainFeedList feedModel, final RecyclerView.ViewHolder holder) {
        // The caller must pass an EventPostViewHolder for this view type. Any other holder throws
        // ClassCastException.
        EventPostViewHolder eventHolder = (EventPostViewHolder) holder;

        eventHolder.mainGroupNameText.setText(feedModel.getGroup_name());

        GlideApp.with(context)
                .load(feedModel.getGroup_logo().trim())
                .placeholder(R.drawable.img_default_community)
                .error(R.drawable.img_default_community)
                .fallback(R.drawable.img_default_community)
                .into(eventHolder.mainGroupIcon);

        // Each visibility flag is set in both branches because the view may still carry state from
        // the item it last showed.
        if (feedModel.getIsHighPriority() == 1) {
            eventHolder.postPriorityText.setVisibility(View.VISIBLE);
            eventHolder.postPriorityText.setText(Appconstant.localLanguageList.get(1177, ""));
        } else {
            eventHolder.postPriorityText.setVisibility(View.GONE);
        }

        if (feedModel.getGroupId() != 0) {
            eventHolder.appOrCommunityText.setText(Appconstant.localLanguageList.get(1091, ""));
            eventHolder.groupRelationImage.setVisibility(View.VISIBLE);
            if (feedModel.getGroup_role().equalsIgnoreCase("admin")) {
                eventHolder.memberFollowerText.setText(Appconstant.localLanguageList.get(1088, ""));
                eventHolder.memberFollowerText.setTextColor(context.getResources().getColor(R.color.colorAccent));
            } else if (feedModel.getGroup_role().equalsIgnoreCase("normal")) {
                eventHolder.memberFollowerText.setText(Appconstant.localLanguageList.get(1089, ""));
                eventHolder.memberFollowerText.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
            } else if (feedModel.getGroup_role().equalsIgnoreCase("follower")) {
                eventHolder.memberFollowerText.setText(Appconstant.localLanguageList.get(1090, ""));
                eventHolder.memberFollowerText.setTextColor(context.getResources().getColor(R.color.solid_three));
            }
        } else {
            eventHolder.appOrCommunityText.setText(Appconstant.localLanguageList.get(1092, ""));
            eventHolder.groupRelationImage.setVisibility(View.GONE);
            // With no group id, the label depends on whether the signed-in user wrote the post.
            // The author gets the same label and colour as a group admin, and everyone else gets
            // the follower label.
            if (currentUserId.equalsIgnoreCase(feedModel.getUserId())) {
                eventHolder.memberFollowerText.setText(Appconstant.localLanguageList.get(1088, ""));
                eventHolder.memberFollowerText.setTextColor(context.getResources().getColor(R.color.colorAccent));
            } else {
                eventHolder.memberFollowerText.setText(Appconstant.localLanguageList.get(1090, ""));
                eventHolder.memberFollowerText.setTextColor(context.getResources().getColor(R.color.solid_three));
            }

        }

        // A non-zero parent group id means the post was shared from another group.
        if (feedModel.getShareParentGroupId() != 0) {
            eventHolder.otherGroupPostView.setVisibility(View.VISIBLE);
            // A shared post hides the relation icon even when the group id is non-zero, overriding
            // the earlier branch.
            eventHolder.groupRelationImage.setVisibility(View.GONE);
            eventHolder.borderLayout.setBackground(ContextCompat.getDrawable(context,R.drawable.feed_share_border));

            // setMargins takes pixels, not dp, so this inset is 15 px left and right and 10 px top
            // and bottom on every screen density.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) eventHolder.borderLayout.getLayoutParams();
            params.setMargins(15, 10, 15, 10);
            eventHolder.borderLayout.setLayoutParams(params);

            GlideApp.with(context)
                    .load(feedModel.getShare_parent_logo().trim())
                    .placeholder(R.drawable.img_default_community)
                    .error(R.drawable.img_default_community)
                    .fallback(R.drawable.img_default_community)
                    .into(eventHolder.shareImage);

            eventHolder.otherGroupNameText.setText(feedModel.getShareParentGroupName());

            // Parent type 1 takes the same label as a non-zero group id above. Every other type
            // takes the alternative label.
            if (feedModel.getShareParentType() == 1){
                eventHolder.groupOrPortfolioText.setText(Appconstant.localLanguageList.get(1091,""));
            }else{
                eventHolder.groupOrPortfolioText.setText(Appconstant.localLanguageList.get(1092,""));
            }

            // Parent roles "admin", "member" and "follower" each get an icon. Any other value
            // shows a text prompt chosen by parent type. Note that this check uses "member", while
            // the group check above uses "normal".
            if (feedModel.getShare_parent_role().equalsIgnoreCase("admin")) {
                eventHolder.connectText.setVisibility(View.GONE);
                eventHolder.connectImage.setVisibility(View.VISIBLE);
                eventHolder.connectImage.setImageResource(R.drawable.img_feed_icon_admin);

            } else if (feedModel.getShare_parent_role().equalsIgnoreCase("member")) {

                eventHolder.connectText.setVisibility(View.GONE);
                eventHolder.connectImage.setVisibility(View.VISIBLE);
                eventHolder.connectImage.setImageResource(R.drawable.img_feed_icon_members);

            } else if (feedModel.getShare_parent_role().equalsIgnoreCase("follower")) {
                eventHolder.connectText.setVisibility(View.GONE);
                eventHolder.connectImage.setVisibility(View.VISIBLE);
                eventHolder.connectImage.setImageResource(R.drawable.img_feed_icon_followrs);

            } else {
                eventHolder.connectText.setVisibility(View.VISIBLE);
                eventHolder.connectImage.setVisibility(View.GONE);

                if (feedModel.getShareParentType() == 1) {
                    eventHolder.connectText.setText(Appconstant.localLanguageList.get(1093, ""));
                } else {
                    eventHolder.connectText.setText(Appconstant.localLanguageList.get(1094, ""));
                }
            }

            // In a shared post, the sharing user's name plus a localized suffix goes in the
            // secondary line. The main name and avatar then show the parent post's author.
            String posted = feedModel.getUserName()+Appconstant.localLanguageList.get(1099, "");

            eventHolder.otherUserNameText.setText(posted);

            eventHolder.userNameText.setText(feedModel.getShare_parent_user_name().trim());
            // For a shared post, this field shows the parent role instead of a city.
            eventHolder.cityStateText.setText(feedModel.getShare_parent_role().trim());

            if (!feedModel.getShare_parent_user_img().trim().isEmpty()) {
                GlideApp.with(context)
                        .load(feedModel.getShare_parent_user_img().trim())
                        .placeholder(R.drawable.img_default_user_icon)
                        .error(R.drawable.img_default_user_icon)
                        .fallback(R.drawable.img_default_user_icon)
                        .into(eventHolder.userImage);
            }

            // For shared posts, the date is set only when a creation time exists. Otherwise the
            // date field keeps its previous text.
            if (feedModel.getCreatedUnixDate() != 0) {
                String dt = Utils.fetchRelativeDateTime(feedModel.getCreatedUnixDate());
                eventHolder.postDateText.setText(dt);
            }

        } else {
            eventHolder.userNameText.setText(feedModel.getUserName().trim());
            if (!feedModel.getUserProfileImg().trim().isEmpty()) {
                GlideApp.with(context)
                        .load(feedModel.getUserProfileImg().trim())
                        .placeholder(R.drawable.img_default_user_icon)
                        .error(R.drawable.img_default_user_icon)
                        .fallback(R.drawable.img_default_user_icon)
                        .into(eventHolder.userImage);
            } else {
                GlideApp.with(context).clear(eventHolder.userImage);
                eventHolder.userImage.setImageResource(R.drawable.img_default_user_icon);
            }

            if (!feedModel.getUserCity().equalsIgnoreCase("")) {
                eventHolder.cityStateText.setVisibility(View.VISIBLE);
                eventHolder.cityStateText.setText(feedModel.getUserCity().trim());
            } else {
                eventHolder.cityStateText.setVisibility(View.GONE);
            }

            // A zero update time, or one equal to the creation time, means the post was never
            // edited. Only then is the creation time shown. For example, created 1000 and updated
            // 1000 shows the creation time, while updated 1500 shows the update time plus the
            // edited suffix.
            if (feedModel.getUpdatedUnixDate() == 0 || feedModel.getUpdatedUnixDate() == feedModel.getCreatedUnixDate()) {
                String dt = Utils.fetchRelativeDateTime(feedModel.getCreatedUnixDate());
                eventHolder.postDateText.setText(dt);

            } else {
                String dt = Utils.fetchRelativeDateTime(feedModel.getUpdatedUnixDate());
                eventHolder.postDateText.setText(dt + Appconstant.localLanguageList.get(1178, ""));
            }
            // Holders are reused, so the plain branch must undo the shared branch's border,
            // margins and hidden share view. Otherwise a normal post could inherit a previous
            // shared post's frame.
            eventHolder.borderLayout.setBackground(null);

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) eventHolder.borderLayout.getLayoutParams();
            params.setMargins(0, 0, 0, 0);
            eventHolder.borderLayout.setLayoutParams(params);

            eventHolder.otherGroupPostView.setVisibility(View.GONE);
        }


        if (feedModel.getIsOnlyMe() == 1) {
            eventHolder.onlyYouCanSeeView.setVisibility(View.VISIBLE);
        } else {
            eventHolder.onlyYouCanSeeView.setVisibility(View.GONE);
        }


        List<SimleHashTagModel> dataItems = Utils.parseHashtags(feedModel.getKeyhash(), feedModel.getCatModuleName());
        // With no tags the divider is hidden, and the tag view's data is left as it was.
        if (dataItems.size() == 0) {
            eventHolder.hashDivider.setVisibility(View.GONE);
        } else {
            eventHolder.hashDivider.setVisibility(View.VISIBLE);
            // This holder may be recycled from an earlier row. Clearing the old tag listeners
            // stops one tap from firing callbacks for several bindings. A fresh listener is added
            // below.
            eventHolder.hashtagView.removeListeners();
            eventHolder.hashtagView.setData(dataItems, new HashtagView.DataTransform() {
                @Override
                public CharSequence prepare(Object item) {
                    SimleHashTagModel data = (SimleHashTagModel) item;
                    return new SpannableString(data.getTitle());
                }
            });
        }

        eventHolder.hashtagView.addOnTagClickListener(new HashtagView.TagsClickListener() {
            @Override
            public void onItemClicked(Object item) {
                SimleHashTagModel data = (SimleHashTagModel) item;
                if (data.getType().isEmpty()) {
                    if (itemClickListener != null) {
                        // The position is read at click time rather than bind time, so it follows
                        // later inserts and removals. RecyclerView can return NO_POSITION (-1)
                        // while a layout change is pending. The payload joins the tag id and title
                        // with a comma, and code 5586 versus 5487 depends on whether the tag has a
                        // type.
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 5586, data.getId() + "," + data.getTitle());
                    }
                } else {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 5487, data.getId() + "," + data.getTitle());
                    }
                }
                // The transition runs even when no listener is attached.
                Bungee.split(context);
            }
        });


        // The listener tells taps apart only by the integer code. 0 means the whole card and 4 the
        // more button, and the name and avatar share 9981.
        eventHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
                }
            }
        });

        eventHolder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 4, "");
                }
            }
        });

        eventHolder.groupRelationImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 8956, "");
                }
            }
        });

        eventHolder.userNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
                }
            }
        });

        eventHolder.userImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
                }
            }
        });

        eventHolder.otherGroupPostView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6747, "");
                }
            }
        });

        eventHolder.otherUserNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6748, "");
                }
            }
        });

        eventHolder.groupNameBelt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6750, "");
                }
            }
        });
    }


    private void bindImagePost2(final DataMainDashboardFeed.MainFeedList feedModel, final RecyclerView.ViewHolder holder) {
        // The caller must pass a CommunityFeedViewHolder. An empty image URL falls back to a fixed
        // stock image rather than leaving the slot blank.
        CommunityFeedViewHolder mHolder = (CommunityFeedViewHolder) holder;

        if (feedModel.getImg_url().isEmpty()) {
            GlideApp.with(context)
                    .load("https://cdn.example/uploads/common_images/img_about.jpg")
                    .placeholder(R.drawable.img_default_post)
                    .error(R.drawable.img_default_post)
                    .fallback(R.drawable.img_default_post)
                    .into(mHolder.imgMainImage);
        } else {
            GlideApp.with(context)
                    .load(feedModel.getImg_url())
                    .placeholder(R.drawable.img_default_post)
                    .error(R.drawable.img_default_post)
                    .fallback(R.drawable.img_default_post)
                    .into(mHolder.imgMainImage);
        }

        mHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
                }
            }
        });


    }
    private void bindCommunityItem(
            @NonNull DataMainDashboardFeed.MainFeedList item,
            @NonNull final RecyclerView.ViewHolder viewHolder) {
        // The caller must pass a holder created for this view type, otherwise this cast throws
        // ClassCastException.
        final CommunityFeedViewHolder holder = (CommunityFeedViewHolder) viewHolder;


        holder.txtMainGroupName.setText(item.getGroup_name());

        // Each value is trimmed before use, so the getters read here must not return null.
        GlideApp.with(context)
                .load(item.getGroup_logo().trim())
                .placeholder(R.drawable.img_default_community)
                .error(R.drawable.img_default_community)
                .fallback(R.drawable.img_default_community)
                .into(holder.imgMainGroupIcon);
        //set highest priority visibility
        if (item.getIsHighPriority() == 1) {
            holder.txtPostPriority.setVisibility(View.VISIBLE);
            holder.txtPostPriority.setText(Appconstant.localLanguageList.get(1177,""));
        } else {
            holder.txtPostPriority.setVisibility(View.GONE);
        }

        //if group id not zero the its show group otherwise show user post
        if (item.getGroupId() != 0) {
            holder.txtAppOrCommunity.setText(Appconstant.localLanguageList.get(1091,""));
            holder.imgForGroupRelation.setVisibility(View.VISIBLE);

            //check group or user role and set it in view
            if (item.getGroup_role().equalsIgnoreCase("admin")) {
                // A role other than these three leaves the text and colour from the holder's
                // previous bind.
                holder.txtMemberFollowerAdmin.setText(Appconstant.localLanguageList.get(1088,""));
                holder.txtMemberFollowerAdmin.setTextColor(context.getResources().getColor(R.color.colorAccent));
            } else if (item.getGroup_role().equalsIgnoreCase("normal")) {
                holder.txtMemberFollowerAdmin.setText(Appconstant.localLanguageList.get(1089,""));
                holder.txtMemberFollowerAdmin.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
            } else if (item.getGroup_role().equalsIgnoreCase("follower")) {
                holder.txtMemberFollowerAdmin.setText(Appconstant.localLanguageList.get(1090,""));
                holder.txtMemberFollowerAdmin.setTextColor(context.getResources().getColor(R.color.solid_three));
            }

        } else {
            holder.txtAppOrCommunity.setText(Appconstant.localLanguageList.get(1092,""));
            //reset view visibility
            holder.imgForGroupRelation.setVisibility(View.GONE);
            //check own post or not.
            if (currentUserId.equalsIgnoreCase(item.getUserId())) {
                holder.txtMemberFollowerAdmin.setText(Appconstant.localLanguageList.get(1088,""));
                holder.txtMemberFollowerAdmin.setTextColor(context.getResources().getColor(R.color.colorAccent));

            } else {
                holder.txtMemberFollowerAdmin.setText(Appconstant.localLanguageList.get(1090,""));
                holder.txtMemberFollowerAdmin.setTextColor(context.getResources().getColor(R.color.solid_three));
            }
        }

        //check shared post or not from other groups and profile
        if (item.getShareParentGroupId() != 0) {

            holder.viewOtherGroupPost.setVisibility(View.VISIBLE);
            holder.imgForGroupRelation.setVisibility(View.GONE);

            holder.relativeBorderPost.setBackground(ContextCompat.getDrawable(context, R.drawable.feed_share_border));
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.relativeBorderPost.getLayoutParams();
            // These margins are in pixels, not dp, so the inset differs across screen densities.
            params.setMargins(15, 10, 15, 10);
            holder.relativeBorderPost.setLayoutParams(params);

            //get logo from other group
            GlideApp.with(context)
                    .load(item.getShare_parent_logo().trim())
                    .placeholder(R.drawable.img_default_community)
                    .error(R.drawable.img_default_community)
                    .fallback(R.drawable.img_default_community)
                    .into(holder.imgShareGrpPost);

            //get other group name
            holder.txtOtherGroupName.setText(item.getShareParentGroupName());

            //check other group or portfolio and set it in view
            if (item.getShareParentType() == 1) {
                holder.txtGroupOrPortfolio.setText(Appconstant.localLanguageList.get(1091,""));

            } else {
                holder.txtGroupOrPortfolio.setText(Appconstant.localLanguageList.get(1092,""));
            }

            //check member type
            if (item.getShare_parent_role().equalsIgnoreCase("admin")) {
                holder.txtConnect.setVisibility(View.GONE);
                holder.imgConnectImage.setVisibility(View.VISIBLE);
                holder.imgConnectImage.setImageResource(R.drawable.img_feed_icon_admin);
            } else if (item.getShare_parent_role().equalsIgnoreCase("member")) {
                holder.txtConnect.setVisibility(View.GONE);
                holder.imgConnectImage.setVisibility(View.VISIBLE);
                holder.imgConnectImage.setImageResource(R.drawable.img_feed_icon_members);
            } else if (item.getShare_parent_role().equalsIgnoreCase("follower")) {
                holder.txtConnect.setVisibility(View.GONE);
                holder.imgConnectImage.setVisibility(View.VISIBLE);
                holder.imgConnectImage.setImageResource(R.drawable.img_feed_icon_followrs);
            } else {
                //for is not member or follower
                holder.txtConnect.setVisibility(View.VISIBLE);
                holder.imgConnectImage.setVisibility(View.GONE);
                // For viewers outside the parent, the connect label again depends on whether the
                // parent is type 1.
                if (item.getShareParentType() == 1) {
                    holder.txtConnect.setText(Appconstant.localLanguageList.get(1093,""));

                } else {
                    holder.txtConnect.setText(Appconstant.localLanguageList.get(1094,""));
                }


            }
            //set other user name and check shared by other user
            holder.txtOtherUserName.setText(item.getUserName() + Appconstant.localLanguageList.get(1099,""));

            //set other user
            holder.txtUserName.setText(item.getShare_parent_user_name().trim());
            // For shared posts this field shows the parent's role, not a city. Its visibility is
            // not set in this branch.
            holder.txtCityState.setText(item.getShare_parent_role().trim());

            //set other user image
            if (!item.getShare_parent_user_img().trim().isEmpty()) {

                GlideApp.with(context)
                        .load(item.getShare_parent_user_img().trim())
                        .placeholder(R.drawable.img_default_user_icon)
                        .error(R.drawable.img_default_user_icon)
                        .fallback(R.drawable.img_default_user_icon)
                        .into(holder.imgUser);
            }

            //set create post date difference
            if (item.getCreatedUnixDate() != 0) {
                String timeStr = Utils.fetchRelativeDateTime(item.getCreatedUnixDate());
                holder.txtPostDate.setText(timeStr);
            }

        } else {
            //set user name and image in list
            holder.txtUserName.setText(item.getUserName().trim());

            //set user image
            if (!item.getUserProfileImg().trim().isEmpty()) {

                GlideApp.with(context)
                        .load(item.getUserProfileImg().trim())
                        .placeholder(R.drawable.img_default_user_icon)
                        .error(R.drawable.img_default_user_icon)
                        .fallback(R.drawable.img_default_user_icon)
                        .into(holder.imgUser);
            } else {
                GlideApp.with(context).clear(holder.imgUser);
                holder.imgUser.setImageResource(R.drawable.img_default_user_icon);
            }

            //set user city in view
            if (!item.getUserCity().equalsIgnoreCase("")) {
                holder.txtCityState.setVisibility(View.VISIBLE);
                holder.txtCityState.setText(item.getUserCity().trim());
            } else {
                holder.txtCityState.setVisibility(View.GONE);
            }

            // An edited post shows the update time plus the suffix label. When the update time is
            // 0 or equals the creation time, the creation time is shown alone.
            if (item.getUpdatedUnixDate() != 0 && item.getUpdatedUnixDate() != item.getCreatedUnixDate()) {
                String timeStr = Utils.fetchRelativeDateTime(item.getUpdatedUnixDate());
                holder.txtPostDate.setText(timeStr + Appconstant.localLanguageList.get(1178,""));
            } else {
                String timeStr = Utils.fetchRelativeDateTime(item.getCreatedUnixDate());
                holder.txtPostDate.setText(timeStr);
            }
            //reset visibility on models
            holder.relativeBorderPost.setBackground(null);

            // Undoes the shared-post border and margins, because a recycled holder may last have
            // shown a shared post.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.relativeBorderPost.getLayoutParams();
            params.setMargins(0, 0, 0, 0);
            holder.relativeBorderPost.setLayoutParams(params);
            holder.viewOtherGroupPost.setVisibility(View.GONE);

        }

        //check post with only me or any group post
        if (item.getIsOnlyMe() == 1) {
            holder.viewOnlyYouCanSeePost.setVisibility(View.VISIBLE);
        } else {
            //reset visibility
            holder.viewOnlyYouCanSeePost.setVisibility(View.GONE);
        }

        /*show hashtags*/
        final List<SimleHashTagModel> tags = Utils.parseHashtags(item.getKeyhash(), item.getCatModuleName());

        // With no tags the view is hidden, but the click listener below is still added.
        if (tags.size() == 0) {
            holder.viewKeyHsh.setVisibility(View.GONE);
        } else {
            holder.viewKeyHsh.setVisibility(View.VISIBLE);
            // Listeners from an earlier bind of this recycled holder are removed before new data
            // is set, because a fresh tag listener is added on every bind below.
            holder.hashtags.removeListeners();

            holder.hashtags.setData(tags, new HashtagView.DataTransform<SimleHashTagModel>() {
                @Override
                public CharSequence prepare(SimleHashTagModel item) {
                    return new SpannableString(item.getTitle());
                }
            });
        }
        /*click on tags*/

        holder.hashtags.addOnTagClickListener(new HashtagView.TagsClickListener() {
            @Override
            public void onItemClicked(Object item) {
                SimleHashTagModel options = (SimleHashTagModel) item;
                // A tag with an empty type reports code 5586; any other type reports 5487. Both
                // send "id,title", e.g. "12,Startups", so the receiver must split on the first
                // comma.
                if (options.getType().isEmpty()) {
                    if (itemClickListener != null) {
                        // Position is read at click time, so it reflects inserts or removals made
                        // after this bind.
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 5586, options.getId() + "," + options.getTitle());
                    }
                } else {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 5487, options.getId() + "," + options.getTitle());
                    }
                }

                // The transition runs after the click has been dispatched.
                Bungee.split(context);
            }
        });

        // Click codes sent to the listener: 0 for the row, 4 for the menu, 8956 for the group
        // icon, and 9981 for the user name or image. Shared posts add 6747 for the parent group,
        // 6748 for the sharer, and 6750 for the main group belt.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
                }
            }
        });

        //three dot clicked
        holder.imgMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 4, "");
                }
            }
        });

        //group clicked
       holder.imgForGroupRelation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 8956, "");

                }
            }
        });

        // user clicked
        holder.txtUserName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
                }
            }
        });

        // user clicked
        holder.imgUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
                }
            }
        });

        // other group post
        holder.viewOtherGroupPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6747, "");
                }
            }
        });
        // other user or sharedBy user post
        holder.txtOtherUserName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6748, "");
                }
            }
        });


        // main group belt clicked
        holder.viewMainGroupNameBelt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6750, "");
                }
            }
        });

    }

    private void bindPostItem(
            @NonNull DataMainDashboardFeed.MainFeedList item,
            @NonNull final RecyclerView.ViewHolder viewHolder) {
        // Same rule as the community bind: the holder must be a FeedScreenView20Holder.
        final FeedScreenView20Holder holder = (FeedScreenView20Holder) viewHolder;

        //set main title
        holder.txtTitle.setText(item.getTitle().trim());

        //brief detail text for post
        if (DetectHtml.isHtml(item.getText_one().trim())) {
            holder.txtDesc.setHtml(item.getText_one().trim());
        } else {
            holder.txtDesc.setText(item.getText_one().trim());
        }


        // A post image takes priority. The link is used only when img_url is blank: a YouTube link
        // shows a thumbnail, and any other valid link shows a preview card.
        if (item.getImg_url().trim().isEmpty()) {
            if (!item.getUrl().equalsIgnoreCase("")) {

                if (Utils.getYoutubeUrlValidation(item.getUrl())) {
                    holder.viewUrlPreview.setVisibility(View.GONE);
                    holder.relativeContent.setVisibility(View.VISIBLE);
                    holder.imgMainImage.setVisibility(View.VISIBLE);
                    holder.imgYoutubeIcon.setVisibility(View.VISIBLE);
                    holder.viewVideo.setVisibility(View.VISIBLE);
                    // The thumbnail address is built from the video id extracted from the link.
                    String thumbnailImage = "http://img.youtube.com/vi/" + Utils.extractYTId(item.getUrl()) + "/0.jpg";

                    GlideApp.with(context)
                            .load(thumbnailImage)
                            .placeholder(R.drawable.img_default_post)
                            .error(R.drawable.img_default_post)
                            .fallback(R.drawable.img_default_post)
                            .into(holder.imgMainImage);

                } else {
                    holder.relativeContent.setVisibility(View.GONE);
                    holder.imgMainImage.setVisibility(View.GONE);
                    holder.imgYoutubeIcon.setVisibility(View.GONE);
                    holder.viewVideo.setVisibility(View.GONE);

                    // When the link is not a valid URL, urlPreviewView is left as it was.
                    if (URLUtil.isValidUrl(item.getUrl())) {
                        holder.viewUrlPreview.setVisibility(View.VISIBLE);

                        //fetch link preview unless already cached
                        if (linkModels.size() == 0) {
                            holder.richLinkImage.setImageResource(R.drawable.img_default_post_news);
                            new UrlPreviewer(new ResponseListener() {
                                @Override
                                public void onData(LinkModel linkModel) {

                                    // Entries are keyed by feed id, not adapter position, so a
                                    // cached preview stays with its post when rows move. Nothing
                                    // here removes an entry.
                                    linkModels.put(item.getFeedId(), linkModel);
                                    // The callback stores the result under the feed id and asks
                                    // for a rebind. That second bind then finds the entry through
                                    // the else branch and shows its image. The position is read
                                    // when the callback fires, so it points at the row's current
                                    // place.
                                    notifyItemChanged(holder.getAdapterPosition());
                                }

                                @Override
                                public void onError() {
                                    // On a failed fetch only the preview block is hidden. Nothing
                                    // is cached, so the next bind of this post fetches again.
                                    holder.viewUrlPreview.setVisibility(View.GONE);
                                }
                            }).getPreview(item.getUrl());
                        } else {
                            // A hit with an empty image leaves richLinkImage showing whatever it
                            // held before. A miss resets it to the news placeholder and fetches.
                            LinkModel model = linkModels.get(item.getFeedId());
                            if (model != null) {
                                if (context != null && !model.getImg().isEmpty()) {
                                    GlideApp.with(context)
                                            .load(model.getImg())
                                            .placeholder(R.drawable.img_default_post)
                                            .error(R.drawable.img_default_post)
                                            .fallback(R.drawable.img_default_post)
                                            .into(holder.richLinkImage);
                                }
                            } else {
                                holder.richLinkImage.setImageResource(R.drawable.img_default_post_news);
                                new UrlPreviewer(new ResponseListener() {
                                    @Override
                                    public void onData(LinkModel linkModel) {

                                        linkModels.put(item.getFeedId(), linkModel);
                                        notifyItemChanged(holder.getAdapterPosition());
                                    }

                                    @Override
                                    public void onError() {
                                        holder.viewUrlPreview.setVisibility(View.GONE);


                                    }
                                }).getPreview(item.getUrl());
                            }
                        }

                    }
                }
            } else {
                holder.viewUrlPreview.setVisibility(View.GONE);
                holder.relativeContent.setVisibility(View.GONE);
                holder.imgMainImage.setVisibility(View.GONE);
                holder.imgYoutubeIcon.setVisibility(View.GONE);
                holder.viewVideo.setVisibility(View.GONE);

            }
        } else {

            //set image
            if (!item.getImg_url().trim().isEmpty()) {

                holder.relativeContent.setVisibility(View.VISIBLE);
                holder.imgYoutubeIcon.setVisibility(View.GONE);
                holder.viewVideo.setVisibility(View.GONE);

                holder.imgMainImage.setVisibility(View.VISIBLE);
                // remove youtube and url preview
                holder.viewUrlPreview.setVisibility(View.GONE);


                GlideApp.with(context)
                        .load(item.getImg_url().trim())
                        .placeholder(R.drawable.img_default_post)
                        .error(R.drawable.img_default_post)
                        .fallback(R.drawable.img_default_post)
                        .into(holder.imgMainImage);
            } else {
                holder.relativeContent.setVisibility(View.GONE);
                holder.imgMainImage.setVisibility(View.GONE);
                holder.imgYoutubeIcon.setVisibility(View.GONE);
                holder.viewVideo.setVisibility(View.GONE);
                holder.viewUrlPreview.setVisibility(View.GONE);
            }
        }

        /*File show in list*/
        if (item.getFile_url().isEmpty()) {

            holder.viewFile.setVisibility(View.GONE);
        } else {
            holder.viewFile.setVisibility(View.VISIBLE);
            // Shows only the part after the last slash, e.g. ".../files/plan.pdf" gives
            // "plan.pdf". With no slash, lastIndexOf returns -1 and the whole value is shown.
            String fFileName = item.getFile_url().substring(item.getFile_url().lastIndexOf('/') + 1);

            holder.txtFileName.setText(fFileName);

            // Extensions are matched case-insensitively. ".xlsx" and ".xls" share one icon.
            // Anything else, such as ".docx" or ".jpeg", gets the common icon.
            if (item.getFile_url().toLowerCase().endsWith(".doc")) {
                holder.imgFileIcon.setImageResource(R.drawable.file_doc);
            } else if (item.getFile_url().toLowerCase().endsWith(".jpg")) {
                holder.imgFileIcon.setImageResource(R.drawable.file_jpg);
            } else if (item.getFile_url().toLowerCase().endsWith(".pdf")) {
                holder.imgFileIcon.setImageResource(R.drawable.file_pdf);
            } else if (item.getFile_url().toLowerCase().endsWith(".ppt")) {
                holder.imgFileIcon.setImageResource(R.drawable.file_ppt);
            } else if (item.getFile_url().toLowerCase().endsWith(".txt")) {
                holder.imgFileIcon.setImageResource(R.drawable.file_txt);
            } else if (item.getFile_url().toLowerCase().endsWith(".xlsx")) {
                holder.imgFileIcon.setImageResource(R.drawable.file_xls);
            } else if (item.getFile_url().toLowerCase().endsWith(".xls")) {
                holder.imgFileIcon.setImageResource(R.drawable.file_xls);
            } else {
                holder.imgFileIcon.setImageResource(R.drawable.file_common);
            }
        }
    }

    /**
     * Binds one feed row into a FeedScreenView20Holder; any other holder type fails the cast.
     * Holders are recycled, so every view whose look depends on the item is set in both arms of
     * each branch, and listeners are reattached on every bind.
     */
    private void bindFeedItem(DataMainDashboardFeed.MainFeedList feedItem, final RecyclerView.ViewHolder holder) {
        final FeedScreenView20Holder feedHolder = (FeedScreenView20Holder) holder;

        // Hidden on every bind because a recycled holder may still show the player opened from an
        // earlier row.
        feedHolder.youTubePlayerView.setVisibility(View.GONE);

        feedHolder.txtMainGroupName.setText(feedItem.getGroup_name());
        // trim() runs before Glide, so the logo must be non-null. The fallback drawable covers
        // only failed or empty loads here.
        GlideApp.with(context).load(feedItem.getGroup_logo().trim())
                .placeholder(R.drawable.img_default_community)
                .error(R.drawable.img_default_community)
                .fallback(R.drawable.img_default_community)
                .into(feedHolder.imgMainGroupIcon);
        // Each flag in this method counts as set only when it equals exactly 1; any other value
        // takes the else arm.
        if (feedItem.getIsHighPriority() == 1) {
            feedHolder.txtPostPriority.setVisibility(View.VISIBLE);
            feedHolder.txtPostPriority.setText(Appconstant.localLanguageList.get(1177, ""));
        } else {
            feedHolder.txtPostPriority.setVisibility(View.GONE);
        }

        if (feedItem.getGroupId() != 0) {
            feedHolder.txtAppOrCommunity.setText(Appconstant.localLanguageList.get(1091, ""));
            feedHolder.imgForGroupRelation.setVisibility(View.VISIBLE);

            // Roles are matched case-insensitively. Only admin, normal and follower set
            // memberRoleText; any other role leaves its text and colour unchanged.
            if (feedItem.getGroup_role().equalsIgnoreCase("admin")) {
                feedHolder.txtMemberFollowerAdmin.setText(Appconstant.localLanguageList.get(1088, ""));
                feedHolder.txtMemberFollowerAdmin.setTextColor(context.getResources().getColor(R.color.colorAccent));
            } else if (feedItem.getGroup_role().equalsIgnoreCase("normal")) {
                feedHolder.txtMemberFollowerAdmin.setText(Appconstant.localLanguageList.get(1089, ""));
                feedHolder.txtMemberFollowerAdmin.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
            } else if (feedItem.getGroup_role().equalsIgnoreCase("follower")) {
                feedHolder.txtMemberFollowerAdmin.setText(Appconstant.localLanguageList.get(1090, ""));
                feedHolder.txtMemberFollowerAdmin.setTextColor(context.getResources().getColor(R.color.solid_three));
            }
        } else {
            feedHolder.txtAppOrCommunity.setText(Appconstant.localLanguageList.get(1092, ""));
            feedHolder.imgForGroupRelation.setVisibility(View.GONE);

            // Without a group id, the role text comes from ownership. A post whose user id equals
            // currentUserId gets the 1088 text in the accent colour, and every other post gets
            // 1090.
            if (currentUserId.equalsIgnoreCase(feedItem.getUserId())) {
                feedHolder.txtMemberFollowerAdmin.setText(Appconstant.localLanguageList.get(1088, ""));
                feedHolder.txtMemberFollowerAdmin.setTextColor(context.getResources().getColor(R.color.colorAccent));
            } else {
                feedHolder.txtMemberFollowerAdmin.setText(Appconstant.localLanguageList.get(1090, ""));
                feedHolder.txtMemberFollowerAdmin.setTextColor(context.getResources().getColor(R.color.solid_three));
            }
        }

        // A shared post draws a bordered box for the origin group. This block runs after the
        // group-id block, so it overrides the groupRelationImage visibility set there. The margins
        // are raw pixels, not dp.
        if (feedItem.getShareParentGroupId() != 0) {
            feedHolder.viewOtherGroupPost.setVisibility(View.VISIBLE);
            feedHolder.imgForGroupRelation.setVisibility(View.GONE);
            feedHolder.relativeBorderPost.setBackground(ContextCompat.getDrawable(context, R.drawable.feed_share_border));

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) feedHolder.relativeBorderPost.getLayoutParams();
            layoutParams.setMargins(15, 10, 15, 10);
            feedHolder.relativeBorderPost.setLayoutParams(layoutParams);

            GlideApp.with(context).load(feedItem.getShare_parent_logo().trim())
                    .placeholder(R.drawable.img_default_community)
                    .error(R.drawable.img_default_community)
                    .fallback(R.drawable.img_default_community)
                    .into(feedHolder.imgShareGrpPost);

            feedHolder.txtOtherGroupName.setText(feedItem.getShareParentGroupName());
            if (feedItem.getShareParentType() == 1) {
                feedHolder.txtGroupOrPortfolio.setText(Appconstant.localLanguageList.get(1091, ""));
            } else {
                feedHolder.txtGroupOrPortfolio.setText(Appconstant.localLanguageList.get(1092, ""));
            }
            // Parent roles admin, member and follower show an icon. Any other role shows connect
            // text chosen by the parent type. This check uses "member", while the group role check
            // above uses "normal".
            if (feedItem.getShare_parent_role().equalsIgnoreCase("admin")) {
                feedHolder.txtConnect.setVisibility(View.GONE);
                feedHolder.imgConnectImage.setVisibility(View.VISIBLE);
                feedHolder.imgConnectImage.setImageResource(R.drawable.img_feed_icon_admin);
            } else if (feedItem.getShare_parent_role().equalsIgnoreCase("member")) {
                feedHolder.txtConnect.setVisibility(View.GONE);
                feedHolder.imgConnectImage.setVisibility(View.VISIBLE);
                feedHolder.imgConnectImage.setImageResource(R.drawable.img_feed_icon_members);
            } else if (feedItem.getShare_parent_role().equalsIgnoreCase("follower")) {
                feedHolder.txtConnect.setVisibility(View.GONE);
                feedHolder.imgConnectImage.setVisibility(View.VISIBLE);
                feedHolder.imgConnectImage.setImageResource(R.drawable.img_feed_icon_followrs);
            } else {
                feedHolder.txtConnect.setVisibility(View.VISIBLE);
                feedHolder.imgConnectImage.setVisibility(View.GONE);
                if (feedItem.getShareParentType() == 1) {
                    feedHolder.txtConnect.setText(Appconstant.localLanguageList.get(1093, ""));
                } else {
                    feedHolder.txtConnect.setText(Appconstant.localLanguageList.get(1094, ""));
                }
            }
            feedHolder.txtOtherUserName.setText(feedItem.getUserName() + Appconstant.localLanguageList.get(1099, ""));

            // In a shared post the header user name and image come from the share parent, and
            // cityStateText holds the parent role rather than a city.
            feedHolder.txtUserName.setText(feedItem.getShare_parent_user_name().trim());
            feedHolder.txtCityState.setText(feedItem.getShare_parent_role().trim());

            // The parent image is loaded only when it is non-empty after trimming; otherwise the
            // view keeps whatever it already holds.
            if (!feedItem.getShare_parent_user_img().trim().isEmpty()) {
                GlideApp.with(context).load(feedItem.getShare_parent_user_img().trim())
                        .placeholder(R.drawable.img_default_post)
                        .error(R.drawable.img_default_post)
                        .fallback(R.drawable.img_default_post)
                        .into(feedHolder.imgUser);
            }

            // postDateText is written only for a non-zero created date.
            if (feedItem.getCreatedUnixDate() != 0) {
                String dateText = Utils.fetchRelativeDateTime(feedItem.getCreatedUnixDate());
                feedHolder.txtPostDate.setText(dateText);
            }

        } else {
            feedHolder.txtUserName.setText(feedItem.getUserName().trim());

            if (!feedItem.getUserProfileImg().trim().isEmpty()) {
                GlideApp.with(context).load(feedItem.getUserProfileImg().trim())
                        .placeholder(R.drawable.img_default_user_icon)
                        .error(R.drawable.img_default_user_icon)
                        .fallback(R.drawable.img_default_user_icon)
                        .into(feedHolder.imgUser);
            } else {
                GlideApp.with(context).clear(feedHolder.imgUser);
                feedHolder.imgUser.setImageResource(R.drawable.img_default_user_icon);
            }

            if (!feedItem.getUserCity().equalsIgnoreCase("")) {
                feedHolder.txtCityState.setVisibility(View.VISIBLE);
                feedHolder.txtCityState.setText(feedItem.getUserCity().trim());
            } else {
                feedHolder.txtCityState.setVisibility(View.GONE);
            }

            // The updated date replaces the created one, with the 1178 text appended, only when it
            // is non-zero and differs from the created date. Created 1000 and updated 1000 shows
            // the plain created date; updated 1500 shows the suffixed one.
            if (feedItem.getUpdatedUnixDate() != 0 && feedItem.getUpdatedUnixDate() != feedItem.getCreatedUnixDate()) {
                String dateText = Utils.fetchRelativeDateTime(feedItem.getUpdatedUnixDate());
                feedHolder.txtPostDate.setText(dateText + Appconstant.localLanguageList.get(1178, ""));
            } else {
                String dateText = Utils.fetchRelativeDateTime(feedItem.getCreatedUnixDate());
                feedHolder.txtPostDate.setText(dateText);
            }
            // The border and margins are cleared here so a recycled row that showed a shared post
            // does not keep them.
            feedHolder.relativeBorderPost.setBackground(null);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) feedHolder.relativeBorderPost.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            feedHolder.relativeBorderPost.setLayoutParams(layoutParams);
            feedHolder.viewOtherGroupPost.setVisibility(View.GONE);
        }

//            Enable or disable bottom layout contents.
        if (feedItem.getIsOnlyMe() == 1) {
            feedHolder.viewOnlyYouCanSeePost.setVisibility(View.VISIBLE);
        } else {
            feedHolder.viewOnlyYouCanSeePost.setVisibility(View.GONE);
        }

        if (feedItem.getIsLikeAllow() == 1) {
            feedHolder.linearLike.setVisibility(View.VISIBLE);
        } else {
            feedHolder.linearLike.setVisibility(View.GONE);
        }

        if (feedItem.getIsCommentAllow() == 1) {
            feedHolder.linearComment.setVisibility(View.VISIBLE);
        } else {
            feedHolder.linearComment.setVisibility(View.GONE);
        }

        if (feedItem.getIsViewAllow() == 1) {
            feedHolder.linearViewCount.setVisibility(View.VISIBLE);
        } else {
            feedHolder.linearViewCount.setVisibility(View.GONE);
        }

        if (feedItem.getIsShareAllow() == 1) {
            feedHolder.linearShare.setVisibility(View.VISIBLE);
        } else {
            feedHolder.linearShare.setVisibility(View.GONE);
        }

        // When the current user has liked and the count is exactly 1, a fixed localized text
        // replaces the number.
        if (feedItem.getIsYouLiked() == 1) {
            if (feedItem.getLikeCount() == 1) {
                feedHolder.txtLike.setText(Appconstant.localLanguageList.get(1100, ""));
            } else {
                feedHolder.txtLike.setText(String.valueOf(feedItem.getLikeCount()));
            }
            feedHolder.imgLike.setImageResource(R.drawable.img_feed_like_selected);
        } else {
            feedHolder.txtLike.setText(String.valueOf(feedItem.getLikeCount()));
            feedHolder.imgLike.setImageResource(R.drawable.img_feed_like_normal);
        }

        if (feedItem.getIsYouCommented() == 1) {
            if (feedItem.getCommentCount() == 1) {
                feedHolder.txtComment.setText(Appconstant.localLanguageList.get(1101, ""));
            } else {
                feedHolder.txtComment.setText(String.valueOf(feedItem.getCommentCount()));
            }
            feedHolder.imgComment.setImageResource(R.drawable.img_feed_comment_selected);
        } else {
            feedHolder.txtComment.setText(String.valueOf(feedItem.getCommentCount()));
            feedHolder.imgComment.setImageResource(R.drawable.img_feed_comment_normal);
        }

        // The visit count is formatted through the str_count resource.
        feedHolder.txtViewCount.setText(context.getString(R.string.str_count, feedItem.getVisitCount()));
        List<SimleHashTagModel> tagList = Utils.parseHashtags(feedItem.getKeyhash(), feedItem.getCatModuleName());

        // An empty tag list hides the whole tag container. Old listeners are removed before new
        // data is set so a recycled holder does not keep them.
        if (tagList.size() == 0) {
            feedHolder.viewKeyHsh.setVisibility(View.GONE);
        } else {
            feedHolder.viewKeyHsh.setVisibility(View.VISIBLE);
            feedHolder.hashtags.removeListeners();
            feedHolder.hashtags.setData(tagList, new HashtagView.DataTransform<SimleHashTagModel>() {
                @Override
                public CharSequence prepare(SimleHashTagModel item) {
                    return new SpannableString(item.getTitle());
                }
            });
        }

        feedHolder.hashtags.addOnTagClickListener(new HashtagView.TagsClickListener() {
            @Override
            public void onItemClicked(Object o) {
                // An empty type sends code 5586, and any other type sends 5487. The payload is
                // "id,title": id 12 and title "food" give "12,food". The transition runs even when
                // no listener is set.
                SimleHashTagModel model = (SimleHashTagModel) o;
                if (model.getType().isEmpty()) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 5586, model.getId() + "," + model.getTitle());
                    }
                } else {
                    if (itemClickListener != null)
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 5487, model.getId() + "," + model.getTitle());
                }
                Bungee.split(context);
            }
        });

        feedHolder.viewVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                feedHolder.imgMainImage.setVisibility(View.GONE);
                feedHolder.viewVideo.setVisibility(View.GONE);
                feedHolder.imgYoutubeIcon.setVisibility(View.GONE);
                feedHolder.youTubePlayerView.setVisibility(View.VISIBLE);
                // The video tap replaces the thumbnail with the inline player, then clicks the
                // player's own thumbnail view so playback starts without a second tap. The context
                // must be an AppCompatActivity or the cast throws.
                feedHolder.youTubePlayerView.initPlayer("YOUR_YOUTUBE_API_KEY",
                        Utils.extractYTId(feedItem.getUrl()),
                        "https://cdn.rawgit.com/flipkart-incubator/inline-youtube-view/60bae1a1/youtube-android/youtube_iframe_player.html",
                        1, null, (AppCompatActivity) context,
                        null, imageLoader);

                View view1 = feedHolder.youTubePlayerView.findViewById(R.id.video_thumbnail_image);
                view1.callOnClick();
            }
        });

        // The row and its description report the same code 0, so both open the same target.
        feedHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
                }
            }
        });

        feedHolder.txtDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
                }
            }
        });

        // The like toggle works only with a listener and a network connection. It updates the item
        // in feedList at the current adapter position and the views at once, then reports code 1
        // so the listener can sync. For example, a liked count of 5 becomes unliked 4, and an
        // unliked 0 becomes liked 1.
        feedHolder.imgLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                if (itemClickListener != null) {
                    if (Utils.isNetworkAvailable(context)) {

                        Animation myAnim = AnimationUtils.loadAnimation(context, R.anim.bounce);
                        MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20);
                        myAnim.setInterpolator(interpolator);
                        feedHolder.imgLike.startAnimation(myAnim);

                        // The position is read on each tap rather than captured at bind time, so
                        // it follows inserts and moves made after binding.
                        if (feedList.get(holder.getAdapterPosition()).getIsYouLiked() == 1) {
                            feedList.get(holder.getAdapterPosition()).setIsYouLiked(0);
                            feedList.get(holder.getAdapterPosition()).setLikeCount(feedList.get(holder.getAdapterPosition()).getLikeCount() - 1);
                            feedHolder.imgLike.setImageResource(R.drawable.img_feed_like_normal);
                            feedHolder.txtLike.setText(String.valueOf(feedList.get(holder.getAdapterPosition()).getLikeCount()));
                        } else {
                            feedList.get(holder.getAdapterPosition()).setIsYouLiked(1);
                            feedList.get(holder.getAdapterPosition()).setLikeCount(feedList.get(holder.getAdapterPosition()).getLikeCount() + 1);
                            feedHolder.imgLike.setImageResource(R.drawable.img_feed_like_selected);
                            if (feedItem.getLikeCount() == 1) {
                                feedHolder.txtLike.setText(Appconstant.localLanguageList.get(1100, ""));
                            } else {
                                feedHolder.txtLike.setText(String.valueOf(feedList.get(holder.getAdapterPosition()).getLikeCount()));
                            }
                        }
                        int position = holder.getAdapterPosition();
                        itemClickListener.onItemClick(position, 1, "");
                    }
                }
            }
        });

        // Each tap sends the adapter position and a fixed code to the listener: 2 likes count, 3
        // comments, 4 more, 5 view count, 74 share, 9981 user name or image, 6747 origin group,
        // 6748 sharer name, 6750 main group belt, 8956 group relation.
        feedHolder.txtLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 2, "");
                }
            }
        });

        feedHolder.linearComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 3, "");
                }
            }
        });

        feedHolder.imgMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 4, "");
                }
            }
        });

        feedHolder.imgForGroupRelation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 8956, "");
                }
            }
        });

        feedHolder.linearViewCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 5, "");
                }
            }
        });

        feedHolder.linearShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 74, "");
                }
            }
        });

        feedHolder.txtUserName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
                }
            }
        });

        feedHolder.imgUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
                }
            }
        });

        feedHolder.viewOtherGroupPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6747, "");
                }
            }
        });

        feedHolder.txtOtherUserName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6748, "");
                }
            }
        });

        feedHolder.viewMainGroupNameBelt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6750, "");
                }
            }
        });
    }

    /**
     * Binds one post. Every branch sets the visibility of each media view, because recycled
     * holders keep the state of the row they showed before.
     */
    private void bindFeed(DataMainDashboardFeed.MainFeedList postItem, RecyclerView.ViewHolder holder) {
        // The holder must be a CommunityPostViewHolder, or the cast throws ClassCastException.
        CommunityPostViewHolder viewHolder = (CommunityPostViewHolder) holder;
        /*  Set Data to objects*/
        viewHolder.titleText.setText(postItem.getTitle().trim());

        String viewText=postItem.getText_one().trim();
        if (DetectHtml.isHtml(viewText)) {

            JSONArray myList;
            try {

                // The text is a fragment of a JSON string: drop a trailing quote or comma and close it again
                if(viewText.length()>5){

                    // At most two trailing characters are removed, e.g. a closing quote followed
                    // by a comma. Text of five characters or fewer skips this and is parsed as it
                    // is.
                    if (viewText.substring(viewText.length() - 1).equalsIgnoreCase("\"") || viewText.substring(viewText.length() - 1).equalsIgnoreCase(",")) {
                        viewText = viewText.substring(0, viewText.length() - 1);
                    }

                    if (viewText.substring(viewText.length() - 1).equalsIgnoreCase("\"") || viewText.substring(viewText.length() - 1).equalsIgnoreCase(",")) {
                        viewText = viewText.substring(0, viewText.length() - 1);
                    }

                    // Example: "<p>Hi</p>", loses the comma and then the quote, gets one quote
                    // back, and parses as ["<p>Hi</p>"].
                    viewText = viewText + "\"";

                }

                // Parsing as a JSON array unescapes sequences such as \" and \n, so element 0 is
                // the plain HTML string.
                myList = new JSONArray("[" + viewText + "]");
                if (myList.length() > 0) {

                    viewHolder.descText.setHtml("" + myList.get(0));
                    // Text size is in sp. The line spacing adds 2 px with a multiplier of 1.
                    viewHolder.descText.setTextSize(18);
                    viewHolder.descText.setLineSpacing(2, 1);

                }
            } catch (JSONException e) {

                // Text that cannot be parsed shows a dashed placeholder instead of the raw
                // fragment.
                viewHolder.descText.setText("- - - - - - - -");

            }

        } else {
            viewHolder.descText.setText(viewText);
        }

        // An image URL takes precedence over a link URL. With neither, every media and preview
        // view is hidden.
        if (postItem.getImg_url().trim().isEmpty()) {
            if (postItem.getUrl().equalsIgnoreCase("")) {
                viewHolder.urlPreviewView.setVisibility(View.GONE);
               viewHolder.contentLayout.setVisibility(View.GONE);
                viewHolder.mainImage.setVisibility(View.GONE);
                viewHolder.youtubeIcon.setVisibility(View.GONE);
                viewHolder.videoView.setVisibility(View.GONE);
            } else {

                if (Utils.getYoutubeUrlValidation(postItem.getUrl())) {
                    viewHolder.urlPreviewView.setVisibility(View.GONE);
                   viewHolder.contentLayout.setVisibility(View.VISIBLE);
                    viewHolder.mainImage.setVisibility(View.VISIBLE);
                    viewHolder.youtubeIcon.setVisibility(View.VISIBLE);
                    viewHolder.videoView.setVisibility(View.VISIBLE);
                    String youtubeImage="http://img.youtube.com/vi/"+ Utils.extractYTId(postItem.getUrl())+"/0.jpg";
                    GlideApp.with(context)
                            .load(youtubeImage)
                            .placeholder(R.drawable.img_default_post)
                            .error(R.drawable.img_default_post)
                            .fallback(R.drawable.img_default_post)
                            .into(viewHolder.mainImage);
                } else {
                    viewHolder.contentLayout.setVisibility(View.GONE);
                    viewHolder.mainImage.setVisibility(View.GONE);
                    viewHolder.youtubeIcon.setVisibility(View.GONE);
                    viewHolder.videoView.setVisibility(View.GONE);
                    if (URLUtil.isValidUrl(postItem.getUrl())) {
                        viewHolder.urlPreviewView.setVisibility(View.VISIBLE);
                        // While the cache is empty, every link row starts a fetch. Otherwise only
                        // rows without a cached model do.
                        if(linkModels.size()==0) {
                            viewHolder.richLinkImage.setImageResource(R.drawable.img_default_post_news);
                            UrlPreviewer urlPreviewer = new UrlPreviewer(new ResponseListener() {
                                @Override
                                public void onData(LinkModel linkModel) {

                                    // The result is stored before the rebind so that the next bind
                                    // of this row takes the cached branch.
                                    linkModels.put(postItem.getFeedId(), linkModel);
                                    // The row is rebound through the adapter instead of updating
                                    // this holder, which may already show another item.
                                    notifyItemChanged(holder.getAdapterPosition());
                                }

                                @Override
                                public void onError() {
                                    // A failed fetch hides the preview on this holder and leaves
                                    // nothing cached, so a later bind fetches again.
                                    viewHolder.urlPreviewView.setVisibility(View.GONE);
                                }
                            });
                            urlPreviewer.getPreview(postItem.getUrl());

                        }else {

                            LinkModel linkModel=linkModels.get(postItem.getFeedId());
                            if(linkModel!=null){

                                // An empty image in the cached model skips loading and leaves the
                                // image view as it is.
                                if(context!=null && !linkModel.getImg().isEmpty()){
                                    GlideApp.with(context)
                                            .load(linkModel.getImg())
                                            .placeholder(R.drawable.img_default_post)
                                            .error(R.drawable.img_default_post)
                                            .fallback(R.drawable.img_default_post)
                                            .into(viewHolder.richLinkImage);
                                }

                            }else {

                                viewHolder.richLinkImage.setImageResource(R.drawable.img_default_post_news);
                                UrlPreviewer urlPreviewer = new UrlPreviewer(new ResponseListener() {
                                    @Override
                                    public void onData(LinkModel linkModel) {

                                        linkModels.put(postItem.getFeedId(), linkModel);
                                        notifyItemChanged(holder.getAdapterPosition());
                                    }

                                    @Override
                                    public void onError() {
                                        viewHolder.urlPreviewView.setVisibility(View.GONE);
                                    }
                                });
                                urlPreviewer.getPreview(postItem.getUrl());

                            }

                        }

                    }
                }
            }
        } else if (!postItem.getImg_url().trim().isEmpty()) {
           viewHolder.contentLayout.setVisibility(View.VISIBLE);
            viewHolder.youtubeIcon.setVisibility(View.GONE);
            viewHolder.videoView.setVisibility(View.GONE);
            viewHolder.mainImage.setVisibility(View.VISIBLE);
            viewHolder.urlPreviewView.setVisibility(View.GONE);
            GlideApp.with(context)
                    .load(postItem.getImg_url().trim())
                    .placeholder(R.drawable.img_default_post)
                    .error(R.drawable.img_default_post)
                    .fallback(R.drawable.img_default_post)
                    .into(viewHolder.mainImage);
        }else {
            viewHolder.contentLayout.setVisibility(View.GONE);
            viewHolder.mainImage.setVisibility(View.GONE);
            viewHolder.youtubeIcon.setVisibility(View.GONE);
            viewHolder.videoView.setVisibility(View.GONE);
            viewHolder.urlPreviewView.setVisibility(View.GONE);
        }

        if(postItem.getFile_url().isEmpty()){
            viewHolder.fileView.setVisibility(View.GONE);
        }else {
            viewHolder.fileView.setVisibility(View.VISIBLE);
            // Shows the text after the last slash, e.g. a/b/report.pdf gives report.pdf. Without a
            // slash the whole URL is shown.
            String filename=postItem.getFile_url().substring(postItem.getFile_url().lastIndexOf("/") + 1);
            viewHolder.fileName.setText(filename);
            // The extension match ignores case. Anything not listed gets the generic file icon.
            if (postItem.getFile_url().toLowerCase().endsWith(".doc")) {
                viewHolder.fileIcon.setImageResource(R.drawable.file_doc);
            } else if (postItem.getFile_url().toLowerCase().endsWith(".jpg")) {
                viewHolder.fileIcon.setImageResource(R.drawable.file_jpg);
            } else if (postItem.getFile_url().toLowerCase().endsWith(".pdf")) {
                viewHolder.fileIcon.setImageResource(R.drawable.file_pdf);
            } else if (postItem.getFile_url().toLowerCase().endsWith(".ppt")) {
                viewHolder.fileIcon.setImageResource(R.drawable.file_ppt);
            } else if (postItem.getFile_url().toLowerCase().endsWith(".txt")) {
                viewHolder.fileIcon.setImageResource(R.drawable.file_txt);
            } else if (postItem.getFile_url().toLowerCase().endsWith(".xlsx")) {
                viewHolder.fileIcon.setImageResource(R.drawable.file_xls);
            } else if (postItem.getFile_url().toLowerCase().endsWith(".xls")) {
                viewHolder.fileIcon.setImageResource(R.drawable.file_xls);
            } else {
                viewHolder.fileIcon.setImageResource(R.drawable.file_common);
            }
        }
    }

    private void bindGroupFeed(final DataMainDashboardFeed.MainFeedList feedDetail,
                               final RecyclerView.ViewHolder holder) {
        final CommunityPostViewHolder feedViewHolder = (CommunityPostViewHolder) holder;

        // The player is hidden on every bind because a reused holder may still show the player
        // opened by an earlier play click. Only the play click below makes it visible again.
        feedViewHolder.youtubePlayer.setVisibility(View.GONE);

        feedViewHolder.mainGroupName.setText(feedDetail.getGroup_name());
        // trim() requires a non-null logo string. An empty or failing URL shows the default
        // community image.
        GlideApp.with(context).load(feedDetail.getGroup_logo().trim()).placeholder(R.drawable.img_default_community).error(R.drawable.img_default_community).fallback(R.drawable.img_default_community).into(feedViewHolder.mainGroupIcon);

        if (feedDetail.getIsHighPriority() == 1) {
            feedViewHolder.postPriorityText.setVisibility(View.VISIBLE);
            feedViewHolder.postPriorityText.setText(Appconstant.localLanguageList.get(1177, ""));
        } else {
            feedViewHolder.postPriorityText.setVisibility(View.GONE);
        }


        if (feedDetail.getGroupId() != 0) {
            feedViewHolder.appOrCommunityText.setText(Appconstant.localLanguageList.get(1091, ""));

            feedViewHolder.groupRelationIcon.setVisibility(View.VISIBLE);

            // Roles are compared case-insensitively, and getGroup_role() must not be null.
            if (feedDetail.getGroup_role().equalsIgnoreCase("admin")) {
                feedViewHolder.memberFollowerAdminText.setText(Appconstant.localLanguageList.get(1088, ""));
                feedViewHolder.memberFollowerAdminText.setTextColor(context.getResources().getColor(R.color.colorAccent));

            } else if (feedDetail.getGroup_role().equalsIgnoreCase("normal")) {
                feedViewHolder.memberFollowerAdminText.setText(Appconstant.localLanguageList.get(1089, ""));
                feedViewHolder.memberFollowerAdminText.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));

            } else if (feedDetail.getGroup_role().equalsIgnoreCase("follower")) {
                feedViewHolder.memberFollowerAdminText.setText(Appconstant.localLanguageList.get(1090, ""));
                feedViewHolder.memberFollowerAdminText.setTextColor(context.getResources().getColor(R.color.solid_three));
            }

        } else {
            feedViewHolder.appOrCommunityText.setText(Appconstant.localLanguageList.get(1092, ""));

            feedViewHolder.groupRelationIcon.setVisibility(View.GONE);
            // A post with groupId 0 labels the role by comparing the viewer with the post author.
            // currentUserId starts as "", so it only matches an author whose id is also empty.
            if (currentUserId.equalsIgnoreCase(feedDetail.getUserId())) {
                feedViewHolder.memberFollowerAdminText.setText(Appconstant.localLanguageList.get(1088, ""));
                feedViewHolder.memberFollowerAdminText.setTextColor(context.getResources().getColor(R.color.colorAccent));

            } else {

                feedViewHolder.memberFollowerAdminText.setText(Appconstant.localLanguageList.get(1090, ""));
                feedViewHolder.memberFollowerAdminText.setTextColor(context.getResources().getColor(R.color.solid_three));
            }
        }

        // Shared post: show the parent community and the original author inside a bordered frame
        if (feedDetail.getShareParentGroupId() != 0) {
            feedViewHolder.otherGroupView.setVisibility(View.VISIBLE);
            // The shared-from community block replaces the own-community button, so viewCommunity
            // is hidden even when groupId is non-zero.
            feedViewHolder.groupRelationIcon.setVisibility(View.GONE);
            feedViewHolder.borderLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.feed_share_border));

            RelativeLayout.LayoutParams Params = (RelativeLayout.LayoutParams) feedViewHolder.borderLayout.getLayoutParams();
            // setMargins takes pixels, not dp, so the inset varies with screen density.
            Params.setMargins(15, 10, 15, 10); //left, top, right, bottom
            feedViewHolder.borderLayout.setLayoutParams(Params);

            GlideApp.with(context).load(feedDetail.getShare_parent_logo().trim()).placeholder(R.drawable.img_default_community).error(R.drawable.img_default_community).fallback(R.drawable.img_default_community).into(feedViewHolder.shareGroupIcon);

            feedViewHolder.otherGroupName.setText(feedDetail.getShareParentGroupName());

            if (feedDetail.getShareParentType() == 1) {
                feedViewHolder.groupOrPortfolioText.setText(Appconstant.localLanguageList.get(1091, ""));

            } else {
                feedViewHolder.groupOrPortfolioText.setText(Appconstant.localLanguageList.get(1092, ""));

            }

            // Known parent roles are matched case-insensitively and shown as an icon. Any other
            // value falls back to a text label that depends on the parent type.
            if (feedDetail.getShare_parent_role().equalsIgnoreCase("admin")) {
                feedViewHolder.connectText.setVisibility(View.GONE);
                feedViewHolder.connectImage.setVisibility(View.VISIBLE);
                feedViewHolder.connectImage.setImageResource(R.drawable.img_feed_icon_admin);
            } else if (feedDetail.getShare_parent_role().equalsIgnoreCase("member")) {
                feedViewHolder.connectText.setVisibility(View.GONE);
                feedViewHolder.connectImage.setVisibility(View.VISIBLE);
                feedViewHolder.connectImage.setImageResource(R.drawable.img_feed_icon_members);

            } else if (feedDetail.getShare_parent_role().equalsIgnoreCase("follower")) {
                feedViewHolder.connectText.setVisibility(View.GONE);
                feedViewHolder.connectImage.setVisibility(View.VISIBLE);
                feedViewHolder.connectImage.setImageResource(R.drawable.img_feed_icon_followrs);
            } else {
                feedViewHolder.connectText.setVisibility(View.VISIBLE);
                feedViewHolder.connectImage.setVisibility(View.GONE);

                if (feedDetail.getShareParentType() == 1) {
                    feedViewHolder.connectText.setText(Appconstant.localLanguageList.get(1093, ""));

                } else {
                    feedViewHolder.connectText.setText(Appconstant.localLanguageList.get(1094, ""));
                }
            }


            // The sharer's name is followed by a localized suffix. The shown author and role come
            // from the original post, not from the sharer.
            feedViewHolder.otherUserName.setText(feedDetail.getUserName() + Appconstant.localLanguageList.get(1099, ""));


            feedViewHolder.userName.setText(feedDetail.getShare_parent_user_name().trim());
            feedViewHolder.cityState.setText(feedDetail.getShare_parent_role().trim());


            // The user image is only requested for a non-empty URL. trim() means the field must
            // not be null.
            if (!feedDetail.getShare_parent_user_img().trim().isEmpty()) {
                GlideApp.with(context).load(feedDetail.getShare_parent_user_img().trim()).placeholder(R.drawable.img_default_user_icon).error(R.drawable.img_default_user_icon).fallback(R.drawable.img_default_user_icon).into(feedViewHolder.userImage);

            }


            if (feedDetail.getCreatedUnixDate() != 0) {
                final String createdDateTime = Utils.fetchRelativeDateTime(feedDetail.getCreatedUnixDate());
                feedViewHolder.postDate.setText(createdDateTime);
            }


        } else {

            feedViewHolder.userName.setText(feedDetail.getUserName().trim());

            if (!feedDetail.getUserProfileImg().trim().isEmpty()) {
                GlideApp.with(context).load(feedDetail.getUserProfileImg().trim()).placeholder(R.drawable.img_default_user_icon).error(R.drawable.img_default_user_icon).fallback(R.drawable.img_default_user_icon).into(feedViewHolder.userImage);
            } else {
                GlideApp.with(context).clear(feedViewHolder.userImage);
                feedViewHolder.userImage.setImageResource(R.drawable.img_default_user_icon);
            }

            // An empty city hides the info line instead of leaving a blank row.
            if (!feedDetail.getUserCity().equalsIgnoreCase("")) {

                feedViewHolder.cityState.setVisibility(View.VISIBLE);
                feedViewHolder.cityState.setText(feedDetail.getUserCity().trim());
            } else {

                feedViewHolder.cityState.setVisibility(View.GONE);
            }


            // The edited time is shown only when the update time is non-zero and differs from the
            // creation time, and then it gets a localized suffix. Otherwise the creation time is
            // shown.
            if (feedDetail.getUpdatedUnixDate() != 0 && feedDetail.getUpdatedUnixDate() != feedDetail.getCreatedUnixDate()) {
                final String createdDateTime = Utils.fetchRelativeDateTime(feedDetail.getUpdatedUnixDate());
                feedViewHolder.postDate.setText(createdDateTime + Appconstant.localLanguageList.get(1178, ""));

            } else {
                final String createdDateTime = Utils.fetchRelativeDateTime(feedDetail.getCreatedUnixDate());
                feedViewHolder.postDate.setText(createdDateTime);

            }

            feedViewHolder.borderLayout.setBackground(null);

            RelativeLayout.LayoutParams Params = (RelativeLayout.LayoutParams) feedViewHolder.borderLayout.getLayoutParams();
            Params.setMargins(0, 0, 0, 0); //left, top, right, bottom
            feedViewHolder.borderLayout.setLayoutParams(Params);

            feedViewHolder.otherGroupView.setVisibility(View.GONE);
        }

        // For each of these flags only the value 1 shows the view. Any other value, including 0,
        // hides it.
        if (feedDetail.getIsOnlyMe() == 1) {
            feedViewHolder.onlyYouCanSeeView.setVisibility(View.VISIBLE);

        } else {
            feedViewHolder.onlyYouCanSeeView.setVisibility(View.GONE);
        }

        if (feedDetail.getIsLikeAllow() == 1) {
            feedViewHolder.likeLayout.setVisibility(View.VISIBLE);
        } else {
            feedViewHolder.likeLayout.setVisibility(View.GONE);
        }

        if (feedDetail.getIsCommentAllow() == 1) {
            feedViewHolder.commentLayout.setVisibility(View.VISIBLE);
        } else {
            feedViewHolder.commentLayout.setVisibility(View.GONE);
        }

        if (feedDetail.getIsViewAllow() == 1) {
            feedViewHolder.viewCountLayout.setVisibility(View.VISIBLE);
        } else {
            feedViewHolder.viewCountLayout.setVisibility(View.GONE);
        }

        if (feedDetail.getIsShareAllow() == 1) {
            feedViewHolder.shareLayout.setVisibility(View.VISIBLE);
        } else {
            feedViewHolder.shareLayout.setVisibility(View.GONE);
        }


        // When the viewer has liked the post and the count is 1, a localized text is shown instead
        // of "1". In every other case the raw number is shown.
        if (feedDetail.getIsYouLiked() == 1) {
            if (feedDetail.getLikeCount() == 1)
                feedViewHolder.likeCount.setText(Appconstant.localLanguageList.get(1100, ""));
            else
                feedViewHolder.likeCount.setText(String.valueOf(feedDetail.getLikeCount()));
            feedViewHolder.likeIcon.setImageResource(R.drawable.img_feed_like_selected);
        } else {
            feedViewHolder.likeCount.setText(String.valueOf(feedDetail.getLikeCount()));
            feedViewHolder.likeIcon.setImageResource(R.drawable.img_feed_like_normal);
        }

        // Comments use the same rule as likes: a localized text when the viewer's own comment is
        // the only one.
        if (feedDetail.getIsYouCommented() == 1) {

            if (feedDetail.getCommentCount() == 1)
                feedViewHolder.commentCount.setText(Appconstant.localLanguageList.get(1101, ""));
            else
                feedViewHolder.commentCount.setText(String.valueOf(feedDetail.getCommentCount()));

            feedViewHolder.commentIcon.setImageResource(R.drawable.img_feed_comment_selected);

        } else {
            feedViewHolder.commentCount.setText(String.valueOf(feedDetail.getCommentCount()));

            feedViewHolder.commentIcon.setImageResource(R.drawable.img_feed_comment_normal);
        }


        // The visit count is formatted through the str_count string resource.
        feedViewHolder.viewCount.setText(context.getString(R.string.str_count, feedDetail.getVisitCount()));


        List<SimleHashTagModel> hashTags = Utils.parseHashtags(feedDetail.getKeyhash(), feedDetail.getCatModuleName());
        // The hashtag row is hidden when parsing yields no tags from the key hash and module name.
        if (hashTags.size() == 0) {
            feedViewHolder.keyHashView.setVisibility(View.GONE);

        } else {
            feedViewHolder.keyHashView.setVisibility(View.VISIBLE);

            // Old tag listeners are removed before new data is set, because a recycled holder
            // would otherwise stack one click listener per bind.
            feedViewHolder.hashtagView.removeListeners();
            feedViewHolder.hashtagView.setData(hashTags, new HashtagView.DataTransform<SimleHashTagModel>() {
                @NonNull
                @Override
                public CharSequence prepare(@NonNull SimleHashTagModel item) {
                    return new SpannableString(item.getTitle());
                }
            });

        }

        feedViewHolder.hashtagView.addOnTagClickListener(new HashtagView.TagsClickListener() {
            @Override
            public void onItemClicked(@NonNull Object obj) {
                SimleHashTagModel item = (SimleHashTagModel) obj;
                // A tag with an empty type and a typed tag report different action codes. Both
                // pass the value as "id,title", for example "12,java".
                if (item.getType().isEmpty()) {
                    if (itemClickListener != null)
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 5586, item.getId() + "," + item.getTitle());

                } else {
                    if (itemClickListener != null)
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 5487, item.getId() + "," + item.getTitle());
                }
                // The transition runs after any tag click, even when no listener is set.
                Bungee.split(context);
            }

        });


        feedViewHolder.videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                feedViewHolder.mainImage.setVisibility(View.GONE);
                feedViewHolder.videoView.setVisibility(View.GONE);
                feedViewHolder.youtubeIcon.setVisibility(View.GONE);

                feedViewHolder.youtubePlayer.setVisibility(View.VISIBLE);
                // The context is cast to AppCompatActivity here, so this adapter must be built
                // with an activity context. Any other context throws ClassCastException on the
                // first play click.
                feedViewHolder.youtubePlayer.initPlayer("YOUR_YOUTUBE_API_KEY", Utils.extractYTId(feedDetail.getUrl()), "https://cdn.rawgit.com/flipkart-incubator/inline-youtube-view/60bae1a1/youtube-android/youtube_iframe_player.html", 1, null, (AppCompatActivity) context, null, imageLoader);

                // Clicking the thumbnail programmatically starts playback right away, so the user
                // does not have to tap a second time.
                feedViewHolder.youtubePlayer.findViewById(R.id.video_thumbnail_image).callOnClick();
            }
        });

        // The whole item and its inner parentView both report code 0, so a tap anywhere on the
        // card opens the same target.
        feedViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
            }
        });

        feedViewHolder.descText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");

            }
        });


        feedViewHolder.likeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;

                if (itemClickListener != null) {

                    if (Utils.isNetworkAvailable(context)) {

                        Animation myAnim = AnimationUtils.loadAnimation(context, R.anim.bounce);
                        MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20);
                        myAnim.setInterpolator(interpolator);
                        feedViewHolder.likeIcon.startAnimation(myAnim);


                        // The like toggle is applied locally before the listener hears of it, and
                        // only when the network is available. For example, a liked post with 3
                        // likes becomes unliked with 2, and an unliked one with 3 becomes liked
                        // with 4. The listener therefore receives code 1 with the already-flipped
                        // state in feedList.
                        if (feedList.get(holder.getAdapterPosition()).getIsYouLiked() == 1) {
                            feedList.get(holder.getAdapterPosition()).setIsYouLiked(0);
                            feedList.get(holder.getAdapterPosition()).setLikeCount(feedList.get(holder.getAdapterPosition()).getLikeCount() - 1);
                            feedViewHolder.likeIcon.setImageResource(R.drawable.img_feed_like_normal);
                            feedViewHolder.likeCount.setText(String.valueOf(feedList.get(holder.getAdapterPosition()).getLikeCount()));

                        } else {
                            feedList.get(holder.getAdapterPosition()).setIsYouLiked(1);
                            feedList.get(holder.getAdapterPosition()).setLikeCount(feedList.get(holder.getAdapterPosition()).getLikeCount() + 1);
                            feedViewHolder.likeIcon.setImageResource(R.drawable.img_feed_like_selected);

                            // When the viewer's like is the only one, a localized text replaces
                            // the bare count, matching the bind-time rule.
                            if (feedDetail.getLikeCount() == 1)
                                feedViewHolder.likeCount.setText(Appconstant.localLanguageList.get(1100, ""));
                            else
                                feedViewHolder.likeCount.setText(String.valueOf(feedList.get(holder.getAdapterPosition()).getLikeCount()));
                        }

                        // This fires only after the local state change and only when the network
                        // check passed. With no network the tap does nothing at all.
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 1, "");
                    }
                }
            }
        });

        feedViewHolder.likeCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 2, "");

            }
        });

        feedViewHolder.commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 3, "");

            }
        });

        feedViewHolder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 4, "");
                }
            }
        });


        feedViewHolder.groupRelationIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 8956, "");

                }
            }
        });

        feedViewHolder.viewCountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 5, "");

            }
        });

        feedViewHolder.shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 74, "");

            }
        });

        // The name and the avatar report the same code, so either one leads to the same action.
        feedViewHolder.userName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
            }
        });

        feedViewHolder.userImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
            }
        });

        feedViewHolder.otherGroupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6747, "");
            }
        });

        feedViewHolder.otherUserName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6748, "");
            }
        });

        feedViewHolder.mainGroupBelt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6750, "");
            }
        });

    }

    /**
     * This method is static and reads only its arguments, so it depends on no adapter state.
     */
    private static void bindLinkFeed2(final DataMainDashboardFeed.MainFeedList feedDetail,
                                     final RecyclerView.ViewHolder holder) {
        final FeedPostViewHolder feedViewHolder = (FeedPostViewHolder) holder;

        feedViewHolder.titleText.setText(feedDetail.getTitle().trim());

        // Text detected as HTML is rendered as markup, and anything else is set as plain text. The
        // value is trimmed once for the check and again for display.
        if (DetectHtml.isHtml(feedDetail.getText_one().trim())) {
            feedViewHolder.descText.setHtml(feedDetail.getText_one().trim());
        } else {
            feedViewHolder.descText.setText(feedDetail.getText_one().trim());
        }

        feedViewHolder.questionTitle.setText(feedDetail.getUrl().trim());
    }


    /**
     * Fills one feed row and attaches its click handlers. Each handler sends the row's position,
     * an action code and an optional payload to itemClickListener. Codes: 0 row or text, 1 like, 2
     * like count, 3 comment, 4 more, 5 view count, 74 share, 9981 author name or image, 6747
     * parent group strip, 6748 sharer name, 6750 main group belt, 8956 group relation icon.
     */
    private void bindFeedItem3(DataMainDashboardFeed.MainFeedList model, RecyclerView.ViewHolder holder) {

        final FeedPostViewHolder viewHolder = (FeedPostViewHolder) holder;


        viewHolder.mainGroupName.setText(model.getGroup_name());
        // The logo string is trimmed before loading, so it must not be null. The placeholder,
        // error and fallback images only cover a failed or empty load.
        GlideApp.with(context).load(model.getGroup_logo().trim())
                .placeholder(R.drawable.img_default_community)
                .error(R.drawable.img_default_community)
                .fallback(R.drawable.img_default_community)
                .into(viewHolder.mainGroupIcon);

        // Every toggle below sets both the shown and hidden state, because holders are reused
        // across rows and would otherwise keep the last row's state.
        if (model.getIsHighPriority() == 1) {
            viewHolder.postPriorityText.setVisibility(View.VISIBLE);
            viewHolder.postPriorityText.setText(Appconstant.localLanguageList.get(1177, ""));
        } else {
            viewHolder.postPriorityText.setVisibility(View.GONE);
        }

        // A group id of 0 means the post is not in a group. The role label then depends only on
        // whether the current user wrote the post.
        if (model.getGroupId() != 0) {
            viewHolder.appOrCommunityText.setText(Appconstant.localLanguageList.get(1091, ""));
            viewHolder.groupRelationIcon.setVisibility(View.VISIBLE);
            // Role strings are compared case-insensitively and must not be null.
            if (model.getGroup_role().equalsIgnoreCase("admin")) {
                viewHolder.memberFollowerAdminText.setText(Appconstant.localLanguageList.get(1088, ""));
                viewHolder.memberFollowerAdminText.setTextColor(context.getResources().getColor(R.color.colorAccent));

            } else if (model.getGroup_role().equalsIgnoreCase("normal")) {

                viewHolder.memberFollowerAdminText.setText(Appconstant.localLanguageList.get(1089, ""));
                viewHolder.memberFollowerAdminText.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));

            } else if (model.getGroup_role().equalsIgnoreCase("follower")) {
                viewHolder.memberFollowerAdminText.setText(Appconstant.localLanguageList.get(1090, ""));
                viewHolder.memberFollowerAdminText.setTextColor(context.getResources().getColor(R.color.solid_three));
            }

        } else {
            viewHolder.appOrCommunityText.setText(Appconstant.localLanguageList.get(1092, ""));
            viewHolder.groupRelationIcon.setVisibility(View.GONE);
            if (currentUserId.equalsIgnoreCase(model.getUserId())) {
                viewHolder.memberFollowerAdminText.setText(Appconstant.localLanguageList.get(1088, ""));
                viewHolder.memberFollowerAdminText.setTextColor(context.getResources().getColor(R.color.colorAccent));

            } else {
                viewHolder.memberFollowerAdminText.setText(Appconstant.localLanguageList.get(1090, ""));
                viewHolder.memberFollowerAdminText.setTextColor(context.getResources().getColor(R.color.solid_three));

            }
        }


        // A nonzero parent group id marks a shared post. The header then shows the parent's owner
        // in userName and the sharer, with a suffix, in otherUserName.
        if (model.getShareParentGroupId() != 0) {
            viewHolder.otherGroupView.setVisibility(View.VISIBLE);
            viewHolder.groupRelationIcon.setVisibility(View.GONE);
            viewHolder.borderLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.feed_share_border));
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewHolder.borderLayout.getLayoutParams();
            // These margins are raw pixels, not dp, so the inset differs by screen density. The
            // changed params must be set back on the view to take effect.
            params.setMargins(15, 10, 15, 10);
            viewHolder.borderLayout.setLayoutParams(params);



            GlideApp.with(context).load(model.getShare_parent_logo().trim())
                    .placeholder(R.drawable.img_default_community)
                    .error(R.drawable.img_default_community)
                    .fallback(R.drawable.img_default_community)
                    .into(viewHolder.shareGroupIcon);

            viewHolder.otherGroupName.setText(model.getShareParentGroupName());


            if (model.getShareParentType() == 1) {
                viewHolder.groupOrPortfolioText.setText(Appconstant.localLanguageList.get(1091, ""));
            } else {
                viewHolder.groupOrPortfolioText.setText(Appconstant.localLanguageList.get(1092, ""));
            }

            // Roles other than the three listed fall back to a text label, and the parent type
            // picks its wording.
            if (model.getShare_parent_role().equalsIgnoreCase("admin")) {
                viewHolder.connectText.setVisibility(View.GONE);
                viewHolder.connectImage.setVisibility(View.VISIBLE);
                viewHolder.connectImage.setImageResource(R.drawable.img_feed_icon_admin);

            } else if (model.getShare_parent_role().equalsIgnoreCase("member")) {
                viewHolder.connectText.setVisibility(View.GONE);
                viewHolder.connectImage.setVisibility(View.VISIBLE);
                viewHolder.connectImage.setImageResource(R.drawable.img_feed_icon_members);

            } else if (model.getShare_parent_role().equalsIgnoreCase("follower")) {
                viewHolder.connectText.setVisibility(View.GONE);
                viewHolder.connectImage.setVisibility(View.VISIBLE);
                viewHolder.connectImage.setImageResource(R.drawable.img_feed_icon_followrs);

            } else {
                viewHolder.connectText.setVisibility(View.VISIBLE);
                viewHolder.connectImage.setVisibility(View.GONE);


                if (model.getShareParentType() == 1) {
                    viewHolder.connectText.setText(Appconstant.localLanguageList.get(1093, ""));
                } else {
                    viewHolder.connectText.setText(Appconstant.localLanguageList.get(1094, ""));
                }


            }

            viewHolder.otherUserName.setText(model.getUserName() + Appconstant.localLanguageList.get(1099, ""));
            viewHolder.userName.setText(model.getShare_parent_user_name().trim());


            viewHolder.cityState.setText(model.getShare_parent_role().trim());


            // Glide is only called for a non-blank image. Trimming means a null image string would
            // throw here.
            if (!model.getShare_parent_user_img().trim().isEmpty()) {
                GlideApp.with(context).load(model.getShare_parent_user_img().trim())
                        .placeholder(R.drawable.img_default_user_icon)
                        .error(R.drawable.img_default_user_icon)
                        .fallback(R.drawable.img_default_user_icon)
                        .into(viewHolder.userImage);
            }


            // A zero creation time leaves the date text as it was.
            if (model.getCreatedUnixDate() != 0) {
                String date = Utils.fetchRelativeDateTime(model.getCreatedUnixDate());
                viewHolder.postDate.setText(date);
            }


        } else {


            viewHolder.userName.setText(model.getUserName().trim());

            if (!model.getUserProfileImg().trim().isEmpty()) {
                GlideApp.with(context).load(model.getUserProfileImg().trim())
                        .placeholder(R.drawable.img_default_user_icon)
                        .error(R.drawable.img_default_user_icon)
                        .fallback(R.drawable.img_default_user_icon)
                        .into(viewHolder.userImage);
            } else {
                GlideApp.with(context).clear(viewHolder.userImage);
                viewHolder.userImage.setImageResource(R.drawable.img_default_user_icon);
            }


            // An empty city hides the field entirely rather than showing a blank line.
            if (!model.getUserCity().equalsIgnoreCase("")) {
                viewHolder.cityState.setVisibility(View.VISIBLE);
                viewHolder.cityState.setText(model.getUserCity().trim());
            } else {
                viewHolder.cityState.setVisibility(View.GONE);
            }


            // The edited suffix is shown only for a nonzero update time that differs from the
            // creation time. Otherwise the creation time is shown with no suffix.
            if (model.getUpdatedUnixDate() != 0 && model.getUpdatedUnixDate() != model.getCreatedUnixDate()) {
                String date = Utils.fetchRelativeDateTime(model.getUpdatedUnixDate());
                viewHolder.postDate.setText(date + Appconstant.localLanguageList.get(1178, ""));
            } else {
                String date = Utils.fetchRelativeDateTime(model.getCreatedUnixDate());
                viewHolder.postDate.setText(date);
            }


            // Recycled holders may still carry a share row's border, margins and parent-group
            // strip, so a plain post must clear all three here.
            viewHolder.borderLayout.setBackground(null);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewHolder.borderLayout.getLayoutParams();
            params.setMargins(0, 0, 0, 0);
            viewHolder.borderLayout.setLayoutParams(params);
            viewHolder.otherGroupView.setVisibility(View.GONE);


        }

        if (model.getIsOnlyMe() == 1) {
            viewHolder.onlyYouCanSeeView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.onlyYouCanSeeView.setVisibility(View.GONE);
        }

        if (model.getIsLikeAllow() == 1) {
            viewHolder.likeLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.likeLayout.setVisibility(View.GONE);
        }

        if (model.getIsCommentAllow() == 1) {
            viewHolder.commentLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.commentLayout.setVisibility(View.GONE);
        }

        if (model.getIsViewAllow() == 1) {
            viewHolder.viewCountLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.viewCountLayout.setVisibility(View.GONE);
        }

        if (model.getIsShareAllow() == 1) {
            viewHolder.shareLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.shareLayout.setVisibility(View.GONE);
        }

        if (model.getIsYouLiked() == 1) {
            // When the current user has liked and the count is 1, that like is theirs alone, so a
            // localized phrase replaces the bare "1". Comment counts below follow the same rule.
            if (model.getLikeCount() == 1) {
                viewHolder.likeCount.setText(Appconstant.localLanguageList.get(1100, ""));
            } else {
                viewHolder.likeCount.setText(String.valueOf(model.getLikeCount()));
            }
            viewHolder.likeIcon.setImageResource(R.drawable.img_feed_like_selected);
        } else {
            viewHolder.likeCount.setText(String.valueOf(model.getLikeCount()));
            viewHolder.likeIcon.setImageResource(R.drawable.img_feed_like_normal);
        }

        if (model.getIsYouCommented() == 1) {
            if (model.getCommentCount() == 1) {
                viewHolder.commentCount.setText(Appconstant.localLanguageList.get(1101, ""));
            } else {
                viewHolder.commentCount.setText(String.valueOf(model.getCommentCount()));
            }
            viewHolder.commentIcon.setImageResource(R.drawable.img_feed_comment_selected);
        } else {
            viewHolder.commentCount.setText(String.valueOf(model.getCommentCount()));
            viewHolder.commentIcon.setImageResource(R.drawable.img_feed_comment_normal);
        }

        viewHolder.viewCount.setText(context.getString(R.string.str_count, model.getVisitCount()));
        List hashList = Utils.parseHashtags(model.getKeyhash(), model.getCatModuleName());
        // With no hashtags the whole tag area is hidden.
        if (hashList.size() == 0) {
            viewHolder.keyHashView.setVisibility(View.GONE);
        } else {
            viewHolder.keyHashView.setVisibility(View.VISIBLE);
            // Tag listeners from an earlier bind of this recycled holder are cleared before new
            // data goes in. A fresh listener is attached just below.
            viewHolder.hashtagView.removeListeners();
            viewHolder.hashtagView.setData(hashList, new HashtagView.DataTransform() {
                // Each tag is shown by its title alone.
                @Override
                public CharSequence prepare(Object tag) {
                    SimleHashTagModel item = (SimleHashTagModel) tag;
                    String label = item.getTitle();
                    return new SpannableString(label);
                }
            });

        }
        // Tag clicks are routed by the tag's type, not by the row.
        viewHolder.hashtagView.addOnTagClickListener(new HashtagView.TagsClickListener() {
            @Override
            public void onItemClicked(Object tag) {
                SimleHashTagModel item = (SimleHashTagModel) tag;

                if (item.getType().isEmpty()) {
                    if (itemClickListener != null) {
                        // A tag with an empty type sends 5586, any other type sends 5487. Both
                        // send "id,title" as the payload.
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 5586, item.getId() + "," + item.getTitle());
                    }
                } else {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 5487, item.getId() + "," + item.getTitle());
                    }
                }

                // The split transition runs on every tag click, even when no listener is set.
                Bungee.split(context);

            }
        });


        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    // The position is read when the click happens, not at bind time, so the event
                    // names the row's current slot even if items moved after binding.
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
                }
            }
        });

        viewHolder.descText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
                }
            }
        });

        viewHolder.likeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                // Nothing happens, not even the bounce animation, unless a listener is set and the
                // network is up.
                if (itemClickListener != null && Utils.isNetworkAvailable(context)) {
                    Animation myAnim = AnimationUtils.loadAnimation(context, R.anim.bounce);
                    MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20);
                    myAnim.setInterpolator(interpolator);
                    viewHolder.likeIcon.startAnimation(myAnim);
                    // The like state is flipped in the list item and on screen before the listener
                    // gets action 1, so the row shows the new state at once. Nothing here reverts
                    // it if the listener's request later fails.
                    if (feedList.get(holder.getAdapterPosition()).getIsYouLiked() == 1) {
                        feedList.get(holder.getAdapterPosition()).setIsYouLiked(0);
                        feedList.get(holder.getAdapterPosition()).setLikeCount(feedList.get(holder.getAdapterPosition()).getLikeCount() - 1);

                        viewHolder.likeIcon.setImageResource(R.drawable.img_feed_like_normal);
                        viewHolder.likeCount.setText(String.valueOf(feedList.get(holder.getAdapterPosition()).getLikeCount()));

                    } else {
                        feedList.get(holder.getAdapterPosition()).setIsYouLiked(1);
                        feedList.get(holder.getAdapterPosition()).setLikeCount(feedList.get(holder.getAdapterPosition()).getLikeCount() + 1);

                        viewHolder.likeIcon.setImageResource(R.drawable.img_feed_like_selected);
                        if (model.getLikeCount() == 1) {
                            viewHolder.likeCount.setText(Appconstant.localLanguageList.get(1100, ""));
                        } else {
                            viewHolder.likeCount.setText(String.valueOf(feedList.get(holder.getAdapterPosition()).getLikeCount()));
                        }

                    }
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 1, "");
                }
            }
        });

        viewHolder.likeCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 2, "");
                }
            }
        });

        viewHolder.commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 3, "");
                }
            }
        });

        viewHolder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 4, "");
                }
            }
        });


        viewHolder.groupRelationIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 8956, "");
                }
            }
        });


        viewHolder.viewCountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 5, "");
                }
            }
        });

        viewHolder.shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 74, "");
                }
            }
        });

        viewHolder.userName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
                }
            }
        });

        viewHolder.userImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
                }
            }
        });

        viewHolder.otherGroupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6747, "");
                }
            }
        });

        viewHolder.otherUserName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6748, "");
                }
            }
        });

        viewHolder.mainGroupBelt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6750, "");
                }
            }
        });


    }

    private void bindPost(final DataMainDashboardFeed.MainFeedList post, final RecyclerView.ViewHolder holder) {

        // The caller must pass a PostViewHolder, or this cast throws ClassCastException.
        final PostViewHolder postHolder = (PostViewHolder) holder;

        postHolder.categoryName.setText(post.getText_three().trim());

        postHolder.titleText.setText(post.getTitle().trim());

        // HTML bodies are rendered as HTML, and anything else as plain text.
        if (DetectHtml.isHtml(post.getText_one().trim()))
            postHolder.descText.setHtml(post.getText_one().trim());
        else
            postHolder.descText.setText(post.getText_one().trim());

        // Image URL takes precedence: the post's link is only looked at when no image URL is set.
        // Each branch sets every media view's visibility because holders are recycled and would
        // otherwise keep the previous post's state.
        if (post.getImg_url().trim().isEmpty()) {

            // An empty URL means the post has neither image nor link.
            if (!post.getUrl().equalsIgnoreCase("")) {

                if (Utils.getYoutubeUrlValidation(post.getUrl())) {

                    postHolder.urlPreviewView.setVisibility(View.GONE);

                    postHolder.contentLayout.setVisibility(View.VISIBLE);
                    postHolder.mainImage.setVisibility(View.VISIBLE);
                    postHolder.youtubeIcon.setVisibility(View.VISIBLE);
                    postHolder.videoView.setVisibility(View.VISIBLE);

                    // Thumbnail URL is built from the video id extracted from the post's URL.
                    final String thumbUrl = "http://img.youtube.com/vi/" + Utils.extractYTId(post.getUrl()) + "/0.jpg";

                    GlideApp.with(context)
                            .load(thumbUrl)
                            .placeholder(R.drawable.img_default_post)
                            .error(R.drawable.img_default_post)
                            .fallback(R.drawable.img_default_post)
                            .into(postHolder.mainImage);
                }

                //any other url
                else {

                    postHolder.contentLayout.setVisibility(View.GONE);
                    postHolder.mainImage.setVisibility(View.GONE);
                    postHolder.youtubeIcon.setVisibility(View.GONE);
                    postHolder.videoView.setVisibility(View.GONE);

                    if (URLUtil.isValidUrl(post.getUrl())) {

                        postHolder.urlPreviewView.setVisibility(View.VISIBLE);

                        // previews are cached by feed id; a fetched one triggers a rebind of the item
                        if (linkModels.size() == 0) {
                            // Default news image shown while the preview is being fetched.
                            postHolder.richLinkTitle.setText("");
                            postHolder.richLinkDesc.setText("");
                            postHolder.richLinkImage.setImageResource(R.drawable.img_default_post_news);
                            new UrlPreviewer(new ResponseListener() {

                                @Override
                                public final void onData(final LinkModel linkModel) {
                                    linkModels.put(post.getFeedId(), linkModel);
                                    // Rebinds whatever position this holder now occupies, which
                                    // then takes the cached branch below.
                                    notifyItemChanged(holder.getAdapterPosition());
                                }

                                @Override
                                public final void onError() {
                                    // On failure the preview card is hidden for this bind only.
                                    // Nothing is cached, so a later bind tries again.
                                    postHolder.urlPreviewView.setVisibility(View.GONE);
                                }
                            }).getPreview(post.getUrl());
                        } else {
                            // A null entry means no preview has been stored for this feed id yet,
                            // so one is fetched.
                            final LinkModel linkModel = linkModels.get(post.getFeedId());
                            if (linkModel != null) {
                                postHolder.richLinkTitle.setText(linkModel.getTitle());
                                postHolder.richLinkDesc.setText(linkModel.getDesc());
                                // Only loads a picture when the preview carries an image URL.
                                if (context != null && !linkModel.getImg().isEmpty()) {
                                    GlideApp.with(context)
                                            .load(linkModel.getImg())
                                            .placeholder(R.drawable.img_default_post)
                                            .error(R.drawable.img_default_post)
                                            .fallback(R.drawable.img_default_post)
                                            .into(postHolder.richLinkImage);
                                }
                            } else {
                                postHolder.richLinkTitle.setText("");
                                postHolder.richLinkDesc.setText("");
                                postHolder.richLinkImage.setImageResource(R.drawable.img_default_post_news);
                                new UrlPreviewer(new ResponseListener() {

                                    @Override
                                    public final void onData(final LinkModel linkModel) {
                                        linkModels.put(post.getFeedId(), linkModel);
                                        notifyItemChanged(holder.getAdapterPosition());
                                    }

                                    @Override
                                    public final void onError() {
                                        postHolder.urlPreviewView.setVisibility(View.GONE);
                                    }
                                }).getPreview(post.getUrl());
                            }
                        }

                    }
                }

            }

            //neither image nor url
            else {
                postHolder.urlPreviewView.setVisibility(View.GONE);

                postHolder.contentLayout.setVisibility(View.GONE);
                postHolder.mainImage.setVisibility(View.GONE);
                postHolder.youtubeIcon.setVisibility(View.GONE);
                postHolder.videoView.setVisibility(View.GONE);
            }

        }

        //show image
        else if (!post.getImg_url().trim().isEmpty()) {
            postHolder.contentLayout.setVisibility(View.VISIBLE);
            postHolder.youtubeIcon.setVisibility(View.GONE);
            postHolder.videoView.setVisibility(View.GONE);
            postHolder.mainImage.setVisibility(View.VISIBLE);
            postHolder.urlPreviewView.setVisibility(View.GONE);

            GlideApp.with(context)
                    .load(post.getImg_url().trim())
                    .placeholder(R.drawable.img_default_post)
                    .error(R.drawable.img_default_post)
                    .fallback(R.drawable.img_default_post)
                    .into(postHolder.mainImage);
        }

        //neither image nor url
        else {
            postHolder.contentLayout.setVisibility(View.GONE);

            postHolder.mainImage.setVisibility(View.GONE);
            postHolder.youtubeIcon.setVisibility(View.GONE);
            postHolder.videoView.setVisibility(View.GONE);
            postHolder.urlPreviewView.setVisibility(View.GONE);
        }

        if (post.getFile_url().isEmpty()) {
            postHolder.fileView.setVisibility(View.GONE);
        } else {

            postHolder.fileView.setVisibility(View.VISIBLE);

            // Everything after the last '/'. For example, "files/a/report.pdf" gives "report.pdf".
            // With no '/', lastIndexOf returns -1 and the whole string is used.
            String fileName = post.getFile_url().substring(post.getFile_url().lastIndexOf('/') + 1);
            postHolder.fileName.setText(fileName);

            // Extension checks ignore case. Both ".xlsx" and ".xls" share one icon, and any other
            // extension falls back to file_common.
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
            } else {
                postHolder.fileIcon.setImageResource(R.drawable.file_common);
            }
        }

    }

    /**
     * Binds one post into a recycled PostViewHolder. Views changed in one branch are set again in
     * the other, because the holder may have shown a different post before. Listeners are
     * reattached on each bind so they capture this feed and holder.
     */
    private void bindPost2(final DataMainDashboardFeed.MainFeedList feed, final RecyclerView.ViewHolder holder) {
        final PostViewHolder viewHolder = (PostViewHolder) holder;
        // Hides the inline player on each bind, since a recycled holder may still show a player
        // opened by an earlier play tap.
        viewHolder.youtubePlayer.setVisibility(View.GONE);
        viewHolder.mainGroupName.setText(feed.getGroup_name());
        GlideApp
                .with(context)
                .load(feed.getGroup_logo().trim())
                .placeholder(R.drawable.img_default_community)
                .error(R.drawable.img_default_community)
                .fallback(R.drawable.img_default_community)
                .into(viewHolder.mainGroupIcon);

        // Only the value 1 shows the priority label. Any other value hides it.
        if (feed.getIsHighPriority() == 1) {
            viewHolder.postPriorityText.setVisibility(View.VISIBLE);
            viewHolder.postPriorityText.setText(Appconstant.localLanguageList.get(1177, ""));
        } else {
            viewHolder.postPriorityText.setVisibility(View.GONE);
        }

        if (feed.getGroupId() != 0) {
            viewHolder.appOrCommunityText.setText(Appconstant.localLanguageList.get(1091, ""));
            viewHolder.groupRelationIcon.setVisibility(View.VISIBLE);
            if (feed.getGroup_role().equalsIgnoreCase("admin")) {
                viewHolder.memberFollowerAdminText.setText(Appconstant.localLanguageList.get(1088, ""));
                viewHolder.memberFollowerAdminText.setTextColor(context.getResources().getColor(R.color.colorAccent));
            } else if (feed.getGroup_role().equalsIgnoreCase("normal")) {
                viewHolder.memberFollowerAdminText.setText(Appconstant.localLanguageList.get(1089, ""));
                viewHolder.memberFollowerAdminText.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
            } else if (feed.getGroup_role().equalsIgnoreCase("follower")) {
                viewHolder.memberFollowerAdminText.setText(Appconstant.localLanguageList.get(1090, ""));
                viewHolder.memberFollowerAdminText.setTextColor(context.getResources().getColor(R.color.solid_three));
            }
        } else {
            viewHolder.appOrCommunityText.setText(Appconstant.localLanguageList.get(1092, ""));
            viewHolder.groupRelationIcon.setVisibility(View.GONE);
            // Case is ignored in the comparison. A match gets the same label and accent color as a
            // group admin.
            if (currentUserId.equalsIgnoreCase(feed.getUserId())) {
                viewHolder.memberFollowerAdminText.setText(Appconstant.localLanguageList.get(1088, ""));
                viewHolder.memberFollowerAdminText.setTextColor(context.getResources().getColor(R.color.colorAccent));
            } else {
                viewHolder.memberFollowerAdminText.setText(Appconstant.localLanguageList.get(1090, ""));
                viewHolder.memberFollowerAdminText.setTextColor(context.getResources().getColor(R.color.solid_three));
            }
        }


        // Shared post: show the parent group and its original author inside a bordered frame
        if (feed.getShareParentGroupId() != 0) {
            viewHolder.otherGroupView.setVisibility(View.VISIBLE);
            // A shared post hides the relation icon even when groupId is nonzero. This must stay
            // after the group branch above, which may have made it visible.
            viewHolder.groupRelationIcon.setVisibility(View.GONE);

            viewHolder.borderLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.feed_share_border));
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.borderLayout.getLayoutParams();
            // setMargins takes raw pixels, so this 15/10 inset is not density-scaled. The
            // non-shared branch must reset it to 0.
            layoutParams.setMargins(15, 10, 15, 10);
            viewHolder.borderLayout.setLayoutParams(layoutParams);

            GlideApp
                    .with(context)
                    .load(feed.getShare_parent_logo().trim())
                    .placeholder(R.drawable.img_default_community)
                    .error(R.drawable.img_default_community)
                    .fallback(R.drawable.img_default_community)
                    .into(viewHolder.shareGroupIcon);
            viewHolder.otherGroupName.setText(feed.getShareParentGroupName());

            // Parent type 1 gets the same label as a group post above. Every other value gets the
            // non-group label.
            if (feed.getShareParentType() == 1) {
                viewHolder.groupOrPortfolioText.setText(Appconstant.localLanguageList.get(1091, ""));
            } else {
                viewHolder.groupOrPortfolioText.setText(Appconstant.localLanguageList.get(1092, ""));
            }

            // The three known roles show an icon. Any other role, empty included, shows a text
            // label chosen by parent type instead. Afterwards exactly one of connectText and
            // connectImage is visible.
            if (feed.getShare_parent_role().equalsIgnoreCase("admin")) {
                viewHolder.connectText.setVisibility(View.GONE);
                viewHolder.connectImage.setVisibility(View.VISIBLE);
                viewHolder.connectImage.setImageResource(R.drawable.img_feed_icon_admin);
            } else if (feed.getShare_parent_role().equalsIgnoreCase("member")) {
                viewHolder.connectText.setVisibility(View.GONE);
                viewHolder.connectImage.setVisibility(View.VISIBLE);
                viewHolder.connectImage.setImageResource(R.drawable.img_feed_icon_members);
            } else if (feed.getShare_parent_role().equalsIgnoreCase("follower")) {
                viewHolder.connectText.setVisibility(View.GONE);
                viewHolder.connectImage.setVisibility(View.VISIBLE);
                viewHolder.connectImage.setImageResource(R.drawable.img_feed_icon_followrs);
            } else {
                viewHolder.connectText.setVisibility(View.VISIBLE);
                viewHolder.connectImage.setVisibility(View.GONE);
                if (feed.getShareParentType() == 1) {
                    viewHolder.connectText.setText(Appconstant.localLanguageList.get(1093, ""));
                } else {
                    viewHolder.connectText.setText(Appconstant.localLanguageList.get(1094, ""));
                }
            }

            // In a shared post the sharer's name goes on otherUserName, and the header userName
            // shows the parent post's author.
            viewHolder.otherUserName.setText(feed.getUserName() + Appconstant.localLanguageList.get(1099, ""));
            viewHolder.userName.setText(feed.getShare_parent_user_name().trim());


            // For shared posts the city line carries the parent's role rather than a city.
            viewHolder.cityState.setText(feed.getShare_parent_role().trim());
            // trim() is called on these string getters, so the fields must be non-null. An empty
            // image string skips the load.
            if (!feed.getShare_parent_user_img().trim().isEmpty()) {
                GlideApp
                        .with(context)
                        .load(feed.getShare_parent_user_img().trim())
                        .placeholder(R.drawable.img_default_post)
                        .error(R.drawable.img_default_post)
                        .fallback(R.drawable.img_default_post)
                        .into(viewHolder.userImage);
            }

            // A zero creation time means no timestamp, and postDate is not set.
            if (feed.getCreatedUnixDate() != 0) {
                String view = Utils.fetchRelativeDateTime(feed.getCreatedUnixDate());
                viewHolder.postDate.setText(view);
            }

        } else {
            viewHolder.userName.setText(feed.getUserName().trim());
            if (!feed.getUserProfileImg().trim().isEmpty()) {
                GlideApp
                        .with(context)
                        .load(feed.getUserProfileImg().trim())
                        .placeholder(R.drawable.img_default_user_icon)
                        .error(R.drawable.img_default_user_icon)
                        .fallback(R.drawable.img_default_user_icon)
                        .into(viewHolder.userImage);
            } else {
                GlideApp.with(context).clear(viewHolder.userImage);
                viewHolder.userImage.setImageResource(R.drawable.img_default_user_icon);
            }
            if (!feed.getUserCity().equalsIgnoreCase("")) {
                viewHolder.cityState.setVisibility(View.VISIBLE);
                viewHolder.cityState.setText(feed.getUserCity().trim());
            } else {
                viewHolder.cityState.setVisibility(View.GONE);
            }
            // The edited time with its suffix is shown only when an update time exists and differs
            // from the creation time. Created 1000 and updated 1000 shows the creation time with
            // no suffix. Created 1000 and updated 1500 shows the 1500 time plus the suffix.
            if (feed.getUpdatedUnixDate() != 0 && feed.getUpdatedUnixDate() != feed.getCreatedUnixDate()) {
                String view = Utils.fetchRelativeDateTime(feed.getUpdatedUnixDate());
                viewHolder.postDate.setText(view + Appconstant.localLanguageList.get(1178, ""));
            } else {
                String view = Utils.fetchRelativeDateTime(feed.getCreatedUnixDate());
                viewHolder.postDate.setText(view);
            }


            // Undoes the shared-post frame. The holder may last have shown a shared post, so its
            // background and margins are reset to none and zero.
            viewHolder.borderLayout.setBackground(null);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.borderLayout.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            viewHolder.borderLayout.setLayoutParams(layoutParams);

            viewHolder.otherGroupView.setVisibility(View.GONE);

        }

        // Only the value 1 shows the only-me marker.
        if (feed.getIsOnlyMe() == 1) {
            viewHolder.onlyYouCanSeeView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.onlyYouCanSeeView.setVisibility(View.GONE);
        }


        if (feed.getIsYouLiked() == 1) {
            // When the viewer liked the post and is its only liker, a localized text replaces "1".
            // Any other count, such as 3, is shown as the number.
            if (feed.getLikeCount() == 1) {
                viewHolder.likeCount.setText(Appconstant.localLanguageList.get(1100, ""));
            } else {
                viewHolder.likeCount.setText(String.valueOf(feed.getLikeCount()));
            }
            viewHolder.likeIcon.setImageResource(R.drawable.img_feed_like_selected);
        } else {
            viewHolder.likeCount.setText(String.valueOf(feed.getLikeCount()));
            viewHolder.likeIcon.setImageResource(R.drawable.img_feed_like_normal);
        }


        if (feed.getIsYouCommented() == 1) {
            // Same rule as likes: a sole comment by the viewer shows localized text instead of
            // "1".
            if (feed.getCommentCount() == 1) {
                viewHolder.commentCount.setText(Appconstant.localLanguageList.get(1101, ""));
            } else {
                viewHolder.commentCount.setText(String.valueOf(feed.getCommentCount()));
            }
            viewHolder.commentIcon.setImageResource(R.drawable.img_feed_comment_selected);
        } else {
            viewHolder.commentCount.setText(String.valueOf(feed.getCommentCount()));
            viewHolder.commentIcon.setImageResource(R.drawable.img_feed_comment_normal);
        }

        viewHolder.viewCount.setText(context.getString(R.string.str_count, feed.getVisitCount()));

        // An empty tag list hides the whole hashtag area.
        List<SimleHashTagModel> listHash = Utils.parseHashtags(feed.getKeyhash(), feed.getCatModuleName());

        if (listHash.size() == 0) {
            viewHolder.keyHashView.setVisibility(View.GONE);
        } else {
            viewHolder.keyHashView.setVisibility(View.VISIBLE);

            // Drops tag listeners attached by an earlier bind of this recycled holder before new
            // data is set.
            viewHolder.hashtagView.removeListeners();
            viewHolder.hashtagView.setData(listHash, new HashtagView.DataTransform<SimleHashTagModel>() {
                @Override
                public final CharSequence prepare(SimleHashTagModel item) {
                    return new SpannableString(item.getTitle());
                }
            });
        }


        // This listener is added on every bind. A tag with an empty type reports code 5586, any
        // other type 5487. The payload is "id,title", so id 12 with title "news" sends "12,news".
        // Bungee.split runs after every tag click, even when no listener is set.
        viewHolder.hashtagView.addOnTagClickListener(new HashtagView.TagsClickListener() {
            @Override
            public final void onItemClicked(Object item) {

                SimleHashTagModel model = (SimleHashTagModel) item;

                if (model.getType().isEmpty()) {
                    if (itemClickListener != null) {

                        itemClickListener.onItemClick(holder.getAdapterPosition(), 5586, model.getId() + "," + model.getTitle());
                    }
                } else {
                    if (itemClickListener != null) {

                        itemClickListener.onItemClick(holder.getAdapterPosition(), 5487, model.getId() + "," + model.getTitle());
                    }
                }
                Bungee.split(context);
            }
        });


        // The thumbnail, play button and icon are hidden and the inline player is shown in their
        // place. The video id is taken from the post URL. The cast requires the adapter's context
        // to be an AppCompatActivity, or it throws ClassCastException on tap.
        viewHolder.videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {

                viewHolder.mainImage.setVisibility(View.GONE);
                viewHolder.videoView.setVisibility(View.GONE);
                viewHolder.youtubeIcon.setVisibility(View.GONE);

                viewHolder.youtubePlayer.setVisibility(View.VISIBLE);
                viewHolder.youtubePlayer
                        .initPlayer(
                                "YOUR_YOUTUBE_API_KEY",
                                Utils.extractYTId(feed.getUrl()),
                                "https://cdn.rawgit.com/flipkart-incubator/inline-youtube-view/60bae1a1/youtube-android/youtube_iframe_player.html",
                                1,
                                null,
                                (AppCompatActivity) context,
                                null,
                                imageLoader
                        );
                // initPlayer alone leaves the player showing its own thumbnail. Clicking that view
                // starts playback right away, so the one tap on videoView is enough.
                viewHolder.youtubePlayer.findViewById(R.id.video_thumbnail_image).callOnClick();

            }
        });


        // Each handler reads holder.getAdapterPosition() at click time rather than capturing a
        // position at bind time, so it stays correct after items shift. The second argument tells
        // the listener which view was tapped. itemView and descText share code 0, and userName and
        // userImage share 9981.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
                }
            }
        });
        viewHolder.descText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
                }
            }
        });

        viewHolder.likeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                if (itemClickListener != null) {
                    // Taps while offline do nothing: no animation, no toggle and no callback.
                    if (Utils.isNetworkAvailable(context)) {

                        Animation myAnim;
                        myAnim = AnimationUtils.loadAnimation(context, R.anim.bounce);

                        // Use custom animation interpolator to achieve the bounce effect
                        MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20);
                        myAnim.setInterpolator(interpolator);
                        viewHolder.likeIcon.startAnimation(myAnim);


                        // The model and views are toggled before the callback with code 1, so the
                        // listener already sees the new liked state and count. For example, an
                        // unliked post with 4 likes becomes liked with 5 before onItemClick runs.
                        if (feedList.get(holder.getAdapterPosition()).getIsYouLiked() == 1) {
                            feedList.get(holder.getAdapterPosition()).setIsYouLiked(0);
                            feedList.get(holder.getAdapterPosition()).setLikeCount(feedList.get(holder.getAdapterPosition()).getLikeCount() - 1);
                            viewHolder.likeIcon.setImageResource(R.drawable.img_feed_like_normal);
                            viewHolder.likeCount.setText(String.valueOf(feedList.get(holder.getAdapterPosition()).getLikeCount()));
                        } else {
                            feedList.get(holder.getAdapterPosition()).setIsYouLiked(1);
                            feedList.get(holder.getAdapterPosition()).setLikeCount(feedList.get(holder.getAdapterPosition()).getLikeCount() + 1);
                            viewHolder.likeIcon.setImageResource(R.drawable.img_feed_like_selected);
                            if (feed.getLikeCount() == 1) {
                                viewHolder.likeCount.setText(Appconstant.localLanguageList.get(1100, ""));
                            } else {
                                viewHolder.likeCount.setText(String.valueOf(feedList.get(holder.getAdapterPosition()).getLikeCount()));
                            }

                        }
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 1, "");
                    }
                }
            }
        });
        viewHolder.likeCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 2, "");
                }
            }
        });
        viewHolder.commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 3, "");
                }
            }
        });
        viewHolder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 4, "");
                }
            }
        });
        viewHolder.groupRelationIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 8956, "");
                }
            }
        });
        viewHolder.viewCountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 5, "");
                }
            }
        });
        viewHolder.shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 74, "");
                }
            }
        });

        viewHolder.userName.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
                }
            }
        });

        viewHolder.userImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
                }
            }
        });

        viewHolder.otherGroupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6747, "");
                }
            }
        });

        viewHolder.otherUserName.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6748, "");
                }
            }
        });
        viewHolder.mainGroupBelt.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6750, "");
                }
            }
        });


    }

    /**
     * Binds one feed item into a holder that must be an ExtendedPostHolder, or the cast throws
     * ClassCastException.
     */
    private void bindExtendedPost(DataMainDashboardFeed.MainFeedList item, RecyclerView.ViewHolder holder) {
        ExtendedPostHolder postHolder = (ExtendedPostHolder) holder;
        postHolder.txtTitle.setText(item.getTitle().trim());
        // Only an exactly empty value hides the subtitle. A whitespace-only value stays visible
        // and shows as empty text after trim.
        if (!item.getText_two().equalsIgnoreCase("")) {
            postHolder.txtAuthor.setVisibility(View.VISIBLE);
            postHolder.txtAuthor.setText(item.getText_two().trim());
        } else {
            postHolder.txtAuthor.setVisibility(View.GONE);
        }
        if (!item.getText_one().equalsIgnoreCase("")) {
            postHolder.txtDesc.setVisibility(View.VISIBLE);
            // HTML is detected on the trimmed text, and the same trimmed text is bound.
            if (DetectHtml.isHtml(item.getText_one().trim())) {
                postHolder.txtDesc.setHtml(item.getText_one().trim());
            } else {
                postHolder.txtDesc.setText(item.getText_one().trim());
            }
        } else {
            postHolder.txtDesc.setVisibility(View.GONE);
        }
        // Holders are recycled, so these are shown again on every bind.
        postHolder.imgMainImage.setVisibility(View.VISIBLE);
        postHolder.relativeContent.setVisibility(View.VISIBLE);
        postHolder.relativeData.setVisibility(View.VISIBLE);
        // A non-empty img_url always wins. Only without it is the image derived from url.
        if (item.getImg_url().equalsIgnoreCase("")) {
            if (!item.getUrl().equalsIgnoreCase("")) {
                if (Utils.getYoutubeUrlValidation(item.getUrl())) {
                    postHolder.imgYoutubeIcon.setVisibility(View.VISIBLE);
                    String thumbnailUrl = "http://img.youtube.com/vi/" + Utils.extractYTId(item.getUrl()) + "/0.jpg";
                    GlideApp.with(context).load(thumbnailUrl).placeholder(com.quasabex.startupWeb.R.drawable.img_default_post)
                            .error(com.quasabex.startupWeb.R.drawable.img_default_post)
                            .fallback(com.quasabex.startupWeb.R.drawable.img_default_post).into(postHolder.imgMainImage);
                } else {
                    postHolder.imgYoutubeIcon.setVisibility(View.GONE);
                    // A URL that is neither YouTube nor valid starts no image load here.
                    if (URLUtil.isValidUrl(item.getUrl())) {
                        if (linkModels.size() == 0) {
                            postHolder.imgMainImage.setImageResource(com.quasabex.startupWeb.R.drawable.img_default_post_news);
                            // An empty cache cannot hold this item, so fetch the preview directly.
                            // The news placeholder stays if onError fires.
                            new UrlPreviewer(new ResponseListener() {
                                @Override
                                public final void onData(LinkModel model) {
                                    // Cache by data id and rebind. The next bind finds the entry
                                    // and loads the preview image instead of fetching again.
                                    AdapterMainDashBoardPosts.this.linkModels.put(item.getDataId(), model);
                                    // The position is read when the preview arrives, not when it
                                    // was requested.
                                    AdapterMainDashBoardPosts.this.notifyItemChanged(holder.getAdapterPosition());
                                }

                                @Override
                                public final void onError() {}
                            }).getPreview(item.getUrl());
                        } else {
                            // Any later bind uses the cached preview. Only a miss starts another
                            // fetch.
                            LinkModel cachedModel = linkModels.get(item.getDataId());
                            if (cachedModel != null) {
                                // A cached preview with an empty image starts no load.
                                if (context != null && !cachedModel.getImg().isEmpty()) {
                                    GlideApp.with(context).load(cachedModel.getImg())
                                            .placeholder(com.quasabex.startupWeb.R.drawable.img_default_post)
                                            .error(com.quasabex.startupWeb.R.drawable.img_default_post)
                                            .fallback(com.quasabex.startupWeb.R.drawable.img_default_post).into(postHolder.imgMainImage);
                                }
                            } else {
                                postHolder.imgMainImage.setImageResource(com.quasabex.startupWeb.R.drawable.img_default_post_news);
                                new UrlPreviewer(new ResponseListener() {
                                    @Override
                                    public final void onData(LinkModel model) {
                                        AdapterMainDashBoardPosts.this.linkModels.put(item.getDataId(), model);
                                        AdapterMainDashBoardPosts.this.notifyItemChanged(holder.getAdapterPosition());
                                    }

                                    @Override
                                    public final void onError() {}
                                }).getPreview(item.getUrl());
                            }
                        }
                    }
                }
            } else {
                GlideApp.with(context).load(item.getImg_url().trim())
                        .placeholder(com.quasabex.startupWeb.R.drawable.img_default_post)
                        .error(com.quasabex.startupWeb.R.drawable.img_default_post)
                        .fallback(com.quasabex.startupWeb.R.drawable.img_default_post).into(postHolder.imgMainImage);
                postHolder.imgYoutubeIcon.setVisibility(View.GONE);
            }
        } else {
            GlideApp.with(context).load(item.getImg_url().trim())
                    .placeholder(com.quasabex.startupWeb.R.drawable.img_default_post)
                    .error(com.quasabex.startupWeb.R.drawable.img_default_post)
                    .fallback(com.quasabex.startupWeb.R.drawable.img_default_post).into(postHolder.imgMainImage);
            postHolder.imgYoutubeIcon.setVisibility(View.GONE);
        }
        // Without a file the row is hidden and the icon checks are skipped.
        if (item.getFile_url().isEmpty()) {
            postHolder.viewFile.setVisibility(View.GONE);
            return;
        }
        postHolder.viewFile.setVisibility(View.VISIBLE);
        // The name is the text after the last '/'. "a/b/report.pdf" gives "report.pdf", and a URL
        // without '/' is used whole.
        String fileName = item.getFile_url().substring(item.getFile_url().lastIndexOf('/') + 1);
        postHolder.txtFileName.setText(fileName);
        // The matching is case-insensitive, so "X.PDF" matches ".pdf". The first match returns,
        // and any other extension, such as ".docx", falls through to file_common.
        if (item.getFile_url().toLowerCase().endsWith(".doc")) {
            postHolder.imgFileIcon.setImageResource(com.quasabex.startupWeb.R.drawable.file_doc);
            return;
        }
        if (item.getFile_url().toLowerCase().endsWith(".jpg")) {
            postHolder.imgFileIcon.setImageResource(com.quasabex.startupWeb.R.drawable.file_jpg);
            return;
        }
        if (item.getFile_url().toLowerCase().endsWith(".pdf")) {
            postHolder.imgFileIcon.setImageResource(com.quasabex.startupWeb.R.drawable.file_pdf);
            return;
        }
        if (item.getFile_url().toLowerCase().endsWith(".ppt")) {
            postHolder.imgFileIcon.setImageResource(com.quasabex.startupWeb.R.drawable.file_ppt);
            return;
        }
        if (item.getFile_url().toLowerCase().endsWith(".txt")) {
            postHolder.imgFileIcon.setImageResource(com.quasabex.startupWeb.R.drawable.file_txt);
            return;
        }
        if (item.getFile_url().toLowerCase().endsWith(".xlsx")) {
            postHolder.imgFileIcon.setImageResource(com.quasabex.startupWeb.R.drawable.file_xls);
            return;
        }
        if (item.getFile_url().toLowerCase().endsWith(".xls")) {
            postHolder.imgFileIcon.setImageResource(com.quasabex.startupWeb.R.drawable.file_xls);
            return;
        }
        postHolder.imgFileIcon.setImageResource(com.quasabex.startupWeb.R.drawable.file_common);
    }

    // Binds a feed post (possibly shared from another group) and wires its click actions.
    private void bindPost4(DataMainDashboardFeed.MainFeedList feed, RecyclerView.ViewHolder holder) {
        // Only ExtendedPostHolder instances may be passed here; any other holder type throws
        // ClassCastException.
        ExtendedPostHolder postHolder = (ExtendedPostHolder) holder;
        // Holders are recycled, so every bind starts with the inline player hidden. A row that was
        // playing a video comes back showing the post image until its content is tapped again.
        postHolder.youTubePlayerView.setVisibility(View.GONE);
        postHolder.txtMainGroupName.setText(feed.getGroup_name());
        // Logo strings are trimmed before loading, so a null logo throws instead of reaching the
        // fallback drawable.
        GlideApp.with(context)
                .load(feed.getGroup_logo().trim())
                .placeholder(R.drawable.img_default_community)
                .error(R.drawable.img_default_community)
                .fallback(R.drawable.img_default_community)
                .into(postHolder.imgMainGroupIcon);
        // Only a value of 1 marks the post as high priority.
        if (feed.getIsHighPriority() == 1) {
            postHolder.txtPostPriority.setVisibility(View.VISIBLE);
            // Labels come from Appconstant.localLanguageList by key, with an empty string when a
            // key is absent.
            postHolder.txtPostPriority.setText(Appconstant.localLanguageList.get(1177, ""));
        } else {
            postHolder.txtPostPriority.setVisibility(View.GONE);
        }

        // A non-zero group id marks a group post, with a role label and relation icon. Zero marks
        // a personal post.
        if (feed.getGroupId() != 0) {
            postHolder.txtAppOrCommunity.setText(Appconstant.localLanguageList.get(1091, ""));
            postHolder.imgForGroupRelation.setVisibility(View.VISIBLE);
            // Only "admin", "normal" and "follower" set the role text, compared without case. Any
            // other role leaves the text and color from the previous bind.
            if (feed.getGroup_role().equalsIgnoreCase("admin")) {

                postHolder.txtMemberFollowerAdmin.setText(Appconstant.localLanguageList.get(1088, ""));
                postHolder.txtMemberFollowerAdmin.setTextColor(context.getResources().getColor(R.color.colorAccent));

            } else if (feed.getGroup_role().equalsIgnoreCase("normal")) {

                postHolder.txtMemberFollowerAdmin.setText(Appconstant.localLanguageList.get(1089, ""));
                postHolder.txtMemberFollowerAdmin.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));

            } else if (feed.getGroup_role().equalsIgnoreCase("follower")) {

                postHolder.txtMemberFollowerAdmin.setText(Appconstant.localLanguageList.get(1090, ""));
                postHolder.txtMemberFollowerAdmin.setTextColor(context.getResources().getColor(R.color.solid_three));
            }
        } else {
            postHolder.txtAppOrCommunity.setText(Appconstant.localLanguageList.get(1092, ""));
            postHolder.imgForGroupRelation.setVisibility(View.GONE);
            // An author id equal to currentUserId, compared without case, is shown with the admin
            // wording. With the default empty id, an empty author id matches.
            if (currentUserId.equalsIgnoreCase(feed.getUserId())) {
                postHolder.txtMemberFollowerAdmin.setText(Appconstant.localLanguageList.get(1088, ""));
                postHolder.txtMemberFollowerAdmin.setTextColor(context.getResources().getColor(R.color.colorAccent));
            } else {
                postHolder.txtMemberFollowerAdmin.setText(Appconstant.localLanguageList.get(1090, ""));
                postHolder.txtMemberFollowerAdmin.setTextColor(context.getResources().getColor(R.color.solid_three));
            }
        }


        if (feed.getShareParentGroupId() != 0) {
            postHolder.viewOtherGroupPost.setVisibility(View.VISIBLE);
            // This runs after the group branch above, so a shared post hides the relation icon
            // even when the post belongs to a group.
            postHolder.imgForGroupRelation.setVisibility(View.GONE);
            postHolder.relativeBorderPost.setBackground(ContextCompat.getDrawable(context, R.drawable.feed_share_border));
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) postHolder.relativeBorderPost.getLayoutParams();
            // setMargins takes pixels, so the inset around a shared post varies in dp with screen
            // density.
            params.setMargins(15, 10, 15, 10);
            postHolder.relativeBorderPost.setLayoutParams(params);
            GlideApp.with(context)
                    .load(feed.getShare_parent_logo().trim())
                    .placeholder(R.drawable.img_default_community)
                    .error(R.drawable.img_default_community)
                    .fallback(R.drawable.img_default_community)
                    .into(postHolder.imgShareGrpPost);
            postHolder.txtOtherGroupName.setText(feed.getShareParentGroupName());
            if (feed.getShareParentType() == 1) {
                postHolder.txtGroupOrPortfolio.setText(Appconstant.localLanguageList.get(1091, ""));
            } else {
                postHolder.txtGroupOrPortfolio.setText(Appconstant.localLanguageList.get(1092, ""));
            }

            // The shared parent's roles are "admin", "member" and "follower", each shown as an
            // icon. Anything else shows the connect text, worded by the parent type.
            if (feed.getShare_parent_role().equalsIgnoreCase("admin")) {
                postHolder.txtConnect.setVisibility(View.GONE);
                postHolder.imgConnectImage.setVisibility(View.VISIBLE);
                postHolder.imgConnectImage.setImageResource(R.drawable.img_feed_icon_admin);
            } else if (feed.getShare_parent_role().equalsIgnoreCase("member")) {
                postHolder.txtConnect.setVisibility(View.GONE);
                postHolder.imgConnectImage.setVisibility(View.VISIBLE);
                postHolder.imgConnectImage.setImageResource(R.drawable.img_feed_icon_members);
            } else if (feed.getShare_parent_role().equalsIgnoreCase("follower")) {
                postHolder.txtConnect.setVisibility(View.GONE);
                postHolder.imgConnectImage.setVisibility(View.VISIBLE);
                postHolder.imgConnectImage.setImageResource(R.drawable.img_feed_icon_followrs);
            } else {
                postHolder.txtConnect.setVisibility(View.VISIBLE);
                postHolder.imgConnectImage.setVisibility(View.GONE);
                if (feed.getShareParentType() == 1)
                    postHolder.txtConnect.setText(Appconstant.localLanguageList.get(1093, ""));
                else
                    postHolder.txtConnect.setText(Appconstant.localLanguageList.get(1094, ""));

            }

            // For a shared post, the header line shows the sharer's name plus a localized suffix.
            // The name and city slots show the original poster's name and role.
            postHolder.txtOtherUserName.setText(feed.getUserName() + Appconstant.localLanguageList.get(1099, ""));
            postHolder.txtUserName.setText(feed.getShare_parent_user_name().trim());
            postHolder.txtCityState.setText(feed.getShare_parent_role().trim());

            // An empty image URL skips loading, so userImage keeps whatever it showed before. Only
            // a non-empty URL gets a placeholder on failure.
            if (!feed.getShare_parent_user_img().trim().isEmpty()) {
                GlideApp.with(context)
                        .load(feed.getShare_parent_user_img().trim())
                        .placeholder(R.drawable.img_default_post)
                        .error(R.drawable.img_default_post)
                        .fallback(R.drawable.img_default_post)
                        .into(postHolder.imgUser);
            }

            // A zero creation time leaves postDateText unchanged, which on a recycled holder is
            // the previous row's date.
            if (feed.getCreatedUnixDate() != 0) {
                String dateOfPost = Utils.fetchRelativeDateTime(feed.getCreatedUnixDate());
                postHolder.txtPostDate.setText(dateOfPost);
            }
        } else {
            postHolder.txtUserName.setText(feed.getUserName().trim());
            if (!feed.getUserProfileImg().trim().isEmpty()) {
                GlideApp.with(context)
                        .load(feed.getUserProfileImg().trim())
                        .placeholder(R.drawable.img_default_user_icon)
                        .error(R.drawable.img_default_user_icon)
                        .fallback(R.drawable.img_default_user_icon)
                        .into(postHolder.imgUser);
            } else {
                GlideApp.with(context).clear(postHolder.imgUser);
                postHolder.imgUser.setImageResource(R.drawable.img_default_user_icon);
            }
            if (!feed.getUserCity().equalsIgnoreCase("")) {
                postHolder.txtCityState.setVisibility(View.VISIBLE);
                postHolder.txtCityState.setText(feed.getUserCity().trim());
            } else {
                postHolder.txtCityState.setVisibility(View.GONE);
            }

            // The edited suffix is added only when the update time is set and differs from the
            // creation time. Created 1000 and updated 1000 shows the creation time. Created 1000
            // and updated 2000 shows the relative time of 2000 followed by the suffix.
            if (feed.getUpdatedUnixDate() != 0 && feed.getUpdatedUnixDate() != feed.getCreatedUnixDate()) {
                String dateOfPost = Utils.fetchRelativeDateTime(feed.getUpdatedUnixDate());
                postHolder.txtPostDate.setText(dateOfPost + Appconstant.localLanguageList.get(1178, ""));
            } else {
                String dateOfPost = Utils.fetchRelativeDateTime(feed.getCreatedUnixDate());
                postHolder.txtPostDate.setText(dateOfPost);
            }

            // The border, margins and share header are reset to their plain state. A recycled
            // holder that last showed a shared post would otherwise keep its border and 15/10
            // margins.
            postHolder.relativeBorderPost.setBackground(null);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) postHolder.relativeBorderPost.getLayoutParams();
            params.setMargins(0, 0, 0, 0);
            postHolder.relativeBorderPost.setLayoutParams(params);
            postHolder.viewOtherGroupPost.setVisibility(View.GONE);
        }

        // Each visibility flag shows its view only when it is exactly 1. Any other value hides it.
        if (feed.getIsOnlyMe() == 1) {
            postHolder.viewOnlyYouCanSeePost.setVisibility(View.VISIBLE);
        } else {
            postHolder.viewOnlyYouCanSeePost.setVisibility(View.GONE);
        }
        if (feed.getIsLikeAllow() == 1) {
            postHolder.linearLike.setVisibility(View.VISIBLE);
        } else {
            postHolder.linearLike.setVisibility(View.GONE);
        }
        if (feed.getIsCommentAllow() == 1) {
            postHolder.linearComment.setVisibility(View.VISIBLE);
        } else {
            postHolder.linearComment.setVisibility(View.GONE);
        }
        if (feed.getIsViewAllow() == 1) {
            postHolder.linearViewCount.setVisibility(View.VISIBLE);
        } else {
            postHolder.linearViewCount.setVisibility(View.GONE);
        }
        if (feed.getIsShareAllow() == 1) {
            postHolder.linearShare.setVisibility(View.VISIBLE);
        } else {
            postHolder.linearShare.setVisibility(View.GONE);
        }
        if (feed.getIsYouLiked() == 1) {
            // When you liked and the count is exactly 1, a localized phrase replaces the digit.
            // Otherwise the raw count is shown.
            if (feed.getLikeCount() == 1) {
                postHolder.txtLike.setText(Appconstant.localLanguageList.get(1100, ""));
            } else {
                postHolder.txtLike.setText(String.valueOf(feed.getLikeCount()));
            }
            postHolder.imgLike.setImageResource(R.drawable.img_feed_like_selected);
        } else {
            postHolder.txtLike.setText(String.valueOf(feed.getLikeCount()));
            postHolder.imgLike.setImageResource(R.drawable.img_feed_like_normal);
        }
        if (feed.getIsYouCommented() == 1) {
            if (feed.getCommentCount() == 1) {
                postHolder.txtComment.setText(Appconstant.localLanguageList.get(1101, ""));
            } else {
                postHolder.txtComment.setText(String.valueOf(feed.getCommentCount()));
            }
            postHolder.imgComment.setImageResource(R.drawable.img_feed_comment_selected);
        } else {
            postHolder.txtComment.setText(String.valueOf(feed.getCommentCount()));
            postHolder.imgComment.setImageResource(R.drawable.img_feed_comment_normal);
        }

        // The visit count is formatted through R.string.str_count rather than concatenated.
        postHolder.txtViewCount.setText(context.getString(R.string.str_count, feed.getVisitCount()));

        // Hashtags come from the key hash and category name. An empty list hides the whole tag
        // area.
        List<SimleHashTagModel> hasTagsList = Utils.parseHashtags(feed.getKeyhash(), feed.getCatModuleName());
        if (hasTagsList.size() == 0) {
            postHolder.viewKeyHsh.setVisibility(View.GONE);
        } else {
            postHolder.viewKeyHsh.setVisibility(View.VISIBLE);
            postHolder.hashtags.removeListeners();
            postHolder.hashtags.setData(hasTagsList, new HashtagView.DataTransform<SimleHashTagModel>() {
                @Override
                public CharSequence prepare(SimleHashTagModel item) {
                    return new SpannableString(item.getTitle());
                }
            });
        }

        // A tag with an empty type reports action 5586, any other reports 5487. The payload is id
        // and title joined by a comma, e.g. id 7 and title "java" give "7,java".
        postHolder.hashtags.addOnTagClickListener(new HashtagView.TagsClickListener() {
            @Override
            public void onItemClicked(Object item) {
                SimleHashTagModel tagModel = (SimleHashTagModel) item;
                if (tagModel.getType().isEmpty()) {
                    if (itemClickListener != null)
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 5586, tagModel.getId() + "," + tagModel.getTitle());
                } else {
                    if (itemClickListener != null)
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 5487, tagModel.getId() + "," + tagModel.getTitle());
                }
                Bungee.split(context);
            }
        });

        // A tap on the content with a non-empty YouTube URL plays the video in place instead of
        // notifying the listener. The image, content, data and icon views are hidden, then a click
        // on the player's thumbnail starts playback without a second tap. Every other tap sends
        // action 0.
        postHolder.relativeContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!feed.getUrl().equalsIgnoreCase("")) {
                    if (Utils.getYoutubeUrlValidation(feed.getUrl())) {

                        postHolder.imgMainImage.setVisibility(View.GONE);
                        postHolder.relativeContent.setVisibility(View.GONE);
                        postHolder.relativeData.setVisibility(View.GONE);
                        postHolder.imgYoutubeIcon.setVisibility(View.GONE);
                        postHolder.youTubePlayerView.setVisibility(View.VISIBLE);
                        String fullYoutubeJsUrl = "https://cdn.rawgit.com/flipkart-incubator/inline-youtube-view/60bae1a1/youtube-android/youtube_iframe_player.html";
                        // Casting the context requires the adapter to be built with an
                        // AppCompatActivity; any other Context throws ClassCastException here on
                        // the first tap of a YouTube link.
                        postHolder.youTubePlayerView.initPlayer("YOUR_YOUTUBE_API_KEY", Utils.extractYTId(feed.getUrl()), fullYoutubeJsUrl, 1, null, (AppCompatActivity) context, null, imageLoader);
                        // The thumbnail view is looked up by id inside the player, so the player
                        // layout must contain R.id.video_thumbnail_image.
                        postHolder.youTubePlayerView.findViewById(R.id.video_thumbnail_image).callOnClick();
                    } else {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
                        }
                    }
                } else {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
                    }
                }
            }
        });
        // The codes passed to itemClickListener are the contract with the listener. Several views
        // share a code, e.g. 0 for the row, content and group belt, and 9981 for the user name and
        // image.
        postHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
                }
            }
        });

        postHolder.txtDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
                }
            }
        });

        postHolder.imgLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                if (itemClickListener != null) {
                    // With no network the tap does nothing, with no animation, no model change and
                    // no callback.
                    if (Utils.isNetworkAvailable(context)) {
                        final Animation animation = AnimationUtils.loadAnimation(context, R.anim.bounce);

                        MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20);
                        animation.setInterpolator(interpolator);
                        postHolder.imgLike.startAnimation(animation);

                        // Liking is optimistic: the model and the icon flip before the listener
                        // gets action 1. For example, liked with count 5 becomes unliked with 4
                        // shown. The position is read at click time so the toggle hits the row's
                        // current item after inserts or moves.
                        if (feedList.get(holder.getAdapterPosition()).getIsYouLiked() == 1) {
                            feedList.get(holder.getAdapterPosition()).setIsYouLiked(0);
                            feedList.get(holder.getAdapterPosition()).setLikeCount(feedList.get(holder.getAdapterPosition()).getLikeCount() - 1);
                            postHolder.imgLike.setImageResource(R.drawable.img_feed_like_normal);
                            postHolder.txtLike.setText(String.valueOf(feedList.get(holder.getAdapterPosition()).getLikeCount()));
                        } else {
                            feedList.get(holder.getAdapterPosition()).setIsYouLiked(1);
                            feedList.get(holder.getAdapterPosition()).setLikeCount(feedList.get(holder.getAdapterPosition()).getLikeCount() + 1);
                            postHolder.imgLike.setImageResource(R.drawable.img_feed_like_selected);
                            if (feed.getLikeCount() == 1) {
                                postHolder.txtLike.setText(Appconstant.localLanguageList.get(1100, ""));
                            } else {
                                postHolder.txtLike.setText(String.valueOf(feedList.get(holder.getAdapterPosition()).getLikeCount()));
                            }
                        }

                        itemClickListener.onItemClick(holder.getAdapterPosition(), 1, "");
                    }
                }
            }
        });
        postHolder.txtLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 2, "");
                }
            }
        });

        postHolder.linearComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 3, "");
                }
            }
        });


        postHolder.imgMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 4, "");
                }
            }
        });


        postHolder.imgForGroupRelation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 8956, "");
                }
            }
        });

        postHolder.linearViewCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 5, "");
                }
            }
        });

        postHolder.linearShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 74, "");
                }
            }
        });


        postHolder.txtUserName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
                }
            }
        });


        postHolder.imgUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
                }
            }
        });

        postHolder.viewOtherGroupPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6747, "");
                }
            }
        });

        postHolder.txtOtherUserName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6748, "");
                }
            }
        });

        postHolder.viewMainGroupNameBelt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6750, "");
                }
            }
        });
    }

    /**
     * Binds a link post. The title, text, URL, image and file getters must not return null,
     * because each result is compared or trimmed without a check.
     */
    private void bindLinkPost(DataMainDashboardFeed.MainFeedList model, RecyclerView.ViewHolder holder) {
        FeedScreenView25Holder feedItem = (FeedScreenView25Holder) holder;
        feedItem.txtTitle.setText(model.getTitle().trim());
        // Empty text hides the author line instead of leaving a blank gap.
        if (!model.getText_two().equalsIgnoreCase("")) {
            feedItem.txtAuthor.setVisibility(View.VISIBLE);
            feedItem.txtAuthor.setText(model.getText_two().trim());
        } else {
            feedItem.txtAuthor.setVisibility(View.GONE);
        }

        if (!model.getText_one().equalsIgnoreCase("")) {
            feedItem.txtDesc.setVisibility(View.VISIBLE);
            // HTML is detected on the trimmed text, and only then is it rendered as HTML.
            if (DetectHtml.isHtml(model.getText_one().trim())) {
                feedItem.txtDesc.setHtml(model.getText_one().trim());
            } else {
                feedItem.txtDesc.setText(model.getText_one().trim());
            }
        } else {
            feedItem.txtDesc.setVisibility(View.GONE);
        }
        // Forced visible on every bind because holders are recycled and another binder may have
        // hidden them.
        feedItem.imgMainImage.setVisibility(View.VISIBLE);
        feedItem.relativeContent.setVisibility(View.VISIBLE);
        feedItem.relativeData.setVisibility(View.VISIBLE);
        if (model.getImg_url().equalsIgnoreCase("")) {
            if (!model.getUrl().equalsIgnoreCase("")) {
                if (Utils.getYoutubeUrlValidation(model.getUrl())) {
                    feedItem.imgYoutubeIcon.setVisibility(View.VISIBLE);
                    String videoUrl = model.getUrl();
                    String thumbnailUrl = "http://img.youtube.com/vi/" + Utils.extractYTId(videoUrl) + "/0.jpg";
                    GlideApp.with(context).load(thumbnailUrl)
                            .placeholder(R.drawable.img_default_post)
                            .error(R.drawable.img_default_post)
                            .fallback(R.drawable.img_default_post)
                            .into(feedItem.imgMainImage);
                } else {

                    feedItem.imgYoutubeIcon.setVisibility(View.GONE);
                    if (URLUtil.isValidUrl(model.getUrl())) {
                        // With an empty cache, every link post fetches its preview. Once the cache
                        // holds entries, a post fetches only if it has none of its own.
                        if (linkModels.size() == 0) {
                            // The news placeholder is set before the async fetch so a recycled
                            // holder does not keep the previous row's image.
                            feedItem.imgMainImage.setImageResource(R.drawable.img_default_post_news);
                            // The response is stored under the post's data id. Then the row is
                            // rebound so that the cached branch below loads the preview image. The
                            // position is read when the response arrives, not at bind time.
                            new UrlPreviewer(new ResponseListener() {
                                @Override
                                public void onData(LinkModel linkModel) {
                                    linkModels.put(model.getDataId(), linkModel);
                                    notifyItemChanged(holder.getAdapterPosition());
                                }

                                // On error nothing is cached, so the next bind of this row
                                // requests the preview again.
                                @Override
                                public void onError() {

                                }
                            }).getPreview(model.getUrl());
                        } else {
                            LinkModel linkModel = linkModels.get(model.getDataId());
                            if (linkModel != null) {
                                if (context != null) {
                                    if (!linkModel.getImg().isEmpty()) {
                                        GlideApp.with(context).load(linkModel.getImg())
                                                .placeholder(R.drawable.img_default_post)
                                                .error(R.drawable.img_default_post)
                                                .fallback(R.drawable.img_default_post)
                                                .into(feedItem.imgMainImage);
                                    }
                                }
                            } else {
                                feedItem.imgMainImage.setImageResource(R.drawable.img_default_post_news);
                                new UrlPreviewer(new ResponseListener() {
                                    @Override
                                    public void onData(LinkModel linkModel) {
                                        linkModels.put(model.getDataId(), linkModel);
                                        notifyItemChanged(holder.getAdapterPosition());
                                    }

                                    @Override
                                    public void onError() {

                                    }
                                }).getPreview(model.getUrl());
                            }
                        }
                    }
                }
            } else {
                // Reached only when both img_url and url are empty.
                GlideApp.with(context).load(model.getImg_url().trim())
                        .placeholder(R.drawable.img_default_post)
                        .error(R.drawable.img_default_post)
                        .fallback(R.drawable.img_default_post)
                        .into(feedItem.imgMainImage);
                feedItem.imgYoutubeIcon.setVisibility(View.GONE);
            }
        } else {
            GlideApp.with(context).load(model.getImg_url().trim())
                    .placeholder(R.drawable.img_default_post)
                    .error(R.drawable.img_default_post)
                    .fallback(R.drawable.img_default_post)
                    .into(feedItem.imgMainImage);
            feedItem.imgYoutubeIcon.setVisibility(View.GONE);
        }

        if (model.getFile_url().isEmpty()) {
            feedItem.viewFile.setVisibility(View.GONE);
        } else {
            feedItem.viewFile.setVisibility(View.VISIBLE);
            // Text after the last '/'. For example, "docs/q1/report.PDF" gives "report.PDF". With
            // no '/', lastIndexOf returns -1, so the whole URL is used.
            String fileName = model.getFile_url().substring(model.getFile_url().lastIndexOf('/') + 1);
            feedItem.txtFileName.setText(fileName);
            // Matching is case-insensitive through toLowerCase. Any extension not listed gets the
            // common file icon.
            if (model.getFile_url().toLowerCase().endsWith(".doc")) {
                feedItem.imgFileIcon.setImageResource(R.drawable.file_doc);
            } else if (model.getFile_url().toLowerCase().endsWith(".jpg")) {
                feedItem.imgFileIcon.setImageResource(R.drawable.file_jpg);
            } else if (model.getFile_url().toLowerCase().endsWith(".pdf")) {
                feedItem.imgFileIcon.setImageResource(R.drawable.file_pdf);
            } else if (model.getFile_url().toLowerCase().endsWith(".ppt")) {
                feedItem.imgFileIcon.setImageResource(R.drawable.file_ppt);
            } else if (model.getFile_url().toLowerCase().endsWith(".txt")) {
                feedItem.imgFileIcon.setImageResource(R.drawable.file_txt);
            } else if (model.getFile_url().toLowerCase().endsWith(".xlsx")) {
                feedItem.imgFileIcon.setImageResource(R.drawable.file_xls);
            } else if (model.getFile_url().toLowerCase().endsWith(".xls")) {
                feedItem.imgFileIcon.setImageResource(R.drawable.file_xls);
            } else {
                feedItem.imgFileIcon.setImageResource(R.drawable.file_common);
            }

        }
    }

    /**
     * Binds a video post. The holder must be a FeedScreenView25Holder or the cast throws. Every
     * click reports (position, code, payload) to itemClickListener, and the codes are how the
     * listener tells the actions apart.
     */
    private void bindVideoPost(final DataMainDashboardFeed.MainFeedList item, final RecyclerView.ViewHolder holder) {

        final FeedScreenView25Holder h = (FeedScreenView25Holder) holder;
        // A click on the play button may have shown the player in this recycled holder, so it is
        // hidden again on every bind.
        h.youTubePlayerView.setVisibility(View.GONE);
        h.txtMainGroupName.setText(item.getGroup_name());
        // trim() needs a non-null logo. Blank or failed loads fall back to the default community
        // image.
        GlideApp.with(context).load(item.getGroup_logo().trim()).placeholder(R.drawable.img_default_community).error(R.drawable.img_default_community).fallback(R.drawable.img_default_community).into(h.imgMainGroupIcon);

        // Only the value 1 shows the label. Any other value hides it.
        if (item.getIsHighPriority() == 1) {
            h.txtPostPriority.setVisibility(View.VISIBLE);
            h.txtPostPriority.setText(Appconstant.localLanguageList.get(1177, ""));
        } else {
            h.txtPostPriority.setVisibility(View.GONE);
        }

        // check group or portfolio post
        if (item.getGroupId() != 0) {
            h.txtAppOrCommunity.setText(Appconstant.localLanguageList.get(1091, ""));
            h.imgForGroupRelation.setVisibility(View.VISIBLE);
            // Only these three roles set the role text.
            if (item.getGroup_role().equalsIgnoreCase("admin")) {
                h.txtMemberFollowerAdmin.setText(Appconstant.localLanguageList.get(1088, ""));
                h.txtMemberFollowerAdmin.setTextColor(context.getResources().getColor(R.color.colorAccent));
            } else if (item.getGroup_role().equalsIgnoreCase("normal")) {
                h.txtMemberFollowerAdmin.setText(Appconstant.localLanguageList.get(1089, ""));
                h.txtMemberFollowerAdmin.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
            } else if (item.getGroup_role().equalsIgnoreCase("follower")) {
                h.txtMemberFollowerAdmin.setText(Appconstant.localLanguageList.get(1090, ""));
                h.txtMemberFollowerAdmin.setTextColor(context.getResources().getColor(R.color.solid_three));
            }

        } else {
            h.txtAppOrCommunity.setText(Appconstant.localLanguageList.get(1092, ""));
            h.imgForGroupRelation.setVisibility(View.GONE);

            //if current user id match to user id it is self portfolio post
            if (currentUserId.equalsIgnoreCase(item.getUserId())) {
                h.txtMemberFollowerAdmin.setText(Appconstant.localLanguageList.get(1088, ""));
                h.txtMemberFollowerAdmin.setTextColor(context.getResources().getColor(R.color.colorAccent));
            } else {
                h.txtMemberFollowerAdmin.setText(Appconstant.localLanguageList.get(1090, ""));
                h.txtMemberFollowerAdmin.setTextColor(context.getResources().getColor(R.color.solid_three));
            }

        }

        //check post is share or not
        if (item.getShareParentGroupId() != 0) {
            h.viewOtherGroupPost.setVisibility(View.VISIBLE);
            // This must come after the group check above, which may have made the image visible.
            h.imgForGroupRelation.setVisibility(View.GONE);

            h.relativeBorderPost.setBackground(ContextCompat.getDrawable(context, R.drawable.feed_share_border));
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) h.relativeBorderPost.getLayoutParams();
            // setMargins takes pixels, not dp.
            layoutParams.setMargins(15, 10, 15, 10);
            h.relativeBorderPost.setLayoutParams(layoutParams);

            GlideApp.with(context).load(item.getShare_parent_logo().trim()).placeholder(R.drawable.img_default_community).error(R.drawable.img_default_community).fallback(R.drawable.img_default_community).into(h.imgShareGrpPost);
            h.txtOtherGroupName.setText(item.getShareParentGroupName());

            // Type 1 uses the same label key as a group post (1091), and other types use the
            // portfolio key (1092).
            if (item.getShareParentType() == 1) {
                h.txtGroupOrPortfolio.setText(Appconstant.localLanguageList.get(1091, ""));
            } else {
                h.txtGroupOrPortfolio.setText(Appconstant.localLanguageList.get(1092, ""));
            }


            if (item.getShare_parent_role().equalsIgnoreCase("admin")) {
                h.txtConnect.setVisibility(View.GONE);
                h.imgConnectImage.setVisibility(View.VISIBLE);
                h.imgConnectImage.setImageResource(R.drawable.img_feed_icon_admin);
            } else if ((item.getShare_parent_role().equalsIgnoreCase("member"))) {
                h.txtConnect.setVisibility(View.GONE);
                h.imgConnectImage.setVisibility(View.VISIBLE);
                h.imgConnectImage.setImageResource(R.drawable.img_feed_icon_members);
            } else if ((item.getShare_parent_role().equalsIgnoreCase("follower"))) {
                h.txtConnect.setVisibility(View.GONE);
                h.imgConnectImage.setVisibility(View.VISIBLE);
                h.imgConnectImage.setImageResource(R.drawable.img_feed_icon_followrs);
            } else {
                h.txtConnect.setVisibility(View.VISIBLE);
                h.imgConnectImage.setVisibility(View.GONE);
                if (item.getShareParentType() == 1) {
                    h.txtConnect.setText(Appconstant.localLanguageList.get(1093, ""));
                } else {
                    h.txtConnect.setText(Appconstant.localLanguageList.get(1094, ""));
                }
            }


            // The sharing user goes here with a localized suffix, because userNameText below shows
            // the parent post's author.
            h.txtOtherUserName.setText(item.getUserName() + Appconstant.localLanguageList.get(1099, ""));

            h.txtUserName.setText(item.getShare_parent_user_name().trim());
            h.txtCityState.setText(item.getShare_parent_role().trim());
            // Glide is called only when the trimmed path is non-empty.
            if (!item.getShare_parent_user_img().trim().isEmpty()) {
                GlideApp.with(context).load(item.getShare_parent_user_img().trim()).placeholder(R.drawable.img_default_post).error(R.drawable.img_default_post).fallback(R.drawable.img_default_post).into(h.imgUser);
            }

            // With a zero creation time the date text is not set.
            if (item.getCreatedUnixDate() != 0) {
                String relativeDate = Utils.fetchRelativeDateTime(item.getCreatedUnixDate());
                h.txtPostDate.setText(relativeDate);
            }

        } else {
            h.txtUserName.setText(item.getUserName().trim());

            if (!item.getUserProfileImg().trim().isEmpty()) {
                GlideApp.with(context).load(item.getUserProfileImg().trim()).placeholder(R.drawable.img_default_user_icon).error(R.drawable.img_default_user_icon).fallback(R.drawable.img_default_user_icon).into(h.imgUser);
            } else {
                GlideApp.with(context).clear(h.imgUser);
                h.imgUser.setImageResource(R.drawable.img_default_user_icon);
            }

            if (!item.getUserCity().equalsIgnoreCase("")) {
                h.txtCityState.setVisibility(View.VISIBLE);
                h.txtCityState.setText(item.getUserCity().trim());
            } else {
                h.txtCityState.setVisibility(View.GONE);
            }

            // The suffix appears only when the post has an update time that differs from its
            // creation time. Created 1000 and updated 1000 shows the plain date, while updated
            // 2000 shows the 2000 date plus the suffix.
            if (item.getUpdatedUnixDate() != 0 && (item.getUpdatedUnixDate() != item.getCreatedUnixDate())) {
                //Posts time date
                String appDateTime = Utils.fetchRelativeDateTime(item.getUpdatedUnixDate());
                h.txtPostDate.setText(appDateTime + Appconstant.localLanguageList.get(1178, ""));
            } else {
                String appDateTime = Utils.fetchRelativeDateTime(item.getCreatedUnixDate());
                h.txtPostDate.setText(appDateTime);
            }


            // Resets the share framing in case this holder last showed a shared post.
            h.relativeBorderPost.setBackground(null);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) h.relativeBorderPost.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            h.relativeBorderPost.setLayoutParams(layoutParams);
            h.viewOtherGroupPost.setVisibility(View.GONE);
        }

        // Each flag shows its view only when it equals 1.
        if (item.getIsOnlyMe() == 1) {
            h.viewOnlyYouCanSeePost.setVisibility(View.VISIBLE);
        } else {
            h.viewOnlyYouCanSeePost.setVisibility(View.GONE);
        }

        if (item.getIsLikeAllow() == 1) {
            h.linearLike.setVisibility(View.VISIBLE);
        } else {
            h.linearLike.setVisibility(View.GONE);
        }

        if (item.getIsCommentAllow() == 1) {
            h.linearComment.setVisibility(View.VISIBLE);
        } else {
            h.linearComment.setVisibility(View.GONE);
        }

        if (item.getIsViewAllow() == 1) {
            h.linearViewCount.setVisibility(View.VISIBLE);
        } else {
            h.linearViewCount.setVisibility(View.GONE);
        }

        if (item.getIsShareAllow() == 1) {
            h.linearShare.setVisibility(View.VISIBLE);
        } else {
            h.linearShare.setVisibility(View.GONE);
        }

        if (item.getIsYouLiked() == 1) {

            // When the user has liked and the count is 1, the only like is the user's own, so
            // localized text replaces the number.
            if (item.getLikeCount() == 1) {
                h.txtLike.setText(Appconstant.localLanguageList.get(1100, ""));
            } else
                h.txtLike.setText(String.valueOf(item.getLikeCount()));
            h.imgLike.setImageResource(R.drawable.img_feed_like_selected);
        } else {
            h.txtLike.setText(String.valueOf(item.getLikeCount()));
            h.imgLike.setImageResource(R.drawable.img_feed_like_normal);
        }

        // Same rule as the like count, using key 1101.
        if (item.getIsYouCommented() == 1) {
            if (item.getCommentCount() == 1) {
                h.txtComment.setText(Appconstant.localLanguageList.get(1101, ""));
            } else {
                h.txtComment.setText(String.valueOf(item.getCommentCount()));
            }
            h.imgComment.setImageResource(R.drawable.img_feed_comment_selected);
        } else {
            h.txtComment.setText(String.valueOf(item.getCommentCount()));
            h.imgComment.setImageResource(R.drawable.img_feed_comment_normal);
        }
        h.txtViewCount.setText(context.getString(R.string.str_count, item.getVisitCount()));

        final List<SimleHashTagModel> tags = Utils.parseHashtags(item.getKeyhash(), item.getCatModuleName());
        // With no parsed tags, the hashtag row is hidden.
        if (tags.size() == 0) {
            h.viewKeyHsh.setVisibility(View.GONE);
        } else {
            h.viewKeyHsh.setVisibility(View.VISIBLE);
            // Clears tag listeners added by an earlier bind of this recycled holder, so one tap
            // does not fire several callbacks.
            h.hashtags.removeListeners();
            h.hashtags.setData(tags, new HashtagView.DataTransform() {
                @Override
                public final CharSequence prepare(Object adapterData) {
                    // Each tag shows only its title.
                    final SimleHashTagModel hashTag = (SimleHashTagModel) adapterData;
                    final String prepareString = hashTag.getTitle();
                    return new SpannableString(prepareString);
                }
            });
        }

        h.hashtags.addOnTagClickListener(new HashtagView.TagsClickListener() {
            @Override
            public final void onItemClicked(Object adapterData) {
                final SimleHashTagModel hashTag = (SimleHashTagModel) adapterData;

                // The tag type picks the code, 5586 when the type is empty and 5487 otherwise. The
                // payload is "id,title", so id 12 and title "java" give "12,java".
                if (hashTag.getType().isEmpty()) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(h.getAdapterPosition(), 5586, hashTag.getId() + "," + hashTag.getTitle());
                    }
                }
                else {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(h.getAdapterPosition(), 5487, hashTag.getId() + "," + hashTag.getTitle());

                    }
                }
                // The transition runs even when no listener is set.
                Bungee.split(context);
            }
        });

        h.relativeContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {

                //check any video attach or not if not attach call item click listener
                if (!item.getUrl().equalsIgnoreCase("")) {
                    if ((Utils.getYoutubeUrlValidation(item.getUrl()))) {

                        // Hides the thumbnail and its overlays so they do not sit over the player.
                        h.imgMainImage.setVisibility(View.GONE);
                        h.relativeContent.setVisibility(View.GONE);
                        h.relativeData.setVisibility(View.GONE);
                        h.imgYoutubeIcon.setVisibility(View.GONE);


                        h.youTubePlayerView.setVisibility(View.VISIBLE);
                        // The context must be an AppCompatActivity, or this cast throws on the
                        // first play tap.
                        h.youTubePlayerView.initPlayer("YOUR_YOUTUBE_API_KEY", Utils.extractYTId(item.getUrl()),
                                "https://cdn.rawgit.com/flipkart-incubator/inline-youtube-view/60bae1a1/youtube-android/youtube_iframe_player.html",
                                1, null, (AppCompatActivity) context, null, imageLoader);

                        // Taps the player's own thumbnail so playback starts from this one click.
                        h.youTubePlayerView.findViewById(R.id.video_thumbnail_image).callOnClick();
                    } else {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(h.getAdapterPosition(), 0, "");
                        }
                    }

                } else {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(h.getAdapterPosition(), 0, "");
                    }
                }
            }
        });


        h.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(h.getAdapterPosition(), 0, "");
                }
            }
        });

        h.txtDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(h.getAdapterPosition(), 0, "");
                }
            }
        });

        h.imgLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (h.getAdapterPosition() == RecyclerView.NO_POSITION) return;

                if (itemClickListener != null) {

                    // Offline taps do nothing at all: no animation, no local change and no
                    // callback.
                    if (!Utils.isNetworkAvailable(context)) {
                        return;
                    }

                    final Animation myAnim = AnimationUtils.loadAnimation(context, R.anim.bounce);
                    final MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20);
                    myAnim.setInterpolator(interpolator);
                    h.imgLike.startAnimation(myAnim);

                    //if you already liked count -1
                    if (feedList.get(h.getAdapterPosition()).getIsYouLiked() == 1) {
                        feedList.get(h.getAdapterPosition()).setIsYouLiked(0);
                        // Liked with 5 likes becomes not liked with 4. Not liked with 4 becomes
                        // liked with 5.
                        feedList.get(h.getAdapterPosition()).setLikeCount(feedList.get(h.getAdapterPosition()).getLikeCount() - 1);
                        h.imgLike.setImageResource(R.drawable.img_feed_like_normal);
                        h.txtLike.setText(String.valueOf(feedList.get(h.getAdapterPosition()).getLikeCount()));
                    } else {
                        feedList.get(h.getAdapterPosition()).setIsYouLiked(1);
                        feedList.get(h.getAdapterPosition()).setLikeCount(feedList.get(h.getAdapterPosition()).getLikeCount() + 1);
                        h.imgLike.setImageResource(R.drawable.img_feed_like_selected);
                        if (item.getLikeCount() == 1) {
                            h.txtLike.setText(Appconstant.localLanguageList.get(1100, ""));
                        } else {
                            h.txtLike.setText(String.valueOf(feedList.get(h.getAdapterPosition()).getLikeCount()));
                        }
                    }

                    // The local change is made before the listener is told (code 1), so the row
                    // updates without waiting for the listener.
                    itemClickListener.onItemClick(h.getAdapterPosition(), 1, "");
                }
            }
        });

        h.txtLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(h.getAdapterPosition(), 2, "");
                }
            }
        });

        h.linearComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(h.getAdapterPosition(), 3, "");
                }
            }
        });

        h.imgMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {

                if (itemClickListener != null) {
                    itemClickListener.onItemClick(h.getAdapterPosition(), 4, "");
                }
            }
        });

        h.imgForGroupRelation.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(h.getAdapterPosition(), 8956, "");
                }
            }
        });

        h.linearViewCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(h.getAdapterPosition(), 5, "");
                }
            }
        });

        h.linearShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(h.getAdapterPosition(), 74, "");
                }
            }
        });

        // The name and the avatar both send 9981.
        h.txtUserName.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(h.getAdapterPosition(), 9981, "");
                }
            }
        });

        h.imgUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(h.getAdapterPosition(), 9981, "");
                }
            }
        });

        h.viewOtherGroupPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(h.getAdapterPosition(), 6747, "");
                }
            }
        });

        h.txtOtherUserName.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(h.getAdapterPosition(), 6748, "");
                }
            }
        });

        h.viewMainGroupNameBelt.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(h.getAdapterPosition(), 6750, "");
                }
            }
        });
    }

    /**
     * This holder is static, so it holds no reference to the adapter. The inner holders below do
     * keep the enclosing adapter reachable.
     */
    static final class EmptyViewHolder extends RecyclerView.ViewHolder {
        EmptyViewHolder(View view) {
            super(view);
        }
    }

    final class FooterViewHolder extends RecyclerView.ViewHolder {
        FooterViewHolder(View view) {
            super(view);
        }
    }

    final class SectionHeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView titleText;
        private TextView viewMoreText;
        private RecyclerView recyclerView;

        SectionHeaderViewHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.txtText);
            viewMoreText = view.findViewById(R.id.txtViewMore);
            recyclerView = view.findViewById(R.id.recycleview);

            // Labels are set once when the holder is created, not on each bind. A recycled holder
            // keeps these texts even if the language list changes afterwards.
            titleText.setText(Appconstant.localLanguageList.get(1194, ""));
            viewMoreText.setText(Appconstant.localLanguageList.get(1195, ""));
        }
    }

    final class SpacerViewHolder extends RecyclerView.ViewHolder {
        SpacerViewHolder(View view) {
            super(view);
        }
    }

    /**
     * LinearLayoutManager used for the nested lists. If an IndexOutOfBoundsException is thrown
     * during layout, it abandons that layout pass instead of letting the exception propagate.
     */
    final class CrashSafeLayoutManager extends LinearLayoutManager {

        CrashSafeLayoutManager(Context context) {
            super(context);
        }

        // Horizontal variant
        CrashSafeLayoutManager(Context context, byte b) {
            // The byte argument only selects this overload. Its value is ignored, and the layout
            // is always horizontal and not reversed.
            super(context, LinearLayoutManager.HORIZONTAL, false);
        }

        // Ignores IndexOutOfBoundsException thrown during layout
        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            // Only IndexOutOfBoundsException is caught; other exceptions still propagate. After a
            // caught one, the children may not match the adapter until the next layout pass.
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }

/**
 * Holder for the join-request block. The labels are filled once here, when the row is created, not
 * on every bind.
 */
final class JoinRequestViewHolder extends RecyclerView.ViewHolder {
    private MaxHeightRecyclerView recycleRequestForJoin;
    private RelativeLayout relativeRequestForJoin; private TextView txtRequestForJoin,txtRequestForJoinCount,txtRequestForJoinViewMore;

    /**
     * Every id used below must exist in the inflated layout. findViewById returns null for a
     * missing id, and the setText calls that follow would then throw.
     */
    JoinRequestViewHolder(View row) {
        super(row);
        relativeRequestForJoin= (RelativeLayout) row.findViewById(R.id.relativeRequestForJoin);
        txtRequestForJoin = (TextView) row.findViewById(R.id.txtRequestForJoin);
        txtRequestForJoinCount = (TextView) row.findViewById(R.id.txtRequestForJoinCount);
        txtRequestForJoinViewMore = (TextView) row.findViewById(R.id.txtRequestForJoinViewMore);
        recycleRequestForJoin = (MaxHeightRecyclerView) row.findViewById(R.id.recycleRequestForJoin);

        // The second argument is the empty-string default passed for each key. Because this runs
        // only when the holder is created, a recycled row keeps the text it was given at that
        // point.
        txtRequestForJoin.setText(Appconstant.localLanguageList.get(785,""));
        txtRequestForJoinCount.setText(Appconstant.localLanguageList.get(786,""));
        txtRequestForJoinViewMore.setText(Appconstant.localLanguageList.get(787,""));


    }
}

/**
 * Holder for the standard text post: profile, HTML message, image, hashtags,
 * like/comment/view/share bar, and the multi-group belts.
 */
final class ContextViewHolder extends RecyclerView.ViewHolder {
    ImageView imgUser, imgMore;
    ImageView imgForGroupRelation;
    ImageView imgLike, imgComment, imgViewShare;
    View viewKeyHsh;HashtagView hashtags1;
    TextView txtUserName, txtCityState, txtPostDate, txtLike, txtComment, txtViewCount; LinearLayout linearLike, linearComment, linearViewCount, linearShare;
    HtmlTextView txtMsg; LinearLayout linearSuvucharText; ImageView imgSuvicharImage; View viewLine;
    /**
     * The final fields must be assigned exactly once in the constructor. Adding another path that
     * assigns them will not compile.
     */
    final View viewOnlyYouCanSeePost;TextView txtOnlyYouCanSee;
    final RelativeLayout relativeBorderPost; final View viewMainGroupNameBelt,viewOtherGroupPost;
    ImageView imgMainGroupIcon; TextView txtMainGroupName, txtMemberFollowerAdmin, txtAppOrCommunity, txtPostPriority;
    ImageView imgShareGroupPost, imgConnect; TextView txtOtherGroupName, txtOtherUserName, txtConnet, txtGroupOrPortfolio; RelativeLayout relativeConnectStatus;

    /**
     * An id missing from this layout leaves its field null. In this constructor, only
     * txtOnlyYouCanSee is dereferenced.
     */
    ContextViewHolder(View row) {
        super(row);
        // border
        relativeBorderPost = (RelativeLayout) row.findViewById(R.id.relativeBorderPost);
        // group relation
        imgForGroupRelation = (ImageView) row.findViewById(R.id.imgForGroupRelation);
        // profile
        imgUser = (ImageView) row.findViewById(R.id.imgUser);
        // These profile ids repeat across every post holder. Each layout must keep the same ids
        // for binding code to treat the rows alike.
        txtUserName = (TextView) row.findViewById(R.id.txtUserName);
        txtCityState = (TextView) row.findViewById(R.id.txtCityState);
        txtPostDate = (TextView) row.findViewById(R.id.txtPostDate);
        imgMore = (ImageView) row.findViewById(R.id.imgMore);

        // msg
        txtMsg = (HtmlTextView) row.findViewById(R.id.txtMsg);
        // quote
        linearSuvucharText = (LinearLayout) row.findViewById(R.id.linearSuvucharText);
        imgSuvicharImage = (ImageView) row.findViewById(R.id.imgSuvicharImage);
        // keyword text
        hashtags1 = (HashtagView)row.findViewById(R.id.hashtags1);
        viewKeyHsh = row.findViewById(R.id.viewKeyHsh);

        // like, comment, view count, share
        viewLine = row.findViewById(R.id.viewLine);
        imgLike = (ImageView) row.findViewById(R.id.imgLike);
        imgComment = (ImageView) row.findViewById(R.id.imgComment);
        imgViewShare = (ImageView) row.findViewById(R.id.imgViewShare);
        txtLike = (TextView) row.findViewById(R.id.txtLike);
        txtComment = (TextView) row.findViewById(R.id.txtComment);
        txtViewCount = (TextView) row.findViewById(R.id.txtViewCount);
        linearLike = (LinearLayout) row.findViewById(R.id.linearLike);
        linearComment = (LinearLayout) row.findViewById(R.id.linearComment);
        linearViewCount = (LinearLayout) row.findViewById(R.id.linearViewCount);
        linearShare = (LinearLayout) row.findViewById(R.id.linearShare);

        // only you can see
        viewOnlyYouCanSeePost = row.findViewById(R.id.viewOnlyYouCanSeePost);
        txtOnlyYouCanSee = (TextView) row.findViewById(R.id.txtOnlyYouCanSee);
        // The visibility label is set once per holder from key 282, with an empty-string default.
        txtOnlyYouCanSee. setText(Appconstant.localLanguageList.get(282,""));

        // POST_TO_MULTIPLE GROUP
        /* MAIN_GROUP*/
        viewMainGroupNameBelt= row.findViewById(R.id.viewMainGroupNameBelt);
        imgMainGroupIcon= (ImageView) row.findViewById(R.id.imgMainGroupIcon);
        txtMainGroupName= (TextView) row.findViewById(R.id.txtMainGroupName);
        txtMemberFollowerAdmin= (TextView) row.findViewById(R.id.txtMemberFollowerAdmin);
        txtAppOrCommunity= (TextView) row.findViewById(R.id.txtAppOrCommunity);
        txtPostPriority= (TextView) row.findViewById(R.id.txtPostPriority);
        /* OTHER_GROUP*/
        viewOtherGroupPost= row.findViewById(R.id.viewOtherGroupPost);
        // The field name and the id differ here (imgShareGroupPost and imgShareGrpPost, imgConnect
        // and imgConnectImage). Search by both names when tracing a view.
        imgShareGroupPost= (ImageView) row.findViewById(R.id.imgShareGrpPost);
        imgConnect= (ImageView) row.findViewById(R.id.imgConnectImage);
        txtOtherGroupName= (TextView) row.findViewById(R.id.txtOtherGroupName);
        txtOtherUserName= (TextView) row.findViewById(R.id.txtOtherUserName);
        // The field is spelled txtConnet, while the id is txtConnect.
        txtConnet= (TextView) row.findViewById(R.id.txtConnect);
        txtGroupOrPortfolio= (TextView) row.findViewById(R.id.txtGroupOrPortfolio);
        relativeConnectStatus= (RelativeLayout) row.findViewById(R.id.relativeConnectStatus);

    }
}

    /**
     * Holder for the image post: main image, title and HTML description, plus the shared profile,
     * hashtag and group-belt views. It has no like/comment bar and no visibility label.
     */
    final class FeedScreenView1786Holder extends RecyclerView.ViewHolder{
        // border
        final RelativeLayout relativeBorderPost; final View viewMainGroupNameBelt,viewOtherGroupPost;
        ImageView imgMainGroupIcon; TextView txtMainGroupName, txtMemberFollowerAdmin, txtAppOrCommunity, txtPostPriority;
        ImageView imgShareGroupPost, imgConnect; TextView txtOtherGroupName, txtOtherUserName, txtConnet, txtGroupOrPortfolio; RelativeLayout relativeConnectStatus;

        // group relation
        ImageView imgForGroupRelation;
        // profile (picture, name, city state, date, more)
        ImageView imgUser, imgMore;
        TextView txtUserName, txtCityState, txtPostDate;

        // hashtag
        HashtagView hashtags1; View viewKeyHsh;

        // main image, title, description
        private HtmlTextView descText;
        private TextView titleText;
        private ImageView mainImage;
        /**
         * The same id rules apply as in ContextViewHolder. Nothing is dereferenced here, so
         * missing ids only show up later as null fields.
         */
        FeedScreenView1786Holder(View row) {
            super(row);
            // border
            relativeBorderPost = (RelativeLayout) row.findViewById(R.id.relativeBorderPost);
            // group relation
            imgForGroupRelation = (ImageView) row.findViewById(R.id.imgForGroupRelation);
            // profile
            imgUser = (ImageView) row.findViewById(R.id.imgUser);
            txtUserName = (TextView) row.findViewById(R.id.txtUserName);
            txtCityState = (TextView) row.findViewById(R.id.txtCityState);
            txtPostDate = (TextView) row.findViewById(R.id.txtPostDate);
            imgMore = (ImageView) row.findViewById(R.id.imgMore);
            // hashtag
            hashtags1 = (HashtagView) row.findViewById(R.id.hashtags1);
            viewKeyHsh = row.findViewById(R.id.viewKeyHsh);
            // main image, title, description
            mainImage = (ImageView) row.findViewById(R.id.imgMainImage);
            titleText = (TextView) row.findViewById(R.id.txtTitle);
            // In this layout txtDesc must be an HtmlTextView. FeedScreenView6Holder casts the same
            // id only to TextView, so the two layouts may use different classes for it but must
            // each match their own cast.
            descText = (HtmlTextView) row.findViewById(R.id.txtDesc);
            //POST_TO_MULTIPLE GROUP
            /* MAIN_GROUP*/
            viewMainGroupNameBelt= row.findViewById(R.id.viewMainGroupNameBelt);
            imgMainGroupIcon= (ImageView) row.findViewById(R.id.imgMainGroupIcon);
            txtMainGroupName= (TextView) row.findViewById(R.id.txtMainGroupName);
            txtMemberFollowerAdmin= (TextView) row.findViewById(R.id.txtMemberFollowerAdmin);
            txtAppOrCommunity= (TextView) row.findViewById(R.id.txtAppOrCommunity);
            txtPostPriority= (TextView) row.findViewById(R.id.txtPostPriority);
            /* OTHER_GROUP*/
            viewOtherGroupPost= row.findViewById(R.id.viewOtherGroupPost);
            imgShareGroupPost= (ImageView) row.findViewById(R.id.imgShareGrpPost);
            imgConnect= (ImageView) row.findViewById(R.id.imgConnectImage);
            txtOtherGroupName= (TextView) row.findViewById(R.id.txtOtherGroupName);
            txtOtherUserName= (TextView) row.findViewById(R.id.txtOtherUserName);
            txtConnet= (TextView) row.findViewById(R.id.txtConnect);
            txtGroupOrPortfolio= (TextView) row.findViewById(R.id.txtGroupOrPortfolio);
            relativeConnectStatus= (RelativeLayout) row.findViewById(R.id.relativeConnectStatus);
        }

    }

    /**
     * Holder for the video post. It has the YouTube player, an overlay and a thumbnail image,
     * along with the description, the link text and the full action bar.
     */
    final class FeedScreenView6Holder extends RecyclerView.ViewHolder{
        // YouTube player
        YouTubePlayerView youtubePlayerView;
        View viewTopOverLay;
        ImageView imgVideoView;
        // border
        final RelativeLayout relativeBorderPost; final View viewMainGroupNameBelt,viewOtherGroupPost;
        ImageView imgMainGroupIcon; TextView txtMainGroupName, txtMemberFollowerAdmin, txtAppOrCommunity, txtPostPriority;
        ImageView imgShareGroupPost, imgConnect; TextView txtOtherGroupName, txtOtherUserName, txtConnet, txtGroupOrPortfolio; RelativeLayout relativeConnectStatus;
        // group relation
        ImageView imgForGroupRelation;
        // profile (picture, name, city state, date, more)
        ImageView imgUser, imgMore; TextView txtUserName, txtCityState, txtPostDate;
        // like, comment, view count, share
        ImageView imgLike, imgComment, imgViewShare;
        TextView txtLike, txtComment, txtViewCount;
        LinearLayout linearLike, linearComment, linearViewCount, linearShare;
        // only you can see
        final View viewOnlyYouCanSeePost;TextView txtOnlyYouCanSee;
        // video, description, link
        TextView txtDesc,txtLinkWithoutPreview; ImageView imgVideo; TextView recipes;
        // hashtag
        HashtagView hashtags1; View viewKeyHsh;

        /**
         * Unlike ContextViewHolder, this constructor never sets the visibility-label text.
         */
        FeedScreenView6Holder(View row) {
            super(row);
            // YouTube player
            youtubePlayerView = (YouTubePlayerView) row.findViewById(R.id.youtube_player_view);
            // The overlay and the thumbnail are looked up beside the player, so each can be shown
            // or hidden on its own.
            viewTopOverLay = row.findViewById(R.id.viewTopOverLay);
            imgVideoView = (ImageView) row.findViewById(R.id.imgVideoView);
            // border
            relativeBorderPost = (RelativeLayout) row.findViewById(R.id.relativeBorderPost);
            // group relation
            imgForGroupRelation = (ImageView) row.findViewById(R.id.imgForGroupRelation);
            // profile
            imgUser = (ImageView) row.findViewById(R.id.imgUser);
            txtUserName = (TextView) row.findViewById(R.id.txtUserName);
            txtCityState = (TextView) row.findViewById(R.id.txtCityState);
            txtPostDate = (TextView) row.findViewById(R.id.txtPostDate);
            imgMore = (ImageView) row.findViewById(R.id.imgMore);
            // hashtag
            hashtags1 = (HashtagView) row.findViewById(R.id.hashtags1);
            viewKeyHsh = row.findViewById(R.id.viewKeyHsh);
            // video, description, link
            imgVideo = (ImageView) row.findViewById(R.id.imgVideo);
            recipes = (TextView) row.findViewById(R.id.recipes);
            // Held as a plain TextView here, so this layout does not need an HtmlTextView at
            // txtDesc.
            txtDesc = (TextView) row.findViewById(R.id.txtDesc);
            txtLinkWithoutPreview = (TextView) row.findViewById(R.id.txtLinkWithoutPreview);
            // like, comment, view count, share
            imgLike = (ImageView) row.findViewById(R.id.imgLike);
            imgComment = (ImageView) row.findViewById(R.id.imgComment);
            imgViewShare = (ImageView) row.findViewById(R.id.imgViewShare);
            txtLike = (TextView) row.findViewById(R.id.txtLike);
            txtComment = (TextView) row.findViewById(R.id.txtComment);
            txtViewCount = (TextView) row.findViewById(R.id.txtViewCount);
            linearLike = (LinearLayout) row.findViewById(R.id.linearLike);
            linearComment = (LinearLayout) row.findViewById(R.id.linearComment);
            linearViewCount = (LinearLayout) row.findViewById(R.id.linearViewCount);
            linearShare = (LinearLayout) row.findViewById(R.id.linearShare);
            // only you can see
            viewOnlyYouCanSeePost = row.findViewById(R.id.viewOnlyYouCanSeePost);
            txtOnlyYouCanSee = (TextView) row.findViewById(R.id.txtOnlyYouCanSee);

            //POST_TO_MULTIPLE GROUP
            /* MAIN_GROUP*/
            viewMainGroupNameBelt= row.findViewById(R.id.viewMainGroupNameBelt);
            imgMainGroupIcon= (ImageView) row.findViewById(R.id.imgMainGroupIcon);
            txtMainGroupName= (TextView) row.findViewById(R.id.txtMainGroupName);
            txtMemberFollowerAdmin= (TextView) row.findViewById(R.id.txtMemberFollowerAdmin);
            txtAppOrCommunity= (TextView) row.findViewById(R.id.txtAppOrCommunity);
            txtPostPriority= (TextView) row.findViewById(R.id.txtPostPriority);
            /* OTHER_GROUP*/
            viewOtherGroupPost= row.findViewById(R.id.viewOtherGroupPost);
            imgShareGroupPost= (ImageView) row.findViewById(R.id.imgShareGrpPost);
            imgConnect= (ImageView) row.findViewById(R.id.imgConnectImage);
            txtOtherGroupName= (TextView) row.findViewById(R.id.txtOtherGroupName);
            txtOtherUserName= (TextView) row.findViewById(R.id.txtOtherUserName);
            txtConnet= (TextView) row.findViewById(R.id.txtConnect);
            txtGroupOrPortfolio= (TextView) row.findViewById(R.id.txtGroupOrPortfolio);
            relativeConnectStatus= (RelativeLayout) row.findViewById(R.id.relativeConnectStatus);

        }


}

 /**
  * Holder for the banner row. It keeps the profile views, a photo module, and only the main-group
  * belt. It has no border, no other-group belt, no hashtags and no action bar.
  */
 final class AdBannerViewHolder extends RecyclerView.ViewHolder{
    ImageView imgForGroupRelation;
    ImageView imgUser, imgMore;
    TextView txtUserName, txtCityState, txtPostDate;
    RelativeLayout relativemodulePhoto; ImageView imgMainImage; TextView txtTitle,txtNewPhotoText,txtModuleName,txtPhotoCount;
    final View viewMainGroupNameBelt; ImageView imgMainGroupIcon; TextView txtMainGroupName, txtMemberFollowerAdmin, txtAppOrCommunity, txtPostPriority;

     /**
      * imgMore is dereferenced below, so this layout must contain R.id.imgMore or creating the row
      * throws.
      */
     AdBannerViewHolder(View row) {
        super(row);
        // group relation
        imgForGroupRelation = (ImageView) row.findViewById(R.id.imgForGroupRelation);
        // profile
        imgUser = (ImageView) row.findViewById(R.id.imgUser);
        txtUserName = (TextView) row.findViewById(R.id.txtUserName);
        txtCityState = (TextView) row.findViewById(R.id.txtCityState);
        txtPostDate = (TextView) row.findViewById(R.id.txtPostDate);
        imgMore = (ImageView) row.findViewById(R.id.imgMore);
        // The overflow icon is hidden once, when the holder is created. Binding code that shows it
        // again would have to hide it again on every reuse.
        imgMore.setVisibility(View.GONE);
         // photo module layout
         relativemodulePhoto = (RelativeLayout) row.findViewById(R.id.relativemodulePhoto);
         imgMainImage = (ImageView) row.findViewById(R.id.imgMainImage);
         txtTitle = (TextView) row.findViewById(R.id.txtTitle);
         txtNewPhotoText = (TextView) row.findViewById(R.id.txtNewPhotoText);
         txtModuleName = (TextView) row.findViewById(R.id.txtModuleName);
         txtPhotoCount = (TextView) row.findViewById(R.id.txtPhotoCount);

         //POST_TO_MULTIPLE GROUP
         /* MAIN_GROUP*/
         viewMainGroupNameBelt= row.findViewById(R.id.viewMainGroupNameBelt);
         imgMainGroupIcon= (ImageView) row.findViewById(R.id.imgMainGroupIcon);
         txtMainGroupName= (TextView) row.findViewById(R.id.txtMainGroupName);
         txtMemberFollowerAdmin= (TextView) row.findViewById(R.id.txtMemberFollowerAdmin);
         txtAppOrCommunity= (TextView) row.findViewById(R.id.txtAppOrCommunity);
         txtPostPriority= (TextView) row.findViewById(R.id.txtPostPriority);


    }
}

/**
 * Holder for a titled message post. It has the same fields as ContextViewHolder except the image,
 * the like/comment/view/share bar and the lines around them, and it adds txtTitle.
 */
final class ActionViewHolder extends RecyclerView.ViewHolder {
    ImageView imgUser, imgMore;
    ImageView imgForGroupRelation;
    View viewKeyHsh; HashtagView hashtags1;
    TextView txtUserName, txtCityState, txtPostDate,txtTitle;
    HtmlTextView txtMsg; final View viewOnlyYouCanSeePost;TextView txtOnlyYouCanSee;
    final RelativeLayout relativeBorderPost; final View viewMainGroupNameBelt,viewOtherGroupPost;
    ImageView imgMainGroupIcon; TextView txtMainGroupName, txtMemberFollowerAdmin, txtAppOrCommunity, txtPostPriority;
    ImageView imgShareGroupPost, imgConnect; TextView txtOtherGroupName, txtOtherUserName, txtConnet, txtGroupOrPortfolio; RelativeLayout relativeConnectStatus;

    /**
     * The visibility-label text is not set here. Nothing is dereferenced, so ids missing from the
     * layout stay null.
     */
    ActionViewHolder(View row) {
        super(row);
        // border
        relativeBorderPost = (RelativeLayout) row.findViewById(R.id.relativeBorderPost);
        // group relation
        imgForGroupRelation = (ImageView) row.findViewById(R.id.imgForGroupRelation);

        // profile
        imgUser = (ImageView) row.findViewById(R.id.imgUser);
        txtUserName = (TextView) row.findViewById(R.id.txtUserName);
        txtCityState = (TextView) row.findViewById(R.id.txtCityState);
        txtPostDate = (TextView) row.findViewById(R.id.txtPostDate);
        imgMore = (ImageView) row.findViewById(R.id.imgMore);

        // title, msg
        txtTitle = (TextView) row.findViewById(R.id.txtTitle);
        // txtMsg is cast to HtmlTextView here as well, so this layout must use that class at the
        // id.
        txtMsg = (HtmlTextView) row.findViewById(R.id.txtMsg);
        // keyword text
        hashtags1 = (HashtagView) row.findViewById(R.id.hashtags1);
        viewKeyHsh = row.findViewById(R.id.viewKeyHsh);

        // only you can see
        viewOnlyYouCanSeePost = row.findViewById(R.id.viewOnlyYouCanSeePost);
        txtOnlyYouCanSee = (TextView) row.findViewById(R.id.txtOnlyYouCanSee);



        /* MAIN_GROUP*/
        viewMainGroupNameBelt= row.findViewById(R.id.viewMainGroupNameBelt);
        imgMainGroupIcon= (ImageView) row.findViewById(R.id.imgMainGroupIcon);
        txtMainGroupName= (TextView) row.findViewById(R.id.txtMainGroupName);
        txtMemberFollowerAdmin= (TextView) row.findViewById(R.id.txtMemberFollowerAdmin);
        txtAppOrCommunity= (TextView) row.findViewById(R.id.txtAppOrCommunity);
        txtPostPriority= (TextView) row.findViewById(R.id.txtPostPriority);
        /* OTHER_GROUP*/
        viewOtherGroupPost= row.findViewById(R.id.viewOtherGroupPost);
        imgShareGroupPost= (ImageView) row.findViewById(R.id.imgShareGrpPost);
        imgConnect= (ImageView) row.findViewById(R.id.imgConnectImage);
        txtOtherGroupName= (TextView) row.findViewById(R.id.txtOtherGroupName);
        txtOtherUserName= (TextView) row.findViewById(R.id.txtOtherUserName);
        txtConnet= (TextView) row.findViewById(R.id.txtConnect);
        txtGroupOrPortfolio= (TextView) row.findViewById(R.id.txtGroupOrPortfolio);
        relativeConnectStatus= (RelativeLayout) row.findViewById(R.id.relativeConnectStatus);


    }
}

    /**
     * Keeps the child views of one row so binding a recycled row does not repeat the findViewById
     * tree walk. It is the only holder here with a plain TextView description and no file views.
     */
    final class FeedScreenView2Holder extends RecyclerView.ViewHolder {
        /**
         * Fields are package-private so the adapter can read them directly while binding.
         */
        TextView authorText, userNameText, cityStateText, postDateText, likeText,
                commentText, viewCountText, titleText,
                descriptionText, mainGroupNameText, memberFollowerAdminText, appOrCommunityText,
                postPriorityText, otherGroupNameText, otherUserNameText, connectText,
                groupOrPortfolioText;
        ImageView userImage, moreImage, groupRelationImage,
                likeImage, commentImage, shareImage,
                mainImage, mainGroupIcon, shareGroupPostImage,
                connectImage;
        LinearLayout likeLayout, commentLayout, viewCountLayout,
                shareLayout;
        View keyHashView;
        HashtagView hashtagView;
        /**
         * These four are final, so the constructor must assign each exactly once. They cannot be
         * swapped for another view afterwards.
         */
        final View onlyYouCanSeeView, mainGroupNameBelt, otherGroupPostView;
        TextView onlyYouCanSeeText;
        final RelativeLayout borderPostLayout;
        RelativeLayout connectStatusLayout;

        /**
         * Every id looked up here must exist in the inflated row layout. For an id that is absent,
         * findViewById returns null, and the field stays null until some later call dereferences
         * it. The result type is inferred from the field, so a layout view of an incompatible
         * class throws ClassCastException here, when the holder is created, not later during
         * binding.
         */
        FeedScreenView2Holder(View view) {
            super(view);

            authorText = view.findViewById(R.id.txtAuthor);
            viewCountLayout = view.findViewById(R.id.linearViewCount);
            userImage = view.findViewById(R.id.imgUser);
            moreImage = view.findViewById(R.id.imgMore);
            groupRelationImage = view.findViewById(R.id.imgForGroupRelation);
            likeImage = view.findViewById(R.id.imgLike);
            commentImage = view.findViewById(R.id.imgComment);
            shareImage = view.findViewById(R.id.imgViewShare);
            userNameText = view.findViewById(R.id.txtUserName);
            cityStateText = view.findViewById(R.id.txtCityState);
            postDateText = view.findViewById(R.id.txtPostDate);
            likeText = view.findViewById(R.id.txtLike);
            commentText = view.findViewById(R.id.txtComment);
            viewCountText = view.findViewById(R.id.txtViewCount);
            likeLayout = view.findViewById(R.id.linearLike);
            commentLayout = view.findViewById(R.id.linearComment);
            shareLayout = view.findViewById(R.id.linearShare);
            titleText = view.findViewById(R.id.txtTitle);
            // The view 4 and view 5 holders read this same txtDesc id as an HtmlTextView. Each
            // layout decides the class behind the id, so changing it in one layout does not carry
            // over to the others.
            descriptionText = view.findViewById(R.id.txtDesc);
            mainImage = view.findViewById(R.id.imgMainImage);

            onlyYouCanSeeView = view.findViewById(R.id.viewOnlyYouCanSeePost);
            onlyYouCanSeeText = view.findViewById(R.id.txtOnlyYouCanSee);
            borderPostLayout = view.findViewById(R.id.relativeBorderPost);
            mainGroupNameBelt = view.findViewById(R.id.viewMainGroupNameBelt);
            otherGroupPostView = view.findViewById(R.id.viewOtherGroupPost);
            mainGroupIcon = view.findViewById(R.id.imgMainGroupIcon);
            mainGroupNameText = view.findViewById(R.id.txtMainGroupName);
            memberFollowerAdminText = view.findViewById(R.id.txtMemberFollowerAdmin);
            appOrCommunityText = view.findViewById(R.id.txtAppOrCommunity);
            postPriorityText = view.findViewById(R.id.txtPostPriority);
            shareGroupPostImage = view.findViewById(R.id.imgShareGrpPost);

            connectImage = view.findViewById(R.id.imgConnectImage);
            otherGroupNameText = view.findViewById(R.id.txtOtherGroupName);
            otherUserNameText = view.findViewById(R.id.txtOtherUserName);
            connectText = view.findViewById(R.id.txtConnect);
            groupOrPortfolioText = view.findViewById(R.id.txtGroupOrPortfolio);
            connectStatusLayout = view.findViewById(R.id.relativeConnectStatus);
            // All four holders share these ids, as they share most others, so every row layout
            // must contain both viewKeyHsh and hashtags1.
            keyHashView = view.findViewById(R.id.viewKeyHsh);
            hashtagView = view.findViewById(R.id.hashtags1);
        }
    }

    /**
     * Has the same fields as the view 2 holder except the description, which it lacks. It adds the
     * file views: fileView, fileIcon and fileNameText.
     */
    final class FeedScreenView3Holder extends RecyclerView.ViewHolder {

        ImageView userImage, moreImage, groupRelationImage,
                likeImage, commentImage, shareImage,
                mainImage, mainGroupIcon, connectImage, shareGroupPostImage,
                fileIcon;
        HashtagView hashtagView;
        TextView userNameText, cityStateText, postDateText, likeText,
                commentText, viewCountText, titleText,
                authorText, onlyYouCanSeeText, mainGroupNameText,
                memberFollowerAdminText, appOrCommunityText, postPriorityText,
                otherGroupNameText, otherUserNameText, connectText,
                groupOrPortfolioText, fileNameText;
        final View onlyYouCanSeeView, mainGroupNameBelt, otherGroupPostView;
        RelativeLayout connectStatusLayout;
        final RelativeLayout borderPostLayout;
        LinearLayout likeLayout, commentLayout, viewCountLayout, shareLayout;
        View keyHashView, fileView;

        /**
         * The lookups run in a different order from the view 2 holder. Order has no effect, since
         * each call only reads the row's view tree and none depends on another.
         */
        FeedScreenView3Holder(View view) {
            super(view);
            fileView = view.findViewById(R.id.viewFile);
            fileIcon = view.findViewById(R.id.imgFileIcon);
            fileNameText = view.findViewById(R.id.txtFileName);

            keyHashView = view.findViewById(R.id.viewKeyHsh);
            hashtagView = view.findViewById(R.id.hashtags1);

            userImage = view.findViewById(R.id.imgUser);
            moreImage = view.findViewById(R.id.imgMore);
            groupRelationImage = view.findViewById(R.id.imgForGroupRelation);
            likeImage = view.findViewById(R.id.imgLike);
            commentImage = view.findViewById(R.id.imgComment);
            shareImage = view.findViewById(R.id.imgViewShare);
            userNameText = view.findViewById(R.id.txtUserName);
            cityStateText = view.findViewById(R.id.txtCityState);
            postDateText = view.findViewById(R.id.txtPostDate);
            likeText = view.findViewById(R.id.txtLike);
            commentText = view.findViewById(R.id.txtComment);
            viewCountText = view.findViewById(R.id.txtViewCount);
            likeLayout = view.findViewById(R.id.linearLike);
            commentLayout = view.findViewById(R.id.linearComment);
            viewCountLayout = view.findViewById(R.id.linearViewCount);
            shareLayout = view.findViewById(R.id.linearShare);
            mainImage = view.findViewById(R.id.imgMainImage);
            titleText = view.findViewById(R.id.txtTitle);
            authorText = view.findViewById(R.id.txtAuthor);

            onlyYouCanSeeView = view.findViewById(R.id.viewOnlyYouCanSeePost);
            onlyYouCanSeeText = view.findViewById(R.id.txtOnlyYouCanSee);
            borderPostLayout = view.findViewById(R.id.relativeBorderPost);
            mainGroupNameBelt = view.findViewById(R.id.viewMainGroupNameBelt);
            otherGroupPostView = view.findViewById(R.id.viewOtherGroupPost);
            mainGroupIcon = view.findViewById(R.id.imgMainGroupIcon);
            mainGroupNameText = view.findViewById(R.id.txtMainGroupName);
            memberFollowerAdminText = view.findViewById(R.id.txtMemberFollowerAdmin);
            appOrCommunityText = view.findViewById(R.id.txtAppOrCommunity);
            postPriorityText = view.findViewById(R.id.txtPostPriority);
            shareGroupPostImage = view.findViewById(R.id.imgShareGrpPost);

            connectImage = view.findViewById(R.id.imgConnectImage);
            otherGroupNameText = view.findViewById(R.id.txtOtherGroupName);
            otherUserNameText = view.findViewById(R.id.txtOtherUserName);
            connectText = view.findViewById(R.id.txtConnect);
            groupOrPortfolioText = view.findViewById(R.id.txtGroupOrPortfolio);
            connectStatusLayout = view.findViewById(R.id.relativeConnectStatus);
        }
    }

    /**
     * Differs from the view 3 holder in two ways: it reads txtDesc as an HtmlTextView, and it has
     * no authorText field. Its layout therefore need not contain txtAuthor.
     */
    final class FeedScreenView4Holder extends RecyclerView.ViewHolder {

        ImageView userImage, moreImage, groupRelationImage,
                likeImage, commentImage, shareImage,
                mainGroupIcon, shareGroupPostImage, connectImage,
                fileIcon, mainImage;
        TextView userNameText, cityStateText, postDateText, likeText,
                commentText, viewCountText, titleText,
                onlyYouCanSeeText, mainGroupNameText,
                memberFollowerAdminText, appOrCommunityText, postPriorityText,
                otherGroupNameText, otherUserNameText, connectText,
                groupOrPortfolioText, fileNameText;
        /**
         * The view 5 holder uses the same field name, V4 suffix included. For both holders the
         * view behind R.id.txtDesc must be an HtmlTextView or a subclass, or construction throws
         * ClassCastException.
         */
        HtmlTextView descriptionTextV4;
        HashtagView hashtagView;
        final RelativeLayout borderPostLayout;
        RelativeLayout connectStatusLayout;
        LinearLayout likeLayout, commentLayout, viewCountLayout, shareLayout;
        final View onlyYouCanSeeView, mainGroupNameBelt, otherGroupPostView;
        View keyHashView, fileView;

        /**
         * Holds the same id set as the view 3 holder minus txtAuthor. Adding a field means adding
         * its id to this holder's layout as well, or the field is null.
         */
        FeedScreenView4Holder(View view) {
            super(view);
            fileView = view.findViewById(R.id.viewFile);
            fileIcon = view.findViewById(R.id.imgFileIcon);
            fileNameText = view.findViewById(R.id.txtFileName);

            keyHashView = view.findViewById(R.id.viewKeyHsh);
            hashtagView = view.findViewById(R.id.hashtags1);

            userImage = view.findViewById(R.id.imgUser);
            moreImage = view.findViewById(R.id.imgMore);
            groupRelationImage = view.findViewById(R.id.imgForGroupRelation);
            likeImage = view.findViewById(R.id.imgLike);
            commentImage = view.findViewById(R.id.imgComment);
            shareImage = view.findViewById(R.id.imgViewShare);
            userNameText = view.findViewById(R.id.txtUserName);
            cityStateText = view.findViewById(R.id.txtCityState);
            postDateText = view.findViewById(R.id.txtPostDate);
            likeText = view.findViewById(R.id.txtLike);
            commentText = view.findViewById(R.id.txtComment);
            viewCountText = view.findViewById(R.id.txtViewCount);
            likeLayout = view.findViewById(R.id.linearLike);
            commentLayout = view.findViewById(R.id.linearComment);
            viewCountLayout = view.findViewById(R.id.linearViewCount);
            shareLayout = view.findViewById(R.id.linearShare);
            titleText = view.findViewById(R.id.txtTitle);
            descriptionTextV4 = view.findViewById(R.id.txtDesc);
            mainImage = view.findViewById(R.id.imgMainImage);

            onlyYouCanSeeView = view.findViewById(R.id.viewOnlyYouCanSeePost);
            onlyYouCanSeeText = view.findViewById(R.id.txtOnlyYouCanSee);
            borderPostLayout = view.findViewById(R.id.relativeBorderPost);
            mainGroupNameBelt = view.findViewById(R.id.viewMainGroupNameBelt);
            otherGroupPostView = view.findViewById(R.id.viewOtherGroupPost);
            mainGroupIcon = view.findViewById(R.id.imgMainGroupIcon);
            mainGroupNameText = view.findViewById(R.id.txtMainGroupName);
            memberFollowerAdminText = view.findViewById(R.id.txtMemberFollowerAdmin);
            appOrCommunityText = view.findViewById(R.id.txtAppOrCommunity);
            postPriorityText = view.findViewById(R.id.txtPostPriority);
            shareGroupPostImage = view.findViewById(R.id.imgShareGrpPost);

            connectImage = view.findViewById(R.id.imgConnectImage);
            otherGroupNameText = view.findViewById(R.id.txtOtherGroupName);
            otherUserNameText = view.findViewById(R.id.txtOtherUserName);
            connectText = view.findViewById(R.id.txtConnect);
            groupOrPortfolioText = view.findViewById(R.id.txtGroupOrPortfolio);
            connectStatusLayout = view.findViewById(R.id.relativeConnectStatus);
        }
    }

    /**
     * Has the same fields as the view 4 holder plus linkWithoutPreviewText. Only this holder needs
     * txtLinkWithoutPreview in its layout.
     */
    final class FeedScreenView5Holder extends RecyclerView.ViewHolder {

        ImageView userImage, moreImage, groupRelationImage,
                likeImage, commentImage, shareImage,
                mainGroupIcon, shareGroupPostImage, connectImage,
                fileIcon, mainImage;
        TextView userNameText, cityStateText, postDateText, likeText,
                commentText, viewCountText, titleText,
                onlyYouCanSeeText, mainGroupNameText,
                memberFollowerAdminText, appOrCommunityText, postPriorityText,
                otherGroupNameText, otherUserNameText, connectText,
                groupOrPortfolioText, fileNameText, linkWithoutPreviewText;
        HtmlTextView descriptionTextV4;
        View keyHashView, fileView;
        HashtagView hashtagView;
        final RelativeLayout borderPostLayout;
        RelativeLayout connectStatusLayout;
        LinearLayout likeLayout, commentLayout, viewCountLayout, shareLayout;
        /**
         * As in the other holders, these are final and must be assigned exactly once in the
         * constructor below.
         */
        final View onlyYouCanSeeView, mainGroupNameBelt, otherGroupPostView;


        FeedScreenView5Holder(View view) {
            super(view);
            fileView = view.findViewById(R.id.viewFile);
            fileIcon = view.findViewById(R.id.imgFileIcon);
            fileNameText = view.findViewById(R.id.txtFileName);


            keyHashView = view.findViewById(R.id.viewKeyHsh);
            hashtagView = view.findViewById(R.id.hashtags1);

            userImage = view.findViewById(R.id.imgUser);
            moreImage = view.findViewById(R.id.imgMore);
            groupRelationImage = view.findViewById(R.id.imgForGroupRelation);
            likeImage = view.findViewById(R.id.imgLike);
            commentImage = view.findViewById(R.id.imgComment);
            shareImage = view.findViewById(R.id.imgViewShare);
            // Only this holder reads this id, so the other row layouts may omit it.
            linkWithoutPreviewText = view.findViewById(R.id.txtLinkWithoutPreview);
            userNameText = view.findViewById(R.id.txtUserName);
            cityStateText = view.findViewById(R.id.txtCityState);
            postDateText = view.findViewById(R.id.txtPostDate);
            likeText = view.findViewById(R.id.txtLike);
            commentText = view.findViewById(R.id.txtComment);
            viewCountText = view.findViewById(R.id.txtViewCount);
            likeLayout = view.findViewById(R.id.linearLike);
            commentLayout = view.findViewById(R.id.linearComment);
            viewCountLayout = view.findViewById(R.id.linearViewCount);
            shareLayout = view.findViewById(R.id.linearShare);
            mainImage = view.findViewById(R.id.imgMainImage);
            titleText = view.findViewById(R.id.txtTitle);
            descriptionTextV4 = view.findViewById(R.id.txtDesc);

            onlyYouCanSeeView = view.findViewById(R.id.viewOnlyYouCanSeePost);
            onlyYouCanSeeText = view.findViewById(R.id.txtOnlyYouCanSee);
            borderPostLayout = view.findViewById(R.id.relativeBorderPost);
            mainGroupNameBelt = view.findViewById(R.id.viewMainGroupNameBelt);
            otherGroupPostView = view.findViewById(R.id.viewOtherGroupPost);
            mainGroupIcon = view.findViewById(R.id.imgMainGroupIcon);
            mainGroupNameText = view.findViewById(R.id.txtMainGroupName);
            memberFollowerAdminText = view.findViewById(R.id.txtMemberFollowerAdmin);
            appOrCommunityText = view.findViewById(R.id.txtAppOrCommunity);
            postPriorityText = view.findViewById(R.id.txtPostPriority);
            shareGroupPostImage = view.findViewById(R.id.imgShareGrpPost);

            connectImage = view.findViewById(R.id.imgConnectImage);
            otherGroupNameText = view.findViewById(R.id.txtOtherGroupName);
            otherUserNameText = view.findViewById(R.id.txtOtherUserName);
            connectText = view.findViewById(R.id.txtConnect);
            groupOrPortfolioText = view.findViewById(R.id.txtGroupOrPortfolio);
            connectStatusLayout = view.findViewById(R.id.relativeConnectStatus);
        }
    }

    /**
     * Holds the view references for one inflated post row. Every lookup happens in the
     * constructor, so binding a recycled row reuses these fields instead of searching the view
     * tree again.
     */
    final class FeedScreenView1Holder extends RecyclerView.ViewHolder{
        ImageView userImage, moreButton, groupRelationIcon;
        HashtagView hashtagView;
        final View onlyYouCanSeeView;
        View keyHashView,fileView;
        ImageView fileIcon;
        TextView txtFilename;
        TextView userNameText;
        TextView cityStateText;
        TextView postDateText;
        TextView likeCountText;
        TextView commentCountText;
        TextView viewCountText;
        LinearLayout likeLayout;
        LinearLayout commentLayout;
        LinearLayout shareLayout;
        LinearLayout viewCountLayout;
        TextView titleText;
        HtmlTextView descriptionText;
        final RelativeLayout borderLayout;
        ImageView mainImage;
        TextView onlyYouCanSeeText;
        final View mainGroupNameBelt;
        ImageView mainGroupIcon;
        TextView mainGroupNameText, memberRoleText, appOrCommunityText;
        TextView priorityText;
        final View otherGroupPostView;
        ImageView imgForShareGrpPost,imgConnectPost;
        TextView txtOtherGroupNamePost;
        TextView txtOtherGroupUserNamePost;
        TextView txtConnectTextPost;
        TextView txtGroupOrPortfolio;
        RelativeLayout relativeConnectStatus;
        ImageView likeIcon;
        ImageView commentIcon;
        ImageView imgShareView;

        /**
         * Each cast assumes the view under that id is of the named type; a mismatch throws
         * ClassCastException when the holder is built. An id missing from the layout leaves its
         * field null, and the failure only shows up when that field is later used.
         */
        FeedScreenView1Holder(View view) {
            super(view);
            userImage = (ImageView)view.findViewById(R.id.imgUser);
            moreButton = (ImageView)view.findViewById(R.id.imgMore);
            groupRelationIcon = (ImageView)view.findViewById(R.id.imgForGroupRelation);
            likeIcon = (ImageView)view.findViewById(R.id.imgLike);
            commentIcon = (ImageView)view.findViewById(R.id.imgComment);
            imgShareView = (ImageView)view.findViewById(R.id.imgViewShare);
            hashtagView = (HashtagView)view.findViewById(R.id.hashtags1);
            keyHashView = view.findViewById(R.id.viewKeyHsh);
            fileView = view.findViewById(R.id.viewFile);
            txtFilename= (TextView)view.findViewById(R.id.txtFileName);
            fileIcon= (ImageView)view.findViewById(R.id.imgFileIcon);
            userNameText = (TextView)view.findViewById(R.id.txtUserName);
            cityStateText = (TextView)view.findViewById(R.id.txtCityState);
            postDateText = (TextView)view.findViewById(R.id.txtPostDate);
            likeCountText = (TextView)view.findViewById(R.id.txtLike);
            commentCountText = (TextView)view.findViewById(R.id.txtComment);
            viewCountText = (TextView)view.findViewById(R.id.txtViewCount);
            likeLayout = (LinearLayout)view.findViewById(R.id.linearLike);
            commentLayout = (LinearLayout)view.findViewById(R.id.linearComment);
            viewCountLayout = (LinearLayout)view.findViewById(R.id.linearViewCount);
            shareLayout = (LinearLayout)view.findViewById(R.id.linearShare);
            titleText = (TextView)view.findViewById(R.id.txtTitle);
            descriptionText = (HtmlTextView) view.findViewById(R.id.txtDesc);
            mainImage = (ImageView)view.findViewById(R.id.imgMainImage);
            onlyYouCanSeeView = view.findViewById(R.id.viewOnlyYouCanSeePost);
            onlyYouCanSeeText = (TextView) view.findViewById(R.id.txtOnlyYouCanSee);
            borderLayout = (RelativeLayout)view.findViewById(R.id.relativeBorderPost);
            mainGroupNameBelt = view.findViewById(R.id.viewMainGroupNameBelt);
            mainGroupIcon = (ImageView)view.findViewById(R.id.imgMainGroupIcon);
            mainGroupNameText = (TextView)view.findViewById(R.id.txtMainGroupName);
            memberRoleText = (TextView)view.findViewById(R.id.txtMemberFollowerAdmin);
            appOrCommunityText = (TextView)view.findViewById(R.id.txtAppOrCommunity);
            priorityText = (TextView)view.findViewById(R.id.txtPostPriority);
            otherGroupPostView = view.findViewById(R.id.viewOtherGroupPost);
            imgForShareGrpPost = (ImageView)view.findViewById(R.id.imgShareGrpPost);
            imgConnectPost = (ImageView)view.findViewById(R.id.imgConnectImage);
            txtOtherGroupNamePost = (TextView)view.findViewById(R.id.txtOtherGroupName);
            txtOtherGroupUserNamePost = (TextView)view.findViewById(R.id.txtOtherUserName);
            txtConnectTextPost = (TextView)view.findViewById(R.id.txtConnect);
            txtGroupOrPortfolio = (TextView)view.findViewById(R.id.txtGroupOrPortfolio);
            relativeConnectStatus = (RelativeLayout)view.findViewById(R.id.relativeConnectStatus);

            // Set once here rather than on each bind, so a recycled holder keeps this label
            // without it being set again. The layout must contain txtOnlyYouCanSee. Otherwise
            // findViewById returns null and this call throws while the holder is being created.
            onlyYouCanSeeText.setText(Appconstant.localLanguageList.get(282,""));
        }
    }

    /**
     * A second post row type, adding rich-link preview, video and YouTube player fields. Its
     * shared ids (imgUser, txtLike, viewMainGroupNameBelt and others) match FeedScreenView1Holder,
     * so both layouts must keep those ids in step.
     */
    final class FeedPostHolder extends RecyclerView.ViewHolder{
        RelativeLayout imageLayout;
        final ImageView userImage;
        final ImageView moreButton;
        final ImageView groupRelationIcon;
        final TextView userNameText;
        final HtmlTextView bodyText;
        final TextView urlText;
        final TextView cityStateText;
        final TextView postDateText;
        final TextView keyHashModuleNameText;
        final RelativeLayout contentLayout;
        final RelativeLayout borderLayout;
        final View urlPreviewBottomView;
        final ImageView richLinkImage;
        final TextView richLinkTitle, richLinkDescription;

        final TextView likeCountText;
        final TextView commentCountText;
        final TextView viewCountText;
        final LinearLayout likeLayout;
        final LinearLayout commentLayout;
        final LinearLayout shareLayout;
        final LinearLayout viewCountLayout;
        ImageView imgLike;
        ImageView imgComment;
        ImageView imgViewCount;
        ImageView imgShareView;
        View bottomLineView;
        final View onlyYouCanSeeView;
        final View userSpecificPostView;
        TextView onlyYouCanSeeText;
        TextView userSpecificPostText;
        final View mainGroupNameBelt;
        ImageView mainGroupIcon;
        TextView mainGroupNameText, memberRoleText, appOrCommunityText;
        TextView priorityText;
        final View otherGroupPostView;
        ImageView imgForShareGrpPost, imgConnectPost;
        TextView txtOtherGroupNamePost;
        TextView txtOtherGroupUserNamePost;
        TextView txtConnectTextPost;
        TextView txtGroupOrPortfolio;
        RelativeLayout relativeConnectStatus;
        View fileView;
        TextView txtFilename;
        ImageView fileIcon;
        ImageView videoIcon, videoImage;
        YouTubePlayerView youtubePlayerView;
        View topOverlayView;

        /**
         * The lookups are independent of each other, so their order can change freely. The one
         * ordering rule is that onlyYouCanSeeText must be assigned before the setText call that
         * ends the constructor.
         */
        FeedPostHolder(View view) {
            super(view);
            bottomLineView = view.findViewById(R.id.viewBottomLine);
            imageLayout = (RelativeLayout)view.findViewById(R.id.relativeImageView);
            userImage = (ImageView)view.findViewById(R.id.imgUser);
            moreButton = (ImageView)view.findViewById(R.id.imgMore);
            groupRelationIcon = (ImageView)view.findViewById(R.id.imgForGroupRelation);
            richLinkImage = (ImageView)view.findViewById(R.id.rich_link_image);
            richLinkTitle = (TextView) view.findViewById(R.id.rich_link_title);
            richLinkDescription = (TextView) view.findViewById(R.id.rich_link_desp);
            fileView = view.findViewById(R.id.viewFile);
            txtFilename= (TextView)view.findViewById(R.id.txtFileName);
            fileIcon= (ImageView)view.findViewById(R.id.imgFileIcon);
            videoIcon= (ImageView)view.findViewById(R.id.imgVideo);
            // The layout must declare this element as YouTubePlayerView, or the cast throws when
            // the holder is created.
            youtubePlayerView = (YouTubePlayerView) view.findViewById(R.id.youtube_player_view);
            topOverlayView = view.findViewById(R.id.viewTopOverLay);
            videoImage = (ImageView)view.findViewById(R.id.imgVideoView);
            userNameText = (TextView)view.findViewById(R.id.txtUserName);
            bodyText = (HtmlTextView) view.findViewById(R.id.txtText);
            urlText = (TextView)view.findViewById(R.id.txtUrl);
            cityStateText = (TextView)view.findViewById(R.id.txtCityState);
            postDateText = (TextView)view.findViewById(R.id.txtPostDate);
            keyHashModuleNameText = (TextView)view.findViewById(R.id.txtKeyHashModuleName);
            contentLayout = (RelativeLayout)view.findViewById(R.id.relativeContent);
            borderLayout = (RelativeLayout)view.findViewById(R.id.relativeBorderPost);
            urlPreviewBottomView = view.findViewById(R.id.viewUrlPreviewInBottomReverse);

            likeCountText = (TextView)view.findViewById(R.id.txtLike);
            commentCountText = (TextView)view.findViewById(R.id.txtComment);
            viewCountText = (TextView)view.findViewById(R.id.txtViewCount);



            likeLayout = (LinearLayout)view.findViewById(R.id.linearLike);
            commentLayout = (LinearLayout)view.findViewById(R.id.linearComment);
            viewCountLayout = (LinearLayout)view.findViewById(R.id.linearViewCount);
            shareLayout = (LinearLayout)view.findViewById(R.id.linearShare);


            imgLike = (ImageView)view.findViewById(R.id.imgLike);
            imgComment = (ImageView)view.findViewById(R.id.imgComment);
            imgViewCount = (ImageView)view.findViewById(R.id.imgViewCount);
            imgShareView = (ImageView)view.findViewById(R.id.imgViewShare);
            onlyYouCanSeeView = view.findViewById(R.id.viewOnlyYouCanSeePost);
            userSpecificPostView = view.findViewById(R.id.viewUserSpecificPost);
            onlyYouCanSeeText = (TextView) view.findViewById(R.id.txtOnlyYouCanSee);
            userSpecificPostText = (TextView) view.findViewById(R.id.txtUserSpecificPostText);
            mainGroupNameBelt = view.findViewById(R.id.viewMainGroupNameBelt);
            otherGroupPostView = view.findViewById(R.id.viewOtherGroupPost);
            mainGroupIcon = (ImageView)view.findViewById(R.id.imgMainGroupIcon);
            mainGroupNameText = (TextView)view.findViewById(R.id.txtMainGroupName);
            memberRoleText = (TextView)view.findViewById(R.id.txtMemberFollowerAdmin);
            appOrCommunityText = (TextView)view.findViewById(R.id.txtAppOrCommunity);
            priorityText = (TextView)view.findViewById(R.id.txtPostPriority);
            imgForShareGrpPost = (ImageView)view.findViewById(R.id.imgShareGrpPost);
            imgConnectPost = (ImageView)view.findViewById(R.id.imgConnectImage);
            txtOtherGroupNamePost = (TextView)view.findViewById(R.id.txtOtherGroupName);
            txtOtherGroupUserNamePost = (TextView)view.findViewById(R.id.txtOtherUserName);
            txtConnectTextPost = (TextView)view.findViewById(R.id.txtConnect);
            txtGroupOrPortfolio = (TextView)view.findViewById(R.id.txtGroupOrPortfolio);
            relativeConnectStatus = (RelativeLayout)view.findViewById(R.id.relativeConnectStatus);


            // This sets the same one-time label from the same localLanguageList key as the other
            // holder, so both post layouts show identical text. This layout also needs
            // txtOnlyYouCanSee, or construction fails here.
            onlyYouCanSeeText.setText(Appconstant.localLanguageList.get(282,""));
        }
    }


    /**
     * Holder for rows with an image, video, link preview, file and hashtag views, plus the group
     * and connect header views. Every lookup assumes the inflated layout has these ids. A missing
     * id leaves the field null.
     */
    final class PostViewHolder extends RecyclerView.ViewHolder {
        final TextView categoryName;
        ImageView userImage;
        ImageView moreButton;
        ImageView groupRelationIcon;
        ImageView likeIcon;
        ImageView commentIcon;
        ImageView shareIcon;
        YouTubePlayerView youtubePlayer;
        RelativeLayout contentLayout;
        final View urlPreviewView;
        final ImageView richLinkImage;
        final TextView richLinkTitle;
        final TextView richLinkDesc;
        View keyHashView;
        HashtagView hashtagView;

        View fileView;
        ImageView fileIcon;
        TextView fileName;

        TextView userName;
        TextView cityState;
        TextView postDate;
        TextView likeCount;
        TextView commentCount;
        TextView viewCount;
        LinearLayout likeLayout;
        LinearLayout commentLayout;
        LinearLayout viewCountLayout;
        LinearLayout shareLayout;
        final ImageView mainImage;
        final ImageView youtubeIcon;
        final TextView titleText;
        final HtmlTextView descText;
        View videoView;
        final View onlyYouCanSeeView;
        TextView onlyYouCanSeeText;
        final RelativeLayout borderLayout;
        final View mainGroupBelt;
        final View otherGroupView;
        ImageView mainGroupIcon;
        TextView mainGroupName;
        TextView memberFollowerAdminText;
        TextView appOrCommunityText;
        TextView postPriorityText;
        ImageView shareGroupIcon;
        ImageView connectImage;
        TextView otherGroupName;
        TextView otherUserName;
        TextView connectText;
        TextView groupOrPortfolioText;
        RelativeLayout connectStatusLayout;


        PostViewHolder(View view) {
            super(view);
            categoryName = (TextView) view.findViewById(R.id.txtCatName);
            youtubePlayer = (YouTubePlayerView) view.findViewById(R.id.youtube_player_view);
            userImage = (ImageView) view.findViewById(R.id.imgUser);
            moreButton = (ImageView) view.findViewById(R.id.imgMore);
            groupRelationIcon = (ImageView) view.findViewById(R.id.imgForGroupRelation);
            likeIcon = (ImageView) view.findViewById(R.id.imgLike);
            commentIcon = (ImageView) view.findViewById(R.id.imgComment);
            shareIcon = (ImageView) view.findViewById(R.id.imgViewShare);
            contentLayout = (RelativeLayout) view.findViewById(R.id.relativeContent);
            urlPreviewView = view.findViewById(R.id.viewUrlPreview);
            richLinkImage = (ImageView) view.findViewById(R.id.rich_link_image);
            richLinkTitle = (TextView) view.findViewById(R.id.rich_link_title);
            richLinkDesc = (TextView) view.findViewById(R.id.rich_link_desp);
            keyHashView = view.findViewById(R.id.viewKeyHsh);
            hashtagView = (HashtagView) view.findViewById(R.id.hashtags1);
            fileView = view.findViewById(R.id.viewFile);
            fileIcon = (ImageView) view.findViewById(R.id.imgFileIcon);
            fileName = (TextView) view.findViewById(R.id.txtFileName);


            userName = (TextView) view.findViewById(R.id.txtUserName);
            cityState = (TextView) view.findViewById(R.id.txtCityState);
            postDate = (TextView) view.findViewById(R.id.txtPostDate);
            likeCount = (TextView) view.findViewById(R.id.txtLike);
            commentCount = (TextView) view.findViewById(R.id.txtComment);
            viewCount = (TextView) view.findViewById(R.id.txtViewCount);
            likeLayout = (LinearLayout) view.findViewById(R.id.linearLike);
            commentLayout = (LinearLayout) view.findViewById(R.id.linearComment);
            viewCountLayout = (LinearLayout) view.findViewById(R.id.linearViewCount);
            shareLayout = (LinearLayout) view.findViewById(R.id.linearShare);
            mainImage = (ImageView) view.findViewById(R.id.imgMainImage);
            youtubeIcon = (ImageView) view.findViewById(R.id.imgYoutubeIcon);
            titleText = (TextView) view.findViewById(R.id.txtTitle);
            descText = (HtmlTextView) view.findViewById(R.id.txtDesc);
            videoView = view.findViewById(R.id.viewVideo);
            onlyYouCanSeeView = view.findViewById(R.id.viewOnlyYouCanSeePost);
            onlyYouCanSeeText = (TextView) view.findViewById(R.id.txtOnlyYouCanSee);
            borderLayout = (RelativeLayout) view.findViewById(R.id.relativeBorderPost);
            mainGroupBelt = view.findViewById(R.id.viewMainGroupNameBelt);
            otherGroupView = view.findViewById(R.id.viewOtherGroupPost);
            mainGroupIcon = (ImageView) view.findViewById(R.id.imgMainGroupIcon);
            mainGroupName = (TextView) view.findViewById(R.id.txtMainGroupName);
            memberFollowerAdminText = (TextView) view.findViewById(R.id.txtMemberFollowerAdmin);
            appOrCommunityText = (TextView) view.findViewById(R.id.txtAppOrCommunity);
            postPriorityText = (TextView) view.findViewById(R.id.txtPostPriority);
            shareGroupIcon = (ImageView) view.findViewById(R.id.imgShareGrpPost);
            connectImage = (ImageView) view.findViewById(R.id.imgConnectImage);
            otherGroupName = (TextView) view.findViewById(R.id.txtOtherGroupName);
            otherUserName = (TextView) view.findViewById(R.id.txtOtherUserName);
            connectText = (TextView) view.findViewById(R.id.txtConnect);
            groupOrPortfolioText = (TextView) view.findViewById(R.id.txtGroupOrPortfolio);
            connectStatusLayout = (RelativeLayout) view.findViewById(R.id.relativeConnectStatus);


            // Every holder of this type starts with the more button and the like, comment,
            // view-count and share bars hidden. Binding code must make them visible where they are
            // wanted, because a recycled holder keeps whatever visibility it was last given. These
            // five ids must exist in the layout, or these calls throw.
            moreButton.setVisibility(View.GONE);
            likeLayout.setVisibility(View.GONE);
            commentLayout.setVisibility(View.GONE);
            viewCountLayout.setVisibility(View.GONE);
            shareLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Holder for question-style rows. It has a question title, text, hashtag and group views, but
     * no image, video, link preview or file views. Unlike PostViewHolder, it leaves the action
     * bars at the layout's own visibility.
     */
    final class FeedPostViewHolder extends RecyclerView.ViewHolder {
        final TextView questionTitle;
        ImageView userImage;
        ImageView moreButton;
        ImageView groupRelationIcon;
        ImageView likeIcon;
        ImageView commentIcon;
        ImageView shareIcon;
        View keyHashView;
        HashtagView hashtagView;
        TextView userName;
        TextView cityState;
        TextView postDate;
        TextView likeCount;
        TextView commentCount;
        TextView viewCount;
        LinearLayout likeLayout;
        LinearLayout commentLayout;
        LinearLayout viewCountLayout;
        LinearLayout shareLayout;

        final TextView titleText;
        final HtmlTextView descText;
        final View onlyYouCanSeeView;
        TextView onlyYouCanSeeText;
        final RelativeLayout borderLayout;
        final View mainGroupBelt;
        final View otherGroupView;
        ImageView mainGroupIcon;
        TextView mainGroupName;
        TextView memberFollowerAdminText;
        TextView appOrCommunityText;
        TextView postPriorityText;
        ImageView shareGroupIcon;
        ImageView connectImage;
        TextView otherGroupName;
        TextView otherUserName;
        TextView connectText;
        TextView groupOrPortfolioText;
        RelativeLayout connectStatusLayout;

        FeedPostViewHolder(View view) {
            super(view);
            // Only this holder looks up txtQuestionTitle.
            questionTitle = (TextView) view.findViewById(R.id.txtQuestionTitle);


            userImage = (ImageView) view.findViewById(R.id.imgUser);
            moreButton = (ImageView) view.findViewById(R.id.imgMore);
            groupRelationIcon = (ImageView) view.findViewById(R.id.imgForGroupRelation);
            likeIcon = (ImageView) view.findViewById(R.id.imgLike);
            commentIcon = (ImageView) view.findViewById(R.id.imgComment);
            shareIcon = (ImageView) view.findViewById(R.id.imgViewShare);
            keyHashView = view.findViewById(R.id.viewKeyHsh);
            hashtagView = (HashtagView) view.findViewById(R.id.hashtags1);

            userName = (TextView) view.findViewById(R.id.txtUserName);
            cityState = (TextView) view.findViewById(R.id.txtCityState);
            postDate = (TextView) view.findViewById(R.id.txtPostDate);
            likeCount = (TextView) view.findViewById(R.id.txtLike);
            commentCount = (TextView) view.findViewById(R.id.txtComment);
            viewCount = (TextView) view.findViewById(R.id.txtViewCount);
            likeLayout = (LinearLayout) view.findViewById(R.id.linearLike);
            commentLayout = (LinearLayout) view.findViewById(R.id.linearComment);
            viewCountLayout = (LinearLayout) view.findViewById(R.id.linearViewCount);
            shareLayout = (LinearLayout) view.findViewById(R.id.linearShare);

            titleText = (TextView) view.findViewById(R.id.txtTitle);
            descText = (HtmlTextView) view.findViewById(R.id.txtDesc);


            onlyYouCanSeeView = view.findViewById(R.id.viewOnlyYouCanSeePost);
            onlyYouCanSeeText = (TextView) view.findViewById(R.id.txtOnlyYouCanSee);
            borderLayout = (RelativeLayout) view.findViewById(R.id.relativeBorderPost);
            mainGroupBelt = view.findViewById(R.id.viewMainGroupNameBelt);
            otherGroupView = view.findViewById(R.id.viewOtherGroupPost);
            mainGroupIcon = (ImageView) view.findViewById(R.id.imgMainGroupIcon);
            mainGroupName = (TextView) view.findViewById(R.id.txtMainGroupName);
            memberFollowerAdminText = (TextView) view.findViewById(R.id.txtMemberFollowerAdmin);
            appOrCommunityText = (TextView) view.findViewById(R.id.txtAppOrCommunity);
            postPriorityText = (TextView) view.findViewById(R.id.txtPostPriority);
            shareGroupIcon = (ImageView) view.findViewById(R.id.imgShareGrpPost);
            connectImage = (ImageView) view.findViewById(R.id.imgConnectImage);
            otherGroupName = (TextView) view.findViewById(R.id.txtOtherGroupName);
            otherUserName = (TextView) view.findViewById(R.id.txtOtherUserName);
            connectText = (TextView) view.findViewById(R.id.txtConnect);
            groupOrPortfolioText = (TextView) view.findViewById(R.id.txtGroupOrPortfolio);
            connectStatusLayout = (RelativeLayout) view.findViewById(R.id.relativeConnectStatus);
        }
    }


    /**
     * Same view set as PostViewHolder, minus categoryName and the rich link title and description.
     * It also leaves the action bars at the layout's own visibility.
     */
    final class CommunityPostViewHolder extends RecyclerView.ViewHolder {

        ImageView userImage;
        ImageView moreButton;
        ImageView groupRelationIcon;
        ImageView likeIcon;
        ImageView commentIcon;
        ImageView shareIcon;
        YouTubePlayerView youtubePlayer;
        RelativeLayout contentLayout;
        final View urlPreviewView;
        final ImageView richLinkImage;
        View keyHashView;
        HashtagView hashtagView;

        View fileView;
        ImageView fileIcon;
        TextView fileName;
        TextView userName;
        TextView cityState;
        TextView postDate;
        TextView likeCount;
        TextView commentCount;
        TextView viewCount;
        LinearLayout likeLayout;
        LinearLayout commentLayout;
        LinearLayout viewCountLayout;
        LinearLayout shareLayout;
        final ImageView mainImage;
        final ImageView youtubeIcon;
        final TextView titleText;
        final HtmlTextView descText;
        View videoView;
        final View onlyYouCanSeeView;
        TextView onlyYouCanSeeText;
        final RelativeLayout borderLayout;
        final View mainGroupBelt;
        final View otherGroupView;
        ImageView mainGroupIcon;
        TextView mainGroupName;
        TextView memberFollowerAdminText;
        TextView appOrCommunityText;
        TextView postPriorityText;
        ImageView shareGroupIcon;
        ImageView connectImage;
        TextView otherGroupName;
        TextView otherUserName;
        TextView connectText;
        TextView groupOrPortfolioText;
        RelativeLayout connectStatusLayout;


        CommunityPostViewHolder(View view) {
            super(view);

            youtubePlayer = (YouTubePlayerView) view.findViewById(R.id.youtube_player_view);
            userImage = (ImageView) view.findViewById(R.id.imgUser);
            moreButton = (ImageView) view.findViewById(R.id.imgMore);
            groupRelationIcon = (ImageView) view.findViewById(R.id.imgForGroupRelation);
            likeIcon = (ImageView) view.findViewById(R.id.imgLike);
            commentIcon = (ImageView) view.findViewById(R.id.imgComment);
            shareIcon = (ImageView) view.findViewById(R.id.imgViewShare);
            contentLayout = (RelativeLayout) view.findViewById(R.id.relativeContent);
            urlPreviewView = view.findViewById(R.id.viewUrlPreview);
            richLinkImage = (ImageView) view.findViewById(R.id.rich_link_image);
            keyHashView = view.findViewById(R.id.viewKeyHsh);
            hashtagView = (HashtagView) view.findViewById(R.id.hashtags1);
            fileView = view.findViewById(R.id.viewFile);
            fileIcon = (ImageView) view.findViewById(R.id.imgFileIcon);
            fileName = (TextView) view.findViewById(R.id.txtFileName);

            userName = (TextView) view.findViewById(R.id.txtUserName);
            cityState = (TextView) view.findViewById(R.id.txtCityState);
            postDate = (TextView) view.findViewById(R.id.txtPostDate);
            likeCount = (TextView) view.findViewById(R.id.txtLike);
            commentCount = (TextView) view.findViewById(R.id.txtComment);
            viewCount = (TextView) view.findViewById(R.id.txtViewCount);
            likeLayout = (LinearLayout) view.findViewById(R.id.linearLike);
            commentLayout = (LinearLayout) view.findViewById(R.id.linearComment);
            viewCountLayout = (LinearLayout) view.findViewById(R.id.linearViewCount);
            shareLayout = (LinearLayout) view.findViewById(R.id.linearShare);
            mainImage = (ImageView) view.findViewById(R.id.imgMainImage);
            youtubeIcon = (ImageView) view.findViewById(R.id.imgYoutubeIcon);
            titleText = (TextView) view.findViewById(R.id.txtTitle);
            descText = (HtmlTextView) view.findViewById(R.id.txtDesc);
            videoView = view.findViewById(R.id.viewVideo);
            onlyYouCanSeeView = view.findViewById(R.id.viewOnlyYouCanSeePost);
            onlyYouCanSeeText = (TextView) view.findViewById(R.id.txtOnlyYouCanSee);
            borderLayout = (RelativeLayout) view.findViewById(R.id.relativeBorderPost);
            mainGroupBelt = view.findViewById(R.id.viewMainGroupNameBelt);
            otherGroupView = view.findViewById(R.id.viewOtherGroupPost);
            mainGroupIcon = (ImageView) view.findViewById(R.id.imgMainGroupIcon);
            mainGroupName = (TextView) view.findViewById(R.id.txtMainGroupName);
            memberFollowerAdminText = (TextView) view.findViewById(R.id.txtMemberFollowerAdmin);
            appOrCommunityText = (TextView) view.findViewById(R.id.txtAppOrCommunity);
            postPriorityText = (TextView) view.findViewById(R.id.txtPostPriority);
            shareGroupIcon = (ImageView) view.findViewById(R.id.imgShareGrpPost);
            connectImage = (ImageView) view.findViewById(R.id.imgConnectImage);
            otherGroupName = (TextView) view.findViewById(R.id.txtOtherGroupName);
            otherUserName = (TextView) view.findViewById(R.id.txtOtherUserName);
            connectText = (TextView) view.findViewById(R.id.txtConnect);
            groupOrPortfolioText = (TextView) view.findViewById(R.id.txtGroupOrPortfolio);
            connectStatusLayout = (RelativeLayout) view.findViewById(R.id.relativeConnectStatus);

        }
    }

    // Post with media, file, author and overlay views.
    final class ExtendedPostHolder extends RecyclerView.ViewHolder {
        /**
         * This holder is a non-static inner class, so each instance keeps a reference to the
         * enclosing adapter and can only be created through an adapter instance. Each field
         * mirrors an id in the inflated row layout. An id missing from that layout leaves its
         * field null, so the layout has to declare every id, or binding code has to null-check
         * before using the field.
         */
        YouTubePlayerView youTubePlayerView;
        ImageView imgUser;
        ImageView imgMore;
        ImageView imgForGroupRelation;
        ImageView imgLike;
        ImageView imgComment;
        ImageView imgViewShare;
        RelativeLayout relativeContent;
        View viewKeyHsh;
        HashtagView hashtags;
        View viewFile;
        ImageView imgFileIcon;
        TextView txtFileName;
        final TextView txtAuthor;
        TextView txtUserName;
        TextView txtCityState;
        TextView txtPostDate;
        TextView txtLike;
        TextView txtComment;
        TextView txtViewCount;
        LinearLayout linearLike;
        LinearLayout linearComment;
        LinearLayout linearViewCount;
        LinearLayout linearShare;
        final ImageView imgMainImage;
        final ImageView imgYoutubeIcon;
        final TextView txtTitle;
        final HtmlTextView txtDesc;
        ImageView imgViewOverlay;
        RelativeLayout relativeData;
        /**
         * Every view from here down exists in all four holders under the same ids. A shared
         * binding step for visibility, group and connect-status parts therefore needs no per-type
         * ids. The fields still have to be read through the concrete holder class, because no
         * common supertype declares them.
         */
        final View viewOnlyYouCanSeePost;
        TextView txtOnlyYouCanSee;
        final RelativeLayout relativeBorderPost;
        final View viewMainGroupNameBelt;
        final View viewOtherGroupPost;
        ImageView imgMainGroupIcon;
        TextView txtMainGroupName;
        TextView txtMemberFollowerAdmin;
        TextView txtAppOrCommunity;
        TextView txtPostPriority;
        ImageView imgShareGrpPost;
        ImageView imgConnectImage;
        TextView txtOtherGroupName;
        TextView txtOtherUserName;
        TextView txtConnect;
        TextView txtGroupOrPortfolio;
        RelativeLayout relativeConnectStatus;

        /**
         * All lookups run once, when the holder is created. Binding a recycled row then reuses
         * these references instead of searching the view tree again. If a view's class differs
         * from its cast, a ClassCastException is thrown here, when the row is created, rather than
         * later during binding.
         */
        ExtendedPostHolder(View view) {
            // super(view) must run first. It stores the row as itemView, which RecyclerView uses
            // for recycling and positioning.
            super(view);
            // R is referenced by its full package name because this package does not import it.
            // Moving the resources to another package means changing every lookup in all four
            // constructors.
            youTubePlayerView = (YouTubePlayerView) view.findViewById(com.quasabex.startupWeb.R.id.youtube_player_view);
            imgUser = (ImageView) view.findViewById(com.quasabex.startupWeb.R.id.imgUser);
            imgMore = (ImageView) view.findViewById(com.quasabex.startupWeb.R.id.imgMore);
            imgForGroupRelation = (ImageView) view.findViewById(com.quasabex.startupWeb.R.id.imgForGroupRelation);
            imgLike = (ImageView) view.findViewById(com.quasabex.startupWeb.R.id.imgLike);
            imgComment = (ImageView) view.findViewById(com.quasabex.startupWeb.R.id.imgComment);
            imgViewShare = (ImageView) view.findViewById(com.quasabex.startupWeb.R.id.imgViewShare);
            relativeContent = (RelativeLayout) view.findViewById(com.quasabex.startupWeb.R.id.relativeContent);
            // Views held as plain View need no cast, so the layout may use any widget class at
            // these ids. Only generic View calls, such as visibility changes, are then available
            // without casting.
            viewKeyHsh = view.findViewById(com.quasabex.startupWeb.R.id.viewKeyHsh);
            // The field is named hashtags but the layout id is hashtags1. Renaming one without the
            // other leaves the field null.
            hashtags = (HashtagView) view.findViewById(com.quasabex.startupWeb.R.id.hashtags1);
            viewFile = view.findViewById(com.quasabex.startupWeb.R.id.viewFile);
            imgFileIcon = (ImageView) view.findViewById(com.quasabex.startupWeb.R.id.imgFileIcon);
            txtFileName = (TextView) view.findViewById(com.quasabex.startupWeb.R.id.txtFileName);
            txtAuthor = (TextView) view.findViewById(com.quasabex.startupWeb.R.id.txtAuthor);
            txtUserName = (TextView) view.findViewById(com.quasabex.startupWeb.R.id.txtUserName);
            txtCityState = (TextView) view.findViewById(com.quasabex.startupWeb.R.id.txtCityState);
            txtPostDate = (TextView) view.findViewById(com.quasabex.startupWeb.R.id.txtPostDate);
            txtLike = (TextView) view.findViewById(com.quasabex.startupWeb.R.id.txtLike);
            txtComment = (TextView) view.findViewById(com.quasabex.startupWeb.R.id.txtComment);
            txtViewCount = (TextView) view.findViewById(com.quasabex.startupWeb.R.id.txtViewCount);
            linearLike = (LinearLayout) view.findViewById(com.quasabex.startupWeb.R.id.linearLike);
            linearComment = (LinearLayout) view.findViewById(com.quasabex.startupWeb.R.id.linearComment);
            linearViewCount = (LinearLayout) view.findViewById(com.quasabex.startupWeb.R.id.linearViewCount);
            linearShare = (LinearLayout) view.findViewById(com.quasabex.startupWeb.R.id.linearShare);
            imgMainImage = (ImageView) view.findViewById(com.quasabex.startupWeb.R.id.imgMainImage);
            imgYoutubeIcon = (ImageView) view.findViewById(com.quasabex.startupWeb.R.id.imgYoutubeIcon);
            txtTitle = (TextView) view.findViewById(com.quasabex.startupWeb.R.id.txtTitle);
            // txtDesc is an HtmlTextView, so the layout must declare that library widget at this
            // id. A plain TextView there fails the cast.
            txtDesc = (HtmlTextView) view.findViewById(com.quasabex.startupWeb.R.id.txtDesc);
            imgViewOverlay = (ImageView) view.findViewById(com.quasabex.startupWeb.R.id.imgViewOverlay);
            relativeData = (RelativeLayout) view.findViewById(com.quasabex.startupWeb.R.id.relativeData);
            viewOnlyYouCanSeePost = view.findViewById(com.quasabex.startupWeb.R.id.viewOnlyYouCanSeePost);
            txtOnlyYouCanSee = (TextView) view.findViewById(com.quasabex.startupWeb.R.id.txtOnlyYouCanSee);
            relativeBorderPost = (RelativeLayout) view.findViewById(com.quasabex.startupWeb.R.id.relativeBorderPost);
            viewMainGroupNameBelt = view.findViewById(com.quasabex.startupWeb.R.id.viewMainGroupNameBelt);
            viewOtherGroupPost = view.findViewById(com.quasabex.startupWeb.R.id.viewOtherGroupPost);
            imgMainGroupIcon = (ImageView) view.findViewById(com.quasabex.startupWeb.R.id.imgMainGroupIcon);
            txtMainGroupName = (TextView) view.findViewById(com.quasabex.startupWeb.R.id.txtMainGroupName);
            txtMemberFollowerAdmin = (TextView) view.findViewById(com.quasabex.startupWeb.R.id.txtMemberFollowerAdmin);
            txtAppOrCommunity = (TextView) view.findViewById(com.quasabex.startupWeb.R.id.txtAppOrCommunity);
            txtPostPriority = (TextView) view.findViewById(com.quasabex.startupWeb.R.id.txtPostPriority);
            imgShareGrpPost = (ImageView) view.findViewById(com.quasabex.startupWeb.R.id.imgShareGrpPost);
            imgConnectImage = (ImageView) view.findViewById(com.quasabex.startupWeb.R.id.imgConnectImage);
            txtOtherGroupName = (TextView) view.findViewById(com.quasabex.startupWeb.R.id.txtOtherGroupName);
            txtOtherUserName = (TextView) view.findViewById(com.quasabex.startupWeb.R.id.txtOtherUserName);
            txtConnect = (TextView) view.findViewById(com.quasabex.startupWeb.R.id.txtConnect);
            txtGroupOrPortfolio = (TextView) view.findViewById(com.quasabex.startupWeb.R.id.txtGroupOrPortfolio);
            relativeConnectStatus = (RelativeLayout) view.findViewById(com.quasabex.startupWeb.R.id.relativeConnectStatus);
        }
    }

    // Same views as ExtendedPostHolder, used for another feed item type.
    final class FeedScreenView25Holder extends RecyclerView.ViewHolder {
        /**
         * These fields and the lookups below match ExtendedPostHolder one for one. The two classes
         * share no code, so any change to one holder's views has to be repeated in the other.
         * Because they are still separate classes, the two view types can be told apart with
         * instanceof.
         */
        YouTubePlayerView youTubePlayerView;
        ImageView imgUser;
        ImageView imgMore;
        ImageView imgForGroupRelation;
        ImageView imgLike;
        ImageView imgComment;
        ImageView imgViewShare;
        RelativeLayout relativeContent;
        View viewKeyHsh;
        HashtagView hashtags;
        View viewFile;
        ImageView imgFileIcon;
        TextView txtFileName;
        final TextView txtAuthor;
        TextView txtUserName;
        TextView txtCityState;
        TextView txtPostDate;
        TextView txtLike;
        TextView txtComment;
        TextView txtViewCount;
        LinearLayout linearLike;
        LinearLayout linearComment;
        LinearLayout linearViewCount;
        LinearLayout linearShare;
        final ImageView imgMainImage;
        final ImageView imgYoutubeIcon;
        final TextView txtTitle;
        final HtmlTextView txtDesc;
        ImageView imgViewOverlay;
        RelativeLayout relativeData;
        final View viewOnlyYouCanSeePost;
        TextView txtOnlyYouCanSee;
        final RelativeLayout relativeBorderPost;
        final View viewMainGroupNameBelt;
        final View viewOtherGroupPost;
        ImageView imgMainGroupIcon;
        TextView txtMainGroupName;
        TextView txtMemberFollowerAdmin;
        TextView txtAppOrCommunity;
        TextView txtPostPriority;
        ImageView imgShareGrpPost;
        ImageView imgConnectImage;
        TextView txtOtherGroupName;
        TextView txtOtherUserName;
        TextView txtConnect;
        TextView txtGroupOrPortfolio;
        RelativeLayout relativeConnectStatus;

        /**
         * Layouts inflated for this type need the same ids as ExtendedPostHolder's layout,
         * including hashtags1 and youtube_player_view.
         */
        FeedScreenView25Holder(View view) {
            super(view);
            youTubePlayerView = (YouTubePlayerView) view.findViewById(com.quasabex.startupWeb.R.id.youtube_player_view);
            imgUser = (ImageView) view.findViewById(com.quasabex.startupWeb.R.id.imgUser);
            imgMore = (ImageView) view.findViewById(com.quasabex.startupWeb.R.id.imgMore);
            imgForGroupRelation = (ImageView) view.findViewById(com.quasabex.startupWeb.R.id.imgForGroupRelation);
            imgLike = (ImageView) view.findViewById(com.quasabex.startupWeb.R.id.imgLike);
            imgComment = (ImageView) view.findViewById(com.quasabex.startupWeb.R.id.imgComment);
            imgViewShare = (ImageView) view.findViewById(com.quasabex.startupWeb.R.id.imgViewShare);
            relativeContent = (RelativeLayout) view.findViewById(com.quasabex.startupWeb.R.id.relativeContent);
            viewKeyHsh = view.findViewById(com.quasabex.startupWeb.R.id.viewKeyHsh);
            hashtags = (HashtagView) view.findViewById(com.quasabex.startupWeb.R.id.hashtags1);
            viewFile = view.findViewById(com.quasabex.startupWeb.R.id.viewFile);
            imgFileIcon = (ImageView) view.findViewById(com.quasabex.startupWeb.R.id.imgFileIcon);
            txtFileName = (TextView) view.findViewById(com.quasabex.startupWeb.R.id.txtFileName);
            txtAuthor = (TextView) view.findViewById(com.quasabex.startupWeb.R.id.txtAuthor);
            txtUserName = (TextView) view.findViewById(com.quasabex.startupWeb.R.id.txtUserName);
            txtCityState = (TextView) view.findViewById(com.quasabex.startupWeb.R.id.txtCityState);
            txtPostDate = (TextView) view.findViewById(com.quasabex.startupWeb.R.id.txtPostDate);
            txtLike = (TextView) view.findViewById(com.quasabex.startupWeb.R.id.txtLike);
            txtComment = (TextView) view.findViewById(com.quasabex.startupWeb.R.id.txtComment);
            txtViewCount = (TextView) view.findViewById(com.quasabex.startupWeb.R.id.txtViewCount);
            linearLike = (LinearLayout) view.findViewById(com.quasabex.startupWeb.R.id.linearLike);
            linearComment = (LinearLayout) view.findViewById(com.quasabex.startupWeb.R.id.linearComment);
            linearViewCount = (LinearLayout) view.findViewById(com.quasabex.startupWeb.R.id.linearViewCount);
            linearShare = (LinearLayout) view.findViewById(com.quasabex.startupWeb.R.id.linearShare);
            imgMainImage = (ImageView) view.findViewById(com.quasabex.startupWeb.R.id.imgMainImage);
            imgYoutubeIcon = (ImageView) view.findViewById(com.quasabex.startupWeb.R.id.imgYoutubeIcon);
            txtTitle = (TextView) view.findViewById(com.quasabex.startupWeb.R.id.txtTitle);
            txtDesc = (HtmlTextView) view.findViewById(com.quasabex.startupWeb.R.id.txtDesc);
            imgViewOverlay = (ImageView) view.findViewById(com.quasabex.startupWeb.R.id.imgViewOverlay);
            relativeData = (RelativeLayout) view.findViewById(com.quasabex.startupWeb.R.id.relativeData);
            viewOnlyYouCanSeePost = view.findViewById(com.quasabex.startupWeb.R.id.viewOnlyYouCanSeePost);
            txtOnlyYouCanSee = (TextView) view.findViewById(com.quasabex.startupWeb.R.id.txtOnlyYouCanSee);
            relativeBorderPost = (RelativeLayout) view.findViewById(com.quasabex.startupWeb.R.id.relativeBorderPost);
            viewMainGroupNameBelt = view.findViewById(com.quasabex.startupWeb.R.id.viewMainGroupNameBelt);
            viewOtherGroupPost = view.findViewById(com.quasabex.startupWeb.R.id.viewOtherGroupPost);
            imgMainGroupIcon = (ImageView) view.findViewById(com.quasabex.startupWeb.R.id.imgMainGroupIcon);
            txtMainGroupName = (TextView) view.findViewById(com.quasabex.startupWeb.R.id.txtMainGroupName);
            txtMemberFollowerAdmin = (TextView) view.findViewById(com.quasabex.startupWeb.R.id.txtMemberFollowerAdmin);
            txtAppOrCommunity = (TextView) view.findViewById(com.quasabex.startupWeb.R.id.txtAppOrCommunity);
            txtPostPriority = (TextView) view.findViewById(com.quasabex.startupWeb.R.id.txtPostPriority);
            imgShareGrpPost = (ImageView) view.findViewById(com.quasabex.startupWeb.R.id.imgShareGrpPost);
            imgConnectImage = (ImageView) view.findViewById(com.quasabex.startupWeb.R.id.imgConnectImage);
            txtOtherGroupName = (TextView) view.findViewById(com.quasabex.startupWeb.R.id.txtOtherGroupName);
            txtOtherUserName = (TextView) view.findViewById(com.quasabex.startupWeb.R.id.txtOtherUserName);
            txtConnect = (TextView) view.findViewById(com.quasabex.startupWeb.R.id.txtConnect);
            txtGroupOrPortfolio = (TextView) view.findViewById(com.quasabex.startupWeb.R.id.txtGroupOrPortfolio);
            relativeConnectStatus = (RelativeLayout) view.findViewById(com.quasabex.startupWeb.R.id.relativeConnectStatus);
        }
    }

    // Post with a URL preview and a video area.
    final class FeedScreenView20Holder extends RecyclerView.ViewHolder {
        /**
         * Unlike the two holders above, this one has no txtAuthor, imgViewOverlay or relativeData.
         * It adds viewUrlPreview, richLinkImage and viewVideo instead. Binding code written
         * against those holders cannot be reused for this type without handling these differences.
         */
        YouTubePlayerView youTubePlayerView;
        ImageView imgUser;
        ImageView imgMore;
        ImageView imgForGroupRelation;
        ImageView imgLike;
        ImageView imgComment;
        ImageView imgViewShare;
        RelativeLayout relativeContent;
        /**
         * viewUrlPreview and richLinkImage are final, so they are fixed once the constructor
         * finishes. Both exist only in this holder.
         */
        final View viewUrlPreview;
        final ImageView richLinkImage;
        View viewKeyHsh;
        HashtagView hashtags;
        View viewFile;
        ImageView imgFileIcon;
        TextView txtFileName;
        TextView txtUserName;
        TextView txtCityState;
        TextView txtPostDate;
        TextView txtLike;
        TextView txtComment;
        TextView txtViewCount;
        LinearLayout linearLike;
        LinearLayout linearComment;
        LinearLayout linearViewCount;
        LinearLayout linearShare;
        final ImageView imgMainImage;
        final ImageView imgYoutubeIcon;
        final TextView txtTitle;
        final HtmlTextView txtDesc;
        View viewVideo;
        final View viewOnlyYouCanSeePost;
        TextView txtOnlyYouCanSee;
        final RelativeLayout relativeBorderPost;
        final View viewMainGroupNameBelt;
        final View viewOtherGroupPost;
        ImageView imgMainGroupIcon;
        TextView txtMainGroupName;
        TextView txtMemberFollowerAdmin;
        TextView txtAppOrCommunity;
        TextView txtPostPriority;
        ImageView imgShareGrpPost;
        ImageView imgConnectImage;
        TextView txtOtherGroupName;
        TextView txtOtherUserName;
        TextView txtConnect;
        TextView txtGroupOrPortfolio;
        RelativeLayout relativeConnectStatus;

        FeedScreenView20Holder(View view) {
            super(view);
            youTubePlayerView = (YouTubePlayerView) view.findViewById(com.quasabex.startupWeb.R.id.youtube_player_view);
            imgUser = (ImageView) view.findViewById(com.quasabex.startupWeb.R.id.imgUser);
            imgMore = (ImageView) view.findViewById(com.quasabex.startupWeb.R.id.imgMore);
            imgForGroupRelation = (ImageView) view.findViewById(com.quasabex.startupWeb.R.id.imgForGroupRelation);
            imgLike = (ImageView) view.findViewById(com.quasabex.startupWeb.R.id.imgLike);
            imgComment = (ImageView) view.findViewById(com.quasabex.startupWeb.R.id.imgComment);
            imgViewShare = (ImageView) view.findViewById(com.quasabex.startupWeb.R.id.imgViewShare);
            relativeContent = (RelativeLayout) view.findViewById(com.quasabex.startupWeb.R.id.relativeContent);
            viewUrlPreview = view.findViewById(com.quasabex.startupWeb.R.id.viewUrlPreview);
            // The field is richLinkImage but the layout id is rich_link_image. The layout must use
            // the underscore form.
            richLinkImage = (ImageView) view.findViewById(com.quasabex.startupWeb.R.id.rich_link_image);
            viewKeyHsh = view.findViewById(com.quasabex.startupWeb.R.id.viewKeyHsh);
            hashtags = (HashtagView) view.findViewById(com.quasabex.startupWeb.R.id.hashtags1);
            viewFile = view.findViewById(com.quasabex.startupWeb.R.id.viewFile);
            imgFileIcon = (ImageView) view.findViewById(com.quasabex.startupWeb.R.id.imgFileIcon);
            txtFileName = (TextView) view.findViewById(com.quasabex.startupWeb.R.id.txtFileName);
            txtUserName = (TextView) view.findViewById(com.quasabex.startupWeb.R.id.txtUserName);
            txtCityState = (TextView) view.findViewById(com.quasabex.startupWeb.R.id.txtCityState);
            txtPostDate = (TextView) view.findViewById(com.quasabex.startupWeb.R.id.txtPostDate);
            txtLike = (TextView) view.findViewById(com.quasabex.startupWeb.R.id.txtLike);
            txtComment = (TextView) view.findViewById(com.quasabex.startupWeb.R.id.txtComment);
            txtViewCount = (TextView) view.findViewById(com.quasabex.startupWeb.R.id.txtViewCount);
            linearLike = (LinearLayout) view.findViewById(com.quasabex.startupWeb.R.id.linearLike);
            linearComment = (LinearLayout) view.findViewById(com.quasabex.startupWeb.R.id.linearComment);
            linearViewCount = (LinearLayout) view.findViewById(com.quasabex.startupWeb.R.id.linearViewCount);
            linearShare = (LinearLayout) view.findViewById(com.quasabex.startupWeb.R.id.linearShare);
            imgMainImage = (ImageView) view.findViewById(com.quasabex.startupWeb.R.id.imgMainImage);
            imgYoutubeIcon = (ImageView) view.findViewById(com.quasabex.startupWeb.R.id.imgYoutubeIcon);
            txtTitle = (TextView) view.findViewById(com.quasabex.startupWeb.R.id.txtTitle);
            txtDesc = (HtmlTextView) view.findViewById(com.quasabex.startupWeb.R.id.txtDesc);
            // viewVideo is looked up only by this holder. The other three holders' layouts do not
            // need this id.
            viewVideo = view.findViewById(com.quasabex.startupWeb.R.id.viewVideo);
            viewOnlyYouCanSeePost = view.findViewById(com.quasabex.startupWeb.R.id.viewOnlyYouCanSeePost);
            txtOnlyYouCanSee = (TextView) view.findViewById(com.quasabex.startupWeb.R.id.txtOnlyYouCanSee);
            relativeBorderPost = (RelativeLayout) view.findViewById(com.quasabex.startupWeb.R.id.relativeBorderPost);
            viewMainGroupNameBelt = view.findViewById(com.quasabex.startupWeb.R.id.viewMainGroupNameBelt);
            viewOtherGroupPost = view.findViewById(com.quasabex.startupWeb.R.id.viewOtherGroupPost);
            imgMainGroupIcon = (ImageView) view.findViewById(com.quasabex.startupWeb.R.id.imgMainGroupIcon);
            txtMainGroupName = (TextView) view.findViewById(com.quasabex.startupWeb.R.id.txtMainGroupName);
            txtMemberFollowerAdmin = (TextView) view.findViewById(com.quasabex.startupWeb.R.id.txtMemberFollowerAdmin);
            txtAppOrCommunity = (TextView) view.findViewById(com.quasabex.startupWeb.R.id.txtAppOrCommunity);
            txtPostPriority = (TextView) view.findViewById(com.quasabex.startupWeb.R.id.txtPostPriority);
            imgShareGrpPost = (ImageView) view.findViewById(com.quasabex.startupWeb.R.id.imgShareGrpPost);
            imgConnectImage = (ImageView) view.findViewById(com.quasabex.startupWeb.R.id.imgConnectImage);
            txtOtherGroupName = (TextView) view.findViewById(com.quasabex.startupWeb.R.id.txtOtherGroupName);
            txtOtherUserName = (TextView) view.findViewById(com.quasabex.startupWeb.R.id.txtOtherUserName);
            txtConnect = (TextView) view.findViewById(com.quasabex.startupWeb.R.id.txtConnect);
            txtGroupOrPortfolio = (TextView) view.findViewById(com.quasabex.startupWeb.R.id.txtGroupOrPortfolio);
            relativeConnectStatus = (RelativeLayout) view.findViewById(com.quasabex.startupWeb.R.id.relativeConnectStatus);
        }
    }

    // Image-only post without like/comment/share controls.
    final class CommunityFeedViewHolder extends RecyclerView.ViewHolder {
        /**
         * This holder has no YouTube player, file, title, description or counter views, so binding
         * code for the richer post holders cannot be applied to this type. Every field here also
         * exists in ExtendedPostHolder, and all but imgMainImage use the same id.
         */
        ImageView imgUser;
        ImageView imgMore;
        ImageView imgForGroupRelation;
        View viewKeyHsh;
        HashtagView hashtags;
        TextView txtUserName;
        TextView txtCityState;
        TextView txtPostDate;
        final ImageView imgMainImage;
        final View viewOnlyYouCanSeePost;
        TextView txtOnlyYouCanSee;
        final RelativeLayout relativeBorderPost;
        final View viewMainGroupNameBelt;
        final View viewOtherGroupPost;
        ImageView imgMainGroupIcon;
        TextView txtMainGroupName;
        TextView txtMemberFollowerAdmin;
        TextView txtAppOrCommunity;
        TextView txtPostPriority;
        ImageView imgShareGrpPost;
        ImageView imgConnectImage;
        TextView txtOtherGroupName;
        TextView txtOtherUserName;
        TextView txtConnect;
        TextView txtGroupOrPortfolio;
        RelativeLayout relativeConnectStatus;

        /**
         * This layout needs none of the like, comment, share, file or video ids. It does need
         * every group and connect-status id listed below.
         */
        CommunityFeedViewHolder(View view) {
            super(view);
            imgUser = (ImageView) view.findViewById(com.quasabex.startupWeb.R.id.imgUser);
            imgMore = (ImageView) view.findViewById(com.quasabex.startupWeb.R.id.imgMore);
            imgForGroupRelation = (ImageView) view.findViewById(com.quasabex.startupWeb.R.id.imgForGroupRelation);
            viewKeyHsh = view.findViewById(com.quasabex.startupWeb.R.id.viewKeyHsh);
            hashtags = (HashtagView) view.findViewById(com.quasabex.startupWeb.R.id.hashtags1);
            txtUserName = (TextView) view.findViewById(com.quasabex.startupWeb.R.id.txtUserName);
            txtCityState = (TextView) view.findViewById(com.quasabex.startupWeb.R.id.txtCityState);
            txtPostDate = (TextView) view.findViewById(com.quasabex.startupWeb.R.id.txtPostDate);
            // Here imgMainImage is looked up by the id imgMainIMage, not by imgMainImage as in the
            // other holders. The id must match what this holder's layout declares, so changing the
            // spelling means changing the layout too.
            imgMainImage = (ImageView) view.findViewById(com.quasabex.startupWeb.R.id.imgMainIMage);
            viewOnlyYouCanSeePost = view.findViewById(com.quasabex.startupWeb.R.id.viewOnlyYouCanSeePost);
            txtOnlyYouCanSee = (TextView) view.findViewById(com.quasabex.startupWeb.R.id.txtOnlyYouCanSee);
            relativeBorderPost = (RelativeLayout) view.findViewById(com.quasabex.startupWeb.R.id.relativeBorderPost);
            viewMainGroupNameBelt = view.findViewById(com.quasabex.startupWeb.R.id.viewMainGroupNameBelt);
            viewOtherGroupPost = view.findViewById(com.quasabex.startupWeb.R.id.viewOtherGroupPost);
            imgMainGroupIcon = (ImageView) view.findViewById(com.quasabex.startupWeb.R.id.imgMainGroupIcon);
            txtMainGroupName = (TextView) view.findViewById(com.quasabex.startupWeb.R.id.txtMainGroupName);
            txtMemberFollowerAdmin = (TextView) view.findViewById(com.quasabex.startupWeb.R.id.txtMemberFollowerAdmin);
            txtAppOrCommunity = (TextView) view.findViewById(com.quasabex.startupWeb.R.id.txtAppOrCommunity);
            txtPostPriority = (TextView) view.findViewById(com.quasabex.startupWeb.R.id.txtPostPriority);
            imgShareGrpPost = (ImageView) view.findViewById(com.quasabex.startupWeb.R.id.imgShareGrpPost);
            imgConnectImage = (ImageView) view.findViewById(com.quasabex.startupWeb.R.id.imgConnectImage);
            txtOtherGroupName = (TextView) view.findViewById(com.quasabex.startupWeb.R.id.txtOtherGroupName);
            txtOtherUserName = (TextView) view.findViewById(com.quasabex.startupWeb.R.id.txtOtherUserName);
            txtConnect = (TextView) view.findViewById(com.quasabex.startupWeb.R.id.txtConnect);
            txtGroupOrPortfolio = (TextView) view.findViewById(com.quasabex.startupWeb.R.id.txtGroupOrPortfolio);
            relativeConnectStatus = (RelativeLayout) view.findViewById(com.quasabex.startupWeb.R.id.relativeConnectStatus);
        }
    }

    /**
     * Holder for description posts, the only kind here with like views. It is a non-static inner
     * class, so every holder keeps a reference to its adapter. All lookups happen once, at
     * creation, so binding a recycled row costs no findViewById calls.
     */
    final class DescPostHolder extends RecyclerView.ViewHolder {
         ImageView userImage, moreButton,groupRelationImage,shareImage,connectImage;
         TextView userNameText, cityStateText, postDateText, onlyYouCanSeeText,mainGroupNameText,memberFollowerText,
                 appOrCommunityText,postPriorityText,otherGroupNameText,otherUserNameText,connectText,groupOrPortfolioText;
         /**
          * connectStatusLayout and the other non-final views in every holder are set only in the
          * constructor shown, yet the compiler would allow them to be replaced later.
          */
         RelativeLayout connectStatusLayout;
         final ImageView commentImage;
         final ImageView likeImage, mainImage;
         final TextView likeText,titleText,commentText;
         final HtmlTextView descText;
         final RelativeLayout borderLayout;
         final LinearLayout likeLayout,commentLayout;
         ImageView mainGroupIcon;
         final View groupNameBelt,otherGroupPostView,onlyYouCanSeeView;
         View hashDivider;
         HashtagView hashtagView;

        /**
         * Each final field must be assigned exactly once in this constructor. A missing id makes
         * findViewById return null, and for final fields that null is kept for the holder's life.
         * A view of the wrong type fails its cast here, when the holder is built, not later when
         * it is bound.
         */
        DescPostHolder(View view) {
            super(view);
            // The same ids (imgUser, viewKeyHsh, hashtags1, relativeBorderPost and the rest) are
            // looked up in all five holders. Every post layout must therefore declare them with
            // the same view types.
            userImage = (ImageView) view.findViewById(R.id.imgUser);
            moreButton = (ImageView) view.findViewById(R.id.imgMore);
            groupRelationImage = (ImageView) view.findViewById(R.id.imgForGroupRelation);

            hashDivider=view.findViewById(R.id.viewKeyHsh);
            hashtagView = (HashtagView) view.findViewById(R.id.hashtags1);

            userNameText = (TextView) view.findViewById(R.id.txtUserName);
            cityStateText = (TextView) view.findViewById(R.id.txtCityState);
            postDateText = (TextView) view.findViewById(R.id.txtPostDate);

            titleText = (TextView) view.findViewById(R.id.txtTitle);
            // The view with id txtDesc must be an HtmlTextView in the layout. A plain TextView
            // with this id fails the cast.
            descText = (HtmlTextView) view.findViewById(R.id.txtDesc);
            mainImage = (ImageView) view.findViewById(R.id.imgMainIMage);
            onlyYouCanSeeView = view.findViewById(R.id.viewOnlyYouCanSeePost);
            onlyYouCanSeeText = (TextView) view.findViewById(R.id.txtOnlyYouCanSee);

            borderLayout = (RelativeLayout) view.findViewById(R.id.relativeBorderPost);
            groupNameBelt = view.findViewById(R.id.viewMainGroupNameBelt);
            otherGroupPostView = view.findViewById(R.id.viewOtherGroupPost);
            // No cast is written because findViewById is generic and infers ImageView from the
            // field type. A mismatch still throws ClassCastException at this assignment.
            mainGroupIcon = view.findViewById(R.id.imgMainGroupIcon);
            mainGroupNameText = (TextView) view.findViewById(R.id.txtMainGroupName);
            memberFollowerText = (TextView) view.findViewById(R.id.txtMemberFollowerAdmin);
            appOrCommunityText = (TextView) view.findViewById(R.id.txtAppOrCommunity);

            postPriorityText = (TextView) view.findViewById(R.id.txtPostPriority);

            shareImage = (ImageView) view.findViewById(R.id.imgShareGrpPost);
            connectImage = (ImageView) view.findViewById(R.id.imgConnectImage);
            otherGroupNameText = (TextView) view.findViewById(R.id.txtOtherGroupName);
            otherUserNameText = (TextView) view.findViewById(R.id.txtOtherUserName);
            connectText = (TextView) view.findViewById(R.id.txtConnect);
            groupOrPortfolioText = (TextView) view.findViewById(R.id.txtGroupOrPortfolio);
            connectStatusLayout = (RelativeLayout) view.findViewById(R.id.relativeConnectStatus);

            //comment
            commentImage = (ImageView) view.findViewById(R.id.imgComment);
            commentText = (TextView) view.findViewById(R.id.txtComment);
            commentLayout = (LinearLayout) view.findViewById(R.id.linearComment);

            //like
            likeImage = (ImageView) view.findViewById(R.id.imgLike);
            // Like views are looked up only in this holder. A layout used with any other holder
            // needs no txtLike, imgLike or linearLike.
            likeText = (TextView) view.findViewById(R.id.txtLike);
            likeLayout = (LinearLayout) view.findViewById(R.id.linearLike);
        }
    }

    /**
     * Article posts carry a product name and a short HTML description instead of a title and
     * description, and have no like views.
     */
    final class ArticlePostViewHolder extends RecyclerView.ViewHolder {
         ImageView userImage,moreButton,groupRelationImage,shareImage,connectImage;
         TextView userNameText,cityStateText,postDateText,onlyYouCanSeeText,mainGroupNameText,
                 memberFollowerText, appOrCommunityText,postPriorityText,otherGroupNameText,otherUserNameText,connectText,groupOrPortfolioText;
         RelativeLayout connectStatusLayout;
         final ImageView commentImage;
         final RelativeLayout borderLayout;
         final LinearLayout commentLayout;
         /**
          * As with descText, the view with id txtShortDesc must be an HtmlTextView, or
          * construction fails at the cast.
          */
         final HtmlTextView shortDescText;
        ImageView mainGroupIcon;
        final ImageView mainImage;
         final View groupNameBelt,otherGroupPostView,onlyYouCanSeeView;
         View hashDivider;
         HashtagView hashtagView;
         final TextView commentText,productNameText;

        ArticlePostViewHolder(View view) {
            super(view);
            userImage = (ImageView) view.findViewById(R.id.imgUser);
            moreButton = (ImageView) view.findViewById(R.id.imgMore);
            groupRelationImage = (ImageView) view.findViewById(R.id.imgForGroupRelation);

            hashDivider=view.findViewById(R.id.viewKeyHsh);
            hashtagView = (HashtagView) view.findViewById(R.id.hashtags1);

            userNameText = (TextView) view.findViewById(R.id.txtUserName);
            cityStateText = (TextView) view.findViewById(R.id.txtCityState);
            postDateText = (TextView) view.findViewById(R.id.txtPostDate);

            // txtProductName and txtShortDesc are read only by this holder. txtTitle is never
            // looked up here, so an article layout may leave it out.
            productNameText = (TextView) view.findViewById(R.id.txtProductName);
            shortDescText = (HtmlTextView) view.findViewById(R.id.txtShortDesc);
            mainImage = (ImageView) view.findViewById(R.id.imgMainIMage);
            onlyYouCanSeeView = view.findViewById(R.id.viewOnlyYouCanSeePost);
            onlyYouCanSeeText = (TextView) view.findViewById(R.id.txtOnlyYouCanSee);

            borderLayout = (RelativeLayout) view.findViewById(R.id.relativeBorderPost);
            groupNameBelt = view.findViewById(R.id.viewMainGroupNameBelt);
            otherGroupPostView = view.findViewById(R.id.viewOtherGroupPost);
            mainGroupIcon = view.findViewById(R.id.imgMainGroupIcon);
            mainGroupNameText = (TextView) view.findViewById(R.id.txtMainGroupName);
            memberFollowerText = (TextView) view.findViewById(R.id.txtMemberFollowerAdmin);
            appOrCommunityText = (TextView) view.findViewById(R.id.txtAppOrCommunity);

            postPriorityText = (TextView) view.findViewById(R.id.txtPostPriority);

            shareImage = (ImageView) view.findViewById(R.id.imgShareGrpPost);
            connectImage = (ImageView) view.findViewById(R.id.imgConnectImage);
            otherGroupNameText = (TextView) view.findViewById(R.id.txtOtherGroupName);
            otherUserNameText = (TextView) view.findViewById(R.id.txtOtherUserName);
            connectText = (TextView) view.findViewById(R.id.txtConnect);
            groupOrPortfolioText = (TextView) view.findViewById(R.id.txtGroupOrPortfolio);
            connectStatusLayout = (RelativeLayout) view.findViewById(R.id.relativeConnectStatus);

            //comment
            commentImage = (ImageView) view.findViewById(R.id.imgComment);
            commentText = (TextView) view.findViewById(R.id.txtComment);
            commentLayout = (LinearLayout) view.findViewById(R.id.linearComment);
        }
    }

    /**
     * Audio posts have a title and main image, but no description and no like views.
     */
    final class AudioPostViewHolder extends RecyclerView.ViewHolder {
         ImageView userImage,moreButton,groupRelationImage,shareImage,connectImage;
         TextView userNameText,cityStateText,postDateText,onlyYouCanSeeText,mainGroupNameText,memberFollowerText,
                 appOrCommunityText,postPriorityText,otherGroupNameText,otherUserNameText,connectText,groupOrPortfolioText;
         final TextView titleText;
         RelativeLayout connectStatusLayout;
         final ImageView commentImage;
         final TextView commentText ;
         final RelativeLayout borderLayout;
         final ImageView mainImage;
         ImageView mainGroupIcon;
         final View groupNameBelt,otherGroupPostView,onlyYouCanSeeView;
         View hashDivider;
         final LinearLayout commentLayout;
         HashtagView hashtagView;

        /**
         * Comment views are looked up before the visibility and group views here, unlike in the
         * description holder. The order carries no meaning, since each lookup stands alone.
         */
        AudioPostViewHolder(View view) {
            super(view);
            userImage = (ImageView) view.findViewById(R.id.imgUser);
            moreButton = (ImageView) view.findViewById(R.id.imgMore);
            groupRelationImage = (ImageView) view.findViewById(R.id.imgForGroupRelation);

            hashDivider=view.findViewById(R.id.viewKeyHsh);
            hashtagView = (HashtagView) view.findViewById(R.id.hashtags1);

            userNameText = (TextView) view.findViewById(R.id.txtUserName);
            cityStateText = (TextView) view.findViewById(R.id.txtCityState);
            postDateText = (TextView) view.findViewById(R.id.txtPostDate);

            titleText = (TextView) view.findViewById(R.id.txtTitle);
            mainImage = (ImageView) view.findViewById(R.id.imgMainIMage);

            commentImage = (ImageView) view.findViewById(R.id.imgComment);
            commentText = (TextView) view.findViewById(R.id.txtComment);
            commentLayout = (LinearLayout) view.findViewById(R.id.linearComment);

            onlyYouCanSeeView = view.findViewById(R.id.viewOnlyYouCanSeePost);
            onlyYouCanSeeText = (TextView) view.findViewById(R.id.txtOnlyYouCanSee);

            borderLayout = (RelativeLayout) view.findViewById(R.id.relativeBorderPost);
            groupNameBelt = view.findViewById(R.id.viewMainGroupNameBelt);
            otherGroupPostView = view.findViewById(R.id.viewOtherGroupPost);
            mainGroupIcon = view.findViewById(R.id.imgMainGroupIcon);
            mainGroupNameText = (TextView) view.findViewById(R.id.txtMainGroupName);
            memberFollowerText = (TextView) view.findViewById(R.id.txtMemberFollowerAdmin);
            appOrCommunityText = (TextView) view.findViewById(R.id.txtAppOrCommunity);

            postPriorityText = (TextView) view.findViewById(R.id.txtPostPriority);

            shareImage = (ImageView) view.findViewById(R.id.imgShareGrpPost);
            connectImage = (ImageView) view.findViewById(R.id.imgConnectImage);
            otherGroupNameText = (TextView) view.findViewById(R.id.txtOtherGroupName);
            otherUserNameText = (TextView) view.findViewById(R.id.txtOtherUserName);
            connectText = (TextView) view.findViewById(R.id.txtConnect);
            groupOrPortfolioText = (TextView) view.findViewById(R.id.txtGroupOrPortfolio);
            connectStatusLayout = (RelativeLayout) view.findViewById(R.id.relativeConnectStatus);
        }
    }

    /**
     * Event posts use exactly the same set of views as audio posts. Only the holder class tells
     * the two apart when binding.
     */
    final class EventPostViewHolder extends RecyclerView.ViewHolder {
         ImageView userImage, moreButton,groupRelationImage,shareImage,connectImage;
         TextView userNameText, cityStateText, postDateText, onlyYouCanSeeText,mainGroupNameText,
                 memberFollowerText, appOrCommunityText,postPriorityText,otherGroupNameText,otherUserNameText,connectText,groupOrPortfolioText;
         final TextView titleText;
         RelativeLayout connectStatusLayout;
         final ImageView commentImage,mainImage;
         final TextView commentText;
         final RelativeLayout borderLayout;
         final LinearLayout commentLayout;
        ImageView mainGroupIcon;
        final View onlyYouCanSeeView,groupNameBelt,otherGroupPostView;
         View hashDivider;
         HashtagView hashtagView;

        EventPostViewHolder(View view) {
            super(view);
            userImage = (ImageView) view.findViewById(R.id.imgUser);
            moreButton = (ImageView) view.findViewById(R.id.imgMore);
            groupRelationImage = (ImageView) view.findViewById(R.id.imgForGroupRelation);

            hashDivider=view.findViewById(R.id.viewKeyHsh);
            hashtagView = (HashtagView) view.findViewById(R.id.hashtags1);

            userNameText = (TextView) view.findViewById(R.id.txtUserName);
            cityStateText = (TextView) view.findViewById(R.id.txtCityState);
            postDateText = (TextView) view.findViewById(R.id.txtPostDate);

            titleText = (TextView) view.findViewById(R.id.txtTitle);
            mainImage = (ImageView) view.findViewById(R.id.imgMainIMage);
            onlyYouCanSeeView = view.findViewById(R.id.viewOnlyYouCanSeePost);
            onlyYouCanSeeText = (TextView) view.findViewById(R.id.txtOnlyYouCanSee);

            commentImage = (ImageView) view.findViewById(R.id.imgComment);
            commentText = (TextView) view.findViewById(R.id.txtComment);
            commentLayout = (LinearLayout) view.findViewById(R.id.linearComment);

            borderLayout = (RelativeLayout) view.findViewById(R.id.relativeBorderPost);
            groupNameBelt = view.findViewById(R.id.viewMainGroupNameBelt);
            otherGroupPostView = view.findViewById(R.id.viewOtherGroupPost);
            mainGroupIcon = view.findViewById(R.id.imgMainGroupIcon);
            mainGroupNameText = (TextView) view.findViewById(R.id.txtMainGroupName);
            memberFollowerText = (TextView) view.findViewById(R.id.txtMemberFollowerAdmin);
            appOrCommunityText = (TextView) view.findViewById(R.id.txtAppOrCommunity);

            postPriorityText = (TextView) view.findViewById(R.id.txtPostPriority);

            shareImage = (ImageView) view.findViewById(R.id.imgShareGrpPost);
            connectImage = (ImageView) view.findViewById(R.id.imgConnectImage);
            otherGroupNameText = (TextView) view.findViewById(R.id.txtOtherGroupName);
            otherUserNameText = (TextView) view.findViewById(R.id.txtOtherUserName);
            connectText = (TextView) view.findViewById(R.id.txtConnect);
            groupOrPortfolioText = (TextView) view.findViewById(R.id.txtGroupOrPortfolio);
            connectStatusLayout = (RelativeLayout) view.findViewById(R.id.relativeConnectStatus);
        }
    }

    /**
     * Comment-style holder. It shows an HTML message from txtMsg in place of a description and has
     * no main image. Unlike in the other holders, titleText is not final here.
     */
    final class CommentViewHolder extends RecyclerView.ViewHolder {
         ImageView userImage,moreButton,groupRelationImage,shareImage,connectImage;
         TextView userNameText,cityStateText,postDateText,titleText,onlyYouCanSeeText,mainGroupNameText,memberFollowerText,
                 appOrCommunityText,postPriorityText,otherGroupNameText,otherUserNameText,connectText,groupOrPortfolioText;
         RelativeLayout connectStatusLayout;
         final ImageView commentImage;
         final TextView commentText;
         final RelativeLayout borderLayout;
         final LinearLayout commentLayout;
         /**
          * Not final, so this field can be reassigned after construction, unlike the description
          * views in the other holders.
          */
         HtmlTextView messageText;
        ImageView mainGroupIcon;
        final View onlyYouCanSeeView,groupNameBelt,otherGroupPostView;
         View hashDivider;
         HashtagView hashtagView;

        CommentViewHolder(View view) {
            super(view);
            userImage = (ImageView) view.findViewById(R.id.imgUser);
            moreButton = (ImageView) view.findViewById(R.id.imgMore);
            groupRelationImage = (ImageView) view.findViewById(R.id.imgForGroupRelation);

            hashDivider=view.findViewById(R.id.viewKeyHsh);
            hashtagView = (HashtagView) view.findViewById(R.id.hashtags1);

            userNameText = (TextView) view.findViewById(R.id.txtUserName);
            cityStateText = (TextView) view.findViewById(R.id.txtCityState);
            postDateText = (TextView) view.findViewById(R.id.txtPostDate);

            titleText = (TextView) view.findViewById(R.id.txtTitle);
            // The view with id txtMsg must be an HtmlTextView in the layout, as with descText.
            messageText = (HtmlTextView) view.findViewById(R.id.txtMsg);
            onlyYouCanSeeView = view.findViewById(R.id.viewOnlyYouCanSeePost);
            onlyYouCanSeeText = (TextView) view.findViewById(R.id.txtOnlyYouCanSee);

            commentImage = (ImageView) view.findViewById(R.id.imgComment);
            commentText = (TextView) view.findViewById(R.id.txtComment);
            commentLayout = (LinearLayout) view.findViewById(R.id.linearComment);

            borderLayout = (RelativeLayout) view.findViewById(R.id.relativeBorderPost);
            groupNameBelt = view.findViewById(R.id.viewMainGroupNameBelt);
            otherGroupPostView = view.findViewById(R.id.viewOtherGroupPost);
            mainGroupIcon = view.findViewById(R.id.imgMainGroupIcon);
            mainGroupNameText = (TextView) view.findViewById(R.id.txtMainGroupName);
            memberFollowerText = (TextView) view.findViewById(R.id.txtMemberFollowerAdmin);
            appOrCommunityText = (TextView) view.findViewById(R.id.txtAppOrCommunity);

            postPriorityText = (TextView) view.findViewById(R.id.txtPostPriority);

            shareImage = (ImageView) view.findViewById(R.id.imgShareGrpPost);
            connectImage = (ImageView) view.findViewById(R.id.imgConnectImage);
            otherGroupNameText = (TextView) view.findViewById(R.id.txtOtherGroupName);
            otherUserNameText = (TextView) view.findViewById(R.id.txtOtherUserName);
            connectText = (TextView) view.findViewById(R.id.txtConnect);
            groupOrPortfolioText = (TextView) view.findViewById(R.id.txtGroupOrPortfolio);
            connectStatusLayout = (RelativeLayout) view.findViewById(R.id.relativeConnectStatus);
        }
    }

    /**
     * This callback receives the row position, a type code and a link string for that row.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, int type, String urlLink);
    }
}
