/*
 * Shows a paged list of the groups followed for one group, whose id and name arrive as intent
 * extras, and lets the user follow or unfollow each listed group. onCreate binds the views, reads
 * credentials from shared preferences and starts loadFollowingList. fetchFollowingList is the one
 * fetch path used by the first load, pull-to-refresh and infinite scroll, and pageNumber tells its
 * callbacks which case they are in. followingGroups is the list the adapter renders, and a null
 * entry at lastPosition stands for the loading row while a further page is in flight. Follow
 * actions act on selectedGroup, so an item click must set it before sendFollowRequest runs, either
 * directly or through the confirmation dialog callback.
 */
package com.quasabex.startupWeb.group;

import adapter.group.AdapterGroupFollowing;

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

import listener.ConfirmationDialogListner;

import model.group.DataFollowUnFollow;
import model.group.DataGroupUserFollowing;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;
import util.Utils;

/**
 * Implements the click listener for the error view and the guide image, and the confirmation
 * listener so the dialog's answer comes back to DialogConfirmationClickAction.
 */
public class ActivityFollowingList extends AppCompatActivity implements View.OnClickListener, ConfirmationDialogListner {
    /**
     * userId, accessToken and languageCode are read from preferences in onCreate with defaults
     * "x", "x" and "en", and are sent with every request and also joined into the header string.
     */
    private String userId = "", accessToken = "", languageCode = "", groupName = "";
    private int groupId = 0, reserved = 0;
    private SqliteDB database;
    /**
     * Holds the latest list request so onDestroy can cancel it; each fetch overwrites it, so only
     * the most recent one is cancelled.
     */
    private Call<DataGroupUserFollowing> followingCall;
    private SharedPreferences preferences;

    //list data shown by the adapter..................
    ArrayList<DataGroupUserFollowing.FollowingGroupList> followingGroups = new ArrayList<>();
    /**
     * The row last tapped; sendFollowRequest reads its id and changes its follow flag in place,
     * which updates the row because it is the same object held in followingGroups.
     */
    private DataGroupUserFollowing.FollowingGroupList selectedGroup;
    AdapterGroupFollowing adapter;


    /**
     * Page requested from the server; 0 makes the response handler clear the list first, the
     * scroll listener increments it and refresh resets it.
     */
    private int pageNumber = 0;
    /**
     * Index of the null loading row appended for a further page; every page-over-zero outcome
     * removes the item at this index.
     */
    int lastPosition = 0;
    private LinearLayoutManager layoutManager;
    /**
     * Created unix date of each loaded item, appended in the same order as followingGroups and
     * cleared together with it on page 0.
     */
    private ArrayList<Long> createdDates = new ArrayList<>();

    private TextView headerInfoText, headerText, descriptionText, retryText;
    private ImageView guideInfoImage, errorImage;
    private View loaderView, errorView;
    /**
     * Static and set to this in onCreate; passed to the confirmation dialog so its result reaches
     * DialogConfirmationClickAction.
     */
    private static ConfirmationDialogListner dialogListener;

    RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /*
         * Set the opening transition animation
         * */
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        database = SqliteDB.getInstance(this);

        // The shared string table is filled from the local database only when it is empty, mapping
        // the int in column 0 to the string in column 1; a failure is printed and leaves the table
        // as it was.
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
                e.printStackTrace();
            }
        }

        dialogListener = this;
        setContentView(R.layout.activity_group_following);
        // Without extras nothing is bound and the activity finishes at once.
        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            groupId = extra.getInt("group_id");
            groupName = extra.getString("group_name");


            headerInfoText = (TextView) findViewById(R.id.txtHeaderInfoText);
            guideInfoImage = (ImageView) findViewById(R.id.imgGuideInfo);
            recyclerView = (RecyclerView) findViewById(R.id.subgroupRecyclerView);
            refreshLayout = (SwipeRefreshLayout) findViewById(R.id.mSwipeRefreshLayout);
            loaderView = findViewById(R.id.relative_loader);
            errorView = findViewById(R.id.relative_error);
            errorImage = (ImageView) findViewById(R.id.imgErrorImage);
            headerText = (TextView) findViewById(R.id.txtHeadetText);
            descriptionText = (TextView) findViewById(R.id.txtDesc);
            retryText = (TextView) findViewById(R.id.txtTapToRetry);
            refreshLayout.setColorSchemeResources(R.color.solid_one, R.color.color_registered, R.color.color_completed);


            /*
           * Set header title
           * */
            headerInfoText.setText(Appconstant.localLanguageList.get(278, ""));

            /*
         * Toolbar configuration
         * */
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();

            assert actionBar != null;
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setTitle(groupName);

            // Uses the inner layout manager that swallows IndexOutOfBoundsException during layout.
            layoutManager = new SafeLinearLayoutManager(this);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(layoutManager);


            /**
             * Load SharedPreference and retrieve values from it
             * */
            preferences = getApplicationContext().getSharedPreferences("startweb_local_pref", MODE_PRIVATE);
            userId = preferences.getString("extra_user_id", "x");
            accessToken = preferences.getString("extra_access_token", "x");
            languageCode = preferences.getString("extra_current_lngcode", "en");


            //set adapter values for recycler view..........
            adapter = new AdapterGroupFollowing(this, followingGroups);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();

            adapter.setOnItemClickListener(new AdapterGroupFollowing.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position, int actionType) {
                    // A click reported without a position would make get(-1) throw, so it is
                    // ignored.
                    if (position != RecyclerView.NO_POSITION) {
                        selectedGroup = followingGroups.get(position);
                        // Action 0 asks for confirmation first with request code 0, and the answer
                        // returns through DialogConfirmationClickAction; any other action sends
                        // the request straight away.
                        if (actionType == 0) {
                            Utils.DialogForConfirmationRequest(ActivityFollowingList.this, 0, "", Appconstant.localLanguageList.get(1109, ""), Appconstant.localLanguageList.get(327, ""), Appconstant.localLanguageList.get(328, ""), 0, dialogListener);
                        } else {
                            sendFollowRequest();
                        }

                    }
                }
            });


            /**
             * Implementation of swipe refresh function
             * perform certain action when layout will drag down
             * */
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Offline, the spinner is stopped at once and a snackbar shown; the posted
                    // runnable still runs and checks the network again.
                    refreshLayout.setRefreshing(true);
                    if (!Utils.isNetworkAvailable(ActivityFollowingList.this)) {
                        refreshLayout.setRefreshing(false);
                        Utils.ShowLongSnakeBarForFeedList(ActivityFollowingList.this, 1);
                    }
                    // Posting defers the fetch to a later main-loop pass; online, pageNumber goes
                    // back to 0 so the response replaces the whole list with the first page.
                    new Handler().post(new Runnable() {
                        @Override public void run() {
                            //call API for refresh data now
                            if (Utils.isNetworkAvailable(ActivityFollowingList.this)) {
                                hideErrorState();
                                pageNumber = 0;
                                fetchFollowingList();
                            } else {
                                Utils.ShowLongSnakeBarForFeedList(ActivityFollowingList.this, 1);
                            }
                        }
                    });
                }
            });
            //load the next page when scrolling down reaches the end of the list

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    // Only downward scrolls can trigger a further page.
                    if(dy > 0) {
                        int visibleItemCount = layoutManager .getChildCount();
                        int totalItemCount = layoutManager .getItemCount();
                        int pastVisiblesItems = layoutManager .findFirstVisibleItemPosition();

                        // True when the last adapter item is laid out, e.g. 6 visible rows
                        // starting at index 4 of 10 items gives 10 >= 10.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            //check Last item is fully visible on screen
                            if(recyclerView.getChildAt(recyclerView.getChildCount() - 1).getBottom() <= recyclerView.getHeight() && !followingGroups.contains(null)){
                                if (Utils.isNetworkAvailable(ActivityFollowingList.this)) {
                                    //means reach at the last of scrolling point now...
                                    pageNumber++;
                                    // The item count before adding the null is the placeholder's
                                    // index, e.g. 20 loaded items put it at 20.
                                    lastPosition = adapter.getItemCount();
                                    followingGroups.add(null);
                                    // The insert notification and scroll are posted so they run
                                    // after the current scroll callback instead of inside it.
                                    recyclerView.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            adapter.notifyItemInserted(lastPosition);
                                            recyclerView.scrollToPosition(lastPosition);
                                        }
                                    });
                                    fetchFollowingList();
                                } else {
                                    Utils.ShowLongSnakeBarForFeedList(ActivityFollowingList.this, 1);
                                }
                            }
                        }
                    }
                }
            });

            loadFollowingList();

            guideInfoImage.setOnClickListener(this);
            errorView.setOnClickListener(this);
        } else {
            finish();
        }
    }


    /**
     * Load group following list from server
     */
    private void loadFollowingList() {
        // Full-screen load: shows the loader and hides the refresh layout, which the response
        // callbacks make visible again; offline it shows error type 1 instead. Used on start and
        // when the error view is tapped.
        if (Utils.isNetworkAvailable(this)) {
            hideErrorState();
            loaderView.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
            fetchFollowingList();
        } else {
            showErrorState(1, "");
        }
    }



    /**
     * Type 1 is used when no network is found, type 2 for failed requests and exceptions, and type
     * 3 shows the server's message with the header hidden; every type sets the retry text and
     * shows the error view.
     */
    private void showErrorState(int type, String message) {
        retryText.setText(Appconstant.localLanguageList.get(197, ""));
        if (type == 1) {
            headerText.setText(Appconstant.localLanguageList.get(191, ""));
            descriptionText.setText(Appconstant.localLanguageList.get(192, ""));
            errorImage.setImageResource(R.drawable.img_app_no_internet_conncted);
        } else if (type == 2) {
            headerText.setText(Appconstant.localLanguageList.get(193, ""));
            descriptionText.setText(Appconstant.localLanguageList.get(194, ""));
            errorImage.setImageResource(R.drawable.img_app_something_went_wrong);
        } else if (type == 3) {
            headerText.setVisibility(View.GONE);
            descriptionText.setText(message);
            errorImage.setImageResource(R.drawable.img_no_found_follower);
        }
        errorView.setVisibility(View.VISIBLE);
    }

    private void hideErrorState() {
        errorView.setVisibility(View.GONE);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relative_error:
                loadFollowingList();
                break;
            case R.id.imgGuideInfo:
                Utils.DialogForGuide(ActivityFollowingList.this, R.drawable.img_quasabex_logo_color_small, Appconstant.localLanguageList.get(297, ""), Appconstant.localLanguageList.get(298, ""), Appconstant.localLanguageList.get(299, ""));
                break;
        }
    }

    /**
     * Server call for fetch follower of a group
     */
    final void fetchFollowingList() {
        // The header value comes from Utils.calculateHeader over userId, accessToken, groupId,
        // languageCode and pageNumber concatenated in that order, the same values that are sent as
        // parameters, e.g. page 2 appends "2".
        followingCall = APIclient.getClient().create(QuasabexAPI.class).GetGropuFollowing(Utils.calculateHeader(userId + accessToken + groupId + languageCode + pageNumber), userId, accessToken, languageCode, groupId, pageNumber);
        followingCall.enqueue(new Callback<DataGroupUserFollowing>() {
            @Override
            public void onResponse(Call<DataGroupUserFollowing> call, Response<DataGroupUserFollowing> response) {
                try {
                    // For page 0 the old list and dates are cleared before the result is examined,
                    // so a failed refresh leaves an empty list behind the error state.
                    if (pageNumber == 0) {
                        loaderView.setVisibility(View.GONE);
                        followingGroups.clear();
                        createdDates.clear();
                        adapter.notifyDataSetChanged();
                    }

                    if (response.isSuccessful()) {
                        if (response.body().getMsgcode() == 1) {//means Api Executed successfully

                            // On a further page the new items land after the placeholder, e.g. 10
                            // items at 21 to 30 behind a placeholder at 20; removing index 20
                            // shifts them to 20 to 29, matching notifyItemRangeInserted(20, 10).
                            if (response.body().getFollowingGroupList().size() > 0) {
                                followingGroups.addAll(response.body().getFollowingGroupList());
                                for (int val = 0; val < response.body().getFollowingGroupList().size(); val++) {
                                    createdDates.add(response.body().getFollowingGroupList().get(val).getCreatedUnixDate());
                                }

                                if (pageNumber == 0) {
                                    adapter.notifyDataSetChanged();
                                } else {
                                    followingGroups.remove(lastPosition);//For removing progresbar
                                    adapter.notifyItemRemoved(lastPosition);
                                    adapter.notifyItemRangeInserted(lastPosition, response.body().getFollowingGroupList().size());
                                }
                            } else {
                                // An empty list here can only follow a page 0 clear, so the
                                // server's message is shown; otherwise only the placeholder is
                                // removed and pageNumber keeps its increment.
                                if (followingGroups.size() == 0) {
                                    showErrorState(3, response.body().getMessage());
                                } else {
                                    followingGroups.remove(lastPosition);//For removing progresbar
                                    adapter.notifyItemRemoved(lastPosition);
                                }
                            }
                        } else if (response.body().getMsgcode() == 0) {//Api fail to execute
                            if (pageNumber > 0) {
                                followingGroups.remove(lastPosition);//For removing progresbar
                                adapter.notifyItemRemoved(lastPosition);
                                hideErrorState();
                            } else {
                                showErrorState(3, response.body().getMessage());
                            }
                        } else if (response.body().getMsgcode() == 99) {//Invalid session error
                            Utils.UserPrefLogout(getApplicationContext());
                        } else if (response.body().getMsgcode() == 100) {
                            Utils.showToastShort(response.body().getMessage(), ActivityFollowingList.this);
                            preferences.edit().clear().apply();
                            finish();
                            Intent intent = new Intent(ActivityFollowingList.this, SplashScreenActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    } else {
                        // A non-success HTTP status shows a snackbar and drops the placeholder for
                        // further pages, or the type 2 error for page 0.
                        if (pageNumber > 0) {
                            Utils.ShowLongSnakeBarForFeedList(ActivityFollowingList.this, 2);
                            followingGroups.remove(lastPosition);//For removing progresbar
                            adapter.notifyItemRemoved(lastPosition);
                        } else {
                            showErrorState(2, "");
                        }
                    }
                } catch (Exception e) {
                    // Any exception while handling the body or notifying the adapter takes the
                    // same path as an HTTP error.
                    if (pageNumber > 0) {
                        Utils.ShowLongSnakeBarForFeedList(ActivityFollowingList.this, 2);
                        followingGroups.remove(lastPosition);//For removing progresbar
                        adapter.notifyItemRemoved(lastPosition);
                    } else {
                        showErrorState(2, "");
                    }
                    e.printStackTrace();
                }
                // Runs after every handled response, success or error, so the spinner stops and
                // the list area is shown again.
                refreshLayout.setRefreshing(false);
                refreshLayout.setVisibility(View.VISIBLE);

            }

            @Override
            public void onFailure(Call<DataGroupUserFollowing> call, Throwable t) {
                // Calls cancelled by onDestroy are ignored so no views are touched after the
                // activity is gone.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    if (pageNumber > 0) {
                        Utils.ShowLongSnakeBarForFeedList(ActivityFollowingList.this, 2);
                        followingGroups.remove(lastPosition);//For removing progresbar
                        adapter.notifyItemRemoved(lastPosition);
                    } else {
                        showErrorState(2, "");
                    }
                    if (loaderView != null) {
                        loaderView.setVisibility(View.GONE);
                    }
                    refreshLayout.setRefreshing(false);
                    refreshLayout.setVisibility(View.VISIBLE);
                }
            }

        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's home arrow behaves like the back button.
                ActivityFollowingList.this.onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onDestroy() {
        // Cancelling makes onFailure see a cancelled call and skip its view updates.
        if (followingCall != null) {
            followingCall.cancel();
        }
        super.onDestroy();
    }



    /*
    * This function will follow and unfollow a group.....
    * */
    private void sendFollowRequest() {
        // Uses the same header scheme over userId, accessToken, the selected group's id and
        // languageCode; the response type 1 marks the group as followed and any other type as not
        // followed, and the whole list is redrawn because the row's position is not kept.
        APIclient.getClient().create(QuasabexAPI.class).SendFollowRequestToGroup(Utils.calculateHeader(userId + accessToken + selectedGroup.getSuggestGroupId() + languageCode), userId, accessToken, languageCode, selectedGroup.getSuggestGroupId()).enqueue(new Callback<DataFollowUnFollow>() {
            @Override
            public void onResponse(Call<DataFollowUnFollow> call, Response<DataFollowUnFollow> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().getMsgcode() == 1) {
                            Utils.showToastShort(response.body().getMessage() + "", ActivityFollowingList.this);
                            if (response.body().getType() == 1) {
                                selectedGroup.setAlreadyFollow(1);
                            } else {
                                selectedGroup.setAlreadyFollow(0);
                            }
                            adapter.notifyDataSetChanged();
                        } else if (response.body().getMsgcode() == 0) {
                            Utils.showToastShort(response.body().getMessage() + "", ActivityFollowingList.this);
                        } else if (response.body().getMsgcode() == 99) {

                        } else if (response.body().getMsgcode() == 100) {
                            Utils.showToastShort(response.body().getMessage(), ActivityFollowingList.this);
                            preferences.edit().clear().apply();
                            finish();
                            Intent intent = new Intent(ActivityFollowingList.this, SplashScreenActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    } else {
                        Utils.showToastShortForErrorOccured(ActivityFollowingList.this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<DataFollowUnFollow> call, Throwable t) {
                // A cancelled call shows no error toast.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    Utils.showToastShortForErrorOccured(ActivityFollowingList.this);
                }
            }
        });
    }

    // Handles the confirmation dialog result for the follow request
    @Override
    public void DialogConfirmationClickAction(boolean status, int requestCode) {
        // Request code 0 matches the dialog opened from an item click; a false status, the
        // declined answer, does nothing.
        if (requestCode == 0) {
            if (status) {
                if (Utils.isNetworkAvailable(this)) {
                    sendFollowRequest();
                } else {
                    Utils.showToastShortForNoInternet(this);
                }
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Plays the closing transition that mirrors the one set in onCreate.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    /**
     * RecyclerView throws IndexOutOfBoundsException when the adapter's contents and its
     * notifications disagree; this manager prints the exception and ends that layout pass instead
     * of letting it propagate.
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
}
