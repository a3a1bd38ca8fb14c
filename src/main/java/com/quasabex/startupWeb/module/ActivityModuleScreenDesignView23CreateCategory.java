/*
 * A screen for creating or editing a category, with an optional image, and sending it to the
 * server. onCreate fills the shared localized-string cache from SQLite if it is empty, reads
 * credentials from preferences and context from the intent extras, and pre-fills the fields in
 * edit mode. Tapping the image prompt checks permissions and opens the Matisse picker, and
 * onActivityResult compresses and size-checks the chosen file. Submitting checks the network,
 * validates the text, builds a multipart request with a computed header token and handles the
 * reply by message code. Snackbar retry actions come back through SnakeBarClickAction into the
 * same submit path.
 */
package com.quasabex.startupWeb.module;

import android.Manifest;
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
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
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

import database.SqliteDB;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import listener.SnakeBarActionListner;

import matisse.Matisse;
import matisse.MimeType;
import matisse.engine.impl.GlideEngine;
import matisse.internal.entity.CaptureStrategy;

import model.localModelData.DataLocalForImageShare;
import model.module.SimpleMsgModelAlbumId;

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
 * Implements both listener interfaces so that view clicks and snackbar retry actions are handled
 * in this one activity.
 */
public class ActivityModuleScreenDesignView23CreateCategory extends AppCompatActivity implements View.OnClickListener , SnakeBarActionListner{
    //base variables
    private SqliteDB sqliteDb;
    /**
     * These are overwritten from preferences in onCreate, where a missing value becomes "x", or
     * "en" for the language.
     */
    private String userId = "", accessToken = "", languageCode = "";
    /**
     * Points at this activity and is handed to the snackbar helpers, so that tapping their action
     * calls SnakeBarClickAction.
     */
    private SnakeBarActionListner snakeBarListener;
    /**
     * Built at the end of onCreate and used only by the TedPermission check on API 23 and above.
     */
    private PermissionListener permissionListener;
    private SharedPreferences prefs;
    /**
     * Holds the most recently enqueued submit request.
     */
    private Call<SimpleMsgModelAlbumId> categoryCall;

    //data
    private int isGroupPortfolio = 0, groupId = 0, moduleId = 0, moduleCatModuleId = 0, screenDesignViewId = 0, dataId = 0
            , deleteImageFlag = 0;
    /**
     * imagePath is non-empty only while a newly picked local image has passed the size check; the
     * name and description are filled at submit time.
     */
    private String postType = "",catNameText = "",shortDescText = "",imagePath = "";
    /**
     * When true, submitCategory attaches imagePath as the "cat_img" file part.
     */
    private Boolean imageSelected = false;

    //design variables
    TextView createCategoryText;
    private TextView headerText,txtImageSelectedView;
    private EditText nameEdit,descEdit;
    private Button previewButton;
    private ImageView closeImage,cancelImageButton, mainImage;
    private RelativeLayout imageContainer;

    //initializing pick image requestCode
    private int pickImageRequestCode = 1453;

    //get value from bundle
    private String moduleName = "",moduleDesignId = "";
    /**
     * Filled from extras only in edit mode; existingImage is used for the preview and for the
     * full-screen viewer.
     */
    String existingCatName = "",existingShortDesc = "",existingImage = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        sqliteDb = SqliteDB.getInstance(this);
        // The cache is shared, so the SQLite read runs only when it is empty; each row maps the
        // int in column 0 to the string in column 1.
        if (Appconstant.localLanguageList.size() <= 0) {
            Appconstant.localLanguageList.clear();
            try {
                Cursor columnCursor = sqliteDb.ShowTableLngStrList();
                if (columnCursor.getCount() > 0) {
                    columnCursor.moveToFirst();
                    while (!columnCursor.isAfterLast()) {
                        Appconstant.localLanguageList.put(columnCursor.getInt(0), columnCursor.getString(1));
                        columnCursor.moveToNext();
                    }
                }
            } catch (Exception e) {
                // On failure the screen carries on, and every later lookup falls back to the ""
                // default.
                e.printStackTrace();
            }
        }
        //set listner
        snakeBarListener = this;
        // The layout has to be set before the findViewById calls below, or they return null.
        setContentView(R.layout.activity_design_8_crate_category);

        //get shared prefrence value
        prefs = getApplicationContext().getSharedPreferences("startweb_local_pref", MODE_PRIVATE);
        userId = prefs.getString("extra_user_id", "x");
        accessToken = prefs.getString("extra_access_token", "x");
        languageCode = prefs.getString("extra_current_lngcode", "en");
        //get intent variable
        Bundle extras = getIntent().getExtras();
        // finish() only schedules the close, so without extras the rest of onCreate still runs
        // with the default field values.
        if (extras != null) {
            isGroupPortfolio = extras.getInt("is_group_portfolio");
            moduleName = extras.getString("module_name");
            moduleId = extras.getInt("module_id");
            groupId = extras.getInt("group_id");
            moduleCatModuleId = extras.getInt("module_cat_module_id");
            screenDesignViewId = extras.getInt("screen_design_view_id");
            moduleDesignId = extras.getString("module_design_id");
            postType = extras.getString("post_type");
            // Edit mode also reads the record id and current values; in create mode dataId stays
            // 0, which skips pre-fill and is sent as data_id "0".
            if (postType.equalsIgnoreCase("edit")){
                dataId = extras.getInt("data_id");
                existingCatName = extras.getString("cat_name");
                existingShortDesc = extras.getString("short_desc");
                existingImage = extras.getString("image");
            }
        } else {
            finish();
        }
        //init desgn variables
        createCategoryText = (TextView) findViewById(R.id.txtCreateCategory);
        closeImage = (ImageView) findViewById(R.id.imgclose);
        headerText = (TextView) findViewById(R.id.txtHeader);
        previewButton = (Button) findViewById(R.id.btnPreview);
        imageContainer = (RelativeLayout) findViewById(R.id.relativeImageView);
        cancelImageButton = (ImageView) findViewById(R.id.imgCancelSelectedImage);
        mainImage = (ImageView) findViewById(R.id.imgMainImage);
        nameEdit = (EditText) findViewById(R.id.edt1);
        descEdit = (EditText) findViewById(R.id.edt2);
        txtImageSelectedView = (TextView) findViewById(R.id.txtImageSelected);
        //make edittext scrolable
        descEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent ev) {
                // Stops the parent from intercepting touches while the description field is
                // dragged, so the field scrolls itself, then hands control back when the finger
                // lifts; returning false lets the EditText still process the event.
                if (view.getId() == R.id.edt2) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    // The mask strips the pointer-index bits so that the bare action can be
                    // compared with ACTION_UP.
                    if ((ev.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });
        //set data
        previewButton.setText(Appconstant.localLanguageList.get(1297, ""));
        createCategoryText.setText(Appconstant.localLanguageList.get(1301, ""));
        nameEdit.setHint(Appconstant.localLanguageList.get(1298, ""));
        descEdit.setHint(Appconstant.localLanguageList.get(1299, ""));
        txtImageSelectedView.setText(Appconstant.localLanguageList.get(1300, ""));
        //set header text from previous screen
        headerText.setText(moduleName);
        //set listeners
        closeImage.setOnClickListener(this);
        previewButton.setOnClickListener(this);
        txtImageSelectedView.setOnClickListener(this);
        imageContainer.setOnClickListener(this);
        cancelImageButton.setOnClickListener(this);

        // Pre-fill happens only when a non-zero data_id arrived, that is, when editing.
        if (dataId != 0){
            nameEdit.setText(existingCatName);
            descEdit.setText(existingShortDesc);
            if (!existingImage.isEmpty()){
                imageContainer.setVisibility(View.VISIBLE);
                // The existing remote image shows the default drawable while loading, on error and
                // when the URL is null.
                GlideApp.with(this)
                        .load(existingImage)
                        .placeholder(R.drawable.img_default_post)
                        .error(R.drawable.img_default_post)
                        .fallback(R.drawable.img_default_post)
                        .into(mainImage);
            }
        }

        // Puts the cursor after any pre-filled text rather than at the start.
        nameEdit.setSelection(nameEdit.getText().length());
        descEdit.setSelection(descEdit.getText().length());

        // After the grant, the picker opens 300 ms later. The Handler is created on the main
        // thread, so the runOnUiThread wrapper runs inline. A denial does nothing here;
        // TedPermission shows its own denied dialog with the texts set in onClick.
        permissionListener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                //add slim delay
                new Handler().postDelayed(new Runnable(){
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgclose:
                onBackPressed();
                break;
            case R.id.btnPreview:
                trySubmit();
                break;
            case R.id.imgInfo:
                Utils.DialogForGuide(this, R.drawable.img_quasabex_logo_color_small, Appconstant.localLanguageList.get(320, ""),
                        Appconstant.localLanguageList.get(321, ""), Appconstant.localLanguageList.get(322, ""));
                break;
            case R.id.txtImageSelected:
                // From API 23 the camera and storage permissions are requested at runtime; older
                // versions grant them at install, so the picker opens directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    TedPermission.with(this)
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
            case R.id.imgCancelSelectedImage:
                // Clears any new selection and sets deleteImageFlag to 1, which is sent as the
                // image_del field. Picking another image afterwards does not reset the flag.
                imageSelected = false;
                imagePath = "";
                deleteImageFlag = 1;
                imageContainer.setVisibility(View.GONE);
                mainImage.setImageBitmap(null);
                break;
            case R.id.relativeImageView:
                // A newly picked local image takes priority over the existing remote one; when
                // both are empty, the tap does nothing.
                if (!imagePath.equalsIgnoreCase("")){
                    Utils.OpenLocalImageIndeafutVieer(this,imagePath);
                }else if(!existingImage.equalsIgnoreCase("")){
                    DataLocalForImageShare sharingData = new DataLocalForImageShare(existingImage,existingCatName,existingCatName);
                    Intent intent = new Intent(this, ActivityImgViewer.class);
                    intent.putExtra("model", sharingData);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void SnakeBarClickAction(int actionId) {
        // Both retry paths resubmit: id 0 comes from the no-internet snackbar and id 1 from the
        // server-error snackbar.
        switch (actionId) {
            case 0:
                trySubmit();
                break;
            case 1:
                trySubmit();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The exit animation mirrors the pair applied at the start of onCreate.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    @Override
    public void onBackPressed() {
        // Hides the keyboard before finishing so that it does not stay over the previous screen.
        Utils.hideKeyboard(this);
        finish();
    }

    private void trySubmit() {
        // Offline, an infinite snackbar with action id 0 is shown, and its action calls this
        // method again.
        if (Utils.isNetworkAvailable(this)) {
            submitCategory();
        } else {
            Utils.ShowInfiniteSnakeBarForNoInternet(this,0, snakeBarListener);
        }
    }

    private void submitCategory(){
        catNameText = nameEdit.getText().toString().trim();
        shortDescText = descEdit.getText().toString().trim();
        // Both fields are required after trimming, so input of only spaces is rejected before any
        // dialog or request.
        if (catNameText.isEmpty()){
            Utils.showToastShort("enter text", this);
            return;
        }
        if (shortDescText.isEmpty()){
            Utils.showToastShort("enter text", this);
            return;
        }
        Utils.hideKeyboard(this);
        //show progress dialog
        Utils.ShowProgressDialog(this, Appconstant.localLanguageList.get(950, ""));

        MultipartBody.Part imageBody = null;
        // With no new image, imageBody stays null and is passed as null to the API call.
        if (imageSelected){
            File file = new File(imagePath);
            RequestBody imageBodyRequest = RequestBody.create(MediaType.parse("image/*"), file);
            imageBody = MultipartBody.Part.createFormData("cat_img", file.getName(), imageBodyRequest);
        }

        RequestBody userIdBody = RequestBody.create(MediaType.parse("multipart/form-data"), userId);
        RequestBody accessTokenBody = RequestBody.create(MediaType.parse("multipart/form-data"), accessToken);
        RequestBody languageBody = RequestBody.create(MediaType.parse("multipart/form-data"), languageCode);

        RequestBody moduleIdBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(moduleId));
        RequestBody catNameBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(catNameText));
        RequestBody catDescBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(shortDescText));
        // The category id is always sent as "0" from this screen, and the same literal ends the
        // header token string.
        RequestBody categoryIdBody = RequestBody.create(MediaType.parse("multipart/form-data"), "0");
        RequestBody dataIdBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(dataId));
        RequestBody image_delBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(deleteImageFlag));

        RequestBody group_id = null,profile_user_id = null;
        int profile_user_idInt = 0,group_idInt = 0;
        // For a personal portfolio, groupId is sent as profile_user_id and group_id is "0";
        // otherwise the two are swapped. For example, groupId 42 with isGroupPortfolio 0 sends
        // profile_user_id "42" and group_id "0".
        if (isGroupPortfolio == 0){
            profile_user_id = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(groupId));
            group_id = RequestBody.create(MediaType.parse("multipart/form-data"), "0");
            profile_user_idInt = groupId;
            group_idInt = 0;
        }else{
            group_id = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(groupId));
            profile_user_id = RequestBody.create(MediaType.parse("multipart/form-data"), "0");
            profile_user_idInt = 0;
            group_idInt = groupId;
        }

        QuasabexAPI service = APIclient.getClient().create(QuasabexAPI.class);
        // The token is computed over a fixed concatenation: userId, accessToken, dataId, name,
        // profile id, group id and "0". With userId "u", accessToken "t", create mode, name "A"
        // and profile 42, the input is "ut0A4200". Any change to these fields must keep this order
        // consistent with the values sent.
        String token = Utils.calculateHeader(userId+accessToken+dataId
                +catNameText+profile_user_idInt+group_idInt+"0");
        categoryCall = service.createDesign8Category(token,
                userIdBody, accessTokenBody, languageBody,profile_user_id,moduleIdBody,catNameBody,catDescBody,categoryIdBody
                ,group_id,dataIdBody,image_delBody,imageBody);

        categoryCall.enqueue(new Callback<SimpleMsgModelAlbumId>() {
            @Override
            public void onResponse(Call<SimpleMsgModelAlbumId> call, Response<SimpleMsgModelAlbumId> response) {
                // Hidden first, so every branch below runs without the dialog.
                Utils.HideProgressDialog();
                try {
                    if (response.isSuccessful()) {
                        // Code 1 returns RESULT_OK to the caller and closes the screen; code 0
                        // only shows the server message and stays open for edits. Codes not listed
                        // here do nothing.
                        if (response.body().getMsgcode() == 1) {
                            Utils.showToastShort("" + response.body().getMessage(), ActivityModuleScreenDesignView23CreateCategory.this);
                            Intent data = new Intent();
                            setResult(RESULT_OK, data);
                            finish();
                        } else if (response.body().getMsgcode() == 0) {
                            Utils.showToastShort("" + response.body().getMessage(), ActivityModuleScreenDesignView23CreateCategory.this);
                        } else if (response.body().getMsgcode() == 99) {
                            //log out user
                            Utils.UserPrefLogout(getApplicationContext());
                        } else if (response.body().getMsgcode() == 100) {
                            //delete local prefrence data and turn user to log out state
                            Utils.showToastShort(response.body().getMessage(), ActivityModuleScreenDesignView23CreateCategory.this);
                            // Code 100 wipes every stored preference, then restarts at the splash
                            // screen in a cleared task so that no old screen remains.
                            prefs.edit().clear().apply();
                            finish();
                            Intent intentMainPage = new Intent(ActivityModuleScreenDesignView23CreateCategory.this, SplashScreenActivity.class);
                            intentMainPage.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intentMainPage);
                        }
                    } else {
                        //server error
                        Utils.ShowLongSnakeBarForServerError(ActivityModuleScreenDesignView23CreateCategory.this, 1, snakeBarListener);
                    }
                } catch (Exception e) {
                    // Any exception while reading the body, such as a null body, is only logged,
                    // and the dialog is already hidden.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<SimpleMsgModelAlbumId> call, Throwable t) {
                Utils.HideProgressDialog();
                // A cancelled call shows nothing; any other failure shows the server-error
                // snackbar, whose action id 1 retries.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    Utils.ShowLongSnakeBarForServerError(ActivityModuleScreenDesignView23CreateCategory.this, 1, snakeBarListener);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a successful result for the picker's own request code is handled.
        if (resultCode == RESULT_OK) {
            if (requestCode == pickImageRequestCode) {
                // The picker allows one image at most, so only the first path is used.
                ArrayList<String> mSelectedPath = Matisse.obtainPathResult(intent);
                if (mSelectedPath.size() > 0) {
                    // An empty path from compression leaves the previous selection unchanged.
                    String mFilePath = FilePickUtils.compressMultipleSelectedImage(mSelectedPath.get(0),this);
                    if (!mFilePath.equalsIgnoreCase("")) {
                        File localImgFile = new File(mFilePath);
                        if (localImgFile.exists()) {
                            imageSelected = true;
                            imagePath = localImgFile.getPath();
                            try {
                                // Size is counted in whole megabytes by integer division, so a
                                // 5,500,000-byte file counts as 5. It is rejected only when that
                                // count exceeds MAX_IMAGE_SIZE, and then the selection is cleared
                                // and a message shown.
                                if ((localImgFile.length() / 1024 / 1024) > Appconstant.MAX_IMAGE_SIZE) {
                                    imageSelected = false;
                                    imagePath = "";
                                    Utils.showToastShort(Appconstant.localLanguageList.get(940, ""), this);
                                    return;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The compressed file is shown through a content Uri built by Utils
                            // rather than through the raw path.
                            Uri compressImageContentUri = Utils.getUriFromFile(ActivityModuleScreenDesignView23CreateCategory.this, localImgFile);
                            imageContainer.setVisibility(View.VISIBLE);
                            GlideApp.with(this)
                                    .load(compressImageContentUri.toString())
                                    .placeholder(R.drawable.img_default_post)
                                    .error(R.drawable.img_default_post)
                                    .fallback(R.drawable.img_default_post)
                                    .into(mainImage);
                        } else {
                            // If the compressed file is missing, the selection is cleared and the
                            // preview is left as it was.
                            imagePath = "";
                            imageSelected = false;
                        }
                    }
                }
            }
        }
    }

    private void openImagePicker() {
        // Opens a single-image picker with camera capture, using the app's file-provider authority
        // for captured photos, portrait only. The result comes back to onActivityResult under
        // pickImageRequestCode.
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
                .forResult(pickImageRequestCode);
    }
}
