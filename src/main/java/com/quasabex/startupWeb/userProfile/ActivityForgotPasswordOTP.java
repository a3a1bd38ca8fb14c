/*
 * Runs in two phases on one screen: the code layout shows first, and a verified code swaps it for
 * the new-password layout. onCreate reads the account id and email from the login session,
 * checkCode stores the reset code the server returns in resetCode, and savePassword sends that
 * code with the new password, so saving depends on a successful check having run first. Every
 * click is refused while offline. A saved password clears the login session and restarts the task
 * at the login screen.
 */
package com.quasabex.startupWeb.userProfile;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.goodiebag.pinview.Pinview;
import com.quasabex.startupWeb.R;

import model.SimpleMsgModel;
import model.userProfile.DataForgotOtpUniqueCode;
import model.userProfile.SimpleMsgModelUserId;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;
import util.Utils;

/**
 * Second step of a forgotten password, reading the account from the login session (so the splash
 * can resume it). The server checks the mailed code and answers with a one-time reset code; the
 * new password then goes out with that code, and the user starts again at the login screen to
 * log in with it. Resend has the code mailed again.
 */
public class ActivityForgotPasswordOTP extends AppCompatActivity implements View.OnClickListener {

    private SharedPreferences loginSessionPrefs;
    private Pinview pinview;
    private EditText passwordInput, confirmPasswordInput;
    private View otpLayout, newPasswordLayout;
    /**
     * These stay empty until onCreate reads the session, and resetCode stays empty until checkCode
     * succeeds.
     */
    private String userId = "", email = "", resetCode = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        setContentView(R.layout.activity_forgot_password_otp);
        loginSessionPrefs = getApplicationContext().getSharedPreferences("startweb_login_session", MODE_PRIVATE);
        // The email step writes both keys; if a key is absent, its value falls back to an empty
        // string.
        userId = loginSessionPrefs.getString("otp_process_userid", "");
        email = loginSessionPrefs.getString("otp_mobile_email", "");

        ((TextView) findViewById(R.id.txtEmail)).setText(email);
        // Which of these two layouts is visible marks the phase; checkCode switches them, and
        // nothing switches them back.
        otpLayout = findViewById(R.id.relativeOtp);
        newPasswordLayout = findViewById(R.id.relativeNewPassword);
        pinview = findViewById(R.id.pinview);
        passwordInput = findViewById(R.id.edtPassword);
        confirmPasswordInput = findViewById(R.id.edtConfirmPassword);
        passwordInput.setHint(Appconstant.localLanguageList.get(476, ""));
        TextView verify = findViewById(R.id.txtVerify);
        TextView resend = findViewById(R.id.txtResendOtp);
        verify.setText(Appconstant.localLanguageList.get(507, ""));
        resend.setText(Appconstant.localLanguageList.get(506, ""));
        verify.setOnClickListener(this);
        resend.setOnClickListener(this);
        findViewById(R.id.txtSavePassword).setOnClickListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    @Override
    public void onClick(View v) {
        // The network check comes before the switch, so it applies to verify, resend and save
        // alike.
        if (!Utils.isNetworkAvailable(this)) {
            Utils.showToastShortForNoInternet(this);
            return;
        }
        switch (v.getId()) {
            case R.id.txtVerify:
                // An empty pin is ignored without a message.
                if (!pinview.getValue().isEmpty()) {
                    checkCode(pinview.getValue());
                }
                break;

            case R.id.txtResendOtp:
                resendCode();
                break;

            case R.id.txtSavePassword:
                // The checks run in order: empty, shorter than five characters after trimming,
                // then different from the trimmed confirmation; for example "abcd" stops at the
                // length check, and "abcde" against "abcdf" stops at the mismatch.
                String password = passwordInput.getText().toString().trim();
                if (password.isEmpty()) {
                    Utils.showToastShort(Appconstant.localLanguageList.get(922, ""), this);
                } else if (password.length() < 5) {
                    Utils.showToastShort(Appconstant.localLanguageList.get(923, ""), this);
                } else if (!password.equals(confirmPasswordInput.getText().toString().trim())) {
                    Utils.showToastShort(getString(R.string.str_password_mismatch), this);
                } else {
                    savePassword(password);
                }
                break;
        }
    }

    private void checkCode(String code) {
        Utils.hideKeyboard(this);
        Utils.ShowProgressDialog(this, Appconstant.localLanguageList.get(950, ""));
        // The header is derived from the user id followed by the typed code, the same pair that is
        // sent as arguments.
        APIclient.getClient().create(QuasabexAPI.class)
                .verifyForgotOtp(Utils.calculateHeader(userId + code), userId, code)
                .enqueue(new Callback<DataForgotOtpUniqueCode>() {
                    @Override
                    public void onResponse(Call<DataForgotOtpUniqueCode> call, Response<DataForgotOtpUniqueCode> response) {
                        Utils.HideProgressDialog();
                        if (!response.isSuccessful()) {
                            Utils.showToastShortForErrorOccured(ActivityForgotPasswordOTP.this);
                        } else if (response.body().getMsgcode() == 1) {
                            // Kept in a field because savePassword needs it later for both its
                            // header and its request.
                            resetCode = response.body().getUniqueCode();
                            otpLayout.setVisibility(View.GONE);
                            newPasswordLayout.setVisibility(View.VISIBLE);
                        } else {
                            // Any other code keeps the code layout so the user can try again.
                            Utils.showToastShort("" + response.body().getMessage(), ActivityForgotPasswordOTP.this);
                        }
                    }

                    @Override
                    public void onFailure(Call<DataForgotOtpUniqueCode> call, Throwable t) {
                        Utils.HideProgressDialog();
                        Utils.showToastShortForErrorOccured(ActivityForgotPasswordOTP.this);
                    }
                });
    }

    private void resendCode() {
        // Uses the same request and header as the email step, built from the email read from the
        // session; the stored user id and start time are not rewritten.
        Utils.ShowProgressDialog(this, Appconstant.localLanguageList.get(950, ""));
        APIclient.getClient().create(QuasabexAPI.class)
                .ForgotPassword(Utils.calculateHeader(email + "email"), email, "email")
                .enqueue(new Callback<SimpleMsgModelUserId>() {
                    @Override
                    public void onResponse(Call<SimpleMsgModelUserId> call, Response<SimpleMsgModelUserId> response) {
                        Utils.HideProgressDialog();
                        // Any successful response shows the server's message; its code is not
                        // checked, so the screen stays in the code phase either way.
                        if (response.isSuccessful()) {
                            Utils.showToastShort("" + response.body().getMessage(), ActivityForgotPasswordOTP.this);
                        } else {
                            Utils.showToastShortForErrorOccured(ActivityForgotPasswordOTP.this);
                        }
                    }

                    @Override
                    public void onFailure(Call<SimpleMsgModelUserId> call, Throwable t) {
                        Utils.HideProgressDialog();
                        Utils.showToastShortForErrorOccured(ActivityForgotPasswordOTP.this);
                    }
                });
    }

    private void savePassword(String password) {
        Utils.hideKeyboard(this);
        Utils.ShowProgressDialog(this, Appconstant.localLanguageList.get(950, ""));
        // The header here is derived from the user id followed by the reset code, so id "7" and
        // code "k9" give calculateHeader("7k9"); the password is not part of it.
        APIclient.getClient().create(QuasabexAPI.class)
                .SetNewPasssword(Utils.calculateHeader(userId + resetCode), userId, password, resetCode)
                .enqueue(new Callback<SimpleMsgModel>() {
                    @Override
                    public void onResponse(Call<SimpleMsgModel> call, Response<SimpleMsgModel> response) {
                        Utils.HideProgressDialog();
                        if (!response.isSuccessful()) {
                            Utils.showToastShortForErrorOccured(ActivityForgotPasswordOTP.this);
                            return;
                        }
                        // The server's message is shown whatever the code; only code 1 moves on to
                        // the login screen.
                        Utils.showToastShort("" + response.body().getMessage(), ActivityForgotPasswordOTP.this);
                        if (response.body().getMsgcode() == 1) {
                            // The reset is over, so the splash must not resume it.
                            loginSessionPrefs.edit().clear().apply();
                            Intent login = new Intent(ActivityForgotPasswordOTP.this, AcrivityUserLoginMainScreen.class);
                            // Clearing the task removes every earlier screen, this one included,
                            // so the user starts fresh at login.
                            login.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(login);
                        }
                    }

                    @Override
                    public void onFailure(Call<SimpleMsgModel> call, Throwable t) {
                        // A failure keeps the new-password layout and the reset code, so saving
                        // can be tried again.
                        Utils.HideProgressDialog();
                        Utils.showToastShortForErrorOccured(ActivityForgotPasswordOTP.this);
                    }
                });
    }
}
