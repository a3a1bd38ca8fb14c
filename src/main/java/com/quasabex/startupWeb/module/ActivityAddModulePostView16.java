/*
 * Lets the user create or edit a module post made of a title, a text, a URL, an optional image and
 * a send-notification choice. onCreate resets state, reads the stored credentials and the intent
 * extras, fills the form in edit mode, and calls loadContent, which fetches the field hints from
 * the server. Tapping the image label asks for permissions and then opens the Matisse picker;
 * onActivityResult compresses and size-checks the chosen file and records it in imagePath and
 * hasImage. The preview button goes through onSubmitClicked to submitModulePost, which sends
 * everything as one multipart request and finishes with RESULT_OK on success. On either call,
 * msgcode 99 goes to Utils.UserPrefLogout, and msgcode 100 clears the stored preferences and
 * restarts at the splash screen.
 */
package com.quasabex.startupWeb.module;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.net.Uri;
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

/**
 * Implements SnakeBarActionListner so that the retry action on its own snackbars comes back to
 * SnakeBarClickAction in this activity.
 */
public class ActivityAddModulePostView16 extends AppCompatActivity implements View.OnClickListener, SnakeBarActionListner {

    /**
     * These notification controls are hidden when isGroupPortfolio is 1, so in that case
     * notifyEnabled keeps its starting value of 0.
     */
    private RadioGroup sendNotificationGroup;
    private RadioButton yesRadioButton, noRadioButton;
    private TextView sendNotificationLabel;

    /**
     * Both calls are kept as fields. Their onFailure handlers skip all error UI when the call was
     * cancelled.
     */
    private Call<ModuleHintModel> hintCall;
    private Call<SaveHashModel> submitCall;

    private PermissionListener permissionListener;

    private View loaderView;
    private View errorView;
    private ImageView errorImage;
    private TextView errorHeadingText;
    private TextView errorDescriptionText;
    private TextView retryText;
    private SnakeBarActionListner snackBarListener;

    private ImageView closeImage;
    private TextView headerText;
    private Button previewButton;
    private NestedScrollView mainScroll;
    private RelativeLayout imageLayout;
    private ImageView cancelImageButton;
    private ImageView mainImage;
    private EditText titleInput;
    private EditText textInput;
    private EditText urlInput;
    private TextView imageSelectedText;

    private SharedPreferences sharedPrefs;
    private SqliteDB sqliteDatabase;
    /**
     * Read from shared preferences with the defaults "x", "x" and "en". All three go into the
     * request parameters and into the header token of both calls.
     */
    private String userId, accessToken, languageCode;

    private String moduleName;
    private String moduleDesignId;
    /**
     * Only "edit" makes onCreate read data_id and post_detail. Any other value leaves dataId at 0
     * and postDetail null.
     */
    private String postType; //add , edit
    /**
     * isGroupPortfolio 1 hides the notification controls and swaps which multipart part carries
     * groupId in submitModulePost.
     */
    private int moduleId, groupId, isGroupPortfolio, moduleCatModuleId, screenDesignViewId;
    /**
     * 0 means a new post. A non-zero value triggers prefilling from postDetail, and it is sent as
     * data_id and included in the submit header token.
     */
    private int dataId;
    /**
     * Non-null only in edit mode. The image click handler uses it to open the server image when no
     * local image has been picked.
     */
    private DataGroupModulePostDetails.FeedDetail postDetail;
    /**
     * Sent as extra_flag and appended to the submit header token. The shown code never changes it
     * from 0.
     */
    private int extraFlag;
    private int notifyEnabled; //1 for yes, 0 for no
    /**
     * Set to 1 by the cancel-image button and sent as remove_img.
     */
    private int imageCancelled; //1 for yes, 0 for no
    private int extraCount;

    /**
     * Filled from the inputs, trimmed, each time submitModulePost runs, so they always reflect the
     * last submit attempt.
     */
    private String titleText, textValue, urlValue, imagePath;
    /**
     * True only after a picked file exists and passes the size limit. It decides whether the
     * img_url file part is attached.
     */
    private Boolean hasImage;
    /**
     * Used by openImagePicker as the request code and checked in onActivityResult, so both places
     * see the same value.
     */
    private int pickImageRequestCode;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Entrance animation. onPause applies the matching exit pair.
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        sqliteDatabase = SqliteDB.getInstance(this);
        // Fills the shared localized-string map from SQLite only when it is empty, with column 0
        // as the int key and column 1 as the text. A failed read is only printed, and every later
        // lookup falls back to "" through its default.
        if (Appconstant.localLanguageList.size() <= 0) {
            Appconstant.localLanguageList.clear();
            try {
                Cursor cursor_all = sqliteDatabase.ShowTableLngStrList();
                if (cursor_all.getCount() > 0) {
                    cursor_all.moveToFirst();
                    while (!cursor_all.isAfterLast()) {
                        Appconstant.localLanguageList.put(cursor_all.getInt(0), cursor_all.getString(1));
                        cursor_all.moveToNext();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        pickImageRequestCode = 1453;
        // Every field is reset here before the extras are read, so a missing extra leaves a known
        // default instead of a value from an earlier instance.
        dataId = 0;
        moduleId = 0;
        groupId = 0;
        moduleCatModuleId = 0;
        screenDesignViewId = 0;
        postDetail = null;
        extraFlag = 0;
        notifyEnabled = 0;

        userId = "";
        accessToken = "";
        languageCode = "";
        moduleName = "";
        moduleDesignId = "";
        postType = "";
        titleText = "";
        textValue = "";
        urlValue = "";
        imagePath = "";
        hasImage = false;
        imageCancelled = 0;
        isGroupPortfolio = 0;
        extraCount = 0;

        snackBarListener = this;
        setContentView(R.layout.activity_add_module_post_view_16);

        // Missing credentials fall back to "x", so the requests still go out with that placeholder
        // rather than failing locally.
        sharedPrefs = getApplicationContext().getSharedPreferences("startweb_local_pref", Context.MODE_PRIVATE);
        userId = sharedPrefs.getString("extra_user_id", "x");
        accessToken = sharedPrefs.getString("extra_access_token", "x");
        languageCode = sharedPrefs.getString("extra_current_lngcode", "en");

        Bundle bundle = getIntent().getExtras();
        // With no extras the activity calls finish(). That only schedules the close, so the rest
        // of onCreate still runs with the default values.
        if (bundle != null) {
            isGroupPortfolio = bundle.getInt("is_group_portfolio");
            moduleName = bundle.getString("module_name");
            moduleId = bundle.getInt("module_id");
            groupId = bundle.getInt("group_id");
            moduleCatModuleId = bundle.getInt("module_cat_module_id");
            screenDesignViewId = bundle.getInt("screen_design_view_id");
            moduleDesignId = bundle.getString("module_design_id");
            postType = bundle.getString("post_type");
            // postType comes straight from the bundle and must be non-null here. Only the edit
            // branch reads the post id and the serialized post detail.
            if (postType.equalsIgnoreCase("edit")) {
                dataId = bundle.getInt("data_id");
                postDetail = (DataGroupModulePostDetails.FeedDetail) bundle.getSerializable("post_detail_model");
            }
        } else {
            finish();
        }

        sendNotificationGroup = findViewById(R.id.radioGroupSendNotification);
        sendNotificationLabel = findViewById(R.id.txtSendNotification);

        yesRadioButton = findViewById(R.id.radioYes);
        noRadioButton = findViewById(R.id.radioNo);

        loaderView = findViewById(R.id.relative_loader);
        errorView = findViewById(R.id.relative_error);
        errorImage = findViewById(R.id.imgErrorImage);
        errorHeadingText = findViewById(R.id.txtHeadetText);
        errorDescriptionText = findViewById(R.id.txtDesc);
        retryText = findViewById(R.id.txtTapToRetry);
        closeImage = findViewById(R.id.imgclose);
        headerText = findViewById(R.id.txtHeader);
        previewButton = findViewById(R.id.btnPreview);
        mainScroll = findViewById(R.id.nestedMainScroll);
        imageLayout = findViewById(R.id.relativeImageView);
        cancelImageButton = findViewById(R.id.imgCancelSelectedImage);
        mainImage = findViewById(R.id.imgMainImage);
        titleInput = findViewById(R.id.edt1);
        textInput = findViewById(R.id.edt2);
        urlInput = findViewById(R.id.edt3);
        imageSelectedText = findViewById(R.id.txtImageSelected);

        // Lets the multi-line text field scroll inside the outer scroll view
        textInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.edt2) {
                    // While the finger is on the multi-line field, the parent is asked not to
                    // steal the gesture, and this is released on ACTION_UP. Returning false lets
                    // the EditText still handle the event itself.
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });

        // Portfolio posts offer no notification option, so both the label and the radio group are
        // removed from the layout.
        if (isGroupPortfolio == 1){
            sendNotificationLabel.setVisibility(View.GONE);
            sendNotificationGroup.setVisibility(View.GONE);
        }

        // Labels come from the localized map by id, and a missing id shows an empty string.
        previewButton.setText(Appconstant.localLanguageList.get(1026, ""));
        sendNotificationLabel.setText(Appconstant.localLanguageList.get(1027, ""));
        yesRadioButton.setText(Appconstant.localLanguageList.get(1028, ""));
        noRadioButton.setText(Appconstant.localLanguageList.get(1029, ""));

        headerText.setText(moduleName);

        // Keeps notifyEnabled in step with the radio buttons. Yes gives 1 and no gives 0, which is
        // the value sent as send_notification.
        sendNotificationGroup.setOnCheckedChangeListener(
                new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        switch (checkedId) {
                            case R.id.radioYes:
                                notifyEnabled = 1;
                                break;
                            case R.id.radioNo:
                                notifyEnabled = 0;
                                break;
                        }
                    }
                }
        );

        // Starts the asynchronous hint fetch. The loader stays visible until its callback runs.
        loadContent();

        // All these views share onClick, which tells them apart by view id.
        closeImage.setOnClickListener(this);
        previewButton.setOnClickListener(this);
        imageSelectedText.setOnClickListener(this);
        imageLayout.setOnClickListener(this);
        errorView.setOnClickListener(this);
        cancelImageButton.setOnClickListener(this);

        // Only reached in edit mode, since dataId is set only there. The server image is shown
        // through Glide with the default drawable for placeholder, error and null URL. imagePath
        // stays "", so tapping the preview opens the remote viewer.
        if (dataId != 0){
            titleInput.setText(postDetail.getTitle().trim());
            textInput.setText(postDetail.getText_one().trim());
            urlInput.setText(postDetail.getUrl().trim());
            if (!postDetail.getImg_url().isEmpty()){
                imageLayout.setVisibility(View.VISIBLE);

                GlideApp.with(this)
                        .load(postDetail.getImg_url())
                        .placeholder(R.drawable.img_default_post)
                        .error(R.drawable.img_default_post)
                        .fallback(R.drawable.img_default_post)
                        .into(mainImage);
            }
        }

        // Moves each cursor to the end of any prefilled text. For an empty field this is position
        // 0.
        titleInput.setSelection(titleInput.getText().length());
        textInput.setSelection(textInput.getText().length());
        urlInput.setSelection(urlInput.getText().length());

        // On grant, the picker opens after a 300 ms delay on the UI thread. A denial does nothing,
        // so the user simply stays on the form.
        permissionListener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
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
     * Offline shows the error view of type 1. Tapping that view calls loadContent again, which
     * hides it and retries the fetch.
     */
    private void loadContent() {
        if (Utils.isNetworkAvailable(this)) {
            hideErrorView();
            loaderView.setVisibility(View.VISIBLE);
            fetchModuleHint();
        } else {
            showErrorState(1,"");
        }
    }

    /**
     * Type 1 means no connection and type 2 means a generic failure, both with fixed localized
     * texts. Type 3 hides the heading and shows the server's errorMsg with the not-found image.
     * Other values only show the view with its current contents.
     */
    private void showErrorState(int type, String errorMsg) {
        retryText.setText(Appconstant.localLanguageList.get(197, ""));
        if (type == 1) {
            errorHeadingText.setText(Appconstant.localLanguageList.get(191, ""));
            errorDescriptionText.setText(Appconstant.localLanguageList.get(192, ""));
            errorImage.setImageResource(R.drawable.img_app_no_internet_conncted);
        } else if (type == 2) {
            errorHeadingText.setText(Appconstant.localLanguageList.get(193, ""));
            errorDescriptionText.setText(Appconstant.localLanguageList.get(194, ""));
            errorImage.setImageResource(R.drawable.img_app_something_went_wrong);
        } else if (type == 3) {
            errorHeadingText.setVisibility(View.GONE);
            errorDescriptionText.setText(errorMsg);
            errorImage.setImageResource(R.drawable.img_no_found_common_all);
        }
        errorView.setVisibility(View.VISIBLE);
    }

    private void hideErrorView() {
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgclose:
                onBackPressed();
                break;
            case R.id.imgInfo:
                Utils.DialogForGuide(this, R.drawable.img_quasabex_logo_color_small, Appconstant.localLanguageList.get(320, ""), Appconstant.localLanguageList.get(321, ""), Appconstant.localLanguageList.get(322, ""));
                break;
            case R.id.btnPreview:
                onSubmitClicked();
                break;
            case R.id.relative_error:
                loadContent();
                break;

            case R.id.txtImageSelected:
                // From API 23, TedPermission requests camera and storage permissions at runtime
                // and opens the picker through permissionListener. Older versions open the picker
                // directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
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
                    openImagePicker();
                }
                break;

            case R.id.relativeImageView:
                // A locally picked image is shown from its file path. Otherwise, in edit mode, the
                // server image is passed with the post title and the poster's name to
                // ActivityImgViewer. With neither, the tap does nothing.
                if (!imagePath.equalsIgnoreCase("")){
                    Utils.OpenLocalImageIndeafutVieer(this, imagePath);
                } else {
                    if (postDetail != null){
                        DataLocalForImageShare imageShare = new DataLocalForImageShare(postDetail.getImg_url(), postDetail.getTitle(), postDetail.getPostUserName());
                        Intent intent = new Intent(this, ActivityImgViewer.class);
                        intent.putExtra("model", imageShare);
                        startActivity(intent);
                    }
                }
                break;

            case R.id.imgCancelSelectedImage:
                // Clears the local selection and marks the image for removal, so the next submit
                // sends remove_img as 1 and no file part.
                hasImage = false;
                imagePath = "";
                imageCancelled = 1;
                imageLayout.setVisibility(View.GONE);
                mainImage.setImageBitmap(null);
                break;
        }
    }

    /**
     * Offline shows a persistent snackbar with action 0. Its action calls SnakeBarClickAction,
     * which comes back here to retry.
     */
    private void onSubmitClicked() {
        if (Utils.isNetworkAvailable(this)) {
            submitModulePost();
        } else {
            Utils.ShowInfiniteSnakeBarForNoInternet(this, 0, snackBarListener);
        }
    }

    private void fetchModuleHint() {
        // The header is computed from the plain concatenation of these values. For example, user
        // "12", token "ab", category module 5 and language "en" give "12ab5en" before
        // Utils.calculateHeader.
        String token = userId + accessToken + moduleCatModuleId + languageCode;
        hintCall = APIclient.getClient().create(QuasabexAPI.class).GetModuleHint(Utils.calculateHeader(token), userId, accessToken, languageCode, moduleCatModuleId);
        hintCall.enqueue(new Callback<ModuleHintModel>() {
            @Override
            public void onResponse(Call<ModuleHintModel> call, Response<ModuleHintModel> response) {
                // The loader is hidden on every response before parsing, so it cannot stay on
                // screen after a reply.
                loaderView.setVisibility(View.GONE);
                try {
                    if (response.isSuccessful()) {
                        if (response.body().getMsgcode() == 1) {
                            // Hint entries 0 to 3 map to title, text, URL and image label in that
                            // order. A list with fewer than four entries, or a null body, throws
                            // and lands in the catch, which shows error type 2.
                            if (response.body().getModuleHintList().size() > 0) {
                                titleInput.setHint(response.body().getModuleHintList().get(0).getHintText().trim());
                                textInput.setHint(response.body().getModuleHintList().get(1).getHintText().trim());
                                urlInput.setHint(response.body().getModuleHintList().get(2).getHintText().trim());
                                imageSelectedText.setText(response.body().getModuleHintList().get(3).getHintText().trim());
                            } else {
                                showErrorState(3, response.body().getMessage());
                            }
                        } else if (response.body().getMsgcode() == 0) {
                            // msgcode 0 shows the server's own message in the error view.
                            showErrorState(3, response.body().getMessage());
                        } else if (response.body().getMsgcode() == 99) {
                            Utils.UserPrefLogout(getApplicationContext());
                        } else if (response.body().getMsgcode() == 100) {
                            Utils.showToastShort(response.body().getMessage(), ActivityAddModulePostView16.this);
                            // Clears all stored preferences, then restarts at the splash screen.
                            // CLEAR_TASK together with NEW_TASK removes every activity of the old
                            // task, so back cannot return here.
                            sharedPrefs.edit().clear().apply();
                            finish();
                            Intent intent = new Intent(ActivityAddModulePostView16.this, SplashScreenActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    } else {
                        showErrorState(2,"");
                    }
                } catch (Exception e) {
                    showErrorState(2,"");
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ModuleHintModel> call, Throwable t) {
                // A cancelled call leaves the screen as it is. Any other failure shows error type
                // 2 and hides the loader.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    showErrorState(2,"");
                    if (loaderView != null) {
                        loaderView.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    private void submitModulePost() {
        titleText = titleInput.getText().toString().trim();
        textValue = textInput.getText().toString().trim();
        urlValue = urlInput.getText().toString().trim();

        // Title and text are both required. An empty value after trimming stops the submit with a
        // toast before any request is built. The URL may be empty.
        if (titleText.isEmpty()){
            Utils.showToastShort("enter text" , this);
        } else if (textValue.isEmpty()){
            Utils.showToastShort("enter text" , this);
        } else {
            Utils.hideKeyboard(this);
            // The progress dialog opened here is closed in both callbacks.
            Utils.ShowProgressDialog(this, Appconstant.localLanguageList.get(950, ""));

            MultipartBody.Part fileToUpload = null;
            // The image goes in the img_url part with its file name, and only when hasImage is
            // true. Otherwise null is passed in its place.
            if (hasImage) {
                File file = new File(imagePath);
                RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
                fileToUpload = MultipartBody.Part.createFormData("img_url", file.getName(), requestFile);
            }

            // Each field is sent as its own text part. text_two and text_three are always empty
            // strings here.
            RequestBody id = RequestBody.create(MediaType.parse("multipart/form-data"), userId);
            RequestBody access_token = RequestBody.create(MediaType.parse("multipart/form-data"), accessToken);
            RequestBody current_lngcode = RequestBody.create(MediaType.parse("multipart/form-data"), languageCode);
            RequestBody module_id = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(moduleId));
            RequestBody screen_design_view_id = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(screenDesignViewId));
            RequestBody module_design_id = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(moduleDesignId));
            RequestBody catmodule_id = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(moduleCatModuleId));
            RequestBody title = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(titleText));
            RequestBody text_one = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(textValue));
            RequestBody url = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(urlValue));
            RequestBody text_two = RequestBody.create(MediaType.parse("multipart/form-data"), "");
            RequestBody text_three = RequestBody.create(MediaType.parse("multipart/form-data"), "");
            RequestBody extra_flag = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(extraFlag));
            RequestBody send_notification = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(notifyEnabled));
            RequestBody remove_img = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(imageCancelled));
            RequestBody extra_count = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(extraCount));
            RequestBody data_id = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(dataId));
            RequestBody group_id;
            RequestBody is_group_portfolio;
            // The target id travels in one of two parts. With groupId 42 and a normal group,
            // group_id is "42" and is_group_portfolio is "0". For a portfolio, is_group_portfolio
            // is "42" and group_id is "0".
            if (isGroupPortfolio == 0){
                group_id = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(groupId));
                is_group_portfolio = RequestBody.create(MediaType.parse("multipart/form-data"), "0");
            } else {
                is_group_portfolio = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(groupId));
                group_id = RequestBody.create(MediaType.parse("multipart/form-data"), "0");
            }

            // This token uses a different set of fields from the hint call. For example, a new
            // post with user "12", token "ab", language "en", design "7" and extraFlag 0 gives
            // "12ab0en70".
            String token = userId + accessToken + dataId + languageCode + moduleDesignId + extraFlag;
            submitCall = APIclient.getClient().create(QuasabexAPI.class).SendModulePostDesignThree(
                    Utils.calculateHeader(token), id, access_token, current_lngcode, group_id, module_id,
                    screen_design_view_id, module_design_id, catmodule_id, title, text_one, text_two, text_three,
                    url, null, extra_flag, send_notification, remove_img, extra_count, fileToUpload,
                    null, data_id, is_group_portfolio);
            submitCall.enqueue(new Callback<SaveHashModel>() {
                @Override
                public void onResponse(Call<SaveHashModel> call, Response<SaveHashModel> response) {
                    Utils.HideProgressDialog();
                    try {
                        if (response.isSuccessful()) {
                            // On success the activity shows the server message, returns RESULT_OK
                            // to the activity that launched it, and closes.
                            if (response.body().getMsgcode() == 1) {
                                Utils.showToastShort(response.body().getMessage() + "", ActivityAddModulePostView16.this);
                                Intent intent = new Intent();
                                setResult(Activity.RESULT_OK, intent);
                                finish();
                            } else if (response.body().getMsgcode() == 0) {
                                // msgcode 0 keeps the form open with the server's message, so the
                                // user can edit and resubmit.
                                Utils.showToastShort(response.body().getMessage() + "", ActivityAddModulePostView16.this);
                            } else if (response.body().getMsgcode() == 99) {
                                Utils.UserPrefLogout(getApplicationContext());
                            } else if (response.body().getMsgcode() == 100) {
                                Utils.showToastShort(response.body().getMessage(), ActivityAddModulePostView16.this);
                                sharedPrefs.edit().clear().apply();
                                finish();
                                Intent intent = new Intent(ActivityAddModulePostView16.this, SplashScreenActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        } else {
                            // A non-2xx reply shows a snackbar with action 1. Its retry resubmits
                            // the current form through SnakeBarClickAction.
                            Utils.ShowLongSnakeBarForServerError(ActivityAddModulePostView16.this, 1, snackBarListener);
                        }
                    } catch (Exception e) {
                        // The dialog is already hidden before parsing, so a parse failure only
                        // prints and leaves the form open.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<SaveHashModel> call, Throwable t) {
                    // The dialog is closed even for a cancelled call. Only non-cancelled failures
                    // show the retry snackbar.
                    Utils.HideProgressDialog();
                    if (!call.isCanceled()) {
                        t.printStackTrace();
                        Utils.ShowLongSnakeBarForServerError(ActivityAddModulePostView16.this, 1, snackBarListener);
                    }
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // Hides the keyboard before closing, so it does not stay up over the previous screen.
        Utils.hideKeyboard(ActivityAddModulePostView16.this);
        ActivityAddModulePostView16.this.finish();
    }

    @Override
    public void SnakeBarClickAction(int action) {
        // Action 0 (offline) and action 1 (server error) both retry the submit. Any other action
        // value is ignored.
        switch (action) {
            case 0:
            case 1:
                onSubmitClicked();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores results from other requests and cancelled picks, which keeps any earlier
        // selection.
        if (resultCode == RESULT_OK && requestCode == pickImageRequestCode) {

            List<String> paths = Matisse.obtainPathResult(data);
            // maxSelectable is 1, so only the first returned path is used.
            if (paths.size() > 0) {
                String path = paths.get(0);
                String mOriginalImagePath;
                // Works on the compressed copy. An empty result leaves the earlier selection
                // untouched.
                mOriginalImagePath = FilePickUtils.compressMultipleSelectedImage(path, this);

                if (!mOriginalImagePath.equalsIgnoreCase("")) {
                    File file = new File(mOriginalImagePath);
                    if (file.exists()) {
                        hasImage = true;
                        imagePath = file.getPath();
                        try {
                            // Integer division truncates twice. For example, 5,242,879 bytes gives
                            // 5119 KB and then 4 MB, so the limit compares whole megabytes only.
                            long fileSizeInBytes = file.length();
                            long fileSizeInKB = fileSizeInBytes / 1024;
                            long fileSizeInMB = fileSizeInKB / 1024;
                            if (fileSizeInMB > Appconstant.MAX_IMAGE_SIZE) {
                                hasImage = false;
                                imagePath = "";
                                Utils.showToastShort(Appconstant.localLanguageList.get(940, ""), ActivityAddModulePostView16.this);
                                // Returning here skips the preview update after clearing the
                                // selection.
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Glide loads the image through a Uri built by Utils from the file, rather
                        // than from the raw path.
                        Uri imgUri = Utils.getUriFromFile(this, file);
                        String strImageURL = imgUri.toString();
                        imageLayout.setVisibility(View.VISIBLE);
                        GlideApp.with(this)
                                .load(strImageURL)
                                .placeholder(R.drawable.img_default_post)
                                .error(R.drawable.img_default_post)
                                .fallback(R.drawable.img_default_post)
                                .into(mainImage);
                    } else {
                        // If the compressed file is missing, the selection is cleared so that no
                        // file part is attached.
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
        // Plays the exit animation, the counterpart of the one set in onCreate.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    /**
     * Single-image Matisse picker with camera capture through the app's file provider authority,
     * locked to portrait and using Glide thumbnails. The result comes back to onActivityResult
     * with pickImageRequestCode.
     */
    private void openImagePicker() {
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
                .forResult(pickImageRequestCode);
    }
}
