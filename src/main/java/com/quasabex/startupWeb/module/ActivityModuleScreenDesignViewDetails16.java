/*
 * Shows the detail screen for one module post. It reads the post identity and group context from
 * the intent extras, fills the shared localized-string cache if it is empty, and fetches the post
 * from the server through Retrofit to fill the header image, title, URL and body text. A tappable
 * error overlay retries the load. Share icons, the image viewer and the profile link only act
 * after `feedDetail` is set by a successful response. Three-dot menu outcomes arrive as Otto bus
 * events while the activity is started, and `onBackPressed` reports refresh, follow, disable and
 * list position back to the caller.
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

/**
 * All clickable views share one `onClick`, which switches on the view id.
 */
public class ActivityModuleScreenDesignViewDetails16 extends AppCompatActivity implements View.OnClickListener {

    private String userId = "";
    private String accessToken = "";
    private String langCode = "";
    private String groupName = "";
    private String groupRole = "";
    private String otherUserId = "";

    private SqliteDB db;
    private int groupId = 0;
    private int isGroupPortfolio = 0; //0 - community, 1 - Portfolio
    private String openType = "";
    private int position = 0;
    /**
     * Request code checked in `onActivityResult`; a result from it carrying `is_refresh` true
     * reloads the post.
     */
    private final int refreshRequestCode = 5687;
    /**
     * Set after a successful delete or priority change, or after a reload triggered by a child
     * screen, and returned to the caller as `is_refresh` on back.
     */
    private boolean isRefreshNeeded = false;

    private TextView titleText, urlText, retryText, errorTitleText, errorDescText;
    private ImageView mainImage, errorImage, facebookImage, whatsAppImage, twitterImage, instagramImage, shareAllAppsImage;
    private CollapsingToolbarLayout collapsingToolbar;

    private SharedPreferences prefs;
    private Call<DataGroupModulePostDetails> detailCall;
    private View loaderView, errorView;
    private HtmlTextView htmlTextView;

    /**
     * Identifies the post through its feed id, data id, module and design ids; without it the
     * screen finishes before any request is made.
     */
    private DataLocalForStoreModuleAndFeedDetails feedModel = null;
    /**
     * Holds the follow and disable flags shown in the three-dot dialog; bus events toggle them and
     * `onBackPressed` returns them.
     */
    private DataLocalForThreeDotDialog threeDotModel = null;
    /**
     * Stays null until the first successful response; `onClick` uses it to decide whether share
     * and image actions may run.
     */
    private DataGroupModulePostDetails.FeedDetail feedDetail = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Extras are read before `super.onCreate` because the theme chosen from
        // `is_group_portfolio` must be set first.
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
            // `finish()` does not stop `onCreate`; execution carries on with `feedModel` still
            // null and ends at the null check further down.
            finish();
        }

        // `setTheme` only takes effect if it is called before `super.onCreate` and
        // `setContentView` inflate the layout.
        if (isGroupPortfolio == 0)
            setTheme(R.style.AppThemeCommunity); else setTheme(R.style.AppThemePortfolio);

        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        setContentView(R.layout.activity_module_screen_design_view_detail_16);


        db = SqliteDB.getInstance(this);
        // The string cache is static and shared, so it is only loaded from SQLite when empty;
        // column 0 is the numeric key and column 1 the text. An exception is printed and can leave
        // the cache partly filled.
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
        errorImage = (ImageView) findViewById(R.id.imgErrorImage);
        errorTitleText = (TextView) findViewById(R.id.txtHeadetText);
        errorDescText = (TextView) findViewById(R.id.txtDesc);
        retryText = (TextView) findViewById(R.id.txtTapToRetry);

        facebookImage = (ImageView) findViewById(R.id.imgFB);
        whatsAppImage = (ImageView) findViewById(R.id.imgWhatsApp);
        twitterImage = (ImageView) findViewById(R.id.imgTwitter);
        instagramImage = (ImageView) findViewById(R.id.imgInstagram);
        shareAllAppsImage = (ImageView) findViewById(R.id.imgShareAllApps);
        titleText = (TextView)findViewById(R.id.txtTitle);
        urlText = (TextView)findViewById(R.id.txtURL);
        htmlTextView = (HtmlTextView)findViewById(R.id.txtText);
        mainImage = (ImageView)findViewById(R.id.imgMainImage);


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        toolbar.setTitle(groupName);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The toolbar is already set up at this point. Returning here skips the prefs read and the
        // network request.
        if (feedModel == null) {
            finish();
            return;
        }

        prefs = getApplicationContext().getSharedPreferences("startweb_local_pref", Context.MODE_PRIVATE);
        // The "x" and "en" defaults are used as they are, both in the header hash and in the
        // request.
        userId = prefs.getString("extra_user_id", "x");
        accessToken = prefs.getString("extra_access_token", "x");
        langCode = prefs.getString("extra_current_lngcode", "en");

        // The error overlay doubles as the retry button. Listeners attached after `loadContent`
        // are safe because the request is asynchronous.
        errorView.setOnClickListener(this);
        loadContent();

        mainImage.setOnClickListener(this);
        facebookImage.setOnClickListener(this);
        whatsAppImage.setOnClickListener(this);
        twitterImage.setOnClickListener(this);
        instagramImage.setOnClickListener(this);
        shareAllAppsImage.setOnClickListener(this);

    }

    /**
     * When offline, the network error is shown and no request is sent. When online, the overlay is
     * hidden and the loader is shown; the callback hides the loader again.
     */
    private void loadContent() {
        if (Utils.isNetworkAvailable(this)) {
            hideErrorState();
            loaderView.setVisibility(View.VISIBLE);
            requestDetails();
        } else {
            showErrorState(1, "");
        }
    }

    /**
     * Category 1 is network, 2 is general failure, and 3 shows the server's message text. Each
     * category sets the retry label from the cache, and missing keys fall back to "".
     */
    private void showErrorState(int category, String msg) {
        retryText.setText(Appconstant.localLanguageList.get(197, ""));
        if (category == 1) {
            //Network error
            errorTitleText.setText(Appconstant.localLanguageList.get(191, ""));
            errorDescText.setText(Appconstant.localLanguageList.get(192, ""));
            errorImage.setImageResource(R.drawable.img_app_no_internet_conncted);
        } else if (category == 2) {
            //Common error
            errorTitleText.setText(Appconstant.localLanguageList.get(193, ""));
            errorDescText.setText(Appconstant.localLanguageList.get(194, ""));
            errorImage.setImageResource(R.drawable.img_app_something_went_wrong);
        } else if (category == 3) {
            //No data found
            errorTitleText.setVisibility(View.GONE);
            errorDescText.setText(msg);
            errorImage.setImageResource(R.drawable.img_no_found_common_all);
        }
        errorView.setVisibility(View.VISIBLE);
    }

    private void hideErrorState() {
        errorView.setVisibility(View.GONE);
    }

    /**
     * `groupId` goes into exactly one of the community or portfolio slots and the other stays 0.
     * For example, `groupId` 42 with `isGroupPortfolio` 1 sends communityId 0 and portfolioId 42.
     */
    private void requestDetails() {
        int communityId = 0, portfolioId = 0;
        if (isGroupPortfolio == 0) {
            communityId = groupId;
        } else {
            portfolioId = groupId;
        }
        // The signed string is the concatenation of user id, token, feed id, data id and "2", the
        // same 2 passed as a call argument. For user "7", token "abc", feed 10 and data 3 it
        // becomes "7abc1032" before hashing.
        String header = userId + accessToken + feedModel.getFeed_id() + feedModel.getData_id() + "2";
        String calculatedHash = Utils.calculateHeader(header);

        QuasabexAPI api = APIclient.getClient().create(QuasabexAPI.class);
        detailCall = api.GetModuleDetailAsy(calculatedHash, userId, accessToken, langCode, feedModel.getFeed_id(),
                feedModel.getData_id(), communityId, 0, feedModel.getModuleId(), feedModel.getDesignId(),
                2, portfolioId, otherUserId);

        // `enqueue` runs the call off the main thread; Retrofit on Android delivers these
        // callbacks on the main thread, so views are touched directly.
        detailCall.enqueue(new Callback<DataGroupModulePostDetails>() {
            @Override
            public void onResponse(Call<DataGroupModulePostDetails> call, retrofit2.Response<DataGroupModulePostDetails> response) {
                // The loader is hidden before any branching so that every response outcome clears
                // it.
                loaderView.setVisibility(View.GONE);
                try {
                    if (response.isSuccessful()) {
                        // A msgcode of 1 with data fills the view, 0 or an empty list shows the
                        // server message, 99 logs out, and 100 resets the app. Any other code
                        // leaves the screen blank with the loader hidden.
                        if (response.body().getMsgcode() == 1) {
                            if (response.body().getFeedDetails().size() > 0) {
                                // Only the first entry of `feedDetails` is displayed.
                                feedDetail = response.body().getFeedDetails().get(0);

                                // An empty image URL loads a fixed default image instead. A null
                                // URL throws here and ends in the general error. The placeholder,
                                // error and fallback all use the same drawable.
                                if (feedDetail.getImg_url().isEmpty())
                                    GlideApp.with(ActivityModuleScreenDesignViewDetails16.this).load("https://app.example/uploads/common_images/img_clients.jpg").placeholder(R.drawable.img_default_post)
                                            .error(R.drawable.img_default_post).fallback(R.drawable.img_default_post).into(mainImage);
                                else GlideApp.with(ActivityModuleScreenDesignViewDetails16.this).load(feedDetail.getImg_url())
                                        .placeholder(R.drawable.img_default_post).error(R.drawable.img_default_post).fallback(R.drawable.img_default_post).into(mainImage);

                                titleText.setText(feedDetail.getTitle());
                                urlText.setText(feedDetail.getUrl());

                                // The text is trimmed before HTML detection, so leading whitespace
                                // does not affect which path is taken. HTML goes through `setHtml`
                                // and anything else is shown as plain text.
                                if (DetectHtml.isHtml(feedDetail.getText_one().trim()))
                                    htmlTextView.setHtml(feedDetail.getText_one().trim());
                                else htmlTextView.setText(feedDetail.getText_one().trim());

                            } else {
                                showErrorState(3, response.body().getMessage());
                            }
                        } else if (response.body().getMsgcode() == 0) {
                            showErrorState(3, response.body().getMessage());
                        } else if (response.body().getMsgcode() == 99) {
                            Utils.UserPrefLogout(getApplicationContext());

                        } else if (response.body().getMsgcode() == 100) {
                            Utils.showToastShort(response.body().getMessage(), ActivityModuleScreenDesignViewDetails16.this);
                            // Prefs are cleared before the splash screen starts. `NEW_TASK` with
                            // `CLEAR_TASK` empties the back stack so the user cannot return to
                            // this screen.
                            prefs.edit().clear().apply();
                            finish();
                            Intent intent = new Intent(ActivityModuleScreenDesignViewDetails16.this, SplashScreenActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    } else {
                        showErrorState(2, "");
                    }
                } catch (Exception e) {
                    showErrorState(2, "");
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<DataGroupModulePostDetails> call, Throwable t) {
                // A cancelled call shows nothing. Only other failures show the general error and
                // hide the loader.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    showErrorState(2, "");
                    if (loaderView != null)
                        loaderView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's up arrow goes through `onBackPressed`, so it returns the same
                // result as the back key.
                onBackPressed();
                return true;

            case R.id.action_three_dot:
                // The dialog is not offered when the screen was opened with type "fcm". Its
                // outcome arrives later as a bus event handled in `getMessage`.
                if (!openType.equalsIgnoreCase("fcm")) {
                    Utils.DialogForThreeDotAction(this, 0, threeDotModel, userId, accessToken, langCode);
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

        // The message is only built once details have loaded: group name, title, a blank line,
        // then two app string resources.
        String tempShareMsg = "";
        if (feedDetail != null) {
            tempShareMsg = groupName + "\n" + feedDetail.getTitle() + "\n\n" +
                    getString(R.string.quasabex_app_share_msg_info) + "\n" + getString(R.string.quasabex_app_download_link);
        }

        // Until details load, only the retry overlay responds. This keeps every `feedDetail`
        // dereference below from running on null.
        if (feedDetail == null && view.getId() != R.id.relative_error) return;

        switch (view.getId()) {
            case R.id.relative_error:
                loadContent();
                break;
            case R.id.imgMainImage:
                // The viewer opens only for a non-empty URL and receives the URL, title and author
                // name.
                if (!feedDetail.getImg_url().equalsIgnoreCase("")) {
                    DataLocalForImageShare imageModel = new DataLocalForImageShare(feedDetail.getImg_url(), feedDetail.getTitle(), feedDetail.getPostUserName());
                    Intent intImage = new Intent(this, ActivityImgViewer.class);
                    intImage.putExtra("model", imageModel);
                    startActivity(intImage);
                }
                break;
            case R.id.imgFB:
                Utils.shareWithFacebook(this, tempShareMsg, feedDetail.getImg_url());
                break;

            case R.id.imgWhatsApp:
                Utils.shareWithWhatsApp(this, tempShareMsg, feedDetail.getImg_url());
                break;

            case R.id.imgTwitter:
                Utils.shareWithTwitter(this, tempShareMsg, feedDetail.getImg_url());
                break;

            case R.id.imgInstagram:
                Utils.shareWithInstagram(this, tempShareMsg, feedDetail.getImg_url());
                break;

            case R.id.imgShareAllApps:
                Utils.shareWithAllApps(this, tempShareMsg, feedDetail.getImg_url());
                break;

            case R.id.relativeUserProfile:
                // The profile opens when the global access flag is 1 or the viewer is the author;
                // otherwise a cached localized message is toasted.
                if (Appconstant.Gis_member_dir_detail_access == 1 || userId.equalsIgnoreCase(feedDetail.getPostUserId())) {
                    Intent intentUserDetail = new Intent(this, ActivityUserFullProfileDetailView.class);
                    intentUserDetail.putExtra("other_userID", feedDetail.getPostUserId());
                    startActivity(intentUserDetail);
                } else {
                    Utils.showToastShort(Appconstant.localLanguageList.get(996, ""), this);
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
        // Register and unregister are paired in `onStart` and `onStop`, so events posted while the
        // screen is stopped are not delivered to it.
        TieApp.getInstance().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        TieApp.getInstance().unregister(this);
    }


    @Subscribe
    public void getMessage(GlobalBusEvents event) {
        // Events are ignored when no three-dot model was passed, and message names are compared
        // without case. Every branch except "edit" acts only when `getIs_success` is true.
        if (threeDotModel != null) {
            if (event.getMessage().equalsIgnoreCase("Deleted")) {
                if (event.getIs_success()) {
                    isRefreshNeeded = true;
                    // `isRefreshNeeded` is set before `onBackPressed` so the caller receives
                    // `is_refresh` true and can drop the deleted post.
                    onBackPressed(); //If post deleted, back to previous screen
                }
            } else if (event.getMessage().equalsIgnoreCase("edit")) {
                // The editor opens with the loaded details plus the ids it needs; its result comes
                // back under request code 144.
                Intent intent = new Intent(this, ActivityAddModulePostView16.class);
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
            } else if (event.getMessage().equalsIgnoreCase("follow")) {
                if (event.getIs_success()) {
                    int temp = threeDotModel.getGetIsFollowable();
                    // The follow flag toggles between 1 and 0: 1 becomes 0 and any other value
                    // becomes 1. The new value is returned on back.
                    threeDotModel.setGetIsFollowable((temp == 1 ? 0 : 1));
                }
            } else if (event.getMessage().equalsIgnoreCase("Priority")) {
                if (event.getIs_success())
                    isRefreshNeeded = true;
            } else if (event.getMessage().equalsIgnoreCase("Disable")) {
                if (event.getIs_success()) {
                    int temp = threeDotModel.getIs_disable();
                    // The disable flag toggles the same way as the follow flag and is returned as
                    // `disable`.
                    threeDotModel.setIs_disable((temp == 1 ? 0 : 1));
                }
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // The exit animation is set in `onPause` to mirror the open animation chosen in
        // `onCreate`.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    @Override
    public void onBackPressed() {
        // When opened as "fcm", no caller waits for a result, so the main screen is started with
        // `_from`; `SINGLE_TOP` reuses it if it is already on top.
        if (openType.equalsIgnoreCase("fcm")) {
            Intent i = new Intent(this, MainActivity.class);
            i.putExtra("_from", openType);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(i);
            finish();
        } else {
            Intent i = new Intent();
            // `position` lets the caller find which list row to refresh or update with the
            // returned follow and disable values.
            i.putExtra("is_refresh", isRefreshNeeded);
            i.putExtra("follow", threeDotModel.getGetIsFollowable());
            i.putExtra("disable", threeDotModel.getIs_disable());
            i.putExtra("position", position);
            setResult(RESULT_OK, i);
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 144 is the editor. A saved edit reloads the post and marks the list for refresh.
        if (requestCode == 144) {
            if (resultCode == RESULT_OK) {
                loadContent();
                isRefreshNeeded = true;
            }
        } else if (requestCode == refreshRequestCode) {
            if (resultCode == RESULT_OK) {
                // Here a reload happens only when the child explicitly reports `is_refresh` true;
                // missing data defaults to false.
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
