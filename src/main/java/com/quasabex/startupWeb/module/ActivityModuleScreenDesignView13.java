/*
 * Shows a scrolling list of module posts for one group or group portfolio and keeps it in step
 * with the server and with other screens. onCreate reads the launch extras and applies a theme
 * before inflating. It loads the localized strings from SQLite when the shared cache is empty,
 * then wires the RecyclerView so that it and fetchPosts share one postList and call loadData.
 * Paging keeps the oldest loaded updated date as the cursor and marks the pending page with a null
 * footer row. Edits come from Otto events delivered to getMessage between onStart and onStop, and
 * from results in onActivityResult.
 */
package com.quasabex.startupWeb.module;

import adapter.module.AdapterModuleDesignView13;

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

public class ActivityModuleScreenDesignView13 extends AppCompatActivity implements View.OnClickListener {
    /**
     * Preferences holding the user id, access token and language code read in onCreate; cleared
     * entirely when the server answers with msgcode 100.
     */
    SharedPreferences prefs;

    private SqliteDB db;
    RecyclerView recyclerView;
    AdapterModuleDesignView13 adapter;
    private LinearLayoutManager layoutManager;

    /**
     * Last list request built by fetchPosts; each fetch replaces the reference.
     */
    private Call<DesignViewModel3> apiCall;

    private FloatingActionButton addPostButton;

    private SwipeRefreshLayout swipeRefresh;
    private View loaderView, errorView;
    private ImageView errorImage;
    private TextView headerText, descText, retryText;
    private String userId = "", accessToken = "", languageCode = "";

    /**
     * The adapter holds this same list instance, so every add or remove here must be followed by a
     * matching notify call. A null entry at loadMorePosition is the footer row for a page still
     * loading.
     */
    List<DesignViewModel3.ModulePostList> postList = new ArrayList<>();
    /**
     * Updated unix dates of every loaded post, appended in step with postList and cleared with it
     * on a first-page load; its minimum becomes the next page cursor.
     */
    private ArrayList<Long> updatedDates = new ArrayList<>();

    int groupId = 0, isGroupPortfolio = 0;
    String groupName = "";
    private String groupRole = "";
    /**
     * Gate for the scroll listener: set false while a page request is pending or after an empty
     * page, and true again after a page with posts or a failed load-more so scrolling can retry.
     */
    private boolean canLoadMore = true;
    /**
     * Index of the null footer row, equal to the adapter item count before the footer was added;
     * fetchPosts removes the footer at this index.
     */
    int loadMorePosition = 0;
    /**
     * Zero means first page or refresh, so the response replaces the list; any other value is the
     * oldest loaded updated date and the response is appended.
     */
    private long pageOffset = 0;
    /**
     * Request codes compared in onActivityResult; add and edit screens use the literal 144
     * instead.
     */
    private final int commentRequestCode = 1785, detailRequestCode = 2185, refreshRequestCode = 5687;

    DataLocalForStoreModuleAndFeedDetails model = null;
    private DataLocalForThreeDotDialog threeDotData = null;
    private DataLocalForLikeCommentView likeCommentData = null;

    private boolean isFirstVisit = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Extras are read before super.onCreate because the portfolio flag picks the theme, which
        // must be set before the view is created. When extras are missing, finish() does not stop
        // this method; model stays null and the check below returns.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            groupId = extras.getInt("group_id");
            isGroupPortfolio = extras.getInt("is_group_portfolio");
            groupName = extras.getString("group_name");
            groupRole = extras.getString("group_role");
            model = (DataLocalForStoreModuleAndFeedDetails) extras.getSerializable("model");
        } else finish();

        // Zero selects the community theme and any other value the portfolio theme; setTheme has
        // to run before super.onCreate and setContentView to affect the inflated layout.
        if (isGroupPortfolio == 0) setTheme(R.style.AppThemeCommunity);
        else setTheme(R.style.AppThemePortfolio);
        super.onCreate(savedInstanceState);
        // Enter animation; onPause sets the matching exit pair.
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        setContentView(R.layout.activity_module_screen_design_view_list);
        // initialize database
        db = SqliteDB.getInstance(this);

        // Fills the app-wide string cache only when it is empty. Column 0 is the integer key and
        // column 1 the text, the keys read later by showErrorState and the delete toasts. Any
        // exception is only logged, which can leave the cache partly filled.
        if (Appconstant.localLanguageList.size() <= 0) {
            Appconstant.localLanguageList.clear();
            try {
                Cursor strCursor = db.ShowTableLngStrList();
                if (strCursor.getCount() > 0) {
                    strCursor.moveToFirst();
                    while (!strCursor.isAfterLast()) {
                        Appconstant.localLanguageList.put(strCursor.getInt(0), strCursor.getString(1));
                        strCursor.moveToNext();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Covers both a missing extras bundle and a bundle without a serializable model; every
        // later step reads model.
        if (model == null) {
            finish();
            return;
        }

        swipeRefresh = findViewById(R.id.mSwipeRefreshLayout);
        loaderView = findViewById(R.id.relative_loader);
        errorView = findViewById(R.id.relative_error);
        errorImage = findViewById(R.id.imgErrorImage);
        headerText = findViewById(R.id.txtHeadetText);
        descText = findViewById(R.id.txtDesc);
        retryText = findViewById(R.id.txtTapToRetry);
        swipeRefresh.setColorSchemeResources(R.color.solid_one, R.color.color_registered, R.color.color_completed);
        recyclerView = findViewById(R.id.modulePostRecyclerView);
        addPostButton = findViewById(R.id.fabPost);

        Toolbar toolbar = findViewById(R.id.toolbar);
        // Setting the toolbar as action bar provides the home button that onOptionsItemSelected
        // turns into back navigation.
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        assert actionBar != null;
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setTitle("" + model.getName());

        // Without add-post access the button is removed from layout, so onClick never sees
        // fabPost.
        if (model.getIsPostAddAccess() == 0) addPostButton.setVisibility(View.GONE);

        prefs = getApplicationContext().getSharedPreferences("startweb_local_pref", Context.MODE_PRIVATE);
        // Missing keys fall back to "x" for the id and token and "en" for the language; these
        // values feed the request headers.
        userId = prefs.getString("extra_user_id", "x");
        accessToken = prefs.getString("extra_access_token", "x");
        languageCode = prefs.getString("extra_current_lngcode", "en");

        // The adapter receives the shared postList and model; it is attached before the layout
        // manager, and the list is still empty here.
        adapter = new AdapterModuleDesignView13(this, postList, model, isGroupPortfolio);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // A LinearLayoutManager subclass so that layout errors do not crash the screen.
        layoutManager = new ScrollSafeLayoutManager(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);

        addPostButton.setOnClickListener(this);
        errorView.setOnClickListener(this);
        // The position is checked against NO_POSITION first, then used to index postList, whose
        // order matches the adapter.
        adapter.setOnItemClickListener(new AdapterModuleDesignView13.OnItemClickListener() {
            @Override
            public void onItemClick(int position, int type, String tab_type) {
                // Type 0 opens the detail screen, type 1 opens the three-dot dialog and type 3
                // opens comments.
                if (position != RecyclerView.NO_POSITION) {
                    DesignViewModel3.ModulePostList postmodel = postList.get(position);
                    if (type == 0) {
                        String isDeleteAccess, isEditAccess, is_group_Admin;
                        int is_follow_allow, is_priority_allow;

                        isDeleteAccess = "" + model.getIsPostDeleteAccess();
                        isEditAccess = "" + model.getIsPostEditAccess();
                        // An author always gets delete and edit access on their own post, whatever
                        // the module grants. Example: module delete access 0, post user id "42",
                        // current user "42", so isDeleteAccess becomes "1". is_group_Admin is "1"
                        // for the author or for a role equal to "admin" ignoring case.
                        if (isDeleteAccess.equalsIgnoreCase("0") && postmodel.getUserId().equalsIgnoreCase(userId)) {
                            isDeleteAccess = "1";
                        }
                        if (isEditAccess.equalsIgnoreCase("0") && postmodel.getUserId().equalsIgnoreCase(userId)) {
                            isEditAccess = "1";
                        }
                        if (postmodel.getUserId().equalsIgnoreCase(userId) || groupRole.equalsIgnoreCase("admin")) {
                            is_group_Admin = "1";
                        } else is_group_Admin = "0";

                        // Follow and priority permissions come from app-wide values in
                        // Appconstant, not from the module model.
                        is_follow_allow = Appconstant.Gis_allow_follow_access;
                        is_priority_allow = Appconstant.Gis_allow_priority_access;

                        // All four branches pass identical arguments, including the two flags
                        // themselves, so whichever branch runs, the dialog data object gets the
                        // same fields.
                        if (is_priority_allow == 1 && is_follow_allow == 1) {
                            threeDotData = new DataLocalForThreeDotDialog(0, postmodel.getDataId(), 0, groupId, model.getModuleId(),
                                    model.getScreen_view_id(), model.getDesignId(), postmodel.getUserId(), postmodel.getIsHighPriority(),
                                    postmodel.getExpiryTime(), postmodel.getIsFollowable(), isDeleteAccess, isEditAccess, postmodel.getIs_disable(),
                                    Integer.parseInt(is_group_Admin), is_follow_allow, is_priority_allow, 1, isGroupPortfolio);
                        } else if (is_priority_allow == 1 && is_follow_allow == 0) {
                            threeDotData = new DataLocalForThreeDotDialog(0, postmodel.getDataId(), 0, groupId, model.getModuleId(),
                                    model.getScreen_view_id(), model.getDesignId(), postmodel.getUserId(), postmodel.getIsHighPriority(),
                                    postmodel.getExpiryTime(), postmodel.getIsFollowable(), isDeleteAccess, isEditAccess, postmodel.getIs_disable(),
                                    Integer.parseInt(is_group_Admin), is_follow_allow, is_priority_allow, 1, isGroupPortfolio);
                        } else if (is_priority_allow == 0 && is_follow_allow == 1) {
                            threeDotData = new DataLocalForThreeDotDialog(0, postmodel.getDataId(), 0, groupId, model.getModuleId(),
                                    model.getScreen_view_id(), model.getDesignId(), postmodel.getUserId(), postmodel.getIsHighPriority(),
                                    postmodel.getExpiryTime(), postmodel.getIsFollowable(), isDeleteAccess, isEditAccess, postmodel.getIs_disable(),
                                    Integer.parseInt(is_group_Admin), is_follow_allow, is_priority_allow, 1, isGroupPortfolio);
                        } else {
                            threeDotData = new DataLocalForThreeDotDialog(0, postmodel.getDataId(), 0, groupId, model.getModuleId(),
                                    model.getScreen_view_id(), model.getDesignId(), postmodel.getUserId(), postmodel.getIsHighPriority(),
                                    postmodel.getExpiryTime(), postmodel.getIsFollowable(), isDeleteAccess, isEditAccess, postmodel.getIs_disable(),
                                    Integer.parseInt(is_group_Admin), is_follow_allow, is_priority_allow, 1, isGroupPortfolio);
                        }

                        // Changes the shared model in place before it is serialized into the
                        // intent, so the detail screen receives the tapped post's data id; the
                        // model keeps these values afterwards.
                        model.setFeed_id(0);
                        model.setData_id(postmodel.getDataId());

                        Intent intent = new Intent(ActivityModuleScreenDesignView13.this, ActivityModuleScreenDesignViewDetails13.class);
                        intent.putExtra("is_group_portfolio", isGroupPortfolio);
                        intent.putExtra("_type", "normal");
                        intent.putExtra("group_id", groupId);
                        intent.putExtra("group_name", groupName);
                        intent.putExtra("group_role", groupRole);
                        intent.putExtra("model", model);
                        intent.putExtra("model_three_dot", threeDotData);
                        // Sent so the detail screen can return it under "position", which
                        // onActivityResult uses to update the same row.
                        intent.putExtra("position", position);
                        intent.putExtra("other_user_id", "");
                        startActivityForResult(intent, detailRequestCode);

                    } else if (type == 1) { // three dot clicked

                        // Same access rules as the detail branch above: author override for delete
                        // and edit, admin flag for author or "admin" role.
                        String isDeleteAccess, isEditAccess, is_group_Admin;
                        int is_follow_allow, is_priority_allow;

                        isDeleteAccess = "" + model.getIsPostDeleteAccess();
                        isEditAccess = "" + model.getIsPostEditAccess();
                        if (isDeleteAccess.equalsIgnoreCase("0") && postmodel.getUserId().equalsIgnoreCase(userId)) {
                            isDeleteAccess = "1";
                        }
                        if (isEditAccess.equalsIgnoreCase("0") && postmodel.getUserId().equalsIgnoreCase(userId)) {
                            isEditAccess = "1";
                        }
                        if (postmodel.getUserId().equalsIgnoreCase(userId) || groupRole.equalsIgnoreCase("admin")) {
                            is_group_Admin = "1";
                        } else is_group_Admin = "0";

                        is_follow_allow = Appconstant.Gis_allow_follow_access;
                        is_priority_allow = Appconstant.Gis_allow_priority_access;

                        if (is_priority_allow == 1 && is_follow_allow == 1) {
                            threeDotData = new DataLocalForThreeDotDialog(0, postmodel.getDataId(), 0, groupId, model.getModuleId(),
                                    model.getScreen_view_id(), model.getDesignId(), postmodel.getUserId(), postmodel.getIsHighPriority(),
                                    postmodel.getExpiryTime(), postmodel.getIsFollowable(), isDeleteAccess, isEditAccess, postmodel.getIs_disable(),
                                    Integer.parseInt(is_group_Admin), is_follow_allow, is_priority_allow, 1, isGroupPortfolio);
                        } else if (is_priority_allow == 1 && is_follow_allow == 0) {
                            threeDotData = new DataLocalForThreeDotDialog(0, postmodel.getDataId(), 0, groupId, model.getModuleId(),
                                    model.getScreen_view_id(), model.getDesignId(), postmodel.getUserId(), postmodel.getIsHighPriority(),
                                    postmodel.getExpiryTime(), postmodel.getIsFollowable(), isDeleteAccess, isEditAccess, postmodel.getIs_disable(),
                                    Integer.parseInt(is_group_Admin), is_follow_allow, is_priority_allow, 1, isGroupPortfolio);
                        } else if (is_priority_allow == 0 && is_follow_allow == 1) {
                            threeDotData = new DataLocalForThreeDotDialog(0, postmodel.getDataId(), 0, groupId, model.getModuleId(),
                                    model.getScreen_view_id(), model.getDesignId(), postmodel.getUserId(), postmodel.getIsHighPriority(),
                                    postmodel.getExpiryTime(), postmodel.getIsFollowable(), isDeleteAccess, isEditAccess, postmodel.getIs_disable(),
                                    Integer.parseInt(is_group_Admin), is_follow_allow, is_priority_allow, 1, isGroupPortfolio);
                        } else {
                            threeDotData = new DataLocalForThreeDotDialog(0, postmodel.getDataId(), 0, groupId, model.getModuleId(),
                                    model.getScreen_view_id(), model.getDesignId(), postmodel.getUserId(), postmodel.getIsHighPriority(),
                                    postmodel.getExpiryTime(), postmodel.getIsFollowable(), isDeleteAccess, isEditAccess, postmodel.getIs_disable(),
                                    Integer.parseInt(is_group_Admin), is_follow_allow, is_priority_allow, 1, isGroupPortfolio);
                        }

                        // The dialog gets the row position and credentials; getMessage later
                        // updates rows by the position carried in events.
                        Utils.DialogForThreeDotAction(ActivityModuleScreenDesignView13.this, position, threeDotData, userId, accessToken, languageCode);

                    } else if (type == 3) { // comment clicked

                        // Carries the post's current like, comment and visit counts so the comment
                        // screen starts from them.
                        likeCommentData = new DataLocalForLikeCommentView(0, postmodel.getDataId(), 0, groupId, model.getModuleId(),
                                model.getScreen_view_id(), model.getDesignId(), postmodel.getUserId(), postmodel.getIsYouLiked(),
                                postmodel.getIsYouCommented(), postmodel.getVisitCount(), postmodel.getLikeCount(), postmodel.getCommentCount(), isGroupPortfolio);

                        Intent intent = new Intent(ActivityModuleScreenDesignView13.this, ActivityCommentLikeViews.class);
                        intent.putExtra("feed_model", likeCommentData);
                        intent.putExtra("feed_pos", position);
                        // Opens the comment screen on its comments view; the result returns
                        // comment_count, feed_pos and is_you_commented.
                        intent.putExtra("tab_post", 1);
                        intent.putExtra("is_like", 0);
                        intent.putExtra("is_comment", 1);
                        intent.putExtra("is_view", 0);
                        startActivityForResult(intent, commentRequestCode); // OPEN COMMENT LIKE ACTIVITY
                    }
                }
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Paging is only considered on downward scrolls.
                if (dy > 0) {
                    int VisibleItem = layoutManager.getChildCount();
                    int TotalItem = layoutManager.getItemCount();
                    int FirstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    // True when the last adapter item is laid out. Example: 5 children, first
                    // visible 15, total 20 gives 5 + 15 >= 20, so the next page may load.
                    if (canLoadMore && (VisibleItem + FirstVisibleItem >= TotalItem)) {
                        // Also requires the last child's bottom edge to sit within the
                        // RecyclerView height, meaning the list is scrolled fully to its end.
                        if (recyclerView.getChildAt(recyclerView.getChildCount() - 1).getBottom() <= recyclerView.getHeight()) {
                            if (Utils.isNetworkAvailable(ActivityModuleScreenDesignView13.this)) {
                                // Cleared before anything else so further scroll events do not
                                // start a second request while this one is pending.
                                canLoadMore = false;
                                // The page cursor is the oldest loaded updated date. Example:
                                // loaded dates 1700, 1650 and 1690 give a pageOffset of 1650.
                                // Collections.min throws on an empty list, so this needs at least
                                // one loaded post.
                                pageOffset = Collections.min(updatedDates);
                                loadMorePosition = adapter.getItemCount();
                                // Null footer appended at the old item count; fetchPosts removes
                                // it at loadMorePosition however the request ends, except when the
                                // call is canceled.
                                postList.add(null);
                                // The notify and scroll are posted because RecyclerView does not
                                // accept adapter change notifications from inside a scroll
                                // callback.
                                recyclerView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        adapter.notifyItemInserted(loadMorePosition);
                                        recyclerView.scrollToPosition(loadMorePosition);
                                    }
                                });
                                fetchPosts();
                            } else {
                                // Offline: only a snackbar is shown, and canLoadMore stays true so
                                // a later scroll can retry.
                                Utils.ShowLongSnakeBarForFeedList(ActivityModuleScreenDesignView13.this, 1);
                            }
                        }
                    }
                }
            }
        });

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshList();
            }
        });
        loadData();
    } // OnCreate fun close

    class ScrollSafeLayoutManager extends LinearLayoutManager {

        ScrollSafeLayoutManager(Context context) {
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

    /**
     * The spinner turns on at once; when offline it is turned off and a snackbar shown. The posted
     * runnable checks connectivity again and, when online, resets pageOffset to zero so the
     * response replaces the whole list. canLoadMore stays false until a page with posts arrives.
     */
    private void refreshList() {
        swipeRefresh.setRefreshing(true);
        if (!Utils.isNetworkAvailable(this)) {
            swipeRefresh.setRefreshing(false);
            Utils.ShowLongSnakeBarForFeedList(ActivityModuleScreenDesignView13.this, 1);
        }
        // A Handler created on the main thread posts to its looper, so the fetch starts after the
        // current message and the spinner state has been applied.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (Utils.isNetworkAvailable(ActivityModuleScreenDesignView13.this)) {
                    hideError();
                    pageOffset = 0;
                    canLoadMore = false;
                    fetchPosts();
                } else {
                    Utils.ShowLongSnakeBarForFeedList(ActivityModuleScreenDesignView13.this, 1);
                }
            }
        });
    }

    /**
     * Used for the first load and for taps on the error view. It shows the full-screen loader and
     * hides the list until fetchPosts' callbacks show it again; offline shows the no-internet
     * state instead.
     */
    private void loadData() {
        if (Utils.isNetworkAvailable(this)) {
            hideError();
            loaderView.setVisibility(View.VISIBLE);
            swipeRefresh.setVisibility(View.GONE);
            fetchPosts();
        } else {
            showErrorState(1);
        }
    }

    /**
     * Type 1 means no internet, 2 a failed request, 3 no data; texts come from the localized cache
     * by integer key with a fallback value. Any other type only sets the retry text before showing
     * the error view.
     */
    private void showErrorState(int type) {
        retryText.setText(Appconstant.localLanguageList.get(197, ""));
        if (type == 1) { // internet
            headerText.setText(Appconstant.localLanguageList.get(191, ""));
            descText.setText(Appconstant.localLanguageList.get(192, ""));
            errorImage.setImageResource(R.drawable.img_app_no_internet_conncted);
        } else if (type == 2) { // error
            headerText.setText(Appconstant.localLanguageList.get(193, ""));
            descText.setText(Appconstant.localLanguageList.get(194, ""));
            errorImage.setImageResource(R.drawable.img_app_something_went_wrong);
        } else if (type == 3) { // no data
            headerText.setText(Appconstant.localLanguageList.get(195, ""));
            descText.setText(Appconstant.localLanguageList.get(196, ""));
            errorImage.setImageResource(R.drawable.img_app_no_data_found);
        }
        errorView.setVisibility(View.VISIBLE);
    }

    private void hideError() {
        errorView.setVisibility(View.GONE);
    }

    /**
     * The group id goes to exactly one of two parameters. Example: portfolio flag 1 and groupId 7
     * send 0 as group id and 7 as portfolio id. The header hashes the fields concatenated in this
     * fixed order, so changing fields or order changes the header value.
     */
    private void fetchPosts() {
        int groupId_ = 0, groupPortfolioId_ = 0;
        if (isGroupPortfolio == 0) groupId_ = groupId;
        else groupPortfolioId_ = groupId;
        String header = Utils.calculateHeader(userId + accessToken + groupId_ + pageOffset + groupRole + model.getModuleId() + languageCode);
        apiCall = APIclient.getClient().create(QuasabexAPI.class).GetModulePostListView3(header, userId, accessToken, languageCode,
                groupId_, model.getModuleId(), model.getDesignId(), groupRole, pageOffset, groupPortfolioId_);
        // Retrofit runs this request asynchronously and on Android delivers the callbacks on the
        // main thread, so views and postList can be changed directly.
        apiCall.enqueue(new Callback<DesignViewModel3>() {
            @Override
            public void onResponse(Call<DesignViewModel3> call, Response<DesignViewModel3> response) {
                try {
                    // A first-page result empties the list and dates before appending, whatever
                    // the response turns out to be.
                    if (pageOffset == 0) {
                        loaderView.setVisibility(View.GONE);
                        postList.clear();
                        updatedDates.clear();
                        adapter.notifyDataSetChanged();
                    }
                    if (response.isSuccessful()) {
                        if (response.body().getMsgcode() == 1) {
                            if (response.body().getModulePostList().size() > 0) {
                                // Posts and their updated dates are appended together so
                                // updatedDates always covers every loaded post.
                                postList.addAll(response.body().getModulePostList());
                                for (int i = 0; i < response.body().getModulePostList().size(); i++)
                                    updatedDates.add(response.body().getModulePostList().get(i).getUpdatedUnixDate());

                                // On load-more the new posts were appended after the footer.
                                // Example: footer at 20 and 10 new posts give size 31; removing
                                // index 20 leaves 30, and the range insert announces 30 - 20 = 10
                                // items from index 20.
                                if (pageOffset == 0) adapter.notifyDataSetChanged();
                                else {
                                    postList.remove(loadMorePosition);
                                    adapter.notifyItemRemoved(loadMorePosition);
                                    adapter.notifyItemRangeInserted(loadMorePosition, postList.size() - loadMorePosition);
                                }
                                canLoadMore = true;
                            } else if (postList.size() == 0) {
                                showErrorState(3);
                                canLoadMore = false;
                            } else {
                                canLoadMore = false;
                                postList.remove(loadMorePosition);
                                adapter.notifyItemRemoved(loadMorePosition);
                            }
                        } else if (response.body().getMsgcode() == 0) {
                            // msgcode 0 on a later page ends paging; on the first page it shows no
                            // data but leaves paging enabled.
                            if (pageOffset > 0) {
                                canLoadMore = false;
                                postList.remove(loadMorePosition);
                                adapter.notifyItemRemoved(loadMorePosition);
                                hideError();
                            } else {
                                canLoadMore = true;
                                showErrorState(3);
                            }
                        } else if (response.body().getMsgcode() == 99) {
                            // msgcode 99 hands logout to Utils; msgcode 100 shows the server
                            // message, clears every preference and restarts at the splash screen
                            // in a new task that clears the old one.
                            Utils.UserPrefLogout(getApplicationContext());
                        } else if (response.body().getMsgcode() == 100) {
                            Utils.showToastShort(response.body().getMessage(), ActivityModuleScreenDesignView13.this);
                            prefs.edit().clear().apply();
                            finish();
                            Intent in = new Intent(ActivityModuleScreenDesignView13.this, SplashScreenActivity.class);
                            in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(in);
                        }
                    } else {
                        // An unsuccessful HTTP status on a later page re-enables paging, removes
                        // the footer and shows a snackbar; on the first page it shows the error
                        // state.
                        if (pageOffset > 0) {
                            canLoadMore = true;
                            Utils.ShowLongSnakeBarForFeedList(ActivityModuleScreenDesignView13.this, 2);
                            postList.remove(loadMorePosition);
                            adapter.notifyItemRemoved(loadMorePosition);
                        } else showErrorState(2);
                    }
                } catch (Exception e) {
                    // Exceptions while reading the body, such as a null body, are handled like an
                    // unsuccessful status.
                    if (pageOffset > 0) {
                        canLoadMore = true;
                        Utils.ShowLongSnakeBarForFeedList(ActivityModuleScreenDesignView13.this, 2);
                        postList.remove(loadMorePosition);
                        adapter.notifyItemRemoved(loadMorePosition);
                    } else showErrorState(2);
                    e.printStackTrace();
                }
                // Runs after every non-throwing outcome, including logout and no-data, so the
                // refresh spinner always stops and the list becomes visible.
                swipeRefresh.setRefreshing(false);
                swipeRefresh.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(Call<DesignViewModel3> call, Throwable t) {
                // A canceled call changes nothing on screen; other failures get the same footer
                // and error handling as a bad response and also hide the full-screen loader.
                if (call.isCanceled()) {
                } else {
                    t.printStackTrace();
                    if (pageOffset > 0) {
                        canLoadMore = true;
                        Utils.ShowLongSnakeBarForFeedList(ActivityModuleScreenDesignView13.this, 2);
                        postList.remove(loadMorePosition);
                        adapter.notifyItemRemoved(loadMorePosition);
                    } else showErrorState(2);
                    if (loaderView != null) loaderView.setVisibility(View.GONE);
                    swipeRefresh.setRefreshing(false);
                    swipeRefresh.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fabPost:
                Intent intent = new Intent(ActivityModuleScreenDesignView13.this, ActivityAddModulePostView12.class);
                intent.putExtra("is_group_portfolio", isGroupPortfolio);
                intent.putExtra("post_type", "add");
                intent.putExtra("module_id", model.getModuleId());
                intent.putExtra("module_name", model.getName());
                intent.putExtra("group_id", groupId);
                intent.putExtra("group_name", groupName);
                intent.putExtra("module_cat_module_id", model.getCat_module_id());
                intent.putExtra("module_design_id", model.getDesignId());
                intent.putExtra("screen_design_view_id", model.getScreen_view_id());
                startActivityForResult(intent, 144);
                Bungee.slideUp(this);
                break;
            case R.id.relative_error:
                loadData();
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar home button behaves like back.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration through TieApp from start to stop brackets when getMessage receives events,
        // so a stopped screen gets none.
        TieApp.getInstance().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        TieApp.getInstance().unregister(this);
    }

    @Subscribe
    public void getMessage(GlobalBusEvents event) {
        if (postList != null && postList.size() > 0) {
            if (event.getMessage().equalsIgnoreCase("view")) {
                if (event.getIs_success()) {
                    postList.get(event.getPosition()).setVisitCount(postList.get(event.getPosition()).getVisitCount() + 1);
                    adapter.notifyDataSetChanged();
                }
            } else if (event.getMessage().equalsIgnoreCase("edit")) {
                int groupId_ = 0, groupPortfolioId_ = 0;
                int position = event.getPosition();
                // The progress dialog is hidden in onResponse and in any failure that is not a
                // cancel.
                Utils.ShowProgressDialog(ActivityModuleScreenDesignView13.this, "Fetching details....");
                if (isGroupPortfolio == 0) groupId_ = groupId;
                else groupPortfolioId_ = groupId;
                final DesignViewModel3.ModulePostList post = postList.get(position);
                // The literals 0 and 2 in the header string also appear among the call arguments,
                // so changing one means changing both.
                String header = Utils.calculateHeader(userId + accessToken + 0 + post.getDataId() + 2);
                Call<DataGroupModulePostDetails> call = APIclient.getClient().create(QuasabexAPI.class).GetModuleDetailAsy(header,
                        userId, accessToken, languageCode, 0, post.getDataId(), groupId_, 0, model.getModuleId(),
                        model.getDesignId(), 2, groupPortfolioId_, "");
                call.enqueue(new Callback<DataGroupModulePostDetails>() {
                    @Override
                    public void onResponse(Call<DataGroupModulePostDetails> call, Response<DataGroupModulePostDetails> response) {
                        Utils.HideProgressDialog();
                        try {
                            if (response.isSuccessful()) {
                                if (response.body().getMsgcode() == 1) {
                                    if (response.body().getFeedDetails().size() > 0) {
                                        DataGroupModulePostDetails.FeedDetail detail = response.body().getFeedDetails().get(0);
                                        // Edit also uses request code 144, so a successful save
                                        // refreshes the list through onActivityResult.
                                        Intent intent = new Intent(ActivityModuleScreenDesignView13.this, ActivityAddModulePostView13.class);
                                        intent.putExtra("is_group_portfolio", isGroupPortfolio);
                                        intent.putExtra("_type", "normal");
                                        intent.putExtra("post_type", "edit");
                                        intent.putExtra("post_detail_model", detail);
                                        intent.putExtra("data_id", post.getDataId());
                                        intent.putExtra("module_id", model.getModuleId());
                                        intent.putExtra("module_name", model.getName());
                                        intent.putExtra("group_id", groupId);
                                        intent.putExtra("group_name", groupName);
                                        intent.putExtra("module_cat_module_id", model.getCat_module_id());
                                        intent.putExtra("module_design_id", model.getDesignId());
                                        intent.putExtra("screen_design_view_id", model.getScreen_view_id());
                                        startActivityForResult(intent, 144);
                                        Bungee.slideUp(ActivityModuleScreenDesignView13.this);
                                    } else {
                                        Utils.showToastShort(response.body().getMessage(), ActivityModuleScreenDesignView13.this);
                                    }
                                } else if (response.body().getMsgcode() == 0) {
                                    Utils.showToastShort("" + response.body().getMessage(), ActivityModuleScreenDesignView13.this);
                                } else if (response.body().getMsgcode() == 99) {
                                    Utils.UserPrefLogout(getApplicationContext());
                                } else if (response.body().getMsgcode() == 100) {
                                    Utils.showToastShort(response.body().getMessage(), ActivityModuleScreenDesignView13.this);
                                    prefs.edit().clear().apply();
                                    finish();
                                    Intent in = new Intent(ActivityModuleScreenDesignView13.this, SplashScreenActivity.class);
                                    in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(in);
                                }
                            } else Utils.showToastShortForErrorOccured(ActivityModuleScreenDesignView13.this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<DataGroupModulePostDetails> call, Throwable t) {
                        if (call.isCanceled()) {
                        } else {
                            t.printStackTrace();
                            Utils.HideProgressDialog();
                            Utils.showToastShortForErrorOccured(ActivityModuleScreenDesignView13.this);
                        }
                    }
                });

            } else if (event.getMessage().equalsIgnoreCase("Deleted")) {
                if (event.getIs_success()) {
                    // The row is removed and announced at the same index; the toasts use localized
                    // strings for success and failure.
                    postList.remove(event.getPosition());
                    adapter.notifyItemRemoved(event.getPosition());
                    Utils.showToastShort(Appconstant.localLanguageList.get(998, ""), ActivityModuleScreenDesignView13.this);
                } else
                    Utils.showToastShort(Appconstant.localLanguageList.get(999, ""), ActivityModuleScreenDesignView13.this);
            } else if (event.getMessage().equalsIgnoreCase("follow")) {
                int followAble = 0;
                if (event.getIs_success()) {
                    // Toggle rule: a current value of 1 becomes 0, and any other value becomes 1.
                    if (postList.get(event.getPosition()).getIsFollowable() == 1) followAble = 0;
                    else followAble = 1;
                    postList.get(event.getPosition()).setIsFollowable(followAble);
                }
            } else if (event.getMessage().equalsIgnoreCase("Priority")) {
                // Priority changes can reorder posts, so the whole list is reloaded from the first
                // page.
                if (event.getIs_success()) refreshList();
            } else if (event.getMessage().equalsIgnoreCase("Disable")) {
                int disable = 0;
                if (event.getIs_success()) {
                    // Same toggle rule as follow: 1 becomes 0, anything else becomes 1.
                    if (postList.get(event.getPosition()).getIs_disable() == 1) disable = 0;
                    else disable = 1;
                    postList.get(event.getPosition()).setIs_disable(disable);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Add or edit saved: reload from the first page.
        if (requestCode == 144) {
            if (resultCode == RESULT_OK) refreshList();
        } else if (requestCode == commentRequestCode) {
            if (resultCode == RESULT_OK) {
                // Missing extras default to 0, so a result without feed_pos updates row 0.
                int commentCount = data.getIntExtra("comment_count", 0);
                int position = data.getIntExtra("feed_pos", 0);
                int user_have_commentd = data.getIntExtra("is_you_commented", 0);
                try {
                    DesignViewModel3.ModulePostList post = postList.get(position);
                    post.setCommentCount(commentCount);
                    post.setIsYouCommented(user_have_commentd);
                    adapter.notifyItemChanged(position);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == detailRequestCode) {
            // The detail screen either asks for a full reload or returns the post's follow and
            // disable flags, which are applied only when the position still lies inside the list.
            if (resultCode == RESULT_OK) {
                boolean is_refresh = data.getBooleanExtra("is_refresh", false);
                int is_follow = data.getIntExtra("follow", 0);
                int is_disable = data.getIntExtra("disable", 0);
                int position = data.getIntExtra("position", 0);
                try {
                    if (is_refresh) refreshList();
                    else {
                        if (postList.size() > position) {
                            postList.get(position).setIsFollowable(is_follow);
                            postList.get(position).setIs_disable(is_disable);
                        }
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == refreshRequestCode) {
            if (resultCode == RESULT_OK) {
                boolean is_refresh = data.getBooleanExtra("is_refresh", false);
                if (is_refresh) {
                    try {
                        refreshList();
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Exit animation that pairs with the enter animation set in onCreate.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }
}
