/*
 * Shows the signed-in user's groups in a pull-to-refresh list and opens a group's details screen
 * when a group row is tapped. onCreate fills the shared localized-text map from SQLite if it is
 * empty, wires the views, reads the user id, token and language code from shared preferences, then
 * calls loadGroups. The first load, error-panel retries and swipe refreshes all go through
 * fetchGroupList. Its Retrofit callback fills the groupList shared with the adapter, shows the
 * error panel, or logs the user out. The pending call is kept in a field so onDestroy can cancel
 * it, and onFailure ignores cancelled calls.
 */
package com.quasabex.startupWeb.appDashboard;

import adapter.appDashboard.AdapterGroupListForUserProfile;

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
import com.quasabex.startupWeb.group.MainActivityGroupDetails;

import database.SqliteDB;

import java.util.ArrayList;

import model.appDashboard.DataGrouplistForUserProfile;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;
import util.Utils;

public class ActivityGroupListForUserProfile extends AppCompatActivity implements View.OnClickListener{
    private AdapterGroupListForUserProfile adapter;
    private LinearLayoutManager layoutManager;
    private Call<DataGrouplistForUserProfile> call;

    private RecyclerView recyclerView;
    private View loaderView,errorView;
    private ImageView errorImage;
    private TextView headerText,descText,retryText;
    private SwipeRefreshLayout swipeRefresh;
    private SqliteDB db;
    private SharedPreferences sharedPrefs;

    private String userId="",accessToken="",langCode="";
    private ArrayList<DataGrouplistForUserProfile.MemberGroupsList> groupList=new ArrayList<>();
    private String title="Groups";
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Entry animation for this screen; onPause sets the matching exit pair.
        this.overridePendingTransition(R.anim.activity_open_translate,R.anim.activity_close_scale);
        db = SqliteDB.getInstance(ActivityGroupListForUserProfile.this);

        // The localized-text map is static and shared, so it is read from the database only when
        // empty and later screens reuse it. A failure here is only printed, and each later lookup
        // then returns the default passed to it.
        if(Appconstant.localLanguageList.size()<=0) {
            Appconstant.localLanguageList.clear();
            try {
                Cursor c = db.ShowTableLngStrList();
                // Column 0 is read as the integer key and column 1 as the text for that key.
                if (c.getCount() > 0) {
                    c.moveToFirst();
                    while (!c.isAfterLast()) {
                        Appconstant.localLanguageList.put(c.getInt(0), c.getString(1));
                        c.moveToNext();
                    }
                }
            } catch (Exception c) {
                c.printStackTrace();
            }
        }

        setContentView(R.layout.activity_group_list_user_profile);



        recyclerView = findViewById(R.id.recyclerView);
        swipeRefresh=findViewById(R.id.mSwipeRefreshLayout);

        loaderView=findViewById(R.id.relative_loader);
        errorView=findViewById(R.id.relative_error);
        errorImage=findViewById(R.id.imgErrorImage);
        headerText=findViewById(R.id.txtHeadetText);
        descText=findViewById(R.id.txtDesc);
        retryText=findViewById(R.id.txtTapToRetry);

        swipeRefresh.setColorSchemeResources(R.color.solid_one,R.color.color_registered, R.color.color_completed);

        Toolbar toolbar =(Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        assert actionBar != null;
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setTitle(title);


        // SafeLayoutManager is used instead of a plain LinearLayoutManager so index errors during
        // layout are caught rather than crashing the screen.
        layoutManager =new SafeLayoutManager(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);

        // If a key is missing, the id and token default to "x" and the language to "en". These
        // values are sent unchanged with every request and also feed the request header.
        sharedPrefs = getApplicationContext().getSharedPreferences("startweb_local_pref", Context.MODE_PRIVATE);
        userId=sharedPrefs.getString("extra_user_id","x");
        accessToken=sharedPrefs.getString("extra_access_token","x");
        langCode=sharedPrefs.getString("extra_current_lngcode","en");

        // The adapter is built on this same groupList instance, so fetchGroupList must change that
        // list in place (clear, then addAll) and notify. Assigning a new list to the field would
        // leave the adapter showing the old rows.
        adapter = new AdapterGroupListForUserProfile(ActivityGroupListForUserProfile.this,groupList);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener(new AdapterGroupListForUserProfile.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, int viewType) {
                // This skips rows with no position and any view type other than 0, so only group
                // rows open the details screen.
                if (position != RecyclerView.NO_POSITION && viewType == 0) {
                    // position indexes groupList directly, which holds because the adapter renders
                    // this same list.
                    DataGrouplistForUserProfile.MemberGroupsList model = groupList.get(position);
                    Intent gotoGroupDeatils=new Intent(ActivityGroupListForUserProfile.this,MainActivityGroupDetails.class);
                    gotoGroupDeatils.putExtra("group_id",model.getGroupId());
                    gotoGroupDeatils.putExtra("group_name",model.getGroupName());
                    startActivity(gotoGroupDeatils);
                }

            }
        });



        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // When offline, the spinner is stopped here at once. The posted runnable checks
                // again and fetches only if the network is available.
                swipeRefresh.setRefreshing(true);
                if (!Utils.isNetworkAvailable(ActivityGroupListForUserProfile.this)) {
                    swipeRefresh.setRefreshing(false);
                    Utils.ShowLongSnakeBarForFeedList(ActivityGroupListForUserProfile.this, 1);
                }
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (Utils.isNetworkAvailable(ActivityGroupListForUserProfile.this)) {
                            hideErrorState();
                            fetchGroupList();
                        } else {
                            Utils.ShowLongSnakeBarForFeedList(ActivityGroupListForUserProfile.this, 1);
                        }
                    }
                });
            }
        });


        loadGroups();
        errorView.setOnClickListener(this);


    }

    /**
     * Hides the error panel, shows the full-screen loader and hides the list area; only the fetch
     * callbacks make swipeRefresh visible again. When offline, no request is made and error type 1
     * is shown instead.
     */
    private void loadGroups() {
        if (Utils.isNetworkAvailable(ActivityGroupListForUserProfile.this)) {
            hideErrorState();
            loaderView.setVisibility(View.VISIBLE);
            swipeRefresh.setVisibility(View.GONE);
            fetchGroupList();
        } else {
            showErrorState(1, "");
        }
    }

    // errorType: 1 = no network, 2 = request failed, 3 = empty result with server message
    private void showErrorState(int errorType, String msg) {

        // Every text here comes from the shared localized map by integer key, with an empty string
        // as the lookup default.
        retryText.setText(Appconstant.localLanguageList.get(197, ""));
        if (errorType==1) {
            headerText.setText(Appconstant.localLanguageList.get(191,""));
            descText.setText(Appconstant.localLanguageList.get(192,""));
            errorImage.setImageResource(R.drawable.img_app_no_internet_conncted);

        }else if (errorType==2) {
            headerText.setText(Appconstant.localLanguageList.get(193,""));
            descText.setText(Appconstant.localLanguageList.get(194,""));
            errorImage.setImageResource(R.drawable.img_app_something_went_wrong);
        }else if(errorType == 3){
            // For type 3 the header is hidden and the server's message becomes the description.
            headerText.setVisibility(View.GONE);
            descText.setText(msg);
            errorImage.setImageResource(R.drawable.img_no_found_groups);
        }
        errorView.setVisibility(View.VISIBLE);
    }

    private void hideErrorState() {
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Tapping the error panel reruns loadGroups as a retry. The guide case opens a dialog
        // built from three localized texts.
        switch (v.getId()) {
            case R.id.relative_error:
                loadGroups();
                break;

            case R.id.imgGuideInfo:
                Utils.DialogForGuide(ActivityGroupListForUserProfile.this,R.drawable.img_quasabex_logo_color_small, Appconstant.localLanguageList.get(297,""),Appconstant.localLanguageList.get(298,""),Appconstant.localLanguageList.get(299,""));
                break;
        }
    }

    // Swallows IndexOutOfBoundsException thrown by RecyclerView during layout
    final class SafeLayoutManager extends LinearLayoutManager {

        SafeLayoutManager(Context context) {
            super(context);
        }

        /**
         * The exception is printed and this layout pass ends early instead of propagating.
         */
        @Override public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }

    }


    final void fetchGroupList() {

        // Utils.calculateHeader works on userId, accessToken and langCode joined in that order, so
        // changing the order changes the header value. The same three values are also sent as
        // separate parameters.
        String cvDt=userId+accessToken+langCode;

        // Each fetch overwrites the call field, so onDestroy can cancel only the most recent
        // request.
        call = APIclient.getClient().create(QuasabexAPI.class).GetGropuListForProfile(Utils.calculateHeader(cvDt),userId,accessToken,langCode);
        call.enqueue(new Callback<DataGrouplistForUserProfile>() {
            @Override
            public void onResponse(Call<DataGrouplistForUserProfile> call, Response<DataGrouplistForUserProfile> response) {
                // The loader is hidden first, whatever branch follows.
                loaderView.setVisibility(View.GONE);
                try {
                    if (response.isSuccessful()) {
                        // With msgcode 1 and a non-empty list, the rows are replaced. Msgcode 1
                        // with an empty list, or msgcode 0, shows error type 3 with the server
                        // message. 99 calls UserPrefLogout. 100 clears the preferences and
                        // restarts at the splash screen. Any other code only resets the spinner. A
                        // null body throws here, and the catch shows error type 2.
                        if (response.body().getMsgcode() == 1) {

                            // When the returned list is empty, the previous rows stay in groupList
                            // and only the error panel is shown.
                            if (response.body().getMemberGroupsList().size()>0) {
                                groupList.clear();
                                groupList.addAll(response.body().getMemberGroupsList());

                                adapter.notifyDataSetChanged();
                            }else{
                                showErrorState(3,response.body().getMessage());
                            }
                        } else if (response.body().getMsgcode() == 0) {
                            showErrorState(3,response.body().getMessage());
                        }else if(response.body().getMsgcode()==99){
                            Utils.UserPrefLogout(getApplicationContext());
                        }else if(response.body().getMsgcode()==100){
                            Utils.showToastShort(response.body().getMessage(),ActivityGroupListForUserProfile.this);
                            // All stored preferences, including the id and token, are cleared
                            // before the restart.
                            sharedPrefs.edit().clear().apply();
                            finish();
                            Intent intent = new Intent(ActivityGroupListForUserProfile.this, SplashScreenActivity.class);
                            // NEW_TASK together with CLEAR_TASK removes every activity in the
                            // task, so Back from the splash screen cannot return here.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    } else {
                        showErrorState(2, "");
                    }
                }catch (Exception e){
                    showErrorState(2, "");
                    e.printStackTrace();
                }



                // Runs after every branch, including the catch. It ends the refresh spinner and
                // shows the list area again after loadGroups hid it.
                swipeRefresh.setRefreshing(false);
                swipeRefresh.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(Call<DataGrouplistForUserProfile> call, Throwable t) {
                // Cancellation comes from onDestroy. Skipping that case keeps the callback from
                // touching the views of a destroyed screen.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    showErrorState(2, "");
                    if (loaderView != null) {
                        loaderView.setVisibility(View.GONE);
                    }
                    swipeRefresh.setRefreshing(false);
                    swipeRefresh.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The toolbar's up arrow behaves like the system Back button.
            case android.R.id.home:
                onBackPressed();
                return true;
                default:
                    return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling the pending request makes Retrofit report it through onFailure with
        // isCanceled true, which the callback ignores.
        if (call!=null){
            call.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Exit animation, the counterpart of the pair set in onCreate.
        this.overridePendingTransition(R.anim.activity_open_scale,R.anim.activity_close_translate);
    }
}
