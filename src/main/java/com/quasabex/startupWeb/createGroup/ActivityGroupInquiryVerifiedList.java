/*
 * Shows the signed-in user's group inquiries, fetched from the server, in a pull-to-refresh list,
 * and sends each tap either to group creation or to the requester's profile. onCreate reads the
 * session from shared preferences, fills the static localized-string table from SQLite if it is
 * still empty, and sets the view labels. Only when the launching intent carries extras does it
 * wire the adapter, the refresh listener and the click listeners, and then call loadData. Both
 * loadData and the refresh listener lead to fetchVerifiedGroupList, whose callback replaces the
 * contents of enquiryList and groupTypeList, which the adapter and the item clicks read. Failures
 * go through showError, and tapping the error view retries through loadData.
 */
package com.quasabex.startupWeb.createGroup;

import adapter.createGroup.AdapterGroupInquiryVerifiedList;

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
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.appDashboard.MainActivity;
import com.quasabex.startupWeb.userProfile.ActivityUserFullProfileDetailView;

import database.SqliteDB;

import java.util.ArrayList;

import model.createGroup.DataVerifiedGroupUser;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;
import util.Utils;

/**
 * Acts as its own click listener; onClick picks the action by view id for the back, send-inquiry
 * and error-retry taps.
 */
public class ActivityGroupInquiryVerifiedList extends AppCompatActivity implements View.OnClickListener {
    private RecyclerView recyclerView;
    private ImageView backImage,nextImage,errorImage;
    private TextView sendInquiryText,congratulationText,communityText,
            requestedListTitle,suggestedByText,errorHeaderText, errorDescText, retryText;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RelativeLayout sendInquiryLayout;
    private View loaderView,errorView;
    private SharedPreferences prefs;
    private AdapterGroupInquiryVerifiedList adapter;
    private SqliteDB db;
    /**
     * Passed once to the adapter's constructor and never reassigned; the fetch callback changes it
     * in place and then notifies the adapter, and item clicks index into it by adapter position.
     */
    private ArrayList<DataVerifiedGroupUser.GroupEnquiryList> enquiryList = new ArrayList<>();
    /**
     * Group types from the latest successful fetch; the whole list is sent as an extra to the
     * group-creation screen when a verified inquiry is tapped.
     */
    private ArrayList<DataVerifiedGroupUser.GroupTypeList> groupTypeList = new ArrayList<>();

    private String userId = "";
    private String accessToken = "";
    private String languageCode= "";
    /**
     * Set from the "type" extra; onBackPressed compares it with "main" to choose between a plain
     * back and reopening the dashboard.
     */
    private String sourceType = "";
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate,R.anim.activity_close_scale);
        setContentView(R.layout.activity_group_inquiry_verifiled_list);
        db = SqliteDB.getInstance(this);

        prefs = getApplicationContext().getSharedPreferences("startweb_local_pref", MODE_PRIVATE);
        // A missing id or token falls back to "x", and that value is then sent to the server as it
        // is.
        userId = prefs.getString("extra_user_id", "x");
        accessToken = prefs.getString("extra_access_token", "x");
        languageCode = prefs.getString("extra_current_lngcode", "en");

        db = SqliteDB.getInstance(this);
        // The static string table is loaded only when it is empty. In each row, column 0 is the
        // integer key and column 1 is the text, so a failed query leaves the table empty and a
        // later screen loads it again.
        if (Appconstant.localLanguageList.size() <= 0) {
            Appconstant.localLanguageList.clear();
            try {
                Cursor csr = db.ShowTableLngStrList();
                if (csr.getCount() > 0) {
                    csr.moveToFirst();
                    while (!csr.isAfterLast()) {
                        Appconstant.localLanguageList.put(csr.getInt(0), csr.getString(1));
                        csr.moveToNext();
                    }
                }
            } catch (Exception e) {
                // A query failure is only logged; each label then falls back to the "" default
                // passed to get.
                e.printStackTrace();
            }
        }

        swipeRefreshLayout = (SwipeRefreshLayout)findViewById(R.id.mSwipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.solid_one, R.color.color_registered, R.color.color_completed);

        backImage = findViewById(R.id.imgBack);
        recyclerView = findViewById(R.id.recyclerView);

        sendInquiryLayout = findViewById(R.id.relativeSendInquriForCretaeCommunity);
        sendInquiryText = findViewById(R.id.txtSendInquriForCretaeCommunity);
        nextImage = findViewById(R.id.imgNext);
        congratulationText = findViewById(R.id.txtCongratulation);
        communityText = findViewById(R.id.txtCommunityText);
        requestedListTitle = findViewById(R.id.txtRequestedVerifirdList);
        suggestedByText = findViewById(R.id.txtSuggesteBy);

        loaderView = findViewById(R.id.relative_loader);
        errorView = findViewById(R.id.relative_error);
        errorImage = findViewById(R.id.imgErrorImage);
        errorHeaderText = findViewById(R.id.txtHeadetText);
        errorDescText = findViewById(R.id.txtDesc);
        retryText = findViewById(R.id.txtTapToRetry);


        // Each label looks up a numeric string key with "" as the default, so a key missing from
        // the table shows blank text.
        congratulationText.setText(Appconstant.localLanguageList.get(535,""));
        communityText.setText(Appconstant.localLanguageList.get(536,""));
        requestedListTitle.setText(Appconstant.localLanguageList.get(537,""));
        suggestedByText.setText(Appconstant.localLanguageList.get(538,""));
        sendInquiryText.setText(Appconstant.localLanguageList.get(539,""));

        Bundle extras = getIntent().getExtras();
        // Without extras the screen closes at once, and no listener or first load is set up.
        if (extras != null) {
            sourceType = extras.getString("type");

            LinearLayoutManager llm = new LinearLayoutManager(this);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(llm);
            adapter = new AdapterGroupInquiryVerifiedList(this, enquiryList);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            adapter.setOnItemClickListener(new AdapterGroupInquiryVerifiedList.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position, int type) {
                    // Ignores taps on a row that is being removed or rebound, because its position
                    // is no longer valid.
                    if (position != RecyclerView.NO_POSITION) {
                        DataVerifiedGroupUser.GroupEnquiryList model = enquiryList.get(position);
                        // type 0: open group creation, otherwise: open requester's profile
                        if(type == 0){
                            // Only inquiries with is_verified == 1 may go on to group creation;
                            // any other value shows a toast with string key 983 instead.
                            if(model.getIs_verified() == 1){
                                Intent intent = new Intent(ActivityGroupInquiryVerifiedList.this, ActivityCreateGroupBasicInfo.class);
                                intent.putExtra("masterCategoryList",model);
                                intent.putExtra("ArrGroupTypeList",groupTypeList);
                                startActivity(intent);
                            }else {
                                Utils.showToastShort(Appconstant.localLanguageList.get(983,""),ActivityGroupInquiryVerifiedList.this);
                            }
                        }else {
                            Intent intent = new Intent(ActivityGroupInquiryVerifiedList.this,
                                    ActivityUserFullProfileDetailView.class);
                            // The requester id is turned into a string by joining it with "".
                            intent.putExtra("other_userID", ""+model.getRequestUserId());
                            startActivity(intent);
                        }
                    }
                }
            });


            swipeRefreshLayout.setOnRefreshListener(
                    new SwipeRefreshLayout.OnRefreshListener() {
                        @Override
                        public void onRefresh() {
                            // With no network the spinner is stopped at once and the posted
                            // runnable shows the no-internet toast; the network is checked again
                            // when the runnable runs.
                            swipeRefreshLayout.setRefreshing(true);
                            if (!Utils.isNetworkAvailable(ActivityGroupInquiryVerifiedList.this)) {
                                swipeRefreshLayout.setRefreshing(false);
                            }
                            ( new Handler()).post(new Runnable() {
                                @Override
                                public void run() {
                                    if (Utils.isNetworkAvailable(ActivityGroupInquiryVerifiedList.this)) {
                                        fetchVerifiedGroupList();
                                    } else {
                                        Utils.showToastShortForNoInternet(ActivityGroupInquiryVerifiedList.this);
                                    }
                                }
                            });
                        }
                    }
            );

            sendInquiryLayout.setOnClickListener(this);
            backImage.setOnClickListener(this);
            errorView.setOnClickListener(this);

            // First load; it hides any error and shows the loader only when the network is
            // available.
            loadData();
        } else {
            finish();
        }
    }

    /**
     * Starts a fetch behind the full-screen loader when online; otherwise it shows the no-internet
     * error (mode 1) and does not call the server.
     */
    private void loadData() {
        if (Utils.isNetworkAvailable(ActivityGroupInquiryVerifiedList.this)) {
            hideError();
            loaderView.setVisibility(View.VISIBLE);
            fetchVerifiedGroupList();
        } else
            showError(1, "");
    }

    // mode 1: no internet, 2: something went wrong, 3: server message
    private void showError(int mode, String errorMsg) {
        retryText.setText(Appconstant.localLanguageList.get(197,""));
        if (mode == 1) {
            errorHeaderText.setText(Appconstant.localLanguageList.get(191,""));
            errorDescText.setText(Appconstant.localLanguageList.get(192,""));
            errorImage.setImageResource(R.drawable.img_app_no_internet_conncted);
        } else if (mode == 2) {
            errorHeaderText.setText(Appconstant.localLanguageList.get(193,""));
            errorDescText.setText(Appconstant.localLanguageList.get(194,""));
            errorImage.setImageResource(R.drawable.img_app_something_went_wrong);
        }else if (mode == 3) {
            // Mode 3 hides the header and shows only the server's message; modes 1 and 2 set the
            // header text but do not change its visibility.
            errorHeaderText.setVisibility(View.GONE);
            errorDescText.setText(errorMsg);
            errorImage.setImageResource(R.drawable.img_no_found_common_all);
        }

        errorView.setVisibility(View.VISIBLE);
    }

    private void hideError() {
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                onBackPressed();
                break;
            case R.id.relativeSendInquriForCretaeCommunity:
                startActivity(new Intent(this, ActivityGroupCreationRequestScreenFirst.class));
                break;
            case R.id.relative_error:
                loadData();
                break;
        }
    }

    /**
     * Requests the user's inquiry list. The first argument is the value Utils.calculateHeader
     * derives from userId + accessToken + languageCode; for example "42" + "tok" + "en" gives the
     * input "42token". Results arrive asynchronously in the callback below.
     */
    final void fetchVerifiedGroupList() {
        Call<DataVerifiedGroupUser> call1 = APIclient.getClient().create(QuasabexAPI.class).GetRequestedVerifiedGroupList(
                Utils.calculateHeader(userId + accessToken + languageCode), userId, accessToken, languageCode);
        call1.enqueue(new Callback<DataVerifiedGroupUser>() {
            @Override
            public void onResponse(Call<DataVerifiedGroupUser> call, Response<DataVerifiedGroupUser> response) {
                // The loader is hidden first so that it is gone whichever branch follows.
                loaderView.setVisibility(View.GONE);

                // A null body or a null list throws inside this block and is reported as mode 2,
                // the same as an unsuccessful HTTP status.
                try {
                    if (response.isSuccessful()) {
                        if (response.body().getMsgcode() == 1) {
                            // With msgcode 1 and an empty list, the server message is shown as
                            // mode 3; a msgcode other than 0 or 1 changes neither the list nor the
                            // error view.
                            if (response.body().getGroupEnquiryList().size() > 0) {
                                hideError();

                                // Clearing before addAll makes each refresh replace the rows
                                // instead of appending duplicates.
                                if (enquiryList.size() > 0) {
                                    enquiryList.clear();
                                }

                                if (groupTypeList.size() > 0) {
                                    groupTypeList.clear();
                                }

                                enquiryList.addAll(response.body().getGroupEnquiryList());
                                groupTypeList.addAll(response.body().getGroupTypeList());
                                adapter.notifyDataSetChanged();
                            } else {
                                showError(3,response.body().getMessage());
                            }
                        }  else if(response.body().getMsgcode() == 0){
                            showError(3,response.body().getMessage());
                        }
                    } else {
                        showError(2, "");
                    }
                } catch (Exception e) {
                    showError(2, "");
                }


                // Runs after every response branch, so a pull-to-refresh spinner always stops.
                swipeRefreshLayout.setRefreshing(false);
                swipeRefreshLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(Call<DataVerifiedGroupUser> call, Throwable t) {

                // A cancelled call shows no error and leaves the loader as it was.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    showError(2, "");

                    if (loaderView != null)
                        loaderView.setVisibility(View.GONE);
                }

                swipeRefreshLayout.setRefreshing(false);
                swipeRefreshLayout.setVisibility(View.VISIBLE);
            }
        });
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
    public void onPause() {
        super.onPause();
        // Pairs with the transition set in onCreate to animate leaving the screen.
        overridePendingTransition(R.anim.activity_open_scale,R.anim.activity_close_translate);
    }

    @Override
    public void onBackPressed() {
        // When the screen was opened from anywhere other than "main", back reopens MainActivity
        // with "_from" = "splash" and no animation, then closes this screen.
        if(sourceType.equalsIgnoreCase("main")){
          super.onBackPressed();

        }else {
            Intent intent = new Intent(ActivityGroupInquiryVerifiedList.this, MainActivity.class);
            intent.putExtra("_from", "splash");
            startActivity(intent);
            overridePendingTransition(0, 0);
            finish();
        }
    }

}
