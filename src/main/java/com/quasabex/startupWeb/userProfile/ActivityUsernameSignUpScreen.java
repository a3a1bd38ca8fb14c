/*
 * Runs the sign-up step where the user picks a public user name. onCreate fills the shared
 * localized-string cache from SQLite when it is empty. It then reads the in-progress sign-up state
 * (names, mobile or email, process user id, whether OTP is needed) from the login-session
 * preferences and prefills the field with first plus last name. The create-account click builds an
 * "@name" value and goes through attemptSignUp, which checks connectivity before
 * sendUserNameToServer posts it. A successful reply routes to OTP verification or to basic-info
 * entry, and snackbar retries re-enter attemptSignUp with the last built name.
 */
package com.quasabex.startupWeb.userProfile;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.allother.DummySplashActivity;

import database.SqliteDB;

import listener.ConfirmationDialogListner;
import listener.SnakeBarActionListner;

import model.userProfile.DataUniqueUserNameResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import securePrefs.PrefSessionLogin;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;
import util.Utils;

public class ActivityUsernameSignUpScreen extends AppCompatActivity implements
        View.OnClickListener,
        ConfirmationDialogListner,
        SnakeBarActionListner {

    /**
     * Static reference to this activity as the dialog listener, assigned in onCreate.
     */
    private static ConfirmationDialogListner dialogListener;
    private TextView userNameTextView, alreadyJoinedText, loginText, createAccountText, maxLengthText, uniqueNameText;
    private SharedPreferences loginSessionPrefs, localPrefs;
    private RelativeLayout bottomLayout;
    private EditText userNameField;
    /**
     * userName starts as first plus last name and is replaced by the "@"-prefixed value on the
     * create-account click; the other four are loaded from the login-session preferences in
     * onCreate.
     */
    private String userName = "", firstName = "", lastName = "", mobileOrEmail = "", processUserId = "";
    /**
     * Local flag from the session preferences; OTP verification is chosen only when both this and
     * the server reply ask for it.
     */
    private boolean otpVerifyNeeded = true;
    private String languageCode = "en";
    private SqliteDB database;
    private SnakeBarActionListner snackBarListener;
    private Call<DataUniqueUserNameResponse> signUpCall;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        setContentView(R.layout.activity_user_name_signup_screen);

        userNameField = findViewById(R.id.edtUserName);
        userNameTextView = findViewById(R.id.txtUserNameText);
        alreadyJoinedText = findViewById(R.id.txtAllreadyJoined);
        loginText = findViewById(R.id.txtLogin);
        createAccountText = findViewById(R.id.txtCreateAccount);
        bottomLayout = findViewById(R.id.relativeBottom);
        maxLengthText = findViewById(R.id.txtMaxLenth);
        uniqueNameText = findViewById(R.id.txtUserUniquewText);
        database = SqliteDB.getInstance(this);

        // Loads only when the shared map is empty, so the first screen to run fills the cache and
        // later screens reuse it; if the query throws, every text below falls back to its ""
        // default.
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
        dialogListener = this;
        // Called before PrefSessionLogin.instance() is used in the success handler.
        PrefSessionLogin.getInstance(getApplicationContext());
        loginSessionPrefs = getApplicationContext().getSharedPreferences("startweb_login_session", MODE_PRIVATE);

        firstName = loginSessionPrefs.getString("otp_f_name", "");
        lastName = loginSessionPrefs.getString("otp_l_name", "");
        mobileOrEmail = loginSessionPrefs.getString("otp_mobile_email", "");
        otpVerifyNeeded = loginSessionPrefs.getBoolean("otp_verify_needed", true);
        processUserId = loginSessionPrefs.getString("otp_process_userid", "");

        localPrefs = getApplicationContext().getSharedPreferences("startweb_local_pref", MODE_PRIVATE);
        // "x" is stored as the language code when none has been saved; it is both sent to the
        // server and part of the request header.
        languageCode = localPrefs.getString("extra_current_lngcode", "x");

        // Example: first name "Ann" and last name "Lee" give "AnnLee", with no separator.
        userName = firstName + lastName;
        userNameField.setText(userName);
        // The text watcher is not registered until the end of onCreate, so the prefill above does
        // not trigger it and the preview is set directly here.
        uniqueNameText.setText(userName);
        userNameField.setSelection(userNameField.getText().length());
        userNameField.setHint(Appconstant.localLanguageList.get(502, ""));
        userNameTextView.setText(Appconstant.localLanguageList.get(504, ""));
        loginText.setText(Appconstant.localLanguageList.get(503, ""));
        alreadyJoinedText.setText(Appconstant.localLanguageList.get(496, ""));
        loginText.setText(Appconstant.localLanguageList.get(479, ""));
        createAccountText.setText(Appconstant.localLanguageList.get(919, ""));

        createAccountText.setOnClickListener(this);
        bottomLayout.setOnClickListener(this);
        // Registered after the prefill so only the user's own edits reach the watcher.
        userNameField.addTextChangedListener(userNameWatcher);
    }

    // Mirrors the typed user name as "@name" in the preview text
    private final TextWatcher userNameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Example: typing "ann" shows "@ann"; clearing the field shows just "@".
            String unqueName = s.toString();
            if (unqueName.length() > 0) {
                uniqueNameText.setText("@" + unqueName);
            } else {
                uniqueNameText.setText("@");
            }
        }

        @Override
        public void afterTextChanged(Editable etd) {
        }
    };

    @Override
    public void SnakeBarClickAction(int mode) {
        // Mode 0 comes from the no-internet snackbar and mode 1 from the server-error snackbar;
        // both retry with the userName built on the last create-account click.
        switch (mode) {
            case 0:
                attemptSignUp();
                break;

            case 1:
                attemptSignUp();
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
            case R.id.txtCreateAccount:
                // Only space characters are removed, after trimming. Example: " ann lee " becomes
                // "ann lee", then "annlee", then "@annlee".
                userName = "@" + userNameField.getText().toString().trim().replaceAll(" ", "");
                // A field that is empty or only spaces leaves just "@", so no request is sent.
                if (userName.equals("@")) {
                    Utils.showToastShort(Appconstant.localLanguageList.get(936, ""), this);
                    return;
                }
                attemptSignUp();
                break;

            case R.id.relativeBottom:
                // Every sign-up session key is removed before leaving for the login screen.
                loginSessionPrefs.edit().clear().apply();
                finish();
                Intent loginScreen = new Intent(ActivityUsernameSignUpScreen.this, AcrivityUserLoginMainScreen.class);
                // CLEAR_TASK with NEW_TASK makes the login screen the only activity in a fresh
                // task.
                loginScreen.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                        | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(loginScreen);
                finish();
                break;
        }
    }

    private void attemptSignUp() {
        if (Utils.isNetworkAvailable(ActivityUsernameSignUpScreen.this)) {
            sendUserNameToServer();
        } else {
            // Mode 0 tells SnakeBarClickAction which retry this is.
            Utils.ShowInfiniteSnakeBarForNoInternet(ActivityUsernameSignUpScreen.this, 0, snackBarListener);
        }
    }

    private void sendUserNameToServer() {
        Utils.hideKeyboard(this);
        Utils.ShowProgressDialog(ActivityUsernameSignUpScreen.this, Appconstant.localLanguageList.get(937, ""));

        // Location values fall back to "" when the IP-details preferences have not been saved.
        SharedPreferences ipDetailsPref = getApplicationContext().getSharedPreferences("startweb_pref_ip_details", MODE_PRIVATE);
        // The header is derived from these four values concatenated in this order, so changing an
        // argument or the order changes the header sent.
        String header = Utils.calculateHeader(processUserId + userName + mobileOrEmail + languageCode);
        signUpCall = APIclient.getClient()
                .create(QuasabexAPI.class)
                .SetUserNameInSignUp(header, processUserId, userName, mobileOrEmail,
                        ipDetailsPref.getString("country_code", ""),
                        ipDetailsPref.getString("region_name", ""),
                        ipDetailsPref.getString("city", ""),
                        languageCode);
        signUpCall.enqueue(new Callback<DataUniqueUserNameResponse>() {
            @Override
            public void onResponse(@NonNull Call<DataUniqueUserNameResponse> call, @NonNull Response<DataUniqueUserNameResponse> response) {
                Utils.HideProgressDialog();
                try {
                    if (response.isSuccessful()) {
                        // Code 1 means the name was accepted, code 0 shows the server's message,
                        // and any other code changes nothing on screen.
                        if (response.body().getMsgcode() == 1) {
                            loginSessionPrefs.edit().putString("otp_process_user_unique_name", userName).apply();
                            Intent intent;
                            // The OTP screen is used only when the local flag and the server's
                            // is_otp_verify_needed == 1 both agree; otherwise the flow goes
                            // straight to basic-info entry.
                            if (otpVerifyNeeded && response.body().getIs_otp_verify_needed() == 1) {
                                // Records the name of the next screen in the session preferences
                                // alongside the accepted unique name.
                                loginSessionPrefs.edit().putString("otp_screen_name", "UserVerifyEmailOtp").apply();
                                // The "" prefix turns the OTP value into a string for storage in
                                // the session preferences.
                                PrefSessionLogin.instance().setPrefString("otp_process_otp", "" + response.body().getOtp());
                                intent = new Intent(ActivityUsernameSignUpScreen.this, UserVerifyEmailOtp.class);
                            } else {
                                loginSessionPrefs.edit().putString("otp_screen_name", "ActivityUserBasicInfoSignUpScreen").apply();
                                intent = new Intent(ActivityUsernameSignUpScreen.this, ActivityUserBasicInfoSignUpScreen.class);
                            }
                            // This activity is not finished, so it stays on the back stack under
                            // the next screen.
                            startActivity(intent);
                        } else if (response.body().getMsgcode() == 0) {
                            Utils.showToastShort("" + response.body().getMessage(), ActivityUsernameSignUpScreen.this);
                        }
                    } else {
                        Utils.ShowLongSnakeBarForServerError(ActivityUsernameSignUpScreen.this, 1, snackBarListener);
                    }
                } catch (Exception e) {
                    // Any exception here, such as a null body, shows the server-error snackbar
                    // with retry mode 1.
                    Utils.ShowLongSnakeBarForServerError(ActivityUsernameSignUpScreen.this, 1, snackBarListener);
                }
            }

            @Override
            public void onFailure(@NonNull Call<DataUniqueUserNameResponse> call, @NonNull Throwable t) {
                Utils.HideProgressDialog();
                // A canceled call only hides the progress dialog; any other failure offers a
                // retry.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    Utils.ShowLongSnakeBarForServerError(ActivityUsernameSignUpScreen.this, 1, snackBarListener);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back replaces the whole task with the splash activity carrying "Exitme" = true, instead
        // of the default back behavior.
        Intent mainIntent = new Intent(this, DummySplashActivity.class);
        mainIntent.putExtra("Exitme", true);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(mainIntent);
        overridePendingTransition(0, 0);
    }

    @Override
    public void DialogConfirmationClickAction(boolean isThis, int _POSITION) {
        // Only position 0 with a positive answer triggers the same exit as the back button; every
        // other combination is ignored.
        if (_POSITION == 0) {
            if (isThis) {
                Intent mainIntent = new Intent(ActivityUsernameSignUpScreen.this, DummySplashActivity.class);
                mainIntent.putExtra("Exitme", true);
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                        | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(mainIntent);
                overridePendingTransition(0, 0);
            }
        }
    }
}
