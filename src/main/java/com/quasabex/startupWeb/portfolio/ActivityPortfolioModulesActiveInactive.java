/*
 * Shows one portfolio's modules in two sections, active then inactive, and lets an admin switch a
 * module's status on the server. onCreate reads the portfolio id and name from the extras and the
 * session values from shared preferences, then calls loadModules, which fetches the list through
 * fetchModuleList. The reply is split by isDisable and written into moduleList, the list the
 * adapter also holds. A switch tap stores its row in selectedPosition and opens a confirmation
 * dialog. DialogConfirmationClickAction then either rebinds that row or sends the status change,
 * and after a successful change it fetches the whole list again.
 */
package com.quasabex.startupWeb.portfolio;

import adapter.portfolio.AdapterPortfolioModuleActiveInActive;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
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

import java.util.ArrayList;

import listener.ConfirmationDialogListner;

import model.SimpleMsgModel;
import model.portfolio.DataPortfolioActiviteInActiveModule;
import model.portfolio.DataPortfolioActiviteInActiveModule.AllPortfolioModuleList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;
import util.Utils;

/**
 * Portfolio admin's module list split into active and inactive sections; the switch (after a
 * confirmation) turns a module on or off on the server, and "add modules" opens
 * ActivityNewModuleAddForPortfolio. The portfolio counterpart of ActivityGroupModulesActiveInactive,
 * on the same layout.
 */
public class ActivityPortfolioModulesActiveInactive extends AppCompatActivity implements View.OnClickListener, ConfirmationDialogListner {

    /**
     * Read once in onCreate and sent with both the list request and the status-change request.
     */
    private String userId = "", accessToken = "", languageCode = "", portfolioName = "";
    private int portfolioId = 0;
    private View loader, errorLayout;
    private ImageView errorImage;
    private TextView headerText, descText, retryText;
    private SwipeRefreshLayout swipeRefresh;
    private final ArrayList<AllPortfolioModuleList> moduleList = new ArrayList<>();
    private AdapterPortfolioModuleActiveInActive adapter;
    /**
     * Only the latest list request is kept here, so onDestroy can cancel it; status-change calls
     * are not stored.
     */
    private Call<DataPortfolioActiviteInActiveModule> moduleCall;
    /**
     * Index into moduleList, counting the heading entries, of the row whose switch opened the
     * dialog.
     */
    private int selectedPosition = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        setContentView(R.layout.activity_group_modules_active_inactive);

        Bundle extras = getIntent().getExtras();
        // Without extras there is no portfolio to load, so the screen closes before any view is
        // looked up or any request is sent.
        if (extras == null) {
            finish();
            return;
        }
        // getInt gives 0 when the key is missing.
        portfolioId = extras.getInt("portfolio_id");
        portfolioName = extras.getString("portfolio_name");

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(Appconstant.localLanguageList.get(264, "") + " " + portfolioName);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((TextView) findViewById(R.id.txtAddModules)).setText(Appconstant.localLanguageList.get(264, ""));

        loader = findViewById(R.id.relative_loader);
        errorLayout = findViewById(R.id.relative_error);
        errorImage = findViewById(R.id.imgErrorImage);
        headerText = findViewById(R.id.txtHeadetText);
        descText = findViewById(R.id.txtDesc);
        retryText = findViewById(R.id.txtTapToRetry);
        swipeRefresh = findViewById(R.id.mSwipeRefreshLayout);

        // When no session is stored, the user id and token fall back to "x" and the language falls
        // back to "en".
        userId = getSharedPreferences("startweb_local_pref", MODE_PRIVATE).getString("extra_user_id", "x");
        accessToken = getSharedPreferences("startweb_local_pref", MODE_PRIVATE).getString("extra_access_token", "x");
        languageCode = getSharedPreferences("startweb_local_pref", MODE_PRIVATE).getString("extra_current_lngcode", "en");

        RecyclerView recyclerView = findViewById(R.id.subgroupRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter keeps this list instance, so it is only cleared and refilled in place.
        adapter = new AdapterPortfolioModuleActiveInActive(this, moduleList);
        recyclerView.setAdapter(adapter);
        // Every click type opens the same dialog, because clickType is not read.
        adapter.setOnItemClickListener((pos, clickType) -> {
            if (pos != RecyclerView.NO_POSITION) {
                // The dialog answers without a position, so the row is remembered for it.
                selectedPosition = pos;
                // This activity is the dialog's listener; flag 0 comes back in
                // DialogConfirmationClickAction, which does not read it.
                Utils.DialogForConfirmationRequest(this, R.drawable.img_quasabex_logo_color_small,
                        Appconstant.localLanguageList.get(332, ""), Appconstant.localLanguageList.get(333, ""),
                        Appconstant.localLanguageList.get(327, ""), Appconstant.localLanguageList.get(328, ""), 0, this);
            }
        });
        // A pull-to-refresh fetches without the full-screen loader; when offline it stops the
        // spinner at once and shows a snackbar instead of the error layout.
        swipeRefresh.setOnRefreshListener(() -> {
            if (Utils.isNetworkAvailable(this)) {
                errorLayout.setVisibility(View.GONE);
                fetchModuleList();
            } else {
                swipeRefresh.setRefreshing(false);
                Utils.ShowLongSnakeBarForFeedList(this, 1);
            }
        });

        findViewById(R.id.relativeAddModules).setOnClickListener(this);
        errorLayout.setOnClickListener(this);
        loadModules();
    }

    /**
     * Used for the first load and for taps on the error layout: online it hides the error, shows
     * the loader and fetches; offline it shows error type 1 and sends nothing.
     */
    private void loadModules() {
        if (Utils.isNetworkAvailable(this)) {
            errorLayout.setVisibility(View.GONE);
            loader.setVisibility(View.VISIBLE);
            fetchModuleList();
        } else {
            showError(1, "");
        }
    }

    /**
     * Type 1 is no connection, 2 a failed or unreadable response, 3 the server's own message.
     */
    private void showError(int type, String msg) {
        // Every type sets the retry text, because a tap on the error layout calls loadModules.
        retryText.setText(Appconstant.localLanguageList.get(197, ""));
        if (type == 1) {
            headerText.setText(Appconstant.localLanguageList.get(191, ""));
            descText.setText(Appconstant.localLanguageList.get(192, ""));
            errorImage.setImageResource(R.drawable.img_app_no_internet_conncted);
        } else if (type == 2) {
            headerText.setText(Appconstant.localLanguageList.get(193, ""));
            descText.setText(Appconstant.localLanguageList.get(194, ""));
            errorImage.setImageResource(R.drawable.img_app_something_went_wrong);
        } else {
            // Type 3 hides the header and shows only the server's message as the description.
            headerText.setVisibility(View.GONE);
            descText.setText(msg);
            errorImage.setImageResource(R.drawable.img_no_found_common_all);
        }
        errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Opens the add form with the same two extras this screen was started with.
        if (v.getId() == R.id.relativeAddModules) {
            Intent intent = new Intent(this, ActivityNewModuleAddForPortfolio.class);
            intent.putExtra("portfolio_id", portfolioId);
            intent.putExtra("portfolio_name", portfolioName);
            startActivity(intent);
        } else if (v.getId() == R.id.relative_error) {
            loadModules();
        }
    }

    private void fetchModuleList() {
        // The header value is computed from userId, accessToken, languageCode and portfolioId
        // joined in that order, the same values sent as parameters; for portfolio 12, "12" follows
        // the language code.
        moduleCall = APIclient.getClient().create(QuasabexAPI.class)
                .GetPortForActiveInAModuleList(Utils.calculateHeader(userId + accessToken + languageCode + portfolioId),
                        userId, accessToken, languageCode, portfolioId);
        moduleCall.enqueue(new Callback<DataPortfolioActiviteInActiveModule>() {
            @Override
            public void onResponse(Call<DataPortfolioActiviteInActiveModule> call, Response<DataPortfolioActiviteInActiveModule> response) {
                // Both the loader and the pull spinner are stopped, because either one may have
                // started this request.
                loader.setVisibility(View.GONE);
                swipeRefresh.setRefreshing(false);
                // A null body throws inside the try and ends as error type 2.
                try {
                    if (!response.isSuccessful()) {
                        showError(2, "");
                    } else if (response.body().getMsgcode() == 1 && response.body().getAllPortfolioModuleList().size() > 0) {
                        ArrayList<AllPortfolioModuleList> active = new ArrayList<>();
                        ArrayList<AllPortfolioModuleList> inActive = new ArrayList<>();
                        for (AllPortfolioModuleList module : response.body().getAllPortfolioModuleList()) {
                            // Only isDisable 0 counts as active.
                            if (module.getIsDisable() == 0) {
                                active.add(module);
                            } else {
                                inActive.add(module);
                            }
                        }
                        // An empty entry heads the active section and a null one the inactive
                        // section, as the adapter expects.
                        moduleList.clear();
                        // Example: modules with isDisable 0, 1, 0 give [empty, m1, m3, null, m2];
                        // a section with no modules gets no heading entry.
                        if (active.size() > 0) {
                            moduleList.add(new AllPortfolioModuleList());
                            moduleList.addAll(active);
                        }
                        if (inActive.size() > 0) {
                            moduleList.add(null);
                            moduleList.addAll(inActive);
                        }
                        // The whole list is redrawn, because the section sizes and the heading
                        // positions may all change.
                        adapter.notifyDataSetChanged();
                    } else if (response.body().getMsgcode() == 99) {
                        // A msgcode of 99 is handed to Utils.UserPrefLogout.
                        Utils.UserPrefLogout(getApplicationContext());
                    } else if (response.body().getMsgcode() == 100) {
                        Utils.showToastShort(response.body().getMessage(), ActivityPortfolioModulesActiveInactive.this);
                        // A msgcode of 100 clears all stored preferences, closes this screen and
                        // starts the splash screen in a new task that replaces the current one.
                        getSharedPreferences("startweb_local_pref", MODE_PRIVATE).edit().clear().apply();
                        finish();
                        Intent intent = new Intent(ActivityPortfolioModulesActiveInactive.this, SplashScreenActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else {
                        // Any other code shows the server's message as error type 3.
                        showError(3, response.body().getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showError(2, "");
                }
            }

            @Override
            public void onFailure(Call<DataPortfolioActiviteInActiveModule> call, Throwable t) {
                // A call cancelled by onDestroy must not touch the views.
                if (!call.isCanceled()) {
                    loader.setVisibility(View.GONE);
                    swipeRefresh.setRefreshing(false);
                    showError(2, "");
                }
            }
        });
    }

    @Override
    public void DialogConfirmationClickAction(boolean isYesClicked, int flag) {
        if (!isYesClicked) {
            // The switch already moved; rebinding puts it back to the stored status.
            adapter.notifyItemChanged(selectedPosition);
        } else if (Utils.isNetworkAvailable(this)) {
            // The module id is sent as a parameter and is also part of the header value. That
            // value is built from userId, accessToken, portfolioId, languageCode and moduleId in
            // that order, which is not the list request's order.
            int moduleId = moduleList.get(selectedPosition).getModuleId();
            APIclient.getClient().create(QuasabexAPI.class)
                    .ChangePortfolioModuleStatus(Utils.calculateHeader(userId + accessToken + portfolioId + languageCode + moduleId),
                            userId, accessToken, languageCode, portfolioId, moduleId)
                    .enqueue(new Callback<SimpleMsgModel>() {
                        @Override
                        public void onResponse(Call<SimpleMsgModel> call, Response<SimpleMsgModel> response) {
                            if (response.isSuccessful() && response.body() != null && response.body().getMsgcode() == 1) {
                                // The new status and section come from the server.
                                loader.setVisibility(View.VISIBLE);
                                fetchModuleList();
                            } else {
                                // Any other reply, including a null body, puts the switch back to
                                // its stored status and shows a generic error toast.
                                adapter.notifyItemChanged(selectedPosition);
                                Utils.showToastShortForErrorOccured(ActivityPortfolioModulesActiveInactive.this);
                            }
                        }

                        @Override
                        public void onFailure(Call<SimpleMsgModel> call, Throwable t) {
                            if (!call.isCanceled()) {
                                Utils.showToastShortForErrorOccured(ActivityPortfolioModulesActiveInactive.this);
                            }
                        }
                    });
        } else {
            // When offline, the change is not sent and only a no-internet toast is shown.
            Utils.showToastShortForNoInternet(this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves as the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        // The cancelled request then reaches onFailure with isCanceled true and leaves the views
        // alone.
        if (moduleCall != null) {
            moduleCall.cancel();
        }
        super.onDestroy();
    }
}
