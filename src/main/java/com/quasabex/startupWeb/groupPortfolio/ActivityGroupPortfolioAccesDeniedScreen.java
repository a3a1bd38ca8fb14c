/*
 * Shows a header, message and group name passed in the launching intent's "group_name", "header"
 * and "msg" extras. If there are no extras or the message is empty, it shows an error toast and
 * leaves at once. Every exit goes through the overridden onBackPressed: the back key, the close
 * text and a failed start. That method opens MainActivity and finishes this activity instead of
 * popping back.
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

public class ActivityGroupPortfolioAccesDeniedScreen extends AppCompatActivity implements View.OnClickListener {

    /**
     * These start as empty strings and are overwritten only when the intent carries extras.
     */
    private String header = "", groupName = "", message = "";
    private TextView headerText, messageText, closeAppButton, websiteText, groupNameText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        setContentView(R.layout.activity_group_portfolio_access_denied_screen);

        // Stops the display from sleeping while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        headerText = (TextView) findViewById(R.id.txtHeader);
        messageText = (TextView) findViewById(R.id.txtMsg);
        closeAppButton = (TextView) findViewById(R.id.txtCloseApp);
        groupNameText = (TextView) findViewById(R.id.txtGroupName);
        websiteText = (TextView) findViewById(R.id.txtQuasabexWebSite);

        // The label is set in code here, and onClick opens the matching web address in a browser.
        websiteText.setText("company-site.example");

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            groupName = extras.getString("group_name");
            header = extras.getString("header");
            message = extras.getString("msg");

            // An empty message counts as a bad launch. The toast shows, onBackPressed starts
            // MainActivity and finishes this screen, and the return skips filling the views and
            // attaching listeners.
            if (message.equalsIgnoreCase("")) {
                Utils.showToastShortForErrorOccured(ActivityGroupPortfolioAccesDeniedScreen.this);
                onBackPressed();
                return;
            }

            headerText.setText(header);
            messageText.setText(message);
            groupNameText.setText(groupName);

            // Listeners are attached only on the valid path.
            closeAppButton.setOnClickListener(this);
            websiteText.setOnClickListener(this);
        } else {
            Utils.showToastShortForErrorOccured(ActivityGroupPortfolioAccesDeniedScreen.this);
            onBackPressed();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Applies the exit transition whenever the activity pauses, including while it finishes.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    @Override
    public void onClick(View view) {
        // Clicks on views with any other id fall through the switch and do nothing.
        switch (view.getId()) {
            case R.id.txtCloseApp:
                onBackPressed();
                break;
            case R.id.txtQuasabexWebSite:
                Utils.OpenUrlInBrowser(ActivityGroupPortfolioAccesDeniedScreen.this, "http://www.company-site.example");
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back navigation is replaced. It always starts MainActivity with "_from" set to "splash",
        // then finishes this activity.
        Intent mNextScreen = new Intent(ActivityGroupPortfolioAccesDeniedScreen.this, MainActivity.class);
        mNextScreen.putExtra("_from", "splash");
        startActivity(mNextScreen);
        // Passing zero for both resources turns off the transition animation for this switch.
        overridePendingTransition(0, 0);
        finish();
    }

}
