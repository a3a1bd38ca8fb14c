/*
 * First step of creating a portfolio. It shows the category of the passed enquiry, lets the user
 * enter or edit a portfolio name and short info, and hands them to the module selection screen.
 * onCreate needs intent extras holding the enquiry under "model", closes at once without extras,
 * and pre-fills both inputs from that enquiry. Submit requires both trimmed inputs to be
 * non-empty, checking the name first. It then starts the next screen with the enquiry and the two
 * texts, and this screen stays open below it.
 */
package com.quasabex.startupWeb.createPortfolio;

import android.content.Context;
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

import model.createPortfolio.DataPortfolioVerifiedList.PortfolioEnquiryList;

import util.Appconstant;
import util.Utils;

/**Stage 1**/

public class ActivityCreatePortfolioBasicInfo extends AppCompatActivity implements View.OnClickListener {
    private SharedPreferences prefs;
    private SqliteDB database;
    private ImageView backImage;
    private TextView headingText, stepText, portfolioText, submitText;
    private EditText nameInput, shortInfoInput;
    private TextInputLayout nameLayout, shortInfoLayout;
    /**
     * Trimmed input captured at submit time and passed on as extras.
     */
    private String portfolioNameText = "", shortInfoText = "";
    private String userId = "", accessToken = "", languageCode = "";
    /**
     * Enquiry from the "model" extra; the labels and inputs below read from it.
     */
    private PortfolioEnquiryList enquiryList = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        database = SqliteDB.getInstance(ActivityCreatePortfolioBasicInfo.this);
        // Loads the shared language map from the local table only when it is empty.
        if(Appconstant.localLanguageList.size() <= 0)
        {
            Appconstant.localLanguageList.clear();
            try {
                Cursor c = database.ShowTableLngStrList();
                if (c.getCount() > 0)
                {
                    c.moveToFirst();
                    while (!c.isAfterLast())
                    {
                        Appconstant.localLanguageList.put(c.getInt(0), c.getString(1));
                        c.moveToNext();
                    }
                }
            } catch (Exception ignored) {ignored.printStackTrace();}
        }
        setContentView(R.layout.activity_create_portfolio_basic_info);
        backImage = findViewById(R.id.imgBack);
        submitText = findViewById(R.id.txtSubmit);
        nameInput = findViewById(R.id.edtNameOfPortfolio);
        shortInfoInput = findViewById(R.id.edtPortfilioShortInfo);
        nameLayout = findViewById(R.id.textNameOfPortfolio);
        shortInfoLayout = findViewById(R.id.textPortfilioShortInfo);
        headingText = findViewById(R.id.txtCretaeYour);
        portfolioText = findViewById(R.id.txtPortfolio);
        stepText = findViewById(R.id.txtStep1);
        Bundle extras = getIntent().getExtras();
        if(extras != null)
        {
            enquiryList = (PortfolioEnquiryList) extras.getSerializable("model");
        }
        else
        {
            finish();
            // The return stops the lines below from calling methods on an enquiry that was never
            // set.
            return;
        }
        headingText.setText(Appconstant.localLanguageList.get(569, ""));
        // The label is the looked-up text, a space, then the enquiry's category title.
        portfolioText.setText(Appconstant.localLanguageList.get(570, "") + " " +
                enquiryList.getCategoryTitle());
        stepText.setText(Appconstant.localLanguageList.get(571, ""));
        submitText.setText(Appconstant.localLanguageList.get(572, ""));
        nameLayout.setHint(Appconstant.localLanguageList.get(559, ""));
        shortInfoLayout.setHint(Appconstant.localLanguageList.get(561, ""));
        prefs = getApplicationContext().getSharedPreferences("startweb_local_pref",
                Context.MODE_PRIVATE);
        userId = prefs.getString("extra_user_id", "x");
        accessToken = prefs.getString("extra_access_token", "x");
        languageCode = prefs.getString("extra_current_lngcode", "en");
        submitText.setOnClickListener(this);
        // Pre-fills both inputs with the enquiry's stored name and short info.
        nameInput.setText(enquiryList.getPortfolioName());
        shortInfoInput.setText(enquiryList.getShortInfo());
        backImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.imgBack:
                onBackPressed();
                break;
            case R.id.txtSubmit:
                portfolioNameText = nameInput.getText().toString().trim();
                shortInfoText = shortInfoInput.getText().toString().trim();
                if(portfolioNameText.isEmpty())
                {
                    Utils.showToastShort(Appconstant.localLanguageList.get(984, ""),
                            ActivityCreatePortfolioBasicInfo.this);
                }
                else if(shortInfoText.isEmpty())
                {
                    Utils.showToastShort(Appconstant.localLanguageList.get(987, ""),
                            ActivityCreatePortfolioBasicInfo.this);
                }
                else
                {
                    Intent chooseModuleIntent = new Intent(ActivityCreatePortfolioBasicInfo.this,
                            ActivityCreatePortfolioSelectCatModule.class);
                    // The next screen can read these values only under these exact keys.
                    chooseModuleIntent.putExtra("mPortfolioEnquiryList", enquiryList);
                    chooseModuleIntent.putExtra("stredtNameOfPortfolio", portfolioNameText);
                    chooseModuleIntent.putExtra("stredtPortfilioShortInfo", shortInfoText);
                    // No finish call follows, so this step stays on the back stack under the next
                    // screen.
                    startActivity(chooseModuleIntent);
                }
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Plays the reverse pair of the animations set in onCreate.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }
}
