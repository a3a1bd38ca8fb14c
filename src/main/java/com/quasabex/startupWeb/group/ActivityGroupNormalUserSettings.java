/*
 * Shows a non-admin member's group settings as a column of labelled rows, each opening another
 * screen for the group this activity was started with. onCreate copies the group's id, name and
 * role, the member's identity and the admin's user id from the intent extras into fields. It
 * closes at once when there are no extras. onClick then copies into each target's intent only the
 * fields that target needs. Row labels come from the shared localized text list, and the invite
 * row shows only when the shared invite-access flag is 1.
 */
package com.quasabex.startupWeb.group;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.appDashboard.ActivityNotificationSettingsScreen;
import com.quasabex.startupWeb.spamFeedGroup.ActivitySpamForGroup;
import com.quasabex.startupWeb.userProfile.ActivityUserFullProfileDetailView;

import util.Appconstant;

/**
 * Group settings for a member who is not its admin (the admin gets ActivityGroupAdminSettings,
 * started with the same extras): the member's group profile, the QR invite when the member may
 * invite, notification settings, the group's rules, feedback to the admin and the admin's profile.
 */
public class ActivityGroupNormalUserSettings extends AppCompatActivity implements View.OnClickListener {

    /**
     * The defaults hold only until onCreate copies the extras. A missing group_id gives 0, and a
     * missing string extra replaces the empty default with null.
     */
    private int groupId = 0;
    private String groupName = "", groupRole = "", adminUserId = "", userIdentity = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Plays the opening animation pair; onPause plays the opposite pair, so arriving and
        // leaving animate alike.
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        setContentView(R.layout.activity_group_normal_user_settings);

        Bundle extras = getIntent().getExtras();
        // Without extras there is no group to show, so the screen closes before the toolbar or the
        // rows are set up.
        if (extras == null) {
            finish();
            return;
        }
        groupId = extras.getInt("group_id");
        groupName = extras.getString("group_name");
        groupRole = extras.getString("group_role");
        userIdentity = extras.getString("strUserIdentity");
        adminUserId = extras.getString("strAdminUserId");

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // The action bar exists because setSupportActionBar was just called; the up arrow it shows
        // is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(groupName);

        // The same labels as the group drawer's rows for these screens.
        label(findViewById(R.id.txtGroupWiseRelation), 233);
        label(findViewById(R.id.txtInviteWithQrCode), 735);
        label(findViewById(R.id.txtManageNotice), 246);
        label(findViewById(R.id.txtRulesRegulation), 256);
        label(findViewById(R.id.txtFeedbackToAdmin), 252);
        label(findViewById(R.id.txtGropuAdmin), 254);
        // Inviting is a right the admin gives; the dashboard stored it for this group.
        findViewById(R.id.txtInviteWithQrCode).setVisibility(Appconstant.Gis_invite_access == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Gives a row its localized text by key, with the empty string as the given fallback, and
     * routes its clicks to onClick. Every row goes through here, including the invite row that may
     * then be hidden.
     */
    private void label(TextView row, int key) {
        row.setText(Appconstant.localLanguageList.get(key, ""));
        row.setOnClickListener(this);
    }

    /**
     * Builds one intent for the tapped row from the fields saved in onCreate and starts it; a view
     * id that matches no case leaves intent null, and nothing starts. The extra keys differ by
     * target, so each case must use the names its screen reads.
     */
    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.txtGroupWiseRelation:
                intent = new Intent(this, ActivityGroupWiseUserProfile.class);
                intent.putExtra("group_id", groupId);
                intent.putExtra("group_name", groupName);
                // The member's identity goes under strGroupWiseUserProfile, not under the key it
                // arrived with.
                intent.putExtra("strGroupWiseUserProfile", userIdentity);
                break;
            case R.id.txtInviteWithQrCode:
                intent = new Intent(this, ActivityQRgeneratorForGroup.class);
                intent.putExtra("group_id", groupId);
                intent.putExtra("group_role", groupRole);
                intent.putExtra("group_name", groupName);
                break;
            case R.id.txtManageNotice:
                intent = new Intent(this, ActivityNotificationSettingsScreen.class);
                // The notification screen takes the group under the generic keys id and name
                // rather than group_id and group_name.
                intent.putExtra("id", groupId);
                intent.putExtra("name", groupName);
                // is_group_portfolio is 0 here and for the feedback screen below.
                intent.putExtra("is_group_portfolio", 0);
                break;
            case R.id.txtRulesRegulation:
                intent = new Intent(this, ActivityGroupRulesRegulationList.class);
                intent.putExtra("group_id", groupId);
                intent.putExtra("group_name", groupName);
                intent.putExtra("group_role", groupRole);
                break;
            case R.id.txtFeedbackToAdmin:
                intent = new Intent(this, ActivitySpamForGroup.class);
                intent.putExtra("is_group_portfolio", 0);
                intent.putExtra("group_id", groupId);
                intent.putExtra("group_name", groupName);
                break;
            case R.id.txtGropuAdmin:
                intent = new Intent(this, ActivityUserFullProfileDetailView.class);
                // Only the admin's id, received as strAdminUserId, is passed on.
                intent.putExtra("other_userID", adminUserId);
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow acts as back, so it returns to whichever screen started this one.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // Runs on every pause, including when a row's screen opens over this one, so the closing
        // pair plays then as well.
        super.onPause();
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }
}
