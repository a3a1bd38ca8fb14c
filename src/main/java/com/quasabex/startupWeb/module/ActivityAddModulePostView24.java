/*
 * Lets the user write a new module post or edit an existing one: a title, two text fields, a URL
 * with a live link preview, an optional image and file, chosen keyhashes, and privacy and
 * notification choices. onCreate reads the user's credentials from shared preferences and the
 * module identifiers from the intent extras, binds the views, and, when a data id is given, fills
 * the fields from the serialized feed detail. It then calls reloadData, which fetches the field
 * hints and the module's keyhash list. The image and file pickers report back through
 * onActivityResult, which sets hasImage/imagePath or hasFile/filePath. The keyhash bottom sheet
 * edits the shared keyhashList, and buildKeyhashJson turns the selected entries into keyhashJson.
 * uploadPost reads all of this state into multipart parts and sends them, returning RESULT_OK to
 * the caller on success.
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
 * All view taps are routed to onClick and chosen by view id. Snackbar retry buttons call back into
 * SnakeBarClickAction, because this activity is passed as the SnakeBarActionListner.
 */
public class ActivityAddModulePostView24 extends AppCompatActivity implements View.OnClickListener, SnakeBarActionListner {
    //these are local related
    private String userId = "";
    private String accessToken = "";
    /**
     * Read from preferences with "en" as the fallback. It is sent with both requests and is part
     * of both header hashes.
     */
    private String langCode = "";
    private SharedPreferences localPrefs;
    /**
     * Always this activity. The snackbar helpers receive it so that their retry buttons reach
     * SnakeBarClickAction.
     */
    private SnakeBarActionListner snakeBarListener;
    /**
     * Used only in onCreate, to refill the shared localized string list when it is empty.
     */
    private SqliteDB database;
    //view related declarations
    private View loaderView, errorView;
    private ImageView errorImage;
    private TextView errorTitleText;
    private TextView errorDescText;
    private TextView retryText;
    private ImageView closeImage, sendImage;
    private TextView headerText;
    private Button previewButton;
    private NestedScrollView mainScroll;
    private TextView keyHashModuleNameText;
    private TextView keyHashText;
    private ImageView pickImageView;
    private ImageView pickFileView;
    private TextView shareWithText;
    private TextView sendNotificationText;
    private RadioGroup shareWithGroup;
    private RadioButton privateRadio;
    private RadioButton publicRadio;
    private RadioGroup sendNotificationGroup;
    private RadioButton yesRadio;
    private RadioButton noRadio;
    private EditText titleEdit;
    private EditText textOneEdit;
    private EditText urlEdit;
    private EditText textTwoEdit;
    private RelativeLayout keyHashLayout;
    private View keyHashLine;
    private ImageView infoImage;
    private RelativeLayout fileLayout, imageLayout;
    private View urlPreviewView;
    private ImageView cancelImageButton, cancelFileButton, cancelUrlButton;
    private ImageView mainImageView;
    private ImageView fileIconView;
    private TextView fileNameText;
    private ImageView richLinkImage;
    private TextView richLinkTitle, richLinkDesc;
    /**
     * A value of 1 hides the notification controls. It also decides which of the two destination
     * form fields in uploadPost receives groupId.
     */
    private int isGroupPortfolio = 0;
    private int moduleId = 0;
    private int groupId = 0;
    private int moduleCatModuleId = 0;
    private int screenDesignViewId = 0;
    /**
     * 1 when the private radio is checked and 0 when the public one is; it starts at 0. It is sent
     * as the privacy field and is also the last part of the save request's header hash.
     */
    private int privacyValue = 0;
    /**
     * 1 for yes and 0 for no, from the notification radio group. It starts at 0, so nothing is
     * sent as a notification unless the user picks yes.
     */
    private int notifyValue = 0;
    private String moduleDesignId = "";
    /**
     * The data id and post detail are read from the extras only when this equals "edit", ignoring
     * case.
     */
    private String postType = "";
    private String moduleName = "";
    /**
     * 0 means a new post. Any other value switches onCreate and the hint response into edit
     * handling, and it is sent as the data_id field.
     */
    private int dataId = 0;
    /**
     * Set only in edit mode. The image and file taps fall back to its remote URLs when nothing has
     * been picked locally.
     */
    private DataGroupModulePostDetails.FeedDetail feedDetail = null;
    //api related
    private Call<ModuleHintModel> moduleHintCall;
    private Call<SaveHashModel> saveCall;
    /**
     * Trimmed copies of the four text fields, refreshed each time uploadPost runs.
     */
    private String titleValue = "", textOneValue = "", urlValue = "", textTwoValue = "";
    //key hash related code
    EditText customKeyhashInput;
    String customKeyhash = "";
    /**
     * Shared by the hint response, the bottom sheet adapter and buildKeyhashJson, so a selection
     * survives closing and reopening the sheet. An entry counts as chosen when its isSelected
     * value is 1. Keyhashes the user types, and posted keyhashes the server list does not match,
     * are stored with the id "-1".
     */
    ArrayList<ModuleHintModel.ModuleKeyhashList> keyhashList = new ArrayList<>();
    private Dialog keyhashDialog;
    /**
     * Rebuilt by buildKeyhashJson on every call. It holds one "key_hash" array of the selected
     * entries, or is an empty object when none are selected.
     */
    private JSONObject keyhashJson;
    private JSONArray keyhashArray;
    ChipModulePostKeyhashAdapter keyhashAdapter;
    private ChipsLayoutManager chipsLayoutManager;
    //file/image upload check related
    private String imagePath = "";
    private Boolean hasImage = false;
    /**
     * Set to 1 when the user removes the image and never set back to 0, so it stays 1 even if a
     * new image is picked later. It is sent as img_deleted; fileCancelled works the same way for
     * file_deleted.
     */
    private int imageCancelled = 0;
    private int fileCancelled = 0;
    private Boolean hasFile = false;
    private String filePath = "";
    //url meta data check and fetch
    private static Pattern urlPattern;
    /**
     * The last URL the watcher extracted from the URL field. Tapping the preview card opens it,
     * and cancelling the URL clears it.
     */
    private String previewUrl = "";
    //for send post permission check
    private PermissionListener imagePermissionListener;
    private PermissionListener filePermissionListener;
    /**
     * Request code for the image picker; the file chooser uses the literal 414 instead.
     * onActivityResult tells the two results apart by these codes.
     */
    private int requestCodePick = 1453;
    /**
     * Cleared on the first tap of an edit-mode file card, so the remote file is downloaded at most
     * once for each instance of the activity.
     */
    private boolean canDownloadFile = true;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        database = SqliteDB.getInstance(this);
        // Loads localized strings from the local database only when the shared list is empty;
        // every numeric lookup below reads from that list. If the query throws, the list stays
        // empty and every lookup returns the "" fallback.
        if (Appconstant.localLanguageList.size() <= 0) {
            Appconstant.localLanguageList.clear();
            try {
                Cursor cursor = database.ShowTableLngStrList();
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        // Column 0 gives the integer key and column 1 the text stored under it.
                        int localCode = cursor.getInt(0);
                        String localString = cursor.getString(1);
                        Appconstant.localLanguageList.put(localCode, localString);
                        cursor.moveToNext();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        snakeBarListener = this;
        setContentView(R.layout.activity_add_module_post_view_24);
        // The same preferences file is cleared when either response has message code 100.
        localPrefs = getApplicationContext().getSharedPreferences("startweb_local_pref", Context.MODE_PRIVATE);
        this.userId = localPrefs.getString("extra_user_id", "x");
        this.accessToken = localPrefs.getString("extra_access_token", "x");
        this.langCode = localPrefs.getString("extra_current_lngcode", "en");
        // Without extras finish() is called, but finish() only schedules the close, so the rest of
        // onCreate still runs with the default field values.
        Bundle intent_data = getIntent().getExtras();
        if (intent_data != null) {
            isGroupPortfolio = intent_data.getInt("is_group_portfolio");
            moduleName = intent_data.getString("module_name");
            moduleId = intent_data.getInt("module_id");
            groupId = intent_data.getInt("group_id");
            moduleCatModuleId = intent_data.getInt("module_cat_module_id");
            screenDesignViewId = intent_data.getInt("screen_design_view_id");
            moduleDesignId = intent_data.getString("module_design_id");
            postType = intent_data.getString("post_type");
            if (postType.equalsIgnoreCase("edit")) {
                dataId = intent_data.getInt("data_id");
                // The serialized post being edited. Later steps read its texts, image and file
                // URLs, privacy flag and keyhash string.
                feedDetail = (DataGroupModulePostDetails.FeedDetail) intent_data.getSerializable("post_detail_model");
            }
        } else {
            finish();
        }
        //set views
        loaderView = findViewById(R.id.relative_loader);
        errorView = findViewById(R.id.relative_error);
        errorImage = findViewById(R.id.imgErrorImage);
        errorTitleText = findViewById(R.id.txtHeadetText);
        errorDescText = findViewById(R.id.txtDesc);
        retryText = findViewById(R.id.txtTapToRetry);
        closeImage = findViewById(R.id.imgclose);
        sendImage = findViewById(R.id.imgSend);
        headerText = findViewById(R.id.txtHeader);
        previewButton = findViewById(R.id.btnPreview);
        mainScroll = findViewById(R.id.nestedMainScroll);
        keyHashModuleNameText = findViewById(R.id.txtKeyHashModuleName);
        keyHashText = findViewById(R.id.txtKeyhash);
        pickImageView = findViewById(R.id.imgImage);
        pickFileView = findViewById(R.id.imgFile);
        shareWithText = findViewById(R.id.txtShareWith);
        sendNotificationText = findViewById(R.id.txtSendNotification);
        shareWithGroup = findViewById(R.id.radioGroup);
        sendNotificationGroup = findViewById(R.id.radioGroupSendNotification);
        keyHashLayout = findViewById(R.id.relativeKeyHash);
        keyHashLine = findViewById(R.id.viewLineKeyhash);
        fileLayout = findViewById(R.id.relativeFileView);
        imageLayout = findViewById(R.id.relativeImageView);
        urlPreviewView = findViewById(R.id.viewUrlPreview);
        cancelImageButton = findViewById(R.id.imgCancelSelectedImage);
        cancelFileButton = findViewById(R.id.imgCancelFileView);
        cancelUrlButton = findViewById(R.id.imgCancelUrl);
        mainImageView = findViewById(R.id.imgMainImage);
        fileIconView = findViewById(R.id.imgFileIcon);
        fileNameText = findViewById(R.id.txtFileName);
        richLinkImage = findViewById(R.id.rich_link_image);
        richLinkTitle = findViewById(R.id.rich_link_title);
        richLinkDesc = findViewById(R.id.rich_link_desp);
        privateRadio = findViewById(R.id.radioPrivate);
        publicRadio = findViewById(R.id.radioPublic);
        yesRadio = findViewById(R.id.radioYes);
        noRadio = findViewById(R.id.radioNo);
        titleEdit = findViewById(R.id.edt1);
        textOneEdit = findViewById(R.id.edt2);
        urlEdit = findViewById(R.id.edt3);
        textTwoEdit = findViewById(R.id.edt4);
        infoImage = findViewById(R.id.imgInfo);
        // lets the multi line text field scroll inside the main scroll view
        textOneEdit.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Stops the parent scroll view from taking the gesture while the finger is down,
                // and lets it intercept again on ACTION_UP. Returning false leaves the event to
                // the EditText, so its own scrolling and cursor handling still work.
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
        // Group portfolio posts have no notification choice, so notifyValue stays at its default
        // of 0 for them.
        if (isGroupPortfolio == 1) {
            sendNotificationText.setVisibility(View.GONE);
            sendNotificationGroup.setVisibility(View.GONE);
        }
        //set local lang
        shareWithText.setText(Appconstant.localLanguageList.get(1023, ""));
        privateRadio.setText(Appconstant.localLanguageList.get(1024, ""));
        publicRadio.setText(Appconstant.localLanguageList.get(1025, ""));
        previewButton.setText(Appconstant.localLanguageList.get(1026, ""));
        sendNotificationText.setText(Appconstant.localLanguageList.get(1027, ""));
        yesRadio.setText(Appconstant.localLanguageList.get(1028, ""));
        noRadio.setText(Appconstant.localLanguageList.get(1029, ""));
        //set permission listener for file
        filePermissionListener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                // Opens the system chooser limited to Word, PowerPoint, Excel, plain text and PDF
                // documents. The pick comes back to onActivityResult with request code 414.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                String[] mimetypes =
                        {"application/msword", "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                                "application/vnd.ms-powerpoint", "application/vnd.openxmlformats-officedocument.presentationml.presentation",
                                "application/vnd.ms-excel", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
                                "text/plain", "application/pdf"};
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                // KitKat and later accept a list of MIME types through EXTRA_MIME_TYPES with a
                // wildcard base type. Older versions get all eight types joined with "|" and the
                // trailing separator cut off, so "a|b|" becomes "a|b".
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    intent.setType("*/*");
                    intent.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes);
                } else {
                    StringBuilder mimeTypes = new StringBuilder();
                    for (int i = 0; i < 8; i++) {
                        final String mimeType = mimetypes[i];
                        mimeTypes.append(mimeType).append("|");
                    }
                    intent.setType(mimeTypes.toString().substring
                            (0, mimeTypes.toString().length() - 1));
                }
                startActivityForResult(Intent.createChooser(intent, "ChooseFile"), 414);
            }
            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {
                Utils.showToastShort(Appconstant.localLanguageList.get(1007, "") + "\n" + deniedPermissions.toString(), ActivityAddModulePostView24.this);
            }
        };
        headerText.setText(moduleName);
        // The label shows the module name as a hash tag, for example "#News" for module "News".
        keyHashModuleNameText.setText("#" + moduleName);
        // Tracks the privacy radio group; the edit prefill below checks a radio, which also runs
        // this listener.
        shareWithGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.radioPrivate:
                        privacyValue = 1;
                        break;
                    case R.id.radioPublic:
                        privacyValue = 0;
                        break;
                }
            }
        });
        sendNotificationGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.radioYes:
                        notifyValue = 1;
                        break;
                    case R.id.radioNo:
                        notifyValue = 0;
                        break;
                }
            }
        });
        //fetch module hint
        reloadData();
        //set listner

        sendImage.setOnClickListener(this);
        closeImage.setOnClickListener(this);
        keyHashLayout.setOnClickListener(this);
        pickFileView.setOnClickListener(this);
        pickImageView.setOnClickListener(this);
        keyHashText.setOnClickListener(this);
        previewButton.setOnClickListener(this);
        cancelUrlButton.setOnClickListener(this);
        urlPreviewView.setOnClickListener(this);
        imageLayout.setOnClickListener(this);
        fileLayout.setOnClickListener(this);
        cancelImageButton.setOnClickListener(this);
        cancelFileButton.setOnClickListener(this);
        infoImage.setOnClickListener(this);
        errorView.setOnClickListener(this);
        //will watch url and fetch data from url
        urlEdit.addTextChangedListener(urlTextWatcher);
        // Edit prefill. It expects feedDetail to be set, which only happens when the post type
        // extra is "edit".
        if (dataId != 0) {
            //fill data for edit purpose
            titleEdit.setText(feedDetail.getTitle().trim());
            textOneEdit.setText(feedDetail.getText_one().trim());
            urlEdit.setText(feedDetail.getUrl().trim());
            textTwoEdit.setText(feedDetail.getText_two().trim());
            // An isOnlyMe value of 1 maps to the private radio; any other value maps to public.
            if (feedDetail.getIsOnlyMe() == 1) {
                privacyValue = 1;
                privateRadio.setChecked(true);
            } else {
                privacyValue = 0;
                publicRadio.setChecked(true);
            }

            // Shows the remote image only. hasImage stays false, so the image is not uploaded
            // again unless the user picks a new one.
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
                // Takes the text after the last '/', so ".../docs/report.pdf" gives "report.pdf"
                // and the PDF icon. "report.docx" does not end with ".doc", so it gets the generic
                // icon.
                String s = feedDetail.getFile_url().substring(feedDetail.getFile_url().lastIndexOf('/') + 1);
                fileNameText.setText(s + " ");
                if (s.toLowerCase().endsWith(".doc")) {
                    fileIconView.setImageResource(R.drawable.file_doc);
                } else if (s.toLowerCase().endsWith(".jpg")) {
                    fileIconView.setImageResource(R.drawable.file_jpg);
                } else if (s.toLowerCase().endsWith(".pdf")) {
                    fileIconView.setImageResource(R.drawable.file_pdf);
                } else if (s.toLowerCase().endsWith(".ppt")) {
                    fileIconView.setImageResource(R.drawable.file_ppt);
                } else if (s.toLowerCase().endsWith(".txt")) {
                    fileIconView.setImageResource(R.drawable.file_txt);
                } else if (s.toLowerCase().endsWith(".xlsx")) {
                    fileIconView.setImageResource(R.drawable.file_xls);
                } else if (s.toLowerCase().endsWith(".xls")) {
                    fileIconView.setImageResource(R.drawable.file_xls);
                } else {
                    fileIconView.setImageResource(R.drawable.file_common);
                }
            }
        }
        // Puts each cursor at the end of any prefilled text; empty fields get position 0.
        titleEdit.setSelection(titleEdit.getText().length());
        textOneEdit.setSelection(textOneEdit.getText().length());
        urlEdit.setSelection(urlEdit.getText().length());
        textTwoEdit.setSelection(textTwoEdit.getText().length());
        // After the camera and storage permissions are granted, waits 300 ms and then opens the
        // picker on the UI thread. A denial does nothing here.
        imagePermissionListener = new PermissionListener() {
            @Override
            public final void onPermissionGranted() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Any code here will run on UI Thread
                                openImagePicker();
                            }
                        });
                    }
                }, 300);
            }

            @Override
            public final void onPermissionDenied(List<String> deniedPermissions) {
            }
        };
    }

    /**
     * Shows the loader and starts the hint request when a network is available; otherwise shows
     * the no-internet error view, whose tap calls this method again.
     */
    private void reloadData() {
        if (Utils.isNetworkAvailable(ActivityAddModulePostView24.this)) {
            hideErrorView();
            loaderView.setVisibility(View.VISIBLE);
            fetchModuleHints();
        } else {
            showError(1, "");
        }
    }

    //exception: 1 no internet, 2 server error, 3 no data
    private void showError(int exception, String message) {
        retryText.setText(Appconstant.localLanguageList.get(197, ""));
        if (exception == 1) {
            errorTitleText.setText(Appconstant.localLanguageList.get(191, ""));
            errorDescText.setText(Appconstant.localLanguageList.get(192, ""));
            errorImage.setImageResource(R.drawable.img_app_no_internet_conncted);
        } else if (exception == 2) {
            errorTitleText.setText(Appconstant.localLanguageList.get(193, ""));
            errorDescText.setText(Appconstant.localLanguageList.get(194, ""));
            errorImage.setImageResource(R.drawable.img_app_something_went_wrong);
        } else if (exception == 3) {
            // Case 3 hides the title view and shows the server message instead. The other cases
            // leave the title's visibility as it is.
            errorTitleText.setVisibility(View.GONE);
            errorDescText.setText(message);
            errorImage.setImageResource(R.drawable.img_no_found_common_all);
        }
        errorView.setVisibility(View.VISIBLE);
    }

    private void hideErrorView() {
        errorView.setVisibility(View.GONE);
    }


    /**
     * Waits 500 ms so that views just made visible, such as the file card or link preview, are
     * laid out before the scroll goes to the end.
     */
    private void scrollToBottom() {
        mainScroll.postDelayed(new Runnable() {
            @Override
            public void run() {
                mainScroll.scrollTo(0, mainScroll.getBottom());
                mainScroll.fullScroll(NestedScrollView.FOCUS_DOWN);
            }
        }, 500);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgFile:
                //open file picker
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
            case R.id.imgInfo:
                Utils.DialogForGuide(this, R.drawable.img_quasabex_logo_color_small, Appconstant.localLanguageList.get(320, ""),
                        Appconstant.localLanguageList.get(321, ""), Appconstant.localLanguageList.get(322, ""));
                break;
            case R.id.imgCancelFileView:
                // Hides the file card and drops the local path so nothing is uploaded, and marks
                // the file as deleted for the save request.
                fileCancelled = 1;
                fileLayout.setVisibility(View.GONE);
                hasFile = false;
                filePath = "";
                break;
            case R.id.relativeFileView:
                // In edit mode, unless a new local file was picked, taps download the remote file.
                // Otherwise they open the locally picked path.
                if (feedDetail != null && filePath.equalsIgnoreCase("")) {
                    // Only the first tap starts the remote download; later taps in the same
                    // instance do nothing.
                    if (canDownloadFile) {
                        canDownloadFile = false;
                        Utils.DownloadAndOpenFile(this, feedDetail.getFile_url());
                    }
                } else {
                    Utils.OpenLocalFileIndeafutVieer(this, filePath);
                }
                break;
            // Clearing the text runs the watcher with empty text, which returns without fetching
            // anything.
            case R.id.imgCancelUrl:
                urlPreviewView.setVisibility(View.GONE);
                previewUrl = "";
                urlEdit.setText("");
                break;
            case R.id.viewUrlPreview:
                Utils.OpenUrlInBrowser(this, previewUrl);
                break;
            // Sends the same upload as the send icon. When offline it shows a toast, while the
            // send icon shows a persistent snackbar with a retry.
            case R.id.btnPreview:
                if (Utils.isNetworkAvailable(this)) {
                    uploadPost();
                } else {
                    Utils.showToastShortForNoInternet(this);
                }
                break;
            case R.id.txtKeyhash:
            case R.id.relativeKeyHash:
                // Builds a new bottom sheet, layout manager and adapter on every tap, all over the
                // same keyhashList, so earlier selections and custom entries reappear.
                keyhashDialog = new BottomSheetDialog(this);
                keyhashDialog.setContentView(R.layout.bottom_keyhash_select_dialog);
                final RelativeLayout liner_SheetLayout = (RelativeLayout) keyhashDialog.findViewById(R.id.relbottomsheet);
                ImageView saveBtn = (ImageView) keyhashDialog.findViewById(R.id.imgSave);
                final RecyclerView recyclerView_KeyHash = (RecyclerView) keyhashDialog.findViewById(R.id.recyclerviewkeyhash);
                TextView headertext = (TextView) keyhashDialog.findViewById(R.id.txtSelectKeyHash);
                customKeyhashInput = (EditText) keyhashDialog.findViewById(R.id.edtCustom);
                ImageView imgSend = (ImageView) keyhashDialog.findViewById(R.id.imgSend);
                headertext.setText(Appconstant.localLanguageList.get(1142, ""));
                customKeyhashInput.setHint(Appconstant.localLanguageList.get(1144, ""));
                // buildKeyhashJson also updates the keyhash label and dismisses this sheet.
                saveBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //compile key hash list and save to key hash view
                        buildKeyhashJson();
                    }
                });
                //keyhash add listner
                imgSend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        customKeyhash = customKeyhashInput.getText().toString().trim();
                        // The check runs after trimming, so " ab " is accepted as "ab", while "a
                        // b" is rejected with a toast. An empty input shows a different toast.
                        if (!customKeyhash.contains(" ")) {
                            if (customKeyhash.isEmpty()) {
                                Utils.showToastShort(Appconstant.localLanguageList.get(1004, ""), ActivityAddModulePostView24.this);
                            } else {
                                int keyhashSize = keyhashList.size();
                                keyhashList.add(new ModuleHintModel.ModuleKeyhashList("-1", customKeyhash.trim(), 0, 1));
                                // The old size is the index of the entry just added, so only that
                                // chip is inserted into the adapter.
                                keyhashAdapter.notifyItemInserted(keyhashSize);
                                customKeyhashInput.setText("");
                                customKeyhash = "";
                            }
                        } else {
                            Utils.showToastShort(Appconstant.localLanguageList.get(1005, ""), ActivityAddModulePostView24.this);
                        }
                        recyclerView_KeyHash.requestLayout();
                    }
                });
                recyclerView_KeyHash.setHasFixedSize(true);
                recyclerView_KeyHash.addItemDecoration(new SpacingItemDecoration(
                        getResources().getDimensionPixelOffset(R.dimen.item_space),
                        getResources().getDimensionPixelOffset(R.dimen.item_space)));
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
                recyclerView_KeyHash.setLayoutManager(chipsLayoutManager);
                keyhashAdapter = new ChipModulePostKeyhashAdapter(ActivityAddModulePostView24.this, keyhashList);
                recyclerView_KeyHash.setAdapter(keyhashAdapter);
                recyclerView_KeyHash.setItemAnimator(new DefaultItemAnimator());
                keyhashAdapter.setOnItemClickListener(new ChipModulePostKeyhashAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position, int isselected) {
                        if (v != null) {
                            if (position != RecyclerView.NO_POSITION) {
                                int count = 0;
                                for (int i = 0; i < keyhashList.size(); i++) {
                                    if (keyhashList.get(i).getIsSelected() == 1) {
                                        count++;
                                    }
                                }
                                if (keyhashList.get(position).getIsSelected() == 1) {
                                    //remove this selected keyhash
                                    keyhashList.get(position).setIsSelected(0);
                                } else {
                                    //put this keyhas to list
                                    if (count > 9) {
                                        //max selected keyhash is full
                                        Utils.showToastShort(Appconstant.localLanguageList.get(1143, ""), ActivityAddModulePostView24.this);
                                    } else {
                                        keyhashList.get(position).setIsSelected(1);
                                    }
                                }
                                keyhashAdapter.notifyItemChanged(position);
                                recyclerView_KeyHash.scrollToPosition(position);
                            }
                        }
                    }
                });
                keyhashDialog.setCancelable(true);
                // The back key closes the sheet, but a touch outside it does not.
                keyhashDialog.setCanceledOnTouchOutside(false);
                // Lays out the sheet and list again once the dialog is shown, so the chip rows are
                // measured at their final size.
                keyhashDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialogInterface) {
                        liner_SheetLayout.requestLayout();
                        recyclerView_KeyHash.requestLayout();
                        liner_SheetLayout.invalidate();
                    }
                });
                keyhashDialog.show();
                break;
            case R.id.imgImage:
                // From Android M, the camera and storage permissions are requested at runtime
                // before the picker opens; on older versions the picker opens directly.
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
                } else {
                    openImagePicker();
                }
                break;
            case R.id.imgCancelSelectedImage:
                hasImage = false;
                imagePath = "";
                imageCancelled = 1;
                imageLayout.setVisibility(View.GONE);
                mainImageView.setImageBitmap(null);
                break;
            case R.id.relativeImageView:
                // A locally picked image opens in the local viewer. Otherwise, in edit mode, the
                // remote image opens in ActivityImgViewer together with the post's title and
                // author name.
                if (!imagePath.equalsIgnoreCase("")) {
                    Utils.OpenLocalImageIndeafutVieer(this, imagePath);
                } else {
                    if (feedDetail != null) {
                        DataLocalForImageShare localForImageShare = new DataLocalForImageShare(feedDetail.getImg_url(), feedDetail.getTitle(), feedDetail.getPostUserName());
                        Intent iimgView = new Intent(this, ActivityImgViewer.class);
                        iimgView.putExtra("model", localForImageShare);
                        startActivity(iimgView);
                    }
                }
                break;
            case R.id.imgSend:
                //validation
                submitPost();
                break;
            case R.id.relative_error:
                reloadData();
                break;
            case R.id.imgclose:
                onBackPressed();
                break;
        }
    }

    /**
     * When offline, shows a snackbar of type 0 that stays until acted on; its retry comes back
     * through SnakeBarClickAction to this method.
     */
    private void submitPost() {
        if (Utils.isNetworkAvailable(ActivityAddModulePostView24.this)) {
            uploadPost();
        } else {
            Utils.ShowInfiniteSnakeBarForNoInternet(this, 0, snakeBarListener);
        }
    }

    /**
     * The header hash is computed over the concatenated values. With userId "12", token "ab",
     * module cat id 5 and language "en", the input is "12ab5en".
     */
    private void fetchModuleHints() {
        Call<ModuleHintModel> call = APIclient.getClient()
                .create(QuasabexAPI.class)
                .GetModuleHint(
                        Utils.calculateHeader(userId + accessToken + moduleCatModuleId + langCode),
                        userId,
                        accessToken,
                        langCode,
                        moduleCatModuleId
                );
        moduleHintCall = call;
        call.enqueue(new Callback<ModuleHintModel>() {
            @Override
            public void onResponse(Call<ModuleHintModel> call, Response<ModuleHintModel> response) {
                // The loader is hidden for every response, whether it succeeded or failed.
                loaderView.setVisibility(View.GONE);
                try {
                    if (response.isSuccessful()) {
                        // Message code 1 carries data, 0 carries a message to show, and 99 calls
                        // the logout helper. Code 100 shows the message, clears the stored
                        // preferences and restarts at the splash screen in a new, cleared task.
                        if (response.body().getMsgcode() == 1) {
                            if (response.body().getModuleHintList().size() > 0) {
                                //setData
                                titleEdit.setHint(response.body().getModuleHintList().get(0).getHintText().trim());
                                textOneEdit.setHint(response.body().getModuleHintList().get(1).getHintText().trim());
                                urlEdit.setHint(response.body().getModuleHintList().get(2).getHintText().trim());
                                textTwoEdit.setHint(response.body().getModuleHintList().get(3).getHintText().trim());
                            } else {
                                showError(3, response.body().getMessage());
                            }
                            // When the module has no keyhashes, the keyhash row and its divider
                            // are hidden.
                            if (response.body().getModuleKeyhashList().size() > 0) {
                                if (dataId != 0) {
                                    //if edit
                                    //post keyhash string is a comma separated list of id:keyhash pairs
                                    List<ModuleHintModel.ModuleKeyhashList> list = response.body().getModuleKeyhashList();
                                    ArrayList<String> uniqueList = new ArrayList<>();
                                    if (feedDetail.getKeyhash() != null) {
                                        if (!feedDetail.getKeyhash().isEmpty()) {
                                            // The server list comes first. The first pass selects
                                            // each server entry whose id matches a posted id. The
                                            // second pass appends each posted keyhash whose name
                                            // is not yet known as a selected "-1" entry. For
                                            // example, "7:startup,9:funding" with only id 7 on the
                                            // server selects that entry and appends "funding", and
                                            // the label becomes "#<name of 7>#funding".
                                            keyhashList.addAll(list);
                                            StringBuilder postedKeyhashChecker = new StringBuilder();
                                            // A single posted pair has no comma and is handled by
                                            // the same two passes on one id:name pair.
                                            if (!feedDetail.getKeyhash().contains(",")) {
                                                //has no ','
                                                String[] post_key_hash_parts = feedDetail.getKeyhash().split(":");
                                                //first mark checked which is included in above list
                                                for (int i = 0; i < keyhashList.size(); i++) {
                                                    if (keyhashList.get(i).getKeyHashId().equalsIgnoreCase(post_key_hash_parts[0])) {
                                                        if (!uniqueList.contains(keyhashList.get(i).getKeyHash())) {
                                                            uniqueList.add(keyhashList.get(i).getKeyHash());
                                                            keyhashList.get(i).setIsSelected(1);
                                                            postedKeyhashChecker.append("#").append(keyhashList.get(i).getKeyHash());
                                                        }
                                                    }
                                                }
                                                //next put rest of the pre selected hash to the list and mark them checked
                                                for (int i = 0; i < keyhashList.size(); i++) {
                                                    if (!keyhashList.get(i).getKeyHashId().equalsIgnoreCase(post_key_hash_parts[0])) {
                                                        // uniqueList holds the names already selected or
                                                        // added, so a posted name matching a server entry's
                                                        // name is not appended a second time.
                                                        if (!uniqueList.contains(post_key_hash_parts[1])) {
                                                            uniqueList.add(post_key_hash_parts[1]);
                                                            keyhashList.add(new ModuleHintModel.ModuleKeyhashList("-1", post_key_hash_parts[1], 0, 1));
                                                            postedKeyhashChecker.append("#").append(post_key_hash_parts[1]);
                                                        }
                                                    }
                                                }
                                            } else {
                                                //has ','
                                                String[] post_hash_array = feedDetail.getKeyhash().split(",");
                                                for (int m = 0; m < post_hash_array.length; m++) {
                                                    String[] post_key_hash_parts = post_hash_array[m].split(":");
                                                    for (int i = 0; i < keyhashList.size(); i++) {
                                                        if (keyhashList.get(i).getKeyHashId().equalsIgnoreCase(post_key_hash_parts[0])) {
                                                            if (!uniqueList.contains(keyhashList.get(i).getKeyHash())) {
                                                                uniqueList.add(keyhashList.get(i).getKeyHash());
                                                                keyhashList.get(i).setIsSelected(1);
                                                                postedKeyhashChecker.append("#").append(keyhashList.get(i).getKeyHash());
                                                            }
                                                        }
                                                    }
                                                }
                                                //next put rest of the pre selected hash to the list and mark them checked
                                                for (int m = 0; m < post_hash_array.length; m++) {
                                                    String[] post_key_hash_parts = post_hash_array[m].split(":");
                                                    for (int i = 0; i < keyhashList.size(); i++) {
                                                        if (!keyhashList.get(i).getKeyHashId().equalsIgnoreCase(post_key_hash_parts[0])) {
                                                            if (!uniqueList.contains(post_key_hash_parts[1])) {
                                                                uniqueList.add(post_key_hash_parts[1]);
                                                                keyhashList.add(new ModuleHintModel.ModuleKeyhashList("-1", post_key_hash_parts[1], 0, 1));
                                                                postedKeyhashChecker.append("#").append(post_key_hash_parts[1]);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            //show posted hash on main keyhash tv
                                            if (!postedKeyhashChecker.toString().equalsIgnoreCase("")) {
                                                keyHashText.setText(postedKeyhashChecker.toString());
                                            } else {
                                                keyHashText.setText(Appconstant.localLanguageList.get(1001, ""));
                                            }
                                        } else {
                                            // An empty or null posted keyhash string means the
                                            // server list is shown with nothing selected.
                                            keyhashList.addAll(list);
                                        }
                                    } else {
                                        keyhashList.addAll(list);
                                    }

                                } else {
                                    keyhashList.addAll(response.body().getModuleKeyhashList());
                                }
                            } else {
                                //hide keyhash field
                                keyHashLayout.setVisibility(View.GONE);
                                keyHashLine.setVisibility(View.GONE);
                            }
                        } else if (response.body().getMsgcode() == 0) {
                            showError(3, response.body().getMessage());
                        } else if (response.body().getMsgcode() == 99) {
                            Utils.UserPrefLogout(getApplicationContext());
                        } else if (response.body().getMsgcode() == 100) {
                            Utils.showToastShort(response.body().getMessage(), ActivityAddModulePostView24.this);
                            localPrefs
                                    .edit()
                                    .clear()
                                    .apply();
                            finish();
                            Intent iLogin = new Intent(ActivityAddModulePostView24.this, SplashScreenActivity.class);
                            iLogin.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(iLogin);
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
                // A cancelled call shows nothing. Otherwise the error view is shown and the loader
                // hidden.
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
     * The title and first text are required and both show the same toast when empty; the URL and
     * second text may be empty.
     */
    private void uploadPost() {
        //check data field
        titleValue = titleEdit.getText().toString().trim();
        textOneValue = textOneEdit.getText().toString().trim();
        urlValue = urlEdit.getText().toString().trim();
        textTwoValue = textTwoEdit.getText().toString().trim();
        if (titleValue.isEmpty()) {
            Utils.showToastShort(Appconstant.localLanguageList.get(1000, ""), this);
            return;
        }
        if (textOneValue.isEmpty()) {
            Utils.showToastShort(Appconstant.localLanguageList.get(1000, ""), this);
            return;
        }
        // The progress dialog opened here is hidden in both the success and the failure callbacks.
        Utils.hideKeyboard(ActivityAddModulePostView24.this);
        Utils.ShowProgressDialog(ActivityAddModulePostView24.this, Appconstant.localLanguageList.get(950, ""));
        MultipartBody.Part fileToUploadImage = null;
        // The image part is named img_url and is built only for a newly picked local image; the
        // file part below follows the same rule for file_url.
        if (hasImage) {
            File file = new File(imagePath);
            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("image/*"), file);
            // MultipartBody.Part is used to send also the actual file name
            fileToUploadImage = MultipartBody.Part.createFormData("img_url", file.getName(), requestFile);
        }
        MultipartBody.Part fileToUploadFile = null;
        if (hasFile) {
            File file = new File(filePath);
            RequestBody requestBody = RequestBody.create(MediaType.parse("*/*"), file);
            fileToUploadFile = MultipartBody.Part.createFormData("file_url", file.getName(), requestBody);
        }
        //keyhash prepare
        RequestBody keyhashRequestBody = null;
        // This call also refreshes the keyhash label and dismisses an open sheet. With nothing
        // selected, keyhashJson is an empty object, so no keyhash part is sent and that argument
        // stays null.
        buildKeyhashJson();
        if (keyhashJson != null) {
            if (keyhashJson.length() > 0) {
                try {
                    // Parses the serialized object again and sends it as a JSON body.
                    JSONObject finalObject = new JSONObject(String.valueOf(keyhashJson));
                    keyhashRequestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), finalObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // Each plain value is sent as its own multipart/form-data text part.
        RequestBody user_id = RequestBody.create(MediaType.parse("multipart/form-data"), userId);
        RequestBody access_token = RequestBody.create(MediaType.parse("multipart/form-data"), accessToken);
        RequestBody language_code = RequestBody.create(MediaType.parse("multipart/form-data"), langCode);
        RequestBody module_id = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(moduleId));
        RequestBody screen_design_view_id = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(screenDesignViewId));
        RequestBody module_design_id = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(moduleDesignId));
        RequestBody module_cat_module_id = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(moduleCatModuleId));
        RequestBody title = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(titleValue));
        RequestBody text_one = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(textOneValue));
        RequestBody text_two = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(textTwoValue));
        RequestBody url = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(urlValue));
        // This part is always sent as an empty string.
        RequestBody lob = RequestBody.create(MediaType.parse("multipart/form-data"), "");
        RequestBody privacy = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(privacyValue));
        RequestBody notify = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(notifyValue));
        RequestBody img_deleted = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(imageCancelled));
        RequestBody file_deleted = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(fileCancelled));
        RequestBody data_id = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(dataId));
        RequestBody postToGroup, postToPro;
        // With 0, groupId goes in the group field and the portfolio field gets "0"; with any other
        // value the two are swapped.
        if (isGroupPortfolio == 0) {
            postToPro = RequestBody.create(MediaType.parse("multipart/form-data"), "0");
            postToGroup = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(groupId));
        } else {
            postToGroup = RequestBody.create(MediaType.parse("multipart/form-data"), "0");
            postToPro = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(groupId));
        }
        // The header hash covers userId, token, dataId, language, design id and privacy in that
        // order. With "12", "ab", 0, "en", "d3" and 1, the input is "12ab0end31".
        Call<SaveHashModel> call = APIclient.getClient()
                .create(QuasabexAPI.class)
                .SendModulePostDesignThree(
                        Utils.calculateHeader(userId + accessToken + dataId + langCode + moduleDesignId + privacyValue),
                        user_id,
                        access_token,
                        language_code,
                        postToGroup,
                        module_id,
                        screen_design_view_id,
                        module_design_id,
                        module_cat_module_id,
                        title,
                        text_one,
                        text_two,
                        lob,
                        url,
                        keyhashRequestBody,
                        privacy,
                        notify,
                        img_deleted,
                        file_deleted,
                        fileToUploadImage,
                        fileToUploadFile,
                        data_id,
                        postToPro);
        saveCall = call;
        call.enqueue(new Callback<SaveHashModel>() {
            @Override
            public void onResponse(Call<SaveHashModel> call, Response<SaveHashModel> response) {
                Utils.HideProgressDialog();
                try {
                    if (response.isSuccessful()) {
                        // On success the caller receives RESULT_OK with an empty intent, and this
                        // screen closes.
                        if (response.body().getMsgcode() == 1) {
                            Utils.showToastShort(response.body().getMessage() + "", ActivityAddModulePostView24.this);
                            Intent i = new Intent();
                            setResult(RESULT_OK, i);
                            finish();
                        } else if (response.body().getMsgcode() == 0) {
                            Utils.showToastShort(response.body().getMessage() + "", ActivityAddModulePostView24.this);
                        } else if (response.body().getMsgcode() == 99) {
                            Utils.UserPrefLogout(getApplicationContext());
                        } else if (response.body().getMsgcode() == 100) {
                            Utils.showToastShort(response.body().getMessage(), ActivityAddModulePostView24.this);
                            localPrefs
                                    .edit()
                                    .clear()
                                    .apply();
                            finish();
                            Intent iLogin = new Intent(ActivityAddModulePostView24.this, SplashScreenActivity.class);
                            iLogin.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(iLogin);
                        }
                    } else {
                        // A non-2xx reply shows a snackbar of type 1, whose retry calls
                        // submitPost.
                        Utils.ShowLongSnakeBarForServerError(ActivityAddModulePostView24.this, 1, snakeBarListener);
                    }
                } catch (Exception e) {
                    // An exception here is only logged; the progress dialog has already been
                    // hidden.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<SaveHashModel> call, Throwable t) {
                Utils.HideProgressDialog();
                // A cancelled call only hides the progress dialog; other failures show the retry
                // snackbar.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    Utils.ShowLongSnakeBarForServerError(ActivityAddModulePostView24.this, 1, snakeBarListener);
                }
            }
        });
    }

    /**
     * The first pass only checks whether any entry is selected. The second builds one JSON object
     * for each selected entry, in list order. For a selected "a" with id "3" and a custom "b", the
     * array holds two objects, the first with keyhashId "3" and keyhash "a", and the label becomes
     * "#a#b".
     */
    final void buildKeyhashJson() {
        boolean getAnyHash = false;
        //check if any key hash is selected
        for (int i = 0; i < keyhashList.size(); i++) {
            if (keyhashList.get(i).getIsSelected() == 1) {
                getAnyHash = true;
                break;
            }
        }
        // With nothing selected, the label returns to the default text and the JSON becomes an
        // empty object; uploadPost skips objects of length 0.
        if (!getAnyHash) {
            keyHashText.setText(Appconstant.localLanguageList.get(1001, ""));
            keyhashJson = new JSONObject();
            keyhashArray = new JSONArray();
        } else {
            try {
                keyhashJson = new JSONObject();
                keyhashArray = new JSONArray();
                StringBuilder keyhashText = new StringBuilder();
                for (int i = 0; i < keyhashList.size(); i++) {
                    if (keyhashList.get(i).getIsSelected() == 1) {
                        JSONObject keyhash = new JSONObject();
                        keyhash.put("keyhashId", keyhashList.get(i).getKeyHashId());
                        keyhash.put("keyhash", keyhashList.get(i).getKeyHash());
                        keyhash.put("is_verify", keyhashList.get(i).getIsVerify());
                        keyhashText.append("#").append(keyhashList.get(i).getKeyHash());
                        keyhashArray.put(keyhash);
                    }
                }
                keyhashJson.put("key_hash", keyhashArray);
                if (!keyhashText.toString().equalsIgnoreCase("")) {
                    keyHashText.setText(keyhashText.toString());
                } else {
                    keyHashText.setText(Appconstant.localLanguageList.get(1001, ""));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if (keyhashDialog != null) {
                    keyhashDialog.dismiss();
                }
            }
        }
        // The sheet is dismissed whether or not anything was selected, so pressing save always
        // closes it.
        if (keyhashDialog != null) {
            keyhashDialog.dismiss();
        }
    }


    private final TextWatcher urlTextWatcher = new TextWatcher() {
        @Override
        public final void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public final void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Scans the whole text on every change. Each match runs from the start of capture
            // group 1 to the end of the full match, and the last match wins. When the text has no
            // match, previewUrl keeps its previous value.
            String urlText = charSequence.toString();
            if (urlText.length() > 0) {
                Matcher matchUrl = urlPattern.matcher(urlText);
                while (matchUrl.find()) {
                    int matchStart = matchUrl.start(1);
                    int matchEnd = matchUrl.end();
                    previewUrl = urlText.substring(matchStart, matchEnd);
                }
                boolean isPreviewUrl = URLUtil.isValidUrl(previewUrl);
                if (!previewUrl.equalsIgnoreCase("") && isPreviewUrl) {
                    // A new previewer is created for every change that yields a valid URL. onData
                    // shows the card with the title and description and loads the image only when
                    // the activity is not finishing and the image URL is not empty. onError does
                    // nothing, so the card keeps any earlier content.
                    UrlPreviewer previewParser = new UrlPreviewer(new ResponseListener() {
                        @Override
                        public void onData(LinkModel linkModel) {
                            urlPreviewView.setVisibility(View.VISIBLE);
                            richLinkTitle.setText(linkModel.getTitle());
                            richLinkDesc.setText(linkModel.getDesc());
                            if (!isFinishing()) {
                                if (!linkModel.getImg().isEmpty()) {
                                    GlideApp.with(ActivityAddModulePostView24.this)
                                            .load(linkModel.getImg())
                                            .placeholder(R.drawable.img_default_post)
                                            .error(R.drawable.img_default_post)
                                            .fallback(R.drawable.img_default_post)
                                            .into(richLinkImage);
                                }
                            }
                            scrollToBottom();
                        }

                        @Override
                        public void onError() {
                        }
                    });
                    previewParser.getPreview(previewUrl);
                }
            }
        }

        @Override
        public final void afterTextChanged(Editable editable) {

        }
    };

    /**
     * Hides the keyboard first and closes without setting a result, so the caller receives the
     * default cancelled result.
     */
    @Override
    public void onBackPressed() {
        Utils.hideKeyboard(ActivityAddModulePostView24.this);
        finish();
    }

    @Override
    public void SnakeBarClickAction(int ON_CLICK_RETRY_TYPE) {
        switch (ON_CLICK_RETRY_TYPE) {
            case 0:
                //send post
                submitPost();
                break;
            case 1:
                //send post
                submitPost();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 414) {
                try {
                    // A result with no URI, or a URI that cannot be resolved to a path, clears any
                    // file already picked and shows the same toast.
                    if (data.getData() == null) {
                        hasFile = false;
                        filePath = "";
                        Utils.showToastShort(Appconstant.localLanguageList.get(1002, ""), ActivityAddModulePostView24.this);
                    } else {
                        String filePathReceived = Utils.getPathFromURI(ActivityAddModulePostView24.this, Uri.parse(data.getData().toString()));
                        if (filePathReceived == null) {
                            hasFile = false;
                            filePath = "";
                            Utils.showToastShort(Appconstant.localLanguageList.get(1002, ""), ActivityAddModulePostView24.this);
                        } else {
                            filePath = filePathReceived;
                            hasFile = true;
                            //check file size
                            try {
                                File file = new File(filePath); //initialize File object and passing path as argument
                                // The size is counted in whole megabytes because the division
                                // truncates. 5,767,168 bytes gives 5632 KB and then 5 MB, so with
                                // a limit of 5 a file of 5.9 MB still passes.
                                if (file.length() / 1024 / 1024 > Appconstant.MAX_IMAGE_SIZE) {
                                    hasFile = false;
                                    filePath = "";
                                    Utils.showToastShort(Appconstant.localLanguageList.get(1003, ""), ActivityAddModulePostView24.this);
                                } else {
                                    // Shows the file card with the same extension-to-icon mapping
                                    // as the edit prefill, then scrolls to the end.
                                    fileLayout.setVisibility(View.VISIBLE);
                                    fileNameText.setText(file.getName() + " ");
                                    //set image
                                    String fileName = file.getName();
                                    if (fileName.toLowerCase().endsWith(".doc")) {
                                        fileIconView.setImageResource(R.drawable.file_doc);
                                    } else if (fileName.toLowerCase().endsWith(".jpg")) {
                                        fileIconView.setImageResource(R.drawable.file_jpg);
                                    } else if (fileName.toLowerCase().endsWith(".pdf")) {
                                        fileIconView.setImageResource(R.drawable.file_pdf);
                                    } else if (fileName.toLowerCase().endsWith(".ppt")) {
                                        fileIconView.setImageResource(R.drawable.file_ppt);
                                    } else if (fileName.toLowerCase().endsWith(".txt")) {
                                        fileIconView.setImageResource(R.drawable.file_txt);
                                    } else if (fileName.toLowerCase().endsWith(".xlsx")) {
                                        fileIconView.setImageResource(R.drawable.file_xls);
                                    } else if (fileName.toLowerCase().endsWith(".xls")) {
                                        fileIconView.setImageResource(R.drawable.file_xls);
                                    } else {
                                        fileIconView.setImageResource(R.drawable.file_common);
                                    }
                                    scrollToBottom();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any error while handling the file result shows a generic toast, and the
                    // existing file fields are not reset.
                    Utils.showToastShort(Appconstant.localLanguageList.get(967,""),ActivityAddModulePostView24.this);
                    e.printStackTrace();
                }
            } else if (requestCode == requestCodePick) {
                // Only the first path is used, since the picker allows one selection. A compressed
                // copy is made, and an empty path from the compression step leaves the current
                // image unchanged.
                ArrayList<String> filePathList = Matisse.obtainPathResult(data);
                if (filePathList.size() > 0) {
                    String finalImagePath = FilePickUtils.compressMultipleSelectedImage(filePathList.get(0), this);
                    if (!finalImagePath.equalsIgnoreCase("")) {
                        File file = new File(finalImagePath);
                        if (file.exists()) {
                            hasImage = true;
                            imagePath = file.getPath();
                            try {
                                // An oversized image is rejected and the method returns before the
                                // preview is shown.
                                if (file.length() / 1024 / 1024 > Appconstant.MAX_IMAGE_SIZE) {
                                    //abort image attachement
                                    hasImage = false;
                                    imagePath = "";
                                    Utils.showToastShort(Appconstant.localLanguageList.get(940, ""), ActivityAddModulePostView24.this);
                                    return;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The preview loads through a URI built by Utils from the compressed
                            // file, not from the raw path.
                            Uri uri = Utils.getUriFromFile(ActivityAddModulePostView24.this, file);
                            String urryRui = uri.toString();
                            imageLayout.setVisibility(View.VISIBLE);
                            GlideApp.with(ActivityAddModulePostView24.this)
                                    .load(urryRui)
                                    .placeholder(R.drawable.img_default_post)
                                    .error(R.drawable.img_default_post)
                                    .fallback(R.drawable.img_default_post)
                                    .into(mainImageView);
                        } else {
                            // A compressed path that does not exist clears any image picked
                            // earlier.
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
        // Plays the reverse of the transition set in onCreate.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    /**
     * Opens the image picker for a single image with camera capture enabled, saving photos through
     * the app's file provider and keeping the picker in portrait. The result comes back to
     * onActivityResult under requestCodePick.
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
                .forResult(requestCodePick);
    }
}
