/*
 * Shows a scrollable, paged list of posts for one module of a group or portfolio, with actions to
 * open, like, comment on, manage, add and edit posts. onCreate reads the launch extras, picks a
 * theme, wires the list, click dispatch, scroll paging and pull-to-refresh, then calls load().
 * load(), refresh() and the scroll listener all go through fetchPosts(), whose response handler
 * checks lastDate to tell a first page (0) from a later one. modulePosts is shared with the
 * adapter and holds a null entry at loadMorePosition while a later page is in flight. Results from
 * child screens arrive in onActivityResult, and bus events received between onStart and onStop
 * update single rows or trigger a reload.
 */
package com.quasabex.startupWeb.module;

import adapter.module.designID22.AdapterModuleDesignView22;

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
import model.module.DesignViewModel4;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import spencerstudios.com.bungeelib.Bungee;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;
import util.Utils;

/**
 * Serves as its own click listener for the add button and the error view, both dispatched by view
 * id in onClick.
 */
public class ActivityModuleScreenDesignView22 extends AppCompatActivity implements View.OnClickListener {

    SharedPreferences prefs;
    private SqliteDB db;
    private LinearLayoutManager layoutManager;
    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefresh;
    AdapterModuleDesignView22 adapter;
    /**
     * The adapter receives this same list instance, so every add or remove here must be followed
     * by a matching notify call; positions from adapter clicks, bus events and child-screen
     * results all index into it.
     */
    List<DesignViewModel4.ModulePostList> modulePosts = new ArrayList<>();
    /**
     * Holds one updated unix date per loaded post, appended in response order and cleared with the
     * list on a first page; only its minimum is read, as the paging cursor.
     */
    private ArrayList<Long> postDates = new ArrayList<>();
    private View loaderView, errorView;
    private ImageView errorImage;
    private TextView headerText, descText,retryText;
    private FloatingActionButton fab;

    private Call<DesignViewModel4> feedCall;
    private String userId = "", accessToken = "",langCode="";
    /**
     * groupId carries either a group id or a portfolio id; isGroupPortfolio 0 means group, and any
     * other value means portfolio, both for the theme and for which request field gets the id.
     */
    int groupId = 0, isGroupPortfolio=0;
    String groupName="";
    private String groupRole = "";
    private String groupImage = "";
    /**
     * Gates scroll paging: the scroll listener starts a later page only while this is true.
     */
    private boolean hasMore = true;
    /**
     * Index of the null row appended for a later page; it equals the row count just before that
     * null was added, so the first post of the new page lands at this index.
     */
    int loadMorePosition = 0;
    /**
     * Zero asks for the first page; any other value is the oldest loaded updated date, sent so the
     * next page continues from there.
     */
    private long lastDate = 0;
    /**
     * These codes route results in onActivityResult; the add and edit screens use the literal 144
     * instead.
     */
    private final int commentRequestCode = 1785;
    private final int detailRequestCode = 2185;
    private final int keyhashRequestCode = 5687;

    /**
     * Passed to the adapter and to several child screens; the open-post branch sets its feed and
     * data ids, so later intents carry the last values set there.
     */
    DataLocalForStoreModuleAndFeedDetails moduleModel  = null;
    private DataLocalForThreeDotDialog threeDotModel =null;
    private DataLocalForLikeCommentView likeCommentModel = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Everything the screen needs comes from the launch intent; moduleModel is read as a
        // Serializable under the key "model".
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            groupId = extras.getInt("group_id");
            isGroupPortfolio = extras.getInt("is_group_portfolio");
            groupName = extras.getString("group_name");
            groupImage = extras.getString("group_image");
            groupRole = extras.getString("group_role");
            moduleModel = (DataLocalForStoreModuleAndFeedDetails) extras.getSerializable("model");
        } else {
            // finish() only schedules closing, so execution continues; the moduleModel null check
            // further down returns before anything uses it.
            finish();
        }
        // The theme has to be set before super.onCreate and setContentView, otherwise the already
        // inflated views would keep the previous theme.
        if (isGroupPortfolio == 0) {
            setTheme(R.style.AppThemeCommunity);
        } else {
            setTheme(R.style.AppThemePortfolio);
        }
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        setContentView(R.layout.activity_module_screen_design_view_list);

        db = SqliteDB.getInstance(this);
        // The localized string cache is shared app-wide and filled from the local database only
        // when empty; column 0 is the integer key and column 1 the text, and a failed read just
        // logs and leaves the cache as it is.
        if (Appconstant.localLanguageList.size() <= 0) {
            Appconstant.localLanguageList.clear();
            try {
                Cursor localLanguageCursor = db.ShowTableLngStrList();
                if (localLanguageCursor.getCount() > 0) {
                    localLanguageCursor.moveToFirst();
                    while (!localLanguageCursor.isAfterLast()) {
                        Appconstant.localLanguageList.put(localLanguageCursor.getInt(0), localLanguageCursor.getString(1));
                        localLanguageCursor.moveToNext();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.mSwipeRefreshLayout);
        loaderView = findViewById(R.id.relative_loader);
        errorView = findViewById(R.id.relative_error);
        errorImage = (ImageView) findViewById(R.id.imgErrorImage);
        headerText = (TextView) findViewById(R.id.txtHeadetText);
        descText = (TextView) findViewById(R.id.txtDesc);
        retryText = (TextView) findViewById(R.id.txtTapToRetry);
        swipeRefresh.setColorSchemeResources(R.color.solid_one, R.color.color_registered, R.color.color_completed);
        recyclerView = (RecyclerView) findViewById(R.id.modulePostRecyclerView);
        fab =(FloatingActionButton)findViewById(R.id.fabPost);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        assert actionBar != null;
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        // Without the module model none of the title, permissions or requests can be built, so the
        // screen closes and stops setting up here.
        if (moduleModel == null) {
            finish();
            return;
        }
        actionBar.setTitle("" + moduleModel.getName());
        // Add access 0 hides the add button; any other value leaves it visible.
        if(moduleModel.getIsPostAddAccess()==0){
            fab.setVisibility(View.GONE);
        }
        prefs = getApplicationContext().getSharedPreferences("startweb_local_pref", MODE_PRIVATE);
        // Missing session values fall back to "x" for user and token and "en" for the language,
        // and these are sent as they are in every request.
        userId = prefs.getString("extra_user_id", "x");
        accessToken = prefs.getString("extra_access_token", "x");
        langCode = prefs.getString("extra_current_lngcode", "en");

        // The adapter is built over the still-empty modulePosts list; rows appear only once
        // fetchPosts fills that list and notifies.
        adapter = new AdapterModuleDesignView22(this, modulePosts,moduleModel,isGroupPortfolio);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Uses the layout manager defined at the bottom of this class, which logs layout index
        // errors instead of throwing.
        layoutManager = new SafeLinearLayoutManager(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);

        fab.setOnClickListener(this);
        errorView.setOnClickListener(this);

        adapter.setOnItemClickListener(new AdapterModuleDesignView22.OnItemClickListener() {
            @Override
            public void onItemClick(int id, int code, String value) {
                // id is the row position in modulePosts and -1 means no row; code selects the
                // action, and value carries extra text only for the key hash action.
                if (id != -1) {
                    DesignViewModel4.ModulePostList item = modulePosts.get(id);
                    if (code == 0) {
                        Utils.sendModulePostView(id, ActivityModuleScreenDesignView22.this, userId, accessToken,
                                langCode, item.getUserId(), item.getDataId(), groupId, moduleModel.getModuleId(),
                                moduleModel.getDesignId(), isGroupPortfolio);
                        // Delete and edit rights start from the module flags as strings; the
                        // post's author is raised to "1" even when the module grants 0, so for a
                        // module with delete access 0 the author gets "1" and everyone else "0".
                        String Gis_allow_post_delete = "" + moduleModel.getIsPostDeleteAccess();
                        String Gis_allow_post_edit = "" + moduleModel.getIsPostEditAccess();
                        if (Gis_allow_post_delete.equalsIgnoreCase("0") && item.getUserId().equalsIgnoreCase(userId)) {
                            Gis_allow_post_delete = "1";
                        }
                        if (Gis_allow_post_edit.equalsIgnoreCase("0") && item.getUserId().equalsIgnoreCase(userId)) {
                            Gis_allow_post_edit = "1";
                        }

                        int isAdmin = 0;
                        // Anyone who wrote the post, or whose group role is "admin" in any letter
                        // case, is passed on as admin.
                        if (item.getUserId().equalsIgnoreCase(userId) || groupRole.equalsIgnoreCase("admin")) {
                            isAdmin = 1;
                        }
                        int GisAllowPriorityAccess = Appconstant.Gis_allow_priority_access;
                        threeDotModel = new DataLocalForThreeDotDialog(0, item.getDataId(), 0, groupId,
                                moduleModel.getModuleId(), moduleModel.getScreen_view_id(), moduleModel.getDesignId(),
                                item.getUserId(), item.getIsHighPriority(), item.getExpiryTime(), item.getIsFollowable(),
                                Gis_allow_post_delete, Gis_allow_post_edit, item.getIsDisable(), isAdmin, 0,
                                GisAllowPriorityAccess, 1, isGroupPortfolio);
                        // Setting feed id 0 and this post's data id on the shared module model
                        // tells the detail screen which post to load.
                        moduleModel.setFeed_id(0);
                        moduleModel.setData_id(item.getDataId());
                        Intent intent = new Intent(ActivityModuleScreenDesignView22.this, ActivityModuleScreenDesignViewDetails22.class);
                        intent.putExtra("is_group_portfolio", isGroupPortfolio);
                        intent.putExtra("_type", "normal");
                        intent.putExtra("group_id", groupId);
                        intent.putExtra("group_name", groupName);
                        intent.putExtra("group_role", groupRole);
                        intent.putExtra("model", moduleModel);
                        intent.putExtra("model_three_dot", threeDotModel);
                        intent.putExtra("position", id);
                        intent.putExtra("other_user_id", "");
                        // The detail screen returns follow, disable and refresh state, handled
                        // under detailRequestCode in onActivityResult.
                        startActivityForResult(intent, detailRequestCode);

                    } else if (code == 1) {
                        // Sends the post's current liked state; the row itself is not changed
                        // here, only through later refreshes or events.
                        Utils.sendLikeDislikeModulePost(ActivityModuleScreenDesignView22.this, userId, accessToken,
                                langCode, item.getUserId(), item.getDataId(), groupId, moduleModel.getModuleId(),
                                moduleModel.getDesignId(), item.getIsYouLiked(),isGroupPortfolio);
                    } else if (code == 2) {
                        // Codes 2, 3 and 5 build the same like/comment model and differ only in
                        // the tab opened: 0, 1 and 2.
                        likeCommentModel = new DataLocalForLikeCommentView(0, item.getDataId(), 0, groupId,
                                moduleModel.getModuleId(), moduleModel.getScreen_view_id(), moduleModel.getDesignId(),
                                item.getUserId(), item.getIsYouLiked(), item.getIsYouCommented(), item.getVisitCount(),
                                item.getLikeCount(), item.getCommentCount(), isGroupPortfolio);
                        Intent intent = new Intent(ActivityModuleScreenDesignView22.this, ActivityCommentLikeViews.class);
                        intent.putExtra("feed_model", likeCommentModel);
                        intent.putExtra("tab_post", 0);
                        intent.putExtra("is_like", 1);
                        intent.putExtra("is_comment", 1);
                        intent.putExtra("is_view", 1);
                        startActivity(intent);
                    } else if (code == 3) {
                        // Only this variant passes feed_pos and waits for a result, so the
                        // returned comment count can be written back to the right row.
                        likeCommentModel = new DataLocalForLikeCommentView(0, item.getDataId(), 0, groupId,
                                moduleModel.getModuleId(), moduleModel.getScreen_view_id(), moduleModel.getDesignId(),
                                item.getUserId(), item.getIsYouLiked(), item.getIsYouCommented(), item.getVisitCount(),
                                item.getLikeCount(), item.getCommentCount(), isGroupPortfolio);
                        Intent intent = new Intent(ActivityModuleScreenDesignView22.this, ActivityCommentLikeViews.class);
                        intent.putExtra("feed_model", likeCommentModel);
                        intent.putExtra("feed_pos", id);
                        intent.putExtra("tab_post", 1);
                        intent.putExtra("is_like", 1);
                        intent.putExtra("is_comment", 1);
                        intent.putExtra("is_view", 1);
                        startActivityForResult(intent, commentRequestCode);
                    } else if (code == 4) {
                        // Permission and admin values are derived exactly as in the open-post
                        // branch, but here they go to an in-place action dialog instead of the
                        // detail screen.
                        String Gis_allow_post_delete = "" + moduleModel.getIsPostDeleteAccess();
                        String Gis_allow_post_edit = "" + moduleModel.getIsPostEditAccess();

                        if (Gis_allow_post_delete.equalsIgnoreCase("0") && item.getUserId().equalsIgnoreCase(userId)) {
                            Gis_allow_post_delete = "1";
                        }
                        if (Gis_allow_post_edit.equalsIgnoreCase("0") && item.getUserId().equalsIgnoreCase(userId)) {
                            Gis_allow_post_edit = "1";
                        }

                        int isAdmin = 0;
                        if (item.getUserId().equalsIgnoreCase(userId) || groupRole.equalsIgnoreCase("admin")) {
                            isAdmin = 1;
                        }
                        int GisAllowPriorityAccess = Appconstant.Gis_allow_priority_access;

                        threeDotModel = new DataLocalForThreeDotDialog(0, item.getDataId(), 0, groupId,
                                moduleModel.getModuleId(),
                                moduleModel.getScreen_view_id(), moduleModel.getDesignId(),
                                item.getUserId(), item.getIsHighPriority(),
                                item.getExpiryTime(), item.getIsFollowable(),
                                Gis_allow_post_delete, Gis_allow_post_edit, item.getIsDisable(),
                                isAdmin, 0, GisAllowPriorityAccess, 1, isGroupPortfolio);
                        // The dialog gets the row position, and the bus handler below uses the
                        // position carried by each event to update or remove rows.
                        Utils.DialogForThreeDotAction(ActivityModuleScreenDesignView22.this, id, threeDotModel,
                                userId, accessToken, langCode);
                    } else if (code == 5) {
                        likeCommentModel = new DataLocalForLikeCommentView(0, item.getDataId(), 0, groupId,
                                moduleModel.getModuleId(), moduleModel.getScreen_view_id(), moduleModel.getDesignId(),
                                item.getUserId(), item.getIsYouLiked(), item.getIsYouCommented(), item.getVisitCount(),
                                item.getLikeCount(), item.getCommentCount(), isGroupPortfolio);
                        Intent intent = new Intent(ActivityModuleScreenDesignView22.this, ActivityCommentLikeViews.class);
                        intent.putExtra("feed_model", likeCommentModel);
                        intent.putExtra("tab_post", 2);
                        intent.putExtra("is_like", 1);
                        intent.putExtra("is_comment", 1);
                        intent.putExtra("is_view", 1);
                        startActivity(intent);
                    }
                    else if(code==5587){
                        // value is split on commas as "id,name", for example "12,travel" gives id
                        // "12" and name "travel"; an empty value opens nothing.
                        if(!value.equalsIgnoreCase("")){
                            String[] str=value.split(",");
                            Intent intent = new Intent(ActivityModuleScreenDesignView22.this, ActivityModuleFeedByKeyHash.class);
                            intent.putExtra("keyhash_id",str[0]);
                            intent.putExtra("keyhash_name",str[1]);
                            intent.putExtra("model",moduleModel);
                            intent.putExtra("group_id",groupId);
                            intent.putExtra("group_name",groupName);
                            intent.putExtra("group_image",groupImage);
                            intent.putExtra("group_role",groupRole);
                            intent.putExtra("is_group_portfolio",isGroupPortfolio);
                            startActivityForResult(intent,keyhashRequestCode);
                        }
                    }
                    else if (code == 9981) {
                        // A full profile opens only when the global member directory flag is 1 or
                        // the post is the user's own; otherwise a localized message from key 996
                        // is shown.
                        if (Appconstant.Gis_member_dir_detail_access == 1 || userId.equalsIgnoreCase(item.getUserId())) {
                            Intent intent = new Intent(ActivityModuleScreenDesignView22.this, ActivityUserFullProfileDetailView.class);
                            intent.putExtra("other_userID", item.getUserId());
                            startActivity(intent);
                        } else {
                            Utils.showToastShort(Appconstant.localLanguageList.get(996, ""), ActivityModuleScreenDesignView22.this);
                        }
                    } else if (code == 8956) {
                        // Requests the post author's identity data within this group; what is
                        // shown from it is decided by Utils.
                        Utils.GetUserGroupIdentityData(ActivityModuleScreenDesignView22.this, userId, accessToken,
                                langCode, groupId, item.getUserId());
                    }
                }
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls can trigger paging, so scrolling up never requests more.
                if (dy > 0) {
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();
                    // Sum of visible rows and first visible index reaching the total means the
                    // last row is in view, e.g. 5 visible from index 15 with 20 rows gives 20 >=
                    // 20.
                    if (hasMore && (visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        View lastChild = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
                        // Also requires the last child's bottom edge to be inside the list, so a
                        // half-shown last row does not start a request.
                        boolean reachedBottomEdge = lastChild.getBottom() <= recyclerView.getHeight();
                        if (reachedBottomEdge) {
                            if (Utils.isNetworkAvailable(ActivityModuleScreenDesignView22.this)) {
                                // hasMore is cleared before the request goes out, so further
                                // scroll events cannot start a second page. The response sets it
                                // back to true when it returns posts or a later page fails.
                                hasMore = false;
                                // The oldest updated date among loaded posts becomes the cursor,
                                // e.g. dates 1700, 1650 and 1690 send 1650.
                                lastDate = Collections.min(postDates);
                                // The position is captured before the null row is appended, so it
                                // is exactly the index that null occupies.
                                loadMorePosition = adapter.getItemCount();
                                modulePosts.add(null);
                                // Adapter notifications are posted to run after this scroll
                                // callback, since RecyclerView rejects data change notifications
                                // made during a scroll callback.
                                recyclerView.post(new Runnable() {
                                    public void run() {
                                        adapter.notifyItemInserted(loadMorePosition);
                                        recyclerView.scrollToPosition(loadMorePosition);
                                    }
                                });
                                fetchPosts();
                            } else {
                                Utils.ShowLongSnakeBarForFeedList(ActivityModuleScreenDesignView22.this, 1);
                            }
                        }
                    }

                }
            }
        });

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        // The first load runs only after all listeners are attached, so a response can rely on the
        // adapter and views being ready.
        load();
    }

    /**
     * Shows the refresh spinner, and when offline stops it again and shows the snackbar at once;
     * the posted runnable checks the network a second time before fetching.
     */
    private void refresh() {
        swipeRefresh.setRefreshing(true);
        if (!Utils.isNetworkAvailable(ActivityModuleScreenDesignView22.this)) {
            swipeRefresh.setRefreshing(false);
            Utils.ShowLongSnakeBarForFeedList(ActivityModuleScreenDesignView22.this, 1);
        }
        new Handler().post(new Runnable() {
            public void run() {
                if (Utils.isNetworkAvailable(ActivityModuleScreenDesignView22.this)) {
                    hideErrorState();
                    // Resetting lastDate to 0 makes the response clear the list and start from the
                    // newest posts, and hasMore stays false until that response returns.
                    lastDate = 0;
                    hasMore = false;
                    fetchPosts();
                } else {
                    Utils.ShowLongSnakeBarForFeedList(ActivityModuleScreenDesignView22.this, 1);
                }
            }
        });
    }

    /**
     * The first load hides the list behind a full-screen loader until the response arrives;
     * offline it shows error state 1 instead, and tapping the error view calls this again.
     */
    private void load() {
        if (Utils.isNetworkAvailable(ActivityModuleScreenDesignView22.this)) {
            hideErrorState();
            loaderView.setVisibility(View.VISIBLE);
            swipeRefresh.setVisibility(View.GONE);
            fetchPosts();
        } else {
            showErrorState(1);
        }
    }

    /**
     * Each code picks a header text key, a description key and an image; any other code only sets
     * the retry text and shows the error view with whatever it held before.
     */
    private void showErrorState(int code) {
        retryText.setText(Appconstant.localLanguageList.get(197, ""));
        if (code == 1) {
            headerText.setText(Appconstant.localLanguageList.get(191, ""));
            descText.setText(Appconstant.localLanguageList.get(192,""));
            errorImage.setImageResource(R.drawable.img_app_no_internet_conncted);
        } else if (code == 2) { //something went wrong
            headerText.setText(Appconstant.localLanguageList.get(193,""));
            descText.setText(Appconstant.localLanguageList.get(194,""));
            errorImage.setImageResource(R.drawable.img_app_something_went_wrong);
        } else if (code == 3) { //no data available
            headerText.setText(Appconstant.localLanguageList.get(195,""));
            descText.setText(Appconstant.localLanguageList.get(196,""));
            errorImage.setImageResource(R.drawable.img_app_no_data_found);
        }
        errorView.setVisibility(View.VISIBLE);
    }

    private void hideErrorState() {
        errorView.setVisibility(View.GONE);
    }

    private void fetchPosts() {
        int group_id, portfolio_id;
        // The same groupId goes into exactly one of the two fields, e.g. a portfolio with groupId
        // 42 sends group_id 0 and portfolio_id 42.
        if (isGroupPortfolio == 0) {
            group_id = groupId;
            portfolio_id = 0;
        } else {
            group_id = 0;
            portfolio_id = groupId;
        }
        // The header hash is computed over user id, token, group_id, lastDate, role, module id and
        // language joined as one string in that order; portfolio_id and design id are sent but are
        // not part of it.
        String hashCode = Utils.calculateHeader(userId + accessToken + group_id + lastDate + groupRole + moduleModel.getModuleId() + langCode);
        feedCall = APIclient.getClient().create(QuasabexAPI.class).GetModulePostListView4(hashCode, userId,
                accessToken, langCode, group_id, moduleModel.getModuleId(), moduleModel.getDesignId(),
                groupRole, lastDate, portfolio_id);
        // Retrofit delivers these callbacks on the main thread on Android, so views and the shared
        // list are changed directly.
        feedCall.enqueue(new retrofit2.Callback<DesignViewModel4>() {
            @Override
            public void onResponse(Call<DesignViewModel4> call, Response<DesignViewModel4> response) {
                try {
                    // lastDate is read when the response arrives, so a first page clears both
                    // lists and hides the loader before anything is added.
                    if (lastDate == 0) { //First page
                        loaderView.setVisibility(View.GONE);
                        modulePosts.clear();
                        postDates.clear();
                        adapter.notifyDataSetChanged();
                    }
                    if (response.isSuccessful()) {
                        if (response.body().getMsgcode() == 1) {
                            // New posts and their dates are appended together, keeping postDates
                            // one entry per loaded post.
                            if (response.body().getModulePostList().size() > 0) {
                                modulePosts.addAll(response.body().getModulePostList());
                                for (int i = 0; i < response.body().getModulePostList().size(); i++) {
                                    postDates.add(response.body().getModulePostList().get(i).getUpdatedUnixDate());
                                }
                                if (lastDate == 0) { //First page
                                    adapter.notifyDataSetChanged();
                                } else {
                                    // On a later page the new posts were appended after the null
                                    // row, so removing that index shifts them into place, e.g. 20
                                    // posts, null at 20 and 10 new ones end up at 20 to 29.
                                    modulePosts.remove(loadMorePosition);
                                    adapter.notifyItemRemoved(loadMorePosition);
                                    adapter.notifyItemRangeInserted(loadMorePosition, response.body().getModulePostList().size());
                                }
                                hasMore = true;
                            } else {
                                // An empty first page shows the no-data state; an empty later page
                                // ends paging and removes the null row.
                                if (modulePosts.size() == 0) {
                                    showErrorState(3);
                                    hasMore = false;
                                } else {
                                    hasMore = false;
                                    modulePosts.remove(loadMorePosition);
                                    adapter.notifyItemRemoved(loadMorePosition);
                                }
                            }
                        } else if (response.body().getMsgcode() == 0) {
                            // Code 0 on a later page means the feed ended; on a first page it
                            // shows the no-data state but leaves paging enabled.
                            if (lastDate > 0) {
                                hasMore = false;
                                modulePosts.remove(loadMorePosition);
                                adapter.notifyItemRemoved(loadMorePosition);
                                hideErrorState();
                            } else {
                                hasMore = true;
                                showErrorState(3);
                            }
                        } else if (response.body().getMsgcode() == 99) {
                            // Code 99 hands logout to Utils, while code 100 clears all local
                            // preferences, closes this screen and restarts at the splash screen as
                            // a new task with the back stack cleared.
                            Utils.UserPrefLogout(getApplicationContext());
                        } else if (response.body().getMsgcode() == 100) {
                            Utils.showToastShort(response.body().getMessage(), ActivityModuleScreenDesignView22.this);
                            prefs.edit().clear().apply();
                            finish();
                            Intent intent = new Intent(ActivityModuleScreenDesignView22.this, SplashScreenActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    } else {
                        // A failed HTTP status on a later page re-enables paging, so the next
                        // scroll to the bottom retries the same cursor.
                        if (lastDate > 0) {
                            hasMore = true;
                            Utils.ShowLongSnakeBarForFeedList(ActivityModuleScreenDesignView22.this, 2);
                            modulePosts.remove(loadMorePosition);
                            adapter.notifyItemRemoved(loadMorePosition);
                        } else {
                            showErrorState(2);
                        }
                    }
                } catch (Exception e) {
                    // A parse failure, such as a missing body, is treated like a failed status, so
                    // the null row never stays in the list.
                    if (lastDate > 0) {
                        hasMore = true;
                        Utils.ShowLongSnakeBarForFeedList(ActivityModuleScreenDesignView22.this, 2);
                        modulePosts.remove(loadMorePosition);
                        adapter.notifyItemRemoved(loadMorePosition);
                    } else {
                        showErrorState(2);
                    }
                    e.printStackTrace();
                }
                // Runs after every handled response, so the list and pull-to-refresh return to
                // normal even after an error state is shown.
                swipeRefresh.setRefreshing(false);
                swipeRefresh.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(Call<DesignViewModel4> call, Throwable t) {
                // Cancelled calls leave the screen untouched; any other failure gets the same
                // first-page or later-page handling as a failed status.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    if (lastDate > 0) {
                        hasMore = true;
                        Utils.ShowLongSnakeBarForFeedList(ActivityModuleScreenDesignView22.this, 2);
                        modulePosts.remove(loadMorePosition);
                        adapter.notifyItemRemoved(loadMorePosition);
                    } else {
                        showErrorState(2);
                    }
                    if (loaderView != null)
                        loaderView.setVisibility(View.GONE);
                    swipeRefresh.setRefreshing(false);
                    swipeRefresh.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fabPost:
                Intent intent = new Intent(ActivityModuleScreenDesignView22.this, ActivityAddModulePostView22.class);
                intent.putExtra("is_group_portfolio", isGroupPortfolio);
                intent.putExtra("_type", "normal");
                intent.putExtra("post_type", "add");
                intent.putExtra("module_id", moduleModel.getModuleId());
                intent.putExtra("module_name", moduleModel.getName());
                intent.putExtra("group_id", groupId);
                intent.putExtra("group_name", groupName);
                intent.putExtra("module_cat_module_id", moduleModel.getCat_module_id());
                intent.putExtra("module_design_id", moduleModel.getDesignId());
                intent.putExtra("screen_design_view_id", moduleModel.getScreen_view_id());
                // A RESULT_OK from the add screen under code 144 reloads the list from the first
                // page.
                startActivityForResult(intent, 144);
                Bungee.slideUp(ActivityModuleScreenDesignView22.this);
                break;

            case R.id.relative_error:
                load();
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The bus only delivers to this activity between onStart and onStop, so events posted
        // while it is stopped never reach getMessage.
        TieApp.getInstance().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        TieApp.getInstance().unregister(this);
    }

    /**
     * Events are matched by message text in any letter case, and their position indexes
     * modulePosts; nothing is done while the list is empty.
     */
    @Subscribe
    public void getMessage(GlobalBusEvents globalBusEvents) {
        if (modulePosts != null && modulePosts.size() > 0) {
            if (globalBusEvents.getMessage().equalsIgnoreCase("view")) {
                if (globalBusEvents.getIs_success()) {
                    // A successful view adds one to that row's visit count and redraws the whole
                    // list.
                    modulePosts.get(globalBusEvents.getPosition()).setVisitCount(modulePosts.get(globalBusEvents.getPosition()).getVisitCount() + 1);
                    adapter.notifyDataSetChanged();
                }
            } else if (globalBusEvents.getMessage().equalsIgnoreCase("edit")) {
                // Editing first fetches the full post details behind a progress dialog, then opens
                // the add screen in edit mode with them.
                final int position = globalBusEvents.getPosition();
                Utils.ShowProgressDialog(ActivityModuleScreenDesignView22.this, "Fetching details....");
                int group_id, portfolio_id;
                if (isGroupPortfolio == 0) {
                    group_id = groupId;
                    portfolio_id = 0;
                } else {
                    group_id = 0;
                    portfolio_id = groupId;
                }
                final DesignViewModel4.ModulePostList item = modulePosts.get(position);
                // The "0" and "2" in the hash match the literal 0 before the data id and the 2
                // after the design id in the request arguments.
                String hashCode = Utils.calculateHeader(userId + accessToken + "0" + item.getDataId() + "2");
                Call<DataGroupModulePostDetails> feedCall = APIclient.getClient().create(QuasabexAPI.class).GetModuleDetailAsy(hashCode, userId,
                        accessToken, langCode, 0, item.getDataId(), group_id, 0, moduleModel.getModuleId(), moduleModel.getDesignId(),
                        2, portfolio_id, "");
                feedCall.enqueue(new Callback<DataGroupModulePostDetails>() {
                    @Override
                    public void onResponse(Call<DataGroupModulePostDetails> call, Response<DataGroupModulePostDetails> response) {
                        // The dialog is closed before parsing, so it closes whatever the response
                        // holds; on failure it is closed only when the call was not cancelled.
                        Utils.HideProgressDialog();
                        try {
                            if (response.isSuccessful()) {
                                if (response.body().getMsgcode() == 1) {
                                    if (response.body().getFeedDetails().size() > 0) {
                                        DataGroupModulePostDetails.FeedDetail feedDetail = response.body().getFeedDetails().get(0);
                                        Intent intent = new Intent(ActivityModuleScreenDesignView22.this, ActivityAddModulePostView22.class);
                                        intent.putExtra("is_group_portfolio", isGroupPortfolio);
                                        intent.putExtra("_type", "normal");
                                        intent.putExtra("post_type", "edit");
                                        intent.putExtra("post_detail_model", feedDetail);
                                        intent.putExtra("data_id", item.getDataId());
                                        intent.putExtra("module_id", moduleModel.getModuleId());
                                        intent.putExtra("module_name", moduleModel.getName());
                                        intent.putExtra("group_id", groupId);
                                        intent.putExtra("group_name", groupName);
                                        intent.putExtra("module_cat_module_id", moduleModel.getCat_module_id());
                                        intent.putExtra("module_design_id", moduleModel.getDesignId());
                                        intent.putExtra("screen_design_view_id", moduleModel.getScreen_view_id());
                                        startActivityForResult(intent, 144);
                                        Bungee.slideUp(ActivityModuleScreenDesignView22.this);
                                    } else {
                                        Utils.showToastShort(response.body().getMessage(), ActivityModuleScreenDesignView22.this);
                                    }
                                } else if (response.body().getMsgcode() == 0) {
                                    Utils.showToastShort("" + response.body().getMessage(), ActivityModuleScreenDesignView22.this);
                                } else if (response.body().getMsgcode() == 99) {
                                    Utils.UserPrefLogout(getApplicationContext());
                                } else if (response.body().getMsgcode() == 100) {
                                    Utils.showToastShort(response.body().getMessage(), ActivityModuleScreenDesignView22.this);
                                    prefs.edit().clear().apply();
                                    finish();
                                    Intent intent = new Intent(ActivityModuleScreenDesignView22.this, SplashScreenActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                }
                            } else {
                                Utils.showToastShortForErrorOccured(ActivityModuleScreenDesignView22.this);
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
                            Utils.showToastShortForErrorOccured(ActivityModuleScreenDesignView22.this);
                        }
                    }
                });
            } else if (globalBusEvents.getMessage().equalsIgnoreCase("Deleted")) {
                if (globalBusEvents.getIs_success()) {
                    // Removes the row at the event position and animates only that row; success
                    // and failure each show their own localized message.
                    modulePosts.remove(globalBusEvents.getPosition());
                    adapter.notifyItemRemoved(globalBusEvents.getPosition());
                    Utils.showToastShort(Appconstant.localLanguageList.get(998,""),ActivityModuleScreenDesignView22.this);
                }
                else{
                    Utils.showToastShort(Appconstant.localLanguageList.get(999,""),ActivityModuleScreenDesignView22.this);
                }
            } else if (globalBusEvents.getMessage().equalsIgnoreCase("follow")) {
                if (globalBusEvents.getIs_success()) {
                    int value;
                    // Follow and disable are toggled locally: 1 becomes 0 and any other value
                    // becomes 1.
                    if (modulePosts.get(globalBusEvents.getPosition()).getIsFollowable() == 1) {
                        value = 0;
                    } else {
                        value = 1;
                    }
                    modulePosts.get(globalBusEvents.getPosition()).setIsFollowable(value);
                }
            } else if (globalBusEvents.getMessage().equalsIgnoreCase("Priority")) {
                if (globalBusEvents.getIs_success()) {
                    // A priority change can reorder posts, so the whole list is reloaded instead
                    // of editing one row.
                    refresh();
                }
            } else if (globalBusEvents.getMessage().equalsIgnoreCase("Disable")) {
                if (globalBusEvents.getIs_success()) {
                    int value;
                    if (modulePosts.get(globalBusEvents.getPosition()).getIsDisable() == 1) {
                        value = 0;
                    } else {
                        value = 1;
                    }
                    modulePosts.get(globalBusEvents.getPosition()).setIsDisable(value);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 144) {
            if (resultCode == Activity.RESULT_OK) {
                refresh();
            }
        } else if (requestCode == commentRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                // Missing extras default to 0, so a result without feed_pos updates the first row.
                int commentCount = data.getIntExtra("comment_count", 0);
                int position = data.getIntExtra("feed_pos", 0);
                int isYouCmnt = data.getIntExtra("is_you_commented", 0);
                try {
                    DesignViewModel4.ModulePostList item = modulePosts.get(position);
                    item.setCommentCount(commentCount);
                    item.setIsYouCommented(isYouCmnt);
                    adapter.notifyItemChanged(position);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == detailRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                // The detail screen either asks for a full reload or returns the row's new follow
                // and disable values, which are written only when the position is inside the list.
                boolean isRefresh = data.getBooleanExtra("is_refresh", false);
                int Following = data.getIntExtra("follow", 0);
                int disable = data.getIntExtra("disable", 0);
                int pos = data.getIntExtra("position", 0);
                try {
                    if (isRefresh) {
                        refresh();
                    } else {
                        if (modulePosts.size() > pos) {
                            modulePosts.get(pos).setIsFollowable(Following);
                            modulePosts.get(pos).setIsDisable(disable);
                        }
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == keyhashRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                // The key hash screen can only ask for a full reload; without is_refresh the list
                // stays as it is.
                boolean isRefresh = data.getBooleanExtra("is_refresh", false);
                if (isRefresh) {
                    try {
                        refresh();
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Overrides layout only to catch IndexOutOfBoundsException, so a mismatch between the
     * adapter's rows and the positions RecyclerView expects is logged and that layout pass
     * skipped.
     */
    final class SafeLinearLayoutManager extends LinearLayoutManager {
        SafeLinearLayoutManager(Context context) {
            super(context);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Uses the reverse animation pair of the one set in onCreate for the screen's exit.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }
}
