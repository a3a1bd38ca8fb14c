/*
 * Displays the header, message and group name that arrive in the launching intent's "group_name",
 * "header" and "msg" extras. Missing extras or an empty message trigger an error toast and an
 * immediate exit. All exits run through the overridden onBackPressed: the back key, the close text
 * and the failed start. It launches MainActivity and finishes this activity rather than returning
 * to the previous one.
 */
package com.quasabex.startupWeb.groupPortfolio;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.appDashboard.MainActivity;

import util.Utils;

public class ActivityGroupPortfolioMaintananceMode extends AppCompatActivity implements View.OnClickListener {

    /**
     * Empty by default, and replaced from the extras only when the intent has them.
     */
    private String header = "", groupName = "", message = "";
    private TextView headerText, messageText, closeAppButton, websiteText, groupNameText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        setContentView(R.layout.activity_group_portfolio_maintanance_screen);

        // Keeps the screen on while this activity's window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        headerText = (TextView) findViewById(R.id.txtHeader);
        messageText = (TextView) findViewById(R.id.txtMsg);
        closeAppButton = (TextView) findViewById(R.id.txtCloseApp);
        groupNameText = (TextView) findViewById(R.id.txtGroupName);
        websiteText = (TextView) findViewById(R.id.txtQuasabexWebSite);

        // The visible label is set here, while onClick opens the full address in a browser.
        websiteText.setText("company-site.example");

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            groupName = extras.getString("group_name");
            header = extras.getString("header");
            message = extras.getString("msg");

            // An empty message is treated as an invalid launch. After the toast, onBackPressed
            // switches to MainActivity, and the return prevents the views from being filled or
            // listeners attached.
            if (message.equalsIgnoreCase("")) {
                Utils.showToastShortForErrorOccured(ActivityGroupPortfolioMaintananceMode.this);
                onBackPressed();
                return;
            }

            headerText.setText(header);
            messageText.setText(message);
            groupNameText.setText(groupName);

            // Listeners are attached only when the launch is valid.
            closeAppButton.setOnClickListener(this);
            websiteText.setOnClickListener(this);
        } else {
            Utils.showToastShortForErrorOccured(ActivityGroupPortfolioMaintananceMode.this);
            onBackPressed();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Sets the exit transition on every pause, including the one that happens when the
        // activity finishes.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    @Override
    public void onClick(View view) {
        // Ids not matched by a case are ignored.
        switch (view.getId()) {
            case R.id.txtCloseApp:
                onBackPressed();
                break;
            case R.id.txtQuasabexWebSite:
                Utils.OpenUrlInBrowser(ActivityGroupPortfolioMaintananceMode.this, "http://www.company-site.example");
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Overrides back behaviour: it always opens MainActivity with "_from" set to "splash" and
        // then finishes this activity.
        Intent mNextScreen = new Intent(ActivityGroupPortfolioMaintananceMode.this, MainActivity.class);
        mNextScreen.putExtra("_from", "splash");
        startActivity(mNextScreen);
        // Zero for both animation resources means no transition is played for this jump.
        overridePendingTransition(0, 0);
        finish();
    }

}
