/*
 * Shows a paged list of one group's members loaded from the server, and lets the user open a
 * member's profile or confirm blocking that member from the group. onCreate reads the group and
 * guide values from the intent extras and the user credentials from shared preferences, then wires
 * the adapter and listeners and calls loadData. loadData and pull-to-refresh start from page 0,
 * while the scroll listener appends a null loading row and asks for the next page;
 * requestMemberList's callback merges each page into the shared members list and removes that row.
 * hasMore, pageIndex and loadMoreIndex are shared between the scroll listener and the callback,
 * and keep one page request in flight at a time. A confirmed block comes back through
 * DialogConfirmationClickAction, which posts the block request and reloads the list on success.
 */
package com.quasabex.startupWeb.group;

import adapter.group.AdapterGroupMemberForUserBlock;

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
import com.quasabex.startupWeb.userProfile.ActivityUserFullProfileDetailView;

import database.SqliteDB;

import java.util.ArrayList;

import listener.ConfirmationDialogListner;

import model.SimpleMsgModel;
import model.group.DataGroupaAllUsers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;
import util.Utils;

/**
 * The activity is its own click listener for the error and guide views, and its own
 * confirmation-dialog listener.
 */
public class ActivityGropuMemberListForUserBlock extends AppCompatActivity implements View.OnClickListener, ConfirmationDialogListner {


    private Toolbar toolbar;
    SharedPreferences preferences;
    RecyclerView memberRecyclerView;
    AdapterGroupMemberForUserBlock memberAdapter;
    SwipeRefreshLayout swipeRefreshLayout;

    private LinearLayoutManager layoutManager;
    private SqliteDB database;
    private String userId = "";
    private String accessToken = "";
    private String languageCode = "";

    String pendingText = "";
    String spareText = "";

    /**
     * Backing list handed to the adapter and changed in place, so the adapter always reads the
     * current rows; while a later page loads it ends with one null loading row.
     */
    ArrayList<DataGroupaAllUsers.AllMemberList> members = new ArrayList<>();
    /**
     * Holds the most recent member-list call, replaced on every request, so onDestroy can cancel
     * whatever is still in flight.
     */
    private Call<DataGroupaAllUsers> memberListCall;
    private int groupId = 0;
    private String groupName = "";
    private String groupRole = "";
    private String listType = "";
    /**
     * Zero-based page number sent to the server; it is rolled back by one when a later page fails,
     * so the next scroll asks for the same page again.
     */
    int pageIndex = 0;
    /**
     * Adapter position of the null loading row, equal to the item count just before that row was
     * added.
     */
    int loadMoreIndex = 0;
    /**
     * False while a later page is in flight or after an empty last page, which stops the scroll
     * listener from asking for more.
     */
    boolean hasMore = true;

    private View loaderView;
    private View errorView;
    private ImageView errorImageView;
    private TextView headerTextView;
    private TextView descTextView;
    private TextView retryTextView;

    private ConfirmationDialogListner confirmationListener;
    /**
     * Set on every item click and read later by DialogConfirmationClickAction, so the block
     * request targets the member whose dialog was confirmed.
     */
    private DataGroupaAllUsers.AllMemberList selectedMember;
    private String zeroText = "0";
    private String headerTitle = "";

    private ImageView guideImageView;
    private String guideHeader = "";
    private String guideDesc = "";
    private String guideVideo = "";
    private int guideIcon = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);

        database = SqliteDB.getInstance(this);
        // The localized string cache is filled from SQLite only when it is empty; column 0 is the
        // integer key and column 1 the text.
        if (Appconstant.localLanguageList.size() <= 0) {
            Appconstant.localLanguageList.clear();
            try {
                Cursor cursor = database.ShowTableLngStrList();
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        Appconstant.localLanguageList.put(cursor.getInt(0), cursor.getString(1));
                        cursor.moveToNext();
                    }
                }
            } catch (Exception e) {
                // If the read fails the cache stays empty or partial, and every later lookup falls
                // back to its "" default.
                e.printStackTrace();
            }
        }
        setContentView(R.layout.activity_group_member_for_block_user);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        memberRecyclerView = (RecyclerView) findViewById(R.id.memberRecyclerView);
        guideImageView = (ImageView) findViewById(R.id.imgGuideInfo);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.mSwipeRefreshLayout);

        loaderView = findViewById(R.id.relative_loader);
        errorView = findViewById(R.id.relative_error);
        errorImageView = (ImageView) findViewById(R.id.imgErrorImage);
        headerTextView = (TextView) findViewById(R.id.txtHeadetText);
        descTextView = (TextView) findViewById(R.id.txtDesc);
        retryTextView = (TextView) findViewById(R.id.txtTapToRetry);
        swipeRefreshLayout.setColorSchemeResources(R.color.solid_one, R.color.color_registered, R.color.color_completed);

        // With no extras the activity finishes, but the rest of onCreate still runs; groupId then
        // stays 0, so requestMemberList returns without a request.
        if (getIntent().getExtras() != null) {
            Bundle getBundle = getIntent().getExtras();
            if (getBundle != null) {
                groupId = getBundle.getInt("group_id");
                groupName = getBundle.getString("group_name");
                groupRole = getBundle.getString("group_role");
                listType = getBundle.getString("type");
                headerTitle = getBundle.getString("header");
                guideHeader = getBundle.getString("guide_header");
                guideDesc = getBundle.getString("guide_desc");
                guideVideo = getBundle.getString("guide_video");
                guideIcon = getBundle.getInt("guide_icon");
            }
        } else {
            finish();
        }

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        assert actionBar != null;
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setTitle(headerTitle);

        confirmationListener = ActivityGropuMemberListForUserBlock.this;
        // Uses the inner layout manager that swallows IndexOutOfBoundsException during layout,
        // because the list is changed in place while pages load.
        layoutManager = new SafeLinearLayoutManager(this);
        memberRecyclerView.setHasFixedSize(true);
        memberRecyclerView.setLayoutManager(layoutManager);
        // Turning off the item animator means the loading row's inserts and removals are shown at
        // once, without animation.
        memberRecyclerView.setItemAnimator(null);

        preferences = getApplicationContext().getSharedPreferences("startweb_local_pref", Context.MODE_PRIVATE);
        // Missing credentials default to "x" and the language to "en"; the same values are sent
        // with every request.
        userId = preferences.getString("extra_user_id", "x");
        accessToken = preferences.getString("extra_access_token", "x");
        languageCode = preferences.getString("extra_current_lngcode", "en");

        memberAdapter = new AdapterGroupMemberForUserBlock(this, members);
        memberRecyclerView.setAdapter(memberAdapter);
        memberAdapter.notifyDataSetChanged();
        memberAdapter.setOnItemClickListener(new AdapterGroupMemberForUserBlock.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, final int position, int action) {
                // Clicks with no adapter position are ignored, so members.get is never called with
                // NO_POSITION.
                if (itemView != null && position != RecyclerView.NO_POSITION) {
                    selectedMember = members.get(position);
                    // Action 0 opens the profile screen when
                    // Appconstant.Gis_member_dir_detail_access is 1 or the member is the current
                    // user (ids compared ignoring case); otherwise a localized toast is shown.
                    if (action == 0) {
                        if (Appconstant.Gis_member_dir_detail_access == 1 || userId.equalsIgnoreCase(selectedMember.getUserId())) {
                            Intent _intent = new Intent(ActivityGropuMemberListForUserBlock.this, ActivityUserFullProfileDetailView.class);
                            _intent.putExtra("other_userID", selectedMember.getUserId());
                            startActivity(_intent);
                        } else {
                            Utils.showToastShort(Appconstant.localLanguageList.get(996, ""), ActivityGropuMemberListForUserBlock.this);
                        }
                    } else if (action == 8956) {
                        Utils.GetUserGroupIdentityData(ActivityGropuMemberListForUserBlock.this, userId, accessToken, languageCode, groupId, members.get(position).getUserId());
                    } else {
                        Utils.DialogForConfirmationRequest(ActivityGropuMemberListForUserBlock.this,
                                R.drawable.img_quasabex_logo_color_small,
                                selectedMember.getUserName(),
                                Appconstant.localLanguageList.get(854, ""),
                                Appconstant.localLanguageList.get(327, ""),
                                Appconstant.localLanguageList.get(328, ""),
                                0,
                                confirmationListener);
                    }
                }
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshLayout.setRefreshing(true);
                // The immediate check stops the spinner at once when offline; the posted runnable
                // checks again before it resets paging.
                if (!Utils.isNetworkAvailable(ActivityGropuMemberListForUserBlock.this)) {
                    swipeRefreshLayout.setRefreshing(false);
                    Utils.ShowLongSnakeBarForFeedList(ActivityGropuMemberListForUserBlock.this, 1);
                }
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (Utils.isNetworkAvailable(ActivityGropuMemberListForUserBlock.this)) {
                            hideError();
                            // Resetting pageIndex to 0 makes the callback clear the list and
                            // replace it instead of appending.
                            hasMore = true;
                            pageIndex = 0;
                            requestMemberList();
                        } else {
                            swipeRefreshLayout.setRefreshing(false);
                            Utils.ShowLongSnakeBarForFeedList(ActivityGropuMemberListForUserBlock.this, 1);
                        }
                    }
                });
            }
        });

        memberRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls count. For example, with 20 items, the first visible at 12
                // and 8 visible, 8 + 12 >= 20, so the end has been reached.
                if (dy > 0) {
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int pastVisibleItems = layoutManager.findFirstVisibleItemPosition();

                    if (hasMore && (visibleItemCount + pastVisibleItems) >= totalItemCount) {
                        View lastItemView = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
                        // The last attached child must also be fully inside the list's height
                        // before a new page is requested.
                        if (lastItemView.getBottom() <= recyclerView.getHeight()) {
                            if (Utils.isNetworkAvailable(ActivityGropuMemberListForUserBlock.this)) {
                                // Cleared before the request, so the scroll events that follow
                                // can't request the same page again; the callback sets it back.
                                hasMore = false;
                                pageIndex = pageIndex + 1;
                                // Taken before the null is added, so the loading row lands exactly
                                // here; with 20 members it sits at index 20.
                                loadMoreIndex = memberAdapter.getItemCount();
                                // null entry acts as the loading row while the next page is fetched
                                members.add(null);
                                // The notify is posted because RecyclerView does not accept
                                // adapter change notifications from inside a scroll callback.
                                memberRecyclerView.post(new Runnable() {
                                    public void run() {
                                        memberAdapter.notifyItemInserted(loadMoreIndex);
                                        memberRecyclerView.scrollToPosition(loadMoreIndex);
                                    }
                                });
                                requestMemberList();
                            } else {
                                Utils.ShowLongSnakeBarForFeedList(ActivityGropuMemberListForUserBlock.this, 1);
                            }
                        }
                    }
                }
            }
        });

        loadData();
        errorView.setOnClickListener(this);
        guideImageView.setOnClickListener(this);
    }

    /**
     * Loads page 0 behind the full-screen loader with the list hidden; it is used at startup, when
     * the error view is tapped and after a successful block.
     */
    void loadData() {
        if (Utils.isNetworkAvailable(this)) {
            hideError();
            loaderView.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
            pageIndex = 0;
            requestMemberList();
        } else {
            showError(1);
        }
    }

    /**
     * Type 1 is used when offline, 2 when a request fails and 3 when there is no data; any other
     * value only sets the retry text and shows the view.
     */
    private void showError(int type) {
        retryTextView.setText(Appconstant.localLanguageList.get(197, ""));
        if (type == 1) {
            headerTextView.setText(Appconstant.localLanguageList.get(191, ""));
            descTextView.setText(Appconstant.localLanguageList.get(192, ""));
            errorImageView.setImageResource(R.drawable.img_app_no_internet_conncted);
        } else if (type == 2) {
            headerTextView.setText(Appconstant.localLanguageList.get(193, ""));
            descTextView.setText(Appconstant.localLanguageList.get(194, ""));
            errorImageView.setImageResource(R.drawable.img_app_something_went_wrong);
        } else if (type == 3) {
            headerTextView.setText(Appconstant.localLanguageList.get(195, ""));
            descTextView.setText(Appconstant.localLanguageList.get(196, ""));
            errorImageView.setImageResource(R.drawable.img_app_no_data_found);
        }
        errorView.setVisibility(View.VISIBLE);
    }

    private void hideError() {
        errorView.setVisibility(View.GONE);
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgGuideInfo:
                Utils.DialogForGuide(this, guideIcon, guideHeader, guideDesc, guideVideo);
                break;
            case R.id.relative_error:
                loadData();
                break;
        }
    }

    void requestMemberList() {
        if (groupId == 0) {
            return;
        }

        // Utils.calculateHeader derives the request header from these values joined in this order;
        // reordering them changes the header.
        String myString = userId + accessToken + languageCode + pageIndex + groupId;
        String headerString = Utils.calculateHeader(myString);
        memberListCall = APIclient.getClient().create(QuasabexAPI.class).GetGroupAllMembersList(headerString, userId, accessToken, languageCode, groupId, pageIndex);
        memberListCall.enqueue(new retrofit2.Callback<DataGroupaAllUsers>() {
            @Override
            public void onResponse(Call<DataGroupaAllUsers> call, Response<DataGroupaAllUsers> response) {
                try {
                    // A page-0 reply clears the list whatever its outcome, so a refresh replaces
                    // the old rows and an error then shows over an empty list.
                    if (pageIndex == 0) {
                        loaderView.setVisibility(View.GONE);
                        members.clear();
                        memberAdapter.notifyDataSetChanged();
                    }

                    if (response.isSuccessful()) {
                        if (response.body().getMsgcode() == 1) {
                            if (response.body().getAllMemberList().size() > 0) {
                                // New rows go after the loading row. For example, 20 members, the
                                // null at 20 and 15 new rows give size 36; removing index 20
                                // leaves 35, and the range inserted is (20, 15).
                                members.addAll(response.body().getAllMemberList());
                                if (pageIndex == 0) {
                                    memberAdapter.notifyDataSetChanged();
                                } else {
                                    members.remove(loadMoreIndex);
                                    memberAdapter.notifyItemRemoved(loadMoreIndex);
                                    memberAdapter.notifyItemRangeInserted(loadMoreIndex, members.size() - loadMoreIndex);
                                }
                                hasMore = true;
                            } else {
                                // An empty page with no rows at all shows the no-data view; with
                                // rows already present it marks the end of the list and drops the
                                // loading row.
                                if (members.size() == 0) {
                                    showError(3);
                                    hasMore = false;
                                } else {
                                    hasMore = false;
                                    members.remove(loadMoreIndex);
                                    memberAdapter.notifyItemRemoved(loadMoreIndex);
                                }
                            }
                        } else if (response.body().getMsgcode() == 0) {
                            // Code 0 on a later page also means the end of the list; on page 0 it
                            // shows the no-data view.
                            if (pageIndex > 0) {
                                hasMore = false;
                                members.remove(loadMoreIndex);
                                memberAdapter.notifyItemRemoved(loadMoreIndex);
                                hideError();
                            } else {
                                hasMore = true;
                                showError(3);
                            }
                        } else if (response.body().getMsgcode() == 99) {
                            Utils.UserPrefLogout(getApplicationContext());
                        } else if (response.body().getMsgcode() == 100) {
                            Utils.showToastShort(response.body().getMessage(), ActivityGropuMemberListForUserBlock.this);
                            preferences.edit().clear().apply();
                            finish();

                            Intent _intent = new Intent(ActivityGropuMemberListForUserBlock.this, SplashScreenActivity.class);
                            _intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(_intent);
                        }
                    } else {
                        // An HTTP error on a later page rolls back pageIndex and restores hasMore,
                        // so scrolling again retries the same page.
                        if (pageIndex > 0) {
                            hasMore = true;
                            pageIndex--;
                            Utils.ShowLongSnakeBarForFeedList(ActivityGropuMemberListForUserBlock.this, 2);
                            members.remove(loadMoreIndex);
                            memberAdapter.notifyItemRemoved(loadMoreIndex);
                        } else {
                            showError(2);
                        }
                    }
                } catch (Exception e) {
                    // Also reached when the body is null; the size check is there because the
                    // loading row may already have been removed before the exception.
                    if (pageIndex > 0) {
                        hasMore = true;
                        pageIndex--;
                        Utils.ShowLongSnakeBarForFeedList(ActivityGropuMemberListForUserBlock.this, 2);
                        if (members.size() > loadMoreIndex) {
                            members.remove(loadMoreIndex);
                            memberAdapter.notifyItemRemoved(loadMoreIndex);
                        }
                    } else {
                        showError(2);
                    }
                    e.printStackTrace();
                }
                // The spinner is stopped and the list shown after every handled response,
                // including error cases.
                swipeRefreshLayout.setRefreshing(false);
                swipeRefreshLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(Call<DataGroupaAllUsers> call, Throwable throwable) {
                // Calls canceled by onDestroy skip all view updates.
                if (!call.isCanceled()) {
                    throwable.printStackTrace();
                    if (pageIndex > 0) {
                        hasMore = true;
                        pageIndex--;
                        Utils.ShowLongSnakeBarForFeedList(ActivityGropuMemberListForUserBlock.this, 2);
                        members.remove(loadMoreIndex);
                        memberAdapter.notifyItemRemoved(loadMoreIndex);
                    } else {
                        showError(2);
                    }
                    // The loader is hidden here because a failure never passes through onResponse,
                    // where a page-0 reply hides it.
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
    public void onDestroy() {
        if (memberListCall != null) {
            // Cancelling makes the callback's onFailure see isCanceled and do nothing.
            memberListCall.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    @Override
    public void DialogConfirmationClickAction(boolean isConfirmed, int apiIndex) {
        // Only the block dialog (apiIndex 0) is handled, and only when it is confirmed; a
        // cancelled dialog does nothing.
        if (apiIndex == 0 && isConfirmed) {
            if (Utils.isNetworkAvailable(this)) {
                Utils.hideKeyboard(this);
                Utils.ShowProgressDialog(this, Appconstant.localLanguageList.get(950, ""));
                // The header input order differs from the list request: user id, token, member id,
                // group id, then language.
                String myString = userId + accessToken + selectedMember.getUserId() + groupId + languageCode;
                String headerString = Utils.calculateHeader(myString);
                Call<SimpleMsgModel> feedPostResult = APIclient.getClient().create(QuasabexAPI.class).BlockUserFromGroup(headerString, userId, accessToken, languageCode, groupId, selectedMember.getUserId());
                feedPostResult.enqueue(new Callback<SimpleMsgModel>() {
                    @Override
                    public void onResponse(Call<SimpleMsgModel> call, Response<SimpleMsgModel> response) {
                        // The progress dialog is hidden before the body is read, so it is closed
                        // even when reading throws.
                        Utils.HideProgressDialog();
                        try {
                            if (response.isSuccessful()) {
                                // On success the list is reloaded from page 0, so the rows match
                                // the server after the block; code 0 only shows the server
                                // message.
                                if (response.body().getMsgcode() == 1) {
                                    Utils.showToastShort("" + response.body().getMessage(), ActivityGropuMemberListForUserBlock.this);
                                    loadData();
                                } else if (response.body().getMsgcode() == 0) {
                                    Utils.showToastShort("" + response.body().getMessage(), ActivityGropuMemberListForUserBlock.this);
                                } else if (response.body().getMsgcode() == 100) {
                                    Utils.showToastShort(response.body().getMessage(), ActivityGropuMemberListForUserBlock.this);
                                    preferences.edit().clear().apply();
                                    finish();
                                    Intent _intent = new Intent(ActivityGropuMemberListForUserBlock.this, SplashScreenActivity.class);
                                    _intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(_intent);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<SimpleMsgModel> call, Throwable throwable) {
                        // The dialog is hidden on canceled calls too; only failures that were not
                        // canceled are printed.
                        Utils.HideProgressDialog();
                        if (!call.isCanceled()) {
                            throwable.printStackTrace();
                        }
                    }
                });
            } else {
                Utils.showToastShortForNoInternet(ActivityGropuMemberListForUserBlock.this);
            }
        }
    }

    /**
     * Layout manager that catches IndexOutOfBoundsException from a layout pass, prints it and
     * skips that pass, so a list changed without a matching notify does not crash the screen.
     */
    private class SafeLinearLayoutManager extends LinearLayoutManager {

        public SafeLinearLayoutManager(Context context) {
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
}
