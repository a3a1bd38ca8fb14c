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
 * Adapter for the main dashboard feed. Holders are recycled, so every bind must set each view
 * state it depends on.
 */
public class AdapterMainDashBoardPosts extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * May be null; every callback checks it before use.
     */
    OnItemClickListener itemClickListener;

    List<DataMainDashboardFeed.MainFeedList> feedList = new ArrayList<DataMainDashboardFeed.MainFeedList>();

    private List<DataMainDashboardFeed.MySubgroup> mySubgroups = new ArrayList<DataMainDashboardFeed.MySubgroup>();
    private List<DataGroupUserJoingRequest.GroupsPendingReqList> pendingRequests = new ArrayList<DataGroupUserJoingRequest.GroupsPendingReqList>();
    private ArrayList<DataCommunityListNearBy.NearbyGroupByLocation> nearbyGroups = new ArrayList<>();
    /**
     * Compared case-insensitively with a post's user id to pick the admin label on personal posts.
     */
    private String currentUserId = "";

    final SparseArray<LinkModel> linkModels = new SparseArray<>();
    /**
     * Glide's override takes width first, while this callback receives height before width, so the
     * arguments are swapped on purpose.
     */
    private ImageLoader imageLoader = new ImageLoader() {
        @Override
        public final void loadImage(
                final @NonNull ImageView imageView, final @NonNull String url,
                final int height, final int width
        ) {
            GlideApp.with(imageView.getContext())
                    .load_4(url)
                    .override(width, height)
                    .centerCrop()
                    .into(imageView);
        }
    };

    final Context context;

    /**
     * Binds a feed entry into an ArticlePostViewHolder; any other holder type fails the cast.
     * Group logo, role, share fields and user fields are trimmed or compared directly, so they
     * must be non-null.
     */
    private void bindGroupItem(final DataMainDashboardFeed.MainFeedList data, final RecyclerView.ViewHolder holder) {
        final ArticlePostViewHolder articlePostViewHolder = (ArticlePostViewHolder) holder;

        articlePostViewHolder.mainGroupNameText.setText(data.getGroup_name());

        GlideApp.with(context)
                .load_4(data.getGroup_logo().trim())
                .placeholder(R.drawable.img_default_community)
                .error(R.drawable.img_default_community)
                .fallback(R.drawable.img_default_community)
                .into(articlePostViewHolder.mainGroupIcon);


        // Both branches set visibility because holders are recycled; setting only one would leave
        // a stale badge on reuse.
        if (data.getIsHighPriority() == 1) {
            articlePostViewHolder.postPriorityText.setVisibility(View.VISIBLE);
            articlePostViewHolder.postPriorityText.setText(Appconstant.localLanguageList.get(1177,""));
        } else {
            articlePostViewHolder.postPriorityText.setVisibility(View.GONE);
        }

        // A groupId of 0 marks a personal post; any other value is treated as a group post.
        if (data.getGroupId() != 0) {
            articlePostViewHolder.appOrCommunityText.setText(Appconstant.localLanguageList.get(1091,""));
            articlePostViewHolder.groupRelationIcon.setVisibility(View.VISIBLE);

            // Roles are matched case-insensitively, and for a role other than these three no
            // branch changes the label or its color.
            if (data.getGroup_role().equalsIgnoreCase("admin")) {
                articlePostViewHolder.memberFollowerText.setText(Appconstant.localLanguageList.get(1088,""));
                articlePostViewHolder.memberFollowerText.setTextColor(context.getResources().getColor(R.color.colorAccent));
            } else if (data.getGroup_role().equalsIgnoreCase("normal")) {
                articlePostViewHolder.memberFollowerText.setText(Appconstant.localLanguageList.get(1089,""));
                articlePostViewHolder.memberFollowerText.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
            } else if (data.getGroup_role().equalsIgnoreCase("follower")) {
                articlePostViewHolder.memberFollowerText.setText(Appconstant.localLanguageList.get(1090,""));
                articlePostViewHolder.memberFollowerText.setTextColor(context.getResources().getColor(R.color.solid_three));
            }
        } else {

            articlePostViewHolder.appOrCommunityText.setText(Appconstant.localLanguageList.get(1092,""));
            articlePostViewHolder.groupRelationIcon.setVisibility(View.GONE);

            // The post's author sees the admin label on their own posts
            if (currentUserId.equalsIgnoreCase(data.getUserId())) {
                articlePostViewHolder.memberFollowerText.setText(Appconstant.localLanguageList.get(1088,""));
                articlePostViewHolder.memberFollowerText.setTextColor(context.getResources().getColor(R.color.colorAccent));
            } else {
                articlePostViewHolder.memberFollowerText.setText(Appconstant.localLanguageList.get(1090,""));
                articlePostViewHolder.memberFollowerText.setTextColor(context.getResources().getColor(R.color.solid_three));
            }
        }

        // Shared post: show the original group and author inside a bordered frame
        if (data.getShareParentGroupId() != 0) {

            // This block runs after the group/personal block on purpose, so hiding
            // groupRelationIcon below overrides the VISIBLE set for group posts.
            articlePostViewHolder.otherGroupPostView.setVisibility(View.VISIBLE);
            //to hide the icon [ > ] of original post
            articlePostViewHolder.groupRelationIcon.setVisibility(View.GONE);

            // setMargins takes raw pixels. The non-shared branch resets both the background and
            // the margins to zero, which recycled holders need.
            articlePostViewHolder.borderLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.feed_share_border));
            RelativeLayout.LayoutParams parms = (RelativeLayout.LayoutParams)articlePostViewHolder.borderLayout.getLayoutParams();
            parms.setMargins(15,10,15,10);
            articlePostViewHolder.borderLayout.setLayoutParams(parms);

            GlideApp.with(context)
                    .load_4(data.getShare_parent_logo().trim())
                    .placeholder(R.drawable.img_default_community)
                    .error(R.drawable.img_default_community)
                    .fallback(R.drawable.img_default_community)
                    .into(articlePostViewHolder.shareImage);

            articlePostViewHolder.otherGroupNameText.setText(data.getShareParentGroupName());
            // A share parent type of 1 gets the same label as group posts (1091); every other
            // value gets the personal label (1092).
            if (data.getShareParentType() == 1) {
                articlePostViewHolder.groupOrPortfolioText.setText(Appconstant.localLanguageList.get(1091,""));
            } else {
                articlePostViewHolder.groupOrPortfolioText.setText(Appconstant.localLanguageList.get(1092,""));
            }

            // Admin, member and follower show an icon; any other role shows connect text chosen by
            // the parent type.
            if (data.getShare_parent_role().equalsIgnoreCase("admin")) {
                articlePostViewHolder.connectText.setVisibility(View.GONE);
                articlePostViewHolder.connectImage.setVisibility(View.VISIBLE);
                articlePostViewHolder.connectImage.setImageResource(R.drawable.img_feed_icon_admin);

            } else if (data.getShare_parent_role().equalsIgnoreCase("member")) {
                articlePostViewHolder.connectText.setVisibility(View.GONE);
                articlePostViewHolder.connectImage.setVisibility(View.VISIBLE);
                articlePostViewHolder.connectImage.setImageResource(R.drawable.img_feed_icon_members);

            } else if (data.getShare_parent_role().equalsIgnoreCase("follower")) {
                articlePostViewHolder.connectText.setVisibility(View.GONE);
                articlePostViewHolder.connectImage.setVisibility(View.VISIBLE);
                articlePostViewHolder.connectImage.setImageResource(R.drawable.img_feed_icon_followrs);

            } else {
                articlePostViewHolder.connectText.setVisibility(View.VISIBLE);
                articlePostViewHolder.connectImage.setVisibility(View.GONE);

                if (data.getShareParentType() == 1) {
                    articlePostViewHolder.connectText.setText(Appconstant.localLanguageList.get(1093,""));
                } else {
                    articlePostViewHolder.connectText.setText(Appconstant.localLanguageList.get(1094,""));
                }
            }
            // In a shared post this line shows the sharer with suffix 1099, while userNameText
            // below shows the original author.
            articlePostViewHolder.otherUserNameText.setText(data.getUserName() + Appconstant.localLanguageList.get(1099,""));

            articlePostViewHolder.userNameText.setText(data.getShare_parent_user_name().trim());
            // In shared mode this field carries the parent role; its visibility is not changed
            // here.
            articlePostViewHolder.cityStateText.setText(data.getShare_parent_role().trim());

            // An empty image URL skips the load entirely instead of showing the placeholder.
            if (!(data.getShare_parent_user_img().trim().isEmpty())) {
                GlideApp.with(context)
                        .load_4(data.getShare_parent_user_img().trim())
                        .placeholder(R.drawable.img_default_user_icon)
                        .error(R.drawable.img_default_user_icon)
                        .fallback(R.drawable.img_default_user_icon)
                        .into(articlePostViewHolder.userImage);
            }

            // A created date of 0 leaves postDateText unchanged.
            if (data.getCreatedUnixDate() != 0) {
                String relativeDate = Utils.fetchRelativeDateTime(data.getCreatedUnixDate());
                articlePostViewHolder.postDateText.setText(relativeDate);
            }
        }
        else {

            articlePostViewHolder.userNameText.setText(data.getUserName().trim());
            if (!(data.getUserProfileImg().trim().isEmpty())) {
                GlideApp.with(context)
                        .load_4(data.getUserProfileImg().trim())
                        .placeholder(R.drawable.img_default_user_icon)
                        .error(R.drawable.img_default_user_icon)
                        .fallback(R.drawable.img_default_user_icon)
                        .into(articlePostViewHolder.userImage);
            }
            if (!(data.getUserCity().equalsIgnoreCase(""))) {
                articlePostViewHolder.cityStateText.setVisibility(View.VISIBLE);
                articlePostViewHolder.cityStateText.setText(data.getUserCity().trim());
            } else {
                articlePostViewHolder.cityStateText.setVisibility(View.GONE);
            }

            // A post counts as edited only when the updated time is non-zero and differs from the
            // created time. For example, created 1000 and updated 1000 shows the plain relative
            // date, while updated 1300 shows it with suffix 1178. The created value is unboxed
            // here, so a null created date throws.
            if (data.getUpdatedUnixDate() != 0 && data.getUpdatedUnixDate() != data.getCreatedUnixDate().intValue()) {
                String relativeDate = Utils.fetchRelativeDateTime(data.getUpdatedUnixDate());
                articlePostViewHolder.postDateText.setText(relativeDate + Appconstant.localLanguageList.get(1178,""));
            } else {
                String relativeDate = Utils.fetchRelativeDateTime(data.getCreatedUnixDate());
                articlePostViewHolder.postDateText.setText(relativeDate);
            }

            // Undoes the shared-post frame so a holder last bound to a shared post does not keep
            // its border, margins or inner view.
            articlePostViewHolder.borderLayout.setBackground(null);
            RelativeLayout.LayoutParams parms = (RelativeLayout.LayoutParams)articlePostViewHolder.borderLayout.getLayoutParams();
            parms.setMargins(0,0,0,0);
            articlePostViewHolder.borderLayout.setLayoutParams(parms);
            articlePostViewHolder.otherGroupPostView.setVisibility(View.GONE);
        }

        // isOnlyMe == 1 marks a post visible only to its author
        if (data.getIsOnlyMe() == 1){
            articlePostViewHolder.onlyYouCanSeeView.setVisibility(View.VISIBLE);
        }else {
            articlePostViewHolder.onlyYouCanSeeView.setVisibility(View.GONE);
        }

        final List<SimleHashTagModel> simleHashTagModelList = Utils.parseHashtags(data.getKeyhash(), data.getCatModuleName());
        if (simleHashTagModelList.size() == 0) {
            articlePostViewHolder.hashDivider.setVisibility(View.GONE);
        } else {
            articlePostViewHolder.hashDivider.setVisibility(View.VISIBLE);

            // Removes listeners from earlier binds of this recycled holder; the tag click listener
            // is added again after this block.
            articlePostViewHolder.hashtagView.removeListeners();
            articlePostViewHolder.hashtagView.setData(simleHashTagModelList, new HashtagView.DataTransform<SimleHashTagModel>() {
                @Override
                public CharSequence prepare(final SimleHashTagModel item) {
                    return (new SpannableString(item.getTitle()));
                }
            });
        }

        articlePostViewHolder.hashtagView.addOnTagClickListener(new HashtagView.TagsClickListener() {
            @Override
            public void onItemClicked(final Object item) {
                SimleHashTagModel simleHashTagModel = ((SimleHashTagModel) item);
                // An empty type sends action 5586, any other type sends 5487. The payload is
                // "id,title"; for example, id 12 and title "java" give "12,java".
                if (simleHashTagModel.getType().isEmpty()) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 5586, simleHashTagModel.getId() + "," + simleHashTagModel.getTitle());
                    }
                } else {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 5487, simleHashTagModel.getId() + "," + simleHashTagModel.getTitle());
                    }
                }
                // The screen transition runs after either hashtag action.
                Bungee.split(context);
            }
        });

        // Action codes sent to the listener: 0 for the card and description, 4 for more, 8956 for
        // the relation icon, 9981 for author name or image, 6747 for the shared group view, 6748
        // for the sharer's name and 6750 for the group belt. The position is read at click time,
        // so it is RecyclerView.NO_POSITION (-1) if the item has left the adapter.
        articlePostViewHolder.itemView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
                        }
                    }
                }
        );
        articlePostViewHolder.shortDescText.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
                        }
                    }
                }
        );
        articlePostViewHolder.moreButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(holder.getAdapterPosition(), 4, "");
                        }
                    }
                }
        );
        articlePostViewHolder.groupRelationIcon.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(holder.getAdapterPosition(), 8956, "");
                        }
                    }
                }
        );

        articlePostViewHolder.userNameText.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
                        }
                    }
                }
        );

        articlePostViewHolder.userImage.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
                        }
                    }
                }
        );

        articlePostViewHolder.otherGroupPostView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(holder.getAdapterPosition(), 6747, "");
                        }
                    }
                }
        );
        articlePostViewHolder.otherUserNameText.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(holder.getAdapterPosition(), 6748, "");
                        }
                    }
                }
        );
        articlePostViewHolder.groupNameBelt.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(holder.getAdapterPosition(), 6750, "");
                        }
                    }
                }
        );

    }

    /**
     * Binds a post into a DescPostHolder; any other holder type fails the cast.
     */
    private void bindPostItem2(final DataMainDashboardFeed.MainFeedList itemData, final RecyclerView.ViewHolder holder) {

        final DescPostHolder descPostViewHolder = (DescPostHolder) holder;

        // An empty image URL loads a fixed default image; load failures fall back to the local
        // drawable.
        if(itemData.getImg_url().isEmpty()){
            GlideApp.with(context)
                    .load_4("https://feed-host.example/uploads/common_images/img_facility.jpg")
                    .placeholder(R.drawable.img_default_post)
                    .error(R.drawable.img_default_post)
                    .fallback(R.drawable.img_default_post)
                    .into(descPostViewHolder.mainImage);
        }
        else {

            GlideApp.with(context)
                    .load_4(itemData.getImg_url())
                    .placeholder(R.drawable.img_default_post)
                    .error(R.drawable.img_default_post)
                    .fallback(R.drawable.img_default_post)
                    .into(descPostViewHolder.mainImage);
        }

        descPostViewHolder.titleText.setText(itemData.getTitle());
        // Text detected as HTML is rendered through setHtml; all other text is set as plain text.
        if (DetectHtml.isHtml(itemData.getText_one().trim())) {
            descPostViewHolder.descText.setHtml(itemData.getText_one().trim());
        } else {
            descPostViewHolder.descText.setText(itemData.getText_one().trim());
        }

        // Both branches show the same count; only the icon reflects whether the user has liked.
        if (itemData.getIsYouLiked() == 1) {
            descPostViewHolder.likeText.setText(""+itemData.getLikeCount());
            descPostViewHolder.likeImage.setImageResource(R.drawable.img_feed_like_selected);
        } else {
            descPostViewHolder.likeText.setText(""+itemData.getLikeCount());
            descPostViewHolder.likeImage.setImageResource(R.drawable.img_feed_like_normal);
        }

        if (itemData.getIsYouCommented() == 1) {
            descPostViewHolder.commentText.setText(""+itemData.getCommentCount());
            descPostViewHolder.commentImage.setImageResource(R.drawable.img_feed_comment_selected);
        } else {
            descPostViewHolder.commentText.setText(""+itemData.getCommentCount());
            descPostViewHolder.commentImage.setImageResource(R.drawable.img_feed_comment_normal);
        }

        // Toggle the like locally with a bounce animation, then notify the listener
        descPostViewHolder.likeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a network connection the click does nothing at all: no animation, no
                // local toggle and no callback.
                if (itemClickListener != null && Utils.isNetworkAvailable(context)) {
                    final Animation myAnim = AnimationUtils.loadAnimation(context, R.anim.bounce);
                    MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20);
                    myAnim.setInterpolator(interpolator);
                    descPostViewHolder.likeImage.startAnimation(myAnim);

                    // The toggle reads and writes the feedList entry at the position current at
                    // click time, not the itemData captured at bind time, so the stored flag and
                    // count stay in step with later changes to the list.
                    if (feedList.get(descPostViewHolder.getAdapterPosition()).getIsYouLiked() == 1) {
                        feedList.get(descPostViewHolder.getAdapterPosition()).setIsYouLiked(0);
                        feedList.get(descPostViewHolder.getAdapterPosition()).setLikeCount(feedList.get(descPostViewHolder.getAdapterPosition()).getLikeCount() - 1);
                        descPostViewHolder.likeImage.setImageResource(R.drawable.img_feed_like_normal);
                        descPostViewHolder.likeText.setText(""+feedList.get(descPostViewHolder.getAdapterPosition()).getLikeCount());
                    } else {
                        feedList.get(descPostViewHolder.getAdapterPosition()).setIsYouLiked(1);
                        feedList.get(descPostViewHolder.getAdapterPosition()).setLikeCount(feedList.get(descPostViewHolder.getAdapterPosition()).getLikeCount() + 1);
                        descPostViewHolder.likeImage.setImageResource(R.drawable.img_feed_like_selected);

                        // A count that becomes exactly 1 shows the localized string 1100 instead
                        // of a number; for example, liking at 0 gives that string, while 4 to 5
                        // shows "5". Unliking always shows the plain number, so 1 to 0 shows "0".
                        if (feedList.get(descPostViewHolder.getAdapterPosition()).getLikeCount() == 1) {
                            descPostViewHolder.likeText.setText(Appconstant.localLanguageList.get(1100,""));
                        } else {
                            descPostViewHolder.likeText.setText(""+itemData.getLikeCount());
                        }
                    }
                    // The listener is told (action 1) only after the local flag and count are
                    // already flipped, so it sees the new state.
                    itemClickListener.onItemClick(descPostViewHolder.getAdapterPosition(), 1, "");
                }
            }
        });

        // Action 2 is for tapping the like count; action 3 below is for the comment area.
        descPostViewHolder.likeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(descPostViewHolder.getAdapterPosition(), 2, "");
                }
            }
        });

        descPostViewHolder.commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(descPostViewHolder.getAdapterPosition(), 3, "");
                }
            }
        });
    }

    /**
     * Static because it needs no adapter state. The other holders are inner classes and keep a
     * reference to the adapter.
     */
    static final class EmptyViewHolder extends RecyclerView.ViewHolder {

        EmptyViewHolder(final View view) {
            super(view);
        }
    }

    final class SpacerViewHolder extends RecyclerView.ViewHolder {
        SpacerViewHolder(final View view) {
            super(view);
        }
    }

    final class FooterViewHolder extends RecyclerView.ViewHolder {
        FooterViewHolder(final View view) {
            super(view);
        }
    }

    /**
     * The title and "view more" labels are fixed, so they are set once when the holder is created
     * rather than on each bind.
     */
    final class SectionHeaderViewHolder  extends RecyclerView.ViewHolder {

        private TextView titleText;
        private TextView viewMoreText;
        private RecyclerView recyclerView ;

        SectionHeaderViewHolder(View view){
            super(view);

            titleText =(TextView)view.findViewById(R.id.txtText);
            viewMoreText = (TextView)view.findViewById(R.id.txtViewMore);
            recyclerView=(RecyclerView)view.findViewById(R.id.recycleview);

            titleText.setText(Appconstant.localLanguageList.get(1194,""));

            viewMoreText.setText(Appconstant.localLanguageList.get(1195,""));
        }

    }

}
