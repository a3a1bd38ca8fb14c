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
 * Feed adapter for the main dashboard. Holders are recycled, so every bind sets each view's
 * visibility both ways; a branch that only shows a view would leave it showing on later rows.
 */
public class AdapterMainDashBoardPosts extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    List<DataMainDashboardFeed.MainFeedList> feedList = new ArrayList<>();
    OnItemClickListener itemClickListener;
    private List<DataMainDashboardFeed.MySubgroup> mySubgroups = new ArrayList<>();
    private List<DataGroupUserJoingRequest.GroupsPendingReqList> pendingRequests = new ArrayList<>();
    private ArrayList<DataCommunityListNearBy.NearbyGroupByLocation> nearbyGroups = new ArrayList<>();
    private String currentUserId = "";
    final SparseArray<LinkModel> linkModels = new SparseArray<>();

    /**
     * Thumbnail loader for the inline YouTube view. The interface passes height before width, and
     * Glide's override takes width first, so (maxHeight=200, maxWidth=400) becomes override(400,
     * 200).
     */
    private ImageLoader imageLoader = new ImageLoader() {
        @Override
        public final void loadImage(@NonNull ImageView imageView,
                                    @NonNull String imageUrl,
                                    int maxHeight,
                                    int maxWidth) {
            GlideApp.with(imageView.getContext())
                    .load_4(imageUrl)
                    .override(maxWidth, maxHeight)
                    .centerCrop()
                    .into(imageView);
        }
    };
    final Context context;

    static final class EmptyViewHolder extends RecyclerView.ViewHolder {
        EmptyViewHolder(View view) {
            super(view);
        }
    }

    final class PlainViewHolder extends RecyclerView.ViewHolder {
        PlainViewHolder(View view) {
            super(view);
        }
    }

    final class BareViewHolder extends RecyclerView.ViewHolder {
        BareViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Binds a video post. The holder must be a FeedScreenView25Holder or the cast throws. Every
     * click reports (position, code, payload) to itemClickListener, and the codes are how the
     * listener tells the actions apart.
     */
    private void bindVideoPost(final DataMainDashboardFeed.MainFeedList item, final RecyclerView.ViewHolder holder) {

        final FeedScreenView25Holder h = (FeedScreenView25Holder) holder;
        // A click on the play button may have shown the player in this recycled holder, so it is
        // hidden again on every bind.
        h.youtubePlayer.setVisibility(View.GONE);
        h.mainGroupNameText.setText(item.getGroup_name());
        // trim() needs a non-null logo. Blank or failed loads fall back to the default community
        // image.
        GlideApp.with(context).load_4(item.getGroup_logo().trim()).placeholder(R.drawable.img_default_community).error(R.drawable.img_default_community).fallback(R.drawable.img_default_community).into(h.mainGroupIcon);

        // Only the value 1 shows the label. Any other value hides it.
        if (item.getIsHighPriority() == 1) {
            h.priorityText.setVisibility(View.VISIBLE);
            h.priorityText.setText(Appconstant.localLanguageList.get(1177, ""));
        } else {
            h.priorityText.setVisibility(View.GONE);
        }

        // check group or portfolio post
        if (item.getGroupId() != 0) {
            h.appOrCommunityText.setText(Appconstant.localLanguageList.get(1091, ""));
            h.groupRelationImage.setVisibility(View.VISIBLE);
            // Only these three roles set the role text.
            if (item.getGroup_role().equalsIgnoreCase("admin")) {
                h.memberRoleText.setText(Appconstant.localLanguageList.get(1088, ""));
                h.memberRoleText.setTextColor(context.getResources().getColor(R.color.colorAccent));
            } else if (item.getGroup_role().equalsIgnoreCase("normal")) {
                h.memberRoleText.setText(Appconstant.localLanguageList.get(1089, ""));
                h.memberRoleText.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
            } else if (item.getGroup_role().equalsIgnoreCase("follower")) {
                h.memberRoleText.setText(Appconstant.localLanguageList.get(1090, ""));
                h.memberRoleText.setTextColor(context.getResources().getColor(R.color.solid_three));
            }

        } else {
            h.appOrCommunityText.setText(Appconstant.localLanguageList.get(1092, ""));
            h.groupRelationImage.setVisibility(View.GONE);

            //if current user id match to user id it is self portfolio post
            if (currentUserId.equalsIgnoreCase(item.getUserId())) {
                h.memberRoleText.setText(Appconstant.localLanguageList.get(1088, ""));
                h.memberRoleText.setTextColor(context.getResources().getColor(R.color.colorAccent));
            } else {
                h.memberRoleText.setText(Appconstant.localLanguageList.get(1090, ""));
                h.memberRoleText.setTextColor(context.getResources().getColor(R.color.solid_three));
            }

        }

        //check post is share or not
        if (item.getShareParentGroupId() != 0) {
            h.otherGroupView.setVisibility(View.VISIBLE);
            // This must come after the group check above, which may have made the image visible.
            h.groupRelationImage.setVisibility(View.GONE);

            h.borderLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.feed_share_border));
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) h.borderLayout.getLayoutParams();
            // setMargins takes pixels, not dp.
            layoutParams.setMargins(15, 10, 15, 10);
            h.borderLayout.setLayoutParams(layoutParams);

            GlideApp.with(context).load_4(item.getShare_parent_logo().trim()).placeholder(R.drawable.img_default_community).error(R.drawable.img_default_community).fallback(R.drawable.img_default_community).into(h.sharedGroupPostImage);
            h.otherGroupNameText.setText(item.getShareParentGroupName());

            // Type 1 uses the same label key as a group post (1091), and other types use the
            // portfolio key (1092).
            if (item.getShareParentType() == 1) {
                h.groupOrPortfolioText.setText(Appconstant.localLanguageList.get(1091, ""));
            } else {
                h.groupOrPortfolioText.setText(Appconstant.localLanguageList.get(1092, ""));
            }


            if (item.getShare_parent_role().equalsIgnoreCase("admin")) {
                h.connectText.setVisibility(View.GONE);
                h.connectImage.setVisibility(View.VISIBLE);
                h.connectImage.setImageResource(R.drawable.img_feed_icon_admin);
            } else if ((item.getShare_parent_role().equalsIgnoreCase("member"))) {
                h.connectText.setVisibility(View.GONE);
                h.connectImage.setVisibility(View.VISIBLE);
                h.connectImage.setImageResource(R.drawable.img_feed_icon_members);
            } else if ((item.getShare_parent_role().equalsIgnoreCase("follower"))) {
                h.connectText.setVisibility(View.GONE);
                h.connectImage.setVisibility(View.VISIBLE);
                h.connectImage.setImageResource(R.drawable.img_feed_icon_followrs);
            } else {
                h.connectText.setVisibility(View.VISIBLE);
                h.connectImage.setVisibility(View.GONE);
                if (item.getShareParentType() == 1) {
                    h.connectText.setText(Appconstant.localLanguageList.get(1093, ""));
                } else {
                    h.connectText.setText(Appconstant.localLanguageList.get(1094, ""));
                }
            }


            // The sharing user goes here with a localized suffix, because userNameText below shows
            // the parent post's author.
            h.otherUserNameText.setText(item.getUserName() + Appconstant.localLanguageList.get(1099, ""));

            h.userNameText.setText(item.getShare_parent_user_name().trim());
            h.cityStateText.setText(item.getShare_parent_role().trim());
            // Glide is called only when the trimmed path is non-empty.
            if (!item.getShare_parent_user_img().trim().isEmpty()) {
                GlideApp.with(context).load_4(item.getShare_parent_user_img().trim()).placeholder(R.drawable.img_default_post).error(R.drawable.img_default_post).fallback(R.drawable.img_default_post).into(h.userImage);
            }

            // With a zero creation time the date text is not set.
            if (item.getCreatedUnixDate() != 0) {
                String relativeDate = Utils.fetchRelativeDateTime(item.getCreatedUnixDate());
                h.postDateText.setText(relativeDate);
            }

        } else {
            h.userNameText.setText(item.getUserName().trim());

            if (!item.getUserProfileImg().trim().isEmpty()) {
                GlideApp.with(context).load_4(item.getUserProfileImg().trim()).placeholder(R.drawable.img_default_user_icon).error(R.drawable.img_default_user_icon).fallback(R.drawable.img_default_user_icon).into(h.userImage);
            }

            if (!item.getUserCity().equalsIgnoreCase("")) {
                h.cityStateText.setVisibility(View.VISIBLE);
                h.cityStateText.setText(item.getUserCity().trim());
            } else {
                h.cityStateText.setVisibility(View.GONE);
            }

            // The suffix appears only when the post has an update time that differs from its
            // creation time. Created 1000 and updated 1000 shows the plain date, while updated
            // 2000 shows the 2000 date plus the suffix.
            if (item.getUpdatedUnixDate() != 0 && (item.getUpdatedUnixDate() != item.getCreatedUnixDate())) {
                //Posts time date
                String appDateTime = Utils.fetchRelativeDateTime(item.getUpdatedUnixDate());
                h.postDateText.setText(appDateTime + Appconstant.localLanguageList.get(1178, ""));
            } else {
                String appDateTime = Utils.fetchRelativeDateTime(item.getCreatedUnixDate());
                h.postDateText.setText(appDateTime);
            }


            // Resets the share framing in case this holder last showed a shared post.
            h.borderLayout.setBackground(null);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) h.borderLayout.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            h.borderLayout.setLayoutParams(layoutParams);
            h.otherGroupView.setVisibility(View.GONE);
        }

        // Each flag shows its view only when it equals 1.
        if (item.getIsOnlyMe() == 1) {
            h.onlyYouCanSeeView.setVisibility(View.VISIBLE);
        } else {
            h.onlyYouCanSeeView.setVisibility(View.GONE);
        }

        if (item.getIsLikeAllow() == 1) {
            h.likeLayout.setVisibility(View.VISIBLE);
        } else {
            h.likeLayout.setVisibility(View.GONE);
        }

        if (item.getIsCommentAllow() == 1) {
            h.commentLayout.setVisibility(View.VISIBLE);
        } else {
            h.commentLayout.setVisibility(View.GONE);
        }

        if (item.getIsViewAllow() == 1) {
            h.viewCountLayout.setVisibility(View.VISIBLE);
        } else {
            h.viewCountLayout.setVisibility(View.GONE);
        }

        if (item.getIsShareAllow() == 1) {
            h.shareLayout.setVisibility(View.VISIBLE);
        } else {
            h.shareLayout.setVisibility(View.GONE);
        }

        if (item.getIsYouLiked() == 1) {

            // When the user has liked and the count is 1, the only like is the user's own, so
            // localized text replaces the number.
            if (item.getLikeCount() == 1) {
                h.likeCountText.setText(Appconstant.localLanguageList.get(1100, ""));
            } else
                h.likeCountText.setText(String.valueOf(item.getLikeCount()));
            h.likeImage.setImageResource(R.drawable.img_feed_like_selected);
        } else {
            h.likeCountText.setText(String.valueOf(item.getLikeCount()));
            h.likeImage.setImageResource(R.drawable.img_feed_like_normal);
        }

        // Same rule as the like count, using key 1101.
        if (item.getIsYouCommented() == 1) {
            if (item.getCommentCount() == 1) {
                h.commentCountText.setText(Appconstant.localLanguageList.get(1101, ""));
            } else {
                h.commentCountText.setText(String.valueOf(item.getCommentCount()));
            }
            h.commentImage.setImageResource(R.drawable.img_feed_comment_selected);
        } else {
            h.commentCountText.setText(String.valueOf(item.getCommentCount()));
            h.commentImage.setImageResource(R.drawable.img_feed_comment_normal);
        }
        h.viewCountText.setText(context.getString(R.string.str_count, item.getVisitCount()));

        final List<SimleHashTagModel> tags = Utils.parseHashtags(item.getKeyhash(), item.getCatModuleName());
        // With no parsed tags, the hashtag row is hidden.
        if (tags.size() == 0) {
            h.hashtagKeyView.setVisibility(View.GONE);
        } else {
            h.hashtagKeyView.setVisibility(View.VISIBLE);
            // Clears tag listeners added by an earlier bind of this recycled holder, so one tap
            // does not fire several callbacks.
            h.hashtags.removeListeners();
            h.hashtags.setData(tags, new HashtagView.DataTransform() {
                @Override
                public final CharSequence prepare(Object adapterData) {
                    // Each tag shows only its title.
                    final SimleHashTagModel hashTag = (SimleHashTagModel) adapterData;
                    final String prepareString = hashTag.getTitle();
                    final SpannableString spannableString = new SpannableString(prepareString);
                    return spannableString;
                }
            });
        }

        h.hashtags.addOnTagClickListener(new HashtagView.TagsClickListener() {
            @Override
            public final void onItemClicked(Object adapterData) {
                final SimleHashTagModel hashTag = (SimleHashTagModel) adapterData;

                // The tag type picks the code, 5586 when the type is empty and 5487 otherwise. The
                // payload is "id,title", so id 12 and title "java" give "12,java".
                if (hashTag.getType().isEmpty()) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(h.getAdapterPosition(), 5586, hashTag.getId() + "," + hashTag.getTitle());
                    }
                }
                else {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(h.getAdapterPosition(), 5487, hashTag.getId() + "," + hashTag.getTitle());

                    }
                }
                // The transition runs even when no listener is set.
                Bungee.split(context);
            }
        });

        h.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {

                //check any video attach or not if not attach call item click listener
                if (!item.getUrl().equalsIgnoreCase("")) {
                    if ((Utils.getYoutubeUrlValidation(item.getUrl()))) {

                        // Hides the thumbnail and its overlays so they do not sit over the player.
                        h.mainImage.setVisibility(View.GONE);
                        h.playButton.setVisibility(View.GONE);
                        h.dataLayout.setVisibility(View.GONE);
                        h.youtubeIcon.setVisibility(View.GONE);


                        h.youtubePlayer.setVisibility(View.VISIBLE);
                        // The context must be an AppCompatActivity, or this cast throws on the
                        // first play tap.
                        h.youtubePlayer.initPlayer("YOUR_YOUTUBE_API_KEY", Utils.extractYTId(item.getUrl()),
                                "https://cdn.rawgit.com/flipkart-incubator/inline-youtube-view/60bae1a1/youtube-android/youtube_iframe_player.html",
                                1, null, (AppCompatActivity) context, null, imageLoader);

                        // Taps the player's own thumbnail so playback starts from this one click.
                        h.youtubePlayer.findViewById(R.id.video_thumbnail_image).callOnClick();
                    } else {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(h.getAdapterPosition(), 0, "");
                        }
                    }

                } else {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(h.getAdapterPosition(), 0, "");
                    }
                }
            }
        });


        h.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(h.getAdapterPosition(), 0, "");
                }
            }
        });

        h.descriptionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(h.getAdapterPosition(), 0, "");
                }
            }
        });

        h.likeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {

                if (itemClickListener != null) {

                    // Offline taps do nothing at all: no animation, no local change and no
                    // callback.
                    if (!Utils.isNetworkAvailable(context)) {
                        return;
                    }

                    final Animation myAnim = AnimationUtils.loadAnimation(context, R.anim.bounce);
                    final MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20);
                    myAnim.setInterpolator(interpolator);
                    h.likeImage.startAnimation(myAnim);

                    //if you already liked count -1
                    if (feedList.get(h.getAdapterPosition()).getIsYouLiked() == 1) {
                        feedList.get(h.getAdapterPosition()).setIsYouLiked(0);
                        // Liked with 5 likes becomes not liked with 4. Not liked with 4 becomes
                        // liked with 5.
                        feedList.get(h.getAdapterPosition()).setLikeCount(feedList.get(h.getAdapterPosition()).getLikeCount() - 1);
                        h.likeImage.setImageResource(R.drawable.img_feed_like_normal);
                        h.likeCountText.setText(String.valueOf(feedList.get(h.getAdapterPosition()).getLikeCount()));
                    } else {
                        feedList.get(h.getAdapterPosition()).setIsYouLiked(1);
                        feedList.get(h.getAdapterPosition()).setLikeCount(feedList.get(h.getAdapterPosition()).getLikeCount() + 1);
                        h.likeImage.setImageResource(R.drawable.img_feed_like_selected);
                        if (item.getLikeCount() == 1) {
                            h.likeCountText.setText(Appconstant.localLanguageList.get(1100, ""));
                        } else {
                            h.likeCountText.setText(String.valueOf(feedList.get(h.getAdapterPosition()).getLikeCount()));
                        }
                    }

                    // The local change is made before the listener is told (code 1), so the row
                    // updates without waiting for the listener.
                    itemClickListener.onItemClick(h.getAdapterPosition(), 1, "");
                }
            }
        });

        h.likeCountText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(h.getAdapterPosition(), 2, "");
                }
            }
        });

        h.commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(h.getAdapterPosition(), 3, "");
                }
            }
        });

        h.moreImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {

                if (itemClickListener != null) {
                    itemClickListener.onItemClick(h.getAdapterPosition(), 4, "");
                }
            }
        });

        h.groupRelationImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(h.getAdapterPosition(), 8956, "");
                }
            }
        });

        h.viewCountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(h.getAdapterPosition(), 5, "");
                }
            }
        });

        h.shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(h.getAdapterPosition(), 74, "");
                }
            }
        });

        // The name and the avatar both send 9981.
        h.userNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(h.getAdapterPosition(), 9981, "");
                }
            }
        });

        h.userImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(h.getAdapterPosition(), 9981, "");
                }
            }
        });

        h.otherGroupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(h.getAdapterPosition(), 6747, "");
                }
            }
        });

        h.otherUserNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(h.getAdapterPosition(), 6748, "");
                }
            }
        });

        h.mainGroupBeltView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(h.getAdapterPosition(), 6750, "");
                }
            }
        });
    }
}
