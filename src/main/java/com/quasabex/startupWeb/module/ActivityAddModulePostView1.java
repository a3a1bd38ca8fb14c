/*
 * Lets the user compose a new module post or edit an existing one, with a title, text, an optional
 * image, an optional document, keyhash tags, a public or private choice and, outside group
 * portfolios, a notification choice. onCreate reads session values from shared preferences and the
 * post context from intent extras, binds the views and prefills them in edit mode. It then calls
 * loadContent, whose request in fetchModuleHints fills keyhashList. The keyhash bottom sheet and
 * updateSelectedKeyhashes share keyhashList and turn its selected entries into keyhashJson. Picked
 * files and images come back through onActivityResult, which sets filePath, imagePath and their
 * flags, and submitPost reads all of this state to build a multipart upload whose success reply
 * closes the screen.
 */
package com.quasabex.startupWeb.module;

import adapter.module.ChipModulePostKeyhashAdapter;

import android.Manifest;
import android.app.Activity;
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
 * Screen for adding or editing a module post.
 */
public class ActivityAddModulePostView1 extends AppCompatActivity implements View.OnClickListener, SnakeBarActionListner {

    /**
     * Session values read from shared preferences in onCreate, with "x" or "en" when a key is
     * absent. All three go with every request and into the computed header value.
     */
    private String userId = "";
    private String accessToken = "";
    private String languageCode = "";
    /**
     * 1 marks the post as visible only to its author and 0 as public. It is set by the share radio
     * group and, in edit mode, from the saved post, then sent as a form field and mixed into the
     * save header value.
     */
    private int isPrivate = 0;
    /**
     * 1 when the Yes radio is checked and 0 for No. For group portfolios that radio group is
     * hidden, so the value keeps its initial 0.
     */
    private int sendNotification = 0;
    private String moduleName = "";
    private String moduleDesignId = "";
    private String postType = "";
    /**
     * Set only in edit mode, from the data_id extra. onCreate prefills from feedDetail only when
     * it is nonzero, and submitPost sends it in its own part and in the header value.
     */
    private int dataId = 0;
    private int moduleId = 0;
    private int groupId = 0;
    /**
     * 1 when posting inside a group portfolio. It hides the notification choice and swaps which of
     * the two group parts carries groupId in submitPost.
     */
    private int isGroupPortfolio = 0;
    private int moduleCatModuleId = 0;
    private int screenDesignViewId = 0;
    private String titleValue = "";
    private String textValue = "";
    /**
     * Text typed in the custom keyhash box of the sheet, trimmed; emptied again once it has been
     * added to keyhashList.
     */
    String customKeyhash = "";
    /**
     * Local path of the compressed picked image; empty when none is chosen, the pick was too large
     * or it was removed. A tap on the image row prefers it over the saved server image.
     */
    private String imagePath = "";
    /**
     * Local path of the picked document. While it is empty in edit mode, a tap on the file row
     * opens the saved server file instead.
     */
    private String filePath = "";
    /**
     * Request code passed to the image picker and matched in onActivityResult; the document
     * chooser uses the literal 414 instead.
     */
    private int imagePickRequestCode = 1453;
    /**
     * Cleared by the first tap that downloads the saved file, so later taps on the file row during
     * this screen do not start another download.
     */
    private boolean canDownloadFile = true;
    /**
     * Whether an image part is attached on submit. It ends up true only after a picked image
     * passes the compression, existence and size checks.
     */
    private Boolean hasImage = false;
    /**
     * Set to 1 when the user removes the shown image or file; each flag is sent as its own form
     * field next to the attachments.
     */
    private int imageCancelled = 0;
    private int fileCancelled = 0;
    /**
     * Whether a document part is attached on submit; true only when the chooser returned a
     * readable path within the size limit.
     */
    private Boolean hasFile= false;
    private RadioButton privateRadio;
    private RadioButton publicRadio;
    private RadioButton yesRadio;
    private RadioButton noRadio;
    private EditText titleEdit;
    private EditText textEdit;
    /**
     * hintCall loads the hints and keyhashes, saveCall uploads the post.
     */
    private Call<ModuleHintModel> hintCall;
    private Call<SaveHashModel> saveCall;

    EditText customKeyhashEdit;
    private ImageView closeImage;
    private ImageView sendImage;
    private TextView headerText;
    private Button previewButton;
    private TextView moduleNameText;

    // Bottom sheet dialog for selecting keyhashes
    private Dialog keyhashDialog;
    /**
     * Built by updateSelectedKeyhashes as an object whose key_hash array holds one object per
     * selected entry. It is null until that method first runs and an empty object when nothing is
     * selected, which makes submitPost leave out the keyhash part.
     */
    private JSONObject keyhashJson;
    private JSONArray keyhashArray;

    private ChipsLayoutManager chipsLayoutManager;
    /**
     * Recreated each time the keyhash sheet opens, always over the same keyhashList, so selections
     * and custom entries survive closing and reopening the sheet.
     */
    ChipModulePostKeyhashAdapter keyhashAdapter;

    private TextView keyhashText;
    private ImageView pickImageView;
    private ImageView pickFileView;
    private TextView shareWithText;
    private TextView notificationText;
    private RadioGroup shareGroup;
    private RadioGroup notificationGroup;

    private RelativeLayout keyhashLayout;
    private View keyhashDivider;
    private ImageView infoImage;
    private RelativeLayout fileLayout;
    private RelativeLayout imageLayout;
    private ImageView cancelImageButton;
    private ImageView cancelFileButton;
    private ImageView mainImageView;
    private ImageView fileIconView;
    private TextView fileNameText;
    /**
     * Same preferences opened in onCreate; both request callbacks clear them entirely on message
     * code 100.
     */
    private SharedPreferences prefs;
    NestedScrollView scrollView;
    /**
     * SQLite helper, used here only to fill the localized string table.
     */
    private SqliteDB database;

    /**
     * Saved post from the post_detail_model extra; set only in edit mode. It is used to prefill
     * fields, mark saved keyhashes and open the saved image or file.
     */
    private DataGroupModulePostDetails.FeedDetail feedDetail = null;

    //Progressbar for loading modulehints
    private View loaderView;

    //Error view
    private View errorView;
    private ImageView errorImage;
    private TextView errorHeaderText;
    private TextView errorDescText;
    private TextView retryText;

    /**
     * Keyhash chips for the sheet: filled from the hint response, extended with custom entries,
     * and toggled through each entry's selected flag of 1 or 0.
     */
    ArrayList<ModuleHintModel.ModuleKeyhashList> keyhashList = new ArrayList<>();
    /**
     * Points at this activity; handed to the snackbar helpers so their action button calls back
     * into SnakeBarClickAction.
     */
    private SnakeBarActionListner snackbarListener;

    // For image Picker
    private PermissionListener imagePermissionListener;

    // For File Picker
    private PermissionListener filePermissionListener;

    /**
     * Order matters here: the string table is filled before labels are set, and the extras are
     * read before views are set up for edit or group mode. feedDetail is used for prefilling only
     * after all views are found.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Plays the opening animation pair; onPause plays the reverse pair.
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);

        // The shared localized string table is filled from SQLite only while it is still empty.
        // Each row's column 0 becomes the numeric key and column 1 the text, and the labels below
        // look these keys up with an empty-string default. A read failure is only logged, leaving
        // the table filled as far as it got.
        database = SqliteDB.getInstance(this);
        //Set Local String
        if (Appconstant.localLanguageList.size() <= 0) {
            Appconstant.localLanguageList.clear();
            try {
                Cursor result = database.ShowTableLngStrList();
                if (result.getCount() > 0) {
                    result.moveToFirst();
                    // Walks the cursor from the first row until it moves past the last one.
                    while (result.isAfterLast() == false) {
                        Appconstant.localLanguageList.put(result.getInt(0), result.getString(1));
                        result.moveToNext();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        snackbarListener = ActivityAddModulePostView1.this;
        setContentView(R.layout.activity_add_module_post_view_1);

        // Session data lives in the startweb_local_pref file; the whole file is cleared when the
        // server answers with message code 100.
        prefs = getApplicationContext().getSharedPreferences("startweb_local_pref", Context.MODE_PRIVATE);
        userId = prefs.getString("extra_user_id", "x");
        accessToken = prefs.getString("extra_access_token", "x");
        languageCode = prefs.getString("extra_current_lngcode", "en");

        // The extras name the module, design, screen and group the post belongs to; for post_type
        // "edit" they also carry the post id and the saved post. With no extras the screen calls
        // finish.
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            isGroupPortfolio = bundle.getInt("is_group_portfolio");
            moduleName = bundle.getString("module_name");
            moduleId = bundle.getInt("module_id");
            groupId = bundle.getInt("group_id");
            moduleCatModuleId = bundle.getInt("module_cat_module_id");
            screenDesignViewId = bundle.getInt("screen_design_view_id");
            moduleDesignId = bundle.getString("module_design_id");
            postType = bundle.getString("post_type");

            // Any other post_type leaves dataId at 0 and feedDetail null, which the rest of the
            // class treats as creating a new post.
            if (postType.equalsIgnoreCase("edit")) {
                dataId = bundle.getInt("data_id");
                feedDetail = (DataGroupModulePostDetails.FeedDetail) bundle.getSerializable("post_detail_model");
            }
        } else {
            finish();
        }

        loaderView = findViewById(R.id.relative_loader);
        errorView = findViewById(R.id.relative_error);
        errorImage = findViewById(R.id.imgErrorImage);
        errorHeaderText = findViewById(R.id.txtHeadetText);
        errorDescText = findViewById(R.id.txtDesc);
        retryText = findViewById(R.id.txtTapToRetry);

        closeImage = findViewById(R.id.imgclose);
        sendImage = findViewById(R.id.imgSend);
        headerText = findViewById(R.id.txtHeader);
        previewButton = findViewById(R.id.btnPreview);
        scrollView = findViewById(R.id.nestedMainScroll);
        moduleNameText = findViewById(R.id.txtKeyHashModuleName);
        keyhashText = findViewById(R.id.txtKeyhash);
        pickImageView = findViewById(R.id.imgImage);
        pickFileView = findViewById(R.id.imgFile);
        shareWithText = findViewById(R.id.txtShareWith);
        notificationText = findViewById(R.id.txtSendNotification);
        shareGroup = findViewById(R.id.radioGroup);
        notificationGroup = findViewById(R.id.radioGroupSendNotification);
        keyhashLayout = findViewById(R.id.relativeKeyHash);
        keyhashDivider = findViewById(R.id.viewLineKeyhash);
        fileLayout = findViewById(R.id.relativeFileView);
        imageLayout = findViewById(R.id.relativeImageView);
        cancelImageButton = findViewById(R.id.imgCancelSelectedImage);
        cancelFileButton = findViewById(R.id.imgCancelFileView);
        mainImageView = findViewById(R.id.imgMainImage);
        fileIconView = findViewById(R.id.imgFileIcon);
        fileNameText = findViewById(R.id.txtFileName);
        privateRadio = findViewById(R.id.radioPrivate);
        publicRadio = findViewById(R.id.radioPublic);
        yesRadio = findViewById(R.id.radioYes);
        noRadio = findViewById(R.id.radioNo);
        titleEdit = findViewById(R.id.edt1);
        textEdit = findViewById(R.id.edt2);
        infoImage = findViewById(R.id.imgInfo);

        textEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Handle ScrollView and EditText scrolling conflicts.
                if (v.getId() == R.id.edt2) {
                    // Disallow the touch request for parent scroll on touch of child view
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    // Masking with ACTION_MASK drops the pointer index, so only the action type is
                    // compared.
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            // Re-allow parent events
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                // Returning false leaves the EditText's own touch handling in place, so typing and
                // cursor placement still work.
                return false;
            }
        });

        // Group portfolio posts offer no notification choice, so sendNotification keeps its
        // current value.
        if (isGroupPortfolio == 1) {
            notificationText.setVisibility(View.GONE);
            notificationGroup.setVisibility(View.GONE);

        }

        //Set text on UI
        shareWithText.setText(Appconstant.localLanguageList.get(1023, ""));
        privateRadio.setText(Appconstant.localLanguageList.get(1024, ""));
        publicRadio.setText(Appconstant.localLanguageList.get(1025, ""));
        previewButton.setText(Appconstant.localLanguageList.get(1026, ""));
        notificationText.setText(Appconstant.localLanguageList.get(1027, ""));
        yesRadio.setText(Appconstant.localLanguageList.get(1028, ""));
        noRadio.setText(Appconstant.localLanguageList.get(1029, ""));

        // For File Picker
        filePermissionListener = new PermissionListener() {
            // Opens the system document chooser limited to Word, PowerPoint, Excel, plain text and
            // PDF types; the pick comes back to onActivityResult with request code 414.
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
                // From KitKat on, the type is the wildcard and the allowed types go in
                // EXTRA_MIME_TYPES. Older devices get one type string built from all eight entries
                // joined with "|", with the trailing "|" cut off, e.g.
                // "application/msword|...|application/pdf".
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    intent.setType("*/*");
                    intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
                }
                else {
                    StringBuilder mimeTypesStr = new StringBuilder();
                    for (int i = 0; i < 8; i++) {
                        mimeTypesStr.append(mimeTypes[i]).append("|");
                    }
                    intent.setType(mimeTypesStr.toString().substring(0,mimeTypesStr.toString().length() - 1));
                }
                startActivityForResult(Intent.createChooser(intent,"ChooseFile"), 414);
            }
            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {
                // Shows localized text 1007 with the list of denied permission names on a second
                // line.
                Utils.showToastShort(Appconstant.localLanguageList.get(1007, "") + "\n" + deniedPermissions.toString(), ActivityAddModulePostView1.this);
            }
        };

        headerText.setText(moduleName);
        // The module name appears plain in the header and with a leading "#" as the fixed tag row,
        // e.g. "Ideas" and "#Ideas".
        moduleNameText.setText("#" + moduleName);

        // On Radio Click Event
        shareGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the two known radio ids change isPrivate; any other id leaves it as it was.
                switch (checkedId) {
                    case R.id.radioPrivate:
                        isPrivate = 1;
                        break;

                    case R.id.radioPublic:
                        isPrivate = 0;
                        break;

                    default:
                        break;
                }
            }
        });

        // On Radio Click Event
        notificationGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radioNo:
                        sendNotification = 0;
                        break;

                    case R.id.radioYes:
                        sendNotification = 1;
                        break;

                    default:
                        break;
                }
            }
        });

        // load module hints and keyhashes from server
        loadContent();

        // Each listed view is routed to onClick, which dispatches on the view id. errorView is
        // included so that tapping the error screen retries loadContent.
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

        // Edit mode prefills the title and text and restores the visibility, image and file of the
        // saved post. Keyhash selection for the saved post cannot be applied here; loadContent has
        // only started the hint request, so fetchModuleHints applies it when the reply arrives.
        if (dataId != 0) {
            titleEdit.setText(feedDetail.getTitle().trim());
            textEdit.setText(feedDetail.getText_one().trim());
            // Update share with value
            if (feedDetail.getIsOnlyMe() == 1) {
                // getIsOnlyMe of 1 maps to private and any other value to public. Checking the
                // radio also fires the share listener, which sets the same value.
                isPrivate = 1;
                privateRadio.setChecked(true);
            } else {
                isPrivate = 0;
                publicRadio.setChecked(true);
            }
            // An empty image URL means the saved post has no image, so the image row stays hidden.
            // Otherwise Glide loads the image, using the default post drawable as placeholder,
            // error and fallback image.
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
                // The file name is the text after the last '/', e.g. ".../uploads/plan.pdf" gives
                // "plan.pdf" and the PDF icon. Matching is by suffix on the lower-cased name, so
                // "plan.docx" ends in none of the listed suffixes and gets the common icon, while
                // ".xlsx" and ".xls" share one icon.
                String fileName = feedDetail.getFile_url().substring(feedDetail.getFile_url().lastIndexOf('/')+1);
                fileNameText.setText(fileName + " ");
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
            }
        }

        //Adding focus on last position
        titleEdit.setSelection(titleEdit.getText().length());
        textEdit.setSelection(textEdit.getText().length());

        // For Image Picker
        imagePermissionListener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                // Runs after the camera and storage permissions are granted; opening the picker is
                // posted 300 ms later and then run on the UI thread.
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
                // Without permission, we can't do much.
            }
        };
    }

    // Load content in UI
    private void loadContent() {
        // If internet is connected, load from server
        if (Utils.isNetworkAvailable(this)) {
            // Any earlier error screen is cleared before the loader shows, so a retry from the
            // error view starts from a clean state.
            hideErrorState();
            loaderView.setVisibility(View.VISIBLE);
            fetchModuleHints();
        }

        // If no internet is available
        else {
            // Error type 1 shows the no-internet texts; tapping the error view calls loadContent
            // again.
            showErrorState(1, "");
        }
    }

    // Hide Error Screen
    private void hideErrorState() {
        errorView.setVisibility(View.GONE);
    }

    //Error view layout operation
    private void showErrorState(int errorType, String desc) {
        // Common settings
        retryText.setText(Appconstant.localLanguageList.get(197, ""));

        // Type 1 is no connection, type 2 a failed request or unreadable reply, and type 3 a
        // server message passed in desc. Any other type only updates the retry text before the
        // view is shown.
        if (errorType == 1) {     //If No Internet Connection,Network Issue
            errorHeaderText.setText(Appconstant.localLanguageList.get(191, ""));
            errorDescText.setText(Appconstant.localLanguageList.get(192, ""));
            errorImage.setImageResource(R.drawable.img_app_no_internet_conncted);
        } else if (errorType == 2) {   //If server error or request failure
            errorHeaderText.setText(Appconstant.localLanguageList.get(193, ""));
            errorDescText.setText(Appconstant.localLanguageList.get(194, ""));
            errorImage.setImageResource(R.drawable.img_app_something_went_wrong);
        } else if (errorType == 3) {   //Message from server
            errorHeaderText.setVisibility(View.GONE);
            errorDescText.setText(desc);
            errorImage.setImageResource(R.drawable.img_no_found_common_all);
        }
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the id of the tapped view; ids not listed do nothing.
        switch (view.getId()){

            // The send icon goes through sendPost, which offers a retry snackbar when offline.
            case R.id.imgSend:
                sendPost();
                break;

            case R.id.imgFile:
                // Asks for both storage permissions. filePermissionListener opens the document
                // chooser when they are granted, or lists the denied ones in a toast.
                TedPermission.with(ActivityAddModulePostView1.this)
                        .setPermissionListener(filePermissionListener)
                        .setRationaleTitle(Appconstant.localLanguageList.get(815, ""))
                        .setRationaleMessage(Appconstant.localLanguageList.get(816, ""))
                        .setDeniedTitle(Appconstant.localLanguageList.get(817, ""))
                        .setDeniedMessage(Appconstant.localLanguageList.get(818, ""))
                        .setGotoSettingButtonText(Appconstant.localLanguageList.get(775, ""))
                        .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .check();
                break;

            case R.id.btnPreview:
                // The preview button submits the same post as the send icon, but when offline it
                // shows a toast instead of the retry snackbar.
                if (Utils.isNetworkAvailable(this)) {
                    submitPost();
                }

                //If no internet
                else {
                    Utils.showToastShortForNoInternet(this);
                }
                break;

            case R.id.relative_error:
                // Reload content if error occurred
                loadContent();
                break;

            case R.id.imgclose:
                onBackPressed();
                break;

            case R.id.txtKeyhash:
            case R.id.relativeKeyHash:
                //Open Select Keyhash Bottom Sheet Dialog
                keyhashDialog = new BottomSheetDialog(this);

                //Inflate keyhash select view into the dialog
                keyhashDialog.setContentView(R.layout.bottom_keyhash_select_dialog);
                RelativeLayout relativeBack = keyhashDialog.findViewById(R.id.relbottomsheet);
                ImageView imageSave = keyhashDialog.findViewById(R.id.imgSave);
                RecyclerView mRecycler = keyhashDialog.findViewById(R.id.recyclerviewkeyhash);
                TextView selectKeyhashText = keyhashDialog.findViewById(R.id.txtSelectKeyHash);
                // Kept in a field because the custom-add listener below reads it after the sheet
                // has been built.
                customKeyhashEdit = keyhashDialog.findViewById(R.id.edtCustom);
                ImageView imgSendCustom = keyhashDialog.findViewById(R.id.imgSend);
                // Set Text
                selectKeyhashText.setText(Appconstant.localLanguageList.get(1142, ""));
                customKeyhashEdit.setHint(Appconstant.localLanguageList.get(1144, ""));

                // The save icon writes the current selection into keyhashJson and the keyhash
                // label, then closes the sheet.
                imageSave.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //Get all SelectedKeyhashes
                        updateSelectedKeyhashes();
                    }
                });

                imgSendCustom.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The text is trimmed before the checks, so " ux " becomes "ux", while
                        // "user experience" is refused because of its inner space. An empty box
                        // passes the space check and then gets the empty-text toast.
                        customKeyhash = customKeyhashEdit.getText().toString().trim();
                        // user can not use space in keyhash
                        if (!customKeyhash.contains(" ")) {
                            if (customKeyhash.isEmpty()) {
                                Utils.showToastShort(Appconstant.localLanguageList.get(1004, ""), ActivityAddModulePostView1.this);
                            }
                            else {
                                // The new entry goes at the end, so notifyItemInserted gets the
                                // old size; with 5 chips that is index 5. It is built from "-1",
                                // the typed text and the values 0 and 1, the same form
                                // fetchModuleHints uses for saved keyhashes that are missing from
                                // the server list.
                                int lastPosition = keyhashList.size();
                                keyhashList.add(new ModuleHintModel.ModuleKeyhashList("-1", customKeyhash.trim(), 0, 1));
                                keyhashAdapter.notifyItemInserted(lastPosition);
                                customKeyhashEdit.setText("");
                                customKeyhash = "";
                            }
                        } else {
                            Utils.showToastShort(Appconstant.localLanguageList.get(1005, ""), ActivityAddModulePostView1.this);
                        }
                        // Requests a new layout after either outcome so the chip rows reflow.
                        mRecycler.requestLayout();
                    }
                });

                // Chips get equal horizontal and vertical spacing from item_space. The chips
                // layout places at most four per row, each row horizontally centred with every
                // item aligned to the start.
                mRecycler.setHasFixedSize(true);
                mRecycler.addItemDecoration(new SpacingItemDecoration(getResources().getDimensionPixelOffset(R.dimen.item_space),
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

                mRecycler.setLayoutManager(chipsLayoutManager);
                keyhashAdapter = new ChipModulePostKeyhashAdapter(this, keyhashList);
                mRecycler.setAdapter(keyhashAdapter);
                mRecycler.setItemAnimator(new DefaultItemAnimator());  //for laying aout animation

                keyhashAdapter.setOnItemClickListener(new ChipModulePostKeyhashAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int pos, int id) {
                        // Ignores taps that arrive without a view or after the item has lost its
                        // adapter position.
                        if (view != null && pos != RecyclerView.NO_POSITION) {
                            // Selected entries are counted first so the limit can be enforced.
                            // With 10 already selected, count is 10, so a tap on an unselected
                            // chip only shows toast 1143, while a tap on a selected chip still
                            // deselects it.
                            int count = 0;
                            for (int i = 0; i < keyhashList.size(); i++) {
                                if (keyhashList.get(i).getIsSelected() == 1) {
                                    count++;
                                }
                            }
                            //Toggle selection; no more than ten keyhashes may be selected
                            if (keyhashList.get(pos).getIsSelected() == 1) {
                                keyhashList.get(pos).setIsSelected(0);
                            } else if(count > 9) {
                                Utils.showToastShort(Appconstant.localLanguageList.get(1143, ""), ActivityAddModulePostView1.this);
                            } else {
                                keyhashList.get(pos).setIsSelected(1);
                            }
                            // Rebinds only this chip so that its selected look updates.
                            keyhashAdapter.notifyItemChanged(pos);
                            //Scroll to the clicked item
                            mRecycler.scrollToPosition(pos);
                        }
                    }
                });

                // Back closes the sheet but a touch outside does not. Closing it this way skips
                // updateSelectedKeyhashes, so the label and keyhashJson keep their previous values
                // until save or submit, although the toggled flags stay in keyhashList.
                keyhashDialog.setCancelable(true);
                keyhashDialog.setCanceledOnTouchOutside(false);

                // Once the sheet is visible, requests layout of its root and the chip list and a
                // redraw of the root.
                keyhashDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        relativeBack.requestLayout();
                        mRecycler.requestLayout();
                        relativeBack.invalidate();
                    }
                });
                keyhashDialog.show();
                break;

            case R.id.imgImage:
                //Check write permission for Marshmalow or above
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // From Android 6.0, the camera and storage permissions go through
                    // TedPermission and imagePermissionListener; older devices open the picker
                    // directly.
                    TedPermission.with(ActivityAddModulePostView1.this)
                            .setPermissionListener(imagePermissionListener)
                            .setRationaleTitle(Appconstant.localLanguageList.get(815, ""))
                            .setRationaleMessage(Appconstant.localLanguageList.get(816, ""))
                            .setDeniedTitle(Appconstant.localLanguageList.get(817, ""))
                            .setDeniedMessage(Appconstant.localLanguageList.get(818, ""))
                            .setGotoSettingButtonText(Appconstant.localLanguageList.get(775, ""))
                            .setPermissions(Manifest.permission.CAMERA,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE)
                            .check();
                }

                //For less then marshmallow devices
                else {
                    openImagePicker();
                }
                break;

            case R.id.relativeImageView:
                // A locally picked image opens from its path. Otherwise, in edit mode, the saved
                // image opens in ActivityImgViewer with the post title and the poster's name; with
                // neither, the tap does nothing.
                if (!imagePath.equalsIgnoreCase("")) {
                    Utils.OpenLocalImageIndeafutVieer(ActivityAddModulePostView1.this, imagePath);
                } else if (feedDetail != null) {
                    DataLocalForImageShare localImageModel = new DataLocalForImageShare(feedDetail.getImg_url(), feedDetail.getTitle(), feedDetail.getPostUserName());
                    Intent intent = new Intent(this, ActivityImgViewer.class);
                    intent.putExtra("model", localImageModel);
                    startActivity(intent);
                }
                break;

            case R.id.relativeFileView:
                // In edit mode, unless a new local file was picked, the saved file of the post is
                // opened. Otherwise the local file opens.
                if (feedDetail != null && filePath.equalsIgnoreCase("")) {
                    if (canDownloadFile) {
                        canDownloadFile = false;
                        Utils.DownloadAndOpenFile(this, feedDetail.getFile_url());
                    }
                } else {
                    // Opens the file at filePath with the default viewer; reached when a local
                    // file was picked or when no saved post is being edited.
                    Utils.OpenLocalFileIndeafutVieer(this, filePath);
                }
                break;

            case R.id.imgCancelSelectedImage:
                //Hide selected image
                hasImage = false;
                // Clearing the path and flag means no image part is sent, and imageCancelled of 1
                // is sent in its place.
                imagePath = "";
                imageCancelled = 1;
                imageLayout.setVisibility(View.GONE);
                mainImageView.setImageBitmap(null);
                break;

            case R.id.imgCancelFileView:
                //Hide selected file
                fileCancelled = 1;
                fileLayout.setVisibility(View.GONE);
                hasFile = false;
                filePath = "";
                break;

            case R.id.imgInfo:
                // Shows the guide dialog with the colour logo and localized texts 320, 321 and
                // 322.
                Utils.DialogForGuide(this, R.drawable.img_quasabex_logo_color_small, Appconstant.localLanguageList.get(320, ""), Appconstant.localLanguageList.get(321, ""), Appconstant.localLanguageList.get(322, ""));
                break;
        }
    }

    // Get all select Keyhashes
    final void updateSelectedKeyhashes() {
        // This first pass only checks whether any entry is selected, and stops at the first one
        // found.
        boolean hasSelected = false;
        for (int i = 0; i < keyhashList.size(); i++) {
            if (keyhashList.get(i).getIsSelected() == 1) {
                hasSelected = true;
                break;
            }
        }

        if (hasSelected == false) {
            // With nothing selected, the label returns to text 1001 and keyhashJson becomes an
            // empty object, so submitPost sends no keyhash part.
            keyhashText.setText(Appconstant.localLanguageList.get(1001, ""));
            keyhashJson = new JSONObject();
            keyhashArray = new JSONArray();
        } else {
            try {

                // Each selected entry adds an object with keyhashId, keyhash and is_verify to the
                // array and "#name" to the label, in list order; e.g. selecting "design" and "ux"
                // gives the label "#design#ux".
                keyhashJson = new JSONObject();
                keyhashArray = new JSONArray();
                StringBuilder selectedKeyhash = new StringBuilder();
                for (int i = 0; i < keyhashList.size(); i++) {
                    if (keyhashList.get(i).getIsSelected() == 1) {
                        JSONObject keyhash = new JSONObject();
                        keyhash.put("keyhashId", keyhashList.get(i).getKeyHashId());
                        keyhash.put("keyhash", keyhashList.get(i).getKeyHash());
                        keyhash.put("is_verify", keyhashList.get(i).getIsVerify());
                        selectedKeyhash.append("#").append(keyhashList.get(i).getKeyHash());
                        keyhashArray.put(keyhash);
                    }
                }
                keyhashJson.put("key_hash", keyhashArray);

                //Setting keyhash to Keyhash text
                if(!selectedKeyhash.toString().equalsIgnoreCase("")) {
                    keyhashText.setText(selectedKeyhash.toString());
                } else {
                    keyhashText.setText(Appconstant.localLanguageList.get(1001, ""));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if (keyhashDialog != null) {
                    keyhashDialog.dismiss();
                }
            }
        }

        //Hide Keyhash Modal
        if (keyhashDialog != null) {
            // Runs in both branches and also when called from submitPost, closing the last sheet
            // that was opened.
            keyhashDialog.dismiss();
        }
    }

    // Send Post into server
    private void sendPost() {
        if (Utils.isNetworkAvailable(ActivityAddModulePostView1.this)) {
            //Send post to server
            submitPost();
        }
        //If no internet
        else {
            // This snackbar stays until acted on and reports position 0, which SnakeBarClickAction
            // maps back to sendPost.
            Utils.ShowInfiniteSnakeBarForNoInternet(this, 0, snackbarListener);
        }
    }

    // Fetch Module Hints
    private void fetchModuleHints() {
        // The header value is computed from userId, accessToken, moduleCatModuleId and
        // languageCode joined as text, e.g. "12", "ab", 7 and "en" give "12ab7en"; the same values
        // also go as plain parameters.
        hintCall = APIclient.getClient().create(QuasabexAPI.class).GetModuleHint(Utils.calculateHeader(userId + accessToken + moduleCatModuleId + languageCode),
                userId, accessToken, languageCode, moduleCatModuleId);
        hintCall.enqueue(new Callback<ModuleHintModel>() {
            @Override
            public void onResponse(Call<ModuleHintModel> call, Response<ModuleHintModel> response) {
                // Hide Loader
                loaderView.setVisibility(View.GONE);

                try {
                    if (response.isSuccessful()) {

                        // Message code 1 is success, 0 a server message shown in the error view,
                        // 99 a logout and 100 a session reset; other codes only hide the loader.
                        // Any exception while reading the body, such as from a null body, shows
                        // error type 2.
                        if (response.body().getMsgcode() == 1) {
                            // Show Edit Text Hint
                            if (response.body().getModuleHintList().size() > 0) {
                                // The first hint goes to the title box and the second to the text
                                // box; an empty hint list is reported through the error view with
                                // the server message.
                                titleEdit.setHint(response.body().getModuleHintList().get(0).getHintText().trim());
                                textEdit.setHint(response.body().getModuleHintList().get(1).getHintText().trim());
                            } else {
                                showErrorState(3, response.body().getMessage());
                            }
                            // Show Keyhash
                            if (response.body().getModuleKeyhashList().size() > 0) {

                                // Only in edit mode, and only when the post has saved keyhashes,
                                // is the server list merged with the saved ones; otherwise it is
                                // appended as it arrives.
                                if (dataId != 0) {
                                    List<String> addedKeyhashes = new ArrayList<>();
                                    // Saved keyhashes arrive as "id:name" items joined by commas,
                                    // e.g. "4:design,9:ux". addedKeyhashes holds the names already
                                    // applied, so a name is never marked or appended twice.
                                    if (feedDetail.getKeyhash() != null && !feedDetail.getKeyhash().isEmpty()) {
                                        keyhashList.addAll(response.body().getModuleKeyhashList());

                                        StringBuilder sb = new StringBuilder();
                                        // Mark the keyhashes saved with the post as selected
                                        if (feedDetail.getKeyhash().contains(",")) {
                                            // for multiple selected keyhash
                                            String[] keyahshData = feedDetail.getKeyhash().split(",");
                                            for (String key : keyahshData) {
                                                String[] splitKeyhash = key.split(":");
                                                for (int i = 0; i < keyhashList.size(); i++) {
                                                    // Trace for "4:design,9:ux" with a list holding id
                                                    // "4" named "design": this pass selects that entry
                                                    // and the label text becomes "#design", while id 9
                                                    // matches nothing here.
                                                    if (keyhashList.get(i).getKeyHashId().equalsIgnoreCase(splitKeyhash[0])
                                                            && !addedKeyhashes.contains(keyhashList.get(i).getKeyHash())) {
                                                        addedKeyhashes.add(keyhashList.get(i).getKeyHash());
                                                        keyhashList.get(i).setIsSelected(1); // Selected true
                                                        sb.append("#").append(keyhashList.get(i).getKeyHash());
                                                    }
                                                }
                                            }

                                            // add saved keyhashes missing from the list as custom ones
                                            for (String key : keyahshData) {
                                                String[] splitKeyhash = key.split(":");
                                                for (int i = 0; i < keyhashList.size(); i++) {
                                                    // A saved name not yet in addedKeyhashes is appended
                                                    // as a new entry as soon as some list entry has a
                                                    // different id. For "9:ux" the "design" entry
                                                    // qualifies, so "ux" is added and the label becomes
                                                    // "#design#ux".
                                                    if (!keyhashList.get(i).getKeyHashId().equalsIgnoreCase(splitKeyhash[0])
                                                            && !addedKeyhashes.contains(splitKeyhash[1])) {
                                                        addedKeyhashes.add(splitKeyhash[1]);
                                                        keyhashList.add(new ModuleHintModel.ModuleKeyhashList("-1", splitKeyhash[1], 0, 1));
                                                        sb.append("#").append(splitKeyhash[1]);
                                                    }
                                                }
                                            }
                                        } else {
                                            // for single select keyhash
                                            String[] splitKeyhash = feedDetail.getKeyhash().split(":");
                                            for (int i = 0; i < keyhashList.size(); i++) {
                                                if (keyhashList.get(i).getKeyHashId().equalsIgnoreCase(splitKeyhash[0])
                                                        && !addedKeyhashes.contains(keyhashList.get(i).getKeyHash())) {
                                                    addedKeyhashes.add(keyhashList.get(i).getKeyHash());
                                                    keyhashList.get(i).setIsSelected(1); // Selected true
                                                    sb.append("#").append(keyhashList.get(i).getKeyHash());
                                                }
                                            }

                                            // add saved keyhash missing from the list as custom one
                                            for (int i = 0; i < keyhashList.size(); i++) {
                                                if (!keyhashList.get(i).getKeyHashId().equalsIgnoreCase(splitKeyhash[0])
                                                        && !addedKeyhashes.contains(splitKeyhash[1])) {
                                                    addedKeyhashes.add(splitKeyhash[1]);
                                                    keyhashList.add(new ModuleHintModel.ModuleKeyhashList("-1", splitKeyhash[1], 0, 1));
                                                    sb.append("#").append(splitKeyhash[1]);
                                                }
                                            }
                                        }
                                        //Setting keyhash to Keyhash text
                                        if (!sb.toString().equalsIgnoreCase("")) {
                                            keyhashText.setText(sb.toString());
                                        } else {
                                            keyhashText.setText(Appconstant.localLanguageList.get(1001, ""));
                                        }
                                    } else {
                                        keyhashList.addAll(response.body().getModuleKeyhashList());
                                    }
                                } else {
                                    keyhashList.addAll(response.body().getModuleKeyhashList());
                                }
                            } else {
                                // No keyhashes exist for this module, so the keyhash row and its
                                // divider are hidden and the sheet cannot be opened.
                                keyhashLayout.setVisibility(View.GONE);
                                keyhashDivider.setVisibility(View.GONE);
                            }
                        }
                        else if (response.body().getMsgcode() == 0) {
                            showErrorState(3, response.body().getMessage());
                        }

                        //Logout msg
                        else if (response.body().getMsgcode() == 99) {
                            Utils.UserPrefLogout(getApplicationContext());
                        }

                        //Clear session and restart from splash
                        else if (response.body().getMsgcode() == 100) {
                            // Code 100 shows the server message, wipes every saved preference,
                            // closes this screen and restarts at the splash screen in a new task
                            // that replaces the back stack.
                            Utils.showToastShort(response.body().getMessage(), ActivityAddModulePostView1.this);
                            prefs.edit().clear().apply();
                            finish();
                            Intent intent = new Intent(ActivityAddModulePostView1.this, SplashScreenActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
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
                // A cancelled call is ignored and leaves the loader as it was; any other failure
                // hides the loader and shows error type 2.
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

    /**
     * Validates the texts, then builds every multipart part from the current fields and uploads
     * them; sendPost and the preview button both reach it only after a connectivity check.
     */
    private void submitPost() {

        titleValue = titleEdit.getText().toString().trim();
        textValue = textEdit.getText().toString().trim();

        // Title and text are both required after trimming; if either is empty, toast 1000 is shown
        // and the method stops before any dialog or request.
        if (titleValue.isEmpty()) {
            Utils.showToastShort(Appconstant.localLanguageList.get(1000, ""), this);
            return;
        }

        if (textValue.isEmpty()) {
            Utils.showToastShort(Appconstant.localLanguageList.get(1000, ""), this);
            return;
        }

        Utils.hideKeyboard(this);
        // From here the progress dialog stays up until a save callback hides it.
        Utils.ShowProgressDialog(this, Appconstant.localLanguageList.get(950, ""));

        MultipartBody.Part imageBody = null;
        if (hasImage) {
            File imageFile = new File(imagePath);
            RequestBody requestBodyImage = RequestBody.create(MediaType.parse("image/*"), imageFile);
            imageBody = MultipartBody.Part.createFormData("img_url", imageFile.getName(), requestBodyImage);
        }

        MultipartBody.Part fileBody = null;
        if (hasFile) {
            File file = new File(filePath);
            RequestBody requestBodyFile = RequestBody.create(MediaType.parse("*/*"), file);
            fileBody = MultipartBody.Part.createFormData("file_url", file.getName(), requestBodyFile);
        }

        RequestBody userKeyHashBody = null;
        //Get all SelectedKeyhashes before hitting outgoing api.
        updateSelectedKeyhashes();

        //Paas Keyhash data
        if (keyhashJson != null && keyhashJson.length() > 0) {

            // The keyhash data is sent as its own application/json part holding one object per
            // selected chip under key_hash; with no selection the object is empty and this part
            // stays null.
            try {
                RequestBody keyhashRequestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(String.valueOf(keyhashJson)).toString());
                userKeyHashBody = keyhashRequestBody;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Each scalar field goes as a text part; the second text, date and URL parts are always
        // empty strings here.
        RequestBody userIdBody = RequestBody.create(MediaType.parse("multipart/form-data"), userId);
        RequestBody accessTokenBody = RequestBody.create(MediaType.parse("multipart/form-data"), accessToken);
        RequestBody languageBody = RequestBody.create(MediaType.parse("multipart/form-data"), languageCode);

        RequestBody moduleIdBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(moduleId));
        RequestBody screenDesignBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(screenDesignViewId));
        RequestBody moduleDesignBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(moduleDesignId));
        RequestBody moduleCatBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(moduleCatModuleId));
        RequestBody titleBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(titleValue));
        RequestBody textBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(textValue));
        RequestBody text2Body = RequestBody.create(MediaType.parse("multipart/form-data"), "");
        RequestBody dateBody = RequestBody.create(MediaType.parse("multipart/form-data"), "");
        RequestBody urlBody = RequestBody.create(MediaType.parse("multipart/form-data"), "");
        RequestBody isPrivateBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(isPrivate));
        RequestBody sendNotificationBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(sendNotification));

        // The cancel flags go as "0" or "1", and dataId goes as "0" for a new post.
        RequestBody imageCancelledBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(imageCancelled));
        RequestBody fileCancelledBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(fileCancelled));
        RequestBody imgIdBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(dataId));

        RequestBody isGroupBody = null;
        RequestBody groupIdBody = null;

        // groupId goes in exactly one of the two group parts: for a normal post, groupId 5 gives
        // the group id part "5" and the other part "0"; for a group portfolio the values swap to
        // "0" and "5".
        if (isGroupPortfolio == 0) {
            groupIdBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(groupId));
            isGroupBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(0));
        } else {
            isGroupBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(groupId));
            groupIdBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(0));
        }

        // The header value joins userId, accessToken, dataId, languageCode, moduleDesignId and
        // isPrivate as text, e.g. "12", "ab", 0, "en", "3" and 1 give "12ab0en31".
        saveCall = APIclient.getClient().create(QuasabexAPI.class).SendModulePostDesignThree(Utils.calculateHeader(userId + accessToken + dataId + languageCode + moduleDesignId + isPrivate),
                userIdBody,
                accessTokenBody,
                languageBody,
                groupIdBody,

                moduleIdBody,
                screenDesignBody,
                moduleDesignBody,
                moduleCatBody,
                titleBody,
                textBody,
                text2Body,
                dateBody,
                urlBody,
                userKeyHashBody,
                isPrivateBody,
                sendNotificationBody,
                imageCancelledBody,
                fileCancelledBody,
                imageBody,
                fileBody,
                imgIdBody,
                isGroupBody
        );

        saveCall.enqueue(new Callback<SaveHashModel>() {
            @Override
            public void onResponse(Call<SaveHashModel> call, Response<SaveHashModel> response) {
                //Hide Progress Loader
                Utils.HideProgressDialog();

                try {
                    if (response.isSuccessful()) {
                        // Code 1 shows the server message and returns RESULT_OK to the caller
                        // before closing; code 0 only shows the message and keeps the screen open
                        // for changes.
                        if (response.body().getMsgcode() == 1) {

                            Utils.showToastShort(response.body().getMessage() + "", ActivityAddModulePostView1.this);
                            //Return to the previous screen with a success result
                            Intent intent = new Intent();
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }
                        else if (response.body().getMsgcode() == 0) {
                            Utils.showToastShort(response.body().getMessage() + "", ActivityAddModulePostView1.this);
                        }
                        //Logout msg
                        else if (response.body().getMsgcode() == 99) {
                            Utils.UserPrefLogout(getApplicationContext());
                        }
                        //Clear session and restart from splash
                        else if (response.body().getMsgcode() == 100) {
                            Utils.showToastShort(response.body().getMessage(), ActivityAddModulePostView1.this);
                            prefs.edit().clear().apply();
                            finish();
                            Intent intent = new Intent(ActivityAddModulePostView1.this, SplashScreenActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    } else {
                        // A reply outside the 2xx range shows the server-error snackbar with
                        // position 1, whose action retries through sendPost.
                        Utils.ShowLongSnakeBarForServerError(ActivityAddModulePostView1.this, 1, snackbarListener);
                    }
                } catch (Exception e) {
                    // A body that cannot be read is only logged; the progress dialog has already
                    // been hidden.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<SaveHashModel> call, Throwable t) {
                //Hide Progress Loader
                Utils.HideProgressDialog();

                // A cancelled call only hides the dialog; any other failure offers the retry
                // snackbar.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    Utils.ShowLongSnakeBarForServerError(ActivityAddModulePostView1.this, 1, snackbarListener);
                }
            }
        });
    }

    // Activity goes back
    @Override
    public void onBackPressed() {
        // Closes without saving and sets no result, so the caller gets the default cancelled
        // result.
        Utils.hideKeyboard(ActivityAddModulePostView1.this);
        finish();
    }

    @Override
    public void SnakeBarClickAction(int pos) {
        // Position 0 comes from the no-internet snackbar and 1 from the server-error snackbar;
        // both retry through sendPost, which checks the connection again.
        switch (pos) {
            case 0:
                sendPost();
                break;

            case 1:
                sendPost();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // user done with image selection
        if (resultCode == Activity.RESULT_OK) {

            // Results other than RESULT_OK, such as a dismissed chooser, leave the current image
            // and file untouched; 414 is the document chooser.
            if (requestCode == 414) {
                try {
                    // A result without a URI counts as an unreadable pick: any previous path and
                    // flag are cleared and toast 1002 is shown.
                    if (data.getData() == null) {
                        hasFile = false;
                        filePath = "";
                        Utils.showToastShort(Appconstant.localLanguageList.get(1002, ""), this);
                        return;
                    }

                    // Utils.getPathFromURI turns the content URI into a file path; a null path is
                    // handled like a missing URI.
                    String path = Utils.getPathFromURI(this, Uri.parse(data.getData().toString()));

                    if (path == null) {
                        hasFile = false;
                        filePath = "";
                        Utils.showToastShort(Appconstant.localLanguageList.get(1002, ""), this);
                    } else {
                        filePath = path;
                        hasFile = true;
                        try {
                            //file size validation
                            File destinationFile = new File(filePath);
                            // Size is cut to whole MB by two integer divisions, e.g. 6,300,000
                            // bytes give 6152 KB and then 6 MB. A document is refused only when
                            // that whole number exceeds MAX_IMAGE_SIZE, the same limit used for
                            // images.
                            long sizeKb = destinationFile.length() / 1024;
                            long sizeMb = sizeKb / 1024;
                            //Convert into MB before comparing with max size
                            if (sizeMb > Appconstant.MAX_IMAGE_SIZE) {
                                // When the file is too large, the path and flag are cleared and
                                // toast 1003 is shown; the file row is not changed.
                                hasFile = false;
                                filePath = "";
                                //Show not allowed message
                                Utils.showToastShort(Appconstant.localLanguageList.get(1003, ""), this);
                            } else {
                                //Show user file cover
                                fileLayout.setVisibility(View.VISIBLE);
                                fileNameText.setText(destinationFile.getName() + " ");

                                // The icon is chosen by the same suffix rules as the edit-mode
                                // prefill in onCreate.
                                String fileName = destinationFile.getName();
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

                                //Scroll to the bottom to show the selected file
                                scrollView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Runs 500 ms after the row is made visible: it first
                                        // scrolls to the view's bottom, then uses fullScroll to
                                        // reach the end.
                                        scrollView.scrollTo(0, scrollView.getBottom());
                                        scrollView.fullScroll(View.FOCUS_DOWN);
                                    }
                                }, 500);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception ex) {
                    // Any other failure while handling the document result shows toast 967.
                    Utils.showToastShort(Appconstant.localLanguageList.get(967, ""), this);
                    ex.printStackTrace();
                }

            } else if (requestCode == imagePickRequestCode) {
                // The picker allows one image, so only the first returned path is used. It is
                // compressed first, and an empty returned path means compression failed, which
                // leaves the image state unchanged.
                List<String> mSelected = Matisse.obtainPathResult(data);
                if (mSelected.size() > 0) {

                    String compressedPath = FilePickUtils.compressMultipleSelectedImage(mSelected.get(0), ActivityAddModulePostView1.this);
                    // If Image compression fail
                    if (!compressedPath.equalsIgnoreCase("")) {

                        File imageFile = new File(compressedPath);
                        // If the compressed file does not exist, the image state is cleared.
                        if (imageFile.exists()) {
                            hasImage = true;
                            imagePath = imageFile.getPath();

                            try {
                                //file size validation
                                File destinationFile = new File(imagePath);
                                // Uses the same whole-MB check as for documents, e.g. 3,200,000
                                // bytes count as 3 MB. An oversize image returns early with toast
                                // 940 before anything is shown.
                                long sizeKb = destinationFile.length() / 1024;
                                long sizeMb = sizeKb / 1024;

                                //Convert into MB before comparing with max size
                                if (sizeMb > Appconstant.MAX_IMAGE_SIZE) {
                                    //Hide file and not upload to server
                                    hasImage = false;
                                    imagePath = "";
                                    //Show not allowed message
                                    Utils.showToastShort(Appconstant.localLanguageList.get(940, ""), this);
                                    return;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Glide loads the image through a URI built from the file by
                            // Utils.getUriFromFile, with the default post drawable for
                            // placeholder, error and fallback.
                            String newImageUri = Utils.getUriFromFile(this, imageFile).toString();
                            imageLayout.setVisibility(View.VISIBLE);

                            GlideApp.with(this)
                                    .load(newImageUri)
                                    .placeholder(R.drawable.img_default_post)
                                    .error(R.drawable.img_default_post)
                                    .fallback(R.drawable.img_default_post)
                                    .into(mainImageView);
                        } else {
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
        // Plays the closing animation pair when the screen leaves the foreground.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    /**
     * Opens the Matisse picker for images only, with one selection, a camera capture option using
     * the com.quasabex.startupWeb.provider authority, portrait orientation and the Matisse_Group
     * theme. The result returns to onActivityResult under imagePickRequestCode.
     */
    private void openImagePicker() {
        Matisse.from(ActivityAddModulePostView1.this)
                .choose(MimeType.ofImage())
                .countable(false)
                .capture(true)
                .captureStrategy(new CaptureStrategy(false,"com.quasabex.startupWeb.provider"))
                .maxSelectable(1)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .theme(R.style.Matisse_Group)
                .imageEngine(new GlideEngine())
                .forResult(imagePickRequestCode);
    }
}
