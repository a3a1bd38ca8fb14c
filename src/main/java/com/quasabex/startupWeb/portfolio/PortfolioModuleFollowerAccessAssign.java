/*
 * Shows the followers of one portfolio with each follower's view-access flag for one module, lets
 * the user change the flags row by row or all at once, and posts the whole list back to the
 * server. onCreate reads the portfolio and module from the intent and the credentials from shared
 * preferences, wires the views, then calls refreshFollowers, which shows the loader and calls
 * loadFollowers. loadFollowers fetches page pageIndex into followerList; scrolling to the end adds
 * a null placeholder row at appendPosition and requests the next page, and the response removes
 * that row again. saveAccess turns the non-null rows into the payload JSON that sendAccessUpdate
 * posts. pendingChanges makes a back press ask for confirmation, and the answer comes back through
 * DialogConfirmationClickAction.
 */
package com.quasabex.startupWeb.portfolio;

import adapter.portfolio.AdapterPortfolioModuleFollowerAccessAssign;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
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

import model.SimpleMsgModel;
import model.portfolio.DataPortfolioModuleUserAceess;

import okhttp3.MultipartBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;
import util.Utils;

/**
 * The activity is its own click listener and its own confirmation-dialog listener, so dialog
 * answers return to DialogConfirmationClickAction below.
 */
public class PortfolioModuleFollowerAccessAssign extends AppCompatActivity implements View.OnClickListener, ConfirmationDialogListner {

    /**
     * Used only in onCreate, to fill Appconstant.localLanguageList when it is empty.
     */
    private SqliteDB db;
    private ConfirmationDialogListner dialogListener;
    /**
     * Holds the user id, access token and language code read in onCreate; it is cleared when the
     * server answers with msgcode 100.
     */
    private SharedPreferences prefs;

    private Toolbar toolbar;
    SwipeRefreshLayout swipeRefresh;
    RecyclerView recyclerView;
    private View loaderView,errorView;
    private ImageView imgErrorImage;
    private TextView txtHeaderText,errorDescText,ReloadText;
    private ImageView closeButton,sendButton;
    private TextView txtHeader,txtHeaderText_NF,txtBottomText_NF;

    /**
     * Built over followerList and notified after each change to that list, so list edits and
     * notify calls must stay paired.
     */
    AdapterPortfolioModuleFollowerAccessAssign adapter;
    private LinearLayoutManager layoutManager;

    /**
     * With portfolioId still 0 (no extras, or no "portfolio_id" key, since Bundle.getInt then
     * returns 0), loadFollowers returns without a request.
     */
    private int portfolioId = 0;
    private int moduleId = 0;
    private String moduleName = "";

    private String userId = "";
    private String accessToken = "";
    private String languageCode = "";
    /**
     * Set only when a row reports clickType 0; while true, onBackPressed shows the save
     * confirmation instead of closing.
     */
    private boolean pendingChanges = false;
    String emptyText = "";
    String emptyLabel = "";

    private ImageView imgGuideInfo;
    /**
     * Index of the null placeholder row during a page load: it is taken from
     * adapter.getItemCount() just before the null is added, so with 20 rows loaded it is 20 and
     * the null sits at index 20.
     */
    int appendPosition = 0;
    /**
     * Zero-based page number sent to the server; 0 means the response replaces followerList, any
     * higher value means it is appended after the placeholder.
     */
    int pageIndex = 0;
    /**
     * Allows scroll paging; cleared when a later page is empty or answers msgcode 0.
     */
    boolean hasMore = true;

    /**
     * May end with one null entry while a next page loads; the scroll listener checks
     * contains(null) so only one page request runs at a time.
     */
    ArrayList<DataPortfolioModuleUserAceess.FollowerListWithModuleAccess> followerList = new ArrayList<>();

    /**
     * Kept so onDestroy can cancel the list request; a cancelled call reaches onFailure and is
     * ignored there.
     */
    private Call<DataPortfolioModuleUserAceess> accessCall;
    private Call<SimpleMsgModel> sendCall;

    /**
     * payload and followerArray are rebuilt by saveAccess and read by sendAccessUpdate, so
     * saveAccess must run first.
     */
    private JSONObject payload;
    private JSONArray followerArray;
    private String defaultSortValue = "0";

    private LabeledSwitch allSwitch;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Entry animation; onPause sets the matching exit animation.
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);

        db = SqliteDB.getInstance(this);
        // Fills the shared string table once when it is empty; every label below is read from it
        // by integer id with "" as the default.
        if (Appconstant.localLanguageList.size() <= 0) {
            Appconstant.localLanguageList.clear();
            try {
                // Column 0 of each cursor row is the integer key and column 1 the text.
                Cursor cursor = db.ShowTableLngStrList();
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

        setContentView(R.layout.activity_portfolio_module_follower_access_assign);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        recyclerView = findViewById(R.id.memberRecyclerView);

        allSwitch = findViewById(R.id.allSwitch);

        swipeRefresh = findViewById(R.id.mSwipeRefreshLayout);
        loaderView = findViewById(R.id.relative_loader);
        errorView = findViewById(R.id.relative_error);
        imgErrorImage = findViewById(R.id.imgErrorImage);
        txtHeaderText = findViewById(R.id.txtHeadetText);
        errorDescText = findViewById(R.id.txtDesc);
        ReloadText = findViewById(R.id.txtTapToRetry);
        swipeRefresh.setColorSchemeResources(R.color.solid_one, R.color.color_registered, R.color.color_completed);


        // TOP bar

        closeButton = findViewById(R.id.imgclose);
        sendButton = findViewById(R.id.imgSend);
        txtHeaderText_NF = findViewById(R.id.txtHeaderInfoText);

        txtBottomText_NF = findViewById(R.id.txtBlockBottomText);
        txtHeader = findViewById(R.id.txtHeader);
        imgGuideInfo = findViewById(R.id.imgGuideInfo);

        // Get portfolio and module details

        Bundle extras = getIntent().getExtras();
        // Without extras the activity finishes; the ids then stay 0, so the later loadFollowers
        // call sends nothing.
        if (extras != null) {
            portfolioId = extras.getInt("portfolio_id");
            moduleId = extras.getInt("module_id");
            moduleName = extras.getString("module_name");
        } else {
            finish();
        }

        txtHeader.setText(moduleName);
        txtHeaderText_NF.setText(Appconstant.localLanguageList.get(264,""));
        txtBottomText_NF.setText(Appconstant.localLanguageList.get(1069,""));

        // init

        dialogListener = this;
        // Layout manager that catches IndexOutOfBoundsException during layout; the scroll listener
        // also reads child counts and positions from it.
        layoutManager = new SafeLinearLayoutManager(this);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        // No item animator, so the placeholder insert and removal and the range inserts redraw
        // without animation.
        recyclerView.setItemAnimator(null);

        // getting user details

        prefs = getApplicationContext().getSharedPreferences("startweb_local_pref", Context.MODE_PRIVATE);
        // Missing preferences fall back to "x" for the user id and token and "en" for the
        // language.
        userId = prefs.getString("extra_user_id","x");
        accessToken = prefs.getString("extra_access_token","x");
        languageCode = prefs.getString("extra_current_lngcode", "en");

        // init the adapter

        adapter = new AdapterPortfolioModuleFollowerAccessAssign(PortfolioModuleFollowerAccessAssign.this, followerList);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        adapter.setOnItemClickListener(new AdapterPortfolioModuleFollowerAccessAssign.OnItemClickListener() {
            @Override
            public void onItemClick(int position, int clickType) {
                // clickType 0 only marks unsaved changes; any other value opens the follower's
                // full profile if allowed.
                if (position != RecyclerView.NO_POSITION) {
                    if (clickType == 0) {
                        pendingChanges = true;
                    } else {

                        DataPortfolioModuleUserAceess.FollowerListWithModuleAccess model = followerList.get(position);
                        // The profile opens when Appconstant.Gis_member_dir_detail_access is 1 or
                        // when the row is the logged-in user (ids compared ignoring case);
                        // otherwise a toast is shown.
                        if (Appconstant.Gis_member_dir_detail_access == 1 || userId.equalsIgnoreCase(model.getUserId())) {
                            Intent intent = new Intent(PortfolioModuleFollowerAccessAssign.this, ActivityUserFullProfileDetailView.class);
                            intent.putExtra("other_userID", model.getUserId());
                            startActivity(intent);
                        } else {
                            Utils.showToastShort(Appconstant.localLanguageList.get(996, ""), PortfolioModuleFollowerAccessAssign.this);
                        }
                    }
                }
            }
        });

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                swipeRefresh.setRefreshing(true);

                // The offline check runs before and again inside the posted runnable; only the
                // runnable starts a reload.
                if (!Utils.isNetworkAvailable(PortfolioModuleFollowerAccessAssign.this)) {
                    swipeRefresh.setRefreshing(false);
                    Utils.ShowLongSnakeBarForFeedList(PortfolioModuleFollowerAccessAssign.this, 1);
                }

                //Make sure you call swipeRefreshLayout.setRefreshing(false)
                //once the network request has completed successfully.

                new Handler().post(new Runnable() {
                    @Override
                    public void run() {

                        if (Utils.isNetworkAvailable(PortfolioModuleFollowerAccessAssign.this)) {
                            hideErrorView();
                            // Resetting hasMore and pageIndex to 0 makes loadFollowers clear the
                            // list and load the first page again.
                            hasMore = true;
                            pageIndex = 0;
                            loadFollowers();
                        } else {
                            swipeRefresh.setRefreshing(false);
                            Utils.ShowLongSnakeBarForFeedList(PortfolioModuleFollowerAccessAssign.this, 1);
                        }
                    }
                });
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Only downward scrolls can trigger the next page.
                if (dy > 0) {
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    // Near-end test: with 20 items, 12 the first visible index and 8 children on
                    // screen, 8 + 12 >= 20 passes; the page also needs hasMore true, no
                    // placeholder in the list and no pull-to-refresh running.
                    if (visibleItemCount + firstVisibleItemPosition >= totalItemCount
                            && hasMore && !followerList.contains(null) && !swipeRefresh.isRefreshing()) {

                        /*
                         * here .getBottom() return the bottom of the recyclerView(0,0) that is adapter
                         * and .getHeight() return the view(height) you can see in your screen that is recyclerview
                         * if you start scrolling from top to end you will get the end point of the recyclerview
                         * that is bottom of the adapter equal to the height of the recyclerview
                         * */
                        if (recyclerView.getChildAt(recyclerView.getChildCount() - 1).getBottom() <= recyclerView.getHeight()) {

                            if (Utils.isNetworkAvailable(PortfolioModuleFollowerAccessAssign.this)) {
                                // appendPosition is read before the null is added, so it equals
                                // the index the null gets.
                                pageIndex = pageIndex + 1;
                                appendPosition = adapter.getItemCount();
                                followerList.add(null);

                                // The insert notification is posted because RecyclerView throws
                                // IllegalStateException if its adapter is notified from inside a
                                // scroll callback.
                                recyclerView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        adapter.notifyItemInserted(followerList.size() - 1);
                                        PortfolioModuleFollowerAccessAssign.this.recyclerView.scrollToPosition(appendPosition);
                                    }
                                });

                                loadFollowers();
                            } else {
                                Utils.ShowLongSnakeBarForFeedList(PortfolioModuleFollowerAccessAssign.this, 1);
                            }
                        }
                    }
                }
            }
        });

        // Initial load of page 0.
        refreshFollowers();

        // All Switch

        allSwitch.setOnToggledListener(new OnToggledListener() {
            @Override
            public void onSwitched(LabeledSwitch labeledSwitch, boolean isOn) {
                try {
                    for (int i = 0; i < followerList.size(); i++) {
                        followerList.get(i).setIsViewAccess(isOn ? 1 : 0); // 1 - On 0 - Off
                    }
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        });

        // Liteners

        sendButton.setOnClickListener(this);
        errorView.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        imgGuideInfo.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.imgclose:
                onBackPressed();
                break;

            case R.id.imgSend:
                saveAccess();
                break;

            // Tapping the error view retries the full load.
            case R.id.relative_error:
                refreshFollowers();
                break;

            case R.id.imgGuideInfo:
                Utils.DialogForGuide(PortfolioModuleFollowerAccessAssign.this, R.drawable.img_feed_edit,
                        Appconstant.localLanguageList.get(346, ""), Appconstant.localLanguageList.get(349, ""),
                        Appconstant.localLanguageList.get(350, ""));
                break;
        }
    }

    /**
     * Builds {"followers":[{"is_view_access":…,"user_id":…},…]} from every non-null row and sends
     * it if online; offline, it hides the progress dialog and shows a no-internet toast.
     */
    private void saveAccess() {
        Utils.ShowProgressDialog(PortfolioModuleFollowerAccessAssign.this, "Saving ...");

        try {
            payload = new JSONObject();
            followerArray = new JSONArray();

            for (int i = 0; i < followerList.size(); i++) {
                // Skips the paging placeholder so a save during a page load still serializes only
                // real rows.
                if (followerList.get(i) == null) continue;
                JSONObject model = new JSONObject();
                model.put("is_view_access", followerList.get(i).getIsViewAccess());
                model.put("user_id", followerList.get(i).getUserId());
                followerArray.put(model);
            }

            payload.put("followers", followerArray);

            if (Utils.isNetworkAvailable(PortfolioModuleFollowerAccessAssign.this)) {
                sendAccessUpdate();
            } else {
                Utils.HideProgressDialog();
                Utils.showToastShortForNoInternet(PortfolioModuleFollowerAccessAssign.this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Sends payload as the "follower_list" form part next to the credentials and ids; saveAccess
     * must have built payload before this runs.
     */
    private void sendAccessUpdate() {
        Utils.hideKeyboard(PortfolioModuleFollowerAccessAssign.this);
        Utils.ShowProgressDialog(PortfolioModuleFollowerAccessAssign.this,
                Appconstant.localLanguageList.get(950, ""));

        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("userId", userId);
        builder.addFormDataPart("accessToken", accessToken);
        builder.addFormDataPart("lngcode", languageCode);
        builder.addFormDataPart("moduleId", "" + moduleId);
        builder.addFormDataPart("portfolio_id", String.valueOf(portfolioId));
        builder.addFormDataPart("follower_list", payload.toString());
        MultipartBody multipartBody = builder.build();

        // The header input concatenates the values with no separators in this order, which differs
        // from the form part order and from the order used in loadFollowers; for moduleId 5 and
        // portfolioId 12 the string ends with "5", the language code, then "12".
        String sendingData = userId + accessToken + moduleId + languageCode + portfolioId;

        sendCall = APIclient
                .getClient().create(QuasabexAPI.class).SendPortfiloFollowerToModuleAccess(Utils.calculateHeader(sendingData), multipartBody);

        sendCall.enqueue(new Callback<SimpleMsgModel>() {
            @Override
            public void onResponse(Call<SimpleMsgModel> call, Response<SimpleMsgModel> response) {
                Utils.HideProgressDialog();

                try {
                    if (response.isSuccessful()) {
                        // msgcode 1 toasts and closes, 0 toasts and stays, 99 logs out through
                        // Utils.UserPrefLogout, 100 clears preferences and restarts at the splash
                        // screen; other codes and HTTP errors only hide the dialog.
                        if (response.body().getMsgcode() == 1) {

                            Utils.showToastShort("" + response.body().getMessage(), PortfolioModuleFollowerAccessAssign.this);
                            finish();

                        } else if (response.body().getMsgcode() == 0) {

                            Utils.showToastShort("" + response.body().getMessage(), PortfolioModuleFollowerAccessAssign.this);

                        } else if (response.body().getMsgcode() == 99) {

                            Utils.UserPrefLogout(getApplicationContext());

                        } else if (response.body().getMsgcode() == 100) {

                            Utils.showToastShort(response.body().getMessage(), PortfolioModuleFollowerAccessAssign.this);
                            prefs.edit().clear().apply();
                            finish();

                            Intent intent = new Intent(PortfolioModuleFollowerAccessAssign.this, SplashScreenActivity.class);
                            // CLEAR_TASK together with NEW_TASK removes the existing task's
                            // activities, leaving the splash screen as the only one.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }


            @Override
            public void onFailure(Call<SimpleMsgModel> call, Throwable t) {
                Utils.HideProgressDialog();

                // A cancelled call stays silent; other failures print the error and show a generic
                // error toast.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    Utils.showToastShortForErrorOccured(PortfolioModuleFollowerAccessAssign.this);
                }
            }
        });
    }

    /**
     * MEMBER LOAD
     */

    final void loadFollowers() {
        // Without a portfolio id no request is made, and the loader shown by refreshFollowers
        // stays visible.
        if (portfolioId == 0) {
            return;
        }

        // Header input for the list request: userId, accessToken, languageCode, moduleId,
        // pageIndex, portfolioId, concatenated in that order.
        String sendingData = userId + accessToken + languageCode + moduleId + pageIndex + portfolioId;
        accessCall = APIclient
                .getClient().create(QuasabexAPI.class).GetPortfolioModuleFollowerWithAccess(Utils.calculateHeader(sendingData),
                        userId, accessToken, languageCode, portfolioId, moduleId, pageIndex);

        accessCall.enqueue(new Callback<DataPortfolioModuleUserAceess>() {
            @Override
            public void onResponse(Call<DataPortfolioModuleUserAceess> call, Response<DataPortfolioModuleUserAceess> response) {
                try {
                    // On page 0 the list is cleared before the response is checked, so a failed
                    // first load also leaves it empty.
                    if (pageIndex == 0) {
                        loaderView.setVisibility(View.GONE);
                        followerList.clear();
                        adapter.notifyDataSetChanged();
                    }

                    if (response.isSuccessful()) {
                        if (response.body().getMsgcode() == 1) {

                            if (response.body().getFollowerListWithModuleAccess().size() > 0) {
                                followerList.addAll(response.body().getFollowerListWithModuleAccess());

                                if (pageIndex == 0){
                                    adapter.notifyDataSetChanged();
                                }else{
                                    // addAll put the new rows after the placeholder, so the null
                                    // is still at appendPosition; with appendPosition 20 and 10
                                    // new rows the list goes from 31 to 30 entries, then 1 removal
                                    // at 20 and 10 insertions from 20 are reported.
                                    followerList.remove(appendPosition);
                                    adapter.notifyItemRemoved(appendPosition);
                                    adapter.notifyItemRangeInserted(appendPosition, followerList.size() - appendPosition);
                                }
                                hasMore = true;
                            } else {
                                // An empty page with an empty list means page 0 had no data and
                                // shows the no-data state; otherwise only the placeholder is
                                // removed and paging stops.
                                if (followerList.size() == 0){
                                    showErrorState(3);
                                    hasMore = false;
                                } else {
                                    hasMore = false;
                                    followerList.remove(appendPosition);
                                    adapter.notifyItemRemoved(appendPosition);
                                }
                            }

                        } else if (response.body().getMsgcode() == 0) {

                            // msgcode 0 on a later page stops paging and drops the placeholder; on
                            // page 0 it shows the no-data state and keeps hasMore true for a later
                            // refresh.
                            if (pageIndex > 0) {
                                hasMore = false;
                                followerList.remove(appendPosition);
                                adapter.notifyItemRemoved(appendPosition);
                                hideErrorView();
                            } else {
                                hasMore = true;
                                showErrorState(3);
                            }
                            Utils.showToastShort("" + response.body().getMessage(), PortfolioModuleFollowerAccessAssign.this);
                        } else if (response.body().getMsgcode() == 99) {
                            Utils.UserPrefLogout(getApplicationContext());
                        } else if (response.body().getMsgcode() == 100) {
                            Utils.showToastShort(response.body().getMessage(), PortfolioModuleFollowerAccessAssign.this);
                            prefs.edit().clear().apply();
                            finish();

                            Intent intent = new Intent(PortfolioModuleFollowerAccessAssign.this, SplashScreenActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    } else {
                        // HTTP errors on a later page show a snackbar and drop the placeholder; on
                        // page 0 they show the error state.
                        if (pageIndex > 0) {
                            Utils.ShowLongSnakeBarForFeedList(PortfolioModuleFollowerAccessAssign.this, 2);
                            followerList.remove(appendPosition);
                            adapter.notifyItemRemoved(appendPosition);
                        } else {
                            showErrorState(2);
                        }
                    }

                } catch (Exception e) {
                    // Any exception while handling the response takes the same path as an HTTP
                    // error.
                    if (pageIndex > 0) {
                        Utils.ShowLongSnakeBarForFeedList(PortfolioModuleFollowerAccessAssign.this, 2);
                        followerList.remove(appendPosition);
                        adapter.notifyItemRemoved(appendPosition);
                    } else {
                        showErrorState(2);
                    }
                    e.printStackTrace();
                }
                // Runs after every handled response, so the refresh spinner always stops and the
                // list container becomes visible again.
                swipeRefresh.setRefreshing(false);
                swipeRefresh.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(Call<DataPortfolioModuleUserAceess> call, Throwable t) {
                // Cancelled calls from onDestroy skip all view updates.
                if (!call.isCanceled()) {
                    t.printStackTrace();

                    if (pageIndex > 0) {
                        Utils.ShowLongSnakeBarForFeedList(PortfolioModuleFollowerAccessAssign.this, 2);
                        followerList.remove(appendPosition);
                        adapter.notifyItemRemoved(appendPosition);
                    } else {
                        showErrorState(2);
                    }

                    if (loaderView != null)
                        loaderView.setVisibility(View.GONE);
                    swipeRefresh.setRefreshing(false);
                    swipeRefresh.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Shows the full-screen loader in place of the list and loads the current pageIndex when
     * online; offline, it shows error state 1.
     */
    private void refreshFollowers() {
        if (Utils.isNetworkAvailable(this)) {
            hideErrorView();
            loaderView.setVisibility(View.VISIBLE);
            swipeRefresh.setVisibility(View.GONE);
            loadFollowers();
        } else {
            showErrorState(1);
        }
    }

    /**
     * val 1 is used when offline, 2 after a failed request and 3 after an empty first page; the
     * retry label is set for every value, and other values only reveal the view.
     */
    private void showErrorState(int val) {
        ReloadText.setText(Appconstant.localLanguageList.get(197, ""));
        if (val == 1) {
            txtHeaderText.setText(Appconstant.localLanguageList.get(191, ""));
            errorDescText.setText(Appconstant.localLanguageList.get(192, ""));
            imgErrorImage.setImageResource(R.drawable.img_app_no_internet_conncted);

        } else if (val == 2) {
            txtHeaderText.setText(Appconstant.localLanguageList.get(193, ""));
            errorDescText.setText(Appconstant.localLanguageList.get(194, ""));
            imgErrorImage.setImageResource(R.drawable.img_app_something_went_wrong);

        } else if (val == 3) {
            txtHeaderText.setText(Appconstant.localLanguageList.get(195, ""));
            errorDescText.setText(Appconstant.localLanguageList.get(196, ""));
            imgErrorImage.setImageResource(R.drawable.img_app_no_data_found);
        }

        errorView.setVisibility(View.VISIBLE);
    }

    private void hideErrorView() {
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        // Cancelling here makes the list callback ignore the late result.
        if (accessCall != null) {
            accessCall.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Exit animation paired with the one set in onCreate.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    @Override
    public void onBackPressed() {
        // With unsaved changes a confirmation dialog opens with request code 0, and its answer
        // arrives in DialogConfirmationClickAction.
        if (pendingChanges) {

            Utils.DialogForConfirmationRequest(PortfolioModuleFollowerAccessAssign.this, 0, "",
                    Appconstant.localLanguageList.get(855,""),
                    Appconstant.localLanguageList.get(327,""),
                    Appconstant.localLanguageList.get(328,""),
                    0, dialogListener);
        } else {

            super.onBackPressed();
        }
    }

    @Override
    public void DialogConfirmationClickAction(boolean click_yes, int yourdata) {

        /**
         * 0 - Save Changes
         * */

        if (yourdata == 0) {
            // Request code 0: yes saves when online (a successful save closes the activity), no
            // closes without saving.
            if (click_yes) {
                if (Utils.isNetworkAvailable(PortfolioModuleFollowerAccessAssign.this)) {
                    saveAccess();
                } else {
                    Utils.showToastShortForNoInternet(PortfolioModuleFollowerAccessAssign.this);
                }
            } else {

                finish();
            }
        }
    }

    // Ignores IndexOutOfBoundsException thrown while laying out children
    final class SafeLinearLayoutManager extends LinearLayoutManager {

        SafeLinearLayoutManager(Context context) {
            super(context);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            // An IndexOutOfBoundsException from the base layout is printed and that layout pass
            // ends without rethrowing.
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }
}
