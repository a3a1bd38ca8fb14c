/*
 * Builds one sub-group post from typed text, a chosen font size, a link found in the text, one
 * image and one document, and sends them all as a multipart request. onCreate reads the group and
 * sub-group from the extras, wires every button to onClick, and attaches urlWatcher, which moves
 * the last link typed out of the text and into previewUrl. The image and file buttons go through a
 * permission check to a picker; onActivityResult stores the chosen paths in imagePath and
 * filePath, and the cancel buttons clear them again. validateAndPost checks that something is
 * there and that the network is up before calling sendPost. On success the caller gets RESULT_OK,
 * and a snackbar's retry runs validateAndPost again.
 */
package com.quasabex.startupWeb.subgroup;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.ImageView;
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
 * Writes a new post in a sub-group: text in one of three sizes, a link (previewed), an image and a
 * file. It is started from a sub-group's post list, from the home feed's "post to" list, and with
 * text or an image shared from another app (strMsg, strImage). It shares its layout with
 * EditSubGroupPostActivity, the screen that edits such a post.
 */
public class AddSubGroupPostActivity extends AppCompatActivity implements View.OnClickListener, SnakeBarActionListner {

    /**
     * Two request codes let onActivityResult tell the document chooser's result from the image
     * picker's.
     */
    private static final int PICK_FILE_REQUEST = 414, PICK_IMAGE_REQUEST = 1453;

    private EditText textEdit;
    /**
     * Each view is hidden until its content exists and is hidden again when that content is
     * cancelled.
     */
    private View urlPreviewView, fileView, imageView;
    private ImageView richLinkImage, mainImage, fileIcon, smallImage, mediumImage, largeImage;
    private TextView richLinkTitle, richLinkDesc, fileNameText;
    private SharedPreferences prefs;
    private String userId = "", accessToken = "", lngCode = "";
    /**
     * Used only in the heading, as "sub-group - group".
     */
    private String groupName = "", subGroupName = "";
    /**
     * Both go into the request and its header; getInt gives 0 when an extra is missing.
     */
    private int groupId = 0, subGroupId = 0;
    /**
     * 14, 16 or 18 sp; sent as the post's font.
     */
    private int fontSize = 16;
    /**
     * An empty string means no link, no image or no file; validateAndPost and sendPost both read
     * them that way.
     */
    private String previewUrl = "", imagePath = "", filePath = "";
    /**
     * Assigned in onCreate before urlWatcher is attached, because the watcher uses it on every
     * change.
     */
    private Pattern urlPattern;
    private PermissionListener imagePermissionListener, filePermissionListener;
    /**
     * Kept so onDestroy can cancel a post that is still being sent.
     */
    private Call<SimpleMsgModel> postCall;

    /**
     * The last link typed is previewed and taken out of the text; it is sent as the post's url.
     */
    private final TextWatcher urlWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String text = s.toString();
            String found = "";
            Matcher matcher = urlPattern.matcher(text);
            // Every match is scanned and only the last one is kept, taken from the start of group
            // 1 to the end of the match; with no match, found stays "" and isValidUrl rejects it.
            while (matcher.find()) {
                found = text.substring(matcher.start(1), matcher.end());
            }
            // Each change while the text still holds a valid link starts a new preview request.
            if (URLUtil.isValidUrl(found)) {
                String url = found;
                new UrlPreviewer(new ResponseListener() {
                    @Override
                    public void onData(LinkModel link) {
                        // previewUrl is set only once the preview arrives, so a link whose preview
                        // fails stays in the text and is not sent as the url.
                        previewUrl = url;
                        // Every copy of the link is removed. This setText runs the watcher again,
                        // which then finds no link unless another one is still in the text.
                        textEdit.setText(textEdit.getText().toString().replace(url, ""));
                        // setText moves the cursor to the start; moving it to the end lets typing
                        // go on where it stopped.
                        textEdit.setSelection(textEdit.getText().length());
                        urlPreviewView.setVisibility(View.VISIBLE);
                        richLinkTitle.setText(link.getTitle());
                        richLinkDesc.setText(link.getDesc());
                        // No image load starts for a finishing screen, and a preview with an empty
                        // image link skips the load.
                        if (!isFinishing() && !link.getImg().isEmpty()) {
                            GlideApp.with(AddSubGroupPostActivity.this).load(link.getImg())
                                    .placeholder(R.drawable.img_default_post).error(R.drawable.img_default_post)
                                    .fallback(R.drawable.img_default_post).into(richLinkImage);
                        }
                    }

                    @Override
                    public void onError() {
                    }
                }).getPreview(url);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        // Filled before the extras check, so the string table is ready even when the screen closes
        // at once.
        if (Appconstant.localLanguageList.size() <= 0) {
            try {
                Cursor cursor = SqliteDB.getInstance(this).ShowTableLngStrList();
                for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                    Appconstant.localLanguageList.put(cursor.getInt(0), cursor.getString(1));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Bundle extras = getIntent().getExtras();
        // Without extras there are no ids to post to, so the screen closes.
        if (extras == null) {
            finish();
            return;
        }
        groupId = extras.getInt("group_id");
        groupName = extras.getString("group_name", "");
        subGroupId = extras.getInt("sub_group_id");
        subGroupName = extras.getString("sub_group_name", "");

        // Shares its layout with the edit screen, so the ids below belong to that layout.
        setContentView(R.layout.activity_edit_sub_group_post);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        textEdit = (EditText) findViewById(R.id.edtWriteSomething);
        urlPreviewView = findViewById(R.id.viewUrlPreview);
        richLinkImage = (ImageView) findViewById(R.id.rich_link_image);
        richLinkTitle = (TextView) findViewById(R.id.rich_link_title);
        richLinkDesc = (TextView) findViewById(R.id.rich_link_desp);
        fileView = findViewById(R.id.relativeFileView);
        imageView = findViewById(R.id.relativeImageView);
        mainImage = (ImageView) findViewById(R.id.imgMainImage);
        fileIcon = (ImageView) findViewById(R.id.imgFileIcon);
        fileNameText = (TextView) findViewById(R.id.txtFileName);
        smallImage = (ImageView) findViewById(R.id.imgSmall);
        mediumImage = (ImageView) findViewById(R.id.imgMedium);
        largeImage = (ImageView) findViewById(R.id.imgLarge);
        ((TextView) findViewById(R.id.txtSelSubject)).setText(subGroupName + " - " + groupName);
        textEdit.setHint(Appconstant.localLanguageList.get(208, ""));
        // All three views start hidden; picking, sharing or a preview shows them.
        urlPreviewView.setVisibility(View.GONE);
        fileView.setVisibility(View.GONE);
        imageView.setVisibility(View.GONE);

        prefs = getApplicationContext().getSharedPreferences("startweb_local_pref", Context.MODE_PRIVATE);
        userId = prefs.getString("extra_user_id", "x");
        accessToken = prefs.getString("extra_access_token", "x");
        lngCode = prefs.getString("extra_current_lngcode", "en");

        // One listener serves thirteen views; onClick tells them apart by id.
        for (int id : new int[]{R.id.btnPost, R.id.imgBack, R.id.imgImage, R.id.imgFile, R.id.imgSmall, R.id.imgMedium,
                R.id.imgLarge, R.id.imgCancelUrl, R.id.viewUrlPreview, R.id.imgCancelSelectedImage,
                R.id.imgCancelFileView, R.id.relativeImageView, R.id.relativeFileView}) {
            findViewById(id).setOnClickListener(this);
        }
        // Draws the medium icon as selected, to match the starting 16 sp.
        setFontSize(fontSize);

        urlPattern = Utils.geturlPattern();
        // Attached before the shared text is set below, so a link in shared text is previewed just
        // like a typed one.
        textEdit.addTextChangedListener(urlWatcher);

        // Text or an image shared from another app starts the post.
        String sharedImage = extras.getString("strImage", "");
        if (!sharedImage.isEmpty()) {
            // A shared image goes through the same size check as a picked one but is not
            // compressed first.
            setImage(sharedImage);
        }
        textEdit.setText(extras.getString("strMsg", ""));

        imagePermissionListener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                openImagePicker();
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {
            }
        };
        filePermissionListener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");
                intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"application/msword",
                        "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                        "application/vnd.ms-powerpoint",
                        "application/vnd.openxmlformats-officedocument.presentationml.presentation",
                        "application/vnd.ms-excel",
                        "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
                        "text/plain", "application/pdf"});
                startActivityForResult(Intent.createChooser(intent, "ChooseFile"), PICK_FILE_REQUEST);
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {
                // Adds the list of refused permissions after the localized message.
                Utils.showToastShort(Appconstant.localLanguageList.get(1007, "") + "\n" + deniedPermissions.toString(), AddSubGroupPostActivity.this);
            }
        };
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnPost:
                validateAndPost();
                break;
            case R.id.imgBack:
                onBackPressed();
                break;
            case R.id.imgImage:
                // The camera is asked for because the picker can also take a photo; the file
                // chooser below needs storage only.
                askPermissions(imagePermissionListener, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE);
                break;
            case R.id.imgFile:
                askPermissions(filePermissionListener, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                break;
            case R.id.imgSmall:
                setFontSize(14);
                break;
            case R.id.imgMedium:
                setFontSize(16);
                break;
            case R.id.imgLarge:
                setFontSize(18);
                break;
            case R.id.viewUrlPreview:
                // Tapping the preview opens the stored link, not the text.
                Utils.OpenUrlInBrowser(this, previewUrl);
                break;
            case R.id.imgCancelUrl:
                // Only the link is dropped; the text it was cut from is not restored.
                previewUrl = "";
                urlPreviewView.setVisibility(View.GONE);
                break;
            case R.id.imgCancelSelectedImage:
                // Clearing imagePath is what keeps the image out of the post; hiding the view
                // alone would not.
                imagePath = "";
                imageView.setVisibility(View.GONE);
                mainImage.setImageBitmap(null);
                break;
            case R.id.imgCancelFileView:
                // Clearing filePath is what keeps the document out of the post.
                filePath = "";
                fileView.setVisibility(View.GONE);
                break;
            case R.id.relativeImageView:
                Utils.OpenLocalImageIndeafutVieer(this, imagePath);
                break;
            case R.id.relativeFileView:
                Utils.OpenLocalFileIndeafutVieer(this, filePath);
                break;
        }
    }

    /**
     * Holds in one place the rationale and denied texts shared by both pickers; the listener
     * passed in decides what runs on success.
     */
    private void askPermissions(PermissionListener listener, String... permissions) {
        TedPermission.with(this)
                .setPermissionListener(listener)
                .setRationaleTitle(Appconstant.localLanguageList.get(815, ""))
                .setRationaleMessage(Appconstant.localLanguageList.get(816, ""))
                .setDeniedTitle(Appconstant.localLanguageList.get(817, ""))
                .setDeniedMessage(Appconstant.localLanguageList.get(818, ""))
                .setGotoSettingButtonText(Appconstant.localLanguageList.get(775, ""))
                .setPermissions(permissions)
                .check();
    }

    /**
     * A post needs text, a link, an image or a file; an empty one is refused before it is sent.
     */
    private void validateAndPost() {
        // Trimmed, so spaces alone count as no text; the trimmed text is also what gets sent.
        String text = textEdit.getText().toString().trim();
        if (text.isEmpty() && previewUrl.isEmpty() && imagePath.isEmpty() && filePath.isEmpty()) {
            // A link, image or file alone is enough to post.
            Utils.showToastShort("enter text or Select Image", this);
        } else if (Utils.isNetworkAvailable(this)) {
            sendPost(text);
        } else {
            // The snackbar's action comes back through SnakeBarClickAction, which runs this check
            // again.
            Utils.ShowInfiniteSnakeBarForNoInternet(this, 0, this);
        }
    }

    private void sendPost(String text) {
        Utils.hideKeyboard(this);
        Utils.ShowProgressDialog(this, Appconstant.localLanguageList.get(950, ""));
        // Parts left null (no image, no file) are left out of the request.
        MultipartBody.Part imagePart = null, filePart = null;
        if (!imagePath.isEmpty()) {
            File file = new File(imagePath);
            imagePart = MultipartBody.Part.createFormData("image", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        }
        if (!filePath.isEmpty()) {
            File file = new File(filePath);
            filePart = MultipartBody.Part.createFormData("file", file.getName(), RequestBody.create(MediaType.parse("*/*"), file));
        }
        MediaType form = MediaType.parse("multipart/form-data");
        // The header is over userId, accessToken, subGroupId, previewUrl, groupId and text, joined
        // in that order: user "u1", token "t", sub-group 3, no link, group 12 and text "hi" give
        // "u1t312hi". The font size is sent as text, such as "16", and the arguments follow the
        // API method's parameter order.
        postCall = APIclient.getClient().create(QuasabexAPI.class).SendSubGroupPost(
                Utils.calculateHeader(userId + accessToken + subGroupId + previewUrl + groupId + text),
                RequestBody.create(form, userId), RequestBody.create(form, accessToken),
                RequestBody.create(form, String.valueOf(groupId)), RequestBody.create(form, String.valueOf(subGroupId)),
                RequestBody.create(form, text), RequestBody.create(form, lngCode),
                RequestBody.create(form, String.valueOf(fontSize)), RequestBody.create(form, "1"),
                RequestBody.create(form, previewUrl), imagePart, filePart);
        postCall.enqueue(new Callback<SimpleMsgModel>() {
            @Override
            public void onResponse(Call<SimpleMsgModel> call, Response<SimpleMsgModel> response) {
                Utils.HideProgressDialog();
                try {
                    if (!response.isSuccessful()) {
                        // Any failed HTTP status shows the server-error snackbar, whose retry
                        // sends the post again.
                        Utils.ShowLongSnakeBarForServerError(AddSubGroupPostActivity.this, 1, AddSubGroupPostActivity.this);
                    } else if (response.body().getMsgcode() == 1) {
                        Utils.showToastShort("" + response.body().getMessage(), AddSubGroupPostActivity.this);
                        // RESULT_OK with an empty intent tells the caller that the post was saved.
                        setResult(RESULT_OK, new Intent());
                        finish();
                    } else if (response.body().getMsgcode() == 0) {
                        // Code 0 shows the server's message and leaves everything in place to
                        // change and send again.
                        Utils.showToastShort("" + response.body().getMessage(), AddSubGroupPostActivity.this);
                    } else if (response.body().getMsgcode() == 99) {
                        Utils.UserPrefLogout(getApplicationContext());
                    } else if (response.body().getMsgcode() == 100) {
                        Utils.showToastShort(response.body().getMessage(), AddSubGroupPostActivity.this);
                        // Every stored value is cleared before the splash screen starts alone in
                        // an emptied task.
                        prefs.edit().clear().apply();
                        finish();
                        Intent intent = new Intent(AddSubGroupPostActivity.this, SplashScreenActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    // A null body lands here and gets the same snackbar as a failed status.
                    e.printStackTrace();
                    Utils.ShowLongSnakeBarForServerError(AddSubGroupPostActivity.this, 1, AddSubGroupPostActivity.this);
                }
            }

            @Override
            public void onFailure(Call<SimpleMsgModel> call, Throwable t) {
                // The dialog is hidden whether or not the call was cancelled.
                Utils.HideProgressDialog();
                // onDestroy cancels the call; no snackbar for that.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    Utils.ShowLongSnakeBarForServerError(AddSubGroupPostActivity.this, 1, AddSubGroupPostActivity.this);
                }
            }
        });
    }

    private void setFontSize(int size) {
        // fontSize is what sendPost sends; the icons show which of the three sizes is on.
        fontSize = size;
        textEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        // Each icon compares against its own size, so exactly one shows as selected for 14, 16 or
        // 18.
        smallImage.setImageResource(size == 14 ? R.drawable.img_small_selected : R.drawable.img_small_normal);
        mediumImage.setImageResource(size == 16 ? R.drawable.img_medium_selected : R.drawable.img_medium_normal);
        largeImage.setImageResource(size == 18 ? R.drawable.img_large_selected : R.drawable.img_large_normal);
    }

    /**
     * Takes a picked or shared image unless it is larger than the app allows (whole megabytes).
     */
    private void setImage(String path) {
        File file = new File(path);
        if (!file.exists()) {
            // A missing file is ignored without a message.
            return;
        }
        // Example: 6,291,455 bytes become 6143 KB and then 5 MB, so the file passes a limit of 5;
        // 6,291,456 bytes make exactly 6 and are refused.
        if (file.length() / 1024 / 1024 > Appconstant.MAX_IMAGE_SIZE) {
            Utils.showToastShort(Appconstant.localLanguageList.get(940, ""), this);
            return;
        }
        // From here on, sendPost attaches this file.
        imagePath = file.getPath();
        imageView.setVisibility(View.VISIBLE);
        GlideApp.with(this).load(Utils.getUriFromFile(this, file).toString())
                .placeholder(R.drawable.img_default_post).error(R.drawable.img_default_post)
                .fallback(R.drawable.img_default_post).into(mainImage);
    }

    private void openImagePicker() {
        // Uses the same picker settings as the spam report screen: one image, from the gallery or
        // the camera, with captured photos stored through the app's file provider.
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
                .forResult(PICK_IMAGE_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick and a result without data both end here, for either request.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == PICK_IMAGE_REQUEST) {
            ArrayList<String> picked = Matisse.obtainPathResult(data);
            // Only the first path is used, since the picker allows one.
            if (picked.size() > 0) {
                // The compressed copy's path, not the original's, is what gets checked and sent;
                // "" leaves nothing set.
                String compressed = FilePickUtils.compressMultipleSelectedImage(picked.get(0), this);
                if (!compressed.isEmpty()) {
                    setImage(compressed);
                }
            }
        } else if (requestCode == PICK_FILE_REQUEST && data.getData() != null) {
            // The content uri is turned into a file path; a uri that yields none shows a message
            // and sets nothing.
            String path = Utils.getPathFromURI(this, Uri.parse(data.getData().toString()));
            if (path == null) {
                Utils.showToastShort(Appconstant.localLanguageList.get(1002, ""), this);
                return;
            }
            File file = new File(path);
            // Documents share the image size limit.
            if (file.length() / 1024 / 1024 > Appconstant.MAX_IMAGE_SIZE) {
                // Shows the document message, not the image one, though the limit is the same.
                Utils.showToastShort(Appconstant.localLanguageList.get(1003, ""), this);
                return;
            }
            filePath = path;
            fileView.setVisibility(View.VISIBLE);
            // The name shown is only for display; sendPost reads the file from filePath.
            fileNameText.setText(file.getName() + " ");
            // The name is lowercased so ".PDF" matches. Names ending in ".docx" or ".pptx" match
            // neither ".doc" nor ".ppt" and get the common icon, unlike ".xlsx".
            String name = file.getName().toLowerCase();
            if (name.endsWith(".doc")) {
                fileIcon.setImageResource(R.drawable.file_doc);
            } else if (name.endsWith(".pdf")) {
                fileIcon.setImageResource(R.drawable.file_pdf);
            } else if (name.endsWith(".ppt")) {
                fileIcon.setImageResource(R.drawable.file_ppt);
            } else if (name.endsWith(".txt")) {
                fileIcon.setImageResource(R.drawable.file_txt);
            } else if (name.endsWith(".xls") || name.endsWith(".xlsx")) {
                fileIcon.setImageResource(R.drawable.file_xls);
            } else {
                fileIcon.setImageResource(R.drawable.file_common);
            }
        }
    }

    @Override
    public void SnakeBarClickAction(int from) {
        // The number from the snackbar (0 for no connection, 1 for a server error) is not used;
        // both retry the whole post.
        validateAndPost();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow leaves the same way as the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        // Only the post call is tracked here; link previews started by the watcher are not
        // cancelled.
        if (postCall != null) {
            postCall.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Plays the reverse of the animations set in onCreate when the screen leaves.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }
}
