/*
 * Lets the user write a post for one portfolio (text, optionally an image, a document, a link
 * preview and a font size) and sends it to the server as one multipart request. onCreate reads the
 * portfolio id and name from the launching intent, loads the session values from preferences,
 * restores any saved draft and routes taps to onClick. onClick, the text watcher and
 * onActivityResult fill the shared fields (imagePath/hasImage, filePath/hasFile, previewUrl,
 * fontSize, messageText) that uploadPost later reads. The pickers open only after TedPermission
 * reports the needed permissions as granted.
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
import android.support.annotation.NonNull;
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
 * Acts as the click listener for every tappable view and as the snackbar action listener, so both
 * kinds of callback come back into this class's own methods.
 */
public class PortfolioAddPostActivity extends AppCompatActivity implements View.OnClickListener, SnakeBarActionListner {

    private EditText messageInput;
    private RelativeLayout topHeader;

    private ImageView smallSizeButton;
    private ImageView mediumSizeButton;
    private ImageView largeSizeButton;
    private TextView postButton;
    private ImageView backButton;
    private RelativeLayout fileView;
    private RelativeLayout imageContainer;
    private ImageView mainImage;
    private TextView fileNameText;
    private ImageView fileIcon;
    private ImageView cancelImageButton;
    private ImageView cancelFileButton;
    private TextView subjectText;
    /**
     * Starts at 16, the medium size, so a post sent without tapping any size button still carries
     * font_size "16".
     */
    private int fontSize = 16;
    /**
     * Kept in step with hasImage: a selected image sets both, and every cancel or rejection clears
     * both.
     */
    private String imagePath = "";
    private Boolean hasImage = false;
    private Boolean hasFile = false;
    /**
     * Kept in step with hasFile in the same way as imagePath and hasImage.
     */
    private String filePath = "";
    /**
     * Filled from preferences in onCreate; sent as form parts and also fed into the request hash.
     */
    private String userId = "";
    private String accessToken = "";
    private String langCode = "";
    private String emptyText = "";
    String extraText = "";
    private String messageText = "";
    /**
     * Read from the "portfolio_id" extra; Bundle.getInt gives 0 when the key is absent.
     */
    private int portfolioId = 0;
    private String portfolioName = "";
    private SharedPreferences localPrefs;
    private SharedPreferences userInputPrefs;
    private View urlPreviewView;
    private ImageView richLinkImage;
    private TextView richLinkTitle;
    private TextView richLinkDesc;
    private ImageView cancelUrlButton;
    /**
     * The last link found in the message text, or "" for none; the watcher sets it, the cancel
     * button clears it, and submitPost and uploadPost both read it.
     */
    private String previewUrl = "";
    private ImageView fileButton;
    private ImageView imageButton;
    private Toolbar toolbar;
    /**
     * Shared between openImagePicker and onActivityResult so the picker's result can be told apart
     * from the file chooser's request code 414.
     */
    private int imagePickRequestCode = 1453;
    private PermissionListener filePermissionListener;
    private SnakeBarActionListner snackBarListener;
    private PermissionListener imagePermissionListener;
    /**
     * Held so onDestroy can cancel an upload still in flight.
     */
    private Call<SimpleMsgModel> postCall;
    /**
     * Static but reassigned in each onCreate from Utils.geturlPattern().
     */
    private static Pattern urlPattern;
    private SqliteDB database;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Plays the enter animation; onPause plays the matching reverse pair.
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        database = SqliteDB.getInstance(this);

        // Fills the shared localized-string table from SQLite only when it is empty, so screens
        // opened later reuse the loaded map.
        if (Appconstant.localLanguageList.size() <= 0) {
            Appconstant.localLanguageList.clear();
            try {
                Cursor mianlngcursor = database.ShowTableLngStrList();
                // Each row maps the int id in column 0 to the text in column 1.
                if (mianlngcursor.getCount() > 0) {
                    for (mianlngcursor.moveToFirst(); !mianlngcursor.isAfterLast(); mianlngcursor.moveToNext()) {
                        Appconstant.localLanguageList.put(mianlngcursor.getInt(0), mianlngcursor.getString(1));
                    }
                }
            } catch (Exception e) {
                // On failure the map stays empty and every lookup below falls back to its ""
                // default.
                e.printStackTrace();
            }
        }

        // The layout must be set before any findViewById call below, or each lookup would return
        // null.
        setContentView(R.layout.activity_add_portfolio_post);

        urlPreviewView = findViewById(R.id.viewUrlPreview);
        richLinkImage = (ImageView) findViewById(R.id.rich_link_image);
        richLinkTitle = (TextView) findViewById(R.id.rich_link_title);
        richLinkDesc = (TextView) findViewById(R.id.rich_link_desp);
        cancelUrlButton = (ImageView) findViewById(R.id.imgCancelUrl);
        messageInput = (EditText) findViewById(R.id.edtWriteSomething);

        fileButton = (ImageView) findViewById(R.id.imgFile);
        imageButton = (ImageView) findViewById(R.id.imgImage);
        topHeader = (RelativeLayout) findViewById(R.id.relativeTopHeader);
        toolbar = findViewById(R.id.toolbar);
        // Makes the toolbar the action bar, so its home button arrives in onOptionsItemSelected.
        setSupportActionBar(toolbar);

        smallSizeButton = (ImageView) findViewById(R.id.imgSmall);
        mediumSizeButton = (ImageView) findViewById(R.id.imgMedium);
        largeSizeButton = (ImageView) findViewById(R.id.imgLarge);
        postButton = (TextView) findViewById(R.id.btnPost);
        backButton = (ImageView) findViewById(R.id.imgBack);
        subjectText = findViewById(R.id.txtSelSubject);
        fileView = (RelativeLayout) findViewById(R.id.relativeFileView);
        imageContainer = (RelativeLayout) findViewById(R.id.relativeImageView);
        cancelImageButton = (ImageView) findViewById(R.id.imgCancelSelectedImage);
        cancelFileButton = (ImageView) findViewById(R.id.imgCancelFileView);
        mainImage = (ImageView) findViewById(R.id.imgMainImage);
        fileIcon = (ImageView) findViewById(R.id.imgFileIcon);
        fileNameText = (TextView) findViewById(R.id.txtFileName);

        messageInput.setOnTouchListener(new View.OnTouchListener() {
            // Lets the EditText scroll its own text inside a scrolling parent
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Check if the view swhhich is being touched is edittext then do something
                if (v.getId() == R.id.edtWriteSomething) {
                    // Disallow the touch request for parent scroll on touch of child view
                    v.getParent().requestDisallowInterceptTouchEvent(true);

                    // Masking drops the pointer-index bits, so ACTION_UP is matched for any
                    // pointer; releasing the finger hands scrolling back to the parent.
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                // Returning false lets the EditText still handle the event itself (cursor
                // placement, focus, its own scroll).
                return false;
            }
        });

        messageInput.setHint(Appconstant.localLanguageList.get(208, ""));
        // On grant, opens the system content chooser limited to Word, PowerPoint, Excel,
        // plain-text and PDF types; the chosen document returns to onActivityResult under request
        // code 414.
        filePermissionListener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {

                String[] mimetypes = {"application/msword",
                        "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                        "application/vnd.ms-powerpoint",
                        "application/vnd.openxmlformats-officedocument.presentationml.presentation",
                        "application/vnd.ms-excel",
                        "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
                        "text/plain",
                        "application/pdf"};

                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    intent.setType("*/*");
                    intent.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes);
                } else {
                    // older versions take the MIME types as one "|"-separated type string
                    StringBuilder mimeTypesStr = new StringBuilder();
                    // Every type gets a trailing "|", e.g. "text/plain" and "application/pdf"
                    // become "text/plain|application/pdf|".
                    for (int ii = 0; ii < mimetypes.length; ii++) {
                        mimeTypesStr.append(mimetypes[ii]).append("|");
                    }

                    // Cuts the final "|", giving "text/plain|application/pdf" in the two-type
                    // example.
                    intent.setType(mimeTypesStr.toString().substring(0, mimeTypesStr.toString().length() - 1));
                }
                // 414 is the code onActivityResult checks for the document result.
                startActivityForResult(Intent.createChooser(intent, "ChooseFile"), 414);

            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {
                // Shows the localized message followed by the list of permissions that were
                // refused.
                Utils.showToastShort(Appconstant.localLanguageList.get(1007, "") + "\n" + deniedPermissions.toString(), PortfolioAddPostActivity.this);
            }
        };
        // Passed to the Utils snackbar helpers so their action buttons call SnakeBarClickAction on
        // this activity.
        snackBarListener = this;

        Bundle extras = getIntent().getExtras();
        // Without extras the target portfolio is unknown, so the screen shows an error and closes;
        // the return skips everything below, leaving preferences and listeners unset.
        if (extras != null) {
            portfolioId = extras.getInt("portfolio_id");
            // Bundle.getString gives null for a missing key, which would then show as "null" in
            // the hint and subject.
            portfolioName = extras.getString("portfolio_name");
        } else {
            Utils.showToastShortForErrorOccured(this);
            finish();
            return;
        }

        // Two separate files: one holds session values such as the user id and token, the other
        // holds unsent drafts typed by the user.
        localPrefs = getApplicationContext().getSharedPreferences("startweb_local_pref", MODE_PRIVATE);
        userInputPrefs = getApplicationContext().getSharedPreferences("startweb_save_user_input", MODE_PRIVATE);
        // "x" and "en" are the fallbacks when no session value is stored; they are sent exactly as
        // read.
        userId = localPrefs.getString("extra_user_id", "x");
        accessToken = localPrefs.getString("extra_access_token", "x");
        langCode = localPrefs.getString("extra_current_lngcode", "en");
        String userName = localPrefs.getString("extra_user_l_name", "") + " " + localPrefs.getString("extra_user_f_name", "");

        // Replaces the localized hint set earlier with one naming the portfolio.
        messageInput.setHint("Enter data for " + portfolioName);
        subjectText.setText("Message for " + portfolioName);

        postButton.setOnClickListener(this);
        fileButton.setOnClickListener(this);
        imageButton.setOnClickListener(this);
        smallSizeButton.setOnClickListener(this);
        mediumSizeButton.setOnClickListener(this);
        largeSizeButton.setOnClickListener(this);
        fileView.setOnClickListener(this);
        imageContainer.setOnClickListener(this);
        backButton.setOnClickListener(this);
        topHeader.setOnClickListener(this);
        cancelUrlButton.setOnClickListener(this);
        urlPreviewView.setOnClickListener(this);
        cancelImageButton.setOnClickListener(this);
        cancelFileButton.setOnClickListener(this);

        // Must be assigned before the watcher is attached, because restoring the draft below fires
        // onTextChanged, which uses the pattern.
        urlPattern = Utils.geturlPattern();

        // Attached before the draft is restored, so a link inside a restored draft gets fetched
        // and previewed again.
        messageInput.addTextChangedListener(textWatcher);

        // Restores the draft saved by onPause, but only when it holds some text.
        if (!userInputPrefs.getString("ui_p_add_post_text", "").equalsIgnoreCase("")) {
            messageText = userInputPrefs.getString("ui_p_add_post_text", "");
            messageInput.setText(messageText);
        }

        // On grant, opens the image picker 300 ms later through a Handler posting to the main
        // thread; a refusal does nothing.
        imagePermissionListener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PortfolioAddPostActivity.this.runOnUiThread(new Runnable() {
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

    @Override
    public void onPause() {
        super.onPause();
        // Saves the current text on every pause, so leaving the screen and coming back restores it
        // in onCreate.
        userInputPrefs.edit().putString("ui_p_add_post_text", messageInput.getText().toString()).apply();
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The header has a click listener but no action, so a tap on it is absorbed and does
            // nothing.
            case R.id.relativeTopHeader:
                break;
            case R.id.imgCancelUrl:
                // Hiding the card and clearing previewUrl means the upload sends an empty
                // url_preview_data, and submitPost no longer counts a link as content.
                urlPreviewView.setVisibility(View.GONE);
                previewUrl = "";
                break;
            case R.id.imgCancelSelectedImage:
                // Clears the flag and path together and removes the shown picture, so uploadPost
                // will not attach the image.
                hasImage = false;
                imagePath = "";
                imageContainer.setVisibility(View.GONE);
                mainImage.setImageBitmap(null);
                break;
            case R.id.imgCancelFileView:
                // Clears the flag and path together, so uploadPost will not attach the file.
                fileView.setVisibility(View.GONE);
                hasFile = false;
                filePath = "";
                break;
            case R.id.viewUrlPreview:
                Utils.OpenUrlInBrowser(this, previewUrl);
                break;
            case R.id.imgBack:
                onBackPressed();
                break;
            case R.id.btnPost:
                // Trimming makes text of only spaces count as empty in submitPost's content check.
                messageText = messageInput.getText().toString().trim();
                submitPost();
                break;
            case R.id.imgSmall:
                // Size index 0, 1 or 2 maps to 14, 16 or 18 sp in applyFontSize.
                applyFontSize(0);
                break;
            case R.id.imgMedium:
                applyFontSize(1);
                break;
            case R.id.imgLarge:
                applyFontSize(2);
                break;
            case R.id.imgImage:
                // From Marshmallow on, camera and storage permissions are asked for at runtime
                // before the picker opens; older versions grant them at install, so the picker
                // opens at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    TedPermission.with(this)
                            .setPermissionListener(imagePermissionListener)
                            .setRationaleTitle(Appconstant.localLanguageList.get(815, ""))
                            .setRationaleMessage(Appconstant.localLanguageList.get(816, ""))
                            .setDeniedTitle(Appconstant.localLanguageList.get(817, ""))
                            .setDeniedMessage(Appconstant.localLanguageList.get(818, ""))
                            .setGotoSettingButtonText(Appconstant.localLanguageList.get(775, ""))
                            .setPermissions(Manifest.permission.CAMERA,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                            .check();
                } else {
                    openImagePicker();
                }
                break;
            case R.id.relativeImageView:
                // Opens the selected local image in the device's default viewer.
                Utils.OpenLocalImageIndeafutVieer(this, imagePath);
                break;
            case R.id.relativeFileView:
                // Opens the selected local document in the device's default viewer.
                Utils.OpenLocalFileIndeafutVieer(this, filePath);
                break;
            case R.id.imgFile:
                // The document picker asks only for the storage permissions, and does so on every
                // Android version.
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
        }
    }

    /**
     * URL pattern check and rich Url data in surface
     */
    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(final CharSequence text, int start, int before, int count) {
            // Empty text has nothing to scan, so no preview work is done.
            if (text.length() > 0) {
                Matcher matcher = urlPattern.matcher(text);
                // The loop keeps only the last match: in text holding two links, previewUrl ends
                // up as the second. If nothing matches, previewUrl keeps its earlier value.
                while (matcher.find()) {
                    // The slice runs from where group 1 starts to where the whole match ends,
                    // leaving out any part of the match before group 1.
                    int matchStart = matcher.start(1);
                    int matchEnd = matcher.end();
                    previewUrl = text.toString().substring(matchStart, matchEnd);
                }
                boolean isValid = URLUtil.isValidUrl(previewUrl);

                // Only a link still in the text is fetched: onData's setText takes it out and runs
                // this watcher again, which would otherwise fetch the kept link anew without end.
                if (!previewUrl.equalsIgnoreCase("") && isValid && text.toString().contains(previewUrl)) {

                    // Fetches the link's data asynchronously; on data it removes the link from the
                    // text as it stood when the fetch began, then fills and shows the preview
                    // card.
                    UrlPreviewer previewer = new UrlPreviewer(new ResponseListener() {
                        @Override
                        public void onData(LinkModel linkModel) {
                            String msgText = text.toString();
                            msgText = msgText.replace(previewUrl, "");
                            messageInput.setText(msgText);
                            // Moves the cursor to the end, since setText would otherwise put it at
                            // the start.
                            messageInput.setSelection(messageInput.getText().length());

                            urlPreviewView.setVisibility(View.VISIBLE);
                            richLinkTitle.setText(linkModel.getTitle());
                            richLinkDesc.setText(linkModel.getDesc());
                            // Skips the image load when the activity is finishing, since Glide
                            // refuses to start a load for a destroyed activity, and when the
                            // preview has no image address.
                            if (!isFinishing() && !linkModel.getImg().isEmpty()) {
                                GlideApp.with(PortfolioAddPostActivity.this).
                                        load(linkModel.getImg()).
                                        placeholder(R.drawable.img_default_post).
                                        error(R.drawable.img_default_post).
                                        fallback(R.drawable.img_default_post).into(richLinkImage);

                            }
                        }

                        @Override
                        public void onError() {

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

    /*
     * Checks the network connection and that there is text, an image or a url to post, then uploads it
     * */
    private void submitPost() {

        if (Utils.isNetworkAvailable(this)) {
            // Posting needs at least some text, an image or a link; otherwise a localized notice
            // is shown and nothing is sent.
            if (messageText.isEmpty() && !hasImage && previewUrl.equalsIgnoreCase("")) {
                Utils.showToastShort(Appconstant.localLanguageList.get(1161, ""), this);
            } else {
                uploadPost();
            }

        } else {
            // The snackbar is tagged 0, and SnakeBarClickAction retries submitPost for that tag.
            Utils.ShowInfiniteSnakeBarForNoInternet(this, 0, snackBarListener);
        }
    }

    /**
     * Uploads the image, file and text with url to server
     */
    private void uploadPost() {
        // The progress dialog shown here is hidden again in both onResponse and onFailure.
        Utils.hideKeyboard(this);
        Utils.ShowProgressDialog(this, Appconstant.localLanguageList.get(950, ""));

        // Each part stays null unless its file was selected.
        MultipartBody.Part image = null;
        MultipartBody.Part file = null;

        if (hasImage) {
            File imageTemp = new File(imagePath);
            RequestBody imagefile = RequestBody.create(MediaType.parse("image/*"), imageTemp);
            // Sent under the form field "image", using the file's own name as the filename.
            image = MultipartBody.Part.createFormData("image", imageTemp.getName(), imagefile);
        }

        if (hasFile) {
            File fileTemp = new File(filePath);
            RequestBody fileBody = RequestBody.create(MediaType.parse("*/*"), fileTemp);
            // Sent under the form field "file" with a generic media type, since documents of
            // several kinds are allowed.
            file = MultipartBody.Part.createFormData("file", fileTemp.getName(), fileBody);
        }

        // Each plain value travels as its own form-data part.
        RequestBody requestUserId = RequestBody.create(MediaType.parse("multipart/form-data"), userId);
        RequestBody requestAccessToken = RequestBody.create(MediaType.parse("multipart/form-data"), accessToken);
        RequestBody portfolio_id = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(portfolioId));
        RequestBody message = RequestBody.create(MediaType.parse("multipart/form-data"), messageText);
        RequestBody currentLngcode = RequestBody.create(MediaType.parse("multipart/form-data"), langCode);
        RequestBody font_size = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(fontSize));
        RequestBody url_preview_data = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(previewUrl));

        // Joins userId, accessToken, previewUrl, langCode, portfolioId and messageText in this
        // order, e.g. "7", "tok", "", "en", 12, "hi" gives "7token12hi"; the header argument is
        // computed from this string, so changing the order or the fields changes it. Font size,
        // image and file are not part of it.
        String r_hash_text = userId + accessToken + previewUrl + langCode + portfolioId + messageText;

        QuasabexAPI uploadAPIs = APIclient.getClient().create(QuasabexAPI.class);
        // The call is stored in postCall so onDestroy can cancel it.
        postCall = uploadAPIs.SendPortfolioPost(Utils.calculateHeader(r_hash_text), requestUserId, requestAccessToken,
                portfolio_id, message, currentLngcode, font_size, url_preview_data, image, file);

        postCall.enqueue(new Callback<SimpleMsgModel>() {
            @Override
            public void onResponse(@NonNull Call<SimpleMsgModel> call, @NonNull Response<SimpleMsgModel> response) {
                // Hidden first so every branch below, including the catch, leaves no dialog on
                // screen.
                Utils.HideProgressDialog();
                try {
                    if (response.isSuccessful()) {

                        // Code 1 means the post was accepted: the text is cleared so the draft
                        // saved in onPause is empty, and RESULT_OK tells the caller a post was
                        // added.
                        if (response.body().getMsgcode() == 1) {
                            messageInput.setText("");
                            hasFile = false;
                            hasImage = false;
                            Utils.showToastShort("" + response.body().getMessage(), PortfolioAddPostActivity.this);
                            Utils.hideKeyboard(PortfolioAddPostActivity.this);
                            Intent resultIntent = new Intent();
                            setResult(Activity.RESULT_OK, resultIntent);
                            finish();

                        } else if (response.body().getMsgcode() == 0) {
                            // Code 0 shows the server's message and keeps the screen open so the
                            // user can edit and retry.
                            Utils.showToastShort("" + response.body().getMessage(), PortfolioAddPostActivity.this);
                        } else if (response.body().getMsgcode() == 99) {
                            // Code 99 hands off to Utils.UserPrefLogout.
                            Utils.UserPrefLogout(getApplicationContext());
                        } else if (response.body().getMsgcode() == 100) {
                            // Code 100 clears the session preferences and restarts at the splash
                            // screen in a new task, with the old back stack cleared.
                            Utils.showToastShort(response.body().getMessage(), PortfolioAddPostActivity.this);
                            localPrefs.edit().clear().apply();
                            finish();
                            Intent intent = new Intent(PortfolioAddPostActivity.this, SplashScreenActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    } else {
                        // The snackbar is tagged 1, and SnakeBarClickAction retries submitPost for
                        // that tag.
                        Utils.ShowLongSnakeBarForServerError(PortfolioAddPostActivity.this, 1, snackBarListener);
                    }
                } catch (Exception ee) {
                    // Any exception in handling the response, such as a null body, ends here and
                    // shows the same retry snackbar.
                    Utils.ShowLongSnakeBarForServerError(PortfolioAddPostActivity.this, 1, snackBarListener);
                    ee.printStackTrace();
                }

            }

            @Override
            public void onFailure(@NonNull Call<SimpleMsgModel> call, @NonNull Throwable t) {
                Utils.HideProgressDialog();
                // A call cancelled in onDestroy also lands here; cancelled calls skip the error
                // snackbar because the screen is gone.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    Utils.ShowLongSnakeBarForServerError(PortfolioAddPostActivity.this, 1, snackBarListener);
                }
            }
        });
    }

    /**
     * Maps 0, 1 and 2 to 14, 16 and 18 sp, stores the size for the upload and highlights only the
     * chosen button; any other value changes nothing.
     */
    private void applyFontSize(int Size) {
        if (Size == 0) {
            fontSize = 14;
            messageInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            smallSizeButton.setImageResource(R.drawable.img_small_selected);
            mediumSizeButton.setImageResource(R.drawable.img_medium_normal);
            largeSizeButton.setImageResource(R.drawable.img_large_normal);

        } else if (Size == 1) {
            fontSize = 16;
            messageInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            smallSizeButton.setImageResource(R.drawable.img_small_normal);
            mediumSizeButton.setImageResource(R.drawable.img_medium_selected);
            largeSizeButton.setImageResource(R.drawable.img_large_normal);
        } else if (Size == 2) {
            fontSize = 18;
            messageInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            smallSizeButton.setImageResource(R.drawable.img_small_normal);
            mediumSizeButton.setImageResource(R.drawable.img_medium_normal);
            largeSizeButton.setImageResource(R.drawable.img_large_selected);
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling stops the callbacks from working on a finished activity; onFailure then sees
        // isCanceled and stays silent.
        if (postCall != null) {
            postCall.cancel();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The action bar's home arrow behaves like the back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The document chooser's result. resultCode is not checked; a null data Intent throws here
        // and falls to the outer catch, which shows a toast.
        if (requestCode == 414) {
            try {
                if (data.getData() == null) {
                    //no data present
                    hasFile = false;
                    filePath = "";
                    Utils.showToastShort(Appconstant.localLanguageList.get(1002, ""), PortfolioAddPostActivity.this);

                } else {
                    // Turns the content Uri into a filesystem path; a null path means the document
                    // cannot be read from disk, so it is rejected.
                    String selectedFilePath = Utils.getPathFromURI(this, Uri.parse(data.getData().toString()));
                    if (selectedFilePath == null) {
                        hasFile = false;
                        filePath = "";
                        Utils.showToastShort(Appconstant.localLanguageList.get(1002, ""), PortfolioAddPostActivity.this);
                        return;
                    }
                    filePath = selectedFilePath;
                    hasFile = true;
                    try {
                        File filemain = new File(filePath);
                        // Integer division truncates, e.g. 5,767,168 bytes is 5632 KB, which is 5
                        // MB, so sizes are compared in whole megabytes against MAX_IMAGE_SIZE.
                        long sizein_MB = filemain.length() / 1024L / 1024L;
                        if (sizein_MB > Appconstant.MAX_IMAGE_SIZE) {
                            hasFile = false;
                            filePath = "";
                            Utils.showToastShort(Appconstant.localLanguageList.get(1003, ""), PortfolioAddPostActivity.this);
                            return;
                        }

                        fileView.setVisibility(View.VISIBLE);
                        fileNameText.setText(filemain.getName() + " ");

                        // The icon is chosen by lower-cased extension; ".xls" and ".xlsx" share
                        // one icon, and any other ending, ".docx" included, gets the generic icon.
                        String Filename = filemain.getName();
                        if (Filename.toLowerCase().endsWith(".doc")) {
                            fileIcon.setImageResource(R.drawable.file_doc);
                        } else if (Filename.toLowerCase().endsWith(".jpg")) {
                            fileIcon.setImageResource(R.drawable.file_jpg);
                        } else if (Filename.toLowerCase().endsWith(".pdf")) {
                            fileIcon.setImageResource(R.drawable.file_pdf);
                        } else if (Filename.toLowerCase().endsWith(".ppt")) {
                            fileIcon.setImageResource(R.drawable.file_ppt);
                        } else if (Filename.toLowerCase().endsWith(".txt")) {
                            fileIcon.setImageResource(R.drawable.file_txt);
                        } else if (Filename.toLowerCase().endsWith(".xlsx")) {
                            fileIcon.setImageResource(R.drawable.file_xls);
                        } else if (Filename.toLowerCase().endsWith(".xls")) {
                            fileIcon.setImageResource(R.drawable.file_xls);
                        } else {
                            fileIcon.setImageResource(R.drawable.file_common);
                        }

                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                Utils.showToastShort(Appconstant.localLanguageList.get(967, ""), PortfolioAddPostActivity.this);
                e.printStackTrace();
            }

        } else if (requestCode == imagePickRequestCode) {
            // The picker allows one selection, so only the first path is used.
            ArrayList<String> mSelected = Matisse.obtainPathResult(data);
            if (mSelected.size() > 0) {
                // An empty result means compression produced no file, and the earlier selection is
                // left as it was.
                String selectedImagefilePath = FilePickUtils.compressMultipleSelectedImage(mSelected.get(0), this);
                if (selectedImagefilePath.equalsIgnoreCase("")) {
                    return;
                }

                File imgeFile = new File(selectedImagefilePath);
                if (imgeFile.exists()) {
                    hasImage = true;
                    imagePath = imgeFile.getPath();

                    try {
                        File filea = new File(selectedImagefilePath);

                        // The compressed file is held to the same whole-megabyte limit as
                        // documents.
                        long sizein_MB = filea.length() / 1024L / 1024L;
                        if (sizein_MB > Appconstant.MAX_IMAGE_SIZE) {
                            hasImage = false;
                            imagePath = "";
                            Utils.showToastShort(Appconstant.localLanguageList.get(940, ""), this);
                            return;
                        }
                    } catch (Exception e) {

                        e.printStackTrace();
                    }

                    // Glide loads the image from a Uri built for the file rather than from the raw
                    // path.
                    String imageUrl = Utils.getUriFromFile(PortfolioAddPostActivity.this, imgeFile).toString();

                    imageContainer.setVisibility(View.VISIBLE);
                    GlideApp.with(this).
                            load(imageUrl).
                            placeholder(R.drawable.img_default_post).
                            error(R.drawable.img_default_post).
                            fallback(R.drawable.img_default_post).into(mainImage);

                } else {
                    imagePath = "";
                    hasImage = false;
                }

            }
        }

    }

    @Override
    public void SnakeBarClickAction(int calledfrom) {
        // Tag 0 (no network) and tag 1 (server error) both retry submitPost, which checks the
        // network and the content again.
        if (calledfrom == 0) {
            submitPost();
        } else if (calledfrom == 1) {
            submitPost();
        }
    }
    /**
     * Opens the image picker for a single image, with a camera entry that uses the given file
     * provider authority; portrait is forced, and the result returns under imagePickRequestCode.
     */
    private void openImagePicker() {
        Matisse.from(PortfolioAddPostActivity.this)
                .choose(MimeType.ofImage())
                .countable(false)
                .capture(true)
                .captureStrategy(new CaptureStrategy(false, "com.quasabex.startupWeb.provider"))
                .maxSelectable(1)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .theme(R.style.Matisse_Group)
                .imageEngine(new GlideEngine())
                .forResult(imagePickRequestCode);
    }
}
