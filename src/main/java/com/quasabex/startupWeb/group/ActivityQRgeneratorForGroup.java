/*
 * Shows a group's invite QR code and lets admins create or expire it. onCreate reads the group id,
 * name and role from the intent extras, then asks the server for the current QR details. The
 * response fills shared fields (link, image URL, logo, unique id, expiry) that the share buttons
 * and the generation steps read later. Tapping generate first checks storage permission, then
 * builds a Firebase dynamic link and shortens it; QrSaveTask then encodes the short link as a
 * bitmap, writes it as a PNG under external storage and uploads it with the chosen expiry. The
 * expire option and the permission-denied path both report through one confirmation callback, told
 * apart by a type id.
 */
package com.quasabex.startupWeb.group;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.quasabex.startupWeb.R;
import com.quasabex.startupWeb.allother.SplashScreenActivity;

import customclass.GlideApp;

import database.SqliteDB;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import listener.ConfirmationDialogListner;

import model.group.DataGropuQRdetails;
import model.group.GroupQrData;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.APIclient;
import util.Appconstant;
import util.QuasabexAPI;
import util.Utils;

/**
 * Activity to generate Qr code of group to invite user to follow group
 */
public class ActivityQRgeneratorForGroup extends AppCompatActivity implements View.OnClickListener,ConfirmationDialogListner {
    /**
     * Singleton SQLite helper, used here only to fill the shared language string table when that
     * table is empty.
     */
    private SqliteDB db;
    /**
     * Opened in onCreate from "startweb_local_pref"; it is cleared entirely whenever a response
     * carries msgcode 100.
     */
    SharedPreferences sharedPrefs;
    /**
     * qrCodeImage first shows the server's QR image through Glide. QrSaveTask later replaces it
     * with the locally encoded bitmap, and Glide replaces that again if the upload returns a link.
     */
    private ImageView backImage, errorImage, groupIconImage,qrCodeImage, facebookImage, whatsAppImage, twitterImage, instagramImage, shareAllImage;
    private TextView headerText, descText, retryText;
    /**
     * loaderView is shown only while the first details call runs. errorLayout covers the screen
     * through showErrorState, and tapping it restarts the activity.
     */
    private View loaderView, errorLayout;
    /**
     * Its checked button is turned into expiryDays by the listener set in onCreate.
     */
    private RadioGroup timeRadioGroup;

    /**
     * expireQrText is visible only to admins once details load. waitingText shows progress during
     * generation and switches to a second string key once the bitmap is ready.
     */
    TextView groupNameText,groupLocationText,expireTimeText,waitingText,expireQrText;
    private TextView inviteDescText,shareOnText,timeInviteText,generateCodeText;
    /**
     * These two layouts are toggled as a pair: generation hides timeViewLayout and shows
     * generatingQrLayout, and every upload outcome reverses that.
     */
    RelativeLayout timeViewLayout,generatingQrLayout;

    /**
     * Kept so onDestroy can cancel the details request; its onFailure ignores cancellation, so no
     * view is touched after the activity is gone.
     */
    private Call<model.group.DataGropuQRdetails> qrCall;
    /**
     * Rebuilt on every generate tap, before TedPermission.check() runs.
     */
    private PermissionListener permissionListener;
    /**
     * Points at this activity and is passed to the confirmation dialogs, which report back through
     * DialogConfirmationClickAction.
     */
    ConfirmationDialogListner confirmListener;
    /**
     * StartupWeb/qr under external storage. It is created after permission is granted so that
     * QrSaveTask can write the PNG into it.
     */
    File qrDir;

    /************************* DATA ********************************/
    String shareLink = "";
    /**
     * Read from the "group_id" extra; Bundle.getInt gives 0 when the key is absent. It is sent
     * with every server call and is part of every header string.
     */
    private int  groupId=0;
    /**
     * Only a case-insensitive match with "admin" shows the expire option and, when no link exists
     * yet, the expiry picker.
     */
    String groupName="",groupRole="";
    /**
     * groupLocation is filled with the group unique id from the details response. It becomes the
     * dynamic link's path segment, the PNG file name and the text of groupLocationText.
     * shareDescription feeds the social meta description of the dynamic link.
     */
    String groupLocation="",shareDescription="",logoUrl="";
    /**
     * An empty qrLinkUrl means the server returned no link: admins then see the picker, and no QR
     * image is loaded.
     */
    String qrLinkUrl="",qrLinkImage="";
    /**
     * Unix dates from the server. An expiryDate of 0 hides the expiry text.
     */
    long createdDate=0,expiryDate=0;
    /**
     * Read from shared preferences in onCreate, falling back to "x", "x" and "en" when the keys
     * are absent.
     */
    private String accessToken="",userId ="",langCode="";

    /**
     * Ten characters from Utils.randomString, made fresh for each generation. The same value goes
     * into the link path, the random_id form field and the upload header string, so all three must
     * read this one field.
     */
    String randomId="";
    /**
     * Sent as the expiryDays form field. It stays 0 until a radio button is picked, and
     * radioNevert also sets 0.
     */
    private int expiryDays=0;
    /**
     * Stays empty until details arrive, so share taps before then pass an empty message and an
     * empty image URL.
     */
    String shareMessage="";
    /**
     * Loads the strings, reads the extras, binds the views and listeners, then starts the details
     * request. Everything the share and expire actions use depends on that response succeeding.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        setContentView(R.layout.activity_qr_generate_for_group);
        db = SqliteDB.getInstance(this);
        // Rows are read from SQLite only when the shared table is empty, so later screens reuse
        // it. Each row gives an int key in column 0 and its text in column 1. A failed query
        // leaves the table empty, and every lookup below falls back to "".
        if(Appconstant.localLanguageList.size()<=0){
            Appconstant.localLanguageList.clear();
            try {
                Cursor cursor = db.ShowTableLngStrList();
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    while (cursor.isAfterLast() == false) {
                        Appconstant.localLanguageList.put(cursor.getInt(0), cursor.getString(1));
                        cursor.moveToNext();
                    }
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }
        // Without extras the activity finishes, and groupId, groupName and groupRole keep their
        // defaults.
        Bundle mBundle = getIntent().getExtras();
        if (mBundle != null) {
            groupId = mBundle.getInt("group_id");
            groupName = mBundle.getString("group_name");
            groupRole = mBundle.getString("group_role");
        }else
            finish();

        loaderView = findViewById(R.id.relative_loader);
        errorLayout = findViewById(R.id.relative_error);
        errorImage = findViewById(R.id.imgErrorImage);
        headerText = findViewById(R.id.txtHeadetText);
        descText = findViewById(R.id.txtDesc);
        retryText = findViewById(R.id.txtTapToRetry);
        groupIconImage = findViewById(R.id.imgGroupIcon);
        qrCodeImage = findViewById(R.id.imgQrCode);
        facebookImage = findViewById(R.id.imgFB);
        whatsAppImage = findViewById(R.id.imgWhatsApp);
        twitterImage = findViewById(R.id.imgTwitter);
        instagramImage = findViewById(R.id.imgInstagram);
        shareAllImage = findViewById(R.id.imgShareAllApps);
        qrCodeImage = findViewById(R.id.imgQrCode);

        groupNameText = findViewById(R.id.txtGroupName);
        groupLocationText = findViewById(R.id.txtGroupstateCity);
        inviteDescText = findViewById(R.id.txtInviteTextDesc);
        expireTimeText = findViewById(R.id.txtExprireTime);
        shareOnText = findViewById(R.id.txtShareOn);
        waitingText = findViewById(R.id.txtWaiting);
        generatingQrLayout = findViewById(R.id.relativeGeneratingQr);
        timeViewLayout = findViewById(R.id.relativeTimeView);

        timeInviteText = findViewById(R.id.txtTimeInviteText);
        generateCodeText = findViewById(R.id.txtGenerateCode);
        expireQrText = findViewById(R.id.txtExpireQrNow);
        backImage = findViewById(R.id.imgBack);
        timeRadioGroup = findViewById(R.id.genderTime);

        // This must match the path QrSaveTask writes to, because the PNG is created inside this
        // directory.
        qrDir = new File(Environment.getExternalStorageDirectory(), "StartupWeb/qr");

        // Each label is looked up by numeric key in the language table and falls back to empty
        // text when the key is missing.
        expireQrText.setText(Appconstant.localLanguageList.get(736,""));
        timeInviteText.setText(Appconstant.localLanguageList.get(737,""));
        shareOnText.setText(Appconstant.localLanguageList.get(738,""));
        waitingText.setText(Appconstant.localLanguageList.get(739,""));
        generateCodeText.setText(Appconstant.localLanguageList.get(742,""));
        inviteDescText.setText(Appconstant.localLanguageList.get(838,""));

        confirmListener = this;

        // These keys must match those written elsewhere in the app; missing values give the
        // defaults shown, and those defaults then go into every request and header.
        sharedPrefs = getApplicationContext().getSharedPreferences("startweb_local_pref", Context.MODE_PRIVATE);
        userId = sharedPrefs.getString("extra_user_id", "x");
        accessToken = sharedPrefs.getString("extra_access_token", "x");
        langCode = sharedPrefs.getString("extra_current_lngcode", "en");

        facebookImage.setOnClickListener(this);
        whatsAppImage.setOnClickListener(this);
        twitterImage.setOnClickListener(this);
        instagramImage.setOnClickListener(this);
        shareAllImage.setOnClickListener(this);
        generateCodeText.setOnClickListener(this);
        expireQrText.setOnClickListener(this);
        backImage.setOnClickListener(this);
        // For example, picking radioSeven sets expiryDays to 7, which is later sent as the form
        // field "7" and appended as "7" to the end of the upload header string.
        timeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.radioOne:
                        expiryDays=1;
                        break;
                    case R.id.radioSeven:
                        expiryDays=7;
                        break;
                    case R.id.radioOneFifty:
                        expiryDays=15;
                        break;
                    case R.id.radiThrity:
                        expiryDays=30;
                        break;
                    case R.id.radioNevert:
                        expiryDays=0;
                        break;
                }
            }
        });

        // The loader stays up until onResponse or a non-cancelled onFailure hides it. With no
        // network, the error view appears at once as type 1 and no request is made.
        if (Utils.isNetworkAvailable(ActivityQRgeneratorForGroup.this)) {
            errorLayout.setVisibility(View.GONE);
            loaderView.setVisibility(View.VISIBLE);
            // The header is computed from userId, accessToken, langCode and groupId joined in that
            // order. The other two calls here join their fields in different orders, so each call
            // must keep its own order.
            qrCall = APIclient.getClient().create(QuasabexAPI.class).getGroupQrCodeInfo(Utils.calculateHeader(userId + accessToken + langCode + groupId), userId, accessToken, langCode, groupId);
            qrCall.enqueue(new Callback<model.group.DataGropuQRdetails>() {
                @Override
                public void onResponse(Call<model.group.DataGropuQRdetails> call, Response<model.group.DataGropuQRdetails> response) {
                    // The loader is hidden before parsing, so a later exception still leaves it
                    // hidden and shows the error view instead.
                    loaderView.setVisibility(View.GONE);
                    try {
                        if (response.isSuccessful()) {
                            // msgcode 1 with at least one entry fills the screen from the first
                            // entry. msgcode 1 with an empty list, or msgcode 0, shows the server
                            // message as error type 3. msgcode 99 calls Utils.UserPrefLogout.
                            // msgcode 100 clears the preferences and relaunches the splash screen
                            // as a new task. Any other code leaves only the hidden loader.
                            if (response.body().getMsgcode() == 1) {
                                if (response.body().getQrDataOfGroup().size() > 0) {
                                    // Parsing data
                                    qrLinkUrl = response.body().getQrDataOfGroup().get(0).getQr_link_url();
                                    // Only entry 0 of the list is read; any further entries are
                                    // ignored.
                                    qrLinkImage = response.body().getQrDataOfGroup().get(0).getQr_link_qr();
                                    createdDate = response.body().getQrDataOfGroup().get(0).getQr_created_unix_date();
                                    expiryDate = response.body().getQrDataOfGroup().get(0).getQr_expiry_unix_date();
                                    logoUrl = response.body().getQrDataOfGroup().get(0).getGroup_logo();
                                    // The link is built as <base><group unique id>/<random>, which the invite screens read back.
                                    groupLocation = response.body().getQrDataOfGroup().get(0).getGroup_unique_id();

                                    // For admins the picker appears only when there is no link
                                    // yet, so an existing link must be expired before a new one
                                    // can be generated from this screen.
                                    if (groupRole.equalsIgnoreCase("admin")) {
                                        expireQrText.setVisibility(View.VISIBLE);
                                          if (qrLinkUrl.equalsIgnoreCase("")) {
                                              timeViewLayout.setVisibility(View.VISIBLE);
                                          } else
                                              timeViewLayout.setVisibility(View.GONE);
                                    } else{
                                        timeViewLayout.setVisibility(View.GONE);
                                        expireQrText.setVisibility(View.GONE);
                                    }

                                    // The server QR image is loaded only when a link exists.
                                    // Otherwise the image view keeps its layout default.
                                    if (!qrLinkUrl.equalsIgnoreCase("")) {
                                        // use by glide.
                                        GlideApp.with(ActivityQRgeneratorForGroup.this)
                                                .load(qrLinkImage)
                                                .placeholder(R.drawable.img_default_community)
                                                .error(R.drawable.img_default_community)
                                                .fallback(R.drawable.img_default_community)
                                                .into(qrCodeImage);
                                    }

                                    // Create sharing Message
                                     String shareText="Hi, You are Invited as a member to Join, # " + groupName+ " #\n Join this community, " +
                                             "and start receiving all important information & updates related to this community on your mobile. \n\n" +
                                             "Download this app and connect with # "+groupName + " # now. \n\n";
                                    // With link L, shareMessage is L, a blank line, then the
                                    // invitation text that names the group twice.
                                    shareMessage=qrLinkUrl+"\n\n"+shareText;

                                    // Utils.fetchRelativeDateTime turns the Unix expiry into
                                    // relative text, which is inserted into the str_time format
                                    // string.
                                    if (expiryDate != 0) {
                                        expireTimeText.setVisibility(View.VISIBLE);
                                        String timeString = Utils.fetchRelativeDateTime(expiryDate);
                                        expireTimeText.setText(getString(R.string.str_time, timeString));
                                    }else{
                                        expireTimeText.setVisibility(View.GONE);
                                    }

                                    GlideApp.with(ActivityQRgeneratorForGroup.this)
                                            .load(logoUrl)
                                            .placeholder(R.drawable.img_default_community)
                                            .error(R.drawable.img_default_community)
                                            .fallback(R.drawable.img_default_community)
                                            .into(groupIconImage);

                                    groupNameText.setText(groupName);
                                    // The location text view shows the group unique id taken from
                                    // the response.
                                    groupLocationText.setText(groupLocation);
                                } else {
                                    showErrorState(3,response.body().getMessage());
                                }
                            } else if (response.body().getMsgcode() == 0) {
                                showErrorState(3,response.body().getMessage());
                            } else if (response.body().getMsgcode() == 99) {
                                Utils.UserPrefLogout(getApplicationContext());

                            } else if (response.body().getMsgcode() == 100) {
                                Utils.showToastShort(response.body().getMessage(), ActivityQRgeneratorForGroup.this);
                                sharedPrefs.edit().clear().apply();
                                finish();
                                Intent intent = new Intent(ActivityQRgeneratorForGroup.this, SplashScreenActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            }
                        } else{
                            // Non-2xx responses and any exception while reading the body,
                            // including a null body, show error type 2.
                            showErrorState(2,"");
                        }
                    } catch (Exception e) {
                        showErrorState(2,"");
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<DataGropuQRdetails> call, Throwable t) {
                    // A cancelled call comes only from onDestroy here, so nothing is shown for it.
                    if (call.isCanceled()) {
                        // canceled.
                    } else {
                        t.printStackTrace();
                        showErrorState(2,"");
                        if (loaderView != null)
                            loaderView.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            showErrorState(1,"");
        }

        // Set after the request starts; the click lands in onClick's relative_error case because
        // errorLayout was found by that id.
        errorLayout.setOnClickListener(this);
    }

    // This function used to show error message screen when some error occurred
    final void showErrorState(int errorType, String message) {
        // The retry text is set for every error type before the type-specific texts.
        retryText.setText(Appconstant.localLanguageList.get(197,""));
        // Type 1 is no network, type 2 is a generic request failure, and type 3 shows a message
        // from the server. Any other value only shows the layout.
        if (errorType == 1) {
            /* Network connect type error occurred */
            headerText.setText(Appconstant.localLanguageList.get(191,""));
            descText.setText(Appconstant.localLanguageList.get(192,""));
            errorImage.setImageResource(R.drawable.img_app_no_internet_conncted);
        } else if (errorType == 2) {
            /* Common type error occurred like api error */
            headerText.setText(Appconstant.localLanguageList.get(193,""));
            descText.setText(Appconstant.localLanguageList.get(194,""));
            errorImage.setImageResource(R.drawable.img_app_something_went_wrong);
        } else if (errorType == 3) {
            /* Something else type error occurred like no data found */
            headerText.setVisibility(View.GONE);
            // Type 3 hides the header, and nothing here shows it again. That does no harm because
            // retry relaunches the activity with fresh views.
            descText.setText(message);
            errorImage.setImageResource(R.drawable.img_no_found_follower);
        }
        // The loader is not touched here; callers hide it themselves.
        errorLayout.setVisibility(View.VISIBLE);
    }

    // convert from string to QR code bitmap
    private static Bitmap createQrBitmap(String qrCodeData) {
        // Encodes the text as a 1400 by 1400 QR matrix with zxing's default hints and turns it
        // into a bitmap through BarcodeEncoder. It returns null when encoding throws
        // WriterException, and QrSaveTask checks for null before it shows or uploads the code.
        MultiFormatWriter writer = new MultiFormatWriter();
        try {
            // 1400 * 1400 for bitmap size
            BitMatrix matrix = writer.encode(qrCodeData, BarcodeFormat.QR_CODE, 1400, 1400);
            BarcodeEncoder encoder = new BarcodeEncoder();
            Bitmap bitmap = encoder.createBitmap(matrix);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }

    // merge two bitmap images into one, drawing the first centred over the second.
    public Bitmap mergeBitmaps(Bitmap qrC, Bitmap bitmap_2) {
        // The result takes the second bitmap's size and config, and the first is drawn centred
        // using integer division. For example, a 1400-wide code on a 1500-wide background lands at
        // x = 50, while a first bitmap larger than the second gets negative offsets and is
        // clipped.
        int h;
        h = bitmap_2.getHeight();
        Bitmap _2ndMask = null;
        _2ndMask = Bitmap.createBitmap(bitmap_2.getWidth(), h, bitmap_2.getConfig());
        Canvas canvas = new Canvas(_2ndMask);
        int centreX = (canvas.getWidth() - qrC.getWidth()) / 2;
        int centreY = (canvas.getHeight() - qrC.getHeight()) / 2;
        canvas.drawBitmap(bitmap_2, new Matrix(), null);
        canvas.drawBitmap(qrC, centreX, centreY, null);
        return _2ndMask;
    }

    /**
     * Routes the back button, the five share icons, expire-now, generate and the error view's
     * retry.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.imgBack:
                onBackPressed();
                break;
            case R.id.imgFB:
                // The share icons all pass the same message and the server QR image URL to the
                // matching Utils helper.
                Utils.shareWithFacebook(ActivityQRgeneratorForGroup.this,shareMessage,qrLinkImage);
                break;
            case R.id.imgWhatsApp:
                Utils.shareWithWhatsApp(ActivityQRgeneratorForGroup.this,shareMessage,qrLinkImage);
                break;
            case R.id.imgTwitter:
                Utils.shareWithTwitter(ActivityQRgeneratorForGroup.this,shareMessage,qrLinkImage);
                break;
            case R.id.imgInstagram:
                Utils.shareWithInstagram(ActivityQRgeneratorForGroup.this,shareMessage,qrLinkImage);
                break;
            case R.id.imgShareAllApps:
                Utils.shareWithAllApps(ActivityQRgeneratorForGroup.this,shareMessage,qrLinkImage);
                break;
            case R.id.txtExpireQrNow:
                    // The network is checked before asking for confirmation; the expiry call
                    // itself runs in DialogConfirmationClickAction under typeId 0.
                    if(Utils.isNetworkAvailable(ActivityQRgeneratorForGroup.this)){
                        Utils.DialogForConfirmationRequest(this, 0, "",
                                Appconstant.localLanguageList.get(1012,""),
                                Appconstant.localLanguageList.get(327,""),
                                Appconstant.localLanguageList.get(328,""), 0, confirmListener);
                    }else
                        Utils.showToastShortForNoInternet(ActivityQRgeneratorForGroup.this);
                    break;
            case R.id.txtGenerateCode:
                // Generation order: permission, then the long dynamic link, then the short link,
                // then QrSaveTask encoding, file write and upload. Each step starts only from the
                // callback of the step before it.
                permissionListener = new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        // The directory must exist before QrSaveTask opens a FileOutputStream
                        // inside it.
                        if (!qrDir.exists())
                            qrDir.mkdirs();

                        timeViewLayout.setVisibility(View.GONE);
                        generatingQrLayout.setVisibility(View.VISIBLE);
                        waitingText.setText(Appconstant.localLanguageList.get(739,""));
                        // A new random id is made on every attempt, so a retry after a failed
                        // upload produces a different link.
                        randomId = Utils.randomString(10);
                        // For example, with group unique id G and random id R, the deep link is
                        // the quasabex_group_qr_base string followed by G/R.
                        Uri uri = Uri.parse(getString(R.string.quasabex_group_qr_base)+groupLocation+"/"+ randomId);

                        // The long link carries the group name and logo as social meta tags and
                        // asks for Android app version 1 or later. Uri.parse on an empty logoUrl
                        // gives an empty image URI.
                        DynamicLink dynamicLink = FirebaseDynamicLinks.getInstance()
                                .createDynamicLink()
                                .setLink(uri)
                                .setDomainUriPrefix(getString(R.string.firebase_domain))
                                .setAndroidParameters(new DynamicLink.AndroidParameters.Builder().setMinimumVersion(1).build() )
                                .setSocialMetaTagParameters(
                                        new DynamicLink.SocialMetaTagParameters.Builder()
                                                .setTitle(groupName)
                                                .setDescription(shareDescription)
                                                .setImageUrl(Uri.parse(logoUrl))
                                                .build()).buildDynamicLink();
                        // The built long link is passed back to Firebase to get a short link; only
                        // the short link is encoded in the QR code and uploaded.
                        Uri dynamicLinkUri = dynamicLink.getUri();
                        FirebaseDynamicLinks.getInstance()
                                .createDynamicLink()
                                .setLongLink(dynamicLinkUri)
                                .buildShortDynamicLink()
                                .addOnCompleteListener(ActivityQRgeneratorForGroup.this, new OnCompleteListener<ShortDynamicLink>() {
                                    @Override
                                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                                        // On success the short link is stored in shareLink before
                                        // the task starts, because doInBackground reads that
                                        // field.
                                        if (task.isSuccessful()) {
                                            Uri shortLink = task.getResult().getShortLink();
                                            shareLink = shortLink.toString();
                                            // An AsyncTask has to be started from the main thread,
                                            // and runOnUiThread ensures it.
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        new QrSaveTask().execute();
                                                    } catch (Exception e){
                                                    }
                                                }
                                            });
                                        } else {
                                            // If shortening fails, the picker comes back so the
                                            // admin can try again.
                                            generatingQrLayout.setVisibility(View.GONE);
                                            timeViewLayout.setVisibility(View.VISIBLE);
                                            Utils.showToastShortForErrorOccured(ActivityQRgeneratorForGroup.this);
                                        }
                                    }
                                });
                    }

                    @Override
                    public void onPermissionDenied(List<String> deniedPermissions) {

                        // typeId 1 marks this as the permission-denied dialog; confirming it
                        // leaves the screen.
                        Utils.DialogForConfirmationRequest(ActivityQRgeneratorForGroup.this, 0, "",
                                "Close Qr Generation ?",
                                Appconstant.localLanguageList.get(327,""),
                                Appconstant.localLanguageList.get(328,""),
                                1, confirmListener);
                    }
                };

                // Both external storage permissions are requested, because the PNG is written to
                // and read back from shared storage.
                TedPermission.with(ActivityQRgeneratorForGroup.this)
                        .setPermissionListener(permissionListener)
                        .setRationaleTitle(Appconstant.localLanguageList.get(815,""))
                        .setRationaleMessage(Appconstant.localLanguageList.get(816,""))
                        .setDeniedTitle(Appconstant.localLanguageList.get(817,""))
                        .setDeniedMessage(Appconstant.localLanguageList.get(818,""))
                        .setGotoSettingButtonText(Appconstant.localLanguageList.get(775,""))
                        .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .check();
                break;
            // The error view's "tap to retry": the screen's details load in onCreate, so the
            // screen opens again with the same extras.
            case R.id.relative_error:
                // finish and then startActivity reuse the current intent, so the relaunched screen
                // reads the same group extras.
                finish();
                startActivity(getIntent());
                break;
        }
    }
    /**
     * The toolbar home button behaves like back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Plays the reverse of the transition set in onCreate.
     */
    @Override
    public void onPause() {
        super.onPause();
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    /**
     * typeId 0 comes from the expire-now dialog and typeId 1 from the permission-denied dialog.
     * Declining either one does nothing.
     */
    @Override
    public void DialogConfirmationClickAction(boolean isProceedRequested, int typeId) {
        switch (typeId){
            case 0:
                if (isProceedRequested) {
                    if (Utils.isNetworkAvailable(ActivityQRgeneratorForGroup.this)) {
                        Utils.ShowProgressDialog(ActivityQRgeneratorForGroup.this,Appconstant.localLanguageList.get(950,""));
                        // The header here joins groupId before langCode, unlike the details call.
                        Call<model.SimpleMsgModel> call = APIclient.getClient().create(QuasabexAPI.class).ExpireGroupLink(Utils.calculateHeader(userId + accessToken + groupId + langCode), userId, accessToken, langCode, groupId);
                        call.enqueue(new Callback<model.SimpleMsgModel>() {
                            @Override
                            public void onResponse(Call<model.SimpleMsgModel> call, Response<model.SimpleMsgModel> response) {
                                Utils.HideProgressDialog();
                                try {
                                    if (response.isSuccessful()) {
                                        // A successful expiry closes the screen; reopening it
                                        // fetches the details again without the old link.
                                        if (response.body().getMsgcode() == 1) {
                                            onBackPressed();
                                        } else if (response.body().getMsgcode() == 0) {
                                            Utils.showToastShort("" + response.body().getMessage(), ActivityQRgeneratorForGroup.this);
                                        }
                                    } else {
                                        Utils.showToastShortForErrorOccured(ActivityQRgeneratorForGroup.this);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            @Override
                            public void onFailure(Call<model.SimpleMsgModel> call, Throwable t) {
                                Utils.HideProgressDialog();
                                if (call.isCanceled()) {
                                    // canceled.
                                } else {
                                    t.printStackTrace();
                                    Utils.showToastShortForErrorOccured(ActivityQRgeneratorForGroup.this);
                                }
                            }
                        });
                    } else {
                        Utils.showToastShortForNoInternet(ActivityQRgeneratorForGroup.this);
                    }
                }
                break;
            case 1:
                // Leaves the screen when the user confirms closing after permission was denied.
                if(isProceedRequested){
                    onBackPressed();
                }
                break;
        }

    }


    /**
     * doInBackground encodes shareLink off the main thread. onPostExecute runs on the main thread,
     * where it writes the file and starts the upload.
     */
    final class QrSaveTask extends AsyncTask{
        @Override
        protected Object doInBackground(Object[] objects) {
            Map<EncodeHintType,Object> hints=new HashMap<>();
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            // The result is null when encoding fails.
            return createQrBitmap(shareLink);
        }

        @Override
        protected void onPostExecute(Object o) {
            // The Object result is cast back to the Bitmap that createQrBitmap produced.
            Bitmap qrBitmap=(Bitmap)o;
            super.onPostExecute(qrBitmap);
            try {
                // The file is named after the group unique id, so each generation overwrites that
                // group's previous PNG.
                File file=new File(Environment.getExternalStorageDirectory(),"StartupWeb/qr/"+groupLocation+".png");
                // The PNG is written at quality 100; PNG is lossless, so the quality value has no
                // effect on it.
                OutputStream fo=new FileOutputStream(file);
                qrBitmap.compress(Bitmap.CompressFormat.PNG,100,fo);
                fo.flush();
                fo.close();

            } catch (IOException e) {
                e.printStackTrace();
            }

            // The on-screen code and the upload are both skipped when encoding returned null.
            if(qrBitmap!=null){
                qrCodeImage.setImageBitmap(qrBitmap);
                waitingText.setText(Appconstant.localLanguageList.get(740,""));

                // create multipart reuest body
                MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
                // The form fields carry the same userId, token, group, random id, short link and
                // expiry that make up the header string.
                multipartBuilder.setType(MultipartBody.FORM);
                multipartBuilder.addFormDataPart("userId", userId);
                multipartBuilder.addFormDataPart("accessToken", accessToken);
                multipartBuilder.addFormDataPart("lngcode", langCode);
                multipartBuilder.addFormDataPart("group_id", String.valueOf(groupId));
                multipartBuilder.addFormDataPart("random_id", randomId);
                multipartBuilder.addFormDataPart("qr_url", shareLink);
                // expiryDays is sent as its decimal text, for example "0" or "30".
                multipartBuilder.addFormDataPart("expiryDays",""+expiryDays);

                // The file is reopened by the same path, so the upload sends the PNG written just
                // above.
                File qrFile=new File(Environment.getExternalStorageDirectory(),"StartupWeb/qr/"+groupLocation+".png");
                multipartBuilder.addFormDataPart("image", qrFile.getName(),
                        RequestBody.create(MediaType.parse("multipart/form-data"), qrFile));
                MultipartBody postBodyImage = multipartBuilder.build();
                // The header joins userId, accessToken, shareLink, groupId, randomId and
                // expiryDays in that order, matching the values in the form.
                Call<GroupQrData> call = APIclient.getClient().create(QuasabexAPI.class).CreateQrCodeGeneratorForGroup(Utils.calculateHeader(userId + accessToken + shareLink + groupId + randomId+expiryDays), postBodyImage);
                call.enqueue(new Callback<GroupQrData>() {
                    @Override
                    public void onResponse(Call<GroupQrData> call, Response<GroupQrData> response) {
                        // The waiting view is hidden and the expiry picker shown first, so on every
                        // response path, exceptions included, a failed upload can be tried again. A
                        // link that comes back hides the picker below.
                        generatingQrLayout.setVisibility(View.GONE);
                        timeViewLayout.setVisibility(View.VISIBLE);
                        try {
                            // A non-2xx response shows a generic error toast. A null body throws
                            // inside the try and is only logged, leaving the picker visible.
                            if (response.isSuccessful()) {
                                // msgcode 1 reads the first entry of the returned data and
                                // refreshes the screen in the same way as the initial details
                                // response.
                                if (response.body().getMsgcode() == 1) {
                                    // Parsing data
                                    qrLinkUrl = response.body().getGroupQrRelatedData().get(0).getQrLinkUrl();
                                    qrLinkImage = response.body().getGroupQrRelatedData().get(0).getQrLinkQr();
                                    createdDate =response.body().getGroupQrRelatedData().get(0).getQrCreatedUnixDate();
                                    expiryDate =response.body().getGroupQrRelatedData().get(0).getQrExpiryUnixDate();
                                    logoUrl=response.body().getGroupQrRelatedData().get(0).getGroup_logo();

                                    // Once a link is returned, the picker is hidden again for
                                    // admins and the expire option stays available.
                                    if (groupRole.equalsIgnoreCase("admin")) {
                                        // Non-admins never see the expire option, even right after
                                        // a successful upload.
                                        expireQrText.setVisibility(View.VISIBLE);
                                        if (qrLinkUrl.equalsIgnoreCase("")) {
                                            timeViewLayout.setVisibility(View.VISIBLE);
                                        } else
                                            timeViewLayout.setVisibility(View.GONE);
                                    } else{
                                        timeViewLayout.setVisibility(View.GONE);
                                        expireQrText.setVisibility(View.GONE);
                                    }

                                    if (!qrLinkUrl.equalsIgnoreCase("")) {
                                        // use by glide.
                                        GlideApp.with(ActivityQRgeneratorForGroup.this)
                                                .load(qrLinkImage)
                                                .placeholder(R.drawable.img_default_community)
                                                .error(R.drawable.img_default_community)
                                                .fallback(R.drawable.img_default_community)
                                                .into(qrCodeImage);
                                    }

                                    // Create sharing Message
                                    String shareText="Hi, You are Invited as a member to Join, # " + groupName+ " #\n Join this community, " +
                                            "and start receiving all important information & updates related to this community on your mobile. \n\n" +
                                            "Download this app and connect with # "+groupName + " # now. \n\n";
                                    // The share message now uses the link returned by the server,
                                    // which may differ from the short link just encoded.
                                    shareMessage=qrLinkUrl+"\n\n"+shareText;

                                    if (expiryDate != 0) {
                                        expireTimeText.setVisibility(View.VISIBLE);
                                        String timeString = Utils.fetchRelativeDateTime(expiryDate);
                                        expireTimeText.setText(getString(R.string.str_time, timeString));
                                    }else{
                                        expireTimeText.setVisibility(View.GONE);
                                    }

                                    GlideApp.with(ActivityQRgeneratorForGroup.this)
                                            .load(logoUrl)
                                            .placeholder(R.drawable.img_default_community)
                                            .error(R.drawable.img_default_community)
                                            .fallback(R.drawable.img_default_community)
                                            .into(groupIconImage);

                                    groupNameText.setText(groupName);
                                    groupLocationText.setText(groupLocation);
                                } else if (response.body().getMsgcode() == 0) {
                                    // msgcode 0 shows the server message as a toast, and the
                                    // picker stays visible for another attempt.
                                    Utils.showToastShort("" + response.body().getMessage(), ActivityQRgeneratorForGroup.this);
                                } else if (response.body().getMsgcode() == 99) {
                                    // no action for this code here
                                } else if (response.body().getMsgcode() == 100) {
                                    // This is the same forced sign-out as in the details response:
                                    // preferences cleared, splash screen started as a new task.
                                    Utils.showToastShort(response.body().getMessage(), ActivityQRgeneratorForGroup.this);
                                    sharedPrefs.edit().clear().apply();
                                    finish();
                                    Intent intent = new Intent(ActivityQRgeneratorForGroup.this, SplashScreenActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                }
                            } else {
                                // The picker is already visible again, so only the toast is added
                                // here.
                                Utils.showToastShortForErrorOccured(ActivityQRgeneratorForGroup.this);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<GroupQrData> call, Throwable t) {
                        // The layouts are swapped back before the cancel check, so even a
                        // cancelled upload leaves the picker usable.
                        generatingQrLayout.setVisibility(View.GONE);
                        timeViewLayout.setVisibility(View.VISIBLE);
                        if (call.isCanceled()) {
                            // canceled.
                        } else {
                            t.printStackTrace();
                            Utils.showToastShortForErrorOccured(ActivityQRgeneratorForGroup.this);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onDestroy() {
        // Only the details call is kept in a field, so it is the only request cancelled here.
        if (qrCall != null) {
            qrCall.cancel();
        }
        super.onDestroy();
    }
}
