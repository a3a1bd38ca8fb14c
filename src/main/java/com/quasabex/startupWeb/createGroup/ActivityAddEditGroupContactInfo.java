/*
 * Activity screen that edits a group's contact details (admin name, designation, phones, address,
 * area, pin code and a map location) and posts them to the server. onCreate fills the shared
 * localized-string cache if it is empty, labels the form from it, pre-fills fields from the
 * serialized group model in the launching intent, and reads session values from shared
 * preferences; without extras it closes at once. Tapping send checks the admin name and
 * connectivity, then sendContactInfo makes an asynchronous Retrofit call whose callback returns
 * RESULT_OK only on message code 1. The location field opens a place picker, and onActivityResult
 * copies its result into coordinates, address and area, while snackbar retries re-enter
 * checkNetworkAndSend.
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

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlacePicker;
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

public class ActivityAddEditGroupContactInfo extends AppCompatActivity implements  View.OnClickListener,SnakeBarActionListner{

    private ImageView sendButton, closeButton;
    private TextView headerText;
    private EditText adminNameInput, designationInput,mobileInput,landLineInput,addressInput,areaInput,pinCodeInput,latLngInput;
    private TextInputLayout adminNameLayout, designationLayout,mobileLayout,landLineLayout,addressLayout,areaLayout,pinCodeLayout,latLngLayout;

    /**
     * Trimmed copies of the form inputs, refreshed from the EditTexts on each send tap;
     * sendContactInfo reads these fields rather than the views.
     */
    private String adminName="", designation="",mobile="",landLine="",address="",area="",pinCode="";

    /**
     * Session values read in onCreate; missing keys fall back to "x" for id and token, "en" for
     * language and empty for phone.
     */
    private String userId = "", accessToken = "", langCode = "", userPhone = "";
    private SharedPreferences prefs;

    private SqliteDB db;
    private DataGropuFullDetailModel.GroupDetail groupDetail=null;
    private int groupId=0;
    private String groupName="";
    private SnakeBarActionListner snackBarListener;

    /**
     * Coordinates sent with every request; they stay 0.0 unless the group model had both values or
     * the place picker returned a non-zero location.
     */
    private double latitude=0.0,longitude=0.0;
    /**
     * Scratch text for building the area value in onActivityResult, reset to empty before and
     * after use.
     */
    private String spareText="";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        db = SqliteDB.getInstance(this);

        // Appconstant.localLanguageList is a static cache shared across screens and is loaded from
        // SQLite only when empty, so a screen opened after it is filled skips the query. An
        // exception while reading is only logged, leaving the cache partly filled or empty, and
        // lookups then return "".
        if(Appconstant.localLanguageList.size()<=0){
            Appconstant.localLanguageList.clear();
            try {
                Cursor cursorForLng = db.ShowTableLngStrList();
                if(cursorForLng.getCount()>0){
                    cursorForLng.moveToFirst();
                    while (cursorForLng.isAfterLast() == false) {
                        // Column 0 is the integer string id and column 1 its text; the ids used
                        // below (593 to 601, 950, 971) are looked up in this map with "" as the
                        // default.
                        Appconstant.localLanguageList.put(cursorForLng.getInt(0),cursorForLng.getString(1));
                        cursorForLng.moveToNext();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        setContentView(R.layout.activity_add_edit_group_contact_info);

        closeButton= findViewById(R.id.imgclose);
        headerText = findViewById(R.id.txtHeader);
        areaInput= findViewById(R.id.edtArea);
        sendButton= findViewById(R.id.imgSend);
        adminNameInput= findViewById(R.id.edtGroupAdminName);
        designationInput = findViewById(R.id.edtGroupAdminDesignation);
        mobileInput = findViewById(R.id.edtMobile);
        landLineInput = findViewById(R.id.edtLandLine);
        addressInput = findViewById(R.id.edtAddress);
        pinCodeInput = findViewById(R.id.edtPinCode);
        latLngInput = findViewById(R.id.edtLatLng);


        adminNameLayout= findViewById(R.id.textGroupAdminName);
        designationLayout= findViewById(R.id.textGroupAdminDesignation);
        mobileLayout= findViewById(R.id.textMobile);
        landLineLayout= findViewById(R.id.textLandLine);
        addressLayout= findViewById(R.id.textAddress);
        areaLayout= findViewById(R.id.textArea);
        pinCodeLayout= findViewById(R.id.textPinCode);
        latLngLayout= findViewById(R.id.textLatLng);
        snackBarListener=this;


        // Labels come only from the cache, so a missing id gives an empty header or hint rather
        // than an error.
        headerText.setText(Appconstant.localLanguageList.get(593,""));
        adminNameLayout.setHint(Appconstant.localLanguageList.get(594,""));
        designationLayout.setHint(Appconstant.localLanguageList.get(595,""));
        mobileLayout.setHint(Appconstant.localLanguageList.get(596,""));
        landLineLayout.setHint(Appconstant.localLanguageList.get(597,""));
        latLngLayout.setHint(Appconstant.localLanguageList.get(598,""));
        addressLayout.setHint(Appconstant.localLanguageList.get(599,""));
        areaLayout.setHint(Appconstant.localLanguageList.get(600,""));
        pinCodeLayout.setHint(Appconstant.localLanguageList.get(601,""));


        // Without any extras the activity finishes and no click listeners are attached.
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            // The model may be absent even when extras exist; the form then starts empty apart
            // from the mobile field.
            groupDetail = (DataGropuFullDetailModel.GroupDetail) bundle.getSerializable("model");
            groupId = bundle.getInt("group_id");
            groupName = bundle.getString("group_name");

            if(groupDetail!=null){

                adminNameInput.setText(groupDetail.getOrgManageName());
                designationInput.setText(groupDetail.getOrgDesignation());
                landLineInput.setText(groupDetail.getLandline());
                mobileInput.setText(groupDetail.getGroupMobile());
                addressInput.setText(groupDetail.getAddress());
                areaInput.setText(groupDetail.getArea());
                pinCodeInput.setText(groupDetail.getPincode());
                // Coordinates are used only when both strings are non-empty, e.g. "12.9" and
                // "77.6" show "12.9,77.6" and set latitude 12.9 and longitude 77.6, while one
                // empty value leaves both at 0.0.
                if(!groupDetail.getLatitude().equalsIgnoreCase("") && !groupDetail.getLongitude().equalsIgnoreCase("")){
                    latLngInput.setText(groupDetail.getLatitude()+","+groupDetail.getLongitude());
                    latitude=Double.parseDouble(groupDetail.getLatitude());
                    longitude=Double.parseDouble(groupDetail.getLongitude());
                }



            }


            prefs = getApplicationContext().getSharedPreferences("startweb_local_pref", MODE_PRIVATE);
            userId = prefs.getString("extra_user_id", "x");
            accessToken = prefs.getString("extra_access_token", "x");
            langCode = prefs.getString("extra_current_lngcode", "en");
            userPhone = prefs.getString("extra_user_phone", "");

            // The stored user phone is written after the model values, so it replaces whatever
            // mobile number the model supplied.
            mobileInput.setText(userPhone);

            sendButton.setOnClickListener(this);
            closeButton.setOnClickListener(this);
            latLngInput.setOnClickListener(this);

        } else {
            finish();
        }
    }

    @Override
    public void onClick(View view) {

        // Handles the three views given this listener: send, close and the location field.
        switch (view.getId()){

            case R.id.imgSend:
                adminName=adminNameInput.getText().toString().trim();
                designation=designationInput.getText().toString().trim();
                mobile=mobileInput.getText().toString().trim();
                landLine=landLineInput.getText().toString().trim();
                address=addressInput.getText().toString().trim();
                area=areaInput.getText().toString().trim();
                pinCode=pinCodeInput.getText().toString().trim();
                // Admin name is the only required field; when it is empty a localized toast (id
                // 971) is shown and nothing is sent.
                if(adminName.isEmpty()){
                    Utils.showToastShort(Appconstant.localLanguageList.get(971,""),ActivityAddEditGroupContactInfo.this);
                }else{
                    checkNetworkAndSend();
                }
                break;
            case R.id.imgclose:
                onBackPressed();
                break;
            case R.id.edtLatLng:
                try {
                    // Request code 55 ties the picker result to onActivityResult; if Play services
                    // are missing or need repair the exception is only logged and nothing opens.
                    Intent intent = new PlacePicker.IntentBuilder().build(this);
                    startActivityForResult(intent, 55);

                } catch (GooglePlayServicesRepairableException e) {
                    e.printStackTrace();
                } catch (GooglePlayServicesNotAvailableException e) {
                    e.printStackTrace();
                }
                break;

        }

    }


    /**
     * Sends only when a network is available; otherwise an indefinite snackbar with call code 0 is
     * shown, whose action calls SnakeBarClickAction and repeats this check.
     */
    private void checkNetworkAndSend() {
        if (Utils.isNetworkAvailable(ActivityAddEditGroupContactInfo.this)){
            sendContactInfo();
        }
        else Utils.ShowInfiniteSnakeBarForNoInternet(ActivityAddEditGroupContactInfo.this, 0, snackBarListener);

    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 55 is the request code of the place picker
        if (requestCode == 55) {
            // A cancelled pick leaves every field as it was.
            if (resultCode == RESULT_OK) {
                Place place = PlacePicker.getPlace(this, data);
                spareText="";
               // A location with either coordinate exactly 0.0 is ignored; otherwise the
               // coordinates are stored and shown as "lat,lng", the address field takes the place
               // address and the area field takes "Place: " plus the place name.
               if(place.getLatLng().latitude!=0.0 && place.getLatLng().longitude!=0.0){
                   latitude = place.getLatLng().latitude;
                   longitude = place.getLatLng().longitude;
                    latLngInput.setText(latitude+","+longitude);
                   addressInput.setText(place.getAddress());
                   spareText+=String.format("Place: %s", place.getName());
                   areaInput.setText(spareText+"");
                   spareText="";
               }
                if(place.getAddress().toString().equalsIgnoreCase("")){
                    addressInput.setText(place.getAddress().toString());
                }

            }
        }
    }










    /**
     * Uses the values captured in onClick plus the current latitude and longitude; the progress
     * dialog shown here is hidden in both callbacks.
     */
    private void sendContactInfo(){
        Utils.hideKeyboard(ActivityAddEditGroupContactInfo.this);
        Utils.ShowProgressDialog(ActivityAddEditGroupContactInfo.this, Appconstant.localLanguageList.get(950,""));
        APIclient.getClient()
                .create(QuasabexAPI.class)
                .SendGropuContactInfo(Utils.calculateHeader(userId + accessToken+groupId+
                        mobile+address), userId,accessToken,langCode,
                        groupId,
                        mobile,
                        landLine,
                        adminName,
                        designation,
                        address,
                        area,
                        pinCode,latitude,longitude)
                .enqueue(new Callback<SimpleMsgModel>() {
                    @Override
                    public final void onResponse(Call<SimpleMsgModel> call, Response<SimpleMsgModel> response) {
                        Utils.HideProgressDialog();
                        try {
                            if (response.isSuccessful()) {
                                // Message code 1 means success: the server message is toasted,
                                // RESULT_OK is set and the screen closes; any other code only
                                // toasts the message and keeps the form open.
                                switch (response.body().getMsgcode()) {
                                    default:
                                        Utils.showToastShort("" + response.body().getMessage(), ActivityAddEditGroupContactInfo.this);
                                        break;
                                    case 1:
                                        Utils.showToastShort("" + response.body().getMessage(), ActivityAddEditGroupContactInfo.this);
                                        Intent data = new Intent();
                                        setResult(Activity.RESULT_OK, data);
                                        finish();
                                        break;
                                }
                            } else {
                                // A non-2xx response, or any exception while handling the body
                                // such as a null body, shows a server-error snackbar with call
                                // code 1, whose action sends again.
                                Utils.ShowLongSnakeBarForServerError(ActivityAddEditGroupContactInfo.this, 1, snackBarListener);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Utils.ShowLongSnakeBarForServerError(ActivityAddEditGroupContactInfo.this, 1, snackBarListener);
                        }
                    }

                    @Override
                    public final void onFailure(Call<SimpleMsgModel> call, Throwable t) {
                        Utils.HideProgressDialog();
                        // A cancelled call ends silently; other failures are logged and get the
                        // same retry snackbar as a server error.
                        if (!call.isCanceled()) {
                            t.printStackTrace();
                            Utils.ShowLongSnakeBarForServerError(ActivityAddEditGroupContactInfo.this, 1, snackBarListener);
                        }
                    }
                });


    }

    @Override
    public void SnakeBarClickAction(int callCode) {
        // Codes 0 (no network) and 1 (server error) both rerun the network check and send with the
        // values last captured; other codes do nothing.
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
        // Sets the exit animation pair that mirrors the open animation set in onCreate.
        overridePendingTransition(R.anim.activity_open_scale,R.anim.activity_close_translate);
    }
}
