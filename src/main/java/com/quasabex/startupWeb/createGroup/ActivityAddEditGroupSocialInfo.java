/*
 * Activity screen that edits a group's email, website and social profile links and posts them to
 * the server. onCreate loads the shared localized-string cache if it is empty, labels the form,
 * pre-fills from the serialized group model in the launching intent and reads session values from
 * preferences, closing at once if there are no extras. Send captures the trimmed inputs, checks
 * connectivity and makes an asynchronous Retrofit call; only message code 1 sets RESULT_OK and
 * closes the screen. No field is required, so empty inputs go out as empty strings.
 */
package com.quasabex.startupWeb.createGroup;

import android.app.Activity;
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
import model.group.DataGropuFullDetailModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;
import util.Utils;

public class ActivityAddEditGroupSocialInfo extends AppCompatActivity implements View.OnClickListener,SnakeBarActionListner{

    private ImageView sendButton, closeButton;
    private TextView headerText;
    private EditText emailInput, websiteInput,facebookInput,twitterInput,linkedInInput,instagramInput;
    private TextInputLayout emailLayout, websiteLayout,facebookLayout,twitterLayout,linkedInLayout,instagramLayout;

    /**
     * Trimmed input values captured on each send tap and read by sendSocialInfo.
     */
    private String email="", website="",facebook="",twitter="",linkedIn="",instagram="";

    /**
     * Session values read in onCreate; missing keys fall back to "x" for id and token and "en" for
     * language.
     */
    private String userId = "", accessToken = "", langCode = "", userPhone = "";
    private SharedPreferences prefs;

    private SqliteDB db;
    private DataGropuFullDetailModel.GroupDetail groupDetail=null;
    private int groupId=0;
    private String groupName="";
    private SnakeBarActionListner snackBarListener;



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        db = SqliteDB.getInstance(this);

        // Fills the static shared string cache from SQLite only when it is empty; a read error is
        // only logged, and lookups then return "".
        if(Appconstant.localLanguageList.size()<=0){
            Appconstant.localLanguageList.clear();
            try {
                Cursor cursorForLng = db.ShowTableLngStrList();
                if(cursorForLng.getCount()>0){
                    cursorForLng.moveToFirst();
                    while (cursorForLng.isAfterLast() == false) {
                        // Column 0 holds the integer string id and column 1 its text, later read
                        // with ids 586 to 592 and 950.
                        Appconstant.localLanguageList.put(cursorForLng.getInt(0),cursorForLng.getString(1));
                        cursorForLng.moveToNext();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        setContentView(R.layout.activity_add_edit_group_social_info);

        closeButton= findViewById(R.id.imgclose);
        headerText = findViewById(R.id.txtHeader);
        instagramInput= findViewById(R.id.edtInstaGramUrl);
        sendButton= findViewById(R.id.imgSend);
        emailInput= findViewById(R.id.edtEmailId);
        websiteInput = findViewById(R.id.edtWebSiteUrl);
        facebookInput = findViewById(R.id.edtFaceBoolUrl);
        twitterInput = findViewById(R.id.edtTwitterUrl);
        linkedInInput = findViewById(R.id.edtLinkedInUrl);


        emailLayout= findViewById(R.id.textEmailId);
        websiteLayout= findViewById(R.id.textWebSiteUrl);
        facebookLayout= findViewById(R.id.textFaceBoolUrl);
        twitterLayout= findViewById(R.id.textTwitterUrl);
        linkedInLayout= findViewById(R.id.textLinkedInUrl);
        instagramLayout= findViewById(R.id.textInstaGramUrl);
        snackBarListener=this;


        headerText.setText(Appconstant.localLanguageList.get(586,""));
        emailLayout.setHint(Appconstant.localLanguageList.get(587,""));
        websiteLayout.setHint(Appconstant.localLanguageList.get(588,""));
        facebookLayout.setHint(Appconstant.localLanguageList.get(589,""));
        twitterLayout.setHint(Appconstant.localLanguageList.get(590,""));
        linkedInLayout.setHint(Appconstant.localLanguageList.get(591,""));
        instagramLayout.setHint(Appconstant.localLanguageList.get(592,""));



        // Without extras the activity finishes before any click listener is attached; with extras
        // but no model the form starts blank.
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            groupDetail = (DataGropuFullDetailModel.GroupDetail) bundle.getSerializable("model");
            groupId = bundle.getInt("group_id");
            groupName = bundle.getString("group_name");

            if(groupDetail!=null){

                // Each field shows the model's stored value unchanged so it can be edited.
                emailInput.setText(groupDetail.getEmail());
                websiteInput.setText(groupDetail.getWebsiteUrl());
                facebookInput.setText(groupDetail.getFacebookLink());
                twitterInput.setText(groupDetail.getTwitterLink());
                linkedInInput.setText(groupDetail.getLinkdinLink());
                instagramInput.setText(groupDetail.getInstagramLink());


            }


            prefs = getApplicationContext().getSharedPreferences("startweb_local_pref", MODE_PRIVATE);
            userId = prefs.getString("extra_user_id", "x");
            accessToken = prefs.getString("extra_access_token", "x");
            langCode = prefs.getString("extra_current_lngcode", "en");
            userPhone = prefs.getString("extra_user_phone", "");

            sendButton.setOnClickListener(this);
            closeButton.setOnClickListener(this);

        } else {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){

            case R.id.imgSend:

                // Every field is optional; values are trimmed, so input of only spaces is sent as
                // "".
                email=emailInput.getText().toString().trim();
                website=websiteInput.getText().toString().trim();
                facebook=facebookInput.getText().toString().trim();
                twitter=twitterInput.getText().toString().trim();
                linkedIn=linkedInInput.getText().toString().trim();
                instagram=instagramInput.getText().toString().trim();
                checkNetworkAndSend();

                break;

            case R.id.imgclose:
                onBackPressed();
                break;


        }
    }

    /**
     * With no network an indefinite snackbar with call code 0 is shown, and its action reruns this
     * check.
     */
    private void checkNetworkAndSend() {
        if (Utils.isNetworkAvailable(ActivityAddEditGroupSocialInfo.this))
            sendSocialInfo();
        else Utils.ShowInfiniteSnakeBarForNoInternet(ActivityAddEditGroupSocialInfo.this, 0, snackBarListener);

    }


    private void sendSocialInfo(){
        Utils.hideKeyboard(ActivityAddEditGroupSocialInfo.this);
        // The dialog text uses string id 950; the dialog is hidden in both callbacks.
        Utils.ShowProgressDialog(ActivityAddEditGroupSocialInfo.this, Appconstant.localLanguageList.get(950,""));
        APIclient.getClient()
                .create(QuasabexAPI.class)
                .SendGropuSocialInfo(Utils.calculateHeader(userId + accessToken+email+groupId+website), userId,accessToken,langCode,groupId,
                email,
                website,
                facebook,
                twitter,
                linkedIn,
                instagram)
                .enqueue(new Callback<SimpleMsgModel>() {
            @Override
            public final void onResponse(Call<SimpleMsgModel> call, Response<SimpleMsgModel> response) {
                Utils.HideProgressDialog();
                try {
                    if (response.isSuccessful()) {
                        // Code 1 toasts the message, sets RESULT_OK and closes; any other code
                        // toasts and keeps the form open.
                        switch (response.body().getMsgcode()) {
                            default:
                                Utils.showToastShort("" + response.body().getMessage(), ActivityAddEditGroupSocialInfo.this);
                                break;
                            case 1:
                                Utils.showToastShort("" + response.body().getMessage(), ActivityAddEditGroupSocialInfo.this);
                                Intent data = new Intent();
                                setResult(Activity.RESULT_OK, data);
                                finish();
                                break;
                        }
                    } else {
                        // An unsuccessful HTTP status, or an exception while reading the body,
                        // shows a server-error snackbar with call code 1.
                        Utils.ShowLongSnakeBarForServerError(ActivityAddEditGroupSocialInfo.this, 1, snackBarListener);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Utils.ShowLongSnakeBarForServerError(ActivityAddEditGroupSocialInfo.this, 1, snackBarListener);
                }
            }

            @Override
            public final void onFailure(Call<SimpleMsgModel> call, Throwable t) {
                Utils.HideProgressDialog();
                // Cancelled calls are ignored; other failures are logged and offer the same retry.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    Utils.ShowLongSnakeBarForServerError(ActivityAddEditGroupSocialInfo.this, 1, snackBarListener);
                }
            }
        });


    }


    @Override
    public void SnakeBarClickAction(int callCode) {
        // Both 0 and 1 retry with the values last captured; other codes do nothing.
        switch (callCode) {
            case 0:
                checkNetworkAndSend();
                break;
            case 1:
                checkNetworkAndSend();
                break;
            default:
                break;
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Exit animation pair that mirrors the open animation set in onCreate.
        overridePendingTransition(R.anim.activity_open_scale,R.anim.activity_close_translate);
    }
}
