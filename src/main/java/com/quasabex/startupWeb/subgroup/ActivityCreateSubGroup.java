/*
 * Creates a new subgroup, or edits an existing one, inside a group. The group id, group name and a
 * mode string come from the launching intent. Labels come from a static language map, which is
 * filled from SQLite when it is empty. In edit mode a serialized subgroup model fills the fields
 * and the preview. The user may pick one image through Matisse, after runtime permissions on newer
 * devices. On submit the inputs are checked and sent as a Retrofit multipart request. The server's
 * message code then decides whether the screen finishes with RESULT_OK, clears the form, or wipes
 * stored preferences and restarts at the splash screen. Snackbar retries come back through the
 * listener interface to the same submit path.
 */
package com.quasabex.startupWeb.subgroup;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.quasabex.startupWeb.R;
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
import model.subgroup.SubGroupListModel;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.ImagePicker.FilePickUtils;
import util.QuasabexAPI;
import util.Utils;

/**
 * The activity is its own click listener and snackbar action listener, so every retry button shown
 * by Utils calls back into SnakeBarClickAction below.
 */
public class ActivityCreateSubGroup extends AppCompatActivity implements View.OnClickListener, SnakeBarActionListner {
    private RelativeLayout subGroupImageLayout;
    private Call<SaveHashModel> createCall;
    private ImageView imageClose, imagePost, imageSend;
    private TextView headerText, guideText, imageChangeText;
    private EditText subGroupNameInput, subGroupPurposeInput;
    private Button createButton;
    /**
     * Becomes true only after a picked file exists and passes the size check. uploadSubGroup adds
     * an image part only when it is true, so an edit with no newly picked image sends no image
     * part.
     */
    private Boolean isImageSet = false;
    private File imageFile = null;
    private PermissionListener permissionListener;
    private SharedPreferences preferences;
    /**
     * subGroupName and subGroupPurpose are trimmed copies of the inputs, taken at submit time.
     * They feed both the form body and the header hash.
     */
    private String imagePath = "", subGroupName = "", subGroupPurpose = "";
    private SqliteDB database;
    private SnakeBarActionListner snackBarListener;
    /**
     * subGroupId is 0 when creating and the existing id when editing; it is sent as sub_group_id.
     * requestCode ties the Matisse result back to onActivityResult.
     */
    private int subGroupId = 0, groupId = 0, requestCode = 1453;
    private String userId = "", groupName = "", type = "";
    private String accessToken = "", languageCode = "";
    /**
     * Set only when the intent's type equals "edit", ignoring case.
     */
    private SubGroupListModel.SubgroupList editingGroup = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);

        database = SqliteDB.getInstance(this);

        // The language map is static and shared, so it is loaded from the database only when
        // empty. Column 0 is read as the integer key and column 1 as the text.
        if (Appconstant.localLanguageList.size() <= 0) {
            Appconstant.localLanguageList.clear();
            try {
                Cursor res = database.ShowTableLngStrList();
                int count = res.getCount();
                if (count > 0) {
                    res.moveToFirst();
                    while (!res.isAfterLast()) {
                        Appconstant.localLanguageList.put(res.getInt(0), res.getString(1));
                        res.moveToNext();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        setContentView(R.layout.activity_create_sub_group);

        imageClose = findViewById(R.id.imgclose);
        imagePost = findViewById(R.id.imgPost);
        imageSend = findViewById(R.id.imgSend);
        headerText = findViewById(R.id.txtHeader);
        imageChangeText = findViewById(R.id.txtImgChange);
        guideText = findViewById(R.id.txtGuide);
        createButton = findViewById(R.id.btnCreateSubGroup);
        subGroupNameInput = findViewById(R.id.edtSubGroupName);
        subGroupPurposeInput = findViewById(R.id.edtSubGroupPurpose);
        subGroupImageLayout = findViewById(R.id.relativeSubGroupImage);

        snackBarListener = this;
        // Each lookup passes "" as the default, so a key missing from the map gives a blank label
        // or hint instead of an error.
        headerText.setText(Appconstant.localLanguageList.get(314, ""));
        imageChangeText.setText(Appconstant.localLanguageList.get(315, ""));
        guideText.setText(groupName);
        createButton.setText(Appconstant.localLanguageList.get(318, ""));
        subGroupNameInput.setHint(Appconstant.localLanguageList.get(316, ""));
        subGroupPurposeInput.setHint(Appconstant.localLanguageList.get(317, ""));

        // Both the extras and a non-null type are required. Without them the activity finishes
        // before any click listener or permission callback is attached.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            groupId = extras.getInt("group_id");
            groupName = extras.getString("group_name");
            guideText.setText(groupName);
            type = extras.getString("type");

            if (type != null) {
                if (type.equalsIgnoreCase("edit")) {
                    editingGroup = (SubGroupListModel.SubgroupList) extras.getSerializable("model");
                }

                preferences = getApplicationContext().getSharedPreferences("startweb_local_pref", Context.MODE_PRIVATE);
                // When the keys are absent, the user id and access token default to "x" and the
                // language code to "en".
                userId = preferences.getString("extra_user_id", "x");
                accessToken = preferences.getString("extra_access_token", "x");
                languageCode = preferences.getString("extra_current_lngcode", "en");

                createButton.setOnClickListener(this);
                imageSend.setOnClickListener(this);
                guideText.setOnClickListener(this);
                imageClose.setOnClickListener(this);
                subGroupImageLayout.setOnClickListener(this);

                // Edit mode copies the model's id, name and short description into the form. The
                // image URL is trimmed before Glide loads it, and the default drawable is shown
                // while loading, on error, or for a null source.
                if (type.equalsIgnoreCase("edit")) {
                    subGroupId = editingGroup.getSubGroupId();
                    subGroupNameInput.setText(editingGroup.getName());
                    subGroupPurposeInput.setText(editingGroup.getShortDesc());
                    GlideApp.with(this).load(editingGroup.getImage().trim())
                            .placeholder(R.drawable.img_default_post).error(R.drawable.img_default_post)
                            .fallback(R.drawable.img_default_post).into(imagePost);
                } else {
                    subGroupId = 0;
                }

                // On grant, the picker opens 300 ms later. The Handler is created here on the main
                // thread, so the delayed runnable already runs there.
                permissionListener = new PermissionListener() {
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
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * Hides the keyboard, shows a progress dialog and builds a multipart form with the user,
     * token, language, group, name, purpose and subgroup id fields.
     */
    private void uploadSubGroup() {
        Utils.hideKeyboard(ActivityCreateSubGroup.this);
        util.Utils.ShowProgressDialog(ActivityCreateSubGroup.this, Appconstant.localLanguageList.get(950, ""));
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("userId", userId);
        builder.addFormDataPart("accessToken", accessToken);
        builder.addFormDataPart("lngcode", languageCode);
        builder.addFormDataPart("group_id", String.valueOf(groupId));
        builder.addFormDataPart("name", subGroupName);
        builder.addFormDataPart("short_desc", subGroupPurpose);
        builder.addFormDataPart("sub_group_id", String.valueOf(subGroupId));

        // The image travels as a file part named after the file, e.g. "photo.jpg". It is only
        // added when a valid pick was made in onActivityResult.
        if (isImageSet) {
            File file = new File(imagePath);
            builder.addFormDataPart("image", file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
        }

        MultipartBody body = builder.build();

        // The header is derived from the concatenation userId + accessToken + subGroupId +
        // languageCode + subGroupName + groupId, in that order. For example "7", "abc", 0, "en",
        // "Dev", 12 gives the input "7abc0enDev12". Reordering or changing these values changes
        // the header.
        createCall = APIclient.getClient().create(QuasabexAPI.class).CreateNewSubGroup(
                util.Utils.calculateHeader(userId + accessToken + subGroupId + languageCode + subGroupName + groupId), body);

        createCall.enqueue(new retrofit2.Callback<SaveHashModel>() {
            @Override
            public void onResponse(Call<SaveHashModel> call, Response<SaveHashModel> response) {
                util.Utils.HideProgressDialog();
                try {
                    // Only a successful HTTP status reaches the message-code checks. Any other
                    // status, or any exception such as a missing body, shows the server-error
                    // snackbar with status 1.
                    if (response.isSuccessful()) {
                        if (response.body().getMsgcode() == 1) {
                            util.Utils.showToastShort("" + response.body().getMessage(), ActivityCreateSubGroup.this);

                            // Code 1 returns RESULT_OK with an empty intent and closes the screen,
                            // so the caller learns the save succeeded.
                            Intent i = new Intent();
                            setResult(RESULT_OK, i);
                            finish();
                        } else if (response.body().getMsgcode() == 0) {
                            // Code 0 clears both inputs and the preview and resets isImageSet,
                            // then shows the server's message.
                            subGroupNameInput.setText("");
                            subGroupPurposeInput.setText("");
                            imagePost.setImageBitmap(null);
                            imagePost.invalidate();
                            isImageSet = false;

                            util.Utils.showToastShort("" + response.body().getMessage(), ActivityCreateSubGroup.this);
                        } else if (response.body().getMsgcode() == 99) {
                        } else if (response.body().getMsgcode() == 100) {
                            util.Utils.showToastShort(response.body().getMessage(), ActivityCreateSubGroup.this);

                            // Code 100 clears the whole preference file, not just the token. It
                            // then restarts at the splash screen with NEW_TASK and CLEAR_TASK,
                            // which removes the existing back stack.
                            preferences.edit().clear().apply();// clearing local data

                            finish();
                            Intent intent = new Intent(ActivityCreateSubGroup.this, SplashScreenActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    } else {
                        util.Utils.ShowLongSnakeBarForServerError(ActivityCreateSubGroup.this, 1, snackBarListener);
                    }
                } catch (Exception ex) {
                    util.Utils.ShowLongSnakeBarForServerError(ActivityCreateSubGroup.this, 1, snackBarListener);
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<SaveHashModel> call, Throwable t) {
                util.Utils.HideProgressDialog();
                // A cancelled call ends with only the dialog hidden; other failures offer a retry
                // through status 1.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    util.Utils.ShowLongSnakeBarForServerError(ActivityCreateSubGroup.this, 1, snackBarListener);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnCreateSubGroup:
            case R.id.imgSend:
                // The button and the send icon share this path. The name is checked before the
                // purpose, so only the first empty field is reported.
                subGroupName = subGroupNameInput.getText().toString().trim();
                subGroupPurpose = subGroupPurposeInput.getText().toString().trim();

                if (subGroupName.isEmpty()) {
                    util.Utils.showToastShort(Appconstant.localLanguageList.get(994, ""), this);
                } else if (subGroupPurpose.isEmpty()) {
                    util.Utils.showToastShort(Appconstant.localLanguageList.get(995, ""), this);
                } else {
                    submitIfOnline();
                }
                break;
            case R.id.txtGuide:
                break;
            case R.id.imgclose:
                onBackPressed();
                break;
            case R.id.relativeSubGroupImage:
                // From API 23 on, camera and both storage permissions are requested through
                // TedPermission, and the picker opens from the grant callback. Older versions open
                // the picker directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    TedPermission.with(ActivityCreateSubGroup.this)
                            .setPermissionListener(permissionListener)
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
        }
    }

    /**
     * Offline, an indefinite snackbar with status 0 is shown and nothing is sent. Online, the
     * upload starts immediately.
     */
    private void submitIfOnline() {
        if (util.Utils.isNetworkAvailable(this)) {
            uploadSubGroup();
        } else {
            util.Utils.ShowInfiniteSnakeBarForNoInternet(this, 0, snackBarListener);
        }
    }

    @Override
    public void SnakeBarClickAction(int status) {
        // Status 0 (no network) and status 1 (server error) both retry through submitIfOnline,
        // which checks connectivity again before uploading.
        switch (status) {
            case 0:
                submitIfOnline();
                break;
            case 1:
                submitIfOnline();
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Swaps in the closing animation pair, the reverse of the one set in onCreate.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Ignores cancelled picks and results for other request codes. Only the first selected
        // path is used and run through the compressor; an empty returned path is ignored.
        if (resultCode == RESULT_OK && requestCode == this.requestCode) {
            ArrayList<String> mSelected;
            mSelected = Matisse.obtainPathResult(data);

            if (mSelected.size() > 0) {
                String imagePath = FilePickUtils.compressMultipleSelectedImage(mSelected.get(0), this);

                if (!imagePath.equalsIgnoreCase("")) {
                    File file = new File(imagePath);
                    if (file.exists()) {
                        isImageSet = true;
                        this.imagePath = file.getPath();

                        try {
                            // Integer division truncates to whole megabytes. A file of 5,767,168
                            // bytes becomes 5632 KB and then 5 MB, so a file is rejected only when
                            // that truncated count exceeds MAX_IMAGE_SIZE.
                            long sizeInMb = (file.length() / 1024) / 1024;
                            if (sizeInMb > Appconstant.MAX_IMAGE_SIZE) {
                                // A rejected file resets both the flag and the path before
                                // returning, so an oversized pick is not uploaded and the preview
                                // is left unchanged.
                                isImageSet = false;
                                this.imagePath = "";
                                util.Utils.showToastShort(Appconstant.localLanguageList.get(940, ""), ActivityCreateSubGroup.this);
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The preview loads through a Uri built by Utils.getUriFromFile instead of
                        // the raw path, using the same default drawables as edit mode.
                        String imageUri = util.Utils.getUriFromFile(ActivityCreateSubGroup.this, file).toString();
                        GlideApp.with(ActivityCreateSubGroup.this).load(imageUri)
                                .placeholder(R.drawable.img_default_post).error(R.drawable.img_default_post)
                                .fallback(R.drawable.img_default_post).into(imagePost);
                    } else {
                        // If the compressed file does not exist, the image state is reset, so no
                        // image part is sent.
                        this.imagePath = "";
                        isImageSet = false;
                    }
                }
            }
        }
    }

    /**
     * Opens a portrait image-only picker limited to one selection, with camera capture through the
     * app's file provider authority. The selection comes back to onActivityResult under
     * requestCode.
     */
    private void openImagePicker() {
        Matisse.from(ActivityCreateSubGroup.this)
                .choose(MimeType.ofImage())
                .countable(false)
                .capture(true)
                .captureStrategy(new CaptureStrategy(false, "com.quasabex.startupWeb.provider"))
                .maxSelectable(1)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .theme(R.style.Matisse_Group)
                .imageEngine(new GlideEngine())
                .forResult(requestCode);
    }
}
