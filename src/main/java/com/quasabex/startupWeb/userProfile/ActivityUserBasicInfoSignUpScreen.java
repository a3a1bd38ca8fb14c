/*
 * Collects a new user's gender and optional profile photo after sign-up and submits them as a
 * multipart form, then stores the returned profile and opens the main screen. On creation it fills
 * the shared localized-string cache from SQLite if that cache is empty, labels the views from it
 * and reads the pending name and user id from the login-session preferences. The photo path goes
 * through a runtime permission check, the Matisse picker and onActivityResult, which sets the
 * image fields that the upload later reads. Tapping create, pressing back or tapping a snackbar
 * retry all lead to callAPI, and the chosen gender is saved in onPause and restored in onCreate.
 */
package com.quasabex.startupWeb.userProfile;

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
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.allother.SplashScreenActivity;
import com.quasabex.startupWeb.appDashboard.MainActivity;

import customclass.GlideApp;

import database.SqliteDB;

import java.io.File;
import java.util.List;

import listener.SnakeBarActionListner;

import matisse.Matisse;
import matisse.MimeType;
import matisse.engine.impl.GlideEngine;
import matisse.internal.entity.CaptureStrategy;

import model.userProfile.DataGetLoginSignUpResponse;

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

public class ActivityUserBasicInfoSignUpScreen extends AppCompatActivity implements View.OnClickListener, SnakeBarActionListner {
    private ImageView imgUser;
    private ImageView imgChangeInfo;
    private TextView txtDesc, txtLblGender, txtCreateProfile;
    private RadioGroup genderGrp;
    private RadioButton genderMale, genderFemale, genderOther;
    private TextView txtPersonName, txtUserUniqueName;
    /**
     * gender_value starts as "male", so that value is sent when nothing is restored and no radio
     * button fires the listener.
     */
    private String fname = "", lname = "", UserID = "", user_unique_name = "", gender_value = "male";
    /**
     * Holds the last enqueued upload; onFailure checks isCanceled so that a cancelled call shows
     * no error.
     */
    private Call<DataGetLoginSignUpResponse> call;
    private SharedPreferences sharedpref_login_session, sharedpref_local;
    /**
     * image_selected and UserImagePath change together: the photo is attached to the upload only
     * while this flag is true, and the path is then read as a file.
     */
    private Boolean image_selected = false;
    private File fileUserImage = null;
    private String UserImagePath = "";
    private SnakeBarActionListner mListner;
    /**
     * Ties the picker launched in PickUserImage to the result handled in onActivityResult; both
     * must use this same value.
     */
    private int REQUEST_CODE_FOR_PICK_USER_PROFILE_IMAGE = 1453;
    private SqliteDB sqliteDB;
    private PermissionListener permissionListener;
    private SharedPreferences sharedpref_textpref_save_user_input;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);

        sqliteDB = SqliteDB.getInstance(this);

        // The cache is shared through Appconstant, so it is read from the database only once and
        // every later screen reuses it.
        if (Appconstant.localLanguageList.size() <= 0) {
            Appconstant.localLanguageList.clear();
            try {
                // Column 0 is taken as the integer key and column 1 as the text; if the query
                // throws, the error is only logged and the labels below fall back to empty
                // strings.
                final Cursor cursor = sqliteDB.ShowTableLngStrList();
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

        setContentView(R.layout.activity_user_info_signup_screen);


        imgUser = findViewById(R.id.imgUser);
        imgChangeInfo = findViewById(R.id.imgChangeImage);
        txtDesc = findViewById(R.id.txtSetYourProfilePic);
        txtLblGender = findViewById(R.id.txtGenderText);
        txtCreateProfile = findViewById(R.id.txtCreateProfile);

        genderGrp = findViewById(R.id.genderGrp);

        txtPersonName = findViewById(R.id.txtPersonName);
        txtUserUniqueName = findViewById(R.id.txtUserUniqueName);

        genderMale = findViewById(R.id.genderMale);
        genderFemale = findViewById(R.id.genderFemale);
        genderOther = findViewById(R.id.genderOther);

        mListner = this;


        //set text wise language
        txtDesc.setText(Appconstant.localLanguageList.get(509, ""));
        txtLblGender.setText(Appconstant.localLanguageList.get(511, ""));
        genderMale.setText(Appconstant.localLanguageList.get(512, ""));
        genderFemale.setText(Appconstant.localLanguageList.get(513, ""));
        genderOther.setText(Appconstant.localLanguageList.get(514, ""));
        txtCreateProfile.setText(Appconstant.localLanguageList.get(515, ""));


        // "startweb_login_session" holds the temporary sign-up data read below and is cleared
        // after a successful upload, while "startweb_local_pref" keeps the finished profile and
        // the language code.
        sharedpref_login_session = getApplicationContext().getSharedPreferences("startweb_login_session", MODE_PRIVATE);
        sharedpref_local = getApplicationContext().getSharedPreferences("startweb_local_pref", MODE_PRIVATE);

        //getting data from login session
        fname = sharedpref_login_session.getString("otp_f_name", "");
        lname = sharedpref_login_session.getString("otp_l_name", "");
        UserID = sharedpref_login_session.getString("otp_process_userid", "");
        user_unique_name = sharedpref_login_session.getString("otp_process_user_unique_name", "");

        sharedpref_textpref_save_user_input = getApplicationContext().getSharedPreferences("startweb_save_user_input", MODE_PRIVATE);

        //set name to text views
        txtPersonName.setText(fname + " " + lname);
        txtUserUniqueName.setText(user_unique_name);

        //attach checked listner to the radiogroup object
        genderGrp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                //check which button is touched
                switch (checkedId) {
                    case R.id.genderMale:
                        gender_value = "male";
                        break;

                    case R.id.genderFemale:
                        gender_value = "female";
                        break;

                    case R.id.genderOther:
                        gender_value = "other";
                        break;
                }
            }
        });

        imgUser.setOnClickListener(this);
        imgChangeInfo.setOnClickListener(this);
        txtCreateProfile.setOnClickListener(this);


        permissionListener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {

                // The Handler is created on the main thread, so the 300 ms delayed task already
                // runs there; runOnUiThread then calls PickUserImage directly.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //open the image picker
                                PickUserImage();
                            }
                        });
                    }
                }, 300);
            }

            // A denied permission does nothing here, so the picker simply does not open.
            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {

            }
        };

        //restore last data if exist
        if (!sharedpref_textpref_save_user_input.getString("ui_gender", "").equalsIgnoreCase("")) {
            gender_value = sharedpref_textpref_save_user_input.getString("ui_gender", "");

            if (gender_value.equalsIgnoreCase("male")) {
                genderMale.setChecked(true);
            } else if (gender_value.equalsIgnoreCase("female")) {
                genderFemale.setChecked(true);
            } else {
                genderOther.setChecked(true);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saving on every pause keeps the gender across leaving the screen, the picker and
        // recreation; apply writes in the background.
        sharedpref_textpref_save_user_input.edit().putString("ui_gender", gender_value).apply();

            /*sliding animation*/
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);

    }


    @Override
    public void onClick(View v) {
        // Each case needs a matching view with this id and a click listener set on it.
        switch (v.getId()) {
            case R.id.imgclose: {
                onBackPressed();
                break;
            }

            case R.id.imgChangeImage: {
                // From Android M onward camera and storage access must be granted at runtime, so
                // the picker opens only from onPermissionGranted; older versions open it at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    TedPermission.with(this)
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
                } else {
                    //open the image picker
                    PickUserImage();
                }
                break;
            }

            case R.id.txtCreateProfile: {
                callAPI();
                break;
            }
        }
    }

    /**
     * Every submit path (create button, back press and both snackbar retries) comes through here;
     * without a network an endless snackbar with action type 0 is shown instead of a request.
     */
    private void callAPI() {
        if (Utils.isNetworkAvailable(this)) {
            UserUniqueNameEditProcess();
        } else {
            Utils.ShowInfiniteSnakeBarForNoInternet(this, 0, mListner);
        }
    }

    private void UserUniqueNameEditProcess() {
        Utils.hideKeyboard(this);
        // The progress dialog stays up until onResponse or onFailure hides it.
        Utils.ShowProgressDialog(this, Appconstant.localLanguageList.get(943, ""));


        //pick file and form field data
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("userId", UserID);
        String temp_select_date = "";
        // birthDate is always sent as an empty field.
        builder.addFormDataPart("birthDate", temp_select_date);
        builder.addFormDataPart("gender", gender_value);
        // The language code defaults to "en" when none is stored, and the same value is used in
        // the header below.
        builder.addFormDataPart("lngcode", sharedpref_local.getString("extra_current_lngcode", "en"));

        //profile image file
        if (image_selected) {
            //now make a file object
            File userimgfile = new File(UserImagePath);
            // The part is named "image" and uses the file's own name; it is added only after
            // onActivityResult has set a path.
            builder.addFormDataPart("image", userimgfile.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), userimgfile));
        }

        //total data
        MultipartBody multipartBody = builder.build();

        // The header is built from the user id, gender and language code joined with no separator,
        // e.g. "42" + "female" + "en" gives "42femaleen", so all three must match the form fields
        // sent with it.
        call = APIclient.getClient().create(QuasabexAPI.class).CreateBasicSignUpInfo
                (Utils.calculateHeader(UserID + gender_value
                        + sharedpref_local.getString("extra_current_lngcode", "en")), multipartBody);

        call.enqueue(new Callback<DataGetLoginSignUpResponse>() {
            @Override
            public void onResponse(Call<DataGetLoginSignUpResponse> call, Response<DataGetLoginSignUpResponse> response) {
                Utils.HideProgressDialog();
                try {
                    // Any exception here, such as a null body, is only logged, and the dialog has
                    // already been hidden.
                    if (response.isSuccessful()) {
                        if (response.body().getMsgcode() == 1) {
                            // Only the first profile in the response list is used.
                            DataGetLoginSignUpResponse.UserProfile user_profile = response.body().getUserProfile().get(0);
                            //update to shared pref local
                            sharedpref_local = getApplicationContext().getSharedPreferences("startweb_local_pref", MODE_PRIVATE);
                            sharedpref_local.edit().putString("extra_user_id", user_profile.getUserID()).apply();
                            sharedpref_local.edit().putString("extra_access_token", user_profile.getToken()).apply();
                            sharedpref_local.edit().putString("extra_user_f_name", user_profile.getFname()).apply();
                            sharedpref_local.edit().putString("extra_user_l_name", user_profile.getLname()).apply();
                            sharedpref_local.edit().putString("extra_user_phone", user_profile.getMobile()).apply();
                            sharedpref_local.edit().putString("extra_user_email", user_profile.getEmail()).apply();
                            sharedpref_local.edit().putInt("extra_is_mobile_verified", user_profile.getIsMobileVerify()).apply();
                            sharedpref_local.edit().putInt("extra_is_email_verified", user_profile.getIsEmailVerify()).apply();
                            sharedpref_local.edit().putString("extra_user_image", user_profile.getProfileImg()).apply();
                            sharedpref_local.edit().putString("extra_user_birth", user_profile.getBirthdate()).apply();
                            sharedpref_local.edit().putString("extra_user_gender", user_profile.getGender()).apply();
                            sharedpref_local.edit().putString("extra_user_unique_name", user_profile.getUserName()).apply();
                            sharedpref_local.edit().putString("extra_user_city", user_profile.getCity_name()).apply();
                            sharedpref_local.edit().putInt("extra_user_city_id", user_profile.getCity_id()).apply();
                            sharedpref_local.edit().putString("extra_user_state", user_profile.getState_name()).apply();
                            sharedpref_local.edit().putInt("extra_user_state_id", user_profile.getState_id()).apply();
                            sharedpref_local.edit().putString("extra_user_country", user_profile.getCountry_name()).apply();
                            sharedpref_local.edit().putInt("extra_user_country_id", user_profile.getCountry_id()).apply();

                            //setup login session
                            sharedpref_login_session.edit().putBoolean("otp_process_start", false).apply();
                            //clear login cache data
                            sharedpref_login_session.edit().clear().apply();

                            //move to next step
                            Intent intent = new Intent(ActivityUserBasicInfoSignUpScreen.this, MainActivity.class);
                            intent.putExtra("_from", "otp");
                            // CLEAR_TASK with NEW_TASK makes the main screen the root of a new
                            // task, so back cannot return to sign-up.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);

                        } else if (response.body().getMsgcode() == 0) {
                            // A failed result drops the chosen photo, so the next attempt uploads
                            // without an image unless a new one is picked.
                            imgUser.setImageBitmap(null);
                            imgUser.invalidate();
                            image_selected = false;

                            Utils.showToastShort("" + response.body().getMessage(), ActivityUserBasicInfoSignUpScreen.this);
                        } else if (response.body().getMsgcode() == 99) {
                            //no action for this code
                        } else if (response.body().getMsgcode() == 100) {
                            Utils.showToastShort(response.body().getMessage(), ActivityUserBasicInfoSignUpScreen.this);
                            // Code 100 ends this screen and restarts from the splash screen in a
                            // fresh task; codes other than 1, 0, 99 and 100 do nothing.
                            finish();
                            Intent in = new Intent(ActivityUserBasicInfoSignUpScreen.this, SplashScreenActivity.class);
                            in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(in);
                        }
                    } else {
                        //SERVER PROBLEM
                        Utils.ShowLongSnakeBarForServerError(ActivityUserBasicInfoSignUpScreen.this,
                                1, mListner);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<DataGetLoginSignUpResponse> call, Throwable t) {
                Utils.HideProgressDialog();
                // A cancelled call is not reported; other failures show a server-error snackbar
                // with action type 1, which retries.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    //SERVER PROBLEM
                    Utils.ShowLongSnakeBarForServerError(ActivityUserBasicInfoSignUpScreen.this,
                            1, mListner);
                }
            }
        });
    }

    @Override
    public void SnakeBarClickAction(int actionType) {
        // Type 0 comes from the no-internet snackbar and type 1 from the server-error snackbars;
        // both retry the whole submit.
        switch (actionType) {
            case 0: {
                callAPI();
                break;
            }

            case 1: {
                callAPI();
                break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Results with other request codes, or a cancelled picker, leave the current selection
        // unchanged.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_FOR_PICK_USER_PROFILE_IMAGE) {

            List<String> mSelected = Matisse.obtainPathResult(data);


            //single with camera
            if (mSelected.size() > 0) {
                // Only the first picked path is used and is replaced by a compressed copy; an
                // empty returned path leaves the earlier selection in place.
                String selected_image_path = FilePickUtils.compressMultipleSelectedImage(mSelected.get(0), this);
                if (!selected_image_path.equalsIgnoreCase("")) {
                    File f = new File(selected_image_path);
                    if (f.exists()) {
                        // The selection is marked before the size check, so the oversized branch
                        // below must reset both the flag and the path.
                        image_selected = true;
                        UserImagePath = f.getPath();

                        //check file size is not greater than defined MAX_IMAGE_SIZE
                        try {
                            // Integer division gives whole megabytes rounded down, e.g. 5,500,000
                            // bytes / 1,048,576 = 5, so a file is rejected only when that
                            // truncated count exceeds the limit.
                            long image_size = (f.length()) / (1024 * 1024);

                            if (image_size > Appconstant.MAX_IMAGE_SIZE) {
                                image_selected = false;
                                UserImagePath = "";

                                Utils.showToastShort(Appconstant.localLanguageList.get(940, ""), this);
                                return;
                            }
                        } catch (Exception e) {
                            // If measuring the size fails, the error is logged and the image is
                            // still shown and kept for upload.
                            e.printStackTrace();
                        }

                        //set image to image view
                        Uri urix = Utils.getUriFromFile(this, f);
                        // The same default drawable is shown while loading, on error and for a
                        // null source.
                        GlideApp.with(this).load(urix.toString()).placeholder(R.drawable.img_default_post).error(R.drawable.img_default_post).fallback(R.drawable.img_default_post).into(imgUser);
                    } else {
                        UserImagePath = "";
                        image_selected = false;
                    }
                }

            }


        }

    }


    private void PickUserImage() {

        // Allows one image with camera capture; captured photos are stored through the given
        // file-provider authority, and the result comes back to onActivityResult under the shared
        // request code.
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
                .forResult(REQUEST_CODE_FOR_PICK_USER_PROFILE_IMAGE);
    }


    @Override
    public void onBackPressed() {
        // Back does not close the screen; it submits the form the same way as the create button,
        // so leaving depends on the server response.
        callAPI();
    }
}
