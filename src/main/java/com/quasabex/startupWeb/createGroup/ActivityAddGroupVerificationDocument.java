/*
 * Collects a group's registration number, date and issuing authority plus an optional certificate
 * image, and posts them as a multipart form to the group verification endpoint. The certificate
 * path comes from a single-image picker, opened after a runtime permission check on Android 6.0
 * and above, and is compressed and size-checked before it is kept in filePath and
 * hasCertificateFile. A submit click validates the three text fields, checks the network and then
 * builds the request. Snackbar retries go back through trySubmit, which resends the values
 * captured on the last click. A server result of 1 finishes with RESULT_OK for the caller, and 100
 * clears the stored session and restarts at the splash screen.
 */
package com.quasabex.startupWeb.createGroup;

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
import java.util.List;

import listener.SnakeBarActionListner;

import matisse.Matisse;
import matisse.MimeType;
import matisse.engine.impl.GlideEngine;
import matisse.internal.entity.CaptureStrategy;

import model.SaveHashModel;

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
 * Acts as its own click listener for every tappable view and as the snackbar action listener, so
 * retries from the no-internet and server-error snackbars come back to SnakeBarClickAction.
 */
public class ActivityAddGroupVerificationDocument extends AppCompatActivity implements View.OnClickListener, SnakeBarActionListner {

    //region Database Variable Block
    private SqliteDB db;
    /**
     * Created only in onCreate when intent extras exist; it is the TedPermission callback that
     * opens the picker once camera and storage access are granted.
     */
    private PermissionListener permissionListener;
    private SharedPreferences prefs;

    /**
     * Holds this activity so the Utils snackbar helpers can call SnakeBarClickAction when their
     * action button is pressed.
     */
    private SnakeBarActionListner snakeBarListener;

    /**
     * Keeps the in-flight request; onFailure checks the call it is handed for cancellation so that
     * a cancelled upload shows no error.
     */
    private Call<SaveHashModel> uploadCall;
    //endregion


    //region Define All View Block
    private ImageView closeButton, sendButton, postImage;
    private TextView headerText, guideText, imgChangeText;
    private Button submitButton;
    private EditText regNoEdit, regDateEdit, regByEdit;
    private RelativeLayout documentLayout;
    //endregion


    //region Initializing All Global Variable Block
    private Boolean hasCertificateFile = false;
    private String filePath = "";
    /**
     * These three values are captured from the edit texts on each submit click, and retries from
     * the snackbar send them again without re-reading the fields.
     */
    private String registrationNo = "";
    private String registrationDate = "";
    private String registeredBy = "";
    private String userId = "";
    private String accessToken = "";
    private String languageCode = "";
    private int groupId = 0;
    private String groupName = "";
    /**
     * Ties the picker launch in openImagePicker to the check in onActivityResult, which compares
     * against this field because the method parameter has the same name.
     */
    private int requestCode = 1453;

    //endregion


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);

        db = SqliteDB.getInstance(this);
        //region Load DB Language
        if (Appconstant.localLanguageList.size() <= 0) {
            Appconstant.localLanguageList.clear();
            try {
                Cursor cursor = db.ShowTableLngStrList();
                if (cursor.getCount() > 0) {
                    for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                        // Column 0 is the integer label key and column 1 its text; all rows are
                        // loaded, not only the ones this screen uses.
                        Appconstant.localLanguageList.put(cursor.getInt(0), cursor.getString(1));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //endregion

        setContentView(R.layout.activity_group_verification);

        //region Local Variable Initialization
        closeButton = (ImageView) findViewById(R.id.imgclose);
        sendButton = (ImageView) findViewById(R.id.imgSend);
        postImage = (ImageView) findViewById(R.id.imgPost);
        headerText = (TextView) findViewById(R.id.txtHeader);
        imgChangeText = (TextView) findViewById(R.id.txtImgChange);
        guideText = (TextView) findViewById(R.id.txtGuide);
        submitButton = (Button) findViewById(R.id.btnVerifyDocument);
        regNoEdit = (EditText) findViewById(R.id.edtRegNo);
        regDateEdit = (EditText) findViewById(R.id.edtRegDate);
        regByEdit = (EditText) findViewById(R.id.edtRegBy);

        documentLayout = (RelativeLayout) findViewById(R.id.relativeDocument);

        //endregion

        snakeBarListener = this;

        //region Set the label from Local Language
        headerText.setText(Appconstant.localLanguageList.get(602, ""));
        imgChangeText.setText(Appconstant.localLanguageList.get(603, ""));
        regNoEdit.setHint(Appconstant.localLanguageList.get(604, ""));
        regDateEdit.setHint(Appconstant.localLanguageList.get(605, ""));
        regByEdit.setHint(Appconstant.localLanguageList.get(606, ""));
        submitButton.setText(Appconstant.localLanguageList.get(607, ""));
        //endregion

        //region Getting the Intent Value
        Bundle bundle = getIntent().getExtras();
        // Without extras the activity finishes at once and no click listeners or permission
        // callback are set up.
        if (bundle != null) {
            groupId = bundle.getInt("group_id");
            groupName = bundle.getString("group_name");
            guideText.setText(groupName);
            prefs = getApplicationContext().getSharedPreferences("startweb_local_pref", Context.MODE_PRIVATE);
            // Defaults of "x" and "en" are sent when the session keys are absent; the server
            // decides what to do with them.
            userId = prefs.getString("extra_user_id", "x");
            accessToken = prefs.getString("extra_access_token", "x");
            languageCode = prefs.getString("extra_current_lngcode", "en");

            submitButton.setOnClickListener(this);
            guideText.setOnClickListener(this);
            closeButton.setOnClickListener(this);
            sendButton.setOnClickListener(this);
            documentLayout.setOnClickListener(this);

            // Denial does nothing here; TedPermission shows its own denied dialog using the texts
            // set in onClick.
            permissionListener = new PermissionListener() {
                @Override
                public void onPermissionGranted() {

                    //region Show the Certificate Select Image

                    new android.os.Handler().postDelayed(new Runnable() {
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    openImagePicker();
                                }
                            });
                        }
                    }, 300);
                    //endregion
                }

                @Override
                public void onPermissionDenied(List<String> deniedPermissions) {

                }
            };

        } else {
            finish();
        }
        //endregion

    }

    //region Submit Group Verification Details API Call

    private void submitVerification() {
        // Sends the registration fields always and the certificate only when one was accepted,
        // with a progress dialog that each response path hides.
        Utils.hideKeyboard(this);
        Utils.ShowProgressDialog(this, Appconstant.localLanguageList.get(950, ""));

        RequestBody requestBody;
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("userId", userId);
        builder.addFormDataPart("accessToken", accessToken);
        builder.addFormDataPart("lngcode", languageCode);
        builder.addFormDataPart("group_id", String.valueOf(groupId));
        builder.addFormDataPart("registration_no", registrationNo);
        builder.addFormDataPart("registration_date", registrationDate);
        builder.addFormDataPart("registered_by", registeredBy);
        // The file is streamed from filePath with "multipart/form-data" as its part type; without
        // an accepted image the request has only the text fields.
        if (hasCertificateFile) {
            File file = new File(filePath);
            MediaType MEDIA_TYPE = MediaType.parse("multipart/form-data");
            requestBody = RequestBody.create(MEDIA_TYPE, file);

            builder.addFormDataPart("cerificate_file", file.getName(), requestBody);
        }
        MultipartBody multipartBody = builder.build();

        // The header key is computed from userId, accessToken, registrationNo, registeredBy and
        // groupId joined as strings; the date is not included. For example "12", "ab", "R1", "Gov"
        // and 7 give "12abR1Gov7" as the input.
        String key = Utils.calculateHeader(userId + accessToken + registrationNo + registeredBy + groupId);
        uploadCall = APIclient.getClient().create(QuasabexAPI.class).CheckGroupVerifcaitionDetails(key, multipartBody);

        // Retrofit delivers these callbacks on the main thread, so the views and toasts can be
        // touched directly.
        uploadCall.enqueue(new Callback<SaveHashModel>() {
            @Override
            public void onResponse(Call<SaveHashModel> call, Response<SaveHashModel> response) {
                Utils.HideProgressDialog();
                try {
                    if (response.isSuccessful()) {
                        // Success hands RESULT_OK back to the caller and closes this screen.
                        if (response.body().getMsgcode() == 1) {
                            Utils.showToastShort(response.body().getMessage() + "", ActivityAddGroupVerificationDocument.this);

                            Intent in = new Intent();
                            setResult(RESULT_OK, in);
                            finish();


                        } else if (response.body().getMsgcode() == 0) {

                            // A code of 0 clears the registration number, date and picked image
                            // and resets the flag, so the next submit does not attach the old
                            // certificate; the registered-by text is kept.
                            regNoEdit.setText("");
                            regDateEdit.setText("");
                            postImage.setImageBitmap(null);
                            postImage.invalidate();
                            hasCertificateFile = false;

                            Utils.showToastShort(response.body().getMessage() + "", ActivityAddGroupVerificationDocument.this);

                        } else if (response.body().getMsgcode() == 99) {

                        } else if (response.body().getMsgcode() == 100) {

                            Utils.showToastShort(response.body().getMessage(), ActivityAddGroupVerificationDocument.this);

                            // A code of 100 wipes all stored preferences and starts the splash
                            // screen in a new task, clearing the back stack.
                            prefs.edit().clear().apply();
                            finish();

                            Intent intent = new Intent(ActivityAddGroupVerificationDocument.this, SplashScreenActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }

                    } else {
                        // A non-2xx response shows a snackbar with action number 1, which retries
                        // the submission.
                        Utils.ShowLongSnakeBarForServerError(ActivityAddGroupVerificationDocument.this, 1, snakeBarListener);

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<SaveHashModel> call, Throwable e) {
                Utils.HideProgressDialog();
                // Cancelled calls end silently; other failures get the same retry snackbar as a
                // server error.
                if (!call.isCanceled()) {
                    e.printStackTrace();
                    Utils.ShowLongSnakeBarForServerError(ActivityAddGroupVerificationDocument.this, 1, snakeBarListener);
                }
            }
        });

    }
    //endregion

    //region Button Click Event
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            // The header send icon and the submit button run the same validation.
            case R.id.btnVerifyDocument:
            case R.id.imgSend:

                registrationNo = regNoEdit.getText().toString().trim();
                registrationDate = regDateEdit.getText().toString().trim();
                registeredBy = regByEdit.getText().toString().trim();

                // Fields are checked in order and only the first empty one is reported, so a
                // request is sent only when all three are filled.
                if (registrationNo.isEmpty()) {
                    Utils.showToastShort(Appconstant.localLanguageList.get(972, ""), ActivityAddGroupVerificationDocument.this);

                } else if (registrationDate.isEmpty()) {
                    Utils.showToastShort(Appconstant.localLanguageList.get(973, ""), ActivityAddGroupVerificationDocument.this);

                } else if (registeredBy.isEmpty()) {
                    Utils.showToastShort(Appconstant.localLanguageList.get(974, ""), ActivityAddGroupVerificationDocument.this);

                } else {

                    trySubmit();
                }
                break;

            case R.id.relativeDocument:

                // Runtime permissions apply from API 23; on older versions they are granted at
                // install, so the picker opens directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    TedPermission.Builder tedPermission = TedPermission.with(ActivityAddGroupVerificationDocument.this)
                            .setPermissionListener(permissionListener)
                            .setRationaleTitle(Appconstant.localLanguageList.get(815, ""))
                            .setRationaleMessage(Appconstant.localLanguageList.get(816, ""))
                            .setDeniedTitle(Appconstant.localLanguageList.get(817, ""))
                            .setDeniedMessage(Appconstant.localLanguageList.get(818, ""))
                            .setGotoSettingButtonText(Appconstant.localLanguageList.get(775, ""))
                            .setPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

                    tedPermission.check();

                } else {
                    openImagePicker();
                }
                break;

            case R.id.imgclose:
                onBackPressed();
                break;

            // Taps on the guide text, which shows the group name, do nothing.
            case R.id.txtGuide:
                break;
        }
    }
    //endregion

    //region Internet Available Check
    private void trySubmit() {
        // Without a connection an indefinite snackbar with action 0 is shown, and its action calls
        // this method again.
        if (Utils.isNetworkAvailable(ActivityAddGroupVerificationDocument.this)) {

            submitVerification();

        } else {
            Utils.ShowInfiniteSnakeBarForNoInternet(ActivityAddGroupVerificationDocument.this, 0, snakeBarListener);
        }
    }
    //endregion

    //region Snackbar Listner
    @Override
    public void SnakeBarClickAction(int actionNo) {

        // Both action numbers retry the upload, and trySubmit checks the network again before
        // sending.
        switch (actionNo) {
            case 0:
                trySubmit();
                break;

            case 1:
                trySubmit();
                break;
        }
    }
    //endregion

    //region Activity Animation
    @Override
    public void onPause() {
        super.onPause();
        // Plays the reverse of the opening transition when the activity leaves the screen.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    //endregion

    //region Matisse Certificate Selection
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for this screen's picker request is handled; a cancelled pick
        // leaves any earlier certificate in place.
        if (resultCode == RESULT_OK) {
            if (requestCode == this.requestCode) {
                List<String> mSelected = Matisse.obtainPathResult(data);

                if (mSelected.size() > 0) {

                    String allImagePath = "";
                    String path = mSelected.get(0);
                    // Only the first path is used, which matches maxSelectable(1); an empty result
                    // from compression leaves the current state unchanged.
                    allImagePath = FilePickUtils.compressMultipleSelectedImage(path, ActivityAddGroupVerificationDocument.this);

                    if (!allImagePath.equalsIgnoreCase("")) {
                        File filePath = new File(allImagePath);

                        // The flag and path are set before the size check so that the check can
                        // clear both on rejection.
                        if (filePath.exists()) {

                            hasCertificateFile = true;
                            this.filePath = filePath.getPath();

                            try {

                                // check file size
                                long fileSize = filePath.length();
                                // Integer division rounds down to whole megabytes, so a
                                // 5,900,000-byte file counts as 5 MB, and only a file over the
                                // limit by a whole megabyte is rejected.
                                long sMB = (fileSize / 1024) / 1024;
                                // compare file size
                                if (sMB > Appconstant.MAX_IMAGE_SIZE) {
                                    hasCertificateFile = false;
                                    this.filePath = "";
                                    Utils.showToastShort(Appconstant.localLanguageList.get(940, ""), ActivityAddGroupVerificationDocument.this);
                                    return;
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // The preview is loaded through a content Uri, and the default post
                            // image is shown if loading fails.
                            Uri fileUri = Utils.getUriFromFile(ActivityAddGroupVerificationDocument.this, filePath);

                            GlideApp.with(ActivityAddGroupVerificationDocument.this).load(fileUri.toString())
                                    .placeholder(R.drawable.img_default_post)
                                    .error(R.drawable.img_default_post)
                                    .fallback(R.drawable.img_default_post)
                                    .into(postImage);

                        } else {

                            // If the compressed file does not exist, the certificate is dropped
                            // and the upload will carry only the text fields.
                            this.filePath = "";
                            hasCertificateFile = false;

                        }
                    }

                }
            }
        }
    }
    //endregion

    //region Method Matisse Open Image Picker
    private void openImagePicker() {
        // Allows one image from the gallery or the camera; camera captures are written through the
        // app's file provider authority, and the result comes back to onActivityResult under
        // requestCode.
        Matisse.from(ActivityAddGroupVerificationDocument.this)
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
    //endregion

}
