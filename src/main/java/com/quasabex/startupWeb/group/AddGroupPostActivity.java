/*
 * Composes a post for one group and uploads it as a multipart request. onCreate fills the shared
 * language-string map from SQLite if it is empty, binds the views, and reads the group id and any
 * shared text or image from the intent, finishing at once when there are no extras. It then
 * restores the draft saved by onPause and fetches the group's post types; the first type, or for
 * shared content the type with id 11, becomes the subject. The user's choices (audience mode, font
 * size, notify flag, attached image or document, and a link preview cut from the typed text) are
 * kept in fields, and sendPost reads them once validateAndPost passes. Results from the document
 * chooser, the image picker and the sub-group and member selection screens come back through
 * onActivityResult, matched by request code.
 */
package com.quasabex.startupWeb.group;

import adapter.postSelectionUserSubGroup.AdapterGroupPostType;
import adapter.postSelectionUserSubGroup.AdapterPostAudiance;

import android.Manifest;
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
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.NestedScrollView;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.allother.SplashScreenActivity;
import com.quasabex.startupWeb.appDashboard.MainActivity;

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
import model.group.DataGroupPostType;
import model.localModelData.DataLocalForPostAudiance;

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
 * Implements View.OnClickListener so a single onClick switch handles every view registered in
 * onCreate. It also implements SnakeBarActionListner so the action of a snackbar shown through
 * Utils comes back to SnakeBarClickAction.
 */
public class AddGroupPostActivity extends AppCompatActivity implements View.OnClickListener, SnakeBarActionListner {

    private RecyclerView postTypeRecyclerView;
    private LinearLayoutManager postTypeLayoutManager;

    private EditText messageInput;
    private ImageView belowImage, fileImage, pickImageButton;


    private AdapterGroupPostType postTypeAdapter;
    private ImageView smallFontImage, mediumFontImage, largeFontImage;
    private TextView postButton;
    /**
     * Text size in sp, sent as the post content weight. setFontSize only ever assigns 14, 16 or
     * 18, and the starting value 16 is the medium size.
     */
    private int fontSize = 16;
    /**
     * Set and cleared together with imageSelected. sendPost builds the "image" part from this path
     * only while imageSelected is true.
     */
    private String imagePath = "";
    /**
     * Boxed Booleans start as false; the two flags are independent, so a post may carry an image
     * and a document together.
     */
    private Boolean imageSelected = false, fileSelected = false;
    private String filePath = "";
    /**
     * localPrefs holds the login values and is cleared when a response returns msgcode 100.
     * userInputPrefs holds the unsent draft under the key "ui_g_add_post_text".
     */
    private SharedPreferences localPrefs, userInputPrefs;
    private SqliteDB db;
    /**
     * Loaded from localPrefs in onCreate, with "x" as the fallback for the id and token and "en"
     * for the language. These values feed both the form fields and the header hashes of both
     * requests.
     */
    private String userId = "", accessToken = "", languageCode = "";
    String tempText = "";
    private ImageView groupImage, onlyMeImage, membersImage;

    private TextView groupText, onlyMeText, membersText;
    private ImageView backImage;
    private TextView selectedSubjectText;
    private RadioGroup notificationRadioGroup;
    private RadioButton notifyYesButton, notifyNoButton;
    private TextView sendNotificationText;

    private TextView shareWithText;
    /**
     * Kept so that onDestroy can cancel an upload still in flight. The cancelled call's onFailure
     * then sees isCanceled and shows nothing.
     */
    private Call<SaveHashModel> postCall;
    private RecyclerView audienceRecyclerView;
    private LinearLayoutManager audienceLayoutManager;
    private AdapterPostAudiance audienceAdapter;
    /**
     * Chips shown by audienceAdapter. The adapter is given this same list instance, so the
     * activity changes the list directly and then notifies the adapter.
     */
    private ArrayList<DataLocalForPostAudiance> selectedAudiences = new ArrayList<>();
    private int audienceType = 0; // 0 for group, 1 for sub groups, 2 for only me, 3 for members
    /**
     * Snapshot of messageInput taken when the post button is pressed. validateAndPost, sendPost
     * and the header hash read this field, not the live EditText.
     */
    private String postText = "";
    private RelativeLayout fileViewLayout, imageViewLayout;
    private ImageView cancelImageButton, cancelFileButton, mainImage, fileIcon;
    private TextView fileNameText;
    private SnakeBarActionListner snackBarListener;
    private View loaderView, errorView;
    private ImageView errorImage;
    private TextView errorHeadingText, errorDescText, retryText;
    /**
     * Read from the extras. It is sent with every request and passed on to the selection screens.
     */
    private int groupId = 0;
    private PermissionListener imagePermissionListener, filePermissionListener;
    private String groupName = "";
    /**
     * Sent as the post type. It stays 1 until fetchPostTypes picks a default or the user taps a
     * row in the type list.
     */
    private int postTypeId = 1;
    private Toolbar toolbar;
    // Request codes for the audience selection screens
    private final int subGroupRequestCode = 1430, memberRequestCode = 1431;
    /**
     * Backing list shared with postTypeAdapter. fetchPostTypes fills it, and a tap looks up its
     * row here by adapter position.
     */
    private ArrayList<DataGroupPostType.GroupPostTypeList> postTypes = new ArrayList<>();

    /**
     * Content handed over by another screen. When either value is non-empty, onCreate preloads it,
     * and a successful post opens MainActivity instead of returning a result.
     */
    private String sharedMessage = "", sharedImagePath = "";
    /**
     * When true, tapping the header does not open the type list, and fetchPostTypes looks for the
     * type with id 11 instead of taking the first.
     */
    private boolean sharable = false;

    /**
     * imagePickRequestCode tags the picker launched in openImagePicker. notifyFlag is 0 or 1, set
     * by the radio group, and sent as the notification field.
     */
    private int imagePickRequestCode = 1453, notifyFlag = 0;
    private NestedScrollView scrollView;
    //Url
    private TextView richLinkTitle, richLinkDesc;
    private ImageView richLinkImage, cancelUrlImage;
    private View urlPreviewView;
    /**
     * Link shown in the preview card and sent as the rich-link field. An empty string means no
     * link; validateAndPost counts a non-empty value as content.
     */
    private String previewUrl = "";
    /**
     * Static, but assigned again from Utils.geturlPattern in each onCreate before the text watcher
     * is attached.
     */
    private static Pattern urlPattern;
    private RelativeLayout topHeaderLayout;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Entry animation; onPause plays the reverse pair.
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);

        // The language map is static, so once it is filled it is reused without reading SQLite
        // again. Every get(key, "") below relies on this step having run first, and falls back to
        // an empty string when a key is missing.
        db = SqliteDB.getInstance(this);
        if (Appconstant.localLanguageList.size() <= 0) {
            Appconstant.localLanguageList.clear();
            Cursor cursor;
            try {
                // Each row gives the key from column 0 and the text from column 1. If anything
                // throws, the exception is only logged, and the map stays partly filled or empty.
                cursor = db.ShowTableLngStrList();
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

        setContentView(R.layout.activity_add_group_post);

        notificationRadioGroup = (RadioGroup) findViewById(R.id.radioGroupSendNotification);
        sendNotificationText = (TextView) findViewById(R.id.txtSendNotification);
        notifyYesButton = (RadioButton) findViewById(R.id.radioYes);
        notifyNoButton = (RadioButton) findViewById(R.id.radioNo);

        loaderView = findViewById(R.id.relative_loader);
        errorView = findViewById(R.id.relative_error);
        errorImage = (ImageView) findViewById(R.id.imgErrorImage);
        errorHeadingText = (TextView) findViewById(R.id.txtHeadetText);
        errorDescText = (TextView) findViewById(R.id.txtDesc);
        retryText = (TextView) findViewById(R.id.txtTapToRetry);
        urlPreviewView = findViewById(R.id.viewUrlPreview);
        richLinkImage = (ImageView) findViewById(R.id.rich_link_image);
        richLinkTitle = (TextView) findViewById(R.id.rich_link_title);
        richLinkDesc = (TextView) findViewById(R.id.rich_link_desp);
        cancelUrlImage = (ImageView) findViewById(R.id.imgCancelUrl);
        scrollView = (NestedScrollView) findViewById(R.id.scrollMainView);

        postTypeRecyclerView = (RecyclerView) findViewById(R.id.postTypeRecyclerView);

        messageInput = (EditText) findViewById(R.id.edtWriteSomething);
        fileImage = (ImageView) findViewById(R.id.imgFile);
        belowImage = (ImageView) findViewById(R.id.belowImg);
        pickImageButton = (ImageView) findViewById(R.id.imgImage);
        topHeaderLayout = (RelativeLayout) findViewById(R.id.relativeTopHeader);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        smallFontImage = (ImageView) findViewById(R.id.imgSmall);
        mediumFontImage = (ImageView) findViewById(R.id.imgMedium);
        largeFontImage = (ImageView) findViewById(R.id.imgLarge);
        postButton = (TextView) findViewById(R.id.btnPost);

        groupImage = (ImageView) findViewById(R.id.imgGroup);
        onlyMeImage = (ImageView) findViewById(R.id.imgOnlyMe);
        membersImage = (ImageView) findViewById(R.id.imgMembers);
        groupText = (TextView) findViewById(R.id.txtGroup);
        onlyMeText = (TextView) findViewById(R.id.txtOnlyMe);
        membersText = (TextView) findViewById(R.id.txtMembers);
        audienceRecyclerView = (RecyclerView) findViewById(R.id.recycleAudianceList);

        backImage = (ImageView) findViewById(R.id.imgBack);
        selectedSubjectText = (TextView) findViewById(R.id.txtSelSubject);

        shareWithText = (TextView) findViewById(R.id.txtShareWith);
        fileViewLayout = (RelativeLayout) findViewById(R.id.relativeFileView);
        imageViewLayout = (RelativeLayout) findViewById(R.id.relativeImageView);
        cancelImageButton = (ImageView) findViewById(R.id.imgCancelSelectedImage);
        cancelFileButton = (ImageView) findViewById(R.id.imgCancelFileView);
        mainImage = (ImageView) findViewById(R.id.imgMainImage);
        fileIcon = (ImageView) findViewById(R.id.imgFileIcon);
        fileNameText = (TextView) findViewById(R.id.txtFileName);

        //Enable scroll of edittext inside scroll view
        messageInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While a finger is on the message box, the parent stops intercepting touches, so
                // the EditText scrolls its own text instead of the NestedScrollView scrolling.
                // ACTION_UP hands interception back to the parent. Returning false lets the
                // EditText still handle the touch itself.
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

        // The notification choice is shown only when this global flag is 1. Otherwise it stays
        // hidden and notifyFlag keeps its initial 0.
        if (Appconstant.Gis_allow_notification_approve_access == 1) {
            sendNotificationText.setVisibility(View.VISIBLE);
            notificationRadioGroup.setVisibility(View.VISIBLE);
        }
        //Set Static texts from local storage
        messageInput.setHint(Appconstant.localLanguageList.get(208, ""));
        shareWithText.setText(Appconstant.localLanguageList.get(210, ""));
        sendNotificationText.setText(Appconstant.localLanguageList.get(1027, ""));

        notifyYesButton.setText(Appconstant.localLanguageList.get(1028, ""));
        notifyNoButton.setText(Appconstant.localLanguageList.get(1029, ""));


        //Permission activity Listners
        filePermissionListener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                // Runs after storage permission is granted. It opens the system content chooser
                // restricted to Word, PowerPoint, Excel, plain text and PDF MIME types.
                final String[] docs = {"application/msword",                  //doc
                        "application/vnd.openxmlformats-officedocument.wordprocessingml.document",  //docx
                        "application/vnd.ms-powerpoint",            //ppt
                        "application/vnd.openxmlformats-officedocument.presentationml.presentation", //pptx
                        "application/vnd.ms-excel",            //xls
                        "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", //xlsx
                        "text/plain",                   //txt
                        "application/pdf"};           //pdf
                Intent intent_upload = new Intent(Intent.ACTION_GET_CONTENT);
                intent_upload.addCategory(Intent.CATEGORY_OPENABLE);
                // From KitKat on, the list goes in EXTRA_MIME_TYPES with a wildcard base type.
                // Older versions get one type string instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    intent_upload.setType("*/*");
                    intent_upload.putExtra(Intent.EXTRA_MIME_TYPES, docs);
                } else {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int lp = 0; lp < docs.length; lp++) {
                        stringBuilder.append(docs[lp]).append("|");
                    }
                    // The types are joined with "|" and the trailing bar is cut off. For example,
                    // "a|b|" becomes "a|b".
                    intent_upload.setType(stringBuilder.toString().substring(0, stringBuilder.toString().length() - 1));
                }
                // onActivityResult treats request code 414 as the result of this document chooser.
                startActivityForResult(Intent.createChooser(intent_upload, "ChooseFile"), 414);
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {

                // Shows the text stored under key 1007, then the denied permission names on a new
                // line. No chooser is opened.
                Utils.showToastShort(Appconstant.localLanguageList.get(1007, "") + "\n" + deniedPermissions.toString(), AddGroupPostActivity.this);
            }
        };

        // Stored so that callbacks inside anonymous classes can pass the activity as the snackbar
        // listener.
        snackBarListener = this;

        //Get Intent Data
        Bundle extras = getIntent().getExtras();
        // All extras are read from one bundle. Without a bundle, the screen closes before any
        // preferences or adapters are set up.
        if (extras != null) {
            groupId = extras.getInt("group_id");
            groupName = extras.getString("group_name");
            sharedMessage = extras.getString("strMsg");
            sharedImagePath = extras.getString("strImage");
            sharable = extras.getBoolean("isSharable");
        } else {
            finish();
            return;
        }

        localPrefs = getApplicationContext().getSharedPreferences("startweb_local_pref", Context.MODE_PRIVATE);
        userInputPrefs = getApplicationContext().getSharedPreferences("startweb_save_user_input", Context.MODE_PRIVATE);
        // The same id and token are later sent as form fields and hashed into the request headers.
        userId = localPrefs.getString("extra_user_id", "x");
        accessToken = localPrefs.getString("extra_access_token", "x");
        languageCode = localPrefs.getString("extra_current_lngcode", "en");

        ViewCompat.setNestedScrollingEnabled(postTypeRecyclerView, true);
        postTypeRecyclerView.setNestedScrollingEnabled(true);
        // PostLayoutManager catches IndexOutOfBoundsException during layout. This keeps the list
        // alive when the adapter data and its notifications get out of step.
        postTypeLayoutManager = new PostLayoutManager(AddGroupPostActivity.this, LinearLayoutManager.VERTICAL);
        postTypeRecyclerView.setHasFixedSize(true);
        postTypeRecyclerView.setLayoutManager(postTypeLayoutManager);
        // The adapter gets the same postTypes list that fetchPostTypes fills later.
        postTypeAdapter = new AdapterGroupPostType(AddGroupPostActivity.this, postTypes);
        postTypeRecyclerView.setAdapter(postTypeAdapter);
        postTypeAdapter.notifyDataSetChanged();
        postTypeAdapter.setOnItemClickListener(new AdapterGroupPostType.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Tapping a type copies its hint, title and id into the editor and collapses the
                // list. NO_POSITION shows up when the row is already detached, so the tap is
                // ignored.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                DataGroupPostType.GroupPostTypeList groupPostTypeList = postTypes.get(position);
                messageInput.setHint(groupPostTypeList.getDescText());
                selectedSubjectText.setText(groupPostTypeList.getTitleText());
                postTypeRecyclerView.setVisibility(View.GONE);
                postTypeId = groupPostTypeList.getPostTypeId();
            }
        });


        audienceLayoutManager = new PostLayoutManager(AddGroupPostActivity.this, LinearLayoutManager.HORIZONTAL);
        ViewCompat.setNestedScrollingEnabled(audienceRecyclerView, false);
        audienceRecyclerView.setNestedScrollingEnabled(false);
        audienceRecyclerView.setItemAnimator(null);
        audienceRecyclerView.setHasFixedSize(true);
        audienceRecyclerView.setLayoutManager(audienceLayoutManager);
        audienceAdapter = new AdapterPostAudiance(AddGroupPostActivity.this, selectedAudiences);
        audienceRecyclerView.setAdapter(audienceAdapter);
        audienceAdapter.notifyDataSetChanged();
        audienceAdapter.setOnItemClickListener(new AdapterPostAudiance.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, int clickeditem) {
                // Removes the tapped chip. When that empties the list in sub-group mode (1) or
                // member mode (3), the matching selection screen opens again and the whole list is
                // refreshed. Otherwise only the removed row is animated out.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                try {
                    selectedAudiences.remove(position);
                    if (selectedAudiences.size() == 0) {

                        if (audienceType == 1) {
                            Intent intent = new Intent(AddGroupPostActivity.this, ActivitySubGropuSelectionForPost.class);
                            intent.putExtra("group_id", groupId);
                            intent.putExtra("group_name", groupName);
                            startActivityForResult(intent, subGroupRequestCode);
                        } else if (audienceType == 3) {
                            Intent intent = new Intent(AddGroupPostActivity.this, ActivityMemeberSelectionForPost.class);
                            intent.putExtra("group_id", groupId);
                            intent.putExtra("group_name", groupName);
                            startActivityForResult(intent, memberRequestCode);
                        }
                        audienceAdapter.notifyDataSetChanged();
                        return;
                    }
                    audienceAdapter.notifyItemRemoved(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        notificationRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the two radio buttons to notifyFlag 0 (no) and 1 (yes). sendPost sends this
                // value as text.
                switch (checkedId) {
                    case R.id.radioNo:
                        notifyFlag = 0;
                        break;
                    case R.id.radioYes:
                        notifyFlag = 1;
                        break;
                }
            }
        });
        // Every view registered here is dispatched by the onClick switch on its view id.
        postButton.setOnClickListener(this);
        fileImage.setOnClickListener(this);
        pickImageButton.setOnClickListener(this);
        smallFontImage.setOnClickListener(this);
        mediumFontImage.setOnClickListener(this);
        largeFontImage.setOnClickListener(this);

        groupImage.setOnClickListener(this);
        onlyMeImage.setOnClickListener(this);
        membersImage.setOnClickListener(this);
        backImage.setOnClickListener(this);
        topHeaderLayout.setOnClickListener(this);
        cancelUrlImage.setOnClickListener(this);
        urlPreviewView.setOnClickListener(this);

        cancelImageButton.setOnClickListener(this);
        cancelFileButton.setOnClickListener(this);
        fileViewLayout.setOnClickListener(this);
        imageViewLayout.setOnClickListener(this);


        // The pattern has to be set before the watcher is attached. Restoring the draft or the
        // shared text below calls setText, which runs onTextChanged, and that method uses
        // urlPattern.
        urlPattern = Utils.geturlPattern();
        messageInput.addTextChangedListener(textWatcher);


        // A non-empty draft saved by onPause is put back into the editor. Because setText runs the
        // watcher, a link in the draft can start a preview fetch.
        if (!userInputPrefs.getString("ui_g_add_post_text", "").equalsIgnoreCase("")) {
            postText = userInputPrefs.getString("ui_g_add_post_text", "");
            messageInput.setText(postText);
        }


        // Starts the post-type request, or shows the no-network error view.
        loadData();
        errorView.setOnClickListener(this);

        // Labelled block, so an oversized shared image can leave it with break. That skips the
        // preview, the audience highlight and the shared text together.
        shareBlock:
        if (!this.sharedMessage.equalsIgnoreCase("") || !this.sharedImagePath.equalsIgnoreCase("")) {
            String sharedMessage = this.sharedMessage;
            String sharedPath = this.sharedImagePath;

            // If the shared path is not an existing file, no image is attached, but the shared
            // text is still placed in the editor.
            File file = new File(sharedPath);
            if (file.exists()) {
                imageSelected = true;
                imagePath = file.getPath();
                try {
                    long fileSizeInBytes = file.length();
                    // Convert the bytes to Kilobytes (1 KB = 1024 Bytes)
                    long fileSizeInKB = fileSizeInBytes / 1024;
                    // Convert the KB to MegaBytes (1 MB = 1024 KBytes)
                    long fileSizeInMB = fileSizeInKB / 1024;
                    // Each division drops the remainder, so 6,291,455 bytes becomes 6143 KB and
                    // then 5 MB. The image is rejected only when this whole number is larger than
                    // Appconstant.MAX_IMAGE_SIZE.
                    if (fileSizeInMB > Appconstant.MAX_IMAGE_SIZE) {
                        imageSelected = false;
                        imagePath = "";
                        Utils.showToastShort(Appconstant.localLanguageList.get(940, ""), AddGroupPostActivity.this);
                        break shareBlock;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // The image is displayed through the URI that Utils.getUriFromFile builds for the
                // file. The same default drawable is used while loading, on error and for a null
                // source.
                String uriFile = Utils.getUriFromFile(this, file).toString();
                imageViewLayout.setVisibility(View.VISIBLE);
                GlideApp.with(this)
                        .load(uriFile)
                        .placeholder(R.drawable.img_default_post)
                        .error(R.drawable.img_default_post)
                        .fallback(R.drawable.img_default_post)
                        .into(mainImage);
            } else {
                imagePath = "";
                imageSelected = false;
            }

            // At this point audienceType still holds its initial 0, so shared content starts with
            // the group audience highlighted.
            if (audienceType == 0) {
                selectGroupShare();
            }
            // This uses the local copy, read before the block. setText runs the watcher, so a link
            // in the shared message can become a preview card.
            messageInput.setText(sharedMessage);
        }
        imagePermissionListener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                // After the camera and storage permissions are granted, the Matisse picker opens
                // 300 ms later on the UI thread.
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

            // When permission is denied, nothing happens and the picker does not open.
            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {
            }
        };
    }

    /**
     * With a network, hides any earlier error and shows the loader before fetchPostTypes runs.
     * Without one, shows error kind 1. Tapping the error view calls this method again, which is
     * how retry works.
     */
    private void loadData() {

        if (Utils.isNetworkAvailable(AddGroupPostActivity.this)) {
            hideErrorState();
            loaderView.setVisibility(View.VISIBLE);
            fetchPostTypes();
        } else {
            showErrorState(1, "");
        }
    }

    /**
     * Kind 1 is used when there is no network and kind 2 when the request or its parsing fails;
     * each shows fixed texts and an image. Kind 3 hides the heading and shows the server's own
     * message passed in desc.
     */
    private void showErrorState(int erroNumber, String desc) {

        retryText.setText(Appconstant.localLanguageList.get(197, ""));

        if (erroNumber == 1) {
            errorHeadingText.setText(Appconstant.localLanguageList.get(191, ""));
            errorDescText.setText(Appconstant.localLanguageList.get(192, ""));
            errorImage.setImageResource(R.drawable.img_app_no_internet_conncted);
        } else if (erroNumber == 2) {
            errorHeadingText.setText(Appconstant.localLanguageList.get(193, ""));
            errorDescText.setText(Appconstant.localLanguageList.get(194, ""));
            errorImage.setImageResource(R.drawable.img_app_something_went_wrong);
        } else if (erroNumber == 3) {
            errorHeadingText.setVisibility(View.GONE);
            errorDescText.setText(desc);
            errorImage.setImageResource(R.drawable.img_no_found_common_all);
        }

        errorView.setVisibility(View.VISIBLE);
    }

    private void hideErrorState() {
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves the current text as the draft each time the screen leaves the foreground; apply
        // writes in the background. After a successful post the editor is cleared before finish,
        // so an empty draft is stored.
        userInputPrefs.edit().putString("ui_g_add_post_text", messageInput.getText().toString()).apply();
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgImage:
                // From Marshmallow on, TedPermission checks the camera and storage permissions,
                // and imagePermissionListener opens the picker once they are granted. Older
                // versions open the picker directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    TedPermission.with(AddGroupPostActivity.this).setPermissionListener(imagePermissionListener).setRationaleTitle(Appconstant.localLanguageList.get(815, "")).setRationaleMessage(Appconstant.localLanguageList.get(816, "")).setDeniedTitle(Appconstant.localLanguageList.get(817, "")).setDeniedMessage(Appconstant.localLanguageList.get(818, "")).setGotoSettingButtonText(Appconstant.localLanguageList.get(775, "")).setPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).check();
                    return;
                }
                openImagePicker();
                break;

            case R.id.btnPost:
                // Captures the text at the moment of tapping; validateAndPost and sendPost use
                // this copy.
                postText = messageInput.getText().toString();
                validateAndPost();
                break;

            case R.id.imgFile:

                // Unlike the image button, the document button goes through the permission check
                // on every version, with no SDK test.
                TedPermission.with(AddGroupPostActivity.this).setPermissionListener(filePermissionListener).setRationaleTitle(Appconstant.localLanguageList.get(815, "")).setRationaleMessage(Appconstant.localLanguageList.get(816, "")).setDeniedTitle(Appconstant.localLanguageList.get(817, "")).setDeniedMessage(Appconstant.localLanguageList.get(818, "")).setGotoSettingButtonText(Appconstant.localLanguageList.get(775, "")).setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).check();
                break;

            case R.id.relativeTopHeader:
                // For shared content the header does nothing, so the type chosen in fetchPostTypes
                // is kept. Otherwise each tap toggles the type list and flips the arrow icon.
                if(sharable){
                    return;
                }
                if (postTypeRecyclerView.getVisibility() == View.VISIBLE) {
                    postTypeRecyclerView.setVisibility(View.GONE);
                    belowImage.setImageResource(R.drawable.ic_keyboard_arrow_down_black_24dp);
                    return;
                }
                postTypeRecyclerView.setVisibility(View.VISIBLE);
                belowImage.setImageResource(R.drawable.ic_keyboard_arrow_up_black_24dp);
                break;

            case R.id.imgBack:
                Utils.hideKeyboard(AddGroupPostActivity.this);
                onBackPressed();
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
            case R.id.imgGroup:
                // Each audience icon passes its mode (0 group, 2 only me, 3 members) along with
                // the dialog message and button texts. The dialog appears only when chips are
                // present.
                confirmShareMode(0, Appconstant.localLanguageList.get(358, ""), Appconstant.localLanguageList.get(360, ""), Appconstant.localLanguageList.get(361, ""));
                break;
            case R.id.imgOnlyMe:
                confirmShareMode(2, Appconstant.localLanguageList.get(358, ""), Appconstant.localLanguageList.get(360, ""), Appconstant.localLanguageList.get(361, ""));
                break;
            case R.id.imgMembers:
                confirmShareMode(3, Appconstant.localLanguageList.get(358, ""), Appconstant.localLanguageList.get(360, ""), Appconstant.localLanguageList.get(361, ""));
                break;
            case R.id.imgCancelSelectedImage:
                // Clears both the flag and the path, so sendPost no longer builds an image part,
                // and hides the thumbnail.
                imageSelected = false;
                imagePath = "";
                imageViewLayout.setVisibility(View.GONE);
                mainImage.setImageBitmap(null);
                break;
            case R.id.imgCancelFileView:
                fileViewLayout.setVisibility(View.GONE);
                fileSelected = false;
                filePath = "";
                break;
            case R.id.relativeFileView:
                Utils.OpenLocalFileIndeafutVieer(AddGroupPostActivity.this, filePath);
                break;
            case R.id.relativeImageView:
                Utils.OpenLocalImageIndeafutVieer(AddGroupPostActivity.this, imagePath);
                break;
            // The error view doubles as a retry button and reloads the post types.
            case R.id.relative_error:
                loadData();
                break;
            // Clearing previewUrl stops the link from being sent. With the card hidden, the
            // watcher may pick up a link from later typing.
            case R.id.imgCancelUrl:
                urlPreviewView.setVisibility(View.GONE);
                previewUrl = "";
                break;
            case R.id.viewUrlPreview:
                Utils.OpenUrlInBrowser(AddGroupPostActivity.this, previewUrl);
                break;
        }

    }

    /**
     * Requires a network and at least one of: text, an image or a preview link; a document on its
     * own does not pass. Without a network, an indefinite snackbar with action 0 calls back into
     * SnakeBarClickAction to retry.
     */
    private void validateAndPost() {
        if (Utils.isNetworkAvailable(AddGroupPostActivity.this)) {
            if (postText.isEmpty() && !imageSelected && previewUrl.equalsIgnoreCase("")) {
                Utils.showToastShort(Appconstant.localLanguageList.get(1161, ""), AddGroupPostActivity.this);
                return;
            }
            sendPost();
        } else {
            Utils.ShowInfiniteSnakeBarForNoInternet(AddGroupPostActivity.this, 0, snackBarListener);
        }
    }

    private void confirmShareMode(final int audienceType, String title, String okString, String cancelString) {
        // applyShareMode clears the chips, so confirmation is asked only when some exist. Cancel
        // keeps the current mode and chips. The parameter shadows the field, which is why the
        // field is assigned through the AddGroupPostActivity.this and this prefixes.
        if (selectedAudiences.size() > 0) {
            final android.support.v7.app.AlertDialog builder = new android.support.v7.app.AlertDialog.Builder(AddGroupPostActivity.this).create();
            builder.setMessage(title);
            builder.setButton(android.support.v7.app.AlertDialog.BUTTON_POSITIVE, okString, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    AddGroupPostActivity.this.audienceType = audienceType;
                    applyShareMode(audienceType);
                }
            });

            builder.setButton(android.support.v7.app.AlertDialog.BUTTON_NEGATIVE, cancelString, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                }
            });

            builder.show();
        } else {
            this.audienceType = audienceType;
            applyShareMode(audienceType);
        }
    }

    /**
     * Empties the chip list first, then highlights the chosen icon. Member mode also opens the
     * member selection screen, whose result arrives in onActivityResult under memberRequestCode. A
     * mode with no branch here only clears the chips.
     */
    private void applyShareMode(int currentAudianceType) {
        if (selectedAudiences.size() > 0) {
            selectedAudiences.clear();
            audienceAdapter.notifyDataSetChanged();
        }
        if (currentAudianceType == 0) {
            selectGroupShare();
            return;
        }
        if (currentAudianceType == 2) {
            selectOnlyMe();
            return;
        }
        if (currentAudianceType == 3) {
            selectMembers();
            Intent intent = new Intent(AddGroupPostActivity.this, ActivityMemeberSelectionForPost.class);
            intent.putExtra("group_id", groupId);
            intent.putExtra("group_name", groupName);
            startActivityForResult(intent, memberRequestCode);
        }
    }

    /**
     * Marks the group icon, its background and its label as selected and resets the other two.
     * selectOnlyMe and selectMembers follow the same pattern for their own icon.
     */
    private void selectGroupShare() {
        groupImage.setImageResource(R.drawable.img_group_selected);
        onlyMeImage.setImageResource(R.drawable.img_onlyme_normal);
        membersImage.setImageResource(R.drawable.img_member_normal);

        groupImage.setBackgroundResource(R.drawable.drawable_round_onlyme);
        onlyMeImage.setBackgroundResource(R.drawable.drawable_round_onlyme_normal);
        membersImage.setBackgroundResource(R.drawable.drawable_round_onlyme_normal);

        groupText.setTextColor(ContextCompat.getColor(AddGroupPostActivity.this, R.color.colorPrimaryDark));
        onlyMeText.setTextColor(ContextCompat.getColor(AddGroupPostActivity.this, R.color.color_audiance_normal));
        membersText.setTextColor(ContextCompat.getColor(AddGroupPostActivity.this, R.color.color_audiance_normal));

    }

    private void selectOnlyMe() {
        groupImage.setImageResource(R.drawable.img_group_normal);
        onlyMeImage.setImageResource(R.drawable.img_onlyme_selected);
        membersImage.setImageResource(R.drawable.img_member_normal);

        groupImage.setBackgroundResource(R.drawable.drawable_round_onlyme_normal);
        onlyMeImage.setBackgroundResource(R.drawable.drawable_round_onlyme);
        membersImage.setBackgroundResource(R.drawable.drawable_round_onlyme_normal);

        groupText.setTextColor(ContextCompat.getColor(AddGroupPostActivity.this, R.color.color_audiance_normal));
        onlyMeText.setTextColor(ContextCompat.getColor(AddGroupPostActivity.this, R.color.colorPrimaryDark));
        membersText.setTextColor(ContextCompat.getColor(AddGroupPostActivity.this, R.color.color_audiance_normal));
    }

    private void selectMembers() {
        groupImage.setImageResource(R.drawable.img_group_normal);
        onlyMeImage.setImageResource(R.drawable.img_sub_group_normal);
        membersImage.setImageResource(R.drawable.img_member_selected);

        groupImage.setBackgroundResource(R.drawable.drawable_round_onlyme_normal);
        onlyMeImage.setBackgroundResource(R.drawable.drawable_round_onlyme_normal);
        membersImage.setBackgroundResource(R.drawable.drawable_round_onlyme);

        groupText.setTextColor(ContextCompat.getColor(AddGroupPostActivity.this, R.color.color_audiance_normal));
        onlyMeText.setTextColor(ContextCompat.getColor(AddGroupPostActivity.this, R.color.color_audiance_normal));
        membersText.setTextColor(ContextCompat.getColor(AddGroupPostActivity.this, R.color.colorPrimaryDark));
    }

    /**
     * Builds every form part from the current fields and enqueues the upload, showing a progress
     * dialog until a callback hides it.
     */
    private void sendPost() {
        Utils.hideKeyboard(this);
        Utils.ShowProgressDialog(AddGroupPostActivity.this, Appconstant.localLanguageList.get(950, ""));
        MultipartBody.Part body = null;
        MultipartBody.Part fileBody = null;
        // The image part is named "image" and the document part "file". Both stay null when
        // nothing of that kind is attached.
        if (imageSelected) {
            File file = new File(imagePath);
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
            body = MultipartBody.Part.createFormData("image", file.getName(), requestFile);
        }
        if (fileSelected) {
            File file = new File(filePath);
            // Create a request body with the file and any media type
            RequestBody fbody = RequestBody.create(MediaType.parse("*/*"), file);
            // Create MultipartBody.Part using file request-body,file name and part name
            fileBody = MultipartBody.Part.createFormData("file", file.getName(), fbody);
        }


        // Each text value goes as its own part with the media type multipart/form-data.
        RequestBody userIdBody = RequestBody.create(MediaType.parse("multipart/form-data"), userId);
        RequestBody accessTokenBody = RequestBody.create(MediaType.parse("multipart/form-data"), accessToken);
        RequestBody groupIdBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(groupId));

        RequestBody postTextBody = RequestBody.create(MediaType.parse("multipart/form-data"), postText);
        RequestBody languageCodeBody = RequestBody.create(MediaType.parse("multipart/form-data"), languageCode);
        RequestBody notifyFlagBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(notifyFlag));
        RequestBody postTypeIdBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(postTypeId));
        RequestBody postContentWeightBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(fontSize));
        // With no preview this sends an empty string.
        RequestBody richLinkBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(previewUrl));


        RequestBody audianceListBody = null;
        // In member mode, the list goes as {"list_of_id":[...]} with the poster's own id first.
        // For example, user 7 with chips 3 and 9 gives ids 7, 3, 9 in that order.
        if (audienceType == 3) {
            if (selectedAudiences.size() > 0) {
                JSONObject jsonObject = new JSONObject();
                try {
                    JSONArray jsonArray = new JSONArray();
                    JSONObject object = new JSONObject();
                    object.put("id", userId);
                    jsonArray.put(object);
                    for (int p = 0; p < selectedAudiences.size(); p++) {
                        JSONObject object2 = new JSONObject();
                        object2.put("id", selectedAudiences.get(p).getId());
                        jsonArray.put(object2);
                    }
                    jsonObject.put("list_of_id", jsonArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                audianceListBody = RequestBody.create(MediaType.parse("multipart/form-data"), jsonObject.toString());
            } else {
                // With member mode but no chips, the field itself falls back to group mode, so the
                // request sends 0 and no list part.
                audienceType = 0;
            }
        }

        // Reads audienceType after the fallback above, so it matches the value used in the header
        // hash.
        RequestBody selectionTypeBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(audienceType));

        // The header is Utils.calculateHeader over userId, accessToken, postText, audienceType,
        // previewUrl and groupId joined in that order. For example, "u1", "tk", "hi", 0, "" and 42
        // give "u1tkhi042". Changing a sent field means changing this string to match.
        postCall = APIclient.getClient().create(QuasabexAPI.class).SendGroupPost(Utils.calculateHeader(userId + accessToken + postText + audienceType + previewUrl + groupId), userIdBody, accessTokenBody, groupIdBody, postTextBody, languageCodeBody, postTypeIdBody, postContentWeightBody, notifyFlagBody, body, fileBody, selectionTypeBody, audianceListBody, richLinkBody);

        postCall.enqueue(new Callback<SaveHashModel>() {
            @Override
            public void onResponse(Call<SaveHashModel> call, Response<SaveHashModel> response) {

                Utils.HideProgressDialog();
                try {
                    if (response.isSuccessful()) {
                        // msgcode 1 means success. Clearing the editor first means onPause stores
                        // an empty draft. A normal post returns RESULT_OK to the caller; a shared
                        // post starts MainActivity with "_from" set to "splash" and no transition.
                        if (response.body().getMsgcode() == 1) {
                            messageInput.setText("");
                            fileSelected = false;
                            imageSelected = false;
                            Utils.showToastShort("" + response.body().getMessage(), AddGroupPostActivity.this);
                            Utils.hideKeyboard(AddGroupPostActivity.this);
                            if (sharedMessage.equalsIgnoreCase("") && sharedImagePath.equalsIgnoreCase("")) {
                                Intent i = new Intent();
                                setResult(RESULT_OK, i);
                                finish();
                            } else {
                                Intent in = new Intent(AddGroupPostActivity.this, MainActivity.class);
                                in.putExtra("_from", "splash");
                                startActivity(in);
                                overridePendingTransition(0, 0);
                                finish();
                            }
                        } else if (response.body().getMsgcode() == 0) {
                            Utils.showToastShort("" + response.body().getMessage(), AddGroupPostActivity.this);
                        } else if (response.body().getMsgcode() == 99) {
                            Utils.UserPrefLogout(getApplicationContext());
                        } else if (response.body().getMsgcode() == 100) {
                            Utils.showToastShort(response.body().getMessage(), AddGroupPostActivity.this);
                            localPrefs.edit().clear().apply();
                            finish();
                            Intent intent = new Intent(AddGroupPostActivity.this, SplashScreenActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    } else {
                        // A non-2xx response, or any exception while handling the body (such as a
                        // null body), shows the server-error snackbar with action 1. That action
                        // calls validateAndPost again.
                        Utils.ShowLongSnakeBarForServerError(AddGroupPostActivity.this, 1, snackBarListener);
                    }
                } catch (Exception e) {
                    Utils.ShowLongSnakeBarForServerError(AddGroupPostActivity.this, 1, snackBarListener);
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<SaveHashModel> call, Throwable t) {
                Utils.HideProgressDialog();
                // A call cancelled by onDestroy still reaches onFailure; the check stops it from
                // showing a snackbar.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    Utils.ShowLongSnakeBarForServerError(AddGroupPostActivity.this, 1, snackBarListener);
                }
            }
        });
    }

    /**
     * Codes 0, 1 and 2 set 14, 16 and 18 sp on the editor and in fontSize, and mark the matching
     * icon. Any other code changes nothing.
     */
    private void setFontSize(int sizeCode) {
        if (sizeCode == 0) {
            fontSize = 14;
            messageInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            smallFontImage.setImageResource(R.drawable.img_small_selected);
            mediumFontImage.setImageResource(R.drawable.img_medium_normal);
            largeFontImage.setImageResource(R.drawable.img_large_normal);
        } else if (sizeCode == 1) {
            fontSize = 16;
            messageInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            smallFontImage.setImageResource(R.drawable.img_small_normal);
            mediumFontImage.setImageResource(R.drawable.img_medium_selected);
            largeFontImage.setImageResource(R.drawable.img_large_normal);
        } else if (sizeCode == 2) {
            fontSize = 18;
            messageInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            smallFontImage.setImageResource(R.drawable.img_small_normal);
            mediumFontImage.setImageResource(R.drawable.img_medium_normal);
            largeFontImage.setImageResource(R.drawable.img_large_selected);
        }
    }

    @Override
    public void onDestroy() {
        // postCall stays null until the first send, so the check avoids cancelling a call that was
        // never made.
        if (postCall != null) {
            postCall.cancel();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's home arrow acts like the back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK results are handled, so closing a picker or selection screen leaves the
        // current state untouched.
        if (resultCode == RESULT_OK) {

            if (requestCode == 414) {
                try {
                    // For a document, a missing URI or one Utils.getPathFromURI cannot turn into a
                    // path clears any earlier document and shows the text under key 1002.
                    if (data.getData() == null) {
                        fileSelected = false;
                        filePath = "";
                        Utils.showToastShort(Appconstant.localLanguageList.get(1002, ""), AddGroupPostActivity.this);
                        return;
                    }

                    String path = Utils.getPathFromURI(AddGroupPostActivity.this, Uri.parse(data.getData().toString()));
                    if (path == null) {
                        fileSelected = false;
                        filePath = "";
                        Utils.showToastShort(Appconstant.localLanguageList.get(1002, ""), AddGroupPostActivity.this);
                        return;
                    }
                    // The path is accepted before the size check; an oversized file resets both
                    // fields again.
                    filePath = path;
                    fileSelected = true;
                    try {
                        File file = new File(filePath);
                        long fileSizeInBytes = file.length();
                        // Convert the bytes to Kilobytes (1 KB = 1024 Bytes)
                        long fileSizeInKB = fileSizeInBytes / 1024;
                        // Convert the KB to MegaBytes (1 MB = 1024 KBytes)
                        long fileSizeInMB = fileSizeInKB / 1024;
                        // Uses the same whole-megabyte rounding and the same MAX_IMAGE_SIZE limit
                        // as images, with its own message under key 1003.
                        if (fileSizeInMB > Appconstant.MAX_IMAGE_SIZE) {
                            fileSelected = false;
                            filePath = "";
                            Utils.showToastShort(Appconstant.localLanguageList.get(1003, ""), AddGroupPostActivity.this);
                            return;
                        }
                        fileViewLayout.setVisibility(View.VISIBLE);
                        fileNameText.setText(file.getName() + " ");
                        // The icon is chosen by case-insensitive file extension. "report.DOCX"
                        // ends with ".docx", not ".doc", so it gets the common icon, and so does a
                        // .pptx file; .xlsx and .xls share one icon.
                        String docFile = file.getName();
                        if (docFile.toLowerCase().endsWith(".doc")) {
                            fileIcon.setImageResource(R.drawable.file_doc);
                        } else if (docFile.toLowerCase().endsWith(".jpg")) {
                            fileIcon.setImageResource(R.drawable.file_jpg);
                        } else if (docFile.toLowerCase().endsWith(".pdf")) {
                            fileIcon.setImageResource(R.drawable.file_pdf);
                        } else if (docFile.toLowerCase().endsWith(".ppt")) {
                            fileIcon.setImageResource(R.drawable.file_ppt);
                        } else if (docFile.toLowerCase().endsWith(".txt")) {
                            fileIcon.setImageResource(R.drawable.file_txt);
                        } else if (docFile.toLowerCase().endsWith(".xlsx")) {
                            fileIcon.setImageResource(R.drawable.file_xls);
                        } else if (docFile.toLowerCase().endsWith(".xls")) {
                            fileIcon.setImageResource(R.drawable.file_xls);
                        } else {
                            fileIcon.setImageResource(R.drawable.file_common);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } catch (Exception ex) {
                    // Any failure while resolving the document shows the text under key 967.
                    // fileSelected may still be true if the failure came after it was set.
                    Utils.showToastShort(Appconstant.localLanguageList.get(967, ""), AddGroupPostActivity.this);
                    ex.printStackTrace();
                }
                return;
            }
            // Sub-group result: the chips are replaced by the list returned under "model". If that
            // list is empty, the chips are already gone, so confirmShareMode applies group mode
            // straight away without a dialog.
            if (requestCode == subGroupRequestCode) {
                if (selectedAudiences.size() > 0) {
                    selectedAudiences.clear();
                }
                selectedAudiences.addAll((ArrayList<DataLocalForPostAudiance>) data.getSerializableExtra("model"));
                audienceAdapter.notifyDataSetChanged();
                if (selectedAudiences.size() == 0) {
                    audienceType = 0;
                    confirmShareMode(0, Appconstant.localLanguageList.get(182, ""), Appconstant.localLanguageList.get(182, ""), Appconstant.localLanguageList.get(182, ""));
                }
                // The scroll is delayed by 500 ms so the refreshed chip row has been laid out
                // before the view scrolls to the bottom to show it.
                scrollView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.scrollTo(0, scrollView.getBottom());
                        scrollView.fullScroll(View.FOCUS_DOWN);
                    }
                }, 500);
                return;
            }
            // Member result: handled the same way as the sub-group result, including the fallback
            // to group mode on an empty list.
            if (requestCode == memberRequestCode) {
                if (selectedAudiences.size() > 0) {
                    selectedAudiences.clear();
                }
                selectedAudiences.addAll((ArrayList<DataLocalForPostAudiance>) data.getSerializableExtra("model"));
                audienceAdapter.notifyDataSetChanged();
                if (selectedAudiences.size() == 0) {
                    audienceType = 0;
                    confirmShareMode(0, Appconstant.localLanguageList.get(182, ""), Appconstant.localLanguageList.get(182, ""), Appconstant.localLanguageList.get(182, ""));
                }
                scrollView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.scrollTo(0, scrollView.getBottom());
                        scrollView.fullScroll(View.FOCUS_DOWN);
                    }
                }, 500);
                return;
            }

            // Matisse returns the picked paths. Only the first is used, and
            // FilePickUtils.compressMultipleSelectedImage turns it into a compressed file path. An
            // empty result leaves the current image as it was.
            if (requestCode == imagePickRequestCode) {
                List<String> allPaths = Matisse.obtainPathResult(data);
                if (allPaths.size() > 0) {
                    // This local variable shadows the filePath field, so an attached document is
                    // not touched.
                    String filePath = FilePickUtils.compressMultipleSelectedImage(allPaths.get(0), AddGroupPostActivity.this);
                    if (!filePath.equalsIgnoreCase("")) {

                        File file = new File(filePath);
                        // The checks and display match the shared-image path in onCreate, but an
                        // oversized image returns here instead of breaking out of a labelled
                        // block.
                        if (file.exists()) {
                            imageSelected = true;
                            imagePath = file.getPath();
                            try {
                                long fileSizeInBytes = file.length();
                                // Convert the bytes to Kilobytes (1 KB = 1024 Bytes)
                                long fileSizeInKB = fileSizeInBytes / 1024;
                                // Convert the KB to MegaBytes (1 MB = 1024 KBytes)
                                long fileSizeInMB = fileSizeInKB / 1024;
                                if (fileSizeInMB > Appconstant.MAX_IMAGE_SIZE) {
                                    imageSelected = false;
                                    imagePath = "";
                                    Utils.showToastShort(Appconstant.localLanguageList.get(940, ""), AddGroupPostActivity.this);
                                    return;
                                }

                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }


                            String uriFile = Utils.getUriFromFile(this, file).toString();
                            imageViewLayout.setVisibility(View.VISIBLE);
                            GlideApp.with(this)
                                    .load(uriFile)
                                    .placeholder(R.drawable.img_default_post)
                                    .error(R.drawable.img_default_post)
                                    .fallback(R.drawable.img_default_post)
                                    .into(mainImage);
                        } else {
                            imagePath = "";
                            imageSelected = false;

                        }
                    }
                }

                return;
            }
        }
    }

    private void fetchPostTypes() {
        // The header hash is userId, accessToken, groupId and languageCode joined in that order.
        // The same four values are also sent as parameters.
        APIclient.getClient().create(QuasabexAPI.class).GetGroupPostTypeNew(Utils.calculateHeader(userId + accessToken + groupId + languageCode), userId, accessToken, languageCode, groupId).enqueue(new Callback<DataGroupPostType>() {
            @Override
            public void onResponse(Call<DataGroupPostType> call, Response<DataGroupPostType> response) {

                // The loader is hidden on every response before any branching, so each branch only
                // has to decide on the error view.
                loaderView.setVisibility(View.GONE);
                try {
                    if (response.isSuccessful()) {
                        if (response.body().getMsgcode() == 1) {
                            if (response.body().getGroupPostTypeList().size() > 0) {
                                // The returned types are appended to the list the adapter shares.
                                // A normal post takes the first type's hint, title and id as the
                                // default.
                                postTypes.addAll(response.body().getGroupPostTypeList());
                                if (!sharable) {
                                    messageInput.setHint(postTypes.get(0).getDescText());
                                    selectedSubjectText.setText(postTypes.get(0).getTitleText());
                                    postTypeId = postTypes.get(0).getPostTypeId();
                                    return;
                                }

                                // Shared content needs the type whose id is 11. If that type is
                                // missing, a message is shown and the screen closes.
                                DataGroupPostType.GroupPostTypeList newPostTypeList = null;
                                for (int i = 0; i < postTypes.size(); i++) {
                                    if (postTypes.get(i).getPostTypeId() == 11) {
                                        newPostTypeList = postTypes.get(i);
                                        break;
                                    }
                                }
                                if (newPostTypeList != null) {
                                    messageInput.setHint(newPostTypeList.getDescText());
                                    selectedSubjectText.setText(newPostTypeList.getTitleText());
                                    postTypeId = newPostTypeList.getPostTypeId();
                                    return;
                                }
                                Utils.showToastShort(Appconstant.localLanguageList.get(1211,""),AddGroupPostActivity.this);
                                finish();
                                return;
                            }
                            // A success code with an empty list is shown like msgcode 0: the
                            // server message appears in error view kind 3.
                            showErrorState(3, response.body().getMessage());
                            return;
                        }
                        if (response.body().getMsgcode() == 0) {
                            showErrorState(3, response.body().getMessage());
                            return;
                        }
                        // msgcode 99 returns without changing the UI; the loader is already
                        // hidden.
                        if (response.body().getMsgcode() == 99) {
                            return;
                        }
                        // msgcode 100 clears the login preferences and restarts at the splash
                        // screen, the same as in sendPost.
                        if (response.body().getMsgcode() == 100) {
                            Utils.showToastShort(response.body().getMessage(), AddGroupPostActivity.this);
                            localPrefs.edit().clear().apply();
                            finish();
                            Intent intent = new Intent(AddGroupPostActivity.this, SplashScreenActivity.class);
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
            public void onFailure(Call<DataGroupPostType> call, Throwable t) {
                // A cancelled request shows nothing. Otherwise error kind 2 appears, and the
                // loader is hidden here because onResponse never ran.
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

    @Override
    public void SnakeBarClickAction(int actionType) {
        // Both snackbar actions retry the post: 0 comes from the no-network snackbar and 1 from
        // the server-error snackbar.
        if (actionType == 0) {
            validateAndPost();
        } else if (actionType == 1) {
            validateAndPost();
        }
    }

    /**
     * A linear layout manager that is never reversed, used by both lists. If onLayoutChildren
     * throws IndexOutOfBoundsException, the exception is only logged and that layout pass is
     * skipped, so the app does not crash.
     */
    final class PostLayoutManager extends LinearLayoutManager {

        PostLayoutManager(Context context, int direction) {
            super(context, direction, false);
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

    /**
     * Watches the message text for links so that one can be moved into a preview card.
     */
    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            final String text = s.toString();
            // While no preview is shown, previewUrl is cleared on every change and taken again from
            // the text. Once a preview is shown, only the cancel button or a new link changes it.
            if (urlPreviewView.getVisibility() != View.VISIBLE) {
                previewUrl = "";
            }
            // Each match is scanned from the start of group 1 to the end of the whole match. If
            // the text holds two links, the later one is kept.
            if (text.length() > 0) {
                Matcher matcher = urlPattern.matcher(text);
                while (matcher.find()) {
                    int matchStart = matcher.start(1);
                    int matchEnd = matcher.end();
                    previewUrl = text.substring(matchStart, matchEnd);
                }
                // URLUtil.isValidUrl accepts only strings that begin with one of its known
                // schemes, so a match without one is never fetched.
                boolean isValidUrl = URLUtil.isValidUrl(previewUrl);
                // Only a link still in the text is fetched: onData's setText takes it out and runs
                // this watcher again, which would otherwise fetch the kept link anew without end.
                if (!previewUrl.equalsIgnoreCase("") && text.contains(previewUrl)) {
                    if (isValidUrl) {
                        // When the preview arrives, the card is shown, every copy of the link is
                        // removed from the text, the cursor moves to the end, and the title and
                        // description are filled in. The image loads only while the activity is
                        // not finishing and the image string is not empty.
                        new UrlPreviewer(new ResponseListener() {
                            @Override
                            public void onData(final LinkModel linkSourceContent) {
                                urlPreviewView.setVisibility(View.VISIBLE);
                                // The card is made visible before setText, so the watcher run that
                                // setText triggers keeps previewUrl instead of clearing it.
                                String newText = messageInput.getText().toString().replace(previewUrl, "");
                                messageInput.setText(newText);
                                messageInput.setSelection(messageInput.getText().length());
                                richLinkTitle.setText(linkSourceContent.getTitle());
                                richLinkDesc.setText(linkSourceContent.getDesc());
                                if (!isFinishing()) {
                                    if (!linkSourceContent.getImg().isEmpty()) {
                                        GlideApp.with(AddGroupPostActivity.this).load(linkSourceContent.getImg()).placeholder(R.drawable.img_default_post).error(R.drawable.img_default_post).fallback(R.drawable.img_default_post).into(richLinkImage);
                                    }

                                }
                            }

                            // On an error nothing changes, and the card keeps whatever state it
                            // had.
                            @Override
                            public void onError() {

                            }
                        }).getPreview(previewUrl);
                    }
                }
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    /**
     * Opens Matisse for one image, with camera capture through the given provider authority, a
     * portrait-only screen and this screen's theme. The result returns to onActivityResult under
     * imagePickRequestCode.
     */
    private void openImagePicker() {
        Matisse.from(AddGroupPostActivity.this)
                .choose(MimeType.ofImage())
                .countable(false)
                .capture(true)
                .captureStrategy( new CaptureStrategy(false, "com.quasabex.startupWeb.provider"))
                .maxSelectable(1)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .theme(R.style.Matisse_Group)
                .imageEngine(new GlideEngine())
                .forResult(imagePickRequestCode);
    }
}
