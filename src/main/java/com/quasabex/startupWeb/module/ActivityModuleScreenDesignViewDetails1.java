/*
 * Shows one module post in full. onCreate reads the launch extras, picks the theme and fills the
 * shared language strings from SQLite when they are missing. loadContent then calls the
 * module-detail API, and its callback fills the header, image, body, link preview, file attachment
 * and hashtags from the first returned item. feedDetail stays null until that callback succeeds,
 * and the taps, shares and edit flow all read it. Three-dot menu outcomes arrive as
 * GlobalBusEvents between onStart and onStop and update threeDotModel and isRefresh, which
 * onBackPressed returns to the caller as the activity result.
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
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.DetectHtml;
import util.QuasabexAPI;

import static util.Appconstant.Gis_member_dir_detail_access;
import static util.Appconstant.localLanguageList;
import static util.Utils.DialogForThreeDotAction;
import static util.Utils.DownloadAndOpenFile;
import static util.Utils.OpenUrlInBrowser;
import static util.Utils.UserPrefLogout;
import static util.Utils.calculateHeader;
import static util.Utils.fetchRelativeDateTime;
import static util.Utils.isNetworkAvailable;
import static util.Utils.parseHashtags;
import static util.Utils.parseIdentity;
import static util.Utils.shareWithAllApps;
import static util.Utils.shareWithFacebook;
import static util.Utils.shareWithInstagram;
import static util.Utils.shareWithTwitter;
import static util.Utils.shareWithWhatsApp;
import static util.Utils.showToastShort;
import static util.Utils.showToastShortForNoInternet;

/**
 * Implements View.OnClickListener so every tappable view set up in onCreate goes through the
 * single onClick switch below.
 */
public class ActivityModuleScreenDesignViewDetails1 extends AppCompatActivity implements View.OnClickListener {
    private ImageView userImage;
    private TextView postUserNameText, userIdentityText, dateText,
            moduleNameText, titleText, fileNameText;

    private HtmlTextView bodyText;
    private ImageView mainImage, fileIcon;

    private RelativeLayout userProfileLayout, fileView;

    private View loaderView;

    private View errorView;

    private ImageView errorImage;
    private TextView errorHeadingText, errorDescText, retryText;

    private SharedPreferences prefs;

    private Call<DataGroupModulePostDetails> moduleCall;

    private CollapsingToolbarLayout collapsingToolbar;

    private ImageView facebookImage, whatsAppImage, twitterImage, instagramImage,shareAllImage;

    private SqliteDB db;

    /**
     * Set to false on the first attachment tap and not set back anywhere in this class, so the
     * download starts at most once per screen instance.
     */
    private boolean canOpenFile = true;

    private String userId = "";
    private String accessToken = "";
    private String langCode = "";

    /**
     * Link used by the preview card. It is assigned from the loaded post, and tapping the card
     * opens whatever it holds, which is empty before a load.
     */
    private String previewUrl = "";

    String groupName = "", groupRole = "";

    /**
     * Passed through unchanged as the last argument of the detail request.
     */
    private String otherUserId = "";

    /**
     * Id of the group or portfolio. isGroupPortfolio 0 means group and any other value means
     * portfolio, which decides both the theme and which request slot groupId fills.
     */
    int groupId = 0;
    int isGroupPortfolio = 0;
    /**
     * The value "fcm" marks a launch from a push notification. It disables hashtag taps and the
     * three-dot menu and changes what back does.
     */
    String openType = "";


    /**
     * Position of this post in the caller's list, returned unchanged on back so the caller can
     * update that row.
     */
    private int position = 0;

    /**
     * Request code for the hashtag feed screen. The edit screen uses the literal 144 instead, and
     * onActivityResult tells the two apart by these values.
     */
    private final int requestCode = 5687;

    /**
     * Set after a delete, priority change, edit reload or child refresh, and returned as
     * is_refresh so the caller reloads its list.
     */
    private boolean isRefresh = false;
    /**
     * Post identity from the caller, giving the feed, data, module and design ids. Without it the
     * screen finishes.
     */
    DataLocalForStoreModuleAndFeedDetails feedModel = null;
    /**
     * Flags for the three-dot dialog. Follow and disable are flipped here after successful actions
     * and sent back on exit.
     */
    private DataLocalForThreeDotDialog threeDotModel = null;
    /**
     * First item of the server response. It stays null until a load succeeds.
     */
    private DataGroupModulePostDetails.FeedDetail feedDetail = null;

    View urlPreviewView;
    ImageView richLinkImage;
    TextView richLinkTitle;
    TextView richLinkDesc;

    private HashtagView hashtagView;
    private View keyHashView;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Extras are read before super.onCreate because the theme depends on is_group_portfolio,
        // and a theme must be applied before any view is inflated.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            openType = extras.getString("_type");
            groupId = extras.getInt("group_id");
            isGroupPortfolio = extras.getInt("is_group_portfolio");
            groupName = extras.getString("group_name");
            groupRole = extras.getString("group_role");
            position = extras.getInt("position");
            otherUserId = extras.getString("other_user_id");
            feedModel = (DataLocalForStoreModuleAndFeedDetails) extras.getSerializable("model");
            threeDotModel = (DataLocalForThreeDotDialog) extras.getSerializable("model_three_dot");

        } else {
            // Missing extras leave feedModel null, so the layout still inflates below and then
            // onCreate returns at the feedModel check.
            finish();
        }

        if (isGroupPortfolio == 0) {
            setTheme(R.style.AppThemeCommunity);
        } else {
            setTheme(R.style.AppThemePortfolio);
        }


        super.onCreate(savedInstanceState);

        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);

        setContentView(R.layout.activity_module_screen_design_view_detail_1);

        db = SqliteDB.getInstance(this);
        //has local language string list
        if (Appconstant.localLanguageList.size() <= 0) {
            Appconstant.localLanguageList.clear();
            try {

                Cursor mCursor = db.ShowTableLngStrList();
                if (mCursor.getCount() > 0) {

                    mCursor.moveToFirst();
                    while (!mCursor.isAfterLast()) {
                        Appconstant.localLanguageList.put(mCursor.getInt(0), mCursor.getString(1));
                        mCursor.moveToNext();
                    }

                }

            } catch (Exception e) {
                // A database error is only logged, leaving the list empty or partly filled, and
                // lookups then fall back to empty strings.
                e.printStackTrace();
            }
        }

        loaderView = findViewById(R.id.relative_loader);
        errorView = findViewById(R.id.relative_error);
        errorImage = findViewById(R.id.imgErrorImage);
        errorHeadingText = findViewById(R.id.txtHeadetText);
        errorDescText = findViewById(R.id.txtDesc);
        retryText = findViewById(R.id.txtTapToRetry);

        facebookImage = findViewById(R.id.imgFB);
        whatsAppImage = findViewById(R.id.imgWhatsApp);
        twitterImage = findViewById(R.id.imgTwitter);
        instagramImage = findViewById(R.id.imgInstagram);
        shareAllImage = findViewById(R.id.imgShareAllApps);

        userImage = findViewById(R.id.imgUser);
        postUserNameText = findViewById(R.id.txtPostUserName);
        userIdentityText = findViewById(R.id.txtUserIdentity);
        dateText = findViewById(R.id.txtDate);
        loaderView = findViewById(R.id.relative_loader);
        keyHashView = findViewById(R.id.viewKeyHsh);
        hashtagView = findViewById(R.id.hashtags1);

        fileIcon = findViewById(R.id.imgFileIcon);
        fileNameText = findViewById(R.id.txtFileName);
        fileView = findViewById(R.id.relativeFileView);

        richLinkImage = findViewById(R.id.rich_link_image);
        richLinkTitle = findViewById(R.id.rich_link_title);
        richLinkDesc = findViewById(R.id.rich_link_desp);
        urlPreviewView = findViewById(R.id.viewUrlPreview);

        moduleNameText = findViewById(R.id.txtModuleName);
        titleText = findViewById(R.id.txtTitle);
        bodyText = findViewById(R.id.txtText);


        mainImage = findViewById(R.id.imgMainImage);

        userProfileLayout = findViewById(R.id.relativeUserProfile);

        // Checked after the views are found but before the toolbar, preferences and request, which
        // all need feedModel.
        if (feedModel == null) {
            finish();
            return;
        }


        Toolbar toolbar = findViewById(R.id.toolbar);

        collapsingToolbar = findViewById(R.id.collapsing_toolbar);

        toolbar.setTitle(groupName);
        setSupportActionBar(toolbar);


        // The up arrow arrives in onOptionsItemSelected as android.R.id.home and behaves like
        // back.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        prefs = getApplicationContext().getSharedPreferences("startweb_local_pref", Context.MODE_PRIVATE);
        // Missing credentials fall back to "x" and the language to "en". These values go into both
        // the request and its header hash.
        userId = prefs.getString("extra_user_id", "x");
        accessToken = prefs.getString("extra_access_token", "x");
        langCode = prefs.getString("extra_current_lngcode", "en");

        // The error view doubles as the retry button, and onClick reloads on it even before the
        // post has loaded.
        errorView.setOnClickListener(this);


        // Starts the first load. Retries and reloads after edits take this same path.
        loadContent();


        urlPreviewView.setOnClickListener(this);
        mainImage.setOnClickListener(this);
        fileView.setOnClickListener(this);
        userProfileLayout.setOnClickListener(this);

        facebookImage.setOnClickListener(this);
        whatsAppImage.setOnClickListener(this);
        twitterImage.setOnClickListener(this);
        instagramImage.setOnClickListener(this);
        shareAllImage.setOnClickListener(this);


    }

    /**
     * With a network it hides any error, shows the loader and sends the request. Without one it
     * shows error kind 1 and sends nothing.
     */
    private void loadContent() {
        if (isNetworkAvailable(this)) {
            hideError();
            loaderView.setVisibility(View.VISIBLE);
            fetchDetails();
        } else {
            showError(1, "");
        }
    }

    /**
     * Index 1 means no network and 2 a failed or unreadable response. Index 3 shows a server
     * message as the description and hides the heading. Any other index only shows the view with
     * its current texts.
     */
    private void showError(int index, String descText) {

        retryText.setText(localLanguageList.get(197, ""));

        if (index == 1) {
            errorHeadingText.setText(localLanguageList.get(191, ""));
            errorDescText.setText(localLanguageList.get(192, ""));
            errorImage.setImageResource(R.drawable.img_app_no_internet_conncted);
        } else if (index == 2) {
            errorHeadingText.setText(localLanguageList.get(193, ""));
            errorDescText.setText(localLanguageList.get(194, ""));
            errorImage.setImageResource(R.drawable.img_app_something_went_wrong);
        } else if (index == 3) {

            errorHeadingText.setVisibility(View.GONE);
            errorDescText.setText(descText);
            errorImage.setImageResource(R.drawable.img_no_found_common_all);
        }

        errorView.setVisibility(View.VISIBLE);
    }

    private void hideError() {
        errorView.setVisibility(View.GONE);
    }

    private void fetchDetails() {

        // The single id goes into one of two slots: a group sends (groupId, 0) and a portfolio
        // sends (0, groupId). For example, isGroupPortfolio 1 and groupId 42 give tempGroupId 0
        // and tempPortfolioId 42.
        int tempGroupId = 0, tempPortfolioId = 0;

        if (isGroupPortfolio == 0) {
            tempGroupId = groupId;
            tempPortfolioId = 0;
        } else {
            tempGroupId = 0;
            tempPortfolioId = groupId;
        }

        // The header is computed from the same user id, token, feed id and data id sent as
        // arguments, followed by "2", the same value passed as the literal 2 argument. Changing
        // one without the other makes the two disagree.
        String secureHeader = calculateHeader(userId + accessToken + feedModel.getFeed_id() + feedModel.getData_id() + "2");

        moduleCall = APIclient.getClient().create(QuasabexAPI.class).GetModuleDetailAsy(secureHeader,
                userId, accessToken, langCode,
                feedModel.getFeed_id(), feedModel.getData_id(),
                tempGroupId, 0,
                feedModel.getModuleId(), feedModel.getDesignId(), 2,
                tempPortfolioId, otherUserId);

        moduleCall.enqueue(new Callback<DataGroupModulePostDetails>() {
            @Override
            public void onResponse(Call<DataGroupModulePostDetails> call, Response<DataGroupModulePostDetails> response) {
                // The loader is hidden on every response before the body is checked, so each
                // branch below only needs to show content or an error.
                loaderView.setVisibility(View.GONE);

                try {
                    if (response.isSuccessful()) {
                        // msgcode 1 is success, 0 a server message, 99 a logout and 100 a reset to
                        // the splash screen. Any other code leaves the screen with neither content
                        // nor an error view.
                        if (response.body().getMsgcode() == 1) {
                            if (response.body().getFeedDetails().size() > 0) {
                                // Only the first item is shown. Setting feedDetail here enables
                                // the share, profile, image and file taps in onClick.
                                feedDetail = response.body().getFeedDetails().get(0);

                                // An empty module name hides the label instead of leaving a blank
                                // line.
                                if (!feedDetail.getCat_module_name().equalsIgnoreCase("")) {
                                    moduleNameText.setVisibility(View.VISIBLE);
                                    moduleNameText.setText(feedDetail.getCat_module_name());
                                } else {
                                    moduleNameText.setVisibility(View.GONE);
                                }

                                //display user profile image
                                GlideApp.with(ActivityModuleScreenDesignViewDetails1.this).
                                        load(feedDetail.getUser_profile_img().trim()).
                                        placeholder(R.drawable.img_default_user_icon).
                                        error(R.drawable.img_default_user_icon).
                                        fallback(R.drawable.img_default_user_icon).
                                        into(userImage);
                                postUserNameText.setText(feedDetail.getPostUserName());

                                //display user identity
                                if (!feedDetail.getIdentity().equalsIgnoreCase("")) {
                                    userIdentityText.setText(parseIdentity(ActivityModuleScreenDesignViewDetails1.this, feedDetail.getIdentity()));
                                } else {
                                    userIdentityText.setVisibility(View.GONE);
                                }

                                // A zero timestamp leaves the date text as the layout set it.
                                if (feedDetail.getCreatedUnixDate() != 0) {
                                    String relDate = fetchRelativeDateTime(feedDetail.getCreatedUnixDate());
                                    dateText.setText(relDate);
                                }


                                //region  image url
                                if (feedDetail.getImg_url().isEmpty()) {
                                    mainImage.setVisibility(View.GONE);
                                    collapsingToolbar.setTitleEnabled(false);
                                } else {
                                    mainImage.setVisibility(View.VISIBLE);
                                    GlideApp.with(ActivityModuleScreenDesignViewDetails1.this).
                                            load(feedDetail.getImg_url()).
                                            placeholder(R.drawable.img_default_post).
                                            error(R.drawable.img_default_post).
                                            fallback(R.drawable.img_default_post).
                                            into(mainImage);
                                }

                                titleText.setText(feedDetail.getTitle());

                                //endregion //body text
                                if (DetectHtml.isHtml(feedDetail.getText_one().trim())) {
                                    bodyText.setHtml(feedDetail.getText_one().trim());
                                } else {
                                    bodyText.setText(feedDetail.getText_one().trim());
                                }


                                //region  url
                                previewUrl = feedDetail.getUrl();
                                // A preview is fetched only for a non-empty URL that URLUtil
                                // accepts. Otherwise the card keeps its layout visibility, but
                                // previewUrl still holds the raw value for the tap.
                                boolean canProceedWithUrl = URLUtil.isValidUrl(previewUrl);

                                if (!previewUrl.equalsIgnoreCase("") && canProceedWithUrl) {
                                    new UrlPreviewer(new ResponseListener() {
                                        @Override
                                        public void onData(LinkModel mResult) {
                                            // The card becomes visible only when preview data
                                            // arrives, and onError leaves it as it was.
                                            urlPreviewView.setVisibility(View.VISIBLE);
                                            richLinkTitle.setText(mResult.getTitle());
                                            richLinkDesc.setText(mResult.getDesc());
                                            // The image load is skipped once the activity is
                                            // finishing, since Glide rejects requests bound to a
                                            // destroyed activity. An empty image string keeps the
                                            // card's current image.
                                            if (!isFinishing()) {
                                                if (!mResult.getImg().isEmpty()) {
                                                    GlideApp.with(ActivityModuleScreenDesignViewDetails1.this).
                                                            load(mResult.getImg()).
                                                            placeholder(R.drawable.img_default_post).
                                                            error(R.drawable.img_default_post).
                                                            fallback(R.drawable.img_default_post).
                                                            into(richLinkImage);
                                                }
                                            }
                                        }

                                        @Override
                                        public void onError() {

                                        }
                                    }).getPreview(previewUrl);
                                }

                                //region file attachment


                                if (!feedDetail.getFile_url().equalsIgnoreCase("")) {
                                    fileView.setVisibility(View.VISIBLE);

                                    // File is used only to take the last path segment of the URL
                                    // as the display name.
                                    File mFile = new File(feedDetail.getFile_url());

                                    fileNameText.setText(mFile.getName() + " ");

                                    String mParsedFileName = mFile.getName();
                                    // The icon is chosen by the lower-cased extension, so
                                    // "Report.PDF" gets the pdf icon. .xlsx and .xls share one
                                    // icon, and any other name gets the common icon.
                                    if (mParsedFileName.toLowerCase().endsWith(".doc")) {
                                        fileIcon.setImageResource(R.drawable.file_doc);
                                    } else if (mParsedFileName.toLowerCase().endsWith(".jpg")) {
                                        fileIcon.setImageResource(R.drawable.file_jpg);
                                    } else if (mParsedFileName.toLowerCase().endsWith(".pdf")) {
                                        fileIcon.setImageResource(R.drawable.file_pdf);
                                    } else if (mParsedFileName.toLowerCase().endsWith(".ppt")) {
                                        fileIcon.setImageResource(R.drawable.file_ppt);
                                    } else if (mParsedFileName.toLowerCase().endsWith(".txt")) {
                                        fileIcon.setImageResource(R.drawable.file_txt);
                                    } else if (mParsedFileName.toLowerCase().endsWith(".xlsx")) {
                                        fileIcon.setImageResource(R.drawable.file_xls);
                                    } else if (mParsedFileName.toLowerCase().endsWith(".xls")) {
                                        fileIcon.setImageResource(R.drawable.file_xls);
                                    } else {
                                        fileIcon.setImageResource(R.drawable.file_common);
                                    }
                                } else {
                                    fileView.setVisibility(View.GONE);
                                }

                                // parseHashtags turns the keyhash field into tag models, and an
                                // empty result hides the whole tag row.
                                List<SimleHashTagModel> hashtags = parseHashtags(feedDetail.getKeyhash(), "");
                                if (hashtags.size() == 0) {
                                    keyHashView.setVisibility(View.GONE);
                                } else {
                                    keyHashView.setVisibility(View.VISIBLE);
                                    // Old listeners are dropped before the new tag data is set.
                                    hashtagView.removeListeners();
                                    hashtagView.setData(hashtags, new HashtagView.DataTransform<SimleHashTagModel>() {
                                        @Override
                                        public CharSequence prepare(SimleHashTagModel item) {
                                            return new SpannableString(item.getTitle());
                                        }


                                    });


                                }


                                // A tap opens the feed for that tag for a result and passes along
                                // the group context. When the screen was opened from a push, taps
                                // are ignored.
                                hashtagView.addOnTagClickListener(new HashtagView.TagsClickListener() {
                                    @Override
                                    public void onItemClicked(Object item) {
                                        if (!openType.equalsIgnoreCase("fcm")) {
                                            SimleHashTagModel mModelItem = (SimleHashTagModel) item;
                                            Intent mIntent = new Intent(ActivityModuleScreenDesignViewDetails1.this, ActivityModuleFeedByKeyHash.class);
                                            mIntent.putExtra("keyhash_id", mModelItem.getId());
                                            mIntent.putExtra("keyhash_name", mModelItem.getTitle());
                                            mIntent.putExtra("model", feedModel);
                                            mIntent.putExtra("group_id", groupId);
                                            mIntent.putExtra("group_name", groupName);
                                            mIntent.putExtra("group_image", "");
                                            mIntent.putExtra("group_role", groupRole);
                                            mIntent.putExtra("is_group_portfolio", isGroupPortfolio);

                                            // The result comes back to onActivityResult under
                                            // requestCode, where is_refresh triggers a reload.
                                            startActivityForResult(mIntent, requestCode);
                                        }
                                    }
                                });


                            } else {
                                // A success code with an empty list shows the server message as a
                                // not-found error.
                                showError(3, response.body().getMessage());
                            }

                        } else if (response.body().getMsgcode() == 0) {
                            showError(3, response.body().getMessage());
                        } else if (response.body().getMsgcode() == 99) {
                            // Handled by the shared logout helper, and this screen does not finish
                            // itself here.
                            UserPrefLogout(getApplicationContext());
                        } else if (response.body().getMsgcode() == 100) {
                            showToastShort(response.body().getMessage(), ActivityModuleScreenDesignViewDetails1.this);
                            // All preferences are cleared and the task is replaced by the splash
                            // screen, so back cannot return to the old stack.
                            prefs.edit().clear().apply();
                            finish();

                            Intent intent = new Intent(ActivityModuleScreenDesignViewDetails1.this, SplashScreenActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }

                    } else {
                        showError(2, "");
                    }

                } catch (Exception e) {
                    // Any exception while reading the body, such as a null field, becomes the
                    // generic error instead of a crash.
                    showError(2, "");
                    e.printStackTrace();
                }


            }

            @Override
            public void onFailure(Call<DataGroupModulePostDetails> call, Throwable t) {
                // A cancelled call shows nothing, and only real failures log, show the generic
                // error and hide the loader.
                if (!call.isCanceled()) {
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
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home behaves like back, so the result extras are set. The three-dot dialog needs
        // threeDotModel and is not offered for push launches, though the tap is still consumed.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_three_dot:
                if (!openType.equalsIgnoreCase("fcm")) {
                    DialogForThreeDotAction(this, 0, threeDotModel, userId, accessToken, langCode);
                }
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

        // The share text is the group name, then the post title, then the app share message and
        // download link, each on its own line. It stays empty while feedDetail is null.
        String ref_code_type = "";
        if (feedDetail != null) {
            ref_code_type = groupName + "\n" + feedDetail.getTitle() + "\n\n" + getString(R.string.quasabex_app_share_msg_info) + "\n" + getString(R.string.quasabex_app_download_link);
        }
        // Until the post has loaded, only the retry and link preview taps are handled.
        if (feedDetail == null && view.getId() != R.id.relative_error && view.getId() != R.id.viewUrlPreview) {
            return;
        }
        switch (view.getId()) {
            case R.id.imgFB:

                shareWithFacebook(this, ref_code_type, feedDetail.getImg_url());
                break;
            case R.id.imgWhatsApp:
                shareWithWhatsApp(this, ref_code_type, feedDetail.getImg_url());
                break;
            case R.id.imgTwitter:
                shareWithTwitter(this, ref_code_type, feedDetail.getImg_url());
                break;
            case R.id.imgInstagram:
                shareWithInstagram(this, ref_code_type, feedDetail.getImg_url());
                break;
            case R.id.imgShareAllApps:
                shareWithAllApps(this, ref_code_type, feedDetail.getImg_url());
                break;

            case R.id.relative_error:
                loadContent();
                break;
            case R.id.relativeUserProfile:
                int isAllow = Gis_member_dir_detail_access;
                // The profile opens when directory access is 1 or the post belongs to the current
                // user. Otherwise a localized toast is shown.
                if (isAllow == 1 || userId.equalsIgnoreCase(feedDetail.getPostUserId())) {
                    Intent mIntent = new Intent(this, ActivityUserFullProfileDetailView.class);
                    mIntent.putExtra("other_userID", feedDetail.getPostUserId());
                    startActivity(mIntent);
                } else {
                    showToastShort(localLanguageList.get(996, ""), this);
                }


                break;
            case R.id.imgMainImage:
                // The full-screen viewer receives the image URL, title and author name as one
                // model.
                DataLocalForImageShare mModel = new DataLocalForImageShare(feedDetail.getImg_url(), feedDetail.getTitle(), feedDetail.getPostUserName());
                Intent mIntent = new Intent(this, ActivityImgViewer.class);
                mIntent.putExtra("model", mModel);
                startActivity(mIntent);
                break;
            case R.id.relativeFileView:

                // This guard lets only the first tap start a download.
                if (canOpenFile) {
                    canOpenFile = false;
                    DownloadAndOpenFile(ActivityModuleScreenDesignViewDetails1.this, feedDetail.getFile_url());
                }


                break;
            case R.id.viewUrlPreview:
                // Opens previewUrl, which before a load is still the empty initial value.
                OpenUrlInBrowser(this, previewUrl);
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Supplies action_three_dot, which onOptionsItemSelected handles.
        getMenuInflater().inflate(R.menu.menu_three_dot_white, menu);
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Bus events reach getMessage only between this register and the matching unregister in
        // onStop.
        TieApp.getInstance().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        TieApp.getInstance().unregister(this);
    }

    @Subscribe
    public void getMessage(GlobalBusEvents event) {
        // Without threeDotModel every event is ignored. Failed events change nothing except an
        // edit request, which ignores success.
        if (threeDotModel == null) {
            return;

        }

        if (event.getMessage().equalsIgnoreCase("Deleted")) {
            if (event.getIs_success()) {
                isRefresh = true;
                // A successful delete closes the screen through onBackPressed with is_refresh set,
                // so the caller drops the post.
                onBackPressed();
            }
        } else if (event.getMessage().equalsIgnoreCase("edit")) {
            Intent mIntent = new Intent(ActivityModuleScreenDesignViewDetails1.this, ActivityAddModulePostView1.class);

            mIntent.putExtra("is_group_portfolio", isGroupPortfolio);
            mIntent.putExtra("_type", "normal");
            mIntent.putExtra("post_type", "edit");

            // The editor gets the loaded feedDetail so it starts from the current server values.
            // It is null if the load has not finished.
            mIntent.putExtra("post_detail_model", feedDetail);
            mIntent.putExtra("data_id", feedModel.getData_id());
            mIntent.putExtra("module_id", feedModel.getModuleId());
            mIntent.putExtra("module_name", feedModel.getName());
            mIntent.putExtra("group_id", groupId);
            mIntent.putExtra("group_name", groupName);
            mIntent.putExtra("module_cat_module_id", feedModel.getCat_module_id());
            mIntent.putExtra("module_design_id", feedModel.getDesignId());
            mIntent.putExtra("screen_design_view_id", feedModel.getScreen_view_id());

            startActivityForResult(mIntent, 144);

        } else if (event.getMessage().equalsIgnoreCase("follow")) {
            if (event.getIs_success()) {
                // Flips the flag: 1 becomes 0 and any other value becomes 1, so both 0 and 2
                // become 1.
                int current = threeDotModel.getGetIsFollowable();
                int update = 0;
                if (current == 1) {
                    update = 0;
                } else {
                    update = 1;
                }

                threeDotModel.setGetIsFollowable(update);

            }

        } else if (event.getMessage().equalsIgnoreCase("Priority")) {
            if (event.getIs_success()) {
                // A priority change alters nothing on this screen and only asks the caller to
                // reload.
                isRefresh = true;
            }
        } else if (event.getMessage().equalsIgnoreCase("Disable")) {
            if (event.getIs_success()) {
                int current = threeDotModel.getIs_disable();
                int update = 0;
                if (current == 1) {
                    update = 0;
                } else {
                    update = 1;
                }

                threeDotModel.setIs_disable(update);
            }
        }
    }

    @Override
    public void onPause() {

        super.onPause();
        // Swaps in the reverse animation pair when leaving, mirroring the pair set in onCreate.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }


    @Override
    public void onBackPressed() {

        // When opened from a push there is no caller waiting for a result, so the dashboard is
        // started instead and this screen is finished, so that back does not bring it again.
        if (openType.equalsIgnoreCase("fcm")) {

            Intent intent = new Intent(ActivityModuleScreenDesignViewDetails1.this, MainActivity.class);
            intent.putExtra("_from", openType);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);

            startActivity(intent);
            finish();


        } else {
            // A non-push exit returns is_refresh, the current follow and disable flags and the
            // list position with RESULT_OK, so the caller can patch that row.
            Intent mIntent = new Intent();
            mIntent.putExtra("is_refresh", isRefresh);
            mIntent.putExtra("follow", threeDotModel.getGetIsFollowable());
            mIntent.putExtra("disable", threeDotModel.getIs_disable());
            mIntent.putExtra("position", position);
            setResult(RESULT_OK, mIntent);
            finish();
        }
    }

    @Override
    public void onActivityResult(int request, int result, Intent data) {
        super.onActivityResult(request, result, data);

        // Request 144 is the editor. On success the post is reloaded when online and the caller is
        // told to refresh, while offline only a toast is shown and the old content stays.
        if (request == 144) {
            if (result == RESULT_OK) {
                if (isNetworkAvailable(this)) {
                    loadContent();
                    isRefresh = true;
                } else {
                    showToastShortForNoInternet(this);
                }
            }
        } else if (request == this.requestCode) {


            // For the hashtag feed screen, a reload happens only if that screen reports is_refresh
            // true.
            if (result == RESULT_OK) {
                if (data.getBooleanExtra("is_refresh", false)) {
                    try {
                        loadContent();
                        isRefresh = true;
                    } catch (NumberFormatException e) {

                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
