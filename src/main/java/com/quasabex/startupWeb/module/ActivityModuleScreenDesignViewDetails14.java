/*
 * Shows the detail of one module post in a group, fetched from the server by feed and data id.
 * onCreate reads the launching extras, picks a theme from the portfolio flag and fills the shared
 * language-string table from SQLite when it is empty. It then calls loadContent, which either
 * shows an offline panel or starts fetchModuleDetails. The asynchronous response fills feedDetail
 * plus the title, short text, body and header image, and the share buttons and image viewer later
 * read feedDetail. Three-dot menu outcomes arrive as Otto bus events while the screen is started;
 * they update threeDotModel and isRefreshed, which onBackPressed returns to the caller as the
 * activity result.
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

public class ActivityModuleScreenDesignViewDetails14 extends AppCompatActivity implements View.OnClickListener {

    /**
     * Session values read from shared preferences in onCreate; user id and token default to "x"
     * and the language to "en" when nothing is stored.
     */
    private String userId = "", accessToken = "", languageCode = "";
    private String groupName = "", groupRole = "", otherUserId = "";
    /**
     * isGroupPortfolio 0 means a community group and selects the community theme and request
     * parameter; any other value means a portfolio group.
     */
    private int groupId = 0, isGroupPortfolio = 0, position = 0;
    /**
     * The "_type" extra; the value "fcm", compared case-insensitively, changes back navigation and
     * suppresses the three-dot dialog.
     */
    private String type = "";
    /**
     * Request code checked in onActivityResult next to 144; a RESULT_OK carrying is_refresh true
     * reloads the content.
     */
    private final int refreshRequestCode = 5687;
    /**
     * Becomes true after a successful delete or priority change, or a reload triggered by a child
     * result, and is returned to the caller as "is_refresh".
     */
    private boolean isRefreshed = false;

    private CollapsingToolbarLayout collapsingToolbar;
    private View loaderView, errorView;

    private ImageView errorImage;
    private TextView errorHeadline, errorDesc, retryText;

    private ImageView facebookButton, whatsAppButton, twitterButton, instagramButton, shareAllButton;

    private TextView titleText, shortDescText;
    private HtmlTextView bodyText;
    private ImageView mainImage;

    /**
     * Supplies the feed, data, module and design ids for the request; the activity finishes when
     * it is absent.
     */
    private DataLocalForStoreModuleAndFeedDetails moduleModel = null;
    /**
     * Follow and disable flags here are toggled by bus events and handed back to the caller in
     * onBackPressed.
     */
    private DataLocalForThreeDotDialog threeDotModel = null;
    /**
     * Stays null until the first successful response; onClick ignores share and image taps while
     * it is null.
     */
    private DataGroupModulePostDetails.FeedDetail feedDetail = null;

    private SharedPreferences prefs;
    private SqliteDB db;
    private Call<DataGroupModulePostDetails> moduleCall;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Extras are read before super.onCreate because setTheme must run before the layout is
        // inflated, and the theme depends on is_group_portfolio.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getString("_type");
            groupId = bundle.getInt("group_id");
            isGroupPortfolio = bundle.getInt("is_group_portfolio");
            groupName = bundle.getString("group_name");
            groupRole = bundle.getString("group_role");
            position = bundle.getInt("position");
            otherUserId = bundle.getString("other_user_id");
            moduleModel = (DataLocalForStoreModuleAndFeedDetails) bundle.getSerializable("model");
            threeDotModel = (DataLocalForThreeDotDialog) bundle.getSerializable("model_three_dot");
        } else {
            finish();
        }

        if (isGroupPortfolio == 0) {
            setTheme(R.style.AppThemeCommunity);
        } else {
            setTheme(R.style.AppThemePortfolio);
        }

        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        setContentView(R.layout.activity_module_screen_design_view_detail_14);

        db = SqliteDB.getInstance(this);

        // The static table maps integer string ids to text and is loaded once, while empty; column
        // 0 of the cursor is the id and column 1 the text. A failure is only printed, leaving the
        // table as filled so far.
        if (Appconstant.localLanguageList.size() <= 0) {
            Appconstant.localLanguageList.clear();
            try {
                Cursor cur = db.ShowTableLngStrList();
                if (cur.getCount() > 0) {
                    cur.moveToFirst();
                    while (!cur.isAfterLast()) {
                        Appconstant.localLanguageList.put(cur.getInt(0), cur.getString(1));
                        cur.moveToNext();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        loaderView = findViewById(R.id.relative_loader);
        errorView = findViewById(R.id.relative_error);

        errorImage = (ImageView) findViewById(R.id.imgErrorImage);
        errorHeadline = (TextView) findViewById(R.id.txtHeadetText);
        errorDesc = (TextView) findViewById(R.id.txtDesc);
        retryText = (TextView) findViewById(R.id.txtTapToRetry);

        facebookButton = (ImageView) findViewById(R.id.imgFB);
        whatsAppButton = (ImageView) findViewById(R.id.imgWhatsApp);
        twitterButton = (ImageView) findViewById(R.id.imgTwitter);
        instagramButton = (ImageView) findViewById(R.id.imgInstagram);
        shareAllButton = (ImageView) findViewById(R.id.imgShareAllApps);

        titleText = (TextView) findViewById(R.id.txtTitle);
        shortDescText = (TextView) findViewById(R.id.txtShortDesc);
        bodyText = (HtmlTextView) findViewById(R.id.txtText);
        mainImage = (ImageView) findViewById(R.id.imgMainImage);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        // The toolbar title is the group name; it stays visible when the collapsing title is
        // disabled for posts without an image.
        toolbar.setTitle(groupName);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // This check comes after the toolbar is set up but before preferences are read or any
        // request starts, so nothing is fetched without ids.
        if (moduleModel == null) {
            finish();
            return;
        }

        prefs = getApplicationContext().getSharedPreferences("startweb_local_pref", Context.MODE_PRIVATE);
        userId = prefs.getString("extra_user_id", "x");
        accessToken = prefs.getString("extra_access_token", "x");
        languageCode = prefs.getString("extra_current_lngcode", "en");

        // The error panel doubles as the retry button, routed through onClick to loadContent.
        errorView.setOnClickListener(this);
        loadContent();

        mainImage.setOnClickListener(this);
        facebookButton.setOnClickListener(this);
        whatsAppButton.setOnClickListener(this);
        twitterButton.setOnClickListener(this);
        instagramButton.setOnClickListener(this);
        shareAllButton.setOnClickListener(this);
    }

    /**
     * Shared entry point for the first load, retry taps and refreshes after child results; when
     * offline no request is made and state 1 is shown.
     */
    private void loadContent() {
        if (Utils.isNetworkAvailable(this)) {
            hideErrorView();
            loaderView.setVisibility(View.VISIBLE);
            fetchModuleDetails();
        } else {
            showErrorState(1, "");
        }
    }

    /**
     * State 1 is no connection, 2 is a request or parsing failure, 3 shows the server message with
     * the headline hidden. For example showErrorState(3, "Not found") hides the headline and puts
     * "Not found" in the description. The retry label is set for every state, and any other code
     * only sets it and shows the panel.
     */
    private void showErrorState(int errorState, String message) {

        retryText.setText(Appconstant.localLanguageList.get(197, ""));
        if (errorState == 1) {
            errorHeadline.setText(Appconstant.localLanguageList.get(191, ""));
            errorDesc.setText(Appconstant.localLanguageList.get(192, ""));
            errorImage.setImageResource(R.drawable.img_app_no_internet_conncted);
        } else if (errorState == 2) {
            errorHeadline.setText(Appconstant.localLanguageList.get(193, ""));
            errorDesc.setText(Appconstant.localLanguageList.get(194, ""));
            errorImage.setImageResource(R.drawable.img_app_something_went_wrong);
        } else if (errorState == 3) {
            errorHeadline.setVisibility(View.GONE);
            errorDesc.setText(message);
            errorImage.setImageResource(R.drawable.img_no_found_common_all);
        }
        errorView.setVisibility(View.VISIBLE);
    }

    private void hideErrorView() {
        errorView.setVisibility(View.GONE);
    }

    private void fetchModuleDetails() {

        // Only one of the two group parameters carries groupId and the other stays 0; for example
        // groupId 12 with isGroupPortfolio 1 sends community 0 and portfolio 12.
        int comumnityGroupId = 0, portfoliogroupId = 0;
        if (isGroupPortfolio == 0) {
            comumnityGroupId = groupId;
        } else {
            portfoliogroupId = groupId;
        }

        // Header input is userId, token, feed id, data id and the literal "2" joined as text, the
        // same 2 passed as a request argument. For example user "7", token "ab", feed 3 and data 9
        // give "7ab392" before Utils.calculateHeader turns it into the header value.
        String passwordhas = userId + accessToken + moduleModel.getFeed_id() + moduleModel.getData_id() + "2";
        String secure_password = Utils.calculateHeader(passwordhas);

        QuasabexAPI apiService = APIclient.getClient().create(QuasabexAPI.class);
        // The call is kept in moduleCall; the same callback handles both the success and failure
        // paths below.
        moduleCall = apiService.GetModuleDetailAsy(secure_password, userId, accessToken, languageCode,
                moduleModel.getFeed_id(), moduleModel.getData_id(), comumnityGroupId, 0, moduleModel.getModuleId(),
                moduleModel.getDesignId(), 2, portfoliogroupId, otherUserId);

        moduleCall.enqueue(new Callback<DataGroupModulePostDetails>() {
            @Override
            public void onResponse(Call<DataGroupModulePostDetails> call, Response<DataGroupModulePostDetails> response) {
                // The loader is hidden first so it never stays up, whatever branch follows.
                loaderView.setVisibility(View.GONE);
                try {
                    if (response.isSuccessful()) {
                        // msgcode 1 means content, 0 a server message, 99 a logout through Utils
                        // and 100 a forced session reset; other codes leave the screen with no
                        // content and no error panel.
                        if (response.body().getMsgcode() == 1) {
                            if (response.body().getFeedDetails().size() > 0) {

                                // Only the first feed detail is shown; an empty list is treated
                                // like msgcode 0 and shows the server message.
                                feedDetail = response.body().getFeedDetails().get(0);

                                // With an empty image url a fixed common image is requested
                                // instead, using the default post drawable as placeholder and on
                                // error.
                                if (feedDetail.getImg_url().isEmpty()) {
                                    GlideApp.with(ActivityModuleScreenDesignViewDetails14.this)
                                            .load("https://media.example/uploads/common_images/img_services.jpg")
                                            .placeholder(R.drawable.img_default_post)
                                            .error(R.drawable.img_default_post)
                                            .fallback(R.drawable.img_default_post)
                                            .into(mainImage);
                                } else {
                                    GlideApp.with(ActivityModuleScreenDesignViewDetails14.this)
                                            .load(feedDetail.getImg_url())
                                            .placeholder(R.drawable.img_default_post)
                                            .error(R.drawable.img_default_post)
                                            .fallback(R.drawable.img_default_post)
                                            .into(mainImage);
                                }

                                // Image visibility also follows img_url; an empty url hides the
                                // image and turns off the collapsing title so the toolbar keeps
                                // the group name.
                                if (feedDetail.getImg_url().isEmpty()) {
                                    mainImage.setVisibility(View.GONE);
                                    collapsingToolbar.setTitleEnabled(false);
                                } else {
                                    mainImage.setVisibility(View.VISIBLE);
                                    GlideApp.with(ActivityModuleScreenDesignViewDetails14.this)
                                            .load(feedDetail.getImg_url())
                                            .placeholder(R.drawable.img_default_post)
                                            .error(R.drawable.img_default_post)
                                            .fallback(R.drawable.img_default_post)
                                            .into(mainImage);
                                }

                                titleText.setText(feedDetail.getTitle());
                                shortDescText.setText(feedDetail.getText_one());

                                // The trimmed body decides between HTML rendering and plain text,
                                // and the same trimmed text is displayed.
                                if (DetectHtml.isHtml(feedDetail.getText_two().trim())) {
                                    bodyText.setHtml(feedDetail.getText_two().trim());
                                } else {
                                    bodyText.setText(feedDetail.getText_two().trim());
                                }

                            } else {
                                showErrorState(3, response.body().getMessage());
                            }
                        } else if (response.body().getMsgcode() == 0) {
                            showErrorState(3, response.body().getMessage());
                        } else if (response.body().getMsgcode() == 99) {
                            Utils.UserPrefLogout(getApplicationContext());
                        } else if (response.body().getMsgcode() == 100) {
                            Utils.showToastShort(response.body().getMessage(), ActivityModuleScreenDesignViewDetails14.this);
                            // All stored preferences are cleared before the splash screen starts,
                            // and the new-task and clear-task flags drop this screen from the back
                            // stack.
                            prefs.edit().clear().apply();
                            finish();
                            Intent i = new Intent(ActivityModuleScreenDesignViewDetails14.this, SplashScreenActivity.class);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(i);
                        }
                    } else {
                        showErrorState(2, "");
                    }
                } catch (Exception e) {
                    // Any exception while reading the body, such as a null body, is shown as state
                    // 2.
                    showErrorState(2, "");
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<DataGroupModulePostDetails> call, Throwable t) {
                // A cancelled call produces no error panel; only real failures show state 2 and
                // hide the loader.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    showErrorState(2, "");
                    if (loaderView != null) loaderView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Home goes through onBackPressed so the result extras are always set before finishing.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (id == R.id.action_three_dot) {
            // Screens opened from a notification do not show the dialog but still consume the menu
            // item.
            if (!type.equalsIgnoreCase("fcm")) {
                Utils.DialogForThreeDotAction(this, 0, threeDotModel, userId, accessToken, languageCode);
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
    public void onClick(View v) {
        int id = v.getId();
        // With a loaded detail the message is the group name, the post title, a blank line, then
        // the app share text and download link from string resources.
        String shareMessage = "";

        if (feedDetail != null) {
            shareMessage = groupName + "\n" + feedDetail.getTitle() + "\n\n" + getString(R.string.quasabex_app_share_msg_info) + "\n" + getString(R.string.quasabex_app_download_link);
        }

        // Until a detail is loaded, only the error panel reacts to taps, so the branches below can
        // dereference feedDetail.
        if (feedDetail == null && id != R.id.relative_error) {
            return;
        }

        switch (id) {
            case R.id.imgFB:
                // Each share helper gets the same message and the post image url.
                Utils.shareWithFacebook(this, shareMessage, feedDetail.getImg_url());
                break;
            case R.id.imgWhatsApp:
                Utils.shareWithWhatsApp(this, shareMessage, feedDetail.getImg_url());
                break;
            case R.id.imgTwitter:
                Utils.shareWithTwitter(this, shareMessage, feedDetail.getImg_url());
                break;
            case R.id.imgInstagram:
                Utils.shareWithInstagram(this, shareMessage, feedDetail.getImg_url());
                break;
            case R.id.imgShareAllApps:
                Utils.shareWithAllApps(this, shareMessage, feedDetail.getImg_url());
                break;
            case R.id.imgMainImage:
                // The full-screen viewer opens only when there is an image url, passing url, title
                // and poster name.
                if (!feedDetail.getImg_url().equalsIgnoreCase("")) {
                    DataLocalForImageShare dataLocal = new DataLocalForImageShare(feedDetail.getImg_url(),
                            feedDetail.getTitle(), feedDetail.getPostUserName());

                    Intent in = new Intent(ActivityModuleScreenDesignViewDetails14.this, ActivityImgViewer.class);
                    in.putExtra("model", dataLocal);
                    startActivity(in);
                }
                break;
            case R.id.relative_error:
                loadContent();
                break;
            case R.id.relativeUserProfile:
                // The profile opens when the global member directory access flag is 1 or the post
                // belongs to the current user; otherwise string 996 is shown as a toast.
                if (Appconstant.Gis_member_dir_detail_access == 1 || userId.equalsIgnoreCase(feedDetail.getPostUserId())) {
                    Intent intentMemmbers = new Intent(ActivityModuleScreenDesignViewDetails14.this, ActivityUserFullProfileDetailView.class);
                    intentMemmbers.putExtra("other_userID", feedDetail.getPostUserId());
                    startActivity(intentMemmbers);
                } else {
                    Utils.showToastShort(Appconstant.localLanguageList.get(996, ""), this);
                }
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_three_dot_white, menu);
        return true;
    }

    /* Otto event bus registration and events */

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so getMessage receives bus events only while
        // the screen is started.
        TieApp.getInstance().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        TieApp.getInstance().unregister(this);
    }

    /**
     * Event messages are matched case-insensitively and each branch returns after handling; all
     * events are ignored when threeDotModel is null.
     */
    @Subscribe
    public void getMessage(GlobalBusEvents events) {

        if (threeDotModel != null) {
            if (events.getMessage().equalsIgnoreCase("Deleted")) {
                if (events.getIs_success()) {
                    // After a successful delete the screen leaves at once with isRefreshed true so
                    // the caller reloads its list.
                    isRefreshed = true;
                    onBackPressed();
                }
                return;
            }

            if (events.getMessage().equalsIgnoreCase("edit")) {
                // Edit opens the post editor with request code 144 and the current detail;
                // onActivityResult reloads on success.
                Intent intent = new Intent(ActivityModuleScreenDesignViewDetails14.this, ActivityAddModulePostView12.class);
                intent.putExtra("is_group_portfolio", isGroupPortfolio);
                intent.putExtra("_type", "normal");
                intent.putExtra("post_type", "edit");
                intent.putExtra("post_detail_model", feedDetail);
                intent.putExtra("data_id", moduleModel.getData_id());
                intent.putExtra("module_id", moduleModel.getModuleId());
                intent.putExtra("module_name", moduleModel.getName());
                intent.putExtra("group_id", groupId);
                intent.putExtra("group_name", groupName);
                intent.putExtra("module_cat_module_id", moduleModel.getCat_module_id());
                intent.putExtra("module_design_id", moduleModel.getDesignId());
                intent.putExtra("screen_design_view_id", moduleModel.getScreen_view_id());
                startActivityForResult(intent, 144);
                return;
            }
            if (events.getMessage().equalsIgnoreCase("follow")) {
                if (events.getIs_success()) {

                    int followValue;
                    // The follow flag toggles: 1 becomes 0 and any other value becomes 1, so a
                    // stored 2 also becomes 1.
                    if (threeDotModel.getGetIsFollowable() == 1) {
                        followValue = 0;
                    } else {
                        followValue = 1;
                    }
                    threeDotModel.setGetIsFollowable(followValue);
                }
                return;
            }
            if (events.getMessage().equalsIgnoreCase("Priority")) {
                if (events.getIs_success()) {
                    // A priority change only marks the caller for refresh; this screen is not
                    // reloaded.
                    isRefreshed = true;
                }
                return;
            }
            if (events.getMessage().equalsIgnoreCase("Disable")) {
                if (events.getIs_success()) {
                    int disableValue;
                    // The disable flag toggles the same way as the follow flag, and only on
                    // success.
                    if (threeDotModel.getIs_disable() == 1) {
                        disableValue = 0;
                    } else {
                        disableValue = 1;
                    }
                    threeDotModel.setIs_disable(disableValue);
                }
            }

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The reverse pair of the transition set in onCreate plays when the screen pauses.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    @Override
    public void onBackPressed() {

        // A screen opened from a notification has no caller waiting for a result, so it opens the
        // main activity, tagged with _from, before finishing.
        if (type.equalsIgnoreCase("fcm")) {
            Intent intent = new Intent(ActivityModuleScreenDesignViewDetails14.this, MainActivity.class);
            intent.putExtra("_from", type);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
        } else {
            // Otherwise the caller receives the refresh flag, the current follow and disable flags
            // and the list position it passed in.
            Intent intent = new Intent();
            intent.putExtra("is_refresh", isRefreshed);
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

        // 144 is the edit request; a successful edit reloads this screen and marks the caller for
        // refresh.
        if (requestCode == 144) {
            if (resultCode == RESULT_OK) {

                loadContent();
                isRefreshed = true;
            }
        } else if (requestCode == refreshRequestCode) {
            if (resultCode == RESULT_OK) {
                // is_refresh defaults to false when the returned intent lacks it, leaving the
                // screen as is.
                boolean isRefresh = data.getBooleanExtra("is_refresh", false);
                if (isRefresh) {
                    try {
                        loadContent();
                        isRefreshed = true;
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
