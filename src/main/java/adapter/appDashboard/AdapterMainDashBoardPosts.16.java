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
import util.Utils;
import youtubeview.models.ImageLoader;

/**
 * Feed adapter for the main dashboard. Every click is forwarded to itemClickListener as the
 * adapter position, an action code and a string payload, which is empty unless a tag was clicked.
 */
public class AdapterMainDashBoardPosts extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {

    /**
     * May be null; every click handler checks it before calling.
     */
    AdapterMainDashBoardPosts.OnItemClickListener itemClickListener;

    List<DataMainDashboardFeed.MainFeedList> feedList = new ArrayList<>();
    private List<DataMainDashboardFeed.MySubgroup> mySubgroups = new ArrayList<>();
    private List<DataGroupUserJoingRequest.GroupsPendingReqList> pendingRequests = new ArrayList<>();;
    private ArrayList<DataCommunityListNearBy.NearbyGroupByLocation> nearbyGroups = new ArrayList<>();;
    private String currentUserId ="";
    final SparseArray<LinkModel> linkModels = new SparseArray<>();
    final Context context;
  
  
    
    final static class EmptyViewHolder extends RecyclerView.ViewHolder {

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
    * Header labels are set once per holder in the constructor, not per bind, since they do not
    * depend on the item. Missing translations fall back to "".
    */
   final class SectionHeaderViewHolder extends RecyclerView.ViewHolder {

        private TextView txtText, txtViewMore;
        private RecyclerView recycleview;

        SectionHeaderViewHolder(View itemView) {
            super(itemView);

            txtText = (TextView) itemView.findViewById(R.id.txtText);
            txtViewMore = (TextView) itemView.findViewById(R.id.txtViewMore);
            recycleview = (RecyclerView) itemView.findViewById(R.id.recycleview);

            txtText.setText(Appconstant.localLanguageList.get(1194,""));
            txtViewMore.setText(Appconstant.localLanguageList.get(1195,""));

        }
    }

    /**
     * The holder must be a DescPostHolder, or the cast throws. Views are recycled, so each
     * visibility and text that varies is set in both branches to clear the previous item's state.
     */
    private void bindGroupFeedItem(final DataMainDashboardFeed.MainFeedList data, final RecyclerView.ViewHolder holder){

        final DescPostHolder descPostHolder = (DescPostHolder) holder;

        descPostHolder.mainGroupNameText.setText(data.getGroup_name());
        // trim() requires a non-null logo; Glide's placeholder and error drawables only cover load
        // failures.
        GlideApp.with(context)
                .load(data.getGroup_logo().trim())
                .placeholder(R.drawable.img_default_community)
                .error(R.drawable.img_default_community)
                .fallback(R.drawable.img_default_community)
                .into(((DescPostHolder) holder).mainGroupIcon);

        if(data.getIsHighPriority()==1){
            descPostHolder.postPriorityText.setVisibility(View.VISIBLE);
            descPostHolder.postPriorityText.setText(Appconstant.localLanguageList.get(1177,""));
        } else {
            descPostHolder.postPriorityText.setVisibility(View.GONE);
        }

        // A groupId of 0 means the post is not in a group. The role label then comes from
        // comparing the current user with the post's author.
        if(data.getGroupId()!=0){
            descPostHolder.appOrCommunityText.setText(Appconstant.localLanguageList.get(1091,""));
            descPostHolder.groupRelationIcon.setVisibility(View.VISIBLE);
            if(data.getGroup_role().equalsIgnoreCase("admin")){
                descPostHolder.memberFollowerText.setText(Appconstant.localLanguageList.get(1088,""));
                descPostHolder.memberFollowerText.setTextColor(context.getResources().getColor(R.color.colorAccent));
            } else if(data.getGroup_role().equalsIgnoreCase("normal")){
                descPostHolder.memberFollowerText.setText(Appconstant.localLanguageList.get(1089,""));
                descPostHolder.memberFollowerText.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
            } else if(data.getGroup_role().equalsIgnoreCase("follower")){
                descPostHolder.memberFollowerText.setText(Appconstant.localLanguageList.get(1090,""));
                descPostHolder.memberFollowerText.setTextColor(context.getResources().getColor(R.color.solid_three));
            }
        } else {
            descPostHolder.appOrCommunityText.setText(Appconstant.localLanguageList.get(1092,""));
            descPostHolder.groupRelationIcon.setVisibility(View.GONE);
            // currentUserId starts as "" and is compared case-insensitively with the author's id.
            if(currentUserId.equalsIgnoreCase(data.getUserId())){
                descPostHolder.memberFollowerText.setText(Appconstant.localLanguageList.get(1088,""));
                descPostHolder.memberFollowerText.setTextColor(context.getResources().getColor(R.color.colorAccent));
            } else {
                descPostHolder.memberFollowerText.setText(Appconstant.localLanguageList.get(1090,""));
                descPostHolder.memberFollowerText.setTextColor(context.getResources().getColor(R.color.solid_three));
            }
        }

        // A shared post overrides the group branch above: groupRelationIcon, made visible at the
        // group check, is hidden again here. So this block must stay after the group block.
        if(data.getShareParentGroupId()!=0){
            descPostHolder.otherGroupPostView.setVisibility(View.VISIBLE);
            descPostHolder.groupRelationIcon.setVisibility(View.GONE);

            ((DescPostHolder) holder).borderLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.feed_share_border));
            // This cast requires borderLayout to sit directly inside a RelativeLayout. setMargins
            // takes pixels, so 15 and 10 do not scale with screen density.
            RelativeLayout.LayoutParams layoutParams =   (RelativeLayout.LayoutParams) ((DescPostHolder) holder).borderLayout.getLayoutParams();
            //set margin to it
            layoutParams.setMargins(15,10,15,10);
            ((DescPostHolder) holder).borderLayout.setLayoutParams(layoutParams);

            GlideApp.with(context)
                    .load(data.getShare_parent_logo().trim())
                    .placeholder(R.drawable.img_default_community)
                    .error(R.drawable.img_default_community)
                    .fallback(R.drawable.img_default_community)
                    .into(((DescPostHolder) holder).shareImage);

            descPostHolder.otherGroupNameText.setText(data.getShareParentGroupName());

            // A share parent type of 1 gets the same label as a group post at 110; every other
            // type gets the non-group label.
            if(data.getShareParentType()==1){
                descPostHolder.groupOrPortfolioText.setText(Appconstant.localLanguageList.get(1091,""));
            } else {
                descPostHolder.groupOrPortfolioText.setText(Appconstant.localLanguageList.get(1092,""));
            }
            // Known roles show an icon and hide the text; any other role shows a connect text
            // chosen by parent type.
            if(data.getShare_parent_role().equalsIgnoreCase("admin")){
                descPostHolder.connectText.setVisibility(View.GONE);
                descPostHolder.connectImage.setVisibility(View.VISIBLE);
                descPostHolder.connectImage.setImageResource(R.drawable.img_feed_icon_admin);
            } else if(data.getShare_parent_role().equalsIgnoreCase("member")){
                descPostHolder.connectText.setVisibility(View.GONE);
                descPostHolder.connectImage.setVisibility(View.VISIBLE);
                descPostHolder.connectImage.setImageResource(R.drawable.img_feed_icon_members);
            } else if(data.getShare_parent_role().equalsIgnoreCase("follower")){
                descPostHolder.connectText.setVisibility(View.GONE);
                descPostHolder.connectImage.setVisibility(View.VISIBLE);
                descPostHolder.connectImage.setImageResource(R.drawable.img_feed_icon_followrs);
            } else {
                descPostHolder.connectText.setVisibility(View.VISIBLE);
                descPostHolder.connectImage.setVisibility(View.GONE);
                if(data.getShareParentType()==1){
                    descPostHolder.connectText.setText(Appconstant.localLanguageList.get(1093,""));
                } else {
                    descPostHolder.connectText.setText(Appconstant.localLanguageList.get(1094,""));
                }
            }
            descPostHolder.otherUserNameText.setText(data.getUserName()+
                    Appconstant.localLanguageList.get(1099,""));
            descPostHolder.userNameText.setText(data.getShare_parent_user_name().trim());
            descPostHolder.cityStateText.setText(data.getShare_parent_role().trim());

            // An empty image URL skips the load entirely, so no placeholder is applied in that
            // case.
            if(!data.getShare_parent_user_img().trim().isEmpty()){
                GlideApp.with(context)
                        .load(data.getShare_parent_user_img().trim())
                        .placeholder(R.drawable.img_default_user_icon)
                        .error(R.drawable.img_default_user_icon)
                        .fallback(R.drawable.img_default_user_icon)
                        .into(descPostHolder.userImage);
            }

            // With a creation time of 0 the date text is left as it was.
            if(data.getCreatedUnixDate()!=0){
                String dateStr = Utils.fetchRelativeDateTime(data.getCreatedUnixDate());
                descPostHolder.postDateText.setText(dateStr);
            }

        } else {
            descPostHolder.userNameText.setText(data.getUserName().trim());

            if(!data.getUserProfileImg().trim().isEmpty()){
                GlideApp.with(context)
                        .load(data.getUserProfileImg().trim())
                        .placeholder(R.drawable.img_default_user_icon)
                        .error(R.drawable.img_default_user_icon)
                        .fallback(R.drawable.img_default_user_icon)
                        .into(((DescPostHolder) holder).userImage);
            }

            if(!data.getUserCity().equalsIgnoreCase("")){
                descPostHolder.cityStateText.setVisibility(View.VISIBLE);
                descPostHolder.cityStateText.setText(data.getUserCity().trim());
            } else {
                descPostHolder.cityStateText.setVisibility(View.GONE);
            }

            // The edited suffix needs a nonzero update time that differs from creation. For
            // example, created 1000 and updated 1000 shows the date for 1000 alone, while updated
            // 1500 shows the date for 1500 plus the suffix.
            if(data.getUpdatedUnixDate()!=0&&data.getUpdatedUnixDate()!=data.getCreatedUnixDate()){
                String dateStr = Utils.fetchRelativeDateTime(data.getUpdatedUnixDate());
                descPostHolder.postDateText.setText(dateStr + Appconstant.localLanguageList.get(1178,""));
            } else {
                String dateStr = Utils.fetchRelativeDateTime(data.getCreatedUnixDate());
                descPostHolder.postDateText.setText(dateStr );
            }

            //remove border from layout
            descPostHolder.borderLayout.setBackground(null);
            // Recycled holders may still carry the shared-post border and margins, so both are
            // reset here.
            RelativeLayout.LayoutParams layoutParams =   (RelativeLayout.LayoutParams) (descPostHolder.borderLayout).getLayoutParams();
            //set margin to it
            layoutParams.setMargins(0,0,0,0);
            (descPostHolder).borderLayout.setLayoutParams(layoutParams);

            descPostHolder.otherGroupPostView.setVisibility(View.GONE);
        }

        // Set in both branches so a recycled holder does not keep the "only you" marker.
        if(data.getIsOnlyMe()==1){
            descPostHolder.onlyYouCanSeeView.setVisibility(View.VISIBLE);
        } else {
            descPostHolder.onlyYouCanSeeView.setVisibility(View.GONE);
        }

        final List<SimleHashTagModel> list = Utils.parseHashtags(data.getKeyhash(),data.getCatModuleName());

        // Old listeners are only removed when there are tags. addOnTagClickListener below runs on
        // every bind of this holder.
        if(list.size()==0){
            ((DescPostHolder) holder).hashDivider.setVisibility(View.GONE);
        } else {
            ((DescPostHolder) holder).hashDivider.setVisibility(View.VISIBLE);
            ((DescPostHolder) holder).hashtagView.removeListeners();
            ((DescPostHolder) holder).hashtagView.setData(list, new HashtagView.DataTransform<SimleHashTagModel>() {
                @Override
                public CharSequence prepare(SimleHashTagModel item) {
                    String text = item.getTitle();
                    SpannableString spannableString = new SpannableString(text);
                    return spannableString;
                }
            });
        }

        // tags without a type are plain hashtags, typed tags get their own event
        ((DescPostHolder) holder).hashtagView.addOnTagClickListener(new HashtagView.TagsClickListener() {
            @Override
            public void onItemClicked(Object item) {
                SimleHashTagModel tag = (SimleHashTagModel) item;
                // The payload is id and title joined by a comma; for example, id 12 and title
                // "java" give "12,java". Untyped tags send 5586, typed ones send 5487.
                if(tag.getType().isEmpty()){
                    if (itemClickListener != null) {
                        // The position is read when the click happens rather than captured at
                        // bind, so it stays correct after items move. It is
                        // RecyclerView.NO_POSITION (-1) if the holder has already been removed.
                        itemClickListener.onItemClick(holder.getAdapterPosition(),
                                5586,
                                tag.getId() + "," + tag.getTitle());
                    }
                } else {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(),
                                5487,
                                tag.getId() + "," + tag.getTitle());
                    }
                }
                // The split transition runs on every tag click, even when no listener is set.
                Bungee.split(context);
            }
        });

        ((DescPostHolder)holder).itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(),
                            0, "");
                }
            }
        });

        ((DescPostHolder)holder).descText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(descPostHolder.getAdapterPosition(),
                            0, "");
                }
            }
        });

        ((DescPostHolder)holder).moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(),
                            4, "");
                }
            }
        });

        descPostHolder.groupRelationIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(),
                            8956, "");
                }
            }
        });

        descPostHolder.userNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(),
                            9981, "");
                }
            }
        });

        descPostHolder.userImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(),
                            9981, "");
                }
            }
        });

        descPostHolder.otherGroupPostView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(),
                            6747, "");
                }
            }
        });

        descPostHolder.otherUserNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(),
                            6748, "");
                }
            }
        });

        descPostHolder.groupNameBelt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(),
                            6750, "");
                }
            }
        });

    }

    /**
     * The holder must be an EventPostViewHolder. An empty image URL loads a fixed common image
     * instead of showing only the placeholder.
     */
    private void bindPhotoFeedItem(DataMainDashboardFeed.MainFeedList data, final RecyclerView.ViewHolder holder) {

        final EventPostViewHolder eventPostViewHolder = (EventPostViewHolder) holder;

        if(data.getImg_url().isEmpty()){
            GlideApp.with(context)
                    .load("https://media.example/uploads/common_images/img_project.jpg")
                    .placeholder(R.drawable.img_default_post)
                    .error(R.drawable.img_default_post)
                    .fallback(R.drawable.img_default_post)
                    .into(eventPostViewHolder.mainImage);

        } else {
            GlideApp.with(context)
                    .load(data.getImg_url())
                    .placeholder(R.drawable.img_default_post)
                    .error(R.drawable.img_default_post)
                    .fallback(R.drawable.img_default_post)
                    .into(eventPostViewHolder.mainImage);
        }

        eventPostViewHolder.titleText.setText(data.getTitle());

        // The count is shown either way; only the icon depends on whether the user has commented.
        if(data.getIsYouCommented()==1){
            eventPostViewHolder.commentText.setText(String.valueOf(data.getCommentCount()));
            eventPostViewHolder.commentImage.setImageResource(R.drawable.img_feed_comment_selected);
        } else {
            eventPostViewHolder.commentText.setText(String.valueOf(data.getCommentCount()));
            eventPostViewHolder.commentImage.setImageResource(R.drawable.img_feed_comment_normal);
        }

        eventPostViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(eventPostViewHolder.getAdapterPosition(),
                            0, "");
                }
            }
        });

        eventPostViewHolder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // Here the more button sends 1, not the 4 used by group posts, so the listener
                    // must tell layouts apart by code.
                    itemClickListener.onItemClick(eventPostViewHolder.getAdapterPosition(),
                            1, "");
                }
            }
        });

        eventPostViewHolder.commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(eventPostViewHolder.getAdapterPosition(),
                            3, "");
                }
            }
        });
    }

    /**
     * Loads with the ImageView's own context, and uses no placeholder, unlike the feed images.
     * centerCrop fills the requested size.
     */
    private ImageLoader imageLoader = new ImageLoader() {
        @Override
        public void loadImage(@NonNull ImageView imageView, @NonNull final String url, int width, int height) {
            GlideApp.with(imageView.getContext())
                    .load(url)
                    .override(height, width)
                    .centerCrop()
                    .into(imageView);
        }
    };

}
