/*
 * Builds a screen that fetches and shows the verification document for one portfolio: a
 * registration number, a name and a proof image. onCreate loads the shared language strings and
 * wires the views. If the intent carries extras, it reads the portfolio id and name and the stored
 * session values, then calls loadDetails. The Retrofit callback fills the fields and proofUrl, or
 * shows an error, logs out, or restarts the app, depending on the returned msgcode. Tapping the
 * image opens the full-screen viewer with the current proofUrl.
 */
package com.quasabex.startupWeb.createPortfolio;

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

import model.localModelData.DataLocalForImageShare;
import model.portfolio.DataPortfolioVerificationViewInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;
import util.Utils;

public class ActivityViewPortfolioVerificationDetails extends AppCompatActivity  implements View.OnClickListener{

    private SqliteDB db;
    /**
     * proofUrl stays "" until a response with msgcode 1 arrives, so tapping the image before that
     * passes an empty URL to the viewer.
     */
    private String proofUrl = "",userId = "",accessToken = "",langCode = "";
    /**
     * Read with getInt, so a missing "portfolio_id" extra leaves 0 here.
     */
    private int portfolioId = 0;
    private String portfolioName = "";
    private TextView headerText;
    private ImageView closeButton,documentImage;
    private EditText regNoEdit,regNameEdit;
    // Other
    private View loaderView, errorView;
    private ImageView errorImage;
    private TextView errorHeaderText, errorDescText, retryText;
    private SharedPreferences prefs;
    /**
     * Holds the last successful response body; it is set only when msgcode is 1.
     */
    private DataPortfolioVerificationViewInfo viewInfo = null;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        //LocalDB Reference
        db = SqliteDB.getInstance(this);

        // Same one-time fill of the static language map as on the other screens. Here it runs
        // before setContentView, so the labels set just after the views are bound already find
        // their strings.
        if (Appconstant.localLanguageList.size() <= 0) {
            Appconstant.localLanguageList.clear();
            try {
                Cursor c = db.ShowTableLngStrList();
                if (c.getCount() > 0) {
                    c.moveToFirst();
                    while (c.isAfterLast() == false) {
                        Appconstant.localLanguageList.put(c.getInt(0), c.getString(1));
                        c.moveToNext();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        setContentView(R.layout.activity_view_portfolio_verifciation_info);
        //Init
        closeButton = (ImageView) findViewById(R.id.imgclose);
        documentImage = (ImageView) findViewById(R.id.imgDocumentImage);
        headerText = (TextView) findViewById(R.id.txtHeader);
        regNoEdit = (EditText) findViewById(R.id.edtRegNo);
        regNameEdit = (EditText) findViewById(R.id.edtRegName);
        loaderView = findViewById(R.id.relative_loader);
        errorView = findViewById(R.id.relative_error);
        errorImage = (ImageView) findViewById(R.id.imgErrorImage);
        errorHeaderText = (TextView) findViewById(R.id.txtHeadetText);
        errorDescText = (TextView) findViewById(R.id.txtDesc);
        retryText = (TextView) findViewById(R.id.txtTapToRetry);

        headerText.setText(Appconstant.localLanguageList.get(657, ""));
        regNoEdit.setHint(Appconstant.localLanguageList.get(658, ""));
        regNameEdit.setHint(Appconstant.localLanguageList.get(659, ""));

        // prefs, the session values and the click listeners are set only inside this branch.
        // Without extras the activity finishes and never fetches.
        Bundle extra = getIntent().getExtras();
        if(extra != null){
            portfolioId = extra.getInt("portfolio_id");
            portfolioName = extra.getString("portfolio_name");
            prefs = getApplicationContext().getSharedPreferences("startweb_local_pref", MODE_PRIVATE);
            userId = prefs.getString("extra_user_id", "x");
            accessToken = prefs.getString("extra_access_token", "x");
            langCode = prefs.getString("extra_current_lngcode", "en");
            closeButton.setOnClickListener(this);
            documentImage.setOnClickListener(this);
            loadDetails();
            errorView.setOnClickListener(this);

        }else {
            finish();
        }
    }

    /**
     * Shared by the first load and the retry tap. It hides any error and shows the loader before
     * fetching; with no network it shows error type 1 and sends no request.
     */
    private void loadDetails() {

        if (Utils.isNetworkAvailable(ActivityViewPortfolioVerificationDetails.this)) {
            // Hide Error
            hideError();
            // Show Loader
            loaderView.setVisibility(View.VISIBLE);
            // Fetch verification details
            fetchVerificationInfo();
        } else {
            // Show Error
            showError(1, "");
        }
    }


    // Error types: 1 = no internet, 2 = something went wrong, 3 = no data found
    private void showError(int type, String msg) {

        // The retry text is reset each time. Type 3 hides the header view and shows the server
        // message in its place.
        retryText.setText(Appconstant.localLanguageList.get(197, ""));
        if (type == 1) {
            errorHeaderText.setText(Appconstant.localLanguageList.get(191, ""));
            errorDescText.setText(Appconstant.localLanguageList.get(192, ""));
            errorImage.setImageResource(R.drawable.img_app_no_internet_conncted);

        } else if (type == 2) {
            errorHeaderText.setText(Appconstant.localLanguageList.get(193, ""));
            errorDescText.setText(Appconstant.localLanguageList.get(194, ""));
            errorImage.setImageResource(R.drawable.img_app_something_went_wrong);

        } else if (type == 3) {
            errorHeaderText.setVisibility(View.GONE);
            errorDescText.setText(msg);
            errorImage.setImageResource(R.drawable.img_no_found_common_all);

        }
        errorView.setVisibility(View.VISIBLE);
    }

    private void hideError() {
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {

              // The close icon goes through onBackPressed. The document image opens
              // ActivityImgViewer with a model built from proofUrl and portfolioName. The error
              // panel repeats loadDetails.
              switch (v.getId()){
                  case R.id.imgclose:
                      onBackPressed();
                      break;

                  case R.id.imgDocumentImage:
                      // The third constructor argument is passed as an empty string.
                      DataLocalForImageShare model = new DataLocalForImageShare(proofUrl,portfolioName,"");
                      final Intent i = new Intent(ActivityViewPortfolioVerificationDetails.this, ActivityImgViewer.class);
                      i.putExtra("model", model);
                      startActivity(i);
                      break;

                  case R.id.relative_error:
                      loadDetails();
                      break;

              }
    }

    // Transtation
    @Override
    public void onPause() {
        super.onPause();
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }


    //Fetch verification document details
    private void fetchVerificationInfo() {

        // The header input adds portfolioId to the joined session values. For example, userId
        // "12", accessToken "ab", langCode "en" and portfolioId 7 give "12aben7".
        Call<DataPortfolioVerificationViewInfo> call = APIclient.getClient().create(QuasabexAPI.class).GetAdminViewPortfolioVerificationDoc(
                Utils.calculateHeader(userId + accessToken + langCode + portfolioId), userId, accessToken, langCode,portfolioId);

        call.enqueue(new Callback<DataPortfolioVerificationViewInfo>() {
            @Override
            public void onResponse(Call<DataPortfolioVerificationViewInfo> call, Response<DataPortfolioVerificationViewInfo> response) {
                // The loader is hidden first, so it stays hidden whichever branch follows.
                loaderView.setVisibility(View.GONE);
                try {
                    if (response.isSuccessful()) {
                        if (response.body().getMsgcode() == 1) {
                                 // If getVerificationProof returns null, trim throws. The catch
                                 // below then finds a non-null body and shows error type 3 with
                                 // that body's message instead of the details.
                                 viewInfo = response.body();
                                 proofUrl = viewInfo.getVerificationProof().trim();
                                 regNoEdit.setText(viewInfo.getVerificationNo());
                                 regNameEdit.setText(viewInfo.getVerificationName());
                            // The same default drawable is shown while the image loads, when the
                            // load fails, and when the model is null.
                            GlideApp.with(ActivityViewPortfolioVerificationDetails.this).load(proofUrl).placeholder(R.drawable.img_default_post).error(R.drawable.img_default_post).fallback(R.drawable.img_default_post).into(documentImage);
                        } else if (response.body().getMsgcode() == 0) {
                            showError(3, response.body().getMessage());
                        } else if (response.body().getMsgcode() == 99) {
                            // With msgcode 99 only the logout helper runs; this screen stays open
                            // and shows nothing further.
                            Utils.UserPrefLogout(ActivityViewPortfolioVerificationDetails.this.getApplicationContext());
                        } else if (response.body().getMsgcode() == 100) {
                            Utils.showToastShort(response.body().getMessage(), ActivityViewPortfolioVerificationDetails.this);
                            // With msgcode 100 the server message is shown as a toast and every
                            // stored preference is cleared. This screen finishes, then the splash
                            // screen starts with NEW_TASK and CLEAR_TASK, which removes every
                            // other activity in the task.
                            prefs.edit().clear().apply();
                            finish();
                            Intent I = new Intent(ActivityViewPortfolioVerificationDetails.this, SplashScreenActivity.class);
                            I.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(I);
                        }
                    } else {
                        // Unsuccessful responses carry no body
                        showError(2, "");
                    }
                } catch (Exception e) {
                    // An exception with a body present, such as a null field in a msgcode 1
                    // response, shows the server message as error type 3. Without a body it falls
                    // back to the generic error type 2.
                    if (response.body() != null) {
                        showError(3, response.body().getMessage());
                    } else {
                        showError(2, "");
                    }
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<DataPortfolioVerificationViewInfo> call, Throwable t) {
                // A cancelled call changes nothing on screen; any other failure shows error type 2
                // and hides the loader.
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
