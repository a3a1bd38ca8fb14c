/*
 * Loads the followed-portfolio list into a list shared with its adapter, using the same loader,
 * error panel, swipe-refresh and retry flow as the followed-group screen and the same layout. Taps
 * arrive through one listener that tells the unfollow button apart by type 1. That tap sends an
 * unfollow request and removes the row when the server confirms it; any other type opens the
 * portfolio through Utils. Each request sends a header that Utils.calculateHeader computes from
 * the joined user id, token and language code, with the followed-portfolio id appended for the
 * unfollow.
 */
package com.quasabex.startupWeb.appDashboard;

import adapter.appDashboard.AdapterFollowingPortfolioListForUserProfile;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.quasabex.startupWeb.R;

import java.util.ArrayList;

import model.SimpleMsgModel;
import model.appDashboard.DataPortfolioFollowingListProfile;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.QuasabexAPI;
import util.Utils;

/**
 * The portfolios the signed-in user follows (dashboard/followingportfoliolist/). A row opens the
 * portfolio; its unfollow button (type 1) unfollows it (portfolio/unfollowportfoliorequest/) and
 * drops the row.
 */
public class ActivityFollowingPortfolioListForUserProfile extends AppCompatActivity {
    /**
     * The adapter holds this same list. fetchPortfolios clears and refills it, and unfollow
     * removes one index, then each notifies the adapter.
     */
    private final ArrayList<DataPortfolioFollowingListProfile.FollowingPortfolioList> portfolios = new ArrayList<>();
    private AdapterFollowingPortfolioListForUserProfile adapter;
    private View loaderView, errorView;
    private TextView descText;
    private SwipeRefreshLayout swipeRefresh;
    /**
     * Read once in onCreate. When a key is missing, the id and token fall back to "x" and the
     * language to "en".
     */
    private String userId, accessToken, languageCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_list_user_profile);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        android.content.SharedPreferences prefs = getSharedPreferences("startweb_local_pref", MODE_PRIVATE);
        userId = prefs.getString("extra_user_id", "x");
        accessToken = prefs.getString("extra_access_token", "x");
        languageCode = prefs.getString("extra_current_lngcode", "en");
        loaderView = findViewById(R.id.relative_loader);
        errorView = findViewById(R.id.relative_error);
        descText = findViewById(R.id.txtDesc);
        swipeRefresh = findViewById(R.id.mSwipeRefreshLayout);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AdapterFollowingPortfolioListForUserProfile(this, portfolios);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((view, position, type) -> {
            // A row already gone reports -1, which would make portfolios.get throw.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            DataPortfolioFollowingListProfile.FollowingPortfolioList portfolio = portfolios.get(position);
            // Unlike the group screen, the button is recognised by the type the adapter reports,
            // not by the tapped view's id.
            if (type == 1) {
                unfollow(position, portfolio);
            } else {
                // The followed-portfolio id and company name go, with the stored credentials, to
                // Utils.CheckFollowerExistinPortfolio to open the portfolio.
                Utils.CheckFollowerExistinPortfolio(this, userId, accessToken, languageCode, portfolio.getFollowPortfolioId(),
                        portfolio.getCompanyName());
            }
        });
        swipeRefresh.setOnRefreshListener(this::fetchPortfolios);
        errorView.setOnClickListener(v -> fetchPortfolios());
        // The loader shows only for this first fetch. Swipe refreshes show their own spinner, and
        // the reply hides both.
        loaderView.setVisibility(View.VISIBLE);
        fetchPortfolios();
    }

    private void fetchPortfolios() {
        // The error panel is hidden before each request, so a retry does not keep showing the
        // previous message.
        errorView.setVisibility(View.GONE);
        APIclient.getClient().create(QuasabexAPI.class)
                .GetFollowongPortfolioListForProfile(Utils.calculateHeader(userId + accessToken + languageCode), userId, accessToken, languageCode)
                .enqueue(new Callback<DataPortfolioFollowingListProfile>() {
                    @Override
                    public void onResponse(Call<DataPortfolioFollowingListProfile> call, Response<DataPortfolioFollowingListProfile> response) {
                        loaderView.setVisibility(View.GONE);
                        swipeRefresh.setRefreshing(false);
                        // Any HTTP response clears the list first. A failure reply with a body
                        // leaves it empty behind the message; one with no body leaves it empty
                        // with no message.
                        portfolios.clear();
                        if (response.isSuccessful() && response.body() != null && response.body().getMsgcode() == 1) {
                            portfolios.addAll(response.body().getFollowingPortfolioList());
                        } else if (response.body() != null) {
                            descText.setText(response.body().getMessage());
                            errorView.setVisibility(View.VISIBLE);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Call<DataPortfolioFollowingListProfile> call, Throwable t) {
                        loaderView.setVisibility(View.GONE);
                        swipeRefresh.setRefreshing(false);
                        // A network failure keeps the current rows and only shows a toast.
                        Utils.showToastShortForErrorOccured(ActivityFollowingPortfolioListForUserProfile.this);
                    }
                });
    }

    private void unfollow(int position, DataPortfolioFollowingListProfile.FollowingPortfolioList portfolio) {
        APIclient.getClient().create(QuasabexAPI.class)
                .UnfollowPortfolio(Utils.calculateHeader(userId + accessToken + languageCode + portfolio.getFollowPortfolioId()), userId,
                        accessToken, languageCode, portfolio.getFollowPortfolioId())
                .enqueue(new Callback<SimpleMsgModel>() {
                    @Override
                    public void onResponse(Call<SimpleMsgModel> call, Response<SimpleMsgModel> response) {
                        // The index was captured at tap time, and a refresh may refill the list
                        // before the reply arrives. The row is removed only if that index is still
                        // in range and holds the same object. Otherwise the server message is
                        // shown as a toast.
                        if (response.isSuccessful() && response.body() != null && response.body().getMsgcode() == 1
                                && position < portfolios.size() && portfolios.get(position) == portfolio) {
                            portfolios.remove(position);
                            // Only the removed row is notified, so the rows below it animate into
                            // place.
                            adapter.notifyItemRemoved(position);
                        } else if (response.body() != null) {
                            Utils.showToastShort(response.body().getMessage(), ActivityFollowingPortfolioListForUserProfile.this);
                        }
                    }

                    @Override
                    public void onFailure(Call<SimpleMsgModel> call, Throwable t) {
                        Utils.showToastShortForErrorOccured(ActivityFollowingPortfolioListForUserProfile.this);
                    }
                });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow acts the same as the back button.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
