/*
 * Runs a login screen that signs the user in through Google or Facebook. It then checks the
 * resulting email with the backend, and either saves the returned profile and opens the dashboard,
 * or sends the user to email sign-up with the name and email filled in. Both providers write the
 * shared userName and userEmail fields and then call startLoginFlow. Google results come back
 * through onActivityResult under request code 137, and every other result goes to the Facebook
 * callback manager. When the device is offline, startLoginFlow shows a persistent snackbar whose
 * action calls SnakeBarClickAction, which retries the flow.
 */
package com.quasabex.startupWeb.userProfile;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.appDashboard.MainActivity;

import database.SqliteDB;

import java.util.Arrays;

import listener.SnakeBarActionListner;

import model.userProfile.DataGetLoginSignUpResponse;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;
import util.Utils;

/**
 * Each click on the Google card, the login text, the bottom text and the sign-up text is handled
 * in onClick by view id. Connection failures of the auto-managed Google client arrive in
 * onConnectionFailed, and the no-internet snackbar action arrives in SnakeBarClickAction.
 */
public class AcrivityUserLoginMainScreen extends AppCompatActivity implements View.OnClickListener, GoogleApiClient.OnConnectionFailedListener, SnakeBarActionListner {

    private CardView googleCard;
    private GoogleApiClient googleApiClient;
    private CallbackManager callbackManager;
    private LoginButton facebookLoginButton;
    /**
     * The Google and Facebook paths fill these fields, and requestGoogleLogin reads userEmail. The
     * Facebook path only overwrites userEmail when the Graph email is non-empty, so a value left
     * from an earlier attempt in this activity is kept.
     */
    String userName = "", userEmail = "";
    TextView loginText, bottomText;
    TextView signUpText;
    /**
     * Kept as a field so its callbacks can check cancellation; onFailure stays silent for
     * cancelled calls.
     */
    private Call<DataGetLoginSignUpResponse> loginCall;
    private SqliteDB database;
    /**
     * Points at this activity and is handed to the no-internet snackbar, so the snackbar action
     * returns to SnakeBarClickAction.
     */
    private SnakeBarActionListner snackBarListener;
    private SharedPreferences localPrefs;
    private SharedPreferences sessionPrefs;

    private String languageCode="en";


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);

        database=SqliteDB.getInstance(this);
        // Fills the shared language string table only when it is empty, so it loads once while
        // that table stays populated. Column 0 is read as the integer key and column 1 as the
        // text. Any exception is printed and swallowed, which can leave the table partly filled.
        if (Appconstant.localLanguageList.size() <= 0) {
            Appconstant.localLanguageList.clear();
            try {
                Cursor getData = database.ShowTableLngStrList();
                if (getData.getCount() > 0) {
                    getData.moveToFirst();
                    while (!getData.isAfterLast()) {
                        Appconstant.localLanguageList.put(getData.getInt(0), getData.getString(1));
                        getData.moveToNext();
                    }
                }
            } catch (java.lang.Exception e) {
                e.printStackTrace();
            }
        }

        // Set before anything can show the snackbar that receives it.
        snackBarListener=this;
        setContentView(R.layout.activity_user_login_email);
        googleCard = (CardView) findViewById(R.id.cardGoogle);
        loginText = (TextView) findViewById(R.id.txtLogin);
        bottomText = (TextView) findViewById(R.id.txtBottomText);
        signUpText = (TextView) findViewById(R.id.txtSignUpWithEmai);

        SpannableString loginUnderLine = new SpannableString("Login");
        // The span end must not exceed the text length: "Login" has 5 characters, so 0 to 5
        // underlines all of it. If the text is shortened without changing this end, setSpan throws
        // IndexOutOfBoundsException.
        loginUnderLine.setSpan(new UnderlineSpan(), 0, 5, 0);
        loginText.setText(loginUnderLine);

        SpannableString signUpUnderLine = new SpannableString("SignUp with Email");
        // "SignUp with Email" has 17 characters, so 0 to 17 covers the whole label. Changing the
        // text means updating this end index.
        signUpUnderLine.setSpan(new UnderlineSpan(), 0, 17, 0);
        signUpText.setText(signUpUnderLine);

        // Two preference files are used: the local file holds the language code and the user
        // profile written after login, and the session file is wiped on a successful login.
        localPrefs=getApplicationContext().getSharedPreferences("startweb_local_pref", Context.MODE_PRIVATE);
        sessionPrefs=getApplicationContext().getSharedPreferences("startweb_login_session", Context.MODE_PRIVATE);
        // Falls back to "x" when no language code has been stored.
        languageCode = localPrefs.getString("extra_current_lngcode","x");



        /**
         * GOOGLE LOGIN
         */
        // Configure sign-in to request the user's ID, email address, and basic
        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();

        // Build a GoogleApiClient with access to the Google Sign-In API and the
        // options specified by gso.
        googleApiClient = new GoogleApiClient.Builder(this).
                enableAutoManage(this /* FragmentActivity */, this /* OnConnectionFailedListener */)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();

        /***
         * FACEBOOK LOGIN
         */
        facebookLoginButton = (LoginButton) findViewById(R.id.login_button);
        // The email permission is needed for the Graph request below to return an email, and the
        // flow cannot continue without one.
        facebookLoginButton.setReadPermissions(Arrays.asList("public_profile", "email"));
        // Facebook only delivers login results if this manager receives them, which
        // onActivityResult does for every request code other than 137.
        callbackManager = CallbackManager.Factory.create();
        facebookLoginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // Connectivity is checked only after Facebook login succeeds, because the profile
                // fetch that follows needs the network.
                if (Utils.isNetworkAvailable(AcrivityUserLoginMainScreen.this)) {
                    AccessToken accessToken = loginResult.getAccessToken();
                    if (accessToken != null) {
                        // The request is built with the SDK's current token; the token from
                        // loginResult is used only for the null check above.
                        GraphRequest request = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
                            @Override
                            public void onCompleted(JSONObject object, GraphResponse response) {
                                if (object != null) {
                                    try {
                                        // getString throws JSONException when a field is absent,
                                        // for example when no email is granted. In that case the
                                        // catch below shows the fallback toast instead of
                                        // continuing.
                                        userName = response.getJSONObject().getString("name");
                                        if (!response.getJSONObject().getString("email").equalsIgnoreCase("")) {
                                            userEmail = response.getJSONObject().getString("email");
                                        }
                                        // The backend lookup needs an email, so a Facebook account
                                        // without one stops here with a toast.
                                        if (!userEmail.equalsIgnoreCase("")) {
                                            startLoginFlow();
                                        } else {
                                            Utils.showToastLong("Something went wrong ! Please try with Google Login !",AcrivityUserLoginMainScreen.this);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        Utils.showToastLong("Something went wrong ! Please try with Google Login !",AcrivityUserLoginMainScreen.this);
                                    }
                                } else {
                                    if (response.getError() != null) {
                                        switch (response.getError().getCategory()) {
                                            case LOGIN_RECOVERABLE:
                                                break;
                                            case TRANSIENT:
                                                break;
                                            case OTHER:
                                                break;
                                        }
                                    }
                                }
                            }
                        });
                        // Limits the Graph response to id, name and email. Parameters set before
                        // executeAsync still apply because the request only runs then.
                        Bundle parameters = new Bundle();
                        parameters.putString("fields", "id,name,email");
                        request.setParameters(parameters);
                        request.executeAsync();
                    } else {
                        return;
                    }
                } else {
                    Utils.showToastShort("Check your internet connection !",AcrivityUserLoginMainScreen.this);
                }
            }

            @Override
            public void onCancel() {
                Utils.showToastShort("Login has been cancelled..!!",AcrivityUserLoginMainScreen.this);
            }

            @Override
            public void onError(FacebookException e) {
                Utils.showToastShort("Something wrong happen..!!",AcrivityUserLoginMainScreen.this);
            }
        });


        // Listeners are attached last, after the Google client and the Facebook callback exist, so
        // clicks never reach an unbuilt client.
        googleCard.setOnClickListener(this);
        loginText.setOnClickListener(this);
        bottomText.setOnClickListener(this);
        signUpText.setOnClickListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Plays the reverse of the transition set in onCreate when leaving the screen.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cardGoogle:
                if (Utils.isNetworkAvailable(this)) {
                    Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
                    // Request code 137 is the value onActivityResult matches to tell Google
                    // results apart from Facebook ones.
                    startActivityForResult(signInIntent, 137);
                } else {
                    Utils.showToastShortForNoInternet(this);
                }

                break;
            case R.id.txtLogin:

                Intent goAhead = new Intent(AcrivityUserLoginMainScreen.this, ActivvityLoginWithEmail.class);
                startActivity(goAhead);
                break;

            case R.id.txtBottomText:
                Utils.OpenUrlInBrowser(this, getResources().getString(R.string.url_group_side_drawer_privacy_policy));


                break;

            case R.id.txtSignUpWithEmai:
                Intent i = new Intent(AcrivityUserLoginMainScreen.this, ActivitySignUpWithEmail.class);
                // Empty extras open sign-up with no prefill. The not-registered path in
                // requestGoogleLogin passes the real email and name instead, and no image.
                i.putExtra("email", "");
                i.putExtra("name", "");
                i.putExtra("image", "");
                startActivity(i);
                break;
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    }

    //OVERRIDE METHOD FOR CLICK EVENT
    @Override
    public void SnakeBarClickAction(int _callValue) {
        // Both action codes retry the same flow; startLoginFlow passes 0 when the device is
        // offline.
        switch (_callValue) {
            case 0:
                startLoginFlow();
                break;
            case 1:
                startLoginFlow();
                break;
        }

    }

    /**
     * We are starting the LoginFlow here...
     */
    final void startLoginFlow() {
        // Both providers end here once userEmail is non-empty. Offline, an infinite snackbar with
        // code 0 is shown instead of calling the backend.
        if(Utils.isNetworkAvailable(this)){
            requestGoogleLogin();
        }else{
            Utils.ShowInfiniteSnakeBarForNoInternet(this,0,snackBarListener);
        }
    }

    /**
     * Used for both Google and Facebook emails. The auth header is computed from the same email
     * sent in the request.
     */
    private void requestGoogleLogin() {

        Utils.hideKeyboard(this);
        // The message text is entry 950 of the language table, and an empty string is shown when
        // that entry is missing.
        Utils.ShowProgressDialog(this, Appconstant.localLanguageList.get(950,""));
        String authKey = Utils.calculateHeader(userEmail);
        QuasabexAPI apiService = APIclient.getClient().create(QuasabexAPI.class);
        loginCall = apiService.CheckGoogleApiLogin(authKey, userEmail);
        loginCall.enqueue(new Callback<DataGetLoginSignUpResponse>() {
            @Override
            public void onResponse(Call<DataGetLoginSignUpResponse> call, Response<DataGetLoginSignUpResponse> response) {
                // The dialog is hidden before any branch, so it closes on success, on a
                // not-registered account and on an HTTP error alike.
                Utils.HideProgressDialog();

                try {
                    if (response.isSuccessful()) {
                        // A message code of 1 is treated as an existing account, and the first
                        // profile in the list is used. Any other code takes the sign-up branch. A
                        // null body or an empty profile list throws, and the catch only prints the
                        // error.
                        if (response.body().getMsgcode() == 1) {
                            DataGetLoginSignUpResponse.UserProfile UserData = response.body().getUserProfile().get(0);

                            localPrefs = getApplicationContext().getSharedPreferences("startweb_local_pref", Context.MODE_PRIVATE);
                            // Every value goes through its own editor and apply, and none depends
                            // on another, so their order does not matter.
                            localPrefs.edit().putString("extra_user_id", UserData.getUserID()).apply();
                            localPrefs.edit().putString("extra_access_token", UserData.getToken()).apply();
                            localPrefs.edit().putString("extra_user_f_name", UserData.getFname()).apply();
                            localPrefs.edit().putString("extra_user_l_name", UserData.getLname()).apply();
                            localPrefs.edit().putString("extra_user_phone", UserData.getMobile()).apply();
                            localPrefs.edit().putString("extra_user_email", UserData.getEmail()).apply();
                            localPrefs.edit().putInt("extra_is_mobile_verified", UserData.getIsMobileVerify()).apply();
                            localPrefs.edit().putInt("extra_is_email_verified", UserData.getIsEmailVerify()).apply();
                            localPrefs.edit().putString("extra_user_image", UserData.getProfileImg()).apply();
                            localPrefs.edit().putString("extra_user_birth", UserData.getBirthdate()).apply();
                            localPrefs.edit().putString("extra_user_gender", UserData.getGender()).apply();
                            localPrefs.edit().putString("extra_user_unique_name", UserData.getUserName()).apply();
                            localPrefs.edit().putString("extra_user_city", UserData.getCity_name()).apply();
                            localPrefs.edit().putInt("extra_user_city_id", UserData.getCity_id()).apply();
                            localPrefs.edit().putString("extra_user_state", UserData.getState_name()).apply();
                            localPrefs.edit().putInt("extra_user_state_id", UserData.getState_id()).apply();
                            localPrefs.edit().putString("extra_user_country", UserData.getCountry_name()).apply();
                            localPrefs.edit().putInt("extra_user_country_id", UserData.getCountry_id()).apply();



                            // The clear queued next wipes the whole session file, including this
                            // flag.
                            sessionPrefs.edit().putBoolean("otp_process_start",false).apply();
                            sessionPrefs.edit().clear().apply();

                            Intent HomeIntent = new Intent(AcrivityUserLoginMainScreen.this, MainActivity.class);
                            HomeIntent.putExtra("_from", "login");
                            // Clearing the task removes this screen from the back stack, so Back
                            // from the dashboard does not return to login.
                            HomeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(HomeIntent);


                        } else {
                            // The backend did not recognise the email, so sign-up opens with the
                            // provider's email and name prefilled. No screen opens when the email
                            // is empty.
                            if (!userEmail.equalsIgnoreCase("")){
                                Intent i = new Intent(AcrivityUserLoginMainScreen.this, ActivitySignUpWithEmail.class);
                                i.putExtra("email", userEmail);
                                i.putExtra("name", userName);
                                startActivity(i);
                            }

                        }
                    } else {
                        // Non-2xx HTTP responses only show a generic error toast.
                        Utils.showToastShortForErrorOccured(AcrivityUserLoginMainScreen.this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<DataGetLoginSignUpResponse> call, Throwable t) {

                Utils.HideProgressDialog();
                // Cancelled calls end quietly; only real failures are printed and reported.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    Utils.showToastShortForErrorOccured(AcrivityUserLoginMainScreen.this);
                }
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 137 matches the code used when the Google sign-in intent was launched in onClick.
        if (requestCode == 137) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            // A null result means the intent could not be parsed into a sign-in result, so an
            // alert is shown and nothing else happens.
            if (result == null) {
                Utils.DialogForAlert(this,"Something went wrong ! Please try with Facebook Login ");

                return;
            }
            if (result.isSuccess()) {
                GoogleSignInAccount account = result.getSignInAccount();
                // The display name can be null, so an empty string is stored instead, and sign-up
                // then receives an empty name.
                if (account.getDisplayName() != null) {
                    userName = account.getDisplayName();
                } else {
                    userName = "";

                }
                userEmail = account.getEmail();
                // As on the Facebook path, the backend lookup only starts with a non-empty email.
                if (!userEmail.equalsIgnoreCase("")) {
                    startLoginFlow();
                } else {
                    Utils.DialogForAlert(this,"Something went wrong ! Please try with Facebook Login.");
                }
            } else {
                Utils.DialogForAlert(this,"Something went wrong ! Please try with Facebook Login.");
            }
        } else {
            // Every other request code goes to the Facebook callback manager, which completes the
            // Facebook login callback registered in onCreate.
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onStart() {
        // Only calls the superclass; the Google client's connection is handled by
        // enableAutoManage.
        super.onStart();
    }
}
