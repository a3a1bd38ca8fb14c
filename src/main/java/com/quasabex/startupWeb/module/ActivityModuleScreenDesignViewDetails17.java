/*
 * Shows the details of one module post belonging to a group or a portfolio, and lets the user
 * share, edit or manage it. onCreate reads the launch extras, chooses a theme, fills the shared
 * language-string cache if it is empty, binds the views and calls loadContent, which runs
 * fetchDetails asynchronously. The response fills the image, title, short text, URL and body, or
 * shows one of three error states. Otto bus events from the three-dot dialog change threeDotModel
 * flags, set isRefreshNeeded or start the edit screen. onBackPressed then returns those flags and
 * the list position to the caller, or opens MainActivity when the screen was launched with type
 * "fcm".
 */
package com.quasabex.startupWeb.module;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.NonNull;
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

public class ActivityModuleScreenDesignViewDetails17 extends AppCompatActivity implements View.OnClickListener {

    private SharedPreferences prefs;
    /**
     * All default to "" so string calls work before extras or preferences are read; userId,
     * accessToken and languageCode are read from preferences only when a module model was passed
     * in.
     */
    private String userId = "", accessToken = "", languageCode = "", groupName = "", groupRole = "", otherUserId = "";
    private View errorView, loaderView;
    private CollapsingToolbarLayout collapsingToolbar;
    private ImageView errorImage, facebookButton, whatsAppButton, twitterButton, instagramButton, shareAllAppsButton, mainImage;
    private TextView errorHeadingText, errorDescText, retryText, titleText, shortDescText, urlText;
    private HtmlTextView htmlText;
    /**
     * groupId holds either a group id or a portfolio id, depending on isGroupPortfolio (0 means
     * group); position is only echoed back to the caller in onBackPressed.
     */
    private int groupId = 0, isGroupPortfolio = 0, position = 0;
    /**
     * The value "fcm" changes back navigation and stops the three-dot dialog from opening.
     */
    private String type = "";

    /**
     * Checked in onActivityResult; a result under this code reloads the post only when it carries
     * is_refresh true.
     */
    private final int refreshRequestCode = 5687;
    /**
     * Set after a successful delete or priority change, or after an edit that returns RESULT_OK;
     * returned to the caller as "is_refresh".
     */
    private boolean isRefreshNeeded = false;
    private SqliteDB db;
    /**
     * moduleModel supplies the ids for the detail request and the edit screen, threeDotModel holds
     * the follow and disable flags that bus events toggle, and feedDetail stays null until a
     * successful response, which gates onClick.
     */
    private DataLocalForStoreModuleAndFeedDetails moduleModel = null;
    private DataLocalForThreeDotDialog threeDotModel = null;
    private DataGroupModulePostDetails.FeedDetail feedDetail = null;
    /**
     * Kept as a field; onFailure skips the error state for a cancelled call.
     */
    private Call<DataGroupModulePostDetails> moduleCall;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate because the theme picked from is_group_portfolio
        // has to be set before the activity and its layout are created.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            type = extras.getString("_type");
            groupId = extras.getInt("group_id");
            isGroupPortfolio = extras.getInt("is_group_portfolio");
            groupName = extras.getString("group_name");
            groupRole = extras.getString("group_role");
            position = extras.getInt("position");
            otherUserId = extras.getString("other_user_id");
            moduleModel = (DataLocalForStoreModuleAndFeedDetails) extras.getSerializable("model");
            threeDotModel = (DataLocalForThreeDotDialog) extras.getSerializable("model_three_dot");
        } else {
            finish();
        }

        // setTheme only takes effect for views inflated afterwards, so it comes before
        // super.onCreate and setContentView.
        if (isGroupPortfolio == 0) {
            setTheme(R.style.AppThemeCommunity);
        } else {
            setTheme(R.style.AppThemePortfolio);
        }
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        setContentView(R.layout.activity_module_screen_design_view_detail_17);

        db = SqliteDB.getInstance(this);

        // The language cache is static and shared across the app, so it is loaded from SQLite only
        // when empty, with column 0 as the int key and column 1 as the text. A failed load is only
        // printed, so later lookups fall back to their "" default.
        if (Appconstant.localLanguageList.size() <= 0) {
            Appconstant.localLanguageList.clear();
            try {
                Cursor cursor = db.ShowTableLngStrList();
                if (cursor.getCount() > 0) {
                    for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                        Appconstant.localLanguageList.put(cursor.getInt(0), cursor.getString(1));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        loaderView = findViewById(R.id.relative_loader);
        errorView = findViewById(R.id.relative_error);
        errorImage = findViewById(R.id.imgErrorImage);
        errorHeadingText = findViewById(R.id.txtHeadetText);
        errorDescText = findViewById(R.id.txtDesc);
        retryText = findViewById(R.id.txtTapToRetry);

        facebookButton = findViewById(R.id.imgFB);
        whatsAppButton = findViewById(R.id.imgWhatsApp);
        twitterButton = findViewById(R.id.imgTwitter);
        instagramButton = findViewById(R.id.imgInstagram);
        shareAllAppsButton = findViewById(R.id.imgShareAllApps);

        titleText = findViewById(R.id.txtTitle);
        shortDescText = findViewById(R.id.txtShortDesc);
        urlText = findViewById(R.id.txtURL);
        htmlText = findViewById(R.id.txtText);

        mainImage = findViewById(R.id.imgMainImage);

        Toolbar toolbar = findViewById(R.id.toolbar);
        collapsingToolbar = findViewById(R.id.collapsing_toolbar);

        // The title is set before setSupportActionBar so the action bar starts with the group
        // name.
        toolbar.setTitle(groupName);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Without a module model there are no ids to request, so the screen closes. Otherwise
        // credentials are read with "x" as the default, and "en" is the default language.
        if (moduleModel == null) {
            finish();
        } else {
            prefs = getApplicationContext().getSharedPreferences("startweb_local_pref", Context.MODE_PRIVATE);
            userId = prefs.getString("extra_user_id", "x");
            accessToken = prefs.getString("extra_access_token", "x");
            languageCode = prefs.getString("extra_current_lngcode", "en");
            // The listener is registered before loadContent so an error shown by the first attempt
            // can be tapped to retry.
            errorView.setOnClickListener(this);

            loadContent();

            mainImage.setOnClickListener(this);
            facebookButton.setOnClickListener(this);
            whatsAppButton.setOnClickListener(this);
            twitterButton.setOnClickListener(this);
            instagramButton.setOnClickListener(this);
            shareAllAppsButton.setOnClickListener(this);
        }
    }

    //********** load main content *********//
    private void loadContent() {
        // Used by onCreate, by the retry tap and after an edit or refresh result. With a network,
        // the error view is hidden and the loader shown until a callback hides it; without one,
        // the no-internet state (type 1) is shown.
        if (Utils.isNetworkAvailable(this)) {
            hideErrorView();
            loaderView.setVisibility(View.VISIBLE);
            fetchDetails();
        } else {
            showErrorState(1, "");
        }
    }

    //********** load error state with dynamic type wise *********//
    private void showErrorState(int type, String msg) {
        // The retry label is set on every call. Type 1 means no network, 2 means the request
        // failed, the response was unsuccessful or parsing threw, and 3 shows the server's own msg
        // with the heading hidden.
        retryText.setText(Appconstant.localLanguageList.get(197, ""));
        if (type == 1) {
            //  internet error
            errorHeadingText.setText(Appconstant.localLanguageList.get(191, ""));
            errorDescText.setText(Appconstant.localLanguageList.get(192, ""));
            errorImage.setImageResource(R.drawable.img_app_no_internet_conncted);
        } else if (type == 2) {
            //  api error
            errorHeadingText.setText(Appconstant.localLanguageList.get(193, ""));
            errorDescText.setText(Appconstant.localLanguageList.get(194, ""));
            errorImage.setImageResource(R.drawable.img_app_something_went_wrong);
        } else if (type == 3) {
            //  live api error
            errorHeadingText.setVisibility(View.GONE);
            errorDescText.setText(msg);
            errorImage.setImageResource(R.drawable.img_no_found_common_all);
        }
        errorView.setVisibility(View.VISIBLE);
    }

    //********** hide error state *********//
    private void hideErrorView() {
        errorView.setVisibility(View.GONE);
    }


    //********** fetch details according to post *********//
    private void fetchDetails() {
        // These locals shadow the field. Only one of them gets the stored id and the other stays
        // 0; for example isGroupPortfolio 1 with this.groupId 42 sends groupId 0 and portfolioId
        // 42.
        int groupId = 0, portfolioId = 0;
        if (isGroupPortfolio == 0) {
            groupId = this.groupId;
        } else {
            portfolioId = this.groupId;
        }
        // The header value is built from the concatenation userId + accessToken + feed id + data
        // id + "2". For example user "7", token "ab", feed 3 and data 9 give "7ab392". The
        // trailing "2" matches the literal 2 passed to the request.
        String securekey = Utils.calculateHeader(userId + accessToken + moduleModel.getFeed_id() + moduleModel.getData_id() + "2");
        moduleCall = APIclient.getClient().create(QuasabexAPI.class).GetModuleDetailAsy(securekey, userId, accessToken, languageCode, moduleModel.getFeed_id(), moduleModel.getData_id(), groupId, 0, moduleModel.getModuleId(), moduleModel.getDesignId(), 2, portfolioId, otherUserId);
        // Retrofit on Android delivers enqueue callbacks on the main thread, so the callbacks can
        // update views directly.
        moduleCall.enqueue(new Callback<DataGroupModulePostDetails>() {
            @Override
            public void onResponse(@NonNull Call<DataGroupModulePostDetails> call, @NonNull Response<DataGroupModulePostDetails> response) {
                // The loader is hidden before any branch, so it also disappears for msgcodes that
                // no branch handles.
                loaderView.setVisibility(View.GONE);
                // A null body or a null field throws here and falls to the generic error state
                // (type 2) in the catch.
                try {
                    if (response.isSuccessful()) {
                        // msgcode 1 shows the first feed detail, or the server message when the
                        // list is empty. 0 shows the server message, 99 logs the user out through
                        // Utils, and 100 shows a toast, clears preferences and restarts at the
                        // splash screen. Any other code leaves the screen blank with no error
                        // view.
                        if (response.body().getMsgcode() == 1) {
                            if (response.body().getFeedDetails().size() > 0) {
                                feedDetail = response.body().getFeedDetails().get(0);
                                // An empty image URL loads a fixed default project image. Both
                                // paths use the default post drawable as placeholder, error and
                                // fallback.
                                if (feedDetail.getImg_url().isEmpty()) {
                                    GlideApp.with(ActivityModuleScreenDesignViewDetails17.this)
                                            .load("https://app-host.example/uploads/common_images/img_project.jpg")
                                            .placeholder(R.drawable.img_default_post)
                                            .error(R.drawable.img_default_post)
                                            .fallback(R.drawable.img_default_post)
                                            .into(mainImage);
                                } else {
                                    GlideApp.with(ActivityModuleScreenDesignViewDetails17.this)
                                            .load(feedDetail.getImg_url())
                                            .placeholder(R.drawable.img_default_post)
                                            .error(R.drawable.img_default_post)
                                            .fallback(R.drawable.img_default_post)
                                            .into(mainImage);
                                }

                                titleText.setText(feedDetail.getTitle());
                                shortDescText.setText(feedDetail.getText_one());
                                urlText.setText(feedDetail.getUrl());

                                // text_two is trimmed before both the check and the display. It is
                                // rendered as HTML only when DetectHtml reports markup, otherwise
                                // as plain text.
                                if (DetectHtml.isHtml(feedDetail.getText_two().trim())) {
                                    htmlText.setHtml(feedDetail.getText_two().trim());
                                } else {
                                    htmlText.setText(feedDetail.getText_two().trim());
                                }
                            } else {
                                showErrorState(3, response.body().getMessage());
                            }
                        } else if (response.body().getMsgcode() == 0) {
                            showErrorState(3, response.body().getMessage());
                        } else if (response.body().getMsgcode() == 99) {
                            Utils.UserPrefLogout(getApplicationContext());
                        } else if (response.body().getMsgcode() == 100) {
                            Utils.showToastShort(response.body().getMessage(), ActivityModuleScreenDesignViewDetails17.this);
                            // This clears every key in the "startweb_local_pref" file, including
                            // the user id and access token read in onCreate.
                            prefs.edit().clear().apply();
                            finish();
                            Intent intent = new Intent(ActivityModuleScreenDesignViewDetails17.this, SplashScreenActivity.class);
                            // CLEAR_TASK together with NEW_TASK removes the whole back stack, so
                            // the splash screen becomes the only activity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                                    | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            return;
                        }
                    } else showErrorState(2, "");
                } catch (Exception e) {
                    showErrorState(2, "");
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<DataGroupModulePostDetails> call, @NonNull Throwable t) {
                // A cancelled call gets no error state. Otherwise the failure shows the generic
                // error state (type 2) and hides the loader.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    showErrorState(2, "");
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
            // Home goes through onBackPressed, so the result extras or the "fcm" redirect apply
            // here too.
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_three_dot:
                // For "fcm" launches the dialog is skipped, but the item is still reported as
                // handled.
                if (!type.equalsIgnoreCase("fcm")) {
                    Utils.DialogForThreeDotAction(ActivityModuleScreenDesignViewDetails17.this, 0, threeDotModel, userId, accessToken, languageCode);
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
        // The share text is built only after the post has loaded: group name, title, a blank line,
        // then the share info and download link strings.
        String message = "";
        if (feedDetail != null) {
            message = groupName + "\n" + feedDetail.getTitle() + "\n\n" +
                    getString(R.string.quasabex_app_share_msg_info) + "\n" +
                    getString(R.string.quasabex_app_download_link);
        }

        // Before the post loads, only the error view passes, so a retry works while other clicks
        // cannot reach feedDetail while it is null.
        if (feedDetail == null && v.getId() != R.id.relative_error) {
            return;
        }
        switch (v.getId()) {
            case R.id.relativeUserProfile: {
                // The poster's profile opens when the global member-directory flag is 1 or the
                // post is the user's own; otherwise a localized toast is shown.
                if (Appconstant.Gis_member_dir_detail_access == 1 || userId.equalsIgnoreCase(feedDetail.getPostUserId())) {
                    Intent userIntent = new Intent(ActivityModuleScreenDesignViewDetails17.this, ActivityUserFullProfileDetailView.class);
                    userIntent.putExtra("other_userID", feedDetail.getPostUserId());
                    startActivity(userIntent);
                } else {
                    Utils.showToastShort(Appconstant.localLanguageList.get(996, ""), this);
                }
                break;
            }
            case R.id.imgMainImage: {
                // The full-screen viewer opens only for a non-empty image URL and receives the
                // URL, title and poster name.
                if (!feedDetail.getImg_url().equalsIgnoreCase("")) {
                    DataLocalForImageShare image = new DataLocalForImageShare(feedDetail.getImg_url(), feedDetail.getTitle(), feedDetail.getPostUserName());
                    Intent contactUsIntent = new Intent(ActivityModuleScreenDesignViewDetails17.this, ActivityImgViewer.class);
                    contactUsIntent.putExtra("model", image);
                    startActivity(contactUsIntent);
                }
                break;
            }
            case R.id.imgFB: {
                // Each share button passes the same message and the post image URL, which may be
                // empty.
                Utils.shareWithFacebook(ActivityModuleScreenDesignViewDetails17.this, message, feedDetail.getImg_url());
                break;
            }
            case R.id.imgWhatsApp: {
                Utils.shareWithWhatsApp(ActivityModuleScreenDesignViewDetails17.this, message, feedDetail.getImg_url());
                break;
            }
            case R.id.imgTwitter: {
                Utils.shareWithTwitter(ActivityModuleScreenDesignViewDetails17.this, message, feedDetail.getImg_url());
                break;
            }
            case R.id.imgInstagram: {
                Utils.shareWithInstagram(ActivityModuleScreenDesignViewDetails17.this, message, feedDetail.getImg_url());
                break;
            }
            case R.id.imgShareAllApps: {
                Utils.shareWithAllApps(ActivityModuleScreenDesignViewDetails17.this, message, feedDetail.getImg_url());
                break;
            }
            case R.id.relative_error: {
                loadContent();
                break;
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // This menu supplies the action_three_dot item handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_three_dot_white, menu);
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop means getMessage receives bus events only
        // while the screen is visible.
        TieApp.getInstance().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        TieApp.getInstance().unregister(this);
    }

    @Subscribe
    public void getMessage(GlobalBusEvents events) {
        // Events are ignored without a three-dot model. Message names are compared ignoring case,
        // and every branch except "edit" acts only when is_success is true.
        if (threeDotModel != null) {
            if (events.getMessage().equalsIgnoreCase("Deleted")) {
                if (events.getIs_success()) {
                    isRefreshNeeded = true;
                    onBackPressed();
                }
            } else if (events.getMessage().equalsIgnoreCase("edit")) {
                // The edit screen is started for request code 144 with the loaded feedDetail and
                // the module ids, and onActivityResult reloads the post when it returns RESULT_OK.
                Intent edit_intent = new Intent(ActivityModuleScreenDesignViewDetails17.this, ActivityAddModulePostView17.class);

                edit_intent.putExtra("is_group_portfolio", isGroupPortfolio);
                edit_intent.putExtra("_type", "normal");
                edit_intent.putExtra("post_type", "edit");
                edit_intent.putExtra("post_detail_model", feedDetail);
                edit_intent.putExtra("data_id", moduleModel.getData_id());
                edit_intent.putExtra("module_id", moduleModel.getModuleId());
                edit_intent.putExtra("module_name", moduleModel.getName());
                edit_intent.putExtra("group_id", groupId);
                edit_intent.putExtra("group_name", groupName);
                edit_intent.putExtra("module_cat_module_id", moduleModel.getCat_module_id());
                edit_intent.putExtra("module_design_id", moduleModel.getDesignId());
                edit_intent.putExtra("screen_design_view_id", moduleModel.getScreen_view_id());
                startActivityForResult(edit_intent, 144);
            } else if (events.getMessage().equalsIgnoreCase("follow")) {
                if (events.getIs_success()) {
                    int isFollow = 0;
                    // Follow is toggled: a stored 1 becomes 0, and any other value becomes 1.
                    // "Disable" below uses the same rule.
                    if (threeDotModel.getGetIsFollowable() != 1) {
                        isFollow = 1;
                    }
                    threeDotModel.setGetIsFollowable(isFollow);
                }
            } else if (events.getMessage().equalsIgnoreCase("Priority")) {
                if (events.getIs_success()) {
                    isRefreshNeeded = true;
                }
            } else if (events.getMessage().equalsIgnoreCase("Disable")) {
                if (events.getIs_success()) {
                    int isDisable = 0;
                    if (threeDotModel.getIs_disable() != 1) {
                        isDisable = 1;
                    }
                    threeDotModel.setIs_disable(isDisable);
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Sets the closing transition, the reverse of the one set in onCreate.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    @Override
    public void onBackPressed() {
        // For "fcm" launches there is no caller waiting for a result, so MainActivity is opened;
        // SINGLE_TOP reuses it when it is already on top.
        if (type.equalsIgnoreCase("fcm")) {
            Intent intent = new Intent(ActivityModuleScreenDesignViewDetails17.this, MainActivity.class);
            intent.putExtra("_from", type);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
        } else {
            // The caller gets the refresh flag, the current follow and disable values and the list
            // position, so it can update that row.
            Intent backIntent = new Intent();
            backIntent.putExtra("is_refresh", isRefreshNeeded);
            backIntent.putExtra("follow", threeDotModel.getGetIsFollowable());
            backIntent.putExtra("disable", threeDotModel.getIs_disable());
            backIntent.putExtra("position", position);
            setResult(RESULT_OK, backIntent);
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 144 is the edit screen started from getMessage; a RESULT_OK there always reloads
        // the post and marks the caller for refresh.
        if (requestCode == 144) {
            if (resultCode == RESULT_OK) {
                loadContent();
                isRefreshNeeded = true;
            }
        } else if (requestCode == refreshRequestCode) {
            if (resultCode == RESULT_OK) {
                if (data.getBooleanExtra("is_refresh", false)) {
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
