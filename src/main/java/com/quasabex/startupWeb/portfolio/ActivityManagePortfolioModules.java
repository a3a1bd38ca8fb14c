/*
 * Shows the modules of one portfolio and, for admins only, lets a tapped module open the screen
 * for assigning follower access. onCreate loads the language cache, reads the portfolio id, name
 * and role from the extras, and sets up the toolbar, list, adapter and swipe refresh before
 * calling loadModules. loadModules swaps the list for a full-screen loader and calls fetchModules,
 * which sends one asynchronous request. Its callback refills moduleList, shows one of three error
 * states, or logs out or restarts at the splash screen for codes 99 and 100. moduleList is handed
 * to the adapter, and every change to it is followed by notifyDataSetChanged. The pending call is
 * stored so that onDestroy can cancel it.
 */
package com.quasabex.startupWeb.portfolio;

import adapter.portfolio.AdapterManagePortfolioModule;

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

import database.SqliteDB;

import java.util.ArrayList;

import model.portfolio.DataPortfolioModuleList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;
import util.Utils;

public class ActivityManagePortfolioModules extends AppCompatActivity implements View.OnClickListener {

    private RecyclerView moduleRecyclerView;
    private AdapterManagePortfolioModule adapter;
    private LinearLayoutManager layoutManager;
    private Toolbar toolbar;
    private SharedPreferences prefs;
    private SqliteDB database;
    /**
     * Each fetch stores its call here in place of the previous one, so onDestroy cancels only the
     * most recent request.
     */
    private Call<DataPortfolioModuleList> moduleCall;

    /**
     * Hidden while the full-screen loader is up, and made visible again after every response and
     * every failure that was not cancelled.
     */
    SwipeRefreshLayout swipeRefresh;
    private View loaderView, errorView;
    private ImageView errorImage;
    private TextView headerText, descText, retryText, headerInfoText;

    private ImageView guideInfoImage;
    private View topRow;

    private String userId = "";
    private String accessToken = "";
    private String languageCode = "";

    String placeholderText = "";
    String placeholderLabel = "";

    /**
     * The adapter was built from this list; it is cleared at the start of every response and
     * refilled only from a non-empty module list.
     */
    private ArrayList<DataPortfolioModuleList.AllPortfolioModuleList> moduleList = new ArrayList<>();
    /**
     * portfolioId is 0 when the extra is missing, because Bundle.getInt returns 0 for an absent
     * key.
     */
    private int masterCatId = 0, portfolioId = 0;
    private String portfolioName = "", portfolioRole = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        database = SqliteDB.getInstance(this);

        // Same cache fill as on other screens: rows give integer keys from column 0 and text from
        // column 1, and any failure is only logged.
        if (Appconstant.localLanguageList.size() <= 0) {
            Appconstant.localLanguageList.clear();
            try {
                Cursor cursor = database.ShowTableLngStrList();
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        Appconstant.localLanguageList.put(cursor.getInt(0), cursor.getString(1));
                        cursor.moveToNext();
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // The cache is loaded before the layout, so the localized text set below can already find
        // its strings.
        setContentView(R.layout.activity_manage_portfolio_module);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        moduleRecyclerView = findViewById(R.id.moduleManageRecyclerView);
        headerInfoText = findViewById(R.id.txtHeaderInfoText);
        swipeRefresh = findViewById(R.id.mSwipeRefreshLayout);
        loaderView = findViewById(R.id.relative_loader);
        errorView = findViewById(R.id.relative_error);
        errorImage = findViewById(R.id.imgErrorImage);
        headerText = findViewById(R.id.txtHeadetText);
        descText = findViewById(R.id.txtDesc);
        retryText = findViewById(R.id.txtTapToRetry);
        guideInfoImage = findViewById(R.id.imgGuideInfo);
        topRow = findViewById(R.id.relativeTopRow);

        swipeRefresh.setColorSchemeResources(R.color.solid_one, R.color.color_registered, R.color.color_completed);
        headerInfoText.setText(Appconstant.localLanguageList.get(148, ""));

        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            // Id, name and role come from the intent and are then used by the header, the title
            // and the adapter.
            portfolioId = extra.getInt("portfolio_id");
            portfolioName = extra.getString("portfolio_name");
            portfolioRole = extra.getString("portfolio_role");

            // Only the "admin" role, compared without regard to case, shows the top row.
            if (portfolioRole.equalsIgnoreCase("admin")) {
                topRow.setVisibility(View.VISIBLE);
            } else {
                topRow.setVisibility(View.GONE);
            }
        } else {
            // finish() does not end onCreate, so the setup below still runs with the default empty
            // name and role and id 0.
            finish();
        }

        // Sets the same toolbar view again before the action bar is configured.
        setSupportActionBar(findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        assert actionBar != null;
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        // Concatenating with "" shows "null" as the title when the name extra is missing.
        actionBar.setTitle("" + portfolioName);

        // This layout manager logs and skips layouts that throw an index error while the list is
        // being cleared and refilled.
        layoutManager = new SafeLayoutManager(this);
        // Tells the RecyclerView that changes to the adapter's content do not change its own size.
        moduleRecyclerView.setHasFixedSize(true);
        moduleRecyclerView.setLayoutManager(layoutManager);

        prefs = getApplicationContext().getSharedPreferences("startweb_local_pref", MODE_PRIVATE);
        userId = prefs.getString("extra_user_id", "x");
        accessToken = prefs.getString("extra_access_token", "x");
        languageCode = prefs.getString("extra_current_lngcode", "en");

        // The role is passed to the adapter so that each row can be shown for admin or follower.
        adapter = new AdapterManagePortfolioModule(this, moduleList, portfolioRole);
        moduleRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        adapter.setOnItemClickListener(new AdapterManagePortfolioModule.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Non-admin clicks are ignored, so followers see the list read-only.
                if (view != null && position != RecyclerView.NO_POSITION && portfolioRole.equalsIgnoreCase("admin")) {

                    // The position is used directly as an index into moduleList, so the adapter
                    // must show that list in the same order.
                    DataPortfolioModuleList.AllPortfolioModuleList moduleDetails = moduleList.get(position);

                    // Hands the portfolio and the tapped module to the access-assignment screen.
                    Intent intent = new Intent(ActivityManagePortfolioModules.this, PortfolioModuleFollowerAccessAssign.class);
                    intent.putExtra("portfolio_id", portfolioId);
                    intent.putExtra("portfolio_name", portfolioName);
                    intent.putExtra("module_id", moduleDetails.getModuleId());
                    intent.putExtra("module_name", moduleDetails.getName());
                    startActivity(intent);

                }
            }
        });

        /*Pull to refresh reloads the module list*/
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is switched on by hand and switched off again either by the response
                // or by the offline checks.
                swipeRefresh.setRefreshing(true);
                if (!Utils.isNetworkAvailable(ActivityManagePortfolioModules.this)) {
                    swipeRefresh.setRefreshing(false);
                    Utils.ShowLongSnakeBarForFeedList(ActivityManagePortfolioModules.this, 1);
                }
                // Posting defers the fetch to a later turn of the main thread, after this refresh
                // callback returns.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (Utils.isNetworkAvailable(ActivityManagePortfolioModules.this)) {
                            // Pull-to-refresh calls fetchModules directly, not loadModules. The
                            // loader is not shown, the list stays visible, and an error view
                            // already on screen stays until a non-empty result arrives.
                            fetchModules();
                        } else {
                            swipeRefresh.setRefreshing(false);
                            Utils.ShowLongSnakeBarForFeedList(ActivityManagePortfolioModules.this, 1);
                        }
                    }
                });
            }
        });

        loadModules();

        /*Click Actions*/
        retryText.setOnClickListener(this);
        guideInfoImage.setOnClickListener(this);
        errorView.setOnClickListener(this);
    }

    /*Onclick events*/
    @Override
    public void onClick(View view) {
        // Tapping the error area and tapping the retry text both run a full reload with the
        // loader.
        switch (view.getId()) {
            case R.id.relative_error:
            case R.id.txtTapToRetry:
                loadModules();
                break;
            case R.id.imgGuideInfo:
                // Opens a guide dialog with a fixed image and three localized strings.
                Utils.DialogForGuide(this, R.drawable.img_modules, Appconstant.localLanguageList.get(143, ""), Appconstant.localLanguageList.get(144, ""), Appconstant.localLanguageList.get(145, ""));
                break;
        }
    }

    /**
     * When offline, only the no-internet error is shown; no request is sent and the loader and
     * list visibility stay as they are.
     */
    private void loadModules() {
        if (Utils.isNetworkAvailable(this)) {
            hideError();
            // The loader replaces the list until a callback makes swipeRefresh visible again.
            loaderView.setVisibility(View.VISIBLE);
            swipeRefresh.setVisibility(View.GONE);
            fetchModules();
        } else {
            showErrorState(1);
        }
    }

    // 1: no internet, 2: something went wrong, 3: no data found
    private void showErrorState(int errorType) {
        // The retry label is set for every type; any type other than 1, 2 or 3 keeps the previous
        // header, text and image but still shows the view.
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
        // The error view is shown on top of the list, and only hideError removes it.
        errorView.setVisibility(View.VISIBLE);
    }

    private void hideError() {
        errorView.setVisibility(View.GONE);
    }

    /**
     * Called both by loadModules and by pull-to-refresh. The header input joins the user id,
     * token, portfolio id as decimal text, and language; for example "u1", "t", 12 and "en" give
     * "u1t12en".
     */
    final void fetchModules() {
        String stringToEncrypt = userId + accessToken + portfolioId + languageCode;
        String header = Utils.calculateHeader(stringToEncrypt);

        QuasabexAPI apiService = APIclient.getClient().create(QuasabexAPI.class);
        // Each call stores a fresh request in moduleCall.
        moduleCall = apiService.GetPortfolioModuleList(header, userId, accessToken, languageCode, portfolioId);
        moduleCall.enqueue(new Callback<DataPortfolioModuleList>() {
            @Override
            public void onResponse(Call<DataPortfolioModuleList> call, Response<DataPortfolioModuleList> response) {
                try {
                    // The loader is hidden for every response, whatever its code.
                    loaderView.setVisibility(View.GONE);
                    // The list is emptied on every response outcome, including errors and codes 99
                    // and 100, and the adapter is notified. Only a non-empty result refills it.
                    moduleList.clear();
                    adapter.notifyDataSetChanged();
                    if (response.isSuccessful()) {
                        // On code 1 the master category id is stored; a non-empty list fills the
                        // adapter and hides the error, and an empty one shows type 3.
                        if (response.body().getMsgcode() == 1) {
                            masterCatId = response.body().getMasterCatId();
                            if (response.body().getAllPortfolioModuleList().size() > 0) {
                                moduleList.addAll(response.body().getAllPortfolioModuleList());
                                adapter.notifyDataSetChanged();
                                hideError();
                            } else {
                                showErrorState(3);
                            }
                        } else if (response.body().getMsgcode() == 0) {
                            // Code 0 shows the no-data state and also shows the server message as
                            // a toast.
                            showErrorState(3);
                            Utils.showToastShort("" + response.body().getMessage(), ActivityManagePortfolioModules.this);
                        } else if (response.body().getMsgcode() == 99) {
                            // Code 99 only calls the logout helper, leaving the cleared list on
                            // screen.
                            Utils.UserPrefLogout(getApplicationContext());
                        } else if (response.body().getMsgcode() == 100) {
                            Utils.showToastShort(response.body().getMessage(), ActivityManagePortfolioModules.this);
                            // Code 100 wipes the session preferences and restarts the app at the
                            // splash screen as a new task.
                            prefs.edit().clear().apply();
                            finish();
                            Intent i = new Intent(ActivityManagePortfolioModules.this, SplashScreenActivity.class);
                            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(i);
                        }
                    } else {
                        // A non-2xx status shows the "something went wrong" state.
                        showErrorState(2);
                    }
                } catch (Exception e) {
                    // Parsing failures, such as a null body, also show type 2; the catch does not
                    // return, so the refresh reset below still runs.
                    showErrorState(2);
                    e.printStackTrace();
                }
                // Runs after every response, including code 100 after finish(), so the spinner
                // never stays on.
                swipeRefresh.setRefreshing(false);
                swipeRefresh.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(Call<DataPortfolioModuleList> call, Throwable t) {
                // Calls cancelled by onDestroy skip all view updates and leave the views alone.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    showErrorState(2);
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
    public void onDestroy() {
        // Cancelling makes Retrofit report onFailure with a cancelled call, which the callback
        // ignores.
        if (moduleCall != null) {
            moduleCall.cancel();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home arrow enabled in onCreate acts the same as the Back key.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Exit animation that mirrors the open transition set in onCreate.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    /**
     * moduleList is cleared in onResponse and the adapter is notified at once. This class turns
     * an IndexOutOfBoundsException during layout into a logged, skipped layout.
     */
    final class SafeLayoutManager extends LinearLayoutManager { // Swallows IndexOutOfBoundsException thrown during layout

        /**
         * A plain vertical list layout for the given context.
         */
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

}
