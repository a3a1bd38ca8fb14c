/*
 * Checks a portfolio join link received through intent extras and sends the user to the matching
 * screen based on the server's answer. onCreate fills the shared language-string cache from SQLite
 * when it is empty. It then reads the "portfolio_unique" and "random" extras and the session
 * values from shared preferences, and calls validateLink when a network is available. validateLink
 * sends one asynchronous request; its callback opens a follow-detail or portfolio-details screen
 * as a new task, shows the server message, logs out, or clears preferences and restarts at the
 * splash screen. Network and server failures open dialogs that get this activity as listener with
 * function code 0, which DialogClickAction handles by checking the network and calling
 * validateLink again.
 */
package com.quasabex.startupWeb.portfolio;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.allother.SplashScreenActivity;

import database.SqliteDB;

import listener.ServerDialogListner;

import model.portfolio.DataPortfolioDeeplinkValidation;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;
import util.Utils;

/**
 * Entry point to handle portfolio join requests coming from a deep link.
 *
 * Responsibilities:
 * - Extract intent data (unique code + random key)
 * - Validate link via API
 * - Decide navigation based on portfolio role (new_user vs existing)
 * - Handle the server response codes (1 / 0 / 99 / 100)
 */
public class ActivityForJoinPortfolioFromLink extends AppCompatActivity implements View.OnClickListener, ServerDialogListner {

    // ================= UI =================
    private RelativeLayout loadingLayout;
    private TextView waitingText;
    private TextView backToDashboardText;
    private TextView errorText;

    // ================= STATE =================
    private ServerDialogListner dialogListener;
    /**
     * Holds the session preferences; a code 100 response clears every entry through this same
     * object.
     */
    private SharedPreferences prefs;

    // ================= USER DATA =================
    private String userId = "";
    /**
     * Like userId, this falls back to "x" when the preference is missing, and the fallback is
     * still sent to the server and hashed into the header.
     */
    private String accessToken = "";
    private String languageCode = "";
    /**
     * Filled from Bundle.getString, so both stay null when the extra is absent; string
     * concatenation in validateLink then puts the text "null" into the header input.
     */
    private String portfolioUnique = "";
    private String randomKey = "";

    /**
     * Singleton handle, used here only to read the language-string table.
     */
    private SqliteDB database;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Activity open transition
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);

        setContentView(R.layout.activity_portfolio_join_from_link);

        database = SqliteDB.getInstance(this);

        /*
         * Load the local language strings from the database
         * when they are not cached yet.
         */
        if (Appconstant.localLanguageList.size() <= 0) {
            Appconstant.localLanguageList.clear();

            try {
                // Each row is copied into the cache with column 0 as the integer key and column 1
                // as the text.
                Cursor cursor = database.ShowTableLngStrList();

                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();

                    while (!cursor.isAfterLast()) {
                        Appconstant.localLanguageList.put(cursor.getInt(0), cursor.getString(1));
                        cursor.moveToNext();
                    }
                }
            } catch (Exception e) {
                // Any failure, such as a null cursor, is only logged, so the cache can stay empty
                // and every lookup below falls back to "".
                e.printStackTrace();
            }
        }

        // Passed to the dialog helpers so that the OK and cancel choices come back through
        // DialogClickAction.
        dialogListener = this;

        // Extract data from deep link / intent
        Bundle extras = getIntent().getExtras();
        // Views are looked up and listeners set only inside this branch; with no extras the
        // activity finishes without touching any view.
        if (extras != null) {
            portfolioUnique = extras.getString("portfolio_unique");
            randomKey = extras.getString("random");

            // Init UI
            loadingLayout = findViewById(R.id.relativeGeneratingQr);
            waitingText = findViewById(R.id.txtWaiting);
            backToDashboardText = findViewById(R.id.txtBackToDashboard);
            errorText = findViewById(R.id.txtErrorText);

            // Set localized text
            waitingText.setText(Appconstant.localLanguageList.get(743, ""));
            // The "" default keeps the label empty instead of null when the key is not in the
            // cache.
            backToDashboardText.setText(Appconstant.localLanguageList.get(744, ""));

            // Shared preferences (session data)
            prefs = getApplicationContext().getSharedPreferences("startweb_local_pref", MODE_PRIVATE);
            // Reads from the same "startweb_local_pref" file that the code 100 branch wipes.
            userId = prefs.getString("extra_user_id", "x");
            accessToken = prefs.getString("extra_access_token", "x");
            languageCode = prefs.getString("extra_current_lngcode", "en");

            // Validate internet before API call
            if (Utils.isNetworkAvailable(this)) {
                // The loader becomes visible inside validateLink, before the request is queued.
                validateLink();
            } else {
                Utils.DialogForNoInternetConnected(this, 0, dialogListener);
            }

            // Set after the request is queued; Retrofit delivers callbacks on the main thread
            // later, so the click can still reach this listener while the request is pending.
            backToDashboardText.setOnClickListener(this);

        } else {
            // No data received → invalid intent
            finish();
        }
    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.txtBackToDashboard) {

            // Close this screen and return to the splash screen
            finish();
            // The call to finish() above removes this screen from the back stack, so Back from the
            // splash screen does not return here.
            startActivity(new Intent(this, SplashScreenActivity.class));
        }
    }

    /**
     * Main API call to validate portfolio deep link.
     * Handles multiple server-defined response codes.
     */
    private void validateLink() {

        // The loader is hidden only on failure and on code 0; on codes 1 and 100 the activity
        // finishes while it is still shown.
        loadingLayout.setVisibility(View.VISIBLE);

        QuasabexAPI apiService = APIclient.getClient().create(QuasabexAPI.class);

        // Request header computed from the request parameters
        String header = Utils.calculateHeader(
                userId + accessToken + portfolioUnique + randomKey + languageCode
        );

        // The header hashes user, token, unique code, random key and language in that order, while
        // the arguments are passed in another order; changing either one does not change the
        // other.
        Call<DataPortfolioDeeplinkValidation> call =
                apiService.getPortfolioFollowFromLink(
                        header, userId, accessToken, languageCode, randomKey, portfolioUnique
                );

        call.enqueue(new Callback<DataPortfolioDeeplinkValidation>() {

            @Override
            public void onResponse(Call<DataPortfolioDeeplinkValidation> call,
                                   Response<DataPortfolioDeeplinkValidation> response) {

                // Any exception while reading the body, such as a null body, is only logged.
                try {

                    // Retrofit reports success for HTTP 2xx statuses; anything else goes to the
                    // server-error dialog.
                    if (response.isSuccessful()) {

                        // SUCCESS
                        if (response.body().getMsgcode() == 1) {

                            // The role is compared without regard to case, and any value other
                            // than "new_user" goes to the existing-member branch.
                            if (response.body().getportfolioRole().equalsIgnoreCase("new_user")) {

                                // Navigate to follow detail screen
                                finish();

                                Intent intent = new Intent(
                                        ActivityForJoinPortfolioFromLink.this,
                                        ActivityPortfolioForFollowDetailView.class
                                );

                                intent.putExtra("portfolio_id", response.body().getportfolioId());
                                intent.putExtra("portfolio_name", response.body().getportfolioName());

                                // Clear backstack
                                intent.setFlags(
                                        Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                                Intent.FLAG_ACTIVITY_CLEAR_TASK |
                                                Intent.FLAG_ACTIVITY_NEW_TASK
                                );

                                // CLEAR_TASK with NEW_TASK starts the target as the root of a
                                // fresh task and drops the activities under it.
                                startActivity(intent);

                            } else {

                                // Existing member → open portfolio
                                finish();

                                Intent intent = new Intent(
                                        ActivityForJoinPortfolioFromLink.this,
                                        MainActivityPortFolioDetails.class
                                );

                                intent.putExtra("portfolio_id", response.body().getportfolioId());
                                intent.putExtra("portfolio_name", response.body().getportfolioName());
                                // Only this branch passes the role on, for the details screen to
                                // read.
                                intent.putExtra("portfolio_role", response.body().getportfolioRole());
                                intent.setFlags(
                                        Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                                Intent.FLAG_ACTIVITY_CLEAR_TASK |
                                                Intent.FLAG_ACTIVITY_NEW_TASK
                                );

                                startActivity(intent);
                            }
                        }

                        // ERROR (0)
                        else if (response.body().getMsgcode() == 0) {

                            loadingLayout.setVisibility(View.GONE);
                            // Concatenating with "" turns a null message into the text "null"
                            // instead of throwing.
                            errorText.setText("" + response.body().getMessage());

                            Utils.DialogForNoDataFound(
                                    ActivityForJoinPortfolioFromLink.this,
                                    "" + response.body().getMessage()
                            );
                        }

                        // Code 99: log the user out
                        else if (response.body().getMsgcode() == 99) {
                            // This branch only calls the logout helper; it starts no screen here.
                            Utils.UserPrefLogout(getApplicationContext());
                        }

                        // Code 100: session reset
                        else if (response.body().getMsgcode() == 100) {

                            Utils.showToastShort(response.body().getMessage(),
                                    ActivityForJoinPortfolioFromLink.this);

                            // Clear all prefs and restart app
                            prefs.edit().clear().apply();

                            // apply() writes the cleared preferences asynchronously; the in-memory
                            // state is already empty when the splash screen starts.
                            finish();

                            Intent intent = new Intent(
                                    ActivityForJoinPortfolioFromLink.this,
                                    SplashScreenActivity.class
                            );
                            // CLEAR_TASK already empties the task, so CLEAR_TOP is not set here.
                            intent.setFlags(
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK |
                                            Intent.FLAG_ACTIVITY_NEW_TASK
                            );
                            startActivity(intent);
                        }

                    } else {
                        // Server error
                        Utils.DialogForServerNotResponse(
                                ActivityForJoinPortfolioFromLink.this,
                                0, true, dialogListener
                        );
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<DataPortfolioDeeplinkValidation> call, Throwable t) {

                loadingLayout.setVisibility(View.GONE);

                // A cancelled call returns quietly, with no dialog.
                if (!call.isCanceled()) {
                    t.printStackTrace();

                    Utils.DialogForServerNotResponse(
                            ActivityForJoinPortfolioFromLink.this,
                            0, true, dialogListener
                    );
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle toolbar back button
        if (item.getItemId() == android.R.id.home) {
            // Back in the toolbar behaves the same as the system Back key.
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Retry logic for failed API calls.
     */
    @Override
    public void DialogClickAction(int functionCode, boolean isOkay) {

        // Code 0 is the only function code this activity passes to dialogs; any other code and a
        // negative answer do nothing.
        if (functionCode == 0) {
            if (isOkay) {

                if (Utils.isNetworkAvailable(this)) {
                    validateLink();
                } else {
                    Utils.DialogForNoInternetConnected(this, 0, dialogListener);
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Activity exit transition
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }
}
