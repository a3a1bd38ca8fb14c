package adapter.appDashboard;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.greenfrvr.hashtagview.HashtagView;
import com.quasabex.startupWeb.R;

import java.util.ArrayList;
import java.util.List;
import model.appDashboard.DataMainDashboardFeed;
import model.group.DataGroupUserJoingRequest;
import org.sufficientlysecure.htmltextview.HtmlTextView;

import util.Appconstant;

import youtubeview.YouTubePlayerView;

/**
 * Uses the general ViewHolder type so rows backed by different holder classes can share one list.
 */
public class AdapterMainDashBoardPosts extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Both lists start empty rather than null, so size checks and iteration are valid before any
     * data is assigned.
     */
    private List<DataMainDashboardFeed.MySubgroup> mySubgroups = new ArrayList<>();
    private List<DataGroupUserJoingRequest.GroupsPendingReqList> pendingRequests = new ArrayList<>();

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
        ImageView imgLike;
        ImageView imgComment;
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
            imgLike = (ImageView)view.findViewById(R.id.imgLike);
            imgComment = (ImageView)view.findViewById(R.id.imgComment);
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
            urlPreviewBottomView = (View)view.findViewById(R.id.viewUrlPreviewInBottomReverse);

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
     * view is an int, not a View, so callers tell click targets apart by number; url is passed as
     * a plain String.
     */
    public interface OnItemClickListener {
        void onItemClick(int index, int view, String url);
    }
}
