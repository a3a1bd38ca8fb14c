/*
 * Shows a poll from a feed item as a pager of questions, lets the user pick answers and submit
 * them, and then shows a thank-you screen. onCreate reads the launch extras and stored
 * preferences, wires the pager and adapter callbacks, and calls loadData. loadData checks the
 * network and calls fetchPollDetails, whose callback refills the shared questions list and sets
 * the static poll-state fields. The adapter's submit callback turns the chosen answers into
 * answerJson and calls submitAnswers, and snackbar retries call it again; back navigation returns
 * a result to the caller, or opens MainActivity when launched with type "fcm".
 */
package com.quasabex.startupWeb.module;

import adapter.module.designID22.AdapterModuleDesignView22OptionsDetailsResults;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.allother.SplashScreenActivity;
import com.quasabex.startupWeb.appDashboard.MainActivity;

import database.SqliteDB;

import java.util.ArrayList;

import listener.SnakeBarActionListner;

import model.SaveHashModel;
import model.localModelData.DataLocalForStoreModuleAndFeedDetails;
import model.localModelData.DataLocalForThreeDotDialog;
import model.module.DataGroupModuleDesignFourPollDetails;
import model.module.DataLocalOpinionQuestionsList;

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

/**
 * Acts as its own click listener for the close, retry and thank-screen views, and as the snackbar
 * listener whose action resends the answers.
 */
public class ActivityModuleScreenDesignViewDetails22 extends AppCompatActivity implements View.OnClickListener, SnakeBarActionListner
{
    /**
     * The user id, token and language code come from shared preferences; the group fields and
     * otherUserId come from the launch extras and are forwarded to the poll request.
     */
    private String userId="", accessToken="",langCode="", groupName="",groupRole="",otherUserId="";
    /**
     * isGroupPortfolio 0 means community, anything else portfolio; it picks the theme and which of
     * the two group id parameters carries groupId.
     */
    private int groupId=0,isGroupPortfolio=0 ;
    /**
     * When this equals "fcm" (ignoring case), back navigation opens MainActivity instead of
     * returning a result, and the three-dot menu action does nothing.
     */
    private String type="";
    /**
     * Received from the caller and handed back unchanged in the back result.
     */
    private int position=0;
    private boolean isRefresh = false;
    private Call<DataGroupModuleDesignFourPollDetails> pollCall = null;
    private Call<SaveHashModel> saveCall = null;
    private DataLocalForStoreModuleAndFeedDetails feedDetails = null;
    private DataLocalForThreeDotDialog threeDotData = null;

    private TextView headerText, countText;
    private ViewPager pager;
    private View loaderView, errorView;
    private ImageView errorImage,closeImage;
    private TextView errorTitle,errorDesc,retryText;
    /**
     * Rebuilt from the current selections on each submit; submitAnswers sends a copy of it.
     */
    private JSONObject answerJson;
    private AdapterModuleDesignView22OptionsDetailsResults optionsAdapter;
    DataLocalOpinionQuestionsList.QuestionsList currentQuestion;
    /**
     * A single list instance shared by the adapter, the page listener and the submit code;
     * fetchPollDetails clears and refills it in place so the adapter keeps seeing the same object.
     */
    ArrayList<DataLocalOpinionQuestionsList.QuestionsList> questions = new ArrayList<>();

    RelativeLayout thankScreen;
    TextView thanksTitle,thanksDesc,goMainAppText,viewResultsText;
    SharedPreferences prefs;
    private SqliteDB db;

    SnakeBarActionListner snackBarListener;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Extras must be read before super.onCreate because they decide the theme.
        Bundle parse = getIntent().getExtras();
        if (parse != null) {
            isGroupPortfolio = parse.getInt("is_group_portfolio");
            type =  parse.getString("_type");
            groupId = parse.getInt("group_id");
            groupName = parse.getString("group_name");
            groupRole = parse.getString("group_role");
            position = parse.getInt("position");
            otherUserId = parse.getString("other_user_id");
            feedDetails = (DataLocalForStoreModuleAndFeedDetails) parse.getSerializable("model");
            threeDotData = (DataLocalForThreeDotDialog) parse.getSerializable("model_three_dot");
        } else {
            // finish() does not end onCreate; execution continues, and because feedDetails stays
            // null the later check returns early.
            finish();
        }

        // The theme is set before super.onCreate and setContentView so the layout is inflated with
        // it.
        if (isGroupPortfolio ==0){
            setTheme(R.style.AppThemeCommunity);
        }else {
            setTheme(R.style.AppThemePortfolio);
        }
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        setContentView(R.layout.activity_module_screen_design_view_detail_22);

        db = SqliteDB.getInstance(this);
        // The localized strings live in a static map that is loaded from SQLite only when it is
        // empty, using column 0 as the integer key and column 1 as the text; if reading fails, the
        // map stays partly filled and lookups fall back to "".
        if (Appconstant.localLanguageList.size() <= 0) {
            Appconstant.localLanguageList.clear();
            try {
                Cursor mStrListQuery = db.ShowTableLngStrList();
                if (mStrListQuery.getCount()>0){
                    mStrListQuery.moveToFirst();
                    while (!mStrListQuery.isAfterLast()) {
                        Appconstant.localLanguageList.put(mStrListQuery.getInt(0), mStrListQuery.getString(1));
                        mStrListQuery.moveToNext();
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }


        closeImage = (ImageView) findViewById(R.id.imgclose);
        headerText = (TextView) findViewById(R.id.txtHeader);
        countText = (TextView) findViewById(R.id.txtCount);
        pager = (ViewPager) findViewById(R.id.pager);
        loaderView = findViewById(R.id.relative_loader);
        errorView = findViewById(R.id.relative_error);
        errorImage =  findViewById(R.id.imgErrorImage);
        errorTitle =  findViewById(R.id.txtHeadetText);
        errorDesc =  findViewById(R.id.txtDesc);
        retryText =  findViewById(R.id.txtTapToRetry);
        loaderView = findViewById(R.id.relative_loader);
        thankScreen = findViewById(R.id.relativeThankScreen);
        thanksTitle = findViewById(R.id.txtThanksTitle);
        thanksDesc = findViewById(R.id.txtThanksDesc);
        goMainAppText = findViewById(R.id.txtGoMainApp);
        viewResultsText = findViewById(R.id.txtViewResults);

        // These fields are static, so they outlive earlier instances of this screen; they are
        // reset here so one poll's closed, answered or result state cannot leak into the next
        // before the fetch sets them again.
        ActivityModuleScreenDesignViewDetails22.IsPollClosed     =  0;
        ActivityModuleScreenDesignViewDetails22.IsAnswered  =  0;
        ActivityModuleScreenDesignViewDetails22.IsDesclaredResult  =  0;
        ActivityModuleScreenDesignViewDetails22.strEndDate  =  "";
        ActivityModuleScreenDesignViewDetails22.strPollDesc  =  "";
        ActivityModuleScreenDesignViewDetails22.strPollType  =  "";

        // Texts are looked up by numeric id, with an empty string as the fallback when an id is
        // missing.
        thanksTitle.setText(Appconstant.localLanguageList.get(1279, ""));
        viewResultsText.setText(Appconstant.localLanguageList.get(1283, ""));
        goMainAppText.setText(Appconstant.localLanguageList.get(1284, ""));

        answerJson = new JSONObject();
        snackBarListener = this;

        // Every request and the header need feedDetails, so without it the screen closes before
        // any view is wired.
        if (feedDetails == null) {
            finish();
            return;
        }
        headerText.setText(feedDetails.getName());
        prefs = getApplicationContext().getSharedPreferences("startweb_local_pref", Context.MODE_PRIVATE);
        // "x" and "en" are the fallbacks when nothing is stored.
        userId = prefs.getString("extra_user_id", "x");
        accessToken = prefs.getString("extra_access_token", "x");
        langCode = prefs.getString("extra_current_lngcode", "en");

        // The adapter is given the same questions reference that fetchPollDetails later fills.
        optionsAdapter = new AdapterModuleDesignView22OptionsDetailsResults(this, questions);

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // onPageScrolled reports the left-most visible page, so the counter follows the
                // swipe; for example, index 1 of 5 questions shows "2/5".
                currentQuestion = questions.get(position);
                countText.setText((position+1)+"/"+questions.size());
            }
            @Override
            public void onPageSelected(int position) {
                invalidateOptionsMenu();
            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        optionsAdapter.setOnItemClickListener(new AdapterModuleDesignView22OptionsDetailsResults.OnItemClickListener() {
            @Override
            public void onItemClick(int position, int type) {
                // Type 0 advances one page; on the last page (position equals size minus 1, e.g. 4
                // of 5) it leaves the screen through onBackPressed instead.
                if (type == 0) { // next question
                    if (pager != null) {
                        if (questions.size()-1==position){
                            onBackPressed();
                        }else {
                            pager.setCurrentItem(position + 1);
                        }
                    }
                } else if (type == 1) { // on submit
                    // Builds {"ques_ans":[{"ques_id":..,"ans_id":..},...]} with one entry per
                    // question, in pager order.
                    try {
                        answerJson = new JSONObject();
                        JSONArray jQuesArr = new JSONArray();
                        for (int i = 0; i < questions.size(); i++){
                            JSONObject jQues = new JSONObject();
                            jQues.put("ques_id", questions.get(i).getQue_id());
                            for (int j = 0; j < questions.get(i).getmAnswerList().size(); j++){
                                // Only the first option flagged as answered is taken; a question
                                // with no selection is sent with ques_id alone.
                                if (questions.get(i).getmAnswerList().get(j).getIs_you_answered() == 1) {
                                    jQues.put("ans_id", questions.get(i).getmAnswerList().get(j).getOption_id());
                                    break;
                                }
                            }
                            jQuesArr.put(jQues);
                        }
                        answerJson.put("ques_ans", jQuesArr);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Runs even when building the JSON threw, in which case answerJson may hold
                    // only part of the payload or stay empty.
                    submitAnswers();
                }
            }
        });

        errorView.setOnClickListener(this);
        closeImage.setOnClickListener(this);
        goMainAppText.setOnClickListener(this);
        viewResultsText.setOnClickListener(this);

        loadData();
    }

    /**
     * Also used by the error view's tap-to-retry; when offline it shows the no-internet error
     * instead of calling the server.
     */
    private void loadData() {
        if (Utils.isNetworkAvailable(this)) {
            hideError();
            loaderView.setVisibility(View.VISIBLE);
            fetchPollDetails();
        } else {
            showError(1,"");
        }
    }

    /**
     * Type 1 is no internet and type 2 is a generic failure, both with fixed texts; type 3 hides
     * the title and shows the server's message with a not-found image.
     */
    private void showError(int errorType, String errorDescString) {
        retryText.setText(Appconstant.localLanguageList.get(197, ""));
        if (errorType == 1) {
            errorTitle.setText(Appconstant.localLanguageList.get(191, ""));
            errorDesc.setText(Appconstant.localLanguageList.get(192, ""));
            errorImage.setImageResource(R.drawable.img_app_no_internet_conncted);
        } else if (errorType == 2) {
            errorTitle.setText(Appconstant.localLanguageList.get(193, ""));
            errorDesc.setText(Appconstant.localLanguageList.get(194, ""));
            errorImage.setImageResource(R.drawable.img_app_something_went_wrong);
        } else if (errorType == 3) {
            errorTitle.setVisibility(View.GONE);
            errorDesc.setText(errorDescString);
            errorImage.setImageResource(R.drawable.img_no_found_common_all);
        }
        errorView.setVisibility(View.VISIBLE);
    }
    private void hideError() {
        errorView.setVisibility(View.GONE);
    }


    private void fetchPollDetails() {
        // Exactly one of the two ids carries groupId, and the other stays 0, chosen by
        // isGroupPortfolio.
        int ci_group_id=0, cv_group_id=0;
        if (isGroupPortfolio == 0) { //0 is for community
            ci_group_id=groupId;
        } else { //1 is for portfolio
            cv_group_id=groupId;
        }

        // The header is a hash of the concatenated user id, token, feed id, data id and "2"; the
        // trailing "2" matches the literal 2 passed among the arguments.
        pollCall = APIclient.getClient().create(QuasabexAPI.class).GetModule4DetailAsyForPoll(
                Utils.calculateHeader(userId + accessToken + feedDetails.getFeed_id() + feedDetails.getData_id() + "2"),
                userId, accessToken, langCode, feedDetails.getFeed_id(), feedDetails.getData_id(),
                ci_group_id , 0, feedDetails.getModuleId(), feedDetails.getDesignId(),
                2, cv_group_id, otherUserId);

        pollCall.enqueue(new Callback<DataGroupModuleDesignFourPollDetails>()
        {
            @Override
            public void onResponse(Call<DataGroupModuleDesignFourPollDetails> call, Response<DataGroupModuleDesignFourPollDetails> response)
            {
                // The loader is hidden first, so it is gone on every outcome of a completed
                // response.
                loaderView.setVisibility(View.GONE);
                try {
                    if (response.isSuccessful())
                    {
                        // msgcode 1 carries the poll, 0 a displayable message, 99 triggers logout,
                        // and 100 clears the session and restarts at the splash screen.
                        if (response.body().getMsgcode() == 1)
                        {
                            // Only the first poll detail is read; an empty list shows the server
                            // message.
                            if (response.body().getPollDetails().size() > 0) {
                                // Clearing before refilling makes a refetch (View Results) replace
                                // the questions rather than append to them.
                                questions.clear();


                                for (int i = 0; i < response.body().getPollDetails().get(0).getQaArray().size(); i++) {
                                    ArrayList<DataLocalOpinionQuestionsList.QuestionsList.AnswerList> localAnsArr = new ArrayList<>();
                                    int totalAns=0;
                                    int vt_total = 0;
                                    for (int k = 0; k < response.body().getPollDetails().get(0).getQaArray().get(i).getAnswerList().size(); k++) {

                                        int _you_answered = 0;
                                        // An option is marked as the user's when its id equals the
                                        // question's user choice; a null user choice throws here,
                                        // and the catch below turns that into error type 2.
                                        if (response.body().getPollDetails().get(0).getQaArray().get(i).getUserChoice().equals(response.body().getPollDetails().get(0).getQaArray().get(i).getAnswerList().get(k).getOptionId())) {
                                            _you_answered = 1;
                                        }

                                        // Vote counts are attached only when the poll returns a
                                        // non-empty TotalAns list; otherwise every option gets 0.
                                        if (response.body().getPollDetails().get(0).getTotalAns().size() > 0)
                                        {
                                            // Reset for each option so one with no matching entry
                                            // in TotalAns gets 0 rather than the previous option's
                                            // count.
                                            totalAns = 0;
                                            for (int c = 0; c < response.body().getPollDetails().get(0).getTotalAns().size(); c++)
                                            {
                                                if (response.body().getPollDetails().get(0).getQaArray().get(i).getAnswerList().get(k).getOptionId().equals(response.body().getPollDetails().get(0).getTotalAns().get(c).getOptionId()))
                                                {
                                                    totalAns = response.body().getPollDetails().get(0).getTotalAns().get(c).getTotal();
                                                    // vt_total sums the matched counts for this
                                                    // question; options with totals 3 and 5 give a
                                                    // question total of 8.
                                                    vt_total = vt_total + response.body().getPollDetails().get(0).getTotalAns().get(c).getTotal();
                                                    break;
                                                }
                                            }

                                            localAnsArr.add(new DataLocalOpinionQuestionsList.QuestionsList.AnswerList(
                                                    response.body().getPollDetails().get(0).getQaArray().get(i).getAnswerList().get(k).getOptionId(),
                                                    response.body().getPollDetails().get(0).getQaArray().get(i).getAnswerList().get(k).getAnswerText(),
                                                    _you_answered, totalAns));
                                            // Set as soon as any counts are present, marking the
                                            // result as declared.
                                            IsDesclaredResult =1 ;
                                        }else {
                                            localAnsArr.add(new DataLocalOpinionQuestionsList.QuestionsList.AnswerList(
                                                    response.body().getPollDetails().get(0).getQaArray().get(i).getAnswerList().get(k).getOptionId(),
                                                    response.body().getPollDetails().get(0).getQaArray().get(i).getAnswerList().get(k).getAnswerText(),
                                                    _you_answered, 0));
                                        }
                                    }

                                    // The question stores vt_total as its total vote count next to
                                    // the per-option counts.
                                    DataLocalOpinionQuestionsList.QuestionsList qL = new DataLocalOpinionQuestionsList.QuestionsList(
                                            response.body().getPollDetails().get(0).getQaArray().get(i).getQuesId(),
                                            response.body().getPollDetails().get(0).getQaArray().get(i).getQuestionTitle(),
                                            response.body().getPollDetails().get(0).getQaArray().get(i).getQuestionUrl(),
                                            response.body().getPollDetails().get(0).getQaArray().get(i).getQuestionImg(),
                                            localAnsArr, vt_total);
                                    questions.add(qL);
                                }


                                DataGroupModuleDesignFourPollDetails.PollDetail newQuestionModel = response.body().getPollDetails().get(0);

                                strPollType = newQuestionModel.getResultType();
                                IsPollClosed = newQuestionModel.getIsClosed();
                                IsAnswered = newQuestionModel.getIsAnswered();

                                // A closed poll with title "Survey" shows "Survey (Closed poll)"
                                // in the header.
                                String strDesc = (IsPollClosed == 0) ? "Open poll" :  "Closed poll";
                                headerText.setText(newQuestionModel.getTitle()+" ("+strDesc+")");
                                // The relative end date is kept for the after_close_poll thank-you
                                // text.
                                strEndDate = Utils.fetchRelativeDateTime(newQuestionModel.getEndDate());
                                strPollDesc = newQuestionModel.getFullDesc();

                                // The adapter is attached only after the list is filled.
                                pager.setAdapter(optionsAdapter);
                                optionsAdapter.notifyDataSetChanged();
                                // Keeps every question page alive off screen; with one question
                                // the value 0 is below ViewPager's minimum and it uses its default
                                // of 1.
                                pager.setOffscreenPageLimit(questions.size()-1);

                            } else {
                                showError(3, response.body().getMessage());
                            }
                        } else if (response.body().getMsgcode() == 0) {
                            showError(3, response.body().getMessage());
                        } else if (response.body().getMsgcode() == 99) {
                            // msgcode 99 logs the user out without closing this screen here.
                            Utils.UserPrefLogout(getApplicationContext());
                        } else if (response.body().getMsgcode() == 100) {
                            Utils.showToastShort(response.body().getMessage(), ActivityModuleScreenDesignViewDetails22.this);
                            // Stored preferences are cleared, and the splash screen is started
                            // with NEW_TASK and CLEAR_TASK so no earlier screen stays on the back
                            // stack.
                            prefs.edit().clear().apply();
                            finish();
                            Intent skipLoginIntent = new Intent(ActivityModuleScreenDesignViewDetails22.this, SplashScreenActivity.class);
                            skipLoginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(skipLoginIntent);
                        }
                    } else {
                        showError(2, "");
                    }
                } catch (Exception e) {
                    // Any exception while reading the body, such as a null body, shows the generic
                    // error.
                    showError(2,"");
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<DataGroupModuleDesignFourPollDetails> call, Throwable t)
            {
                // A cancelled call is ignored silently, and the loader is left as it is.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    showError(2,"");
                    if (loaderView != null) {
                        loaderView.setVisibility(View.GONE);
                    }
                }

            }
        });
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_three_dot: {
                // The event is consumed even when the three-dot dialog is skipped for "fcm"
                // launches.
                if (!type.equalsIgnoreCase("fcm")) {
                    Utils.DialogForThreeDotAction(this, 0, threeDotData, userId, accessToken, langCode);
                }
                return true;
            }
            default:
               return super.onOptionsItemSelected(item);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.imgclose:
                onBackPressed();
                break;
            case R.id.relative_error:
                loadData();
                break;
            case  R.id.txtGoMainApp:
                // Returns RESULT_OK with an empty intent, so none of the position or follow extras
                // from onBackPressed are sent.
                setResult(Activity.RESULT_OK,new Intent());
                finish();
                break;

            case  R.id.txtViewResults:
                // Hides the thank-you screen and refetches at once, without the network check or
                // loader that loadData adds, so the refreshed counts replace the questions.
                thankScreen.setVisibility(View.GONE);
                fetchPollDetails();
                break;

        }
    }

    /**
     * Static poll state reset in onCreate and set by fetchPollDetails; strPollType and strEndDate
     * choose the thank-you text after a submit, and being public static they can be read from
     * outside this class.
     */
    public static int IsPollClosed     =  0;
    public static String strEndDate  =  "";
    public static String strPollDesc  =  "";
    public static String strPollType  =  "";
    /**
     * Becomes 1 once a fetch returns vote counts.
     */
    public static int IsDesclaredResult  =  0;

    public static int IsAnswered  =  0;

    @Override
    public void onPause() {
        super.onPause();
        // Swaps in the closing animation pair, the reverse of the one set in onCreate.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    @Override
    public void onBackPressed() {
        // When opened from a notification there is no caller waiting for a result, so MainActivity
        // is opened with "_from" set to the type.
        if (type.equalsIgnoreCase("fcm")){
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("_from", type);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
        }else {
            // The result carries the refresh flag, the follow and disable values from the
            // three-dot model, and the original position.
            Intent intent = new Intent();
            intent.putExtra("is_refresh", isRefresh);
            intent.putExtra("follow", threeDotData.getGetIsFollowable());
            intent.putExtra("disable", threeDotData.getIs_disable());
            intent.putExtra("position", position);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    private void submitAnswers(){
        // When offline nothing is sent and a snackbar offers a retry instead.
        if (Utils.isNetworkAvailable(this)) {
            Utils.hideKeyboard(this);
            Utils.ShowProgressDialog(this, Appconstant.localLanguageList.get(950, ""));

            JSONObject jsonObject = null;
            RequestBody body = null;
            // When answerJson is empty, body stays null and the request is sent without an answer
            // part.
            if (answerJson != null && answerJson.length() > 0) {
                try {
                    // Round-tripping through a string gives a separate object, so later edits to
                    // answerJson do not affect this body.
                    jsonObject = new JSONObject(String.valueOf(answerJson));
                    body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Each field is sent as its own multipart part with its value as text.
            RequestBody user_id = RequestBody.create(MediaType.parse("multipart/form-data"), userId);
            RequestBody access_token = RequestBody.create(MediaType.parse("multipart/form-data"), accessToken);
            RequestBody langcode = RequestBody.create(MediaType.parse("multipart/form-data"), langCode);
            RequestBody module_id = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(feedDetails.getModuleId()));
            RequestBody scr_view_id = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(feedDetails.getScreen_view_id()));
            RequestBody design_id = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(feedDetails.getDesignId()));
            RequestBody cat_module_id = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(feedDetails.getCat_module_id()));
            RequestBody data_id = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(feedDetails.getData_id()));
            RequestBody feed_id = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(feedDetails.getFeed_id()));
            RequestBody ci_group_id;
            RequestBody cv_group_id;
            // Same community/portfolio split as in fetchPollDetails, with "0" for the unused id.
            if (isGroupPortfolio == 0) { //0 is for community
                ci_group_id = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(groupId));
                cv_group_id = RequestBody.create(MediaType.parse("multipart/form-data"), "0");
            } else { //1 is for portfolio
                cv_group_id = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(groupId));
                ci_group_id = RequestBody.create(MediaType.parse("multipart/form-data"), "0");
            }

            final RequestBody finalAnswer = body;
            // This header hashes a different field order from the fetch: user id, token, data id,
            // language code, group id and design id.
            saveCall = APIclient.getClient().create(QuasabexAPI.class).SendModulePostDesignFourFromUserInput(
                    Utils.calculateHeader(userId + accessToken + feedDetails.getData_id() + langCode + groupId + feedDetails.getDesignId()),
                    user_id, access_token, langcode, ci_group_id, module_id,
                    scr_view_id, design_id, cat_module_id, data_id, feed_id, finalAnswer);
            saveCall.enqueue(new Callback<SaveHashModel>() {
                @Override
                public void onResponse(Call<SaveHashModel> call, Response<SaveHashModel> response) {
                    // The progress dialog is hidden first so it closes on every completed
                    // response.
                    Utils.HideProgressDialog();
                    try {
                        if (response.isSuccessful()) {
                            if (response.body().getMsgcode() == 1) {
                                // The thank-you text depends on the result type from the last
                                // fetch; a type other than the three checked leaves the
                                // description unchanged.
                                thankScreen.setVisibility(View.VISIBLE);
                                if (strPollType.equals("after_close_poll")){
                                    // For after_close_poll, the message is followed by the
                                    // relative end date saved during the fetch.
                                    thanksDesc.setText(Appconstant.localLanguageList.get(1281, "")+" "+strEndDate);
                                }
                                else if (strPollType.equals("after_sended_my_poll")){
                                    thanksDesc.setText(Appconstant.localLanguageList.get(1282, ""));
                                }
                                else if(strPollType.equals("never_display_result")){
                                    thanksDesc.setText(Appconstant.localLanguageList.get(1280, ""));
                                }
                            }
                            else if (response.body().getMsgcode() == 0) {
                                Utils.showToastShort("" + response.body().getMessage(), ActivityModuleScreenDesignViewDetails22.this);
                            }
                            else if (response.body().getMsgcode() == 99) {
                                Utils.UserPrefLogout(getApplicationContext());
                            }
                            else if (response.body().getMsgcode() == 100) {
                                Utils.showToastShort(response.body().getMessage(), ActivityModuleScreenDesignViewDetails22.this);
                                prefs.edit().clear().apply();
                                finish();
                                Intent skipLoginIntent = new Intent(ActivityModuleScreenDesignViewDetails22.this, SplashScreenActivity.class);
                                skipLoginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(skipLoginIntent);
                            }
                        } else { // server code error
                            // An unsuccessful HTTP status shows snackbar case 1, whose action
                            // resends the answers.
                            Utils.ShowLongSnakeBarForServerError(ActivityModuleScreenDesignViewDetails22.this, 1, snackBarListener);
                        }
                    } catch (Exception e) {
                        // Exceptions are only printed, and the dialog has already been hidden.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<SaveHashModel> call, Throwable t) {
                    Utils.HideProgressDialog();
                    if (!call.isCanceled()) {
                        t.printStackTrace();
                        Utils.ShowLongSnakeBarForServerError(ActivityModuleScreenDesignViewDetails22.this, 1, snackBarListener);
                    }
                }
            });
        } else { // internet not available
            // Case 0 is the no-internet snackbar; its action calls submitAnswers again.
            Utils.ShowInfiniteSnakeBarForNoInternet(this, 0, snackBarListener);
        }
    }

    @Override
    public void SnakeBarClickAction(int errCase) {
        // Both cases resend with the current answerJson, so the same answers go out again.
        if (errCase == 0) { // internet not available
            submitAnswers();
        } else if (errCase == 1) {
            submitAnswers();
        }
    }
}
