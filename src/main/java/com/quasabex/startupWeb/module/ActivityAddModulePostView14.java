/*
 * Builds a screen that creates or edits a post with a title, two text bodies, an optional image
 * and, outside group portfolios, a yes/no notification choice. onCreate reads the user's
 * credentials from shared preferences and the module identifiers from intent extras, fills the
 * fields from a passed post detail in edit mode, and calls loadData, which fetches the field hints
 * from the server. A picked image goes from the permission check through openImagePicker to
 * onActivityResult, which stores a compressed path in imagePath and hasImage. sendPost later reads
 * those, the fields and the identifiers to build one multipart save request. Server message codes
 * 99 and 100 log the user out, and a successful save finishes with RESULT_OK.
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
 * Acts as the click listener for every tappable view registered in onCreate, and as the snackbar
 * action listener, so retry taps on the snackbars come back to SnakeBarClickAction.
 */
public class ActivityAddModulePostView14 extends AppCompatActivity implements View.OnClickListener, SnakeBarActionListner {


    private SharedPreferences prefs;
    /**
     * Filled in onCreate from shared preferences, with "x" as the fallback for both credentials
     * and "en" for the language; all three go into every request and into the header hash input.
     */
    private String userId = "", accessToken = "", languageCode = "";

    //for edit group portfolio
    private int isGroupPortfolio = 0;
    //for  different module data
    private String moduleName = "";
    /**
     * Read from intent extras; Bundle.getInt yields 0 for any key that is missing.
     */
    private int moduleId = 0, groupId = 0, moduleCatModuleId = 0, screenDesignViewId = 0;
    /**
     * postType is compared case-insensitively against "edit" to switch on edit mode;
     * moduleDesignId is sent as text and is also part of the save header input.
     */
    private String moduleDesignId = "", postType = "";

    //for edit post case data id
    private int dataId = 0;
    /**
     * Set only in edit mode; it supplies the initial field text and image URL, and it lets a tap
     * on the image open the remote image in the viewer.
     */
    private DataGroupModulePostDetails.FeedDetail postDetail = null;
    /**
     * Sent as the draft id part and appended last to the save header input.
     */
    private int draftId = 0;

    //for display error
    private View loaderView;
    /**
     * loaderView covers the hint fetch, and errorView is a full-screen state whose tap calls
     * loadData again.
     */
    private View errorView;

    private ImageView errorImage;
    private TextView titleText, descText, retryText;

    private TextView headerText;

    /**
     * Kept so the request stays reachable; its failure callback skips cancelled calls.
     */
    private Call<ModuleHintModel> hintCall;

    private SqliteDB db;

    /**
     * Points at this activity; it is handed to the snackbar helpers so their action buttons
     * resubmit the post.
     */
    private SnakeBarActionListner snakeBarListener;

    /////////////// views ////////
    private NestedScrollView mainScroll;
    /**
     * Tapping this label starts the permission check and image picker; its text is replaced by the
     * fourth server hint.
     */
    private TextView imageSelectedText;
    private Button previewButton;

    //image view
    private RelativeLayout imageContainer;
    /**
     * mainImage previews the picked or existing image, and cancelImageButton clears the picked
     * image and hides the container.
     */
    private ImageView mainImage, cancelImageButton;

    private RadioGroup rdGroup;
    private TextView txtNotify;
    /**
     * These controls set sendNotification through the checked-change listener and are hidden for
     * group portfolios.
     */
    private RadioButton radioYes, radioNo;

    //////// medium edittext///////////
    private EditText edtOne, edtTwo, edtThree;

    ////////// save data to server ////
    private Call<SaveHashModel> saveCall;


    //////// to get value, use it when create post ///////////
    private String titleValue = "", descValue = "", fullDescriptionValue = "";
    //send notification yes or no
    private int sendNotification = 0;
    /**
     * imagePath and hasImage change together: a valid pick sets both, and cancelling or an
     * oversized file clears both, so an upload only happens with a real local path.
     */
    private String imagePath = "";
    private Boolean hasImage = false;
    /**
     * Only the cancel button assigns this, setting it to 1, so it stays 1 even if another image is
     * picked later; it is sent in the save request.
     */
    private int imageCancelled = 0;
    private int extraFlag = 0;
    /**
     * Built at the end of onCreate and used by the TedPermission check in onClick.
     */
    private PermissionListener permissionListener;
    /**
     * Passed to the picker and matched in onActivityResult so only this picker's result is
     * handled.
     */
    private int pickRequestCode = 1453;

    private ImageView closeImage;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Entry animation; onPause sets the reverse pair for leaving.
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);

        // Opens the shared database handle that holds the cached language strings.
        db = SqliteDB.getInstance(ActivityAddModulePostView14.this);
        ///// load language string /////////
        if (Appconstant.localLanguageList.size() <= 0) {
            // The shared string cache is filled only when empty. Each row maps an int key in
            // column 0 to a string in column 1. An exception is only printed, which can leave the
            // cache partly filled, and later lookups then fall back to "".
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
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // Assigned before any snackbar can be shown, so retry actions route to
        // SnakeBarClickAction.
        snakeBarListener = this;
        setContentView(R.layout.activity_add_module_post_view_14);

        // Private preference file that holds the session values read just below.
        prefs = getApplicationContext().getSharedPreferences("startweb_local_pref", Context.MODE_PRIVATE);
        userId = prefs.getString("extra_user_id", "x");
        accessToken = prefs.getString("extra_access_token", "x");
        languageCode = prefs.getString("extra_current_lngcode", "en");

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
            /////edit mode ///
            if (postType.equalsIgnoreCase("edit")) {
                dataId = extras.getInt("data_id");
                postDetail = (DataGroupModulePostDetails.FeedDetail) extras.getSerializable("post_detail_model");
            }
        } else {
            finish();
        }

        rdGroup = findViewById(R.id.radioGroupSendNotification);
        txtNotify = findViewById(R.id.txtSendNotification);
        radioYes = findViewById(R.id.radioYes);
        radioNo = findViewById(R.id.radioNo);


        loaderView = findViewById(R.id.relative_loader);
        errorView = findViewById(R.id.relative_error);
        errorImage = findViewById(R.id.imgErrorImage);
        titleText = findViewById(R.id.txtHeadetText);
        descText = findViewById(R.id.txtDesc);
        retryText = findViewById(R.id.txtTapToRetry);
        closeImage = findViewById(R.id.imgclose);
        headerText = findViewById(R.id.txtHeader);
        previewButton = findViewById(R.id.btnPreview);

        mainScroll = findViewById(R.id.nestedMainScroll);
        ///////image view ////////////

        imageContainer = findViewById(R.id.relativeImageView);
        cancelImageButton = findViewById(R.id.imgCancelSelectedImage);
        mainImage = findViewById(R.id.imgMainImage);
        edtOne = findViewById(R.id.edt1);
        edtTwo = findViewById(R.id.edt2);
        edtThree = findViewById(R.id.edt3);
        // Lets the multi-line field scroll inside the NestedScrollView: on touch the parent is
        // told not to intercept, and on ACTION_UP it may intercept again. ACTION_MASK strips the
        // pointer index bits, and returning false leaves normal text handling in place.
        edtTwo.setOnTouchListener(new View.OnTouchListener() {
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
        // Same scroll handling as the second field, for the third field.
        edtThree.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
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

        imageSelectedText = findViewById(R.id.txtImageSelected);

        // Group portfolio posts hide the notification controls, so sendNotification stays at its
        // default 0.
        if (isGroupPortfolio == 1) {
            txtNotify.setVisibility(View.GONE);
            rdGroup.setVisibility(View.GONE);
        }


        //////////// load text string form local database ////////////
        previewButton.setText(Appconstant.localLanguageList.get(1026, ""));
        // These labels and the preview button text come from the cached language strings by key,
        // with "" when a key is missing.
        txtNotify.setText(Appconstant.localLanguageList.get(1027, ""));
        radioYes.setText(Appconstant.localLanguageList.get(1028, ""));
        radioNo.setText(Appconstant.localLanguageList.get(1029, ""));


        // The header shows the module name passed in the extras.
        headerText.setText(moduleName);
        //call api for view data
        loadData();
        //////////////// for notification /////////

        rdGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked radio to the value sent with the post: 0 for no, 1 for yes; any
                // other id keeps the previous value.
                switch (checkedId) {
                    case R.id.radioNo:
                        sendNotification = 0;
                        break;
                    case R.id.radioYes:
                        sendNotification = 1;
                        break;
                    //Default, do nothing
                    default:
                        break;
                }
            }
        });


        // All six views share onClick, which dispatches on the view id.
        closeImage.setOnClickListener(this);
        previewButton.setOnClickListener(this);
        imageSelectedText.setOnClickListener(this);
        imageContainer.setOnClickListener(this);
        errorView.setOnClickListener(this);
        cancelImageButton.setOnClickListener(this);


        //////////////// for edit main page //////////
        if (dataId != 0) {

            // Edit mode copies the trimmed title and both texts from postDetail into the fields.
            edtOne.setText(postDetail.getTitle().trim());
            edtTwo.setText(postDetail.getText_one().trim());
            edtThree.setText(postDetail.getText_two().trim());
            // Only a nonempty URL shows the existing image, loaded through Glide with the default
            // drawable as placeholder, error and null-URL image. imagePath stays "" and hasImage
            // false, so the existing image is not uploaded again.
            if (!postDetail.getImg_url().isEmpty()) {
                imageContainer.setVisibility(View.VISIBLE);
                GlideApp.with(this)
                        .load(postDetail.getImg_url())
                        .placeholder(R.drawable.img_default_post)
                        .error(R.drawable.img_default_post)
                        .fallback(R.drawable.img_default_post)
                        .into(mainImage);
            }
        }
        // Puts each cursor at the end of any prefilled text.
        edtOne.setSelection(edtOne.getText().length());
        edtTwo.setSelection(edtTwo.getText().length());
        edtThree.setSelection(edtThree.getText().length());

        // On grant, waits 300 ms and then opens the picker on the UI thread; a denial does
        // nothing, so the screen stays as it was.
        permissionListener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                /// short delay before opening the image picker //////
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        ActivityAddModulePostView14.this.runOnUiThread(new Runnable() {
                            public void run() {
                                openImagePicker();
                            }
                        });
                    }
                }, 300L);
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {

            }
        };
    }


    /////////////// get data form server ///////////////////
    private void loadData() {
        // With a network, hides any error, shows the loader and fetches hints; without one, shows
        // the offline error. The error view's tap calls this again as a retry.
        if (Utils.isNetworkAvailable(ActivityAddModulePostView14.this)) {
            hideErrorState();
            loaderView.setVisibility(View.VISIBLE);
            fetchModuleHint();
        } else {
            showErrorState(1, "");
        }
    }

    /**
     * type 1 shows the offline text and image, type 2 the server error, and type 3 hides the title
     * and shows the given message. Each uses cached strings, and the retry label is set for every
     * type.
     */
    private void showErrorState(int type, String message) {
        retryText.setText(Appconstant.localLanguageList.get(197, ""));
        if (type == 1) {//for internet issue
            titleText.setText(Appconstant.localLanguageList.get(191, ""));
            descText.setText(Appconstant.localLanguageList.get(192, ""));
            errorImage.setImageResource(R.drawable.img_app_no_internet_conncted);
        } else if (type == 2) {//for server issue
            titleText.setText(Appconstant.localLanguageList.get(193, ""));
            descText.setText(Appconstant.localLanguageList.get(194, ""));
            errorImage.setImageResource(R.drawable.img_app_something_went_wrong);
        } else if (type == 3) {
            //for 0 data issue
            titleText.setVisibility(View.GONE);
            descText.setText(message);
            errorImage.setImageResource(R.drawable.img_no_found_common_all);
        }
        errorView.setVisibility(View.VISIBLE);
    }

    // hide the error layout
    private void hideErrorState() {
        errorView.setVisibility(View.GONE);
    }


/////////////////// OnClick method //////////////

    @Override
    public void onClick(View v) {
        // Dispatches every registered click by view id; unknown ids fall through to the empty
        // default.
        switch (v.getId()) {
            case R.id.btnPreview:
                submitPost();
                break;
            // Shows the guide dialog with the app logo and three cached strings.
            case R.id.imgInfo:
                //show dialog with gide lines
                Utils.DialogForGuide(
                        ActivityAddModulePostView14.this,
                        R.drawable.img_quasabex_logo_color_small,
                        Appconstant.localLanguageList.get(320, ""),
                        Appconstant.localLanguageList.get(321, ""),
                        Appconstant.localLanguageList.get(322, ""));
                break;
            case R.id.txtImageSelected:

                /// Api checking for older version ///////////
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // From API 23 on, camera and storage permissions are requested at runtime with
                    // TedPermission, using cached strings for the rationale and denied texts, and
                    // the listener opens the picker. Older versions have no runtime permissions,
                    // so the picker opens at once.
                    TedPermission.with(ActivityAddModulePostView14.this)
                            .setPermissionListener(permissionListener)
                            .setRationaleTitle(Appconstant.localLanguageList.get(815, ""))
                            .setRationaleMessage(Appconstant.localLanguageList.get(816, ""))
                            .setDeniedTitle(Appconstant.localLanguageList.get(817, ""))
                            .setDeniedMessage(Appconstant.localLanguageList.get(818, ""))
                            .setGotoSettingButtonText(Appconstant.localLanguageList.get(775, ""))
                            .setPermissions(
                                    Manifest.permission.CAMERA,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE)
                            .check();
                } else {
                    openImagePicker();
                }
                break;
            case R.id.relativeImageView:
                // A locally picked image is shown from its path. Otherwise, in edit mode, the
                // remote image opens in ActivityImgViewer with the URL, title and poster name;
                // with neither, the tap does nothing.
                if (!imagePath.equalsIgnoreCase("")) {
                    Utils.OpenLocalImageIndeafutVieer(ActivityAddModulePostView14.this, imagePath);
                } else if (postDetail != null) {
                    DataLocalForImageShare localMediaImageShare = new DataLocalForImageShare(
                            postDetail.getImg_url(),
                            postDetail.getTitle(),
                            postDetail.getPostUserName()
                    );
                    Intent i = new Intent(ActivityAddModulePostView14.this, ActivityImgViewer.class);
                    i.putExtra("model", localMediaImageShare);
                    startActivity(i);
                }

                break;
            case R.id.imgCancelSelectedImage:
                // Drops the picked image and marks it as cancelled, so the save sends no image
                // part and reports the cancellation.
                hasImage = false;
                imagePath = "";
                imageCancelled = 1;
                imageContainer.setVisibility(View.GONE);
                mainImage.setImageBitmap(null);
                break;
            case R.id.relative_error:
                // Tapping the error view retries the hint fetch.
                loadData();
                break;
            case R.id.imgclose:
                // The close icon behaves like the back key.
                onBackPressed();
                break;
            default:
                break;
        }
    }


    /////////// check network before saving the post ////

    private void submitPost() {
        // Saves only with a network. Offline, it shows the persistent no-internet snackbar with
        // flag 0, which SnakeBarClickAction treats as a resubmit.
        if (Utils.isNetworkAvailable(ActivityAddModulePostView14.this)) {
            sendPost();
        } else {
            Utils.ShowInfiniteSnakeBarForNoInternet(ActivityAddModulePostView14.this,
                    0,
                    snakeBarListener);
        }
    }

    private void fetchModuleHint() {
        // The header input is the plain concatenation of user id, token, module id and language;
        // for example "12", "ab", 5 and "en" give "12ab5en".
        hintCall = APIclient.getClient()
                .create(QuasabexAPI.class)
                .GetModuleHint(
                        Utils.calculateHeader(userId + accessToken + moduleCatModuleId + languageCode),
                        userId,
                        accessToken,
                        languageCode,
                        moduleCatModuleId
                );
        hintCall.enqueue(new Callback<ModuleHintModel>() {
            @Override
            public void onResponse(Call<ModuleHintModel> call, Response<ModuleHintModel> response) {
                // The loader is hidden before parsing, so every branch below leaves it hidden.
                loaderView.setVisibility(View.GONE);
                try {
                    if (response.isSuccessful()) {
                        // Any exception here, such as a null body, falls to the catch and shows
                        // the server error.
                        if (response.body().getMsgcode() == 1) {
                            // The hint list is read by position: entries 0 to 2 become the three
                            // field hints and entry 3 the image label. An empty list shows the
                            // server's message as a no-data error.
                            if (response.body().getModuleHintList().size() > 0) {
                                edtOne.setHint(response.body().getModuleHintList().get(0).getHintText().trim());
                                edtTwo.setHint(response.body().getModuleHintList().get(1).getHintText().trim());
                                edtThree.setHint(response.body().getModuleHintList().get(2).getHintText().trim());
                                imageSelectedText.setText(response.body().getModuleHintList().get(3).getHintText().trim());


                            } else {
                                showErrorState(3, response.body().getMessage());
                            }

                        } else if (response.body().getMsgcode() == 0) {
                            showErrorState(3, response.body().getMessage());
                        } else if (response.body().getMsgcode() == 99) {
                            // Code 99 delegates the logout to the shared helper.
                            Utils.UserPrefLogout(getApplicationContext());
                        } else if (response.body().getMsgcode() == 100) {
                            // Code 100 shows the message, clears every preference, finishes and
                            // starts the splash screen. NEW_TASK with CLEAR_TASK clears the back
                            // stack, so back cannot return to this screen.
                            Utils.showToastShort(response.body().getMessage(), ActivityAddModulePostView14.this);
                            //we clear all sharedPRef an go to fist screen
                            prefs.edit().clear().apply();
                            finish();
                            Intent i = new Intent(ActivityAddModulePostView14.this, SplashScreenActivity.class);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            ActivityAddModulePostView14.this.startActivity(i);
                        }
                    } else {
                        showErrorState(2, "");
                    }
                } catch (Exception ex) {
                    showErrorState(2, "");
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ModuleHintModel> call, Throwable t) {
                // A cancelled call is ignored; other failures show the server error and hide the
                // loader.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    showErrorState(2, "");
                    if (loaderView != null)
                        loaderView.setVisibility(View.GONE);
                }
            }
        });
    }


    /// upload post to server

    private void sendPost() {

        // Reads the trimmed fields. The title and the first text are required and the third is
        // optional; when a check fails only a toast appears and no request is made.
        titleValue = edtOne.getText().toString().trim();
        descValue = edtTwo.getText().toString().trim();
        fullDescriptionValue = edtThree.getText().toString().trim();
        if (titleValue.isEmpty()) {
            Utils.showToastShort("enter text", this);
        } else if (descValue.isEmpty()) {
            Utils.showToastShort("enter text", this);
        }else{
            Utils.hideKeyboard(ActivityAddModulePostView14.this);
            // The progress dialog is hidden at the start of both callbacks below.
            Utils.ShowProgressDialog(ActivityAddModulePostView14.this, Appconstant.localLanguageList.get(950, ""));

            MultipartBody.Part imgPart = null;
            if (hasImage) {
                //create a file object using file path
                File imageFile = new File(imagePath);
                imgPart = MultipartBody.Part.createFormData("img_url", imageFile.getName(), RequestBody.create(MediaType.parse("image/*"), imageFile));
            }

            // Each value goes as a multipart/form-data text part, with numbers turned into text by
            // String.valueOf; the third and fourth text parts are sent empty.
            RequestBody userIdBody = RequestBody.create(MediaType.parse("multipart/form-data"), userId);
            RequestBody accessTokenBody = RequestBody.create(MediaType.parse("multipart/form-data"), accessToken);
            RequestBody langCodeBody = RequestBody.create(MediaType.parse("multipart/form-data"), languageCode);
            RequestBody moduleIdBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(moduleId));
            RequestBody screenDesignIdBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(screenDesignViewId));
            RequestBody moduleDesignIdBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(moduleDesignId));
            RequestBody moduleCatModuleIdBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(moduleCatModuleId));
            RequestBody dataTitleBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(titleValue));
            RequestBody textOneBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(descValue));
            RequestBody textTwoBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(fullDescriptionValue));
            RequestBody textThreeBody = RequestBody.create(MediaType.parse("multipart/form-data"), "");
            RequestBody textFourBody = RequestBody.create(MediaType.parse("multipart/form-data"), "");
            RequestBody draftIdBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(draftId));
            RequestBody sendNotificationBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(sendNotification));
            RequestBody imageCancelledBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(imageCancelled));
            RequestBody externalFlagBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(extraFlag));
            RequestBody dataIdBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(dataId));

            //////////// set check for which case we send value ///////////
            RequestBody groupIdBody;
            RequestBody groupCatProfilIdBody;
            // groupId goes into one of two parts. For a normal group it is the group id and the
            // other part is "0"; for a portfolio the roles swap, so groupId 42 with
            // isGroupPortfolio 1 sends group id "0" and the profile id "42".
            if (isGroupPortfolio == 0) {
                groupIdBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(groupId));
                groupCatProfilIdBody = RequestBody.create(MediaType.parse("multipart/form-data"), "0");
            } else {
                groupCatProfilIdBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(groupId));
                groupIdBody = RequestBody.create(MediaType.parse("multipart/form-data"), "0");
            }
            // The header input joins userId, accessToken, dataId, languageCode, moduleDesignId and
            // draftId; for a new post with "12", "ab", "en" and design id "7" that is "12ab0en70".
            // Two parameters are passed as null.
            saveCall = APIclient.getClient()
                    .create(QuasabexAPI.class)
                    .SendModulePostDesignThree(
                            Utils.calculateHeader(userId + accessToken + dataId + languageCode + moduleDesignId + draftId),
                            userIdBody,
                            accessTokenBody,
                            langCodeBody,
                            groupIdBody,
                            moduleIdBody,
                            screenDesignIdBody,
                            moduleDesignIdBody,
                            moduleCatModuleIdBody,
                            dataTitleBody,
                            textOneBody,
                            textTwoBody,
                            textThreeBody,
                            textFourBody,
                            null,
                            draftIdBody,
                            sendNotificationBody,
                            imageCancelledBody,
                            externalFlagBody,
                            imgPart,
                            null,
                            dataIdBody,
                            groupCatProfilIdBody
                    );
            saveCall.enqueue(new Callback<SaveHashModel>() {
                @Override
                public void onResponse(Call<SaveHashModel> call, Response<SaveHashModel> response) {
                    Utils.HideProgressDialog();
                    try {
                        if (response.isSuccessful()) {
                            // Code 1 shows the message, returns RESULT_OK to the caller and
                            // closes. Code 0 shows only the message, so the user stays on the
                            // screen with the fields intact.
                            if (response.body().getMsgcode() == 1) {
                                Utils.showToastShort("" + response.body().getMessage(), ActivityAddModulePostView14.this);
                                Intent intent = new Intent();
                                setResult(RESULT_OK, intent);
                                finish();
                            } else if (response.body().getMsgcode() == 0) {
                                Utils.showToastShort("" + response.body().getMessage(), ActivityAddModulePostView14.this);
                            } else if (response.body().getMsgcode() == 99) {
                                Utils.UserPrefLogout(getApplicationContext());
                            } else if (response.body().getMsgcode() == 100) {
                                Utils.showToastShort(response.body().getMessage(), ActivityAddModulePostView14.this);
                                // Same forced sign-out as in the hint fetch: preferences cleared,
                                // back stack replaced by the splash screen.
                                prefs.edit().clear().apply();
                                finish();
                                Intent i = new Intent(ActivityAddModulePostView14.this, SplashScreenActivity.class);
                                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                ActivityAddModulePostView14.this.startActivity(i);
                            }
                        } else {
                            // An unsuccessful HTTP status shows the server-error snackbar with
                            // flag 1, whose action resubmits; exceptions inside are only printed.
                            Utils.ShowLongSnakeBarForServerError(ActivityAddModulePostView14.this, 1,
                                    snakeBarListener);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<SaveHashModel> call, Throwable t) {
                    // The dialog is hidden even for a cancelled call, so it never stays up after
                    // the request ends.
                    Utils.HideProgressDialog();
                    if (!call.isCanceled()) {
                        t.printStackTrace();
                        Utils.ShowLongSnakeBarForServerError(ActivityAddModulePostView14.this, 1,
                                snakeBarListener);
                    }
                }
            });
        }

    }


    @Override
    public void onBackPressed() {
        // Hides the keyboard and closes without saving any typed text.
        Utils.hideKeyboard(ActivityAddModulePostView14.this);
        finish();
    }

    @Override
    public void SnakeBarClickAction(int flagcodeFrom) {
        // Both the offline flag 0 and the server-error flag 1 retry the save; any other flag is
        // ignored.
        switch (flagcodeFrom) {
            case 0:
                submitPost();
                break;
            case 1:
                submitPost();
                break;
        }
    }


    //////////////////////// image picker /////// callbak /////////////////
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for this picker's request code is handled. The first path is
        // compressed; an empty result means the compression failed, and the state is then left
        // unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == pickRequestCode) {
            //got image form results
            List<String> mResults = Matisse.obtainPathResult(data);
            if (mResults.size() > 0) {
                String selectedPathCompressed =
                        FilePickUtils.compressMultipleSelectedImage(mResults.get(0), ActivityAddModulePostView14.this);
                if (!selectedPathCompressed.equalsIgnoreCase("")) {

                    File imgFile = new File(selectedPathCompressed);
                    if (imgFile.exists()) {
                        hasImage = true;
                        imagePath = imgFile.getPath();
                        // reject images above the size limit (in MB)
                        try {
                            // Integer division truncates to whole megabytes: 5,767,168 bytes gives
                            // 5,767,168 / 1024 / 1024 = 5, so a 5.5 MB file passes a limit of 5.
                            // An oversized image is cleared and reported with a cached message.
                            if ((imgFile.length() / 1024L / 1024L) > Appconstant.MAX_IMAGE_SIZE) {
                                hasImage = false;
                                imagePath = "";
                                Utils.showToastShort(Appconstant.localLanguageList.get(940, ""),
                                        ActivityAddModulePostView14.this);
                                return;
                            }

                        } catch (Exception ex) {
                            // If reading the length fails, the size check is skipped and the image
                            // is kept.
                            ex.printStackTrace();
                        }

                        // The preview loads through a URI built from the file, with the same
                        // default drawables as the edit-mode image.
                        String uriStr = Utils.getUriFromFile(ActivityAddModulePostView14.this, imgFile).toString();
                        imageContainer.setVisibility(View.VISIBLE);
                        GlideApp.with(ActivityAddModulePostView14.this)
                                .load(uriStr)
                                .placeholder(R.drawable.img_default_post)
                                .error(R.drawable.img_default_post)
                                .fallback(R.drawable.img_default_post)
                                .into(mainImage);
                    } else {
                        // A compressed path with no file behind it clears the image state.
                        imagePath = "";
                        hasImage = false;
                    }
                }
            }
        }
    }

    ////////// slide animation /////////
    @Override
    public void onPause() {
        super.onPause();
        // Exit animation that mirrors the entry pair set in onCreate.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    private void openImagePicker() {
        // Opens the picker for images only, with single selection and camera capture through the
        // app's file provider authority. It is locked to portrait with thumbnails at 0.85 scale,
        // and the result returns to onActivityResult under pickRequestCode.
        Matisse.from(ActivityAddModulePostView14.this)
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
