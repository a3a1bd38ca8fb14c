/*
 * Shows one module feed post on a collapsing-toolbar screen and lets the user share it, open its
 * image or manage it from a three-dot menu. onCreate reads the launch extras, picks a theme, binds
 * views and calls loadDetails, which either shows the loader and calls fetchDetails or shows the
 * no-network error. fetchDetails queues a request signed with a hashed header, and its callback
 * fills feedDetail and the text and image views, or routes to showError, logout or a restart at
 * the splash screen. The click handler and the edit branch of the bus handler read the feedDetail
 * the callback stored. Between onStart and onStop the activity listens on an app-wide event bus,
 * whose events toggle flags on threeDotModel, open the edit screen or close the screen, and
 * onBackPressed hands those flags and isRefreshed back to the caller.
 */
package com.quasabex.startupWeb.module;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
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
import com.quasabex.startupWeb.userProfile.ActivityUserFullProfileDetailView;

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

public class ActivityModuleScreenDesignViewDetails18 extends AppCompatActivity implements View.OnClickListener  {

    // user related info
    private String userId = "", accessToken = "";
    /**
     * Read from preferences with "en" as the default, then sent with the details request and
     * passed to the three-dot dialog.
     */
    private String languageCode = "";//app language code

    // Parameter info
    private String groupName = "", groupRole = "", type = "", otherUserId = "";
    /**
     * isGroupPortfolio 0 means a community group, which picks the community theme and sends
     * groupId as the community id; any other value sends it as the portfolio id.
     */
    private int groupId = 0, isGroupPortfolio = 0, position = 0;

    //local class usages
    private SharedPreferences prefs;

    // back pressed manage
    private final int refreshRequestCode = 5687;
    /**
     * Set after a reload from a child screen, a delete or a priority change, and returned to the
     * caller as "is_refresh" so it knows to reload its list.
     */
    private boolean isRefreshed = false;

    //webservice objects
    private Call<DataGroupModulePostDetails> call;

    //custom class objects for local model data transfer
    private DataLocalForStoreModuleAndFeedDetails feedModel = null;
    /**
     * Holds the follow and disable flags that bus events toggle and onBackPressed returns; while
     * it is null, getMessage ignores every event.
     */
    private DataLocalForThreeDotDialog threeDotModel = null;

    //model class objects
    private DataGroupModulePostDetails.FeedDetail feedDetail = null;

    //database class
    private SqliteDB db;

    //All ui components
    private View loaderView, errorView;
    private ImageView errorImageView, facebookShareView, whatsAppShareView, twitterShareView, instagramShareView, allAppsShareView;
    private TextView errorHeadingView, errorDescView, retryView, titleView, shortDescView, urlView;
    private HtmlTextView bodyView;

    private ImageView mainImageView;

    private CollapsingToolbarLayout collapsingToolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate because setTheme must run before the views are
        // inflated, and isGroupPortfolio decides the theme.
        Bundle parm = getIntent().getExtras();
        if (parm != null) {
            type = parm.getString("_type");//normal,fcm
            groupId = parm.getInt("group_id", 0);
            isGroupPortfolio = parm.getInt("is_group_portfolio", 0);
            groupName = parm.getString("group_name");
            groupRole = parm.getString("group_role");
            position = parm.getInt("position", 0);
            otherUserId = parm.getString("other_user_id");
            feedModel = (DataLocalForStoreModuleAndFeedDetails) parm.getSerializable("model");
            threeDotModel = (DataLocalForThreeDotDialog) parm.getSerializable("model_three_dot");
        } else {
            // finish only schedules the close and the method keeps running; with no extras
            // feedModel stays null, so the check further down returns before any request is made.
            finish();
        }

        if (isGroupPortfolio == 0) {
            setTheme(R.style.AppThemeCommunity);
        } else {
            setTheme(R.style.AppThemePortfolio);
        }

        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        setContentView(R.layout.activity_module_screen_design_view_detail_18);

        db = SqliteDB.getInstance(this);//database class intance

        // Fills the shared translation cache from the database only the first time, keyed by the
        // int in column 0 with the text in column 1; if the query throws, the cache stays empty
        // and later lookups fall back to "".
        if (Appconstant.localLanguageList.size() <= 0) {
            //getting local translate string list from DB and storing in local cache
            Appconstant.localLanguageList.clear();
            try {
                Cursor cur = db.ShowTableLngStrList();
                if (cur.getCount() > 0) {
                    for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                        Appconstant.localLanguageList.put(cur.getInt(0), cur.getString(1));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // all ui find by id here
        loaderView = findViewById(R.id.relative_loader);
        errorView = findViewById(R.id.relative_error);
        errorImageView = (ImageView) findViewById(R.id.imgErrorImage);
        errorHeadingView = (TextView) findViewById(R.id.txtHeadetText);
        errorDescView = (TextView) findViewById(R.id.txtDesc);
        retryView = (TextView) findViewById(R.id.txtTapToRetry);

        facebookShareView = (ImageView) findViewById(R.id.imgFB);
        whatsAppShareView = (ImageView) findViewById(R.id.imgWhatsApp);
        twitterShareView = (ImageView) findViewById(R.id.imgTwitter);
        instagramShareView = (ImageView) findViewById(R.id.imgInstagram);
        allAppsShareView = (ImageView) findViewById(R.id.imgShareAllApps);

        titleView = (TextView) findViewById(R.id.txtTitle);
        shortDescView = (TextView) findViewById(R.id.txtShortDesc);
        urlView = (TextView) findViewById(R.id.txtURL);
        bodyView = (HtmlTextView) findViewById(R.id.txtText);

        mainImageView = (ImageView) findViewById(R.id.imgMainImage);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        toolbar.setTitle(groupName);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // fetchDetails reads the feed, data, module and design ids from feedModel, so nothing is
        // loaded or wired without it.
        if (feedModel == null) {
            finish();
            return;
        } else {

            // Missing login values default to "x" and are still sent; the server's message code
            // then decides what happens.
            prefs = getApplicationContext().getSharedPreferences("startweb_local_pref", Context.MODE_PRIVATE);
            userId = prefs.getString("extra_user_id", "x");
            accessToken = prefs.getString("extra_access_token", "x");
            languageCode = prefs.getString("extra_current_lngcode", "en");

            // tap on error view retries
            errorView.setOnClickListener(this);


            // load initial data here
            loadDetails();


            // These listeners are attached after the request is queued, which is fine because the
            // Retrofit callback runs later on the main thread; onClick ignores these taps until
            // feedDetail is set.
            mainImageView.setOnClickListener(this);
            facebookShareView.setOnClickListener(this);
            whatsAppShareView.setOnClickListener(this);
            twitterShareView.setOnClickListener(this);
            instagramShareView.setOnClickListener(this);
            allAppsShareView.setOnClickListener(this);


        }
    }

    /**
     * Shared by onCreate, the retry tap on the error view and the child-screen results; it hides
     * any earlier error before showing the loader.
     */
    private void loadDetails() {
        if (Utils.isNetworkAvailable(ActivityModuleScreenDesignViewDetails18.this)) {
            hideError();
            loaderView.setVisibility(View.VISIBLE);
            fetchDetails();
        } else {
            showError(1, "");
        }
    }

    // errorType 1: no internet, 2: request failed, 3: message from server
    private void showError(int errorType, String message){
        retryView.setText(Appconstant.localLanguageList.get(197, ""));
        if (errorType == 1) {
            errorHeadingView.setText(Appconstant.localLanguageList.get(191, ""));
            errorDescView.setText(Appconstant.localLanguageList.get(192, ""));
            errorImageView.setImageResource(R.drawable.img_app_no_internet_conncted);
        } else if (errorType == 2) {
            errorHeadingView.setText(Appconstant.localLanguageList.get(193, ""));
            errorDescView.setText(Appconstant.localLanguageList.get(194, ""));
            errorImageView.setImageResource(R.drawable.img_app_something_went_wrong);
        } else if (errorType == 3) {
            errorHeadingView.setVisibility(View.GONE);
            errorDescView.setText(message);
            errorImageView.setImageResource(R.drawable.img_no_found_common_all);
        }
        errorView.setVisibility(View.VISIBLE);
    }


    private void hideError(){
        errorView.setVisibility(View.GONE);
    }


    /**
     * Sends groupId as exactly one of the two ids and 0 for the other; for example,
     * isGroupPortfolio 1 and groupId 42 give communityId 0 and portfolioId 42.
     */
    private void fetchDetails(){
        int communityId = 0 , portfolioId = 0;
        if(isGroupPortfolio == 0){ communityId = groupId;}
        else { portfolioId = groupId;}
        // The hash input is userId, accessToken, feed id, data id and the literal "2", joined with
        // no separators; user "7", token "abc", feed 10 and data 3 give "7abc1032". The same 2 is
        // passed as a request argument below, so the two must change together.
        String hash = userId + accessToken + feedModel.getFeed_id() + feedModel.getData_id() +"2";
        String security_hash_code =  Utils.calculateHeader(hash);

        call = APIclient.getClient().create(QuasabexAPI.class).GetModuleDetailAsy(security_hash_code, userId, accessToken,languageCode,
                feedModel.getFeed_id(), feedModel.getData_id(), communityId, 0, feedModel.getModuleId(),feedModel.getDesignId(),2, portfolioId,otherUserId);

        call.enqueue(new Callback<DataGroupModulePostDetails>() {
            @Override
            public void onResponse(Call<DataGroupModulePostDetails> call, Response<DataGroupModulePostDetails> response) {

                // The loader is hidden before any branch runs, so success, server errors and the
                // exception path all leave it hidden.
                loaderView.setVisibility(View.GONE);
                try {
                    if (response.isSuccessful()) {
                        // Message code 1 shows the post, 0 shows the server message, 99 logs out
                        // and 100 wipes preferences and restarts; any other code leaves the screen
                        // blank with the loader already hidden.
                        if (response.body().getMsgcode() == 1) {
                            // Only the first feed detail is shown; an empty list counts as "not
                            // found" and shows the server message.
                            if (response.body().getFeedDetails().size() > 0) {
                                feedDetail = response.body().getFeedDetails().get(0);


                                // An empty image URL loads a fixed default image instead; both
                                // paths use the same placeholder, error and fallback drawable.
                                if(feedDetail.getImg_url().isEmpty()) {
                                    GlideApp.with(ActivityModuleScreenDesignViewDetails18.this)
                                            .load("https://assets.example/uploads/common_images/img_facility.jpg")
                                            .placeholder(R.drawable.img_default_post)
                                            .error(R.drawable.img_default_post)
                                            .fallback(R.drawable.img_default_post)
                                            .into(mainImageView);
                                }else {
                                    GlideApp.with(ActivityModuleScreenDesignViewDetails18.this)
                                            .load(feedDetail.getImg_url())
                                            .placeholder(R.drawable.img_default_post)
                                            .error(R.drawable.img_default_post)
                                            .fallback(R.drawable.img_default_post)
                                            .into(mainImageView);
                                }
                                titleView.setText(feedDetail.getTitle());
                                shortDescView.setText(feedDetail.getText_one());
                                urlView.setText(feedDetail.getUrl());
                                // The body is trimmed once for the HTML check and again for
                                // display; text that DetectHtml flags as HTML is rendered as
                                // markup, otherwise it is shown as plain text.
                                if (DetectHtml.isHtml(feedDetail.getText_two().trim())) {
                                    bodyView.setHtml(feedDetail.getText_two().trim());
                                } else {
                                    bodyView.setText(feedDetail.getText_two().trim());
                                }
                            } else {
                                showError(3, response.body().getMessage());
                            }
                        } else if (response.body().getMsgcode() == 0) {
                            showError(3, response.body().getMessage());
                        } else if (response.body().getMsgcode() == 99) {
                            Utils.UserPrefLogout(getApplicationContext());
                        }else if (response.body().getMsgcode() == 100) {
                            // Shows the server message, clears every local preference and closes
                            // this screen, then starts the splash screen with NEW_TASK and
                            // CLEAR_TASK so no earlier activity stays on the back stack.
                            Utils.showToastShort(response.body().getMessage(), ActivityModuleScreenDesignViewDetails18.this);
                            prefs.edit().clear().apply();
                            finish();
                            Intent intent = new Intent(ActivityModuleScreenDesignViewDetails18.this, SplashScreenActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    } else {
                        showError(2, "");
                    }
                } catch (Exception e) {
                    // Any exception while reading the body, such as a null body or list, ends in
                    // the generic request-failed error.
                    showError(2, "");
                    e.printStackTrace();

                }
            }

            @Override
            public void onFailure(Call<DataGroupModulePostDetails> call, Throwable t) {

                // A cancelled call ends silently, with no error view and no loader change.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    showError(2, "");
                    if(loaderView != null){
                        loaderView.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

   // basic life cycle methods
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_three_dot_white, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_three_dot:
                // When the screen was opened from a notification ("fcm") the three-dot item is
                // still consumed but opens no dialog.
                if (!type.equalsIgnoreCase("fcm")) {
                    Utils.DialogForThreeDotAction(ActivityModuleScreenDesignViewDetails18.this,0,threeDotModel, userId, accessToken,languageCode);
                }
                return true;
            default:
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop means bus events reach getMessage only
        // while the screen is visible.
        TieApp.getInstance().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        TieApp.getInstance().unregister(this);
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
    public void onBackPressed() {
        // A screen opened from a notification has no caller waiting for a result, so it goes to
        // MainActivity with "_from" set; SINGLE_TOP reuses that activity if it is already on top.
        if (type.equalsIgnoreCase("fcm")) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("_from", type);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
        } else {
            // The caller gets the refresh flag, the current follow and disable flags and the list
            // position, so it can update that one row.
            Intent returnIntent = new Intent();
            returnIntent.putExtra("is_refresh", isRefreshed);
            returnIntent.putExtra("follow", threeDotModel.getGetIsFollowable());
            returnIntent.putExtra("disable", threeDotModel.getIs_disable());
            returnIntent.putExtra("position", position);
            setResult(RESULT_OK, returnIntent);
            finish();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Sets the closing animation, which pairs with the opening one set in onCreate.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 144: returned from the edit post screen
        if (requestCode == 144) {
            // Request code 144 matches the edit screen started in getMessage; a successful edit
            // reloads the post and marks the caller for refresh.
            if (resultCode == RESULT_OK) {
                loadDetails();
                isRefreshed = true;
            }
        } else if (requestCode == refreshRequestCode) {
            if (resultCode == RESULT_OK) {
                // A child screen that returns RESULT_OK reloads this post only when it also sets
                // "is_refresh" to true.
                if (data.getBooleanExtra("is_refresh", false)) {
                    try {
                        loadDetails();
                        isRefreshed = true;
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    }


    // local listeners implement from OnClickListener
    @Override
    public void onClick(View v) {

        // The share text is built only once the post has loaded; until then every tap except the
        // error view returns early, so the cases below can read feedDetail without a null check.
        String shareMessage = "";
        if(feedDetail != null){
            shareMessage = groupName + "\n" + feedDetail.getTitle() + "\n\n" + getString(R.string.quasabex_app_share_msg_info) + "\n" + getString(R.string.quasabex_app_download_link);
        }
        if (feedDetail == null && v.getId() != R.id.relative_error) return;
        switch (v.getId()) {

            case R.id.imgFB:
                Utils.shareWithFacebook(this, shareMessage, feedDetail.getImg_url());
                break;

            case R.id.imgWhatsApp:
                Utils.shareWithWhatsApp(this, shareMessage, feedDetail.getImg_url());
                break;

            case R.id.imgInstagram:
                Utils.shareWithInstagram(this, shareMessage, feedDetail.getImg_url());
                break;

            case R.id.imgTwitter:
                Utils.shareWithTwitter(this, shareMessage, feedDetail.getImg_url());
                break;

            case R.id.imgShareAllApps:
                Utils.shareWithAllApps(this, shareMessage, feedDetail.getImg_url());
                break;

            case R.id.relative_error:
                loadDetails();
                break;

            case R.id.imgMainImage:
                // The image viewer opens only for a non-empty image URL and receives the URL,
                // title and poster name in one model.
                if (!feedDetail.getImg_url().equalsIgnoreCase("")) {
                    DataLocalForImageShare model = new DataLocalForImageShare(feedDetail.getImg_url(),feedDetail.getTitle(),feedDetail.getPostUserName());
                    Intent intent = new Intent(ActivityModuleScreenDesignViewDetails18.this, ActivityImgViewer.class);
                    intent.putExtra("model", model);
                    startActivity(intent);
                }
                break;

            case R.id.relativeUserProfile:
                // The profile opens when directory access is 1 or the post belongs to the current
                // user; any other case only shows a translated toast.
                if(!(Appconstant.Gis_member_dir_detail_access == 1) && !userId.equalsIgnoreCase(feedDetail.getPostUserId())){
                    Utils.showToastShort(Appconstant.localLanguageList.get(996,""),this);
                }else {
                    Intent intent = new Intent(this, ActivityUserFullProfileDetailView.class);
                    intent.putExtra("other_userID", feedDetail.getPostUserId());
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Events are matched on their message without regard to case; for "Deleted", "follow",
     * "Priority" and "Disable" a change happens only when the event reports success.
     */
    @Subscribe
    public void getMessage(GlobalBusEvents events) {
        if (threeDotModel != null) {
            // A successful delete marks the caller for refresh and leaves through onBackPressed,
            // so the result extras are still sent.
            if (events.getMessage().equalsIgnoreCase("Deleted")) {
                if (events.getIs_success()) {
                    isRefreshed = true;
                    onBackPressed();
                }
            } else if (events.getMessage().equalsIgnoreCase("edit")) {
                // The edit screen gets the loaded feedDetail plus the ids from feedModel; its
                // RESULT_OK comes back under code 144 in onActivityResult.
                Intent intent = new Intent(ActivityModuleScreenDesignViewDetails18.this, ActivityAddModulePostView18.class);
                intent.putExtra("is_group_portfolio", isGroupPortfolio);
                intent.putExtra("_type", "normal");
                intent.putExtra("post_type", "edit");
                intent.putExtra("post_detail_model", feedDetail);
                intent.putExtra("data_id", feedModel.getData_id());
                intent.putExtra("module_id", feedModel.getModuleId());
                intent.putExtra("module_name", feedModel.getName());

                intent.putExtra("group_id", groupId);
                intent.putExtra("group_name", groupName);
                intent.putExtra("module_cat_module_id", feedModel.getCat_module_id());
                intent.putExtra("module_design_id", feedModel.getDesignId());
                intent.putExtra("screen_design_view_id", feedModel.getScreen_view_id());
                startActivityForResult(intent, 144);
            }else if (events.getMessage().equalsIgnoreCase("follow")) {
                if (events.getIs_success()) {
                    // Toggles the follow flag: 1 becomes 0 and any other value becomes 1, so 0
                    // becomes 1.
                    int flag = threeDotModel.getGetIsFollowable() == 1 ? 0 : 1;
                    threeDotModel.setGetIsFollowable(flag);
                }
            }  else if (events.getMessage().equalsIgnoreCase("Priority")) {
                if (events.getIs_success()) {
                    isRefreshed = true;
                }
            } else if (events.getMessage().equalsIgnoreCase("Disable")) {
                if (events.getIs_success()) {
                    // Toggles the disable flag the same way, and onBackPressed passes the new
                    // value to the caller as "disable".
                    int flag = threeDotModel.getIs_disable() == 1 ? 0 : 1;
                    threeDotModel.setIs_disable(flag);
                }
            }
        }
    }
}
