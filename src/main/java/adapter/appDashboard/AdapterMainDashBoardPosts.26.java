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
 * Binds the dashboard feed rows and routes every tap to a single OnItemClickListener as a
 * position, action code and string payload.
 */
public class AdapterMainDashBoardPosts extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    final Context context;
    final SparseArray<LinkModel> linkModels = new SparseArray<>();
    List<DataMainDashboardFeed.MainFeedList> feedList = new ArrayList<>();
    OnItemClickListener itemClickListener;
    private List<DataMainDashboardFeed.MySubgroup> mySubgroups = new ArrayList<>();
    private List<DataGroupUserJoingRequest.GroupsPendingReqList> pendingRequests = new ArrayList<>();
    private ArrayList<DataCommunityListNearBy.NearbyGroupByLocation> nearbyGroups = new ArrayList<>();
    private String currentUserId = "";
    /**
     * The inline player uses this loader for its thumbnail, center-cropped to the size the player
     * asks for.
     */
    private ImageLoader imageLoader = new ImageLoader() {
        @Override
        public void loadImage(@NonNull ImageView imageView, @NonNull String url, int width, int height) {
            GlideApp.with(imageView.getContext())
                    .load_4(url)
                    .override(height, width)
                    .centerCrop()
                    .into(imageView);
        }
    };

    // Binds a feed post (possibly shared from another group) and wires its click actions.
    private void bindPost4(DataMainDashboardFeed.MainFeedList feed, RecyclerView.ViewHolder holder) {
        // Only ExtendedPostHolder instances may be passed here; any other holder type throws
        // ClassCastException.
        ExtendedPostHolder postHolder = (ExtendedPostHolder) holder;
        // Holders are recycled, so every bind starts with the inline player hidden. A row that was
        // playing a video comes back showing the post image until its content is tapped again.
        postHolder.youtubePlayer.setVisibility(View.GONE);
        postHolder.mainGroupNameText.setText(feed.getGroup_name());
        // Logo strings are trimmed before loading, so a null logo throws instead of reaching the
        // fallback drawable.
        GlideApp.with(context)
                .load_4(feed.getGroup_logo().trim())
                .placeholder(R.drawable.img_default_community)
                .error(R.drawable.img_default_community)
                .fallback(R.drawable.img_default_community)
                .into(postHolder.mainGroupIcon);
        // Only a value of 1 marks the post as high priority.
        if (feed.getIsHighPriority() == 1) {
            postHolder.priorityText.setVisibility(View.VISIBLE);
            // Labels come from Appconstant.localLanguageList by key, with an empty string when a
            // key is absent.
            postHolder.priorityText.setText(Appconstant.localLanguageList.get(1177, ""));
        } else {
            postHolder.priorityText.setVisibility(View.GONE);
        }

        // A non-zero group id marks a group post, with a role label and relation icon. Zero marks
        // a personal post.
        if (feed.getGroupId() != 0) {
            postHolder.appOrCommunityText.setText(Appconstant.localLanguageList.get(1091, ""));
            postHolder.groupRelationImage.setVisibility(View.VISIBLE);
            // Only "admin", "normal" and "follower" set the role text, compared without case. Any
            // other role leaves the text and color from the previous bind.
            if (feed.getGroup_role().equalsIgnoreCase("admin")) {

                postHolder.memberRoleText.setText(Appconstant.localLanguageList.get(1088, ""));
                postHolder.memberRoleText.setTextColor(context.getResources().getColor(R.color.colorAccent));

            } else if (feed.getGroup_role().equalsIgnoreCase("normal")) {

                postHolder.memberRoleText.setText(Appconstant.localLanguageList.get(1089, ""));
                postHolder.memberRoleText.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));

            } else if (feed.getGroup_role().equalsIgnoreCase("follower")) {

                postHolder.memberRoleText.setText(Appconstant.localLanguageList.get(1090, ""));
                postHolder.memberRoleText.setTextColor(context.getResources().getColor(R.color.solid_three));
            }
        } else {
            postHolder.appOrCommunityText.setText(Appconstant.localLanguageList.get(1092, ""));
            postHolder.groupRelationImage.setVisibility(View.GONE);
            // An author id equal to currentUserId, compared without case, is shown with the admin
            // wording. With the default empty id, an empty author id matches.
            if (currentUserId.equalsIgnoreCase(feed.getUserId())) {
                postHolder.memberRoleText.setText(Appconstant.localLanguageList.get(1088, ""));
                postHolder.memberRoleText.setTextColor(context.getResources().getColor(R.color.colorAccent));
            } else {
                postHolder.memberRoleText.setText(Appconstant.localLanguageList.get(1090, ""));
                postHolder.memberRoleText.setTextColor(context.getResources().getColor(R.color.solid_three));
            }
        }


        if (feed.getShareParentGroupId() != 0) {
            postHolder.shareParentLayout.setVisibility(View.VISIBLE);
            // This runs after the group branch above, so a shared post hides the relation icon
            // even when the post belongs to a group.
            postHolder.groupRelationImage.setVisibility(View.GONE);
            postHolder.borderLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.feed_share_border));
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) postHolder.borderLayout.getLayoutParams();
            // setMargins takes pixels, so the inset around a shared post varies in dp with screen
            // density.
            params.setMargins(15, 10, 15, 10);
            postHolder.borderLayout.setLayoutParams(params);
            GlideApp.with(context)
                    .load_4(feed.getShare_parent_logo().trim())
                    .placeholder(R.drawable.img_default_community)
                    .error(R.drawable.img_default_community)
                    .fallback(R.drawable.img_default_community)
                    .into(postHolder.sharedGroupPostImage);
            postHolder.otherGroupNameText.setText(feed.getShareParentGroupName());
            if (feed.getShareParentType() == 1) {
                postHolder.groupOrPortfolioText.setText(Appconstant.localLanguageList.get(1091, ""));
            } else {
                postHolder.groupOrPortfolioText.setText(Appconstant.localLanguageList.get(1092, ""));
            }

            // The shared parent's roles are "admin", "member" and "follower", each shown as an
            // icon. Anything else shows the connect text, worded by the parent type.
            if (feed.getShare_parent_role().equalsIgnoreCase("admin")) {
                postHolder.connectText.setVisibility(View.GONE);
                postHolder.connectImage.setVisibility(View.VISIBLE);
                postHolder.connectImage.setImageResource(R.drawable.img_feed_icon_admin);
            } else if (feed.getShare_parent_role().equalsIgnoreCase("member")) {
                postHolder.connectText.setVisibility(View.GONE);
                postHolder.connectImage.setVisibility(View.VISIBLE);
                postHolder.connectImage.setImageResource(R.drawable.img_feed_icon_members);
            } else if (feed.getShare_parent_role().equalsIgnoreCase("follower")) {
                postHolder.connectText.setVisibility(View.GONE);
                postHolder.connectImage.setVisibility(View.VISIBLE);
                postHolder.connectImage.setImageResource(R.drawable.img_feed_icon_followrs);
            } else {
                postHolder.connectText.setVisibility(View.VISIBLE);
                postHolder.connectImage.setVisibility(View.GONE);
                if (feed.getShareParentType() == 1)
                    postHolder.connectText.setText(Appconstant.localLanguageList.get(1093, ""));
                else
                    postHolder.connectText.setText(Appconstant.localLanguageList.get(1094, ""));

            }

            // For a shared post, the header line shows the sharer's name plus a localized suffix.
            // The name and city slots show the original poster's name and role.
            postHolder.otherUserNameText.setText(feed.getUserName() + Appconstant.localLanguageList.get(1099, ""));
            postHolder.userNameText.setText(feed.getShare_parent_user_name().trim());
            postHolder.cityStateText.setText(feed.getShare_parent_role().trim());

            // An empty image URL skips loading, so userImage keeps whatever it showed before. Only
            // a non-empty URL gets a placeholder on failure.
            if (!feed.getShare_parent_user_img().trim().isEmpty()) {
                GlideApp.with(context)
                        .load_4(feed.getShare_parent_user_img().trim())
                        .placeholder(R.drawable.img_default_post)
                        .error(R.drawable.img_default_post)
                        .fallback(R.drawable.img_default_post)
                        .into(postHolder.userImage);
            }

            // A zero creation time leaves postDateText unchanged, which on a recycled holder is
            // the previous row's date.
            if (feed.getCreatedUnixDate() != 0) {
                String dateOfPost = Utils.fetchRelativeDateTime(feed.getCreatedUnixDate());
                postHolder.postDateText.setText(dateOfPost);
            }
        } else {
            postHolder.userNameText.setText(feed.getUserName().trim());
            if (!feed.getUserProfileImg().trim().isEmpty()) {
                GlideApp.with(context)
                        .load_4(feed.getUserProfileImg().trim())
                        .placeholder(R.drawable.img_default_user_icon)
                        .error(R.drawable.img_default_user_icon)
                        .fallback(R.drawable.img_default_user_icon)
                        .into(postHolder.userImage);
            }
            if (!feed.getUserCity().equalsIgnoreCase("")) {
                postHolder.cityStateText.setVisibility(View.VISIBLE);
                postHolder.cityStateText.setText(feed.getUserCity().trim());
            } else {
                postHolder.cityStateText.setVisibility(View.GONE);
            }

            // The edited suffix is added only when the update time is set and differs from the
            // creation time. Created 1000 and updated 1000 shows the creation time. Created 1000
            // and updated 2000 shows the relative time of 2000 followed by the suffix.
            if (feed.getUpdatedUnixDate() != 0 && feed.getUpdatedUnixDate() != feed.getCreatedUnixDate()) {
                String dateOfPost = Utils.fetchRelativeDateTime(feed.getUpdatedUnixDate());
                postHolder.postDateText.setText(dateOfPost + Appconstant.localLanguageList.get(1178, ""));
            } else {
                String dateOfPost = Utils.fetchRelativeDateTime(feed.getCreatedUnixDate());
                postHolder.postDateText.setText(dateOfPost);
            }

            // The border, margins and share header are reset to their plain state. A recycled
            // holder that last showed a shared post would otherwise keep its border and 15/10
            // margins.
            postHolder.borderLayout.setBackground(null);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) postHolder.borderLayout.getLayoutParams();
            params.setMargins(0, 0, 0, 0);
            postHolder.borderLayout.setLayoutParams(params);
            postHolder.shareParentLayout.setVisibility(View.GONE);
        }

        // Each visibility flag shows its view only when it is exactly 1. Any other value hides it.
        if (feed.getIsOnlyMe() == 1) {
            postHolder.onlyYouCanSeeView.setVisibility(View.VISIBLE);
        } else {
            postHolder.onlyYouCanSeeView.setVisibility(View.GONE);
        }
        if (feed.getIsLikeAllow() == 1) {
            postHolder.likeLayout.setVisibility(View.VISIBLE);
        } else {
            postHolder.likeLayout.setVisibility(View.GONE);
        }
        if (feed.getIsCommentAllow() == 1) {
            postHolder.commentLayout.setVisibility(View.VISIBLE);
        } else {
            postHolder.commentLayout.setVisibility(View.GONE);
        }
        if (feed.getIsViewAllow() == 1) {
            postHolder.viewCountLayout.setVisibility(View.VISIBLE);
        } else {
            postHolder.viewCountLayout.setVisibility(View.GONE);
        }
        if (feed.getIsShareAllow() == 1) {
            postHolder.shareLayout.setVisibility(View.VISIBLE);
        } else {
            postHolder.shareLayout.setVisibility(View.GONE);
        }
        if (feed.getIsYouLiked() == 1) {
            // When you liked and the count is exactly 1, a localized phrase replaces the digit.
            // Otherwise the raw count is shown.
            if (feed.getLikeCount() == 1) {
                postHolder.likeCountText.setText(Appconstant.localLanguageList.get(1100, ""));
            } else {
                postHolder.likeCountText.setText(String.valueOf(feed.getLikeCount()));
            }
            postHolder.likeIcon.setImageResource(R.drawable.img_feed_like_selected);
        } else {
            postHolder.likeCountText.setText(String.valueOf(feed.getLikeCount()));
            postHolder.likeIcon.setImageResource(R.drawable.img_feed_like_normal);
        }
        if (feed.getIsYouCommented() == 1) {
            if (feed.getCommentCount() == 1) {
                postHolder.commentCountText.setText(Appconstant.localLanguageList.get(1101, ""));
            } else {
                postHolder.commentCountText.setText(String.valueOf(feed.getCommentCount()));
            }
            postHolder.commentIcon.setImageResource(R.drawable.img_feed_comment_selected);
        } else {
            postHolder.commentCountText.setText(String.valueOf(feed.getCommentCount()));
            postHolder.commentIcon.setImageResource(R.drawable.img_feed_comment_normal);
        }

        // The visit count is formatted through R.string.str_count rather than concatenated.
        postHolder.viewCountText.setText(context.getString(R.string.str_count, feed.getVisitCount()));

        // Hashtags come from the key hash and category name. An empty list hides the whole tag
        // area.
        List<SimleHashTagModel> hasTagsList = Utils.parseHashtags(feed.getKeyhash(), feed.getCatModuleName());
        if (hasTagsList.size() == 0) {
            postHolder.hashtagKeyView.setVisibility(View.GONE);
        } else {
            postHolder.hashtagKeyView.setVisibility(View.VISIBLE);
            postHolder.hashtags.removeListeners();
            postHolder.hashtags.setData(hasTagsList, new HashtagView.DataTransform<SimleHashTagModel>() {
                @Override
                public CharSequence prepare(SimleHashTagModel item) {
                    return new SpannableString(item.getTitle());
                }
            });
        }

        // A tag with an empty type reports action 5586, any other reports 5487. The payload is id
        // and title joined by a comma, e.g. id 7 and title "java" give "7,java".
        postHolder.hashtags.addOnTagClickListener(new HashtagView.TagsClickListener() {
            @Override
            public void onItemClicked(Object item) {
                SimleHashTagModel tagModel = (SimleHashTagModel) item;
                if (tagModel.getType().isEmpty()) {
                    if (itemClickListener != null)
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 5586, tagModel.getId() + "," + tagModel.getTitle());
                } else {
                    if (itemClickListener != null)
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 5487, tagModel.getId() + "," + tagModel.getTitle());
                }
                Bungee.split(context);
            }
        });

        // A tap on the content with a non-empty YouTube URL plays the video in place instead of
        // notifying the listener. The image, content, data and icon views are hidden, then a click
        // on the player's thumbnail starts playback without a second tap. Every other tap sends
        // action 0.
        postHolder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!feed.getUrl().equalsIgnoreCase("")) {
                    if (Utils.getYoutubeUrlValidation(feed.getUrl())) {

                        postHolder.mainImage.setVisibility(View.GONE);
                        postHolder.contentLayout.setVisibility(View.GONE);
                        postHolder.dataLayout.setVisibility(View.GONE);
                        postHolder.youtubeIcon.setVisibility(View.GONE);
                        postHolder.youtubePlayer.setVisibility(View.VISIBLE);
                        String fullYoutubeJsUrl = "https://cdn.rawgit.com/flipkart-incubator/inline-youtube-view/60bae1a1/youtube-android/youtube_iframe_player.html";
                        // Casting the context requires the adapter to be built with an
                        // AppCompatActivity; any other Context throws ClassCastException here on
                        // the first tap of a YouTube link.
                        postHolder.youtubePlayer.initPlayer("YOUR_YOUTUBE_API_KEY", Utils.extractYTId(feed.getUrl()), fullYoutubeJsUrl, 1, null, (AppCompatActivity) context, null, imageLoader);
                        // The thumbnail view is looked up by id inside the player, so the player
                        // layout must contain R.id.video_thumbnail_image.
                        postHolder.youtubePlayer.findViewById(R.id.video_thumbnail_image).callOnClick();
                    } else {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
                        }
                    }
                } else {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
                    }
                }
            }
        });
        // The codes passed to itemClickListener are the contract with the listener. Several views
        // share a code, e.g. 0 for the row, content and group belt, and 9981 for the user name and
        // image.
        postHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
                }
            }
        });

        postHolder.mainGroupBeltView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
                }
            }
        });

        postHolder.likeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    // With no network the tap does nothing, with no animation, no model change and
                    // no callback.
                    if (Utils.isNetworkAvailable(context)) {
                        final Animation animation = AnimationUtils.loadAnimation(context, R.anim.bounce);

                        MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20);
                        animation.setInterpolator(interpolator);
                        postHolder.likeIcon.startAnimation(animation);

                        // Liking is optimistic: the model and the icon flip before the listener
                        // gets action 1. For example, liked with count 5 becomes unliked with 4
                        // shown. The position is read at click time so the toggle hits the row's
                        // current item after inserts or moves.
                        if (feedList.get(holder.getAdapterPosition()).getIsYouLiked() == 1) {
                            feedList.get(holder.getAdapterPosition()).setIsYouLiked(0);
                            feedList.get(holder.getAdapterPosition()).setLikeCount(feedList.get(holder.getAdapterPosition()).getLikeCount() - 1);
                            postHolder.likeIcon.setImageResource(R.drawable.img_feed_like_normal);
                            postHolder.likeCountText.setText(String.valueOf(feedList.get(holder.getAdapterPosition()).getLikeCount()));
                        } else {
                            feedList.get(holder.getAdapterPosition()).setIsYouLiked(1);
                            feedList.get(holder.getAdapterPosition()).setLikeCount(feedList.get(holder.getAdapterPosition()).getLikeCount() + 1);
                            postHolder.likeIcon.setImageResource(R.drawable.img_feed_like_selected);
                            if (feed.getLikeCount() == 1) {
                                postHolder.likeCountText.setText(Appconstant.localLanguageList.get(1100, ""));
                            } else {
                                postHolder.likeCountText.setText(String.valueOf(feedList.get(holder.getAdapterPosition()).getLikeCount()));
                            }
                        }

                        itemClickListener.onItemClick(holder.getAdapterPosition(), 1, "");
                    }
                }
            }
        });
        postHolder.likeCountText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 2, "");
                }
            }
        });

        postHolder.commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 3, "");
                }
            }
        });


        postHolder.moreImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 4, "");
                }
            }
        });


        postHolder.groupRelationImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 8956, "");
                }
            }
        });

        postHolder.viewCountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 5, "");
                }
            }
        });

        postHolder.shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 74, "");
                }
            }
        });


        postHolder.userNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
                }
            }
        });


        postHolder.userImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
                }
            }
        });

        postHolder.shareParentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6747, "");
                }
            }
        });

        postHolder.otherUserNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6748, "");
                }
            }
        });

        postHolder.sharedPostHeaderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6750, "");
                }
            }
        });
    }


    final class SpacerViewHolder extends RecyclerView.ViewHolder {

        SpacerViewHolder(final View itemView) {
            super(itemView);
        }
    }


    final class FooterViewHolder extends RecyclerView.ViewHolder {

        FooterViewHolder(final View itemView) {
            super(itemView);
        }
    }

    /**
     * Being static, this holder keeps no reference to the adapter. The spacer and footer holders
     * are inner classes and do keep one.
     */
    static final class EmptyViewHolder extends RecyclerView.ViewHolder {

        EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
