/*
 * Shows a group's admin settings menu, where each row opens another screen for that group and
 * passes along the group id, name and other values received from the launching Intent. All label
 * text comes from the shared Appconstant.localLanguageList map, which onCreate fills from the
 * local SQLite table if the map is still empty. The disable/enable row opens a confirmation
 * dialog, and its answer comes back to DialogConfirmationClickAction with action code 1. That
 * method sends a request built from the user id, access token and language code that onCreate read
 * from shared preferences. On success it stores the returned status in groupDisabledFlag and
 * redraws that row's label.
 */
package com.quasabex.startupWeb.group;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.allother.SplashScreenActivity;
import com.quasabex.startupWeb.spamFeedGroup.ActivityGroupFeedBackListForAdmin;
import com.quasabex.startupWeb.spamFeedGroup.ActivitySpamableFeedListForAdmin;
import com.quasabex.startupWeb.subgroup.SubGroupListActivity;

import database.SqliteDB;

import listener.ConfirmationDialogListner;

import model.group.DataGroupFlag;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;
import util.Utils;

/**
 * Acts as both the click listener for every row and the confirmation-dialog listener, so onClick
 * and DialogConfirmationClickAction both run on this same instance.
 */
public class ActivityGroupAdminSettings extends AppCompatActivity implements View.OnClickListener,
        ConfirmationDialogListner {

    /**
     * Twelve clickable rows; onClick tells them apart by their view ids.
     */
    private RelativeLayout inviteWithQrCodeLayout, manageModulesLayout, managePostSubjectLayout, manageSubGroupLayout,
            suggestToFollowLayout, blockUsersLayout, userFeedBackListLayout, spamFeedListLayout, disableEnableGroupLayout,
            groupWiseRelationLayout, editGroupInfoLayout, rulesRegulationLayout;
    /**
     * Labels filled from localLanguageList in onCreate; memberAccessLabel also takes clicks
     * itself, while the other labels sit inside clickable row layouts.
     */
    private TextView inviteWithQrCodeLabel, manageModulesLabel, managePostSubjectLabel, manageSubGroupLabel, suggestToFollowLabel,
            blockUsersLabel, userFeedBackListLabel, spamFeedListLabel, groupWiseRelationLabel, editGroupInfoLabel,
            rulesRegulationLabel, memberAccessLabel;
    /**
     * Its text and color follow groupDisabledFlag and are set both in onCreate and after a
     * successful server reply.
     */
    TextView disableEnableGroupLabel;
    /**
     * Set to this activity in onCreate and handed to the dialog helper, so the user's answer
     * returns to DialogConfirmationClickAction.
     */
    private ConfirmationDialogListner dialogListener;

    SharedPreferences preferences;
    private SqliteDB database;

    /**
     * Filled from shared preferences in onCreate, with "x", "x" and "en" as defaults when a key is
     * absent; all three go into the disable request and its client key.
     */
    private String userId = "", accessToken = "", languageCode = "";
    /**
     * Stays 0 unless the launching Intent carries group_id, because Bundle.getInt returns 0 for a
     * missing key.
     */
    private int groupId = 0;
    private String groupRole = "", groupName = "", adminUserId = "", userIdentity = "";
    /**
     * A value of 1 selects text key 691 and the enable color, and any other value selects 692 and
     * the disable color; after a toggle the server's returned status replaces it.
     */
    int groupDisabledFlag = 0;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Sets the enter animation; onPause sets the matching exit pair.
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);

        database = SqliteDB.getInstance(this);

        // Loads only when the shared map is empty, so text already loaded by another screen is
        // reused.
        if (Appconstant.localLanguageList.size() <= 0) {
            Appconstant.localLanguageList.clear();
            try {
                // Each row supplies the integer key in column 0 and the text in column 1; if an
                // exception occurs, the map stays partly or wholly empty and labels fall back to
                // "".
                Cursor cur = database.ShowTableLngStrList();
                if (cur.getCount() > 0) {
                    cur.moveToFirst();
                    while (!cur.isAfterLast()) {
                        Appconstant.localLanguageList.put(cur.getInt(0), cur.getString(1));
                        cur.moveToNext();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The layout must be inflated before the findViewById calls below, or they would return
        // null.
        setContentView(R.layout.activity_group_admin_settings);

        inviteWithQrCodeLayout = findViewById(R.id.relativeInviteWithQrCode);
        manageModulesLayout = findViewById(R.id.relativeManageModules);
        managePostSubjectLayout = findViewById(R.id.relativeManagePostSubject);
        manageSubGroupLayout = findViewById(R.id.relativeManageSubGroup);
        suggestToFollowLayout = findViewById(R.id.relativeSuggestToFollow);
        blockUsersLayout = findViewById(R.id.relativeBlockUsers);
        userFeedBackListLayout = findViewById(R.id.relativeUserFeedBackList);
        spamFeedListLayout = findViewById(R.id.relativeSpamFeedList);
        disableEnableGroupLayout = findViewById(R.id.relativeDisableEnableGroup);
        groupWiseRelationLayout = findViewById(R.id.relativeGroupWiseRelation);
        editGroupInfoLayout = findViewById(R.id.relativeEditGroupInfo);
        rulesRegulationLayout = findViewById(R.id.relativeRulesRegulation);

        inviteWithQrCodeLabel = findViewById(R.id.txtInviteWithQrCode);
        manageModulesLabel = findViewById(R.id.txtManageModules);
        managePostSubjectLabel = findViewById(R.id.txtManagePostSubject);
        manageSubGroupLabel = findViewById(R.id.txtManageSubGroup);
        suggestToFollowLabel = findViewById(R.id.txtSuggestToFollow);
        blockUsersLabel = findViewById(R.id.txtBlockUsers);
        userFeedBackListLabel = findViewById(R.id.txtUserFeedBackList);
        spamFeedListLabel = findViewById(R.id.txtSpamFeedList);
        groupWiseRelationLabel = findViewById(R.id.txtGroupWiseRelation);
        editGroupInfoLabel = findViewById(R.id.txtEditGroupInfo);
        rulesRegulationLabel = findViewById(R.id.txtRulesRegulation);
        disableEnableGroupLabel = findViewById(R.id.txtDisableEnableGroup);
        memberAccessLabel = findViewById(R.id.txtMemberAccess);


        // These extras are the only source of the group's identity, role and disabled state for
        // this screen.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            groupId = extras.getInt("group_id");
            groupName = extras.getString("group_name");
            groupRole = extras.getString("group_role");
            userIdentity = extras.getString("strUserIdentity");
            adminUserId = extras.getString("strAdminUserId");
            groupDisabledFlag = extras.getInt("is_group_disabled");
        } else
            finish();

        // The layout's toolbar becomes the action bar, and the up button it shows is handled in
        // onOptionsItemSelected.
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        assert actionBar != null;
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        // For a group named "Design", the title reads "Design Settings".
        actionBar.setTitle(groupName + " Settings");

        // Each label looks up its text by numeric key, with "" as the default, so a missing key
        // leaves that label blank instead of failing.
        inviteWithQrCodeLabel.setText(Appconstant.localLanguageList.get(735, ""));
        manageModulesLabel.setText(Appconstant.localLanguageList.get(235, ""));
        managePostSubjectLabel.setText(Appconstant.localLanguageList.get(236, ""));
        manageSubGroupLabel.setText(Appconstant.localLanguageList.get(239, ""));
        suggestToFollowLabel.setText(Appconstant.localLanguageList.get(283, ""));
        blockUsersLabel.setText(Appconstant.localLanguageList.get(244, ""));
        userFeedBackListLabel.setText(Appconstant.localLanguageList.get(253, ""));
        spamFeedListLabel.setText(Appconstant.localLanguageList.get(287, ""));
        rulesRegulationLabel.setText(Appconstant.localLanguageList.get(256, ""));
        groupWiseRelationLabel.setText(Appconstant.localLanguageList.get(233, ""));
        editGroupInfoLabel.setText(Appconstant.localLanguageList.get(234, ""));
        // The members' rights screen is titled by its own header text.
        memberAccessLabel.setText(Appconstant.localLanguageList.get(852, ""));

        // Uses the same choice as onResponse, so the label matches the flag the screen was opened
        // with.
        if (groupDisabledFlag == 1) {
            disableEnableGroupLabel.setText(Appconstant.localLanguageList.get(691, ""));
            disableEnableGroupLabel.setTextColor(getResources().getColor(R.color.color_enable));
        } else {
            disableEnableGroupLabel.setText(Appconstant.localLanguageList.get(692, ""));
            disableEnableGroupLabel.setTextColor(getResources().getColor(R.color.color_disable));
        }

        // These keys are wiped together with the rest of this file's preferences when the server
        // answers msgcode 100.
        preferences = getApplicationContext().getSharedPreferences("startweb_local_pref", MODE_PRIVATE);
        userId = preferences.getString("extra_user_id", "x");
        accessToken = preferences.getString("extra_access_token", "x");
        languageCode = preferences.getString("extra_current_lngcode", "en");

        dialogListener = this;

        // All twelve rows and memberAccessLabel share this listener; clicking any other view falls
        // through the switch in onClick and does nothing.
        inviteWithQrCodeLayout.setOnClickListener(this);
        manageModulesLayout.setOnClickListener(this);
        managePostSubjectLayout.setOnClickListener(this);
        manageSubGroupLayout.setOnClickListener(this);
        suggestToFollowLayout.setOnClickListener(this);
        blockUsersLayout.setOnClickListener(this);
        userFeedBackListLayout.setOnClickListener(this);
        spamFeedListLayout.setOnClickListener(this);
        disableEnableGroupLayout.setOnClickListener(this);
        groupWiseRelationLayout.setOnClickListener(this);
        editGroupInfoLayout.setOnClickListener(this);
        rulesRegulationLayout.setOnClickListener(this);
        memberAccessLabel.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // Each case starts one screen with an explicit Intent carrying group_id and group_name;
        // group role, user identity or fixed values are added only in some cases.
        switch (view.getId()) {
            case R.id.relativeInviteWithQrCode: {
                Intent intent = new Intent(ActivityGroupAdminSettings.this, ActivityQRgeneratorForGroup.class);
                intent.putExtra("group_id", groupId);
                intent.putExtra("group_role", groupRole);
                intent.putExtra("group_name", groupName);
                startActivity(intent);
            }
            break;
            case R.id.relativeManageModules: {
                Intent intent = new Intent(ActivityGroupAdminSettings.this, ActivityGroupModulesActiveInactive.class);
                intent.putExtra("group_id", groupId);
                intent.putExtra("group_name", groupName);
                startActivity(intent);
            }
            break;
            case R.id.relativeManagePostSubject: {
                Intent intent = new Intent(ActivityGroupAdminSettings.this, ActivityGroupSubjectEdit.class);
                intent.putExtra("group_id", groupId);
                intent.putExtra("group_name", groupName);
                startActivity(intent);
            }
            break;
            case R.id.relativeManageSubGroup: {
                Intent intent = new Intent(ActivityGroupAdminSettings.this, SubGroupListActivity.class);
                intent.putExtra("group_id", groupId);
                intent.putExtra("group_name", groupName);
                intent.putExtra("group_role", groupRole);
                startActivity(intent);
            }
            break;
            case R.id.relativeSuggestToFollow: {
                Intent intent = new Intent(ActivityGroupAdminSettings.this, ActivityGropuFollowSuggestToUser.class);
                intent.putExtra("group_id", groupId);
                intent.putExtra("group_name", groupName);
                startActivity(intent);
            }
            break;
            case R.id.txtMemberAccess: {
                // Members' rights, per-module rights and removing members.
                Intent intent = new Intent(ActivityGroupAdminSettings.this, ActivityGroupAllAccessList.class);
                intent.putExtra("group_id", groupId);
                intent.putExtra("group_name", groupName);
                intent.putExtra("group_role", groupRole);
                startActivity(intent);
            }
            break;
            case R.id.relativeBlockUsers: {
                Intent intent = new Intent(ActivityGroupAdminSettings.this, ActivityUserBlockList.class);
                intent.putExtra("group_id", groupId);
                intent.putExtra("group_name", groupName);
                startActivity(intent);
            }
            break;
            case R.id.relativeUserFeedBackList: {
                Intent intent = new Intent(ActivityGroupAdminSettings.this, ActivityGroupFeedBackListForAdmin.class);
                // Both the feedback list and the spam list get is_group_portfolio 0 from this
                // screen.
                intent.putExtra("is_group_portfolio", 0);
                intent.putExtra("group_id", groupId);
                intent.putExtra("group_name", groupName);
                startActivity(intent);
            }
            break;
            case R.id.relativeSpamFeedList: {
                Intent intent = new Intent(ActivityGroupAdminSettings.this, ActivitySpamableFeedListForAdmin.class);
                intent.putExtra("is_group_portfolio", 0);
                intent.putExtra("group_id", groupId);
                intent.putExtra("group_name", groupName);
                intent.putExtra("group_role", groupRole);
                startActivity(intent);
            }
            break;
            case R.id.relativeDisableEnableGroup: {
                // A flag of 0 shows prompt 862 and any other value shows 861. The button texts
                // 327/328 and action code 1 are the same in both branches, so either answer comes
                // back to DialogConfirmationClickAction as code 1.
                if (groupDisabledFlag == 0)
                    Utils.DialogForConfirmationRequest(ActivityGroupAdminSettings.this, 0, "",
                            Appconstant.localLanguageList.get(862, ""),
                            Appconstant.localLanguageList.get(327, ""),
                            Appconstant.localLanguageList.get(328, ""),
                            1, dialogListener);
                else
                    Utils.DialogForConfirmationRequest(ActivityGroupAdminSettings.this, 0, "",
                            Appconstant.localLanguageList.get(861, ""),
                            Appconstant.localLanguageList.get(327, ""),
                            Appconstant.localLanguageList.get(328, ""),
                            1, dialogListener);
            }
            break;
            case R.id.relativeGroupWiseRelation: {
                Intent intent = new Intent(ActivityGroupAdminSettings.this, ActivityGroupWiseUserProfile.class);
                intent.putExtra("group_id", groupId);
                intent.putExtra("group_name", groupName);
                // The identity read from the strUserIdentity extra is passed on under the key
                // strGroupWiseUserProfile.
                intent.putExtra("strGroupWiseUserProfile", userIdentity);
                startActivity(intent);
            }
            break;
            case R.id.relativeEditGroupInfo: {
                Intent intent = new Intent(ActivityGroupAdminSettings.this, ActivityEditGroupAllDetails.class);
                intent.putExtra("group_id", groupId);
                intent.putExtra("group_name", groupName);
                // The fixed value "normal" is sent as type to the edit screen.
                intent.putExtra("type", "normal");
                startActivity(intent);
            }
            break;
            case R.id.relativeRulesRegulation: {
                Intent intent = new Intent(ActivityGroupAdminSettings.this, ActivityGroupRulesRegulationList.class);
                intent.putExtra("group_id", groupId);
                intent.putExtra("group_name", groupName);
                intent.putExtra("group_role", groupRole);
                startActivity(intent);
            }
            break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The toolbar's up button behaves like the back button; any other item goes to the default
        // handling.
        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        // Only calls the superclass; this screen has nothing of its own to release.
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Exit animation paired with the one set in onCreate.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }


    // callback of the confirmation dialog; action code 1 toggles the group's disabled state
    @Override
    public void DialogConfirmationClickAction(boolean b, int actionCode) {
        // Acts only on action code 1 with a confirming answer; a cancel, or any other code, leaves
        // the state unchanged.
        if (actionCode == 1) {
            if (b) {
                // Without a network a toast is shown and no request is sent, so the progress
                // dialog never appears.
                if (Utils.isNetworkAvailable(ActivityGroupAdminSettings.this)) {
                    Utils.hideKeyboard(ActivityGroupAdminSettings.this);
                    Utils.ShowProgressDialog(ActivityGroupAdminSettings.this, Appconstant.localLanguageList.get(950, ""));
                    QuasabexAPI quasabexAPI = APIclient.getClient().create(QuasabexAPI.class);
                    // The key is plain string concatenation before Utils.calculateHeader
                    // transforms it; for example, user "u7", token "abc", language "en" and group
                    // 42 give "u7abcen42".
                    String requestClientKey = userId + accessToken + languageCode + groupId;
                    String sendRequestClientKey = Utils.calculateHeader(requestClientKey);
                    // The same endpoint is called whatever the current flag is; the new state
                    // comes from the status field of the reply.
                    Call<DataGroupFlag> call = quasabexAPI.DisableGroup(sendRequestClientKey, userId, accessToken, languageCode, groupId);
                    call.enqueue(new Callback<DataGroupFlag>() {
                        @Override
                        public void onResponse(Call<DataGroupFlag> call, Response<DataGroupFlag> response) {
                            // The progress dialog is hidden before the reply is read, so it closes
                            // for every response, successful or not.
                            Utils.HideProgressDialog();
                            // Any exception while reading the body is printed and caught, leaving
                            // the label and flag as they were.
                            try {
                                // A non-2xx response changes nothing and shows no message.
                                if (response.isSuccessful()) {
                                    if (response.body().getMsgcode() == 1) {
                                        // Storing the server's status means the next click on the
                                        // row picks its prompt from the new state.
                                        groupDisabledFlag = response.body().getStatus();
                                        if (groupDisabledFlag == 1) {
                                            disableEnableGroupLabel.setText(Appconstant.localLanguageList.get(691, ""));
                                            disableEnableGroupLabel.setTextColor(getResources().getColor(R.color.color_enable));
                                        } else {
                                            disableEnableGroupLabel.setText(Appconstant.localLanguageList.get(692, ""));
                                            disableEnableGroupLabel.setTextColor(getResources().getColor(R.color.color_disable));
                                        }
                                        // The server's message is shown after the label is
                                        // redrawn; the "" prefix turns a null message into the
                                        // text "null" instead of passing null.
                                        Utils.showToastShort("" + response.body().getMessage(), ActivityGroupAdminSettings.this);
                                    } else if (response.body().getMsgcode() == 0) {
                                        Utils.showToastShort("" + response.body().getMessage(), ActivityGroupAdminSettings.this);
                                    } else if (response.body().getMsgcode() == 99) {
                                        // nothing to do for this code
                                    } else if (response.body().getMsgcode() == 100) {
                                        // Code 100 shows the server's message, clears every value
                                        // in this preferences file (including user id and token),
                                        // closes this screen and restarts at the splash screen.
                                        Utils.showToastShort(response.body().getMessage(), ActivityGroupAdminSettings.this);

                                        preferences.edit().clear().apply();
                                        finish();

                                        Intent intent = new Intent(ActivityGroupAdminSettings.this, SplashScreenActivity.class);
                                        // NEW_TASK with CLEAR_TASK removes the existing back
                                        // stack, so pressing back from the splash screen cannot
                                        // return here.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<DataGroupFlag> call, Throwable t) {
                            // On failure the dialog is hidden as well; the error is logged only
                            // when the call was not cancelled.
                            Utils.HideProgressDialog();
                            if (!call.isCanceled()) {
                                t.printStackTrace();
                            }
                        }
                    });
                } else {
                    // Tells the user there is no internet; the flag and label stay as they were.
                    Utils.showToastShortForNoInternet(ActivityGroupAdminSettings.this);
                }
            }
        }
    }
}
