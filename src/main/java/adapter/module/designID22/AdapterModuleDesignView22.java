/*
 * RecyclerView adapter that shows a list of posts, where a null entry in the list shows as a
 * progress row and any other entry shows as a full post row. Binding fills in the title,
 * description, question, user name, avatar, relative date, like and comment state, view count and
 * hashtags. Every tap goes to one OnItemClickListener as a position, an integer type code and a
 * string value. A like tap first changes the post in the shared list and updates the row, then
 * notifies the listener. The stored module flags and viewMode are read when each row holder is
 * built, to hide whole sections.
 */
package adapter.module.designID22;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.greenfrvr.hashtagview.HashtagView;
import com.quasabex.startupWeb.R;

import customclass.GlideApp;
import customclass.urlPriview.LinkModel;

import java.util.ArrayList;
import java.util.List;

import model.SimleHashTagModel;
import model.localModelData.DataLocalForStoreModuleAndFeedDetails;
import model.module.DesignViewModel4;

import org.sufficientlysecure.htmltextview.HtmlTextView;

import spencerstudios.com.bungeelib.Bungee;

import util.Appconstant;
import util.DetectHtml;
import util.MyBounceInterpolator;
import util.Utils;

import youtubeview.models.ImageLoader;

/**
 * Keeps the caller's list by reference, so like taps here and edits made by the caller both act on
 * the same objects. The caller must notify the adapter after adding or removing entries.
 */
public class AdapterModuleDesignView22 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final Context context;
    /**
     * This empty list is replaced by the constructor argument.
     */
    List<DesignViewModel4.ModulePostList> postList = new ArrayList<>();

    private DataLocalForStoreModuleAndFeedDetails storedDetails;
    OnItemClickListener listener;
    /**
     * Mode 1 hides the avatar, group-relation icon and city line on every row. Other values show
     * them, and the city is shown only when it is non-empty.
     */
    private int viewMode = 0;
    private final SparseArray<LinkModel> linkCache = new SparseArray<>();
    /**
     * Loads the url into the image, resized and centre-cropped. The lambda takes height before
     * width, but override() takes width first.
     */
    private ImageLoader imageLoader =
            (imageView, url, height, width) ->
                    GlideApp.with(imageView.getContext())
                            .load(url)
                            .override(width, height)
                            .centerCrop()
                            .into(imageView);

    /**
     * storedDetails must not be null, because each ItemViewHolder reads its allow flags while it
     * is being constructed.
     */
    public AdapterModuleDesignView22(Activity context, List<DesignViewModel4.ModulePostList> modulePostList, DataLocalForStoreModuleAndFeedDetails storedDetails, int viewMode) {
        this.context = context;
        postList = modulePostList;
        context.getApplicationContext();
        this.storedDetails = storedDetails;
        this.viewMode = viewMode;
    }


    /**
     * The listener may stay null, and every click handler then does nothing, apart from the
     * hashtag transition.
     */
    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        listener = mItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType: 0 for a null entry gives the progress row, and 1
        // gives the post row.
        switch (viewType) {
            case 1:
                View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_module_design_view_item_22, parent, false);
                return new ItemViewHolder(v1);
            case 0:
                View v2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_progbar, parent, false);
                return new ProgressViewHolder(v2);
            default:
        }
        // Not reached through getItemViewType, which returns only 0 or 1.
        return null;

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Progress rows have nothing to bind.
        if (holder instanceof ItemViewHolder) {
            // The item is read by the bound position argument.
            final DesignViewModel4.ModulePostList item = postList.get(position);

            ItemViewHolder view = (ItemViewHolder) holder;

            // Title, description, question, user name, avatar url and city are dereferenced here,
            // so each must be non-null.
            view.titleText.setText(item.getTitle().trim());
            // Text that DetectHtml reports as HTML is rendered through setHtml, and anything else
            // is set as plain text.
            if (DetectHtml.isHtml(item.getFullDesc().trim())) {
                view.descriptionText.setHtml(item.getFullDesc().trim());
            } else {
                view.descriptionText.setText(item.getFullDesc().trim());

            }
            view.questionText.setText(item.getFirst_question().trim());
            view.userNameText.setText(item.getUserName().trim());

            // The default user icon shows while loading, when the load fails, and when the model
            // is null.
            GlideApp.with(context)
                    .load(item.getUserProfileImg().trim())
                    .placeholder(R.drawable.img_default_user_icon)
                    .error(R.drawable.img_default_user_icon)
                    .fallback(R.drawable.img_default_user_icon)
                    .into(view.userImage);

            String dateText;
            // An empty city, or view mode 1, hides the line so it takes no space. Any other value is
            // shown trimmed.
            if (viewMode != 1 && !item.getUserCity().equalsIgnoreCase("")) {
                view.cityStateText.setVisibility(View.VISIBLE);
                view.cityStateText.setText(item.getUserCity().trim());
            } else {
                view.cityStateText.setVisibility(View.GONE);
            }

            // The dates are boxed values, compared with equals. A post counts as edited when the
            // updated date is non-zero and differs from the created date. For example, created
            // 1000 and updated 1500 shows the relative time of 1500 plus the localized text at key
            // 1178. Updated 0 or 1000 shows the created time alone.
            if (item.getUpdatedUnixDate() != 0 && (!item.getUpdatedUnixDate().equals(item.getCreatedUnixDate()))) {
                // Edited feed
                dateText = Utils.fetchRelativeDateTime(item.getUpdatedUnixDate());
                dateText = dateText + Appconstant.localLanguageList.get(1178, "");
                view.postDateText.setText(dateText);

            } else {
                dateText = Utils.fetchRelativeDateTime(item.getCreatedUnixDate());
                view.postDateText.setText(dateText);
            }


            // The text of this banner is set once, in the holder constructor.
            if (item.getIsOnlyMe() == 1) {
                view.onlyYouCanSeeView.setVisibility(View.VISIBLE);
            } else {
                view.onlyYouCanSeeView.setVisibility(View.GONE);
            }

            // These icon choices are made again in the count blocks below, which set the final
            // icon.
            if (item.getIsYouLiked() == 1) {
                view.likeIcon.setImageResource(R.drawable.img_feed_like_selected);
            } else {
                view.likeIcon.setImageResource(R.drawable.img_feed_like_normal);
            }


            if (item.getIsYouCommented() == 1) {
                view.commentIcon.setImageResource(R.drawable.img_feed_comment_selected);
            } else {
                view.commentIcon.setImageResource(R.drawable.img_feed_comment_normal);
            }


            // When the user has liked the post and the count is exactly 1, the localized text at
            // key 1100 replaces the number. For example, liked with count 1 shows that text, while
            // liked with count 3, or not liked with count 1, shows the digit.
            if (item.getIsYouLiked() == 1) {
                if (item.getLikeCount() == 1) {
                    view.likeCountText.setText(Appconstant.localLanguageList.get(1100, ""));
                } else {
                    view.likeCountText.setText(String.valueOf(item.getLikeCount()));
                }
                view.likeIcon.setImageResource(R.drawable.img_feed_like_selected);
            } else {
                view.likeCountText.setText(String.valueOf(item.getLikeCount()));
                view.likeIcon.setImageResource(R.drawable.img_feed_like_normal);
            }
            // Same rule for comments, using key 1101 when the user's own comment is the only one.
            if (item.getIsYouCommented() == 1) {

                if (item.getCommentCount() == 1) {
                    view.commentCountText.setText(Appconstant.localLanguageList.get(1101, ""));
                } else {
                    view.commentCountText.setText(String.valueOf(item.getCommentCount()));
                }


                view.commentIcon.setImageResource(R.drawable.img_feed_comment_selected);
            } else {
                view.commentCountText.setText(String.valueOf(item.getCommentCount()));
                view.commentIcon.setImageResource(R.drawable.img_feed_comment_normal);
            }

            // The visit count is formatted through the str_count string resource.
            view.viewCountText.setText(context.getString(R.string.str_count, item.getVisitCount()));

            // Hashtags are parsed from the keyhash field, and an empty result hides the whole
            // hashtag row.
            List<SimleHashTagModel> keyHashList = Utils.parseHashtags(item.getKeyhash(), "");
            if (keyHashList.size() == 0) {
                view.keyHashView.setVisibility(View.GONE);
            } else {
                view.keyHashView.setVisibility(View.VISIBLE);
                // Listeners are cleared before the new tags are set, and the tag click listener is
                // added below.
                view.hashtagView.removeListeners();
                // Each tag shows its model's title as plain spannable text.
                view.hashtagView.setData(keyHashList, (HashtagView.DataTransform<SimleHashTagModel>) item1 -> {
                    return new SpannableString(item1.getTitle());
                });
            }

            // A tag tap reports type 5587 with the value "id,title", so id 7 with title "java"
            // gives "7,java". The split transition then runs on the context even when no listener
            // is set.
            view.hashtagView.addOnTagClickListener((HashtagView.TagsClickListener<SimleHashTagModel>) item12 -> {

                if (listener != null)
                    listener.onItemClick(view.getAdapterPosition(), 5587, item12.getId() + "," + item12.getTitle());

                Bungee.split(context);
            });

            // Taps on the row, title and description each report type 0 with an empty value. Each
            // one reads getAdapterPosition at tap time rather than the bound position, so it stays
            // correct after earlier items shift.
            view.itemView.setOnClickListener(view1 -> {
                if (listener != null)
                    listener.onItemClick(view.getAdapterPosition(), 0, "");

            });
            view.titleText.setOnClickListener(view1 -> {
                if (listener != null)
                    listener.onItemClick(view.getAdapterPosition(), 0, "");

            });

            view.descriptionText.setOnClickListener(view1 -> {
                if (listener != null)
                    listener.onItemClick(view.getAdapterPosition(), 0, "");

            });

            // Taps are ignored while the holder has no position, or when there is no listener or
            // no network. Otherwise the like flag and count are toggled in the list entry itself
            // and the row is updated at once. For example, liked with count 5 becomes unliked with
            // 4 and shows "4". Unliked with count 0 becomes liked with 1 and shows the key 1100
            // text.
            view.likeIcon.setOnClickListener(v -> {
                if (view.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                if (listener != null) {
                    if (Utils.isNetworkAvailable(context)) {
                        final Animation myAnim = AnimationUtils.loadAnimation(context, R.anim.bounce);
                        MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20);
                        myAnim.setInterpolator(interpolator);
                        view.likeIcon.startAnimation(myAnim);

                        if (postList.get(view.getAdapterPosition()).getIsYouLiked() == 1) {
                            postList.get(view.getAdapterPosition()).setIsYouLiked(0);
                            postList.get(view.getAdapterPosition()).setLikeCount(postList.get(view.getAdapterPosition()).getLikeCount() - 1);
                            view.likeIcon.setImageResource(R.drawable.img_feed_like_normal);
                            view.likeCountText.setText(String.valueOf(postList.get(view.getAdapterPosition()).getLikeCount()));
                        } else {
                            postList.get(view.getAdapterPosition()).setIsYouLiked(1);
                            postList.get(view.getAdapterPosition()).setLikeCount(postList.get(view.getAdapterPosition()).getLikeCount() + 1);
                            view.likeIcon.setImageResource(R.drawable.img_feed_like_selected);

                            if (postList.get(view.getAdapterPosition()).getLikeCount() == 1) {
                                view.likeCountText.setText(Appconstant.localLanguageList.get(1100, ""));
                            } else {
                                view.likeCountText.setText(String.valueOf(item.getLikeCount()));
                            }

                        }
                        // Reported after the entry has changed, so the listener reads the new like
                        // state from the list.
                        listener.onItemClick(view.getAdapterPosition(), 1, "");
                    }
                }
            });

            // A tap on the like count reports type 2.
            view.likeCountText.setOnClickListener(v -> {

                if (listener != null) {
                    listener.onItemClick(view.getAdapterPosition(), 2, "");
                }
            });

            // The comment section reports type 3.
            view.commentLayout.setOnClickListener(v -> {

                if (listener != null) {
                    listener.onItemClick(view.getAdapterPosition(), 3, "");
                }
            });
            // holder and view are the same object, so this position matches the other handlers. It
            // reports type 8956.
            view.groupRelationIcon.setOnClickListener(v -> {
                if (listener != null)
                    listener.onItemClick(holder.getAdapterPosition(), 8956, "");
            });


            // The more button reports type 4.
            view.moreButton.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(view.getAdapterPosition(), 4, "");
                }
            });

            // The view-count section reports type 5.
            view.viewCountLayout.setOnClickListener(v -> {
                if (listener != null)
                    listener.onItemClick(view.getAdapterPosition(), 5, "");
            });
            // The avatar and the user name both report type 9981.
            view.userImage.setOnClickListener(v -> {
                if (listener != null)
                    listener.onItemClick(view.getAdapterPosition(), 9981, "");
            });
            view.userNameText.setOnClickListener(v -> {
                if (listener != null)
                    listener.onItemClick(view.getAdapterPosition(), 9981, "");
            });
        }
    }

    /**
     * The count includes null progress entries.
     */
    @Override
    public int getItemCount() {
        return postList.size();
    }

    @Override
    public int getItemViewType(int position) {

        // A null entry marks a progress row.
        if (postList.get(position) == null) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Ids are the positions themselves, so they move when entries are inserted or removed.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }


    /**
     * Type codes sent by this adapter: 0 row, 1 like, 2 like count, 3 comment, 4 more, 5 view
     * count, 5587 hashtag, 8956 group icon, 9981 user. The value is empty except for hashtags.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, int type, String value);
    }

    /**
     * Built once for each inflated post row. storedDetails and viewMode have no setters, so the
     * sections hidden here stay hidden for the adapter's lifetime.
     */
    final class ItemViewHolder extends RecyclerView.ViewHolder {
        final ImageView userImage;
        final ImageView moreButton;
        final ImageView likeIcon;
        final ImageView commentIcon;
        final ImageView shareIcon;
        final TextView userNameText;
        final TextView cityStateText;
        final ImageView groupRelationIcon;

        RelativeLayout contentLayout;

        final TextView postDateText;
        final TextView likeCountText;
        final TextView commentCountText;
        final TextView viewCountText;

        final LinearLayout likeLayout;
        final LinearLayout commentLayout;
        final LinearLayout viewCountLayout;
        final LinearLayout shareLayout;
        final HashtagView hashtagView;
        final View keyHashView;
        final TextView questionText;
        final TextView titleText;
        final HtmlTextView descriptionText;
        View onlyYouCanSeeView;
        TextView onlyYouCanSeeText;

        ItemViewHolder(View itemView) {
            super(itemView);
            userImage = itemView.findViewById(R.id.imgUser);
            moreButton = itemView.findViewById(R.id.imgMore);
            likeIcon = itemView.findViewById(R.id.imgLike);
            commentIcon = itemView.findViewById(R.id.imgComment);
            shareIcon = itemView.findViewById(R.id.imgViewShare);
            userNameText = itemView.findViewById(R.id.txtUserName);

            cityStateText = itemView.findViewById(R.id.txtCityState);
            groupRelationIcon = itemView.findViewById(R.id.imgForGroupRelation);

            contentLayout = itemView.findViewById(R.id.relativeContent);
            postDateText = itemView.findViewById(R.id.txtPostDate);
            likeCountText = itemView.findViewById(R.id.txtLike);
            commentCountText = itemView.findViewById(R.id.txtComment);

            viewCountText = itemView.findViewById(R.id.txtViewCount);
            likeLayout = itemView.findViewById(R.id.linearLike);
            commentLayout = itemView.findViewById(R.id.linearComment);
            viewCountLayout = itemView.findViewById(R.id.linearViewCount);
            shareLayout = itemView.findViewById(R.id.linearShare);
            hashtagView = itemView.findViewById(R.id.hashtags1);
            keyHashView = itemView.findViewById(R.id.viewKeyHsh);
            questionText = itemView.findViewById(R.id.txtQuestionTitle);
            titleText = itemView.findViewById(R.id.txtTitle);
            descriptionText = itemView.findViewById(R.id.txtDesc);
            onlyYouCanSeeView = itemView.findViewById(R.id.viewOnlyYouCanSeePost);
            onlyYouCanSeeText = itemView.findViewById(R.id.txtOnlyYouCanSee);
            // The banner text comes from key 282 and does not vary per item, so it is set once
            // here and not on each bind.
            onlyYouCanSeeText.setText(Appconstant.localLanguageList.get(282, ""));
            // Each allow flag equal to 0 removes its section from every post row: like, comment,
            // view count or share.
            if (storedDetails.getIs_like_allow() == 0) {
                likeLayout.setVisibility(View.GONE);
            }
            if (storedDetails.getIs_comment_allow() == 0) {
                commentLayout.setVisibility(View.GONE);
            }
            if (storedDetails.getIs_view_allow() == 0) {
                viewCountLayout.setVisibility(View.GONE);
            }

            if (storedDetails.getIs_share_allow() == 0) {
                shareLayout.setVisibility(View.GONE);
            }
            // onBindViewHolder also hides the city in this mode, so rebinding a recycled row
            // cannot show it again.
            if (viewMode == 1) {
                userImage.setVisibility(View.GONE);
                groupRelationIcon.setVisibility(View.GONE);
                cityStateText.setVisibility(View.GONE);

            }
        }
    }

    /**
     * Shows the progress layout only and holds no views.
     */
    final class ProgressViewHolder extends RecyclerView.ViewHolder {
        ProgressViewHolder(View v2) {
            super(v2);
        }
    }
}
