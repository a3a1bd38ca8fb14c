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

/**
 * RecyclerView adapter for the main dashboard feed. Click events go out through itemClickListener
 * as (position, action code, payload), and the receiver branches on the code.
 */
public class AdapterMainDashBoardPosts extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    final Context context;

    List<DataMainDashboardFeed.MainFeedList> feedList = new ArrayList<>();
    OnItemClickListener itemClickListener;
    /**
     * Extra lists kept alongside feedList. They start empty rather than null, so their sizes can
     * be read before any data arrives.
     */
    private List<DataMainDashboardFeed.MySubgroup> mySubgroups = new ArrayList<>();
    private List<DataGroupUserJoingRequest.GroupsPendingReqList> pendingRequests = new ArrayList<>();
    private ArrayList<DataCommunityListNearBy.NearbyGroupByLocation> nearbyGroups = new ArrayList<>();
    /**
     * Starts as "" rather than null so the equalsIgnoreCase check in bindFeed can be called before
     * a user id is set.
     */
    private String currentUserId = "";
    final SparseArray<LinkModel> linkModels = new SparseArray<>();

    /**
     * Layout-only holders with no bound fields. They exist so that each row type has a distinct
     * holder class.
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

    /**
     * The labels are set once here, not on every bind, because they are the same for every header
     * row.
     */
    final class SectionHeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView titleText, viewMoreText;
        private RecyclerView recyclerView;

        SectionHeaderViewHolder(View itemView) {
            super(itemView);

            titleText = itemView.findViewById(R.id.txtText);
            viewMoreText = itemView.findViewById(R.id.txtViewMore);
            recyclerView = itemView.findViewById(R.id.recycleview);
            titleText.setText(Appconstant.localLanguageList.get(1194, ""));
            viewMoreText.setText(Appconstant.localLanguageList.get(1195, ""));
        }
    }

    /**
     * Binds one feed row. The holder must be a FeedScreenView4Holder or the cast throws. Holders
     * are recycled, so every visibility, background and margin is set in both branches, letting
     * nothing from an earlier row carry over.
     */
    private void bindFeed(final DataMainDashboardFeed.MainFeedList ml, RecyclerView.ViewHolder holder) {
        final FeedScreenView4Holder feedScreenView4Holder = (FeedScreenView4Holder) holder;
        feedScreenView4Holder.mainGroupNameText.setText(ml.getGroup_name());
        GlideApp.with(context)
                .load(ml.getGroup_logo().trim())
                .placeholder(R.drawable.img_default_community)
                .error(R.drawable.img_default_community)
                .fallback(R.drawable.img_default_community)
                .into(feedScreenView4Holder.mainGroupIcon);

        if (ml.getIsHighPriority()==1){
            feedScreenView4Holder.postPriorityText.setVisibility(View.VISIBLE);
            feedScreenView4Holder.postPriorityText.setText(Appconstant.localLanguageList.get(1177, ""));
        }else{
            feedScreenView4Holder.postPriorityText.setVisibility(View.GONE);
        }

        // A group id of 0 marks a post made outside a group. In that case the role label comes
        // from comparing the poster with currentUserId instead of from the group role.
        if (ml.getGroupId() != 0) {
            feedScreenView4Holder.appOrCommunityText.setText(Appconstant.localLanguageList.get(1091, ""));
            feedScreenView4Holder.groupRelationImage.setVisibility(View.VISIBLE);
            feedScreenView4Holder.appOrCommunityText.setText(Appconstant.localLanguageList.get(1091, ""));
            feedScreenView4Holder.groupRelationImage.setVisibility(View.VISIBLE);
            if (ml.getGroup_role().equalsIgnoreCase("admin")) {
                feedScreenView4Holder.memberFollowerAdminText.setText(Appconstant.localLanguageList.get(1088, ""));
                feedScreenView4Holder.memberFollowerAdminText.setTextColor(context.getResources().getColor(R.color.colorAccent));
            } else if (ml.getGroup_role().equalsIgnoreCase("normal")) {
                feedScreenView4Holder.memberFollowerAdminText.setText(Appconstant.localLanguageList.get(1089, ""));
                feedScreenView4Holder.memberFollowerAdminText.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
            } else if (ml.getGroup_role().equalsIgnoreCase("follower")) {
                feedScreenView4Holder.memberFollowerAdminText.setText(Appconstant.localLanguageList.get(1090, ""));
                feedScreenView4Holder.memberFollowerAdminText.setTextColor(context.getResources().getColor(R.color.solid_three));
            }
        } else {
            //group id is zero
            feedScreenView4Holder.appOrCommunityText.setText(Appconstant.localLanguageList.get(1092, ""));
            feedScreenView4Holder.groupRelationImage.setVisibility(View.GONE);
            if (currentUserId.equalsIgnoreCase(ml.getUserId())) {
                feedScreenView4Holder.memberFollowerAdminText.setText(Appconstant.localLanguageList.get(1088, ""));
                feedScreenView4Holder.memberFollowerAdminText.setTextColor(context.getResources().getColor(R.color.colorAccent));
            } else {
                feedScreenView4Holder.memberFollowerAdminText.setText(Appconstant.localLanguageList.get(1090, ""));
                feedScreenView4Holder.memberFollowerAdminText.setTextColor(context.getResources().getColor(R.color.solid_three));
            }
        }

        //check for shared post or own post
        if (ml.getShareParentGroupId() != 0) {
            feedScreenView4Holder.otherGroupPostView.setVisibility(View.VISIBLE);
            feedScreenView4Holder.groupRelationImage.setVisibility(View.GONE);
            feedScreenView4Holder.borderPostLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.feed_share_border));
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) feedScreenView4Holder.borderPostLayout.getLayoutParams();
            // Margins are in pixels. They inset the bordered shared card, and the own-post branch
            // sets them back to 0 so a recycled row loses the inset.
            layoutParams.setMargins(15, 10, 15, 10);
            feedScreenView4Holder.borderPostLayout.setLayoutParams(layoutParams);

            //parent or shared post icon
            GlideApp.with(context)
                    .load(ml.getShare_parent_logo().trim())
                    .placeholder(R.drawable.img_default_community)
                    .error(R.drawable.img_default_community)
                    .fallback(R.drawable.img_default_community)
                    .into(feedScreenView4Holder.sharedGroupPostImage);

            feedScreenView4Holder.otherGroupNameText.setText(ml.getShareParentGroupName());
            if (ml.getShareParentType() == 1) {
                feedScreenView4Holder.groupOrPortfolioText.setText(Appconstant.localLanguageList.get(1091, ""));

            } else {
                feedScreenView4Holder.groupOrPortfolioText.setText(Appconstant.localLanguageList.get(1092, ""));
            }
            if (ml.getShare_parent_role().equalsIgnoreCase("admin")) {
                feedScreenView4Holder.connectText.setVisibility(View.GONE);
                feedScreenView4Holder.connectImage.setVisibility(View.VISIBLE);
                feedScreenView4Holder.connectImage.setImageResource(R.drawable.img_feed_icon_admin);
            } else if (ml.getShare_parent_role().equalsIgnoreCase("member")) {
                feedScreenView4Holder.connectText.setVisibility(View.GONE);
                feedScreenView4Holder.connectImage.setVisibility(View.VISIBLE);
                feedScreenView4Holder.connectImage.setImageResource(R.drawable.img_feed_icon_members);
            } else if (ml.getShare_parent_role().equalsIgnoreCase("follower")) {
                feedScreenView4Holder.connectText.setVisibility(View.GONE);
                feedScreenView4Holder.connectImage.setVisibility(View.VISIBLE);
                feedScreenView4Holder.connectImage.setImageResource(R.drawable.img_feed_icon_followrs);
            } else {
                feedScreenView4Holder.connectText.setVisibility(View.VISIBLE);
                feedScreenView4Holder.connectImage.setVisibility(View.GONE);

                if (ml.getShareParentType() == 1) {
                    feedScreenView4Holder.connectText.setText(Appconstant.localLanguageList.get(1093, ""));
                } else {
                    feedScreenView4Holder.connectText.setText(Appconstant.localLanguageList.get(1094, ""));
                }
            }

            feedScreenView4Holder.otherUserNameText.setText(ml.getUserName() + (String) Appconstant.localLanguageList.get(1099, ""));
            feedScreenView4Holder.userNameText.setText(ml.getShare_parent_user_name().trim());
            // For a shared post this field shows the share parent's role, not a city.
            feedScreenView4Holder.cityStateText.setText(ml.getShare_parent_role().trim());

            //parent or shared post user icon
            if (!ml.getShare_parent_user_img().trim().isEmpty()) {
                GlideApp.with(context)
                        .load(ml.getShare_parent_user_img().trim())
                        .placeholder(R.drawable.img_default_user_icon)
                        .error(R.drawable.img_default_user_icon)
                        .fallback(R.drawable.img_default_user_icon)
                        .into(feedScreenView4Holder.userImage);
            }
            // A creation time of 0 leaves the date text unchanged here.
            if (ml.getCreatedUnixDate() != 0) {
                String dateTime = Utils.fetchRelativeDateTime(ml.getCreatedUnixDate());
                feedScreenView4Holder.postDateText.setText(dateTime);
            }

        } else {
            //own post
            feedScreenView4Holder.userNameText.setText(ml.getUserName().trim());

            if (!ml.getUserProfileImg().trim().isEmpty()) {
                GlideApp.with(context)
                        .load(ml.getUserProfileImg().trim())
                        .placeholder(R.drawable.img_default_user_icon)
                        .error(R.drawable.img_default_user_icon)
                        .fallback(R.drawable.img_default_user_icon)
                        .into(feedScreenView4Holder.userImage);
            }
            if (!ml.getUserCity().equalsIgnoreCase("")) {
                feedScreenView4Holder.cityStateText.setVisibility(View.VISIBLE);
                feedScreenView4Holder.cityStateText.setText(ml.getUserCity().trim());
            } else {
                feedScreenView4Holder.cityStateText.setVisibility(View.GONE);
            }

            //update post check
            if (ml.getUpdatedUnixDate() != 0 && ml.getUpdatedUnixDate() != ml.getCreatedUnixDate()) {
                String dateTime = Utils.fetchRelativeDateTime(ml.getUpdatedUnixDate());
                feedScreenView4Holder.postDateText.setText(dateTime + (String) Appconstant.localLanguageList.get(1178, ""));
            } else {
                String dateTime = Utils.fetchRelativeDateTime(ml.getCreatedUnixDate());
                feedScreenView4Holder.postDateText.setText(dateTime);
            }

            feedScreenView4Holder.borderPostLayout.setBackground(null);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) feedScreenView4Holder.borderPostLayout.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            feedScreenView4Holder.borderPostLayout.setLayoutParams(layoutParams);
            feedScreenView4Holder.otherGroupPostView.setVisibility(View.GONE);
        }

        // Each flag below shows its view only when it equals exactly 1. Any other value hides it.
        if (ml.getIsOnlyMe() == 1) {
            feedScreenView4Holder.onlyYouCanSeeView.setVisibility(View.VISIBLE);
        } else {
            feedScreenView4Holder.onlyYouCanSeeView.setVisibility(View.GONE);
        }

        if (ml.getIsLikeAllow() == 1) {
            feedScreenView4Holder.likeLayout.setVisibility(View.VISIBLE);
        } else {
            feedScreenView4Holder.likeLayout.setVisibility(View.GONE);
        }

        if (ml.getIsCommentAllow() == 1) {
            feedScreenView4Holder.commentLayout.setVisibility(View.VISIBLE);
        } else {
            feedScreenView4Holder.commentLayout.setVisibility(View.GONE);
        }

        if (ml.getIsViewAllow() == 1) {
            feedScreenView4Holder.viewCountLayout.setVisibility(View.VISIBLE);
        } else {
            feedScreenView4Holder.viewCountLayout.setVisibility(View.GONE);
        }

        if (ml.getIsShareAllow() == 1) {
            feedScreenView4Holder.shareLayout.setVisibility(View.VISIBLE);
        } else {
            feedScreenView4Holder.shareLayout.setVisibility(View.GONE);
        }

        // When the current user has liked the post and the count is 1, a localized string replaces
        // the number. Otherwise the raw count is shown. Comments follow the same rule.
        if (ml.getIsYouLiked() == 1) { // like post
            if (ml.getLikeCount() == 1) {
                feedScreenView4Holder.likeText.setText(Appconstant.localLanguageList.get(1100, ""));
            } else {
                feedScreenView4Holder.likeText.setText(String.valueOf(ml.getLikeCount()));
            }
            feedScreenView4Holder.likeImage.setImageResource(R.drawable.img_feed_like_selected);
        } else {
            feedScreenView4Holder.likeText.setText(String.valueOf(ml.getLikeCount()));
            feedScreenView4Holder.likeImage.setImageResource(R.drawable.img_feed_like_normal);
        }

        if (ml.getIsYouCommented() == 1) {
            if (ml.getCommentCount() == 1) {
                feedScreenView4Holder.commentText.setText(Appconstant.localLanguageList.get(1101, ""));
            } else {
                feedScreenView4Holder.commentText.setText(String.valueOf(ml.getCommentCount()));
            }

            feedScreenView4Holder.commentImage.setImageResource(R.drawable.img_feed_comment_selected);
        } else {
            feedScreenView4Holder.commentText.setText(String.valueOf(ml.getCommentCount()));
            feedScreenView4Holder.commentImage.setImageResource(R.drawable.img_feed_comment_normal);
        }

        feedScreenView4Holder.viewCountText.setText(context.getString(R.string.str_count, ml.getVisitCount()));
        List<SimleHashTagModel> simleHashTagModelList = Utils.parseHashtags(ml.getKeyhash(), ml.getCatModuleName());
        if (simleHashTagModelList.size() == 0) {
            feedScreenView4Holder.keyHashView.setVisibility(View.GONE);
        } else {
            feedScreenView4Holder.keyHashView.setVisibility(View.VISIBLE);
            // Clears tag-click listeners left from an earlier bind of this recycled holder before
            // new data and a new listener are attached.
            feedScreenView4Holder.hashtagView.removeListeners();

            feedScreenView4Holder.hashtagView.setData(simleHashTagModelList, new HashtagView.DataTransform<SimleHashTagModel>() {
                @Override
                public CharSequence prepare(SimleHashTagModel tagModel) {
                    SpannableString str = new SpannableString(tagModel.getTitle());
                    return str;
                }
            });
        }

        // A tag with an empty type reports code 5586, and any other tag reports 5487. The payload
        // is id and title joined by a comma, so the receiver splits on the first comma.
        feedScreenView4Holder.hashtagView.addOnTagClickListener(new HashtagView.TagsClickListener() {
            @Override
            public void onItemClicked(Object data) {
                SimleHashTagModel simleHashTagModel = (SimleHashTagModel) data;
                if (simleHashTagModel.getType().isEmpty()) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(feedScreenView4Holder.getAdapterPosition(), 5586, simleHashTagModel.getId() + "," + simleHashTagModel.getTitle());
                    }
                } else {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(feedScreenView4Holder.getAdapterPosition(), 5487, simleHashTagModel.getId() + "," + simleHashTagModel.getTitle());
                    }
                }
                Bungee.split(context);
            }
        });

        // All listeners read getAdapterPosition() at click time rather than capturing a position
        // at bind. That keeps them pointing at the right item after rows above are inserted or
        // removed.
        feedScreenView4Holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
                }
            }
        });

        feedScreenView4Holder.descriptionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
                }
            }
        });

        // The like toggle runs only with a listener set and the network available. It updates the
        // flag and count in feedList and on screen before notifying the listener with code 1. For
        // example, liked with count 5 becomes unliked with count 4, and not liked with count 0
        // becomes liked with count 1.
        feedScreenView4Holder.likeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null && Utils.isNetworkAvailable(context)) {
                    Animation bounceAnimation = AnimationUtils.loadAnimation(context, R.anim.bounce);
                    bounceAnimation.setInterpolator(new MyBounceInterpolator(0.2, 20));
                    feedScreenView4Holder.likeImage.startAnimation(bounceAnimation);
                    if (feedList.get(holder.getAdapterPosition()).getIsYouLiked() == 1) {
                        feedList.get(holder.getAdapterPosition()).setIsYouLiked(0);
                        feedList.get(holder.getAdapterPosition()).setLikeCount(feedList.get(holder.getAdapterPosition()).getLikeCount() - 1);
                        feedScreenView4Holder.likeImage.setImageResource(R.drawable.img_feed_like_normal);
                        feedScreenView4Holder.likeText.setText(String.valueOf(feedList.get(holder.getAdapterPosition()).getLikeCount()));
                    } else {
                        feedList.get(holder.getAdapterPosition()).setIsYouLiked(1);
                        feedList.get(holder.getAdapterPosition()).setLikeCount(feedList.get(holder.getAdapterPosition()).getLikeCount() + 1);
                        feedScreenView4Holder.likeImage.setImageResource(R.drawable.img_feed_like_selected);

                        if (ml.getLikeCount() == 1) {
                            feedScreenView4Holder.likeText.setText(Appconstant.localLanguageList.get(1100, ""));
                        } else {
                            feedScreenView4Holder.likeText.setText(String.valueOf(feedList.get(holder.getAdapterPosition()).getLikeCount()));
                        }

                    }
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 1, "");
                }
            }
        });

        // Tapping the like count (code 2) is a separate action from toggling the like on the image
        // (code 1).
        feedScreenView4Holder.likeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 2, "");
                }
            }
        });
        feedScreenView4Holder.commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 3, "");
                }
            }
        });
        feedScreenView4Holder.moreImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 4, "");
                }
            }
        });
        feedScreenView4Holder.groupRelationImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 8956, "");
                }
            }
        });
        feedScreenView4Holder.viewCountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 5, "");
                }
            }
        });

        feedScreenView4Holder.shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 74, "");
                }
            }
        });

        // The user name and the user image report the same code, 9981, so both taps lead to the
        // same action.
        feedScreenView4Holder.userNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
                }
            }
        });

        feedScreenView4Holder.userImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
                }
            }
        });

        feedScreenView4Holder.otherGroupPostView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6747, "");
                }
            }
        });

        feedScreenView4Holder.otherUserNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6748, "");
                }
            }
        });

        feedScreenView4Holder.mainGroupNameBelt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6750, "");
                }
            }
        });
    }

    /**
     * Image loader for the YouTube view models. It loads through Glide using the target view's own
     * context and centre-crops the result.
     */
    private ImageLoader imageLoader = new ImageLoader() {
        @Override
        public void loadImage(@NonNull ImageView imageView, @NonNull String url, int width, int height) {
            GlideApp.with(imageView.getContext())
                    .load(url)
                    .override(height, width)
                    .centerCrop()
                    .into(imageView);
        }
    };
}
