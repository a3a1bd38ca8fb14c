/*
 * Android screen that pages through a list of poll questions handed over by the caller, then
 * uploads them with the rest of the post's settings as one multipart request. onCreate reads the
 * intent extras and stored login values, loads the shared language string table if it is still
 * empty, and binds the questions to a ViewPager adapter. The adapter's item click either moves to
 * the next page (tag 0) or serializes every question into questionJson and calls sendModulePost
 * (tag 1). sendModulePost builds one request part per field and enqueues the call, and the
 * server's msgcode decides whether the screen closes with RESULT_OK, shows a message, logs out or
 * restarts at the splash screen. Snackbar retry actions return through SnakeBarClickAction and
 * call sendModulePost again.
 */
package com.quasabex.startupWeb.module;

import adapter.module.designID22.AdapterModuleDesignView22AddQuestion;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.allother.SplashScreenActivity;

import database.SqliteDB;

import java.io.File;
import java.util.ArrayList;

import listener.SnakeBarActionListner;

import model.SaveHashModel;
import model.localModelData.DataLocalForLikeCommentView;
import model.localModelData.DataLocalForThreeDotDialog;
import model.module.DataLocalForSavePoll;

import okhttp3.MediaType;
import okhttp3.RequestBody;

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

public class ActivityAddModulePostView22AddQuestions extends AppCompatActivity implements View.OnClickListener, SnakeBarActionListner {

    private String questionData = "";
    private String answerData = "";
    /**
     * Holds this activity so the snackbar helpers can route their action button back to
     * SnakeBarClickAction.
     */
    SnakeBarActionListner snackBarListener;
    /**
     * Both start as empty objects; questionJson is rebuilt on each submit and extraJson comes from
     * the "jsonString" extra, and sendModulePost sends no part for an object that is still empty.
     */
    private JSONObject questionJson, extraJson;

    /**
     * Updated as pages scroll; the click handler declares its own local of the same name instead
     * of reading this field.
     */
    DataLocalForSavePoll currentQuestion;

    private ViewPager viewPager;
    private ImageView closeImage;

    private TextView questionText, countText;
    private Call<SaveHashModel> saveCall;

    private SqliteDB sqliteDb;

    /**
     * Replaced by the "arr_model" extra; list order is both page order and the order of questions
     * in the upload.
     */
    ArrayList<DataLocalForSavePoll> questionList = new ArrayList<>();
    private AdapterModuleDesignView22AddQuestion questionAdapter;


    private String userId = "", accessToken = "", languageCode = "";
    SharedPreferences prefs;

    private DataLocalForThreeDotDialog threeDotfrgdt = null;
    private DataLocalForLikeCommentView likeCommnetfrgdt = null;

    private String strPostText = "";

    private String moduleDesignId = "",headerSecondaryText = "";
    private int pendingId = 0, moduleId = 0,  groupId = 0, isGroupPortfolio = 0,moduleCatModuleId = 0;
    private int screenDesignViewId = 0, isOnlyMe = 0, isSendNotification = 0;

    private String strHeader1 = "", strHeader2 = "";


    private File postsDirectory;

    private String strPollType = "", strStartDate = "", strEndDate = "";

@Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Entry animation; onPause sets the matching exit pair.
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        setContentView(R.layout.activity_add_module_post_view_22_add_questions);
    sqliteDb = SqliteDB.getInstance(this);
    // The table is only read from SQLite when the shared map is empty, so later screens reuse what
    // was loaded once.
    if (Appconstant.localLanguageList.size() <= 0) {
        Appconstant.localLanguageList.clear();
        try {
            // Column 0 is the integer string key and column 1 its text; any failure is printed and
            // leaves the map partly filled or empty.
            Cursor cursor = sqliteDb.ShowTableLngStrList();
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    Appconstant.localLanguageList.put(cursor.getInt(0), cursor.getString(1));
                    cursor.moveToNext();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
        snackBarListener = this;
        extraJson = new JSONObject();
        questionJson = new JSONObject();



        viewPager = findViewById(R.id.pager);
        postsDirectory = new File(Environment.getExternalStorageDirectory(), "StartupWeb/Posts");

        closeImage = findViewById(R.id.imgclose);
        questionText = findViewById(R.id.txtHeader);
        countText = findViewById(R.id.txtCount);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            questionList = (ArrayList<DataLocalForSavePoll>) extras.getSerializable("arr_model");
            moduleId = extras.getInt("module_id");
            screenDesignViewId = extras.getInt("screen_design_view_id");
            moduleDesignId = extras.getString("module_design_id");
            moduleCatModuleId = extras.getInt("module_cat_module_id");
            strHeader1 = extras.getString("Stredt1");
            strHeader2 = extras.getString("Stredt2");
            isOnlyMe = extras.getInt("isOnlyMe");
            isSendNotification = extras.getInt("isSendNotification");
            isGroupPortfolio = extras.getInt("is_group_portfolio");
            groupId = extras.getInt("group_id");
            // The poll's id when an edit is saved (0 for a new poll), sent as data_id.
            pendingId = extras.getInt("data_id");

            strPollType = extras.getString("strPollType");
            strStartDate = extras.getString("strStartDate");
            strEndDate = extras.getString("strEndDate");

            strEndDate = extras.getString("strEndDate");

            String strJson = extras.getString("jsonString");
            // A non-empty string replaces the empty extraJson; if parsing fails, extraJson stays
            // empty and no extra part is uploaded.
            if (!strJson.equalsIgnoreCase("")) {
                try {
                    extraJson = new JSONObject(strJson);
                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }

        } else {
            finish();
        }

        questionText.setText(strHeader1);

        prefs = getApplicationContext().getSharedPreferences("startweb_local_pref", Context.MODE_PRIVATE);

        // Missing values fall back to "x" for the id and token and to "en" for the language, and
        // all three are sent with the post and folded into its header.
        userId = prefs.getString("extra_user_id", "x");
        accessToken = prefs.getString("extra_access_token", "x");
        languageCode = prefs.getString("extra_current_lngcode", "en");

        questionAdapter = new AdapterModuleDesignView22AddQuestion(ActivityAddModulePostView22AddQuestions.this, questionList);
        viewPager.setAdapter(questionAdapter);
        questionAdapter.notifyDataSetChanged();

        // A limit of size minus one keeps every question page alive instead of rebuilding it when
        // it scrolls away; with 5 questions the limit is 4. For a single question the limit is 0,
        // which ViewPager raises to its default of 1.
        viewPager.setOffscreenPageLimit(questionList.size() - 1);
        viewPager.setCurrentItem(0);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Called many times during a drag with the leftmost visible page, so the counter
                // follows the scroll; position 2 of 5 questions shows "3/5".
                currentQuestion = questionList.get(position);
                countText.setText(String.valueOf(position + 1 + "/" + questionList.size()));

            }

            @Override
            public void onPageSelected(int position) {
                invalidateOptionsMenu();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        questionAdapter.setOnItemClickListener(new AdapterModuleDesignView22AddQuestion.OnItemClickListener() {
            @Override
            public void onItemClick(final int position, int tag) {
                // Local copy for this click; it shadows the field of the same name.
                final DataLocalForSavePoll currentQuestion = questionList.get(position);

                // Tag 0 asks for the next page; on the last page ViewPager clamps the index, so
                // the pager stays put.
                if (tag == 0) {
                    if (viewPager != null)
                        viewPager.setCurrentItem(position + 1);
                } else if (tag == 1) {
                    try {
                        // A fresh object on each submit, so tapping submit twice does not add the
                        // questions a second time.
                        questionJson = new JSONObject();

                        JSONArray question_JsonArr = new JSONArray();
                        for (int ques_pos = 0; ques_pos < questionList.size(); ques_pos++) {

                            JSONObject mJsonQuestion = new JSONObject();
                            // Each question becomes an object like
                            // {"question":"Q1","url":"...","answer_list":[{"option":"A"},{"option":"B"}]},
                            // and the whole list sits under "question_list".
                            mJsonQuestion.put("question", questionList.get(ques_pos).getQuestion());
                            mJsonQuestion.put("url", questionList.get(ques_pos).getUrl());


                            JSONArray option_JsonArr = new JSONArray();
                            for (int opt_pos = 0; opt_pos < questionList.get(ques_pos).getArrAnswerList().size(); opt_pos++) {
                                JSONObject mJsonOption = new JSONObject();
                                mJsonOption.put("option", questionList.get(ques_pos).getArrAnswerList().get(opt_pos).getText());

                                option_JsonArr.put(mJsonOption);
                            }

                            mJsonQuestion.put("answer_list", option_JsonArr);
                            question_JsonArr.put(mJsonQuestion);

                        }
                        // Stored only after the loop finishes, so a JSONException partway through
                        // leaves questionJson empty and the question part is left out of the
                        // request.
                        questionJson.put("question_list", question_JsonArr);


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // The upload starts whether or not building the JSON succeeded.
                    sendModulePost();
                }


            }

        });


        closeImage.setOnClickListener(this);
    }

@Override
    public void onStart() {
        super.onStart();
    }

@Override
    public void onPause() {
        super.onPause();
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

@Override
    public void onStop() {
        super.onStop();
    }

/**
 * The close icon behaves the same as the system back button.
 */
@Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.imgclose) {
onBackPressed();
        }
    }


private void sendModulePost() {
    // Without a network the request is not built; the infinite snackbar uses tag 0, and its action
    // retries this method.
    if (Utils.isNetworkAvailable(this)) {
        Utils.hideKeyboard(ActivityAddModulePostView22AddQuestions.this);
        // Progress text is entry 950 of the language table, or an empty string when that table has
        // no such entry.
        Utils.ShowProgressDialog(ActivityAddModulePostView22AddQuestions.this, Appconstant.localLanguageList.get(950,""));

        RequestBody jsonPqueLog = null;
        if (questionJson != null && questionJson.length() > 0) {
            try {
                // Turning the object into a string, parsing it again and turning it back into a
                // string yields the same JSON text, sent as a UTF-8 JSON part.
                jsonPqueLog = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(String.valueOf(questionJson)).toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        RequestBody jsonExtra = null;
        if (extraJson != null && extraJson.length() > 0) {
            try {
                jsonExtra = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(String.valueOf(extraJson)).toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Every remaining field is a plain text part, and the integer settings are sent as decimal
        // strings.
        RequestBody userIdBody = RequestBody.create(MediaType.parse("multipart/form-data"), userId);
        RequestBody accessTokenBody = RequestBody.create(MediaType.parse("multipart/form-data"), accessToken);
        RequestBody languageBody = RequestBody.create(MediaType.parse("multipart/form-data"), languageCode);

        RequestBody moduleIdBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(moduleId));
        RequestBody screenDesignViewBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(screenDesignViewId));
        RequestBody moduleDesignBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(moduleDesignId));
        RequestBody moduleCatIdBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(moduleCatModuleId));
        RequestBody header1Body = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(strHeader1));
        RequestBody header2Body = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(strHeader2));
        RequestBody startDateBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(strStartDate));
        RequestBody endDatekBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(strEndDate));
        RequestBody pollBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(strPollType));
        RequestBody onlyMeBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(isOnlyMe));
        RequestBody notificationBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(isSendNotification));
        RequestBody pendingIdBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(pendingId));


        RequestBody group_portifolioBody = null, group_portifolioBody_groupId = null;
        // The group id goes into exactly one of the two group parts and the other gets "0": with
        // groupId 12 and isGroupPortfolio 0 the first part is "12" and the second "0", while with
        // isGroupPortfolio 1 they swap.
        if (isGroupPortfolio == 0) {
            group_portifolioBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(groupId));
            group_portifolioBody_groupId = RequestBody.create(MediaType.parse("multipart/form-data"), "0");
        } else {
            group_portifolioBody_groupId = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(groupId));
            group_portifolioBody = RequestBody.create(MediaType.parse("multipart/form-data"), "0");
        }


        QuasabexAPI service = APIclient.getClient().create(QuasabexAPI.class);
        // The header is computed from userId, accessToken, strHeader1, languageCode,
        // isSendNotification and moduleDesignId joined in that order, so changing any of these
        // fields or the order changes the header value; the parts are passed in the order the
        // service method declares.
        saveCall = service.SendModulePostDesignFour(Utils.calculateHeader(userId + accessToken + strHeader1 + languageCode + isSendNotification + moduleDesignId), userIdBody, accessTokenBody,
                languageBody,group_portifolioBody, moduleIdBody,screenDesignViewBody,moduleDesignBody,
                moduleCatIdBody,header1Body,header2Body,pollBody,startDateBody,endDatekBody, jsonPqueLog, jsonExtra,onlyMeBody,
                notificationBody, pendingIdBody, group_portifolioBody_groupId);
        // The call runs in the background and Retrofit on Android delivers these callbacks on the
        // main thread, so the dialog, toasts and finish are called from there.
        saveCall.enqueue(new Callback<SaveHashModel>() {
            @Override
            public void onResponse(Call<SaveHashModel> call, Response<SaveHashModel> response) {
                Utils.HideProgressDialog();
                try {
                    // msgcode 1 closes with RESULT_OK, 0 only shows the server message, 99 logs
                    // out through Utils, and 100 clears all stored preferences and restarts at the
                    // splash screen; any other code only hides the progress dialog.
                    if (response.isSuccessful()) {
                        if (response.body().getMsgcode() == 1) {
                            Utils.showToastShort("" + response.body().getMessage(), ActivityAddModulePostView22AddQuestions.this);
                            Intent intent = new Intent();
                            setResult(RESULT_OK, intent);
                            finish();
                        } else if (response.body().getMsgcode() == 0) {
                            Utils.showToastShort("" + response.body().getMessage(), ActivityAddModulePostView22AddQuestions.this);
                        } else if (response.body().getMsgcode() == 99) {
                            Utils.UserPrefLogout(getApplicationContext());
                        } else if (response.body().getMsgcode() == 100) {
                            Utils.showToastShort(response.body().getMessage(), ActivityAddModulePostView22AddQuestions.this);
                            prefs.edit().clear().apply();
                            finish();
                            Intent intent = new Intent(ActivityAddModulePostView22AddQuestions.this, SplashScreenActivity.class);
                            // CLEAR_TASK with NEW_TASK removes every activity in the task, so back
                            // cannot return to this screen after the restart.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK| Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);

                        }

                    } else {
                        // A non-2xx response shows the server-error snackbar with tag 1, whose
                        // action retries the upload.
                        Utils.ShowLongSnakeBarForServerError(ActivityAddModulePostView22AddQuestions.this, 1, snackBarListener);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<SaveHashModel> call, Throwable t) {
                Utils.HideProgressDialog();
                // A canceled call only hides the dialog; every other failure shows the retry
                // snackbar.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    Utils.ShowLongSnakeBarForServerError(ActivityAddModulePostView22AddQuestions.this, 1, snackBarListener);
                }
            }
        });


    } else {
        Utils.ShowInfiniteSnakeBarForNoInternet(ActivityAddModulePostView22AddQuestions.this, 0, snackBarListener);
    }

}

@Override
    public void SnakeBarClickAction(int tag) {
        // Both the no-network (0) and server-error (1) snackbars retry the upload, reusing the
        // questionJson built at the last submit.
        if (tag == 0) {
            sendModulePost();
        } else if (tag == 1) {
            sendModulePost();
        }

    }
}
