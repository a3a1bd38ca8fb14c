/*
 * Shows one group's full profile (images, names, location, descriptions, keyhash tags,
 * verification state and social links) and routes each section to its own edit or viewer screen.
 * onCreate binds the views, reads the session from shared preferences and starts loadGroupDetails,
 * which shows the loader and calls getGroupDetails; its Retrofit callback fills the views and
 * stores the first returned record in groupDetail, which later taps read. Edit screens are started
 * with request code 639, and a RESULT_OK from any of them reloads the details. Changing the cover
 * goes through a runtime permission check, the Matisse picker, local compression and a size limit,
 * then a multipart upload.
 */
package com.quasabex.startupWeb.group;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.greenfrvr.hashtagview.HashtagView;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.allother.ActivityImgViewer;
import com.quasabex.startupWeb.allother.SplashScreenActivity;
import com.quasabex.startupWeb.appDashboard.MainActivity;
import com.quasabex.startupWeb.createGroup.ActivityAddEditGroupBasicInfo;
import com.quasabex.startupWeb.createGroup.ActivityAddEditGroupContactInfo;
import com.quasabex.startupWeb.createGroup.ActivityAddEditGroupSocialInfo;
import com.quasabex.startupWeb.createGroup.ActivityAddGroupVerificationDocument;
import com.quasabex.startupWeb.createGroup.ActivityViewGroupVerificationDetails;

import customclass.GlideApp;

import database.SqliteDB;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import matisse.Matisse;
import matisse.MimeType;
import matisse.engine.impl.GlideEngine;
import matisse.internal.entity.CaptureStrategy;

import model.SimpleMsgModel;
import model.group.DataGropuFullDetailModel;
import model.localModelData.DataLocalForImageShare;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.ImagePicker.FilePickUtils;
import util.QuasabexAPI;
import util.Utils;

/**
 * Handles every tap on this screen through a single onClick switch; the same instance is
 * registered as the listener for all clickable views in onCreate.
 */
public class ActivityEditGroupAllDetails extends AppCompatActivity implements View.OnClickListener {
    /**
     * Opened in onCreate from the "startweb_local_pref" file; both response handlers clear it
     * completely when the server answers with msgcode 100.
     */
    SharedPreferences sharedPreferences;
    private RelativeLayout relativeGroupContact;
    private RelativeLayout relativeGroupKeyHash;
    private TextView txtGroupContactTitle;
    private ImageView imgEditGroupContact;
    private RelativeLayout relativeGroupVerficationInfo;
    private TextView txtGroupKeyHashTitle;
    private ImageView imgEditGroupKeyHash;
    private ImageView ivBack;
    private ImageView imgGroupBack;
    private SqliteDB sqliteDB;
    private ImageView imgGropuVerifiy;
    private ImageView imgGroupIcon;
    private TextView txtGroupName;
    private TextView txtGroupstateCity;
    private TextView txtAboutGropuText;
    private TextView txtGropuKeyHash;
    private TextView txtGropuKeyHashText;
    private TextView txtGropuFullDesc;
    private TextView txtGroupShortDesc;
    private HashtagView hashtagsGroup;
    private ImageView imgChangeGroupBack;
    private ImageView imgChangeGroupBasicInfo;
    private ImageView ivEditGroupAllInfo;
    private ImageView imgEditGroupVerficationInfo;
    private ImageView imgSocialEmail,imgSocialFacebook,imgSocialInstagram,imgSocialLinkedIn,imgSocialWebSite,imgSocialTwitter;
    /**
     * Session values read once in onCreate; the defaults are "x", "x" and "en" when nothing is
     * stored. All three are sent with every request and are also concatenated into the hashed
     * header value.
     */
    private String userId = "", accessToken = "", languageCode = "";
    /**
     * Stays 0 when the "group_id" extra is missing, and getGroupDetails sends no request for 0.
     */
    private int groupId = 0;
    private String groupName = "";
    /**
     * Taken from the "type" extra; onBackPressed compares it with "first" to decide where back
     * navigation goes.
     */
    private String openType = "";
    private String groupEmail = "";
    /**
     * Holds the first record of the latest successful details response and is replaced on every
     * reload; onClick reads it for links, images, the keyhash category and the verification
     * branch.
     */
    private DataGropuFullDetailModel.GroupDetail groupDetail = null;

    /* Shows the group verification state */
    private TextView txtGroupVerificationInfo;
    /* end */
    /* Cover image picking start */
    private int requestCodePickImage = 1453;
    /**
     * Set once a compressed image file exists and is within the size limit; the upload step reads
     * it to decide whether to attach the file part.
     */
    Boolean isImageSelected = false;
    private File imageFile = null;
    /**
     * Path of the compressed image that gets uploaded; reset to empty when the file is missing or
     * too large.
     */
    private String imagePath = "";
    /* end */
    /* Setup for loader start*/
    private View loaderView, errorView;
    private ImageView imgErrorImage;
    private TextView txtErrorDesc, txtTapToRetry, txtErrorHeader;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the custom enter and exit animations before the layout is set.
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        sqliteDB = SqliteDB.getInstance(this);

        // The language strings are cached in a shared static map, so the database is read only
        // when that map is empty; later screens reuse the entries. Keys missing from the map make
        // every label lookup below fall back to "".
        if (Appconstant.localLanguageList.size() <= 0) {
            Appconstant.localLanguageList.clear();
            Cursor cur;
            try {
                // Column 0 of each row is taken as the integer string key and column 1 as the
                // text.
                cur = sqliteDB.ShowTableLngStrList();
                if (cur.getCount() > 0) {
                    cur.moveToFirst();
                    while (!cur.isAfterLast()) {
                        Appconstant.localLanguageList.put(cur.getInt(0), cur.getString(1));
                        cur.moveToNext();
                    }
                }
            } catch (Exception e) {
                // A failed read leaves the cache empty or partial, so labels show as blank instead
                // of stopping the screen.
                e.printStackTrace();
            }
        }

        setContentView(R.layout.activity_edit_group_all_details);
        // Without extras the screen cannot know which group to show: no view is bound and the
        // activity finishes in the else branch.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Defaults to 0 when absent, which makes getGroupDetails return without any request.
            groupId = bundle.getInt("group_id", 0);
            groupName = bundle.getString("group_name");
            openType = bundle.getString("type");

            /* Initialize the loader UI start */
            loaderView = findViewById(R.id.relative_loader);
            errorView = findViewById(R.id.relative_error);
            imgErrorImage = (ImageView) findViewById(R.id.imgErrorImage);
            txtErrorHeader = (TextView) findViewById(R.id.txtHeadetText);
            txtErrorDesc = (TextView) findViewById(R.id.txtDesc);
            txtTapToRetry = (TextView) findViewById(R.id.txtTapToRetry);

            /* end */


            ivBack = findViewById(R.id.imgBack);
            imgGroupBack = findViewById(R.id.imgGroupBack);
            imgGroupIcon = findViewById(R.id.imgGroupIcon);

            imgGropuVerifiy = findViewById(R.id.imgGropuVerifiy);

            imgSocialEmail = findViewById(R.id.imgSocialEmail);
            imgSocialFacebook = findViewById(R.id.imgSocialFacebook);
            imgSocialWebSite = findViewById(R.id.imgSocialWebSite);
            imgSocialInstagram = findViewById(R.id.imgSocialInstagram);
            imgSocialTwitter = findViewById(R.id.imgSocialTwitter);
            imgSocialLinkedIn = findViewById(R.id.imgSocialLinkedIn);

            txtGroupName = findViewById(R.id.txtGroupName);
            txtGroupstateCity = findViewById(R.id.txtGroupstateCity);
            txtAboutGropuText = findViewById(R.id.txtAboutGropuText);
            txtGropuKeyHash = findViewById(R.id.txtGropuKeyHash);
            txtGropuKeyHashText = findViewById(R.id.txtGropuKeyHashText);

            txtGropuFullDesc = findViewById(R.id.txtGropuFullDesc);
            hashtagsGroup = findViewById(R.id.hashtags1);
            txtGroupShortDesc = findViewById(R.id.txtGroupShortDesc);

            imgChangeGroupBack = findViewById(R.id.imgChangeGroupBack);
            imgChangeGroupBasicInfo = findViewById(R.id.imgChangeGroupBasicInfo);
            ivEditGroupAllInfo = findViewById(R.id.imgChangeGroupSocial);

            relativeGroupContact = findViewById(R.id.relativeGroupContact);
            relativeGroupVerficationInfo = findViewById(R.id.relativeGroupVerficationInfo);

            txtGroupContactTitle = findViewById(R.id.txtGroupContact);
            txtGroupVerificationInfo = findViewById(R.id.txtGroupVerficationInfo);
            imgEditGroupContact = findViewById(R.id.imgEditGroupContact);
            imgEditGroupVerficationInfo = findViewById(R.id.imgEditGroupVerficationInfo);
            /* End */

            relativeGroupKeyHash = findViewById(R.id.relativeGroupKeyHash);
            txtGroupKeyHashTitle = findViewById(R.id.txtGroupKeyHash);
            imgEditGroupKeyHash = findViewById(R.id.imgEditGroupKeyHash);
            // Static section titles come from the language cache by numeric key; they are set here
            // because the details response does not supply them.
            txtGroupContactTitle.setText(Appconstant.localLanguageList.get(577, ""));
            txtGroupVerificationInfo.setText(Appconstant.localLanguageList.get(578, ""));

            txtGroupKeyHashTitle.setText(Appconstant.localLanguageList.get(682, ""));
            txtGropuKeyHashText.setText(Appconstant.localLanguageList.get(684, ""));


            // The same preference file is cleared on an unauthorized response, so these reads
            // return the defaults after a forced logout.
            sharedPreferences = getApplicationContext().getSharedPreferences("startweb_local_pref", Context.MODE_PRIVATE);
            userId = sharedPreferences.getString("extra_user_id", "x");
            accessToken = sharedPreferences.getString("extra_access_token", "x");
            languageCode = sharedPreferences.getString("extra_current_lngcode", "en");


            imgSocialEmail.setOnClickListener(this);

            imgSocialWebSite.setOnClickListener(this);

            imgSocialInstagram.setOnClickListener(this);
            imgSocialTwitter.setOnClickListener(this);
            imgSocialLinkedIn.setOnClickListener(this);
            imgSocialFacebook.setOnClickListener(this);

            imgChangeGroupBack.setOnClickListener(this);
            imgChangeGroupBasicInfo.setOnClickListener(this);
            ivEditGroupAllInfo.setOnClickListener(this);

            relativeGroupContact.setOnClickListener(this);
            relativeGroupKeyHash.setOnClickListener(this);
            relativeGroupVerficationInfo.setOnClickListener(this);

            imgEditGroupContact.setOnClickListener(this);
            imgEditGroupKeyHash.setOnClickListener(this);
            imgEditGroupVerficationInfo.setOnClickListener(this);

            ivBack.setOnClickListener(this);
            imgGroupBack.setOnClickListener(this);
            imgGroupIcon.setOnClickListener(this);

            // The whole error screen is clickable and acts as tap-to-retry through the
            // relative_error case in onClick.
            errorView.setOnClickListener(this);


            // Runs before permissionListener is assigned; that is fine because the listener is
            // only used later, when the cover-change icon is tapped.
            loadGroupDetails();

            /* Setup Permision for photo start*/
            permissionListener = new PermissionListener() {
                @Override
                public void onPermissionGranted() {
                    // Waits 300 ms after the grant and then opens the picker on the UI thread
                    // through runOnUiThread.
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ActivityEditGroupAllDetails.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    openImagePicker();

                                }
                            });
                        }
                    }, 300);


                }

                // A denial does nothing here; the denied title and message are passed to
                // TedPermission when the check starts.
                @Override
                public void onPermissionDenied(List<String> deniedPermissions) {

                }
            };

            /* END */

        } else {
            // Reached only when the intent has no extras at all.
            finish();
        }

    }


    private ImageView ivBack2Placeholder;

    /* Method of handling the loading UI */

    /* Loads the group details, or shows the no internet screen */
    private void loadGroupDetails() {
        // Shows the no-internet screen without making a request when the device is offline;
        // otherwise it hides any earlier error, shows the loader and starts the request.
        if (Utils.isNetworkAvailable(this)) {
            hideErrorView();
            loaderView.setVisibility(View.VISIBLE);
            getGroupDetails();
        } else {
            // Type 1 is the no-internet case, and the error view's tap calls this method again.
            showErrorView(1, "");
        }
    }

    /* show error screen
     * type 1- handling the no internet connection
     * type 2 - sowing the opps something went wrong
     * type 3 - showing record not found
     * */
    private void showErrorView(int _errortype, String _errmsg) {
        // The retry label is set for all three types; only types 1 and 2 set a header, a
        // description and an image from the language cache.
        txtTapToRetry.setText(Appconstant.localLanguageList.get(197, ""));

        if (_errortype == 1) { // no internet
            txtErrorHeader.setText(Appconstant.localLanguageList.get(191, ""));
            txtErrorDesc.setText(Appconstant.localLanguageList.get(192, ""));
            imgErrorImage.setImageResource(R.drawable.img_app_no_internet_conncted);
        } else if (_errortype == 2) { // something went wrong
            txtErrorHeader.setText(Appconstant.localLanguageList.get(193, ""));
            txtErrorDesc.setText(Appconstant.localLanguageList.get(194, ""));
            imgErrorImage.setImageResource(R.drawable.img_app_something_went_wrong);
        } else if (_errortype == 3) { // no record found
            // Type 3 hides the header and shows the server's own message, for example the message
            // sent with msgcode 0 or with an empty group list.
            txtErrorHeader.setVisibility(View.GONE);
            txtErrorDesc.setText(_errmsg);
            imgErrorImage.setImageResource(R.drawable.img_no_found_common_all);
        }
        // Shown on top of the content; hideErrorView sets it back to GONE before the next load.
        errorView.setVisibility(View.VISIBLE);
    }

    /* Hiding the error screen */
    private void hideErrorView() {
        errorView.setVisibility(View.GONE);
    }

    /* END */

    /* Use to Handle the view */
    @Override
    public void onClick(View view) {
        // groupDetail stays null until the first successful details response. Taps on cases that
        // read it are ignored until that load has finished.
        Intent intent = null;
        // Only the listed view ids get past this check while groupDetail is null: back, retry,
        // cover change, basic info, social and contact. The basic info, social and contact cases
        // put groupDetail into their intents as it is.
        if (groupDetail == null && view.getId() != R.id.imgBack && view.getId() != R.id.relative_error
                && view.getId() != R.id.imgChangeGroupBack && view.getId() != R.id.imgChangeGroupBasicInfo
                && view.getId() != R.id.imgChangeGroupSocial && view.getId() != R.id.relativeGroupContact
                && view.getId() != R.id.imgEditGroupContact) {
            return;
        }
        switch (view.getId()) {

            case R.id.imgSocialEmail:
                try {
                    // Builds a mailto URI from the group's email; the group name is used as both
                    // the subject and the body, and the user picks a mail app from the chooser.
                    Uri emailUri = Uri.fromParts("mailto", groupDetail.getEmail(), null);
                    intent = new Intent(Intent.ACTION_SENDTO, emailUri);
                    intent.putExtra(Intent.EXTRA_SUBJECT, groupName);
                    intent.putExtra(Intent.EXTRA_TEXT, groupName);
                    startActivity(Intent.createChooser(intent, "Send email..."));
                } catch (ActivityNotFoundException e) {
                    Utils.showToastShort(Appconstant.localLanguageList.get(1017, ""), ActivityEditGroupAllDetails.this);
                    e.printStackTrace();
                }
                break;

            case R.id.imgSocialWebSite:
                try {
                    String url = this.groupDetail.getWebsiteUrl();
                    // The stored website URL is decoded before parsing, so a percent-encoded value
                    // like "https%3A%2F%2Fexample.com" becomes a usable address. If no app can
                    // open it, the toast with key 1017 is shown.
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Uri.decode(url)));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Utils.showToastShort(Appconstant.localLanguageList.get(1017, ""), ActivityEditGroupAllDetails.this);
                    e.printStackTrace();
                }
                break;

            case R.id.imgSocialInstagram:
                try {
                    // Each social icon in this case and the three that follow opens its stored
                    // link with ACTION_VIEW in whatever app handles it; the same 1017 toast covers
                    // the case where no app is found.
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(this.groupDetail.getInstagramLink()));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Utils.showToastShort(Appconstant.localLanguageList.get(1017, ""), ActivityEditGroupAllDetails.this);
                    e.printStackTrace();
                }
                break;

            case R.id.imgSocialTwitter:
                try {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(this.groupDetail.getTwitterLink()));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Utils.showToastShort(Appconstant.localLanguageList.get(1017, ""), ActivityEditGroupAllDetails.this);
                    e.printStackTrace();
                }
                break;

            case R.id.imgSocialLinkedIn:
                try {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(this.groupDetail.getLinkdinLink()));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Utils.showToastShort(Appconstant.localLanguageList.get(1017, ""), ActivityEditGroupAllDetails.this);
                    e.printStackTrace();
                }
                break;

            case R.id.imgSocialFacebook:
                try {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(this.groupDetail.getFacebookLink()));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Utils.showToastShort(Appconstant.localLanguageList.get(1017, ""), ActivityEditGroupAllDetails.this);
                    e.printStackTrace();
                }
                break;

            // Goes through onBackPressed so the "first" open type also reaches MainActivity from
            // this button.
            case R.id.imgBack:
                onBackPressed();
                break;

            case R.id.imgGroupBack: {
                // The cover image opens in the full-screen viewer, which gets the image URL, group
                // name and city in one model extra.
                DataLocalForImageShare obj = new DataLocalForImageShare(this.groupDetail.getGroupImage(), this.groupDetail.getGroupName(), this.groupDetail.getCityName());
                Intent iv = new Intent(ActivityEditGroupAllDetails.this, ActivityImgViewer.class);
                iv.putExtra("model", obj);
                startActivity(iv);
            }

            break;
            case R.id.imgGroupIcon:
                // Same viewer as the cover case, but with the logo URL instead of the cover image.
                DataLocalForImageShare obj = new DataLocalForImageShare(this.groupDetail.getGroupLogo(), this.groupDetail.getGroupName(), this.groupDetail.getCityName());
                Intent i = new Intent(ActivityEditGroupAllDetails.this, ActivityImgViewer.class);
                i.putExtra("model", obj);
                startActivity(i);
                break;

            case R.id.imgChangeGroupBack: {

                /* Check runtime permission */
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // On Android 6.0 and newer, camera and storage permissions are requested with
                    // localized rationale and denied texts. The picker opens only from
                    // onPermissionGranted.
                    TedPermission.with(this)
                            .setPermissionListener(permissionListener)
                            .setRationaleTitle(Appconstant.localLanguageList.get(815, ""))
                            .setRationaleMessage(Appconstant.localLanguageList.get(816, ""))
                            .setDeniedTitle(Appconstant.localLanguageList.get(817, ""))
                            .setDeniedMessage(Appconstant.localLanguageList.get(818, ""))
                            .setGotoSettingButtonText(Appconstant.localLanguageList.get(775, ""))
                            .setPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                            .check();

                } else {
                    // Before Android 6.0 the permissions are granted at install time, so the
                    // picker opens directly.
                    openImagePicker();
                }

            }
            break;

            case R.id.imgChangeGroupBasicInfo: {
                // The basic info editor receives the current groupDetail model as well as the id
                // and name.
                intent = new Intent(ActivityEditGroupAllDetails.this, ActivityAddEditGroupBasicInfo.class);
                intent.putExtra("model", this.groupDetail);
                intent.putExtra("group_id", groupId);
                intent.putExtra("group_name", groupName);
                // All edit screens share request code 639, and onActivityResult reloads the
                // details whenever one returns RESULT_OK.
                startActivityForResult(intent, 639);
            }
            break;

            case R.id.imgChangeGroupSocial: {
                intent = new Intent(ActivityEditGroupAllDetails.this, ActivityAddEditGroupSocialInfo.class);
                intent.putExtra("model", this.groupDetail);
                intent.putExtra("group_id", groupId);
                intent.putExtra("group_name", groupName);
                startActivityForResult(intent, 639);
            }
            break;


            case R.id.relativeGroupContact:
            case R.id.imgEditGroupContact: {
                intent = new Intent(ActivityEditGroupAllDetails.this, ActivityAddEditGroupContactInfo.class);
                intent.putExtra("model", this.groupDetail);
                intent.putExtra("group_id", groupId);
                intent.putExtra("group_name", groupName);
                startActivityForResult(intent, 639);
            }
            break;

            case R.id.relativeGroupKeyHash:
            case R.id.imgEditGroupKeyHash: {
                // The keyhash editor receives only the group id and the group's master category
                // id, not the whole model.
                intent = new Intent(ActivityEditGroupAllDetails.this, ActivityAddEditGroupKeyhash.class);
                intent.putExtra("group_id", groupId);
                intent.putExtra("master_cat_id", this.groupDetail.getMasterCategoryId());
                startActivityForResult(intent, 639);
            }
            break;

            case R.id.relativeGroupVerficationInfo:
            case R.id.imgEditGroupVerficationInfo:

                // A group that is already verified or has verification in progress opens the
                // read-only verification details; any other group opens the document upload
                // screen.
                if (this.groupDetail.getIsVerify() == 1 || this.groupDetail.getIs_verify_pogress() == 1) {
                    intent = new Intent(ActivityEditGroupAllDetails.this, ActivityViewGroupVerificationDetails.class);
                    intent.putExtra("group_id", groupId);
                    intent.putExtra("group_name", groupName);
                    startActivityForResult(intent, 639);
                } else {
                    intent = new Intent(ActivityEditGroupAllDetails.this, ActivityAddGroupVerificationDocument.class);
                    intent.putExtra("group_id", groupId);
                    intent.putExtra("group_name", groupName);
                    startActivityForResult(intent, 639);
                }

                break;

            case R.id.relative_error:
                // Retry from the error screen repeats the network check and the full load.
                loadGroupDetails();
                break;

        }
    }
    /* END  */

    /* Calling the API fro get the full deatil of group*/
    private void getGroupDetails() {

        // No request is made for group id 0.
        if (this.groupId == 0) {
            return;
        }

        QuasabexAPI service = APIclient.getClient().create(QuasabexAPI.class);
        // The header is Utils.calculateHeader of userId + accessToken + groupId + languageCode, in
        // that order. The banner upload below joins the same values in a different order, so each
        // call builds its own string.
        Call<DataGropuFullDetailModel> fullgroupdetails = service.GetGroupDetailsData(Utils.calculateHeader(userId + accessToken + this.groupId + languageCode), userId, accessToken, languageCode, this.groupId);
        fullgroupdetails.enqueue(new retrofit2.Callback<DataGropuFullDetailModel>() {
            @Override
            public void onResponse(Call<DataGropuFullDetailModel> call, Response<DataGropuFullDetailModel> response) {
                // The loader is hidden first, so it disappears on every answered response, whether
                // it is shown as data or as an error.
                loaderView.setVisibility(View.GONE);
                try {
                    if (response.isSuccessful()) {
                        // msgcode 1 means data, 0 means a server message to show, and 100 means
                        // the session was rejected; any other code only hides the loader.
                        if (response.body().getMsgcode() == 1) {
                            if (response.body().getGroupDetails().size() > 0) {
                                // Only the first element of the returned list is used, even if the
                                // server sends more than one.
                                groupDetail = response.body().getGroupDetails().get(0);

                                if (groupDetail != null) {
                                    // Builds the heading as the group name followed by a space and
                                    // the localized text with key 576.
                                    txtAboutGropuText.setText(groupDetail.getGroupName() + " " + Appconstant.localLanguageList.get(576, ""));

                                    //Set Group Image and detail start
                                    GlideApp.with(ActivityEditGroupAllDetails.this).load(groupDetail.getGroupLogo())
                                            .placeholder(R.drawable.img_default_community)
                                            .error(R.drawable.img_default_community)
                                            .fallback(R.drawable.img_default_community).into(imgGroupIcon);

                                    GlideApp.with(ActivityEditGroupAllDetails.this).load(groupDetail.getGroupImage())
                                            .placeholder(R.drawable.img_default_post)
                                            .error(R.drawable.img_default_post)
                                            .fallback(R.drawable.img_default_post).into(imgGroupBack);
                                    txtGroupName.setText(groupDetail.getGroupName());
                                    // Shows the location as "city - state - country"; a null part
                                    // appears as the text "null" through string concatenation.
                                    txtGroupstateCity.setText(groupDetail.getCityName() + " - " + groupDetail.getStateName() + " - " + groupDetail.getCountryName());

                                    txtGroupShortDesc.setText(groupDetail.getShortDesc());
                                    txtGropuFullDesc.setText(groupDetail.getFullDesc());
                                    // Set Group Image and detail end

                                    /* Setup keyhash for group details */

                                    if (groupDetail.getKeyhash() != null && !groupDetail.getKeyhash().isEmpty()) {

                                        String strKeyhash = groupDetail.getKeyhash();
                                        // Keyhash is a comma-separated list whose entries are
                                        // split on ":", and the second piece of each entry is
                                        // shown as the tag. For example "12:Fintech,7:Health"
                                        // gives the tags Fintech and Health. An entry without a
                                        // colon throws, and the outer catch then shows the type 2
                                        // error screen.
                                        String[] keyhashArray = strKeyhash.split(",");
                                        List<String> lstKeyhash = new ArrayList<String>();
                                        for (String s : keyhashArray) {
                                            lstKeyhash.add(s.split(":")[1]);
                                        }
                                        hashtagsGroup.setVisibility(View.VISIBLE);
                                        hashtagsGroup.setData(lstKeyhash);
                                        // Old listeners are removed before the new no-op one is
                                        // added, so repeated reloads do not stack listeners on the
                                        // tag view.
                                        hashtagsGroup.removeListeners();
                                        hashtagsGroup.addOnTagClickListener(new HashtagView.TagsClickListener() {
                                            @Override
                                            public void onItemClicked(Object item) {

                                            }
                                        });
                                    } else {
                                        hashtagsGroup.setVisibility(View.GONE);
                                    }

                                    /* end */

                                    /* Isverify set Verification end*/
                                    if (groupDetail.getIsVerify() == 1) {
                                        // Verified group: the badge is shown, the status text uses
                                        // key 625 and the action icon becomes the green round
                                        // icon.
                                        imgGropuVerifiy.setVisibility(View.VISIBLE);
                                        txtGroupVerificationInfo.setText(Appconstant.localLanguageList.get(625, ""));
                                        imgEditGroupVerficationInfo.setImageResource(R.drawable.img_icon_round_green);

                                    } else {
                                        // Not verified: the badge is hidden, and the text and icon
                                        // depend on whether verification is in progress.
                                        imgGropuVerifiy.setVisibility(View.GONE);

                                        // In progress: the status text with key 624 is shown in
                                        // red and the edit icon is hidden; otherwise the edit icon
                                        // and the text with key 623 are shown.
                                        if (groupDetail.getIs_verify_pogress() == 1) {
                                            txtGroupVerificationInfo.setText(Appconstant.localLanguageList.get(624, ""));
                                            txtGroupVerificationInfo.setTextColor(Color.parseColor("#d44441"));

                                            imgEditGroupVerficationInfo.setVisibility(View.GONE);
                                        } else {
                                            imgEditGroupVerficationInfo.setImageResource(R.drawable.ic_edit_black_24dp);
                                            txtGroupVerificationInfo.setText(Appconstant.localLanguageList.get(623, ""));
                                        }

                                    }

                                }

                            } else {
                                // msgcode 1 with an empty list shows the server message on the
                                // no-record screen.
                                showErrorView(3, response.body().getMessage());
                            }
                        } else if (response.body().getMsgcode() == 0) {
                            // msgcode 0 means the server refused the request, and its message is
                            // shown on the no-record screen.
                            showErrorView(3, response.body().getMessage());
                        } else if (response.body().getMsgcode() == 100) {
                            // user unauthorise
                            if (ActivityEditGroupAllDetails.this == null) {
                                return;
                            }
                            // msgcode 100: the message is shown, all stored preferences are
                            // cleared, and the app restarts at the splash screen.
                            Utils.showToastShort(response.body().getMessage(), ActivityEditGroupAllDetails.this);
                            sharedPreferences.edit().clear().apply();
                            finish();
                            Intent intent = new Intent(ActivityEditGroupAllDetails.this, SplashScreenActivity.class);
                            // NEW_TASK together with CLEAR_TASK empties the back stack, so back
                            // cannot return to screens of the rejected session.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    } else {
                        // Any non-2xx HTTP status shows the generic something-went-wrong screen.
                        showErrorView(2, "");
                    }
                } catch (Exception e) {
                    // Any exception while reading the body, such as a null body or a bad keyhash
                    // entry, ends on the same generic error screen.
                    showErrorView(2, "");
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<DataGropuFullDetailModel> call, Throwable t) {
                // A cancelled call is ignored silently; any other failure shows the generic error
                // screen and hides the loader.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    showErrorView(2, "");
                    if (loaderView != null) {
                        loaderView.setVisibility(View.GONE);
                    }
                }

            }
        });
    }

    @Override
    public void onBackPressed() {

        // When the screen was opened with type "first", back goes to MainActivity with "_from" set
        // to "splash" and finishes this screen, instead of returning to the previous one.
        if (openType.equalsIgnoreCase("first")) {
            Intent intent = new Intent(ActivityEditGroupAllDetails.this, MainActivity.class);
            intent.putExtra("_from", "splash");
            startActivity(intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results from both the edit screens and the picker are ignored.
        if (resultCode != RESULT_OK)
            return;

        // An edit screen saved a change, so the group details are reloaded.

        if (requestCode == 639) {
            // Reloads straight through getGroupDetails, without the network check or the loader
            // that loadGroupDetails adds.
            getGroupDetails();
        } else if (requestCode == requestCodePickImage) {
            // At most one path can come back, because the picker is limited to one selection; only
            // the first path is used.
            ArrayList<String> resultPaths = Matisse.obtainPathResult(data);
            if (resultPaths.size() > 0) {
                String path = resultPaths.get(0);

                // The compressed copy is what gets uploaded; an empty returned path means
                // compression produced nothing, and the pick is dropped.
                String profile = FilePickUtils.compressMultipleSelectedImage(path, this);
                if (!profile.equalsIgnoreCase("")) {
                    File imgFile = new File(profile);
                    if (imgFile.exists()) {
                        isImageSelected = true;
                        imagePath = imgFile.getPath();

                        /*
                         * for checking size in mb
                         */

                            try {
                                // Both integer divisions round down. For example 5,767,168 bytes
                                // gives 5,632 KB and then 5 MB, so a 5.5 MB file counts as 5 MB.
                                // The file is rejected only when that whole number is strictly
                                // greater than MAX_IMAGE_SIZE.
                                long fileSizeInBytes = imgFile.length();
                                // Convert the bytes to Kilobytes
                                long fileSizeInKB = fileSizeInBytes / 1024;
                                long fileSizeInMB = fileSizeInKB / 1024;
                                if (fileSizeInMB > Appconstant.MAX_IMAGE_SIZE) {
                                    isImageSelected = false;
                                    imagePath = "";
                                    Utils.showToastShort(Appconstant.localLanguageList.get(940, ""), this);
                                    return;

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }



                        // The new cover is shown locally from a URI for the file before the upload
                        // finishes; the upload result does not change this preview.
                        Uri imageUri = Utils.getUriFromFile(this, imgFile);
                        GlideApp.with(this).load(imageUri.toString())
                                .placeholder(R.drawable.img_default_post)
                                .error(R.drawable.img_default_post)
                                .fallback(R.drawable.img_default_post).into(imgGroupBack);

                        // The keyboard is hidden and a blocking progress dialog with the text for
                        // key 950 is shown until either upload callback hides it.
                        Utils.hideKeyboard(this);
                        /* start update the image to server*/

                        Utils.ShowProgressDialog(this, Appconstant.localLanguageList.get(950, ""));
                        // file to be upload
                        MultipartBody.Part file = null;
                        if (isImageSelected) {
                            File mFile = new File(imagePath);
                            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), mFile);
                            // MultipartBody.Part is used to send also the actual
                            // file name
                            file = MultipartBody.Part.createFormData("image", mFile.getName(), requestFile);
                        }

                        // Session values and the group id are sent as separate multipart/form-data
                        // text parts next to the file.
                        RequestBody b_id = RequestBody.create(MediaType.parse("multipart/form-data"), userId);
                        RequestBody u_a_t = RequestBody.create(MediaType.parse("multipart/form-data"), accessToken);
                        RequestBody lng = RequestBody.create(MediaType.parse("multipart/form-data"), languageCode);

                        RequestBody group_id = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(groupId));

                        // Every path through this callback, success or failure, first hides the
                        // progress dialog opened above.
                        Callback<SimpleMsgModel> TempCallBack = new Callback<SimpleMsgModel>() {
                            @Override
                            public void onResponse(Call<SimpleMsgModel> call, Response<SimpleMsgModel> response) {
                                Utils.HideProgressDialog();
                                try {
                                    if (response.isSuccessful()) {
                                        if (response.body().getMsgcode() == 1) {
                                            Utils.showToastShort("" + response.body().getMessage(), ActivityEditGroupAllDetails.this);

                                        } else if (response.body().getMsgcode() == 0) {
                                            // msgcode 0 clears the selection flag and shows the
                                            // server message as a toast.
                                            isImageSelected = false;
                                            Utils.showToastShort("" + response.body().getMessage(), ActivityEditGroupAllDetails.this);

                                        } else if (response.body().getMsgcode() == 100) {
                                            // user unauthorise
                                            Utils.showToastShort(response.body().getMessage(), ActivityEditGroupAllDetails.this);
                                            // An unauthorized response is handled as in the
                                            // details load: clear preferences, finish, and restart
                                            // at the splash screen with a cleared task.
                                            sharedPreferences.edit().clear().apply();
                                            finish();
                                            Intent intent = new Intent(ActivityEditGroupAllDetails.this, SplashScreenActivity.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent);
                                        }
                                    } else {
                                        Utils.showToastShortForErrorOccured(ActivityEditGroupAllDetails.this);
                                    }

                                } catch (Exception e) {

                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(Call<SimpleMsgModel> call, Throwable t) {
                                // Failures of a cancelled call hide the dialog without a toast.
                                Utils.HideProgressDialog();
                                if (!call.isCanceled()) {
                                    t.printStackTrace();
                                    Utils.showToastShortForErrorOccured(ActivityEditGroupAllDetails.this);
                                }
                            }
                        };

                        QuasabexAPI service = APIclient.getClient().create(QuasabexAPI.class);
                        // This header joins userId + accessToken + languageCode + groupId, which
                        // is a different order from the details request.
                        Call<SimpleMsgModel> BannerCall = service.AddEditGroupBanner(Utils.calculateHeader(userId + accessToken + languageCode + groupId), b_id, u_a_t, lng, group_id, file);
                        BannerCall.enqueue(TempCallBack);

                    } else {
                        // A compressed path that does not exist on disk resets the selection, and
                        // nothing is uploaded.
                        imagePath = "";
                        isImageSelected = false;
                    }
                }
            }
        }

    }

    /**
     * Set in onCreate and used only by the cover-change permission check in onClick.
     */
    private PermissionListener permissionListener;

    /**
     * Opens the image picker for a new group cover photo.
     */
    private void openImagePicker() {
        // The Matisse picker is limited to one image, allows camera capture through the app's file
        // provider authority, locks portrait orientation and loads thumbnails with Glide. Its
        // result comes back to onActivityResult with requestCodePickImage.
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(false)
                .capture(true)
                .captureStrategy(new CaptureStrategy(false, "com.quasabex.startupWeb.provider"))
                .maxSelectable(1)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .theme(R.style.Matisse_Group)
                .imageEngine(new GlideEngine())
                .forResult(requestCodePickImage);
    }
}
