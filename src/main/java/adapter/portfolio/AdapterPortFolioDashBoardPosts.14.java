package adapter.portfolio;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.greenfrvr.hashtagview.HashtagView;
import com.quasabex.startupWeb.R;

import customclass.GlideApp;
import org.sufficientlysecure.htmltextview.HtmlTextView;

import util.Appconstant;

import youtubeview.YouTubePlayerView;
import youtubeview.models.ImageLoader;

// View holders of the portfolio dashboard adapter. Each holder looks up its views by id and hides
// the parts it does not show; all but the photo holder also fill in the localized "only you can see"
// label. The adapter's image loader is set up here as well.
public class AdapterPortFolioDashBoardPosts extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    ImageLoader imageLoader = new ImageLoader() {
        // normalHeight comes before normalWidth in this signature, so the two are swapped when
        // they are passed on. centerCrop fills the whole override box and crops the overflow
        // rather than leaving bars.
        @Override public final void loadImage(@NonNull ImageView imageView, @NonNull String imageUrl, int normalHeight, int normalWidth) {
            // Glide takes the width first
            GlideApp.with(imageView.getContext()).load_4(imageUrl).override(normalWidth,normalHeight).centerCrop().into(imageView);
        }
    };

    /**
     * Holder for article posts. It has the shared header, an HTML message, like/comment/view/share
     * counters, a file row, hashtags, a line view and the only-you-can-see banner.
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
        /**
         * Assigned exactly once in the constructor, so these references never change for the life
         * of the holder.
         */
        final View otherGroupView,onlyYouCanSeeView;
        final RelativeLayout borderLayout;
        RelativeLayout connectStatusLayout;
        HashtagView hashtags;
        View keyHashView,fileView,lineView;
        ImageView fileIcon;

        /**
         * Every layout inflated for this holder must contain all of these ids. findViewById
         * returns null for a missing id, and the setText and setVisibility calls below would then
         * throw NullPointerException as soon as the holder is created.
         */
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
            suvicharLayout=  itemView.findViewById(R.id.linearSuvucharText);
            priorityText =  itemView.findViewById(R.id.txtPriorityText);
            fileView= itemView.findViewById(R.id.viewFile);
            fileIcon= itemView.findViewById(R.id.imgFileIcon);
            fileNameText= itemView.findViewById(R.id.txtFileName);
            suvicharImage =   itemView.findViewById(R.id.imgSuvicharImage);
            onlyYouCanSeeView=  itemView.findViewById(R.id.viewOnlyYouCanSeePost);
            onlyYouCanSeeText=  itemView.findViewById(R.id.txtOnlyYouCanSee);
            // Set only once, when the holder is created, not on each bind. A later change to
            // Appconstant.localLanguageList reaches only holders created after it, unless binding
            // sets this text again.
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
            // These four start GONE, which removes them from the layout instead of leaving blank
            // space. Anything that should show for a given post has to be made visible again when
            // binding, because a recycled holder keeps whatever state its last bind left.
            otherGroupView.setVisibility(View.GONE);
            userImage.setVisibility(View.GONE);
            cityStateText.setVisibility(View.GONE);
            groupRelationImage.setVisibility(View.GONE);
        }
    }
    /**
     * Holder for audio posts. Besides the shared header, counters and hashtags, it has a thumbnail
     * image, an embedded player with a top overlay, and recipes and description texts. Unlike the
     * article holder it has no file row and no line view.
     */
    final class AudioPostViewHolder extends RecyclerView.ViewHolder {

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
        View keyHashView,topOverlayView;
        YouTubePlayerView videoPlayer;

        AudioPostViewHolder(View itemView) {
            super(itemView);
            // The explicit cast, like the implicit one in every other lookup here, throws
            // ClassCastException when the holder is created if the layout's view under this id is
            // not a YouTubePlayerView.
            videoPlayer = (YouTubePlayerView) itemView.findViewById(R.id.youtube_player_view);
            topOverlayView = itemView.findViewById(R.id.viewTopOverLay);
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
            shareVideoImage= itemView.findViewById(R.id.imgVideo);
            onlyYouCanSeeView=  itemView.findViewById(R.id.viewOnlyYouCanSeePost);
            onlyYouCanSeeText=  itemView.findViewById(R.id.txtOnlyYouCanSee);
            onlyYouCanSeeText.setText(Appconstant.localLanguageList.get(282,""));
            recipesText= itemView.findViewById(R.id.recipes);
            descText= itemView.findViewById(R.id.txtDesc);
            otherGroupView=  itemView.findViewById(R.id.viewOtherGroupPost);
            keyHashView=  itemView.findViewById(R.id.viewKeyHsh);

            // The border layout is looked up under the same id in every holder except the photo
            // holder, so each of those layouts has to supply it.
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
     * Holder with a title, an HTML description, a main image and a file row, plus the shared
     * header, counters, hashtags and only-you-can-see banner.
     */
    final class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        TextView userNameText,cityStateText,postDateText,otherGroupNameText,otherUserNameText
                ,connectText,groupOrPortfolioText;
        HtmlTextView descHtml;
        TextView priorityText;
        ImageView mainImage,userImage,moreImage,groupRelationImage
                ,likeImage,commentImage,shareImage,shareGroupImage,connectImage;

        LinearLayout likeLayout,commentLayout,viewCountLayout,shareLayout;
        TextView likeText,commentText,viewCountText,fileNameText,onlyYouCanSeeText;
        final View otherGroupView,onlyYouCanSeeView;
        final RelativeLayout borderLayout;
        RelativeLayout connectStatusLayout;
        HashtagView hashtags;
        View keyHashView,fileView;
        ImageView fileIcon;

        LoadMoreViewHolder(View itemView) {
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
            // txtDesc must be an HtmlTextView in this holder's layout. The audio holder reads the
            // same id as a plain TextView, so one layout cannot serve both unless the view there
            // is an HtmlTextView.
            descHtml=  itemView.findViewById(R.id.txtDesc);
            priorityText =  itemView.findViewById(R.id.txtPriorityText);
            mainImage= itemView.findViewById(R.id.imgMainImage);
            fileView= itemView.findViewById(R.id.viewFile);
            fileIcon= itemView.findViewById(R.id.imgFileIcon);
            fileNameText= itemView.findViewById(R.id.txtFileName);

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
            otherGroupView.setVisibility(View.GONE);
            userImage.setVisibility(View.GONE);
            cityStateText.setVisibility(View.GONE);
            groupRelationImage.setVisibility(View.GONE);
        }
    }
    /**
     * Photo holder: header, one main image, module name, photo count, title and a new-photo text.
     * It has no counters, hashtags or only-you-can-see label, so the localized text is not set
     * here.
     */
    final class PortfolioPhotoPostHolder extends RecyclerView.ViewHolder {

        TextView userNameText,cityStateText,postDateText
                ,newPhotoText,titleText;
        ImageView mainImage,userImage,moreImage,groupRelationImage;
        TextView moduleNameText,photoCountText;
        RelativeLayout photoLayout;

        PortfolioPhotoPostHolder(View itemView) {
            super(itemView);
            userImage =  itemView.findViewById(R.id.imgUser);
            moreImage =  itemView.findViewById(R.id.imgMore);
            groupRelationImage =  itemView.findViewById(R.id.imgForGroupRelation);

            userNameText = itemView.findViewById(R.id.txtUserName);
            cityStateText =  itemView.findViewById(R.id.txtCityState);
            postDateText =  itemView.findViewById(R.id.txtPostDate);
            // photoLayout and newPhotoText use ids that only this holder reads.
            photoLayout= itemView.findViewById(R.id.relativemodulePhoto);
            titleText =  itemView.findViewById(R.id.txtTitle);
            mainImage= itemView.findViewById(R.id.imgMainImage);
            moduleNameText= itemView.findViewById(R.id.txtModuleName);
            photoCountText= itemView.findViewById(R.id.txtPhotoCount);
            newPhotoText= itemView.findViewById(R.id.txtNewPhotoText);

            // Only this holder hides moreImage. The other holders leave it as the layout sets it
            // and hide otherGroupView instead.
            moreImage.setVisibility(View.GONE);
            userImage.setVisibility(View.GONE);
            cityStateText.setVisibility(View.GONE);
            groupRelationImage.setVisibility(View.GONE);
        }
    }
    /**
     * Holder with the same views as LoadMoreViewHolder plus linkText.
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
            // As in LoadMoreViewHolder, the view under txtDesc must be an HtmlTextView or creation
            // fails with ClassCastException.
            descHtml=  itemView.findViewById(R.id.txtDesc);
            priorityText =  itemView.findViewById(R.id.txtPriorityText);
            mainImage= itemView.findViewById(R.id.imgMainImage);
            fileView= itemView.findViewById(R.id.viewFile);
            fileIcon= itemView.findViewById(R.id.imgFileIcon);
            fileNameText= itemView.findViewById(R.id.txtFileName);
            // Looked up under txtLinkWithoutPreview, an id that only this holder uses.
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

            otherGroupView.setVisibility(View.GONE);
            userImage.setVisibility(View.GONE);
            cityStateText.setVisibility(View.GONE);
            groupRelationImage.setVisibility(View.GONE);
        }
    }
}
