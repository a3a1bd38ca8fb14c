/*
 * Downloads the app's strings again for the stored language code and user id when the action
 * button is tapped. The button and the retry action of either snackbar all go through
 * fetchIfOnline, which checks the connection before any request is made. A reply with msgcode 1
 * and at least one string replaces the strings in memory and in the database, stores the new sync
 * number and restarts the app at the splash in a cleared task. Any other reply leaves the old
 * strings in place.
 */
package com.quasabex.startupWeb.appFunction;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.allother.SplashScreenActivity;

import database.SqliteDB;

import listener.SnakeBarActionListner;

import model.LanguageModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;
import util.Utils;

/**
 * Asks a logged-in user to fetch the app's strings again because the server's set is newer than
 * the stored one ("header" and "msg" extras). Sync downloads the strings of the user's language,
 * stores them as the language screens do, and starts the app again at the splash, which now finds
 * the strings up to date.
 */
public class ActivitySyncAppLanguage extends AppCompatActivity implements View.OnClickListener, SnakeBarActionListner {

    /**
     * Holds the session's language code and user id, and receives the new sync number.
     */
    private SharedPreferences localPrefs;
    private SqliteDB db;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_function);
        // The application context gives the same "startweb_local_pref" file that the rest of the
        // app reads.
        localPrefs = getApplicationContext().getSharedPreferences("startweb_local_pref", MODE_PRIVATE);
        db = SqliteDB.getInstance(this);
        ((TextView) findViewById(R.id.txtHeader)).setText(getIntent().getStringExtra("header"));
        ((TextView) findViewById(R.id.txtMsg)).setText(getIntent().getStringExtra("msg"));
        TextView sync = findViewById(R.id.txtAction);
        sync.setText(R.string.str_sync_language);
        sync.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        fetchIfOnline();
    }

    private void fetchIfOnline() {
        if (Utils.isNetworkAvailable(this)) {
            fetchLanguageStrings();
        } else {
            // The snackbar's action is delivered to SnakeBarClickAction, since this activity is
            // passed as its listener.
            Utils.ShowInfiniteSnakeBarForNoInternet(this, 0, this);
        }
    }

    private void fetchLanguageStrings() {
        // The progress text is string 950 of the strings currently loaded, or empty if that key is
        // missing.
        Utils.ShowProgressDialog(this, Appconstant.localLanguageList.get(950, ""));
        APIclient.getClient().create(QuasabexAPI.class)
                .LanguageStringsAPI(localPrefs.getString("extra_current_lngcode", "en"), localPrefs.getString("extra_user_id", "x"))
                .enqueue(new Callback<LanguageModel>() {
                    @Override
                    public void onResponse(Call<LanguageModel> call, Response<LanguageModel> response) {
                        Utils.HideProgressDialog();
                        // An HTTP error shows the server-error snackbar, and its action retries
                        // the download.
                        if (!response.isSuccessful()) {
                            Utils.ShowLongSnakeBarForServerError(ActivitySyncAppLanguage.this, 1, ActivitySyncAppLanguage.this);
                        } else if (response.body().getMsgcode() == 1 && response.body().getLanguageStrings().size() > 0) {
                            // The stored sync number is what the splash compares with the server's.
                            localPrefs.edit().putInt("extra_user_lng_code", response.body().getSync_app_lang()).apply();
                            // Memory and table are both emptied before refilling, so neither keeps
                            // strings that the new set no longer has; the table is then filled
                            // from the map in one bulk insert.
                            Appconstant.localLanguageList.clear();
                            db.DeleteLanguageTable();
                            for (LanguageModel.LanguageString s : response.body().getLanguageStrings()) {
                                Appconstant.localLanguageList.put(s.getServerId(), s.getLngString());
                            }
                            db.InsertBulkLngStr(Appconstant.localLanguageList);
                            // The cleared task drops this notice and anything behind it, so the
                            // app starts fresh from the splash.
                            Intent intent = new Intent(ActivitySyncAppLanguage.this, SplashScreenActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            // A msgcode other than 1, or an empty list, only shows the server's
                            // message and keeps the stored strings.
                            Utils.showToastShort("" + response.body().getMessage(), ActivitySyncAppLanguage.this);
                        }
                    }

                    @Override
                    public void onFailure(Call<LanguageModel> call, Throwable t) {
                        Utils.HideProgressDialog();
                        // A failed call hides the progress dialog and offers the same retry as an
                        // HTTP error.
                        Utils.ShowLongSnakeBarForServerError(ActivitySyncAppLanguage.this, 1, ActivitySyncAppLanguage.this);
                    }
                });
    }

    @Override
    public void SnakeBarClickAction(int action) {
        // Both the no-internet and the server-error snackbar retry the download.
        fetchIfOnline();
    }
}
