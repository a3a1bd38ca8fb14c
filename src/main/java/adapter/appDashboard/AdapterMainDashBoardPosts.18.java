package adapter.appDashboard;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.util.SparseArray;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.greenfrvr.hashtagview.HashtagView;
import com.quasabex.startupWeb.R;

import customclass.GlideApp;
import customclass.urlPriview.LinkModel;
import customclass.urlPriview.ResponseListener;
import customclass.urlPriview.UrlPreviewer;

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
 * Binds dashboard feed rows: community posts and content posts, plus empty, header, spacer and
 * footer holders. Taps are reported through itemClickListener as a position, a code and a string.
 */
public class AdapterMainDashBoardPosts extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    OnItemClickListener itemClickListener;
    List<DataMainDashboardFeed.MainFeedList> feedList = new ArrayList<>();
    private List<DataMainDashboardFeed.MySubgroup> mySubgroups = new ArrayList<>();
    private List<DataGroupUserJoingRequest.GroupsPendingReqList> pendingRequests = new ArrayList<>();
    private ArrayList<DataCommunityListNearBy.NearbyGroupByLocation> nearbyGroups = new ArrayList<>();
    private String currentUserId = "";
    final Context context;
    /**
     * A cache of link previews keyed by feed id, filled asynchronously by the preview callbacks.
     */
    final SparseArray<LinkModel> linkModels = new SparseArray<>();
    /**
     * Glide's override takes width then height, and this call passes height first.
     */
    private ImageLoader imageLoader = new ImageLoader() {
        @Override
        public void loadImage(@NonNull ImageView imageView, @NonNull String url, int width, int height) {
            GlideApp.with(imageView.getContext())
                    .load(url)
                    .override(height, width)
                    .centerCrop()
                    .into(imageView);
        }
    };


    static final  class EmptyViewHolder extends RecyclerView.ViewHolder {
        EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Inner rather than static so it can reach the adapter. Its labels are localized once, at
     * creation, not on each bind.
     */
    final class SectionHeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView txtText, txtViewMore;
        private RecyclerView recycleView;

        SectionHeaderViewHolder(View itemView) {
            super(itemView);
            txtText = (TextView) itemView.findViewById(R.id.txtText);
            txtViewMore = (TextView) itemView.findViewById(R.id.txtViewMore);
            recycleView = (RecyclerView) itemView.findViewById(R.id.recycleview);

            // Apply localization
            txtText.setText(Appconstant.localLanguageList.get(1194, ""));
            txtViewMore.setText(Appconstant.localLanguageList.get(1195, ""));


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
    private void bindCommunityItem(
            @NonNull DataMainDashboardFeed.MainFeedList item,
            @NonNull final RecyclerView.ViewHolder viewHolder) {
        // The caller must pass a holder created for this view type, otherwise this cast throws
        // ClassCastException.
        final CommunityFeedViewHolder holder = (CommunityFeedViewHolder) viewHolder;


        holder.mainGroupNameText.setText(item.getGroup_name());

        // Each value is trimmed before use, so the getters read here must not return null.
        GlideApp.with(context)
                .load(item.getGroup_logo().trim())
                .placeholder(R.drawable.img_default_community)
                .error(R.drawable.img_default_community)
                .fallback(R.drawable.img_default_community)
                .into(holder.mainGroupIcon);
        //set highest priority visibility
        if (item.getIsHighPriority() == 1) {
            holder.priorityText.setVisibility(View.VISIBLE);
            holder.priorityText.setText(Appconstant.localLanguageList.get(1177,""));
        } else {
            holder.priorityText.setVisibility(View.GONE);
        }

        //if group id not zero the its show group otherwise show user post
        if (item.getGroupId() != 0) {
            holder.appOrCommunityText.setText(Appconstant.localLanguageList.get(1091,""));
            holder.groupRelationIcon.setVisibility(View.VISIBLE);

            //check group or user role and set it in view
            if (item.getGroup_role().equalsIgnoreCase("admin")) {
                // A role other than these three leaves the text and colour from the holder's
                // previous bind.
                holder.memberRoleText.setText(Appconstant.localLanguageList.get(1088,""));
                holder.memberRoleText.setTextColor(context.getResources().getColor(R.color.colorAccent));
            } else if (item.getGroup_role().equalsIgnoreCase("normal")) {
                holder.memberRoleText.setText(Appconstant.localLanguageList.get(1089,""));
                holder.memberRoleText.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
            } else if (item.getGroup_role().equalsIgnoreCase("follower")) {
                holder.memberRoleText.setText(Appconstant.localLanguageList.get(1090,""));
                holder.memberRoleText.setTextColor(context.getResources().getColor(R.color.solid_three));
            }

        } else {
            holder.appOrCommunityText.setText(Appconstant.localLanguageList.get(1092,""));
            //reset view visibility
            holder.groupRelationIcon.setVisibility(View.GONE);
            //check own post or not.
            if (currentUserId.equalsIgnoreCase(item.getUserId())) {
                holder.memberRoleText.setText(Appconstant.localLanguageList.get(1088,""));
                holder.memberRoleText.setTextColor(context.getResources().getColor(R.color.colorAccent));

            } else {
                holder.memberRoleText.setText(Appconstant.localLanguageList.get(1090,""));
                holder.memberRoleText.setTextColor(context.getResources().getColor(R.color.solid_three));
            }
        }

        //check shared post or not from other groups and profile
        if (item.getShareParentGroupId() != 0) {

            holder.otherGroupView.setVisibility(View.VISIBLE);
            holder.groupRelationIcon.setVisibility(View.GONE);

            holder.borderLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.feed_share_border));
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.borderLayout.getLayoutParams();
            // These margins are in pixels, not dp, so the inset differs across screen densities.
            params.setMargins(15, 10, 15, 10);
            holder.borderLayout.setLayoutParams(params);

            //get logo from other group
            GlideApp.with(context)
                    .load(item.getShare_parent_logo().trim())
                    .placeholder(R.drawable.img_default_community)
                    .error(R.drawable.img_default_community)
                    .fallback(R.drawable.img_default_community)
                    .into(holder.sharedGroupPostImage);

            //get other group name
            holder.otherGroupNameText.setText(item.getShareParentGroupName());

            //check other group or portfolio and set it in view
            if (item.getShareParentType() == 1) {
                holder.groupOrPortfolioText.setText(Appconstant.localLanguageList.get(1091,""));

            } else {
                holder.groupOrPortfolioText.setText(Appconstant.localLanguageList.get(1092,""));
            }

            //check member type
            if (item.getShare_parent_role().equalsIgnoreCase("admin")) {
                holder.connectText.setVisibility(View.GONE);
                holder.connectImage.setVisibility(View.VISIBLE);
                holder.connectImage.setImageResource(R.drawable.img_feed_icon_admin);
            } else if (item.getShare_parent_role().equalsIgnoreCase("member")) {
                holder.connectText.setVisibility(View.GONE);
                holder.connectImage.setVisibility(View.VISIBLE);
                holder.connectImage.setImageResource(R.drawable.img_feed_icon_members);
            } else if (item.getShare_parent_role().equalsIgnoreCase("follower")) {
                holder.connectText.setVisibility(View.GONE);
                holder.connectImage.setVisibility(View.VISIBLE);
                holder.connectImage.setImageResource(R.drawable.img_feed_icon_followrs);
            } else {
                //for is not member or follower
                holder.connectText.setVisibility(View.VISIBLE);
                holder.connectImage.setVisibility(View.GONE);
                // For viewers outside the parent, the connect label again depends on whether the
                // parent is type 1.
                if (item.getShareParentType() == 1) {
                    holder.connectText.setText(Appconstant.localLanguageList.get(1093,""));

                } else {
                    holder.connectText.setText(Appconstant.localLanguageList.get(1094,""));
                }


            }
            //set other user name and check shared by other user
            holder.otherUserNameText.setText(item.getUserName() + Appconstant.localLanguageList.get(1099,""));

            //set other user
            holder.userNameText.setText(item.getShare_parent_user_name().trim());
            // For shared posts this field shows the parent's role, not a city. Its visibility is
            // not set in this branch.
            holder.cityStateText.setText(item.getShare_parent_role().trim());

            //set other user image
            if (!item.getShare_parent_user_img().trim().isEmpty()) {

                GlideApp.with(context)
                        .load(item.getShare_parent_user_img().trim())
                        .placeholder(R.drawable.img_default_user_icon)
                        .error(R.drawable.img_default_user_icon)
                        .fallback(R.drawable.img_default_user_icon)
                        .into(holder.userImage);
            }

            //set create post date difference
            if (item.getCreatedUnixDate() != 0) {
                String timeStr = Utils.fetchRelativeDateTime(item.getCreatedUnixDate());
                holder.postDateText.setText(timeStr);
            }

        } else {
            //set user name and image in list
            holder.userNameText.setText(item.getUserName().trim());

            //set user image
            if (!item.getUserProfileImg().trim().isEmpty()) {

                GlideApp.with(context)
                        .load(item.getUserProfileImg().trim())
                        .placeholder(R.drawable.img_default_user_icon)
                        .error(R.drawable.img_default_user_icon)
                        .fallback(R.drawable.img_default_user_icon)
                        .into(holder.userImage);
            }

            //set user city in view
            if (!item.getUserCity().equalsIgnoreCase("")) {
                holder.cityStateText.setVisibility(View.VISIBLE);
                holder.cityStateText.setText(item.getUserCity().trim());
            } else {
                holder.cityStateText.setVisibility(View.GONE);
            }

            // An edited post shows the update time plus the suffix label. When the update time is
            // 0 or equals the creation time, the creation time is shown alone.
            if (item.getUpdatedUnixDate() != 0 && item.getUpdatedUnixDate() != item.getCreatedUnixDate()) {
                String timeStr = Utils.fetchRelativeDateTime(item.getUpdatedUnixDate());
                holder.postDateText.setText(timeStr + Appconstant.localLanguageList.get(1178,""));
            } else {
                String timeStr = Utils.fetchRelativeDateTime(item.getCreatedUnixDate());
                holder.postDateText.setText(timeStr);
            }
            //reset visibility on models
            holder.borderLayout.setBackground(null);

            // Undoes the shared-post border and margins, because a recycled holder may last have
            // shown a shared post.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.borderLayout.getLayoutParams();
            params.setMargins(0, 0, 0, 0);
            holder.borderLayout.setLayoutParams(params);
            holder.otherGroupView.setVisibility(View.GONE);

        }

        //check post with only me or any group post
        if (item.getIsOnlyMe() == 1) {
            holder.onlyYouCanSeeView.setVisibility(View.VISIBLE);
        } else {
            //reset visibility
            holder.onlyYouCanSeeView.setVisibility(View.GONE);
        }

        /*show hashtags*/
        final List<SimleHashTagModel> tags = Utils.parseHashtags(item.getKeyhash(), item.getCatModuleName());

        // With no tags the view is hidden, but the click listener below is still added.
        if (tags.size() == 0) {
            holder.hashtagKeyView.setVisibility(View.GONE);
        } else {
            holder.hashtagKeyView.setVisibility(View.VISIBLE);
            // Listeners from an earlier bind of this recycled holder are removed before new data
            // is set, because a fresh tag listener is added on every bind below.
            holder.hashtags.removeListeners();

            holder.hashtags.setData(tags, new HashtagView.DataTransform<SimleHashTagModel>() {
                @Override
                public CharSequence prepare(SimleHashTagModel item) {
                    return new SpannableString(item.getTitle());
                }
            });
        }
        /*click on tags*/

        holder.hashtags.addOnTagClickListener(new HashtagView.TagsClickListener() {
            @Override
            public void onItemClicked(Object item) {
                SimleHashTagModel options = (SimleHashTagModel) item;
                // A tag with an empty type reports code 5586; any other type reports 5487. Both
                // send "id,title", e.g. "12,Startups", so the receiver must split on the first
                // comma.
                if (options.getType().isEmpty()) {
                    if (itemClickListener != null) {
                        // Position is read at click time, so it reflects inserts or removals made
                        // after this bind.
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 5586, options.getId() + "," + options.getTitle());
                    }
                } else {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 5487, options.getId() + "," + options.getTitle());
                    }
                }

                // The transition runs after the click has been dispatched.
                Bungee.split(context);
            }
        });

        // Click codes sent to the listener: 0 for the row, 4 for the menu, 8956 for the group
        // icon, and 9981 for the user name or image. Shared posts add 6747 for the parent group,
        // 6748 for the sharer, and 6750 for the main group belt.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
                }
            }
        });

        //three dot clicked
        holder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 4, "");
                }
            }
        });

        //group clicked
       holder.groupRelationIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 8956, "");

                }
            }
        });

        // user clicked
        holder.userNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
                }
            }
        });

        // user clicked
        holder.userImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 9981, "");
                }
            }
        });

        // other group post
        holder.otherGroupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6747, "");
                }
            }
        });
        // other user or sharedBy user post
        holder.otherUserNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6748, "");
                }
            }
        });


        // main group belt clicked
        holder.mainGroupBeltView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 6750, "");
                }
            }
        });

    }

    private void bindPostItem(
            @NonNull DataMainDashboardFeed.MainFeedList item,
            @NonNull final RecyclerView.ViewHolder viewHolder) {
        // Same rule as the community bind: the holder must be a FeedScreenView20Holder.
        final FeedScreenView20Holder holder = (FeedScreenView20Holder) viewHolder;

        //set main title
        holder.titleText.setText(item.getTitle().trim());

        //brief detail text for post
        if (DetectHtml.isHtml(item.getText_one().trim())) {
            holder.descriptionText.setHtml(item.getText_one().trim());
        } else {
            holder.descriptionText.setText(item.getText_one().trim());
        }


        // A post image takes priority. The link is used only when img_url is blank: a YouTube link
        // shows a thumbnail, and any other valid link shows a preview card.
        if (item.getImg_url().trim().isEmpty()) {
            if (!item.getUrl().equalsIgnoreCase("")) {

                if (Utils.getYoutubeUrlValidation(item.getUrl())) {
                    holder.urlPreviewView.setVisibility(View.GONE);
                    holder.mainImageLayout.setVisibility(View.VISIBLE);
                    holder.mainImage.setVisibility(View.VISIBLE);
                    holder.youtubeIcon.setVisibility(View.VISIBLE);
                    holder.videoView.setVisibility(View.VISIBLE);
                    // The thumbnail address is built from the video id extracted from the link.
                    String thumbnailImage = "http://img.youtube.com/vi/" + Utils.extractYTId(item.getUrl()) + "/0.jpg";

                    GlideApp.with(context)
                            .load(thumbnailImage)
                            .placeholder(R.drawable.img_default_post)
                            .error(R.drawable.img_default_post)
                            .fallback(R.drawable.img_default_post)
                            .into(holder.mainImage);

                } else {
                    holder.mainImageLayout.setVisibility(View.GONE);
                    holder.mainImage.setVisibility(View.GONE);
                    holder.youtubeIcon.setVisibility(View.GONE);
                    holder.videoView.setVisibility(View.GONE);

                    // When the link is not a valid URL, urlPreviewView is left as it was.
                    if (URLUtil.isValidUrl(item.getUrl())) {
                        holder.urlPreviewView.setVisibility(View.VISIBLE);

                        //fetch link preview unless already cached
                        if (linkModels.size() == 0) {
                            holder.richLinkImage.setImageResource(R.drawable.img_default_post_news);
                            new UrlPreviewer(new ResponseListener() {
                                @Override
                                public void onData(LinkModel linkModel) {

                                    // Entries are keyed by feed id, not adapter position, so a
                                    // cached preview stays with its post when rows move. Nothing
                                    // here removes an entry.
                                    linkModels.put(item.getFeedId(), linkModel);
                                    // The callback stores the result under the feed id and asks
                                    // for a rebind. That second bind then finds the entry through
                                    // the else branch and shows its image. The position is read
                                    // when the callback fires, so it points at the row's current
                                    // place.
                                    notifyItemChanged(holder.getAdapterPosition());
                                }

                                @Override
                                public void onError() {
                                    // On a failed fetch only the preview block is hidden. Nothing
                                    // is cached, so the next bind of this post fetches again.
                                    holder.urlPreviewView.setVisibility(View.GONE);
                                }
                            }).getPreview(item.getUrl());
                        } else {
                            // A hit with an empty image leaves richLinkImage showing whatever it
                            // held before. A miss resets it to the news placeholder and fetches.
                            LinkModel model = linkModels.get(item.getFeedId());
                            if (model != null) {
                                if (context != null && !model.getImg().isEmpty()) {
                                    GlideApp.with(context)
                                            .load(model.getImg())
                                            .placeholder(R.drawable.img_default_post)
                                            .error(R.drawable.img_default_post)
                                            .fallback(R.drawable.img_default_post)
                                            .into(holder.richLinkImage);
                                }
                            } else {
                                holder.richLinkImage.setImageResource(R.drawable.img_default_post_news);
                                new UrlPreviewer(new ResponseListener() {
                                    @Override
                                    public void onData(LinkModel linkModel) {

                                        linkModels.put(item.getFeedId(), linkModel);
                                        notifyItemChanged(holder.getAdapterPosition());
                                    }

                                    @Override
                                    public void onError() {
                                        holder.urlPreviewView.setVisibility(View.GONE);


                                    }
                                }).getPreview(item.getUrl());
                            }
                        }

                    }
                }
            } else {
                holder.urlPreviewView.setVisibility(View.GONE);
                holder.mainImageLayout.setVisibility(View.GONE);
                holder.mainImage.setVisibility(View.GONE);
                holder.youtubeIcon.setVisibility(View.GONE);
                holder.videoView.setVisibility(View.GONE);

            }
        } else {

            //set image
            if (!item.getImg_url().trim().isEmpty()) {

                holder.mainImageLayout.setVisibility(View.VISIBLE);
                holder.youtubeIcon.setVisibility(View.GONE);
                holder.videoView.setVisibility(View.GONE);

                holder.mainImage.setVisibility(View.VISIBLE);
                // remove youtube and url preview
                holder.urlPreviewView.setVisibility(View.GONE);


                GlideApp.with(context)
                        .load(item.getImg_url().trim())
                        .placeholder(R.drawable.img_default_post)
                        .error(R.drawable.img_default_post)
                        .fallback(R.drawable.img_default_post)
                        .into(holder.mainImage);
            } else {
                holder.mainImageLayout.setVisibility(View.GONE);
                holder.mainImage.setVisibility(View.GONE);
                holder.youtubeIcon.setVisibility(View.GONE);
                holder.videoView.setVisibility(View.GONE);
                holder.urlPreviewView.setVisibility(View.GONE);
            }
        }

        /*File show in list*/
        if (item.getFile_url().isEmpty()) {

            holder.fileView.setVisibility(View.GONE);
        } else {
            holder.fileView.setVisibility(View.VISIBLE);
            // Shows only the part after the last slash, e.g. ".../files/plan.pdf" gives
            // "plan.pdf". With no slash, lastIndexOf returns -1 and the whole value is shown.
            String fFileName = item.getFile_url().substring(item.getFile_url().lastIndexOf('/') + 1);

            holder.fileNameText.setText(fFileName);

            // Extensions are matched case-insensitively. ".xlsx" and ".xls" share one icon.
            // Anything else, such as ".docx" or ".jpeg", gets the common icon.
            if (item.getFile_url().toLowerCase().endsWith(".doc")) {
                holder.fileIcon.setImageResource(R.drawable.file_doc);
            } else if (item.getFile_url().toLowerCase().endsWith(".jpg")) {
                holder.fileIcon.setImageResource(R.drawable.file_jpg);
            } else if (item.getFile_url().toLowerCase().endsWith(".pdf")) {
                holder.fileIcon.setImageResource(R.drawable.file_pdf);
            } else if (item.getFile_url().toLowerCase().endsWith(".ppt")) {
                holder.fileIcon.setImageResource(R.drawable.file_ppt);
            } else if (item.getFile_url().toLowerCase().endsWith(".txt")) {
                holder.fileIcon.setImageResource(R.drawable.file_txt);
            } else if (item.getFile_url().toLowerCase().endsWith(".xlsx")) {
                holder.fileIcon.setImageResource(R.drawable.file_xls);
            } else if (item.getFile_url().toLowerCase().endsWith(".xls")) {
                holder.fileIcon.setImageResource(R.drawable.file_xls);
            } else {
                holder.fileIcon.setImageResource(R.drawable.file_common);
            }
        }
    }

}
