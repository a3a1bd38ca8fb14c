/*
 * Shows a two-field rule editor whose save button checks the input, then sends the title,
 * description, rule id and group id together with the user's stored credentials. It closes with
 * RESULT_OK once the server accepts the rule. onCreate decides the mode: an edit fills the fields
 * and ruleId from the passed rule, otherwise ruleId stays 0. The credentials and language code
 * come from the app's private preferences. The request runs asynchronously through the shared API
 * client under a progress dialog that both callbacks hide.
 */
package com.quasabex.startupWeb.group;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quasabex.startupWeb.R;

import model.SimpleMsgModel;
import model.group.DataGroupRulesRegulation;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;
import util.Utils;

/**
 * An admin writes a new group rule ("type" add) or changes one ("type" edit, with the rule as
 * "model"): title and description go to the one create/edit route, rule id 0 meaning a new rule.
 * A saved rule returns RESULT_OK so that the rules list reloads.
 */
public class ActivityGroupRulesRegulationAddEdit extends AppCompatActivity implements View.OnClickListener {

    private EditText titleEdit, descEdit;
    /**
     * Read from startweb_local_pref in onCreate; x and en are the fallbacks when those keys are
     * absent.
     */
    private String userId = "", accessToken = "", langCode = "";
    /**
     * ruleId stays 0 unless a rule to edit is passed; groupId comes from group_id and is 0 when
     * that extra is absent.
     */
    private int groupId = 0, ruleId = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        setContentView(R.layout.activity_group_rules_regulation_add_edit);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        titleEdit = findViewById(R.id.edtRuleTitle);
        descEdit = findViewById(R.id.edtRuleDesc);
        TextView saveText = findViewById(R.id.txtSave);
        // The save label comes from the localized text list; its clicks reach onClick, which
        // ignores every other view.
        saveText.setText(Appconstant.localLanguageList.get(146, ""));
        saveText.setOnClickListener(this);

        Bundle extras = getIntent().getExtras();
        // Without extras there is no group to save the rule to, so the screen closes before the
        // preferences are read.
        if (extras == null) {
            finish();
            return;
        }
        groupId = extras.getInt("group_id");
        // The list's create label heads a new rule; an edited rule is headed by its own title.
        getSupportActionBar().setTitle(Appconstant.localLanguageList.get(1295, ""));
        // Any other type, including none, leaves the screen in add mode, because equalsIgnoreCase
        // on null is false.
        if ("edit".equalsIgnoreCase(extras.getString("type"))) {
            // The model must be a GroupRulesList; its id is sent later so that the server changes
            // that rule instead of adding a new one.
            DataGroupRulesRegulation.GroupRulesList rule = (DataGroupRulesRegulation.GroupRulesList) extras.getSerializable("model");
            ruleId = rule.getRuleId();
            titleEdit.setText(rule.getTitle());
            descEdit.setText(rule.getShortDesc());
            getSupportActionBar().setTitle(rule.getTitle());
        }

        SharedPreferences prefs = getApplicationContext().getSharedPreferences("startweb_local_pref", MODE_PRIVATE);
        userId = prefs.getString("extra_user_id", "x");
        accessToken = prefs.getString("extra_access_token", "x");
        langCode = prefs.getString("extra_current_lngcode", "en");
    }

    @Override
    public void onClick(View v) {
        // Only the save label is handled here.
        if (v.getId() != R.id.txtSave) {
            return;
        }
        // Both values are trimmed, so text made only of spaces counts as empty and surrounding
        // spaces are not sent.
        String title = titleEdit.getText().toString().trim();
        String desc = descEdit.getText().toString().trim();
        // A rule needs both its title and its text; the first one missing is named.
        if (title.isEmpty()) {
            titleEdit.setError(getString(R.string.group_rule_title_required));
            return;
        }
        if (desc.isEmpty()) {
            descEdit.setError(getString(R.string.group_rule_desc_required));
            return;
        }
        // The connection is checked after the fields, so input errors show even offline; without a
        // connection no dialog or request starts.
        if (!Utils.isNetworkAvailable(this)) {
            Utils.showToastShortForNoInternet(this);
            return;
        }
        Utils.hideKeyboard(this);
        // The ints join the header string as decimal digits: with ruleId 0 and groupId 12 the
        // string ends in 012.
        Utils.ShowProgressDialog(this, Appconstant.localLanguageList.get(950, ""));
        // The hash covers the values in the order they are sent.
        APIclient.getClient().create(QuasabexAPI.class).CreateRulesRegulation(
                Utils.calculateHeader(userId + accessToken + title + desc + ruleId + groupId),
                userId, accessToken, langCode, title, desc, ruleId, groupId)
                .enqueue(new Callback<SimpleMsgModel>() {
                    @Override
                    public void onResponse(Call<SimpleMsgModel> call, Response<SimpleMsgModel> response) {
                        // The dialog is hidden first, so every outcome closes it.
                        Utils.HideProgressDialog();
                        // An HTTP error or an empty body gives the generic error toast, and the
                        // form stays open with its input.
                        if (!response.isSuccessful() || response.body() == null) {
                            Utils.showToastShortForErrorOccured(ActivityGroupRulesRegulationAddEdit.this);
                            return;
                        }
                        // The server's message is shown whatever its code. Only msgcode 1 counts
                        // as saved; any other code leaves the form open for another try.
                        Utils.showToastShort("" + response.body().getMessage(), ActivityGroupRulesRegulationAddEdit.this);
                        if (response.body().getMsgcode() == 1) {
                            setResult(RESULT_OK);
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(Call<SimpleMsgModel> call, Throwable t) {
                        // A transport failure is reported like an HTTP error, and the input is
                        // kept.
                        Utils.HideProgressDialog();
                        Utils.showToastShortForErrorOccured(ActivityGroupRulesRegulationAddEdit.this);
                    }
                });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow acts as back, so it leaves without saving and without setting a result.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // Runs on every pause, so the closing animation pair also plays when leaving with a
        // result.
        super.onPause();
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }
}
