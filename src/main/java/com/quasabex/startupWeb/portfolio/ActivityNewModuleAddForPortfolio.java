/*
 * Shows a list of portfolio modules fetched from the server for one portfolio and lets the user
 * add one of them after confirming. The portfolio id and name come from the launching intent, and
 * the user id, access token and language code come from shared preferences. loadModules checks the
 * network and calls fetchModules, whose Retrofit callback refills the shared modules list behind
 * the adapter or shows one of three error layouts. An item click records selectedModule and opens
 * a confirmation dialog with purpose 0. The answer comes back to DialogConfirmationClickAction,
 * which posts the add request and reloads the list on success.
 */
package com.quasabex.startupWeb.portfolio;

import adapter.portfolio.AdapterPortfolioModuleAdd;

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
import model.portfolio.DataPortfolioUnListModule;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;
import util.Utils;

/**
 * Acts as its own click listener for the guide icon and error view, and as the confirmation dialog
 * listener, so both callbacks arrive on this instance.
 */
public class ActivityNewModuleAddForPortfolio extends AppCompatActivity implements View.OnClickListener, ConfirmationDialogListner {

    // Swallows IndexOutOfBoundsException thrown during layout when the data set changes underneath the RecyclerView
    final class SafeLinearLayoutManager extends LinearLayoutManager {
        SafeLinearLayoutManager(Context context) {
            super(context);
        }
        @Override
        public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            // When the exception is caught, the stack trace is printed and that layout pass ends
            // early instead of crashing the activity.
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }

    private SharedPreferences prefs;
    private Toolbar toolbar;

    private ImageView guideImage;
    private TextView headerText;

    private View loaderView;
    private View errorView;
    private ImageView errorImage;
    private TextView errorTitle;
    private TextView errorDesc;
    private TextView retryText;

    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private AdapterPortfolioModuleAdd adapter;
    private Call<DataPortfolioUnListModule> moduleCall;

    private String userId = "";
    private String accessToken = "";
    private String languageCode = "";
    private String portfolioName = "";
    private int portfolioId =0;

    /**
     * This list is handed to the adapter by reference, so fetchModules updates it in place with
     * clear and addAll rather than replacing it, and then notifies the adapter.
     */
    private ArrayList<DataPortfolioUnListModule.UnlistPortfolioModule> modules = new ArrayList<>();
    /**
     * Set to this in onCreate and passed to the confirmation dialog, so the user's choice is
     * delivered to DialogConfirmationClickAction.
     */
    private ConfirmationDialogListner dialogListener;

    private SqliteDB db;
    /**
     * Written on every item click before a dialog opens, and read later when the confirmation
     * result arrives.
     */
    private DataPortfolioUnListModule.UnlistPortfolioModule selectedModule = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate,R.anim.activity_close_scale);
        db = SqliteDB.getInstance(this);
        setContentView(R.layout.activity_new_module_add_for_portfolio);

        // Without extras the activity finishes right away, and no views, preferences or adapter
        // are set up.
        Bundle extras = getIntent().getExtras();
        if(extras!=null){
            portfolioId = extras.getInt("portfolio_id");
            portfolioName = extras.getString("portfolio_name");

            // The static language table is filled from SQLite only while it is empty, with column
            // 0 as the integer key and column 1 as the text. If the query throws, the trace is
            // printed and the table may stay empty, so later lookups return their "" fallback and
            // labels stay blank.
            if(Appconstant.localLanguageList.size()<=0){
                Appconstant.localLanguageList.clear();
                try{
                    Cursor c_cursor = db.ShowTableLngStrList();
                    if (c_cursor.getCount() > 0) {
                        c_cursor.moveToFirst();
                        while (!c_cursor.isAfterLast()) {
                            Appconstant.localLanguageList.put(c_cursor.getInt(0), c_cursor.getString(1));
                            c_cursor.moveToNext();
                        }
                    }
                } catch(Exception e){
                    e.printStackTrace();
                }
            }

            toolbar = (Toolbar) findViewById(R.id.toolbar);
            headerText = (TextView) findViewById(R.id.txtHeaderInfoText);

            guideImage = (ImageView)findViewById(R.id.imgGuideInfo);
            loaderView = findViewById(R.id.relative_loader);
            errorView = findViewById(R.id.relative_error);
            errorImage = (ImageView)findViewById(R.id.imgErrorImage);
            errorTitle =(TextView)findViewById(R.id.txtHeadetText);
            errorDesc =(TextView)findViewById(R.id.txtDesc);
            retryText = (TextView)findViewById(R.id.txtTapToRetry);

            recyclerView = (RecyclerView)findViewById(R.id.subgroupRecyclerView);

            setSupportActionBar(toolbar);
            dialogListener = this;
            getSupportActionBar().setTitle(portfolioName);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            // Every on-screen label in this class is looked up by an integer key in the shared
            // language table, with "" as the fallback.
            headerText.setText(Appconstant.localLanguageList.get(364,""));

            layoutManager = new SafeLinearLayoutManager(ActivityNewModuleAddForPortfolio.this);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(layoutManager);

            prefs = getApplicationContext().getSharedPreferences("startweb_local_pref", MODE_PRIVATE);
            // Missing preferences fall back to "x" for the user id and token and to "en" for the
            // language, and these values go into every request and header.
            userId = prefs.getString("extra_user_id", "x");
            accessToken = prefs.getString("extra_access_token", "x");
            languageCode = prefs.getString("extra_current_lngcode", "en");

            adapter = new AdapterPortfolioModuleAdd(this,modules);
            recyclerView.setAdapter(adapter);
            // The adapter starts with the empty list, and rows appear only after fetchModules
            // succeeds.
            adapter.notifyDataSetChanged();

            adapter.setOnItemClickListener(new AdapterPortfolioModuleAdd.OnItemClickListener() {
                @Override
                public final void onItemClick(View view, int position, int type){
                    // Type 0 asks for confirmation and type 1 shows the module guide.
                    if(position!=RecyclerView.NO_POSITION){
                        // The module is stored before either dialog opens, because the
                        // confirmation handler reads it asynchronously once the user answers.
                        selectedModule = modules.get(position);
                        if(type==0){
                            // Purpose id 0 must match the check in DialogConfirmationClickAction,
                            // or the answer is ignored.
                            Utils.DialogForConfirmationRequest(ActivityNewModuleAddForPortfolio.this, R.drawable.img_quasabex_logo_color_small,
                                    Appconstant.localLanguageList.get(334,""), Appconstant.localLanguageList.get(335,""),
                                    Appconstant.localLanguageList.get(327,""), Appconstant.localLanguageList.get(328,""), 0, dialogListener);
                        } else if(type==1){
                            Utils.DialogForGuide(ActivityNewModuleAddForPortfolio.this, R.drawable.img_quasabex_logo_color_small, selectedModule.getName(),
                                    selectedModule.getGuide(), selectedModule.getVideoUrl());
                        }
                    }
                }
            });


            errorView.setOnClickListener(this);
            // The first load starts here, and tapping the error view repeats it through onClick.
            loadModules();
            guideImage.setOnClickListener(this);
        } else {
            finish();
        }
    }

    /**
     * With no network it shows error type 1 and makes no request. Otherwise it hides any error,
     * shows the loader and starts the fetch.
     */
    private void loadModules(){
        if(Utils.isNetworkAvailable(this)){
            hideError();
            loaderView.setVisibility(View.VISIBLE);
            fetchModules();
        } else {
            showError(1, "");
        }
    }
    /**
     * Type 1 is used when no network is available, type 2 for HTTP failures, parse exceptions and
     * network failures, and type 3 for a message returned by the server.
     */
    private void showError(int errorType, String errorMsg){
        retryText.setText(Appconstant.localLanguageList.get(197,""));
        if(errorType == 1){
            errorTitle.setText(Appconstant.localLanguageList.get(191,""));
            errorDesc.setText(Appconstant.localLanguageList.get(192,""));
            errorImage.setImageResource(R.drawable.img_app_no_internet_conncted);
        } else if(errorType==2){
            errorTitle.setText(Appconstant.localLanguageList.get(193,""));
            errorDesc.setText(Appconstant.localLanguageList.get(194,""));
            errorImage.setImageResource(R.drawable.img_app_something_went_wrong);
        } else if(errorType==3){
            // Type 3 hides the title and puts the server's message in the description.
            errorTitle.setVisibility(View.GONE);
            errorDesc.setText(errorMsg);
            errorImage.setImageResource(R.drawable.img_no_found_common_all);
        }
        // The retry text is set above and the whole error view is shown for every type, so tapping
        // anywhere on it calls loadModules.
        errorView.setVisibility(View.VISIBLE);
    }
    private void hideError(){
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.imgGuideInfo:
                Utils.DialogForGuide(ActivityNewModuleAddForPortfolio.this, R.drawable.img_quasabex_logo_color_small,
                        Appconstant.localLanguageList.get(365,""),
                        Appconstant.localLanguageList.get(366,""),
                        Appconstant.localLanguageList.get(367,""));
                break;
            // The error view itself is the retry target.
            case R.id.relative_error:
                loadModules();
                break;
        }
    }

    /**
     * The header is computed from the plain string concatenation
     * userId+accessToken+portfolioId+languageCode. For example, user "7", token "ab", portfolio 12
     * and language "en" give "7ab12en". The new call is stored in moduleCall so onDestroy can
     * cancel it.
     */
    final void fetchModules(){
        moduleCall = APIclient.getClient().create(QuasabexAPI.class)
                .GetModuleForAddManagePortfolio(Utils.calculateHeader(userId+accessToken+portfolioId+languageCode),
                        userId, accessToken, languageCode, portfolioId);

        moduleCall.enqueue(new Callback<DataPortfolioUnListModule>() {
            @Override
            public final void onResponse(Call<DataPortfolioUnListModule> call, Response<DataPortfolioUnListModule> response) {
                // The loader is hidden on every response before the body is examined.
                loaderView.setVisibility(View.GONE);
                // Any exception while reading the body is turned into error type 2 inside this
                // catch.
                try{
                    if(response.isSuccessful()){
                        if(response.body().getMsgcode()==1){
                            // An empty module list with msgcode 1 shows the server message as
                            // error type 3 instead of an empty list.
                            if(response.body().getUnlistPortfolioModules().size()>0){
                                modules.clear();
                                modules.addAll(response.body().getUnlistPortfolioModules());
                                adapter.notifyDataSetChanged();
                            } else {
                                showError(3, response.body().getMessage());
                            }
                        } else if(response.body().getMsgcode()==0){
                            showError(3, response.body().getMessage());
                        } else if(response.body().getMsgcode()==99){
                            // Msgcode 99 passes control to Utils.UserPrefLogout with the
                            // application context.
                            Utils.UserPrefLogout(getApplicationContext());
                        } else if(response.body().getMsgcode()==100){
                            Utils.showToastShort(response.body().getMessage(),ActivityNewModuleAddForPortfolio.this);
                            // Msgcode 100 shows the server message, clears all local preferences,
                            // finishes this screen and starts the splash screen in a new task that
                            // replaces the current one.
                            prefs.edit().clear().apply();
                            finish();

                            Intent i = new Intent(ActivityNewModuleAddForPortfolio.this, SplashScreenActivity.class);
                            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(i);
                        }
                    } else {
                        showError(2,"");
                    }
                } catch (Exception e){
                    showError(2,"");
                    e.printStackTrace();
                }
            }
            @Override
            public final void onFailure(Call<DataPortfolioUnListModule> call, Throwable t) {
                // A cancelled call, such as one cancelled in onDestroy, ends silently, so no views
                // are touched after the activity is gone.
                if(!call.isCanceled()){
                    t.printStackTrace();
                    showError(2,"");
                    if(loaderView!=null){
                        loaderView.setVisibility(View.GONE);
                    }
                }
            }
        });
    }


    @Override
    public void onDestroy() {
        // This cancels only the latest list request, and its callback then takes the cancelled
        // branch of onFailure.
        if(moduleCall!=null)
            moduleCall.cancel();
        super.onDestroy();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar up arrow acts the same as the back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void DialogConfirmationClickAction(boolean Choice, int purposeid) {
        if(purposeid==0){
            if(Choice){
                if(Utils.isNetworkAvailable(this)){
                    // The selected module is copied into a final local, and that copy is used to
                    // build the request.
                    final DataPortfolioUnListModule.UnlistPortfolioModule currentModule = selectedModule;

                    Utils.hideKeyboard(this);
                    Utils.ShowProgressDialog(this,Appconstant.localLanguageList.get(950,""));

                    QuasabexAPI api = APIclient.getClient().create(QuasabexAPI.class);
                    // This header concatenates userId, accessToken, portfolioId, the module's
                    // isPublic value and languageCode, in that order. The sub-category id goes
                    // only into the parameters, not the header.
                    Call<SimpleMsgModel> reqCall = api.AddNewPortfolioModule(Utils.calculateHeader(userId+accessToken+portfolioId
                            +currentModule.getIsPublic()+languageCode),
                            userId, accessToken, languageCode, portfolioId, currentModule.getSubCatId(),
                            currentModule.getIsPublic());

                    reqCall.enqueue(new Callback<SimpleMsgModel>() {
                        @Override
                        public final void onResponse(Call<SimpleMsgModel> call, Response<SimpleMsgModel> response) {
                            // The progress dialog shown before the request is closed first in
                            // every response path.
                            Utils.HideProgressDialog();
                            try{
                                if(response.isSuccessful()){
                                    if(response.body().getMsgcode() == 1){
                                        // On success fetchModules is called directly rather than
                                        // through loadModules, so no network check runs and the
                                        // loader view is not shown for this reload.
                                        fetchModules();
                                    } else {
                                        Utils.showToastShortForErrorOccured(ActivityNewModuleAddForPortfolio.this);
                                    }
                                } else {
                                    Utils.showToastShortForErrorOccured(ActivityNewModuleAddForPortfolio.this);
                                }
                            } catch (Exception e){
                                e.printStackTrace();
                                Utils.showToastShortForErrorOccured(ActivityNewModuleAddForPortfolio.this);
                            }
                        }
                        @Override
                        public final void onFailure(Call<SimpleMsgModel> call, Throwable t) {
                            // The progress dialog is closed even for a cancelled call, but the
                            // error toast appears only when the call was not cancelled.
                            Utils.HideProgressDialog();
                            if(!call.isCanceled()){
                                t.printStackTrace();
                                Utils.showToastShortForErrorOccured(ActivityNewModuleAddForPortfolio.this);
                            }
                        }
                    });
                } else {
                    Utils.showToastShortForNoInternet(ActivityNewModuleAddForPortfolio.this);
                }
            }
        }
    }

    @Override
    public void onPause(){
        super.onPause();
        // This pairs with the open animation in onCreate to play the exit transition.
        overridePendingTransition(R.anim.activity_open_scale,R.anim.activity_close_translate);
    }
}
