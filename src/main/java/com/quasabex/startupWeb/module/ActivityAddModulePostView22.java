/*
 * Collects the first step of a design-22 poll, then hands off to the question screen. onCreate
 * reads the session from shared preferences and the module details from the extras, then
 * loadModuleHint fills in the field hints and the keyhash chips. The two Calendar fields are
 * shared: the date pickers change them, showDates displays them, and goToQuestions turns them into
 * whole-day unix seconds. keyhashList is shared by the chip adapter, the toggle listener and
 * keyhashJson. goToQuestions validates the input and starts the question screen for a result, and
 * onActivityResult passes RESULT_OK back to the caller.
 */
package com.quasabex.startupWeb.module;

import adapter.module.ChipModulePostKeyhashAdapter;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.allother.SplashScreenActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import model.module.DataGroupModulePostDetails;
import model.module.DataLocalForSavePoll;
import model.module.ModuleHintModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;
import util.Utils;

/**
 * First step of creating a poll or quiz in a design-22 module: title, description, when the
 * results are shown, start and end date, how many questions, keyhashes and the notification
 * choice. Next hands all of it to ActivityAddModulePostView22AddQuestions, which takes the
 * questions and saves the poll; its RESULT_OK is passed back to the module list.
 */
public class ActivityAddModulePostView22 extends AppCompatActivity implements View.OnClickListener {

    /**
     * Used only to recognise the question screen's reply in onActivityResult.
     */
    private static final int questionsRequestCode = 2201;

    /**
     * Bundle.getInt gives 0 for any missing key, so these ids stay 0 unless the extras carry them.
     * dataId is read only for edits.
     */
    private int moduleId = 0, groupId = 0, isGroupPortfolio = 0, moduleCatModuleId = 0, screenDesignViewId = 0, dataId = 0;
    /**
     * Changed only by the notification radio group's listener. It stays 0 when that group is
     * hidden for portfolio posts.
     */
    private int notifyFlag = 0;
    private String userId = "", accessToken = "", langCode = "", moduleDesignId = "", postType = "";
    /** The result type values are the ones ActivityModuleScreenDesignViewDetails22 reads back. */
    private String pollType = "after_sended_my_poll";
    /**
     * Both start at the current moment. onCreate then moves endDate a week ahead. The pickers
     * replace only the day and keep the time of day.
     */
    private final Calendar startDate = Calendar.getInstance(), endDate = Calendar.getInstance();

    private EditText titleEdit, descEdit, questionCountEdit;
    private TextView startDateText, endDateText;
    private View loaderView, errorView;
    private final ArrayList<ModuleHintModel.ModuleKeyhashList> keyhashList = new ArrayList<>();
    private ChipModulePostKeyhashAdapter keyhashAdapter;
    private SharedPreferences prefs;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        setContentView(R.layout.activity_add_module_post_view_22);

        prefs = getApplicationContext().getSharedPreferences("startweb_local_pref", Context.MODE_PRIVATE);
        // "x" and "en" are used when no session has been stored.
        userId = prefs.getString("extra_user_id", "x");
        accessToken = prefs.getString("extra_access_token", "x");
        langCode = prefs.getString("extra_current_lngcode", "en");

        Bundle extras = getIntent().getExtras();
        // Without extras the screen closes before any view or listener is set up, so nothing below
        // runs.
        if (extras == null) {
            finish();
            return;
        }
        isGroupPortfolio = extras.getInt("is_group_portfolio");
        moduleId = extras.getInt("module_id");
        groupId = extras.getInt("group_id");
        moduleCatModuleId = extras.getInt("module_cat_module_id");
        screenDesignViewId = extras.getInt("screen_design_view_id");
        // getString returns null for a missing key. A null postType makes the equalsIgnoreCase
        // check below false, so it is treated as a new post.
        moduleDesignId = extras.getString("module_design_id");
        postType = extras.getString("post_type");

        ((TextView) findViewById(R.id.txtHeader)).setText(extras.getString("module_name"));
        titleEdit = findViewById(R.id.edtPollTitle);
        descEdit = findViewById(R.id.edtPollDesc);
        questionCountEdit = findViewById(R.id.edtQuestionCount);
        startDateText = findViewById(R.id.txtStartDate);
        endDateText = findViewById(R.id.txtEndDate);
        loaderView = findViewById(R.id.relative_loader);
        errorView = findViewById(R.id.relative_error);

        // An edit starts from the poll's stored title and description, and saves under its id.
        if ("edit".equalsIgnoreCase(postType)) {
            dataId = extras.getInt("data_id");
            DataGroupModulePostDetails.FeedDetail feedDetail = (DataGroupModulePostDetails.FeedDetail) extras.getSerializable("post_detail_model");
            // Only the title and description are refilled. The dates, result type, question count
            // and keyhashes start from their defaults even in an edit.
            if (feedDetail != null) {
                titleEdit.setText(feedDetail.getTitle());
                descEdit.setText(feedDetail.getText_one());
            }
        }

        // A poll runs from today for a week unless the dates are changed.
        endDate.add(Calendar.DAY_OF_MONTH, 7);
        // Runs after the date views are found, and shows the default week range before the user
        // picks anything.
        showDates();

        ((RadioGroup) findViewById(R.id.radioGroupResultType)).setOnCheckedChangeListener((group, checkedId) -> {
            // Any other checked id, including the first option, maps to after_sended_my_poll.
            if (checkedId == R.id.radioAfterClose) pollType = "after_close_poll";
            else if (checkedId == R.id.radioNeverShow) pollType = "never_display_result";
            else pollType = "after_sended_my_poll";
        });
        ((TextView) findViewById(R.id.txtSendNotification)).setText(Appconstant.localLanguageList.get(1027, ""));
        ((TextView) findViewById(R.id.radioYes)).setText(Appconstant.localLanguageList.get(1028, ""));
        ((TextView) findViewById(R.id.radioNo)).setText(Appconstant.localLanguageList.get(1029, ""));
        // Portfolio posts send no notification, as in the other add screens.
        if (isGroupPortfolio == 1) {
            findViewById(R.id.txtSendNotification).setVisibility(View.GONE);
            findViewById(R.id.radioGroupSendNotification).setVisibility(View.GONE);
        }
        ((RadioGroup) findViewById(R.id.radioGroupSendNotification)).setOnCheckedChangeListener((group, checkedId) ->
                notifyFlag = checkedId == R.id.radioYes ? 1 : 0);

        // A horizontal chip row. The adapter shares keyhashList, so the toggle listener and
        // keyhashJson see the same selection flags.
        RecyclerView keyhashRecycler = findViewById(R.id.recyclerviewkeyhash);
        keyhashRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        keyhashAdapter = new ChipModulePostKeyhashAdapter(this, keyhashList);
        keyhashRecycler.setAdapter(keyhashAdapter);
        // A tap toggles a keyhash; at most ten are kept, as in the other add screens.
        keyhashAdapter.setOnItemClickListener((v, position, id) -> {
            if (position == RecyclerView.NO_POSITION) return;
            // Counts the current selections before the toggle. With ten selected, tapping an
            // unselected chip gives 10 > 9, so only the toast appears. Tapping a selected chip
            // always clears it.
            int selected = 0;
            for (ModuleHintModel.ModuleKeyhashList item : keyhashList) if (item.getIsSelected() == 1) selected++;
            if (keyhashList.get(position).getIsSelected() == 1) keyhashList.get(position).setIsSelected(0);
            else if (selected > 9) Utils.showToastShort(Appconstant.localLanguageList.get(1143, ""), this);
            else keyhashList.get(position).setIsSelected(1);
            keyhashAdapter.notifyItemChanged(position);
        });

        findViewById(R.id.imgclose).setOnClickListener(this);
        startDateText.setOnClickListener(this);
        endDateText.setOnClickListener(this);
        findViewById(R.id.btnNext).setOnClickListener(this);
        errorView.setOnClickListener(this);
        // Fetches the hints and keyhashes once on open. The error view's click runs loadContent
        // again as a retry.
        loadContent();
    }

    private void loadContent() {
        // When offline, the error view is shown without making a request, and the loader stays
        // hidden.
        if (Utils.isNetworkAvailable(this)) {
            errorView.setVisibility(View.GONE);
            loaderView.setVisibility(View.VISIBLE);
            loadModuleHint();
        } else {
            showError(Appconstant.localLanguageList.get(191, ""));
        }
    }

    private void showError(String message) {
        ((TextView) findViewById(R.id.txtDesc)).setText(message);
        ((TextView) findViewById(R.id.txtTapToRetry)).setText(Appconstant.localLanguageList.get(197, ""));
        errorView.setVisibility(View.VISIBLE);
    }

    /** The module's hints label the title and description, and its keyhashes become the chips. */
    private void loadModuleHint() {
        QuasabexAPI service = APIclient.getClient().create(QuasabexAPI.class);
        // The header is hashed from userId, accessToken, moduleCatModuleId and langCode in that
        // order. The query arguments pass langCode before moduleCatModuleId.
        service.GetModuleHint(Utils.calculateHeader(userId + accessToken + moduleCatModuleId + langCode), userId, accessToken, langCode, moduleCatModuleId)
                .enqueue(new Callback<ModuleHintModel>() {
                    @Override
                    public void onResponse(Call<ModuleHintModel> call, Response<ModuleHintModel> response) {
                        // The loader is hidden before the reply is checked, so every outcome below
                        // starts with it gone.
                        loaderView.setVisibility(View.GONE);
                        if (!response.isSuccessful() || response.body() == null) {
                            showError(Appconstant.localLanguageList.get(193, ""));
                            return;
                        }
                        ModuleHintModel body = response.body();
                        if (body.getMsgcode() == 1) {
                            // Both hints are read by index, so the list needs at least two
                            // entries. With one entry, both fields keep their layout hints.
                            if (body.getModuleHintList() != null && body.getModuleHintList().size() > 1) {
                                titleEdit.setHint(body.getModuleHintList().get(0).getHintText().trim());
                                descEdit.setHint(body.getModuleHintList().get(1).getHintText().trim());
                            }
                            if (body.getModuleKeyhashList() != null) {
                                // Replaces the chips rather than adding to them, so a retry does
                                // not duplicate them. Earlier selections are reset to the flags in
                                // the reply.
                                keyhashList.clear();
                                keyhashList.addAll(body.getModuleKeyhashList());
                                keyhashAdapter.notifyDataSetChanged();
                            }
                        } else if (body.getMsgcode() == 0) {
                            showError(body.getMessage());
                        } else if (body.getMsgcode() == 99) {
                            Utils.UserPrefLogout(getApplicationContext());
                        } else if (body.getMsgcode() == 100) {
                            Utils.showToastShort(body.getMessage(), ActivityAddModulePostView22.this);
                            prefs.edit().clear().apply();
                            finish();
                            Intent intent = new Intent(ActivityAddModulePostView22.this, SplashScreenActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onFailure(Call<ModuleHintModel> call, Throwable t) {
                        loaderView.setVisibility(View.GONE);
                        // A cancelled call ends quietly without showing the error view.
                        if (!call.isCanceled()) showError(Appconstant.localLanguageList.get(193, ""));
                    }
                });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.imgclose) {
            onBackPressed();
        } else if (id == R.id.txtStartDate) {
            pickDate(startDate);
        } else if (id == R.id.txtEndDate) {
            pickDate(endDate);
        } else if (id == R.id.btnNext) {
            goToQuestions();
        } else if (id == R.id.relative_error) {
            loadContent();
        }
    }

    private void pickDate(Calendar date) {
        new DatePickerDialog(this, (picker, year, month, day) -> {
            // DatePickerDialog months are zero-based, as Calendar's are, so the values are passed
            // straight through. The two dates are not checked against each other until Next is
            // pressed.
            date.set(year, month, day);
            showDates();
        }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void showDates() {
        // Locale.US keeps the month abbreviation in English whatever the device language is.
        SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
        startDateText.setText(format.format(startDate.getTime()));
        endDateText.setText(format.format(endDate.getTime()));
    }

    /**
     * Checks the first step and opens the question pager with one empty question per count. The
     * dates go on as unix seconds: the start day from its midnight, the end day to its last second.
     */
    private void goToQuestions() {
        String title = titleEdit.getText().toString().trim();
        int questionCount = 0;
        try {
            // An empty or non-numeric entry such as "abc" leaves questionCount at 0, which the
            // count check then rejects.
            questionCount = Integer.parseInt(questionCountEdit.getText().toString().trim());
        } catch (NumberFormatException e) {
            // An empty or unreadable count is caught by the check below.
        }
        // Clones are used so that moving to the day's edges does not change the stored picker
        // values. Milliseconds are left as they are, but the later division by 1000 drops them.
        Calendar start = (Calendar) startDate.clone(), end = (Calendar) endDate.clone();
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        end.set(Calendar.HOUR_OF_DAY, 23);
        end.set(Calendar.MINUTE, 59);
        end.set(Calendar.SECOND, 59);

        // The checks run in order (title, count, dates), and the first one that fails shows its
        // toast and stops. The same day as start and end passes, because 23:59:59 is not before
        // 00:00:00.
        if (title.isEmpty()) {
            Utils.showToastShort(getString(R.string.module_poll_title_needed), this);
            return;
        }
        if (questionCount < 1) {
            Utils.showToastShort(getString(R.string.module_poll_question_needed), this);
            return;
        }
        if (end.before(start)) {
            Utils.showToastShort(getString(R.string.module_poll_end_before_start), this);
            return;
        }

        ArrayList<DataLocalForSavePoll> questions = new ArrayList<>();
        // Creates one blank question with an empty option list per count. For example, a count of
        // 3 gives three blanks for the question screen to fill.
        for (int i = 0; i < questionCount; i++) {
            questions.add(new DataLocalForSavePoll("", new ArrayList<>()));
        }

        Intent intent = new Intent(this, ActivityAddModulePostView22AddQuestions.class);
        intent.putExtra("arr_model", questions);
        intent.putExtra("post_type", postType);
        intent.putExtra("data_id", dataId);
        intent.putExtra("module_id", moduleId);
        intent.putExtra("screen_design_view_id", screenDesignViewId);
        intent.putExtra("module_design_id", moduleDesignId);
        intent.putExtra("module_cat_module_id", moduleCatModuleId);
        intent.putExtra("Stredt1", title);
        intent.putExtra("Stredt2", descEdit.getText().toString().trim());
        // This step always sends 0 here.
        intent.putExtra("isOnlyMe", 0);
        intent.putExtra("isSendNotification", notifyFlag);
        intent.putExtra("is_group_portfolio", isGroupPortfolio);
        intent.putExtra("group_id", groupId);
        intent.putExtra("strPollType", pollType);
        // Both dates are sent as strings of whole unix seconds, because getTimeInMillis is divided
        // by 1000 with integer truncation.
        intent.putExtra("strStartDate", String.valueOf(start.getTimeInMillis() / 1000));
        intent.putExtra("strEndDate", String.valueOf(end.getTimeInMillis() / 1000));
        // The value is "" when no keyhash chip is selected.
        intent.putExtra("jsonString", keyhashJson());
        startActivityForResult(intent, questionsRequestCode);
    }

    /**
     * The chosen keyhashes in the shape the add screens send, {"key_hash":[{"keyhashId",
     * "keyhash", "is_verify"}]}, or "" when none is chosen.
     */
    private String keyhashJson() {
        // Only chips flagged 1 are included. A JSONException gives "" after the stack trace is
        // printed.
        JSONArray array = new JSONArray();
        try {
            for (ModuleHintModel.ModuleKeyhashList item : keyhashList) {
                if (item.getIsSelected() == 1) {
                    JSONObject json = new JSONObject();
                    json.put("keyhashId", item.getKeyHashId());
                    json.put("keyhash", item.getKeyHash());
                    json.put("is_verify", item.getIsVerify());
                    array.put(json);
                }
            }
            return array.length() == 0 ? "" : new JSONObject().put("key_hash", array).toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A saved poll closes this step too, and the list that opened it reloads on RESULT_OK.
        if (requestCode == questionsRequestCode && resultCode == RESULT_OK) {
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // The screen finishes without calling setResult, so the caller receives RESULT_CANCELED.
        Utils.hideKeyboard(this);
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Applies the closing animation pair, which mirrors the one set in onCreate.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }
}
