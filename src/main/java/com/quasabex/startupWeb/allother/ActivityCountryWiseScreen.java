/*
 * Receives a serialized list of SplashModel entries through the intent; without it the screen
 * closes with an error toast. It fixes languageCode to "en", starts an asynchronous
 * security-provider update, and on the next arrow downloads the strings for that code with an
 * empty user id. A successful download replaces the in-memory string table and the SQLite language
 * table, then opens the login main screen. A failed provider install shows a resolvable-error
 * dialog with request code 35, and its result sets a flag that makes onPostResume retry the
 * install. Network and server errors show snackbars whose action retries the download.
 */
package com.quasabex.startupWeb.allother;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.security.ProviderInstaller;
import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.userProfile.AcrivityUserLoginMainScreen;

import database.SqliteDB;

import java.util.ArrayList;

import listener.SnakeBarActionListner;

import model.LanguageModel;
import model.SplashModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;
import util.Utils;

public class ActivityCountryWiseScreen extends AppCompatActivity implements View.OnClickListener, ProviderInstaller.ProviderInstallListener, SnakeBarActionListner {

    private ImageView  nextImage ;
    private SnakeBarActionListner snackBarListener;
    /**
     * Set only by the activity result for request code 35, then consumed and reset in
     * onPostResume.
     */
    private boolean pendingResolution;

    private ArrayList<SplashModel> splashModels = new ArrayList<>();
    private SharedPreferences prefs;

    private SqliteDB db;


    private String languageCode = "";
// This are object for language api
    private ArrayList<LanguageModel.LanguageString> languageStrings = new ArrayList<>();

    /**
     * Holds the current language download; onFailure ignores the call if it was cancelled.
     */
    private Call<LanguageModel> languageCall;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

       overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        setContentView(R.layout.activity_country_wise_screen);

        Bundle bundle = getIntent().getExtras();
        // check empty boudle
        if (bundle != null) {
           // getSerializable returns null for a missing key, and that case is handled by the null
           // check further down.
           splashModels = (ArrayList<SplashModel>) bundle.getSerializable("ArrSplashModel");
        } else {
            Utils.showToastShortForErrorOccured(this);
            finish();
            return;
        }

        snackBarListener = this;

        prefs = getApplicationContext().getSharedPreferences("startweb_local_pref", MODE_PRIVATE);
        db = SqliteDB.getInstance(this);
        // Fixed to English; it is the only assignment in this class, so every download requests
        // this code.
        languageCode = "en";

        // Double check if splash screen model is not null
        if (splashModels == null) {
            // Covers a bundle that exists but lacks the list; the screen closes before any views
            // are bound.
            Utils.showToastShortForErrorOccured(this);
            finish();
            return;
        }

        nextImage = findViewById(R.id.imgNext);

        nextImage.setOnClickListener(this);

        // update the security provider asynchronously
        ProviderInstaller.installIfNeededAsync(this, this);
    }

    @Override
    public void onPause() {
        super.onPause();
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.imgNext:

                if (!languageCode.equalsIgnoreCase("")) {
                    fetchIfOnline();
                }

                else {
                    Utils.showToastShort("Select language !", this);
                }
                break;

        }
    }

    /**
     * Show a resolution dialog if the security provider could not be installed
     * @param i error code
     * @param intent recovery intent
     */
    @Override
    public void onProviderInstallFailed(int i, Intent intent) {
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        // Only user-resolvable errors show a dialog; any other install failure is dropped, and the
        // screen carries on without the update.
        if (availability.isUserResolvableError(i)) {
            // Request code 35 ties this dialog to onActivityResult, and the empty cancel listener
            // means cancelling the dialog triggers no retry.
            availability.showErrorDialogFragment(
                    this,
                    i,
                    35,
                    new DialogInterface.OnCancelListener() {

                        @Override
                        public void onCancel(DialogInterface dialog) {
                        }

                    });
        }
    }

    /**
     * Called once the security provider is installed
     */
    @Override
    public void onProviderInstalled() {
    }

    // result of the provider resolution dialog (request code 35)

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 35) {
            // The retry waits until onPostResume, when the activity has fully resumed and can show
            // a new error dialog.
            pendingResolution = true;
        }
    }

    // retry the provider installation after the resolution dialog (request code 35)
    @Override
    public void onPostResume() {
        super.onPostResume();
        if (pendingResolution) {
            ProviderInstaller.installIfNeededAsync(this, this);
        }
        // The flag is reset on every resume, so each dialog result leads to one retry at most.
        pendingResolution = false;
    }


    /**
     * call only if Internet is Connected in device
     */
    private void fetchIfOnline() {
        // When offline, the snackbar is shown with source 0, and its action calls this method
        // again.
        if (Utils.isNetworkAvailable(this)) {
            fetchLanguageStrings();
        } else {

            Utils.ShowInfiniteSnakeBarForNoInternet(this, 0, snackBarListener);
        }
    }


    /**
     * fetch language string of selected language from server
     */
    private void fetchLanguageStrings() {
        Utils.hideKeyboard(this);
        // The dialog text comes from a packaged resource, not from the downloaded string table.
        Utils.ShowProgressDialog(this, getResources().getString(R.string.str_please_wait));
        // The user id is sent as an empty string.
        languageCall = APIclient.getClient().create(QuasabexAPI.class).LanguageStringsAPI(languageCode, "");
        languageCall.enqueue(new Callback<LanguageModel>() {
            @Override
            public void onResponse(Call<LanguageModel> call, Response<LanguageModel> response) {
                // The dialog is hidden on every response, before the body is examined.
                Utils.HideProgressDialog();
                try {
                    if (response.isSuccessful()) {

                        if (response.body().getMsgcode() == 1) {

                            if (response.body().getLanguageStrings().size() > 0) {


                                getApplicationContext().getSharedPreferences("startweb_local_pref", MODE_PRIVATE).edit().
                                        putInt("extra_user_lng_code", response.body().getSync_app_lang()).apply();

                                languageStrings.clear();
                                languageStrings.addAll(response.body().getLanguageStrings());

                                // The in-memory table and the database table are both emptied
                                // before refilling, so only the newly downloaded strings remain.
                                Appconstant.localLanguageList.clear();

                                if (db != null)
                                    db.DeleteLanguageTable();

                                for (int i = 0; i < languageStrings.size(); i++) {
                                    Appconstant.localLanguageList.put(languageStrings.get(i).getServerId(), languageStrings.get(i).getLngString());
                                }

                                db.InsertBulkLngStr(Appconstant.localLanguageList);

                                Utils.HideProgressDialog();

                                // The login screen is started without task flags and this activity
                                // is not finished, so pressing back returns here.
                                startActivity(new Intent(ActivityCountryWiseScreen.this,AcrivityUserLoginMainScreen.class));

                            } else {
                                // msgcode 1 with no strings only shows a toast, and the screen
                                // stays open; any code other than 0 or 1 does nothing.
                                Utils.showToastShort("" + response.body().getMessage(), ActivityCountryWiseScreen.this);
                            }
                        } else if (response.body().getMsgcode() == 0) {
                            Utils.showToastShort("" + response.body().getMessage(), ActivityCountryWiseScreen.this);
                        }
                    } else {
                        // server error message
                        Utils.ShowLongSnakeBarForServerError(ActivityCountryWiseScreen.this, 1, snackBarListener);
                    }
                } catch (Exception e) {
                    // on exception error message
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<LanguageModel> call, Throwable t) {
                // The dialog is hidden even when the call was cancelled, but only a call that was
                // not cancelled shows the server-error snackbar with source 1.
                Utils.HideProgressDialog();
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    Utils.ShowLongSnakeBarForServerError(ActivityCountryWiseScreen.this, 1, snackBarListener);
                }
            }
        });
    }


    @Override
    public void SnakeBarClickAction(int _from) {
        // Snackbar sources 0 and 1 both retry fetchIfOnline, which checks connectivity again; any
        // other value is ignored.
        switch (_from){
            case 0:
            case 1:

                fetchIfOnline();
                break;
        }
    }
}
