/*
 * Shows a paged, filterable and searchable list of portfolios for the group id passed in the
 * launching intent, fetched from a remote API with Retrofit. onCreate reads session values from
 * shared preferences, binds an adapter to portfolioList and calls reloadData, which resets pageNo
 * to 0 and calls fetchPortfolios. Scrolling to the end appends a null loading row, raises pageNo
 * and fetches the next page; the response callback swaps that row for the new items, or rolls
 * pageNo back on failure. Tab, search and clear clicks change filterType or searchText and reload
 * from page 0. portfolioList, pageNo, loadingPosition and hasMore are shared by the scroll
 * listener and the network callbacks.
 */
package com.quasabex.startupWeb.module;

import adapter.module.AdapterBusinessDirectory;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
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
import com.quasabex.startupWeb.createPortfolio.ActivityPortfolioCreattionRequestScreenFirst;
import com.quasabex.startupWeb.createPortfolio.ActivityPortfolioInquiryVerifiedList;
import com.quasabex.startupWeb.portfolio.ActivityPortfolioForFollowDetailView;
import com.quasabex.startupWeb.portfolio.MainActivityPortFolioDetails;
import com.quasabex.startupWeb.userProfile.ActivityComplusaryUpdateUserPrimaryProfile;

import database.SqliteDB;

import java.util.ArrayList;

import model.createPortfolio.DataPortfolioEntryCheck;
import model.module.DataAllPortfolioForBusinessDir;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;
import util.Utils;

/**
 * Implements View.OnClickListener so that every tab, the back icon, the error panel, the clear
 * icon and the search button share the single onClick switch below.
 */
public class ActivityBusinessDirectory extends AppCompatActivity implements  View.OnClickListener {
    RecyclerView recyclerView;
    AdapterBusinessDirectory adapter;
    /**
     * Backs the adapter directly, so every change here must be followed by a notify call. Once
     * data arrives, index 0 holds a null header row, and a trailing null is the loading row while
     * a next page is being fetched.
     */
    ArrayList<DataAllPortfolioForBusinessDir.MixPortfolioSearchList> portfolioList = new ArrayList<>();
    /**
     * pageNo is 0 for the first page. The scroll listener raises it before each next-page request,
     * and the failure paths lower it again so that the next scroll asks for the same page.
     * loadingPosition is the index of the null loading row that the callback removes.
     */
    int pageNo = 0, loadingPosition = 0;
    /**
     * Gates the scroll listener. It is set false while a next-page request is in flight and when
     * the server returns an empty page, so at most one page request runs at a time from scrolling.
     */
    boolean hasMore = true;

    private TextView allTab, nearByTab, prefTab, friendsTab;

    private View loaderView, errorView;
    private ImageView errorImage;
    private TextView headerText, descText, retryText;

    private SharedPreferences localPrefs, verifyPrefs;
    /**
     * Filled from shared preferences in onCreate. User id and token default to "x" and the
     * language to "en" when the keys are missing. They are sent with, and hashed into, every
     * request.
     */
    private String userId = "", accessToken = "", langCode = "",groupName="";
    /**
     * Read from the intent extras and sent with every list request. It is not part of the hashed
     * header input.
     */
    private int groupId = 0;

    /**
     * Holds one of "all", "nearby", "pref" or "frnd", the values that updateTabStyles matches. It
     * is sent to the server and included in the request hash.
     */
    private String filterType = "all";
    private EditText searchEdit;
    private ImageView closeImage;
    private HorizontalScrollView ticketScroll;
    private TextView searchButton;
    /**
     * Trimmed query from the search box. It is set only by the search button and cleared by the
     * close icon, not by typing.
     */
    private String searchText="";
    private SqliteDB db;
    private ImageView backImage;


    /**
     * Static, so these are shared by every instance of this activity. They are filled from the
     * first page response and used when the header row (view type 101) is clicked.
     */
    public static String company_name = "";
    public static int portfolio_id = 0;
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Sets up every view and listener, but only when the intent carries extras; otherwise the
     * activity finishes at once.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Plays the opening transition; onPause sets the matching closing pair.
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        db = SqliteDB.getInstance(ActivityBusinessDirectory.this);
        // language strings are loaded from the local database when not cached yet
        if (Appconstant.localLanguageList.size() <= 0) {
            Appconstant.localLanguageList.clear();
            try {
                // Column 0 is read as the integer key and column 1 as the text for each language
                // string.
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

        // The layout is inflated only after the language cache is filled, because the view labels
        // set next read from it.
        setContentView(R.layout.activity_public_business_directory);
        loaderView = findViewById(R.id.relative_loader);
        errorView = findViewById(R.id.relative_error);

        errorImage = findViewById(R.id.imgErrorImage);
        headerText = findViewById(R.id.txtHeadetText);
        descText = findViewById(R.id.txtDesc);
        retryText = findViewById(R.id.txtTapToRetry);
        closeImage = findViewById(R.id.imgClose);
        searchButton = findViewById(R.id.txtSerach);
        ticketScroll = findViewById(R.id.scrollTicket);
        recyclerView = (RecyclerView) findViewById(R.id.recycleview);
        swipeRefreshLayout = findViewById(R.id.mSwipeRefreshLayout);
        searchEdit = findViewById(R.id.edtSearch);
        backImage=findViewById(R.id.imgBack);

        allTab = findViewById(R.id.txtAll);
        nearByTab = findViewById(R.id.txtNearBy);
        prefTab =  findViewById(R.id.txtNearPreference);
        friendsTab = findViewById(R.id.txtFriends);
        swipeRefreshLayout.setColorSchemeResources(R.color.solid_one, R.color.color_registered, R.color.color_completed);


        // Tab, hint and button texts come from the language cache by numeric key.
        allTab.setText( Appconstant.localLanguageList.get(894, ""));
        nearByTab.setText(Appconstant.localLanguageList.get(895, ""));
        prefTab.setText(Appconstant.localLanguageList.get(896, ""));
        friendsTab.setText(Appconstant.localLanguageList.get(897, ""));

        searchEdit.setHint(Appconstant.localLanguageList.get(1155, ""));
        searchButton.setText(Appconstant.localLanguageList.get(1158, ""));

        // Without extras nothing is wired and the else branch finishes the activity. getInt gives
        // 0 if "group_id" is absent.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            groupId = extras.getInt("group_id");
            groupName=extras.getString("group_name");
            // filterType still holds its initial "all" here, so the All tab starts highlighted.
            updateTabStyles();
            localPrefs = getApplicationContext().getSharedPreferences("startweb_local_pref", Context.MODE_PRIVATE);
            verifyPrefs = getApplicationContext().getSharedPreferences("startweb_me_verify", Context.MODE_PRIVATE);
            userId = localPrefs.getString("extra_user_id", "x");
            accessToken = localPrefs.getString("extra_access_token", "x");
            langCode = localPrefs.getString("extra_current_lngcode", "en");

            // The adapter receives the same list instance, which is why the code below mutates
            // portfolioList and then notifies the adapter instead of passing it a new list.
            adapter = new AdapterBusinessDirectory(ActivityBusinessDirectory.this, portfolioList);
            // Declared final because the scroll listener captures it to read child and item
            // counts.
            final SafeLayoutManager layoutManager = new SafeLayoutManager(ActivityBusinessDirectory.this);
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();

            // Dispatches on the view type reported by the adapter. Types 0 and 1 act on the tapped
            // portfolio, 101 opens the header portfolio and 102 starts the create-portfolio check.
            adapter.setOnItemClickListener(new AdapterBusinessDirectory.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position, int viewtype) {
                    // Guards against clicks arriving for a view that has been detached or whose
                    // adapter position is no longer valid. Either case would otherwise break the
                    // list lookup below.
                    if (view == null) {
                        return;
                    }
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }

                    if (viewtype == 0) {

                        DataAllPortfolioForBusinessDir.MixPortfolioSearchList data = portfolioList.get(position);
                        // Followed portfolios (flag 1) open the full detail screen with the user's
                        // role. Others open the follow detail view, which gets no role.
                        if (data.getIsFollowing() == 1) {
                            Intent intent = new Intent(ActivityBusinessDirectory.this,MainActivityPortFolioDetails.class);
                            intent.putExtra("portfolio_id", data.getPortfolioId());
                            intent.putExtra("portfolio_name", data.getCompanyName());
                            intent.putExtra("portfolio_role", data.getRole());
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(ActivityBusinessDirectory.this,ActivityPortfolioForFollowDetailView.class);
                            intent.putExtra("portfolio_id", data.getPortfolioId());
                            intent.putExtra("portfolio_name", data.getCompanyName());
                            startActivity(intent);
                        }
                    } else if (viewtype == 1) {

                        DataAllPortfolioForBusinessDir.MixPortfolioSearchList data = portfolioList.get(position);
                        // For a portfolio not yet followed, the follow request is fired and the
                        // row is marked as followed and redrawn right away, without waiting for a
                        // server reply. An already-followed row opens the detail screen instead.
                        if (data.getIsFollowing() == 0) {
                            if (Utils.isNetworkAvailable(ActivityBusinessDirectory.this))
                                Utils.FollowPortfolio(userId, accessToken, langCode, data.getPortfolioId());
                            else Utils.showToastShortForNoInternet(ActivityBusinessDirectory.this);
                            portfolioList.get(position).setIsFollowing(1);
                            adapter.notifyDataSetChanged();
                        } else {
                            Intent intent = new Intent(ActivityBusinessDirectory.this,MainActivityPortFolioDetails.class);
                            intent.putExtra("portfolio_id", data.getPortfolioId());
                            intent.putExtra("portfolio_name", data.getCompanyName());
                            intent.putExtra("portfolio_role", data.getRole());
                            startActivity(intent);
                        }
                    }
                    else if(viewtype==101){
                        Intent intent = new Intent(ActivityBusinessDirectory.this,MainActivityPortFolioDetails.class);
                        intent.putExtra("portfolio_id", portfolio_id);
                        intent.putExtra("portfolio_name", company_name);
                        intent.putExtra("portfolio_role", "admin");
                        startActivity(intent);
                    }
                    else if (viewtype == 102) {

                        // A stored city id of 0 (the default when the key is absent) sends the
                        // user to the compulsory profile update screen before any portfolio check.
                        if (localPrefs.getInt("extra_user_city_id", 0) == 0) {
                            Intent intent = new Intent(ActivityBusinessDirectory.this, ActivityComplusaryUpdateUserPrimaryProfile.class);
                            startActivity(intent);
                        } else {
                            if (Utils.isNetworkAvailable(ActivityBusinessDirectory.this)) {
                                Utils.ShowProgressDialog(ActivityBusinessDirectory.this, Appconstant.localLanguageList.get(950, ""));
                                // The header hash is computed over userId, accessToken and
                                // langCode joined in this order, matching the arguments sent with
                                // the call.
                                String input = userId + accessToken + langCode;
                                String hash = Utils.calculateHeader(input);
                                Retrofit retrofit = APIclient.getClient();
                                QuasabexAPI yourInterface = retrofit.create(QuasabexAPI.class);
                                Call<DataPortfolioEntryCheck> call = yourInterface.CheckPortfolioEntryExistAsy(hash, userId, accessToken, langCode);
                                call.enqueue(new Callback<DataPortfolioEntryCheck>() {
                                    @Override
                                    public void onResponse(Call<DataPortfolioEntryCheck> call, Response<DataPortfolioEntryCheck> response) {
                                        Utils.HideProgressDialog();

                                        try {
                                            // Only msgcode 1 leads to navigation. Codes 0, 99 and
                                            // 100 show the server message, and any other code does
                                            // nothing. A null body throws inside the try and is
                                            // only logged.
                                            if (response.isSuccessful()) {

                                                if (response.body().getMsgcode() == 1) {
                                                    // Enquiry status 1 opens the verified enquiry list
                                                    // with type "main"; any other status opens the first
                                                    // portfolio creation request screen.
                                                    if (response.body().getPortfolioEnquiryStatus() == 1) {
                                                        Intent intent = new Intent(ActivityBusinessDirectory.this, ActivityPortfolioInquiryVerifiedList.class);
                                                        intent.putExtra("type", "main");
                                                        startActivity(intent);
                                                    } else {
                                                        Intent intent = new Intent(ActivityBusinessDirectory.this, ActivityPortfolioCreattionRequestScreenFirst.class);
                                                        startActivity(intent);
                                                    }


                                                } else if (response.body().getMsgcode() == 0) {

                                                    Utils.showToastShort("" + response.body().getMessage(), ActivityBusinessDirectory.this);

                                                } else if (response.body().getMsgcode() == 99) {

                                                    Utils.showToastShort("" + response.body().getMessage(), ActivityBusinessDirectory.this);

                                                } else if (response.body().getMsgcode() == 100) {
                                                    Utils.showToastShort(response.body().getMessage(), ActivityBusinessDirectory.this);
                                                }
                                            } else {
                                                Utils.showToastShortForErrorOccured(ActivityBusinessDirectory.this);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<DataPortfolioEntryCheck> call, Throwable error) {
                                        Utils.HideProgressDialog();
                                        // The progress dialog is hidden in both cases, but a
                                        // cancelled call shows no error toast.
                                        if (!call.isCanceled()) {
                                            error.printStackTrace();
                                            Utils.showToastShortForErrorOccured(ActivityBusinessDirectory.this);
                                        }
                                    }
                                });
                            } else {
                                Utils.showToastShortForNoInternet(ActivityBusinessDirectory.this);
                            }
                        }
                    }
                }
            });

            // Implements endless paging: when the user scrolls down and the last row is fully on
            // screen, the next page is requested.
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (dy > 0) { //check for scroll down
                        int visibleItemCount = layoutManager.getChildCount();
                        int totalItemCount = layoutManager.getItemCount();
                        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                        if (hasMore) {
                            // Example: 21 items, 6 children attached, first visible position 15,
                            // so 6 + 15 >= 21 and the list is at its end.
                            if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount) {
                                // Checks that the bottom of the last attached child fits within
                                // the RecyclerView's height, so the request fires only once the
                                // last row is fully visible.
                                int lastpos = recyclerView.getChildAt(recyclerView.getChildCount() - 1).getBottom();
                                if (lastpos <= recyclerView.getHeight()) {
                                    if (Utils.isNetworkAvailable(ActivityBusinessDirectory.this)) {
                                        // Cleared before the request so that further scroll events
                                        // cannot start a second fetch until the callback sets it
                                        // again.
                                        hasMore = false;
                                        pageNo++;
                                        // a null item is shown as the loading row
                                        loadingPosition = adapter.getItemCount();
                                        portfolioList.add(null);
                                        // Posted rather than called directly, since RecyclerView
                                        // does not accept adapter change notifications from inside
                                        // a scroll callback.
                                        recyclerView.post(new Runnable() {
                                            public void run() {
                                                adapter.notifyItemInserted(loadingPosition);
                                                recyclerView.scrollToPosition(loadingPosition);
                                            }
                                        });
                                        fetchPortfolios();
                                    } else
                                        Utils.ShowLongSnakeBarForFeedList(ActivityBusinessDirectory.this, 1);
                                }
                            }
                        }
                    }
                }
            });

            // Pull to refresh reloads page 0 without showing the full-screen loader that
            // reloadData uses.
            swipeRefreshLayout.setOnRefreshListener(
                    new SwipeRefreshLayout.OnRefreshListener() {
                        @Override
                        public void onRefresh() {
                            // When offline, the spinner is stopped at once and a snackbar is
                            // shown. The posted runnable checks the network again before fetching.
                            swipeRefreshLayout.setRefreshing(true);
                            if (!Utils.isNetworkAvailable(ActivityBusinessDirectory.this)) {
                                swipeRefreshLayout.setRefreshing(false);
                                Utils.ShowLongSnakeBarForFeedList(ActivityBusinessDirectory.this, 1);
                            }
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    if (Utils.isNetworkAvailable(ActivityBusinessDirectory.this)) {
                                        hideErrorView();
                                        // Resetting pageNo to 0 makes the callback clear the list
                                        // and rebuild it from the first page.
                                        pageNo = 0;
                                        hasMore = true;
                                        fetchPortfolios();
                                    } else {
                                        Utils.ShowLongSnakeBarForFeedList(ActivityBusinessDirectory.this, 1);
                                    }
                                }
                            });
                        }
                    }
            );

            // Initial load of page 0, using the "all" filter and an empty search.
            reloadData();

            // The watcher only restyles the search button and the close icon; the search itself
            // runs from the button in onClick.
            searchEdit.addTextChangedListener(searchWatcher);

            allTab.setOnClickListener(this);
            nearByTab.setOnClickListener(this);
            prefTab.setOnClickListener(this);
            friendsTab.setOnClickListener(this);
            backImage.setOnClickListener(this);
            errorView.setOnClickListener(this);
            closeImage.setOnClickListener(this);
            searchButton.setOnClickListener(this);
        } else {
            finish();
        }

    }


    /**
     * Gives the selected background and white text to the tab matching filterType, and normal
     * styling to the other three. A value matching no branch leaves all styles as they were.
     */
    private void updateTabStyles() {
        if (filterType.equalsIgnoreCase("all")) {
            allTab.setBackgroundResource(R.drawable.drawable_search_selected);
            nearByTab.setBackgroundResource(R.drawable.drawable_search_normal);
            prefTab.setBackgroundResource(R.drawable.drawable_search_normal);
            friendsTab.setBackgroundResource(R.drawable.drawable_search_normal);

            allTab.setTextColor(getResources().getColor(R.color.white));
            nearByTab.setTextColor(getResources().getColor(R.color.textColor));
            prefTab.setTextColor(getResources().getColor(R.color.textColor));
            friendsTab.setTextColor(getResources().getColor(R.color.textColor));
        }
        else if (filterType.equalsIgnoreCase("nearby")) {
            allTab.setBackgroundResource(R.drawable.drawable_search_normal);
            nearByTab.setBackgroundResource(R.drawable.drawable_search_selected);
            prefTab.setBackgroundResource(R.drawable.drawable_search_normal);
            friendsTab.setBackgroundResource(R.drawable.drawable_search_normal);

            allTab.setTextColor(getResources().getColor(R.color.textColor));
            nearByTab.setTextColor(getResources().getColor(R.color.white));
            prefTab.setTextColor(getResources().getColor(R.color.textColor));
            friendsTab.setTextColor(getResources().getColor(R.color.textColor));
        }
        else if (filterType.equalsIgnoreCase("pref")) {
            allTab.setBackgroundResource(R.drawable.drawable_search_normal);
            nearByTab.setBackgroundResource(R.drawable.drawable_search_normal);
            prefTab.setBackgroundResource(R.drawable.drawable_search_selected);
            friendsTab.setBackgroundResource(R.drawable.drawable_search_normal);

            allTab.setTextColor(getResources().getColor(R.color.textColor));
            nearByTab.setTextColor(getResources().getColor(R.color.textColor));
            prefTab.setTextColor(getResources().getColor(R.color.white));
            friendsTab.setTextColor(getResources().getColor(R.color.textColor));
        }
        else if (filterType.equalsIgnoreCase("frnd")) {
            allTab.setBackgroundResource(R.drawable.drawable_search_normal);
            nearByTab.setBackgroundResource(R.drawable.drawable_search_normal);
            prefTab.setBackgroundResource(R.drawable.drawable_search_normal);
            friendsTab.setBackgroundResource(R.drawable.drawable_search_selected);

            allTab.setTextColor(getResources().getColor(R.color.textColor));
            nearByTab.setTextColor(getResources().getColor(R.color.textColor));
            prefTab.setTextColor(getResources().getColor(R.color.textColor));
            friendsTab.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Starts a fresh first-page load behind the full-screen loader. When offline it shows the
     * no-connection error state instead, with no request made.
     */
    private void reloadData() {
        if (Utils.isNetworkAvailable(ActivityBusinessDirectory.this)) {
            hideErrorView();
            loaderView.setVisibility(View.VISIBLE);
            // Only pageNo is reset here; hasMore is set again by the page 0 response.
            pageNo = 0;
            fetchPortfolios();
        } else showMessageState(1, "");
    }

    /**
     * State 1 and state 2 set a fixed header, description and image from the language cache. State
     * 3 hides the header and shows the given message. The panel is made visible in every case, and
     * tapping it calls reloadData through onClick.
     */
    private void showMessageState(int state, String msg) {
        retryText.setText(Appconstant.localLanguageList.get(197, ""));
        if (state == 1) {
            headerText.setText(Appconstant.localLanguageList.get(191, ""));
            descText.setText(Appconstant.localLanguageList.get(192, ""));
            errorImage.setImageResource(R.drawable.img_app_no_internet_conncted);
        } else if (state == 2) {
            headerText.setText(Appconstant.localLanguageList.get(193, ""));
            descText.setText(Appconstant.localLanguageList.get(194, ""));
            errorImage.setImageResource(R.drawable.img_app_something_went_wrong);
        } else if (state == 3) {
            headerText.setVisibility(View.GONE);
            descText.setText(msg);
            errorImage.setImageResource(R.drawable.img_no_found_follower);

        }
        errorView.setVisibility(View.VISIBLE);
    }

    private void hideErrorView() {
        errorView.setVisibility(View.GONE);
    }

    /**
     * Requests the page pageNo for the current group, filter and search. The callback either
     * rebuilds the list (page 0) or replaces the loading row with the new items (later pages).
     */
    void fetchPortfolios() {
        // Hash input joins, in order, userId, accessToken, langCode, filterType, searchText and
        // pageNo. For example, "u1", "tok", "en", "all", "cafe" and 0 give "u1tokenallcafe0".
        String input = userId + accessToken + langCode + filterType + searchText + pageNo;
        String hash = Utils.calculateHeader(input);
        Retrofit retrofit = APIclient.getClient();
        QuasabexAPI yourInterface = retrofit.create(QuasabexAPI.class);

        Call<DataAllPortfolioForBusinessDir> call = yourInterface.GettAllPortfolioBusinessDir(hash, userId, groupId, accessToken, langCode, pageNo, filterType, searchText);
        call.enqueue(new retrofit2.Callback<DataAllPortfolioForBusinessDir>() {
            @Override
            public void onResponse(Call<DataAllPortfolioForBusinessDir> call, Response<DataAllPortfolioForBusinessDir> response) {

                try {
                    // On page 0 the loader is hidden and the list is cleared before the response
                    // is checked, so a failed first page leaves an empty list behind the error
                    // panel.
                    if (pageNo == 0) {
                        loaderView.setVisibility(View.GONE);
                        portfolioList.clear();
                        adapter.notifyDataSetChanged();
                    }
                    if (response.isSuccessful()) {
                        if (response.body().getMsgcode() == 1) {
                            // A non-empty page: items are appended after the header null, which is
                            // added only when the list is empty, that is, on the first page.
                            if (response.body().getMixPortfolioSearchList().size() > 0) {
                                // the first row (null) is the header item
                                if (portfolioList.size() == 0){
                                    portfolioList.add(null);
                                }
                                portfolioList.addAll(response.body().getMixPortfolioSearchList());
                                // On the first page the header's portfolio id and company name are
                                // captured for the type 101 click, and the whole list is redrawn.
                                if (pageNo == 0){
                                    portfolio_id = response.body().getPortfolioId();
                                    company_name = response.body().getCompanyName();
                                    adapter.notifyDataSetChanged();
                                }
                                else{
                                    portfolioList.remove(loadingPosition);
                                    adapter.notifyItemRemoved(loadingPosition);
                                    adapter.notifyItemRangeInserted(loadingPosition, response.body().getMixPortfolioSearchList().size());
                                }

                                // Re-enables scroll paging after a non-empty page.
                                hasMore = true;
                            } else {
                                // An empty page with an empty list means nothing matched, so the
                                // server message is shown. Otherwise the data has run out: the
                                // loading row is removed and paging stops.
                                if (portfolioList.size() == 0) {
                                    showMessageState(3, response.body().getMessage());
                                    hasMore = false;
                                } else {
                                    hasMore = false;
                                    portfolioList.remove(loadingPosition);
                                    adapter.notifyItemRemoved(loadingPosition);

                                }
                            }
                        } else if (response.body().getMsgcode() == 0) {
                            // On a later page the state 3 message is shown and then hidden again,
                            // and paging stops with the loading row removed. On the first page the
                            // message stays visible.
                            if (pageNo > 0) {
                                showMessageState(3, response.body().getMessage());
                                hasMore = false;
                                portfolioList.remove(loadingPosition);
                                adapter.notifyItemRemoved(loadingPosition);
                                hideErrorView();
                            } else {
                                hasMore = true;
                                showMessageState(3, response.body().getMessage());
                            }
                        } else if (response.body().getMsgcode() == 99) {

                            // Code 99 hands logout to Utils, with the application context.
                            Utils.UserPrefLogout(getApplicationContext());
                        } else if (response.body().getMsgcode() == 100) {
                            // Code 100 clears the local preferences, closes this screen and
                            // restarts at the splash screen in a fresh task, discarding the back
                            // stack.
                            Utils.showToastShort(response.body().getMessage(), ActivityBusinessDirectory.this);
                            localPrefs.edit().clear().apply();
                            finish();
                            Intent intent = new Intent(ActivityBusinessDirectory.this, SplashScreenActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    } else {
                        // An HTTP error on a later page rolls pageNo back, removes the loading row
                        // and re-enables paging, so the next scroll retries the same page. On the
                        // first page the generic error state is shown.
                        if (pageNo > 0) {
                            hasMore = true;
                            pageNo--;
                            Utils.ShowLongSnakeBarForFeedList(ActivityBusinessDirectory.this, 2);
                            portfolioList.remove(loadingPosition);
                            adapter.notifyItemRemoved(loadingPosition);
                        } else showMessageState(2, "");
                    }
                } catch (Exception e) {
                    // Repeats the HTTP error handling for any exception in parsing or list
                    // updates, such as a null body.
                    if (pageNo > 0) {
                        hasMore = true;
                        pageNo--;
                        Utils.ShowLongSnakeBarForFeedList(ActivityBusinessDirectory.this, 2);
                        portfolioList.remove(loadingPosition);
                        adapter.notifyItemRemoved(loadingPosition);
                    } else showMessageState(2, "");
                    e.printStackTrace();
                }
                // Runs after both the success and error paths, ending any pull-to-refresh spinner
                // and making the list visible.
                swipeRefreshLayout.setRefreshing(false);
                swipeRefreshLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(Call<DataAllPortfolioForBusinessDir> call, Throwable t) {
                // A cancelled call is ignored entirely, so neither the list state nor the spinner
                // is changed.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    // Same rollback as in onResponse: a later page restores pageNo and removes the
                    // loading row, and the first page shows the generic error state.
                    if (pageNo > 0) {
                        hasMore = true;
                        pageNo--;
                        Utils.ShowLongSnakeBarForFeedList(ActivityBusinessDirectory.this, 2);
                        portfolioList.remove(loadingPosition);
                        adapter.notifyItemRemoved(loadingPosition);
                    } else showMessageState(2, "");
                    // The loader is hidden here because onResponse hides it only on its page 0
                    // path, which a failed call never reaches.
                    if (loaderView != null)
                        loaderView.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);
                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    private final TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Non-empty text shows the selected search button style and the close icon; empty text
            // restores the normal style and hides the icon.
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
     * Maps the toolbar home button to the back action; all other items fall through to the default
     * handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onClick(View view) {
        // Tab clicks set filterType, restyle the tabs and reload page 0. The error panel click
        // retries the last request settings through reloadData.
        switch (view.getId()) {
            case R.id.imgBack:
                onBackPressed();
                break;
            case R.id.relative_error:
                reloadData();
                break;
            case R.id.txtAll:
                filterType = "all";
                updateTabStyles();
                reloadData();
                break;
            case R.id.txtNearBy:
                filterType = "nearby";
                updateTabStyles();
                reloadData();
                break;
            case R.id.txtNearPreference:
                filterType = "pref";
                updateTabStyles();
                reloadData();
                break;
            case R.id.txtFriends:
                break;
            case R.id.txtSerach:
                // Search always queries with the "all" filter. An empty trimmed query does
                // nothing; otherwise the keyboard is hidden, page 0 is reloaded and the tab strip
                // is hidden.
                filterType = "all";
                searchText = searchEdit.getText().toString().trim();
                if (!searchText.equalsIgnoreCase("")) {
                    Utils.hideKeyboard(this);
                    reloadData();
                    if (ticketScroll.getVisibility() == View.VISIBLE)
                        ticketScroll.setVisibility(View.GONE);
                }
                break;
            case R.id.imgClose:
                // Restores the tab strip and the "all" filter and reloads without a query. The
                // text is cleared last, which makes the watcher hide this close icon again.
                ticketScroll.setVisibility(View.VISIBLE);
                filterType = "all";
                searchText = "";
                Utils.hideKeyboard(this);
                updateTabStyles();
                reloadData();
                searchEdit.setText("");
                break;
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Plays the closing transition paired with the one set in onCreate.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    // ignores IndexOutOfBoundsException thrown while the list changes during layout
    final class SafeLayoutManager extends LinearLayoutManager {
        SafeLayoutManager(Context c) {
            super(c);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            // Catching the exception here keeps a layout pass from crashing the activity; that
            // pass simply ends early.
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }

}
