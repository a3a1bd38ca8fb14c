/*
 * Shows a single group's header after a follow or join step, reading the group's serialized detail
 * object and id from the launching intent and binding its logo, name, location, short description
 * and verified badge. All labels come from the static language map in Appconstant, which is filled
 * from SQLite the first time any screen finds it empty. Tapping the connect text shows a toast and
 * leaves through onBackPressed, which always restarts MainActivity in a fresh task.
 */
package com.quasabex.startupWeb.group;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.appDashboard.MainActivity;

import customclass.GlideApp;

import database.SqliteDB;

import model.group.DataGropuFullDetailModelForJoin;

import util.Appconstant;
import util.Utils;

public class ActivityGroupFollowScreen2 extends AppCompatActivity implements View.OnClickListener
{
    private ImageView groupIcon,verifiedBadge;
    private TextView groupName,groupLocation,congratulationTitle,congratulationText,connectText,otherText,groupShortDesc;

    private String userId = "", accessToken = "", langCode = "";
    private int groupId = 0;
    private SqliteDB db;
    private SharedPreferences prefs;
    private DataGropuFullDetailModelForJoin.GroupDetail groupDetail = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        setContentView(R.layout.activity_group_follow_screen_two);
        db = SqliteDB.getInstance(this);

        // The language map is static and shared across screens, so it is loaded only when empty;
        // each cursor row maps column 0 (int key) to column 1 (text). Any failure is printed and
        // the screen continues, leaving lookups to return their "" defaults.
        if (Appconstant.localLanguageList.size() <= 0)
        {
            Appconstant.localLanguageList.clear();
            try
            {
                Cursor cursor = db.ShowTableLngStrList();
                if (cursor.getCount() > 0)
                {
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast())
                    {
                        Appconstant.localLanguageList.put(cursor.getInt(0), cursor.getString(1));
                        cursor.moveToNext();
                    }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        prefs = getSharedPreferences("startweb_local_pref", MODE_PRIVATE);
        userId = prefs.getString("extra_user_id", "x");
        accessToken = prefs.getString("extra_access_token", "x");
        langCode = prefs.getString("extra_current_lngcode", "en");

        // Without extras nothing is bound and the screen closes straight away.
        Bundle extras = getIntent().getExtras();
        if (extras != null)
        {
            groupDetail = (DataGropuFullDetailModelForJoin.GroupDetail)extras.getSerializable("model");
            groupId = extras.getInt("group_id");

            groupIcon=(ImageView)findViewById(R.id.imgGroupIcon);
            verifiedBadge=(ImageView)findViewById(R.id.imgGropuVerifiy);
            groupName=(TextView)findViewById(R.id.txtGroupName);
            groupLocation=(TextView)findViewById(R.id.txtGroupstateCity);
            congratulationTitle=(TextView)findViewById(R.id.txtCongratulation);
            congratulationText=(TextView)findViewById(R.id.txtCongratulationText);
            connectText=(TextView)findViewById(R.id.txtConnect);
            otherText=(TextView)findViewById(R.id.txtOtherText);
            groupShortDesc = (TextView) findViewById(R.id.txtGroupShortDesc);

            // Labels are fetched by numeric key with "" as the default, so a key missing from the
            // map leaves its label blank instead of failing.
            congratulationTitle.setText(Appconstant.localLanguageList.get(905, ""));
            congratulationText.setText(Appconstant.localLanguageList.get(906, ""));
            connectText.setText(Appconstant.localLanguageList.get(907, ""));
            otherText.setText(Appconstant.localLanguageList.get(908, ""));

            groupIcon.setOnClickListener(this);
            connectText.setOnClickListener(this);
            // The same drawable is used as placeholder, error and fallback, so a null, missing or
            // failing logo URL still shows the default community image.
            GlideApp.with(this).load(groupDetail.getGroupLogo()).placeholder(R.drawable.img_default_community).error(R.drawable.img_default_community).fallback(R.drawable.img_default_community).into(groupIcon);

            groupName.setText(groupDetail.getGroupName());

            // Joined with " - ", for example "Austin - Texas - USA"; a null part is printed as
            // "null" by string concatenation.
            groupLocation.setText(groupDetail.getCityName()+" - "+groupDetail.getStateName()+" - "+groupDetail.getCountryName());
            groupShortDesc.setText(groupDetail.getShortDesc());

            // Only the value 1 shows the badge; any other value hides it with GONE, so it takes no
            // layout space.
            if(groupDetail.getIsVerify()==1)
            {
                verifiedBadge.setVisibility(View.VISIBLE);
            }
            else
            {
                verifiedBadge.setVisibility(View.GONE);
            }

        }
        else
        {
            finish();
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.txtConnect:
            {
                // With a network the toast is shown and navigation goes through onBackPressed to
                // the main screen; without one, a no-internet toast appears and the screen stays.
                if(Utils.isNetworkAvailable(this))
                {
                    Utils.showToastShort(Appconstant.localLanguageList.get(1031,""),this);
                    onBackPressed();
                }
                else
                    Utils.showToastShortForNoInternet(this);
                break;
            }
        }
    }

    @Override
    public void onBackPressed()
    {
        // Back never returns to the previous screen: NEW_TASK with CLEAR_TASK replaces the whole
        // task with a new MainActivity, given "_from" = "splash", and finish removes this screen.
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("_from","splash");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
