/*
 * Loads one module post's details by feed id and data id and shows its image, title and text,
 * rendering the text as HTML when it looks like HTML. onCreate reads the extras and preferences
 * and calls loadContent. loadContent calls fetchDetails, whose reply either stores feedDetail for
 * showPost or fills the error view through showError. Three-dot outcomes arrive as bus events
 * between onStart and onStop and update threeDotModel and refreshNeeded. onBackPressed hands these
 * values back to the caller, except for a screen opened as "fcm", which goes to MainActivity
 * instead.
 */
package com.quasabex.startupWeb.module;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.allother.ActivityImgViewer;
import com.quasabex.startupWeb.allother.SplashScreenActivity;
import com.quasabex.startupWeb.allother.TieApp;
import com.quasabex.startupWeb.appDashboard.MainActivity;
import com.squareup.otto.Subscribe;

import customclass.GlideApp;
import customclass.GlobalBusEvents;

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
 * Fallback detail screen for a module post whose design has no detail screen of its own: the
 * callers open it when the name-built "ActivityModuleScreenDesignViewDetails" + id cannot be
 * started. It shows what every design has (image, title and text, like the dashboard's 1786 row),
 * offers sharing and the three-dot actions, and returns refresh, follow, disable and position to
 * the caller like the other detail screens.
 */
public class ActivityModuleScreenDesignViewDetails1786 extends AppCompatActivity implements View.OnClickListener {

    /**
     * Request code for the edit screen; a RESULT_OK reply reloads the post and marks the caller's
     * list for refresh.
     */
    private static final int editRequestCode = 144;

    private SharedPreferences prefs;
    private String userId = "", accessToken = "", langCode = "";
    private String groupName = "", type = "", otherUserId = "";
    private int groupId = 0, isGroupPortfolio = 0, position = 0;
    /**
     * Set after a successful delete, priority change or edit, and returned to the caller as
     * "is_refresh".
     */
    private boolean refreshNeeded = false;

    private DataLocalForStoreModuleAndFeedDetails moduleModel;
    /**
     * May be null when the extra is absent. The menu and the bus handler then do nothing, and back
     * leaves out follow and disable.
     */
    private DataLocalForThreeDotDialog threeDotModel;
    /**
     * Null until the first successful reply, so onClick checks it before any share or image
     * action.
     */
    private DataGroupModulePostDetails.FeedDetail feedDetail;

    private ImageView mainImage;
    private TextView titleText;
    private HtmlTextView bodyText;
    private View loaderView, errorView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme depends on is_group_portfolio and has to be set before super.onCreate.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getString("_type", "");
            groupId = bundle.getInt("group_id");
            isGroupPortfolio = bundle.getInt("is_group_portfolio");
            groupName = bundle.getString("group_name", "");
            position = bundle.getInt("position");
            otherUserId = bundle.getString("other_user_id", "");
            moduleModel = (DataLocalForStoreModuleAndFeedDetails) bundle.getSerializable("model");
            threeDotModel = (DataLocalForThreeDotDialog) bundle.getSerializable("model_three_dot");
        }
        setTheme(isGroupPortfolio == 0 ? R.style.AppThemeCommunity : R.style.AppThemePortfolio);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_module_screen_design_view_detail_12);
        // Without the model there are no ids to request. The return stops onCreate before anything
        // dereferences it.
        if (moduleModel == null) {
            finish();
            return;
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        // The title is set on the toolbar before it becomes the action bar.
        toolbar.setTitle(groupName);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        prefs = getApplicationContext().getSharedPreferences("startweb_local_pref", Context.MODE_PRIVATE);
        userId = prefs.getString("extra_user_id", "x");
        accessToken = prefs.getString("extra_access_token", "x");
        langCode = prefs.getString("extra_current_lngcode", "en");

        mainImage = findViewById(R.id.imgMainImage);
        titleText = findViewById(R.id.txtTitle);
        bodyText = findViewById(R.id.txtText);
        loaderView = findViewById(R.id.relative_loader);
        errorView = findViewById(R.id.relative_error);
        ((TextView) findViewById(R.id.txtGroupName)).setText(groupName);

        errorView.setOnClickListener(this);
        mainImage.setOnClickListener(this);
        // All five share buttons call onClick, which chooses the share method by view id.
        for (int id : new int[]{R.id.imgFB, R.id.imgWhatsApp, R.id.imgTwitter, R.id.imgInstagram, R.id.imgShareAllApps}) {
            findViewById(id).setOnClickListener(this);
        }
        loadContent();
    }

    private void loadContent() {
        if (Utils.isNetworkAvailable(this)) {
            errorView.setVisibility(View.GONE);
            loaderView.setVisibility(View.VISIBLE);
            fetchDetails();
        } else {
            showError(1, "");
        }
    }

    /** 1 is no connection, 2 a failed request, 3 the server's own message. */
    private void showError(int errorCode, String message) {
        TextView heading = findViewById(R.id.txtHeadetText), desc = findViewById(R.id.txtDesc);
        ImageView image = findViewById(R.id.imgErrorImage);
        ((TextView) findViewById(R.id.txtTapToRetry)).setText(Appconstant.localLanguageList.get(197, ""));
        if (errorCode == 1) {
            heading.setText(Appconstant.localLanguageList.get(191, ""));
            desc.setText(Appconstant.localLanguageList.get(192, ""));
            image.setImageResource(R.drawable.img_app_no_internet_conncted);
        } else if (errorCode == 2) {
            heading.setText(Appconstant.localLanguageList.get(193, ""));
            desc.setText(Appconstant.localLanguageList.get(194, ""));
            image.setImageResource(R.drawable.img_app_something_went_wrong);
        } else {
            // For server messages the heading is hidden and the message becomes the description.
            heading.setVisibility(View.GONE);
            desc.setText(message);
            image.setImageResource(R.drawable.img_no_found_common_all);
        }
        errorView.setVisibility(View.VISIBLE);
    }

    private void fetchDetails() {
        // The group id goes in the community or the portfolio slot, the other stays 0.
        int communityId = isGroupPortfolio == 0 ? groupId : 0, portfolioId = isGroupPortfolio == 0 ? 0 : groupId;
        // Built from the user, token, feed id, data id and a literal "2", matching the 2 passed as
        // an argument below.
        String header = Utils.calculateHeader(userId + accessToken + moduleModel.getFeed_id() + moduleModel.getData_id() + "2");
        APIclient.getClient().create(QuasabexAPI.class).GetModuleDetailAsy(header, userId, accessToken, langCode,
                moduleModel.getFeed_id(), moduleModel.getData_id(), communityId, 0, moduleModel.getModuleId(),
                moduleModel.getDesignId(), 2, portfolioId, otherUserId).enqueue(new Callback<DataGroupModulePostDetails>() {
            @Override
            public void onResponse(Call<DataGroupModulePostDetails> call, Response<DataGroupModulePostDetails> response) {
                // The loader is hidden on every reply before any branch runs.
                loaderView.setVisibility(View.GONE);
                try {
                    if (!response.isSuccessful()) {
                        showError(2, "");
                    } else if (response.body().getMsgcode() == 1) {
                        // msgcode 1 with no details shows the server's message just like msgcode
                        // 0.
                        if (response.body().getFeedDetails().size() > 0) {
                            feedDetail = response.body().getFeedDetails().get(0);
                            showPost();
                        } else {
                            showError(3, response.body().getMessage());
                        }
                    } else if (response.body().getMsgcode() == 0) {
                        showError(3, response.body().getMessage());
                    } else if (response.body().getMsgcode() == 99) {
                        // msgcode 99 logs the user out through Utils.
                        Utils.UserPrefLogout(getApplicationContext());
                    } else if (response.body().getMsgcode() == 100) {
                        Utils.showToastShort(response.body().getMessage(), ActivityModuleScreenDesignViewDetails1786.this);
                        // msgcode 100 clears all stored preferences and restarts at the splash
                        // screen in a fresh task.
                        prefs.edit().clear().apply();
                        finish();
                        Intent intent = new Intent(ActivityModuleScreenDesignViewDetails1786.this, SplashScreenActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    // A null body, for example, ends up here as a failed request.
                    showError(2, "");
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<DataGroupModulePostDetails> call, Throwable t) {
                loaderView.setVisibility(View.GONE);
                // A cancelled call only hides the loader and shows no error.
                if (!call.isCanceled()) showError(2, "");
            }
        });
    }

    private void showPost() {
        // An empty URL uses the default drawable without Glide. Otherwise the same drawable serves
        // as placeholder, error and fallback image.
        if (feedDetail.getImg_url().isEmpty()) {
            mainImage.setImageResource(R.drawable.img_default_post);
        } else {
            GlideApp.with(this).load(feedDetail.getImg_url()).placeholder(R.drawable.img_default_post)
                    .error(R.drawable.img_default_post).fallback(R.drawable.img_default_post).into(mainImage);
        }
        titleText.setText(feedDetail.getTitle());
        // Trimmed before HTML detection, so surrounding whitespace does not change which renderer
        // is used.
        String text = feedDetail.getText_one().trim();
        if (DetectHtml.isHtml(text)) bodyText.setHtml(text);
        else bodyText.setText(text);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.relative_error) {
            loadContent();
            return;
        }
        // Before the details arrive, taps on the image and share buttons do nothing; only the
        // retry view responds.
        if (feedDetail == null) return;
        // Every share gets the group name, the title, then the app's share message and download
        // link, each on its own line.
        String shareText = groupName + "\n" + feedDetail.getTitle() + "\n\n" + getString(R.string.quasabex_app_share_msg_info)
                + "\n" + getString(R.string.quasabex_app_download_link);
        if (id == R.id.imgMainImage) {
            // Without an image URL a tap on the image opens nothing.
            if (!feedDetail.getImg_url().isEmpty()) {
                Intent intent = new Intent(this, ActivityImgViewer.class);
                intent.putExtra("model", new DataLocalForImageShare(feedDetail.getImg_url(), feedDetail.getTitle(), feedDetail.getPostUserName()));
                startActivity(intent);
            }
        } else if (id == R.id.imgFB) {
            Utils.shareWithFacebook(this, shareText, feedDetail.getImg_url());
        } else if (id == R.id.imgWhatsApp) {
            Utils.shareWithWhatsApp(this, shareText, feedDetail.getImg_url());
        } else if (id == R.id.imgTwitter) {
            Utils.shareWithTwitter(this, shareText, feedDetail.getImg_url());
        } else if (id == R.id.imgInstagram) {
            Utils.shareWithInstagram(this, shareText, feedDetail.getImg_url());
        } else if (id == R.id.imgShareAllApps) {
            Utils.shareWithAllApps(this, shareText, feedDetail.getImg_url());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_three_dot_white, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (item.getItemId() == R.id.action_three_dot) {
            // A screen opened from a notification has no list to report actions to.
            if (!type.equalsIgnoreCase("fcm") && threeDotModel != null)
                Utils.DialogForThreeDotAction(this, 0, threeDotModel, userId, accessToken, langCode);
            // Returns true even when no dialog is shown, so the menu tap is treated as handled.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The activity registers itself, because its own class declares the @Subscribe method.
        TieApp.getInstance().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        TieApp.getInstance().unregister(this);
    }

    /**
     * Three-dot results. An edit opens the design's own add screen by name, like the dashboard
     * does; a design without one gets the app's update toast.
     */
    @Subscribe
    public void getMessage(GlobalBusEvents event) {
        // Without a three-dot model no action was offered, so every event is ignored.
        if (threeDotModel == null) return;
        if (event.getMessage().equalsIgnoreCase("Deleted")) {
            if (event.getIs_success()) {
                // After a successful delete, leaving through onBackPressed sends is_refresh true
                // to the caller.
                refreshNeeded = true;
                onBackPressed();
            }
        } else if (event.getMessage().equalsIgnoreCase("edit")) {
            Intent intent = new Intent();
            // Like the list screen, the class name comes from the screen view id; a missing
            // activity throws and shows the update toast.
            intent.setClassName(this, "com.quasabex.startupWeb.module.ActivityAddModulePostView" + moduleModel.getScreen_view_id());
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
            try {
                startActivityForResult(intent, editRequestCode);
            } catch (Exception e) {
                Utils.showToastLongForUpdateApp(this);
            }
        } else if (event.getMessage().equalsIgnoreCase("follow")) {
            // Toggles between 1 and 0, so 1 becomes 0, and the value returned on back stays in
            // step with the server.
            if (event.getIs_success()) threeDotModel.setGetIsFollowable(threeDotModel.getGetIsFollowable() == 1 ? 0 : 1);
        } else if (event.getMessage().equalsIgnoreCase("Priority")) {
            if (event.getIs_success()) refreshNeeded = true;
        } else if (event.getMessage().equalsIgnoreCase("Disable")) {
            // Toggled the same way as follow, and returned on back as "disable".
            if (event.getIs_success()) threeDotModel.setIs_disable(threeDotModel.getIs_disable() == 1 ? 0 : 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == editRequestCode && resultCode == RESULT_OK) {
            // Reloads this screen and also flags the caller's list, since the edited post changed
            // there too.
            loadContent();
            refreshNeeded = true;
        }
    }

    @Override
    public void onBackPressed() {
        // From a notification, back leads home; otherwise the caller gets this post's state.
        if (type.equalsIgnoreCase("fcm")) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("_from", type);
            // SINGLE_TOP reuses MainActivity when it already sits on top instead of starting a
            // second copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent();
            intent.putExtra("is_refresh", refreshNeeded);
            if (threeDotModel != null) {
                intent.putExtra("follow", threeDotModel.getGetIsFollowable());
                intent.putExtra("disable", threeDotModel.getIs_disable());
            }
            // The position extra is returned unchanged so the caller can find the row it opened.
            intent.putExtra("position", position);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
