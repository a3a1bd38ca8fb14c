/*
 * Shows the modules of one group, fetched from the server, and lets the user open a module, pull
 * to refresh, or go to the screen that switches modules on and off. onCreate fills the shared
 * localized-string cache from SQLite when it is empty, reads the group extras and the stored
 * credentials, and wires the adapter and listeners before calling loadModules. loadModules checks
 * the network, shows the loader and calls fetchModules, whose callback refills moduleList in place
 * and picks an error panel or a session action from the server's msgcode. The pending request is
 * kept in moduleCall so onDestroy can cancel it, and onFailure ignores cancelled calls.
 */
package com.quasabex.startupWeb.group;

import adapter.group.AdapterManageGroupModule;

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
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.allother.SplashScreenActivity;

import database.SqliteDB;

import java.util.ArrayList;

import model.group.GroupModuleForAcessModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;
import util.Utils;

public class ActivityManageGroupModule extends AppCompatActivity implements View.OnClickListener {

    private AdapterManageGroupModule adapter;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private TextView headerInfoText;
    private Toolbar toolbar;
    private SharedPreferences sharedPreferences;
    private SqliteDB sqliteDB;
    /**
     * Holds only the most recent request, because each fetchModules call overwrites it; onDestroy
     * cancels this one.
     */
    private Call<GroupModuleForAcessModel> moduleCall;
    SwipeRefreshLayout swipeRefreshLayout;
    private View loaderView, errorView;
    private ImageView errorImage, guideImage;
    private TextView headerText, descText, retryText;
    private String userId = "", accessToken = "", langCode = "";
    String extraTextA = "", extraTextB = "";
    /**
     * The same list instance is handed to the adapter, so it is cleared and refilled in place and
     * followed by notifyDataSetChanged rather than replaced.
     */
    private ArrayList<GroupModuleForAcessModel.ModuleListAccess> moduleList = new ArrayList<>();
    /**
     * masterCatId stays 0 until a response with msgcode 1 arrives, and that value is what the edit
     * menu passes on.
     */
    private int masterCatId = 0, groupId = 0;
    private String groupName = "", groupRole = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        sqliteDB = SqliteDB.getInstance(ActivityManageGroupModule.this);
        // Loads the cache only when it is empty, reading column 0 as the numeric key and column 1
        // as the text; any exception is only logged, and the lookups below then fall back to the
        // "" default they pass.
        if (Appconstant.localLanguageList.size() <= 0) {
            Appconstant.localLanguageList.clear();
            try {
                Cursor chkCursor = sqliteDB.ShowTableLngStrList();
                if (chkCursor.getCount() > 0) {
                    chkCursor.moveToFirst();
                    while (!chkCursor.isAfterLast()) {
                        int idInt = chkCursor.getInt(0);
                        String valueString = chkCursor.getString(1);
                        Appconstant.localLanguageList.put(idInt, valueString);
                        chkCursor.moveToNext();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        setContentView(R.layout.activity_manage_group_module);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        recyclerView = (RecyclerView) findViewById(R.id.moduleManageRecyclerView);
        headerInfoText = (TextView) findViewById(R.id.txtHeaderInfoText);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.mSwipeRefreshLayout);
        loaderView = findViewById(R.id.relative_loader);
        errorView = findViewById(R.id.relative_error);
        errorImage = (ImageView) findViewById(R.id.imgErrorImage);
        headerText = (TextView) findViewById(R.id.txtHeadetText);
        descText = (TextView) findViewById(R.id.txtDesc);
        retryText = (TextView) findViewById(R.id.txtTapToRetry);
        guideImage = (ImageView) findViewById(R.id.imgGuideInfo);
        swipeRefreshLayout.setColorSchemeResources(R.color.solid_one, R.color.color_registered, R.color.color_completed);
        // Text is looked up by numeric key and becomes an empty string when the key is absent from
        // the cache.
        headerInfoText.setText(Appconstant.localLanguageList.get(148, ""));
        getSupportActionBar().setTitle("Group List");

        Bundle extras = getIntent().getExtras();
        // finish() does not end onCreate, so with no extras the rest of setup still runs, with
        // groupId 0 and an empty name.
        if (extras != null) {
            groupId = extras.getInt("group_id");
            groupName = extras.getString("group_name");
            groupRole = extras.getString("group_role");
        } else {
            finish();
        }

        // The toolbar is set up again here, and the title set earlier is replaced by the group
        // name; "" + groupName turns a missing name extra (null) into the text "null".
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        assert actionBar != null;
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setTitle("" + groupName);

        // Uses the subclass below so that an IndexOutOfBoundsException during layout is caught
        // instead of reaching the RecyclerView.
        layoutManager = new SafeLinearLayoutManager(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        // When no values are stored, "x" is sent for the user and token and "en" for the
        // language.
        sharedPreferences = getApplicationContext().getSharedPreferences("startweb_local_pref", MODE_PRIVATE);
        userId = sharedPreferences.getString("extra_user_id", "x");
        accessToken = sharedPreferences.getString("extra_access_token", "x");
        langCode = sharedPreferences.getString("extra_current_lngcode", "en");

        // Starts with the empty list; rows appear only after fetchModules adds items and notifies.
        adapter = new AdapterManageGroupModule(ActivityManageGroupModule.this, moduleList);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener(new AdapterManageGroupModule.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (view != null) {
                    // Skips clicks that have no adapter position, for example while rows are being
                    // rebound, so moduleList.get is not called with NO_POSITION.
                    if (position != RecyclerView.NO_POSITION) {
                        GroupModuleForAcessModel.ModuleListAccess ro = moduleList.get(position);

                        // Passes the module fields plus the group id and name that were read from
                        // this activity's own extras.
                        Intent intent = new Intent(ActivityManageGroupModule.this, ActivityGroupModuleManageViewAddEditDelete.class);
                        intent.putExtra("name", ro.getName());
                        intent.putExtra("short_desc", ro.getShortDesc());
                        intent.putExtra("image", ro.getImage());
                        intent.putExtra("group_id", groupId);
                        intent.putExtra("module_id", ro.getModuleId());
                        intent.putExtra("cat_module_id", ro.getCatModuleId());
                        intent.putExtra("group_name", groupName);
                        startActivity(intent);
                    }
                }
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // If the device is offline, the first check stops the spinner and shows the bar at
                // once; the posted runnable tests again on the next main-loop pass and only calls
                // fetchModules when online.
                swipeRefreshLayout.setRefreshing(true);

                if (!Utils.isNetworkAvailable(ActivityManageGroupModule.this)) {
                    swipeRefreshLayout.setRefreshing(false);
                    Utils.ShowLongSnakeBarForFeedList(ActivityManageGroupModule.this, 1);
                }
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (Utils.isNetworkAvailable(ActivityManageGroupModule.this)) {
                            fetchModules();
                        } else {
                            swipeRefreshLayout.setRefreshing(false);
                            Utils.ShowLongSnakeBarForFeedList(ActivityManageGroupModule.this, 1);
                        }
                    }
                });
            }
        });

        loadModules();

        retryText.setOnClickListener(ActivityManageGroupModule.this);
        guideImage.setOnClickListener(ActivityManageGroupModule.this);
        errorView.setOnClickListener(ActivityManageGroupModule.this);
    }

    @Override
    public void onClick(View view) {
        // The guide icon opens a dialog with three localized strings, while both the retry text
        // and a tap on the error panel rerun the full load.
        switch (view.getId()) {
            case R.id.imgGuideInfo:
                Utils.DialogForGuide(ActivityManageGroupModule.this, R.drawable.img_modules, Appconstant.localLanguageList.get(143, ""), Appconstant.localLanguageList.get(144, ""), Appconstant.localLanguageList.get(145, ""));
                break;
            case R.id.txtTapToRetry:
            case R.id.relative_error:
                loadModules();
                break;
        }
    }

    /**
     * When online, the swipe layout is hidden while the loader shows, and the callbacks make it
     * visible again; when offline, only the no-internet panel appears and no request is made.
     */
    private void loadModules() {
        if (Utils.isNetworkAvailable(ActivityManageGroupModule.this)) {
            hideError();
            loaderView.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
            fetchModules();
        } else {
            showError(1, "");
        }
    }

    /**
     * type 1 means no network, 2 a failed call, and 3 shows the server's own message; any other
     * value only shows the panel with whatever texts it already had.
     */
    private void showError(int type, String error) {
        retryText.setText(Appconstant.localLanguageList.get(197, ""));
        if (type == 1) {
            headerText.setText(Appconstant.localLanguageList.get(191, ""));
            descText.setText(Appconstant.localLanguageList.get(192, ""));
            errorImage.setImageResource(R.drawable.img_app_no_internet_conncted);
        } else if (type == 2) {
            headerText.setText(Appconstant.localLanguageList.get(193, ""));
            descText.setText(Appconstant.localLanguageList.get(194, ""));
            errorImage.setImageResource(R.drawable.img_app_something_went_wrong);
        } else if (type == 3) {
            // Type 3 hides the header text, and no branch in this class sets it visible again, so
            // a later type 1 or 2 error shows only the description and image.
            headerText.setVisibility(View.GONE);
            descText.setText(error);
            errorImage.setImageResource(R.drawable.img_no_found_common_all);
        }
        errorView.setVisibility(View.VISIBLE);
    }

    private void hideError() {
        errorView.setVisibility(View.GONE);
    }

    // Fetches the group's modules from the server
    void fetchModules() {
        // The header value is computed from the same four values concatenated; for example user
        // "x", token "x", language "en" and group 5 give "xxen5" before Utils.calculateHeader is
        // applied.
        moduleCall = APIclient.getClient().create(QuasabexAPI.class).GetGroupModuleForAccessList(Utils.calculateHeader(userId + accessToken + langCode + groupId), userId, accessToken, langCode, groupId);
        moduleCall.enqueue(new Callback<GroupModuleForAcessModel>() {
            @Override
            public void onResponse(Call<GroupModuleForAcessModel> call, Response<GroupModuleForAcessModel> response) {
                try {
                    loaderView.setVisibility(View.GONE);
                    // Clearing first means old rows disappear on every response, including error
                    // and logout outcomes.
                    moduleList.clear();
                    adapter.notifyDataSetChanged();
                    if (response.isSuccessful()) {
                        // msgcode 1 carries data, 0 a message to show, 99 triggers
                        // Utils.UserPrefLogout, and 100 forces a restart; any other code leaves
                        // the empty list with no error panel.
                        if (response.body().getMsgcode() == 1) {
                            masterCatId = response.body().getMaster_cat_id();
                            if (response.body().getModuleListAccess().size() > 0) {
                                hideError();
                                moduleList.addAll(response.body().getModuleListAccess());
                                adapter.notifyDataSetChanged();
                            } else {
                                // A successful code with an empty module list is shown the same
                                // way as a server-side message.
                                showError(3, response.body().getMessage());
                            }
                        } else if (response.body().getMsgcode() == 0) {
                            showError(3, response.body().getMessage());
                        } else if (response.body().getMsgcode() == 99) {
                            Utils.UserPrefLogout(getApplicationContext());
                        } else if (response.body().getMsgcode() == 100) {
                            Utils.showToastShort(response.body().getMessage(), ActivityManageGroupModule.this);
                            // Clearing the preferences removes the stored user id, token and
                            // language, so later reads fall back to "x", "x" and "en".
                            sharedPreferences.edit().clear().apply();
                            finish();
                            Intent intent = new Intent(ActivityManageGroupModule.this, SplashScreenActivity.class);
                            // NEW_TASK with CLEAR_TASK removes every activity in the task, so back
                            // cannot return here after the splash screen.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    } else {
                        showError(2, "");
                    }
                } catch (Exception e) {
                    // Exceptions inside the handler, such as a null body on a successful status,
                    // are shown as the generic failure panel.
                    showError(2, "");
                    e.printStackTrace();
                }
                // Runs after every non-throwing outcome, so the spinner stops and the list area
                // returns even after an error.
                swipeRefreshLayout.setRefreshing(false);
                swipeRefreshLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(Call<GroupModuleForAcessModel> call, Throwable t) {
                // A call cancelled by onDestroy also reaches onFailure; skipping it avoids
                // touching the views of an activity that is being destroyed.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    showError(2, "");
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
        // Cancelling stops the callback from running after the activity is gone.
        if (moduleCall != null) {
            moduleCall.cancel();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The home arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (item.getItemId() == R.id.action_edit) {
            // masterCatId is sent as is, so it is 0 if no successful response has arrived yet.
            Intent intent = new Intent(ActivityManageGroupModule.this, ActivityGroupModulesActiveInactive.class);
            intent.putExtra("group_id", groupId);
            intent.putExtra("group_name", groupName);
            intent.putExtra("master_cat_id", masterCatId);
            startActivity(intent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated edit menu visible.
        getMenuInflater().inflate(R.menu.menu_edit, menu);
        return true;
    }

    //The following class overrides the default behaviour of LinearLayoutManager to handle the IndexOutOfBounds exception
    class SafeLinearLayoutManager extends LinearLayoutManager {

        public SafeLinearLayoutManager(Context context) {
            super(context);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                // When the exception occurs it is only logged, and that layout pass ends without
                // rethrowing.
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Plays the reverse of the opening transition whenever the activity pauses.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }
}
