/*
 * Everything comes from the intent: onCreate reads the PortfolioDetail, fills the card's texts,
 * logo and verified badge, and wires the Connect text to onClick. No request is made. onClick,
 * when online, shows a toast and calls onBackPressed, which is overridden so that both Connect and
 * the Back key lead to the same restart of MainActivity.
 */
package com.quasabex.startupWeb.portfolio;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.appDashboard.MainActivity;

import customclass.GlideApp;

import model.portfolio.DataPortfolioFollowDetails;

import util.Appconstant;
import util.Utils;

/**
 * Shown after following a portfolio. It fills a summary card from the PortfolioDetail passed as
 * the "model" extra, on the same card layout as the group's follow screen. Connect and Back both
 * end at a fresh MainActivity.
 */
public class ActivityPortfolioFollowScreen2 extends AppCompatActivity implements View.OnClickListener {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        setContentView(R.layout.activity_group_follow_screen_two);

        Bundle extras = getIntent().getExtras();
        // Without extras the screen closes before it reads the model.
        if (extras == null) {
            finish();
            return;
        }
        // The only data source for the card; the texts below are read straight from it.
        DataPortfolioFollowDetails.PortfolioDetail portfolioDetail = (DataPortfolioFollowDetails.PortfolioDetail) extras.getSerializable("model");

        ImageView logoImage = (ImageView) findViewById(R.id.imgGroupIcon);
        ImageView verifiedBadge = (ImageView) findViewById(R.id.imgGropuVerifiy);
        TextView connectText = (TextView) findViewById(R.id.txtConnect);

        ((TextView) findViewById(R.id.txtCongratulation)).setText(Appconstant.localLanguageList.get(905, ""));
        ((TextView) findViewById(R.id.txtCongratulationText)).setText(Appconstant.localLanguageList.get(906, ""));
        // Each label comes from localLanguageList by index, with an empty string when the entry is
        // missing.
        connectText.setText(Appconstant.localLanguageList.get(907, ""));
        ((TextView) findViewById(R.id.txtOtherText)).setText(Appconstant.localLanguageList.get(908, ""));
        connectText.setOnClickListener(this);

        // Glide shows the default community image while the logo loads, when it fails and when the
        // logo value is null.
        GlideApp.with(this).load(portfolioDetail.getLogo()).placeholder(R.drawable.img_default_community).error(R.drawable.img_default_community).fallback(R.drawable.img_default_community).into(logoImage);
        ((TextView) findViewById(R.id.txtGroupName)).setText(portfolioDetail.getCompanyName());
        ((TextView) findViewById(R.id.txtGroupstateCity)).setText(portfolioDetail.getCityName() + " - " + portfolioDetail.getStateName() + " - " + portfolioDetail.getCountryName());
        ((TextView) findViewById(R.id.txtGroupShortDesc)).setText(portfolioDetail.getShortInfo());
        // Only an isVerify value of 1 shows the badge; any other value hides it.
        verifiedBadge.setVisibility(portfolioDetail.getIsVerify() == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.txtConnect) {
            // The follow is already stored; this only confirms it and goes home.
            if (Utils.isNetworkAvailable(this)) {
                Utils.showToastShort(Appconstant.localLanguageList.get(1031, ""), this);
                onBackPressed();
            } else {
                // Offline, the screen stays open after the toast.
                Utils.showToastShortForNoInternet(this);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // A new task with the old one cleared, so the follow screens are not returned to.
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("_from", "splash");
        // CLEAR_TASK together with NEW_TASK removes every activity of the current task before
        // MainActivity starts.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        // Finishing here also ends this activity's own instance.
        finish();
    }
}
