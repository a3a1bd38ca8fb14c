/*
 * Lets the user compose a new module post, or edit an existing one, with a title, body text, at
 * most one image, at most one document, a privacy choice, an optional notification flag and a set
 * of selectable keyhash chips. onCreate reads the session from shared preferences and the module
 * context from the intent extras, binds the views, and in edit mode fills them from the serialized
 * post. It then calls refreshContent, whose request loads the field hints and the module's keyhash
 * list into keyhashList and, when editing, marks the post's saved keyhashes. The picker results
 * come back through onActivityResult and set the attachment fields, and the bottom-sheet chip
 * dialog changes keyhashList. sendPost checks the text, turns the selected chips into JSON and
 * uploads everything as one multipart request, finishing with RESULT_OK on success.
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
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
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

import database.SqliteDB;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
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
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.ImagePicker.FilePickUtils;
import util.QuasabexAPI;
import util.Utils;

/**
 * Acts as the click listener for every view wired in onCreate and as the snackbar action listener,
 * so the retry actions from the no-internet and server-error snackbars come back through
 * SnakeBarClickAction.
 */
public class ActivityAddModulePostView4 extends AppCompatActivity implements View.OnClickListener
        , SnakeBarActionListner {

    private static Pattern urlPattern;
    private EditText titleEdit, contentEdit;
    private ImageView closeImage;
    private Button previewButton;
    NestedScrollView scrollView;
    private TextView headerText, moduleNameText, keyhashText, shareWithText, notificationText;
    private RadioButton privateRadio, publicRadio, yesRadio, noRadio;

    private RadioGroup privacyGroup, notificationGroup;
    private ImageView pickImageView, sendImage;
    private RelativeLayout keyhashLayout, fileLayout, imageLayout;
    private View keyhashDivider;

    private ImageView pickFileView, infoImage;
    private ImageView cancelFileButton, cancelImageButton, mainImage, fileIcon;
    private TextView fileNameText;


    /**
     * Session values read from shared preferences in onCreate, with "x" and "en" as defaults when
     * a key is missing; they go into every request and into each request's header value.
     */
    private String userId = "", accessToken = "", languageCode = "";
    private SqliteDB sqliteDb;
    /**
     * privacy is 1 when the private radio is checked and 0 for public; sendNotification is 1 for
     * yes and 0 for no. Both are sent as form fields, and privacy is also part of the save
     * request's header value.
     */
    private int privacy = 0, sendNotification = 0;
    /**
     * A postType equal to "edit" (any case) switches on edit mode; moduleDesignId is sent both as
     * a form field and inside the save header value.
     */
    private String moduleName = "", moduleDesignId = "", postType = "";
    private SharedPreferences prefs;
    /**
     * dataId stays 0 for a new post and holds the edited post's id otherwise, so the checks on
     * dataId != 0 mean edit mode. isGroupPortfolio 1 hides the notification controls and changes
     * which form field carries groupId.
     */
    private int dataId = 0, moduleId = 0, groupId = 0, isGroupPortfolio = 0;
    private int moduleCatModuleId = 0, screenDesignViewId = 0;
    /**
     * The post being edited, from the intent extras; null for a new post, which the file and image
     * viewer clicks check before they use it.
     */
    private DataGroupModulePostDetails.FeedDetail feedDetail = null;
    private String titleValue = "", contentValue = "";
    private Dialog keyhashDialog;
    EditText customKeyhashEdit;
    /**
     * The adapter, and the chip list that shows it, are rebuilt each time the keyhash sheet opens.
     * keyhashList lasts as long as the screen, so selections and custom chips survive closing and
     * reopening the sheet.
     */
    ChipModulePostKeyhashAdapter keyhashAdapter;
    String customKeyhashText = "";
    private ChipsLayoutManager chipsLayoutManager;
    /**
     * Shared state: fetchModuleHint fills it, the sheet's tap handler toggles selection, custom
     * input appends entries with id "-1", and updateKeyhashSelection reads the selected entries
     * into the JSON and the label.
     */
    ArrayList<ModuleHintModel.ModuleKeyhashList> keyhashList = new ArrayList<>();

    /**
     * imagePath and hasImageAttachment describe only a newly picked local image; an edited post's
     * server image is reached through feedDetail. imageRemoved and fileRemoved become 1 when an
     * attachment is cancelled and this class never sets them back to 0, so they stay 1 even after
     * a later pick.
     */
    private String imagePath = "";
    private Boolean hasImageAttachment = false;
    private int imageRemoved = 0;
    private int fileRemoved = 0;
    private Boolean hasFileAttachment = false;
    private String filePath = "";

    //====================view============================
    private View loaderView, errorView;
    private ImageView errorImage;
    private TextView errorHeadline, errorDesc, retryText;
    private Call<ModuleHintModel> hintCall;
    private PermissionListener cameraPermission;
    private PermissionListener filePermission;
    /**
     * Request code that separates the image picker result from the document chooser result, which
     * uses 414.
     */
    private int pickImageRequestCode = 1453;
    /**
     * Guards the download-and-open of an edited post's server file; the file view click clears it
     * on first use.
     */
    private boolean fileOpenEnabled = true;
    private SnakeBarActionListner snackBarListener;
    private Call<SaveHashModel> saveCall;

    /**
     * updateKeyhashSelection rebuilds this as {"key_hash":[{keyhashId, keyhash, is_verify}, ...]},
     * holding only the selected chips. When nothing is selected it is an empty object, and
     * sendPost then builds no keyhash body.
     */
    private JSONObject keyhashJson;
    private JSONArray keyhashArray;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enter animation; onPause sets the matching exit pair.
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);


        sqliteDb = SqliteDB.getInstance(this);
        // The localized text table is shared across the app and is loaded from SQLite only while
        // it is empty, with column 0 as the integer key and column 1 as the text. Every later
        // get(id, "") on this screen returns "" for an id that is not loaded. A load error is
        // printed, and the table keeps whatever it held.
        if (Appconstant.localLanguageList.size() <= 0) {
            Appconstant.localLanguageList.clear();
            try {

                Cursor c = sqliteDb.ShowTableLngStrList();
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
        // Kept in a field so inner callbacks can hand this activity to the snackbar helpers as the
        // retry target.
        snackBarListener = this;
        setContentView(R.layout.activity_add_module_post_view_4);
        prefs = getApplicationContext().getSharedPreferences("startweb_local_pref", Context.MODE_PRIVATE);
        userId = prefs.getString("extra_user_id", "x");
        accessToken = prefs.getString("extra_access_token", "x");
        languageCode = prefs.getString("extra_current_lngcode", "en");

        // The extras carry the module and group identity, plus the post id and the serialized post
        // in edit mode. With no extras the activity calls finish(), but the rest of onCreate still
        // runs.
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
            // dataId and feedDetail are filled only here, so edit-mode checks later in the file
            // depend on a non-zero data_id extra.
            if (postType.equalsIgnoreCase("edit")) {
                dataId = extras.getInt("data_id");
                feedDetail = (DataGroupModulePostDetails.FeedDetail) extras.getSerializable("post_detail_model");
            }


        } else {
            finish();
        }


        loaderView = findViewById(R.id.relative_loader);
        errorView = findViewById(R.id.relative_error);
        errorImage = (ImageView) findViewById(R.id.imgErrorImage);
        errorHeadline = (TextView) findViewById(R.id.txtHeadetText);
        errorDesc = (TextView) findViewById(R.id.txtDesc);
        retryText = (TextView) findViewById(R.id.txtTapToRetry);

        closeImage = (ImageView) findViewById(R.id.imgclose);
        sendImage = (ImageView) findViewById(R.id.imgSend);


        headerText = (TextView) findViewById(R.id.txtHeader);
        previewButton = (Button) findViewById(R.id.btnPreview);
        scrollView = (NestedScrollView) findViewById(R.id.nestedMainScroll);

        moduleNameText = (TextView) findViewById(R.id.txtKeyHashModuleName);
        keyhashText = (TextView) findViewById(R.id.txtKeyhash);


        pickImageView = (ImageView) findViewById(R.id.imgImage);
        pickFileView = (ImageView) findViewById(R.id.imgFile);

        shareWithText = (TextView) findViewById(R.id.txtShareWith);
        notificationText = (TextView) findViewById(R.id.txtSendNotification);

        privacyGroup = (RadioGroup) findViewById(R.id.radioGroup);
        notificationGroup = (RadioGroup) findViewById(R.id.radioGroupSendNotification);
        keyhashLayout = (RelativeLayout) findViewById(R.id.relativeKeyHash);
        keyhashDivider = findViewById(R.id.viewLineKeyhash);
        fileLayout = (RelativeLayout) findViewById(R.id.relativeFileView);
        imageLayout = (RelativeLayout) findViewById(R.id.relativeImageView);

        cancelImageButton = (ImageView) findViewById(R.id.imgCancelSelectedImage);
        cancelFileButton = (ImageView) findViewById(R.id.imgCancelFileView);
        mainImage = (ImageView) findViewById(R.id.imgMainImage);
        fileIcon = (ImageView) findViewById(R.id.imgFileIcon);

        fileNameText = (TextView) findViewById(R.id.txtFileName);

        privateRadio = (RadioButton) findViewById(R.id.radioPrivate);
        publicRadio = (RadioButton) findViewById(R.id.radioPublic);
        yesRadio = (RadioButton) findViewById(R.id.radioYes);
        noRadio = (RadioButton) findViewById(R.id.radioNo);

        titleEdit = (EditText) findViewById(R.id.edt1);
        contentEdit = (EditText) findViewById(R.id.edt2);
        infoImage = (ImageView) findViewById(R.id.imgInfo);

        //scrollview and content link
        contentEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While a finger is on the content field, its parent is asked not to intercept
                // touches, so long text scrolls inside the field instead of moving the outer
                // NestedScrollView; ACTION_UP gives scrolling back to the parent. Returning false
                // keeps the EditText's normal cursor and selection handling.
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


        urlPattern = Utils.geturlPattern();
        // Group portfolios hide the notification question, so sendNotification keeps its default 0
        // for them.
        if (isGroupPortfolio == 1) {
            notificationText.setVisibility(View.GONE);
            notificationGroup.setVisibility(View.GONE);
        }
        // Labels come from the localized table by numeric id; an id that is not loaded leaves an
        // empty label.
        shareWithText.setText(Appconstant.localLanguageList.get(1023, ""));
        privateRadio.setText(Appconstant.localLanguageList.get(1024, ""));
        publicRadio.setText(Appconstant.localLanguageList.get(1025, ""));
        previewButton.setText(Appconstant.localLanguageList.get(1026, ""));
        notificationText.setText(Appconstant.localLanguageList.get(1027, ""));
        yesRadio.setText(Appconstant.localLanguageList.get(1028, ""));
        noRadio.setText(Appconstant.localLanguageList.get(1029, ""));


        // Runs once the storage permissions are granted. It opens a system chooser for
        // word-processor, presentation, spreadsheet, plain-text and PDF documents, and the picked
        // file comes back to onActivityResult with request code 414.
        filePermission = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);

                final String[] mimetypes = {
                        "application/msword",
                        "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                        "application/vnd.ms-powerpoint",
                        "application/vnd.openxmlformats-officedocument.presentationml.presentation",
                        "application/vnd.ms-excel",
                        "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
                        "text/plain",
                        "application/pdf"

                };

                // From KitKat on, the type is a wildcard narrowed by EXTRA_MIME_TYPES. Older
                // versions get the types joined with "|" and the last "|" cut off, giving
                // "application/msword|...|application/pdf".
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    intent.setType("*/*");
                    intent.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes);
                } else {
                    String mimeTypes = "";
                    for (int i = 0; i < mimetypes.length; i++) {
                        mimeTypes += mimetypes[i] + "|";
                    }
                    intent.setType(mimeTypes.substring(0, mimeTypes.length() - 1));
                }

                startActivityForResult(Intent.createChooser(intent, "ChooseFile"), 414);
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {
                // A denial shows a localized message followed by the list of denied permissions.
                Utils.showToastShort(Appconstant.localLanguageList.get(1007, "") + "\n" + deniedPermissions.toString(), ActivityAddModulePostView4.this);

            }
        };

        headerText.setText(moduleName);
        // The header shows the bare module name and the keyhash row shows it with a "#" prefix,
        // e.g. "#Ideas".
        moduleNameText.setText("#" + moduleName);
        // This listener and the next one keep privacy and sendNotification in step with the
        // radios, including the setChecked calls made in edit mode below. An id not handled in the
        // switch leaves the value unchanged.
        privacyGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.radioPrivate: {
                        privacy = 1;
                        break;
                    }

                    case R.id.radioPublic: {
                        privacy = 0;
                        break;
                    }
                    default:
                        break;

                }
            }
        });

        notificationGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.radioYes: {
                        sendNotification = 1;
                        break;
                    }

                    case R.id.radioNo: {
                        sendNotification = 0;
                        break;
                    }
                    default:
                        break;

                }
            }
        });


        // Starts the hint and keyhash request before the click listeners are attached; Retrofit
        // delivers the result on the main thread after onCreate has returned.
        refreshContent();

        sendImage.setOnClickListener(this);
        closeImage.setOnClickListener(this);
        keyhashLayout.setOnClickListener(this);
        pickFileView.setOnClickListener(this);
        pickImageView.setOnClickListener(this);
        keyhashText.setOnClickListener(this);

        previewButton.setOnClickListener(this);
        imageLayout.setOnClickListener(this);
        fileLayout.setOnClickListener(this);
        cancelImageButton.setOnClickListener(this);
        cancelFileButton.setOnClickListener(this);
        infoImage.setOnClickListener(this);
        errorView.setOnClickListener(this);


        // Edit-mode prefill: the text, the privacy radio, the server image through Glide with a
        // default placeholder, and the server file's name and icon. The server attachments are
        // only displayed; hasImageAttachment and hasFileAttachment stay false, so sendPost uploads
        // nothing for them unless the user picks a new file.
        if (dataId != 0) {
            titleEdit.setText(feedDetail.getTitle().trim());
            contentEdit.setText(feedDetail.getText_one().trim());
            if (feedDetail.getIsOnlyMe() == 1) {
                privacy = 1;
                privateRadio.setChecked(true);
            } else {
                privacy = 0;
                publicRadio.setChecked(true);
            }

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

                // Keeps the part after the last '/', e.g. ".../docs/report.PDF" gives
                // "report.PDF", which the lowercased suffix test below maps to the pdf icon. A URL
                // with no '/' gives the whole string, since lastIndexOf returns -1.
                String urlString = feedDetail.getFile_url().substring(feedDetail.getFile_url().lastIndexOf('/') + 1); // file name with extension

                fileNameText.setText(urlString + " ");

                // The suffix tests run in order. ".xlsx" and ".xls" both get the spreadsheet icon,
                // and any other ending, such as ".docx" or ".pptx", gets the common icon.
                if (urlString.toLowerCase().endsWith(".doc")) {
                    fileIcon.setImageResource(R.drawable.file_doc);
                } else if (urlString.toLowerCase().endsWith(".jpg")) {
                    fileIcon.setImageResource(R.drawable.file_jpg);
                } else if (urlString.toLowerCase().endsWith(".pdf")) {
                    fileIcon.setImageResource(R.drawable.file_pdf);
                } else if (urlString.toLowerCase().endsWith(".ppt")) {
                    fileIcon.setImageResource(R.drawable.file_ppt);
                } else if (urlString.toLowerCase().endsWith(".txt")) {
                    fileIcon.setImageResource(R.drawable.file_txt);
                } else if (urlString.toLowerCase().endsWith(".xlsx")) {
                    fileIcon.setImageResource(R.drawable.file_xls);
                } else if (urlString.toLowerCase().endsWith(".xls")) {
                    fileIcon.setImageResource(R.drawable.file_xls);
                } else {
                    fileIcon.setImageResource(R.drawable.file_common);
                }

            }

        }
        // Puts the cursor at the end of any prefilled text; for a new post both lengths are 0.
        titleEdit.setSelection(titleEdit.getText().length());
        contentEdit.setSelection(contentEdit.getText().length());


        // Runs after the camera and storage permissions are granted: the picker opens after a 300
        // ms delay, through runOnUiThread. A denial does nothing.
        cameraPermission = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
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
     * When online, hides the error panel, shows the loader and starts the hint request; when
     * offline, shows the offline panel. Tapping the error panel calls this again.
     */
    private void refreshContent() {
        if (Utils.isNetworkAvailable(this)) {
            hideErrorState();
            loaderView.setVisibility(View.VISIBLE);
            fetchModuleHint();
        } else {
            showErrorState(1, "");
        }
    }

    /**
     * Code 1 shows the offline texts, code 2 the generic failure texts, and code 3 the server
     * message passed in msgForGeneral. Any other code only sets the retry text and shows the
     * panel. Code 3 hides the headline, and nothing in this class makes it visible again.
     */
    private void showErrorState(int activityTypeCode, String msgForGeneral) {
        retryText.setText(Appconstant.localLanguageList.get(197, ""));
        if (activityTypeCode == 1) {
            errorHeadline.setText(Appconstant.localLanguageList.get(191, ""));
            errorDesc.setText(Appconstant.localLanguageList.get(192, ""));
            errorImage.setImageResource(R.drawable.img_app_no_internet_conncted);

        } else if (activityTypeCode == 2) {
            errorHeadline.setText(Appconstant.localLanguageList.get(193, ""));
            errorDesc.setText(Appconstant.localLanguageList.get(194, ""));
            errorImage.setImageResource(R.drawable.img_app_something_went_wrong);

        } else if (activityTypeCode == 3) {
            errorHeadline.setVisibility(View.GONE);
            errorDesc.setText(msgForGeneral);
            errorImage.setImageResource(R.drawable.img_no_found_common_all);
        }


        errorView.setVisibility(View.VISIBLE);
    }

    private void hideErrorState() {
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnPreview: {
                // Sends after a network check like the send icon does, but when offline it shows a
                // toast instead of a retrying snackbar.
                if (Utils.isNetworkAvailable(this)) {
                    sendPost();
                } else {
                    Utils.showToastShortForNoInternet(this);
                }
                break;
            }
            case R.id.imgCancelFileView:
                // Drops any locally picked document and sets fileRemoved to 1, which sendPost
                // sends as a form field.
                fileRemoved = 1;
                fileLayout.setVisibility(View.GONE);
                hasFileAttachment = false;
                filePath = "";
                break;
            case R.id.imgCancelSelectedImage: {
                // Same for the image, and it also clears the preview bitmap so no stale picture
                // stays in mainImage.
                hasImageAttachment = false;
                imagePath = "";
                imageRemoved = 1;
                imageLayout.setVisibility(View.GONE);
                mainImage.setImageBitmap(null);
                break;
            }
            case R.id.imgFile:
                // Document picking always goes through the permission check; filePermission opens
                // the chooser only once the permissions are granted.
                TedPermission.with(this)
                        .setPermissionListener(filePermission)
                        .setRationaleTitle(Appconstant.localLanguageList.get(815, ""))
                        .setRationaleMessage(Appconstant.localLanguageList.get(816, ""))
                        .setDeniedTitle(Appconstant.localLanguageList.get(817, ""))
                        .setDeniedMessage(Appconstant.localLanguageList.get(818, ""))
                        .setGotoSettingButtonText(Appconstant.localLanguageList.get(775, ""))
                        .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .check();
                break;
            case R.id.imgImage:
                // Runtime permissions start with Android M; on older versions the picker opens at
                // once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    TedPermission
                            .with(this)
                            .setPermissionListener(cameraPermission)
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

            case R.id.imgInfo:
                Utils.DialogForGuide(ActivityAddModulePostView4.this,
                        R.drawable.img_quasabex_logo_color_small,
                        Appconstant.localLanguageList.get(320, ""),
                        Appconstant.localLanguageList.get(321, ""),
                        Appconstant.localLanguageList.get(322, ""));
                break;
            case R.id.imgSend:
                submitPost();
                break;

            case R.id.imgclose: {
                // Closing works like back: it hides the keyboard and finishes without sending
                // anything.
                onBackPressed();
                break;
            }
            case R.id.relativeFileView: {
                // An edited post opens its server file unless a new local file was picked: this
                // remote open happens once per screen, because fileOpenEnabled is never set back
                // to true here. A new post, or a newly picked file, opens the locally picked path.
                if (feedDetail != null && filePath.equalsIgnoreCase("")) {


                    if (fileOpenEnabled) {
                        fileOpenEnabled = false;
                        Utils.DownloadAndOpenFile(this, feedDetail.getFile_url());

                    }

                } else {
                    Utils.OpenLocalFileIndeafutVieer(this, filePath);

                }
                break;
            }

            case R.id.relativeImageView: {
                // A locally picked image opens in the default viewer. Otherwise an edited post's
                // server image opens in ActivityImgViewer with its URL, title and author name. A
                // new post with no picked image does nothing.
                if (!imagePath.equalsIgnoreCase("")) {
                    Utils.OpenLocalImageIndeafutVieer(this, imagePath);
                } else {
                    if (feedDetail != null) {
                        DataLocalForImageShare model = new DataLocalForImageShare(feedDetail.getImg_url(), feedDetail.getTitle(), feedDetail.getPostUserName());
                        Intent intent = new Intent(this, ActivityImgViewer.class);
                        intent.putExtra("model", model);
                        startActivity(intent);
                    }
                }
                break;
            }


            case R.id.relativeKeyHash:
            case R.id.txtKeyhash: {
                // Each tap builds a fresh bottom sheet, with a fresh adapter and layout manager,
                // bound to the same keyhashList.
                keyhashDialog = new BottomSheetDialog(this);
                keyhashDialog.setContentView(R.layout.bottom_keyhash_select_dialog);

                final RelativeLayout relBottomSheet = (RelativeLayout) keyhashDialog.findViewById(R.id.relbottomsheet);
                ImageView imgSave = (ImageView) keyhashDialog.findViewById(R.id.imgSave);
                final RecyclerView recyclerView = (RecyclerView) keyhashDialog.findViewById(R.id.recyclerviewkeyhash);

                TextView selectHeader = (TextView) keyhashDialog.findViewById(R.id.txtSelectKeyHash);
                customKeyhashEdit = (EditText) keyhashDialog.findViewById(R.id.edtCustom);
                ImageView imgSend = (ImageView) keyhashDialog.findViewById(R.id.imgSend);

                selectHeader.setText(Appconstant.localLanguageList.get(1142, ""));
                customKeyhashEdit.setHint(Appconstant.localLanguageList.get(1144, ""));

                imgSave.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Save copies the current chip selection into keyhashJson and the label,
                        // then dismisses the sheet.
                        updateKeyhashSelection();
                    }
                });

                imgSend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Text with a space after trimming is refused first and empty text second.
                        // Otherwise the text is appended as a chip with id "-1", and the adapter
                        // is told of one insertion at the old end index: a list of 7 gets the new
                        // chip at index 7.
                        customKeyhashText = customKeyhashEdit.getText().toString().trim();
                        if (customKeyhashText.contains(" ")) {
                            Utils.showToastShort(Appconstant.localLanguageList.get(1005, ""), ActivityAddModulePostView4.this);
                        } else if (customKeyhashText.isEmpty()) {
                            Utils.showToastShort(Appconstant.localLanguageList.get(1004, ""), ActivityAddModulePostView4.this);
                        } else {
                            int curSize = keyhashList.size();
                            keyhashList.add(new ModuleHintModel.ModuleKeyhashList("-1", customKeyhashText.trim(), 0, 1));
                            keyhashAdapter.notifyItemInserted(curSize);
                            customKeyhashEdit.setText("");
                            customKeyhashText = "";
                        }
                        recyclerView.requestLayout();
                    }
                });

                // Chips are spaced by item_space and laid out horizontally, with at most 4 per row
                // and every chip aligned to the start.
                recyclerView.setHasFixedSize(true);
                recyclerView.addItemDecoration(
                        new SpacingItemDecoration(getResources().
                                getDimensionPixelOffset(R.dimen.item_space),
                                getResources().
                                        getDimensionPixelOffset(R.dimen.item_space)));
                chipsLayoutManager = ChipsLayoutManager.newBuilder(this)
                        .setChildGravity(Gravity.CENTER_HORIZONTAL)
                        .setScrollingEnabled(true)
                        .setMaxViewsInRow(4)
                        .setGravityResolver(new IChildGravityResolver() {
                            @Override
                            public int getItemGravity(int position) {
                                return Gravity.START;

                            }
                        })
                        .setOrientation(ChipsLayoutManager.HORIZONTAL)
                        .setRowStrategy(ChipsLayoutManager.STRATEGY_DEFAULT)
                        .withLastRow(true)
                        .build();

                recyclerView.setLayoutManager(chipsLayoutManager);

                keyhashAdapter = new ChipModulePostKeyhashAdapter(this, keyhashList);
                recyclerView.setAdapter(keyhashAdapter);
                recyclerView.setItemAnimator(new DefaultItemAnimator());


                keyhashAdapter.setOnItemClickListener(new ChipModulePostKeyhashAdapter.OnItemClickListener() {

                    @Override
                    public void onItemClick(View view, int position, int count) {

                        if (view != null) {

                            if (position != RecyclerView.NO_POSITION) {
                                // The selected count is taken before the toggle. Tapping a
                                // selected chip always clears it, while selecting is refused once
                                // 10 are already selected (sc > 9). With 9 selected, a tap makes
                                // 10, and the next tap on an unselected chip shows the limit
                                // message.
                                int sc = 0;
                                for (int f = 0; f < keyhashList.size(); f++) {
                                    if (keyhashList.get(f).getIsSelected() == 1) {
                                        ++sc;
                                    }
                                }

                                if (keyhashList.get(position).getIsSelected() == 1) {
                                    keyhashList.get(position).setIsSelected(0);

                                } else {
                                    if (sc > 9) {
                                        Utils.showToastShort(Appconstant.localLanguageList.get(1143, ""), ActivityAddModulePostView4.this);
                                    } else {
                                        keyhashList.get(position).setIsSelected(1);
                                    }


                                }
                                keyhashAdapter.notifyItemChanged(position);
                                recyclerView.scrollToPosition(position);
                            }
                        }
                    }
                });
                // Back can dismiss the sheet but a touch outside cannot. Dismissing without Save
                // keeps the toggled state in keyhashList, but the label does not change until
                // updateKeyhashSelection next runs.
                keyhashDialog.setCancelable(true);
                keyhashDialog.setCanceledOnTouchOutside(false);

                keyhashDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        // Once the sheet is on screen, forces a new layout pass so the chip list
                        // is measured inside it.
                        relBottomSheet.requestLayout();
                        recyclerView.requestLayout();
                        relBottomSheet.invalidate();
                    }
                });


                keyhashDialog.show();
                break;
            }
            case R.id.relative_error: {
                refreshContent();
                break;
            }
        }
    }

    /**
     * Used by the send icon and both snackbar retries. When offline it shows an indefinite
     * snackbar whose action arrives as mode 0 in SnakeBarClickAction.
     */
    private void submitPost() {

        if (Utils.isNetworkAvailable(this)) {
            sendPost();
        } else {
            Utils.ShowInfiniteSnakeBarForNoInternet(ActivityAddModulePostView4.this, 0, snackBarListener);
        }
    }

    private void fetchModuleHint() {

        QuasabexAPI apiService = APIclient.getClient().create(QuasabexAPI.class);
        // The header value comes from userId, accessToken, moduleCatModuleId and languageCode
        // concatenated in that order; the same values are also sent as plain parameters.
        String HashedHeaderText = Utils.calculateHeader(userId + accessToken + moduleCatModuleId + languageCode);
        hintCall = apiService.GetModuleHint(HashedHeaderText,
                userId, accessToken, languageCode, moduleCatModuleId);
        hintCall.enqueue(new Callback<ModuleHintModel>() {
            @Override
            public void onResponse(Call<ModuleHintModel> call, Response<ModuleHintModel> response) {
                // The loader is hidden before the body is read; any exception while reading it
                // falls through to the generic error panel.
                loaderView.setVisibility(View.GONE);
                try {
                    if (response.isSuccessful()) {

                        if (response.body().getMsgcode() == 1) {

                            if (response.body().getModuleHintList().size() > 0) {
                                // The first hint goes to the title field and the second to the
                                // content field; an empty hint list shows the server message
                                // instead.
                                titleEdit.setHint(response.body().getModuleHintList().get(0).getHintText().trim());
                                contentEdit.setHint(response.body().getModuleHintList().get(1).getHintText().trim());
                            } else {
                                showErrorState(3, response.body().getMessage());
                            }
                            // A non-empty keyhash list keeps the keyhash row visible; an empty one
                            // hides the row and its divider.
                            if (response.body().getModuleKeyhashList().size() > 0) {
                                // In edit mode with a non-null stored keyhash string, all server
                                // entries are added first. Then entries whose id matches a stored
                                // id are selected, and stored names not already selected are added
                                // as "-1" chips. A null or empty stored string only adds the
                                // server list.
                                if (dataId != 0) {

                                    List<ModuleHintModel.ModuleKeyhashList> mainKeyList = response.body().getModuleKeyhashList();
                                    final StringBuilder sb = new StringBuilder();

                                    List<String> selectedKeylist = new ArrayList<>();
                                    if (feedDetail.getKeyhash() != null) {
                                        if (feedDetail.getKeyhash().isEmpty()) {
                                            keyhashList.addAll(mainKeyList);
                                        } else {

                                            keyhashList.addAll(mainKeyList);

                                            // The stored string is parsed as "id:name", with
                                            // commas between pairs when there are several; this
                                            // branch runs the same two passes as the comma branch
                                            // for a single pair.
                                            if (!feedDetail.getKeyhash().contains(",")) {
                                                String[] individualKeyhashDetail = feedDetail.getKeyhash().split(":");


                                                // Pass one selects every entry whose id equals the
                                                // stored id (ignoring case) and adds its name to the
                                                // label once.
                                                for (int j = 0; j < keyhashList.size(); j++) {
                                                    if (keyhashList.get(j).getKeyHashId().equalsIgnoreCase(individualKeyhashDetail[0].toString())) {
                                                        if (!selectedKeylist.contains(keyhashList.get(j).getKeyHash())) {
                                                            selectedKeylist.add(keyhashList.get(j).getKeyHash());
                                                            keyhashList.get(j).setIsSelected(1);
                                                            sb.append("#").append(keyhashList.get(j).getKeyHash());
                                                        }
                                                    }
                                                }


                                                // Pass two stops at the first entry whose id
                                                // differs. There it adds the stored name as a new
                                                // "-1" chip, unless pass one already selected that
                                                // name. If every entry has the stored id, nothing is
                                                // added.
                                                for (int j = 0; j < keyhashList.size(); j++) {
                                                    if (!keyhashList.get(j).getKeyHashId().equalsIgnoreCase(individualKeyhashDetail[0].toString())) {
                                                        if (!selectedKeylist.contains(individualKeyhashDetail[1].toString())) {
                                                            selectedKeylist.add(individualKeyhashDetail[1].toString());
                                                            keyhashList.add(new ModuleHintModel.ModuleKeyhashList("-1", individualKeyhashDetail[1].toString(), 0, 1));
                                                            sb.append("#").append(individualKeyhashDetail[1].toString());
                                                        }
                                                        break;


                                                    }
                                                }

                                            } else {
                                                // Example: the server list has {"12","startup"} and
                                                // {"15","design"}, and the stored value is
                                                // "12:startup,99:mytag". Pass one selects startup.
                                                // In pass two, pair 12 stops at entry 15 but startup
                                                // is already selected; pair 99 stops at entry 12 and
                                                // adds "mytag". The label becomes "#startup#mytag".
                                                String[] commaSeparatedKeyHash = feedDetail.getKeyhash().split(",");

                                                for (String eachKeyhash : commaSeparatedKeyHash) {
                                                    String[] individualKeyhashDetail = eachKeyhash.split(":");

                                                    for (int j = 0; j < keyhashList.size(); j++) {
                                                        if (keyhashList.get(j).getKeyHashId().equalsIgnoreCase(individualKeyhashDetail[0].toString())) {
                                                            if (!selectedKeylist.contains(keyhashList.get(j).getKeyHash())) {
                                                                selectedKeylist.add(keyhashList.get(j).getKeyHash());
                                                                keyhashList.get(j).setIsSelected(1);
                                                                sb.append("#").append(keyhashList.get(j).getKeyHash());
                                                            }
                                                        }
                                                    }
                                                }

                                                for (String eachKeyhashTo : commaSeparatedKeyHash) {
                                                    String[] individualKeyhashDetail = eachKeyhashTo.split(":");

                                                    for (int j = 0; j < keyhashList.size(); j++) {
                                                        if (!keyhashList.get(j).getKeyHashId().equalsIgnoreCase(individualKeyhashDetail[0].toString())) {
                                                            if (!selectedKeylist.contains(individualKeyhashDetail[1].toString())) {
                                                                selectedKeylist.add(individualKeyhashDetail[1].toString());
                                                                keyhashList.add(new ModuleHintModel.ModuleKeyhashList("-1", individualKeyhashDetail[1].toString(), 0, 1));
                                                                sb.append("#").append(individualKeyhashDetail[1].toString());
                                                            }
                                                            break;


                                                        }
                                                    }
                                                }

                                            }
                                            // The label shows the gathered "#name" sequence, or
                                            // the localized placeholder when nothing matched.
                                            if (!sb.toString().equalsIgnoreCase("")) {
                                                keyhashText.setText(sb.toString());
                                            } else {
                                                keyhashText.setText(Appconstant.localLanguageList.get(1001, ""));
                                            }


                                        }
                                    } else {
                                        keyhashList.addAll(mainKeyList);
                                    }
                                } else {
                                    keyhashList.addAll(response.body().getModuleKeyhashList());
                                }
                            } else {
                                keyhashLayout.setVisibility(View.GONE);
                                keyhashDivider.setVisibility(View.GONE);

                            }


                        } else if (response.body().getMsgcode() == 0) {
                            // msgcode 0 shows the server message in the error panel, and 99 calls
                            // the logout helper. 100 shows the message, clears all preferences,
                            // finishes and opens the splash screen as a new, cleared task. Any
                            // other code changes nothing.
                            showErrorState(3, response.body().getMessage());
                        } else if (response.body().getMsgcode() == 99) {
                            Utils.UserPrefLogout(getApplicationContext());
                        } else if (response.body().getMsgcode() == 100) {
                            Utils.showToastShort(response.body().getMessage(), ActivityAddModulePostView4.this);
                            prefs.edit().clear().apply();
                            finish();
                            Intent login = new Intent(ActivityAddModulePostView4.this, SplashScreenActivity.class);
                            login.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(login);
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
                // Log error here since request failed
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    showErrorState(2, "");
                    if (loaderView != null)
                        loaderView.setVisibility(View.GONE);


                }
            }
        });
    }

    private void sendPost() {

        // Title and content are both required after trimming; if either is empty, the same message
        // appears and nothing is sent.
        titleValue = titleEdit.getText().toString().trim();
        contentValue = contentEdit.getText().toString().trim();


        if (titleValue.isEmpty()) {
            Utils.showToastShort(Appconstant.localLanguageList.get(1000, ""), ActivityAddModulePostView4.this);
        } else if (contentValue.isEmpty()) {
            Utils.showToastShort(Appconstant.localLanguageList.get(1000, ""), ActivityAddModulePostView4.this);
        } else {
            Utils.hideKeyboard(this);
            // The progress dialog stays up until one of the save callbacks hides it.
            Utils.ShowProgressDialog(this, Appconstant.localLanguageList.get(950, ""));
            MultipartBody.Part imageToUploadMainImg = null;
            if (hasImageAttachment) {
                File imgFile = new File(imagePath);
                RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), imgFile);
                imageToUploadMainImg = MultipartBody.Part.createFormData("img_url", imgFile.getName(), requestFile);

            }

            MultipartBody.Part fileToUploadMainFile = null;
            if (hasFileAttachment) {
                File File1 = new File(filePath);
                RequestBody requestFile = RequestBody.create(MediaType.parse("*/*"), File1);
                fileToUploadMainFile = MultipartBody.Part.createFormData("file_url", File1.getName(), requestFile);

            }


            RequestBody keyhashJsonString = null;
            // Rebuilds keyhashJson from the current chips. It also refreshes the label and
            // dismisses the last sheet, whether or not that sheet is open.
            updateKeyhashSelection();
            if (keyhashJson != null && keyhashJson.length() > 0) {
                try {
                    // The JSON is parsed into a new object and sent as a UTF-8 application/json
                    // body.
                    JSONObject jsonObject = new JSONObject(String.valueOf(keyhashJson));

                    keyhashJsonString = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Each scalar value is its own multipart part. The link, video and target-user parts
            // always go empty, and dataId goes as "0" for a new post.
            RequestBody userIdRB = RequestBody.create(MediaType.parse("multipart/form-data"), userId);
            RequestBody accessTokenRB = RequestBody.create(MediaType.parse("multipart/form-data"), accessToken);
            RequestBody languageCodeRB = RequestBody.create(MediaType.parse("multipart/form-data"), languageCode);
            RequestBody moduleIdRB = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(moduleId));
            RequestBody powerappIdRB = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(screenDesignViewId));
            RequestBody moduleDesignRB = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(moduleDesignId));
            RequestBody categoryModuleRB = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(moduleCatModuleId));
            RequestBody titleRB = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(titleValue));
            RequestBody textOneRB = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(contentValue));
            RequestBody linkUrlRB = RequestBody.create(MediaType.parse("multipart/form-data"), "");
            RequestBody videoUrlRB = RequestBody.create(MediaType.parse("multipart/form-data"), "");
            RequestBody targetUserIdRB = RequestBody.create(MediaType.parse("multipart/form-data"), "");
            RequestBody sendNotificationRB = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(sendNotification));
            RequestBody isOnlymeRB = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(privacy));
            RequestBody imgRemovedRB = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(imageRemoved));
            RequestBody fileRemovedRB = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(fileRemoved));
            RequestBody dataIdRB = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(dataId));


            RequestBody isEventModuleRB = null;
            RequestBody isGroupModuleRB = null;
            // groupId goes into the event-module part for a non-group portfolio and into the
            // group-module part otherwise, with "0" in the other part. With groupId 42 and
            // isGroupPortfolio 0, the event part is 42 and the group part is 0.
            if (isGroupPortfolio == 0) {
                isEventModuleRB = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(groupId));
                isGroupModuleRB = RequestBody.create(MediaType.parse("multipart/form-data"), "0");
            } else {
                isGroupModuleRB = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(groupId));
                isEventModuleRB = RequestBody.create(MediaType.parse("multipart/form-data"), "0");

            }


            QuasabexAPI apiService = APIclient.getClient().create(QuasabexAPI.class);
            // The header value comes from userId, accessToken, dataId, languageCode,
            // moduleDesignId and privacy concatenated in that order; a new private post adds "0"
            // for dataId and "1" for privacy.
            String HashedHeaderText = Utils.calculateHeader(userId + accessToken + dataId + languageCode + moduleDesignId + privacy);


            saveCall = apiService.SendModulePostDesignThree(HashedHeaderText, userIdRB, accessTokenRB, languageCodeRB, isEventModuleRB, moduleIdRB, powerappIdRB, moduleDesignRB, categoryModuleRB,
                    titleRB, textOneRB, linkUrlRB, videoUrlRB, targetUserIdRB, keyhashJsonString, isOnlymeRB, sendNotificationRB, imgRemovedRB, fileRemovedRB, imageToUploadMainImg, fileToUploadMainFile,
                    dataIdRB, isGroupModuleRB);
            saveCall.enqueue(new Callback<SaveHashModel>() {
                @Override
                public void onResponse(Call<SaveHashModel> call, Response<SaveHashModel> response) {
                    Utils.HideProgressDialog();
                    try {
                        if (response.isSuccessful()) {
                            // On success the server message is shown and the activity finishes
                            // with RESULT_OK. A non-2xx response shows the server-error snackbar
                            // in mode 1, whose action runs submitPost again.
                            if (response.body().getMsgcode() == 1) {
                                Utils.showToastShort("" + response.body().getMessage(), ActivityAddModulePostView4.this);
                                Intent intent = new Intent();
                                setResult(RESULT_OK, intent);
                                finish();

                            } else if (response.body().getMsgcode() == 0) {
                                Utils.showToastShort("" + response.body().getMessage(), ActivityAddModulePostView4.this);
                            } else if (response.body().getMsgcode() == 99) {
                                Utils.UserPrefLogout(getApplicationContext());
                            } else if (response.body().getMsgcode() == 100) {
                                Utils.showToastShort(response.body().getMessage(), ActivityAddModulePostView4.this);
                                prefs.edit().clear().apply();
                                finish();
                                Intent login = new Intent(ActivityAddModulePostView4.this, SplashScreenActivity.class);
                                login.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(login);
                            }
                        } else {
                            Utils.ShowLongSnakeBarForServerError(ActivityAddModulePostView4.this, 1, snackBarListener);
                        }
                    } catch (Exception e) {
                        // Exceptions while reading the body are only printed; the progress dialog
                        // is already hidden at this point.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<SaveHashModel> call, Throwable t) {

                    // Log error here since request failed
                    Utils.HideProgressDialog();
                    // The progress dialog is hidden even for a cancelled call; only a call that
                    // was not cancelled shows the retry snackbar.
                    if (!call.isCanceled()) {
                        t.printStackTrace();
                        Utils.ShowLongSnakeBarForServerError(ActivityAddModulePostView4.this, 1, snackBarListener);
                    }
                }
            });


        }


    }

    /**
     * Called by the sheet's Save icon and by sendPost. It recomputes everything from keyhashList
     * each time, so calling it twice gives the same result.
     */
    void updateKeyhashSelection() {


        // Finds out first whether any chip is selected, to choose between the placeholder path and
        // the JSON path.
        boolean isKeyHashSelected = false;
        for (int i = 0; i < keyhashList.size(); i++) {
            if (keyhashList.get(i).getIsSelected() == 1) {
                isKeyHashSelected = true;
                break;
            }
        }

        if (!isKeyHashSelected) {
            // With no selection the label shows the placeholder and keyhashJson is an empty
            // object, so sendPost leaves the keyhash body null.
            keyhashText.setText(Appconstant.localLanguageList.get(1001, ""));
            keyhashJson = new JSONObject();
            keyhashArray = new JSONArray();
        } else {
            try {

                keyhashJson = new JSONObject();
                keyhashArray = new JSONArray();
                StringBuilder sb = new StringBuilder();
                for (int j = 0; j < keyhashList.size(); j++) {
                    if (keyhashList.get(j).getIsSelected() == 1) {
                        JSONObject keyhashObject = new JSONObject();
                        keyhashObject.put("keyhashId", keyhashList.get(j).getKeyHashId());
                        keyhashObject.put("keyhash", keyhashList.get(j).getKeyHash());
                        keyhashObject.put("is_verify", keyhashList.get(j).getIsVerify());
                        // The label follows list order: with "startup" and "design" selected it
                        // reads "#startup#design", and the array holds the two entries in the same
                        // order.
                        sb.append("#").append(keyhashList.get(j).getKeyHash());
                        keyhashArray.put(keyhashObject);
                    }
                }
                keyhashJson.put("key_hash", keyhashArray);

                if (!sb.toString().equalsIgnoreCase("")) {
                    keyhashText.setText(sb.toString());
                } else {
                    keyhashText.setText(Appconstant.localLanguageList.get(1001, ""));
                }

            } catch (JSONException e) {
                e.printStackTrace();
                // keyhashJson gets "key_hash" only after the loop finishes, so on a JSON error it
                // stays an empty object and no keyhash body is sent.
                if (keyhashDialog != null) {
                    keyhashDialog.dismiss();
                }
            }
        }

        // Dismisses on every path; on a new screen where no sheet has been opened yet,
        // keyhashDialog is null and this step is skipped.
        if (keyhashDialog != null) {
            keyhashDialog.dismiss();
        }

    }

    @Override
    public void onBackPressed() {
        // Leaves the screen without a confirmation and without sending.
        Utils.hideKeyboard(this);
        finish();
    }

    @Override
    public void SnakeBarClickAction(int activityMode) {
        // Both snackbar modes, 0 for no internet and 1 for a server error, retry through
        // submitPost, which checks the network again.
        switch (activityMode) {
            case 0: {
                submitPost();
                break;
            }
            case 1: {
                submitPost();
            }
            break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; a cancelled chooser or picker leaves the current
        // attachments as they were.
        if (resultCode == RESULT_OK) {
            if (requestCode == 414) {
                try {
                    if (data.getData() != null) {
                        // Utils turns the content Uri into a file path. A null path clears the
                        // document attachment and shows a message.
                        String selectedFilePath = Utils.getPathFromURI(this, Uri.parse(data.getData().toString()));

                        if (selectedFilePath == null) {
                            hasFileAttachment = false;
                            filePath = "";
                            Utils.showToastShort(Appconstant.localLanguageList.get(1002, ""), ActivityAddModulePostView4.this);
                        } else {

                            filePath = selectedFilePath;
                            hasFileAttachment = true;
                            try {
                                final File file = new File(filePath);
                                // Integer division counts whole MiB: a 5,767,168-byte file (5.5
                                // MiB) counts as 5. A file is refused only when its whole-MiB
                                // count is above Appconstant.MAX_IMAGE_SIZE, and then the pick is
                                // cleared.
                                if (file.length() / 1024 / 1024 > Appconstant.MAX_IMAGE_SIZE) {
                                    hasFileAttachment = false;
                                    filePath = "";
                                    Utils.showToastShort(Appconstant.localLanguageList.get(1003, ""), ActivityAddModulePostView4.this);
                                } else {
                                    fileLayout.setVisibility(View.VISIBLE);
                                    fileNameText.setText(file.getName() + " ");
                                    if (file.getName().toLowerCase().endsWith(".doc")) {
                                        fileIcon.setImageResource(R.drawable.file_doc);
                                    } else if (file.getName().toLowerCase().endsWith(".jpg")) {
                                        fileIcon.setImageResource(R.drawable.file_jpg);
                                    } else if (file.getName().toLowerCase().endsWith(".pdf")) {
                                        fileIcon.setImageResource(R.drawable.file_pdf);
                                    } else if (file.getName().toLowerCase().endsWith(".ppt")) {
                                        fileIcon.setImageResource(R.drawable.file_ppt);
                                    } else if (file.getName().toLowerCase().endsWith(".txt")) {
                                        fileIcon.setImageResource(R.drawable.file_txt);
                                    } else if (file.getName().toLowerCase().endsWith(".xlsx")) {
                                        fileIcon.setImageResource(R.drawable.file_xls);
                                    } else if (file.getName().toLowerCase().endsWith(".xls")) {
                                        fileIcon.setImageResource(R.drawable.file_xls);
                                    } else {
                                        fileIcon.setImageResource(R.drawable.file_common);
                                    }

                                    //scroll view to bottom so that file view become visible
                                    scrollView.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            scrollView.scrollTo(0, scrollView.getBottom());
                                            scrollView.fullScroll(View.FOCUS_DOWN);
                                        }
                                    }, 500);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    } else {
                        hasFileAttachment = false;
                        filePath = "";
                        Utils.showToastShort(Appconstant.localLanguageList.get(1002, ""), ActivityAddModulePostView4.this);
                    }
                } catch (Exception e) {
                    // Any exception in the document branch shows a generic localized message.
                    Utils.showToastShort(Appconstant.localLanguageList.get(967, ""), ActivityAddModulePostView4.this);
                    e.printStackTrace();
                }
            } else if (requestCode == pickImageRequestCode) {

                // Matisse returns the chosen paths; only the first is used, since the picker
                // allows one selection.
                List<String> mSelected = Matisse.obtainPathResult(data);
                if (mSelected.size() > 0) {
                    // This local variable hides the document field of the same name, so this
                    // branch leaves the document attachment alone. The compression helper's empty
                    // result means no usable image, and then nothing changes.
                    String filePath = FilePickUtils.compressMultipleSelectedImage(mSelected.get(0), this);
                    if (!filePath.equalsIgnoreCase("")) {
                        File file = new File(filePath);

                        if (file.exists()) {
                            hasImageAttachment = true;
                            imagePath = file.getPath();
                            try {
                                // An image above the size limit is cleared, and the method returns
                                // before any preview is shown; the same whole-MiB division applies
                                // as for documents.
                                if (file.length() / 1024 / 1024 > Appconstant.MAX_IMAGE_SIZE) {
                                    hasImageAttachment = false;
                                    imagePath = "";
                                    Utils.showToastShort(Appconstant.localLanguageList.get(940, ""), ActivityAddModulePostView4.this);
                                    return;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // The preview loads through a Uri built by Utils and falls back to the
                            // default post image if loading fails.
                            Uri uri = Utils.getUriFromFile(this, file);
                            imageLayout.setVisibility(View.VISIBLE);
                            GlideApp.with(this)
                                    .load(uri.toString())
                                    .placeholder(R.drawable.img_default_post)
                                    .error(R.drawable.img_default_post)
                                    .fallback(R.drawable.img_default_post)
                                    .into(mainImage);
                        } else {
                            imagePath = "";
                            hasImageAttachment = false;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onPause() {
        // Exit animation, the counterpart of the one set in onCreate.
        super.onPause();
        // exit transition
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    private void openImagePicker() {
        // Single-image picker with camera capture through the app's file-provider authority,
        // portrait orientation and 0.85 thumbnail scale; the result arrives in onActivityResult
        // under pickImageRequestCode.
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
                .forResult(pickImageRequestCode);
    }


}
