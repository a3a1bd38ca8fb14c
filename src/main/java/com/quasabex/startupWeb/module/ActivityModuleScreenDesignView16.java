/*
 * Shows one module's posts for a group or portfolio as a two-column RecyclerView grid, loaded page
 * by page from the QuasabexAPI module-post endpoint. onCreate reads the group and module from the
 * intent, builds the grid and its listeners, then calls loadData, which calls fetchPosts.
 * fetchPosts is the one loader: pageOffset 0 means a full reload, and a nonzero offset appends a
 * page behind a null placeholder row. postList, postIds, pageOffset, lastPosition and canLoadMore
 * are shared by the scroll listener, fetchPosts' callbacks, the Otto bus handler and
 * onActivityResult. Post rows open a details screen, an image viewer or a three-dot action dialog,
 * and child screens and bus events change rows in place or trigger refreshList.
 */
package com.quasabex.startupWeb.module;

import adapter.module.AdapterModuleDesignView16;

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
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.allother.ActivityImgViewer;
import com.quasabex.startupWeb.allother.SplashScreenActivity;
import com.quasabex.startupWeb.allother.TieApp;

import customclass.GlobalBusEvents;

import database.SqliteDB;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import model.localModelData.DataLocalForImageShare;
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

public class ActivityModuleScreenDesignView16 extends AppCompatActivity implements View.OnClickListener {
    /**
     * Singleton SQLite handle from SqliteDB.getInstance, used here only to fill the shared
     * language string table when it is empty.
     */
    private SqliteDB db;
    SharedPreferences prefs;
    RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefresh;
    private View loaderView, errorView;
    private ImageView errorImage;
    private TextView errorHeaderText, errorDescText, errorRetryText;
    private String userId = "";
    private String accessToken = "";
    AdapterModuleDesignView16 adapter;
    /**
     * Rows the adapter shows, in server order; while a later page loads, a null placeholder sits
     * at index lastPosition.
     */
    List<DesignViewModel3.ModulePostList> postList = new ArrayList<>();
    /**
     * updatedUnixDate of every loaded post, kept in step with postList; its smallest value is the
     * cursor sent when asking for the next page.
     */
    private ArrayList<Long> postIds = new ArrayList<>();
    private FloatingActionButton fabPost;
    private String languageCode = "";
    /**
     * Either a community group id or a portfolio id, depending on isGroupPortfolio; fetchPosts
     * sends it in whichever of the two request fields applies.
     */
    int groupId = 0;
    int isGroupPortfolio = 0;
    String groupName = "";
    private String groupRole = "";
    /**
     * Gate for infinite scroll: set false as soon as a page request starts so scroll events can't
     * start a second one, and set true again only in the response paths that allow more paging.
     */
    private boolean canLoadMore = true;
    /**
     * Adapter index where the loading placeholder was inserted; the response handlers remove the
     * row at this index.
     */
    int lastPosition = 0;
    /**
     * Paging cursor: 0 asks for the first page and makes the response replace the list, and any
     * other value is the oldest loaded updatedUnixDate, asking for older posts.
     */
    private long pageOffset = 0;
    /**
     * Request codes matched in onActivityResult; the add and edit screens use the literal 144
     * instead.
     */
    private final int commentRequestCode = 1785;
    private final int detailsRequestCode = 2185;
    private final int refreshRequestCode = 5687;
    /**
     * The list call most recently enqueued by fetchPosts.
     */
    private Call<DesignViewModel3> feedCall;

    /**
     * Module settings and access flags from the intent; the same reference is given to the
     * adapter, and its feed and data ids are overwritten before it is passed to the details
     * screen.
     */
    DataLocalForStoreModuleAndFeedDetails moduleModel = null;
    /**
     * Rebuilt on every row tap or three-dot tap from the tapped post and this screen's
     * permissions.
     */
    private DataLocalForThreeDotDialog threeDotDialogModel = null;
    private DataLocalForLikeCommentView likeCommentModel = null;
    private boolean isActive = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Extras are read before super.onCreate because isGroupPortfolio chooses the theme, and
        // the theme must be set before any view is inflated.
        Bundle bundle = getIntent().getExtras();
        // finish() does not stop this method; a null bundle leaves moduleModel null, and the check
        // further down returns before any view is touched.
        if (bundle != null) {
            groupId = bundle.getInt("group_id");
            isGroupPortfolio = bundle.getInt("is_group_portfolio"); // 0 community 1 -protfolio
            groupName = bundle.getString("group_name");
            groupRole = bundle.getString("group_role");
            moduleModel = (DataLocalForStoreModuleAndFeedDetails) bundle.getSerializable("model");
        } else finish();

        if (isGroupPortfolio == 0) {
            this.setTheme(R.style.AppThemeCommunity);
        } else this.setTheme(R.style.AppThemePortfolio);

        // Runs after setTheme so the chosen community or portfolio theme applies to the inflated
        // layout.
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);

        setContentView(R.layout.activity_module_screen_design_view_list);

        db = SqliteDB.getInstance(this);
        // The language table is shared app-wide, so it is filled from the SQLite string table only
        // on first use; each cursor row maps an int key in column 0 to text in column 1, and the
        // error texts below read from it.
        if (Appconstant.localLanguageList.size() <= 0){
            Appconstant.localLanguageList.clear();
            try {
                Cursor c = db.ShowTableLngStrList();
                if(c.getCount() >0){
                    c.moveToFirst();
                    while(!c.isAfterLast()){
                        Appconstant.localLanguageList.put(c.getInt(0),  c.getString(1));
                        c.moveToNext();
                    }
                }
            }catch (Exception e){e.printStackTrace();}
        }

        // Also covers a bundle without a "model" extra, or a missing bundle, so every later use of
        // moduleModel can assume it is set.
        if (moduleModel == null) {
            finish();
            return;
        }

        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.mSwipeRefreshLayout);
        loaderView = findViewById(R.id.relative_loader);
        errorView = findViewById(R.id.relative_error);
        errorImage = (ImageView) findViewById(R.id.imgErrorImage);
        errorHeaderText = (TextView) findViewById(R.id.txtHeadetText);
        errorDescText = (TextView) findViewById(R.id.txtDesc);
        errorRetryText = (TextView) findViewById(R.id.txtTapToRetry);
        swipeRefresh.setColorSchemeResources(R.color.solid_one, R.color.color_registered, R.color.color_completed);
        recyclerView = (RecyclerView) findViewById(R.id.modulePostRecyclerView);
        fabPost = (FloatingActionButton) findViewById(R.id.fabPost);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        assert actionBar != null;
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setTitle("" + moduleModel.getName());

        // Users without add access get no add button; the add screen is reachable only through it.
        if (moduleModel.getIsPostAddAccess() == 0) fabPost.setVisibility(View.GONE);

        prefs = getApplicationContext().getSharedPreferences("startweb_local_pref", MODE_PRIVATE);
        // "x" and "en" are the fallbacks when nothing is stored; all three values go into every
        // request and into its header string.
        userId = prefs.getString("extra_user_id", "x");
        accessToken = prefs.getString("extra_access_token", "x");
        languageCode = prefs.getString("extra_current_lngcode", "en");

        adapter = new AdapterModuleDesignView16(this, postList, moduleModel, isGroupPortfolio);
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        // The grid has two columns: view type 0 (a normal post) takes one cell, so two posts share
        // a row, and any other view type spans the full width.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                switch (adapter.getItemViewType(position)) {
                    case 0:
                        return 1;
                    default:
                        return 2; //number of columns in the grid
                }
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        fabPost.setOnClickListener(this);
        errorView.setOnClickListener(this);

        // Tap callback from the adapter: actionKey 0 opens the post, actionKey 1 opens the
        // three-dot action dialog, and both build the same permission model first.
        adapter.setOnItemClickListener(new AdapterModuleDesignView16.OnItemClickListener() {
            @Override
            public void onItemClick(int position, int actionKey, String v) {
                // A bound position indexes postList directly.
                if (position != RecyclerView.NO_POSITION) {
                    DesignViewModel3.ModulePostList postModel = postList.get(position);
                    if (actionKey == 0) {
                        // Module-level access flags arrive as ints and are turned into "0"/"1"
                        // strings for the dialog model; an author always gets delete and edit
                        // rights on their own post, e.g. module delete access 0 and a post whose
                        // userId equals the current user gives isDeletable "1".
                        String isDeletable = "" + moduleModel.getIsPostDeleteAccess();
                        String isEditable = "" + moduleModel.getIsPostEditAccess();

                        if (isDeletable.equalsIgnoreCase("0") && postModel.getUserId().equalsIgnoreCase(userId))
                            isDeletable = "1";
                        if (isEditable.equalsIgnoreCase("0") && postModel.getUserId().equalsIgnoreCase(userId))
                            isEditable = "1";

                        // 1 when the viewer wrote the post or has the "admin" role in the group,
                        // otherwise 0.
                        int isOwnerOrAdmin = (postModel.getUserId().equalsIgnoreCase(userId) || groupRole.equalsIgnoreCase("admin")) ? 1 : 0;
                        int follow_Access = Appconstant.Gis_allow_follow_access;
                        int priorityAccess = Appconstant.Gis_allow_priority_access;

                        threeDotDialogModel = new DataLocalForThreeDotDialog(0, postModel.getDataId(), 0, groupId,
                                moduleModel.getModuleId(), moduleModel.getScreen_view_id(), moduleModel.getDesignId(),
                                postModel.getUserId(), postModel.getIsHighPriority(),
                                postModel.getExpiryTime(),
                                postModel.getIsFollowable(),//int followable 0not 1yes
                                isDeletable, isEditable, postModel.getIs_disable(),
                                isOwnerOrAdmin, follow_Access, priorityAccess, 1, isGroupPortfolio);

                        // Points the shared module model at this post's data id with feed id 0
                        // before it is sent to the details screen.
                        moduleModel.setFeed_id(0);
                        moduleModel.setData_id(postModel.getDataId());

                        // A post with non-empty text_one opens the details screen for a result; a
                        // post with empty text_one opens the image straight in the viewer.
                        if (!postModel.getText_one().equalsIgnoreCase("")) {//normal
                            Intent intent = new Intent(ActivityModuleScreenDesignView16.this, ActivityModuleScreenDesignViewDetails16.class);
                            intent.putExtra("is_group_portfolio", isGroupPortfolio);
                            intent.putExtra("_type", "normal");
                            intent.putExtra("group_id", groupId);
                            intent.putExtra("group_name", groupName);
                            intent.putExtra("group_role", groupRole);
                            intent.putExtra("model", moduleModel);
                            intent.putExtra("model_three_dot", threeDotDialogModel);
                            // The adapter position is sent along and returned in the result, so
                            // onActivityResult can update the same postList entry.
                            intent.putExtra("position", position);
                            intent.putExtra("other_user_id", "");
                            startActivityForResult(intent, detailsRequestCode);
                        } else { // imgView
                            DataLocalForImageShare imgModel = new DataLocalForImageShare(postModel.getImg_url(), postModel.getUserName(), "");

                            Intent intent = new Intent(ActivityModuleScreenDesignView16.this, ActivityImgViewer.class);
                            intent.putExtra("model", imgModel);
                            startActivity(intent);
                        }
                    } else if (actionKey == 1) {
                        String isDeletable = "" + moduleModel.getIsPostDeleteAccess();
                        String isEditable = "" + moduleModel.getIsPostEditAccess();

                        if (isDeletable.equalsIgnoreCase("0") && postModel.getUserId().equalsIgnoreCase(userId))
                            isDeletable = "1";
                        if (isEditable.equalsIgnoreCase("0") && postModel.getUserId().equalsIgnoreCase(userId))
                            isEditable = "1";

                        int isOwnerOrAdmin = (postModel.getUserId().equalsIgnoreCase(userId) || groupRole.equalsIgnoreCase("admin")) ? 1 : 0;
                        int follow_Access = Appconstant.Gis_allow_follow_access;
                        int priorityAccess = Appconstant.Gis_allow_priority_access;

                        threeDotDialogModel = new DataLocalForThreeDotDialog(0, postModel.getDataId(), 0, groupId,
                                moduleModel.getModuleId(), moduleModel.getScreen_view_id(), moduleModel.getDesignId(),
                                postModel.getUserId(), postModel.getIsHighPriority(),
                                postModel.getExpiryTime(),
                                postModel.getIsFollowable(),//int followable 0not 1yes
                                isDeletable, isEditable, postModel.getIs_disable(),
                                isOwnerOrAdmin, follow_Access, priorityAccess, 1, isGroupPortfolio);
                        // The dialog gets the position too; its outcome comes back as a
                        // GlobalBusEvents message handled by getMessage.
                        Utils.DialogForThreeDotAction(ActivityModuleScreenDesignView16.this, position, threeDotDialogModel, userId, accessToken, languageCode);
                    }
                }
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls can trigger paging.
                if (dy > 0) {
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int pastVisibleItems = layoutManager.findFirstVisibleItemPosition();

                    if (canLoadMore) {
                        // True once the last adapter item is laid out, e.g. 4 visible children
                        // starting at position 8 with 12 items gives 4 + 8 >= 12.
                        if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                            View view = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
                            // Also requires the last child's bottom edge to be inside the list, so
                            // the next page is requested only when the user has reached the true
                            // end.
                            int diff = view.getBottom() - recyclerView.getHeight();
                            if (diff <= 0) {
                                if (Utils.isNetworkAvailable(ActivityModuleScreenDesignView16.this)) {
                                    canLoadMore = false;
                                    // Cursor for the next page: the oldest loaded timestamp, e.g.
                                    // postIds [1700, 1650, 1690] gives pageOffset 1650.
                                    pageOffset = Collections.min(postIds);
                                    // With 10 posts loaded, lastPosition is 10 and the placeholder
                                    // added next sits at index 10.
                                    lastPosition = adapter.getItemCount();
                                    // The null entry is the loading row; every response path for a
                                    // page with nonzero offset removes it at lastPosition.
                                    postList.add(null);
                                    // The insert notification is posted to the next frame because
                                    // RecyclerView does not allow adapter changes from inside a
                                    // scroll callback.
                                    recyclerView.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            adapter.notifyItemInserted(lastPosition);
                                            recyclerView.scrollToPosition(lastPosition);
                                        }
                                    });
                                    fetchPosts();
                                }else Utils.ShowLongSnakeBarForFeedList(ActivityModuleScreenDesignView16.this, 1);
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
    }

    /**
     * Pull-to-refresh and the refresh triggered by results and bus events: reloads from the first
     * page, replacing the list when the response arrives.
     */
    private void refreshList() {
        swipeRefresh.setRefreshing(true);
        // When offline the spinner is stopped at once; the posted runnable below checks the
        // network again and shows the snackbar itself.
        if (!Utils.isNetworkAvailable(ActivityModuleScreenDesignView16.this)) {
            swipeRefresh.setRefreshing(false);
            Utils.ShowLongSnakeBarForFeedList(ActivityModuleScreenDesignView16.this, 1);
        }

        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (Utils.isNetworkAvailable(ActivityModuleScreenDesignView16.this)) {
                    hideErrorState();
                    // Offset 0 makes fetchPosts' response clear postList and postIds before adding
                    // the new first page, and paging stays off until that response re-enables it.
                    pageOffset = 0;
                    canLoadMore = false;
                    fetchPosts();
                } else
                    Utils.ShowLongSnakeBarForFeedList(ActivityModuleScreenDesignView16.this, 1);
            }
        });
    }

    /**
     * First load and tap-to-retry: the full-screen loader replaces the list until fetchPosts'
     * response or failure handler shows it again.
     */
    private void loadData() {
        if (Utils.isNetworkAvailable(ActivityModuleScreenDesignView16.this)) {
            hideErrorState();
            loaderView.setVisibility(View.VISIBLE);
            swipeRefresh.setVisibility(View.GONE);
            fetchPosts();
        } else showErrorState(1);
    }

    /**
     * Codes: 1 offline, 2 request or parse failure, 3 no posts; all texts come from numbered
     * entries of the language table with an empty-string fallback, and any other code only shows
     * the panel with its current content.
     */
    private void showErrorState(int errorCode) {
        errorRetryText.setText(Appconstant.localLanguageList.get(197, ""));
        if (errorCode == 1) { //no internet connectivity
            errorHeaderText.setText(Appconstant.localLanguageList.get(191, ""));
            errorDescText.setText(Appconstant.localLanguageList.get(192, ""));
            errorImage.setImageResource(R.drawable.img_app_no_internet_conncted);
        } else if (errorCode == 2) {//something went wrong
            errorHeaderText.setText(Appconstant.localLanguageList.get(193, ""));
            errorDescText.setText(Appconstant.localLanguageList.get(194, ""));
            errorImage.setImageResource(R.drawable.img_app_something_went_wrong);
        } else if (errorCode == 3) {
            errorHeaderText.setText(Appconstant.localLanguageList.get(195, ""));
            errorDescText.setText(Appconstant.localLanguageList.get(196, ""));
            errorImage.setImageResource(R.drawable.img_app_no_data_found);
        }
        errorView.setVisibility(View.VISIBLE);
    }

    private void hideErrorState() {
        errorView.setVisibility(View.GONE);
    }

    /**
     * Requests one page from the offset in pageOffset and merges it into postList, clearing the
     * list first when the offset is 0.
     */
    private void fetchPosts() {
        int groupId1 = 0;
        int portfolioId = 0;

        // The server takes a group id and a portfolio id as separate fields; only the one matching
        // isGroupPortfolio carries groupId and the other is 0.
        if (isGroupPortfolio == 0) groupId1 = groupId;
        else portfolioId = groupId;

        // Header input is the plain concatenation of these values, e.g. user "12", token "ab",
        // group 5, offset 0, role "admin", module 7, "en" gives "12ab50admin7en"; portfolioId is
        // not part of it, so a portfolio request puts 0 there.
        String strForHEader = userId + accessToken + groupId1 + pageOffset + groupRole + moduleModel.getModuleId() + languageCode;
        String headerStr = Utils.calculateHeader(strForHEader);
        feedCall = APIclient.getClient().create(QuasabexAPI.class).GetModulePostListView3(headerStr, userId, accessToken, languageCode,
                groupId1, moduleModel.getModuleId(), moduleModel.getDesignId(), groupRole, pageOffset, portfolioId);
        feedCall.enqueue(new retrofit2.Callback<DesignViewModel3>() {
            @Override
            public void onResponse(Call<DesignViewModel3> call, Response<DesignViewModel3> response) {
                try {
                    // A first-page response replaces the list whatever its outcome, so old rows
                    // are cleared before the result is examined.
                    if (pageOffset == 0) {
                        loaderView.setVisibility(View.GONE);
                        postList.clear();
                        postIds.clear();
                        adapter.notifyDataSetChanged();
                    }
                    if (response.isSuccessful()) {
                        if (response.body().getMsgcode() == 1) {
                            if (response.body().getModulePostList().size() > 0) {
                                // On a later page the null placeholder is still at lastPosition,
                                // so the new posts are appended after it.
                                postList.addAll(response.body().getModulePostList());

                                for (int i = 0; i < response.body().getModulePostList().size(); i++) {
                                    postIds.add(response.body().getModulePostList().get(i).getUpdatedUnixDate());
                                }
                                if (pageOffset == 0) adapter.notifyDataSetChanged();
                                else {
                                    // Removing the placeholder moves the new posts down by one,
                                    // e.g. lastPosition 10 with 6 new posts: size 17 becomes 16,
                                    // and the inserted range is 10 to 15, which is 16 - 10 = 6
                                    // items.
                                    postList.remove(lastPosition);
                                    adapter.notifyItemRemoved(lastPosition);
                                    adapter.notifyItemRangeInserted(lastPosition, postList.size() - lastPosition);
                                }
                                // Paging is re-enabled after a non-empty page or a failed later
                                // page. Empty pages leave it off until a refresh.
                                canLoadMore = true;
                            } else {
                                // A cleared first page with no posts shows the no-data panel; a
                                // later empty page only drops the placeholder, which marks the end
                                // of the feed.
                                if (postList.size() == 0) {
                                    ActivityModuleScreenDesignView16.this.showErrorState(3);
                                    canLoadMore = false;
                                } else {
                                    canLoadMore = false;
                                    postList.remove(lastPosition);
                                    adapter.notifyItemRemoved(lastPosition);
                                }
                            }
                        } else if (response.body().getMsgcode() == 0) {
                            // msgcode 0 on a later page ends paging like an empty page; on the
                            // first page it shows the no-data panel and still leaves paging on.
                            if (pageOffset > 0) {
                                canLoadMore = false;
                                postList.remove(lastPosition);
                                adapter.notifyItemRemoved(lastPosition);
                                hideErrorState();
                            } else {
                                canLoadMore = true;
                                showErrorState(3);
                            }
                        } else if (response.body().getMsgcode() == 99) {
                            Utils.UserPrefLogout(getApplicationContext());
                        } else if (response.body().getMsgcode() == 100) {
                            Utils.showToastShort(response.body().getMessage(), ActivityModuleScreenDesignView16.this);
                            prefs.edit().clear().apply();
                            finish();
                            Intent intent = new Intent(ActivityModuleScreenDesignView16.this, SplashScreenActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    } else if (pageOffset > 0) {
                        canLoadMore = true;
                        Utils.ShowLongSnakeBarForFeedList(ActivityModuleScreenDesignView16.this, 2);
                        postList.remove(lastPosition);
                        adapter.notifyItemRemoved(lastPosition);
                    } else showErrorState(2);


                } catch (Exception e) {
                    // Handles a failure while reading the body, such as a null body, the same way
                    // as an HTTP error.
                    if (pageOffset > 0) {
                        canLoadMore = true;
                        Utils.ShowLongSnakeBarForFeedList(ActivityModuleScreenDesignView16.this, 2);
                        postList.remove(lastPosition);
                        adapter.notifyItemRemoved(lastPosition);
                    } else showErrorState(2);
                    e.printStackTrace();
                }
                // Runs for every handled response and undoes both refresh paths: the pull spinner
                // and the list hidden by loadData.
                swipeRefresh.setRefreshing(false);
                swipeRefresh.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(Call<DesignViewModel3> call, Throwable t) {
                // A cancelled call changes nothing on screen.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    if (pageOffset > 0) {
                        canLoadMore = true;
                        Utils.ShowLongSnakeBarForFeedList(ActivityModuleScreenDesignView16.this, 2);
                        postList.remove(lastPosition);
                        adapter.notifyItemRemoved(lastPosition);
                    } else {
                        ActivityModuleScreenDesignView16.this.showErrorState(2);
                    }
                    // The success path hides the loader only for first-page responses, so a
                    // failure must hide it here for the first load to leave the loader.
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fabPost:
                Intent intent = new Intent(ActivityModuleScreenDesignView16.this, ActivityAddModulePostView16.class);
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
                Bungee.slideUp(ActivityModuleScreenDesignView16.this);
                break;
            case R.id.relative_error:
                loadData();
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        // The Otto bus is registered only between onStart and onStop, so events posted while this
        // screen is stopped are not delivered to getMessage.
        super.onStart();
        TieApp.getInstance().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        TieApp.getInstance().unregister(this);
    }

    /**
     * Handles results of actions run from the three-dot dialog or other screens; every event
     * position indexes postList directly, and events are ignored while the list is empty.
     */
    @Subscribe
    public void getMessage(GlobalBusEvents events) {
        if (postList != null && postList.size() > 0) {
            if (events.getMessage().equalsIgnoreCase("view")) {
                if (events.getIs_success()) {
                    // Increments the local visit count of the viewed post and redraws all rows.
                    int visitCount = postList.get(events.getPosition()).getVisitCount();
                    postList.get(events.getPosition()).setVisitCount(visitCount + 1);
                    adapter.notifyDataSetChanged();
                }
                return;
            } else if (events.getMessage().equalsIgnoreCase("edit")) {
                // The position is captured as final so the async callback below can use it after
                // this method returns.
                final int pos = events.getPosition();
                Utils.ShowProgressDialog(ActivityModuleScreenDesignView16.this, "Fetching details....");

                int groupId1 = 0;
                int portfolioId = 0;

                if (isGroupPortfolio == 0) groupId1 = groupId;
                else portfolioId = groupId;
                final DesignViewModel3.ModulePostList post = postList.get(pos);
                String row_colm_position = "0";
                // Header input for the detail call: user id, token, row position "0", the post's
                // data id and "2", the same 2 sent as an argument of GetModuleDetailAsy.
                String headerStr = userId + accessToken + row_colm_position + post.getDataId() + "2";
                String headerRequest = Utils.calculateHeader(headerStr);

                APIclient.getClient().create(QuasabexAPI.class).GetModuleDetailAsy(headerRequest, userId, accessToken, languageCode, 0, post.getDataId(), groupId1, 0, moduleModel.getModuleId(),
                        moduleModel.getDesignId(), 2, portfolioId, "")
                        .enqueue(new Callback<DataGroupModulePostDetails>() {
                            @Override
                            public void onResponse(retrofit2.Call<DataGroupModulePostDetails> call, Response<DataGroupModulePostDetails> response) {
                                Utils.HideProgressDialog();
                                try {
                                    if (response.isSuccessful()) {
                                        // The first feed detail fills the add screen in "edit"
                                        // mode, which reports back with code 144 like the add
                                        // button, so a saved edit reloads the list.
                                        if (response.body().getMsgcode() == 1) {
                                            if (response.body().getFeedDetails().size() > 0) {
                                                DataGroupModulePostDetails.FeedDetail feedDetails = response.body().getFeedDetails().get(0);
                                                Intent intent = new Intent(ActivityModuleScreenDesignView16.this, ActivityAddModulePostView16.class);
                                                intent.putExtra("is_group_portfolio", isGroupPortfolio);
                                                intent.putExtra("_type", "normal");
                                                intent.putExtra("post_type", "edit");
                                                intent.putExtra("post_detail_model", feedDetails);
                                                intent.putExtra("data_id", post.getDataId());
                                                intent.putExtra("module_id", moduleModel.getModuleId());
                                                intent.putExtra("module_name", moduleModel.getName());
                                                intent.putExtra("group_id", groupId);
                                                intent.putExtra("group_name", groupName);
                                                intent.putExtra("module_cat_module_id", moduleModel.getCat_module_id());
                                                intent.putExtra("module_design_id", moduleModel.getDesignId());
                                                intent.putExtra("screen_design_view_id", moduleModel.getScreen_view_id());
                                                startActivityForResult(intent, 144);
                                                Bungee.slideUp(ActivityModuleScreenDesignView16.this);
                                            } else
                                                Utils.showToastShort(response.body().getMessage(), ActivityModuleScreenDesignView16.this);
                                        } else if (response.body().getMsgcode() == 0) { //on success data not found
                                            Utils.showToastShort("" + response.body().getMessage(), ActivityModuleScreenDesignView16.this);
                                        } else if (response.body().getMsgcode() == 99) {
                                            Utils.UserPrefLogout(getApplicationContext());
                                        } else if (response.body().getMsgcode() == 100) {
                                            Utils.showToastShort(response.body().getMessage(), ActivityModuleScreenDesignView16.this);
                                            prefs.edit().clear().apply();
                                            finish();
                                            Intent intent = new Intent(ActivityModuleScreenDesignView16.this, SplashScreenActivity.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent);
                                        }
                                    } else {
                                        Utils.showToastShortForErrorOccured(ActivityModuleScreenDesignView16.this);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(retrofit2.Call<DataGroupModulePostDetails> call, Throwable t) {
                                if (!call.isCanceled()) {
                                    t.printStackTrace();
                                    Utils.HideProgressDialog();
                                    Utils.showToastShortForErrorOccured(ActivityModuleScreenDesignView16.this);
                                }
                            }
                        });
                return;
            } else if (events.getMessage().equalsIgnoreCase("Deleted")) {
                if (events.getIs_success()) {
                    // Removes the row locally instead of reloading, so later positions shift down
                    // by one.
                    postList.remove(events.getPosition());
                    adapter.notifyItemRemoved(events.getPosition());
                    Utils.showToastShort(Appconstant.localLanguageList.get(998, ""), ActivityModuleScreenDesignView16.this);
                } else Utils.showToastShort(Appconstant.localLanguageList.get(999, ""), ActivityModuleScreenDesignView16.this);

            } else if (events.getMessage().equalsIgnoreCase("follow")) {
                if (events.getIs_success()) {
                    // Toggles the stored follow flag: 1 becomes 0 and any other value becomes 1;
                    // the same rule is used for the disable flag below.
                    int currSt = postList.get(events.getPosition()).getIsFollowable() == 1 ? 0 : 1;
                    postList.get(events.getPosition()).setIsFollowable(currSt);
                }
                return;
            }
            else if (events.getMessage().equalsIgnoreCase("Priority")){
                if (events.getIs_success()){
                    // A priority change reloads the list from the first page instead of updating
                    // one row.
                    refreshList();
                }
                return;
            }
            else if (events.getMessage().equalsIgnoreCase("Disable")) {
                if (events.getIs_success()) {
                    int currSt = postList.get(events.getPosition()).getIs_disable() == 1 ? 0 : 1;
                    postList.get(events.getPosition()).setIs_disable(currSt);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 144 comes from the add and edit screens; an OK result means the post list changed, so it
        // is reloaded from the first page.
        if (requestCode == 144) {
            if (resultCode == RESULT_OK) {
                refreshList();
            }
        } else if (requestCode == commentRequestCode) {
            if (resultCode == RESULT_OK) {
                // Missing extras default to 0, so a result without "feed_pos" updates the first
                // row.
                int comment_count = data.getIntExtra("comment_count", 0);
                int feed_pos = data.getIntExtra("feed_pos", 0);
                int is_you_comnt = data.getIntExtra("is_you_commented", 0);
                try {
                    DesignViewModel3.ModulePostList post = postList.get(feed_pos);
                    post.setCommentCount(comment_count);
                    post.setIsYouCommented(is_you_comnt);
                    adapter.notifyItemChanged(feed_pos);
                } catch (NumberFormatException er) {
                    er.printStackTrace();
                }
            }
        } else if (requestCode == detailsRequestCode) {
            if (resultCode == RESULT_OK) {
                // "is_refresh" from the details screen triggers a full reload; otherwise the
                // follow and disable flags it sends back replace those of the post at "position",
                // checked against the list size first.
                boolean is_delete = data.getBooleanExtra("is_refresh", false);
                int follow = data.getIntExtra("follow", 0);
                int disable = data.getIntExtra("disable", 0);
                int position = data.getIntExtra("position", 0);
                try {
                    if (is_delete) refreshList();
                    else if (postList.size() > position) {
                        postList.get(position).setIsFollowable(follow);
                        postList.get(position).setIs_disable(disable);
                    }

                } catch (NumberFormatException er) {
                    er.printStackTrace();
                }

            }
        } else if (requestCode == refreshRequestCode) {
            if (resultCode == RESULT_OK) {
                // Reloads only when the child screen reports "is_refresh" true.
                boolean isRefresh = data.getBooleanExtra("is_refresh", false);
                if (isRefresh) {
                    try {
                        refreshList();
                    } catch (NumberFormatException er) {
                        er.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Sets the scale and translate animation for leaving this screen, matching the one set in
        // onCreate for entering it.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

}
