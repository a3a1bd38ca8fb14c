/*
 * Shows the detail screen of one module post and reports changes back to the screen that opened
 * it. onCreate reads the launch extras, picks the community or portfolio theme before the layout
 * is inflated, and fills the shared localized-string map from SQLite when it is empty. loadContent
 * then starts an asynchronous detail request whose response fills the image, title and HTML or
 * plain body and stores the post in feedDetail, which the click handler needs for sharing and for
 * the image viewer. Bus events received between onStart and onStop update threeDotModel and
 * refreshNeeded, and onBackPressed returns them as result extras, or opens the main screen instead
 * when the screen was launched with type "fcm".
 */
package com.quasabex.startupWeb.module;

import android.app.Activity;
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
 * Implements the click listener itself, so every tappable view below is routed through the single
 * onClick switch by view id.
 */
public class ActivityModuleScreenDesignViewDetails12 extends AppCompatActivity implements View.OnClickListener {


    private SqliteDB db;
    private SharedPreferences prefs;
    /**
     * Read from shared preferences in onCreate, with "x" as the default for a missing user or
     * token and "en" for the language; all three sign and authenticate the detail request.
     */
    private String userId = "", accessToken = "", langCode = "";
    private String groupName = "",groupRole="";
    private String otherUserId = "";
    /**
     * isGroupPortfolio 0 means a community group, any other value a portfolio group; it selects
     * both the theme and which request parameter receives groupId.
     */
    private int groupId = 0,isGroupPortfolio = 0;
    /**
     * Taken from the "_type" extra; the value "fcm" hides the three-dot dialog and makes back
     * navigation open the main screen instead of returning a result.
     */
    private String type = "";
    /**
     * Index of the item in the caller's list, echoed back unchanged in the result so the caller
     * knows which row to update.
     */
    private int position = 0;
    /**
     * Results arriving with this request code reload the post when they carry is_refresh set to
     * true.
     */
    private final int requestCode = 5687;

    private ImageView mainImageView,facebookButton,whatsAppButton,twitterButton,
            instagramButton,shareAllAppsButton;
    private TextView titleView,groupNameView;
    private HtmlTextView htmlTextView;
    private View loaderView,errorView;
    private ImageView errorImage;
    private TextView errorHeadingView,errorDescView,retryView;
    /**
     * Required: onCreate finishes the screen when the "model" extra is missing, and its feed,
     * data, module and design ids drive the request.
     */
    private DataLocalForStoreModuleAndFeedDetails moduleModel = null;
    /**
     * Mutated by follow and disable bus events and read by onBackPressed to return the current
     * follow and disable flags.
     */
    private DataLocalForThreeDotDialog threeDotModel = null;
    /**
     * Stays null until the first successful response with at least one post; the share, image and
     * edit paths depend on it.
     */
    private DataGroupModulePostDetails.FeedDetail feedDetail = null;

    private Call<DataGroupModulePostDetails> postCall;
    private CollapsingToolbarLayout collapsingToolbar;
    /**
     * Set after a delete, a priority change or a successful edit or reload, and returned as
     * "is_refresh" so the caller knows to reload its list.
     */
    private boolean refreshNeeded = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate because the theme they decide must be applied
        // before the activity creates its views.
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
            // finish() only marks the activity to close and the method keeps running; moduleModel
            // stays null, so the check after the toolbar setup returns early.
            finish();
        }

        // setTheme has to come before super.onCreate and setContentView, otherwise the layout is
        // inflated with the default theme.
        if (isGroupPortfolio == 0) {
            setTheme(R.style.AppThemeCommunity);
        } else {
            setTheme(R.style.AppThemePortfolio);
        }
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);

        setContentView(R.layout.activity_module_screen_design_view_detail_12);
        db = SqliteDB.getInstance(ActivityModuleScreenDesignViewDetails12.this);

        // The language map is shared and static, so it is loaded from the database only when
        // empty; column 0 is the integer key and column 1 the text.
        if (Appconstant.localLanguageList.size() <= 0) {
            Appconstant.localLanguageList.clear();
            try {
                Cursor cursorLanguage = db.ShowTableLngStrList();
                if (cursorLanguage.getCount() > 0) {
                    cursorLanguage.moveToFirst();
                    while (!cursorLanguage.isAfterLast()) {
                        Appconstant.localLanguageList.put(cursorLanguage.getInt(0), cursorLanguage.getString(1));
                        cursorLanguage.moveToNext();
                    }
                }
            } catch (Exception exception) {
                // A database error is only printed, leaving the map empty or partial; lookups
                // below use "" as the default, so missing keys show blank text.
                exception.printStackTrace();
            }
        }


        loaderView = findViewById(R.id.relative_loader);
        errorView = findViewById(R.id.relative_error);
        errorImage = (ImageView)findViewById(R.id.imgErrorImage);
        errorHeadingView = (TextView)findViewById(R.id.txtHeadetText);
        errorDescView = (TextView)findViewById(R.id.txtDesc);
        retryView = (TextView)findViewById(R.id.txtTapToRetry);
        facebookButton = (ImageView)findViewById(R.id.imgFB);
        whatsAppButton = (ImageView)findViewById(R.id.imgWhatsApp);
        twitterButton = (ImageView)findViewById(R.id.imgTwitter);
        instagramButton = (ImageView)findViewById(R.id.imgInstagram);
        shareAllAppsButton = (ImageView)findViewById(R.id.imgShareAllApps);
        titleView = (TextView)findViewById(R.id.txtTitle);
        groupNameView = (TextView)findViewById(R.id.txtGroupName);
        htmlTextView = (HtmlTextView)findViewById(R.id.txtText);
        mainImageView = (ImageView)findViewById(R.id.imgMainImage);

        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        collapsingToolbar = (CollapsingToolbarLayout)findViewById(R.id.collapsing_toolbar);
        // The group name from the extras becomes the toolbar title before the toolbar is installed
        // as the action bar.
        toolbar.setTitle(groupName);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Checked only after the views and toolbar exist, so an early finish still has a valid
        // layout while the activity closes.
        if (moduleModel == null) {
            finish();
            return;
        }


        prefs =getApplicationContext().getSharedPreferences("startweb_local_pref", Context.MODE_PRIVATE);
        userId = prefs.getString("extra_user_id", "x");
        accessToken = prefs.getString("extra_access_token", "x");
        langCode = prefs.getString("extra_current_lngcode", "en");

        // The whole error view acts as the retry button; its tap reaches the relative_error case
        // in onClick.
        errorView.setOnClickListener(this);

        // The request is asynchronous, so the listeners registered right after are in place long
        // before any response can arrive.
        loadContent();

        mainImageView.setOnClickListener(this);
        facebookButton.setOnClickListener(this);
        whatsAppButton.setOnClickListener(this);
        twitterButton.setOnClickListener(this);
        instagramButton.setOnClickListener(this);
        shareAllAppsButton.setOnClickListener(this);
    }

    /**
     * Called from onCreate, from a retry tap and after edit or reload results; offline it shows
     * error code 1 without sending a request, online it hides the error, shows the loader and
     * fetches.
     */
    private void loadContent() {
        if (Utils.isNetworkAvailable(ActivityModuleScreenDesignViewDetails12.this)) {
            hideError();
            loaderView.setVisibility(View.VISIBLE);
            fetchDetails();
        } else {
            showErrorState(1,"");
        }
    }

    //Show and hide Error
    private void showErrorState(int errorCode,String msg) {

        retryView.setText(Appconstant.localLanguageList.get(197,""));
        if (errorCode == 1) {  // INTERNET NOT CONNECTED
            errorHeadingView.setText(Appconstant.localLanguageList.get(191,""));
            errorDescView.setText(Appconstant.localLanguageList.get(192,""));
            errorImage.setImageResource(R.drawable.img_app_no_internet_conncted);
        } else if(errorCode == 2) { //SERVER ERROR
            errorHeadingView.setText(Appconstant.localLanguageList.get(193,""));
            errorDescView.setText(Appconstant.localLanguageList.get(194,""));
            errorImage.setImageResource(R.drawable.img_app_something_went_wrong);
        } else if(errorCode == 3) { //NOTHING FOUND, SHOW SERVER MESSAGE
            errorHeadingView.setVisibility(View.GONE);
            errorDescView.setText( msg);
            errorImage.setImageResource(R.drawable.img_no_found_common_all);
        }

        errorView.setVisibility(View.VISIBLE);
    }

    private void hideError() {
        errorView.setVisibility(View.GONE);
    }

    private void fetchDetails() {
        // groupId goes into exactly one of the two ids and the other stays 0; for example
        // isGroupPortfolio 0 with groupId 12 sends is_community 12 and is_portfolio 0.
        int is_community = 0,is_portfolio = 0;
        if(isGroupPortfolio == 0) {
            is_community = groupId;
        } else {
            is_portfolio = groupId;
        }

        // The header token hashes the concatenation of user id, access token, feed id, data id and
        // the literal "2"; user "7", token "ab", feed 3 and data 9 give the input "7ab392". The
        // same 2 is passed again as a request argument.
        String token = Utils.calculateHeader(userId + accessToken + moduleModel.getFeed_id() + moduleModel.getData_id() + "2");
        QuasabexAPI service = APIclient.getClient().create(QuasabexAPI.class);
        postCall = service.GetModuleDetailAsy(token,userId,accessToken,langCode,
                moduleModel.getFeed_id(),moduleModel.getData_id(),is_community,0,
                moduleModel.getModuleId(),moduleModel.getDesignId(),2,
                is_portfolio,otherUserId);

        // Callbacks run after the network call finishes, so every view update happens in
        // onResponse or onFailure, not in this method.
        postCall.enqueue(new Callback<DataGroupModulePostDetails>() {
            @Override
            public void onResponse(Call<DataGroupModulePostDetails> call, Response<DataGroupModulePostDetails> response) {
                // The loader is hidden first so it disappears in every branch of onResponse,
                // including the exception path.
                loaderView.setVisibility(View.GONE);
                try {
                    if (response.isSuccessful()) {

                        // Message code 1 is success, 0 shows the server message, 99 logs the user
                        // out through Utils, and 100 shows the message, clears every preference,
                        // closes this screen and restarts the splash screen in a fresh task. Any
                        // other code leaves only the loader hidden.
                        if (response.body().getMsgcode() == 1) {

                            // A success with an empty list is treated as "nothing found"; only the
                            // first post in the list is shown.
                            if(response.body().getFeedDetails().size() > 0) {
                                // load post object to model
                                feedDetail = response.body().getFeedDetails().get(0);
                                // An empty image url loads a fixed default picture; otherwise the
                                // post's own image is loaded, with the same placeholder for
                                // loading, error and null urls.
                                if (feedDetail.getImg_url().isEmpty()){
                                    GlideApp
                                            .with(ActivityModuleScreenDesignViewDetails12.this)
                                            .load("https://cdn.example/uploads/common_images/img_about.jpg")
                                            .placeholder(R.drawable.img_default_post)
                                            .error(R.drawable.img_default_post)
                                            .fallback(R.drawable.img_default_post)
                                            .into(mainImageView);

                                } else {
                                    GlideApp
                                            .with(ActivityModuleScreenDesignViewDetails12.this)
                                            .load(feedDetail.getImg_url())
                                            .placeholder(R.drawable.img_default_post)
                                            .error(R.drawable.img_default_post)
                                            .fallback(R.drawable.img_default_post)
                                            .into(mainImageView);
                                }

                                groupNameView.setText(groupName);
                                titleView.setText(feedDetail.getTitle());
                                // The body is trimmed once for detection and again for display;
                                // text recognised as HTML is rendered, anything else is set as
                                // plain text.
                                if(DetectHtml.isHtml(feedDetail.getText_one().trim()))
                                    htmlTextView.setHtml(feedDetail.getText_one().trim());
                                else
                                    htmlTextView.setText(feedDetail.getText_one().trim());

                            } else {
                                showErrorState(3,response.body().getMessage());
                            }
                        }  else if (response.body().getMsgcode() == 0) {
                            showErrorState(3,response.body().getMessage());

                        } else if(response.body().getMsgcode() == 99) {

                            Utils.UserPrefLogout(getApplicationContext());

                        } else if(response.body().getMsgcode() == 100) {

                            Utils.showToastShort(response.body().getMessage(),ActivityModuleScreenDesignViewDetails12.this);
                            prefs.edit().clear().apply();
                            finish();
                            Intent intent = new Intent(ActivityModuleScreenDesignViewDetails12.this, SplashScreenActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }

                    } else {
                        showErrorState(2,"");
                    }
                } catch (Exception e) {
                    // Any exception while reading the response, such as a null body on a
                    // successful status, ends in the server-error state instead of crashing.
                    showErrorState(2,"");
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<DataGroupModulePostDetails> call, Throwable t) {
                // A cancelled call is not a real failure, so it leaves the views untouched; any
                // other failure shows error code 2 and hides the loader.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    showErrorState(2,"");
                    if (loaderView  !=null)
                        loaderView.setVisibility(View.GONE);
                }
            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Going through onBackPressed makes the up arrow return the same result extras as the
            // back key.
            onBackPressed();
            return true;
        } else if (id == R.id.action_three_dot) {
            // For screens opened with type "fcm" the tap is still consumed but no dialog appears.
            if(!type.equalsIgnoreCase("fcm"))
                Utils.DialogForThreeDotAction(ActivityModuleScreenDesignViewDetails12.this,0,threeDotModel,userId,accessToken,langCode);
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


        // Built on every click, even for retry, and left empty while no post is loaded; group
        // "Alpha" and title "Demo" give "Alpha\nDemo\n\n" followed by the share message, a newline
        // and the download link.
        String shareableString = "";
        if (feedDetail != null){
            String tmsg = this.getString(R.string.quasabex_app_share_msg_info);
            String tlink = this.getString(R.string.quasabex_app_download_link);
            shareableString = groupName + "\n" + feedDetail.getTitle() + "\n\n"+tmsg+"\n"+tlink;
        }

        switch (v.getId()) {

            case R.id.relativeUserProfile:
                // The profile opens when the member directory detail access flag is 1 or the post
                // belongs to the current user; otherwise localized string 996 is shown as a toast.
                if(Appconstant.Gis_member_dir_detail_access == 1||userId.equalsIgnoreCase(feedDetail.getPostUserId())) {
                        Intent intent = new Intent(ActivityModuleScreenDesignViewDetails12.this, ActivityUserFullProfileDetailView.class);
                        intent.putExtra("other_userID",feedDetail.getPostUserId());
                        startActivity(intent);
                } else {
                    Utils.showToastShort(Appconstant.localLanguageList.get(996,""), ActivityModuleScreenDesignViewDetails12.this);
                }

                break;
            case R.id.imgMainImage:
                // The image viewer opens only for a loaded post with a non-empty image url,
                // receiving the url, title and poster name in one model.
                if (feedDetail != null && !feedDetail.getImg_url().equalsIgnoreCase("")) {

                    DataLocalForImageShare ldImgDetailSet  = new DataLocalForImageShare(
                            feedDetail.getImg_url(),
                            feedDetail.getTitle(),
                            feedDetail.getPostUserName()
                    );

                    Intent intentImageDetailRow = new Intent(ActivityModuleScreenDesignViewDetails12.this, ActivityImgViewer.class);
                    intentImageDetailRow.putExtra("model", ldImgDetailSet);
                    startActivity(intentImageDetailRow);
                }
                break;

            //share to outside and facebook all share
            case R.id.imgFB:
                // Each share button passes the same text and the post's image url to its Utils
                // helper and does nothing until the details have loaded.
                if (feedDetail != null) Utils.shareWithFacebook(ActivityModuleScreenDesignViewDetails12.this,shareableString,feedDetail.getImg_url());
                break;
            case R.id.imgWhatsApp:
                if (feedDetail != null) Utils.shareWithWhatsApp(ActivityModuleScreenDesignViewDetails12.this,shareableString,feedDetail.getImg_url());
                break;
            case R.id.imgTwitter:
                if (feedDetail != null) Utils.shareWithTwitter(ActivityModuleScreenDesignViewDetails12.this,shareableString,feedDetail.getImg_url());
                break;
            case R.id.imgInstagram:
                if (feedDetail != null) Utils.shareWithInstagram(ActivityModuleScreenDesignViewDetails12.this,shareableString,feedDetail.getImg_url());
                break;
            case R.id.imgShareAllApps:
                if (feedDetail != null) Utils.shareWithAllApps(ActivityModuleScreenDesignViewDetails12.this,shareableString,feedDetail.getImg_url());
                break;

            case R.id.relative_error:
                // Retry repeats the network check, so tapping while still offline shows the same
                // error again.
                loadContent();
                break;
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Supplies the action_three_dot item handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_three_dot_white, menu);
        return true;
    }


    @Override
    public void onStart() {
        super.onStart();
        // Registration spans onStart to onStop, so bus events posted while the screen is stopped
        // never reach getMessage.
        TieApp.getInstance().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        TieApp.getInstance().unregister(this);
    }

    @Subscribe
    public void getMessage(GlobalBusEvents glse) {

        // Every event is ignored when no three-dot model was passed in; the message text is
        // compared without regard to case.
        if (threeDotModel != null) {
            if (glse.getMessage().equalsIgnoreCase("Deleted")) {
                // Only a successful delete marks a refresh and leaves the screen, handing the
                // caller a result that asks it to reload.
                if (glse.getIs_success()) {
                    refreshNeeded = true;
                    onBackPressed();
                }
            } else if (glse.getMessage().equalsIgnoreCase("edit")) {
                // Edit opens the edit screen with request code 144 whether or not the event
                // reports success, passing feedDetail as it stands and the module ids from
                // moduleModel.
                Intent intent = new Intent(ActivityModuleScreenDesignViewDetails12.this, ActivityAddModulePostView12.class);
                intent.putExtra("is_group_portfolio",isGroupPortfolio);
                intent.putExtra("_type","normal");
                intent.putExtra("post_type","edit");
                intent.putExtra("post_detail_model", feedDetail);
                intent.putExtra("data_id",moduleModel.getData_id());
                intent.putExtra("module_id",moduleModel.getModuleId());
                intent.putExtra("module_name",moduleModel.getName());
                intent.putExtra("group_id",groupId);
                intent.putExtra("group_name",groupName);
                intent.putExtra("module_cat_module_id",moduleModel.getCat_module_id());
                intent.putExtra("module_design_id",moduleModel.getDesignId());
                intent.putExtra("screen_design_view_id",moduleModel.getScreen_view_id());
                startActivityForResult(intent, 144);

            } else if(glse.getMessage().equalsIgnoreCase("follow")) {
                if(glse.getIs_success()) {
                    // A successful follow toggles the flag: 1 becomes 0, while 0 or any other
                    // value becomes 1; disable below toggles the same way.
                    int fol = threeDotModel.getGetIsFollowable() == 1 ? 0 : 1;
                    threeDotModel.setGetIsFollowable(fol);
                }
            } else if (glse.getMessage().equalsIgnoreCase("Priority")) {
                if (glse.getIs_success())
                    refreshNeeded = true;
            } else if (glse.getMessage().equalsIgnoreCase("Disable")) {
                if (glse.getIs_success()) {
                    int disable = threeDotModel.getIs_disable() == 1 ? 0 : 1;
                    threeDotModel.setIs_disable(disable);
                }
            }
        }


    }


    @Override
    public void onPause() {
        super.onPause();
        // Applies the closing animation pair whenever the screen pauses, mirroring the opening
        // pair set in onCreate.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }


    @Override
    public void onBackPressed() {

        // Screens opened with type "fcm" start the main screen with "_from" set to "fcm" in a new
        // task, reusing the top instance, and set no result.
        if(type.equalsIgnoreCase("fcm")) {
            Intent i = new Intent(this, MainActivity.class);
            i.putExtra("_from",type);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(i);
            finish();
        } else {
            // The caller receives the refresh flag, the current follow and disable flags and its
            // list position, always with RESULT_OK.
            Intent intent = new Intent();
            intent.putExtra("is_refresh",refreshNeeded);
            intent.putExtra("follow",threeDotModel.getGetIsFollowable());
            intent.putExtra("disable",threeDotModel.getIs_disable());
            intent.putExtra("position",position);
            setResult(RESULT_OK, intent);
            finish();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful edit (request 144) reloads the post and marks a refresh; requests with this
        // class's requestCode do the same only when the returned data has is_refresh true.
        if (requestCode == 144) {
            if (resultCode == Activity.RESULT_OK) {
                loadContent();
                refreshNeeded = true;
            }
        } else if(requestCode == this.requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                if(data.getBooleanExtra("is_refresh",false)) {
                    try {
                        loadContent();
                        refreshNeeded = true;
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

}
