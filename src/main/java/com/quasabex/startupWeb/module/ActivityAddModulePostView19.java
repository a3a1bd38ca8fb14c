/*
 * Runs one screen that creates or edits a module post made of a description field and at most one
 * image, then uploads it as a multipart request. onCreate fills the shared localized-string cache
 * from SQLite if it is empty, reads session values from shared preferences and the module
 * identifiers from intent extras, and then calls loadData. loadData fetches hint texts from the
 * server and puts them into the description and image-label views. Picking an image goes through a
 * runtime permission check (API 23 and up), the Matisse picker, and compression plus a size check
 * in onActivityResult, which set imagePath and hasImage. The preview button calls submitPost,
 * whose result either returns RESULT_OK and closes the screen or ends the session.
 */
package com.quasabex.startupWeb.module;

import android.Manifest;
import android.app.Activity;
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

//Add Module Post View 19
public class ActivityAddModulePostView19 extends AppCompatActivity implements View.OnClickListener, SnakeBarActionListner {
    /**
     * Session values read in onCreate; they go into both request hashes and request bodies, with
     * "x" and "en" used when preferences hold nothing.
     */
    private String userId = "", accessToken = "", langCode = "";
    /**
     * moduleName becomes the header title; postType "edit" is the only value that makes onCreate
     * read data_id and the existing post model.
     */
    private String moduleName = "", moduleDesignId = "", postType = "";
    /**
     * dataId stays 0 for a new post; a non-zero value makes onCreate show the existing image.
     * isGroupPortfolio 1 hides the notification choice and makes submitPost send groupId in the
     * portfolio field instead of the group field.
     */
    private int dataId = 0, moduleId = 0, groupId = 0, isGroupPortfolio = 0;
    private int moduleCatModuleId = 0, screenDesignViewId = 0;
    /**
     * Set only for an edit; used for the pre-filled image and for opening the full-size viewer
     * when no local image has been picked.
     */
    private DataGroupModulePostDetails.FeedDetail feedDetail = null;
    /**
     * SQLite helper obtained through getInstance; onCreate uses it only to read the localized
     * string table.
     */
    private SqliteDB database;
    private SharedPreferences prefs;
    /**
     * Points at this activity, so snackbar actions come back through SnakeBarClickAction.
     */
    private SnakeBarActionListner snackBarListener;
    /**
     * Held in fields so each enqueued call can be referenced after it starts; both callbacks check
     * isCanceled before reporting failures.
     */
    private Call<ModuleHintModel> hintCall;
    private Call<SaveHashModel> saveCall;
    private PermissionListener permissionListener;
    /**
     * postFlag is sent and hashed as it is; notifyChoice is 1 for yes and 0 for no, set by the
     * radio listener, and starts at 0.
     */
    private int postFlag = 0, notifyChoice = 0;
    /**
     * imagePath and hasImage describe a newly picked, compressed local file and are set or cleared
     * together.
     */
    private String imagePath = "";
    private Boolean hasImage = false;
    /**
     * imageRemoved becomes 1 when the user cancels the shown image and is sent so the server can
     * tell the image was dropped; imageFlag is sent as the media choice value.
     */
    private int imageRemoved = 0, imageFlag = 0;
    /**
     * Request code passed to Matisse and matched in onActivityResult so only picker results are
     * handled there.
     */
    private int imagePickRequestCode = 1453;

    //view
    private RadioGroup sendNotificationGroup;
    private TextView sendNotificationText;
    private RadioButton yesRadio, noRadio;
    private View loaderView, errorView;
    private ImageView errorImage, closeImage, cancelImage, mainImage;
    private TextView errorHeaderText, errorDescText, errorRetryText, headerText, imageSelectedText;
    private Button previewButton;
    private NestedScrollView scrollView;
    private RelativeLayout imageLayout;
    private EditText descriptionInput;

    @Override
    public void onCreate(@Nullable Bundle onSavedInstanceState) {
        super.onCreate(onSavedInstanceState);
        //Animation
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);

        database = SqliteDB.getInstance(this);

        //Local Data Fetch from database
        if (Appconstant.localLanguageList.size() <= 0) {
            Appconstant.localLanguageList.clear();
            // Any database error is printed and swallowed, leaving the cache empty so every later
            // lookup falls back to its "" default.
            try {
                Cursor cur = database.ShowTableLngStrList();
                int iCount = cur.getCount();
                if (iCount > 0) {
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
        snackBarListener = this;

        // Layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.activity_add_module_post_view_19);
        prefs = getApplicationContext().getSharedPreferences("startweb_local_pref", (Context.MODE_PRIVATE));

        //Read All Session Data
        userId = prefs.getString("extra_user_id", "x");
        accessToken = prefs.getString("extra_access_token", "x");
        langCode = prefs.getString("extra_current_lngcode", "en");

        Bundle bundle = getIntent().getExtras();
        // Extras carry the module context; getInt returns 0 for any missing key, which submitPost
        // then sends as is.
        if (null != bundle) {
            isGroupPortfolio = bundle.getInt("is_group_portfolio");
            moduleName = bundle.getString("module_name");
            moduleId = bundle.getInt("module_id");
            groupId = bundle.getInt("group_id");
            moduleCatModuleId = bundle.getInt("module_cat_module_id");
            screenDesignViewId = bundle.getInt("screen_design_view_id");
            moduleDesignId = bundle.getString("module_design_id");
            postType = bundle.getString("post_type");

            // Only an edit supplies data_id and the serialized existing post; for a new post
            // dataId stays 0.
            if (postType.equalsIgnoreCase("edit")) {
                dataId = bundle.getInt("data_id");
                feedDetail = (DataGroupModulePostDetails.FeedDetail) bundle.getSerializable("post_detail_model");
            }
        } else {
            finish();
        }
        //initialize view
        sendNotificationGroup = findViewById(R.id.radioGroupSendNotification);
        sendNotificationText = findViewById(R.id.txtSendNotification);
        yesRadio = findViewById(R.id.radioYes);
        noRadio = findViewById(R.id.radioNo);

        loaderView = findViewById(R.id.relative_loader);
        errorView = findViewById(R.id.relative_error);
        errorImage = findViewById(R.id.imgErrorImage);
        errorHeaderText = findViewById(R.id.txtHeadetText);
        errorDescText = findViewById(R.id.txtDesc);
        errorRetryText = findViewById(R.id.txtTapToRetry);
        closeImage = findViewById(R.id.imgclose);
        headerText = findViewById(R.id.txtHeader);
        previewButton = findViewById(R.id.btnPreview);
        scrollView = findViewById(R.id.nestedMainScroll);
        imageLayout = findViewById(R.id.relativeImageView);
        cancelImage = findViewById(R.id.imgCancelSelectedImage);
        mainImage = findViewById(R.id.imgMainImage);
        descriptionInput = findViewById(R.id.edt1);
        imageSelectedText = findViewById(R.id.txtImageSelected);

        //hide and show send notification field
        if (isGroupPortfolio == 1) {
            sendNotificationText.setVisibility(View.GONE);
            sendNotificationGroup.setVisibility(View.GONE);
        }

        //Text
        previewButton.setText(Appconstant.localLanguageList.get(1026, ""));
        sendNotificationText.setText(Appconstant.localLanguageList.get(1027, ""));
        yesRadio.setText(Appconstant.localLanguageList.get(1028, ""));
        noRadio.setText(Appconstant.localLanguageList.get(1029, ""));
        headerText.setText(moduleName);
        //First Fetch
        loadData();
        //Radio listener
        sendNotificationGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radioYes:
                        notifyChoice = 1;
                        break;
                    case R.id.radioNo:
                        notifyChoice = 0;
                        break;
                }
            }
        });
        //click Listener
        closeImage.setOnClickListener(this);
        previewButton.setOnClickListener(this);
        imageSelectedText.setOnClickListener(this);
        imageLayout.setOnClickListener(this);
        errorView.setOnClickListener(this);
        cancelImage.setOnClickListener(this);

        //All Pre Filled
        if (dataId != 0) {
            if (!feedDetail.getImg_url().isEmpty()) {
                imageLayout.setVisibility(View.VISIBLE);
                GlideApp.with(this)
                        .load(feedDetail.getImg_url())
                        .placeholder(R.drawable.img_default_post)
                        .error(R.drawable.img_default_post)
                        .fallback(R.drawable.img_default_post)
                        .into(mainImage);
            }
        }
        //permission listener
        permissionListener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                new Handler().postDelayed(new Runnable() {
                    @Override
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

    //load data
    private void loadData() {
        // Offline shows error code 1 without a request; online hides any earlier error and shows
        // the loader until the hint callback hides it.
        if (Utils.isNetworkAvailable(this)) {
            hideError();
            loaderView.setVisibility(View.VISIBLE);
            fetchModuleHint();
        } else {
            showError(1, "");
        }
    }

    //show error message: 1 no internet, 2 something went wrong, 3 no result
    private void showError(int errorCode, String sMsg) {
        // Every error variant uses the same retry label; tapping the error view calls loadData
        // again through onClick.
        errorRetryText.setText(Appconstant.localLanguageList.get(197, ""));
        if (errorCode == 1) {
            errorHeaderText.setText(Appconstant.localLanguageList.get(191, ""));
            errorDescText.setText(Appconstant.localLanguageList.get(192, ""));
            errorImage.setImageResource(R.drawable.img_app_no_internet_conncted);
        } else if (errorCode == 2) {
            errorHeaderText.setText(Appconstant.localLanguageList.get(193, ""));
            errorDescText.setText(Appconstant.localLanguageList.get(194, ""));
            errorImage.setImageResource(R.drawable.img_app_something_went_wrong);
        } else if (errorCode == 3) {
            errorHeaderText.setVisibility(View.GONE);
            errorDescText.setText(sMsg);
            errorImage.setImageResource(R.drawable.img_no_found_common_all);
        }
        errorView.setVisibility(View.VISIBLE);
    }

    //hide error
    private void hideError() {
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        // One listener serves all clickable views; the view id picks the action.
        switch (view.getId()) {
            case R.id.imgclose:
                onBackPressed();
                break;
            case R.id.imgInfo:
                Utils.DialogForGuide(this, R.drawable.img_quasabex_logo_color_small, Appconstant.localLanguageList.get(320, ""),
                        Appconstant.localLanguageList.get(321, ""), Appconstant.localLanguageList.get(322, ""));
                break;
            // The whole error view acts as a retry button.
            case R.id.relative_error:
                loadData();
                break;
            case R.id.txtImageSelected:
                // Below API 23 permissions are granted at install, so the picker opens at once;
                // from 23 up, TedPermission asks for camera and storage access first and calls
                // permissionListener.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    TedPermission.with(this)
                            .setPermissionListener(permissionListener)
                            .setRationaleTitle(Appconstant.localLanguageList.get(815, ""))
                            .setRationaleMessage(Appconstant.localLanguageList.get(816, ""))
                            .setDeniedTitle(Appconstant.localLanguageList.get(817, ""))
                            .setDeniedMessage(Appconstant.localLanguageList.get(818, ""))
                            .setGotoSettingButtonText(Appconstant.localLanguageList.get(775, ""))
                            .setPermissions(Manifest.permission.CAMERA,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE)
                            .check();
                } else {
                    openImagePicker();
                }
                break;
            // Clears any picked image and marks the image as removed; after this, submitPost
            // refuses to send until a new image is picked.
            case R.id.imgCancelSelectedImage:
                hasImage = false;
                imagePath = "";
                imageRemoved = 1;
                imageLayout.setVisibility(View.GONE);
                mainImage.setImageBitmap(null);
                break;
            case R.id.btnPreview:
                trySubmitPost();
                break;
            // A newly picked local file takes priority; otherwise the existing remote image opens
            // in ActivityImgViewer with its title and poster name.
            case R.id.relativeImageView:
                //Open selected or existing image
                if (!imagePath.equalsIgnoreCase("")) {
                    Utils.OpenLocalImageIndeafutVieer(this, imagePath);
                } else if (feedDetail != null) {
                    DataLocalForImageShare model = new DataLocalForImageShare(feedDetail.getImg_url(), feedDetail.getTitle(),
                            feedDetail.getPostUserName());
                    Intent intent = new Intent(ActivityAddModulePostView19.this, ActivityImgViewer.class);
                    intent.putExtra("model", model);
                    startActivity(intent);
                }
                break;
        }
    }

    //try submit
    private void trySubmitPost() {
        // When offline, the snackbar is given id 0, and SnakeBarClickAction routes that id back
        // here to retry.
        if (Utils.isNetworkAvailable(this)) {
            submitPost();
        } else {
            Utils.ShowInfiniteSnakeBarForNoInternet(this, 0, snackBarListener);
        }
    }

    //ModuleHint
    private void fetchModuleHint() {
        // Hash input is plain concatenation, e.g. userId "12", token "ab", moduleCatModuleId 7 and
        // langCode "en" give "12ab7en", which Utils.calculateHeader turns into the header value.
        String msgForHash = userId + accessToken + moduleCatModuleId + langCode;
        String hashVal = Utils.calculateHeader(msgForHash);
        QuasabexAPI quasabexAPI = APIclient.getClient().create(QuasabexAPI.class);
        hintCall = quasabexAPI.GetModuleHint(hashVal, userId, accessToken, langCode,
                moduleCatModuleId);
        hintCall.enqueue(new Callback<ModuleHintModel>() {
            @Override
            public void onResponse(Call<ModuleHintModel> call, Response<ModuleHintModel> response) {
                // Loader hides on any response, before the body is checked.
                loaderView.setVisibility(View.GONE);
                try {
                    if (response.isSuccessful()) {
                        // msgcode 1 with hints fills the views: hint 0 goes to the description
                        // field and hint 1 to the image-select label. Any exception here, such as
                        // a null body, drops to the catch and shows error code 2.
                        if (response.body().getMsgcode() == 1) {
                            if (response.body().getModuleHintList().size() > 0) {
                                descriptionInput.setText(response.body().getModuleHintList().get(0).getHintText().trim());
                                imageSelectedText.setText(response.body().getModuleHintList().get(1).getHintText().trim());
                            } else {
                                showError(3, response.body().getMessage());
                            }
                        } else if (response.body().getMsgcode() == 0) {
                            showError(3, response.body().getMessage());
                        } else if (response.body().getMsgcode() == 99) {
                            Utils.UserPrefLogout(getApplicationContext());
                        } else if (response.body().getMsgcode() == 100) {
                            //Toast msg and move to splash screen
                            Utils.showToastShort(response.body().getMessage(), ActivityAddModulePostView19.this);
                            //clear session
                            prefs.edit().clear().apply();
                            finish();
                            Intent intent = new Intent(ActivityAddModulePostView19.this, SplashScreenActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    } else {
                        showError(2, "");
                    }
                } catch (Exception e) {
                    showError(2, "");
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ModuleHintModel> call, Throwable t) {
                // A cancelled call produces no error view; the null check guards the loader view
                // before it is hidden.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    showError(2, "");
                    if (null != loaderView) {
                        loaderView.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    //SubmitForm
    private void submitPost() {
        // Blocks sending only when an image was removed and none replaced it; a post that never
        // had an image passes this check.
        if (imageRemoved == 1 && !hasImage) {
            //error
            Utils.showToastShort("enter text or Select Image", this);
            return;
        }
        Utils.hideKeyboard(this);
        // Progress dialog stays until a callback hides it, and both response and failure call
        // HideProgressDialog.
        Utils.ShowProgressDialog(this, Appconstant.localLanguageList.get(950, ""));

        // imageFile stays null when no new image was picked and is passed as null in the call.
        MultipartBody.Part imageFile = null;
        RequestBody rbImg_url;

        if (hasImage) {
            File file = new File(imagePath);
            // The file is streamed with an image wildcard type under the form field "img_url",
            // keeping its own file name.
            rbImg_url = RequestBody.create(MediaType.parse("image/*"), file);
            imageFile = MultipartBody.Part.createFormData("img_url", file.getName(), rbImg_url);
        }
        RequestBody rbUserId = RequestBody.create(MediaType.parse("multipart/form-data"), userId);
        RequestBody rbAccessToken = RequestBody.create(MediaType.parse("multipart/form-data"), accessToken);
        RequestBody rbLang_code = RequestBody.create(MediaType.parse("multipart/form-data"), langCode);

        RequestBody rbModuleId = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(moduleId));
        RequestBody rbScreenDesignViewId = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(screenDesignViewId));
        RequestBody rbModuleDesignModuleId = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(moduleDesignId));
        RequestBody rbModuleCatModuleId = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(moduleCatModuleId));
        // These bodies carry empty strings for fields this screen does not fill.
        RequestBody empty = RequestBody.create(MediaType.parse("multipart/form-data"), "");
        RequestBody rb_device_name = RequestBody.create(MediaType.parse("multipart/form-data"), "");
        RequestBody rb_device_version = RequestBody.create(MediaType.parse("multipart/form-data"), "");
        RequestBody rb_device_udit = RequestBody.create(MediaType.parse("multipart/form-data"), "");
        RequestBody rb_ext_brow_info = RequestBody.create(MediaType.parse("multipart/form-data"), "");

        RequestBody postFlagId = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(postFlag));
        RequestBody notifyChoiceFlagId = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(notifyChoice));
        RequestBody imageRemovedFlagId = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(imageRemoved));
        RequestBody mediaChoiceId = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(imageFlag));
        RequestBody dataIdBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(dataId));

        // Routes groupId into one of two fields and sends "0" in the other; e.g. groupId 42 with
        // isGroupPortfolio 0 sends group 42 and portfolio 0, while isGroupPortfolio 1 sends group
        // 0 and portfolio 42.
        RequestBody groupIdBody, portfolioBody;
        if (isGroupPortfolio == 0) {
            groupIdBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(groupId));
            portfolioBody = RequestBody.create(MediaType.parse("multipart/form-data"), "0");
        } else {
            portfolioBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(groupId));
            groupIdBody = RequestBody.create(MediaType.parse("multipart/form-data"), "0");
        }

        // This hash uses a different field set from the hint request; e.g. "12", "ab", dataId 0,
        // "en", design "5" and postFlag 0 concatenate to "12ab0en50".
        String msgForHashTemp = userId + accessToken + dataId + langCode + moduleDesignId + postFlag;
        String hashVal = Utils.calculateHeader(msgForHashTemp);
        QuasabexAPI quasabexAPI = APIclient.getClient().create(QuasabexAPI.class);
        saveCall = quasabexAPI.SendModulePostDesignThree(hashVal, rbUserId, rbAccessToken, rbLang_code,
                groupIdBody, rbModuleId, rbScreenDesignViewId, rbModuleDesignModuleId, rbModuleCatModuleId, empty,
                rb_device_name, rb_device_version, rb_device_udit, rb_ext_brow_info, null, postFlagId, notifyChoiceFlagId,
                imageRemovedFlagId, mediaChoiceId, imageFile, null, dataIdBody, portfolioBody);
        saveCall.enqueue(new Callback<SaveHashModel>() {
            @Override
            public void onResponse(Call<SaveHashModel> call, Response<SaveHashModel> response) {
                Utils.HideProgressDialog();
                try {
                    if (response.isSuccessful()) {
                        // msgcode 1 hands RESULT_OK back to the caller and closes the screen;
                        // msgcode 0 only shows the message and keeps the form open for another
                        // try.
                        if (response.body().getMsgcode() == 1) {
                            Utils.showToastShort("" + response.body().getMessage(), ActivityAddModulePostView19.this);
                            Intent intent = new Intent();
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        } else if (response.body().getMsgcode() == 0) {
                            Utils.showToastShort("" + response.body().getMessage(), ActivityAddModulePostView19.this);
                        } else if (response.body().getMsgcode() == 99) {
                            Utils.UserPrefLogout(getApplicationContext());
                        } else if (response.body().getMsgcode() == 100) {
                            Utils.showToastShort(response.body().getMessage(), ActivityAddModulePostView19.this);
                            //clear session
                            prefs.edit().clear().apply();
                            finish();
                            Intent intent = new Intent(ActivityAddModulePostView19.this, SplashScreenActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    } else {
                        // An HTTP error shows a snackbar with id 1, whose action retries the
                        // submit through SnakeBarClickAction.
                        Utils.ShowLongSnakeBarForServerError(ActivityAddModulePostView19.this, 1, snackBarListener);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<SaveHashModel> call, Throwable t) {
                // The dialog is hidden before the cancel check, so a cancelled call still clears
                // it.
                Utils.HideProgressDialog();
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    Utils.ShowLongSnakeBarForServerError(ActivityAddModulePostView19.this, 1, snackBarListener);
                }
            }
        });
    }

    //on Back Press
    @Override
    public void onBackPressed() {
        // Keyboard is hidden before finishing so it does not stay over the previous screen.
        Utils.hideKeyboard(this);
        finish();
    }

    @Override
    public void SnakeBarClickAction(int Id) {
        // Ids 0 (offline) and 1 (server error) both retry the submit; any other id is ignored.
        switch (Id) {
            case 0: {
                trySubmitPost();
                break;
            }
            case 1: {
                trySubmitPost();
                break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles only successful results of the picker's own request code; a cancelled pick
        // leaves the current image state unchanged.
        if (resultCode == RESULT_OK && requestCode == imagePickRequestCode) {
            ArrayList<String> filePaths = Matisse.obtainPathResult(data);

            // maxSelectable is 1, so only the first path is used.
            if (filePaths.size() > 0) {
                String selectedMediaPath = filePaths.get(0);
                // The picked file is compressed first; an empty returned path leaves the previous
                // selection untouched.
                String newPath = FilePickUtils.compressMultipleSelectedImage(selectedMediaPath, this);
                if (!newPath.equalsIgnoreCase("")) {
                    File file = new File(newPath);
                    if (file.exists()) {
                        hasImage = true;
                        imagePath = file.getPath();
                        try {
                            // Integer division truncates at each step, e.g. 6,200,000 bytes gives
                            // 6054 KB and then 5 MB, so a file just under the next whole megabyte
                            // passes a check it would fail if rounded. An oversized file clears
                            // the selection and returns before any preview.
                            long fileSizeInBytes = file.length();
                            long fileSizeInKB = fileSizeInBytes / 1024;
                            long fileSizeInMB = fileSizeInKB / 1024;
                            if (fileSizeInMB > Appconstant.MAX_IMAGE_SIZE) {
                                hasImage = false;
                                imagePath = "";
                                Utils.showToastShort(Appconstant.localLanguageList.get(940, ""), ActivityAddModulePostView19.this);
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Glide loads the file through a URI from Utils.getUriFromFile, and the
                        // image area is made visible so the preview can be tapped.
                        String path = Utils.getUriFromFile(this, file).toString();
                        imageLayout.setVisibility(View.VISIBLE);
                        GlideApp.with(this)
                                .load(path)
                                .placeholder(R.drawable.img_default_post)
                                .error(R.drawable.img_default_post)
                                .fallback(R.drawable.img_default_post)
                                .into(mainImage);

                    } else {
                        // A compressed path that does not exist on disk clears the selection.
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
        // Exit animation pair, matching the open animation set in onCreate.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    private void openImagePicker() {
        // Images only, one at a time, with camera capture saved through the app's file provider
        // authority, a portrait-locked picker and 0.85 thumbnail scale; the result arrives in
        // onActivityResult under imagePickRequestCode.
        Matisse.from(ActivityAddModulePostView19.this)
                .choose(MimeType.ofImage())
                .countable(false)
                .capture(true)
                .captureStrategy(new CaptureStrategy(false, "com.quasabex.startupWeb.provider"))
                .maxSelectable(1)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .theme(R.style.Matisse_Group)
                .imageEngine(new GlideEngine())
                .forResult(imagePickRequestCode);
    }
}
