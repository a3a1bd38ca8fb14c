/*
 * Shows a module's categories for a group or portfolio in a paged, pull-to-refresh list, and
 * routes taps to screens that add, edit or open a category. onCreate reads the launch extras, sets
 * the theme and wires the views, adapter, scroll listener and refresh listener, then
 * loadInitialData starts the first fetchCategories request. fetchCategories sends pagingDate as
 * the paging cursor, and its callback fills the categories list that the adapter shares. The
 * callback records each server row's created date and updates the whole list or swaps a
 * placeholder row, depending on whether pagingDate is 0. The hasMore flag and a null placeholder
 * row stop scrolling from starting a second page request while one is pending.
 */
package com.quasabex.startupWeb.module;

import adapter.module.AdapterModuleDesignView23;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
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

import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.allother.SplashScreenActivity;
import com.quasabex.startupWeb.allother.TieApp;

import database.SqliteDB;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import model.localModelData.DataLocalForStoreModuleAndFeedDetails;
import model.module.DesignViewModel8Category;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;
import util.Utils;

/**
 * Handles taps on the error view through onClick, so tapping the error panel retries the first
 * page load.
 */
public class ActivityModuleScreenDesignView23 extends AppCompatActivity implements View.OnClickListener {
    /**
     * Opened in onCreate from "startweb_local_pref", and cleared entirely when the server answers
     * with message code 100.
     */
    private SharedPreferences prefs;

    private SqliteDB db;

    /**
     * Read from preferences in onCreate. They are sent with every request and also fed into the
     * header value, so they must be loaded before fetchCategories runs.
     */
    private String userId = "", accessToken = "", langCode = "";
    private SwipeRefreshLayout swipeRefresh;
    private View loaderView, errorView;
    private ImageView errorImage;

    private TextView headerText, descText, textTapToRetry;

    /**
     * The adapter is built over the categories list, so any change to that list must be followed
     * by a matching notify call on the adapter.
     */
    RecyclerView postRecycler;
    AdapterModuleDesignView23 adapter;
    private LinearLayoutManager layoutManager;
    /**
     * The same list instance is handed to the adapter. It may hold a null entry at loadingPosition
     * while a later page is loading, and a locally built first entry when the user has add access.
     */
    List<DesignViewModel8Category.CategoryList> categories = new ArrayList<>();
    /**
     * Holds the most recent request. Its callback skips all view work when the call was canceled.
     */
    private Call<DesignViewModel8Category> call;
    /**
     * Created dates of the server rows loaded so far, in arrival order. The locally built first
     * entry is never added here, so the paging cursor comes only from server data.
     */
    private ArrayList<Long> createdDates = new ArrayList<>();

    /**
     * Sent either as the group id or as the portfolio id, depending on isGroupPortfolio; the other
     * id is sent as 0.
     */
    private int groupId = 0;
    private String groupName = "";
    private String groupRole = "";
    private int isGroupPortfolio = 0;
    private String groupImage = "";

    /**
     * Gate for scroll-triggered paging. It is set false before a page request and set true again
     * only by callback branches that allow further paging.
     */
    private boolean hasMore = true;
    /**
     * Index where the null placeholder was inserted for a later page. The callback removes the
     * entry at this index, so it must still point at the placeholder when the response arrives.
     */
    int loadingPosition = 0;

    /**
     * Paging cursor. 0 means the first page: the callback then clears the list and uses full-list
     * updates. Any other value means a later page, whose rows are appended after the placeholder.
     */
    private long pagingDate = 0L;

    /**
     * Module description passed in under "model". onCreate finishes the screen when it is absent,
     * because the title, the adapter, the requests and the tap handling all read it.
     */
    private DataLocalForStoreModuleAndFeedDetails moduleDetails = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        // Extras are read before super.onCreate because isGroupPortfolio chooses the theme, and
        // the theme has to be set before the activity's views are created.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            groupId = bundle.getInt("group_id");
            isGroupPortfolio = bundle.getInt("is_group_portfolio");
            groupName = bundle.getString("group_name");
            groupImage = bundle.getString("group_image");
            groupRole = bundle.getString("group_role");
            // The module details arrive as a Serializable under "model" and are passed on
            // unchanged to the sub-data screen.
            moduleDetails = (DataLocalForStoreModuleAndFeedDetails) bundle.getSerializable("model");
        } else {
            finish();
        }

        // 0 selects the community theme; any other value selects the portfolio theme and also
        // sends groupId as the portfolio id in requests.
        if (isGroupPortfolio == 0) {
            setTheme(R.style.AppThemeCommunity);
        } else {
            setTheme(R.style.AppThemePortfolio);
        }

        super.onCreate(savedInstanceState);

        // Plays the opening animation pair; onPause sets the reverse pair for leaving.
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);

        setContentView(R.layout.activity_module_screen_design_view_8_category);

        db = SqliteDB.getInstance(this);
        // Fills the shared language string table only when it is empty, reading key and text from
        // the first two cursor columns. A failing read is printed and skipped, and showError then
        // falls back to empty strings.
        if (Appconstant.localLanguageList.size() <= 0) {
            Appconstant.localLanguageList.clear();
            try {
                Cursor c = db.ShowTableLngStrList();
                if (c.getCount() > 0) {
                    for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {

                        Appconstant.localLanguageList.put(c.getInt(0), c.getString(1));
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        swipeRefresh = findViewById(R.id.mSwipeRefreshLayout);
        loaderView = findViewById(R.id.relative_loader);
        errorView = findViewById(R.id.relative_error);

        errorImage = findViewById(R.id.imgErrorImage);
        headerText = findViewById(R.id.txtHeadetText);
        descText = findViewById(R.id.txtDesc);
        textTapToRetry = findViewById(R.id.txtTapToRetry);


        //+++++++++++++++ SET COLOR OF SWIPE REFRESH LAYOUT +++++++++++++++++++++++++//
        swipeRefresh.setColorSchemeResources(R.color.solid_one, R.color.color_registered, R.color.color_completed);


        postRecycler = findViewById(R.id.modulePostRecyclerView);

        // The toolbar becomes the action bar so that the home arrow reaches onOptionsItemSelected,
        // which forwards it to onBackPressed.
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        final ActionBar ab = getSupportActionBar();
        assert ab != null;
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setHomeButtonEnabled(true);

        // Checked after the toolbar is set up but before any code reads moduleDetails. The return
        // stops onCreate, so no request is started when the details are missing.
        if (moduleDetails == null) {
            finish();
            return;
        }

        ab.setTitle("" + moduleDetails.getName());

        prefs = getApplicationContext().getSharedPreferences("startweb_local_pref", Context.MODE_PRIVATE);
        // "x" and "en" are the defaults used when the keys are absent; they are sent as they are.
        userId = prefs.getString("extra_user_id", "x");
        accessToken = prefs.getString("extra_access_token", "x");
        langCode = prefs.getString("extra_current_lngcode", "en");

        // The add-access flag is given to the adapter, and fetchCategories also checks it to
        // decide whether to put a locally built entry first.
        adapter = new AdapterModuleDesignView23(ActivityModuleScreenDesignView23.this, categories, moduleDetails.getIsPostAddAccess());
        postRecycler.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // Nested scrolling is turned off on the list, and the layout manager is the local subclass
        // that catches layout index errors.
        ViewCompat.setNestedScrollingEnabled(postRecycler, false);
        postRecycler.setNestedScrollingEnabled(false);
        layoutManager = new SafeLinearLayoutManager(this);
        postRecycler.setHasFixedSize(true);
        postRecycler.setItemAnimator(new DefaultItemAnimator());
        postRecycler.setLayoutManager(layoutManager);
        errorView.setOnClickListener(this);

        // Receives the row position and an element type from the adapter. The two listed codes
        // open the create screen for result 144, and any other code opens the category's sub-data
        // screen.
        adapter.setOnItemClickListener(new AdapterModuleDesignView23.OnItemClickListener() {

            @Override
            public void onItemClick(int adapterPosition, int elementType) {

                // -1 is the RecyclerView value for a row that has no position, for example a row
                // being removed. Those taps are ignored before indexing categories.
                if (adapterPosition != -1) {

                    DesignViewModel8Category.CategoryList model = categories.get(adapterPosition);

                    // 5689 = add a category, 6356 = edit this category
                    if (elementType == 5689) {

                        // Add mode sends only module and group identifiers, and no category
                        // fields.
                        Intent mIntent = new Intent(ActivityModuleScreenDesignView23.this, ActivityModuleScreenDesignView23CreateCategory.class);
                        mIntent.putExtra("is_group_portfolio", isGroupPortfolio);
                        mIntent.putExtra("module_name", moduleDetails.getName());
                        mIntent.putExtra("module_id", moduleDetails.getModuleId());
                        mIntent.putExtra("group_id", groupId);
                        mIntent.putExtra("module_cat_module_id", moduleDetails.getCat_module_id());
                        mIntent.putExtra("screen_design_view_id", moduleDetails.getScreen_view_id());
                        mIntent.putExtra("module_design_id", moduleDetails.getDesignId());
                        mIntent.putExtra("post_type", "add");
                        ActivityModuleScreenDesignView23.this.startActivityForResult(mIntent, 144);

                    } else if (elementType == 6356) {

                        // Edit mode sends the same identifiers plus the tapped category's name,
                        // description, image and id. Like add mode, it uses request code 144, so a
                        // successful save triggers refreshData.
                        Intent mIntent = new Intent(ActivityModuleScreenDesignView23.this, ActivityModuleScreenDesignView23CreateCategory.class);
                        mIntent.putExtra("is_group_portfolio", isGroupPortfolio);
                        mIntent.putExtra("module_name", moduleDetails.getName());
                        mIntent.putExtra("module_id", moduleDetails.getModuleId());
                        mIntent.putExtra("group_id", groupId);
                        mIntent.putExtra("module_cat_module_id", moduleDetails.getCat_module_id());
                        mIntent.putExtra("screen_design_view_id", moduleDetails.getScreen_view_id());
                        mIntent.putExtra("module_design_id", moduleDetails.getDesignId());
                        mIntent.putExtra("post_type", "edit");
                        mIntent.putExtra("cat_name", model.getCat_name());
                        mIntent.putExtra("short_desc", model.getCat_desc());
                        mIntent.putExtra("image", model.getCat_img());
                        mIntent.putExtra("data_id", model.getCat_id());
                        ActivityModuleScreenDesignView23.this.startActivityForResult(mIntent, 144);

                    } else {

                        // Opens the category's own content screen, passing the category name as
                        // "album_name" and its id as "intAlbumId". No result is expected.
                        Intent mIntent = new Intent(ActivityModuleScreenDesignView23.this, ActivityModuleScreenDesignView23SubData.class);
                        mIntent.putExtra("group_id", groupId);
                        mIntent.putExtra("group_name", groupName);
                        mIntent.putExtra("group_role", groupRole);
                        mIntent.putExtra("is_group_portfolio", isGroupPortfolio);
                        mIntent.putExtra("model", moduleDetails);
                        mIntent.putExtra("album_name", model.getCat_name());
                        mIntent.putExtra("intAlbumId", model.getCat_id());
                        ActivityModuleScreenDesignView23.this.startActivity(mIntent);
                    }
                }
            }
        });

        // +++++ FOR PAGINATION +++++++++++++++++++++++++++++++++++++++++++++++++++++
        postRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Only downward scrolls are checked. For example, with 20 rows, 8 visible and the
                // first visible at 12, 8 + 12 >= 20 passes the check.
                if (dy > 0) {

                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

                    if (hasMore && (visibleItemCount + firstVisibleItemPosition) >= totalItemCount) {

                        // Even when the last row is in the visible range, paging waits until that
                        // row's bottom edge is inside the list's height, meaning it is fully
                        // shown.
                        View lastItem = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
                        int bottomEdge = lastItem.getBottom();
                        int recyclerBottom = recyclerView.getHeight();
                        if (bottomEdge <= recyclerBottom) {

                            if (Utils.isNetworkAvailable(ActivityModuleScreenDesignView23.this)) {
                                // Cleared first so that further scroll events cannot start another
                                // request before this one returns.
                                hasMore = false;
                                // The oldest created date loaded so far becomes the cursor. For
                                // example, with loaded dates 500, 300 and 400, the next request
                                // asks from 300.
                                pagingDate = Collections.min(createdDates);
                                // The placeholder goes at the current end. For example, with 12
                                // rows, loadingPosition is 12, and the null entry added next lands
                                // at index 12.
                                loadingPosition = adapter.getItemCount();
                                categories.add(null);
                                // The insert notification and the scroll are posted to run after
                                // the current scroll callback, not from inside it.
                                postRecycler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        adapter.notifyItemInserted(loadingPosition);
                                        postRecycler.scrollToPosition(loadingPosition);
                                    }
                                });
                                // The request starts right away with the new pagingDate. Its
                                // callback later removes the placeholder at loadingPosition.
                                fetchCategories();
                            } else {
                                // Offline, a snackbar is shown and hasMore stays true, so a later
                                // scroll retries.
                                Utils.ShowLongSnakeBarForFeedList(ActivityModuleScreenDesignView23.this, 1);
                            }
                        }
                    }
                }
            }
        });

        // +++++++++++++++++++++++++++++++++++++++++++++++++
        // 					ONREFRESH
        // +++++++++++++++++++++++++++++++++++++++++++++++++
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });

        // Shows the full-screen loader and fetches the first page, or shows the no-internet panel
        // when offline.
        loadInitialData();

        // Sets the same listener that was already set above.
        errorView.setOnClickListener(this);
    }

    // +++++++++++++  REFRESHING DATA +++++++++++++++++++++++++++
    private void refreshData() {
        // Shows the spinner for refreshes started by code as well, as after onActivityResult. It
        // is stopped again if the device is offline.
        swipeRefresh.setRefreshing(true);
        if (!Utils.isNetworkAvailable(this)) {
            swipeRefresh.setRefreshing(false);
            Utils.ShowLongSnakeBarForFeedList(this, 1);
        }
        // The network check and request run in a posted message on this thread's looper, after the
        // current work. The offline snackbar can therefore appear twice.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (Utils.isNetworkAvailable(ActivityModuleScreenDesignView23.this)) {
                    hideError();
                    // Resetting the cursor to 0 makes the callback clear the list and rebuild it
                    // from the first page.
                    pagingDate = 0;         // IMPORTANT FOR PAGINATION
                    // Paging stays blocked until the first page's response sets hasMore again.
                    hasMore = false;
                    fetchCategories();
                } else {
                    Utils.ShowLongSnakeBarForFeedList(ActivityModuleScreenDesignView23.this, 1);
                }
            }
        });
    }

    /**
     * Unlike refreshData, the first load hides the list behind loaderView. The callback hides the
     * loader again and shows the swipe layout.
     */
    private void loadInitialData() {
        if (Utils.isNetworkAvailable(this)) {
            hideError();
            loaderView.setVisibility(View.VISIBLE);
            swipeRefresh.setVisibility(View.GONE);
            fetchCategories();
        } else {
            showError(1);
        }
    }

    // +++++++++++++++++++++++++++++++++++
    //		1 = NO INTERNET AVAILABLE
    //		2 = SOMETHING WENT WRONG
    //		3 = NO DATA FOUND
    // +++++++++++++++++++++++++++++++++++
    private void showError(int stringPos) {
        // Texts come from the shared language table with "" as the fallback, so a missing key
        // shows empty text. Codes other than the three listed only set the retry text and show the
        // panel.
        textTapToRetry.setText(Appconstant.localLanguageList.get(197, ""));
        if (stringPos == 1) {
            headerText.setText(Appconstant.localLanguageList.get(191, ""));
            descText.setText(Appconstant.localLanguageList.get(192, ""));
            errorImage.setImageResource(R.drawable.img_app_no_internet_conncted);
        } else if (stringPos == 2) {
            headerText.setText(Appconstant.localLanguageList.get(193, ""));
            descText.setText(Appconstant.localLanguageList.get(194, ""));
            errorImage.setImageResource(R.drawable.img_app_something_went_wrong);
        } else if (stringPos == 3) {
            headerText.setText(Appconstant.localLanguageList.get(195, ""));
            descText.setText(Appconstant.localLanguageList.get(196, ""));
            errorImage.setImageResource(R.drawable.img_app_no_data_found);
        }
        errorView.setVisibility(View.VISIBLE);
    }

    // +++++ HIDE THE ERROR MESSAGE ++++++++++++++++
    private void hideError() {
        // Only hides the panel; the list's own visibility is not changed here.
        errorView.setVisibility(View.GONE);
    }

    // +++++++++++++++++++++++++++++++++++++++++
    // 				API CALLING
    // +++++++++++++++++++++++++++++++++++++++++
    private void fetchCategories() {

        // Exactly one of the two ids carries groupId, chosen by isGroupPortfolio, and the other is
        // 0.
        int tGroupId = 0;
        int tSchoolPortfolioId = 0;
        if (isGroupPortfolio == 0) {
            tGroupId = groupId;
        } else {
            tSchoolPortfolioId = groupId;
        }

        // The header argument is Utils.calculateHeader over userId, accessToken, portfolio id,
        // language, module id, group id and pagingDate joined in that order. The same values are
        // then sent as separate arguments, so the two must stay in step.
        call = APIclient.getClient().create(QuasabexAPI.class).
                GetModulePostDesign8cateegory(Utils.calculateHeader(userId + accessToken + tSchoolPortfolioId
                        + langCode + moduleDetails.getModuleId() + tGroupId + pagingDate), userId, accessToken,
                        langCode, tGroupId, moduleDetails.getModuleId(), pagingDate, tSchoolPortfolioId, moduleDetails.getScreen_view_id());

        call.enqueue(new Callback<DesignViewModel8Category>() {
            @Override
            public void onResponse(Call<DesignViewModel8Category> call, Response<DesignViewModel8Category> response) {
                try {
                    // On a first-page reply, the loader is hidden and old rows and dates are
                    // cleared before the response is checked, so a failed refresh leaves the list
                    // empty behind the error panel.
                    if (pagingDate == 0) {
                        loaderView.setVisibility(View.GONE);
                        categories.clear();
                        createdDates.clear();
                        adapter.notifyDataSetChanged();
                    }

                    if (response.isSuccessful()) {
                        // Message codes handled here: 1 means rows returned, 0 means no rows, 99
                        // means log out, and 100 means show the message and restart from the
                        // splash screen. Any other code changes nothing but the spinner.
                        if (response.body().getMsgcode() == 1) {
                            if (response.body().getCategoryList().size() > 0) {
                                // With add access on the first page, a locally built entry is
                                // placed at index 0, ahead of the server rows. It is not a server
                                // category.
                                if (moduleDetails.getIsPostAddAccess() == 1 && pagingDate == 0) {

                                    ArrayList<DesignViewModel8Category.AlbumImg> list = new ArrayList<>();
                                    DesignViewModel8Category.CategoryList modelList = new DesignViewModel8Category.CategoryList(10,
                                            1, "", "", 859654,
                                            7575L, 7575L, "",
                                            "", list);
                                    categories.add(modelList);
                                }
                                // For a later page the new rows are appended after the null
                                // placeholder and then shift down once it is removed. For example,
                                // with the placeholder at 12 and 10 new rows, the rows first sit
                                // at 13 to 22, then at 12 to 21, which matches
                                // notifyItemRangeInserted(12, 10).
                                categories.addAll(response.body().getCategoryList());
                                for (int i = 0; i < response.body().getCategoryList().size(); i++) {
                                    createdDates.add(response.body().getCategoryList().get(i).getCreatedUnixDate());
                                }

                                if (pagingDate == 0) {
                                    adapter.notifyDataSetChanged();
                                } else {
                                    categories.remove(loadingPosition);
                                    adapter.notifyItemRemoved(loadingPosition);
                                    adapter.notifyItemRangeInserted(loadingPosition, response.body().getCategoryList().size());
                                }

                                // Paging is re-enabled after a page that contained rows, or after a
                                // failed later page.
                                hasMore = true;
                            } else {
                                // An empty first page with add access still shows the locally
                                // built entry, so the list is never left blank for such users.
                                if (moduleDetails.getIsPostAddAccess() == 1 && pagingDate == 0) {
                                    ArrayList<DesignViewModel8Category.AlbumImg> list = new ArrayList<>();
                                    DesignViewModel8Category.CategoryList modelList = new DesignViewModel8Category.CategoryList(10,
                                            1, "", "", 859654,
                                            7575L, 7575L, "",
                                            "", list);
                                    categories.add(modelList);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    // An empty list here means a first page with nothing to show,
                                    // so the no-data panel is used. Otherwise this was a later
                                    // page, and the empty reply ends paging.
                                    if (categories.size() == 0) {
                                        showError(3);
                                        hasMore = false;
                                    } else {
                                        hasMore = false;
                                        // Removes the null placeholder that the scroll listener
                                        // added.
                                        categories.remove(loadingPosition);
                                        adapter.notifyItemRemoved(loadingPosition);
                                    }
                                }
                            }

                        } else if (response.body().getMsgcode() == 0) {
                            // A "no data" code on the first page is treated like an empty list:
                            // the add-access entry, or the no-data panel.
                            if (moduleDetails.getIsPostAddAccess() == 1 && pagingDate == 0) {
                                ArrayList<DesignViewModel8Category.AlbumImg> list = new ArrayList<>();
                                DesignViewModel8Category.CategoryList modelList = new DesignViewModel8Category.CategoryList(10,
                                        1, "", "", 859654,
                                        7575L, 7575L, "",
                                        "", list);
                                categories.add(modelList);
                                adapter.notifyDataSetChanged();

                            } else {
                                // On a later page, code 0 ends paging and takes away the
                                // placeholder.
                                if (pagingDate > 0) {
                                    hasMore = false;
                                    categories.remove(loadingPosition);
                                    adapter.notifyItemRemoved(loadingPosition);
                                    hideError();
                                } else {
                                    // On the first page with nothing to show, paging is left on
                                    // even though the list is empty.
                                    hasMore = true;
                                    showError(3);
                                }
                            }
                        } else if (response.body().getMsgcode() == 99) {
                            Utils.UserPrefLogout(getApplicationContext());
                        } else if (response.body().getMsgcode() == 100) {
                            // Code 100 shows the server message, wipes every stored preference,
                            // then closes this screen and starts the splash screen in a fresh
                            // task, clearing the back stack.
                            Utils.showToastShort(response.body().getMessage(), ActivityModuleScreenDesignView23.this);
                            prefs.edit().clear().apply();

                            finish();
                            Intent i = new Intent(ActivityModuleScreenDesignView23.this, SplashScreenActivity.class);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(i);
                        }
                    } else {

                        // An HTTP error on a later page keeps the loaded rows, takes away the
                        // placeholder and allows another try. On the first page it shows the
                        // generic error panel.
                        if (pagingDate > 0) {
                            hasMore = true;
                            Utils.ShowLongSnakeBarForFeedList(ActivityModuleScreenDesignView23.this, 2);
                            categories.remove(loadingPosition);
                            adapter.notifyItemRemoved(loadingPosition);
                        } else {
                            showError(2);
                        }
                    }

                } catch (Exception e) {

                    // An exception while reading the body, such as a null body, gets the same
                    // handling as an HTTP error.
                    if (pagingDate > 0) {
                        hasMore = true;
                        Utils.ShowLongSnakeBarForFeedList(ActivityModuleScreenDesignView23.this, 2);
                        categories.remove(loadingPosition);
                        adapter.notifyItemRemoved(loadingPosition);
                    } else {
                        showError(2);
                    }
                    e.printStackTrace();
                }
                // Runs on every completed response, so the spinner always stops and the list
                // becomes visible again after the first load.
                swipeRefresh.setRefreshing(false);
                swipeRefresh.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(Call<DesignViewModel8Category> call, Throwable t) {
                // A canceled call leaves the spinner, loader and placeholder as they are.
                if (!call.isCanceled()) {
                    t.printStackTrace();

                    if (pagingDate > 0) {
                        hasMore = true;
                        Utils.ShowLongSnakeBarForFeedList(ActivityModuleScreenDesignView23.this, 2);
                        categories.remove(loadingPosition);
                        adapter.notifyItemRemoved(loadingPosition);
                    } else {
                        showError(2);
                    }

                    // Unlike onResponse, the loader is hidden here on later-page failures as well.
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
            case R.id.relative_error:
                loadInitialData();
                break;
        }
    }
    
    
    // ++++++ FOR CATCHING THE EXCEPTION FIRED BY LINEARLAYOUTMANAGER +++++++++++++++++++++++++
    final class SafeLinearLayoutManager extends LinearLayoutManager {
        SafeLinearLayoutManager(Context context) {
            super(context);
        }

        /**
         * An IndexOutOfBoundsException during layout is caught and printed, so that layout pass
         * ends early instead of crashing the screen. The list and the adapter counts can differ
         * briefly while the placeholder is added or removed.
         */
        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler,
                                     RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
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

    @Override
    public void onStart() {
        super.onStart();
        // Registers with the app instance while the screen is visible; onStop undoes this, so the
        // two calls must stay paired.
        TieApp.getInstance().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        TieApp.getInstance().unregister(this);
    }

    /* +++++++++++++++++++++++++++++++++++
             RELOAD WHEN REQUEST 144 RETURNS OK
    +++++++++++++++++++++++++++++++++++ */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the add or edit screen (request 144) reloads the list from
        // the first page; other results are ignored.
        if (requestCode == 144 && resultCode == RESULT_OK) {
            refreshData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Sets the closing animation pair, the reverse of the one chosen in onCreate.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }
}
