package adapter.appDashboard;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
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

    final Context context;

    OnItemClickListener itemClickListener;
    List<DataMainDashboardFeed.MainFeedList> feedList = new ArrayList<>();
    private List<DataMainDashboardFeed.MySubgroup> mySubgroups = new ArrayList<>();
    private List<DataGroupUserJoingRequest.GroupsPendingReqList> pendingRequests = new ArrayList<>();
    private ArrayList<DataCommunityListNearBy.NearbyGroupByLocation> nearbyGroups = new ArrayList<>();
    private String currentUserId = "";
    final SparseArray<LinkModel> linkModels = new SparseArray<>();
    /**
     * Glide-backed loader for previews, center-cropped to the size passed in.
     */
    private ImageLoader imageLoader = new ImageLoader() {
        @Override
        public void loadImage(@NonNull ImageView imageView, @NonNull String url, int width, int height) {
            GlideApp.with(imageView.getContext()).load(url)
                    .override(height, width)
                    .centerCrop()
                    .into(imageView);
        }
    };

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

    static final class EmptyViewHolder extends RecyclerView.ViewHolder {

        EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    final class SectionHeaderViewHolder extends RecyclerView.ViewHolder {

        private RecyclerView recyclerView;
        private TextView titleText;
        private TextView viewMoreText;

        SectionHeaderViewHolder(final View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.txtText);
            viewMoreText = (TextView) itemView.findViewById(R.id.txtViewMore);

            // Header labels never change per row, so they are set once when the holder is created
            // rather than on every bind.
            titleText.setText(Appconstant.localLanguageList.get(1194, ""));
            viewMoreText.setText(Appconstant.localLanguageList.get(1195, ""));

            recyclerView = (RecyclerView) itemView.findViewById(R.id.recycleview);
        }
    }

    private void bindFeedItem(final DataMainDashboardFeed.MainFeedList mainFeedList, final RecyclerView.ViewHolder holder) {

        // The cast assumes only post rows are routed here. Other row types use the spacer, footer,
        // empty and section-header holders.
        PostViewHolder itemViewHolder = (PostViewHolder) holder;
        itemViewHolder.groupNameText.setText(mainFeedList.getGroup_name());

        GlideApp.with(context).load(mainFeedList.getGroup_logo().trim())
                .placeholder(R.drawable.img_default_community)
                .error(R.drawable.img_default_community)
                .fallback(R.drawable.img_default_community)
                .into(itemViewHolder.groupLogoImage);

        // Set High Priority Text
        if (mainFeedList.getIsHighPriority() == 1) {
            itemViewHolder.highPriorityText.setVisibility(View.VISIBLE);
            itemViewHolder.highPriorityText.setText(Appconstant.localLanguageList.get(1177, ""));
        } else {
            itemViewHolder.highPriorityText.setVisibility(View.GONE);
        }

        // A nonzero group id marks a group post, which gets a role label and a share button. Zero
        // marks a personal post.
        if (mainFeedList.getGroupId() != 0) {
            itemViewHolder.profileTypeText.setText(Appconstant.localLanguageList.get(1091, ""));
            itemViewHolder.shareButton.setVisibility(View.VISIBLE);

            if (mainFeedList.getGroup_role().equalsIgnoreCase("admin")) {
                itemViewHolder.roleText.setText(Appconstant.localLanguageList.get(1088, ""));
                itemViewHolder.roleText.setTextColor(context.getResources().getColor(R.color.colorAccent));
            } else if (mainFeedList.getGroup_role().equalsIgnoreCase("normal")) {
                itemViewHolder.roleText.setText(Appconstant.localLanguageList.get(1089, ""));
                itemViewHolder.roleText.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
            } else if (mainFeedList.getGroup_role().equalsIgnoreCase("follower")) {
                itemViewHolder.roleText.setText(Appconstant.localLanguageList.get(1090, ""));
                itemViewHolder.roleText.setTextColor(context.getResources().getColor(R.color.solid_three));
            }

        } else {
            itemViewHolder.profileTypeText.setText(Appconstant.localLanguageList.get(1092, ""));
            itemViewHolder.shareButton.setVisibility(View.GONE);
            // The role is Admin only when the current user wrote the post. While currentUserId is
            // still empty it matches no non-empty user id.
            if (currentUserId.equalsIgnoreCase(mainFeedList.getUserId())) {
                itemViewHolder.roleText.setText(Appconstant.localLanguageList.get(1088, ""));
                itemViewHolder.roleText.setTextColor(context.getResources().getColor(R.color.colorAccent));
            } else {
                itemViewHolder.roleText.setText(Appconstant.localLanguageList.get(1090, ""));  // Follower type
                itemViewHolder.roleText.setTextColor(context.getResources().getColor(R.color.solid_three));
            }
        }
        // Check shared parent group id is 0 or not.
        if (mainFeedList.getShareParentGroupId() != 0) {
            itemViewHolder.sharedPostView.setVisibility(View.VISIBLE);
            // Shared posts never show the share button, even when the group branch above made it
            // visible.
            itemViewHolder.shareButton.setVisibility(View.GONE);
            itemViewHolder.contentView.setBackground(ContextCompat.getDrawable(context, R.drawable.feed_share_border));
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) itemViewHolder.contentView.getLayoutParams();
            // setMargins takes pixels, so this inset is not scaled for screen density.
            layoutParams.setMargins(15, 10, 15, 10);
            itemViewHolder.contentView.setLayoutParams(layoutParams);

            GlideApp.with(context).load(mainFeedList.getShare_parent_logo().trim())
                    .placeholder(R.drawable.img_default_community)
                    .error(R.drawable.img_default_community)
                    .fallback(R.drawable.img_default_community)
                    .into(itemViewHolder.shareParentLogoImage);

            itemViewHolder.shareParentGroupNameText.setText(mainFeedList.getShareParentGroupName());

            // Parent type 1 uses the same label (1091) as a group post. Any other value uses the
            // personal label (1092).
            if (mainFeedList.getShareParentType() == 1) {
                itemViewHolder.shareParentTypeText.setText(Appconstant.localLanguageList.get(1091, ""));
            } else {
                itemViewHolder.shareParentTypeText.setText(Appconstant.localLanguageList.get(1092, ""));
            }

            // User type icon and name instead of icon
            if (mainFeedList.getShare_parent_role().equalsIgnoreCase("admin")) {

                itemViewHolder.shareParentRoleText.setVisibility(View.GONE);
                itemViewHolder.shareParentRoleIcon.setVisibility(View.VISIBLE);
                itemViewHolder.shareParentRoleIcon.setImageResource(R.drawable.img_feed_icon_admin);
            } else if (mainFeedList.getShare_parent_role().equalsIgnoreCase("member")) {
                itemViewHolder.shareParentRoleText.setVisibility(View.GONE);
                itemViewHolder.shareParentRoleIcon.setVisibility(View.VISIBLE);
                itemViewHolder.shareParentRoleIcon.setImageResource(R.drawable.img_feed_icon_members);
            } else if (mainFeedList.getShare_parent_role().equalsIgnoreCase("follower")) {
                itemViewHolder.shareParentRoleText.setVisibility(View.GONE);
                itemViewHolder.shareParentRoleIcon.setVisibility(View.VISIBLE);
                itemViewHolder.shareParentRoleIcon.setImageResource(R.drawable.img_feed_icon_followrs);
            } else {
                itemViewHolder.shareParentRoleText.setVisibility(View.VISIBLE);
                itemViewHolder.shareParentRoleIcon.setVisibility(View.GONE);

                if (mainFeedList.getShareParentType() == 1) {
                    itemViewHolder.shareParentRoleText.setText(Appconstant.localLanguageList.get(1093, ""));
                } else {
                    itemViewHolder.shareParentRoleText.setText(Appconstant.localLanguageList.get(1094, ""));
                }
            }
            itemViewHolder.sharedByText.setText(mainFeedList.getUserName() + Appconstant.localLanguageList.get(1099, ""));
            // In a shared post the name and locality slots show the original poster and their
            // role. The sharer appears only in the shared-by line.
            itemViewHolder.userNameText.setText(mainFeedList.getShare_parent_user_name().trim());
            itemViewHolder.userLocalityText.setText((mainFeedList.getShare_parent_role().trim()));

            // An empty image path skips the Glide call entirely.
            if (!mainFeedList.getShare_parent_user_img().trim().isEmpty()) {
                GlideApp.with(context).load(mainFeedList.getShare_parent_user_img().trim())
                        .placeholder(R.drawable.img_default_user_icon)
                        .error(R.drawable.img_default_user_icon)
                        .fallback(R.drawable.img_default_user_icon)
                        .into(itemViewHolder.profileImage);
            }

            // With a zero creation time the timestamp text is left unchanged.
            if (mainFeedList.getCreatedUnixDate() != 0) {
                String dateTime = Utils.fetchRelativeDateTime((int) mainFeedList.getCreatedUnixDate().intValue());
                itemViewHolder.timeStampText.setText(dateTime);
            }
        } else {

            itemViewHolder.userNameText.setText(mainFeedList.getUserName().trim());

            if (!mainFeedList.getUserProfileImg().trim().isEmpty()) {
                GlideApp.with(context).load(mainFeedList.getUserProfileImg().trim())
                        .placeholder(R.drawable.img_default_user_icon)
                        .error(R.drawable.img_default_user_icon)
                        .fallback(R.drawable.img_default_user_icon)
                        .into(itemViewHolder.profileImage);
            }

            if (!mainFeedList.getUserCity().equalsIgnoreCase("")) {
                itemViewHolder.userLocalityText.setVisibility(View.VISIBLE);
                itemViewHolder.userLocalityText.setText(mainFeedList.getUserCity().trim());
            } else {
                itemViewHolder.userLocalityText.setVisibility(View.GONE);
            }
            // The edited suffix (1178) is shown only when an update time exists and differs from
            // the creation time. Created 1000 and updated 1000 shows the plain creation time.
            // Updated 1500 shows the time for 1500 plus the suffix.
            if (mainFeedList.getUpdatedUnixDate() != 0 && mainFeedList.getUpdatedUnixDate() != mainFeedList.getCreatedUnixDate()) {
                String dateTime = Utils.fetchRelativeDateTime(mainFeedList.getUpdatedUnixDate());
                itemViewHolder.timeStampText.setText(dateTime + Appconstant.localLanguageList.get(1178, ""));
            } else {

                String dateTime = Utils.fetchRelativeDateTime((int) mainFeedList.getCreatedUnixDate().intValue());
                itemViewHolder.timeStampText.setText(dateTime);
            }
            // Undoes the shared-post border and 15/10 margins from the other branch. Holders are
            // recycled, so a plain post could otherwise inherit them.
            itemViewHolder.contentView.setBackground(null);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) itemViewHolder.contentView.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            itemViewHolder.contentView.setLayoutParams(layoutParams);
            itemViewHolder.sharedPostView.setVisibility(View.GONE);
        }

        // Each flag shows its view only when it equals 1. Any other value hides it, and both
        // branches are set so recycled rows never keep a stale state.
        if (mainFeedList.getIsOnlyMe() == 1) {
            itemViewHolder.onlyMeView.setVisibility(View.VISIBLE);
        } else {
            itemViewHolder.onlyMeView.setVisibility(View.GONE);
        }
        if (mainFeedList.getIsLikeAllow() == 1) {
            itemViewHolder.likeFooter.setVisibility(View.VISIBLE);
        } else {
            itemViewHolder.likeFooter.setVisibility(View.GONE);
        }
        if (mainFeedList.getIsCommentAllow() == 1) {
            itemViewHolder.commentFooter.setVisibility(View.VISIBLE);
        } else {
            itemViewHolder.commentFooter.setVisibility(View.GONE);
        }
        if (mainFeedList.getIsViewAllow() == 1) {
            itemViewHolder.viewFooter.setVisibility(View.VISIBLE);
        } else {
            itemViewHolder.viewFooter.setVisibility(View.GONE);
        }
        if (mainFeedList.getIsShareAllow() == 1) {
            itemViewHolder.shareFooter.setVisibility(View.VISIBLE);
        } else {
            itemViewHolder.shareFooter.setVisibility(View.GONE);
        }

        if (mainFeedList.getIsYouLiked() == 1) {
            // When you liked a post whose count is 1, a localized phrase (1100) replaces the
            // number. Any other count shows the plain number.
            if(mainFeedList.getLikeCount() == 1) {
                itemViewHolder.likeCountText.setText(Appconstant.localLanguageList.get(1100, ""));
            }else{
                itemViewHolder.likeCountText.setText(String.valueOf(mainFeedList.getLikeCount()));
            }
            itemViewHolder.likeIcon.setImageResource(R.drawable.img_feed_like_selected);
        } else {
            itemViewHolder.likeCountText.setText(String.valueOf(mainFeedList.getLikeCount()));
            itemViewHolder.likeIcon.setImageResource(R.drawable.img_feed_like_normal);
        }
        if (mainFeedList.getIsYouCommented() == 1) {
            // Same rule as likes: your own single comment shows phrase 1101 instead of the number.
            if(mainFeedList.getCommentCount()==1){
                itemViewHolder.commentCountText.setText(Appconstant.localLanguageList.get(1101,""));
            }
            else {
                itemViewHolder.commentCountText.setText(String.valueOf(mainFeedList.getCommentCount()));
            }
            itemViewHolder.commentIcon.setImageResource(R.drawable.img_feed_comment_selected);
        } else {
            itemViewHolder.commentCountText.setText(String.valueOf(mainFeedList.getCommentCount()));
            itemViewHolder.commentIcon.setImageResource(R.drawable.img_feed_comment_normal);
        }

        // The visit count goes through a format string resource rather than being set raw.
        itemViewHolder.visitCountText.setText(context.getString(R.string.str_count, mainFeedList.getVisitCount()));

        final List<SimleHashTagModel> trendModels = Utils.parseHashtags(mainFeedList.getKeyhash(), mainFeedList.getCatModuleName());

        // An empty hashtag list hides the whole tag area.
        if (trendModels.size() == 0) {
            itemViewHolder.tagsLayout.setVisibility(View.GONE);
        } else {
            itemViewHolder.tagsLayout.setVisibility(View.VISIBLE);
            // A recycled holder still carries the tag listener from its previous bind. Clearing it
            // first keeps one tap from firing several callbacks.
            itemViewHolder.hashtagView.removeListeners();
            itemViewHolder.hashtagView.setData(trendModels, new HashtagView.DataTransform<SimleHashTagModel>() {
                @Override
                public CharSequence prepare(SimleHashTagModel item) {
                    SpannableString spannableString = new SpannableString(item.getTitle());
                    // No need for any spans
                    return spannableString;
                }
            });
        }


        // Codes used by this row are 0 for the row, 1 like, 2 like count, 3 comment, 4 menu, 8956
        // share button, 5 views, 74 share footer, 9981 user name or photo, 6747 shared post, 6748
        // shared-by line and 6750 discussion.
        itemViewHolder.hashtagView.addOnTagClickListener(new HashtagView.TagsClickListener() {
            @Override
            public void onItemClicked(Object item) {
                SimleHashTagModel tagModel = (SimleHashTagModel) item;
                if (tagModel.getType().isEmpty()) {
                    if (itemClickListener != null) {
                        // Listener contract is onItemClick(position, action code, payload). Tags
                        // send their id and title joined by a comma. An empty tag type sends 5586,
                        // any other type sends 5487.
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 5586, tagModel.getId() + "," + tagModel.getTitle());
                    }
                } else {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 5487, tagModel.getId() + "," + tagModel.getTitle());
                    }
                }
                Bungee.split(context);
            }
        });

        itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The position is read at tap time rather than captured at bind, so it follows
                    // items that moved after binding.
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
                }
            }
        });

        itemViewHolder.likeIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // A like toggles only when a listener is set and the network is up. The model and
                // icon change before the listener is told, so the listener sees the new state. For
                // example, liked=0 with count 4 becomes liked=1 with count 5.
                if (itemClickListener != null && Utils.isNetworkAvailable(context)) {

                    final Animation myAnim = AnimationUtils.loadAnimation(context, R.anim.bounce);
                    MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20);
                    myAnim.setInterpolator(interpolator);
                    itemViewHolder.likeIcon.startAnimation(myAnim);

                    // The adapter position is used directly as the feedList index, so post rows
                    // must map one-to-one onto feedList with no offset rows before them.
                    if (feedList.get(holder.getAdapterPosition()).getIsYouLiked() == 1) {
                        feedList.get(holder.getAdapterPosition()).setIsYouLiked(0);
                        feedList.get(holder.getAdapterPosition()).setLikeCount(feedList.get(holder.getAdapterPosition()).getLikeCount() - 1);
                        itemViewHolder.likeIcon.setImageResource(R.drawable.img_feed_like_normal);
                        itemViewHolder.likeCountText.setText(String.valueOf(feedList.get(holder.getAdapterPosition()).getLikeCount()));
                    } else {

                        feedList.get(holder.getAdapterPosition()).setIsYouLiked(1);
                        feedList.get(holder.getAdapterPosition()).setLikeCount(feedList.get(holder.getAdapterPosition()).getLikeCount() + 1);
                        itemViewHolder.likeIcon.setImageResource(R.drawable.img_feed_like_selected);
                        if(mainFeedList.getLikeCount() == 1){
                            itemViewHolder.likeCountText.setText(Appconstant.localLanguageList.get(1100,""));
                        }else{
                            itemViewHolder.likeCountText.setText(String.valueOf(feedList.get(holder.getAdapterPosition()).getLikeCount()));

                        }
                    }
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 1, "");
                }
            }
        });

        itemViewHolder.likeCountText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 2, "");
                }
            }
        });

        itemViewHolder.commentFooter.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 3, "");
                }
            }
        });

        itemViewHolder.menuButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 4, "");
                }
            }
        });

        itemViewHolder.shareButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 8956, "");
                }
            }
        });

        itemViewHolder.viewFooter.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 5, "");
                }
            }
        });
        itemViewHolder.shareFooter.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 74, "");
                }
            }
        });

        itemViewHolder.userNameText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");

                }
            }
        });

        itemViewHolder.profileImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
                }
            }
        });

        itemViewHolder.sharedPostView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6747, "");
                }
            }
        });

        itemViewHolder.sharedByText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6748, "");
                }
            }
        });

        itemViewHolder.discussionView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6750, "");
                }
            }
        });
    }
}
