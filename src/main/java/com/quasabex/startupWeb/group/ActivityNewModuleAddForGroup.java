/*
 * Shows the modules the server returns for one group and lets the user add one of them to that
 * group. onCreate reads the group id and name from the intent extras and fills the shared
 * language-string cache from SQLite if it is empty. It then binds a RecyclerView and adapter over
 * subCatList and calls loadModules, which checks the network and runs fetchModules, a Retrofit
 * call that fills the list or shows the error panel. Tapping an item with action 0 opens a
 * confirmation dialog; its answer comes back through DialogConfirmationClickAction, which posts
 * the add request and refetches on success. selectedSubCat carries the tapped module from the
 * click to the confirmation, and getUnlistModuleCall is kept so onDestroy can cancel it.
 */
package com.quasabex.startupWeb.group;

import adapter.group.AdapterGroupModuleAdd;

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

import database.SqliteDB;

import java.util.ArrayList;

import listener.ConfirmationDialogListner;

import model.SimpleMsgModel;
import model.group.DataGroupRemaiingModuleList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;
import util.Utils;

/**
 * Implements View.OnClickListener for the guide icon and the error panel, and
 * ConfirmationDialogListner so the confirmation dialog can report the user's answer back to this
 * screen.
 */
public class ActivityNewModuleAddForGroup extends AppCompatActivity implements View.OnClickListener, ConfirmationDialogListner {

    private Toolbar toolbar;
    private SharedPreferences prefs;
    /**
     * Empty until onCreate reads them from shared preferences, where a missing id or token becomes
     * "x" and a missing language becomes "en".
     */
    private String user_id = "", access_token = "", current_language_code = "";
    private LinearLayoutManager layoutManager;

    private SqliteDB database;

    private TextView headerInfoText;

    private String groupName = "";
    /**
     * Stays 0 until onCreate reads the extras; Bundle.getInt also gives 0 when the "group_id" key
     * is absent.
     */
    private int groupId = 0;

    private ImageView guideInfoIcon;

    private RecyclerView recyclerView;
    private AdapterGroupModuleAdd adapter;

    /**
     * Holds the most recent list request so onDestroy can cancel it; each fetchModules call
     * overwrites it, so only the latest one is cancelled.
     */
    private Call<DataGroupRemaiingModuleList> getUnlistModuleCall;

    private View relativeLoader, relativeError;
    private ImageView errorIcon;
    private TextView errorHeader, errorDescription, errorActionText;

    /**
     * The same list object is handed to the adapter; fetchModules changes it in place with clear
     * and addAll and then notifies the adapter.
     */
    private ArrayList<DataGroupRemaiingModuleList.UnlistModule> subCatList = new ArrayList<>();

    /**
     * Set to this in onCreate and passed to the confirmation dialog, which reports the answer
     * through DialogConfirmationClickAction.
     */
    private ConfirmationDialogListner confirmationDialogListner;
    /**
     * Written on every item click and read when the confirmation returns, so a later click
     * replaces an earlier pending choice.
     */
    private DataGroupRemaiingModuleList.UnlistModule selectedSubCat = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);

        //------------------------set up database------------------------------------------------------------
        database = SqliteDB.getInstance(this);


        //---------------------- getting intent values----------------------------------------------------
        setContentView(R.layout.activity_new_module_add_for_group);
        // Without extras the activity finishes and returns before any view is looked up, so no
        // later step in onCreate runs.
        Bundle bundle=getIntent().getExtras();
        if(bundle!=null)
        {
            groupId=bundle.getInt("group_id");
            groupName=bundle.getString("group_name");
        }
        else
        {
            finish();
            return;
        }

        // getting language string from local if absent----------------------------------------------------
        if(Appconstant.localLanguageList.size()<=0)
        {
            // The cache is filled only when it is empty, and the activities that share Appconstant
            // reuse it.
            Appconstant.localLanguageList.clear();
            Cursor cur;
            try
            {
                // Column 0 is read as the integer key and column 1 as the text. If an exception
                // occurs it is printed and the cache may stay partly filled, so lookups with a ""
                // default then return empty text.
                cur = database.ShowTableLngStrList();
                if(cur.getCount()>0)
                {
                    for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext())
                    {
                        Appconstant.localLanguageList.put(cur.getInt(0),cur.getString(1));
                    }
                }
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }


        //--------------------initializing UI views-----------------------------------------------------
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        headerInfoText = (TextView) findViewById(R.id.txtHeaderInfoText);
        guideInfoIcon = (ImageView) findViewById(R.id.imgGuideInfo);
        relativeLoader = findViewById(R.id.relative_loader);
        relativeError = findViewById(R.id.relative_error);
        errorIcon=(ImageView)findViewById(R.id.imgErrorImage);
        errorHeader=(TextView)findViewById(R.id.txtHeadetText);
        errorDescription=(TextView)findViewById(R.id.txtDesc);
        errorActionText=(TextView)findViewById(R.id.txtTapToRetry);

        recyclerView=(RecyclerView) findViewById(R.id.subgroupRecyclerView);

        setSupportActionBar(toolbar);

        confirmationDialogListner=this;

        //getting data from intent-------------------------------------------------------------------------
        getSupportActionBar().setTitle(groupName);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //------------------------config UI-----------------------------------------------------------------
        headerInfoText.setText(Appconstant.localLanguageList.get(364,""));

        // Uses the inner layout manager, which swallows IndexOutOfBoundsException during layout.
        layoutManager= new SafeLinearLayoutManager(ActivityNewModuleAddForGroup.this);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);

        // getting access token etc value----------------------------------------------------------------------
        prefs = getApplicationContext().getSharedPreferences("startweb_local_pref", Context.MODE_PRIVATE);
        user_id = prefs.getString("extra_user_id", "x");
        access_token = prefs.getString("extra_access_token", "x");
        current_language_code = prefs.getString("extra_current_lngcode", "en");

        // The adapter gets the backing list and one localized string taken from the cache.
        adapter=new AdapterGroupModuleAdd(ActivityNewModuleAddForGroup.this,subCatList, Appconstant.localLanguageList.get(274,""));
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        adapter.setOnItemClickListener(new AdapterGroupModuleAdd.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, int clickAction)
            {
                // An item whose adapter position is gone reports NO_POSITION; returning early
                // keeps subCatList.get from being called with -1.
                if(position==RecyclerView.NO_POSITION)
                {
                    return;
                }

                selectedSubCat=subCatList.get(position);

                // clickAction 0 asks for confirmation before adding the module. clickAction 1
                // shows the module's own name, guide text and video URL in a guide dialog. Any
                // other value does nothing.
                if(clickAction==0)
                {
                    // Request code 0 is the only code DialogConfirmationClickAction acts on, so
                    // the two values must stay in step.
                    Utils.DialogForConfirmationRequest(ActivityNewModuleAddForGroup.this,R.drawable.img_quasabex_logo_color_small,Appconstant.localLanguageList.get(334,""), Appconstant.localLanguageList.get(335,""),Appconstant.localLanguageList.get(327,""),Appconstant.localLanguageList.get(328,""), 0, confirmationDialogListner);

                }
                else if(clickAction==1)
                {
                    Utils.DialogForGuide(ActivityNewModuleAddForGroup.this,R.drawable.img_quasabex_logo_color_small,selectedSubCat.getName(),selectedSubCat.getGuide(),selectedSubCat.getVideoUrl());
                }
            }
        });




        //-----------------getting page data----------------------------------------------------------------------------------------
        loadModules();

        //----------------------OnClickListener----------------------------------------------------------
        relativeError.setOnClickListener(this);
        guideInfoIcon.setOnClickListener(this);

    }

    /**
     * Entry point for both the first load and a retry: it hides the error panel and shows the
     * loader only when the network is up.
     */
    private void loadModules()
    {
        if(Utils.isNetworkAvailable(ActivityNewModuleAddForGroup.this))
        {
            hideErrorView();
            relativeLoader.setVisibility(View.VISIBLE);

            fetchModules();
        }
        else
        {
            // Offline, the no-internet panel appears and no request is made; tapping the panel
            // calls loadModules again.
            showErrorState(1,"");
        }
    }

    /**
     * The message argument is used only by type 3; types 1 and 2 take their texts from the
     * language cache.
     */
    private void showErrorState(int type, String message) {
        //type 1 == no internet
        //type 2 == somethng went wrong
        //type 3 == no module Found

        errorActionText.setText(Appconstant.localLanguageList.get(197,""));
        if(type==1)
        {
            errorHeader.setText(Appconstant.localLanguageList.get(191,""));
            errorDescription.setText(Appconstant.localLanguageList.get(192,""));
            errorIcon.setImageResource(R.drawable.img_app_no_internet_conncted);
        }
        else if(type==2)
        {
            errorHeader.setText(Appconstant.localLanguageList.get(193,""));
            errorDescription.setText(Appconstant.localLanguageList.get(194,""));
            errorIcon.setImageResource(R.drawable.img_app_something_went_wrong);
        }
        else if(type==3)
        {
            // Type 3 hides the header and shows the server's message as the description instead.
            errorHeader.setVisibility(View.GONE);
            errorDescription.setText(message);
            errorIcon.setImageResource(R.drawable.img_no_found_common_all);
        }
        relativeError.setVisibility(View.VISIBLE);
    }

    private void hideErrorView() {
        relativeError.setVisibility(View.GONE);
    }

    /**
     * Two views are wired to this handler in onCreate: the guide icon and the error panel.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.imgGuideInfo:
                Utils.DialogForGuide(ActivityNewModuleAddForGroup.this,R.drawable.img_quasabex_logo_color_small,Appconstant.localLanguageList.get(365,""),Appconstant.localLanguageList.get(366,""),Appconstant.localLanguageList.get(367,""));
                break;
            // The whole error panel acts as a retry button.
            case R.id.relative_error:
                loadModules();
                break;

        }
    }


    /**
     * The header value comes from concatenating the same fields sent as parameters, in the order
     * user_id, access_token, groupId, language. For example, "12", "ab", 5 and "en" give "12ab5en"
     * as the input to Utils.calculateHeader.
     */
    final void fetchModules()
    {
        getUnlistModuleCall= APIclient.getClient().create(QuasabexAPI.class).GetModuleForAddManage(Utils.calculateHeader(user_id+access_token+groupId+current_language_code),user_id,access_token,current_language_code,groupId);
        getUnlistModuleCall.enqueue(new Callback<DataGroupRemaiingModuleList>() {
            @Override
            public void onResponse(Call<DataGroupRemaiingModuleList> call, Response<DataGroupRemaiingModuleList> response)
            {
                // The loader is hidden first so it disappears whatever the outcome.
                relativeLoader.setVisibility(View.GONE);
                try
                {
                    if(response.isSuccessful())
                    {
                        // The server's msgcode picks the branch. 1 with modules fills the list,
                        // while 1 with no modules and 0 both show the server message. 99 calls
                        // Utils.UserPrefLogout, and 100 resets the app. Any other code only hides
                        // the loader.
                        if(response.body().getMsgcode()==1)
                        {
                            // A non-empty result replaces the old contents completely rather than
                            // appending to them.
                            if(response.body().getUnlistModules().size()>0)
                            {
                                subCatList.clear();
                                subCatList.addAll(response.body().getUnlistModules());
                                adapter.notifyDataSetChanged();
                            }
                            else
                            {
                                showErrorState(3,response.body().getMessage());
                            }
                        }
                        else if(response.body().getMsgcode()==0)
                        {
                            showErrorState(3,response.body().getMessage());
                        }
                        else if(response.body().getMsgcode()==99)
                        {
                            // Only Utils.UserPrefLogout runs here; the screen itself stays open.
                            Utils.UserPrefLogout(getApplicationContext());
                        }
                        else if(response.body().getMsgcode()==100)
                        {
                            Utils.showToastShort(response.body().getMessage(),ActivityNewModuleAddForGroup.this);
                            // Preferences are cleared before finishing. The splash screen then
                            // starts with CLEAR_TASK and NEW_TASK, which empties the existing task
                            // so the splash becomes its root.
                            prefs.edit().clear().apply();
                            finish();

                            Intent i = new Intent(ActivityNewModuleAddForGroup.this, SplashScreenActivity.class);
                            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                                    | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(i);
                        }
                    }
                    else
                    {
                        showErrorState(2,"");
                    }
                }
                catch(Exception e)
                {
                    showErrorState(2,"");
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<DataGroupRemaiingModuleList> call, Throwable t)
            {
                // A request cancelled in onDestroy also ends up in onFailure, so the views are
                // still touched after destruction starts.
                if(relativeLoader!=null) relativeLoader.setVisibility(View.GONE);
                showErrorState(2,"");
                // A cancelled call still shows the error panel; only the stack trace is skipped.
                if (!call.isCanceled())
                {
                    t.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Cancelling makes Retrofit call onFailure with isCanceled true instead of delivering a
        // late response.
        if(getUnlistModuleCall!=null) getUnlistModuleCall.cancel();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            // The toolbar's up arrow acts like the back button, and returning true marks the menu
            // event as handled.
            case android.R.id.home:

                onBackPressed();

                break;
            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }


    // Custom linear layout Manager for handling runtime exceptions
    final class SafeLinearLayoutManager extends LinearLayoutManager
    {
        SafeLinearLayoutManager(Context context){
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
     * Acts only on request code 0 with a yes answer; a no answer or any other code does nothing.
     */
    @Override
    public void DialogConfirmationClickAction(boolean isYes, int requestCode)
    {
        if(requestCode==0)
        {
            if(isYes)
            {
                if(Utils.isNetworkAvailable(ActivityNewModuleAddForGroup.this))
                {
                    // A local copy keeps the module fixed for this request even if another tap
                    // changes selectedSubCat before the callback runs.
                    DataGroupRemaiingModuleList.UnlistModule subCat=selectedSubCat;

                    Utils.hideKeyboard(ActivityNewModuleAddForGroup.this);

                    Utils.ShowProgressDialog(ActivityNewModuleAddForGroup.this,Appconstant.localLanguageList.get(950,""));
                    // This header puts isPublic before subCatId and groupId last, an order that
                    // differs from the parameter order of the API call. For example, "12", "ab",
                    // 1, 7, "en", 5 give "12ab17en5".
                    String header = Utils.calculateHeader(user_id + access_token+subCat.getIsPublic()+ subCat.getSubCatId()+current_language_code+groupId);

                    APIclient.getClient().create(QuasabexAPI.class).AddNewGropuModule(header,user_id,access_token,current_language_code,groupId,subCat.getSubCatId(),subCat.getIsPublic()).enqueue(new Callback<SimpleMsgModel>() {
                        @Override
                        public void onResponse(Call<SimpleMsgModel> call, Response<SimpleMsgModel> response)
                        {
                            Utils.HideProgressDialog();
                            try
                            {
                                if(response.isSuccessful())
                                {
                                    if(response.body().getMsgcode()==1)
                                    {
                                        // On success the list is fetched again so it shows the
                                        // server's state after the add.
                                        fetchModules();
                                    }
                                    else
                                    {
                                        Utils.showToastShortForErrorOccured(ActivityNewModuleAddForGroup.this);
                                    }
                                }
                                else
                                {
                                    Utils.showToastShortForErrorOccured(ActivityNewModuleAddForGroup.this);
                                }
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                                Utils.showToastShortForErrorOccured(ActivityNewModuleAddForGroup.this);
                            }
                        }

                        @Override
                        public void onFailure(Call<SimpleMsgModel> call, Throwable t)
                        {
                            // The progress dialog shown before the request is hidden in both
                            // callbacks, including after a cancel.
                            Utils.HideProgressDialog();
                            if (call.isCanceled())
                            {
                            }
                            else
                            {
                                t.printStackTrace();
                                Utils.showToastShortForErrorOccured(ActivityNewModuleAddForGroup.this);
                            }
                        }
                    });
                }
                else
                {
                    Utils.showToastShortForNoInternet(ActivityNewModuleAddForGroup.this);
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The reverse transition runs on pause, matching the one set at the start of onCreate.
        overridePendingTransition(R.anim.activity_open_scale,R.anim.activity_close_translate);
    }

}
