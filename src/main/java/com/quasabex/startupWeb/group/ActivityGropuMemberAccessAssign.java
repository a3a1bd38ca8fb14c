/*
 * Shows a group's members, each with an on/off access flag, loads them page by page from the
 * server, lets the user change the flags and sends them all back in one JSON request. onCreate
 * reads the intent extras and stored login values, then loadData starts the first fetchMembers
 * call for page 0. Scrolling to the bottom raises pageIndex, appends a null placeholder row and
 * fetches the next page. The scroll listener and the response callbacks share the members list,
 * pageIndex, insertPosition and hasMore. saveAccess builds the payload from members and
 * sendAccessUpdate posts it. Going back with unsaved changes opens a confirmation dialog whose
 * answer returns through DialogConfirmationClickAction.
 */
package com.quasabex.startupWeb.group;

import adapter.group.AdapterGroupMemberAccessAssign;

import android.annotation.SuppressLint;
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

import com.github.angads25.toggle.LabeledSwitch;
import com.github.angads25.toggle.interfaces.OnToggledListener;
import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.allother.SplashScreenActivity;
import com.quasabex.startupWeb.userProfile.ActivityUserFullProfileDetailView;

import database.SqliteDB;

import java.util.ArrayList;

import listener.ConfirmationDialogListner;

import model.SaveHashModel;
import model.group.GroupMembersWithAccessModel;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;
import util.Utils;

/**
 * Acts as its own click listener for the save, retry and guide views, and as the
 * confirmation-dialog listener that onBackPressed passes along.
 */
public class ActivityGropuMemberAccessAssign extends AppCompatActivity implements View.OnClickListener,
        ConfirmationDialogListner {
    /*RECYCLER VIEW ELEMENTS*/
    SwipeRefreshLayout swipeRefresh;

    /**
     * Full-screen loader that loadData shows for the first load only; it is hidden when a page 0
     * response arrives or the request fails.
     */
    private View loaderView;
    /**
     * Filled by showError with one of three states; tapping it runs loadData again.
     */
    private View errorView;
    private ImageView errorImage;
    private TextView errorTitle;
    private TextView errorDescription;
    private TextView retryText;
    /**
     * Holds this activity so the confirmation dialog opened in onBackPressed reports its answer
     * back to DialogConfirmationClickAction.
     */
    private ConfirmationDialogListner dialogListener;

    /*ALL OTHETR ELEMENTS*/
    private Toolbar toolbar;
    RecyclerView memberRecycler;
    private TextView saveText, bottomText, headerText;
    private ImageView guideIcon;
    /**
     * Turning this on or off sets the flag of every member loaded so far in one step.
     */
    private LabeledSwitch allSwitch;

    /*RECYCLER ADAPTER*/
    AdapterGroupMemberAccessAssign adapter;
    /**
     * A SafeLayoutManager; the scroll listener reads its child count, item count and first visible
     * position to decide when to page.
     */
    private LinearLayoutManager layoutManager;

    /*Retrofit Api Call*/
    private Call<GroupMembersWithAccessModel> membersCall;
    /**
     * Request that sends the access list; a new one is created on each save.
     */
    private Call<SaveHashModel> saveCall;

    /*PREFERENCE ELEMENTS*/
    private SharedPreferences prefs;
    /**
     * Read from shared preferences in onCreate. They are sent with every request and are also part
     * of the string passed to Utils.calculateHeader.
     */
    private String userId = "", accessToken = "", langCode = "";
    String filterText = "", filterValue = "";
    /**
     * Backing list shared with the adapter. While a later page loads, it ends with a null
     * placeholder entry at insertPosition.
     */
    ArrayList<GroupMembersWithAccessModel.MemberListWithAccess> members = new ArrayList<>();

    /*INTENT DATA*/
    private int groupId = 0;
    /**
     * accessType comes from the "type" extra and is sent both when fetching and when saving.
     */
    private String groupName = "", groupRole = "", accessType = "";
    /**
     * Gate for scroll paging: false while a later page is in flight and after the last page.
     */
    boolean hasMore = true;
    private String startPage = "0";
    /**
     * pageIndex is the zero-based page that fetchMembers asks for, and 0 makes the response
     * replace the list. insertPosition is the index of the placeholder row.
     */
    int pageIndex = 0, insertPosition = 0;
    private String headerTitle = "", guideHeader = "", guideDescription = "", guideVideo = "";
    private int guideIconRes = 0;

    /*LOCAL DB ELEMNTS*/
    private SqliteDB db;

    /*SAVE DATA*/
    private JSONObject payload;
    /**
     * One object per loaded member; rebuilt on each save.
     */
    private JSONArray userAccessArray;
    /**
     * Set only by adapter action 0; makes back and Up ask before leaving.
     */
    private boolean hasChanges = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);

        // The local string table is copied into the shared Appconstant.localLanguageList only when
        // that cache is empty, so a cache filled earlier is reused.
        db = SqliteDB.getInstance(ActivityGropuMemberAccessAssign.this);
        if (Appconstant.localLanguageList.size() <= 0) {
            Appconstant.localLanguageList.clear();
            try {
                // Column 0 is the integer key and column 1 the text; screens later read keys with
                // get(key, ""), which gives an empty string for a missing key.
                @SuppressLint("Recycle") Cursor cur_lng_str = db.ShowTableLngStrList();
                if (cur_lng_str.getCount() > 0) {
                    cur_lng_str.moveToFirst();
                    while (!cur_lng_str.isAfterLast()) {
                        Appconstant.localLanguageList.put(cur_lng_str.getInt(0), cur_lng_str.getString(1));
                        cur_lng_str.moveToNext();
                    }
                }
            } catch (Exception e) {
                // If reading fails partway, the rows already put stay in the cache.
                e.printStackTrace();
            }
        }

        setContentView(R.layout.activity_group_member_access_assign);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        /*INITIASING ALL ELEMENTS*/
        memberRecycler = findViewById(R.id.memberRecyclerView);
        saveText = findViewById(R.id.txtSave);
        bottomText = findViewById(R.id.txtBlockBottomText);
        headerText = findViewById(R.id.txtHeaderInfoText);
        guideIcon = findViewById(R.id.imgGuideInfo);
        allSwitch = findViewById(R.id.allSwitch);
        swipeRefresh = findViewById(R.id.mSwipeRefreshLayout);
        loaderView = findViewById(R.id.relative_loader);
        errorView = findViewById(R.id.relative_error);
        errorImage = findViewById(R.id.imgErrorImage);
        errorTitle = findViewById(R.id.txtHeadetText);
        errorDescription = findViewById(R.id.txtDesc);
        retryText = findViewById(R.id.txtTapToRetry);

        // The refresh spinner cycles through these three colours.
        swipeRefresh.setColorSchemeResources(R.color.solid_one, R.color.color_registered,
                R.color.color_completed);

        saveText.setText(Appconstant.localLanguageList.get(146, ""));
        bottomText.setText(Appconstant.localLanguageList.get(1067, ""));

        // Without extras the activity finishes, but setup still runs with the defaults. groupId
        // stays 0, so fetchMembers returns without a request.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            groupId = extras.getInt("group_id");
            groupName = extras.getString("group_name");
            groupRole = extras.getString("group_role");
            accessType = extras.getString("type");
            headerTitle = extras.getString("header");
            guideHeader = extras.getString("guide_header");
            guideDescription = extras.getString("guide_desc");
            guideVideo = extras.getString("guide_video");
            guideIconRes = extras.getInt("guide_icon");
        } else {
            finish();
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        assert ab != null;
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setHomeButtonEnabled(true);
        ab.setTitle(groupName);
        headerText.setText(headerTitle);

        dialogListener = this;
        // Layout errors of type IndexOutOfBoundsException are caught inside SafeLayoutManager
        // instead of crashing.
        layoutManager = new SafeLayoutManager(this);
        memberRecycler.setHasFixedSize(true);
        memberRecycler.setLayoutManager(layoutManager);
        // With no item animator, the insert and remove notifications apply without animations.
        memberRecycler.setItemAnimator(null);

        prefs = getApplicationContext().getSharedPreferences("startweb_local_pref", Context.MODE_PRIVATE);
        userId = prefs.getString("extra_user_id", "x");
        accessToken = prefs.getString("extra_access_token", "x");
        langCode = prefs.getString("extra_current_lngcode", "en");

        // The adapter gets this same list object, so changes to members appear after the matching
        // notify call.
        adapter = new AdapterGroupMemberAccessAssign(ActivityGropuMemberAccessAssign.this, members);
        memberRecycler.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // Action code 0 means a row's access flag changed. Code 8956 passes the member's user id
        // to Utils.GetUserGroupIdentityData. Any other code tries to open the member's profile.
        adapter.setOnItemClickListener(new AdapterGroupMemberAccessAssign.OnItemClickListener() {
            @Override
            public void onItemClick(int position, int clickActionType) {
                // Guards against clicks on a row that is no longer bound to an adapter position.
                if (position != RecyclerView.NO_POSITION) {
                    if (clickActionType == 0) {
                        hasChanges = true;
                    } else if (clickActionType == 8956) {
                        Utils.GetUserGroupIdentityData(ActivityGropuMemberAccessAssign.this, userId, accessToken, langCode,
                                groupId, members.get(position).getUserId());
                    } else {
                        GroupMembersWithAccessModel.MemberListWithAccess selectedElement = members.get(position);
                        // The profile opens when the global detail-access flag equals 1 or the row
                        // is the signed-in user; otherwise a toast is shown.
                        if (Appconstant.Gis_member_dir_detail_access == 1 ||
                                userId.equalsIgnoreCase(selectedElement.getUserId())) {
                            Intent detailsIntent = new Intent(ActivityGropuMemberAccessAssign.this, ActivityUserFullProfileDetailView.class);
                            detailsIntent.putExtra("other_userID", selectedElement.getUserId());
                            startActivity(detailsIntent);
                        } else {
                            Utils.showToastShort(Appconstant.localLanguageList.get(996, ""), ActivityGropuMemberAccessAssign.this);
                        }
                    }
                }
            }
        });

        //==SWIPE REFRESH==================
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefresh.setRefreshing(true);

                // This first check only stops the spinner and shows the snackbar. The posted
                // runnable checks the network again and does the refresh.
                if (!Utils.isNetworkAvailable(ActivityGropuMemberAccessAssign.this)) {
                    swipeRefresh.setRefreshing(false);
                    Utils.ShowLongSnakeBarForFeedList(ActivityGropuMemberAccessAssign.this, 1);
                }

                // The work is posted to the main thread's queue and runs after this callback
                // returns.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (Utils.isNetworkAvailable(ActivityGropuMemberAccessAssign.this)) {
                            hideError();
                            hasMore = true;
                            // Resetting to page 0 makes the response callback clear the list
                            // before adding rows, and hasMore is set back to true so paging works
                            // again.
                            pageIndex = 0;
                            fetchMembers();
                        } else {
                            swipeRefresh.setRefreshing(false);
                            Utils.ShowLongSnakeBarForFeedList(ActivityGropuMemberAccessAssign.this, 1);
                        }
                    }
                });
            }
        });

        //==ON SCROLL==MEMBER RECYCLER VIEW==================
        memberRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls can trigger a page load.
                if (dy > 0) {
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();

                    // Example: 10 items, 6 visible, first visible at 4 gives 6 + 4 = 10 >= 10, so
                    // the last row is on screen.
                    if (hasMore && (visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        View lastChildView = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
                        int lastChildBottom = lastChildView.getBottom();
                        int recyclerBottom = recyclerView.getHeight();

                        // The last child must also end within the RecyclerView's height, so it is
                        // fully shown before loading starts.
                        if (lastChildBottom <= recyclerBottom) {
                            if (Utils.isNetworkAvailable(ActivityGropuMemberAccessAssign.this)) {
                                // Cleared before the request so further scroll events cannot start
                                // a second page load. fetchMembers sets it back to true when a
                                // non-empty page arrives or a later page fails.
                                hasMore = false;

                                pageIndex++;
                                // With 20 members the placeholder goes to index 20; the next
                                // page's rows are later inserted from that index.
                                insertPosition = adapter.getItemCount();
                                members.add(null);
                                // The insert notification and scroll are posted instead of running
                                // inside the scroll callback.
                                memberRecycler.post(new Runnable() {
                                    public void run() {
                                        adapter.notifyItemInserted(insertPosition);
                                        memberRecycler.scrollToPosition(insertPosition);
                                    }
                                });
                                fetchMembers();
                            } else {
                                Utils.ShowLongSnakeBarForFeedList(ActivityGropuMemberAccessAssign.this, 1);
                            }
                        }
                    }
                }
            }
        });


        // Starts the first page load, or shows the no-connection error.
        loadData();

        /*REGISTERING ALL ONCLICK-LISTENERS*/
        saveText.setOnClickListener(this);
        errorView.setOnClickListener(this);
        guideIcon.setOnClickListener(this);

        allSwitch.setOnToggledListener(new OnToggledListener() {
            @Override
            public void onSwitched(LabeledSwitch labeledSwitch, boolean isOn) {
                try {
                    // A failure while setting the flags or refreshing is caught, so the switch
                    // keeps working.
                    for (int i = 0; i < members.size(); i++)
                        members.get(i).setIsAccess(isOn ? 1 : 0);

                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow goes through onBackPressed, so the unsaved-changes prompt applies to it
        // too.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    //==SHOW ERROR===
    private void showError(int errorType) {
        retryText.setText(Appconstant.localLanguageList.get(197, ""));
        if (errorType == 1) {
            errorTitle.setText(Appconstant.localLanguageList.get(191, ""));
            errorDescription.setText(Appconstant.localLanguageList.get(192, ""));
            errorImage.setImageResource(R.drawable.img_app_no_internet_conncted);
        } else if (errorType == 2) {
            errorTitle.setText(Appconstant.localLanguageList.get(193, ""));
            errorDescription.setText(Appconstant.localLanguageList.get(194, ""));
            errorImage.setImageResource(R.drawable.img_app_something_went_wrong);
        } else if (errorType == 3) {
            errorTitle.setText(Appconstant.localLanguageList.get(195, ""));
            errorDescription.setText(Appconstant.localLanguageList.get(196, ""));
            errorImage.setImageResource(R.drawable.img_app_no_data_found);
        }
        errorView.setVisibility(View.VISIBLE);
    }

    //==HIDE ERROR===
    private void hideError() {
        errorView.setVisibility(View.GONE);
    }

    //==FETCH MEMBER DATA===
    private void loadData() {
        // The list stays hidden behind the loader until the first response or failure makes it
        // visible again.
        if (Utils.isNetworkAvailable(ActivityGropuMemberAccessAssign.this)) {
            hideError();
            loaderView.setVisibility(View.VISIBLE);
            swipeRefresh.setVisibility(View.GONE);
            fetchMembers();
        } else {
            showError(1);
        }
    }

    /*ALL ONCLICK-LISTENERS*/
    @Override
    public void onClick(View v) {
        // Routes clicks by view id: guide icon, error view (retry) and save text.
        switch (v.getId()) {
            case R.id.imgGuideInfo:
                Utils.DialogForGuide(ActivityGropuMemberAccessAssign.this, guideIconRes, guideHeader, guideDescription, guideVideo);
                break;
            case R.id.relative_error:
                loadData();
                break;
            case R.id.txtSave:
                saveAccess();
                break;
        }
    }

    /**
     * Shows the progress dialog first, so every path that does not send the request hides it
     * again.
     */
    private void saveAccess() {
        Utils.ShowProgressDialog(ActivityGropuMemberAccessAssign.this, "Saving ...");
        try {
            payload = new JSONObject();
            userAccessArray = new JSONArray();

            JSONObject rowObj;
            // Only the rows loaded so far are sent. Two members give
            // {"user_access":[{"group_id":g,"user_id":u1,"is_access":1},{"group_id":g,"user_id":u2,"is_access":0}]}.
            for (int i = 0; i < members.size(); i++) {
                rowObj = new JSONObject();
                rowObj.put("group_id", groupId);
                rowObj.put("user_id", members.get(i).getUserId());
                rowObj.put("is_access", members.get(i).getIsAccess());
                userAccessArray.put(rowObj);
            }
            payload.put("user_access", userAccessArray);

            // The payload is built before the network check, so a retry rebuilds it from the
            // current flags.
            if (Utils.isNetworkAvailable(ActivityGropuMemberAccessAssign.this))
                sendAccessUpdate();
            else {
                Utils.HideProgressDialog();
                Utils.showToastShortForNoInternet(ActivityGropuMemberAccessAssign.this);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Utils.HideProgressDialog();
        }
    }

    private void sendAccessUpdate() {
        RequestBody body = null;
        try {
            // The payload string is parsed again and turned back into text for the body. If
            // parsing throws, body stays null and the request is still made.
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    (new JSONObject(String.valueOf(payload)).toString()));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        QuasabexAPI quasabexAPI = APIclient.getClient().create(QuasabexAPI.class);
        // The header input joins userId, accessToken, accessType and groupId in this order, which
        // differs from the order fetchMembers uses.
        saveCall = quasabexAPI.SendUserAccesses(Utils.calculateHeader(userId + accessToken +
                        accessType + groupId), userId, accessToken, langCode,
                groupId, accessType, body);
        saveCall.enqueue(new Callback<SaveHashModel>() {
            @Override
            public void onResponse(Call<SaveHashModel> call, Response<SaveHashModel> response) {
                Utils.HideProgressDialog();

                try {
                    // A response that is not successful does nothing beyond hiding the dialog.
                    // msgcode 1 shows the message and closes the screen, 0 shows the message and
                    // stays, 99 logs out through Utils, and 100 clears the stored login and
                    // restarts at the splash screen.
                    if (response.isSuccessful()) {
                        if (response.body().getMsgcode() == 1) {
                            Utils.showToastShort("" + response.body().getMessage(), ActivityGropuMemberAccessAssign.this);
                            finish();
                        } else if (response.body().getMsgcode() == 0) {
                            Utils.showToastShort("" + response.body().getMessage(), ActivityGropuMemberAccessAssign.this);
                        } else if (response.body().getMsgcode() == 99) {
                            Utils.UserPrefLogout(getApplicationContext());
                        } else if (response.body().getMsgcode() == 100) {
                            Utils.showToastShort(response.body().getMessage(), ActivityGropuMemberAccessAssign.this);
                            // Clearing the whole preference file removes the stored user id, token
                            // and language code.
                            prefs.edit().clear().apply();
                            finish();
                            Intent splashIntent = new Intent(ActivityGropuMemberAccessAssign.this, SplashScreenActivity.class);
                            // CLEAR_TASK together with NEW_TASK makes the splash screen the only
                            // activity in a fresh task.
                            splashIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(splashIntent);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<SaveHashModel> call, Throwable t) {
                Utils.HideProgressDialog();
                // A cancelled call hides the dialog but shows no error toast.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    Utils.showToastShortForErrorOccured(ActivityGropuMemberAccessAssign.this);
                }
            }
        });
    }


    /**
     * Inner class so it can be built with the activity as context; the only change from
     * LinearLayoutManager is the caught layout exception.
     */
    final class SafeLayoutManager extends LinearLayoutManager {
        SafeLayoutManager(Context context) {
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

    /**
     * Fetches the page in pageIndex, so callers set pageIndex (and for later pages, the
     * placeholder) before calling. The header input order here is userId, accessToken, pageIndex,
     * groupId, accessType.
     */
    final void fetchMembers() {
        if (groupId == 0) {
            return;
        }

        QuasabexAPI quasabexAPI = APIclient.getClient().create(QuasabexAPI.class);
        membersCall = quasabexAPI.GetGroupMembersWithAccess(Utils.calculateHeader(userId + accessToken +
                        pageIndex + groupId + accessType), userId, accessToken, groupId, langCode,
                accessType, pageIndex);
        membersCall.enqueue(new Callback<GroupMembersWithAccessModel>() {
            @Override
            public void onResponse(Call<GroupMembersWithAccessModel> call, Response<GroupMembersWithAccessModel> response) {
                try {
                    // On page 0 the list is cleared before the response is checked, so a failed
                    // refresh leaves an empty list with an error view.
                    if (pageIndex == 0) {
                        loaderView.setVisibility(View.GONE);
                        members.clear();
                        adapter.notifyDataSetChanged();
                    }

                    if (response.isSuccessful()) {
                        if (response.body().getMsgcode() == 1) {
                            if (response.body().getMemberListWithAccess().size() > 0) {
                                members.addAll(response.body().getMemberListWithAccess());

                                if (pageIndex == 0) {
                                    adapter.notifyDataSetChanged();
                                } else {
                                    // The placeholder is removed after the new rows are appended.
                                    // Example: 20 members plus placeholder, 10 new rows give 31
                                    // entries; removing index 20 leaves 30, and 30 - 20 = 10 rows
                                    // are reported inserted from index 20.
                                    members.remove(insertPosition);
                                    adapter.notifyItemRemoved(insertPosition);
                                    adapter.notifyItemRangeInserted(insertPosition, members.size() - insertPosition);
                                }
                                hasMore = true;
                            } else {
                                // An empty page shows the no-data error when nothing is loaded;
                                // otherwise it removes the placeholder and stops paging.
                                if (members.size() == 0) {
                                    showError(3);
                                    hasMore = false;
                                } else {
                                    hasMore = false;
                                    members.remove(insertPosition);
                                    adapter.notifyItemRemoved(insertPosition);
                                }
                            }
                        } else if (response.body().getMsgcode() == 0) {
                            // msgcode 0 on a later page ends paging quietly. On page 0 it shows
                            // the no-data error but leaves hasMore true.
                            if (pageIndex > 0) {
                                hasMore = false;
                                members.remove(insertPosition);
                                adapter.notifyItemRemoved(insertPosition);
                                hideError();
                            } else {
                                hasMore = true;
                                showError(3);
                            }
                        } else if (response.body().getMsgcode() == 99) {
                            Utils.UserPrefLogout(getApplicationContext());
                        } else if (response.body().getMsgcode() == 100) {
                            Utils.showToastShort(response.body().getMessage(), ActivityGropuMemberAccessAssign.this);
                            prefs.edit().clear().apply();
                            finish();
                            Intent splashIntent = new Intent(ActivityGropuMemberAccessAssign.this, SplashScreenActivity.class);
                            splashIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(splashIntent);
                        }
                    } else {
                        // For a later page, pageIndex is stepped back so the next scroll asks for
                        // the same page again. Paging is re-enabled and the placeholder row is
                        // dropped.
                        if (pageIndex > 0) {
                            hasMore = true;
                            pageIndex--;
                            Utils.ShowLongSnakeBarForFeedList(ActivityGropuMemberAccessAssign.this, 2);
                            members.remove(insertPosition);
                            adapter.notifyItemRemoved(insertPosition);
                        } else {
                            showError(2);
                        }
                    }
                } catch (Exception e) {
                    // Any exception while handling the body is treated the same way as an
                    // unsuccessful response.
                    if (pageIndex > 0) {
                        hasMore = true;
                        pageIndex--;
                        Utils.ShowLongSnakeBarForFeedList(ActivityGropuMemberAccessAssign.this, 2);
                        members.remove(insertPosition);
                        adapter.notifyItemRemoved(insertPosition);
                    } else {
                        showError(2);
                    }
                    e.printStackTrace();
                }

                // Runs after every response path and shows the list again, which loadData had
                // hidden.
                swipeRefresh.setRefreshing(false);
                swipeRefresh.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(Call<GroupMembersWithAccessModel> call, Throwable t) {
                // Calls cancelled in onDestroy skip all view updates.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    if (pageIndex > 0) {
                        hasMore = true;
                        pageIndex--;
                        Utils.ShowLongSnakeBarForFeedList(ActivityGropuMemberAccessAssign.this, 2);
                        members.remove(insertPosition);
                        adapter.notifyItemRemoved(insertPosition);
                    } else {
                        showError(2);
                    }
                    if (loaderView != null)
                        loaderView.setVisibility(View.GONE);
                    swipeRefresh.setRefreshing(false);
                    swipeRefresh.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Cancelling the pending fetch makes its onFailure see isCanceled() and leave the views
        // alone.
        if (membersCall != null)
            membersCall.cancel();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Plays the closing animation pair, the reverse of the one set in onCreate.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    @Override
    public void onBackPressed() {
        // Calling code 0 tells DialogConfirmationClickAction that the answer belongs to this leave
        // prompt.
        if (hasChanges) {
            Utils.DialogForConfirmationRequest(ActivityGropuMemberAccessAssign.this, 0, "",
                    Appconstant.localLanguageList.get(855, ""),
                    Appconstant.localLanguageList.get(327, ""),
                    Appconstant.localLanguageList.get(328, ""), 0, dialogListener);
        } else
            super.onBackPressed();
    }

    @Override
    public void DialogConfirmationClickAction(boolean res, int method_calling_code) {
        // Only code 0, from onBackPressed, is handled. Yes saves, and the save closes the screen
        // on msgcode 1; no closes the screen without saving.
        if (method_calling_code == 0) {
            if (res) {
                if (Utils.isNetworkAvailable(ActivityGropuMemberAccessAssign.this))
                    saveAccess();
                else
                    Utils.showToastShortForNoInternet(ActivityGropuMemberAccessAssign.this);
            } else {
                finish();
            }
        }
    }
}
