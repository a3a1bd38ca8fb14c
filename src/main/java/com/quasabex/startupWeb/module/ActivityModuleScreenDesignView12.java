/*
 * Shows a paginated, pull-to-refresh list of posts for one module of a group (a community or a
 * portfolio), fetched with Retrofit and drawn by AdapterModuleDesignView12. The launching intent
 * supplies the group and module data. onCreate wires the views, reads the user id, token and
 * language from shared preferences, and calls loadFeed; loadFeed, refreshFeed and the scroll
 * listener all end in fetchPosts. fetchPosts uses paginationTime as a shared cursor: zero means a
 * full reload that empties modulePosts and updatedDates, and a positive value appends a page in
 * place of a null loading row at loadMorePosition, while canLoadMore blocks further page requests
 * until the current one answers. Results from child screens come back through onActivityResult and
 * through Otto bus events, received between onStart and onStop, which either patch single rows or
 * reload the list.
 */
package com.quasabex.startupWeb.module;

import adapter.module.AdapterModuleDesignView12;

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

/**
 * Implements View.OnClickListener so that onClick can handle taps on both the add-post button and
 * the error view.
 */
public class ActivityModuleScreenDesignView12 extends AppCompatActivity implements View.OnClickListener {

    //Local variable
    private String userId = "", accessToken = "", langCode = "";

    /**
     * List the adapter is built with; every add or remove here is followed by the matching adapter
     * notify call. While a page is loading it holds one null entry at loadMorePosition, which
     * serves as the loading row.
     */
    List<DesignViewModel3.ModulePostList> modulePosts = new ArrayList<>();
    AdapterModuleDesignView12 adapter;
    /**
     * Updated unix dates of every loaded post, in the order they were received. The smallest one
     * becomes paginationTime for the next page, and the list is cleared together with modulePosts
     * on a full reload.
     */
    private ArrayList<Long> updatedDates = new ArrayList<>();

    //Behaviour Variables
    int groupId = 0, isGroupPortfolio = 0;
    String groupName = "";
    /**
     * Compared case-insensitively with admin when the three-dot model is built, and sent to the
     * server, and into its header, in the post list request.
     */
    private String groupRole = "";
    /**
     * Set false while a page request is in flight, or when the server reports no more posts, so
     * that the scroll listener does not start a second request. It is set back to true after a
     * page with results or after a recoverable error.
     */
    private boolean canLoadMore = true;
    /**
     * Index of the null loading row, taken from the adapter count before the null is added. With
     * 20 posts it is 20, and the new page is inserted from that index once the placeholder is
     * removed.
     */
    int loadMorePosition = 0;
    /**
     * Zero asks the server for the first page; any positive value is the oldest updated date seen
     * so far and serves as the cursor for the next page.
     */
    private long paginationTime = 0;

    //Other
    private final int commentRequestCode = 1785, detailRequestCode = 2185, refreshRequestCode = 5687;
    /**
     * Module description taken from the launching intent; onCreate closes the activity when it is
     * null. Its feed id and data id are overwritten with the tapped post's values before it is
     * passed to the detail screen.
     */
    DataLocalForStoreModuleAndFeedDetails moduleModel = null;
    /**
     * Rebuilt from the tapped row on every item click, then handed either to the detail screen or
     * to the action dialog.
     */
    private DataLocalForThreeDotDialog threeDotModel = null;
    private DataLocalForLikeCommentView likeCommentModel = null;

    //Design Related
    private SwipeRefreshLayout swipeRefresh;
    private View loaderView, errorView;
    private ImageView errorImage;
    private TextView headerText, descText, retryTextView;
    RecyclerView postRecyclerView;
    private FloatingActionButton addPostButton;

    private LinearLayoutManager layoutManager;

    /**
     * Holds the most recent post list call started by fetchPosts.
     */
    private Call<DesignViewModel3> moduleCall;
    private SqliteDB db;

    SharedPreferences prefs;
    private boolean initialLoad = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Extras are read before super.onCreate because the theme, chosen from is_group_portfolio,
        // has to be set before the activity creates its views.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            this.groupId = bundle.getInt("group_id");
            this.isGroupPortfolio = bundle.getInt("is_group_portfolio");
            this.groupName = bundle.getString("group_name");
            this.groupRole = bundle.getString("group_role");
            this.moduleModel = (DataLocalForStoreModuleAndFeedDetails) bundle.getSerializable("model");
        } else finish();

        // An isGroupPortfolio value of 0 selects the community theme and any other value selects
        // the portfolio theme. setTheme only takes effect when it runs before super.onCreate and
        // setContentView.
        if (isGroupPortfolio == 0) setTheme(R.style.AppThemeCommunity);
        else setTheme(R.style.AppThemePortfolio);

        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        setContentView(R.layout.activity_module_screen_design_view_list);

        db = SqliteDB.getInstance(this);
        // Fills the shared localized string table from SQLite only when it is empty, so screens
        // opened later reuse it. Each row maps the integer in column 0 to the string in column 1;
        // a database error is printed, and the table keeps the rows loaded up to that point.
        if (Appconstant.localLanguageList.size() <= 0) {
            Appconstant.localLanguageList.clear();
            try {
                Cursor languageCursor = db.ShowTableLngStrList();
                if (languageCursor.getCount() > 0) {
                    languageCursor.moveToFirst();
                    while (!languageCursor.isAfterLast()) {
                        Appconstant.localLanguageList.put(languageCursor.getInt(0), languageCursor.getString(1));
                        languageCursor.moveToNext();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // Without a module there is nothing to request, so the activity closes. This also covers
        // missing extras, because the earlier finish call does not stop onCreate from running.
        if (moduleModel == null) {
            finish();
            return;
        }
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.mSwipeRefreshLayout);
        loaderView = findViewById(R.id.relative_loader);
        errorView = findViewById(R.id.relative_error);
        errorImage = (ImageView) findViewById(R.id.imgErrorImage);
        headerText = (TextView) findViewById(R.id.txtHeadetText);
        descText = (TextView) findViewById(R.id.txtDesc);
        retryTextView = (TextView) findViewById(R.id.txtTapToRetry);
        swipeRefresh.setColorSchemeResources(R.color.solid_one, R.color.color_registered, R.color.color_completed);
        postRecyclerView = (RecyclerView) findViewById(R.id.modulePostRecyclerView);
        addPostButton = (FloatingActionButton) findViewById(R.id.fabPost);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        assert actionBar != null;
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        // Concatenating with an empty string turns a null name into the text null instead of
        // throwing.
        actionBar.setTitle(moduleModel.getName() + "");

        // Only an access flag of 0 hides the add button; any other value leaves it visible.
        if (moduleModel.getIsPostAddAccess() == 0) {
            addPostButton.setVisibility(View.GONE);
        }

        prefs = getApplicationContext().getSharedPreferences("startweb_local_pref", Context.MODE_PRIVATE);


        // The default x is used when no user id or token is stored. Both values go into every
        // request and into its header.
        userId = prefs.getString("extra_user_id", "x");
        accessToken = prefs.getString("extra_access_token", "x");
        langCode = prefs.getString("extra_current_lngcode", "en");


        // Later code edits modulePosts and then calls the adapter's notify methods, so this list
        // is the one the adapter is expected to draw.
        adapter = new AdapterModuleDesignView12(ActivityModuleScreenDesignView12.this, modulePosts, moduleModel, isGroupPortfolio);
        postRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // SafeLayoutManager is used so that an IndexOutOfBoundsException thrown while children are
        // laid out is printed instead of propagating.
        layoutManager = new SafeLayoutManager(ActivityModuleScreenDesignView12.this);
        postRecyclerView.setHasFixedSize(true);
        postRecyclerView.setItemAnimator(new DefaultItemAnimator());
        postRecyclerView.setLayoutManager(layoutManager);

        addPostButton.setOnClickListener(this);
        errorView.setOnClickListener(this);

        // Type 0 opens the detail screen for the tapped row and type 1 opens the three-dot action
        // dialog. Other type values and NO_POSITION are ignored, and the other argument is not
        // read.
        adapter.setOnItemClickListener(new AdapterModuleDesignView12.OnItemClickListener() {
            @Override
            public void onItemClick(int position, int type, String other) {
                if (position != RecyclerView.NO_POSITION) {
                    DesignViewModel3.ModulePostList postList = modulePosts.get(position);

                    if (type == 0) {
                        // The module-level delete and edit flags become strings, and a 0 is raised
                        // to 1 when the tapped post belongs to the current user. For example,
                        // delete access 0 on a post whose user id equals userId gives
                        // is_delete_post 1.
                        String is_delete_post = "" + moduleModel.getIsPostDeleteAccess(), is_edit_post = "" + moduleModel.getIsPostEditAccess();
                        if (is_delete_post.equalsIgnoreCase("0")) {
                            if (postList.getUserId().equalsIgnoreCase(userId)) {
                                is_delete_post = "1";
                            }
                        }
                        if (is_edit_post.equalsIgnoreCase("0")) {
                            if (postList.getUserId().equalsIgnoreCase(userId)) {
                                is_edit_post = "1";
                            }
                        }
                        // is_admin is 1 when the current user wrote the post or when the group
                        // role is admin in any letter case, and 0 otherwise.
                        int is_admin = 0;
                        if (postList.getUserId().equalsIgnoreCase(userId) || groupRole.equalsIgnoreCase("admin"))
                            is_admin = 1;

                        // The follow and priority values are read from global settings in
                        // Appconstant, not from the post or the module.
                        int is_follow_removed = Appconstant.Gis_allow_follow_access;
                        int is_priority_removed = Appconstant.Gis_allow_priority_access;

                        // The data id, owner, priority, expiry, followable and disabled values
                        // come from the tapped row, and the module, screen and design ids come
                        // from moduleModel. The argument order follows the
                        // DataLocalForThreeDotDialog constructor.
                        threeDotModel = new DataLocalForThreeDotDialog(0, postList.getDataId(), 0, groupId, moduleModel.getModuleId(), moduleModel.getScreen_view_id(), moduleModel.getDesignId(), postList.getUserId(), postList.getIsHighPriority(), postList.getExpiryTime(), postList.getIsFollowable(), is_delete_post, is_edit_post, postList.getIs_disable(), is_admin, is_follow_removed, is_priority_removed, 1, isGroupPortfolio);

                        // Feed id is set to 0 and data id to the tapped post before moduleModel is
                        // serialized into the intent, so the detail screen sees this post. The
                        // shared object keeps these values after the screen is opened.
                        moduleModel.setFeed_id(0);
                        moduleModel.setData_id(postList.getDataId());

                        Intent intent = new Intent(ActivityModuleScreenDesignView12.this, ActivityModuleScreenDesignViewDetails12.class);
                        intent.putExtra("is_group_portfolio", isGroupPortfolio);
                        intent.putExtra("_type", "normal");
                        intent.putExtra("group_id", groupId);
                        intent.putExtra("group_name", groupName);
                        intent.putExtra("group_role", groupRole);
                        intent.putExtra("model", moduleModel);
                        intent.putExtra("model_three_dot", threeDotModel);
                        // The detail screen returns this position in its result, and
                        // onActivityResult uses it to patch the same row.
                        intent.putExtra("position", position);
                        intent.putExtra("other_user_id", "");
                        // detailRequestCode sends the result to the branch of onActivityResult
                        // that either reloads the list or copies the follow and disable flags onto
                        // the row.
                        startActivityForResult(intent, detailRequestCode);
                    } else if (type == 1) {
                        // Same permission calculation as the type 0 branch, repeated here to build
                        // the model for the action dialog.
                        String is_delete_post = "" + moduleModel.getIsPostDeleteAccess(), is_edit_post = "" + moduleModel.getIsPostEditAccess();
                        if (is_delete_post.equalsIgnoreCase("0")) {
                            if (postList.getUserId().equalsIgnoreCase(userId)) {
                                is_delete_post = "1";
                            }
                        }
                        if (is_edit_post.equalsIgnoreCase("0")) {
                            if (postList.getUserId().equalsIgnoreCase(userId)) {
                                is_edit_post = "1";
                            }
                        }
                        int is_admin = 0;
                        if (postList.getUserId().equalsIgnoreCase(userId) || groupRole.equalsIgnoreCase("admin"))
                            is_admin = 1;

                        int is_follow_removed = Appconstant.Gis_allow_follow_access;
                        int is_priority_removed = Appconstant.Gis_allow_priority_access;

                        threeDotModel = new DataLocalForThreeDotDialog(0, postList.getDataId(), 0, groupId, moduleModel.getModuleId(), moduleModel.getScreen_view_id(), moduleModel.getDesignId(), postList.getUserId(), postList.getIsHighPriority(), postList.getExpiryTime(), postList.getIsFollowable(), is_delete_post, is_edit_post, postList.getIs_disable(), is_admin, is_follow_removed, is_priority_removed, 1, isGroupPortfolio);
                        // getMessage uses an event's position directly as an index into
                        // modulePosts, which is why the row position is passed along here.
                        Utils.DialogForThreeDotAction(ActivityModuleScreenDesignView12.this, position, threeDotModel, userId, accessToken, langCode);
                    }
                }
            }
        });

        postRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls can trigger a page load.
                if (dy > 0) {
                    //noinspection ConstantConditions
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

                    // A page is requested when no request is pending, the last visible item
                    // reaches the end of the adapter, and the last child's bottom edge lies inside
                    // the list. For example, 8 visible items starting at index 12 out of 20 total
                    // passes, because 8 + 12 >= 20.
                    if (canLoadMore && (visibleItemCount + firstVisibleItemPosition >= totalItemCount) && recyclerView.getChildAt(recyclerView.getChildCount() - 1).getBottom() <= recyclerView.getHeight()) {
                        if (Utils.isNetworkAvailable(ActivityModuleScreenDesignView12.this)) {
                            // canLoadMore is cleared first, so that further scroll events during
                            // this request do nothing.
                            canLoadMore = false;
                            // The oldest updated date loaded so far becomes the cursor for the
                            // next page.
                            paginationTime = Collections.min(updatedDates);
                            // The count is read before the null is added, so it is exactly the
                            // index at which the placeholder lands.
                            loadMorePosition = adapter.getItemCount();
                            // A null entry stands for the loading row; fetchPosts removes it at
                            // loadMorePosition once the page answers.
                            modulePosts.add(null);
                            // The insert notification and the scroll are posted to run after this
                            // callback, because RecyclerView does not accept adapter changes
                            // during a scroll callback.
                            postRecyclerView.post(new Runnable() {
                                @Override
                                public void run() {
                                    adapter.notifyItemInserted(loadMorePosition);
                                    postRecyclerView.scrollToPosition(loadMorePosition);
                                }
                            });
                            fetchPosts();
                        } else Utils.ShowLongSnakeBarForFeedList(ActivityModuleScreenDesignView12.this, 1);
                    }
                }
            }
        });

        //Set Refresh Listener
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshFeed();
            }
        });

        loadFeed();
    }

    //Method For Refreshing Feed
    private void refreshFeed() {
        // Shows the refresh spinner at once; without a network it hides the spinner again and
        // shows a snackbar, and the posted runnable checks the network a second time.
        swipeRefresh.setRefreshing(true);
        if (!Utils.isNetworkAvailable(ActivityModuleScreenDesignView12.this)) {
            swipeRefresh.setRefreshing(false);
            Utils.ShowLongSnakeBarForFeedList(ActivityModuleScreenDesignView12.this, 1);
        }
        // The reload runs from a Handler post on the main thread, after the current message has
        // finished.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (Utils.isNetworkAvailable(ActivityModuleScreenDesignView12.this)) {
                    hideError();
                    // paginationTime 0 makes fetchPosts treat the answer as a full reload that
                    // empties the list. canLoadMore stays false until the answer arrives, so
                    // scrolling cannot start a page request in between.
                    paginationTime = 0;
                    canLoadMore = false;
                    fetchPosts();
                } else Utils.ShowLongSnakeBarForFeedList(ActivityModuleScreenDesignView12.this, 1);
            }
        });
    }

    //Method For Loading Feed
    private void loadFeed() {
        // Initial load path. With a network it swaps the list for the full-screen loader and
        // requests the first page; without one it shows the no-connection error, and a tap on that
        // error calls loadFeed again through onClick.
        if (Utils.isNetworkAvailable(ActivityModuleScreenDesignView12.this)) {
            hideError();
            loaderView.setVisibility(View.VISIBLE);
            swipeRefresh.setVisibility(View.GONE);
            fetchPosts();
        } else showError(1);
    }

    /**
     * Types 1, 2 and 3 pick the header, description and image; each text comes from the localized
     * table, with an empty string when the key is missing. Callers pass 1 when there is no
     * network, 2 for failed requests and 3 for empty results. Any other type only sets the retry
     * text and shows the view.
     */
    private void showError(int type) {
        retryTextView.setText(Appconstant.localLanguageList.get(197, ""));
        if (type == 1) {
            headerText.setText(Appconstant.localLanguageList.get(191, ""));
            descText.setText(Appconstant.localLanguageList.get(192, ""));
            errorImage.setImageResource(R.drawable.img_app_no_internet_conncted);
        } else if (type == 2) {
            headerText.setText(Appconstant.localLanguageList.get(193, ""));
            descText.setText(Appconstant.localLanguageList.get(194, ""));
            errorImage.setImageResource(R.drawable.img_app_something_went_wrong);
        } else if (type == 3) {
            headerText.setText(Appconstant.localLanguageList.get(195, ""));
            descText.setText(Appconstant.localLanguageList.get(196, ""));
            errorImage.setImageResource(R.drawable.img_app_no_data_found);
        }
        errorView.setVisibility(View.VISIBLE);
    }

    private void hideError() {
        errorView.setVisibility(View.GONE);
    }

    //Fetch all feeds from server
    private void fetchPosts() {
        // The group id goes into exactly one of the community or portfolio parameters, and the
        // other stays 0.
        int communityId = 0, portfolioId = 0;
        if (isGroupPortfolio == 0) communityId = groupId;
        else portfolioId = groupId;

        QuasabexAPI service = APIclient.getClient().create(QuasabexAPI.class);
        // Utils.calculateHeader derives the header from the user id, token, community id, cursor,
        // role, module id and language joined into one string, so the header differs from page to
        // page.
        String finalHeader = Utils.calculateHeader(userId + accessToken + communityId + paginationTime + groupRole + moduleModel.getModuleId() + langCode);
        moduleCall = service.GetModulePostListView3(finalHeader, userId, accessToken, langCode, communityId, moduleModel.getModuleId(), moduleModel.getDesignId(), groupRole, paginationTime, portfolioId);
        // On Android, Retrofit delivers these callbacks on the main thread, so they can change the
        // views and the list directly.
        moduleCall.enqueue(new Callback<DesignViewModel3>() {
            @Override
            public void onResponse(Call<DesignViewModel3> call, Response<DesignViewModel3> response) {
                try {
                    // A paginationTime of 0 means a full load or refresh. The loader is hidden and
                    // both lists are emptied before the response is checked, so even a failed
                    // reload leaves the list empty.
                    if (paginationTime == 0) {
                        loaderView.setVisibility(View.GONE);
                        modulePosts.clear();
                        updatedDates.clear();
                        adapter.notifyDataSetChanged();
                    }

                    if (response.isSuccessful()) {
                        // msgcode 1 carries posts and 0 means there are none for this request. 99
                        // logs the user out through Utils, and 100 clears the preferences and
                        // restarts at the splash screen. Any other code changes nothing except the
                        // refresh indicator.
                        if (response.body().getMsgcode() == 1) {
                            if (response.body().getModulePostList().size() > 0) {
                                // Each new post's updated date is recorded next to it, so that the
                                // next cursor can be the minimum of all loaded dates.
                                modulePosts.addAll(response.body().getModulePostList());

                                for (int i = 0; i < response.body().getModulePostList().size(); i++) {
                                    updatedDates.add(response.body().getModulePostList().get(i).getUpdatedUnixDate());
                                }

                                // On a page load, addAll puts the new rows after the null
                                // placeholder; removing the placeholder shifts them down, and they
                                // are announced from that index. With the placeholder at 20 and 10
                                // new posts, index 20 is removed and indices 20 to 29 are
                                // inserted.
                                if (paginationTime == 0) adapter.notifyDataSetChanged();
                                else {
                                    modulePosts.remove(loadMorePosition);
                                    adapter.notifyItemRemoved(loadMorePosition);
                                    adapter.notifyItemRangeInserted(loadMorePosition, response.body().getModulePostList().size());
                                }
                                // A page with results means more pages may follow.
                                canLoadMore = true;

                            } else {
                                // An empty page on a full load shows the no-data view, and on a
                                // page load it removes the placeholder. In both cases paging stays
                                // off until a later response with posts sets canLoadMore again.
                                if (modulePosts.size() == 0) {
                                    showError(3);
                                    canLoadMore = false;
                                } else {
                                    canLoadMore = false;
                                    modulePosts.remove(loadMorePosition);
                                    adapter.notifyItemRemoved(loadMorePosition);
                                }
                            }
                        } else if (response.body().getMsgcode() == 0) {
                            // msgcode 0 ends paging on a page load and removes the placeholder. On
                            // a full load it shows the no-data view but leaves paging enabled.
                            if (paginationTime > 0) {
                                canLoadMore = false;
                                modulePosts.remove(loadMorePosition);
                                adapter.notifyItemRemoved(loadMorePosition);
                                hideError();
                            } else {
                                canLoadMore = true;
                                showError(3);
                            }
                        } else if (response.body().getMsgcode() == 99) {
                            Utils.UserPrefLogout(getApplicationContext());
                        } else if (response.body().getMsgcode() == 100) {
                            Utils.showToastShort(response.body().getMessage(), ActivityModuleScreenDesignView12.this);
                            // Preferences are cleared before the task is reset, so the splash
                            // screen starts without the stored user values.
                            prefs.edit().clear().apply();
                            finish();
                            Intent splashIntent = new Intent(ActivityModuleScreenDesignView12.this, SplashScreenActivity.class);
                            // NEW_TASK together with CLEAR_TASK removes this activity and the rest
                            // of the task before the splash screen starts.
                            splashIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(splashIntent);
                        }
                    } else {

                        // For a non-2xx response, a page load keeps paging enabled so that
                        // scrolling can retry, shows snackbar type 2 and drops the placeholder. A
                        // full load shows the generic error view.
                        if (paginationTime > 0) {
                            canLoadMore = true;
                            Utils.ShowLongSnakeBarForFeedList(ActivityModuleScreenDesignView12.this, 2);
                            modulePosts.remove(loadMorePosition);
                            adapter.notifyItemRemoved(loadMorePosition);
                        } else {
                            showError(2);
                        }
                    }

                } catch (Exception e) {
                    // Any exception thrown while reading the body, such as a missing body, is
                    // handled the same way as an unsuccessful response.
                    if (paginationTime > 0) {
                        canLoadMore = true;
                        Utils.ShowLongSnakeBarForFeedList(ActivityModuleScreenDesignView12.this, 2);
                        modulePosts.remove(loadMorePosition);
                        adapter.notifyItemRemoved(loadMorePosition);
                    } else {
                        showError(2);
                    }
                    e.printStackTrace();
                }

                // The refresh spinner stops and the list becomes visible after every outcome of
                // onResponse, including the logout branches.
                swipeRefresh.setRefreshing(false);
                swipeRefresh.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(Call<DesignViewModel3> call, Throwable t) {
                // A canceled call leaves the views untouched. Other failures follow the same
                // page-load or full-load split as an unsuccessful response, and also hide the
                // loader.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    if (paginationTime > 0) {
                        canLoadMore = true;
                        Utils.ShowLongSnakeBarForFeedList(ActivityModuleScreenDesignView12.this, 2);
                        modulePosts.remove(loadMorePosition);
                        adapter.notifyItemRemoved(loadMorePosition);
                    } else {
                        showError(2);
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
        // fabPost opens the add screen with request code 144; onActivityResult answers a RESULT_OK
        // for that code with a full refresh. A tap on the error view retries loadFeed.
        switch (view.getId()) {
            case R.id.fabPost:
                Intent intent = new Intent(ActivityModuleScreenDesignView12.this, ActivityAddModulePostView12.class);
                intent.putExtra("is_group_portfolio", isGroupPortfolio);
                intent.putExtra("post_type", "add");
                intent.putExtra("module_id", moduleModel.getModuleId());
                intent.putExtra("module_name", moduleModel.getName());
                intent.putExtra("group_id", groupId);
                intent.putExtra("group_name", groupName);
                intent.putExtra("module_cat_module_id", moduleModel.getCat_module_id());
                intent.putExtra("module_design_id", moduleModel.getDesignId());
                intent.putExtra("screen_design_view_id", moduleModel.getScreen_view_id());
                startActivityForResult(intent, 144);
                Bungee.slideUp(ActivityModuleScreenDesignView12.this);
                break;
            case R.id.relative_error:
                loadFeed();
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    //Register Event bus
    @Override
    public void onStart() {
        super.onStart();
        // The activity receives GlobalBusEvents only between onStart and onStop; Otto does not
        // deliver events to an unregistered subscriber, so events posted while the activity is
        // stopped never change the list.
        TieApp.getInstance().register(ActivityModuleScreenDesignView12.this);
    }

    //Unregister Event Bus
    @Override
    public void onStop() {
        super.onStop();
        TieApp.getInstance().unregister(ActivityModuleScreenDesignView12.this);
    }

    //Getting response from other activities
    @Subscribe
    public void getMessage(GlobalBusEvents mApplicationEvents) {
        // Events are ignored while the list is empty. The message string, compared
        // case-insensitively, picks the action, and the event position is used directly as an
        // index into modulePosts.
        if (modulePosts != null && modulePosts.size() > 0)
            if (mApplicationEvents.getMessage().equalsIgnoreCase("view")) {
                if (mApplicationEvents.getIs_success()) {
                    // A successful view adds one to that post's visit count and redraws every row.
                    modulePosts.get(mApplicationEvents.getPosition()).setVisitCount(modulePosts.get(mApplicationEvents.getPosition()).getVisitCount() + 1);
                    adapter.notifyDataSetChanged();
                }

            } else {
                // An edit event first fetches the post's full details, with a progress dialog
                // shown while waiting, and then opens the edit screen with them.
                if (mApplicationEvents.getMessage().equalsIgnoreCase("edit")) {
                    int position = mApplicationEvents.getPosition();
                    Utils.ShowProgressDialog(ActivityModuleScreenDesignView12.this, "Fetching details....");
                    int communityId = 0, portfolioId = 0;
                    if (isGroupPortfolio == 0) communityId = groupId;
                    else portfolioId = groupId;

                    // Stored in a final local because the anonymous callback below reads its data
                    // id.
                    final DesignViewModel3.ModulePostList postList = modulePosts.get(position);
                    // The header string joins the user id, the token, the literal 0, the post's
                    // data id and the literal 2.
                    String finalHeader = Utils.calculateHeader(userId + accessToken + "0" + postList.getDataId() + "2");
                    APIclient.getClient().create(QuasabexAPI.class).GetModuleDetailAsy(finalHeader, userId, accessToken, langCode, 0, postList.getDataId(), communityId, 0, moduleModel.getModuleId(), moduleModel.getDesignId(), 2, portfolioId, "").enqueue(new Callback<DataGroupModulePostDetails>() {
                        @Override
                        public void onResponse(Call<DataGroupModulePostDetails> call, Response<DataGroupModulePostDetails> response) {
                            // The progress dialog is hidden before anything else, so it closes
                            // whatever the response contains.
                            Utils.HideProgressDialog();
                            try {
                                if (response.isSuccessful()) {
                                    if (response.body().getMsgcode() == 1) {
                                        // Only the first feed detail is used; when the list is
                                        // empty, the server's message is shown instead.
                                        if (response.body().getFeedDetails().size() > 0) {
                                            DataGroupModulePostDetails.FeedDetail feedDetail = response.body().getFeedDetails().get(0);
                                            Intent intent = new Intent(ActivityModuleScreenDesignView12.this, ActivityAddModulePostView12.class);
                                            intent.putExtra("is_group_portfolio", isGroupPortfolio);
                                            intent.putExtra("_type", "normal");
                                            intent.putExtra("post_type", "edit");
                                            intent.putExtra("post_detail_model", feedDetail);
                                            intent.putExtra("data_id", postList.getDataId());
                                            intent.putExtra("module_id", moduleModel.getModuleId());
                                            intent.putExtra("module_name", moduleModel.getName());
                                            intent.putExtra("group_id", groupId);
                                            intent.putExtra("group_name", groupName);
                                            intent.putExtra("module_cat_module_id", moduleModel.getCat_module_id());
                                            intent.putExtra("module_design_id", moduleModel.getDesignId());
                                            intent.putExtra("screen_design_view_id", moduleModel.getScreen_view_id());
                                            // Uses the same request code 144 as the add button, so
                                            // a successful edit reloads the whole list.
                                            startActivityForResult(intent, 144);
                                            Bungee.slideUp(ActivityModuleScreenDesignView12.this);
                                        } else Utils.showToastShort(response.body().getMessage(), ActivityModuleScreenDesignView12.this);
                                    } else if (response.body().getMsgcode() == 0) Utils.showToastShort("" + response.body().getMessage(), ActivityModuleScreenDesignView12.this);
                                    else if (response.body().getMsgcode() == 99) Utils.UserPrefLogout(getApplicationContext());
                                    else if (response.body().getMsgcode() == 100) {
                                        Utils.showToastShort(response.body().getMessage(), ActivityModuleScreenDesignView12.this);
                                        prefs.edit().clear().apply();
                                        finish();
                                        Intent splashIntent = new Intent(ActivityModuleScreenDesignView12.this, SplashScreenActivity.class);
                                        splashIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(splashIntent);
                                    }
                                } else Utils.showToastShortForErrorOccured(ActivityModuleScreenDesignView12.this);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<DataGroupModulePostDetails> call, Throwable t) {
                            if (!call.isCanceled()) {
                                t.printStackTrace();
                                Utils.HideProgressDialog();
                                Utils.showToastShortForErrorOccured(ActivityModuleScreenDesignView12.this);
                            }
                        }
                    });
                } else {
                    if (mApplicationEvents.getMessage().equalsIgnoreCase("Deleted")) {
                        if (mApplicationEvents.getIs_success()) {
                            // A successful delete removes the row at the event position and
                            // announces only that removal, then shows a localized confirmation; a
                            // failure shows a different localized message.
                            modulePosts.remove(mApplicationEvents.getPosition());
                            adapter.notifyItemRemoved(mApplicationEvents.getPosition());
                            Utils.showToastShort(Appconstant.localLanguageList.get(998, "") , ActivityModuleScreenDesignView12.this);
                        } else {
                            Utils.showToastShort(Appconstant.localLanguageList.get(999, ""), ActivityModuleScreenDesignView12.this);
                        }

                    } else if (mApplicationEvents.getMessage().equalsIgnoreCase("follow")) {
                        if (mApplicationEvents.getIs_success()) {
                            // On success the followable flag is toggled: 1 becomes 0 and any other
                            // value becomes 1. The adapter is not notified here, so the change
                            // appears when the row is next bound.
                            int is_followable = 1;
                            if (modulePosts.get(mApplicationEvents.getPosition()).getIsFollowable() == 1) {
                                is_followable = 0;
                            }
                            modulePosts.get(mApplicationEvents.getPosition()).setIsFollowable(is_followable);
                        }

                    } else if (mApplicationEvents.getMessage().equalsIgnoreCase("Priority")) {
                        if (mApplicationEvents.getIs_success()) {
                            // A successful priority change reloads the list from the first page
                            // instead of patching one row.
                            refreshFeed();
                        }
                    } else if (mApplicationEvents.getMessage().equalsIgnoreCase("Disable")) {
                        if (mApplicationEvents.getIs_success()) {
                            // Toggles the disabled flag the same way as follow: 1 becomes 0 and
                            // any other value becomes 1.
                            int is_disable = 1;
                            if (modulePosts.get(mApplicationEvents.getPosition()).getIs_disable() == 1) {
                                is_disable = 0;
                            }
                            modulePosts.get(mApplicationEvents.getPosition()).setIs_disable(is_disable);
                        }
                    }
                }
            }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Request code 144 comes back from the add and edit screens; a RESULT_OK reloads from the
        // first page.
        if (requestCode == 144) {
            if (resultCode == RESULT_OK) refreshFeed();

        } else if (requestCode == commentRequestCode) {
            // The comment screen returns the row index, the new comment count and the commented
            // flag; that row is updated in place and redrawn. Any missing extra defaults to 0.
            if (resultCode == RESULT_OK) {
                int feedPos = 0, commentCount = 0, isYouCommentForAPI = 0;
                try {
                    commentCount = intent.getIntExtra("comment_count", 0);
                    feedPos = intent.getIntExtra("feed_pos", 0);
                    isYouCommentForAPI = intent.getIntExtra("is_you_commented", 0);

                    DesignViewModel3.ModulePostList model = modulePosts.get(feedPos);
                    model.setCommentCount(commentCount);
                    model.setIsYouCommented(isYouCommentForAPI);
                    adapter.notifyItemChanged(feedPos);

                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

        } else if (requestCode == detailRequestCode) {

            if (resultCode == RESULT_OK) {
                // If is_refresh is true, the whole list reloads. Otherwise the follow and disable
                // flags returned by the detail screen are copied onto the row at position; this is
                // skipped when the position is past the end of the list.
                boolean isRefresh = intent.getBooleanExtra("is_refresh", false);
                int is_following = 0, is_disable = 0, position = 0;
                try {
                    is_following = intent.getIntExtra("follow", 0);
                    is_disable = intent.getIntExtra("disable", 0);
                    position = intent.getIntExtra("position", 0);

                    if (isRefresh) refreshFeed();
                    else {
                        if (modulePosts.size() > position) {
                            modulePosts.get(position).setIsFollowable(is_following);
                            modulePosts.get(position).setIs_disable(is_disable);
                        }
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == refreshRequestCode && resultCode == RESULT_OK) {
            // Only an explicit is_refresh of true triggers a reload for this request code.
            boolean isRefresh = intent.getBooleanExtra("is_refresh", false);
            if (isRefresh) {
                try {
                    refreshFeed();
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Sets the exit transition while the activity is pausing; it uses the scale and translate
        // animations in the reverse roles of the ones set in onCreate.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    /**
     * Wrapper for {@link LinearLayoutManager} that swallows {@link IndexOutOfBoundsException} when laying out children.
     */
    final class SafeLayoutManager extends LinearLayoutManager {

        SafeLayoutManager(Context context) {
            super(context);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            // The exception is printed and not rethrown, so this layout pass ends without crashing
            // the activity.
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }
}
