package adapter.appDashboard;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.greenfrvr.hashtagview.HashtagView;
import com.quasabex.startupWeb.R;

import customclass.GlideApp;
import customclass.urlPriview.LinkModel;

import java.util.ArrayList;
import java.util.List;

import model.SimleHashTagModel;
import model.appDashboard.DataCommunityListNearBy;
import model.appDashboard.DataMainDashboardFeed;
import model.group.DataGroupUserJoingRequest;

import spencerstudios.com.bungeelib.Bungee;

import util.Appconstant;
import util.MyBounceInterpolator;
import util.Utils;
import youtubeview.models.ImageLoader;

public class AdapterMainDashBoardPosts extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<DataMainDashboardFeed.MainFeedList> feedList = new ArrayList<>();
    private List<DataMainDashboardFeed.MySubgroup> mySubgroups = new ArrayList<>();
    private List<DataGroupUserJoingRequest.GroupsPendingReqList> pendingRequests = new ArrayList<>();
    private ArrayList<DataCommunityListNearBy.NearbyGroupByLocation> nearbyGroups = new ArrayList<>();
    private String currentUserId = "";
    final SparseArray<LinkModel> linkModels = new SparseArray<>();
    /**
     * The inline player calls this with height before width, while Glide's override takes width
     * first, so the arguments are swapped back here.
     */
    private ImageLoader imageLoader = new ImageLoader() {
        @Override
        public final void loadImage(@NonNull ImageView imageView, @NonNull String url, int height, int width) {
            GlideApp.with(imageView.getContext()).load(url).override(width, height).centerCrop().into(imageView);
        }
    };
    final Context context;
    OnItemClickListener itemClickListener;

    /**
     * Binds one feed row into a FeedScreenView20Holder; any other holder type fails the cast.
     * Holders are recycled, so every view whose look depends on the item is set in both arms of
     * each branch, and listeners are reattached on every bind.
     */
    private void bindFeedItem(DataMainDashboardFeed.MainFeedList feedItem, final RecyclerView.ViewHolder holder) {
        final FeedScreenView20Holder feedHolder = (FeedScreenView20Holder) holder;

        // Hidden on every bind because a recycled holder may still show the player opened from an
        // earlier row.
        feedHolder.youtubePlayer.setVisibility(View.GONE);

        feedHolder.mainGroupNameText.setText(feedItem.getGroup_name());
        // trim() runs before Glide, so the logo must be non-null. The fallback drawable covers
        // only failed or empty loads here.
        GlideApp.with(context).load(feedItem.getGroup_logo().trim())
                .placeholder(R.drawable.img_default_community)
                .error(R.drawable.img_default_community)
                .fallback(R.drawable.img_default_community)
                .into(feedHolder.mainGroupIcon);
        // Each flag in this method counts as set only when it equals exactly 1; any other value
        // takes the else arm.
        if (feedItem.getIsHighPriority() == 1) {
            feedHolder.priorityText.setVisibility(View.VISIBLE);
            feedHolder.priorityText.setText(Appconstant.localLanguageList.get(1177, ""));
        } else {
            feedHolder.priorityText.setVisibility(View.GONE);
        }

        if (feedItem.getGroupId() != 0) {
            feedHolder.appOrCommunityText.setText(Appconstant.localLanguageList.get(1091, ""));
            feedHolder.groupRelationImage.setVisibility(View.VISIBLE);

            // Roles are matched case-insensitively. Only admin, normal and follower set
            // memberRoleText; any other role leaves its text and colour unchanged.
            if (feedItem.getGroup_role().equalsIgnoreCase("admin")) {
                feedHolder.memberRoleText.setText(Appconstant.localLanguageList.get(1088, ""));
                feedHolder.memberRoleText.setTextColor(context.getResources().getColor(R.color.colorAccent));
            } else if (feedItem.getGroup_role().equalsIgnoreCase("normal")) {
                feedHolder.memberRoleText.setText(Appconstant.localLanguageList.get(1089, ""));
                feedHolder.memberRoleText.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
            } else if (feedItem.getGroup_role().equalsIgnoreCase("follower")) {
                feedHolder.memberRoleText.setText(Appconstant.localLanguageList.get(1090, ""));
                feedHolder.memberRoleText.setTextColor(context.getResources().getColor(R.color.solid_three));
            }
        } else {
            feedHolder.appOrCommunityText.setText(Appconstant.localLanguageList.get(1092, ""));
            feedHolder.groupRelationImage.setVisibility(View.GONE);

            // Without a group id, the role text comes from ownership. A post whose user id equals
            // currentUserId gets the 1088 text in the accent colour, and every other post gets
            // 1090.
            if (currentUserId.equalsIgnoreCase(feedItem.getUserId())) {
                feedHolder.memberRoleText.setText(Appconstant.localLanguageList.get(1088, ""));
                feedHolder.memberRoleText.setTextColor(context.getResources().getColor(R.color.colorAccent));
            } else {
                feedHolder.memberRoleText.setText(Appconstant.localLanguageList.get(1090, ""));
                feedHolder.memberRoleText.setTextColor(context.getResources().getColor(R.color.solid_three));
            }
        }

        // A shared post draws a bordered box for the origin group. This block runs after the
        // group-id block, so it overrides the groupRelationImage visibility set there. The margins
        // are raw pixels, not dp.
        if (feedItem.getShareParentGroupId() != 0) {
            feedHolder.otherGroupView.setVisibility(View.VISIBLE);
            feedHolder.groupRelationImage.setVisibility(View.GONE);
            feedHolder.borderLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.feed_share_border));

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) feedHolder.borderLayout.getLayoutParams();
            layoutParams.setMargins(15, 10, 15, 10);
            feedHolder.borderLayout.setLayoutParams(layoutParams);

            GlideApp.with(context).load(feedItem.getShare_parent_logo().trim())
                    .placeholder(R.drawable.img_default_community)
                    .error(R.drawable.img_default_community)
                    .fallback(R.drawable.img_default_community)
                    .into(feedHolder.sharedGroupPostImage);

            feedHolder.otherGroupNameText.setText(feedItem.getShareParentGroupName());
            if (feedItem.getShareParentType() == 1) {
                feedHolder.groupOrPortfolioText.setText(Appconstant.localLanguageList.get(1091, ""));
            } else {
                feedHolder.groupOrPortfolioText.setText(Appconstant.localLanguageList.get(1092, ""));
            }
            // Parent roles admin, member and follower show an icon. Any other role shows connect
            // text chosen by the parent type. This check uses "member", while the group role check
            // above uses "normal".
            if (feedItem.getShare_parent_role().equalsIgnoreCase("admin")) {
                feedHolder.connectText.setVisibility(View.GONE);
                feedHolder.connectImage.setVisibility(View.VISIBLE);
                feedHolder.connectImage.setImageResource(R.drawable.img_feed_icon_admin);
            } else if (feedItem.getShare_parent_role().equalsIgnoreCase("member")) {
                feedHolder.connectText.setVisibility(View.GONE);
                feedHolder.connectImage.setVisibility(View.VISIBLE);
                feedHolder.connectImage.setImageResource(R.drawable.img_feed_icon_members);
            } else if (feedItem.getShare_parent_role().equalsIgnoreCase("follower")) {
                feedHolder.connectText.setVisibility(View.GONE);
                feedHolder.connectImage.setVisibility(View.VISIBLE);
                feedHolder.connectImage.setImageResource(R.drawable.img_feed_icon_followrs);
            } else {
                feedHolder.connectText.setVisibility(View.VISIBLE);
                feedHolder.connectImage.setVisibility(View.GONE);
                if (feedItem.getShareParentType() == 1) {
                    feedHolder.connectText.setText(Appconstant.localLanguageList.get(1093, ""));
                } else {
                    feedHolder.connectText.setText(Appconstant.localLanguageList.get(1094, ""));
                }
            }
            feedHolder.otherUserNameText.setText(feedItem.getUserName() + Appconstant.localLanguageList.get(1099, ""));

            // In a shared post the header user name and image come from the share parent, and
            // cityStateText holds the parent role rather than a city.
            feedHolder.userNameText.setText(feedItem.getShare_parent_user_name().trim());
            feedHolder.cityStateText.setText(feedItem.getShare_parent_role().trim());

            // The parent image is loaded only when it is non-empty after trimming; otherwise the
            // view keeps whatever it already holds.
            if (!feedItem.getShare_parent_user_img().trim().isEmpty()) {
                GlideApp.with(context).load(feedItem.getShare_parent_user_img().trim())
                        .placeholder(R.drawable.img_default_post)
                        .error(R.drawable.img_default_post)
                        .fallback(R.drawable.img_default_post)
                        .into(feedHolder.userImage);
            }

            // postDateText is written only for a non-zero created date.
            if (feedItem.getCreatedUnixDate() != 0) {
                String dateText = Utils.fetchRelativeDateTime(feedItem.getCreatedUnixDate());
                feedHolder.postDateText.setText(dateText);
            }

        } else {
            feedHolder.userNameText.setText(feedItem.getUserName().trim());

            if (!feedItem.getUserProfileImg().trim().isEmpty()) {
                GlideApp.with(context).load(feedItem.getUserProfileImg().trim())
                        .placeholder(R.drawable.img_default_user_icon)
                        .error(R.drawable.img_default_user_icon)
                        .fallback(R.drawable.img_default_user_icon)
                        .into(feedHolder.userImage);
            }

            if (!feedItem.getUserCity().equalsIgnoreCase("")) {
                feedHolder.cityStateText.setVisibility(View.VISIBLE);
                feedHolder.cityStateText.setText(feedItem.getUserCity().trim());
            } else {
                feedHolder.cityStateText.setVisibility(View.GONE);
            }

            // The updated date replaces the created one, with the 1178 text appended, only when it
            // is non-zero and differs from the created date. Created 1000 and updated 1000 shows
            // the plain created date; updated 1500 shows the suffixed one.
            if (feedItem.getUpdatedUnixDate() != 0 && feedItem.getUpdatedUnixDate() != feedItem.getCreatedUnixDate()) {
                String str = Utils.fetchRelativeDateTime(feedItem.getUpdatedUnixDate());
                feedHolder.postDateText.setText(str + Appconstant.localLanguageList.get(1178, ""));
            } else {
                String dateText = Utils.fetchRelativeDateTime(feedItem.getCreatedUnixDate());
                feedHolder.postDateText.setText(dateText);
            }
            // The border and margins are cleared here so a recycled row that showed a shared post
            // does not keep them.
            feedHolder.borderLayout.setBackground(null);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) feedHolder.borderLayout.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            feedHolder.borderLayout.setLayoutParams(layoutParams);
            feedHolder.otherGroupView.setVisibility(View.GONE);
        }

//            Enable or disable bottom layout contents.
        if (feedItem.getIsOnlyMe() == 1) {
            feedHolder.onlyYouCanSeeView.setVisibility(View.VISIBLE);
        } else {
            feedHolder.onlyYouCanSeeView.setVisibility(View.GONE);
        }

        if (feedItem.getIsLikeAllow() == 1) {
            feedHolder.likeLayout.setVisibility(View.VISIBLE);
        } else {
            feedHolder.likeLayout.setVisibility(View.GONE);
        }

        if (feedItem.getIsCommentAllow() == 1) {
            feedHolder.commentLayout.setVisibility(View.VISIBLE);
        } else {
            feedHolder.commentLayout.setVisibility(View.GONE);
        }

        if (feedItem.getIsViewAllow() == 1) {
            feedHolder.viewCountLayout.setVisibility(View.VISIBLE);
        } else {
            feedHolder.viewCountLayout.setVisibility(View.GONE);
        }

        if (feedItem.getIsShareAllow() == 1) {
            feedHolder.shareLayout.setVisibility(View.VISIBLE);
        } else {
            feedHolder.shareLayout.setVisibility(View.GONE);
        }

        // When the current user has liked and the count is exactly 1, a fixed localized text
        // replaces the number.
        if (feedItem.getIsYouLiked() == 1) {
            if (feedItem.getLikeCount() == 1) {
                feedHolder.likeCountText.setText(Appconstant.localLanguageList.get(1100, ""));
            } else {
                feedHolder.likeCountText.setText(String.valueOf(feedItem.getLikeCount()));
            }
            feedHolder.likeImage.setImageResource(R.drawable.img_feed_like_selected);
        } else {
            feedHolder.likeCountText.setText(String.valueOf(feedItem.getLikeCount()));
            feedHolder.likeImage.setImageResource(R.drawable.img_feed_like_normal);
        }

        if (feedItem.getIsYouCommented() == 1) {
            if (feedItem.getCommentCount() == 1) {
                feedHolder.commentCountText.setText(Appconstant.localLanguageList.get(1101, ""));
            } else {
                feedHolder.commentCountText.setText(String.valueOf(feedItem.getCommentCount()));
            }
            feedHolder.commentImage.setImageResource(R.drawable.img_feed_comment_selected);
        } else {
            feedHolder.commentCountText.setText(String.valueOf(feedItem.getCommentCount()));
            feedHolder.commentImage.setImageResource(R.drawable.img_feed_comment_normal);
        }

        // The visit count is formatted through the str_count resource.
        feedHolder.viewCountText.setText(context.getString(R.string.str_count, feedItem.getVisitCount()));
        List<SimleHashTagModel> tagList = Utils.parseHashtags(feedItem.getKeyhash(), feedItem.getCatModuleName());

        // An empty tag list hides the whole tag container. Old listeners are removed before new
        // data is set so a recycled holder does not keep them.
        if (tagList.size() == 0) {
            feedHolder.hashtagKeyView.setVisibility(View.GONE);
        } else {
            feedHolder.hashtagKeyView.setVisibility(View.VISIBLE);
            feedHolder.hashtags.removeListeners();
            feedHolder.hashtags.setData(tagList, new HashtagView.DataTransform<SimleHashTagModel>() {
                @Override
                public CharSequence prepare(SimleHashTagModel item) {
                    final SpannableString spannableString = new SpannableString(item.getTitle());
                    return spannableString;
                }
            });
        }

        feedHolder.hashtags.addOnTagClickListener(new HashtagView.TagsClickListener() {
            @Override
            public void onItemClicked(Object o) {
                // An empty type sends code 5586, and any other type sends 5487. The payload is
                // "id,title": id 12 and title "food" give "12,food". The transition runs even when
                // no listener is set.
                SimleHashTagModel model = (SimleHashTagModel) o;
                if (model.getType().isEmpty()) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 5586, model.getId() + "," + model.getTitle());
                    }
                } else {
                    if (itemClickListener != null)
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 5487, model.getId() + "," + model.getTitle());
                }
                Bungee.split(context);
            }
        });

        feedHolder.videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                feedHolder.mainImage.setVisibility(View.GONE);
                feedHolder.videoView.setVisibility(View.GONE);
                feedHolder.youtubeIcon.setVisibility(View.GONE);
                feedHolder.youtubePlayer.setVisibility(View.VISIBLE);
                // The video tap replaces the thumbnail with the inline player, then clicks the
                // player's own thumbnail view so playback starts without a second tap. The context
                // must be an AppCompatActivity or the cast throws.
                feedHolder.youtubePlayer.initPlayer("YOUR_YOUTUBE_API_KEY",
                        Utils.extractYTId(feedItem.getUrl()),
                        "https://cdn.rawgit.com/flipkart-incubator/inline-youtube-view/60bae1a1/youtube-android/youtube_iframe_player.html",
                        1, null, (AppCompatActivity) context,
                        null, imageLoader);

                View view1 = feedHolder.youtubePlayer.findViewById(R.id.video_thumbnail_image);
                view1.callOnClick();
            }
        });

        // The row and its description report the same code 0, so both open the same target.
        feedHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
                }
            }
        });

        feedHolder.descriptionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
                }
            }
        });

        // The like toggle works only with a listener and a network connection. It updates the item
        // in feedList at the current adapter position and the views at once, then reports code 1
        // so the listener can sync. For example, a liked count of 5 becomes unliked 4, and an
        // unliked 0 becomes liked 1.
        feedHolder.likeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    if (Utils.isNetworkAvailable(context)) {

                        Animation myAnim = AnimationUtils.loadAnimation(context, R.anim.bounce);
                        MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20);
                        myAnim.setInterpolator(interpolator);
                        feedHolder.likeImage.startAnimation(myAnim);

                        // The position is read on each tap rather than captured at bind time, so
                        // it follows inserts and moves made after binding.
                        if (feedList.get(holder.getAdapterPosition()).getIsYouLiked() == 1) {
                            feedList.get(holder.getAdapterPosition()).setIsYouLiked(0);
                            feedList.get(holder.getAdapterPosition()).setLikeCount(feedList.get(holder.getAdapterPosition()).getLikeCount() - 1);
                            feedHolder.likeImage.setImageResource(R.drawable.img_feed_like_normal);
                            feedHolder.likeCountText.setText(String.valueOf(feedList.get(holder.getAdapterPosition()).getLikeCount()));
                        } else {
                            feedList.get(holder.getAdapterPosition()).setIsYouLiked(1);
                            feedList.get(holder.getAdapterPosition()).setLikeCount(feedList.get(holder.getAdapterPosition()).getLikeCount() + 1);
                            feedHolder.likeImage.setImageResource(R.drawable.img_feed_like_selected);
                            if (feedItem.getLikeCount() == 1) {
                                feedHolder.likeCountText.setText(Appconstant.localLanguageList.get(1100, ""));
                            } else {
                                feedHolder.likeCountText.setText(String.valueOf(feedList.get(holder.getAdapterPosition()).getLikeCount()));
                            }
                        }
                        int position = holder.getAdapterPosition();
                        itemClickListener.onItemClick(position, 1, "");
                    }
                }
            }
        });

        // Each tap sends the adapter position and a fixed code to the listener: 2 likes count, 3
        // comments, 4 more, 5 view count, 74 share, 9981 user name or image, 6747 origin group,
        // 6748 sharer name, 6750 main group belt, 8956 group relation.
        feedHolder.likeCountText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 2, "");
                }
            }
        });

        feedHolder.commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 3, "");
                }
            }
        });

        feedHolder.moreImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 4, "");
                }
            }
        });

        feedHolder.groupRelationImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 8956, "");
                }
            }
        });

        feedHolder.viewCountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 5, "");
                }
            }
        });

        feedHolder.shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 74, "");
                }
            }
        });

        feedHolder.userNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
                }
            }
        });

        feedHolder.userImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
                }
            }
        });

        feedHolder.otherGroupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6747, "");
                }
            }
        });

        feedHolder.otherUserNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6748, "");
                }
            }
        });

        feedHolder.mainGroupBeltView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6750, "");
                }
            }
        });
    }

    /**
     * These holders bind no data; their layouts are fixed.
     */
    static final class EmptyViewHolder extends RecyclerView.ViewHolder {

        EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    final class FooterViewHolder extends RecyclerView.ViewHolder {

        FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    final class SpacerViewHolder extends RecyclerView.ViewHolder {
        SpacerViewHolder(View itemView) {
            super(itemView);
        }
    }

}
