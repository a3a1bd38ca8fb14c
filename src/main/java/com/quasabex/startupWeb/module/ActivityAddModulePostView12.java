/*
 * Provides a form screen for creating or editing a module post with a title, a body text, an
 * optional image and an optional notification flag, then uploads it as a multipart request.
 * onCreate fills the shared language-string cache if it is empty, reads the session from shared
 * preferences and the post context from intent extras, then calls loadContent to fetch field hints
 * from the server. The image flows from the Matisse picker through onActivityResult into imagePath
 * and hasImage, which sendPost later reads to attach the file. Server replies in both callbacks
 * are routed by msgcode, and codes 99 and 100 end the session. Snackbar retries come back through
 * SnakeBarClickAction.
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

/**
 * Acts as its own click listener and its own snackbar listener, so snackbar action taps come back
 * to SnakeBarClickAction with the request code the snackbar was shown with.
 */
public class ActivityAddModulePostView12 extends AppCompatActivity implements View.OnClickListener, SnakeBarActionListner {

    /**
     * dataId stays 0 for a new post and becomes the server id in edit mode; onCreate prefills only
     * when it is nonzero, and it is sent both as a form field and in the request hash.
     */
    private int dataId = 0, moduleId = 0, groupId = 0, isGroupPortfolio = 0, moduleCatModuleId = 0, screenDesignViewId = 0;
    private String userId = "", accessToken = "", langCode = "", moduleName = "", moduleDesignId = "", postType = "";
    /**
     * These four flags go to the server as form fields; pickRequestCode must match the code
     * checked in onActivityResult, or picked images are ignored.
     */
    private int imageRemoved = 0, notifyFlag = 0, unusedCount = 0, extraFlag = 0, pickRequestCode = 1453;
    /**
     * Set only when post_type is "edit"; the image preview falls back to its URL when no local
     * image has been picked.
     */
    private DataGroupModulePostDetails.FeedDetail feedDetail = null;
    private ImageView closeImage, errorImage, cancelImage, mainImage;
    private NestedScrollView mainScroll;
    private TextView headerText, notificationText, errorTitle, errorDesc, retryText, imageSelectedText;
    private RadioGroup notificationGroup;
    private RadioButton yesButton, noButton;
    private Button previewButton;
    private RelativeLayout imageContainer;
    private EditText titleEdit, textEdit;
    private String titleValue = "", textValue = "";
    /**
     * Both calls are kept in fields, so the in-flight request can be reached outside its callback.
     */
    private Call<ModuleHintModel> moduleHintCall;
    private Call<SaveHashModel> sendPostCall;
    private SharedPreferences prefs;
    private PermissionListener permissionListener;
    private SnakeBarActionListner snackBarListener;
    private SqliteDB db;
    //variable for image
    private String imagePath = "";
    private Boolean hasImage = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        db = SqliteDB.getInstance(this);
        // The language strings are shared app-wide and loaded from SQLite only when the cache is
        // empty; each row maps the integer in column 0 to the text in column 1.
        if (Appconstant.localLanguageList.size() <= 0) {
            Appconstant.localLanguageList.clear();
            try {
                Cursor res = db.ShowTableLngStrList();
                if (res.getCount() > 0) {
                    for (res.moveToFirst(); !res.isAfterLast(); res.moveToNext()) {
                        Appconstant.localLanguageList.put(res.getInt(0), res.getString(1));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        snackBarListener = this;
        setContentView(R.layout.activity_add_module_post_view_12);

        // A missing user id or token falls back to "x" and a missing language code falls back to
        // "en"; these values feed every request and hash.
        prefs = getApplicationContext().getSharedPreferences("startweb_local_pref", Context.MODE_PRIVATE);
        userId = prefs.getString("extra_user_id", "x");
        accessToken = prefs.getString("extra_access_token", "x");
        langCode = prefs.getString("extra_current_lngcode", "en");

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            isGroupPortfolio = extras.getInt("is_group_portfolio");
            moduleName = extras.getString("module_name");
            moduleId = extras.getInt("module_id");
            groupId = extras.getInt("group_id");
            moduleCatModuleId = extras.getInt("module_cat_module_id");
            screenDesignViewId = extras.getInt("screen_design_view_id");
            moduleDesignId = extras.getString("module_design_id");
            postType = extras.getString("post_type");
            // Only edit mode reads the post id and the serialized post model; a new post keeps
            // dataId at 0 and feedDetail at null.
            if (postType.equalsIgnoreCase("edit")) {
                dataId = extras.getInt("data_id");
                feedDetail = (DataGroupModulePostDetails.FeedDetail) extras.getSerializable("post_detail_model");
            }
        } else {
            finish();
        }
        notificationGroup = findViewById(R.id.radioGroupSendNotification);
        notificationText = findViewById(R.id.txtSendNotification);
        yesButton = findViewById(R.id.radioYes);
        noButton = findViewById(R.id.radioNo);
        loaderView = findViewById(R.id.relative_loader);
        errorView = findViewById(R.id.relative_error);
        errorImage = findViewById(R.id.imgErrorImage);
        errorTitle = findViewById(R.id.txtHeadetText);
        errorDesc = findViewById(R.id.txtDesc);
        retryText = findViewById(R.id.txtTapToRetry);
        closeImage = findViewById(R.id.imgclose);
        headerText = findViewById(R.id.txtHeader);
        previewButton = findViewById(R.id.btnPreview);
        mainScroll = findViewById(R.id.nestedMainScroll);
        imageContainer = findViewById(R.id.relativeImageView);
        cancelImage = findViewById(R.id.imgCancelSelectedImage);
        mainImage = findViewById(R.id.imgMainImage);

        titleEdit = findViewById(R.id.edt1);
        textEdit = findViewById(R.id.edt2);
        imageSelectedText = findViewById(R.id.txtImageSelected);
        // Stops the enclosing scroll view from taking touches while the body field is touched, so
        // a long text scrolls inside the field; ACTION_UP gives control back, and returning false
        // lets the EditText still handle the event.
        textEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.edt2) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                return false;
            }
        });
        // For a group portfolio the notification choice is hidden, so notifyFlag keeps its default
        // of 0.
        if (isGroupPortfolio == 1) {
            notificationText.setVisibility(View.GONE);
            notificationGroup.setVisibility(View.GONE);
        }
        //set static  text
        previewButton.setText(Appconstant.localLanguageList.get(1026, ""));
        notificationText.setText(Appconstant.localLanguageList.get(1027, ""));
        yesButton.setText(Appconstant.localLanguageList.get(1028, ""));
        noButton.setText(Appconstant.localLanguageList.get(1029, ""));
        headerText.setText(moduleName);
        // Maps the checked radio button to notifyFlag, with yes as 1 and no as 0; it is read only
        // when the form is built in sendPost.
        notificationGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.radioYes:
                        notifyFlag = 1;
                        break;
                    case R.id.radioNo:
                        notifyFlag = 0;
                        break;
                }
            }
        });
        // Starts the asynchronous hint request; the listeners registered after it are in place
        // before any callback can run on the main thread.
        loadContent();

        //onClick Listener
        closeImage.setOnClickListener(this);
        previewButton.setOnClickListener(this);
        imageSelectedText.setOnClickListener(this);
        imageContainer.setOnClickListener(this);
        errorView.setOnClickListener(this);
        cancelImage.setOnClickListener(this);

        // In edit mode the saved text is prefilled and the existing image is shown from its URL;
        // imagePath stays empty and hasImage stays false, so no file is re-uploaded unless a new
        // one is picked.
        if (dataId != 0) {
            titleEdit.setText(feedDetail.getTitle().trim());
            textEdit.setText(feedDetail.getText_one().trim());
            if (!feedDetail.getImg_url().isEmpty()) {
                imageContainer.setVisibility(View.VISIBLE);
                GlideApp.with(this)
                        .load(feedDetail.getImg_url())
                        .placeholder(R.drawable.img_default_post)
                        .error(R.drawable.img_default_post)
                        .fallback(R.drawable.img_default_post)
                        .into(mainImage);
            }
        }
        // Places the cursor after any prefilled text in both fields.
        titleEdit.setSelection(titleEdit.getText().length());
        textEdit.setSelection(textEdit.getText().length());

        // After the permissions are granted, waits 300 ms and then opens the picker on the UI
        // thread; a denial leaves the screen as it is.
        permissionListener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                pickImage();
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
     * Shows the loader and requests hints only when a network is available; otherwise it shows the
     * no-internet error view, whose tap calls this method again.
     */
    private void loadContent() {
        if (Utils.isNetworkAvailable(this)) {
            hideError();
            loaderView.setVisibility(View.VISIBLE);
            loadModuleHint();
        } else {
            showError(1, "");
        }
    }

    /**
     * Overlay views that cover the form while hints load or after a load fails; both are assigned
     * in onCreate.
     */
    private View loaderView, errorView;

    //when list is empty or error
    private void showError(int errorType, String message) {
        retryText.setText(Appconstant.localLanguageList.get(197, ""));
        if (errorType == 1) {
            errorTitle.setText(Appconstant.localLanguageList.get(191, ""));
            errorDesc.setText(Appconstant.localLanguageList.get(192, ""));
            errorImage.setImageResource(R.drawable.img_app_no_internet_conncted);
        } else if (errorType == 2) {
            errorTitle.setText(Appconstant.localLanguageList.get(193, ""));
            errorDesc.setText(Appconstant.localLanguageList.get(194, ""));
            errorImage.setImageResource(R.drawable.img_app_something_went_wrong);
        } else if (errorType == 3) {
            errorTitle.setVisibility(View.GONE);
            errorDesc.setText(message);
            errorImage.setImageResource(R.drawable.img_no_found_common_all);
        }
        errorView.setVisibility(View.VISIBLE);
    }

    private void hideError() {
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgclose:
                onBackPressed();
                break;
            case R.id.txtImageSelected:
                // From Android M on, the three permissions are requested at runtime and the picker
                // opens from permissionListener; on older versions they are granted at install, so
                // the picker opens at once.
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
                    pickImage();
                }
                break;
            case R.id.imgInfo:
                Utils.DialogForGuide(this,
                        R.drawable.img_quasabex_logo_color_small,
                        Appconstant.localLanguageList.get(320, ""),
                        Appconstant.localLanguageList.get(321, ""),
                        Appconstant.localLanguageList.get(322, ""));
                break;
            // Clears the local image and sets imageRemoved to 1, which is sent so the server can
            // drop an image already stored with an edited post.
            case R.id.imgCancelSelectedImage:
                hasImage = false;
                imagePath = "";
                imageRemoved = 1;
                imageContainer.setVisibility(View.GONE);
                mainImage.setImageBitmap(null);
                break;
            case R.id.btnPreview:
                trySendPost();
                break;
            // A locally picked image opens from its file path; with no local image, an edited
            // post's remote image opens in ActivityImgViewer; a new post with no image does
            // nothing.
            case R.id.relativeImageView:
                if (!imagePath.equalsIgnoreCase("")) {
                    Utils.OpenLocalImageIndeafutVieer(ActivityAddModulePostView12.this, imagePath);
                } else {
                    if (feedDetail != null) {
                        DataLocalForImageShare dataSet = new DataLocalForImageShare(feedDetail.getImg_url(), feedDetail.getTitle(), feedDetail.getPostUserName());
                        Intent intent = new Intent(this, ActivityImgViewer.class);
                        intent.putExtra("model", dataSet);
                        startActivity(intent);
                    }
                }
                break;
            // Tapping the error overlay retries the hint load.
            case R.id.relative_error:
                loadContent();
                break;
        }
    }

    /**
     * Used by the button; with no network it shows a persistent snackbar with code 0, which leads
     * back here through SnakeBarClickAction.
     */
    private void trySendPost() {
        if (Utils.isNetworkAvailable(this)) {
            sendPost();
        } else {
            Utils.ShowInfiniteSnakeBarForNoInternet(this, 0, snackBarListener);
        }
    }

    /**
     * Fetches the three hint texts for this module, which become the title hint, the body hint and
     * the image prompt.
     */
    private void loadModuleHint() {
        QuasabexAPI apiService = APIclient.getClient().create(QuasabexAPI.class);
        // The header hash is built by plain string concatenation, for example user "7", token
        // "abc", module 12 and "en" give "7abc12en" before Utils.calculateHeader processes it.
        final String hashValue = userId + accessToken + moduleCatModuleId + langCode;
        moduleHintCall = apiService.GetModuleHint(Utils.calculateHeader(hashValue), userId, accessToken, langCode, moduleCatModuleId);
        moduleHintCall.enqueue(new Callback<ModuleHintModel>() {
            @Override
            public void onResponse(Call<ModuleHintModel> call, Response<ModuleHintModel> response) {
                // The loader is hidden before any branch runs, so every outcome leaves the error
                // view or the form visible.
                loaderView.setVisibility(View.GONE);
                try {
                    if (response.isSuccessful()) {
                        // msgcode 1 fills the hints from list positions 0, 1 and 2; 0 shows the
                        // server message as a type 3 error; 99 logs out through Utils; 100 clears
                        // all preferences and restarts at the splash screen in a fresh task.
                        if (response.body().getMsgcode() == 1) {
                            if (response.body().getModuleHintList().size() > 0) {
                                titleEdit.setHint(response.body().getModuleHintList().get(0).getHintText().trim());
                                textEdit.setHint(response.body().getModuleHintList().get(1).getHintText().trim());
                                imageSelectedText.setText(response.body().getModuleHintList().get(2).getHintText().trim());
                            } else {
                                showError(3, response.body().getMessage());
                            }
                        } else if (response.body().getMsgcode() == 0) {
                            showError(3, response.body().getMessage());
                        } else if (response.body().getMsgcode() == 99) {
                            Utils.UserPrefLogout(getApplicationContext());
                        } else if (response.body().getMsgcode() == 100) {
                            Utils.showToastShort(response.body().getMessage(), ActivityAddModulePostView12.this);
                            prefs.edit().clear().apply();
                            finish();
                            Intent logoutIntent = new Intent(ActivityAddModulePostView12.this, SplashScreenActivity.class);
                            logoutIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(logoutIntent);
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
                // A cancelled call raises no error view; other failures show type 2 and hide the
                // loader.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    showError(2, "");
                    if (loaderView != null)
                        loaderView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Both trimmed fields must be non-empty, or a toast is shown and nothing is sent; the image is
     * optional.
     */
    private void sendPost() {
        titleValue = titleEdit.getText().toString().trim();
        textValue = textEdit.getText().toString().trim();
        if (titleValue.isEmpty()) {
            Utils.showToastShort("enter text", ActivityAddModulePostView12.this);
            return;
        }
        if (textValue.isEmpty()) {
            Utils.showToastShort("enter text", ActivityAddModulePostView12.this);
            return;
        }
        Utils.hideKeyboard(this);
        Utils.ShowProgressDialog(ActivityAddModulePostView12.this, Appconstant.localLanguageList.get(950, ""));
        // body1 stays null when no image is attached, so no file part is built for the request.
        MultipartBody.Part body1 = null;
        if (hasImage) {
            File file = new File(imagePath);
            // create RequestBody instance from file
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
            // MultipartBody.Part is used to send also the actual file name
            body1 = MultipartBody.Part.createFormData("img_url", file.getName(), requestFile);
        }
        // Every scalar value goes as its own multipart text part; numbers are turned into their
        // decimal strings first.
        RequestBody userIdBody = RequestBody.create(MediaType.parse("multipart/form-data"), userId);
        RequestBody accessTokenBody = RequestBody.create(MediaType.parse("multipart/form-data"), accessToken);
        RequestBody langCodeBody = RequestBody.create(MediaType.parse("multipart/form-data"), langCode);
        RequestBody moduleIdBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(moduleId));
        RequestBody screenDesignViewIdBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(screenDesignViewId));
        RequestBody moduleDesignIdBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(moduleDesignId));
        RequestBody moduleCatModuleIdBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(moduleCatModuleId));
        RequestBody titleValueBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(titleValue));
        RequestBody textValueBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(textValue));
        // The three extra text slots of this endpoint are always sent empty on this screen.
        RequestBody text2ValueBody = RequestBody.create(MediaType.parse("multipart/form-data"), "");
        RequestBody text3ValueBody = RequestBody.create(MediaType.parse("multipart/form-data"), "");
        RequestBody text4ValueBody = RequestBody.create(MediaType.parse("multipart/form-data"), "");
        RequestBody extraFlagBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(extraFlag));
        RequestBody notifyFlagBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(notifyFlag));
        RequestBody imageRemovedBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(imageRemoved));
        RequestBody unusedCountBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(unusedCount));
        RequestBody dataIdBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(dataId));

        RequestBody groupIdBody;
        RequestBody groupIdBody2;
        // The group id fills exactly one of the two slots and the other gets "0"; for example,
        // group 42 gives "42" and "0" for a normal group and "0" and "42" for a portfolio.
        if (isGroupPortfolio == 0) {
            groupIdBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(groupId));
            groupIdBody2 = RequestBody.create(MediaType.parse("multipart/form-data"), "0");
        } else {
            groupIdBody2 = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(groupId));
            groupIdBody = RequestBody.create(MediaType.parse("multipart/form-data"), "0");
        }

        // For example user "7", token "abc", new post 0, "en", design "3" and extraFlag 0
        // concatenate to "7abc0en30".
        final String hashValue = userId + accessToken + dataId + langCode + moduleDesignId + extraFlag;
        QuasabexAPI apiService = APIclient.getClient().create(QuasabexAPI.class);
        // Two part slots of this endpoint are passed as null because this screen has no value for
        // them.
        sendPostCall = apiService.SendModulePostDesignThree(Utils.calculateHeader(hashValue), userIdBody, accessTokenBody, langCodeBody,
                groupIdBody, moduleIdBody, screenDesignViewIdBody, moduleDesignIdBody, moduleCatModuleIdBody,
                titleValueBody, textValueBody, text2ValueBody, text3ValueBody, text4ValueBody, null,
                extraFlagBody, notifyFlagBody, imageRemovedBody, unusedCountBody, body1, null, dataIdBody, groupIdBody2);
        sendPostCall.enqueue(new Callback<SaveHashModel>() {
            @Override
            public void onResponse(Call<SaveHashModel> call, Response<SaveHashModel> response) {
                // The progress dialog opened before the request is closed first, on success and on
                // failure alike.
                Utils.HideProgressDialog();
                try {
                    if (response.isSuccessful()) {
                        // On success the caller receives RESULT_OK and this screen closes; msgcode
                        // 0 only shows the message and keeps the form for correction.
                        if (response.body().getMsgcode() == 1) {
                            Utils.showToastShort("" + response.body().getMessage(), ActivityAddModulePostView12.this);
                            Intent intent = new Intent();
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        } else if (response.body().getMsgcode() == 0) {
                            Utils.showToastShort("" + response.body().getMessage(), ActivityAddModulePostView12.this);
                        } else if (response.body().getMsgcode() == 99) {
                            Utils.UserPrefLogout(getApplicationContext());
                        } else if (response.body().getMsgcode() == 100) {
                            Utils.showToastShort(response.body().getMessage(), ActivityAddModulePostView12.this);
                            prefs.edit().clear().apply();
                            finish();
                            Intent logoutIntent = new Intent(ActivityAddModulePostView12.this, SplashScreenActivity.class);
                            logoutIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(logoutIntent);
                        }
                    } else {
                        // A non-2xx reply shows a snackbar with code 1, and its action leads back
                        // to SnakeBarClickAction.
                        Utils.ShowLongSnakeBarForServerError(ActivityAddModulePostView12.this, 1, snackBarListener);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<SaveHashModel> call, Throwable t) {
                Utils.HideProgressDialog();
                // Only failures of calls that were not cancelled show the server-error snackbar.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    Utils.ShowLongSnakeBarForServerError(ActivityAddModulePostView12.this, 1, snackBarListener);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        Utils.hideKeyboard(this);
        finish();
    }

    @Override
    public void SnakeBarClickAction(int requestCode) {
        switch (requestCode) {
            case 0:
                if (Utils.isNetworkAvailable(this)) {
                    sendPost();
                } else {
                    Utils.ShowInfiniteSnakeBarForNoInternet(this, 0, snackBarListener);
                }
                break;
            case 1:
                if (Utils.isNetworkAvailable(this)) {
                    sendPost();
                } else {
                    Utils.ShowInfiniteSnakeBarForNoInternet(this, 0, snackBarListener);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == pickRequestCode) {
                ArrayList<String> mSelected = Matisse.obtainPathResult(data);
                if (mSelected.size() > 0) {
                    String compressedImagePath = FilePickUtils.compressMultipleSelectedImage(mSelected.get(0), this);
                    if (!compressedImagePath.equalsIgnoreCase("")) {
                        File mTempImageFile = new File(compressedImagePath);
                        if (mTempImageFile.exists()) {
                            // The flag and path are set before the size check so that a rejected
                            // file can reset both in one place.
                            hasImage = true;
                            imagePath = mTempImageFile.getPath();
                            try {
                                // size in MB
                                long file_size = mTempImageFile.length() / 1024 / 1024;
                                if (file_size > Appconstant.MAX_IMAGE_SIZE) {
                                    hasImage = false;
                                    imagePath = "";
                                    Utils.showToastShort(Appconstant.localLanguageList.get(940, ""), ActivityAddModulePostView12.this);
                                    return;
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            // The file is shown through a Uri from Utils, and the preview
                            // container becomes visible again after an earlier removal.
                            Uri mSet = Utils.getUriFromFile(this, mTempImageFile);
                            imageContainer.setVisibility(View.VISIBLE);
                            GlideApp.with(this)
                                    .load(mSet.toString())
                                    .placeholder(R.drawable.img_default_post)
                                    .error(R.drawable.img_default_post)
                                    .fallback(R.drawable.img_default_post)
                                    .into(mainImage);
                        } else {
                            // If the compressed file does not exist, any previous image selection
                            // is dropped as well.
                            imagePath = "";
                            hasImage = false;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Plays the exit animation, matching the enter animation set in onCreate.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    /**
     * Opens the picker for a single image with camera capture allowed, using the app's file
     * provider authority for captured photos; the result returns to onActivityResult under
     * pickRequestCode.
     */
    private void pickImage() {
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
                .forResult(pickRequestCode);
    }
}
