/*
 * Shows the detail screen for one module post. The caller passes a serialized module model, a
 * three-dot model and group context in the intent extras; onCreate picks a theme from the
 * portfolio flag, fills the shared localized-string map from SQLite when it is empty, binds the
 * views and calls loadData. loadData either shows an error state or starts an asynchronous
 * Retrofit request whose callback fills the screen from the first returned FeedDetail: module
 * name, poster, date, image or YouTube thumbnail or link preview, text, author, attachment row and
 * hashtags. onClick reads that stored feedDetail for sharing, opening the file, playing video or
 * viewing the image, so most of those actions do nothing until a response has arrived. Event-bus
 * messages from the three-dot dialog update threeDotModel and isRefresh, which onBackPressed hands
 * back to the caller as the activity result.
 */
package com.quasabex.startupWeb.module;

import android.app.Activity;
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
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.greenfrvr.hashtagview.HashtagView;
import com.squareup.otto.Subscribe;
import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.allother.ActivityImgViewer;
import com.quasabex.startupWeb.allother.SplashScreenActivity;
import com.quasabex.startupWeb.allother.TieApp;
import com.quasabex.startupWeb.appDashboard.MainActivity;
import com.quasabex.startupWeb.userProfile.ActivityUserFullProfileDetailView;

import customclass.GlideApp;
import customclass.GlobalBusEvents;
import customclass.urlPriview.LinkModel;
import customclass.urlPriview.ResponseListener;
import customclass.urlPriview.UrlPreviewer;

import database.SqliteDB;

import java.io.File;
import java.util.List;

import model.SimleHashTagModel;
import model.localModelData.DataLocalForImageShare;
import model.localModelData.DataLocalForStoreModuleAndFeedDetails;
import model.localModelData.DataLocalForThreeDotDialog;
import model.module.DataGroupModulePostDetails;

import org.sufficientlysecure.htmltextview.HtmlTextView;

import retrofit2.Call;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.DetectHtml;
import util.QuasabexAPI;
import util.Utils;

import youtubeview.YouTubePlayerView;
import youtubeview.models.ImageLoader;

/**
 * The activity is its own View.OnClickListener, so a single switch on view ids in onClick serves
 * the error view, link preview, visit-site text, main image, file row, profile row and the five
 * share buttons.
 */
public class ActivityModuleScreenDesignViewDetails24 extends AppCompatActivity implements View.OnClickListener {

    private CollapsingToolbarLayout collapsingToolbar;

    /**
     * Opened in onCreate on the "startweb_local_pref" file to read the user id, token and language
     * code, and cleared completely when the server answers with msgcode 100.
     */
    private SharedPreferences prefs;

    /**
     * Set to false on the first tap of the file row, so Utils.DownloadAndOpenFile is started at
     * most once per activity instance; nothing in this class sets it back to true.
     */
    private boolean canOpenFile = true;
    /**
     * Read from preferences in onCreate with "x" as the default; userId and accessToken both go
     * into the request header hash and the request fields, and userId is also compared with the
     * poster id to allow opening the profile.
     */
    private String userId = "";
    private String accessToken = "";
    private SqliteDB db;
    /**
     * Defaults to "en" when the preference is missing; sent with the detail request and passed to
     * the three-dot dialog.
     */
    private String langCode = "";

    //UI
    private Toolbar toolbar;
    /**
     * Stays hidden until the main image of a YouTube post is tapped; onClick then makes it
     * visible, initializes it and starts playback.
     */
    private YouTubePlayerView youtubePlayerView;
    /**
     * loaderView is visible only while a request is in flight; errorView is shown by showState and
     * doubles as the retry button through onClick.
     */
    private View videoView, loaderView, errorView;
    private ImageView youtubeIcon, errorImage, shareAllButton, instagramButton, twitterButton, whatsAppButton, facebookButton;
    private TextView errorHeadline, errorDesc, retryText, visitSiteText;
    /**
     * Lives inside keyHashView, which is hidden whenever the parsed hashtag list is empty.
     */
    private HashtagView hashtagView;
    private HtmlTextView htmlText;
    private TextView author, fileName, moduleName, title;
    private ImageView mainImage, fileIcon;
    private TextView postUserName, userIdentity, date;
    private RelativeLayout userProfileLayout,fileView;
    /**
     * Receives the preview image of a non-YouTube link; it sits inside urlPreviewView, which the
     * preview callback makes visible.
     */
    ImageView richLinkImage;
    private ImageView userImage;
    private View keyHashView,urlPreviewView;
    /**
     * Copied from the feed detail after a successful response and opened by both the visit-site
     * text and the link preview; it is "" until then.
     */
    private String url = "";

    /**
     * Holds the most recent detail request; each loadData call replaces it with a new call.
     */
    private Call<DataGroupModulePostDetails> detailCall;

    /**
     * Group context from the extras, forwarded unchanged to the hashtag feed screen and the edit
     * screen.
     */
    String groupName = "", groupRole = "";
    /**
     * Passed as the last argument of the detail request.
     */
    private String otherUserId = "";
    /**
     * When isGroupPortfolio is 0 the community theme is used and groupId is sent as the group id;
     * for any other value the portfolio theme is used and groupId is sent as the portfolio id
     * instead.
     */
    int groupId = 0, isGroupPortfolio = 0;
    /**
     * When this equals "fcm" (case ignored), hashtag taps and the three-dot menu do nothing, and
     * back opens MainActivity instead of returning a result.
     */
    String type = "";

    /**
     * The caller's list position, echoed back in the result intent so the caller can update that
     * row.
     */
    private int position = 0;

    /**
     * Request code for the hashtag feed screen; onActivityResult reloads this screen when that
     * screen returns is_refresh true.
     */
    private final int detailRequestCode = 5687;

    /**
     * update from detail activity if has update
     */
    private boolean isRefresh = false;

    /**
     * Required: onCreate finishes when it is null. It supplies the feed id, data id, module id and
     * design id for the request, and the ids and names passed to the edit screen.
     */
    DataLocalForStoreModuleAndFeedDetails moduleModel = null;
    /**
     * Handed to the three-dot dialog; bus events are acted on only while it is non-null, and its
     * follow and disable flags toggled in getMessage are returned in the result.
     */
    private DataLocalForThreeDotDialog threeDotModel = null;
    /**
     * Null until a successful response with at least one detail; onClick checks it before every
     * action that needs post data.
     */
    private DataGroupModulePostDetails.FeedDetail feedDetail = null;

    /**
     * Extras are read and the theme is chosen before super.onCreate and setContentView, so the
     * selected theme applies to the inflated layout.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        //GET DATA FROM PRE ACTIVITY
        Bundle extras = getIntent().getExtras();
        if (extras != null) {

            // Bundle.getInt returns 0 for an absent key, so a missing flag means the community
            // theme and a missing group id means 0.
            isGroupPortfolio = extras.getInt("is_group_portfolio");
            type = extras.getString("_type");

            groupId = extras.getInt("group_id");
            groupName = extras.getString("group_name");
            groupRole = extras.getString("group_role");

            position = extras.getInt("position");

            otherUserId = extras.getString("other_user_id");

            // getSerializable returns null when the key is absent; a null moduleModel makes
            // onCreate finish once the views are bound.
            moduleModel = (DataLocalForStoreModuleAndFeedDetails) extras.getSerializable("model");

            threeDotModel = (DataLocalForThreeDotDialog) extras.getSerializable("model_three_dot");

        } else {
            finish();
        }

        // Example: is_group_portfolio 1 gives AppThemePortfolio; 0 or absent gives
        // AppThemeCommunity.
        if (isGroupPortfolio == 0) {
            setTheme(R.style.AppThemeCommunity);
        }else {
            setTheme(R.style.AppThemePortfolio);
        }

        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        setContentView(R.layout.activity_module_screen_design_view_detail_24);

        db = SqliteDB.getInstance(this);
        // Localized strings are loaded at most once per process: the shared map is filled only
        // when it is empty, taking column 0 as the integer key and column 1 as the text. Any
        // exception is only printed, so the screen still opens and lookups fall back to the ""
        // default.
        if (Appconstant.localLanguageList.size() <= 0) {
            Appconstant.localLanguageList.clear();
            try {
                Cursor localLngList = db.ShowTableLngStrList();
                int getCount = localLngList.getCount();
                if (getCount > 0) {
                    localLngList.moveToFirst();
                    // Walks the cursor from the first row until it passes the last, adding one map
                    // entry per row.
                    while (!localLngList.isAfterLast()) {
                        Appconstant.localLanguageList.put(localLngList.getInt(0), localLngList.getString(1));
                        localLngList.moveToNext();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //Init ui
        youtubePlayerView = findViewById(R.id.youtube_player_view);
        videoView = findViewById(R.id.viewVideo);
        youtubeIcon = findViewById(R.id.imgYoutubeIcon);
        loaderView = findViewById(R.id.relative_loader);
        errorView = findViewById(R.id.relative_error);
        errorImage = findViewById(R.id.imgErrorImage);
        errorHeadline = findViewById(R.id.txtHeadetText);
        errorDesc = findViewById(R.id.txtDesc);
        retryText = findViewById(R.id.txtTapToRetry);
        visitSiteText = findViewById(R.id.txtVisitSite);
        urlPreviewView = findViewById(R.id.viewUrlPreview);
        richLinkImage = findViewById(R.id.rich_link_image);

        facebookButton = findViewById(R.id.imgFB);
        whatsAppButton = findViewById(R.id.imgWhatsApp);
        twitterButton = findViewById(R.id.imgTwitter);
        instagramButton = findViewById(R.id.imgInstagram);
        shareAllButton = findViewById(R.id.imgShareAllApps);

        userImage = findViewById(R.id.imgUser);
        postUserName = findViewById(R.id.txtPostUserName);
        userIdentity = findViewById(R.id.txtUserIdentity);
        date = findViewById(R.id.txtDate);
        loaderView = findViewById(R.id.relative_loader);

        keyHashView = findViewById(R.id.viewKeyHsh);
        hashtagView = findViewById(R.id.hashtags1);

        fileIcon = findViewById(R.id.imgFileIcon);
        fileName = findViewById(R.id.txtFileName);
        fileView = findViewById(R.id.relativeFileView);

        moduleName = findViewById(R.id.txtModuleName);
        title = findViewById(R.id.txtTitle);
        htmlText = findViewById(R.id.txtText);

        author = findViewById(R.id.txtAuthor);
        mainImage = findViewById(R.id.imgMainImage);
        userProfileLayout = findViewById(R.id.relativeUserProfile);

        //Check if not null
        if (moduleModel == null){
            finish();
            return;
        }

        //Toolbar
        toolbar = findViewById(R.id.toolbar);
        collapsingToolbar = findViewById(R.id.collapsing_toolbar);
        // The toolbar shows the group name passed by the caller; setSupportActionBar must run
        // before getSupportActionBar returns this toolbar's action bar.
        toolbar.setTitle(groupName);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //Shared preference
        prefs = getApplicationContext().getSharedPreferences("startweb_local_pref", MODE_PRIVATE);
        // Stored values are read once here; later preference changes are not seen by this
        // instance.
        userId = prefs.getString("extra_user_id", "x");
        accessToken = prefs.getString("extra_access_token", "x");
        langCode = prefs.getString("extra_current_lngcode", "en");

        //click listeners
        errorView.setOnClickListener(this);
        // The request is asynchronous, so the listeners set below can fire before feedDetail is
        // filled; that is why onClick checks feedDetail for null.
        loadData();

        urlPreviewView.setOnClickListener(this);
        visitSiteText.setOnClickListener(this);
        mainImage.setOnClickListener(this);
        fileView.setOnClickListener(this);
        userProfileLayout.setOnClickListener(this);

        facebookButton.setOnClickListener(this);
        whatsAppButton.setOnClickListener(this);
        twitterButton.setOnClickListener(this);
        instagramButton.setOnClickListener(this);
        shareAllButton.setOnClickListener(this);


    }

    /**
     * With a network connection it hides the error view, shows the loader and starts the request;
     * without one it shows state 1. It runs on create, on a retry tap, after an edit and after a
     * refresh from the hashtag screen.
     */
    private void loadData() {
        if (Utils.isNetworkAvailable(this)){
            hideErrorView();
            loaderView.setVisibility(View.VISIBLE);
            fetchDetails();
        }else {
            showState(1, "");
        }
    }


    /**
     * key 1: no internet, 2: server error, 3: success but empty
     */
    private void showState(int key, String message) {
        // Every state shows the same retry label; each lookup uses "" when the key is not in the
        // map.
        retryText.setText(Appconstant.localLanguageList.get(197, ""));

        if (key == 1){
            errorHeadline.setText(Appconstant.localLanguageList.get(191, ""));
            errorDesc.setText(Appconstant.localLanguageList.get(192, ""));
            errorImage.setImageResource(R.drawable.img_app_no_internet_conncted);

        }else if (key == 2){
            errorHeadline.setText(Appconstant.localLanguageList.get(193, ""));
            errorDesc.setText(Appconstant.localLanguageList.get(194, ""));
            errorImage.setImageResource(R.drawable.img_app_something_went_wrong);

        }else if (key == 3){
            // Only this state hides the headline and shows the server's message; nothing in this
            // class makes the headline visible again, so it stays hidden for any later state.
            errorHeadline.setVisibility(View.GONE);
            errorDesc.setText(message);
            errorImage.setImageResource(R.drawable.img_no_found_common_all);
        }
        // A key outside 1 to 3 still shows the view, with only the retry label updated.
        errorView.setVisibility(View.VISIBLE);
    }

    private void hideErrorView(){
        errorView.setVisibility(View.GONE);
    }

    /**
     * Builds and sends the detail request for moduleModel; the callback fills the views or picks
     * an error state.
     */
    private void fetchDetails(){

        int getGroupId = 0;
        int getGroupPortfolioId = 0;

        // Exactly one of the two ids carries groupId and the other stays 0. Example: groupId 12
        // with isGroupPortfolio 0 sends group 12 and portfolio 0; with isGroupPortfolio 1 it sends
        // group 0 and portfolio 12.
        if (isGroupPortfolio == 0) {
            getGroupId = groupId;
        }else {
            getGroupPortfolioId = groupId;
        }

        // The header is Utils.calculateHeader over the string concatenation of user id, token,
        // feed id, data id and "2". Example: user "7", token "ab", feed 3, data 9 hash "7ab392".
        // The literal 2 matches the 2 passed among the request fields.
        detailCall = APIclient.getClient().create(QuasabexAPI.class)
                .GetModuleDetailAsy(Utils.calculateHeader(userId + accessToken + moduleModel.getFeed_id() + moduleModel.getData_id()
                        + "2"), userId, accessToken, langCode, moduleModel.getFeed_id(),
                        moduleModel.getData_id(), getGroupId, 0, moduleModel.getModuleId(),
                        moduleModel.getDesignId(), 2, getGroupPortfolioId, otherUserId);

        // enqueue does not block; Retrofit on Android delivers these callbacks on the main thread,
        // which the direct view updates below rely on.
        detailCall.enqueue(new retrofit2.Callback<DataGroupModulePostDetails>() {
            @Override
            public void onResponse(Call<DataGroupModulePostDetails> call, final Response<DataGroupModulePostDetails> response) {

                // The loader is hidden for every response before the body is examined, so each
                // outcome below only has to manage its own views.
                loaderView.setVisibility(View.GONE);

                // Any exception while reading the response, such as a null body or a null string
                // field, ends in state 2 instead of crashing.
                try {
                    if (response.isSuccessful()) {

                        // msgcode 1 fills the screen, or shows state 3 with the message when the
                        // detail list is empty; 0 shows state 3; 99 logs out; 100 clears
                        // preferences and restarts at the splash screen. Other codes leave the
                        // screen blank with the loader hidden.
                        if (response.body().getMsgcode() == 1) {//success

                            //WE GOT DATA
                            if (response.body().getFeedDetails().size() > 0) {

                                //first feed detail
                                feedDetail = response.body().getFeedDetails().get(0);

                                //Module Name
                                if (!feedDetail.getCat_module_name().equalsIgnoreCase("")) {
                                    moduleName.setVisibility(View.VISIBLE);
                                    moduleName.setText(feedDetail.getCat_module_name());
                                }else {
                                    moduleName.setVisibility(View.GONE);
                                }

                               // The profile image address is trimmed before loading; the default
                               // user icon shows while loading, on error, and when the address is
                               // null.
                               GlideApp.with(ActivityModuleScreenDesignViewDetails24.this)
                               .load (feedDetail.getUser_profile_img().trim())
                               .placeholder(R.drawable.img_default_user_icon)
                               .error(R.drawable.img_default_user_icon)
                               .fallback(R.drawable.img_default_user_icon)
                               .into(userImage);

                                        postUserName.setText(feedDetail.getPostUserName());

                                        //Identity Check
                                        if (!feedDetail.getIdentity().equalsIgnoreCase("")) {
                                            userIdentity.setText(Utils.parseIdentity(ActivityModuleScreenDesignViewDetails24.this, feedDetail.getIdentity()));
                                        } else {
                                            userIdentity.setVisibility(View.GONE);
                                        }

                                        //Set date
                                        if (feedDetail.getCreatedUnixDate() != 0) {
                                            String dateTimeRelative = Utils.fetchRelativeDateTime(feedDetail.getCreatedUnixDate());
                                            date.setText(dateTimeRelative);
                                        }

                                // The visit-site text depends only on whether a url exists,
                                // independent of which image branch is taken below.
                                if (!feedDetail.getUrl().equalsIgnoreCase("")) {
                                    visitSiteText.setVisibility(View.VISIBLE);
                                } else {
                                    visitSiteText.setVisibility(View.GONE);
                                }

                                //main image
                                if (feedDetail.getImg_url().trim().isEmpty()) {

                                    //This is for, if url is given
                                    if (!feedDetail.getUrl().equalsIgnoreCase("")) {

                                        //Check if url is for youtube
                                        if (Utils.getYoutubeUrlValidation(feedDetail.getUrl())) {

                                            mainImage.setVisibility(View.VISIBLE);
                                            youtubeIcon.setVisibility(View.VISIBLE);
                                            videoView.setVisibility(View.VISIBLE);

                                            // The thumbnail address is built from the extracted
                                            // video id followed by /0.jpg.
                                            String sampleImage = "http://img.youtube.com/vi/" + Utils.extractYTId(feedDetail.getUrl()) + "/0.jpg";

                                            GlideApp.with(ActivityModuleScreenDesignViewDetails24.this)
                                            .load (sampleImage)
                                            .placeholder(R.drawable.img_default_post)
                                            .error(R.drawable.img_default_post)
                                            .fallback(R.drawable.img_default_post)
                                            .into(mainImage);

                                        } else {//If url is normal

                                            // URLUtil.isValidUrl checks only the scheme prefix, so
                                            // a string without a recognized scheme skips the
                                            // preview.
                                            boolean urlValid = URLUtil.isValidUrl(feedDetail.getUrl());

                                            if (!feedDetail.getUrl().equalsIgnoreCase("") && urlValid) {

                                                // The preview container is shown as soon as data
                                                // arrives, even with no image; the image load is
                                                // skipped when the activity is finishing or the
                                                // preview has no image.
                                                UrlPreviewer urlPreviewer = new UrlPreviewer(new ResponseListener() {
                                                    @Override
                                                    public void onData(LinkModel linksSend) {

                                                        urlPreviewView.setVisibility(View.VISIBLE);

                                                        if (!isFinishing() && !linksSend.getImg().isEmpty()) {

                                                            GlideApp.with(ActivityModuleScreenDesignViewDetails24.this)
                                                            .load (linksSend.getImg())
                                                            .placeholder(R.drawable.img_default_post)
                                                            .error(R.drawable.img_default_post)
                                                            .fallback(R.drawable.img_default_post)
                                                            .into(richLinkImage);

                                                        }
                                                    }

                                                    @Override
                                                    public void onError() {
                                                    }
                                                });

                                                urlPreviewer.getPreview(feedDetail.getUrl());
                                            }
                                        }
                                    }

                                } else if (!feedDetail.getImg_url().trim().isEmpty()) {//uploaded image

                                    // Switching to an uploaded image hides the YouTube icon and
                                    // video overlay that may be left from an earlier load.
                                    youtubeIcon.setVisibility(View.GONE);
                                    videoView.setVisibility(View.GONE);
                                    mainImage.setVisibility(View.VISIBLE);

                                    GlideApp.with(ActivityModuleScreenDesignViewDetails24.this)
                                            .load (feedDetail.getImg_url().trim())
                                            .placeholder(R.drawable.img_default_post)
                                            .error(R.drawable.img_default_post)
                                            .fallback(R.drawable.img_default_post)
                                            .into(mainImage);

                                } else {

                                    mainImage.setVisibility(View.GONE);
                                    youtubeIcon.setVisibility(View.GONE);
                                    videoView.setVisibility(View.GONE);
                                    collapsingToolbar.setTitleEnabled(false);
                                }

                                title.setText(feedDetail.getTitle());

                                String text = feedDetail.getText_one();
                                // DetectHtml decides between rendering the text as HTML and
                                // showing it as plain text.
                                if (DetectHtml.isHtml(text)) {
                                    htmlText.setHtml(text);
                                } else {
                                    htmlText.setText(text);
                                }

                                //hide Author if not specified
                                if (!feedDetail.getText_two().equalsIgnoreCase("")) {
                                    author.setVisibility(View.VISIBLE);
                                    author.setText(feedDetail.getText_two());
                                } else {
                                    author.setVisibility(View.GONE);
                                }

                                // Saved for the visit-site text and the link preview, which open
                                // it in the browser.
                                url = feedDetail.getUrl();

                                //check if the file is given or not
                                if (!feedDetail.getFile_url().equalsIgnoreCase("")) {

                                    fileView.setVisibility(View.VISIBLE);

                                    // File is used only to take the part after the last separator.
                                    // Example: a url ending in "/docs/Plan.PDF" gives "Plan.PDF",
                                    // which lowercased ends with ".pdf" and gets the pdf icon.
                                    File file = new File(feedDetail.getFile_url());

                                    fileName.setText(file.getName() + " ");

                                    //Set image according to its format
                                    String fileUrlPath = file.getName();
                                    if (fileUrlPath.toLowerCase().endsWith(".doc")) {
                                        fileIcon.setImageResource(R.drawable.file_doc);

                                    } else if (fileUrlPath.toLowerCase().endsWith(".jpg")) {
                                        fileIcon.setImageResource(R.drawable.file_jpg);

                                    } else if (fileUrlPath.toLowerCase().endsWith(".pdf")) {
                                        fileIcon.setImageResource(R.drawable.file_pdf);

                                    } else if (fileUrlPath.toLowerCase().endsWith(".ppt")) {
                                        fileIcon.setImageResource(R.drawable.file_ppt);

                                    } else if (fileUrlPath.toLowerCase().endsWith(".txt")) {
                                        fileIcon.setImageResource(R.drawable.file_txt);

                                    } else if (fileUrlPath.toLowerCase().endsWith(".xlsx")) {
                                        fileIcon.setImageResource(R.drawable.file_xls);

                                    } else if (fileUrlPath.toLowerCase().endsWith(".xls")) {
                                        fileIcon.setImageResource(R.drawable.file_xls);

                                    } else {
                                        fileIcon.setImageResource(R.drawable.file_common);
                                    }

                                } else {

                                    fileView.setVisibility(View.GONE);
                                }

                                //keyhash-----------------------------------------------------------------------------------
                                List<SimleHashTagModel> data = Utils.parseHashtags(feedDetail.getKeyhash(), "");

                                if (data.size() == 0) {
                                    keyHashView.setVisibility(View.GONE);
                                } else {
                                    keyHashView.setVisibility(View.VISIBLE);
                                    // Earlier tag listeners are removed before the new data is
                                    // set; the click listener is attached after this block.
                                    hashtagView.removeListeners();
                                    hashtagView.setData(data, new HashtagView.DataTransform<SimleHashTagModel>() {
                                        @Override
                                        public CharSequence prepare(SimleHashTagModel item) {
                                            // Each tag is shown as its plain title, with no spans
                                            // added.
                                            SpannableString spannableString = new SpannableString(item.getTitle());

                                            return spannableString;
                                        }
                                    });

                                }

                                //Keyhash tag listen here
                                hashtagView.addOnTagClickListener(new HashtagView.TagsClickListener<SimleHashTagModel>() {
                                    @Override
                                    public void onItemClicked(SimleHashTagModel item) {
                                        //Feed From Hash Tag Create

                                        if (!type.equalsIgnoreCase("fcm")) {
                                            Intent FeedHashTagIntent = new Intent(ActivityModuleScreenDesignViewDetails24.this, ActivityModuleFeedByKeyHash.class);
                                            FeedHashTagIntent.putExtra("keyhash_id", item.getId());
                                            FeedHashTagIntent.putExtra("keyhash_name", item.getTitle());

                                            FeedHashTagIntent.putExtra("model", moduleModel);
                                            FeedHashTagIntent.putExtra("group_id", groupId);
                                            FeedHashTagIntent.putExtra("group_name", groupName);
                                            FeedHashTagIntent.putExtra("group_image", "");
                                            FeedHashTagIntent.putExtra("group_role", groupRole);
                                            FeedHashTagIntent.putExtra("is_group_portfolio", isGroupPortfolio);
                                            // The hashtag screen's result comes back to
                                            // onActivityResult under detailRequestCode.
                                            startActivityForResult(FeedHashTagIntent, detailRequestCode);
                                        }

                                    }
                                });

                            } else {
                                showState(3, response.body().getMessage());
                            }

                        } else if (response.body().getMsgcode() == 0) {
                            showState(3, response.body().getMessage());

                        } else if (response.body().getMsgcode() == 99) {
                            //force logout
                            Utils.UserPrefLogout(getApplicationContext());

                        } else if (response.body().getMsgcode() == 100) {
                            //delete user's data
                            Utils.showToastShort(response.body().getMessage(), ActivityModuleScreenDesignViewDetails24.this);

                            // Message code 100: the server's message is shown, every preference is
                            // cleared, this screen finishes, and the splash screen starts with
                            // NEW_TASK and CLEAR_TASK so nothing is left on the back stack.
                            prefs.edit().clear().apply();

                            finish();
                            Intent intent = new Intent(ActivityModuleScreenDesignViewDetails24.this, SplashScreenActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }else {
                        // A non-2xx HTTP status is treated like a server error.
                        showState(2, "");
                    }

                } catch (Exception e) {
                    showState(2, "");
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<DataGroupModulePostDetails> call, Throwable t) {
                // A cancelled call shows nothing; any other failure prints the error, shows state
                // 2 and hides the loader.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    showState(2, "");
                    if (loaderView != null) {
                        loaderView.setVisibility(View.GONE);
                    }
                }
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow goes through onBackPressed, so up navigation returns the same result as
        // the back button.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

            case R.id.action_three_dot:

                // The dialog reports its outcome through the event bus to getMessage, not through
                // a return value; with type "fcm" the item is consumed and nothing opens.
                if (!type.equalsIgnoreCase("fcm")) {
                    Utils.DialogForThreeDotAction(this,
                            0, threeDotModel, userId, accessToken, langCode);
                }
                return true;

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
    public void onClick(View v) {

        // The share text is rebuilt on every click and stays "" while feedDetail is null.
        String textToShare = "";
        if (feedDetail != null) {

            // Example: group "Team" and title "Launch" give "Team", "Launch", a blank line, then
            // the info string and the download link string, each on its own line.
            textToShare = groupName + "\n" +
                    feedDetail.getTitle() + "\n\n" +
                    getString(R.string.quasabex_app_share_msg_info) + "\n" +
                    getString(R.string.quasabex_app_download_link);
        }

        switch (v.getId()) {

            // Both the visit-site text and the link preview open the stored url, which is ""
            // before a response arrives.
            case R.id.txtVisitSite:
            case R.id.viewUrlPreview:
                Utils.OpenUrlInBrowser(this, url);
                break;

            // Each share target receives the uploaded image address, which is empty for posts
            // without one.
            case R.id.imgInstagram:
                if (feedDetail != null) Utils.shareWithInstagram(this, textToShare, feedDetail.getImg_url());
                break;

            case R.id.imgShareAllApps:
                if (feedDetail != null) Utils.shareWithAllApps(this, textToShare, feedDetail.getImg_url());
                break;

            case R.id.imgTwitter:
                if (feedDetail != null) Utils.shareWithTwitter(this, textToShare, feedDetail.getImg_url());
                break;

            case R.id.imgWhatsApp:
                if (feedDetail != null) Utils.shareWithWhatsApp(this, textToShare, feedDetail.getImg_url());
                break;

            case R.id.imgFB:
                if (feedDetail != null) Utils.shareWithFacebook(this, textToShare, feedDetail.getImg_url());
                break;

            case R.id.relativeFileView:
                if (feedDetail == null) break;
                // Only the first tap starts the download and open; later taps do nothing because
                // canOpenFile is never reset.
                if (canOpenFile) {
                    canOpenFile = false;
                    Utils.DownloadAndOpenFile(ActivityModuleScreenDesignViewDetails24.this, feedDetail.getFile_url());
                }
                break;

            case R.id.imgMainImage:
                if (feedDetail == null) break;

                // For a YouTube url, the toolbar, thumbnail, play icon and overlay are hidden and
                // the inline player is shown in their place, then started.
                if (!feedDetail.getUrl().equalsIgnoreCase("") && Utils.getYoutubeUrlValidation(feedDetail.getUrl())) {

                    String youtubeUrlId = Utils.extractYTId(feedDetail.getUrl());

                    // Player thumbnails are loaded with Glide, resized to the given dimensions and
                    // center-cropped.
                    ImageLoader imageLoader = new ImageLoader() {
                        @Override
                        public void loadImage(@NonNull ImageView imageView, @NonNull String videoUrl, int width, int height) {

                            GlideApp.with(imageView.getContext())
                                    .load(videoUrl)
                                    .override(height, width)
                                    .centerCrop()
                                    .into(imageView);
                        }
                    };

                    //hide this views
                    toolbar.setVisibility(View.GONE);
                    videoView.setVisibility(View.GONE);
                    mainImage.setVisibility(View.GONE);
                    youtubeIcon.setVisibility(View.GONE);

                    //Play the video
                    youtubePlayerView.setVisibility(View.VISIBLE);

                    //Init Video player
                    youtubePlayerView.initPlayer("YOUR_YOUTUBE_API_KEY", youtubeUrlId,
                            "https://cdn.rawgit.com/flipkart-incubator/inline-youtube-view/60bae1a1/youtube-android/youtube_iframe_player.html",
                            1, null, ActivityModuleScreenDesignViewDetails24.this, null, imageLoader);

                    //Programmatically click the player thumbnail to start playback
                    View playButton = youtubePlayerView.findViewById(R.id.video_thumbnail_image);
                    // The thumbnail view is looked up inside the player after initialization and
                    // clicked in code, so playback starts without a second tap.
                    playButton.callOnClick();
                }

                // If a post has both a YouTube url and an uploaded image, both blocks run: this
                // one restores the toolbar and image, hides the player again and opens the image
                // viewer.
                if (!feedDetail.getImg_url().trim().isEmpty()) {//uploaded image

                    toolbar.setVisibility(View.VISIBLE);
                    mainImage.setVisibility(View.VISIBLE);
                    youtubePlayerView.setVisibility(View.GONE);

                    //Image Post
                    DataLocalForImageShare imageShareModel = new DataLocalForImageShare(
                            feedDetail.getImg_url(), feedDetail.getTitle(), feedDetail.getPostUserName());
                    Intent intentImgView = new Intent(ActivityModuleScreenDesignViewDetails24.this, ActivityImgViewer.class);
                    intentImgView.putExtra("model", imageShareModel);
                    startActivity(intentImgView);
                }
                break;

            case R.id.relativeUserProfile:
                if (feedDetail == null) break;
                // The profile opens when the global member-directory access flag is 1 or when the
                // post belongs to the current user; otherwise a localized toast is shown.
                if (Appconstant.Gis_member_dir_detail_access == 1 || userId.equalsIgnoreCase(feedDetail.getPostUserId())) {
                    Intent userIntent = new Intent(ActivityModuleScreenDesignViewDetails24.this, ActivityUserFullProfileDetailView.class);
                    userIntent.putExtra("other_userID", feedDetail.getPostUserId());
                    startActivity(userIntent);
                } else {
                    Utils.showToastShort(Appconstant.localLanguageList.get(996, ""), ActivityModuleScreenDesignViewDetails24.this);
                }
                break;

            case R.id.relative_error:
                // A tap on the error view retries through loadData, which checks the network
                // again.
                loadData();
                break;
        }
    }

    //three dot
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_three_dot_white, menu);
        // Inflates the menu that holds the three-dot item handled in onOptionsItemSelected.
        return true;
    }


    @Override
    public void onStart() {
        super.onStart();
        // Registration in onStart and unregistration in onStop mean getMessage receives bus events
        // only while the activity is started.
        TieApp.getInstance().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        TieApp.getInstance().unregister(this);
    }

    /**
     * Messages are matched ignoring case and handled only while threeDotModel is non-null.
     */
    @Subscribe
    public void getMessage(GlobalBusEvents globalBusEvents) {

        if (threeDotModel != null) {

            // A successful delete marks the caller for refresh and leaves at once, so the caller
            // gets is_refresh true.
            if (globalBusEvents.getMessage().equalsIgnoreCase("Deleted")) {

                if (globalBusEvents.getIs_success()) {
                    isRefresh = true;
                    onBackPressed();
                }

            } else if (globalBusEvents.getMessage().equalsIgnoreCase("edit")) {

                // Opens the edit screen with the current detail and module ids; its result returns
                // under request code 144, which reloads this screen.
                Intent editIntent = new Intent(ActivityModuleScreenDesignViewDetails24.this, ActivityAddModulePostView24.class);

                editIntent.putExtra("is_group_portfolio", isGroupPortfolio);
                editIntent.putExtra("_type", "normal");
                editIntent.putExtra("post_type", "edit");
                editIntent.putExtra("post_detail_model", feedDetail);

                editIntent.putExtra("data_id", moduleModel.getData_id());
                editIntent.putExtra("module_id", moduleModel.getModuleId());
                editIntent.putExtra("module_name", moduleModel.getName());

                editIntent.putExtra("group_id", groupId);
                editIntent.putExtra("group_name", groupName);

                editIntent.putExtra("module_cat_module_id", moduleModel.getCat_module_id());
                editIntent.putExtra("module_design_id", moduleModel.getDesignId());
                editIntent.putExtra("screen_design_view_id", moduleModel.getScreen_view_id());

                startActivityForResult(editIntent, 144);

            } else if (globalBusEvents.getMessage().equalsIgnoreCase("follow")) {

                if (globalBusEvents.getIs_success()) {
                    // A successful follow toggles the flag: 1 becomes 0 and any other value
                    // becomes 1. Example: 0 becomes 1.
                    int follow = threeDotModel.getGetIsFollowable();
                    follow = (follow == 1) ? 0 : 1;
                    threeDotModel.setGetIsFollowable(follow);
                }

            } else if (globalBusEvents.getMessage().equalsIgnoreCase("Priority")) {

                // A successful priority change only marks the caller for refresh; this screen is
                // not reloaded.
                if (globalBusEvents.getIs_success()) {
                    isRefresh = true;
                }
            } else if (globalBusEvents.getMessage().equalsIgnoreCase("Disable")) {

                if (globalBusEvents.getIs_success()) {
                    // A successful disable toggles the flag the same way as follow: 1 becomes 0,
                    // anything else becomes 1.
                    int is_disable = threeDotModel.getIs_disable();
                    is_disable = (is_disable == 1) ? 0 : 1;
                    threeDotModel.setIs_disable(is_disable);

                }

            }
        }

    }


    @Override
    public void onPause() {
        super.onPause();
        // Sets the closing animation pair; onCreate sets the opening pair.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    @Override
    public void onBackPressed() {

        // A screen opened with type "fcm" has no caller waiting for a result, so back opens
        // MainActivity with "_from" set and then finishes.
        if (type.equalsIgnoreCase("fcm")) {
            Intent back = new Intent(ActivityModuleScreenDesignViewDetails24.this, MainActivity.class);
            back.putExtra("_from", type);
            back.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            back.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(back);
            finish();

        } else {

            // The caller always receives RESULT_OK with the refresh flag, the current follow and
            // disable flags, and the list position it passed in.
            Intent intent = new Intent();
            intent.putExtra("is_refresh", isRefresh);
            intent.putExtra("follow", threeDotModel.getGetIsFollowable());
            intent.putExtra("disable", threeDotModel.getIs_disable());
            intent.putExtra("position", position);
            setResult(RESULT_OK, intent);

            finish();

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a successful edit the screen reloads and marks the caller for refresh, but only
        // when a network is available; otherwise nothing changes.
        if (requestCode == 144) {
            if (resultCode == Activity.RESULT_OK) {
                if (Utils.isNetworkAvailable(this)) {
                    loadData();
                    isRefresh = true;
                }
            }
        } else if (requestCode == detailRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                // Reads the hashtag screen's is_refresh flag, defaulting to false; only true
                // triggers a reload and marks this screen's caller for refresh.
                boolean isDataUpdated = data.getBooleanExtra("is_refresh", false);
                if (isDataUpdated) {
                    try {
                        //Stuff for refresh
                        loadData();
                        isRefresh = true;
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    }

}
