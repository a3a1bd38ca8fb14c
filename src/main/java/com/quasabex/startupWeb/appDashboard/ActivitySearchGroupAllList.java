/*
 * Shows a paged, searchable list of groups fetched from a remote API through Retrofit and rendered
 * into a RecyclerView by an adapter, filtered by a tab type or a typed query. onCreate fills the
 * shared localized-string map from SQLite when that map is empty, reads the starting type and
 * origin from the intent extras, wires the tab, search, swipe-refresh and scroll listeners, then
 * calls loadGroups. Every load ends in fetchGroups, which reads the shared fields type, query,
 * pageIndex and the stored credentials to build one request; its callback replaces the list on
 * page 0 and appends to it on later pages. Scrolling to the end appends a null placeholder row at
 * index previousItemCount, which the success, empty, error and failure branches of the callback
 * remove again. onBackPressed either finishes or restarts the splash screen, depending on the
 * origin extra.
 */
package com.quasabex.startupWeb.appDashboard;

import adapter.appDashboard.AdapterSearchGroupAllList;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.allother.SplashScreenActivity;
import com.quasabex.startupWeb.group.ActivityGroupJoinFollowDetailView;
import com.quasabex.startupWeb.group.MainActivityGroupDetails;

import database.SqliteDB;

import java.util.ArrayList;

import model.appDashboard.DataAllGroupForSearch;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;
import util.Utils;

/**
 * Implements View.OnClickListener so that the tab, back, close, search and error-view clicks all
 * go through the single switch in onClick.
 */
public class ActivitySearchGroupAllList extends AppCompatActivity implements View.OnClickListener {
    RecyclerView recyclerView;
    AdapterSearchGroupAllList adapter;
    /**
     * Backing list shared with the adapter; the adapter only shows changes made here after a
     * notify call. While a next page is loading it holds one null entry at index
     * previousItemCount, which the adapter shows as the loading row.
     */
    ArrayList<DataAllGroupForSearch.MixGroupSearchList> groupList = new ArrayList<>();
    private SwipeRefreshLayout swipeRefreshLayout;


    private View loaderView, errorView;
    private ImageView errorImage, closeImage;
    private TextView headerText, descriptionText, retryText, searchButton;

    /**
     * pageIndex is sent with every request, and 0 means "first page": the callback then clears the
     * list. It is incremented before a next-page fetch and decremented again when that fetch
     * fails, so the same page is requested on retry. previousItemCount is the adapter size before
     * the placeholder was added, which makes it the placeholder's own index.
     */
    int pageIndex = 0, previousItemCount = 0;
    /**
     * Gate for the scroll listener: a next page is requested only while this is true.
     */
    boolean hasMoreItems = true;

    private EditText searchEditText;
    private ImageView backImage;
    private TextView allTab, nearByTab, preferenceTab, friendsTab, recommendationTab;
    private HorizontalScrollView tabScrollView;



    /**
     * Filled from the local preferences in onCreate and used both as request parameters and as
     * input to the request header hash.
     */
    private String userId = "", accessToken = "", languageCode = "";

    private SqliteDB db;
    private SharedPreferences localPrefs, verifyPrefs;

    /**
     * type is the filter sent to the server and the key updateTabStyles matches ("all", "nearby",
     * "pref", "frnd", "recommendation"). from decides what back does, and query is the search
     * text, which stays empty while the user browses the tabs.
     */
    private String type = "all", from = "main", query = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        db = SqliteDB.getInstance(ActivitySearchGroupAllList.this);
        // The string map is shared through Appconstant, so it is loaded from the local table only
        // when it is empty; later screens reuse it. Column 0 of each row is the integer key and
        // column 1 the text.
        if (Appconstant.localLanguageList.size() <= 0) {
            Appconstant.localLanguageList.clear();
            try {
                Cursor c_loadLanguages = db.ShowTableLngStrList();
                if (c_loadLanguages.getCount() > 0) {
                    c_loadLanguages.moveToFirst();
                    // Walks the cursor from its first row until it passes the last, adding one map
                    // entry per row.
                    while (c_loadLanguages.isAfterLast() == false) {
                        Appconstant.localLanguageList.put(c_loadLanguages.getInt(0), c_loadLanguages.getString(1));
                        c_loadLanguages.moveToNext();
                    }
                }
            } catch (Exception e) {
                // A failed load is only printed; the screen carries on, and missing keys then give
                // "" through get(key, "").
                e.printStackTrace();
            }
        }
        // The views below can only be looked up after the layout has been inflated here.
        setContentView(R.layout.activity_search_group_all);
        loaderView = findViewById(R.id.relative_loader);
        errorView = findViewById(R.id.relative_error);
        errorImage = (ImageView) findViewById(R.id.imgErrorImage);
        headerText = (TextView) findViewById(R.id.txtHeadetText);
        descriptionText = (TextView) findViewById(R.id.txtDesc);
        retryText = (TextView) findViewById(R.id.txtTapToRetry);
        closeImage = (ImageView) findViewById(R.id.imgClose);
        searchButton = (TextView) findViewById(R.id.txtSerach);
        tabScrollView = (HorizontalScrollView) findViewById(R.id.scrollTicket);

        recyclerView = (RecyclerView) findViewById(R.id.recycleview);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.mSwipeRefreshLayout);
        // widget
        searchEditText = (EditText) findViewById(R.id.edtSearch);
        backImage = (ImageView) findViewById(R.id.imgBack);
        allTab = (TextView) findViewById(R.id.txtAll);
        nearByTab = (TextView) findViewById(R.id.txtNearBy);
        preferenceTab = (TextView) findViewById(R.id.txtNearPreference);
        friendsTab = (TextView) findViewById(R.id.txtFriends);
        recommendationTab = (TextView) findViewById(R.id.txtRecomandation);

        swipeRefreshLayout.setColorSchemeResources(R.color.solid_one, R.color.color_registered, R.color.color_completed);
        // get(key, "") yields an empty label instead of null when a key was never loaded.
        searchEditText.setHint(Appconstant.localLanguageList.get(1157,""));
        searchButton.setText(Appconstant.localLanguageList.get(1158,""));
        allTab.setText(Appconstant.localLanguageList.get(894,""));// All
        nearByTab.setText(Appconstant.localLanguageList.get(895,""));// near by
        preferenceTab.setText(Appconstant.localLanguageList.get(896,""));// Near Preference
        friendsTab.setText(Appconstant.localLanguageList.get(897,""));// Friend
        recommendationTab.setText(Appconstant.localLanguageList.get(1206,""));// Recommendation


        // The screen needs extras: without them it finishes at once and none of the listeners
        // below are set.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {

            type = extras.getString("type");
            from = extras.getString("from");
            // Highlights the tab for the type passed in by the caller, before the first load.
            updateTabStyles();

            localPrefs = getApplicationContext().getSharedPreferences("startweb_local_pref", Context.MODE_PRIVATE);
            verifyPrefs = getApplicationContext().getSharedPreferences("startweb_me_verify", Context.MODE_PRIVATE);

            // "x" and "en" are the fallbacks when nothing is stored. These values go unchanged
            // into every request this screen makes.
            userId = localPrefs.getString("extra_user_id", "x");
            accessToken = localPrefs.getString("extra_access_token", "x");
            languageCode = localPrefs.getString("extra_current_lngcode", "en");
            // Recycler View

            adapter = new AdapterSearchGroupAllList(ActivitySearchGroupAllList.this, groupList);
            // SafeLinearLayoutManager catches index errors during layout, and a null item animator
            // turns off the insert and remove animations for the placeholder row.
            LinearLayoutManager layoutManager = new SafeLinearLayoutManager(ActivitySearchGroupAllList.this);
            recyclerView.setItemAnimator(null);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            // A connected group (isConnected == 1) opens the group detail screen, and any other
            // value opens the join/follow view; both receive group_id and group_name as extras.
            adapter.setOnItemClickListener(new AdapterSearchGroupAllList.OnItemClickListener() {
                @Override
                public void onItemClick(int position, int itemId) {
                    // The null check skips the loading placeholder row.
                    if(position != RecyclerView.NO_POSITION){
                        DataAllGroupForSearch.MixGroupSearchList groupItem = groupList.get(position);
                        if(groupItem!=null) {
                            if (groupItem.getIsConnected() == 1) {
                                Intent groupActivity = new Intent(ActivitySearchGroupAllList.this, MainActivityGroupDetails.class);
                                groupActivity.putExtra("group_id", groupItem.getGroupId());
                                groupActivity.putExtra("group_name",groupItem.getGroupName());
                                startActivity(groupActivity);
                            } else {
                                Intent groupActivity = new Intent(ActivitySearchGroupAllList.this, ActivityGroupJoinFollowDetailView.class);
                                groupActivity.putExtra("group_id", groupItem.getGroupId());
                                groupActivity.putExtra("group_name",groupItem.getGroupName());
                                startActivity(groupActivity);
                            }
                        }
                    }
                }
            });


            // Fires only on downward scrolls (dy > 0). The next page is requested when the last
            // adapter position is within the visible range and the last child's bottom edge lies
            // inside the RecyclerView. Example: 20 items, first visible index 14 and 6 visible
            // children give 14 + 6 = 20 >= 20.
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (dy > 0) {
                        int visibleItemCount = layoutManager.getChildCount();
                        int totalItemCount = layoutManager.getItemCount();
                        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                        if (hasMoreItems && (visibleItemCount + firstVisibleItem >= totalItemCount) && recyclerView.getChildAt(recyclerView.getChildCount() - 1).getBottom() <= recyclerView.getHeight()) {
                            if (Utils.isNetworkAvailable(ActivitySearchGroupAllList.this)) {
                                // Cleared before the request so that further scroll events cannot
                                // start a second page load while this one is in flight. It is set
                                // back to true when a page comes back with rows or fails.
                                hasMoreItems = false;
                                pageIndex++;
                                // Example: with 20 rows loaded, previousItemCount becomes 20, and
                                // the null added next sits at index 20.
                                previousItemCount = adapter.getItemCount();
                                groupList.add(null);
                                // The insert notification is posted so it runs after the current
                                // scroll callback has returned, because RecyclerView does not
                                // accept adapter change notifications from inside a scroll
                                // callback.
                                ActivitySearchGroupAllList.this.recyclerView.post(new Runnable() {
                                    public void run() {
                                        adapter.notifyItemInserted(previousItemCount);
                                        ActivitySearchGroupAllList.this.recyclerView.scrollToPosition(previousItemCount);
                                    }
                                });
                                fetchGroups();
                            } else {
                                // Offline: only a snackbar is shown. hasMoreItems is left true, so
                                // the next scroll tries again.
                                Utils.ShowLongSnakeBarForFeedList(ActivitySearchGroupAllList.this, 1);
                            }
                        }
                    }
                }
            });

            // Pull-to-refresh restarts from page 0 without the full-screen loader; the page-0
            // branch of the callback clears the old rows once the response arrives.
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    swipeRefreshLayout.setRefreshing(true);
                    // Offline, the spinner is stopped right away, since no callback will arrive to
                    // stop it.
                    if (!Utils.isNetworkAvailable(ActivitySearchGroupAllList.this)) {
                        swipeRefreshLayout.setRefreshing(false);
                        Utils.ShowLongSnakeBarForFeedList(ActivitySearchGroupAllList.this, 1);
                    }
                    // The reload runs as a separate posted task on this thread's looper, after
                    // onRefresh has returned.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (Utils.isNetworkAvailable(ActivitySearchGroupAllList.this)) {
                                hideError();
                                // Resetting both fields makes the request a first-page load and
                                // re-enables paging, even if the end of the list had been reached
                                // before.
                                pageIndex = 0;
                                hasMoreItems = true;
                                fetchGroups();
                            } else {
                                Utils.ShowLongSnakeBarForFeedList(ActivitySearchGroupAllList.this, 1);
                            }
                        }
                    });
                }
            });

            // First load for the type taken from the extras.
            loadGroups();

            // The watcher only changes how the search controls look; a search runs only when the
            // search button is tapped.
            searchEditText.addTextChangedListener(searchTextWatcher);

            allTab.setOnClickListener(this);
            nearByTab.setOnClickListener(this);
            preferenceTab.setOnClickListener(this);
            friendsTab.setOnClickListener(this);
            recommendationTab.setOnClickListener(this);
            backImage.setOnClickListener(this);
            errorView.setOnClickListener(this);
            closeImage.setOnClickListener(this);
            searchButton.setOnClickListener(this);

        } else {
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Only onTextChanged does anything: it toggles the search button background and the close icon
     * based on whether any text is present.
     */
    private final TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Any non-empty text, even whitespace only, selects the search button and shows the
            // close icon; empty text restores the normal button and hides the icon.
            if (s.toString().length() > 0) {
                searchButton.setBackgroundResource(R.drawable.drawable_search_button_selected);
                closeImage.setVisibility(View.VISIBLE);
            } else {
                searchButton.setBackgroundResource(R.drawable.drawable_search_button_normal);
                closeImage.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Gives the tab matching type the selected background and white text, and every other tab the
     * normal background and the default text colour. The match ignores case. A type that matches
     * none of the five branches leaves all tab styles as they were.
     */
    private void updateTabStyles(){
        if(type.equalsIgnoreCase("all")){
            allTab.setBackgroundResource(R.drawable.drawable_search_selected);
            nearByTab.setBackgroundResource(R.drawable.drawable_search_normal);
            preferenceTab.setBackgroundResource(R.drawable.drawable_search_normal);
            friendsTab.setBackgroundResource(R.drawable.drawable_search_normal);
            recommendationTab.setBackgroundResource(R.drawable.drawable_search_normal);
            allTab.setTextColor(getResources().getColor(R.color.white));
            nearByTab.setTextColor(getResources().getColor(R.color.textColor));
            preferenceTab.setTextColor(getResources().getColor(R.color.textColor));
            friendsTab.setTextColor(getResources().getColor(R.color.textColor));
            recommendationTab.setTextColor(getResources().getColor(R.color.textColor));

        }else if(type.equalsIgnoreCase("nearby")){
            allTab.setBackgroundResource(R.drawable.drawable_search_normal);
            nearByTab.setBackgroundResource(R.drawable.drawable_search_selected);
            preferenceTab.setBackgroundResource(R.drawable.drawable_search_normal);
            friendsTab.setBackgroundResource(R.drawable.drawable_search_normal);
            recommendationTab.setBackgroundResource(R.drawable.drawable_search_normal);
            allTab.setTextColor(getResources().getColor(R.color.textColor));
            nearByTab.setTextColor(getResources().getColor(R.color.white));
            preferenceTab.setTextColor(getResources().getColor(R.color.textColor));
            friendsTab.setTextColor(getResources().getColor(R.color.textColor));
            recommendationTab.setTextColor(getResources().getColor(R.color.textColor));

        }else if(type.equalsIgnoreCase("pref")){
            allTab.setBackgroundResource(R.drawable.drawable_search_normal);
            nearByTab.setBackgroundResource(R.drawable.drawable_search_normal);
            preferenceTab.setBackgroundResource(R.drawable.drawable_search_selected);
            friendsTab.setBackgroundResource(R.drawable.drawable_search_normal);
            recommendationTab.setBackgroundResource(R.drawable.drawable_search_normal);
            allTab.setTextColor(getResources().getColor(R.color.textColor));
            nearByTab.setTextColor(getResources().getColor(R.color.textColor));
            preferenceTab.setTextColor(getResources().getColor(R.color.white));
            friendsTab.setTextColor(getResources().getColor(R.color.textColor));
            recommendationTab.setTextColor(getResources().getColor(R.color.textColor));

        }else if(type.equalsIgnoreCase("frnd")){
            allTab.setBackgroundResource(R.drawable.drawable_search_normal);
            nearByTab.setBackgroundResource(R.drawable.drawable_search_normal);
            preferenceTab.setBackgroundResource(R.drawable.drawable_search_normal);
            recommendationTab.setBackgroundResource(R.drawable.drawable_search_normal);
            friendsTab.setBackgroundResource(R.drawable.drawable_search_selected);

            allTab.setTextColor(getResources().getColor(R.color.textColor));
            nearByTab.setTextColor(getResources().getColor(R.color.textColor));
            preferenceTab.setTextColor(getResources().getColor(R.color.textColor));
            recommendationTab.setTextColor(getResources().getColor(R.color.textColor));
            friendsTab.setTextColor(getResources().getColor(R.color.white));
        }else if(type.equalsIgnoreCase("recommendation")) {
            allTab.setBackgroundResource(R.drawable.drawable_search_normal);
            nearByTab.setBackgroundResource(R.drawable.drawable_search_normal);
            preferenceTab.setBackgroundResource(R.drawable.drawable_search_normal);
            friendsTab.setBackgroundResource(R.drawable.drawable_search_normal);
            recommendationTab.setBackgroundResource(R.drawable.drawable_search_selected);

            allTab.setTextColor(getResources().getColor(R.color.textColor));
            nearByTab.setTextColor(getResources().getColor(R.color.textColor));
            preferenceTab.setTextColor(getResources().getColor(R.color.textColor));
            friendsTab.setTextColor(getResources().getColor(R.color.textColor));
            recommendationTab.setTextColor(getResources().getColor(R.color.white));

            // take user to extreme right of the tab

            tabScrollView.postDelayed(new Runnable() {
                // Runs on the main thread 500 ms after this call, so when it is called from
                // onCreate the scroll view has been attached before it is scrolled to its right
                // end.
                public void run() {
                    tabScrollView.fullScroll(View.FOCUS_RIGHT);
                }
            }, 500);
        }
    }

    /**
     * Starts a fresh load of page 0 with the full-screen loader. hasMoreItems is not reset here;
     * the callback sets it from the result. Offline, the no-connection error view is shown instead
     * and no request is made.
     */
    private void loadGroups() {
        if (Utils.isNetworkAvailable(ActivitySearchGroupAllList.this)) {
            hideError();
            loaderView.setVisibility(View.VISIBLE);
            pageIndex = 0;
            fetchGroups();
        } else {
            showError(1, "");
        }
    }

    /**
     * viewType 1 and 2 use fixed localized texts and images, while 3 shows the server's message
     * with the header hidden. Any viewType still sets the retry text and makes the error view
     * visible.
     */
    private void showError(int viewType, String sermsg) {
        retryText.setText(Appconstant.localLanguageList.get(197,""));// retry
        if (viewType == 1) {
            headerText.setText(Appconstant.localLanguageList.get(191,"")); // no internet
            descriptionText.setText(Appconstant.localLanguageList.get(192,""));
            errorImage.setImageResource(R.drawable.img_app_no_internet_conncted);
        } else if (viewType == 2) {
            headerText.setText(Appconstant.localLanguageList.get(193,"")); // something went wrong
            descriptionText.setText(Appconstant.localLanguageList.get(194,""));
            errorImage.setImageResource(R.drawable.img_app_something_went_wrong);
        } else if (viewType == 3) {  // no match found
            headerText.setVisibility(View.GONE);
            descriptionText.setText(sermsg);
            errorImage.setImageResource(R.drawable.img_no_found_groups);
        }
        errorView.setVisibility(View.VISIBLE);
    }

    private void hideError() {
        errorView.setVisibility(View.GONE);
    }

    /**
     * Builds the header from the concatenation userId + accessToken + query + pageIndex +
     * languageCode + type, in that order, and sends the same values as parameters. Example: "5",
     * "t", "", 0, "en", "all" are hashed as "5t0enall".
     */
    void fetchGroups() {
        String header = Utils.calculateHeader(userId + accessToken + query + pageIndex + languageCode+type);
        QuasabexAPI taskService = APIclient.getClient().create(QuasabexAPI.class);
        Call<DataAllGroupForSearch> call = taskService.GettAllGroupForSerach(header, userId, accessToken, languageCode, pageIndex, type, query);
        // enqueue returns at once; on Android, Retrofit delivers onResponse and onFailure on the
        // main thread, which is why the callbacks can change views and the adapter directly.
        call.enqueue(new Callback<DataAllGroupForSearch>() {
            @Override
            public void onResponse(Call<DataAllGroupForSearch> call, Response<DataAllGroupForSearch> response) {
                try {
                    // On a first-page load the old rows are cleared before the result is looked
                    // at, so a new tab or search never shows rows from the previous one, even when
                    // the request failed.
                    if (pageIndex == 0) {
                        loaderView.setVisibility(View.GONE);
                        groupList.clear();
                        adapter.notifyDataSetChanged();
                    }
                    if (response.isSuccessful()) {
                        // msgcode 1 is success; the page may still be empty.
                        if (response.body().getMsgcode() == 1) { // success
                            if(response.body().getMixGroupSearchList().size() > 0) {
                                groupList.addAll(response.body().getMixGroupSearchList());
                                if (pageIndex == 0) {
                                    adapter.notifyDataSetChanged();
                                } else {
                                    // Removes the placeholder, which sits in front of the appended
                                    // rows. Example: 20 rows plus the placeholder plus 20 new rows
                                    // makes 41 entries; remove(20) leaves 40, so the inserted
                                    // range starts at 20 with 40 - 20 = 20 items.
                                    groupList.remove(previousItemCount);
                                    adapter.notifyItemRemoved(previousItemCount);
                                    adapter.notifyItemRangeInserted(previousItemCount, (groupList.size() - previousItemCount));
                                }
                                // Re-enables paging after every page that returned rows.
                                hasMoreItems = true;
                            }else{
                                // An empty page with no rows on screen means nothing matched, so
                                // the server's message is shown. With rows already shown it marks
                                // the end of the list.
                                if (groupList.size() == 0) {
                                    showError(3,response.body().getMessage());
                                    hasMoreItems = false;
                                } else {
                                    // mark has more to false...no more will come
                                    hasMoreItems = false;
                                    // remove loading view
                                    groupList.remove(previousItemCount);
                                    adapter.notifyItemRemoved(previousItemCount);
                                }

                            }
                        } else if (response.body().getMsgcode() == 0) { // something went wrong  or no group found
                            // On a later page the message is shown and hidden again within the
                            // same pass, so the visible result is only that the placeholder is
                            // removed and paging stops.
                            if (pageIndex > 0) {
                                // show message
                                showError(3,response.body().getMessage());

                                // no more page to fetche
                                hasMoreItems = false;
                                // remove loading view
                                groupList.remove(previousItemCount);
                                adapter.notifyItemRemoved(previousItemCount);
                                hideError();
                            } else {
                                // On the first page, msgcode 0 shows the server's message in the
                                // error view while leaving paging enabled.
                                hasMoreItems = true;
                                showError(3,response.body().getMessage());
                            }
                        }  else if (response.body().getMsgcode() == 99) { // logout message
                            // msgcode 99 hands the logout to Utils.UserPrefLogout with the
                            // application context.
                            Utils.UserPrefLogout(ActivitySearchGroupAllList.this.getApplicationContext());
                        } else if (response.body().getMsgcode() == 100) {
                            // msgcode 100 shows the message, clears the local preferences holding
                            // the credentials, and restarts at the splash screen in a new task
                            // that replaces the existing back stack.
                            Utils.showToastShort(response.body().getMessage(), ActivitySearchGroupAllList.this);
                            localPrefs.edit().clear().apply();
                            finish();
                            Intent toSplashScreen = new Intent(ActivitySearchGroupAllList.this, SplashScreenActivity.class);
                            toSplashScreen.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(toSplashScreen);
                        }
                    } else {
                        // HTTP error on a later page: pageIndex is rolled back and paging
                        // re-enabled, so the next scroll asks for the same page again. On the
                        // first page the generic error view is shown instead.
                        if (pageIndex > 0) {
                            hasMoreItems = true;
                            pageIndex--;
                            Utils.ShowLongSnakeBarForFeedList(ActivitySearchGroupAllList.this, 2);
                            // remove loading view
                            groupList.remove(previousItemCount);
                            adapter.notifyItemRemoved(previousItemCount);
                        } else {
                            showError(2,"");
                        }
                    }
                } catch (Exception e) {
                    // Any exception thrown while handling the response, such as a null body or
                    // list, takes the same recovery as an HTTP error.
                    if (pageIndex > 0) {
                        hasMoreItems = true;
                        pageIndex--;
                        Utils.ShowLongSnakeBarForFeedList(ActivitySearchGroupAllList.this, 2);
                        // remove loading view
                        groupList.remove(previousItemCount);
                        adapter.notifyItemRemoved(previousItemCount);
                    } else {
                        showError(2,"");
                    }
                    e.printStackTrace();
                }
                // Every onResponse path ends by stopping the refresh spinner and making the list
                // container visible.
                swipeRefreshLayout.setRefreshing(false);
                swipeRefreshLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(Call<DataAllGroupForSearch> call, Throwable t) {
                // A cancelled call changes nothing. Any other failure recovers the same way as an
                // HTTP error and then hides the loader and the spinner.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    if (pageIndex > 0) {
                        hasMoreItems = true;
                        pageIndex--;
                        Utils.ShowLongSnakeBarForFeedList(ActivitySearchGroupAllList.this, 2);
                        // remove loading view
                        groupList.remove(previousItemCount);
                        adapter.notifyItemRemoved(previousItemCount);
                    } else {
                        showError(2,"");
                    }
                    // The full-screen loader is hidden here on every failure, whereas onResponse
                    // hides it only on the first-page path.
                    if(loaderView != null) {
                        loaderView.setVisibility(View.GONE);
                    }
                    swipeRefreshLayout.setRefreshing(false);
                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Sets the transition animation for when this screen goes into the background.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    @Override
    public void onBackPressed() {
        // Opened from "main", back simply finishes. From any other origin it starts the splash
        // screen in a new task that replaces the back stack, rather than returning to the previous
        // screen.
        if(from.equalsIgnoreCase("main")) {
            finish();
        } else {
            Intent toSplashScreen = new Intent(this, SplashScreenActivity.class);
            toSplashScreen.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(toSplashScreen);
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.imgBack:
                onBackPressed();
                break;

            // Close resets to the "all" tab with an empty query, shows the tab strip again and
            // reloads. Clearing the text afterwards fires the watcher, which hides the close icon
            // and restores the search button.
            case R.id.imgClose:
                tabScrollView.setVisibility(View.VISIBLE); // show search tab
                type = "all";
                query = "";
                Utils.hideKeyboard(ActivitySearchGroupAllList.this);
                updateTabStyles();
                loadGroups();
                searchEditText.setText("");
                break;

            // Unlike the other tabs, "all" keeps the current query, so it reloads with whatever
            // search text was last submitted.
            case R.id.txtAll:
                type = "all";
                updateTabStyles();
                loadGroups();
                break;

            case R.id.txtNearBy:
                type = "nearby";
                query = "";
                updateTabStyles();
                loadGroups();
                break;

            case R.id.txtNearPreference:
                type = "pref";
                query = "";
                updateTabStyles();
                loadGroups();
                break;

            case R.id.txtFriends:
                type = "frnd";
                query = "";
                updateTabStyles();
                loadGroups();
                break;

            case R.id.txtRecomandation:
                type = "recommendation";
                query = "";
                updateTabStyles();
                loadGroups();
                break;
            // type and query are assigned before the empty check, but only a non-empty trimmed
            // query reloads and hides the tab strip. The typed text then filters within "all".
            case R.id.txtSerach:
                type = "all";
                query = searchEditText.getText().toString().trim();
                if(!query.equalsIgnoreCase("")){
                    Utils.hideKeyboard(ActivitySearchGroupAllList.this);
                    loadGroups();
                    if(tabScrollView.getVisibility()==View.VISIBLE) {
                        tabScrollView.setVisibility(View.GONE);  // click on search button hide it
                    }
                }
                break;

            // Tapping the error view retries the first-page load for the current type and query.
            case R.id.relative_error:
                loadGroups();
                break;
        }
    }

    /**
     * Vertical, non-reversed layout manager whose layout pass prints an IndexOutOfBoundsException
     * instead of letting it propagate, so such a layout error does not crash the screen.
     */
    final class SafeLinearLayoutManager extends LinearLayoutManager {
        SafeLinearLayoutManager(Context context) {
            super(context,LinearLayoutManager.VERTICAL,false);
        }
        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state)
        {
            try { super.onLayoutChildren(recycler, state); }
            catch (IndexOutOfBoundsException e) { e.printStackTrace(); }
        }
    }
}
