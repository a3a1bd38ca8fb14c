/*
 * Loads the profile's current about text into one field when the screen opens for editing, then on
 * send posts it as a multipart form with the signed-in user's id, token and language code, and
 * acts on the answer's msgcode. onCreate reads those three values from the local preferences, save
 * builds the request from them, and the callback decides whether the screen closes with RESULT_OK,
 * stays open with the server's message, or ends the session. A missing type extra closes the
 * screen before either listener is attached.
 */
package com.quasabex.startupWeb.userProfile;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.allother.SplashScreenActivity;

import model.userProfile.DataGroupUserGeneralProfile;
import model.userProfile.DataUserGeneralPorfileAddEditResponse;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;
import util.Utils;

/**
 * Edits the general page of the signed-in user's profile: the "about" text that the page shows
 * under the name (profile/addeditgeneralprofile/). Name, place and photo belong to
 * ActivityComplusaryUpdateUserPrimaryProfile. Extras: "type" (add or edit) and, for edit, "model"
 * (the UserDetail shown on the page).
 */
public class ActivityAddEditUserGeneralProfile extends AppCompatActivity implements View.OnClickListener {
    private EditText aboutField;
    private SharedPreferences prefs;
    /**
     * Filled from the local preferences in onCreate; the empty defaults only hold until then, and
     * save concatenates the three values for the request header.
     */
    private String userId = "", accessToken = "", languageCode = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        setContentView(R.layout.activity_add_edit_user_general_profile);
        aboutField = findViewById(R.id.edtAboutUser);
        ((TextView) findViewById(R.id.txtHeader)).setText(Appconstant.localLanguageList.get(394, ""));
        ((TextInputLayout) findViewById(R.id.textAboutUser)).setHint(Appconstant.localLanguageList.get(393, ""));

        Bundle bundle = getIntent().getExtras();
        String type = bundle == null ? null : bundle.getString("type");
        // Without a type extra there is no mode to work in, so the screen closes at once, and the
        // return stops the rest of onCreate from running, which leaves both buttons without
        // listeners.
        if (type == null) {
            finish();
            return;
        }
        // Only an edit brings the current values; an add starts empty.
        if (type.equalsIgnoreCase("edit")) {
            DataGroupUserGeneralProfile.UserDetail userDetail = (DataGroupUserGeneralProfile.UserDetail) bundle.getSerializable("model");
            // A null model leaves the field empty, the same as an add.
            if (userDetail != null) aboutField.setText(userDetail.getActivity());
        }
        prefs = getApplicationContext().getSharedPreferences("startweb_local_pref", MODE_PRIVATE);
        // If a key is absent, its fallback "x", "x" or "en" is sent exactly as it is.
        userId = prefs.getString("extra_user_id", "x");
        accessToken = prefs.getString("extra_access_token", "x");
        languageCode = prefs.getString("extra_current_lngcode", "en");
        findViewById(R.id.imgSend).setOnClickListener(this);
        findViewById(R.id.imgclose).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgSend:
                if (Utils.isNetworkAvailable(this)) {
                    // Trimmed, so an about text made only of spaces goes out as an empty activity
                    // part.
                    save(aboutField.getText().toString().trim());
                } else {
                    Utils.showToastShortForNoInternet(this);
                }
                break;
            case R.id.imgclose:
                onBackPressed();
                break;
        }
    }

    private void save(String about) {
        Utils.hideKeyboard(this);
        // The dialog stays up until one of the two callbacks hides it, and each callback does that
        // before anything else.
        Utils.ShowProgressDialog(this, Appconstant.localLanguageList.get(950, ""));
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("userId", userId)
                .addFormDataPart("accessToken", accessToken)
                .addFormDataPart("lngcode", languageCode)
                .addFormDataPart("activity", about)
                .build();
        // The header is derived from the same three values in form order, so userId "42", token
        // "ab" and language "en" give calculateHeader("42aben").
        APIclient.getClient().create(QuasabexAPI.class)
                .CreateUserGeneralInfo(Utils.calculateHeader(userId + accessToken + languageCode), body)
                .enqueue(new Callback<DataUserGeneralPorfileAddEditResponse>() {
                    @Override
                    public void onResponse(Call<DataUserGeneralPorfileAddEditResponse> call, Response<DataUserGeneralPorfileAddEditResponse> response) {
                        Utils.HideProgressDialog();
                        // A non-2xx status and an empty body both end in the generic error toast,
                        // with the screen left open for another try.
                        if (!response.isSuccessful() || response.body() == null) {
                            Utils.showToastShortForErrorOccured(ActivityAddEditUserGeneralProfile.this);
                        } else if (response.body().getMsgcode() == 1) {
                            // RESULT_OK makes the profile screen reload and show the general page.
                            Utils.showToastShort("" + response.body().getMessage(), ActivityAddEditUserGeneralProfile.this);
                            setResult(RESULT_OK, new Intent());
                            finish();
                        } else if (response.body().getMsgcode() == 0) {
                            // Code 0 keeps the screen and its text so the user can change it and
                            // send again; codes other than 0, 1, 99 and 100 only hide the dialog.
                            Utils.showToastShort("" + response.body().getMessage(), ActivityAddEditUserGeneralProfile.this);
                        } else if (response.body().getMsgcode() == 99) {
                            // Code 99 hands the sign-out to Utils and does not finish this screen
                            // here.
                            Utils.UserPrefLogout(getApplicationContext());
                        } else if (response.body().getMsgcode() == 100) {
                            Utils.showToastShort(response.body().getMessage(), ActivityAddEditUserGeneralProfile.this);
                            // Code 100 wipes the whole local preference file, so the ids read in
                            // onCreate are gone from storage, and then the app restarts at the
                            // splash.
                            prefs.edit().clear().apply();
                            finish();
                            Intent intent = new Intent(ActivityAddEditUserGeneralProfile.this, SplashScreenActivity.class);
                            // Clearing the task removes this screen and the rest of the back
                            // stack, so back does not return to a signed-out profile.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onFailure(Call<DataUserGeneralPorfileAddEditResponse> call, Throwable t) {
                        Utils.HideProgressDialog();
                        // A cancelled call needs no message; any other failure is logged and
                        // reported.
                        if (!call.isCanceled()) {
                            t.printStackTrace();
                            Utils.showToastShortForErrorOccured(ActivityAddEditUserGeneralProfile.this);
                        }
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Plays the reverse of the opening animation as the screen leaves.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }
}
