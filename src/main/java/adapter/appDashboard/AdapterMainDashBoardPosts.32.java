package adapter.appDashboard;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.greenfrvr.hashtagview.HashtagView;
import com.quasabex.startupWeb.R;
import customclass.MaxHeightRecyclerView;

import java.util.ArrayList;
import model.appDashboard.DataCommunityListNearBy;
import org.sufficientlysecure.htmltextview.HtmlTextView;

import util.Appconstant;

import youtubeview.YouTubePlayerView;

/**
 * Adapter for the dashboard post feed. It mixes several row layouts, which is why it is typed on
 * the base RecyclerView.ViewHolder. Each inner holder caches the views of one layout so binding
 * does not repeat findViewById on every scroll.
 */
public class AdapterMainDashBoardPosts extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
/**
 * Final, so the adapter keeps the same Context for its whole life.
 */
final Context context;
/**
 * Starts as an empty list rather than null, so code that reads its size before any data arrives
 * sees zero rows instead of failing.
 */
private ArrayList<DataCommunityListNearBy.NearbyGroupByLocation>   nearbyGroupByLocationArrayList = new ArrayList<>();
/**
 * Starts as an empty string, not null.
 */
private String currentText = "";


/**
 * Holds no views. The row only takes up space, so there is nothing to look up or bind.
 */
final class  SpacerViewHolder extends RecyclerView.ViewHolder {
    SpacerViewHolder(View row) {super(row);}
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
 * Holds no views. Like the spacer, it needs no lookups or binding.
 */
final class FooterViewHolder extends RecyclerView.ViewHolder {
    FooterViewHolder(View row) { super(row);}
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
        viewKeyHsh = (View) row.findViewById(R.id.viewKeyHsh);

        // like, comment, view count, share
        viewLine = (View) row.findViewById(R.id.viewLine);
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
        viewOnlyYouCanSeePost = (View) row.findViewById(R.id.viewOnlyYouCanSeePost);
        txtOnlyYouCanSee = (TextView) row.findViewById(R.id.txtOnlyYouCanSee);
        // The visibility label is set once per holder from key 282, with an empty-string default.
        txtOnlyYouCanSee. setText(Appconstant.localLanguageList.get(282,""));

        // POST_TO_MULTIPLE GROUP
        /* MAIN_GROUP*/
        viewMainGroupNameBelt= (View) row.findViewById(R.id.viewMainGroupNameBelt);
        imgMainGroupIcon= (ImageView) row.findViewById(R.id.imgMainGroupIcon);
        txtMainGroupName= (TextView) row.findViewById(R.id.txtMainGroupName);
        txtMemberFollowerAdmin= (TextView) row.findViewById(R.id.txtMemberFollowerAdmin);
        txtAppOrCommunity= (TextView) row.findViewById(R.id.txtAppOrCommunity);
        txtPostPriority= (TextView) row.findViewById(R.id.txtPostPriority);
        /* OTHER_GROUP*/
        viewOtherGroupPost= (View) row.findViewById(R.id.viewOtherGroupPost);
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
            viewKeyHsh = (View) row.findViewById(R.id.viewKeyHsh);
            // main image, title, description
            mainImage = (ImageView) row.findViewById(R.id.imgMainImage);
            titleText = (TextView) row.findViewById(R.id.txtTitle);
            // In this layout txtDesc must be an HtmlTextView. FeedScreenView6Holder casts the same
            // id only to TextView, so the two layouts may use different classes for it but must
            // each match their own cast.
            descText = (HtmlTextView) row.findViewById(R.id.txtDesc);
            //POST_TO_MULTIPLE GROUP
            /* MAIN_GROUP*/
            viewMainGroupNameBelt= (View) row.findViewById(R.id.viewMainGroupNameBelt);
            imgMainGroupIcon= (ImageView) row.findViewById(R.id.imgMainGroupIcon);
            txtMainGroupName= (TextView) row.findViewById(R.id.txtMainGroupName);
            txtMemberFollowerAdmin= (TextView) row.findViewById(R.id.txtMemberFollowerAdmin);
            txtAppOrCommunity= (TextView) row.findViewById(R.id.txtAppOrCommunity);
            txtPostPriority= (TextView) row.findViewById(R.id.txtPostPriority);
            /* OTHER_GROUP*/
            viewOtherGroupPost= (View) row.findViewById(R.id.viewOtherGroupPost);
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
            viewTopOverLay = (View) row.findViewById(R.id.viewTopOverLay);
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
            viewKeyHsh = (View) row.findViewById(R.id.viewKeyHsh);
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
            viewOnlyYouCanSeePost = (View) row.findViewById(R.id.viewOnlyYouCanSeePost);
            txtOnlyYouCanSee = (TextView) row.findViewById(R.id.txtOnlyYouCanSee);

            //POST_TO_MULTIPLE GROUP
            /* MAIN_GROUP*/
            viewMainGroupNameBelt= (View) row.findViewById(R.id.viewMainGroupNameBelt);
            imgMainGroupIcon= (ImageView) row.findViewById(R.id.imgMainGroupIcon);
            txtMainGroupName= (TextView) row.findViewById(R.id.txtMainGroupName);
            txtMemberFollowerAdmin= (TextView) row.findViewById(R.id.txtMemberFollowerAdmin);
            txtAppOrCommunity= (TextView) row.findViewById(R.id.txtAppOrCommunity);
            txtPostPriority= (TextView) row.findViewById(R.id.txtPostPriority);
            /* OTHER_GROUP*/
            viewOtherGroupPost= (View) row.findViewById(R.id.viewOtherGroupPost);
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
         viewMainGroupNameBelt= (View) row.findViewById(R.id.viewMainGroupNameBelt);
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
        viewKeyHsh = (View) row.findViewById(R.id.viewKeyHsh);

        // only you can see
        viewOnlyYouCanSeePost = (View) row.findViewById(R.id.viewOnlyYouCanSeePost);
        txtOnlyYouCanSee = (TextView) row.findViewById(R.id.txtOnlyYouCanSee);



        /* MAIN_GROUP*/
        viewMainGroupNameBelt= (View) row.findViewById(R.id.viewMainGroupNameBelt);
        imgMainGroupIcon= (ImageView) row.findViewById(R.id.imgMainGroupIcon);
        txtMainGroupName= (TextView) row.findViewById(R.id.txtMainGroupName);
        txtMemberFollowerAdmin= (TextView) row.findViewById(R.id.txtMemberFollowerAdmin);
        txtAppOrCommunity= (TextView) row.findViewById(R.id.txtAppOrCommunity);
        txtPostPriority= (TextView) row.findViewById(R.id.txtPostPriority);
        /* OTHER_GROUP*/
        viewOtherGroupPost= (View) row.findViewById(R.id.viewOtherGroupPost);
        imgShareGroupPost= (ImageView) row.findViewById(R.id.imgShareGrpPost);
        imgConnect= (ImageView) row.findViewById(R.id.imgConnectImage);
        txtOtherGroupName= (TextView) row.findViewById(R.id.txtOtherGroupName);
        txtOtherUserName= (TextView) row.findViewById(R.id.txtOtherUserName);
        txtConnet= (TextView) row.findViewById(R.id.txtConnect);
        txtGroupOrPortfolio= (TextView) row.findViewById(R.id.txtGroupOrPortfolio);
        relativeConnectStatus= (RelativeLayout) row.findViewById(R.id.relativeConnectStatus);


    }
}


}
