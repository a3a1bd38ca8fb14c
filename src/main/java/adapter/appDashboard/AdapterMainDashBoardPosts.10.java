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
import util.DetectHtml;
import util.MyBounceInterpolator;
import util.Utils;
import youtubeview.models.ImageLoader;

/**
 * RecyclerView adapter for the main dashboard feed. Rows are built from feedList, and the other
 * lists and the link previews are kept alongside it. Every click is reported through
 * itemClickListener as (adapter position, action code, payload).
 */
public class AdapterMainDashBoardPosts extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final Context context;
    List<DataMainDashboardFeed.MainFeedList> feedList = new ArrayList<DataMainDashboardFeed.MainFeedList>();
    private List<DataMainDashboardFeed.MySubgroup> mySubgroups = new ArrayList<>();
    private List<DataGroupUserJoingRequest.GroupsPendingReqList> pendingRequests = new ArrayList<>();
    private ArrayList<DataCommunityListNearBy.NearbyGroupByLocation> nearbyGroups = new ArrayList<>();
    private String currentUserId = "";
    final SparseArray<LinkModel> linkModels = new SparseArray<>();
    OnItemClickListener itemClickListener;
    /**
     * Loads video preview thumbnails with Glide, center-cropped into the given view.
     */
    private ImageLoader imageLoader = new ImageLoader() {
        @Override public final void loadImage(@NonNull ImageView view, @NonNull String videoPreviewImageUrl, int width, int height) {
            GlideApp.with(view.getContext()).load_4(videoPreviewImageUrl).override(height, width).centerCrop().into(view);
        }
    };


    /**
     * Header row for a section. Its two labels are set once, when the holder is created, so
     * rebinding never changes them.
     */
    final class SectionHeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView txtText;
        private TextView txtViewMore;
        private RecyclerView recycleview;


        SectionHeaderViewHolder(View view) {
            super(view);
            txtText = (TextView) view.findViewById(R.id.txtText);
            txtViewMore = (TextView) view.findViewById(R.id.txtViewMore);
            recycleview = (RecyclerView) view.findViewById(R.id.recycleview);


            // Localized lookups fall back to "" when the key is absent.
            txtText.setText(Appconstant.localLanguageList.get(1194,""));
            txtViewMore.setText(Appconstant.localLanguageList.get(1195,""));
        }
    }


    static final class EmptyViewHolder extends RecyclerView.ViewHolder {
        EmptyViewHolder(View view) {
            super(view);
        }
    }

    final class SpacerViewHolder extends RecyclerView.ViewHolder {
        SpacerViewHolder(View view) {
            super(view);
        }
    }

    final class FooterViewHolder extends RecyclerView.ViewHolder {
        FooterViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Binds a feed post row. rawHolder must be a ContextViewHolder, otherwise the cast throws.
     * Most visibility flags are set in both branches because holders are reused across posts.
     */
    private void bindPostHolder(final DataMainDashboardFeed.MainFeedList list, final RecyclerView.ViewHolder rawHolder) {
        final ContextViewHolder holder = (ContextViewHolder) rawHolder;
        holder.mainGroupNameText.setText(list.getGroup_name());
        // trim() requires a non-null logo URL. The placeholder, error and fallback drawables cover
        // slow, failed and null loads.
        GlideApp.with(context).load_4(list.getGroup_logo().trim()).placeholder(R.drawable.img_default_community)
                .error(R.drawable.img_default_community).fallback(R.drawable.img_default_community).into(holder.mainGroupIcon);
        if (list.getIsHighPriority() == 1) {
            holder.postPriorityText.setVisibility(View.VISIBLE);
            holder.postPriorityText.setText(Appconstant.localLanguageList.get(1177,""));
        } else {
            holder.postPriorityText.setVisibility(View.GONE);
        }

        // A group id of 0 marks a post outside any group. In that case the role label comes from
        // whether the current user wrote the post, not from the group role.
        if (list.getGroupId() != 0) {
            holder.appOrCommunityText.setText(Appconstant.localLanguageList.get(1091,""));
            holder.groupRelationIcon.setVisibility(View.VISIBLE);
            if (list.getGroup_role().equalsIgnoreCase("admin")) {
                holder.memberFollowerAdminText.setText(Appconstant.localLanguageList.get(1088,""));
                holder.memberFollowerAdminText.setTextColor(context.getResources().getColor(R.color.colorAccent));
            } else if (list.getGroup_role().equalsIgnoreCase("normal")) {
                holder.memberFollowerAdminText.setText(Appconstant.localLanguageList.get(1089,""));
                holder.memberFollowerAdminText.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
            } else if (list.getGroup_role().equalsIgnoreCase("follower")) {
                holder.memberFollowerAdminText.setText(Appconstant.localLanguageList.get(1090,""));
                holder.memberFollowerAdminText.setTextColor(context.getResources().getColor(R.color.solid_three));
            }
        } else {
            holder.appOrCommunityText.setText(Appconstant.localLanguageList.get(1092,""));
            holder.groupRelationIcon.setVisibility(View.GONE);
            if (currentUserId.equalsIgnoreCase(list.getUserId())) {
                holder.memberFollowerAdminText.setText(Appconstant.localLanguageList.get(1088,""));
                holder.memberFollowerAdminText.setTextColor(context.getResources().getColor(R.color.colorAccent));
            } else {
                holder.memberFollowerAdminText.setText(Appconstant.localLanguageList.get(1090,""));
                holder.memberFollowerAdminText.setTextColor(context.getResources().getColor(R.color.solid_three));
            }
        }

        // Runs after the group block on purpose: a shared post hides groupRelationIcon even when
        // the group block above just made it visible, so moving this block earlier would leave the
        // icon showing on shared posts.
        if (list.getShareParentGroupId() != 0) {
            holder.otherGroupPostView.setVisibility(View.VISIBLE);
            holder.groupRelationIcon.setVisibility(View.GONE);
            holder.borderLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.feed_share_border));
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.borderLayout.getLayoutParams();
            // setMargins takes raw pixels, so this inset is not scaled for screen density. The
            // other branch resets the margins to 0.
            params.setMargins(15, 10, 15, 10);
            holder.borderLayout.setLayoutParams(params);

            GlideApp.with(context).load_4(list.getShare_parent_logo().trim()).placeholder(R.drawable.img_default_community)
                    .error(R.drawable.img_default_community).fallback(R.drawable.img_default_community).into(holder.shareGroupPostImage);

            holder.otherGroupNameText.setText(list.getShareParentGroupName());
            if (list.getShareParentType() == 1) {
                holder.groupOrPortfolioText.setText(Appconstant.localLanguageList.get(1091,""));
            } else {
                holder.groupOrPortfolioText.setText(Appconstant.localLanguageList.get(1092,""));
            }

            // Roles are matched case-insensitively. Any role other than these three shows connect
            // text instead of an icon, worded according to the parent type.
            if (list.getShare_parent_role().equalsIgnoreCase("admin")) {
                holder.connectText.setVisibility(View.GONE);
                holder.connectImage.setVisibility(View.VISIBLE);
                holder.connectImage.setImageResource(R.drawable.img_feed_icon_admin);
            } else if (list.getShare_parent_role().equalsIgnoreCase("member")) {
                holder.connectText.setVisibility(View.GONE);
                holder.connectImage.setVisibility(View.VISIBLE);
                holder.connectImage.setImageResource(R.drawable.img_feed_icon_members);
            } else if (list.getShare_parent_role().equalsIgnoreCase("follower")) {
                holder.connectText.setVisibility(View.GONE);
                holder.connectImage.setVisibility(View.VISIBLE);
                holder.connectImage.setImageResource(R.drawable.img_feed_icon_followrs);
            } else {
                holder.connectText.setVisibility(View.VISIBLE);
                holder.connectImage.setVisibility(View.GONE);
                if (list.getShareParentType() == 1) {
                    holder.connectText.setText(Appconstant.localLanguageList.get(1093,""));
                } else {
                    holder.connectText.setText(Appconstant.localLanguageList.get(1094,""));
                }
            }
            holder.otherUserNameText.setText(list.getUserName() + Appconstant.localLanguageList.get(1099,""));
            holder.userNameText.setText(list.getShare_parent_user_name().trim());
            holder.cityStateText.setText(list.getShare_parent_role().trim());
            // An empty image URL issues no load, so the view keeps whatever image it already
            // holds.
            if (!list.getShare_parent_user_img().trim().isEmpty()) {
                GlideApp.with(context).load_4(list.getShare_parent_user_img().trim()).placeholder(R.drawable.img_default_user_icon)
                        .error(R.drawable.img_default_user_icon).fallback(R.drawable.img_default_user_icon).into(holder.userImage);
            }
            // A creation time of 0 leaves postDateText untouched. The value is boxed, so comparing
            // it with 0 unboxes it, and null would throw.
            if (list.getCreatedUnixDate() != 0) {
                String timeText = Utils.fetchRelativeDateTime(list.getCreatedUnixDate().intValue());
                holder.postDateText.setText(timeText);
            }
        } else {
            holder.userNameText.setText(list.getUserName().trim());
            if (!list.getUserProfileImg().trim().isEmpty()) {
                GlideApp.with(context).load_4(list.getUserProfileImg().trim()).placeholder(R.drawable.img_default_user_icon)
                        .error(R.drawable.img_default_user_icon).fallback(R.drawable.img_default_user_icon).into(holder.userImage);
            }

            if (!list.getUserCity().equalsIgnoreCase("")) {
                holder.cityStateText.setVisibility(View.VISIBLE);
                holder.cityStateText.setText(list.getUserCity().trim());
            } else {
                holder.cityStateText.setVisibility(View.GONE);
            }

            // The localized suffix is added only when the update time is non-zero and differs from
            // the creation time. For example, created 1000 and updated 1000 shows the plain time
            // of 1000, while created 1000 and updated 1500 shows the time of 1500 plus the suffix.
            if (list.getUpdatedUnixDate() != 0L && list.getUpdatedUnixDate() != list.getCreatedUnixDate().intValue()) {
                String timeText = Utils.fetchRelativeDateTime(list.getUpdatedUnixDate());
                holder.postDateText.setText(timeText + Appconstant.localLanguageList.get(1178,""));
            } else {
                String timeText = Utils.fetchRelativeDateTime(list.getCreatedUnixDate().intValue());
                holder.postDateText.setText(timeText);
            }

            // Holders are recycled, so the non-shared branch must undo everything the shared
            // branch sets (border drawable, margins, share header). Without this reset, a plain
            // post bound into a holder last used for a shared post would keep the shared border
            // and inset.
            holder.borderLayout.setBackground(null);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.borderLayout.getLayoutParams();
            params.setMargins(0, 0, 0, 0);
            holder.borderLayout.setLayoutParams(params);
            holder.otherGroupPostView.setVisibility(View.GONE);
        }

        // Each of these flags is shown only when it equals exactly 1. Any other value hides the
        // view.
        if (list.getIsOnlyMe() == 1) {
            holder.onlyYouCanSeeView.setVisibility(View.VISIBLE);
        } else {
            holder.onlyYouCanSeeView.setVisibility(View.GONE);
        }

        if (list.getIsLikeAllow() == 1) {
            holder.likeLayout.setVisibility(View.VISIBLE);
        } else {
            holder.likeLayout.setVisibility(View.GONE);
        }

        if (list.getIsCommentAllow() == 1) {
            holder.commentLayout.setVisibility(View.VISIBLE);
        } else {
            holder.commentLayout.setVisibility(View.GONE);
        }

        if (list.getIsViewAllow() == 1) {
            holder.viewCountLayout.setVisibility(View.VISIBLE);
        } else {
            holder.viewCountLayout.setVisibility(View.GONE);
        }

        if (list.getIsShareAllow() == 1) {
            holder.shareLayout.setVisibility(View.VISIBLE);
        } else {
            holder.shareLayout.setVisibility(View.GONE);
        }

        // When the user has liked the post and the count is 1, a localized string replaces the
        // bare number. Otherwise the count is shown as is.
        if (list.getIsYouLiked() == 1) {
            if (list.getLikeCount() == 1) {
                holder.likeCountText.setText(Appconstant.localLanguageList.get(1100,""));
            } else {
                holder.likeCountText.setText(String.valueOf(list.getLikeCount()));
            }
            holder.likeIcon.setImageResource(R.drawable.img_feed_like_selected);
        } else {
            holder.likeCountText.setText(String.valueOf(list.getLikeCount()));
            holder.likeIcon.setImageResource(R.drawable.img_feed_like_normal);
        }

        // Same rule as for likes, applied to the comment count and icon.
        if (list.getIsYouCommented() == 1) {
            if (list.getCommentCount() == 1) {
                holder.commentCountText.setText(Appconstant.localLanguageList.get(1101,""));
            } else {
                holder.commentCountText.setText(String.valueOf(list.getCommentCount()));
            }
            holder.commentIcon.setImageResource(R.drawable.img_feed_comment_selected);
        } else {
            holder.commentCountText.setText(String.valueOf(list.getCommentCount()));
            holder.commentIcon.setImageResource(R.drawable.img_feed_comment_normal);
        }

        // The visit count is formatted through the str_count string resource.
        holder.viewCountText.setText(context.getString(R.string.str_count, list.getVisitCount()));

        final List<SimleHashTagModel> postHash = Utils.parseHashtags(list.getKeyhash(), list.getCatModuleName());

        // With no hashtags the divider is hidden. The tag click listener is still attached below.
        if (postHash.size() == 0) {
            holder.keyHashDivider.setVisibility(View.GONE);
        } else {
            holder.keyHashDivider.setVisibility(View.VISIBLE);
            // Clears the tag listeners left by an earlier binding of this recycled view before new
            // data and a new click listener are attached.
            holder.hashtagView.removeListeners();
            holder.hashtagView.setData(postHash, new HashtagView.DataTransform<SimleHashTagModel>() {
                @Override
                public CharSequence prepare(SimleHashTagModel item) {
                    SpannableString spannableString = new SpannableString(item.getTitle());
                    return spannableString;
                }
            });
        }

        // The position is read with getAdapterPosition at click time, not at bind time, so it
        // follows later inserts and removals in the adapter.
        holder.hashtagView.addOnTagClickListener(new HashtagView.TagsClickListener() {
            @Override
            public void onItemClicked(Object item) {
                SimleHashTagModel simleHashTagModel = (SimleHashTagModel) item;
                if (simleHashTagModel.getType().isEmpty()) {
                    if (itemClickListener != null) {
                        // The payload is "id,title". A title that contains a comma yields more
                        // than two comma-separated parts. A hashtag whose type is empty is
                        // reported with a different action code than one whose type is set.
                        itemClickListener.onItemClick(rawHolder.getAdapterPosition(), 5586, simleHashTagModel.getId() + "," + simleHashTagModel.getTitle());
                    }
                } else {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(rawHolder.getAdapterPosition(), 5487, simleHashTagModel.getId() + "," + simleHashTagModel.getTitle());
                    }
                }
                Bungee.split(context);
            }
        });

        // The whole row and the message text report the same action code 0, so tapping either one
        // is handled the same way.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(rawHolder.getAdapterPosition(), 0, "");
                }
            }
        });

        holder.messageText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(rawHolder.getAdapterPosition(), 0, "");
                }
            }
        });

        holder.likeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The like toggle only happens when a listener is set and the network is
                // available. Otherwise the tap has no effect at all, with no animation and no
                // state change.
                if (itemClickListener != null) {
                    if (Utils.isNetworkAvailable(context)) {
                        final Animation animation = AnimationUtils.loadAnimation(context, R.anim.bounce);
                        MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20);
                        animation.setInterpolator(interpolator);
                        holder.likeIcon.startAnimation(animation);
                        // The like state is toggled in feedList at the holder's current adapter
                        // position, and the count is changed by one before the listener is told
                        // with code 1. Model and UI change first, and the listener gets the click
                        // afterwards.
                        if (feedList.get(rawHolder.getAdapterPosition()).getIsYouLiked() == 1) {
                            feedList.get(rawHolder.getAdapterPosition()).setIsYouLiked(0);
                            feedList.get(rawHolder.getAdapterPosition()).setLikeCount(feedList.get(rawHolder.getAdapterPosition()).getLikeCount() - 1);
                            holder.likeIcon.setImageResource(R.drawable.img_feed_like_normal);
                            holder.likeCountText.setText(String.valueOf(feedList.get(rawHolder.getAdapterPosition()).getLikeCount()));
                        } else {
                            feedList.get(rawHolder.getAdapterPosition()).setIsYouLiked(1);
                            feedList.get(rawHolder.getAdapterPosition()).setLikeCount(feedList.get(rawHolder.getAdapterPosition()).getLikeCount() + 1);
                            holder.likeIcon.setImageResource(R.drawable.img_feed_like_selected);
                            if (list.getLikeCount() == 1) {
                                holder.likeCountText.setText(Appconstant.localLanguageList.get(1100,""));
                            } else {
                                holder.likeCountText.setText(String.valueOf(feedList.get(rawHolder.getAdapterPosition()).getLikeCount()));
                            }
                        }
                        itemClickListener.onItemClick(rawHolder.getAdapterPosition(), 1, "");
                    }
                }
            }
        });

        holder.likeCountText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(rawHolder.getAdapterPosition(), 2, "");
                }
            }
        });

        holder.commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(rawHolder.getAdapterPosition(), 3, "");
                }
            }
        });

        holder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(rawHolder.getAdapterPosition(), 4, "");
                }
            }
        });

        holder.groupRelationIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(rawHolder.getAdapterPosition(), 8956, "");
                }
            }
        });

        holder.viewCountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(rawHolder.getAdapterPosition(), 5, "");
                }
            }
        });

        holder.shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(rawHolder.getAdapterPosition(), 74, "");
                }
            }
        });

        // The user name and the user image share code 9981, so both lead to the same action.
        holder.userNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(rawHolder.getAdapterPosition(), 9981, "");
                }
            }
        });

        holder.userImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(rawHolder.getAdapterPosition(), 9981, "");
                }
            }
        });

        holder.otherGroupPostView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(rawHolder.getAdapterPosition(), 6747, "");
                }
            }
        });

        holder.otherUserNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(rawHolder.getAdapterPosition(), 6748, "");
                }
            }
        });

        holder.onlyMeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(rawHolder.getAdapterPosition(), 6750, "");
                }
            }
        });
    }

    /**
     * Binds a text post row. rawHolder must be a FeedScreenView1786Holder. Title, description and
     * image are each hidden when their value is blank after trimming, and each getter must return
     * a non-null string.
     */
    private void bindTextPostHolder(final DataMainDashboardFeed.MainFeedList list, final RecyclerView.ViewHolder rawHolder) {
        final FeedScreenView1786Holder holder = (FeedScreenView1786Holder) rawHolder;
        if (!list.getTitle().trim().equalsIgnoreCase("")) {
            holder.titleText.setVisibility(View.VISIBLE);
            holder.titleText.setText(list.getTitle().trim());
        } else {
            holder.titleText.setVisibility(View.GONE);
        }

        if (!list.getText_one().trim().equalsIgnoreCase("")) {
            holder.descText.setVisibility(View.VISIBLE);
            // Text that DetectHtml recognises as HTML is rendered with setHtml. Anything else is
            // shown as plain text.
            if (DetectHtml.isHtml(list.getText_one().trim())) {
                holder.descText.setHtml(list.getText_one().trim());
            } else {
                holder.descText.setText(list.getText_one().trim());
            }
        } else {
            holder.descText.setVisibility(View.GONE);
        }


        if (list.getImg_url().trim().equalsIgnoreCase("")) {
            holder.mainImage.setVisibility(View.GONE);
        } else {
            holder.mainImage.setVisibility(View.VISIBLE);
            GlideApp.with(context).load_4(list.getImg_url().trim()).placeholder(R.drawable.img_default_post)
                    .error(R.drawable.img_default_post).fallback(R.drawable.img_default_post).into(holder.mainImage);
        }
    }


}
