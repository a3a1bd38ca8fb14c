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
 * RecyclerView adapter for the main dashboard feed. Rows use several holder types, and taps are
 * passed back through the OnItemClickListener.
 */
public class AdapterMainDashBoardPosts extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<DataMainDashboardFeed.MainFeedList> feedList = new ArrayList<>();
    OnItemClickListener itemClickListener;
    private List<DataMainDashboardFeed.MySubgroup> mySubgroups = new ArrayList<>();
    private List<DataGroupUserJoingRequest.GroupsPendingReqList> pendingRequests = new ArrayList<>();
    private ArrayList<DataCommunityListNearBy.NearbyGroupByLocation> nearbyGroups = new ArrayList<>();
    private String currentUserId = "";
    final Context context;
    final SparseArray<LinkModel> linkModels = new SparseArray<>();
    private ImageLoader imageLoader = new ImageLoader() {
        @Override
        public void loadImage(@NonNull ImageView imageView, @NonNull String url, int height, int width) {
            // The callback receives height then width, but Glide's override takes width first,
            // hence the swapped order.
            GlideApp.with(imageView.getContext()).load_4(url).override(width, height).centerCrop().into(imageView);
        }
    };

    private void bindGroupFeed(final DataMainDashboardFeed.MainFeedList groupFeed, final RecyclerView.ViewHolder holder) {
        // The holder must be a FeedScreenView5Holder or this cast throws. Every model getter used
        // below must return non-null, since its result is trimmed straight away.
        final FeedScreenView5Holder feedScreenHolder = (FeedScreenView5Holder) holder;
        feedScreenHolder.titleText.setText(groupFeed.getTitle().trim());
        // HTML text goes through setHtml so the markup is rendered rather than shown literally.
        boolean itemHtml = DetectHtml.isHtml(groupFeed.getText_one().trim());
        if (itemHtml) {
            feedScreenHolder.descriptionText.setHtml(groupFeed.getText_one().trim());
        } else {
            feedScreenHolder.descriptionText.setText(groupFeed.getText_one().trim());
        }
        // check if item has only description
        if (groupFeed.getImg_url().trim().equalsIgnoreCase("")) {
            feedScreenHolder.mainImage.setVisibility(View.GONE);
        } else {
            feedScreenHolder.mainImage.setVisibility(View.VISIBLE);
            GlideApp.with(context)
                    .load_4(groupFeed.getImg_url().trim())
                    .placeholder(R.drawable.img_default_post)
                    .error(R.drawable.img_default_post)
                    .fallback(R.drawable.img_default_post)
                    .into(feedScreenHolder.mainImage);
        }

        // set file item
        if (groupFeed.getFile_url().isEmpty()) {
            feedScreenHolder.fileView.setVisibility(View.GONE);
        } else {
            feedScreenHolder.fileView.setVisibility(View.VISIBLE);
            // The file name is the text after the last '/'. "a/b/report.pdf" gives "report.pdf".
            // With no slash, lastIndexOf returns -1, so the whole URL is used.
            final String substring = groupFeed.getFile_url().substring(groupFeed.getFile_url().lastIndexOf('/') + 1);
            feedScreenHolder.fileNameText.setText(substring);
            // Lowercasing makes ".PDF" match too. Only these exact suffixes get their own icon;
            // ".docx" or ".jpeg" fall through to the common icon.
            if (groupFeed.getFile_url().toLowerCase().endsWith(".doc")) {
                feedScreenHolder.fileIcon.setImageResource(R.drawable.file_doc);
            } else if (groupFeed.getFile_url().toLowerCase().endsWith(".jpg")) {
                feedScreenHolder.fileIcon.setImageResource(R.drawable.file_jpg);
            } else if (groupFeed.getFile_url().toLowerCase().endsWith(".pdf")) {
                feedScreenHolder.fileIcon.setImageResource(R.drawable.file_pdf);
            } else if (groupFeed.getFile_url().toLowerCase().endsWith(".ppt")) {
                feedScreenHolder.fileIcon.setImageResource(R.drawable.file_ppt);
            } else if (groupFeed.getFile_url().toLowerCase().endsWith(".txt")) {
                feedScreenHolder.fileIcon.setImageResource(R.drawable.file_txt);
            } else if (groupFeed.getFile_url().toLowerCase().endsWith(".xlsx")) {
                feedScreenHolder.fileIcon.setImageResource(R.drawable.file_xls);
            } else if (groupFeed.getFile_url().toLowerCase().endsWith(".xls")) {
                feedScreenHolder.fileIcon.setImageResource(R.drawable.file_xls);
            } else {
                feedScreenHolder.fileIcon.setImageResource(R.drawable.file_common);
            }
        }

    }

    // bind group feed
    private void bindLinkFeed(final DataMainDashboardFeed.MainFeedList binderModel, final RecyclerView.ViewHolder holder) {
        final FeedScreenView5Holder feedScreenHolder = (FeedScreenView5Holder) holder;
        feedScreenHolder.mainGroupNameText.setText(binderModel.getGroup_name());
        GlideApp.with(context)
                .load_4(binderModel.getGroup_logo().trim())
                .placeholder(R.drawable.img_default_community)
                .error(R.drawable.img_default_community)
                .fallback(R.drawable.img_default_community)
                .into(feedScreenHolder.mainGroupIcon);

        // check priority
        if (binderModel.getIsHighPriority() == 1) {
            feedScreenHolder.postPriorityText.setVisibility(View.VISIBLE);
            feedScreenHolder.postPriorityText.setText(Appconstant.localLanguageList.get(1177, ""));
        } else {
            feedScreenHolder.postPriorityText.setVisibility(View.GONE);
        }

        // check group id else portfolio
        if (binderModel.getGroupId() != 0) {
            feedScreenHolder.appOrCommunityText.setText(Appconstant.localLanguageList.get(1091, ""));
            feedScreenHolder.groupRelationIcon.setVisibility(View.VISIBLE);
            if (binderModel.getGroup_role().equalsIgnoreCase("admin")) {
                feedScreenHolder.memberFollowerAdminText.setText(Appconstant.localLanguageList.get(1088, ""));
                feedScreenHolder.memberFollowerAdminText.setTextColor(context.getResources().getColor(R.color.colorAccent));
            } else if (binderModel.getGroup_role().equalsIgnoreCase("normal")) {
                feedScreenHolder.memberFollowerAdminText.setText(Appconstant.localLanguageList.get(1089, ""));
                feedScreenHolder.memberFollowerAdminText.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
            } else if (binderModel.getGroup_role().equalsIgnoreCase("follower")) {
                feedScreenHolder.memberFollowerAdminText.setText(Appconstant.localLanguageList.get(1090, ""));
                feedScreenHolder.memberFollowerAdminText.setTextColor(context.getResources().getColor(R.color.solid_three));
            }
        } else {
            feedScreenHolder.appOrCommunityText.setText(Appconstant.localLanguageList.get(1092, ""));
            feedScreenHolder.groupRelationIcon.setVisibility(View.GONE);
            // On a portfolio post the viewer gets the admin label only when their id equals the
            // post's user id; everyone else gets the follower label.
            if (currentUserId.equalsIgnoreCase(binderModel.getUserId())) {
                feedScreenHolder.memberFollowerAdminText.setText(Appconstant.localLanguageList.get(1088, ""));
                feedScreenHolder.memberFollowerAdminText.setTextColor(context.getResources().getColor(R.color.colorAccent));

            } else {
                feedScreenHolder.memberFollowerAdminText.setText(Appconstant.localLanguageList.get(1090, ""));
                feedScreenHolder.memberFollowerAdminText.setTextColor(context.getResources().getColor(R.color.solid_three));
            }
        }

        // check if repost type or not
        if (binderModel.getShareParentGroupId() != 0) {
            feedScreenHolder.otherGroupPostView.setVisibility(View.VISIBLE);

            // This must stay after the group check above, which may have made the icon visible; a
            // repost always hides it, whatever the group id.
            feedScreenHolder.groupRelationIcon.setVisibility(View.GONE);
            feedScreenHolder.borderPostLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.feed_share_border));
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) feedScreenHolder.borderPostLayout.getLayoutParams();
            // setMargins takes raw pixels, so the inset is 15px left and right and 10px top and
            // bottom on every screen density.
            layoutParams.setMargins(15, 10, 15, 10);
            feedScreenHolder.borderPostLayout.setLayoutParams(layoutParams);


            GlideApp.with(context)
                    .load_4(binderModel.getShare_parent_logo().trim())
                    .placeholder(R.drawable.img_default_community)
                    .error(R.drawable.img_default_community)
                    .fallback(R.drawable.img_default_community)
                    .into(feedScreenHolder.shareGroupPostImage);
            feedScreenHolder.otherGroupNameText.setText(binderModel.getShareParentGroupName());

            // Parent type 1 uses the same group label as the header above; any other value uses
            // the portfolio label.
            if (binderModel.getShareParentType() == 1) {
                feedScreenHolder.groupOrPortfolioText.setText(Appconstant.localLanguageList.get(1091, ""));
            } else {
                feedScreenHolder.groupOrPortfolioText.setText(Appconstant.localLanguageList.get(1092, ""));
            }
            // The parent roles are "admin", "member" and "follower". Any other role shows a
            // connect text instead of a role icon.
            if (binderModel.getShare_parent_role().equalsIgnoreCase("admin")) {
                feedScreenHolder.connectText.setVisibility(View.GONE);
                feedScreenHolder.connectImage.setVisibility(View.VISIBLE);
                feedScreenHolder.connectImage.setImageResource(R.drawable.img_feed_icon_admin);
            } else if (binderModel.getShare_parent_role().equalsIgnoreCase("member")) {
                feedScreenHolder.connectText.setVisibility(View.GONE);
                feedScreenHolder.connectImage.setVisibility(View.VISIBLE);
                feedScreenHolder.connectImage.setImageResource(R.drawable.img_feed_icon_members);
            } else if (binderModel.getShare_parent_role().equalsIgnoreCase("follower")) {
                feedScreenHolder.connectText.setVisibility(View.GONE);
                feedScreenHolder.connectImage.setVisibility(View.VISIBLE);
                feedScreenHolder.connectImage.setImageResource(R.drawable.img_feed_icon_followrs);
            } else {
                feedScreenHolder.connectText.setVisibility(View.VISIBLE);
                feedScreenHolder.connectImage.setVisibility(View.GONE);
                if (binderModel.getShareParentType() == 1) {
                    feedScreenHolder.connectText.setText(Appconstant.localLanguageList.get(1093, ""));
                } else {
                    feedScreenHolder.connectText.setText(Appconstant.localLanguageList.get(1094, ""));
                }
            }
            feedScreenHolder.otherUserNameText.setText(binderModel.getUserName() + Appconstant.localLanguageList.get(1099, ""));

            feedScreenHolder.userNameText.setText(binderModel.getShare_parent_user_name().trim());
            // In a repost this field shows the parent role, not a city.
            feedScreenHolder.cityStateText.setText(binderModel.getShare_parent_role().trim());
            if (!binderModel.getShare_parent_user_img().trim().isEmpty()) {
                GlideApp.with(context)
                        .load_4(binderModel.getShare_parent_user_img().trim())
                        .placeholder(R.drawable.img_default_user_icon)
                        .error(R.drawable.img_default_user_icon)
                        .fallback(R.drawable.img_default_user_icon)
                        .into(feedScreenHolder.userImage);
            }

            if (binderModel.getCreatedUnixDate() != 0) {
                String text = Utils.fetchRelativeDateTime(binderModel.getCreatedUnixDate());
                feedScreenHolder.postDateText.setText(text);
            }
        } else {
            feedScreenHolder.userNameText.setText(binderModel.getUserName().trim());
            if (!binderModel.getUserProfileImg().trim().isEmpty()) {
                GlideApp.with(context)
                        .load_4(binderModel.getUserProfileImg().trim())
                        .placeholder(R.drawable.img_default_user_icon)
                        .error(R.drawable.img_default_user_icon)
                        .fallback(R.drawable.img_default_user_icon)
                        .into(feedScreenHolder.userImage);
            }
            if (!binderModel.getUserCity().equalsIgnoreCase("")) {
                feedScreenHolder.cityStateText.setVisibility(View.VISIBLE);
                feedScreenHolder.cityStateText.setText(binderModel.getUserCity().trim());
            } else {
                feedScreenHolder.cityStateText.setVisibility(View.GONE);
            }

            // if post edited show edit time else creation time
            if (binderModel.getUpdatedUnixDate() != 0 && binderModel.getUpdatedUnixDate() != binderModel.getCreatedUnixDate()) {
                String editedDate = Utils.fetchRelativeDateTime(binderModel.getUpdatedUnixDate());
                feedScreenHolder.postDateText.setText(editedDate + Appconstant.localLanguageList.get(1178, ""));
            } else {
                String text = Utils.fetchRelativeDateTime(binderModel.getCreatedUnixDate());
                feedScreenHolder.postDateText.setText(text);
            }

            // Holders are recycled, so the non-repost branch undoes the repost card's border,
            // margins and share header. Without this, a plain post bound into a holder that last
            // showed a repost would keep the bordered look.
            feedScreenHolder.borderPostLayout.setBackground(null);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) feedScreenHolder.borderPostLayout.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            feedScreenHolder.borderPostLayout.setLayoutParams(layoutParams);
            feedScreenHolder.otherGroupPostView.setVisibility(View.GONE);
        }


        // this post only you can see
        if (binderModel.getIsOnlyMe() == 1) {
            feedScreenHolder.onlyYouCanSeeView.setVisibility(View.VISIBLE);
        } else {
            feedScreenHolder.onlyYouCanSeeView.setVisibility(View.GONE);
        }

        // set like
        if (binderModel.getIsLikeAllow() == 1) {
            feedScreenHolder.likeLayout.setVisibility(View.VISIBLE);
        } else {
            feedScreenHolder.likeLayout.setVisibility(View.GONE);
        }

        // set Comment
        if (binderModel.getIsCommentAllow() == 1) {
            feedScreenHolder.commentLayout.setVisibility(View.VISIBLE);
        } else {
            feedScreenHolder.commentLayout.setVisibility(View.GONE);
        }
        // set visit count
        if (binderModel.getIsViewAllow() == 1) {
            feedScreenHolder.viewCountLayout.setVisibility(View.VISIBLE);
        } else {
            feedScreenHolder.viewCountLayout.setVisibility(View.GONE);
        }

        // setShare
        if (binderModel.getIsShareAllow() == 1) {
            feedScreenHolder.shareLayout.setVisibility(View.VISIBLE);
        } else {
            feedScreenHolder.shareLayout.setVisibility(View.GONE);
        }

        // set Like User can like or nor
        if (binderModel.getIsYouLiked() == 1) {
            // set like text
            if (binderModel.getLikeCount() == 1) {
                feedScreenHolder.likeText.setText(Appconstant.localLanguageList.get(1100, ""));
            } else {
                feedScreenHolder.likeText.setText(String.valueOf(binderModel.getLikeCount()));
            }
            // set like image
            feedScreenHolder.likeImage.setImageResource(R.drawable.img_feed_like_selected);
        } else {
            feedScreenHolder.likeText.setText(String.valueOf(binderModel.getLikeCount()));
            feedScreenHolder.likeImage.setImageResource(R.drawable.img_feed_like_normal);
        }

        // set comment
        if (binderModel.getIsYouCommented() == 1) {
            // set comment text
            if (binderModel.getCommentCount() == 1) {
                feedScreenHolder.commentText.setText(Appconstant.localLanguageList.get(1101, ""));
            } else {
                feedScreenHolder.commentText.setText(String.valueOf(binderModel.getCommentCount()));
            }
            // set comment image
            feedScreenHolder.commentImage.setImageResource(R.drawable.img_feed_comment_selected);
        } else {
            feedScreenHolder.commentText.setText(String.valueOf(binderModel.getCommentCount()));
            feedScreenHolder.commentImage.setImageResource(R.drawable.img_feed_comment_normal);
        }

        // set view Count
        feedScreenHolder.viewCountText.setText(context.getString(R.string.str_count, binderModel.getVisitCount()));
        final List<SimleHashTagModel> data = Utils.parseHashtags(binderModel.getKeyhash(), binderModel.getCatModuleName());

        // When no hashtags are parsed, the whole hashtag section is hidden.
        if (data.size() == 0) {
            feedScreenHolder.keyHashView.setVisibility(View.GONE);
        } else {
            feedScreenHolder.keyHashView.setVisibility(View.VISIBLE);
            // Listeners from an earlier bind of this recycled holder are cleared before the new
            // tag data and click listener are attached.
            feedScreenHolder.hashtagView.removeListeners();
            feedScreenHolder.hashtagView.setData(data, new HashtagView.DataTransform<SimleHashTagModel>() {
                @Override
                public CharSequence prepare(SimleHashTagModel item) {

                    // Each tag is shown as its plain title, with no spans added.
                    SpannableString spannableString = new SpannableString(item.getTitle());
                    return spannableString;
                }
            });
        }


        feedScreenHolder.hashtagView.addOnTagClickListener(new HashtagView.TagsClickListener() {
            @Override
            public void onItemClicked(Object item) {
                SimleHashTagModel hashTag = (SimleHashTagModel) item;
                // this is group tag
                if (hashTag.getType().isEmpty()) {
                    if (itemClickListener != null) {
                        // The payload is the tag id and title joined by one comma, for example id
                        // 12 with title "news" gives "12,news". A tag with an empty type is a
                        // group tag and sends 5586; any other type sends 5487.
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 5586, hashTag.getId() + "," + hashTag.getTitle());
                    }
                } else {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 5487, hashTag.getId() + "," + hashTag.getTitle());
                    }
                }

                // The Bungee split transition runs after every tag tap, even when no listener is
                // set.
                Bungee.split(context);
            }
        });

        // Every listener here reports the holder's current adapter position and an action code.
        // The codes are the only thing the OnItemClickListener can tell the taps apart by, so a
        // code changed here must change there too.
        feedScreenHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
                }
            }
        });
        feedScreenHolder.descriptionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
                }
            }
        });
        // The like toggle acts only when a listener is set and the network is available; otherwise
        // the tap does nothing. The model in feedList is flipped before action 1 is reported, so
        // the listener sees the new state and count.
        feedScreenHolder.likeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    if (Utils.isNetworkAvailable(context)) {
                        Animation myAnim = AnimationUtils.loadAnimation(context, R.anim.bounce);
                        MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20);
                        myAnim.setInterpolator(interpolator);
                        feedScreenHolder.likeImage.startAnimation(myAnim);
                        //like
                        if (feedList.get(holder.getAdapterPosition()).getIsYouLiked() == 1) {
                            feedList.get(holder.getAdapterPosition()).setIsYouLiked(0);
                            // Unliking takes one off the count and liking adds one, for example 5
                            // becomes 4 and 4 becomes 5.
                            feedList.get(holder.getAdapterPosition()).setLikeCount(feedList.get(holder.getAdapterPosition()).getLikeCount() - 1);
                            // set like image
                            feedScreenHolder.likeImage.setImageResource(R.drawable.img_feed_like_normal);
                            feedScreenHolder.likeText.setText(String.valueOf(feedList.get(holder.getAdapterPosition()).getLikeCount()));
                        } else {
                            feedList.get(holder.getAdapterPosition()).setIsYouLiked(1);
                            feedList.get(holder.getAdapterPosition()).setLikeCount(feedList.get(holder.getAdapterPosition()).getLikeCount() + 1);
                            // set like image
                            feedScreenHolder.likeImage.setImageResource(R.drawable.img_feed_like_selected);
                            if (binderModel.getLikeCount() == 1) {
                                feedScreenHolder.likeText.setText(Appconstant.localLanguageList.get(1100, ""));
                            } else {
                                feedScreenHolder.likeText.setText(String.valueOf(feedList.get(holder.getAdapterPosition()).getLikeCount()));
                            }
                        }
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 1, "");
                    }
                }
            }
        });

        feedScreenHolder.likeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 2, "");
                }
            }
        });

        feedScreenHolder.commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 3, "");
                }
            }
        });

        feedScreenHolder.moreImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 4, "");
                }
            }
        });

        //group
        feedScreenHolder.groupRelationIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 8956, "");
                }
            }
        });

        feedScreenHolder.viewCountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 5, "");
                }
            }
        });

        feedScreenHolder.shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 74, "");
                }
            }
        });

        // user click
        feedScreenHolder.userNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    // The user name and the user image send the same code 9981, so both lead to
                    // the same target.
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
                }
            }
        });

        // user click
        feedScreenHolder.userImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
                }
            }
        });

        // open  other group
        feedScreenHolder.otherGroupPostView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6747, "");
                }
            }
        });

        // open user
        feedScreenHolder.otherUserNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6748, "");
                }
            }
        });

        // open main group
        feedScreenHolder.mainGroupNameBelt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6750, "");
                }
            }
        });
    }


    //empty view holder
    static final class EmptyViewHolder extends RecyclerView.ViewHolder {
        EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    // view holder without bound views
    final class SimpleViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds no child view references. Being an inner class, it keeps a reference to this
         * adapter.
         */
        SimpleViewHolder(View itemView) {
            super(itemView);
        }
    }

    // view holder without bound views
    final class PlaceholderViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds no child view references. Being an inner class, it keeps a reference to this
         * adapter.
         */
        PlaceholderViewHolder(View itemView) {
            super(itemView);
        }
    }

}
