/*
 * Shows a paginated list of posts for one module of a group or portfolio, loaded from a server
 * API, and sends taps on each post to screens for details, likes, comments, views, sharing,
 * downloads, profiles and editing. onCreate reads the group and module from intent extras, picks a
 * theme and wires views and listeners, then initLoad triggers the first fetchPosts;
 * pull-to-refresh and the scroll listener call fetchPosts again later. fetchPosts, the scroll
 * listener and the response handlers share postList, updatedDates, lastUpdatedDate, canLoadMore
 * and removePosition. A lastUpdatedDate of 0 means a full reload; otherwise the oldest loaded
 * timestamp is sent as a cursor, and a null placeholder row at removePosition stands for the
 * load-more spinner. Child screens report back through onActivityResult, and actions finished
 * elsewhere arrive as bus events while the activity is registered between onStart and onStop.
 */
package com.quasabex.startupWeb.module;

import adapter.module.AdapterModuleDesignView4;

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

@SuppressWarnings("ResultOfMethodCallIgnored")
public class ActivityModuleScreenDesignView4 extends AppCompatActivity implements View.OnClickListener {
    /**
     * Request codes for startActivityForResult. onActivityResult compares requestCode against them
     * to decide which extras to read. The add and edit screens use the literal 144 instead of a
     * field.
     */
    final private int commentResultCode = 1785;
    final private int detailsResultCode = 2185;
    final private int keyHashResultCode = 5687;
    /**
     * Holds the user id, token and language. It is cleared when the server answers with msgcode
     * 100.
     */
    SharedPreferences prefs;
    /**
     * Used only to fill the shared localLanguageList cache when it is empty.
     */
    private SqliteDB db;

    RecyclerView recyclerView;
    AdapterModuleDesignView4 adapter;
    /**
     * Module descriptor from the extras. Its module id, design id, screen view id and access flags
     * feed every API call and intent here, and onCreate finishes when it is null. The same object
     * is changed before the details screen opens and is then reused for later intents.
     */
    DataLocalForStoreModuleAndFeedDetails model = null;
    private LinearLayoutManager layoutManager;
    /**
     * The latest list request. Each fetchPosts call replaces it.
     */
    private Call<DesignViewModel3> call;

    private FloatingActionButton fab;
    private SwipeRefreshLayout swipeRefresh;
    private View loaderView;
    private View errorView;
    private ImageView errorImage;
    private TextView headerText;
    private TextView descText;
    private TextView retryText;

    /**
     * Gates the itemFlag 6 download branch. It starts true.
     */
    private boolean fileDownloadEnabled = true;
    private String userId = "", accessToken = "", languageCode = "";

    //from previous class
    int groupPortfolio = 0;

    /**
     * The same list object is handed to the adapter, so every change here must be followed by a
     * notify call. During a load-more it ends with a null placeholder.
     */
    List<DesignViewModel3.ModulePostList> postList = new ArrayList<>();
    /**
     * Holds one updated timestamp per loaded post, appended in arrival order; the null placeholder
     * gets no entry. The scroll listener takes its minimum as the next page cursor. It is cleared
     * together with postList on a full reload.
     */
    private ArrayList<Long> updatedDates = new ArrayList<>();

    int groupId = 0;
    String groupName = "";
    private String groupRole = "", groupImage = "";

    /**
     * Set to false while a page request is in flight or once the server reports no more posts. The
     * scroll listener starts a load only while it is true.
     */
    private boolean canLoadMore = true;
    /**
     * Index of the null placeholder. It equals the item count before the placeholder was added,
     * which is also where the first post of the new page lands.
     */
    int removePosition = 0;
    /**
     * 0 asks for the first page and tells the response handler to clear the list. Any other value
     * is the smallest loaded timestamp. For example, with posts dated 1700, 1500 and 1600, the
     * next request sends 1500.
     */
    private long lastUpdatedDate = 0;
    /**
     * Rebuilt on each relevant item click. It only carries the values for the screen or dialog
     * opened by that click.
     */
    private DataLocalForThreeDotDialog threeDotDialogData = null;
    private DataLocalForLikeCommentView likeCommentData = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The extras are read before super.onCreate so the theme can be chosen from
        // is_group_portfolio before any view is inflated.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            groupId = extras.getInt("group_id");
            groupPortfolio = extras.getInt("is_group_portfolio");
            groupName = extras.getString("group_name");
            groupImage = extras.getString("group_image");
            groupRole = extras.getString("group_role");
            model = (DataLocalForStoreModuleAndFeedDetails) extras.getSerializable("model");
        } else {
            // finish() only marks the activity to close and execution continues. With no extras,
            // model stays null, and the null check below returns before any adapter or request is
            // set up.
            finish();
        }
        if (groupPortfolio == 0) {
            setTheme(R.style.AppThemeCommunity);
        } else {
            setTheme(R.style.AppThemePortfolio);
        }
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        setContentView(R.layout.activity_module_screen_design_view_list);
        db = SqliteDB.getInstance(this);
        // Loads the id-to-text table from SQLite only when the shared cache is empty; all
        // user-facing texts here are looked up in it by number. Any exception is logged, and the
        // cache keeps whatever was loaded before the failure.
        if (Appconstant.localLanguageList.size() <= 0) {
            Appconstant.localLanguageList.clear();
            try {
                Cursor cursor = db.ShowTableLngStrList();
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        Appconstant.localLanguageList.put(cursor.getInt(0), cursor.getString(1));
                        cursor.moveToNext();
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
        fab = (FloatingActionButton) findViewById(R.id.fabPost);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        assert actionBar != null;
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        // This check comes after the toolbar setup but before anything reads model.
        if (model == null) {
            finish();
            return;
        }
        actionBar.setTitle("" + model.getName());

        // The add-post button stays visible unless the module explicitly denies adding.
        if (model.getIsPostAddAccess() == 0) {
            fab.setVisibility(View.GONE);
        }

        // A missing user id or token defaults to "x", and a missing language defaults to "en".
        prefs = getApplicationContext().getSharedPreferences("startweb_local_pref", Context.MODE_PRIVATE);
        userId = prefs.getString("extra_user_id", "x");
        accessToken = prefs.getString("extra_access_token", "x");
        languageCode = prefs.getString("extra_current_lngcode", "en");

        // The adapter receives postList itself, so later additions and removals here show up after
        // a notify call.
        adapter = new AdapterModuleDesignView4(this, postList, model, groupPortfolio);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // The layoutManager field must be this instance, because the scroll listener reads child
        // counts and the first visible position from it.
        layoutManager = new SafeLayoutManager(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);

        fab.setOnClickListener(this);
        errorView.setOnClickListener(this);
        // itemFlag is a code chosen by the adapter for the part of the row that was tapped; msg
        // carries extra text only for some codes. NO_POSITION is ignored, and every other position
        // indexes postList directly.
        adapter.setOnItemClickListener(new AdapterModuleDesignView4.OnItemClickListener() {
            @Override
            public void onItemClick(int position, int itemFlag, String msg) {
                if (position != RecyclerView.NO_POSITION) {
                    DesignViewModel3.ModulePostList data = postList.get(position);
                    if (itemFlag == 0) {
                        // Flag 0 (row tap) first reports the open to the server through Utils,
                        // then opens the details screen.
                        Utils.sendModulePostView(position, ActivityModuleScreenDesignView4.this, userId, accessToken, languageCode,
                                data.getUserId(), data.getDataId(), groupId, model.getModuleId(), model.getDesignId(), groupPortfolio);

                        // Module flags become strings so they can be overridden per post. The
                        // post's author always gets delete and edit, and isAdmin is 1 for the
                        // author or a member whose role is "admin", compared case-insensitively.
                        // Example: both flags 0 and the author is the current user gives "1", "1"
                        // and isAdmin 1.
                        String isDelete = "" + model.getIsPostDeleteAccess();
                        String isEdit = "" + model.getIsPostEditAccess();
                        if (isDelete.equalsIgnoreCase("0") && data.getUserId().equalsIgnoreCase(userId)) {
                            isDelete = "1";
                        }
                        if (isEdit.equalsIgnoreCase("0") && data.getUserId().equalsIgnoreCase(userId)) {
                            isEdit = "1";
                        }
                        int isAdmin = 0;
                        if (data.getUserId().equalsIgnoreCase(userId) || groupRole.equalsIgnoreCase("admin")) {
                            isAdmin = 1;
                        }
                        int Gis_allow_follow_access = Appconstant.Gis_allow_follow_access;
                        int Gis_allow_priority_access = Appconstant.Gis_allow_priority_access;
                        threeDotDialogData = new DataLocalForThreeDotDialog(0, data.getDataId(), 0, groupId, model.getModuleId(), model.getScreen_view_id(), model.getDesignId(),
                                data.getUserId(), data.getIsHighPriority(), data.getExpiryTime(), data.getIsFollowable(), isDelete, isEdit, data.getIs_disable(),
                                isAdmin, Gis_allow_follow_access, Gis_allow_priority_access, 1, groupPortfolio);
                        // Points the shared model at this post, with feed_id 0 and data_id set,
                        // before it is put in the intent. The value stays on the model after the
                        // details screen returns.
                        model.setFeed_id(0);
                        model.setData_id(data.getDataId());
                        Intent intent = new Intent(ActivityModuleScreenDesignView4.this, ActivityModuleScreenDesignViewDetails4.class);
                        intent.putExtra("is_group_portfolio", groupPortfolio);
                        intent.putExtra("_type", "normal");
                        intent.putExtra("group_id", groupId);
                        intent.putExtra("group_name", groupName);
                        intent.putExtra("group_role", groupRole);
                        intent.putExtra("model", model);
                        intent.putExtra("model_three_dot", threeDotDialogData);
                        intent.putExtra("position", position);
                        intent.putExtra("other_user_id", "");
                        // The details screen returns is_refresh, follow, disable and position,
                        // which onActivityResult applies.
                        startActivityForResult(intent, detailsResultCode);

                    } else if (itemFlag == 1) {
                        //1-like/dislike
                        Utils.sendLikeDislikeModulePost(ActivityModuleScreenDesignView4.this, userId, accessToken, languageCode, data.getUserId(), data.getDataId(), groupId,
                                model.getModuleId(), model.getDesignId(), data.getIsYouLiked(), groupPortfolio);
                    } else if (itemFlag == 2) {
                        //2-like views
                        likeCommentData = new DataLocalForLikeCommentView(0, data.getDataId(), 0, groupId, model.getModuleId(), model.getScreen_view_id(),
                                model.getDesignId(), data.getUserId(), data.getIsYouLiked(), data.getIsYouCommented(), data.getVisitCount(), data.getLikeCount(),
                                data.getCommentCount(), groupPortfolio);
                        Intent intent = new Intent(ActivityModuleScreenDesignView4.this, ActivityCommentLikeViews.class);
                        intent.putExtra("feed_model", likeCommentData);
                        intent.putExtra("tab_post", 0);
                        intent.putExtra("is_like", 1);
                        intent.putExtra("is_comment", 1);
                        intent.putExtra("is_view", 1);
                        startActivity(intent);
                    } else if (itemFlag == 3) {
                        //3-comment views
                        likeCommentData = new DataLocalForLikeCommentView(0, data.getDataId(), 0, groupId, model.getModuleId(), model.getScreen_view_id(),
                                model.getDesignId(), data.getUserId(), data.getIsYouLiked(), data.getIsYouCommented(), data.getVisitCount(), data.getLikeCount(),
                                data.getCommentCount(), groupPortfolio);
                        Intent intent = new Intent(ActivityModuleScreenDesignView4.this, ActivityCommentLikeViews.class);
                        intent.putExtra("feed_model", likeCommentData);
                        intent.putExtra("feed_pos", position);
                        intent.putExtra("tab_post", 1);
                        intent.putExtra("is_like", 1);
                        intent.putExtra("is_comment", 1);
                        intent.putExtra("is_view", 1);
                        // The comment screen returns comment_count, feed_pos and is_you_commented,
                        // which update this row in onActivityResult.
                        startActivityForResult(intent, commentResultCode);
                    } else if (itemFlag == 4) {
                        //4-three dots click
                        String isDelete = "" + model.getIsPostDeleteAccess();
                        String isEdit = "" + model.getIsPostEditAccess();
                        if (isDelete.equalsIgnoreCase("0") && data.getUserId().equalsIgnoreCase(userId)) {
                            isDelete = "1";
                        }
                        if (isEdit.equalsIgnoreCase("0") && data.getUserId().equalsIgnoreCase(userId)) {
                            isEdit = "1";
                        }
                        int isAdmin = 0;
                        if (data.getUserId().equalsIgnoreCase(userId) || groupRole.equalsIgnoreCase("admin")) {
                            isAdmin = 1;
                        }
                        int Gis_allow_follow_access = Appconstant.Gis_allow_follow_access;
                        int Gis_allow_priority_access = Appconstant.Gis_allow_priority_access;
                        threeDotDialogData = new DataLocalForThreeDotDialog(0, data.getDataId(), 0, groupId, model.getModuleId(), model.getScreen_view_id(), model.getDesignId(),
                                data.getUserId(), data.getIsHighPriority(), data.getExpiryTime(), data.getIsFollowable(), isDelete, isEdit, data.getIs_disable(),
                                isAdmin, Gis_allow_follow_access, Gis_allow_priority_access, 1, groupPortfolio);
                        Utils.DialogForThreeDotAction(ActivityModuleScreenDesignView4.this, position, threeDotDialogData, userId, accessToken, languageCode);
                    } else if (itemFlag == 5) {
                        //5-opens tab 2 of the like/comment/view screen
                        likeCommentData = new DataLocalForLikeCommentView(0, data.getDataId(), 0, groupId, model.getModuleId(), model.getScreen_view_id(),
                                model.getDesignId(), data.getUserId(), data.getIsYouLiked(), data.getIsYouCommented(), data.getVisitCount(), data.getLikeCount(),
                                data.getCommentCount(), groupPortfolio);
                        Intent intent = new Intent(ActivityModuleScreenDesignView4.this, ActivityCommentLikeViews.class);
                        intent.putExtra("feed_model", likeCommentData);
                        intent.putExtra("tab_post", 2);
                        intent.putExtra("is_like", 1);
                        intent.putExtra("is_comment", 1);
                        intent.putExtra("is_view", 1);
                        startActivity(intent);
                    } else if (itemFlag == 6) {
                        //6-file download click
                        if (fileDownloadEnabled) {
                            // Downloads and opening are left entirely to Utils, using the post's
                            // file URL.
                            Utils.DownloadAndOpenFile(ActivityModuleScreenDesignView4.this, data.getFile_url());
                        }
                    } else if (itemFlag == 5587) {
                        // 5587- click on key hash tag in description
                        if (!msg.equalsIgnoreCase("")) {
                            // msg carries the tag id and name separated by a comma. For example,
                            // "12,design" gives keyhash_id "12" and keyhash_name "design"; both
                            // are passed as strings.
                            String value[] = msg.split(",");
                            Intent intent = new Intent(ActivityModuleScreenDesignView4.this, ActivityModuleFeedByKeyHash.class);
                            intent.putExtra("keyhash_id", value[0]);
                            intent.putExtra("keyhash_name", value[1]);
                            intent.putExtra("model", model);
                            intent.putExtra("group_id", groupId);
                            intent.putExtra("group_name", groupName);
                            intent.putExtra("group_image", groupImage);
                            intent.putExtra("group_role", groupRole);
                            intent.putExtra("is_group_portfolio", groupPortfolio);
                            // The tag screen may return is_refresh, which reloads this list.
                            startActivityForResult(intent, keyHashResultCode);
                        }
                    } else if (itemFlag == 9981) {
                        //9981 - member name/image click
                        if (Appconstant.Gis_member_dir_detail_access == 1 || userId.equalsIgnoreCase(data.getUserId())) {
                            Intent intentUserFullProfile = new Intent(ActivityModuleScreenDesignView4.this, ActivityUserFullProfileDetailView.class);
                            intentUserFullProfile.putExtra("other_userID", data.getUserId());
                            startActivity(intentUserFullProfile);
                        } else {
                            Utils.showToastShort(Appconstant.localLanguageList.get(996, ""), ActivityModuleScreenDesignView4.this);
                        }
                    } else if (itemFlag == 74) {
                        //74 - option to share in other community
                        String isDelete = "" + model.getIsPostDeleteAccess();
                        String isEdit = "" + model.getIsPostEditAccess();
                        if (isDelete.equalsIgnoreCase("0") && data.getUserId().equalsIgnoreCase(userId)) {
                            isDelete = "1";
                        }
                        if (isEdit.equalsIgnoreCase("0") && data.getUserId().equalsIgnoreCase(userId)) {
                            isEdit = "1";
                        }
                        int isAdmin = 0;
                        if (data.getUserId().equalsIgnoreCase(userId) || groupRole.equalsIgnoreCase("admin")) {
                            isAdmin = 1;
                        }
                        int Gis_allow_follow_access = Appconstant.Gis_allow_follow_access;
                        int Gis_allow_priority_access = Appconstant.Gis_allow_priority_access;
                        threeDotDialogData = new DataLocalForThreeDotDialog(0, data.getDataId(), 0, groupId, model.getModuleId(), model.getScreen_view_id(), model.getDesignId(),
                                data.getUserId(), data.getIsHighPriority(), data.getExpiryTime(), data.getIsFollowable(), isDelete, isEdit, data.getIs_disable(),
                                isAdmin, Gis_allow_follow_access, Gis_allow_priority_access, 1, groupPortfolio);
                        // The share text is the group name, the post title, a blank line, then two
                        // string resources on separate lines.
                        String strShareInfo = groupName + "\n" + data.getTitle() + "\n\n" + getString(R.string.quasabex_app_share_msg_info) + "\n" + getString(R.string.quasabex_app_download_link);
                        Utils.shareFeedToOtherGroupApiRequest(ActivityModuleScreenDesignView4.this, threeDotDialogData, userId, accessToken, languageCode, data.getTitle(), strShareInfo, data.getImg_url(), data.getUserId(), groupId);
                    } else if (itemFlag == 8956) {
                        //8956 - other action click
                        Utils.GetUserGroupIdentityData(ActivityModuleScreenDesignView4.this, userId, accessToken, languageCode, groupId, data.getUserId());
                    }
                }
            }
        });
        // Loads the next page only on downward scrolls, only while canLoadMore is true, and only
        // when the last item is reached and the last child's bottom fits inside the list. Example:
        // 5 children on screen, first visible position 15 and 20 items gives 5 + 15 >= 20, so a
        // load starts.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int pastVisibleItems = layoutManager.findFirstVisibleItemPosition();
                    if (canLoadMore) {
                        if ((visibleItemCount + pastVisibleItems) >= totalItemCount && recyclerView.getChildAt(recyclerView.getChildCount() - 1).getBottom() <= recyclerView.getHeight()) {
                            if (Utils.isNetworkAvailable(ActivityModuleScreenDesignView4.this)) {
                                // Turned off before the request so further scroll events cannot
                                // start a second page.
                                canLoadMore = false;
                                // Collections.min needs updatedDates to have at least one entry,
                                // which it does once a page has been shown.
                                lastUpdatedDate = Collections.min(updatedDates);
                                removePosition = adapter.getItemCount();
                                // The null placeholder is added before the adapter is told about
                                // it. The notify and scroll are posted to the next frame, because
                                // RecyclerView does not accept adapter changes inside a scroll
                                // callback.
                                postList.add(null);
                                recyclerView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        adapter.notifyItemInserted(removePosition);
                                        recyclerView.scrollToPosition(removePosition);
                                    }
                                });
                                fetchPosts();
                            } else {
                                // Offline snackbar, type 1. canLoadMore stays true, so a later
                                // scroll tries again.
                                Utils.ShowLongSnakeBarForFeedList(ActivityModuleScreenDesignView4.this, 1);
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

        initLoad();
    }

    /**
     * Shows the refresh spinner at once. If offline it stops the spinner and shows the snackbar,
     * but the posted Runnable still runs and checks the network again.
     */
    private void refresh() {
        swipeRefresh.setRefreshing(true);
        if (!Utils.isNetworkAvailable(ActivityModuleScreenDesignView4.this)) {
            swipeRefresh.setRefreshing(false);
            Utils.ShowLongSnakeBarForFeedList(ActivityModuleScreenDesignView4.this, 1);
        }
        // The reload runs on a Runnable posted to the main looper. It resets lastUpdatedDate to 0
        // so fetchPosts treats it as a full reload, and it sets canLoadMore to false so scroll
        // loads are blocked until the response.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (Utils.isNetworkAvailable(ActivityModuleScreenDesignView4.this)) {
                    hideErrorState();
                    lastUpdatedDate = 0;//0 for refresh
                    canLoadMore = false;
                    fetchPosts();
                } else {
                    Utils.ShowLongSnakeBarForFeedList(ActivityModuleScreenDesignView4.this, 1);
                }
            }
        });
    }

    /**
     * Used for the first load and for taps on the error view. The swipe layout is hidden behind
     * the full-screen loader until the response handler makes it visible again.
     */
    private void initLoad() {
        if (Utils.isNetworkAvailable(ActivityModuleScreenDesignView4.this)) {
            hideErrorState();
            loaderView.setVisibility(View.VISIBLE);
            swipeRefresh.setVisibility(View.GONE);
            fetchPosts();
        } else {
            showErrorState(1);
        }
    }

    private void showErrorState(int what) { //1-network, 2-server, 3-no data found
        // All texts come from the cached language table by number, and the retry text is set for
        // every code. Any code other than 1, 2 or 3 only shows the view with whatever texts it had
        // before.
        retryText.setText(Appconstant.localLanguageList.get(197, ""));
        if (what == 1) {
            headerText.setText(Appconstant.localLanguageList.get(191, ""));
            descText.setText(Appconstant.localLanguageList.get(192, ""));
            errorImage.setImageResource(R.drawable.img_app_no_internet_conncted);
        } else if (what == 2) {
            headerText.setText(Appconstant.localLanguageList.get(193, ""));
            descText.setText(Appconstant.localLanguageList.get(194, ""));
            errorImage.setImageResource(R.drawable.img_app_something_went_wrong);
        } else if (what == 3) {
            headerText.setText(Appconstant.localLanguageList.get(195, ""));
            descText.setText(Appconstant.localLanguageList.get(196, ""));
            errorImage.setImageResource(R.drawable.img_app_no_data_found);
        }
        errorView.setVisibility(View.VISIBLE);
    }

    private void hideErrorState() {
        errorView.setVisibility(View.GONE);
    }

    /**
     * Sends the id as GroupID or PortfolioId, with the other set to 0. For example, groupId 42
     * with groupPortfolio 0 sends GroupID 42 and PortfolioId 0; with groupPortfolio 1 it sends
     * GroupID 0 and PortfolioId 42.
     */
    private void fetchPosts() {
        int GroupID = 0, PortfolioId = 0;
        if (groupPortfolio == 0) {
            GroupID = groupId;
            PortfolioId = 0;
        } else {
            PortfolioId = groupId;
            GroupID = 0;
        }

        // The header value is derived by Utils from the user id, token, GroupID, cursor, role,
        // module id and language code, concatenated in that order. The same values also go out as
        // separate parameters.
        call = APIclient.getClient().create(QuasabexAPI.class).GetModulePostListView3(Utils.calculateHeader(
                userId + accessToken + GroupID + lastUpdatedDate + groupRole + model.getModuleId() + languageCode),
                userId, accessToken, languageCode, GroupID, model.getModuleId(), model.getDesignId(), groupRole, lastUpdatedDate, PortfolioId);
        call.enqueue(new Callback<DesignViewModel3>() {
            @Override
            public void onResponse(Call<DesignViewModel3> call, Response<DesignViewModel3> response) {
                try {
                    // On a full reload the list and timestamps are cleared before the response is
                    // checked. An unsuccessful reload therefore shows its error state over an
                    // empty list.
                    if (lastUpdatedDate == 0) {
                        loaderView.setVisibility(View.GONE);
                        postList.clear();
                        updatedDates.clear();
                        adapter.notifyDataSetChanged();
                    }
                    if (response.isSuccessful()) {
                        if (response.body().getMsgcode() == 1) {
                            if (response.body().getModulePostList().size() > 0) {
                                // Posts and their timestamps are appended in the same order, which
                                // keeps updatedDates aligned with the loaded posts.
                                postList.addAll(response.body().getModulePostList());
                                for (int i = 0; i < response.body().getModulePostList().size(); i++) {
                                    updatedDates.add(response.body().getModulePostList().get(i).getUpdatedUnixDate());
                                }
                                if (lastUpdatedDate == 0) {
                                    adapter.notifyDataSetChanged();
                                } else {
                                    // New posts were appended after the placeholder, so it still
                                    // sits at removePosition. Example: 20 posts with the
                                    // placeholder at 20 plus 10 new posts gives size 31; removing
                                    // index 20 leaves 30, and 10 rows are reported inserted at 20.
                                    postList.remove(removePosition);
                                    adapter.notifyItemRemoved(removePosition);
                                    adapter.notifyItemRangeInserted(removePosition, (postList.size() - removePosition));
                                }
                                canLoadMore = true;
                            } else {
                                // On a full reload the list is empty here, so this means no data.
                                // On a load-more the placeholder keeps the size above 0, so this
                                // means the end was reached and the placeholder is removed.
                                if (postList.size() == 0) {//no data found
                                    showErrorState(3);
                                    canLoadMore = false;
                                } else {//all posts loaded
                                    canLoadMore = false;
                                    postList.remove(removePosition);
                                    adapter.notifyItemRemoved(removePosition);
                                }
                            }
                        } else if (response.body().getMsgcode() == 0) {
                            if (lastUpdatedDate > 0) {//load more
                                canLoadMore = false;
                                postList.remove(removePosition);
                                adapter.notifyItemRemoved(removePosition);
                                hideErrorState();
                            } else {
                                canLoadMore = true;
                                showErrorState(3);//no data found
                            }
                        } else if (response.body().getMsgcode() == 99) {
                            // msgcode 99 hands logout to Utils. msgcode 100 shows the server
                            // message, clears local preferences, closes this screen and restarts
                            // at the splash screen in a fresh task.
                            Utils.UserPrefLogout(getApplicationContext());
                        } else if (response.body().getMsgcode() == 100) {
                            Utils.showToastShort(response.body().getMessage(), ActivityModuleScreenDesignView4.this);
                            prefs.edit().clear().apply();
                            finish();
                            Intent i = new Intent(ActivityModuleScreenDesignView4.this, SplashScreenActivity.class);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(i);
                        }
                    } else {
                        // For an HTTP error on a load-more, the placeholder is removed but
                        // canLoadMore returns to true so scrolling can retry. On a full reload the
                        // server error state is shown instead.
                        if (lastUpdatedDate > 0) {//load more
                            canLoadMore = true;
                            Utils.ShowLongSnakeBarForFeedList(ActivityModuleScreenDesignView4.this, 2);
                            postList.remove(removePosition);
                            adapter.notifyItemRemoved(removePosition);
                        } else {
                            showErrorState(2);
                        }
                    }
                } catch (Exception e) {
                    // Any exception here, for example from a missing body, is handled the same way
                    // as an HTTP error.
                    if (lastUpdatedDate > 0) {//load more
                        canLoadMore = true;
                        Utils.ShowLongSnakeBarForFeedList(ActivityModuleScreenDesignView4.this, 2);
                        postList.remove(removePosition);
                        adapter.notifyItemRemoved(removePosition);
                    } else {
                        showErrorState(2);
                    }
                    e.printStackTrace();
                }
                // Runs after every handled response: stops the spinner and reveals the list that
                // initLoad hid.
                swipeRefresh.setRefreshing(false);
                swipeRefresh.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(Call<DesignViewModel3> call, Throwable t) {
                // Canceled calls are ignored. Other failures follow the same load-more and
                // full-reload split as HTTP errors, and they also hide the loader.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    if (lastUpdatedDate > 0) {//load more
                        canLoadMore = true;
                        Utils.ShowLongSnakeBarForFeedList(ActivityModuleScreenDesignView4.this, 2);
                        postList.remove(removePosition);
                        adapter.notifyItemRemoved(removePosition);
                    } else {
                        showErrorState(2);
                    }
                    if (loaderView != null) {
                        loaderView.setVisibility(View.GONE);
                    }
                    swipeRefresh.setRefreshing(false);
                    swipeRefresh.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The add button opens the post editor in add mode under request code 144, so a successful
        // save triggers a refresh. A tap on the error view retries the first load.
        switch (view.getId()) {
            case R.id.fabPost:
                Intent intent = new Intent(ActivityModuleScreenDesignView4.this, ActivityAddModulePostView4.class);
                intent.putExtra("is_group_portfolio", groupPortfolio);
                intent.putExtra("_type", "normal");
                intent.putExtra("post_type", "add");
                intent.putExtra("module_id", model.getModuleId());
                intent.putExtra("module_name", model.getName());
                intent.putExtra("group_id", groupId);
                intent.putExtra("group_name", groupName);
                intent.putExtra("module_cat_module_id", model.getCat_module_id());
                intent.putExtra("module_design_id", model.getDesignId());
                intent.putExtra("screen_design_view_id", model.getScreen_view_id());
                startActivityForResult(intent, 144);
                // The slide-up animation is applied right after the editor is started.
                Bungee.slideUp(ActivityModuleScreenDesignView4.this);
                break;
            case R.id.relative_error:
                initLoad();
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The bus delivers events to the @Subscribe method only while registered. Events sent
        // while this screen is stopped are not received.
        TieApp.getInstance().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        TieApp.getInstance().unregister(this);
    }

    @Subscribe
    public void getMessage(GlobalBusEvents busEvents) {
        if (postList != null && postList.size() > 0) {
            if (busEvents.getMessage().equalsIgnoreCase("view")) {
                if (busEvents.getIs_success()) {
                    // A successful view adds 1 to that post's visit count and rebinds every row.
                    postList.get(busEvents.getPosition()).setVisitCount(postList.get(busEvents.getPosition()).getVisitCount() + 1);
                    adapter.notifyDataSetChanged();
                }
            } else if (busEvents.getMessage().equalsIgnoreCase("edit")) {
                //edit post: fetch details, then open the edit screen
                int editPosition = busEvents.getPosition();
                Utils.ShowProgressDialog(ActivityModuleScreenDesignView4.this, "Fetching details....");
                DesignViewModel3.ModulePostList data = postList.get(editPosition);
                int GroupID, PortfolioId;
                if (groupPortfolio == 0) {
                    GroupID = groupId;
                    PortfolioId = 0;
                } else {
                    GroupID = 0;
                    PortfolioId = groupId;
                }
                // This local call is separate from the call field, so the pending list request is
                // left untouched. The header is built from the user id, token, "0", the data id
                // and "2", in that order.
                Call<DataGroupModulePostDetails> call = APIclient.getClient().create(QuasabexAPI.class).GetModuleDetailAsy(Utils.calculateHeader(
                        userId + accessToken + "0" + data.getDataId() + "2"), userId, accessToken, languageCode, 0,
                        data.getDataId(), GroupID, 0, model.getModuleId(), model.getDesignId(), 2, PortfolioId, "");
                call.enqueue(new Callback<DataGroupModulePostDetails>() {
                    @Override
                    public void onResponse(Call<DataGroupModulePostDetails> call, Response<DataGroupModulePostDetails> response) {
                        // The progress dialog is hidden before the body is checked, so an
                        // exception below cannot leave it on screen.
                        Utils.HideProgressDialog();
                        try {
                            if (response.isSuccessful()) {
                                if (response.body().getMsgcode() == 1) {
                                    if (response.body().getFeedDetails().size() > 0) {
                                        DataGroupModulePostDetails.FeedDetail Moduledetail = response.body().getFeedDetails().get(0);
                                        Intent intent = new Intent(ActivityModuleScreenDesignView4.this, ActivityAddModulePostView4.class);
                                        intent.putExtra("is_group_portfolio", groupPortfolio);
                                        intent.putExtra("_type", "normal");
                                        intent.putExtra("post_type", "edit");
                                        intent.putExtra("post_detail_model", Moduledetail);
                                        intent.putExtra("data_id", data.getDataId());
                                        intent.putExtra("module_id", model.getModuleId());
                                        intent.putExtra("module_name", model.getName());
                                        intent.putExtra("group_id", groupId);
                                        intent.putExtra("group_name", groupName);
                                        intent.putExtra("module_cat_module_id", model.getCat_module_id());
                                        intent.putExtra("module_design_id", model.getDesignId());
                                        intent.putExtra("screen_design_view_id", model.getScreen_view_id());
                                        startActivityForResult(intent, 144);
                                        Bungee.slideUp(ActivityModuleScreenDesignView4.this);
                                    } else {
                                        Utils.showToastShort(response.body().getMessage(), ActivityModuleScreenDesignView4.this);
                                    }
                                } else if (response.body().getMsgcode() == 0) {
                                    Utils.showToastShort("" + response.body().getMessage(), ActivityModuleScreenDesignView4.this);
                                } else if (response.body().getMsgcode() == 99) {
                                    Utils.UserPrefLogout(getApplicationContext());
                                } else if (response.body().getMsgcode() == 100) {
                                    Utils.showToastShort(response.body().getMessage(), ActivityModuleScreenDesignView4.this);
                                    prefs.edit().clear().apply();
                                    finish();
                                    Intent i = new Intent(ActivityModuleScreenDesignView4.this, SplashScreenActivity.class);
                                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(i);
                                }
                            } else {
                                Utils.showToastShortForErrorOccured(ActivityModuleScreenDesignView4.this);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<DataGroupModulePostDetails> call, Throwable t) {
                        // Canceled calls leave the dialog alone. Other failures hide it and show a
                        // generic error toast.
                        if (!call.isCanceled()) {
                            t.printStackTrace();
                            Utils.HideProgressDialog();
                            Utils.showToastShortForErrorOccured(ActivityModuleScreenDesignView4.this);
                        }
                    }
                });


            } else if (busEvents.getMessage().equalsIgnoreCase("Deleted")) {
                //post deleted
                if (busEvents.getIs_success()) {
                    // Removes the row at the event's position and animates the removal. A failed
                    // delete only shows a localized toast.
                    postList.remove(busEvents.getPosition());
                    adapter.notifyItemRemoved(busEvents.getPosition());
                    Utils.showToastShort(Appconstant.localLanguageList.get(998, ""), ActivityModuleScreenDesignView4.this);
                } else {
                    Utils.showToastShort(Appconstant.localLanguageList.get(999, ""), ActivityModuleScreenDesignView4.this);
                }
            } else if (busEvents.getMessage().equalsIgnoreCase("follow")) {
                //Follow/Un-follow
                if (busEvents.getIs_success()) {
                    // Flips the followable flag locally: 1 becomes 0 and any other value becomes
                    // 1. The adapter is not notified, so the row shows the change the next time it
                    // is bound.
                    int follow = 1;
                    if (postList.get(busEvents.getPosition()).getIsFollowable() == 1) {
                        follow = 0;
                    }
                    postList.get(busEvents.getPosition()).setIsFollowable(follow);
                }
            } else if (busEvents.getMessage().equalsIgnoreCase("Priority")) {
                //Priority
                if (busEvents.getIs_success()) {
                    // A successful priority change reloads the whole list from the first page.
                    refresh();
                }
            } else if (busEvents.getMessage().equalsIgnoreCase("Disable")) {
                //Disable/enable
                if (busEvents.getIs_success()) {
                    // Flips the disabled flag the same way as follow: 1 becomes 0 and anything
                    // else becomes 1. The adapter is not notified.
                    int disable = 1;
                    if (postList.get(busEvents.getPosition()).getIs_disable() == 1) {
                        disable = 0;
                    }
                    postList.get(busEvents.getPosition()).setIs_disable(disable);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful save in the editor, for either add or edit, reloads the whole list.
        if (requestCode == 144) {
            if (resultCode == RESULT_OK) {
                refresh();
            }
        } else if (requestCode == commentResultCode) {
            if (resultCode == RESULT_OK) {
                // Missing extras fall back to 0, so a result without feed_pos updates the first
                // row.
                int comment_count = 0, position = 0, is_you_commented = 0;
                comment_count = data.getIntExtra("comment_count", 0);
                position = data.getIntExtra("feed_pos", 0);
                is_you_commented = data.getIntExtra("is_you_commented", 0);
                try {
                    DesignViewModel3.ModulePostList temp = postList.get(position);
                    temp.setCommentCount(comment_count);
                    temp.setIsYouCommented(is_you_commented);
                    adapter.notifyItemChanged(position);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == detailsResultCode) {
            if (resultCode == RESULT_OK) {
                // is_refresh reloads everything. Otherwise follow and disable are applied only
                // when the position is still inside the list, and the adapter is not notified.
                boolean isRefresh = false;
                int follow = 0, disable = 0, position = 0;
                isRefresh = data.getBooleanExtra("is_refresh", false);
                follow = data.getIntExtra("follow", 0);
                disable = data.getIntExtra("disable", 0);
                position = data.getIntExtra("position", 0);
                try {
                    if (isRefresh) {
                        refresh();
                    } else {
                        if (postList.size() > position) {
                            postList.get(position).setIsFollowable(follow);
                            postList.get(position).setIs_disable(disable);
                        }
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == keyHashResultCode) {
            if (resultCode == RESULT_OK) {
                // The tag screen can only ask for a full reload; nothing else is read from its
                // result.
                boolean isRefresh = false;
                isRefresh = data.getBooleanExtra("is_refresh", false);
                try {
                    if (isRefresh) {
                        refresh();
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // This closing transition pairs with the opening one set in onCreate.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    // Swallows the IndexOutOfBoundsException RecyclerView can throw during layout
    final class SafeLayoutManager extends LinearLayoutManager {

        SafeLayoutManager(Context context) {
            super(context);
        }

        /**
         * When the exception occurs, it is logged and that layout pass is abandoned instead of
         * crashing.
         */
        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }
}
