package adapter.portfolio;

import android.content.Context;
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
 * Adapter for portfolio dashboard posts. It holds view references for four post layouts: file,
 * title, HTML and action. Each holder looks its views up once and keeps them, so binding never has
 * to search the view tree again.
 */
public class AdapterPortFolioDashBoardPosts extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final Context context;
    /**
     * Not final and not set here, so it stays null until something assigns it. Any click path that
     * calls onItemClick has to allow for that.
     */
    OnItemClickListener itemClickListener;

    /**
     * Holder for a post with an attached file. Besides the file row, it carries the shared top
     * bar, hashtags, counters, the "only you can see" banner and the other-group header.
     */
    final class FilePostHolder extends RecyclerView.ViewHolder {
        /*Top*/ ImageView userImage;
        ImageView moreButton;
        ImageView groupRelationIcon;
        ImageView likeIcon;
        ImageView commentIcon;
        ImageView shareIcon;
        TextView priorityText;

        /*Hash Tag*/ View keyHashView;
        HashtagView hashtagView;

        /*fileContainer*/ View fileView;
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

        /*Main Body*/ ImageView mainImage;
        TextView title;

        /*Bottom*/ TextView author;

        /*Only You Can See*/ final View onlyYouCanSeeView;
        TextView onlyYouCanSeeText;

        /*Other Group Post View*/ final View otherGroupPostView;
        final RelativeLayout borderLayout;
        ImageView shareGroupIcon;
        ImageView connectImage;
        TextView otherGroupName;
        TextView otherUserName;
        TextView connectText;
        TextView groupOrPortfolioText;
        RelativeLayout connectStatusLayout;

        /**
         * Every id is looked up on the inflated row. findViewById gives null for an id the layout
         * lacks. Only the views dereferenced in this constructor must exist, or creating the
         * holder throws NullPointerException. The rest may be absent, but then they stay null for
         * the bind code.
         */
        FilePostHolder(View itemView) {
            super(itemView);
            userImage = (ImageView) itemView.findViewById(R.id.imgUser);
            moreButton = (ImageView) itemView.findViewById(R.id.imgMore);
            groupRelationIcon = (ImageView) itemView.findViewById(R.id.imgForGroupRelation);
            likeIcon = (ImageView) itemView.findViewById(R.id.imgLike);
            commentIcon = (ImageView) itemView.findViewById(R.id.imgComment);
            shareIcon = (ImageView) itemView.findViewById(R.id.imgViewShare);
            priorityText = (TextView) itemView.findViewById(R.id.txtPriorityText);
            keyHashView = itemView.findViewById(R.id.viewKeyHsh);
            hashtagView = (HashtagView) itemView.findViewById(R.id.hashtags1);
            fileView = itemView.findViewById(R.id.viewFile);
            fileIcon = (ImageView) itemView.findViewById(R.id.imgFileIcon);
            fileName = (TextView) itemView.findViewById(R.id.txtFileName);
            userName = (TextView) itemView.findViewById(R.id.txtUserName);
            cityState = (TextView) itemView.findViewById(R.id.txtCityState);
            postDate = (TextView) itemView.findViewById(R.id.txtPostDate);
            likeCount = (TextView) itemView.findViewById(R.id.txtLike);
            commentCount = (TextView) itemView.findViewById(R.id.txtComment);
            viewCount = (TextView) itemView.findViewById(R.id.txtViewCount);
            likeLayout = (LinearLayout) itemView.findViewById(R.id.linearLike);
            commentLayout = (LinearLayout) itemView.findViewById(R.id.linearComment);
            viewCountLayout = (LinearLayout) itemView.findViewById(R.id.linearViewCount);
            shareLayout = (LinearLayout) itemView.findViewById(R.id.linearShare);
            mainImage = (ImageView) itemView.findViewById(R.id.imgMainImage);
            title = (TextView) itemView.findViewById(R.id.txtTitle);
            author = (TextView) itemView.findViewById(R.id.txtAuthor);

            onlyYouCanSeeView = itemView.findViewById(R.id.viewOnlyYouCanSeePost);

            // The banner text is set once per holder, not on every bind. Every row this holder is
            // recycled into shows the same text.
            onlyYouCanSeeText = (TextView) itemView.findViewById(R.id.txtOnlyYouCanSee);
            onlyYouCanSeeText.setText(Appconstant.localLanguageList.get(282, ""));

            otherGroupPostView = itemView.findViewById(R.id.viewOtherGroupPost);
            borderLayout = (RelativeLayout) itemView.findViewById(R.id.relativeBorderPost);
            shareGroupIcon = (ImageView) itemView.findViewById(R.id.imgShareGrpPost);
            connectImage = (ImageView) itemView.findViewById(R.id.imgConnectImage);
            otherGroupName = (TextView) itemView.findViewById(R.id.txtOtherGroupName);
            otherUserName = (TextView) itemView.findViewById(R.id.txtOtherUserName);
            connectText = (TextView) itemView.findViewById(R.id.txtConnect);
            groupOrPortfolioText = (TextView) itemView.findViewById(R.id.txtGroupOrPortfolio);
            connectStatusLayout = (RelativeLayout) itemView.findViewById(R.id.relativeConnectStatus);
            // These views start hidden when the holder is created, never on rebind. Bind code must
            // set them VISIBLE itself where needed. A recycled holder keeps whatever visibility
            // the last bind left.
            otherGroupPostView.setVisibility(View.GONE);
            userImage.setVisibility(View.GONE);
            cityState.setVisibility(View.GONE);
            groupRelationIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Holder for a post with a title and plain-text description. It has no file row, and its
     * description is a TextView rather than HtmlTextView.
     */
    final class TitlePostHolder extends RecyclerView.ViewHolder {
        /*Top*/ ImageView userImage;
        ImageView moreButton;
        ImageView groupRelationIcon;
        ImageView likeIcon;
        ImageView commentIcon;
        ImageView shareIcon;
        TextView priorityText;

        /*Hash Tag*/ View keyHashView;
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

        /*Main Body*/ TextView title;
        TextView description;
        ImageView mainImage;

        /*Bottom*/ TextView author;
        final View onlyYouCanSeeView;
        TextView onlyYouCanSeeText;

        /*Other Group Post View*/ final View otherGroupPostView;
        final RelativeLayout borderLayout;
        ImageView shareGroupIcon;
        ImageView connectImage;
        TextView otherGroupName;
        TextView otherUserName;
        TextView connectText;
        TextView groupOrPortfolioText;
        RelativeLayout connectStatusLayout;

        /**
         * The same lookup rule applies: views dereferenced here must exist in the layout, and any
         * other missing id leaves its field null.
         */
        TitlePostHolder(View itemView) {
            super(itemView);
            author = (TextView) itemView.findViewById(R.id.txtAuthor);
            userImage = (ImageView) itemView.findViewById(R.id.imgUser);
            moreButton = (ImageView) itemView.findViewById(R.id.imgMore);
            groupRelationIcon = (ImageView) itemView.findViewById(R.id.imgForGroupRelation);
            likeIcon = (ImageView) itemView.findViewById(R.id.imgLike);
            commentIcon = (ImageView) itemView.findViewById(R.id.imgComment);
            shareIcon = (ImageView) itemView.findViewById(R.id.imgViewShare);
            priorityText = (TextView) itemView.findViewById(R.id.txtPriorityText);
            keyHashView = itemView.findViewById(R.id.viewKeyHsh);
            hashtagView = (HashtagView) itemView.findViewById(R.id.hashtags1);
            userName = (TextView) itemView.findViewById(R.id.txtUserName);
            cityState = (TextView) itemView.findViewById(R.id.txtCityState);
            postDate = (TextView) itemView.findViewById(R.id.txtPostDate);
            likeCount = (TextView) itemView.findViewById(R.id.txtLike);
            commentCount = (TextView) itemView.findViewById(R.id.txtComment);
            viewCount = (TextView) itemView.findViewById(R.id.txtViewCount);
            likeLayout = (LinearLayout) itemView.findViewById(R.id.linearLike);
            commentLayout = (LinearLayout) itemView.findViewById(R.id.linearComment);
            viewCountLayout = (LinearLayout) itemView.findViewById(R.id.linearViewCount);
            shareLayout = (LinearLayout) itemView.findViewById(R.id.linearShare);
            title = (TextView) itemView.findViewById(R.id.txtTitle);
            // This holder uses the same id as HtmlPostHolder but a different declared type. Each
            // layout must put a view at this id that fits the cast used for it.
            description = (TextView) itemView.findViewById(R.id.txtDesc);
            mainImage = (ImageView) itemView.findViewById(R.id.imgMainImage);

            onlyYouCanSeeView = itemView.findViewById(R.id.viewOnlyYouCanSeePost);

            // The banner text is set once at creation; rebinding does not refresh it.
            onlyYouCanSeeText = (TextView) itemView.findViewById(R.id.txtOnlyYouCanSee);
            onlyYouCanSeeText.setText(Appconstant.localLanguageList.get(282, ""));

            otherGroupPostView = itemView.findViewById(R.id.viewOtherGroupPost);
            borderLayout = (RelativeLayout) itemView.findViewById(R.id.relativeBorderPost);
            shareGroupIcon = (ImageView) itemView.findViewById(R.id.imgShareGrpPost);
            connectImage = (ImageView) itemView.findViewById(R.id.imgConnectImage);
            otherGroupName = (TextView) itemView.findViewById(R.id.txtOtherGroupName);
            otherUserName = (TextView) itemView.findViewById(R.id.txtOtherUserName);
            connectText = (TextView) itemView.findViewById(R.id.txtConnect);
            groupOrPortfolioText = (TextView) itemView.findViewById(R.id.txtGroupOrPortfolio);
            connectStatusLayout = (RelativeLayout) itemView.findViewById(R.id.relativeConnectStatus);
            // Hidden only at creation, so bind must explicitly show these views for any post that
            // needs them.
            otherGroupPostView.setVisibility(View.GONE);
            userImage.setVisibility(View.GONE);
            cityState.setVisibility(View.GONE);
            groupRelationIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Holder for a post whose description is rendered as HTML. It also has the file row and the
     * same top, counter and other-group sections as the other post holders.
     */
    final class HtmlPostHolder extends RecyclerView.ViewHolder {
        /*Top*/ ImageView userImage;
        ImageView moreButton;
        ImageView groupRelationIcon;
        ImageView likeIcon;
        ImageView commentIcon;
        ImageView shareIcon;
        TextView priorityText;

        /*Hash Tag*/ View keyHashView;
        HashtagView hashtagView;

        /*fileContainer*/ View fileView;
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

        /*Main Body*/ TextView title;
        HtmlTextView description;
        ImageView mainImage;

        /*Only You Can See*/ final View onlyYouCanSeeView;
        TextView onlyYouCanSeeText;

        /*Other Group Post View*/ final View otherGroupPostView;
        final RelativeLayout borderLayout;
        ImageView shareGroupIcon;
        ImageView connectImage;
        TextView otherGroupName;
        TextView otherUserName;
        TextView connectText;
        TextView groupOrPortfolioText;
        RelativeLayout connectStatusLayout;

        /**
         * The shared ids must resolve in the HTML layout too. onlyYouCanSeeText,
         * otherGroupPostView, userImage, cityState and groupRelationIcon are dereferenced right
         * here.
         */
        HtmlPostHolder(View itemView) {
            super(itemView);
            userImage = (ImageView) itemView.findViewById(R.id.imgUser);
            moreButton = (ImageView) itemView.findViewById(R.id.imgMore);
            groupRelationIcon = (ImageView) itemView.findViewById(R.id.imgForGroupRelation);
            likeIcon = (ImageView) itemView.findViewById(R.id.imgLike);
            commentIcon = (ImageView) itemView.findViewById(R.id.imgComment);
            shareIcon = (ImageView) itemView.findViewById(R.id.imgViewShare);
            priorityText = (TextView) itemView.findViewById(R.id.txtPriorityText);
            keyHashView = itemView.findViewById(R.id.viewKeyHsh);
            hashtagView = (HashtagView) itemView.findViewById(R.id.hashtags1);
            fileView = itemView.findViewById(R.id.viewFile);
            fileIcon = (ImageView) itemView.findViewById(R.id.imgFileIcon);
            fileName = (TextView) itemView.findViewById(R.id.txtFileName);
            userName = (TextView) itemView.findViewById(R.id.txtUserName);
            cityState = (TextView) itemView.findViewById(R.id.txtCityState);
            postDate = (TextView) itemView.findViewById(R.id.txtPostDate);
            likeCount = (TextView) itemView.findViewById(R.id.txtLike);
            commentCount = (TextView) itemView.findViewById(R.id.txtComment);
            viewCount = (TextView) itemView.findViewById(R.id.txtViewCount);
            likeLayout = (LinearLayout) itemView.findViewById(R.id.linearLike);
            commentLayout = (LinearLayout) itemView.findViewById(R.id.linearComment);
            viewCountLayout = (LinearLayout) itemView.findViewById(R.id.linearViewCount);
            shareLayout = (LinearLayout) itemView.findViewById(R.id.linearShare);
            title = (TextView) itemView.findViewById(R.id.txtTitle);
            // The HTML layout must place an HtmlTextView at txtDesc, or this cast throws
            // ClassCastException when the holder is created.
            description = (HtmlTextView) itemView.findViewById(R.id.txtDesc);
            mainImage = (ImageView) itemView.findViewById(R.id.imgMainImage);

            onlyYouCanSeeView = itemView.findViewById(R.id.viewOnlyYouCanSeePost);

            // The banner text is fixed per holder at creation.
            onlyYouCanSeeText = (TextView) itemView.findViewById(R.id.txtOnlyYouCanSee);
            onlyYouCanSeeText.setText(Appconstant.localLanguageList.get(282, ""));

            otherGroupPostView = itemView.findViewById(R.id.viewOtherGroupPost);
            borderLayout = (RelativeLayout) itemView.findViewById(R.id.relativeBorderPost);
            shareGroupIcon = (ImageView) itemView.findViewById(R.id.imgShareGrpPost);
            connectImage = (ImageView) itemView.findViewById(R.id.imgConnectImage);
            otherGroupName = (TextView) itemView.findViewById(R.id.txtOtherGroupName);
            otherUserName = (TextView) itemView.findViewById(R.id.txtOtherUserName);
            connectText = (TextView) itemView.findViewById(R.id.txtConnect);
            groupOrPortfolioText = (TextView) itemView.findViewById(R.id.txtGroupOrPortfolio);
            connectStatusLayout = (RelativeLayout) itemView.findViewById(R.id.relativeConnectStatus);
            // These start GONE; binding must turn them back on where a post needs them.
            otherGroupPostView.setVisibility(View.GONE);
            userImage.setVisibility(View.GONE);
            cityState.setVisibility(View.GONE);
            groupRelationIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Holder for the media or link style row: image container, file row, video thumbnail, YouTube
     * player, rich-link preview and HTML body text. It has no other-group header, so there is no
     * otherGroupPostView to hide here. Most fields are final and assigned exactly once below.
     */
    final class ActionViewHolder extends RecyclerView.ViewHolder {
        /*ImageView Container*/ RelativeLayout imageContainer;
        View fileView;
        TextView fileName;
        ImageView fileIcon;
        ImageView videoImage;
        /*Video view for youtube*/ YouTubePlayerView youtubePlayer;
        View topOverlayView;
        ImageView videoView;

        TextView priorityText;

        /*Top*/ final ImageView userImage;
        final ImageView moreButton;
        final ImageView groupRelationIcon;

        /*rich Link*/ final ImageView richLinkImage;
        final TextView richLinkTitle;
        final TextView richLinkDesc;
        final TextView userName;
        final HtmlTextView bodyText;
        final TextView urlText;
        final TextView cityState;
        final TextView postDate;
        final RelativeLayout contentLayout;
        final View topLine;
        final View bottomLine;
        final View urlPreviewBottomView;

        final TextView likeCount;
        final TextView commentCount;
        final TextView viewCount;
        final LinearLayout likeLayout;
        final LinearLayout commentLayout;
        final LinearLayout viewCountLayout;
        final LinearLayout shareLayout;
        ImageView likeIcon;
        ImageView commentIcon;
        ImageView viewCountIcon;
        ImageView shareIcon;

        /*Only You Can See*/ final View onlyYouCanSeeView;
        TextView onlyYouCanSeeText;

        /**
         * Views dereferenced in this constructor must exist in the layout. Those are
         * onlyYouCanSeeText, userImage, cityState and groupRelationIcon. Other lookups may yield
         * null without failing here.
         */
        ActionViewHolder(View itemView) {
            super(itemView);
            imageContainer = (RelativeLayout) itemView.findViewById(R.id.relativeImageView);
            fileView = itemView.findViewById(R.id.viewFile);
            fileName = (TextView) itemView.findViewById(R.id.txtFileName);
            fileIcon = (ImageView) itemView.findViewById(R.id.imgFileIcon);
            videoImage = (ImageView) itemView.findViewById(R.id.imgVideo);
            // The player is a view inside the row, so it is reused together with the holder when
            // the row is recycled.
            youtubePlayer = (YouTubePlayerView) itemView.findViewById(R.id.youtube_player_view);
            topOverlayView = itemView.findViewById(R.id.viewTopOverLay);
            videoView = (ImageView) itemView.findViewById(R.id.imgVideoView);
            priorityText = (TextView) itemView.findViewById(R.id.txtPriorityText);
            userImage = (ImageView) itemView.findViewById(R.id.imgUser);
            moreButton = (ImageView) itemView.findViewById(R.id.imgMore);
            groupRelationIcon = (ImageView) itemView.findViewById(R.id.imgForGroupRelation);
            richLinkImage = (ImageView) itemView.findViewById(R.id.rich_link_image);
            richLinkTitle = (TextView) itemView.findViewById(R.id.rich_link_title);
            richLinkDesc = (TextView) itemView.findViewById(R.id.rich_link_desp);
            userName = (TextView) itemView.findViewById(R.id.txtUserName);
            bodyText = (HtmlTextView) itemView.findViewById(R.id.txtText);
            urlText = (TextView) itemView.findViewById(R.id.txtUrl);
            cityState = (TextView) itemView.findViewById(R.id.txtCityState);
            postDate = (TextView) itemView.findViewById(R.id.txtPostDate);
            contentLayout = (RelativeLayout) itemView.findViewById(R.id.relativeContent);
            topLine = itemView.findViewById(R.id.viewTopLine);
            bottomLine = itemView.findViewById(R.id.viewBottomLine);
            urlPreviewBottomView = itemView.findViewById(R.id.viewUrlPreviewInBottomReverse);
            likeCount = (TextView) itemView.findViewById(R.id.txtLike);
            commentCount = (TextView) itemView.findViewById(R.id.txtComment);
            viewCount = (TextView) itemView.findViewById(R.id.txtViewCount);
            likeLayout = (LinearLayout) itemView.findViewById(R.id.linearLike);
            commentLayout = (LinearLayout) itemView.findViewById(R.id.linearComment);
            viewCountLayout = (LinearLayout) itemView.findViewById(R.id.linearViewCount);
            shareLayout = (LinearLayout) itemView.findViewById(R.id.linearShare);
            likeIcon = (ImageView) itemView.findViewById(R.id.imgLike);
            commentIcon = (ImageView) itemView.findViewById(R.id.imgComment);
            viewCountIcon = (ImageView) itemView.findViewById(R.id.imgViewCount);
            shareIcon = (ImageView) itemView.findViewById(R.id.imgViewShare);

            onlyYouCanSeeView = itemView.findViewById(R.id.viewOnlyYouCanSeePost);

            // The banner text is assigned once at creation, like in the other holders.
            onlyYouCanSeeText = (TextView) itemView.findViewById(R.id.txtOnlyYouCanSee);
            onlyYouCanSeeText.setText(Appconstant.localLanguageList.get(282, ""));

            // Hidden at creation only; bind code is responsible for making these visible again.
            userImage.setVisibility(View.GONE);
            cityState.setVisibility(View.GONE);
            groupRelationIcon.setVisibility(View.GONE);
        }
    }

    //--------------------------------------Listener------------------------------------------------

    public interface OnItemClickListener {
        /**
         * A single callback for all row actions. action tells which control was used, position is
         * the row's adapter position, and url carries the link for that action.
         */
        void onItemClick(int action, int position, String url);
    }
}
