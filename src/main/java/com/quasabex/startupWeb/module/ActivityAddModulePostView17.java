/*
 * Screen for adding or editing one module post, made of a title, two text fields, a URL and an
 * optional image, which it uploads as one multipart request. onCreate loads localized strings into
 * the shared map, reads the session from shared preferences and the post context from the intent
 * extras, and fills the fields when editing. It then calls loadContent, which fetches the field
 * hints while showing a loader or an error panel that retries when tapped. The preview button runs
 * trySubmit and then sendModulePost, which reads the image state that the permission check, the
 * Matisse picker and onActivityResult set up. In both network callbacks, message code 99 logs the
 * user out and code 100 clears the preferences and restarts at the splash screen.
 */
package com.quasabex.startupWeb.module;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.allother.ActivityImgViewer;
import com.quasabex.startupWeb.allother.SplashScreenActivity;

import customclass.GlideApp;

import database.SqliteDB;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import listener.SnakeBarActionListner;

import matisse.Matisse;
import matisse.MimeType;
import matisse.engine.impl.GlideEngine;
import matisse.internal.entity.CaptureStrategy;

import model.SaveHashModel;
import model.localModelData.DataLocalForImageShare;
import model.module.DataGroupModulePostDetails;
import model.module.ModuleHintModel;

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

// Module PostView17 Add, Edit (Text Button [Two Text, One URL, no video, no document])
// Validation: Post image is optional, Title Required, Text one Required, Text Two optional, url optional

public class ActivityAddModulePostView17 extends AppCompatActivity implements View.OnClickListener, SnakeBarActionListner {

    // Network call
    private Call<ModuleHintModel> hintCall;
    /**
     * Kept in a field like hintCall; both callbacks skip their error handling when the call
     * reports it was cancelled.
     */
    private Call<SaveHashModel> saveCall;

    // Shared pref
    private SharedPreferences prefs;

    // Local DB instance
    private SqliteDB db;

    // Network params
    private String userId = "", accessToken = "", langCode = "", moduleName = "";
    /**
     * postType is compared case-insensitively with "edit"; any other value leaves dataId at 0, so
     * the screen adds a new post.
     */
    private String moduleDesignId = "", postType="";
    /**
     * dataId is 0 for a new post and nonzero for an edit. It is sent to the server, used in the
     * request header input, and used in onCreate to decide whether to prefill the fields. An
     * isGroupPortfolio of 1 hides the notification choice and moves groupId into the portfolio
     * part.
     */
    private int dataId = 0, moduleId = 0, groupId = 0, isGroupPortfolio = 0;
    private int moduleCatModuleId = 0, screenDesignViewId = 0 ;
    /**
     * Set only in edit mode from the serialized extra; otherwise it stays null, and the image tap
     * handler checks for that.
     */
    private DataGroupModulePostDetails.FeedDetail feedDetail = null;
    /**
     * postFlag is sent as it stands and is also part of the save header input. sendNotifyFlag
     * follows the radio group (1 for yes, 0 for no) and stays 0 until the user picks.
     */
    private int postFlag = 0, sendNotifyFlag = 0;

    // XML Property
    private PermissionListener permissionListener;
    private View loaderView, errorView;
    private ImageView errorImage;
    private TextView errorHeadText, errorDescText, retryText;
    /**
     * Points at this activity so that snackbar actions call back into SnakeBarClickAction.
     */
    private SnakeBarActionListner snackListener;


    private NestedScrollView mainScroll;
    private RelativeLayout imageLayout;
    private EditText titleEdit, textOneEdit, textTwoEdit, urlEdit;
    private RadioGroup sendNotificationGroup;
    private RadioButton radioYes, radioNo;
    private ImageView closeImage, cancelImageView, mainImage;
    private TextView headerText , sendNotificationText, imageSelectedLabel ;
    private Button previewButton ;

    //variable
    private String titleText = "",textOneText = "",textTwoText = "",urlText = "",imagePath = "";
    /**
     * True only after onActivityResult accepts a picked file, and it alone decides whether an
     * image part is attached. An image shown from an edited post's URL is therefore not uploaded
     * again.
     */
    private Boolean hasImage = false ;
    /**
     * imageRemoved becomes 1 when the user cancels the image and goes back to 0 on a new pick.
     * imageChanged is sent as stored. imageRequestCode ties the picker's forResult to the check in
     * onActivityResult.
     */
    private int imageRemoved = 0 , imageChanged = 0 ,imageRequestCode = 1453;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);

        db = SqliteDB.getInstance(this);
        // Fills the shared string map from the local table only when the map is empty, so the
        // numeric-key lookups below find text. Each row gives an int key in column 0 and its text
        // in column 1. A failed query is printed and leaves the map as it was; lookups then fall
        // back to the empty string.
        if (Appconstant.localLanguageList.size() <= 0) {
            Appconstant.localLanguageList.clear();
            try {
                Cursor c = db.ShowTableLngStrList();
                if (c.getCount() > 0) {
                    c.moveToFirst();
                    while (!c.isAfterLast()) {
                        Appconstant.localLanguageList.put(c.getInt(0), c.getString(1));
                        c.moveToNext();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        snackListener = this;
        setContentView(R.layout.activity_add_module_post_view_17);

        // Session values come from the private preferences file; a missing user or token reads as
        // "x" and a missing language as "en".
        prefs = getApplicationContext().getSharedPreferences("startweb_local_pref", Context.MODE_PRIVATE);
        userId = prefs.getString("extra_user_id", "x");
        accessToken = prefs.getString("extra_access_token", "x");
        langCode = prefs.getString("extra_current_lngcode", "en");

        // Without extras the activity finishes. With extras, only edit mode reads data_id and the
        // serialized post detail; for an add, both keep their defaults.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isGroupPortfolio = bundle.getInt("is_group_portfolio");
            moduleName = bundle.getString("module_name");
            moduleId = bundle.getInt("module_id");
            groupId = bundle.getInt("group_id");
            moduleCatModuleId = bundle.getInt("module_cat_module_id");
            screenDesignViewId = bundle.getInt("screen_design_view_id");
            moduleDesignId = bundle.getString("module_design_id");
            postType= bundle.getString("post_type");

            if (postType.equalsIgnoreCase("edit")){
                dataId = bundle.getInt("data_id");
                feedDetail = (DataGroupModulePostDetails.FeedDetail) bundle.getSerializable("post_detail_model");
            }

        } else {
            finish();
        }


        // initialize view
        sendNotificationGroup = (RadioGroup) findViewById(R.id.radioGroupSendNotification);
        sendNotificationText = (TextView) findViewById(R.id.txtSendNotification);
        radioYes = (RadioButton) findViewById(R.id.radioYes);
        radioNo = (RadioButton) findViewById(R.id.radioNo);

        loaderView = findViewById(R.id.relative_loader);
        errorView = findViewById(R.id.relative_error);
        errorImage = (ImageView) findViewById(R.id.imgErrorImage);
        errorHeadText = (TextView) findViewById(R.id.txtHeadetText);
        errorDescText = (TextView) findViewById(R.id.txtDesc);
        retryText = (TextView) findViewById(R.id.txtTapToRetry);

        closeImage = (ImageView) findViewById(R.id.imgclose);
        headerText = (TextView) findViewById(R.id.txtHeader);
        previewButton = (Button) findViewById(R.id.btnPreview);
        mainScroll = (NestedScrollView) findViewById(R.id.nestedMainScroll);
        imageLayout = (RelativeLayout) findViewById(R.id.relativeImageView);
        cancelImageView = (ImageView) findViewById(R.id.imgCancelSelectedImage);
        mainImage = (ImageView) findViewById(R.id.imgMainImage);
        titleEdit = (EditText) findViewById(R.id.edt1);
        textOneEdit = (EditText) findViewById(R.id.edt2);
        textTwoEdit = (EditText) findViewById(R.id.edt3);
        urlEdit = (EditText) findViewById(R.id.edt4);
        imageSelectedLabel = (TextView) findViewById(R.id.txtImageSelected);

        // Lets the multi-line field scroll its own text inside the NestedScrollView: on touch the
        // parent is told not to intercept, and on release it may intercept again. Returning false
        // keeps the EditText's normal touch handling, such as cursor placement and selection.
        textOneEdit.setOnTouchListener(new View.OnTouchListener() { // Dont remove

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.edt2) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if ((event.getAction() & MotionEvent.ACTION_MASK)
                            == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });

        // Same touch handling as the first text field, so the second multi-line field can scroll
        // inside the scroll view.
        textTwoEdit.setOnTouchListener(new View.OnTouchListener() { // Dont remove

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.edt3) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if ((event.getAction() & MotionEvent.ACTION_MASK)
                            == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });

        // Portfolio posts offer no notification choice, so sendNotifyFlag stays at its default of
        // 0 for them.
        if (isGroupPortfolio==1){
            sendNotificationText.setVisibility(View.GONE);
            sendNotificationGroup.setVisibility(View.GONE);
        }


        //Localization
        previewButton.setText(Appconstant.localLanguageList.get(1026, ""));
        sendNotificationText.setText(Appconstant.localLanguageList.get(1027, ""));
        radioYes.setText(Appconstant.localLanguageList.get(1028, ""));
        radioNo.setText(Appconstant.localLanguageList.get(1029, ""));

        // Main work here
        headerText.setText(moduleName);
        // Hint loading starts before the click listeners are attached; its result only sets hints
        // and the image label, or shows the error panel.
        loadContent();

        //Click Listener
        sendNotificationGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radioYes:
                        sendNotifyFlag = 1;
                        break;
                    case R.id.radioNo:
                        sendNotifyFlag = 0;
                        break;
                }
            }
        });
        closeImage.setOnClickListener(this);
        previewButton.setOnClickListener(this);
        imageSelectedLabel.setOnClickListener(this);
        imageLayout.setOnClickListener(this);
        // A tap on the error panel calls loadContent again, which retries the hint request when
        // the network is available.
        errorView.setOnClickListener(this);
        cancelImageView.setOnClickListener(this);


        //Initialize edit data
        if (dataId!=0){
            titleEdit.setText(feedDetail.getTitle().trim());
            textOneEdit.setText(feedDetail.getText_one().trim());
            textTwoEdit.setText(feedDetail.getText_two().trim());
            urlEdit.setText(feedDetail.getUrl().trim());
            if (!feedDetail.getImg_url().isEmpty()){
                imageLayout.setVisibility(View.VISIBLE);
                GlideApp.with(this)
                        .load(feedDetail.getImg_url())
                        .placeholder(R.drawable.img_default_post)
                        .error(R.drawable.img_default_post)
                        .fallback(R.drawable.img_default_post)
                        .into(mainImage);
            }

        }

        // Puts each cursor at the end of any prefilled text; for an add, every field is empty and
        // the cursor sits at 0.
        titleEdit.setSelection(titleEdit.getText().length());
        textOneEdit.setSelection(textOneEdit.getText().length());
        textTwoEdit.setSelection(textTwoEdit.getText().length());
        urlEdit.setSelection(urlEdit.getText().length());

        // After the permissions are granted, the picker opens 300 ms later on the UI thread. A
        // denial does nothing here, and the rationale and denial texts come from the TedPermission
        // dialog set up in onClick.
        permissionListener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                Handler pmHandler = new Handler();
                pmHandler.postDelayed(new Runnable() {
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                openImagePicker();

                            }
                        });
                    }
                }, 300);

            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {

            }
        };


    }


    /**
     * Shows the loader and requests hints only when a network is reported; otherwise it shows the
     * no-internet panel, which the user can tap to retry.
     */
    private void loadContent() {
        if (Utils.isNetworkAvailable(this)) {
            hideErrorView();
            loaderView.setVisibility(View.VISIBLE);
            fetchModuleHint();

        } else {
            showError(1, "");
        }
    }

    /**
     * Type 1 shows the no-internet texts and image, type 2 a generic failure, and type 3 hides the
     * heading and shows the server's message. Every type sets the retry label and makes the panel
     * visible.
     */
    private void showError(int errorType, String msg) {
        retryText.setText(Appconstant.localLanguageList.get(197, ""));
        if (errorType == 1) {
            // No internet
            errorHeadText.setText(Appconstant.localLanguageList.get(191, ""));
            errorDescText.setText(Appconstant.localLanguageList.get(192, ""));
            errorImage.setImageResource(R.drawable.img_app_no_internet_conncted);
        } else if (errorType == 2) {
            // Something went wrong
            errorHeadText.setText(Appconstant.localLanguageList.get(193, ""));
            errorDescText.setText(Appconstant.localLanguageList.get(194, ""));
            errorImage.setImageResource(R.drawable.img_app_something_went_wrong);

        } else if (errorType == 3) {
            // No data found..
            errorHeadText.setVisibility(View.GONE);
            errorDescText.setText(msg);
            errorImage.setImageResource(R.drawable.img_no_found_common_all);

        }
        errorView.setVisibility(View.VISIBLE);
    }

    private void hideErrorView() {
        errorView.setVisibility(View.GONE);
    }


    /**
     * Single click handler for the views registered in onCreate, dispatched on the view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgclose:
                onBackPressed();
                break;
            case R.id.imgInfo:
                Utils.DialogForGuide(this,R.drawable.img_quasabex_logo_color_small,
                        Appconstant.localLanguageList.get(320, ""),
                        Appconstant.localLanguageList.get(321, ""),
                        Appconstant.localLanguageList.get(322, ""));
                break;
            case R.id.relative_error:
                loadContent();
                break;
            case R.id.btnPreview:
                trySubmit();
                break;
            // Clears any local pick and hides the preview. The next submit then sends imageRemoved
            // as 1 and no image part.
            case R.id.imgCancelSelectedImage:
                hasImage = false;
                imagePath = "";
                imageRemoved = 1 ;
                imageLayout.setVisibility(View.GONE);
                mainImage.setImageBitmap(null);
                break;
            case R.id.txtImageSelected:

                // From Android M on, camera and storage permissions are requested at runtime
                // through TedPermission, and the picker opens from permissionListener. On older
                // versions, the install-time grant lets the picker open directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    TedPermission.with(this)
                            .setPermissionListener(permissionListener)
                            .setRationaleTitle(Appconstant.localLanguageList.get(815, ""))
                            .setRationaleMessage(Appconstant.localLanguageList.get(816, ""))
                            .setDeniedTitle(Appconstant.localLanguageList.get(817, ""))
                            .setDeniedMessage(Appconstant.localLanguageList.get(818, ""))
                            .setGotoSettingButtonText(Appconstant.localLanguageList.get(775, ""))
                            .setPermissions(android.Manifest.permission.CAMERA,
                                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    android.Manifest.permission.READ_EXTERNAL_STORAGE)
                            .check();
                }else{
                    openImagePicker();
                }
                break;

            // A newly picked local file takes precedence over the stored image of an edited post.
            // When neither exists, the tap does nothing.
            case R.id.relativeImageView:
                if (!imagePath.equalsIgnoreCase("")){
                    Utils.OpenLocalImageIndeafutVieer(this,imagePath);
                }else if (feedDetail!=null){
                    DataLocalForImageShare dataLocalForImageShare = new DataLocalForImageShare(feedDetail.getImg_url(),feedDetail.getTitle(),feedDetail.getPostUserName());
                    Intent intent = new Intent(this,ActivityImgViewer.class);
                    intent.putExtra("model",dataLocalForImageShare);
                    startActivity(intent);
                }

                break;

        }
    }


    /**
     * msgcode 0 is handed to the no-internet snackbar, so its action arrives at
     * SnakeBarClickAction case 0 and tries the submit again.
     */
    private void trySubmit() {
        int msgcode = 0;
        if (Utils.isNetworkAvailable(this)) {
            sendModulePost();

        } else {
            Utils.ShowInfiniteSnakeBarForNoInternet(this, msgcode, snackListener);
        }

    }

    /**
     * The header value is built from userId, accessToken, moduleCatModuleId and langCode joined in
     * that order. For example, user "12", token "ab", id 7 and "en" give "12ab7en", which is
     * passed to Utils.calculateHeader.
     */
    private void fetchModuleHint() {
        hintCall = APIclient.getClient().create(QuasabexAPI.class).GetModuleHint(
                Utils.calculateHeader(userId + accessToken + moduleCatModuleId + langCode),
                userId,
                accessToken,
                langCode,
                moduleCatModuleId

        );
        hintCall.enqueue(new Callback<ModuleHintModel>() {
            @Override
            public void onResponse(Call<ModuleHintModel> call, Response<ModuleHintModel> response) {
                // The loader is hidden before the body is inspected, so every branch below leaves
                // it hidden.
                loaderView.setVisibility(View.GONE);
                try {

                    if (response.isSuccessful()) {
                        if (response.body().getMsgcode() == 1) {
                            // success
                            if (response.body().getModuleHintList().size() > 0) {
                                // Reads hint entries by position: 0 title, 1 text one, 2 text two,
                                // 3 URL, 4 image label. A nonempty list with fewer than five
                                // entries throws an index exception, which the catch below turns
                                // into error type 2.
                                titleEdit.setHint(response.body().getModuleHintList().get(0).getHintText().trim());
                                textOneEdit.setHint(response.body().getModuleHintList().get(1).getHintText().trim());
                                textTwoEdit.setHint(response.body().getModuleHintList().get(2).getHintText().trim());
                                urlEdit.setHint(response.body().getModuleHintList().get(3).getHintText().trim());
                                imageSelectedLabel.setText(response.body().getModuleHintList().get(4).getHintText().trim());
                            } else {
                                showError(3, response.body().getMessage());
                            }
                        } else if (response.body().getMsgcode() == 0) {
                            // no data found
                            showError(3, response.body().getMessage());

                        } else if (response.body().getMsgcode() == 99) {
                            // Code 99 hands the logout to Utils.UserPrefLogout using the
                            // application context.
                            Utils.UserPrefLogout(getApplicationContext());

                        } else if (response.body().getMsgcode() == 100) {
                            // Code 100 shows the server message, clears every stored preference
                            // and finishes. It then starts the splash screen in a new task that
                            // replaces the current back stack.
                            Utils.showToastShort(response.body().getMessage(), ActivityAddModulePostView17.this);
                            prefs.edit().clear().apply();
                            finish();
                            Intent i = new Intent(ActivityAddModulePostView17.this, SplashScreenActivity.class);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(i);


                        }

                    } else {
                        showError(2, "");
                    }
                } catch (Exception e) {
                    // Any exception here, including a null body, shows the generic error panel.
                    showError(2, "");
                    e.printStackTrace();
                }


            }

            @Override
            public void onFailure(Call<ModuleHintModel> call, Throwable t) {
                // Cancelled calls are ignored entirely, so the loader and error panel stay as they
                // were.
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


    /**
     * Validates the form, shows a progress dialog, and sends every value as its own multipart
     * part. The callbacks hide the dialog, and on success the activity returns RESULT_OK.
     */
    private void sendModulePost() {
        MultipartBody.Part filePart = null;

        titleText = titleEdit.getText().toString().trim();
        textOneText = textOneEdit.getText().toString().trim();
        textTwoText = textTwoEdit.getText().toString().trim();
        urlText = urlEdit.getText().toString().trim();


        // Title and text one are required, and whitespace-only input counts as empty after trim.
        // Text two and the URL may be empty and are then sent as empty strings.
        if (titleText.isEmpty()) {
            //alert here
            Utils.showToastShort("enter text", this);
            return;

        } else if (textOneText.isEmpty()) {
            //alert here
            Utils.showToastShort("enter text", this);
            return;

        }


        // The progress dialog shown here is hidden first thing in both callbacks.
        Utils.hideKeyboard(this);
        Utils.ShowProgressDialog(this, Appconstant.localLanguageList.get(950, ""));
        // An image part, named img_url and carrying the file's name, is attached only for a newly
        // accepted pick. Without one, filePart stays null.
        if (hasImage) {
            File file = new File(imagePath);
            RequestBody reqFile = RequestBody.create(MediaType.parse("image/*"), file);
            filePart = MultipartBody.Part.createFormData("img_url", file.getName(), reqFile);
        }


        // Every plain value travels as a separate multipart text part, with numbers converted with
        // String.valueOf.
        RequestBody userIdBody = RequestBody.create(MediaType.parse("multipart/form-data"), userId);
        RequestBody accessTokenBody = RequestBody.create(MediaType.parse("multipart/form-data"), accessToken);
        RequestBody languageCodeBody = RequestBody.create(MediaType.parse("multipart/form-data"), langCode);
        RequestBody moduleIdBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(moduleId));
        RequestBody screenDesignViewIdBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(screenDesignViewId));
        RequestBody moduleDesignBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(moduleDesignId));
        RequestBody moduleCatModuleIdBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(moduleCatModuleId));
        RequestBody titleBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(titleText));
        RequestBody coverTextBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(textOneText));
        RequestBody postTextBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(textTwoText));
        RequestBody urlBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(urlText));
        // The latitude part is sent as an empty string.
        RequestBody latitudeBody = RequestBody.create(MediaType.parse("multipart/form-data"), "");
        RequestBody postFlagBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(postFlag));
        RequestBody sendNotifyBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(sendNotifyFlag));
        RequestBody imageRemovedBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(imageRemoved));
        RequestBody imageChangedBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(imageChanged));
        RequestBody dataIdBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(dataId));


        //for portfolio
        RequestBody groupIdBody = null;
        RequestBody portfolioBody = null;


        // Portfolio posts send groupId in the portfolio part and "0" as the group. With groupId
        // 15, a group post sends group "15" and portfolio "0", and a portfolio post sends
        // portfolio "15" and group "0".
        if (isGroupPortfolio == 0) {
            groupIdBody = RequestBody.create(MediaType.parse("multipart/form-data"),String.valueOf(groupId));
            portfolioBody = RequestBody.create(MediaType.parse("multipart/form-data"), "0");
        } else {
            portfolioBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(groupId));
            groupIdBody = RequestBody.create(MediaType.parse("multipart/form-data"), "0");
        }


        // The header input joins userId, accessToken, dataId, langCode, moduleDesignId and
        // postFlag, so a new post contributes "0" for dataId. The arguments are positional and
        // must match the order of the API method's parameters; the two null arguments fill slots
        // that this screen does not send.
        saveCall = APIclient.getClient().create(QuasabexAPI.class).SendModulePostDesignThree(
                Utils.calculateHeader(userId + accessToken + dataId + langCode + moduleDesignId + postFlag),
                userIdBody,
                accessTokenBody,
                languageCodeBody,
                groupIdBody,
                moduleIdBody,
                screenDesignViewIdBody,
                moduleDesignBody,
                moduleCatModuleIdBody,
                titleBody,
                coverTextBody,
                postTextBody,
                latitudeBody,
                urlBody,
                null,
                postFlagBody,
                sendNotifyBody,
                imageRemovedBody,
                imageChangedBody,
                filePart,
                null,
                dataIdBody,
                portfolioBody


        );

        saveCall.enqueue(new Callback<SaveHashModel>() {
            @Override
            public void onResponse(Call<SaveHashModel> call, Response<SaveHashModel> response) {
                Utils.HideProgressDialog();
                try {
                    if (response.isSuccessful()) {
                        // On success, the server message is shown and RESULT_OK is returned to the
                        // calling activity before this screen closes.
                        if (response.body().getMsgcode() == 1) {
                            // success
                            Utils.showToastShort("" + response.body().getMessage(), ActivityAddModulePostView17.this);
                            Intent returnIntent = new Intent();
                            setResult(RESULT_OK, returnIntent);
                            finish();

                        } else if (response.body().getMsgcode() == 0) {
                            // Code 0 shows the server's message and keeps the screen open with the
                            // input intact.
                            Utils.showToastShort("" + response.body().getMessage(), ActivityAddModulePostView17.this);

                        } else if (response.body().getMsgcode() == 99) {
                            Utils.UserPrefLogout(getApplicationContext());

                        } else if (response.body().getMsgcode() == 100) {
                            Utils.showToastShort(response.body().getMessage(), ActivityAddModulePostView17.this);
                            prefs.edit().clear().apply();
                            finish();
                            Intent i = new Intent(ActivityAddModulePostView17.this, SplashScreenActivity.class);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(i);


                        }

                    } else {
                        // A non-2xx response shows a snackbar with code 1, whose action resubmits
                        // through SnakeBarClickAction.
                        Utils.ShowLongSnakeBarForServerError(ActivityAddModulePostView17.this, 1, snackListener);
                    }
                } catch (Exception e) {
                    // Exceptions while handling the response are only printed; the progress dialog
                    // was already hidden above.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<SaveHashModel> call, Throwable t) {
                // The dialog is hidden even for a cancelled call, before the cancel check.
                Utils.HideProgressDialog();
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    Utils.ShowLongSnakeBarForServerError(ActivityAddModulePostView17.this, 1, snackListener);
                }
            }
        });

    }


    /**
     * Hides the keyboard and closes without asking, so any unsent input is discarded.
     */
    @Override
    public void onBackPressed() {
        Utils.hideKeyboard(this);
        finish();
    }

    /**
     * Both snackbar codes (0 for no internet, 1 for server error) run the whole submit again,
     * including validation.
     */
    @Override
    public void SnakeBarClickAction(int msgcode) {
        switch (msgcode) {
            case 0:
                trySubmit();
                break;
            case 1:
                trySubmit();
                break;


        }

    }


    /**
     * Handles only successful results from the picker's request code. Only the first returned path
     * is used, and it is first replaced by the compressed copy that FilePickUtils returns.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == imageRequestCode) {
            ArrayList<String> list = Matisse.obtainPathResult(data);
            if (list.size() > 0) {
                String compressimagePath = FilePickUtils.compressMultipleSelectedImage(list.get(0), this);
                if (!compressimagePath.equalsIgnoreCase("")) {
                    File imageFile = new File(compressimagePath);
                    if (imageFile.exists()) {
                        try {
                            long length = imageFile.length() / 1024; // Size in KB
                            // The second division gives whole megabytes, truncated. For example,
                            // 5,767,168 bytes is 5632 KB and then 5, and 5.9 MB also counts as 5,
                            // so MAX_IMAGE_SIZE is compared in whole megabytes.
                            length = length / 1024;
                            // An oversized image is rejected and returns before the preview is
                            // shown. The earlier image and the layout stay as they were.
                            if (length > Appconstant.MAX_IMAGE_SIZE) {
                                Utils.showToastShort(Appconstant.localLanguageList.get(940, ""), this);
                                return;
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // An accepted file becomes the image to upload, and any earlier removal
                        // mark is reset because the new image replaces it.
                        hasImage = true;
                        imagePath = imageFile.getPath();
                        imageRemoved = 0;

                        // The file is turned into a URI string through Utils.getUriFromFile before
                        // Glide loads it into the preview.
                        String mPath = Utils.getUriFromFile(this, imageFile).toString();
                        imageLayout.setVisibility(View.VISIBLE);
                        GlideApp.with(this)
                                .load(mPath)
                                .placeholder(R.drawable.img_default_post)
                                .error(R.drawable.img_default_post)
                                .fallback(R.drawable.img_default_post)
                                .into(mainImage);
                    } else {
                        // When the compressed file does not exist, any earlier pick is dropped, so
                        // no image part is sent.
                        imagePath = "";
                        hasImage = false;
                    }


                }
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Plays the matching exit animation to the one set in onCreate.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);

    }


    /**
     * Opens the picker for a single image, with camera capture stored through the app's file
     * provider authority and a portrait-locked picker. The result returns under imageRequestCode
     * to onActivityResult.
     */
    private void openImagePicker() {
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(false)
                .capture(true)
                .captureStrategy(
                        new CaptureStrategy(false, "com.quasabex.startupWeb.provider"))
                .maxSelectable(1)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .theme(R.style.Matisse_Group)
                .imageEngine(new GlideEngine())
                .forResult(imageRequestCode);
    }


}
