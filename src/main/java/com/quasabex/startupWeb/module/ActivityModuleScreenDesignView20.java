/*
 * Shows one module's posts for a group or portfolio as a paged list, and routes taps on those
 * posts to detail, comment, share and profile screens or to helper calls in Utils. onCreate reads
 * the intent extras, stored credentials and cached language strings, then wires the adapter, the
 * scroll pager and the pull-to-refresh before the first fetch. fetchPosts is the single loader:
 * lastUpdatedDate 0 means replace the list, and any other value means append older posts after a
 * temporary null placeholder row. The canLoadMore, loadMorePosition and updatedDates fields are
 * shared between the scroll listener and the response callbacks. Bus events, received only between
 * onStart and onStop, and activity results update single rows or trigger a full reload.
 */
package com.quasabex.startupWeb.module;

import adapter.module.AdapterModuleDesignView20;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.allother.SplashScreenActivity;
import com.quasabex.startupWeb.allother.TieApp;
import com.quasabex.startupWeb.group.ActivityCommentLikeViews;
import com.quasabex.startupWeb.userProfile.ActivityUserFullProfileDetailView;

import customclass.GlobalBusEvents;

import database.SqliteDB;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import model.localModelData.DataLocalForLikeCommentView;
import model.localModelData.DataLocalForStoreModuleAndFeedDetails;
import model.localModelData.DataLocalForThreeDotDialog;
import model.module.DataGroupModulePostDetails;
import model.module.DesignViewModel3;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import spencerstudios.com.bungeelib.Bungee;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;
import util.Utils;

public class ActivityModuleScreenDesignView20 extends AppCompatActivity implements View.OnClickListener {

    /**
     * Texts of the full-screen error panel, filled by showError for each kind of error.
     */
    private TextView headerText, descriptionText, retryText;
    /**
     * Holds the signed-in user's values, and is cleared completely when the server answers with
     * msgcode 100.
     */
    SharedPreferences prefs;
    private SqliteDB db;
    RecyclerView postRecyclerView;
    AdapterModuleDesignView20 adapter;
    private LinearLayoutManager layoutManager;
    /**
     * The most recent list request; its callbacks do nothing when the call was cancelled.
     */
    private Call<DesignViewModel3> feedCall;
    private FloatingActionButton addPostButton;
    private SwipeRefreshLayout swipeRefreshLayout;
    private View loaderView, errorView;
    private ImageView errorImage;
    /**
     * Start empty and are replaced in onCreate by stored values, falling back to "x", "x" and
     * "en"; all three go into every request and into its header hash.
     */
    private String userId = "", accessToken = "", languageCode = "";
    /**
     * Rows shown by the adapter, in the order the server returned them, with a null entry at the
     * end while an older page is loading; this class changes it and then signals the adapter with
     * notify calls.
     */
    List<DesignViewModel3.ModulePostList> modulePosts = new ArrayList<>();
    /**
     * Updated dates of every post loaded since the last first-page load; its minimum is the cursor
     * for the next older page.
     */
    private ArrayList<Long> updatedDates = new ArrayList<>();
    /**
     * Gates opening an attached file (click type 6); it is true in all the code shown.
     */
    private boolean canDownloadFile = true;
    /**
     * Sent either as the group id or as the portfolio group id, depending on isGroupPortfolio.
     */
    int groupId = 0;
    String groupName = "";
    private String groupRole = "", groupImage = "";
    /**
     * 0 selects the community theme and the plain group id; any other value selects the portfolio
     * theme and the portfolio group id.
     */
    int isGroupPortfolio = 0;
    /**
     * Lets the scroll listener start an older page; it is false while a page request is running
     * and after the server reports no more posts.
     */
    private boolean canLoadMore = true;
    /**
     * Index of the null placeholder row, used by every branch that later removes it.
     */
    int loadMorePosition = 0;
    /**
     * Cursor for fetchPosts: 0 asks for the newest posts and replaces the list, and a positive
     * value asks for posts older than the oldest loaded one.
     */
    private long lastUpdatedDate = 0;
    /**
     * Request codes that tell onActivityResult which screen returned; the add and edit screens use
     * the literal 144 instead.
     */
    private final int commentRequestCode = 1785, detailsRequestCode = 2185, keyHashRequestCode = 5687;
    /**
     * Module description from the "model" extra; the screen finishes if it is null, and the item
     * click mutates it before passing it on.
     */
    DataLocalForStoreModuleAndFeedDetails moduleDetails = null;
    /**
     * Rebuilt on each tap that needs it and passed to the details screen, the menu dialog or the
     * share request.
     */
    private DataLocalForThreeDotDialog threeDotData = null;
    /**
     * Rebuilt on each tap that opens the likes, comments and views screen.
     */
    private DataLocalForLikeCommentView likeCommentData = null;

    /**
     * Reads the extras and picks the theme, builds the views and listeners, then loads the first
     * page.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Extras are read before super.onCreate because the theme they choose must be set first.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            groupId = extras.getInt("group_id");
            isGroupPortfolio = extras.getInt("is_group_portfolio");
            groupName = extras.getString("group_name");
            groupImage = extras.getString("group_image");
            groupRole = extras.getString("group_role");
            moduleDetails = (DataLocalForStoreModuleAndFeedDetails) extras.getSerializable("model");
        } else {
            // Execution continues after finish; moduleDetails stays null then, so the check
            // further down returns before any request is made.
            finish();
        }


        // setTheme only affects this window when it runs before super.onCreate and setContentView,
        // which is why it comes first.
        if(isGroupPortfolio == 0) {
            setTheme(R.style.AppThemeCommunity);
        } else {
            setTheme(R.style.AppThemePortfolio);
        }

        super.onCreate(savedInstanceState);
        // Plays the opening transition for this screen; onPause sets the matching closing one.
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        setContentView(R.layout.activity_module_screen_design_view_list);
        // The same database object serves the language table read below.
        db = SqliteDB.getInstance(this);

        // Direct language integration
        if (Appconstant.localLanguageList.size() <= 0) {
            // The strings are loaded only while the shared table is empty, so one load serves
            // every later screen that uses the table.
            Appconstant.localLanguageList.clear();
            try {
                // Each cursor row holds an int key in column 0 and its text in column 1, stored as
                // a key-to-text entry.
                Cursor c = db.ShowTableLngStrList();
                if (c.getCount() > 0) {
                    c.moveToFirst();
                    do {
                        Appconstant.localLanguageList.put(c.getInt(0), c.getString(1));
                    } while (c.moveToNext());
                }
            } catch (Exception e) {
                // A failed read is only logged; lookups then fall back to the empty default passed
                // with each get call.
                e.printStackTrace();
            }
        }

        //Initialize the swipe refresh layout
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.mSwipeRefreshLayout);
        loaderView = findViewById(R.id.relative_loader);
        errorView = findViewById(R.id.relative_error);

        errorImage = (ImageView) findViewById(R.id.imgErrorImage);
        headerText = (TextView) findViewById(R.id.txtHeadetText);
        descriptionText = (TextView) findViewById(R.id.txtDesc);
        retryText = (TextView) findViewById(R.id.txtTapToRetry);

        // Colours cycled by the refresh spinner.
        swipeRefreshLayout.setColorSchemeResources(R.color.solid_one, R.color.color_registered, R.color.color_completed);
        postRecyclerView = (RecyclerView) findViewById(R.id.modulePostRecyclerView);
        addPostButton = (FloatingActionButton) findViewById(R.id.fabPost);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        assert actionBar != null;
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        // A screen opened without a module description cannot build any request, so it closes
        // before credentials or the adapter are set up.
        if (moduleDetails == null) {
            finish();
            return;
        }

        // String concatenation turns whatever getName returns into the title text.
        actionBar.setTitle("" + moduleDetails.getName());

        // Posting is offered only when the module grants add access; the button stays visible for
        // every other value.
        if (moduleDetails.getIsPostAddAccess() == 0) {
            addPostButton.setVisibility(View.GONE);
        }

        // Get details from SharedPreferences
        prefs = getApplicationContext().getSharedPreferences("startweb_local_pref", Context.MODE_PRIVATE);
        // These keys are written elsewhere in the app; the fallback values are sent as they are
        // when a key is missing.
        userId = prefs.getString("extra_user_id", "x");
        accessToken = prefs.getString("extra_access_token", "x");
        languageCode = prefs.getString("extra_current_lngcode", "en");


        // The adapter receives the same list reference the callbacks below fill and empty.
        adapter = new AdapterModuleDesignView20(this, modulePosts, moduleDetails,isGroupPortfolio);
        postRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        //Initialize RecyclerView and individual layoutManager and default animator
        layoutManager = new SafeLinearLayoutManager(this);
        // Row contents never change the RecyclerView's own size, so it can skip re-measuring on
        // item changes.
        postRecyclerView.setHasFixedSize(true);
        postRecyclerView.setItemAnimator(new DefaultItemAnimator());
        postRecyclerView.setLayoutManager(layoutManager);

        //Register onClick Listeners
        addPostButton.setOnClickListener(this);
        // The error panel doubles as the retry button; onClick reloads the first page when it is
        // tapped.
        errorView.setOnClickListener(this);

        //Adding item click listener for the adapter item click events.
        adapter.setOnItemClickListener(new AdapterModuleDesignView20.OnItemClickListener() {
            @Override
            public void onItemClick(int position, int type, String keyHashes) {
                // NO_POSITION comes from rows that are being removed or are not yet bound, and
                // such taps are ignored.
                if (position != RecyclerView.NO_POSITION) {
                    DesignViewModel3.ModulePostList feedData = modulePosts.get(position);
                    // Type 0, a tap on the post itself: record a view, then open the details
                    // screen.
                    if (type == 0) { // item click
                        // Call view API for the post
                        Utils.sendModulePostView(position, ActivityModuleScreenDesignView20.this, userId, accessToken,
                                languageCode, feedData.getUserId(), feedData.getDataId(), groupId,
                                moduleDetails.getModuleId(), moduleDetails.getDesignId(), isGroupPortfolio);

                        // Module-wide delete and edit flags, as the strings "0" or "1"; the post's
                        // author is granted both even where the module denies them. For example,
                        // module delete access 0 with the post owned by the current user gives
                        // deleteAccess "1".
                        String deleteAccess = moduleDetails.getIsPostDeleteAccess() + "",
                                editAccess = moduleDetails.getIsPostEditAccess() + "";

                        if (deleteAccess.equalsIgnoreCase("0") && feedData.getUserId().equalsIgnoreCase(userId)) {
                            deleteAccess = "1";
                        }
                        if (editAccess.equalsIgnoreCase("0") && feedData.getUserId().equalsIgnoreCase(userId)) {
                            editAccess = "1";
                        }
                        // 1 lets the menu offer disabling the post, for its author or for a group
                        // admin, with the role compared case-insensitively.
                        int DisableAccess = 0;
                        if (feedData.getUserId().equalsIgnoreCase(userId) || groupRole.equalsIgnoreCase("admin")) {
                            DisableAccess = 1;
                        }
                        // App-wide follow and priority permissions, copied into the menu data
                        // unchanged.
                        int followAccess = Appconstant.Gis_allow_follow_access;
                        int priorityAccess = Appconstant.Gis_allow_priority_access;
                        // The same menu data as type 4 builds, so the details screen can offer the
                        // same actions.
                        threeDotData = new DataLocalForThreeDotDialog(0, feedData.getDataId(), 0, groupId, moduleDetails.getModuleId(),
                                moduleDetails.getScreen_view_id(), moduleDetails.getDesignId(), feedData.getUserId(),
                                feedData.getIsHighPriority(), feedData.getExpiryTime(), feedData.getIsFollowable(),
                                deleteAccess, editAccess, feedData.getIs_disable(), DisableAccess, followAccess, priorityAccess, 1, isGroupPortfolio);
                        // moduleDetails is shared by every tap, so these ids are overwritten on
                        // each item click before the object goes into the intent.
                        moduleDetails.setFeed_id(0);
                        moduleDetails.setData_id(feedData.getDataId());
                        Intent intent = new Intent(ActivityModuleScreenDesignView20.this, ActivityModuleScreenDesignViewDetails20.class);
                        intent.putExtra("is_group_portfolio", isGroupPortfolio);
                        intent.putExtra("_type", "normal");
                        intent.putExtra("group_id", groupId);
                        intent.putExtra("group_name", groupName);
                        intent.putExtra("group_role", groupRole);
                        intent.putExtra("model", moduleDetails);
                        intent.putExtra("model_three_dot", threeDotData);
                        intent.putExtra("position", position);
                        intent.putExtra("other_user_id", "");
                        // The details screen may send back a refresh request or new follow and
                        // disable values for this position.
                        startActivityForResult(intent, detailsRequestCode);
                    } else if (type == 1) { // like
                        // The current liked flag goes with the request; this branch does not
                        // change the row itself.
                        Utils.sendLikeDislikeModulePost(ActivityModuleScreenDesignView20.this, userId, accessToken,
                                languageCode, feedData.getUserId(), feedData.getDataId(), groupId,
                                moduleDetails.getModuleId(), moduleDetails.getDesignId(), feedData.getIsYouLiked(),
                                isGroupPortfolio);
                    } else if (type == 2) { // show visit count
                        // Type 2 opens the shared likes, comments and views screen on tab 0 and
                        // needs no result.
                        likeCommentData = new DataLocalForLikeCommentView(0, feedData.getDataId(), 0, groupId, moduleDetails.getModuleId(),
                                moduleDetails.getScreen_view_id(), moduleDetails.getDesignId(), feedData.getUserId(), feedData.getIsYouLiked(), feedData.getIsYouCommented(),
                                feedData.getVisitCount(), feedData.getLikeCount(), feedData.getCommentCount(),isGroupPortfolio);
                        Intent intent = new Intent(ActivityModuleScreenDesignView20.this, ActivityCommentLikeViews.class);
                        intent.putExtra("feed_model", likeCommentData);
                        intent.putExtra("tab_post", 0);
                        intent.putExtra("is_like", 1);
                        intent.putExtra("is_comment", 1);
                        intent.putExtra("is_view", 1);
                        startActivity(intent);
                    } else if (type == 3) { // view comments
                        // Type 3 opens tab 1; feed_pos is sent so the returned comment count can
                        // be written into the right row.
                        likeCommentData = new DataLocalForLikeCommentView(0, feedData.getDataId(), 0, groupId, moduleDetails.getModuleId(),
                                moduleDetails.getScreen_view_id(), moduleDetails.getDesignId(), feedData.getUserId(), feedData.getIsYouLiked(), feedData.getIsYouCommented(),
                                feedData.getVisitCount(), feedData.getLikeCount(), feedData.getCommentCount(),isGroupPortfolio);
                        Intent intent = new Intent(ActivityModuleScreenDesignView20.this, ActivityCommentLikeViews.class);
                        intent.putExtra("feed_model", likeCommentData);
                        intent.putExtra("feed_pos", position);
                        intent.putExtra("tab_post", 1);
                        intent.putExtra("is_like", 1);
                        intent.putExtra("is_comment", 1);
                        intent.putExtra("is_view", 1);
                        startActivityForResult(intent, commentRequestCode);
                    } else if (type == 4) { // three dot menu
                        // Type 4 computes the same access values as type 0 but shows the action
                        // dialog in place.
                        String deleteAccess = moduleDetails.getIsPostDeleteAccess() + "",
                                editAccess = moduleDetails.getIsPostEditAccess() + "";

                        if (deleteAccess.equalsIgnoreCase("0") && feedData.getUserId().equalsIgnoreCase(userId)) {
                            deleteAccess = "1";
                        }
                        if (editAccess.equalsIgnoreCase("0") && feedData.getUserId().equalsIgnoreCase(userId)) {
                            editAccess = "1";
                        }
                        int DisableAccess = 0;
                        if (feedData.getUserId().equalsIgnoreCase(userId) || groupRole.equalsIgnoreCase("admin")) {
                            DisableAccess = 1;
                        }
                        int followAccess = Appconstant.Gis_allow_follow_access;
                        int priorityAccess = Appconstant.Gis_allow_priority_access;
                        threeDotData = new DataLocalForThreeDotDialog(0, feedData.getDataId(), 0, groupId, moduleDetails.getModuleId(),
                                moduleDetails.getScreen_view_id(), moduleDetails.getDesignId(), feedData.getUserId(),
                                feedData.getIsHighPriority(), feedData.getExpiryTime(), feedData.getIsFollowable(),
                                deleteAccess, editAccess, feedData.getIs_disable(), DisableAccess, followAccess, priorityAccess, 1,isGroupPortfolio);
                        Utils.DialogForThreeDotAction(ActivityModuleScreenDesignView20.this, position, threeDotData, userId, accessToken, languageCode);
                    } else if (type == 5) { // view likes
                        // Type 5 opens tab 2 of the same screen and needs no result.
                        likeCommentData = new DataLocalForLikeCommentView(0, feedData.getDataId(), 0, groupId, moduleDetails.getModuleId(),
                                moduleDetails.getScreen_view_id(), moduleDetails.getDesignId(), feedData.getUserId(), feedData.getIsYouLiked(), feedData.getIsYouCommented(),
                                feedData.getVisitCount(), feedData.getLikeCount(), feedData.getCommentCount(),isGroupPortfolio);
                        Intent intent = new Intent(ActivityModuleScreenDesignView20.this, ActivityCommentLikeViews.class);
                        intent.putExtra("feed_model", likeCommentData);
                        intent.putExtra("tab_post", 2);
                        intent.putExtra("is_like", 1);
                        intent.putExtra("is_comment", 1);
                        intent.putExtra("is_view", 1);
                        startActivity(intent);
                    } else if (type == 6) { // attached file
                        // Downloads and opens the post's attachment only while file opening is
                        // allowed.
                        if (canDownloadFile) {
                            Utils.DownloadAndOpenFile(ActivityModuleScreenDesignView20.this, feedData.getFile_url());
                        }
                    } else if (type == 9981) { // profile image
                        // Profiles of other users open only when member directory access equals 1;
                        // otherwise a toast shows string 996. The user's own profile always opens.
                        if (Appconstant.Gis_member_dir_detail_access != 1 && !userId.equalsIgnoreCase(feedData.getUserId())) {
                            Utils.showToastShort(Appconstant.localLanguageList.get(996, ""), ActivityModuleScreenDesignView20.this);
                        } else {
                            Intent intent = new Intent(ActivityModuleScreenDesignView20.this, ActivityUserFullProfileDetailView.class);
                            intent.putExtra("other_userID", feedData.getUserId());
                            startActivity(intent);
                        }
                    }else if (type == 74) { // share in group
                        // Type 74 builds the same menu data as type 4, because the share request
                        // takes it as input.
                        String deleteAccess = moduleDetails.getIsPostDeleteAccess() + "",
                                editAccess = moduleDetails.getIsPostEditAccess() + "";

                        if (deleteAccess.equalsIgnoreCase("0") && feedData.getUserId().equalsIgnoreCase(userId)) {
                            deleteAccess = "1";
                        }
                        if (editAccess.equalsIgnoreCase("0") && feedData.getUserId().equalsIgnoreCase(userId)) {
                            editAccess = "1";
                        }
                        int DisableAccess = 0;    //0 element not created by me or admin
                        if (feedData.getUserId().equalsIgnoreCase(userId) || groupRole.equalsIgnoreCase("admin")) {
                            DisableAccess = 1;
                        }
                        int followAccess = Appconstant.Gis_allow_follow_access;
                        int priorityAccess = Appconstant.Gis_allow_priority_access;
                        threeDotData = new DataLocalForThreeDotDialog(0, feedData.getDataId(), 0, groupId, moduleDetails.getModuleId(),
                                moduleDetails.getScreen_view_id(), moduleDetails.getDesignId(), feedData.getUserId(),
                                feedData.getIsHighPriority(), feedData.getExpiryTime(), feedData.getIsFollowable(),
                                deleteAccess, editAccess, feedData.getIs_disable(), DisableAccess, followAccess, priorityAccess, 1,isGroupPortfolio);
                        // Share text is the group name, the post title, a blank line, then the
                        // app's share message and download link, one per line.
                        String description = groupName + "\n" + feedData.getTitle() + "\n\n" + getString(R.string.quasabex_app_share_msg_info) + "\n" + getString(R.string.quasabex_app_download_link);
                        Utils.shareFeedToOtherGroupApiRequest(ActivityModuleScreenDesignView20.this, threeDotData, userId,
                                accessToken, languageCode, feedData.getTitle(), description,
                                feedData.getImg_url(), feedData.getUserId(), groupId);
                    } else if (type == 8956) { // group user profile click
                        // Type 8956 hands the post author's id to Utils to look up that user's
                        // identity in this group.
                        Utils.GetUserGroupIdentityData(ActivityModuleScreenDesignView20.this, userId, accessToken, languageCode, groupId, feedData.getUserId());
                    }
                    else if (type == 5587) { // keyHash
                        // keyHashes is "id,name"; for "12,startup" the new screen gets id "12" and
                        // name "startup". An empty string opens nothing.
                        if (!keyHashes.equalsIgnoreCase("")) {
                            String[] hashes = keyHashes.split(",");
                            Intent intent = new Intent(ActivityModuleScreenDesignView20.this, ActivityModuleFeedByKeyHash.class);
                            intent.putExtra("keyhash_id", hashes[0]);
                            intent.putExtra("keyhash_name", hashes[1]);
                            intent.putExtra("model", moduleDetails);
                            intent.putExtra("group_id", groupId);
                            intent.putExtra("group_name", groupName);
                            intent.putExtra("group_image", groupImage);
                            intent.putExtra("group_role", groupRole);
                            intent.putExtra("is_group_portfolio",isGroupPortfolio);
                            // The key-hash screen can ask for a refresh through its result.
                            startActivityForResult(intent, keyHashRequestCode);
                        }
                    }
                }
            }
        });

        //Adding on scroll listener for Pagination in case of previous items available
        postRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Starts loading an older page when an upward swipe reaches the last row.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolling (positive dy) can start a page, so scrolling back up
                // never triggers a load.
                if (dy > 0) {
                    int childCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    // True when the visible rows reach the end of the data; for example first
                    // visible 7 plus 3 visible rows is 10, which meets a total of 10.
                    if (canLoadMore && firstVisibleItem + childCount >= totalItemCount) {
                        // The last child's bottom edge must also be on screen, so the final row is
                        // fully shown and not merely touching the end.
                        boolean reachedBottom = recyclerView.getChildAt(recyclerView.getChildCount() - 1)
                                .getBottom() <= recyclerView.getHeight();
                        if (reachedBottom) {
                            if (Utils.isNetworkAvailable(ActivityModuleScreenDesignView20.this)) {
                                // Turning this off stops further scroll events from starting
                                // another page while this one is in flight. A non-empty page turns it
                                // back on, and so do a failed later page and a first page with
                                // msgcode 0.
                                canLoadMore = false; //Disable fetch from scroll while currently executing one.
                                // The oldest loaded date becomes the cursor; with dates 1700, 1650
                                // and 1600 the next request asks for posts older than 1600.
                                lastUpdatedDate = Collections.min(updatedDates);
                                // The placeholder goes right after the last row, so its index
                                // equals the current item count.
                                loadMorePosition = adapter.getItemCount();
                                modulePosts.add(null);
                                (postRecyclerView).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        adapter.notifyItemInserted(loadMorePosition);
                                        postRecyclerView.scrollToPosition(loadMorePosition);
                                    }
                                });
                                // Because lastUpdatedDate is now positive, the response takes the
                                // append path and removes the placeholder.
                                fetchPosts();
                            } else {
                                // Offline: canLoadMore stays true, so the next scroll to the
                                // bottom tries again.
                                Utils.ShowLongSnakeBarForFeedList(ActivityModuleScreenDesignView20.this, 1);
                            }
                        }
                    }
                }
            }
        });

        //Register Refresh Listener
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshFeed();
            }
        });

        loadInitialPosts();
    }

    // Refresh current feed
    private void refreshFeed() {
        // The spinner is shown here even when the refresh comes from code and not from a swipe.
        swipeRefreshLayout.setRefreshing(true);
        if (!Utils.isNetworkAvailable(ActivityModuleScreenDesignView20.this)) {
            swipeRefreshLayout.setRefreshing(false);
            Utils.ShowLongSnakeBarForFeedList(ActivityModuleScreenDesignView20.this, 1);
        }
        (new Handler()).post(new Runnable() {
            @Override
            public void run() {
                if (Utils.isNetworkAvailable(ActivityModuleScreenDesignView20.this)) {
                    hideError();
                    // A zero cursor makes the response clear the list and updatedDates before
                    // refilling them.
                    lastUpdatedDate = 0;
                    canLoadMore = false; //Disable fetch from scroll while currently executing one.
                    fetchPosts();
                } else {
                    Utils.ShowLongSnakeBarForFeedList(ActivityModuleScreenDesignView20.this, 1);
                }
            }
        });
    }

    // Load initial posts for the screen view
    private void loadInitialPosts() {
        if (Utils.isNetworkAvailable(this)) {
            hideError();
            // The list container stays hidden until the response or failure callback shows it
            // again.
            loaderView.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
            fetchPosts();
        } else {
            // Offline at start: show the no-internet panel; tapping it calls this method again.
            showError(1);
        }
    }

    // Show Error for the recyclerView
    private void showError(int type) {
        // The retry text is set for every type; other type values show the panel with only this
        // text changed.
        retryText.setText(Appconstant.localLanguageList.get(197, ""));
        if (type == 1) {
            headerText.setText(Appconstant.localLanguageList.get(191, ""));
            descriptionText.setText(Appconstant.localLanguageList.get(192, ""));
            errorImage.setImageResource(R.drawable.img_app_no_internet_conncted);
        } else if (type == 2) {
            headerText.setText(Appconstant.localLanguageList.get(193, ""));
            descriptionText.setText(Appconstant.localLanguageList.get(194, ""));
            errorImage.setImageResource(R.drawable.img_app_something_went_wrong);
        } else if (type == 3) {
            headerText.setText(Appconstant.localLanguageList.get(195, ""));
            descriptionText.setText(Appconstant.localLanguageList.get(196, ""));
            errorImage.setImageResource(R.drawable.img_app_no_data_found);
        }
        errorView.setVisibility(View.VISIBLE);
    }

    // Hide error logic
    private void hideError() {
        errorView.setVisibility(View.GONE);
    }

    // Fetch all feeds depending upon the updated date parameter from server
    private void fetchPosts() {
        // Exactly one of the two ids carries groupId and the other stays 0; for isGroupPortfolio 1
        // and groupId 42 the call sends 0 and 42.
        int _groupId = 0, portfolioGroupId = 0;
        if(isGroupPortfolio == 0){
            _groupId = groupId;
        } else {
            portfolioGroupId = groupId;
        }

        // Network call for fetching feed list
        feedCall = APIclient.getClient().create(QuasabexAPI.class).GetModulePostListView3
                (Utils.calculateHeader(userId + accessToken + _groupId +
                        (lastUpdatedDate) + groupRole + moduleDetails.getModuleId() + languageCode), userId, accessToken, languageCode, _groupId,
                        moduleDetails.getModuleId(), moduleDetails.getDesignId(), groupRole, lastUpdatedDate, portfolioGroupId);
        // Retrofit runs the call in the background and delivers both callbacks on the main thread,
        // where the views and list can be changed.
        feedCall.enqueue(new Callback<DesignViewModel3>() {
            @Override
            public void onResponse(Call<DesignViewModel3> call, Response<DesignViewModel3> response) {
                try {
                    // On a first page the old rows and dates are dropped before the body is
                    // checked, so a failed refresh leaves the list empty under the error panel.
                    if ((lastUpdatedDate) == 0) {
                        loaderView.setVisibility(View.GONE);
                        modulePosts.clear();
                        updatedDates.clear();
                        adapter.notifyDataSetChanged();
                    }

                    if (response.isSuccessful()) {
                        // msgcode 1 carries posts; each post's updated date is collected for the
                        // next cursor.
                        if (response.body().getMsgcode() == 1) {
                            if (response.body().getModulePostList().size() > 0) {
                                modulePosts.addAll(response.body().getModulePostList());
                                for (int i = 0; i < response.body().getModulePostList().size(); i++) {
                                    updatedDates.add(response.body().getModulePostList().get(i).getUpdatedUnixDate());
                                }
                                if ((lastUpdatedDate) == 0) {
                                    adapter.notifyDataSetChanged();
                                } else {
                                    // The new posts were appended after the null, so removing it
                                    // shifts them down by one; with 10 rows, null at 10 and 5 new
                                    // posts at 11 to 15, they end at 10 to 14, matching the
                                    // removal at 10 and the range insert of 5 at 10.
                                    modulePosts.remove(loadMorePosition);
                                    adapter.notifyItemRemoved(loadMorePosition);
                                    adapter.notifyItemRangeInserted(loadMorePosition, response.body().getModulePostList().size());
                                }
                                // Only a non-empty page allows the next scroll-driven load.
                                canLoadMore = true; //Enable fetch from scroll if current execution complete successfully
                            } else {
                                // An empty first page shows the no-data panel; an empty later page
                                // only removes the placeholder and ends paging.
                                if (modulePosts.size() == 0) {
                                    showError(3);
                                    canLoadMore = false; //Disable fetch from scroll if current execution complete successfully but containing no data.
                                } else {
                                    canLoadMore = false; //Disable fetch from scroll if current execution complete successfully but containing no data.
                                    modulePosts.remove(loadMorePosition);
                                    adapter.notifyItemRemoved(loadMorePosition);
                                }
                            }
                        } else if (response.body().getMsgcode() == 0) {
                            // msgcode 0 on a later page ends paging and removes the placeholder;
                            // on the first page it shows the no-data panel.
                            if ((lastUpdatedDate) > 0) {
                                canLoadMore = false; //Disable fetch from scroll if current execution complete successfully but containing no data.
                                modulePosts.remove(loadMorePosition);
                                adapter.notifyItemRemoved(loadMorePosition);
                                hideError();
                            } else {
                                canLoadMore = true; //Enable fetch from scroll if current execution complete successfully but containing no data.
                                showError(3);
                            }
                        } else if (response.body().getMsgcode() == 99) {
                            // msgcode 99 hands the logout to Utils.
                            Utils.UserPrefLogout(getApplicationContext());
                        } else if (response.body().getMsgcode() == 100) {
                            Utils.showToastShort(response.body().getMessage(), ActivityModuleScreenDesignView20.this);
                            prefs.edit().clear().apply();
                            finish();
                            Intent i = new Intent(ActivityModuleScreenDesignView20.this, SplashScreenActivity.class);
                            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(i);
                        }
                    } else {
                        // An HTTP error on a later page keeps paging possible and removes the
                        // placeholder; on the first page the generic error panel is shown.
                        if (lastUpdatedDate > 0) {
                            canLoadMore = true;
                            Utils.ShowLongSnakeBarForFeedList(ActivityModuleScreenDesignView20.this, 2);
                            modulePosts.remove(loadMorePosition);
                            adapter.notifyItemRemoved(loadMorePosition);
                        } else {
                            showError(2);
                        }
                    }
                } catch (Exception e) {
                    // Any exception thrown while reading the response, including a missing body,
                    // is handled like an HTTP error.
                    if (lastUpdatedDate > 0) {
                        canLoadMore = true;
                        Utils.ShowLongSnakeBarForFeedList(ActivityModuleScreenDesignView20.this, 2);
                        modulePosts.remove(loadMorePosition);
                        adapter.notifyItemRemoved(loadMorePosition);
                    } else {
                        showError(2);
                    }
                    e.printStackTrace();
                }
                // Runs after every handled response: stops the spinner and shows the list
                // container hidden by loadInitialPosts.
                swipeRefreshLayout.setRefreshing(false);
                swipeRefreshLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(Call<DesignViewModel3> call, Throwable t) {
                // A cancelled call changes nothing; every other failure is handled like an HTTP
                // error, and the loader is hidden here as well.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    if (lastUpdatedDate > 0) {
                        canLoadMore = true;
                        Utils.ShowLongSnakeBarForFeedList(ActivityModuleScreenDesignView20.this, 2);
                        modulePosts.remove(loadMorePosition);
                        adapter.notifyItemRemoved(loadMorePosition);
                    } else {
                        showError(2);
                    }
                    if (loaderView != null) loaderView.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);
                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    // ClickListener handling
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fabPost:
                Intent intent = new Intent(ActivityModuleScreenDesignView20.this, ActivityAddModulePostView20.class);
                intent.putExtra("is_group_portfolio", isGroupPortfolio);
                intent.putExtra("_type", "normal");
                intent.putExtra("post_type", "add");
                intent.putExtra("module_id", moduleDetails.getModuleId());
                intent.putExtra("module_name", moduleDetails.getName());
                intent.putExtra("group_id", groupId);
                intent.putExtra("group_name", groupName);
                intent.putExtra("module_cat_module_id", moduleDetails.getCat_module_id());
                intent.putExtra("module_design_id", moduleDetails.getDesignId());
                intent.putExtra("screen_design_view_id", moduleDetails.getScreen_view_id());
                // Code 144 brings the result back to onActivityResult, which refreshes the list on
                // RESULT_OK.
                startActivityForResult(intent, 144);
                Bungee.slideUp(ActivityModuleScreenDesignView20.this);
                break;
            case R.id.relative_error:
                loadInitialPosts();
                break;
            default:
                break;
        }
    }

    // Back button supporting feature
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    //Register Bus
    @Override
    public void onStart() {
        super.onStart();
        TieApp.getInstance().register(this);
    }

    //Unregister Bus
    @Override
    public void onStop() {
        super.onStop();
        TieApp.getInstance().unregister(this);
    }

    //Subscribe Bus for getting Result Message coming from event
    @Subscribe
    public void getMessage(GlobalBusEvents event) {
        // With no rows loaded, every event is ignored.
        if (modulePosts != null && modulePosts.size() > 0) {
            if (event.getMessage().equalsIgnoreCase("view")) {  // For Update View Count for Data_id
                if (event.getIs_success()) {
                    // A successful view adds one to the row's visit count and redraws all rows.
                    modulePosts.get(event.getPosition()).setVisitCount(modulePosts.get(event.getPosition()).getVisitCount() + 1);
                    adapter.notifyDataSetChanged();
                }
            } else if (event.getMessage().equalsIgnoreCase("edit")) {
                // Editing first fetches the post's full details, then opens the editor in edit
                // mode with request code 144.
                int position = event.getPosition();
                Utils.ShowProgressDialog(ActivityModuleScreenDesignView20.this, "Fetching details....");

                int _groupId = 0, portfolioGroupId = 0;
                if(isGroupPortfolio == 0) {
                    _groupId = groupId;
                } else {
                    portfolioGroupId = groupId;
                }

                final DesignViewModel3.ModulePostList feedData = modulePosts.get(position);
                // The literals 0 and 2 in the hashed string match the feed id 0 and the 2 passed
                // in the request below; Java concatenation turns them into text, giving userId,
                // token, "0", data id, "2".
                String keyHeader = Utils.calculateHeader(userId + accessToken + 0 + feedData.getDataId() + 2);
                APIclient.getClient().create(QuasabexAPI.class).GetModuleDetailAsy(keyHeader, userId, accessToken, languageCode,
                        0, feedData.getDataId(), _groupId, 0, moduleDetails.getModuleId(), moduleDetails.getDesignId(), 2, portfolioGroupId,
                        "").enqueue(new Callback<DataGroupModulePostDetails>() {
                    @Override
                    public void onResponse(Call<DataGroupModulePostDetails> call, Response<DataGroupModulePostDetails> response) {
                        // The progress dialog is closed before the body is read, so it also closes
                        // when parsing throws.
                        Utils.HideProgressDialog();
                        try {
                            if (response.isSuccessful()) {
                                if (response.body().getMsgcode() == 1) {
                                    if (response.body().getFeedDetails().size() > 0) {
                                        // Only the first detail record is sent to the editor.
                                        final DataGroupModulePostDetails.FeedDetail model = response.body().getFeedDetails().get(0);
                                        Intent intent = new Intent(ActivityModuleScreenDesignView20.this, ActivityAddModulePostView20.class);
                                        intent.putExtra("is_group_portfolio", isGroupPortfolio);
                                        intent.putExtra("_type", "normal");
                                        intent.putExtra("post_type", "edit");
                                        intent.putExtra("post_detail_model", model);
                                        intent.putExtra("data_id", feedData.getDataId());
                                        intent.putExtra("module_id", moduleDetails.getModuleId());
                                        intent.putExtra("module_name", moduleDetails.getName());
                                        intent.putExtra("group_id", groupId);
                                        intent.putExtra("group_name", groupName);
                                        intent.putExtra("module_cat_module_id", moduleDetails.getCat_module_id());
                                        intent.putExtra("module_design_id", moduleDetails.getDesignId());
                                        intent.putExtra("screen_design_view_id", moduleDetails.getScreen_view_id());
                                        startActivityForResult(intent, 144);
                                        Bungee.slideUp(ActivityModuleScreenDesignView20.this);
                                    } else {
                                        Utils.showToastShort(response.body().getMessage(), ActivityModuleScreenDesignView20.this);
                                    }
                                } else if (response.body().getMsgcode() == 0) {
                                    Utils.showToastShort("" + response.body().getMessage(), ActivityModuleScreenDesignView20.this);
                                } else if (response.body().getMsgcode() == 99) {
                                    Utils.UserPrefLogout(getApplicationContext());
                                } else if (response.body().getMsgcode() == 100) {
                                    Utils.showToastShort(response.body().getMessage(), ActivityModuleScreenDesignView20.this);
                                    prefs.edit().clear().apply();
                                    finish();
                                    Intent i = new Intent(ActivityModuleScreenDesignView20.this, SplashScreenActivity.class);
                                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(i);
                                }
                            } else {
                                Utils.showToastShortForErrorOccured(ActivityModuleScreenDesignView20.this);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(Call<DataGroupModulePostDetails> call, Throwable t) {
                        if (!call.isCanceled()) {
                            t.printStackTrace();
                            Utils.HideProgressDialog();
                            Utils.showToastShortForErrorOccured(ActivityModuleScreenDesignView20.this);
                        }
                    }
                });
            } else if (event.getMessage().equalsIgnoreCase("Deleted")) {
                if (event.getIs_success()) {
                    // A successful delete removes the row at the event's position; toast 998
                    // reports success and 999 failure.
                    modulePosts.remove(event.getPosition());
                    adapter.notifyItemRemoved(event.getPosition());
                    Utils.showToastShort(Appconstant.localLanguageList.get(998, ""), ActivityModuleScreenDesignView20.this);
                } else {
                    Utils.showToastShort(Appconstant.localLanguageList.get(999, ""), ActivityModuleScreenDesignView20.this);
                }
            } else if (event.getMessage().equalsIgnoreCase("follow")) {
                if (event.getIs_success()) {
                    // Toggles the follow flag: 1 becomes 0 and any other value becomes 1.
                    int follow = modulePosts.get(event.getPosition()).getIsFollowable() == 1 ? 0 : 1;
                    modulePosts.get(event.getPosition()).setIsFollowable(follow);
                }
            } else if (event.getMessage().equalsIgnoreCase("Priority")) {
                if (event.getIs_success()) {
                    // A priority change reloads the list from the first page.
                    refreshFeed();
                }
            } else if (event.getMessage().equalsIgnoreCase("Disable")) {
                if (event.getIs_success()) {
                    // Toggles the disabled flag the same way: 1 becomes 0, anything else becomes
                    // 1.
                    int is_disable = (modulePosts.get(event.getPosition()).getIs_disable() == 1) ? 0 : 1;
                    modulePosts.get(event.getPosition()).setIs_disable(is_disable);
                }
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 144) {
            if (resultCode == Activity.RESULT_OK) {
                refreshFeed();
            }
        } else if (requestCode == commentRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                // Missing extras default to 0, so a result without feed_pos updates the first row.
                int commentCount = data.getIntExtra("comment_count", 0), position = data.getIntExtra("feed_pos", 0),
                        isYouCommented = data.getIntExtra("is_you_commented", 0);
                try {
                    final DesignViewModel3.ModulePostList model = modulePosts.get(position);
                    model.setCommentCount(commentCount);
                    model.setIsYouCommented(isYouCommented);
                    // Only the changed row is redrawn.
                    adapter.notifyItemChanged(position);
                } catch (NumberFormatException ex) {
                    ex.printStackTrace();
                }
            }
        } else if (requestCode == detailsRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                // A refresh request wins; otherwise the returned follow and disable values are
                // copied into the row.
                boolean isRefresh = data.getBooleanExtra("is_refresh", false);
                int follow = data.getIntExtra("follow", 0);
                int disable = data.getIntExtra("disable", 0);
                int position = data.getIntExtra("position", 0);
                try {
                    if (isRefresh) {
                        refreshFeed();
                    } else {
                        // Positions past the end are skipped; with 5 rows, position 7 changes
                        // nothing.
                        if (modulePosts.size() > position) {
                            modulePosts.get(position).setIsFollowable(follow);
                            modulePosts.get(position).setIs_disable(disable);
                        }
                    }
                } catch (NumberFormatException ex) {
                    ex.printStackTrace();
                }
            }
        } else if (requestCode == keyHashRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                boolean isRefresh = data.getBooleanExtra("is_refresh", false);
                try {
                    if (isRefresh) {
                        // The key-hash screen can only ask for a full reload; it returns no row
                        // values.
                        refreshFeed();
                    }
                } catch (NumberFormatException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Sets the closing transition for leaving this screen.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    // Safe LinearLayoutManager class to avoid exceptions
    final class SafeLinearLayoutManager extends LinearLayoutManager {
        SafeLinearLayoutManager(Context context) {
            super(context);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException ex) {
                ex.printStackTrace();
            }
        }
    }
}
