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
 * Binds the dashboard feed rows. Clicks go back through itemClickListener as (adapter position,
 * integer action code, string payload), and every callback is skipped while no listener is set.
 */
public class AdapterMainDashBoardPosts extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<DataMainDashboardFeed.MainFeedList> feedList = new ArrayList<>();
    private List<DataMainDashboardFeed.MySubgroup> mySubgroups = new ArrayList<>();

    private List<DataGroupUserJoingRequest.GroupsPendingReqList> pendingRequests = new ArrayList<>();
    private ArrayList<DataCommunityListNearBy.NearbyGroupByLocation> nearbyGroups = new ArrayList<>();
    private String currentUserId = "";

    OnItemClickListener itemClickListener;

    final Context context;

    final SparseArray<LinkModel> linkModels = new SparseArray<>();

    /**
     * The holder must be a CommentViewHolder. Every visible field is set on both sides of each
     * branch because the holder may still carry another post's state.
     */
    private void bindCommunityFeed(DataMainDashboardFeed.MainFeedList commentList, RecyclerView.ViewHolder holder) {
        CommentViewHolder communitysHolder = (CommentViewHolder) holder;
        communitysHolder.mainGroupNameText.setText(commentList.getGroup_name());
        // The default community image shows while loading and when the load fails.
        GlideApp.with(context).load(commentList.getGroup_logo().trim()).placeholder(R.drawable.img_default_community).error(R.drawable.img_default_community).fallback(R.drawable.img_default_community).into(communitysHolder.mainGroupIcon);

        if(commentList.getIsHighPriority() == 1) {
            communitysHolder.postPriorityText.setVisibility(View.VISIBLE);
            communitysHolder.postPriorityText.setText(Appconstant.localLanguageList.get(1177,""));
        }else {
            communitysHolder.postPriorityText.setVisibility(View.GONE);
        }

        if (commentList.getGroupId() != 0) {
            communitysHolder.appOrCommunityText.setText(Appconstant.localLanguageList.get(1091,""));
            communitysHolder.groupRelationIcon.setVisibility(View.VISIBLE);

            // Roles match case-insensitively. A role other than admin, normal or follower leaves
            // the text and colour from the holder's previous bind.
            if (commentList.getGroup_role().equalsIgnoreCase("admin")) {
                communitysHolder.memberFollowerText.setText(Appconstant.localLanguageList.get(1088,""));
                communitysHolder.memberFollowerText.setTextColor(context.getResources().getColor(R.color.colorAccent));

            } else if (commentList.getGroup_role().equalsIgnoreCase("normal")) {
                communitysHolder.memberFollowerText.setText(Appconstant.localLanguageList.get(1089,""));
                communitysHolder.memberFollowerText.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));

            } else if (commentList.getGroup_role().equalsIgnoreCase("follower")) {
                communitysHolder.memberFollowerText.setText(Appconstant.localLanguageList.get(1090,""));
                communitysHolder.memberFollowerText.setTextColor(context.getResources().getColor(R.color.solid_three));
            }

        } else {
            communitysHolder.appOrCommunityText.setText(Appconstant.localLanguageList.get(1092,""));
            communitysHolder.groupRelationIcon.setVisibility(View.GONE);

            // With no group, ownership is a case-insensitive match on the user id. currentUserId
            // defaults to "", so until it is set, only posts with an empty user id count as the
            // user's own.
            if (currentUserId.equalsIgnoreCase(commentList.getUserId())) {
                communitysHolder.memberFollowerText.setText(Appconstant.localLanguageList.get(1088,""));
                communitysHolder.memberFollowerText.setTextColor(context.getResources().getColor(R.color.colorAccent));
            } else {
                communitysHolder.memberFollowerText.setText(Appconstant.localLanguageList.get(1090,""));
                communitysHolder.memberFollowerText.setTextColor(context.getResources().getColor(R.color.solid_three));
            }

        }


        // a post shared from another group is shown inside a bordered card
        if (commentList.getShareParentGroupId() != 0) {

            communitysHolder.otherGroupPostView.setVisibility(View.VISIBLE);
            // The shared-post branch runs after the group branch and hides the relation icon that
            // line 63 may have just shown. Moving the group block below this would show the icon
            // on shared posts.
            communitysHolder.groupRelationIcon.setVisibility(View.GONE);
            communitysHolder.borderLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.feed_share_border));
            final RelativeLayout.LayoutParams lparams = (RelativeLayout.LayoutParams) communitysHolder.borderLayout.getLayoutParams();
            // These margins are raw pixels, not dp, so the inset around the shared card differs
            // between screen densities.
            lparams.setMargins(15, 10, 15, 10);
            communitysHolder.borderLayout.setLayoutParams(lparams);

            GlideApp.with(context).load(commentList.getShare_parent_logo().trim()).placeholder(R.drawable.img_default_community).error(R.drawable.img_default_community).fallback(R.drawable.img_default_community).into(communitysHolder.shareImage);

            communitysHolder.otherGroupNameText.setText(commentList.getShareParentGroupName());


            // Only type 1 gets the first label; every other value, including 0, gets the second.
            if (commentList.getShareParentType() == 1) {
                communitysHolder.groupOrPortfolioText.setText(Appconstant.localLanguageList.get(1091,""));

            } else
                communitysHolder.groupOrPortfolioText.setText(Appconstant.localLanguageList.get(1092,""));


            // The shared parent uses "member" where the group branch above uses "normal". Any role
            // outside the three listed falls through to a text label instead of an icon.
            if (commentList.getShare_parent_role().equalsIgnoreCase("admin")) {
                communitysHolder.connectText.setVisibility(View.GONE);
                communitysHolder.connectImage.setVisibility(View.VISIBLE);
                communitysHolder.connectImage.setImageResource(R.drawable.img_feed_icon_admin);
            } else if (commentList.getShare_parent_role().equalsIgnoreCase("member")) {
                communitysHolder.connectText.setVisibility(View.GONE);
                communitysHolder.connectImage.setVisibility(View.VISIBLE);
                communitysHolder.connectImage.setImageResource(R.drawable.img_feed_icon_members);
            } else if (commentList.getShare_parent_role().equalsIgnoreCase("follower")) {
                communitysHolder.connectText.setVisibility(View.GONE);
                communitysHolder.connectImage.setVisibility(View.VISIBLE);
                communitysHolder.connectImage.setImageResource(R.drawable.img_feed_icon_followrs);
            } else {
                communitysHolder.connectText.setVisibility(View.VISIBLE);
                communitysHolder.connectImage.setVisibility(View.GONE);


                if (commentList.getShareParentType() == 1) {

                    communitysHolder.connectText.setText(Appconstant.localLanguageList.get(1093,""));

                } else {
                    communitysHolder.connectText.setText(Appconstant.localLanguageList.get(1094,""));
                }
            }


            communitysHolder.otherUserNameText.setText(commentList.getUserName() + Appconstant.localLanguageList.get(1099,""));
            communitysHolder.userNameText.setText(commentList.getShare_parent_user_name().trim());
            // In a shared post this field shows the parent's role, not a city.
            communitysHolder.cityStateText.setText(commentList.getShare_parent_role().trim());
            // An empty URL after trimming skips the load, so no request goes out for a blank
            // address.
            if (!commentList.getShare_parent_user_img().trim().isEmpty()) {
                GlideApp.with(context).load(commentList.getShare_parent_user_img().trim()).placeholder(R.drawable.img_default_user_icon).error(R.drawable.img_default_user_icon).fallback(R.drawable.img_default_user_icon).into(communitysHolder.userImage);
            }


            if (commentList.getCreatedUnixDate() != 0) {

                String relativeDate = Utils.fetchRelativeDateTime(commentList.getCreatedUnixDate());
                communitysHolder.postDateText.setText(relativeDate);

            }

        } else {

            communitysHolder.userNameText.setText(commentList.getUserName().trim());
            if (!commentList.getUserProfileImg().trim().isEmpty()) {
                GlideApp.with(context).load(commentList.getUserProfileImg().trim()).placeholder(R.drawable.img_default_user_icon).error(R.drawable.img_default_user_icon).fallback(R.drawable.img_default_user_icon).into(communitysHolder.userImage);
            }

            if (!commentList.getUserCity().equalsIgnoreCase("")) {
                communitysHolder.cityStateText.setVisibility(View.VISIBLE);
                communitysHolder.cityStateText.setText(commentList.getUserCity().trim());
            } else
                communitysHolder.cityStateText.setVisibility(View.GONE);


            // An edited post shows its update time plus the localized suffix. An update time of 0,
            // or one equal to the creation time, counts as not edited.
            if (commentList.getUpdatedUnixDate() != 0 && commentList.getUpdatedUnixDate() != commentList.getCreatedUnixDate()) {
                String relativeDate = Utils.fetchRelativeDateTime(commentList.getUpdatedUnixDate());
                communitysHolder.postDateText.setText(relativeDate + Appconstant.localLanguageList.get(1178,""));
            } else {
                String relativeDate = Utils.fetchRelativeDateTime(commentList.getCreatedUnixDate());
                communitysHolder.postDateText.setText(relativeDate);
            }
            // Holders are recycled, so this branch undoes everything the shared-post branch sets:
            // border, margins and the nested card. Without it, a plain post bound into a holder
            // that last showed a shared post would keep the bordered layout.
            communitysHolder.borderLayout.setBackground(null);

            final RelativeLayout.LayoutParams lparams = (RelativeLayout.LayoutParams) communitysHolder.borderLayout.getLayoutParams();
            lparams.setMargins(0, 0, 0, 0);
            communitysHolder.borderLayout.setLayoutParams(lparams);


            communitysHolder.otherGroupPostView.setVisibility(View.GONE);
        }

        if (commentList.getIsOnlyMe() == 1) {
            communitysHolder.onlyYouCanSeeView.setVisibility(View.VISIBLE);
        } else {
            communitysHolder.onlyYouCanSeeView.setVisibility(View.GONE);
        }

        List<SimleHashTagModel> list = Utils.parseHashtags(commentList.getKeyhash(), commentList.getCatModuleName());

        if (list.size() == 0) {
            communitysHolder.hashDivider.setVisibility(View.GONE);
        } else {
            communitysHolder.hashDivider.setVisibility(View.VISIBLE);

            // Clears tag-click listeners from an earlier bind of this recycled view. The listener
            // added below then does not run together with a stale one tied to another row.
            communitysHolder.hashtagView.removeListeners();

            communitysHolder.hashtagView.setData(list, new HashtagView.DataTransform<SimleHashTagModel>() {
                @Override
                public CharSequence prepare(SimleHashTagModel item) {
                    return new SpannableString(item.getTitle());
                }
            });
        }


        communitysHolder.hashtagView.addOnTagClickListener(new HashtagView.TagsClickListener() {
            @Override
            public void onItemClicked(Object item) {
                SimleHashTagModel data = (SimleHashTagModel) item;
                // A tag with an empty type reports code 5586, and any other type reports 5487.
                // Both send the payload "id,title", for example "12,design".
                if (data.getType().isEmpty()) {
                    if (itemClickListener != null) {
                        // The position is read when the click happens, not when the row is bound,
                        // so it stays correct after items shift. It is RecyclerView.NO_POSITION
                        // (-1) if the row has already been removed.
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 5586, data.getId()+","+data.getTitle());
                    }
                } else {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 5487, data.getId()+","+data.getTitle());
                    }
                }

                // Plays the split transition after the tag click has been reported.
                Bungee.split(context);
            }
        });


        communitysHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
                }
            }
        });

        // Reports the same code 0 as a tap anywhere on the row.
        communitysHolder.messageText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
                }
            }
        });

        communitysHolder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 4, "");
                }
            }
        });

        communitysHolder.groupRelationIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 8956, "");
                }
            }
        });


        // Tapping the name and tapping the avatar report the same code, 9981.
        communitysHolder.userNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
                }
            }
        });

        communitysHolder.userImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
                }
            }
        });


        communitysHolder.otherGroupPostView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6747, "");
                }
            }
        });

        communitysHolder.otherUserNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6748, "");
                }
            }
        });


        communitysHolder.groupNameBelt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6750, "");
                }
            }
        });

    }


    /**
     * The holder must be an AudioPostViewHolder, or the cast throws ClassCastException.
     */
    private void bindImagePost(DataMainDashboardFeed.MainFeedList imageList, RecyclerView.ViewHolder holder) {

        AudioPostViewHolder imagsHolder = (AudioPostViewHolder) holder;
        // An empty post image URL loads a fixed default image instead. The drawables still cover
        // loading and failure.
        if (imageList.getImg_url().isEmpty()) {

            GlideApp.with(context).load("https://app.example/uploads/common_images/img_services.jpg").placeholder(R.drawable.img_default_post).error(R.drawable.img_default_post).fallback(R.drawable.img_default_post).into(imagsHolder.mainImage);

        } else {
            GlideApp.with(context).load(imageList.getImg_url()).placeholder(R.drawable.img_default_post).error(R.drawable.img_default_post).fallback(R.drawable.img_default_post).into(imagsHolder.mainImage);

        }


        imagsHolder.titleText.setText(imageList.getTitle());


        // Both branches show the same count; only the comment icon shows whether the current user
        // commented.
        if (imageList.getIsYouCommented() == 1) {

            imagsHolder.commentText.setText(String.valueOf(imageList.getCommentCount()));
            imagsHolder.commentImage.setImageResource(R.drawable.img_feed_comment_selected);

        } else {
            imagsHolder.commentText.setText(String.valueOf(imageList.getCommentCount()));
            imagsHolder.commentImage.setImageResource(R.drawable.img_feed_comment_normal);

        }


        imagsHolder.commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 3, "");
                }
            }
        });

    }


    /**
     * Static, so it holds no reference to the adapter, unlike the inner holder classes below.
     */
    static final class EmptyViewHolder extends RecyclerView.ViewHolder {

        EmptyViewHolder(View view) {
            super(view);

        }
    }

    /**
     * The localized title and "view more" text are set once when the holder is created, not on
     * each bind.
     */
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

    private ImageLoader imageLoader = new ImageLoader() {

        @Override
        public void loadImage(@NonNull ImageView imageView, @NonNull String imageUrl, int dHeight, int dWidth) {
            // ImageLoader passes height before width, but Glide's override takes width first, so
            // the arguments are swapped on purpose here.
            GlideApp.with(imageView.getContext()).load(imageUrl).override(dWidth, dHeight).centerCrop().into(imageView);
        }
    };

}
