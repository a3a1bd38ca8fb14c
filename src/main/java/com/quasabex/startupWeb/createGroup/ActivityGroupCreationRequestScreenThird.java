/*
 * Shows a form for requesting creation of a community group, fills its labels from a cached
 * language table, and sends the filled form to the server. It needs a category list in the
 * launching intent and finishes at once if there are no extras. Meanwhile it fetches a country
 * list to preselect a dialing code. The user picks a category in a searchable dialog and a country
 * in a separate picker activity. Submitting validates the fields in a fixed order, checks the
 * network, validates the phone number, then posts the inquiry and opens the inquiry list on
 * success.
 */
package com.quasabex.startupWeb.createGroup;

import adapter.createGroup.AdapterGroupInquirySelectMasterCategory;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.allother.ActivityDisplyCountryCodeWithName;

import database.SqliteDB;

import java.util.ArrayList;

import listener.SnakeBarActionListner;

import model.SimpleMsgModel;
import model.createGroup.DataRequestGropuInquiry;
import model.userProfile.DataCountryList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;
import util.Utils;

public class ActivityGroupCreationRequestScreenThird extends AppCompatActivity implements
        View.OnClickListener, SnakeBarActionListner {

    private TextView createTitleView, communityTitleView,
            requestFormView, submitButton, termsLinkView, mobileInfoView;
    private CheckBox termsCheckBox;
    private EditText groupNameInput, communityTypeInput, groupPurposeInput, emailInput,
            inchargeNameInput, inchargeNumberInput;
    private TextInputLayout groupNameLayout, communityTypeLayout, groupPurposeLayout, emailLayout,
            inchargeNameLayout, inchargeNumberLayout;
    private SqliteDB database;
    private ImageView backImage;
    private SharedPreferences prefs;
    /**
     * Form values are captured from the inputs only when Submit is tapped, and are read later by
     * sendGroupInquiry to build the request and its header.
     */
    private String groupName = "", communityType = "", groupPurpose = ""
            , email = "", inchargeName = "", inchargeNumber = "",
            userId = "", accessToken = "", languageCode = "";
    private SnakeBarActionListner snackBarListener;
    /**
     * The adapter displays this list, and the search watcher filters it in place. It is cleared
     * and refilled rather than reassigned, so the adapter keeps pointing at the list it was built
     * with.
     */
    ArrayList<DataRequestGropuInquiry.MasterCatList> visibleCategories = new ArrayList<>();
    /**
     * Unfiltered copy of the categories, used as the source for every filter pass and for every
     * reset.
     */
    private ArrayList<DataRequestGropuInquiry.MasterCatList> allCategories = new ArrayList<>();
    private AdapterGroupInquirySelectMasterCategory categoryAdapter;
    /**
     * -1 means no category has been picked. The Submit check tests this value, not the text in the
     * category field.
     */
    int masterCatId = -1;
    String masterCatTitle = "";
    /**
     * Updated by the checkbox click listener set in onCreate, not read from the checkbox when
     * Submit is tapped.
     */
    private boolean termsAccepted = false;
    /**
     * Filled from the country-list response, with the preselected country moved to index 0, and
     * handed to the country picker activity.
     */
    final ArrayList<DataCountryList.CountryList> countries = new ArrayList<>();
    TextView countryCodeView;
    /**
     * Selected country. countryCode is the region used to parse the phone number, and callingCode
     * is prefixed to the parsed national number.
     */
    String countryCode = "";
    String callingCode = "";
    String countryName = "";
    int countryId = 0;
    /**
     * Built in validatePhoneNumber as callingCode plus national digits, and sent in place of the
     * raw input.
     */
    private String fullPhoneNumber = "";

    /**
     * Filters categories by case-insensitive substring match on getKey_title, while a selection
     * uses getTitle for display. For example, typing "club" keeps a category whose key title is
     * "Sports Club".
     */
    private TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String searchText = s.toString();
            if(searchText.length() > 0)
            {
                // The watcher is attached only after the adapter is created in onClick, so
                // categoryAdapter is set by the time this runs.
                visibleCategories.clear();
                for(DataRequestGropuInquiry.MasterCatList category : allCategories)
                {
                    if(category != null && category.getKey_title().toLowerCase().contains(searchText.toLowerCase()))
                    {
                        visibleCategories.add(category);
                    }
                }
                categoryAdapter.notifyDataSetChanged();
            }else{
                visibleCategories.clear();
                visibleCategories.addAll(allCategories);
                categoryAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void afterTextChanged(Editable s) { }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        database = SqliteDB.getInstance(this);
        // The language map is shared through Appconstant, so it is loaded from SQLite only when it
        // is still empty, for example on the first screen that needs it.
        if (Appconstant.localLanguageList.size() <= 0) {
            Appconstant.localLanguageList.clear();
            try {
                Cursor languageDatabaseCursor = database.ShowTableLngStrList();
                if (languageDatabaseCursor.getCount() > 0) {
                    languageDatabaseCursor.moveToFirst();
                    // Each cursor row maps column 0, an integer key, to column 1, the text. On an
                    // exception the map stays partly filled or empty, and the labels below fall
                    // back to "".
                    while (languageDatabaseCursor.isAfterLast() == false) {
                        Appconstant.localLanguageList.put(languageDatabaseCursor.getInt(0), languageDatabaseCursor.getString(1));
                        languageDatabaseCursor.moveToNext();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        setContentView(R.layout.activity_group_request_screen_third);
        backImage = findViewById(R.id.imgBack);
        createTitleView = findViewById(R.id.txtCreate);
        communityTitleView = findViewById(R.id.txtCommunity);
        requestFormView = findViewById(R.id.txtRequetForm);
        submitButton = findViewById(R.id.txtSubmit);
        termsLinkView = findViewById(R.id.txtAgreeTermCindition);
        mobileInfoView = findViewById(R.id.txtMobileInfo);
        termsCheckBox = findViewById(R.id.checkBoxAgreeTermCindition);
        groupNameInput = findViewById(R.id.edtNameOfGroup);
        communityTypeInput = findViewById(R.id.edtSelectCommunityType);
        groupPurposeInput = findViewById(R.id.edtGroupPurpose);
        emailInput = findViewById(R.id.edtEmail);
        inchargeNameInput = findViewById(R.id.edtInchargeName);
        inchargeNumberInput = findViewById(R.id.edtInchargeNumber);
        groupNameLayout = findViewById(R.id.textNameOfGroup);
        communityTypeLayout = findViewById(R.id.textSelectCommunityType);
        groupPurposeLayout = findViewById(R.id.textGroupPurpose);
        emailLayout = findViewById(R.id.textEmail);
        inchargeNameLayout = findViewById(R.id.textInchargeName);
        inchargeNumberLayout = findViewById(R.id.textInchargeNumber);
        countryCodeView = findViewById(R.id.txtCountryCode);
        snackBarListener = this;
        // Every label is looked up by numeric key with a "" default, so a missing entry gives
        // blank text rather than an error.
        createTitleView.setText(Appconstant.localLanguageList.get(522,""));
        communityTitleView.setText(Appconstant.localLanguageList.get(523,""));
        requestFormView.setText(Appconstant.localLanguageList.get(524,""));
        submitButton.setText(Appconstant.localLanguageList.get(534,""));
        termsLinkView.setText(Appconstant.localLanguageList.get(533,""));
        groupNameLayout.setHint(Appconstant.localLanguageList.get(525,""));
        communityTypeLayout.setHint(Appconstant.localLanguageList.get(526,""));
        groupPurposeLayout.setHint(Appconstant.localLanguageList.get(528,""));
        emailLayout.setHint(Appconstant.localLanguageList.get(1294,""));
        inchargeNameLayout.setHint(Appconstant.localLanguageList.get(530,""));
        inchargeNumberLayout.setHint(Appconstant.localLanguageList.get(531,""));
        mobileInfoView.setText(Appconstant.localLanguageList.get(532,""));
        Bundle bundle = getIntent().getExtras();
        if(bundle != null)
        {
            // The "model" extra must hold a serialized ArrayList of categories. It becomes the
            // initial visible list.
            visibleCategories = (ArrayList<DataRequestGropuInquiry.MasterCatList>) bundle.getSerializable("model");
            // ArrayList.clone is shallow: the two lists share category objects, but filtering
            // visibleCategories never changes allCategories.
            allCategories = (ArrayList<DataRequestGropuInquiry.MasterCatList>) visibleCategories.clone();

            termsCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CheckBox checkBox = (CheckBox) v;
                    termsAccepted = checkBox.isChecked();
                }
            });
            prefs = this.getApplicationContext().getSharedPreferences("startweb_local_pref", MODE_PRIVATE);
            // Missing preferences give "x" for the credentials and "en" for the language.
            userId = prefs.getString("extra_user_id", "x");
            accessToken = prefs.getString("extra_access_token", "x");
            languageCode = prefs.getString("extra_current_lngcode", "en");
            communityTypeInput.setOnClickListener(this);
            submitButton.setOnClickListener(this);
            termsLinkView.setOnClickListener(this);
            backImage.setOnClickListener(this);
            countryCodeView.setOnClickListener(this);

            // The progress dialog is hidden in both onResponse and onFailure.
            Utils.ShowProgressDialog(this, Appconstant.localLanguageList.get(950,""));
            QuasabexAPI service = APIclient.getClient().create(QuasabexAPI.class);
            Call<DataCountryList> repos = service.GetCountryList("", "", languageCode);
            repos.enqueue(new Callback<DataCountryList>() {
                @Override
                public void onResponse(Call<DataCountryList> call, Response<DataCountryList> response) {
                    Utils.HideProgressDialog();
                    try {
                        // Cleared before the success checks, so an unsuccessful response or a
                        // non-1 msgcode leaves no countries to pick from.
                        countries.clear();
                        if (response.isSuccessful()) {
                            if (response.body().getMsgcode() == 1) {
                                if (response.body().getCountryList().size() > 0) {
                                    countries.addAll(response.body().getCountryList());
                                    // Preselect the SIM's country, falling back to the stored country code
                                    SharedPreferences prefs = getApplicationContext().getSharedPreferences("startweb_pref_ip_details", Context.MODE_PRIVATE);
                                    String strCountryCode = "";
                                    try {
                                        String simCountry = "";
                                        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                                        if (tm != null) {
                                            // The SIM country ISO is upper-cased. If it is blank,
                                            // the stored "country_code" is used. Any exception is
                                            // swallowed and leaves strCountryCode as "", which
                                            // normally matches nothing.
                                            simCountry = tm.getSimCountryIso().toUpperCase();
                                        } else {
                                            simCountry = "";
                                        }
                                        if (simCountry.equalsIgnoreCase("")) {
                                            simCountry = prefs.getString("country_code", "");
                                        }
                                        strCountryCode = simCountry;
                                    } catch (Exception ex) {
                                    }
                                    DataCountryList.CountryList reqModel = null;
                                    // The loop does not break, so if several entries share the
                                    // code, the last one wins.
                                    for (int i = 0; i < countries.size(); i++) {
                                        if (countries.get(i).getCode().equalsIgnoreCase(strCountryCode)) {
                                            reqModel = countries.get(i);
                                        }
                                    }
                                    if (reqModel != null) {
                                        // A match is moved to the front of the list, for example
                                        // [A, B, C] with C matching becomes [C, A, B], and its
                                        // calling code is shown. Without a match, the server's
                                        // first entry is selected and the order is kept.
                                        countries.remove(reqModel);
                                        countries.add(0, reqModel);
                                        countryCode = reqModel.getCode();
                                        callingCode = reqModel.getCallingCode();
                                        countryName = reqModel.getCountryName();
                                        countryId = reqModel.getCountryId();
                                    } else {
                                        reqModel = countries.get(0);
                                        countryCode = reqModel.getCode();
                                        callingCode = reqModel.getCallingCode();
                                        countryName = reqModel.getCountryName();
                                        countryId = reqModel.getCountryId();
                                    }
                                    countryCodeView.setText(callingCode);
                                }
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<DataCountryList> call, Throwable t) {
                    Utils.HideProgressDialog();
                    // Cancelled calls are not logged.
                    if (!call.isCanceled()) {
                        t.printStackTrace();
                    }
                }
            });

        }else{
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                onBackPressed();
                break;
            case R.id.edtSelectCommunityType:
                // Resets any earlier filter so each opening of the dialog starts with every
                // category.
                visibleCategories.clear();
                visibleCategories.addAll(allCategories);
                try {
                    // Each tap builds a new dialog, adapter and search box. The dialog ignores
                    // back presses and outside touches, so it closes only through the close button
                    // or by choosing an item.
                    final Dialog categoryDialog = new Dialog(this);
                    categoryDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    categoryDialog.setContentView(R.layout.dialog_select_community_master);
                    categoryDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    categoryDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    categoryDialog.setCanceledOnTouchOutside(false);
                    categoryDialog.setCancelable(false);
                    RecyclerView recyclerView = categoryDialog.findViewById(R.id.recyclerView);
                    ImageView closeButton = categoryDialog.findViewById(R.id.imgClose);
                    EditText searchBox = categoryDialog.findViewById(R.id.edtSearch);
                    searchBox.setHint(Appconstant.localLanguageList.get(527,""));
                    recyclerView.setLayoutManager(new LinearLayoutManager(this));
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    categoryAdapter = new AdapterGroupInquirySelectMasterCategory(this, visibleCategories);
                    recyclerView.setAdapter(categoryAdapter);
                    // The shared watcher mutates visibleCategories, the same list passed to this
                    // adapter.
                    searchBox.addTextChangedListener(searchWatcher);
                    categoryAdapter.setOnItemClickListener(new AdapterGroupInquirySelectMasterCategory.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int pos, int id) {
                            // pos indexes the filtered list currently shown, so the chosen item is
                            // correct even while a search is active.
                            DataRequestGropuInquiry.MasterCatList category = visibleCategories.get(pos);
                            // masterCatId is what gets submitted. The title is only written into
                            // the field for display.
                            masterCatId = category.getMasterCatId();
                            masterCatTitle = category.getTitle();
                            categoryDialog.dismiss();
                            communityTypeInput.setText(masterCatTitle);
                        }
                    });
                    closeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            categoryDialog.dismiss();
                        }
                    });
                    categoryDialog.show();
                }catch(Exception ex)
                {

                }
                break;

            case R.id.txtAgreeTermCindition:
                Utils.OpenUrlInBrowser(this, getResources().getString(R.string.url_create_community_request_form));
                break;

            case R.id.txtSubmit:
                // Values are trimmed, so input made only of whitespace counts as empty.
                groupName = groupNameInput.getText().toString().trim();
                communityType = communityTypeInput.getText().toString().trim();
                groupPurpose = groupPurposeInput.getText().toString().trim();
                email = emailInput.getText().toString().trim();
                inchargeName = inchargeNameInput.getText().toString().trim();
                inchargeNumber = inchargeNumberInput.getText().toString().trim();
                // Checks run in this order and stop at the first failure, so only one message
                // shows per tap. communityType is read here, but the category check uses
                // masterCatId.
                if (groupName.isEmpty()) {
                    Utils.showToastShort(Appconstant.localLanguageList.get(970,""), this);
                } else if (masterCatId == -1) {
                    // Reuses key 526, the same text as the category field's hint.
                    Utils.showToastShort(Appconstant.localLanguageList.get(526,""), this);
                } else if (groupPurpose.isEmpty()) {
                    Utils.showToastShort(Appconstant.localLanguageList.get(978,""), this);
                } else if (email.isEmpty()) {
                    Utils.showToastShort(Appconstant.localLanguageList.get(979,""), this);
                } else if (inchargeName.isEmpty()) {
                    Utils.showToastShort(Appconstant.localLanguageList.get(980,""), this);
                } else if (inchargeNumber.isEmpty()) {
                    Utils.showToastShort(Appconstant.localLanguageList.get(981,""), this);
                } else if (!termsAccepted) {
                    Utils.showToastShort(Appconstant.localLanguageList.get(982,""), this);
                } else
                {
                    submitRequest();
                }
                break;
            case R.id.txtCountryCode:
                Intent intent = new Intent(this, ActivityDisplyCountryCodeWithName.class);
                // The picker's result comes back with this request code in onActivityResult.
                intent.putExtra("ArrModel", countries);
                startActivityForResult(intent, 8984);
                break;
        }
    }

    private void submitRequest()
    {
        // When offline, the snackbar is shown with action 0. Its action calls SnakeBarClickAction,
        // which retries submitRequest and so repeats the network check.
        if (Utils.isNetworkAvailable(this)) {
            validatePhoneNumber();
        } else {
            Utils.ShowInfiniteSnakeBarForNoInternet(this, 0, snackBarListener);
        }
    }

    private void validatePhoneNumber() {
        try
        {
            PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
            // Spaces and hyphens are removed. countryCode is the default region, so a number
            // without a leading + is read as national to that region.
            String pNumberStr = inchargeNumber.replaceAll(" ","").replaceAll("-","");
            Phonenumber.PhoneNumber phoneNumberProto = phoneUtil.parse(pNumberStr, countryCode);
            boolean isValidMobileNumber = phoneUtil.isValidNumber(phoneNumberProto);

            if (isValidMobileNumber) {
                // The national number drops the trunk prefix. For example, if callingCode holds
                // "44" and the input "07700 900123" is parsed with region GB, the national number
                // is 7700900123 and fullPhoneNumber becomes "447700900123".
                String nationalNumberStr = "" + phoneNumberProto.getNationalNumber();
                fullPhoneNumber = callingCode + nationalNumberStr;
                if(!fullPhoneNumber.equalsIgnoreCase(""))
                {
                    sendGroupInquiry();
                }
            } else {
                Utils.showToastShort(Appconstant.localLanguageList.get(1125,""),this);
            }
        }catch(Exception ex)
        {
            ex.printStackTrace();
            Utils.showToastShort(Appconstant.localLanguageList.get(1125,""),this);
        }
    }

    private void sendGroupInquiry(){

        Utils.hideKeyboard(this);
        Utils.ShowProgressDialog(this, Appconstant.localLanguageList.get(950,""));
        // userId, accessToken, group name, purpose and incharge name are concatenated in this
        // order, passed to Utils.calculateHeader, and the result is sent as the first argument of
        // the call.
        String temp = userId + accessToken + groupName + groupPurpose + inchargeName;
        String header = Utils.calculateHeader(temp);
        QuasabexAPI service = APIclient.getClient().create(QuasabexAPI.class);
        // The category is sent as masterCatId, not as its title, and the phone is sent as
        // fullPhoneNumber, not as the raw input.
        Call<SimpleMsgModel> repos = service.SendGroupINquiryToAdmin(header, userId, accessToken
        , languageCode, groupName, masterCatId, groupPurpose, inchargeName, fullPhoneNumber, email);
        repos.enqueue(new Callback<SimpleMsgModel>() {
            @Override
            public void onResponse(Call<SimpleMsgModel> call, Response<SimpleMsgModel> response) {
                Utils.HideProgressDialog();
                try{
                    if(response.isSuccessful())
                    {
                        // msgcode 1 shows the server message, opens the inquiry list with type
                        // "verification", and finishes so that Back does not return to the filled
                        // form. Any other code shows the server message and keeps the form.
                        if(response.body().getMsgcode() == 1)
                        {
                            Utils.showToastShort("" + response.body().getMessage(), ActivityGroupCreationRequestScreenThird.this);
                            Intent intent = new Intent(ActivityGroupCreationRequestScreenThird.this, ActivityGroupInquiryVerifiedList.class);
                            intent.putExtra("type", "verification");
                            startActivity(intent);
                            finish();
                        }else{
                            Utils.showToastShort("" + response.body().getMessage(), ActivityGroupCreationRequestScreenThird.this);
                        }
                    }else{
                        // A non-2xx response or an exception while reading the body shows a
                        // snackbar with action 1. Its retry reruns submitRequest, including the
                        // network check and phone validation.
                        Utils.ShowLongSnakeBarForServerError(ActivityGroupCreationRequestScreenThird.this, 1, snackBarListener);
                    }
                }catch(Exception ex)
                {
                    ex.printStackTrace();
                    Utils.ShowLongSnakeBarForServerError(ActivityGroupCreationRequestScreenThird.this, 1, snackBarListener);
                }
            }

            @Override
            public void onFailure(Call<SimpleMsgModel> call, Throwable t) {
                Utils.HideProgressDialog();
                // Cancelled calls end quietly, with no snackbar.
                if(!call.isCanceled())
                {
                    t.printStackTrace();
                    Utils.ShowLongSnakeBarForServerError(ActivityGroupCreationRequestScreenThird.this, 1, snackBarListener);
                }
            }
        });
    }

    @Override
    public void SnakeBarClickAction(int action) {
        // Both the offline action (0) and the server-error action (1) retry the whole submit path
        // the same way.
        switch(action)
        {
            case 0:
                submitRequest();
                break;
            case 1:
                submitRequest();
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Plays the closing animation pair that mirrors the opening pair set in onCreate. This
        // runs on every pause, not only when the activity finishes.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 8984:
                if (resultCode == RESULT_OK) {
                    int countryIdRes = data.getIntExtra("intCountryId", 0);
                    String countryNameRes = data.getStringExtra("strCountryName");
                    String callingCodeRes = data.getStringExtra("strCallingCountryCode");
                    String countryCodeRes = data.getStringExtra("strCountryCode");
                    // 0 is the default for a missing "intCountryId" extra and is treated as no
                    // selection, so the current country stays in place.
                    if (countryIdRes != 0) {
                        countryId = countryIdRes;
                        countryName = countryNameRes;
                        callingCode = callingCodeRes;
                        countryCode = countryCodeRes;
                        countryCodeView.setText(callingCode);
                    }
                }
                break;
        }
    }
}
