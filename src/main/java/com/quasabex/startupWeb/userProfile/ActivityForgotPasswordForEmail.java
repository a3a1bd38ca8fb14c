/*
 * Checks the typed email in a fixed order (empty, malformed, offline) and only then asks the
 * server to mail a reset code. On msgcode 1 the callback replaces the whole login session with the
 * account id, the email, a start flag, the current time and the next screen's name, then opens the
 * code screen and closes this one. Any other code shows the server's message and leaves the form
 * as it was.
 */
package com.quasabex.startupWeb.userProfile;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import com.quasabex.startupWeb.R;

import model.userProfile.SimpleMsgModelUserId;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;
import util.Utils;

/**
 * First step of a forgotten password: the account's email. The server mails a reset code and names
 * the account; its id and the email go into the login session, as the sign-up steps keep theirs,
 * so that ActivityForgotPasswordOTP (and the splash's resume of it) can go on from there.
 */
public class ActivityForgotPasswordForEmail extends AppCompatActivity implements View.OnClickListener {

    private EditText emailInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        setContentView(R.layout.activity_forgot_password_email);
        emailInput = findViewById(R.id.edtEmail);
        emailInput.setHint(Appconstant.localLanguageList.get(1050, ""));
        findViewById(R.id.txtSendOTP).setOnClickListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    @Override
    public void onClick(View v) {
        // Trimmed before every check, so spaces alone count as empty.
        String email = emailInput.getText().toString().trim();
        // Each branch ends in a single toast, so the user only sees the first check that fails.
        if (email.isEmpty()) {
            Utils.showToastShort(Appconstant.localLanguageList.get(921, ""), this);
        } else if (!Utils.isValidEmail(email)) {
            Utils.showToastShort(Appconstant.localLanguageList.get(954, ""), this);
        } else if (!Utils.isNetworkAvailable(this)) {
            Utils.showToastShortForNoInternet(this);
        } else {
            sendResetCode(email);
        }
    }

    private void sendResetCode(final String email) {
        Utils.hideKeyboard(this);
        Utils.ShowProgressDialog(this, Appconstant.localLanguageList.get(950, ""));
        APIclient.getClient().create(QuasabexAPI.class)
                .ForgotPassword(Utils.calculateHeader(email + "email"), email, "email")
                .enqueue(new Callback<SimpleMsgModelUserId>() {
                    @Override
                    public void onResponse(Call<SimpleMsgModelUserId> call, Response<SimpleMsgModelUserId> response) {
                        Utils.HideProgressDialog();
                        if (!response.isSuccessful()) {
                            Utils.showToastShortForErrorOccured(ActivityForgotPasswordForEmail.this);
                            return;
                        }
                        // The server's message is shown for every successful response, whether or
                        // not the code was accepted.
                        Utils.showToastShort("" + response.body().getMessage(), ActivityForgotPasswordForEmail.this);
                        if (response.body().getMsgcode() == 1) {
                            SharedPreferences loginSessionPrefs = getApplicationContext().getSharedPreferences("startweb_login_session", MODE_PRIVATE);
                            // Clearing first drops any keys left from an earlier sign-up or reset,
                            // so the session holds only this reset's values; the stored time lets
                            // a later launch judge how old the unfinished reset is.
                            loginSessionPrefs.edit().clear()
                                    .putString("otp_process_userid", response.body().getUserId())
                                    .putString("otp_mobile_email", email)
                                    .putBoolean("otp_process_start", true)
                                    .putLong("otp_process_time", System.currentTimeMillis())
                                    .putString("otp_screen_name", "ActivityForgotPasswordOTP")
                                    .apply();
                            // Finishing after the start means back from the code screen does not
                            // return to the email form.
                            startActivity(new Intent(ActivityForgotPasswordForEmail.this, ActivityForgotPasswordOTP.class));
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(Call<SimpleMsgModelUserId> call, Throwable t) {
                        Utils.HideProgressDialog();
                        // A network failure leaves the session untouched, so nothing from this
                        // attempt is stored.
                        Utils.showToastShortForErrorOccured(ActivityForgotPasswordForEmail.this);
                    }
                });
    }
}
