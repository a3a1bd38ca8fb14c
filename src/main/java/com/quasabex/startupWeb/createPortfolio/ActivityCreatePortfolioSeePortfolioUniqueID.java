/*
 * Shows the unique name of a newly created portfolio and then sends the user on to that
 * portfolio's details screen. onCreate reads the id, name, unique name and type from the launching
 * intent, and finishes at once if there are no extras. These values are kept in fields so that
 * openPortfolioDetails can forward the id, name and type. The go-to-portfolio link, the back image
 * and system back all call openPortfolioDetails. Its flags clear the current task, so this screen
 * cannot be returned to from the details screen.
 */
package com.quasabex.startupWeb.createPortfolio;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.portfolio.ActivityEditPortfolioAllDetails;

import util.Appconstant;

public class ActivityCreatePortfolioSeePortfolioUniqueID extends AppCompatActivity implements View.OnClickListener {


    private TextView portfolioIdText, uniqueNameText, userNameText, gotoPortfolioText;
    private ImageView backImage;
    /**
     * Stays 0 if the extras lack the key, because Bundle.getInt returns 0 for a missing key.
     */
    private int portfolioId = 0;
    private String portfolioName = "";
    private String portfolioUniqueName = "";
    private String type="";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        setContentView(R.layout.activity_portfolio_unique_id_screen);
        Bundle mExtras = getIntent().getExtras();
        if (mExtras != null) {
            portfolioId = mExtras.getInt("portfolio_id");
            portfolioName = mExtras.getString("portfolio_name");
            portfolioUniqueName = mExtras.getString("portfolio_unique_name");
            type = mExtras.getString("type");


            portfolioIdText = (TextView) findViewById(R.id.txtPortfolioID);
            uniqueNameText = (TextView) findViewById(R.id.txtUserUniquewText);
            userNameText = (TextView) findViewById(R.id.txtUserNameText);
            gotoPortfolioText = (TextView) findViewById(R.id.txtGotoportfolio);
            backImage = (ImageView) findViewById(R.id.imgBack);

            // Labels come from the shared localized string table, looked up by integer key; if the
            // table is not loaded, they fall back to the empty default.
            userNameText.setText(Appconstant.localLanguageList.get(1040,""));
            gotoPortfolioText.setText(Appconstant.localLanguageList.get(1041,""));

            portfolioIdText.setText(portfolioUniqueName);
            uniqueNameText.setText(portfolioUniqueName);


            gotoPortfolioText.setOnClickListener(this);
            backImage.setOnClickListener(this);
        } else {
            finish();
        }


    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs as the screen is left, so the reverse animation pair plays for the outgoing
        // transition.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    @Override
    public void onClick(View view) {


        switch (view.getId()) {


            case R.id.imgBack:
                onBackPressed();

                break;
            case R.id.txtGotoportfolio:

                openPortfolioDetails();

                break;

            default:
                break;

        }
    }

    private void openPortfolioDetails() {
        Intent intent = new Intent(this, ActivityEditPortfolioAllDetails.class);
        intent.putExtra("portfolio_id", portfolioId);
        intent.putExtra("portfolio_name", portfolioName);
        intent.putExtra("type", type);
        // NEW_TASK combined with CLEAR_TASK wipes the existing task, so the details screen becomes
        // its root and the creation screens before it are removed.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {


        // Back never returns to the earlier creation steps; it opens the details screen in the
        // same way as the go-to-portfolio link.
        openPortfolioDetails();

    }
}
