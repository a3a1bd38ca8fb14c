package adapter.appDashboard;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quasabex.startupWeb.R;

import customclass.GlideApp;
import customclass.urlPriview.LinkModel;

import java.util.ArrayList;
import java.util.List;
import model.appDashboard.DataCommunityListNearBy;
import model.appDashboard.DataMainDashboardFeed;
import model.group.DataGroupUserJoingRequest;

import util.Appconstant;
import util.MyBounceInterpolator;
import util.Utils;
import youtubeview.models.ImageLoader;

/**
 * Feed adapter for the main dashboard. It binds post rows and forwards every tap to
 * OnItemClickListener as a position plus one of the action codes below.
 */
public class AdapterMainDashBoardPosts extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Listeners tell taps apart only by these codes, so every value must stay distinct. Changing
     * one means updating every receiver that compares against it.
     */
    public static final int COMMUNITY = 0;
    public static final int COMMUNITY_LIKE = 1;
    public static final int COMMUNITY_LIKE_COUNT = 2;
    public static final int COMMUNITY_COMMENT = 3;
    public static final int COMMUNITY_COMMENT_COUNT = 4;
    public static final int COMMUNITY_VIEW = 5;
    public static final int COMMUNITY_USER_NAME = 8956;
    public static final int COMMUNITY_PIN_USER_NAME = 9981;
    public static final int COMMUNITY_SPECIFIC_USER = 6746;
    public static final int COMMUNITY_SHARED_POST = 6747;
    public static final int COMMUNITY_SHARED_USER_NAME = 6748;
    public static final int COMMUNITY_SHARED_POST_COMMUNITY = 6750;
    public static final int COMMUNITY_JOIN_COMMUNITY = 74;


    final Context context;
    List<DataMainDashboardFeed.MainFeedList> feedList = new ArrayList<>();
    OnItemClickListener itemClickListener;
    private List<DataMainDashboardFeed.MySubgroup> mySubgroups = new ArrayList<>();
    private List<DataGroupUserJoingRequest.GroupsPendingReqList> pendingRequests = new ArrayList<>();
    private ArrayList<DataCommunityListNearBy.NearbyGroupByLocation> nearbyGroups = new ArrayList<>();

    private String currentUserId = "";

    final SparseArray<LinkModel> linkModels = new SparseArray<>();


    /**
     * Thumbnail loader handed to the inline YouTube view. The lambda receives height before width,
     * while Glide's override takes width first, so the arguments are swapped on purpose.
     */
    private ImageLoader imageLoader = (imageView, imageUrl, height, width) ->
            GlideApp.with(imageView.getContext())
                    .load_4(imageUrl)
                    .override(width, height)
                    .centerCrop()
                    .into(imageView);

    final class FooterViewHolder extends RecyclerView.ViewHolder {

        FooterViewHolder(View view) {
            super(view);
        }
    }

    final class SectionHeaderViewHolder extends RecyclerView.ViewHolder {

        private TextView titleText;
        private TextView viewMoreText;
        private RecyclerView recyclerView;

        SectionHeaderViewHolder(View view) {
            super(view);

            titleText = view.findViewById(R.id.txtText);
            viewMoreText = view.findViewById(R.id.txtViewMore);

            recyclerView = view.findViewById(R.id.recycleview);

            // Header labels do not depend on the bound item, so they are set once when the holder
            // is created instead of on every bind.
            titleText.setText(Appconstant.localLanguageList.get(1194, ""));
            viewMoreText.setText(Appconstant.localLanguageList.get(1195, ""));
        }
    }

    /**
     * Binds one feed post into a recycled FeedPostHolder. Views keep their state from the previous
     * item, so each visibility, text, background and margin is set on both branches.
     */
    private void bindCommunityItem(DataMainDashboardFeed.MainFeedList dataCommunity, RecyclerView.ViewHolder holder) {
        final FeedPostHolder viewHolder = (FeedPostHolder) holder;

        viewHolder.groupNameText.setText(dataCommunity.getGroup_name());

        GlideApp.with(context)
                .load_4(dataCommunity.getGroup_logo().trim())
                .placeholder(R.drawable.img_default_community)
                .error(R.drawable.img_default_community)
                .fallback(R.drawable.img_default_community)
                .into(viewHolder.groupLogoImage);

        // The flag counts as set only when the value is exactly 1. Any other value hides the
        // label.
        if (dataCommunity.getIsHighPriority() == 1) {
            viewHolder.highPriorityText.setVisibility(View.VISIBLE);
            viewHolder.highPriorityText.setText(Appconstant.localLanguageList.get(1177, ""));
        } else {
            viewHolder.highPriorityText.setVisibility(View.GONE);
        }

        // The placeholder shows only when the post has neither an image nor a link. Both getters
        // must return non-null strings.
        if (dataCommunity.getImg_url().isEmpty() && dataCommunity.getUrl().isEmpty()) {
            viewHolder.noMediaView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.noMediaView.setVisibility(View.GONE);
        }

        // A group id of 0 marks a post outside any group. In that case the role label comes from
        // whether the current user wrote the post, not from a group role.
        if (dataCommunity.getGroupId() != 0) {
            viewHolder.groupTypeText.setText(Appconstant.localLanguageList.get(1091, ""));

            viewHolder.groupOptionView.setVisibility(View.VISIBLE);

            if (dataCommunity.getGroup_role().equalsIgnoreCase("admin")) {
                viewHolder.groupRoleText.setText(Appconstant.localLanguageList.get(1088, ""));
                viewHolder.groupRoleText.setTextColor(context.getResources().getColor(R.color.colorAccent));

            } else if (dataCommunity.getGroup_role().equalsIgnoreCase("normal")) {
                viewHolder.groupRoleText.setText(Appconstant.localLanguageList.get(1089, ""));
                viewHolder.groupRoleText.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));

            } else if (dataCommunity.getGroup_role().equalsIgnoreCase("follower")) {
                viewHolder.groupRoleText.setText(Appconstant.localLanguageList.get(1090, ""));
                viewHolder.groupRoleText.setTextColor(context.getResources().getColor(R.color.solid_three));
            }

        } else {
            viewHolder.groupTypeText.setText(Appconstant.localLanguageList.get(1092, ""));
            viewHolder.groupOptionView.setVisibility(View.GONE);

            if (currentUserId.equalsIgnoreCase(dataCommunity.getUserId())){
                viewHolder.groupRoleText.setText(Appconstant.localLanguageList.get(1088, ""));
                viewHolder.groupRoleText.setTextColor(context.getResources().getColor(R.color.colorAccent));


            }else {
                viewHolder.groupRoleText.setText(Appconstant.localLanguageList.get(1090, ""));
                viewHolder.groupRoleText.setTextColor(context.getResources().getColor(R.color.solid_three));
            }
        }


        // Shared post: show the original group and its author inside a bordered frame
        if (dataCommunity.getShareParentGroupId() != 0) {
            viewHolder.sharedParentLayout.setVisibility(View.VISIBLE);
            viewHolder.groupOptionView.setVisibility(View.GONE);

            viewHolder.postContentLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.feed_share_border));

            // The cast assumes postContentLayout sits inside a RelativeLayout. setMargins takes
            // raw pixels, not dp.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.postContentLayout.getLayoutParams();
            layoutParams.setMargins(15, 10, 15, 10);
            viewHolder.postContentLayout.setLayoutParams(layoutParams);

            GlideApp.with(context)
                    .load_4(dataCommunity.getShare_parent_logo().trim())
                    .placeholder(R.drawable.img_default_community)
                    .error(R.drawable.img_default_community)
                    .fallback(R.drawable.img_default_community)
                    .into(viewHolder.sharedGroupLogoImage);

            viewHolder.sharedGroupNameText.setText(dataCommunity.getShareParentGroupName());
            if (dataCommunity.getShareParentType() == 1) {
                viewHolder.sharedGroupTypeText.setText(Appconstant.localLanguageList.get(1091, ""));
            } else {
                viewHolder.sharedGroupTypeText.setText(Appconstant.localLanguageList.get(1092, ""));
            }

            if (dataCommunity.getShare_parent_role().equalsIgnoreCase("admin")) {
                viewHolder.sharedRoleText.setVisibility(View.GONE);
                viewHolder.sharedRoleImage.setVisibility(View.VISIBLE);

                viewHolder.sharedRoleImage.setImageResource(R.drawable.img_feed_icon_admin);

            } else if (dataCommunity.getShare_parent_role().equalsIgnoreCase("member")) {
                viewHolder.sharedRoleText.setVisibility(View.GONE);
                viewHolder.sharedRoleImage.setVisibility(View.VISIBLE);

                viewHolder.sharedRoleImage.setImageResource(R.drawable.img_feed_icon_members);

            } else if (dataCommunity.getShare_parent_role().equalsIgnoreCase("follower")) {
                viewHolder.sharedRoleText.setVisibility(View.GONE);
                viewHolder.sharedRoleImage.setVisibility(View.VISIBLE);

                viewHolder.sharedRoleImage.setImageResource(R.drawable.img_feed_icon_followrs);

            } else {
                viewHolder.sharedRoleText.setVisibility(View.VISIBLE);
                viewHolder.sharedRoleImage.setVisibility(View.GONE);

                if (dataCommunity.getShareParentType() == 1) {
                    viewHolder.sharedRoleText.setText(Appconstant.localLanguageList.get(1093, ""));
                } else {
                    viewHolder.sharedRoleText.setText(Appconstant.localLanguageList.get(1094, ""));
                }
            }

            // The sharer's name is followed directly by a localized suffix, with no separator
            // added here.
            viewHolder.sharedByText.setText(dataCommunity.getUserName() + Appconstant.localLanguageList.get(1099, ""));

            // In a shared post the header shows the original author and role, not the sharer.
            viewHolder.userNameText.setText(dataCommunity.getShare_parent_user_name().trim());

            viewHolder.userInfoText.setText(dataCommunity.getShare_parent_role().trim());

            if (!dataCommunity.getShare_parent_user_img().trim().isEmpty()) {

                GlideApp.with(context)
                        .load_4(dataCommunity.getShare_parent_user_img().trim())
                        .placeholder(R.drawable.img_default_user_icon)
                        .error(R.drawable.img_default_user_icon)
                        .fallback(R.drawable.img_default_user_icon)
                        .into(viewHolder.userImage);
            }

            if (dataCommunity.getCreatedUnixDate() != 0) {
                String time = Utils.fetchRelativeDateTime(dataCommunity.getCreatedUnixDate());
                viewHolder.timeText.setText(time);
            }


        } else {
            viewHolder.userNameText.setText(dataCommunity.getUserName().trim());

            if (!dataCommunity.getUserProfileImg().trim().isEmpty()) {

                GlideApp.with(context)
                        .load_4(dataCommunity.getUserProfileImg().trim())
                        .placeholder(R.drawable.img_default_user_icon)
                        .error(R.drawable.img_default_user_icon)
                        .fallback(R.drawable.img_default_user_icon)
                        .into(viewHolder.userImage);
            }

            if (!dataCommunity.getUserCity().equalsIgnoreCase("")) {
                viewHolder.userInfoText.setVisibility(View.VISIBLE);
                viewHolder.userInfoText.setText(dataCommunity.getUserCity().trim());
            } else {
                viewHolder.userInfoText.setVisibility(View.GONE);
            }

            // A post gets the localized edited suffix only when it has a non-zero update time that
            // differs from its creation time. For example, created 1000 and updated 1000 shows the
            // created time alone. Created 1000 and updated 1200 shows the 1200 time plus the
            // suffix.
            if (dataCommunity.getUpdatedUnixDate() != 0 && dataCommunity.getUpdatedUnixDate() != dataCommunity.getCreatedUnixDate()) {
                String time = Utils.fetchRelativeDateTime(dataCommunity.getUpdatedUnixDate());
                viewHolder.timeText.setText(time + Appconstant.localLanguageList.get(1178, ""));
            } else {
                String time = Utils.fetchRelativeDateTime(dataCommunity.getCreatedUnixDate());
                viewHolder.timeText.setText(time);
            }


            // Undoes the shared-post border and 15/10 px margins that a recycled holder may still
            // carry.
            viewHolder.postContentLayout.setBackground(null);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.postContentLayout.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            viewHolder.postContentLayout.setLayoutParams(layoutParams);

            viewHolder.sharedParentLayout.setVisibility(View.GONE);
        }

        if (dataCommunity.getIsOnlyMe() == 1) {
            viewHolder.onlyMeView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.onlyMeView.setVisibility(View.GONE);
        }

        // The post-type chip appears only on group posts. A subgroup post shows the subgroup's
        // name in white on a fixed fill colour.
        if (dataCommunity.getGroupId() != 0) {
            viewHolder.postTypeText.setVisibility(View.VISIBLE);
            if (dataCommunity.getGroupSubgroupId() != 0) {
                String subGroupName = "";

                // If several entries share the id, the last one wins. If none match, the chip text
                // is empty.
                for (int i = 0; i < mySubgroups.size(); i++) {
                    if ((mySubgroups.get(i) != null)
                            && (mySubgroups.get(i).getSubGroupId() == dataCommunity.getGroupSubgroupId())) {
                        subGroupName = mySubgroups.get(i).getName();
                    }
                }

                viewHolder.postTypeText.setText(subGroupName);
                viewHolder.postTypeText.setTextColor(Color.parseColor("#FFFFFF"));
                // This writes the fill colour into the model, so the shape below picks it up here
                // and on later binds.
                dataCommunity.setTextColorcode("#366a87");
            } else {
                viewHolder.postTypeText.setText(dataCommunity.getPostTypeTitle().trim());
                viewHolder.postTypeText.setTextColor(Color.parseColor("#000000"));
            }
        } else {
            viewHolder.postTypeText.setVisibility(View.GONE);
        }

        // This runs even when the chip is hidden. The chip background must be a LayerDrawable that
        // contains a GradientDrawable layer with id shape_id, or the casts throw.
        LayerDrawable bgDrawable = (LayerDrawable) viewHolder.postTypeText.getBackground();
        GradientDrawable shape = (GradientDrawable) bgDrawable.findDrawableByLayerId(R.id.shape_id);

        // Color.parseColor throws on a colour string it cannot parse. The exception is caught, so
        // the shape keeps whatever fill it had before.
        try {
            shape.setColor(Color.parseColor(dataCommunity.getTextColorcode()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (dataCommunity.getSpecificUsers() != 0) {
            viewHolder.specificUsersLayout.setVisibility(View.VISIBLE);
            // The count sits between two localized phrases, separated by single spaces.
            viewHolder.specificUsersText.setText(Appconstant.localLanguageList.get(1097, "") + " " + dataCommunity.getSpecificUsers() + " " + Appconstant.localLanguageList.get(1098, ""));
        } else {
            viewHolder.specificUsersLayout.setVisibility(View.GONE);
        }

        if (dataCommunity.getIsLikeAllow() == 1) {
            viewHolder.likeLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.likeLayout.setVisibility(View.GONE);
        }

        if (dataCommunity.getIsCommentAllow() == 1) {
            viewHolder.commentLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.commentLayout.setVisibility(View.GONE);
        }

        if (dataCommunity.getIsViewAllow() == 1) {
            viewHolder.viewLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.viewLayout.setVisibility(View.GONE);
        }

        if (dataCommunity.getIsShareAllow() == 1) {
            viewHolder.shareLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.shareLayout.setVisibility(View.GONE);
        }

        // When the current user liked the post and it has exactly one like, a localized phrase
        // replaces the number. The comment count below follows the same rule.
        if (dataCommunity.getIsYouLiked() == 1) {
            if (dataCommunity.getLikeCount() == 1) {
                viewHolder.likeCountText.setText(Appconstant.localLanguageList.get(1100, ""));
            } else {
                viewHolder.likeCountText.setText(String.valueOf(dataCommunity.getLikeCount()));
            }
            viewHolder.likeImage.setImageResource(R.drawable.img_feed_like_selected);

        } else {
            viewHolder.likeCountText.setText(String.valueOf(dataCommunity.getLikeCount()));
            viewHolder.likeImage.setImageResource(R.drawable.img_feed_like_normal);
        }

        if (dataCommunity.getIsYouCommented() == 1) {
            if (dataCommunity.getCommentCount() == 1) {
                viewHolder.commentCountText.setText(Appconstant.localLanguageList.get(1101, ""));
            } else {
                viewHolder.commentCountText.setText(String.valueOf(dataCommunity.getCommentCount()));
            }
            viewHolder.commentImage.setImageResource(R.drawable.img_feed_comment_selected);

        } else {
            viewHolder.commentCountText.setText(String.valueOf(dataCommunity.getCommentCount()));
            viewHolder.commentImage.setImageResource(R.drawable.img_feed_comment_normal);
        }

        // The visit count is formatted through the str_count string resource rather than
        // concatenated.
        viewHolder.visitCountText.setText(context.getString(R.string.str_count, dataCommunity.getVisitCount()));


        // Tapping play swaps the thumbnail and overlay for the inline player. The context must be
        // an AppCompatActivity for this cast to succeed.
        viewHolder.playButton.setOnClickListener(v -> {

            viewHolder.videoThumbnailView.setVisibility(View.GONE);
            viewHolder.playButton.setVisibility(View.GONE);
            viewHolder.videoOverlayView.setVisibility(View.GONE);

            viewHolder.youTubeView.setVisibility(View.VISIBLE);

            viewHolder.youTubeView.initPlayer("YOUR_YOUTUBE_API_KEY", Utils.extractYTId(dataCommunity.getUrl()),
                    "https://cdn.rawgit.com/flipkart-incubator/inline-youtube-view/60bae1a1/youtube-android/youtube_iframe_player.html",
                    1, null, (AppCompatActivity) context, null, imageLoader);
            // Clicks the player's own thumbnail so playback starts at once, without a second tap
            // from the user.
            viewHolder.youTubeView.findViewById(R.id.video_thumbnail_image).callOnClick();

        });


        // Listeners are reattached on every bind. Each one reads holder.getAdapterPosition() when
        // tapped, so it reports the row's current position rather than the position at bind time.
        viewHolder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(holder.getAdapterPosition(), COMMUNITY, "");
            }
        });


        viewHolder.likeImage.setOnClickListener(v -> {
            if (itemClickListener != null) {
                // Without a network connection, a tap on like does nothing at all: no animation,
                // no state change and no callback.
                if (Utils.isNetworkAvailable(context)) {

                    Animation myAnim = AnimationUtils.loadAnimation(context, R.anim.bounce);

                    MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20);
                    myAnim.setInterpolator(interpolator);
                    viewHolder.likeImage.startAnimation(myAnim);

                    // The like state and count are toggled in the model and on screen before the
                    // listener is told. For example, a liked post with 4 likes becomes unliked
                    // with 3, and an unliked post with 4 becomes liked with 5.
                    if (feedList.get(holder.getAdapterPosition()).getIsYouLiked() == 1) {
                        feedList.get(holder.getAdapterPosition()).setIsYouLiked(0);
                        feedList.get(holder.getAdapterPosition()).setLikeCount(feedList.get(holder.getAdapterPosition()).getLikeCount() - 1);
                        viewHolder.likeImage.setImageResource(R.drawable.img_feed_like_normal);

                        viewHolder.likeCountText.setText(String.valueOf(feedList.get(holder.getAdapterPosition()).getLikeCount()));

                    } else {
                        feedList.get(holder.getAdapterPosition()).setIsYouLiked(1);
                        feedList.get(holder.getAdapterPosition()).setLikeCount(feedList.get(holder.getAdapterPosition()).getLikeCount() + 1);
                        viewHolder.likeImage.setImageResource(R.drawable.img_feed_like_selected);

                        // After a like, a count of exactly 1 shows the localized phrase, matching
                        // the rule used on bind.
                        if (dataCommunity.getLikeCount() == 1) {
                            viewHolder.likeCountText.setText(Appconstant.localLanguageList.get(1100, ""));
                        } else {
                            viewHolder.likeCountText.setText(String.valueOf(feedList.get(holder.getAdapterPosition()).getLikeCount()));
                        }
                    }

                    itemClickListener.onItemClick(holder.getAdapterPosition(), COMMUNITY_LIKE, "");
                }
            }
        });

        viewHolder.likeCountText.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(holder.getAdapterPosition(), COMMUNITY_LIKE_COUNT, "");
            }
        });


        viewHolder.commentLayout.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(holder.getAdapterPosition(), COMMUNITY_COMMENT, "");
            }
        });


        viewHolder.viewLayout.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(holder.getAdapterPosition(), COMMUNITY_VIEW, "");
            }
        });

        // The share area reports COMMUNITY_JOIN_COMMUNITY, so receivers handle share taps under
        // that code.
        viewHolder.shareLayout.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(holder.getAdapterPosition(), COMMUNITY_JOIN_COMMUNITY, "");
            }
        });

        viewHolder.commentsView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(holder.getAdapterPosition(), COMMUNITY_COMMENT_COUNT, "");
            }
        });

        viewHolder.groupOptionView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(holder.getAdapterPosition(), COMMUNITY_USER_NAME, "");
            }
        });

        // The name and the avatar report the same code, so both open the same target.
        viewHolder.userNameText.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(holder.getAdapterPosition(), COMMUNITY_PIN_USER_NAME, "");
            }
        });

        viewHolder.userImage.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(holder.getAdapterPosition(), COMMUNITY_PIN_USER_NAME, "");
            }
        });

        viewHolder.specificUsersLayout.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(holder.getAdapterPosition(), COMMUNITY_SPECIFIC_USER, "");
            }
        });

        viewHolder.sharedParentLayout.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(holder.getAdapterPosition(), COMMUNITY_SHARED_POST, "");
            }
        });

        viewHolder.sharedByText.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(holder.getAdapterPosition(), COMMUNITY_SHARED_USER_NAME, "");
            }
        });

        viewHolder.sharedGroupView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(holder.getAdapterPosition(), COMMUNITY_SHARED_POST_COMMUNITY, "");
            }
        });

    }

    final class SpacerViewHolder extends RecyclerView.ViewHolder {

        SpacerViewHolder(View view) {
            super(view);
        }
    }

    static final class EmptyViewHolder extends RecyclerView.ViewHolder {

        EmptyViewHolder(View view) {
            super(view);
        }
    }

}
