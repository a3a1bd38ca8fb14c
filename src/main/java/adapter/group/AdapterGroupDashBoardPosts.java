/*
 * Binds the group dashboard feed, one row per entry of the fragment's feed list. getItemViewType
 * turns each entry into a view-type code, and onCreateViewHolder picks a holder class for that
 * code. onBindViewHolder then sends each holder class to its own bind method, and both post kinds
 * start with bindPostCommon. Link previews found for a post go into linkPreviewMap, so a later
 * bind shows them without fetching again, and an empty cache picks the listener class with the
 * plain-link fallback. Every strip and header click goes through report to the single listener.
 * Static state read at bind time comes from three places: the group's post permission, the
 * viewer's role and the localized strings.
 */
package adapter.group;

import adapter.subgroup.SubGroupDashboardAdapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;

import com.greenfrvr.hashtagview.HashtagView;
import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.group.MainActivityGroupDetails;

import customclass.GlideApp;
import customclass.urlPriview.LinkModel;
import customclass.urlPriview.UrlPreviewer;

import fragment.group.FragmentGroupDashBoard;

import java.util.List;

import model.SimleHashTagModel;
import model.group.DataGroupJoiningRequest;
import model.group.GroupFeedPostModel;
import model.module.DataAllPortfolioForBusinessDir;

import org.sufficientlysecure.htmltextview.HtmlTextView;

import util.Appconstant;
import util.DetectHtml;
import util.Utils;

/**
 * The group dashboard feed. The server's first page leads with its own rows, told apart by design
 * id: "2000" the write-something row (with the group's settings and invite icons), "2001" to
 * "2004" the strips of sub-groups, join requests, suggested groups and app sites, "2010" the guide
 * row; then come normal posts (post type other than 0) and module posts. A null entry is the
 * loading row. The strips show the fragment's own lists, so every click reaches one listener as
 * (position, type, createdInfo), where createdInfo names the strip and position indexes its list.
 * The click and preview listeners are the named classes beside this file.
 */
public class AdapterGroupDashBoardPosts extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used to build the strip adapters and to format the view-count text.
     */
    final Context context;
    /**
     * getItemCount is this list's size. A strip entry only marks where its strip goes; the strip's
     * items come from the matching separate list.
     */
    final List<GroupFeedPostModel.PostFeedArray> dataList;
    /**
     * This list and the next three feed the four strips; an empty list turns its strip entry into
     * the spacer type 102.
     */
    private final List<GroupFeedPostModel.SubGroupList> subGroups;
    private final List<DataGroupJoiningRequest.AllJoinRequestList> joinRequests;
    private final List<GroupFeedPostModel.SuggestedGroupList> suggestedGroups;
    private final List<DataAllPortfolioForBusinessDir.MixPortfolioSearchList> portfolios;
    /**
     * Images load through the dashboard fragment, so they stop with it.
     */
    private final Fragment fragment;
    /**
     * The signed-in user's image, shown on the write-something row.
     */
    private final String userImage;
    /**
     * Null until setOnItemClickListener; report drops clicks while it is null.
     */
    OnItemClickListener listener;
    /**
     * Link previews: normal posts are cached under their feed id, module posts under their data id.
     */
    final SparseArray<LinkModel> linkPreviewMap = new SparseArray<>();

    /**
     * The lists are the fragment's own, kept by reference: the fragment fills and clears them and
     * then calls the matching notify method.
     */
    public AdapterGroupDashBoardPosts(Context context, List<GroupFeedPostModel.PostFeedArray> dataList,
                                      List<GroupFeedPostModel.SubGroupList> subGroups,
                                      List<DataGroupJoiningRequest.AllJoinRequestList> joinRequests,
                                      List<GroupFeedPostModel.SuggestedGroupList> suggestedGroups,
                                      List<DataAllPortfolioForBusinessDir.MixPortfolioSearchList> portfolios,
                                      Fragment fragment, String userImage) {
        // Only references are stored here, so a list the fragment refills is seen on the next bind
        // once it notifies.
        this.context = context;
        this.dataList = dataList;
        this.subGroups = subGroups;
        this.joinRequests = joinRequests;
        this.suggestedGroups = suggestedGroups;
        this.portfolios = portfolios;
        this.fragment = fragment;
        this.userImage = userImage;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Dropped when the whole list is replaced, so every preview row fetches again.
     */
    public void clearURlPrivewArray() {
        // Afterwards the next preview bind finds the map empty, so it uses the listener class with
        // the plain-link fallback.
        linkPreviewMap.clear();
    }

    @Override
    public int getItemCount() {
        // Counts header, strip and loading entries as well as posts.
        return dataList.size();
    }

    /**
     * 999 loading row, 2000/2010 header rows, 2001-2004 strips (102, an empty spacer, while the
     * strip's list is empty), 998 normal post, 21 a module post of design 21, 20 any other module
     * post.
     */
    @Override
    public int getItemViewType(int position) {
        // Examples: design "2002" with no join requests gives 102; design "5" with post type 3
        // gives 998; post type 0 with screen design 21 gives 21, and with 7 it gives 20.
        GroupFeedPostModel.PostFeedArray post = dataList.get(position);
        // Checked first, because the loading entry has no design id to switch on.
        if (post == null) {
            return 999;
        }
        // A string switch throws on null, so every non-null entry must carry a design id.
        switch (post.getDesignId()) {
            case "2000":
                return 2000;
            case "2010":
                return 2010;
            case "2001":
                return subGroups.isEmpty() ? 102 : 2001;
            case "2002":
                return joinRequests.isEmpty() ? 102 : 2002;
            case "2003":
                return suggestedGroups.isEmpty() ? 102 : 2003;
            case "2004":
                return portfolios.isEmpty() ? 102 : 2004;
        }
        // Reached only by entries whose design id is not a header or strip id.
        if (post.getPostTypeId() != 0) {
            return 998;
        }
        return post.getScreenDesignViewId() == 21 ? 21 : 20;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Anything not listed, in practice 999, gets the progress-loader layout.
        switch (viewType) {
            case 2000:
                return new WriteSomethingHolder(inflater.inflate(R.layout.row_group_dashboard_write_something_here, parent, false));
            case 2010:
                return new GuideHolder(inflater.inflate(R.layout.row_group_dashboard_admin_guide, parent, false));
            case 2001:
            case 2002:
            case 2003:
            case 2004:
                // All four strips share one layout, and bindStrip gives each its title and
                // adapter.
                return new StripHolder(inflater.inflate(R.layout.row_main_dashboard_community_near_hori_list_row, parent, false));
            case 998:
                return new ContentViewHolder(inflater.inflate(R.layout.row_main_dashboard_feed_post_item, parent, false));
            case 21:
                // A distinct holder class, so bindModulePost can tell design 21 apart with
                // instanceof.
                return new ActionHolder(inflater.inflate(R.layout.row_dashboard_feed_screen_view_21, parent, false));
            case 20:
                return new PostHolder(inflater.inflate(R.layout.row_dashboard_feed_screen_view_20, parent, false));
            case 102:
                return new BlankHolder(inflater.inflate(R.layout.row_dashboard_feed_screen_view_102, parent, false));
            default:
                return new BlankHolder(inflater.inflate(R.layout.row_dashboard_feed_progress_loader, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        // The order matters because ContentViewHolder and ActionHolder both extend PostHolder.
        // ContentViewHolder is tested first so normal posts go to bindNormalPost, while
        // ActionHolder falls through to bindModulePost. BlankHolder gets nothing bound.
        if (holder instanceof WriteSomethingHolder) {
            bindWriteSomething((WriteSomethingHolder) holder);
        } else if (holder instanceof GuideHolder) {
            // The guide row reports 2010 with empty info, using the position at tap time.
            holder.itemView.setOnClickListener(v -> report(holder.getAdapterPosition(), 2010, ""));
        } else if (holder instanceof StripHolder) {
            // The view type is computed again here to tell which of the four strips this holder
            // shows.
            bindStrip((StripHolder) holder, getItemViewType(position));
        } else if (holder instanceof ContentViewHolder) {
            bindNormalPost((ContentViewHolder) holder, dataList.get(position));
        } else if (holder instanceof PostHolder) {
            bindModulePost((PostHolder) holder, dataList.get(position));
        }
    }

    /**
     * The single route for header and strip clicks.
     */
    private void report(int position, int type, String createdInfo) {
        if (listener != null) {
            listener.onItemClick(position, type, createdInfo);
        }
    }

    /**
     * The composer opens only for members the group lets post (MainActivityGroupDetails takes that
     * flag from the feed's first page).
     */
    private void bindWriteSomething(final WriteSomethingHolder h) {
        // The placeholder, error and fallback images are the default user icon.
        GlideApp.with(fragment).load(userImage).placeholder(R.drawable.img_default_user_icon)
                .error(R.drawable.img_default_user_icon).fallback(R.drawable.img_default_user_icon).into(h.userImage);
        // The static flag is read only when the row binds, so a change shows only after a rebind.
        h.writeLayout.setVisibility(MainActivityGroupDetails.intIsPostAccess == 1 ? View.VISIBLE : View.GONE);
        // Codes: 2000 opens the composer, 53801 is settings and 53802 is invite; the last two
        // carry "grpInfo".
        h.writeLayout.setOnClickListener(v -> report(h.getAdapterPosition(), 2000, ""));
        h.settingsImage.setOnClickListener(v -> report(h.getAdapterPosition(), 53801, "grpInfo"));
        h.inviteImage.setOnClickListener(v -> report(h.getAdapterPosition(), 53802, "grpInfo"));
    }

    /**
     * Each strip is a horizontal list over one of the fragment's lists; its adapter's codes are
     * passed on with the strip's name. Only admins get the create link of the sub-group strip.
     */
    private void bindStrip(StripHolder h, int viewType) {
        // Reset on every bind because strip holders are reused across strip types; without it, the
        // sub-group create link would stay on another strip.
        h.viewMoreText.setVisibility(View.GONE);
        if (viewType == 2001) {
            h.titleText.setText(R.string.group_dash_sub_groups);
            // Compared ignoring case, so "Admin" also counts.
            if (FragmentGroupDashBoard.g_role_local.equalsIgnoreCase("admin")) {
                h.viewMoreText.setVisibility(View.VISIBLE);
                h.viewMoreText.setText(R.string.group_dash_create_sub_group);
                // Position 0 is fixed here because this link belongs to no item in the list.
                h.viewMoreText.setOnClickListener(v -> report(0, 8002, "subgrp"));
            }
            // A new adapter on every bind, over the fragment's live list.
            SubGroupDashboardAdapter strip = new SubGroupDashboardAdapter(context, subGroups);
            // The sub-group adapter's status value is passed on as the type.
            strip.setOnItemClickListener((v, position, status) -> report(position, status, "subgrp"));
            h.recyclerView.setAdapter(strip);
        } else if (viewType == 2002) {
            h.titleText.setText(R.string.group_dash_join_requests);
            AdapterDashBoardPendingJoiningRequest strip = new AdapterDashBoardPendingJoiningRequest(context, joinRequests);
            strip.itemClickListener = (v, position, id) -> report(position, id, "joinRequest");
            h.recyclerView.setAdapter(strip);
        } else if (viewType == 2003) {
            h.titleText.setText(R.string.group_dash_suggested_groups);
            AdapterAdminSuggestGropuForFollow strip = new AdapterAdminSuggestGropuForFollow(context, suggestedGroups);
            strip.itemClickListener = (v, position, id) -> report(position, id, "SuggestGrp");
            h.recyclerView.setAdapter(strip);
        } else {
            h.titleText.setText(R.string.group_dash_app_sites);
            AdapterGroupDahsBoardAppSiteHorizontalList strip = new AdapterGroupDahsBoardAppSiteHorizontalList(context, portfolios);
            // A portfolio tile reports 8000; the dashboard opens a portfolio on 20362.
            strip.setOnItemClickListener((v, position, item) -> report(position, item == 8000 ? 20362 : item, "app_site"));
            h.recyclerView.setAdapter(strip);
        }
    }

    /**
     * What every post row shows: author, date, priority, "only you" note, the group a post was
     * shared from, and the like, comment and view counts. A count of one that includes the viewer
     * shows the localized "you" entry (1100 likes, 1101 comments) instead of the number.
     */
    private void bindPostCommon(PostHolder h, GroupFeedPostModel.PostFeedArray post) {
        // Every string getter used in this method must return non-null, since trim, isEmpty or
        // equalsIgnoreCase is called on it.
        h.userName.setText(post.getUserName().trim());
        GlideApp.with(fragment).load(post.getUserProfileImg().trim()).placeholder(R.drawable.img_default_user_icon)
                .error(R.drawable.img_default_user_icon).fallback(R.drawable.img_default_user_icon).into(h.userAvatar);
        // The untrimmed value decides visibility, so a city of only spaces leaves the view shown
        // with blank text.
        h.cityState.setVisibility(post.getUserCity().isEmpty() ? View.GONE : View.VISIBLE);
        h.cityState.setText(post.getUserCity().trim());
        // An edited post shows its update time with the localized "edited" suffix.
        if (post.getUpdatedUnixDate() != 0 && post.getUpdatedUnixDate() != post.getCreatedUnixDate()) {
            // Example: created 1000 and updated 1000 shows the created time with no suffix;
            // updated 0 also shows the created time; updated 1500 shows the relative time of 1500
            // followed by string 1178.
            h.postDate.setText(Utils.fetchRelativeDateTime(post.getUpdatedUnixDate()) + Appconstant.localLanguageList.get(1178, ""));
        } else {
            h.postDate.setText(Utils.fetchRelativeDateTime(post.getCreatedUnixDate()));
        }
        // The text is set on every bind, and the flag decides whether it shows.
        h.priorityText.setVisibility(post.getIsHighPriority() == 1 ? View.VISIBLE : View.GONE);
        h.priorityText.setText(Appconstant.localLanguageList.get(1177, ""));
        h.onlyMeView.setVisibility(post.getIs_only_me() == 1 ? View.VISIBLE : View.GONE);
        // A nonzero share-parent group id marks a shared post; otherwise the whole shared-from
        // block is hidden.
        if (post.getShareParentGroupId() != 0) {
            h.otherGroupView.setVisibility(View.VISIBLE);
            h.otherGroupName.setText(post.getShare_parent_group_name());
            h.otherUserName.setText(post.getShare_parent_user_name());
            GlideApp.with(fragment).load(post.getShare_parent_logo()).placeholder(R.drawable.img_default_community)
                    .error(R.drawable.img_default_community).fallback(R.drawable.img_default_community).into(h.shareGroupLogo);
            // As on the home feed: a group (type 1) or a portfolio label, and the original author's
            // role there as its icon, or for no known role the connect text.
            boolean fromGroup = post.getShare_parent_type() == 1;
            h.groupOrPortfolio.setText(Appconstant.localLanguageList.get(fromGroup ? 1091 : 1092, ""));
            String role = post.getShare_parent_role();
            // Example: "Member" gives the members icon, while "owner" gives 0, which hides the
            // icon and shows connect text 1093 for a group or 1094 for a portfolio.
            int roleIcon = role.equalsIgnoreCase("admin") ? R.drawable.img_feed_icon_admin : role.equalsIgnoreCase("member")
                    ? R.drawable.img_feed_icon_members : role.equalsIgnoreCase("follower") ? R.drawable.img_feed_icon_followrs : 0;
            h.roleIcon.setVisibility(roleIcon != 0 ? View.VISIBLE : View.GONE);
            h.connectText.setVisibility(roleIcon != 0 ? View.GONE : View.VISIBLE);
            if (roleIcon != 0) {
                h.roleIcon.setImageResource(roleIcon);
            } else {
                h.connectText.setText(Appconstant.localLanguageList.get(fromGroup ? 1093 : 1094, ""));
            }
        } else {
            h.otherGroupView.setVisibility(View.GONE);
        }

        // Each action area shows only when its allow flag is exactly 1.
        h.likeLayout.setVisibility(post.getIs_like_allow() == 1 ? View.VISIBLE : View.GONE);
        h.commentLayout.setVisibility(post.getIs_comment_allow() == 1 ? View.VISIBLE : View.GONE);
        h.viewCountLayout.setVisibility(post.getIs_view_allow() == 1 ? View.VISIBLE : View.GONE);
        h.shareLayout.setVisibility(post.getIs_share_allow() == 1 ? View.VISIBLE : View.GONE);
        // Example: liked with 1 like shows string 1100, liked with 5 shows "5", and not liked with
        // 1 shows "1".
        if (post.getIsYouLiked() == 1) {
            h.likeIcon.setImageResource(R.drawable.img_feed_like_selected);
            h.likeCountText.setText(post.getLikeCount() == 1 ? Appconstant.localLanguageList.get(1100, "") : String.valueOf(post.getLikeCount()));
        } else {
            h.likeIcon.setImageResource(R.drawable.img_feed_like_normal);
            h.likeCountText.setText(String.valueOf(post.getLikeCount()));
        }
        if (post.getIsYouCommented() == 1) {
            h.commentIcon.setImageResource(R.drawable.img_feed_comment_selected);
            h.commentCountText.setText(post.getCommentCount() == 1 ? Appconstant.localLanguageList.get(1101, "") : String.valueOf(post.getCommentCount()));
        } else {
            h.commentIcon.setImageResource(R.drawable.img_feed_comment_normal);
            h.commentCountText.setText(String.valueOf(post.getCommentCount()));
        }
        // The visit count is formatted through the str_count resource.
        h.viewCountText.setText(context.getString(R.string.str_count, post.getVisitCount()));

        // The file name is what follows the last '/', and its extension picks the icon.
        if (post.getFile_url().isEmpty()) {
            h.fileView.setVisibility(View.GONE);
        } else {
            h.fileView.setVisibility(View.VISIBLE);
            // lastIndexOf gives -1 when there is no '/', so the whole value is used. Example:
            // "a/b/Report.PDF" shows "Report.PDF" and lowercases it to "report.pdf" for the icon
            // check.
            String file = post.getFile_url().substring(post.getFile_url().lastIndexOf('/') + 1);
            h.fileName.setText(file);
            String name = file.toLowerCase();
            // Only the exact endings match, so "x.docx" gets the common icon, while both ".xls"
            // and ".xlsx" get the spreadsheet icon.
            h.fileIcon.setImageResource(name.endsWith(".doc") ? R.drawable.file_doc : name.endsWith(".jpg") ? R.drawable.file_jpg
                    : name.endsWith(".pdf") ? R.drawable.file_pdf : name.endsWith(".ppt") ? R.drawable.file_ppt
                    : name.endsWith(".txt") ? R.drawable.file_txt : name.endsWith(".xls") || name.endsWith(".xlsx") ? R.drawable.file_xls
                    : R.drawable.file_common);
        }
    }

    /**
     * A cached preview fills the rich-link views; otherwise they are blanked while a fetch runs.
     */
    private boolean showCachedPreview(int key, TextView title, TextView desc, ImageView image) {
        // Returns true on a cache hit; false tells the caller to start a fetch.
        LinkModel linkModel = linkPreviewMap.get(key);
        if (linkModel == null) {
            title.setText("");
            desc.setText("");
            image.setImageResource(R.drawable.img_default_post_news);
            return false;
        }
        title.setText(linkModel.getTitle());
        desc.setText(linkModel.getDesc());
        // An empty image value leaves the image view as it was, and only title and description
        // change.
        if (!linkModel.getImg().isEmpty()) {
            GlideApp.with(fragment).load(linkModel.getImg()).placeholder(R.drawable.img_default_post)
                    .error(R.drawable.img_default_post).fallback(R.drawable.img_default_post).into(image);
        }
        return true;
    }

    /**
     * A normal post: its text in the post's font size, an image (or a YouTube thumbnail, or else a
     * link preview), a file and the post type it was written under. An uploaded image wins over the
     * link, which then shows as plain text.
     */
    private void bindNormalPost(ContentViewHolder h, GroupFeedPostModel.PostFeedArray post) {
        // The shared views are bound first, then the normal-post views.
        bindPostCommon(h, post);
        h.postTypeTitle.setText(post.getPostTypeTitle());
        // The trimmed text decides whether it shows, but the untrimmed text is what gets
        // displayed.
        if (post.getText_one().trim().isEmpty()) {
            h.text.setVisibility(View.GONE);
        } else {
            h.text.setVisibility(View.VISIBLE);
            // getFontSize is taken as scaled pixels.
            h.text.setTextSize(TypedValue.COMPLEX_UNIT_SP, post.getFontSize());
            if (DetectHtml.isHtml(post.getText_one().trim())) {
                h.text.setHtml(post.getText_one());
            } else {
                h.text.setText(post.getText_one());
            }
        }
        // All media views are hidden first, because holders are reused; exactly one branch below
        // turns its own views back on.
        h.linkPreviewView.setVisibility(View.GONE);
        h.linkText.setVisibility(View.GONE);
        h.imageContainer.setVisibility(View.GONE);
        h.videoOverlay.setVisibility(View.GONE);
        // A post with both an image and a URL shows the image with the URL as plain text, and no
        // preview.
        if (!post.getImg_url().isEmpty()) {
            h.imageContainer.setVisibility(View.VISIBLE);
            GlideApp.with(fragment).load(post.getImg_url().trim()).placeholder(R.drawable.img_default_post)
                    .error(R.drawable.img_default_post).fallback(R.drawable.img_default_post).into(h.mainImage);
            if (!post.getUrl().isEmpty()) {
                h.linkText.setVisibility(View.VISIBLE);
                h.linkText.setText(post.getUrl());
            }
        } else if (Utils.getYoutubeUrlValidation(post.getUrl())) {
            h.imageContainer.setVisibility(View.VISIBLE);
            h.videoOverlay.setVisibility(View.VISIBLE);
            GlideApp.with(fragment).load("http://img.youtube.com/vi/" + Utils.extractYTId(post.getUrl()) + "/0.jpg")
                    .placeholder(R.drawable.img_default_post).error(R.drawable.img_default_post)
                    .fallback(R.drawable.img_default_post).into(h.mainImage);
        } else if (URLUtil.isValidUrl(post.getUrl())) {
            h.linkPreviewView.setVisibility(View.VISIBLE);
            // Normal posts use their feed id as the cache key.
            if (!showCachedPreview(post.getFeedId(), h.linkTitle, h.linkDesc, h.linkImage)) {
                // The first fetch of a page falls back to the plain link when it fails; a later
                // miss only hides the preview.
                if (linkPreviewMap.size() == 0) {
                    new UrlPreviewer(new DashBoardPreviewListenerWithFallback(this, post, h, h)).getPreview(post.getUrl());
                } else {
                    new UrlPreviewer(new DashBoardPreviewListenerHideProgress(this, post, h, h)).getPreview(post.getUrl());
                }
            }
        }

        // Listeners are set again on every bind, which replaces those of the post this holder
        // showed before; the like listener also receives the post itself.
        h.itemView.setOnClickListener(new AdapterGroupDashBoardPosts$274(this, h));
        h.imageContainer.setOnClickListener(new AdapterGroupDashBoardPosts$275(this, h));
        h.likeIcon.setOnClickListener(new AdapterGroupDashBoardPosts$276(this, h, h, post));
        h.likeCountText.setOnClickListener(new AdapterGroupDashBoardPosts$277(this, h));
        h.commentLayout.setOnClickListener(new AdapterGroupDashBoardPosts$279(this, h));
        h.moreButton.setOnClickListener(new AdapterGroupDashBoardPosts$280(this, h));
        h.groupRelationIcon.setOnClickListener(new AdapterGroupDashBoardPosts$281(this, h));
        h.viewCountLayout.setOnClickListener(new AdapterGroupDashBoardPosts$282(this, h));
        h.shareLayout.setOnClickListener(new AdapterGroupDashBoardPosts$283(this, h));
        h.userName.setOnClickListener(new AdapterGroupDashBoardPosts$284(this, h));
        h.userAvatar.setOnClickListener(new AdapterGroupDashBoardPosts$285(this, h));
        h.otherGroupName.setOnClickListener(new AdapterGroupDashBoardPosts$286(this, h));
        h.otherUserName.setOnClickListener(new AdapterGroupDashBoardPosts$287(this, h));
        // The link-preview and file listeners are the same classes the module posts use.
        h.linkPreviewView.setOnClickListener(new DashBoardUrlClickListener(this, post));
        h.postTypeTitle.setOnClickListener(new DashBoardPostClickListener8(this, h));
        h.fileView.setOnClickListener(new DashBoardPostClickListener9(this, h));
    }

    /**
     * A module post: title, body, image, link preview and file, with its module and keyhashes as
     * tags (the module tag opens the module, a keyhash tag its feed). Rows of design 21 are
     * ActionHolders and use the second set of listeners.
     */
    private void bindModulePost(PostHolder h, GroupFeedPostModel.PostFeedArray post) {
        // The common views come first, then the module title, body, image, tags and preview.
        bindPostCommon(h, post);
        h.title.setVisibility(post.getTitle().isEmpty() ? View.GONE : View.VISIBLE);
        h.title.setText(post.getTitle());
        // The HTML check runs on the trimmed text, and visibility is set once the text is in.
        if (DetectHtml.isHtml(post.getText_one().trim())) {
            h.desc.setHtml(post.getText_one().trim());
        } else {
            h.desc.setText(post.getText_one().trim());
        }
        h.desc.setVisibility(post.getText_one().trim().isEmpty() ? View.GONE : View.VISIBLE);
        h.mainImage.setVisibility(post.getImg_url().isEmpty() ? View.GONE : View.VISIBLE);
        GlideApp.with(fragment).load(post.getImg_url().trim()).placeholder(R.drawable.img_default_post)
                .error(R.drawable.img_default_post).fallback(R.drawable.img_default_post).into(h.mainImage);
        // Builds the tag list from the keyhash string and the module name.
        List<SimleHashTagModel> tags = Utils.parseHashtags(post.getKeyhash(), post.getCatModuleName());
        h.keyHashView.setVisibility(tags.isEmpty() ? View.GONE : View.VISIBLE);
        // Listeners are removed before one is added, because the view is reused across binds;
        // otherwise each rebind would add another handler to a single tag tap.
        h.hashtagView.removeListeners();
        boolean action = h instanceof ActionHolder;
        // The second argument is the tag transformer, with one class per design.
        h.hashtagView.setData(tags, action ? new AdapterGroupDashBoardPosts$291(this) : new AdapterGroupDashBoardPosts$268(this));
        h.hashtagView.addOnTagClickListener(action ? new AdapterGroupDashBoardPosts$292(this, h) : new AdapterGroupDashBoardPosts$273(this, h));

        h.linkPreviewView.setVisibility(View.GONE);
        // A preview appears only without an image and with a valid URL; module posts use their
        // data id as the cache key.
        if (post.getImg_url().isEmpty() && URLUtil.isValidUrl(post.getUrl())) {
            h.linkPreviewView.setVisibility(View.VISIBLE);
            if (!showCachedPreview(post.getDataId(), h.linkTitle, h.linkDesc, h.linkImage)) {
                // true when nothing is cached yet, which selects the first listener class of each
                // pair.
                boolean first = linkPreviewMap.size() == 0;
                if (action) {
                    new UrlPreviewer(first ? new DashBoardPreviewListener1(this, post, h) : new DashBoardPreviewListener2(this, post, h)).getPreview(post.getUrl());
                } else {
                    new UrlPreviewer(first ? new AdapterGroupDashBoardPosts$288(this, post, h) : new AdapterGroupDashBoardPosts$290(this, post, h)).getPreview(post.getUrl());
                }
            }
        }

        // Design 21 uses its own listener classes; other module posts share the normal post's
        // classes.
        if (action) {
            ActionHolder a = (ActionHolder) h;
            a.itemView.setOnClickListener(new AdapterGroupDashBoardPosts$293(this, a));
            a.mainImage.setOnClickListener(new AdapterGroupDashBoardPosts$294(this, a));
            a.likeIcon.setOnClickListener(new AdapterGroupDashBoardPosts$295(this, a, a, post));
            a.likeCountText.setOnClickListener(new AdapterGroupDashBoardPosts$296(this, a));
            a.commentLayout.setOnClickListener(new AdapterGroupDashBoardPosts$297(this, a));
            a.moreButton.setOnClickListener(new AdapterGroupDashBoardPosts$298(this, a));
            a.groupRelationIcon.setOnClickListener(new DashBoardPostClickListener1(this, a));
            a.viewCountLayout.setOnClickListener(new DashBoardPostClickListener2(this, a));
            a.shareLayout.setOnClickListener(new DashBoardPostClickListener3(this, a));
            a.userName.setOnClickListener(new DashBoardPostClickListener4(this, a));
            a.userAvatar.setOnClickListener(new DashBoardPostClickListener5(this, a));
            a.otherGroupName.setOnClickListener(new DashBoardPostClickListener6(this, a));
            a.otherUserName.setOnClickListener(new DashBoardPostClickListener7(this, a));
        } else {
            h.itemView.setOnClickListener(new AdapterGroupDashBoardPosts$274(this, h));
            h.mainImage.setOnClickListener(new AdapterGroupDashBoardPosts$275(this, h));
            h.likeIcon.setOnClickListener(new AdapterGroupDashBoardPosts$276(this, h, h, post));
            h.likeCountText.setOnClickListener(new AdapterGroupDashBoardPosts$277(this, h));
            h.commentLayout.setOnClickListener(new AdapterGroupDashBoardPosts$279(this, h));
            h.moreButton.setOnClickListener(new AdapterGroupDashBoardPosts$280(this, h));
            h.groupRelationIcon.setOnClickListener(new AdapterGroupDashBoardPosts$281(this, h));
            h.viewCountLayout.setOnClickListener(new AdapterGroupDashBoardPosts$282(this, h));
            h.shareLayout.setOnClickListener(new AdapterGroupDashBoardPosts$283(this, h));
            h.userName.setOnClickListener(new AdapterGroupDashBoardPosts$284(this, h));
            h.userAvatar.setOnClickListener(new AdapterGroupDashBoardPosts$285(this, h));
            h.otherGroupName.setOnClickListener(new AdapterGroupDashBoardPosts$286(this, h));
            h.otherUserName.setOnClickListener(new AdapterGroupDashBoardPosts$287(this, h));
        }
        // Set for both designs.
        h.linkPreviewView.setOnClickListener(new DashBoardUrlClickListener(this, post));
        h.fileView.setOnClickListener(new DashBoardPostClickListener9(this, h));
    }

    /**
     * The views every post row has. Module layouts also hold title, body, image, tags and a link
     * preview; a normal post's layout names some of these differently (see ContentViewHolder).
     */
    class PostHolder extends RecyclerView.ViewHolder {
        /**
         * The final fields have the same ids in every post layout.
         */
        final ImageView userAvatar, moreButton, groupRelationIcon, likeIcon, commentIcon, fileIcon, shareGroupLogo, roleIcon;
        final TextView userName, cityState, postDate, likeCountText, commentCountText, viewCountText,
                fileName, otherGroupName, otherUserName, groupOrPortfolio, connectText;
        final View likeLayout, commentLayout, viewCountLayout, shareLayout, fileView, onlyMeView, otherGroupView;
        /**
         * Not final, because ContentViewHolder points some of them at its own layout's views after
         * this constructor runs.
         */
        TextView priorityText, title, linkTitle, linkDesc;
        HtmlTextView desc;
        ImageView mainImage, linkImage;
        View keyHashView, linkPreviewView;
        HashtagView hashtagView;

        PostHolder(View view) {
            super(view);
            userAvatar = view.findViewById(R.id.imgUser);
            moreButton = view.findViewById(R.id.imgMore);
            groupRelationIcon = view.findViewById(R.id.imgForGroupRelation);
            likeIcon = view.findViewById(R.id.imgLike);
            commentIcon = view.findViewById(R.id.imgComment);
            fileIcon = view.findViewById(R.id.imgFileIcon);
            shareGroupLogo = view.findViewById(R.id.imgShareGrpPost);
            roleIcon = view.findViewById(R.id.imgConnectImage);
            groupOrPortfolio = view.findViewById(R.id.txtGroupOrPortfolio);
            connectText = view.findViewById(R.id.txtConnect);
            userName = view.findViewById(R.id.txtUserName);
            cityState = view.findViewById(R.id.txtCityState);
            postDate = view.findViewById(R.id.txtPostDate);
            priorityText = view.findViewById(R.id.txtPriorityText);
            likeCountText = view.findViewById(R.id.txtLike);
            commentCountText = view.findViewById(R.id.txtComment);
            viewCountText = view.findViewById(R.id.txtViewCount);
            fileName = view.findViewById(R.id.txtFileName);
            otherGroupName = view.findViewById(R.id.txtOtherGroupName);
            otherUserName = view.findViewById(R.id.txtOtherUserName);
            likeLayout = view.findViewById(R.id.linearLike);
            commentLayout = view.findViewById(R.id.linearComment);
            viewCountLayout = view.findViewById(R.id.linearViewCount);
            shareLayout = view.findViewById(R.id.linearShare);
            fileView = view.findViewById(R.id.viewFile);
            onlyMeView = view.findViewById(R.id.viewOnlyYouCanSeePost);
            otherGroupView = view.findViewById(R.id.viewOtherGroupPost);
            title = view.findViewById(R.id.txtTitle);
            desc = view.findViewById(R.id.txtDesc);
            mainImage = view.findViewById(R.id.imgMainImage);
            keyHashView = view.findViewById(R.id.viewKeyHsh);
            hashtagView = view.findViewById(R.id.hashtags1);
            linkPreviewView = view.findViewById(R.id.viewUrlPreview);
            linkImage = view.findViewById(R.id.rich_link_image);
            linkTitle = view.findViewById(R.id.rich_link_title);
            linkDesc = view.findViewById(R.id.rich_link_desp);
            ((TextView) view.findViewById(R.id.txtOnlyYouCanSee)).setText(Appconstant.localLanguageList.get(282, ""));
        }
    }

    /**
     * A module post of design 21: the same views in that design's layout.
     */
    final class ActionHolder extends PostHolder {
        /**
         * Adds nothing; it exists so that instanceof picks design 21's listeners.
         */
        ActionHolder(View view) {
            super(view);
        }
    }

    /**
     * A normal post: text, image or video thumbnail, the plain link and its preview, and the post
     * type label.
     */
    final class ContentViewHolder extends PostHolder {
        /**
         * The normal-post views that PostHolder does not look up.
         */
        final HtmlTextView text;
        final TextView linkText, postTypeTitle;
        final View imageContainer, videoOverlay;

        ContentViewHolder(View view) {
            super(view);
            text = view.findViewById(R.id.txtText);
            linkText = view.findViewById(R.id.txtUrl);
            postTypeTitle = view.findViewById(R.id.txtKeyHashModuleName);
            imageContainer = view.findViewById(R.id.relativeImageView);
            videoOverlay = view.findViewById(R.id.viewTopOverLay);
            // These three replace what the super constructor found, so the shared bind code writes
            // into this layout's views.
            mainImage = view.findViewById(R.id.imgVideo);
            priorityText = view.findViewById(R.id.txtPostPriority);
            linkPreviewView = view.findViewById(R.id.viewUrlPreviewInBottomReverse);
            // This layout also holds the home feed's group belt and module texts, which a group's
            // own feed never fills.
            for (int id : new int[]{R.id.viewMainGroupNameBelt, R.id.imgMainGroupIcon, R.id.txtMemberFollowerAdmin,
                    R.id.txtAppOrCommunity, R.id.txtPriorityText, R.id.txtTitle, R.id.txtDesc, R.id.viewKeyHsh,
                    R.id.hashtags1, R.id.viewUrlPreview}) {
                // Each id must exist in this layout, or setVisibility throws. txtPriorityText is
                // hidden here because priorityText now points at txtPostPriority.
                view.findViewById(id).setVisibility(View.GONE);
            }
        }
    }

    /**
     * The header row, with the user's image, the composer area and the settings and invite icons.
     */
    final class WriteSomethingHolder extends RecyclerView.ViewHolder {
        final ImageView userImage, settingsImage, inviteImage;
        final View writeLayout;

        WriteSomethingHolder(View view) {
            super(view);
            userImage = view.findViewById(R.id.imgUser);
            settingsImage = view.findViewById(R.id.imgGroupSettings);
            inviteImage = view.findViewById(R.id.imgGroupInvite);
            writeLayout = view.findViewById(R.id.relativeWriteSomethingHere);
            ((TextView) view.findViewById(R.id.txtWriteSomething)).setText(Appconstant.localLanguageList.get(1116, ""));
        }
    }

    /**
     * The guide row has nothing to bind; it only takes a click.
     */
    final class GuideHolder extends RecyclerView.ViewHolder {
        GuideHolder(View view) {
            super(view);
        }
    }

    final class StripHolder extends RecyclerView.ViewHolder {
        final TextView titleText, viewMoreText;
        final RecyclerView recyclerView;

        /**
         * The horizontal layout manager is set once here; bindStrip sets a new adapter on each
         * bind.
         */
        StripHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.txtText);
            viewMoreText = view.findViewById(R.id.txtViewMore);
            recyclerView = view.findViewById(R.id.recycleview);
            recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));
        }
    }

    /**
     * The loading row and the spacer that stands for an empty strip.
     */
    static final class BlankHolder extends RecyclerView.ViewHolder {
        /**
         * Nothing is bound, so both layouts show exactly as inflated.
         */
        BlankHolder(View view) {
            super(view);
        }
    }

    /**
     * position indexes the feed for post rows and the strip's own list for strip rows; createdInfo
     * names the strip ("subgrp", "joinRequest", "SuggestGrp", "app_site"), the header row
     * ("grpInfo"), or carries "id,title" of a tapped tag.
     */
    public interface OnItemClickListener {
        /**
         * type is the code the row or the strip adapter chose, for example 2010, 53801, 8002 or
         * 20362.
         */
        void onItemClick(int position, int type, String createdInfo);
    }
}
