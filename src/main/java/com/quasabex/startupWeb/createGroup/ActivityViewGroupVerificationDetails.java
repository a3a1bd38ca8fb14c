/*
 * Shows a group's registration details, fetched from the server for the group id passed in the
 * intent, and lets the user open the certificate image full screen. onCreate fills the static
 * localized-string table if it is empty and puts label text in the three fields. It then reads
 * group_id, group_name and the session from preferences, and calls loadDetails.
 * fetchVerificationDetails puts the returned number, date and issuer into the fields, stores the
 * trimmed certificate URL in docUrl and loads it with Glide. Tapping the image passes docUrl and
 * groupName to the image viewer, errors are shown through showError, and tapping the error view
 * retries.
 */
package com.quasabex.startupWeb.createGroup;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.allother.ActivityImgViewer;
import com.quasabex.startupWeb.allother.SplashScreenActivity;

import customclass.GlideApp;

import database.SqliteDB;

import model.group.DataGroupAdminVerifyInfo;
import model.localModelData.DataLocalForImageShare;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;
import util.Utils;

/**
 * Acts as its own click listener for the close, retry and document-image taps.
 */
public class ActivityViewGroupVerificationDetails  extends AppCompatActivity implements View.OnClickListener {
    private ImageView closeImage,errorImage,documentImage;
    private TextView headerText,errorHeaderText,errorDescText,retryText;
    private EditText regNoEdit,regDateEdit,regByEdit;
    private View loaderView,errorView;

    /**
     * Stays empty until a fetch succeeds, so tapping the image before then opens the viewer with
     * an empty URL.
     */
    private String docUrl = "";

    private String userId = "";
    private String accessToken = "";
    private String languageCode = "";
    /**
     * Set from the "group_id" extra, which Bundle.getInt returns as 0 when the key is absent. It
     * is added to the end of the header input and is also sent as its own request argument.
     */
    private int groupId = 0;

    private String groupName = "";

    /**
     * Holds the body of the last successful response; its values are copied into the views inside
     * the callback.
     */
    private DataGroupAdminVerifyInfo verifyInfo = null;

    private SharedPreferences prefs;
    private SqliteDB db;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate,R.anim.activity_close_scale);
        db = SqliteDB.getInstance(this);
        // Fills the static string table from SQLite only when it is empty, and does so before the
        // label lookups that read it.
        if (Appconstant.localLanguageList.size() <= 0) {
            Appconstant.localLanguageList.clear();
            try {
                Cursor csr = db.ShowTableLngStrList();
                if (csr.getCount() > 0) {
                    csr.moveToFirst();
                    while (!csr.isAfterLast()) {
                        Appconstant.localLanguageList.put(csr.getInt(0),csr.getString(1));
                        csr.moveToNext();
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        setContentView(R.layout.activity_view_group_verifciation_info);

        closeImage = (ImageView) findViewById(R.id.imgclose);
        documentImage = (ImageView) findViewById(R.id.imgDocumentImage);
        headerText = (TextView) findViewById(R.id.txtHeader);
        regNoEdit = (EditText) findViewById(R.id.edtRegNo);
        regDateEdit = (EditText) findViewById(R.id.edtRegDate);
        regByEdit = (EditText) findViewById(R.id.edtRegBy);

        loaderView = findViewById(R.id.relative_loader);
        errorView = findViewById(R.id.relative_error);
        errorImage = findViewById(R.id.imgErrorImage);
        errorHeaderText = findViewById(R.id.txtHeadetText);
        errorDescText = findViewById(R.id.txtDesc);
        retryText = findViewById(R.id.txtTapToRetry);

        headerText.setText(Appconstant.localLanguageList.get(608, ""));
        // These fields start with localized label text; a successful fetch overwrites them with
        // the server's values.
        regNoEdit.setText(Appconstant.localLanguageList.get(609, ""));
        regDateEdit.setText(Appconstant.localLanguageList.get(610, ""));
        regByEdit.setText(Appconstant.localLanguageList.get(611, ""));

        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            int fetched_groupID = extras.getInt("group_id");
            groupId = fetched_groupID;
            groupName = extras.getString("group_name");

            // Preferences are read only inside this branch, so prefs stays null when the screen
            // finishes because extras are missing.
            prefs = getApplicationContext().getSharedPreferences("startweb_local_pref", MODE_PRIVATE);
            userId = prefs.getString("extra_user_id", "x");
            accessToken = prefs.getString("extra_access_token", "x");
            languageCode = prefs.getString("extra_current_lngcode", "en");
            closeImage.setOnClickListener(this);
            documentImage.setOnClickListener(this);
            // The fetch starts before the error view gets its listener; both happen in this same
            // call, before any callback can run.
            loadDetails();

            errorView.setOnClickListener(this);
        }else {
            finish();
        }

    }

    /**
     * Shows the loader and fetches when online; otherwise it shows mode 1 and makes no request.
     */
    private void loadDetails() {
        if (Utils.isNetworkAvailable(this)) {
            hideError();
            loaderView.setVisibility(View.VISIBLE);
            fetchVerificationDetails();
        } else
            showError(1, "");
    }

    // mode 1: no internet, 2: something went wrong, 3: server message
    private void showError(int mode, String errorMsg) {
        retryText.setText(Appconstant.localLanguageList.get(197,""));
        if (mode == 1) {
            errorHeaderText.setText(Appconstant.localLanguageList.get(191,""));
            errorDescText.setText(Appconstant.localLanguageList.get(192,""));
            errorImage.setImageResource(R.drawable.img_app_no_internet_conncted);
        } else if (mode == 2) {
            errorHeaderText.setText(Appconstant.localLanguageList.get(193,""));
            errorDescText.setText(Appconstant.localLanguageList.get(194,""));
            errorImage.setImageResource(R.drawable.img_app_something_went_wrong);
        }else if (mode == 3) {
            // Mode 3 hides the header and shows only the server's message; modes 1 and 2 set the
            // header text but do not change its visibility.
            errorHeaderText.setVisibility(View.GONE);
            errorDescText.setText(errorMsg);
            errorImage.setImageResource(R.drawable.img_no_found_common_all);
        }

        errorView.setVisibility(View.VISIBLE);
    }

    private void hideError() {
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgclose:
                onBackPressed();
                break;
            case R.id.relative_error:
                loadDetails();
                break;
            case R.id.imgDocumentImage:
                // The viewer receives the certificate URL, the group name and "" wrapped in one
                // model, passed as the "model" extra.
                DataLocalForImageShare share = new DataLocalForImageShare(docUrl,groupName,"");
                Intent intent = new Intent(this, ActivityImgViewer.class);
                intent.putExtra("model",share);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the transition set in onCreate to animate leaving the screen.
        overridePendingTransition(R.anim.activity_open_scale,R.anim.activity_close_translate);
    }

    /**
     * The header input is userId + accessToken + languageCode + groupId; for example "42" + "tok"
     * + "en" + 7 gives "42token7".
     */
    private void fetchVerificationDetails() {
        Call<DataGroupAdminVerifyInfo> call1 = APIclient.getClient().create(QuasabexAPI.class).GetAdminViewGroupVerificationDoc(
                Utils.calculateHeader(userId + accessToken + languageCode+groupId), userId, accessToken, languageCode,groupId);
        call1.enqueue(new Callback<DataGroupAdminVerifyInfo>() {
            @Override
            public void onResponse(Call<DataGroupAdminVerifyInfo> call, Response<DataGroupAdminVerifyInfo> response) {
                // The loader is hidden first so that it is gone whichever branch follows.
                loaderView.setVisibility(View.GONE);

                try {
                    if (response.isSuccessful()) {
                        if (response.body().getMsgcode() == 1) {

                            verifyInfo = response.body();

                            // A null certificate URL makes trim() throw, and the catch below
                            // reports that as mode 2 before any field is filled.
                            docUrl = verifyInfo.getRegistrationCertificate().trim();
                            regNoEdit.setText(verifyInfo.getRegistrationNo());
                            regDateEdit.setText(verifyInfo.getRegistrationDate());
                            regByEdit.setText(verifyInfo.getRegisteredBy());

                            // Glide shows the same default drawable while loading, when the load
                            // fails, and as the fallback for a null model.
                            GlideApp.with(ActivityViewGroupVerificationDetails.this)
                                    .load(docUrl)
                                    .placeholder(R.drawable.img_default_post)
                                    .error(R.drawable.img_default_post)
                                    .fallback(R.drawable.img_default_post)
                                    .into(documentImage);
                        } else if (response.body().getMsgcode() == 0) {
                            showError(3,response.body().getMessage());
                        }else if (response.body().getMsgcode() == 99) {
                            // For msgcode 99 the app context is handed to Utils.UserPrefLogout,
                            // and this screen is not finished here.
                            Utils.UserPrefLogout(getApplicationContext());
                        }else if (response.body().getMsgcode() == 100) {
                            // For msgcode 100 the app shows the server message, clears every
                            // stored preference, closes this screen and starts the splash screen.
                            Utils.showToastShort(response.body().getMessage(), ActivityViewGroupVerificationDetails.this);
                            prefs.edit().clear().apply();
                            finish();
                            Intent intent = new Intent(ActivityViewGroupVerificationDetails.this, SplashScreenActivity.class);
                            // NEW_TASK together with CLEAR_TASK starts the splash screen in a
                            // fresh task and removes the activities of the old task, so back
                            // cannot return here.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    } else {
                        showError(2, "");
                    }
                } catch (Exception e) {
                    // A null body or any other exception in the branches above ends here as the
                    // generic mode 2 error.
                    showError(2, "");
                    e.printStackTrace();
                }


            }

            @Override
            public void onFailure(Call<DataGroupAdminVerifyInfo> call, Throwable t) {

                // A cancelled call shows no error and leaves the loader visible.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    showError(2, "");

                    if (loaderView != null)
                        loaderView.setVisibility(View.GONE);
                }

            }
        });
    }

}
