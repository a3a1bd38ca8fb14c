/*
 * Fills three text views from the rule passed in the intent, with no network call. It closes at
 * once when there are no extras.
 */
package com.quasabex.startupWeb.group;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.quasabex.startupWeb.R;

import model.group.DataGroupRulesRegulation;

import util.Utils;

/**
 * One group rule read in full: its title, its text and when it was last changed, under the
 * group's name. The list passes the rule it shows as "model".
 */
public class ActivityGroupRulesRegulationDetailView extends AppCompatActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        setContentView(R.layout.activity_group_rules_regulation_detail_view);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            finish();
            return;
        }
        // The toolbar shows the group name, while the editor heads an edited rule with the rule's
        // own title.
        getSupportActionBar().setTitle(extras.getString("group_name"));
        // The model must be a GroupRulesList; its updated Unix date is turned into relative time
        // for the third line.
        DataGroupRulesRegulation.GroupRulesList rule = (DataGroupRulesRegulation.GroupRulesList) extras.getSerializable("model");
        ((TextView) findViewById(R.id.txtRuleTitle)).setText(rule.getTitle());
        ((TextView) findViewById(R.id.txtRuleDesc)).setText(rule.getShortDesc());
        ((TextView) findViewById(R.id.txtRuleDate)).setText(Utils.fetchRelativeDateTime(rule.getUpdatedUnixDate()));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow acts as back and returns to the list.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // Plays the closing animation pair that mirrors the one in onCreate.
        super.onPause();
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }
}
