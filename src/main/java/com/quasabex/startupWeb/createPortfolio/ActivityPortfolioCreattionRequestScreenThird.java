/*
 * Collects a portfolio creation request (a name, a category picked from a searchable dialog, a
 * short description and agreement to the terms) and posts it to the server with Retrofit. onCreate
 * fills the shared localized string cache if it is empty, labels the views and reads the category
 * list passed in the launching intent; without extras the screen closes at once. onClick validates
 * the fields and goes through checkNetworkAndSubmit to sendInquiry, whose success opens the
 * inquiry list and finishes this screen. The category dialog and searchWatcher share
 * displayedCategories, refilled from the untouched allCategories copy, while network and server
 * errors show snackbars whose action returns to SnakeBarClickAction to retry.
 */
package com.quasabex.startupWeb.createPortfolio;

import adapter.createPortfolio.AdapterPortfolioInquirySelectMasterCategory;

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
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quasabex.startupWeb.R;

import database.SqliteDB;

import java.util.ArrayList;

import listener.SnakeBarActionListner;

import model.SimpleMsgModel;
import model.createPortfolio.DataPortfolioMastercatAndText;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;
import util.Utils;

public class ActivityPortfolioCreattionRequestScreenThird extends AppCompatActivity implements View.OnClickListener,SnakeBarActionListner {
    private ImageView backButton;
    private TextView createButton, communityText, requestFormText;

    private EditText nameEdit;
    private TextInputLayout nameLayout;
    EditText portfolioTypeEdit;
    private TextInputLayout portfolioTypeLayout;
    private EditText shortInfoEdit;
    private TextInputLayout shortInfoLayout;
    private TextView agreeTermText,submitButton;
    private CheckBox agreeTermsCheckBox;


    private SharedPreferences prefs;
    private SqliteDB db;
    /**
     * Set to this activity in onCreate, so snackbar actions for both no-network and server-error
     * cases call back into SnakeBarClickAction here.
     */
    private SnakeBarActionListner snakeBarListener;

    private AdapterPortfolioInquirySelectMasterCategory masterCatAdapter;

    /**
     * Filled from the trimmed text fields only when submit is pressed, then read by sendInquiry
     * for both the header and the request.
     */
    private String portfolioName = "", portfolioType = "", shortInfo = "";
    private String userId = "", accessToken = "", langCode = "";
    /**
     * List the adapter shows and that item positions refer to; searchWatcher clears and refills it
     * in place, so it must stay the same object the adapter was built with.
     */
    ArrayList<DataPortfolioMastercatAndText.MasterCatPortfolioList> displayedCategories = new ArrayList<>();
    /**
     * Full category list kept apart from the filtered one, so each search starts from every
     * category rather than from the previous result.
     */
    private ArrayList<DataPortfolioMastercatAndText.MasterCatPortfolioList> allCategories = new ArrayList<>();

    /**
     * -1 means no category has been picked yet; submit validation tests this value, not the text
     * in the category field.
     */
    int masterCatId = -1;
    String selectedTitle = "";
    /**
     * Updated by the checkbox's own click listener, so it reflects the last user tap on that box.
     */
    private boolean agreeChecked = false;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        db = SqliteDB.getInstance(ActivityPortfolioCreattionRequestScreenThird.this);
        // The string cache is shared through Appconstant, so it is loaded from SQLite only when no
        // earlier screen has filled it; each row maps an int key (column 0) to its text (column
        // 1).
        if (Appconstant.localLanguageList.size() <= 0) {
            Appconstant.localLanguageList.clear();
            try {
                Cursor allLangRows = db.ShowTableLngStrList();
                if (allLangRows.getCount() > 0) {
                    allLangRows.moveToFirst();
                    while (!allLangRows.isAfterLast()) {
                        Appconstant.localLanguageList.put(allLangRows.getInt(0), allLangRows.getString(1));
                        allLangRows.moveToNext();
                    }
                }
            } catch (Exception e) {
                // A failed load leaves the cache empty and every label below then falls back to
                // the "" default.
                e.printStackTrace();
            }
        }
        setContentView(R.layout.activity_portfolio_request_screen_third);

        backButton = (ImageView) findViewById(R.id.imgBack);
        agreeTermText = (TextView) findViewById(R.id.txtAgreeTermCindition);
        submitButton = (TextView) findViewById(R.id.txtSubmit);

        agreeTermsCheckBox = (CheckBox) findViewById(R.id.checkBoxAgreeTermCindition);

        nameEdit = (EditText) findViewById(R.id.edtNameOfPortfolio);
        portfolioTypeEdit = (EditText) findViewById(R.id.edtSelectPortfolioType);
        shortInfoEdit = (EditText) findViewById(R.id.edtPortfolioShortInfo);

        nameLayout = (TextInputLayout) findViewById(R.id.textNameOfPortfolio);
        portfolioTypeLayout = (TextInputLayout) findViewById(R.id.textSelectPortfolioType);
        shortInfoLayout = (TextInputLayout) findViewById(R.id.textPortfolioShortInfo);

        createButton = (TextView) findViewById(R.id.txtCreate);
        communityText = (TextView) findViewById(R.id.txtCommunity);
        requestFormText = (TextView) findViewById(R.id.txtRequetForm);

        snakeBarListener=this;

        // Translation
        createButton.setText(Appconstant.localLanguageList.get(556, ""));
        communityText.setText(Appconstant.localLanguageList.get(557, ""));
        // Each lookup uses an int key into the cached language table; a missing key yields ""
        // instead of null, so setText and setHint always get a string.
        requestFormText.setText(Appconstant.localLanguageList.get(5586, ""));
        nameLayout.setHint(Appconstant.localLanguageList.get(559, ""));
        portfolioTypeLayout.setHint(Appconstant.localLanguageList.get(560, ""));
        shortInfoLayout.setHint(Appconstant.localLanguageList.get(561, ""));
        agreeTermText.setText(Appconstant.localLanguageList.get(562,""));
        submitButton.setText(Appconstant.localLanguageList.get(563,""));

        Bundle intentBundle = getIntent().getExtras();
        if (intentBundle != null) {
            // The launching screen must pass the category list as a serializable "model" extra;
            // the cast is unchecked, so any other type fails only when used.
            displayedCategories = (ArrayList<DataPortfolioMastercatAndText.MasterCatPortfolioList>) intentBundle.getSerializable("model");
            // ArrayList.clone is shallow, so both lists hold the same item objects but can be
            // cleared and refilled independently.
            allCategories = (ArrayList<DataPortfolioMastercatAndText.MasterCatPortfolioList>) displayedCategories.clone();

            agreeTermsCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    agreeChecked=((CheckBox)v).isChecked();
                }
            });

            prefs = getApplicationContext().getSharedPreferences("startweb_local_pref", Context.MODE_PRIVATE);
            // Missing credentials default to "x" and the language to "en", so the request is still
            // built and left for the server to accept or reject.
            userId = prefs.getString("extra_user_id", "x");
            accessToken = prefs.getString("extra_access_token", "x");
            langCode = prefs.getString("extra_current_lngcode", "en");

            //set listner
            portfolioTypeEdit.setOnClickListener(this);
            submitButton.setOnClickListener(this);
            agreeTermText.setOnClickListener(this);
            backButton.setOnClickListener(this);
        } else
            finish();
    }

    //set listener
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtSubmit:
                // Trimming makes input made only of spaces count as empty, so "   " fails the name
                // or short info check just like "".
                portfolioName = nameEdit.getText().toString().trim();
                portfolioType = portfolioTypeEdit.getText().toString().trim();
                shortInfo = shortInfoEdit.getText().toString().trim();

                // Checks run in order: name, then category, then short info, then agreement. Only
                // the first failure is shown. masterCatId stays -1 until a category is picked.
                if (portfolioName.isEmpty()) {
                    Utils.showToastShort(Appconstant.localLanguageList.get(984, ""), ActivityPortfolioCreattionRequestScreenThird.this);
                    break;
                }

                // This is the only category check, so a category counts as chosen only after a
                // pick in the dialog sets masterCatId.
                if (masterCatId == -1) {
                    Utils.showToastShort(Appconstant.localLanguageList.get(560, ""), ActivityPortfolioCreattionRequestScreenThird.this);
                    break;
                }

                if (shortInfo.isEmpty()) {
                    Utils.showToastShort(Appconstant.localLanguageList.get(987, ""), ActivityPortfolioCreattionRequestScreenThird.this);
                    break;
                }
                if (!agreeChecked){
                    Utils.showToastShort(Appconstant.localLanguageList.get(988,""),ActivityPortfolioCreattionRequestScreenThird.this);
                    break;
                }
                checkNetworkAndSubmit();
                break;

            case R.id.edtSelectPortfolioType:
                try {
                    // A new dialog and adapter are built on every tap, both bound to
                    // displayedCategories, so the list shown is whatever that shared list holds at
                    // that moment.
                    final Dialog dialog = new Dialog(ActivityPortfolioCreattionRequestScreenThird.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.dialog_select_portfolio_master_cat);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    dialog.setCanceledOnTouchOutside(false);
                    // Touches outside and the back key cannot close the dialog; only the close
                    // icon or picking an item dismisses it.
                    dialog.setCancelable(false);
                    RecyclerView recyclerViewForMasterCategory = (RecyclerView) dialog.findViewById(R.id.recyclerView);
                    ImageView imgClose = (ImageView) dialog.findViewById(R.id.imgClose);
                    EditText edtSearch = (EditText) dialog.findViewById(R.id.edtSearch);

                    recyclerViewForMasterCategory.setLayoutManager(new LinearLayoutManager(ActivityPortfolioCreattionRequestScreenThird.this));
                    recyclerViewForMasterCategory.setHasFixedSize(true);
                    recyclerViewForMasterCategory.setItemAnimator(new DefaultItemAnimator());

                    masterCatAdapter = new AdapterPortfolioInquirySelectMasterCategory(ActivityPortfolioCreattionRequestScreenThird.this, displayedCategories);
                    recyclerViewForMasterCategory.setAdapter(masterCatAdapter);
                    edtSearch.addTextChangedListener(searchWatcher);
                    masterCatAdapter.setOnItemClickListener(new AdapterPortfolioInquirySelectMasterCategory.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position, int id) {
                            // position indexes the filtered displayedCategories, which matches
                            // what is on screen, so after searching "tech" position 0 is the first
                            // match, not the first category overall.
                            DataPortfolioMastercatAndText.MasterCatPortfolioList selectedItem = displayedCategories.get(position);
                            masterCatId = selectedItem.getMasterCatId();
                            selectedTitle = selectedItem.getTitle();
                            dialog.dismiss();
                            // The field shows getTitle while masterCatId carries the value
                            // actually sent; the field text itself is never sent.
                            portfolioTypeEdit.setText(selectedTitle);
                        }
                    });

                    //set close icon
                    imgClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } catch (Exception e) {
                }
                break;
            case R.id.txtAgreeTermCindition:
                // open terms and conditions page
                Utils.OpenUrlInBrowser(ActivityPortfolioCreattionRequestScreenThird.this, getResources().getString(R.string.url_create_portfolio_request_form));
                break;
            case R.id.imgBack:
                onBackPressed();
                break;
        }
    }

    /**
     * Shared entry point for the first submit and for both snackbar retries, so each retry checks
     * the network again before sending.
     */
    private void checkNetworkAndSubmit() {
        if (Utils.isNetworkAvailable(ActivityPortfolioCreattionRequestScreenThird.this))
            sendInquiry();
        else
            Utils.ShowInfiniteSnakeBarForNoInternet(ActivityPortfolioCreattionRequestScreenThird.this, 0, snakeBarListener);
    }

    // Sends the portfolio inquiry to admin
    private void sendInquiry(){
        // Any open keyboard is hidden and a blocking progress dialog shown until onResponse or
        // onFailure hides it.
        Utils.hideKeyboard(ActivityPortfolioCreattionRequestScreenThird.this);
        Utils.ShowProgressDialog(ActivityPortfolioCreattionRequestScreenThird.this, Appconstant.localLanguageList.get(950, ""));  // loading
        // The header value is derived from the fields joined in this fixed order with no
        // separator; for example userId "7", token "abc", shortInfo "hi", name "P" and category 3
        // give "7abchiP3", so reordering or adding a field changes the header sent.
        String header = Utils.calculateHeader(userId + accessToken + shortInfo + portfolioName + masterCatId);

        APIclient.getClient().create(QuasabexAPI.class).SendPortfolioINquiryToAdmin(header,userId,accessToken,langCode,portfolioName,masterCatId,shortInfo).enqueue(new Callback<SimpleMsgModel>() {
            @Override
            public void onResponse(Call<SimpleMsgModel> call, Response<SimpleMsgModel> response) {
                // Hidden before any branch, so the progress dialog never stays up whatever the
                // result.
                Utils.HideProgressDialog();
                try {
                    if (response.isSuccessful()) {
                        // Only msgcode 1 counts as accepted; any other code shows the server's
                        // message and leaves the form filled in for another try.
                        if (response.body().getMsgcode() == 1) {
                            Utils.showToastShort("" + response.body().getMessage(), ActivityPortfolioCreattionRequestScreenThird.this);
                            Intent intent = new Intent(ActivityPortfolioCreattionRequestScreenThird.this, ActivityPortfolioInquiryVerifiedList.class);
                            intent.putExtra("type", "verification");
                            startActivity(intent);
                            // Finishing keeps back navigation from the inquiry list from returning
                            // to an already submitted form.
                            finish();
                        } else
                            Utils.showToastShort("" + response.body().getMessage(), ActivityPortfolioCreattionRequestScreenThird.this);
                    } else
                        Utils.ShowLongSnakeBarForServerError(ActivityPortfolioCreattionRequestScreenThird.this,1,snakeBarListener);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Reached when reading the body throws, for example a successful status with
                    // no body, and treated the same as a server error with retry id 1.
                    Utils.ShowLongSnakeBarForServerError(ActivityPortfolioCreattionRequestScreenThird.this,1,snakeBarListener);
                }
            }

            @Override
            public void onFailure(Call<SimpleMsgModel> call, Throwable t) {
                Utils.HideProgressDialog();
                // A canceled call shows nothing; any other failure offers the same retry as a
                // server error.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    Utils.ShowLongSnakeBarForServerError(ActivityPortfolioCreattionRequestScreenThird.this,1,snakeBarListener);
                }
            }
        });
    }

    // search master category
    private TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String enteredText = s.toString();
            // Matching is a case-insensitive substring test on getKey_title, so typing "TECH"
            // keeps an item whose key title is "FinTech".
            if (enteredText.length() > 0) {
                displayedCategories.clear();
                // Filtering always starts from allCategories, so deleting characters widens the
                // results again; null entries are skipped so getKey_title is never called on them.
                for (DataPortfolioMastercatAndText.MasterCatPortfolioList item : allCategories) {
                    if (item == null) {
                        continue;
                    }
                    String itemText = item.getKey_title().toLowerCase();
                    String filterword = enteredText.toLowerCase();
                    if (itemText.contains(filterword))
                        displayedCategories.add(item);
                }
                masterCatAdapter.notifyDataSetChanged();
            } else {
                // Emptying the search box restores every category in its original order.
                displayedCategories.clear();
                displayedCategories.addAll(allCategories);
                masterCatAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };


    @Override
    public void SnakeBarClickAction(int id) {
        // Id 0 comes from the no-network snackbar and id 1 from the server-error snackbars; both
        // simply resend the same form values, and other ids are ignored.
        switch (id){
            case 0:
                checkNetworkAndSubmit();
                break;
            case 1:
                checkNetworkAndSubmit();
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Plays the reverse of the transition set in onCreate, so leaving the screen mirrors
        // opening it.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }
}
