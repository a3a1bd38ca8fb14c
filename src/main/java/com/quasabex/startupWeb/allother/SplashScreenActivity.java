/*
 * Decides where the app goes at launch while the logo pulses. onCreate reads session values from
 * three preference files, runs a root check, then either reopens an OTP screen started under five
 * minutes ago or calls proceedIfOnline. proceedIfOnline either sends the splash request through
 * fetchSplashData or shows a no-internet snack bar whose retry comes back through
 * SnakeBarClickAction. The response callback tests, in order, the message code, maintenance mode,
 * language sync, app version and response type, and acts on the first that applies. HTTP errors,
 * exceptions and failed calls open the maintenance screen, except calls that onDestroy has
 * cancelled, which onFailure ignores.
 */
package com.quasabex.startupWeb.allother;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.scottyab.rootbeer.RootBeer;
import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.appDashboard.MainActivity;
import com.quasabex.startupWeb.appFunction.ActivityAppMaintenance;
import com.quasabex.startupWeb.appFunction.ActivityAppUpdate;
import com.quasabex.startupWeb.appFunction.ActivitySyncAppLanguage;
import com.quasabex.startupWeb.appFunction.ActivityTotalAppAccessDenied;
import com.quasabex.startupWeb.appFunction.ActivityYourAccountDisableByYou;
import com.quasabex.startupWeb.userProfile.ActivityForgotPasswordOTP;
import com.quasabex.startupWeb.userProfile.ActivityUserBasicInfoSignUpScreen;
import com.quasabex.startupWeb.userProfile.ActivityUsernameSignUpScreen;
import com.quasabex.startupWeb.userProfile.UserVerifyEmailOtp;

import database.SqliteDB;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import listener.SnakeBarActionListner;

import model.SplashModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;
import util.Utils;

/**
 * Implements SnakeBarActionListner so the retry action of the no-internet snack bar is delivered
 * back to this activity.
 */
public class SplashScreenActivity extends AppCompatActivity implements SnakeBarActionListner {
    /**
     * Three preference files: app-local session values, the cached IP and location details, and
     * the OTP sign-up session state.
     */
    private SharedPreferences localPrefs, ipDetailsPrefs,loginSessionPrefs;
    private SqliteDB sqliteDb;
    ImageView logoImage;
    /**
     * The default "x" for userId and accessToken marks a signed-out user, and the checks below
     * compare userId with "x".
     */
    private String userId = "", languageCode = "", accessToken = "";
    /**
     * Filled only on the "login" response path, where it holds that single response and is passed
     * whole as an intent extra.
     */
    private ArrayList<SplashModel> splashModels =new ArrayList<>();
    /**
     * Kept as a field so onDestroy can cancel the request if the activity goes away first.
     */
    private Call<SplashModel> splashCall;
    /**
     * Loaded from loginSessionPrefs; when true, onCreate tries to reopen an OTP screen before
     * contacting the server.
     */
    private boolean otpProcessStarted;
    /**
     * Holds this activity and is handed to the no-internet snack bar so its action reaches
     * SnakeBarClickAction.
     */
    private SnakeBarActionListner snackBarListener;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A launch that carries EXIT true ends here, before any preferences, layout or network
        // work.
        if (getIntent().getBooleanExtra("EXIT", false)) {
            finish();
            return;
        }
        // Keeps the display awake while the splash waits on the network.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        sqliteDb = SqliteDB.getInstance(SplashScreenActivity.this);
        localPrefs = getApplicationContext().getSharedPreferences("startweb_local_pref", Context.MODE_PRIVATE);
        ipDetailsPrefs = getApplicationContext().getSharedPreferences("startweb_pref_ip_details", MODE_PRIVATE);
        loginSessionPrefs = getApplicationContext().getSharedPreferences("startweb_login_session", MODE_PRIVATE);
        // Missing values fall back to "x" for user and token and "en" for language, so a fresh
        // install acts as signed out.
        userId = localPrefs.getString("extra_user_id", "x");
        accessToken= localPrefs.getString("extra_access_token","x");
        languageCode = localPrefs.getString("extra_current_lngcode", "en");
        otpProcessStarted = loginSessionPrefs.getBoolean("otp_process_start", false);
        snackBarListener = this;
        setContentView(R.layout.activity_spash_screen);
        logoImage = (ImageView) findViewById(R.id.imgLogo);

        // Each fade starts the other when it ends, so the logo pulses between 20% and full opacity
        // in a 1.2 s cycle (600 ms each way) until the activity goes away.
        final android.view.animation.Animation startAnimation = new AlphaAnimation(0.2f, 1.0f);
        startAnimation.setDuration(600);

        final android.view.animation.Animation endAnimation = new AlphaAnimation(1, 0.2f);
        endAnimation.setDuration(600);

        startAnimation.setAnimationListener(new android.view.animation.Animation.AnimationListener() {
            @Override
            public void onAnimationStart(android.view.animation.Animation animation) {

            }

            @Override
            public void onAnimationEnd(android.view.animation.Animation animation) {
                logoImage.startAnimation(endAnimation);
            }

            @Override
            public void onAnimationRepeat(android.view.animation.Animation animation) {

            }
        });

        endAnimation.setAnimationListener(new android.view.animation.Animation.AnimationListener() {
            @Override
            public void onAnimationStart(android.view.animation.Animation animation) {

            }

            @Override
            public void onAnimationEnd(android.view.animation.Animation animation) {
                logoImage.startAnimation(startAnimation);
            }

            @Override
            public void onAnimationRepeat(android.view.animation.Animation animation) {

            }
        });
        logoImage.startAnimation(startAnimation);
        try {
            // RootBeer checks for root without its BusyBox test; a rooted device gets a toast and
            // DummySplashActivity with Exitme true, and any exception from the check is only
            // logged.
            RootBeer rootBeer = new RootBeer(this);
            if (rootBeer.isRootedWithoutBusyBoxCheck()) {
                Utils.showToastLong("It's seems you are using root device! Sorry our App does not support such device.", SplashScreenActivity.this);
                Intent intent = new Intent(SplashScreenActivity.this, DummySplashActivity.class);
                intent.putExtra("Exitme", true);
                // NEW_TASK with CLEAR_TASK drops the current task, so the dummy screen is left as
                // the only activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overridePendingTransition(0, 0);
            }
        }catch (Exception e){e.printStackTrace();}

        if (otpProcessStarted) {
            long otpProcessStartTime = loginSessionPrefs.getLong("otp_process_time",0);
            long currentTime = System.currentTimeMillis();
            long timeDifference = currentTime - otpProcessStartTime;
            // toMinutes truncates, so 4 min 59 s gives 4 and reopens the OTP screen, while exactly
            // 5 min goes online; a missing start time of 0 yields a huge difference and also goes
            // online.
            long minutes = TimeUnit.MILLISECONDS.toMinutes(timeDifference);
            if (minutes < 5) {
                // The stored name is matched case-insensitively against four screen names to
                // choose which screen to reopen.
                String otpScreenName = loginSessionPrefs.getString("otp_screen_name", "");
                Intent intent = null;
                if (otpScreenName.equalsIgnoreCase("ActivityUsernameSignUpScreen")) {
                    intent = new Intent(SplashScreenActivity.this, ActivityUsernameSignUpScreen.class);
                } else if (otpScreenName.equalsIgnoreCase("UserVerifyEmailOtp")) {
                    intent = new Intent(SplashScreenActivity.this, UserVerifyEmailOtp.class);
                } else if (otpScreenName.equalsIgnoreCase("ActivityUserBasicInfoSignUpScreen")) {
                    intent = new Intent(SplashScreenActivity.this, ActivityUserBasicInfoSignUpScreen.class);
                } else if (otpScreenName.equalsIgnoreCase("ActivityForgotPasswordOTP")) {
                    intent = new Intent(SplashScreenActivity.this, ActivityForgotPasswordOTP.class);
                }
                startActivity(intent);
                // Finishing here means Back from the reopened OTP screen does not land on the
                // splash.
                finish();
            } else {
                proceedIfOnline();
            }
        } else {
            proceedIfOnline();
        }
    }

    private void proceedIfOnline() {
        boolean networkAvailable= Utils.isNetworkAvailable(SplashScreenActivity.this);
        if( networkAvailable){
            fetchSplashData();
        }else{
            // The snack bar stays up and reports action id 0 when tapped, which
            // SnakeBarClickAction treats as a retry.
            Utils.ShowInfiniteSnakeBarForNoInternet(SplashScreenActivity.this,0, snackBarListener);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    private void fetchSplashData() {
        // Tells the server "yes" or "no" for whether an IP address is cached; an empty stored
        // string counts as none.
        boolean isIpAvailable = !ipDetailsPrefs.getString("ip_address", "").equalsIgnoreCase("");
        String str_isIpAvailable = isIpAvailable ? "yes" : "no";

        // The header comes from Utils.calculateHeader over userId, token, region and country code
        // joined in that order; missing region or country add empty strings, and the same strings
        // also go out as separate parameters.
        String header= Utils.calculateHeader(userId+accessToken+ ipDetailsPrefs.getString("region", "")+ ipDetailsPrefs.getString("country_code", ""));

        final QuasabexAPI apiService =
                APIclient.getClient().create(QuasabexAPI.class);
         splashCall = apiService.SplashAPI(header,userId,accessToken, languageCode, str_isIpAvailable,ipDetailsPrefs.getString("region", ""),ipDetailsPrefs.getString("country_code", ""));
        // The call runs asynchronously; Retrofit on Android delivers onResponse and onFailure on
        // the main thread, so starting activities from them is allowed.
        splashCall.enqueue(new Callback<SplashModel>() {
            @Override
            public void onResponse(Call<SplashModel> call, Response<SplashModel> response) {
                try {
                    if (response.isSuccessful()) {
                        // Code 1 runs the full launch decision; codes 0, 99, 100, 101 and 102 are
                        // handled below, and any other code does nothing. A null body throws here
                        // and lands in the catch.
                        if(response.body().getMsgcode() == 1){
                            // The guide community id and name go into static Appconstant fields
                            // for use elsewhere in the app.
                            Appconstant.QUASABEX_GUIDE_COMMUNITY_ID=response.body().getGuide_group_id();
                            Appconstant.QUASABEX_GUIDE_COMMUNITY_NAME=response.body().getGuide_group_name();

                            //TODO: check App maintenance
                            SplashModel splashModelList = response.body();
                            // Only the first appInfo entry is read; an empty list throws and ends
                            // in the maintenance screen through the catch.
                            localPrefs.edit().putInt("create_group_access",splashModelList.getAppInfo().get(0).getIsGroupCreateAccess()).apply();
                            // Maintenance mode wins over every later check; the splash is not
                            // finished on this path.
                            if (splashModelList.getAppInfo().get(0).getIsAppMaintenance().equalsIgnoreCase("yes")) {
                                Intent intent = new Intent(SplashScreenActivity.this, ActivityAppMaintenance.class);
                                intent.putExtra("header", "App is under maintenance mode!");
                                intent.putExtra("msg",  splashModelList.getAppInfo().get(0).getMaintainanceMessage());
                                startActivity(intent);
                            } else {
                                //TODO: check Sync Language

                                //Showing  only if user already logged in
                                if( localPrefs.getInt("extra_user_lng_code",1) < splashModelList.getAppInfo().get(0).getSyncAppLanguage()
                                && !userId.equalsIgnoreCase("x")){
                                    // Reached when the stored language code (default 1) is below
                                    // the server's sync value and a user is signed in; e.g. stored
                                    // 3 against server 4 opens this screen, while userId "x" skips
                                    // it.
                                    Intent intent = new Intent(SplashScreenActivity.this, ActivitySyncAppLanguage.class);
                                    intent.putExtra("header", "Sync App Language");
                                    intent.putExtra("msg", splashModelList.getAppInfo().get(0).getSyncAppMessage());
                                    intent.putExtra("type", splashModelList.getType());
                                    startActivity(intent);
                                }else {
                                    //TODO: check App update available or not
                                    //CHeck for App version here
                                    if (splashModelList.getAppInfo().get(0).getAppVersion() > 11) {
                                        // Reached when the server's app version is above the
                                        // literal 11; the whole response travels as splash_model,
                                        // together with the compulsory-update flag and the type.
                                        Intent intent = new Intent(SplashScreenActivity.this, ActivityAppUpdate.class);
                                        intent.putExtra("is_complusary_update", splashModelList.getAppInfo().get(0).getIsCompulsoryUpdate());
                                        intent.putExtra("header", "App Update");
                                        intent.putExtra("msg", splashModelList.getAppInfo().get(0).getUpdateMessage());
                                        intent.putExtra("type", splashModelList.getType());
                                        intent.putExtra("splash_model", splashModelList);
                                        startActivity(intent);
                                    } else {
                                        // A "login" type sends the user to the country screen; any
                                        // other type goes to the main screen or closes the splash.
                                        if (splashModelList.getType().equalsIgnoreCase("login")) {
                                            //Save Ip Info in Preference
                                            if (splashModelList.getIpInfo() != null && splashModelList.getIpInfo().size() > 0) {
                                                // IP details are saved only when the list is
                                                // non-empty; lat and long are stored as strings by
                                                // joining with "". On the next launch a non-empty
                                                // ip_address makes fetchSplashData send "yes" and
                                                // feed region and country into the header.
                                                ipDetailsPrefs.edit().putString("ip_address", splashModelList.getIpInfo().get(0).getIpAddress()).apply();
                                                ipDetailsPrefs.edit().putString("country", splashModelList.getIpInfo().get(0).getCountry()).apply();
                                                ipDetailsPrefs.edit().putString("region_name", splashModelList.getIpInfo().get(0).getRegionName()).apply();
                                                ipDetailsPrefs.edit().putString("city", splashModelList.getIpInfo().get(0).getCity()).apply();
                                                ipDetailsPrefs.edit().putString("region", splashModelList.getIpInfo().get(0).getRegion()).apply();
                                                ipDetailsPrefs.edit().putString("country_code", splashModelList.getIpInfo().get(0).getCountryCode()).apply();
                                                ipDetailsPrefs.edit().putString("zip", splashModelList.getIpInfo().get(0).getZip()).apply();
                                                ipDetailsPrefs.edit().putString("lat", "" + splashModelList.getIpInfo().get(0).getLat()).apply();
                                                ipDetailsPrefs.edit().putString("long", "" + splashModelList.getIpInfo().get(0).getLong()).apply();
                                            }
                                            splashModels.add(splashModelList);
                                            Intent intent = new Intent(SplashScreenActivity.this, ActivityCountryWiseScreen.class);
                                            intent.putExtra("ArrSplashModel", splashModels);
                                            startActivity(intent);
                                            finish();
                                        } else {
                                            // A signed-in user goes to the main screen, while a
                                            // signed-out user on a non-login type just closes the
                                            // splash.
                                            if (!userId.equalsIgnoreCase("x")) {
                                                openMainActivity();
                                            } else {
                                                finish();
                                            }
                                        }
                                    }
                                }
                            }
                        }else if(response.body().getMsgcode() == 0){
                            // Code 0 only shows the server message, so the user stays on the
                            // pulsing splash.
                            Utils.showToastShort("" + response.body().getMessage(), SplashScreenActivity.this);
                        }else if(response.body().getMsgcode() == 99){
                            // Code 99 hands sign-out to Utils.UserPrefLogout with the application
                            // context; nothing is started from here.
                            Utils.UserPrefLogout(getApplicationContext());
                        }else if(response.body().getMsgcode() == 100){
                            Utils.showToastShort( response.body().getMessage(),SplashScreenActivity.this);
                            // Code 100 wipes every local preference and restarts this activity in
                            // a fresh task, so the next run reads the defaults "x" and "en".
                            localPrefs.edit().clear().apply();
                            finish();
                            Intent intent = new Intent(SplashScreenActivity.this,SplashScreenActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }else if(response.body().getMsgcode() == 101){
                            // Codes 101 and 102 open a blocking screen with the server's message
                            // and leave the splash open under it.
                            Intent intent = new Intent(SplashScreenActivity.this, ActivityTotalAppAccessDenied.class);
                            intent.putExtra("header", "App Access Denied");
                            intent.putExtra("msg", response.body().getMessage());
                            startActivity(intent);
                        }else if(response.body().getMsgcode() == 102){
                            Intent intent = new Intent(SplashScreenActivity.this, ActivityYourAccountDisableByYou.class);
                            intent.putExtra("header", "Account temporary disable");
                            intent.putExtra("msg", response.body().getMessage());
                            startActivity(intent);
                        }
                    } else {
                        // A non-2xx HTTP status is shown as maintenance with a fixed message,
                        // because there is no body to read.
                        Intent intent = new Intent(SplashScreenActivity.this, ActivityAppMaintenance.class);
                        intent.putExtra("header", "App is under maintenance mode!");
                        intent.putExtra("msg", "StartUp Network is down for required maintenance right now, but you should be able to get back on within a few minutes. Thanks for your patience as we improve the App.");
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    // Any exception while reading the body, such as a null body, an empty appInfo
                    // list or a null string field, leads to the same maintenance screen.
                    Intent intent = new Intent(SplashScreenActivity.this, ActivityAppMaintenance.class);
                    intent.putExtra("header", "App is under maintenance mode!");
                    intent.putExtra("msg", "StartUp Network is down for required maintenance right now, but you should be able to get back on within a few minutes. Thanks for your patience as we improve the App.");
                    startActivity(intent);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<SplashModel> call, Throwable throwable) {
                // A call cancelled in onDestroy also arrives here and is ignored, so no screen
                // starts from a finished activity.
                if(call.isCanceled()){
                }else{
                    throwable.printStackTrace();
                    Intent intent = new Intent(SplashScreenActivity.this, ActivityAppMaintenance.class);
                    intent.putExtra("header", "App is under maintenance mode!");
                    intent.putExtra("msg", "StartUp Network is down for required maintenance right now, but you should be able to get back on within a few minutes. Thanks for your patience as we improve the App.");
                    startActivity(intent);
                }
            }
        });

    }

    private void openMainActivity() {
        // Language strings are loaded from SQLite only when the static map is empty, so later
        // launches in the same process reuse it; each row maps the integer in column 0 to the
        // string in column 1.
        if (Appconstant.localLanguageList.size() <= 0) {
            Appconstant.localLanguageList.clear();
            try {
                Cursor cursor = sqliteDb.ShowTableLngStrList();
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    while (cursor.isAfterLast() == false) {
                        Appconstant.localLanguageList.put(cursor.getInt(0),cursor.getString(1));
                        cursor.moveToNext();
                    }
                }
            } catch (Exception e) {
                // A failed read is only logged, and the main screen still opens with whatever the
                // map holds.
                e.printStackTrace();
            }
        }
        Intent intent = new Intent(SplashScreenActivity.this, MainActivity.class);
        // The "_from" extra marks the splash as the origin for MainActivity.
        intent.putExtra("_from", "splash");
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    @Override
    public void onDestroy() {
        // Cancelling makes Retrofit report the call to onFailure as cancelled, which is ignored
        // there.
        if(splashCall!=null){
            splashCall.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void SnakeBarClickAction(int action) {
        // Both action ids retry the connection check; id 0 is the one proceedIfOnline gives its
        // snack bar.
        switch (action){
            case 0: //Retry
                proceedIfOnline();
                break;
            case 1: //Retry
                proceedIfOnline();
                break;
        }
    }
}
