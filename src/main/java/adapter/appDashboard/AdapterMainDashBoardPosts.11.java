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
 * Feeds the dashboard RecyclerView with mixed view types. Clicks are reported through
 * itemClickListener, which may be null, and every handler checks for that.
 */
public class AdapterMainDashBoardPosts extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final Context context;
    List<DataMainDashboardFeed.MainFeedList> feedList = new ArrayList<>();


    private List<DataMainDashboardFeed.MySubgroup> mySubgroups = new ArrayList<>();

    private List<DataGroupUserJoingRequest.GroupsPendingReqList> pendingRequests = new ArrayList<>();
    private ArrayList<DataCommunityListNearBy.NearbyGroupByLocation> nearbyGroups = new ArrayList<>();
    private String currentUserId = "";

    /**
     * SparseArray keys are ints, so link previews are looked up by int key rather than by object.
     */
    final SparseArray<LinkModel> linkModels = new SparseArray<>();
    /**
     * loadImage receives height before width, but Glide's override takes width first, so the two
     * arguments are deliberately passed in swapped order here.
     */
    private ImageLoader imageLoader = new ImageLoader() {
        @Override
        public final void loadImage(@NonNull ImageView view, @NonNull String url, int height, int width) {

            GlideApp.with(view.getContext())
                    .load(url)
                    .override(width, height)
                    .centerCrop()
                    .into(view);
        }
    };

    OnItemClickListener itemClickListener;

    final class SectionHeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView titleText;
        private TextView viewMoreText;
        private RecyclerView recyclerView;

        SectionHeaderViewHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.txtText);
            viewMoreText = view.findViewById(R.id.txtViewMore);
            recyclerView = view.findViewById(R.id.recycleview);

            titleText.setText(Appconstant.localLanguageList.get(1194,""));
            viewMoreText.setText(Appconstant.localLanguageList.get(1195,""));

        }


    }

    static final class FooterViewHolder extends RecyclerView.ViewHolder {

        FooterViewHolder(View view) {
            super(view);
        }
    }

    final class EmptyViewHolder extends RecyclerView.ViewHolder {
        EmptyViewHolder(View view) {
            super(view);
        }
    }

    final class SpacerViewHolder extends RecyclerView.ViewHolder {
        SpacerViewHolder(View view) {
            super(view);
        }
    }


    /**
     * Binds a full feed post. genericHolder must be a FeedScreenView1786Holder, or the cast throws
     * ClassCastException. Every click sends the listener the adapter position plus an action code,
     * and only tag clicks carry a non-empty payload.
     */
    private void bindFeedItem5(final DataMainDashboardFeed.MainFeedList food, final RecyclerView.ViewHolder genericHolder) {
        final FeedScreenView1786Holder holder = (FeedScreenView1786Holder) genericHolder;
        holder.communityNameText.setText(food.getGroup_name());


        // The same drawable serves as placeholder, error and fallback, so loading, a failed load
        // and a null model all show the default community image.
        GlideApp.with(context).load(((String) food.getGroup_logo().trim())).placeholder(R.drawable.img_default_community).error(R.drawable.img_default_community).fallback(R.drawable.img_default_community).into(holder.groupImage);

        if (food.getIsHighPriority() == 1) {
            holder.priorityText.setVisibility(View.VISIBLE);
            holder.priorityText.setText(Appconstant.localLanguageList.get(1177,""));
        } else
            holder.priorityText.setVisibility(View.GONE);



        // A group id of 0 marks a post outside any group: comments are hidden, and the role is
        // judged by whether the current user wrote the post.
        if(food.getGroupId()!=0) {
            holder.membershipText.setText(Appconstant.localLanguageList.get(1091,""));
            holder.commentLayout.setVisibility(View.VISIBLE);

            if (food.getGroup_role().equalsIgnoreCase("admin")) {
                holder.rolesText.setText(Appconstant.localLanguageList.get(1088,""));
                holder.rolesText.setTextColor(context.getResources().getColor(R.color.colorAccent));

            } else if (food.getGroup_role().equalsIgnoreCase("normal")) {
                holder.rolesText.setText(Appconstant.localLanguageList.get(1089,""));
                holder.rolesText.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
            }
            else if (food.getGroup_role().equalsIgnoreCase("follower")) {
                holder.rolesText.setText(Appconstant.localLanguageList.get(1090,""));
                holder.rolesText.setTextColor(context.getResources().getColor(R.color.solid_three));


            }
        }else {

            holder.membershipText.setText(Appconstant.localLanguageList.get(1092,""));
            holder.commentLayout.setVisibility(View.GONE);
            // currentUserId starts as "", so until it is set, no author's post is shown with the
            // admin label.
            if (currentUserId.equalsIgnoreCase(food.getUserId())){
                holder.rolesText.setText(Appconstant.localLanguageList.get(1088,""));
                holder.rolesText.setTextColor(context.getResources().getColor(R.color.colorAccent));

            }else {
                holder.rolesText.setText(Appconstant.localLanguageList.get(1090,""));
                holder.rolesText.setTextColor(context.getResources().getColor(R.color.solid_three));


            }

        }




        // This block runs after the group block on purpose: a shared post hides commentLayout even
        // when line 117 has just shown it for a group post.
        if(food.getShareParentGroupId()!=0){


            holder.shareLayoutOutside.setVisibility(View.VISIBLE);
            holder.commentLayout.setVisibility(View.GONE);

            holder.shareLayout.setBackground(ContextCompat.getDrawable(context,R.drawable.feed_share_border));
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)holder.shareLayout.getLayoutParams();
            // setMargins takes raw pixels, not dp, so this inset looks different on screens of
            // different density.
            layoutParams.setMargins(15, 10, 15, 10);
            holder.shareLayout.setLayoutParams(layoutParams);


            GlideApp.with(context).load(((String) food.getShare_parent_logo().trim())).placeholder(R.drawable.img_default_community).error(R.drawable.img_default_community).fallback(R.drawable.img_default_community).into(holder.shareImage);

            holder.shareCommunityNameText.setText(food.getShareParentGroupName());
            // A share parent type of 1 picks the same label that line 116 uses for group posts;
            // any other value picks the label from line 135.
            if(food.getShareParentType()==1){
                holder.shareMembershipText.setText(Appconstant.localLanguageList.get(1091,""));}
            else
            {holder.shareMembershipText.setText(Appconstant.localLanguageList.get(1092,""));}

            if(food.getShare_parent_role().equalsIgnoreCase("admin")){
                holder.shareRoleText.setVisibility(View.GONE);
                holder.roleImage.setVisibility(View.VISIBLE);

                holder.roleImage.setImageResource(R.drawable.img_feed_icon_admin);


            }else if(food.getShare_parent_role().equalsIgnoreCase("member")){
                holder.shareRoleText.setVisibility(View.GONE);
                holder.roleImage.setVisibility(View.VISIBLE);

                holder.roleImage.setImageResource(R.drawable.img_feed_icon_members);


            }else if(food.getShare_parent_role().equalsIgnoreCase("follower")){
                holder.shareRoleText.setVisibility(View.GONE);
                holder.roleImage.setVisibility(View.VISIBLE);
                holder.roleImage.setImageResource(R.drawable.img_feed_icon_followrs);

            }
            else {
                holder.shareRoleText.setVisibility(View.VISIBLE);
                holder.roleImage.setVisibility(View.GONE);
                if(food.getShareParentType()==1){
                    holder.shareRoleText.setText(Appconstant.localLanguageList.get(1093,""));} else{
                    holder.shareRoleText.setText(Appconstant.localLanguageList.get(1094,""));

                }
            }

            holder.shareNameText.setText(food.getUserName()+(String) Appconstant.localLanguageList.get(1099,""));

            holder.userNameText.setText(food.getShare_parent_user_name().trim());
            holder.descriptionText.setText(food.getShare_parent_role().trim());

            if (!(food.getShare_parent_user_img().trim()).isEmpty()) {


                GlideApp.with(context).load(((String) food.getShare_parent_user_img().trim())).placeholder(R.drawable.img_default_user_icon).error(R.drawable.img_default_user_icon).fallback(R.drawable.img_default_user_icon).into(holder.profileImage);


            }
            if (food.getCreatedUnixDate() != 0) {
                String dateTime = Utils.fetchRelativeDateTime(food.getCreatedUnixDate());
                holder.updatedTimeText.setText(dateTime);
            }

        }
        else {
            holder.userNameText.setText(food.getUserName().trim());
            if (!(food.getUserProfileImg().trim()).isEmpty()) {


                GlideApp.with(context).load(((String) food.getUserProfileImg().trim())).placeholder(R.drawable.img_default_user_icon).error(R.drawable.img_default_user_icon).fallback(R.drawable.img_default_user_icon).into(holder.profileImage);


            }

            if (!food.getUserCity().equalsIgnoreCase("")) {

                holder.descriptionText.setVisibility(View.VISIBLE);
                holder.descriptionText.setText(food.getUserCity().trim());
            }else {
                holder.descriptionText.setVisibility(View.GONE);

            }
            // The edited suffix is appended only when an update time exists and differs from the
            // creation time; otherwise the creation time is shown.
            if (food.getUpdatedUnixDate() != 0 && food.getUpdatedUnixDate() != food.getCreatedUnixDate()) {
                String dateTime = Utils.fetchRelativeDateTime(food.getUpdatedUnixDate());


                holder.updatedTimeText.setText(dateTime+(String) Appconstant.localLanguageList.get(1178,""));
            } else {
                String dateTime = Utils.fetchRelativeDateTime(food.getCreatedUnixDate());

                holder.updatedTimeText.setText(dateTime);
            }
            // Holders are recycled, so the unshared branch must undo the border, margins and
            // visibility that the shared branch may have set on this same view earlier.
            holder.shareLayout.setBackground(null);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)holder.shareLayout.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            holder.shareLayout.setLayoutParams(layoutParams);
            holder.shareLayoutOutside.setVisibility(View.GONE);
        }

        List<SimleHashTagModel> hastags = Utils.parseHashtags(food.getKeyhash(), food.getCatModuleName());
        // An empty tag list hides the whole hashtag area instead of showing an empty strip.
        if (hastags.size() == 0) {
            holder.hashTagLayout.setVisibility(View.GONE);
        } else {
            holder.hashTagLayout.setVisibility(View.VISIBLE);
            // Clears the tag listeners left from an earlier binding of this recycled view, so one
            // click does not fire callbacks for an old row.
            holder.tagsView.removeListeners();
            holder.tagsView.setData(hastags, new HashtagView.DataTransform<SimleHashTagModel>() {
                @Override
                public final CharSequence prepare(SimleHashTagModel item) {
                    SpannableString spannableString = new SpannableString(item.getTitle());
                    return spannableString;
                }
            });

        }
        // Each click passes the listener an action code telling which element was clicked
        holder.tagsView.addOnTagClickListener(new HashtagView.TagsClickListener() {
            @Override
            public final void onItemClicked(final Object item) {
                SimleHashTagModel mModel = (SimleHashTagModel) item;
                // A tag with an empty type sends action code 5586, and any other tag sends 5487;
                // both carry the same payload format.
                if (mModel.getType().isEmpty()) {

                    if (itemClickListener != null) {
                        // The payload is the tag id and title joined by a comma, e.g. id 12 with
                        // title "news" gives "12,news". A title that itself contains a comma
                        // yields more than one comma.
                        itemClickListener.onItemClick(genericHolder.getAdapterPosition(), 5586, mModel.getId() + "," + mModel.getTitle());

                    }

                } else {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(genericHolder.getAdapterPosition(), 5487, mModel.getId() + "," + mModel.getTitle());
                    }

                }
                // The transition runs on every tag click, even when no listener is set.
                Bungee.split(context);

            }
        });


        // getAdapterPosition is read at click time rather than captured at bind time, so it stays
        // correct after items are inserted or removed above. It can be RecyclerView.NO_POSITION
        // (-1) while a removal is still being laid out.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (itemClickListener != null) {
                    itemClickListener.onItemClick(genericHolder.getAdapterPosition(), 0, "");
                }
            }
        });

        // A click on the link area sends code 0, the same as a click on the whole item, so the
        // listener cannot tell the two apart.
        holder.linkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (itemClickListener != null) {
                    itemClickListener.onItemClick(genericHolder.getAdapterPosition(), 0, "");
                }
            }
        });


        holder.likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (itemClickListener != null) {
                    itemClickListener.onItemClick(genericHolder.getAdapterPosition(), 4, "");
                }
            }
        });

        holder.commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(genericHolder.getAdapterPosition(), 8956, "");
                }

            }
        });


        holder.userNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(genericHolder.getAdapterPosition(), 9981, "");
                }

            }
        });

        // The profile image and the user name send the same code, 9981, so both act as one target.
        holder.profileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(genericHolder.getAdapterPosition(), 9981, "");
                }

            }
        });


        holder.shareLayoutOutside.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(genericHolder.getAdapterPosition(), 6747, "");
                }

            }
        });

        holder.shareNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(genericHolder.getAdapterPosition(), 6748, "");
                }

            }
        });



        holder.optionMenuImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(genericHolder.getAdapterPosition(), 6750, "");
                }

            }
        });






    }




    /**
     * Binds a title-and-body item. genericHolder must be an ActionViewHolder. The body goes
     * through setHtml only when DetectHtml reports markup; otherwise it is set as plain text.
     */
    private static void bindTextItem(DataMainDashboardFeed.MainFeedList food, RecyclerView.ViewHolder genericHolder) {
        final ActionViewHolder holder = (ActionViewHolder) genericHolder;
        holder.titleText.setText(food.getTitle().trim());
        if(DetectHtml.isHtml(food.getText_one().trim()))
        {holder.bodyText.setHtml(food.getText_one().trim());
        }
        else {
            holder.bodyText.setText(food.getText_one().trim());

        }

    }






}
