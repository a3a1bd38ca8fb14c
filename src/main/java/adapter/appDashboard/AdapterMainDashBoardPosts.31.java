package adapter.appDashboard;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.greenfrvr.hashtagview.HashtagView;
import com.quasabex.startupWeb.R;

import customclass.GlideApp;
import customclass.urlPriview.LinkModel;
import org.sufficientlysecure.htmltextview.HtmlTextView;
import youtubeview.models.ImageLoader;

/**
 * Each post kind has its own holder class, so the adapter is typed on the plain
 * RecyclerView.ViewHolder base. Any holder RecyclerView hands back must be checked for its
 * concrete class before its fields are used, or the cast throws ClassCastException.
 */
public class AdapterMainDashBoardPosts extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //INFO: OnItemClickListener var
    OnItemClickListener itemClickListener;

    /**
     * Maps int keys to LinkModel without boxing the keys. Only the reference is final; entries can
     * be added or removed at any time, and get on an absent key returns null.
     */
    final SparseArray<LinkModel> linkModels = new SparseArray<>();

    /**
     * Holds no state of its own, so one instance serves every row.
     */
    private ImageLoader imageLoader = new ImageLoader() {
        @Override
        public final void loadImage(@NonNull ImageView imageView, @NonNull String imageUrl, int height, int width) {
            // Glide's override takes width first, so the arguments go in the reverse of this
            // method's (height, width) parameter order. A request for 300 high and 500 wide
            // decodes at 500x300. centerCrop then fills that box and trims the overflow, so the
            // image keeps its aspect ratio and may lose its edges.
            GlideApp.with(imageView.getContext())
                    .load(imageUrl)
                    .override(width,height)
                    .centerCrop()
                    .into(imageView);
        }
    };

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

}
