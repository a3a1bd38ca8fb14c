/*
 * Runs the screen for creating or editing a module post with a title, two text fields, a URL with
 * a link preview, an optional image, an optional document, keyhash tags, and visibility and
 * notification choices. onCreate loads localized labels, user credentials and intent extras.
 * retryLoad then fetches field hints and the keyhash list into keyhashList. The keyhash bottom
 * sheet and buildKeyhashJson both read and change that same list. Views, pickers and permission
 * callbacks only update fields. sendPost reads those fields into one multipart request and ends
 * the activity with RESULT_OK when the server reports msgcode 1.
 */
package com.quasabex.startupWeb.module;

import adapter.module.ChipModulePostKeyhashAdapter;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration;
import com.beloo.widget.chipslayoutmanager.gravity.IChildGravityResolver;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.allother.ActivityImgViewer;
import com.quasabex.startupWeb.allother.SplashScreenActivity;

import customclass.GlideApp;
import customclass.urlPriview.LinkModel;
import customclass.urlPriview.ResponseListener;
import customclass.urlPriview.UrlPreviewer;

import database.SqliteDB;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.ImagePicker.FilePickUtils;
import util.QuasabexAPI;
import util.Utils;

/**
 * Serves as the click listener for every tappable view on the screen and as the snackbar action
 * listener, so a no-internet or server-error snackbar can call submitPost again.
 */
public class ActivityAddModulePostView20 extends AppCompatActivity implements View.OnClickListener,SnakeBarActionListner {

    private SqliteDB database;
    /**
     * Holds this activity; it is passed to the Utils snackbar helpers so that their action button
     * calls SnakeBarClickAction.
     */
    private SnakeBarActionListner snackBarListener;

    private View loaderView, errorView;
    private ImageView errorImage, closeIcon, sendIcon;
    private TextView errorTitleText, errorDescText, retryText,headerText;
    private SharedPreferences prefs;
    private NestedScrollView scrollView;
    private RadioButton privateRadio, publicRadio, yesRadio, noRadio;
    private EditText titleEdit, textOneEdit, urlEdit, textTwoEdit;
    /**
     * Rebound to the edit field of each new keyhash dialog, so it always points at the most
     * recently opened sheet.
     */
    EditText customKeyhashEdit;
    String customKeyhashText = "";

    /**
     * Both calls are kept as fields, and each callback checks call.isCanceled() before reporting a
     * failure, so a cancelled request shows no error.
     */
    private Call<ModuleHintModel> hintCall;
    private Call<SaveHashModel> saveCall;
    /**
     * buildKeyhashJson fills these as {"key_hash":[{keyhashId, keyhash, is_verify}, ...]}; with no
     * selection the object stays empty, and sendPost then sends no keyhash part.
     */
    private JSONObject keyhashJson;
    private JSONArray keyhashArray;
    private Dialog keyhashDialog;
    /**
     * Recreated each time the keyhash sheet opens.
     */
    private ChipsLayoutManager chipsLayoutManager;

    /**
     * Both listeners are built once in onCreate and handed to TedPermission from onClick; only a
     * grant opens a picker.
     */
    private PermissionListener cameraPermissionListener;
    private PermissionListener filePermissionListener;


    /**
     * Missing preference values fall back to "x" for the user id and token and to "en" for the
     * language, and these strings go straight into every request and header.
     */
    private String userId = "", accessToken = "", languageCode = "";

    /**
     * visibility is 1 for the private radio and 0 for public; notifySetting is 1 for yes and 0 for
     * no; both are sent as-is by sendPost.
     */
    private int visibility = 0, notifySetting = 0;

    private String moduleName = "", designId = "", postType = "";
    /**
     * dataId is read only when post_type is "edit", and a non-zero value is what switches onCreate
     * and fetchModuleHints into edit mode.
     */
    private int dataId = 0, moduleId = 0, groupId = 0, isGroupPortfolio = 0, moduleCategoryId = 0, screenDesignViewId = 0;

    /**
     * Non-null only for an edit; it supplies prefilled text, the stored image and file URLs and
     * the stored keyhash string.
     */
    private DataGroupModulePostDetails.FeedDetail feedDetail = null;

    /**
     * Trimmed snapshots of the four edit fields, taken at the start of sendPost.
     */
    private String titleText = "", textOneText = "", urlText = "", textTwoText = "";
    private TextView moduleNameText, keyhashText, shareWithText, sendNotificationText, linkTitle, linkDescription;

    private ImageView imageButton, fileButton;
    private RadioGroup visibilityGroup, notificationGroup;
    private RelativeLayout keyhashLayout, fileLayout, imageLayout;
    private Button previewButton;
    private View urlPreviewView, keyhashDivider;
    private ImageView cancelImageButton, cancelFileButton, cancelUrlButton;
    private ImageView mainImage, linkImage, fileIcon, infoIcon;
    private TextView fileNameText;

    /**
     * Obtained from Utils in onCreate and used by urlWatcher to pull a URL out of the typed text.
     */
    private static Pattern urlPattern;


    ChipModulePostKeyhashAdapter adapter;
    /**
     * Shared list of keyhash chips: filled from the hint response, extended with custom tags,
     * toggled in the sheet and serialized by buildKeyhashJson.
     */
    ArrayList<ModuleHintModel.ModuleKeyhashList> keyhashList = new ArrayList<>();

    private String imagePath = "";
    /**
     * hasImage decides whether sendPost attaches imagePath as the img_url part.
     */
    private Boolean hasImage = false;
    /**
     * Set to 1 when the user cancels an image or file, so the server is told to drop the one
     * stored on an edited post.
     */
    private int imageRemoved = 0, fileRemoved = 0;

    private Boolean hasFile = false;
    private String filePath = "";

    /**
     * Last URL found by urlWatcher; the preview card opens it in the browser.
     */
    private String previewUrl = "";
    /**
     * Request code for the image picker, matched in onActivityResult; documents use 414.
     */
    private int imagePickRequest = 1453;
    /**
     * Set false after the first download of an edited post's file and never set back to true here,
     * so that download starts at most once per activity.
     */
    private boolean canOpenFile = true;

    /**
     * Loads language strings, reads credentials and extras, binds views and labels, wires the
     * listeners, starts the hint fetch, and in edit mode fills the form from feedDetail.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        database = SqliteDB.getInstance(ActivityAddModulePostView20.this);
        // The localized string cache is shared app-wide and is filled from SQLite only when it is
        // empty; column 0 is the numeric key and column 1 the text. A failed read is only logged,
        // and labels then resolve to "".
        if (Appconstant.localLanguageList.size() <= 0) {
            Appconstant.localLanguageList.clear();
            try {
                Cursor localStringCursor = database.ShowTableLngStrList();
                if (localStringCursor.getCount() > 0) {
                    localStringCursor.moveToFirst();
                    while (!localStringCursor.isAfterLast()) {
                        Appconstant.localLanguageList.put(localStringCursor.getInt(0), localStringCursor.getString(1));
                        localStringCursor.moveToNext();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        snackBarListener = this;
        //setting layout view
        setContentView(R.layout.activity_add_module_post_view_20);

        // The same preference file holds the user id, token and language, and the msgcode-100
        // handlers below clear it.
        prefs = getApplicationContext().getSharedPreferences("startweb_local_pref", Context.MODE_PRIVATE);
        userId = prefs.getString("extra_user_id", "x");
        accessToken = prefs.getString("extra_access_token", "x");
        languageCode = prefs.getString("extra_current_lngcode", "en");

        Bundle intentBundle = getIntent().getExtras();
        if (intentBundle != null) {
            isGroupPortfolio = intentBundle.getInt("is_group_portfolio");
            moduleName = intentBundle.getString("module_name");
            moduleId = intentBundle.getInt("module_id");
            groupId = intentBundle.getInt("group_id");
            moduleCategoryId = intentBundle.getInt("module_cat_module_id");
            screenDesignViewId = intentBundle.getInt("screen_design_view_id");
            designId = intentBundle.getString("module_design_id");
            postType = intentBundle.getString("post_type");

            // Only an "edit" post type carries a data id and a serialized FeedDetail; any other
            // type leaves dataId at 0, which makes this a new post.
            if (postType.equalsIgnoreCase("edit")) {
                dataId = intentBundle.getInt("data_id");
                feedDetail = (DataGroupModulePostDetails.FeedDetail) intentBundle.getSerializable("post_detail_model");
            }
        } else {
            finish();
        }

        loaderView = findViewById(R.id.relative_loader);
        errorView = findViewById(R.id.relative_error);
        errorImage = (ImageView) findViewById(R.id.imgErrorImage);
        errorTitleText = (TextView) findViewById(R.id.txtHeadetText);
        errorDescText = (TextView) findViewById(R.id.txtDesc);
        retryText = (TextView) findViewById(R.id.txtTapToRetry);

        closeIcon = (ImageView) findViewById(R.id.imgclose);
        sendIcon = (ImageView) findViewById(R.id.imgSend);
        headerText = (TextView) findViewById(R.id.txtHeader);
        previewButton = (Button) findViewById(R.id.btnPreview);
        scrollView = (NestedScrollView) findViewById(R.id.nestedMainScroll);
        moduleNameText = (TextView) findViewById(R.id.txtKeyHashModuleName);
        keyhashText = (TextView) findViewById(R.id.txtKeyhash);
        imageButton = (ImageView) findViewById(R.id.imgImage);
        fileButton = (ImageView) findViewById(R.id.imgFile);
        shareWithText = (TextView) findViewById(R.id.txtShareWith);
        sendNotificationText = (TextView) findViewById(R.id.txtSendNotification);
        visibilityGroup = (RadioGroup) findViewById(R.id.radioGroup);
        notificationGroup = (RadioGroup) findViewById(R.id.radioGroupSendNotification);
        keyhashLayout = (RelativeLayout) findViewById(R.id.relativeKeyHash);
        keyhashDivider = findViewById(R.id.viewLineKeyhash);
        fileLayout = (RelativeLayout) findViewById(R.id.relativeFileView);
        imageLayout = (RelativeLayout) findViewById(R.id.relativeImageView);
        urlPreviewView = findViewById(R.id.viewUrlPreview);

        cancelImageButton = (ImageView) findViewById(R.id.imgCancelSelectedImage);
        cancelFileButton = (ImageView) findViewById(R.id.imgCancelFileView);
        cancelUrlButton = (ImageView) findViewById(R.id.imgCancelUrl);
        mainImage = (ImageView) findViewById(R.id.imgMainImage);
        fileIcon = (ImageView) findViewById(R.id.imgFileIcon);
        fileNameText = (TextView) findViewById(R.id.txtFileName);
        linkImage = (ImageView) findViewById(R.id.rich_link_image);
        linkTitle = (TextView) findViewById(R.id.rich_link_title);
        linkDescription = (TextView) findViewById(R.id.rich_link_desp);

        privateRadio = (RadioButton) findViewById(R.id.radioPrivate);
        publicRadio = (RadioButton) findViewById(R.id.radioPublic);
        yesRadio = (RadioButton) findViewById(R.id.radioYes);
        noRadio = (RadioButton) findViewById(R.id.radioNo);

        titleEdit = (EditText) findViewById(R.id.edt1);
        textOneEdit = (EditText) findViewById(R.id.edt2);
        urlEdit = (EditText) findViewById(R.id.edt3);
        textTwoEdit = (EditText) findViewById(R.id.edt4);
        infoIcon = (ImageView) findViewById(R.id.imgInfo);

        // Stops the parent scroll view from taking touches while the user drags inside the
        // multi-line text field, so the field scrolls its own content, then hands control back on
        // ACTION_UP. Returning false leaves normal EditText handling in place.
        textOneEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override public boolean onTouch(View view, MotionEvent motionEvent) {
                if (view.getId() == R.id.edt2) { view.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP :
                            view.getParent().requestDisallowInterceptTouchEvent(false); break;
                    }
                }
                return false;
            }
        });


        urlPattern = Utils.geturlPattern();

        // Group portfolio posts hide the notification option, so notifySetting stays at its
        // default of 0 for them.
        if (isGroupPortfolio == 1) {
            sendNotificationText.setVisibility(View.GONE);
            notificationGroup.setVisibility(View.GONE);
        }

        // Set Label Text
        shareWithText.setText(Appconstant.localLanguageList.get(1023, ""));
        // Labels are looked up by numeric key in the localized cache; a missing key gives an empty
        // label instead of failing.
        privateRadio.setText(Appconstant.localLanguageList.get(1024, ""));
        publicRadio.setText(Appconstant.localLanguageList.get(1025, ""));
        previewButton.setText(Appconstant.localLanguageList.get(1026, ""));
        sendNotificationText.setText(Appconstant.localLanguageList.get(1027, ""));
        yesRadio.setText(Appconstant.localLanguageList.get(1028, ""));
        noRadio.setText(Appconstant.localLanguageList.get(1029, ""));

        // On grant, opens the system document chooser limited to Word, PowerPoint, Excel, plain
        // text and PDF; the result comes back with request code 414.
        filePermissionListener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {

                final String[] mimeTypes = {
                        "application/msword",
                        "application/vnd.openxmlformats-officedocument.wordprocessingml.document",                  // Word
                        "application/vnd.ms-powerpoint",
                        "application/vnd.openxmlformats-officedocument.presentationml.presentation",                // PowerPoint
                        "application/vnd.ms-excel",
                        "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",                        // Excel
                        "text/plain", "application/pdf"};

                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);

                // From KitKat on, the wildcard type plus EXTRA_MIME_TYPES restricts the choice;
                // older versions get one "|"-joined type string.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    intent.setType("*/*");
                    intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
                } else {
                    StringBuilder mimeTypesStr = new StringBuilder();
                    for (String mimeType : mimeTypes) {
                        mimeTypesStr.append(mimeType).append("|");
                    }
                    // Drops the trailing separator, so for example "text/plain|application/pdf|"
                    // becomes "text/plain|application/pdf".
                    intent.setType(mimeTypesStr.substring(0, mimeTypesStr.toString().length() - 1));
                }
                startActivityForResult(Intent.createChooser(intent, "ChooseFile"), 414);
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {
                // Shows the denial message followed by the list of refused permissions.
                Utils.showToastShort(Appconstant.localLanguageList.get(1007, "") + "\n" + deniedPermissions.toString(), ActivityAddModulePostView20.this);
            }
        };

        headerText.setText(moduleName);
        // The module name is shown once as the header and once with a "#" prefix as the module's
        // own keyhash label.
        moduleNameText.setText("#" + moduleName);

        // Only the two known radio ids change the value, so any other id keeps the previous
        // setting.
        visibilityGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radioPrivate:
                        visibility = 1;
                        break;
                    case R.id.radioPublic:
                        visibility = 0;
                        break;
                    default:
                        break;
                }
            }
        });

        notificationGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radioYes:
                        notifySetting = 1;
                        break;
                    case R.id.radioNo:
                        notifySetting = 0;
                        break;
                    default:
                        break;
                }
            }
        });

        // Starts the hint and keyhash load, or shows the no-internet state, before any click
        // listener is attached.
        retryLoad();

        // Click Listener
        sendIcon.setOnClickListener(this);
        closeIcon.setOnClickListener(this);
        keyhashLayout.setOnClickListener(this);
        fileButton.setOnClickListener(this);
        imageButton.setOnClickListener(this);
        keyhashText.setOnClickListener(this);
        previewButton.setOnClickListener(this);
        cancelUrlButton.setOnClickListener(this);
        urlPreviewView.setOnClickListener(this);
        imageLayout.setOnClickListener(this);
        fileLayout.setOnClickListener(this);
        cancelImageButton.setOnClickListener(this);
        cancelFileButton.setOnClickListener(this);
        infoIcon.setOnClickListener(this);
        // Tapping anywhere on the error overlay retries the load.
        errorView.setOnClickListener(this);

        // The watcher is attached before the edit prefill, so setting a stored URL below already
        // triggers a link preview.
        urlEdit.addTextChangedListener(urlWatcher);

        // If Here for EDIT Post
        if (dataId != 0) {

            // Edit mode assumes feedDetail and its text getters are present, and trims each value
            // before showing it.
            titleEdit.setText(feedDetail.getTitle().trim());
            textOneEdit.setText(feedDetail.getText_one().trim());
            urlEdit.setText(feedDetail.getUrl().trim());
            textTwoEdit.setText(feedDetail.getText_two().trim());


            // A stored isOnlyMe of 1 checks the private radio and sets visibility to 1; any other
            // value means public.
            if (feedDetail.getIsOnlyMe() == 1) {
                visibility = 1;
                privateRadio.setChecked(true);
            } else {
                visibility = 0;
                publicRadio.setChecked(true);
            }

            // Shows the stored server image. imagePath stays empty, so nothing is re-uploaded
            // unless the user picks a new image.
            if (!feedDetail.getImg_url().isEmpty()) {
                imageLayout.setVisibility(View.VISIBLE);
                GlideApp.with(this)
                        .load(feedDetail.getImg_url())
                        .placeholder(R.drawable.img_default_post)
                        .error(R.drawable.img_default_post)
                        .fallback(R.drawable.img_default_post)
                        .into(mainImage);
            }

            if (!feedDetail.getFile_url().isEmpty()) {
                fileLayout.setVisibility(View.VISIBLE);
                // Keeps the text after the last '/', so "a/b/report.pdf" shows as "report.pdf" and
                // gets the PDF icon.
                String fileName = feedDetail.getFile_url().substring(feedDetail.getFile_url().lastIndexOf('/') + 1);
                fileNameText.setText(fileName + " ");

                // The icon is chosen by extension. Modern formats such as ".docx" or ".pptx" match
                // none of these checks and get the generic icon, while ".xlsx" and ".xls" share
                // one icon.
                if (fileName.toLowerCase().endsWith(".doc")) {
                    fileIcon.setImageResource(R.drawable.file_doc);
                } else if (fileName.toLowerCase().endsWith(".jpg")) {
                    fileIcon.setImageResource(R.drawable.file_jpg);
                } else if (fileName.toLowerCase().endsWith(".pdf")) {
                    fileIcon.setImageResource(R.drawable.file_pdf);
                } else if (fileName.toLowerCase().endsWith(".ppt")) {
                    fileIcon.setImageResource(R.drawable.file_ppt);
                } else if (fileName.toLowerCase().endsWith(".txt")) {
                    fileIcon.setImageResource(R.drawable.file_txt);
                } else if (fileName.toLowerCase().endsWith(".xlsx")) {
                    fileIcon.setImageResource(R.drawable.file_xls);
                } else if (fileName.toLowerCase().endsWith(".xls")) {
                    fileIcon.setImageResource(R.drawable.file_xls);
                } else {
                    fileIcon.setImageResource(R.drawable.file_common);
                }
            }

        }

        // Puts each cursor after any prefilled text instead of at the start.
        titleEdit.setSelection(titleEdit.getText().length());
        textOneEdit.setSelection(textOneEdit.getText().length());
        urlEdit.setSelection(urlEdit.getText().length());
        textTwoEdit.setSelection(textTwoEdit.getText().length());

        // On grant, the picker opens 300 ms later on the UI thread; a denial does nothing.
        cameraPermissionListener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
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

    /**
     * Shows the loader and fetches hints when a network is available; otherwise it shows error
     * state 1. The error overlay's click listener calls this again.
     */
    private void retryLoad() {
        if (Utils.isNetworkAvailable(ActivityAddModulePostView20.this)) {
            hideErrorView();
            loaderView.setVisibility(View.VISIBLE);
            fetchModuleHints();
        } else {
            showErrorState(1, "");
        }
    }

    /**
     * Status 1 shows the no-internet texts, status 2 the generic error, and status 3 the server's
     * message with the title hidden. The retry label and the overlay are set for every status.
     */
    private void showErrorState(int status, String message) {
        retryText.setText(Appconstant.localLanguageList.get(197, ""));

        if (status == 1) {
            errorTitleText.setText(Appconstant.localLanguageList.get(191, ""));
            errorDescText.setText(Appconstant.localLanguageList.get(192, ""));
            errorImage.setImageResource(R.drawable.img_app_no_internet_conncted);
        } else if (status == 2) {
            errorTitleText.setText(Appconstant.localLanguageList.get(193, ""));
            errorDescText.setText(Appconstant.localLanguageList.get(194, ""));
            errorImage.setImageResource(R.drawable.img_app_something_went_wrong);
        } else if (status == 3) {
            errorTitleText.setVisibility(View.GONE);
            errorDescText.setText(message);
            errorImage.setImageResource(R.drawable.img_no_found_common_all);
        }
        errorView.setVisibility(View.VISIBLE);
    }

    // Method to hide the error view
    private void hideErrorView() {
        errorView.setVisibility(View.GONE);
    }

    /**
     * Waits 500 ms so that a view just made visible is laid out before the scroll view jumps to
     * its end.
     */
    private void scrollToBottom() {

        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.scrollTo(0, scrollView.getBottom());
                scrollView.fullScroll(View.FOCUS_DOWN);
            }
        }, 500);
    }


    /**
     * Dispatches every registered view by id; each case either changes form state or starts a
     * picker, a dialog, a viewer or the upload.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            // The preview button uploads at once like the send icon, but when offline it shows a
            // toast instead of a retry snackbar.
            case R.id.btnPreview:
                if (Utils.isNetworkAvailable(ActivityAddModulePostView20.this)) {
                    sendPost();
                } else {
                    Utils.showToastShortForNoInternet(ActivityAddModulePostView20.this);
                }
                break;

            case R.id.imgclose:
                onBackPressed();
                break;

            // Builds a new bottom sheet on each tap but binds it to the shared keyhashList, so
            // selections and custom tags carry over from one opening to the next.
            case R.id.txtKeyhash:
            case R.id.relativeKeyHash:
                // Bottom Sheet Layout
                keyhashDialog = new BottomSheetDialog(ActivityAddModulePostView20.this);
                keyhashDialog.setContentView(R.layout.bottom_keyhash_select_dialog);

                final RelativeLayout bottomSheetLayout = (RelativeLayout) keyhashDialog.findViewById(R.id.relbottomsheet);
                final ImageView imgSave = (ImageView) keyhashDialog.findViewById(R.id.imgSave);
                final RecyclerView keyhashRecyclerView = (RecyclerView) keyhashDialog.findViewById(R.id.recyclerviewkeyhash);
                final TextView txtHeader = (TextView) keyhashDialog.findViewById(R.id.txtSelectKeyHash);
                customKeyhashEdit = (EditText) keyhashDialog.findViewById(R.id.edtCustom);
                final ImageView sendButton = (ImageView) keyhashDialog.findViewById(R.id.imgSend);

                txtHeader.setText(Appconstant.localLanguageList.get(1142, ""));
                customKeyhashEdit.setHint(Appconstant.localLanguageList.get(1144, ""));

                // The save icon serializes the current selection, updates the keyhash label and
                // dismisses the sheet through buildKeyhashJson.
                imgSave.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        buildKeyhashJson();
                    }
                });

                // Adds a typed tag as a new chip with id "-1" at the end of the list. Text with a
                // space is rejected first (toast 1005), then empty text (toast 1004). The field is
                // cleared after a successful add.
                sendButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        customKeyhashText = customKeyhashEdit.getText().toString().trim();
                        if (!customKeyhashText.contains(" ")) {
                            if (customKeyhashText.isEmpty()) {
                                Utils.showToastShort(Appconstant.localLanguageList.get(1004, ""), ActivityAddModulePostView20.this);
                            } else {
                                int insertPosition = keyhashList.size();
                                keyhashList.add(new ModuleHintModel.ModuleKeyhashList("-1", customKeyhashText.trim(), 0, 1));
                                adapter.notifyItemInserted(insertPosition);
                                customKeyhashEdit.setText("");
                                customKeyhashText = "";
                            }
                        } else {
                            Utils.showToastShort(Appconstant.localLanguageList.get(1005, ""), ActivityAddModulePostView20.this);
                        }

                        // Asks the chip list to re-measure, since an added chip can start a new
                        // row.
                        keyhashRecyclerView.requestLayout();
                    }
                });

                keyhashRecyclerView.setHasFixedSize(true);

                keyhashRecyclerView.addItemDecoration(new SpacingItemDecoration(getResources().getDimensionPixelOffset(R.dimen.item_space), getResources().getDimensionPixelOffset(R.dimen.item_space)));
                // Lays chips out left-aligned in horizontal rows of at most four and keeps the
                // last row drawn.
                chipsLayoutManager = ChipsLayoutManager.newBuilder(ActivityAddModulePostView20.this)
                        .setChildGravity(Gravity.CENTER_HORIZONTAL)
                        .setScrollingEnabled(true)
                        .setMaxViewsInRow(4)
                        .setGravityResolver(new IChildGravityResolver() {
                            @Override
                            public int getItemGravity(int position) {
                                return Gravity.START ;
                            }
                        })
                        .setOrientation(ChipsLayoutManager.HORIZONTAL)
                        .setRowStrategy(ChipsLayoutManager.STRATEGY_DEFAULT)
                        .withLastRow(true)
                        .build();

                keyhashRecyclerView.setLayoutManager(chipsLayoutManager);
                adapter = new ChipModulePostKeyhashAdapter(ActivityAddModulePostView20.this,keyhashList);

                keyhashRecyclerView.setAdapter(adapter);
                keyhashRecyclerView.setItemAnimator(new DefaultItemAnimator());

                // Toggles the tapped chip. selectedCount is taken before the toggle, so turning a
                // chip off always works, while turning one on is refused once 10 are selected.
                // Example: 9 selected gives 9, which is not above 9, so the chip becomes the 10th;
                // with 10 selected, 10 > 9 shows toast 1143.
                adapter.setOnItemClickListener(new ChipModulePostKeyhashAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position, int tag) {
                        if (view != null) {
                            if (position != RecyclerView.NO_POSITION) {

                                int selectedCount = 0;

                                for (int i = 0; i < keyhashList.size(); i++) {
                                    if (keyhashList.get(i).getIsSelected() == 1) {
                                        selectedCount = selectedCount + 1;
                                    }
                                }

                                if (keyhashList.get(position).getIsSelected() == 1) {
                                    keyhashList.get(position).setIsSelected(0);
                                } else {
                                    if (selectedCount > 9) {
                                        Utils.showToastShort(Appconstant.localLanguageList.get(1143, ""), ActivityAddModulePostView20.this);
                                    } else {
                                        keyhashList.get(position).setIsSelected(1);
                                    }
                                }

                                // Redraws only the toggled chip and keeps it in view.
                                adapter.notifyItemChanged(position);
                                keyhashRecyclerView.scrollToPosition(position);
                            }
                        }
                    }
                });

                // The sheet closes with back but not with an outside tap, so an accidental tap
                // does not drop unsaved toggles from the label. The list itself is already
                // changed.
                keyhashDialog.setCancelable(true);
                keyhashDialog.setCanceledOnTouchOutside(false);
                // Re-lays out the sheet once it is shown, so the chip rows are measured at their
                // final width.
                keyhashDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        bottomSheetLayout.requestLayout();
                        keyhashRecyclerView.requestLayout();
                        bottomSheetLayout.invalidate();

                    }
                });
                keyhashDialog.show();


                break;
            case R.id.imgInfo:
                Utils.DialogForGuide(ActivityAddModulePostView20.this, R.drawable.img_quasabex_logo_color_small,
                        Appconstant.localLanguageList.get(320, ""),
                        Appconstant.localLanguageList.get(321, ""),
                        Appconstant.localLanguageList.get(322, ""));

                break;
            // Asks for storage read and write access; the file chooser opens only from
            // filePermissionListener.onPermissionGranted.
            case R.id.imgFile:

                TedPermission.with(this)
                        .setPermissionListener(filePermissionListener)
                        .setRationaleTitle(Appconstant.localLanguageList.get(815, ""))
                        .setRationaleMessage(Appconstant.localLanguageList.get(816, ""))
                        .setDeniedTitle(Appconstant.localLanguageList.get(817, ""))
                        .setDeniedMessage(Appconstant.localLanguageList.get(818, ""))
                        .setGotoSettingButtonText(Appconstant.localLanguageList.get(775, ""))
                        .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .check();

                break;
            case R.id.imgSend:
                submitPost();
                break;
            // From Android M on, camera and storage permissions are requested at runtime before
            // the picker opens; older versions open it directly.
            case R.id.imgImage:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    TedPermission.with(this)
                            .setPermissionListener(cameraPermissionListener)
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

            // Clears both the preview target and the field. The watcher then sees empty text and
            // does nothing.
            case R.id.imgCancelUrl:
                urlPreviewView.setVisibility(View.GONE);
                previewUrl = "";
                urlEdit.setText("");
                break;

            // Forgets any newly picked image and flags the stored one for removal, so the next
            // upload sends neither.
            case R.id.imgCancelSelectedImage:
                hasImage = false;
                imagePath = "";
                imageRemoved = 1;
                imageLayout.setVisibility(View.GONE);
                mainImage.setImageBitmap(null);
                break;

            // Flags the stored file for removal and drops any newly picked document.
            case R.id.imgCancelFileView:
                fileRemoved = 1;
                fileLayout.setVisibility(View.GONE);
                hasFile = false;
                filePath = "";
                break;

            // A locally picked image opens from its path; otherwise, in edit mode, the stored
            // image opens in ActivityImgViewer with the post title and author.
            case R.id.relativeImageView:

                if (!imagePath.equalsIgnoreCase("")) {
                    Utils.OpenLocalImageIndeafutVieer(ActivityAddModulePostView20.this, imagePath);
                }else if (feedDetail != null) {
                    DataLocalForImageShare data = new DataLocalForImageShare(feedDetail.getImg_url(), feedDetail.getTitle(), feedDetail.getPostUserName());
                    Intent detailIntent = new Intent(ActivityAddModulePostView20.this, ActivityImgViewer.class);
                    detailIntent.putExtra("model", data);
                    startActivity(detailIntent);
                }


                break;

            case R.id.relativeFileView:

                // An edited post opens the stored file from the server unless a new local file was
                // picked; otherwise the locally picked path opens.
                if (feedDetail != null && filePath.equalsIgnoreCase("")) {
                    if (canOpenFile) {
                        canOpenFile = false;
                        Utils.DownloadAndOpenFile(ActivityAddModulePostView20.this, feedDetail.getFile_url());
                    }

                }else{
                    Utils.OpenLocalFileIndeafutVieer(ActivityAddModulePostView20.this, filePath);
                }
                break;
            // Opens the URL found by urlWatcher in the browser.
            case R.id.viewUrlPreview:
                Utils.OpenUrlInBrowser(ActivityAddModulePostView20.this, previewUrl);
                break;

            case R.id.relative_error:
                retryLoad();
                break;

        }
    }

    /**
     * Uploads when a network is available; otherwise it shows a lasting snackbar whose action
     * (type 0) calls this method again.
     */
    private void submitPost() {
        if (Utils.isNetworkAvailable(ActivityAddModulePostView20.this)) {
            sendPost();
        } else {
            Utils.ShowInfiniteSnakeBarForNoInternet(ActivityAddModulePostView20.this, 0, snackBarListener);
        }
    }

    // Load field hints and keyhashes for the module
    private void fetchModuleHints() {
        // The request header is derived by Utils from the concatenated user id, token, category id
        // and language. For example, "7", "abc", 12 and "en" give "7abc12en".
        hintCall = APIclient.getClient().create(QuasabexAPI.class).GetModuleHint(
                Utils.calculateHeader(userId + accessToken + moduleCategoryId + languageCode),
                userId,
                accessToken,
                languageCode,
                moduleCategoryId);

        hintCall.enqueue(new retrofit2.Callback<ModuleHintModel>() {
            @Override
            public void onResponse(Call<ModuleHintModel> call, Response<ModuleHintModel> response) {

                // The loader is hidden for every server response before the body is examined; any
                // exception raised while handling it falls to the catch and shows error state 2.
                loaderView.setVisibility(View.GONE);
                try {
                    if (response.isSuccessful()) {
                        if (response.body().getMsgcode() == 1) {
                            // Module Hint List
                            if (response.body().getModuleHintList().size() > 0) {
                                // The hints are read by position: the first four entries set the
                                // title, text one, URL and text two hints in that order.
                                titleEdit.setHint(response.body().getModuleHintList().get(0).getHintText().trim());
                                textOneEdit.setHint(response.body().getModuleHintList().get(1).getHintText().trim());
                                urlEdit.setHint(response.body().getModuleHintList().get(2).getHintText().trim());
                                textTwoEdit.setHint(response.body().getModuleHintList().get(3).getHintText().trim());

                            } else {
                                // An empty hint list shows the server message over the form, yet
                                // the keyhash list below is still loaded.
                                showErrorState(3, response.body().getMessage());
                            }
                            // Module Keyhash List
                            if (response.body().getModuleKeyhashList().size() > 0) {

                                // In edit mode the stored keyhash string is matched against the
                                // server list. Stored entries look like "id:name", joined by
                                // commas when there are several.
                                if (dataId != 0) {
                                    List<ModuleHintModel.ModuleKeyhashList> hashList = response.body().getModuleKeyhashList();
                                    List<String> hashstringList = new ArrayList<>();

                                    if (feedDetail.getKeyhash() != null) {
                                        if (!feedDetail.getKeyhash().isEmpty()) {

                                            // The server list is added first, so stored ids can be
                                            // matched and selected in place.
                                            keyhashList.addAll(hashList);
                                            StringBuilder addedKeyHash = new StringBuilder();

                                            // Single stored entry: every server chip with the same
                                            // id is selected once, tracked by name in
                                            // hashstringList. Example: with "12:startup" and
                                            // server chip 12 named "startup", that chip is
                                            // selected and the label becomes "#startup".
                                            if (!feedDetail.getKeyhash().contains(",")) {
                                                String[] splitValue = feedDetail.getKeyhash().split(":");
                                                for (int i = 0; i < keyhashList.size(); i++) {
                                                    if (keyhashList.get(i).getKeyHashId().equalsIgnoreCase(splitValue[0])) {
                                                        if (!hashstringList.contains(keyhashList.get(i).getKeyHash())) {
                                                            hashstringList.add(keyhashList.get(i).getKeyHash());
                                                            keyhashList.get(i).setIsSelected(1);
                                                            addedKeyHash.append("#").append(keyhashList.get(i).getKeyHash());
                                                        }
                                                    }
                                                }

                                                // A stored name that matched no server chip is
                                                // appended once as a new custom chip with id "-1".
                                                // For "-1:mytag", no server id equals "-1", so the
                                                // first differing chip triggers one add, and the
                                                // hashstringList check blocks repeats even though
                                                // the list grows during the loop.
                                                for (int i = 0; i < keyhashList.size(); i++) {
                                                    if (!keyhashList.get(i).getKeyHashId().equalsIgnoreCase(splitValue[0])) {
                                                        if (!hashstringList.contains(splitValue[1])) {
                                                            hashstringList.add(splitValue[1]);
                                                            keyhashList.add(new ModuleHintModel.ModuleKeyhashList("-1",splitValue[1],0,1));
                                                            addedKeyHash.append("#").append(splitValue[1]);
                                                        }
                                                    }
                                                }
                                            } else {
                                                // Several stored entries: the same two passes run
                                                // for each "id:name" pair, first selecting matching
                                                // server chips, then appending unmatched names as
                                                // custom chips. Duplicates across pairs are blocked
                                                // by name.
                                                String[] splitValue = feedDetail.getKeyhash().split(",");

                                                for (String aSplitValue : splitValue) {
                                                    String[] sslplitValue = aSplitValue.split(":");

                                                    for (int i = 0; i < keyhashList.size(); i++) {
                                                        if (keyhashList.get(i).getKeyHashId().equalsIgnoreCase(sslplitValue[0])) {
                                                            if (!hashstringList.contains(keyhashList.get(i).getKeyHash())) {
                                                                hashstringList.add(keyhashList.get(i).getKeyHash());
                                                                keyhashList.get(i).setIsSelected(1);
                                                                addedKeyHash.append("#").append(keyhashList.get(i).getKeyHash());
                                                            }
                                                        }
                                                    }
                                                }

                                                for (String aSplitValue : splitValue) {
                                                    String[] sslplitValue = aSplitValue.split(":");

                                                    for (int i = 0; i < keyhashList.size(); i++) {
                                                        if (!keyhashList.get(i).getKeyHashId().equalsIgnoreCase(sslplitValue[0])) {
                                                            if (!hashstringList.contains(sslplitValue[1])) {
                                                                hashstringList.add(sslplitValue[1]);
                                                                keyhashList.add(new ModuleHintModel.ModuleKeyhashList("-1",sslplitValue[1],0,1));
                                                                addedKeyHash.append("#").append(sslplitValue[1]);
                                                            }
                                                        }
                                                    }
                                                }
                                            }

                                            // Shows the collected "#name" tags, or the default
                                            // label (1001) when nothing matched.
                                            if (!addedKeyHash.toString().equalsIgnoreCase("")) {
                                                keyhashText.setText(addedKeyHash.toString());
                                            } else {
                                                keyhashText.setText(Appconstant.localLanguageList.get(1001, ""));
                                            }
                                        } else {
                                            keyhashList.addAll(hashList);
                                        }
                                    } else {
                                        keyhashList.addAll(hashList);
                                    }
                                } else {
                                    keyhashList.addAll(response.body().getModuleKeyhashList());
                                }
                            } else {
                                // With no keyhashes for this module, the keyhash row and its
                                // divider are hidden, so the sheet cannot be opened.
                                keyhashLayout.setVisibility(View.GONE);
                                keyhashDivider.setVisibility(View.GONE);
                            }
                        } else if (response.body().getMsgcode() == 0) {
                            showErrorState(3, response.body().getMessage());
                        } else if (response.body().getMsgcode() == 99) {
                            Utils.UserPrefLogout(ActivityAddModulePostView20.this.getApplicationContext());
                        } else if (response.body().getMsgcode() == 100) {
                            Utils.showToastShort(response.body().getMessage(), ActivityAddModulePostView20.this);
                            prefs.edit().clear().apply();
                            finish();
                            Intent i = new Intent(ActivityAddModulePostView20.this, SplashScreenActivity.class);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(i);
                        }
                    } else {
                        showErrorState(2, "");
                    }

                } catch (Exception e) {
                    showErrorState(2, "");
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ModuleHintModel> call, Throwable t) {
                // A cancelled call is ignored; any other failure shows the generic error and hides
                // the loader.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    showErrorState(2, "");
                    if (loaderView != null) {
                        loaderView.setVisibility(View.GONE);
                    }
                }
            }
        });

    }

    // Add Post for Design Three
    private void sendPost() {
        // Title and text one are required, and either one empty stops with toast 1000 before any
        // request is made. The URL and text two may be empty.
        titleText = titleEdit.getText().toString().trim();
        textOneText = textOneEdit.getText().toString().trim();
        urlText = urlEdit.getText().toString().trim();
        textTwoText = textTwoEdit.getText().toString().trim();

        if (titleText.isEmpty()) {
            Utils.showToastShort(Appconstant.localLanguageList.get(1000, ""), ActivityAddModulePostView20.this);
            return;
        }

        if (textOneText.isEmpty()) {
            Utils.showToastShort(Appconstant.localLanguageList.get(1000, ""), ActivityAddModulePostView20.this);
            return;
        }

        // The progress dialog stays up until either callback calls HideProgressDialog.
        Utils.hideKeyboard(ActivityAddModulePostView20.this);
        Utils.ShowProgressDialog(ActivityAddModulePostView20.this, Appconstant.localLanguageList.get(950, ""));

        // The image and file parts are built only when the has flags are set; otherwise null is
        // passed, so the request carries no upload for that slot.
        MultipartBody.Part imgbody = null;
        if (hasImage) {
            File imageFile = new File(imagePath);
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), imageFile);
            imgbody = MultipartBody.Part.createFormData("img_url", imageFile.getName(), requestFile);
        }

        MultipartBody.Part filebody = null;
        if (hasFile) {
            File file = new File(filePath);
            RequestBody requestFile = RequestBody.create(MediaType.parse("*/*"), file);
            filebody = MultipartBody.Part.createFormData("file_url", file.getName(), requestFile);
        }

        RequestBody keyhashData = null;

        // Re-serializes the chip selection, which also updates the label and closes any open
        // sheet, so the sent tags always match the current list.
        buildKeyhashJson();

        // Only a non-empty object is sent, as a JSON text part; with no selection keyhashData
        // stays null.
        if (keyhashJson != null) {
            if (keyhashJson.length() > 0) {
                try {
                    JSONObject mainObject = new JSONObject(String.valueOf(keyhashJson));
                    keyhashData = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), mainObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // Each scalar goes as its own form part in its string form, with numbers converted by
        // String.valueOf.
        RequestBody csUserId = RequestBody.create(MediaType.parse("multipart/form-data"), userId);
        RequestBody csAccessToken = RequestBody.create(MediaType.parse("multipart/form-data"), accessToken);
        RequestBody csLanguageCode = RequestBody.create(MediaType.parse("multipart/form-data"), languageCode);
        RequestBody cmModuleId = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(moduleId));
        RequestBody cmScreenId = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(screenDesignViewId));
        RequestBody cmDesignId = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(designId));
        RequestBody cmModuleCategoryId = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(moduleCategoryId));
        RequestBody cmTxtZero = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(titleText));
        RequestBody cmTxtOne = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(textOneText));
        RequestBody cmUrl = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(urlText));
        RequestBody cmTxtTwo = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(textTwoText));
        // The third-text slot is always sent empty, since this layout has no field for it.
        RequestBody cmTxtThree = RequestBody.create(MediaType.parse("multipart/form-data"), "");
        RequestBody cmIsPrivate = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(visibility));
        RequestBody cmIsSendNotification = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(notifySetting));
        RequestBody cmIsFileRemoved= RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(fileRemoved));
        RequestBody cmIsImageRemoved  = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(imageRemoved));
        RequestBody cmDataId = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(dataId));

        RequestBody cmGroupId, cmIsGroupPortfolio;
        // For a group portfolio, groupId goes in the portfolio field and the group field is "0";
        // otherwise the reverse. Example: groupId 42 and isGroupPortfolio 1 send
        // is_group_portfolio 42 and group 0.
        if (isGroupPortfolio == 0) {
            cmGroupId = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(groupId));
            cmIsGroupPortfolio = RequestBody.create(MediaType.parse("multipart/form-data"), "0");
        } else {
            cmIsGroupPortfolio = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(groupId));
            cmGroupId = RequestBody.create(MediaType.parse("multipart/form-data"), "0");
        }

        // Header input here is user id, token, dataId, language, design id and visibility
        // concatenated. A new post has dataId 0, so for example "7", "abc", 0, "en", "3" and 1
        // give "7abc0en31".
        saveCall = APIclient.getClient().create(QuasabexAPI.class).SendModulePostDesignThree(
                Utils.calculateHeader(userId + accessToken + dataId + languageCode + designId + visibility),
                csUserId,
                csAccessToken,
                csLanguageCode,
                cmGroupId,
                cmModuleId,
                cmScreenId,
                cmDesignId,
                cmModuleCategoryId,
                cmTxtZero,
                cmTxtOne,
                cmTxtTwo,
                cmTxtThree,
                cmUrl,
                keyhashData,
                cmIsPrivate,
                cmIsSendNotification,
                cmIsImageRemoved,
                cmIsFileRemoved,
                imgbody,
                filebody,
                cmDataId,
                cmIsGroupPortfolio);

        saveCall.enqueue(new retrofit2.Callback<SaveHashModel>() {
            @Override
            public void onResponse(Call<SaveHashModel> call, Response<SaveHashModel> response) {
                Utils.HideProgressDialog();
                try {
                    if (response.isSuccessful()) {
                        // Success shows the server message, returns RESULT_OK to the caller and
                        // closes the screen; msgcode 0 only shows the message and keeps the form.
                        if (response.body().getMsgcode() == 1) {
                            Utils.showToastShort("" + response.body().getMessage(), ActivityAddModulePostView20.this);
                            Intent returnIntent = new Intent();
                            setResult(ActivityAddModulePostView20.RESULT_OK, returnIntent);
                            finish();

                        } else if (response.body().getMsgcode() == 0) {
                            Utils.showToastShort("" + response.body().getMessage(), ActivityAddModulePostView20.this);
                        } else if (response.body().getMsgcode() == 99) {
                            Utils.UserPrefLogout(ActivityAddModulePostView20.this.getApplicationContext());
                        } else if (response.body().getMsgcode() == 100) {
                            Utils.showToastShort(response.body().getMessage(), ActivityAddModulePostView20.this);
                            prefs.edit().clear().apply();
                            finish();

                            Intent i = new Intent(ActivityAddModulePostView20.this, SplashScreenActivity.class);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(i);
                        }
                    } else {
                        // An unsuccessful HTTP status shows a snackbar of type 1, whose action
                        // retries through submitPost.
                        Utils.ShowLongSnakeBarForServerError(ActivityAddModulePostView20.this, 1, snackBarListener);
                    }

                } catch (Exception e) {
                    // An exception while reading the body is only logged, and the progress dialog
                    // is already hidden at this point.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<SaveHashModel> call, Throwable t) {
                Utils.HideProgressDialog();
                // A cancelled call shows nothing; other failures offer the same retry snackbar as
                // a server error.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    Utils.ShowLongSnakeBarForServerError(ActivityAddModulePostView20.this, 1, snackBarListener);
                }
            }
        });

    }

    /**
     * Rebuilds keyhashJson and keyhashArray from scratch from every selected chip in list order,
     * sets the keyhash label to the "#name" tags or the default text, and always dismisses the
     * sheet if one exists. The sheet's save icon and sendPost both call it.
     */
    final void buildKeyhashJson() {

        boolean isKeyhashSelected = false;

        for (int y = 0;y<keyhashList.size();y++){
            if (keyhashList.get(y).getIsSelected() == 1){
                isKeyhashSelected = true;
                break;
            }
        }

        // With no selection the JSON is reset to an empty object, which sendPost treats as no
        // keyhashes.
        if (!isKeyhashSelected) {
            keyhashText.setText(Appconstant.localLanguageList.get(1001, ""));
            keyhashJson = new JSONObject();
            keyhashArray = new JSONArray();
        } else {
            JSONObject hasKeyObject;
            String modulekeyHash, modulekeyHashID;
            Integer modulekeyHashIsVerify;

            try {
                keyhashJson = new JSONObject();
                keyhashArray = new JSONArray();
                StringBuilder addedKeyhash = new StringBuilder();

                // Each selected chip becomes {"keyhashId", "keyhash", "is_verify"}; custom chips
                // carry id "-1". Two selected chips named "a" and "b" give the label "#a#b".
                for (int l = 0; l < keyhashList.size(); l++) {
                    if (keyhashList.get(l).getIsSelected() == 1) {

                        hasKeyObject = new JSONObject();
                        modulekeyHash = keyhashList.get(l).getKeyHash();
                        modulekeyHashID = keyhashList.get(l).getKeyHashId();
                        modulekeyHashIsVerify = keyhashList.get(l).getIsVerify();

                        hasKeyObject.put("keyhashId",modulekeyHashID);
                        hasKeyObject.put("keyhash",modulekeyHash);
                        hasKeyObject.put("is_verify",modulekeyHashIsVerify);

                        addedKeyhash.append("#").append(keyhashList.get(l).getKeyHash());
                        keyhashArray.put(hasKeyObject);
                    }
                }
                keyhashJson.put("key_hash", keyhashArray);

                if (!addedKeyhash.toString().equalsIgnoreCase("")) {
                    keyhashText.setText(addedKeyhash.toString());
                }else{
                    keyhashText.setText(Appconstant.localLanguageList.get(1001, ""));
                }

            } catch (JSONException e) {
                e.printStackTrace();
                if (keyhashDialog != null) {
                    keyhashDialog.dismiss();
                }
            }
        }

        if (keyhashDialog != null) {
            keyhashDialog.dismiss();
        }
    }


    /**
     * Hides the keyboard and closes the screen without saving or asking for confirmation.
     */
    @Override
    public void onBackPressed() {
        Utils.hideKeyboard(ActivityAddModulePostView20.this);
        finish();
    }

    /**
     * Both snackbar types, no internet (0) and server error (1), retry the upload.
     */
    @Override
    public void SnakeBarClickAction(int type) {
        switch (type) {
            case 0:
                submitPost();
                break;
            case 1:
                submitPost();
                break;
        }
    }

    /**
     * Handles the results of the document chooser (414) and the image picker; cancelled results
     * are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {

            if (requestCode == 414) {

                try {

                    // Results with no URI or no resolvable file path clear the file state and show
                    // toast 1002.
                    if (data.getData() == null) {
                        hasFile = false;
                        filePath = "";
                        Utils.showToastShort(Appconstant.localLanguageList.get(1002, ""), this);
                        return;
                    }

                    String attr_path = Utils.getPathFromURI(this, Uri.parse(data.getData().toString()));

                    if (attr_path == null) {
                        hasFile = false;
                        filePath = "";
                        Utils.showToastShort(Appconstant.localLanguageList.get(1002, ""), this);
                        return;
                    } else {
                        filePath = attr_path;
                        hasFile = true;
                    }

                    try {
                        File file = new File(filePath);

                        // Size in megabytes (1 MB = 1024 KB)
                        long fileSizeInMB = file.length() / 1024 / 1024;

                        // Sizes are whole megabytes after integer division, so a file of 3,500,000
                        // bytes counts as 3 MB; files are checked against the same limit as
                        // images.
                        if (fileSizeInMB > Appconstant.MAX_IMAGE_SIZE) {
                            hasFile = false;
                            filePath = "";
                            Utils.showToastShort(Appconstant.localLanguageList.get(1003, ""), this);
                        } else {
                            fileLayout.setVisibility(View.VISIBLE);
                            fileNameText.setText(file.getName() + " ");

                            String fileName = file.getName();
                            if (fileName.toLowerCase().endsWith(".doc")) {
                                fileIcon.setImageResource(R.drawable.file_doc);
                            } else if (fileName.toLowerCase().endsWith(".jpg")) {
                                fileIcon.setImageResource(R.drawable.file_jpg);
                            } else if (fileName.toLowerCase().endsWith(".pdf")) {
                                fileIcon.setImageResource(R.drawable.file_pdf);
                            } else if (fileName.toLowerCase().endsWith(".ppt")) {
                                fileIcon.setImageResource(R.drawable.file_ppt);
                            } else if (fileName.toLowerCase().endsWith(".txt")) {
                                fileIcon.setImageResource(R.drawable.file_txt);
                            } else if (fileName.toLowerCase().endsWith(".xlsx")) {
                                fileIcon.setImageResource(R.drawable.file_xls);
                            } else if (fileName.toLowerCase().endsWith(".xls")) {
                                fileIcon.setImageResource(R.drawable.file_xls);
                            } else {
                                fileIcon.setImageResource(R.drawable.file_common);
                            }

                            // Scrolls down so the file card just made visible is on screen.
                            scrollToBottom();

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } catch (Exception e) {
                    Utils.showToastShort(Appconstant.localLanguageList.get(967, ""), this);
                    e.printStackTrace();
                }
            }
            else if (requestCode == imagePickRequest) {

                // Only the first picked path is used, since the picker allows a single selection.
                ArrayList<String> resultPaths = Matisse.obtainPathResult(data);

                if (resultPaths.size() > 0) {

                    // The picked image is compressed first; an empty returned path leaves the
                    // earlier image state unchanged.
                    String SelImagePath = FilePickUtils.compressMultipleSelectedImage(resultPaths.get(0), this);

                    if (!SelImagePath.equalsIgnoreCase("")) {
                        File imageFile = new File(SelImagePath);

                        if (imageFile.exists()) {
                            hasImage = true;
                            imagePath = imageFile.getPath();

                            try {
                                // Size in megabytes (1 MB = 1024 KB)
                                long fileSizeInMB = imageFile.length() / 1024 / 1024;

                                // The same whole-megabyte rule applies: an oversized image clears
                                // the image state, shows toast 940 and returns before the preview
                                // updates.
                                if (fileSizeInMB > Appconstant.MAX_IMAGE_SIZE) {
                                    hasImage = false;
                                    imagePath = "";
                                    Utils.showToastShort(Appconstant.localLanguageList.get(940, ""), ActivityAddModulePostView20.this);
                                    return;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // This local variable shadows the field, so the field keeps the file
                            // path used for upload and viewing, while Glide gets the content URI
                            // string.
                            String imagePath = Utils.getUriFromFile(ActivityAddModulePostView20.this, imageFile).toString();

                            imageLayout.setVisibility(View.VISIBLE);
                            GlideApp.with(this)
                                    .load(imagePath)
                                    .placeholder(R.drawable.img_default_post)
                                    .error(R.drawable.img_default_post)
                                    .fallback(R.drawable.img_default_post)
                                    .into(mainImage);

                        }else{
                            imagePath = "";
                            hasImage = false;
                        }
                    }
                }
            }
        }
    }

    /**
     * Plays the matching close animation for the transition set in onCreate.
     */
    @Override
    public void onPause() {
        super.onPause();
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    /**
     * Opens the picker for a single image with camera capture enabled, portrait only. Captured
     * photos go through the app's file provider authority, and the result returns under
     * imagePickRequest.
     */
    private void openImagePicker() {
        Matisse.from(ActivityAddModulePostView20.this)
                .choose(MimeType.ofImage())
                .countable(false)
                .capture(true)
                .captureStrategy(new CaptureStrategy(false, "com.quasabex.startupWeb.provider"))
                .maxSelectable(1)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .theme(R.style.Matisse_Group)
                .imageEngine(new GlideEngine())
                .forResult(imagePickRequest);
    }

    /**
     * Looks for a URL on every edit of the URL field and, when a valid one is found, fetches a
     * title, description and image to show in the preview card.
     */
    private final TextWatcher urlWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String text = s.toString();
            if (text.length() > 0) {
                Matcher matcher = urlPattern.matcher(text);
                // When the text holds several matches, the last one wins, taken from the start of
                // group 1 to the end of the match. previewUrl changes only when a match is found.
                while (matcher.find()) {
                    int matchStart = matcher.start(1);
                    int matchEnd = matcher.end();
                    previewUrl = text.substring(matchStart, matchEnd);
                }

                // Both conditions must hold before any network preview is requested.
                boolean isValidUrl = URLUtil.isValidUrl(previewUrl);
                if (!previewUrl.equalsIgnoreCase("") && isValidUrl) {
                    // A new previewer is made for each qualifying text change; failures are
                    // ignored, so the card keeps whatever it showed before.
                    UrlPreviewer previewer = new UrlPreviewer(new ResponseListener() {
                        @Override
                        public void onData(LinkModel linkModel) {
                            urlPreviewView.setVisibility(View.VISIBLE);
                            linkTitle.setText(linkModel.getTitle());
                            linkDescription.setText(linkModel.getDesc());

                            // The image is loaded only while the activity is not finishing, and
                            // only if the page gave one.
                            if (!isFinishing()) {
                                if (!linkModel.getImg().isEmpty()) {
                                    GlideApp.with(ActivityAddModulePostView20.this)
                                            .load(linkModel.getImg())
                                            .placeholder(R.drawable.img_default_post)
                                            .error(R.drawable.img_default_post)
                                            .fallback(R.drawable.img_default_post)
                                            .into(linkImage);
                                }
                            }

                            scrollToBottom();
                        }

                        @Override
                        public void onError() {

                        }
                    });
                    previewer.getPreview(previewUrl);
                }
            }

        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

}
