/*
 * Loads the report reasons for a group or a portfolio from the server, fills the spinner with
 * them, and sends the chosen reason, the typed text and an optional image as one multipart
 * request. onCreate reads the extras, picks the theme and the kind of reason, fills the shared
 * string table if it is empty, and starts fetchReasons. The spinner's listener keeps
 * selectedReasonId in step with the reasons list, whose order matches the adapter's. The image
 * comes through a permission check, the picker and onActivityResult, which stores its path in
 * imagePath for submit to read. Codes 99 and 100 from either call go to sessionEnded, and
 * onDestroy cancels a reason call that is still running.
 */
package com.quasabex.startupWeb.spamFeedGroup;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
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

/**
 * Reports a problem to the platform (not to the group's own admins, which ActivitySpamForGroup
 * does) from a group or a portfolio: a reason, a required text and at most one image, on the same
 * form as ActivitySpamForGroup. group_id holds a group's id, or a portfolio's when
 * is_group_portfolio is 1.
 */
public class ActivitySpamForQuasabexApp extends AppCompatActivity implements View.OnClickListener {

    /**
     * Request code the picker is started with; onActivityResult returns at once for results
     * carrying any other code.
     */
    private static final int PICK_IMAGE_REQUEST = 1453;

    /**
     * Kept after onCreate because sessionEnded clears every stored value on code 100.
     */
    private SharedPreferences prefs;
    /**
     * Read from the stored preferences in onCreate, with "x" for user and token and "en" for
     * language when a key is missing; all three go into each request and its header.
     */
    private String userId = "", accessToken = "", lngCode = "";
    /**
     * groupId is the one id from the extras for either kind; portfolioFlag is 1 for a portfolio
     * and 0 for a group, and submit sends the id under the matching name.
     */
    private int groupId = 0, portfolioFlag = 0;
    /**
     * "group" or "portfolio": which reasons are offered and what the report is about.
     */
    private String groupType = "group";
    /**
     * Same order as the adapter's titles, so a spinner position indexes this list directly.
     */
    private final ArrayList<SpamReasonModel.SpamReasonList> reasons = new ArrayList<>();
    /**
     * Holds only titles; it is filled once in fetchReasons and set on the spinner after that.
     */
    private ArrayAdapter<String> reasonAdapter;
    private Spinner reasonSpinner;
    /**
     * -1 until a reason other than the list's first entry (its prompt) is chosen.
     */
    private int selectedReasonId = -1;
    private EditText feedbackEdit;
    private View imagePreviewLayout;
    private ImageView mainImage;
    /**
     * Path of the image to upload; empty means none, and submit and the cancel button both read it
     * that way.
     */
    private String imagePath = "";
    private PermissionListener permissionListener;
    /**
     * Kept so onDestroy can cancel it while it is still running.
     */
    private Call<SpamReasonModel> reasonCall;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Without extras there is nothing to report on; super.onCreate still runs before finish
        // because every activity must call it.
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            super.onCreate(savedInstanceState);
            finish();
            return;
        }
        // getInt gives 0 for a missing key, so a missing flag reads as a group.
        groupId = extras.getInt("group_id");
        portfolioFlag = extras.getInt("is_group_portfolio");
        groupType = portfolioFlag == 1 ? "portfolio" : "group";
        // The theme goes before the layout is inflated.
        setTheme(portfolioFlag == 1 ? R.style.AppThemePortfolio : R.style.AppThemeCommunity);
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        setContentView(R.layout.activity_spam_group);
        // The string table is shared by the whole app and is read from the local database only
        // when it is empty; a failed read leaves it empty, and each lookup below passes "" as its
        // default.
        if (Appconstant.localLanguageList.size() <= 0) {
            try {
                Cursor cursor = SqliteDB.getInstance(this).ShowTableLngStrList();
                for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                    // Column 0 is the key and column 1 the text.
                    Appconstant.localLanguageList.put(cursor.getInt(0), cursor.getString(1));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        reasonSpinner = (Spinner) findViewById(R.id.SpamSpinner);
        feedbackEdit = (EditText) findViewById(R.id.edtSpamFeedback);
        imagePreviewLayout = findViewById(R.id.relativeImageView);
        mainImage = (ImageView) findViewById(R.id.imgMainImage);
        ((TextView) findViewById(R.id.txtHeader)).setText(extras.getString("group_name", ""));
        feedbackEdit.setHint(Appconstant.localLanguageList.get(1076, ""));
        ((TextView) findViewById(R.id.btnImage)).setText(Appconstant.localLanguageList.get(1078, ""));
        ((TextView) findViewById(R.id.txtSubmit)).setText(Appconstant.localLanguageList.get(1077, ""));

        prefs = getApplicationContext().getSharedPreferences("startweb_local_pref", Context.MODE_PRIVATE);
        userId = prefs.getString("extra_user_id", "x");
        accessToken = prefs.getString("extra_access_token", "x");
        lngCode = prefs.getString("extra_current_lngcode", "en");

        reasonAdapter = new ArrayAdapter<>(this, R.layout.spinner_item_size);
        reasonAdapter.setDropDownViewResource(R.layout.selectedlistitem);
        reasonSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // With reasons whose ids are 5 and 7 at positions 1 and 2, choosing position 2
                // gives 7, and going back to position 0 gives -1, which submit refuses.
                selectedReasonId = position == 0 ? -1 : reasons.get(position).getSpamReasonId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Without a connection the screen closes at once, since nothing can be reported without
        // reasons.
        if (Utils.isNetworkAvailable(this)) {
            fetchReasons();
        } else {
            Utils.showToastShortForNoInternet(this);
            onBackPressed();
        }

        // A denial leaves the screen as it is, with no image picked.
        permissionListener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                openImagePicker();
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {
            }
        };
        // One listener serves all five views; onClick tells them apart by id.
        for (int id : new int[]{R.id.cardSubmit, R.id.btnImage, R.id.relativeImageView, R.id.imgclose, R.id.imgCancelSelectedImage}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    /**
     * Without reasons nothing can be reported, so an empty or failed list closes the screen.
     */
    private void fetchReasons() {
        // The header is computed over the same values, joined as text in the order they are sent:
        // user "u1", token "t", language "en" and a group give "u1tengroup".
        reasonCall = APIclient.getClient().create(QuasabexAPI.class).GetSpamReasonList(Utils.calculateHeader(userId + accessToken + lngCode + groupType),
                userId, accessToken, lngCode, groupType);
        reasonCall.enqueue(new Callback<SpamReasonModel>() {
            @Override
            public void onResponse(Call<SpamReasonModel> call, Response<SpamReasonModel> response) {
                try {
                    // Only code 1 with at least one reason fills the spinner; a null body throws
                    // here and ends in the catch, which closes the screen.
                    if (response.isSuccessful() && response.body().getMsgcode() == 1 && !response.body().getSpamReasonList().isEmpty()) {
                        reasons.addAll(response.body().getSpamReasonList());
                        for (SpamReasonModel.SpamReasonList reason : reasons) {
                            reasonAdapter.add(reason.getSpamTitle());
                        }
                        // The adapter is set only after every title has been added, and selecting
                        // position 0 puts the prompt in place, so selectedReasonId starts at -1.
                        reasonSpinner.setAdapter(reasonAdapter);
                        reasonSpinner.setSelection(0);
                    } else if (response.isSuccessful() && response.body().getMsgcode() >= 99) {
                        // Codes of 99 and above go here, but sessionEnded acts only on 99 and 100.
                        sessionEnded(response.body().getMsgcode(), response.body().getMessage());
                    } else {
                        // Any other answer, whether successful or not, closes the screen and shows
                        // the general error.
                        onBackPressed();
                        Utils.showToastShortForErrorOccured(ActivitySpamForQuasabexApp.this);
                    }
                } catch (Exception e) {
                    onBackPressed();
                    Utils.showToastShortForErrorOccured(ActivitySpamForQuasabexApp.this);
                }
            }

            @Override
            public void onFailure(Call<SpamReasonModel> call, Throwable t) {
                // A call cancelled by onDestroy also ends up here, and it must not close the
                // screen a second time.
                if (!call.isCanceled()) {
                    onBackPressed();
                    Utils.showToastShortForErrorOccured(ActivitySpamForQuasabexApp.this);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cardSubmit:
                submit();
                break;
            case R.id.btnImage:
                // Camera and storage are asked for together because the picker can take a photo as
                // well as pick one; when they are granted, the listener set in onCreate opens the
                // picker.
                TedPermission.with(this)
                        .setPermissionListener(permissionListener)
                        .setRationaleTitle(Appconstant.localLanguageList.get(815, ""))
                        .setRationaleMessage(Appconstant.localLanguageList.get(816, ""))
                        .setDeniedTitle(Appconstant.localLanguageList.get(817, ""))
                        .setDeniedMessage(Appconstant.localLanguageList.get(818, ""))
                        .setGotoSettingButtonText(Appconstant.localLanguageList.get(775, ""))
                        .setPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .check();
                break;
            case R.id.relativeImageView:
                // Opens the chosen image full size from its local path.
                Utils.OpenLocalImageIndeafutVieer(this, imagePath);
                break;
            case R.id.imgclose:
                // The close icon leaves the same way as the back key.
                onBackPressed();
                break;
            case R.id.imgCancelSelectedImage:
                // Clearing imagePath is what drops the image from the report; hiding the preview
                // alone would not.
                imagePath = "";
                imagePreviewLayout.setVisibility(View.GONE);
                mainImage.setImageBitmap(null);
                break;
        }
    }

    /**
     * The reason is checked before the text, so one message shows per tap.
     */
    private void submit() {
        // Trimmed, so text made only of spaces counts as empty.
        String feedback = feedbackEdit.getText().toString().trim();
        if (selectedReasonId == -1) {
            Utils.showToastShort(Appconstant.localLanguageList.get(990, ""), this);
            return;
        } else if (feedback.isEmpty()) {
            Utils.showToastShort(Appconstant.localLanguageList.get(991, ""), this);
            return;
        }
        Utils.hideKeyboard(this);
        Utils.ShowProgressDialog(this, Appconstant.localLanguageList.get(950, ""));
        // Stays null without an image, so the report then carries no image part.
        MultipartBody.Part imagePart = null;
        if (!imagePath.isEmpty()) {
            File file = new File(imagePath);
            imagePart = MultipartBody.Part.createFormData("image", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        }
        // The one id of the extras goes as the group's or the portfolio's; the other is "0".
        int reportGroupId = portfolioFlag == 0 ? groupId : 0, reportPortfolioId = portfolioFlag == 1 ? groupId : 0;
        // With group_id 42 and the portfolio flag 1, reportGroupId is 0 and reportPortfolioId is
        // 42, and the header is over userId + accessToken + "42" + the reason id + the text + "0",
        // the same values the form parts carry.
        MediaType form = MediaType.parse("multipart/form-data");
        // Each text field goes as its own form part, and the arguments follow the API method's
        // parameter order.
        APIclient.getClient().create(QuasabexAPI.class).SendQuasabexSpam(
                Utils.calculateHeader(userId + accessToken + reportPortfolioId + selectedReasonId + feedback + reportGroupId),
                RequestBody.create(form, userId), RequestBody.create(form, accessToken), RequestBody.create(form, lngCode),
                RequestBody.create(form, feedback), RequestBody.create(form, String.valueOf(reportGroupId)),
                RequestBody.create(form, String.valueOf(selectedReasonId)), imagePart, RequestBody.create(form, groupType),
                RequestBody.create(form, String.valueOf(reportPortfolioId))).enqueue(new Callback<SaveHashModel>() {
            @Override
            public void onResponse(Call<SaveHashModel> call, Response<SaveHashModel> response) {
                // The dialog is hidden first so that no branch below leaves it showing.
                Utils.HideProgressDialog();
                try {
                    if (response.isSuccessful() && (response.body().getMsgcode() == 1 || response.body().getMsgcode() == 0)) {
                        // Both close the screen after the server's message.
                        Utils.showToastShort(response.body().getMessage() + "", ActivitySpamForQuasabexApp.this);
                        finish();
                    } else if (response.isSuccessful()) {
                        // Any other code from a successful answer goes to sessionEnded; only 99
                        // and 100 act there, so for other codes the screen stays open for another
                        // try.
                        sessionEnded(response.body().getMsgcode(), response.body().getMessage());
                    } else {
                        Utils.showToastShortForErrorOccured(ActivitySpamForQuasabexApp.this);
                    }
                } catch (Exception e) {
                    // A null body lands here; the dialog is already hidden and no message is
                    // shown.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<SaveHashModel> call, Throwable t) {
                Utils.HideProgressDialog();
                t.printStackTrace();
                Utils.showToastShortForErrorOccured(ActivitySpamForQuasabexApp.this);
            }
        });
    }

    /**
     * 99 logs out; 100 clears the stored user and starts again at the splash screen.
     */
    private void sessionEnded(int msgcode, String message) {
        // Any code other than 99 and 100 does nothing here.
        if (msgcode == 99) {
            Utils.UserPrefLogout(getApplicationContext());
        } else if (msgcode == 100) {
            Utils.showToastShort(message, this);
            prefs.edit().clear().apply();
            finish();
            // NEW_TASK together with CLEAR_TASK removes every screen of the task, so the splash
            // screen starts alone and back cannot return here.
            Intent intent = new Intent(this, SplashScreenActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    private void openImagePicker() {
        // One image at most, picked from the gallery or taken with the camera; a captured photo is
        // stored through the app's file provider under that authority.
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
        // Also returns when the picker is cancelled.
        if (requestCode != PICK_IMAGE_REQUEST || resultCode != RESULT_OK) {
            return;
        }
        ArrayList<String> picked = Matisse.obtainPathResult(data);
        // Only the first path is used, since the picker allows one; it goes through the app's
        // compression, and if there is no path the result is "" and the method returns below.
        String compressed = picked.size() > 0 ? FilePickUtils.compressMultipleSelectedImage(picked.get(0), this) : "";
        File file = new File(compressed);
        if (compressed.isEmpty() || !file.exists()) {
            return;
        }
        // Whole megabytes are compared, as everywhere in the app.
        if (file.length() / 1024 / 1024 > Appconstant.MAX_IMAGE_SIZE) {
            // Whole-megabyte example: 6,291,455 bytes become 6143 KB and then 5 MB, so the file
            // passes a limit of 5; 6,291,456 bytes make exactly 6 and are refused.
            Utils.showToastShort(Appconstant.localLanguageList.get(940, ""), this);
            return;
        }
        // From here on, submit attaches this file.
        imagePath = file.getPath();
        imagePreviewLayout.setVisibility(View.VISIBLE);
        // Loads through a content uri built from the file, with the default post image while it
        // loads or if it fails.
        GlideApp.with(this).load(Utils.getUriFromFile(this, file).toString())
                .placeholder(R.drawable.img_default_post).error(R.drawable.img_default_post)
                .fallback(R.drawable.img_default_post).into(mainImage);
    }

    @Override
    public void onDestroy() {
        // Only the reason call is tracked and cancelled; a report that is being sent keeps
        // running.
        if (reasonCall != null) {
            reasonCall.cancel();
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
