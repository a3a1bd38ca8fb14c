/*
 * Lets the user add or edit a portfolio's email, website and social profile links, and posts them
 * to the server. onCreate loads the shared localized-string cache if it is empty and labels the
 * form from it. It then pre-fills the fields from a serialized portfolio in the intent and reads
 * credentials from shared preferences. Tapping send snapshots the trimmed inputs, and
 * sendWhenOnline submits them through Retrofit or shows a no-internet snackbar. Both that snackbar
 * and the server-error snackbar retry the send.
 */
package com.quasabex.startupWeb.createPortfolio;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quasabex.startupWeb.R;

import database.SqliteDB;

import listener.SnakeBarActionListner;

import model.SimpleMsgModel;
import model.portfolio.DataPortfolioFullDeatils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;
import util.Utils;

/**
 * Clicks and snackbar actions both come back to this activity, through onClick and
 * SnakeBarClickAction.
 */
public class ActivityAddEditPortfolioSocialInfo extends AppCompatActivity implements View.OnClickListener,SnakeBarActionListner {


    private ImageView closeButton,sendButton;
    private EditText emailInput,websiteInput,facebookInput,twitterInput,linkedInInput,instagramInput;
    private TextInputLayout emailLayout,websiteLayout,facebookLayout,twitterLayout,linkedInLayout,instagramLayout;
    private TextView headerText;

    /**
     * These strings are filled only when send is tapped. The request and any retry read these
     * values, not the live fields.
     */
    private String emailText="",websiteText="",facebookText="",twitterText="",linkedInText="",instagramText="",userId="",accessToken="";
    private String languageCode="",userPhone="";
    private SharedPreferences prefs;

    private SnakeBarActionListner snackBarListener;

    /**
     * Serialized "model" extra. When it is null the form opens with every field empty.
     */
    private DataPortfolioFullDeatils.PortfolioDetail portfolio=null;
    private int portfolioId=0;
    private String portfolioName="";

    private SqliteDB db;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        db= SqliteDB.getInstance(ActivityAddEditPortfolioSocialInfo.this);
        // Load the localized strings from the database when not cached yet
        if (Appconstant.localLanguageList.size() <= 0)
        {
            Appconstant.localLanguageList.clear();
            try
            {
                // Row column 0 is the integer key and column 1 is the text. An exception is only
                // logged, and any missing labels then show as empty.
                Cursor cursor = db.ShowTableLngStrList();
                if (cursor.getCount() > 0)
                {
                    for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext())
                    {
                        Appconstant.localLanguageList.put(cursor.getInt(0), cursor.getString(1));
                    }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        setContentView(R.layout.activity_add_edit_portfolio_social_info);

        closeButton=findViewById(R.id.imgclose);
        headerText=findViewById(R.id.txtHeader);
        instagramInput=findViewById(R.id.edtInstaGramUrl);
        sendButton=findViewById(R.id.imgSend);
        emailInput=findViewById(R.id.edtEmailId);
        websiteInput=findViewById(R.id.edtWebSiteUrl);
        facebookInput=findViewById(R.id.edtFaceBoolUrl);
        twitterInput=findViewById(R.id.edtTwitterUrl);
        linkedInInput=findViewById(R.id.edtLinkedInUrl);


        emailLayout=findViewById(R.id.textEmailId);
        websiteLayout=findViewById(R.id.textWebSiteUrl);
        facebookLayout=findViewById(R.id.textFaceBoolUrl);
        twitterLayout=findViewById(R.id.textTwitterUrl);
        linkedInLayout=findViewById(R.id.textLinkedInUrl);
        instagramLayout=findViewById(R.id.textInstaGramUrl);

        snackBarListener=ActivityAddEditPortfolioSocialInfo.this;

        // The numbers are keys into the localized-string cache, and a missing key gives an empty
        // label.
        headerText.setText(Appconstant.localLanguageList.get(645,""));
        emailLayout.setHint(Appconstant.localLanguageList.get(646,""));
        websiteLayout.setHint(Appconstant.localLanguageList.get(647,""));
        facebookLayout.setHint(Appconstant.localLanguageList.get(648,""));
        twitterLayout.setHint(Appconstant.localLanguageList.get(649,""));
        linkedInLayout.setHint(Appconstant.localLanguageList.get(650,""));
        instagramLayout.setHint(Appconstant.localLanguageList.get(651,""));


        // Missing extras close the screen immediately, before any listener is set.
        Bundle extras=getIntent().getExtras();
        if(extras!=null){
              portfolio=(DataPortfolioFullDeatils.PortfolioDetail) getIntent().getSerializableExtra("model");
              portfolioId=getIntent().getExtras().getInt("portfolio_id");
              portfolioName=getIntent().getExtras().getString("portfolio_name");
              if(portfolio!=null){
                   emailInput.setText(portfolio.getEmail());
                   websiteInput.setText(portfolio.getWebsiteUrl());
                  facebookInput.setText(portfolio.getFacebookLink());
                  twitterInput.setText(portfolio.getTwitterLink());
                  linkedInInput.setText(portfolio.getLinkdinLink());
                  instagramInput.setText(portfolio.getInstagramLink());
              }
            // When the user id or access token is not stored, "x" is used; the language code
            // defaults to "en".
            prefs = getApplicationContext().getSharedPreferences("startweb_local_pref", MODE_PRIVATE);

            userId = prefs.getString("extra_user_id", "x");
            accessToken = prefs.getString("extra_access_token", "x");
            languageCode = prefs.getString("extra_current_lngcode", "en");
            userPhone = prefs.getString("extra_user_phone", "");

            sendButton.setOnClickListener(ActivityAddEditPortfolioSocialInfo.this);
            closeButton.setOnClickListener(ActivityAddEditPortfolioSocialInfo.this);
        }
            else {
                finish();
            }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            // Snapshot all six inputs, trimmed, so a later retry sends exactly what was present at
            // this tap.
            case R.id.imgSend:
                emailText=emailInput.getText().toString().trim();
                websiteText=websiteInput.getText().toString().trim();
                facebookText=facebookInput.getText().toString().trim();
                twitterText=twitterInput.getText().toString().trim();
                linkedInText=linkedInInput.getText().toString().trim();
                instagramText=instagramInput.getText().toString().trim();
                sendWhenOnline();
                break;
            case R.id.imgclose:
                onBackPressed();
                break;
        }




    }

    private void sendWhenOnline() {
        // When offline, an indefinite snackbar with action code 0 is shown, and its action calls
        // this method again.
        if (Utils.isNetworkAvailable(ActivityAddEditPortfolioSocialInfo.this)) {
            submitSocialInfo();

        } else {
            Utils.ShowInfiniteSnakeBarForNoInternet(ActivityAddEditPortfolioSocialInfo.this, 0,snackBarListener);

        }
    }

    private void submitSocialInfo() {
        Utils.hideKeyboard(ActivityAddEditPortfolioSocialInfo.this);
        Utils.ShowProgressDialog(ActivityAddEditPortfolioSocialInfo.this,Appconstant.localLanguageList.get(950,""));
        // The header value is computed from user id, access token, website, Instagram link,
        // portfolio id and email concatenated in that order. For example, "12", "tok", "a.com",
        // "ig", 5 and "x@y" give "12toka.comig5x@y". The Facebook, Twitter and LinkedIn links are
        // sent but are not part of it.
        Call<SimpleMsgModel> call = APIclient.getClient().create(QuasabexAPI.class).SendPortfolioSocialInfo(Utils.calculateHeader(userId + accessToken + websiteText + instagramText + portfolioId + emailText), userId, accessToken, languageCode,portfolioId,emailText,websiteText,facebookText,twitterText,linkedInText,instagramText);

        call.enqueue(new Callback<SimpleMsgModel>() {
            @Override
            public final void onResponse(Call<SimpleMsgModel> call, Response<SimpleMsgModel> response) {

                // Hiding the dialog first guarantees it closes whichever branch follows.
                Utils.HideProgressDialog();

                try {
                    if (response.isSuccessful()) {

                        // Only msgcode 1 returns RESULT_OK and closes the screen; other codes show
                        // the server message and leave the form editable. A null body throws and
                        // is handled by the catch.
                        if (response.body().getMsgcode() == 1) {
                            Utils.showToastShort(""+response.body().getMessage(),ActivityAddEditPortfolioSocialInfo.this);
                            Intent  intent = new Intent();
                            setResult(RESULT_OK, intent);
                            finish();

                        }
                        else {

                            Utils.showToastShort(""+response.body().getMessage(),ActivityAddEditPortfolioSocialInfo.this);
                        }
                    } else {

                        // An unsuccessful HTTP status and any exception share the same
                        // server-error snackbar, whose action code 1 retries the send.
                        Utils.ShowLongSnakeBarForServerError(ActivityAddEditPortfolioSocialInfo.this, 1,snackBarListener);
                    }
                } catch (Exception e) {

                    e.printStackTrace();
                    Utils.ShowLongSnakeBarForServerError(ActivityAddEditPortfolioSocialInfo.this, 1,snackBarListener);
                }

            }

            @Override
            public final void onFailure(Call<SimpleMsgModel> call, Throwable t) {
                Utils.HideProgressDialog();
                // Cancelled calls show nothing; other failures log the throwable and offer a
                // retry.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    Utils.ShowLongSnakeBarForServerError(ActivityAddEditPortfolioSocialInfo.this, 1,snackBarListener);
                }

            }

        });
    }

    @Override
    public void SnakeBarClickAction(int action) {
        // Action 0 (offline) and action 1 (server error) both rerun sendWhenOnline with the stored
        // snapshot.
        switch (action) {

            case 0:

                sendWhenOnline();
                break;

            case 1:


                sendWhenOnline();
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Exit animation matching the enter transition set in onCreate.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

}
