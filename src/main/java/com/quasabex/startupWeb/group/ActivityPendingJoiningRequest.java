/*
 * Shows the pending join requests for one group, named by intent extras, in a paged RecyclerView,
 * and lets the viewer open a requester's profile or send a join decision of 1 or 0 for a request.
 * onCreate fills the shared string table if it is empty, reads credentials from shared
 * preferences, wires the adapter and a bottom-of-list scroll listener, then calls loadRequests,
 * which calls fetchPendingRequests. Paging is driven by lastRequestTime: 0 means a first page that
 * replaces the list, and any other value is the smallest request timestamp loaded so far. While a
 * later page loads, a null entry at loaderPosition serves as the footer loader row. A decision
 * with msgcode 1 sets resultChanged, so going back returns RESULT_OK; msgcode 100 from any call
 * wipes preferences and restarts at the splash screen.
 */
package com.quasabex.startupWeb.group;

import adapter.group.AdapterPendingAllJoiningRequest;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import java.util.Collections;
import java.util.List;

import model.SimpleMsgModel;
import model.group.DataGroupJoiningRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;
import util.Utils;

public class ActivityPendingJoiningRequest extends AppCompatActivity implements View.OnClickListener {

    private Toolbar toolbar;
    SharedPreferences preferences;
    private SqliteDB database;
    RecyclerView recyclerView;
    AdapterPendingAllJoiningRequest adapter;
    private LinearLayoutManager layoutManager;
    private Call<DataGroupJoiningRequest> requestCall;
    private Call<SimpleMsgModel> joinCall;
    /**
     * Holds getRequestUnixDate of every loaded request. Its minimum becomes the cursor for the
     * next page, and it is cleared together with requestList whenever a first page arrives.
     */
    private ArrayList<Long> requestTimes = new ArrayList<>();
    /**
     * Filled from shared preferences in onCreate, with fallbacks "x", "x" and "en". All three go
     * into every request and into every header string.
     */
    private String userId = "", accessToken = "", languageCode = "";
    /**
     * The same list instance is handed to the adapter, so each change here must be followed by a
     * notify call. A null element is the loader row shown while a later page is being fetched.
     */
    List<DataGroupJoiningRequest.AllJoinRequestList> requestList = new ArrayList<>();
    /**
     * Read from the "group_id" extra; sent with every request and part of every header string.
     */
    private int groupId = 0;
    private String groupName = "";
    /**
     * Index at which the null loader row was appended. fetchPendingRequests removes the element at
     * this index on every later-page outcome, so it must still point at the null when the response
     * arrives.
     */
    int loaderPosition = 0;
    /**
     * 0 asks for the first page and makes the response replace the list; any other value is the
     * paging cursor taken from requestTimes.
     */
    private long lastRequestTime = 0;
    /**
     * Set only when a decision call returns msgcode 1; onBackPressed reads it to choose the
     * result.
     */
    boolean resultChanged = false;

    private View loaderView, errorView;
    private ImageView errorImage;
    private TextView headerText, descText, retryText;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);

        database = SqliteDB.getInstance(this);
        // The id-to-text table is shared and loaded from SQLite only when empty. Column 0 is the
        // int key and column 1 the text. A failure is only logged, which leaves the table empty,
        // so later lookups such as 950, 191 to 197 and 996 fall back to "".
        if (Appconstant.localLanguageList.size() <= 0) {
            Appconstant.localLanguageList.clear();
            try {
                Cursor languageCursor = database.ShowTableLngStrList();
                if (languageCursor.getCount() > 0) {
                    languageCursor.moveToFirst();
                    while (!languageCursor.isAfterLast()) {
                        Appconstant.localLanguageList.put(languageCursor.getInt(0), languageCursor.getString(1));
                        languageCursor.moveToNext();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        setContentView(R.layout.activity_pending_joining_request);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        recyclerView = findViewById(R.id.recycleviewJoingList);
        loaderView = findViewById(R.id.relative_loader);
        errorView = findViewById(R.id.relative_error);
        errorImage = findViewById(R.id.imgErrorImage);
        headerText = findViewById(R.id.txtHeadetText);
        descText = findViewById(R.id.txtDesc);
        retryText = findViewById(R.id.txtTapToRetry);

        // finish() does not stop onCreate. Without extras the rest of this method still runs, with
        // groupId 0 and groupName "".
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            groupId = bundle.getInt("group_id");
            groupName = bundle.getString("group_name");
        } else {
            finish();
        }

        getSupportActionBar().setTitle(groupName);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        preferences = getApplicationContext().getSharedPreferences("startweb_local_pref", Context.MODE_PRIVATE);
        userId = preferences.getString("extra_user_id", "x");
        accessToken = preferences.getString("extra_access_token", "x");
        languageCode = preferences.getString("extra_current_lngcode", "en");

        // The adapter is built before the layout manager is set. Both the adapter and the click
        // handler index into requestList.
        adapter = new AdapterPendingAllJoiningRequest(this, requestList);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // SafeLinearLayoutManager logs IndexOutOfBoundsException during layout instead of
        // crashing. The item animator is turned off, so inserts and removals redraw without
        // animation.
        layoutManager = new SafeLinearLayoutManager(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(layoutManager);

        adapter.setOnItemClickListener(new AdapterPendingAllJoiningRequest.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, int type) {

                // type 0 opens the requester's profile, type 1 sends a decision flag of 1, and
                // type 2 sends a flag of 0. Any other type is ignored.
                if (view != null && position != RecyclerView.NO_POSITION) {
                    // The item is captured before the row is removed below, because the request
                    // arguments and the header are built from it afterwards.
                    final DataGroupJoiningRequest.AllJoinRequestList item = requestList.get(position);

                    if (type == 0) {

                        // The profile opens only when the global Gis_member_dir_detail_access is
                        // 1; otherwise a toast shows string 996.
                        if (Appconstant.Gis_member_dir_detail_access == 1) {
                            Intent i = new Intent(ActivityPendingJoiningRequest.this, ActivityUserFullProfileDetailView.class);
                            i.putExtra("other_userID", item.getUserId());
                            startActivity(i);
                        } else {
                            Utils.showToastShort(Appconstant.localLanguageList.get(996, ""), ActivityPendingJoiningRequest.this);
                        }

                    } else if (type == 1) {

                        // When offline, nothing happens and the row stays in the list.
                        if (Utils.isNetworkAvailable(ActivityPendingJoiningRequest.this)) {

                            // The row is removed before the server replies. It is not put back on
                            // failure or on msgcode 0; only the refetch that runs once the list is
                            // empty reloads it.
                            requestList.remove(position);
                            adapter.notifyItemRemoved(position);
                            Utils.ShowProgressDialog(ActivityPendingJoiningRequest.this, Appconstant.localLanguageList.get(950, ""));

                            // The header source concatenates userId, accessToken, join request id,
                            // requester id, groupId and "1", in that order, and then goes through
                            // Utils.calculateHeader. For example "7", "ab", 30, 9 and 12 give
                            // "7ab309121". The trailing "1" matches the flag 1 sent below.
                            String serverHeader = userId + accessToken + item.getJoin_request_id() + item.getUserId() + groupId + "1";
                            // joinCall is overwritten on each click. An earlier call already
                            // enqueued keeps running and still gets its callback.
                            joinCall = APIclient.getClient().create(QuasabexAPI.class).JoinUserInGroup(Utils.calculateHeader(serverHeader), userId, accessToken, languageCode, groupId, item.getUserId(), 1, item.getJoin_request_id());
                            joinCall.enqueue(new Callback<SimpleMsgModel>() {
                                @Override
                                public void onResponse(Call<SimpleMsgModel> call, Response<SimpleMsgModel> response) {

                                    // This runs before the response is checked, so an emptied list
                                    // triggers a refetch whatever msgcode comes back. The refetch
                                    // starts again from the first page.
                                    if (requestList.size() == 0 && Utils.isNetworkAvailable(ActivityPendingJoiningRequest.this)) {
                                        lastRequestTime = 0;
                                        fetchPendingRequests();
                                    }

                                    Utils.HideProgressDialog();
                                    try {
                                        if (response.isSuccessful()) {

                                            // msgcode 1 marks the result as changed, 0 shows the
                                            // server message, 99 is ignored, and 100 ends the
                                            // session. A null body throws into the catch, where it
                                            // is only logged.
                                            if (response.body().getMsgcode() == 1) {
                                                resultChanged = true;
                                            } else if (response.body().getMsgcode() == 0) {
                                                Utils.showToastShort("" + response.body().getMessage(), ActivityPendingJoiningRequest.this);
                                            } else if (response.body().getMsgcode() == 99) {

                                            } else if (response.body().getMsgcode() == 100) {
                                                Utils.showToastShort(response.body().getMessage(), ActivityPendingJoiningRequest.this);
                                                // All stored preferences are cleared, credentials
                                                // included. The splash screen then starts as a new
                                                // task with CLEAR_TOP.
                                                SharedPreferences.Editor PrefEdit = preferences.edit();
                                                PrefEdit.clear().apply();
                                                finish();
                                                Intent i = new Intent(ActivityPendingJoiningRequest.this, SplashScreenActivity.class);
                                                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                                startActivity(i);
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onFailure(Call<SimpleMsgModel> call, Throwable t) {
                                    Utils.HideProgressDialog();
                                    // A canceled call is silent; other failures are only logged,
                                    // and the removed row stays removed.
                                    if (call.isCanceled()) {
                                    } else {
                                        t.printStackTrace();
                                    }
                                }
                            });
                        }
                    } else if (type == 2) {

                        if (Utils.isNetworkAvailable(ActivityPendingJoiningRequest.this)) {

                            // Same flow as type 1, except that the flag is "0" in both the header
                            // source and the request argument.
                            requestList.remove(position);
                            adapter.notifyItemRemoved(position);
                            Utils.ShowProgressDialog(ActivityPendingJoiningRequest.this, Appconstant.localLanguageList.get(950, ""));
                            String serverHeader = userId + accessToken + item.getJoin_request_id() + item.getUserId() + groupId + "0";
                            joinCall = APIclient.getClient().create(QuasabexAPI.class).JoinUserInGroup(Utils.calculateHeader(serverHeader), userId, accessToken, languageCode, groupId, item.getUserId(), 0, item.getJoin_request_id());
                            joinCall.enqueue(new Callback<SimpleMsgModel>() {
                                @Override
                                public void onResponse(Call<SimpleMsgModel> call, Response<SimpleMsgModel> response) {
                                    // The empty-list check runs before the response is examined,
                                    // exactly as in the type 1 callback, so a reload from the
                                    // first page follows whatever msgcode comes back.
                                    if (requestList.size() == 0 && Utils.isNetworkAvailable(ActivityPendingJoiningRequest.this)) {
                                        lastRequestTime = 0;
                                        fetchPendingRequests();
                                    }

                                    Utils.HideProgressDialog();
                                    try {
                                        if (response.isSuccessful()) {

                                            if (response.body().getMsgcode() == 1) {
                                                resultChanged = true;
                                            } else if (response.body().getMsgcode() == 0) {
                                                Utils.showToastShort("" + response.body().getMessage(), ActivityPendingJoiningRequest.this);
                                            } else if (response.body().getMsgcode() == 99) {

                                            } else if (response.body().getMsgcode() == 100) {
                                                Utils.showToastShort(response.body().getMessage(), ActivityPendingJoiningRequest.this);
                                                SharedPreferences.Editor PrefEdit = preferences.edit();
                                                PrefEdit.clear().apply();
                                                finish();
                                                Intent i = new Intent(ActivityPendingJoiningRequest.this, SplashScreenActivity.class);
                                                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                                startActivity(i);
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onFailure(Call<SimpleMsgModel> call, Throwable t) {
                                    Utils.HideProgressDialog();
                                    if (call.isCanceled()) {
                                    } else {
                                        t.printStackTrace();
                                    }
                                }
                            });
                        }
                    }
                }
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Only a downward scroll can start the next page.
                if (dy > 0) {
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int firstPastVisiblesItems = layoutManager.findFirstVisibleItemPosition();

                    // The last item is on screen when the visible count plus the first visible
                    // index reaches the total. For example, 4 visible starting at index 6 of 10
                    // gives 10 >= 10.
                    if ((visibleItemCount + firstPastVisiblesItems) >= totalItemCount) {

                        // Generally checking that it scrolled to the bottom
                        if (!requestList.contains(null) && recyclerView.getChildAt(recyclerView.getChildCount() - 1).getBottom() <= recyclerView.getHeight()) {

                            // The contains(null) test above means a loader row is already present,
                            // which keeps a second page request from starting while one is in
                            // flight.
                            if (Utils.isNetworkAvailable(ActivityPendingJoiningRequest.this)) {

                                // The smallest timestamp loaded so far becomes the cursor. For
                                // example, times 500, 450 and 400 send 400.
                                lastRequestTime = Collections.min(requestTimes);
                                // The item count before the null is added equals the index the
                                // null will occupy. For example, 10 items put the loader at index
                                // 10.
                                loaderPosition = adapter.getItemCount();
                                requestList.add(null);
                                // The insert notification and the scroll are posted, because
                                // RecyclerView does not accept adapter changes from inside a
                                // scroll callback.
                                recyclerView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        adapter.notifyItemInserted(loaderPosition);
                                        recyclerView.scrollToPosition(loaderPosition);
                                    }
                                });

                                fetchPendingRequests();

                            } else {
                                // Offline: a snackbar of kind 1 is shown and no loader row is
                                // added.
                                Utils.ShowLongSnakeBarForFeedList(ActivityPendingJoiningRequest.this, 1);
                            }
                        }
                    }
                }
            }
        });

        loadRequests();
        errorView.setOnClickListener(this);
    }

    /**
     * Loads the first page behind the full-screen loader, using the current lastRequestTime. When
     * offline it shows error state 1 instead. Tapping the error view calls this again.
     */
    private void loadRequests() {
        if (Utils.isNetworkAvailable(this)) {
            hideError();
            loaderView.setVisibility(View.VISIBLE);
            fetchPendingRequests();
        } else {
            showErrorState(1, "");
        }
    }

    /**
     * errorType 1 is offline, 2 is a generic failure, and 3 shows msg with the header hidden. The
     * retry text (key 197) is set for every type. An errorType outside 1 to 3 only shows the view.
     */
    private void showErrorState(int errorType, String msg) {
        retryText.setText(Appconstant.localLanguageList.get(197, ""));
        if (errorType == 1) {
            headerText.setText(Appconstant.localLanguageList.get(191, ""));
            descText.setText(Appconstant.localLanguageList.get(192, ""));
            errorImage.setImageResource(R.drawable.img_app_no_internet_conncted);
        } else if (errorType == 2) {
            headerText.setText(Appconstant.localLanguageList.get(193, ""));
            descText.setText(Appconstant.localLanguageList.get(194, ""));
            errorImage.setImageResource(R.drawable.img_app_something_went_wrong);
        } else if (errorType == 3) {
            headerText.setVisibility(View.GONE);
            descText.setText(msg);
            errorImage.setImageResource(R.drawable.img_no_found_common_all);
        }
        errorView.setVisibility(View.VISIBLE);
    }

    private void hideError() {
        errorView.setVisibility(View.GONE);
    }

    /**
     * Called for the first page and for each later page, and from the decision callbacks when the
     * list has emptied. Every branch of the response checks lastRequestTime to tell a first-page
     * reply from a later-page one.
     */
    final void fetchPendingRequests() {
        // The header source is userId, accessToken, lastRequestTime, languageCode and groupId, in
        // that order. This differs from the order of the query arguments, and both must stay in
        // step with Utils.calculateHeader's expected input.
        String server_header = userId + accessToken + lastRequestTime + languageCode + groupId;
        requestCall = APIclient.getClient().create(QuasabexAPI.class).GetPendingJoiningRequest(Utils.calculateHeader(server_header), userId, accessToken, languageCode, groupId, lastRequestTime);
        requestCall.enqueue(new Callback<DataGroupJoiningRequest>() {
            @Override
            public void onResponse(Call<DataGroupJoiningRequest> call, Response<DataGroupJoiningRequest> response) {
                try {
                    // A first-page reply hides the full-screen loader and resets both lists before
                    // any branch runs, so the paging cursor starts over.
                    if (lastRequestTime == 0) {
                        loaderView.setVisibility(View.GONE);
                        requestList.clear();
                        requestTimes.clear();
                    }

                    if (response.isSuccessful()) {
                        if (response.body().getMsgcode() == 1) {

                            if (response.body().getAllJoinRequestList().size() > 0) {

                                requestList.addAll(response.body().getAllJoinRequestList());
                                for (int i = 0; i < response.body().getAllJoinRequestList().size(); i++) {
                                    requestTimes.add(response.body().getAllJoinRequestList().get(i).getRequestUnixDate());
                                }

                                // On a later page the null sits at loaderPosition and the new
                                // items follow it. For example, with loaderPosition 10 and 5 new
                                // items the list holds 16. Removing index 10 leaves 15, and the
                                // range inserted starts at 10 with 15 - 10 = 5 items.
                                if (lastRequestTime == 0) {
                                    adapter.notifyDataSetChanged();
                                } else {
                                    requestList.remove(loaderPosition);
                                    adapter.notifyItemRemoved(loaderPosition);
                                    adapter.notifyItemRangeInserted(loaderPosition, requestList.size() - loaderPosition);
                                }

                            } else {
                                // An empty page shows the server message when nothing is loaded;
                                // otherwise it only removes the loader row.
                                if (requestList.size() == 0) {
                                    showErrorState(3, response.body().getMessage());
                                } else {
                                    requestList.remove(loaderPosition);
                                    adapter.notifyItemRemoved(loaderPosition);
                                }
                            }

                        } else if (response.body().getMsgcode() == 0) {
                            // msgcode 0 on a later page just drops the loader row. On the first
                            // page it shows the server message as error state 3.
                            if (lastRequestTime > 0) {
                                requestList.remove(loaderPosition);
                                adapter.notifyItemRemoved(loaderPosition);
                                hideError();
                            } else {
                                showErrorState(3, response.body().getMessage());
                            }
                        } else if (response.body().getMsgcode() == 99) {
                            // msgcode 99 calls Utils.UserPrefLogout and leaves this screen as it
                            // is.
                            Utils.UserPrefLogout(getApplicationContext());
                        } else if (response.body().getMsgcode() == 100) {
                            Utils.showToastShort(response.body().getMessage(), ActivityPendingJoiningRequest.this);
                            SharedPreferences.Editor PrefEdit = preferences.edit();
                            PrefEdit.clear().apply();
                            finish();
                            Intent i = new Intent(ActivityPendingJoiningRequest.this, SplashScreenActivity.class);
                            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(i);
                        }
                    } else {
                        // A non-2xx reply is handled the same way as the catch block and
                        // onFailure: a later page gets a snackbar and loses its loader row, and a
                        // first page shows error state 2.
                        if (lastRequestTime > 0) {
                            Utils.ShowLongSnakeBarForFeedList(ActivityPendingJoiningRequest.this, 2);
                            requestList.remove(loaderPosition);
                            adapter.notifyItemRemoved(loaderPosition);
                        } else {
                            showErrorState(2, "");
                        }
                    }

                } catch (Exception e) {
                    // Any exception during handling, including a null body, takes the same path as
                    // a non-2xx reply.
                    if (lastRequestTime > 0) {
                        Utils.ShowLongSnakeBarForFeedList(ActivityPendingJoiningRequest.this, 2);
                        requestList.remove(loaderPosition);
                        adapter.notifyItemRemoved(loaderPosition);
                    } else {
                        showErrorState(2, "");
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<DataGroupJoiningRequest> call, Throwable t) {
                // A canceled call changes nothing. Otherwise the full-screen loader is hidden
                // here, because for a first page onResponse is the other place that hides it.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    if (lastRequestTime > 0) {
                        Utils.ShowLongSnakeBarForFeedList(ActivityPendingJoiningRequest.this, 2);
                        requestList.remove(loaderPosition);
                        adapter.notifyItemRemoved(loaderPosition);
                    } else {
                        showErrorState(2, "");
                    }
                    if (loaderView != null) {
                        loaderView.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Tapping the error view retries the first-page load.
        if (v.getId() == R.id.relative_error) {
            loadRequests();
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onPause() {
        super.onPause();
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    @Override
    public void onBackPressed() {

        // When any decision returned msgcode 1, the caller gets RESULT_OK with an empty intent.
        // Otherwise the default back handling runs and no result is set here.
        if (resultChanged) {
            setResult(Activity.RESULT_OK, new Intent());
            finish();
            return;
        }
        super.onBackPressed();
    }

    ///////////////--- Avoid index out of bound exception crash ------/////////
    final class SafeLinearLayoutManager extends LinearLayoutManager {

        /**
         * Used as the list's layout manager so that a layout pass hitting a stale index is logged
         * rather than crashing.
         */
        SafeLinearLayoutManager(Context context) {
            super(context);
        }

        /**
         * An IndexOutOfBoundsException thrown by the layout pass is caught and logged, and that
         * pass is abandoned.
         */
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
