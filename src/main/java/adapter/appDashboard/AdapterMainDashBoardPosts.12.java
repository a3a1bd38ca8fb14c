package adapter.appDashboard;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.util.SparseArray;
import android.view.View;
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
import util.Utils;
import youtubeview.models.ImageLoader;

/**
 * Feed adapter for the main dashboard that mixes several row types. Every click is reported
 * through itemClickListener as (adapter position, action code, payload), so the listener must know
 * each code used here.
 */
public class AdapterMainDashBoardPosts extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<DataMainDashboardFeed.MySubgroup> mySubgroups = new ArrayList<>();
    private List<DataGroupUserJoingRequest.GroupsPendingReqList> pendingRequests = new ArrayList<>();
    private ArrayList<DataCommunityListNearBy.NearbyGroupByLocation> nearbyGroups = new ArrayList<>();

    List<DataMainDashboardFeed.MainFeedList> feedList = new ArrayList<>();

    final Context context;
    OnItemClickListener itemClickListener;
    private String currentUserId = "";

    final SparseArray<LinkModel> linkModels = new SparseArray<>();

    // Loads thumbnails with Glide, center-cropped to the requested size
    private ImageLoader imageLoader = new ImageLoader() {
        @Override
        public final void loadImage(@NonNull ImageView imageView, @NonNull String url, int height, int width) {
            // Glide's override takes width first while loadImage receives height first, so the
            // swapped order here is deliberate.
            GlideApp.with(imageView.getContext()).load(url).override(width, height).centerCrop().into(imageView);
        }
    };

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
        FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Section header that holds its own nested RecyclerView. Both labels are set once at creation
     * from the localized string table, with an empty fallback.
     */
    final class SectionHeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView txtText;
        private TextView txtViewMore;
        private RecyclerView recycleview;

        SectionHeaderViewHolder(View itemView) {
            super(itemView);
            txtText = itemView.findViewById(R.id.txtText);
            txtViewMore = itemView.findViewById(R.id.txtViewMore);
            this.recycleview = itemView.findViewById(R.id.recycleview);
            txtText.setText(Appconstant.localLanguageList.get(1194, ""));
            txtViewMore.setText(Appconstant.localLanguageList.get(1195, ""));
        }
    }

    /**
     * The holder must be a CommentViewHolder. A mismatched view type fails with a
     * ClassCastException at the cast.
     */
    private void bindTextFeed(DataMainDashboardFeed.MainFeedList datum, RecyclerView.ViewHolder holder1) {
        final CommentViewHolder holder = (CommentViewHolder) holder1;
        holder.titleText.setText(datum.getTitle().trim());
        // Trimmed text goes through setHtml only when it looks like HTML; otherwise it is shown
        // literally.
        if (DetectHtml.isHtml(datum.getText_one().trim()))
            holder.messageText.setHtml(datum.getText_one().trim());
        else
            holder.messageText.setText(datum.getText_one().trim());

        // The count is shown either way; only the icon reflects whether the current user has
        // commented.
        if (datum.getIsYouCommented() == 1) {
            holder.commentText.setText(String.valueOf(datum.getCommentCount()));
            holder.commentImage.setImageResource(R.drawable.img_feed_comment_selected);
        } else {
            holder.commentText.setText(String.valueOf(datum.getCommentCount()));
            holder.commentImage.setImageResource(R.drawable.img_feed_comment_normal);
        }

        // 3: open the comments of the post
        holder.commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (itemClickListener != null) {
                    // getAdapterPosition is read at click time, not captured at bind, so it stays
                    // correct after inserts or removals. It can be NO_POSITION while the row is
                    // being removed.
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 3, "");
                }

            }
        });

    }

    /**
     * Binds a post row into an ActionViewHolder. Holders are recycled, so every view changed in
     * one branch must be set again in the other, or state from a previous post leaks in.
     */
    private void bindGroupFeed4(DataMainDashboardFeed.MainFeedList datum, RecyclerView.ViewHolder holder1) {
        final ActionViewHolder holder = (ActionViewHolder) holder1;

        holder.mainGroupNameText.setText(datum.getGroup_name());

        GlideApp.with(context)
                .load(datum.getGroup_logo().trim())
                .placeholder(R.drawable.img_default_community)
                .error(R.drawable.img_default_community)
                .fallback(R.drawable.img_default_community)
                .into(holder.mainGroupIcon);

        if (datum.getIsHighPriority() == 1) {

            holder.postPriorityText.setVisibility(View.VISIBLE);
            holder.postPriorityText.setText(Appconstant.localLanguageList.get(1177, ""));

        } else {

            holder.postPriorityText.setVisibility(View.GONE);
        }

        if (datum.getGroupId() != 0) {

            holder.appOrCommunityText.setText(Appconstant.localLanguageList.get(1091, ""));
            holder.groupRelationIcon.setVisibility(View.VISIBLE);

            // Roles compare case-insensitively, so "Admin" and "admin" get the same label and
            // color.
            if (datum.getGroup_role().equalsIgnoreCase("admin")) {
                holder.memberFollowerAdminText.setText(Appconstant.localLanguageList.get(1088, ""));
                holder.memberFollowerAdminText.setTextColor(context.getResources().getColor(R.color.colorAccent));
            } else if (datum.getGroup_role().equalsIgnoreCase("normal")) {
                holder.memberFollowerAdminText.setText(Appconstant.localLanguageList.get(1089, ""));
                holder.memberFollowerAdminText.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
            } else if (datum.getGroup_role().equalsIgnoreCase("follower")) {
                holder.memberFollowerAdminText.setText(Appconstant.localLanguageList.get(1090, ""));
                holder.memberFollowerAdminText.setTextColor(context.getResources().getColor(R.color.solid_three));
            }

        } else {

            holder.appOrCommunityText.setText(Appconstant.localLanguageList.get(1092, ""));
            holder.groupRelationIcon.setVisibility(View.GONE);
            // Outside a group, the post author sees their own post labeled with the same string as
            // a group admin.
            if (currentUserId.equalsIgnoreCase(datum.getUserId())) {
                holder.memberFollowerAdminText.setText(Appconstant.localLanguageList.get(1088, ""));
                holder.memberFollowerAdminText.setTextColor(context.getResources().getColor(R.color.colorAccent));
            } else {
                holder.memberFollowerAdminText.setText(Appconstant.localLanguageList.get(1090, ""));
                holder.memberFollowerAdminText.setTextColor(context.getResources().getColor(R.color.solid_three));
            }

        }
        // A shared post overrides the group block above: it hides groupRelationIcon even when
        // groupId is set, so this block must stay after that one.
        if (datum.getShareParentGroupId() != 0) {

            holder.otherGroupPostView.setVisibility(View.VISIBLE);
            holder.groupRelationIcon.setVisibility(View.GONE);
            holder.borderLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.feed_share_border));
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.borderLayout.getLayoutParams();
            // setMargins takes pixels, not dp, so the inset around the share border varies with
            // screen density.
            layoutParams.setMargins(15, 10, 15, 10);
            holder.borderLayout.setLayoutParams(layoutParams);

            GlideApp.with(context)
                    .load(datum.getShare_parent_logo().trim())
                    .placeholder(R.drawable.img_default_community)
                    .error(R.drawable.img_default_community)
                    .fallback(R.drawable.img_default_community)
                    .into(holder.shareGroupPostImage);

            holder.otherGroupNameText.setText(datum.getShareParentGroupName());

            if (datum.getShareParentType() == 1) {
                holder.groupOrPortfolioText.setText(Appconstant.localLanguageList.get(1091, ""));
            } else {
                holder.groupOrPortfolioText.setText(Appconstant.localLanguageList.get(1092, ""));
            }

            if (datum.getShare_parent_role().equalsIgnoreCase("admin")) {

                holder.connectText.setVisibility(View.GONE);
                holder.connectImage.setVisibility(View.VISIBLE);
                holder.connectImage.setImageResource(R.drawable.img_feed_icon_admin);
            } else if (datum.getShare_parent_role().equalsIgnoreCase("member")) {

                holder.connectText.setVisibility(View.GONE);
                holder.connectImage.setVisibility(View.VISIBLE);
                holder.connectImage.setImageResource(R.drawable.img_feed_icon_members);
            } else if (datum.getShare_parent_role().equalsIgnoreCase("follower")) {

                holder.connectText.setVisibility(View.GONE);
                holder.connectImage.setVisibility(View.VISIBLE);
                holder.connectImage.setImageResource(R.drawable.img_feed_icon_followrs);
            } else {

                holder.connectText.setVisibility(View.VISIBLE);
                holder.connectImage.setVisibility(View.GONE);

                if (datum.getShareParentType() == 1) {

                    holder.connectText.setText(Appconstant.localLanguageList.get(1093, ""));
                } else {

                    holder.connectText.setText(Appconstant.localLanguageList.get(1094, ""));
                }

            }

            holder.otherUserNameText.setText(datum.getUserName() + Appconstant.localLanguageList.get(1099, ""));
            holder.userNameText.setText(datum.getShare_parent_user_name().trim());
            // In shared posts this view shows the parent role rather than a city.
            holder.cityStateText.setText(datum.getShare_parent_role().trim());
            if (!datum.getShare_parent_user_img().trim().isEmpty()) {
                GlideApp.with(context)
                        .load(datum.getShare_parent_user_img().trim())
                        .placeholder(R.drawable.img_default_user_icon)
                        .error(R.drawable.img_default_user_icon)
                        .fallback(R.drawable.img_default_user_icon)
                        .into(holder.userImage);
            }

            if (datum.getCreatedUnixDate() != 0) {
                String s = Utils.fetchRelativeDateTime(datum.getCreatedUnixDate());

                holder.postDateText.setText(s);
            }

        } else {

            holder.userNameText.setText(datum.getUserName().trim());

            if (!datum.getUserProfileImg().trim().isEmpty()) {
                GlideApp.with(context)
                        .load(datum.getUserProfileImg().trim())
                        .placeholder(R.drawable.img_default_user_icon)
                        .error(R.drawable.img_default_user_icon)
                        .fallback(R.drawable.img_default_user_icon)
                        .into(holder.userImage);
            }

            if (!datum.getUserCity().equalsIgnoreCase("")) {
                holder.cityStateText.setVisibility(View.VISIBLE);
                holder.cityStateText.setText(datum.getUserCity().trim());
            } else {
                holder.cityStateText.setVisibility(View.GONE);
            }

            // The date counts as edited only when the update time is non-zero and differs from
            // creation. For example, created 1000 and updated 1000 shows the creation date, while
            // updated 2000 shows the update date plus the 1178 suffix.
            if (datum.getUpdatedUnixDate() == 0 || datum.getUpdatedUnixDate() == datum.getCreatedUnixDate()) {
                String s = Utils.fetchRelativeDateTime(datum.getCreatedUnixDate());

                holder.postDateText.setText(s);
            } else {
                String s = Utils.fetchRelativeDateTime(datum.getUpdatedUnixDate());
                holder.postDateText.setText(s + Appconstant.localLanguageList.get(1178, ""));
            }

            // Undoes the share border and margins a recycled holder may still carry from a shared
            // post.
            holder.borderLayout.setBackground(null);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.borderLayout.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            holder.borderLayout.setLayoutParams(layoutParams);
            holder.otherGroupPostView.setVisibility(View.GONE);

        }

        if (datum.getIsOnlyMe() == 1) {
            holder.onlyYouCanSeeView.setVisibility(View.VISIBLE);
        } else {
            holder.onlyYouCanSeeView.setVisibility(View.GONE);
        }

        // Tag data is rebuilt on every bind from the post's key hash and category module name.
        List<SimleHashTagModel> tagData = Utils.parseHashtags(datum.getKeyhash(), datum.getCatModuleName());

        if (tagData.size() == 0) {

            holder.hashtagView.setVisibility(View.GONE);
        } else {
            holder.hashtagView.setVisibility(View.VISIBLE);
            // Drops tag-click listeners left by an earlier bind of this holder before the new data
            // arrives.
            holder.keyHashDivider.removeListeners();
            holder.keyHashDivider.setData(tagData, new HashtagView.DataTransform<SimleHashTagModel>() {
                @NonNull
                @Override
                public final CharSequence prepare(SimleHashTagModel item) {
                    return new SpannableString(item.getTitle());
                }
            });
        }
        // Tags without a type open the category with code 5586, typed tags with code 5487
        holder.keyHashDivider.addOnTagClickListener(new HashtagView.TagsClickListener() {
            @Override
            public final void onItemClicked(Object item) {
                SimleHashTagModel hashTagModel = (SimleHashTagModel) item;

                if (hashTagModel.getType().isEmpty()) {
                    if (itemClickListener != null) {
                        // The payload is "id,title", for example id 12 and title "java" give
                        // "12,java". The id comes first because a title may itself contain commas.
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 5586, hashTagModel.getId() + "," + hashTagModel.getTitle());

                    }

                } else {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 5487, hashTagModel.getId() + "," + hashTagModel.getTitle());
                    }

                }

                // The transition runs on every tag click, even when no listener is set.
                Bungee.split(context);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The whole row and the message text both send code 0, so either opens the
                    // same action.
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
                }
            }
        });

        holder.messageText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
                }
            }
        });

        holder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 4, "");
                }
            }
        });

        holder.groupRelationIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 8956, "");
                }
            }
        });

        holder.userNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (itemClickListener != null) {
                    // Name and avatar share code 9981, so the listener handles them identically.
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
                }

            }
        });

        holder.userImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
                }
            }
        });

        holder.otherGroupPostView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6747, "");
                }
            }
        });

        holder.otherUserNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6748, "");
                }
            }
        });

        holder.groupNameBelt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6750, "");
                }
            }
        });

    }
}
