/*
 * Lets the author of a group post change it and send the changes back to the server. The caller
 * passes the post's ids and its loaded detail model as intent extras. onCreate fills the editor
 * from that model (text, font size, image, attached file, link preview, audience) and then calls
 * loadData, which fetches the group's post types into the chooser list. urlTextWatcher finds links
 * typed into the text, fetches a preview and moves the link out of the text into detectedUrl. On
 * post, validateAndPost checks for content and network, then editGroupPost sends one multipart
 * request carrying the shared fields below, including removal flags for the old image and file.
 */
package com.quasabex.startupWeb.group;

import adapter.postSelectionUserSubGroup.AdapterGroupPostType;

import android.Manifest;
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
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import model.group.DataGroupPostDetailModel;
import model.group.DataGroupPostType;
import model.localModelData.DataLocalForImageShare;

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
 * A single onClick switches on view ids for every clickable view, and SnakeBarClickAction receives
 * snackbar actions so a failed save can be retried.
 */
public class EditGroupPostActivity extends AppCompatActivity implements View.OnClickListener, SnakeBarActionListner {
    private RelativeLayout topHeaderLayout;
    private RelativeLayout fileViewLayout;
    private RelativeLayout imageViewLayout;
    private ImageView cancelImageButton;
    private ImageView cancelFileButton;
    private ImageView mainImageView;
    private ImageView fileIconView;
    private TextView fileNameText;
    private TextView shareWithText;
    private RelativeLayout typeBottomLayout;

    private ImageView groupIcon;
    private ImageView onlyMeIcon;
    private TextView groupText;
    private TextView onlyMeText;


    private View loaderView;
    private View errorView;
    private ImageView errorImage;
    private TextView errorHeadText;
    private TextView errorDescText;
    private TextView retryText;

    private RecyclerView postTypeRecyclerView;
    private LinearLayoutManager linearLayoutManager;
    private AdapterGroupPostType postTypeAdapter;
    private EditText postEditText;

    private Toolbar toolbar;
    private TextView postButton;
    private ImageView imageButton;
    private ImageView fileButton;
    private ImageView smallSizeButton;
    private ImageView mediumSizeButton;
    private ImageView largeSizeButton;
    private ImageView backButton;
    private ImageView belowArrow;
    private TextView selectedSubjectText;
    /**
     * Text size in sp, sent to the server as is. selectFontSize sets it to 14, 16 or 18, and
     * onCreate overwrites it with the loaded post's value.
     */
    private int fontSize = 16;

    private PermissionListener filePermissionListener;
    private PermissionListener imagePermissionListener;

    /**
     * Set once in onCreate to the URL the post had when it was loaded.
     */
    private String originalUrl = "";
    private String selectedImagePath = "";
    /**
     * True only after a newly picked image passes the size check. The image already on the server
     * never sets it, and editGroupPost attaches an image part only while it is true.
     */
    private Boolean hasSelectedImage = false;
    /**
     * Same rule for an attached document: editGroupPost adds a file part only when this is true
     * and selectedFilePath holds a resolved path.
     */
    private Boolean hasSelectedFile = false;
    private String selectedFilePath = "";
    /**
     * Kept so onDestroy can cancel the save in flight; onFailure then sees a cancelled call and
     * shows no error.
     */
    private Call<SaveHashModel> saveCall;


    /**
     * 0 when the group audience is chosen and 2 when only-me is chosen, as set from the model's
     * isOnlyMe and by the audience clicks. It is sent as the shared field and is also part of the
     * header hash.
     */
    private int shareMode = 0;

    private String userId = "";
    private String accessToken = "";
    private String languageCode = "";
    private String draftText = "";
    String placeholderText = "";

    private String postText = "";

    /**
     * These three ids come from the extras and are sent unchanged in the edit request; dataId is
     * also part of the header hash.
     */
    private int groupId = 0;
    private int feedId = 0;
    private int dataId = 0;
    private String groupName = "";
    /**
     * Replaced in onCreate by the loaded post's type, and later by a pick from the type list.
     */
    private int postTypeId = 1;

    /**
     * Each flag starts at 0 and becomes 1 once the user cancels the shown image or file. Both are
     * sent to the server, and validateAndPost also reads imageRemoved. Nothing sets either flag
     * back to 0.
     */
    private int imageRemoved = 0;
    private int fileRemoved = 0;

    private SharedPreferences prefs;
    private SqliteDB sqliteDb;
    private SnakeBarActionListner snackBarListener;
    /**
     * Last link found in the text, or the post's stored link. Cancelling the preview empties it,
     * and its value is sent as the post's URL.
     */
    private String detectedUrl = "";
    /**
     * The post being edited, read from the model_details extra. onCreate reads it without a null
     * check, so callers must supply it.
     */
    private DataGroupPostDetailModel.FeedDetail feedDetail = null;
    /**
     * Cleared on the first tap that downloads the server file, so later taps start no new
     * download. Nothing in this class sets it back to true.
     */
    private boolean canDownloadFile = true;


    /**
     * Handed to the adapter at creation; getGroupPostTypes appends the fetched types to it, and
     * item clicks read from it by position.
     */
    private ArrayList<DataGroupPostType.GroupPostTypeList> postTypeList = new ArrayList<>();

    /**
     * Request code given to the image picker and matched again in onActivityResult.
     */
    private int imagePickRequestCode = 1453;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Entry animation; onPause sets the matching exit pair.
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        sqliteDb = SqliteDB.getInstance(EditGroupPostActivity.this);
        // The localized string table is read from SQLite only while the shared map is empty. Each
        // row maps an int key (column 0) to a string (column 1). If reading fails the map stays
        // partly filled, and every lookup below falls back to "".
        if (Appconstant.localLanguageList.size() <= 0) {
            Appconstant.localLanguageList.clear();
            try {
                Cursor localStringCursor = sqliteDb.ShowTableLngStrList();
                int localStringsTableRowCount = localStringCursor.getCount();
                if (localStringsTableRowCount > 0) {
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

        setContentView(R.layout.activity_edit_group_post);

        // Without extras the activity finishes at once and skips all view wiring.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            groupId = bundle.getInt("group_id");
            feedId = bundle.getInt("feed_id");
            dataId = bundle.getInt("data_id");
            groupName = bundle.getString("group_name");
            feedDetail = (DataGroupPostDetailModel.FeedDetail) bundle.getSerializable("model_details");
        } else {
            finish();
            return;
        }

        loaderView = findViewById(R.id.relative_loader);
        errorView = findViewById(R.id.relative_error);
        errorImage = (ImageView) findViewById(R.id.imgErrorImage);
        errorHeadText = (TextView) findViewById(R.id.txtHeadetText);
        errorDescText = (TextView) findViewById(R.id.txtDesc);


        retryText = (TextView) findViewById(R.id.txtTapToRetry);
        urlPreviewView = findViewById(R.id.viewUrlPreview);
        richLinkImage = (ImageView) findViewById(R.id.rich_link_image);
        richLinkTitle = (TextView) findViewById(R.id.rich_link_title);
        richLinkDesc = (TextView) findViewById(R.id.rich_link_desp);
        cancelUrlButton = (ImageView) findViewById(R.id.imgCancelUrl);

        postTypeRecyclerView = (RecyclerView) findViewById(R.id.postTypeRecyclerView);
        postEditText = (EditText) findViewById(R.id.edtWriteSomething);
        fileButton = (ImageView) findViewById(R.id.imgFile);
        belowArrow = (ImageView) findViewById(R.id.belowImg);
        imageButton = (ImageView) findViewById(R.id.imgImage);
        topHeaderLayout = (RelativeLayout) findViewById(R.id.relativeTopHeader);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        smallSizeButton = (ImageView) findViewById(R.id.imgSmall);
        mediumSizeButton = (ImageView) findViewById(R.id.imgMedium);
        largeSizeButton = (ImageView) findViewById(R.id.imgLarge);
        postButton = (TextView) findViewById(R.id.btnPost);
        backButton = (ImageView) findViewById(R.id.imgBack);
        selectedSubjectText = (TextView) findViewById(R.id.txtSelSubject);

        fileViewLayout = (RelativeLayout) findViewById(R.id.relativeFileView);
        imageViewLayout = (RelativeLayout) findViewById(R.id.relativeImageView);
        cancelImageButton = (ImageView) findViewById(R.id.imgCancelSelectedImage);
        cancelFileButton = (ImageView) findViewById(R.id.imgCancelFileView);
        mainImageView = (ImageView) findViewById(R.id.imgMainImage);
        fileIconView = (ImageView) findViewById(R.id.imgFileIcon);
        fileNameText = (TextView) findViewById(R.id.txtFileName);
        shareWithText = (TextView) findViewById(R.id.txtShareWith);
        typeBottomLayout = (RelativeLayout) findViewById(R.id.typeBottomView);

        groupIcon = (ImageView) findViewById(R.id.imgGroup);
        onlyMeIcon = (ImageView) findViewById(R.id.imgOnlyMe);
        groupText = (TextView) findViewById(R.id.txtGroup);
        onlyMeText = (TextView) findViewById(R.id.txtOnlyMe);


        postEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // keep the parent from stealing scroll gestures while the text field is touched
                if (view.getId() == R.id.edtWriteSomething) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            view.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                // Returning false leaves the touch to the EditText. The ACTION_UP case above hands
                // interception back to the parent once the finger lifts, so the parent can scroll
                // again.
                return false;
            }
        });

        postEditText.setHint(Appconstant.localLanguageList.get(208, ""));
        filePermissionListener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                String[] mimetypes = {"application/msword", "application/vnd.openxmlformats-officedocument.wordprocessingml.document", "application/vnd.ms-powerpoint", "application/vnd.openxmlformats-officedocument.presentationml.presentation", "application/vnd.ms-excel", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", "text/plain", "application/pdf"};
                Intent pdfintent = new Intent(Intent.ACTION_GET_CONTENT);
                pdfintent.addCategory(Intent.CATEGORY_OPENABLE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    pdfintent.setType("*/*");
                    pdfintent.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes);
                } else {
                    StringBuilder mimetypesStringBuilder = new StringBuilder();
                    // The bound 8 equals the length of mimetypes, so every type is appended.
                    for (int i = 0; i < 8; i++) {
                        mimetypesStringBuilder.append(mimetypes[i]).append("|");
                    }
                    pdfintent.setType(mimetypesStringBuilder.toString().substring(0, mimetypesStringBuilder.toString().length() - 1));
                }
                startActivityForResult(Intent.createChooser(pdfintent, "ChooseFile"), 414);
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {

                // The denied permission names are appended to the localized message.
                Utils.showToastShort(Appconstant.localLanguageList.get(1007, "") + "\n" + deniedPermissions.toString(), EditGroupPostActivity.this);
            }

        };

        // The activity is its own snackbar listener, so snackbar actions come back to
        // SnakeBarClickAction and retry validateAndPost.
        snackBarListener = this;
        prefs = getApplicationContext().getSharedPreferences("startweb_local_pref", Context.MODE_PRIVATE);
        // Stored values fall back to "x" for user and token and "en" for language. All three go
        // into both requests and their header hashes.
        userId = prefs.getString("extra_user_id", "x");
        accessToken = prefs.getString("extra_access_token", "x");
        languageCode = prefs.getString("extra_current_lngcode", "en");

        // Only the post's author sees the audience controls. For anyone else shareMode still keeps
        // the value read from the model.
        if (feedDetail.getPostUserId().equalsIgnoreCase(userId)) {
            shareWithText.setVisibility(View.VISIBLE);
            typeBottomLayout.setVisibility(View.VISIBLE);
        } else {
            shareWithText.setVisibility(View.GONE);
            typeBottomLayout.setVisibility(View.GONE);
        }


        ViewCompat.setNestedScrollingEnabled(postTypeRecyclerView, true);
        postTypeRecyclerView.setNestedScrollingEnabled(true);
        // This manager logs IndexOutOfBoundsException during layout instead of letting it
        // propagate.
        linearLayoutManager = new SafeLinearLayoutManager(this);
        postTypeRecyclerView.setHasFixedSize(true);
        postTypeRecyclerView.setLayoutManager(linearLayoutManager);
        postTypeAdapter = new AdapterGroupPostType(this, postTypeList);
        postTypeRecyclerView.setAdapter(postTypeAdapter);
        postTypeAdapter.notifyDataSetChanged();


        // Choosing a type shows its description as the hint and its title in the header, closes
        // the list, and stores its id for the save request. The NO_POSITION guard skips clicks on
        // items that are being removed.
        postTypeAdapter.setOnItemClickListener(new AdapterGroupPostType.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position != RecyclerView.NO_POSITION) {
                    DataGroupPostType.GroupPostTypeList model = postTypeList.get(position);
                    postEditText.setHint(model.getDescText());
                    selectedSubjectText.setText(model.getTitleText());
                    postTypeRecyclerView.setVisibility(View.GONE);
                    postTypeId = model.getPostTypeId();
                }
            }
        });

        postButton.setOnClickListener(this);
        fileButton.setOnClickListener(this);
        imageButton.setOnClickListener(this);
        smallSizeButton.setOnClickListener(this);
        mediumSizeButton.setOnClickListener(this);
        largeSizeButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        topHeaderLayout.setOnClickListener(this);
        cancelUrlButton.setOnClickListener(this);
        urlPreviewView.setOnClickListener(this);
        cancelImageButton.setOnClickListener(this);
        cancelFileButton.setOnClickListener(this);
        fileViewLayout.setOnClickListener(this);
        imageViewLayout.setOnClickListener(this);

        groupIcon.setOnClickListener(this);
        onlyMeIcon.setOnClickListener(this);
        groupText.setOnClickListener(this);
        onlyMeText.setOnClickListener(this);

        urlPattern = Utils.geturlPattern();
        // The watcher is attached before setText with the post's text below. Loading a post whose
        // text holds a link therefore already fires a preview fetch, and that fetch strips the
        // link from the text.
        postEditText.addTextChangedListener(urlTextWatcher);

        DataGroupPostDetailModel.FeedDetail model = feedDetail;
        // An empty image string hides the image area; otherwise Glide loads the server image,
        // showing the default drawable while loading, on error or when the source is null.
        if (model.getImage().isEmpty()) {
            imageViewLayout.setVisibility(View.GONE);
        } else {
            imageViewLayout.setVisibility(View.VISIBLE);
            GlideApp.with(this)
                    .load(model.getImage())
                    .placeholder(R.drawable.img_default_post)
                    .error(R.drawable.img_default_post)
                    .fallback(R.drawable.img_default_post)
                    .into(mainImageView);
        }

        // isOnlyMe of 1 means only-me (shareMode 2); any other value means the group audience (0).
        if (model.getIsOnlyMe() == 1) {
            shareMode = 2;
        } else {
            shareMode = 0;
        }

        if(shareMode==0){
            showGroupAudience();
        }else {
            showOnlyMeAudience();
        }

        postEditText.setText(model.getText());
        // getFontSize is a string, so a non-numeric value throws NumberFormatException here and
        // onCreate stops. The size buttons keep their layout images and are not marked for this
        // value.
        fontSize = Integer.parseInt(model.getFontSize());
        // These values come from the loaded post; the post types that getGroupPostTypes brings
        // later only fill the list to choose from, so an edit keeps the post's own type.
        postEditText.setHint(model.getPostTypeTitle());
        selectedSubjectText.setText(model.getPostTypeTitle());
        postTypeRecyclerView.setVisibility(View.GONE);
        postTypeId = model.getPostTypeId();
        // The same unit that selectFontSize uses.
        this.postEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, Integer.parseInt(model.getFontSize()));

        // Shows the stored link's preview only if it is a valid URL. Unlike the watcher's
        // listener, this one leaves the text alone, and errors are ignored.
        if (URLUtil.isValidUrl(model.getUrl())) {
            new UrlPreviewer(new ResponseListener() {
                @Override
                public void onData(LinkModel linkModel) {
                    urlPreviewView.setVisibility(View.VISIBLE);
                    richLinkTitle.setText(linkModel.getTitle());
                    richLinkDesc.setText(linkModel.getDesc());
                    if (!isFinishing()) {
                        if (!linkModel.getImg().isEmpty()) {
                            GlideApp.with(EditGroupPostActivity.this)
                                    .load(linkModel.getImg())
                                    .placeholder(R.drawable.img_default_post)
                                    .error(R.drawable.img_default_post)
                                    .fallback(R.drawable.img_default_post)
                                    .into(richLinkImage);
                        }
                    }
                }

                @Override
                public void onError() {

                }
            }).getPreview(model.getUrl());
        }

        originalUrl = model.getUrl();

        // The existing attachment's name is the last path segment of its stored path. The icon is
        // picked by extension after lower-casing, so "Report.PDF" gets the pdf icon, while
        // "notes.docx" does not end in ".doc" and falls through to the common icon.
        if (!model.getFile().equalsIgnoreCase("")) {
            fileViewLayout.setVisibility(View.VISIBLE);
            File file = new File(model.getFile());
            fileNameText.setText(file.getName() + " ");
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
        } else {
            fileViewLayout.setVisibility(View.GONE);
        }

        // Puts the cursor after the loaded text.
        postEditText.setSelection(postEditText.getText().length());

        // The stored link is reused, so saving an unchanged post sends it again, and
        // validateAndPost counts it as content.
        if (!model.getUrl().equalsIgnoreCase("")) {
            detectedUrl = model.getUrl();
        }
        loadData();

        errorView.setOnClickListener(this);

        // After permission is granted, the picker opens 300 ms later on the UI thread. A denial
        // does nothing.
        imagePermissionListener = new PermissionListener() {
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

    /**
     * With a network, the error view is hidden and the loader is shown until getGroupPostTypes
     * answers. Without one, error mode 1 is shown, and tapping it comes back here.
     */
    private void loadData() {
        if (Utils.isNetworkAvailable(EditGroupPostActivity.this)) {
            hideErrorView();
            loaderView.setVisibility(View.VISIBLE);
            getGroupPostTypes();
        } else {
            showErrorView(1, "");
        }
    }

    /**
     * Mode 1 is no network, mode 2 is a failed or unreadable server reply, and mode 3 shows the
     * server's own text with the heading hidden. Any other mode only shows the view with the retry
     * text.
     */
    private void showErrorView(int pageNotLoaded, String str) {
        retryText.setText(Appconstant.localLanguageList.get(197, ""));
        if (pageNotLoaded == 1) {
            errorHeadText.setText(Appconstant.localLanguageList.get(191, ""));
            errorDescText.setText(Appconstant.localLanguageList.get(192, ""));
            errorImage.setImageResource(R.drawable.img_app_no_internet_conncted);
        } else if (pageNotLoaded == 2) {
            errorHeadText.setText(Appconstant.localLanguageList.get(193, ""));
            errorDescText.setText(Appconstant.localLanguageList.get(194, ""));
            errorImage.setImageResource(R.drawable.img_app_something_went_wrong);
        } else if (pageNotLoaded == 3) {
            errorHeadText.setVisibility(View.GONE);
            errorDescText.setText(str);
            errorImage.setImageResource(R.drawable.img_no_found_common_all);
        }
        errorView.setVisibility(View.VISIBLE);
    }

    private void hideErrorView() {
        errorView.setVisibility(View.GONE);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Exit animation, the counterpart of the one set in onCreate.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                onBackPressed();
                break;

            case R.id.relative_error:
                loadData();
                break;

            // Sets fileRemoved whether the shown file was a fresh pick or the server's file.
            // Either way, no file part is sent and the server is told the old file is removed.
            case R.id.imgCancelFileView:
                fileViewLayout.setVisibility(View.GONE);
                hasSelectedFile = false;
                selectedFilePath = "";
                fileRemoved = 1;
                break;

            // Same rule as the file case: drops any new pick, marks the server image as removed
            // and clears the preview bitmap.
            case R.id.imgCancelSelectedImage:
                hasSelectedImage = false;
                selectedImagePath = "";
                imageRemoved = 1;
                imageViewLayout.setVisibility(View.GONE);
                mainImageView.setImageBitmap(null);
                break;

            // With detectedUrl empty, the save sends an empty URL and the link is dropped from the
            // post.
            case R.id.imgCancelUrl:
                urlPreviewView.setVisibility(View.GONE);
                detectedUrl = "";
                break;

            // Header tap toggles the type list and flips the arrow to match.
            case R.id.relativeTopHeader:
                if (postTypeRecyclerView.getVisibility() == View.VISIBLE) {
                    postTypeRecyclerView.setVisibility(View.GONE);
                    belowArrow.setImageResource(R.drawable.ic_keyboard_arrow_down_black_24dp);
                } else {
                    postTypeRecyclerView.setVisibility(View.VISIBLE);
                    belowArrow.setImageResource(R.drawable.ic_keyboard_arrow_up_black_24dp);
                }
                break;

            case R.id.imgSmall:
                selectFontSize(0);
                break;


            case R.id.imgMedium:
                selectFontSize(1);
                break;


            case R.id.imgLarge:
                selectFontSize(2);
                break;

            // The text is trimmed before validation, so text of only spaces counts as empty.
            case R.id.btnPost:
                postText = postEditText.getText().toString().trim();
                validateAndPost();
                break;

            case R.id.viewUrlPreview:
                Utils.OpenUrlInBrowser(EditGroupPostActivity.this, detectedUrl);
                break;

            // A freshly picked file opens from its local path. Otherwise the server file is
            // downloaded and opened, and only on the first such tap (see canDownloadFile).
            case R.id.relativeFileView:
                if (!selectedFilePath.equalsIgnoreCase("")) {
                    Utils.OpenLocalFileIndeafutVieer(EditGroupPostActivity.this, selectedFilePath);
                } else if (feedDetail != null) {
                    if (canDownloadFile) {
                        canDownloadFile = false;
                        Utils.DownloadAndOpenFile(EditGroupPostActivity.this, feedDetail.getFile());
                    }
                }
                break;

            // A fresh image opens locally. The server image opens in ActivityImgViewer together
            // with the post type name and author name.
            case R.id.relativeImageView:
                if (!selectedImagePath.equalsIgnoreCase("")) {
                    Utils.OpenLocalImageIndeafutVieer(EditGroupPostActivity.this, selectedImagePath);
                } else {
                    if (feedDetail != null) {
                        DataLocalForImageShare dataLocalForImageShare = new DataLocalForImageShare(feedDetail.getImage(), feedDetail.getPostTypeName(), feedDetail.getPostUserName());
                        Intent intent = new Intent(EditGroupPostActivity.this, ActivityImgViewer.class);
                        intent.putExtra("model", dataLocalForImageShare);
                        startActivity(intent);
                    }
                }
                break;

            // Asks for storage read and write before filePermissionListener opens the document
            // picker.
            case R.id.imgFile:
                TedPermission.with(this).setPermissionListener(filePermissionListener).setRationaleTitle(Appconstant.localLanguageList.get(815, "")).setRationaleMessage(Appconstant.localLanguageList.get(816, "")).setDeniedTitle(Appconstant.localLanguageList.get(817, "")).setDeniedMessage(Appconstant.localLanguageList.get(818, "")).setGotoSettingButtonText(Appconstant.localLanguageList.get(775, ""))
                        .setPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
                        .check();

                break;

            // The icon and the label both select the audience. The visuals and shareMode are
            // changed together.
            case R.id.imgGroup:
            case R.id.txtGroup:
                showGroupAudience();
                shareMode = 0;
                break;

            case R.id.imgOnlyMe:
            case R.id.txtOnlyMe:
                showOnlyMeAudience();
                shareMode = 2;
                break;

            // From Marshmallow on, camera and storage permissions are requested at runtime first.
            // Older versions open the picker directly.
            case R.id.imgImage:
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    TedPermission.with(this).setPermissionListener(imagePermissionListener).setRationaleTitle(Appconstant.localLanguageList.get(815, "")).setRationaleMessage(Appconstant.localLanguageList.get(816, "")).setDeniedTitle(Appconstant.localLanguageList.get(817, "")).setDeniedMessage(Appconstant.localLanguageList.get(818, "")).setGotoSettingButtonText(Appconstant.localLanguageList.get(775, ""))
                            .setPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
                            .check();
                } else {
                    openImagePicker();
                }
                break;
        }
    }

    /**
     * Content is checked only when the trimmed text is empty and no new image is picked. In that
     * case, a removed image always blocks the save, even if a link remains. Otherwise the post
     * needs a server image or a link. For example, empty text, imageRemoved 0 and a server image
     * "a.jpg" pass. An attached file never counts as content. Offline, an endless snackbar with
     * action 0 offers a retry that calls this method again.
     */
    private void validateAndPost() {
        if (Utils.isNetworkAvailable(this)) {


            if (feedDetail != null && postText.isEmpty() && !hasSelectedImage) {
                if (imageRemoved == 1) {
                    Utils.showToastShort("" + "enter text or Select Image", EditGroupPostActivity.this);
                    return;
                }

                if (!postText.isEmpty()) {
                    //do nothing
                } else {
                    if (feedDetail.getImage().equalsIgnoreCase("") && detectedUrl.equalsIgnoreCase("")) {
                        Utils.showToastShort("" + "enter text or Select Image", EditGroupPostActivity.this);
                        return;
                    }
                }
            }

            editGroupPost();
        } else {
            Utils.ShowInfiniteSnakeBarForNoInternet(EditGroupPostActivity.this, 0, snackBarListener);
        }

    }


    /**
     * A progress dialog covers the upload. It is hidden in both callbacks.
     */
    private void editGroupPost() {
        Utils.hideKeyboard(EditGroupPostActivity.this);
        Utils.ShowProgressDialog(EditGroupPostActivity.this, Appconstant.localLanguageList.get(950, ""));
        MultipartBody.Part groupImageBody = null;
        MultipartBody.Part groupFileBody = null;
        // The image part is named "image" and the file part "file". Each is built only when its
        // flag is set, and the other parts are passed as null otherwise.
        if (hasSelectedImage) {
            File sourceFile = new File(selectedImagePath);
            groupImageBody = MultipartBody.Part.createFormData("image", sourceFile
                    .getName(), RequestBody.create(MediaType.parse("image/*"), sourceFile));
        }

        if (hasSelectedFile) {
            File sourceFile = new File(selectedFilePath);
            groupFileBody = MultipartBody.Part.createFormData("file", sourceFile
                    .getName(), RequestBody.create(MediaType.parse("*/*"), sourceFile));
        }

        // Every plain field is sent as its own text part, and ints are turned to strings first.
        RequestBody userIdBody = RequestBody.create(MediaType.parse("multipart/form-data"), userId);
        RequestBody accessTokenBody = RequestBody.create(MediaType.parse("multipart/form-data"), accessToken);
        RequestBody groupIdBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(groupId));
        RequestBody postTextBody = RequestBody.create(MediaType.parse("multipart/form-data"), postText);
        RequestBody languageCodeBody = RequestBody.create(MediaType.parse("multipart/form-data"), languageCode);
        RequestBody postTypeIdBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(postTypeId));
        RequestBody fontSizeBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(fontSize));
        RequestBody detectedUrlBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(detectedUrl));
        RequestBody imageRemovedBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(imageRemoved));
        RequestBody feedIdBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(feedId));
        RequestBody dataIdBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(dataId));
        RequestBody fileRemovedBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(fileRemoved));
        RequestBody isSharedBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(shareMode));

        // The header hash is built by string concatenation in this order. For example, user "7",
        // token "t", dataId 3, shareMode 0, imageRemoved 1, text "hi" and an empty URL give
        // "7t301hi".
        saveCall = APIclient.getClient().create(QuasabexAPI.class).EditGroupPost(Utils
                .calculateHeader(userId + accessToken + dataId + shareMode + imageRemoved + postText + detectedUrl), userIdBody,
                accessTokenBody, groupIdBody, postTextBody, languageCodeBody, postTypeIdBody, fontSizeBody,
                groupImageBody, groupFileBody, imageRemovedBody, fileRemovedBody, feedIdBody, dataIdBody, detectedUrlBody, isSharedBody);


        // msgcode 1 is success: the editor is cleared and RESULT_OK is returned to the caller.
        // Code 0 shows the server message. Code 99 logs out through Utils. Code 100 shows the
        // message, clears all prefs and restarts at the splash screen in a fresh task. Other codes
        // only hide the dialog. A null body throws into the catch, which shows the server-error
        // snackbar whose action 1 retries.
        saveCall.enqueue(new Callback<SaveHashModel>() {
            @Override
            public void onResponse(Call<SaveHashModel> call, Response<SaveHashModel> response) {
                Utils.HideProgressDialog();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().getMsgcode() == 1) {
                            postEditText.setText("");
                            hasSelectedFile = false;
                            hasSelectedImage = false;
                            Intent intent = new Intent();
                            setResult(RESULT_OK, intent);
                            finish();
                        } else if (response.body().getMsgcode() == 0) {
                            Utils.showToastShort("" + response.body().getMessage(), EditGroupPostActivity.this);
                        } else if (response.body().getMsgcode() == 99) {
                            Utils.UserPrefLogout(getApplicationContext());
                        } else if (response.body().getMsgcode() == 100) {
                            Utils.showToastShort(response.body().getMessage(), EditGroupPostActivity.this);
                            prefs.edit().clear().apply();
                            finish();
                            Intent splashIntent = new Intent(EditGroupPostActivity.this, SplashScreenActivity.class);
                            splashIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(splashIntent);

                        }
                    } else {
                        Utils.ShowLongSnakeBarForServerError(EditGroupPostActivity.this, 1, snackBarListener);
                    }
                } catch (Exception e) {
                    Utils.ShowLongSnakeBarForServerError(EditGroupPostActivity.this, 1, snackBarListener);
                    e.printStackTrace();
                }
            }

            // A call cancelled by onDestroy lands here too, and then no error is shown.
            @Override
            public void onFailure(Call<SaveHashModel> call, Throwable t) {
                Utils.HideProgressDialog();
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    Utils.ShowLongSnakeBarForServerError(EditGroupPostActivity.this, 1, snackBarListener);
                }
            }
        });
    }

    /**
     * Index 0, 1 and 2 map to 14, 16 and 18 sp and mark the matching button as selected. Any other
     * index changes nothing.
     */
    private void selectFontSize(int selected) {
        if (selected == 0) {
            fontSize = 14;
            postEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            smallSizeButton.setImageResource(R.drawable.img_small_selected);
            mediumSizeButton.setImageResource(R.drawable.img_medium_normal);
            largeSizeButton.setImageResource(R.drawable.img_large_normal);
        } else if (selected == 1) {
            fontSize = 16;
            postEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            smallSizeButton.setImageResource(R.drawable.img_small_normal);
            mediumSizeButton.setImageResource(R.drawable.img_medium_selected);
            largeSizeButton.setImageResource(R.drawable.img_large_normal);
        } else if (selected == 2) {
            fontSize = 18;
            postEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            smallSizeButton.setImageResource(R.drawable.img_small_normal);
            mediumSizeButton.setImageResource(R.drawable.img_medium_normal);
            largeSizeButton.setImageResource(R.drawable.img_large_selected);
        }

    }


    @Override
    public void onDestroy() {
        // Cancelling the pending save stops its callbacks from touching this finishing activity's
        // views.
        if (saveCall != null) {
            saveCall.cancel();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Tracks links typed into the post. On every change the whole text is scanned again, so
     * pasting or editing anywhere can start a new preview fetch.
     */
    private TextWatcher urlTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }


        @Override
        public void onTextChanged(final CharSequence s, int start, int before, int count) {
            final String text = s.toString();
            // Empty text leaves detectedUrl unchanged, so an earlier link survives clearing the
            // text.
            if (text.length() > 0) {

                Matcher matcher = urlPattern.matcher(text);
                // The loop keeps only the last match: with two links in the text, detectedUrl ends
                // as the second. Each match runs from the start of group 1 to the end of the whole
                // match. With no match, detectedUrl keeps its old value.
                while (matcher.find()) {
                    int matchStart = matcher.start(1);
                    int matchEnd = matcher.end();
                    detectedUrl = text.substring(matchStart, matchEnd);
                }


                boolean isUrl = URLUtil.isValidUrl(detectedUrl);
                // Only a link still in the text is fetched: onData's setText takes it out and runs
                // this watcher again, which would otherwise fetch the kept link anew without end.
                if (!detectedUrl.equalsIgnoreCase("") && isUrl && text.contains(detectedUrl)) {
                    new UrlPreviewer(new ResponseListener() {
                        @Override
                        public void onData(LinkModel linkModel) {

                            // replace removes every occurrence of the URL, not just the last one,
                            // from the text as it is now. The setText call fires this watcher
                            // again with the shortened text.
                            String editedHtml = postEditText.getText().toString().replace(detectedUrl, "");
                            postEditText.setText(editedHtml);
                            // setText put the cursor at the start, so it is moved back to the end.
                            postEditText.setSelection(postEditText.getText().length());
                            urlPreviewView.setVisibility(View.VISIBLE);
                            richLinkTitle.setText(linkModel.getTitle());
                            richLinkDesc.setText(linkModel.getDesc());


                            // Glide must not load into a finishing activity, so the image is
                            // skipped then while the title and description are still set.
                            if (!isFinishing()) {
                                if (!linkModel.getImg().isEmpty()) {
                                    GlideApp.with(EditGroupPostActivity.this)
                                            .load(linkModel.getImg())
                                            .placeholder(R.drawable.img_default_post)
                                            .error(R.drawable.img_default_post)
                                            .fallback(R.drawable.img_default_post)
                                            .into(richLinkImage);
                                }
                            }
                        }

                        @Override
                        public void onError() {

                        }
                    }).getPreview(detectedUrl);
                }

            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Static, so every instance shares it. onCreate assigns it before attaching the watcher that
     * uses it.
     */
    private static Pattern urlPattern;
    /**
     * Package-private preview views, assigned in onCreate and filled by both preview listeners.
     */
    View urlPreviewView;
    ImageView richLinkImage;
    TextView richLinkTitle;
    TextView richLinkDesc;
    private ImageView cancelUrlButton;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers are ignored, and the current selection stays as it was.
        if (resultCode == RESULT_OK) {

            // Document result: the picked URI must resolve to a file path, otherwise the selection
            // is cleared and a toast shown. Anything thrown while handling it shows a generic
            // error toast.
            if (requestCode == 414) {
                try {
                    if (data.getData() == null) {
                        hasSelectedFile = false;
                        selectedFilePath = "";
                        Utils.showToastShort(Appconstant.localLanguageList.get(1002, ""), EditGroupPostActivity.this);
                        return;
                    } else {
                        String currPath = Utils.getPathFromURI(EditGroupPostActivity.this, Uri.parse(data.getData().toString()));
                        if (currPath != null) {
                            selectedFilePath = currPath;
                            hasSelectedFile = true;
                        } else {
                            hasSelectedFile = false;
                            selectedFilePath = "";
                            Utils.showToastShort(Appconstant.localLanguageList.get(1002, ""), EditGroupPostActivity.this);
                            return;
                        }
                    }
                    try {
                        File postPicFile = new File(selectedFilePath);
                        // file size in KB
                        long file_size = postPicFile.length() / 1024;
                        // convert KB into MB
                        long size_in_mb = file_size / 1024;
                        if (size_in_mb > Appconstant.MAX_IMAGE_SIZE) {
                            hasSelectedFile = false;
                            selectedFilePath = "";
                            Utils.showToastShort(Appconstant.localLanguageList.get(1003, ""), EditGroupPostActivity.this);
                            return;
                        } else {
                            // Same extension-to-icon mapping as for the server file in onCreate.
                            fileViewLayout.setVisibility(View.VISIBLE);
                            fileNameText.setText(postPicFile.getName() + " ");
                            String fileName = postPicFile.getName();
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
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    Utils.showToastShort(Appconstant.localLanguageList.get(967, ""), EditGroupPostActivity.this);
                    e.printStackTrace();
                }
            } else if (requestCode == imagePickRequestCode) {
                // Image result: only the first selected path is used, and it is compressed before
                // anything else. An empty compressed path leaves the earlier selection in place.
                ArrayList<String> localPath = Matisse.obtainPathResult(data);
                if (localPath.size() > 0) {
                    String compressedImagePath = FilePickUtils.compressMultipleSelectedImage(localPath.get(0), EditGroupPostActivity.this);
                    if (!compressedImagePath.equalsIgnoreCase("")) {
                        File finalFile = new File(compressedImagePath);
                        if (finalFile.exists()) {
                            hasSelectedImage = true;
                            selectedImagePath = finalFile.getPath();
                            // The size check uses the compressed file and the same truncating MB
                            // math as the document path. If reading the length throws, the image
                            // stays selected.
                            try {
                                long file_size = finalFile.length() / 1024;
                                // convert KB into MB
                                long size_in_mb = file_size / 1024;
                                if (size_in_mb > Appconstant.MAX_IMAGE_SIZE) {
                                    hasSelectedImage = false;
                                    selectedImagePath = "";
                                    Utils.showToastShort(Appconstant.localLanguageList.get(940, ""), EditGroupPostActivity.this);
                                    return;
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // A new pick leaves imageRemoved as it was, so removing and then
                            // picking again sends both the removal flag and the new image.
                            String uri = Utils.getUriFromFile(EditGroupPostActivity.this, finalFile).toString();
                            imageViewLayout.setVisibility(View.VISIBLE);
                            GlideApp.with(this)
                                    .load(uri)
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

    /**
     * Only the visuals change here; callers set shareMode themselves.
     */
    private void showGroupAudience() {
        groupIcon.setImageResource(R.drawable.img_group_selected);
        onlyMeIcon.setImageResource(R.drawable.img_onlyme_normal);
        groupIcon.setBackgroundResource(R.drawable.drawable_round_onlyme);
        onlyMeIcon.setBackgroundResource(R.drawable.drawable_round_onlyme_normal);
        groupText.setTextColor(ContextCompat.getColor(EditGroupPostActivity.this, R.color.colorPrimaryDark));
        onlyMeText.setTextColor(ContextCompat.getColor(EditGroupPostActivity.this, R.color.color_audiance_normal));
    }

    private void showOnlyMeAudience() {
        groupIcon.setImageResource(R.drawable.img_group_normal);
        onlyMeIcon.setImageResource(R.drawable.img_onlyme_selected);
        groupIcon.setBackgroundResource(R.drawable.drawable_round_onlyme_normal);
        onlyMeIcon.setBackgroundResource(R.drawable.drawable_round_onlyme);
        groupText.setTextColor(ContextCompat.getColor(EditGroupPostActivity.this, R.color.color_audiance_normal));
        onlyMeText.setTextColor(ContextCompat.getColor(EditGroupPostActivity.this, R.color.colorPrimaryDark));
    }

    /**
     * The header hash is user, token, group id and language joined as strings. Types fetched with
     * msgcode 1 are appended to postTypeList. An empty list or msgcode 0 shows the server message
     * as error mode 3, a bad reply shows mode 2, and codes 99 and 100 are handled as in
     * editGroupPost.
     */
    private void getGroupPostTypes() {
        loaderView.setVisibility(View.VISIBLE);
        APIclient.getClient().create(QuasabexAPI.class).GetGroupPostTypeNew(Utils
                .calculateHeader(userId + accessToken + groupId + languageCode), userId, accessToken, languageCode, groupId).enqueue(new Callback<DataGroupPostType>() {
            @Override
            public void onResponse(Call<DataGroupPostType> call, Response<DataGroupPostType> response) {
                loaderView.setVisibility(View.GONE);
                try {
                    if (response.isSuccessful()) {
                        if (response.body().getMsgcode() == 1) {
                            if (response.body().getGroupPostTypeList().size() > 0) {
                                postTypeList.addAll(response.body().getGroupPostTypeList());
                            } else {
                                showErrorView(3, response.body().getMessage());
                            }
                        } else if (response.body().getMsgcode() == 0) {
                            showErrorView(3, response.body().getMessage());
                        } else if (response.body().getMsgcode() == 99) {
                            Utils.UserPrefLogout(getApplicationContext());
                        } else if (response.body().getMsgcode() == 100) {
                            Utils.showToastShort(response.body().getMessage(), EditGroupPostActivity.this);
                            prefs.edit().clear().apply();
                            finish();
                            Intent splashIntent = new Intent(EditGroupPostActivity.this, SplashScreenActivity.class);
                            splashIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(splashIntent);

                        }
                    } else {
                        showErrorView(2, "");
                    }
                } catch (Exception e) {
                    showErrorView(2, "");
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<DataGroupPostType> call, Throwable t) {
                // For a cancelled call, neither the error view nor the loader is changed.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    showErrorView(2, "");
                    if (loaderView != null) {
                        loaderView.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Vertical, non-reversed list manager that logs an IndexOutOfBoundsException thrown while
     * laying out children instead of crashing, leaving the layout as the superclass left it.
     */
    final class SafeLinearLayoutManager extends LinearLayoutManager {

        SafeLinearLayoutManager(Context context) {
            super(context, VERTICAL, false);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void SnakeBarClickAction(int actionId) {
        // Action 0 comes from the no-network snackbar and action 1 from the server-error snackbar.
        // Both retry the whole validation and save; other ids are ignored.
        if (actionId == 0) {
            validateAndPost();
        } else if (actionId == 1) {
            validateAndPost();
        }
    }


    /**
     * Opens the picker for one image, without count badges, with camera capture through the app's
     * file provider authority, in portrait, and with Glide for thumbnails. The result arrives in
     * onActivityResult under imagePickRequestCode.
     */
    private void openImagePicker() {
        Matisse.from(EditGroupPostActivity.this)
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
                .forResult(imagePickRequestCode);
    }
}
