package adapter.appDashboard;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.greenfrvr.hashtagview.HashtagView;
import com.quasabex.startupWeb.R;
import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Declared over the base RecyclerView.ViewHolder so one adapter can return any of the four holder
 * types below. Code that binds a row must check for, or cast to, the concrete holder before it
 * touches that holder's fields. Each holder is a non-static inner class, so it keeps a reference
 * to the adapter instance that created it.
 */
public class AdapterMainDashBoardPosts extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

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
}
