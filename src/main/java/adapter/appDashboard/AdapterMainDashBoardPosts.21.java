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
import util.DetectHtml;
import util.MyBounceInterpolator;
import util.Utils;
import youtubeview.models.ImageLoader;

/**
 * Adapter class for mainDashBoard list
 */


public class AdapterMainDashBoardPosts extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    final Context context;

    List<DataMainDashboardFeed.MainFeedList> feedList = new ArrayList<>();

    private List<DataMainDashboardFeed.MySubgroup> mySubgroups = new ArrayList<>();
    private List<DataGroupUserJoingRequest.GroupsPendingReqList> pendingRequests = new ArrayList<>();


    OnItemClickListener itemClickListener;

    private ArrayList<DataCommunityListNearBy.NearbyGroupByLocation> nearbyGroups = new ArrayList<>();
    private String currentUserId = "";
    final SparseArray<LinkModel> linkPreviews = new SparseArray<>();

    private void bindGroupFeed(final DataMainDashboardFeed.MainFeedList feedDetail,
                               final RecyclerView.ViewHolder holder) {
        final CommunityPostViewHolder feedViewHolder = (CommunityPostViewHolder) holder;

        // The player is hidden on every bind because a reused holder may still show the player
        // opened by an earlier play click. Only the play click below makes it visible again.
        feedViewHolder.youtubePlayerView.setVisibility(View.GONE);

        feedViewHolder.txtCommunityName.setText(feedDetail.getGroup_name());
        // trim() requires a non-null logo string. An empty or failing URL shows the default
        // community image.
        GlideApp.with(context).load(feedDetail.getGroup_logo().trim()).placeholder(R.drawable.img_default_community).error(R.drawable.img_default_community).fallback(R.drawable.img_default_community).into(feedViewHolder.imgCommunity);

        if (feedDetail.getIsHighPriority() == 1) {
            feedViewHolder.txtPriorityLabel.setVisibility(View.VISIBLE);
            feedViewHolder.txtPriorityLabel.setText(Appconstant.localLanguageList.get(1177, ""));
        } else {
            feedViewHolder.txtPriorityLabel.setVisibility(View.GONE);
        }


        if (feedDetail.getGroupId() != 0) {
            feedViewHolder.txtCommunityType.setText(Appconstant.localLanguageList.get(1091, ""));

            feedViewHolder.viewCommunity.setVisibility(View.VISIBLE);

            // Roles are compared case-insensitively, and getGroup_role() must not be null.
            if (feedDetail.getGroup_role().equalsIgnoreCase("admin")) {
                feedViewHolder.txtGroupRole.setText(Appconstant.localLanguageList.get(1088, ""));
                feedViewHolder.txtGroupRole.setTextColor(context.getResources().getColor(R.color.colorAccent));

            } else if (feedDetail.getGroup_role().equalsIgnoreCase("normal")) {
                feedViewHolder.txtGroupRole.setText(Appconstant.localLanguageList.get(1089, ""));
                feedViewHolder.txtGroupRole.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));

            } else if (feedDetail.getGroup_role().equalsIgnoreCase("follower")) {
                feedViewHolder.txtGroupRole.setText(Appconstant.localLanguageList.get(1090, ""));
                feedViewHolder.txtGroupRole.setTextColor(context.getResources().getColor(R.color.solid_three));
            }

        } else {
            feedViewHolder.txtCommunityType.setText(Appconstant.localLanguageList.get(1092, ""));

            feedViewHolder.viewCommunity.setVisibility(View.GONE);
            // A post with groupId 0 labels the role by comparing the viewer with the post author.
            // currentUserId starts as "", so it only matches an author whose id is also empty.
            if (currentUserId.equalsIgnoreCase(feedDetail.getUserId())) {
                feedViewHolder.txtGroupRole.setText(Appconstant.localLanguageList.get(1088, ""));
                feedViewHolder.txtGroupRole.setTextColor(context.getResources().getColor(R.color.colorAccent));

            } else {

                feedViewHolder.txtGroupRole.setText(Appconstant.localLanguageList.get(1090, ""));
                feedViewHolder.txtGroupRole.setTextColor(context.getResources().getColor(R.color.solid_three));
            }
        }

        // Shared post: show the parent community and the original author inside a bordered frame
        if (feedDetail.getShareParentGroupId() != 0) {
            feedViewHolder.sharedCommunityLayout.setVisibility(View.VISIBLE);
            // The shared-from community block replaces the own-community button, so viewCommunity
            // is hidden even when groupId is non-zero.
            feedViewHolder.viewCommunity.setVisibility(View.GONE);
            feedViewHolder.profileLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.feed_share_border));

            RelativeLayout.LayoutParams Params = (RelativeLayout.LayoutParams) feedViewHolder.profileLayout.getLayoutParams();
            // setMargins takes pixels, not dp, so the inset varies with screen density.
            Params.setMargins(15, 10, 15, 10); //left, top, right, bottom
            feedViewHolder.profileLayout.setLayoutParams(Params);

            GlideApp.with(context).load(feedDetail.getShare_parent_logo().trim()).placeholder(R.drawable.img_default_community).error(R.drawable.img_default_community).fallback(R.drawable.img_default_community).into(feedViewHolder.imgSharedCommunity);

            feedViewHolder.txtSharedCommunityName.setText(feedDetail.getShareParentGroupName());

            if (feedDetail.getShareParentType() == 1) {
                feedViewHolder.txtSharedCommunityType.setText(Appconstant.localLanguageList.get(1091, ""));

            } else {
                feedViewHolder.txtSharedCommunityType.setText(Appconstant.localLanguageList.get(1092, ""));

            }

            // Known parent roles are matched case-insensitively and shown as an icon. Any other
            // value falls back to a text label that depends on the parent type.
            if (feedDetail.getShare_parent_role().equalsIgnoreCase("admin")) {
                feedViewHolder.txtSharedRole.setVisibility(View.GONE);
                feedViewHolder.imgRoleIcon.setVisibility(View.VISIBLE);
                feedViewHolder.imgRoleIcon.setImageResource(R.drawable.img_feed_icon_admin);
            } else if (feedDetail.getShare_parent_role().equalsIgnoreCase("member")) {
                feedViewHolder.txtSharedRole.setVisibility(View.GONE);
                feedViewHolder.imgRoleIcon.setVisibility(View.VISIBLE);
                feedViewHolder.imgRoleIcon.setImageResource(R.drawable.img_feed_icon_members);

            } else if (feedDetail.getShare_parent_role().equalsIgnoreCase("follower")) {
                feedViewHolder.txtSharedRole.setVisibility(View.GONE);
                feedViewHolder.imgRoleIcon.setVisibility(View.VISIBLE);
                feedViewHolder.imgRoleIcon.setImageResource(R.drawable.img_feed_icon_followrs);
            } else {
                feedViewHolder.txtSharedRole.setVisibility(View.VISIBLE);
                feedViewHolder.imgRoleIcon.setVisibility(View.GONE);

                if (feedDetail.getShareParentType() == 1) {
                    feedViewHolder.txtSharedRole.setText(Appconstant.localLanguageList.get(1093, ""));

                } else {
                    feedViewHolder.txtSharedRole.setText(Appconstant.localLanguageList.get(1094, ""));
                }
            }


            // The sharer's name is followed by a localized suffix. The shown author and role come
            // from the original post, not from the sharer.
            feedViewHolder.txtSharedBy.setText(feedDetail.getUserName() + (String) Appconstant.localLanguageList.get(1099, ""));


            feedViewHolder.txtUserName.setText(feedDetail.getShare_parent_user_name().trim());
            feedViewHolder.txtUserInfo.setText(feedDetail.getShare_parent_role().trim());


            // The user image is only requested for a non-empty URL. trim() means the field must
            // not be null.
            if (!feedDetail.getShare_parent_user_img().trim().isEmpty()) {
                GlideApp.with(context).load(feedDetail.getShare_parent_user_img().trim()).placeholder(R.drawable.img_default_user_icon).error(R.drawable.img_default_user_icon).fallback(R.drawable.img_default_user_icon).into(feedViewHolder.imgUser);

            }


            if (feedDetail.getCreatedUnixDate() != 0) {
                final String createdDateTime = Utils.fetchRelativeDateTime(feedDetail.getCreatedUnixDate());
                feedViewHolder.txtTime.setText(createdDateTime);
            }


        } else {

            feedViewHolder.txtUserName.setText(feedDetail.getUserName().trim());

            if (!feedDetail.getUserProfileImg().trim().isEmpty()) {
                GlideApp.with(context).load(feedDetail.getUserProfileImg().trim()).placeholder(R.drawable.img_default_user_icon).error(R.drawable.img_default_user_icon).fallback(R.drawable.img_default_user_icon).into(feedViewHolder.imgUser);
            }

            // An empty city hides the info line instead of leaving a blank row.
            if (!feedDetail.getUserCity().equalsIgnoreCase("")) {

                feedViewHolder.txtUserInfo.setVisibility(View.VISIBLE);
                feedViewHolder.txtUserInfo.setText(feedDetail.getUserCity().trim());
            } else {

                feedViewHolder.txtUserInfo.setVisibility(View.GONE);
            }


            // The edited time is shown only when the update time is non-zero and differs from the
            // creation time, and then it gets a localized suffix. Otherwise the creation time is
            // shown.
            if (feedDetail.getUpdatedUnixDate() != 0 && feedDetail.getUpdatedUnixDate() != feedDetail.getCreatedUnixDate()) {
                final String createdDateTime = Utils.fetchRelativeDateTime(feedDetail.getUpdatedUnixDate());
                feedViewHolder.txtTime.setText(createdDateTime + (String) Appconstant.localLanguageList.get(1178, ""));

            } else {
                final String createdDateTime = Utils.fetchRelativeDateTime(feedDetail.getCreatedUnixDate());
                feedViewHolder.txtTime.setText(createdDateTime);

            }

            feedViewHolder.profileLayout.setBackground(null);

            RelativeLayout.LayoutParams Params = (RelativeLayout.LayoutParams) feedViewHolder.profileLayout.getLayoutParams();
            Params.setMargins(0, 0, 0, 0); //left, top, right, bottom
            feedViewHolder.profileLayout.setLayoutParams(Params);

            feedViewHolder.sharedCommunityLayout.setVisibility(View.GONE);
        }

        // For each of these flags only the value 1 shows the view. Any other value, including 0,
        // hides it.
        if (feedDetail.getIsOnlyMe() == 1) {
            feedViewHolder.onlyMeView.setVisibility(View.VISIBLE);

        } else {
            feedViewHolder.onlyMeView.setVisibility(View.GONE);
        }

        if (feedDetail.getIsLikeAllow() == 1) {
            feedViewHolder.likeClickLayout.setVisibility(View.VISIBLE);
        } else {
            feedViewHolder.likeClickLayout.setVisibility(View.GONE);
        }

        if (feedDetail.getIsCommentAllow() == 1) {
            feedViewHolder.commentClickLayout.setVisibility(View.VISIBLE);
        } else {
            feedViewHolder.commentClickLayout.setVisibility(View.GONE);
        }

        if (feedDetail.getIsViewAllow() == 1) {
            feedViewHolder.viewClickLayout.setVisibility(View.VISIBLE);
        } else {
            feedViewHolder.viewClickLayout.setVisibility(View.GONE);
        }

        if (feedDetail.getIsShareAllow() == 1) {
            feedViewHolder.shareClickLayout.setVisibility(View.VISIBLE);
        } else {
            feedViewHolder.shareClickLayout.setVisibility(View.GONE);
        }


        // When the viewer has liked the post and the count is 1, a localized text is shown instead
        // of "1". In every other case the raw number is shown.
        if (feedDetail.getIsYouLiked() == 1) {
            if (feedDetail.getLikeCount() == 1)
                feedViewHolder.txtLike.setText(Appconstant.localLanguageList.get(1100, ""));
            else
                feedViewHolder.txtLike.setText(String.valueOf(feedDetail.getLikeCount()));
            feedViewHolder.ivLikeFeed.setImageResource(R.drawable.img_feed_like_selected);
        } else {
            feedViewHolder.txtLike.setText(String.valueOf(feedDetail.getLikeCount()));
            feedViewHolder.ivLikeFeed.setImageResource(R.drawable.img_feed_like_normal);
        }

        // Comments use the same rule as likes: a localized text when the viewer's own comment is
        // the only one.
        if (feedDetail.getIsYouCommented() == 1) {

            if (feedDetail.getCommentCount() == 1)
                feedViewHolder.txtComment.setText(Appconstant.localLanguageList.get(1101, ""));
            else
                feedViewHolder.txtComment.setText(String.valueOf(feedDetail.getCommentCount()));

            feedViewHolder.ivCommentFeed.setImageResource(R.drawable.img_feed_comment_selected);

        } else {
            feedViewHolder.txtComment.setText(String.valueOf(feedDetail.getCommentCount()));

            feedViewHolder.ivCommentFeed.setImageResource(R.drawable.img_feed_comment_normal);
        }


        // The visit count is formatted through the str_count string resource.
        feedViewHolder.txtViews.setText(context.getString(R.string.str_count, feedDetail.getVisitCount()));


        List<SimleHashTagModel> hashTags = Utils.parseHashtags(feedDetail.getKeyhash(), feedDetail.getCatModuleName());
        // The hashtag row is hidden when parsing yields no tags from the key hash and module name.
        if (hashTags.size() == 0) {
            feedViewHolder.hashTagLayout.setVisibility(View.GONE);

        } else {
            feedViewHolder.hashTagLayout.setVisibility(View.VISIBLE);

            // Old tag listeners are removed before new data is set, because a recycled holder
            // would otherwise stack one click listener per bind.
            feedViewHolder.hashtagView.removeListeners();
            feedViewHolder.hashtagView.setData(hashTags, new HashtagView.DataTransform<SimleHashTagModel>() {
                @NonNull
                @Override
                public CharSequence prepare(@NonNull SimleHashTagModel item) {
                    return new SpannableString(item.getTitle());
                }
            });

        }

        feedViewHolder.hashtagView.addOnTagClickListener(new HashtagView.TagsClickListener() {
            @Override
            public void onItemClicked(@NonNull Object obj) {
                SimleHashTagModel item = (SimleHashTagModel) obj;
                // A tag with an empty type and a typed tag report different action codes. Both
                // pass the value as "id,title", for example "12,java".
                if (item.getType().isEmpty()) {
                    if (itemClickListener != null)
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 5586, item.getId() + "," + item.getTitle());

                } else {
                    if (itemClickListener != null)
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 5487, item.getId() + "," + item.getTitle());
                }
                // The transition runs after any tag click, even when no listener is set.
                Bungee.split(context);
            }

        });


        feedViewHolder.ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                feedViewHolder.multiImageGrid.setVisibility(View.GONE);
                feedViewHolder.ivPlay.setVisibility(View.GONE);
                feedViewHolder.singleImage.setVisibility(View.GONE);

                feedViewHolder.youtubePlayerView.setVisibility(View.VISIBLE);
                // The context is cast to AppCompatActivity here, so this adapter must be built
                // with an activity context. Any other context throws ClassCastException on the
                // first play click.
                feedViewHolder.youtubePlayerView.initPlayer("YOUR_YOUTUBE_API_KEY", Utils.extractYTId(feedDetail.getUrl()), "https://cdn.rawgit.com/flipkart-incubator/inline-youtube-view/60bae1a1/youtube-android/youtube_iframe_player.html", 1, null, (AppCompatActivity) context, null, imageLoader);

                // Clicking the thumbnail programmatically starts playback right away, so the user
                // does not have to tap a second time.
                feedViewHolder.youtubePlayerView.findViewById(R.id.video_thumbnail_image).callOnClick();
            }
        });

        // The whole item and its inner parentView both report code 0, so a tap anywhere on the
        // card opens the same target.
        feedViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
            }
        });

        feedViewHolder.parentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");

            }
        });


        feedViewHolder.ivLikeFeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (itemClickListener != null) {

                    if (Utils.isNetworkAvailable(context)) {

                        Animation myAnim = AnimationUtils.loadAnimation(context, R.anim.bounce);
                        MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20);
                        myAnim.setInterpolator(interpolator);
                        feedViewHolder.ivLikeFeed.startAnimation(myAnim);


                        // The like toggle is applied locally before the listener hears of it, and
                        // only when the network is available. For example, a liked post with 3
                        // likes becomes unliked with 2, and an unliked one with 3 becomes liked
                        // with 4. The listener therefore receives code 1 with the already-flipped
                        // state in feedList.
                        if (feedList.get(holder.getAdapterPosition()).getIsYouLiked() == 1) {
                            feedList.get(holder.getAdapterPosition()).setIsYouLiked(0);
                            feedList.get(holder.getAdapterPosition()).setLikeCount(feedList.get(holder.getAdapterPosition()).getLikeCount() - 1);
                            feedViewHolder.ivLikeFeed.setImageResource(R.drawable.img_feed_like_normal);
                            feedViewHolder.txtLike.setText(String.valueOf(feedList.get(holder.getAdapterPosition()).getLikeCount()));

                        } else {
                            feedList.get(holder.getAdapterPosition()).setIsYouLiked(1);
                            feedList.get(holder.getAdapterPosition()).setLikeCount(feedList.get(holder.getAdapterPosition()).getLikeCount() + 1);
                            feedViewHolder.ivLikeFeed.setImageResource(R.drawable.img_feed_like_selected);

                            // When the viewer's like is the only one, a localized text replaces
                            // the bare count, matching the bind-time rule.
                            if (feedDetail.getLikeCount() == 1)
                                feedViewHolder.txtLike.setText(Appconstant.localLanguageList.get(1100, ""));
                            else
                                feedViewHolder.txtLike.setText(String.valueOf(feedList.get(holder.getAdapterPosition()).getLikeCount()));
                        }

                        // This fires only after the local state change and only when the network
                        // check passed. With no network the tap does nothing at all.
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 1, "");
                    }
                }
            }
        });

        feedViewHolder.txtLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 2, "");

            }
        });

        feedViewHolder.commentClickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 3, "");

            }
        });

        feedViewHolder.giveTipClickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 4, "");
                }
            }
        });


        feedViewHolder.viewCommunity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 8956, "");

                }
            }
        });

        feedViewHolder.viewClickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 5, "");

            }
        });

        feedViewHolder.shareClickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 74, "");

            }
        });

        // The name and the avatar report the same code, so either one leads to the same action.
        feedViewHolder.txtUserName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
            }
        });

        feedViewHolder.imgUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
            }
        });

        feedViewHolder.sharedCommunityLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6747, "");
            }
        });

        feedViewHolder.txtSharedBy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6748, "");
            }
        });

        feedViewHolder.hideClickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6750, "");
            }
        });

    }

    /**
     * This method is static and reads only its arguments, so it depends on no adapter state.
     */
    private static void bindLinkFeed(final DataMainDashboardFeed.MainFeedList feedDetail,
                                     final RecyclerView.ViewHolder holder) {
        final FeedPostViewHolder feedViewHolder = (FeedPostViewHolder) holder;

        feedViewHolder.txtTitle.setText(feedDetail.getTitle().trim());

        // Text detected as HTML is rendered as markup, and anything else is set as plain text. The
        // value is trimmed once for the check and again for display.
        if (DetectHtml.isHtml(feedDetail.getText_one().trim())) {
            feedViewHolder.contentHtml.setHtml(feedDetail.getText_one().trim());
        } else {
            feedViewHolder.contentHtml.setText(feedDetail.getText_one().trim());
        }

        feedViewHolder.txtWebSite.setText(feedDetail.getUrl().trim());
    }


    /**
     * Glide's override takes width then height, while this callback receives height then width.
     * The image is cropped to fill the requested size.
     */
    private ImageLoader imageLoader = new ImageLoader() {
        @Override
        public void loadImage(@NonNull ImageView imageView, @NonNull String url, int height, int width) {
            GlideApp.with(imageView.getContext())
                    .load(url)

                    .override(width, height)
                    .centerCrop()
                    .into(imageView);
        }
    };

    /**
     * This holder carries no bindings of its own.
     */
    static final class EmptyViewHolder extends RecyclerView.ViewHolder {
        EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    final class SpacerViewHolder extends RecyclerView.ViewHolder {
        SpacerViewHolder(View itemView) {
            super(itemView);
        }
    }

    final class FooterViewHolder extends RecyclerView.ViewHolder {
        FooterViewHolder(View itemView) {
            super(itemView);
        }
    }
}
