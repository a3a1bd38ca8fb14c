/*
 * Lets a signed-in user report a group or portfolio as spam: the screen loads a list of spam
 * reasons from the server into a spinner, takes a required feedback text and an optional picked or
 * captured image, and sends them as one multipart request. The extras read in onCreate decide the
 * theme, the header text, which reason list is fetched and whether the id is sent as a group id or
 * a feed id. Both server replies are checked by message code, and codes 99 and 100 sign the user
 * out. The chosen image lives in hasImage and imagePath, which onActivityResult sets and the
 * submit and cancel clicks read or clear.
 */
package com.quasabex.startupWeb.spamFeedGroup;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.quasabex.startupWeb.R;

import customclass.GlideApp;

import database.SqliteDB;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import matisse.Matisse;
import matisse.MimeType;
import matisse.engine.impl.GlideEngine;
import matisse.internal.entity.CaptureStrategy;

import model.SaveHashModel;
import model.spam.SpamReasonModel;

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

import com.quasabex.startupWeb.allother.SplashScreenActivity;

public class ActivitySpamForGroup extends AppCompatActivity implements View.OnClickListener {

    SharedPreferences localPrefs;
    private TextView headerText;
    private SqliteDB db;
    private CardView submitCard;
    private Button imageButton;
    private TextView submitText;
    /**
     * True only while imagePath points to a compressed image that passed the size check; submit
     * attaches a file part only when this is set.
     */
    Boolean hasImage = false;
    private String imagePath = "";
    private ImageView mainImageView, cancelImage;
    private String userId = "", accessToken = "", languageCode = "";
    String spareTextA = "", spareTextB = "";
    /**
     * portfolioFlag comes from the is_group_portfolio extra; groupId holds the group's id, or the
     * portfolio's id sent as a feed id when the flag is nonzero.
     */
    private int groupId = 0, portfolioFlag = 0;
    private String groupName = "";
    ArrayList<SpamReasonModel.SpamReasonList> spamReasons = new ArrayList<>();
    Spinner reasonSpinner;
    ArrayAdapter<String> reasonAdapter;
    /**
     * Stays -1 until the spinner selects a position other than 0; submit refuses to send while it
     * is -1.
     */
    private int selectedReasonId = -1;
    EditText feedbackEdit;
    private String feedbackText = "";
    private ImageView closeImage;
    /**
     * Calls kept as fields so they stay reachable after enqueue; onDestroy cancels only
     * reasonListCall.
     */
    private Call<SaveHashModel> submitCall;
    private Call<SpamReasonModel> reasonListCall;
    private RelativeLayout imagePreviewLayout;
    /**
     * Request code passed to Matisse and matched again in onActivityResult to tell its result from
     * others.
     */
    private int pickRequestCode = 1453;
    /**
     * Sent to the reason list API and mixed into that request's header hash, so the server returns
     * reasons for the right kind of target.
     */
    private String groupType = "group";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Without extras the activity has no target to report, so the else branch at the end of
        // onCreate just finishes it.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            groupId = bundle.getInt("group_id");
            groupName = bundle.getString("group_name");
            portfolioFlag = bundle.getInt("is_group_portfolio");
            // Only a flag of exactly 1 asks for portfolio reasons, while the theme and header
            // below treat any nonzero flag as a portfolio.
            if (portfolioFlag == 1) {
                groupType = "portfolio";
            } else {
                groupType = "group";
            }
            // The theme must be set before super.onCreate and setContentView so the inflated views
            // take its colours.
            if (portfolioFlag == 0) {
                setTheme(R.style.AppThemeCommunity);
            } else {
                setTheme(R.style.AppThemePortfolio);
            }
            super.onCreate(savedInstanceState);
            overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
            setContentView(R.layout.activity_spam_group);

            db = SqliteDB.getInstance(this);
            // Localized strings are cached in a shared map; they are read from SQLite only when
            // that map is empty, with column 0 as the integer key and column 1 as the text.
            if (Appconstant.localLanguageList.size() <= 0) {
                Appconstant.localLanguageList.clear();
                try {
                    Cursor cur = db.ShowTableLngStrList();
                    if (cur.getCount() > 0) {
                        cur.moveToFirst();
                        while (!cur.isAfterLast()) {
                            Appconstant.localLanguageList.put(cur.getInt(0), cur.getString(1));
                            cur.moveToNext();
                        }
                    }
                } catch (Exception e) {
                    // A failed read leaves the map empty, so every get below falls back to its
                    // default of an empty string.
                    e.printStackTrace();
                }
            }

            // The numeric keys here and below are ids into the localized string map, each with an
            // empty string as the fallback.
            String headerStr;
            if (portfolioFlag == 0) {
                headerStr = Appconstant.localLanguageList.get(1014, "");
            } else {
                headerStr = Appconstant.localLanguageList.get(1015, "");
            }

            reasonSpinner = findViewById(R.id.SpamSpinner);
            imageButton = findViewById(R.id.btnImage);
            submitCard = findViewById(R.id.cardSubmit);
            imagePreviewLayout = findViewById(R.id.relativeImageView);
            mainImageView = findViewById(R.id.imgMainImage);
            submitText = findViewById(R.id.txtSubmit);
            feedbackEdit = findViewById(R.id.edtSpamFeedback);
            closeImage = findViewById(R.id.imgclose);
            cancelImage = findViewById(R.id.imgCancelSelectedImage);
            headerText = findViewById(R.id.txtHeader);
            headerText.setText(headerStr);

            feedbackEdit.setHint(Appconstant.localLanguageList.get(1076, ""));
            imageButton.setText(Appconstant.localLanguageList.get(1078, ""));
            submitText.setText(Appconstant.localLanguageList.get(1077, ""));

            // Missing credentials fall back to "x" for the user id and token and "en" for the
            // language, so the requests still go out and the server decides.
            localPrefs = getApplicationContext().getSharedPreferences("startweb_local_pref", Context.MODE_PRIVATE);
            userId = localPrefs.getString("extra_user_id", "x");
            accessToken = localPrefs.getString("extra_access_token", "x");
            languageCode = localPrefs.getString("extra_current_lngcode", "en");

            // The adapter starts empty and is only filled and attached to the spinner when the
            // reason list arrives.
            reasonAdapter = new ArrayAdapter<String>(ActivitySpamForGroup.this, R.layout.spinner_item_size) {
                @Override
                @NonNull
                public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                    return super.getView(position, convertView, parent);
                }
            };
            reasonAdapter.setDropDownViewResource(R.layout.selectedlistitem);

            // With no network the screen shows a toast and closes at once, since nothing can be
            // reported without the reason list.
            if (Utils.isNetworkAvailable(this)) {
                // The header is a hash over the same values sent as fields, joined in this order:
                // user id, token, language code, group type.
                reasonListCall = APIclient.getClient().create(QuasabexAPI.class).GetSpamReasonList(Utils.calculateHeader(userId + accessToken + languageCode + groupType),
                        userId, accessToken, languageCode, groupType);
                reasonListCall.enqueue(new Callback<SpamReasonModel>() {
                    @Override
                    public void onResponse(Call<SpamReasonModel> call, Response<SpamReasonModel> response) {
                        try {
                            if (response.isSuccessful()) {
                                if (response.body().getMsgcode() == 1) {
                                    // An empty reason list closes the screen, because submit needs
                                    // a chosen reason.
                                    if (response.body().getSpamReasonList().size() > 0) {
                                        spamReasons.clear();
                                        spamReasons.addAll(response.body().getSpamReasonList());
                                        for (SpamReasonModel.SpamReasonList data : spamReasons) {
                                            reasonAdapter.add(data.getSpamTitle());
                                        }
                                        reasonSpinner.setAdapter(reasonAdapter);
                                        // Selecting position 0 fires the listener below, which
                                        // sets selectedReasonId back to -1.
                                        reasonSpinner.setSelection(0);
                                    } else {
                                        onBackPressed();
                                    }
                                } else if (response.body().getMsgcode() == 0) {
                                    onBackPressed();
                                    Utils.showToastShortForErrorOccured(ActivitySpamForGroup.this);
                                } else if (response.body().getMsgcode() == 99) {
                                    Utils.UserPrefLogout(getApplicationContext());
                                } else if (response.body().getMsgcode() == 100) {
                                    Utils.showToastShort(response.body().getMessage(), ActivitySpamForGroup.this);
                                    localPrefs.edit().clear().apply();
                                    finish();
                                    Intent i = new Intent(ActivitySpamForGroup.this, SplashScreenActivity.class);
                                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(i);
                                }
                            } else {
                                onBackPressed();
                                Utils.showToastShortForErrorOccured(ActivitySpamForGroup.this);
                            }
                        } catch (Exception ex) {
                            onBackPressed();
                            Utils.showToastShortForErrorOccured(ActivitySpamForGroup.this);
                        }
                    }

                    @Override
                    public void onFailure(Call<SpamReasonModel> call, Throwable t) {
                        // A cancel from onDestroy also reaches onFailure; the check stops it from
                        // calling onBackPressed and toasting on a screen that is going away.
                        if (!call.isCanceled()) {
                            onBackPressed();
                            Utils.showToastShortForErrorOccured(ActivitySpamForGroup.this);
                        }
                    }
                });
            } else {
                Utils.showToastShortForNoInternet(this);
                onBackPressed();
            }

            submitCard.setOnClickListener(this);
            imageButton.setOnClickListener(this);
            imagePreviewLayout.setOnClickListener(this);

            // The position maps straight into spamReasons, whose order matches the titles added to
            // the adapter.
            reasonSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // Position 0 is the list's prompt, not a reason.
                    selectedReasonId = i == 0 ? -1 : spamReasons.get(i).getSpamReasonId();
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            closeImage.setOnClickListener(this);
            cancelImage.setOnClickListener(this);

            // Assigned here but only used by the image button on API 23 and up; a denial does
            // nothing, so the picker simply does not open.
            permissionListener = new PermissionListener() {
                @Override
                public void onPermissionGranted() {
                    // Waits 300 ms after the grant, then opens the picker on the main thread.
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
            // super.onCreate must still run before finish, or the activity lifecycle throws.
            super.onCreate(savedInstanceState);
            finish();
        }
    }

    private PermissionListener permissionListener;

    @Override
    public void onDestroy() {
        // Cancelling makes the callback's onFailure see isCanceled and skip its back press and
        // toast.
        if (reasonListCall != null) {
            reasonListCall.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnImage:
                // From API 23 the camera and storage permissions must be granted at run time
                // before Matisse may capture or read images; older versions grant them at install,
                // so the picker opens directly.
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

            case R.id.cardSubmit:
                // Checks run in order: a reason first, then non-blank feedback, and only the first
                // failing one shows a toast.
                feedbackText = feedbackEdit.getText().toString().trim();
                if (selectedReasonId == -1) {
                    Utils.showToastShort(Appconstant.localLanguageList.get(990, ""), ActivitySpamForGroup.this);
                } else if (feedbackText.isEmpty()) {
                    Utils.showToastShort(Appconstant.localLanguageList.get(991, ""), ActivitySpamForGroup.this);
                } else {
                    Utils.hideKeyboard(ActivitySpamForGroup.this);
                    Utils.ShowProgressDialog(ActivitySpamForGroup.this, Appconstant.localLanguageList.get(950, ""));
                    // Stays null with no image; Retrofit leaves a null part out of the multipart
                    // request.
                    MultipartBody.Part body = null;
                    if (hasImage) {
                        File file = new File(imagePath);
                        RequestBody requestFile1 = RequestBody.create(MediaType.parse("image/*"), file);
                        body = MultipartBody.Part.createFormData("image", file.getName(), requestFile1);
                    }
                    // Each text field is sent as its own multipart part rather than as a form
                    // field.
                    RequestBody rUserId = RequestBody.create(MediaType.parse("multipart/form-data"), userId);
                    RequestBody rUserToken = RequestBody.create(MediaType.parse("multipart/form-data"), accessToken);
                    RequestBody rLanguageCode = RequestBody.create(MediaType.parse("multipart/form-data"), languageCode);
                    RequestBody rDetailsText = RequestBody.create(MediaType.parse("multipart/form-data"), feedbackText);
                    RequestBody rReasonId = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(selectedReasonId));
                    RequestBody rGroupId = null, rFeedId = null;
                    int _groupId = 0, _feedId = 0;
                    // The id goes in exactly one of two parts and the other is sent as "0": a
                    // group (flag 0) fills the group id, a portfolio fills the feed id.
                    if (portfolioFlag == 0) {
                        rGroupId = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(groupId));
                        rFeedId = RequestBody.create(MediaType.parse("multipart/form-data"), "0");
                        _groupId = groupId;
                    } else {
                        rFeedId = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(groupId));
                        rGroupId = RequestBody.create(MediaType.parse("multipart/form-data"), "0");
                        _feedId = groupId;
                    }

                    // The hash input joins user id, token, feed id, reason id, feedback and group
                    // id. For example, portfolio id 42, reason 3 and feedback "spam" give userId +
                    // accessToken + "42" + "3" + "spam" + "0".
                    submitCall = APIclient.getClient().create(QuasabexAPI.class).SendGroupSpam(Utils.calculateHeader(userId + accessToken + _feedId + selectedReasonId + feedbackText + _groupId),
                            rUserId, rUserToken, rLanguageCode, rDetailsText, rReasonId, rGroupId, body, rFeedId);
                    submitCall.enqueue(new Callback<SaveHashModel>() {
                        @Override
                        public void onResponse(Call<SaveHashModel> call, Response<SaveHashModel> response) {
                            // The progress dialog shown before the call is hidden first, on every
                            // response and every failure.
                            Utils.HideProgressDialog();
                            try {
                                if (response.isSuccessful()) {
                                    // Code 1 resets the form and closes; code 0 shows the server's
                                    // message and also closes, so the user sees why it failed.
                                    if (response.body().getMsgcode() == 1) {
                                        feedbackEdit.setText("");
                                        hasImage = false;
                                        Utils.showToastShort(response.body().getMessage() + "", ActivitySpamForGroup.this);
                                        finish();
                                    } else if (response.body().getMsgcode() == 0) {
                                        Utils.showToastShort(response.body().getMessage() + "", ActivitySpamForGroup.this);
                                        finish();
                                    } else if (response.body().getMsgcode() == 99) {
                                        Utils.UserPrefLogout(getApplicationContext());
                                    } else if (response.body().getMsgcode() == 100) {
                                        Utils.showToastShort(response.body().getMessage(), ActivitySpamForGroup.this);
                                        localPrefs.edit().clear().apply();
                                        finish();
                                        Intent i = new Intent(ActivitySpamForGroup.this, SplashScreenActivity.class);
                                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(i);
                                    }
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<SaveHashModel> call, Throwable t) {
                            Utils.HideProgressDialog();
                            // A cancelled call closes the dialog but shows no error.
                            if (!call.isCanceled()) {
                                t.printStackTrace();
                                Utils.showToastShortForErrorOccured(ActivitySpamForGroup.this);
                            }
                        }
                    });
                }
                break;

            case R.id.relativeImageView:
                // Shows the currently selected local image full screen from its file path.
                Utils.OpenLocalImageIndeafutVieer(ActivitySpamForGroup.this, imagePath);
                break;

            case R.id.imgclose:
                onBackPressed();
                break;

            case R.id.imgCancelSelectedImage:
                // Clearing both values stops submit from attaching the image and hides the
                // preview.
                hasImage = false;
                imagePath = "";
                imagePreviewLayout.setVisibility(View.GONE);
                mainImageView.setImageBitmap(null);
                break;
        }
    }

    /**
     * Opens Matisse for one image with camera capture; captured photos are written through the
     * app's FileProvider authority, and the result comes back to onActivityResult under
     * pickRequestCode.
     */
    private void openImagePicker() {
        Matisse.from(ActivitySpamForGroup.this)
                .choose(MimeType.ofImage())
                .countable(false)
                .capture(true)
                .captureStrategy(
                        new CaptureStrategy(false, "com.quasabex.startupWeb.provider"))
                .maxSelectable(1)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .theme(R.style.Matisse_Group)
                .imageEngine(new GlideEngine())
                .forResult(pickRequestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the picker's own request code is handled; cancelling the
        // picker leaves any earlier image in place.
        if (resultCode == RESULT_OK) {
            if (pickRequestCode == requestCode) {
                ArrayList<String> mSelected = Matisse.obtainPathResult(data);
                if (mSelected.size() > 0) {
                    // Only the first path is used, matching maxSelectable(1); an empty returned
                    // path means compression gave nothing and the current image is kept.
                    String compressedImagePath = FilePickUtils.compressMultipleSelectedImage(mSelected.get(0), ActivitySpamForGroup.this);
                    if (!compressedImagePath.equalsIgnoreCase("")) {
                        File file = new File(compressedImagePath);
                        if (file.exists()) {
                            // The state is set before the size check so that a rejected image can
                            // be reset in one place.
                            hasImage = true;
                            imagePath = file.getPath();
                            try {
                                // Whole megabytes are found by integer division, so the size is
                                // rounded down: a 6,200,000-byte file is 6054 KB and then 5 MB,
                                // and is rejected only if 5 is above MAX_IMAGE_SIZE.
                                long fileSizeInBytes = file.length();
                                long fileSizeInKB = fileSizeInBytes / 1024;
                                long fileSizeInMB = fileSizeInKB / 1024;
                                if (fileSizeInMB > Appconstant.MAX_IMAGE_SIZE) {
                                    hasImage = false;
                                    imagePath = "";
                                    Utils.showToastShort(Appconstant.localLanguageList.get(940, ""), ActivitySpamForGroup.this);
                                    // Returning here skips the preview; only the image state is
                                    // reset.
                                    return;
                                }
                            } catch (Exception ex) {
                                // If the size cannot be read, the image is kept and shown as if it
                                // had passed.
                                ex.printStackTrace();
                            }
                            // Glide loads the preview from a URI built by Utils for this file, not
                            // from the raw path.
                            String imgPath = Utils.getUriFromFile(this, file).toString();
                            imagePreviewLayout.setVisibility(View.VISIBLE);
                            GlideApp.with(ActivitySpamForGroup.this)
                                    .load(imgPath)
                                    .placeholder(R.drawable.img_default_post)
                                    .error(R.drawable.img_default_post)
                                    .fallback(R.drawable.img_default_post)
                                    .into(mainImageView);
                        } else {
                            // A compressed path whose file is missing clears the image state, so
                            // submit sends no file part.
                            imagePath = "";
                            hasImage = false;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Sets the closing transition; the opening one is set in onCreate.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }
}
