/*
 * Shows a scrolling list of posts in which a null entry stands for a loading row and every other
 * entry becomes a post card. getItemViewType picks the row kind, onCreateViewHolder inflates it,
 * and onBindViewHolder fills a card from its ModulePostList and attaches tap handlers. Each
 * handler reports the tapped row's adapter position, an integer type code and an optional data
 * string to one OnItemClickListener. Tapping the like icon also changes the like flag and count in
 * the shared posts list before the listener hears of it. The allow flags in localSettings and
 * viewMode are read when each card holder is built and hide sections of the card.
 */
package adapter.module;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.greenfrvr.hashtagview.HashtagView;
import com.quasabex.startupWeb.R;

import customclass.GlideApp;

import java.util.ArrayList;
import java.util.List;

import model.SimleHashTagModel;
import model.localModelData.DataLocalForStoreModuleAndFeedDetails;
import model.module.DesignViewModel3.ModulePostList;

import org.sufficientlysecure.htmltextview.HtmlTextView;

import spencerstudios.com.bungeelib.Bungee;

import util.Appconstant;
import util.DetectHtml;
import util.MyBounceInterpolator;
import util.Utils;

public class AdapterModuleDesignView5 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Single receiver for every tap on every row; it stays null until setOnItemClickListener is
     * called, and each handler checks it at tap time, so taps made before registration are
     * dropped.
     */
    OnItemClickListener listener;
    final Context context;
    /**
     * The constructor replaces this empty list with the caller's list reference, so the caller and
     * the like toggle both change the same list, and the caller must notify the adapter after
     * structural edits.
     */
    List<ModulePostList> posts = new ArrayList<>();
    /**
     * Only the value 1 is tested: it hides the user image, the group relation image and the city,
     * both when a holder is built and again for the city at bind.
     */
    private int viewMode = 0;
    /**
     * Read only in the PostViewHolder constructor, so it must be non-null by the time the first
     * post row is created.
     */
    private DataLocalForStoreModuleAndFeedDetails localSettings;

    public AdapterModuleDesignView5(Activity cntx, List<ModulePostList> posts, DataLocalForStoreModuleAndFeedDetails localSettings, int viewMode) {
        this.context = cntx;
        this.posts = posts;
        this.viewMode = viewMode;
        this.localSettings = localSettings;
    }

    /**
     * Handlers read the field when tapped, so a listener set after rows are bound still receives
     * their taps.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case 0: //progress loading view
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_progbar, parent, false);
                return new ProgressViewHolder(view);
            case 1: // list items
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_module_design_view_item_5, parent, false);
                return new PostViewHolder(view);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        // Progress rows carry no data, so only post holders are filled.
        if (holder instanceof PostViewHolder) {
            final ModulePostList list;
            // The post is read at the bind argument. Click handlers look it up
            // again when tapped, so they see the post in that slot at tap time.
            list = posts.get(position);
            final PostViewHolder postHolder = (PostViewHolder) holder;

            // Text fields are trimmed before display, so leading or trailing spaces from the data
            // never show.
            postHolder.titleText.setText(list.getTitle().trim());

            // The trimmed description is rendered as markup through HtmlTextView.setHtml when
            // DetectHtml.isHtml accepts it, otherwise it is set as plain text.
            if (DetectHtml.isHtml(list.getText_one().trim())) {
                postHolder.descText.setHtml(list.getText_one().trim());
            } else {
                postHolder.descText.setText(list.getText_one().trim());
            }

            // Both branches set the visibility because holders are recycled; the image shows only
            // for a non-blank URL, so "  " trims to empty and hides it. The placeholder, error and
            // fallback images are all the same default drawable.
            if (!list.getImg_url().trim().isEmpty()) {
                postHolder.mainImage.setVisibility(View.VISIBLE);

                GlideApp.with(context).load(list.getImg_url().trim()).
                        placeholder(R.drawable.img_default_post)
                        .error(R.drawable.img_default_post)
                        .fallback(R.drawable.img_default_post)
                        .into(postHolder.mainImage);

            } else {
                postHolder.mainImage.setVisibility(View.GONE);
            }

            // Unlike the image URL, the file URL is tested without trimming, so a value of only
            // spaces still shows the file row.
            if (list.getFile_url().isEmpty()) {
                postHolder.fileView.setVisibility(View.GONE);
            } else {
                postHolder.fileView.setVisibility(View.VISIBLE);

                // The file name is the text after the last slash, e.g. ".../docs/report.pdf" gives
                // "report.pdf"; with no slash, lastIndexOf returns -1, so the substring starts at
                // 0 and the whole URL is shown.
                String fileName = list.getFile_url().substring(list.getFile_url().lastIndexOf('/') + 1);
                postHolder.fileNameText.setText(fileName);

                // Extensions are matched case-insensitively at the end of the whole URL; ".xlsx"
                // and ".xls" share one icon, and anything unmatched gets the common icon, e.g.
                // "a.DOCX" does not end with ".doc" and falls through to it.
                if (list.getFile_url().toLowerCase().endsWith(".doc")) {
                    postHolder.fileIcon.setImageResource(R.drawable.file_doc);
                } else if (list.getFile_url().toLowerCase().endsWith(".jpg")) {
                    postHolder.fileIcon.setImageResource(R.drawable.file_jpg);
                } else if (list.getFile_url().toLowerCase().endsWith(".pdf")) {
                    postHolder.fileIcon.setImageResource(R.drawable.file_pdf);
                } else if (list.getFile_url().toLowerCase().endsWith(".ppt")) {
                    postHolder.fileIcon.setImageResource(R.drawable.file_ppt);
                } else if (list.getFile_url().toLowerCase().endsWith(".txt")) {
                    postHolder.fileIcon.setImageResource(R.drawable.file_txt);
                } else if (list.getFile_url().toLowerCase().endsWith(".xlsx")) {
                    postHolder.fileIcon.setImageResource(R.drawable.file_xls);
                } else if (list.getFile_url().toLowerCase().endsWith(".xls")) {
                    postHolder.fileIcon.setImageResource(R.drawable.file_xls);
                } else {
                    postHolder.fileIcon.setImageResource(R.drawable.file_common);
                }
            }

            postHolder.userNameText.setText(list.getUserName().trim());

            // The profile image is loaded even in view mode 1, where the holder constructor has
            // already hidden userImage.
            GlideApp.with(context).load(list.getUserProfileImg().trim()).
                    placeholder(R.drawable.img_default_user_icon)
                    .error(R.drawable.img_default_user_icon)
                    .fallback(R.drawable.img_default_user_icon)
                    .into(postHolder.userImage);

            // The city shows only outside view mode 1 and when it is non-empty before trimming, so
            // a city of only spaces shows as blank text.
            if (viewMode != 1 && !list.getUserCity().equalsIgnoreCase("")) {
                postHolder.cityText.setVisibility(View.VISIBLE);
                postHolder.cityText.setText(list.getUserCity().trim());
            } else {
                postHolder.cityText.setVisibility(View.GONE);
            }

            // The updated time is used only when it is non-zero and differs from the created time,
            // and then localized text from key 1178 is appended. For example, created 1000 and
            // updated 1000 shows the created time with no suffix, and updated 0 also falls back to
            // the created time.
            if (list.getUpdatedUnixDate() != 0 && list.getUpdatedUnixDate() != list.getCreatedUnixDate()) {
                String dateText = Utils.fetchRelativeDateTime(list.getUpdatedUnixDate());
                postHolder.postDateText.setText(dateText + Appconstant.localLanguageList.get(1178, ""));
            } else {
                String dateText = Utils.fetchRelativeDateTime(list.getCreatedUnixDate());
                postHolder.postDateText.setText(dateText);
            }

            // Only the value 1 shows the only-me marker; any other value hides it.
            if (list.getIs_only_me() == 1) {
                postHolder.onlyYouCanSeeView.setVisibility(View.VISIBLE);
            } else {
                postHolder.onlyYouCanSeeView.setVisibility(View.GONE);
            }

            if (list.getIsYouLiked() == 1) {
                postHolder.likeImage.setImageResource(R.drawable.img_feed_like_selected);
            } else {
                postHolder.likeImage.setImageResource(R.drawable.img_feed_like_normal);
            }

            if (list.getIsYouCommented() == 1) {
                postHolder.commentImage.setImageResource(R.drawable.img_feed_comment_selected);
            } else {
                postHolder.commentImage.setImageResource(R.drawable.img_feed_comment_normal);
            }

            // The like icon set above is set again here along with the count. When the current
            // user liked the post and the count is exactly 1, the localized text for key 1100
            // replaces the number. Liked with 3 shows "3", and not liked with 1 shows "1".
            if (list.getIsYouLiked() == 1) {
                if (list.getLikeCount() == 1) {
                    postHolder.likeText.setText(Appconstant.localLanguageList.get(1100, ""));
                } else {
                    postHolder.likeText.setText(String.valueOf(list.getLikeCount()));
                }

                postHolder.likeImage.setImageResource(R.drawable.img_feed_like_selected);
            } else {
                postHolder.likeText.setText(String.valueOf(list.getLikeCount()));
                postHolder.likeImage.setImageResource(R.drawable.img_feed_like_normal);
            }

            // Same rule as likes: a post the user commented on with exactly one comment shows the
            // text for key 1101 instead of the number.
            if (list.getIsYouCommented() == 1) {
                if (list.getCommentCount() == 1) {
                    postHolder.commentText.setText(Appconstant.localLanguageList.get(1101, ""));
                } else {
                    postHolder.commentText.setText(String.valueOf(list.getCommentCount()));
                }

                postHolder.commentImage.setImageResource(R.drawable.img_feed_comment_selected);
            } else {
                postHolder.commentText.setText(String.valueOf(list.getCommentCount()));
                postHolder.commentImage.setImageResource(R.drawable.img_feed_comment_normal);
            }

            // The visit count is formatted through the str_count string resource rather than shown
            // raw.
            postHolder.viewCountText.setText(context.getString(R.string.str_count, list.getVisitCount()));

            // An empty parse result hides the whole hashtag block; otherwise the tags are set
            // again on every bind.
            List<SimleHashTagModel> hshList = Utils.parseHashtags(list.getKeyhash(), "");

            if (hshList.size() == 0) {
                postHolder.keyHashView.setVisibility(View.GONE);
            } else {
                postHolder.keyHashView.setVisibility(View.VISIBLE);
                // A recycled HashtagView may still hold listeners from an earlier bind, so they
                // are cleared before the new data is set.
                postHolder.hashtagView.removeListeners();
                postHolder.hashtagView.setData(hshList, new HashtagView.DataTransform<SimleHashTagModel>() {
                    @Override
                    public CharSequence prepare(SimleHashTagModel item) {
                        // Each tag is displayed as its plain title with no added styling.
                        return new SpannableString(item.getTitle());
                    }
                });
            }

            // A tag tap reports type 5587 with data built as id, comma, title, e.g. id 12 and
            // title "news" give "12,news". Bungee.split(context) runs after the check, so it runs
            // even when no listener is set.
            postHolder.hashtagView.addOnTagClickListener(new HashtagView.TagsClickListener<SimleHashTagModel>() {
                @Override
                public void onItemClicked(SimleHashTagModel item) {

                    if (listener != null) {
                        listener.onItemClick(postHolder.getAdapterPosition(), 5587, item.getId() + "," + item.getTitle());
                    }

                    Bungee.split(context);
                }
            });

            // Taps on the card and on the description both report type 0 with empty data.
            postHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(postHolder.getAdapterPosition(), 0, "");
                    }
                }
            });

            postHolder.descText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(postHolder.getAdapterPosition(), 0, "");
                    }
                }
            });

            postHolder.likeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A holder that has been removed or is pending layout reports NO_POSITION
                    // (-1); returning here keeps the posts.get calls below from being given -1.
                    if (postHolder.getAdapterPosition() == RecyclerView.NO_POSITION) return;

                    // Without a listener or a network connection the tap does nothing: no
                    // animation, no state change and no callback.
                    if (listener != null && Utils.isNetworkAvailable(context)) {

                        final Animation myAnim = AnimationUtils.loadAnimation(context, R.anim.bounce);
                        // The bounce resource's timing is replaced by MyBounceInterpolator built
                        // with these two arguments.
                        MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20);
                        myAnim.setInterpolator(interpolator);

                        postHolder.likeImage.startAnimation(myAnim);

                        // The toggle runs before the listener call: it flips the flag, adjusts the
                        // count in the shared list entry and updates the icon and text directly,
                        // without notifying the adapter. For example, a liked post with 5 likes
                        // becomes unliked and shows "4".
                        if (posts.get(postHolder.getAdapterPosition()).getIsYouLiked() == 1) {
                            posts.get(postHolder.getAdapterPosition()).setIsYouLiked(0);
                            posts.get(postHolder.getAdapterPosition()).setLikeCount(posts.get(postHolder.getAdapterPosition()).getLikeCount() - 1);

                            postHolder.likeImage.setImageResource(R.drawable.img_feed_like_normal);
                            postHolder.likeText.setText(String.valueOf(posts.get(postHolder.getAdapterPosition()).getLikeCount()));

                        } else {
                            posts.get(postHolder.getAdapterPosition()).setIsYouLiked(1);
                            posts.get(postHolder.getAdapterPosition()).setLikeCount(posts.get(postHolder.getAdapterPosition()).getLikeCount() + 1);
                            postHolder.likeImage.setImageResource(R.drawable.img_feed_like_selected);

                            // After liking, a resulting count of 1 shows the key 1100 text;
                            // otherwise the count is read from the post captured at bind.
                            if (posts.get(postHolder.getAdapterPosition()).getLikeCount() == 1) {
                                postHolder.likeText.setText(Appconstant.localLanguageList.get(1100, ""));
                            } else {
                                postHolder.likeText.setText(String.valueOf(list.getLikeCount()));
                            }
                        }

                        // Type 1 is sent after the local flip, so the listener sees the post's new
                        // flag and count in posts.
                        listener.onItemClick(postHolder.getAdapterPosition(), 1, "");
                    }
                }
            });

            // Unlike the like icon, this and the handlers below do no position or network check,
            // so pos can arrive as -1. Tapping the like count reports type 2.
            postHolder.likeText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(postHolder.getAdapterPosition(), 2, "");
                    }
                }
            });

            // A tap on the comment section reports type 3.
            postHolder.commentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(postHolder.getAdapterPosition(), 3, "");
                    }
                }
            });

            // The more icon reports type 4.
            postHolder.moreImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(postHolder.getAdapterPosition(), 4, "");
                    }
                }
            });

            // The view count section reports type 5.
            postHolder.viewCountLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(postHolder.getAdapterPosition(), 5, "");
                    }
                }
            });

            // The file row reports type 6; the listener gets no file URL and must look the post up
            // by position.
            postHolder.fileView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(postHolder.getAdapterPosition(), 6, "");
                    }
                }
            });

            // The user image and the user name both report type 9981, so either tap leads to the
            // same action.
            postHolder.userImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(postHolder.getAdapterPosition(), 9981, "");
                    }
                }
            });

            // The group relation icon reports type 8956; holder and postHolder are the same object
            // here.
            postHolder.groupRelationImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(holder.getAdapterPosition(), 8956, "");
                    }
                }
            });

            postHolder.userNameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(postHolder.getAdapterPosition(), 9981, "");
                    }
                }
            });

            // The share section reports type 74; the share icon inside it has no handler of its
            // own.
            postHolder.shareLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(postHolder.getAdapterPosition(), 74, "");
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // a null entry stands for the progress row
        if (posts.get(position) == null)
            return 0;
        else
            return 1;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id does not follow a post when items are inserted or removed
        // above it.
        return position;
    }

    @Override
    public int getItemCount() {
        // The count includes null progress entries, because they occupy real slots in posts.
        return posts.size();
    }

    public interface OnItemClickListener {
        /**
         * pos is the holder's adapter position at tap time and may be -1 for every type except 1;
         * type selects which part of the card was tapped, and data is empty except for tag taps.
         */
        void onItemClick(int pos, int type, String data);
    }

    /* VIEW HOLDER */
    final class ProgressViewHolder extends RecyclerView.ViewHolder {
        ProgressViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Every child view is looked up once here, so bind only reads fields; the allow flags and view
     * mode hide sections once per holder.
     */
    final class PostViewHolder extends RecyclerView.ViewHolder {
        final ImageView userImage;
        final ImageView groupRelationImage, moreImage, likeImage, commentImage, shareImage;
        final TextView userNameText, cityText, postDateText, likeText, commentText, viewCountText;
        final LinearLayout likeLayout, commentLayout, viewCountLayout, shareLayout;
        final HashtagView hashtagView;
        View fileView;
        ImageView fileIcon;
        TextView fileNameText;

        final ImageView richLinkImage;
        final TextView richLinkTitle, richLinkDesc;
        final View keyHashView, urlPreviewView;

        final ImageView mainImage;
        final TextView titleText;
        final HtmlTextView descText;
        View onlyYouCanSeeView;
        TextView onlyYouCanSeeText;

        PostViewHolder(View view) {
            super(view);
            userImage = view.findViewById(R.id.imgUser);
            groupRelationImage = view.findViewById(R.id.imgForGroupRelation);
            moreImage = view.findViewById(R.id.imgMore);
            likeImage = view.findViewById(R.id.imgLike);
            commentImage = view.findViewById(R.id.imgComment);
            shareImage = view.findViewById(R.id.imgViewShare);

            userNameText = view.findViewById(R.id.txtUserName);
            cityText = view.findViewById(R.id.txtCityState);
            postDateText = view.findViewById(R.id.txtPostDate);
            likeText = view.findViewById(R.id.txtLike);
            commentText = view.findViewById(R.id.txtComment);
            viewCountText = view.findViewById(R.id.txtViewCount);

            likeLayout = view.findViewById(R.id.linearLike);
            commentLayout = view.findViewById(R.id.linearComment);
            viewCountLayout = view.findViewById(R.id.linearViewCount);
            shareLayout = view.findViewById(R.id.linearShare);

            hashtagView = view.findViewById(R.id.hashtags1);
            fileView = view.findViewById(R.id.viewFile);
            fileIcon = view.findViewById(R.id.imgFileIcon);
            fileNameText = view.findViewById(R.id.txtFileName);

            richLinkImage = view.findViewById(R.id.rich_link_image);
            richLinkTitle = view.findViewById(R.id.rich_link_title);
            richLinkDesc = view.findViewById(R.id.rich_link_desp);
            keyHashView = view.findViewById(R.id.viewKeyHsh);
            urlPreviewView = view.findViewById(R.id.viewUrlPreview);

            mainImage = view.findViewById(R.id.imgMainImage);
            titleText = view.findViewById(R.id.txtTitle);
            descText = view.findViewById(R.id.txtDesc);

            onlyYouCanSeeView = view.findViewById(R.id.viewOnlyYouCanSeePost);
            onlyYouCanSeeText = view.findViewById(R.id.txtOnlyYouCanSee);

            // The only-me label text is the same for every post, so it is set once per holder from
            // key 282 instead of at each bind.
            onlyYouCanSeeText.setText(Appconstant.localLanguageList.get(282, ""));

            // Each allow flag hides its section only when it is 0, and nothing ever sets the
            // section back to visible, so holders built before a settings change keep their old
            // layout.
            if (localSettings.getIs_like_allow() == 0) {
                likeLayout.setVisibility(View.GONE);
            }

            if (localSettings.getIs_comment_allow() == 0) {
                commentLayout.setVisibility(View.GONE);
            }

            if (localSettings.getIs_view_allow() == 0) {
                viewCountLayout.setVisibility(View.GONE);
            }

            if (localSettings.getIs_share_allow() == 0) {
                shareLayout.setVisibility(View.GONE);
            }

            // In view mode 1 these views are hidden once here; bind never shows the user image or
            // group relation image again, and it keeps the city hidden in this mode.
            if (viewMode == 1) {
                userImage.setVisibility(View.GONE);
                groupRelationImage.setVisibility(View.GONE);
                cityText.setVisibility(View.GONE);
            }
        }
    }
}
