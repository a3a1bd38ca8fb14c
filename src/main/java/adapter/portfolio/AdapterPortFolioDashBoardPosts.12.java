package adapter.portfolio;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.greenfrvr.hashtagview.HashtagView;
import com.quasabex.startupWeb.R;
import org.sufficientlysecure.htmltextview.HtmlTextView;

import util.Appconstant;

import youtubeview.YouTubePlayerView;

/**
 * Typed on the base RecyclerView.ViewHolder so one adapter can hand out the four holder classes
 * below. Each holder is a non-static inner class and so keeps a reference to its adapter instance.
 */
public class AdapterPortFolioDashBoardPosts extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Caches the views of a hashtag post row so binding does not repeat findViewById on every
     * scroll. Unlike the link and portfolio holders, it has no like, share, file, video or URL
     * preview views, but it does add title and comment views.
     */
    final class HashtagPostHolder extends RecyclerView.ViewHolder {
        TextView priorityText,userName,cityState,postDate,onlyYouCanSeeText,connectText,groupOrPortfolioText, otherGroupNameText,otherUserNameText;
        ImageView shareGroupImage,userImage,moreImage,groupRelationImage,connectImage;
        RelativeLayout connectStatusLayout;
        View keyHashView;
        HashtagView hashtags;
        final TextView titleText,commentText;
        final View onlyYouCanSeeView,otherGroupPostView;
        final ImageView mainImage,commentImage;
        final LinearLayout commentLayout;
        final RelativeLayout borderLayout;

        /**
         * Every id looked up here must exist in the inflated row with the cast type. findViewById
         * returns null for a missing id, so the setText and setVisibility calls below would throw
         * NullPointerException while the holder is being created. A view of another type fails at
         * the cast with ClassCastException.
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
            titleText=(TextView)itemView.findViewById(R.id.txtTitle);
            // This id is spelled imgMainIMage here and in the image holder, while link and
            // portfolio rows look up imgMainImage. The layout for this row must carry this exact
            // spelling or mainImage stays null.
            mainImage=(ImageView) itemView.findViewById(R.id.imgMainIMage);
            onlyYouCanSeeView=itemView.findViewById(R.id.viewOnlyYouCanSeePost);
            onlyYouCanSeeText = (TextView) itemView.findViewById(R.id.txtOnlyYouCanSee);
            // The label is set once per holder rather than on every bind. A recycled holder keeps
            // this text, so it reflects the language list as it stood when the holder was built.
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
            commentImage=(ImageView)itemView.findViewById(R.id.imgComment);
            commentText=(TextView)itemView.findViewById(R.id.txtComment);
            commentLayout=(LinearLayout)itemView.findViewById(R.id.linearComment);


            // This is only the starting state. The three views are hidden once when the holder is
            // created, and because holders are recycled, whatever visibility a later bind sets
            // carries over to the next item shown in this holder.
            userImage.setVisibility(View.GONE);
            cityState.setVisibility(View.GONE);
            groupRelationImage.setVisibility(View.GONE);


        }
    }
    /**
     * Holder for an image post row. It has the same header, visibility and hashtag views as the
     * hashtag holder but no title or comment views.
     */
    final class ImagePostHolder extends RecyclerView.ViewHolder {
        TextView priorityText,userName,cityState,postDate,onlyYouCanSeeText,connectText,groupOrPortfolioText, otherGroupNameText,otherUserNameText;
        ImageView shareGroupImage,userImage,moreImage,groupRelationImage,connectImage;
        RelativeLayout connectStatusLayout;
        View keyHashView;
        HashtagView hashtags;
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
            // Same imgMainIMage spelling as the hashtag holder, not the imgMainImage used by link
            // and portfolio rows.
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


            userImage.setVisibility(View.GONE);
            cityState.setVisibility(View.GONE);
            groupRelationImage.setVisibility(View.GONE);

        }
    }
    /**
     * Holder for link posts, the widest row: text and image content, an embedded YouTube player,
     * like, comment, view and share counters, a file attachment and a URL preview.
     */
    final class LinkPostHolder extends RecyclerView.ViewHolder {
        //common
        TextView priorityText,userName,cityState,postDate,onlyYouCanSeeText,connectText,groupOrPortfolioText, otherGroupNameText,otherUserNameText,
        fileName;
        ImageView shareGroupImage,userImage,moreImage,groupRelationImage,connectImage,imgFileIcon;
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
        View viewVideo;
        YouTubePlayerView youTubePlayerView;
        ImageView imgLike,imgComment,imgViewShare;
        TextView txtLike,txtComment,txtViewCount;
        LinearLayout linearLike,linearComment,linearViewCount,linearShare;
        //for url preview
        final View urlPreviewView;
        final ImageView richLinkImage;
        final TextView richLinkTitle;
        final TextView richLinkDescription;

        /**
         * Same contract as the other holders: every id must be in the row layout, because several
         * of these views are used before the constructor returns.
         */
        LinkPostHolder(View itemView) {
            super(itemView);
            // The view under youtube_player_view must be the project's YouTubePlayerView class.
            // This constructor only looks it up and does nothing else with the player.
            youTubePlayerView = (YouTubePlayerView) itemView.findViewById(R.id.youtube_player_view);
            userImage=(ImageView)itemView.findViewById(R.id.imgUser);
            moreImage=(ImageView)itemView.findViewById(R.id.imgMore);
            groupRelationImage=(ImageView)itemView.findViewById(R.id.imgForGroupRelation);
            imgLike=(ImageView)itemView.findViewById(R.id.imgLike);
            imgComment=(ImageView)itemView.findViewById(R.id.imgComment);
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
            imgFileIcon=(ImageView)itemView.findViewById(R.id.imgFileIcon);
            fileName= (TextView) itemView.findViewById(R.id.txtFileName);
            //user details
            userName= (TextView) itemView.findViewById(R.id.txtUserName);
            cityState= (TextView) itemView.findViewById(R.id.txtCityState);
            postDate= (TextView) itemView.findViewById(R.id.txtPostDate);
            txtLike= (TextView) itemView.findViewById(R.id.txtLike);
            txtComment= (TextView) itemView.findViewById(R.id.txtComment);
            txtViewCount= (TextView) itemView.findViewById(R.id.txtViewCount);
            linearLike=(LinearLayout)itemView.findViewById(R.id.linearLike);
            linearComment=(LinearLayout)itemView.findViewById(R.id.linearComment);
            linearViewCount=(LinearLayout)itemView.findViewById(R.id.linearViewCount);
            linearShare=(LinearLayout)itemView.findViewById(R.id.linearShare);
            //common
            mainImage=(ImageView) itemView.findViewById(R.id.imgMainImage);
            youtubeIcon=(ImageView)itemView.findViewById(R.id.imgYoutubeIcon);
            titleText=(TextView)itemView.findViewById(R.id.txtTitle);
            // txtDesc must be an HtmlTextView in the layout, not a plain TextView, or this cast
            // fails when the holder is created.
            descriptionText=(HtmlTextView)itemView.findViewById(R.id.txtDesc);
            viewVideo=itemView.findViewById(R.id.viewVideo);
            //other group post image init
            onlyYouCanSeeView=itemView.findViewById(R.id.viewOnlyYouCanSeePost);
            onlyYouCanSeeText = (TextView) itemView.findViewById(R.id.txtOnlyYouCanSee);
            // Set once here, so a recycled link holder keeps this label across binds.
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

            // Link rows also start with the other-group view hidden. The hashtag and image holders
            // leave that view as their layouts declare it.
            otherGroupPostView.setVisibility(View.GONE);
            userImage.setVisibility(View.GONE);
            cityState.setVisibility(View.GONE);
            groupRelationImage.setVisibility(View.GONE);

        }
    }
    /**
     * Declares and looks up exactly the same views as LinkPostHolder. A portfolio row layout must
     * therefore provide every id a link row does, including the YouTube player, counters, file and
     * URL preview views.
     */
    final class PortfolioPostViewHolder extends RecyclerView.ViewHolder {
        //common
        TextView priorityText,userName,cityState,postDate,onlyYouCanSeeText,connectText,groupOrPortfolioText, otherGroupNameText,otherUserNameText,
        fileName;
        ImageView shareGroupImage,userImage,moreImage,groupRelationImage,connectImage,imgFileIcon;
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
        View viewVideo;
        YouTubePlayerView youTubePlayerView;
        ImageView imgLike,imgComment,imgViewShare;
        TextView txtLike,txtComment,txtViewCount;
        LinearLayout linearLike,linearComment,linearViewCount,linearShare;
        //for url preview
        final View urlPreviewView;
        final ImageView richLinkImage;
        final TextView richLinkTitle;
        final TextView richLinkDescription;

        PortfolioPostViewHolder(View itemView) {
            super(itemView);
            youTubePlayerView = (YouTubePlayerView) itemView.findViewById(R.id.youtube_player_view);
            userImage=(ImageView)itemView.findViewById(R.id.imgUser);
            moreImage=(ImageView)itemView.findViewById(R.id.imgMore);
            groupRelationImage=(ImageView)itemView.findViewById(R.id.imgForGroupRelation);
            imgLike=(ImageView)itemView.findViewById(R.id.imgLike);
            imgComment=(ImageView)itemView.findViewById(R.id.imgComment);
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
            imgFileIcon=(ImageView)itemView.findViewById(R.id.imgFileIcon);
            fileName= (TextView) itemView.findViewById(R.id.txtFileName);
            //user details
            userName= (TextView) itemView.findViewById(R.id.txtUserName);
            cityState= (TextView) itemView.findViewById(R.id.txtCityState);
            postDate= (TextView) itemView.findViewById(R.id.txtPostDate);
            txtLike= (TextView) itemView.findViewById(R.id.txtLike);
            txtComment= (TextView) itemView.findViewById(R.id.txtComment);
            txtViewCount= (TextView) itemView.findViewById(R.id.txtViewCount);
            linearLike=(LinearLayout)itemView.findViewById(R.id.linearLike);
            linearComment=(LinearLayout)itemView.findViewById(R.id.linearComment);
            linearViewCount=(LinearLayout)itemView.findViewById(R.id.linearViewCount);
            linearShare=(LinearLayout)itemView.findViewById(R.id.linearShare);
            //common
            mainImage=(ImageView) itemView.findViewById(R.id.imgMainImage);
            youtubeIcon=(ImageView)itemView.findViewById(R.id.imgYoutubeIcon);
            titleText=(TextView)itemView.findViewById(R.id.txtTitle);
            // As in the link holder, txtDesc must be declared as an HtmlTextView for this cast to
            // succeed.
            descriptionText=(HtmlTextView)itemView.findViewById(R.id.txtDesc);
            viewVideo=itemView.findViewById(R.id.viewVideo);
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

            // Same starting state as the link holder, including the hidden other-group view.
            otherGroupPostView.setVisibility(View.GONE);
            userImage.setVisibility(View.GONE);
            cityState.setVisibility(View.GONE);
            groupRelationImage.setVisibility(View.GONE);

        }
    }
}
