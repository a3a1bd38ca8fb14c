/*
 * Loads a group's followers page by page into a RecyclerView whose adapter shares the followers
 * list. Each request sends lastUnixTime as a cursor. It is 0 for the first page; otherwise it is
 * the earliest created date collected in createdDates. fetchFollowers' callback either replaces
 * the list (cursor 0) or appends after removing the null loading row that the scroll listener
 * added. canLoadMore gates the scroll listener so one page request runs at a time, and paging
 * stops after an empty page or a code 0 answer. Pull to refresh and the retry view both restart
 * from cursor 0; failures show the error view on a first page or a message through
 * Utils.ShowLongSnakeBarForFeedList on later ones.
 */
package com.quasabex.startupWeb.group;

import adapter.group.AdapterGroupFollowUsers;

import android.content.Intent;
import android.content.SharedPreferences;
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
import java.util.Collections;
import java.util.List;

import model.group.DataGropuUserFollowerList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;
import util.Utils;

/**
 * The users who follow a group (group/groupfollowers/), paged by the oldest follow date loaded
 * so far; a tap opens the follower's profile when the member directory allows it.
 */
public class ActivityFollowerUserList extends AppCompatActivity implements View.OnClickListener {
    /**
     * Read from the shared preferences in onCreate, falling back to "x" and "en" when nothing is
     * stored; all three go into every request and its header.
     */
    private String userId = "", accessToken = "", languageCode = "";
    private int groupId = 0;
    private SharedPreferences prefs;
    /**
     * Shared with the adapter; a null at the end is the loading row of the next page.
     */
    private final List<DataGropuUserFollowerList.FollowerList> followers = new ArrayList<>();
    /**
     * The created dates of every follower loaded since the last first page, in arrival order;
     * cleared together with followers, and its minimum becomes the cursor for the next page.
     */
    private final ArrayList<Long> createdDates = new ArrayList<>();
    private AdapterGroupFollowUsers adapter;
    /**
     * 0 asks for the first page, whose answer replaces the list.
     */
    private long lastUnixTime = 0;
    /**
     * Set true only after a page that returned rows or after a later page failed; set false before
     * each scroll-triggered request so one request runs at a time.
     */
    private boolean canLoadMore = false;

    private SwipeRefreshLayout refreshLayout;
    private View loaderView, errorView;
    private ImageView errorImage;
    private TextView headerText, descText, retryText;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_following);
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            finish();
            return;
        }
        groupId = extras.getInt("group_id");
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(extras.getString("group_name"));
        findViewById(R.id.txtHeaderInfoText).setVisibility(View.GONE);
        findViewById(R.id.imgGuideInfo).setVisibility(View.GONE);
        refreshLayout = findViewById(R.id.mSwipeRefreshLayout);
        loaderView = findViewById(R.id.relative_loader);
        errorView = findViewById(R.id.relative_error);
        errorImage = findViewById(R.id.imgErrorImage);
        headerText = findViewById(R.id.txtHeadetText);
        descText = findViewById(R.id.txtDesc);
        retryText = findViewById(R.id.txtTapToRetry);

        // Kept as a field because a code 100 response clears every stored preference through it.
        prefs = getSharedPreferences("startweb_local_pref", MODE_PRIVATE);
        userId = prefs.getString("extra_user_id", "x");
        accessToken = prefs.getString("extra_access_token", "x");
        languageCode = prefs.getString("extra_current_lngcode", "en");

        RecyclerView recyclerView = findViewById(R.id.subgroupRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AdapterGroupFollowUsers(this, followers);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((v, position) -> {
            // Taps on the null loading row, or on a row no longer bound to a position, are
            // ignored.
            if (position == RecyclerView.NO_POSITION || followers.get(position) == null) {
                return;
            }
            String followerId = followers.get(position).getUserId();
            // The profile opens when the member directory flag is 1 or the follower is the current
            // user (compared ignoring case); otherwise a localized toast is shown.
            if (Appconstant.Gis_member_dir_detail_access == 1 || userId.equalsIgnoreCase(followerId)) {
                Intent intent = new Intent(this, ActivityUserFullProfileDetailView.class);
                intent.putExtra("other_userID", followerId);
                startActivity(intent);
            } else {
                Utils.showToastShort(Appconstant.localLanguageList.get(996, ""), this);
            }
        });
        // The next page is asked for once the list can scroll no further down.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (dy > 0 && canLoadMore && !view.canScrollVertically(1) && Utils.isNetworkAvailable(ActivityFollowerUserList.this)) {
                    // Cleared first so further scroll events during the request do not start a
                    // second one.
                    canLoadMore = false;
                    // The cursor is the oldest date seen so far: with dates 500, 300 and 420
                    // loaded, the next request asks with 300.
                    lastUnixTime = Collections.min(createdDates);
                    // The null item is the loading row that onResponse or onFailure removes again.
                    followers.add(null);
                    // Posted so the insert notification runs after the current scroll pass instead
                    // of inside the scroll callback.
                    view.post(() -> adapter.notifyItemInserted(followers.size() - 1));
                    fetchFollowers();
                }
            }
        });
        // Refresh resets the cursor without the network check or the full-screen loader; either
        // callback stops the refresh spinner.
        refreshLayout.setOnRefreshListener(() -> {
            errorView.setVisibility(View.GONE);
            lastUnixTime = 0;
            fetchFollowers();
        });
        errorView.setOnClickListener(this);
        loadFollowers();
    }

    /**
     * Unlike a refresh, this checks the network first and shows the full-screen loader; offline it
     * shows error type 1 and sends nothing.
     */
    private void loadFollowers() {
        if (Utils.isNetworkAvailable(this)) {
            errorView.setVisibility(View.GONE);
            loaderView.setVisibility(View.VISIBLE);
            lastUnixTime = 0;
            fetchFollowers();
        } else {
            showError(1, "");
        }
    }

    /**
     * 1 no connection, 2 failure, 3 the server's message (no followers).
     */
    private void showError(int type, String message) {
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
            // Type 3 hides the header, leaving only the server's message and the no-follower
            // image.
            headerText.setVisibility(View.GONE);
            descText.setText(message);
            errorImage.setImageResource(R.drawable.img_no_found_follower);
        }
        errorView.setVisibility(View.VISIBLE);
    }

    private void fetchFollowers() {
        // The header is computed from the same values the call sends, concatenated in the order
        // userId, token, language, group id, cursor.
        String header = Utils.calculateHeader(userId + accessToken + languageCode + groupId + lastUnixTime);
        APIclient.getClient().create(QuasabexAPI.class)
                .GetFollowerMembers(header, userId, accessToken, languageCode, groupId, lastUnixTime)
                .enqueue(new Callback<DataGropuUserFollowerList>() {
                    @Override
                    public void onResponse(Call<DataGropuUserFollowerList> call, Response<DataGropuUserFollowerList> response) {
                        loaderView.setVisibility(View.GONE);
                        refreshLayout.setRefreshing(false);
                        // The loading row of a later page goes before anything else.
                        if (lastUnixTime == 0) {
                            followers.clear();
                            createdDates.clear();
                        } else {
                            followers.remove(followers.size() - 1);
                        }
                        DataGropuUserFollowerList body = response.body();
                        // On a first page the list was already cleared above, so the error view
                        // replaces it; on a later page canLoadMore is restored, so scrolling
                        // retries with the same cursor because createdDates is unchanged.
                        if (!response.isSuccessful() || body == null) {
                            if (lastUnixTime == 0) {
                                showError(2, "");
                            } else {
                                canLoadMore = true;
                                Utils.ShowLongSnakeBarForFeedList(ActivityFollowerUserList.this, 2);
                            }
                        } else if (body.getMsgcode() == 1) {
                            // Rows and their dates are appended together so the next minimum
                            // reflects every loaded row.
                            followers.addAll(body.getFollowerList());
                            for (DataGropuUserFollowerList.FollowerList follower : body.getFollowerList()) {
                                createdDates.add(follower.getCreatedUnixDate());
                            }
                            // An empty page ends paging; the server's message is shown only when
                            // no follower at all is listed.
                            canLoadMore = !body.getFollowerList().isEmpty();
                            if (followers.isEmpty()) {
                                showError(3, body.getMessage());
                            }
                        } else if (body.getMsgcode() == 0) {
                            // Code 0 stops paging without touching the rows already shown.
                            canLoadMore = false;
                            if (followers.isEmpty()) {
                                showError(3, body.getMessage());
                            }
                        } else if (body.getMsgcode() == 99) {
                            Utils.UserPrefLogout(getApplicationContext());
                        } else if (body.getMsgcode() == 100) {
                            Utils.showToastShort(body.getMessage(), ActivityFollowerUserList.this);
                            // Code 100 wipes every stored preference, including the user id and
                            // token read in onCreate, before restarting.
                            prefs.edit().clear().apply();
                            finish();
                            Intent intent = new Intent(ActivityFollowerUserList.this, SplashScreenActivity.class);
                            // NEW_TASK with CLEAR_TASK drops the existing back stack, so back
                            // cannot return to this screen.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                        // Runs for every branch, so the removed loading row and any appended rows
                        // are drawn.
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Call<DataGropuUserFollowerList> call, Throwable t) {
                        loaderView.setVisibility(View.GONE);
                        refreshLayout.setRefreshing(false);
                        // Unlike an unsuccessful response, a failure on the first page keeps the
                        // current rows and dates and only shows error type 2.
                        if (lastUnixTime == 0) {
                            showError(2, "");
                        } else {
                            // A later page drops its loading row and re-enables paging, so the
                            // next scroll retries the same cursor.
                            followers.remove(followers.size() - 1);
                            adapter.notifyDataSetChanged();
                            canLoadMore = true;
                            Utils.ShowLongSnakeBarForFeedList(ActivityFollowerUserList.this, 2);
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Tapping the error view retries through loadFollowers, with its network check.
        if (v.getId() == R.id.relative_error) {
            loadFollowers();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
