/*
 * Lets the user edit an existing portfolio post and send the changes to the server. onCreate reads
 * the post model and ids from the intent extras and fills the text, font size, image, file card
 * and link preview from them. Taps are routed through onClick. New images come back from the
 * Matisse picker and new files from the document chooser, both in onActivityResult, which records
 * paths in hasImage/imagePath and hasFile/filePath. Removing an item sets linkUrl to empty or sets
 * imageCancelFlag or fileCancelFlag. The Post button runs validateAndPost and then uploadPost,
 * which sends one multipart request built from that shared state and, on success, returns
 * RESULT_OK. urlWatcher keeps linkUrl in step with links typed into the message and moves them
 * into the preview card.
 */
package com.quasabex.startupWeb.portfolio;

import android.Manifest;
import android.app.Activity;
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
 * The activity is itself the click listener for every control and the snack bar action listener,
 * so retries offered by the no-internet and server-error snack bars land in SnakeBarClickAction.
 */
public class EditPortfolioPostActivity extends AppCompatActivity implements View.OnClickListener, SnakeBarActionListner {

    /**
     * Both listeners are built in onCreate and handed to TedPermission from onClick.
     * imagePermissionListener is only assigned on the path where the intent has extras.
     */
    private PermissionListener filePermissionListener, imagePermissionListener;
    View viewUrlPreview;
    ImageView imgRichImage;
    TextView txtRichTitle, txtRichDescription;
    /**
     * Used only in onCreate, to fill the shared language string table when it is still empty.
     */
    private SqliteDB db;
    private SnakeBarActionListner snackBarListener;
    /**
     * Cleared on the first tap of the file card while the post's own file is shown, and nothing
     * sets it back, so that file is downloaded and opened at most once per activity instance.
     */
    private boolean canDownload = true;
    /**
     * Kept so onDestroy can cancel an edit request still in flight. onFailure then sees
     * isCanceled() and shows no error.
     */
    private Call<SimpleMsgModel> postCall;


    // variables
    private ImageView imageButton, cancelUrlButton, fileButton, sizeSmallButton, sizeMediumButton, sizeLargeButton, backButton;
    private RelativeLayout topHeader;
    private RelativeLayout fileView, imageView;
    private ImageView cancelImageButton, cancelFileButton;
    private ImageView mainImage, fileIcon;
    private TextView fileNameText;
    private EditText messageEdit;
    private TextView postButton, subjectText;
    private Toolbar toolbar;


    /**
     * Sent to the server as the font size part. It starts as the post's size in onCreate and
     * becomes 14, 16 or 18 through setTextSizeOption.
     */
    private int fontSize = 16;
    private String url = "";

    /**
     * imagePath and hasImage change together: hasImage is true only while imagePath names a
     * compressed local image, which uploadPost attaches as the "image" part.
     */
    private String imagePath = "";
    private Boolean hasImage = false;
    /**
     * hasFile and filePath change together in the same way. hasFile true means filePath is a local
     * file that uploadPost attaches as the "file" part.
     */
    private Boolean hasFile = false;
    private String filePath = "";

    /**
     * Read from shared preferences in onCreate. userId, accessToken and langCode are sent as form
     * parts with every edit request.
     */
    private String userId = "";
    private String accessToken = "";
    private String langCode = "";
    private String userName = "";
    private String messageText = "";
    String placeholderText = "";
    /**
     * From the "group_id" extra. It is sent as a form part and is also part of the header string
     * built in uploadPost.
     */
    private int groupId = 0;
    private String groupName = "";
    /**
     * The link sent with the post. It is set from the post's URL in onCreate, set again by
     * urlWatcher on each match, and cleared by the cancel-link button.
     */
    private String linkUrl = "";
    private SharedPreferences prefs;

    /**
     * The post being edited, from the "model_details" extra. onCreate reads its fields directly,
     * so the caller must supply it, while later handlers still test it for null.
     */
    private DataGroupPostDetailModel.FeedDetail feedDetail = null;
    /**
     * Each flag is 0 until the user removes the post's image or file, then 1, and is sent as the
     * ImageModify or FileModifyFlag part. Picking a new image or file afterwards does not set it
     * back to 0.
     */
    private int imageCancelFlag = 0, fileCancelFlag = 0;
    /**
     * From the "feed_id" and "data_id" extras. They are sent as the PortfoliId and ArticleId parts
     * and included in the header string.
     */
    private int feedId = 0, dataId = 0;

    /**
     * Static, so it is shared by every instance. It is assigned in onCreate before the text
     * watcher is attached, because the watcher calls matcher on it for every text change.
     */
    private static Pattern urlPattern;
    /**
     * Passed to Matisse's forResult and matched in onActivityResult. It must stay different from
     * 414, which the file chooser uses.
     */
    private int matisseRequestCode = 1453;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the enter animation. onPause sets the matching exit pair.
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);

        db = SqliteDB.getInstance(this);
        // The language table is loaded from SQLite only when it is empty: column 0 of each row is
        // the int key and column 1 is the text. If the query fails, the error is only logged, and
        // later lookups return the default they pass.
        if (Appconstant.localLanguageList.size() <= 0) {
            Appconstant.localLanguageList.clear();
            try {
                Cursor cursor = db.ShowTableLngStrList();
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    while (cursor.isAfterLast() == false) {
                        Appconstant.localLanguageList.put(cursor.getInt(0), cursor.getString(1));
                        cursor.moveToNext();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The layout must be inflated before any findViewById below, or those calls return null.
        setContentView(R.layout.activity_edit_portfolio_post);

        viewUrlPreview = findViewById(R.id.viewUrlPreview);
        imgRichImage = (ImageView) findViewById(R.id.rich_link_image);
        txtRichTitle = (TextView) findViewById(R.id.rich_link_title);
        txtRichDescription = (TextView) findViewById(R.id.rich_link_desp);

        cancelUrlButton = (ImageView) findViewById(R.id.imgCancelUrl);
        messageEdit = (EditText) findViewById(R.id.edtWriteSomething);
        fileButton = (ImageView) findViewById(R.id.imgFile);
        imageButton = (ImageView) findViewById(R.id.imgImage);
        topHeader = (RelativeLayout) findViewById(R.id.relativeTopHeader);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Registering the toolbar as the action bar lets its home item reach
        // onOptionsItemSelected, which maps it to onBackPressed.
        setSupportActionBar(toolbar);
        sizeSmallButton = (ImageView) findViewById(R.id.imgSmall);
        sizeMediumButton = (ImageView) findViewById(R.id.imgMedium);
        sizeLargeButton = (ImageView) findViewById(R.id.imgLarge);
        postButton = (TextView) findViewById(R.id.btnPost);
        backButton = (ImageView) findViewById(R.id.imgBack);
        subjectText = (TextView) findViewById(R.id.txtSelSubject);
        fileView = (RelativeLayout) findViewById(R.id.relativeFileView);
        imageView = (RelativeLayout) findViewById(R.id.relativeImageView);
        cancelImageButton = (ImageView) findViewById(R.id.imgCancelSelectedImage);
        cancelFileButton = (ImageView) findViewById(R.id.imgCancelFileView);
        mainImage = (ImageView) findViewById(R.id.imgMainImage);
        fileIcon = (ImageView) findViewById(R.id.imgFileIcon);
        fileNameText = (TextView) findViewById(R.id.txtFileName);

        messageEdit.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // keep the parent from intercepting touches while the text field is touched,
                // until the finger is lifted
                if (v.getId() == R.id.edtWriteSomething) {
                    v.getParent()
                            .requestDisallowInterceptTouchEvent(true);
                    if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                // delegate all other events to be handled normally
                return false;
            }
        });

        // This hint is replaced twice further down: first by the group name, then by the post type
        // title, which is what finally shows.
        messageEdit.setHint(Appconstant.localLanguageList.get(208, ""));

        //permission for file reading
        filePermissionListener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                String[] mimetypes = {"application/msword",
                        "application/vnd.openxmlformats-officedocument.wordprocessingml.document", // .doc & .docx
                        "application/vnd.ms-powerpoint",
                        "application/vnd.openxmlformats-officedocument.presentationml.presentation", // .ppt & .pptx
                        "application/vnd.ms-excel",
                        "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", // .xls & .xlsx
                        "text/plain",
                        "application/pdf"
                };

                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                // From KitKat the chooser takes a wildcard type plus the list in EXTRA_MIME_TYPES.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    intent.setType("*/*");
                    intent.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes);
                } else {
                    // Older versions get the types joined with "|" and the trailing bar cut off.
                    // For {"text/plain", "application/pdf"} the builder holds
                    // "text/plain|application/pdf|" and the type set is
                    // "text/plain|application/pdf".
                    StringBuilder mimeTypes = new StringBuilder();
                    for (int i = 0; i < mimetypes.length; i++) {
                        mimeTypes.append(mimetypes[i]).append("|");
                    }
                    intent.setType(mimeTypes.toString().substring(0, mimeTypes.toString().length() - 1));
                }
                // The chosen document comes back to onActivityResult under request code 414.
                startActivityForResult(Intent.createChooser(intent, "ChooseFile"), 414);
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {

                // Shows the localized denial text, then the denied permission names on the next
                // line.
                String error = Appconstant.localLanguageList.get(1007, "");

                Utils.showToastShort(error + "\n" + deniedPermissions.toString(), EditPortfolioPostActivity.this);

            }
        };

        //listener for snack bar
        snackBarListener = this;

        Bundle extras = getIntent().getExtras();

        // Without extras the activity closes at once. None of the listeners, fields or model views
        // below are set up.
        if (extras == null) {
            finish();
            return;
        } else {
            groupId = extras.getInt("group_id");
            groupName = extras.getString("group_name");
            feedId = extras.getInt("feed_id");
            dataId = extras.getInt("data_id");
            feedDetail = (DataGroupPostDetailModel.FeedDetail) extras.getSerializable("model_details");

            // Missing ids and tokens default to "x", not "".
            prefs = getApplicationContext().getSharedPreferences("startweb_local_pref", MODE_PRIVATE);
            userId = prefs.getString("extra_user_id", "x");
            accessToken = prefs.getString("extra_access_token", "x");
            langCode = prefs.getString("extra_current_lngcode", "en");
            userName = prefs.getString("extra_user_l_name", "") + " " + prefs.getString("extra_user_f_name", "");

            messageEdit.setHint("Enter data for SubGropu " + groupName);
            subjectText.setText("Message for SubGropu " + groupName);

            postButton.setOnClickListener(this);
            fileButton.setOnClickListener(this);
            imageButton.setOnClickListener(this);
            sizeSmallButton.setOnClickListener(this);
            sizeMediumButton.setOnClickListener(this);
            sizeLargeButton.setOnClickListener(this);
            backButton.setOnClickListener(this);
            topHeader.setOnClickListener(this);
            cancelUrlButton.setOnClickListener(this);
            viewUrlPreview.setOnClickListener(this);
            fileView.setOnClickListener(this);
            imageView.setOnClickListener(this);
            cancelImageButton.setOnClickListener(this);
            cancelFileButton.setOnClickListener(this);

            // The pattern is set and the watcher attached before the post's text is put into the
            // field. That setText therefore passes through urlWatcher once: a link in the saved
            // text sets linkUrl, is fetched, and is stripped from the message like a typed link.
            urlPattern = Utils.geturlPattern();
            messageEdit.addTextChangedListener(urlWatcher);

            //now set the modal data
            DataGroupPostDetailModel.FeedDetail model = feedDetail;
            //image
            if (model.getImage().isEmpty()) {
                // A post with no image URL hides the image card. Otherwise Glide loads the URL and
                // shows the default post drawable while loading, on error, and for a null source.
                imageView.setVisibility(View.GONE);
            } else {
                imageView.setVisibility(View.VISIBLE);
                GlideApp.with(this)
                        .load(model.getImage())
                        .placeholder(R.drawable.img_default_post)
                        .error(R.drawable.img_default_post)
                        .fallback(R.drawable.img_default_post)
                        .into(mainImage);
            }

            //text msg
            messageEdit.setText(model.getText());
            // The font size arrives as a string, for example "18", and becomes 18. The next lines
            // parse it again to size the text in sp. The size buttons keep their layout images.
            fontSize = Integer.parseInt(model.getFontSize());

            //set message edittext style from model
            messageEdit.setHint(model.getPostTypeTitle());
            // This replaces the group-name subject and hint set earlier in onCreate.
            subjectText.setText(model.getPostTypeTitle());
            messageEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, Integer.parseInt(model.getFontSize()));

            //set the url
            if (URLUtil.isValidUrl(model.getUrl())) {
                //load rich link url
                UrlPreviewer populator = new UrlPreviewer(new ResponseListener() {
                    // The saved link is only shown in the card here. Unlike urlWatcher's handler,
                    // this one leaves the message text as it is.
                    @Override
                    public void onData(final LinkModel linkSourceContent) {
                        //lets load the views
                        viewUrlPreview.setVisibility(View.VISIBLE);
                        txtRichTitle.setText(linkSourceContent.getTitle());
                        txtRichDescription.setText(linkSourceContent.getDesc());
                        // The image load is skipped once the activity is finishing, because the
                        // preview can arrive after the user has left.
                        if (!isFinishing()) {
                            if (!linkSourceContent.getImg().isEmpty()) {
                                GlideApp.with(EditPortfolioPostActivity.this)
                                        .load(linkSourceContent.getImg())
                                        .placeholder(R.drawable.img_default_post)
                                        .error(R.drawable.img_default_post)
                                        .fallback(R.drawable.img_default_post)
                                        .into(imgRichImage);

                            }
                        }
                    }

                    // On error nothing changes, so the preview card keeps the visibility it
                    // already had.
                    @Override
                    public void onError() {

                    }


                });
                populator.getPreview(model.getUrl());

            }
            url = model.getUrl();

            //if there is a file
            if (!model.getFile().equalsIgnoreCase("")) {
                // The file is shown by the last segment of its path, for example "dir/a.pdf" gives
                // "a.pdf". The icon is chosen by lower-cased extension, so "A.PDF" gets the pdf
                // icon, while ".docx" and ".pptx" fall through to the common icon.
                fileView.setVisibility(View.VISIBLE);
                File fl = new File(model.getFile());
                fileNameText.setText(fl.getName() + " ");
                String fileName = fl.getName();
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
            } else {
                // A post without a file hides the file card.
                fileView.setVisibility(View.GONE);
            }
            // Puts the cursor after the loaded text.
            messageEdit.setSelection(messageEdit.getText().length());
            // A non-empty post URL overrides any link urlWatcher took from the text above. It is
            // kept even when it is not a valid URL, although only valid ones were previewed.
            if (!model.getUrl().equalsIgnoreCase("")) {
                linkUrl = model.getUrl();
            }

            //image permission listener
            imagePermissionListener = new PermissionListener() {
                @Override
                public void onPermissionGranted() {
                    // Waits 300 ms, then opens the picker through runOnUiThread, so it starts on
                    // the main thread whichever looper the new Handler posts to.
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
    }

    @Override
    public void onPause() {
        super.onPause();
        // Sets the reverse of the transition set in onCreate.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgSmall:
                // Options 0, 1 and 2 map to 14, 16 and 18 sp in setTextSizeOption.
                setTextSizeOption(0);
                break;
            case R.id.imgMedium:
                setTextSizeOption(1);
                break;
            case R.id.imgLarge:
                setTextSizeOption(2);
                break;
            case R.id.imgFile:
                // Asks for both storage permissions with localized rationale and denial texts.
                // When they are granted, filePermissionListener opens the document chooser.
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
            case R.id.imgImage:
                // Runtime permission prompts exist only from Marshmallow on. Earlier versions open
                // the picker directly.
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
                // Trimming means text made only of spaces counts as empty in validateAndPost and
                // is sent as "". messageText is only updated here.
                messageText = messageEdit.getText().toString().trim();
                validateAndPost();
                break;
            case R.id.relativeTopHeader:
                // Taps on the header are consumed and do nothing.
                break;
            case R.id.imgBack:
                onBackPressed();
                break;
            case R.id.imgCancelUrl:
                // Hiding the card and clearing linkUrl makes the next upload send an empty link.
                // Typing a new link sets it again through urlWatcher.
                viewUrlPreview.setVisibility(View.GONE);
                linkUrl = "";
                break;

            case R.id.imgCancelSelectedImage:
                // Removes the image from the edit: the flag tells the server, and the cleared path
                // keeps uploadPost from attaching a part.
                imageCancelFlag = 1;
                hasImage = false;
                imagePath = "";
                imageView.setVisibility(View.GONE);
                mainImage.setImageBitmap(null);
                break;

            case R.id.viewUrlPreview:
                // Opens whatever linkUrl holds now. The card is hidden once the link is cancelled.
                Utils.OpenUrlInBrowser(this, linkUrl);
                break;

            case R.id.relativeImageView:
                // A newly picked image is opened from its local path. Otherwise the post's remote
                // image goes to ActivityImgViewer with the post type name and author.
                if (!imagePath.equalsIgnoreCase("")) {
                    Utils.OpenLocalImageIndeafutVieer(EditPortfolioPostActivity.this, imagePath);
                } else {
                    DataGroupPostDetailModel.FeedDetail model = feedDetail;

                    if (model != null) {
                        DataLocalForImageShare modelShare = new DataLocalForImageShare(model.getImage(),
                                feedDetail.getPostTypeName(), feedDetail.getPostUserName());
                        Intent intent = new Intent(EditPortfolioPostActivity.this, ActivityImgViewer.class);
                        intent.putExtra("model", modelShare);
                        startActivity(intent);
                    }
                }

                break;
            case R.id.relativeFileView:
                // While the post's own file is shown and no new file has been picked, a tap
                // downloads and opens the server file, once per activity because of canDownload.
                if (feedDetail != null && !hasFile) {
                    if (canDownload) {
                        canDownload = false;
                        Utils.DownloadAndOpenFile(EditPortfolioPostActivity.this, feedDetail.getFile());
                    }
                } else {
                    // With no post model, or once a file is picked here, that file is opened locally.
                    Utils.OpenLocalFileIndeafutVieer(EditPortfolioPostActivity.this, filePath);
                }

                break;

            case R.id.imgCancelFileView:
                // Removes the file from the edit, the same way the image cancel does.
                fileView.setVisibility(View.GONE);
                hasFile = false;
                filePath = "";
                fileCancelFlag = 1;
                break;

        }
    }

    /**
     * Offline, it shows a persistent snack bar with code 0, whose action calls back here. Online,
     * it blocks only an edit whose trimmed text is empty with no new image: a removed image, or a
     * post with no image and no link, shows a toast. A picked file alone does not satisfy this
     * check.
     */
    private void validateAndPost() {
        if (Utils.isNetworkAvailable(this)) {
            if (feedDetail != null && messageText.isEmpty() && !hasImage) {   //editing
                if (imageCancelFlag == 1) {
                    Utils.showToastShort("enter text or Select Image", this);
                    return;
                } else if (messageText.isEmpty() && feedDetail.getImage().equalsIgnoreCase("") && linkUrl.equalsIgnoreCase("")) {
                    Utils.showToastShort("enter text or Select Image", this);
                    return;
                }
            }
            uploadPost();
        } else {
            Utils.ShowInfiniteSnakeBarForNoInternet(EditPortfolioPostActivity.this, 0, snackBarListener);
        }
    }

    private void uploadPost() {
        // The progress dialog opened here is closed at the start of both onResponse and onFailure.
        Utils.hideKeyboard(this);
        Utils.ShowProgressDialog(EditPortfolioPostActivity.this, Appconstant.localLanguageList.get(950, ""));
        MultipartBody.Part imagepart = null, filePart = null;
        // Parts are built only for newly picked items. Otherwise imagepart and filePart stay null
        // and only the flags describe the change.
        if (hasImage) {
            File imgFile = new File(imagePath);
            RequestBody requestImage = RequestBody.create(MediaType.parse("image/*"), imgFile);
            imagepart = MultipartBody.Part.createFormData("image", imgFile.getName(), requestImage);
        }

        if (hasFile) {
            File imgFile = new File(filePath);
            RequestBody requestImage = RequestBody.create(MediaType.parse("*/*"), imgFile);
            filePart = MultipartBody.Part.createFormData("file", imgFile.getName(), requestImage);
        }

        //Create request body with text description and text media type
        RequestBody puserId = RequestBody.create(MediaType.parse("multipart/form-data"), userId);
        RequestBody paccessToken = RequestBody.create(MediaType.parse("multipart/form-data"), accessToken);
        RequestBody pgroupId = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(groupId));
        RequestBody ptext = RequestBody.create(MediaType.parse("multipart/form-data"), messageText);
        RequestBody planguage = RequestBody.create(MediaType.parse("multipart/form-data"), langCode);
        RequestBody pfontSize = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(fontSize));
        RequestBody urlString = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(linkUrl));
        RequestBody ImageModify = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(imageCancelFlag));
        RequestBody PortfoliId = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(feedId));
        RequestBody ArticleId = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(dataId));
        RequestBody FileModifyFlag = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(fileCancelFlag));

        // The header is derived from these values in exactly this order. For example userId "7",
        // token "t", feedId 3, linkUrl "", groupId 2, text "hi" and dataId 5 give "7t32hi5".
        // Changing the order or a field changes the header.
        String temp = userId + accessToken + feedId + linkUrl + groupId + messageText + dataId;

        // call to edit the portfolio post
        postCall = APIclient.getClient().create(QuasabexAPI.class).EditPortfolioPost(Utils.calculateHeader(temp), puserId,
                paccessToken, pgroupId, ptext, planguage, pfontSize, urlString, PortfoliId, ImageModify, FileModifyFlag, ArticleId, imagepart, filePart);

        // Runs asynchronously. Retrofit delivers both callbacks on the main thread on Android, so
        // they may touch views.
        postCall.enqueue(new Callback<SimpleMsgModel>() {
            @Override
            public void onResponse(Call<SimpleMsgModel> call, Response<SimpleMsgModel> response) {
                Utils.HideProgressDialog();
                try {
                    if (response.isSuccessful()) {
                        // Code 1 clears the text and flags, shows the server message, and finishes
                        // with RESULT_OK for the starting activity. Clearing the text fires
                        // urlWatcher with empty text, which does nothing.
                        if (response.body().getMsgcode() == 1) {
                            messageEdit.setText("");
                            hasFile = false;
                            hasImage = false;
                            Utils.showToastShort("" + response.body().getMessage(), EditPortfolioPostActivity.this);
                            Intent returnIntent = new Intent();
                            setResult(Activity.RESULT_OK, returnIntent);
                            finish();

                        } else if (response.body().getMsgcode() == 0) {
                            Utils.showToastShort("" + response.body().getMessage(), EditPortfolioPostActivity.this);
                        } else if (response.body().getMsgcode() == 99) {
                            Utils.UserPrefLogout(getApplicationContext());
                        } else if ((response.body().getMsgcode() == 100)) {
                            Utils.showToastShort(response.body().getMessage(), EditPortfolioPostActivity.this);
                            prefs.edit().clear().apply();
                            finish();
                            Intent intent = new Intent(EditPortfolioPostActivity.this, SplashScreenActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    } else {
                        // A non-2xx reply, or any exception while reading the body such as a null
                        // body, shows the server-error snack bar with code 1, whose action
                        // retries.
                        Utils.ShowLongSnakeBarForServerError(EditPortfolioPostActivity.this, 1, snackBarListener);
                    }
                } catch (Exception e) {
                    Utils.ShowLongSnakeBarForServerError(EditPortfolioPostActivity.this, 1, snackBarListener);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<SimpleMsgModel> call, Throwable t) {
                Utils.HideProgressDialog();
                // A call cancelled in onDestroy also ends here, but it shows no snack bar.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    Utils.ShowLongSnakeBarForServerError(EditPortfolioPostActivity.this, 1, snackBarListener);
                }
            }
        });
    }

    /**
     * Sets the stored size, the text size and all three button images, so exactly one button looks
     * selected. Values other than 0, 1 and 2 change nothing.
     */
    private void setTextSizeOption(int option) {
        if (option == 0) {
            fontSize = 14;
            messageEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            sizeSmallButton.setImageResource(R.drawable.img_small_selected);
            sizeMediumButton.setImageResource(R.drawable.img_medium_normal);
            sizeLargeButton.setImageResource(R.drawable.img_large_normal);
        } else if (option == 1) {
            fontSize = 16;
            messageEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            sizeSmallButton.setImageResource(R.drawable.img_small_normal);
            sizeMediumButton.setImageResource(R.drawable.img_medium_selected);
            sizeLargeButton.setImageResource(R.drawable.img_large_normal);
        } else if (option == 2) {
            fontSize = 18;
            messageEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            sizeSmallButton.setImageResource(R.drawable.img_small_normal);
            sizeMediumButton.setImageResource(R.drawable.img_medium_normal);
            sizeLargeButton.setImageResource(R.drawable.img_large_selected);
        }
    }

    @Override
    public void onDestroy() {
        // Cancels the request so its callbacks do not run against a destroyed activity. The
        // cancelled call reports through onFailure, which skips its snack bar.
        if (postCall != null) {
            postCall.cancel();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home item behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // If the chooser returns null data, getData throws and the outer catch shows a toast. A
        // null URI or a path Utils.getPathFromURI cannot resolve leaves no file picked.
        if (requestCode == 414) {
            try {
                if (data.getData() == null) {
                    hasFile = false;
                    filePath = "";
                    Utils.showToastShort(Appconstant.localLanguageList.get(1002, ""), this);
                } else {
                    String fp = Utils.getPathFromURI(EditPortfolioPostActivity.this, Uri.parse(data.getData().toString()));
                    if (fp == null) {
                        hasFile = false;
                        filePath = "";
                        Utils.showToastShort(Appconstant.localLanguageList.get(1002, ""), this);
                    } else {
                        filePath = fp;
                        hasFile = true;
                        try {
                            File fl = new File(filePath);
                            long filesize = fl.length();
                            // The size is compared in whole megabytes with integer division. For
                            // example 6,186,598 bytes gives 6041 KB and then 5 MB, so with a limit
                            // of 5 it passes, because 5 > 5 is false. The image limit is also used
                            // for documents here.
                            if ((filesize / 1024) / 1024 > Appconstant.MAX_IMAGE_SIZE) {
                                hasFile = false;
                                filePath = "";
                                Utils.showToastShort(Appconstant.localLanguageList.get(1003, ""), this);
                            } else {
                                fileView.setVisibility(View.VISIBLE);
                                fileNameText.setText(fl.getName() + " ");
                                String fileName = fl.getName();
                                // Same extension-to-icon mapping as onCreate uses for the post's
                                // saved file.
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
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (Exception e) {
                Utils.showToastShort(Appconstant.localLanguageList.get(967, ""), this);
                e.printStackTrace();
            }
        } else if (requestCode == matisseRequestCode) {
            // Only the first path is used, matching maxSelectable(1) in openImagePicker. That
            // image is first compressed to a new file, and an empty result leaves the current
            // selection untouched.
            ArrayList<String> selectedImagePaths = new ArrayList<>(Matisse.obtainPathResult(data));

            if (selectedImagePaths.size() > 0) {
                //compress image and get filepath

                String folderFileName = FilePickUtils.compressMultipleSelectedImage(selectedImagePaths.get(0), this);

                if (!folderFileName.equalsIgnoreCase("")) {
                    File f = new File(folderFileName);

                    // A compressed file that exists becomes the new image. If it is still over the
                    // limit, the selection is undone and the method returns before the preview
                    // changes.
                    if (f.exists()) {
                        hasImage = true;
                        imagePath = f.getPath();
                        try {
                            File fl = new File(imagePath);
                            long filesize = fl.length();
                            if ((filesize / 1024) / 1024 > Appconstant.MAX_IMAGE_SIZE) {
                                hasImage = false;
                                imagePath = "";
                                Utils.showToastShort(Appconstant.localLanguageList.get(940, ""), this);
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The preview loads through the URI from Utils.getUriFromFile, not through
                        // the raw path.
                        Uri selectedFileUri = Utils.getUriFromFile(EditPortfolioPostActivity.this, f);
                        String selectedPathString = selectedFileUri.toString();

                        imageView.setVisibility(View.VISIBLE);
                        GlideApp.with(this)
                                .load(selectedPathString)
                                .placeholder(R.drawable.img_default_post)
                                .error(R.drawable.img_default_post)
                                .fallback(R.drawable.img_default_post)
                                .into(mainImage);
                    } else {
                        // When the compressed file is missing, any earlier picked image is dropped
                        // as well.
                        imagePath = "";
                        hasImage = false;
                    }
                }
            }
        }


    }


    @Override
    public void SnakeBarClickAction(final int from) {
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
     * Opens the picker for a single image, with camera capture through the app's file provider
     * authority and portrait orientation. The choice returns to onActivityResult under
     * matisseRequestCode.
     */
    private void openImagePicker() {
        Matisse.from(EditPortfolioPostActivity.this)
                .choose(MimeType.ofImage())  // Photos only.
                .countable(false)            // Display simple images.
                .capture(true)             // Use system camera to capture.
                .captureStrategy(new CaptureStrategy(false, "com.quasabex.startupWeb.provider"))
                .maxSelectable(1)         // Max images can be selected.
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)      // Scale for thumbnail size.
                .theme(R.style.Matisse_Group)   //theme
                .imageEngine(new GlideEngine())
                .forResult(matisseRequestCode); // Define the request code;

    }

    /**
     * On every change it scans the whole text. When several links match, the last one wins.
     * linkUrl runs from the start of group 1 to the end of the whole match, so anything the
     * pattern matches before group 1 is left out.
     */
    private final TextWatcher urlWatcher = new TextWatcher() {


        @Override
        public void onTextChanged(final CharSequence s, int start, int before, int count) {
            final String textData = s.toString();
            if (textData.length() > 0) {
                final Matcher matcher = urlPattern.matcher(textData);
                while (matcher.find()) {
                    final int matchStart = matcher.start(1);
                    final int matchEnd = matcher.end();

                    linkUrl = textData.substring(matchStart, matchEnd);
                }

                // linkUrl is not cleared when the text contains no match, so a link set earlier,
                // by the loaded post or by a previous edit, is kept; only a link still in the text
                // is fetched, as onData's setText takes it out and runs this watcher again.
                boolean isURL = URLUtil.isValidUrl(linkUrl);
                // While the link stays in the text, each further change starts another preview
                // fetch.
                if (!linkUrl.equalsIgnoreCase("") && textData.contains(linkUrl)) {
                    if (isURL) {
                        //load rich link url
                        UrlPreviewer populator = new UrlPreviewer(new ResponseListener() {
                            @Override
                            public void onData(final LinkModel linkSourceContent) {
                                // This removes the link text from the message, because the link is
                                // shown as the preview card and sent separately as linkUrl. The
                                // text as it is now is used, so what was typed meanwhile stays.
                                String tempText = messageEdit.getText().toString().replace(linkUrl, "");
                                messageEdit.setText(tempText);
                                // Puts the cursor at the end of the shortened text.
                                messageEdit.setSelection(messageEdit.getText().length());
                                viewUrlPreview.setVisibility(View.VISIBLE);
                                txtRichTitle.setText(linkSourceContent.getTitle());
                                txtRichDescription.setText(linkSourceContent.getDesc());
                                if (!isFinishing()) {
                                    if (!linkSourceContent.getImg().isEmpty()) {
                                        GlideApp.with(EditPortfolioPostActivity.this)
                                                .load(linkSourceContent.getImg())
                                                .placeholder(R.drawable.img_default_post)
                                                .error(R.drawable.img_default_post)
                                                .fallback(R.drawable.img_default_post)
                                                .into(imgRichImage);

                                    }
                                }
                            }

                            // On error the link stays in the message and in linkUrl, so the next
                            // text change fetches it again.
                            @Override
                            public void onError() {

                            }


                        });
                        populator.getPreview(linkUrl);


                    }
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

    };


}
