/*
 * Lets the signed-in user add or edit the contact part of their profile and send it to the server.
 * onCreate fills the language-string cache from SQLite when it is empty and labels every widget
 * from that cache. It then reads the launching intent's "type" extra (for "edit", also a
 * serialized ContactInfo that prefills the form), loads the user id, token, language code and
 * phone from shared preferences, and wires the listeners. The radio and checkbox listeners keep
 * mobileDisplay and displayContact in step with the UI. onClick validates the email, posts every
 * field through Retrofit, stores the returned email in preferences and finishes with RESULT_OK on
 * success.
 */
package com.quasabex.startupWeb.userProfile;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.quasabex.startupWeb.R;

import database.SqliteDB;

import model.userProfile.DataGroupUserGeneralProfile;
import model.userProfile.DataUserContactPorfileAddEditResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;
import util.Utils;

public class ActivityAddEditUserProfileContactInfo extends AppCompatActivity implements View.OnClickListener {
    private ImageView closeButton;
    private TextView headerText;
    private ImageView sendButton;
    private EditText emailField;
    private EditText phoneField;
    private EditText mobileField;
    private EditText addressField;
    private EditText areaField;
    private EditText pinCodeField;
    private TextInputLayout emailLayout;
    private TextInputLayout phoneLayout;
    private TextInputLayout mobileLayout;
    private TextInputLayout addressLayout;
    private TextInputLayout areaLayout;
    private TextInputLayout pinCodeLayout;
    private TextView mobileDisplayText;
    private TextView displayProfileText;
    private CheckBox checkPublic;
    private CheckBox checkOnlyMe;
    /**
     * Form values, captured from the fields only when the send button is clicked.
     */
    private String email = "";
    private String phone = "";
    private String address = "";
    private String area = "";
    private String pinCode = "";
    /**
     * Mobile visibility flag sent to the server; it stays 0 for a new entry unless the user picks
     * Yes.
     */
    private int mobileDisplay = 0;
    private RadioButton mobileYesRadio;
    private RadioButton mobileNoRadio;
    private RadioGroup mobileGroup;
    /**
     * Session values, filled from shared preferences only when the intent carries a non-null
     * "type".
     */
    private String userId = "";
    private String accessToken = "";
    private String languageCode = "";
    private String userPhone = "";
    private SqliteDB db;
    /**
     * Left package-private and reused by the response callback to store the returned email.
     */
    SharedPreferences sharedPrefs;
    private String type = "";
    /**
     * 1 when "Public" is checked and 0 when "Only me" is checked; onCreate overwrites the default
     * before the screen is shown.
     */
    private int displayContact = 1;
    /**
     * Set only for type "edit", from the "model" extra.
     */
    private DataGroupUserGeneralProfile.ContactInfo contactInfo = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Entry animation; onPause sets the matching exit pair.
        this.overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        db     = SqliteDB.getInstance(this);
        // The shared cache is filled only when it is empty, so later screens reuse it; each row
        // maps column 0, an integer key, to column 1, its text.
        if(Appconstant.localLanguageList.size()<=0) {
            Appconstant.localLanguageList.clear();
            // A failing query is printed and swallowed, and the labels below then fall back to ""
            // through the get default.
            try{
                Cursor cursor = db.ShowTableLngStrList();
                if (cursor.getCount()>0){
                    for(cursor.moveToFirst();!cursor.isAfterLast();cursor.moveToNext()){
                        Appconstant.localLanguageList.put(cursor.getInt(0),cursor.getString(1));
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        // The layout must be inflated before any findViewById call, or those calls find nothing.
        setContentView(R.layout.activity_add_edit_user_contact_info);
        closeButton = (ImageView) findViewById(R.id.imgclose);
        headerText = (TextView) findViewById(R.id.txtHeader);
        pinCodeField = (EditText) findViewById(R.id.edtPinCode);
        mobileGroup = (RadioGroup) findViewById(R.id.MobileGrp);
        checkPublic = (CheckBox) findViewById(R.id.checkPublic);
        checkOnlyMe = (CheckBox) findViewById(R.id.checkOnlyMe);
        displayProfileText = (TextView) findViewById(R.id.txtDisplayProfileTxt);
        sendButton = (ImageView) findViewById(R.id.imgSend);
        emailField = (EditText) findViewById(R.id.edtEmailId);
        phoneField = (EditText) findViewById(R.id.edtPhone);
        mobileField = (EditText) findViewById(R.id.edtMobileNumber);
        addressField = (EditText) findViewById(R.id.edtAddress);
        areaField = (EditText) findViewById(R.id.edtArea);

        emailLayout = (TextInputLayout) findViewById(R.id.textEmailId);
        phoneLayout = (TextInputLayout) findViewById(R.id.textPhone);
        mobileLayout = (TextInputLayout) findViewById(R.id.textMobileNumber);
        addressLayout = (TextInputLayout) findViewById(R.id.textAddress);
        areaLayout = (TextInputLayout) findViewById(R.id.textArea);
        pinCodeLayout = (TextInputLayout) findViewById(R.id.textPinCode);
        mobileYesRadio = (RadioButton) findViewById(R.id.radioYes);
        mobileNoRadio = (RadioButton) findViewById(R.id.radioNo);
        mobileDisplayText = (TextView) findViewById(R.id.txtDisplayMobile);
        checkPublic = (CheckBox) findViewById(R.id.checkPublic);
        checkOnlyMe = (CheckBox) findViewById(R.id.checkOnlyMe);

        // The visibility default comes from a static on the profile detail screen, not from the
        // intent; 1 checks Public, and any other value checks Only me.
        if(ActivityUserFullProfileDetailView.is_display_contact_info==1){
            displayContact = 1;
            checkPublic.setChecked(true);
            checkOnlyMe.setChecked(false);
        }else{
            displayContact = 0;
            checkPublic.setChecked(false);
            checkOnlyMe.setChecked(true);
        }

        // Each label is looked up by integer key with "" as the default, so a missing entry shows
        // blank text instead of failing.
        headerText.setText(Appconstant.localLanguageList.get(395, ""));
        emailLayout.setHint(Appconstant.localLanguageList.get(402, ""));
        phoneLayout.setHint(Appconstant.localLanguageList.get(403, ""));
        mobileLayout.setHint(Appconstant.localLanguageList.get(404, ""));
        addressLayout.setHint(Appconstant.localLanguageList.get(405, ""));
        areaLayout.setHint(Appconstant.localLanguageList.get(406, ""));
        pinCodeLayout.setHint(Appconstant.localLanguageList.get(407, ""));
        mobileDisplayText.setText(Appconstant.localLanguageList.get(408, ""));
        mobileYesRadio.setText(Appconstant.localLanguageList.get(409, ""));
        mobileNoRadio.setText(Appconstant.localLanguageList.get(410, ""));
        displayProfileText.setText(Appconstant.localLanguageList.get(462, ""));
        checkPublic.setText(Appconstant.localLanguageList.get(917, ""));
        checkOnlyMe.setText(Appconstant.localLanguageList.get(918, ""));

        // With no extras, or no "type" extra, the screen finishes and no listeners are attached.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getString("type");
            if (type == null) {
                finish();
            } else {
                // Any type other than "edit" (case-insensitive) leaves every field empty except
                // the mobile number.
                if (type.equalsIgnoreCase("edit"))
                    contactInfo = (DataGroupUserGeneralProfile.ContactInfo) bundle.getSerializable("model");
                if (type.equalsIgnoreCase("edit")) {
                    if (contactInfo != null) {
                        emailField.setText(contactInfo.getEmail());
                        phoneField.setText(contactInfo.getPhone());
                        addressField.setText(contactInfo.getAddress());
                        areaField.setText(contactInfo.getArea());
                        pinCodeField.setText(contactInfo.getPincode());
                        // A value of 1 checks Yes, and any other value checks No; mobileDisplay
                        // copies the model's raw value rather than reading the radio state.
                        if (contactInfo.getIsDisplayMobile() == 1) {
                            mobileYesRadio.setChecked(true);
                            mobileNoRadio.setChecked(false);
                        } else {
                            mobileNoRadio.setChecked(true);
                            mobileYesRadio.setChecked(false);
                        }
                        mobileDisplay = contactInfo.getIsDisplayMobile();
                    }
                }
                // When a key is absent, id and token default to "x", language to "en" and phone to
                // "".
                sharedPrefs = getApplicationContext().getSharedPreferences("startweb_local_pref", MODE_PRIVATE);
                userId = sharedPrefs.getString("extra_user_id", "x");
                accessToken = sharedPrefs.getString("extra_access_token", "x");
                languageCode = sharedPrefs.getString("extra_current_lngcode", "en");
                userPhone = sharedPrefs.getString("extra_user_phone", "");
                // The mobile field shows the stored phone but is never read on send; only the
                // Yes/No flag goes to the server.
                mobileField.setText(userPhone);

                sendButton.setOnClickListener(this);
                closeButton.setOnClickListener(this);
                // The listener is attached after the prefill, so the setChecked calls above never
                // reach it; that is why mobileDisplay is copied by hand from the model.
                mobileGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        switch (checkedId) {
                            case R.id.radioYes:
                                mobileDisplay = 1;
                                break;
                            case R.id.radioNo:
                                mobileDisplay = 0;
                                break;
                        }

                    }
                });

                // "Public" and "Only me" act as mutually exclusive options
                checkPublic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unchecking Public re-checks Only me, so the two boxes stay opposite and
                        // displayContact follows whichever ends up checked; setChecked on the
                        // other box does not fire its click listener.
                        if (((CheckBox) v).isChecked()) {
                            displayContact = 1;
                            checkOnlyMe.setChecked(false);
                        } else {
                            displayContact = 0;
                            checkOnlyMe.setChecked(true);
                        }
                    }
                });

                checkOnlyMe.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Mirror of the Public handler: checking Only me gives 0, and unchecking
                        // it re-checks Public and gives 1.
                        if (((CheckBox) v).isChecked()) {
                            displayContact = 0;
                            checkPublic.setChecked(false);
                        } else {
                            displayContact = 1;
                            checkPublic.setChecked(true);
                        }
                    }
                });

            }
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgSend:
                // All values are trimmed, but only the email is validated; phone, address, area
                // and pin code may be empty and are then sent as "".
                email = emailField.getText().toString().trim();
                phone = phoneField.getText().toString().trim();
                address = addressField.getText().toString().trim();
                area = areaField.getText().toString().trim();
                pinCode = pinCodeField.getText().toString().trim();
                // Checks run in order: empty email, then email format, then network. Each failure
                // shows a localized toast and nothing is sent.
                if (email.isEmpty()) {
                    Utils.showToastShort(Appconstant.localLanguageList.get(953, ""), ActivityAddEditUserProfileContactInfo.this);
                } else if (!Utils.isValidEmail(email)) {
                    Utils.showToastShort(Appconstant.localLanguageList.get(954, ""), ActivityAddEditUserProfileContactInfo.this);
                } else if (Utils.isNetworkAvailable(ActivityAddEditUserProfileContactInfo.this)) {
                    Utils.hideKeyboard(ActivityAddEditUserProfileContactInfo.this);
                    // The dialog stays up until onResponse or onFailure hides it.
                    Utils.ShowProgressDialog(ActivityAddEditUserProfileContactInfo.this, Appconstant.localLanguageList.get(950, ""));
                    QuasabexAPI quasabexAPI = APIclient.getClient().create(QuasabexAPI.class);

                    // The header value comes from the plain concatenation of userId, accessToken,
                    // displayContact, address, email and phone, in that order and with no
                    // separator; for example, displayContact 1 adds the character "1". Area, pin
                    // code, language and mobileDisplay are sent but are not part of it. The
                    // argument order must match the interface's parameter list.
                    Call<DataUserContactPorfileAddEditResponse> userContactInfoResponseCall = quasabexAPI.SendUserProfileContactInfo(Utils.calculateHeader(userId+accessToken+displayContact+address+email+phone),userId,accessToken, languageCode, email, phone, mobileDisplay, address, area, pinCode,displayContact);

                    userContactInfoResponseCall.enqueue(new Callback<DataUserContactPorfileAddEditResponse>() {
                        @Override
                        public void onResponse(Call<DataUserContactPorfileAddEditResponse> call, Response<DataUserContactPorfileAddEditResponse> response) {
                            Utils.HideProgressDialog();
                            try {
                                if (response.isSuccessful()) {
                                    // Only msgcode 1 is treated as success; any other code shows
                                    // the generic error and keeps the screen open.
                                    if (response.body().getMsgcode() == 1) {
                                        // Takes the first returned contact entry; an empty list or
                                        // a null body throws, and the catch below shows the
                                        // generic error.
                                        DataUserContactPorfileAddEditResponse.ContactInfo contactInfo = response.body().getContactInfo().get(0);
                                        // Only the email is cached locally; the other saved fields
                                        // are not written to preferences.
                                        sharedPrefs.edit().putString("extra_user_email", contactInfo.getEmail()).apply();

                                        Utils.showToastShort("" + response.body().getMessage(), ActivityAddEditUserProfileContactInfo.this);
                                        Intent intent = new Intent();
                                        // The result intent carries no data, so the caller learns
                                        // only that the save succeeded.
                                        setResult(RESULT_OK, intent);
                                        finish();
                                    } else {
                                        Utils.showToastShortForErrorOccured(ActivityAddEditUserProfileContactInfo.this);
                                    }
                                } else {
                                    Utils.showToastShortForErrorOccured(ActivityAddEditUserProfileContactInfo.this);
                                }
                            }catch (Exception ex){ex.printStackTrace();Utils.showToastShortForErrorOccured(ActivityAddEditUserProfileContactInfo.this);}
                        }

                        @Override
                        public void onFailure(Call<DataUserContactPorfileAddEditResponse> call, Throwable t) {
                            Utils.HideProgressDialog();
                            // A cancelled call still hides the dialog but shows no error toast.
                            if (!call.isCanceled()) {
                                t.printStackTrace();
                                Utils.showToastShortForErrorOccured(ActivityAddEditUserProfileContactInfo.this);
                            }
                        }
                    });
                } else {
                    Utils.showToastShortForNoInternet(ActivityAddEditUserProfileContactInfo.this);
                }

                break;
            case R.id.imgclose:
                // Close acts like back, so the activity result stays at its default,
                // RESULT_CANCELED.
                onBackPressed();
                break;
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Exit animation, the reverse of the pair set in onCreate; setting it in onPause applies
        // it whether the screen closes by back, by close or after a successful save.
        this.overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }


}
