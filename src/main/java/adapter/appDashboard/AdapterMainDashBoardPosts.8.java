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
import android.widget.TextView;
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
    final Context context;
    private List<DataMainDashboardFeed.MySubgroup> mySubgroups = new ArrayList<>();
    private List<DataGroupUserJoingRequest.GroupsPendingReqList> pendingRequests = new ArrayList<>();
    private ArrayList<DataCommunityListNearBy.NearbyGroupByLocation> nearbyGroups = new ArrayList<>();
    OnItemClickListener itemClickListener;
    /**
     * Starts as an empty string rather than null, so the equalsIgnoreCase call in the bind is safe
     * before an id is set.
     */
    private String currentUserId = "";
    final SparseArray<LinkModel> linkModels = new SparseArray<>();
    /**
     * Used by the inline player to load thumbnails, resized to the requested size and
     * center-cropped.
     */
    private ImageLoader imageLoader = new ImageLoader() {
        @Override
        public void loadImage(@NonNull final ImageView imageView, @NonNull final String url, int reqHeight, int reqWidth) {
            GlideApp.with(imageView.getContext())
                    .load(url)
                    .override(reqWidth, reqHeight)
                    .centerCrop()
                    .into(imageView);
        }
    };

    /**
     * Holder for a row with no content of its own.
     */
    static final class EmptyViewHolder extends RecyclerView.ViewHolder {
        EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }


    /**
     * Binds a video post into a FeedScreenView6Holder, so the holder must be of that type or the
     * cast throws. Holders are recycled, so every view whose state differs between posts is set on
     * both branches here.
     */
    private void bindFeedItem4(final DataMainDashboardFeed.MainFeedList item, final RecyclerView.ViewHolder holder) {
        final FeedScreenView6Holder feedHolder = (FeedScreenView6Holder) holder;

        // Restores the thumbnail state, because a recycled holder may still show the inline player
        // from an earlier tap.
        feedHolder.youtubeView.setVisibility(View.GONE);
        feedHolder.videoThumbnailLayout.setVisibility(View.VISIBLE);
        feedHolder.videoPlayIcon.setVisibility(View.VISIBLE);
        feedHolder.videoInfoLayout.setVisibility(View.VISIBLE);

        feedHolder.txtGroupName.setText(item.getGroup_name());

        GlideApp.with(context)
                .load(item.getGroup_logo().trim())
                .placeholder(R.drawable.img_default_community)
                .error(R.drawable.img_default_community)
                .fallback(R.drawable.img_default_community)
                .into(feedHolder.imgGroupLogo);


        if (item.getIsHighPriority() == 1) {
            feedHolder.txtHighPriority.setVisibility(View.VISIBLE);
            feedHolder.txtHighPriority.setText(Appconstant.localLanguageList.get(1177, ""));
        } else {
            feedHolder.txtHighPriority.setVisibility(View.GONE);
        }

        // A groupId of 0 marks a post outside any group.
        if (item.getGroupId() != 0) {

            feedHolder.txtGroupType.setText(Appconstant.localLanguageList.get(1091, ""));
            feedHolder.layoutGroup.setVisibility(View.VISIBLE);

            // Roles match without regard to case. A role other than these three leaves
            // txtGroupRole as it was.
            if (item.getGroup_role().equalsIgnoreCase("admin")) {

                feedHolder.txtGroupRole.setText(Appconstant.localLanguageList.get(1088, ""));
                feedHolder.txtGroupRole.setTextColor(context.getResources().getColor(R.color.colorAccent));

            } else if (item.getGroup_role().equalsIgnoreCase("normal")) {

                feedHolder.txtGroupRole.setText(Appconstant.localLanguageList.get(1089, ""));
                feedHolder.txtGroupRole.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));

            } else if (item.getGroup_role().equalsIgnoreCase("follower")) {
                feedHolder.txtGroupRole.setText(Appconstant.localLanguageList.get(1090, ""));
                feedHolder.txtGroupRole.setTextColor(context.getResources().getColor(R.color.solid_three));
            }


        } else {

            feedHolder.txtGroupType.setText(Appconstant.localLanguageList.get(1092, ""));
            feedHolder.layoutGroup.setVisibility(View.GONE);

            // On a post with no group, the author sees text 1088 in the accent colour and everyone
            // else sees 1090.
            if (currentUserId.equalsIgnoreCase(item.getUserId())) {

                feedHolder.txtGroupRole.setText(Appconstant.localLanguageList.get(1088, ""));
                feedHolder.txtGroupRole.setTextColor(context.getResources().getColor(R.color.colorAccent));

            } else {

                feedHolder.txtGroupRole.setText(Appconstant.localLanguageList.get(1090, ""));
                feedHolder.txtGroupRole.setTextColor(context.getResources().getColor(R.color.solid_three));
            }


        }

        // Runs after the group block on purpose: a shared post hides layoutGroup even when groupId
        // is non-zero, so putting this block first would let the group block show it again.
        if (item.getShareParentGroupId() != 0) {
            feedHolder.layoutShareParent.setVisibility(View.VISIBLE);
            feedHolder.layoutGroup.setVisibility(View.GONE);

            feedHolder.layoutFeedContent.setBackground(ContextCompat.getDrawable(context, R.drawable.feed_share_border));
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) feedHolder.layoutFeedContent.getLayoutParams();
            // setMargins takes raw pixels, so this inset is not scaled for screen density.
            params.setMargins(15, 10, 15, 10);
            feedHolder.layoutFeedContent.setLayoutParams(params);

            GlideApp.with(context)
                    .load(item.getShare_parent_logo().trim())
                    .placeholder(R.drawable.img_default_community)
                    .error(R.drawable.img_default_community)
                    .fallback(R.drawable.img_default_community)
                    .into(feedHolder.imgShareParentLogo);

            feedHolder.txtShareParentGroupName.setText(item.getShareParentGroupName());

            if (item.getShareParentType() == 1) {
                feedHolder.txtShareParentType.setText(Appconstant.localLanguageList.get(1091, ""));
            } else {
                feedHolder.txtShareParentType.setText(Appconstant.localLanguageList.get(1092, ""));
            }


            // The three known share-parent roles are shown as icons. Any other role falls back to
            // text chosen by the share-parent type.
            if (item.getShare_parent_role().equalsIgnoreCase("admin")) {
                feedHolder.txtShareParentRole.setVisibility(View.GONE);
                feedHolder.imgShareParentRole.setVisibility(View.VISIBLE);
                feedHolder.imgShareParentRole.setImageResource(R.drawable.img_feed_icon_admin);

            } else if (item.getShare_parent_role().equalsIgnoreCase("member")) {
                feedHolder.txtShareParentRole.setVisibility(View.GONE);
                feedHolder.imgShareParentRole.setVisibility(View.VISIBLE);
                feedHolder.imgShareParentRole.setImageResource(R.drawable.img_feed_icon_members);
            } else if (item.getShare_parent_role().equalsIgnoreCase("follower")) {

                feedHolder.txtShareParentRole.setVisibility(View.GONE);
                feedHolder.imgShareParentRole.setVisibility(View.VISIBLE);
                feedHolder.imgShareParentRole.setImageResource(R.drawable.img_feed_icon_followrs);
            } else {
                feedHolder.txtShareParentRole.setVisibility(View.VISIBLE);
                feedHolder.imgShareParentRole.setVisibility(View.GONE);
                if (item.getShareParentType() == 1) {
                    feedHolder.txtShareParentRole.setText(Appconstant.localLanguageList.get(1093, ""));
                } else {
                    feedHolder.txtShareParentRole.setText(Appconstant.localLanguageList.get(1094, ""));
                }
            }

            // Shows the sharer's name followed by the localized suffix 1099. The name and avatar
            // rows below show the original poster.
            feedHolder.txtSharedBy.setText(item.getUserName() + Appconstant.localLanguageList.get(1099, ""));
            feedHolder.txtUserName.setText(item.getShare_parent_user_name().trim());
            feedHolder.txtUserInfo.setText(item.getShare_parent_role().trim());

            // An empty image string skips the Glide call, so no placeholder is set for it.
            if (!item.getShare_parent_user_img().trim().isEmpty()) {

                GlideApp.with(context)
                        .load(item.getShare_parent_user_img().trim())
                        .placeholder(R.drawable.img_default_user_icon)
                        .error(R.drawable.img_default_user_icon)
                        .fallback(R.drawable.img_default_user_icon)
                        .into(feedHolder.imgUserProfile);
            }


            if (item.getCreatedUnixDate() != 0) {
                String date = Utils.fetchRelativeDateTime(item.getCreatedUnixDate());
                feedHolder.txtPostDate.setText(date);
            }

        } else {

            feedHolder.txtUserName.setText(item.getUserName().trim());
            if (!item.getUserProfileImg().trim().isEmpty()) {

                GlideApp.with(context)
                        .load(item.getUserProfileImg().trim())
                        .placeholder(R.drawable.img_default_user_icon)
                        .error(R.drawable.img_default_user_icon)
                        .fallback(R.drawable.img_default_user_icon)
                        .into(feedHolder.imgUserProfile);
            }

            // An empty city hides the info line instead of leaving a blank row.
            if (!item.getUserCity().equalsIgnoreCase("")) {
                feedHolder.txtUserInfo.setVisibility(View.VISIBLE);
                feedHolder.txtUserInfo.setText(item.getUserCity().trim());
            } else {
                feedHolder.txtUserInfo.setVisibility(View.GONE);
            }

            // The suffix string 1178 is added only when the updated time is non-zero and differs
            // from the created time. Otherwise the created time is shown.
            if (item.getUpdatedUnixDate() != 0 && item.getUpdatedUnixDate() != item.getCreatedUnixDate()) {
                String date = Utils.fetchRelativeDateTime(item.getUpdatedUnixDate());
                feedHolder.txtPostDate.setText(date + (String) Appconstant.localLanguageList.get(1178, ""));
            } else {
                String date = Utils.fetchRelativeDateTime(item.getCreatedUnixDate());
                feedHolder.txtPostDate.setText(date);
            }

            // Clears the share border and margins that the share branch may have left on this
            // recycled holder.
            feedHolder.layoutFeedContent.setBackground(null);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) feedHolder.layoutFeedContent.getLayoutParams();
            params.setMargins(0, 0, 0, 0);
            feedHolder.layoutFeedContent.setLayoutParams(params);
            feedHolder.layoutShareParent.setVisibility(View.GONE);
        }

        // set/hide posted button status on current user policy
        if (item.getIsOnlyMe() == 1) {
            feedHolder.imgOnlyMe.setVisibility(View.VISIBLE);
        } else {
            feedHolder.imgOnlyMe.setVisibility(View.GONE);
        }

        if (item.getIsLikeAllow() == 1) {
            feedHolder.layoutLike.setVisibility(View.VISIBLE);
        } else {
            feedHolder.layoutLike.setVisibility(View.GONE);
        }
        if (item.getIsCommentAllow() == 1) {
            feedHolder.layoutComment.setVisibility(View.VISIBLE);
        } else {
            feedHolder.layoutComment.setVisibility(View.GONE);
        }
        if (item.getIsViewAllow() == 1) {
            feedHolder.layoutViewCount.setVisibility(View.VISIBLE);
        } else {
            feedHolder.layoutViewCount.setVisibility(View.GONE);
        }

        if (item.getIsShareAllow() == 1) {
            feedHolder.layoutShare.setVisibility(View.VISIBLE);
        } else {
            feedHolder.layoutShare.setVisibility(View.GONE);
        }


        if (item.getIsYouLiked() == 1) {

            // When the user has liked the post and the count is 1, string 1100 is shown in place
            // of the number.
            if (item.getLikeCount() == 1) {
                feedHolder.txtLikeCount.setText(Appconstant.localLanguageList.get(1100, ""));
            } else {
                feedHolder.txtLikeCount.setText(String.valueOf(item.getLikeCount()));
            }

            feedHolder.imgLike.setImageResource(R.drawable.img_feed_like_selected);
        } else {

            feedHolder.txtLikeCount.setText(String.valueOf(item.getLikeCount()));
            feedHolder.imgLike.setImageResource(R.drawable.img_feed_like_normal);
        }

        if (item.getIsYouCommented() == 1) {

            // Same rule as likes: when the user has commented and the count is 1, string 1101
            // replaces the number.
            if (item.getCommentCount() == 1) {
                feedHolder.txtCommentCount.setText(Appconstant.localLanguageList.get(1101, ""));
            } else {
                feedHolder.txtCommentCount.setText(String.valueOf(item.getCommentCount()));
            }

            feedHolder.imgComment.setImageResource(R.drawable.img_feed_comment_selected);
        } else {

            feedHolder.txtCommentCount.setText(String.valueOf(item.getCommentCount()));
            feedHolder.imgComment.setImageResource(R.drawable.img_feed_comment_normal);
        }


        // Formats the visit count through the str_count resource.
        feedHolder.txtVisitCount.setText(context.getString(R.string.str_count, item.getVisitCount()));

        List<SimleHashTagModel> list = Utils.parseHashtags(item.getKeyhash(), item.getCatModuleName());
        // With no hashtags parsed, the whole tag section is hidden.
        if (list.size() == 0) {
            feedHolder.layoutHashtags.setVisibility(View.GONE);
        } else {
            feedHolder.layoutHashtags.setVisibility(View.VISIBLE);
            // The tag listener below is added on every bind, so listeners left on the HashtagView
            // by the holder's earlier binds are removed first.
            feedHolder.hashtagView.removeListeners();
            feedHolder.hashtagView.setData(list, new HashtagView.DataTransform<SimleHashTagModel>() {
                @Override
                public CharSequence prepare(SimleHashTagModel item) {
                    SimleHashTagModel model = (SimleHashTagModel) item;
                    return new SpannableString(model.getTitle());
                }
            });
        }

        feedHolder.hashtagView.addOnTagClickListener(new HashtagView.TagsClickListener() {
            @Override
            public void onItemClicked(Object item) {
                SimleHashTagModel model = (SimleHashTagModel) item;

                if (model.getType().isEmpty()) {
                    if (itemClickListener != null) {
                        // Tags with an empty type send code 5586 and typed tags send 5487. Both
                        // send the payload "id,title", for example "12,news".
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 5586, model.getId() + "," + model.getTitle());
                    }
                } else {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 5487, model.getId() + "," + model.getTitle());
                    }
                }

                // Plays a screen transition after the tag event is sent.
                Bungee.split(context);
            }
        });

        // click on feed item plays the YouTube video inline
        feedHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                feedHolder.videoThumbnailLayout.setVisibility(View.GONE);
                feedHolder.videoPlayIcon.setVisibility(View.GONE);
                feedHolder.videoInfoLayout.setVisibility(View.GONE);
                feedHolder.youtubeView.setVisibility(View.VISIBLE);

                // Casts context to AppCompatActivity, so the adapter must be built with an
                // activity context, not an application context.
                feedHolder.youtubeView.initPlayer("YOUR_YOUTUBE_API_KEY", Utils.extractYTId(item.getUrl()),
                        "https://cdn.rawgit.com/flipkart-incubator/inline-youtube-view/60bae1a1/youtube-android/youtube_iframe_player.html",
                        1, null, (AppCompatActivity) context, null, imageLoader);


                // Clicks the player's own thumbnail so one tap on the row starts playback without
                // a second tap.
                View thumnail = feedHolder.youtubeView.findViewById(R.id.video_thumbnail_image);
                thumnail.callOnClick();
            }
        });

        // click on feeds details item
        feedHolder.layoutFeedDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    // The details area and the post text both send code 0, so the listener cannot
                    // tell them apart.
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
                }
            }
        });

        //click on feed details item feeds text
        feedHolder.txtFeedText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
                }
            }
        });

        //click on feeds like item
        feedHolder.imgLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener or no network the tap is ignored, with no animation and no
                // change to the count.
                if (itemClickListener != null && Utils.isNetworkAvailable(context)) {
                    Animation animation = AnimationUtils.loadAnimation(context, R.anim.bounce);
                    MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20);
                    animation.setInterpolator(interpolator);
                    feedHolder.imgLike.startAnimation(animation);


                    // Changes the model in feedList directly, so a later rebind of this row shows
                    // the toggled state without reloading. The listener is told afterwards with
                    // code 1.
                    if (feedList.get(holder.getAdapterPosition()).getIsYouLiked() == 1) {

                        feedList.get(holder.getAdapterPosition()).setIsYouLiked(0);

                        feedList.get(holder.getAdapterPosition()).setLikeCount(feedList.get(holder.getAdapterPosition()).getLikeCount() - 1);

                        feedHolder.imgLike.setImageResource(R.drawable.img_feed_like_normal);

                        feedHolder.txtLikeCount.setText(String.valueOf(feedList.get(holder.getAdapterPosition()).getLikeCount()));


                    } else {

                        feedList.get(holder.getAdapterPosition()).setIsYouLiked(1);

                        feedList.get(holder.getAdapterPosition()).setLikeCount(feedList.get(holder.getAdapterPosition()).getLikeCount() + 1);

                        feedHolder.imgLike.setImageResource(R.drawable.img_feed_like_selected);

                        if (item.getLikeCount() == 1) {
                            feedHolder.txtLikeCount.setText(Appconstant.localLanguageList.get(1100, ""));
                        } else {
                            feedHolder.txtLikeCount.setText(String.valueOf(feedList.get(holder.getAdapterPosition()).getLikeCount()));
                        }

                    }

                    itemClickListener.onItemClick(holder.getAdapterPosition(), 1, "");

                }
            }
        });
        //click on feed like count item
        feedHolder.txtLikeCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 2, "");
                }
            }
        });
        //click on feed comment item
        feedHolder.layoutComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 3, "");
                }
            }
        });
        //click on feeds upload thum image item
        feedHolder.imgFeedThumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 4, "");
                }
            }
        });
        //click on feeds group logo name item
        feedHolder.layoutGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 8956, "");
                }
            }
        });
        //click on view count item
        feedHolder.layoutViewCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 5, "");
                }
            }
        });
        //click on share count item
        feedHolder.layoutShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 74, "");
                }
            }
        });
        //click on feed user name item
        feedHolder.txtUserName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    // The user name and the avatar share code 9981.
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
                }
            }
        });
        //click on feed user image item
        feedHolder.imgUserProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
                }
            }
        });
        //click on share group logo name item
        feedHolder.layoutShareParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6747, "");
                }
            }
        });
        //click on share user_name name item
        feedHolder.txtSharedBy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6748, "");
                }
            }
        });

        feedHolder.layoutFeedOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6750, "");
                }
            }
        });
    }

    /**
     * The title and view-more labels are set once in the constructor because they are the same for
     * every bind.
     */
    final class SectionHeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView titleText;
        private TextView viewMoreText;
        private RecyclerView recyclerView;

        SectionHeaderViewHolder(View view) {
            super(view);
            titleText = (TextView) view.findViewById(R.id.txtText);
            viewMoreText = (TextView) view.findViewById(R.id.txtViewMore);
            recyclerView = (RecyclerView) view.findViewById(R.id.recycleview);

            titleText.setText(Appconstant.localLanguageList.get(1194, ""));
            viewMoreText.setText(Appconstant.localLanguageList.get(1195, ""));
        }
    }


    final class SpacerViewHolder extends RecyclerView.ViewHolder {
        SpacerViewHolder(View heightItem) {
            super(heightItem);
        }
    }

    final class FooterViewHolder extends RecyclerView.ViewHolder {
        FooterViewHolder(View itemView) {
            super(itemView);
        }
    }
}
