/*
 * Takes the emailed sign-up code and confirms it. onCreate reads the user id, email and names from
 * the "startweb_login_session" preferences and shows them. onClick checks the network, then either
 * calls resendOtp or, for a non-empty pin equal to the code PrefSessionLogin holds under
 * "otp_process_otp", calls verifyOtp. A successful verify writes "otp_screen_name" into the
 * session and opens ActivityUserBasicInfoSignUpScreen. A successful resend replaces the stored
 * code with the one the server returns, so later compares use it. Both requests carry a header
 * from Utils.calculateHeader built over the same values they send.
 */
package com.quasabex.startupWeb.userProfile;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.goodiebag.pinview.Pinview;
import com.quasabex.startupWeb.R;

import model.VerifyOtpModel;
import model.userProfile.DataUserEmailverifyInApp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import securePrefs.PrefSessionLogin;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;
import util.Utils;

/**
 * Email step of the sign-up. The code mailed when the username was set (kept by
 * ActivityUsernameSignUpScreen in PrefSessionLogin as "otp_process_otp") is typed in, checked here
 * as the in-app mobile verification checks its code, then confirmed with the server, and the
 * basic-info step opens. Resend has a new code mailed. All it reads is in the login session, so
 * the splash can resume it without extras.
 */
public class UserVerifyEmailOtp extends AppCompatActivity implements View.OnClickListener {

    /**
     * Session file that onCreate reads the sign-up values from and that a successful verify writes
     * the next screen name into.
     */
    private SharedPreferences loginSessionPrefs;
    private Pinview pinview;
    /**
     * Read once in onCreate and reused unchanged by both requests; a missing key leaves "" (or
     * "en" for the language), which is sent as is.
     */
    private String userId = "", email = "", languageCode = "en";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        setContentView(R.layout.activity_verify_email_otp);
        // Gives PrefSessionLogin the application context before onClick and resendOtp reach it
        // through instance().
        PrefSessionLogin.getInstance(getApplicationContext());
        loginSessionPrefs = getApplicationContext().getSharedPreferences("startweb_login_session", MODE_PRIVATE);
        // The language comes from a separate preferences file, "startweb_local_pref", not from the
        // login session.
        languageCode = getApplicationContext().getSharedPreferences("startweb_local_pref", MODE_PRIVATE)
                .getString("extra_current_lngcode", "en");
        userId = loginSessionPrefs.getString("otp_process_userid", "");
        email = loginSessionPrefs.getString("otp_mobile_email", "");

        ((TextView) findViewById(R.id.txtFLname)).setText(loginSessionPrefs.getString("otp_f_name", "")
                + " " + loginSessionPrefs.getString("otp_l_name", ""));
        ((TextView) findViewById(R.id.txtUserName)).setText(loginSessionPrefs.getString("otp_process_user_unique_name", ""));
        ((TextView) findViewById(R.id.txtEmail)).setText(email);
        pinview = findViewById(R.id.pinview);
        TextView verify = findViewById(R.id.txtVerify);
        TextView resend = findViewById(R.id.txtResendOtp);
        // Button texts are looked up by number in Appconstant.localLanguageList, with "" when a
        // number has no entry.
        verify.setText(Appconstant.localLanguageList.get(507, ""));
        resend.setText(Appconstant.localLanguageList.get(506, ""));
        verify.setOnClickListener(this);
        resend.setOnClickListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Plays the reverse pair of the animations set in onCreate as the screen leaves.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    @Override
    public void onClick(View v) {
        // The network check comes first, so neither a resend nor a verify starts offline; any
        // click other than resend is treated as verify, and an empty pin does nothing.
        if (!Utils.isNetworkAvailable(this)) {
            Utils.showToastShortForNoInternet(this);
        } else if (v.getId() == R.id.txtResendOtp) {
            resendOtp();
        } else if (!pinview.getValue().isEmpty()) {
            // The typed code is compared as a string with the stored one before any request; for
            // example, a stored "4821" and a typed "4812" only show a toast and make no server
            // call.
            if (pinview.getValue().equals(PrefSessionLogin.instance().getPrefString("otp_process_otp"))) {
                verifyOtp(pinview.getValue());
            } else {
                Utils.showToastShort(Appconstant.localLanguageList.get(938, ""), this);
            }
        }
    }

    private void verifyOtp(String otp) {
        Utils.hideKeyboard(this);
        // The dialog stays up until one of the two callbacks hides it.
        Utils.ShowProgressDialog(this, Appconstant.localLanguageList.get(950, ""));
        // The region saved in the "startweb_pref_ip_details" preferences is passed along, or ""
        // when none is saved.
        String region = getApplicationContext().getSharedPreferences("startweb_pref_ip_details", MODE_PRIVATE)
                .getString("region", "");
        // No mobile is sent, so the server takes the code as the email's.
        APIclient.getClient().create(QuasabexAPI.class)
                .VerifyOTPAPI(Utils.calculateHeader(userId + email + otp + languageCode), userId, null, email, otp, languageCode, region)
                .enqueue(new Callback<VerifyOtpModel>() {
                    @Override
                    public void onResponse(Call<VerifyOtpModel> call, Response<VerifyOtpModel> response) {
                        Utils.HideProgressDialog();
                        // A non-2xx answer gets the generic error toast, and the body is not read.
                        if (!response.isSuccessful()) {
                            Utils.showToastShortForErrorOccured(UserVerifyEmailOtp.this);
                        } else if (response.body().getMsgcode() == 1) {
                            // Saved before the next screen starts, so the session names the
                            // basic-info step as the current one.
                            loginSessionPrefs.edit().putString("otp_screen_name", "ActivityUserBasicInfoSignUpScreen").apply();
                            startActivity(new Intent(UserVerifyEmailOtp.this, ActivityUserBasicInfoSignUpScreen.class));
                        } else {
                            // Any msgcode other than 1 shows the server's own message.
                            Utils.showToastShort("" + response.body().getMessage(), UserVerifyEmailOtp.this);
                        }
                    }

                    @Override
                    public void onFailure(Call<VerifyOtpModel> call, Throwable t) {
                        Utils.HideProgressDialog();
                        Utils.showToastShortForErrorOccured(UserVerifyEmailOtp.this);
                    }
                });
    }

    private void resendOtp() {
        // Resend shows the same progress dialog but leaves the typed pin as it is.
        Utils.ShowProgressDialog(this, Appconstant.localLanguageList.get(950, ""));
        APIclient.getClient().create(QuasabexAPI.class)
                .SendResendOtpInMail(Utils.calculateHeader(userId + languageCode + email), userId, languageCode, email)
                .enqueue(new Callback<DataUserEmailverifyInApp>() {
                    @Override
                    public void onResponse(Call<DataUserEmailverifyInApp> call, Response<DataUserEmailverifyInApp> response) {
                        Utils.HideProgressDialog();
                        if (!response.isSuccessful()) {
                            Utils.showToastShortForErrorOccured(UserVerifyEmailOtp.this);
                            // The return keeps the body from being read on an unsuccessful answer.
                            return;
                        }
                        // Only the newest code is accepted, here and by the server.
                        if (response.body().getMsgcode() == 1) {
                            // The "" + turns the returned code into a string, the form that
                            // onClick compares against.
                            PrefSessionLogin.instance().setPrefString("otp_process_otp", "" + response.body().getOtp());
                        }
                        // The server's message is shown whether or not a new code came back.
                        Utils.showToastShort("" + response.body().getMessage(), UserVerifyEmailOtp.this);
                    }

                    @Override
                    public void onFailure(Call<DataUserEmailverifyInApp> call, Throwable t) {
                        Utils.HideProgressDialog();
                        Utils.showToastShortForErrorOccured(UserVerifyEmailOtp.this);
                    }
                });
    }
}
