/*
 * Prefills the form from the intent in onCreate, then on each click validates it in a fixed order
 * and, if online, sends it with the device location saved in the IP preferences. Offline and
 * server errors raise snackbars whose action comes back through SnakeBarClickAction and repeats
 * signUpIfOnline with the values captured at the last click. A successful answer replaces the
 * login session with the new user's data and opens the username step without closing this screen.
 */
package com.quasabex.startupWeb.userProfile;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import com.quasabex.startupWeb.R;

import listener.SnakeBarActionListner;

import model.RegisterUserModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;
import util.Utils;

/**
 * Sign-up with email: first and last name, email and password, sent with where the splash found
 * the device to be. After a Google login the server did not know, the "email" and "name" extras
 * fill the form, and an email left as Google gave it is sent as verified. The new user's id and
 * names go into the login session, where ActivityUsernameSignUpScreen and the splash's resume read
 * them, and the username step opens.
 */
public class ActivitySignUpWithEmail extends AppCompatActivity implements View.OnClickListener, SnakeBarActionListner {

    private EditText firstNameInput, lastNameInput, emailInput, passwordInput;
    /**
     * fname, lname, email and password are captured on each click and read again by signUp and by
     * any retry, so a retry resends what was typed at that click; googleEmail keeps the email
     * exactly as it came in the intent.
     */
    private String googleEmail, fname = "", lname = "", email = "", password = "";
    private SharedPreferences loginSessionPrefs, ipPrefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        setContentView(R.layout.activity_sign_up_with_email);
        firstNameInput = findViewById(R.id.edtFirstName);
        lastNameInput = findViewById(R.id.edtLastName);
        emailInput = findViewById(R.id.edtEmail);
        passwordInput = findViewById(R.id.edtPassword);
        emailInput.setHint(Appconstant.localLanguageList.get(1050, ""));
        passwordInput.setHint(Appconstant.localLanguageList.get(476, ""));
        findViewById(R.id.txtSignUp).setOnClickListener(this);

        loginSessionPrefs = getApplicationContext().getSharedPreferences("startweb_login_session", MODE_PRIVATE);
        // Holds the location fields written elsewhere; each missing key goes out as an empty
        // string.
        ipPrefs = getApplicationContext().getSharedPreferences("startweb_pref_ip_details", MODE_PRIVATE);

        // Google's display name is split at its first space into first and last name.
        googleEmail = getIntent().getStringExtra("email");
        String name = getIntent().getStringExtra("name").trim();
        // For "Ada Mary Lovelace" the first name is "Ada" and the last name is "Mary Lovelace"; a
        // name with no space fills only the first name.
        int space = name.indexOf(' ');
        firstNameInput.setText(space < 0 ? name : name.substring(0, space));
        lastNameInput.setText(space < 0 ? "" : name.substring(space + 1).trim());
        emailInput.setText(googleEmail);
    }

    @Override
    public void onPause() {
        super.onPause();
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    @Override
    public void onClick(View v) {
        // The last name has no check, so it may be sent empty.
        fname = firstNameInput.getText().toString().trim();
        lname = lastNameInput.getText().toString().trim();
        email = emailInput.getText().toString().trim();
        password = passwordInput.getText().toString().trim();
        // The email and password checks are the login screen's, with its messages.
        if (fname.isEmpty()) {
            Utils.showToastShort(getString(R.string.str_enter_first_name), this);
        } else if (email.isEmpty()) {
            Utils.showToastShort(Appconstant.localLanguageList.get(921, ""), this);
        } else if (!Utils.isValidEmail(email)) {
            Utils.showToastShort(Appconstant.localLanguageList.get(954, ""), this);
        } else if (password.isEmpty()) {
            Utils.showToastShort(Appconstant.localLanguageList.get(922, ""), this);
        } else if (password.length() < 5) {
            // A password of four characters or fewer after trimming stops here; five characters
            // are accepted.
            Utils.showToastShort(Appconstant.localLanguageList.get(923, ""), this);
        } else {
            signUpIfOnline();
        }
    }

    private void signUpIfOnline() {
        if (Utils.isNetworkAvailable(this)) {
            signUp();
        } else {
            // The snackbar stays until the user acts on it; its action 0 and the server-error
            // action 1 both lead back to signUpIfOnline.
            Utils.ShowInfiniteSnakeBarForNoInternet(this, 0, this);
        }
    }

    private void signUp() {
        Utils.hideKeyboard(this);
        Utils.ShowProgressDialog(this, Appconstant.localLanguageList.get(950, ""));
        // An email that matches googleEmail, ignoring case, counts as verified (1); an email the
        // user changed, or a form opened without an email extra, gives 0, since equalsIgnoreCase
        // returns false for null. The session's otp_verify_needed stores the inverse of this flag.
        final int isVerifyEmail = email.equalsIgnoreCase(googleEmail) ? 1 : 0;
        APIclient.getClient().create(QuasabexAPI.class)
                .SignUpUserApiForEmail(Utils.calculateHeader(fname + lname + email + isVerifyEmail), fname, lname, email, password,
                        ipPrefs.getString("ip_address", ""), ipPrefs.getString("country", ""), ipPrefs.getString("region_name", ""),
                        ipPrefs.getString("city", ""), ipPrefs.getString("region", ""), ipPrefs.getString("country_code", ""),
                        ipPrefs.getString("zip", ""), ipPrefs.getString("lat", ""), ipPrefs.getString("long", ""), isVerifyEmail)
                .enqueue(new Callback<RegisterUserModel>() {
                    @Override
                    public void onResponse(Call<RegisterUserModel> call, Response<RegisterUserModel> response) {
                        Utils.HideProgressDialog();
                        if (!response.isSuccessful()) {
                            // Any non-2xx status offers a retry through the snackbar instead of a
                            // toast.
                            Utils.ShowLongSnakeBarForServerError(ActivitySignUpWithEmail.this, 1, ActivitySignUpWithEmail.this);
                        } else if (response.body().getMsgcode() == 1) {
                            // The start time lets the splash resume the sign-up for 5 minutes.
                            loginSessionPrefs.edit().clear()
                                    .putString("otp_f_name", fname)
                                    .putString("otp_l_name", lname)
                                    .putString("otp_mobile_email", email)
                                    .putString("otp_process_userid", response.body().getUserId())
                                    .putBoolean("otp_verify_needed", isVerifyEmail == 0)
                                    .putBoolean("otp_process_start", true)
                                    .putLong("otp_process_time", System.currentTimeMillis())
                                    .putString("otp_screen_name", "ActivityUsernameSignUpScreen")
                                    .apply();
                            // This screen is not finished, so back from the username step returns
                            // to the form; that step reads the session written just above.
                            startActivity(new Intent(ActivitySignUpWithEmail.this, ActivityUsernameSignUpScreen.class));
                        } else {
                            // Any code other than 1 shows the server's message and keeps the form
                            // as typed.
                            Utils.showToastShort("" + response.body().getMessage(), ActivitySignUpWithEmail.this);
                        }
                    }

                    @Override
                    public void onFailure(Call<RegisterUserModel> call, Throwable t) {
                        Utils.HideProgressDialog();
                        // A cancelled call shows nothing; any other failure is logged and gets the
                        // retry snackbar.
                        if (!call.isCanceled()) {
                            t.printStackTrace();
                            Utils.ShowLongSnakeBarForServerError(ActivitySignUpWithEmail.this, 1, ActivitySignUpWithEmail.this);
                        }
                    }
                });
    }

    @Override
    public void SnakeBarClickAction(int action) {
        // Both the no-internet and the server-error snackbar send the form again.
        signUpIfOnline();
    }
}
