package adapter.portfolio;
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
import org.sufficientlysecure.htmltextview.HtmlTextView;

import util.Appconstant;

/**
 * Adapter typed on the base RecyclerView.ViewHolder so one list can mix the holder classes below.
 * Each holder looks its views up once at creation, so binding a recycled row needs no further
 * findViewById calls.
 */
public class AdapterPortFolioDashBoardPosts extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Keys are ints. SparseArray stores them without boxing, and get returns null for a key that
     * was never put.
     */
    final SparseArray<LinkModel> linkPreviews = new SparseArray<>();
    /**
     * Starts non-null, so string methods can be called on it before anything assigns a filter.
     */
    private String filterText = "";

    /**
     * Holders are inner, not static, classes. Each one keeps a reference to this adapter and can
     * read linkPreviews and filterText directly. This holder is the only one that also holds like
     * views.
     */
    final class FeedPostViewHolder extends RecyclerView.ViewHolder {

        final RelativeLayout borderPost;
        final LinearLayout commentLayout;
        final LinearLayout likeLayout;
        final ImageView mainImage;
        final TextView commentText;
        final TextView likeText;
        final TextView title;
        final ImageView commentImage;
        final View otherGroupPostView;
        final View onlyYouCanSeeView;
        final ImageView likeImage;
        ImageView shareGroupImage;
        ImageView userImage, connectImage;
        TextView userName, otherUserName, connectText, groupOrPortfolioText;
        TextView postDate;
        ImageView moreButton;
        TextView cityState;
        HtmlTextView description;
        TextView onlyYouCanSeeText;
        RelativeLayout connectStatusLayout;

        TextView otherGroupName;

        ImageView groupRelationImage;
        TextView priorityText;
        View hashtagKeyView;
        HashtagView hashtagView;

        FeedPostViewHolder(View itemView) {
            super(itemView);
            // Every cast below must match the view type in the row layout, or creation fails with
            // ClassCastException. An id missing from the layout gives null, which only fails later
            // when that field is first used.
            this.userImage = (ImageView) itemView.findViewById(R.id.imgUser);
            this.moreButton = (ImageView) itemView.findViewById(R.id.imgMore);
            this.groupRelationImage = (ImageView) itemView.findViewById(R.id.imgForGroupRelation);
            this.priorityText = (TextView) itemView.findViewById(R.id.txtPriorityText);
            this.hashtagKeyView = itemView.findViewById(R.id.viewKeyHsh);
            this.hashtagView = (HashtagView) itemView.findViewById(R.id.hashtags1);
            this.userName = (TextView) itemView.findViewById(R.id.txtUserName);
            this.cityState = (TextView) itemView.findViewById(R.id.txtCityState);
            this.postDate = (TextView) itemView.findViewById(R.id.txtPostDate);
            this.title = (TextView) itemView.findViewById(R.id.txtTitle);
            this.description = (HtmlTextView) itemView.findViewById(R.id.txtDesc);
            this.mainImage = (ImageView) itemView.findViewById(R.id.imgMainIMage);
            this.onlyYouCanSeeView = itemView.findViewById(R.id.viewOnlyYouCanSeePost);
            this.onlyYouCanSeeText = (TextView) itemView.findViewById(R.id.txtOnlyYouCanSee);
            // Localized label taken from Appconstant.localLanguageList, with an empty string when
            // the key has no entry. It is set only here at creation, so a later change to that
            // list does not reach holders that already exist.
            onlyYouCanSeeText.setText(Appconstant.localLanguageList.get(282, ""));
            this.otherGroupPostView = itemView.findViewById(R.id.viewOtherGroupPost);
            this.borderPost = (RelativeLayout) itemView.findViewById(R.id.relativeBorderPost);
            this.shareGroupImage = (ImageView) itemView.findViewById(R.id.imgShareGrpPost);
            this.connectImage = (ImageView) itemView.findViewById(R.id.imgConnectImage);
            this.otherGroupName = (TextView) itemView.findViewById(R.id.txtOtherGroupName);
            this.otherUserName = (TextView) itemView.findViewById(R.id.txtOtherUserName);
            this.connectText = (TextView) itemView.findViewById(R.id.txtConnect);
            this.groupOrPortfolioText = (TextView) itemView.findViewById(R.id.txtGroupOrPortfolio);
            this.connectStatusLayout = (RelativeLayout) itemView.findViewById(R.id.relativeConnectStatus);
            this.commentImage = (ImageView) itemView.findViewById(R.id.imgComment);
            this.commentText = (TextView) itemView.findViewById(R.id.txtComment);
            this.commentLayout = (LinearLayout) itemView.findViewById(R.id.linearComment);
            this.likeImage = (ImageView) itemView.findViewById(R.id.imgLike);
            this.likeText = (TextView) itemView.findViewById(R.id.txtLike);
            this.likeLayout = (LinearLayout) itemView.findViewById(R.id.linearLike);

            // These three views are hidden once at creation, not on every bind. Since holders are
            // reused, any code that makes one visible must also hide it again for rows that should
            // not show it. The row layout must contain all three ids, or these calls throw
            // NullPointerException.
            this.userImage.setVisibility(View.GONE);
            this.cityState.setVisibility(View.GONE);
            this.groupRelationImage.setVisibility(View.GONE);

        }
    }

    /**
     * Same header, visibility and comment views as the feed holder, but it has no like views. The
     * text fields are productName and shortDescription instead of title and description.
     */
    final class ImageTextPostViewHolder extends RecyclerView.ViewHolder {
        final RelativeLayout borderPost;
        final LinearLayout commentLayout;
        final ImageView mainImage;
        final TextView commentText;
        final TextView productName;
        final ImageView commentImage;
        final View otherGroupPostView;
        final View onlyYouCanSeeView;
        ImageView shareGroupImage;
        ImageView userImage, connectImage;
        TextView userName, otherUserName, connectText, groupOrPortfolioText;
        TextView postDate;
        ImageView moreButton;
        TextView cityState;
        final HtmlTextView shortDescription;
        TextView onlyYouCanSeeText;
        RelativeLayout connectStatusLayout;

        TextView otherGroupName;

        ImageView groupRelationImage;
        TextView priorityText;
        View hashtagKeyView;
        HashtagView hashtagView;

        ImageTextPostViewHolder(View itemView) {
            super(itemView);
            this.userImage = (ImageView) itemView.findViewById(R.id.imgUser);
            this.moreButton = (ImageView) itemView.findViewById(R.id.imgMore);
            this.groupRelationImage = (ImageView) itemView.findViewById(R.id.imgForGroupRelation);
            this.priorityText = (TextView) itemView.findViewById(R.id.txtPriorityText);
            this.hashtagKeyView = itemView.findViewById(R.id.viewKeyHsh);
            this.hashtagView = (HashtagView) itemView.findViewById(R.id.hashtags1);
            this.userName = (TextView) itemView.findViewById(R.id.txtUserName);
            this.cityState = (TextView) itemView.findViewById(R.id.txtCityState);
            this.postDate = (TextView) itemView.findViewById(R.id.txtPostDate);
            this.productName = (TextView) itemView.findViewById(R.id.txtProductName);
            this.shortDescription = (HtmlTextView) itemView.findViewById(R.id.txtShortDesc);
            this.mainImage = (ImageView) itemView.findViewById(R.id.imgMainIMage);
            this.onlyYouCanSeeView = itemView.findViewById(R.id.viewOnlyYouCanSeePost);
            this.onlyYouCanSeeText = (TextView) itemView.findViewById(R.id.txtOnlyYouCanSee);
            // Same localized label and empty fallback as the other post holders. It is fixed at
            // creation.
            onlyYouCanSeeText.setText(Appconstant.localLanguageList.get(282, ""));
            this.otherGroupPostView = itemView.findViewById(R.id.viewOtherGroupPost);
            this.borderPost = (RelativeLayout) itemView.findViewById(R.id.relativeBorderPost);
            this.shareGroupImage = (ImageView) itemView.findViewById(R.id.imgShareGrpPost);
            this.connectImage = (ImageView) itemView.findViewById(R.id.imgConnectImage);
            this.otherGroupName = (TextView) itemView.findViewById(R.id.txtOtherGroupName);
            this.otherUserName = (TextView) itemView.findViewById(R.id.txtOtherUserName);
            this.connectText = (TextView) itemView.findViewById(R.id.txtConnect);
            this.groupOrPortfolioText = (TextView) itemView.findViewById(R.id.txtGroupOrPortfolio);
            this.connectStatusLayout = (RelativeLayout) itemView.findViewById(R.id.relativeConnectStatus);
            this.commentImage = (ImageView) itemView.findViewById(R.id.imgComment);
            this.commentText = (TextView) itemView.findViewById(R.id.txtComment);
            this.commentLayout = (LinearLayout) itemView.findViewById(R.id.linearComment);


            // Hidden once per holder, not per bind, so a recycled holder keeps whatever visibility
            // was last set on these views.
            this.userImage.setVisibility(View.GONE);
            this.cityState.setVisibility(View.GONE);
            this.groupRelationImage.setVisibility(View.GONE);
        }
    }

    /**
     * Has a title and main image but no HTML text view. The row layout needs no txtDesc or
     * txtShortDesc.
     */
    final class ImageOnlyViewHolder extends RecyclerView.ViewHolder {
        final RelativeLayout borderPost;
        final LinearLayout commentLayout;
        final ImageView mainImage;
        final TextView commentText;
        final TextView title;
        final ImageView commentImage;
        final View otherGroupPostView;
        final View onlyYouCanSeeView;
        ImageView shareGroupImage;
        ImageView userImage, connectImage;
        TextView userName, otherUserName, connectText, groupOrPortfolioText;
        TextView postDate;
        ImageView moreButton;
        TextView cityState;
        TextView onlyYouCanSeeText;
        RelativeLayout connectStatusLayout;

        TextView otherGroupName;

        ImageView groupRelationImage;
        TextView priorityText;
        View hashtagKeyView;
        HashtagView hashtagView;

        ImageOnlyViewHolder(View itemView) {
            super(itemView);
            this.userImage = (ImageView) itemView.findViewById(R.id.imgUser);
            this.moreButton = (ImageView) itemView.findViewById(R.id.imgMore);
            this.groupRelationImage = (ImageView) itemView.findViewById(R.id.imgForGroupRelation);
            this.priorityText = (TextView) itemView.findViewById(R.id.txtPriorityText);
            this.hashtagKeyView = itemView.findViewById(R.id.viewKeyHsh);
            this.hashtagView = (HashtagView) itemView.findViewById(R.id.hashtags1);
            this.userName = (TextView) itemView.findViewById(R.id.txtUserName);
            this.cityState = (TextView) itemView.findViewById(R.id.txtCityState);
            this.postDate = (TextView) itemView.findViewById(R.id.txtPostDate);
            this.title = (TextView) itemView.findViewById(R.id.txtTitle);
            this.mainImage = (ImageView) itemView.findViewById(R.id.imgMainIMage);
            this.onlyYouCanSeeView = itemView.findViewById(R.id.viewOnlyYouCanSeePost);
            this.onlyYouCanSeeText = (TextView) itemView.findViewById(R.id.txtOnlyYouCanSee);
            // The layout must contain txtOnlyYouCanSee, or setText here throws
            // NullPointerException during creation.
            onlyYouCanSeeText.setText(Appconstant.localLanguageList.get(282, ""));
            this.otherGroupPostView = itemView.findViewById(R.id.viewOtherGroupPost);
            this.borderPost = (RelativeLayout) itemView.findViewById(R.id.relativeBorderPost);
            this.shareGroupImage = (ImageView) itemView.findViewById(R.id.imgShareGrpPost);
            this.connectImage = (ImageView) itemView.findViewById(R.id.imgConnectImage);
            this.otherGroupName = (TextView) itemView.findViewById(R.id.txtOtherGroupName);
            this.otherUserName = (TextView) itemView.findViewById(R.id.txtOtherUserName);
            this.connectText = (TextView) itemView.findViewById(R.id.txtConnect);
            this.groupOrPortfolioText = (TextView) itemView.findViewById(R.id.txtGroupOrPortfolio);
            this.connectStatusLayout = (RelativeLayout) itemView.findViewById(R.id.relativeConnectStatus);
            this.commentImage = (ImageView) itemView.findViewById(R.id.imgComment);
            this.commentText = (TextView) itemView.findViewById(R.id.txtComment);
            this.commentLayout = (LinearLayout) itemView.findViewById(R.id.linearComment);

            // The same creation-time hiding as the other post holders. Rebinding does not reset
            // it.
            this.userImage.setVisibility(View.GONE);
            this.cityState.setVisibility(View.GONE);
            this.groupRelationImage.setVisibility(View.GONE);
        }
    }

    /**
     * Has no main image. The text goes into messageText, looked up from txtMsg rather than
     * txtDesc.
     */
    final class LinkPostViewHolder extends RecyclerView.ViewHolder {
        final RelativeLayout borderPost;
        final LinearLayout commentLayout;
        final TextView commentText;
        final ImageView commentImage;
        final View otherGroupPostView;
        final View onlyYouCanSeeView;
        ImageView shareGroupImage;
        ImageView userImage, connectImage;
        TextView userName, otherUserName, connectText, groupOrPortfolioText;
        TextView postDate;
        ImageView moreButton;
        TextView cityState;
        HtmlTextView messageText;
        TextView onlyYouCanSeeText;
        RelativeLayout connectStatusLayout;

        TextView title;
        TextView otherGroupName;

        ImageView groupRelationImage;
        TextView priorityText;
        View hashtagKeyView;
        HashtagView hashtagView;

        LinkPostViewHolder(View itemView) {
            super(itemView);
            this.userImage = (ImageView) itemView.findViewById(R.id.imgUser);
            this.moreButton = (ImageView) itemView.findViewById(R.id.imgMore);
            this.groupRelationImage = (ImageView) itemView.findViewById(R.id.imgForGroupRelation);
            this.priorityText = (TextView) itemView.findViewById(R.id.txtPriorityText);
            this.hashtagKeyView = itemView.findViewById(R.id.viewKeyHsh);
            this.hashtagView = (HashtagView) itemView.findViewById(R.id.hashtags1);
            this.userName = (TextView) itemView.findViewById(R.id.txtUserName);
            this.cityState = (TextView) itemView.findViewById(R.id.txtCityState);
            this.postDate = (TextView) itemView.findViewById(R.id.txtPostDate);
            this.title = (TextView) itemView.findViewById(R.id.txtTitle);
            this.messageText = (HtmlTextView) itemView.findViewById(R.id.txtMsg);
            this.onlyYouCanSeeView = itemView.findViewById(R.id.viewOnlyYouCanSeePost);
            this.onlyYouCanSeeText = (TextView) itemView.findViewById(R.id.txtOnlyYouCanSee);
            // Fixed at creation with an empty fallback when the key is absent.
            onlyYouCanSeeText.setText(Appconstant.localLanguageList.get(282, ""));
            this.otherGroupPostView = itemView.findViewById(R.id.viewOtherGroupPost);
            this.borderPost = (RelativeLayout) itemView.findViewById(R.id.relativeBorderPost);
            this.shareGroupImage = (ImageView) itemView.findViewById(R.id.imgShareGrpPost);
            this.connectImage = (ImageView) itemView.findViewById(R.id.imgConnectImage);
            this.otherGroupName = (TextView) itemView.findViewById(R.id.txtOtherGroupName);
            this.otherUserName = (TextView) itemView.findViewById(R.id.txtOtherUserName);
            this.connectText = (TextView) itemView.findViewById(R.id.txtConnect);
            this.groupOrPortfolioText = (TextView) itemView.findViewById(R.id.txtGroupOrPortfolio);
            this.connectStatusLayout = (RelativeLayout) itemView.findViewById(R.id.relativeConnectStatus);
            this.commentImage = (ImageView) itemView.findViewById(R.id.imgComment);
            this.commentText = (TextView) itemView.findViewById(R.id.txtComment);
            this.commentLayout = (LinearLayout) itemView.findViewById(R.id.linearComment);

            // Hidden once when the holder is created. A holder reused for another row keeps any
            // visibility set since then.
            this.userImage.setVisibility(View.GONE);
            this.cityState.setVisibility(View.GONE);
            this.groupRelationImage.setVisibility(View.GONE);
        }
    }


    /**
     * Has the header and hashtag views but no comment or like views. Code that touches
     * commentLayout or commentText only applies to the other post holders.
     */
    final class HashtagPostViewHolder extends RecyclerView.ViewHolder {
        final RelativeLayout borderPost;
        final View otherGroupPostView;
        final View onlyYouCanSeeView;
        ImageView shareGroupImage;
        ImageView userImage, connectImage;
        TextView userName, otherUserName, connectText, groupOrPortfolioText;
        TextView postDate;
        ImageView moreButton;
        TextView cityState;
        HtmlTextView messageText;
        TextView onlyYouCanSeeText;
        RelativeLayout connectStatusLayout;
        TextView title;
        TextView otherGroupName;
        ImageView groupRelationImage;
        TextView priorityText;
        View hashtagKeyView;
        HashtagView hashtagView;

        HashtagPostViewHolder(View itemView) {
            super(itemView);
            this.userImage = (ImageView) itemView.findViewById(R.id.imgUser);
            this.moreButton = (ImageView) itemView.findViewById(R.id.imgMore);
            this.groupRelationImage = (ImageView) itemView.findViewById(R.id.imgForGroupRelation);
            this.priorityText = (TextView) itemView.findViewById(R.id.txtPriorityText);
            this.hashtagKeyView = itemView.findViewById(R.id.viewKeyHsh);
            this.hashtagView = (HashtagView) itemView.findViewById(R.id.hashtags1);
            this.userName = (TextView) itemView.findViewById(R.id.txtUserName);
            this.cityState = (TextView) itemView.findViewById(R.id.txtCityState);
            this.postDate = (TextView) itemView.findViewById(R.id.txtPostDate);
            this.title = (TextView) itemView.findViewById(R.id.txtTitle);
            this.messageText = (HtmlTextView) itemView.findViewById(R.id.txtMsg);
            this.onlyYouCanSeeView = itemView.findViewById(R.id.viewOnlyYouCanSeePost);
            this.onlyYouCanSeeText = (TextView) itemView.findViewById(R.id.txtOnlyYouCanSee);
            // The label is set once here. Recycling this holder does not reapply it.
            onlyYouCanSeeText.setText(Appconstant.localLanguageList.get(282, ""));
            this.otherGroupPostView = itemView.findViewById(R.id.viewOtherGroupPost);
            this.borderPost = (RelativeLayout) itemView.findViewById(R.id.relativeBorderPost);
            this.shareGroupImage = (ImageView) itemView.findViewById(R.id.imgShareGrpPost);
            this.connectImage = (ImageView) itemView.findViewById(R.id.imgConnectImage);
            this.otherGroupName = (TextView) itemView.findViewById(R.id.txtOtherGroupName);
            this.otherUserName = (TextView) itemView.findViewById(R.id.txtOtherUserName);
            this.connectText = (TextView) itemView.findViewById(R.id.txtConnect);
            this.groupOrPortfolioText = (TextView) itemView.findViewById(R.id.txtGroupOrPortfolio);
            this.connectStatusLayout = (RelativeLayout) itemView.findViewById(R.id.relativeConnectStatus);

            // This layout also needs imgUser, txtCityState and imgForGroupRelation, because these
            // calls run unconditionally.
            this.userImage.setVisibility(View.GONE);
            this.cityState.setVisibility(View.GONE);
            this.groupRelationImage.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike the other post holders, it has no onlyYouCanSee views and no comment or like views,
     * so it sets no localized label at creation.
     */
    final class EventPostViewHolder extends RecyclerView.ViewHolder {
        final View otherGroupPostView;
        final RelativeLayout borderPost;
        ImageView shareGroupImage;
        HtmlTextView description;
        ImageView userImage, connectImage;
        TextView userName, otherUserName, connectText, groupOrPortfolioText;
        TextView postDate;
        ImageView moreButton;
        TextView cityState;
        private TextView title;
        private ImageView mainImage;
        TextView otherGroupName;
        ImageView groupRelationImage;
        TextView priorityText;
        View hashtagKeyView;
        HashtagView hashtagView;
        RelativeLayout connectStatusLayout;

        EventPostViewHolder(View itemView) {
            super(itemView);
            this.userImage = (ImageView) itemView.findViewById(R.id.imgUser);
            this.moreButton = (ImageView) itemView.findViewById(R.id.imgMore);
            this.groupRelationImage = (ImageView) itemView.findViewById(R.id.imgForGroupRelation);
            this.priorityText = (TextView) itemView.findViewById(R.id.txtPriorityText);
            // Looks up imgMainImage, a different id from imgMainIMage used by the other holders.
            // The event row layout must define this exact id.
            this.mainImage = (ImageView) itemView.findViewById(R.id.imgMainImage);
            this.title = (TextView) itemView.findViewById(R.id.txtTitle);
            this.description = (HtmlTextView) itemView.findViewById(R.id.txtDesc);
            this.hashtagKeyView = itemView.findViewById(R.id.viewKeyHsh);
            this.hashtagView = (HashtagView) itemView.findViewById(R.id.hashtags1);
            this.userName = (TextView) itemView.findViewById(R.id.txtUserName);
            this.cityState = (TextView) itemView.findViewById(R.id.txtCityState);
            this.postDate = (TextView) itemView.findViewById(R.id.txtPostDate);
            this.otherGroupPostView = itemView.findViewById(R.id.viewOtherGroupPost);
            this.borderPost = (RelativeLayout) itemView.findViewById(R.id.relativeBorderPost);
            this.shareGroupImage = (ImageView) itemView.findViewById(R.id.imgShareGrpPost);
            this.connectImage = (ImageView) itemView.findViewById(R.id.imgConnectImage);
            this.otherGroupName = (TextView) itemView.findViewById(R.id.txtOtherGroupName);
            this.otherUserName = (TextView) itemView.findViewById(R.id.txtOtherUserName);
            this.connectText = (TextView) itemView.findViewById(R.id.txtConnect);
            this.groupOrPortfolioText = (TextView) itemView.findViewById(R.id.txtGroupOrPortfolio);
            this.connectStatusLayout = (RelativeLayout) itemView.findViewById(R.id.relativeConnectStatus);
            // Only this holder hides otherGroupPostView at creation. The other holders leave its
            // initial visibility to the layout.
            this.otherGroupPostView.setVisibility(View.GONE);

            // Hidden once at creation, as in the other post holders. Binding code that shows them
            // must also hide them for reused rows.
            this.userImage.setVisibility(View.GONE);
            this.cityState.setVisibility(View.GONE);
            this.groupRelationImage.setVisibility(View.GONE);
        }
    }

    /**
     * Caches no views. Binding for this type has nothing to fill in.
     */
    final class BlankHolder2 extends RecyclerView.ViewHolder {
        BlankHolder2(View itemView) {
            super(itemView);
        }
    }

    /**
     * Caches no views. Any content comes entirely from the inflated layout.
     */
    final class EmptyViewHolder extends RecyclerView.ViewHolder {
        EmptyViewHolder(View itemView) {
            super(itemView);
        }

    }

    /**
     * Keeps only the guide container and its image. It is private to this holder, but the
     * enclosing adapter can still reach it.
     */
    final class GuideViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout guideLayout;
        private ImageView guideImage;

        GuideViewHolder(View itemView) {
            super(itemView);
            this.guideLayout = (RelativeLayout) itemView.findViewById(R.id.relativeGuideHere);
            this.guideImage = (ImageView) itemView.findViewById(R.id.imgGuideImage);
        }
    }

    /**
     * Both lookups must succeed. The next line dereferences writeSomethingText at creation.
     */
    final class WriteSomethingViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout writeSomethingLayout;
        TextView writeSomethingText;

        WriteSomethingViewHolder(View itemView) {
            super(itemView);
            this.writeSomethingLayout = (RelativeLayout) itemView.findViewById(R.id.relativeWriteSomethingHere);
            this.writeSomethingText = (TextView) itemView.findViewById(R.id.txtWriteSomething);
            // Localized text read once at creation, with an empty string if the key is missing.
            // Later changes to localLanguageList do not update holders that already exist.
            writeSomethingText.setText(Appconstant.localLanguageList.get(1116, ""));
        }
    }

}
