/*
 * Shows the detail of one module post. onCreate reads the launching extras, picks a theme from the
 * portfolio flag, fills the shared localized-string cache from SQLite when it is empty, and calls
 * loadData once a model is present. loadData either shows the no-connection panel or starts a
 * Retrofit request. That request's callback fills the title, image and HTML or plain text, or
 * sends the user to an error, logout or restart path according to the message code. Bus events
 * from the three-dot dialog arrive only between onStart and onStop; they flip the follow and
 * disable flags, mark a refresh or open the edit screen. onBackPressed returns those flags, the
 * refresh flag and the list position to the caller, or opens MainActivity when the type is "fcm".
 */
package com.quasabex.startupWeb.module;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.allother.ActivityImgViewer;
import com.quasabex.startupWeb.allother.SplashScreenActivity;
import com.quasabex.startupWeb.allother.TieApp;
import com.quasabex.startupWeb.appDashboard.MainActivity;

import customclass.GlideApp;
import customclass.GlobalBusEvents;

import database.SqliteDB;

import model.localModelData.DataLocalForImageShare;
import model.localModelData.DataLocalForStoreModuleAndFeedDetails;
import model.localModelData.DataLocalForThreeDotDialog;
import model.module.DataGroupModulePostDetails;

import org.sufficientlysecure.htmltextview.HtmlTextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.DetectHtml;
import util.QuasabexAPI;
import util.Utils;

/**
 * Implements OnClickListener so one handler serves both the error panel, which retries, and the
 * main image, which opens the full-screen viewer.
 */
public class ActivityModuleScreenDesignViewDetails13 extends AppCompatActivity implements  View.OnClickListener{
    private SqliteDB db;
    /**
     * Start as empty strings and are replaced in onCreate from shared preferences, where missing
     * keys give "x" for id and token and "en" for the language.
     */
    private String userId ="",accessToken="",langCode="";
    private SharedPreferences prefs;
    private Call<DataGroupModulePostDetails> moduleDetailCall;
    private View loaderView,errorView;
    private TextView headerText,descText,tapToRetryText;
    private ImageView errorImage;
    /**
     * Null until a successful response with at least one feed detail arrives; onClick checks it
     * for null before reading the image URL.
     */
    private DataGroupModulePostDetails.FeedDetail feedDetail;
    private String groupName="",groupRole="",otherUserId= "";
    /**
     * groupId holds the group's id when isGroupPortfolio is 0 and the portfolio's id otherwise;
     * fetchDetails routes it into the matching request argument.
     */
    private int groupId=0,isGroupPortfolio=0;
    private int position = 0;
    private  String type = "";
    private final int requestCode = 5687;
    /**
     * Set by a successful delete, a successful priority change or a successful edit or refresh
     * result, and returned as is_refresh by onBackPressed.
     */
    private boolean refreshNeeded = false;
    /**
     * Required: onCreate finishes the screen when it is null, and fetchDetails and the edit event
     * read its ids from it.
     */
    private DataLocalForStoreModuleAndFeedDetails model = null;

    private TextView titleText;
    private ImageView mainImage;
    private HtmlTextView contentText;
    /**
     * State for the three-dot dialog; the follow and disable events flip its flags, and
     * onBackPressed returns them to the caller.
     */
    private DataLocalForThreeDotDialog threeDotModel = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate because setTheme must be called before the
        // activity creates its views, and the theme depends on is_group_portfolio.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            type = extras.getString("_type");
            groupId = extras.getInt("group_id");
            isGroupPortfolio = extras.getInt("is_group_portfolio");
            groupName = extras.getString("group_name");
            groupRole = extras.getString("group_role");
            position = extras.getInt("position");
            otherUserId = extras.getString("other_user_id");
            model = (DataLocalForStoreModuleAndFeedDetails) extras.getSerializable("model");
            threeDotModel = (DataLocalForThreeDotDialog) extras.getSerializable("model_three_dot");
        }
        else {
            // finish() does not stop onCreate; the code below still runs with default field
            // values, and the null model check later skips the request.
            finish();
        }
        if (isGroupPortfolio == 0) {
            setTheme(R.style.AppThemeCommunity);
        }else {
            setTheme(R.style.AppThemePortfolio);
        }
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate,R.anim.activity_close_scale);
        setContentView(R.layout.activity_module_screen_design_view_detail_13);
        db = SqliteDB.getInstance(this);
        // Fills the shared id-to-string cache only when it is empty, using each row's first column
        // as the key and its second as the text. An exception is logged and keeps whatever rows
        // were already read; showError then falls back to "" for any missing id.
        if (Appconstant.localLanguageList.size() <= 0) {
            Appconstant.localLanguageList.clear();
            try{
                Cursor pc = db.ShowTableLngStrList();
                if (pc.getCount() > 0) {
                    pc.moveToFirst();
                    while (!pc.isAfterLast()) {
                        Appconstant.localLanguageList.put(pc.getInt(0), pc.getString(1));
                        pc.moveToNext();
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        loaderView = findViewById(R.id.relative_loader);
        errorView = findViewById(R.id.relative_error);
        errorImage = (ImageView)findViewById(R.id.imgErrorImage);
        headerText = (TextView)findViewById(R.id.txtHeadetText);
        descText = (TextView)findViewById(R.id.txtDesc);
        tapToRetryText = (TextView)findViewById(R.id.txtTapToRetry);

        titleText = (TextView)findViewById(R.id.txtTitle);
        contentText = (HtmlTextView)findViewById(R.id.txtText);
        mainImage = (ImageView) findViewById(R.id.imgMainImage);


        // The back arrow enabled below is handled as android.R.id.home in onOptionsItemSelected.
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(groupName);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (model == null) {
            finish();
        }else {
            prefs = getApplicationContext().getSharedPreferences("startweb_local_pref", MODE_PRIVATE);
            userId = prefs.getString("extra_user_id", "x");
            accessToken = prefs.getString("extra_access_token", "x");
            langCode = prefs.getString("extra_current_lngcode", "en");
            // Listeners and the first load are set up only when a model exists, so a screen that
            // is finishing starts no request.
            errorView.setOnClickListener(this);
            loadData();
            mainImage.setOnClickListener(this);
        }
    }
    private void loadData(){
        // Also used by the error panel's retry and after edit or refresh results. It clears any
        // earlier error and shows the loader; the callback hides the loader again.
        if (Utils.isNetworkAvailable(ActivityModuleScreenDesignViewDetails13.this)) {
            hideErrorView();
            loaderView.setVisibility(View.VISIBLE);
            fetchDetails();
        }else {
            showError(1,"");
        }
    }
    /**
     * Type 1 means no connection and type 2 a failed request or exception. Type 3 hides the header
     * and shows the server's message. Any other value only shows the panel with its earlier texts.
     * The retry label is set on every call.
     */
    private void showError(int type,String msg){
        tapToRetryText.setText(Appconstant.localLanguageList.get(197,""));
        if (type == 1) {
            headerText.setText(Appconstant.localLanguageList.get(191,""));
            descText.setText(Appconstant.localLanguageList.get(192,""));
            errorImage.setImageResource(R.drawable.img_app_no_internet_conncted);
        }else if(type == 2){
            headerText.setText(Appconstant.localLanguageList.get(193,""));
            descText.setText(Appconstant.localLanguageList.get(194,""));
            errorImage.setImageResource(R.drawable.img_app_something_went_wrong);
        }else if(type == 3){
            headerText.setVisibility(View.GONE);
            descText.setText(msg);
            errorImage.setImageResource(R.drawable.img_no_found_common_all);
        }
        errorView.setVisibility(View.VISIBLE);
    }
    private void hideErrorView(){
        errorView.setVisibility(View.GONE);
    }
    private void fetchDetails(){
        // Exactly one of the two locals takes the stored id. For example, isGroupPortfolio 1 with
        // groupId 42 sends group 0 and portfolio 42.
        int groupId = 0,portfolioId = 0;
        if (isGroupPortfolio == 0) {
            groupId = this.groupId;
        } else {
            portfolioId = this.groupId;
        }
        // The hash input joins the user id, token, feed id, data id and the literal "2", the same
        // 2 sent as an argument below. For example, user "7", token "abc", feed 3 and data 9 give
        // "7abc392".
        String hashCode = userId + accessToken + model.getFeed_id() + model.getData_id() + "2";
        String hash = Utils.calculateHeader(hashCode);
        moduleDetailCall = APIclient.getClient().create(QuasabexAPI.class).GetModuleDetailAsy(hash, userId, accessToken, langCode,model.getFeed_id(), model.getData_id(), groupId, 0, model.getModuleId(), model.getDesignId(), 2, portfolioId, otherUserId);
        // The callback can run after the screen closes; onFailure skips the error display when the
        // call was cancelled.
        moduleDetailCall.enqueue(new Callback<DataGroupModulePostDetails>() {
            @Override
            public void onResponse(Call<DataGroupModulePostDetails> call, Response<DataGroupModulePostDetails> response) {
                // The loader is hidden before the body is read, so every outcome, including an
                // exception caught below, leaves it gone.
                loaderView.setVisibility(View.GONE);
                try {
                    if (response.isSuccessful()) {
                        // Code 1 with a non-empty list renders the first detail, and code 1 with
                        // an empty list or code 0 shows the server message. Code 99 logs the user
                        // out, and code 100 clears the preferences and restarts at the splash
                        // screen. Other codes change nothing visible.
                        if (response.body().getMsgcode() == 1) {
                            if (response.body().getFeedDetails().size() > 0) {
                                feedDetail = response.body().getFeedDetails().get(0);
                                // An empty image URL loads a fixed fallback image; the
                                // placeholder, error and fallback drawables cover loading, failure
                                // and a null source.
                                if (feedDetail.getImg_url().isEmpty()) {
                                    GlideApp.with(ActivityModuleScreenDesignViewDetails13.this).load("https://app.example/uploads/common_images/img_countact_us.jpg").placeholder(R.drawable.img_default_post).error(R.drawable.img_default_post).fallback(R.drawable.img_default_post).into(mainImage);
                                } else {
                                    GlideApp.with(ActivityModuleScreenDesignViewDetails13.this).load(feedDetail.getImg_url()).placeholder(R.drawable.img_default_post).error(R.drawable.img_default_post).fallback(R.drawable.img_default_post).into(mainImage);
                                }

                                titleText.setText(feedDetail.getTitle());
                                // The trimmed text is rendered as HTML only when DetectHtml
                                // reports markup; otherwise it is set as plain text.
                                if(DetectHtml.isHtml(feedDetail.getText_one().trim())) {
                                    contentText.setHtml(feedDetail.getText_one().trim());
                                } else {
                                    contentText.setText(feedDetail.getText_one().trim());
                                }
                            } else {
                                showError(3, response.body().getMessage());
                            }
                        } else if (response.body().getMsgcode() == 0) {
                            showError(3, response.body().getMessage());
                        } else if (response.body().getMsgcode() == 99) {
                            Utils.UserPrefLogout(getApplicationContext());
                        } else if (response.body().getMsgcode() == 100) {
                            Utils.showToastShort(response.body().getMessage(), ActivityModuleScreenDesignViewDetails13.this);
                            // Clearing every key of this preference file removes the stored user
                            // id, token and language before the splash screen opens.
                            prefs.edit().clear().apply();
                            finish();
                            Intent intent = new Intent(ActivityModuleScreenDesignViewDetails13.this, SplashScreenActivity.class);
                            // NEW_TASK with CLEAR_TASK drops the existing back stack, so Back
                            // cannot return to this screen.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    } else {
                        showError(2, "");
                    }
                }catch (Exception e){
                    // Any exception while reading the body, such as a null body or a null list,
                    // falls back to the generic error panel.
                    showError(2,"");
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<DataGroupModulePostDetails> call, Throwable t) {
                // A cancelled call shows no error and leaves the loader as it is.
                if(!call.isCanceled()) {
                    t.printStackTrace();
                    showError(2, "");
                    if (loaderView != null)
                        loaderView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.action_three_dot:
                // The dialog is not offered when the screen was opened with type "fcm", but the
                // menu item is still consumed.
                if (!type.equalsIgnoreCase("fcm")) {
                    Utils.DialogForThreeDotAction(ActivityModuleScreenDesignViewDetails13.this, 0, threeDotModel, userId, accessToken, langCode);
                }
                return true;
            case android.R.id.home :

                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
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
    public void onClick(View view) {
        if (feedDetail != null) {
            String data = groupName + "\n" + feedDetail.getTitle() + "\n\n" + getString(R.string.quasabex_app_share_msg_info) + "\n" + getString(R.string.quasabex_app_download_link);
        }

        // Only the error panel and the main image register this listener in onCreate.
        switch (view.getId()){
            case R.id.relative_error :
                loadData();
                break;
            case R.id.imgMainImage :
                // Opens the viewer only after the details have loaded with a non-empty image URL,
                // passing the URL, title and poster name in one model.
                if (feedDetail != null && !feedDetail.getImg_url().equalsIgnoreCase("")) {
                    DataLocalForImageShare localModel = new DataLocalForImageShare(feedDetail.getImg_url(), feedDetail.getTitle(), feedDetail.getPostUserName());
                    Intent intent = new Intent(ActivityModuleScreenDesignViewDetails13.this, ActivityImgViewer.class);
                    intent.putExtra("model",localModel);
                    startActivity(intent);
                }
                break;
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_three_dot_white, menu);
        return true;
    }
    @Override
    public void onStart() {
        super.onStart();
        // Registration follows the visible lifetime, so bus events from the three-dot dialog reach
        // getMessage only while the screen is started.
        TieApp.getInstance().register(this);
    }
    @Override
    public void onStop() {
        super.onStop();
        TieApp.getInstance().unregister(this);
    }

    @Subscribe
    public void getMessage(final GlobalBusEvents event) {
        // Events are ignored when no three-dot model was passed. Delete and priority mark a
        // refresh only when they succeed, and a successful delete also leaves through
        // onBackPressed. Edit opens the edit screen with request code 144.
        if (threeDotModel != null) {
            if (event.getMessage().equalsIgnoreCase("Deleted")){
                if (event.getIs_success()) {
                    refreshNeeded = true;
                    onBackPressed();
                }
            }else if(event.getMessage().equalsIgnoreCase("edit")){
                // The edit screen receives the loaded detail together with the model's ids;
                // onActivityResult reloads on RESULT_OK for code 144.
                Intent intent = new Intent(ActivityModuleScreenDesignViewDetails13.this, ActivityAddModulePostView13.class);
                intent.putExtra("is_group_portfolio",isGroupPortfolio);
                intent.putExtra("_type", "normal");
                intent.putExtra("post_type", "edit");
                intent.putExtra("post_detail_model",feedDetail);
                intent.putExtra("data_id",model.getData_id());
                intent.putExtra("module_id",model.getModuleId());
                intent.putExtra("module_name", model.getName());
                intent.putExtra("group_id",groupId);
                intent.putExtra("group_name",groupName);
                intent.putExtra("module_cat_module_id",model.getCat_module_id());
                intent.putExtra("module_design_id",model.getDesignId());
                intent.putExtra("screen_design_view_id",model.getScreen_view_id());
                startActivityForResult(intent,144);
            }else if(event.getMessage().equalsIgnoreCase("follow")){
                if (event.getIs_success()) {
                    int newVal = 1;
                    // Flips the follow flag: 1 becomes 0, and any other value becomes 1.
                    if (threeDotModel.getGetIsFollowable() == 1) {
                        newVal = 0;
                    }
                    threeDotModel.setGetIsFollowable(newVal);
                }
            }else if(event.getMessage().equalsIgnoreCase("Priority")){
                if (event.getIs_success()){
                    refreshNeeded = true;
                }
            }else if(event.getMessage().equalsIgnoreCase("Disable")) {
                if (event.getIs_success()) {
                    int newVAl = 1;
                    // Same flip for the disable flag: 1 becomes 0, and any other value becomes 1.
                    if (threeDotModel.getIs_disable() == 1) {
                        newVAl = 0;
                    }
                    threeDotModel.setIs_disable(newVAl);
                }
            }
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        // Runs on every pause and applies the closing animation pair, the reverse of the pair set
        // in onCreate.
        overridePendingTransition(R.anim.activity_open_scale,R.anim.activity_close_translate);

    }

    @Override
    public void onBackPressed() {
        // For type "fcm" there is no result to return. It starts MainActivity with _from set to
        // the type, using SINGLE_TOP so an instance already on top is reused, and then finishes.
        if (type.equalsIgnoreCase("fcm")) {
            Intent intent = new Intent(ActivityModuleScreenDesignViewDetails13.this, MainActivity.class);
            intent.putExtra("_from",type);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
        } else {
            // Otherwise the caller gets the refresh flag, the follow and disable values that may
            // have been toggled, and the position read from the extras.
            Intent intent = new Intent();
            intent.putExtra("is_refresh",refreshNeeded);
            intent.putExtra("follow", threeDotModel.getGetIsFollowable());
            intent.putExtra("disable", threeDotModel.getIs_disable());
            intent.putExtra("position",position);
            setResult(RESULT_OK,intent);
            finish();
        }
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 144 reloads on any OK result. Code 5687, the value held in the requestCode field,
        // reloads only when the returned intent sets is_refresh. Both also set refreshNeeded so
        // the change reaches the caller.
        switch (requestCode) {
            case 144 :
                if (resultCode == RESULT_OK) {
                    loadData();
                    refreshNeeded = true;
                }
                break;
            case 5687 :
                if (resultCode == RESULT_OK) {
                    boolean isRefresh = data.getBooleanExtra("is_refresh",false);
                    if (isRefresh) {
                        try{
                            loadData();
                            refreshNeeded = true;
                        }catch (NumberFormatException e){
                            e.printStackTrace();
                        }
                    }
                }
                break;
        }
    }
}
