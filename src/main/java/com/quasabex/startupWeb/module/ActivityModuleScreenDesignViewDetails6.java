/*
 * Shows the detail of a single module post, fetched from the server by the ids in the
 * `DataLocalForStoreModuleAndFeedDetails` passed in by the caller. `onCreate` reads the intent
 * extras, sets the theme, fills the shared localized-string cache if it is empty, binds the views
 * and calls `loadData`. `loadData` enqueues the Retrofit detail request, and its callback either
 * fills the views or switches to the error view. Click handlers, the hashtag listener and the edit
 * event all depend on `feedDetail`, which stays null until a response succeeds. Three-dot menu
 * actions come back as Otto bus events; they update `threeDotModel` and `isRefresh`, and
 * `onBackPressed` returns both to the caller in the result intent.
 */
package com.quasabex.startupWeb.module;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.greenfrvr.hashtagview.HashtagView;
import com.squareup.otto.Subscribe;
import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.allother.SplashScreenActivity;
import com.quasabex.startupWeb.allother.TieApp;
import com.quasabex.startupWeb.appDashboard.MainActivity;
import com.quasabex.startupWeb.userProfile.ActivityUserFullProfileDetailView;

import customclass.GlideApp;
import customclass.GlobalBusEvents;

import database.SqliteDB;

import java.util.List;

import model.SimleHashTagModel;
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

import youtubeview.YouTubePlayerView;
import youtubeview.models.ImageLoader;

/**
 * A single onClick handles every view registered in onCreate, branching on the view id; the share
 * and profile branches do nothing while feedDetail is still null.
 */
public class ActivityModuleScreenDesignViewDetails6 extends AppCompatActivity implements View.OnClickListener {
    private CollapsingToolbarLayout collapsingToolbar;
    /**
     * The detail request in flight; fetchDetails replaces it with a new call on every load or
     * retry.
     */
    private Call<DataGroupModulePostDetails> moduleCall;
    private boolean isActive = true;
    /**
     * Filled from shared preferences in onCreate, with "x" as the default for user id and token
     * and "en" for the language. They are sent with every detail request and passed to the
     * three-dot dialog.
     */
    private String userId = "", accessToken = "", langCode = "";

    String groupName = "", groupRole = "";
    private Toolbar toolbar;

    //Common================================
    private String otherUserId = "";
    /**
     * isGroupPortfolio 0 selects the community theme and sends groupId as the group id. Any other
     * value selects the portfolio theme and sends groupId as the portfolio id.
     */
    int groupId = 0, isGroupPortfolio = 0;
    /**
     * When this equals "fcm" (case-insensitive), hashtag navigation and the three-dot dialog are
     * disabled, and back opens MainActivity instead of returning a result.
     */
    String type = "";
    private SharedPreferences prefs;
    /**
     * Not used on this screen; it is handed back unchanged in the result intent so the caller can
     * match the result to its row.
     */
    private int position = 0;
    /**
     * Request code for the keyhash feed screen. Its result is checked for the "is_refresh" extra
     * in onActivityResult.
     */
    private final int requestCode = 5687;//request Code;
    /**
     * Set after any reload or any successful delete or priority event, and returned to the caller
     * as "is_refresh".
     */
    private boolean isRefresh = false;
    private SqliteDB db;
    private View loaderView, errorView;

    private ImageView errorImage;
    private TextView errorHeadText, errorDescText, retryText;


    /**
     * Identifies the post to fetch (feed, data, module and design ids). The screen finishes
     * without loading if it is null.
     */
    DataLocalForStoreModuleAndFeedDetails model = null;
    /**
     * Holds the follow and disable flags; bus events toggle them and onBackPressed returns them to
     * the caller.
     */
    private DataLocalForThreeDotDialog threeDotModel = null;

    private RelativeLayout userProfileLayout;
    private ImageView userImage, youtubeIcon, mainImage;
    private TextView postUserName, userIdentity, postDate, moduleName, title;
    private View keyHashView, videoView;
    private HtmlTextView text;
    private HashtagView hashtagView;
    private YouTubePlayerView youtubePlayerView;
    private ImageView facebookButton, whatsAppButton, twitterButton, instagramButton, shareAllAppsButton;
    /**
     * Detail from the latest successful response; it is also passed to the edit screen as
     * "post_detail_model".
     */
    private DataGroupModulePostDetails.FeedDetail feedDetail = null;

    //    ===================onActivityResult=====================
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 144 is the code getMessage uses to launch the edit screen. After a successful edit the
        // post is reloaded, and isRefresh is set only when the network is available.
        if (requestCode == 144) {//after Module Edit
            if (resultCode == android.app.Activity.RESULT_OK) {
                if (Utils.isNetworkAvailable(this)) {
                    loadData();
                    isRefresh = true;
                }
            }
        } else if (requestCode == this.requestCode) {
            if (resultCode == android.app.Activity.RESULT_OK) {
                try {
                    // The keyhash feed screen reports whether it changed anything; a missing extra
                    // counts as false, so no reload happens.
                    boolean appearedRefreshedList = data.getBooleanExtra("is_refresh", false);
                    if (appearedRefreshedList) {
                        loadData();
                        isRefresh = true;
                    }

                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    //===================Pause and Active===================================
    @Override
    public void onPause() {
        super.onPause();
        // Applies the closing animation pair to the transition that is taking this screen away.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);//apply closing animation
    }

    //    ==============Resume ==========================
    @Override
    public void onResume() {
        super.onResume();
    }

    //    =================OnDestroy==========================
    @Override
    public void onDestroy() {
        super.onDestroy();
    }



    //    ================Inital==========================
    @Override
    public void onCreate(Bundle savedInstanceState) {

        //        ================================Get the Data from bundle========================================
        Bundle in = getIntent().getExtras();
        // The extras are read before super.onCreate because isGroupPortfolio decides the theme,
        // and setTheme has to run before the content view is inflated.
        if (in != null) {
            isGroupPortfolio = in.getInt("is_group_portfolio");
            type = in.getString("_type");

            groupId = in.getInt("group_id");
            groupName = in.getString("group_name");
            groupRole = in.getString("group_role");

            position = in.getInt("position");
            otherUserId = in.getString("other_user_id");

            model = (DataLocalForStoreModuleAndFeedDetails) in.getSerializable("model");
            threeDotModel = (DataLocalForThreeDotDialog) in.getSerializable("model_three_dot");

        } else {
            finish();
        }
        if (isGroupPortfolio == 0) {
            setTheme(R.style.AppThemeCommunity);
        } else {
            setTheme(R.style.AppThemePortfolio);
        }
        // Runs after setTheme, so the chosen theme is in place when the layout is inflated two
        // lines below.
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        setContentView(R.layout.activity_module_screen_design_view_detail_6);
        db = SqliteDB.getInstance(this);

        //        Fetch local string
        if (Appconstant.localLanguageList.size() <= 0) {
            Appconstant.localLanguageList.clear();
            try {
                Cursor cursor = db.ShowTableLngStrList();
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
        loaderView = findViewById(R.id.relative_loader);
        errorView = findViewById(R.id.relative_error);
        errorImage = findViewById(R.id.imgErrorImage);
        errorHeadText = findViewById(R.id.txtHeadetText);
        errorDescText = findViewById(R.id.txtDesc);
        retryText = findViewById(R.id.txtTapToRetry);

        youtubePlayerView = findViewById(R.id.youtube_player_view);
        facebookButton = findViewById(R.id.imgFB);
        whatsAppButton = findViewById(R.id.imgWhatsApp);
        twitterButton = findViewById(R.id.imgTwitter);
        instagramButton = findViewById(R.id.imgInstagram);
        shareAllAppsButton = findViewById(R.id.imgShareAllApps);


        userImage = findViewById(R.id.imgUser);
        postUserName = findViewById(R.id.txtPostUserName);
        userIdentity = findViewById(R.id.txtUserIdentity);
        postDate = findViewById(R.id.txtDate);

        loaderView = findViewById(R.id.relative_loader);
        keyHashView = findViewById(R.id.viewKeyHsh);

        hashtagView = findViewById(R.id.hashtags1);
        moduleName = findViewById(R.id.txtModuleName);
        title = findViewById(R.id.txtTitle);
        text = findViewById(R.id.txtText);
        mainImage = findViewById(R.id.imgMainImage);
        videoView = findViewById(R.id.viewVideo);
        youtubeIcon = findViewById(R.id.imgYoutubeIcon);
        userProfileLayout = findViewById(R.id.relativeUserProfile);

        // With no extras, finish() above does not return, so model is still null here and
        // execution stops at this point instead.
        if (model == null) {
            finish();
            return;
        }

//        Tool View=================
        toolbar = findViewById(R.id.toolbar);
        collapsingToolbar = findViewById(R.id.collapsing_toolbar);
        toolbar.setTitle(groupName);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        //        ================================User Default data from pref========================================
        prefs = getApplicationContext().getSharedPreferences("startweb_local_pref", MODE_PRIVATE);
        userId = prefs.getString("extra_user_id", "x");//"x" is the default value.
        accessToken = prefs.getString("extra_access_token", "x");
        langCode = prefs.getString("extra_current_lngcode", "en");


        // The request is started before the remaining listeners are set. This is harmless because
        // the Retrofit callback runs later on the main thread, after onCreate has finished.
        errorView.setOnClickListener(this);
        loadData();
        mainImage.setOnClickListener(this);
        userProfileLayout.setOnClickListener(this);
        facebookButton.setOnClickListener(this);
        whatsAppButton.setOnClickListener(this);
        twitterButton.setOnClickListener(this);
        instagramButton.setOnClickListener(this);
        shareAllAppsButton.setOnClickListener(this);

    }

//    ================Custom Method=========================

    private void loadData() {
        // Offline, only the no-internet error (mode 1) is shown and no request is made. Online,
        // the error view is hidden and the loader shown before fetchDetails enqueues the call.
        if (Utils.isNetworkAvailable(this)) {
            hideError();
            loaderView.setVisibility(View.VISIBLE);
            fetchDetails();
        } else {
            showError(1, "");
        }
    }

    /**
     * Mode 1 and mode 2 take their heading and description from the localized-string cache,
     * defaulting to empty text. Mode 3 hides the heading and shows the text given. The retry label
     * is set on every call, so it is correct for all modes.
     */
    private void showError(int errorMode, String errorText) {
//        errorMode=1 => Internet Issue
//        errorMode=2 => Server Issue
//        errorMode=3 => Message from server
        retryText.setText(Appconstant.localLanguageList.get(197, ""));
        if (errorMode == 1) {
            errorHeadText.setText(Appconstant.localLanguageList.get(191, ""));
            errorDescText.setText(Appconstant.localLanguageList.get(192, ""));
            errorImage.setImageResource(R.drawable.img_app_no_internet_conncted);
        } else if (errorMode == 2) {
            errorHeadText.setText(Appconstant.localLanguageList.get(193, ""));
            errorDescText.setText(Appconstant.localLanguageList.get(194, ""));
            errorImage.setImageResource(R.drawable.img_app_something_went_wrong);
        } else if (errorMode == 3) {
            errorHeadText.setVisibility(View.GONE);
            errorDescText.setText(errorText);
            errorImage.setImageResource(R.drawable.img_no_found_common_all);
        }
        // Any other mode value still shows the error view, keeping whatever texts were set before.
        errorView.setVisibility(View.VISIBLE);
    }

    private void hideError() {
        errorView.setVisibility(View.GONE);
    }

    private void fetchDetails() {
        final int groupId_, portfolio_Id;
        // groupId goes into exactly one of the two request fields. For example, groupId 12 with
        // isGroupPortfolio 1 sends group id 0 and portfolio id 12; with isGroupPortfolio 0 it
        // sends group id 12 and portfolio id 0.
        if (isGroupPortfolio == 0) {
            groupId_ = groupId;
            portfolio_Id = 0;
        } else {
            portfolio_Id = groupId;
            groupId_ = 0;
        }
        // The header hash input is the concatenation userId + accessToken + feed id + data id +
        // "2". For example, user "7", token "ab", feed 3 and data 9 give "7ab392". The same 2 is
        // also passed as a plain argument later in the call.
        moduleCall = APIclient.getClient().create(QuasabexAPI.class).GetModuleDetailAsy(Utils.calculateHeader(userId + accessToken + model.getFeed_id() + model.getData_id() + "2"), userId, accessToken, langCode, model.getFeed_id(),
                model.getData_id(), groupId_, 0, model.getModuleId(), model.getDesignId(), 2, portfolio_Id, otherUserId
        );

        moduleCall.enqueue(new Callback<DataGroupModulePostDetails>() {
            @Override
            public void onResponse(Call<DataGroupModulePostDetails> call, Response<DataGroupModulePostDetails> response) {
                // The loader is hidden before any branch runs, so it disappears on every response,
                // including errors.
                loaderView.setVisibility(View.GONE);
                try {
                    if (response.isSuccessful()) {
                        // msgcode 1 means data was returned, 0 shows the server message, 99 logs
                        // out through Utils, and 100 clears preferences and restarts at the splash
                        // screen in a fresh task. Any other code leaves the screen unchanged with
                        // the loader hidden.
                        if (response.body().getMsgcode() == 1) {
                            // Only the first feed detail is shown; an empty list shows the server
                            // message instead.
                            if (response.body().getFeedDetails().size() > 0) {
                                feedDetail = response.body().getFeedDetails().get(0);

                                if (!feedDetail.getCat_module_name().equalsIgnoreCase("")) {
                                    moduleName.setVisibility(View.VISIBLE);
                                    moduleName.setText(feedDetail.getCat_module_name());
                                } else {
                                    moduleName.setVisibility(View.GONE);
                                }

                                // The profile image URL is trimmed before loading; the default
                                // user icon is shown while loading, on failure and for a null URL.
                                GlideApp.with(ActivityModuleScreenDesignViewDetails6.this)
                                        .load(feedDetail.getUser_profile_img().trim())
                                        .placeholder(R.drawable.img_default_user_icon)
                                        .error(R.drawable.img_default_user_icon)
                                        .fallback(R.drawable.img_default_user_icon)
                                        .into(userImage);
                                postUserName.setText(feedDetail.getPostUserName());


                                if (!feedDetail.getIdentity().equalsIgnoreCase("")) {
                                    userIdentity.setText(Utils.parseIdentity(ActivityModuleScreenDesignViewDetails6.this, feedDetail.getIdentity()));
                                } else {
                                    userIdentity.setVisibility(View.GONE);
                                }
                                // A zero timestamp means no date, and the date view keeps its
                                // layout text.
                                if (feedDetail.getCreatedUnixDate() != 0) {
                                    String relativeDate = Utils.fetchRelativeDateTime(feedDetail.getCreatedUnixDate());
                                    postDate.setText(relativeDate);
                                }
                                // Only a URL that passes the YouTube check makes the image, play
                                // icon and video container visible. Any other URL leaves those
                                // views as the layout defines them. Tapping mainImage later starts
                                // the inline player.
                                if (!feedDetail.getUrl().equalsIgnoreCase("")) {
                                    if (Utils.getYoutubeUrlValidation(feedDetail.getUrl())) {
                                        mainImage.setVisibility(View.VISIBLE);
                                        youtubeIcon.setVisibility(View.VISIBLE);
                                        videoView.setVisibility(View.VISIBLE);

                                        final String videoId = Utils.extractYTId(feedDetail.getUrl());
                                        // The thumbnail address is built from the extracted video
                                        // id, so no API call is needed to show the preview.
                                        String YoutubVideoUrl = "http://img.youtube.com/vi/" + videoId + "/0.jpg";

                                        GlideApp.with(ActivityModuleScreenDesignViewDetails6.this)
                                                .load(YoutubVideoUrl)
                                                .placeholder(R.drawable.img_default_post)
                                                .error(R.drawable.img_default_post)
                                                .fallback(R.drawable.img_default_post)
                                                .into(mainImage);
                                    }

                                }
                                title.setText(feedDetail.getTitle());

                                String mData = feedDetail.getText_one();
                                // Text that DetectHtml recognises as HTML is rendered through
                                // HtmlTextView; anything else is shown as plain text.
                                if (DetectHtml.isHtml(mData)) {
                                    text.setHtml(mData);
                                } else {
                                    text.setText(mData);
                                }

                                // With no hashtags the whole hashtag container is hidden;
                                // otherwise each tag is displayed using its title.
                                List<SimleHashTagModel> hashTagModelList = Utils.parseHashtags(feedDetail.getKeyhash(), "");
                                if (hashTagModelList.size() == 0) {
                                    keyHashView.setVisibility(View.GONE);
                                } else {
                                    keyHashView.setVisibility(View.VISIBLE);
                                    hashtagView.removeListeners();
                                    hashtagView.setData(hashTagModelList, new HashtagView.DataTransform<SimleHashTagModel>() {
                                        @Override
                                        public CharSequence prepare(SimleHashTagModel hashtag) {
                                            return new SpannableString(hashtag.getTitle());
                                        }
                                    });
                                }

                                // This listener is added on every successful load, including
                                // reloads triggered by onActivityResult.
                                hashtagView.addOnTagClickListener(new HashtagView.TagsClickListener() {
                                    @Override
                                    public void onItemClicked(Object item) {
                                        // Taps are ignored in the "fcm" case. Otherwise the
                                        // keyhash feed opens with the same group context, using
                                        // requestCode so that its result can trigger a reload
                                        // here.
                                        if (!type.equalsIgnoreCase("fcm")) {
                                            Intent i = new Intent(ActivityModuleScreenDesignViewDetails6.this, ActivityModuleFeedByKeyHash.class);
                                            SimleHashTagModel htModel = (SimleHashTagModel) item;
                                            i.putExtra("keyhash_id", htModel.getId());
                                            i.putExtra("keyhash_name", htModel.getTitle());
                                            i.putExtra("model", model);
                                            i.putExtra("group_id", groupId);
                                            i.putExtra("group_name", groupName);
                                            i.putExtra("group_image", "");
                                            i.putExtra("group_role", groupRole);
                                            i.putExtra("is_group_portfolio", isGroupPortfolio);
                                            startActivityForResult(i, requestCode);
                                        }
                                    }
                                });

                            } else {
                                showError(3, response.body().getMessage());
                            }
                        } else if (response.body().getMsgcode() == 0) {
                            showError(3, response.body().getMessage());

                        } else if (response.body().getMsgcode() == 99) {
                            Utils.UserPrefLogout(getApplicationContext());

                        } else if (response.body().getMsgcode() == 100) {
                            Utils.showToastShort(response.body().getMessage(), ActivityModuleScreenDesignViewDetails6.this);
                            prefs.edit().clear().apply();
                            finish();
                            Intent logout = new Intent(ActivityModuleScreenDesignViewDetails6.this, SplashScreenActivity.class);
                            logout.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(logout);
                        }
                    } else {
                        showError(2, "");
                    }
                } catch (Exception e) {
                    showError(2, "");
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<DataGroupModulePostDetails> call, Throwable t) {
                // A cancelled call is ignored and neither the error nor the loader changes. Any
                // other failure logs the throwable and shows the server error.
                if (call.isCanceled()) {
                } else {
                    t.printStackTrace();
                    showError(2, "");
                    if (loaderView != null) {
                        loaderView.setVisibility(View.GONE);
                    }
                }
            }
        });


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_three_dot_white, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.action_three_dot:
                // The dialog is not shown in the "fcm" case, but the item is still consumed by
                // returning true.
                if (!type.equalsIgnoreCase("fcm")) {
                    Utils.DialogForThreeDotAction(this, 0, threeDotModel, userId, accessToken, langCode);
                }

                return true;
            case android.R.id.home:
                // The Up button goes through onBackPressed, so the result intent is built the same
                // way as for the back key.
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    //      ====================Start===================
    @Override
    public void onStart() {
        super.onStart();
        // Registering with the bus only between onStart and onStop means getMessage receives
        // events only while the screen is started.
        TieApp.getInstance().register(this);
    }

    //    =====================Stop==============
    @Override
    public void onStop() {
        super.onStop();
        TieApp.getInstance().unregister(this);
    }

    /**
     * Events are ignored when threeDotModel is null. Message names are compared
     * case-insensitively, and unknown messages are ignored.
     */
    @Subscribe
    public void getMessage(GlobalBusEvents model) {
        if (threeDotModel != null) {

            // After a successful delete, the screen closes and reports is_refresh so the caller
            // can refresh.
            if (model.getMessage().equalsIgnoreCase("Deleted")) {
                if (model.getIs_success()) {
                    isRefresh = true;
                    onBackPressed();
                }

            } else if (model.getMessage().equalsIgnoreCase("edit")) {
                // The edit screen receives the loaded feedDetail (which may be null if no load has
                // succeeded) together with the ids from model. Code 144 makes onActivityResult
                // reload the post when the edit returns RESULT_OK.
                Intent intent = new Intent(ActivityModuleScreenDesignViewDetails6.this, ActivityAddModulePostView6.class);
                intent.putExtra("is_group_portfolio", isGroupPortfolio);
                intent.putExtra("_type", "normal");
                intent.putExtra("post_type", "edit");
                intent.putExtra("post_detail_model", feedDetail);
                intent.putExtra("data_id", this.model.getData_id());
                intent.putExtra("module_id", this.model.getModuleId());
                intent.putExtra("module_name", this.model.getName());
                intent.putExtra("group_id", groupId);
                intent.putExtra("group_name", groupName);
                intent.putExtra("module_cat_module_id", this.model.getCat_module_id());
                intent.putExtra("module_design_id", this.model.getDesignId());
                intent.putExtra("screen_design_view_id", this.model.getScreen_view_id());
                startActivityForResult(intent, 144);

            } else if (model.getMessage().equalsIgnoreCase("follow")) {
                if (model.getIs_success()) {
                    // Toggles the follow flag: 1 becomes 0, and any other value becomes 1. The
                    // caller receives the new value as "follow".
                    int followStatus = 1;
                    if (threeDotModel.getGetIsFollowable() == 1)
                        followStatus = 0;
                    threeDotModel.setGetIsFollowable(followStatus);
                }
            } else if (model.getMessage().equalsIgnoreCase("Priority")) {
                if (model.getIs_success()) {
                    // A priority change only marks the result for refresh; nothing on this screen
                    // changes.
                    isRefresh = true;
                }
            } else if (model.getMessage().equalsIgnoreCase("Disable")) {
                if (model.getIs_success()) {
                    // Same toggle as follow, applied to the disable flag and returned as
                    // "disable".
                    int disable = 1;
                    if (threeDotModel.getIs_disable() == 1)
                        disable = 0;
                    threeDotModel.setIs_disable(disable);

                }
            }
        }

    }

    @Override
    public void onBackPressed() {
        // In the "fcm" case MainActivity is started with "_from" set to type, and this screen
        // finishes without setting a result.
        if (type.equalsIgnoreCase("fcm")) {
            Intent mainIntent = new Intent(ActivityModuleScreenDesignViewDetails6.this, MainActivity.class);
            mainIntent.putExtra("_from", type);
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(mainIntent);
            finish();

        } else {
            // The caller receives the refresh flag, the current follow and disable values, and the
            // position it sent in. threeDotModel is read here.
            Intent intent = new Intent();
            intent.putExtra("is_refresh", isRefresh);
            intent.putExtra("follow", threeDotModel.getGetIsFollowable());
            intent.putExtra("disable", threeDotModel.getIs_disable());
            intent.putExtra("position", position);
            setResult(android.app.Activity.RESULT_OK, intent);
            finish();

        }
    }

    @Override
    public void onClick(View v) {
        // Built as group name, title, then the two share strings from resources. It stays empty
        // when feedDetail is null, but every share branch breaks before using it in that case.
        String shareString = "";
        if (feedDetail != null) {
            shareString = groupName + "\n" + feedDetail.getTitle() + "\n\n" + getString(R.string.quasabex_app_share_msg_info) + "\n" + getString(R.string.quasabex_app_download_link);
        }

        switch (v.getId()) {
            case R.id.imgFB:
                if (feedDetail == null) break;
                Utils.shareWithFacebook(this, shareString, feedDetail.getImg_url());
                break;
            case R.id.imgWhatsApp:
                if (feedDetail == null) break;
                Utils.shareWithWhatsApp(this, shareString, feedDetail.getImg_url());
                break;
            case R.id.imgTwitter:
                if (feedDetail == null) break;
                Utils.shareWithTwitter(this, shareString, feedDetail.getImg_url());
                break;
            case R.id.imgInstagram:
                if (feedDetail == null) break;
                Utils.shareWithInstagram(this, shareString, feedDetail.getImg_url());
                break;
            case R.id.imgShareAllApps:
                if (feedDetail == null) break;
                Utils.shareWithAllApps(this, shareString, feedDetail.getImg_url());
                break;

            case R.id.relativeUserProfile:
                if (feedDetail == null) break;
//            ============For access Check=============
                if(Appconstant.Gis_member_dir_detail_access==1 || userId.equalsIgnoreCase(feedDetail.getPostUserId())) {
                    Intent intent=new Intent(this, ActivityUserFullProfileDetailView.class);
                    intent.putExtra("other_userID",feedDetail.getPostUserId());
                    startActivity(intent);

                }else {
                    Utils.showToastShort(Appconstant.localLanguageList.get(996, ""), this);
                }
                break;
            case R.id.imgMainImage:
                if (feedDetail == null) break;


                // The player calls this loader to draw its thumbnail at the requested width and
                // height with a center crop.
                ImageLoader imageLoader = new ImageLoader() {
                    @Override
                    public void loadImage(@NonNull ImageView imageView, @NonNull String imageUrl, int height, int width) {
                        GlideApp.with(imageView.getContext())
                                .load(imageUrl)
                                .override(width, height)
                                .centerCrop()
                                .into(imageView);
                    }
                };
                // With a non-empty URL the toolbar, image and video container are hidden and the
                // inline player takes their place.
                if (!feedDetail.getUrl().equalsIgnoreCase("")) {

                    final String videoId = Utils.extractYTId(feedDetail.getUrl());

                    toolbar.setVisibility(View.GONE);
                    videoView.setVisibility(View.GONE);
                    mainImage.setVisibility(View.GONE);
                    youtubeIcon.setVisibility(View.GONE);
                    youtubePlayerView.setVisibility(View.VISIBLE);


                    String baseJSUrl = "https://cdn.rawgit.com/flipkart-incubator/inline-youtube-view/60bae1a1/youtube-android/youtube_iframe_player.html";
                    String ApiKey = "YOUR_YOUTUBE_API_KEY";

                    // The player is initialised here with the extracted video id and the activity
                    // as its context.
                    youtubePlayerView.initPlayer(ApiKey, videoId, baseJSUrl, 1, null, this, null, imageLoader);

                    View view = youtubePlayerView.findViewById(R.id.video_thumbnail_image);
                    // Clicking the player's own thumbnail starts playback straight away, so the
                    // user does not have to tap a second time.
                    view.callOnClick();
                }
                break;
            case R.id.relative_error:
                // A tap on the error view retries, going through loadData's network check again.
                loadData();
                break;
        }
    }


}
