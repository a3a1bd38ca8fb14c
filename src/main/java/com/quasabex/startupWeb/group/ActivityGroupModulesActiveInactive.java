/*
 * Shows the modules of one group, split into an active and an inactive section, and lets the user
 * switch a module's status after confirming. onCreate reads the group from the intent extras and
 * the credentials from shared preferences, then calls loadModules, which leads to fetchModuleList.
 * That method rebuilds moduleList, the list the adapter also holds, from the server reply. A row
 * tap stores selectedModule and selectedPosition, then opens a confirmation dialog.
 * DialogConfirmationClickAction reads those two fields, so a tap must come before it. A confirmed
 * change calls the status API and then fetches the whole list again.
 */
package com.quasabex.startupWeb.group;

import adapter.group.AdapterManageModules;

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
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.allother.SplashScreenActivity;

import database.SqliteDB;

import java.util.ArrayList;

import listener.ConfirmationDialogListner;

import model.SimpleMsgModel;
import model.group.DataGroupModule;
import model.group.DataGroupModule.AllGroupModuleList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;
import util.Utils;

/**
 * The activity is its own click listener and its own dialog listener, so one instance handles the
 * add and retry taps and the confirmation result.
 */
public class ActivityGroupModulesActiveInactive extends AppCompatActivity implements View.OnClickListener,ConfirmationDialogListner{

    /**
     * Filled from shared preferences in onCreate and sent with every request, both as parameters
     * and as the input to the hashed header.
     */
    String   userId = "", accessToken = "", languageCode = "";
    View loader;
    Toolbar toolbar;
    RecyclerView recyclerView;
    String groupName="";
    int groupId= 0;
    LinearLayoutManager layoutManager;
    RelativeLayout addModulesLayout;
    TextView addModulesText;
    SqliteDB db;
    SharedPreferences prefs;
    /**
     * The same instance is handed to the adapter, so it is only changed in place and never
     * reassigned. It holds section marker entries, so its positions do not match indexes in the
     * server's list.
     */
    ArrayList<AllGroupModuleList> moduleList=new ArrayList<>();
    View errorLayout;
    private ImageView errorImage;
    private TextView headerText, descText, retryText;
    AdapterManageModules adapter;
    /**
     * Holds only the latest list request so onDestroy can cancel it; the status-change request is
     * not kept here.
     */
    Call<DataGroupModule> moduleCall;
    ConfirmationDialogListner dialogListener;
    /**
     * Set by the row click listener and read later by DialogConfirmationClickAction.
     */
    AllGroupModuleList selectedModule=null;
    int selectedPosition=0;
    SwipeRefreshLayout swipeRefresh;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Entry animation; onPause sets the matching exit pair.
        overridePendingTransition(R.anim.activity_open_translate,R.anim.activity_close_scale);
        db = SqliteDB.getInstance(this);
        // localLanguageList is static and shared, so it is loaded from SQLite only when it is
        // still empty. Each row maps the int in column 0 to the string in column 1.
        if (Appconstant.localLanguageList.size() <= 0) {
            Appconstant.localLanguageList.clear();
            try {
                // Any failure is only logged. The map then stays empty and every lookup below
                // falls back to its "" default.
                Cursor cursor = db.ShowTableLngStrList();
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    while (cursor.isAfterLast() == false) {
                        Appconstant.localLanguageList.put(cursor.getInt(0), cursor.getString(1));
                        cursor.moveToNext();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        setContentView(R.layout.activity_group_modules_active_inactive);

        // Without extras the activity finishes right away and binds no views.
        Bundle extras=getIntent().getExtras();
        if(extras!=null)
        {
            // getInt gives 0 when the key is absent, so a missing id requests group 0.
            groupId=extras.getInt("group_id");
            groupName=extras.getString("group_name");
            toolbar=findViewById(R.id.toolbar);
            addModulesLayout=findViewById(R.id.relativeAddModules);
            addModulesText=findViewById(R.id.txtAddModules);
            recyclerView=findViewById(R.id.subgroupRecyclerView);
            loader=findViewById(R.id.relative_loader);
            errorLayout = findViewById(R.id.relative_error);
            errorImage = findViewById(R.id.imgErrorImage);
            headerText = findViewById(R.id.txtHeadetText);
            descText = findViewById(R.id.txtDesc);
            retryText = findViewById(R.id.txtTapToRetry);
            swipeRefresh=findViewById(R.id.mSwipeRefreshLayout);

            setSupportActionBar(toolbar);

            swipeRefresh.setColorSchemeResources(R.color.solid_one
                    , R.color.color_registered
                    , R.color.color_completed);
            // Keeps a reference to the activity itself, because inside the anonymous click
            // listener below `this` would mean the listener.
            dialogListener=this;
            // The title is the language string for key 264, a space, and the group name.
            getSupportActionBar().setTitle(Appconstant.localLanguageList.get(264,"")+" "+groupName);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            addModulesText.setText(Appconstant.localLanguageList.get(264,""));

            // The layout manager below tolerates the index errors RecyclerView can raise while
            // moduleList is rebuilt.
            layoutManager = new SafeLinearLayoutManager(this);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(layoutManager);

            prefs = getApplicationContext().getSharedPreferences("startweb_local_pref", Context.MODE_PRIVATE);
            // The "x" defaults are what is sent when nothing is stored.
            userId = prefs.getString("extra_user_id", "x");
            accessToken = prefs.getString("extra_access_token", "x");
            languageCode = prefs.getString("extra_current_lngcode", "en");

            // The adapter shares moduleList, so fetchModuleList only has to change the list and
            // notify.
            adapter=new AdapterManageModules(ActivityGroupModulesActiveInactive.this,moduleList);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            adapter.setOnItemClickListener(new AdapterManageModules.OnItemClickListener() {
                @Override
                public void onItemClick(int pos, int flag) {
                    // NO_POSITION is reported when the row is no longer bound, so the guard stops
                    // moduleList.get(-1).
                    if(pos!=RecyclerView.NO_POSITION)
                    {
                        selectedModule=moduleList.get(pos);
                        selectedPosition=pos;
                        // Only flags 0 and 1 ask for confirmation. The trailing 0 matches the only
                        // flag DialogConfirmationClickAction acts on.
                        if(flag==0 || flag==1) {
                            Utils.DialogForConfirmationRequest(
                                    ActivityGroupModulesActiveInactive.this,
                                    R.drawable.img_quasabex_logo_color_small,
                                    Appconstant.localLanguageList.get(332, ""),
                                    Appconstant.localLanguageList.get(333, ""),
                                    Appconstant.localLanguageList.get(327, ""),
                                    Appconstant.localLanguageList.get(328, ""),
                                    0,dialogListener);
                        }
                    }
                }
            });

            swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // When offline the spinner is stopped at once. Otherwise it keeps spinning
                    // until fetchModuleList's callback stops it.
                    swipeRefresh.setRefreshing(true);
                    if (!Utils.isNetworkAvailable(ActivityGroupModulesActiveInactive.this)) {
                        swipeRefresh.setRefreshing(false);
                        Utils.ShowLongSnakeBarForFeedList(ActivityGroupModulesActiveInactive.this, 1);
                    }
                    // The posted runnable checks the network again before fetching, so the earlier
                    // check only stops the spinner.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (Utils.isNetworkAvailable(ActivityGroupModulesActiveInactive.this)) {
                                hideErrorView();
                                fetchModuleList();
                            } else {
                                Utils.ShowLongSnakeBarForFeedList(ActivityGroupModulesActiveInactive.this, 1);
                            }
                        }
                    });
                }
            });

            // First load. It shows the full-screen loader rather than the swipe spinner.
            loadModules();

            addModulesLayout.setOnClickListener(this);
            errorLayout.setOnClickListener(this);

        }
        else
        {
            finish();
        }
    }
    /**
     * When online, the loader is shown and the swipe layout hidden until the response arrives.
     * When offline, the error view of type 1 is shown and nothing is fetched.
     */
    private void loadModules()
    {
        if (Utils.isNetworkAvailable(this)) {
            hideErrorView();
            loader.setVisibility(View.VISIBLE);
            swipeRefresh.setVisibility(View.GONE);
            fetchModuleList();
        } else {
            showError(1, "");
        }

    }
    /**
     * Type 1 is used when there is no network. Type 2 is used for a failed or unreadable response.
     * Type 3 shows the server's message in place of a fixed header and description.
     */
    private void showError(int type, String msg) {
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
            headerText.setVisibility(View.GONE);
            descText.setText(msg);
            errorImage.setImageResource(R.drawable.img_no_found_common_all);
        }


        // The error layout is also the retry button: onClick routes its tap back to loadModules.
        errorLayout.setVisibility(View.VISIBLE);
    }
    private void hideErrorView() {
        errorLayout.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        int id=v.getId();
        switch (id)
        {
            // Passes the same two extras that onCreate reads, so the next screen gets the same
            // group.
            case R.id.relativeAddModules:

                Intent intent=new Intent(ActivityGroupModulesActiveInactive.this,ActivityNewModuleAddForGroup.class);
                intent.putExtra("group_id",groupId);
                intent.putExtra("group_name",groupName);
                startActivity(intent);
                break;

            // Retrying repeats the network check and shows the loader again.
            case R.id.relative_error:
                loadModules();
                break;
        }

    }
    /**
     * The header hash covers the fields in the order userId, accessToken, languageCode, groupId.
     * For example, "7", "abc", "en" and 12 give the input "7abcen12".
     */
    final void fetchModuleList()
    {
        moduleCall = APIclient.getClient().create(QuasabexAPI.class)
                .GetModuleList(Utils.calculateHeader(userId + accessToken + languageCode + groupId),
                        userId, accessToken, languageCode, groupId);
        moduleCall.enqueue(new Callback<DataGroupModule>() {
            @Override
            public void onResponse(Call<DataGroupModule> call, Response<DataGroupModule> response) {
                // Hidden before the body is checked, so the loader goes away on every path, errors
                // included.
                loader.setVisibility(View.GONE);
                try
                {
                    if(response.isSuccessful())
                    {
                        // Msgcode 1 with rows rebuilds the list. Msgcode 1 with no rows, or
                        // msgcode 0, shows the server message. Msgcode 99 calls UserPrefLogout,
                        // and 100 clears the stored session. Any other code only hides the loader
                        // and restores the swipe layout.
                        if(response.body().getMsgcode()==1)
                        {
                            if(response.body().getAllGroupModuleList().size()>0)
                            {
                                // Splits by getIsDisable: 0 goes to active and anything else to
                                // inactive. Server order is kept within each section.
                                ArrayList<AllGroupModuleList> active=new ArrayList<>();
                                ArrayList<AllGroupModuleList> inActive=new ArrayList<>();

                                // Cleared only once a non-empty list has arrived, so the rows
                                // shown before survive any error path. For example, replies A(0),
                                // B(1), C(0) become [empty, A, C, null, B].
                                moduleList.clear();
                                for(int i=0;i<response.body().getAllGroupModuleList().size();i++)
                                {
                                    AllGroupModuleList moduleInput=response.body().getAllGroupModuleList().get(i);
                                    if(moduleInput.getIsDisable()==0)
                                    {
                                        active.add(moduleInput);
                                    }
                                    else
                                    {
                                        inActive.add(moduleInput);
                                    }
                                }

                                // an empty entry heads the active section, a null entry the inactive one
                                if(active.size()>0) {
                                    moduleList.add(new AllGroupModuleList());
                                    moduleList.addAll(active);
                                }
                                if(inActive.size()>0) {
                                    moduleList.add(null);
                                    moduleList.addAll(inActive);
                                }
                                // A full refresh is used because the markers and the split shift
                                // every position.
                                adapter.notifyDataSetChanged();

                            }
                            else {
                                showError(3,response.body().getMessage());
                            }
                        }
                        else if(response.body().getMsgcode()==0)
                        {
                            showError(3,response.body().getMessage());
                        }
                        else if(response.body().getMsgcode()==99)
                        {
                            // Unlike msgcode 100, this path leaves the activity open.
                            Utils.UserPrefLogout(getApplicationContext());
                        }
                        else if(response.body().getMsgcode()==100)
                        {
                            Utils.showToastShort(response.body().getMessage(), ActivityGroupModulesActiveInactive.this);
                            // Removes every value in this preferences file, credentials included,
                            // before the app is restarted.
                            prefs.edit().clear().apply();
                            finish();
                            Intent intent1 = new Intent(ActivityGroupModulesActiveInactive.this, SplashScreenActivity.class);
                            // CLEAR_TASK with NEW_TASK drops the whole back stack, so the splash
                            // screen becomes the only activity.
                            intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent1);
                        }
                    }
                    else
                    {
                        showError(2,"");
                    }

                }
                catch (Exception e)
                {
                    // Any exception while reading the body, such as a null body, is shown as the
                    // generic type 2 error.
                    showError(2,"");
                    e.printStackTrace();
                }
                // Runs after every response path, so a pull-to-refresh always ends and the list
                // area is shown again.
                swipeRefresh.setRefreshing(false);
                swipeRefresh.setVisibility(View.VISIBLE);

            }

            @Override
            public void onFailure(Call<DataGroupModule> call, Throwable t) {
                loader.setVisibility(View.GONE);
                // A call cancelled in onDestroy still reaches onFailure. This guard keeps it from
                // touching the screen being torn down.
                if (!call.isCanceled())
                {
                    t.printStackTrace();
                    showError(2,"");

                    swipeRefresh.setRefreshing(false);
                    swipeRefresh.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    @Override
    public void onDestroy() {
        // Cancels only the pending list request; a status-change request in flight still calls
        // back.
        if(moduleCall!=null)
        {
            moduleCall.cancel();
        }
        super.onDestroy();
    }

    // swallows the IndexOutOfBoundsException RecyclerView can throw while the list changes during layout
    final class SafeLinearLayoutManager extends LinearLayoutManager {
        SafeLinearLayoutManager(Context context) { super(context); }
        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts like the back button.
        if(item.getItemId()==android.R.id.home)
        {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void DialogConfirmationClickAction(boolean isYesClicked, int flag) {
        if(flag==0)
        {
            if(isYesClicked)
            {
                if(Utils.isNetworkAvailable(this))
                {
                    // This is the module saved by the last row tap, not one read again from the
                    // list.
                    AllGroupModuleList moduleInput=selectedModule;

                    // This header is hashed in a different order from fetchModuleList's: userId,
                    // accessToken, groupId, languageCode, then the module id.
                    APIclient.getClient().create(QuasabexAPI.class)
                            .ChangeGropuModuleStatus(Utils.calculateHeader(userId+accessToken+groupId+languageCode+moduleInput.getModuleId()),
                                    userId,accessToken,languageCode,groupId,moduleInput.getModuleId())
                            .enqueue(new Callback<SimpleMsgModel>() {
                                @Override
                                public void onResponse(Call<SimpleMsgModel> call, Response<SimpleMsgModel> response) {
                                    try
                                    {
                                        if(response.isSuccessful())
                                        {
                                            if(response.body().getMsgcode()==1)
                                            {
                                                // The loader is shown again because the whole list
                                                // is fetched afresh, and fetchModuleList's callback
                                                // hides it.
                                                loader.setVisibility(View.VISIBLE);
                                                fetchModuleList();
                                            }
                                            else
                                            {
                                                // Any msgcode other than 1 only shows a toast. The
                                                // list is not reloaded and keeps its current rows.
                                                Utils.showToastShortForErrorOccured(ActivityGroupModulesActiveInactive.this);
                                            }
                                        }
                                        else
                                        {
                                            Utils.showToastShortForErrorOccured(ActivityGroupModulesActiveInactive.this);
                                        }

                                    }
                                    catch (Exception e)
                                    {
                                        e.printStackTrace();
                                        Utils.showToastShortForErrorOccured(ActivityGroupModulesActiveInactive.this);
                                    }
                                }

                                @Override
                                public void onFailure(Call<SimpleMsgModel> call, Throwable t) {
                                    // Skips the toast for cancelled calls.
                                    if (!call.isCanceled())
                                    {
                                        t.printStackTrace();
                                        Utils.showToastShortForErrorOccured(ActivityGroupModulesActiveInactive.this);

                                    }
                                }
                            });
                }
                else
                {
                    Utils.showToastShortForNoInternet(this);
                }
            }
            else
            {
                if(moduleList.get(selectedPosition).getIsDisable()==1)
                {
                    moduleList.get(selectedPosition).setIsDisable(1);
                }
                else {
                    moduleList.get(selectedPosition).setIsDisable(0);
                }
                adapter.notifyItemChanged(selectedPosition);

            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Sets the exit animation pair, the counterpart to the one set in onCreate.
        overridePendingTransition(R.anim.activity_open_scale,R.anim.activity_close_translate);

    }
}
