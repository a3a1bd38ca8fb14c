/*
 * Takes a group id string, a name and a type from the extras, then asks Utils to check group
 * membership when the type is "group", or portfolio following for any other type. Without a
 * network connection it shows a dialog with id 0, and a confirming click there runs the same check
 * again through DialogClickAction. When the activity is restarted after being stopped, it reloads
 * the localized strings if the cache is empty and moves on to MainActivity, closing itself. A
 * back-to-dashboard click relaunches the splash screen.
 */
package com.quasabex.startupWeb.allother;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;

import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.appDashboard.MainActivity;

import database.SqliteDB;

import listener.ServerDialogListner;

import util.Appconstant;
import util.Utils;

public class ActivityDummyCheckUserExistInGroupAppSite extends AppCompatActivity implements View.OnClickListener, ServerDialogListner {

    /**
     * Set to this activity so that the no-internet dialog reports its clicks back to
     * DialogClickAction.
     */
    private ServerDialogListner dialogListener;

    private SharedPreferences pref;
    private String userId = "";
    private String accessToken = "";
    private String langCode = "";
    private SqliteDB database;
    private String groupName = "";
    private int groupId = 0;
    private String type = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        setContentView(R.layout.activity_dummy_check_user_exit_community_appsite);

        dialogListener = this;
        database = SqliteDB.getInstance(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            try {
                // Integer.parseInt throws NumberFormatException both for a non-numeric id and for
                // a missing one (null), so either case closes the screen at once.
                groupId = Integer.parseInt(bundle.getString("group_id"));
                groupName = bundle.getString("group_name");
                type = bundle.getString("type");
            } catch (NumberFormatException nfe) {
                finish();
                return;
            }

            pref = getApplicationContext().getSharedPreferences("startweb_local_pref", MODE_PRIVATE);
            userId = pref.getString("extra_user_id", "x");
            accessToken = pref.getString("extra_access_token", "x");
            langCode = pref.getString("extra_current_lngcode", "en");

            if (Utils.isNetworkAvailable(ActivityDummyCheckUserExistInGroupAppSite.this)) {


                // The match ignores case, and any type other than "group" is treated as a
                // portfolio check.
                if (type.equalsIgnoreCase("group")) {
                    Utils.CheckUserExistinGroup(groupId, groupName, ActivityDummyCheckUserExistInGroupAppSite.this, userId, accessToken, langCode);
                } else {
                    Utils.CheckFollowerExistinPortfolio(ActivityDummyCheckUserExistInGroupAppSite.this, userId, accessToken, langCode, groupId, groupName);
                }
            } else {
                Utils.DialogForNoInternetConnected(ActivityDummyCheckUserExistInGroupAppSite.this, 0, dialogListener);

            }

        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        switch (id) {
            // This screen is closed first, then the app is reopened from the splash screen.
            case R.id.txtBackToDashboard:
                finish();
                Intent intent = new Intent(ActivityDummyCheckUserExistInGroupAppSite.this, SplashScreenActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar home button behaves like the system back button.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void DialogClickAction(int ID, boolean click) {
        // Only dialog id 0 with a positive click retries. It follows the same branch as onCreate,
        // so it shows the dialog again if the device is still offline.
        if (ID == 0) {
            if (click) {
                if (Utils.isNetworkAvailable(ActivityDummyCheckUserExistInGroupAppSite.this)) {
                    if (type.equalsIgnoreCase("group")) {
                        Utils.CheckUserExistinGroup(groupId, groupName, ActivityDummyCheckUserExistInGroupAppSite.this, userId, accessToken, langCode);
                    } else {
                        Utils.CheckFollowerExistinPortfolio(ActivityDummyCheckUserExistInGroupAppSite.this, userId, accessToken, langCode, groupId, groupName);
                    }
                } else {
                    Utils.DialogForNoInternetConnected(ActivityDummyCheckUserExistInGroupAppSite.this, 0, dialogListener);

                }
            }
        }
    }

    /**
     * Runs when this activity comes back to the foreground after being stopped. The string cache
     * is refilled first because MainActivity is started next with "_from" set to "splash". Passing
     * 0,0 to overridePendingTransition turns off the transition animation.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (Appconstant.localLanguageList.size() <= 0) {
            Appconstant.localLanguageList.clear();
            try {
                Cursor languageCursor = database.ShowTableLngStrList();
                if (languageCursor.getCount() > 0) {
                    languageCursor.moveToFirst();
                    while (!languageCursor.isAfterLast()) {
                        Appconstant.localLanguageList.put(languageCursor.getInt(0), languageCursor.getString(1));
                        languageCursor.moveToNext();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("_from", "splash");
        startActivity(intent);
        overridePendingTransition(0,0);
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Uses the reverse of the opening animation pair from onCreate.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }
}
