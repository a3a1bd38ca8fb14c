package adapter.appDashboard;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.greenfrvr.hashtagview.HashtagView;
import com.quasabex.startupWeb.R;
import customclass.urlPriview.LinkModel;

import java.util.ArrayList;
import java.util.List;
import model.appDashboard.DataMainDashboardFeed;
import model.group.DataGroupUserJoingRequest;
import org.sufficientlysecure.htmltextview.HtmlTextView;

import util.Appconstant;

import youtubeview.YouTubePlayerView;

/**
 * Binds the dashboard feed to many row layouts. The view type comes from each row's design id,
 * post type id and screen design view id, plus whether any join requests are pending.
 */
public class AdapterMainDashBoardPosts extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Entries may be null. A null entry is still counted by getItemCount and gets view type 999.
     */
    List<DataMainDashboardFeed.MainFeedList> feedList = new ArrayList<>();
    private List<DataGroupUserJoingRequest.GroupsPendingReqList> pendingRequests = new ArrayList<>();
    /**
     * Link preview models keyed by an int. clearURlPrivewArray empties this cache.
     */
    final SparseArray<LinkModel> linkModels = new SparseArray<>();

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

    /**
     * Holds a row with no bound views. It is static because it uses nothing from the adapter
     * instance.
     */
    static final class EmptyViewHolder extends RecyclerView.ViewHolder {
        EmptyViewHolder(View view) {
            super(view);
        }
    }

    // Swallows IndexOutOfBoundsException thrown during layout when the data changes underneath
    final class CrashSafeLayoutManager extends LinearLayoutManager {
        /**
         * Vertical, not reversed.
         */
        CrashSafeLayoutManager(Context context) {
            super(context);
        }

        /**
         * The byte argument is never read. It only selects this constructor, which lays items out
         * horizontally (orientation 0) and not reversed.
         */
        CrashSafeLayoutManager(Context context, byte b) {
            super(context, 0, false);
        }

        @Override
        public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            // Only IndexOutOfBoundsException is absorbed. Any other exception still leaves the
            // layout pass and propagates to RecyclerView.
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                // The exception is printed and not rethrown, so that layout pass ends without
                // crashing the app.
                e.printStackTrace();
            }
        }
    }

    /**
     * Header row with a title, a "view more" label and a nested RecyclerView.
     */
    final class SectionHeaderViewHolder extends RecyclerView.ViewHolder {

        private TextView titleText;
        private TextView viewMoreText;
        private RecyclerView recyclerView;

        SectionHeaderViewHolder(View view) {
            super(view);

            titleText = (TextView) view.findViewById(R.id.txtText);
            viewMoreText = (TextView) view.findViewById(R.id.txtViewMore);
            recyclerView = (RecyclerView) view.findViewById(R.id.recycleview);
            // Both labels are read once, when the holder is created. A holder keeps this text even
            // if localLanguageList changes later. Only holders created afterwards pick up new
            // text.
            titleText.setText(Appconstant.localLanguageList.get(1194, ""));
            viewMoreText.setText(Appconstant.localLanguageList.get(1195, ""));


        }
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
}
