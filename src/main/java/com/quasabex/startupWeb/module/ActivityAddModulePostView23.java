/*
 * Lets a user write a new module post or edit an existing one, then sends it to the server as one
 * multipart request. onCreate reads session values from shared preferences and the post context
 * from the launching intent, binds the views and, in edit mode, fills the form from the passed
 * FeedDetail. loadData then fetches field hints and the keyhash chips on offer. Taps, picker
 * results and the URL text watcher update shared fields such as the chosen image and file paths,
 * the privacy and notification flags and keyhashList. sendPost reads those fields, serializes the
 * chosen keyhashes through buildKeyhashData, and on success returns RESULT_OK to the caller and
 * closes.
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

/*
Screen for adding or editing a module post with title, texts, url, image, file and keyhashes.
 */
public class ActivityAddModulePostView23 extends AppCompatActivity implements View.OnClickListener, SnakeBarActionListner {

    /**
     * Full-screen error overlay and loader, driven by showErrorState, hideError and loadData; the
     * overlay is also a click target that retries loading.
     */
    private View errorView, loaderView;
    private ImageView errorImage;
    private TextView errorHeader, errorDesc, retryText;
    /**
     * Points at this activity so snackbar helpers can call back into SnakeBarClickAction when
     * their action button is tapped.
     */
    private SnakeBarActionListner snackBarListener;
    private SharedPreferences prefs;
    /**
     * Both in-flight requests are kept in fields; their onFailure handlers ignore a call that
     * reports itself as cancelled.
     */
    private Call<SaveHashModel> saveCall;
    private Call<ModuleHintModel> hintCall;

    private ImageView closeImage, sendImage;
    private TextView headerText;
    private Button previewButton;
    private NestedScrollView mainScroll;

    private TextView moduleNameText, keyhashText, shareWithText, notificationText;
    private RadioGroup privacyGroup, notificationGroup;
    private RadioButton radioPrivate, radioPublic, radioYes, radioNo;
    private EditText titleEdit, textOneEdit, urlEdit, textTwoEdit;
    private ImageView pickImageView, pickFileView, infoImage;

    private RelativeLayout keyhashLayout;

    private View keyhashDivider;

    /**
     * Used only during onCreate, to fill the shared language string cache when it is empty.
     */
    private SqliteDB db;

    private RelativeLayout fileLayout, imageLayout;

    private View urlPreviewView;
    private TextView richLinkTitle, richLinkDesc;
    private ImageView richLinkImage;
    private ImageView cancelImageButton, cancelFileButton, cancelUrlButton, mainImageView, fileIconView;
    private TextView fileNameText;
    /**
     * Built in onCreate and handed to TedPermission from onClick; each runs its picker only after
     * the listed permissions are granted.
     */
    private PermissionListener filePermissionListener, imagePermissionListener;

    /**
     * Read from the "intAlbumId" extra; Bundle.getInt gives 0 when the key is absent, and the
     * value is sent unchanged as the album id part.
     */
    int albumId = 0;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the enter animation; onPause sets the matching exit pair.
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        db = SqliteDB.getInstance(this);

        // localLanguageList is a static cache shared across screens, so it is filled from SQLite
        // only when nothing has loaded it yet.
        if (Appconstant.localLanguageList.size() <= 0) {
            Appconstant.localLanguageList.clear();
            try {
                // Each row maps column 0 (an int key) to column 1 (the text); every later label
                // lookup reads this cache by key.
                Cursor cursor = db.ShowTableLngStrList();
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    while (cursor.isAfterLast() == false) {
                        Appconstant.localLanguageList.put(cursor.getInt(0), cursor.getString(1));
                        cursor.moveToNext();
                    }
                }
            } catch (Exception e1) {
                // A failed load only prints the trace; later lookups pass "" as the default, so
                // labels would show blank rather than crash.
                e1.printStackTrace();
            }
        }

        // Must be set before any snackbar can be shown, because trySubmit passes this field on.
        snackBarListener = this;
        setContentView(R.layout.activity_dsign_8_add_post);
        // Missing session values fall back to "x" for user and token and "en" for language; these
        // strings feed both the request parts and the header hash.
        prefs = getApplicationContext().getSharedPreferences("startweb_local_pref", Context.MODE_PRIVATE);
        userId = prefs.getString("extra_user_id", "x");
        accessToken = prefs.getString("extra_access_token", "x");
        langCode = prefs.getString("extra_current_lngcode", "en");
        // Every piece of post context comes from intent extras; an absent int extra reads as 0.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isGroupPortfolio = bundle.getInt("is_group_portfolio");
            moduleName = bundle.getString("module_name");
            moduleId = bundle.getInt("module_id");
            groupId = bundle.getInt("group_id");
            moduleCatModuleId = bundle.getInt("module_cat_module_id");
            screenDesignViewId = bundle.getInt("screen_design_view_id");
            moduleDesignId = bundle.getString("module_design_id");
            postType = bundle.getString("post_type");
            albumId = bundle.getInt("intAlbumId");
            // post_type must be present, because equalsIgnoreCase is called on it directly; "edit"
            // also expects data_id and a serialized FeedDetail under post_detail_model.
            if (postType.equalsIgnoreCase("edit")) {
                dataId = bundle.getInt("data_id");
                feedDetail = (DataGroupModulePostDetails.FeedDetail) bundle.getSerializable("post_detail_model");
            }
        } else {
            finish();
        }


        // View lookups must run after setContentView, or findViewById returns null.
        loaderView = findViewById(R.id.relative_loader);
        errorView = findViewById(R.id.relative_error);
        errorImage = (ImageView) findViewById(R.id.imgErrorImage);
        errorHeader = (TextView) findViewById(R.id.txtHeadetText);
        errorDesc = (TextView) findViewById(R.id.txtDesc);
        retryText = (TextView) findViewById(R.id.txtTapToRetry);

        closeImage = (ImageView) findViewById(R.id.imgclose);
        sendImage = (ImageView) findViewById(R.id.imgSend);
        headerText = findViewById(R.id.txtHeader);
        previewButton = findViewById(R.id.btnPreview);
        mainScroll = findViewById(R.id.nestedMainScroll);

        moduleNameText = findViewById(R.id.txtKeyHashModuleName);
        keyhashText = findViewById(R.id.txtKeyhash);
        pickImageView = findViewById(R.id.imgImage);
        pickFileView = findViewById(R.id.imgFile);
        shareWithText = findViewById(R.id.txtShareWith);
        notificationText = findViewById(R.id.txtSendNotification);
        privacyGroup = findViewById(R.id.radioGroup);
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

        urlPreviewView = findViewById(R.id.viewUrlPreview);
        richLinkImage = findViewById(R.id.rich_link_image);
        richLinkTitle = findViewById(R.id.rich_link_title);
        richLinkDesc = findViewById(R.id.rich_link_desp);
        cancelUrlButton = findViewById(R.id.imgCancelUrl);

        radioPrivate = findViewById(R.id.radioPrivate);
        radioPublic = findViewById(R.id.radioPublic);
        radioYes = findViewById(R.id.radioYes);
        radioNo = findViewById(R.id.radioNo);

        titleEdit = findViewById(R.id.edt1);
        textOneEdit = findViewById(R.id.edt2);
        urlEdit = findViewById(R.id.edt3);
        textTwoEdit = findViewById(R.id.edt4);

        infoImage = findViewById(R.id.imgInfo);

        // Lets the multi-line second field scroll its own text inside the NestedScrollView: the
        // parent is told not to steal touches while a gesture is in progress.
        textOneEdit.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.edt2) {
                    // Set on every event, including ACTION_DOWN, so the scroll view cannot take
                    // over a drag that started inside the field.
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            // Handing control back on finger lift lets the outer scroll view work
                            // normally for the next gesture.
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                // Returning false leaves the EditText to handle the touch itself, so cursor
                // placement and text scrolling still work.
                return false;
            }

        });

        // Stored in a static field that the URL watcher reads; it must be set before the watcher
        // is attached below.
        urlPattern = Utils.geturlPattern();

        // Portfolio posts hide the notification choice, so notifyFlag stays at its default 0 and
        // is sent as 0.
        if (isGroupPortfolio == 1) {
            notificationText.setVisibility(View.GONE);
            notificationGroup.setVisibility(View.GONE);
        }

        // Radio and button labels come from the language cache by numeric key, with "" when a key
        // is missing.
        shareWithText.setText(Appconstant.localLanguageList.get(1023, ""));
        radioPrivate.setText(Appconstant.localLanguageList.get(1024, ""));
        radioPublic.setText(Appconstant.localLanguageList.get(1025, ""));
        previewButton.setText(Appconstant.localLanguageList.get(1026, ""));
        notificationText.setText(Appconstant.localLanguageList.get(1027, ""));
        radioYes.setText(Appconstant.localLanguageList.get(1028, ""));
        radioNo.setText(Appconstant.localLanguageList.get(1029, ""));

        // Opens the system content picker filtered to office, text and PDF types; its result
        // returns with request code 414.
        filePermissionListener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                Intent intent = null;
                // The list holds eight MIME types; on KitKat and later they are passed as
                // EXTRA_MIME_TYPES, otherwise joined into one type string.
                final String[] mimeTypes = {"application/msword",
                        "application/vnd.openxmlformats-officedocument.wordprocessingml.document", // .doc & .docx
                        "application/vnd.ms-powerpoint",
                        "application/vnd.openxmlformats-officedocument.presentationml.presentation", // .ppt & .pptx
                        "application/vnd.ms-excel",
                        "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", // .xls & .xlsx
                        "text/plain",
                        "application/pdf"}; // .pdf
                // CATEGORY_OPENABLE limits the picker to items that can be opened as a stream.
                intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    intent.setType("*/*");
                    intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
                } else {
                    // Older versions get a single "|"-joined string: for example, "text/plain" and
                    // "application/pdf" build "text/plain|application/pdf|", and the substring
                    // drops the trailing bar.
                    StringBuilder mimeTypesStr = new StringBuilder();
                    for (int i = 0; i < mimeTypes.length; i++) {
                        mimeTypesStr.append(mimeTypes[i] + "|");
                    }
                    intent.setType(mimeTypesStr.toString().substring(0, mimeTypesStr.toString().length() - 1));
                }
                // The request code 414 is matched literally in onActivityResult.
                startActivityForResult(Intent.createChooser(intent, "ChooseFile"), 414);
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {
                // Shows the localized denial text followed by the denied permission names, one
                // list per toast.
                Utils.showToastShort(Appconstant.localLanguageList.get(1007, "") + "\n" + deniedPermissions.toString(), ActivityAddModulePostView23.this);
            }
        };

        // The header shows the plain module name, and the keyhash row shows it with a leading "#".
        headerText.setText(moduleName);
        moduleNameText.setText("#" + moduleName);
        // privacyFlag is 1 for private and 0 for public; nothing is checked here, so a new post
        // keeps 0 until the user picks.
        privacyGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.radioPrivate:
                        privacyFlag = 1;
                        break;
                    case R.id.radioPublic:
                        privacyFlag = 0;
                        break;
                }
            }
        });

        // notifyFlag is 1 for yes and 0 for no, and is sent as its own form part.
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

        // The hint request starts before the click listeners are attached; its callback runs later
        // on the main thread, so the order has no effect on the result.
        loadData();
        sendImage.setOnClickListener(this);
        closeImage.setOnClickListener(this);
        keyhashLayout.setOnClickListener(this);
        pickFileView.setOnClickListener(this);
        pickImageView.setOnClickListener(this);
        keyhashText.setOnClickListener(this);
        previewButton.setOnClickListener(this);
        cancelUrlButton.setOnClickListener(this);
        urlPreviewView.setOnClickListener(this);
        imageLayout.setOnClickListener(this);
        fileLayout.setOnClickListener(this);
        cancelImageButton.setOnClickListener(this);
        cancelFileButton.setOnClickListener(this);
        infoImage.setOnClickListener(this);
        errorView.setOnClickListener(this);
        // The watcher is attached before edit mode sets the URL text below, so a stored URL also
        // triggers a link preview fetch.
        urlEdit.addTextChangedListener(urlTextWatcher);

        // A non-zero dataId marks edit mode; feedDetail and each of its string getters must then
        // be non-null, since they are trimmed directly.
        if (dataId != 0) {
            titleEdit.setText(feedDetail.getTitle().trim());
            textOneEdit.setText(feedDetail.getText_one().trim());
            urlEdit.setText(feedDetail.getUrl().trim());
            textTwoEdit.setText(feedDetail.getText_two().trim());
            // isOnlyMe 1 maps to private (privacyFlag 1); any other value maps to public. Checking
            // the radio also fires the listener above, which sets the same value.
            if (feedDetail.getIsOnlyMe() == 1) {
                privacyFlag = 1;
                radioPrivate.setChecked(true);
            } else {
                privacyFlag = 0;
                radioPublic.setChecked(true);
            }

            // The stored image is shown from its remote URL only; hasSelectedImage stays false, so
            // sendPost does not upload it again.
            if (!feedDetail.getImg_url().isEmpty()) {
                imageLayout.setVisibility(View.VISIBLE);
                GlideApp.with(this)
                        .load(feedDetail.getImg_url())
                        .placeholder(R.drawable.img_default_post)
                        .error(R.drawable.img_default_post)
                        .fallback(R.drawable.img_default_post)
                        .into(mainImageView);
            }

            // An empty file URL means the post has no attachment and the file row stays hidden.
            if (!feedDetail.getFile_url().isEmpty()) {
                fileLayout.setVisibility(View.VISIBLE);
                // The display name is the text after the last '/': for ".../docs/Report.PDF" it is
                // "Report.PDF", and if there is no slash, lastIndexOf gives -1 and the whole
                // string is used.
                String fullName = feedDetail.getFile_url().substring(feedDetail.getFile_url().lastIndexOf('/') + 1);
                fileNameText.setText(fullName + " ");
                // Matching is on the lowercased name, so "Report.PDF" gets the PDF icon; ".docx"
                // and ".pptx" do not end with ".doc" or ".ppt" and fall through to the common
                // icon, while ".xlsx" and ".xls" share one icon.
                if (fullName.toLowerCase().endsWith(".doc")) {
                    fileIconView.setImageResource(R.drawable.file_doc);
                } else if (fullName.toLowerCase().endsWith(".jpg")) {
                    fileIconView.setImageResource(R.drawable.file_jpg);
                } else if (fullName.toLowerCase().endsWith(".pdf")) {
                    fileIconView.setImageResource(R.drawable.file_pdf);
                } else if (fullName.toLowerCase().endsWith(".ppt")) {
                    fileIconView.setImageResource(R.drawable.file_ppt);
                } else if (fullName.toLowerCase().endsWith(".txt")) {
                    fileIconView.setImageResource(R.drawable.file_txt);
                } else if (fullName.toLowerCase().endsWith(".xlsx")) {
                    fileIconView.setImageResource(R.drawable.file_xls);
                } else if (fullName.toLowerCase().endsWith(".xls")) {
                    fileIconView.setImageResource(R.drawable.file_xls);
                } else {
                    fileIconView.setImageResource(R.drawable.file_common);
                }
            }
        }
        // Puts the caret at the end of each field, which matters in edit mode where the fields
        // start filled.
        titleEdit.setSelection(titleEdit.getText().length());
        textOneEdit.setSelection(textOneEdit.getText().length());
        urlEdit.setSelection(urlEdit.getText().length());
        textTwoEdit.setSelection(textTwoEdit.getText().length());

        // After the grant, the picker opens after a 300 ms delay, and runOnUiThread makes sure it
        // starts on the main thread.
        imagePermissionListener= new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                new Handler().postDelayed(
                        new Runnable() {
                            public void run() {
                                runOnUiThread(
                                        new Runnable() {
                                            public void run() {
                                                openImagePicker();
                                            }
                                        }
                                );
                            }
                        },
                        300);
            }

            // A denial here does nothing; TedPermission's own denied dialog is the only feedback.
            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {

            }
        };
    }

    /**
     * Offline shows error type 1 with no request; online hides the overlay, shows the loader and
     * fetches hints. The error overlay's click calls this again as a retry.
     */
    private void loadData() {
        if (Utils.isNetworkAvailable(this)) {
            hideError();
            loaderView.setVisibility(View.VISIBLE);
            fetchModuleHint();
        } else {
            showErrorState(1, "");
        }
    }

    /**
     * Type 1 is no connection, 2 is a generic failure and 3 shows the server's message under a
     * not-found image; msg is read only for type 3.
     */
    private void showErrorState(int errorType, String msg) {
        retryText.setText(Appconstant.localLanguageList.get(197, ""));
        if (errorType == 1) {
            errorHeader.setText(Appconstant.localLanguageList.get(191, ""));
            errorDesc.setText(Appconstant.localLanguageList.get(192, ""));
            errorImage.setImageResource(R.drawable.img_app_no_internet_conncted);
        } else if (errorType == 2) {
            errorHeader.setText(Appconstant.localLanguageList.get(193, ""));
            errorDesc.setText(Appconstant.localLanguageList.get(194, ""));
            errorImage.setImageResource(R.drawable.img_app_something_went_wrong);
        } else if (errorType == 3) {
            // Type 3 hides the header view and shows only the server message.
            errorHeader.setVisibility(View.GONE);
            errorDesc.setText(msg);
            errorImage.setImageResource(R.drawable.img_no_found_common_all);
        }
        errorView.setVisibility(View.VISIBLE);
    }

    private void hideError() {
        errorView.setVisibility(View.GONE);
    }

    /**
     * The 500 ms delay gives a view that has just been made visible (file row or link preview)
     * time to be laid out before scrolling to the end.
     */
    private void scrollToBottom() {
        mainScroll.postDelayed(new Runnable() {
            public void run() {
                // scrollTo jumps toward the bottom, and fullScroll then moves focus down so the
                // last content is fully shown.
                mainScroll.scrollTo(0, mainScroll.getBottom());
                mainScroll.fullScroll(View.FOCUS_DOWN);
            }
        }, 500);
    }

    /**
     * All screen taps land here and are dispatched by view id; the keyhash dialog and its chips
     * use their own inner listeners.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Tapping the error overlay retries the whole initial load.
            case R.id.relative_error:
                loadData();
                break;

            // Send goes through trySubmit, so when offline it shows a persistent snackbar whose
            // action retries.
            case R.id.imgSend:
                trySubmit();
                break;
            case R.id.imgclose:
                onBackPressed();
                break;
            case R.id.imgImage:
                // Runtime permission prompts exist only from Android M on, so older versions open
                // the picker at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    TedPermission.with(this)
                            .setPermissionListener(imagePermissionListener)
                            .setRationaleTitle(Appconstant.localLanguageList.get(815, ""))
                            .setRationaleMessage(Appconstant.localLanguageList.get(816, ""))
                            .setDeniedTitle(Appconstant.localLanguageList.get(817, ""))
                            .setDeniedMessage(Appconstant.localLanguageList.get(818, ""))
                            .setGotoSettingButtonText(Appconstant.localLanguageList.get(775, ""))
                            .setPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                            .check();
                } else {
                    openImagePicker();
                }
                break;

            // Preview sends the same request as Send through sendPost, but an offline tap only
            // shows a toast instead of the retry snackbar.
            case R.id.btnPreview:
                if (Utils.isNetworkAvailable(this)) {
                    sendPost();
                } else {
                    Utils.showToastShortForNoInternet(this);
                }
                break;

            case R.id.relativeKeyHash:
            case R.id.txtKeyhash:
                // A new dialog and adapter are built on each tap, but both wrap the same
                // keyhashList field, so selections and custom entries survive between openings.
                keyhashDialog = new BottomSheetDialog(this);
                keyhashDialog.setContentView(R.layout.bottom_keyhash_select_dialog);
                final RelativeLayout bottomlayout = keyhashDialog.findViewById(R.id.relbottomsheet);
                ImageView imgSave = keyhashDialog.findViewById(R.id.imgSave);
                final RecyclerView recyclerView = keyhashDialog.findViewById(R.id.recyclerviewkeyhash);
                final TextView dialogText = keyhashDialog.findViewById(R.id.txtSelectKeyHash);
                customKeyhashEdit = keyhashDialog.findViewById(R.id.edtCustom);
                ImageView imgSend = keyhashDialog.findViewById(R.id.imgSend);
                dialogText.setText(Appconstant.localLanguageList.get(1142, ""));
                customKeyhashEdit.setHint(Appconstant.localLanguageList.get(1144, ""));

                // Saving rebuilds the JSON and the label from the current selection, then
                // dismisses the dialog.
                imgSave.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        buildKeyhashData();
                    }
                });

                // Adds a user-typed keyhash: text with a space is rejected, empty text gets a
                // separate toast, and any other value is appended as a selected custom entry.
                imgSend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        customKeyhash = customKeyhashEdit.getText().toString().trim();
                        // The check runs after trim, so "  ai  " becomes "ai" and is accepted,
                        // while "my tag" is rejected.
                        if (!customKeyhash.contains(" ")) {
                            if (customKeyhash.isEmpty()) {
                                Utils.showToastShort(Appconstant.localLanguageList.get(1004, ""), ActivityAddModulePostView23.this);
                            } else {
                                int size = keyhashList.size();
                                // Custom entries use id "-1", is_verify 0 and isSelected 1, and
                                // are serialized with those values by buildKeyhashData.
                                keyhashList.add(new ModuleHintModel.ModuleKeyhashList("-1", customKeyhash.trim(), 0, 1));
                                // size was read before the add, so it is exactly the index of the
                                // new item.
                                keyhashAdapter.notifyItemInserted(size);
                                customKeyhashEdit.setText("");
                                customKeyhash = "";
                            }
                        } else {
                            Utils.showToastShort(Appconstant.localLanguageList.get(1005, ""), ActivityAddModulePostView23.this);
                        }
                        // Forces a re-measure so the chip rows reflow after an item is added.
                        recyclerView.requestLayout();
                    }
                });

                // Chips flow left to right with at most four per row, and each child is placed at
                // START.
                recyclerView.setHasFixedSize(true);
                recyclerView.addItemDecoration(new SpacingItemDecoration(getResources().getDimensionPixelOffset(R.dimen.item_space), getResources().getDimensionPixelOffset(R.dimen.item_space)));
                chipsLayoutManager = ChipsLayoutManager.newBuilder(this).setChildGravity(Gravity.CENTER_HORIZONTAL).setScrollingEnabled(true).setMaxViewsInRow(4).setGravityResolver(new IChildGravityResolver() {
                    @Override
                    public int getItemGravity(int position) {
                        return Gravity.START;
                    }
                }).setOrientation(ChipsLayoutManager.HORIZONTAL).setRowStrategy(ChipsLayoutManager.STRATEGY_DEFAULT).withLastRow(true).build();

                recyclerView.setLayoutManager(chipsLayoutManager);
                // The adapter shares the keyhashList instance, so changing an item's isSelected is
                // enough before calling notifyItemChanged.
                keyhashAdapter = new ChipModulePostKeyhashAdapter(this, keyhashList);
                recyclerView.setAdapter(keyhashAdapter);
                recyclerView.setItemAnimator(new DefaultItemAnimator());

                // A tap toggles one chip; deselecting is always allowed, but selecting is refused
                // once the count is already above nine, so at most ten are selected.
                keyhashAdapter.setOnItemClickListener(new ChipModulePostKeyhashAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position, int id) {
                        if (view != null && position != RecyclerView.NO_POSITION) {
                            // count is taken before the toggle: with ten selected, count is 10,
                            // which is above 9, so an eleventh is refused with a toast; with nine,
                            // count is 9 and the tap is accepted.
                            int count = 0;
                            for (int i = 0; i < keyhashList.size(); i++) {
                                if (keyhashList.get(i).getIsSelected() == 1) {
                                    count++;
                                }
                            }

                            if (keyhashList.get(position).getIsSelected() == 1) {
                                keyhashList.get(position).setIsSelected(0);
                            } else {
                                if (count > 9) {
                                    Utils.showToastShort(Appconstant.localLanguageList.get(1143, ""), ActivityAddModulePostView23.this);
                                } else {
                                    keyhashList.get(position).setIsSelected(1);
                                }
                            }
                            keyhashAdapter.notifyItemChanged(position);
                            recyclerView.scrollToPosition(position);
                        }
                    }
                });
                // Back closes the dialog, but a touch outside does not, so a stray tap cannot drop
                // it.
                keyhashDialog.setCancelable(true);
                keyhashDialog.setCanceledOnTouchOutside(false);
                // Once shown, the sheet and list re-measure so the chips, which are laid out after
                // the sheet is sized, get their full height.
                keyhashDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        bottomlayout.requestLayout();
                        recyclerView.requestLayout();
                        bottomlayout.invalidate();
                    }
                });
                keyhashDialog.show();
                break;

            case R.id.imgFile:
                // The file picker asks for storage permissions on every version; the granted path
                // runs filePermissionListener, which launches the chooser.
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

            // fileCancelled 1 is sent with the post so the server can drop a stored file; it stays
            // 1 even if a new file is picked afterwards.
            case R.id.imgCancelFileView:
                fileCancelled = 1;
                fileLayout.setVisibility(View.GONE);
                hasSelectedFile = false;
                selectedFilePath = "";
                break;

            // Clears the local pick and sets imageCancelled to 1, which is sent with the post; the
            // bitmap is cleared so the old preview does not linger.
            case R.id.imgCancelSelectedImage:
                hasSelectedImage = false;
                selectedImagePath = "";
                imageCancelled = 1;
                imageLayout.setVisibility(View.GONE);
                mainImageView.setImageBitmap(null);
                break;

            // Clearing the text fires the watcher with an empty string, which does nothing because
            // it checks for length first.
            case R.id.imgCancelUrl:
                urlPreviewView.setVisibility(View.GONE);
                previewUrl = "";
                urlEdit.setText("");
                break;

            // Opens whatever URL the watcher last found in the field.
            case R.id.viewUrlPreview:
                Utils.OpenUrlInBrowser(this, previewUrl);
                break;

            // A newly picked local image takes priority; otherwise, in edit mode, the stored image
            // opens in the image viewer along with its title and poster name.
            case R.id.relativeImageView:
                if(!selectedImagePath.equalsIgnoreCase("")){
                    Utils.OpenLocalImageIndeafutVieer(this,selectedImagePath);
                }else if(feedDetail != null){
                    DataLocalForImageShare downloadData = new DataLocalForImageShare(feedDetail.getImg_url(), feedDetail.getTitle(), feedDetail.getPostUserName());
                    Intent localimg = new Intent(this, ActivityImgViewer.class);
                    localimg.putExtra("model", downloadData);
                    startActivity(localimg);
                }
                break;

            case R.id.relativeFileView:
                // In edit mode, unless a new local file was picked, this opens the stored file URL.
                // canDownloadFile allows a single download for the life of this screen, because
                // nothing here sets it back to true.
                if(selectedFilePath.equalsIgnoreCase("") && feedDetail != null){
                    if(canDownloadFile){
                        canDownloadFile = false;
                        Utils.DownloadAndOpenFile(this,feedDetail.getFile_url());
                    }
                }else{
                    Utils.OpenLocalFileIndeafutVieer(this,selectedFilePath);
                }

                break;

            // Shows a guide dialog with the app logo and three localized strings.
            case R.id.imgInfo:
                Utils.DialogForGuide(this, R.drawable.img_quasabex_logo_color_small, Appconstant.localLanguageList.get(320, ""), Appconstant.localLanguageList.get(321, ""), Appconstant.localLanguageList.get(322, ""));
                break;
        }
    }

    /**
     * Called from the Send button and from both snackbar actions, so an offline retry shows the
     * snackbar again instead of sending.
     */
    private void trySubmit() {
        if (Utils.isNetworkAvailable(this)) {
            sendPost();
        } else {
            Utils.ShowInfiniteSnakeBarForNoInternet(this, 0, snackBarListener);
        }
    }

    /**
     * Loads the four field hints and the keyhash list for this module category, and in edit mode
     * merges the post's stored keyhashes into that list.
     */
    private void fetchModuleHint() {

        // The header hash is computed over userId, token, module category id and language joined
        // in that order, and the same values are also sent as fields.
        hintCall = APIclient.getClient().create(QuasabexAPI.class).GetModuleHint(Utils.calculateHeader(userId + accessToken + moduleCatModuleId + langCode), userId, accessToken, langCode, moduleCatModuleId);
        hintCall.enqueue(new retrofit2.Callback<ModuleHintModel>() {
            @Override
            public void onResponse(Call<ModuleHintModel> call, Response<ModuleHintModel> response) {
                // The loader is hidden on every response, before its content is checked.
                loaderView.setVisibility(View.GONE);
                try {
                    if (response.isSuccessful()) {
                        // msgcode 1 is success, 0 shows the server message, 99 logs the user out,
                        // and 100 clears the preferences and restarts at the splash screen in a
                        // new task.
                        if (response.body().getMsgcode() == 1) {
                            if (response.body().getModuleHintList().size() > 0) {
                                // Hint positions 0 to 3 map to the title, first text, URL and
                                // second text fields in that order.
                                titleEdit.setHint(response.body().getModuleHintList().get(0).getHintText().trim());
                                textOneEdit.setHint(response.body().getModuleHintList().get(1).getHintText().trim());
                                urlEdit.setHint(response.body().getModuleHintList().get(2).getHintText().trim());
                                textTwoEdit.setHint(response.body().getModuleHintList().get(3).getHintText().trim());
                            } else {
                                showErrorState(3, response.body().getMessage());
                            }

                            // When the module has keyhashes, new posts simply copy them; edit mode
                            // also marks the post's stored ones as selected and builds the "#a#b"
                            // label.
                            if (response.body().getModuleKeyhashList().size() > 0) {
                                // The stored keyhash value is read as comma-separated "id:name"
                                // pairs; prevSelected collects names already handled, so no name
                                // is marked or added twice.
                                if (dataId != 0) {
                                    ArrayList<String> prevSelected = new ArrayList<>();
                                    if (feedDetail.getKeyhash() != null) {
                                        if (!feedDetail.getKeyhash().isEmpty()) {
                                            keyhashList.addAll(response.body().getModuleKeyhashList());
                                            StringBuilder stringBuilder = new StringBuilder();
                                            //previously 1 selected
                                            if (!feedDetail.getKeyhash().contains(",")) {
                                                // With no comma there is one pair: every list item
                                                // whose id equals the stored id is marked selected
                                                // and added once to the label.
                                                String[] result = feedDetail.getKeyhash().split(":");
                                                for (int i = 0; i < keyhashList.size(); i++) {
                                                    if (keyhashList.get(i).getKeyHashId().equalsIgnoreCase(result[0]) && !prevSelected.contains(keyhashList.get(i).getKeyHash())) {
                                                        prevSelected.add(keyhashList.get(i).getKeyHash());
                                                        keyhashList.get(i).setIsSelected(1);
                                                        stringBuilder.append("#").append(keyhashList.get(i).getKeyHash());
                                                    }
                                                }

                                                // Then the stored name, if it is not already in
                                                // prevSelected, is appended once as a selected
                                                // custom entry with id "-1", so a stored keyhash the
                                                // server list lacks still appears.
                                                for (int i = 0; i < keyhashList.size(); i++) {
                                                    if (!keyhashList.get(i).getKeyHashId().equalsIgnoreCase(result[0]) && !prevSelected.contains(result[1])) {
                                                        prevSelected.add(result[1]);
                                                        keyhashList.add(new ModuleHintModel.ModuleKeyhashList("-1", result[1], 0, 1));
                                                        stringBuilder.append("#").append(result[1]);
                                                    }
                                                }
                                            } else {
                                                //previously multiple selected
                                                String[] result1 = feedDetail.getKeyhash().split(",");
                                                //loop for enabled selected old
                                                for (String part : result1) {
                                                    // First pass over the pairs: for a stored value such
                                                    // as "12:ai,7:web", items with id 12 or 7 are marked
                                                    // selected and their names go into the label.
                                                    String[] result2 = part.split(":");
                                                    //search for old available selected unique
                                                    for (int i = 0; i < keyhashList.size(); i++) {
                                                        if (keyhashList.get(i).getKeyHashId().equalsIgnoreCase(result2[0]) && !prevSelected.contains(keyhashList.get(i).getKeyHash())) {
                                                            prevSelected.add(keyhashList.get(i).getKeyHash());
                                                            keyhashList.get(i).setIsSelected(1);
                                                            stringBuilder.append("#").append(keyhashList.get(i).getKeyHash());
                                                        }
                                                    }
                                                }
                                                /**Now check from all available old:select if this old custom not available in main remote list
                                                 then add that old to main remote list**/
                                                for (String part : result1) {
                                                    // Second pass: each stored name still missing from
                                                    // prevSelected is appended once as a selected custom
                                                    // entry, the same way as in the single-pair case.
                                                    String[] result2 = part.split(":");
                                                    for (int i = 0; i < keyhashList.size(); i++) {
                                                        if (!keyhashList.get(i).getKeyHashId().equalsIgnoreCase(result2[0]) && !prevSelected.contains(result2[1])) {
                                                            prevSelected.add(result2[1]);
                                                            keyhashList.add(new ModuleHintModel.ModuleKeyhashList("-1", result2[1], 0, 1));
                                                            stringBuilder.append("#").append(result2[1]);
                                                        }
                                                    }
                                                }

                                            }

                                            // If no stored entry produced a name, the label falls
                                            // back to the default localized text.
                                            if (!stringBuilder.toString().equalsIgnoreCase("")) {
                                                keyhashText.setText(stringBuilder.toString());
                                            } else {
                                                keyhashText.setText(Appconstant.localLanguageList.get(1001, ""));
                                            }
                                        } else {
                                            // A stored keyhash that is null or empty means nothing
                                            // was selected before, so the list is copied as is.
                                            keyhashList.addAll(response.body().getModuleKeyhashList());
                                        }
                                    } else {
                                        keyhashList.addAll(response.body().getModuleKeyhashList());
                                    }
                                } else {
                                    keyhashList.addAll(response.body().getModuleKeyhashList());
                                }
                            } else {
                                // With no keyhashes for the module, the whole keyhash row and its
                                // divider are hidden, so the dialog cannot be opened.
                                keyhashLayout.setVisibility(View.GONE);
                                keyhashDivider.setVisibility(View.GONE);
                            }
                        } else if (response.body().getMsgcode() == 0) {
                            showErrorState(3, response.body().getMessage());
                        } else if (response.body().getMsgcode() == 99) {
                            // Logging out is left to the helper; this screen is not finished here.
                            Utils.UserPrefLogout(getApplicationContext());
                        } else if (response.body().getMsgcode() == 100) {
                            // Clears every saved preference, closes this screen and restarts the
                            // app at the splash screen with the task stack cleared.
                            Utils.showToastShort(response.body().getMessage(), ActivityAddModulePostView23.this);
                            prefs.edit().clear().apply();
                            finish();
                            Intent intent = new Intent(ActivityAddModulePostView23.this, SplashScreenActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    } else {
                        // Non-2xx responses and any exception while reading the body both end in
                        // the generic error overlay.
                        showErrorState(2, "");
                    }
                } catch (Exception e) {
                    showErrorState(2, "");
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ModuleHintModel> call, Throwable t) {
                // Cancelled calls are ignored; otherwise the trace is printed, the generic error
                // is shown and the loader is hidden.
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


    private void sendPost() {
        // Field values are copied into instance strings, and the request parts below read those
        // copies.
        titleText = titleEdit.getText().toString().trim();
        textOneText = textOneEdit.getText().toString().trim();
        urlText = urlEdit.getText().toString().trim();
        textTwoText = textTwoEdit.getText().toString().trim();

        // The title and first text are required, and both checks show the same localized message;
        // the URL and second text may be empty.
        if (titleText.isEmpty()) {
            Utils.showToastShort(Appconstant.localLanguageList.get(1000, ""), this);
            return;
        }

        if (textOneText.isEmpty()) {
            Utils.showToastShort(Appconstant.localLanguageList.get(1000, ""), this);
            return;
        }

        // The progress dialog opened here is closed in both the response and failure callbacks.
        Utils.hideKeyboard(this);
        Utils.ShowProgressDialog(this, Appconstant.localLanguageList.get(950, ""));
        // Parts stay null when nothing new was picked, so in edit mode an existing image or file
        // is left to the server and the cancel flags.
        MultipartBody.Part selectedImage = null, selectedFile = null;

        // The multipart field names "img_url" and "file_url" carry the picked file's own name.
        if (hasSelectedImage) {
            File orignalFile = new File(selectedImagePath);
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), orignalFile);
            selectedImage = MultipartBody.Part.createFormData("img_url", orignalFile.getName(), requestFile);
        }
        if (hasSelectedFile) {
            File orignalFile = new File(selectedFilePath);
            // The file part uses the wildcard type, since it may be any of the picked document
            // types.
            RequestBody requestFile = RequestBody.create(MediaType.parse("*/*"), orignalFile);
            selectedFile = MultipartBody.Part.createFormData("file_url", orignalFile.getName(), requestFile);
        }

        // Rebuilds keyhashJson from the current selection, so a send without opening the dialog
        // still carries the edit-mode selection; it also dismisses the dialog if it is open.
        buildKeyhashData();

        RequestBody keyhashBody = null;
        // length() counts JSON keys: with nothing selected the object is empty, length 0, so
        // keyhashBody stays null; with a selection it holds one "key_hash" array and length 1.
        if (keyhashJson != null && keyhashJson.length() > 0) {
            try {
                // The object is converted to a string, parsed back and converted again, which
                // gives the same JSON text sent as a UTF-8 JSON part.
                keyhashBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(String.valueOf(keyhashJson)).toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Every scalar is sent as its own text part; hintTextBody5 is always an empty string.
        RequestBody userIdBody = RequestBody.create(MediaType.parse("multipart/form-data"), userId),
                accessTokenBody = RequestBody.create(MediaType.parse("multipart/form-data"), accessToken),
                langCodeBody = RequestBody.create(MediaType.parse("multipart/form-data"), langCode),
                moduleIdBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(moduleId)),
                screenDesignViewIdBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(screenDesignViewId)),
                moduleDesignIdBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(moduleDesignId)),
                moduleCatModuleIdBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(moduleCatModuleId)),
                hintTextBody1 = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(titleText)),
                hintTextBody2 = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(textOneText)),
                hintTextBody3 = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(urlText)),
                hintTextBody4 = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(textTwoText)),
                hintTextBody5 = RequestBody.create(MediaType.parse("multipart/form-data"), ""),
                privacyFlagBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(privacyFlag)),
                notifyFlagBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(notifyFlag)),
                imageCancelledBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(imageCancelled)),
                fileCancelledBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(fileCancelled)),
                postIdBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(dataId)),
                albumIdBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(albumId)),
                groupIdBody = null,
                portpolioGroupIdBody = null;


        // groupId goes to only one of two parts, and the other is "0": for groupId 42, a normal
        // group sends group 42 and portfolio 0, while a portfolio sends group 0 and portfolio 42.
        if (isGroupPortfolio == 0) {
            groupIdBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(groupId));
            portpolioGroupIdBody = RequestBody.create(MediaType.parse("multipart/form-data"), "0");
        } else {
            groupIdBody = RequestBody.create(MediaType.parse("multipart/form-data"), "0");
            portpolioGroupIdBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(groupId));
        }

        // The header hash covers userId, token, dataId, language, moduleDesignId and privacyFlag
        // joined in that order; for a new post dataId adds "0".
        saveCall = APIclient.getClient().create(QuasabexAPI.class).SendModulePostDesignEight(Utils.calculateHeader(userId + accessToken + dataId + langCode + moduleDesignId + privacyFlag),
                userIdBody,
                accessTokenBody,
                langCodeBody,
                groupIdBody,
                moduleIdBody,
                screenDesignViewIdBody,
                moduleDesignIdBody,
                moduleCatModuleIdBody,
                hintTextBody1,
                hintTextBody2,
                hintTextBody4,
                hintTextBody5,
                hintTextBody3,
                keyhashBody,
                privacyFlagBody,
                notifyFlagBody,
                imageCancelledBody,
                fileCancelledBody,
                selectedImage,
                selectedFile,
                postIdBody,
                portpolioGroupIdBody,
                albumIdBody);
        // Both callbacks run on the main thread, which lets them touch views and finish the
        // activity directly.
        saveCall.enqueue(new retrofit2.Callback<SaveHashModel>() {
            @Override
            public void onResponse(Call<SaveHashModel> call, Response<SaveHashModel> response) {
                Utils.HideProgressDialog();
                try {
                    if (response.isSuccessful()) {
                        // On success the caller gets RESULT_OK with an empty intent, so it can
                        // refresh its list before this screen closes.
                        if (response.body().getMsgcode() == 1) {
                            Utils.showToastShort("" + response.body().getMessage(), ActivityAddModulePostView23.this);
                            Intent returnIntent = new Intent();
                            setResult(Activity.RESULT_OK, returnIntent);
                            finish();
                        } else if (response.body().getMsgcode() == 0) {
                            // msgcode 0 keeps the screen open with the server's message, so the
                            // user can correct the post and send again.
                            Utils.showToastShort("" + response.body().getMessage(), ActivityAddModulePostView23.this);
                        } else if (response.body().getMsgcode() == 99) {
                            Utils.UserPrefLogout(getApplicationContext());
                        } else if (response.body().getMsgcode() == 100) {
                            Utils.showToastShort(response.body().getMessage(), ActivityAddModulePostView23.this);
                            prefs.edit().clear().apply();
                            finish();
                            Intent intent = new Intent(ActivityAddModulePostView23.this, SplashScreenActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    } else {
                        // Non-2xx responses show a snackbar with flag 1, whose action runs
                        // SnakeBarClickAction and retries the send.
                        Utils.ShowLongSnakeBarForServerError(ActivityAddModulePostView23.this, 1, snackBarListener);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<SaveHashModel> call, Throwable t) {
                // The progress dialog is hidden first so it never stays on screen, even when the
                // call was cancelled.
                Utils.HideProgressDialog();
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    Utils.ShowLongSnakeBarForServerError(ActivityAddModulePostView23.this, 1, snackBarListener);
                }
            }
        });
    }


    /**
     * Session values read from preferences in onCreate; each is sent as a form part and also goes
     * into the header hashes.
     */
    private String userId = "";
    private String accessToken = "";
    private String langCode = "";
    private ChipsLayoutManager chipsLayoutManager;
    /**
     * 1 means private and 0 public; it also goes into the send header hash, so it must be final
     * before sendPost runs.
     */
    private int privacyFlag = 0;
    private int notifyFlag = 0;
    private String moduleName = "";
    private String moduleDesignId = "";
    private String postType = "";
    /**
     * dataId 0 marks a new post and any other value an edit; isGroupPortfolio 1 routes groupId
     * into the portfolio part.
     */
    private int dataId = 0, moduleId = 0, groupId = 0, isGroupPortfolio = 0, moduleCatModuleId = 0, screenDesignViewId = 0;
    /**
     * Non-null only in edit mode; the image and file viewers check it before reading stored URLs.
     */
    private DataGroupModulePostDetails.FeedDetail feedDetail = null;
    private String titleText = "";
    private String textOneText = "";
    private String urlText = "";
    private String textTwoText = "";

    //keyhash
    EditText customKeyhashEdit;
    /**
     * Null until buildKeyhashData first runs; afterwards it is either an empty object or one
     * holding the "key_hash" array.
     */
    private JSONObject keyhashJson;
    private JSONArray keyhashArray;

    /**
     * One list shared by the hint response, the chip adapter, custom entries and buildKeyhashData;
     * isSelected 1 marks a chosen keyhash.
     */
    ArrayList<ModuleHintModel.ModuleKeyhashList> keyhashList = new ArrayList<>();
    /**
     * Created again each time the dialog opens, always over keyhashList.
     */
    ChipModulePostKeyhashAdapter keyhashAdapter;
    private Dialog keyhashDialog;
    /**
     * Holds the typed custom keyhash only during an add, and is reset to "" once the entry is
     * added.
     */
    private String customKeyhash = "";

    //file
    private String selectedImagePath = "";
    /**
     * hasSelectedImage and selectedImagePath are set together: true with a path after a valid
     * pick, false with "" after a cancel or a rejected pick.
     */
    private Boolean hasSelectedImage = false;
    /**
     * 0 or 1 each; 1 is sent after the user removes the shown image or file, and nothing resets it
     * to 0.
     */
    private int imageCancelled = 0;
    private int fileCancelled = 0;
    private Boolean hasSelectedFile = false;
    private String selectedFilePath = "";
    /**
     * Static, so every instance shares it; it is reassigned in each onCreate before the watcher
     * can run.
     */
    private static Pattern urlPattern;
    /**
     * The last URL found in the URL field; the preview card opens it, and the cancel button resets
     * it to "".
     */
    private String previewUrl = "";
    /**
     * Kept distinct from the file picker's 414 so onActivityResult can tell the two results apart.
     */
    private int pickImageRequestCode = 1453;
    private boolean canDownloadFile = true;

    /**
     * Runs on each change to the URL field and, when a valid URL is found, fetches a link preview
     * card.
     */
    private final TextWatcher urlTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            Matcher matcher;
            // The whole current text is scanned each time, not just the changed range.
            String someUrl = charSequence.toString();
            if (someUrl.length() > 0) {
                matcher = urlPattern.matcher(someUrl);
                // When there are several matches the last one wins; each match's span runs from
                // the start of group 1 to the end of the whole match.
                while (matcher.find()) {
                    int matchStart = matcher.start(1);
                    int matchEnd = matcher.end();
                    previewUrl = someUrl.substring(matchStart, matchEnd);
                }
                boolean validURL = URLUtil.isValidUrl(previewUrl);
                if (!previewUrl.equalsIgnoreCase("")) {
                    if (validURL) {
                        // A new previewer is created for every change that yields a valid URL, so
                        // typing can start several fetches, and each result shows the card.
                        UrlPreviewer previewer = new UrlPreviewer(new ResponseListener() {
                            @Override
                            public void onData(LinkModel previewData) {
                                urlPreviewView.setVisibility(View.VISIBLE);
                                richLinkTitle.setText(previewData.getTitle());
                                richLinkDesc.setText(previewData.getDesc());
                                // Loading images is skipped once the activity is finishing, since
                                // Glide rejects a destroyed activity.
                                if (!isFinishing()) {
                                    if (!previewData.getImg().isEmpty()) {
                                        GlideApp.with(ActivityAddModulePostView23.this)
                                                .load(previewData.getImg())
                                                .placeholder(R.drawable.img_default_post)
                                                .error(R.drawable.img_default_post)
                                                .fallback(R.drawable.img_default_post)
                                                .into(richLinkImage);
                                    }
                                }
                                // Scrolls so the newly visible preview card is brought into view.
                                scrollToBottom();
                            }

                            @Override
                            public void onError() {

                            }
                        });
                        // The fetch runs asynchronously; onData updates the card and onError
                        // leaves it as it was.
                        previewer.getPreview(previewUrl);
                    }
                }
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    /**
     * Turns the selected entries of keyhashList into keyhashJson and the "#" label; for selected
     * "ai" and "web" it builds {"key_hash":[{keyhashId,keyhash,is_verify},…]} and the label
     * "#ai#web".
     */
    final void buildKeyhashData() {
        boolean hasSelected = false;
        for (int i = 0; i < keyhashList.size(); i++) {
            if (keyhashList.get(i).getIsSelected() == 1) {
                hasSelected = true;
                break;
            }
        }
        // With no selection the label shows the default text, and keyhashJson becomes an empty
        // object, which sendPost leaves out.
        if (hasSelected == false) {
            keyhashText.setText(Appconstant.localLanguageList.get(1001, ""));
            keyhashJson = new JSONObject();
            keyhashArray = new JSONArray();
        } else {
            try {
                // Fresh objects on every call, so a chip deselected since the last save does not
                // linger in the JSON.
                keyhashJson = new JSONObject();
                keyhashArray = new JSONArray();
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < keyhashList.size(); i++) {
                    if (keyhashList.get(i).getIsSelected() == 1) {
                        JSONObject object = new JSONObject();
                        object.put("keyhashId", keyhashList.get(i).getKeyHashId());
                        object.put("keyhash", keyhashList.get(i).getKeyHash());
                        object.put("is_verify", keyhashList.get(i).getIsVerify());
                        stringBuilder.append("#").append(keyhashList.get(i).getKeyHash());
                        keyhashArray.put(object);
                    }
                }
                // Put even when the loop adds nothing, but this branch runs only when at least one
                // item is selected.
                keyhashJson.put("key_hash", keyhashArray);
                if (!stringBuilder.toString().equalsIgnoreCase("")) {
                    keyhashText.setText(stringBuilder.toString());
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

        // The dialog is dismissed at the end of every call, whether from the save button or from
        // sendPost.
        if (keyhashDialog != null) {
            keyhashDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // Closes without setting a result, so the caller gets Android's default RESULT_CANCELED.
        Utils.hideKeyboard(this);
        finish();
    }

    @Override
    public void SnakeBarClickAction(int flag) {
        // Both snackbar flags (0 offline, 1 server error) lead to the same retry through
        // trySubmit.
        switch (flag) {
            case 0:
                trySubmit();
                break;

            case 1:
                trySubmit();
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers return a result code other than RESULT_OK and are ignored, which
        // leaves any earlier pick in place.
        if (resultCode == Activity.RESULT_OK) {
            // File picker result: the URI is resolved to a local path, checked for size, then
            // shown with a type icon.
            if (requestCode == 414) {
                try {
                    // A result without a data URI clears the file pick and shows a toast.
                    if (data.getData() == null) {
                        hasSelectedFile = false;
                        selectedFilePath = "";
                        Utils.showToastShort(Appconstant.localLanguageList.get(1002, ""), ActivityAddModulePostView23.this);
                        return;
                    }
                    Uri uri = data.getData();
                    // The helper turns the content URI into a file path; null means no local path
                    // could be found, and the pick is rejected.
                    String patth = Utils.getPathFromURI(ActivityAddModulePostView23.this, Uri.parse(uri.toString()));
                    if (patth == null) {
                        hasSelectedFile = false;
                        selectedFilePath = "";
                        Utils.showToastShort(Appconstant.localLanguageList.get(1002, ""), ActivityAddModulePostView23.this);
                        return;
                    }

                    // The path is stored first and cleared again if the size check fails, so a
                    // rejected file never remains selected.
                    selectedFilePath = patth;
                    hasSelectedFile = true;

                    try {
                        File file = new File(selectedFilePath);
                        // Sizes are truncated to whole MB: 5,242,879 bytes gives 5119 KB and then
                        // 4 MB, so a file passes while its whole-MB value is not above
                        // MAX_IMAGE_SIZE.
                        long fileSizeInKB = file.length() / 1024;
                        long fileSizeInMB = fileSizeInKB / 1024;
                        if (fileSizeInMB > Appconstant.MAX_IMAGE_SIZE) {
                            hasSelectedFile = false;
                            selectedFilePath = "";
                            Utils.showToastShort(Appconstant.localLanguageList.get(1003, ""), ActivityAddModulePostView23.this);
                            return;
                        }
                        // The row is shown only after the size check, so a rejected file never
                        // appears.
                        fileLayout.setVisibility(View.VISIBLE);
                        fileNameText.setText(file.getName() + " ");

                        String fullName = file.getName();
                        if (fullName.toLowerCase().endsWith(".doc")) {
                            fileIconView.setImageResource(R.drawable.file_doc);
                        } else if (fullName.toLowerCase().endsWith(".jpg")) {
                            fileIconView.setImageResource(R.drawable.file_jpg);
                        } else if (fullName.toLowerCase().endsWith(".pdf")) {
                            fileIconView.setImageResource(R.drawable.file_pdf);
                        } else if (fullName.toLowerCase().endsWith(".ppt")) {
                            fileIconView.setImageResource(R.drawable.file_ppt);
                        } else if (fullName.toLowerCase().endsWith(".txt")) {
                            fileIconView.setImageResource(R.drawable.file_txt);
                        } else if (fullName.toLowerCase().endsWith(".xlsx")) {
                            fileIconView.setImageResource(R.drawable.file_xls);
                        } else if (fullName.toLowerCase().endsWith(".xls")) {
                            fileIconView.setImageResource(R.drawable.file_xls);
                        } else {
                            fileIconView.setImageResource(R.drawable.file_common);
                        }
                        scrollToBottom();
                    } catch (Exception ee) {
                        ee.printStackTrace();
                    }
                } catch (Exception e) {
                    // Any other failure during the pick shows a generic localized toast.
                    Utils.showToastShort(Appconstant.localLanguageList.get(967, ""), ActivityAddModulePostView23.this);
                    e.printStackTrace();
                }
            } else if (requestCode == pickImageRequestCode) {
                // Image picker result: only the first path is used, since the picker allows one
                // image, and it is first compressed into a new file.
                ArrayList<String> selectedImagePaths = Matisse.obtainPathResult(data);
                if (selectedImagePaths.size() > 0) {
                    // An empty compressed path is treated as no image, and nothing changes.
                    String compressPath = FilePickUtils.compressMultipleSelectedImage(selectedImagePaths.get(0), this);
                    if (!compressPath.equalsIgnoreCase("")) {
                        File file = new File(compressPath);
                        // A missing compressed file clears the image pick; an existing one is
                        // size-checked the same way as attachments.
                        if (file.exists()) {
                            hasSelectedImage = true;
                            selectedImagePath = file.getPath();
                            try {
                                long fileSizeInKB = file.length() / 1024;
                                long fileSizeInMB = fileSizeInKB / 1024;
                                if (fileSizeInMB > Appconstant.MAX_IMAGE_SIZE) {
                                    hasSelectedImage = false;
                                    selectedImagePath = "";
                                    Utils.showToastShort(Appconstant.localLanguageList.get(940, ""), ActivityAddModulePostView23.this);
                                    return;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Glide loads from a URI made from the file, and the preview uses the
                            // compressed copy that sendPost will upload.
                            String path = Utils.getUriFromFile(this, file).toString();
                            imageLayout.setVisibility(View.VISIBLE);
                            GlideApp.with(this)
                                    .load(path)
                                    .placeholder(R.drawable.img_default_post)
                                    .error(R.drawable.img_default_post)
                                    .fallback(R.drawable.img_default_post)
                                    .into(mainImageView);
                        } else {
                            selectedImagePath = "";
                            hasSelectedImage = false;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Plays the closing transition that mirrors the one set in onCreate.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    private void openImagePicker() {
        // Allows one image from the gallery or camera; captures are stored through the app's file
        // provider authority, and the result returns with pickImageRequestCode.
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
                .forResult(pickImageRequestCode);
    }
}
