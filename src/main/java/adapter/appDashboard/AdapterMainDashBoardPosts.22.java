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
 * Feed adapter for the main dashboard. It mixes post rows with header, spacer, footer and empty
 * rows, and reports every user action through itemClickListener.
 */
public class AdapterMainDashBoardPosts extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final Context context;

    List<DataMainDashboardFeed.MainFeedList> feedList = new ArrayList<>();
    private List<DataMainDashboardFeed.MySubgroup> mySubgroups = new ArrayList<>();
    private List<DataGroupUserJoingRequest.GroupsPendingReqList> pendingRequests = new ArrayList<>();
    private ArrayList<DataCommunityListNearBy.NearbyGroupByLocation> nearbyGroups = new ArrayList<>();

    private String currentUserId = "";

    final SparseArray<LinkModel> linkModels = new SparseArray<>();

    /**
     * Glide's override takes width first, so the arguments are passed in the opposite order from
     * this method's parameters.
     */
    private ImageLoader imageLoader = new ImageLoader() {
        @Override public final void loadImage(@NonNull ImageView imageView, @NonNull String imageUrl,
                                              int height, int width)
        {
            GlideApp.with(imageView.getContext()).load(imageUrl).override(width, height)
                    .centerCrop().into(imageView);
        }
    };

    /**
     * May be null, so every handler checks it before calling.
     */
    OnItemClickListener itemClickListener;

    /**
     * Holders for rows that show nothing but their layout; they keep no child views.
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

    final class SectionHeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView titleText, viewMoreText;
        private RecyclerView recyclerView;

        SectionHeaderViewHolder(View itemView) {
            super(itemView);

            titleText = (TextView) itemView.findViewById(R.id.txtText);
            viewMoreText = (TextView) itemView.findViewById(R.id.txtViewMore);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recycleview);

            // Header labels are fixed strings, so they are set once when the holder is created,
            // not on every bind.
            titleText.setText(Appconstant.localLanguageList.get(1194, ""));
            viewMoreText.setText(Appconstant.localLanguageList.get(1195, ""));
        }
    }


    /**
     * Fills one feed row and attaches its click handlers. Each handler sends the row's position,
     * an action code and an optional payload to itemClickListener. Codes: 0 row or text, 1 like, 2
     * like count, 3 comment, 4 more, 5 view count, 74 share, 9981 author name or image, 6747
     * parent group strip, 6748 sharer name, 6750 main group belt, 8956 group relation icon.
     */
    private void bindFeedItem(DataMainDashboardFeed.MainFeedList model, RecyclerView.ViewHolder holder) {

        final FeedPostViewHolder viewHolder = (FeedPostViewHolder) holder;


        viewHolder.groupName.setText(model.getGroup_name());
        // The logo string is trimmed before loading, so it must not be null. The placeholder,
        // error and fallback images only cover a failed or empty load.
        GlideApp.with(context).load(model.getGroup_logo().trim())
                .placeholder(R.drawable.img_default_community)
                .error(R.drawable.img_default_community)
                .fallback(R.drawable.img_default_community)
                .into(viewHolder.groupInformationIcon);

        // Every toggle below sets both the shown and hidden state, because holders are reused
        // across rows and would otherwise keep the last row's state.
        if (model.getIsHighPriority() == 1) {
            viewHolder.postPriorityText.setVisibility(View.VISIBLE);
            viewHolder.postPriorityText.setText(Appconstant.localLanguageList.get(1177, ""));
        } else {
            viewHolder.postPriorityText.setVisibility(View.GONE);
        }

        // A group id of 0 means the post is not in a group. The role label then depends only on
        // whether the current user wrote the post.
        if (model.getGroupId() != 0) {
            viewHolder.appOrCommunityText.setText(Appconstant.localLanguageList.get(1091, ""));
            viewHolder.groupRelationIcon.setVisibility(View.VISIBLE);
            // Role strings are compared case-insensitively and must not be null.
            if (model.getGroup_role().equalsIgnoreCase("admin")) {
                viewHolder.memberFollowerAdminText.setText(Appconstant.localLanguageList.get(1088, ""));
                viewHolder.memberFollowerAdminText.setTextColor(context.getResources().getColor(R.color.colorAccent));

            } else if (model.getGroup_role().equalsIgnoreCase("normal")) {

                viewHolder.memberFollowerAdminText.setText(Appconstant.localLanguageList.get(1089, ""));
                viewHolder.memberFollowerAdminText.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));

            } else if (model.getGroup_role().equalsIgnoreCase("follower")) {
                viewHolder.memberFollowerAdminText.setText(Appconstant.localLanguageList.get(1090, ""));
                viewHolder.memberFollowerAdminText.setTextColor(context.getResources().getColor(R.color.solid_three));
            }

        } else {
            viewHolder.appOrCommunityText.setText(Appconstant.localLanguageList.get(1092, ""));
            viewHolder.groupRelationIcon.setVisibility(View.GONE);
            if (currentUserId.equalsIgnoreCase(model.getUserId())) {
                viewHolder.memberFollowerAdminText.setText(Appconstant.localLanguageList.get(1088, ""));
                viewHolder.memberFollowerAdminText.setTextColor(context.getResources().getColor(R.color.colorAccent));

            } else {
                viewHolder.memberFollowerAdminText.setText(Appconstant.localLanguageList.get(1090, ""));
                viewHolder.memberFollowerAdminText.setTextColor(context.getResources().getColor(R.color.solid_three));

            }
        }


        // A nonzero parent group id marks a shared post. The header then shows the parent's owner
        // in userName and the sharer, with a suffix, in otherUserName.
        if (model.getShareParentGroupId() != 0) {
            viewHolder.otherGroupView.setVisibility(View.VISIBLE);
            viewHolder.groupRelationIcon.setVisibility(View.GONE);
            viewHolder.borderLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.feed_share_border));
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewHolder.borderLayout.getLayoutParams();
            // These margins are raw pixels, not dp, so the inset differs by screen density. The
            // changed params must be set back on the view to take effect.
            params.setMargins(15, 10, 15, 10);
            viewHolder.borderLayout.setLayoutParams(params);



            GlideApp.with(context).load(model.getShare_parent_logo().trim())
                    .placeholder(R.drawable.img_default_community)
                    .error(R.drawable.img_default_community)
                    .fallback(R.drawable.img_default_community)
                    .into(viewHolder.shareGroupIcon);

            viewHolder.otherGroupName.setText(model.getShareParentGroupName());


            if (model.getShareParentType() == 1) {
                viewHolder.groupOrPortfolioText.setText(Appconstant.localLanguageList.get(1091, ""));
            } else {
                viewHolder.groupOrPortfolioText.setText(Appconstant.localLanguageList.get(1092, ""));
            }

            // Roles other than the three listed fall back to a text label, and the parent type
            // picks its wording.
            if (model.getShare_parent_role().equalsIgnoreCase("admin")) {
                viewHolder.connectText.setVisibility(View.GONE);
                viewHolder.connectImage.setVisibility(View.VISIBLE);
                viewHolder.connectImage.setImageResource(R.drawable.img_feed_icon_admin);

            } else if (model.getShare_parent_role().equalsIgnoreCase("member")) {
                viewHolder.connectText.setVisibility(View.GONE);
                viewHolder.connectImage.setVisibility(View.VISIBLE);
                viewHolder.connectImage.setImageResource(R.drawable.img_feed_icon_members);

            } else if (model.getShare_parent_role().equalsIgnoreCase("follower")) {
                viewHolder.connectText.setVisibility(View.GONE);
                viewHolder.connectImage.setVisibility(View.VISIBLE);
                viewHolder.connectImage.setImageResource(R.drawable.img_feed_icon_followrs);

            } else {
                viewHolder.connectText.setVisibility(View.VISIBLE);
                viewHolder.connectImage.setVisibility(View.GONE);


                if (model.getShareParentType() == 1) {
                    viewHolder.connectText.setText(Appconstant.localLanguageList.get(1093, ""));
                } else {
                    viewHolder.connectText.setText(Appconstant.localLanguageList.get(1094, ""));
                }


            }

            viewHolder.otherUserName.setText(model.getUserName() + Appconstant.localLanguageList.get(1099, ""));
            viewHolder.userName.setText(model.getShare_parent_user_name().trim());


            viewHolder.cityState.setText(model.getShare_parent_role().trim());


            // Glide is only called for a non-blank image. Trimming means a null image string would
            // throw here.
            if (!model.getShare_parent_user_img().trim().isEmpty()) {
                GlideApp.with(context).load(model.getShare_parent_user_img().trim())
                        .placeholder(R.drawable.img_default_user_icon)
                        .error(R.drawable.img_default_user_icon)
                        .fallback(R.drawable.img_default_user_icon)
                        .into(viewHolder.userImage);
            }


            // A zero creation time leaves the date text as it was.
            if (model.getCreatedUnixDate() != 0) {
                String date = Utils.fetchRelativeDateTime(model.getCreatedUnixDate());
                viewHolder.postDate.setText(date);
            }


        } else {


            viewHolder.userName.setText(model.getUserName().trim());

            if (!model.getUserProfileImg().trim().isEmpty()) {
                GlideApp.with(context).load(model.getUserProfileImg().trim())
                        .placeholder(R.drawable.img_default_user_icon)
                        .error(R.drawable.img_default_user_icon)
                        .fallback(R.drawable.img_default_user_icon)
                        .into(viewHolder.userImage);
            }


            // An empty city hides the field entirely rather than showing a blank line.
            if (!model.getUserCity().equalsIgnoreCase("")) {
                viewHolder.cityState.setVisibility(View.VISIBLE);
                viewHolder.cityState.setText(model.getUserCity().trim());
            } else {
                viewHolder.cityState.setVisibility(View.GONE);
            }


            // The edited suffix is shown only for a nonzero update time that differs from the
            // creation time. Otherwise the creation time is shown with no suffix.
            if (model.getUpdatedUnixDate() != 0 && model.getUpdatedUnixDate() != model.getCreatedUnixDate()) {
                String date = Utils.fetchRelativeDateTime(model.getUpdatedUnixDate());
                viewHolder.postDate.setText(date + Appconstant.localLanguageList.get(1178, ""));
            } else {
                String date = Utils.fetchRelativeDateTime(model.getCreatedUnixDate());
                viewHolder.postDate.setText(date);
            }


            // Recycled holders may still carry a share row's border, margins and parent-group
            // strip, so a plain post must clear all three here.
            viewHolder.borderLayout.setBackground(null);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewHolder.borderLayout.getLayoutParams();
            params.setMargins(0, 0, 0, 0);
            viewHolder.borderLayout.setLayoutParams(params);
            viewHolder.otherGroupView.setVisibility(View.GONE);


        }

        if (model.getIsOnlyMe() == 1) {
            viewHolder.onlyYouCanSeeView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.onlyYouCanSeeView.setVisibility(View.GONE);
        }

        if (model.getIsLikeAllow() == 1) {
            viewHolder.likeLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.likeLayout.setVisibility(View.GONE);
        }

        if (model.getIsCommentAllow() == 1) {
            viewHolder.commentLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.commentLayout.setVisibility(View.GONE);
        }

        if (model.getIsViewAllow() == 1) {
            viewHolder.viewCountLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.viewCountLayout.setVisibility(View.GONE);
        }

        if (model.getIsShareAllow() == 1) {
            viewHolder.shareLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.shareLayout.setVisibility(View.GONE);
        }

        if (model.getIsYouLiked() == 1) {
            // When the current user has liked and the count is 1, that like is theirs alone, so a
            // localized phrase replaces the bare "1". Comment counts below follow the same rule.
            if (model.getLikeCount() == 1) {
                viewHolder.likeCount.setText(Appconstant.localLanguageList.get(1100, ""));
            } else {
                viewHolder.likeCount.setText(String.valueOf(model.getLikeCount()));
            }
            viewHolder.likeIcon.setImageResource(R.drawable.img_feed_like_selected);
        } else {
            viewHolder.likeCount.setText(String.valueOf(model.getLikeCount()));
            viewHolder.likeIcon.setImageResource(R.drawable.img_feed_like_normal);
        }

        if (model.getIsYouCommented() == 1) {
            if (model.getCommentCount() == 1) {
                viewHolder.commentCount.setText(Appconstant.localLanguageList.get(1101, ""));
            } else {
                viewHolder.commentCount.setText(String.valueOf(model.getCommentCount()));
            }
            viewHolder.commentIcon.setImageResource(R.drawable.img_feed_comment_selected);
        } else {
            viewHolder.commentCount.setText(String.valueOf(model.getCommentCount()));
            viewHolder.commentIcon.setImageResource(R.drawable.img_feed_comment_normal);
        }

        viewHolder.viewCount.setText(context.getString(R.string.str_count, model.getVisitCount()));
        List hashList = Utils.parseHashtags(model.getKeyhash(), model.getCatModuleName());
        // With no hashtags the whole tag area is hidden.
        if (hashList.size() == 0) {
            viewHolder.keyHashView.setVisibility(View.GONE);
        } else {
            viewHolder.keyHashView.setVisibility(View.VISIBLE);
            // Tag listeners from an earlier bind of this recycled holder are cleared before new
            // data goes in. A fresh listener is attached just below.
            viewHolder.hashtagView.removeListeners();
            viewHolder.hashtagView.setData(hashList, new HashtagView.DataTransform() {
                // Each tag is shown by its title alone.
                @Override
                public CharSequence prepare(Object tag) {
                    SimleHashTagModel item = (SimleHashTagModel) tag;
                    String label = item.getTitle();
                    return new SpannableString(label);
                }
            });

        }
        // Tag clicks are routed by the tag's type, not by the row.
        viewHolder.hashtagView.addOnTagClickListener(new HashtagView.TagsClickListener() {
            @Override
            public void onItemClicked(Object tag) {
                SimleHashTagModel item = (SimleHashTagModel) tag;

                if (item.getType().isEmpty()) {
                    if (itemClickListener != null) {
                        // A tag with an empty type sends 5586, any other type sends 5487. Both
                        // send "id,title" as the payload.
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 5586, item.getId() + "," + item.getTitle());
                    }
                } else {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 5487, item.getId() + "," + item.getTitle());
                    }
                }

                // The split transition runs on every tag click, even when no listener is set.
                Bungee.split(context);

            }
        });


        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    // The position is read when the click happens, not at bind time, so the event
                    // names the row's current slot even if items moved after binding.
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
                }
            }
        });

        viewHolder.descText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
                }
            }
        });

        viewHolder.likeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing happens, not even the bounce animation, unless a listener is set and the
                // network is up.
                if (itemClickListener != null && Utils.isNetworkAvailable(context)) {
                    Animation myAnim = AnimationUtils.loadAnimation(context, R.anim.bounce);
                    MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20);
                    myAnim.setInterpolator(interpolator);
                    viewHolder.likeIcon.startAnimation(myAnim);
                    // The like state is flipped in the list item and on screen before the listener
                    // gets action 1, so the row shows the new state at once. Nothing here reverts
                    // it if the listener's request later fails.
                    if (feedList.get(holder.getAdapterPosition()).getIsYouLiked() == 1) {
                        feedList.get(holder.getAdapterPosition()).setIsYouLiked(0);
                        feedList.get(holder.getAdapterPosition()).setLikeCount(feedList.get(holder.getAdapterPosition()).getLikeCount() - 1);

                        viewHolder.likeIcon.setImageResource(R.drawable.img_feed_like_normal);
                        viewHolder.likeCount.setText(String.valueOf(feedList.get(holder.getAdapterPosition()).getLikeCount()));

                    } else {
                        feedList.get(holder.getAdapterPosition()).setIsYouLiked(1);
                        feedList.get(holder.getAdapterPosition()).setLikeCount(feedList.get(holder.getAdapterPosition()).getLikeCount() + 1);

                        viewHolder.likeIcon.setImageResource(R.drawable.img_feed_like_selected);
                        if (model.getLikeCount() == 1) {
                            viewHolder.likeCount.setText(Appconstant.localLanguageList.get(1100, ""));
                        } else {
                            viewHolder.likeCount.setText(String.valueOf(feedList.get(holder.getAdapterPosition()).getLikeCount()));
                        }

                    }
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 1, "");
                }
            }
        });

        viewHolder.likeCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 2, "");
                }
            }
        });

        viewHolder.commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 3, "");
                }
            }
        });

        viewHolder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 4, "");
                }
            }
        });


        viewHolder.groupRelationIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 8956, "");
                }
            }
        });


        viewHolder.viewCountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 5, "");
                }
            }
        });

        viewHolder.shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 74, "");
                }
            }
        });

        viewHolder.userName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
                }
            }
        });

        viewHolder.userImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
                }
            }
        });

        viewHolder.otherGroupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6747, "");
                }
            }
        });

        viewHolder.otherUserName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6748, "");
                }
            }
        });

        viewHolder.mainGroupBelt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6750, "");
                }
            }
        });


    }


}
