/*
 * The screen keeps one list, reviews, that the adapter reads directly, and one cursor,
 * lastUnixTime, that fetchReviews sends with each request. loadReviews (first load and retry) and
 * the pull-to-refresh set the cursor to 0 and call fetchReviews. The scroll listener sets the
 * cursor to the last review's time, appends a null loading row and calls fetchReviews. The
 * response callback drops that null row, clears the list on a first page, then appends the page or
 * shows the error panel, and always ends by notifying the adapter. hasMore goes false when a page
 * is requested or when no more come back, and true again only when a non-empty page arrives or a
 * next page fails.
 */
package com.quasabex.startupWeb.portfolio;

import adapter.portfolio.AdapterPortfolioReviews;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.quasabex.startupWeb.userProfile.ActivityUserFullProfileDetailView;

import java.util.ArrayList;

import model.portfolio.DataPortfolioAllReviews;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;
import util.Utils;

/**
 * Every rating and review given to a portfolio, newest first and page by page; a tap on a
 * reviewer opens their profile.
 */
public class ActivityPortfolioAllReviews extends AppCompatActivity implements View.OnClickListener {

    /**
     * Read from shared preferences in onCreate, where "x" and "en" are the fallbacks when unset;
     * all three go into every request and its header value.
     */
    private String userId = "", accessToken = "", languageCode = "";
    private int portfolioId = 0;
    /**
     * A null entry at the end stands for the loading row of a next page; every other entry is a
     * review.
     */
    private final ArrayList<DataPortfolioAllReviews.PortfolioReview> reviews = new ArrayList<>();
    private AdapterPortfolioReviews adapter;
    private LinearLayoutManager layoutManager;
    private SwipeRefreshLayout swipeRefresh;
    private View loader, errorLayout;
    private ImageView errorImage;
    private TextView headerText, descText, retryText;
    /**
     * The most recent list request, kept so onDestroy can cancel it.
     */
    private Call<DataPortfolioAllReviews> reviewsCall;
    // Pages are asked for by the creation time of the last review shown; 0 asks for the first.
    private long lastUnixTime = 0;
    /**
     * Gates the scroll listener, so only one next-page request is in flight at a time.
     */
    private boolean hasMore = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        setContentView(R.layout.activity_group_list_user_profile);

        Bundle extras = getIntent().getExtras();
        // Without extras there is no portfolio id, so the screen closes; the return keeps the rest
        // of onCreate from running on a finishing activity.
        if (extras == null) {
            finish();
            return;
        }
        // getInt yields 0 when the key is absent.
        portfolioId = extras.getInt("portfolio_id");

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(extras.getString("portfolio_name"));

        loader = findViewById(R.id.relative_loader);
        errorLayout = findViewById(R.id.relative_error);
        errorImage = findViewById(R.id.imgErrorImage);
        headerText = findViewById(R.id.txtHeadetText);
        descText = findViewById(R.id.txtDesc);
        retryText = findViewById(R.id.txtTapToRetry);
        swipeRefresh = findViewById(R.id.mSwipeRefreshLayout);

        userId = getSharedPreferences("startweb_local_pref", MODE_PRIVATE).getString("extra_user_id", "x");
        accessToken = getSharedPreferences("startweb_local_pref", MODE_PRIVATE).getString("extra_access_token", "x");
        languageCode = getSharedPreferences("startweb_local_pref", MODE_PRIVATE).getString("extra_current_lngcode", "en");

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new AdapterPortfolioReviews(this, reviews);
        recyclerView.setAdapter(adapter);
        // The listener gets an adapter position; the null check below skips taps on the loading
        // row.
        adapter.setOnItemClickListener((position, status, apiName) -> {
            // 9981 is a tap on the reviewer's picture or name.
            if (status == 9981 && position != RecyclerView.NO_POSITION && reviews.get(position) != null) {
                Intent intent = new Intent(this, ActivityUserFullProfileDetailView.class);
                intent.putExtra("other_userID", reviews.get(position).getUserId());
                startActivity(intent);
            }
        });
        // The list is not cleared here: the response for cursor 0 replaces it. Offline, the
        // spinner is stopped by hand, because no request will stop it.
        swipeRefresh.setOnRefreshListener(() -> {
            if (Utils.isNetworkAvailable(this)) {
                errorLayout.setVisibility(View.GONE);
                lastUnixTime = 0;
                fetchReviews();
            } else {
                swipeRefresh.setRefreshing(false);
                Utils.ShowLongSnakeBarForFeedList(this, 1);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // The next page is asked for once the last row shows, one request at a time.
                if (dy > 0 && hasMore && layoutManager.findLastVisibleItemPosition() >= reviews.size() - 1
                        && reviews.size() > 0 && Utils.isNetworkAvailable(ActivityPortfolioAllReviews.this)) {
                    // Cleared before the request so further scroll events cannot start a second
                    // one; for example, with 20 reviews and last visible position 19, 19 >= 19
                    // fires once and then waits.
                    hasMore = false;
                    // The cursor is read before the null row is added, since that row has no time.
                    lastUnixTime = reviews.get(reviews.size() - 1).getCreatedUnixDate();
                    reviews.add(null);
                    // Posted, because RecyclerView rejects adapter changes made inside a scroll
                    // callback.
                    view.post(() -> adapter.notifyItemInserted(reviews.size() - 1));
                    fetchReviews();
                }
            }
        });
        errorLayout.setOnClickListener(this);
        loadReviews();
    }

    /**
     * Used for the first load and for a tap on the error panel; it shows the full-screen loader
     * rather than the pull spinner.
     */
    private void loadReviews() {
        if (Utils.isNetworkAvailable(this)) {
            errorLayout.setVisibility(View.GONE);
            loader.setVisibility(View.VISIBLE);
            lastUnixTime = 0;
            fetchReviews();
        } else {
            showError(1, "");
        }
    }

    /**
     * Type 1 is no connection, 2 a failed request and 3 the server's message (no reviews yet).
     */
    private void showError(int type, String msg) {
        retryText.setText(Appconstant.localLanguageList.get(197, ""));
        if (type == 1) {
            headerText.setText(Appconstant.localLanguageList.get(191, ""));
            descText.setText(Appconstant.localLanguageList.get(192, ""));
            errorImage.setImageResource(R.drawable.img_app_no_internet_conncted);
        } else if (type == 2) {
            headerText.setText(Appconstant.localLanguageList.get(193, ""));
            descText.setText(Appconstant.localLanguageList.get(194, ""));
            errorImage.setImageResource(R.drawable.img_app_something_went_wrong);
        } else {
            // Type 3 hides the header and shows only the server's message as the description.
            headerText.setVisibility(View.GONE);
            descText.setText(msg);
            errorImage.setImageResource(R.drawable.img_no_found_common_all);
        }
        errorLayout.setVisibility(View.VISIBLE);
    }

    private void fetchReviews() {
        // The first argument is a value that Utils.calculateHeader computes from the request
        // fields joined in the order userId, token, language, id, cursor; the same fields follow
        // as plain parameters.
        reviewsCall = APIclient.getClient().create(QuasabexAPI.class).GetPortfolioAllReviews(
                Utils.calculateHeader(userId + accessToken + languageCode + portfolioId + lastUnixTime),
                userId, accessToken, languageCode, portfolioId, lastUnixTime);
        reviewsCall.enqueue(new Callback<DataPortfolioAllReviews>() {
            @Override
            public void onResponse(Call<DataPortfolioAllReviews> call, Response<DataPortfolioAllReviews> response) {
                // Both indicators stop, whichever of them started this request.
                loader.setVisibility(View.GONE);
                swipeRefresh.setRefreshing(false);
                // The loading row of a next page goes before anything else is decided.
                if (reviews.size() > 0 && reviews.get(reviews.size() - 1) == null) {
                    reviews.remove(reviews.size() - 1);
                }
                // A cursor of 0 marks a first page, which replaces the list, so a refresh does not
                // duplicate rows.
                if (lastUnixTime == 0) {
                    reviews.clear();
                }
                try {
                    if (!response.isSuccessful()) {
                        // An HTTP error shows the error panel even when rows from earlier pages
                        // are still in the list.
                        showError(2, "");
                    } else if (response.body().getMsgcode() == 1 && response.body().getPortfolioReviews().size() > 0) {
                        reviews.addAll(response.body().getPortfolioReviews());
                        hasMore = true;
                    } else if (response.body().getMsgcode() == 99) {
                        // Code 99 hands the logout to Utils.UserPrefLogout; code 100 shows the
                        // server message, clears all local preferences and restarts at the splash
                        // screen in a new task.
                        Utils.UserPrefLogout(getApplicationContext());
                    } else if (response.body().getMsgcode() == 100) {
                        Utils.showToastShort(response.body().getMessage(), ActivityPortfolioAllReviews.this);
                        getSharedPreferences("startweb_local_pref", MODE_PRIVATE).edit().clear().apply();
                        finish();
                        Intent intent = new Intent(ActivityPortfolioAllReviews.this, SplashScreenActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    } else {
                        // Nothing (more) to show: an empty first page says so, a later one ends paging.
                        hasMore = false;
                        if (reviews.size() == 0) {
                            showError(3, response.body().getMessage());
                        }
                    }
                } catch (Exception e) {
                    // Any exception while reading the body, including one from a null body, is
                    // shown as a failed request.
                    e.printStackTrace();
                    showError(2, "");
                }
                // Runs on every path, so the removed loading row and any cleared rows reach the
                // view.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<DataPortfolioAllReviews> call, Throwable t) {
                // A call cancelled by onDestroy also ends here; the check keeps it from touching
                // the views of a destroyed screen.
                if (!call.isCanceled()) {
                    loader.setVisibility(View.GONE);
                    swipeRefresh.setRefreshing(false);
                    // A failed next page only drops its loading row and turns paging back on; a
                    // failed first load shows the error panel.
                    if (reviews.size() > 0 && reviews.get(reviews.size() - 1) == null) {
                        reviews.remove(reviews.size() - 1);
                        adapter.notifyDataSetChanged();
                        hasMore = true;
                    } else {
                        showError(2, "");
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the error panel is registered with this listener.
        if (v.getId() == R.id.relative_error) {
            loadReviews();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow acts as Back.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        // Null when no request was made, for example when the screen closed for missing extras or
        // started offline.
        if (reviewsCall != null) {
            reviewsCall.cancel();
        }
        super.onDestroy();
    }
}
