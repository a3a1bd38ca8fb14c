/*
 * Lets the user edit an existing sub-group post: it fills the form from the serialized post in the
 * Intent extras, lets the user change text, font size, link, image and attached file, then sends a
 * multipart edit request. A text watcher looks for URLs in the typed text, fetches a link preview
 * and moves the link out of the text into a preview card, keeping it in previewUrl. The cancel
 * buttons set the removeImage and removeFile flags, and picker results set the selected paths.
 * editPost reads all of this shared state when building the request. A retry from the snackbar
 * runs validateAndPost again.
 */
package com.quasabex.startupWeb.subgroup;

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
import android.support.v7.app.AppCompatActivity;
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

import model.SimpleMsgModel;
import model.group.DataGroupPostDetailModel;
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
 * Screen for editing one sub-group post; it listens to its own views' clicks and to snackbar retry
 * taps, and returns RESULT_OK to its caller only after the server accepts the edit.
 */
public class EditSubGroupPostActivity extends AppCompatActivity implements View.OnClickListener, SnakeBarActionListner {
    /**
     * Static and assigned in onCreate before the watcher is attached, since onTextChanged calls
     * urlPattern.matcher and would fail on null.
     */
    private static Pattern urlPattern;
    /**
     * Finds the last URL in the text on each change, asks UrlPreviewer for its preview and, once
     * the preview arrives, strips that URL from the text and shows the preview card.
     */
    private final TextWatcher urlTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            String text = charSequence.toString();

            // Empty text skips matching, so clearing the field after a successful edit starts no
            // preview request.
            if (text.length() > 0) {
                Matcher matcher = urlPattern.matcher(text);

                // Each later match overwrites previewUrl, so when the text holds two links only
                // the later one is kept; the substring starts at group 1's start rather than at
                // the whole match's start.
                while (matcher.find()) {
                    int start = matcher.start(1);
                    int end = matcher.end();
                    previewUrl = text.substring(start, end);
                }

                // When no match is found this time, previewUrl still holds its earlier value,
                // which may be a stored link or one already stripped from the text.
                boolean check = URLUtil.isValidUrl(previewUrl);

                // A new preview request starts on every text change while a valid URL is in the
                // text; a kept link that onData's setText took out is not fetched again.
                if (!previewUrl.equalsIgnoreCase("") && check && text.contains(previewUrl)) {
                    UrlPreviewer parser = new UrlPreviewer(new ResponseListener() {
                        @Override
                        public void onData(LinkModel previewModel) {
                            // This rebuilds the field from its current text, minus the URL.
                            // Calling setText runs this watcher again on the shortened text.
                            String textWithoutUrl = edtWriteSomething.getText().toString().replace(previewUrl, "");
                            edtWriteSomething.setText(textWithoutUrl);
                            // Puts the cursor back at the end, because setText leaves it at the
                            // start.
                            edtWriteSomething.setSelection(edtWriteSomething.getText().length());
                            viewUrlPreview.setVisibility(View.VISIBLE);
                            richLinkTitle.setText(previewModel.getTitle());
                            richLinkDesc.setText(previewModel.getDesc());
                            // Skips the image load once the activity is finishing, since the
                            // preview can come back after the user has left the screen.
                            if (!isFinishing() && !previewModel.getImg().isEmpty()) {
                                GlideApp.with(EditSubGroupPostActivity.this).load(previewModel.getImg())
                                        .placeholder(R.drawable.img_default_post).error(R.drawable.img_default_post)
                                        .fallback(R.drawable.img_default_post).into(richLinkImage);
                            }
                        }

                        @Override
                        public void onError() {

                        }
                    });
                    // Starts an asynchronous fetch; onData or onError is called later, and onError
                    // does nothing, so a failed preview leaves the URL in the text.
                    parser.getPreview(previewUrl);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };
    private Toolbar toolbar;
    View viewUrlPreview;
    ImageView richLinkImage;
    TextView richLinkTitle, richLinkDesc;
    private ImageView imgCancelUrl;
    private EditText edtWriteSomething;
    private SnakeBarActionListner snakeBarActionListener;
    private ImageView imgFile, imgImage, imgSmall, imgMedium, imgLarge;
    private RelativeLayout relativeTopHeader, relativeFileView, relativeImageView;
    private ImageView imgCancelSelectedImage, imgCancelFileView, imgMainImage;
    private ImageView imgFileIcon;
    private TextView txtFileName;
    private Call<SimpleMsgModel> editPostCall;
    // the attached file of the post is downloaded only once
    private boolean canOpenFile = true;
    /**
     * Font size in sp sent as font_size; 16 matches the medium button, and onCreate replaces it
     * with the post's stored size.
     */
    private int fontSize = 16;
    private String postUrl = "", selectedImagePath = "";
    /**
     * True only after a picker result passes the size check; editPost adds a multipart part for
     * the image or file only when its flag is set.
     */
    private Boolean isImageSelected = false, isFileSelected = false;
    private String selectedFilePath = "", userId = "", accessToken = "", languageCode = "", extraText = "", postText = "";
    String userName = "";
    private int groupId = 0, subGroupId = 0;
    private String groupName = "";
    private SharedPreferences sharedPreferences;
    private SqliteDB sqliteDB;
    private TextView btnPost;
    private ImageView imgBack;
    private TextView txtSelSubject;
    /**
     * Link that goes with the post: it comes from the typed text or the stored post, is cleared by
     * the cancel button, and is sent as url and in the request hash.
     */
    private String previewUrl = "";
    private DataGroupPostDetailModel.FeedDetail feedDetail = null;
    /**
     * removeImage and removeFile are 0 or 1 and tell the server to drop the stored image or file;
     * feedId and dataId come from the extras and are sent as postsourcetype and postsourceid.
     */
    private int removeImage = 0, removeFile = 0, feedId = 0, dataId = 0;
    private PermissionListener filePermissionListener;
    private PermissionListener imagePermissionListener;
    private int selectImageRequestCode = 1453; // matisse logic

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        sqliteDB = SqliteDB.getInstance(this);

        // Loads the shared id-to-string table from SQLite only when it is still empty, so later
        // screens reuse what the first one loaded.
        if (Appconstant.localLanguageList.size() <= 0) {
            Appconstant.localLanguageList.clear();

            try {
                // Column 0 is read as the integer key and column 1 as its string; on an exception
                // the table keeps whatever rows were read before it.
                Cursor cursor = sqliteDB.ShowTableLngStrList();
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        Appconstant.localLanguageList.put(cursor.getInt(0), cursor.getString(1));
                        cursor.moveToNext();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        setContentView(R.layout.activity_edit_sub_group_post);

        viewUrlPreview = findViewById(R.id.viewUrlPreview);
        richLinkImage = (ImageView) findViewById(R.id.rich_link_image);
        richLinkTitle = (TextView) findViewById(R.id.rich_link_title);
        richLinkDesc = (TextView) findViewById(R.id.rich_link_desp);
        imgCancelUrl = (ImageView) findViewById(R.id.imgCancelUrl);
        edtWriteSomething = (EditText) findViewById(R.id.edtWriteSomething);
        imgFile = (ImageView) findViewById(R.id.imgFile);
        imgImage = (ImageView) findViewById(R.id.imgImage);
        relativeTopHeader = (RelativeLayout) findViewById(R.id.relativeTopHeader);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        imgSmall = (ImageView) findViewById(R.id.imgSmall);
        imgMedium = (ImageView) findViewById(R.id.imgMedium);
        imgLarge = (ImageView) findViewById(R.id.imgLarge);
        btnPost = (TextView) findViewById(R.id.btnPost);
        imgBack = (ImageView) findViewById(R.id.imgBack);
        txtSelSubject = (TextView) findViewById(R.id.txtSelSubject);
        relativeFileView = (RelativeLayout) findViewById(R.id.relativeFileView);
        relativeImageView = (RelativeLayout) findViewById(R.id.relativeImageView);
        imgCancelSelectedImage = (ImageView) findViewById(R.id.imgCancelSelectedImage);
        imgCancelFileView = (ImageView) findViewById(R.id.imgCancelFileView);
        imgMainImage = (ImageView) findViewById(R.id.imgMainImage);
        imgFileIcon = (ImageView) findViewById(R.id.imgFileIcon);
        txtFileName = (TextView) findViewById(R.id.txtFileName);

        // While a finger is down, the parent is asked not to intercept touches so the multi-line
        // field can scroll inside a scrolling parent; the request is lifted on ACTION_UP, and
        // returning false lets the EditText handle the event as usual.
        edtWriteSomething.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.edtWriteSomething) {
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
        edtWriteSomething.setHint(Appconstant.localLanguageList.get(208, ""));
        // Runs after storage permission is granted and opens a system chooser limited to Word,
        // PowerPoint, Excel, plain text and PDF documents; the result comes back to
        // onActivityResult under request code 414.
        filePermissionListener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                String mimetypes[] = {"application/msword",
                        "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                        "application/vnd.ms-powerpoint",
                        "application/vnd.openxmlformats-officedocument.presentationml.presentation",
                        "application/vnd.ms-excel",
                        "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
                        "text/plain",
                        "application/pdf"};
                intent.addCategory(Intent.CATEGORY_OPENABLE);

                // EXTRA_MIME_TYPES exists only from KitKat, so older versions get a single type
                // string with the types joined by "|".
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    StringBuilder mimeTypesStr = new StringBuilder();
                    for (int i = 0; i < mimetypes.length; i++) {
                        mimeTypesStr.append(mimetypes[i]).append("|");
                    }
                    // Removes the trailing separator, e.g. "text/plain|application/pdf|" becomes
                    // "text/plain|application/pdf".
                    intent.setType(mimeTypesStr.toString().substring(0, mimeTypesStr.toString().length() - 1));
                } else {
                    intent.setType("*/*");
                    intent.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes);
                }
                startActivityForResult(Intent.createChooser(intent, "ChooseFile"), 414);
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {
                // Shows a localized message followed by the list of denied permissions on a new
                // line.
                Utils.showToastShort(Appconstant.localLanguageList.get(1007, "") + "\n" + deniedPermissions.toString(), EditSubGroupPostActivity.this);

            }
        };

        snakeBarActionListener = this;
        // Without extras the activity finishes at once and returns before any of the setup below,
        // which needs the post model.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            groupId = extras.getInt("group_id");
            subGroupId = extras.getInt("sub_group_id");
            groupName = extras.getString("group_name");
            feedId = extras.getInt("feed_id");
            dataId = extras.getInt("data_id");
            feedDetail = (DataGroupPostDetailModel.FeedDetail) extras.getSerializable("model_details");

            sharedPreferences = getApplicationContext().getSharedPreferences("startweb_local_pref", Context.MODE_PRIVATE);
            // Missing values fall back to "x" for the user and token and to "en" for the language;
            // all three are sent with the edit.
            userId = sharedPreferences.getString("extra_user_id", "x");
            accessToken = sharedPreferences.getString("extra_access_token", "x");
            languageCode = sharedPreferences.getString("extra_current_lngcode", "en");
            String fullName = sharedPreferences.getString("extra_user_l_name", "") + " " + sharedPreferences.getString("extra_user_f_name", "");

            // These hint and subject texts are replaced a few lines later by the post type title.
            edtWriteSomething.setHint("Enter data for SubGropu " + groupName);
            txtSelSubject.setText("Message for SubGropu " + groupName);

            btnPost.setOnClickListener(this);
            imgFile.setOnClickListener(this);
            imgImage.setOnClickListener(this);
            imgSmall.setOnClickListener(this);
            imgMedium.setOnClickListener(this);
            imgLarge.setOnClickListener(this);
            imgBack.setOnClickListener(this);
            relativeTopHeader.setOnClickListener(this);
            imgCancelUrl.setOnClickListener(this);
            viewUrlPreview.setOnClickListener(this);
            relativeFileView.setOnClickListener(this);
            relativeImageView.setOnClickListener(this);
            imgCancelSelectedImage.setOnClickListener(this);
            imgCancelFileView.setOnClickListener(this);
        } else {
            finish();
            return;
        }

        urlPattern = Utils.geturlPattern();
        // set text watcher for find and fetch url preview details
        edtWriteSomething.addTextChangedListener(urlTextWatcher);
        DataGroupPostDetailModel.FeedDetail model = feedDetail;

        // The stored image is shown from its server address; selectedImagePath stays empty until a
        // new image is picked, which onClick uses to tell a local image from the stored one.
        if (model.getImage().isEmpty()) {
            relativeImageView.setVisibility(View.GONE);
        } else {
            relativeImageView.setVisibility(View.VISIBLE);
            GlideApp.with(EditSubGroupPostActivity.this).load(model.getImage()).placeholder(R.drawable.img_default_post)
                    .error(R.drawable.img_default_post).fallback(R.drawable.img_default_post)
                    .into(imgMainImage);
        }
        edtWriteSomething.setText(model.getText());
        // The stored size is kept so an edit that leaves the font alone sends the same font_size
        // back.
        fontSize = Integer.parseInt(model.getFontSize());
        edtWriteSomething.setHint(model.getPostTypeTitle());
        txtSelSubject.setText(model.getPostTypeTitle());
        edtWriteSomething.setTextSize(TypedValue.COMPLEX_UNIT_SP, Integer.parseInt(model.getFontSize()));
        // The stored link is previewed without touching the text, unlike the watcher's preview,
        // which strips the link from the field.
        boolean check = URLUtil.isValidUrl(model.getUrl());

        if (check) {
            UrlPreviewer parser = new UrlPreviewer(new ResponseListener() {
                @Override
                public void onData(LinkModel previewModel) {
                    viewUrlPreview.setVisibility(View.VISIBLE);
                    richLinkTitle.setText(previewModel.getTitle());
                    richLinkDesc.setText(previewModel.getDesc());
                    if (!isFinishing() && !previewModel.getImg().isEmpty()) {
                        GlideApp.with(EditSubGroupPostActivity.this).load(previewModel.getImg())
                                .placeholder(R.drawable.img_default_post)
                                .error(R.drawable.img_default_post).fallback(R.drawable.img_default_post).into(richLinkImage);
                    }
                }

                @Override
                public void onError() {
                }
            });
            parser.getPreview(model.getUrl());
        }
        postUrl = model.getUrl();
        if (!model.getFile().equalsIgnoreCase("")) {
            relativeFileView.setVisibility(View.VISIBLE);

            // The File is used only to take the last path segment as the shown name; nothing is
            // read from disk.
            File file = new File(model.getFile());
            txtFileName.setText(file.getName() + " ");

            String filePath = file.getName();
            // Picks the icon by extension, matched without case: "report.PDF" gets the PDF icon,
            // both ".xls" and ".xlsx" get the spreadsheet icon, and ".docx" or ".pptx" fall
            // through to the generic icon.
            if (filePath.toLowerCase().endsWith(".doc")) {
                imgFileIcon.setImageResource(R.drawable.file_doc);
            } else if (filePath.toLowerCase().endsWith(".jpg")) {
                imgFileIcon.setImageResource(R.drawable.file_jpg);
            } else if (filePath.toLowerCase().endsWith(".pdf")) {
                imgFileIcon.setImageResource(R.drawable.file_pdf);
            } else if (filePath.toLowerCase().endsWith(".ppt")) {
                imgFileIcon.setImageResource(R.drawable.file_ppt);
            } else if (filePath.toLowerCase().endsWith(".txt")) {
                imgFileIcon.setImageResource(R.drawable.file_txt);
            } else if (filePath.toLowerCase().endsWith(".xlsx")) {
                imgFileIcon.setImageResource(R.drawable.file_xls);
            } else if (filePath.toLowerCase().endsWith(".xls")) {
                imgFileIcon.setImageResource(R.drawable.file_xls);
            } else {
                imgFileIcon.setImageResource(R.drawable.file_common);
            }
        } else {
            relativeFileView.setVisibility(View.GONE);
        }
        edtWriteSomething.setSelection(edtWriteSomething.getText().length());
        // Runs after the stored text was set, so a stored URL replaces any URL the watcher took
        // from that text; an empty stored URL leaves previewUrl as the watcher set it.
        if (!model.getUrl().equalsIgnoreCase("")) {
            previewUrl = model.getUrl();
        }

        // After the camera and storage permissions are granted, opens the picker 300 ms later on
        // the UI thread; a denial does nothing.
        imagePermissionListener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                Handler handler = new Handler();
                Runnable runnable = new Runnable() {
                    public void run() {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                openImagePicker();
                            }
                        });
                    }
                };
                handler.postDelayed(runnable, 300);
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {
            }
        };
    }


    @Override
    public void onPause() {
        super.onPause();
        // Sets the closing animation pair to go with the opening pair set in onCreate.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // With no break here, control falls into the next case and stops at its break after
            // opening the link.
            case R.id.viewUrlPreview:
                Utils.OpenUrlInBrowser(this, previewUrl);
            case R.id.relativeTopHeader:
                break;
            case R.id.imgBack:
                onBackPressed();
                break;
            // Only hides the card and clears previewUrl, so the edit is sent with an empty url;
            // the text is left as it is.
            case R.id.imgCancelUrl:
                viewUrlPreview.setVisibility(View.GONE);
                previewUrl = "";
                break;
            case R.id.imgImage:
                // Runtime permission checks exist only from Android M, so older versions open the
                // picker directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    TedPermission.with(this)
                            .setPermissionListener(imagePermissionListener)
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
            case R.id.btnPost:
                // The text is trimmed before validation, so a field holding only spaces counts as
                // empty.
                postText = edtWriteSomething.getText().toString().trim();
                validateAndPost();
                break;
            case R.id.imgSmall:
                setFontSize(0);
                break;
            case R.id.imgMedium:
                setFontSize(1);
                break;
            case R.id.imgLarge:
                setFontSize(2);
                break;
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

            // Removing the file clears a newly picked file and also sets removeFile so the server
            // drops the stored one.
            case R.id.imgCancelFileView:
                relativeFileView.setVisibility(View.GONE);
                isFileSelected = false;
                selectedFilePath = "";
                removeFile = 1;
                break;
            // Also clears a newly picked image; setting removeImage makes validateAndPost refuse
            // empty text unless a new image is then picked.
            case R.id.imgCancelSelectedImage:
                removeImage = 1;
                isImageSelected = false;
                selectedImagePath = "";
                relativeImageView.setVisibility(View.GONE);
                imgMainImage.setImageBitmap(null);
                break;
            // A newly picked file opens from local storage; otherwise the stored file is
            // downloaded and opened, at most once per activity instance because of canOpenFile.
            case R.id.relativeFileView:
                if (!selectedFilePath.equalsIgnoreCase("")) {
                    Utils.OpenLocalFileIndeafutVieer(this, selectedFilePath);
                } else if (feedDetail != null) {
                    if (canOpenFile) {
                        canOpenFile = false;
                        Utils.DownloadAndOpenFile(this, feedDetail.getFile());
                    }
                }
                break;
            // A newly picked image opens from local storage; otherwise the stored image opens in
            // ActivityImgViewer with the post type and poster name.
            case R.id.relativeImageView:
                if (!selectedImagePath.equalsIgnoreCase("")) {
                    Utils.OpenLocalImageIndeafutVieer(this, selectedImagePath);
                } else if (feedDetail != null) {
                    DataLocalForImageShare model = new DataLocalForImageShare(feedDetail.getImage(), feedDetail.getPostTypeName(), feedDetail.getPostUserName());
                    Intent intent = new Intent(this, ActivityImgViewer.class);
                    intent.putExtra("model", model);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Blocks a post that would be empty, then calls editPost; with no network it shows a snackbar
     * whose retry runs this method again through SnakeBarClickAction.
     */
    private void validateAndPost() {
        if (Utils.isNetworkAvailable(this)) {
            if (feedDetail != null) {
                // The checks apply only when the text is empty and no new image was picked: with
                // the stored image removed the post is refused, and otherwise it is refused only
                // if there is no stored image and no link. E.g. empty text with the stored image
                // kept goes through; an attached file alone does not count.
                if (postText.isEmpty() && !isImageSelected) {
                    if (removeImage == 1) {
                        Utils.showToastShort("enter text or Select Image", this);
                        return;
                    }
                    if (postText.isEmpty() && feedDetail.getImage().equalsIgnoreCase("") && previewUrl.equalsIgnoreCase("")) {
                        Utils.showToastShort("enter text or Select Image", this);
                        return;
                    }
                }
            }
            editPost();
        } else {
            Utils.ShowInfiniteSnakeBarForNoInternet(this, 0, snakeBarActionListener);
        }
    }

    private void editPost() {
        // Hides the keyboard and shows a progress dialog; every path through the callbacks below
        // hides the dialog again.
        Utils.hideKeyboard(EditSubGroupPostActivity.this);
        Utils.ShowProgressDialog(EditSubGroupPostActivity.this, Appconstant.localLanguageList.get(950, ""));
        // The image and file parts stay null unless a new image or file was picked and passed its
        // size check.
        MultipartBody.Part body = null, fileBody = null;
        if (isImageSelected) {
            File file = new File(selectedImagePath);
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
            body = MultipartBody.Part.createFormData("image", file.getName(), requestBody);
        }
        if (isFileSelected) {
            File file = new File(selectedFilePath);
            RequestBody requestBody = RequestBody.create(MediaType.parse("*/*"), file);
            fileBody = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        }
        RequestBody user_id = RequestBody.create(MediaType.parse("multipart/form-data"), userId);
        RequestBody access_token = RequestBody.create(MediaType.parse("multipart/form-data"), accessToken);
        RequestBody node_id = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(groupId));
        RequestBody feed_id = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(subGroupId));
        RequestBody txt = RequestBody.create(MediaType.parse("multipart/form-data"), postText);
        RequestBody lngcode = RequestBody.create(MediaType.parse("multipart/form-data"), languageCode);
        RequestBody font_size = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(fontSize));
        RequestBody url = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(previewUrl));
        RequestBody sel_image = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(removeImage));
        RequestBody postsourcetype = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(feedId));
        RequestBody postsourceid = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(dataId));
        RequestBody remove_file = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(removeFile));

        // Plain concatenation in this order, e.g. userId "7", token "t", dataId 3, empty link,
        // groupId 12, text "hi", removeImage 1 give "7t312hi1"; font size, subGroupId and
        // removeFile are not part of it.
        String hashCode = userId + accessToken + dataId + previewUrl + groupId + postText + removeImage;
        String hash = Utils.calculateHeader(hashCode);

        // The call is kept in a field so onDestroy can cancel it if the user leaves before the
        // reply arrives.
        editPostCall = APIclient.getClient().create(QuasabexAPI.class)
                .EditSubGroupPost(hash, user_id, access_token, node_id, feed_id, txt, lngcode, font_size, url, postsourcetype,
                        sel_image, remove_file, postsourceid, body, fileBody);
        editPostCall.enqueue(new Callback<SimpleMsgModel>() {
            @Override
            public void onResponse(Call<SimpleMsgModel> call, Response<SimpleMsgModel> response) {
                Utils.HideProgressDialog();

                try {
                    if (response.isSuccessful()) {
                        // Code 1 clears the form, returns RESULT_OK and closes; 0 shows the server
                        // message; 99 logs the user out; 100 shows the message, wipes the
                        // preferences and restarts at the splash screen; any other code does
                        // nothing.
                        if (response.body().getMsgcode() == 1) {
                            // Clearing the text runs the watcher on empty text, which returns
                            // without matching.
                            edtWriteSomething.setText("");
                            isFileSelected = false;
                            isImageSelected = false;
                            Utils.showToastShort("" + response.body().getMessage(), EditSubGroupPostActivity.this);
                            Intent returnIntent = new Intent();
                            setResult(RESULT_OK, returnIntent);
                            finish();
                        } else if (response.body().getMsgcode() == 0) {
                            Utils.showToastShort("" + response.body().getMessage(), EditSubGroupPostActivity.this);
                        } else if (response.body().getMsgcode() == 99) {
                            Utils.UserPrefLogout(getApplicationContext());
                        } else if (response.body().getMsgcode() == 100) {
                            Utils.showToastShort(response.body().getMessage(), EditSubGroupPostActivity.this);
                            sharedPreferences.edit().clear().apply();
                            finish();
                            Intent i = new Intent(EditSubGroupPostActivity.this, SplashScreenActivity.class);
                            // NEW_TASK with CLEAR_TASK removes every activity in the task, so back
                            // cannot return to a screen of the logged-out session.
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(i);
                        }
                    } else {
                        Utils.ShowLongSnakeBarForServerError(EditSubGroupPostActivity.this, 1, snakeBarActionListener);
                    }
                } catch (Exception e) {
                    Utils.ShowLongSnakeBarForServerError(EditSubGroupPostActivity.this, 1, snakeBarActionListener);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<SimpleMsgModel> call, Throwable t) {
                Utils.HideProgressDialog();
                // A cancel from onDestroy also arrives here; the check keeps the error snackbar
                // from showing for a screen that is closing.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    Utils.ShowLongSnakeBarForServerError(EditSubGroupPostActivity.this, 1, snakeBarActionListener);
                }
            }
        });
    }

    /**
     * Maps 0, 1 and 2 to 14, 16 and 18 sp, resizes the field and marks the chosen button; any
     * other value changes nothing.
     */
    private void setFontSize(int size) {
        if (size == 0) {
            fontSize = 14;
            edtWriteSomething.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
            imgSmall.setImageResource(R.drawable.img_small_selected);
            imgMedium.setImageResource(R.drawable.img_medium_normal);
            imgLarge.setImageResource(R.drawable.img_large_normal);
        } else if (size == 1) {
            fontSize = 16;
            edtWriteSomething.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
            imgSmall.setImageResource(R.drawable.img_small_normal);
            imgMedium.setImageResource(R.drawable.img_medium_selected);
            imgLarge.setImageResource(R.drawable.img_large_normal);
        } else if (size == 2) {
            fontSize = 18;
            edtWriteSomething.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0F);
            imgSmall.setImageResource(R.drawable.img_small_normal);
            imgMedium.setImageResource(R.drawable.img_medium_normal);
            imgLarge.setImageResource(R.drawable.img_large_selected);
        }
    }

    @Override
    public void onDestroy() {
        if (editPostCall != null) {
            editPostCall.cancel();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Handles both pickers: request code 414 is the document chooser and selectImageRequestCode is
     * the image picker; each sets its path and flag only after the size check passes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String path = null;
        if (requestCode == 414) {
            try {
                // If the chooser returns no Intent at all, data.getData() throws and the outer
                // catch shows a different toast.
                if (data.getData() == null) {
                    isFileSelected = false;
                    selectedFilePath = "";
                    Utils.showToastShort(Appconstant.localLanguageList.get(1002, ""), EditSubGroupPostActivity.this);
                } else {
                    Uri uri = Uri.parse(data.getData().toString());
                    // Utils.getPathFromURI turns the content URI into a file path; when it returns
                    // null the pick is dropped with a toast.
                    path = Utils.getPathFromURI(EditSubGroupPostActivity.this, uri);
                    if (path == null) {
                        isFileSelected = false;
                        selectedFilePath = "";
                        Utils.showToastShort(Appconstant.localLanguageList.get(1002, ""), EditSubGroupPostActivity.this);
                    } else {
                        selectedFilePath = path;
                        isFileSelected = true;
                        try {
                            File file = new File(selectedFilePath);
                            // Integer division truncates to whole megabytes, e.g. 1,572,864 bytes
                            // gives 1 and 3,145,728 gives 3; the check uses ">", so a size equal
                            // to MAX_IMAGE_SIZE is still accepted.
                            long length = file.length() / 1024 / 1024;

                            if (length > Appconstant.MAX_IMAGE_SIZE) {
                                isFileSelected = false;
                                selectedFilePath = "";
                                Utils.showToastShort(Appconstant.localLanguageList.get(1003, ""), EditSubGroupPostActivity.this);
                            } else {
                                relativeFileView.setVisibility(View.VISIBLE);
                                txtFileName.setText(file.getName() + " ");
                                String filePath = file.getName();
                                if (filePath.toLowerCase().endsWith(".doc")) {
                                    imgFileIcon.setImageResource(R.drawable.file_doc);
                                } else if (filePath.toLowerCase().endsWith(".jpg")) {
                                    imgFileIcon.setImageResource(R.drawable.file_jpg);
                                } else if (filePath.toLowerCase().endsWith(".pdf")) {
                                    imgFileIcon.setImageResource(R.drawable.file_pdf);
                                } else if (filePath.toLowerCase().endsWith(".ppt")) {
                                    imgFileIcon.setImageResource(R.drawable.file_ppt);
                                } else if (filePath.toLowerCase().endsWith(".txt")) {
                                    imgFileIcon.setImageResource(R.drawable.file_txt);
                                } else if (filePath.toLowerCase().endsWith(".xlsx")) {
                                    imgFileIcon.setImageResource(R.drawable.file_xls);
                                } else if (filePath.toLowerCase().endsWith(".xls")) {
                                    imgFileIcon.setImageResource(R.drawable.file_xls);
                                } else {
                                    imgFileIcon.setImageResource(R.drawable.file_common);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (Exception e) {
                Utils.showToastShort(Appconstant.localLanguageList.get(967, ""), EditSubGroupPostActivity.this);
                e.printStackTrace();
            }
        } else if (requestCode == selectImageRequestCode) {
            // Only the first path is used, which matches the picker's limit of one image.
            ArrayList<String> mSelected = Matisse.obtainPathResult(data);

            if (mSelected.size() > 0) {
                // The size check below runs on the compressed copy, not on the picked original; an
                // empty path from the compressor leaves the previous selection unchanged.
                path = FilePickUtils.compressMultipleSelectedImage(mSelected.get(0), this);
                if (!path.equalsIgnoreCase("")) {
                    File file = new File(path);
                    if (file.exists()) {
                        isImageSelected = true;
                        selectedImagePath = file.getPath();
                        try {
                            // Same whole-megabyte truncation as for files; an image over the limit
                            // is dropped with a toast and the preview is left unchanged.
                            long length = file.length() / 1024 / 1024;
                            if (length > Appconstant.MAX_IMAGE_SIZE) {
                                isImageSelected = false;
                                selectedImagePath = "";
                                Utils.showToastShort(Appconstant.localLanguageList.get(940, ""), EditSubGroupPostActivity.this);
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The preview loads through a URI made by Utils.getUriFromFile rather than
                        // the raw path.
                        String filePath = Utils.getUriFromFile(this, file).toString();
                        relativeImageView.setVisibility(View.VISIBLE);
                        GlideApp.with(EditSubGroupPostActivity.this).load(filePath).placeholder(R.drawable.img_default_post)
                                .error(R.drawable.img_default_post).fallback(R.drawable.img_default_post)
                                .into(imgMainImage);
                    } else {
                        selectedImagePath = "";
                        isImageSelected = false;
                    }
                }
            }
        }
    }

    @Override
    public void SnakeBarClickAction(int from) {
        switch (from) {
            case 0:
                validateAndPost();
                break;
            case 1:
                validateAndPost();
                break;
        }
    }

    /**
     * Opens the picker for a single image, with camera capture saved through the app's file
     * provider, portrait-only screens and Glide thumbnails; the result comes back under
     * selectImageRequestCode.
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
                .forResult(selectImageRequestCode);
    }
}
