/*
 * Shows the followers of one portfolio, each with an access flag, lets an admin change the flags
 * one by one or all at once, and posts the whole list back to the server. onCreate reads the
 * portfolio from the intent extras and wires the list, pull-to-refresh and scroll paging, then
 * calls loadData, which calls fetchFollowers. Each page is requested with lastCreatedDate as a
 * cursor: 0 means a first page that replaces the list, and any other value appends to it. The
 * members list is shared by the adapter, the paging code and saveAccess, and a null entry in it
 * marks a page load in progress. Saving builds a JSON array from members and sends it through
 * submitAccess, and leaving with unsaved switch changes first asks for confirmation, from which
 * the user can also save.
 */
package com.quasabex.startupWeb.portfolio;

import adapter.portfolio.AdapterPortfolioFollowerAccessAssign;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.angads25.toggle.LabeledSwitch;
import com.github.angads25.toggle.interfaces.OnToggledListener;
import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.allother.SplashScreenActivity;
import com.quasabex.startupWeb.userProfile.ActivityUserFullProfileDetailView;

import database.SqliteDB;

import java.util.ArrayList;
import java.util.Collections;

import listener.ConfirmationDialogListner;

import model.SimpleMsgModel;
import model.portfolio.DataFollowerAccessList;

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
 * Acts as View.OnClickListener for the save button, the error view and the guide icon, and as
 * ConfirmationDialogListner so the unsaved-changes dialog reports its answer back to this
 * activity.
 */
public class ActivityPortfolioFollwerAccessAssign extends AppCompatActivity implements View.OnClickListener, ConfirmationDialogListner {

    RecyclerView memberList;
    private TextView headerText, descText, retryText, headerInfoText, saveButton, bottomText;
    private ImageView errorImage, guideImage;
    private View loaderView, errorView, botView, topRowLayout;
    private RelativeLayout bottomLayout;
    SwipeRefreshLayout refreshLayout;
    private Toolbar toolbar;
    private SharedPreferences prefs;
    private SqliteDB database;
    private LabeledSwitch allSwitch;
    /**
     * followersCall is kept so onDestroy can cancel a page request that is still running.
     */
    private Call<DataFollowerAccessList> followersCall;
    private Call<SimpleMsgModel> submitCall;
    private LinearLayoutManager layoutManager;
    private String userId = "", accessToken = "", languageCode = "", title = "";
    private JSONArray followerArray;
    private JSONObject requestBody;

    AdapterPortfolioFollowerAccessAssign adapter;
    /**
     * Backing list handed to the adapter. It is changed in place and the adapter is notified, so
     * it must not be replaced by a new list. A trailing null is the loading row that is shown
     * while the next page is fetched.
     */
    ArrayList<DataFollowerAccessList.PortfolioMemberWithAccess> members = new ArrayList<>();
    String placeholderText = "";

  private int portfolioId = 0;
  private String portfolioName = "", portfolioRole = "";
  /**
   * Becomes false once the server returns an empty page after earlier pages. The scroll listener
   * then requests nothing more until a refresh sets it back to true.
   */
  boolean hasMore = true;
  private String lastPage = "0";
  /**
   * Index of the null loading row; every removal of that row in fetchFollowers uses this index.
   */
  int loadingPosition = 0;
  /**
   * Paging cursor that is sent with each request and folded into the header hash. A value of 0
   * asks for the first page and tells onResponse to clear the list first.
   */
  long lastCreatedDate = 0L;
  /**
   * Creation times of every member loaded since the last first-page response. The minimum of these
   * values becomes the cursor for the next page.
   */
  private ArrayList<Long> createdDates = new ArrayList<>();


    private String guideTitle = "", guideBody = "", guideFooter = "";
    private int guideIndex = 0;
    private ConfirmationDialogListner dialogListener;


    /**
     * Set when any item's access switch changes. onBackPressed reads it to decide whether to ask
     * before leaving.
     */
    private boolean hasPendingChanges = false;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Enter animation; onPause sets the matching exit animation.
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);

        // Reload the string list from the database if it is empty
        database = SqliteDB.getInstance(this);
        // Screen texts are looked up by number in Appconstant.localLanguageList, so when that list
        // is empty it is refilled from the local table, with column 0 as the key and column 1 as
        // the text. A failure is only logged, and lookups then fall back to empty strings.
        if (Appconstant.localLanguageList.size() <= 0) {
            Appconstant.localLanguageList.clear();
            try {
                Cursor c = database.ShowTableLngStrList();
                if (c.getCount() > 0) {
                    c.moveToFirst();
                    while (!c.isAfterLast()) {
                        Appconstant.localLanguageList.put(c.getInt(0), c.getString(1));
                        c.moveToNext();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //finding view by id
        setContentView(R.layout.activity_portfolio_follower_access_assign);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        memberList = findViewById(R.id.memberRecyclerView);
        saveButton = findViewById(R.id.txtSave);
        bottomText = findViewById(R.id.txtBlockBottomText);
        guideImage = findViewById(R.id.imgGuideInfo);
        allSwitch = findViewById(R.id.allSwitch);
        botView = findViewById(R.id.botView);
        bottomLayout = findViewById(R.id.botomRel);
        topRowLayout = findViewById(R.id.relativeTopRow);
        refreshLayout = findViewById(R.id.mSwipeRefreshLayout);
        loaderView = findViewById(R.id.relative_loader);
        errorView = findViewById(R.id.relative_error);
        errorImage = findViewById(R.id.imgErrorImage);
        headerText = findViewById(R.id.txtHeadetText);
        descText = findViewById(R.id.txtDesc);
        retryText = findViewById(R.id.txtTapToRetry);
        headerInfoText = findViewById(R.id.txtHeaderInfoText);


        refreshLayout.setColorSchemeResources(R.color.solid_one, R.color.color_registered, R.color.color_completed);


        saveButton.setText(Appconstant.localLanguageList.get(146, ""));

        // Without extras the activity finishes, but the setup below still runs with portfolioId 0,
        // which fetchFollowers treats as nothing to load.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            portfolioId = extras.getInt("portfolio_id");
            portfolioName = extras.getString("portfolio_name");
            portfolioRole = extras.getString("portfolio_role");
            title = extras.getString("title");
            // Only the admin role sees the save bar, its divider and the select-all row; any other
            // role hides them. The same role string is also passed to the adapter.
            if (portfolioRole.equalsIgnoreCase("admin")){
              bottomLayout.setVisibility(View.VISIBLE);
              botView.setVisibility(View.VISIBLE);
              topRowLayout.setVisibility(View.VISIBLE);
            }else{
              bottomLayout.setVisibility(View.GONE);
              botView.setVisibility(View.GONE);
              topRowLayout.setVisibility(View.GONE);
            }
        } else {
            finish();
        }


        //setting title
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        final ActionBar ab = getSupportActionBar();
        assert ab != null;
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setHomeButtonEnabled(true);
        ab.setTitle(portfolioName);

        // Stored so onBackPressed can pass this activity to the confirmation dialog as its
        // listener.
        dialogListener = this;


        //header info text
        headerInfoText.setText(title);


        //intializing variables
        layoutManager = new SafeLinearLayoutManager(this);
        memberList.setHasFixedSize(true);
        memberList.setLayoutManager(layoutManager);
        memberList.setItemAnimator(null);
        prefs = getApplicationContext().getSharedPreferences("startweb_local_pref", Context.MODE_PRIVATE);
        // These credentials and the language code are sent with every request, with "x" and "en"
        // used when nothing is stored.
        userId = prefs.getString("extra_user_id", "x");
        accessToken = prefs.getString("extra_access_token", "x");
        languageCode = prefs.getString("extra_current_lngcode", "en");


        //Prepare adapter
        adapter = new AdapterPortfolioFollowerAccessAssign(ActivityPortfolioFollwerAccessAssign.this, members, portfolioRole);
        memberList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener(new AdapterPortfolioFollowerAccessAssign.OnItemClickListener() {
            @Override
            public void onItemClick(int pos, int viewId) {
                if (pos != RecyclerView.NO_POSITION) {
                    // viewId 0 reports a switch change. Any other value is a tap on the member's
                    // profile, which opens only when member directory detail access is 1 or the
                    // member is the signed-in user; otherwise a localized toast is shown.
                    if (viewId == 0) { //access switch of an item changed
                        hasPendingChanges = true;
                    } else {// click on profile
                        DataFollowerAccessList.PortfolioMemberWithAccess current = members.get(pos);
                        if (Appconstant.Gis_member_dir_detail_access == 1 || userId.equalsIgnoreCase(current.getUserId())) {
                            Intent intent = new Intent(ActivityPortfolioFollwerAccessAssign.this, ActivityUserFullProfileDetailView.class);
                            intent.putExtra("other_userID", current.getUserId());
                            startActivity(intent);
                        } else {
                            Utils.showToastShort(Appconstant.localLanguageList.get(996, ""), ActivityPortfolioFollwerAccessAssign.this);
                        }
                    }
                }
            }
        });

        //Prepare the SwipeRefreshLayout upon refresh list
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshLayout.setRefreshing(true);
                if (!Utils.isNetworkAvailable(ActivityPortfolioFollwerAccessAssign.this)) {
                    refreshLayout.setRefreshing(false);
                    Utils.ShowLongSnakeBarForFeedList(ActivityPortfolioFollwerAccessAssign.this, 1);
                }
                // The network check is repeated inside a posted runnable, so the fetch happens on
                // a later pass of the main thread's message loop.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (Utils.isNetworkAvailable(ActivityPortfolioFollwerAccessAssign.this)) {
                            hideError();
                            // Resetting the paging state makes the response count as a first page:
                            // the loader is hidden, members and createdDates are cleared, and the
                            // list is refilled from the start.
                            hasMore = true;
                            lastCreatedDate = 0L;
                            fetchFollowers();
                        } else {
                            refreshLayout.setRefreshing(false);
                            Utils.ShowLongSnakeBarForFeedList(ActivityPortfolioFollwerAccessAssign.this, 1);
                        }
                    }
                });
            }
        });


        //load more when the list is scrolled to its end
        memberList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls can trigger paging. A page is requested when more may
                // exist, no load is in progress (no null row), the last item has been reached, and
                // the last child's bottom lies within the list's height.
                if (dy > 0) {
                    int visibleItemCount = layoutManager.getChildCount();
                    int pastVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    int totalItemCount = layoutManager.getItemCount();


                    if (hasMore && !members.contains(null)
                            && (visibleItemCount + pastVisibleItem) >= totalItemCount
                            && recyclerView.getChildAt(recyclerView.getChildCount() - 1).getBottom() <= recyclerView.getHeight()) {
                        if (Utils.isNetworkAvailable(ActivityPortfolioFollwerAccessAssign.this)) {
                            // The cursor becomes the oldest creation time loaded so far. For
                            // example, dates 1700, 1650 and 1690 give 1650, which is sent with the
                            // next request.
                            lastCreatedDate = Collections.min(createdDates);

                            // Read from the adapter before the null row is appended, so with 20
                            // items it is 20, the index the null then takes. The insert
                            // notification and the scroll are posted so they run after this scroll
                            // callback returns.
                            loadingPosition = adapter.getItemCount();
                            // The null row shows the loading indicator and blocks further paging
                            // until fetchFollowers removes it.
                            members.add(null);
                            memberList.post(new Runnable() {
                                @Override
                                public void run() {
                                    adapter.notifyItemInserted(loadingPosition);
                                    memberList.scrollToPosition(loadingPosition);
                                }
                            });
                            fetchFollowers();
                        } else {
                            Utils.ShowLongSnakeBarForFeedList(ActivityPortfolioFollwerAccessAssign.this, 1);
                        }
                    }
                }
            }
        });


        // Runs after the adapter and listeners exist, because the response fills members and
        // notifies the adapter.
        loadData();

        saveButton.setOnClickListener(this);
        errorView.setOnClickListener(this);
        guideImage.setOnClickListener(this);

        allSwitch.setOnToggledListener(new OnToggledListener() {

            @Override
            public void onSwitched(LabeledSwitch labelGrpView, boolean isOn) {
                try {
                    // Turning the select-all switch on sets isDisable to 1 for every loaded
                    // member, and turning it off sets 0. The list is redrawn, and the new values
                    // reach the server only when saved.
                    for (int i = 0; i < members.size(); i++) {
                        members.get(i).setIsDisable(isOn ? 1 : 0);
                    }
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Used for the first load and for retries. It shows the full-screen loader and hides the list
     * until fetchFollowers answers. Without a connection it shows the no-internet state and
     * requests nothing.
     */
    private void loadData() {
        if (Utils.isNetworkAvailable(ActivityPortfolioFollwerAccessAssign.this)) {
            hideError();
            loaderView.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
            fetchFollowers();
        } else {
            showErrorState(1);
        }
    }

    /**
     * errorType 1 is used when there is no connection, 2 after a failed or unreadable response,
     * and 3 when no members exist; any other value keeps the previous texts and image. Tapping the
     * error view retries through loadData.
     */
    private void showErrorState(int errorType) {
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
            headerText.setText(Appconstant.localLanguageList.get(195, ""));
            descText.setText(Appconstant.localLanguageList.get(196, ""));
            errorImage.setImageResource(R.drawable.img_app_no_data_found);
        }
        errorView.setVisibility(View.VISIBLE);
    }


    private void hideError() {
        errorView.setVisibility(View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow goes through onBackPressed, so unsaved changes are still
        // confirmed.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relative_error:
                loadData();
                break;
            case R.id.txtSave:
                // The button stays disabled until the request finishes. It is re-enabled only when
                // building the body fails, there is no connection, the request fails or the server
                // answers with an error or msgcode 0, so repeated taps cannot send duplicate submissions.
                saveButton.setClickable(false);
                saveButton.setEnabled(false);
                saveAccess();
                break;
            case R.id.imgGuideInfo:
                Utils.DialogForGuide(ActivityPortfolioFollwerAccessAssign.this, guideIndex, guideTitle, guideBody, guideFooter);
                break;

        }
    }

    /**
     * Sends every loaded member, switched or not, as one JSON object. For example, two members
     * give {"followers":[{"user_id":"7","is_disable":1},{"user_id":"9","is_disable":0}]}. Any
     * exception while building it, such as from a null loading row, hides the dialog and
     * re-enables the save button.
     */
    private void saveAccess() {
        Utils.ShowProgressDialog(ActivityPortfolioFollwerAccessAssign.this, "Saving ...");
        try {
            requestBody = new JSONObject();
            followerArray = new JSONArray();
            for (int i = 0; i < members.size(); i++) {
                JSONObject follower = new JSONObject();
                follower.put("user_id", members.get(i).getUserId());
                follower.put("is_disable", members.get(i).getIsDisable());
                followerArray.put(follower);
            }
            requestBody.put("followers", followerArray);

            // Without a connection nothing is sent, and the save button is re-enabled here.
            if (Utils.isNetworkAvailable(ActivityPortfolioFollwerAccessAssign.this)) {
                submitAccess();
            } else {
                Utils.HideProgressDialog();
                saveButton.setClickable(true);
                saveButton.setEnabled(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Utils.HideProgressDialog();
            saveButton.setClickable(true);
            saveButton.setEnabled(true);
        }

    }

    /**
     * Posts the JSON built by saveAccess as the follower_list form field, together with the user's
     * credentials, language code and portfolio id. The header value comes from
     * Utils.calculateHeader over userId, accessToken, portfolioId and languageCode, joined into
     * one string in that order.
     */
    private void submitAccess() {
        Utils.hideKeyboard(ActivityPortfolioFollwerAccessAssign.this);
        Utils.ShowProgressDialog(ActivityPortfolioFollwerAccessAssign.this, Appconstant.localLanguageList.get(950, ""));
        //request body assign
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("userId", userId);
        builder.addFormDataPart("accessToken", accessToken);
        builder.addFormDataPart("lngcode", languageCode);
        builder.addFormDataPart("portfolio_id", String.valueOf(portfolioId));
        builder.addFormDataPart("follower_list", requestBody.toString());

        // From here on, requestBody names this multipart body; the JSON field with the same name
        // was read just above.
        MultipartBody requestBody = builder.build();
        submitCall = APIclient.getClient().create(QuasabexAPI.class).SendPortfolioUserFollowAccess(Utils.calculateHeader(userId + accessToken + portfolioId + languageCode), requestBody);
        submitCall.enqueue(new Callback<SimpleMsgModel>() {
            @Override
            public void onResponse(Call<SimpleMsgModel> call, Response<SimpleMsgModel> response) {
                Utils.HideProgressDialog();
                try {
                    if (response.isSuccessful()) {
                        // msgcode 1 shows the server's message and closes the screen. 0 shows the
                        // message and allows another try. 99 hands over to Utils.UserPrefLogout.
                        // 100 clears all stored preferences and restarts at the splash screen in a
                        // new task that replaces the back stack.
                        if (response.body().getMsgcode() == 1) {
                            Utils.showToastShort("" + response.body().getMessage(), ActivityPortfolioFollwerAccessAssign.this);
                            ActivityPortfolioFollwerAccessAssign.this.finish();
                        } else if (response.body().getMsgcode() == 0) {
                            saveButton.setClickable(true);
                            saveButton.setEnabled(true);
                            Utils.showToastShort("" + response.body().getMessage(), ActivityPortfolioFollwerAccessAssign.this);
                        } else if (response.body().getMsgcode() == 99) {
                            Utils.UserPrefLogout(getApplicationContext());
                        } else if (response.body().getMsgcode() == 100) {
                            Utils.showToastShort(response.body().getMessage(), ActivityPortfolioFollwerAccessAssign.this);
                            prefs.edit().clear().apply();
                            finish();
                            Intent intent = new Intent(ActivityPortfolioFollwerAccessAssign.this, SplashScreenActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    } else {
                        saveButton.setClickable(true);
                        saveButton.setEnabled(true);
                        Utils.showToastShortForErrorOccured(ActivityPortfolioFollwerAccessAssign.this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<SimpleMsgModel> call, Throwable t) {
                Utils.HideProgressDialog();
                // A cancelled call is ignored, so no toast or button change follows a
                // cancellation.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    saveButton.setClickable(true);
                    saveButton.setEnabled(true);
                    Utils.showToastShortForErrorOccured(ActivityPortfolioFollwerAccessAssign.this);
                }
            }
        });
    }

    /**
     * internet call for follower list
     */
    void fetchFollowers() {
        if (portfolioId == 0) return; //To handle if activity not called with portfolio datas
        // The header hash is computed from userId, accessToken, lastCreatedDate, portfolioId and
        // languageCode, joined in that order, and the same values are also passed as call
        // arguments.
        followersCall = APIclient.getClient().create(QuasabexAPI.class).GetPortfolioFollowerWithAccess(Utils.calculateHeader(userId + accessToken + lastCreatedDate + portfolioId + languageCode), userId, accessToken, languageCode, portfolioId, lastCreatedDate);
        followersCall.enqueue(new Callback<DataFollowerAccessList>() {
            @Override
            public void onResponse(Call<DataFollowerAccessList> call, Response<DataFollowerAccessList> response) {
                try {


                    // A cursor of 0 marks a first page (the initial load or a refresh). Old rows
                    // and dates are dropped here, before the response is checked, whatever the
                    // outcome.
                    if (lastCreatedDate == 0) {
                        loaderView.setVisibility(View.GONE);
                        members.clear();
                      createdDates.clear();
                        adapter.notifyDataSetChanged();
                    }

                    if (response.isSuccessful()) { //Success response
                        if (response.body().getMsgcode() == 1) { //if there is any data
                            if (response.body().getPortfolioMemberWithAccess().size() > 0) {
                                members.addAll(response.body().getPortfolioMemberWithAccess());
                                // Each new member's creation time is recorded so the next scroll
                                // can compute the cursor.
                                for (int i = 0; i < response.body().getPortfolioMemberWithAccess().size(); i++) {
                                  createdDates.add(response.body().getPortfolioMemberWithAccess().get(i).getCreatedUnixDate());
                                }



                                if (lastCreatedDate == 0) {
                                    adapter.notifyDataSetChanged();
                                } else {
                                    members.remove(loadingPosition);
                                    adapter.notifyItemRemoved(loadingPosition);
                                    adapter.notifyItemRangeInserted(loadingPosition, members.size() - loadingPosition);
                                }
                                hasMore = true;

                            } else if (members.size() == 0) { //if there is no data and the member list is empty show the no-data state
                                showErrorState(3);
                                hasMore = false;
                            } else {//remove progress bar when there is no more data
                                hasMore = false;
                                members.remove(loadingPosition);
                                adapter.notifyItemRemoved(loadingPosition);
                            }
                        } else if (response.body().getMsgcode() == 0) {//no data found for current request
                            if (lastCreatedDate > 0) {//when there is some data on list then dont show the error. just remove the progress bar
                                hasMore = false;
                                members.remove(loadingPosition);
                                adapter.notifyItemRemoved(loadingPosition);
                                hideError();
                            } else {//when there is no member data. show information msg
                                // An empty first page leaves hasMore true and shows the no-data
                                // state. The server's message is shown as a toast in both
                                // branches.
                                hasMore = true;
                                showErrorState(3);
                            }
                            Utils.showToastShort("" + response.body().getMessage(), ActivityPortfolioFollwerAccessAssign.this);
                        } else if (response.body().getMsgcode() == 99) {
                            Utils.UserPrefLogout(getApplicationContext());
                        } else if (response.body().getMsgcode() == 100) {
                            Utils.showToastShort(response.body().getMessage(), ActivityPortfolioFollwerAccessAssign.this);
                            prefs.edit().clear().apply();
                            finish();
                            Intent intent = new Intent(ActivityPortfolioFollwerAccessAssign.this, SplashScreenActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    } else { //unsuccess response
                        if (lastCreatedDate > 0) {//when there is some data on list then don't show the error. just remove the progress bar and show snake bar
                            Utils.ShowLongSnakeBarForFeedList(ActivityPortfolioFollwerAccessAssign.this, 2);
                            members.remove(loadingPosition);
                            adapter.notifyItemRemoved(loadingPosition);
                        } else {//when there is no member data. then show error
                            showErrorState(2);
                        }
                    }
                } catch (Exception e) {
                    // Errors thrown while handling the response get the same handling as an
                    // unsuccessful response.
                    if (lastCreatedDate > 0) {//when there is some data on list then don't show the error. just remove the progress bar and show snake bar
                        Utils.ShowLongSnakeBarForFeedList(ActivityPortfolioFollwerAccessAssign.this, 2);
                        members.remove(loadingPosition);
                        adapter.notifyItemRemoved(loadingPosition);
                    } else {//when there is no member data. then show error
                        showErrorState(2);
                    }
                    e.printStackTrace();
                }
                // Whatever the outcome, the refresh spinner stops and the list becomes visible
                // again after loadData hid it.
                refreshLayout.setRefreshing(false);
                refreshLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(Call<DataFollowerAccessList> call, Throwable t) {

                // A call cancelled by onDestroy arrives here and changes no views.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    if (lastCreatedDate > 0) {//when there is some data on list then dont show the error. just remove the progress bar and show snake bar
                        Utils.ShowLongSnakeBarForFeedList(ActivityPortfolioFollwerAccessAssign.this, 2);
                        members.remove(loadingPosition);
                        adapter.notifyItemRemoved(loadingPosition);
                    } else {//when there is no member data. then show error
                        showErrorState(2);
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
    public void onDestroy() {
        // Cancelling the page request makes its onFailure skip all view updates.
        if (followersCall != null) {
            followersCall.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Exit animation, paired with the enter animation set in onCreate.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }


    // Swallows IndexOutOfBoundsException thrown while laying out children
    final class SafeLinearLayoutManager extends LinearLayoutManager {
        SafeLinearLayoutManager(Context context) {
            super(context);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            // The exception is logged instead of propagating out of the layout pass, so the
            // activity keeps running.
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Unsaved switch changes open a confirmation dialog with id 0, whose answer arrives in
        // DialogConfirmationClickAction. Otherwise the screen closes normally.
        if (hasPendingChanges) {
            Utils.DialogForConfirmationRequest(ActivityPortfolioFollwerAccessAssign.this, 0, "",
                    Appconstant.localLanguageList.get(855, ""), Appconstant.localLanguageList.get(327, ""),
                    Appconstant.localLanguageList.get(328, ""), 0, dialogListener);
        } else {
            super.onBackPressed();
        }

    }

  @Override
  public void DialogConfirmationClickAction(boolean isOk, int dialogId) {
    // Only dialog id 0, the unsaved-changes prompt, is handled. Confirming saves when online, and
    // the screen then closes only after a msgcode 1 response. Declining closes without saving.
    // When offline, a toast is shown and the screen stays open.
    if (dialogId == 0) {
      if (isOk) {
        //When something changed but clicked ok
        if (Utils.isNetworkAvailable(ActivityPortfolioFollwerAccessAssign.this)) {
          saveAccess();
        } else {
          Utils.showToastShortForNoInternet(this);
        }
      } else {// Clicked canceled
        finish();
      }
    }
  }
}
