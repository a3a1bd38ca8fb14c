/*
 * Collects one post for a module (title, two texts, a URL, an optional image and document, keyhash
 * chips, privacy and notify flags) and sends it as a single multipart request. onCreate reads the
 * session from shared preferences and the post context from intent extras, binds the views,
 * prefills the form when editing, and calls loadData. The hint response from loadData fills the
 * field hints and the shared keyhashList. The chip bottom sheet, updateKeyhashSelection and
 * savePost all read and write that same list. The two pickers return through onActivityResult into
 * the path and flag fields that savePost later turns into request parts; a successful save sets
 * RESULT_OK and finishes, while message codes 99 and 100 end the session.
 */
package com.quasabex.startupWeb.module;

import adapter.module.ChipModulePostKeyhashAdapter;

import android.Manifest;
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
 * Screen for adding or editing a module post that uses design view 3.
 *
 * <ul>
 *   <li>Title and Text One (both required), URL with a live link preview, and Text Two</li>
 *   <li>Optional image (camera or gallery via Matisse) and document attachment</li>
 *   <li>Keyhash chips chosen in a bottom sheet, with a field for custom keyhashes</li>
 *   <li>Privacy (private / public) and notification (yes / no) options; the notification
 *       options are hidden for group portfolio posts</li>
 *   <li>Module hints and keyhashes are loaded from {@link QuasabexAPI#GetModuleHint};
 *       the post is sent with {@link QuasabexAPI#SendModulePostDesignThree}</li>
 *   <li>Sets {@code RESULT_OK} after a successful save</li>
 * </ul>
 *
 * @see UrlPreviewer
 * @see ChipsLayoutManager
 * @see ChipModulePostKeyhashAdapter
 */
public class ActivityAddModulePostView3 extends AppCompatActivity implements View.OnClickListener, SnakeBarActionListner {


    // ── Shared Preferences & DB ──────────────────────────────────────────────
    private SharedPreferences prefs;
    /**
     * Singleton from SqliteDB.getInstance. onCreate uses it only to load the localized string
     * table, and only when Appconstant.localLanguageList is still empty.
     */
    private SqliteDB database;

    // ── User & Module Identity ───────────────────────────────────────────────
    private String userId = "";
    /**
     * Read from shared preferences with "x" as the default. It is sent as a form field in both
     * requests and is joined into each request's header input.
     */
    private String accessToken = "";
    /**
     * Defaults to "en". It is part of both header inputs and is sent with each request.
     */
    private String languageCode = "";
    /** Privacy value: {@code 0} = Public, {@code 1} = Private/Only Me. */
    private int privacyValue = 0;
    /** Notification flag: {@code 0} = No, {@code 1} = Yes (notify followers). */
    private int notifyValue = 0;
    /**
     * Comes from the "module_name" extra. It is shown as the screen title and, prefixed with "#",
     * on the keyhash row.
     */
    private String moduleName = "";
    /**
     * String extra sent as its own form field. It is also appended to the save header input,
     * between languageCode and privacyValue.
     */
    private String moduleDesignId = "";
    /** Post mode from the caller; {@code "edit"} means an existing post is edited. */
    private String postType = "";
    /** Post data ID; {@code 0} for new posts, non-zero for edits. */
    private int dataId = 0;
    /**
     * Sent as the module id field on save. The hint request does not use it.
     */
    private int moduleId = 0;
    /** Group the post belongs to. */
    private int groupId = 0;
    /** {@code 1} when the post belongs to a group portfolio. */
    private int isGroupPortfolio = 0;
    /**
     * Drives GetModuleHint, both as an argument and inside its header input, and is sent again on
     * save.
     */
    private int moduleCatModuleId = 0;
    /**
     * Read from the extras and sent unchanged as a form field.
     */
    private int screenDesignViewId = 0;
    /** Pre-existing post data passed by the caller when editing. */
    private DataGroupModulePostDetails.FeedDetail feedDetail = null;

    // ── Form field values ────────────────────────────────────────────────────
    private String titleValue = "";
    /**
     * Like titleValue, these hold the trimmed contents of the inputs. Each savePost call captures
     * them again, so they never lag behind the fields at send time.
     */
    private String textOneValue = "";
    /**
     * Sent as typed, after trimming. It is separate from previewUrl, which holds only the part the
     * URL pattern matched.
     */
    private String urlValue = "";
    /**
     * May be empty; savePost validates only the title and text one.
     */
    private String textTwoValue = "";
    /** Raw text typed by the user into the custom keyhash input field. */
    String keyhashInput = "";

    /** Local copy of the keyhash list shown as selectable chips in the bottom sheet. */
    ArrayList<ModuleHintModel.ModuleKeyhashList> keyhashList = new ArrayList<>();

    // ── Media attachments ────────────────────────────────────────────────────
    /** Absolute path of the selected image; empty string if none. */
    private String imagePath = "";
    /**
     * Becomes true only after a picked image has been compressed, found on disk and passed the
     * size check. savePost adds the img_url part only while this is true.
     */
    private Boolean hasImage = false;
    /** {@code 1} once the user removed the image, {@code 0} otherwise. */
    private int imageCancelled = 0;
    /** {@code 1} once the user removed the file, {@code 0} otherwise. */
    private int fileCancelled = 0;
    /**
     * Becomes true only after a picked document resolved to a path and passed the size check. It
     * gates the file_url part in savePost.
     */
    private Boolean hasFile = false;
    /** Absolute path of the selected file; empty string if none. */
    private String filePath = "";
    /** URL currently being previewed via UrlPreviewer; empty string if none. */
    private String previewUrl = "";

    /** Card view showing the detected URL's rich preview (title, desc, image). */
    private View urlPreviewView;

    /** Request code for the Matisse image picker. */
    private int imageRequestCode = 1453;

    /** Allows the attached file of an existing post to be downloaded only once. */
    private boolean downloadEnabled = true;

    /** Pattern for detecting URLs in user input. */
    private static Pattern urlPattern;
    /** Live text listener that detects URLs in the URL input and triggers preview. */
    private final TextWatcher urlTextWatcher = new TextWatcher() {
        // Only onTextChanged does work; the interface requires the other two callbacks.
        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

        // Runs on every change to the URL field. That includes the programmatic setText in edit
        // mode and the clear done by the cancel button.
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String text = s.toString();
            // Empty text returns at once, so clearing the field never starts a lookup.
            if (text.length() > 0) {
                // Scans every match of the shared pattern, and the last match wins. Each match
                // runs from capture group 1 to the end of the full match. If nothing matches,
                // previewUrl keeps the value it had before this edit.
                Matcher matcher = urlPattern.matcher(text);
                while (matcher.find()) {
                    int matchStart = matcher.start(1);
                    int matchEnd = matcher.end();
                    previewUrl = text.substring(matchStart, matchEnd);
                }
                boolean isUrlValid = URLUtil.isValidUrl(previewUrl);
                if (!previewUrl.equalsIgnoreCase("") && isUrlValid) {
                    // A new UrlPreviewer is created for each qualifying edit. Every one that
                    // answers writes into the same card, so the response that arrives last decides
                    // what is shown.
                    UrlPreviewer jPreview = new UrlPreviewer(new ResponseListener() {
                        @Override
                        public void onData(LinkModel metaData) {
                            // The title and description are set even while the activity is
                            // finishing. The finishing check below guards only the Glide load.
                            urlPreviewView.setVisibility(View.VISIBLE);
                            richLinkTitle.setText(metaData.getTitle());
                            richLinkDesc.setText(metaData.getDesc());
                            if (!isFinishing()) {
                                // An empty image string leaves whatever image the card already
                                // showed.
                                if (!metaData.getImg().isEmpty()) {
                                    GlideApp.with(ActivityAddModulePostView3.this).load(metaData.getImg()).placeholder(R.drawable.img_default_post).error(R.drawable.img_default_post).fallback(R.drawable.img_default_post).into(richLinkImage);
                                }
                            }
                            // Scrolls down so the card that just became visible is on screen.
                            scrollToBottom();
                        }

                        // A failed lookup changes nothing, so the card keeps its previous state or
                        // stays hidden.
                        @Override
                        public void onError() {

                        }
                    });
                    jPreview.getPreview(previewUrl);

                }
            }
        }

        @Override public void afterTextChanged(Editable s) { }
    };

    // ── Retrofit API Calls ───────────────────────────────────────────────────
    private Call<ModuleHintModel> hintCall;
    /**
     * The enqueue for this call, and the one for hintCall, checks isCanceled in onFailure and
     * reports nothing for a cancelled call.
     */
    private Call<SaveHashModel> saveCall;

    /**
     * Full-screen overlays. The loader shows while hints load, and the error view also works as a
     * retry button through onClick.
     */
    private View loaderView, errorView;
    private ImageView errorImage;
    private TextView errorHeaderText, errorDescText, retryText;
    /**
     * Set to this activity in onCreate. It is passed to the snackbar helpers so their retry taps
     * return through SnakeBarClickAction.
     */
    private SnakeBarActionListner snackBarListener;

    // ── UI Components ────────────────────────────────────────────────────────
    private ImageView closeButton, sendButton, infoButton;
    private TextView headerText;
    /**
     * Its click runs savePost directly, the same submit path the send icon uses.
     */
    private Button previewButton;
    /**
     * Target of scrollToBottom after a preview card, image or file row appears.
     */
    private NestedScrollView mainScroll;
    private TextView keyHashModuleName, keyhashText, shareWithText, sendNotificationText;
    private ImageView imageButton, fileButton;
    private RadioGroup shareGroup, sendNotificationGroup;
    private RadioButton privateRadio, publicRadio, yesRadio, noRadio;
    /**
     * keyhashLayout opens the chip sheet and is hidden along with keyhashDivider when the hint
     * response has no keyhashes. fileLayout and imageLayout show the attachments and open them on
     * tap.
     */
    private RelativeLayout keyhashLayout, fileLayout, imageLayout;
    private View keyhashDivider;

    // Media preview views
    private ImageView cancelImageButton, cancelFileButton, cancelUrlButton;
    /**
     * Shows the picked or existing image. Its bitmap is cleared when the user removes the image.
     */
    private ImageView mainImageView, fileIconView;
    /**
     * The three rich link views belong to the URL preview card that urlTextWatcher fills.
     */
    private TextView fileNameText, richLinkTitle, richLinkDesc;
    private ImageView richLinkImage;

    /**
     * Bound to edt1 to edt4 in this order. Hint list entries 0 to 3 are assigned to them in the
     * same order.
     */
    private EditText titleInput, textOneInput, urlInput, textTwoInput;

    /**
     * Rebound to the new dialog layout each time the sheet opens. addCustomKeyhash reads whichever
     * instance is current.
     */
    EditText customKeyhashInput;
    // ── Keyhash Bottom Sheet ─────────────────────────────────────────────────
    private Dialog keyhashDialog;
    /**
     * Built again every time the sheet opens.
     */
    private ChipsLayoutManager chipsLayoutManager;
    /**
     * Built over keyhashList. The chip click listener flips isSelected on keyhashList entries and
     * then asks this adapter to redraw that position.
     */
    ChipModulePostKeyhashAdapter keyhashAdapter;
    /** JSON object with selected keyhash array (for API submission). */
    private JSONObject keyhashJson;
    /**
     * Replaced together with keyhashJson on each updateKeyhashSelection call. It is the array
     * stored under "key_hash".
     */
    private JSONArray keyhashJsonArray;

    // ── Permission listeners ─────────────────────────────────────────────
    private PermissionListener filePermissionListener;
    /**
     * Assigned at the end of onCreate. The image button passes it to TedPermission on Android 6.0
     * and later.
     */
    private PermissionListener cameraPermissionListener;

    /**
     * Initializes the activity: reads the launch extras, binds the views,
     * and loads module hints (placeholders + keyhashes) from the API.
     *
     * @param savedInstanceState the previously saved instance state, or {@code null}
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Sets the enter animation for this screen; onPause sets the matching exit pair.
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);

        // Load the localized strings from the database if they are not in memory yet
        database = SqliteDB.getInstance(this);
        // Fills the id-to-text table only when it is empty, so later screens reuse the copy in
        // Appconstant. Column 0 of the cursor is the numeric key and column 1 is the text.
        if (Appconstant.localLanguageList.size() <= 0) {
            Appconstant.localLanguageList.clear();
            // A database error is printed and swallowed, which leaves the table empty. Every
            // get(id, "") call below then returns an empty label.
            try {
                Cursor lngCatCursor = database.ShowTableLngStrList();
                if (lngCatCursor.getCount() > 0) {
                    lngCatCursor.moveToFirst();
                    while (!lngCatCursor.isAfterLast()) {
                        Appconstant.localLanguageList.put(lngCatCursor.getInt(0), lngCatCursor.getString(1));
                        lngCatCursor.moveToNext();
                    }
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

        // Kept as a field so the anonymous callbacks can pass this activity as the snackbar
        // listener.
        snackBarListener = this;
        setContentView(R.layout.activity_add_module_post_view_3);
        prefs = getApplicationContext().getSharedPreferences("startweb_local_pref", MODE_PRIVATE);

        // The user id and token both fall back to "x" when their preference is missing.
        userId = prefs.getString("extra_user_id", "x");
        accessToken = prefs.getString("extra_access_token", "x");
        languageCode = prefs.getString("extra_current_lngcode", "en");

        // Read extras passed by the caller
        Bundle extras = getIntent().getExtras();
        // Only the edit branch reads data_id and the serialized post. For a new post dataId stays
        // 0, which selects the create path in the prefill, in hint handling and in the
        // post_data_id field.
        if (extras != null) {
            isGroupPortfolio = extras.getInt("is_group_portfolio");
            moduleName = extras.getString("module_name");
            moduleId = extras.getInt("module_id");
            groupId = extras.getInt("group_id");
            moduleCatModuleId = extras.getInt("module_cat_module_id");
            screenDesignViewId = extras.getInt("screen_design_view_id");
            moduleDesignId = extras.getString("module_design_id");
            postType = extras.getString("post_type");
            // Any value other than "edit", compared without case, is treated as a new post.
            if (postType.equalsIgnoreCase("edit")) {
                dataId = extras.getInt("data_id");
                feedDetail = (DataGroupModulePostDetails.FeedDetail) extras.getSerializable("post_detail_model");
            }
        } else {
            finish();
        }

        // Bind all views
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
        keyHashModuleName = (TextView) findViewById(R.id.txtKeyHashModuleName);
        keyhashText = (TextView) findViewById(R.id.txtKeyhash);
        imageButton = (ImageView) findViewById(R.id.imgImage);
        fileButton = (ImageView) findViewById(R.id.imgFile);
        shareWithText = (TextView) findViewById(R.id.txtShareWith);
        sendNotificationText = (TextView) findViewById(R.id.txtSendNotification);
        shareGroup = (RadioGroup) findViewById(R.id.radioGroup);
        sendNotificationGroup = (RadioGroup) findViewById(R.id.radioGroupSendNotification);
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
        privateRadio = (RadioButton) findViewById(R.id.radioPrivate);
        publicRadio = (RadioButton) findViewById(R.id.radioPublic);
        yesRadio = (RadioButton) findViewById(R.id.radioYes);
        noRadio = (RadioButton) findViewById(R.id.radioNo);
        titleInput = (EditText) findViewById(R.id.edt1);
        textOneInput = (EditText) findViewById(R.id.edt2);
        urlInput = (EditText) findViewById(R.id.edt3);
        textTwoInput = (EditText) findViewById(R.id.edt4);
        infoButton = (ImageView) findViewById(R.id.imgInfo);
        // ── Let the multi-line field scroll inside the scroll view ─────────────────
        textOneInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The multi-line text field scrolls its own content. While a gesture is on it, the
                // parent scroll view is told not to intercept; the block is lifted on ACTION_UP.
                // Returning false keeps the EditText's normal touch handling.
                if (v.getId() == R.id.edt2) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    // ACTION_MASK strips the pointer index bits, so only the action code is
                    // compared.
                    int action = event.getAction() & MotionEvent.ACTION_MASK;
                    if (action == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });
        // Stored in a static field that urlTextWatcher reads. It must be set before any text
        // reaches the URL input, and the edit prefill below writes such text.
        urlPattern = Utils.geturlPattern();

        // Hide "Send Notification" for group portfolio posts
        if (isGroupPortfolio == 1) {
            // With both views hidden, notifyValue keeps its default 0 for portfolio posts and is
            // still sent.
            sendNotificationText.setVisibility(View.GONE);
            sendNotificationGroup.setVisibility(View.GONE);
        }

        // Populate localized strings
        shareWithText.setText(Appconstant.localLanguageList.get(1023, ""));
        // Labels come from the shared id-to-text table, and a missing id gives an empty label.
        privateRadio.setText(Appconstant.localLanguageList.get(1024, ""));
        publicRadio.setText(Appconstant.localLanguageList.get(1025, ""));
        previewButton.setText(Appconstant.localLanguageList.get(1026, ""));
        sendNotificationText.setText(Appconstant.localLanguageList.get(1027, ""));
        yesRadio.setText(Appconstant.localLanguageList.get(1028, ""));
        noRadio.setText(Appconstant.localLanguageList.get(1029, ""));

        // On grant, opens the document picker. On denial, shows a toast that lists the denied
        // permission names.
        filePermissionListener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                openFilePicker();
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {
                Utils.showToastShort(Appconstant.localLanguageList.get(1007, "") + "\n" + deniedPermissions.toString(), ActivityAddModulePostView3.this);
            }
        };


        // The module name is also shown on the keyhash row, with a leading "#".
        headerText.setText(moduleName);
        keyHashModuleName.setText("#" + moduleName);


        // Listen for privacy selection changes
        shareGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // Private writes 1 and public writes 0. That value is sent as the privacy field and is
            // the last piece of the save header input.
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int selectedId) {
                switch (selectedId) {
                    case R.id.radioPrivate:
                        privacyValue = 1;
                        break;
                    case R.id.radioPublic:
                        privacyValue = 0;
                        break;
                }
            }
        });

        // Listen for notification selection changes
        sendNotificationGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup2, int selectedId) {
                // Yes writes 1 and No writes 0. The value is sent as is, even when the group is
                // hidden.
                switch (selectedId) {
                    case R.id.radioYes:
                        notifyValue = 1;
                        break;
                    case R.id.radioNo:
                        notifyValue = 0;
                        break;
                }
            }
        });

        // Starts the hint request before the listeners and prefill are set up. Its callback
        // arrives later on the main thread, so dataId and feedDetail are already set when
        // applyPreselectedKeyhashes reads them.
        loadData();

        // Register click listeners
        sendButton.setOnClickListener(this);
        // Every registered view routes to onClick, which switches on the view id.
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
        // Register URL preview text listener
        urlInput.addTextChangedListener(urlTextWatcher);


        // ── Prefill for edit mode ────────────────────────────────────────────
        if (dataId != 0) {
            // Edit mode reads everything from the serialized post passed as "post_detail_model".
            // Each text value is trimmed before it is shown.
            titleInput.setText(feedDetail.getTitle().trim());
            textOneInput.setText(feedDetail.getText_one().trim());
            // The URL watcher was registered above, so this setText fires it, and an existing URL
            // gets its preview card when the screen opens.
            urlInput.setText(feedDetail.getUrl().trim());
            textTwoInput.setText(feedDetail.getText_two().trim());

            // Pre-select privacy radio button
            if (feedDetail.getIsOnlyMe() == 1) {
                // setChecked also fires the privacy listener, which writes the same value again.
                privacyValue = 1;
                privateRadio.setChecked(true);
            }
            else {
                privacyValue = 0;
                publicRadio.setChecked(true);
            }

            // Show existing image if present
            if (!feedDetail.getImg_url().isEmpty()) {
                // An empty stored image URL leaves the image row hidden.
                imageLayout.setVisibility(View.VISIBLE);
                GlideApp.with(this).load(feedDetail.getImg_url()).placeholder(R.drawable.img_default_post).error(R.drawable.img_default_post).fallback(R.drawable.img_default_post).into(mainImageView);
            }
            // Show existing file attachment if present
            if (!feedDetail.getFile_url().isEmpty()) {
                fileLayout.setVisibility(View.VISIBLE);
                // The name is everything after the last '/'; for example, a URL ending in
                // /docs/report.pdf shows "report.pdf" with the PDF icon. Extensions are compared
                // in lower case, so "REPORT.PDF" also matches. Names ending in ".docx" or ".pptx"
                // do not end in ".doc" or ".ppt" and get the common icon.
                String file_name = feedDetail.getFile_url().substring(feedDetail.getFile_url().lastIndexOf('/') + 1);
                fileNameText.setText(file_name + " ");
                if (file_name.toLowerCase().endsWith(".doc")) {
                    fileIconView.setImageResource(R.drawable.file_doc);
                }
                else if (file_name.toLowerCase().endsWith(".jpg")) {
                    fileIconView.setImageResource(R.drawable.file_jpg);
                }
                else if (file_name.toLowerCase().endsWith(".pdf")) {
                    fileIconView.setImageResource(R.drawable.file_pdf);
                }
                else if (file_name.toLowerCase().endsWith(".ppt")) {
                    fileIconView.setImageResource(R.drawable.file_ppt);
                }
                else if (file_name.toLowerCase().endsWith(".txt")) {
                    fileIconView.setImageResource(R.drawable.file_txt);
                }
                else if (file_name.toLowerCase().endsWith(".xlsx")) {
                    fileIconView.setImageResource(R.drawable.file_xls);
                }
                else if (file_name.toLowerCase().endsWith(".xls")) {
                    fileIconView.setImageResource(R.drawable.file_xls);
                }
                else {
                    fileIconView.setImageResource(R.drawable.file_common);
                }
            }
        }

        // Moves the cursor after any prefilled text. For a new post each length is 0.
        titleInput.setSelection(titleInput.getText().length());
        textOneInput.setSelection(textOneInput.getText().length());
        urlInput.setSelection(urlInput.getText().length());
        textTwoInput.setSelection(textTwoInput.getText().length());

        // On grant, the picker launch is posted 300 ms later. This Handler is created on the main
        // thread, so runOnUiThread runs the picker directly there. Denial shows nothing.
        cameraPermissionListener = new PermissionListener() {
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

    /** Fetches module hints (placeholders + keyhashes) from the API. */
    private void loadData() {

        // When the request returns, the hint callback hides the loader again.
        if (Utils.isNetworkAvailable(ActivityAddModulePostView3.this)) {
            hideErrorState();
            loaderView.setVisibility(View.VISIBLE);
            fetchModuleHints();
        }
        else {
            // Offline, the network error overlay appears; tapping it calls this method again.
            showErrorState(1, "");
        }
    }

    // ── Error State ──────────────────────────────────────────────────────────

    /** Shows the error overlay with contextual messaging based on error type. */
    private void showErrorState(int errorType, String msg) {
        // Only type 3 uses msg, and it also hides the header text. A type other than 1, 2 or 3
        // only sets the retry label before the overlay is shown.
        retryText.setText(Appconstant.localLanguageList.get(197, ""));
        if (errorType == 1) { // network error
            errorHeaderText.setText(Appconstant.localLanguageList.get(191, ""));
            errorDescText.setText(Appconstant.localLanguageList.get(192, ""));
            errorImage.setImageResource(R.drawable.img_app_no_internet_conncted);
        }
        else if (errorType == 2) { // unexpected error
            errorHeaderText.setText(Appconstant.localLanguageList.get(193, ""));
            errorDescText.setText(Appconstant.localLanguageList.get(194, ""));
            errorImage.setImageResource(R.drawable.img_app_something_went_wrong);
        }
        else if (errorType == 3) { // no data
            errorHeaderText.setVisibility(View.GONE);
            errorDescText.setText(msg);
            errorImage.setImageResource(R.drawable.img_no_found_common_all);
        }
        // The overlay becomes visible in every case, after its texts and image have been set.
        errorView.setVisibility(View.VISIBLE);
    }

    /** Hides the error overlay. */
    private void hideErrorState() {
        // Called before each new hint request so an old error does not cover the loader.
        errorView.setVisibility(View.GONE);
    }

    /** Scrolls the main scroll view to the bottom with a brief delay for layout settling. */
    private void scrollToBottom() {
        // The 500 ms delay lets a view that just became visible be measured first, so getBottom
        // and fullScroll reach the real end.
        mainScroll.postDelayed(new Runnable() {
            @Override
            public void run() {
                mainScroll.scrollTo(0, mainScroll.getBottom());
                mainScroll.fullScroll(View.FOCUS_DOWN);
            }
        }, 500);
    }

    /** Handles view click events for all interactive UI elements. */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Tapping the error overlay runs the hint request again.
            case R.id.relative_error:
                loadData();
                break;
            case R.id.imgclose:
                // Goes through onBackPressed so the keyboard is hidden before the screen closes.
                onBackPressed();
                break;
            case R.id.imgSend:
                // Validate and send the post
                attemptSave();
                // attemptSave checks connectivity before calling savePost.
                break;
            case R.id.relativeKeyHash:
            case R.id.txtKeyhash:

                // Opens keyhash bottom sheet with chip layout and selection logic
                keyhashDialog = new BottomSheetDialog(ActivityAddModulePostView3.this);
                // A fresh sheet is built on each tap. Only keyhashList carries state from one
                // opening to the next.
                keyhashDialog.setContentView(R.layout.bottom_keyhash_select_dialog);
                RelativeLayout llbottomSheet = (RelativeLayout) keyhashDialog.findViewById(R.id.relbottomsheet);
                ImageView imgSave = (ImageView) keyhashDialog.findViewById(R.id.imgSave);
                RecyclerView keyhashrecyclerview = (RecyclerView) keyhashDialog.findViewById(R.id.recyclerviewkeyhash);
                TextView txtSelctKeyhash = (TextView) keyhashDialog.findViewById(R.id.txtSelectKeyHash);
                customKeyhashInput = (EditText) keyhashDialog.findViewById(R.id.edtCustom);
                // This local variable shadows the sendButton field; here it is the sheet's
                // add-custom button.
                ImageView sendButton = (ImageView) keyhashDialog.findViewById(R.id.imgSend);

                txtSelctKeyhash.setText(Appconstant.localLanguageList.get(1142, ""));
                customKeyhashInput.setHint(Appconstant.localLanguageList.get(1144, ""));

                // Save applies the current selection to the keyhash row text and the JSON, then
                // closes the sheet.
                imgSave.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View view) {
                        updateKeyhashSelection();
                    }
                });

                // After the typed chip is added, requestLayout asks the chip grid to lay out the
                // new item.
                sendButton.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View view) {
                        addCustomKeyhash();
                        keyhashrecyclerview.requestLayout();
                    }
                });

                keyhashrecyclerview.setHasFixedSize(true);
                // The same spacing dimension is used horizontally and vertically.
                keyhashrecyclerview.addItemDecoration(new SpacingItemDecoration(getResources().getDimensionPixelOffset(R.dimen.item_space), getResources().getDimensionPixelOffset(R.dimen.item_space)));
                // Chip layout manager with start-aligned items
                chipsLayoutManager = ChipsLayoutManager.newBuilder(this).setChildGravity(Gravity.CENTER_HORIZONTAL).setScrollingEnabled(true).setMaxViewsInRow(4).setGravityResolver(new IChildGravityResolver() {
                    @Override public int getItemGravity(int position) {
                        return Gravity.START;
                    }
                }).setOrientation(ChipsLayoutManager.HORIZONTAL).setRowStrategy(ChipsLayoutManager.STRATEGY_DEFAULT).withLastRow(true).build();
                // The builder above allows at most four chips per row and gives every chip START
                // gravity.
                keyhashrecyclerview.setLayoutManager(chipsLayoutManager);
                // The adapter is created over the same keyhashList on every opening, so chips
                // flagged earlier show as selected again.
                keyhashAdapter = new ChipModulePostKeyhashAdapter(ActivityAddModulePostView3.this, keyhashList);
                keyhashrecyclerview.setAdapter(keyhashAdapter);
                keyhashrecyclerview.setItemAnimator(new DefaultItemAnimator());

                keyhashAdapter.setOnItemClickListener(new ChipModulePostKeyhashAdapter.OnItemClickListener() {
                    @Override public void onItemClick(View v, int position, int id) {
                        // Ignores taps that arrive without a view or for a position the list no
                        // longer has.
                        if (v != null && position != RecyclerView.NO_POSITION) {
                            // counter is the number of chips already selected before this tap.
                            // Deselecting always works. Selecting is refused once ten are
                            // selected: with 9 selected the tap makes 10, and with 10 the limit
                            // toast shows and the chip stays off.
                            int counter = 0;
                            for (int i = 0; i < keyhashList.size(); i++) {
                                if (keyhashList.get(i).getIsSelected() == 1) {
                                    counter++;
                                }
                            }
                            if (keyhashList.get(position).getIsSelected() == 1) {
                                keyhashList.get(position).setIsSelected(0);
                            }
                            else {
                                if (counter > 9) {
                                    Utils.showToastShort(Appconstant.localLanguageList.get(1143, ""), ActivityAddModulePostView3.this);
                                }
                                else {
                                    keyhashList.get(position).setIsSelected(1);
                                }
                            }
                            // Redraws only the tapped chip and keeps it in view.
                            keyhashAdapter.notifyItemChanged(position);
                            keyhashrecyclerview.scrollToPosition(position);
                        }
                    }
                });
                // Back dismisses the sheet but an outside tap does not. Dismissing with back skips
                // updateKeyhashSelection, so the row text keeps its old value. The toggled flags
                // stay in keyhashList, and savePost still reads them.
                keyhashDialog.setCancelable(true);
                keyhashDialog.setCanceledOnTouchOutside(false);
                // Runs a layout pass once the sheet is shown so the chip grid measures against the
                // sheet's final size.
                keyhashDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override public void onShow(DialogInterface dialog) {
                        llbottomSheet.requestLayout();
                        keyhashrecyclerview.requestLayout();
                        llbottomSheet.invalidate();
                    }
                });
                // The dialog and its listeners are rebuilt on every tap, so each opening starts
                // from the current keyhashList.
                keyhashDialog.show();
                break;

            case R.id.btnPreview:
                // Unlike the send icon, being offline here gives a toast instead of a retry
                // snackbar.
                if (Utils.isNetworkAvailable(ActivityAddModulePostView3.this)) {
                    savePost();
                }
                else {
                    Utils.showToastShortForNoInternet(ActivityAddModulePostView3.this);
                }
                break;
            case R.id.imgCancelUrl:
                // Clearing the field fires the watcher with empty text, which returns at once, so
                // the preview card stays hidden.
                urlPreviewView.setVisibility(View.GONE);
                previewUrl = "";
                urlInput.setText("");
                break;
            case R.id.viewUrlPreview:
                // Opens the last URL the watcher matched and previewed.
                Utils.OpenUrlInBrowser(this, previewUrl);
                break;
            case R.id.imgCancelSelectedImage:
                // Reset image state and mark it as removed
                hasImage = false;
                // In edit mode, imageCancelled = 1 is sent as its own form field, so the save
                // request carries the removal of the stored image.
                imagePath = "";
                imageCancelled = 1;
                imageLayout.setVisibility(View.GONE);
                mainImageView.setImageBitmap(null);
                break;
            case R.id.imgCancelFileView:
                // Reset file state and mark it as removed
                fileCancelled = 1;
                // Same pattern for the document: fileCancelled is sent as its own field on the
                // next save.
                fileLayout.setVisibility(View.GONE);
                hasFile = false;
                filePath = "";
                break;
            case R.id.relativeImageView:
                // A freshly picked image opens from its local path. Otherwise, in edit mode, the
                // stored image URL opens in ActivityImgViewer with the post title and author name.
                if (!imagePath.equalsIgnoreCase("")) {
                    Utils.OpenLocalImageIndeafutVieer(this, imagePath);
                }
                else {
                    if (feedDetail != null) {
                        DataLocalForImageShare sendDataModel = new DataLocalForImageShare(feedDetail.getImg_url(), feedDetail.getTitle(), feedDetail.getPostUserName());
                        Intent viewIntent = new Intent(this, ActivityImgViewer.class);
                        viewIntent.putExtra("model", sendDataModel);
                        startActivity(viewIntent);
                    }
                }
                break;
            case R.id.imgFile:
                // Asks for storage read and write permissions before the document picker; the
                // grant path runs openFilePicker.
                TedPermission.with(ActivityAddModulePostView3.this).setPermissionListener(filePermissionListener).setRationaleTitle(Appconstant.localLanguageList.get(815, "")).setRationaleMessage(Appconstant.localLanguageList.get(816, "")).setDeniedTitle(Appconstant.localLanguageList.get(817, "")).setDeniedMessage(Appconstant.localLanguageList.get(818, "")).setGotoSettingButtonText(Appconstant.localLanguageList.get(775, "")).setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).check();
                break;
            case R.id.relativeFileView:
                // In edit mode with no newly picked file, the stored attachment is downloaded and
                // opened. downloadEnabled limits that to once per screen. Any other case opens the
                // local file.
                if (feedDetail != null && filePath.equalsIgnoreCase("")) {
                    if (downloadEnabled) {
                        downloadEnabled = false;
                        Utils.DownloadAndOpenFile(this, feedDetail.getFile_url());
                    }
                } else {
                    Utils.OpenLocalFileIndeafutVieer(this, filePath);
                }
                break;
            case R.id.imgImage:
                // Runtime permission prompts exist only from Android 6.0 (API 23). Below that, the
                // picker opens at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    TedPermission.with(ActivityAddModulePostView3.this).setPermissionListener(cameraPermissionListener).setRationaleTitle(Appconstant.localLanguageList.get(815, "")).setRationaleMessage(Appconstant.localLanguageList.get(816, "")).setDeniedTitle(Appconstant.localLanguageList.get(817, "")).setDeniedMessage(Appconstant.localLanguageList.get(818, "")).setGotoSettingButtonText(Appconstant.localLanguageList.get(775, "")).setPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).check();
                }
                else {
                    openImagePicker();
                }
                break;
            case R.id.imgInfo:
                // Shows a guide dialog with the logo and three localized texts.
                Utils.DialogForGuide(this, R.drawable.img_quasabex_logo_color_small, Appconstant.localLanguageList.get(320, ""), Appconstant.localLanguageList.get(321, ""), Appconstant.localLanguageList.get(322, ""));
                break;
        }
    }

    /** Attempts to save the post; shows a retry snackbar if offline. */
    private void attemptSave() {
        // The same check guards retries from both snackbars.
        if (Utils.isNetworkAvailable(this)) {
            savePost();
        }
        else {
            // Offline, shows a snackbar that stays until tapped. Its request code 0 returns
            // through SnakeBarClickAction.
            Utils.ShowInfiniteSnakeBarForNoInternet(ActivityAddModulePostView3.this, 0, snackBarListener);
        }
    }

    /**
     * Fetches module hints (placeholder text for form fields) and keyhashes.
     * On success, populates the hint EditTexts and the keyhash chip list.
     */
    private void fetchModuleHints() {
        // The header input joins userId, accessToken, moduleCatModuleId and languageCode. For user
        // "7", token "ab", module category 12 and "en", the input is "7ab12en".
        hintCall = APIclient.getClient().create(QuasabexAPI.class).GetModuleHint(Utils.calculateHeader(userId + accessToken + moduleCatModuleId + languageCode), userId, accessToken, languageCode, moduleCatModuleId);
        // Retrofit delivers both callbacks on the main thread, so they touch views directly.
        hintCall.enqueue(new Callback<ModuleHintModel>() {
            @Override
            public void onResponse(Call<ModuleHintModel> modulehintCall, Response<ModuleHintModel> response) {
                // The loader is hidden before any parsing, so it disappears on every server reply,
                // successful or not.
                loaderView.setVisibility(View.GONE);
                try {
                    if (response.isSuccessful()) {
                        // A null body throws here and falls into the catch, which shows the
                        // unexpected-error overlay.
                        if (response.body().getMsgcode() == 1) {
                            // Set placeholder hints on each input field
                            if (response.body().getModuleHintList().size() > 0) {
                                // The four hints are taken by fixed position. A non-empty list
                                // with fewer than four entries throws and ends in the catch's
                                // error overlay.
                                titleInput.setHint(response.body().getModuleHintList().get(0).getHintText().trim());
                                textOneInput.setHint(response.body().getModuleHintList().get(1).getHintText().trim());
                                urlInput.setHint(response.body().getModuleHintList().get(2).getHintText().trim());
                                textTwoInput.setHint(response.body().getModuleHintList().get(3).getHintText().trim());
                            }
                            else {
                                // An empty hint list shows the server message as the no-data
                                // overlay, but keyhashes below are still processed.
                                showErrorState(3, response.body().getMessage());
                            }

                            // Populate keyhash chip list
                            if (response.body().getModuleKeyhashList().size() > 0) {
                                // In edit mode the fetched keyhashes are merged with the post's
                                // stored ones. Otherwise they are appended unchanged.
                                if (dataId != 0) {
                                    applyPreselectedKeyhashes(response.body().getModuleKeyhashList());
                                }
                                else {
                                    keyhashList.addAll(response.body().getModuleKeyhashList());
                                }
                            }
                            else {
                                // With no keyhashes, the row and its divider are hidden, so the
                                // sheet cannot be opened.
                                keyhashLayout.setVisibility(View.GONE);
                                keyhashDivider.setVisibility(View.GONE);
                            }
                        }
                        else if (response.body().getMsgcode() == 0) {
                            // Code 0 shows the server's message in the no-data overlay.
                            showErrorState(3, response.body().getMessage());
                        }
                        else if (response.body().getMsgcode() == 99) {
                            // Code 99 hands the logout to Utils.UserPrefLogout and does nothing
                            // else here.
                            Utils.UserPrefLogout(getApplicationContext());
                        }
                        else if (response.body().getMsgcode() == 100) {
                            // Session expired - force logout and restart splash screen
                            Utils.showToastShort(response.body().getMessage(), ActivityAddModulePostView3.this);
                            // Clears all shared preferences, including the user id and token read
                            // in onCreate.
                            prefs.edit().clear().apply();
                            finish();
                            Intent intent = new Intent(ActivityAddModulePostView3.this, SplashScreenActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            // A new task with the old one cleared means back cannot return to this
                            // screen.
                            startActivity(intent);
                        }

                    }
                    else {
                        // A non-2xx HTTP status shows the unexpected-error overlay.
                        showErrorState(2, "");
                    }
                } catch (Exception exception) {
                    showErrorState(2, "");
                    exception.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ModuleHintModel> call, Throwable t) {
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    // The loader is null-checked here, unlike in onResponse.
                    showErrorState(2, "");
                    if (loaderView != null) {
                        loaderView.setVisibility(View.GONE);
                    }
                }
            }
        });

    }

    /**
     * Validates form fields (title and text_one required), builds a multipart
     * request with optional image and file attachments, and submits to the API.
     *
     * <p>The group ID is sent in one of two slots depending on whether the post
     * belongs to a group portfolio; the other slot gets "0".</p>
     */
    private void savePost() {
        // Values are read and trimmed at the moment of sending, so whitespace-only input counts as
        // empty.
        titleValue = titleInput.getText().toString().trim();
        textOneValue = textOneInput.getText().toString().trim();
        urlValue = urlInput.getText().toString().trim();
        textTwoValue = textTwoInput.getText().toString().trim();

        // Validate title
        if (titleValue.isEmpty()) {
            // Both checks use the same message id. The URL and text two may be empty.
            Utils.showToastShort(Appconstant.localLanguageList.get(1000, ""), ActivityAddModulePostView3.this);
            return;
        }
        // Validate text_one (description)
        if (textOneValue.isEmpty()) {
            Utils.showToastShort(Appconstant.localLanguageList.get(1000, ""), ActivityAddModulePostView3.this);
            return;
        }

        // Close keyboard and submit the data
        Utils.hideKeyboard(ActivityAddModulePostView3.this);
        // The dialog stays up until one of the save callbacks hides it; an early return above
        // happens before it is shown.
        Utils.ShowProgressDialog(ActivityAddModulePostView3.this, Appconstant.localLanguageList.get(950, ""));

        // Prepare multipart image upload if one is selected
        MultipartBody.Part fileCover = null;
        if (hasImage) {
            File profileFile = new File(imagePath);
            RequestBody profileBody = RequestBody.create(MediaType.parse("image/*"), profileFile);
            fileCover = MultipartBody.Part.createFormData("img_url", profileFile.getName(), profileBody);
        }

        // Prepare multipart file upload if one is selected
        MultipartBody.Part fileAttachment = null;
        // Named file_url with a wildcard media type, since any of the picker's document types may
        // arrive.
        if (hasFile) {
            File attachmentFile = new File(filePath);
            RequestBody attachmentBody = RequestBody.create(MediaType.parse("*/*"), attachmentFile);
            fileAttachment = MultipartBody.Part.createFormData("file_url", attachmentFile.getName(), attachmentBody);
        }

        // Build JSON body containing the selected keyhashes
        updateKeyhashSelection();

        // updateKeyhashSelection above always replaces keyhashJson. With nothing selected it is
        // empty, so keyhashBody stays null. Otherwise it has the single key "key_hash" holding an
        // array of objects with keyhashId, keyhash and is_verify.
        RequestBody keyhashBody = null;
        if (null != keyhashJson && keyhashJson.length() > 0) {
            String parsjson = null;
            try {
                // The object is serialized and parsed once more before sending, giving the same
                // JSON text. A parse failure leaves keyhashBody null.
                JSONObject jobj = new JSONObject(String.valueOf(keyhashJson));
                parsjson = jobj.toString();
                keyhashBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), parsjson);

            } catch (JSONException e) {
                e.printStackTrace();
            }


        }

        // Build multipart text fields
        RequestBody profileUserId = RequestBody.create(MediaType.parse("multipart/form-data"), userId);
        // Every scalar is sent as a text part typed multipart/form-data; numbers are converted
        // with String.valueOf.
        RequestBody profieAccessToken = RequestBody.create(MediaType.parse("multipart/form-data"), accessToken);
        RequestBody profileLanguageCode = RequestBody.create(MediaType.parse("multipart/form-data"), languageCode);
        RequestBody profileModuleId = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(moduleId));
        RequestBody profileScreenDesignViewId = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(screenDesignViewId));
        RequestBody profileModuleDesignId = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(moduleDesignId));
        RequestBody profileModuleCatId = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(moduleCatModuleId));
        RequestBody profileTitle = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(titleValue));

        RequestBody profileTextOne = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(textOneValue));
        // textTwoValue fills the slot after text one.
        RequestBody profileTextThree = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(textTwoValue));
        // This slot is always sent as an empty string.
        RequestBody profileFour = RequestBody.create(MediaType.parse("multipart/form-data"), "");
        RequestBody profileUrl = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(urlValue));

        RequestBody profilePrivacy = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(privacyValue));
        RequestBody profileNotify = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(notifyValue));
        // Both cancel flags stay 0 unless the matching remove button was tapped on this screen.
        RequestBody profileImageCancel = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(imageCancelled));
        RequestBody profileFileCancelled = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(fileCancelled));
        // 0 marks a new post; any other value is the id of the edited post.
        RequestBody profilePostDataId = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(dataId));

        RequestBody profileGroupId = null;
        RequestBody profileGroupIdPortfolio = null;
        // For example, groupId 42 on a normal group post sends "42" in the group slot and "0" in
        // the portfolio slot. With isGroupPortfolio 1 the two values swap.
        if (isGroupPortfolio == 0) {
            profileGroupId = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(groupId));
            profileGroupIdPortfolio = RequestBody.create(MediaType.parse("multipart/form-data"), "0");
        }
        else {
            profileGroupIdPortfolio = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(groupId));
            profileGroupId = RequestBody.create(MediaType.parse("multipart/form-data"), "0");
        }


        // The send header concatenates userId, accessToken, dataId, languageCode, moduleDesignId
        // and privacyValue. For user "7", token "ab", a new post (dataId 0), "en", design "3" and
        // private (1), the input is "7ab0en31". The multipart arguments are positional and must
        // follow the QuasabexAPI parameter order.
        saveCall = APIclient.getClient().create(QuasabexAPI.class).SendModulePostDesignThree(Utils.calculateHeader(userId + accessToken + dataId + languageCode + moduleDesignId + privacyValue), profileUserId, profieAccessToken, profileLanguageCode, profileGroupId, profileModuleId, profileScreenDesignViewId, profileModuleDesignId, profileModuleCatId, profileTitle, profileTextOne, profileTextThree, profileFour, profileUrl, keyhashBody, profilePrivacy, profileNotify, profileImageCancel, profileFileCancelled, fileCover, fileAttachment, profilePostDataId, profileGroupIdPortfolio);

        saveCall.enqueue(new Callback<SaveHashModel>() {
            @Override
            public void onResponse(Call<SaveHashModel> notificationCall, Response<SaveHashModel> response) {
                // The progress dialog closes before the response is inspected, so it closes on
                // every outcome.
                Utils.HideProgressDialog();
                try {
                    if (response.isSuccessful()) {
                        // On success the caller gets RESULT_OK with an empty Intent, and this
                        // screen closes.
                        if (response.body().getMsgcode() == 1) {
                            Utils.showToastShort("" + response.body().getMessage(), ActivityAddModulePostView3.this);
                            Intent intent = new Intent();
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                        else if (response.body().getMsgcode() == 0) {
                            // Code 0 keeps the form open with the server's message, so the user
                            // can change it and send again.
                            Utils.showToastShort("" + response.body().getMessage(), ActivityAddModulePostView3.this);
                        }
                        else if (response.body().getMsgcode() == 99) {
                            // As in the hint callback, code 99 delegates to UserPrefLogout; code
                            // 100 below clears preferences and restarts at the splash screen.
                            Utils.UserPrefLogout(getApplicationContext());
                        }
                        else if (response.body().getMsgcode() == 100) {
                            // Session expired - force logout and restart splash screen
                            Utils.showToastShort(response.body().getMessage(), ActivityAddModulePostView3.this);
                            prefs.edit().clear().apply();
                            finish();
                            Intent intent = new Intent(ActivityAddModulePostView3.this, SplashScreenActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }
                    else {
                        // An HTTP error shows the retry snackbar with request code 1, which
                        // SnakeBarClickAction sends back to attemptSave.
                        Utils.ShowLongSnakeBarForServerError(ActivityAddModulePostView3.this, 1, snackBarListener);
                    }
                } catch (Exception exception) {
                    // Exceptions, such as a null body, are only printed; the progress dialog is
                    // already hidden.
                    exception.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<SaveHashModel> call, Throwable t) {
                // Hidden first, so a cancelled call also removes the dialog.
                Utils.HideProgressDialog();
                // A cancelled call shows no snackbar.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    Utils.ShowLongSnakeBarForServerError(ActivityAddModulePostView3.this, 1, snackBarListener);
                }
            }
        });

    }

    /**
     * Applies the selections made in the keyhash chip dialog.
     * Checks whether any keyhash is selected, then builds a JSON array of
     * selected keyhashes for API submission and a display string for the
     * keyhash TextView, and closes the dialog.
     */
    void updateKeyhashSelection() {
        // Check if any keyhash is selected
        boolean isSelected = false;
        // This first pass only decides whether any chip is selected.
        for (int i = 0; i < keyhashList.size(); i++) {
            if (keyhashList.get(i).getIsSelected() == 1) {
                isSelected = true;
                break;
            }
        }

        // With nothing selected, the row shows the placeholder text and the JSON becomes an empty
        // object, which savePost leaves out of the request.
        if (!isSelected) {
            keyhashText.setText(Appconstant.localLanguageList.get(1001, ""));
            // Fresh objects are created on every call, so a chip turned off since the last call
            // disappears from the JSON.
            keyhashJson = new JSONObject();
            keyhashJsonArray = new JSONArray();
        }
        else {
            try {
                keyhashJson = new JSONObject();
                keyhashJsonArray = new JSONArray();
                StringBuilder hashBuilder = new StringBuilder();
                // Build JSON array and display string of selected keyhashes
                for (int i = 0; i < keyhashList.size(); i++) {
                    // Keeps list order: selected "java" then "kotlin" show as "#java#kotlin" and
                    // produce two array entries in that order.
                    if (keyhashList.get(i).getIsSelected() == 1) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("keyhashId", keyhashList.get(i).getKeyHashId());
                        jsonObject.put("keyhash", keyhashList.get(i).getKeyHash());
                        jsonObject.put("is_verify", keyhashList.get(i).getIsVerify());
                        hashBuilder.append("#");
                        hashBuilder.append(keyhashList.get(i).getKeyHash());
                        keyhashJsonArray.put(jsonObject);
                    }
                }
                // The array is stored under "key_hash" even when the loop added nothing.
                keyhashJson.put("key_hash", keyhashJsonArray);

                // Falls back to the placeholder if no text was built.
                if (!hashBuilder.toString().equalsIgnoreCase("")) {
                    keyhashText.setText(hashBuilder.toString());
                }
                else {
                    keyhashText.setText(Appconstant.localLanguageList.get(1001, ""));
                }
            } catch (JSONException exception) {
                // On a JSON error the sheet is dismissed here and again below. Dismissing a dialog
                // that is already closed has no effect.
                exception.printStackTrace();
                if (null != keyhashDialog)
                    keyhashDialog.dismiss();
            }
        }
        // Reached from the sheet's save icon and from savePost. In the savePost case the sheet may
        // never have been created, or may already be closed.
        if (null != keyhashDialog)
            keyhashDialog.dismiss();
    }

    /** Handles the back button - dismisses keyboard and finishes the activity. */
    @Override
    public void onBackPressed() {
        // The keyboard is hidden before finishing so it does not stay on screen.
        Utils.hideKeyboard(this);
        finish();
    }

    /** Handles retry action from the connectivity snackbar. */
    @Override
    public void SnakeBarClickAction(int requestCode) {
        // 0 is the code the offline snackbar uses in attemptSave, and 1 is the code the
        // server-error snackbar uses in savePost. Both just run the save again, which rechecks the
        // network.
        switch (requestCode) {
            case 0:
                attemptSave();
                break;
            case 1:
                attemptSave();
                break;
        }
    }

    /**
     * Handles results from the file picker and image picker:
     * <ul>
     *   <li>File picker (request code 414) - validates the file size and displays it in the file preview</li>
     *   <li>Image picker - sets the image preview in the media attachment area</li>
     * </ul>
     *
     * @param requestCode the request code indicating the source activity
     * @param resultCode  the result code from the activity
     * @param data        the returned data (file URI or image paths)
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Passes the result on to the superclass before any handling here.
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns another result code and changes nothing.
        if (resultCode == RESULT_OK) {
            // 414 is the request code openFilePicker uses. A null Intent throws on getData and
            // lands in the outer catch with a generic toast.
            if (requestCode == 414) {
                try {
                    // A result with no URI clears the attachment state and stops.
                    if (data.getData() == null) {
                        hasFile = false;
                        filePath = "";
                        Utils.showToastShort(Appconstant.localLanguageList.get(1002, ""), ActivityAddModulePostView3.this);
                        return;
                    }
                    // Resolves the content URI to a filesystem path. If the result is null, the
                    // path could not be resolved and the attachment is cleared.
                    String path = Utils.getPathFromURI(this, Uri.parse(data.getData().toString()));
                    if (path == null) {
                        hasFile = false;
                        filePath = "";
                        Utils.showToastShort(Appconstant.localLanguageList.get(1002, ""), ActivityAddModulePostView3.this);
                    }
                    else {
                        // The path is accepted first and cleared again below if the file is too
                        // large.
                        filePath = path;
                        hasFile = true;
                        try {
                            File compressedImageFile = new File(filePath);
                            // Size is counted in whole megabytes by integer division. 6,000,000
                            // bytes gives 5859 KB and then 5 MB, so only a file at least one full
                            // megabyte above Appconstant.MAX_IMAGE_SIZE is rejected.
                            long sizeFile = compressedImageFile.length() / 1024L / 1024L;
                            if (sizeFile > Appconstant.MAX_IMAGE_SIZE) {
                                hasFile = false;
                                filePath = "";
                                Utils.showToastShort(Appconstant.localLanguageList.get(1003, ""), ActivityAddModulePostView3.this);
                            }
                            else {
                                // The row and icon follow the same extension rules as the edit
                                // prefill in onCreate.
                                fileLayout.setVisibility(View.VISIBLE);
                                File file1 = new File(filePath);
                                fileNameText.setText(file1.getName() + " ");
                                if (file1.getName().toLowerCase().endsWith(".doc")) {
                                    fileIconView.setImageResource(R.drawable.file_doc);
                                }
                                else if (file1.getName().toLowerCase().endsWith(".jpg")) {
                                    fileIconView.setImageResource(R.drawable.file_jpg);
                                }
                                else if (file1.getName().toLowerCase().endsWith(".pdf")) {
                                    fileIconView.setImageResource(R.drawable.file_pdf);
                                }
                                else if (file1.getName().toLowerCase().endsWith(".ppt")) {
                                    fileIconView.setImageResource(R.drawable.file_ppt);
                                }
                                else if (file1.getName().toLowerCase().endsWith(".txt")) {
                                    fileIconView.setImageResource(R.drawable.file_txt);
                                }
                                else if (file1.getName().toLowerCase().endsWith(".xlsx")) {
                                    fileIconView.setImageResource(R.drawable.file_xls);
                                }
                                else if (file1.getName().toLowerCase().endsWith(".xls")) {
                                    fileIconView.setImageResource(R.drawable.file_xls);
                                }
                                else {
                                    fileIconView.setImageResource(R.drawable.file_common);
                                }
                                // Brings the newly shown file row into view.
                                scrollToBottom();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    // Any unexpected failure while handling the document shows a generic toast;
                    // the fields keep whatever values they reached.
                    Utils.showToastShort(Appconstant.localLanguageList.get(967, ""), ActivityAddModulePostView3.this);
                    e.printStackTrace();
                }
            }
            else if (requestCode == imageRequestCode) {
                // Only the first returned path is used; the picker is set up for a single image.
                List<String> imageList = Matisse.obtainPathResult(data);
                if (imageList.size() > 0) {
                    // An empty string from the compressor means no image, and the attachment is
                    // left as it was.
                    String compressPaths = FilePickUtils.compressMultipleSelectedImage(imageList.get(0), this);
                    if (!compressPaths.equalsIgnoreCase("")) {
                        File compressedImageFile = new File(compressPaths);
                        if (compressedImageFile.exists()) {
                            // The compressed copy, not the original pick, becomes the file that
                            // savePost uploads.
                            hasImage = true;
                            imagePath = compressedImageFile.getPath();
                            try {
                                File imageFile = new File(imagePath);
                                // Same whole-megabyte check as for documents. An over-limit image
                                // returns before the preview is shown, leaving the image row as it
                                // was.
                                long imageSize = imageFile.length() / 1024L / 1024L;
                                if (imageSize > Appconstant.MAX_IMAGE_SIZE) {
                                    hasImage = false;
                                    imagePath = "";
                                    Utils.showToastShort(Appconstant.localLanguageList.get(940, ""), ActivityAddModulePostView3.this);
                                    return;
                                }
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                            // Glide receives a URI built from the compressed file rather than the
                            // raw path.
                            String driveURI = Utils.getUriFromFile(this, compressedImageFile).toString();
                            imageLayout.setVisibility(View.VISIBLE);
                            GlideApp.with(this).load(driveURI).placeholder(R.drawable.img_default_post).error(R.drawable.img_default_post).fallback(R.drawable.img_default_post).into(mainImageView);
                        } else {
                            // A compressed path that is missing on disk clears the image state.
                            imagePath = "";
                            hasImage = false;
                        }
                    }
                }
            }
        }
    }

    /** Applies the exit transition animation. */
    @Override
    public void onPause() {
        // This exit pair mirrors the enter animation set in onCreate.
        super.onPause();
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    /**
     * Opens the Matisse image picker with camera and gallery options.
     * Configures: 1 max selectable file, capture enabled, portrait orientation,
     * 0.85 thumbnail scale, and Glide engine.
     */
    private void openImagePicker() {

        // The capture authority must match a FileProvider the app declares, because camera shots
        // are saved through it. Results come back under imageRequestCode.
        Matisse.from(ActivityAddModulePostView3.this)
                .choose(MimeType.ofImage())
                .countable(false)
                .capture(true)
                .captureStrategy(new CaptureStrategy(false, "com.quasabex.startupWeb.provider"))
                .maxSelectable(1)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .theme(R.style.Matisse_Group)
                .imageEngine(new GlideEngine())
                .forResult(imageRequestCode);
    }

    /**
     * Receives the raw List from the hint response. Its entries are added to keyhashList and then
     * read back as ModuleKeyhashList.
     */
    private void applyPreselectedKeyhashes(List keydata) {
        // Mark the post's keyhashes as selected and add the ones missing from the response.
        ArrayList<String> keyhashDisplayedId = new ArrayList<>();
        // feedDetail.getKeyhash() holds id:name pairs joined by commas, for example
        // "12:java,30:mytag". With a null or empty value, the fetched list is copied unchanged.
        if (null != feedDetail.getKeyhash()) {
            if (!feedDetail.getKeyhash().isEmpty()) {
                // The fetched chips are added first so the stored ids can be matched against them.
                keyhashList.addAll(keydata);

                StringBuilder hashBuilder = new StringBuilder();
                // A single pair skips the comma split; otherwise both branches do the same work.
                if (!feedDetail.getKeyhash().contains(",")) {
                    String[] selectedKeyhash = feedDetail.getKeyhash().split(":");
                    // The first pass selects each fetched chip whose id equals the stored id. It
                    // records that chip's name so no name is shown twice.
                    for (int i = 0; i < keyhashList.size(); i++) {
                        if (keyhashList.get(i).getKeyHashId().equalsIgnoreCase(selectedKeyhash[0])) {
                            if (!keyhashDisplayedId.contains(keyhashList.get(i).getKeyHash())) {
                                keyhashDisplayedId.add(keyhashList.get(i).getKeyHash());
                                keyhashList.get(i).setIsSelected(1);
                                hashBuilder.append("#");
                                hashBuilder.append(keyhashList.get(i).getKeyHash());
                            }
                        }
                    }
                    // The second pass adds the stored name as one new chip when a fetched chip has
                    // a different id and the name is not yet recorded. For "30:mytag" it adds
                    // "mytag" and appends "#mytag" to the row text.
                    for (int i = 0; i < keyhashList.size(); i++) {
                        if (!(keyhashList.get(i).getKeyHashId().equalsIgnoreCase(selectedKeyhash[0]))) {
                            if (!keyhashDisplayedId.contains(selectedKeyhash[1])) {
                                keyhashDisplayedId.add(selectedKeyhash[1]);
                                keyhashList.add(new ModuleHintModel.ModuleKeyhashList("-1", selectedKeyhash[1], 0, 1));
                                hashBuilder.append("#");
                                hashBuilder.append(selectedKeyhash[1]);
                            }
                        }
                    }
                }
                else {
                    // For example, "12:java,30:mytag" against fetched ids 12 and 15: pass one
                    // selects id 12 and records "java". Pass two skips "java" as already recorded
                    // and adds one "mytag" chip, so the row reads "#java#mytag".
                    String[] selectedKeyhashArray = feedDetail.getKeyhash().split(",");
                    for (String keyhash : selectedKeyhashArray) {
                        String[] selectedKeyhash = keyhash.split(":");
                        for (int i = 0; i < keyhashList.size(); i++) {
                            if (keyhashList.get(i).getKeyHashId().equalsIgnoreCase(selectedKeyhash[0])) {
                                if (!keyhashDisplayedId.contains(keyhashList.get(i).getKeyHash())) {
                                    keyhashDisplayedId.add(keyhashList.get(i).getKeyHash());
                                    keyhashList.get(i).setIsSelected(1);
                                    hashBuilder.append("#");
                                    hashBuilder.append(keyhashList.get(i).getKeyHash());
                                }
                            }
                        }
                    }
                    // Runs only after every stored id has been matched, so a name already shown
                    // through a fetched chip is never added a second time.
                    for (String keyhash : selectedKeyhashArray) {
                        String[] selectedKeyhash = keyhash.split(":");
                        for (int i = 0; i < keyhashList.size(); i++) {
                            if (!(keyhashList.get(i).getKeyHashId().equalsIgnoreCase(selectedKeyhash[0]))) {
                                if (!keyhashDisplayedId.contains(selectedKeyhash[1])) {
                                    keyhashDisplayedId.add(selectedKeyhash[1]);
                                    keyhashList.add(new ModuleHintModel.ModuleKeyhashList("-1", selectedKeyhash[1], 0, 1));
                                    hashBuilder.append("#");
                                    hashBuilder.append(selectedKeyhash[1]);
                                }
                            }
                        }
                    }

                }

                // Without any match the row shows the placeholder text.
                if (!hashBuilder.toString().equalsIgnoreCase("")) {
                    keyhashText.setText(hashBuilder.toString());
                }
                else
                    keyhashText.setText(Appconstant.localLanguageList.get(1001, ""));
            }
            else {
                // An empty stored value means no preselection, so the fetched chips are used as
                // they are.
                keyhashList.addAll(keydata);
            }
        }
        else {
            keyhashList.addAll(keydata);
        }
    }

    // Adds the typed keyhash as a new chip; text containing spaces is rejected
    private void addCustomKeyhash() {
        // Input is trimmed first, so " java " becomes "java" and is accepted, while "my tag" keeps
        // an inner space and is rejected.
        keyhashInput = customKeyhashInput.getText().toString().trim();
        if (!keyhashInput.contains(" ")) {
            if (keyhashInput.isEmpty()) {
                Utils.showToastShort(Appconstant.localLanguageList.get(1004, ""), ActivityAddModulePostView3.this);
                return;
            }

            // The size before the add is the index of the new chip, which is what
            // notifyItemInserted needs.
            int size = keyhashList.size();
            // The new chip goes at the end of keyhashList, the same list updateKeyhashSelection
            // reads.
            keyhashList.add(new ModuleHintModel.ModuleKeyhashList("-1", keyhashInput.trim(), 0, 1));
            keyhashAdapter.notifyItemInserted(size);
            customKeyhashInput.setText("");
            keyhashInput = "";
        }
        else {
            // Shown for any input that still contains a space after trimming.
            Utils.showToastShort(Appconstant.localLanguageList.get(1005, ""), ActivityAddModulePostView3.this);
        }
    }

    /**
     * Opens the system file picker filtered to document MIME types
     * (DOC, DOCX, PPT, PPTX, XLS, XLSX, TXT, PDF).
     * Result is handled in {@link #onActivityResult(int, int, Intent)}.
     */
    private void openFilePicker() {
        // Eight types; the comments give the file extension for each.
        String[] mimeTypes = {"application/msword",                                               // doc
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document", // docx
                "application/vnd.ms-powerpoint",                                          // ppt
                "application/vnd.openxmlformats-officedocument.presentationml.presentation", // pptx
                "application/vnd.ms-excel",                                               // xls
                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",      // xlsx
                "text/plain",                                                             // txt
                "application/pdf"                                                         // pdf
        };
        // ACTION_GET_CONTENT with CATEGORY_OPENABLE asks for content that can be opened as a
        // stream.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // From Android 4.4, the filter list goes in EXTRA_MIME_TYPES with a wildcard type. Older
        // versions get the eight types joined by "|" as the type string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        }
        else {
            StringBuilder mimeTypesStr = new StringBuilder();
            // The bound 8 equals the array length, so adding a type requires raising it.
            for (int i = 0; i < 8; i++) {
                mimeTypesStr.append(mimeTypes[i]).append("|");
            }
            // Drops the trailing "|" left by the loop.
            intent.setType(mimeTypesStr.substring(0, mimeTypesStr.toString().length() - 1));

        }
        // 414 must match the branch in onActivityResult that handles documents.
        startActivityForResult(Intent.createChooser(intent, "ChooseFile"), 414);
    }

}
