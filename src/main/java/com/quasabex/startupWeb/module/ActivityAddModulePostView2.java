package com.quasabex.startupWeb.module;

import adapter.module.ChipModulePostKeyhashAdapter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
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
import util.ImagePicker.FilePickUtils;
import util.QuasabexAPI;
import util.Utils;

import static util.Appconstant.MAX_IMAGE_SIZE;
import static util.Appconstant.localLanguageList;
import static util.Utils.DialogForGuide;
import static util.Utils.DownloadAndOpenFile;
import static util.Utils.HideProgressDialog;
import static util.Utils.OpenLocalFileIndeafutVieer;
import static util.Utils.OpenLocalImageIndeafutVieer;
import static util.Utils.OpenUrlInBrowser;
import static util.Utils.ShowInfiniteSnakeBarForNoInternet;
import static util.Utils.ShowLongSnakeBarForServerError;
import static util.Utils.ShowProgressDialog;
import static util.Utils.hideKeyboard;
import static util.Utils.isNetworkAvailable;
import static util.Utils.showToastShort;
import static util.Utils.showToastShortForNoInternet;

/**
 * One onClick dispatches taps for every registered view by id, and SnakeBarClickAction receives
 * the retry taps from the snackbars shown by onSendPressed and the send callbacks.
 */
public class ActivityAddModulePostView2 extends AppCompatActivity implements View.OnClickListener, SnakeBarActionListner {
    private View loaderView,errorView;
    private ImageView errorImage;
    private TextView errorHeaderText,errorDescText,errorRetryText;
    private ImageView closeButton,sendButton;
    private SnakeBarActionListner snackBarListener;
    private TextView headerText;
    private Button previewButton;
    private NestedScrollView mainScroll;
    private TextView moduleNameText;
    private TextView keyhashText;
    private ImageView imageButton, fileButton;
    private TextView shareWithText,notificationText;
    private RadioGroup shareGroup,notificationGroup;
    private RadioButton privateRadio,publicRadio,yesRadio,noRadio;
    private EditText titleEdit,textOneEdit,urlEdit,textTwoEdit;
    private RelativeLayout keyhashLayout;
    private View keyhashLine;
    private ImageView infoButton;
    private SharedPreferences prefs;
    private SqliteDB db;
    private String userId = "",accessToken = "",languageCode = "";
    /**
     * These two values are sent as the is_only_me and notify parts and form part of the send
     * header hash. The radio listeners set them, and so does the edit pre-fill.
     */
    private int privateFlag = 0,notifyFlag = 0; //// 1 for yes and 0 for no
    /**
     * postType must be present in the extras, because onCreate compares it with "edit" without a
     * null check.
     */
    private String moduleName = "",moduleDesignId = "",postType = "";
    /**
     * A nonzero dataId marks edit mode and is sent as data_id. When isGroupPortfolio is 1, groupId
     * is sent in the group-list part instead of the group_id part, and the notification row is
     * hidden.
     */
    private int dataId = 0, moduleId = 0,groupId = 0,isGroupPortfolio = 0, moduleCatModuleId = 0,screenDesignViewId = 0;
    /**
     * Set only when postType is "edit", so it is null for a new post and every use checks dataId
     * or null first.
     */
    private DataGroupModulePostDetails.FeedDetail feedDetail = null;
    /**
     * Trimmed snapshots of the four EditTexts, taken at the start of each send attempt.
     */
    private String titleText = "",textOneText = "", urlText = "",textTwoText = "";
    /**
     * Both calls are enqueued asynchronously, and their onFailure handlers do nothing when the
     * call was cancelled.
     */
    private Call<ModuleHintModel> hintCall;
    private Call<SaveHashModel> postCall;
    EditText customKeyhashEdit;
    /**
     * keyhashJson stays null until buildKeyhashJson first runs. After that it is either empty
     * (nothing selected) or holds a single "key_hash" array, and only the non-empty case is
     * attached to the send request.
     */
    private JSONObject keyhashJson;
    private JSONArray keyhashArray;
    private ChipsLayoutManager chipsLayoutManager;
    ChipModulePostKeyhashAdapter keyhashAdapter;
    /**
     * A new bottom sheet is created on each tap of the keyhash row, but it always binds the same
     * keyhashList, so selections survive closing and reopening it.
     */
    private Dialog keyhashDialog;
    String customKeyhash = "";
    /**
     * This list is shared by the server catalog, the entries parsed from an edited post, the
     * custom entries typed in the dialog and the chip adapter. Entries whose isSelected is 1 are
     * the ones sent.
     */
    ArrayList<ModuleHintModel.ModuleKeyhashList> keyhashList = new ArrayList<>();
    /**
     * The path and hasImage are set together and cleared together. A non-empty path means a newly
     * picked local image, which tapping the image area opens locally.
     */
    private String selectedImagePath = "";
    private Boolean hasImage = false;
    /**
     * The cancel buttons set these to 1, and the values are sent as is_image_removed and
     * is_file_removed.
     */
    private int imageRemoved = 0, fileRemoved = 0; //// also controlled by has file and hasImage
    private RelativeLayout fileLayout, imageLayout;
    private ImageView cancelImageButton,cancelFileButton,cancelUrlButton;
    private ImageView mainImage,fileIcon,linkImage;
    private TextView fileNameText,previewTitle,previewDesc;
    private View urlPreviewView;
    private Boolean hasFile = false;
    /**
     * previewUrl holds the last URL the url watcher matched; tapping the preview card opens it in
     * the browser.
     */
    private String selectedFilePath = "",previewUrl = "";
    /**
     * Request code passed to Matisse and matched again in onActivityResult.
     */
    private int imagePickRequest = 1453;
    /**
     * Static, and assigned in onCreate before urlWatcher is attached, because the watcher
     * dereferences it on every text change.
     */
    private static Pattern urlPattern;
    private PermissionListener cameraPermissionListener,filePermissionListener;
    /**
     * Cleared after the first tap that downloads the saved file, so later taps on the file view in
     * edit mode start no further download.
     */
    private boolean canDownload = true;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enter animation; onPause sets the matching exit pair.
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        db = SqliteDB.getInstance(this);
        // The string cache is filled only when it is empty. Each row maps an int key in column 0
        // to the text in column 1. If the query fails, the exception is only printed, and later
        // lookups fall back to the "" default.
        if (localLanguageList.size()<=0){
            localLanguageList.clear();
            try {
                Cursor cur = db.ShowTableLngStrList();
                if (cur.getCount() > 0) {
                    cur.moveToFirst();
                    while (!cur.isAfterLast()) {
                        localLanguageList.put(cur.getInt(0), cur.getString(1));
                        cur.moveToNext();
                    }
                }
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }
        // The activity itself receives snackbar action taps, which route back into
        // SnakeBarClickAction.
        snackBarListener = this;
        setContentView(R.layout.activity_add_module_post_view_2);
        prefs = getApplicationContext().getSharedPreferences("startweb_local_pref", MODE_PRIVATE);
        // Missing preference keys fall back to "x" for the credentials and "en" for the language;
        // these values go into every request and header hash.
        userId = prefs.getString("extra_user_id", "x");
        accessToken = prefs.getString("extra_access_token", "x");
        languageCode = prefs.getString("extra_current_lngcode", "en");

        //// read the module and post details from the extras
        Bundle bundle = getIntent().getExtras();
        // Without extras the activity finishes. The rest of onCreate still runs, using the field
        // defaults declared above.
        if (bundle != null) {
            isGroupPortfolio = bundle.getInt("is_group_portfolio");
            moduleName = bundle.getString("module_name");
            moduleId = bundle.getInt("module_id");
            groupId = bundle.getInt("group_id");
            moduleCatModuleId = bundle.getInt("module_cat_module_id");
            screenDesignViewId = bundle.getInt("screen_design_view_id");
            moduleDesignId = bundle.getString("module_design_id");
            postType = bundle.getString("post_type");
            // The comparison ignores case, and only in the edit case are data_id and the
            // serialized post model read.
            if (postType.equalsIgnoreCase("edit")){
                dataId = bundle.getInt("data_id");
                feedDetail = (DataGroupModulePostDetails.FeedDetail) bundle.getSerializable("post_detail_model");
            }
        } else {
            finish();
        }

        loaderView = findViewById(R.id.relative_loader);
        errorView = findViewById(R.id.relative_error);
        errorImage = (ImageView) findViewById(R.id.imgErrorImage);
        errorHeaderText = (TextView) findViewById(R.id.txtHeadetText);
        errorDescText = (TextView) findViewById(R.id.txtDesc);
        errorRetryText = (TextView) findViewById(R.id.txtTapToRetry);
        closeButton = (ImageView) findViewById(R.id.imgclose);
        sendButton = (ImageView) findViewById(R.id.imgSend);
        headerText = (TextView) findViewById(R.id.txtHeader);
        previewButton = (Button) findViewById(R.id.btnPreview);
        mainScroll = (NestedScrollView)findViewById(R.id.nestedMainScroll);
        moduleNameText = (TextView)findViewById(R.id.txtKeyHashModuleName);
        keyhashText = (TextView)findViewById(R.id.txtKeyhash);
        imageButton = (ImageView)findViewById(R.id.imgImage);
        fileButton = (ImageView)findViewById(R.id.imgFile);
        shareWithText = (TextView)findViewById(R.id.txtShareWith);
        notificationText = (TextView)findViewById(R.id.txtSendNotification);
        shareGroup = (RadioGroup)findViewById(R.id.radioGroup);
        notificationGroup = (RadioGroup)findViewById(R.id.radioGroupSendNotification);
        keyhashLayout = (RelativeLayout)findViewById(R.id.relativeKeyHash);
        keyhashLine = findViewById(R.id.viewLineKeyhash);
        fileLayout = (RelativeLayout)findViewById(R.id.relativeFileView);
        imageLayout = (RelativeLayout)findViewById(R.id.relativeImageView);
        urlPreviewView = findViewById(R.id.viewUrlPreview);
        cancelImageButton = (ImageView)findViewById(R.id.imgCancelSelectedImage);
        cancelFileButton = (ImageView)findViewById(R.id.imgCancelFileView);
        cancelUrlButton = (ImageView)findViewById(R.id.imgCancelUrl);
        mainImage = (ImageView)findViewById(R.id.imgMainImage);
        fileIcon = (ImageView)findViewById(R.id.imgFileIcon);
        fileNameText = (TextView)findViewById(R.id.txtFileName);
        linkImage = (ImageView)findViewById(R.id.rich_link_image);
        previewTitle = (TextView)findViewById(R.id.rich_link_title);
        previewDesc = (TextView)findViewById(R.id.rich_link_desp);
        privateRadio = (RadioButton)findViewById(R.id.radioPrivate);
        publicRadio = (RadioButton)findViewById(R.id.radioPublic);
        yesRadio = (RadioButton)findViewById(R.id.radioYes);
        noRadio = (RadioButton)findViewById(R.id.radioNo);
        titleEdit = (EditText) findViewById(R.id.edt1);
        textOneEdit = (EditText) findViewById(R.id.edt2);
        urlEdit = (EditText) findViewById(R.id.edt3);
        textTwoEdit = (EditText) findViewById(R.id.edt4);
        infoButton = (ImageView)findViewById(R.id.imgInfo);

        // While a finger is on the second text field, the parent is told not to intercept touches,
        // so the multi-line field can scroll its own text inside the NestedScrollView. On
        // ACTION_UP the parent gets interception back, and returning false leaves normal EditText
        // handling in place.
        textOneEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (view.getId()) {
                    case R.id.edt2:
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                        switch (event.getAction() & MotionEvent.ACTION_MASK) {
                            case MotionEvent.ACTION_UP:
                                view.getParent().requestDisallowInterceptTouchEvent(false);
                                break;
                        }
                        break;
                }
                return false;
            }
        });

        // This must run before the watcher is attached and before the edit pre-fill sets the URL
        // text, since both trigger urlWatcher.
        urlPattern = Utils.geturlPattern();

        // For a group portfolio the notify choice is hidden, so notifyFlag keeps its default 0.
        if (isGroupPortfolio == 1){
            notificationText.setVisibility(View.GONE);
            notificationGroup.setVisibility(View.GONE);
        }

        shareWithText.setText(localLanguageList.get(1023,""));
        privateRadio.setText(localLanguageList.get(1024,""));
        publicRadio.setText(localLanguageList.get(1025,""));
        previewButton.setText(localLanguageList.get(1026,""));
        notificationText.setText(localLanguageList.get(1027,""));
        yesRadio.setText(localLanguageList.get(1028,""));
        noRadio.setText(localLanguageList.get(1029,""));

        // Only runs after TedPermission grants the storage permissions. It opens a content chooser
        // limited to office documents, plain text and PDF, and the result comes back under request
        // code 414.
        filePermissionListener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                String[] mimeTypes =
                        {"application/msword","application/vnd.openxmlformats-officedocument.wordprocessingml.document", // .doc & .docx
                                "application/vnd.ms-powerpoint","application/vnd.openxmlformats-officedocument.presentationml.presentation", // .ppt & .pptx
                                "application/vnd.ms-excel","application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", // .xls & .xlsx
                                "text/plain",
                                "application/pdf"};
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                // On KitKat and newer the type is the wildcard and the allowed list goes in
                // EXTRA_MIME_TYPES. Older versions get a single type string with the entries
                // joined by "|".
                if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                    intent.setType("*/*");
                    intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
                } else {
                    StringBuilder mimeTypeStringBuilder = new StringBuilder();
                    for (int i = 0; i < mimeTypes.length; i++) {
                        mimeTypeStringBuilder.append(mimeTypes[i]).append("|");
                    }
                    // The join leaves a trailing "|", which the substring drops; for example
                    // "text/plain|application/pdf|" becomes "text/plain|application/pdf".
                    intent.setType(mimeTypeStringBuilder.toString().substring(0,mimeTypeStringBuilder.toString().length() - 1));
                }
                startActivityForResult(Intent.createChooser(intent, "ChooseFile"), 414);
            }
            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {
                // The denial toast appends the list of refused permission names on a new line.
                showToastShort(localLanguageList.get(1007,"") + "\n" + deniedPermissions.toString(), ActivityAddModulePostView2.this);
            }
        };

        headerText.setText(moduleName);
        // The keyhash row shows the module name as a tag, for example "#Design".
        moduleNameText.setText("#"+moduleName);

        // Private maps to 1 and Public to 0. setChecked during the edit pre-fill also fires this
        // listener, which sets the same value again.
        shareGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.radioPrivate:
                    {
                        privateFlag = 1;
                        break;
                    }
                    case R.id.radioPublic:
                    {
                        privateFlag = 0;
                        break;
                    }
                }
            }
        });

        notificationGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.radioNo:
                    {
                        notifyFlag = 0;
                        break;
                    }
                    case R.id.radioYes:
                    {
                        notifyFlag = 1;
                        break;
                    }
                }
            }
        });

        // The hint request is asynchronous, so its response always arrives after the listeners and
        // the edit pre-fill below are in place.
        startLoading();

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
        // Tapping the error view retries the hint fetch.
        errorView.setOnClickListener(this);
        // The watcher is attached before the edit pre-fill, so the saved URL immediately triggers
        // a link preview.
        urlEdit.addTextChangedListener(urlWatcher);

        /// Check if opened for edit
        if (dataId!=0){
            titleEdit.setText(feedDetail.getTitle().trim());
            textOneEdit.setText(feedDetail.getText_one().trim());
            urlEdit.setText(feedDetail.getUrl().trim());
            textTwoEdit.setText(feedDetail.getText_two().trim());

            if (feedDetail.getIsOnlyMe() == 1) {
                privateFlag = 1;
                privateRadio.setChecked(true);
            }
            else{
                privateFlag = 0;
                publicRadio.setChecked(true);
            }

            // An existing image is only displayed from its URL. hasImage stays false and
            // selectedImagePath stays empty, so it is not re-uploaded, and tapping it opens
            // ActivityImgViewer.
            if (!feedDetail.getImg_url().isEmpty()){
                imageLayout.setVisibility(View.VISIBLE);
                GlideApp.with(this)
                        .load(feedDetail.getImg_url())
                        .placeholder(R.drawable.img_default_post)
                        .error(R.drawable.img_default_post)
                        .fallback(R.drawable.img_default_post)
                        .into(mainImage);
            }

            if (!feedDetail.getFile_url().isEmpty()){
                fileLayout.setVisibility(View.VISIBLE);
                // The file name is the text after the last '/'; for example "docs/2/report.pdf"
                // gives "report.pdf". With no '/', lastIndexOf returns -1 and the whole string is
                // kept.
                String filename = feedDetail.getFile_url().substring(feedDetail.getFile_url().lastIndexOf('/') + 1);
                fileNameText.setText(filename + " ");
                /// set the file image accordingly
                if (filename.toLowerCase().endsWith(".doc")){
                    fileIcon.setImageResource(R.drawable.file_doc);
                }
                else if (filename.toLowerCase().endsWith(".jpg")){
                    fileIcon.setImageResource(R.drawable.file_jpg);
                }
                else if (filename.toLowerCase().endsWith(".pdf")){
                    fileIcon.setImageResource(R.drawable.file_pdf);
                }
                else if (filename.toLowerCase().endsWith(".ppt")){
                    fileIcon.setImageResource(R.drawable.file_ppt);
                }
                else if (filename.toLowerCase().endsWith(".txt")){
                    fileIcon.setImageResource(R.drawable.file_txt);
                }
                else if (filename.toLowerCase().endsWith(".xlsx")){
                    fileIcon.setImageResource(R.drawable.file_xls);
                }
                else if (filename.toLowerCase().endsWith(".xls")){
                    fileIcon.setImageResource(R.drawable.file_xls);
                }
                else{
                    fileIcon.setImageResource(R.drawable.file_common);
                }
            }
        }

        // Each cursor is placed at the end of its text, so edits continue after the pre-filled
        // content.
        titleEdit.setSelection(titleEdit.getText().length());
        textOneEdit.setSelection(textOneEdit.getText().length());
        urlEdit.setSelection(urlEdit.getText().length());
        textTwoEdit.setSelection(textTwoEdit.getText().length());

        // After the camera and storage permissions are granted, the picker opens 300 ms later on
        // the UI thread. A denial does nothing.
        cameraPermissionListener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                Handler handler = new Handler();
                handler.postDelayed(() -> {
                    runOnUiThread(() -> {
                        openImagePicker();
                    });
                }, 300);
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {

            }
        };
    }

    /**
     * Used both on start and from the error view's retry. With a network, the error view is hidden
     * and the loader stays up until the hint response or failure hides it; without one, the
     * no-network state is shown.
     */
    private void startLoading(){
        if (isNetworkAvailable(this)){
            hideErrorState();
            loaderView.setVisibility(View.VISIBLE);
            fetchModuleHint();
        }
        else{
            showErrorState(1,"");
        }
    }

    /**
     * Type 1 is no network, type 2 is a failed or unreadable response, and type 3 shows the
     * server's message with the header hidden. Any other type only sets the retry text before
     * showing the view.
     */
    private void showErrorState(int type, String message){
        errorRetryText.setText(localLanguageList.get(197,""));
        if (type == 1){
            errorHeaderText.setText(localLanguageList.get(191,""));
            errorDescText.setText(localLanguageList.get(192,""));
            errorImage.setImageResource(R.drawable.img_app_no_internet_conncted);
        }
        else if (type == 2){
            errorHeaderText.setText(localLanguageList.get(193,""));
            errorDescText.setText(localLanguageList.get(194,""));
            errorImage.setImageResource(R.drawable.img_app_something_went_wrong);
        }
        else if (type == 3){
            errorHeaderText.setVisibility(View.GONE);
            errorDescText.setText(message);
            errorImage.setImageResource(R.drawable.img_no_found_common_all);
        }
        errorView.setVisibility(View.VISIBLE);
    }

    private void hideErrorState(){
        errorView.setVisibility(View.GONE);
    }

    /**
     * The 500 ms delay lets a view that has just become visible (the file row or the preview card)
     * be laid out before the scroll measures the bottom.
     */
    private void scrollToBottom() {
        mainScroll.postDelayed(new Runnable() {
            @Override
            public void run() {
                mainScroll.scrollTo(0, mainScroll.getBottom());
                mainScroll.fullScroll(View.FOCUS_DOWN);
            }
        }, 500);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.imgclose:
            {
                onBackPressed();
                break;
            }
            case R.id.imgSend:
            {
                onSendPressed();
                break;
            }
            // On Android M and newer, camera and storage permissions are requested at runtime, and
            // a grant reaches openImagePicker through cameraPermissionListener. Older versions
            // open the picker directly.
            case R.id.imgImage:
            {
                /// for imageview, capture/image
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    TedPermission.with(ActivityAddModulePostView2.this)
                            .setPermissionListener(cameraPermissionListener)
                            .setRationaleTitle(localLanguageList.get(815,""))
                            .setRationaleMessage(localLanguageList.get(816,""))
                            .setDeniedTitle(localLanguageList.get(817,""))
                            .setDeniedMessage(localLanguageList.get(818,""))
                            .setGotoSettingButtonText(localLanguageList.get(775,""))
                            .setPermissions(Manifest.permission.CAMERA,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE)
                            .check();
                }
                else{
                    openImagePicker();
                }

                break;
            }
            // The file path always goes through TedPermission, whatever the Android version, and a
            // grant runs filePermissionListener.
            case R.id.imgFile:
            {
                //// for all type of files
                TedPermission.with(ActivityAddModulePostView2.this)
                        .setPermissionListener(filePermissionListener)
                        .setRationaleTitle(localLanguageList.get(815,""))
                        .setRationaleMessage(localLanguageList.get(816,""))
                        .setDeniedTitle(localLanguageList.get(817,""))
                        .setDeniedMessage(localLanguageList.get(818,""))
                        .setGotoSettingButtonText(localLanguageList.get(775,""))
                        .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE)
                        .check();
                break;
            }
            case R.id.txtKeyhash:
            case R.id.relativeKeyHash:
            {
                //// click handled here
                /// init keyhashdialog here too
                keyhashDialog = new BottomSheetDialog(this);
                keyhashDialog.setContentView(R.layout.bottom_keyhash_select_dialog);
                RelativeLayout mainLayout = (RelativeLayout) keyhashDialog.findViewById(R.id.relbottomsheet);
                ImageView saveButton = (ImageView) keyhashDialog.findViewById(R.id.imgSave);
                RecyclerView keyhashRecycler= (RecyclerView) keyhashDialog.findViewById(R.id.recyclerviewkeyhash);
                TextView headerText = (TextView)keyhashDialog.findViewById(R.id.txtSelectKeyHash);
                customKeyhashEdit = (EditText) keyhashDialog.findViewById(R.id.edtCustom);
                ImageView sendButton = (ImageView)keyhashDialog.findViewById(R.id.imgSend);

                headerText.setText(localLanguageList.get(1142,""));
                customKeyhashEdit.setHint(localLanguageList.get(1144,""));

                // The save tick writes the selection into keyhashJson, updates the keyhash label
                // and dismisses the sheet.
                saveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        buildKeyhashJson();
                    }
                });

                // The text is trimmed before the space check, so only inner spaces reject it: "
                // tag " is accepted as "tag", but "my tag" shows the space toast.
                sendButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        customKeyhash = customKeyhashEdit.getText().toString().trim();
                        if (!customKeyhash.contains(" ")){
                            //// allow new keyhash to add
                            if (customKeyhash.isEmpty()){
                                showToastShort(localLanguageList.get(1004,""),ActivityAddModulePostView2.this);
                            }
                            else {
                                // The new entry goes at the old size index, which is exactly the
                                // position passed to notifyItemInserted; custom entries carry the
                                // id "-1".
                                int size = keyhashList.size();
                                keyhashList.add(new ModuleHintModel.ModuleKeyhashList("-1", customKeyhash.trim(), 0,1));
                                keyhashAdapter.notifyItemInserted(size);
                                customKeyhashEdit.setText("");
                                customKeyhash = "";
                            }
                        }
                        else {
                            showToastShort(localLanguageList.get(1005,""),ActivityAddModulePostView2.this);
                        }

                        // The chip layout reflows after an insertion.
                        keyhashRecycler.requestLayout();
                    }
                });

                //// build the selection part
                keyhashRecycler.setHasFixedSize(true);
                keyhashRecycler.addItemDecoration(new SpacingItemDecoration(getResources().getDimensionPixelOffset(R.dimen.item_space),
                        getResources().getDimensionPixelOffset(R.dimen.item_space)));
                // Chips are laid out horizontally, at most 4 to a row, each aligned to START, with
                // the last row included.
                chipsLayoutManager = ChipsLayoutManager.newBuilder(this)
                        .setChildGravity(Gravity.CENTER_HORIZONTAL)
                        .setScrollingEnabled(true)
                        .setMaxViewsInRow(4)
                        .setGravityResolver(new IChildGravityResolver() {
                            @Override public int getItemGravity(int position) {
                                return Gravity.START;
                            }
                        })
                        .setOrientation(ChipsLayoutManager.HORIZONTAL)
                        .setRowStrategy(ChipsLayoutManager.STRATEGY_DEFAULT)
                        .withLastRow(true)
                        .build();
                keyhashRecycler.setLayoutManager(chipsLayoutManager);
                keyhashAdapter = new ChipModulePostKeyhashAdapter(ActivityAddModulePostView2.this,keyhashList);
                keyhashRecycler.setAdapter(keyhashAdapter);
                keyhashRecycler.setItemAnimator(new DefaultItemAnimator());

                // Selected chips are counted before the toggle. A selected chip is always
                // deselected, and an unselected one is only selected while at most 9 are already
                // selected, so the cap is 10. For example, with 10 selected, the 11th tap shows
                // the limit toast instead.
                keyhashAdapter.setOnItemClickListener(new ChipModulePostKeyhashAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position, int id) {
                        //// click event here
                        if (view != null && position!=RecyclerView.NO_POSITION){
                            int selcount = 0;
                            for (int i=0; i<keyhashList.size(); i++){
                                if (keyhashList.get(i).getIsSelected() == 1){
                                    selcount++;
                                }
                            }
                            if (keyhashList.get(position).getIsSelected() == 1) {
                                keyhashList.get(position).setIsSelected(0);
                            }
                            else {
                                if (selcount > 9){
                                    showToastShort(localLanguageList.get(1143,""),ActivityAddModulePostView2.this);
                                }
                                else{
                                    keyhashList.get(position).setIsSelected(1);
                                }
                            }

                            keyhashAdapter.notifyItemChanged(position);
                            keyhashRecycler.scrollToPosition(position);
                        }
                    }
                });

                // Back dismisses the sheet, but an outside touch does not. Dismissing this way
                // skips buildKeyhashJson, so the label stays stale, yet the toggled selections
                // remain in keyhashList and are used at send time.
                keyhashDialog.setCancelable(true);
                keyhashDialog.setCanceledOnTouchOutside(false);
                // The sheet and recycler are re-laid out once shown, so the chip grid is sized
                // inside the bottom sheet.
                keyhashDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        mainLayout.requestLayout();
                        keyhashRecycler.requestLayout();
                        mainLayout.invalidate();
                    }
                });
                keyhashDialog.show();

                break;
            }
            // Preview submits exactly like Send; the only difference is that offline it shows a
            // toast instead of the retry snackbar.
            case R.id.btnPreview:
            {
                if (isNetworkAvailable(this)) {
                    sendModulePost();
                } else {
                    showToastShortForNoInternet(this);
                }
                break;
            }
            // Clears the newly picked image and raises imageRemoved, which is sent as
            // is_image_removed; this also applies when the shown image came from an edited post.
            case R.id.imgCancelSelectedImage:
            {
                hasImage = false;
                selectedImagePath = "";
                imageRemoved = 1;
                imageLayout.setVisibility(View.GONE);
                mainImage.setImageBitmap(null);
                break;
            }
            case R.id.viewUrlPreview:
            {
                OpenUrlInBrowser(this,previewUrl);
                break;
            }
            // Setting empty text fires urlWatcher, but empty text skips the preview lookup, so the
            // card stays hidden.
            case R.id.imgCancelUrl:
            {
                //// cancel url and clear edit text
                urlPreviewView.setVisibility(View.GONE);
                previewUrl = "";
                urlEdit.setText("");
                break;
            }
            case R.id.relativeFileView:
            {
                // In edit mode with no newly picked file the tap downloads through the saved
                // post. Otherwise it opens the locally picked file.
                if (feedDetail!=null && selectedFilePath.equalsIgnoreCase("")) {
                    if (canDownload) {
                        canDownload = false;
                        DownloadAndOpenFile(ActivityAddModulePostView2.this, feedDetail.getFile_url());
                    }
                }
                else{
                    OpenLocalFileIndeafutVieer(ActivityAddModulePostView2.this,selectedFilePath);
                }
                break;
            }
            // A newly picked image opens from its local path. Otherwise, in edit mode, the saved
            // image opens full screen with the post title and poster name.
            case R.id.relativeImageView:
            {
                if (!selectedImagePath.equalsIgnoreCase("")){
                    OpenLocalImageIndeafutVieer(ActivityAddModulePostView2.this,selectedImagePath);
                }
                else{
                    if (feedDetail!=null) {
                        //// intent to imagevviewer class
                        //// open full screen view
                        DataLocalForImageShare model = new DataLocalForImageShare(feedDetail.getImg_url(),feedDetail.getTitle(),feedDetail.getPostUserName());
                        Intent intent = new Intent(this, ActivityImgViewer.class);
                        intent.putExtra("model", model);
                        startActivity(intent);
                    }
                }
                break;
            }
            // Drops the picked file and raises fileRemoved, which is sent as is_file_removed.
            case R.id.imgCancelFileView:
            {
                fileRemoved = 1;
                fileLayout.setVisibility(View.GONE);
                hasFile = false;
                selectedFilePath = "";
                break;
            }
            case R.id.imgInfo:
            {
                DialogForGuide(this,R.drawable.img_quasabex_logo_color_small,localLanguageList.get(320,""),localLanguageList.get(321,""),localLanguageList.get(322,""));
                break;
            }
            case R.id.relative_error:
            {
                startLoading();
                break;
            }
        }
    }

    /**
     * Offline, this shows a persistent snackbar with action type 0, whose tap calls back into this
     * method through SnakeBarClickAction.
     */
    private void onSendPressed() {
        if (isNetworkAvailable(this)) {
            sendModulePost();
        } else {
            ShowInfiniteSnakeBarForNoInternet(this, 0, snackBarListener);
        }
    }

    /**
     * The header value comes from Utils.calculateHeader over userId, accessToken,
     * moduleCatModuleId and languageCode concatenated; for example "12", "ab", 5 and "en" give
     * "12ab5en". The same four values are also sent as parameters.
     */
    private void fetchModuleHint() {
        hintCall = APIclient.getClient().create(QuasabexAPI.class).GetModuleHint(Utils.calculateHeader(userId + accessToken + moduleCatModuleId + languageCode), userId, accessToken, languageCode, moduleCatModuleId);
        hintCall.enqueue(new Callback<ModuleHintModel>() {
            @Override
            public void onResponse(@NonNull Call<ModuleHintModel> call, @NonNull final Response<ModuleHintModel> response) {
                // The loader is hidden for every response, before any outcome is chosen.
                loaderView.setVisibility(View.GONE);
                try {
                    if (response.isSuccessful()) {
                        if (response.body().getMsgcode() == 1){
                            // Hints are read from positions 0 to 3 for title, first text, URL and
                            // second text. A non-empty list therefore needs at least four entries;
                            // fewer throw into the catch below, which shows error type 2.
                            if (response.body().getModuleHintList().size()>0){
                                titleEdit.setHint(response.body().getModuleHintList().get(0).getHintText().trim());
                                textOneEdit.setHint(response.body().getModuleHintList().get(1).getHintText().trim());
                                urlEdit.setHint(response.body().getModuleHintList().get(2).getHintText().trim());
                                textTwoEdit.setHint(response.body().getModuleHintList().get(3).getHintText().trim());
                            }
                            else {
                                showErrorState(3,response.body().getMessage());
                            }
                            //// build the keyhash list
                            if (response.body().getModuleKeyhashList().size()>0){
                                if (dataId!=0){
                                    ArrayList<String> tempdata = new ArrayList<>();
                                    if (feedDetail.getKeyhash()!=null) {
                                        if (!feedDetail.getKeyhash().isEmpty()) {
                                            // The catalog is added first so the saved ids have
                                            // something to match against.
                                            keyhashList.addAll(response.body().getModuleKeyhashList());
                                            //// parse keyhash string and select the accordingly
                                            StringBuilder allKeyhashes = new StringBuilder();
                                            if (!feedDetail.getKeyhash().contains(",")) {
                                                //// contains only one keyhash
                                                String[] items = feedDetail.getKeyhash().split(":");
                                                // First pass: a catalog entry whose id matches is
                                                // marked selected and its name appended to the
                                                // label. tempdata records the names already handled,
                                                // so the same name is never added twice.
                                                for (int i = 0; i < keyhashList.size(); i++) {
                                                    if (keyhashList.get(i).getKeyHashId().equalsIgnoreCase(items[0]) && !tempdata.contains(keyhashList.get(i).getKeyHash())) {
                                                        tempdata.add(keyhashList.get(i).getKeyHash());
                                                        keyhashList.get(i).setIsSelected(1);
                                                        /// add to the string to show
                                                        allKeyhashes.append("#").append(keyhashList.get(i).getKeyHash());
                                                    }
                                                }
                                                // Second pass: if the saved name was not matched by
                                                // id, it is appended once as a custom "-1" entry.
                                                // For example, with "7:design" and a catalog holding
                                                // id 7 named "design", pass one records "design" and
                                                // this pass adds nothing. If no id 7 exists, the
                                                // first differing entry triggers a single add.
                                                for (int i = 0; i < keyhashList.size(); i++) {
                                                    if (!keyhashList.get(i).getKeyHashId().equalsIgnoreCase(items[0]) && !tempdata.contains(items[1])) {
                                                        tempdata.add(items[1]);
                                                        keyhashList.add(new ModuleHintModel.ModuleKeyhashList("-1", items[1], 0,1));
                                                        /// add to the string to show
                                                        allKeyhashes.append("#").append(items[1]);
                                                    }
                                                }
                                            } else {
                                                // Several entries are separated by commas, for
                                                // example "7:design,-1:mytag". All catalog matches
                                                // are selected across every entry first, then the
                                                // unmatched names are added, using the same tempdata
                                                // rule as the single-entry case.
                                                String[] allItems = feedDetail.getKeyhash().split(",");
                                                for (String item : allItems) {
                                                    String[] items = item.split(":");
                                                    for (int i = 0; i < keyhashList.size(); i++) {
                                                        if (keyhashList.get(i).getKeyHashId().equalsIgnoreCase(items[0]) && !tempdata.contains(keyhashList.get(i).getKeyHash())) {
                                                            tempdata.add(keyhashList.get(i).getKeyHash());
                                                            keyhashList.get(i).setIsSelected(1);
                                                            allKeyhashes.append("#").append(keyhashList.get(i).getKeyHash());
                                                        }
                                                    }
                                                }
                                                for (String item : allItems) {
                                                    String[] items = item.split(":");
                                                    for (int i = 0; i < keyhashList.size(); i++) {
                                                        if (!keyhashList.get(i).getKeyHashId().equalsIgnoreCase(items[0]) && !tempdata.contains(items[1])) {
                                                            tempdata.add(items[1]);
                                                            keyhashList.add(new ModuleHintModel.ModuleKeyhashList("-1", items[1], 0,1));
                                                            /// add to the string to show
                                                            allKeyhashes.append("#").append(items[1]);
                                                        }
                                                    }
                                                }
                                            }
                                            // The label lists the selected names as
                                            // "#design#mytag", or shows the default prompt when
                                            // nothing matched.
                                            if (!allKeyhashes.toString().equalsIgnoreCase("")) {
                                                keyhashText.setText(allKeyhashes.toString());
                                            } else {
                                                keyhashText.setText(localLanguageList.get(1001, ""));
                                            }
                                        }
                                        else{
                                            keyhashList.addAll(response.body().getModuleKeyhashList());
                                        }
                                    }
                                    else{
                                        keyhashList.addAll(response.body().getModuleKeyhashList());
                                    }
                                }
                                else {
                                    keyhashList.addAll(response.body().getModuleKeyhashList());
                                }
                            }
                            else {
                                //// no keyhash, hide it
                                keyhashLayout.setVisibility(View.GONE);
                                keyhashLine.setVisibility(View.GONE);
                            }
                        }
                        else if (response.body().getMsgcode() == 0){
                            showErrorState(3,response.body().getMessage());
                        }
                        else if (response.body().getMsgcode() == 99){
                            Utils.UserPrefLogout(getApplicationContext());
                        }
                        else if (response.body().getMsgcode() == 100){
                            //// go to splash screen
                            showToastShort(response.body().getMessage(), ActivityAddModulePostView2.this);
                            prefs.edit().clear().apply();
                            finish();
                            Intent intent = new Intent(ActivityAddModulePostView2.this, SplashScreenActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    } else {
                        showErrorState(2,"");
                    }
                }
                catch (Exception e){
                    //// show something went wrong screen with retry button.
                    showErrorState(2,"");
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(@NonNull Call<ModuleHintModel> call, @NonNull Throwable t) {
                // A cancelled call is ignored; any other failure shows the generic error and hides
                // the loader.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    showErrorState(2,"");
                    if (loaderView!=null){
                        loaderView.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * The title is the only required field, and an empty trimmed title stops here with a toast.
     * Otherwise the progress dialog stays up until a callback hides it.
     */
    private void sendModulePost() {
        //// send the post here
        titleText = titleEdit.getText().toString().trim();
        textOneText = textOneEdit.getText().toString().trim();
        urlText = urlEdit.getText().toString().trim();
        textTwoText = textTwoEdit.getText().toString().trim();
        if (titleText.isEmpty()){
            showToastShort(localLanguageList.get(1000,""),ActivityAddModulePostView2.this);
        }
        else{
            hideKeyboard(ActivityAddModulePostView2.this);
            ShowProgressDialog(ActivityAddModulePostView2.this,localLanguageList.get(950,""));
            MultipartBody.Part image_file = null;
            // Parts are built only for a newly picked image or file. An image or file shown from
            // an edited post has no local path and is not re-sent.
            if (hasImage) {
                //// send image
                final File galleryFile = new File(selectedImagePath);
                RequestBody propertyImage = RequestBody.create(MediaType.parse("image/*"), galleryFile);
                image_file = MultipartBody.Part.createFormData("img_url", galleryFile.getName(), propertyImage);
            }
            MultipartBody.Part group_file = null;
            if (hasFile) {
                //// send file
                final File galleryFile = new File(selectedFilePath);
                RequestBody propertyImage = RequestBody.create(MediaType.parse("*/*"), galleryFile);
                group_file = MultipartBody.Part.createFormData("img_url", galleryFile.getName(), propertyImage);
            }

            //// build the keyhash json
            RequestBody req_keyhash_list=null;
            //// parse the keyhash list and build json
            buildKeyhashJson();
            // The keyhash part is created only when the object holds its key_hash entry, which
            // happens only when at least one chip is selected; otherwise req_keyhash_list stays
            // null.
            if (keyhashJson != null && keyhashJson.length()>0){
                try {
                    // Re-parsing the string produces a separate JSONObject, whose text becomes a
                    // UTF-8 JSON body.
                    JSONObject jobj = new JSONObject(String.valueOf(keyhashJson));
                    req_keyhash_list = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jobj.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            RequestBody req_userId = RequestBody.create(MediaType.parse("multipart/form-data"), userId);
            RequestBody req_accessToken = RequestBody.create(MediaType.parse("multipart/form-data"), accessToken);
            RequestBody req_lngCode = RequestBody.create(MediaType.parse("multipart/form-data"), languageCode);
            RequestBody req_moduleId = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(moduleId));
            RequestBody req_screenDesignViewId = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(screenDesignViewId));
            RequestBody req_moduleDesignId = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(moduleDesignId));
            RequestBody req_moduleCatModuleId = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(moduleCatModuleId));
            RequestBody req_title = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(titleText));
            RequestBody req_text_one = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(textOneText));
            RequestBody req_url = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(urlText));
            RequestBody req_text_two = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(textTwoText));
            // The second URL part is always sent empty.
            RequestBody req_yt_url = RequestBody.create(MediaType.parse("multipart/form-data"), "");
            RequestBody req_is_only_me = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(privateFlag));
            RequestBody req_notify = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(notifyFlag));
            RequestBody req_is_image_removed = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(imageRemoved));
            RequestBody req_is_file_removed = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(fileRemoved));
            RequestBody req_data_id = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(dataId));
            RequestBody req_isGrouplist = null;
            RequestBody req_groupId = null;
            // For a normal group, groupId goes into the group_id part and the group-list part is
            // "0". For a group portfolio they swap: groupId 42 with isGroupPortfolio 1 sends
            // group_id "0" and group list "42".
            if (isGroupPortfolio==0){
                req_groupId = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(groupId));
                req_isGrouplist = RequestBody.create(MediaType.parse("multipart/form-data"),"0");
            }
            else {
                req_isGrouplist = RequestBody.create(MediaType.parse("multipart/form-data"),String.valueOf(groupId));
                req_groupId = RequestBody.create(MediaType.parse("multipart/form-data"), "0");
            }

            // This header hash covers userId, accessToken, dataId, languageCode, moduleDesignId
            // and privateFlag concatenated. A new post contributes dataId 0, as in "12ab0en31" for
            // design id "3" and the public flag.
            postCall = APIclient.getClient().create(QuasabexAPI.class).SendModulePostDesignThree(Utils.calculateHeader(userId + accessToken + dataId + languageCode + moduleDesignId + privateFlag), req_userId, req_accessToken, req_lngCode, req_groupId, req_moduleId, req_screenDesignViewId, req_moduleDesignId, req_moduleCatModuleId, req_title, req_text_one, req_text_two, req_yt_url, req_url, req_keyhash_list, req_is_only_me, req_notify, req_is_image_removed, req_is_file_removed, image_file, group_file,req_data_id,req_isGrouplist);
            postCall.enqueue(new Callback<SaveHashModel>() {
                @Override
                public void onResponse(@NonNull Call<SaveHashModel> call, @NonNull final retrofit2.Response<SaveHashModel> response) {
                    // The progress dialog is hidden first in both callbacks, whatever the outcome.
                    HideProgressDialog();
                    try {
                        if (response.isSuccessful()) {
                            // On success the caller receives RESULT_OK with an empty intent, and
                            // this screen closes.
                            if (response.body().getMsgcode() == 1) {
                                showToastShort(response.body().getMessage() + "", ActivityAddModulePostView2.this);
                                Intent intent = new Intent();
                                setResult(RESULT_OK,intent);
                                finish();
                            } else if (response.body().getMsgcode() == 0) {
                                showToastShort(response.body().getMessage() + "", ActivityAddModulePostView2.this);
                            } else if (response.body().getMsgcode() == 99) {
                                Utils.UserPrefLogout(getApplicationContext());
                            } else if (response.body().getMsgcode() == 100) {
                                //// go to splash screen
                                showToastShort(response.body().getMessage(), ActivityAddModulePostView2.this);

                                prefs.edit().clear().apply();
                                finish();
                                Intent intent = new Intent(ActivityAddModulePostView2.this, SplashScreenActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            }

                        } else {
                            ShowLongSnakeBarForServerError(ActivityAddModulePostView2.this, 1, snackBarListener);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<SaveHashModel> call, @NonNull Throwable t) {
                    HideProgressDialog();
                    // A cancelled call shows nothing; other failures offer the same retry snackbar
                    // as a server error.
                    if (!call.isCanceled()) {
                        t.printStackTrace();
                        ShowLongSnakeBarForServerError(ActivityAddModulePostView2.this, 1, snackBarListener);
                    }
                }
            });
        }
    }

    //// keyhash items should be in the given format
    //// json structure will be like {"key_hash":[{"keyhash"="xyz",
    //// "keyhashId" = "6,
    //// is_verify = 1}, {"keyhash"="abc",
    //// "keyhashId" = "1",
    //// is_verify = 0}]}
    final void buildKeyhashJson(){
        // A quick scan decides between resetting to empty and rebuilding the full array.
        boolean hasKeyhashSelected = false;
        for (int i=0; i<keyhashList.size(); i++){
            if (keyhashList.get(i).getIsSelected() == 1){
                hasKeyhashSelected = true;
                break;
            }
        }

        // With no selection, the label returns to the default prompt and keyhashJson becomes an
        // empty object, so sendModulePost attaches no keyhash part.
        if (!hasKeyhashSelected){
            keyhashText.setText(localLanguageList.get(1001,""));
            keyhashJson = new JSONObject();
            keyhashArray = new JSONArray();
        }
        else {
            try {
                keyhashJson = new JSONObject();
                keyhashArray = new JSONArray();
                StringBuilder allKeyhashes = new StringBuilder();
                // Only selected entries are written, in list order, each with its id, name and
                // verify flag. For example, "design" (id "7") and "mytag" (id "-1") give a
                // two-element key_hash array and the label "#design#mytag".
                for (int i = 0; i < keyhashList.size(); i++) {
                    if (keyhashList.get(i).getIsSelected() == 1) {
                        //// add to the jsonarray with proper format
                        JSONObject jobj = new JSONObject();
                        jobj.put("keyhashId", keyhashList.get(i).getKeyHashId());
                        jobj.put("keyhash", keyhashList.get(i).getKeyHash());
                        jobj.put("is_verify", keyhashList.get(i).getIsVerify());
                        allKeyhashes.append("#").append(keyhashList.get(i).getKeyHash());
                        keyhashArray.put(jobj);
                    }
                }
                keyhashJson.put("key_hash", keyhashArray);
                if (!allKeyhashes.toString().equalsIgnoreCase("")) {
                    keyhashText.setText(allKeyhashes.toString());
                } else {
                    keyhashText.setText(localLanguageList.get(1001, ""));
                }
            }
            catch (JSONException e){
                e.printStackTrace();
                if (keyhashDialog!=null){
                    keyhashDialog.dismiss();
                }
            }
        }
        // The sheet is dismissed after every rebuild, including the one sendModulePost triggers;
        // this does nothing when no sheet has been opened.
        if (keyhashDialog!=null){
            keyhashDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden before finishing, so it does not stay open over the previous
        // screen.
        hideKeyboard(this);
        finish();
    }

    @Override
    public void SnakeBarClickAction(int type) {
        // Type 0 comes from the no-network snackbar and type 1 from the server-error snackbar;
        // both retry through onSendPressed, which checks the network again.
        switch (type) {
            case 0: {
                onSendPressed();
                break;
            }
            case 1: {
                onSendPressed();
                break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers return no data, so only RESULT_OK changes the selection; an earlier
        // pick stays as it was.
        if (resultCode == Activity.RESULT_OK) {
            // Request 414 is the file chooser. A missing URI or an unresolvable path resets the
            // file selection and shows a toast.
            if (requestCode == 414) {
                try {
                    if (data.getData() == null) {
                        hasFile = false;
                        selectedFilePath = "";
                        showToastShort(localLanguageList.get(1002,""), ActivityAddModulePostView2.this);
                        return;
                    }
                    Uri imageuri = Uri.parse(data.getData().toString());
                    String path = Utils.getPathFromURI(this, imageuri);
                    if (path == null) {
                        hasFile = false;
                        selectedFilePath = "";
                        showToastShort(localLanguageList.get(1002,""), ActivityAddModulePostView2.this);
                        return;
                    }
                    selectedFilePath = path;
                    hasFile = true;
                    /////// check for size if allowed or not?
                    try {
                        File grpPhoto = new File(selectedFilePath);
                        // The size is compared in whole megabytes using integer division. If the
                        // limit were 5, a 5.9 MB file gives 5 and is accepted, while a 6.0 MB file
                        // gives 6 and is rejected.
                        if (grpPhoto.length() / 1024 / 1024 > MAX_IMAGE_SIZE) {
                            hasFile = false;
                            selectedFilePath = "";
                            showToastShort(localLanguageList.get(1003,""), ActivityAddModulePostView2.this);
                            return;
                        }
                        //// now show the selected file
                        fileLayout.setVisibility(View.VISIBLE);
                        fileNameText.setText(grpPhoto.getName() + " ");
                        String filename = grpPhoto.getName();
                        if (filename.toLowerCase().endsWith(".doc")){
                            fileIcon.setImageResource(R.drawable.file_doc);
                        }
                        else if (filename.toLowerCase().endsWith(".jpg")){
                            fileIcon.setImageResource(R.drawable.file_jpg);
                        }
                        else if (filename.toLowerCase().endsWith(".pdf")){
                            fileIcon.setImageResource(R.drawable.file_pdf);
                        }
                        else if (filename.toLowerCase().endsWith(".ppt")){
                            fileIcon.setImageResource(R.drawable.file_ppt);
                        }
                        else if (filename.toLowerCase().endsWith(".txt")){
                            fileIcon.setImageResource(R.drawable.file_txt);
                        }
                        else if (filename.toLowerCase().endsWith(".xlsx")){
                            fileIcon.setImageResource(R.drawable.file_xls);
                        }
                        else if (filename.toLowerCase().endsWith(".xls")){
                            fileIcon.setImageResource(R.drawable.file_xls);
                        }
                        else{
                            fileIcon.setImageResource(R.drawable.file_common);
                        }
                        scrollToBottom();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } catch (Exception e) {
                    showToastShort(localLanguageList.get(967,""), ActivityAddModulePostView2.this);
                    e.printStackTrace();
                }
            } else if (requestCode == imagePickRequest) {
                // Only the first chosen path is used, since openImagePicker allows one selection.
                // FilePickUtils compresses it, and an empty result leaves the previous image
                // untouched.
                List<String> mSelected = Matisse.obtainPathResult(data);
                if (mSelected.size() > 0) {
                    String compressedPath = FilePickUtils.compressMultipleSelectedImage(mSelected.get(0), this);
                    if (!compressedPath.equalsIgnoreCase("")) {
                        File file = new File(compressedPath);
                        if (file.exists()) {
                            // The flags are set before the size check, which clears them again
                            // when the compressed file exceeds the limit by the same
                            // whole-megabyte rule as files.
                            hasImage = true;
                            selectedImagePath = file.getPath();
                            //// check the size limit
                            try {
                                if (file.length() / 1024 / 1024 > MAX_IMAGE_SIZE) {
                                    hasImage = false;
                                    selectedImagePath = "";
                                    showToastShort(localLanguageList.get(940,""), ActivityAddModulePostView2.this);
                                    return;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The preview loads through a URI derived from the file by
                            // Utils.getUriFromFile, while sendModulePost uploads from
                            // selectedImagePath.
                            Uri imageUri = Utils.getUriFromFile(ActivityAddModulePostView2.this, file);
                            String imageuri = imageUri.toString();

                            imageLayout.setVisibility(View.VISIBLE);
                            GlideApp.with(ActivityAddModulePostView2.this)
                                    .load(imageuri)
                                    .placeholder(R.drawable.img_default_post)
                                    .error(R.drawable.img_default_post)
                                    .fallback(R.drawable.img_default_post)
                                    .into(mainImage);
                        } else {
                            selectedImagePath = "";
                            hasImage = false;
                        }
                    }
                }
            }
        }
    }

    /// closing transition animation
    @Override
    public void onPause() {
        super.onPause();
        // The exit animation is set on every pause, not only when finishing.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    private void openImagePicker(){
        // Opens Matisse for a single image, with camera capture stored through the app's
        // FileProvider authority and a portrait-locked picker; the result comes back under
        // imagePickRequest.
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
                .forResult(imagePickRequest);
    }

    private final TextWatcher urlWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Each match found in the text overwrites previewUrl, so the last URL wins. Each match
            // runs from the start of group 1 to the end of the whole match.
            String sendingMessage = s.toString();
            String position = "";
            // this conditional block is for auto pass preview link
            if (sendingMessage.length() > 0) {
                Matcher matcher = urlPattern.matcher(sendingMessage);
                while (matcher.find()) {
                    int matchStart = matcher.start(1);
                    int matchEnd = matcher.end();
                    position = "" + sendingMessage.substring(matchStart, matchEnd); // now you have the offsets of a URL match
                    previewUrl = position;
                }
                // URLUtil must accept the matched text before any preview is fetched. A new
                // UrlPreviewer is created on every qualifying keystroke.
                final boolean isValidURL = URLUtil.isValidUrl(previewUrl);
                if (!previewUrl.equalsIgnoreCase("") && isValidURL) {
                    /// init the urlpreviewer and listener
                    UrlPreviewer previewer = new UrlPreviewer(new ResponseListener() {
                        // Errors are ignored, so whatever card is already showing stays as it was.
                        @Override
                        public void onError() {
                        }
                        @Override
                        public void onData(LinkModel data) {
                            // The card is shown with the fetched title and description, and the
                            // image loads only when one was returned.
                            urlPreviewView.setVisibility(View.VISIBLE);
                            previewTitle.setText(data.getTitle());
                            previewDesc.setText(data.getDesc());
                            // The Glide load is skipped once the activity is finishing, since the
                            // preview can arrive after the screen is closing.
                            if (!ActivityAddModulePostView2.this.isFinishing()) {
                                if (!data.getImg().isEmpty()){
                                    GlideApp.with(ActivityAddModulePostView2.this)
                                            .load(data.getImg())
                                            .placeholder(R.drawable.img_default_post)
                                            .error(R.drawable.img_default_post)
                                            .fallback(R.drawable.img_default_post)
                                            .into(linkImage);
                                }
                            }
                            scrollToBottom();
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
