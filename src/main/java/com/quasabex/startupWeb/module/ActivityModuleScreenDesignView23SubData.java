/*
 * Shows one category's posts and keeps them in step with the server and with the screens it opens.
 * onCreate reads the group, category and module model from the intent extras, builds the list and
 * calls loadFeed. loadFeed, refreshFeed and the scroll listener each set paginationTime and call
 * fetchPosts, whose reply replaces the list when paginationTime is 0 and appends to it otherwise.
 * Rows report taps through onPostClick, three-dot results arrive on the bus in getMessage between
 * onStart and onStop, and the detail, comment and add screens report back through
 * onActivityResult. modulePosts, updatedDates, canLoadMore, loadMorePosition and paginationTime
 * are shared by all of these paths.
 */
package com.quasabex.startupWeb.module;

import adapter.module.AdapterModuleDesignView23Sub;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.allother.SplashScreenActivity;
import com.quasabex.startupWeb.allother.TieApp;
import com.quasabex.startupWeb.group.ActivityCommentLikeViews;
import com.quasabex.startupWeb.userProfile.ActivityUserFullProfileDetailView;
import com.squareup.otto.Subscribe;

import customclass.GlobalBusEvents;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import model.localModelData.DataLocalForLikeCommentView;
import model.localModelData.DataLocalForStoreModuleAndFeedDetails;
import model.localModelData.DataLocalForThreeDotDialog;
import model.module.DataGroupModulePostDetails;
import model.module.DesignViewModel8CatDataList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;
import util.Utils;

/**
 * The posts of one category of a category module (design 23), opened from the category list, the
 * group feed or a keyhash feed with the category as album_name/intAlbumId. New posts go into the
 * category through ActivityAddModulePostView23. Like the module lists it pages older posts in on
 * scroll, refreshes on a swipe and patches rows from the three-dot events and the screens it opens;
 * a post's details open by the name built from the screen view id, falling back to Details1786.
 */
public class ActivityModuleScreenDesignView23SubData extends AppCompatActivity implements View.OnClickListener {

    /**
     * Request codes that route replies in onActivityResult: an add brings a full refresh, a
     * comment screen patches one row's comment count and flag, and a detail screen either
     * refreshes or patches the row's follow and disable flags.
     */
    private static final int addRequestCode = 144, commentRequestCode = 1785, detailRequestCode = 2185;

    /**
     * Rows in display order, handed to the adapter at creation and changed in place, with a notify
     * call after each change; while a page loads, a null entry at loadMorePosition stands for the
     * loading row.
     */
    private final List<DesignViewModel8CatDataList.ModulePostList> modulePosts = new ArrayList<>();
    /**
     * The updated date of each post received since the last first-page load; its smallest value
     * becomes the paging cursor. It is cleared together with modulePosts on a first page, but
     * deletes do not remove entries and it never holds the loading row.
     */
    private final ArrayList<Long> updatedDates = new ArrayList<>();
    private AdapterModuleDesignView23Sub adapter;
    private DataLocalForStoreModuleAndFeedDetails moduleModel;

    /**
     * loadMorePosition is the index where the null loading row was inserted, so a page reply or
     * failure removes exactly that entry.
     */
    private int groupId = 0, isGroupPortfolio = 0, loadMorePosition = 0;
    private String groupName = "", groupRole = "", albumName = "";
    /**
     * The category id (intAlbumId). It is sent with every fetch, is part of the request header,
     * and goes to the add screen so that new posts land in this category.
     */
    private int albumId = 0;
    /**
     * Filled from shared preferences in onCreate; "x" and "en" are the fallbacks when nothing is
     * stored.
     */
    private String userId = "", accessToken = "", langCode = "";
    private SharedPreferences prefs;
    /** Off while a page is in flight or once the server has no older posts. */
    private boolean canLoadMore = true;
    /** 0 asks for the newest page; otherwise the oldest updated date loaded so far. */
    private long paginationTime = 0;

    private SwipeRefreshLayout swipeRefresh;
    private View loaderView, errorView;
    private RecyclerView postRecyclerView;
    private LinearLayoutManager layoutManager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme follows is_group_portfolio and has to be set before super.onCreate.
        Bundle bundle = getIntent().getExtras();
        // Without extras every field keeps its default and moduleModel stays null, so the screen
        // closes right after setContentView.
        if (bundle != null) {
            groupId = bundle.getInt("group_id");
            isGroupPortfolio = bundle.getInt("is_group_portfolio");
            groupName = bundle.getString("group_name", "");
            groupRole = bundle.getString("group_role", "");
            albumName = bundle.getString("album_name", "");
            albumId = bundle.getInt("intAlbumId");
            moduleModel = (DataLocalForStoreModuleAndFeedDetails) bundle.getSerializable("model");
        }
        setTheme(isGroupPortfolio == 0 ? R.style.AppThemeCommunity : R.style.AppThemePortfolio);
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        setContentView(R.layout.activity_module_screen_design_view_list);
        // finish comes after setContentView, so the layout is still inflated once; the return
        // skips every later step, all of which read moduleModel.
        if (moduleModel == null) {
            finish();
            return;
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The toolbar shows the category name from the extras, not the module name.
        getSupportActionBar().setTitle(albumName);

        prefs = getApplicationContext().getSharedPreferences("startweb_local_pref", Context.MODE_PRIVATE);
        userId = prefs.getString("extra_user_id", "x");
        accessToken = prefs.getString("extra_access_token", "x");
        langCode = prefs.getString("extra_current_lngcode", "en");

        swipeRefresh = findViewById(R.id.mSwipeRefreshLayout);
        loaderView = findViewById(R.id.relative_loader);
        errorView = findViewById(R.id.relative_error);
        postRecyclerView = findViewById(R.id.modulePostRecyclerView);
        View addPostButton = findViewById(R.id.fabPost);
        // The button is hidden only when add access is exactly 0; its click listener is attached
        // either way.
        if (moduleModel.getIsPostAddAccess() == 0) addPostButton.setVisibility(View.GONE);
        addPostButton.setOnClickListener(this);
        errorView.setOnClickListener(this);

        // The adapter receives the same list object that fetchPosts, the scroll listener and the
        // bus handler change.
        adapter = new AdapterModuleDesignView23Sub(this, modulePosts, moduleModel, isGroupPortfolio);
        layoutManager = new LinearLayoutManager(this);
        postRecyclerView.setLayoutManager(layoutManager);
        postRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onPostClick);
        postRecyclerView.addOnScrollListener(new PageScrollListener());
        swipeRefresh.setOnRefreshListener(this::refreshFeed);
        // The first load uses the full-screen loader and hides the list until the reply arrives.
        loadFeed();
    }

    /**
     * Action codes of the adapter: 0 open, 1 like toggle (the row has already flipped its own
     * state), 2 likes, 3 comments, 4 three-dot menu, 5 viewers, 6 file, 74 share, 8956 group
     * identity, 9981 the author's profile.
     */
    private void onPostClick(int position, int action, String extra) {
        // NO_POSITION (-1) comes from a row that is no longer bound; indexing the list with it
        // would throw.
        if (position == RecyclerView.NO_POSITION) return;
        DesignViewModel8CatDataList.ModulePostList post = modulePosts.get(position);
        if (action == 0) {
            // The row position goes out with the view report; getMessage raises visitCount for the
            // row at an event's position when a "view" event succeeds.
            Utils.sendModulePostView(position, this, userId, accessToken, langCode, post.getUserId(), post.getDataId(),
                    groupId, moduleModel.getModuleId(), moduleModel.getDesignId(), isGroupPortfolio);
            // The shared model carries the tapped post to the detail screen.
            moduleModel.setFeed_id(0);
            // moduleModel is the same object that putDetailExtras then puts into the detail
            // intent, so these setters have to run before openDetails.
            moduleModel.setData_id(post.getDataId());
            openDetails(position, post);
        } else if (action == 1) {
            Utils.sendLikeDislikeModulePost(this, userId, accessToken, langCode, post.getUserId(), post.getDataId(), groupId,
                    moduleModel.getModuleId(), moduleModel.getDesignId(), post.getIsYouLiked(), isGroupPortfolio);
        } else if (action == 2 || action == 3 || action == 5) {
            // The tab opened follows the tapped count: 0 likes, 1 comments, 2 viewers.
            Intent intent = new Intent(this, ActivityCommentLikeViews.class);
            // The model is built from the row's current counts and flags, so the opened tabs start
            // from the numbers the list shows.
            intent.putExtra("feed_model", new DataLocalForLikeCommentView(0, post.getDataId(), 0, groupId, moduleModel.getModuleId(),
                    moduleModel.getScreen_view_id(), moduleModel.getDesignId(), post.getUserId(), post.getIsYouLiked(),
                    post.getIsYouCommented(), post.getVisitCount(), post.getLikeCount(), post.getCommentCount(), isGroupPortfolio));
            intent.putExtra("feed_pos", position);
            // Example: action 2 gives tab 0, action 3 gives tab 1, and action 5 falls through to
            // tab 2.
            intent.putExtra("tab_post", action == 2 ? 0 : action == 3 ? 1 : 2);
            intent.putExtra("is_like", 1);
            intent.putExtra("is_comment", 1);
            intent.putExtra("is_view", 1);
            // Only the comments tab reports back new counts.
            if (action == 3) startActivityForResult(intent, commentRequestCode);
            else startActivity(intent);
        } else if (action == 4) {
            // The row position passed here is what getMessage later uses to find the post the
            // dialog acted on.
            Utils.DialogForThreeDotAction(this, position, threeDotFor(post), userId, accessToken, langCode);
        } else if (action == 6) {
            Utils.DownloadAndOpenFile(this, post.getFile_url());
        } else if (action == 74) {
            // The share text is the group name, the post title, then two string resources, joined
            // by newlines; the request gets the same three-dot model that the menu builds.
            String shareText = groupName + "\n" + post.getTitle() + "\n\n" + getString(R.string.quasabex_app_share_msg_info)
                    + "\n" + getString(R.string.quasabex_app_download_link);
            Utils.shareFeedToOtherGroupApiRequest(this, threeDotFor(post), userId, accessToken, langCode, post.getTitle(),
                    shareText, post.getImg_url(), post.getUserId(), groupId);
        } else if (action == 8956) {
            // Asks the server for the author's identity in this group; no list state changes here.
            Utils.GetUserGroupIdentityData(this, userId, accessToken, langCode, groupId, post.getUserId());
        } else if (action == 9981) {
            // Other members' profiles need the member directory access of the group.
            if (Appconstant.Gis_member_dir_detail_access == 1 || userId.equalsIgnoreCase(post.getUserId())) {
                Intent intent = new Intent(this, ActivityUserFullProfileDetailView.class);
                intent.putExtra("other_userID", post.getUserId());
                startActivity(intent);
            } else {
                // Shown when the viewer lacks directory access and the post is someone else's.
                Utils.showToastShort(Appconstant.localLanguageList.get(996, ""), this);
            }
        }
    }

    /**
     * Owners may always edit and delete their own posts; the owner or a group admin gets the admin
     * actions of the dialog.
     */
    private DataLocalForThreeDotDialog threeDotFor(DesignViewModel8CatDataList.ModulePostList post) {
        // Ownership is a case-insensitive match of the post's user id with the stored user id.
        boolean isOwner = post.getUserId().equalsIgnoreCase(userId);
        // Non-owners get the module's access ints turned into strings, so an access value of 0
        // becomes "0"; owners always get "1".
        String deleteAccess = isOwner ? "1" : "" + moduleModel.getIsPostDeleteAccess();
        String editAccess = isOwner ? "1" : "" + moduleModel.getIsPostEditAccess();
        // Example: a viewer whose role is "Admin" gets isAdmin 1 on another member's post, since
        // the role is compared ignoring case; any owner also gets 1.
        int isAdmin = isOwner || groupRole.equalsIgnoreCase("admin") ? 1 : 0;
        return new DataLocalForThreeDotDialog(0, post.getDataId(), 0, groupId, moduleModel.getModuleId(),
                moduleModel.getScreen_view_id(), moduleModel.getDesignId(), post.getUserId(), post.getIsHighPriority(),
                post.getExpiryTime(), post.getIsFollowable(), deleteAccess, editAccess, post.getIsDisable(), isAdmin,
                Appconstant.Gis_allow_follow_access, Appconstant.Gis_allow_priority_access, 1, isGroupPortfolio);
    }

    private void openDetails(int position, DesignViewModel8CatDataList.ModulePostList post) {
        Intent intent = new Intent();
        // The detail class name is the fixed prefix plus the screen view id; for screen view id 21
        // it names ActivityModuleScreenDesignViewDetails21.
        intent.setClassName(this, "com.quasabex.startupWeb.module.ActivityModuleScreenDesignViewDetails" + moduleModel.getScreen_view_id());
        putDetailExtras(intent, position, post);
        // When no activity with the built name exists, Android throws ActivityNotFoundException,
        // and the catch opens Details1786 with the same extras.
        try {
            startActivityForResult(intent, detailRequestCode);
        } catch (Exception e) {
            Intent fallback = new Intent(this, ActivityModuleScreenDesignViewDetails1786.class);
            putDetailExtras(fallback, position, post);
            startActivityForResult(fallback, detailRequestCode);
        }
    }

    /**
     * The named screen and the fallback both get their extras here, so a new extra needs adding
     * only once; "position" is the value the detail screen returns for the follow and disable
     * patch in onActivityResult.
     */
    private void putDetailExtras(Intent intent, int position, DesignViewModel8CatDataList.ModulePostList post) {
        intent.putExtra("is_group_portfolio", isGroupPortfolio);
        intent.putExtra("_type", "normal");
        intent.putExtra("group_id", groupId);
        intent.putExtra("group_name", groupName);
        intent.putExtra("group_role", groupRole);
        intent.putExtra("model", moduleModel);
        intent.putExtra("model_three_dot", threeDotFor(post));
        intent.putExtra("position", position);
        intent.putExtra("other_user_id", "");
    }

    /** Opens the category's add screen; an edit also carries the post's stored details. */
    private void openAddScreen(int dataId, DataGroupModulePostDetails.FeedDetail feedDetail) {
        // Both adds and edits return through addRequestCode, and a successful result reloads the
        // list.
        Intent intent = new Intent(this, ActivityAddModulePostView23.class);
        intent.putExtra("intAlbumId", albumId);
        intent.putExtra("is_group_portfolio", isGroupPortfolio);
        intent.putExtra("_type", "normal");
        // onClick passes 0 and null for a new post; only an edit sends the stored details and the
        // data id.
        intent.putExtra("post_type", feedDetail == null ? "add" : "edit");
        if (feedDetail != null) {
            intent.putExtra("post_detail_model", feedDetail);
            intent.putExtra("data_id", dataId);
        }
        intent.putExtra("module_id", moduleModel.getModuleId());
        intent.putExtra("module_name", moduleModel.getName());
        intent.putExtra("group_id", groupId);
        intent.putExtra("group_name", groupName);
        intent.putExtra("module_cat_module_id", moduleModel.getCat_module_id());
        intent.putExtra("module_design_id", moduleModel.getDesignId());
        intent.putExtra("screen_design_view_id", moduleModel.getScreen_view_id());
        startActivityForResult(intent, addRequestCode);
    }

    @Override
    public void onClick(View view) {
        // The error view doubles as the retry button and runs the full first load again.
        if (view.getId() == R.id.fabPost) openAddScreen(0, null);
        else if (view.getId() == R.id.relative_error) loadFeed();
    }

    /** Asks for the next page once the last row comes into view. */
    private final class PageScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Only downward scrolls count, and an empty list has no date to page from.
            if (dy <= 0 || !canLoadMore || modulePosts.isEmpty()) return;
            // Example: with 20 rows, paging starts once index 19 is visible; while the loading row
            // exists canLoadMore is false, so it does not fire again.
            if (layoutManager.findLastVisibleItemPosition() < modulePosts.size() - 1) return;
            if (!Utils.isNetworkAvailable(ActivityModuleScreenDesignView23SubData.this)) {
                Utils.ShowLongSnakeBarForFeedList(ActivityModuleScreenDesignView23SubData.this, 1);
                return;
            }
            // canLoadMore goes off before the request, so scroll events that arrive before the
            // reply start no second page.
            canLoadMore = false;
            // Example: loaded dates 1700, 1650 and 1690 give 1650 as the pagination time sent to
            // the server.
            paginationTime = Collections.min(updatedDates);
            // A null row is the loading indicator; every reply removes it from this index.
            loadMorePosition = modulePosts.size();
            modulePosts.add(null);
            // RecyclerView takes no adapter changes from inside a scroll callback.
            recyclerView.post(() -> adapter.notifyItemInserted(loadMorePosition));
            // fetchPosts sees a non-zero paginationTime and so appends, rather than replacing the
            // list.
            fetchPosts();
        }
    }

    private void loadFeed() {
        if (Utils.isNetworkAvailable(this)) {
            errorView.setVisibility(View.GONE);
            loaderView.setVisibility(View.VISIBLE);
            swipeRefresh.setVisibility(View.GONE);
            // A zero paginationTime makes the reply clear and replace the whole list.
            paginationTime = 0;
            fetchPosts();
        } else {
            showError(1);
        }
    }

    /**
     * Unlike loadFeed, a refresh keeps the current rows visible under the swipe spinner; paging is
     * off until the reply arrives so that no page overlaps the reload.
     */
    private void refreshFeed() {
        if (Utils.isNetworkAvailable(this)) {
            errorView.setVisibility(View.GONE);
            swipeRefresh.setRefreshing(true);
            paginationTime = 0;
            canLoadMore = false;
            fetchPosts();
        } else {
            swipeRefresh.setRefreshing(false);
            Utils.ShowLongSnakeBarForFeedList(this, 1);
        }
    }

    /** 1 is no connection, 2 a failed request, 3 no posts. */
    private void showError(int type) {
        // The type picks both a localized text pair and a drawable: 1 gives the no-connection
        // image, 2 the something-went-wrong image, and any other value the no-data image.
        TextView header = findViewById(R.id.txtHeadetText), desc = findViewById(R.id.txtDesc);
        ImageView image = findViewById(R.id.imgErrorImage);
        ((TextView) findViewById(R.id.txtTapToRetry)).setText(Appconstant.localLanguageList.get(197, ""));
        header.setText(Appconstant.localLanguageList.get(type == 1 ? 191 : type == 2 ? 193 : 195, ""));
        desc.setText(Appconstant.localLanguageList.get(type == 1 ? 192 : type == 2 ? 194 : 196, ""));
        image.setImageResource(type == 1 ? R.drawable.img_app_no_internet_conncted
                : type == 2 ? R.drawable.img_app_something_went_wrong : R.drawable.img_app_no_data_found);
        // The error view becomes visible and the rest of the layout is left as it was.
        errorView.setVisibility(View.VISIBLE);
    }

    /** A failed later page drops its loading row and reopens paging; a first load shows the error view. */
    private void pageFailed() {
        // A non-zero paginationTime means a later page was asked for, so the loading row sits at
        // loadMorePosition; a first load or a refresh has 0 and shows the error view instead.
        if (paginationTime > 0) {
            canLoadMore = true;
            Utils.ShowLongSnakeBarForFeedList(this, 2);
            modulePosts.remove(loadMorePosition);
            adapter.notifyItemRemoved(loadMorePosition);
        } else {
            showError(2);
        }
    }

    private void fetchPosts() {
        // Exactly one id carries the group: a group (isGroupPortfolio 0) sends its id as
        // communityId with portfolioId 0, and a portfolio does the reverse. Example: groupId 12 in
        // a portfolio gives communityId 0 and portfolioId 12.
        int communityId = isGroupPortfolio == 0 ? groupId : 0, portfolioId = isGroupPortfolio == 0 ? 0 : groupId;
        // The header is computed over the request values joined in this exact order, so a change
        // to the parameters has to be mirrored in this string.
        String header = Utils.calculateHeader(userId + accessToken + moduleModel.getModuleId() + albumId + communityId + paginationTime + portfolioId);
        // The call runs asynchronously, and the callback reads paginationTime again to tell a
        // first page from a later one, so that value must hold what the request was sent with
        // until the reply arrives.
        APIclient.getClient().create(QuasabexAPI.class).GetModulePostDesign8Data(header, userId, accessToken, langCode, communityId,
                groupRole, moduleModel.getModuleId(), moduleModel.getDesignId(), albumId, paginationTime, portfolioId).enqueue(new Callback<DesignViewModel8CatDataList>() {
            @Override
            public void onResponse(Call<DesignViewModel8CatDataList> call, Response<DesignViewModel8CatDataList> response) {
                // Loader, spinner and list visibility are reset before anything else, whatever the
                // outcome.
                loaderView.setVisibility(View.GONE);
                swipeRefresh.setRefreshing(false);
                swipeRefresh.setVisibility(View.VISIBLE);
                try {
                    if (!response.isSuccessful()) {
                        pageFailed();
                        return;
                    }
                    DesignViewModel8CatDataList body = response.body();
                    // A first page or refresh replaces both the rows and the date list.
                    if (paginationTime == 0) {
                        modulePosts.clear();
                        updatedDates.clear();
                    } else {
                        // The loading row is removed before the new page is appended, so the page
                        // follows the existing rows; the single notify at the end covers this
                        // removal.
                        modulePosts.remove(loadMorePosition);
                    }
                    // Message code 1 with posts appends them, records their dates for the next
                    // cursor and reopens paging.
                    if (body.getMsgcode() == 1 && body.getModulePostList().size() > 0) {
                        modulePosts.addAll(body.getModulePostList());
                        for (DesignViewModel8CatDataList.ModulePostList post : body.getModulePostList()) updatedDates.add(post.getUpdatedUnixDate());
                        canLoadMore = true;
                    } else if (body.getMsgcode() == 1 || body.getMsgcode() == 0) {
                        // No (more) posts: paging stops, and an empty list shows the no-data view.
                        canLoadMore = false;
                        if (modulePosts.isEmpty()) showError(3);
                    } else if (body.getMsgcode() == 99) {
                        // Code 99 hands logout to Utils; code 100 shows the server message, clears
                        // every stored preference and restarts at the splash screen as a new task
                        // that replaces the back stack.
                        Utils.UserPrefLogout(getApplicationContext());
                    } else if (body.getMsgcode() == 100) {
                        Utils.showToastShort(body.getMessage(), ActivityModuleScreenDesignView23SubData.this);
                        prefs.edit().clear().apply();
                        finish();
                        Intent intent = new Intent(ActivityModuleScreenDesignView23SubData.this, SplashScreenActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                    // One full notify after any branch covers the clear, the loading-row removal
                    // and the append.
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                    if (paginationTime > 0) {
                        // remove(null) removes the first null entry, the loading row, by object
                        // rather than by index, so it does not rely on loadMorePosition.
                        modulePosts.remove(null);
                        adapter.notifyDataSetChanged();
                        canLoadMore = true;
                        Utils.ShowLongSnakeBarForFeedList(ActivityModuleScreenDesignView23SubData.this, 2);
                    } else showError(2);
                }
            }

            @Override
            public void onFailure(Call<DesignViewModel8CatDataList> call, Throwable t) {
                // A cancelled call leaves the screen untouched.
                if (call.isCanceled()) return;
                loaderView.setVisibility(View.GONE);
                swipeRefresh.setRefreshing(false);
                swipeRefresh.setVisibility(View.VISIBLE);
                pageFailed();
            }
        });
    }

    /** Fetches a post's stored details and opens its add screen in edit mode. */
    private void editPost(DesignViewModel8CatDataList.ModulePostList post) {
        Utils.ShowProgressDialog(this, Appconstant.localLanguageList.get(950, ""));
        // Same community/portfolio split as in fetchPosts.
        int communityId = isGroupPortfolio == 0 ? groupId : 0, portfolioId = isGroupPortfolio == 0 ? 0 : groupId;
        // The header joins user id, token, "0", the data id and "2"; the constant 2 also goes out
        // as a request argument, and the two must stay in step.
        APIclient.getClient().create(QuasabexAPI.class).GetModuleDetailAsy(Utils.calculateHeader(userId + accessToken + "0" + post.getDataId() + "2"),
                userId, accessToken, langCode, 0, post.getDataId(), communityId, 0, moduleModel.getModuleId(), moduleModel.getDesignId(),
                2, portfolioId, "").enqueue(new Callback<DataGroupModulePostDetails>() {
            @Override
            public void onResponse(Call<DataGroupModulePostDetails> call, Response<DataGroupModulePostDetails> response) {
                Utils.HideProgressDialog();
                if (!response.isSuccessful() || response.body() == null) {
                    Utils.showToastShortForErrorOccured(ActivityModuleScreenDesignView23SubData.this);
                } else if (response.body().getMsgcode() == 1 && response.body().getFeedDetails().size() > 0) {
                    openAddScreen(post.getDataId(), response.body().getFeedDetails().get(0));
                } else if (response.body().getMsgcode() == 99) {
                    Utils.UserPrefLogout(getApplicationContext());
                } else {
                    Utils.showToastShort(response.body().getMessage(), ActivityModuleScreenDesignView23SubData.this);
                }
            }

            @Override
            public void onFailure(Call<DataGroupModulePostDetails> call, Throwable t) {
                Utils.HideProgressDialog();
                if (!call.isCanceled()) Utils.showToastShortForErrorOccured(ActivityModuleScreenDesignView23SubData.this);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // The activity receives its @Subscribe method only while started; events posted while it
        // is stopped do not reach getMessage.
        TieApp.getInstance().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        TieApp.getInstance().unregister(this);
    }

    /** Results of the three-dot dialog, by the position of the post it was opened for. */
    @Subscribe
    public void getMessage(GlobalBusEvents event) {
        int position = event.getPosition();
        // The bounds and null checks stop a stale position, for example one shifted by a delete or
        // one that now holds the loading row, from throwing or patching the wrong entry.
        if (position < 0 || position >= modulePosts.size() || modulePosts.get(position) == null) return;
        DesignViewModel8CatDataList.ModulePostList post = modulePosts.get(position);
        if (event.getMessage().equalsIgnoreCase("view")) {
            if (event.getIs_success()) {
                post.setVisitCount(post.getVisitCount() + 1);
                adapter.notifyItemChanged(position);
            }
        } else if (event.getMessage().equalsIgnoreCase("edit")) {
            // The editor opens only once editPost's detail request succeeds.
            editPost(post);
        } else if (event.getMessage().equalsIgnoreCase("Deleted")) {
            if (event.getIs_success()) {
                // The row is removed locally without reloading; updatedDates keeps its date.
                modulePosts.remove(position);
                adapter.notifyItemRemoved(position);
                Utils.showToastShort(Appconstant.localLanguageList.get(998, ""), this);
            } else {
                Utils.showToastShort(Appconstant.localLanguageList.get(999, ""), this);
            }
        } else if (event.getMessage().equalsIgnoreCase("follow")) {
            // Follow and disable flip the stored 0/1 flag in place, and no redraw of the row is
            // asked for.
            if (event.getIs_success()) post.setIsFollowable(post.getIsFollowable() == 1 ? 0 : 1);
        } else if (event.getMessage().equalsIgnoreCase("Priority")) {
            // A successful priority change reloads the whole list from the first page instead of
            // patching one row.
            if (event.getIs_success()) refreshFeed();
        } else if (event.getMessage().equalsIgnoreCase("Disable")) {
            if (event.getIs_success()) post.setIsDisable(post.getIsDisable() == 1 ? 0 : 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK replies change anything.
        if (resultCode != RESULT_OK) return;
        if (requestCode == addRequestCode) {
            refreshFeed();
        } else if (requestCode == commentRequestCode) {
            // A missing extra falls back to 0; the size check keeps a position beyond the current
            // list, for example after a refresh shrank it, from throwing.
            int position = data.getIntExtra("feed_pos", 0);
            if (position < modulePosts.size()) {
                modulePosts.get(position).setCommentCount(data.getIntExtra("comment_count", 0));
                modulePosts.get(position).setIsYouCommented(data.getIntExtra("is_you_commented", 0));
                adapter.notifyItemChanged(position);
            }
        } else if (requestCode == detailRequestCode) {
            // The detail screen hands back the post's follow and disable state, or asks for a
            // reload after an edit or a delete.
            if (data.getBooleanExtra("is_refresh", false)) {
                refreshFeed();
            } else {
                // Same fallback and size check as for comments; these flags are stored without a
                // row redraw.
                int position = data.getIntExtra("position", 0);
                if (position < modulePosts.size()) {
                    modulePosts.get(position).setIsFollowable(data.getIntExtra("follow", 0));
                    modulePosts.get(position).setIsDisable(data.getIntExtra("disable", 0));
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow behaves like the back button.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Plays the reverse of the opening animation pair when the screen is left.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }
}
