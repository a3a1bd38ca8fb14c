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

/** Adapter for the main dashboard feed items. */
public class AdapterMainDashBoardPosts extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<DataMainDashboardFeed.MainFeedList> feedList = new ArrayList<>();
    private List<DataMainDashboardFeed.MySubgroup> mySubgroups = new ArrayList<>();
    private List<DataGroupUserJoingRequest.GroupsPendingReqList> pendingRequests = new ArrayList<>();
    private ArrayList<DataCommunityListNearBy.NearbyGroupByLocation> nearbyGroups = new ArrayList<>();
    final Context context;
    OnItemClickListener itemClickListener;
    private String currentUserId = "";
    final SparseArray<LinkModel> linkModels = new SparseArray<>();
    /**
     * The interface passes height before width, but Glide's override takes width first, so the two
     * arguments are deliberately swapped here. Changing the order would stretch or crop images
     * along the wrong axis.
     */
    private ImageLoader imageLoader = new ImageLoader() {
        @Override
        public final void loadImage(@NonNull ImageView imageView, @NonNull String url, int height, int width) {
            GlideApp.with(imageView.getContext())
                    .load(url)
                    .override(width, height)
                    .centerCrop()
                    .into(imageView);
        }
    };

    /**
     * This holder and the blank and plain ones bind no views. They only give their layouts a
     * distinct holder type.
     */
    static final class EmptyViewHolder extends RecyclerView.ViewHolder {
        EmptyViewHolder(View view) {
            super(view);
        }
    }

    final class ListSectionViewHolder extends RecyclerView.ViewHolder {
        private TextView titleText;
        private TextView viewMoreText;
        private RecyclerView recyclerView;

        ListSectionViewHolder(View view) {
            super(view);
            titleText = (TextView) view.findViewById(R.id.txtText);
            viewMoreText = (TextView) view.findViewById(R.id.txtViewMore);
            recyclerView = (RecyclerView) view.findViewById(R.id.recycleview);
            // These labels are fixed for every section, so they are set once per holder instead of
            // on each bind.
            titleText.setText(Appconstant.localLanguageList.get(1194, ""));
            viewMoreText.setText(Appconstant.localLanguageList.get(1195, ""));
        }
    }

    final class BlankViewHolder extends RecyclerView.ViewHolder {
        BlankViewHolder(View view) {
            super(view);
        }
    }

    final class PlainViewHolder extends RecyclerView.ViewHolder {
        PlainViewHolder(View view) {
            super(view);
        }
    }

    // Binds a group or portfolio post, which may have been shared from another group.
    private void bindGroupPost3(final DataMainDashboardFeed.MainFeedList feedModel, final RecyclerView.ViewHolder holder) {
        // The caller must pass an EventPostViewHolder for this view type. Any other holder throws
        // ClassCastException.
        EventPostViewHolder eventHolder = (EventPostViewHolder) holder;

        eventHolder.mainGroupNameText.setText(feedModel.getGroup_name());

        GlideApp.with(context)
                .load(feedModel.getGroup_logo().trim())
                .placeholder(R.drawable.img_default_community)
                .error(R.drawable.img_default_community)
                .fallback(R.drawable.img_default_community)
                .into(eventHolder.mainGroupIcon);

        // Each visibility flag is set in both branches because the view may still carry state from
        // the item it last showed.
        if (feedModel.getIsHighPriority() == 1) {
            eventHolder.postPriorityText.setVisibility(View.VISIBLE);
            eventHolder.postPriorityText.setText(Appconstant.localLanguageList.get(1177, ""));
        } else {
            eventHolder.postPriorityText.setVisibility(View.GONE);
        }

        if (feedModel.getGroupId() != 0) {
            eventHolder.appOrCommunityText.setText(Appconstant.localLanguageList.get(1091, ""));
            eventHolder.groupRelationImage.setVisibility(View.VISIBLE);
            if (feedModel.getGroup_role().equalsIgnoreCase("admin")) {
                eventHolder.memberFollowerText.setText(Appconstant.localLanguageList.get(1088, ""));
                eventHolder.memberFollowerText.setTextColor(context.getResources().getColor(R.color.colorAccent));
            } else if (feedModel.getGroup_role().equalsIgnoreCase("normal")) {
                eventHolder.memberFollowerText.setText(Appconstant.localLanguageList.get(1089, ""));
                eventHolder.memberFollowerText.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
            } else if (feedModel.getGroup_role().equalsIgnoreCase("follower")) {
                eventHolder.memberFollowerText.setText(Appconstant.localLanguageList.get(1090, ""));
                eventHolder.memberFollowerText.setTextColor(context.getResources().getColor(R.color.solid_three));
            }
        } else {
            eventHolder.appOrCommunityText.setText(Appconstant.localLanguageList.get(1092, ""));
            eventHolder.groupRelationImage.setVisibility(View.GONE);
            // With no group id, the label depends on whether the signed-in user wrote the post.
            // The author gets the same label and colour as a group admin, and everyone else gets
            // the follower label.
            if (currentUserId.equalsIgnoreCase(feedModel.getUserId())) {
                eventHolder.memberFollowerText.setText(Appconstant.localLanguageList.get(1088, ""));
                eventHolder.memberFollowerText.setTextColor(context.getResources().getColor(R.color.colorAccent));
            } else {
                eventHolder.memberFollowerText.setText(Appconstant.localLanguageList.get(1090, ""));
                eventHolder.memberFollowerText.setTextColor(context.getResources().getColor(R.color.solid_three));
            }

        }

        // A non-zero parent group id means the post was shared from another group.
        if (feedModel.getShareParentGroupId() != 0) {
            eventHolder.otherGroupPostView.setVisibility(View.VISIBLE);
            // A shared post hides the relation icon even when the group id is non-zero, overriding
            // the earlier branch.
            eventHolder.groupRelationImage.setVisibility(View.GONE);
            eventHolder.borderLayout.setBackground(ContextCompat.getDrawable(context,R.drawable.feed_share_border));

            // setMargins takes pixels, not dp, so this inset is 15 px left and right and 10 px top
            // and bottom on every screen density.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) eventHolder.borderLayout.getLayoutParams();
            params.setMargins(15, 10, 15, 10);
            eventHolder.borderLayout.setLayoutParams(params);

            GlideApp.with(context)
                    .load(feedModel.getShare_parent_logo().trim())
                    .placeholder(R.drawable.img_default_community)
                    .error(R.drawable.img_default_community)
                    .fallback(R.drawable.img_default_community)
                    .into(eventHolder.shareImage);

            eventHolder.otherGroupNameText.setText(feedModel.getShareParentGroupName());

            // Parent type 1 takes the same label as a non-zero group id above. Every other type
            // takes the alternative label.
            if (feedModel.getShareParentType() == 1){
                eventHolder.groupOrPortfolioText.setText(Appconstant.localLanguageList.get(1091,""));
            }else{
                eventHolder.groupOrPortfolioText.setText(Appconstant.localLanguageList.get(1092,""));
            }

            // Parent roles "admin", "member" and "follower" each get an icon. Any other value
            // shows a text prompt chosen by parent type. Note that this check uses "member", while
            // the group check above uses "normal".
            if (feedModel.getShare_parent_role().equalsIgnoreCase("admin")) {
                eventHolder.connectText.setVisibility(View.GONE);
                eventHolder.connectImage.setVisibility(View.VISIBLE);
                eventHolder.connectImage.setImageResource(R.drawable.img_feed_icon_admin);

            } else if (feedModel.getShare_parent_role().equalsIgnoreCase("member")) {

                eventHolder.connectText.setVisibility(View.GONE);
                eventHolder.connectImage.setVisibility(View.VISIBLE);
                eventHolder.connectImage.setImageResource(R.drawable.img_feed_icon_members);

            } else if (feedModel.getShare_parent_role().equalsIgnoreCase("follower")) {
                eventHolder.connectText.setVisibility(View.GONE);
                eventHolder.connectImage.setVisibility(View.VISIBLE);
                eventHolder.connectImage.setImageResource(R.drawable.img_feed_icon_followrs);

            } else {
                eventHolder.connectText.setVisibility(View.VISIBLE);
                eventHolder.connectImage.setVisibility(View.GONE);

                if (feedModel.getShareParentType() == 1) {
                    eventHolder.connectText.setText(Appconstant.localLanguageList.get(1093, ""));
                } else {
                    eventHolder.connectText.setText(Appconstant.localLanguageList.get(1094, ""));
                }
            }

            // In a shared post, the sharing user's name plus a localized suffix goes in the
            // secondary line. The main name and avatar then show the parent post's author.
            String posted = feedModel.getUserName()+(String) Appconstant.localLanguageList.get(1099, "");

            eventHolder.otherUserNameText.setText(posted);

            eventHolder.userNameText.setText(feedModel.getShare_parent_user_name().trim());
            // For a shared post, this field shows the parent role instead of a city.
            eventHolder.cityStateText.setText(feedModel.getShare_parent_role().trim());

            if (!feedModel.getShare_parent_user_img().trim().isEmpty()) {
                GlideApp.with(context)
                        .load(feedModel.getShare_parent_user_img().trim())
                        .placeholder(R.drawable.img_default_user_icon)
                        .error(R.drawable.img_default_user_icon)
                        .fallback(R.drawable.img_default_user_icon)
                        .into(eventHolder.userImage);
            }

            // For shared posts, the date is set only when a creation time exists. Otherwise the
            // date field keeps its previous text.
            if (feedModel.getCreatedUnixDate() != 0) {
                String dt = Utils.fetchRelativeDateTime(feedModel.getCreatedUnixDate());
                eventHolder.postDateText.setText(dt);
            }

        } else {
            eventHolder.userNameText.setText(feedModel.getUserName().trim());
            if (!feedModel.getUserProfileImg().trim().isEmpty()) {
                GlideApp.with(context)
                        .load(feedModel.getUserProfileImg().trim())
                        .placeholder(R.drawable.img_default_user_icon)
                        .error(R.drawable.img_default_user_icon)
                        .fallback(R.drawable.img_default_user_icon)
                        .into(eventHolder.userImage);
            }

            if (!feedModel.getUserCity().equalsIgnoreCase("")) {
                eventHolder.cityStateText.setVisibility(View.VISIBLE);
                eventHolder.cityStateText.setText(feedModel.getUserCity().trim());
            } else {
                eventHolder.cityStateText.setVisibility(View.GONE);
            }

            // A zero update time, or one equal to the creation time, means the post was never
            // edited. Only then is the creation time shown. For example, created 1000 and updated
            // 1000 shows the creation time, while updated 1500 shows the update time plus the
            // edited suffix.
            if (feedModel.getUpdatedUnixDate() == 0 || feedModel.getUpdatedUnixDate() == feedModel.getCreatedUnixDate().intValue()) {
                String dt = Utils.fetchRelativeDateTime(feedModel.getCreatedUnixDate());
                eventHolder.postDateText.setText(dt);

            } else {
                String dt = Utils.fetchRelativeDateTime(feedModel.getUpdatedUnixDate());
                eventHolder.postDateText.setText(dt + (String) Appconstant.localLanguageList.get(1178, ""));
            }
            // Holders are reused, so the plain branch must undo the shared branch's border,
            // margins and hidden share view. Otherwise a normal post could inherit a previous
            // shared post's frame.
            eventHolder.borderLayout.setBackground(null);

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) eventHolder.borderLayout.getLayoutParams();
            params.setMargins(0, 0, 0, 0);
            eventHolder.borderLayout.setLayoutParams(params);

            eventHolder.otherGroupPostView.setVisibility(View.GONE);
        }


        if (feedModel.getIsOnlyMe() == 1) {
            eventHolder.onlyYouCanSeeView.setVisibility(View.VISIBLE);
        } else {
            eventHolder.onlyYouCanSeeView.setVisibility(View.GONE);
        }


        List<SimleHashTagModel> dataItems = Utils.parseHashtags(feedModel.getKeyhash(), feedModel.getCatModuleName());
        // With no tags the divider is hidden, and the tag view's data is left as it was.
        if (dataItems.size() == 0) {
            eventHolder.hashDivider.setVisibility(View.GONE);
        } else {
            eventHolder.hashDivider.setVisibility(View.VISIBLE);
            // This holder may be recycled from an earlier row. Clearing the old tag listeners
            // stops one tap from firing callbacks for several bindings. A fresh listener is added
            // below.
            eventHolder.hashtagView.removeListeners();
            eventHolder.hashtagView.setData(dataItems, new HashtagView.DataTransform() {
                @Override
                public CharSequence prepare(Object item) {
                    SimleHashTagModel data = (SimleHashTagModel) item;
                    return new SpannableString(data.getTitle());
                }
            });
        }

        eventHolder.hashtagView.addOnTagClickListener(new HashtagView.TagsClickListener() {
            @Override
            public void onItemClicked(Object item) {
                SimleHashTagModel data = (SimleHashTagModel) item;
                if (data.getType().isEmpty()) {
                    if (itemClickListener != null) {
                        // The position is read at click time rather than bind time, so it follows
                        // later inserts and removals. RecyclerView can return NO_POSITION (-1)
                        // while a layout change is pending. The payload joins the tag id and title
                        // with a comma, and code 5586 versus 5487 depends on whether the tag has a
                        // type.
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 5586, data.getId() + "," + data.getTitle());
                    }
                } else {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 5487, data.getId() + "," + data.getTitle());
                    }
                }
                // The transition runs even when no listener is attached.
                Bungee.split(context);
            }
        });


        // The listener tells taps apart only by the integer code. 0 means the whole card and 4 the
        // more button, and the name and avatar share 9981.
        eventHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
                }
            }
        });

        eventHolder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 4, "");
                }
            }
        });

        eventHolder.groupRelationImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 8956, "");
                }
            }
        });

        eventHolder.userNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
                }
            }
        });

        eventHolder.userImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
                }
            }
        });

        eventHolder.otherGroupPostView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6747, "");
                }
            }
        });

        eventHolder.otherUserNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6748, "");
                }
            }
        });

        eventHolder.groupNameBelt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6750, "");
                }
            }
        });
    }


    private void bindImagePost2(final DataMainDashboardFeed.MainFeedList feedModel, final RecyclerView.ViewHolder holder) {
        // The caller must pass a CommunityFeedViewHolder. An empty image URL falls back to a fixed
        // stock image rather than leaving the slot blank.
        CommunityFeedViewHolder mHolder = (CommunityFeedViewHolder) holder;

        if (feedModel.getImg_url().isEmpty()) {
            GlideApp.with(context)
                    .load("https://cdn.example/uploads/common_images/img_about.jpg")
                    .placeholder(R.drawable.img_default_post)
                    .error(R.drawable.img_default_post)
                    .fallback(R.drawable.img_default_post)
                    .into(mHolder.mainImage);
        } else {
            GlideApp.with(context)
                    .load(feedModel.getImg_url())
                    .placeholder(R.drawable.img_default_post)
                    .error(R.drawable.img_default_post)
                    .fallback(R.drawable.img_default_post)
                    .into(mHolder.mainImage);
        }

        mHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
                }
            }
        });


    }
}
