package adapter.appDashboard;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quasabex.startupWeb.R;

import customclass.GlideApp;
import customclass.urlPriview.LinkModel;

import java.util.ArrayList;
import java.util.List;
import model.appDashboard.DataCommunityListNearBy;
import model.appDashboard.DataMainDashboardFeed;
import model.group.DataGroupUserJoingRequest;

import util.Appconstant;
import youtubeview.models.ImageLoader;

/**
 * This adapter shows the main dashboard feed. It mixes many row layouts chosen by viewType and
 * carries the subgroup, pending-request and nearby-group lists alongside the feed.
 */
public class AdapterMainDashBoardPosts extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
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
                return new FeedScreenView18Holder(view18);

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
     * This callback receives the row position, a type code and a link string for that row.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, int type, String urlLink);
    }
}
