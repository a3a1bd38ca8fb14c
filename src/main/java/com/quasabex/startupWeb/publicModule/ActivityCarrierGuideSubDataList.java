/*
 * Shows one category's entries, chosen by the launching intent's extras, as a paged RecyclerView
 * list fed from a remote API. onCreate restores credentials from shared preferences and wires the
 * adapter, pull-to-refresh and scroll paging, then loadData starts the first fetch.
 * fetchCarrierList sends the current page, and its callback either replaces the list (page 0) or
 * swaps a null placeholder row for the new rows. The fields page, hasMore, loadMorePosition and
 * carrierDataList are shared by the scroll listener, the refresh listener and the network
 * callback, which together keep at most one load-more request in flight.
 */
package com.quasabex.startupWeb.publicModule;

import adapter.publicModule.AdapterCarrierGuideSubDataList;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.allother.SplashScreenActivity;

import database.SqliteDB;

import java.util.ArrayList;

import model.publicModule.DataCariarListData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;
import util.Utils;

public class ActivityCarrierGuideSubDataList extends AppCompatActivity implements View.OnClickListener {
    RecyclerView recyclerView;
    AdapterCarrierGuideSubDataList adapter;
    private LinearLayoutManager layoutManager;
    private View loaderView;
    private SharedPreferences prefs;
    private SqliteDB db;
    /**
     * Holds the latest request so onDestroy can cancel it; each fetch overwrites it.
     */
    private Call<DataCariarListData> call;
    private View errorView;
    private ImageView errorImage;
    private TextView headerText, descText, tapToRetryText;
    private SwipeRefreshLayout swipeRefresh;
    /**
     * Index of the null placeholder row appended when a further page is requested; the callback
     * removes the row at this index before or after adding new rows.
     */
    int loadMorePosition = 0;
    /**
     * Gates load-more: the scroll listener only asks for a page while this is true. It is cleared
     * as a request starts, so repeated scroll events cannot start overlapping requests, and the
     * callback sets it again.
     */
    boolean hasMore = true;
    /**
     * Zero-based page sent to the API. It is incremented before a load-more request and
     * decremented when that request fails, so the next scroll retries the same page. A value of 0
     * makes the callback replace the list instead of appending.
     */
    int page = 0;
    private String userId = "", accessToken = "", languageCode = "";
    /**
     * Backing list handed to the adapter. During a load-more it holds one trailing null entry as
     * the placeholder row.
     */
    ArrayList<DataCariarListData.CarrierDataList> carrierDataList = new ArrayList<>();

    private int catId = 0;
    private String catName = "";


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        db = SqliteDB.getInstance(this);
        // Fills the localized string cache from SQLite only when it is empty, using cursor column
        // 0 as key and column 1 as text. Any exception is printed and ignored, and lookups with an
        // empty default then yield "".
        if (Appconstant.localLanguageList.size() <= 0) {
            Appconstant.localLanguageList.clear();
            try {
                Cursor cursor = db.ShowTableLngStrList();
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    while (cursor.isAfterLast() == false) {
                        Appconstant.localLanguageList.put(cursor.getInt(0), cursor.getString(1));
                        cursor.moveToNext();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        setContentView(R.layout.activity_carrier_guide_subdata_list);
        recyclerView = findViewById(R.id.recyclerView);
        swipeRefresh = findViewById(R.id.mSwipeRefreshLayout);
        loaderView = findViewById(R.id.relative_loader);
        errorView = findViewById(R.id.relative_error);
        errorImage = findViewById(R.id.imgErrorImage);
        headerText = findViewById(R.id.txtHeadetText);
        descText = findViewById(R.id.txtDesc);
        tapToRetryText = findViewById(R.id.txtTapToRetry);

        swipeRefresh.setColorSchemeResources(R.color.solid_one, R.color.color_registered, R.color.color_completed);

        Bundle bundle = getIntent().getExtras();

        // Without extras the activity just finishes. A missing cat_id reads as 0 through
        // Bundle.getInt.
        if (bundle != null) {
            catId = bundle.getInt("cat_id");
            catName = bundle.getString("cat_name");
            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            assert actionBar != null;
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setTitle(catName);

            //adapter setup
            layoutManager = new SafeLinearLayoutManager(ActivityCarrierGuideSubDataList.this);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(layoutManager);
            prefs = getApplicationContext().getSharedPreferences("startweb_local_pref", MODE_PRIVATE);
            // The defaults "x", "x" and "en" are sent as-is when nothing is stored.
            userId = prefs.getString("extra_user_id", "x");
            accessToken = prefs.getString("extra_access_token", "x");
            languageCode = prefs.getString("extra_current_lngcode", "en");

            adapter = new AdapterCarrierGuideSubDataList(ActivityCarrierGuideSubDataList.this, carrierDataList);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            adapter.setOnItemClickListener(new AdapterCarrierGuideSubDataList.OnItemClickListener() {
                @Override
                public void onItemClick(int position, int type) {
                    // A position of -1 is ignored, and only click type 0 opens the pager view,
                    // passing the row's id and title.
                    if (position != -1) {
                        DataCariarListData.CarrierDataList data = carrierDataList.get(position);
                        if (type == 0) {
                            Intent viewIntent = new Intent(ActivityCarrierGuideSubDataList.this, ActivityCarrierGuidePagerView.class);
                            viewIntent.putExtra("id", data.getCareerDataId());
                            viewIntent.putExtra("title", data.getTitle());
                            startActivity(viewIntent);
                        }
                    }

                }
            });

            swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    swipeRefresh.setRefreshing(true);
                    // Offline, the spinner stops at once. The posted runnable below checks
                    // connectivity again before deciding.
                    if (!Utils.isNetworkAvailable(ActivityCarrierGuideSubDataList.this)) {
                        swipeRefresh.setRefreshing(false);
                        Utils.ShowLongSnakeBarForFeedList(ActivityCarrierGuideSubDataList.this, 1);
                    }
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (Utils.isNetworkAvailable(ActivityCarrierGuideSubDataList.this)) {
                                hideError();
                                // Resetting to page 0 makes the callback clear and replace the
                                // list. Clearing hasMore keeps the scroll listener from starting a
                                // load-more while the refresh is running.
                                page = 0;
                                hasMore = false;
                                fetchCarrierList();
                            } else {
                                Utils.ShowLongSnakeBarForFeedList(ActivityCarrierGuideSubDataList.this, 1);
                            }
                        }
                    });

                }
            });

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Only downward scrolls can trigger paging.
                    if (dy > 0) //check for scroll down
                    {
                        int visibleItemCount = layoutManager.getChildCount();
                        int totalItemCount = layoutManager.getItemCount();
                        int pastVisibleItems = layoutManager.findFirstVisibleItemPosition();
                        if (hasMore) {
                            // True once the last item is in the visible window. For example, with
                            // 20 items, 6 visible children and the first visible at 14, 6 + 14 =
                            // 20 >= 20.
                            if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                                // Also requires the last child's bottom edge to be inside the
                                // RecyclerView, so the list has really reached its end.
                                if (recyclerView.getChildAt(recyclerView.getChildCount() - 1).getBottom() <= recyclerView.getHeight()) {
                                    if (Utils.isNetworkAvailable(ActivityCarrierGuideSubDataList.this)) {

                                        // Order matters here: hasMore is cleared first, page moves
                                        // on, then a null placeholder is appended at the old
                                        // count. With 20 rows, loadMorePosition becomes 20 and the
                                        // list size 21.
                                        hasMore = false;
                                        page++;
                                        loadMorePosition = adapter.getItemCount();
                                        carrierDataList.add(null);
                                        // The insert notification is posted to run after this
                                        // scroll callback, because RecyclerView rejects adapter
                                        // change notifications made during a scroll callback.
                                        recyclerView.post(new Runnable() {
                                            public void run() {
                                                adapter.notifyItemInserted(loadMorePosition);
                                                recyclerView.scrollToPosition(loadMorePosition);
                                            }
                                        });

                                        // Fetches with the already incremented page.
                                        fetchCarrierList();
                                    } else {
                                        Utils.ShowLongSnakeBarForFeedList(ActivityCarrierGuideSubDataList.this, 1);
                                    }

                                }
                            }

                        }
                    }

                }
            });

            loadData();
            errorView.setOnClickListener(this);
        } else {
            finish();
        }


    }

    /**
     * First-page load: shows the full-screen loader and hides the swipe layout until the callback
     * makes it visible again. Offline, it shows the network error state instead, and tapping that
     * view calls this method again.
     */
    private void loadData() {
        if (Utils.isNetworkAvailable(ActivityCarrierGuideSubDataList.this)) {
            hideError();
            loaderView.setVisibility(View.VISIBLE);
            page = 0;
            loaderView.setVisibility(View.VISIBLE);
            swipeRefresh.setVisibility(View.GONE);
            fetchCarrierList();


        } else {
            showError(1, "");
        }
    }

    /**
     * State 1 is network, 2 is server, and 3 shows the given message with the header hidden. Other
     * values only set the retry text and show the view. Texts come from the localized map by
     * numeric key, with "" as fallback.
     */
    private void showError(int errorSate, String errorMsg) {
        tapToRetryText.setText(Appconstant.localLanguageList.get(197, ""));
        if (errorSate == 1) {
// network error
            headerText.setVisibility(View.VISIBLE);
            headerText.setText(Appconstant.localLanguageList.get(191, ""));
            descText.setText(Appconstant.localLanguageList.get(192, ""));
            errorImage.setImageResource(R.drawable.img_app_no_internet_conncted);
        } else if (errorSate == 2) {
// server error
            headerText.setVisibility(View.VISIBLE);
            headerText.setText(Appconstant.localLanguageList.get(193, ""));
            descText.setText(Appconstant.localLanguageList.get(194, ""));
            errorImage.setImageResource(R.drawable.img_app_something_went_wrong);
        } else if (errorSate == 3) {
            headerText.setVisibility(View.GONE);
            descText.setText(errorMsg);
            errorImage.setImageResource(R.drawable.img_no_found_follower);
        }
        errorView.setVisibility(View.VISIBLE);
    }

    private void hideError() {
        errorView.setVisibility(View.GONE);
    }

    /**
     * A tap on the error view retries the first-page load. The guide info branch opens a dialog
     * with localized texts.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relative_error:
                loadData();
                break;
            case R.id.imgGuideInfo:
                Utils.DialogForGuide(ActivityCarrierGuideSubDataList.this, R.drawable.img_quasabex_logo_color_small
                        , Appconstant.localLanguageList.get(297, ""), Appconstant.localLanguageList.get(298, ""),
                        Appconstant.localLanguageList.get(299, ""));
                break;
        }
    }

    /**
     * Catches and prints IndexOutOfBoundsException thrown during a child layout pass, so that pass
     * is abandoned instead of the exception escaping.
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

    final void fetchCarrierList() {
        // The header input is plain string concatenation. For example, userId "u1", token "tok",
        // page 2 and catId 5 give "u1tok25".
        call = APIclient.getClient().create(QuasabexAPI.class).getCarriarListData(
                Utils.calculateHeader(userId + accessToken + page + catId), userId, accessToken, languageCode, catId, page
        );

        call.enqueue(new Callback<DataCariarListData>() {
            @Override
            public void onResponse(Call<DataCariarListData> call, Response<DataCariarListData> response) {
                try {
                    // On page 0 the old rows are cleared before the response is checked, so a
                    // refresh empties the list even when the response is an error.
                    if (page == 0) {
                        loaderView.setVisibility(View.GONE);
                        carrierDataList.clear();
                        adapter.notifyDataSetChanged();
                    }
                    if (response.isSuccessful()) {
                        // Dispatches on msgcode: 1 carries rows, 0 carries a message, 99 logs out,
                        // and 100 resets preferences and restarts. Any exception while reading the
                        // body falls into the catch block below.
                        if (response.body().getMsgcode() == 1) {
                            if (response.body().getCarrierDataList().size() > 0) {
                                carrierDataList.addAll(response.body().getCarrierDataList());

                                if (page == 0) {
                                    adapter.notifyDataSetChanged();
                                } else {
                                    //load more..
                                    carrierDataList.remove(loadMorePosition);
                                    adapter.notifyItemRemoved(loadMorePosition);
                                    adapter.notifyItemRangeInserted(loadMorePosition, response.body().getCarrierDataList().size());
                                }
                                // Set when rows came back (or a later page failed), so the first
                                // empty page stops further load-more.
                                hasMore = true;

                            } else if (carrierDataList.size() == 0) {
                                // An empty first page shows the server's message as the empty
                                // state and stops paging.
                                showError(3, response.body().getMessage());
                                hasMore = false;
                            } else {
                                // An empty later page ends paging and drops the placeholder.
                                hasMore = false;
                                carrierDataList.remove(loadMorePosition);
                                adapter.notifyItemRemoved(loadMorePosition);
                            }

                        } else if (response.body().getMsgcode() == 0) {

                            if (page > 0) {
                                // The error view is shown and then hidden again in the same pass,
                                // so on later pages only the toast and the placeholder removal
                                // remain visible.
                                showError(3, response.body().getMessage());
                                hasMore = false;
                                carrierDataList.remove(loadMorePosition);
                                adapter.notifyItemRemoved(loadMorePosition);
                                hideError();
                            } else {
                                hasMore = true;
                                showError(3, response.body().getMessage());
                            }
                            Utils.showToastShort("" + response.body().getMessage(), ActivityCarrierGuideSubDataList.this);
                        } else if (response.body().getMsgcode() == 99) {
                            // Leaves the logout handling to Utils.UserPrefLogout.
                            Utils.UserPrefLogout(getApplicationContext());
                        } else if (response.body().getMsgcode() == 100) {
                            Utils.showToastShort(response.body().getMessage(), ActivityCarrierGuideSubDataList.this);
                            // Clears the stored credentials, finishes this screen and starts the
                            // splash screen in a new, cleared task.
                            prefs.edit().clear().apply();
                            finish();
                            Intent intent = new Intent(ActivityCarrierGuideSubDataList.this, SplashScreenActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    } else {
                        // For a failed later page, page is rolled back and hasMore restored so the
                        // next scroll retries the same page. A failed first page shows the server
                        // error state.
                        if (page > 0) {
                            hasMore = true;
                            page--;
                            Utils.ShowLongSnakeBarForFeedList(ActivityCarrierGuideSubDataList.this, 2);
                            carrierDataList.remove(loadMorePosition);
                            adapter.notifyItemRemoved(loadMorePosition);
                        } else {
                            showError(2, "");
                        }
                    }
                } catch (Exception e) {


                    // Mirrors the HTTP error handling, so a malformed body behaves like a server
                    // failure.
                    if (page > 0) {
                        hasMore = true;
                        page--;
                        Utils.ShowLongSnakeBarForFeedList(ActivityCarrierGuideSubDataList.this, 2);
                        carrierDataList.remove(loadMorePosition);
                        adapter.notifyItemRemoved(loadMorePosition);
                    } else {
                        showError(2, "");
                    }
                    e.printStackTrace();
                }
                // Runs after every response, handled or not, to stop the spinner and reveal the
                // list.
                swipeRefresh.setRefreshing(false);
                swipeRefresh.setVisibility(View.VISIBLE);


            }


            @Override
            public void onFailure(Call<DataCariarListData> call, Throwable t) {

                // Cancelled calls, such as the one from onDestroy, skip all UI work.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    if (page > 0) {
                        hasMore = true;
                        page--;
                        Utils.ShowLongSnakeBarForFeedList(ActivityCarrierGuideSubDataList.this, 2);
                        carrierDataList.remove(loadMorePosition);
                        adapter.notifyItemRemoved(loadMorePosition);
                    } else {
                        showError(2, "");
                    }

                    // The loader is hidden here because only the success path hides it at its
                    // start.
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
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's home button acts as the back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        if (call != null) {
            // Cancelling makes the pending callback arrive as a cancelled failure, which skips UI
            // updates.
            call.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Plays the closing transition that matches the one set in onCreate.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }
}
