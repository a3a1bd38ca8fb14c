/*
 * Shows a paged list of posts for one module of a community or portfolio group, fetched from the
 * server through Retrofit. onCreate reads the group and module from the intent extras, fills the
 * shared localized-string map from SQLite when it is empty, wires the list, add button, swipe
 * refresh and error view, then calls initialLoad. The first load, pull-to-refresh and scroll
 * paging all go through fetchModulePosts, which uses lastItemDate as a cursor: 0 asks for the
 * first page and replaces the list, while a nonzero value appends an older page behind a null
 * placeholder row. The scroll listener and the response callback share postList, postDates,
 * hasMorePages, loadingPosition and the color counters.
 */
package com.quasabex.startupWeb.module;

import adapter.module.AdapterModuleDesignView7;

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
import com.quasabex.startupWeb.userProfile.ActivityUserFullProfileDetailView;

import customclass.GlobalBusEvents;

import database.SqliteDB;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import model.localModelData.DataLocalForStoreModuleAndFeedDetails;
import model.localModelData.DataLocalForThreeDotDialog;
import model.module.DesignViewModel2;

import retrofit2.Call;
import retrofit2.Response;

import spencerstudios.com.bungeelib.Bungee;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;
import util.Utils;

/**
 * Acts as its own click listener for the floating add button and the error view. It also receives
 * bus events between onStart and onStop.
 */
public class ActivityModuleScreenDesignView7 extends AppCompatActivity implements View.OnClickListener {
    RecyclerView postRecyclerView;
    AdapterModuleDesignView7 adapter;
    private Call<DesignViewModel2> postListCall;
    private FloatingActionButton addPostButton;
    private SwipeRefreshLayout swipeRefreshLayout;

    private View loaderView;
    private View errorView;
    private ImageView errorImage;
    private TextView errorHeadText;
    private TextView errorDescText;
    private TextView retryText;

    /**
     * Not read or written anywhere in this class.
     */
    boolean loadEnabled = true;
    private String userId = "";
    private String accessToken = "";
    private String languageCode = "";
    /**
     * Adapter backing list. While an older page is loading, it holds a null entry at
     * loadingPosition that the adapter shows as a loading row.
     */
    List<DesignViewModel2.ModulePostList> postList = new ArrayList<>();

    /**
     * Creation dates of the listed posts. Its minimum becomes lastItemDate when the next, older
     * page is requested.
     */
    private ArrayList<Long> postDates = new ArrayList<>();
    private int groupId = 0;
    private String groupName = "";
    private String groupRole = "";
    /**
     * Allows scroll paging only while true. It is set to false as soon as a request starts, so
     * further scrolling cannot queue a second request. It is set back to true when a page arrives
     * or when a paging request fails.
     */
    private boolean hasMorePages = true;
    /**
     * Index of the null placeholder row. The response handlers remove the row at this index, so it
     * must stay valid until the request ends.
     */
    int loadingPosition=0;
    /**
     * Paging cursor sent to the server: 0 means the first page and makes the response replace the
     * list. Otherwise it is the oldest known creation date.
     */
    private long lastItemDate = 0;
    /**
     * Runs through 2, 1, -2, -1 and back to 2 to make the alternating row-color pattern; see the
     * loop in onResponse.
     */
    private int colorCycleCounter = 2;
    private boolean isChangeColor = true;
    /**
     * 0 marks the first post after a reset. That post always gets the changed color, and the value
     * 10 then only means "not first".
     */
    private int loadCounter = 0;
    /**
     * 0 selects community mode (community theme, groupId sent as the community id); any other
     * value selects portfolio mode.
     */
    private int isGroupPortfolio = 0;
    private DataLocalForStoreModuleAndFeedDetails moduleDetails = null;
    private DataLocalForThreeDotDialog threeDotDialogData = null;
    private SharedPreferences prefs;
    private SqliteDB database;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        // finish() does not end onCreate. When the extras are missing, setup carries on until the
        // moduleDetails null check below returns.
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            isGroupPortfolio = extras.getInt("is_group_portfolio");
            groupId = extras.getInt("group_id");
            groupName = extras.getString("group_name");
            groupRole = extras.getString("group_role");
            moduleDetails=(DataLocalForStoreModuleAndFeedDetails)extras.getSerializable("model");
        } else {
            finish();
        }

        // The theme must be set before super.onCreate and setContentView, so the views are
        // inflated with the group type's colors.
        if (isGroupPortfolio == 0) {
            setTheme(R.style.AppThemeCommunity);
        } else {
            setTheme(R.style.AppThemePortfolio);
        }

        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        setContentView(R.layout.activity_module_screen_design_view_list);

        database = SqliteDB.getInstance(this);
        // Loads the localized strings only once per process, while the static map is empty. Each
        // cursor row gives an int key in column 0 and its text in column 1. A read failure is only
        // logged, and the map may then stay empty, so lookups fall back to "".
        if (Appconstant.localLanguageList.size() <= 0) {
            Appconstant.localLanguageList.clear();
            try {

                Cursor c = database.ShowTableLngStrList();
                if (c.getCount() != 0) {
                    c.moveToFirst();
                    while (!c.isAfterLast()) {
                        Appconstant.localLanguageList.put(c.getInt(0), c.getString(1));
                        c.moveToNext();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.mSwipeRefreshLayout);
        this.loaderView = findViewById(R.id.relative_loader);
        this.errorView = findViewById(R.id.relative_error);
        this.errorImage = (ImageView) findViewById(R.id.imgErrorImage);
        this.errorHeadText = (TextView) findViewById(R.id.txtHeadetText);
        this.errorDescText = (TextView) findViewById(R.id.txtDesc);
        this.retryText = (TextView) findViewById(R.id.txtTapToRetry);

        swipeRefreshLayout.setColorSchemeResources(R.color.solid_one, R.color.color_registered, R.color.color_completed);
        this.postRecyclerView = (RecyclerView) findViewById(R.id.modulePostRecyclerView);
        this.addPostButton = (FloatingActionButton) findViewById(R.id.fabPost);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // Only holds when assertions are enabled; otherwise a missing action bar would fail on the
        // next call.
        assert actionBar != null;

        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        // A missing module model would break the title, the adapter and every request, so the
        // screen closes here before anything else is set up.
        if (this.moduleDetails == null) {
            finish();
            return;
        }

        actionBar.setTitle("" + moduleDetails.getName());

        // Users without add access get no add button, so the add screen cannot be opened from
        // here.
        if (moduleDetails.getIsPostAddAccess() == 0) {
            this.addPostButton.setVisibility(View.GONE);
        }

        // Missing preferences fall back to "x" for the id and token and "en" for the language.
        // These values then go into every request and its header hash.
        prefs = getApplicationContext().getSharedPreferences("startweb_local_pref", android.content.Context.MODE_PRIVATE);
        this.userId = prefs.getString("extra_user_id", "x");
        this.accessToken = prefs.getString("extra_access_token", "x");
        this.languageCode = prefs.getString("extra_current_lngcode", "en");
        adapter = new AdapterModuleDesignView7(this, this.postList, moduleDetails, isGroupPortfolio);

        // RecyclerView does not allow adapter changes during a scroll callback. The placeholder
        // insert below is therefore posted to the message queue instead of being notified
        // directly.
        final LinearLayoutManager layoutManager = new SafeLinearLayoutManager(this);
        postRecyclerView.setHasFixedSize(true);
        postRecyclerView.setItemAnimator(new DefaultItemAnimator());
        postRecyclerView.setLayoutManager(layoutManager);
        postRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        this.addPostButton.setOnClickListener(this);
        this.errorView.setOnClickListener(this);

        this.adapter.setOnItemClickListener(new AdapterModuleDesignView7.OnItemClickListener() {
            @Override
            public void onItemClick(int position, int viewId) {

                // position -1 is ignored. viewId 0 opens the poster's full profile, and viewId 1
                // opens the three-dot action dialog for the post; other ids do nothing.
                if (position != -1) {
                    DesignViewModel2.ModulePostList selectedItem = postList.get(position);
                    if (viewId == 0) {
                        Intent profileIntent = new Intent(ActivityModuleScreenDesignView7.this, ActivityUserFullProfileDetailView.class);
                        profileIntent.putExtra("other_userID", selectedItem.getSelectedUserId());
                        startActivity(profileIntent);
                    } else if (viewId == 1) {

                        String isDeleteAccessLocalFlag = moduleDetails.getIsPostDeleteAccess() + "";

                        // the author of a post may always delete it
                        if (isDeleteAccessLocalFlag.equalsIgnoreCase("0") && selectedItem.getUserId().equalsIgnoreCase(userId)) {
                            isDeleteAccessLocalFlag = "1";
                        }

                        // Most arguments are fixed zeros or empty strings for this screen. Only
                        // the post, group, module, design and owner ids and the computed delete
                        // flag vary.
                        threeDotDialogData = new DataLocalForThreeDotDialog(0, selectedItem.getDataId(), 0,
                                groupId, moduleDetails.getModuleId(), moduleDetails.getScreen_view_id(), moduleDetails.getDesignId(),
                                selectedItem.getUserId(), 0, "", 0, isDeleteAccessLocalFlag, "0", 0, 0, 0, 0, 0,
                                isGroupPortfolio);

                        Utils.DialogForThreeDotAction(ActivityModuleScreenDesignView7.this, position,
                                threeDotDialogData, userId, accessToken, languageCode);
                    }
                }
            }
        });

        this.postRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Paging starts only on a downward scroll. Two conditions must both hold: the last
                // adapter item is within the visible range, and the bottom of the last child lies
                // inside the list. Example: with 3 visible children from position 7 and 10 items,
                // 3 + 7 >= 10 passes.
                if (dy > 0) {
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    if (hasMorePages && (visibleItemCount + firstVisibleItemPosition >= totalItemCount)
                            && recyclerView.getChildAt(recyclerView.getChildCount() - 1).getBottom() <= recyclerView.getHeight()) {
                        if (Utils.isNetworkAvailable(ActivityModuleScreenDesignView7.this)) {
                            // Closing the gate before the request prevents a duplicate request
                            // while this one is in flight. lastItemDate becomes the oldest date
                            // seen, so the server returns posts older than those shown.
                            hasMorePages = false;
                            lastItemDate = Collections.min(postDates);
                            loadingPosition = adapter.getItemCount();
                            // Appends the null loading row at the adapter's current count. The
                            // response code later removes it at the same index.
                            postList.add(null);
                            postRecyclerView.post(new Runnable() {
                                @Override
                                public void run() {
                                    adapter.notifyItemInserted(loadingPosition);
                                    postRecyclerView.scrollToPosition(loadingPosition);
                                }
                            });
                            fetchModulePosts();
                        } else {
                            Utils.ShowLongSnakeBarForFeedList(ActivityModuleScreenDesignView7.this, 1);
                        }
                    }
                }
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshList();
            }
        });

        initialLoad();
    }

    /**
     * Shows the refresh spinner and, on the next message, reloads from the first page. Setting
     * lastItemDate to 0 makes the response clear the list and all color state. hasMorePages stays
     * false until a page arrives.
     */
    private void refreshList() {
        swipeRefreshLayout.setRefreshing(true);
        if (!Utils.isNetworkAvailable(ActivityModuleScreenDesignView7.this)) {
            swipeRefreshLayout.setRefreshing(false);
            Utils.ShowLongSnakeBarForFeedList(ActivityModuleScreenDesignView7.this, 1);
        }

        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (Utils.isNetworkAvailable(ActivityModuleScreenDesignView7.this)) {
                    hideError();
                    lastItemDate = 0;
                    hasMorePages = false;
                    fetchModulePosts();
                } else {
                    Utils.ShowLongSnakeBarForFeedList(ActivityModuleScreenDesignView7.this, 1);
                }
            }
        });
    }

    /**
     * Used on screen start and on tapping the error view. It hides the list behind the full-screen
     * loader until the first response, or shows the no-network state (1) when offline.
     */
    private void initialLoad() {
        if (Utils.isNetworkAvailable(ActivityModuleScreenDesignView7.this)) {
            hideError();
            this.loaderView.setVisibility(View.VISIBLE);
            this.swipeRefreshLayout.setVisibility(View.GONE);
            fetchModulePosts();
        }else{
            showErrorState(1);
        }
    }

    /**
     * States used in this class: 1 when offline at initial load, 2 after a server error or
     * exception, and 3 when the first page is empty. Any other value keeps the previous texts and
     * image but still shows the error view.
     */
    private void showErrorState(int state) {

        retryText.setText(Appconstant.localLanguageList.get(197, ""));

        if (state == 1) {
            errorHeadText.setText(Appconstant.localLanguageList.get(191, ""));
            errorDescText.setText(Appconstant.localLanguageList.get(192, ""));
            errorImage.setImageResource(R.drawable.img_app_no_internet_conncted);
        } else if (state == 2) {
            errorHeadText.setText(Appconstant.localLanguageList.get(193, ""));
            errorDescText.setText(Appconstant.localLanguageList.get(194, ""));
            errorImage.setImageResource(R.drawable.img_app_something_went_wrong);
        } else if (state == 3) {
            errorHeadText.setText(Appconstant.localLanguageList.get(195, ""));
            errorDescText.setText(Appconstant.localLanguageList.get(196, ""));
            errorImage.setImageResource(R.drawable.img_app_no_data_found);
        }

        this.errorView.setVisibility(View.VISIBLE);
    }

    private void hideError() {
        this.errorView.setVisibility(View.GONE);
    }

    /**
     * Builds and enqueues one request for the next page. The group id is sent either as the
     * community id or as the portfolio id, and the other id is 0.
     */
    private void fetchModulePosts() {

        int communityId = 0;
        int portfolioId = 0;
        if (isGroupPortfolio == 0) {// 0 is a community group, anything else a portfolio
            communityId = groupId;
        } else {
            portfolioId = groupId;
        }
        // The header value comes from these fields joined in exactly this order. Changing the
        // order or a value here changes the header sent by Utils.calculateHeader.
        String hashValue = userId + accessToken + groupRole + portfolioId + this.moduleDetails.getModuleId() + lastItemDate + communityId;
        this.postListCall = APIclient.getClient().create(QuasabexAPI.class).GetModulePostListView2(Utils.calculateHeader(hashValue),
                userId, accessToken, languageCode,
                communityId, moduleDetails.getModuleId(), this.moduleDetails.getDesignId(),
                groupRole, lastItemDate, portfolioId);

        // Retrofit runs this callback on the main thread, so the views and the shared list can be
        // updated directly.
        this.postListCall.enqueue(new retrofit2.Callback<DesignViewModel2>() {
            @Override
            public void onResponse(Call<DesignViewModel2> call, Response<DesignViewModel2> response) {

                try {
                    // A first-page response clears the list, the dates and the color cycle before
                    // adding anything, so a refresh replaces the list instead of appending to it.
                    if (lastItemDate == 0) {
                        loaderView.setVisibility(View.GONE);
                        postList.clear();
                        postDates.clear();
                        colorCycleCounter = 2;
                        isChangeColor = true;
                        loadCounter = 0;
                        adapter.notifyDataSetChanged();
                    }
                    if (response.isSuccessful()) {

                        if (response.body().getMsgcode() == 1) {

                            if (response.body().getModulePostList().size() > 0) {
                                postList.addAll(response.body().getModulePostList());

                                // Walks every non-null entry of postList, not only the new page.
                                // It records its date and continues the color cycle. Starting from
                                // a reset, the flags run true, false, false, true, true, false,
                                // false: the first post is true, and after it the counter goes 2→1
                                // (false), 1→0→-2 (false), -2→-1 (true), -1→0→2 (true).
                                for (int i = 0; i < postList.size(); i++) {
                                    if (postList.get(i) != null) {
                                        postDates.add(postList.get(i).getCreatedUnixDate());

                                        if (loadCounter != 0) {

                                            if (colorCycleCounter > 0) {
                                                isChangeColor = false;
                                                colorCycleCounter--;

                                                if (colorCycleCounter == 0) {
                                                    colorCycleCounter = -2;
                                                }
                                            } else if (colorCycleCounter < 0) {
                                                isChangeColor = true;
                                                colorCycleCounter++;

                                                if (colorCycleCounter == 0) {
                                                    colorCycleCounter = 2;
                                                }
                                            }
                                        } else {
                                            loadCounter = 10;
                                            isChangeColor = true;
                                        }

                                        postList.get(i).setIs_change_color(isChangeColor);
                                    }
                                }

                                // On a later page, the placeholder is removed first. Everything
                                // from its old index to the end of the list is then reported as
                                // inserted. Example: the placeholder at 20 and 10 new posts give
                                // 30 entries after removal, so 10 are inserted at 20.
                                if (lastItemDate == 0) {
                                    adapter.notifyDataSetChanged();
                                } else {
                                    postList.remove(loadingPosition);
                                    adapter.notifyItemRemoved(loadingPosition);
                                    adapter.notifyItemRangeInserted(loadingPosition, postList.size() - loadingPosition);
                                }

                                hasMorePages = true;

                            } else {

                                // An empty list body with msgcode 1 ends paging. With no posts at
                                // all, the screen shows the no-data state; otherwise only the
                                // placeholder row is dropped.
                                if (postList.size() == 0) {
                                    showErrorState(3);
                                    hasMorePages = false;
                                } else {
                                    hasMorePages = false;
                                    postList.remove(loadingPosition);
                                    adapter.notifyItemRemoved(loadingPosition);
                                }
                            }
                        } else if (response.body().getMsgcode() == 0) {

                            // msgcode 0 on a later page means no older posts: paging stops and the
                            // placeholder goes away. On the first page, the no-data state is
                            // shown, but paging stays enabled.
                            if (lastItemDate > 0) {
                                hasMorePages = false;
                                postList.remove(loadingPosition);
                                adapter.notifyItemRemoved(loadingPosition);
                                hideError();

                            } else {
                                hasMorePages = true;
                                showErrorState(3);
                            }
                        } else if (response.body().getMsgcode() == 99) {
                            // msgcode 99 signs the user out through Utils. msgcode 100 shows the
                            // server message, wipes all local preferences and restarts at the
                            // splash screen in a new task that replaces the current back stack.
                            Utils.UserPrefLogout(getApplicationContext());
                        } else if (response.body().getMsgcode() == 100) {
                            Utils.showToastShort(response.body().getMessage(), ActivityModuleScreenDesignView7.this);
                            prefs.edit().clear().apply();
                            finish();
                            Intent i = new Intent(ActivityModuleScreenDesignView7.this, SplashScreenActivity.class);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(i);
                        }
                    } else {

                        // A failed HTTP status, or an exception while handling the body, is
                        // treated the same way. On a later page, it keeps paging enabled so the
                        // user can scroll again, shows a snackbar and removes the placeholder. On
                        // the first page, it shows the error state 2.
                        if (lastItemDate > 0) {
                            hasMorePages = true;
                            Utils.ShowLongSnakeBarForFeedList(ActivityModuleScreenDesignView7.this, 2);
                            postList.remove(loadingPosition);
                            adapter.notifyItemRemoved(loadingPosition);
                        } else {
                            showErrorState(2);
                        }
                    }
                } catch (Exception e) {

                    if (lastItemDate > 0) {
                        hasMorePages = true;
                        Utils.ShowLongSnakeBarForFeedList(ActivityModuleScreenDesignView7.this, 2);
                        postList.remove(loadingPosition);
                        adapter.notifyItemRemoved(loadingPosition);
                    } else {
                        showErrorState(2);
                    }

                    e.printStackTrace();
                }

                // Runs after every handled response, including the exception path. It stops the
                // spinner and shows the list that initialLoad hid.
                swipeRefreshLayout.setRefreshing(false);
                swipeRefreshLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(Call<DesignViewModel2> call, Throwable t) {
                // A canceled call does nothing, so the loader, spinner and list keep their current
                // state.
                if (!call.isCanceled()) {
                    t.printStackTrace();

                    if (lastItemDate > 0) {
                        hasMorePages = true;
                        Utils.ShowLongSnakeBarForFeedList(ActivityModuleScreenDesignView7.this, 2);
                        postList.remove(loadingPosition);
                        adapter.notifyItemRemoved(loadingPosition);
                    } else {
                        showErrorState(2);
                    }
                    if (loaderView != null) {
                        loaderView.setVisibility(View.GONE);
                    }

                    swipeRefreshLayout.setRefreshing(false);
                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {

            // Tapping the error view retries the full first load.
            case R.id.relative_error:
                initialLoad();
                break;

            // Opens the add-post screen with the group and module details it needs. Request code
            // 144 is matched in onActivityResult to refresh the list once a post is added.
            case R.id.fabPost:
                Intent store_intent = new Intent(this, ActivityAddModulePostView7.class);
                store_intent.putExtra("is_group_portfolio", isGroupPortfolio);
                store_intent.putExtra("_type", "normal");
                store_intent.putExtra("post_type", "add");//ADD
                store_intent.putExtra("module_id", moduleDetails.getModuleId());
                store_intent.putExtra("module_name", moduleDetails.getName());
                store_intent.putExtra("group_id", groupId);
                store_intent.putExtra("group_name", groupName);
                store_intent.putExtra("module_cat_module_id", moduleDetails.getCat_module_id());
                store_intent.putExtra("module_design_id", moduleDetails.getDesignId());
                store_intent.putExtra("screen_design_view_id", moduleDetails.getScreen_view_id());
                startActivityForResult(store_intent, 144);
                Bungee.slideUp(this);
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
        /**
         * Here we're registering the eventbus in our acitivty.
         */
        TieApp.getInstance().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        /**
         * Here we're unregistering from the event bus.
         * So no objects of this class will receive events.
         */
        TieApp.getInstance().unregister(this);
    }

    /**
     * Only reacts while the list has posts. A successful "Deleted" message reloads from the first
     * page and shows string 998, while a failed one only shows string 999. Other messages are
     * ignored.
     */
    @Subscribe
    public void getMessage(GlobalBusEvents events) {

        if (postList != null && postList.size() > 0) {

            if (events.getMessage().equalsIgnoreCase("Deleted")) {

                if (events.getIs_success()) {
                    refreshList();
                    Utils.showToastShort(Appconstant.localLanguageList.get(998, ""), this);

                } else {
                    Utils.showToastShort(Appconstant.localLanguageList.get(999, ""), this);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 144 && resultCode == RESULT_OK) {
            refreshList();
        }
    }

    /**
     * Plays the closing transition that pairs with the opening animation set in onCreate.
     */
    @Override
    public void onPause() {
        super.onPause();
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    /**
     * Lets a layout pass log an IndexOutOfBoundsException, which RecyclerView can raise when the
     * list and the adapter's notifications disagree, instead of crashing the activity.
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
}
