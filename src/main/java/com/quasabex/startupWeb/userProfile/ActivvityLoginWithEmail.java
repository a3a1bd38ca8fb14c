/*
 * Signs a user in with email and password. onCreate fills the shared localized-string cache from
 * SQLite when it is empty, labels the views, and reads the saved language code. The login click
 * validates the input in a fixed order, then attemptLogin checks connectivity before requestLogin
 * posts the credentials with login type "email". On code 1 the first returned profile's fields are
 * written key by key into the local preferences, and the sign-up session preferences are emptied.
 * MainActivity then becomes the root of a new task. Snackbar retries re-enter attemptLogin with
 * the last validated email and password.
 */
package com.quasabex.startupWeb.userProfile;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.appDashboard.MainActivity;

import database.SqliteDB;

import listener.SnakeBarActionListner;

import model.userProfile.DataGetLoginSignUpResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;
import util.Utils;

/**
 * <p>
 * Login screen for signing in with email
 * and password. On success the user's
 * profile details are stored in the local
 * preferences and the main screen is opened.
 *</p>
 */

public class ActivvityLoginWithEmail extends AppCompatActivity implements
        View.OnClickListener,
        SnakeBarActionListner {

    private SqliteDB database;
    /**
     * Holds the request started by requestLogin so its callbacks can check whether it was
     * canceled.
     */
    private Call<DataGetLoginSignUpResponse> loginCall;
    private SnakeBarActionListner snackBarListener;
    private SharedPreferences localPrefs, loginSessionPrefs;
    /**
     * email and password hold the last validated input, so a snackbar retry resends those values
     * rather than re-reading the fields.
     */
    private String email = "", password = "", languageCode = "en";
    private EditText emailInput, passwordInput;
    private TextView forgotPasswordText, loginText, loginWithMobileText;
    private ImageView logoImage;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        database = SqliteDB.getInstance(this);
        // Loads only when the shared map is empty, so a cache filled by an earlier screen is
        // reused; on failure the hints and labels below get their "" defaults.
        if (Appconstant.localLanguageList.size() <= 0) {
            Appconstant.localLanguageList.clear();
            try {
                Cursor cursor = database.ShowTableLngStrList();
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        // Column 0 is the integer string id used as the key, column 1 the
                        // localized text.
                        Appconstant.localLanguageList.put(cursor.getInt(0), cursor.getString(1));
                        cursor.moveToNext();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        snackBarListener = this;

        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.activity_new_login_email);
        logoImage = findViewById(R.id.imgLogo);
        emailInput = findViewById(R.id.edtEmail);
        passwordInput = findViewById(R.id.edtPassword);
        forgotPasswordText = findViewById(R.id.txtForgotPassword);
        loginText = findViewById(R.id.txtLogin);
        loginWithMobileText = findViewById(R.id.txtLoginWithMobile);

        emailInput.setHint(Appconstant.localLanguageList.get(1050, ""));
        passwordInput.setHint(Appconstant.localLanguageList.get(476, ""));
        forgotPasswordText.setText(Appconstant.localLanguageList.get(478, ""));
        loginText.setText(Appconstant.localLanguageList.get(479, ""));
        loginWithMobileText.setText(Appconstant.localLanguageList.get(1051, ""));

        localPrefs = getApplicationContext().getSharedPreferences("startweb_local_pref", MODE_PRIVATE);
        loginSessionPrefs = getApplicationContext().getSharedPreferences("startweb_login_session", MODE_PRIVATE);

        // "x" is used as the language code when none has been saved.
        languageCode = localPrefs.getString("extra_current_lngcode", "x");

        loginText.setOnClickListener(this);
        forgotPasswordText.setOnClickListener(this);
        loginWithMobileText.setOnClickListener(this);
    }

    @Override
    public void SnakeBarClickAction(int mode) {
        // Mode 0 comes from the no-internet snackbar and mode 1 from the server-error snackbar;
        // both retry the login.
        switch (mode) {
            case 0:
                attemptLogin();
                break;

            case 1:
                attemptLogin();
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txtForgotPassword:
                startActivity(new Intent(ActivvityLoginWithEmail.this, ActivityForgotPasswordForEmail.class));
                break;

            case R.id.txtLogin:

                // Both values are trimmed before checking, so surrounding spaces in the password
                // are dropped from what is validated and sent.
                email = emailInput.getText().toString().trim();
                password = passwordInput.getText().toString().trim();
                // Checks run in order: email present, email format, password present, password
                // length. The first failure shows its toast and stops.
                if (email.isEmpty()) {
                    Utils.showToastShort(Appconstant.localLanguageList.get(921, ""), this);
                    return;
                }

                if (!Utils.isValidEmail(email)) {
                    Utils.showToastShort(Appconstant.localLanguageList.get(954, ""), this);
                    return;
                }

                if (password.isEmpty()) {
                    Utils.showToastShort(Appconstant.localLanguageList.get(922, ""), this);
                    return;
                }
                // Example: "abcd" has length 4 and is rejected; "abcde" passes. " abcd " also
                // fails because it is trimmed to 4 characters.
                if (password.length() < 5) {
                    Utils.showToastShort(Appconstant.localLanguageList.get(923, ""), this);
                    return;
                } else {
                    if (!email.isEmpty())
                        attemptLogin();
                }
                break;

            case R.id.txtLoginWithMobile:
                // The default back action finishes this screen and returns to the one beneath it.
                onBackPressed();
                break;
        }
    }

    private void attemptLogin() {
        if (Utils.isNetworkAvailable(ActivvityLoginWithEmail.this)) {
            requestLogin();
        } else {
            // Mode 0 marks the no-internet case for SnakeBarClickAction.
            Utils.ShowInfiniteSnakeBarForNoInternet(ActivvityLoginWithEmail.this, 0, snackBarListener);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void requestLogin() {
        Utils.hideKeyboard(this);
        Utils.ShowProgressDialog(this, Appconstant.localLanguageList.get(950, ""));
        String header = Utils.calculateHeader(email + languageCode + "email");
        loginCall = APIclient.getClient()
                .create(QuasabexAPI.class)
                .CheckMobileAPI(
                        header,
                        email,
                        password,
                        languageCode,
                        "email");

        loginCall.enqueue(new Callback<DataGetLoginSignUpResponse>() {
            @Override
            public void onResponse(@NonNull Call<DataGetLoginSignUpResponse> call, @NonNull Response<DataGetLoginSignUpResponse> response) {
                Utils.HideProgressDialog();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().getMsgcode() == 1) {
                            // Only the first profile in the returned list is used; an empty or
                            // null list throws and lands in the catch below, which only prints the
                            // trace.
                            DataGetLoginSignUpResponse.UserProfile user = response.body().getUserProfile().get(0);

                            localPrefs = getApplicationContext().getSharedPreferences("startweb_local_pref", MODE_PRIVATE);
                            // Each key is written with its own edit and apply, so every field is
                            // saved independently.
                            localPrefs.edit().putString("extra_user_id", user.getUserID()).apply();
                            localPrefs.edit().putString("extra_access_token", user.getToken()).apply();
                            localPrefs.edit().putString("extra_user_f_name", user.getFname()).apply();
                            localPrefs.edit().putString("extra_user_l_name", user.getLname()).apply();
                            localPrefs.edit().putString("extra_user_phone", user.getMobile()).apply();
                            localPrefs.edit().putString("extra_user_email", user.getEmail()).apply();
                            localPrefs.edit().putInt("extra_is_mobile_verified", user.getIsMobileVerify()).apply();
                            localPrefs.edit().putInt("extra_is_email_verified", user.getIsEmailVerify()).apply();
                            localPrefs.edit().putString("extra_user_image", user.getProfileImg()).apply();
                            localPrefs.edit().putString("extra_user_birth", user.getBirthdate()).apply();
                            localPrefs.edit().putString("extra_user_gender", user.getGender()).apply();
                            localPrefs.edit().putString("extra_user_unique_name", user.getUserName()).apply();

                            localPrefs.edit().putString("extra_user_city", user.getCity_name()).apply();
                            localPrefs.edit().putInt("extra_user_city_id", user.getCity_id()).apply();
                            localPrefs.edit().putString("extra_user_state", user.getState_name()).apply();
                            localPrefs.edit().putInt("extra_user_state_id", user.getState_id()).apply();
                            localPrefs.edit().putString("extra_user_country", user.getCountry_name()).apply();
                            localPrefs.edit().putInt("extra_user_country_id", user.getCountry_id()).apply();

                            // The flag is written and then every key in the sign-up session
                            // preferences is removed, so the session file ends up empty.
                            loginSessionPrefs.edit().putBoolean("otp_process_start", false).apply();
                            loginSessionPrefs.edit().clear().apply();

                            Intent mainIntent = new Intent(ActivvityLoginWithEmail.this, MainActivity.class);
                            mainIntent.putExtra("_from", "login");
                            // These flags clear the existing task, so MainActivity becomes the
                            // only activity and back does not return to login; "_from" = "login"
                            // tells it where it was opened from.
                            mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(mainIntent);
                        } else if (response.body().getMsgcode() == 0) {
                            // Code 0 shows the server's message; other codes change nothing on
                            // screen.
                            Utils.showToastShort(response.body().getMessage(), ActivvityLoginWithEmail.this);
                        }
                    } else {
                        // A non-successful HTTP response offers a retry through mode 1.
                        Utils.ShowLongSnakeBarForServerError(ActivvityLoginWithEmail.this, 1, snackBarListener);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<DataGetLoginSignUpResponse> call, @NonNull Throwable t) {
                Utils.HideProgressDialog();
                // A canceled call only hides the dialog; other failures show the server-error
                // snackbar.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    Utils.ShowLongSnakeBarForServerError(ActivvityLoginWithEmail.this, 1, snackBarListener);
                }
            }
        });
    }
}
