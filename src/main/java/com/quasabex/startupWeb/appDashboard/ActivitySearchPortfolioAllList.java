/*
 * Shows a searchable, filterable and paged list of portfolios fetched from a remote service, and
 * lets the user open a portfolio or follow it. onCreate loads localized strings and reads the
 * filter and caller from the launching intent. It then wires the list, the scroll pager,
 * pull-to-refresh and the click handlers, and asks for page 0. requestPortfolioSearch builds one
 * request from the shared fields userId, accessToken, languageCode, filterType, currentPage and
 * searchQuery, and its callback edits searchResults and the adapter in place. Paging state lives
 * in canLoadMore, currentPage and loadMorePosition, and a null entry in searchResults marks a page
 * in flight that the callback's branches remove again.
 */
package com.quasabex.startupWeb.appDashboard;

import adapter.appDashboard.AdapterSearchPortfolioAllList;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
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
import com.quasabex.startupWeb.portfolio.ActivityPortfolioForFollowDetailView;
import com.quasabex.startupWeb.portfolio.MainActivityPortFolioDetails;

import database.SqliteDB;

import java.util.ArrayList;

import model.appDashboard.DataAllPortfolioForSearch;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;
import util.Utils;

/**
 * @Desc Search portfolio
 */
public class ActivitySearchPortfolioAllList extends AppCompatActivity
        implements View.OnClickListener {

    /**
     * Rows shared with the adapter by reference, so each change here must be followed by a notify
     * call. While a further page loads, this list also holds one null entry at loadMorePosition.
     */
    ArrayList<DataAllPortfolioForSearch.MixPortfolioSearchList> searchResults = new ArrayList<>();
    AdapterSearchPortfolioAllList portfolioAdapter;

    /**
     * Gate for the scroll pager. True lets the next page be requested; it is false while a page is
     * in flight and after a page comes back empty.
     */
    boolean canLoadMore = true;

    RecyclerView recyclerView;


    private SwipeRefreshLayout swipeRefreshLayout;


    //Error Id
    private View loaderView, errorView;
    private ImageView errorImage;
    private TextView retryText, txtErrorHeaderText, txtErrorDescText;
    private EditText edtSearch;
    private TextView txtSerach, txtAll, txtNearBy, txtFriends, txtNearPreference;
    private SharedPreferences sharedPref;
    private SharedPreferences sharedMePref;
    private String userId = "";
    private String accessToken = "";
    private String languageCode = "";
    //SqliteDB
    private SqliteDB sqliteDB;

    /**
     * Zero-based page number sent with each request. Page 0 also tells the callback to clear the
     * list and hide the full-screen loader before handling the body.
     */
    int currentPage = 0;

    /**
     * One of "all", "nearby", "pref" or "frnd", matched case-insensitively by setSelectedTabManual
     * and sent to the service as the filter.
     */
    private String filterType = "all";
    /**
     * Caller marker from the intent extra "from". onBackPressed only finishes normally when it
     * equals "main".
     */
    private String from = "main";
    /**
     * Trimmed text sent as the search term. It is empty when a tab filter is in use or the search
     * box has been cleared.
     */
    private String searchQuery = "";

    private ImageView imgClose;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        sqliteDB = SqliteDB.getInstance(this);
        // Fills the shared localized-string map from SQLite only when it is empty, so a map
        // already loaded elsewhere is reused. A failed read is printed and leaves the map as it
        // was, and the lookups below then fall back to "".
        if (Appconstant.localLanguageList.size() <= 0) {
            Appconstant.localLanguageList.clear();
            try {
                Cursor cursor = sqliteDB.ShowTableLngStrList();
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
        setContentView(R.layout.activity_search_portfolio_all);
        loaderView = findViewById(R.id.relative_loader);
        errorView = findViewById(R.id.relative_error);
        errorImage = findViewById(R.id.imgErrorImage);
        txtErrorHeaderText = findViewById(R.id.txtHeadetText);
        txtErrorDescText = findViewById(R.id.txtDesc);
        retryText = findViewById(R.id.txtTapToRetry);
        imgClose = findViewById(R.id.imgClose);
        txtSerach = findViewById(R.id.txtSerach);
        scrollTicket = findViewById(R.id.scrollTicket);
        recyclerView = findViewById(R.id.recycleview);


        swipeRefreshLayout = findViewById(R.id.mSwipeRefreshLayout);
        edtSearch = findViewById(R.id.edtSearch);
        imgBack = findViewById(R.id.imgBack);
        txtAll = findViewById(R.id.txtAll);
        txtNearBy = findViewById(R.id.txtNearBy);
        txtNearPreference = findViewById(R.id.txtNearPreference);
        txtFriends = findViewById(R.id.txtFriends);


        swipeRefreshLayout.setColorSchemeResources(R.color.solid_one, R.color.color_registered, R.color.color_completed);

        // Labels come from the shared map by numeric key with "" as the default, so a missing
        // entry shows as blank text.
        edtSearch.setHint(Appconstant.localLanguageList.get(1156, ""));
        txtSerach.setText(Appconstant.localLanguageList.get(1158, ""));

        txtAll.setText(Appconstant.localLanguageList.get(894, ""));
        txtNearBy.setText(Appconstant.localLanguageList.get(895, ""));
        txtNearPreference.setText(Appconstant.localLanguageList.get(896, ""));
        txtFriends.setText(Appconstant.localLanguageList.get(897, ""));

        // Without extras the activity closes before preferences, adapter or listeners are set up.
        // The return keeps the rest of onCreate from touching views and fields that are still
        // unset.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            filterType = extras.getString("type");
            from = extras.getString("from");
            setSelectedTabManual();

        } else {
            finish();
            return;
        }
        // Credentials and language code read here are sent with every search request and with the
        // follow call.
        sharedPref = getApplicationContext().getSharedPreferences("startweb_local_pref", MODE_PRIVATE);
        sharedMePref = getApplicationContext().getSharedPreferences("startweb_me_verify", MODE_PRIVATE);
        userId = sharedPref.getString("extra_user_id", "x");
        accessToken = sharedPref.getString("extra_access_token", "x");
        languageCode = sharedPref.getString("extra_current_lngcode", "en");
        portfolioAdapter = new AdapterSearchPortfolioAllList(this, searchResults);
        final LinearLayoutManager layoutManager = new SafeLinearLayoutManager(this);
        // Item animations are off, so footer inserts and removals redraw at once instead of
        // animating.
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(portfolioAdapter);
        portfolioAdapter.notifyDataSetChanged();

        // The adapter supplies type: 0 is a tap on the row and 1 is the follow button. NO_POSITION
        // is skipped because the row may already have left the list.
        portfolioAdapter.setOnItemClickListener(new AdapterSearchPortfolioAllList.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, int type) {
                if (view != null) {
                    if (position != RecyclerView.NO_POSITION) {
                        DataAllPortfolioForSearch.MixPortfolioSearchList bean;
                        switch (type) {
                            case 0:
                                bean = searchResults.get(position);
                                // Followed portfolios open the full detail screen, which also
                                // receives the role. Other portfolios open the follow view, which
                                // gets only the id and name.
                                if (bean.getIsFollowing() == 1) {
                                    Intent intent = new Intent(ActivitySearchPortfolioAllList.this, MainActivityPortFolioDetails.class);
                                    intent.putExtra("portfolio_id", bean.getPortfolioId());
                                    intent.putExtra("portfolio_name", bean.getCompanyName());
                                    intent.putExtra("portfolio_role", bean.getRole());
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(ActivitySearchPortfolioAllList.this, ActivityPortfolioForFollowDetailView.class);
                                    intent.putExtra("portfolio_id", bean.getPortfolioId());
                                    intent.putExtra("portfolio_name", bean.getCompanyName());
                                    startActivity(intent);
                                }
                                break;
                            case 1:
                                bean = searchResults.get(position);
                                // The follow call is sent and the row is flagged as followed
                                // straight away, so the button changes without waiting for a
                                // reply. A row that is already followed opens its detail screen
                                // instead.
                                if (bean.getIsFollowing() == 0) {
                                    if (Utils.isNetworkAvailable(ActivitySearchPortfolioAllList.this)) {
                                        Utils.FollowPortfolio(userId, accessToken, languageCode, bean.getPortfolioId());
                                        searchResults.get(position).setIsFollowing(1);
                                        portfolioAdapter.notifyDataSetChanged();
                                    } else {
                                        Utils.showToastShortForNoInternet(ActivitySearchPortfolioAllList.this);
                                    }
                                } else {
                                    Intent intent = new Intent(ActivitySearchPortfolioAllList.this, MainActivityPortFolioDetails.class);
                                    intent.putExtra("portfolio_id", bean.getPortfolioId());
                                    intent.putExtra("portfolio_name", bean.getCompanyName());
                                    intent.putExtra("portfolio_role", bean.getRole());
                                    startActivity(intent);
                                }
                                break;
                        }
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
                    int totalItemCount = layoutManager.getItemCount();
                    int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    int visibleItemCount = layoutManager.getChildCount();
                    // The end is reached when the first visible index plus the visible count
                    // covers the total, for example 15 + 5 >= 20 items.
                    if ((canLoadMore) && ((visibleItemCount + firstVisibleItem) >= totalItemCount)) {
                        View lastChild = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
                        // diff <= 0 means the bottom edge of the last laid-out child lies inside
                        // the list, so the real end is on screen and not just partly shown.
                        int diff = (lastChild.getBottom() - recyclerView.getHeight());
                        if (diff <= 0) {
                            if (Utils.isNetworkAvailable(ActivitySearchPortfolioAllList.this)) {
                                // Example: with 20 rows, pos is 20, so the null footer goes to
                                // index 20 and the next page is requested. The callback later
                                // replaces index 20 with the new rows.
                                int pos = portfolioAdapter.getItemCount();
                                // Cleared before the request so further scroll events cannot queue
                                // a second page. A page that returns rows or fails sets it back
                                // to true, which re-enables paging.
                                canLoadMore = false;
                                // The page moves ahead before the request. The error and failure
                                // branches move it back so that a retry asks for the same page.
                                currentPage++;
                                loadMorePosition = pos;
                                // null entry acts as the load-more footer
                                searchResults.add(null);
                                // The insert notification is posted rather than sent at once
                                // because this runs inside a scroll callback, where RecyclerView
                                // warns against adapter updates. The footer is then scrolled into
                                // view.
                                recyclerView.post(new Runnable() {
                                    public void run() {
                                        portfolioAdapter.notifyItemInserted(loadMorePosition);
                                        recyclerView.scrollToPosition(loadMorePosition);
                                    }
                                });
                                requestPortfolioSearch();
                            } else {
                                // When offline, no footer is added and neither the page nor the
                                // flag changes, so a later scroll can try again.
                                Utils.ShowLongSnakeBarForFeedList(ActivitySearchPortfolioAllList.this, 1);
                            }
                        }
                    }
                }
            }
        });

        // Pull-to-refresh restarts at page 0 with paging re-enabled and keeps the current filter
        // and query. Unlike refreshList it does not show the full-screen loader, because the
        // spinner stands in for it.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshLayout.setRefreshing(true);
                // When offline, the spinner is stopped and a snackbar is shown. The posted
                // runnable still runs and checks the network again.
                if (!Utils.isNetworkAvailable(ActivitySearchPortfolioAllList.this)) {
                    swipeRefreshLayout.setRefreshing(false);
                    // loading false and Hide loader
                    Utils.ShowLongSnakeBarForFeedList(ActivitySearchPortfolioAllList.this, 1);
                }
                // The Handler is created on the main thread here, so the runnable runs on that
                // thread after this callback returns.
                android.os.Handler handler = new android.os.Handler();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (Utils.isNetworkAvailable(ActivitySearchPortfolioAllList.this)) {
                            hideErrorText();
                            currentPage = 0;
                            canLoadMore = true;
                            requestPortfolioSearch();
                        } else {
                            // show message
                            Utils.ShowLongSnakeBarForFeedList(ActivitySearchPortfolioAllList.this, 1);
                        }

                    }
                });
            }
        });
        // First load, using the filter taken from the intent.
        refreshList();

        edtSearch.addTextChangedListener(mTextWatcher);

        txtAll.setOnClickListener(this);
        txtNearBy.setOnClickListener(this);
        txtNearPreference.setOnClickListener(this);
        txtFriends.setOnClickListener(this);
        imgBack.setOnClickListener(this);
        errorView.setOnClickListener(this);
        imgClose.setOnClickListener(this);
        txtSerach.setOnClickListener(this);
    }

    /**
     * Gives the tab matching filterType the selected background and white text, and resets the
     * other three. A value matching none of the four leaves every tab as it was.
     */
    private void setSelectedTabManual() {

        if (filterType.equalsIgnoreCase("all")) {
            txtAll.setBackgroundResource(R.drawable.drawable_search_selected);
            txtNearBy.setBackgroundResource(R.drawable.drawable_search_normal);
            txtNearPreference.setBackgroundResource(R.drawable.drawable_search_normal);
            txtFriends.setBackgroundResource(R.drawable.drawable_search_normal);

            txtAll.setTextColor(getResources().getColor(R.color.white));
            txtNearBy.setTextColor(getResources().getColor(R.color.textColor));
            txtNearPreference.setTextColor(getResources().getColor(R.color.textColor));
            txtFriends.setTextColor(getResources().getColor(R.color.textColor));
        } else if (filterType.equalsIgnoreCase("nearby")) {
            txtAll.setBackgroundResource(R.drawable.drawable_search_normal);
            txtNearBy.setBackgroundResource(R.drawable.drawable_search_selected);
            txtNearPreference.setBackgroundResource(R.drawable.drawable_search_normal);
            txtFriends.setBackgroundResource(R.drawable.drawable_search_normal);

            txtAll.setTextColor(getResources().getColor(R.color.textColor));
            txtNearBy.setTextColor(getResources().getColor(R.color.white));
            txtNearPreference.setTextColor(getResources().getColor(R.color.textColor));
            txtFriends.setTextColor(getResources().getColor(R.color.textColor));
        } else if (filterType.equalsIgnoreCase("pref")) {
            txtAll.setBackgroundResource(R.drawable.drawable_search_normal);
            txtNearBy.setBackgroundResource(R.drawable.drawable_search_normal);
            txtNearPreference.setBackgroundResource(R.drawable.drawable_search_selected);
            txtFriends.setBackgroundResource(R.drawable.drawable_search_normal);

            txtAll.setTextColor(getResources().getColor(R.color.textColor));
            txtNearBy.setTextColor(getResources().getColor(R.color.textColor));
            txtNearPreference.setTextColor(getResources().getColor(R.color.white));
            txtFriends.setTextColor(getResources().getColor(R.color.textColor));
        } else if (filterType.equalsIgnoreCase("frnd")) {
            txtAll.setBackgroundResource(R.drawable.drawable_search_normal);
            txtNearBy.setBackgroundResource(R.drawable.drawable_search_normal);
            txtNearPreference.setBackgroundResource(R.drawable.drawable_search_normal);
            txtFriends.setBackgroundResource(R.drawable.drawable_search_selected);

            txtAll.setTextColor(getResources().getColor(R.color.textColor));
            txtNearBy.setTextColor(getResources().getColor(R.color.textColor));
            txtNearPreference.setTextColor(getResources().getColor(R.color.textColor));
            txtFriends.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Starts over at page 0 with the error view hidden and the full-screen loader shown, then
     * sends the request. When offline it shows the no-network error instead. canLoadMore keeps its
     * value here and is set again by the callback.
     */
    private void refreshList() {
        if (Utils.isNetworkAvailable(ActivitySearchPortfolioAllList.this)) {
            hideErrorText();
            loaderView.setVisibility(View.VISIBLE);
            currentPage = 0;

            requestPortfolioSearch();
        } else {
            showErrorText(1, "");
        }
    }

    /**
     * Type 1 is the no-network state, 2 a general failure, and 3 shows msg from the server with
     * the header hidden. Any other type only sets the retry text and shows the view. The whole
     * error view is clickable and retries through refreshList.
     */
    private void showErrorText(int type, String msg) {
        retryText.setText(Appconstant.localLanguageList.get(197, ""));
        if (type == 1) {
            txtErrorHeaderText.setText(Appconstant.localLanguageList.get(191, ""));
            txtErrorDescText.setText(Appconstant.localLanguageList.get(192, ""));
            errorImage.setImageResource(R.drawable.img_app_no_internet_conncted);
        } else if (type == 2) {
            txtErrorHeaderText.setText(Appconstant.localLanguageList.get(193, ""));
            txtErrorDescText.setText(Appconstant.localLanguageList.get(194, ""));
            errorImage.setImageResource(R.drawable.img_app_something_went_wrong);
        } else if (type == 3) {
            txtErrorHeaderText.setVisibility(View.GONE);
            txtErrorDescText.setText(msg);
            errorImage.setImageResource(R.drawable.img_no_found_follower);
        }
        errorView.setVisibility(View.VISIBLE);
    }

    private void hideErrorText() {
        errorView.setVisibility(View.GONE);
    }

    private ImageView imgBack;
    /**
     * Row of filter tabs. It is hidden while results for a typed query are shown and restored by
     * the close icon.
     */
    private HorizontalScrollView scrollTicket;
    /**
     * Index of the null footer, which equals the adapter count when the page was requested. The
     * callback removes the footer and inserts new rows at this index.
     */
    int loadMorePosition = 0;


    /**
     * Vertical manager that catches IndexOutOfBoundsException during layout. That exception can
     * arise when searchResults has changed, such as a footer added or removed, before the adapter
     * is told. The error is printed and that layout pass is dropped instead of crashing.
     */
    final class SafeLinearLayoutManager extends LinearLayoutManager {

        SafeLinearLayoutManager(Context context) {
            super(context, LinearLayoutManager.VERTICAL, false);
        }

        @Override
        public void onLayoutChildren(final RecyclerView.Recycler recycler,
                                     RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }

    }

    final void requestPortfolioSearch() {
        // A Retrofit service is created for each request from the shared client.
        QuasabexAPI searchService = APIclient.getClient().create(QuasabexAPI.class);

        // The header value is computed from the same fields that are sent as parameters,
        // concatenated in this order. A change to the request fields needs the same change in both
        // places to keep them consistent.
        Call<DataAllPortfolioForSearch> call = searchService.GettAllPortfolioForSerach(Utils.calculateHeader(userId + accessToken + filterType + currentPage + languageCode + searchQuery), userId, accessToken, languageCode, currentPage, filterType, searchQuery);

        call.enqueue(new Callback<DataAllPortfolioForSearch>() {
            @Override
            public void onResponse(Call<DataAllPortfolioForSearch> call, Response<DataAllPortfolioForSearch> response) {
                try {
                    // On page 0 the old rows are dropped before the body is read, so a refresh
                    // replaces the list even when it ends in an error state.
                    if (currentPage == 0) {
                        loaderView.setVisibility(View.GONE);
                        searchResults.clear();
                        portfolioAdapter.notifyDataSetChanged();
                    }
                    if (response.isSuccessful()) {
                        if (response.body().getMsgcode() == 1) {
                            if (response.body().getMixPortfolioSearchList().size() > 0) {
                                // Example: with the footer at 20, 20 new rows make the size 41.
                                // Removing index 20 leaves 40, and the range insert reports 40 -
                                // 20 = 20 rows starting at 20.
                                searchResults.addAll(response.body().getMixPortfolioSearchList());
                                if (currentPage == 0) {
                                    portfolioAdapter.notifyDataSetChanged();
                                } else {
                                    searchResults.remove(loadMorePosition);
                                    portfolioAdapter.notifyItemRemoved(loadMorePosition);
                                    portfolioAdapter.notifyItemRangeInserted(loadMorePosition, searchResults.size() - loadMorePosition);
                                }
                                canLoadMore = true;
                            } else if (searchResults.size() == 0) {
                                showErrorText(3, response.body().getMessage());
                                canLoadMore = false;
                            } else {
                                canLoadMore = false;
                                searchResults.remove(loadMorePosition);
                                portfolioAdapter.notifyItemRemoved(loadMorePosition);
                            }
                        } else if (response.body().getMsgcode() == 0) {
                            // msgcode 0 on a later page removes the footer and stops paging.
                            // Because the error view is shown and then hidden, only its text
                            // changes. On page 0 the message is shown and paging stays allowed.
                            if (currentPage > 0) {
                                showErrorText(3, response.body().getMessage());
                                canLoadMore = false;
                                searchResults.remove(loadMorePosition);
                                portfolioAdapter.notifyItemRemoved(loadMorePosition);
                                hideErrorText();
                            } else {
                                canLoadMore = true;
                                showErrorText(3, response.body().getMessage());
                            }
                        } else if (response.body().getMsgcode() == 99) {
                            Utils.UserPrefLogout(getApplicationContext());
                        } else if (response.body().getMsgcode() == 100) {
                            Utils.showToastShort(response.body().getMessage(), ActivitySearchPortfolioAllList.this);
                            sharedPref.edit().clear().apply();
                            finish();
                            Intent i = new Intent(ActivitySearchPortfolioAllList.this, SplashScreenActivity.class);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(i);

                        }
                    } else {
                        // HTTP error: on a later page the page number is rolled back, paging is
                        // re-enabled and the footer removed, so the next scroll retries the same
                        // page. On page 0 the generic error view is shown.
                        if (currentPage > 0) {
                            canLoadMore = true;
                            currentPage--;
                            Utils.ShowLongSnakeBarForFeedList(ActivitySearchPortfolioAllList.this, 2);
                            searchResults.remove(loadMorePosition);
                            portfolioAdapter.notifyItemRemoved(loadMorePosition);

                        } else {
                            showErrorText(2, "");
                        }
                    }
                } catch (Exception e) {
                    // Any exception while reading the body, such as a null body on an unexpected
                    // reply, is handled like an HTTP error.
                    if (currentPage > 0) {
                        canLoadMore = true;
                        currentPage--;
                        Utils.ShowLongSnakeBarForFeedList(ActivitySearchPortfolioAllList.this, 2);
                        searchResults.remove(loadMorePosition);
                        portfolioAdapter.notifyItemRemoved(loadMorePosition);
                    } else {
                        showErrorText(2, "");
                    }
                    e.printStackTrace();
                }
                // Runs after every onResponse branch, so the refresh spinner stops whatever the
                // outcome.
                swipeRefreshLayout.setRefreshing(false);
                swipeRefreshLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(Call<DataAllPortfolioForSearch> call, Throwable t) {
                // A cancelled call is ignored entirely and leaves all state as it is.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    if (currentPage > 0) {
                        canLoadMore = true;
                        currentPage--;
                        Utils.ShowLongSnakeBarForFeedList(ActivitySearchPortfolioAllList.this, 2);
                        searchResults.remove(loadMorePosition);
                        portfolioAdapter.notifyItemRemoved(loadMorePosition);
                    } else {
                        showErrorText(2, "");
                    }
                    // The loader is hidden here because the page-0 branch of onResponse, which
                    // normally hides it, does not run on failure.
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
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar home button acts like the back button.
        int id = item.getItemId();
        switch (id) {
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

    @Override
    public void onClick(View v) {
        // Tab and search clicks set filterType and searchQuery before calling refreshList, so the
        // next request carries the new values.
        switch (v.getId()) {
            case R.id.imgBack:
                onBackPressed();
                break;

            // Search always uses the "all" filter with the typed text. Empty text is ignored. The
            // tab row is hidden while results for a query are shown.
            case R.id.txtSerach:
                filterType = "all";
                searchQuery = edtSearch.getText().toString().trim();
                if (!searchQuery.equalsIgnoreCase("")) {
                    Utils.hideKeyboard(ActivitySearchPortfolioAllList.this);
                    refreshList();
                    if (scrollTicket.getVisibility() == View.VISIBLE) {
                        scrollTicket.setVisibility(View.GONE);
                    }
                }
                break;
            // Clearing restores the tab row and the "all" filter and reloads. It then empties the
            // box, which also makes the text watcher hide this close icon.
            case R.id.imgClose:

                scrollTicket.setVisibility(View.VISIBLE);
                filterType = "all";
                searchQuery = "";
                Utils.hideKeyboard(ActivitySearchPortfolioAllList.this);
                setSelectedTabManual();
                refreshList();
                edtSearch.setText("");
                break;
            case R.id.txtAll:
                filterType = "all";
                setSelectedTabManual();
                refreshList();
                break;
            case R.id.txtNearBy:
                filterType = "nearby";
                searchQuery = "";
                setSelectedTabManual();
                refreshList();
            case R.id.txtFriends:
                break;
            case R.id.txtNearPreference:
                filterType = "pref";
                searchQuery = "";
                setSelectedTabManual();
                refreshList();
                break;

            case R.id.relative_error:
                refreshList();
                break;
        }
    }

    /**
     * Shows the close icon and the active search button only while the box holds text.
     */
    private final TextWatcher mTextWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.toString().length() > 0) {
                txtSerach.setBackgroundResource(R.drawable.drawable_search_button_selected);
                imgClose.setVisibility(View.VISIBLE);
            } else {
                txtSerach.setBackgroundResource(R.drawable.drawable_search_button_normal);
                imgClose.setVisibility(View.GONE);
            }
        }

        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Sets the exit animation used as this screen goes away.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);

    }

    @Override
    public void onBackPressed() {
        // When opened from "main", back just finishes. Otherwise it starts the splash screen in a
        // cleared task, so no stack is left behind this screen.
        if (from.equalsIgnoreCase("main")) {
            finish();
        } else {
            Intent i = new Intent(ActivitySearchPortfolioAllList.this, SplashScreenActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
        }
    }
}
