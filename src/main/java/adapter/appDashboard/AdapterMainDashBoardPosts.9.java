package adapter.appDashboard;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.quasabex.startupWeb.R;

import customclass.GlideApp;
import customclass.urlPriview.LinkModel;

import java.util.ArrayList;
import java.util.List;
import model.appDashboard.DataCommunityListNearBy;
import model.appDashboard.DataMainDashboardFeed;
import model.group.DataGroupUserJoingRequest;

import util.Appconstant;
import util.DetectHtml;
import util.Utils;
import youtubeview.models.ImageLoader;

public class AdapterMainDashBoardPosts extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<DataMainDashboardFeed.MainFeedList> feedList = new ArrayList<>();
    OnItemClickListener itemClickListener;

    final SparseArray<LinkModel> linkModels = new SparseArray<>();
    private  List<DataGroupUserJoingRequest.GroupsPendingReqList> pendingRequests = new ArrayList<>();
    private ArrayList<DataCommunityListNearBy.NearbyGroupByLocation> nearbyGroups = new ArrayList<>();
    private String currentUserId="";
    private ImageLoader imageLoader = new ImageLoader() {
        @Override
        public void loadImage(@NonNull ImageView imageview, @NonNull String url, int width, int height) {
            GlideApp
                    .with(imageview.getContext())
                    .load_4(url)
                    .override(height,width)
                    .centerCrop()
                    .into(imageview);
        }
    };
    final Context context;

    static final class SpacerViewHolder extends RecyclerView.ViewHolder  {
        SpacerViewHolder(View view) {
            super(view);
        }
    }

    final class EmptyViewHolder extends RecyclerView.ViewHolder {
        EmptyViewHolder(View view) {
            super(view);
        }
    }


    final class FooterViewHolder extends RecyclerView.ViewHolder {

        FooterViewHolder(View view) {
            super(view);

        }
    }

    final class SectionHeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView titleText, viewMoreText;
        private RecyclerView recyclerView;
        SectionHeaderViewHolder(View view) {
            super(view);
            titleText = (TextView) view.findViewById(R.id.txtText);
            viewMoreText = (TextView) view.findViewById(R.id.txtViewMore);
            recyclerView = (RecyclerView) view.findViewById(R.id.recycleview);

            // Header labels come from the localized table once, when the holder is created. A
            // missing key yields "", and rebinding does not refresh them.
            titleText.setText(Appconstant.localLanguageList.get(1194, ""));
            viewMoreText.setText(Appconstant.localLanguageList.get(1195, ""));
        }
    }

    /**
     * Binds an ad-banner row. The holder must be an AdBannerViewHolder, or the cast throws. Title
     * and module name are trimmed, so both must be non-null.
     */
    private void bindAdBanner(DataMainDashboardFeed.MainFeedList model, RecyclerView.ViewHolder holder) {
        final AdBannerViewHolder largeAdsImageText = (AdBannerViewHolder) holder;

        GlideApp
                .with(context)
                .load_4(model.getImg_url())
                .placeholder(R.drawable.img_default_post)
                .error(R.drawable.img_default_post)
                .fallback(R.drawable.img_default_post)
                .listener(new RequestListener<Drawable>() {
                    // Both callbacks return false, so Glide still goes on to update the target
                    // itself after this code runs.
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                        largeAdsImageText.mainImage.setImageResource(R.drawable.img_default_gallery);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        largeAdsImageText.mainImage.setImageDrawable(resource);
                        return false;
                    }
                })
                .into(largeAdsImageText.mainImage);


        largeAdsImageText.titleText.setText(model.getTitle().trim());
        largeAdsImageText.moduleNameText.setText(model.getCatModuleName().trim());
        // The counts are concatenated as they come, e.g. a like count of 12 shows "  +12" with
        // "Photos" on the next line.
        largeAdsImageText.newPhotoText.setText(model.getVisitCount()+" new photo added");
        largeAdsImageText.photoCountText.setText("  +"+model.getLikeCount()+"\nPhotos");

        largeAdsImageText.photoModuleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The position is read at tap time, not bind time, so it follows later moves.
                    // It is NO_POSITION (-1) if the row was removed. The second argument tells the
                    // listener which part was tapped.
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 5586, "");

                }
            }
        });


    }

    /**
     * Binds a group or app post. It also expects an AdBannerViewHolder. Group logo, user name and
     * profile image are trimmed, so none may be null.
     */
    private void bindGroupPost(DataMainDashboardFeed.MainFeedList model, RecyclerView.ViewHolder holder) {
        final AdBannerViewHolder groupPost = (AdBannerViewHolder) holder;

        groupPost.groupNameBelt.setText(model.getGroup_name());



        GlideApp
                .with(context)
                .load_4(model.getGroup_logo().trim())
                .placeholder(R.drawable.img_default_community)
                .error(R.drawable.img_default_community)
                .fallback(R.drawable.img_default_community)
                .into(groupPost.mainGroupIcon);


        // Only the value 1 marks high priority. Visibility is set in both branches because a
        // recycled holder keeps the state of its last row.
        if (model.getIsHighPriority()==1)
        {
            groupPost.postPriorityText.setVisibility(View.VISIBLE);
            groupPost.postPriorityText.setText(Appconstant.localLanguageList.get(1177, ""));

        }
        else
        {
            groupPost.postPriorityText.setVisibility(View.GONE);
        }


        // A group id of 0 takes the non-group labels. The relation icon is hidden there, so its
        // click code cannot fire for these rows.
        if (model.getGroupId()==0)
        {
            groupPost.appOrCommunityText.setText(Appconstant.localLanguageList.get(1092, ""));
            groupPost.groupRelationIcon.setVisibility(View.GONE);
            // The comparison ignores case. currentUserId starts as "", so it matches only a post
            // whose user id is also empty.
            if (currentUserId.equalsIgnoreCase(model.getUserId()))
            {
                groupPost.memberFollowerAdminText.setText(Appconstant.localLanguageList.get(1088, ""));
                groupPost.memberFollowerAdminText.setTextColor(context.getResources().getColor(R.color.colorAccent));
            }
            else
            {
                groupPost.memberFollowerAdminText.setText(Appconstant.localLanguageList.get(1090, ""));
                groupPost.memberFollowerAdminText.setTextColor(context.getResources().getColor(R.color.solid_three));
            }

        }
        else
        {
            groupPost.appOrCommunityText.setText(Appconstant.localLanguageList.get(1091, ""));
            groupPost.groupRelationIcon.setVisibility(View.VISIBLE);

            // Roles are matched ignoring case. The admin label and colour are the same ones used
            // for the owner's own post above.
            if (model.getGroup_role().equalsIgnoreCase("admin"))
            {
                groupPost.memberFollowerAdminText.setText(Appconstant.localLanguageList.get(1088, ""));
                groupPost.memberFollowerAdminText.setTextColor(context.getResources().getColor(R.color.colorAccent));
            }
            else if (model.getGroup_role().equalsIgnoreCase("normal"))
            {
                groupPost.memberFollowerAdminText.setText(Appconstant.localLanguageList.get(1089, ""));
                groupPost.memberFollowerAdminText.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
            }
            else if (model.getGroup_role().equalsIgnoreCase("follower"))
            {
                groupPost.memberFollowerAdminText.setText(Appconstant.localLanguageList.get(1090, ""));
                groupPost.memberFollowerAdminText.setTextColor(context.getResources().getColor(R.color.solid_three));
            }
        }

        groupPost.userNameText.setText(model.getUserName().trim());

        // No image request is made for a blank profile image.
        if (!model.getUserProfileImg().trim().isEmpty()) {
            GlideApp
                    .with(context)
                    .load_4(model.getUserProfileImg().trim())
                    .placeholder(R.drawable.img_default_user_icon)
                    .error(R.drawable.img_default_user_icon)
                    .fallback(R.drawable.img_default_user_icon)
                    .into(groupPost.userImage);

        }


        // The check runs on the untrimmed city, while the shown text is trimmed.
        if (!model.getUserCity().equalsIgnoreCase("")) {
            groupPost.cityStateText.setVisibility(View.VISIBLE);
            groupPost.cityStateText.setText(model.getUserCity().trim());

        } else {
            groupPost.cityStateText.setVisibility(View.GONE);
        }



        // An update time of 0, or one equal to the creation time, counts as never edited. For
        // example, created 1000 and updated 1000 shows only the relative time of 1000. Updated
        // 2000 shows the relative time of 2000 followed by the localized suffix.
        if (model.getUpdatedUnixDate() != 0 && model.getUpdatedUnixDate() != model.getCreatedUnixDate()) {

            String dateFormate = Utils.fetchRelativeDateTime(model.getUpdatedUnixDate());
            groupPost.postDateText.setText((dateFormate+(String) Appconstant.localLanguageList.get(1178, "")));
        } else {

            String dateFormate = Utils.fetchRelativeDateTime(model.getCreatedUnixDate());
            groupPost.postDateText.setText((dateFormate));
        }
        groupPost.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");

                }
            }
        });

        groupPost.groupRelationIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 8956, "");

                }
            }
        });

        groupPost.userNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // Name and avatar send the same code 9981, so the listener cannot tell them
                    // apart.
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");

                }
            }
        });


        groupPost.userImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");

                }
            }
        });

        groupPost.groupNameBeltLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6750, "");

                }
            }
        });

    }

    /**
     * Binds the quote and image parts of a text post. The holder must be a ContextViewHolder.
     */
    private void bindTextPost(DataMainDashboardFeed.MainFeedList model, RecyclerView.ViewHolder holder) {
        final ContextViewHolder textBinding = (ContextViewHolder) holder;


        // The quote block depends on the url being non-empty, yet it shows text_one. Markup is
        // rendered as HTML, and anything else is shown as plain text.
        if (!(model.getUrl().equalsIgnoreCase(""))) {
            textBinding.quoteTextLayout.setVisibility(View.VISIBLE);
            if (DetectHtml.isHtml(model.getText_one().trim())) {
                textBinding.messageText.setHtml(model.getText_one().trim());
            } else {
                textBinding.messageText.setText(model.getText_one().trim());
            }
        } else {
            textBinding.quoteTextLayout.setVisibility(View.GONE);
        }



        // The image and the divider are mutually exclusive. The divider appears only when there is
        // no image.
        if (!(model.getImg_url().equalsIgnoreCase(""))) {

            GlideApp
                    .with(context)
                    .load_4(model.getImg_url().trim())
                    .placeholder(R.drawable.img_default_post)
                    .error(R.drawable.img_default_post)
                    .fallback(R.drawable.img_default_post)
                    .into(textBinding.quoteImage);

            textBinding.quoteImage.setVisibility(View.VISIBLE);
            textBinding.dividerLine.setVisibility(View.GONE);

        } else {
            textBinding.quoteImage.setVisibility(View.GONE);
            textBinding.dividerLine.setVisibility(View.VISIBLE);
        }


    }





}
