package adapter.portfolio;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quasabex.startupWeb.R;

import customclass.GlideApp;
import customclass.urlPriview.LinkModel;

import java.util.ArrayList;
import java.util.List;
import model.portfolio.DataPortfolioDashBoardFeed;

import util.Appconstant;
import youtubeview.models.ImageLoader;

public class AdapterPortFolioDashBoardPosts extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Holds at most one listener; each call to the setter replaces the previous one.
     */
    OnItemClickListener itemClickListener;

    List<DataPortfolioDashBoardFeed.PortfolioPostList> posts = new ArrayList<>();

    private String filterText = "";

    final SparseArray<LinkModel> linkPreviews = new SparseArray<>();

    // Loads thumbnails with Glide, cropped to the requested size
    ImageLoader imageLoader = new ImageLoader() {
        @Override
        public final void loadImage(@NonNull ImageView imageView, @NonNull String url, int height, int width) {
            // Glide's override takes width first, while this method receives height first, so the
            // arguments are swapped on purpose; a call with height 90 and width 160 requests a 160
            // by 90 image.
            GlideApp.with(imageView.getContext()).load(url).override(width, height).centerCrop().into(imageView);
        }
    };

    final Context context;

    public void setOnItemClickListener(final OnItemClickListener listener) {
        this.itemClickListener = listener;
    }


    /**
     * The caller's list is kept as is, not copied, so the empty list from the field initializer is
     * dropped and later changes the caller makes to its list change what this adapter holds.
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
        // Each case must match the exact int the feed assigns as a row's view type; the values are
        // not contiguous (1786, 2000 and 2010 sit beside 1 to 21), so a new type needs its own
        // case here and its own layout.
        switch (viewType) {

            case 1:
                // Inflating with attachToRoot false lets the row take the parent's layout params
                // while leaving RecyclerView to add it; attaching here would make RecyclerView's
                // own add fail because the view already has a parent.
                final View htmlPostView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_dashboard_feed_screen_view_1, parent, false);
                return new HtmlPostHolder(htmlPostView);

            case 2:
                final View titlePostView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_dashboard_feed_screen_view_2, parent, false);
                return new TitlePostHolder(titlePostView);

            case 3:
                final View filePostView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_dashboard_feed_screen_view_3, parent, false);
                return new FilePostHolder(filePostView);

            case 4:
                final View loadMorePostView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_dashboard_feed_screen_view_4, parent, false);
                return new LoadMoreViewHolder(loadMorePostView);

            case 5:
                final View linkPostView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_dashboard_feed_screen_view_5, parent, false);
                return new PortfolioLinkPostHolder(linkPostView);

            case 6:
                final View audioPostView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_dashboard_feed_screen_view_6, parent, false);
                return new AudioPostViewHolder(audioPostView);

            case 8:
                final View photoPostView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_dashboard_feed_screen_view_8, parent, false);
                return new PortfolioPhotoPostHolder(photoPostView);

            case 11:
                final View articlePostView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_dashboard_feed_screen_view_11, parent, false);
                return new ArticlePostViewHolder(articlePostView);

            case 12:
                final View hashtagPostView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_dashboard_feed_screen_view_12, parent, false);
                return new HashtagPostViewHolder(hashtagPostView);

            case 1786:
                final View eventPostView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_dashboard_feed_screen_view_1786, parent, false);
                return new EventPostViewHolder(eventPostView);

            case 13:
                final View linkPostArticleView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_dashboard_feed_screen_view_13, parent, false);
                return new LinkPostViewHolder(linkPostArticleView);

            case 14:
                final View photoOnlyPostView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_dashboard_feed_screen_view_14, parent, false);
                return new ImageOnlyViewHolder(photoOnlyPostView);

            case 15:
                final View photoTextPostView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_dashboard_feed_screen_view_15, parent, false);
                return new ImageTextPostViewHolder(photoTextPostView);

            case 103:
                final View blankview2 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_dashboard_feed_screen_view_103, parent, false);
                return new BlankHolder2(blankview2);

            case 18:
                final View feedPostView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_dashboard_feed_screen_view_18, parent, false);
                return new FeedPostViewHolder(feedPostView);

            case 17:
                final View hashtagPostView2 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_dashboard_feed_screen_view_17, parent, false);
                return new HashtagPostHolder(hashtagPostView2);

            case 19:
                final View photoPostView2 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_dashboard_feed_screen_view_19, parent, false);
                return new ImagePostHolder(photoPostView2);

            case 20:
                final View linkPostView2 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_dashboard_feed_screen_view_20, parent, false);
                return new LinkPostHolder(linkPostView2);

            case 102:
                final View emptyPostView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_dashboard_feed_screen_view_102, parent, false);
                return new EmptyViewHolder(emptyPostView);

            // Shows the progress loader layout, distinct from the load-more row of type 4.
            case 999:
                final View blankview = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_dashboard_feed_progress_loader, parent, false);
                return new BlankHolder(blankview);

            case 998:
                final View actionPostView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_dashboard_feed_post_portfolio_item, parent, false);
                return new ActionViewHolder(actionPostView);

            case 21:
                final View portfolioPostView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_dashboard_feed_screen_view_21, parent, false);
                return new PortfolioPostViewHolder(portfolioPostView);

            case 2010:
                final View guideview = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_group_dashboard_admin_guide, parent, false);
                return new GuideViewHolder(guideview);

            case 2000:
                final View  writeSomthingView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_dashboard_portfolio_write_something_here, parent, false);
                return new WriteSomethingViewHolder(writeSomthingView);

            default:
                break;
        }
        return null;
    }


    final class WriteSomethingViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout writeSomethingLayout;
        TextView writeSomethingText;

        WriteSomethingViewHolder(View view) {
            super(view);

            writeSomethingLayout = view.findViewById(R.id.relativeWriteSomethingHere);
            writeSomethingText = view.findViewById(R.id.txtWriteSomething);

            // The label is set once when the holder is built, not on bind, so a recycled holder
            // keeps it without further work.
            writeSomethingText.setText(Appconstant.localLanguageList.get(1116, ""));
        }
    }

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
     * Static because it reads no adapter state; the other holders are inner classes and keep a
     * reference to this adapter.
     */
    static final class BlankHolder extends RecyclerView.ViewHolder {

        BlankHolder(final View itemView) {
            super(itemView);

        }
    }

    final class BlankHolder2 extends RecyclerView.ViewHolder {

        BlankHolder2(final View itemView) {
            super(itemView);

        }
    }

    final class EmptyViewHolder extends RecyclerView.ViewHolder {
        EmptyViewHolder(final View itemView) {
            super(itemView);
        }
    }

    /**
     * Receives the clicked child view's id together with the row's view type and a url, so one
     * listener can serve every row type.
     */
    public interface OnItemClickListener {

        void onItemClick(int viewId, int viewType, String url);
    }


}
