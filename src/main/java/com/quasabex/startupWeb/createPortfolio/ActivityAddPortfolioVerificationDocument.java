/*
 * Collects a registration number, a registration name and an optional document image for one
 * portfolio, and uploads them as a multipart form for verification. Tapping the document area asks
 * for camera and storage permissions on Android 6 and above, then opens the Matisse picker.
 * onActivityResult compresses the chosen image, checks its size, shows it, and sets hasImage and
 * imagePath. Tapping send or the verify button requires both text fields, then checkNetworkAndSend
 * calls submitVerification or shows a no-internet snackbar whose action retries. The server's
 * message code decides whether the screen returns RESULT_OK, clears the form, or clears the saved
 * preferences and restarts at the splash screen.
 */
package com.quasabex.startupWeb.createPortfolio;

import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

public class ActivityAddPortfolioVerificationDocument extends AppCompatActivity implements View.OnClickListener,
        SnakeBarActionListner {
    private SharedPreferences prefs;
    private PermissionListener permissionListener;
    private SnakeBarActionListner snackBarListener;
    private ImageView closeImage, sendImage, documentImage;
    private TextView headerText, changeImageText, guideText;
    private Button verifyButton;
    private RelativeLayout documentLayout;
    private EditText registrationNoInput, registrationNameInput;
    /**
     * True only while imagePath names a compressed image that exists and passed the size check.
     * The upload adds a file part only when this is true, so the image is optional.
     */
    private Boolean hasImage = false;
    private String imagePath = "", registrationNo = "", registrationName = "";
    private String userId = "", accessToken = "", languageCode = "";
    /**
     * Request code given to the picker and matched in onActivityResult to tell its result apart
     * from others.
     */
    private int imageRequestCode = 1453;
    private int portfolioId = 0;
    private String portfolioName = "";
    private SqliteDB database;
    /**
     * Kept in a field so the running upload call can still be reached after submitVerification
     * returns.
     */
    private Call<SaveHashModel> verifyCall;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        database = SqliteDB.getInstance(ActivityAddPortfolioVerificationDocument.this);
        // Loads the shared language map from the local table only when it is empty; keys are read
        // from column 0 and texts from column 1.
        if(Appconstant.localLanguageList.size() <= 0)
        {
            Appconstant.localLanguageList.clear();
            try {
                Cursor c = database.ShowTableLngStrList();
                if (c.getCount() > 0)
                {
                    c.moveToFirst();
                    while (!c.isAfterLast())
                    {
                        Appconstant.localLanguageList.put(c.getInt(0), c.getString(1));
                        c.moveToNext();
                    }
                }
            } catch (Exception ignored) {ignored.printStackTrace();}
        }
        setContentView(R.layout.activity_portfolio_verification);
        closeImage = findViewById(R.id.imgclose);
        sendImage = findViewById(R.id.imgSend);
        documentImage = findViewById(R.id.imgPost);
        headerText = findViewById(R.id.txtHeader);
        changeImageText = findViewById(R.id.txtImgChange);
        guideText = findViewById(R.id.txtGuide);
        verifyButton = findViewById(R.id.btnVerifyDocument);
        registrationNoInput = findViewById(R.id.edtRegNo);
        registrationNameInput = findViewById(R.id.edtRegName);
        documentLayout = findViewById(R.id.relativeDocument);
        snackBarListener = this;
        headerText.setText(Appconstant.localLanguageList.get(652, ""));
        changeImageText.setText(Appconstant.localLanguageList.get(653, ""));
        registrationNoInput.setHint(Appconstant.localLanguageList.get(654, ""));
        registrationNameInput.setHint(Appconstant.localLanguageList.get(655, ""));
        verifyButton.setText(Appconstant.localLanguageList.get(656, ""));
        Bundle extras = getIntent().getExtras();
        if(extras != null)
        {
            portfolioId = extras.getInt("portfolio_id");
            portfolioName = extras.getString("portfolio_name");
            // Shows the portfolio name passed by the caller. Its click case in onClick has no
            // body, so tapping it runs no code.
            guideText.setText(portfolioName);
            prefs = getApplicationContext().getSharedPreferences("startweb_local_pref",
                    Context.MODE_PRIVATE);
            userId = prefs.getString("extra_user_id", "x");
            accessToken = prefs.getString("extra_access_token", "x");
            languageCode = prefs.getString("extra_current_lngcode", "en");
            verifyButton.setOnClickListener(this);
            guideText.setOnClickListener(this);
            closeImage.setOnClickListener(this);
            sendImage.setOnClickListener(this);
            documentLayout.setOnClickListener(this);
            // Runs when the permission check finishes. A grant opens the picker after 300 ms, and
            // a denial runs no code here.
            permissionListener = new PermissionListener() {
                @Override
                public void onPermissionGranted() {
                    // Waits 300 ms after the grant, then opens the picker on the UI thread.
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
                public void onPermissionDenied(List<String> deniedPermissions) { }
            };
        }
        else
        {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.imgclose:
                onBackPressed();
                break;
            case R.id.relativeDocument:
                // Runtime permissions apply from Android 6 (API 23). On older versions they are
                // granted at install, so the picker opens at once.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                {
                    // Dialog titles, messages and the settings button text all come from the
                    // language map by key.
                    TedPermission.with(ActivityAddPortfolioVerificationDocument.this)
                            .setPermissionListener(permissionListener)
                            .setRationaleTitle(Appconstant.localLanguageList.get(815, ""))
                            .setRationaleMessage(Appconstant.localLanguageList.get(816, ""))
                            .setDeniedTitle(Appconstant.localLanguageList.get(817, ""))
                            .setDeniedMessage(Appconstant.localLanguageList.get(818, ""))
                            .setGotoSettingButtonText(Appconstant.localLanguageList.get(775, ""))
                            .setPermissions(Manifest.permission.CAMERA,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE)
                            .check();
                }
                else
                {
                    openImagePicker();
                }
                break;
            // The verify button and the send icon share one path.
            case R.id.btnVerifyDocument:
            case R.id.imgSend:
                registrationNo = registrationNoInput.getText().toString().trim();
                registrationName = registrationNameInput.getText().toString().trim();
                // The number is checked before the name, so with both empty only the number
                // message shows. No image is required.
                if(registrationNo.isEmpty())
                {
                    Utils.showToastShort(Appconstant.localLanguageList.get(985, ""),
                            ActivityAddPortfolioVerificationDocument.this);
                }
                else if(registrationName.isEmpty())
                {
                    Utils.showToastShort(Appconstant.localLanguageList.get(986, ""),
                            ActivityAddPortfolioVerificationDocument.this);
                }
                else
                {
                    checkNetworkAndSend();
                }
                break;
            case R.id.txtGuide:
                break;
        }
    }

    //Checking Internet Connection
    private void checkNetworkAndSend() {
        if(Utils.isNetworkAvailable(ActivityAddPortfolioVerificationDocument.this))
        {
            submitVerification();
        }
        else
        {
            Utils.ShowInfiniteSnakeBarForNoInternet(
                    ActivityAddPortfolioVerificationDocument.this, 0, snackBarListener);
        }
    }

    //Upload verification details to server
    private void submitVerification() {
        Utils.hideKeyboard(ActivityAddPortfolioVerificationDocument.this);
        Utils.ShowProgressDialog(ActivityAddPortfolioVerificationDocument.this,
                Appconstant.localLanguageList.get(950, ""));
        // Every text value goes as a form part. portfolio_id is turned into a string, so 42
        // becomes "42".
        MultipartBody.Builder imageBody = new MultipartBody.Builder();
        imageBody.setType(MultipartBody.FORM);
        imageBody.addFormDataPart("userId", userId);
        imageBody.addFormDataPart("accessToken", accessToken);
        imageBody.addFormDataPart("lngcode", languageCode);
        imageBody.addFormDataPart("portfolio_id", String.valueOf(portfolioId));
        imageBody.addFormDataPart("verification_no", registrationNo);
        imageBody.addFormDataPart("verification_name", registrationName);
        // The file part is added only after an image passed the checks in onActivityResult. Its
        // filename is the last segment of the compressed path.
        if(hasImage)
        {
            File filePathAddress = new File(imagePath);
            imageBody.addFormDataPart("verification_proof", filePathAddress.getName(),
                    RequestBody.create(MediaType.parse("multipart/form-data"),
                            filePathAddress));
        }
        MultipartBody requestBody = imageBody.build();
        QuasabexAPI quasabexAPI = APIclient.getClient().create(QuasabexAPI.class);
        // The header value is built from user id, token, registration name, portfolio id and
        // registration number in that order, which is not the order of the form parts.
        String hashKey = Utils.calculateHeader(
                userId + accessToken + registrationName + portfolioId + registrationNo);
        verifyCall = quasabexAPI.CheckPortfolioVerifcaitionDetails(hashKey, requestBody);
        verifyCall.enqueue(new Callback<SaveHashModel>() {
            @Override
            public void onResponse(Call<SaveHashModel> call, Response<SaveHashModel> response) {
                Utils.HideProgressDialog();
                try {
                    if (response.isSuccessful()) {
                        // Code 1 returns RESULT_OK, with no data, to the caller and closes the
                        // screen.
                        if (response.body().getMsgcode() == 1) {
                            Utils.showToastShort("" + response.body().getMessage(),
                                    ActivityAddPortfolioVerificationDocument.this);
                            Intent returnIntent = new Intent();
                            setResult(Activity.RESULT_OK, returnIntent);
                            finish();
                        }
                        else if(response.body().getMsgcode() == 0)
                        {
                            // Code 0 clears both fields and the preview, and resets hasImage so
                            // the next send goes without a file unless a new image is picked.
                            // imagePath keeps its old value but is ignored while hasImage is
                            // false.
                            registrationNoInput.setText("");
                            registrationNameInput.setText("");
                            documentImage.setImageBitmap(null);
                            documentImage.invalidate();
                            hasImage = false;
                            Utils.showToastShort("" + response.body().getMessage(),
                                    ActivityAddPortfolioVerificationDocument.this);
                        }
                        else if(response.body().getMsgcode() == 99)
                        {

                        }
                        else if(response.body().getMsgcode() == 100)
                        {
                            // Code 100 shows the message, clears every saved preference including
                            // the login values, and starts the splash screen.
                            Utils.showToastShort(response.body().getMessage(),
                                    ActivityAddPortfolioVerificationDocument.this);
                            // apply updates the in-memory preferences at once and writes them to
                            // disk in the background.
                            prefs.edit().clear().apply();
                            finish();
                            Intent intent = new Intent(ActivityAddPortfolioVerificationDocument.this,
                                    SplashScreenActivity.class);
                            // NEW_TASK together with CLEAR_TASK removes the current task's
                            // activities before the splash screen starts.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            ActivityAddPortfolioVerificationDocument.this.startActivity(intent);
                        }
                    }
                    else {
                        Utils.ShowLongSnakeBarForServerError(ActivityAddPortfolioVerificationDocument.this,
                                1, snackBarListener);
                    }
                }
                catch (Exception e) {
                    // An exception while handling the body is only logged; the progress dialog was
                    // already hidden above.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<SaveHashModel> call, Throwable t) {
                Utils.HideProgressDialog();
                // A cancelled call shows nothing; other failures show the type-1 server-error
                // snackbar.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    Utils.ShowLongSnakeBarForServerError(ActivityAddPortfolioVerificationDocument.this,
                            1, snackBarListener);
                }
            }
        });
    }

    /**
     * Opens the picker for a single image with camera capture enabled, using the authority given
     * in CaptureStrategy for captured photos. The result returns to onActivityResult under
     * imageRequestCode.
     */
    private void openImagePicker() {
        Matisse.from(ActivityAddPortfolioVerificationDocument.this)
                .choose(MimeType.ofImage())
                .countable(false)
                .capture(true)
                .captureStrategy(new CaptureStrategy(false,
                        "com.quasabex.startupWeb.provider"))
                .maxSelectable(1)
                .restrictOrientation(SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .theme(R.style.Matisse_Group)
                .imageEngine(new GlideEngine())
                .forResult(imageRequestCode);
    }

    @Override
    public void SnakeBarClickAction(int type) {
        // Both snackbar types rerun the network check and send with the values captured at the
        // last tap.
        switch (type) {
            case 0:
                checkNetworkAndSend();
                break;

            case 1:
                checkNetworkAndSend();
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Plays the reverse pair of the animations set in onCreate.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores results from other request codes and cancelled picks.
        if(requestCode == imageRequestCode && resultCode == Activity.RESULT_OK)
        {
            List<String> mSelected = Matisse.obtainPathResult(data);
            // Only the first path is used; maxSelectable(1) limits the pick to one image.
            if(mSelected.size() > 0)
            {
                // The picked image is compressed to a new file. An empty returned path skips the
                // rest, leaving any earlier image state as it was.
                String compressImagePath = FilePickUtils
                        .compressMultipleSelectedImage(mSelected.get(0), ActivityAddPortfolioVerificationDocument.this);
                if(!compressImagePath.equalsIgnoreCase(""))
                {
                    File imgFile = new  File(compressImagePath);
                    if(imgFile.exists())
                    {
                        // Set before the size check, so the check below must undo both fields when
                        // it rejects the file.
                        hasImage = true;
                        imagePath = (imgFile).getPath();
                        try
                        {
                            long imageSize = imgFile.length();
                            // Whole megabytes by integer division, rounded down. A 3,500,000-byte
                            // file is 3417 KB and then 3 MB, so a file is rejected only once its
                            // truncated size is above MAX_IMAGE_SIZE.
                            long imageMb = (((imageSize / 1024) / 1024));
                            if(imageMb > Appconstant.MAX_IMAGE_SIZE)
                            {
                                // A file that is too large clears the image state and returns
                                // before the preview is updated.
                                hasImage = false;
                                imagePath = "";
                                Utils.showToastShort(Appconstant.localLanguageList.get(940, ""),
                                        ActivityAddPortfolioVerificationDocument.this);
                                return;
                            }
                        }
                        catch (Exception ignored) {ignored.printStackTrace();}
                        // The preview loads through the Uri from Utils.getUriFromFile. Glide shows
                        // the default post drawable while loading, on error and when the source is
                        // null.
                        Uri resultUri = Utils.getUriFromFile(ActivityAddPortfolioVerificationDocument.this,
                                imgFile);
                        String imageurl = resultUri.toString();
                        GlideApp.with(ActivityAddPortfolioVerificationDocument.this)
                                .load(imageurl)
                                .placeholder(R.drawable.img_default_post)
                                .error(R.drawable.img_default_post)
                                .fallback(R.drawable.img_default_post)
                                .into(documentImage);
                    }
                    else
                    {
                        // A compressed path that is missing on disk clears the image state.
                        imagePath = "";
                        hasImage = false;
                    }
                }
            }
        }
    }
}
