/*
 * Shows the signed-in user's pending requests to join any of their groups in a paged list, and
 * lets the user open the requester's profile, open the group, or answer the request with a
 * response value of 1 or 0. Pages come from the server keyed by oldestRequestDate: 0 asks for the
 * first page, and any other value is the smallest request date loaded so far. While a further page
 * loads, a null entry in requests at position requestIndex acts as the footer, and most outcomes
 * of fetchRequests remove it again. Answering a request removes its row before the server replies.
 * A success reply sets hasJoinedChange, which makes leaving the screen return RESULT_OK.
 */
package com.quasabex.startupWeb.appDashboard;

import adapter.appDashboard.AdapterPendingAllJoiningRequestForAllGroups;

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
import com.quasabex.startupWeb.group.MainActivityGroupDetails;
import com.quasabex.startupWeb.userProfile.ActivityUserFullProfileDetailView;

import database.SqliteDB;

import java.util.ArrayList;
import java.util.Collections;

import model.SimpleMsgModel;
import model.group.DataGroupUserJoingRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;
import util.Utils;

public class ActivityPendingJoiningRequestForAllGroups extends AppCompatActivity implements View.OnClickListener {
    SharedPreferences localPrefs;
    RecyclerView recyclerView;
    AdapterPendingAllJoiningRequestForAllGroups adapter;
    private Toolbar toolbar;
    private LinearLayoutManager layoutManager;
    private View loaderView;
    private View errorView;
    private ImageView errorImage;
    private TextView headerText;
    private TextView descText;
    private TextView retryText;
    private SqliteDB db;
    private SharedPreferences verifyPrefs;
    /**
     * Holds the request date of every loaded request, in load order, so that loadMoreRequests can
     * take their minimum as the next page key. It is cleared together with requests whenever a
     * first page arrives.
     */
    private ArrayList<Long> requestDates = new ArrayList<>();
    private String userId = "";
    private String accessToken = "";
    private String langCode = "";
    /**
     * Backing list that the adapter reads directly, so every change here must be followed by a
     * matching adapter notify call on the same positions. It may hold one trailing null while a
     * further page is loading.
     */
    ArrayList<DataGroupUserJoingRequest.GroupsPendingReqList> requests = new ArrayList<>();
    /**
     * Position of the null footer row, set to the adapter's item count just before the footer is
     * appended.
     */
    int requestIndex = 0;
    /**
     * Server paging key. 0 means the response replaces the list, and any other value means it is
     * appended after the footer.
     */
    private long oldestRequestDate = 0;
    private Call<SimpleMsgModel> joinCall;
    /**
     * Set only when the server reports success for an answered request, and read on back
     * navigation.
     */
    boolean hasJoinedChange = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        db = SqliteDB.getInstance(this);
        // Fills the shared localized-string table from SQLite only when it is empty, using column
        // 0 as the integer key and column 1 as the text. A read error is printed and the screen
        // continues, and lookups by numeric key then fall back to "".
        if (Appconstant.localLanguageList.size() <= 0) {
            Appconstant.localLanguageList.clear();
            try {
                Cursor cLngJsonStr = db.ShowTableLngStrList();
                if (cLngJsonStr.getCount() > 0) {
                    cLngJsonStr.moveToFirst();
                    while (!cLngJsonStr.isAfterLast()) {
                        Appconstant.localLanguageList.put(cLngJsonStr.getInt(0), cLngJsonStr.getString(1));
                        cLngJsonStr.moveToNext();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        setContentView(R.layout.activity_pending_joining_request_for_all_group);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        loaderView = findViewById(R.id.relative_loader);
        errorView = findViewById(R.id.relative_error);
        errorImage = (ImageView) findViewById(R.id.imgErrorImage);
        headerText = (TextView) findViewById(R.id.txtHeadetText);
        descText = (TextView) findViewById(R.id.txtDesc);
        retryText = (TextView) findViewById(R.id.txtTapToRetry);
        recyclerView = (RecyclerView) findViewById(R.id.recycleviewJoingList);
        getSupportActionBar().setTitle(Appconstant.localLanguageList.get(790, ""));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // User id, access token and language code are read once here and sent with every request
        // this screen makes.
        localPrefs = getApplicationContext().getSharedPreferences("startweb_local_pref", Context.MODE_PRIVATE);
        verifyPrefs = getApplicationContext().getSharedPreferences("startweb_me_verify", Context.MODE_PRIVATE);
        userId = localPrefs.getString("extra_user_id", "x");
        accessToken = localPrefs.getString("extra_access_token", "x");
        langCode = localPrefs.getString("extra_current_lngcode", "en");
        // The adapter is given the same list object, so later additions and removals to requests
        // show up once the adapter is notified.
        adapter = new AdapterPendingAllJoiningRequestForAllGroups(this, requests);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        layoutManager = new SafeLinearLayoutManager(this);
        recyclerView.setHasFixedSize(true);
        // With no item animator, the remove and insert notifications used for the footer and
        // answered rows take effect at once, without animation.
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(layoutManager);
        adapter.setOnItemClickListener(new AdapterPendingAllJoiningRequestForAllGroups.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position, int type) {
                // Skips clicks on a row whose adapter position is no longer valid, for example
                // during a removal.
                if (v != null && position != RecyclerView.NO_POSITION) {
                    DataGroupUserJoingRequest.GroupsPendingReqList selCreation = requests.get(position);
                    // Type 0 opens the requester's profile and type 3 opens the group. Types 1 and
                    // 2 remove the row first and then send response value 1 or 0. Without a
                    // network connection, types 1 and 2 do nothing.
                    if (type == 0) {
                        Intent userInfo = new Intent(ActivityPendingJoiningRequestForAllGroups.this, ActivityUserFullProfileDetailView.class);
                        userInfo.putExtra("other_userID", selCreation.getUserId());
                        startActivity(userInfo);
                    } else if (type == 1) {
                        if (Utils.isNetworkAvailable(ActivityPendingJoiningRequestForAllGroups.this)) {
                            requests.remove(position);
                            adapter.notifyItemRemoved(position);
                            respondToJoinRequest(selCreation, 1);
                        }
                    } else if (type == 2) {
                        if (Utils.isNetworkAvailable(ActivityPendingJoiningRequestForAllGroups.this)) {
                            requests.remove(position);
                            adapter.notifyItemRemoved(position);
                            respondToJoinRequest(selCreation, 0);
                        }
                    } else if (type == 3) {
                        openGroupDetails(selCreation.getGroupId(), selCreation.getGroupName());
                    }
                }

            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls are checked. Example: 6 children shown from first position
                // 14 give 20, which meets an item count of 20. A load then starts if the last
                // child's bottom is inside the RecyclerView and no null footer is already present,
                // which stops a second page request while one is in flight.
                if (dy > 0) {
                    int countItem = layoutManager.getChildCount() + layoutManager.findFirstVisibleItemPosition();
                    int totalItem = layoutManager.getItemCount();
                    if ((countItem >= totalItem) && !requests.contains(null)
                            && recyclerView.getChildAt(recyclerView.getChildCount() - 1).getBottom() <= recyclerView.getHeight()) {
                        loadMoreRequests();
                    }
                }
            }
        });
        // Starts the first-page load and wires the error panel as a retry button through onClick.
        refresh();
        errorView.setOnClickListener(this);
    }

    /**
     * Shows the full-screen loader and fetches with the current oldestRequestDate when online.
     * Otherwise it shows the no-internet panel.
     */
    private void refresh() {
        if (Utils.isNetworkAvailable(ActivityPendingJoiningRequestForAllGroups.this)) {
            hideError();
            loaderView.setVisibility(View.VISIBLE);
            fetchRequests();
        } else {
            showError(1, "");
        }
    }


    // errorCode: 1 = no internet, 2 = request failed, 3 = nothing found (shows message)
    private void showError(int errorCode, String message) {
        retryText.setText(Appconstant.localLanguageList.get(197, ""));
        if (errorCode == 1) {
            headerText.setText(Appconstant.localLanguageList.get(191, ""));
            descText.setText(Appconstant.localLanguageList.get(192, ""));
            errorImage.setImageResource(R.drawable.img_app_no_internet_conncted);
        } else if (errorCode == 2) {
            headerText.setText(Appconstant.localLanguageList.get(193, ""));
            descText.setText(Appconstant.localLanguageList.get(194, ""));
            errorImage.setImageResource(R.drawable.img_app_something_went_wrong);
        } else if (errorCode == 3) {
            // For the nothing-found case the header is hidden and the server's message becomes the
            // description.
            headerText.setVisibility(View.GONE);
            descText.setText(message);
            errorImage.setImageResource(R.drawable.img_no_found_common_all);
        }
        errorView.setVisibility(View.VISIBLE);
    }

    private void hideError() {
        errorView.setVisibility(View.GONE);
    }

    /**
     * Requests one page and handles the reply on the main thread through Retrofit's callback. The
     * header argument is computed from the concatenation of userId, accessToken, langCode and
     * oldestRequestDate: for example "u1" + "tk" + "en" + 0 gives "u1tken0".
     */
    final void fetchRequests() {
        QuasabexAPI apiInterface = APIclient.getClient().create(QuasabexAPI.class);
        Call<DataGroupUserJoingRequest> call = apiInterface.GetUserGroupRequestForJoin(Utils.calculateHeader(userId + accessToken + langCode + oldestRequestDate), userId, accessToken, langCode, oldestRequestDate);
        call.enqueue(new Callback<DataGroupUserJoingRequest>() {
            @Override
            public void onResponse(Call<DataGroupUserJoingRequest> call, Response<DataGroupUserJoingRequest> response) {
                try {
                    // For a first page the loader is hidden and both lists are cleared before the
                    // reply is inspected, so a refresh replaces the old rows instead of appending
                    // to them.
                    if (oldestRequestDate == 0) {
                        loaderView.setVisibility(View.GONE);
                        requests.clear();
                        requestDates.clear();
                    }
                    if (response.isSuccessful()) {
                        if (response.body().getMsgcode() == 1) {
                            if (response.body().getGroupsPendingReqList().size() > 0) {
                                // New items are appended after the footer. Example: with 10 rows,
                                // the footer sits at 10 and 5 new items go to 11 to 15. Removing
                                // index 10 shifts them to 10 to 14, and the range insert then
                                // covers 15 - 10 = 5 items from position 10.
                                requests.addAll(response.body().getGroupsPendingReqList());
                                for (int i = 0; i < response.body().getGroupsPendingReqList().size(); i++) {
                                    requestDates.add(response.body().getGroupsPendingReqList().get(i).getRequestUnixDate());
                                }
                                if (oldestRequestDate == 0) {
                                    adapter.notifyDataSetChanged();
                                } else {
                                    requests.remove(requestIndex);
                                    adapter.notifyItemRemoved(requestIndex);
                                    adapter.notifyItemRangeInserted(requestIndex, requests.size() - requestIndex);
                                }
                            } else {
                                // An empty page with nothing loaded shows the nothing-found panel.
                                // With rows already present, the list holds at least the footer,
                                // so only the footer is removed and the user keeps the earlier
                                // rows.
                                if (requests.size() == 0) {
                                    showError(3, response.body().getMessage());
                                } else {
                                    requests.remove(requestIndex);
                                    adapter.notifyItemRemoved(requestIndex);
                                }
                            }
                        } else if (response.body().getMsgcode() == 0) {
                            // msgcode 0 on a later page just drops the footer. On a first page it
                            // shows the server's message as nothing-found.
                            if (oldestRequestDate > 0) {
                                requests.remove(requestIndex);
                                adapter.notifyItemRemoved(requestIndex);
                                hideError();
                            } else {
                                showError(3, response.body().getMessage());
                            }
                        } else if (response.body().getMsgcode() == 99) {
                            // msgcode 99 and 100 leave the list and any footer untouched. 100
                            // clears the local preferences, closes this screen, and starts the
                            // splash screen in a new task that replaces the back stack.
                            Utils.UserPrefLogout(getApplicationContext());
                        } else if (response.body().getMsgcode() == 100) {
                            Utils.showToastShort(response.body().getMessage(), ActivityPendingJoiningRequestForAllGroups.this);
                            localPrefs.edit().clear().apply();
                            finish();
                            Intent selctIntent = new Intent(ActivityPendingJoiningRequestForAllGroups.this, SplashScreenActivity.class);
                            selctIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(selctIntent);
                        }
                    } else {
                        // An HTTP error, and likewise a thrown exception below, shows a snackbar
                        // and drops the footer on a later page, or shows the request-failed panel
                        // on a first page.
                        if (oldestRequestDate > 0) {
                            showLoadMoreError();
                            requests.remove(requestIndex);
                            adapter.notifyItemRemoved(requestIndex);
                        } else {
                            showError(2, "");
                        }
                    }
                } catch (Exception e) {
                    if (oldestRequestDate > 0) {
                        showLoadMoreError();
                        requests.remove(requestIndex);
                        adapter.notifyItemRemoved(requestIndex);
                    } else {
                        showError(2, "");
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<DataGroupUserJoingRequest> call, Throwable t) {
                // A cancelled call is ignored. Any other failure is handled like an HTTP error,
                // and the loader is also hidden here.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    if (oldestRequestDate > 0) {
                        showLoadMoreError();
                        requests.remove(requestIndex);
                        adapter.notifyItemRemoved(requestIndex);
                    } else {
                        showError(2, "");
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
        int viewId = v.getId();
        if (viewId == R.id.relative_error) {
            refresh();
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

    /**
     * When at least one answer succeeded, the screen finishes with RESULT_OK and an empty intent,
     * so the caller can tell that the data changed. Otherwise back behaves normally.
     */
    @Override
    public void onBackPressed() {
        if (hasJoinedChange) {
            Intent returnIntent = new Intent();
            setResult(RESULT_OK, returnIntent);
            finish();
        } else {
            super.onBackPressed();
        }

    }

    /**
     * Sends the answer for one request and shows a progress dialog until a reply or failure
     * arrives. The header argument is computed from userId, accessToken, join request id,
     * requester id, group id and the response value concatenated in that order. The row has
     * already been removed by the caller, and nothing here puts it back.
     */
    private void respondToJoinRequest(DataGroupUserJoingRequest.GroupsPendingReqList selJoinGroup,
                                      int joinActResp) {
        Utils.ShowProgressDialog(ActivityPendingJoiningRequestForAllGroups.this, Appconstant.localLanguageList.get(950, ""));
        QuasabexAPI apiInterface = APIclient.getClient().create(QuasabexAPI.class);
        joinCall = apiInterface.JoinUserInGroup(Utils.calculateHeader(userId +
                accessToken + selJoinGroup.getJoinRequestId() + selJoinGroup.getUserId() + selJoinGroup.getGroupId()
                + joinActResp), userId, accessToken, langCode, selJoinGroup.getGroupId(), selJoinGroup.getUserId(),
                joinActResp, selJoinGroup.getJoinRequestId());
        joinCall.enqueue(new Callback<SimpleMsgModel>() {
            @Override
            public void onResponse(Call<SimpleMsgModel> call, Response<SimpleMsgModel> response) {
                // If answering emptied the list, paging restarts from the first page. That reload
                // either shows the nothing-found panel or fills the list with any remaining
                // requests.
                if (requests.size() == 0) {
                    if (Utils.isNetworkAvailable(ActivityPendingJoiningRequestForAllGroups.this)) {
                        oldestRequestDate = 0;
                        fetchRequests();
                    }
                }
                Utils.HideProgressDialog();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().getMsgcode() == 1) {
                            // Only msgcode 1 marks a change for onBackPressed. msgcode 0 shows the
                            // server's message, and 100 clears the local preferences and restarts
                            // from the splash screen as in fetchRequests.
                            hasJoinedChange = true;
                        } else if (response.body().getMsgcode() == 0) {
                            Utils.showToastShort(String.valueOf(response.body().getMessage()), ActivityPendingJoiningRequestForAllGroups.this);
                        } else if (response.body().getMsgcode() == 100) {
                            Utils.showToastShort(response.body().getMessage(), ActivityPendingJoiningRequestForAllGroups.this);
                            localPrefs.edit().clear().apply();
                            finish();
                            Intent selctIntent = new Intent(ActivityPendingJoiningRequestForAllGroups.this, SplashScreenActivity.class);
                            selctIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(selctIntent);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<SimpleMsgModel> call, Throwable t) {
                Utils.HideProgressDialog();
                // The progress dialog is hidden even for a cancelled call. The failure is only
                // printed, and no message is shown to the user.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                }
            }
        });
    }

    private void openGroupDetails(Integer groupId, String groupName) {
        Intent createGroup = new Intent(ActivityPendingJoiningRequestForAllGroups.this, MainActivityGroupDetails.class);
        createGroup.putExtra("group_id", groupId);
        createGroup.putExtra("group_name", groupName);
        startActivity(createGroup);
    }


    /**
     * Collections.min needs at least one loaded date, which holds because scrolling only triggers
     * this method once rows exist. Example: dates 1700, 1650 and 1690 give 1650 as the next page
     * key.
     */
    private void loadMoreRequests() {
        if (Utils.isNetworkAvailable(ActivityPendingJoiningRequestForAllGroups.this)) {
            oldestRequestDate = Collections.min(requestDates);
            // The footer position is taken before the null is added, so it equals the footer's
            // index once the null is appended.
            requestIndex = adapter.getItemCount();
            // null entry acts as the loading-more footer
            requests.add(null);
            // The insert notification and the scroll are posted instead of run directly, because
            // this runs inside a scroll callback, where RecyclerView does not accept adapter
            // changes.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyItemInserted(requestIndex);
                    recyclerView.scrollToPosition(requestIndex);
                }
            });
            fetchRequests();
        } else {
            // Offline, no footer is added and only a snackbar appears, so a later scroll can try
            // again.
            Utils.ShowLongSnakeBarForFeedList(ActivityPendingJoiningRequestForAllGroups.this, 1);
        }
    }

    private void showLoadMoreError() {
        Utils.ShowLongSnakeBarForFeedList(ActivityPendingJoiningRequestForAllGroups.this, 2);
    }

    /**
     * Catches IndexOutOfBoundsException thrown during a layout pass, prints it, and drops that
     * pass instead of stopping the activity. This can happen when the list and the adapter's
     * notified positions briefly disagree.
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
