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

/**
 * RecyclerView adapter for the main dashboard feed. Clicks are reported through itemClickListener
 * as a position, an action code and a string payload.
 */
public class AdapterMainDashBoardPosts extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for Glide, resources and the network check, and cast to AppCompatActivity when the
     * player starts.
     */
    final
    Context context;

    /**
     * Click handlers index this list by adapter position, so its order must match the positions
     * RecyclerView reports.
     */
    List<DataMainDashboardFeed.MainFeedList> feedList = new ArrayList<>();
    OnItemClickListener itemClickListener;


    private List<DataMainDashboardFeed.MySubgroup> mySubgroups = new ArrayList<>();
    private List<DataGroupUserJoingRequest.GroupsPendingReqList> pendingRequests = new ArrayList<>();
    private ArrayList<DataCommunityListNearBy.NearbyGroupByLocation> nearbyGroups = new ArrayList<>();
    private String currentUserId = "";

    final SparseArray<LinkModel> linkModels = new SparseArray<>();

    /**
     * Loads thumbnails for the inline YouTube player through Glide, center-cropped.
     */
    private ImageLoader imageLoader = new ImageLoader() {
        @Override
        public final void loadImage(@NonNull ImageView imageView, @NonNull String url, int width, int height) {
            GlideApp.with(imageView.getContext())
                    .load(url)
                    .override(height, width)
                    .centerCrop()
                    .into(imageView);
        }
    };

    /**
     * Binds one post into a recycled PostViewHolder. Views changed in one branch are set again in
     * the other, because the holder may have shown a different post before. Listeners are
     * reattached on each bind so they capture this feed and holder.
     */
    private void bindPost2(final DataMainDashboardFeed.MainFeedList feed, final RecyclerView.ViewHolder holder) {
        final PostViewHolder viewHolder = (PostViewHolder) holder;
        // Hides the inline player on each bind, since a recycled holder may still show a player
        // opened by an earlier play tap.
        viewHolder.youtubePlayer.setVisibility(View.GONE);
        viewHolder.mainGroupName.setText(feed.getGroup_name());
        GlideApp
                .with(context)
                .load(feed.getGroup_logo().trim())
                .placeholder(R.drawable.img_default_community)
                .error(R.drawable.img_default_community)
                .fallback(R.drawable.img_default_community)
                .into(viewHolder.mainGroupIcon);

        // Only the value 1 shows the priority label. Any other value hides it.
        if (feed.getIsHighPriority() == 1) {
            viewHolder.postPriorityText.setVisibility(View.VISIBLE);
            viewHolder.postPriorityText.setText(Appconstant.localLanguageList.get(1177, ""));
        } else {
            viewHolder.postPriorityText.setVisibility(View.GONE);
        }

        if (feed.getGroupId() != 0) {
            viewHolder.appOrCommunityText.setText(Appconstant.localLanguageList.get(1091, ""));
            viewHolder.groupRelationIcon.setVisibility(View.VISIBLE);
            if (feed.getGroup_role().equalsIgnoreCase("admin")) {
                viewHolder.memberFollowerAdminText.setText(Appconstant.localLanguageList.get(1088, ""));
                viewHolder.memberFollowerAdminText.setTextColor(context.getResources().getColor(R.color.colorAccent));
            } else if (feed.getGroup_role().equalsIgnoreCase("normal")) {
                viewHolder.memberFollowerAdminText.setText(Appconstant.localLanguageList.get(1089, ""));
                viewHolder.memberFollowerAdminText.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
            } else if (feed.getGroup_role().equalsIgnoreCase("follower")) {
                viewHolder.memberFollowerAdminText.setText(Appconstant.localLanguageList.get(1090, ""));
                viewHolder.memberFollowerAdminText.setTextColor(context.getResources().getColor(R.color.solid_three));
            }
        } else {
            viewHolder.appOrCommunityText.setText(Appconstant.localLanguageList.get(1092, ""));
            viewHolder.groupRelationIcon.setVisibility(View.GONE);
            // Case is ignored in the comparison. A match gets the same label and accent color as a
            // group admin.
            if (currentUserId.equalsIgnoreCase(feed.getUserId())) {
                viewHolder.memberFollowerAdminText.setText(Appconstant.localLanguageList.get(1088, ""));
                viewHolder.memberFollowerAdminText.setTextColor(context.getResources().getColor(R.color.colorAccent));
            } else {
                viewHolder.memberFollowerAdminText.setText(Appconstant.localLanguageList.get(1090, ""));
                viewHolder.memberFollowerAdminText.setTextColor(context.getResources().getColor(R.color.solid_three));
            }
        }


        // Shared post: show the parent group and its original author inside a bordered frame
        if (feed.getShareParentGroupId() != 0) {
            viewHolder.otherGroupView.setVisibility(View.VISIBLE);
            // A shared post hides the relation icon even when groupId is nonzero. This must stay
            // after the group branch above, which may have made it visible.
            viewHolder.groupRelationIcon.setVisibility(View.GONE);

            viewHolder.borderLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.feed_share_border));
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.borderLayout.getLayoutParams();
            // setMargins takes raw pixels, so this 15/10 inset is not density-scaled. The
            // non-shared branch must reset it to 0.
            layoutParams.setMargins(15, 10, 15, 10);
            viewHolder.borderLayout.setLayoutParams(layoutParams);

            GlideApp
                    .with(context)
                    .load(feed.getShare_parent_logo().trim())
                    .placeholder(R.drawable.img_default_community)
                    .error(R.drawable.img_default_community)
                    .fallback(R.drawable.img_default_community)
                    .into(viewHolder.shareGroupIcon);
            viewHolder.otherGroupName.setText(feed.getShareParentGroupName());

            // Parent type 1 gets the same label as a group post above. Every other value gets the
            // non-group label.
            if (feed.getShareParentType() == 1) {
                viewHolder.groupOrPortfolioText.setText(Appconstant.localLanguageList.get(1091, ""));
            } else {
                viewHolder.groupOrPortfolioText.setText(Appconstant.localLanguageList.get(1092, ""));
            }

            // The three known roles show an icon. Any other role, empty included, shows a text
            // label chosen by parent type instead. Afterwards exactly one of connectText and
            // connectImage is visible.
            if (feed.getShare_parent_role().equalsIgnoreCase("admin")) {
                viewHolder.connectText.setVisibility(View.GONE);
                viewHolder.connectImage.setVisibility(View.VISIBLE);
                viewHolder.connectImage.setImageResource(R.drawable.img_feed_icon_admin);
            } else if (feed.getShare_parent_role().equalsIgnoreCase("member")) {
                viewHolder.connectText.setVisibility(View.GONE);
                viewHolder.connectImage.setVisibility(View.VISIBLE);
                viewHolder.connectImage.setImageResource(R.drawable.img_feed_icon_members);
            } else if (feed.getShare_parent_role().equalsIgnoreCase("follower")) {
                viewHolder.connectText.setVisibility(View.GONE);
                viewHolder.connectImage.setVisibility(View.VISIBLE);
                viewHolder.connectImage.setImageResource(R.drawable.img_feed_icon_followrs);
            } else {
                viewHolder.connectText.setVisibility(View.VISIBLE);
                viewHolder.connectImage.setVisibility(View.GONE);
                if (feed.getShareParentType() == 1) {
                    viewHolder.connectText.setText(Appconstant.localLanguageList.get(1093, ""));
                } else {
                    viewHolder.connectText.setText(Appconstant.localLanguageList.get(1094, ""));
                }
            }

            // In a shared post the sharer's name goes on otherUserName, and the header userName
            // shows the parent post's author.
            viewHolder.otherUserName.setText(feed.getUserName() + Appconstant.localLanguageList.get(1099, ""));
            viewHolder.userName.setText(feed.getShare_parent_user_name().trim());


            // For shared posts the city line carries the parent's role rather than a city.
            viewHolder.cityState.setText(feed.getShare_parent_role().trim());
            // trim() is called on these string getters, so the fields must be non-null. An empty
            // image string skips the load.
            if (!feed.getShare_parent_user_img().trim().isEmpty()) {
                GlideApp
                        .with(context)
                        .load(feed.getShare_parent_user_img().trim())
                        .placeholder(R.drawable.img_default_post)
                        .error(R.drawable.img_default_post)
                        .fallback(R.drawable.img_default_post)
                        .into(viewHolder.userImage);
            }

            // A zero creation time means no timestamp, and postDate is not set.
            if (feed.getCreatedUnixDate() != 0) {
                String view = Utils.fetchRelativeDateTime(feed.getCreatedUnixDate());
                viewHolder.postDate.setText(view);
            }

        } else {
            viewHolder.userName.setText(feed.getUserName().trim());
            if (!feed.getUserProfileImg().trim().isEmpty()) {
                GlideApp
                        .with(context)
                        .load(feed.getUserProfileImg().trim())
                        .placeholder(R.drawable.img_default_user_icon)
                        .error(R.drawable.img_default_user_icon)
                        .fallback(R.drawable.img_default_user_icon)
                        .into(viewHolder.userImage);
            }
            if (!feed.getUserCity().equalsIgnoreCase("")) {
                viewHolder.cityState.setVisibility(View.VISIBLE);
                viewHolder.cityState.setText(feed.getUserCity().trim());
            } else {
                viewHolder.cityState.setVisibility(View.GONE);
            }
            // The edited time with its suffix is shown only when an update time exists and differs
            // from the creation time. Created 1000 and updated 1000 shows the creation time with
            // no suffix. Created 1000 and updated 1500 shows the 1500 time plus the suffix.
            if (feed.getUpdatedUnixDate() != 0 && feed.getUpdatedUnixDate() != feed.getCreatedUnixDate()) {
                String view = Utils.fetchRelativeDateTime(feed.getUpdatedUnixDate());
                viewHolder.postDate.setText(view + Appconstant.localLanguageList.get(1178, ""));
            } else {
                String view = Utils.fetchRelativeDateTime(feed.getCreatedUnixDate());
                viewHolder.postDate.setText(view);
            }


            // Undoes the shared-post frame. The holder may last have shown a shared post, so its
            // background and margins are reset to none and zero.
            viewHolder.borderLayout.setBackground(null);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.borderLayout.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            viewHolder.borderLayout.setLayoutParams(layoutParams);

            viewHolder.otherGroupView.setVisibility(View.GONE);

        }

        // Only the value 1 shows the only-me marker.
        if (feed.getIsOnlyMe() == 1) {
            viewHolder.onlyYouCanSeeView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.onlyYouCanSeeView.setVisibility(View.GONE);
        }


        if (feed.getIsYouLiked() == 1) {
            // When the viewer liked the post and is its only liker, a localized text replaces "1".
            // Any other count, such as 3, is shown as the number.
            if (feed.getLikeCount() == 1) {
                viewHolder.likeCountText.setText(Appconstant.localLanguageList.get(1100, ""));
            } else {
                viewHolder.likeCountText.setText(String.valueOf(feed.getLikeCount()));
            }
            viewHolder.likeIcon.setImageResource(R.drawable.img_feed_like_selected);
        } else {
            viewHolder.likeCountText.setText(String.valueOf(feed.getLikeCount()));
            viewHolder.likeIcon.setImageResource(R.drawable.img_feed_like_normal);
        }


        if (feed.getIsYouCommented() == 1) {
            // Same rule as likes: a sole comment by the viewer shows localized text instead of
            // "1".
            if (feed.getCommentCount() == 1) {
                viewHolder.commentCountText.setText(Appconstant.localLanguageList.get(1101, ""));
            } else {
                viewHolder.commentCountText.setText(String.valueOf(feed.getCommentCount()));
            }
            viewHolder.commentIcon.setImageResource(R.drawable.img_feed_comment_selected);
        } else {
            viewHolder.commentCountText.setText(String.valueOf(feed.getCommentCount()));
            viewHolder.commentIcon.setImageResource(R.drawable.img_feed_comment_normal);
        }

        viewHolder.viewCountText.setText(context.getString(R.string.str_count, feed.getVisitCount()));

        // An empty tag list hides the whole hashtag area.
        List<SimleHashTagModel> listHash = Utils.parseHashtags(feed.getKeyhash(), feed.getCatModuleName());

        if (listHash.size() == 0) {
            viewHolder.keyHashView.setVisibility(View.GONE);
        } else {
            viewHolder.keyHashView.setVisibility(View.VISIBLE);

            // Drops tag listeners attached by an earlier bind of this recycled holder before new
            // data is set.
            viewHolder.hashtagView.removeListeners();
            viewHolder.hashtagView.setData(listHash, new HashtagView.DataTransform<SimleHashTagModel>() {
                @Override
                public final CharSequence prepare(SimleHashTagModel item) {
                    return new SpannableString(item.getTitle());
                }
            });
        }


        // This listener is added on every bind. A tag with an empty type reports code 5586, any
        // other type 5487. The payload is "id,title", so id 12 with title "news" sends "12,news".
        // Bungee.split runs after every tag click, even when no listener is set.
        viewHolder.hashtagView.addOnTagClickListener(new HashtagView.TagsClickListener() {
            @Override
            public final void onItemClicked(Object item) {

                SimleHashTagModel model = (SimleHashTagModel) item;

                if (model.getType().isEmpty()) {
                    if (itemClickListener != null) {

                        itemClickListener.onItemClick(holder.getAdapterPosition(), 5586, model.getId() + "," + model.getTitle());
                    }
                } else {
                    if (itemClickListener != null) {

                        itemClickListener.onItemClick(holder.getAdapterPosition(), 5487, model.getId() + "," + model.getTitle());
                    }
                }
                Bungee.split(context);
            }
        });


        // The thumbnail, play button and icon are hidden and the inline player is shown in their
        // place. The video id is taken from the post URL. The cast requires the adapter's context
        // to be an AppCompatActivity, or it throws ClassCastException on tap.
        viewHolder.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {

                viewHolder.mainImage.setVisibility(View.GONE);
                viewHolder.playButton.setVisibility(View.GONE);
                viewHolder.youtubeIcon.setVisibility(View.GONE);

                viewHolder.youtubePlayer.setVisibility(View.VISIBLE);
                viewHolder.youtubePlayer
                        .initPlayer(
                                "YOUR_YOUTUBE_API_KEY",
                                Utils.extractYTId(feed.getUrl()),
                                "https://cdn.rawgit.com/flipkart-incubator/inline-youtube-view/60bae1a1/youtube-android/youtube_iframe_player.html",
                                1,
                                null,
                                (AppCompatActivity) context,
                                null,
                                imageLoader
                        );
                // initPlayer alone leaves the player showing its own thumbnail. Clicking that view
                // starts playback right away, so the one tap on playButton is enough.
                viewHolder.youtubePlayer.findViewById(R.id.video_thumbnail_image).callOnClick();

            }
        });


        // Each handler reads holder.getAdapterPosition() at click time rather than capturing a
        // position at bind time, so it stays correct after items shift. The second argument tells
        // the listener which view was tapped. itemView and descText share code 0, and userName and
        // userImage share 9981.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
                }
            }
        });
        viewHolder.descText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
                }
            }
        });

        viewHolder.likeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (itemClickListener != null) {
                    // Taps while offline do nothing: no animation, no toggle and no callback.
                    if (Utils.isNetworkAvailable(context)) {

                        Animation myAnim;
                        myAnim = AnimationUtils.loadAnimation(context, R.anim.bounce);

                        // Use custom animation interpolator to achieve the bounce effect
                        MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20);
                        myAnim.setInterpolator(interpolator);
                        viewHolder.likeIcon.startAnimation(myAnim);


                        // The model and views are toggled before the callback with code 1, so the
                        // listener already sees the new liked state and count. For example, an
                        // unliked post with 4 likes becomes liked with 5 before onItemClick runs.
                        if (feedList.get(holder.getAdapterPosition()).getIsYouLiked() == 1) {
                            feedList.get(holder.getAdapterPosition()).setIsYouLiked(0);
                            feedList.get(holder.getAdapterPosition()).setLikeCount(feedList.get(holder.getAdapterPosition()).getLikeCount() - 1);
                            viewHolder.likeIcon.setImageResource(R.drawable.img_feed_like_normal);
                            viewHolder.likeCountText.setText(String.valueOf(feedList.get(holder.getAdapterPosition()).getLikeCount()));
                        } else {
                            feedList.get(holder.getAdapterPosition()).setIsYouLiked(1);
                            feedList.get(holder.getAdapterPosition()).setLikeCount(feedList.get(holder.getAdapterPosition()).getLikeCount() + 1);
                            viewHolder.likeIcon.setImageResource(R.drawable.img_feed_like_selected);
                            if (feed.getLikeCount() == 1) {
                                viewHolder.likeCountText.setText(Appconstant.localLanguageList.get(1100, ""));
                            } else {
                                viewHolder.likeCountText.setText(String.valueOf(feedList.get(holder.getAdapterPosition()).getLikeCount()));
                            }

                        }
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 1, "");
                    }
                }
            }
        });
        viewHolder.likeCountText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 2, "");
                }
            }
        });
        viewHolder.commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 3, "");
                }
            }
        });
        viewHolder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 4, "");
                }
            }
        });
        viewHolder.groupRelationIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 8956, "");
                }
            }
        });
        viewHolder.viewCountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 5, "");
                }
            }
        });
        viewHolder.shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 74, "");
                }
            }
        });

        viewHolder.userName.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
                }
            }
        });

        viewHolder.userImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
                }
            }
        });

        viewHolder.otherGroupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6747, "");
                }
            }
        });

        viewHolder.otherUserName.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6748, "");
                }
            }
        });
        viewHolder.videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6750, "");
                }
            }
        });


    }


    final static class EmptyViewHolder extends RecyclerView.ViewHolder {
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
