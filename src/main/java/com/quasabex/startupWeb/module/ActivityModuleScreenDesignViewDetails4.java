/*
 * Shows the full detail of one group or portfolio module post. It reads the post keys and group
 * context from the launching intent, fetches the post from the server, and fills the author
 * header, image, title, body, link preview, attached file and hashtags. The asynchronous response
 * stores feedDetail, and the sharing, viewer, file and profile clicks and the edit event all read
 * it. Three-dot dialog events arrive over the app bus while the screen is started and update
 * threeDotModel and isRefreshNeeded, which onBackPressed returns to the caller. Screens opened
 * with source type "fcm" skip hashtag and menu actions and go back to the main activity.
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
import util.Utils;

/**
 * Every tappable view routes to the single onClick below, which tells them apart by view id.
 */
public class ActivityModuleScreenDesignViewDetails4 extends AppCompatActivity implements View.OnClickListener {

    //data  local variables
    private String userId = "", accessToken = "";
    /**
     * Language code sent with the detail request and the three-dot dialog; it is read from
     * preferences in onCreate with "en" as the default.
     */
    private String langCode = "";
    private String urlPreviewUrl = "";
    /**
     * Group name and role come from the intent extras and are passed on to the hashtag feed screen
     * and the edit screen; the name is also the toolbar title and the first line of share text.
     */
    String groupName = "", groupRole = "";
    private String otherUserId = "";
    /**
     * isGroupPortfolio picks the theme and decides whether groupId is sent as the group id or the
     * portfolio id in the detail request.
     */
    int groupId = 0, isGroupPortfolio = 0;
    /**
     * When this equals "fcm" (ignoring case), hashtag taps and the three-dot menu do nothing and
     * back navigation opens MainActivity instead of returning a result.
     */
    String sourceType = "";
    /**
     * Position received from the caller, handed back unchanged in the back-press result so the
     * caller can find the row it opened.
     */
    private int position = 0;
    /**
     * Request code for the hashtag feed screen; onActivityResult compares against it through
     * this.requestCode because its parameter has the same name.
     */
    private final int requestCode = 5687;
    /**
     * Set when the post was deleted, edited, reprioritised or a child screen asked for a refresh;
     * returned to the caller as "is_refresh".
     */
    private boolean isRefreshNeeded = false;
    /**
     * Keys of the post to show (feed id, data id, module id, design id); onCreate finishes the
     * activity when it is missing.
     */
    DataLocalForStoreModuleAndFeedDetails model = null;
    /**
     * Follow and disable state for the three-dot dialog; bus events toggle its flags and
     * onBackPressed returns them to the caller.
     */
    private DataLocalForThreeDotDialog threeDotModel = null;

    private SqliteDB database;
    private SharedPreferences prefs;

    private View loaderView;
    private View errorView;
    private TextView errorHeadText, errorDescText, retryText;
    private ImageView errorImage;

    /**
     * The pending detail request; its failure callback ignores cancelled calls.
     */
    private Call<DataGroupModulePostDetails> detailCall;

    private ImageView facebookImage, whatsAppImage, twitterImage, instagramImage, shareAllAppsImage;


    private ImageView userImage;
    private TextView postUserName;
    private TextView userIdentity;
    private TextView dateText;
    private View hashtagsContainer;
    private HashtagView hashtagView;
    View urlPreviewView;
    ImageView richLinkImage;
    TextView richLinkTitle, richLinkDesc;

    private RelativeLayout fileView;
    private ImageView fileIcon;
    private TextView fileName;

    private TextView moduleName;
    private TextView titleText;
    private HtmlTextView bodyText;
    private ImageView mainImage;

    /**
     * Cleared on the first tap of the file row, so the download-and-open starts from the first tap
     * only.
     */
    private boolean canOpenFile = true;


    private RelativeLayout relativeUserProfile;

    private CollapsingToolbarLayout collapsingToolbar;
    /**
     * Stays null until a successful response with at least one feed entry; onClick ignores most
     * taps while it is null.
     */
    private DataGroupModulePostDetails.FeedDetail feedDetail = null;

    /**
     * The theme is chosen from the intent extras before super.onCreate and setContentView, because
     * a theme must be set before the views are inflated.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Reads every screen parameter from the intent; missing int extras read as 0 and missing
        // strings as null.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            isGroupPortfolio = extras.getInt("is_group_portfolio");
            sourceType = extras.getString("_type");

            groupId = extras.getInt("group_id");
            groupName = extras.getString("group_name");
            groupRole = extras.getString("group_role");
            position = extras.getInt("position");
            otherUserId = extras.getString("other_user_id");
            model = (DataLocalForStoreModuleAndFeedDetails) extras.getSerializable("model");
            threeDotModel = (DataLocalForThreeDotDialog) extras.getSerializable("model_three_dot");
        } else {
            // finish() does not stop this method, so execution continues; the model null check
            // further down is what returns early when there are no extras.
            finish();
        }

        // 0 selects the community theme; any other value selects the portfolio theme.
        if (isGroupPortfolio == 0) {
            setTheme(R.style.AppThemeCommunity);
        } else {
            setTheme(R.style.AppThemePortfolio);
        }
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        setContentView(R.layout.activity_module_screen_design_view_detail_4);

        database = SqliteDB.getInstance(this);

        // Fills the shared language map from the local database only when it is empty; each row
        // maps an int key (column 0) to its text (column 1). A read failure is only logged,
        // leaving the map empty so lookups fall back to "".
        if (Appconstant.localLanguageList.size() <= 0) {
            Appconstant.localLanguageList.clear();
            try {
                Cursor cc = database.ShowTableLngStrList();
                if (cc.getCount() > 0) {
                    cc.moveToFirst();
                    while (!cc.isAfterLast()) {
                        Appconstant.localLanguageList.put(cc.getInt(0), cc.getString(1));
                        cc.moveToNext();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        loaderView = findViewById(R.id.relative_loader);

        errorView = findViewById(R.id.relative_error);
        errorImage = (ImageView) findViewById(R.id.imgErrorImage);
        errorHeadText = (TextView) findViewById(R.id.txtHeadetText);
        errorDescText = (TextView) findViewById(R.id.txtDesc);
        retryText = (TextView) findViewById(R.id.txtTapToRetry);

        facebookImage = (ImageView) findViewById(R.id.imgFB);
        whatsAppImage = (ImageView) findViewById(R.id.imgWhatsApp);
        twitterImage = (ImageView) findViewById(R.id.imgTwitter);
        instagramImage = (ImageView) findViewById(R.id.imgInstagram);
        shareAllAppsImage = (ImageView) findViewById(R.id.imgShareAllApps);

        userImage = (ImageView) findViewById(R.id.imgUser);
        postUserName = (TextView) findViewById(R.id.txtPostUserName);
        userIdentity = (TextView) findViewById(R.id.txtUserIdentity);
        dateText = (TextView) findViewById(R.id.txtDate);
        hashtagsContainer = findViewById(R.id.viewKeyHsh);
        hashtagView = (HashtagView) findViewById(R.id.hashtags1);

        fileIcon = (ImageView) findViewById(R.id.imgFileIcon);
        fileName = (TextView) findViewById(R.id.txtFileName);
        fileView = (RelativeLayout) findViewById(R.id.relativeFileView);

        richLinkImage = (ImageView) findViewById(R.id.rich_link_image);
        richLinkTitle = (TextView) findViewById(R.id.rich_link_title);
        richLinkDesc = (TextView) findViewById(R.id.rich_link_desp);
        urlPreviewView = findViewById(R.id.viewUrlPreview);

        moduleName = (TextView) findViewById(R.id.txtModuleName);
        titleText = (TextView) findViewById(R.id.txtTitle);
        bodyText = (HtmlTextView) findViewById(R.id.txtText);
        mainImage = (ImageView) findViewById(R.id.imgMainImage);

        relativeUserProfile = (RelativeLayout) findViewById(R.id.relativeUserProfile);

        // The views are looked up before this check, but nothing below works without the post
        // keys, so the screen closes here without loading.
        if (model == null) {
            finish();
            return;
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);

        toolbar.setTitle(groupName);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Missing user id and access token default to "x"; both feed the request header and the
        // request itself.
        prefs = getApplicationContext().getSharedPreferences("startweb_local_pref", Context.MODE_PRIVATE);
        userId = prefs.getString("extra_user_id", "x");
        accessToken = prefs.getString("extra_access_token", "x");
        langCode = prefs.getString("extra_current_lngcode", "en");

        // Tapping the error panel retries the load through onClick.
        errorView.setOnClickListener(this);

        // The load is asynchronous, so the click listeners attached after this call are in place
        // before any response can fill the screen.
        loadContent();

        urlPreviewView.setOnClickListener(this);
        mainImage.setOnClickListener(this);
        fileView.setOnClickListener(this);
        relativeUserProfile.setOnClickListener(this);
        facebookImage.setOnClickListener(this);
        whatsAppImage.setOnClickListener(this);
        twitterImage.setOnClickListener(this);
        instagramImage.setOnClickListener(this);
        shareAllAppsImage.setOnClickListener(this);

    }

    /**
     * Without a network connection shows the no-internet error; otherwise hides any earlier error,
     * shows the loader and starts the request.
     */
    private void loadContent() {
        if (Utils.isNetworkAvailable(this)) {
            hideError();
            loaderView.setVisibility(View.VISIBLE);
            fetchModuleDetails();
        } else {
            showError(1, "");
        }
    }

    // opt: 1 = no internet, 2 = something went wrong, 3 = no data found (txt is shown)
    private void showError(int opt, String txt) {
        // Texts come from the shared language map by key and fall back to "" when the key is
        // absent; option 3 hides the headline and shows the caller's message instead.
        retryText.setText(Appconstant.localLanguageList.get(197, ""));
        if (opt == 1) {
            errorHeadText.setText(Appconstant.localLanguageList.get(191, ""));
            errorDescText.setText(Appconstant.localLanguageList.get(192, ""));
            errorImage.setImageResource(R.drawable.img_app_no_internet_conncted);
        } else if (opt == 2) {
            errorHeadText.setText(Appconstant.localLanguageList.get(193, ""));
            errorDescText.setText(Appconstant.localLanguageList.get(194, ""));
            errorImage.setImageResource(R.drawable.img_app_something_went_wrong);
        } else if (opt == 3) {
            errorHeadText.setVisibility(View.GONE);
            errorDescText.setText(txt);
            errorImage.setImageResource(R.drawable.img_no_found_common_all);
        }
        errorView.setVisibility(View.VISIBLE);
    }

    private void hideError() {
        errorView.setVisibility(View.GONE);
    }

    /**
     * Builds and sends the detail request, then fills every section of the screen from the first
     * feed entry of the reply.
     */
    private void fetchModuleDetails() {

        int group_id = 0, portfolio_id = 0;
        // Only one of the two ids is sent; for example isGroupPortfolio 1 with groupId 42 sends
        // group id 0 and portfolio id 42.
        if (isGroupPortfolio == 0) {
            group_id = groupId;
        } else {
            portfolio_id = groupId;
        }
        // The header token is computed from the user id, access token, feed id, data id and the
        // literal "2" joined as one string, the same "2" passed as a request argument below.
        String reqToken = Utils.calculateHeader(userId + accessToken + model.getFeed_id() + model.getData_id() + "2");

        detailCall = APIclient.getClient().create(QuasabexAPI.class).GetModuleDetailAsy
                (reqToken, userId, accessToken, langCode,
                        model.getFeed_id(), model.getData_id(), group_id, 0,
                        model.getModuleId(), model.getDesignId(), 2, portfolio_id, otherUserId);
        // The request runs in the background; both callbacks are delivered on the main thread by
        // Retrofit on Android, which lets them touch views directly.
        detailCall.enqueue(new Callback<DataGroupModulePostDetails>() {
            @Override
            public void onResponse(Call<DataGroupModulePostDetails> call, Response<DataGroupModulePostDetails> response) {
                // The loader is hidden on every completed response before any branch, including
                // the error ones.
                loaderView.setVisibility(View.GONE);
                try {
                    if (response.isSuccessful()) {
                        // Message code 1 means data, 0 shows the server message, 99 logs the user
                        // out and 100 wipes preferences and restarts from the splash screen; any
                        // other code leaves the screen without content or error panel.
                        if (response.body().getMsgcode() == 1) {
                            // Only the first entry of the feed list is shown; an empty list shows
                            // the server message as a "no data" error.
                            if (response.body().getFeedDetails().size() > 0) {
                                feedDetail = response.body().getFeedDetails().get(0);

                                // An empty module name hides the label rather than showing a blank
                                // line.
                                if (!feedDetail.getCat_module_name().equalsIgnoreCase("")) {
                                    moduleName.setVisibility(View.VISIBLE);
                                    moduleName.setText(feedDetail.getCat_module_name());
                                } else {
                                    moduleName.setVisibility(View.GONE);
                                }

                                // Placeholder, error and fallback drawables make Glide show the
                                // default user icon while loading, on failure and when the URL is
                                // null.
                                GlideApp.with(ActivityModuleScreenDesignViewDetails4.this)
                                        .load(feedDetail.getUser_profile_img().trim())
                                        .placeholder(R.drawable.img_default_user_icon)
                                        .error(R.drawable.img_default_user_icon)
                                        .fallback(R.drawable.img_default_user_icon)
                                        .into(userImage);

                                postUserName.setText(feedDetail.getPostUserName());
                                if (!feedDetail.getIdentity().equalsIgnoreCase("")) {
                                    userIdentity.setText(Utils.parseIdentity(ActivityModuleScreenDesignViewDetails4.this, feedDetail.getIdentity()));
                                } else {
                                    userIdentity.setVisibility(View.GONE);
                                }

                                // A created date of 0 leaves the date text untouched.
                                if (feedDetail.getCreatedUnixDate() != 0) {
                                    String displayTime = Utils.fetchRelativeDateTime(feedDetail.getCreatedUnixDate());
                                    dateText.setText(displayTime);
                                }


                                // With no image the main image is hidden and the collapsing
                                // toolbar title is switched off.
                                if (feedDetail.getImg_url().isEmpty()) {
                                    mainImage.setVisibility(View.GONE);
                                    collapsingToolbar.setTitleEnabled(false);
                                } else {
                                    mainImage.setVisibility(View.VISIBLE);
                                    GlideApp.with(ActivityModuleScreenDesignViewDetails4.this)
                                            .load(feedDetail.getImg_url())
                                            .placeholder(R.drawable.img_default_post)
                                            .error(R.drawable.img_default_post)
                                            .fallback(R.drawable.img_default_post)
                                            .into(mainImage);
                                }

                                //title text

                                titleText.setText(feedDetail.getTitle());

                                //body text

                                if (DetectHtml.isHtml(feedDetail.getText_one().trim())) {
                                    // Body text that DetectHtml reports as HTML is rendered with
                                    // HtmlTextView's HTML support; plain text is set as is, both
                                    // trimmed.
                                    bodyText.setHtml(feedDetail.getText_one().trim());
                                } else {
                                    bodyText.setText(feedDetail.getText_one().trim());
                                }

                                //url
                                urlPreviewUrl = feedDetail.getUrl();
                                // The preview is fetched only for a non-empty string that URLUtil
                                // accepts as a URL; otherwise the preview view keeps its layout
                                // visibility.
                                boolean isValidUrl = URLUtil.isValidUrl(urlPreviewUrl);
                                if (!urlPreviewUrl.equalsIgnoreCase("") && isValidUrl) {
                                    UrlPreviewer urlPreviewer = new UrlPreviewer(new ResponseListener() {
                                        @Override
                                        public void onData(LinkModel linkModel) {
                                            urlPreviewView.setVisibility(View.VISIBLE);
                                            richLinkTitle.setText(linkModel.getTitle());
                                            richLinkDesc.setText(linkModel.getDesc());
                                            // The preview result arrives asynchronously, so the
                                            // image load is skipped once the activity is
                                            // finishing, and also when the preview has no image.
                                            if (!isFinishing() && !linkModel.getImg().isEmpty()) {
                                                GlideApp.with(ActivityModuleScreenDesignViewDetails4.this)
                                                        .load(linkModel.getImg())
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
                                    // Starts the preview fetch; a failed preview is silently
                                    // ignored by the empty onError.
                                    urlPreviewer.getPreview(urlPreviewUrl);
                                }
                                //file

                                if (!feedDetail.getFile_url().equalsIgnoreCase("")) {
                                    fileView.setVisibility(View.VISIBLE);

                                    File f = new File(feedDetail.getFile_url());
                                    fileName.setText(f.getName() + " ");
                                    String name = f.getName();
                                    // The extension is matched on the lowercased name:
                                    // "Report.PDF" gets the PDF icon, ".xlsx" and ".xls" share the
                                    // spreadsheet icon, and "notes.docx" falls through to the
                                    // common icon because it does not end in ".doc".
                                    if (name.toLowerCase().endsWith(".doc")) {
                                        fileIcon.setImageResource(R.drawable.file_doc);
                                    } else if (name.toLowerCase().endsWith(".jpg")) {
                                        fileIcon.setImageResource(R.drawable.file_jpg);
                                    } else if (name.toLowerCase().endsWith(".pdf")) {
                                        fileIcon.setImageResource(R.drawable.file_pdf);
                                    } else if (name.toLowerCase().endsWith(".ppt")) {
                                        fileIcon.setImageResource(R.drawable.file_ppt);
                                    } else if (name.toLowerCase().endsWith(".txt")) {
                                        fileIcon.setImageResource(R.drawable.file_txt);
                                    } else if (name.toLowerCase().endsWith(".xlsx")) {
                                        fileIcon.setImageResource(R.drawable.file_xls);
                                    } else if (name.toLowerCase().endsWith(".xls")) {
                                        fileIcon.setImageResource(R.drawable.file_xls);
                                    } else {
                                        fileIcon.setImageResource(R.drawable.file_common);
                                    }

                                } else {
                                    fileView.setVisibility(View.GONE);
                                }


                                //hash tags

                                List<SimleHashTagModel> hshArr = Utils.parseHashtags(feedDetail.getKeyhash(), "");
                                // Hashtags come from the post's keyhash string; an empty result
                                // hides the whole hashtag block.
                                if (hshArr.size() == 0) {
                                    hashtagsContainer.setVisibility(View.GONE);
                                } else {
                                    hashtagsContainer.setVisibility(View.VISIBLE);
                                    // Existing listeners are removed before new data is set so a
                                    // reload does not stack click handlers from the previous tag
                                    // set.
                                    hashtagView.removeListeners();
                                    hashtagView.setData(hshArr, new HashtagView.DataTransform<SimleHashTagModel>() {
                                        @Override
                                        public CharSequence prepare(SimleHashTagModel item) {
                                            String text = item.getTitle();
                                            return new SpannableString(text);
                                        }
                                    });
                                }
                                // The tag click listener is attached even when no tags were set;
                                // it opens the feed filtered by the tapped tag with this screen's
                                // group context.
                                hashtagView.addOnTagClickListener(new HashtagView.TagsClickListener<SimleHashTagModel>() {
                                    @Override
                                    public void onItemClicked(SimleHashTagModel tag) {

                                        // Tag taps are ignored when the screen was opened from a
                                        // notification.
                                        if (!sourceType.equalsIgnoreCase("fcm")) {
                                            Intent intent = new Intent(ActivityModuleScreenDesignViewDetails4.this, ActivityModuleFeedByKeyHash.class);
                                            intent.putExtra("keyhash_id", tag.getId());
                                            intent.putExtra("keyhash_name", tag.getTitle());
                                            intent.putExtra("model", model);
                                            intent.putExtra("group_id", groupId);
                                            intent.putExtra("group_name", groupName);
                                            intent.putExtra("group_image", "");
                                            intent.putExtra("group_role", groupRole);
                                            intent.putExtra("is_group_portfolio", isGroupPortfolio);
                                            // Launched with this.requestCode so onActivityResult
                                            // can tell this screen's result from the edit screen's
                                            // 144.
                                            startActivityForResult(intent, requestCode);
                                        }
                                    }
                                });


                            } else {
                                showError(3, response.body().getMessage());
                            }
                        } else if (response.body().getMsgcode() == 0) {
                            // Code 0 is treated as "no data" and shows the server's message.
                            showError(3, response.body().getMessage());
                        } else if (response.body().getMsgcode() == 99) {
                            // Code 99 hands logout to Utils and leaves the screen as it is.
                            Utils.UserPrefLogout(getApplicationContext());
                        } else if (response.body().getMsgcode() == 100) {
                            // Code 100 shows the message, clears all stored preferences and starts
                            // the splash screen as a new task, clearing the back stack.
                            Utils.showToastShort(response.body().getMessage(), ActivityModuleScreenDesignViewDetails4.this);
                            prefs.edit().clear().apply();
                            finish();
                            Intent in = new Intent(ActivityModuleScreenDesignViewDetails4.this, SplashScreenActivity.class);
                            in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(in);
                        }
                    } else {
                        // Non-2xx HTTP replies show the generic error.
                        showError(2, "");
                    }
                } catch (Exception e) {
                    // Any exception while reading the body or filling the views, such as a null
                    // field in the reply, ends in the generic error instead of a crash.
                    showError(2, "");
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<DataGroupModulePostDetails> call, Throwable t) {
                // A cancelled call also reports failure; that case is skipped so no error panel
                // appears for it.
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

        // The toolbar's up arrow goes through onBackPressed so the caller still receives the
        // result intent.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_three_dot:
                // The three-dot dialog is not offered for notification-opened screens; its outcome
                // comes back later as a bus event handled in getMessage.
                if (!sourceType.equalsIgnoreCase("fcm")) {
                    Utils.DialogForThreeDotAction(this, 0, threeDotModel, userId, accessToken, langCode);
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

    /**
     * The share text is built from the group name, post title and two app string resources.
     */
    @Override
    public void onClick(View view) {
        String msg = "";
        // msg stays "" until the post has loaded.
        if (feedDetail != null) {
            msg = groupName + "\n" +
                    feedDetail.getTitle() + "\n\n" + getString(R.string.quasabex_app_share_msg_info) + "\n" + getString(R.string.quasabex_app_download_link);
        }
        // Before the details arrive, only the retry panel and the link preview respond; every
        // other tap returns here since its branch dereferences feedDetail.
        if (feedDetail == null && view.getId() != R.id.relative_error && view.getId() != R.id.viewUrlPreview) {
            return;
        }

        switch (view.getId()) {
            case R.id.imgFB:
                Utils.shareWithFacebook(this, msg, feedDetail.getImg_url());
                break;
            case R.id.imgWhatsApp:
                Utils.shareWithWhatsApp(this, msg, feedDetail.getImg_url());
                break;
            case R.id.imgTwitter:
                Utils.shareWithTwitter(this, msg, feedDetail.getImg_url());
                break;
            case R.id.imgInstagram:
                Utils.shareWithInstagram(this, msg, feedDetail.getImg_url());
                break;
            case R.id.imgShareAllApps:
                Utils.shareWithAllApps(this, msg, feedDetail.getImg_url());
                break;

            case R.id.imgMainImage:
                DataLocalForImageShare shareModel = new DataLocalForImageShare(feedDetail.getImg_url(), feedDetail.getTitle(), feedDetail.getPostUserName());
                Intent in = new Intent(this, ActivityImgViewer.class);
                in.putExtra("model", shareModel);
                startActivity(in);

                break;
            case R.id.relativeFileView:
                // The flag is cleared before the call, so repeated taps do not start the download
                // again.
                if (canOpenFile) {
                    canOpenFile = false;
                    Utils.DownloadAndOpenFile(this, feedDetail.getFile_url());
                }
                break;
            case R.id.relative_error:
                loadContent();
                break;
            case R.id.viewUrlPreview:
                Utils.OpenUrlInBrowser(this, urlPreviewUrl);
                break;

            case R.id.relativeUserProfile:
                // The author's full profile opens when the global member-directory access flag
                // equals 1 or when the author is the current user; otherwise a localized message
                // is shown.
                if (Appconstant.Gis_member_dir_detail_access == 1 || userId.equalsIgnoreCase(feedDetail.getPostUserId())) {
                    Intent intent = new Intent(this, ActivityUserFullProfileDetailView.class);
                    intent.putExtra("other_userID", feedDetail.getPostUserId());
                    startActivity(intent);
                } else {
                    Utils.showToastShort( Appconstant.localLanguageList.get(996, ""),this);
                }
                break;
        }


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_three_dot_white, menu);
        return true;
    }

    /**
     * Registering on start and unregistering on stop means bus events reach getMessage only while
     * the activity is visible.
     */
    @Override
    public void onStart() {
        super.onStart();
        TieApp.getInstance().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        TieApp.getInstance().unregister(this);
    }

    /**
     * Bus handler for results of the three-dot dialog; the message text is compared ignoring case
     * and nothing happens when threeDotModel is null.
     */
    @Subscribe
    public void getMessage(GlobalBusEvents object) {
        if (threeDotModel != null) {

            // A successful delete marks the caller for refresh and closes this screen through
            // onBackPressed.
            if (object.getMessage().equalsIgnoreCase("Deleted")) {
                if (object.getIs_success()) {
                    isRefreshNeeded = true;
                    onBackPressed();
                }
            } else if (object.getMessage().equalsIgnoreCase("edit")) {
                // Opens the edit screen with the loaded feedDetail and the module keys from model;
                // its result comes back under request code 144.
                Intent intent = new Intent(this, ActivityAddModulePostView4.class);
                intent.putExtra("is_group_portfolio", isGroupPortfolio);
                intent.putExtra("_type", "normal");
                intent.putExtra("post_type", "edit");
                intent.putExtra("post_detail_model", feedDetail);

                intent.putExtra("data_id", model.getData_id());
                intent.putExtra("module_id", model.getModuleId());
                intent.putExtra("module_name", model.getName());
                intent.putExtra("group_id", groupId);
                intent.putExtra("group_name", groupName);
                intent.putExtra("module_cat_module_id", model.getCat_module_id());
                intent.putExtra("module_design_id", model.getDesignId());
                intent.putExtra("screen_design_view_id", model.getScreen_view_id());

                startActivityForResult(intent, 144);
            } else if (object.getMessage().equalsIgnoreCase("follow")) {
                if (object.getIs_success()) {
                    // Toggles the follow flag after a successful change: 1 becomes 0, and any
                    // other value, for example 0, becomes 1.
                    int val = 1;
                    if (threeDotModel.getGetIsFollowable() == 1) {
                        val = 0;
                    } else {
                        val = 1;
                    }
                    threeDotModel.setGetIsFollowable(val);
                }
            } else if (object.getMessage().equalsIgnoreCase("Priority")) {
                // A priority change does not alter this screen, but the caller is told to refresh.
                if (object.getIs_success()) {
                    isRefreshNeeded = true;
                }
            } else if (object.getMessage().equalsIgnoreCase("Disable")) {
                if (object.getIs_success()) {
                    // Same toggle as follow, applied to the disable flag: 1 becomes 0, anything
                    // else becomes 1.
                    int val = 1;
                    if (threeDotModel.getIs_disable() == 1) {
                        val = 0;
                    } else {
                        val = 1;
                    }
                    threeDotModel.setIs_disable(val);
                }
            }
        }
    }

    /**
     * Sets the exit animation pair, the reverse of the one chosen in onCreate.
     */
    @Override
    public void onPause() {
        super.onPause();
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    /**
     * Notification-opened screens start MainActivity with "_from" set to the source type; others
     * return the refresh, follow, disable and position values as an OK result.
     */
    @Override
    public void onBackPressed() {
        if (sourceType.equalsIgnoreCase("fcm")) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("_from", sourceType);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
        } else {
            // follow and disable are read from threeDotModel, so the caller sees any toggles made
            // by the dialog.
            Intent in = new Intent();
            in.putExtra("is_refresh", isRefreshNeeded);
            in.putExtra("follow", threeDotModel.getGetIsFollowable());
            in.putExtra("disable", threeDotModel.getIs_disable());
            in.putExtra("position", position);
            setResult(RESULT_OK, in);
            finish();
        }
    }

    /**
     * Reloads the post after a successful edit or when the hashtag feed screen asks for a refresh,
     * and marks the caller for refresh too.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 144) {
            if (resultCode == RESULT_OK) {
                loadContent();
                isRefreshNeeded = true;
            }
        } else if (requestCode == this.requestCode) {
            // this.requestCode is the field (5687); the bare name refers to the method parameter.
            if (resultCode == RESULT_OK) {
                // A refresh happens only when the child screen returned OK and explicitly set
                // "is_refresh" to true.
                boolean isNeeToRefresh = data.getBooleanExtra("is_refresh", false);
                if (isNeeToRefresh) {
                    try {
                        loadContent();
                        isRefreshNeeded = true;
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    }

}
