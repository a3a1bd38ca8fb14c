/*
 * Lets the user add or edit a portfolio's mobile, landline, address, area, pin code and map
 * position, and posts them to the server. onCreate fills the shared localized-string cache if it
 * is empty and labels the form from it. It then pre-fills the fields from a serialized portfolio
 * passed in the intent and reads the user's credentials from shared preferences. Tapping the
 * location field opens the Google place picker, and onActivityResult turns its result into
 * coordinates and address text. The send button snapshots the trimmed inputs, and sendWhenOnline
 * either submits them through Retrofit or shows a no-internet snackbar whose action retries the
 * same path.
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

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlacePicker;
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
 * The activity is its own click listener and its own snackbar action listener, so every button tap
 * arrives in onClick and every snackbar action arrives in SnakeBarClickAction.
 */
public class ActivityAddEditPortfolioContactInfo extends AppCompatActivity implements View.OnClickListener,SnakeBarActionListner {


    private ImageView closeButton,sendButton;
    private EditText mobileInput,landLineInput,addressInput,areaInput,pinCodeInput,latLngInput;
    private TextInputLayout mobileLayout,landLineLayout,addressLayout,areaLayout,pinCodeLayout,latLngLayout;
    private TextView headerText;

    /**
     * These strings hold the trimmed input captured on the last send tap. The request and any
     * snackbar retry use these snapshots, not the live EditText contents.
     */
    private String mobileText="",landLineText="",addressText="",areaText="",pinCodeText="",userId="",accessToken="";
    private String languageCode="",userPhone="";
    private SharedPreferences prefs;

    private SnakeBarActionListner snackBarListener;

    /**
     * Portfolio passed as the "model" extra. When it is null the form stays empty, apart from the
     * mobile number taken from preferences.
     */
    private DataPortfolioFullDeatils.PortfolioDetail portfolio=null;
    private int portfolioId=0;
    private String portfolioName="";

    private SqliteDB db;

    /**
     * Coordinates sent with the request. They stay 0 unless the portfolio had both values or the
     * place picker returned a point with nonzero latitude and longitude.
     */
    private double latitude=0,longitude=0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        db= SqliteDB.getInstance(ActivityAddEditPortfolioContactInfo.this);
        // Load the localized strings from the database when not cached yet
        if (Appconstant.localLanguageList.size() <= 0)
        {
            Appconstant.localLanguageList.clear();
            try
            {
                // Each row maps the integer in column 0 to the string in column 1 of the static
                // cache, so later screens reuse it. An exception is only logged, which leaves the
                // map partly or wholly empty, and the labels below then fall back to empty
                // strings.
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
        setContentView(R.layout.activity_add_edit_portfolio_contact_info);

        closeButton=findViewById(R.id.imgclose);
        headerText=findViewById(R.id.txtHeader);
        areaInput=findViewById(R.id.edtArea);
        sendButton=findViewById(R.id.imgSend);
        mobileInput=findViewById(R.id.edtMobile);
        landLineInput=findViewById(R.id.edtLandLine);
        addressInput=findViewById(R.id.edtAddress);
        pinCodeInput=findViewById(R.id.edtPinCode);
        latLngInput=findViewById(R.id.edtLatLng);


        mobileLayout=findViewById(R.id.textMobile);
        landLineLayout=findViewById(R.id.textLandLine);
        addressLayout=findViewById(R.id.textAddress);
        areaLayout=findViewById(R.id.textArea);
        pinCodeLayout=findViewById(R.id.textPinCode);
        latLngLayout=findViewById(R.id.textLatLng);

        snackBarListener=ActivityAddEditPortfolioContactInfo.this;

        // Integer keys index the localized-string cache, and get(key, "") yields an empty label
        // when a key is missing.
        headerText.setText(Appconstant.localLanguageList.get(633,""));
        mobileLayout.setHint(Appconstant.localLanguageList.get(634,""));
        landLineLayout.setHint(Appconstant.localLanguageList.get(635,""));
        latLngLayout.setHint(Appconstant.localLanguageList.get(636,""));
        addressLayout.setHint(Appconstant.localLanguageList.get(637,""));
        areaLayout.setHint(Appconstant.localLanguageList.get(638,""));
        pinCodeLayout.setHint(Appconstant.localLanguageList.get(639,""));

        // Without extras the activity finishes at once and never wires its click listeners.
        Bundle extras=getIntent().getExtras();
        if(extras!=null){
            portfolio=(DataPortfolioFullDeatils.PortfolioDetail) getIntent().getSerializableExtra("model");
            portfolioId=getIntent().getExtras().getInt("portfolio_id");
            portfolioName=getIntent().getExtras().getString("portfolio_name");
            if(portfolio!=null){
                landLineInput.setText(portfolio.getAltMobile());
                mobileInput.setText(portfolio.getMobile());
                addressInput.setText(portfolio.getAddress());
                areaInput.setText(portfolio.getArea());
                pinCodeInput.setText(portfolio.getPincode());
                // Coordinates are restored only when both strings are nonempty. For example,
                // "19.07" and "72.87" display as "19.07,72.87" and parse into latitude and
                // longitude.
                if(!portfolio.getLatitude().equalsIgnoreCase("")&&!portfolio.getLongitude().equalsIgnoreCase(""))
                {
                    latLngInput.setText(portfolio.getLatitude()+","+portfolio.getLongitude());
                    longitude=Double.parseDouble(portfolio.getLongitude());
                    latitude=Double.parseDouble(portfolio.getLatitude());
                }
            }
            // A missing user id or access token falls back to "x", and a missing language code
            // falls back to "en".
            prefs = getApplicationContext().getSharedPreferences("startweb_local_pref", MODE_PRIVATE);

            userId = prefs.getString("extra_user_id", "x");
            accessToken = prefs.getString("extra_access_token", "x");
            languageCode = prefs.getString("extra_current_lngcode", "en");
            userPhone = prefs.getString("extra_user_phone", "");
            // The stored phone number replaces any mobile number the portfolio supplied, and it is
            // empty if none was ever stored.
            mobileInput.setText(userPhone);

            sendButton.setOnClickListener(ActivityAddEditPortfolioContactInfo.this);
            closeButton.setOnClickListener(ActivityAddEditPortfolioContactInfo.this);
            latLngInput.setOnClickListener(ActivityAddEditPortfolioContactInfo.this);
        }
        else {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.edtLatLng:
                try {
                    // Request code 55 must match the check in onActivityResult. If Play services
                    // are missing or need repair, the exception is only logged and no picker
                    // opens.
                    PlacePicker.IntentBuilder builder = new PlacePicker.IntentBuilder();

                    // 55: place picker request code
                    startActivityForResult(builder.build(this), 55);
                } catch (GooglePlayServicesRepairableException e) {
                    e.printStackTrace();
                } catch (GooglePlayServicesNotAvailableException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.imgSend:
                mobileText=mobileInput.getText().toString().trim();
                landLineText=landLineInput.getText().toString().trim();
                addressText=addressInput.getText().toString().trim();
                areaText=areaInput.getText().toString().trim();
                pinCodeText=pinCodeInput.getText().toString().trim();
                sendWhenOnline();
                break;
            case R.id.imgclose:
                onBackPressed();
                break;
        }




    }

    private void sendWhenOnline() {
        // The network check runs first. When offline, a persistent snackbar with action code 0 is
        // shown, and SnakeBarClickAction routes that action back here.
        if (Utils.isNetworkAvailable(ActivityAddEditPortfolioContactInfo.this)) {
            submitContactInfo();

        } else {
            Utils.ShowInfiniteSnakeBarForNoInternet(ActivityAddEditPortfolioContactInfo.this, 0,snackBarListener);

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 55 is handled, so cancelling the picker keeps the
        // previous coordinates and text.
        if (requestCode == 55 && resultCode == RESULT_OK) {
            final Place place = PlacePicker.getPlace(ActivityAddEditPortfolioContactInfo.this, data);

            // Both components must be nonzero. In that case the location field shows "lat,lng",
            // the address field takes the place's address, and the area field reads "Place: "
            // followed by the place name.
            if (place.getLatLng().latitude != 0 && place.getLatLng().longitude != 0) {
                latitude = place.getLatLng().latitude;
                longitude = place.getLatLng().longitude;

                latLngInput.setText(latitude+","+longitude);
                addressInput.setText(place.getAddress());
                areaInput.setText(""+String.format("Place: %s", place.getName()));

            }
            if(place.getAddress().toString().equalsIgnoreCase("")){

                addressInput.setText(place.getAddress().toString());
            }

        }

    }

    private void submitContactInfo() {
        Utils.hideKeyboard(ActivityAddEditPortfolioContactInfo.this);
        Utils.ShowProgressDialog(ActivityAddEditPortfolioContactInfo.this,Appconstant.localLanguageList.get(950,""));
        // The header value is computed from user id, access token, portfolio id, pin code, mobile
        // and address concatenated in that order. For example, "12", "tok", 5, "400001", "98765"
        // and "Main St" give "12tok540000198765Main St". Landline, area and coordinates are sent
        // but are not part of it.
        Call<SimpleMsgModel> call = APIclient.getClient().create(QuasabexAPI.class).SendPortfolioContactInfo(Utils.calculateHeader(userId + accessToken + portfolioId + pinCodeText + mobileText + addressText), userId, accessToken, languageCode,portfolioId,mobileText,landLineText,addressText,areaText,pinCodeText,latitude,longitude);

        call.enqueue(new Callback<SimpleMsgModel>() {
            @Override
            public final void onResponse(Call<SimpleMsgModel> call, Response<SimpleMsgModel> response) {

                // The dialog is hidden before any branch runs, so it never stays on screen after a
                // reply.
                Utils.HideProgressDialog();

                try {
                    if (response.isSuccessful()) {

                        // Msgcode 1 counts as success: the server message is shown, RESULT_OK is
                        // returned with an empty intent, and the activity finishes. Any other code
                        // shows the message and keeps the form open. A null body throws and lands
                        // in the catch.
                        if (response.body().getMsgcode() == 1) {
                            Utils.showToastShort(""+response.body().getMessage(),ActivityAddEditPortfolioContactInfo.this);
                            Intent  intent = new Intent();
                            setResult(RESULT_OK, intent);
                            finish();

                        }
                        else {

                            Utils.showToastShort(""+response.body().getMessage(),ActivityAddEditPortfolioContactInfo.this);
                        }
                    } else {

                        // Non-2xx responses and caught exceptions both show a server-error
                        // snackbar with action code 1, which offers a retry.
                        Utils.ShowLongSnakeBarForServerError(ActivityAddEditPortfolioContactInfo.this, 1,snackBarListener);
                    }
                } catch (Exception e) {

                    e.printStackTrace();
                    Utils.ShowLongSnakeBarForServerError(ActivityAddEditPortfolioContactInfo.this, 1,snackBarListener);
                }

            }

            @Override
            public final void onFailure(Call<SimpleMsgModel> call, Throwable t) {
                Utils.HideProgressDialog();
                // A cancelled call stays silent; any other failure is logged and the retry
                // snackbar is offered.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    Utils.ShowLongSnakeBarForServerError(ActivityAddEditPortfolioContactInfo.this, 1,snackBarListener);
                }

            }

        });
    }

    @Override
    public void SnakeBarClickAction(int action) {
        // Both codes retry through sendWhenOnline, so the network check runs again and the
        // snapshot from the last send tap is resubmitted.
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
        // Plays the exit transition that pairs with the enter animation set in onCreate.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

}
