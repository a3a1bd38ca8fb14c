package adapter.appDashboard;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.greenfrvr.hashtagview.HashtagView;
import org.sufficientlysecure.htmltextview.HtmlTextView;

import youtubeview.YouTubePlayerView;

/**
 * The adapter is typed on the base RecyclerView.ViewHolder so one list can hold rows of all four
 * holder classes below. Binding code has to check or cast to the concrete holder before it can
 * reach any of their fields, and each view type must map to exactly one holder class.
 */
public class AdapterMainDashBoardPosts extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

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
}
