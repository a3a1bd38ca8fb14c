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
 * Binds dashboard feed rows. Holders are recycled, so each branch that changes a visibility,
 * background or margin has a matching branch that resets it.
 */
public class AdapterMainDashBoardPosts extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final Context context;
    List<DataMainDashboardFeed.MainFeedList> feedList = new ArrayList<>();
    private List<DataMainDashboardFeed.MySubgroup> mySubgroups = new ArrayList<>();
    private List<DataGroupUserJoingRequest.GroupsPendingReqList> pendingRequests = new ArrayList<>();
    private ArrayList<DataCommunityListNearBy.NearbyGroupByLocation> nearbyGroups = new ArrayList<>();
    private String currentUserId = "";

    final SparseArray<LinkModel> linkModels = new SparseArray<>();

    OnItemClickListener itemClickListener;

    /**
     * Glide's override takes width then height, so setmHolderWidth is the width and sizeReq is the
     * height, the reverse of the parameter order.
     */
    private ImageLoader imageLoader = new ImageLoader() {
        @Override
        public final void loadImage(@NonNull ImageView photoView, @NonNull String url, int sizeReq, int setmHolderWidth) {
            GlideApp.with(photoView.getContext()).load(url).override(setmHolderWidth, sizeReq).centerCrop().into(photoView);
        }
    };

    /**
     * Binds a group or personal post into an AudioPostViewHolder. Group_logo, Group_role,
     * UserName, UserCity and the Share_parent_* strings must be non-null here, because trim() or
     * equalsIgnoreCase is called on them.
     */
    private void bindGroupPost2(final DataMainDashboardFeed.MainFeedList model, RecyclerView.ViewHolder holder1) {
        final AudioPostViewHolder holder = (AudioPostViewHolder) holder1;
        holder.mainGroupNameText.setText(model.getGroup_name());
        GlideApp.with(context).load(model.getGroup_logo().trim()).placeholder(R.drawable.img_default_community).error(R.drawable.img_default_community).fallback(R.drawable.img_default_community).into(holder.mainGroupIcon);

        // Both branches set visibility, so a recycled holder never keeps the priority label from
        // an earlier post.
        if (model.getIsHighPriority() == 1) {
            holder.postPriorityText.setVisibility(View.VISIBLE);
            holder.postPriorityText.setText(Appconstant.localLanguageList.get(1177, ""));
        } else {
            holder.postPriorityText.setVisibility(View.GONE);
        }

        // A non-zero group id means the post belongs to a group. Zero means a personal post, where
        // the role label comes from comparing the poster with currentUserId.
        if (model.getGroupId() != 0) {
            holder.appOrCommunityText.setText(Appconstant.localLanguageList.get(1091, ""));
            holder.groupRelationImage.setVisibility(View.VISIBLE);
            if (model.getGroup_role().equalsIgnoreCase("admin")) {
                holder.memberFollowerText.setText(Appconstant.localLanguageList.get(1088, ""));
                holder.memberFollowerText.setTextColor(context.getResources().getColor(R.color.colorAccent));
            } else if (model.getGroup_role().equalsIgnoreCase("normal")) {
                holder.memberFollowerText.setText(Appconstant.localLanguageList.get(1089, ""));
                holder.memberFollowerText.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
            } else if (model.getGroup_role().equalsIgnoreCase("follower")) {
                holder.memberFollowerText.setText(Appconstant.localLanguageList.get(1090, ""));
                holder.memberFollowerText.setTextColor(context.getResources().getColor(R.color.solid_three));
            }
        } else {
            holder.appOrCommunityText.setText(Appconstant.localLanguageList.get(1092, ""));
            holder.groupRelationImage.setVisibility(View.GONE);
            if (currentUserId.equalsIgnoreCase(model.getUserId())) {
                holder.memberFollowerText.setText(Appconstant.localLanguageList.get(1088, ""));
                holder.memberFollowerText.setTextColor(context.getResources().getColor(R.color.colorAccent));
            } else {
                holder.memberFollowerText.setText(Appconstant.localLanguageList.get(1090, ""));
                holder.memberFollowerText.setTextColor(context.getResources().getColor(R.color.solid_three));
            }
        }
        // This check must stay after the group block: a shared post hides groupRelationImage even
        // when the group block above just made it visible.
        if (model.getShareParentGroupId() != 0) {
            holder.otherGroupPostView.setVisibility(View.VISIBLE);
            holder.groupRelationImage.setVisibility(View.GONE);
            // The border and 15/10 margins set here are cleared back to null and 0 in the else
            // branch; both must change together.
            holder.borderLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.feed_share_border));
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.borderLayout.getLayoutParams();
            params.setMargins(15, 10, 15, 10);
            holder.borderLayout.setLayoutParams(params);

            GlideApp.with(context).load(model.getShare_parent_logo().trim()).placeholder(R.drawable.img_default_community).error(R.drawable.img_default_community).fallback(R.drawable.img_default_community).into(holder.shareImage);
            holder.otherGroupNameText.setText(model.getShareParentGroupName());

            // Parent type 1 uses the same group label (1091) as a group post, and any other value
            // uses the personal label (1092).
            if (model.getShareParentType() == 1) {
                holder.groupOrPortfolioText.setText(Appconstant.localLanguageList.get(1091, ""));
            } else {
                holder.groupOrPortfolioText.setText(Appconstant.localLanguageList.get(1092, ""));
            }
            if (model.getShare_parent_role().equalsIgnoreCase("admin")) {
                holder.connectText.setVisibility(View.GONE);
                holder.connectImage.setVisibility(View.VISIBLE);
                holder.connectImage.setImageResource(R.drawable.img_feed_icon_admin);
            } else if (model.getShare_parent_role().equalsIgnoreCase("member")) {
                holder.connectText.setVisibility(View.GONE);
                holder.connectImage.setVisibility(View.VISIBLE);
                holder.connectImage.setImageResource(R.drawable.img_feed_icon_members);
            } else if (model.getShare_parent_role().equalsIgnoreCase("follower")) {
                holder.connectText.setVisibility(View.GONE);
                holder.connectImage.setVisibility(View.VISIBLE);
                holder.connectImage.setImageResource(R.drawable.img_feed_icon_followrs);
            } else {
                holder.connectText.setVisibility(View.VISIBLE);
                holder.connectImage.setVisibility(View.GONE);
                if (model.getShareParentType() == 1) {
                    holder.connectText.setText(Appconstant.localLanguageList.get(1093, ""));
                } else {
                    holder.connectText.setText(Appconstant.localLanguageList.get(1094, ""));
                }
            }

            // In a share, this line carries the sharing user's name, while userNameText below
            // shows the original poster.
            holder.otherUserNameText.setText(model.getUserName() + Appconstant.localLanguageList.get(1099, ""));
            holder.userNameText.setText(model.getShare_parent_user_name().trim());
            holder.cityStateText.setText(model.getShare_parent_role().trim());
            if (!model.getShare_parent_user_img().trim().isEmpty()) {
                GlideApp.with(context).load(model.getShare_parent_user_img().trim()).placeholder(R.drawable.img_default_user_icon).error(R.drawable.img_default_user_icon).fallback(R.drawable.img_default_user_icon).into(holder.userImage);
            }

            // A zero created time leaves the date text unchanged.
            if (model.getCreatedUnixDate() != 0) {
                String formattedDate = Utils.fetchRelativeDateTime((long) model.getCreatedUnixDate());
                holder.postDateText.setText(formattedDate);
            }
        } else {                                                                     //When no share
            holder.userNameText.setText(model.getUserName().trim());
            if (!model.getUserProfileImg().trim().isEmpty()) {
                GlideApp.with(context).load(model.getUserProfileImg().trim()).placeholder(R.drawable.img_default_user_icon).error(R.drawable.img_default_user_icon).fallback(R.drawable.img_default_user_icon).into(holder.userImage);
            }

            if (!model.getUserCity().equalsIgnoreCase("")) {
                holder.cityStateText.setVisibility(View.VISIBLE);
                holder.cityStateText.setText(model.getUserCity().trim());
            } else {
                holder.cityStateText.setVisibility(View.GONE);
            }

            //Check if post was edited on not
            if (model.getUpdatedUnixDate() != 0 && model.getUpdatedUnixDate() != model.getCreatedUnixDate()) {
                String formattedDate = Utils.fetchRelativeDateTime(model.getUpdatedUnixDate());
                holder.postDateText.setText(formattedDate + Appconstant.localLanguageList.get(1178, ""));
            } else {
                String formattedDate = Utils.fetchRelativeDateTime((long) model.getCreatedUnixDate());
                holder.postDateText.setText(formattedDate);
            }

            holder.borderLayout.setBackground(null);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.borderLayout.getLayoutParams();
            params.setMargins(0, 0, 0, 0);
            holder.borderLayout.setLayoutParams(params);
            holder.otherGroupPostView.setVisibility(View.GONE);
        }
        if (model.getIsOnlyMe() == 1) {
            holder.onlyYouCanSeeView.setVisibility(View.VISIBLE);
        } else {
            holder.onlyYouCanSeeView.setVisibility(View.GONE);
        }
        // An empty tag list hides only the divider; the tag view is not cleared in that branch.
        List<SimleHashTagModel> hashTagModelList = Utils.parseHashtags(model.getKeyhash(), model.getCatModuleName());
        if (hashTagModelList.size() == 0) {
            holder.hashDivider.setVisibility(View.GONE);
        } else {
            holder.hashDivider.setVisibility(View.VISIBLE);
            // Earlier listeners are removed before new data is set, so clicks from a previous bind
            // are not kept on this holder.
            holder.hashtagView.removeListeners();
            holder.hashtagView.setData(hashTagModelList, new HashtagView.DataTransform<SimleHashTagModel>() {
                @Override
                public final CharSequence prepare(SimleHashTagModel item) {
                    String label = item.getTitle();
                    SpannableString spannableString = new SpannableString(label);
                    return spannableString;
                }
            });
        }

        holder.hashtagView.addOnTagClickListener(
                new HashtagView.TagsClickListener() {
                    @Override
                    public final void onItemClicked(Object tag) {
                        SimleHashTagModel item = (SimleHashTagModel) tag;
                        if (item.getType().isEmpty()) {
                            if (itemClickListener != null) {
                                itemClickListener.onItemClick(holder.getAdapterPosition(), 5586, item.getId() + "," + item.getTitle());
                            }
                        } else {
                            if (itemClickListener != null) {
                                itemClickListener.onItemClick(holder.getAdapterPosition(), 5487, item.getId() + "," + item.getTitle());
                            }
                        }
                        // The transition runs even when no listener is set.
                        Bungee.split(context);
                    }
                }
        );

        // Positions are read when the click happens, not at bind time, so they follow later
        // inserts and removals. getAdapterPosition can return NO_POSITION while a layout update is
        // pending.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
                }
            }
        });

        holder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 4, "");
                }
            }
        });

        holder.groupRelationImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 8956, "");
                }
            }
        });

        holder.userNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
                }
            }
        });

        // Shares code 9981 with the user name, so both open the same target.
        holder.userImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
                }
            }
        });

        holder.otherGroupPostView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6747, "");
                }
            }
        });

        holder.otherUserNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6748, "");
                }
            }
        });

        holder.groupNameBelt.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6750, "");
                }
            }
        });

    }

    /**
     * Binds an article row. Title, Img_url and Text_one must be non-null.
     */
    private void bindArticlePost(final DataMainDashboardFeed.MainFeedList model, RecyclerView.ViewHolder holder1) {
        final ArticlePostViewHolder holder = (ArticlePostViewHolder) holder1;
        holder.productNameText.setText(model.getTitle().trim());

        // An empty image URL loads a fixed common product image. The local drawable is used only
        // if that load fails.
        if (model.getImg_url().isEmpty()) {
            GlideApp.with(context).load("https://app.example/uploads/common_images/img_product.jpg").placeholder(R.drawable.img_default_post).error(R.drawable.img_default_post).fallback(R.drawable.img_default_post).into(holder.mainImage);
        } else {
            GlideApp.with(context).load(model.getImg_url()).placeholder(R.drawable.img_default_post).error(R.drawable.img_default_post).fallback(R.drawable.img_default_post).into(holder.mainImage);
        }
        // HTML text goes through setHtml so markup is rendered. Plain text is set directly.
        if (DetectHtml.isHtml(model.getText_one().trim())) {
            holder.shortDescText.setHtml(model.getText_one().trim());
        } else {
            holder.shortDescText.setText(model.getText_one().trim());
        }

        // The count is shown either way; only the icon shows whether the current user has
        // commented.
        if (model.getIsYouCommented() == 1) {
            holder.commentText.setText(String.valueOf(model.getCommentCount()));
            holder.commentImage.setImageResource(R.drawable.img_feed_comment_selected);
        } else {
            holder.commentText.setText(String.valueOf(model.getCommentCount()));
            holder.commentImage.setImageResource(R.drawable.img_feed_comment_normal);
        }

        holder.commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 3, "");
                }
            }
        });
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
     * Static because it needs no adapter state, unlike the inner holders below.
     */
    static final class EmptyViewHolder extends RecyclerView.ViewHolder {
        EmptyViewHolder(View view) {
            super(view);
        }
    }

    final class SectionHeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView titleText, viewMoreText;
        private RecyclerView recyclerView;

        SectionHeaderViewHolder(final View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.txtText);
            viewMoreText = itemView.findViewById(R.id.txtViewMore);
            recyclerView = itemView.findViewById(R.id.recycleview);
            // Header labels do not depend on position, so they are set once when the holder is
            // created rather than on each bind.
            titleText.setText(Appconstant.localLanguageList.get(1194, ""));
            viewMoreText.setText(Appconstant.localLanguageList.get(1195, ""));
        }
    }
}
