package adapter.appDashboard;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quasabex.startupWeb.R;

import customclass.GlideApp;
import customclass.urlPriview.LinkModel;
import customclass.urlPriview.UrlPreviewer;

import java.util.ArrayList;
import java.util.List;
import model.appDashboard.DataCommunityListNearBy;
import model.appDashboard.DataMainDashboardFeed;
import model.group.DataGroupUserJoingRequest;

import util.Appconstant;
import util.DetectHtml;
import util.Utils;
import youtubeview.models.ImageLoader;

/**
 * Feed adapter for the main dashboard. onBindViewHolder picks the branch by holder class and
 * returns once that holder is bound. Post, comment and feed rows read from feedList. The
 * join-request and nearby-group rows build their own nested lists from pendingRequests and
 * nearbyGroups.
 */
public class AdapterMainDashBoardPosts extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Indexed by adapter position. Every row type, including footer, join-request and
     * section-header rows, needs an element at its position, because onBindViewHolder reads it
     * before checking the holder type.
     */
    List<DataMainDashboardFeed.MainFeedList> feedList = new ArrayList<>();
    private List<DataMainDashboardFeed.MySubgroup> mySubgroups = new ArrayList<>();
    /**
     * Passed by reference to the nested join-request adapter on each bind. Changes to this list
     * show up there on the next rebind of that row.
     */
    private List<DataGroupUserJoingRequest.GroupsPendingReqList> pendingRequests = new ArrayList<>();
    /**
     * Passed by reference to the nested horizontal adapter. Its size also decides whether the
     * section title and "view more" are shown.
     */
    private ArrayList<DataCommunityListNearBy.NearbyGroupByLocation> nearbyGroups = new ArrayList<>();
    /**
     * Compared case-insensitively with a post's user id to pick the role label on non-group posts.
     * While this is empty, no real user id matches.
     */
    private String currentUserId = "";
    // Link previews cached by feed or data id
    final SparseArray<LinkModel> linkModels = new SparseArray<>();
    /**
     * Glide's override takes width then height, so i1 is passed as the width and i as the height.
     */
    private ImageLoader imageLoader = new ImageLoader() {
        @Override
        public void loadImage(@NonNull ImageView imageView, @NonNull String url, int i, int i1) {
            GlideApp.with(imageView.getContext())
                    .load(url)
                    .override(i1, i)
                    .centerCrop()
                    .into(imageView);
        }
    };
    /**
     * Used for Glide requests, colours, drawables and strings during binding. The preview
     * callbacks check it for null before loading an image.
     */
    final Context context;
    /**
     * May be null. Every click handler checks it, and a click with no listener is silently
     * dropped.
     */
    OnItemClickListener itemClickListener;

    /**
     * No fields or binding. The only reason for this type is so onBindViewHolder can tell row
     * kinds apart with instanceof.
     */
    final static class EmptyViewHolder extends RecyclerView.ViewHolder {

        EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    final class SpacerViewHolder extends RecyclerView.ViewHolder {

        SpacerViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Has nothing to bind. onBindViewHolder still reads feedList at the footer's position before
     * returning.
     */
    final class FooterViewHolder extends RecyclerView.ViewHolder {

        FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * clickId says which control was tapped and from adds a tag. Some codes are reused (2001 for
     * the whole row, for hashtags and for join-request "view more"; 2002 for both like and file),
     * so receivers must check both values. For nested lists, position is the inner item's index,
     * not the outer row's.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, int clickId, String from);
    }

    /**
     * Row that hosts the horizontal nearby-groups list, with a title and a "view more" link.
     */
    final class SectionHeaderViewHolder extends RecyclerView.ViewHolder {

        private TextView titleText, viewMoreText;
        private RecyclerView recyclerView;

        SectionHeaderViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.txtText);
            viewMoreText = itemView.findViewById(R.id.txtViewMore);
            recyclerView = itemView.findViewById(R.id.recycleview);

            // Labels are set once when the holder is created, with an empty-string default if the
            // key is missing. onBindViewHolder never sets them again.
            titleText.setText(Appconstant.localLanguageList.get(1194, ""));
            viewMoreText.setText(Appconstant.localLanguageList.get(1195, ""));
        }
    }

    /**
     * LinearLayoutManager used for the nested lists. If an IndexOutOfBoundsException is thrown
     * during layout, it abandons that layout pass instead of letting the exception propagate.
     */
    final class CrashSafeLayoutManager extends LinearLayoutManager {

        CrashSafeLayoutManager(Context context) {
            super(context);
        }

        // Horizontal variant
        CrashSafeLayoutManager(Context context, byte b) {
            // The byte argument only selects this overload. Its value is ignored, and the layout
            // is always horizontal and not reversed.
            super(context, LinearLayoutManager.HORIZONTAL, false);
        }

        // Ignores IndexOutOfBoundsException thrown during layout
        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            // Only IndexOutOfBoundsException is caught; other exceptions still propagate. After a
            // caught one, the children may not match the adapter until the next layout pass.
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {

        // Uses the holder's current adapter position, not the pos argument. This relies on the
        // holder being attached at a valid index, since feedList.get does not accept -1.
        int position = holder.getAdapterPosition();

        // Captured by every click listener and preview callback below. Taps act on the data bound
        // here, not on whatever is at that position later.
        final DataMainDashboardFeed.MainFeedList feedData = feedList.get(position);

        // Post row: attachment, body text, then exactly one of image, YouTube thumbnail or link
        // preview, and finally bindPost6 for the remaining fields.
        if (holder instanceof PostViewHolder) {

            PostViewHolder mHolder = (PostViewHolder) holder;

            // getFile_url is assumed to be non-null. An empty string hides the attachment row.
            if (feedData.getFile_url().isEmpty()) {
                mHolder.fileView.setVisibility(View.GONE);
            } else {
                mHolder.fileView.setVisibility(View.VISIBLE);

                // The file name is the text after the last '/'. For "a/b/report.pdf", lastIndexOf
                // gives 3, so substring(4) is "report.pdf". With no '/', lastIndexOf is -1 and the
                // whole string is used.
                int sampleNumber = feedData.getFile_url().lastIndexOf('/') + 1;
                String subString = feedData.getFile_url().substring(sampleNumber);

                mHolder.fileNameText.setText(subString);

                // Matched against the lower-cased full URL, so anything after the extension (such
                // as "?v=1") falls through to file_common. ".xlsx" and ".xls" are distinct
                // suffixes, so their order does not matter; both use file_xls.
                if (feedData.getFile_url().toLowerCase().endsWith(".doc")) {
                    mHolder.fileIcon.setImageResource(R.drawable.file_doc);
                } else if (feedData.getFile_url().toLowerCase().endsWith(".jpg")) {
                    mHolder.fileIcon.setImageResource(R.drawable.file_jpg);
                } else if (feedData.getFile_url().toLowerCase().endsWith(".pdf")) {
                    mHolder.fileIcon.setImageResource(R.drawable.file_pdf);
                } else if (feedData.getFile_url().toLowerCase().endsWith(".ppt")) {
                    mHolder.fileIcon.setImageResource(R.drawable.file_ppt);
                } else if (feedData.getFile_url().toLowerCase().endsWith(".txt")) {
                    mHolder.fileIcon.setImageResource(R.drawable.file_txt);
                } else if (feedData.getFile_url().toLowerCase().endsWith(".xlsx")) {
                    mHolder.fileIcon.setImageResource(R.drawable.file_xls);
                } else if (feedData.getFile_url().toLowerCase().endsWith(".xls")) {
                    mHolder.fileIcon.setImageResource(R.drawable.file_xls);
                } else {
                    mHolder.fileIcon.setImageResource(R.drawable.file_common);
                }
            }

            // Text that is only whitespace counts as empty and hides the body. Font size is
            // applied in sp from the feed item.
            if (!feedData.getText_one().trim().equalsIgnoreCase("")) {
                mHolder.bodyText.setVisibility(View.VISIBLE);
                mHolder.bodyText.setTextSize(TypedValue.COMPLEX_UNIT_SP, feedData.getFontSize());

                // HTML detection runs on the trimmed text, but the untrimmed text is what gets
                // rendered.
                if (DetectHtml.isHtml(feedData.getText_one().trim())) {
                    mHolder.bodyText.setHtml(feedData.getText_one());
                } else {
                    mHolder.bodyText.setText(feedData.getText_one());
                }
            } else {
                mHolder.bodyText.setVisibility(View.GONE);
            }

            // All media views are reset to GONE first because holders are recycled. Without this,
            // a previous item's image, URL or preview could stay visible.
            mHolder.urlPreviewBottomView.setVisibility(View.GONE);
            mHolder.urlText.setVisibility(View.GONE);
            mHolder.imageLayout.setVisibility(View.GONE);
            mHolder.youtubePlayerView.setVisibility(View.GONE);

            // An uploaded image takes precedence over the URL. When both are present, the URL is
            // shown only as plain text, with no preview or YouTube thumbnail.
            if (!feedData.getImg_url().isEmpty()) {

                mHolder.imageLayout.setVisibility(View.VISIBLE);
                mHolder.videoIcon.setVisibility(View.VISIBLE);
                // The overlay and videoImage are shown only in the YouTube branch. For a plain
                // image they stay hidden.
                mHolder.topOverlayView.setVisibility(View.GONE);

                mHolder.videoImage.setVisibility(View.GONE);
                mHolder.youtubePlayerView.setVisibility(View.GONE);

                GlideApp.with(context)
                        .load(feedData.getImg_url().trim())
                        .placeholder(R.drawable.img_default_post)
                        .error(R.drawable.img_default_post)
                        .fallback(R.drawable.img_default_post)
                        .into(mHolder.videoIcon);

                if (!feedData.getUrl().equalsIgnoreCase("")) {
                    mHolder.urlText.setVisibility(View.VISIBLE);
                    mHolder.urlText.setText(feedData.getUrl());
                } else {
                    mHolder.urlText.setVisibility(View.GONE);
                }

            } else {

                // The URL is only considered when there is no image, and an empty URL leaves every
                // media view hidden.
                if (!feedData.getUrl().equalsIgnoreCase("")) {

                    if (Utils.getYoutubeUrlValidation(feedData.getUrl())) {

                        mHolder.urlPreviewBottomView.setVisibility(View.GONE);
                        mHolder.imageLayout.setVisibility(View.VISIBLE);
                        mHolder.videoIcon.setVisibility(View.VISIBLE);
                        mHolder.videoImage.setVisibility(View.VISIBLE);
                        mHolder.topOverlayView.setVisibility(View.VISIBLE);

                        String video_url = "http://img.youtube.com/vi/" + Utils.extractYTId(feedData.getUrl()) + "/0.jpg";

                        GlideApp.with(context)
                                .load(video_url)
                                .placeholder(R.drawable.img_default_post)
                                .error(R.drawable.img_default_post)
                                .fallback(R.drawable.img_default_post)
                                .into(mHolder.videoIcon);

                    } else {
                        mHolder.imageLayout.setVisibility(View.GONE);
                        mHolder.videoIcon.setVisibility(View.GONE);
                        mHolder.videoImage.setVisibility(View.GONE);
                        mHolder.topOverlayView.setVisibility(View.GONE);

                        // A non-YouTube URL that fails URLUtil.isValidUrl shows nothing: no
                        // preview, no text and no image.
                        if (URLUtil.isValidUrl(feedData.getUrl())) {
                            mHolder.urlPreviewBottomView.setVisibility(View.VISIBLE);
                            mHolder.urlText.setVisibility(View.GONE);

                            // While the cache is empty, a fetch starts without a lookup. Once it
                            // holds anything, the lookup by feedId decides whether to fetch. Until
                            // a result arrives, blank text and the default news image are shown.
                            if (linkModels.size() == 0) {
                                mHolder.richLinkTitle.setText("");
                                mHolder.richLinkDescription.setText("");
                                mHolder.richLinkImage.setImageResource(R.drawable.img_default_post_news);

                                // The callbacks write to this holder directly. saveToMemory then
                                // caches the result and requests a rebind, so the row is redrawn
                                // from the cache branch below.
                                UrlPreviewer urlPreviewer = new UrlPreviewer(new UrlPreviewer.OnPreviewLoadListener() {
                                    @Override
                                    public void onPreviewLoaded(LinkModel data) {

                                        mHolder.richLinkTitle.setText(data.getTitle());
                                        mHolder.richLinkDescription.setText(data.getDesc());

                                        if (context != null && !data.getImg().isEmpty()) {
                                            GlideApp.with(context)
                                                    .load(data.getImg())
                                                    .placeholder(R.drawable.img_default_post)
                                                    .error(R.drawable.img_default_post)
                                                    .fallback(R.drawable.img_default_post)
                                                    .into(mHolder.richLinkImage);
                                        }
                                    }

                                    // A failed fetch stores a blank model under feedId. Later
                                    // binds then find an entry and show blank title and
                                    // description instead of fetching again. No rebind is
                                    // requested here.
                                    @Override
                                    public void onFail(Throwable e) {
                                        LinkModel linkModel = new LinkModel();
                                        linkModel.setImg("");
                                        linkModel.setDesc("");
                                        linkModel.setTitle("");
                                        linkModels.put(feedData.getFeedId(), linkModel);
                                    }

                                    @Override
                                    public void saveToMemory(LinkModel data) {
                                        LinkModel linkModel = data;
                                        linkModels.put(feedData.getFeedId(), linkModel);
                                        // Uses the holder's position at callback time, so rows
                                        // inserted or removed since the bind do not redirect the
                                        // refresh.
                                        notifyItemChanged(holder.getAdapterPosition());
                                    }
                                });
                                urlPreviewer.getPreview(feedData.getUrl());
                            } else {
                                // Cache hit. The image is reloaded only when the cached model has
                                // a non-empty image URL.
                                LinkModel linkModel = linkModels.get(feedData.getFeedId());
                                if (linkModel != null) {
                                    mHolder.richLinkTitle.setText(linkModel.getTitle());
                                    mHolder.richLinkDescription.setText(linkModel.getDesc());

                                    if (context != null && !linkModel.getImg().isEmpty()) {
                                        GlideApp.with(context)
                                                .load(linkModel.getImg())
                                                .placeholder(R.drawable.img_default_post)
                                                .error(R.drawable.img_default_post)
                                                .fallback(R.drawable.img_default_post)
                                                .into(mHolder.richLinkImage);
                                    }

                                } else {
                                    mHolder.richLinkTitle.setText("");
                                    mHolder.richLinkDescription.setText("");
                                    mHolder.richLinkImage.setImageResource(R.drawable.img_default_post_news);

                                    UrlPreviewer urlPreviewer = new UrlPreviewer(new UrlPreviewer.OnPreviewLoadListener() {
                                        @Override
                                        public void onPreviewLoaded(LinkModel data) {
                                            mHolder.richLinkTitle.setText(data.getTitle());
                                            mHolder.richLinkDescription.setText(data.getDesc());

                                            if (context != null && !data.getImg().isEmpty()) {
                                                GlideApp.with(context)
                                                        .load(data.getImg())
                                                        .placeholder(R.drawable.img_default_post)
                                                        .error(R.drawable.img_default_post)
                                                        .fallback(R.drawable.img_default_post)
                                                        .into(mHolder.richLinkImage);
                                            }
                                        }

                                        @Override
                                        public void onFail(Throwable e) {

                                            LinkModel linkModel = new LinkModel();
                                            linkModel.setImg("");
                                            linkModel.setDesc("");
                                            linkModel.setTitle("");
                                            linkModels.put(feedData.getFeedId(), linkModel);
                                        }

                                        @Override
                                        public void saveToMemory(LinkModel data) {

                                            LinkModel linkModel = data;
                                            linkModels.put(feedData.getFeedId(), linkModel);
                                            notifyItemChanged(holder.getAdapterPosition());
                                        }
                                    });
                                    urlPreviewer.getPreview(feedData.getUrl());
                                }
                            }
                        }
                    }
                }
            }

            // Reassigned on every bind; setOnClickListener replaces the previous listener, so a
            // recycled holder opens the URL of the item it now shows. The URL is parsed exactly as
            // stored.
            mHolder.urlPreviewBottomView.setOnClickListener(view -> {

                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(feedData.getUrl()));
                view.getContext().startActivity(intent);
            });

            // Code 2000, tag "team".
            mHolder.keyHashModuleNameText.setOnClickListener(view -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 2000, "team");
                }
            });

            // Code 2002 is also used for "like" in other rows, so the "file" tag is what tells
            // them apart.
            mHolder.fileView.setOnClickListener(view -> {

                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 2002, "file");
                }
            });

            // bindPost6 runs last and binds the remaining post fields after the media views are
            // settled.
            bindPost6(feedData, holder);
            return;
        }

        // Comment row: title, body, image, attachment, group and share header, counters,
        // visibility flags and click routing.
        if (holder instanceof CommentViewHolder) {

            int sampleNumber;
            String subString;

            CommentViewHolder mHolder = (CommentViewHolder) holder;

            mHolder.titleText.setText(feedData.getTitle().trim());

            if (DetectHtml.isHtml(feedData.getText_one().trim())) {
                mHolder.descriptionText.setHtml(feedData.getText_one().trim());
            } else {
                mHolder.descriptionText.setText(feedData.getText_one().trim());
            }

            // The image is shown only if the trimmed URL is non-empty.
            if (feedData.getImg_url().trim().equalsIgnoreCase("")) {
                mHolder.mainImage.setVisibility(View.GONE);
            } else {

                mHolder.mainImage.setVisibility(View.VISIBLE);

                GlideApp.with(context)
                        .load(feedData.getImg_url().trim())
                        .placeholder(R.drawable.img_default_post)
                        .error(R.drawable.img_default_post)
                        .fallback(R.drawable.img_default_post)
                        .into(mHolder.mainImage);
            }

            if (feedData.getFile_url().isEmpty()) {
                mHolder.fileView.setVisibility(View.GONE);
            } else {
                mHolder.fileView.setVisibility(View.VISIBLE);

                sampleNumber = feedData.getFile_url().lastIndexOf('/') + 1;
                subString = feedData.getFile_url().substring(sampleNumber);

                mHolder.fileNameText.setText(subString);

                if (feedData.getFile_url().toLowerCase().endsWith(".doc")) {
                    mHolder.fileIcon.setImageResource(R.drawable.file_doc);
                } else if (feedData.getFile_url().toLowerCase().endsWith(".jpg")) {
                    mHolder.fileIcon.setImageResource(R.drawable.file_jpg);
                } else if (feedData.getFile_url().toLowerCase().endsWith(".pdf")) {
                    mHolder.fileIcon.setImageResource(R.drawable.file_pdf);
                } else if (feedData.getFile_url().toLowerCase().endsWith(".ppt")) {
                    mHolder.fileIcon.setImageResource(R.drawable.file_ppt);
                } else if (feedData.getFile_url().toLowerCase().endsWith(".txt")) {
                    mHolder.fileIcon.setImageResource(R.drawable.file_txt);
                } else if (feedData.getFile_url().toLowerCase().endsWith(".xlsx")) {
                    mHolder.fileIcon.setImageResource(R.drawable.file_xls);
                } else if (feedData.getFile_url().toLowerCase().endsWith(".xls")) {
                    mHolder.fileIcon.setImageResource(R.drawable.file_xls);
                } else {
                    mHolder.fileIcon.setImageResource(R.drawable.file_common);
                }
            }

            mHolder.mainGroupNameText.setText(feedData.getGroup_name());

            GlideApp.with(context)
                    .load(feedData.getGroup_logo().trim())
                    .placeholder(R.drawable.img_default_community)
                    .error(R.drawable.img_default_community)
                    .fallback(R.drawable.img_default_community)
                    .into(mHolder.mainGroupIcon);

            // Only the value 1 counts as high priority; any other value hides the label.
            if (feedData.getIsHighPriority() == 1) {
                mHolder.priorityText.setVisibility(View.VISIBLE);
                mHolder.priorityText.setText(Appconstant.localLanguageList.get(1177, ""));
            } else {
                mHolder.priorityText.setVisibility(View.GONE);
            }

            // A non-zero group id means the post belongs to a group. The role label then comes
            // from group_role, compared case-insensitively. Roles other than "admin", "normal" and
            // "follower" leave memberRoleText untouched.
            if (feedData.getGroupId() != 0) {

                mHolder.appOrCommunityText.setText(Appconstant.localLanguageList.get(1091, ""));
                mHolder.groupRelationIcon.setVisibility(View.VISIBLE);

                if (feedData.getGroup_role().equalsIgnoreCase("admin")) {
                    mHolder.memberRoleText.setText(Appconstant.localLanguageList.get(1088, ""));
                    mHolder.memberRoleText.setTextColor(context.getResources().getColor(R.color.colorAccent));
                } else if (feedData.getGroup_role().equalsIgnoreCase("normal")) {
                    mHolder.memberRoleText.setText(Appconstant.localLanguageList.get(1089, ""));
                    mHolder.memberRoleText.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
                } else if (feedData.getGroup_role().equalsIgnoreCase("follower")) {
                    mHolder.memberRoleText.setText(Appconstant.localLanguageList.get(1090, ""));
                    mHolder.memberRoleText.setTextColor(context.getResources().getColor(R.color.solid_three));
                }

            } else {

                mHolder.appOrCommunityText.setText(Appconstant.localLanguageList.get(1092, ""));
                mHolder.groupRelationIcon.setVisibility(View.GONE);

                // Without a group, the poster gets the admin label when they are the current user,
                // and the follower label otherwise.
                if (currentUserId.equalsIgnoreCase(feedData.getUserId())) {

                    mHolder.memberRoleText.setText(Appconstant.localLanguageList.get(1088, ""));
                    mHolder.memberRoleText.setTextColor(context.getResources().getColor(R.color.colorAccent));
                } else {
                    mHolder.memberRoleText.setText(Appconstant.localLanguageList.get(1090, ""));
                    mHolder.memberRoleText.setTextColor(context.getResources().getColor(R.color.solid_three));
                }
            }

            // Must run after the group block, because a shared post hides groupRelationIcon even
            // when the group block made it visible.
            if (feedData.getShareParentGroupId() != 0) {
                mHolder.otherGroupPostView.setVisibility(View.VISIBLE);
                mHolder.groupRelationIcon.setVisibility(View.GONE);
                mHolder.borderLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.feed_share_border));

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mHolder.borderLayout.getLayoutParams();
                // setMargins takes pixels, not dp. The non-shared branch resets the margins to 0
                // so a recycled holder loses the share border spacing.
                params.setMargins(15, 10, 15, 10);
                mHolder.borderLayout.setLayoutParams(params);

                GlideApp.with(context)
                        .load(feedData.getShare_parent_logo().trim())
                        .placeholder(R.drawable.img_default_community)
                        .error(R.drawable.img_default_community)
                        .fallback(R.drawable.img_default_community)
                        .into(mHolder.sharedGroupPostIcon);

                mHolder.otherGroupNameText.setText(feedData.getShareParentGroupName());

                // Only type 1 gets label 1091. Every other value, including 0, gets 1092.
                if (feedData.getShareParentType() == 1) {
                    mHolder.groupOrPortfolioText.setText(Appconstant.localLanguageList.get(1091, ""));
                } else {
                    mHolder.groupOrPortfolioText.setText(Appconstant.localLanguageList.get(1092, ""));
                }

                // Shared-parent roles use "member", whereas group_role uses "normal". An unmatched
                // role switches from the icon to a text label chosen by the share parent type.
                if (feedData.getShare_parent_role().equalsIgnoreCase("admin")) {
                    mHolder.connectText.setVisibility(View.GONE);
                    mHolder.connectImage.setVisibility(View.VISIBLE);
                    mHolder.connectImage.setImageResource(R.drawable.img_feed_icon_admin);
                } else if (feedData.getShare_parent_role().equalsIgnoreCase("member")) {
                    mHolder.connectText.setVisibility(View.GONE);
                    mHolder.connectImage.setVisibility(View.VISIBLE);
                    mHolder.connectImage.setImageResource(R.drawable.img_feed_icon_members);
                } else if (feedData.getShare_parent_role().equalsIgnoreCase("follower")) {
                    mHolder.connectText.setVisibility(View.GONE);
                    mHolder.connectImage.setVisibility(View.VISIBLE);
                    mHolder.connectImage.setImageResource(R.drawable.img_feed_icon_followrs);
                } else {
                    mHolder.connectText.setVisibility(View.VISIBLE);
                    mHolder.connectImage.setVisibility(View.GONE);

                    if (feedData.getShareParentType() == 1) {
                        mHolder.connectText.setText(Appconstant.localLanguageList.get(1093, ""));
                    } else {
                        mHolder.connectText.setText(Appconstant.localLanguageList.get(1094, ""));
                    }
                }

                // In a shared post, the sharer's name moves to otherUserNameText with a suffix.
                // The header name and photo show the original parent user.
                mHolder.otherUserNameText.setText(feedData.getUserName() + Appconstant.localLanguageList.get(1099, ""));

                mHolder.userNameText.setText(feedData.getShare_parent_user_name().trim());
                // For shared posts this field shows the parent user's role, not a city.
                mHolder.cityStateText.setText(feedData.getShare_parent_role().trim());

                if (!feedData.getShare_parent_user_img().trim().isEmpty()) {
                    GlideApp.with(context)
                            .load(feedData.getShare_parent_user_img().trim())
                            .placeholder(R.drawable.img_default_user_icon)
                            .error(R.drawable.img_default_user_icon)
                            .fallback(R.drawable.img_default_user_icon)
                            .into(mHolder.userImage);
                }

                // A zero creation time leaves postDateText as it was.
                if (feedData.getCreatedUnixDate() != 0) {

                    String date = Utils.fetchRelativeDateTime(feedData.getCreatedUnixDate());
                    mHolder.postDateText.setText(date);
                }

            } else {

                mHolder.userNameText.setText(feedData.getUserName().trim());

                if (!feedData.getUserProfileImg().trim().isEmpty()) {
                    GlideApp.with(context)
                            .load(feedData.getUserProfileImg().trim())
                            .placeholder(R.drawable.img_default_user_icon)
                            .error(R.drawable.img_default_user_icon)
                            .fallback(R.drawable.img_default_user_icon)
                            .into(mHolder.userImage);
                }

                if (!feedData.getUserCity().equalsIgnoreCase("")) {
                    mHolder.cityStateText.setVisibility(View.VISIBLE);
                    mHolder.cityStateText.setText(feedData.getUserCity().trim());
                } else {
                    mHolder.cityStateText.setVisibility(View.GONE);
                }

                // The time is marked as edited only when the update time is non-zero and differs
                // from the creation time. With created 1000 and updated 1000, the created time is
                // shown; with updated 1500, the updated time is shown plus the suffix.
                if (feedData.getUpdatedUnixDate() != 0 && feedData.getUpdatedUnixDate() != feedData.getCreatedUnixDate()) {
                    String date = Utils.fetchRelativeDateTime(feedData.getUpdatedUnixDate());
                    mHolder.postDateText.setText(date + Appconstant.localLanguageList.get(1178, ""));
                } else {
                    String date = Utils.fetchRelativeDateTime(feedData.getCreatedUnixDate());
                    mHolder.postDateText.setText(date);
                }

                // Clears the share border and margins set by the shared branch, so recycled
                // holders return to the plain layout.
                mHolder.borderLayout.setBackground(null);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mHolder.borderLayout.getLayoutParams();
                params.setMargins(0, 0, 0, 0);
                mHolder.borderLayout.setLayoutParams(params);

                mHolder.otherGroupPostView.setVisibility(View.GONE);
            }

            // Each flag shows its view only when it equals exactly 1.
            if (feedData.getIsOnlyMe() == 1) {
                mHolder.onlyYouCanSeeView.setVisibility(View.VISIBLE);
            } else {
                mHolder.onlyYouCanSeeView.setVisibility(View.GONE);
            }

            if (feedData.getIsLikeAllow() == 1) {
                mHolder.likeLayout.setVisibility(View.VISIBLE);
            } else {
                mHolder.likeLayout.setVisibility(View.GONE);
            }

            if (feedData.getIsCommentAllow() == 1) {
                mHolder.commentLayout.setVisibility(View.VISIBLE);
            } else {
                mHolder.commentLayout.setVisibility(View.GONE);
            }

            if (feedData.getIsViewAllow() == 1) {
                mHolder.viewCountLayout.setVisibility(View.VISIBLE);
            } else {
                mHolder.viewCountLayout.setVisibility(View.GONE);
            }

            if (feedData.getIsShareAllow() == 1) {
                mHolder.shareLayout.setVisibility(View.VISIBLE);
            } else {
                mHolder.shareLayout.setVisibility(View.GONE);
            }

            // When you liked the post and the count is 1, the only like is yours, so a localized
            // label replaces "1". Any other count is shown as a number.
            if (feedData.getIsYouLiked() == 1) {

                if (feedData.getLikeCount() == 1) {
                    mHolder.likeCountText.setText(Appconstant.localLanguageList.get(1100, ""));
                } else {
                    mHolder.likeCountText.setText(String.valueOf(feedData.getLikeCount()));
                }

                mHolder.likeIcon.setImageResource(R.drawable.img_feed_like_selected);
            } else {
                mHolder.likeCountText.setText(String.valueOf(feedData.getLikeCount()));
                mHolder.likeIcon.setImageResource(R.drawable.img_feed_like_normal);
            }

            // Same rule as likes: a count of 1 that includes your own comment shows a label
            // instead of the number.
            if (feedData.getIsYouCommented() == 1) {
                if (feedData.getCommentCount() == 1) {
                    mHolder.commentCountText.setText(Appconstant.localLanguageList.get(1101, ""));
                } else {
                    mHolder.commentCountText.setText(String.valueOf(feedData.getCommentCount()));
                }
                mHolder.commentIcon.setImageResource(R.drawable.img_feed_comment_selected);
            } else {
                mHolder.commentCountText.setText(String.valueOf(feedData.getCommentCount()));
                mHolder.commentIcon.setImageResource(R.drawable.img_feed_comment_normal);
            }

            mHolder.viewCountText.setText(context.getString(R.string.str_count, feedData.getVisitCount()));

            // Hashtags are built from the key-hash string and the module name. An empty result
            // hides the whole tag row.
            List listData = Utils.parseHashtags(feedData.getKeyhash(), feedData.getCatModuleName());

            if (listData.size() == 0) {

                mHolder.keyHashView.setVisibility(View.GONE);
            } else {
                mHolder.keyHashView.setVisibility(View.VISIBLE);
                // Old tag listeners are removed before new data is set, so taps do not report the
                // previous item.
                mHolder.hashtagView.removeListeners();

                // Tags get the link colour only when a click listener is registered.
                mHolder.hashtagView.setData(listData, toHashTag -> {

                    if (itemClickListener != null) {
                        toHashTag.setForegroundColor(context.getResources().getColor(R.color.colorLink));
                    }
                });
            }

            // A tag listener is added on every bind. The tag's index is sent in from, e.g. "tag:2"
            // for the third tag, under code 2001.
            mHolder.hashtagView.addOnTagClickListener((text, position1, hashTag) -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 2001, "tag" + ":" + String.valueOf(position1));
                }
            });

            mHolder.itemView.setOnClickListener(view -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 2001, "layout");
                }
            });

            mHolder.descriptionText.setOnClickListener(view -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 2018, "layout");

                }
            });

            // The like permission is checked at tap time against the captured item. The animation
            // plays before the callback; without permission only a toast is shown.
            mHolder.likeIcon.setOnClickListener(view -> {
                if (itemClickListener != null) {

                    if (feedData.getIsLikeAllow() == 1) {

                        Animation expand =
                                AnimationUtils.loadAnimation(view.getContext(), R.anim.expand);
                        mHolder.likeIcon.startAnimation(expand);

                        itemClickListener.onItemClick(holder.getAdapterPosition(), 2002, "like");
                    } else {
                        Utils.setCustomToast(context, context.getString(R.string.like_disabled_alert));
                    }
                }
            });

            // Tapping the like count opens the full list of likes, using the shared request code.
            mHolder.likeCountText.setOnClickListener(view -> {

                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), Appconstant.OPEN_DETAILS_REQUEST_FEED, "allLikes");
                }
            });

            mHolder.commentLayout.setOnClickListener(view -> {

                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 2003, "comment");
                }
            });

            mHolder.moreButton.setOnClickListener(view -> {

                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 2004, "more");
                }
            });

            mHolder.groupRelationIcon.setOnClickListener(view -> {

                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 2017, "group");
                }
            });

            mHolder.viewCountLayout.setOnClickListener(view -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 2006, "view");
                }
            });

            // Here the tag is "view", while FeedScreenView2Holder sends "share" with the same code
            // 2007, so receivers must match on clickId.
            mHolder.shareLayout.setOnClickListener(view -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 2007, "view");
                }
            });

            mHolder.userNameText.setOnClickListener(view -> {

                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 2008, "name");
                }
            });

            mHolder.userImage.setOnClickListener(view -> {

                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 2009, "image");
                }
            });

            mHolder.otherGroupPostView.setOnClickListener(view -> {

                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 2010, "otherGroup");
                }
            });

            mHolder.otherUserNameText.setOnClickListener(view -> {

                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 2011, "otherUser");
                }
            });

            mHolder.mainGroupNameBelt.setOnClickListener(view -> {

                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 2012, "group");
                }
            });

            return;
        }

        // Second post layout. Its link preview is keyed by getDataId, not getFeedId, in the same
        // cache.
        if (holder instanceof FeedScreenView2Holder) {

            FeedScreenView2Holder mHolder = (FeedScreenView2Holder) holder;

            mHolder.titleText.setText(feedData.getTitle().trim());
            mHolder.authorText.setText(feedData.getText_two().trim());

            // Emptiness is checked on the trimmed URL, but validation and fetching use the
            // untrimmed value.
            if (!feedData.getUrl().trim().equalsIgnoreCase("")) {

                if (URLUtil.isValidUrl(feedData.getUrl())) {

                    // Same cache rules as the post row, but only the description and image are
                    // filled in. An empty description hides its view.
                    if (linkModels.size() == 0) {

                        mHolder.descriptionText.setText("");
                        mHolder.mainImage.setImageResource(R.drawable.img_default_post_news);

                        UrlPreviewer urlPreviewer = new UrlPreviewer(new UrlPreviewer.OnPreviewLoadListener() {
                            @Override
                            public void onPreviewLoaded(LinkModel data) {

                                if (!data.getDesc().equalsIgnoreCase("")) {
                                    mHolder.descriptionText.setVisibility(View.VISIBLE);
                                    mHolder.descriptionText.setText(data.getDesc());

                                } else {
                                    mHolder.descriptionText.setVisibility(View.GONE);
                                }

                                if (context != null && !data.getImg().isEmpty()) {
                                    GlideApp.with(context)
                                            .load(data.getImg())
                                            .placeholder(R.drawable.img_default_post)
                                            .error(R.drawable.img_default_post)
                                            .fallback(R.drawable.img_default_post)
                                            .into(mHolder.mainImage);
                                }
                            }

                            @Override
                            public void onFail(Throwable e) {

                                // A failed fetch stores a blank model under dataId, so later binds
                                // hide the description and make no new request.
                                LinkModel linkModel = new LinkModel();
                                linkModel.setImg("");
                                linkModel.setDesc("");
                                linkModel.setTitle("");
                                linkModels.put(feedData.getDataId(), linkModel);

                            }

                            @Override
                            public void saveToMemory(LinkModel data) {

                                LinkModel linkModel = data;
                                linkModels.put(feedData.getDataId(), linkModel);
                                notifyItemChanged(holder.getAdapterPosition());
                            }
                        });

                        urlPreviewer.getPreview(feedData.getUrl());

                    } else {
                        LinkModel linkModel = linkModels.get(feedData.getDataId());

                        if (linkModel != null) {

                            if (!linkModel.getDesc().equalsIgnoreCase("")) {
                                mHolder.descriptionText.setVisibility(View.VISIBLE);
                                mHolder.descriptionText.setText(linkModel.getDesc());
                            } else {
                                mHolder.descriptionText.setVisibility(View.GONE);
                            }

                            if (context != null && !linkModel.getImg().isEmpty()) {

                                GlideApp.with(context)
                                        .load(linkModel.getImg())
                                        .placeholder(R.drawable.img_default_post)
                                        .error(R.drawable.img_default_post)
                                        .fallback(R.drawable.img_default_post)
                                        .into(mHolder.mainImage);
                            }

                        } else {

                            // Cache miss: the description stays hidden and the default image shows
                            // until the fetch calls back.
                            mHolder.descriptionText.setVisibility(View.GONE);
                            mHolder.mainImage.setImageResource(R.drawable.img_default_post_news);

                            UrlPreviewer urlPreviewer = new UrlPreviewer(new UrlPreviewer.OnPreviewLoadListener() {
                                @Override
                                public void onPreviewLoaded(LinkModel data) {

                                    if (!data.getDesc().equalsIgnoreCase("")) {
                                        mHolder.descriptionText.setVisibility(View.VISIBLE);
                                        mHolder.descriptionText.setText(data.getDesc());
                                    } else {
                                        mHolder.descriptionText.setVisibility(View.GONE);
                                    }

                                    if (context != null && !data.getImg().isEmpty()) {
                                        GlideApp.with(context)
                                                .load(data.getImg())
                                                .placeholder(R.drawable.img_default_post)
                                                .error(R.drawable.img_default_post)
                                                .fallback(R.drawable.img_default_post)
                                                .into(mHolder.mainImage);
                                    }
                                }

                                @Override
                                public void onFail(Throwable e) {

                                    LinkModel linkModel = new LinkModel();
                                    linkModel.setImg("");
                                    linkModel.setDesc("");
                                    linkModel.setTitle("");
                                    linkModels.put(feedData.getDataId(), linkModel);
                                }

                                @Override
                                public void saveToMemory(LinkModel data) {

                                    LinkModel linkModel = data;
                                    linkModels.put(feedData.getDataId(), linkModel);
                                    notifyItemChanged(holder.getAdapterPosition());
                                }
                            });
                            urlPreviewer.getPreview(feedData.getUrl());
                        }

                    }
                }
            }

            mHolder.mainGroupNameText.setText(feedData.getGroup_name());

            GlideApp.with(context)
                    .load(feedData.getGroup_logo().trim())
                    .placeholder(R.drawable.img_default_community)
                    .error(R.drawable.img_default_community)
                    .fallback(R.drawable.img_default_community)
                    .into(mHolder.mainGroupIcon);

            if (feedData.getIsHighPriority() == 1) {
                mHolder.postPriorityText.setVisibility(View.VISIBLE);
                mHolder.postPriorityText.setText(Appconstant.localLanguageList.get(1177, ""));
            } else {
                mHolder.postPriorityText.setVisibility(View.GONE);
            }

            if (feedData.getGroupId() != 0) {

                mHolder.appOrCommunityText.setText(Appconstant.localLanguageList.get(1091, ""));
                mHolder.groupRelationImage.setVisibility(View.VISIBLE);

                if (feedData.getGroup_role().equalsIgnoreCase("admin")) {
                    mHolder.memberFollowerAdminText.setText(Appconstant.localLanguageList.get(1088, ""));
                    mHolder.memberFollowerAdminText.setTextColor(context.getResources().getColor(R.color.colorAccent));
                } else if (feedData.getGroup_role().equalsIgnoreCase("normal")) {
                    mHolder.memberFollowerAdminText.setText(Appconstant.localLanguageList.get(1089, ""));
                    mHolder.memberFollowerAdminText.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
                } else if (feedData.getGroup_role().equalsIgnoreCase("follower")) {
                    mHolder.memberFollowerAdminText.setText(Appconstant.localLanguageList.get(1090, ""));
                    mHolder.memberFollowerAdminText.setTextColor(context.getResources().getColor(R.color.solid_three));
                }

            } else {

                mHolder.appOrCommunityText.setText(Appconstant.localLanguageList.get(1092, ""));
                mHolder.groupRelationImage.setVisibility(View.GONE);

                if (currentUserId.equalsIgnoreCase(feedData.getUserId())) {

                    mHolder.memberFollowerAdminText.setText(Appconstant.localLanguageList.get(1088, ""));
                    mHolder.memberFollowerAdminText.setTextColor(context.getResources().getColor(R.color.colorAccent));
                } else {
                    mHolder.memberFollowerAdminText.setText(Appconstant.localLanguageList.get(1090, ""));
                    mHolder.memberFollowerAdminText.setTextColor(context.getResources().getColor(R.color.solid_three));
                }
            }

            // Must follow the group block, since a shared post hides groupRelationImage after that
            // block may have shown it.
            if (feedData.getShareParentGroupId() != 0) {
                mHolder.otherGroupPostView.setVisibility(View.VISIBLE);
                mHolder.groupRelationImage.setVisibility(View.GONE);

                mHolder.borderPostLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.feed_share_border));

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mHolder.borderPostLayout.getLayoutParams();
                params.setMargins(15, 10, 15, 10);
                mHolder.borderPostLayout.setLayoutParams(params);

                GlideApp.with(context)
                        .load(feedData.getShare_parent_logo().trim())
                        .placeholder(R.drawable.img_default_community)
                        .error(R.drawable.img_default_community)
                        .fallback(R.drawable.img_default_community)
                        .into(mHolder.shareGroupPostImage);

                mHolder.otherGroupNameText.setText(feedData.getShareParentGroupName());

                if (feedData.getShareParentType() == 1) {
                    mHolder.groupOrPortfolioText.setText(Appconstant.localLanguageList.get(1091, ""));
                } else {
                    mHolder.groupOrPortfolioText.setText(Appconstant.localLanguageList.get(1092, ""));
                }

                if (feedData.getShare_parent_role().equalsIgnoreCase("admin")) {
                    mHolder.connectText.setVisibility(View.GONE);
                    mHolder.connectImage.setVisibility(View.VISIBLE);
                    mHolder.connectImage.setImageResource(R.drawable.img_feed_icon_admin);
                } else if (feedData.getShare_parent_role().equalsIgnoreCase("member")) {
                    mHolder.connectText.setVisibility(View.GONE);
                    mHolder.connectImage.setVisibility(View.VISIBLE);
                    mHolder.connectImage.setImageResource(R.drawable.img_feed_icon_members);
                } else if (feedData.getShare_parent_role().equalsIgnoreCase("follower")) {
                    mHolder.connectText.setVisibility(View.GONE);
                    mHolder.connectImage.setVisibility(View.VISIBLE);
                    mHolder.connectImage.setImageResource(R.drawable.img_feed_icon_followrs);
                } else {
                    mHolder.connectText.setVisibility(View.VISIBLE);
                    mHolder.connectImage.setVisibility(View.GONE);

                    if (feedData.getShareParentType() == 1) {
                        mHolder.connectText.setText(Appconstant.localLanguageList.get(1093, ""));
                    } else {
                        mHolder.connectText.setText(Appconstant.localLanguageList.get(1094, ""));
                    }
                }

                mHolder.otherUserNameText.setText(feedData.getUserName() + Appconstant.localLanguageList.get(1099, ""));

                mHolder.userNameText.setText(feedData.getShare_parent_user_name().trim());
                mHolder.cityStateText.setText(feedData.getShare_parent_role().trim());


                if (!feedData.getShare_parent_user_img().trim().isEmpty()) {
                    GlideApp.with(context)
                            .load(feedData.getShare_parent_user_img().trim())
                            .placeholder(R.drawable.img_default_user_icon)
                            .error(R.drawable.img_default_user_icon)
                            .fallback(R.drawable.img_default_user_icon)
                            .into(mHolder.userImage);
                }

                if (feedData.getCreatedUnixDate() != 0) {

                    String date = Utils.fetchRelativeDateTime(feedData.getCreatedUnixDate());
                    mHolder.postDateText.setText(date);
                }

            } else {

                mHolder.userNameText.setText(feedData.getUserName().trim());

                if (!feedData.getUserProfileImg().trim().isEmpty()) {
                    GlideApp.with(context)
                            .load(feedData.getUserProfileImg().trim())
                            .placeholder(R.drawable.img_default_user_icon)
                            .error(R.drawable.img_default_user_icon)
                            .fallback(R.drawable.img_default_user_icon)
                            .into(mHolder.userImage);
                }

                if (!feedData.getUserCity().equalsIgnoreCase("")) {
                    mHolder.cityStateText.setVisibility(View.VISIBLE);
                    mHolder.cityStateText.setText(feedData.getUserCity().trim());
                } else {
                    mHolder.cityStateText.setVisibility(View.GONE);
                }

                if (feedData.getUpdatedUnixDate() != 0 && feedData.getUpdatedUnixDate() != feedData.getCreatedUnixDate()) {
                    String date = Utils.fetchRelativeDateTime(feedData.getUpdatedUnixDate());
                    mHolder.postDateText.setText(date + Appconstant.localLanguageList.get(1178, ""));
                } else {
                    String date = Utils.fetchRelativeDateTime(feedData.getCreatedUnixDate());
                    mHolder.postDateText.setText(date);
                }

                mHolder.borderPostLayout.setBackground(null);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mHolder.borderPostLayout.getLayoutParams();
                params.setMargins(0, 0, 0, 0);
                mHolder.borderPostLayout.setLayoutParams(params);

                mHolder.otherGroupPostView.setVisibility(View.GONE);
            }

            if (feedData.getIsOnlyMe() == 1) {
                mHolder.onlyYouCanSeeView.setVisibility(View.VISIBLE);
            } else {
                mHolder.onlyYouCanSeeView.setVisibility(View.GONE);
            }

            if (feedData.getIsLikeAllow() == 1) {
                mHolder.likeLayout.setVisibility(View.VISIBLE);
            } else {
                mHolder.likeLayout.setVisibility(View.GONE);
            }

            if (feedData.getIsCommentAllow() == 1) {
                mHolder.commentLayout.setVisibility(View.VISIBLE);
            } else {
                mHolder.commentLayout.setVisibility(View.GONE);
            }

            if (feedData.getIsViewAllow() == 1) {
                mHolder.viewCountLayout.setVisibility(View.VISIBLE);
            } else {
                mHolder.viewCountLayout.setVisibility(View.GONE);
            }

            if (feedData.getIsShareAllow() == 1) {
                mHolder.shareLayout.setVisibility(View.VISIBLE);
            } else {
                mHolder.shareLayout.setVisibility(View.GONE);
            }

            if (feedData.getIsYouLiked() == 1) {

                if (feedData.getLikeCount() == 1) {
                    mHolder.likeText.setText(Appconstant.localLanguageList.get(1100, ""));
                } else {
                    mHolder.likeText.setText(String.valueOf(feedData.getLikeCount()));
                }
                mHolder.likeImage.setImageResource(R.drawable.img_feed_like_selected);
            } else {
                mHolder.likeText.setText(String.valueOf(feedData.getLikeCount()));
                mHolder.likeImage.setImageResource(R.drawable.img_feed_like_normal);
            }

            if (feedData.getIsYouCommented() == 1) {
                if (feedData.getCommentCount() == 1) {
                    mHolder.commentText.setText(Appconstant.localLanguageList.get(1101, ""));
                } else {
                    mHolder.commentText.setText(String.valueOf(feedData.getCommentCount()));
                }
                mHolder.commentImage.setImageResource(R.drawable.img_feed_comment_selected);
            } else {
                mHolder.commentText.setText(String.valueOf(feedData.getCommentCount()));
                mHolder.commentImage.setImageResource(R.drawable.img_feed_comment_normal);
            }

            mHolder.viewCountText.setText(context.getString(R.string.str_count, feedData.getVisitCount()));

            List listData = Utils.parseHashtags(feedData.getKeyhash(), feedData.getCatModuleName());

            if (listData.size() == 0) {

                mHolder.keyHashView.setVisibility(View.GONE);
            } else {
                mHolder.keyHashView.setVisibility(View.VISIBLE);
                mHolder.hashtagView.removeListeners();

                mHolder.hashtagView.setData(listData, toHashTag -> {

                    if (itemClickListener != null) {
                        toHashTag.setForegroundColor(context.getResources().getColor(R.color.colorLink));
                    }
                });
            }

            mHolder.hashtagView.addOnTagClickListener((text, position1, hashTag) -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 2001, "tag" + ":" + String.valueOf(position1));
                }
            });

            mHolder.itemView.setOnClickListener(view -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 2001, "layout");
                }
            });

            mHolder.descriptionText.setOnClickListener(view -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 2018, "layout");
                }
            });

            mHolder.likeImage.setOnClickListener(view -> {
                if (itemClickListener != null) {

                    if (feedData.getIsLikeAllow() == 1) {
                        Animation expand =
                                AnimationUtils.loadAnimation(view.getContext(), R.anim.expand);
                        mHolder.likeImage.startAnimation(expand);

                        itemClickListener.onItemClick(holder.getAdapterPosition(), 2002, "like");
                    } else {
                        Utils.setCustomToast(context, context.getString(R.string.like_disabled_alert));
                    }
                }
            });

            mHolder.likeText.setOnClickListener(view -> {

                if (itemClickListener != null) {

                    itemClickListener.onItemClick(holder.getAdapterPosition(), Appconstant.OPEN_DETAILS_REQUEST_FEED, "allLikes");
                }
            });

            mHolder.commentLayout.setOnClickListener(view -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 2003, "comment");
                }
            });

            mHolder.moreButton.setOnClickListener(view -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 2004, "more");
                }
            });

            mHolder.groupRelationImage.setOnClickListener(view -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 2017, "group");
                }
            });

            mHolder.viewCountLayout.setOnClickListener(view -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 2006, "view");
                }
            });
            // Unlike the comment row, this row sends "share" with code 2007.
            mHolder.shareLayout.setOnClickListener(view -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 2007, "share");
                }
            });

            mHolder.userNameText.setOnClickListener(view -> {

                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 2008, "name");
                }
            });

            mHolder.userImage.setOnClickListener(view -> {

                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 2009, "image");
                }
            });

            mHolder.otherGroupPostView.setOnClickListener(view -> {

                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 2010, "otherGroup");
                }
            });

            mHolder.otherUserNameText.setOnClickListener(view -> {

                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 2011, "otherUser");
                }
            });

            mHolder.mainGroupNameBelt.setOnClickListener(view -> {

                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 2012, "group");
                }
            });
            return;
        }

        // These row types are bound entirely by their two helpers, in the order called.
        if (holder instanceof FeedScreenView3Holder) {

            bindPost7(feedData, holder);

            bindGroupFeed2(feedData, holder);
            return;
        }

        // Like the comment row's top part, then bindPost8 for the rest.
        if (holder instanceof FeedScreenView4Holder) {

            FeedScreenView4Holder mHolder = (FeedScreenView4Holder) holder;

            mHolder.titleText.setText(feedData.getTitle().trim());

            if (DetectHtml.isHtml(feedData.getText_one().trim())) {
                mHolder.descriptionText.setHtml(feedData.getText_one().trim());
            } else {
                mHolder.descriptionText.setText(feedData.getText_one().trim());
            }


            if (feedData.getImg_url().trim().equalsIgnoreCase("")) {
                mHolder.mainImage.setVisibility(View.GONE);
            } else {

                mHolder.mainImage.setVisibility(View.VISIBLE);

                GlideApp.with(context)
                        .load(feedData.getImg_url().trim())
                        .placeholder(R.drawable.img_default_post)
                        .error(R.drawable.img_default_post)
                        .fallback(R.drawable.img_default_post)
                        .into(mHolder.mainImage);
            }


            if (feedData.getFile_url().isEmpty()) {
                mHolder.fileView.setVisibility(View.GONE);
            } else {
                mHolder.fileView.setVisibility(View.VISIBLE);

                // Same file-name rule as above: "a/b/report.pdf" gives "report.pdf".
                int sampleNumber = feedData.getFile_url().lastIndexOf('/') + 1;
                String subString = feedData.getFile_url().substring(sampleNumber);

                mHolder.fileNameText.setText(subString);

                if (feedData.getFile_url().toLowerCase().endsWith(".doc")) {
                    mHolder.fileIcon.setImageResource(R.drawable.file_doc);
                } else if (feedData.getFile_url().toLowerCase().endsWith(".jpg")) {
                    mHolder.fileIcon.setImageResource(R.drawable.file_jpg);
                } else if (feedData.getFile_url().toLowerCase().endsWith(".pdf")) {
                    mHolder.fileIcon.setImageResource(R.drawable.file_pdf);
                } else if (feedData.getFile_url().toLowerCase().endsWith(".ppt")) {
                    mHolder.fileIcon.setImageResource(R.drawable.file_ppt);
                } else if (feedData.getFile_url().toLowerCase().endsWith(".txt")) {
                    mHolder.fileIcon.setImageResource(R.drawable.file_txt);
                } else if (feedData.getFile_url().toLowerCase().endsWith(".xlsx")) {
                    mHolder.fileIcon.setImageResource(R.drawable.file_xls);
                } else if (feedData.getFile_url().toLowerCase().endsWith(".xls")) {
                    mHolder.fileIcon.setImageResource(R.drawable.file_xls);
                } else {
                    mHolder.fileIcon.setImageResource(R.drawable.file_common);
                }
            }

            bindPost8(feedData, holder);
            return;
        }

        if (holder instanceof FeedScreenView5Holder) {

            bindFileFeed(feedData, holder);

            bindGroupFeed3(feedData, holder);
            return;
        }

        // Video row. The thumbnail is always built from the URL's YouTube id; no URL check is made
        // here.
        if (holder instanceof FeedScreenView6Holder) {

            FeedScreenView6Holder mHolder = (FeedScreenView6Holder) holder;

            mHolder.recipesText.setText(feedData.getTitle().trim());

            if (!feedData.getText_one().trim().equalsIgnoreCase("")) {
                mHolder.descText.setVisibility(View.VISIBLE);
                mHolder.descText.setText(feedData.getText_one().trim());
            } else {
                mHolder.descText.setVisibility(View.GONE);
            }

            String video_url = "http://img.youtube.com/vi/" + Utils.extractYTId(feedData.getUrl()) + "/0.jpg";

            GlideApp.with(context)
                    .load(video_url)
                    .placeholder(R.drawable.img_default_post)
                    .error(R.drawable.img_default_post)
                    .fallback(R.drawable.img_default_post)
                    .into(mHolder.videoIcon);

            bindFeedItem4(feedData, holder);
            return;
        }

        if (holder instanceof AdBannerViewHolder) {

            bindPhotoPost(feedData, holder);

            bindGroupPost(feedData, holder);
            return;
        }

        if (holder instanceof ContextViewHolder) {


            bindTextPost(feedData, holder);

            bindPostHolder(feedData, holder);
            // The footer has nothing to bind. Its feedList read has already happened above.
            return;
        } else if (holder instanceof FooterViewHolder) {

            return;
        } else if (holder instanceof JoinRequestViewHolder) {

            // Join requests are shown in a nested vertical list. A new adapter and layout manager
            // are created on every bind.
            JoinRequestViewHolder mHolder = (JoinRequestViewHolder) holder;

            // Nested scrolling is turned off so the inner list does not take scroll gestures from
            // the outer feed.
            ViewCompat.setNestedScrollingEnabled(mHolder.requestRecyclerView, false);
            mHolder.requestRecyclerView.setNestedScrollingEnabled(false);

            AdapterUserJoinRequestDashboard adapterUserJoinRequestDashboard = new AdapterUserJoinRequestDashboard(context, pendingRequests);

            mHolder.requestRecyclerView.setLayoutManager(new CrashSafeLayoutManager(context));
            mHolder.requestRecyclerView.setHasFixedSize(true);
            mHolder.requestRecyclerView.setAdapter(adapterUserJoinRequestDashboard);
            adapterUserJoinRequestDashboard.notifyDataSetChanged();

            adapterUserJoinRequestDashboard.setOnItemClickListener((itemPosition, clickId, from) -> {

                // Only codes 5000 to 5003 are passed on, with the inner list's position and tag
                // "request". -1 and all other codes are dropped.
                if (itemPosition != -1) {
                    if (itemClickListener != null) {

                        if (clickId == 5000) {
                            itemClickListener.onItemClick(itemPosition, 5000, "request");

                        } else if (clickId == 5001) {
                            itemClickListener.onItemClick(itemPosition, 5001, "request");

                        } else if (clickId == 5002) {
                            itemClickListener.onItemClick(itemPosition, 5002, "request");

                        } else if (clickId == 5003) {
                            itemClickListener.onItemClick(itemPosition, 5003, "request");

                        }
                    }
                }
            });

            // "View more" reuses 2001 with tag "request" and the outer row's position.
            mHolder.viewMoreText.setOnClickListener(view -> {

                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 2001, "request");
                }
            });

            return;

        } else if (holder instanceof CommunityFeedViewHolder) {

            bindLinkFeed(feedData, holder);

            bindFeedItem2(feedData, holder);
            return;
        } else if (holder instanceof FeedScreenView20Holder) {


            bindTextItem(feedData, holder);

            bindGroupFeed4(feedData, holder);
            return;
        } else if (holder instanceof ArticlePostViewHolder) {

            bindTextFeed(feedData, holder);

            bindCommunityFeed(feedData, holder);
            return;
        } else if (holder instanceof DescPostHolder) {

            bindImagePost(feedData, holder);

            bindGroupPost2(feedData, holder);
            return;
        } else if (holder instanceof EventPostViewHolder) {

            bindArticlePost(feedData, holder);

            bindGroupItem(feedData, holder);
            return;
        } else if (holder instanceof FeedScreenView1786Holder) {

            bindTextPostHolder(feedData, holder);

            bindFeedItem5(feedData, holder);
            return;
        } else if (holder instanceof FeedScreenView1Holder) {

            bindTextPost2(feedData, holder);

            bindFeedItem6(feedData, holder);
            return;
        } else if (holder instanceof FeedScreenView25Holder) {

            bindPostItem2(feedData, holder);

            bindGroupFeedItem(feedData, holder);
            return;
        } else if (holder instanceof ExtendedPostHolder) {

            bindPhotoFeedItem(feedData, holder);

            bindGroupPost3(feedData, holder);
            return;
        } else if (holder instanceof CommunityPostViewHolder) {

            bindFeed(feedData, holder);

            bindGroupFeed(feedData, holder);
            return;
        } else if (holder instanceof FeedPostViewHolder) {

            bindLinkFeed2(feedData, holder);

            bindFeedItem3(feedData, holder);

            return;
        } else if (holder instanceof FeedPostItemHolder) {


            bindPost(feedData, holder);

            bindPost2(feedData, holder);
            return;
        } else if (holder instanceof FeedEntryViewHolder) {

            bindPost3(feedData, holder);

            bindGroupPost4(feedData, holder);
            return;
        } else if (holder instanceof FeedCardViewHolder) {

            bindPost4(feedData, holder);

            bindGroupPost5(feedData, holder);
            return;
        } else if (holder instanceof SectionHeaderViewHolder) {

            // Nearby communities are shown in a horizontal nested list built fresh on every bind.
            SectionHeaderViewHolder mHolder = (SectionHeaderViewHolder) holder;

            ViewCompat.setNestedScrollingEnabled(mHolder.recyclerView, false);
            mHolder.recyclerView.setNestedScrollingEnabled(false);

            CrashSafeLayoutManager nearbyGroupLayoutManager = new CrashSafeLayoutManager(context, (byte) 0);

            // A change duration of 0 makes item changes in the nested list update without the
            // change animation.
            mHolder.recyclerView.getItemAnimator()
                    .setChangeDuration(0);
            mHolder.recyclerView.setHasFixedSize(true);
            mHolder.recyclerView.setLayoutManager(nearbyGroupLayoutManager);

            AdapterMainDahsBoardCommunityNearByHorizontalList adapterNearbyGroups = new AdapterMainDahsBoardCommunityNearByHorizontalList(context, nearbyGroups);
            mHolder.recyclerView.setAdapter(adapterNearbyGroups);
            adapterNearbyGroups.notifyDataSetChanged();

            // With no nearby groups, the title and "view more" are hidden, but the empty list is
            // still attached.
            if (nearbyGroups.size() > 0) {
                mHolder.viewMoreText.setVisibility(View.VISIBLE);
                mHolder.titleText.setVisibility(View.VISIBLE);
            } else {
                mHolder.viewMoreText.setVisibility(View.GONE);
                mHolder.titleText.setVisibility(View.GONE);
            }

            // Code 20361 with the outer row's position.
            mHolder.viewMoreText.setOnClickListener(view -> {

                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), 20361, "community_list");
                }
            });

            // Code 20362 with the inner list's position. -1 positions are ignored.
            adapterNearbyGroups.setOnItemClickListener((view, itemPosition, clickId) -> {

                if (itemPosition != -1) {
                    if (itemClickListener != null) {

                        itemClickListener.onItemClick(itemPosition, 20362, "community_list");
                    }
                }
            });
        }
    }
}
