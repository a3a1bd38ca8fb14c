/*
 * Lets the user write a module post with a title, two text fields, a URL and at most one image,
 * either as a new post or, when the intent says edit, as a change to an existing one, and uploads
 * it as a multipart request. onCreate reads the stored credentials and intent extras, binds the
 * views, then loadContent fetches the field hints from the server. The preview button runs
 * retrySubmit and submitPost, which read the fields and the image state left by the picker path
 * (permission check, openImagePicker, onActivityResult) or by the cancel button. Labels come from
 * the shared Appconstant.localLanguageList map, which is filled from SQLite on first use.
 */
package com.quasabex.startupWeb.module;

import android.Manifest;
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
 * Acts as the click listener for all its tappable views and as the snackbar listener, so the retry
 * action on the no-internet and server-error snackbars resubmits the post.
 */
public class ActivityAddModulePostView18 extends AppCompatActivity implements View.OnClickListener, SnakeBarActionListner {

    /**
     * loaderView is shown while the hints load; errorView is the full-screen error panel, and
     * tapping it loads the hints again.
     */
    private View loaderView, errorView;
    private TextView errorHeader, errorDesc;
    private ImageView closeImage, errorImage;
    private TextView headerText, retryText, imageSelectedLabel;
    private Button previewButton;
    private NestedScrollView mainScroll;
    private RelativeLayout imageLayout;
    private ImageView cancelImage,mainImage;
    /**
     * The four inputs, whose hints come from the hint response by position 0 to 3.
     */
    private EditText titleEdit,textOneEdit,urlEdit,textTwoEdit;

    /**
     * Holds this activity; it is handed to the Utils snackbar helpers so that their action button
     * calls SnakeBarClickAction.
     */
    private SnakeBarActionListner snackBarListener;
    /**
     * Built at the end of onCreate and used by the image label's click handler; only a grant opens
     * the picker.
     */
    private PermissionListener permissionListener;

    //DB
    private SqliteDB db;
    private SharedPreferences prefs;
    /**
     * Read from SharedPreferences in onCreate, with "x" for the user id and token and "en" for the
     * language when a key is missing; all three go into both request hashes and both request
     * bodies.
     */
    private String userId = "", accessToken = "", langCode = "";

    //intentData
    private String moduleName = "", designId = "", postType = "";
    /**
     * dataId stays 0 for a new post and is only set when post_type is edit, where it is sent as
     * data_id. isGroupPortfolio 1 sends groupId as the portfolio id and hides the notification
     * choice.
     */
    private int dataId = 0,moduleId = 0, groupId = 0, isGroupPortfolio = 0,
                moduleCatModuleId = 0, screenDesignViewId = 0;
    /**
     * Only set for an edit; it supplies the prefilled text, the existing image URL and the data
     * for the full-screen viewer when no new local image has been picked.
     */
    private DataGroupModulePostDetails.FeedDetail feedDetail = null;


    /*
    notification_flag 1 is Enable otherwise 0
     */
    private int postFlag = 0,notifyFlag=0;
    /**
     * imagePath holds the compressed local file of a newly picked image, or empty when there is
     * none; it decides which viewer opens the image and which file is uploaded.
     */
    private String titleValue = "", textOneValue = "", urlValue = "", textTwoValue = "",
                    imagePath = "";

    //postData
    private Boolean hasImage = false;
    /**
     * Set to 1 when the user removes the image with the cancel button, and sent to the server as
     * img_from_flag.
     */
    private int imageCleared = 0;
    private int removeFlag = 0;

    //switches
    private RadioGroup sendNotificationGroup;
    private TextView sendNotificationLabel;
    /**
     * The yes and no buttons set notifyFlag to 1 or 0; while neither is checked, notifyFlag keeps
     * its default 0.
     */
    private RadioButton yesRadio,noRadio;

    //Request Code
    private int pickRequestCode = 1453;

    //retrofit
    private Call<ModuleHintModel> hintCall;
    /**
     * Handles to the running requests; both failure callbacks stay silent when a call was
     * cancelled.
     */
    private Call<SaveHashModel> saveCall;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Plays the opening transition; onPause plays the matching reverse pair.
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);

        db = SqliteDB.getInstance(ActivityAddModulePostView18.this);

        //Load language strings from the local database if not loaded yet
        if (!(Appconstant.localLanguageList.size() > 0)) {
            // Runs only when the map is empty; rows are then loaded once and reused by every later
            // screen.
            Appconstant.localLanguageList.clear();
            try {
                // Each row gives an integer key in column 0 and the label text in column 1. An
                // empty table or an exception leaves the map empty, so every later lookup falls
                // back to its default empty string.
                Cursor getLabelString = db.ShowTableLngStrList();
                if (getLabelString.getCount() > 0) {
                    getLabelString.moveToFirst();
                    while (!getLabelString.isAfterLast()) {
                        Appconstant.localLanguageList.put(getLabelString.getInt(0), getLabelString.getString(1));
                        getLabelString.moveToNext();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // Kept in a field so the anonymous network callbacks can pass the activity to the snackbar
        // helpers.
        snackBarListener = this;

        setContentView(R.layout.activity_add_module_post_view_18);

        //getSharedPrefer
        prefs = getApplicationContext().getSharedPreferences("startweb_local_pref", Context.MODE_PRIVATE);
        userId = prefs.getString("extra_user_id", "x");
        accessToken = prefs.getString("extra_access_token", "x");
        langCode = prefs.getString("extra_current_lngcode", "en");

        // The group id, module ids, design id and post type all come from the launching intent and
        // are later sent with both requests.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            isGroupPortfolio = extras.getInt("is_group_portfolio");
            moduleName = extras.getString("module_name");
            moduleId = extras.getInt("module_id");
            groupId = extras.getInt("group_id");
            moduleCatModuleId = extras.getInt("module_cat_module_id");
            screenDesignViewId = extras.getInt("screen_design_view_id");
            designId = extras.getString("module_design_id");
            postType = extras.getString("post_type");

            /*
            For an edited post, read the post id and its details.
             */
            if (postType.equalsIgnoreCase("edit")) {
                // Only edit posts carry a data id and details; for any other post type dataId
                // stays 0 and feedDetail stays null, so the screen behaves as a new post.
                dataId = extras.getInt("data_id");
                feedDetail = (DataGroupModulePostDetails.FeedDetail) extras.getSerializable(
                        "post_detail_model");

            }
        } else {
            // finish only schedules the close; onCreate keeps running with the default field
            // values.
            finish();
        }

        //Initialize Radio Button
        sendNotificationGroup = (RadioGroup)findViewById(R.id.radioGroupSendNotification);
        sendNotificationLabel = (TextView)findViewById(R.id.txtSendNotification);
        yesRadio = (RadioButton)findViewById(R.id.radioYes);
        noRadio = (RadioButton)findViewById(R.id.radioNo);

        //Initalize Error view
        loaderView = findViewById(R.id.relative_loader);
        errorView = findViewById(R.id.relative_error);
        errorImage = (ImageView) findViewById(R.id.imgErrorImage);
        errorHeader = (TextView) findViewById(R.id.txtHeadetText);
        errorDesc = (TextView) findViewById(R.id.txtDesc);
        retryText = (TextView) findViewById(R.id.txtTapToRetry);

        //XMLID
        closeImage = (ImageView) findViewById(R.id.imgclose);
        headerText = (TextView) findViewById(R.id.txtHeader);
        previewButton = (Button) findViewById(R.id.btnPreview);
        mainScroll = (NestedScrollView) findViewById(R.id.nestedMainScroll);
        imageLayout = (RelativeLayout) findViewById(R.id.relativeImageView);
        cancelImage = (ImageView) findViewById(R.id.imgCancelSelectedImage);
        mainImage = (ImageView) findViewById(R.id.imgMainImage);
        titleEdit = (EditText) findViewById(R.id.edt1);
        textOneEdit = (EditText) findViewById(R.id.edt2);
        urlEdit = (EditText) findViewById(R.id.edt3);
        textTwoEdit = (EditText) findViewById(R.id.edt4);
        imageSelectedLabel = (TextView) findViewById(R.id.txtImageSelected);

        //Let the multiline fields scroll inside the scroll view
        textOneEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While a finger is on this multi-line field, the scroll view is told not to take
                // the gesture, so the field scrolls its own text; on ACTION_UP the parent may
                // intercept again. Returning false lets the EditText still handle the touch as
                // usual.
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
        urlEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Same handling as for the first text field, applied to the URL field.
                if (v.getId() == R.id.edt3) {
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

        //Set Notification Switch
        if (isGroupPortfolio == 1) {
            // Portfolio posts hide the notification choice, so notifyFlag stays 0 for them.
            sendNotificationLabel.setVisibility(View.GONE);
            sendNotificationGroup.setVisibility(View.GONE);
        }

        //Set Language Value
        previewButton.setText(Appconstant.localLanguageList.get(1026, ""));
        // Keys 1026 to 1029 give the button and radio labels; a missing key shows an empty string.
        sendNotificationLabel.setText(Appconstant.localLanguageList.get(1027,""));
        yesRadio.setText(Appconstant.localLanguageList.get(1028,""));
        noRadio.setText(Appconstant.localLanguageList.get(1029,""));

        //Set Title
        headerText.setText(moduleName);

        // Starts the hint request; without a network it shows the error panel right away.
        loadContent();

        //Bind Listener Functions
        sendNotificationGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radioYes:
                        notifyFlag = 1;
                        break;
                    case R.id.radioNo:
                        notifyFlag = 0;
                        break;
                }
            }
        });
        closeImage.setOnClickListener(this);
        previewButton.setOnClickListener(this);
        imageSelectedLabel.setOnClickListener(this);
        imageLayout.setOnClickListener(this);
        errorView.setOnClickListener(this);
        cancelImage.setOnClickListener(this);

        // dataId is nonzero only in edit mode, where feedDetail was read from the extras. The text
        // is trimmed before display, and the image area only appears when the post has an image
        // URL; Glide shows the default post drawable while loading, on error and for a null URL.
        if (dataId != 0) {
            titleEdit.setText(feedDetail.getTitle().trim());
            textOneEdit.setText(feedDetail.getText_one().trim());
            urlEdit.setText(feedDetail.getUrl().trim());
            textTwoEdit.setText(feedDetail.getText_two().trim());
            if (!feedDetail.getImg_url().isEmpty()) {
                imageLayout.setVisibility(View.VISIBLE);

                GlideApp.with(ActivityAddModulePostView18.this).load(feedDetail.getImg_url())
                        .placeholder(R.drawable.img_default_post)
                        .error(R.drawable.img_default_post)
                        .fallback(R.drawable.img_default_post).into(mainImage);
            }
        }


        // Moves the cursor to the end of any prefilled text; an empty field gets position 0.
        titleEdit.setSelection(titleEdit.getText().length());
        textOneEdit.setSelection(textOneEdit.getText().length());
        urlEdit.setSelection(urlEdit.getText().length());
        textTwoEdit.setSelection(textTwoEdit.getText().length());

        // On a grant, the picker opens after 300 ms through a Handler created on the main thread.
        // A denial does nothing, so the user stays on the form.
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



    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnPreview:
                // The preview button submits the post straight away through the network check.
                retrySubmit();
                break;
            case R.id.imgCancelSelectedImage:
                // Drops the picked image and hides the preview, which also hides an existing image
                // in edit mode. submitPost then sends no file part, and imageCleared 1 marks the
                // removal.
                hasImage = false;
                imagePath = "";
                imageCleared = 1;
                imageLayout.setVisibility(View.GONE);
                mainImage.setImageBitmap(null);
                break;
            case R.id.imgInfo:
                Utils.DialogForGuide(ActivityAddModulePostView18.this,
                        R.drawable.img_quasabex_logo_color_small,
                        Appconstant.localLanguageList.get(320, ""),
                        Appconstant.localLanguageList.get(321, ""),
                        Appconstant.localLanguageList.get(322, ""));
                break;
            case R.id.imgclose:
                onBackPressed();
                break;
            case R.id.relativeImageView:
                // A freshly picked local image opens first. Otherwise, in edit mode, the existing
                // remote image opens in ActivityImgViewer with the post title and the poster's
                // name; a new post without a local image does nothing.
                if (!imagePath.equalsIgnoreCase("")) {
                    Utils.OpenLocalImageIndeafutVieer(ActivityAddModulePostView18.this, imagePath);
                } else {

                    if (feedDetail != null) {
                        DataLocalForImageShare imageShare = new DataLocalForImageShare(feedDetail.getImg_url(),
                                feedDetail.getTitle(), feedDetail.getPostUserName());

                        Intent mainImageIntent = new Intent(ActivityAddModulePostView18.this, ActivityImgViewer.class);
                        mainImageIntent.putExtra("model", imageShare);
                        startActivity(mainImageIntent);
                    }
                }
                break;
            case R.id.relative_error:
                // Tapping the error panel retries the hint request.
                loadContent();
                break;
            case R.id.txtImageSelected:
                // Request camera and storage permissions at runtime
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Android 6.0 (API 23) and later need runtime grants for the camera and
                    // storage. TedPermission shows the localized rationale and denied dialogs and
                    // reports to permissionListener; on older versions the permissions come with
                    // the install, so the picker opens at once.
                    TedPermission.with(ActivityAddModulePostView18.this)
                            .setPermissionListener(permissionListener)
                            .setRationaleTitle(Appconstant.localLanguageList.get(815, ""))
                            .setRationaleMessage(Appconstant.localLanguageList.get(816, ""))
                            .setDeniedTitle(Appconstant.localLanguageList.get(817, ""))
                            .setDeniedMessage(Appconstant.localLanguageList.get(818, ""))
                            .setGotoSettingButtonText(Appconstant.localLanguageList.get(775,""))
                            .setPermissions(Manifest.permission.CAMERA,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE)
                            .check();
                }else{
                    openImagePicker();
                };
                break;
        }
    }

    /**
     * Used by the preview button and by both snackbar retries. Without a network it shows an
     * indefinite no-internet snackbar with tag 0, whose action comes back through
     * SnakeBarClickAction and tries again.
     */
    private void retrySubmit() {
        if (Utils.isNetworkAvailable(ActivityAddModulePostView18.this)) {
            submitPost();
        } else {
            Utils.ShowInfiniteSnakeBarForNoInternet(
                    ActivityAddModulePostView18.this, 0,
                    snackBarListener);
        }
    }

    private void loadContent() {
        // Hides any earlier error and shows the loader before fetching; offline it shows error
        // type 1 without contacting the server.
        if (Utils.isNetworkAvailable(ActivityAddModulePostView18.this)) {// Network Available
            hideErrorView();
            loaderView.setVisibility(View.VISIBLE);
            fetchModuleHints();
        } else {
            showError(1, "");
        }
    }

    private void fetchModuleHints() {
        // The hash input is the text of userId, accessToken, moduleCatModuleId and langCode joined
        // in that order; for example "12", "ab", 7, "en" gives "12ab7en", which
        // Utils.calculateHeader turns into the header value.
        hintCall = APIclient.getClient().create(QuasabexAPI.class).GetModuleHint(
                Utils.calculateHeader(userId + accessToken + moduleCatModuleId + langCode),
                userId, accessToken, langCode, moduleCatModuleId
        );
        hintCall.enqueue(new Callback<ModuleHintModel>() {
                             @Override
                             public void onResponse(Call<ModuleHintModel> call, Response<ModuleHintModel> response) {
                                 // The loader is hidden on every response before the body is read.
                                 loaderView.setVisibility(View.GONE);
                                 try {
                                     if (response.isSuccessful()) {
                                         if (response.body().getMsgcode() == 1) {
                                             // Hints are read by position: 0 title, 1 first text,
                                             // 2 URL, 3 second text, 4 image label. A non-empty
                                             // list with fewer than five entries throws, and the
                                             // catch shows error type 2. An empty list shows the
                                             // server message as error type 3.
                                             if (response.body().getModuleHintList().size() > 0) {
                                                 titleEdit.setHint(response.body().getModuleHintList().get(0).getHintText().trim());
                                                 textOneEdit.setHint(response.body().getModuleHintList().get(1).getHintText().trim());
                                                 urlEdit.setHint(response.body().getModuleHintList().get(2).getHintText().trim());
                                                 textTwoEdit.setHint(response.body().getModuleHintList().get(3).getHintText().trim());
                                                 imageSelectedLabel.setText(response.body().getModuleHintList().get(4).getHintText().trim());
                                             } else {//no data found
                                                 showError(3, response.body().getMessage());
                                             }
                                         } else if (response.body().getMsgcode() == 0) {
                                             showError(3, response.body().getMessage());
                                         } else if (response.body().getMsgcode() == 99) {
                                             // Code 99 logs out through Utils.UserPrefLogout. Code
                                             // 100 shows the message, clears all stored
                                             // preferences, closes this screen and restarts at the
                                             // splash screen in a new task that replaces the back
                                             // stack. Any other code leaves the form as it is.
                                             Utils.UserPrefLogout(getApplicationContext());
                                         } else if (response.body().getMsgcode() == 100) {
                                             Utils.showToastShort(response.body().getMessage(), ActivityAddModulePostView18.this);
                                             prefs.edit().clear().apply();
                                             finish();
                                             Intent intent = new Intent(ActivityAddModulePostView18.this, SplashScreenActivity.class);
                                             intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                                     | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                             startActivity(intent);
                                         }
                                     } else {//server not responding
                                         // A non-2xx response shows the generic server error
                                         // panel.
                                         showError(2, "");
                                     }
                                 } catch (Exception e) {
                                     // Any exception while reading the body, including one from a
                                     // null body, ends in the same generic error.
                                     showError(2, "");
                                     e.printStackTrace();
                                 }
                             }

                             @Override
                             public void onFailure(Call<ModuleHintModel> call, Throwable t) {
                                 // A cancelled call shows nothing; any other failure shows error
                                 // type 2 and hides the loader.
                                 if (!call.isCanceled()) {
                                     t.printStackTrace();
                                     showError(2, "");
                                     if (loaderView != null) {
                                         loaderView.setVisibility(View.GONE);
                                     }
                                 }
                             }
                         }

        );
    }

    private void submitPost() {
        // The trimmed values are stored in fields before they are checked. The title and the first
        // text are required, while the URL and the second text may be empty; each check returns
        // before the keyboard or the progress dialog is touched.
        titleValue = titleEdit.getText().toString().trim();
        textOneValue = textOneEdit.getText().toString().trim();
        urlValue = urlEdit.getText().toString().trim();
        textTwoValue = textTwoEdit.getText().toString().trim();
        if(titleValue.isEmpty()){
            Utils.showToastShort("enter text",ActivityAddModulePostView18.this);
            return;
        }

        if(textOneValue.isEmpty()){
            Utils.showToastShort("enter text",ActivityAddModulePostView18.this);
            return;
        }

        Utils.hideKeyboard(ActivityAddModulePostView18.this);
        // The progress dialog is hidden again in both save callbacks.
        Utils.ShowProgressDialog(ActivityAddModulePostView18.this,
                Appconstant.localLanguageList.get(950, ""));

        MultipartBody.Part imagePart = null;
        if (hasImage) {
            File postImageFile = new File(imagePath);
            imagePart = MultipartBody.Part.createFormData("img_url", postImageFile.getName(),
                    RequestBody.create(MediaType.parse("image/*"), postImageFile));
        }

        // Every other field goes as a plain text part; numbers pass through String.valueOf, so 0
        // is sent as "0".
        RequestBody rb_user_id = RequestBody.create(MediaType.parse("multipart/form-data"), userId);
        RequestBody rb_user_access_token = RequestBody.create(MediaType.parse("multipart/form-data"), accessToken);
        RequestBody rb_langCode = RequestBody.create(MediaType.parse("multipart/form-data"), langCode);
        RequestBody rb_module_id = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(moduleId));
        RequestBody rb_screen_design_view_id = RequestBody.create(MediaType.parse("multipart/form-data"),
                String.valueOf(screenDesignViewId));
        RequestBody rb_design_id = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(designId));
        RequestBody rb_module_cat_module_id = RequestBody.create(MediaType.parse("multipart/form-data"),
                String.valueOf(moduleCatModuleId));
        RequestBody rb_title = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(titleValue));

        RequestBody rb_text_one = RequestBody.create(MediaType.parse("multipart/form-data"),
                String.valueOf(textOneValue));
        RequestBody rb_url = RequestBody.create(MediaType.parse("multipart/form-data"),
                String.valueOf(urlValue));
        RequestBody rb_text_two = RequestBody.create(MediaType.parse("multipart/form-data"),
                String.valueOf(textTwoValue));
        // The img_url text part is always empty; a new image travels only as the file part.
        RequestBody rb_img_url = RequestBody.create(MediaType.parse("multipart/form-data"),
                "");
        RequestBody rb_post_flag = RequestBody.create(MediaType.parse("multipart/form-data"),
                String.valueOf(postFlag));
        RequestBody rb_notification_flag = RequestBody.create(MediaType.parse("multipart/form-data"),
                String.valueOf(notifyFlag));



        // imageCleared is sent under img_from_flag, so the server learns that the user removed the
        // image.
        RequestBody rb_img_from_flag = RequestBody.create(MediaType.parse("multipart/form-data"),
                String.valueOf(imageCleared));




        RequestBody rb_image_removed = RequestBody.create(MediaType.parse("multipart/form-data"),
                String.valueOf(removeFlag));

        // 0 for a new post, otherwise the id of the post being edited.
        RequestBody rb_data_id = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(dataId));
        RequestBody rb_group_id = null, rb_portfolio_id = null;
        // For example, with groupId 42, isGroupPortfolio 0 sends group_id "42" and portfolio_id
        // "0"; any other value sends portfolio_id "42" and group_id "0".
        if (isGroupPortfolio == 0) {
            rb_group_id = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(groupId));
            rb_portfolio_id = RequestBody.create(MediaType.parse("multipart/form-data"), "0");
        } else {
            rb_portfolio_id = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(groupId));
            rb_group_id = RequestBody.create(MediaType.parse("multipart/form-data"), "0");

        }


        // The header hash is built from userId + accessToken + dataId + langCode + designId +
        // postFlag, concatenated as text in that order. For example, "12", "ab", 0, "en", "3", 0
        // gives "12ab0en30". The argument order must match the QuasabexAPI declaration, and the two
        // null parts are left out of the multipart request.
        saveCall = APIclient.getClient().create(QuasabexAPI.class).SendModulePostDesignThree(
                Utils.calculateHeader(userId + accessToken + dataId + langCode + designId + postFlag), rb_user_id,
                rb_user_access_token,  rb_langCode,  rb_group_id,  rb_module_id,
                rb_screen_design_view_id, rb_design_id,  rb_module_cat_module_id, rb_title,
                rb_text_one, rb_text_two, rb_img_url, rb_url,
                null,  rb_post_flag,  rb_notification_flag, rb_img_from_flag,
                rb_image_removed, imagePart, null,rb_data_id, rb_portfolio_id
        );


        saveCall.enqueue(new Callback<SaveHashModel>() {
            @Override
            public void onResponse(Call<SaveHashModel> call, Response<SaveHashModel> response) {
                // The dialog is hidden first on every response.
                Utils.HideProgressDialog();
                try {
                    if (response.isSuccessful()) {
                        // Code 1 shows the server message, sets RESULT_OK with an empty intent so
                        // the caller can refresh, and closes the screen. Code 0 keeps the form
                        // open with the server message so the user can correct it; codes 99 and
                        // 100 act as in the hint request.
                        if (response.body().getMsgcode() == 1) {
                            Utils.showToastShort("" + response.body().getMessage(), ActivityAddModulePostView18.this);
                            Intent refreshIntent = new Intent();
                            setResult(RESULT_OK, refreshIntent);
                            finish();
                        } else if (response.body().getMsgcode() == 0) {
                            Utils.showToastShort("" + response.body().getMessage(),ActivityAddModulePostView18.this);
                        } else if (response.body().getMsgcode() == 99) {
                            Utils.UserPrefLogout(getApplicationContext());
                        } else if (response.body().getMsgcode() == 100) {
                            Utils.showToastShort(response.body().getMessage(), ActivityAddModulePostView18.this);
                            prefs.edit().clear().apply();
                            finish();
                            Intent intent = new Intent(ActivityAddModulePostView18.this, SplashScreenActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    } else {//server not responding
                        // A non-2xx response shows a server-error snackbar with tag 1, whose
                        // action resubmits through retrySubmit.
                        Utils.ShowLongSnakeBarForServerError(
                                ActivityAddModulePostView18.this, 1,
                                snackBarListener);
                    }
                } catch (Exception e) {
                    // An exception while reading the body is only printed; the dialog is already
                    // hidden, so the user stays on the form with no message.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<SaveHashModel> call, Throwable t) {
                Utils.HideProgressDialog();
                // A cancelled call only hides the dialog; any other failure offers the retry
                // snackbar with tag 1.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    Utils.ShowLongSnakeBarForServerError(
                            ActivityAddModulePostView18.this, 1,
                            snackBarListener);
                }
            }
        });
    }

    private void showError(int errorType, String message) {
        // The retry text is set for every type. Type 1 is no internet, type 2 is a server or
        // network failure, and type 3 shows the server message under the not-found image with the
        // header hidden; any other type only shows the panel.
        retryText.setText(Appconstant.localLanguageList.get(197, ""));
        if (errorType == 1) {//no internet
            errorHeader.setText(Appconstant.localLanguageList.get(191, ""));
            errorDesc.setText(Appconstant.localLanguageList.get(192, ""));
            errorImage.setImageResource(R.drawable.img_app_no_internet_conncted);
        } else if (errorType == 2) {//server off or internet fluctutaed
            errorHeader.setText(Appconstant.localLanguageList.get(193, ""));
            errorDesc.setText(Appconstant.localLanguageList.get(194, ""));
            errorImage.setImageResource(R.drawable.img_app_something_went_wrong);

        } else if (errorType == 3) {
            errorHeader.setVisibility(View.GONE);
            errorDesc.setText(message);
            errorImage.setImageResource(R.drawable.img_no_found_common_all);
        }
        // The panel is made visible last, after its texts and image are set.
        errorView.setVisibility(View.VISIBLE);
    }

    private void hideErrorView() {
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Hides the keyboard before closing; no result is set, so the caller receives
        // RESULT_CANCELED.
        Utils.hideKeyboard(ActivityAddModulePostView18.this);
        finish();
    }


    @Override
    public void SnakeBarClickAction(int constatTag) {
        // Tag 0 comes from the no-internet snackbar in retrySubmit and tag 1 from the save
        // callbacks; both resubmit the post. Errors from the hint request use the error panel
        // instead.
        switch (constatTag) {
            case 0:  // No internet
                retrySubmit();
                break;
            case 1:  // Server error
                retrySubmit();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // pickRequestCode matches the code passed to forResult in openImagePicker; cancelled picks
        // and other requests are ignored.
        if (resultCode == RESULT_OK && requestCode == pickRequestCode) {
            List<String> mSelected = Matisse.obtainPathResult(data);
            if (mSelected.size() > 0) {
                // Only the first path is used, and it is compressed into a new file; an empty
                // result leaves the current image state unchanged.
                String compressedImage = FilePickUtils.compressMultipleSelectedImage(mSelected.get(0),
                        ActivityAddModulePostView18.this);

                if (!compressedImage.equalsIgnoreCase("")) {

                    File file = new File(compressedImage);
                    if (file.exists()) {
                        // Both values are set before the size check and reset when the file is too
                        // large.
                        hasImage = true;
                        imagePath = file.getPath();
                        try {
                            // Integer division truncates to whole megabytes: 6,291,456 bytes gives
                            // 6 and 6,291,455 gives 5, so a file is rejected only when its
                            // whole-megabyte count exceeds Appconstant.MAX_IMAGE_SIZE.
                            long sizeInMb = file.length() / 1024 / 1024;
                            if (sizeInMb > Appconstant.MAX_IMAGE_SIZE) {
                                hasImage = false;
                                imagePath = "";
                                Utils.showToastShort(Appconstant.localLanguageList.get(940, ""), this);
                                return;
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The file is shown through the URI from Utils.getUriFromFile, and the
                        // preview area is made visible.
                        String uri = Utils.getUriFromFile(ActivityAddModulePostView18.this, file).toString();

                        imageLayout.setVisibility(View.VISIBLE);
                        GlideApp.with(ActivityAddModulePostView18.this).load(uri)
                                .placeholder(R.drawable.img_default_post)
                                .error(R.drawable.img_default_post)
                                .fallback(R.drawable.img_default_post).into(mainImage);

                    } else {
                        // A compressed path that does not exist on disk clears the image state.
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
        // Plays the closing transition, the reverse of the pair used in onCreate.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    /**
     * Opens a gallery of images only with a single selection and a camera button whose photos are
     * stored through the given file provider authority. It locks the screen to portrait, scales
     * thumbnails to 0.85, and returns the result to onActivityResult under pickRequestCode.
     */
    private void openImagePicker() {
        Matisse.from(ActivityAddModulePostView18.this)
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
                .forResult(pickRequestCode);
    }


}
