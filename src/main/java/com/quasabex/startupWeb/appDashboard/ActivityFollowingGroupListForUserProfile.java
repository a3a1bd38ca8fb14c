/*
 * Loads the followed-group list into a list shared with its adapter. A loader shows on first open,
 * and a tappable error panel shows the server message when the reply reports failure;
 * swipe-to-refresh or a tap on that panel runs the same fetch again. Taps arrive through one
 * listener. The un-join view sends an unfollow request that removes the row once it succeeds, and
 * any other view opens the group through Utils. Both requests carry a header computed by
 * Utils.calculateHeader from the joined credentials; the unfollow header also has the group id
 * appended.
 */
package com.quasabex.startupWeb.appDashboard;

import adapter.appDashboard.AdapterFollowingGroupListForUserProfile;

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

import model.appDashboard.DataGroupFollowingList;
import model.group.DataFollowUnFollow;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.QuasabexAPI;
import util.Utils;

/**
 * The groups the signed-in user follows (dashboard/followinggroupslist/). A row opens the group;
 * its un-join button withdraws the follow (group/submitfollowgroup/) and drops the row.
 */
public class ActivityFollowingGroupListForUserProfile extends AppCompatActivity {
    /**
     * The adapter holds this same list. fetchGroups clears and refills it, and unfollow removes by
     * index, then each notifies the adapter.
     */
    private final ArrayList<DataGroupFollowingList.FollowingGroupList> groups = new ArrayList<>();
    private AdapterFollowingGroupListForUserProfile adapter;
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
        adapter = new AdapterFollowingGroupListForUserProfile(this, groups);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((view, position, type) -> {
            // A row already gone reports -1, which would make groups.get throw.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            DataGroupFollowingList.FollowingGroupList group = groups.get(position);
            // Row and button report the same type, so the tapped view tells them apart.
            if (view.getId() == R.id.txtUnJoin) {
                unfollow(position, group);
            } else {
                // Opens the group by handing its id and name, with the stored credentials, to
                // Utils.CheckUserExistinGroup.
                Utils.CheckUserExistinGroup(group.getGroupId(), group.getGroupName(), this, userId, accessToken, languageCode);
            }
        });
        swipeRefresh.setOnRefreshListener(this::fetchGroups);
        errorView.setOnClickListener(v -> fetchGroups());
        // The full-screen loader is shown only for this first fetch. Later refreshes use the swipe
        // spinner, and the reply hides both.
        loaderView.setVisibility(View.VISIBLE);
        fetchGroups();
    }

    private void fetchGroups() {
        // The error panel is hidden before each request, so a retry does not keep showing the old
        // message.
        errorView.setVisibility(View.GONE);
        APIclient.getClient().create(QuasabexAPI.class)
                .GetFollowongGropuListForProfile(Utils.calculateHeader(userId + accessToken + languageCode), userId, accessToken, languageCode)
                .enqueue(new Callback<DataGroupFollowingList>() {
                    @Override
                    public void onResponse(Call<DataGroupFollowingList> call, Response<DataGroupFollowingList> response) {
                        loaderView.setVisibility(View.GONE);
                        swipeRefresh.setRefreshing(false);
                        // The list is cleared on any HTTP response, so a failure reply leaves it
                        // empty behind the error panel. A non-success reply with no body empties
                        // the list and shows no message.
                        groups.clear();
                        if (response.isSuccessful() && response.body() != null && response.body().getMsgcode() == 1) {
                            groups.addAll(response.body().getFollowingGroupList());
                        } else if (response.body() != null) {
                            descText.setText(response.body().getMessage());
                            errorView.setVisibility(View.VISIBLE);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Call<DataGroupFollowingList> call, Throwable t) {
                        loaderView.setVisibility(View.GONE);
                        swipeRefresh.setRefreshing(false);
                        // A network failure leaves the current rows as they are and only shows a
                        // toast.
                        Utils.showToastShortForErrorOccured(ActivityFollowingGroupListForUserProfile.this);
                    }
                });
    }

    private void unfollow(int position, DataGroupFollowingList.FollowingGroupList group) {
        APIclient.getClient().create(QuasabexAPI.class)
                .SendFollowRequestToGroup(Utils.calculateHeader(userId + accessToken + languageCode + group.getGroupId()), userId,
                        accessToken, languageCode, group.getGroupId())
                .enqueue(new Callback<DataFollowUnFollow>() {
                    @Override
                    public void onResponse(Call<DataFollowUnFollow> call, Response<DataFollowUnFollow> response) {
                        // A refresh may refill the list while this request runs. The row is
                        // removed only if the index is still in range and still holds the same
                        // object. Otherwise the wrong row could be dropped, and the server message
                        // is shown as a toast instead.
                        if (response.isSuccessful() && response.body() != null && response.body().getMsgcode() == 1
                                && position < groups.size() && groups.get(position) == group) {
                            groups.remove(position);
                            // Only the removed row is notified, so the rows below animate up
                            // instead of the whole list rebinding.
                            adapter.notifyItemRemoved(position);
                        } else if (response.body() != null) {
                            Utils.showToastShort(response.body().getMessage(), ActivityFollowingGroupListForUserProfile.this);
                        }
                    }

                    @Override
                    public void onFailure(Call<DataFollowUnFollow> call, Throwable t) {
                        Utils.showToastShortForErrorOccured(ActivityFollowingGroupListForUserProfile.this);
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
