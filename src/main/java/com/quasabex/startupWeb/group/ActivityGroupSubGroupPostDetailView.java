/*
 * Loads one feed post from the server by the feed and data ids in the passed model and fills the
 * shared detail layout with it, or shows an error panel that retries on tap. onCreate reads the
 * extras and stored credentials, wires the click targets and calls loadPost. showPost keeps the
 * loaded detail in feedDetail, which sharing, opening and editing read. The three-dot menu hands
 * threeDotModel to the shared dialog, whose outcomes return as bus events while the screen is
 * started and update isRefresh and the model's flags. onBackPressed turns that state into the
 * result for the feed or goes home.
 */
package com.quasabex.startupWeb.group;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;

import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.allother.ActivityImgViewer;
import com.quasabex.startupWeb.allother.SplashScreenActivity;
import com.quasabex.startupWeb.allother.TieApp;
import com.quasabex.startupWeb.appDashboard.MainActivity;
import com.quasabex.startupWeb.subgroup.EditSubGroupPostActivity;
import com.quasabex.startupWeb.userProfile.ActivityUserFullProfileDetailView;
import com.squareup.otto.Subscribe;

import customclass.GlideApp;
import customclass.GlobalBusEvents;
import customclass.urlPriview.LinkModel;
import customclass.urlPriview.ResponseListener;
import customclass.urlPriview.UrlPreviewer;

import model.group.DataGroupPostDetailModel;
import model.localModelData.DataLocalForImageShare;
import model.localModelData.DataLocalForStoreModuleAndFeedDetails;
import model.localModelData.DataLocalForThreeDotDialog;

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
 * One group or sub-group post in full (feed/getfeeddetail/): author, post type, text, image, link
 * preview and file, with sharing and the three-dot actions of the feed. Opened for a result from
 * the feeds, it hands back is_refresh (deleted, edited or re-prioritised), the follow and disable
 * flags and the row position; opened from a notification ("fcm") it goes home instead.
 */
public class ActivityGroupSubGroupPostDetailView extends AppCompatActivity implements View.OnClickListener {
    /**
     * Tags the editor started from getMessage, so that onActivityResult can recognise its answer.
     */
    private final int editRequestCode = 144;
    private String userId = "", accessToken = "", languageCode = "";
    /**
     * openType fcm marks a start from a notification; otherUserId is passed unchanged into the
     * detail request.
     */
    private String openType = "", groupName = "", otherUserId = "";
    /**
     * position is handed to the three-dot dialog and returned unchanged in the result.
     */
    private int groupId = 0, position = 0;
    /**
     * Set when the feed behind must reload: after a delete, a priority change or a saved edit.
     */
    private boolean isRefresh = false;
    private SharedPreferences prefs;
    /**
     * Supplies the feed, data, sub-group, module and design ids for the load and for the editor.
     */
    private DataLocalForStoreModuleAndFeedDetails feedModel;
    /**
     * Null when the caller passed none. Then the three-dot menu does nothing, bus events are
     * dropped and back goes to MainActivity.
     */
    private DataLocalForThreeDotDialog threeDotModel;
    /**
     * Null until a load succeeds; onClick and the edit event check it before use.
     */
    private DataGroupPostDetailModel.FeedDetail feedDetail = null;

    private View loaderView, errorView, urlPreviewView, fileView;
    private ImageView errorImage, mainImage;
    private TextView headerText, descText, retryText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and setContentView for the inflated layout
        // to take it.
        setTheme(R.style.AppThemeCommunity);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_module_screen_design_view_detail_1);
        Bundle extras = getIntent().getExtras();
        // The post's ids come only from model, so without it nothing can be loaded.
        if (extras == null || extras.getSerializable("model") == null) {
            finish();
            return;
        }
        openType = extras.getString("_type");
        groupId = extras.getInt("group_id");
        groupName = extras.getString("group_name");
        position = extras.getInt("position");
        otherUserId = extras.getString("other_user_id");
        feedModel = (DataLocalForStoreModuleAndFeedDetails) extras.getSerializable("model");
        threeDotModel = (DataLocalForThreeDotDialog) extras.getSerializable("model_three_dot");

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(groupName);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        loaderView = findViewById(R.id.relative_loader);
        errorView = findViewById(R.id.relative_error);
        errorImage = findViewById(R.id.imgErrorImage);
        headerText = findViewById(R.id.txtHeadetText);
        descText = findViewById(R.id.txtDesc);
        retryText = findViewById(R.id.txtTapToRetry);
        mainImage = findViewById(R.id.imgMainImage);
        urlPreviewView = findViewById(R.id.viewUrlPreview);
        fileView = findViewById(R.id.relativeFileView);
        // A normal post has neither a title, an identity line nor keyhashes.
        findViewById(R.id.txtTitle).setVisibility(View.GONE);
        findViewById(R.id.txtUserIdentity).setVisibility(View.GONE);
        findViewById(R.id.viewKeyHsh).setVisibility(View.GONE);

        // Kept in a field because a msgcode 100 reply clears it.
        prefs = getSharedPreferences("startweb_local_pref", MODE_PRIVATE);
        userId = prefs.getString("extra_user_id", "x");
        accessToken = prefs.getString("extra_access_token", "x");
        languageCode = prefs.getString("extra_current_lngcode", "en");

        // The error panel is in this list, so a tap on it retries the load.
        for (int id : new int[]{R.id.relative_error, R.id.imgMainImage, R.id.viewUrlPreview, R.id.relativeFileView,
                R.id.relativeUserProfile, R.id.imgFB, R.id.imgWhatsApp, R.id.imgTwitter, R.id.imgInstagram, R.id.imgShareAllApps}) {
            findViewById(id).setOnClickListener(this);
        }
        loadPost();
    }

    /**
     * Reports no connection without sending a request. Otherwise it hides the error panel, shows
     * the loader and asks for the post with a header over user id, token, feed id, data id and
     * detail type joined in that order. For example, feed 40 and data 7 of a group post give the
     * string userId + token + "40" + "7" + "1".
     */
    private void loadPost() {
        if (!Utils.isNetworkAvailable(this)) {
            showError(1, "");
            return;
        }
        errorView.setVisibility(View.GONE);
        loaderView.setVisibility(View.VISIBLE);
        // Detail type 1 is a group post, 3 a post of one of its sub-groups.
        int detailType = feedModel.getSubgroup_id() == 0 ? 1 : 3;
        String header = Utils.calculateHeader(userId + accessToken + feedModel.getFeed_id() + feedModel.getData_id() + detailType);
        APIclient.getClient().create(QuasabexAPI.class)
                .getPostDetailasy(header, userId, accessToken, languageCode, feedModel.getFeed_id(), feedModel.getData_id(),
                        groupId, feedModel.getSubgroup_id(), feedModel.getModuleId(), feedModel.getDesignId(), detailType, 0, otherUserId)
                .enqueue(new Callback<DataGroupPostDetailModel>() {
                    @Override
                    public void onResponse(Call<DataGroupPostDetailModel> call, Response<DataGroupPostDetailModel> response) {
                        // The loader is hidden for every outcome.
                        loaderView.setVisibility(View.GONE);
                        DataGroupPostDetailModel body = response.body();
                        if (!response.isSuccessful() || body == null) {
                            showError(2, "");
                        } else if (body.getMsgcode() == 1 && !body.getFeedDetails().isEmpty()) {
                            showPost(body.getFeedDetails().get(0));
                        } else if (body.getMsgcode() == 99) {
                            // Code 99 hands the logout to the shared helper.
                            Utils.UserPrefLogout(getApplicationContext());
                        } else if (body.getMsgcode() == 100) {
                            // Code 100 shows the server's message and wipes every stored
                            // preference, including the credentials. It then restarts at the
                            // splash screen in a fresh task, with the old task cleared.
                            Utils.showToastShort(body.getMessage(), ActivityGroupSubGroupPostDetailView.this);
                            prefs.edit().clear().apply();
                            finish();
                            Intent intent = new Intent(ActivityGroupSubGroupPostDetailView.this, SplashScreenActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            showError(3, body.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<DataGroupPostDetailModel> call, Throwable t) {
                        loaderView.setVisibility(View.GONE);
                        showError(2, "");
                    }
                });
    }

    /**
     * Keeps the detail for later clicks, then fills in the author, date, post type, text, image,
     * link preview and file. Each optional part is hidden when its value is empty or not a valid
     * URL.
     */
    private void showPost(DataGroupPostDetailModel.FeedDetail detail) {
        feedDetail = detail;
        GlideApp.with(this).load(detail.getUserProfileImg()).placeholder(R.drawable.img_default_user_icon)
                .error(R.drawable.img_default_user_icon).fallback(R.drawable.img_default_user_icon)
                .into((ImageView) findViewById(R.id.imgUser));
        ((TextView) findViewById(R.id.txtPostUserName)).setText(detail.getPostUserName());
        // A zero date leaves the date view as the layout has it.
        if (detail.getCreatedUnixDate() != 0) {
            ((TextView) findViewById(R.id.txtDate)).setText(Utils.fetchRelativeDateTime(detail.getCreatedUnixDate()));
        }
        ((TextView) findViewById(R.id.txtModuleName)).setText(detail.getPostTypeTitle());
        HtmlTextView text = findViewById(R.id.txtText);
        // The font size arrives as text; it is parsed to a float and applied in scale-independent
        // pixels.
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, Float.parseFloat(detail.getFontSize()));
        // The trimmed text is shown as HTML when the shared detector finds markup, and as plain
        // text otherwise.
        if (DetectHtml.isHtml(detail.getText().trim())) {
            text.setHtml(detail.getText().trim());
        } else {
            text.setText(detail.getText().trim());
        }
        mainImage.setVisibility(detail.getImage().isEmpty() ? View.GONE : View.VISIBLE);
        GlideApp.with(this).load(detail.getImage()).placeholder(R.drawable.img_default_post)
                .error(R.drawable.img_default_post).fallback(R.drawable.img_default_post).into(mainImage);
        // Hidden first so that a reload without a valid URL shows no old preview; only a valid URL
        // starts the previewer, whose data shows the panel again.
        urlPreviewView.setVisibility(View.GONE);
        if (URLUtil.isValidUrl(detail.getUrl())) {
            new UrlPreviewer(new ResponseListener() {
                @Override
                public void onData(LinkModel link) {
                    urlPreviewView.setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.rich_link_title)).setText(link.getTitle());
                    ((TextView) findViewById(R.id.rich_link_desp)).setText(link.getDesc());
                    // The answer can come after the screen was left; Glide refuses a destroyed one.
                    if (!isFinishing() && !link.getImg().isEmpty()) {
                        GlideApp.with(ActivityGroupSubGroupPostDetailView.this).load(link.getImg())
                                .placeholder(R.drawable.img_default_post).into((ImageView) findViewById(R.id.rich_link_image));
                    }
                }

                // A failed preview leaves the panel hidden.
                @Override
                public void onError() {
                }
            }).getPreview(detail.getUrl());
        }
        // The shown file name is everything after the last slash: .../docs/plan.pdf gives
        // plan.pdf, and a path without a slash is shown whole, since lastIndexOf gives -1 and the
        // substring starts at 0.
        if (detail.getFile().isEmpty()) {
            fileView.setVisibility(View.GONE);
        } else {
            fileView.setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.txtFileName)).setText(detail.getFile().substring(detail.getFile().lastIndexOf('/') + 1));
            ((ImageView) findViewById(R.id.imgFileIcon)).setImageResource(R.drawable.file_common);
        }
    }

    /**
     * 1 no connection, 2 failure, 3 the server's message (the post is gone).
     */
    private void showError(int type, String message) {
        // The retry label is set for every error type; the type picks the heading, the text and
        // the image.
        retryText.setText(Appconstant.localLanguageList.get(197, ""));
        if (type == 1) {
            headerText.setText(Appconstant.localLanguageList.get(191, ""));
            descText.setText(Appconstant.localLanguageList.get(192, ""));
            errorImage.setImageResource(R.drawable.img_app_no_internet_conncted);
        } else if (type == 2) {
            headerText.setText(Appconstant.localLanguageList.get(193, ""));
            descText.setText(Appconstant.localLanguageList.get(194, ""));
            errorImage.setImageResource(R.drawable.img_app_something_went_wrong);
        } else {
            headerText.setVisibility(View.GONE);
            descText.setText(message);
            errorImage.setImageResource(R.drawable.img_no_found_common_all);
        }
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Ids not matched below are ignored.
        int id = v.getId();
        if (id == R.id.relative_error) {
            loadPost();
            return;
        }
        // Everything else needs the loaded post.
        if (feedDetail == null) {
            return;
        }
        // The share text stacks the group name, the post text, a blank line, the app's info
        // message and the download link. For example, group Founders and text Hello give
        // "Founders\nHello\n\n" followed by the two strings.
        String shareText = groupName + "\n" + feedDetail.getText() + "\n\n" + getString(R.string.quasabex_app_share_msg_info)
                + "\n" + getString(R.string.quasabex_app_download_link);
        if (id == R.id.imgFB) {
            Utils.shareWithFacebook(this, shareText, feedDetail.getImage());
        } else if (id == R.id.imgWhatsApp) {
            Utils.shareWithWhatsApp(this, shareText, feedDetail.getImage());
        } else if (id == R.id.imgTwitter) {
            Utils.shareWithTwitter(this, shareText, feedDetail.getImage());
        } else if (id == R.id.imgInstagram) {
            Utils.shareWithInstagram(this, shareText, feedDetail.getImage());
        } else if (id == R.id.imgShareAllApps) {
            Utils.shareWithAllApps(this, shareText, feedDetail.getImage());
        } else if (id == R.id.imgMainImage) {
            Intent intent = new Intent(this, ActivityImgViewer.class);
            intent.putExtra("model", new DataLocalForImageShare(feedDetail.getImage(), feedDetail.getPostUserName(), ""));
            startActivity(intent);
        } else if (id == R.id.viewUrlPreview) {
            Utils.OpenUrlInBrowser(this, feedDetail.getUrl());
        } else if (id == R.id.relativeFileView) {
            Utils.DownloadAndOpenFile(this, feedDetail.getFile());
        } else if (id == R.id.relativeUserProfile) {
            // The author's profile opens with member-directory access, or for one's own post.
            if (Appconstant.Gis_member_dir_detail_access == 1 || userId.equalsIgnoreCase(feedDetail.getPostUserId())) {
                Intent intent = new Intent(this, ActivityUserFullProfileDetailView.class);
                intent.putExtra("other_userID", feedDetail.getPostUserId());
                startActivity(intent);
            } else {
                // Without access, and when the post is not the user's own, a localized notice is
                // shown instead.
                Utils.showToastShort(Appconstant.localLanguageList.get(996, ""), this);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu offers only the three-dot item, which is handled below.
        getMenuInflater().inflate(R.menu.menu_three_dot_white, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow goes through onBackPressed, so it hands back the same result as the back
        // key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (item.getItemId() == R.id.action_three_dot) {
            // A notification brings no access rights, so it gets no three-dot actions.
            if (!openType.equalsIgnoreCase("fcm") && threeDotModel != null) {
                // The dialog gets the row position and the credentials; what it does is reported
                // back through getMessage.
                Utils.DialogForThreeDotAction(this, position, threeDotModel, userId, accessToken, languageCode);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered on the shared bus only while started. Dialog events therefore arrive while
        // this screen is visible, but not while the editor is in front.
        TieApp.getInstance().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        TieApp.getInstance().unregister(this);
    }

    /**
     * The three-dot dialog reports its outcome on the bus: a delete closes the screen, an edit opens
     * the post's editor, follow and disable flip the flags handed back, a new priority reorders the
     * feed.
     */
    @Subscribe
    public void getMessage(GlobalBusEvents event) {
        // Without a three-dot model there is no dialog state to update, so events are dropped.
        if (threeDotModel == null) {
            return;
        }
        // Message names are compared ignoring case. A failed outcome changes nothing, except for
        // edit, which has no success check.
        if (event.getMessage().equalsIgnoreCase("Deleted")) {
            if (event.getIs_success()) {
                // isRefresh must be set before onBackPressed builds the result from it.
                isRefresh = true;
                onBackPressed();
            }
        } else if (event.getMessage().equalsIgnoreCase("edit") && feedDetail != null) {
            // Group posts go to the group editor and sub-group posts (non-zero sub-group id) to
            // the sub-group editor; both get the loaded detail and the ids.
            Intent intent = new Intent(this, feedModel.getSubgroup_id() == 0 ? EditGroupPostActivity.class : EditSubGroupPostActivity.class);
            intent.putExtra("group_id", groupId);
            intent.putExtra("sub_group_id", feedModel.getSubgroup_id());
            intent.putExtra("group_name", groupName);
            intent.putExtra("model_details", feedDetail);
            intent.putExtra("feed_id", feedModel.getFeed_id());
            intent.putExtra("data_id", feedModel.getData_id());
            startActivityForResult(intent, editRequestCode);
        } else if (event.getMessage().equalsIgnoreCase("follow")) {
            if (event.getIs_success()) {
                // A toggle: 1 becomes 0 and any other value becomes 1. The new value is returned
                // as follow.
                threeDotModel.setGetIsFollowable(threeDotModel.getGetIsFollowable() == 1 ? 0 : 1);
            }
        } else if (event.getMessage().equalsIgnoreCase("Priority")) {
            if (event.getIs_success()) {
                isRefresh = true;
            }
        } else if (event.getMessage().equalsIgnoreCase("Disable")) {
            if (event.getIs_success()) {
                // The same toggle as follow, returned as disable.
                threeDotModel.setIs_disable(threeDotModel.getIs_disable() == 1 ? 0 : 1);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes and cancelled edits change nothing here.
        super.onActivityResult(requestCode, resultCode, data);
        // An edited post is shown again, and the feed behind reloads.
        if (requestCode == editRequestCode && resultCode == RESULT_OK) {
            isRefresh = true;
            loadPost();
        }
    }

    @Override
    public void onBackPressed() {
        // A start from a notification, and any start without a three-dot model, goes to
        // MainActivity instead of returning a result. SINGLE_TOP reuses MainActivity if it is
        // already on top, and _from carries the open type.
        if ("fcm".equalsIgnoreCase(openType) || threeDotModel == null) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("_from", openType);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
            return;
        }
        // The caller reads is_refresh, follow, disable and position from this intent, so the keys
        // must match the feed's handler.
        Intent result = new Intent();
        result.putExtra("is_refresh", isRefresh);
        result.putExtra("follow", threeDotModel.getGetIsFollowable());
        result.putExtra("disable", threeDotModel.getIs_disable());
        result.putExtra("position", position);
        setResult(RESULT_OK, result);
        finish();
    }
}
