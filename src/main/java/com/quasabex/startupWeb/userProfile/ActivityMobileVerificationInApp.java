/*
 * Runs in-app phone verification, from entering a number through confirming the code. onCreate
 * loads the localized strings, reads the user's credentials from local preferences, starts the SMS
 * Retriever with a broadcast receiver, then fetches the country list to preselect a region and
 * calling code. The send handler parses the number with libphonenumber and joins the calling code
 * to the national digits. sendOTP asks the server for a code, saves the expected code and number
 * to session storage, and shows a timed loader before the pin entry. The code is confirmed by
 * tapping verify or by onOTPReceived reading six digits from an SMS; both compare against the
 * stored code before verifyOtp. On success, verifyOtp marks the phone verified and, if the
 * recorded flow asks for it, checks the group or portfolio entry status and opens the matching
 * screen.
 */
package com.quasabex.startupWeb.userProfile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.goodiebag.pinview.Pinview;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.allother.ActivityDisplyCountryCodeWithName;
import com.quasabex.startupWeb.allother.DummySplashActivity;
import com.quasabex.startupWeb.allother.SplashScreenActivity;
import com.quasabex.startupWeb.createGroup.ActivityGroupCreationRequestScreenFirst;
import com.quasabex.startupWeb.createGroup.ActivityGroupInquiryVerifiedList;
import com.quasabex.startupWeb.createPortfolio.ActivityPortfolioCreattionRequestScreenFirst;
import com.quasabex.startupWeb.createPortfolio.ActivityPortfolioInquiryVerifiedList;

import database.SqliteDB;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import listener.MySMSBroadcastReceiver;
import listener.ServerDialogListner;

import model.VerifyOtpModel;
import model.createGroup.DataGropuEntryCheck;
import model.createPortfolio.DataPortfolioEntryCheck;
import model.userProfile.DataCountryList;
import model.userProfile.DataOtpbyMobile;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import securePrefs.PrefSessionInApp;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;
import util.Utils;

/**
 * Activity for verifying user's mobile number from within the app.
 * Shows a loader screen for 10 seconds before revealing the OTP entry fields.
 * If the OTP is received automatically (via SMS Retriever), verification happens automatically.
 * Uses session preferences (prefsSession) to persist OTP state across app restarts.
 */
public class ActivityMobileVerificationInApp extends AppCompatActivity implements View.OnClickListener, MySMSBroadcastReceiver.OTPReceiveListener, ServerDialogListner {

    // SharedPreferences
    SharedPreferences prefsLocal;                           // Local app preferences (user details)
    /**
     * sendOTP writes otp_ia_process_start, otp_ia_process_time, otp_ia_screen_name and
     * otp_ia_mobile here, while the expected code goes through PrefSessionInApp. The whole file is
     * cleared when the user leaves through the bottom bar and after a successful verification.
     * While otp_ia_process_start is true, onCreate resumes at the pin entry and onBackPressed
     * leaves through DummySplashActivity.
     */
    private SharedPreferences prefsSession;                 // Session preferences for OTP process state (survives app kill)
    /**
     * Only extra_me_type is read, in verifyOtp. "create_group" and "create_portfolio" each trigger
     * a follow-up entry check; any other value, including a missing one, just finishes the
     * activity.
     */
    private SharedPreferences prefsMe;                      // Preferences telling which flow started the verification

    // Database
    private SqliteDB dbHelper;                              // SQLite database for localized string resources
    /**
     * Passed to every Utils dialog helper, so retry clicks come back to DialogClickAction with
     * status code 0.
     */
    private ServerDialogListner dialogListener;             // Callback listener for dialog actions

    // Views - Layout
    private ImageView imgLogo;                              // App logo
    private TextView txtFLname, txtUserName;                // User's full name and username
    private TextView txtTopText;                            // Top header text
    /**
     * Visibility moves in one direction. After a successful send, relativeMobile is hidden and
     * relativeOtpLoader is shown; the delayed runnable then swaps the loader for relativeOtp. A
     * resumed session goes straight from relativeMobile to relativeOtp with no loader.
     */
    private RelativeLayout relativeMobile, relativeOtp, relativeOtpLoader, relativeBottom;  // Different UI sections

    // Views - Mobile Entry
    private TextView txtCountryCode, txtSendOTP, txtAutoVerification;  // Country code picker, send button, auto-verify text
    private EditText edtMobileNumber;                       // Editable mobile number field

    // Views - OTP Entry
    private Pinview pinview;                                // OTP input view
    private TextView txtResendOtp, txtVerify;               // Resend OTP and verify buttons
    private TextView txtGotoDahsboard;                      // "Go to Dashboard" link in bottom bar

    // Variables - OTP process
    private String MobileInput = "", OtpInput = "", getOtp = ""; // Mobile number input, OTP input, expected OTP from server
    private boolean iswaitingotpSend = false;               // Whether an OTP has been sent

    // Variables - User
    private String userId = "", accessToken = "", currentLanguageCode = ""; // User login credentials
    private String mFname = "", mLname = "", mUniqName = "";       // User's name details

    // Variables - Country code
    private final ArrayList<DataCountryList.CountryList> countryLists = new ArrayList<>(); // List of all countries
    /**
     * strCountryCode is the region passed to libphonenumber's parse, and strCallingCountryCode is
     * the prefix put in front of the national number. Both stay empty until getCountryList or the
     * picker fills them. While the calling code is empty, a valid number makes the send handler
     * finish the activity instead of sending.
     */
    private String strCountryCode = "", strCallingCountryCode = "", strCountryName = "";            // Selected country details
    private int intCountryId = 0;                                   // Selected country ID
    /**
     * Plain concatenation with no separator: calling code text "+44" and national number
     * 7911123456 give "+447911123456", in whatever format the server supplies the calling code. It
     * is restored from otp_ia_mobile on resume and is part of the signature strings in both
     * sendOTP and verifyOtp.
     */
    private String fullMobNumber = "";                              // Full mobile number with country calling code

    private ProgressBar progressBar;                        // Loading progress indicator

    // Handlers and UI config
    private int otp_time_den = 10000;                       // Delay before showing the OTP entry, in milliseconds (10 seconds)
    /**
     * Created with the activity and set to null once unregistered. onOTPReceived and onDestroy
     * both check for null, so the receiver is unregistered at most once.
     */
    MySMSBroadcastReceiver mySMSBroadcastReceiver = new MySMSBroadcastReceiver(); // BroadcastReceiver for auto-OTP via SMS Retriever
    MySMSBroadcastReceiver.OTPReceiveListener otpReceiver = null;                 // Listener for received OTP

    /**
     * The order of setup matters. The string table must be in memory before the setText calls read
     * it. Preferences are read before they fill the name fields. The resume check runs after the
     * views are bound so it can switch sections. The country request comes last because its
     * callback writes to txtCountryCode.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);  // Slide-in animation
        setContentView(R.layout.activity_verify_mobile_otp_in_app);

        dbHelper = SqliteDB.getInstance(this);

        // Load localized strings if not already loaded
        if (Appconstant.localLanguageList.size() <= 0) {
            // Reached only when the shared map is empty. The SQLite table is therefore read once
            // and reused by later screens in the same process.
            Appconstant.localLanguageList.clear();
            try {
                // Column 0 becomes the integer key and column 1 the text. The two-argument get
                // calls below pass "" as the fallback, so a key missing from the table shows as
                // empty text.
                Cursor stringList = dbHelper.ShowTableLngStrList();
                if (stringList.getCount() > 0) {
                    stringList.moveToFirst();
                    while (!stringList.isAfterLast()) {
                        Appconstant.localLanguageList.put(stringList.getInt(0), stringList.getString(1));
                        stringList.moveToNext();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();  // Database error; strings will show as empty
            }
        }

        imgLogo = (ImageView) findViewById(R.id.imgLogo);
        txtFLname = (TextView) findViewById(R.id.txtFLname);
        txtUserName = (TextView) findViewById(R.id.txtUserName);
        relativeMobile = (RelativeLayout) findViewById(R.id.relativeMobile);
        relativeOtp = (RelativeLayout) findViewById(R.id.relativeOtp);
        edtMobileNumber = (EditText) findViewById(R.id.edtMobileNumber);
        txtSendOTP = (TextView) findViewById(R.id.txtSendOTP);
        txtTopText = (TextView) findViewById(R.id.txtTopText);
        pinview = (Pinview) findViewById(R.id.pinview);
        txtVerify = (TextView) findViewById(R.id.txtVerify);
        txtResendOtp = (TextView) findViewById(R.id.txtResendOtp);
        txtCountryCode = (TextView) findViewById(R.id.txtCountryCode);
        relativeOtpLoader = (RelativeLayout) findViewById(R.id.relativeOtpLoader);
        progressBar = (ProgressBar) findViewById(R.id.dashProgress);
        txtAutoVerification = (TextView) findViewById(R.id.txtAutoVerification);
        relativeBottom = (RelativeLayout) findViewById(R.id.relativeBottom);
        txtGotoDahsboard = (TextView) findViewById(R.id.txtGotoDahsboard);
        dialogListener = this;  // Set this activity as the dialog callback handler
        otpReceiver = this;     // Set this activity as the OTP receiver

        // Load shared preferences
        prefsLocal = getApplicationContext().getSharedPreferences("startweb_local_pref", MODE_PRIVATE);
        // Called before any PrefSessionInApp.instance() use, which happens in the resume check
        // below and in sendOTP.
        PrefSessionInApp.getInstance(getApplicationContext());
        prefsMe = getApplicationContext().getSharedPreferences("startweb_me_verify", MODE_PRIVATE);

        // Retrieve user credentials from local preferences
        userId = prefsLocal.getString("extra_user_id", "x");
        accessToken = prefsLocal.getString("extra_access_token", "x");
        // The language code defaults to "en". It goes with every request and is part of the send
        // and entry-check signatures, but not the verify signature.
        currentLanguageCode = prefsLocal.getString("extra_current_lngcode", "en");
        mFname = prefsLocal.getString("extra_user_f_name", "");
        mLname = prefsLocal.getString("extra_user_l_name", "");
        mUniqName = prefsLocal.getString("extra_user_unique_name", "");

        // Session preferences for OTP process state (separate from main prefs)
        prefsSession = getApplicationContext().getSharedPreferences("startweb_in_app_session", MODE_PRIVATE);

        // Set UI text and listeners
        txtTopText.setText(Appconstant.localLanguageList.get(1128, ""));
        edtMobileNumber.setHint(Appconstant.localLanguageList.get(1129, ""));
        txtGotoDahsboard.setText(Appconstant.localLanguageList.get(1130, ""));
        txtSendOTP.setText(Appconstant.localLanguageList.get(1131, ""));
        txtResendOtp.setText(Appconstant.localLanguageList.get(506, ""));
        txtVerify.setText(Appconstant.localLanguageList.get(507, ""));

        // If both names are empty, the field shows a single space.
        txtFLname.setText(mFname + " " + mLname);
        txtUserName.setText(mUniqName);

        // All five click targets are handled by onClick, which switches on the view id.
        txtResendOtp.setOnClickListener(this);
        txtVerify.setOnClickListener(this);
        txtSendOTP.setOnClickListener(this);
        txtCountryCode.setOnClickListener(this);
        relativeBottom.setOnClickListener(this);

        // Initialize SMS BroadcastReceiver to listen for incoming SMS with OTP
        SmsRetriever.getClient(this).startSmsRetriever();
        // Hands this activity to the receiver; onOTPReceived is the callback this activity
        // implements for it.
        mySMSBroadcastReceiver.initOTPListenerResendOTP(this);
        // The receiver is registered on the application context, so it is unregistered on that
        // same context. Unregistering a receiver twice throws IllegalArgumentException, which is
        // why each unregister nulls the field afterwards.
        IntentFilter filter = new IntentFilter();
        filter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION);
        getApplicationContext().registerReceiver(mySMSBroadcastReceiver, filter);

        // Check if we're resuming an active OTP process (e.g., app was killed mid-verification)
        if (prefsSession.getBoolean("otp_ia_process_start", false)) {
            // Restores the expected code and number from an earlier run and skips both the mobile
            // entry and the loader delay. otp_waited still holds its initial true, so an arriving
            // SMS can still verify automatically.
            getOtp = PrefSessionInApp.instance().getPrefString("otp_ia_process_otp");
            fullMobNumber = prefsSession.getString("otp_ia_mobile", "");
            relativeMobile.setVisibility(View.GONE);
            relativeOtp.setVisibility(View.VISIBLE);
        }

        // Verify network and load country list
        if (Utils.isNetworkAvailable(this)) {
            // The country list supplies the region and calling code. Without it, strCountryCode
            // and strCallingCountryCode stay empty.
            getCountryList();
        } else {
            // Status code 0 routes the dialog's retry back to DialogClickAction, which calls
            // getCountryList again.
            Utils.DialogForNoInternetConnected(this, 0, dialogListener);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Sets the closing animation pair, the reverse of the one set in onCreate.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);  // Slide-out animation
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.relativeBottom:
                // User clicked "Go to Dashboard" - clear OTP session and exit
                prefsSession.edit().clear().apply();
                finish();
                break;

            case R.id.txtCountryCode:
                // Open country code picker screen
                Intent i_country_code = new Intent(this, ActivityDisplyCountryCodeWithName.class);
                // ArrayList is sent as a Serializable extra, so its elements must be serializable
                // too or the launch fails at runtime. If the country request has not returned yet,
                // the picker gets an empty list. Request code 8984 is matched in onActivityResult.
                i_country_code.putExtra("ArrModel", countryLists);
                startActivityForResult(i_country_code, 8984);
                break;

            case R.id.txtResendOtp:
                // User clicked "Resend OTP" - request the OTP again
                if (Utils.isNetworkAvailable(this)) {
                    // When offline, nothing is sent and no message is shown.
                    sendOTP();
                }
                // The button is hidden whether or not the resend went out, which allows only one
                // resend per activity instance.
                txtResendOtp.setVisibility(View.GONE);  // Hide resend button after use
                break;

            case R.id.txtSendOTP:
                // User clicked "Send OTP" - validate phone number and send OTP
                if (edtMobileNumber.getText().toString().isEmpty())
                    break;

                // The check above uses the untrimmed text, so whitespace-only input passes it.
                // That input is stopped here, because the trimmed value is empty.
                MobileInput = edtMobileNumber.getText().toString().trim();
                if (!MobileInput.isEmpty()) {
                    if (Utils.isNetworkAvailable(this)) {

                        // Parse and validate phone number using libphonenumber
                        try {
                            PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
                            // Only spaces and dashes are removed, so "791 112-3456" becomes
                            // "7911123456". Brackets and other characters are left for
                            // libphonenumber to handle.
                            String PHONE_NUMBER = MobileInput.replaceAll(" ", "").replaceAll("-", "");
                            Phonenumber.PhoneNumber phoneNumberProto;
                            // The region only applies when the number has no leading "+"; an
                            // international "+" form sets its own country. A NumberParseException,
                            // for example from an empty region, falls into the catch below and
                            // shows the same invalid-number toast.
                            phoneNumberProto = phoneUtil.parse(PHONE_NUMBER, strCountryCode);
                            boolean isValid = phoneUtil.isValidNumber(phoneNumberProto);
                            if (isValid) {
                                // getNationalNumber is a long, so leading zeros are dropped:
                                // "07911 123456" parsed for GB gives 7911123456.
                                String nationalMobNumber = (phoneNumberProto.getNationalNumber() + "").trim();
                                if (!strCallingCountryCode.equalsIgnoreCase("") && !nationalMobNumber.equalsIgnoreCase("")) {
                                    // Only the calling code chosen in this screen is used. A
                                    // different country typed with "+" still gets the selected
                                    // prefix.
                                    fullMobNumber = strCallingCountryCode + (phoneNumberProto.getNationalNumber() + "").trim();
                                    if (!fullMobNumber.equalsIgnoreCase(""))
                                        sendOTP();
                                } else {
                                    // A valid number with no calling code selected closes the
                                    // screen without sending.
                                    finish();
                                }
                            } else {
                                Utils.showToastShort(Appconstant.localLanguageList.get(1125, ""), this);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Utils.showToastShort(Appconstant.localLanguageList.get(1125, ""), this);
                        }

                    } else {
                        Utils.showToastShortForNoInternet(this);
                    }
                }
                break;

            case R.id.txtVerify:
                // User clicked "Verify" - validate entered OTP against expected OTP
                OtpInput = pinview.getValue();
                if (!OtpInput.isEmpty()) {
                    // The comparison ignores case. If no code has been sent, getOtp is "", so any
                    // non-empty entry fails and shows the mismatch toast.
                    if (getOtp.equalsIgnoreCase(OtpInput)) {
                        if (Utils.isNetworkAvailable(this)) {
                            verifyOtp(getOtp);
                        } else {
                            Utils.showToastShortForNoInternet(this);
                        }
                    } else {
                        Utils.showToastShort(Appconstant.localLanguageList.get(938, ""), this);
                    }
                }
                break;

        }


    }

    /**
     * During an active session, the activity opens DummySplashActivity with Exitme set and flags
     * that clear the task, replacing the whole task. Session preferences stay in place, so the
     * next launch resumes at the pin entry.
     */
    @Override
    public void onBackPressed() {
        // Handle back press: if OTP process is active, exit via DummySplashActivity
        if (prefsSession.getBoolean("otp_ia_process_start", false)) {
            Intent ii = new Intent(this, DummySplashActivity.class);
            ii.putExtra("Exitme", true);
            ii.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(ii);
            overridePendingTransition(0, 0);
        } else {
            finish();
        }
    }

    /**
     * The signature string is userId + accessToken + fullMobNumber + OTP, passed through
     * Utils.calculateHeader. It orders its parts differently from sendOTP, which puts the language
     * before the number. Any change to the concatenation order changes the header sent to the
     * server.
     */
    private void verifyOtp(String OTP) {

        Utils.hideKeyboard(this);
        Utils.ShowProgressDialog(this, Appconstant.localLanguageList.get(950, ""));
        String validationKey = userId + accessToken + fullMobNumber + OTP;
        String valueKey = Utils.calculateHeader(validationKey);
        QuasabexAPI apiService = APIclient.getClient().create(QuasabexAPI.class);
        Call<VerifyOtpModel> call = apiService.VerifyOTPAPIinApp(valueKey, userId, accessToken, currentLanguageCode,
                fullMobNumber, OTP);
        call.enqueue(new Callback<VerifyOtpModel>() {
            @Override
            public void onResponse(Call<VerifyOtpModel> call, Response<VerifyOtpModel> response) {
                Utils.HideProgressDialog();
                try {

                    if (response.isSuccessful()) {
                        // Msgcode 1 means verified and 0 shows the server's message; any other
                        // code does nothing here. A null body throws inside the try and is only
                        // logged.
                        if (response.body().getMsgcode() == 1) {
                            Utils.showToastShort("" + response.body().getMessage(), ActivityMobileVerificationInApp.this);

                            // After these two writes no session key is left. onCreate and
                            // onBackPressed then treat verification as finished.
                            prefsSession.edit().putBoolean("otp_ia_process_start", false).apply();
                            prefsSession.edit().clear().apply();

                            // The verified flag and the full number are kept in local preferences
                            // for other screens to read.
                            prefsLocal.edit().putInt("extra_is_mobile_verified", 1).apply();
                            prefsLocal.edit().putString("extra_user_phone", fullMobNumber).apply();

                            // The flow that opened this screen decides the next step. Each
                            // follow-up request shows its own progress dialog after the one above
                            // was hidden.
                            if (prefsMe.getString("extra_me_type", "").equalsIgnoreCase("create_group")) {
                                Utils.ShowProgressDialog(ActivityMobileVerificationInApp.this, Appconstant.localLanguageList.get(950, ""));
                                QuasabexAPI apiService = APIclient.getClient().create(QuasabexAPI.class);
                                // The entry-check signature is userId + accessToken +
                                // currentLanguageCode, with no phone number.
                                String validationKey = userId + accessToken + currentLanguageCode;
                                String tag_json_obj = Utils.calculateHeader(validationKey);
                                Call<DataGropuEntryCheck> call2 = apiService.CheckGropuEntryExistAsy(tag_json_obj, userId, accessToken, currentLanguageCode);
                                call2.enqueue(new Callback<DataGropuEntryCheck>() {
                                    @Override
                                    public void onResponse(Call<DataGropuEntryCheck> call, Response<DataGropuEntryCheck> response) {
                                        Utils.HideProgressDialog();
                                        try {
                                            if (response.isSuccessful()) {
                                                if (response.body().getMsgcode() == 1) {

                                                    // Status 1 opens the verified inquiry list with type
                                                    // "main"; any other status opens the first group
                                                    // creation screen. The activity finishes in both
                                                    // cases.
                                                    if (response.body().getGroupEnquiryStatus() == 1) {
                                                        finish();
                                                        Intent intent = new Intent(ActivityMobileVerificationInApp.this, ActivityGroupInquiryVerifiedList.class);
                                                        intent.putExtra("type", "main");
                                                        startActivity(intent);
                                                    } else {
                                                        finish();
                                                        Intent intent = new Intent(ActivityMobileVerificationInApp.this, ActivityGroupCreationRequestScreenFirst.class);
                                                        startActivity(intent);
                                                    }

                                                } else if (response.body().getMsgcode() == 0) {
                                                    Utils.showToastShort("" + response.body().getMessage(), ActivityMobileVerificationInApp.this);
                                                } else if (response.body().getMsgcode() == 99) {
                                                    Utils.showToastShort("" + response.body().getMessage(), ActivityMobileVerificationInApp.this);
                                                } else if (response.body().getMsgcode() == 100) {
                                                    // Code 100 clears all local preferences, including
                                                    // the verified flag and phone number just written.
                                                    // It then restarts SplashScreenActivity in a fresh
                                                    // task.
                                                    Utils.showToastShort(response.body().getMessage(), ActivityMobileVerificationInApp.this);
                                                    prefsLocal.edit().clear().apply();
                                                    finish();
                                                    Intent ii = new Intent(ActivityMobileVerificationInApp.this, SplashScreenActivity.class);
                                                    ii.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                    startActivity(ii);
                                                }
                                            } else {
                                                Utils.showToastShortForErrorOccured(ActivityMobileVerificationInApp.this);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<DataGropuEntryCheck> call, Throwable t) {
                                        Utils.HideProgressDialog();
                                        // A cancelled call fails silently; any other failure logs
                                        // the error and shows the generic error toast.
                                        if (!call.isCanceled()) {
                                            t.printStackTrace();
                                            Utils.showToastShortForErrorOccured(ActivityMobileVerificationInApp.this);
                                        }
                                    }
                                });
                            } else if (prefsMe.getString("extra_me_type", "").equalsIgnoreCase("create_portfolio")) {
                                Utils.ShowProgressDialog(ActivityMobileVerificationInApp.this, Appconstant.localLanguageList.get(950, ""));
                                QuasabexAPI apiService = APIclient.getClient().create(QuasabexAPI.class);
                                String validationKey = userId + accessToken + currentLanguageCode;
                                String tag_json_obj = Utils.calculateHeader(validationKey);
                                Call<DataPortfolioEntryCheck> call2 = apiService.CheckPortfolioEntryExistAsy(tag_json_obj, userId, accessToken, currentLanguageCode);
                                call2.enqueue(new Callback<DataPortfolioEntryCheck>() {
                                    @Override
                                    public void onResponse(Call<DataPortfolioEntryCheck> call, Response<DataPortfolioEntryCheck> response) {
                                        Utils.HideProgressDialog();
                                        try {
                                            if (response.isSuccessful()) {
                                                if (response.body().getMsgcode() == 1) {

                                                    // Status 1 opens the verified portfolio list with
                                                    // type "main", status 2 only shows the message, and
                                                    // any other value opens the first portfolio creation
                                                    // screen. Unlike the group branch, this one does not
                                                    // finish the activity, so it stays on the back
                                                    // stack.
                                                    if (response.body().getPortfolioEnquiryStatus() == 1) {
                                                        Intent intent = new Intent(ActivityMobileVerificationInApp.this, ActivityPortfolioInquiryVerifiedList.class);
                                                        intent.putExtra("type", "main");
                                                        startActivity(intent);
                                                    } else if (response.body().getPortfolioEnquiryStatus() == 2) {
                                                        Utils.showToastShort("" + response.body().getMessage(), ActivityMobileVerificationInApp.this);
                                                    } else {
                                                        Intent intent = new Intent(ActivityMobileVerificationInApp.this, ActivityPortfolioCreattionRequestScreenFirst.class);
                                                        startActivity(intent);
                                                    }

                                                } else if (response.body().getMsgcode() == 0) {
                                                    Utils.showToastShort("" + response.body().getMessage(), ActivityMobileVerificationInApp.this);
                                                } else if (response.body().getMsgcode() == 99) {
                                                    Utils.showToastShort("" + response.body().getMessage(), ActivityMobileVerificationInApp.this);
                                                } else if (response.body().getMsgcode() == 100) {
                                                    // Same handling for code 100 as in the group check:
                                                    // local preferences are wiped and the task restarts
                                                    // at the splash screen.
                                                    Utils.showToastShort(response.body().getMessage(), ActivityMobileVerificationInApp.this);
                                                    prefsLocal.edit().clear().apply();
                                                    finish();
                                                    Intent ii = new Intent(ActivityMobileVerificationInApp.this, SplashScreenActivity.class);
                                                    ii.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                    startActivity(ii);
                                                }
                                            } else {
                                                Utils.showToastShortForErrorOccured(ActivityMobileVerificationInApp.this);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<DataPortfolioEntryCheck> call, Throwable t) {
                                        Utils.HideProgressDialog();
                                        if (!call.isCanceled()) {
                                            t.printStackTrace();
                                            Utils.showToastShortForErrorOccured(ActivityMobileVerificationInApp.this);
                                        }
                                    }
                                });
                            } else {
                                // When neither flow is recorded, verification simply closes the
                                // screen.
                                finish();
                            }
                        } else if (response.body().getMsgcode() == 0) {
                            Utils.showToastShort("" + response.body().getMessage(), ActivityMobileVerificationInApp.this);
                        }
                    } else {
                        Utils.showToastShortForErrorOccured(ActivityMobileVerificationInApp.this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<VerifyOtpModel> call, Throwable t) {
                Utils.HideProgressDialog();
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    Utils.showToastShortForErrorOccured(ActivityMobileVerificationInApp.this);
                }
            }
        });

    }

    /**
     * The signature string is userId + accessToken + currentLanguageCode + fullMobNumber.
     * fullMobNumber must already be set by the send handler or restored from the session.
     */
    private void sendOTP() {
        Utils.hideKeyboard(this);
        Utils.ShowProgressDialog(this, Appconstant.localLanguageList.get(950, ""));
        String validationKey = userId + accessToken + currentLanguageCode + fullMobNumber;
        String tag_json_obj = Utils.calculateHeader(validationKey);
        QuasabexAPI apiService = APIclient.getClient().create(QuasabexAPI.class);
        Call<DataOtpbyMobile> call = apiService.SendOtpInMobileInApp(tag_json_obj, userId, accessToken, currentLanguageCode,
                fullMobNumber);
        call.enqueue(new Callback<DataOtpbyMobile>() {
            @Override
            public void onResponse(Call<DataOtpbyMobile> call, Response<DataOtpbyMobile> response) {
                Utils.HideProgressDialog();
                try {

                    if (response.isSuccessful()) {
                        if (response.body().getMsgcode() == 1) {

                            Utils.showToastShort("" + response.body().getMessage(), ActivityMobileVerificationInApp.this);

                            // Each key is written with its own apply. All of them are in place
                            // before the loader appears, so a process kill during the wait still
                            // resumes at the pin entry.
                            prefsSession.edit().putString("otp_ia_screen_name", "ActivityMobileVerificationInApp").apply();
                            prefsSession.edit().putBoolean("otp_ia_process_start", true).apply();
                            prefsSession.edit().putLong("otp_ia_process_time", System.currentTimeMillis()).apply();
                            // The expected code is stored as text, and the same value becomes
                            // getOtp below for both the manual and the SMS comparison.
                            PrefSessionInApp.instance().setPrefString("otp_ia_process_otp", response.body().getOTP() + "");
                            prefsSession.edit().putString("otp_ia_mobile", fullMobNumber).apply();


                            // Re-arming the flag lets a resend show the loader again and allows
                            // SMS auto-verification until the delay ends.
                            otp_waited = true;
                            iswaitingotpSend = true;
                            getOtp = String.valueOf(response.body().getOTP());
                            relativeMobile.setVisibility(View.GONE);
                            relativeOtpLoader.setVisibility(View.VISIBLE);

                            // Created inside a Retrofit callback, which runs on the main thread on
                            // Android, so the runnable can touch views. Each successful send
                            // schedules one more runnable.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Lowering the flag when the loader ends also stops
                                    // onOTPReceived from verifying. For example, with the 10000 ms
                                    // delay, an SMS at 4 s verifies automatically, but one at 12 s
                                    // is ignored and the code must be typed. onDestroy clears the
                                    // flag so a pending runnable leaves the views alone.
                                    if (otp_waited) {
                                        otp_waited = false;
                                        relativeOtpLoader.setVisibility(View.GONE);
                                        relativeOtp.setVisibility(View.VISIBLE);
                                    }
                                }
                            }, otp_time_den);

                        } else if (response.body().getMsgcode() == 0) {
                            Utils.showToastShort("" + response.body().getMessage(), ActivityMobileVerificationInApp.this);
                        }
                    } else {
                        Utils.showToastShortForErrorOccured(ActivityMobileVerificationInApp.this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<DataOtpbyMobile> call, Throwable t) {
                Utils.HideProgressDialog();
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    Utils.showToastShortForErrorOccured(ActivityMobileVerificationInApp.this);
                }
            }
        });
    }

    /**
     * The country list is requested with empty id and token, only the language code.
     */
    private void getCountryList() {
        Utils.ShowProgressDialog(this, Appconstant.localLanguageList.get(950, ""));
        QuasabexAPI apiService = APIclient.getClient().create(QuasabexAPI.class);
        Call<DataCountryList> call = apiService.GetCountryList("", "", currentLanguageCode);
        call.enqueue(new Callback<DataCountryList>() {
            @Override
            public void onResponse(Call<DataCountryList> call, Response<DataCountryList> response) {
                Utils.HideProgressDialog();
                try {
                    // The list is cleared before any check, so a retry after a failure starts from
                    // an empty list instead of adding duplicates.
                    countryLists.clear();
                    if (response.isSuccessful()) {
                        if (response.body().getMsgcode() == 1) {
                            if (response.body().getCountryList().size() > 0) {

                                countryLists.addAll(response.body().getCountryList());

                                // Detect user's country from SIM card or IP-based location
                                String countryCode = "";
                                SharedPreferences prefs_ipAddress = getApplicationContext().getSharedPreferences("startweb_pref_ip_details", MODE_PRIVATE);
                                try {
                                    // getSimCountryIso returns a lowercase ISO code, or an empty
                                    // string when there is no SIM. It is uppercased here, and an
                                    // empty result falls back to the country code saved by IP
                                    // lookup.
                                    TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                                    if (tm != null)
                                        countryCode = tm.getSimCountryIso().toUpperCase();
                                    if (countryCode.equalsIgnoreCase(""))
                                        countryCode = prefs_ipAddress.getString("country_code", "");       // fallback to IP-based country detection
                                } catch (Exception e) {
                                }

                                // The comparison ignores case. If several entries match, the last
                                // one wins, and no match leaves defCountryList null.
                                boolean iscodematched = false;
                                DataCountryList.CountryList defCountryList = null;
                                for (int i = 0; i < countryLists.size(); i++) {
                                    if (countryLists.get(i).getCode().equalsIgnoreCase(countryCode)) {
                                        DataCountryList.CountryList dataCountryListModel = countryLists.get(i);
                                        defCountryList = dataCountryListModel;
                                        iscodematched = true;
                                    }
                                }
                                if (iscodematched) {
                                    // Moves the matched country to the front for the picker: [A,
                                    // B, C] with C matched becomes [C, A, B].
                                    countryLists.remove(defCountryList);
                                    countryLists.add(0, defCountryList);
                                    strCountryCode = defCountryList.getCode();
                                    strCallingCountryCode = defCountryList.getCallingCode();
                                    strCountryName = defCountryList.getCountryName();
                                    intCountryId = defCountryList.getCountryId();
                                } else {
                                    // With no match, the first country from the server becomes the
                                    // default. The size check above guarantees this index exists.
                                    DataCountryList.CountryList dataCountryListModel = countryLists.get(0);
                                    strCountryCode = dataCountryListModel.getCode();
                                    strCallingCountryCode = dataCountryListModel.getCallingCode();
                                    strCountryName = dataCountryListModel.getCountryName();
                                    intCountryId = dataCountryListModel.getCountryId();
                                }

                                txtCountryCode.setText(strCallingCountryCode);

                            } else {
                                // Passing status code 0 and true lets the user retry through
                                // DialogClickAction. The same dialog is used for an empty list, a
                                // non-1 msgcode, an HTTP error and an exception.
                                Utils.DialogForServerNotResponse(ActivityMobileVerificationInApp.this, 0, true, dialogListener);
                            }
                        } else {
                            Utils.DialogForServerNotResponse(ActivityMobileVerificationInApp.this, 0, true, dialogListener);
                        }
                    } else {
                        Utils.DialogForServerNotResponse(ActivityMobileVerificationInApp.this, 0, true, dialogListener);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Utils.DialogForServerNotResponse(ActivityMobileVerificationInApp.this, 0, true, dialogListener);
                }
            }

            @Override
            public void onFailure(Call<DataCountryList> call, Throwable t) {
                Utils.HideProgressDialog();
                // The dialog is shown even for a cancelled call; only logging depends on
                // cancellation.
                Utils.DialogForServerNotResponse(ActivityMobileVerificationInApp.this, 0, true, dialogListener);
                if (!call.isCanceled()) {
                    t.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 8984 is the request code used when launching the picker from onClick.
        if (requestCode == 8984) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    int result = data.getIntExtra("intCountryId", 0);
                    String strCallingCountryCodeTemp = data.getStringExtra("strCallingCountryCode");
                    String strCountryCodeTemp = data.getStringExtra("strCountryCode");

                    // A country id of 0, the default for a missing extra, counts as no selection
                    // and keeps the current country. strCountryName is not updated from the
                    // picker.
                    if (result != 0) {
                        intCountryId = result;
                        strCallingCountryCode = strCallingCountryCodeTemp;
                        strCountryCode = strCountryCodeTemp;
                        txtCountryCode.setText(strCallingCountryCode);
                    }
                }
            }
        }
    }

    /**
     * Status code 0 comes from both the no-internet dialog and the server dialog. A positive click
     * retries getCountryList, and if the device is still offline the dialog reopens, repeating
     * until the device is online.
     */
    @Override
    public void DialogClickAction(int statusCode, boolean status) {
        if (statusCode == 0) {
            if (status) {
                if (Utils.isNetworkAvailable(this)) {
                    getCountryList();
                } else {
                    Utils.DialogForNoInternetConnected(this, 0, dialogListener);
                }
            }
        }
    }

    /**
     * Starts true, so a resumed session can auto-verify. sendOTP sets it to true, and the loader
     * runnable and onDestroy set it to false.
     */
    private boolean otp_waited = true;                      // Whether an incoming OTP is still awaited

    /**
     * Each SMS callback is handled once: the receiver is unregistered at the end whether or not
     * the code matched. An SMS arriving after a resend is therefore not delivered through this
     * receiver.
     */
    @Override
    public void onOTPReceived(String otpFrmSMS) {
        if (otp_waited) {
            if (!otpFrmSMS.equalsIgnoreCase("")) {

                // Takes the first run of six digits. "Code 123456" gives "123456", while a longer
                // run such as "12345678" gives its first six digits, "123456".
                Pattern pattern = Pattern.compile("(\\d{6})");
                Matcher matcher = pattern.matcher(otpFrmSMS);
                String val = "";
                if (matcher.find()) {
                    val = matcher.group(); // 6 digit number
                }

                try {
                    // Only a message containing this exact case-sensitive marker is considered;
                    // any other SMS is skipped without a toast.
                    if (otpFrmSMS.contains("STRTWB")) {
                        if (getOtp.equalsIgnoreCase(val)) {
                            if (Utils.isNetworkAvailable(this)) {
                                verifyOtp(val);
                            } else {
                                Utils.showToastShortForNoInternet(this);
                            }
                        } else {
                            Utils.showToastShort(Appconstant.localLanguageList.get(938, ""), this);
                        }
                    }
                } catch (Exception e) {

                }


            }
        }
        // Unregistering here as well as in onDestroy is why both places null the field after use.
        if (mySMSBroadcastReceiver != null) {
            getApplicationContext().unregisterReceiver(mySMSBroadcastReceiver);
            mySMSBroadcastReceiver = null;
        }
    }

    /**
     * Clearing the flag stops a pending loader runnable from changing views after the activity is
     * gone. Unregistering releases the receiver from the application context, which would
     * otherwise keep it after the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        otp_waited = false;
        if (mySMSBroadcastReceiver != null) {
            getApplicationContext().unregisterReceiver(mySMSBroadcastReceiver);
            mySMSBroadcastReceiver = null;
        }
    }
}
