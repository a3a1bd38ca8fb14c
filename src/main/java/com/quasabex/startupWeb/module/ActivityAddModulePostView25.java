/*
 * Lets a signed-in user write a new module post or edit an existing one, then sends it as one
 * multipart request. The post has a title, two text fields, a URL with a live link preview, one
 * optional image, one optional document, keyhash tags, and visibility and notification choices.
 * onCreate reads stored credentials and intent extras, binds the views, fills the form in edit
 * mode and calls loadContent, whose hint request also fills the shared keyhashList. The keyhash
 * bottom sheet toggles entries in that list, and applyKeyhashSelection turns the selected ones
 * into keyhashJson. uploadPost then reads the form, that JSON and the attachment flags set by
 * onActivityResult. A nonzero dataId marks edit mode throughout.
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
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.ImagePicker.FilePickUtils;
import util.QuasabexAPI;
import util.Utils;

/**
 * The activity is its own click listener for every form control and its own snackbar action
 * listener, so retry taps on snackbars come back through SnakeBarClickAction.
 */
public class ActivityAddModulePostView25 extends AppCompatActivity implements View.OnClickListener, SnakeBarActionListner {
    private View loaderView;
    private View errorView;
    private ImageView errorImage;
    private TextView errorHeaderText;
    private TextView errorDescText;
    private TextView retryText;
    private ImageView closeButton;
    private ImageView sendButton;
    private TextView headerText;
    private Button previewButton;
    private NestedScrollView mainScroll;
    private TextView moduleNameText;
    private TextView keyhashText;
    private ImageView imageButton;
    private ImageView fileButton;
    private TextView shareWithText;
    private TextView sendNotificationText;
    private RadioGroup visibilityGroup;
    private RadioGroup notificationGroup;
    private RelativeLayout keyhashLayout;
    private View keyhashDivider;
    private ImageView infoButton;

    private RelativeLayout fileLayout;
    private RelativeLayout imageLayout;
    private View urlPreviewView;

    private ImageView cancelImageButton;
    private ImageView cancelFileButton;
    private ImageView cancelUrlButton;
    private ImageView mainImageView;
    private ImageView fileIconView;
    private TextView fileNameText;
    private ImageView richLinkImage;
    private TextView richLinkTitle;
    private TextView richLinkDesc;

    private RadioButton radioPrivate;
    private RadioButton radioPublic;
    private RadioButton radioYes;
    private RadioButton radioNo;

    private EditText editTitle;
    private EditText editTextOne;
    private EditText editUrl;
    private EditText editTextTwo;

    /**
     * Holds this activity so the snackbar helpers in Utils can call SnakeBarClickAction when their
     * action is tapped.
     */
    private SnakeBarActionListner snackbarListener;
    private SqliteDB db;

    /**
     * userId, accessToken and langCode are read from shared preferences in onCreate. They are sent
     * with both requests and folded into each request's header value.
     */
    private String userId = "";
    private String accessToken = "";
    private String langCode = "";
    /**
     * 1 when the private radio is checked and 0 for public. It is sent as the only-me field and
     * appended to the save header string.
     */
    private int visibility = 0;
    /**
     * 1 when "yes" is checked and 0 otherwise. It stays at 0 for group portfolios, where the
     * notification controls are hidden.
     */
    private int sendNotification = 0;

    private String moduleName = "";
    private String moduleDesignId = "";
    private String postType = "";
    /**
     * 0 for a new post. It is read from the extras only when the post type is "edit", and any
     * nonzero value switches onCreate and fetchModuleHint into edit behaviour.
     */
    private int dataId = 0;
    private int moduleId = 0;
    private int groupId = 0;
    /**
     * When 1, the notification controls are hidden and uploadPost moves groupId into a different
     * request field.
     */
    private int isGroupPortfolio = 0;
    private int moduleCatModuleId = 0;
    private int screenDesignViewId = 0;
    /**
     * The post being edited, taken from the extras. It stays null for new posts, which is how the
     * image and file tap handlers choose between remote and local content.
     */
    private DataGroupModulePostDetails.FeedDetail feedDetail = null;

    /**
     * Trimmed copies of the four text fields, captured at the start of each upload attempt.
     */
    private String titleValue = "";
    private String textOneValue = "";
    private String urlValue = "";
    private String textTwoValue = "";

    /**
     * Retrofit calls kept in fields. Their failure callbacks do nothing further when the call
     * reports it was cancelled.
     */
    private Call<ModuleHintModel> moduleHintCall;
    private Call<SaveHashModel> saveCall;

    private SharedPreferences prefs;
    /**
     * Static, so it is shared by every instance, and reassigned from Utils in each onCreate before
     * urlWatcher can fire.
     */
    private static Pattern urlPattern;

    /**
     * Points at the text field inside the keyhash sheet that is currently open. It is rebound
     * every time the sheet is built.
     */
    EditText customKeyhashEdit;
    /**
     * Rebuilt by every applyKeyhashSelection call. It is an empty object when nothing is selected
     * and otherwise holds one "key_hash" array; uploadPost only sends it when it is not empty.
     */
    private JSONObject keyhashJson;
    private JSONArray keyhashArray;
    private ChipsLayoutManager chipsLayoutManager;
    /**
     * A new adapter is created each time the sheet opens, but always over the same keyhashList, so
     * selections survive closing and reopening the sheet.
     */
    ChipModulePostKeyhashAdapter keyhashAdapter;
    private Dialog keyhashDialog;

    String customKeyhash = "";
    /**
     * Holds all keyhash state: server entries from fetchModuleHint, custom entries typed in the
     * sheet, and custom entries restored from an edited post. Each entry's selected flag decides
     * whether it is sent.
     */
    ArrayList<ModuleHintModel.ModuleKeyhashList> keyhashList = new ArrayList<>();

    /**
     * imagePath and hasImage change together. hasImage is true only while imagePath names a
     * compressed local image that passed the size check.
     */
    private String imagePath = "";
    private Boolean hasImage = false;
    /**
     * Set to 1 when the user removes the image card and sent with the upload as-is. Nothing in
     * this class sets it back to 0.
     */
    private int imageRemoved = 0;
    private int fileRemoved = 0;
    /**
     * hasFile and filePath change together, as the image pair does, and are set from the document
     * chooser result.
     */
    private Boolean hasFile = false;
    private String filePath = "";
    /**
     * The last URL extracted from the URL field by urlWatcher. It is opened when the preview card
     * is tapped and emptied by the cancel-URL button.
     */
    private String previewUrl = "";
    /**
     * Request code for the Matisse picker, matched in onActivityResult; the document chooser uses
     * 414 instead.
     */
    private int pickImageRequest = 1453;
    /**
     * Lets the edit-mode remote file be downloaded at most once per activity instance.
     */
    private boolean canDownload = true;
    /**
     * Both listeners are built in onCreate: the file one before the click handlers are set, and
     * the image one at the very end.
     */
    private PermissionListener imagePermissionListener;
    private PermissionListener filePermissionListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enter animation for this screen; onPause sets the matching exit pair.
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        db = SqliteDB.getInstance(this);

        // The localized string table is shared process-wide and reloaded from SQLite only when it
        // is empty, so later screens reuse it. Column 0 is the integer key and column 1 is the
        // text.
        if (Appconstant.localLanguageList.size() <= 0) {
            Appconstant.localLanguageList.clear();
            try {
                Cursor mCursor = db.ShowTableLngStrList();
                if (mCursor.getCount() > 0) {
                    mCursor.moveToFirst();
                    while (!mCursor.isAfterLast()) {
                        Appconstant.localLanguageList.put(mCursor.getInt(0), mCursor.getString(1));
                        mCursor.moveToNext();
                    }
                }
            } catch (Exception e) {
                // A cursor failure keeps whatever rows were loaded so far; lookups for missing
                // keys then return the "" fallback used everywhere in this class.
                e.printStackTrace();
            }
        }

        snackbarListener = this;
        setContentView(R.layout.activity_add_module_post_view_25);

        // Missing preferences default to "x" for the user and token and to "en" for the language.
        prefs = getApplicationContext().getSharedPreferences("startweb_local_pref", Context.MODE_PRIVATE);
        userId = prefs.getString("extra_user_id", "x");
        accessToken = prefs.getString("extra_access_token", "x");
        langCode = prefs.getString("extra_current_lngcode", "en");

        if (getIntent().getExtras() != null) {
            // getInt returns 0 for absent keys, so a missing group or module id becomes 0 rather
            // than failing.
            isGroupPortfolio = getIntent().getExtras().getInt("is_group_portfolio");
            moduleName = getIntent().getExtras().getString("module_name");
            moduleId = getIntent().getExtras().getInt("module_id");
            groupId = getIntent().getExtras().getInt("group_id");
            moduleCatModuleId = getIntent().getExtras().getInt("module_cat_module_id");
            screenDesignViewId = getIntent().getExtras().getInt("screen_design_view_id");
            moduleDesignId = getIntent().getExtras().getString("module_design_id");
            postType = getIntent().getExtras().getString("post_type");

            // The comparison ignores case, so "Edit" or "EDIT" also opens the form in edit mode.
            if (postType.equalsIgnoreCase("edit")) {
                dataId = getIntent().getExtras().getInt("data_id");
                feedDetail = (DataGroupModulePostDetails.FeedDetail) getIntent().getExtras().getSerializable("post_detail_model");
            }
        } else finish();

        //set reference
        loaderView = findViewById(R.id.relative_loader);
        errorView = findViewById(R.id.relative_error);
        errorImage = (ImageView) findViewById(R.id.imgErrorImage);
        errorHeaderText = (TextView) findViewById(R.id.txtHeadetText);
        errorDescText = (TextView) findViewById(R.id.txtDesc);
        retryText = (TextView) findViewById(R.id.txtTapToRetry);

        closeButton = (ImageView) findViewById(R.id.imgclose);
        sendButton = (ImageView) findViewById(R.id.imgSend);
        headerText = (TextView) findViewById(R.id.txtHeader);
        previewButton = (Button) findViewById(R.id.btnPreview);
        mainScroll = (NestedScrollView) findViewById(R.id.nestedMainScroll);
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
        mainImageView = (ImageView) findViewById(R.id.imgMainImage);
        fileIconView = (ImageView) findViewById(R.id.imgFileIcon);
        fileNameText = (TextView) findViewById(R.id.txtFileName);
        richLinkImage = (ImageView) findViewById(R.id.rich_link_image);
        richLinkTitle = (TextView) findViewById(R.id.rich_link_title);
        richLinkDesc = (TextView) findViewById(R.id.rich_link_desp);

        radioPrivate = (RadioButton) findViewById(R.id.radioPrivate);
        radioPublic = (RadioButton) findViewById(R.id.radioPublic);
        radioYes = (RadioButton) findViewById(R.id.radioYes);
        radioNo = (RadioButton) findViewById(R.id.radioNo);
        editTitle = (EditText) findViewById(R.id.edt1);
        editTextOne = (EditText) findViewById(R.id.edt2);
        editUrl = (EditText) findViewById(R.id.edt3);
        editTextTwo = (EditText) findViewById(R.id.edt4);
        infoButton = (ImageView) findViewById(R.id.imgInfo);

        // While a finger is down on the first multi-line text field, the scroll view ancestors are
        // told not to steal the gesture, so the field can scroll its own text. The request is
        // released on ACTION_UP.
        editTextOne.setOnTouchListener(new View.OnTouchListener() {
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

                // Handle EditText touch event.
                return false;
            }
        });

        // The pattern comes from Utils and is used only by urlWatcher to pull a URL out of the
        // field text.
        urlPattern = Utils.geturlPattern();

        // Group portfolios have no notification choice, so sendNotification stays at its default
        // of 0 for them.
        if (isGroupPortfolio == 1) {
            //hide send notification text
            sendNotificationText.setVisibility(View.GONE);
            //hide send notification layout
            notificationGroup.setVisibility(View.GONE);
        }

        /*** language work***/
        shareWithText.setText(Appconstant.localLanguageList.get(1023, ""));
        // Each label is looked up in the shared localized table by numeric key; a missing key
        // yields an empty label.
        radioPrivate.setText(Appconstant.localLanguageList.get(1024, ""));
        radioPublic.setText(Appconstant.localLanguageList.get(1025, ""));
        previewButton.setText(Appconstant.localLanguageList.get(1026, ""));
        sendNotificationText.setText(Appconstant.localLanguageList.get(1027, ""));
        radioYes.setText(Appconstant.localLanguageList.get(1028, ""));
        radioNo.setText(Appconstant.localLanguageList.get(1029, ""));

        // When storage permission is granted, this opens the system content chooser limited to
        // office documents, plain text and PDF.
        filePermissionListener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                String[] docMimeTypes = new String[]{
                        "application/msword",
                        "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                        "application/vnd.ms-powerpoint",
                        "application/vnd.openxmlformats-officedocument.presentationml.presentation",
                        "application/vnd.ms-excel",
                        "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
                        "text/plain",
                        "application/pdf",
                };
                Intent fintent = new Intent(Intent.ACTION_GET_CONTENT);
                fintent.addCategory(Intent.CATEGORY_OPENABLE);
                // Before KitKat the types are joined into one string, and the substring drops the
                // trailing separator. For example, "text/plain" and "application/pdf" become
                // "text/plain|application/pdf".
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    StringBuilder mimeTypes = new StringBuilder();
                    for (String mimeType : docMimeTypes) {
                        mimeTypes.append(mimeType).append("|");
                    }
                    // Setting the MIME types to filter
                    fintent.setType(mimeTypes.toString().substring(0, mimeTypes.toString().length() - 1));
                } else {
                    // From KitKat on, the wildcard type is set and the real list goes in
                    // EXTRA_MIME_TYPES.
                    fintent.setType("*/*");
                    fintent.putExtra(Intent.EXTRA_MIME_TYPES, docMimeTypes);
                }
                // Request code 414 sends the chosen document to the file branch of
                // onActivityResult.
                startActivityForResult(Intent.createChooser(fintent, "ChooseFile"), 414);
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {
                // The localized message is followed, on a new line, by the list of permissions the
                // user refused.
                Utils.showToastShort(Appconstant.localLanguageList.get(1007, "") + "\n" + deniedPermissions.toString(), ActivityAddModulePostView25.this);
            }
        };

        headerText.setText(moduleName);

        // The keyhash row shows the module name as a tag, for example "#Design" for module name
        // "Design".
        moduleNameText.setText("#" + moduleName);

        //visibility group
        visibilityGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radioPrivate:
                        // Private maps to 1 and public to 0; any other checked id leaves
                        // visibility unchanged.
                        visibility = 1;
                        break;
                    case R.id.radioPublic:
                        visibility = 0;
                        break;
                }
            }
        });

        //notification group
        notificationGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radioNo:
                        // No maps to 0 and yes to 1; the value goes straight into the upload.
                        sendNotification = 0;
                        break;
                    case R.id.radioYes:
                        sendNotification = 1;
                        break;
                }
            }
        });

        // Starts the hint and keyhash request before the click listeners are set; its results
        // arrive later on the main thread through the Retrofit callback.
        loadContent();

        //set listner
        sendButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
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
        infoButton.setOnClickListener(this);
        errorView.setOnClickListener(this);

        // The watcher is attached before the edit-mode fill below, so putting the saved URL into
        // the field in edit mode also runs urlWatcher and can fetch a preview.
        editUrl.addTextChangedListener(urlWatcher);

        //view wld be modify for edit post
        if (dataId != 0) {
            // Edit mode copies the saved post's four fields into the form, trimmed.
            editTitle.setText(feedDetail.getTitle().trim());
            editTextOne.setText(feedDetail.getText_one().trim());
            editUrl.setText(feedDetail.getUrl().trim());
            editTextTwo.setText(feedDetail.getText_two().trim());

            // Checking the radio also fires the visibility group listener, which writes the same
            // value again.
            if (feedDetail.getIsOnlyMe() == 1) {
                visibility = 1;
                radioPrivate.setChecked(true);
            } else {
                visibility = 0;
                radioPublic.setChecked(true);
            }

            // An existing remote image is only displayed. hasImage stays false, so nothing is
            // re-uploaded unless a new image is picked, and imagePath stays empty, so tapping the
            // card opens the remote viewer.
            if (!feedDetail.getImg_url().isEmpty()) {
                imageLayout.setVisibility(View.VISIBLE);
                GlideApp.with(this)
                        .load(feedDetail.getImg_url())
                        .placeholder(R.drawable.img_default_post)
                        .error(R.drawable.img_default_post)
                        .fallback(R.drawable.img_default_post)
                        .into(mainImageView);
            }

            if (!feedDetail.getFile_url().isEmpty()) {
                fileLayout.setVisibility(View.VISIBLE);
                // Takes the text after the last slash, for example "files/report.PDF" becomes
                // "report.PDF".
                String fileName = feedDetail.getFile_url().substring(feedDetail.getFile_url().lastIndexOf('/') + 1);
                fileNameText.setText(fileName + " ");

                // The icon is chosen from the lowercased extension: "report.PDF" gets the PDF
                // icon, while "notes.docx" does not end with ".doc" and gets the common icon.
                if (fileName.toLowerCase().endsWith(".doc"))
                    fileIconView.setImageResource(R.drawable.file_doc);
                else if (fileName.toLowerCase().endsWith(".jpg"))
                    fileIconView.setImageResource(R.drawable.file_jpg);
                else if (fileName.toLowerCase().endsWith(".pdf"))
                    fileIconView.setImageResource(R.drawable.file_pdf);
                else if (fileName.toLowerCase().endsWith(".ppt"))
                    fileIconView.setImageResource(R.drawable.file_ppt);
                else if (fileName.toLowerCase().endsWith(".txt"))
                    fileIconView.setImageResource(R.drawable.file_txt);
                else if (fileName.toLowerCase().endsWith(".xlsx"))
                    fileIconView.setImageResource(R.drawable.file_xls);
                else if (fileName.toLowerCase().endsWith(".xls"))
                    fileIconView.setImageResource(R.drawable.file_xls);
                else
                    fileIconView.setImageResource(R.drawable.file_common);
            }
        }

        // Puts the caret at the end of each field, which matters in edit mode where the fields
        // start filled.
        editTitle.setSelection(editTitle.getText().length());
        editTextOne.setSelection(editTextOne.getText().length());
        editUrl.setSelection(editUrl.getText().length());
        editTextTwo.setSelection(editTextTwo.getText().length());
        // When the image permissions are granted, the picker opens after a 300 ms delay on the UI
        // thread. Denial does nothing beyond the denied title and message set on the TedPermission
        // request.
        imagePermissionListener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                //do with delay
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

    ///load module hint
    private void loadContent() {
        // When offline, no request is made and the error view is shown with code 1. Tapping that
        // view calls loadContent again.
        if (Utils.isNetworkAvailable(ActivityAddModulePostView25.this)) {
            hideErrorView();
            loaderView.setVisibility(View.VISIBLE);
            fetchModuleHint();
        } else {
            showError(1, "");
        }
    }

    ///show error: 1 no internet, 2 server error, 3 message from server
    private void showError(int errorCode, String errorMsg) {
        // The retry label is refreshed on every call, whatever the error code.
        retryText.setText(Appconstant.localLanguageList.get(197, ""));

        //show error view for no internet
        if (errorCode == 1) {
            errorHeaderText.setText(Appconstant.localLanguageList.get(191, ""));
            errorDescText.setText(Appconstant.localLanguageList.get(192, ""));
            errorImage.setImageResource(R.drawable.img_app_no_internet_conncted);
        }

        //show error view for error
        else if (errorCode == 2) {
            errorHeaderText.setText(Appconstant.localLanguageList.get(193, ""));
            errorDescText.setText(Appconstant.localLanguageList.get(194, ""));
            errorImage.setImageResource(R.drawable.img_app_something_went_wrong);
        }

        //show error view modify actual msg
        else if (errorCode == 3) {
            // Code 3 hides the header and shows the server's own message as the description.
            errorHeaderText.setVisibility(View.GONE);
            errorDescText.setText(errorMsg);
            errorImage.setImageResource(R.drawable.img_no_found_common_all);
        }

        //show error view
        errorView.setVisibility(View.VISIBLE);
    }

    ///hide error
    private void hideErrorView() {
        errorView.setVisibility(View.GONE);
    }

    //scroll to bottom
    private void scrollToBottom() {
        // The 500 ms delay lets a card that has just become visible be laid out before the scroll
        // runs. scrollTo and then fullScroll both aim at the bottom.
        mainScroll.postDelayed(new Runnable() {
            @Override
            public void run() {
                mainScroll.scrollTo(0, mainScroll.getBottom());
                mainScroll.fullScroll(View.FOCUS_DOWN);
            }
        }, 500);


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgclose:
                onBackPressed();
                break;
            case R.id.imgSend:
                sendPost();
                break;
            // The preview button uploads exactly as send does. The only difference is offline
            // feedback: a toast here, and a retrying snackbar in sendPost.
            case R.id.btnPreview:
                if (Utils.isNetworkAvailable(ActivityAddModulePostView25.this))
                    uploadPost();
                else {
                    Utils.showToastShortForNoInternet(ActivityAddModulePostView25.this);
                }
                break;
            case R.id.relativeKeyHash:
            case R.id.txtKeyhash:
                // A fresh sheet is built on every tap of the keyhash row or text, over the shared
                // keyhashList.
                keyhashDialog = new BottomSheetDialog(this);
                keyhashDialog.setContentView(R.layout.bottom_keyhash_select_dialog);
                final RelativeLayout rootBottomSheet = (RelativeLayout) keyhashDialog.findViewById(R.id.relbottomsheet);
                final ImageView saveButton = (ImageView) keyhashDialog.findViewById(R.id.imgSave);
                final RecyclerView keyhashRecyclerView = (RecyclerView) keyhashDialog.findViewById(R.id.recyclerviewkeyhash);
                TextView selectKeyhashText = (TextView) keyhashDialog.findViewById(R.id.txtSelectKeyHash);
                customKeyhashEdit = (EditText) keyhashDialog.findViewById(R.id.edtCustom);
                // This local variable shadows the send-button field and refers to the add-custom
                // button inside the sheet.
                ImageView sendButton = (ImageView) keyhashDialog.findViewById(R.id.imgSend);

                selectKeyhashText.setText(Appconstant.localLanguageList.get(1142, ""));
                customKeyhashEdit.setHint(Appconstant.localLanguageList.get(1144, ""));

                //set listener
                saveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The save button turns the current selections into keyhashJson and the
                        // summary text, and closes the sheet.
                        applyKeyhashSelection();
                    }
                });

                sendButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The typed keyhash is trimmed first. Inner spaces and empty input are
                        // rejected with toasts. Otherwise it is appended with id "-1" and the same
                        // trailing flags used for restored custom entries, and the adapter is told
                        // of an insert at the old size: a list of 6 gets the new chip at position
                        // 6.
                        customKeyhash = customKeyhashEdit.getText().toString().trim();

                        if (customKeyhash.contains(" ")) {
                            Utils.showToastShort(Appconstant.localLanguageList.get(1005, ""), ActivityAddModulePostView25.this);
                        } else {
                            if (customKeyhash.isEmpty()) {
                                Utils.showToastShort(Appconstant.localLanguageList.get(1004, ""), ActivityAddModulePostView25.this);
                            } else {
                                int star = keyhashList.size();
                                keyhashList.add(new ModuleHintModel.ModuleKeyhashList("-1", customKeyhash.trim(), 0, 1));
                                keyhashAdapter.notifyItemInserted(star);
                                customKeyhashEdit.setText("");
                                customKeyhash = "";
                            }
                        }
                        // Re-lays out the chip rows after every add attempt, successful or not.
                        keyhashRecyclerView.requestLayout();
                    }
                });

                keyhashRecyclerView.setHasFixedSize(true);
                //add space between chips
                keyhashRecyclerView.addItemDecoration(new SpacingItemDecoration(getResources().getDimensionPixelOffset(R.dimen.item_space),
                        getResources().getDimensionPixelOffset(R.dimen.item_space)));
                //initialize layout manager
                chipsLayoutManager = ChipsLayoutManager.newBuilder(this)
                        //set gravity for all items in a row
                        .setChildGravity(Gravity.CENTER_HORIZONTAL)
                        //whether RecyclerView can scroll. TRUE by default
                        .setScrollingEnabled(true)
                        //set maximum views count in a particular row
                        .setMaxViewsInRow(4)
                        //set gravity resolver where you can determine gravity for item in position.
                        //This method have priority over previous method
                        .setGravityResolver(new IChildGravityResolver() {
                            @Override
                            public int getItemGravity(int position) {
                                return Gravity.START;
                            }
                        })
                        .setOrientation(ChipsLayoutManager.HORIZONTAL)
                        //row strategy for views in completed row
                        .setRowStrategy(ChipsLayoutManager.STRATEGY_DEFAULT)
                        .withLastRow(true)
                        .build();
                // Chips flow horizontally in rows of at most four. The resolver returns START for
                // every position, so each row is start-aligned.
                keyhashRecyclerView.setLayoutManager(chipsLayoutManager);
                keyhashAdapter = new ChipModulePostKeyhashAdapter(this, keyhashList);
                keyhashRecyclerView.setAdapter(keyhashAdapter);
                keyhashRecyclerView.setItemAnimator(new DefaultItemAnimator());

                //item click listener
                keyhashAdapter.setOnItemClickListener(new ChipModulePostKeyhashAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, final int position, int type) {
                        // A null view or position -1 means the tap no longer maps to an item, so
                        // it is ignored.
                        if (view == null || position == (-1))
                            return;
                        // Selections are counted before toggling. A selected chip is always
                        // deselected, while an unselected one is selected only when fewer than 10
                        // are selected. With 10 already selected the count is 10, which is over 9,
                        // so a toast is shown instead.
                        int selectedCount = 0;
                        for (int i = 0; i < keyhashList.size(); i++) {
                            if (keyhashList.get(i).getIsSelected() == 1)
                                selectedCount++;
                        }

                        if (keyhashList.get(position).getIsSelected() == 1) {
                            keyhashList.get(position).setIsSelected(0);
                        } else {
                            if (selectedCount > 9)
                                Utils.showToastShort(Appconstant.localLanguageList.get(1143, ""), ActivityAddModulePostView25.this);
                            else keyhashList.get(position).setIsSelected(1);
                        }
                        // Redraws just the tapped chip and keeps it in view.
                        keyhashAdapter.notifyItemChanged(position);
                        keyhashRecyclerView.scrollToPosition(position);
                    }
                });

                // The back key cancels the sheet but an outside tap does not. Cancelling skips
                // applyKeyhashSelection, so the summary text is not refreshed, although the list
                // flags have already changed and uploadPost applies them anyway.
                keyhashDialog.setCancelable(true);
                keyhashDialog.setCanceledOnTouchOutside(false);
                keyhashDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        // Forces a fresh measure of the sheet and chip list once the dialog is on
                        // screen.
                        rootBottomSheet.requestLayout();
                        keyhashRecyclerView.requestLayout();
                        rootBottomSheet.invalidate();
                    }
                });
                keyhashDialog.show();
                break;
            case R.id.imgImage:
                // From Android M on, camera and storage permissions are requested first; older
                // versions open the picker directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    TedPermission.with(this)
                            .setPermissionListener(imagePermissionListener)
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
                } else
                    openImagePicker();
                break;
            case R.id.imgFile:
                // The document button goes through TedPermission on every API level, asking only
                // for the storage permissions.
                TedPermission.with(this)
                        .setPermissionListener(filePermissionListener)
                        .setRationaleTitle(Appconstant.localLanguageList.get(815, ""))
                        .setRationaleMessage(Appconstant.localLanguageList.get(816, ""))
                        .setDeniedTitle(Appconstant.localLanguageList.get(817, ""))
                        .setDeniedMessage(Appconstant.localLanguageList.get(818, ""))
                        .setGotoSettingButtonText(Appconstant.localLanguageList.get(775, ""))
                        .setPermissions(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE)
                        .check();
                break;
            case R.id.relativeImageView:
                // A locally picked image is shown first. Otherwise, in edit mode, the post's
                // remote image opens in the image viewer with its title and poster name; with
                // neither, the tap does nothing.
                String imgPath = imagePath;
                if (!imgPath.equalsIgnoreCase(""))
                    Utils.OpenLocalImageIndeafutVieer(this, imgPath);
                else {
                    if (feedDetail != null) {
                        DataLocalForImageShare imageModel = new DataLocalForImageShare(feedDetail.getImg_url(), feedDetail.getTitle(), feedDetail.getPostUserName());
                        Intent intent = new Intent(this, ActivityImgViewer.class);
                        intent.putExtra("model", imageModel);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.relativeFileView:
                if (feedDetail != null && filePath.equalsIgnoreCase("")) {
                    // In edit mode a tap downloads and opens the post's remote file once, unless a
                    // new local file was picked. For new posts the locally picked file is opened.
                    if (canDownload) {
                        // The flag is cleared before the download call, so taps made while the
                        // file is being fetched start nothing new.
                        canDownload = false;
                        Utils.DownloadAndOpenFile(ActivityAddModulePostView25.this, feedDetail.getFile_url());
                    }
                } else
                    Utils.OpenLocalFileIndeafutVieer(this, filePath);
                break;
            case R.id.imgCancelSelectedImage:
                // Removing the image clears the local pick and sets imageRemoved, so the next
                // upload sends 1 in that field; the card and its bitmap are cleared too.
                hasImage = false;
                imagePath = "";
                imageRemoved = 1;
                imageLayout.setVisibility(View.GONE);
                mainImageView.setImageBitmap(null);
                break;
            case R.id.imgCancelFileView:
                // Same as for the image: the removal flag is set and the local pick is dropped.
                fileRemoved = 1;
                fileLayout.setVisibility(View.GONE);
                hasFile = false;
                filePath = "";
                break;
            case R.id.imgCancelUrl:
                // Clearing the field also fires urlWatcher with empty text, which does nothing, so
                // the preview card stays hidden.
                urlPreviewView.setVisibility(View.GONE);
                previewUrl = "";
                editUrl.setText("");
                break;
            case R.id.viewUrlPreview:
                // Opens whichever URL urlWatcher extracted last.
                Utils.OpenUrlInBrowser(ActivityAddModulePostView25.this, previewUrl);
                break;
            case R.id.imgInfo:
                // Shows the guide dialog with a logo and three localized strings for its texts.
                Utils.DialogForGuide(ActivityAddModulePostView25.this, R.drawable.img_quasabex_logo_color_small,
                        Appconstant.localLanguageList.get(320, ""),
                        Appconstant.localLanguageList.get(321, ""),
                        Appconstant.localLanguageList.get(322, ""));
                break;
            case R.id.relative_error:
                // Tapping the error view is the retry path for the hint request.
                loadContent();
                break;
        }
    }

    /**
     * When online this uploads. When offline it shows an endless snackbar with code 0, whose
     * action calls sendPost again.
     */
    private void sendPost() {
        if (Utils.isNetworkAvailable(ActivityAddModulePostView25.this))
            uploadPost();
        else
            Utils.ShowInfiniteSnakeBarForNoInternet(ActivityAddModulePostView25.this, 0, snackbarListener);
    }

    ///fetch module hint
    private void fetchModuleHint() {
        // The header value is computed from the concatenated request values. For example, user
        // "12", token "ab", category-module id 7 and language "en" give "12ab7en".
        moduleHintCall = APIclient.getClient()
                .create(QuasabexAPI.class)
                .GetModuleHint(
                        Utils.calculateHeader(userId + accessToken + moduleCatModuleId + langCode),
                        userId,
                        accessToken,
                        langCode,
                        moduleCatModuleId);

        moduleHintCall.enqueue(new Callback<ModuleHintModel>() {
            @Override
            public void onResponse(Call<ModuleHintModel> call, Response<ModuleHintModel> response) {
                // The loader is hidden for every response before the body is examined.
                loaderView.setVisibility(View.GONE);
                try {
                    if (response.isSuccessful()) {
                        // Message codes: 1 carries data, and 0 shows the server message in the
                        // error view. 99 hands off to Utils.UserPrefLogout. 100 shows the message,
                        // clears stored preferences, finishes and restarts the splash screen as a
                        // new task with the back stack cleared. Other codes only hide the loader.
                        if (response.body().getMsgcode() == 1) {
                            if (response.body().getModuleHintList().size() > 0) {
                                // Hints are assigned by position: 0 to the title, 1 to the first
                                // text, 2 to the URL and 3 to the second text. A list shorter than
                                // four throws, and the catch below then shows error code 2.
                                editTitle.setHint(response.body().getModuleHintList().get(0).getHintText().trim());
                                editTextOne.setHint(response.body().getModuleHintList().get(1).getHintText().trim());
                                editUrl.setHint(response.body().getModuleHintList().get(2).getHintText().trim());
                                editTextTwo.setHint(response.body().getModuleHintList().get(3).getHintText().trim());
                            } else
                                showError(3, response.body().getMessage());

                            // Without server keyhashes, the whole keyhash row and its divider are
                            // hidden.
                            if (response.body().getModuleKeyhashList().size() > 0) {
                                if (dataId != 0) {
                                    // keyhash entries of the post come as "id:name" pairs separated by commas
                                    ArrayList<String> addedHashes = new ArrayList<>();
                                    if (feedDetail.getKeyhash() == null) {
                                        keyhashList.addAll(response.body().getModuleKeyhashList());
                                    } else {
                                        if (!feedDetail.getKeyhash().isEmpty()) {
                                            keyhashList.addAll(response.body().getModuleKeyhashList());
                                            final StringBuilder hashBuilder = new StringBuilder();
                                            // Without a comma, the post carries a single "id:name"
                                            // pair, handled by the same two passes as the list
                                            // case below.
                                            if (!feedDetail.getKeyhash().contains(",")) {
                                                String hash[] = feedDetail.getKeyhash().split(":");
                                                for (int j = 0; j < keyhashList.size(); j++) {
                                                    if (keyhashList.get(j).getKeyHashId().equalsIgnoreCase(hash[0])) {
                                                        if (!addedHashes.contains(keyhashList.get(j).getKeyHash())) {
                                                            addedHashes.add(keyhashList.get(j).getKeyHash());
                                                            keyhashList.get(j).setIsSelected(1);
                                                            hashBuilder.append("#").append(keyhashList.get(j).getKeyHash());
                                                        }
                                                    }
                                                }

                                                // The second pass adds a post keyhash as a new
                                                // selected custom entry when its name has not
                                                // already been added. Trace: server list {id 5
                                                // "design"} and post "5:design,-1:mine". The first
                                                // pass selects "design". The second pass adds "mine"
                                                // once, because the server entry has a different id
                                                // and "mine" is new. The result is "#design#mine".
                                                for (int k = 0; k < keyhashList.size(); k++) {
                                                    if (!keyhashList.get(k).getKeyHashId().equalsIgnoreCase(hash[0])) {
                                                        if (!addedHashes.contains(hash[1])) {
                                                            addedHashes.add(hash[1]);
                                                            keyhashList.add(new ModuleHintModel.ModuleKeyhashList("-1", hash[1], 0, 1));
                                                            hashBuilder.append("#").append(hash[1]);
                                                        }
                                                    }
                                                }
                                            } else {
                                                // Each comma-separated part is split on ':'. The
                                                // first pass then selects server entries whose id
                                                // matches and records their names, so a name is
                                                // never selected twice.
                                                String feedHashes[] = feedDetail.getKeyhash().split(",");
                                                for (String feedHashe : feedHashes) {
                                                    String hash[] = feedHashe.split(":");
                                                    for (int j = 0; j < keyhashList.size(); j++) {
                                                        if (keyhashList.get(j).getKeyHashId().equalsIgnoreCase(hash[0])) {
                                                            if (!addedHashes.contains(keyhashList.get(j).getKeyHash())) {
                                                                addedHashes.add(keyhashList.get(j).getKeyHash());
                                                                keyhashList.get(j).setIsSelected(1);
                                                                hashBuilder.append("#").append(keyhashList.get(j).getKeyHash());
                                                            }
                                                        }
                                                    }
                                                }

                                                for (String feedHashe : feedHashes) {
                                                    String hash[] = feedHashe.split(":");
                                                    for (int k = 0; k < keyhashList.size(); k++) {
                                                        if (!keyhashList.get(k).getKeyHashId().equalsIgnoreCase(hash[0])) {
                                                            if (!addedHashes.contains(hash[1])) {
                                                                addedHashes.add(hash[1]);
                                                                keyhashList.add(new ModuleHintModel.ModuleKeyhashList("-1", hash[1], 0, 1));
                                                                hashBuilder.append("#").append(hash[1]);
                                                            }
                                                        }
                                                    }
                                                }
                                            }

                                            // The row shows the restored tags, or the localized
                                            // placeholder for key 1001 when nothing was restored.
                                            if (!hashBuilder.toString().equalsIgnoreCase(""))
                                                keyhashText.setText(hashBuilder.toString());
                                            else
                                                keyhashText.setText(Appconstant.localLanguageList.get(1001, ""));
                                        } else {
                                            keyhashList.addAll(response.body().getModuleKeyhashList());
                                        }
                                    }
                                } else
                                    keyhashList.addAll(response.body().getModuleKeyhashList());
                            } else {
                                keyhashLayout.setVisibility(View.GONE);
                                keyhashDivider.setVisibility(View.GONE);
                            }
                        } else if (response.body().getMsgcode() == 0)
                            showError(3, response.body().getMessage());
                        else if (response.body().getMsgcode() == 99)
                            Utils.UserPrefLogout(getApplicationContext());
                        else if (response.body().getMsgcode() == 100) {
                            Utils.showToastShort(response.body().getMessage(), ActivityAddModulePostView25.this);
                            prefs.edit().clear().apply();
                            finish();
                            Intent intent = new Intent(ActivityAddModulePostView25.this, SplashScreenActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    } else showError(2, "");
                } catch (Exception e) {
                    // Any exception while reading the body, including a missing body, shows error
                    // code 2.
                    showError(2, "");
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ModuleHintModel> call, Throwable t) {
                // A cancelled call is ignored. Otherwise the server error view is shown and the
                // loader hidden.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    showError(2, "");
                    if (loaderView != null)
                        loaderView.setVisibility(View.GONE);
                }
            }
        });
    }

    ///upload post
    private void uploadPost() {
        // Text is captured and trimmed at the start of every attempt, so each retry sends the
        // current form.
        titleValue = editTitle.getText().toString().trim();
        textOneValue = editTextOne.getText().toString().trim();
        urlValue = editUrl.getText().toString().trim();
        textTwoValue = editTextTwo.getText().toString().trim();

        // Title and first text are both required and share one message. The return comes before
        // the progress dialog, so there is nothing to hide.
        if (titleValue.isEmpty()) {
            Utils.showToastShort(Appconstant.localLanguageList.get(1000, ""), ActivityAddModulePostView25.this);
            return;
        }

        if (textOneValue.isEmpty()) {
            Utils.showToastShort(Appconstant.localLanguageList.get(1000, ""), ActivityAddModulePostView25.this);
            return;
        }

        // The progress dialog shown here is hidden in both save callbacks.
        Utils.hideKeyboard(this);
        Utils.ShowProgressDialog(this, Appconstant.localLanguageList.get(950, ""));

        MultipartBody.Part imagePart = null;
        MultipartBody.Part filePart = null;
        RequestBody requestBody = null;

        if (hasImage) {
            File file = new File(imagePath);
            final RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), file);
            imagePart = MultipartBody.Part.createFormData("img_url", file.getName(), fileBody);
        }

        // The document part is sent as field "file_url" with a wildcard type, built only when
        // hasFile is set.
        if (hasFile) {
            File file = new File(filePath);
            final RequestBody fileBody = RequestBody.create(MediaType.parse("*/*"), file);
            filePart = MultipartBody.Part.createFormData("file_url", file.getName(), fileBody);
        }

        // Rebuilds keyhashJson from the current list flags, so selections toggled in a sheet that
        // was cancelled are still sent.
        applyKeyhashSelection();
        // The JSON is sent only when it has a key, which means at least one selection. It is an
        // object whose "key_hash" array holds objects with keyhashId, keyhash and is_verify.
        if (keyhashJson != null && keyhashJson.length() > 0) {
            try {
                requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(String.valueOf(keyhashJson)).toString());
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }
        }

        // Every scalar goes out as a text part, with ints turned into strings; otherModuleId is
        // always sent as an empty string.
        RequestBody uid = RequestBody.create(MediaType.parse("multipart/form-data"), userId);
        RequestBody token = RequestBody.create(MediaType.parse("multipart/form-data"), accessToken);
        RequestBody lang = RequestBody.create(MediaType.parse("multipart/form-data"), langCode);
        RequestBody moduleId1 = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(moduleId));
        RequestBody screenDesignViewId1 = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(screenDesignViewId));
        RequestBody moduleDesignId1 = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(moduleDesignId));
        RequestBody moduleCatModuleId1 = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(moduleCatModuleId));
        RequestBody title1 = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(titleValue));
        RequestBody textOne1 = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(textOneValue));
        RequestBody url = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(urlValue));
        RequestBody textTwo1 = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(textTwoValue));
        RequestBody otherModuleId = RequestBody.create(MediaType.parse("multipart/form-data"), "");
        RequestBody isOnlyMeWW = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(visibility));
        RequestBody isNotification = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(sendNotification));
        RequestBody imageRemoved1 = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(imageRemoved));
        RequestBody fileRemoved1 = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(fileRemoved));

        // dataId is 0 for a new post and the post's id in edit mode.
        RequestBody dataId1 = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(dataId));

        RequestBody isUserGroup;
        RequestBody userGroupId;
        // For groupId 42: with isGroupPortfolio 0, userGroupId is "42" and isUserGroup is "0";
        // with 1, isUserGroup is "42" and userGroupId is "0".
        if (isGroupPortfolio == 0) {
            userGroupId = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(groupId));
            isUserGroup = RequestBody.create(MediaType.parse("multipart/form-data"), "0");
        } else {
            isUserGroup = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(groupId));
            userGroupId = RequestBody.create(MediaType.parse("multipart/form-data"), "0");
        }

        // The header string joins user, token, data id, language, design id and visibility. For
        // example "12", "ab", 0, "en", "3" and 1 give "12ab0en31".
        saveCall = APIclient.getClient()
                .create(QuasabexAPI.class)
                .SendModulePostDesignThree(
                        Utils.calculateHeader(userId + accessToken + dataId + langCode + moduleDesignId + visibility),
                        uid,
                        token,
                        lang,
                        userGroupId,
                        moduleId1,
                        screenDesignViewId1,
                        moduleDesignId1,
                        moduleCatModuleId1,
                        title1,
                        textOne1,
                        textTwo1,
                        otherModuleId,
                        url,
                        requestBody,
                        isOnlyMeWW,
                        isNotification,
                        imageRemoved1,
                        fileRemoved1,
                        imagePart,
                        filePart,
                        dataId1,
                        isUserGroup);
        saveCall.enqueue(new Callback<SaveHashModel>() {
            @Override
            public void onResponse(Call<SaveHashModel> call, Response<SaveHashModel> response) {
                // The progress dialog is closed before the response is examined.
                Utils.HideProgressDialog();
                try {
                    if (response.isSuccessful()) {
                        // On success the activity shows the server message, returns RESULT_OK with
                        // an empty intent to its caller and finishes.
                        if (response.body().getMsgcode() == 1) {
                            Utils.showToastShort("" + response.body().getMessage(), ActivityAddModulePostView25.this);
                            Intent intent = new Intent();
                            setResult(RESULT_OK, intent);
                            finish();
                        } else if (response.body().getMsgcode() == 0)
                            Utils.showToastShort("" + response.body().getMessage(), ActivityAddModulePostView25.this);
                        else if (response.body().getMsgcode() == 99)
                            Utils.UserPrefLogout(getApplicationContext());
                        else if (response.body().getMsgcode() == 100) {
                            // Code 100 follows the same clear-and-restart path as the hint
                            // request. An unsuccessful HTTP status shows a long snackbar with code
                            // 1, whose action retries sendPost.
                            Utils.showToastShort(response.body().getMessage(), ActivityAddModulePostView25.this);
                            prefs.edit().clear().apply();
                            finish();
                            Intent intent = new Intent(ActivityAddModulePostView25.this, SplashScreenActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    } else
                        Utils.ShowLongSnakeBarForServerError(ActivityAddModulePostView25.this, 1, snackbarListener);
                } catch (Exception e) {
                    // Exceptions are only logged here; the progress dialog is already closed.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<SaveHashModel> call, Throwable t) {
                // The progress dialog is hidden even for cancelled calls, before the cancel check.
                Utils.HideProgressDialog();
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    Utils.ShowLongSnakeBarForServerError(ActivityAddModulePostView25.this, 1, snackbarListener);
                }
            }
        });
    }

    //keyhash selection
    final void applyKeyhashSelection() {
        // The loop stops at the first selected entry, so selectedCount ends at 0 or 1 and only
        // tells whether anything is selected.
        int selectedCount = 0;
        for (int i = 0; i < keyhashList.size(); i++) {
            if (keyhashList.get(i).getIsSelected() == 1) {
                selectedCount++;
                break;
            }
        }
        // With nothing selected, the row shows the placeholder and keyhashJson becomes an empty
        // object that uploadPost will not send.
        if (selectedCount == 0) {
            keyhashText.setText(Appconstant.localLanguageList.get(1001, ""));
            keyhashJson = new JSONObject();
            keyhashArray = new JSONArray();
        } else {
            try {
                keyhashJson = new JSONObject();
                keyhashArray = new JSONArray();
                StringBuilder keyhashBuilder = new StringBuilder();
                // Builds the array and the "#a#b" summary in list order. For example, selected
                // "design" then "mine" give "#design#mine" and two array items.
                for (int i = 0; i < keyhashList.size(); i++) {
                    if (keyhashList.get(i).getIsSelected() == 1) {
                        JSONObject keyhashJsonObject = new JSONObject();
                        keyhashJsonObject.put("keyhashId", keyhashList.get(i).getKeyHashId());
                        keyhashJsonObject.put("keyhash", keyhashList.get(i).getKeyHash());
                        keyhashJsonObject.put("is_verify", keyhashList.get(i).getIsVerify());
                        keyhashBuilder.append("#").append(keyhashList.get(i).getKeyHash());
                        keyhashArray.put(keyhashJsonObject);
                    }
                }
                keyhashJson.put("key_hash", keyhashArray);
                if (!keyhashBuilder.toString().equalsIgnoreCase(""))
                    keyhashText.setText(keyhashBuilder.toString());
                else keyhashText.setText(Appconstant.localLanguageList.get(1001, ""));
            } catch (JSONException e) {
                // On a JSON error, keyhashJson keeps whatever was put before the failure, and the
                // sheet is closed.
                e.printStackTrace();
                if (keyhashDialog != null)
                    keyhashDialog.dismiss();
            }
        }

        // This also runs from uploadPost, where the sheet has usually been closed already.
        if (keyhashDialog != null)
            keyhashDialog.dismiss();
    }

    @Override
    public void onBackPressed() {
        // The close button also routes here, so both exits hide the keyboard before finishing.
        Utils.hideKeyboard(ActivityAddModulePostView25.this);
        finish();
    }

    @Override
    public void SnakeBarClickAction(int code) {
        // Code 0 comes from the offline snackbar and code 1 from the server-error snackbar; both
        // retry the whole send.
        switch (code) {
            case 0:
            case 1:
                sendPost();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed pickers are ignored, and the earlier attachment state is kept.
        if (resultCode == RESULT_OK) {
            if (requestCode == 414) {
                try {
                    // A result without a URI clears any previous document pick and shows a toast.
                    if (data.getData() == null) {
                        hasFile = false;
                        filePath = "";
                        Utils.showToastShort(Appconstant.localLanguageList.get(1002, ""), ActivityAddModulePostView25.this);
                    } else {
                        // The content URI is turned into a file path by Utils. A null path clears
                        // the pick the same way.
                        String filePath1 = Utils.getPathFromURI(ActivityAddModulePostView25.this, Uri.parse(data.getData().toString()));
                        if (filePath1 == null) {
                            hasFile = false;
                            filePath = "";
                            Utils.showToastShort(Appconstant.localLanguageList.get(1002, ""), ActivityAddModulePostView25.this);
                        } else {
                            filePath = filePath1;
                            hasFile = true;
                            try {
                                File file = new File(filePath);
                                // Size is compared in whole megabytes using integer division, so
                                // 5,900,000 bytes divided by 1,048,576 gives 5. Documents share
                                // the Appconstant.MAX_IMAGE_SIZE limit with images.
                                final long mDocSize = file.length();
                                final long SIZE_KB = 1024L;
                                final long SIZE_MB = SIZE_KB * SIZE_KB;
                                long docSizeInMb = mDocSize / SIZE_MB;
                                if (docSizeInMb > Appconstant.MAX_IMAGE_SIZE) {
                                    hasFile = false;
                                    filePath = "";
                                    Utils.showToastShort(Appconstant.localLanguageList.get(1003, ""), ActivityAddModulePostView25.this);
                                } else {
                                    // An accepted document shows its card with the name and the
                                    // extension icon, then the view scrolls down to it.
                                    fileLayout.setVisibility(View.VISIBLE);
                                    fileNameText.setText(file.getName() + " ");
                                    String fileName = file.getName();
                                    if (fileName.toLowerCase().endsWith(".doc"))
                                        fileIconView.setImageResource(R.drawable.file_doc);
                                    else if (fileName.toLowerCase().endsWith(".jpg"))
                                        fileIconView.setImageResource(R.drawable.file_jpg);
                                    else if (fileName.toLowerCase().endsWith(".pdf"))
                                        fileIconView.setImageResource(R.drawable.file_pdf);
                                    else if (fileName.toLowerCase().endsWith(".ppt"))
                                        fileIconView.setImageResource(R.drawable.file_ppt);
                                    else if (fileName.toLowerCase().endsWith(".txt"))
                                        fileIconView.setImageResource(R.drawable.file_txt);
                                    else if (fileName.toLowerCase().endsWith(".xlsx"))
                                        fileIconView.setImageResource(R.drawable.file_xls);
                                    else if (fileName.toLowerCase().endsWith(".xls"))
                                        fileIconView.setImageResource(R.drawable.file_xls);
                                    else
                                        fileIconView.setImageResource(R.drawable.file_common);

                                    scrollToBottom();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any other failure, such as a null result intent, ends here with a localized
                    // toast.
                    Utils.showToastShort(Appconstant.localLanguageList.get(967, ""), ActivityAddModulePostView25.this);
                    e.printStackTrace();
                }
            } else if (requestCode == pickImageRequest) {
                // Only the first path is used; the picker allows one selection.
                List<String> imgPathArray = Matisse.obtainPathResult(data);
                if (imgPathArray.size() > 0) {
                    // FilePickUtils returns the path of a compressed copy, or an empty string, in
                    // which case nothing changes.
                    String compressedImg = FilePickUtils.compressMultipleSelectedImage(imgPathArray.get(0), ActivityAddModulePostView25.this);
                    if (!compressedImg.equalsIgnoreCase("")) {
                        File file = new File(compressedImg);
                        // The previous image state is cleared before the existence check, so a
                        // missing compressed file also drops an earlier pick.
                        imagePath = "";
                        hasImage = false;
                        if (file.exists()) {
                            hasImage = true;
                            imagePath = file.getPath();
                            try {
                                final long mImageSize = file.length();
                                final long SIZE_KB = 1024L;
                                final long SIZE_MB = SIZE_KB * SIZE_KB;
                                long imageSizeInMb = mImageSize / SIZE_MB;
                                // Same whole-megabyte rule as documents. An oversized image is
                                // dropped before the card is shown.
                                if (imageSizeInMb > Appconstant.MAX_IMAGE_SIZE) {
                                    hasImage = false;
                                    imagePath = "";
                                    Utils.showToastShort(Appconstant.localLanguageList.get(940, ""), ActivityAddModulePostView25.this);
                                    return;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The card loads the image through a URI built by Utils from the
                            // compressed file.
                            String imgFullPath = Utils.getUriFromFile(ActivityAddModulePostView25.this, file).toString();
                            imageLayout.setVisibility(View.VISIBLE);
                            GlideApp.with(ActivityAddModulePostView25.this)
                                    .load(imgFullPath)
                                    .placeholder(R.drawable.img_default_post)
                                    .error(R.drawable.img_default_post)
                                    .fallback(R.drawable.img_default_post)
                                    .into(mainImageView);
                        }
                    }
                }
            }
        }
    }

    /**
     * On each change to the URL field, this extracts a URL and, when it is valid, fetches a link
     * preview into the preview card.
     */
    private final TextWatcher urlWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(final CharSequence s, int start, int before, int count) {
            String url = s.toString();

            // Empty text, for example after the cancel button clears the field, does nothing.
            if (url.length() > 0) {
                Matcher matcher = urlPattern.matcher(url);

                // Every match overwrites previewUrl, so the last match wins. Each substring runs
                // from the start of group 1 to the end of the whole match. With no match,
                // previewUrl keeps its earlier value.
                while (matcher.find()) {
                    int matchStart = matcher.start(1);
                    int matchEnd = matcher.end();
                    previewUrl = url.substring(matchStart, matchEnd);
                }

                // URLUtil.isValidUrl checks the text against the URL scheme prefixes Android
                // recognises.
                boolean isValidUrl = URLUtil.isValidUrl(previewUrl);

                if (!previewUrl.equalsIgnoreCase("")) {
                    if (isValidUrl) {
                        // A new previewer is created for each qualifying change; on error nothing
                        // happens, and the card keeps its previous content or stays hidden.
                        new UrlPreviewer(new ResponseListener() {
                            @Override
                            public void onData(LinkModel linkPreviewContent) {
                                urlPreviewView.setVisibility(View.VISIBLE);
                                richLinkTitle.setText(linkPreviewContent.getTitle());
                                richLinkDesc.setText(linkPreviewContent.getDesc());

                                // The title and description are always set, but the image is
                                // loaded only when there is one and the activity is not closing,
                                // so Glide is not given a finishing activity.
                                if (!isFinishing() && !linkPreviewContent.getImg().isEmpty()) {
                                    GlideApp.with(ActivityAddModulePostView25.this)
                                            .load(linkPreviewContent.getImg())
                                            .placeholder(R.drawable.img_default_post)
                                            .error(R.drawable.img_default_post)
                                            .fallback(R.drawable.img_default_post)
                                            .into(richLinkImage);
                                }
                                scrollToBottom();
                            }

                            @Override
                            public void onError() {
                            }
                        }).getPreview(previewUrl);
                    }
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Exit animation, the reverse pair of the one set in onCreate.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    private void openImagePicker() {
        // Configures Matisse for a single image with camera capture through a file provider,
        // portrait orientation, 0.85 thumbnail scale and Glide loading. The result arrives under
        // pickImageRequest.
        Matisse.from(ActivityAddModulePostView25.this)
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
                .forResult(pickImageRequest);
    }
}
